/*
 * Holds a small set of static settings, shows them on an editable form, persists them as one
 * stored record and uses them to judge usage figures against percentage limits. Class
 * initialisation fills constantTable first, sets the three limits to zero and then overwrites the
 * fields from the stored record when one loads. The constructor builds a form whose mode choice,
 * three check boxes and three numeric fields start from the current static values. Its save
 * command parses the fields, copies everything back into the statics and calls saveSettings, which
 * writes the same field order that loadSettings reads. isWithinLimits reads those statics through
 * percentOf, and clears resets them and drops the table, so cinitclone must rebuild the table
 * before anything else runs.
 */
package g;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener, so both of its commands arrive in commandAction. All
 * settings live in static fields shared by every instance and by the static helpers.
 */
public class SettingsScreen extends Form implements CommandListener {
    /**
     * Per-kind switches: limitFlagZero, limitFlagOne and limitFlagTwo enable the limit check in
     * isWithinLimits for kinds 0, 1 and 2, and map to entries 0, 1 and 2 of flagsGroup.
     */
    static boolean limitFlagZero;
    static boolean limitFlagOne;
    static boolean limitFlagTwo;
    /**
     * Gates every check in isWithinLimits: when false, that method returns false whatever the
     * flags are. On the form, true is shown as mode entry 0 and false as entry 1.
     */
    static boolean modeSelected;
    /**
     * Whole-percentage thresholds compared with percentOf results for kinds 0, 1 and 2. They
     * default to 0 and are not range-checked. For example, a limit of 0 still passes used 1 of
     * total 200, because 0.5 percent floors to 0.
     */
    static int limitZero;
    static int limitOne;
    static int limitTwo;
    /**
     * Kept so commandAction can pick out the save command by identity. The second command exists
     * only as a local in the constructor, so any command other than this one takes the
     * leave-the-form path.
     */
    private Command saveCommand;
    /**
     * Multiple-choice group with three entries whose tick states mirror limitFlagZero,
     * limitFlagOne and limitFlagTwo by index.
     */
    private ChoiceGroup flagsGroup;
    /**
     * Exclusive group with two entries, where index 0 stands for modeSelected true.
     */
    private ChoiceGroup modeGroup;
    /**
     * Numeric inputs for limitZero, limitOne and limitTwo. Their text is parsed only when the save
     * command fires.
     */
    private TextField limitZeroField;
    private TextField limitOneField;
    private TextField limitTwoField;
    /**
     * Shared integer table built by initConstants and read by every method for array sizes,
     * positions, byte values, API arguments and boolean results. It is null before initConstants
     * runs and after clears.
     */
    private static int[] constantTable;

    static {
        // Runs once when the class is initialised: it calls Static.regClass with 166 and then
        // cinitclone, so the table and the stored settings are in place before any constructor or
        // static method reads them.
        Static.regClass(166);
        cinitclone();
    }

    /**
     * Rebuilds state in the one order that works: the table first, since every later step reads
     * it, then zero limits, then whatever the stored record holds. Calling it again after clears
     * restores the table and reloads the stored values, because clears never writes the record.
     */
    public static void cinitclone() {
        initConstants();
        // constantTable[0] traces to 0, so these zero limits remain when no record exists, or when
        // reading a record stops before its ints.
        limitTwo = constantTable[0];
        limitOne = constantTable[0];
        limitZero = constantTable[0];
        // Runs last so that stored values replace the defaults just set. It also needs the table
        // to build the record name.
        loadSettings();
    }

    /**
     * Builds the form from the current static values, so each new instance shows the latest saved
     * or in-memory settings. Every label is produced the same way: a byte array sized by a table
     * entry is filled at table-chosen positions with table-chosen byte values, then passed to
     * TextCodec.decode.
     */
    public SettingsScreen() {
        // The title comes from a static helper because no instance method can run before the
        // superclass constructor.
        super(titleOf());
        // Mode group label. Its array length, constantTable[23], traces to 1 << (1 << (1 << 1)) =
        // 16.
        byte[] encoded1 = new byte[constantTable[23]];
        encoded1[constantTable[0]] = (byte) constantTable[0];
        encoded1[constantTable[2]] = (byte) constantTable[24];
        encoded1[constantTable[4]] = (byte) constantTable[0];
        encoded1[constantTable[5]] = (byte) constantTable[25];
        encoded1[constantTable[7]] = (byte) constantTable[0];
        encoded1[constantTable[8]] = (byte) constantTable[26];
        encoded1[constantTable[10]] = (byte) constantTable[0];
        encoded1[constantTable[11]] = (byte) constantTable[27];
        encoded1[constantTable[13]] = (byte) constantTable[0];
        encoded1[constantTable[14]] = (byte) constantTable[12];
        encoded1[constantTable[16]] = (byte) constantTable[0];
        encoded1[constantTable[18]] = (byte) constantTable[28];
        encoded1[constantTable[20]] = (byte) constantTable[0];
        encoded1[constantTable[21]] = (byte) constantTable[29];
        encoded1[constantTable[1]] = (byte) constantTable[0];
        encoded1[constantTable[30]] = (byte) constantTable[31];
        String modeLabel = TextCodec.decode(encoded1);
        // constantTable[2] is 1, the value of Choice.EXCLUSIVE, so only one mode can be selected
        // at a time.
        int modeType = constantTable[2];
        // constantTable[4] is 2, giving exactly two mode entries, filled at indices 0 and 1 below.
        String[] modeOptions = new String[constantTable[4]];
        int modeFirst = constantTable[0];
        byte[] encoded22 = new byte[constantTable[10]];
        encoded22[constantTable[0]] = (byte) constantTable[0];
        encoded22[constantTable[2]] = (byte) constantTable[32];
        encoded22[constantTable[4]] = (byte) constantTable[17];
        encoded22[constantTable[5]] = (byte) constantTable[33];
        encoded22[constantTable[7]] = (byte) constantTable[0];
        encoded22[constantTable[8]] = (byte) constantTable[22];
        modeOptions[modeFirst] = TextCodec.decode(encoded22);
        int modeSecond = constantTable[2];
        byte[] encoded23 = new byte[constantTable[10]];
        encoded23[constantTable[0]] = (byte) constantTable[0];
        encoded23[constantTable[2]] = (byte) constantTable[34];
        encoded23[constantTable[4]] = (byte) constantTable[17];
        encoded23[constantTable[5]] = (byte) constantTable[35];
        encoded23[constantTable[7]] = (byte) constantTable[0];
        encoded23[constantTable[8]] = (byte) constantTable[22];
        modeOptions[modeSecond] = TextCodec.decode(encoded23);
        // No images are given for the entries, hence the null image array.
        modeGroup = new ChoiceGroup(modeLabel, modeType, modeOptions, null);
        append(modeGroup);
        // Label for the flags group, built like the mode label but from its own array length and
        // byte values.
        byte[] encoded2 = new byte[constantTable[36]];
        encoded2[constantTable[0]] = (byte) constantTable[0];
        encoded2[constantTable[2]] = (byte) constantTable[37];
        encoded2[constantTable[4]] = (byte) constantTable[0];
        encoded2[constantTable[5]] = (byte) constantTable[38];
        encoded2[constantTable[7]] = (byte) constantTable[17];
        encoded2[constantTable[8]] = (byte) constantTable[39];
        encoded2[constantTable[10]] = (byte) constantTable[0];
        encoded2[constantTable[11]] = (byte) constantTable[9];
        encoded2[constantTable[13]] = (byte) constantTable[0];
        encoded2[constantTable[14]] = (byte) constantTable[12];
        encoded2[constantTable[16]] = (byte) constantTable[0];
        encoded2[constantTable[18]] = (byte) constantTable[40];
        encoded2[constantTable[20]] = (byte) constantTable[0];
        encoded2[constantTable[21]] = (byte) constantTable[41];
        encoded2[constantTable[1]] = (byte) constantTable[0];
        encoded2[constantTable[30]] = (byte) constantTable[42];
        encoded2[constantTable[23]] = (byte) constantTable[0];
        encoded2[constantTable[15]] = (byte) constantTable[9];
        String flagsLabel = TextCodec.decode(encoded2);
        // constantTable[4] is 2, the value of Choice.MULTIPLE, so each of the three entries can be
        // ticked independently.
        int flagsType = constantTable[4];
        // constantTable[5] is 3: one entry per kind, at indices 0, 1 and 2, matching the three
        // flags.
        String[] flagsOptions = new String[constantTable[5]];
        int flagsFirst = constantTable[0];
        byte[] encoded15 = new byte[constantTable[20]];
        encoded15[constantTable[0]] = (byte) constantTable[0];
        encoded15[constantTable[2]] = (byte) constantTable[34];
        encoded15[constantTable[4]] = (byte) constantTable[0];
        encoded15[constantTable[5]] = (byte) constantTable[27];
        encoded15[constantTable[7]] = (byte) constantTable[2];
        encoded15[constantTable[8]] = (byte) constantTable[43];
        encoded15[constantTable[10]] = (byte) constantTable[17];
        encoded15[constantTable[11]] = (byte) constantTable[44];
        encoded15[constantTable[13]] = (byte) constantTable[0];
        encoded15[constantTable[14]] = (byte) constantTable[31];
        encoded15[constantTable[16]] = (byte) constantTable[0];
        encoded15[constantTable[18]] = (byte) constantTable[45];
        flagsOptions[flagsFirst] = TextCodec.decode(encoded15);
        int flagsSecond = constantTable[2];
        byte[] encoded16 = new byte[constantTable[23]];
        encoded16[constantTable[0]] = (byte) constantTable[0];
        encoded16[constantTable[2]] = (byte) constantTable[34];
        encoded16[constantTable[4]] = (byte) constantTable[0];
        encoded16[constantTable[5]] = (byte) constantTable[9];
        encoded16[constantTable[7]] = (byte) constantTable[0];
        encoded16[constantTable[8]] = (byte) constantTable[31];
        encoded16[constantTable[10]] = (byte) constantTable[0];
        encoded16[constantTable[11]] = (byte) constantTable[27];
        encoded16[constantTable[13]] = (byte) constantTable[0];
        encoded16[constantTable[14]] = (byte) constantTable[12];
        encoded16[constantTable[16]] = (byte) constantTable[0];
        encoded16[constantTable[18]] = (byte) constantTable[46];
        encoded16[constantTable[20]] = (byte) constantTable[0];
        encoded16[constantTable[21]] = (byte) constantTable[31];
        encoded16[constantTable[1]] = (byte) constantTable[0];
        encoded16[constantTable[30]] = (byte) constantTable[27];
        flagsOptions[flagsSecond] = TextCodec.decode(encoded16);
        int flagsThird = constantTable[4];
        byte[] encoded17 = new byte[constantTable[23]];
        encoded17[constantTable[0]] = (byte) constantTable[0];
        encoded17[constantTable[2]] = (byte) constantTable[34];
        encoded17[constantTable[4]] = (byte) constantTable[0];
        encoded17[constantTable[5]] = (byte) constantTable[27];
        encoded17[constantTable[7]] = (byte) constantTable[17];
        encoded17[constantTable[8]] = (byte) constantTable[47];
        encoded17[constantTable[10]] = (byte) constantTable[0];
        encoded17[constantTable[11]] = (byte) constantTable[12];
        encoded17[constantTable[13]] = (byte) constantTable[0];
        encoded17[constantTable[14]] = (byte) constantTable[48];
        encoded17[constantTable[16]] = (byte) constantTable[2];
        encoded17[constantTable[18]] = (byte) constantTable[49];
        encoded17[constantTable[20]] = (byte) constantTable[0];
        encoded17[constantTable[21]] = (byte) constantTable[31];
        encoded17[constantTable[1]] = (byte) constantTable[0];
        encoded17[constantTable[30]] = (byte) constantTable[27];
        flagsOptions[flagsThird] = TextCodec.decode(encoded17);
        flagsGroup = new ChoiceGroup(flagsLabel, flagsType, flagsOptions, null);
        append(flagsGroup);
        // Label for the first limit field, built from an array whose length is constantTable[12].
        byte[] encoded4 = new byte[constantTable[12]];
        encoded4[constantTable[0]] = (byte) constantTable[0];
        encoded4[constantTable[2]] = (byte) constantTable[50];
        encoded4[constantTable[4]] = (byte) constantTable[0];
        encoded4[constantTable[5]] = (byte) constantTable[12];
        encoded4[constantTable[7]] = (byte) constantTable[0];
        encoded4[constantTable[8]] = (byte) constantTable[51];
        encoded4[constantTable[10]] = (byte) constantTable[0];
        encoded4[constantTable[11]] = (byte) constantTable[52];
        encoded4[constantTable[13]] = (byte) constantTable[0];
        encoded4[constantTable[14]] = (byte) constantTable[12];
        encoded4[constantTable[16]] = (byte) constantTable[0];
        encoded4[constantTable[18]] = (byte) constantTable[53];
        encoded4[constantTable[20]] = (byte) constantTable[0];
        encoded4[constantTable[21]] = (byte) constantTable[41];
        encoded4[constantTable[1]] = (byte) constantTable[0];
        encoded4[constantTable[30]] = (byte) constantTable[42];
        encoded4[constantTable[23]] = (byte) constantTable[0];
        encoded4[constantTable[15]] = (byte) constantTable[9];
        encoded4[constantTable[36]] = (byte) constantTable[0];
        encoded4[constantTable[54]] = (byte) constantTable[12];
        encoded4[constantTable[55]] = (byte) constantTable[0];
        encoded4[constantTable[56]] = (byte) constantTable[34];
        encoded4[constantTable[57]] = (byte) constantTable[0];
        encoded4[constantTable[58]] = (byte) constantTable[27];
        encoded4[constantTable[59]] = (byte) constantTable[2];
        encoded4[constantTable[60]] = (byte) constantTable[43];
        encoded4[constantTable[61]] = (byte) constantTable[17];
        encoded4[constantTable[62]] = (byte) constantTable[44];
        encoded4[constantTable[63]] = (byte) constantTable[0];
        encoded4[constantTable[64]] = (byte) constantTable[31];
        encoded4[constantTable[17]] = (byte) constantTable[0];
        encoded4[constantTable[65]] = (byte) constantTable[45];
        // constantTable[14] traces to 0xa4 ^ 0xad = 9, the maximum text length, and
        // constantTable[4] is 2, the value of TextField.NUMERIC, so the field accepts only an
        // integer. At nine characters, any entry such as 999999999 or -99999999 still fits an int
        // for parseInt.
        limitZeroField = new TextField(TextCodec.decode(encoded4),
                String.valueOf(limitZero), constantTable[14],
                constantTable[4]);
        append(limitZeroField);
        // Label for the second limit field, decoded from its own array.
        byte[] encoded5 = new byte[constantTable[61]];
        encoded5[constantTable[0]] = (byte) constantTable[0];
        encoded5[constantTable[2]] = (byte) constantTable[50];
        encoded5[constantTable[4]] = (byte) constantTable[0];
        encoded5[constantTable[5]] = (byte) constantTable[12];
        encoded5[constantTable[7]] = (byte) constantTable[0];
        encoded5[constantTable[8]] = (byte) constantTable[51];
        encoded5[constantTable[10]] = (byte) constantTable[0];
        encoded5[constantTable[11]] = (byte) constantTable[52];
        encoded5[constantTable[13]] = (byte) constantTable[0];
        encoded5[constantTable[14]] = (byte) constantTable[12];
        encoded5[constantTable[16]] = (byte) constantTable[0];
        encoded5[constantTable[18]] = (byte) constantTable[34];
        encoded5[constantTable[20]] = (byte) constantTable[0];
        encoded5[constantTable[21]] = (byte) constantTable[9];
        encoded5[constantTable[1]] = (byte) constantTable[0];
        encoded5[constantTable[30]] = (byte) constantTable[31];
        encoded5[constantTable[23]] = (byte) constantTable[0];
        encoded5[constantTable[15]] = (byte) constantTable[27];
        encoded5[constantTable[36]] = (byte) constantTable[0];
        encoded5[constantTable[54]] = (byte) constantTable[12];
        encoded5[constantTable[55]] = (byte) constantTable[0];
        encoded5[constantTable[56]] = (byte) constantTable[66];
        encoded5[constantTable[57]] = (byte) constantTable[0];
        encoded5[constantTable[58]] = (byte) constantTable[31];
        encoded5[constantTable[59]] = (byte) constantTable[0];
        encoded5[constantTable[60]] = (byte) constantTable[27];
        // Same size and numeric constraint as the first field, seeded from limitOne.
        limitOneField = new TextField(TextCodec.decode(encoded5),
                String.valueOf(limitOne), constantTable[14],
                constantTable[4]);
        append(limitOneField);
        // Label for the third limit field, decoded from its own array.
        byte[] encoded6 = new byte[constantTable[61]];
        encoded6[constantTable[0]] = (byte) constantTable[0];
        encoded6[constantTable[2]] = (byte) constantTable[50];
        encoded6[constantTable[4]] = (byte) constantTable[0];
        encoded6[constantTable[5]] = (byte) constantTable[12];
        encoded6[constantTable[7]] = (byte) constantTable[0];
        encoded6[constantTable[8]] = (byte) constantTable[51];
        encoded6[constantTable[10]] = (byte) constantTable[0];
        encoded6[constantTable[11]] = (byte) constantTable[52];
        encoded6[constantTable[13]] = (byte) constantTable[0];
        encoded6[constantTable[14]] = (byte) constantTable[12];
        encoded6[constantTable[16]] = (byte) constantTable[0];
        encoded6[constantTable[18]] = (byte) constantTable[34];
        encoded6[constantTable[20]] = (byte) constantTable[0];
        encoded6[constantTable[21]] = (byte) constantTable[27];
        encoded6[constantTable[1]] = (byte) constantTable[17];
        encoded6[constantTable[30]] = (byte) constantTable[47];
        encoded6[constantTable[23]] = (byte) constantTable[0];
        encoded6[constantTable[15]] = (byte) constantTable[12];
        encoded6[constantTable[36]] = (byte) constantTable[0];
        encoded6[constantTable[54]] = (byte) constantTable[37];
        encoded6[constantTable[55]] = (byte) constantTable[2];
        encoded6[constantTable[56]] = (byte) constantTable[49];
        encoded6[constantTable[57]] = (byte) constantTable[0];
        encoded6[constantTable[58]] = (byte) constantTable[31];
        encoded6[constantTable[59]] = (byte) constantTable[0];
        encoded6[constantTable[60]] = (byte) constantTable[27];
        // Seeded from limitTwo with the same nine-character numeric constraint.
        limitTwoField = new TextField(TextCodec.decode(encoded6),
                String.valueOf(limitTwo), constantTable[14],
                constantTable[4]);
        append(limitTwoField);
        // Label for the save command, whose object is kept in saveCommand for the identity check
        // in commandAction.
        byte[] encoded7 = new byte[constantTable[13]];
        encoded7[constantTable[0]] = (byte) constantTable[0];
        encoded7[constantTable[2]] = (byte) constantTable[67];
        encoded7[constantTable[4]] = (byte) constantTable[0];
        encoded7[constantTable[5]] = (byte) constantTable[46];
        encoded7[constantTable[7]] = (byte) constantTable[0];
        encoded7[constantTable[8]] = (byte) constantTable[68];
        encoded7[constantTable[10]] = (byte) constantTable[0];
        encoded7[constantTable[11]] = (byte) constantTable[69];
        // constantTable[7] traces to 1 << (1 << 1) = 4, the value of Command.OK, and
        // constantTable[0] gives priority 0.
        saveCommand = new Command(TextCodec.decode(encoded7),
                constantTable[7], constantTable[0]);
        addCommand(saveCommand);
        // Label for the second command, which, unlike the first, is not kept in a field.
        byte[] encoded13 = new byte[constantTable[20]];
        encoded13[constantTable[0]] = (byte) constantTable[0];
        encoded13[constantTable[2]] = (byte) constantTable[3];
        encoded13[constantTable[4]] = (byte) constantTable[0];
        encoded13[constantTable[5]] = (byte) constantTable[46];
        encoded13[constantTable[7]] = (byte) constantTable[0];
        encoded13[constantTable[8]] = (byte) constantTable[31];
        encoded13[constantTable[10]] = (byte) constantTable[0];
        encoded13[constantTable[11]] = (byte) constantTable[26];
        encoded13[constantTable[13]] = (byte) constantTable[0];
        encoded13[constantTable[14]] = (byte) constantTable[69];
        encoded13[constantTable[16]] = (byte) constantTable[0];
        encoded13[constantTable[18]] = (byte) constantTable[48];
        // constantTable[11] traces to 0x9a ^ 0x9d = 7, the value of Command.EXIT. Because this
        // command is not stored, commandAction treats it like any non-save command and simply
        // leaves the form.
        Command command = new Command(TextCodec.decode(encoded13), constantTable[11],
                constantTable[0]);
        addCommand(command);
        // Routes both commands to commandAction on this instance.
        setCommandListener(this);
        // Selects index 0 when modeSelected is true and index 1 otherwise. constantTable[2] != 0
        // is always true, so the call selects rather than deselects, and in an exclusive group
        // that also clears the other entry.
        modeGroup.setSelectedIndex(SettingsScreen.modeSelected ? constantTable[0] : constantTable[2], constantTable[2] != 0);
        // In the multiple group each index is set independently, so these three calls copy the
        // flags one to one. For example, if only limitFlagOne is true, just entry 1 ends up
        // ticked.
        flagsGroup.setSelectedIndex(constantTable[0], SettingsScreen.limitFlagZero);
        flagsGroup.setSelectedIndex(constantTable[2], SettingsScreen.limitFlagOne);
        flagsGroup.setSelectedIndex(constantTable[4], SettingsScreen.limitFlagTwo);
    }

    /**
     * Decodes the form title from its own byte array. It is static because the constructor passes
     * its result to super.
     */
    private static String titleOf() {
        byte[] encoded8 = new byte[constantTable[1]];
        encoded8[constantTable[0]] = (byte) constantTable[0];
        encoded8[constantTable[2]] = (byte) constantTable[3];
        encoded8[constantTable[4]] = (byte) constantTable[0];
        encoded8[constantTable[5]] = (byte) constantTable[6];
        encoded8[constantTable[7]] = (byte) constantTable[0];
        encoded8[constantTable[8]] = (byte) constantTable[9];
        encoded8[constantTable[10]] = (byte) constantTable[0];
        encoded8[constantTable[11]] = (byte) constantTable[12];
        encoded8[constantTable[13]] = (byte) constantTable[2];
        encoded8[constantTable[14]] = (byte) constantTable[15];
        encoded8[constantTable[16]] = (byte) constantTable[17];
        encoded8[constantTable[18]] = (byte) constantTable[19];
        encoded8[constantTable[20]] = (byte) constantTable[0];
        encoded8[constantTable[21]] = (byte) constantTable[22];
        return TextCodec.decode(encoded8);
    }

    /**
     * Reads the stored record into the statics. It can be called after class initialisation too,
     * where it overwrites whatever is currently in memory.
     */
    static void loadSettings() {
        // The record name is built here and again in saveSettings from the same entries. Both must
        // stay identical, or saved settings will not be found on the next load.
        byte[] encoded8 = new byte[constantTable[59]];
        encoded8[constantTable[0]] = (byte) constantTable[0];
        encoded8[constantTable[2]] = (byte) constantTable[52];
        encoded8[constantTable[4]] = (byte) constantTable[0];
        encoded8[constantTable[5]] = (byte) constantTable[27];
        encoded8[constantTable[7]] = (byte) constantTable[0];
        encoded8[constantTable[8]] = (byte) constantTable[38];
        encoded8[constantTable[10]] = (byte) constantTable[0];
        encoded8[constantTable[11]] = (byte) constantTable[31];
        encoded8[constantTable[13]] = (byte) constantTable[0];
        encoded8[constantTable[14]] = (byte) constantTable[45];
        encoded8[constantTable[16]] = (byte) constantTable[0];
        encoded8[constantTable[18]] = (byte) constantTable[24];
        encoded8[constantTable[20]] = (byte) constantTable[0];
        encoded8[constantTable[21]] = (byte) constantTable[9];
        encoded8[constantTable[1]] = (byte) constantTable[0];
        encoded8[constantTable[30]] = (byte) constantTable[26];
        encoded8[constantTable[23]] = (byte) constantTable[0];
        encoded8[constantTable[15]] = (byte) constantTable[27];
        encoded8[constantTable[36]] = (byte) constantTable[0];
        encoded8[constantTable[54]] = (byte) constantTable[70];
        encoded8[constantTable[55]] = (byte) constantTable[0];
        encoded8[constantTable[56]] = (byte) constantTable[69];
        encoded8[constantTable[57]] = (byte) constantTable[0];
        encoded8[constantTable[58]] = (byte) constantTable[31];
        byte data[] = RecordStorage.load(TextCodec.decode(encoded8));
        // A null result means no record came back: nothing is read and every field keeps its
        // current value. During class initialisation, that means zero limits and false flags.
        if (data != null) {
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            try {
                // Reads four booleans, then three big-endian ints (16 bytes in all), in exactly
                // the order saveSettings writes them. Changing one side without the other shifts
                // every later field.
                modeSelected = datainputstream.readBoolean();
                limitFlagZero = datainputstream.readBoolean();
                limitFlagOne = datainputstream.readBoolean();
                limitFlagTwo = datainputstream.readBoolean();
                // A short record updates the fields read before its end and keeps the rest. With
                // only 6 bytes, the four booleans load, readInt for limitZero hits end of stream
                // after 2 bytes, and the EOFException is swallowed, leaving all three limits
                // unchanged.
                limitZero = datainputstream.readInt();
                limitOne = datainputstream.readInt();
                limitTwo = datainputstream.readInt();
                datainputstream.close();
                bytearrayinputstream.close();
            } catch (Exception exception1) {
            }
        }
    }

    /**
     * Serialises the current statics into a fresh in-memory buffer, stores the bytes under the
     * same record name loadSettings uses, then shows a confirmation through Messages.show. Any
     * exception in the block is caught and dropped, so a failure skips the message and the caller
     * is not told.
     */
    public static void saveSettings() {
        OutputStream outputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(outputstream);
        try {
            // Field order and types must match the reads in loadSettings: four one-byte booleans,
            // then three four-byte ints.
            dataoutputstream.writeBoolean(modeSelected);
            dataoutputstream.writeBoolean(limitFlagZero);
            dataoutputstream.writeBoolean(limitFlagOne);
            dataoutputstream.writeBoolean(limitFlagTwo);
            dataoutputstream.writeInt(limitZero);
            dataoutputstream.writeInt(limitOne);
            dataoutputstream.writeInt(limitTwo);
            // Same record name as in loadSettings, rebuilt from the same table entries.
            byte[] encoded8 = new byte[constantTable[59]];
            encoded8[constantTable[0]] = (byte) constantTable[0];
            encoded8[constantTable[2]] = (byte) constantTable[52];
            encoded8[constantTable[4]] = (byte) constantTable[0];
            encoded8[constantTable[5]] = (byte) constantTable[27];
            encoded8[constantTable[7]] = (byte) constantTable[0];
            encoded8[constantTable[8]] = (byte) constantTable[38];
            encoded8[constantTable[10]] = (byte) constantTable[0];
            encoded8[constantTable[11]] = (byte) constantTable[31];
            encoded8[constantTable[13]] = (byte) constantTable[0];
            encoded8[constantTable[14]] = (byte) constantTable[45];
            encoded8[constantTable[16]] = (byte) constantTable[0];
            encoded8[constantTable[18]] = (byte) constantTable[24];
            encoded8[constantTable[20]] = (byte) constantTable[0];
            encoded8[constantTable[21]] = (byte) constantTable[9];
            encoded8[constantTable[1]] = (byte) constantTable[0];
            encoded8[constantTable[30]] = (byte) constantTable[26];
            encoded8[constantTable[23]] = (byte) constantTable[0];
            encoded8[constantTable[15]] = (byte) constantTable[27];
            encoded8[constantTable[36]] = (byte) constantTable[0];
            encoded8[constantTable[54]] = (byte) constantTable[70];
            encoded8[constantTable[55]] = (byte) constantTable[0];
            encoded8[constantTable[56]] = (byte) constantTable[69];
            encoded8[constantTable[57]] = (byte) constantTable[0];
            encoded8[constantTable[58]] = (byte) constantTable[31];
            // The bytes are taken after all seven writes. DataOutputStream passes each write
            // straight to the byte-array stream, so the array already holds the full 16-byte
            // record.
            RecordStorage.save(TextCodec.decode(encoded8), ((ByteArrayOutputStream) (outputstream)).toByteArray());
            dataoutputstream.flush();
            outputstream.flush();
            // Built only after the save call returns, so the confirmation appears only when
            // storing did not throw.
            byte[] encoded9 = new byte[constantTable[71]];
            encoded9[constantTable[0]] = (byte) constantTable[0];
            encoded9[constantTable[2]] = (byte) constantTable[37];
            encoded9[constantTable[4]] = (byte) constantTable[2];
            encoded9[constantTable[5]] = (byte) constantTable[43];
            encoded9[constantTable[7]] = (byte) constantTable[0];
            encoded9[constantTable[8]] = (byte) constantTable[41];
            encoded9[constantTable[10]] = (byte) constantTable[0];
            encoded9[constantTable[11]] = (byte) constantTable[12];
            encoded9[constantTable[13]] = (byte) constantTable[0];
            encoded9[constantTable[14]] = (byte) constantTable[26];
            encoded9[constantTable[16]] = (byte) constantTable[0];
            encoded9[constantTable[18]] = (byte) constantTable[6];
            encoded9[constantTable[20]] = (byte) constantTable[0];
            encoded9[constantTable[21]] = (byte) constantTable[9];
            encoded9[constantTable[1]] = (byte) constantTable[0];
            encoded9[constantTable[30]] = (byte) constantTable[12];
            encoded9[constantTable[23]] = (byte) constantTable[2];
            encoded9[constantTable[15]] = (byte) constantTable[15];
            encoded9[constantTable[36]] = (byte) constantTable[17];
            encoded9[constantTable[54]] = (byte) constantTable[19];
            encoded9[constantTable[55]] = (byte) constantTable[0];
            encoded9[constantTable[56]] = (byte) constantTable[22];
            encoded9[constantTable[57]] = (byte) constantTable[0];
            encoded9[constantTable[58]] = (byte) constantTable[12];
            encoded9[constantTable[59]] = (byte) constantTable[0];
            encoded9[constantTable[60]] = (byte) constantTable[22];
            encoded9[constantTable[61]] = (byte) constantTable[0];
            encoded9[constantTable[62]] = (byte) constantTable[27];
            encoded9[constantTable[63]] = (byte) constantTable[0];
            encoded9[constantTable[64]] = (byte) constantTable[6];
            encoded9[constantTable[17]] = (byte) constantTable[0];
            encoded9[constantTable[65]] = (byte) constantTable[31];
            encoded9[constantTable[12]] = (byte) constantTable[0];
            encoded9[constantTable[72]] = (byte) constantTable[27];
            encoded9[constantTable[73]] = (byte) constantTable[0];
            encoded9[constantTable[74]] = (byte) constantTable[12];
            encoded9[constantTable[75]] = (byte) constantTable[0];
            encoded9[constantTable[50]] = (byte) constantTable[26];
            encoded9[constantTable[76]] = (byte) constantTable[0];
            encoded9[constantTable[77]] = (byte) constantTable[78];
            encoded9[constantTable[79]] = (byte) constantTable[0];
            encoded9[constantTable[49]] = (byte) constantTable[31];
            encoded9[constantTable[80]] = (byte) constantTable[0];
            encoded9[constantTable[81]] = (byte) constantTable[45];
            Messages.show(TextCodec.decode(encoded9));
        } catch (Exception exception) {
        }
    }

    /**
     * Handles both commands of this form. For save, all three fields are parsed first, then the
     * mode, flags and limits are copied into the statics and persisted. Any other command,
     * including the second one added in the constructor, goes straight to the final display
     * switch.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            try {
                // An empty or unparsable field throws here, before any setting changes in memory.
                int parsedZero = Integer.parseInt(limitZeroField.getString());
                int parsedOne = Integer.parseInt(limitOneField.getString());
                int parsedTwo = Integer.parseInt(limitTwoField.getString());
                // Index 0 maps to true because constantTable[2] & 1 is 1, and the other index to
                // false because constantTable[0] & 1 is 0. This is the inverse of the selection
                // made in the constructor.
                modeSelected = (modeGroup.getSelectedIndex() == 0 ? (constantTable[2] & 1) != 0
                        : (constantTable[0] & 1) != 0);
                // Each flag takes the tick state of its own entry. With all three unticked,
                // isWithinLimits returns false for every kind.
                limitFlagZero = flagsGroup.isSelected(constantTable[0]);
                limitFlagOne = flagsGroup.isSelected(constantTable[2]);
                limitFlagTwo = flagsGroup.isSelected(constantTable[4]);
                // Limits are stored exactly as entered, with no range check. For example, 150
                // would let a kind pass at up to 150 percent of its total.
                limitZero = parsedZero;
                limitOne = parsedOne;
                limitTwo = parsedTwo;
                // saveSettings swallows its own failures, so the catch below sees only failures
                // from parsing or reading the groups. The in-memory values stay updated even if
                // storing fails.
                saveSettings();
            } catch (Exception exception) {
                // The form stays open so the user can correct the field.
                return;
            }
        }
        // Reached for every other command, and for save once the fields have parsed.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Returns part as a whole percentage of total, rounded toward negative infinity. The product
     * is taken in double, so part times 100 cannot overflow int. For example, part 37 with total
     * 120 gives 3700.0 / 120 = 30.83, returned as 30, while part -1 with total 3 gives -33.3,
     * returned as -34. A quotient beyond int range is clamped by the cast.
     */
    public static int percentOf(int part, int total) {
        // A zero or negative total is refused with an IllegalArgumentException. isWithinLimits
        // does not catch it, so the exception passes through to that method's caller.
        if (total <= 0){
            // The exception message is decoded only on this rejecting path, so calls with a
            // positive total never read the table.
            byte[] encoded0 = new byte[constantTable[82]];
            encoded0[constantTable[0]] = (byte) constantTable[0];
            encoded0[constantTable[2]] = (byte) constantTable[83];
            encoded0[constantTable[4]] = (byte) constantTable[0];
            encoded0[constantTable[5]] = (byte) constantTable[46];
            encoded0[constantTable[7]] = (byte) constantTable[0];
            encoded0[constantTable[8]] = (byte) constantTable[84];
            encoded0[constantTable[10]] = (byte) constantTable[0];
            encoded0[constantTable[11]] = (byte) constantTable[12];
            encoded0[constantTable[13]] = (byte) constantTable[0];
            encoded0[constantTable[14]] = (byte) constantTable[51];
            encoded0[constantTable[16]] = (byte) constantTable[0];
            encoded0[constantTable[18]] = (byte) constantTable[52];
            encoded0[constantTable[20]] = (byte) constantTable[0];
            encoded0[constantTable[21]] = (byte) constantTable[12];
            encoded0[constantTable[1]] = (byte) constantTable[0];
            encoded0[constantTable[30]] = (byte) constantTable[85];
            encoded0[constantTable[23]] = (byte) constantTable[0];
            encoded0[constantTable[15]] = (byte) constantTable[41];
            encoded0[constantTable[36]] = (byte) constantTable[0];
            encoded0[constantTable[54]] = (byte) constantTable[86];
            encoded0[constantTable[55]] = (byte) constantTable[0];
            encoded0[constantTable[56]] = (byte) constantTable[22];
            encoded0[constantTable[57]] = (byte) constantTable[0];
            encoded0[constantTable[58]] = (byte) constantTable[12];
            encoded0[constantTable[59]] = (byte) constantTable[0];
            encoded0[constantTable[60]] = (byte) constantTable[87];
            encoded0[constantTable[61]] = (byte) constantTable[0];
            encoded0[constantTable[62]] = (byte) constantTable[69];
            encoded0[constantTable[63]] = (byte) constantTable[0];
            encoded0[constantTable[64]] = (byte) constantTable[12];
            encoded0[constantTable[17]] = (byte) constantTable[0];
            encoded0[constantTable[65]] = (byte) constantTable[45];
            encoded0[constantTable[12]] = (byte) constantTable[0];
            encoded0[constantTable[72]] = (byte) constantTable[88];
            encoded0[constantTable[73]] = (byte) constantTable[0];
            encoded0[constantTable[74]] = (byte) constantTable[69];
            encoded0[constantTable[75]] = (byte) constantTable[0];
            encoded0[constantTable[50]] = (byte) constantTable[46];
            encoded0[constantTable[76]] = (byte) constantTable[0];
            encoded0[constantTable[77]] = (byte) constantTable[22];
            encoded0[constantTable[79]] = (byte) constantTable[0];
            encoded0[constantTable[49]] = (byte) constantTable[69];
            encoded0[constantTable[80]] = (byte) constantTable[0];
            encoded0[constantTable[81]] = (byte) constantTable[88];
            encoded0[constantTable[71]] = (byte) constantTable[0];
            encoded0[constantTable[89]] = (byte) constantTable[12];
            encoded0[constantTable[90]] = (byte) constantTable[0];
            encoded0[constantTable[91]] = (byte) constantTable[22];
            encoded0[constantTable[92]] = (byte) constantTable[0];
            encoded0[constantTable[93]] = (byte) constantTable[27];
            encoded0[constantTable[94]] = (byte) constantTable[0];
            encoded0[constantTable[95]] = (byte) constantTable[46];
            encoded0[constantTable[96]] = (byte) constantTable[0];
            encoded0[constantTable[97]] = (byte) constantTable[31];
            encoded0[constantTable[98]] = (byte) constantTable[0];
            encoded0[constantTable[99]] = (byte) constantTable[12];
            encoded0[constantTable[100]] = (byte) constantTable[0];
            encoded0[constantTable[101]] = (byte) constantTable[92];
            throw new IllegalArgumentException(TextCodec.decode(encoded0));
        }
        // Math.floor instead of a plain int cast matters only for negative quotients, where the
        // cast would round toward zero.
        return (int) Math.floor(part * 100.0 / total);
    }

    /**
     * Returns true only when all of these hold: gdinfo is not null, modeSelected is true,
     * gdinfo.kind is 0, 1 or 2 with the matching flag set, and percentOf(used, total) is at or
     * below that kind's limit. Every other case returns false. For example, kind 1 with used 45
     * and total 200 gives 22, which passes a limitOne of 25 and fails a limitOne of 20.
     */
    public static boolean isWithinLimits(UsageInfo gdinfo) {
        if (gdinfo != null && modeSelected) {
            // The kinds are distinct values, so at most one branch can match. A matching kind
            // whose flag is off falls past the others to the final false. A total of zero or less
            // here makes percentOf throw out of this method.
            if (gdinfo.kind == 0 && limitFlagZero) {
                // constantTable[2] != 0 is true and constantTable[0] != 0 is false, so the
                // conditional yields just the result of the comparison.
                return percentOf(gdinfo.used, gdinfo.total) <= limitZero
                        ? constantTable[2] != 0 : constantTable[0] != 0;
            }
            // Kind 1 is compared through constantTable[2], which traces to 1.
            if (gdinfo.kind == constantTable[2] && limitFlagOne) {
                return percentOf(gdinfo.used, gdinfo.total) <= limitOne
                        ? constantTable[2] != 0 : constantTable[0] != 0;
            }
            // Kind 2 is compared through constantTable[4], which traces to 2.
            if (gdinfo.kind == constantTable[4] && limitFlagTwo) {
                return percentOf(gdinfo.used, gdinfo.total) <= limitTwo
                        ? constantTable[2] != 0 : constantTable[0] != 0;
            }
        }
        // Reached when gdinfo is null, modeSelected is false, the kind is none of 0, 1 or 2, or
        // its flag is off.
        return constantTable[0] != 0;
    }

    /**
     * Fills the table, computing each entry from XOR, shifts and the lengths of one- and
     * three-space strings. Traced examples: entry 0 is (0xc9 ^ 0x8e) & ~(0xc4 ^ 0x83) = 0x47 &
     * ~0x47 = 0, entry 2 is 1, entry 4 is 1 << 1 = 2, and entry 5 is 3. Several entries are
     * negative and go into the byte arrays only through the (byte) casts where they are used.
     */
    private static void initConstants() {
        // The size must cover the highest index read anywhere in the class, which is 101 in
        // percentOf.
        constantTable = new int[102];
        constantTable[0] = (0xc9 ^ 0x8e) & ~(0xc4 ^ 0x83);
        constantTable[1] = (0x81 ^ 0x86) << " ".length();
        constantTable[2] = " ".length();
        constantTable[3] = 0x35 ^ 0x76;
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = -(0x69 ^ 0x49);
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = 0xd ^ 8;
        constantTable[9] = 0x3c ^ 0x55;
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = 0x9a ^ 0x9d;
        constantTable[12] = " ".length() << (0x9b ^ 0x9e);
        constantTable[13] = " ".length() << "   ".length();
        // Entry 14 traces to 0xa4 ^ 0xad = 9 and serves as the maximum length of all three text
        // fields.
        constantTable[14] = 0xa4 ^ 0xad;
        constantTable[15] = 0x88 ^ 0x99;
        constantTable[16] = (0xa8 ^ 0xad) << " ".length();
        constantTable[17] = (0x8f ^ 0x80) << " ".length();
        constantTable[18] = 0x1c ^ 0x17;
        constantTable[19] = -(0xfb ^ 0xb2);
        constantTable[20] = "   ".length() << (" ".length() << " ".length());
        constantTable[21] = 0x11 ^ 0x1c;
        constantTable[22] = (0x42 ^ 0x5f) << (" ".length() << " ".length());
        constantTable[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[24] = 0xe3 ^ 0xa8;
        constantTable[25] = -(3 ^ 0x10);
        constantTable[26] = 0xea ^ 0x89;
        constantTable[27] = (0x1b ^ 0x16) << "   ".length();
        constantTable[28] = 0x28 ^ 0x51;
        constantTable[29] = -(0x3c ^ 0x2a);
        constantTable[30] = 0x21 ^ 0x2e;
        constantTable[31] = (0x36 ^ 1) << " ".length();
        constantTable[32] = (0x4d ^ 0x6c) << " ".length();
        constantTable[33] = -(0x42 ^ 0x11);
        constantTable[34] = (0xa1 ^ 0xb4) << (" ".length() << " ".length());
        constantTable[35] = -(0xe4 ^ 0xb5);
        constantTable[36] = (0 ^ 9) << " ".length();
        constantTable[37] = (0x9e ^ 0x8d) << (" ".length() << " ".length());
        constantTable[38] = 0xe4 ^ 0x8b;
        constantTable[39] = -(0x36 ^ 0x69);
        constantTable[40] = 0xdd ^ 0xac;
        constantTable[41] = 0x2b ^ 0x5e;
        constantTable[42] = -(0x4f ^ 0x50);
        constantTable[43] = -(1 ^ 0x51);
        constantTable[44] = -(0x79 ^ 0x5a);
        constantTable[45] = 0xf6 ^ 0x91;
        constantTable[46] = 0xfb ^ 0x9a;
        constantTable[47] = -(0x30 ^ 0x29);
        constantTable[48] = (0xb1 ^ 0xaa) << (" ".length() << " ".length());
        constantTable[49] = 0xa ^ 0x23;
        constantTable[50] = 0x75 ^ 0x50;
        constantTable[51] = (0x99 ^ 0x90) << "   ".length();
        constantTable[52] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
        constantTable[53] = 0xca ^ 0x9b;
        constantTable[54] = 0x8f ^ 0x9c;
        constantTable[55] = (0xab ^ 0xae) << (" ".length() << " ".length());
        constantTable[56] = 0x63 ^ 0x76;
        constantTable[57] = (0xb8 ^ 0xb3) << " ".length();
        constantTable[58] = 0xd ^ 0x1a;
        constantTable[59] = "   ".length() << "   ".length();
        constantTable[60] = 0xa0 ^ 0xb9;
        constantTable[61] = (0x29 ^ 0x24) << " ".length();
        constantTable[62] = 0x55 ^ 0x4e;
        constantTable[63] = (0xa6 ^ 0xa1) << (" ".length() << " ".length());
        constantTable[64] = 0x5a ^ 0x47;
        constantTable[65] = 0x29 ^ 0x36;
        constantTable[66] = 0xe5 ^ 0xa4;
        constantTable[67] = 0x61 ^ 0x32;
        constantTable[68] = (0x71 ^ 0x4a) << " ".length();
        constantTable[69] = 0x11 ^ 0x74;
        constantTable[70] = 0x24 ^ 0x7d;
        constantTable[71] = (0x3a ^ 0x31) << (" ".length() << " ".length());
        constantTable[72] = 0x67 ^ 0x46;
        constantTable[73] = (0x95 ^ 0x84) << " ".length();
        constantTable[74] = 0x4e ^ 0x6d;
        constantTable[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
        constantTable[76] = (0x5f ^ 0x4c) << " ".length();
        constantTable[77] = 0x92 ^ 0xb5;
        constantTable[78] = -(0x63 ^ 0x6f);
        constantTable[79] = (8 ^ 0xd) << "   ".length();
        constantTable[80] = (0xd6 ^ 0xc3) << " ".length();
        constantTable[81] = 0x4a ^ 0x61;
        constantTable[82] = (0x5f ^ 0x42) << " ".length();
        constantTable[83] = 0xe8 ^ 0xa5;
        constantTable[84] = (0x97 ^ 0x98) << "   ".length();
        constantTable[85] = 0x21 ^ 0x4c;
        constantTable[86] = 0x55 ^ 0x26;
        constantTable[87] = (0xa0 ^ 0x91) << " ".length();
        constantTable[88] = (0x70 ^ 0x49) << " ".length();
        constantTable[89] = 0x91 ^ 0xbc;
        constantTable[90] = (0x2a ^ 0x3d) << " ".length();
        constantTable[91] = 0x61 ^ 0x4e;
        constantTable[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[93] = 0x36 ^ 7;
        constantTable[94] = (4 ^ 0x1d) << " ".length();
        constantTable[95] = 0x6b ^ 0x58;
        constantTable[96] = (0x1b ^ 0x16) << (" ".length() << " ".length());
        constantTable[97] = 0x50 ^ 0x65;
        constantTable[98] = (0x3e ^ 0x25) << " ".length();
        constantTable[99] = 0xaa ^ 0x9d;
        constantTable[100] = (0xbd ^ 0xba) << "   ".length();
        constantTable[101] = 0xa6 ^ 0x9f;

    }

    /**
     * Resets every setting to its zero default and drops the table, without touching the stored
     * record. Until cinitclone runs again, the constructor, loadSettings and isWithinLimits throw
     * NullPointerException at their first table read, and percentOf does so when total is zero or
     * less. saveSettings catches its own NullPointerException, so it silently stores nothing.
     */
    public static void clears() {
        limitFlagZero = false;
        limitFlagOne = false;
        limitFlagTwo = false;
        modeSelected = false;
        limitZero = 0;
        limitOne = 0;
        limitTwo = 0;
        // With the table gone, a later cinitclone call rebuilds it and reloads the stored values
        // over these defaults.
        constantTable = null;
    }

}
