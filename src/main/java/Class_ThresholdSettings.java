/*
 * Keeps a mode switch, three on/off flags and three integer percentage thresholds in static
 * fields, stores them as one record, and lets the user edit them on an LCDUI form. The static
 * initializer fills constantTable, sets default thresholds and loads any stored record, so the
 * statics hold saved values before any form is built. The constructor copies the statics into
 * choice groups and text fields. The save command parses the fields back into the statics and
 * calls saveSettings. shouldBlock compares a Gauge entry's percentage, from percentOf, with the
 * threshold picked by the entry's kind.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener. Only the widgets belong to an instance, so every form built
 * from this class reads and writes the same static settings.
 */
public class Class_ThresholdSettings extends Form implements CommandListener {
    static {
        // Registers the class with Static under the given number before the table is filled and
        // the record is loaded.
        Static.regClass(0xa6);
        // Runs the table setup and the record load once, when the class is first initialized.
        cinitclone();
    }


    /**
     * Kept in a field so commandAction can tell the save command apart from the other command,
     * which exists only as a local in the constructor.
     */
    private Command saveCommand;
    /**
     * An exclusive group of two items. The constructor's setSelectedIndex call and the mapping in
     * commandAction decide which item stands for modeEnabled.
     */
    private ChoiceGroup modeChoice;
    /**
     * A multiple-selection group whose three items mirror checkedFirst, checkedSecond and
     * checkedThird.
     */
    private ChoiceGroup checkChoice;
    /**
     * These text fields hold threshold text only. It becomes an int only when the save command
     * parses it.
     */
    private TextField firstThresholdField;
    private TextField secondThresholdField;
    private TextField thirdThresholdField;

    /**
     * Master switch: when it is false, shouldBlock returns its default for every entry without
     * looking at the flags or thresholds.
     */
    static boolean modeEnabled;
    /**
     * Compared inclusively with the percentage of entries whose kind equals constantTable[0]. It
     * holds whatever integer the user typed, with no range check, so a value of 100 matches every
     * such entry whose value is at most its max.
     */
    static int thresholdFirst;
    /**
     * Same role as thresholdFirst, for entries whose kind equals constantTable[2].
     */
    static int thresholdSecond;
    /**
     * Same role, for entries whose kind equals constantTable[4].
     */
    static int thresholdThird;
    /**
     * Gate for thresholdFirst. When it is false, entries of that kind never match and percentOf is
     * not called for them.
     */
    static boolean checkedFirst;
    static boolean checkedSecond;
    static boolean checkedThird;
    /**
     * Shared table of small integers read as array lengths, indices, byte values and widget
     * arguments across the whole class. It is null until initConstants runs, and null again after
     * clears.
     */
    private static int[] constantTable;

    /**
     * The order matters: the table is filled first because the default thresholds and loadSettings
     * both read it. A stored record that reads completely then overwrites the defaults. The method
     * is public, so it can be called again after clears to rebuild the table and reload the
     * record.
     */
    public static void cinitclone() {
        initConstants();
        // These defaults stay in place when no record is stored, or when a stored record ends
        // before its int fields.
        thresholdFirst = constantTable[0];
        thresholdSecond = constantTable[0];
        thresholdThird = constantTable[0];

        // Loading last lets stored values replace the defaults set just above.
        loadSettings();
    }

    /**
     * Builds the form title as a byte array whose length, positions and values all come from
     * constantTable, then converts it with TextDecoder.decode. It is static because its result
     * must be passed to super before the instance exists.
     */
    private static String titleText() {
        byte[] b = new byte[constantTable[1]];
        b[constantTable[0]] = (byte) constantTable[0];
        b[constantTable[2]] = (byte) constantTable[3];
        b[constantTable[4]] = (byte) constantTable[0];
        b[constantTable[5]] = (byte) constantTable[6];
        b[constantTable[7]] = (byte) constantTable[0];
        b[constantTable[8]] = (byte) constantTable[9];
        b[constantTable[10]] = (byte) constantTable[0];
        b[constantTable[11]] = (byte) constantTable[12];
        b[constantTable[13]] = (byte) constantTable[2];
        b[constantTable[14]] = (byte) constantTable[15];
        b[constantTable[16]] = (byte) constantTable[17];
        b[constantTable[18]] = (byte) constantTable[19];
        b[constantTable[20]] = (byte) constantTable[0];
        b[constantTable[21]] = (byte) constantTable[22];
        return TextDecoder.decode(b);
    }

    public Class_ThresholdSettings() {
        // super must be the first statement, so the title comes from a static helper and not from
        // byte-building code inside the constructor.
        super(titleText());
        
        // Every label below follows the same pattern: a byte array sized by a table entry is
        // filled at table-given positions with table values, then passed to TextDecoder.decode.
        // Any position that is never assigned keeps the default zero byte.
        byte[] s = new byte[constantTable[23]];
        s[constantTable[0]] = (byte) constantTable[0];
        s[constantTable[2]] = (byte) constantTable[24];
        s[constantTable[4]] = (byte) constantTable[0];
        s[constantTable[5]] = (byte) constantTable[25];
        s[constantTable[7]] = (byte) constantTable[0];
        s[constantTable[8]] = (byte) constantTable[26];
        s[constantTable[10]] = (byte) constantTable[0];
        s[constantTable[11]] = (byte) constantTable[27];
        s[constantTable[13]] = (byte) constantTable[0];
        s[constantTable[14]] = (byte) constantTable[12];
        s[constantTable[16]] = (byte) constantTable[0];
        s[constantTable[18]] = (byte) constantTable[28];
        s[constantTable[20]] = (byte) constantTable[0];
        s[constantTable[21]] = (byte) constantTable[29];
        s[constantTable[1]] = (byte) constantTable[0];
        s[constantTable[30]] = (byte) constantTable[31];
        
        String modeLabel = TextDecoder.decode(s);
        // This is the ChoiceGroup type. constantTable[2] is the length of a one-character string,
        // so 1, which is Choice.EXCLUSIVE: exactly one mode item is selected at a time.
        int modeSelected = constantTable[2];
        // Two items, since constantTable[4] is 1 shifted left by 1.
        String[] modeItems = new String[constantTable[4]];

        int modeItemsIndex = constantTable[0];
        byte[] enabledBytes = new byte[constantTable[10]];
        enabledBytes[constantTable[0]] = (byte) constantTable[0];
        enabledBytes[constantTable[2]] = (byte) constantTable[32];
        enabledBytes[constantTable[4]] = (byte) constantTable[17];
        enabledBytes[constantTable[5]] = (byte) constantTable[33];
        enabledBytes[constantTable[7]] = (byte) constantTable[0];
        enabledBytes[constantTable[8]] = (byte) constantTable[22];
        modeItems[modeItemsIndex] = TextDecoder.decode(enabledBytes);

        // The second item goes at index constantTable[2], which is 1. commandAction treats index 0
        // as one mode value and every other index as the other, so the item order carries meaning.
        modeItemsIndex = constantTable[2];
        byte[] disabledBytes = new byte[constantTable[10]];
        disabledBytes[constantTable[0]] = (byte) constantTable[0];
        disabledBytes[constantTable[2]] = (byte) constantTable[34];
        disabledBytes[constantTable[4]] = (byte) constantTable[17];
        disabledBytes[constantTable[5]] = (byte) constantTable[35];
        disabledBytes[constantTable[7]] = (byte) constantTable[0];
        disabledBytes[constantTable[8]] = (byte) constantTable[22];
        modeItems[modeItemsIndex] = TextDecoder.decode(disabledBytes);

        // No images are given, so the items are text only.
        modeChoice = new ChoiceGroup(modeLabel, modeSelected, modeItems, null);
        // The append order sets the on-screen order: mode group, check group, then the three
        // threshold fields.
        append(modeChoice);
        
        byte[] s2 = new byte[constantTable[36]];
        s2[constantTable[0]] = (byte) constantTable[0];
        s2[constantTable[2]] = (byte) constantTable[37];
        s2[constantTable[4]] = (byte) constantTable[0];
        s2[constantTable[5]] = (byte) constantTable[38];
        s2[constantTable[7]] = (byte) constantTable[17];
        s2[constantTable[8]] = (byte) constantTable[39];
        s2[constantTable[10]] = (byte) constantTable[0];
        s2[constantTable[11]] = (byte) constantTable[9];
        s2[constantTable[13]] = (byte) constantTable[0];
        s2[constantTable[14]] = (byte) constantTable[12];
        s2[constantTable[16]] = (byte) constantTable[0];
        s2[constantTable[18]] = (byte) constantTable[40];
        s2[constantTable[20]] = (byte) constantTable[0];
        s2[constantTable[21]] = (byte) constantTable[41];
        s2[constantTable[1]] = (byte) constantTable[0];
        s2[constantTable[30]] = (byte) constantTable[42];
        s2[constantTable[23]] = (byte) constantTable[0];
        s2[constantTable[15]] = (byte) constantTable[9];
        
        String checkLabel = TextDecoder.decode(s2);
        // Type constantTable[4] is 2, Choice.MULTIPLE. Each of the three items is checked on its
        // own, and commandAction reads each one separately with isSelected.
        int checkSelected = constantTable[4];
        // Three items, since constantTable[5] is the length of a three-space string.
        String[] checkItems = new String[constantTable[5]];
        
        byte[] redBytes = new byte[constantTable[20]];
        redBytes[constantTable[0]] = (byte) constantTable[0];
        redBytes[constantTable[2]] = (byte) constantTable[34];
        redBytes[constantTable[4]] = (byte) constantTable[0];
        redBytes[constantTable[5]] = (byte) constantTable[27];
        redBytes[constantTable[7]] = (byte) constantTable[2];
        redBytes[constantTable[8]] = (byte) constantTable[43];
        redBytes[constantTable[10]] = (byte) constantTable[17];
        redBytes[constantTable[11]] = (byte) constantTable[44];
        redBytes[constantTable[13]] = (byte) constantTable[0];
        redBytes[constantTable[14]] = (byte) constantTable[31];
        redBytes[constantTable[16]] = (byte) constantTable[0];
        redBytes[constantTable[18]] = (byte) constantTable[45];
        // The three items sit at the indices held in constantTable[0], [2] and [4]. The
        // constructor's closing calls and commandAction use the same indices for checkedFirst,
        // checkedSecond and checkedThird, so all of these must stay in step.
        checkItems[constantTable[0]] = TextDecoder.decode(redBytes);

        byte[] greenBytes = new byte[constantTable[23]];
        greenBytes[constantTable[0]] = (byte) constantTable[0];
        greenBytes[constantTable[2]] = (byte) constantTable[34];
        greenBytes[constantTable[4]] = (byte) constantTable[0];
        greenBytes[constantTable[5]] = (byte) constantTable[9];
        greenBytes[constantTable[7]] = (byte) constantTable[0];
        greenBytes[constantTable[8]] = (byte) constantTable[31];
        greenBytes[constantTable[10]] = (byte) constantTable[0];
        greenBytes[constantTable[11]] = (byte) constantTable[27];
        greenBytes[constantTable[13]] = (byte) constantTable[0];
        greenBytes[constantTable[14]] = (byte) constantTable[12];
        greenBytes[constantTable[16]] = (byte) constantTable[0];
        greenBytes[constantTable[18]] = (byte) constantTable[46];
        greenBytes[constantTable[20]] = (byte) constantTable[0];
        greenBytes[constantTable[21]] = (byte) constantTable[31];
        greenBytes[constantTable[1]] = (byte) constantTable[0];
        greenBytes[constantTable[30]] = (byte) constantTable[27];
        checkItems[constantTable[2]] = TextDecoder.decode(greenBytes);

        byte[] blueBytes = new byte[constantTable[23]];
        blueBytes[constantTable[0]] = (byte) constantTable[0];
        blueBytes[constantTable[2]] = (byte) constantTable[34];
        blueBytes[constantTable[4]] = (byte) constantTable[0];
        blueBytes[constantTable[5]] = (byte) constantTable[27];
        blueBytes[constantTable[7]] = (byte) constantTable[17];
        blueBytes[constantTable[8]] = (byte) constantTable[47];
        blueBytes[constantTable[10]] = (byte) constantTable[0];
        blueBytes[constantTable[11]] = (byte) constantTable[12];
        blueBytes[constantTable[13]] = (byte) constantTable[0];
        blueBytes[constantTable[14]] = (byte) constantTable[48];
        blueBytes[constantTable[16]] = (byte) constantTable[2];
        blueBytes[constantTable[18]] = (byte) constantTable[49];
        blueBytes[constantTable[20]] = (byte) constantTable[0];
        blueBytes[constantTable[21]] = (byte) constantTable[31];
        blueBytes[constantTable[1]] = (byte) constantTable[0];
        blueBytes[constantTable[30]] = (byte) constantTable[27];
        checkItems[constantTable[4]] = TextDecoder.decode(blueBytes);

        checkChoice = new ChoiceGroup(checkLabel, checkSelected, checkItems, null);
        append(checkChoice);

        byte[] s3 = new byte[constantTable[12]];
        s3[constantTable[0]] = (byte) constantTable[0];
        s3[constantTable[2]] = (byte) constantTable[50];
        s3[constantTable[4]] = (byte) constantTable[0];
        s3[constantTable[5]] = (byte) constantTable[12];
        s3[constantTable[7]] = (byte) constantTable[0];
        s3[constantTable[8]] = (byte) constantTable[51];
        s3[constantTable[10]] = (byte) constantTable[0];
        s3[constantTable[11]] = (byte) constantTable[52];
        s3[constantTable[13]] = (byte) constantTable[0];
        s3[constantTable[14]] = (byte) constantTable[12];
        s3[constantTable[16]] = (byte) constantTable[0];
        s3[constantTable[18]] = (byte) constantTable[53];
        s3[constantTable[20]] = (byte) constantTable[0];
        s3[constantTable[21]] = (byte) constantTable[41];
        s3[constantTable[1]] = (byte) constantTable[0];
        s3[constantTable[30]] = (byte) constantTable[42];
        s3[constantTable[23]] = (byte) constantTable[0];
        s3[constantTable[15]] = (byte) constantTable[9];
        s3[constantTable[36]] = (byte) constantTable[0];
        s3[constantTable[54]] = (byte) constantTable[12];
        s3[constantTable[55]] = (byte) constantTable[0];
        s3[constantTable[56]] = (byte) constantTable[34];
        s3[constantTable[57]] = (byte) constantTable[0];
        s3[constantTable[58]] = (byte) constantTable[27];
        s3[constantTable[59]] = (byte) constantTable[2];
        s3[constantTable[60]] = (byte) constantTable[43];
        s3[constantTable[61]] = (byte) constantTable[17];
        s3[constantTable[62]] = (byte) constantTable[44];
        s3[constantTable[63]] = (byte) constantTable[0];
        s3[constantTable[64]] = (byte) constantTable[31];
        s3[constantTable[17]] = (byte) constantTable[0];
        s3[constantTable[65]] = (byte) constantTable[45];
        
        String firstPercentLabel = TextDecoder.decode(s3);
        
        // The field starts with the current static value, which is the loaded or default
        // threshold, never text that was typed earlier but not saved.
        String firstPercentValue = String.valueOf(thresholdFirst);
        // Both the maximum size and the constraints come from the table. The constraints are
        // constantTable[4], which is 2, TextField.NUMERIC, so input is limited to an optionally
        // signed integer. The field can still be empty, or hold only a minus sign, when saved.
        firstThresholdField = new TextField(firstPercentLabel, firstPercentValue, constantTable[14], constantTable[4]);
        append(firstThresholdField);

        byte[] s4 = new byte[constantTable[61]];
        s4[constantTable[0]] = (byte) constantTable[0];
        s4[constantTable[2]] = (byte) constantTable[50];
        s4[constantTable[4]] = (byte) constantTable[0];
        s4[constantTable[5]] = (byte) constantTable[12];
        s4[constantTable[7]] = (byte) constantTable[0];
        s4[constantTable[8]] = (byte) constantTable[51];
        s4[constantTable[10]] = (byte) constantTable[0];
        s4[constantTable[11]] = (byte) constantTable[52];
        s4[constantTable[13]] = (byte) constantTable[0];
        s4[constantTable[14]] = (byte) constantTable[12];
        s4[constantTable[16]] = (byte) constantTable[0];
        s4[constantTable[18]] = (byte) constantTable[34];
        s4[constantTable[20]] = (byte) constantTable[0];
        s4[constantTable[21]] = (byte) constantTable[9];
        s4[constantTable[1]] = (byte) constantTable[0];
        s4[constantTable[30]] = (byte) constantTable[31];
        s4[constantTable[23]] = (byte) constantTable[0];
        s4[constantTable[15]] = (byte) constantTable[27];
        s4[constantTable[36]] = (byte) constantTable[0];
        s4[constantTable[54]] = (byte) constantTable[12];
        s4[constantTable[55]] = (byte) constantTable[0];
        s4[constantTable[56]] = (byte) constantTable[66];
        s4[constantTable[57]] = (byte) constantTable[0];
        s4[constantTable[58]] = (byte) constantTable[31];
        s4[constantTable[59]] = (byte) constantTable[0];
        s4[constantTable[60]] = (byte) constantTable[27];
        
        String secondPercentLabel = TextDecoder.decode(s4);
        
        String secondPercentValue = String.valueOf(thresholdSecond);
        // Built the same way as the first field, with the same size and numeric constraint.
        secondThresholdField = new TextField(secondPercentLabel, secondPercentValue, constantTable[14], constantTable[4]);
        append(secondThresholdField);

        byte[] s5 = new byte[constantTable[61]];
        s5[constantTable[0]] = (byte) constantTable[0];
        s5[constantTable[2]] = (byte) constantTable[50];
        s5[constantTable[4]] = (byte) constantTable[0];
        s5[constantTable[5]] = (byte) constantTable[12];
        s5[constantTable[7]] = (byte) constantTable[0];
        s5[constantTable[8]] = (byte) constantTable[51];
        s5[constantTable[10]] = (byte) constantTable[0];
        s5[constantTable[11]] = (byte) constantTable[52];
        s5[constantTable[13]] = (byte) constantTable[0];
        s5[constantTable[14]] = (byte) constantTable[12];
        s5[constantTable[16]] = (byte) constantTable[0];
        s5[constantTable[18]] = (byte) constantTable[34];
        s5[constantTable[20]] = (byte) constantTable[0];
        s5[constantTable[21]] = (byte) constantTable[27];
        s5[constantTable[1]] = (byte) constantTable[17];
        s5[constantTable[30]] = (byte) constantTable[47];
        s5[constantTable[23]] = (byte) constantTable[0];
        s5[constantTable[15]] = (byte) constantTable[12];
        s5[constantTable[36]] = (byte) constantTable[0];
        s5[constantTable[54]] = (byte) constantTable[37];
        s5[constantTable[55]] = (byte) constantTable[2];
        s5[constantTable[56]] = (byte) constantTable[49];
        s5[constantTable[57]] = (byte) constantTable[0];
        s5[constantTable[58]] = (byte) constantTable[31];
        s5[constantTable[59]] = (byte) constantTable[0];
        s5[constantTable[60]] = (byte) constantTable[27];
        
        String thirdPercentLabel = TextDecoder.decode(s5);
        
        String thirdPercentValue = String.valueOf(thresholdThird);
        // Built the same way again, for the third threshold.
        thirdThresholdField = new TextField(thirdPercentLabel, thirdPercentValue, constantTable[14], constantTable[4]);
        append(thirdThresholdField);

        byte[] s6 = new byte[constantTable[13]];
        s6[constantTable[0]] = (byte) constantTable[0];
        s6[constantTable[2]] = (byte) constantTable[67];
        s6[constantTable[4]] = (byte) constantTable[0];
        s6[constantTable[5]] = (byte) constantTable[46];
        s6[constantTable[7]] = (byte) constantTable[0];
        s6[constantTable[8]] = (byte) constantTable[68];
        s6[constantTable[10]] = (byte) constantTable[0];
        s6[constantTable[11]] = (byte) constantTable[69];
        
        // The command type constantTable[7] is 1 shifted left by 2, which is 4, Command.OK. Its
        // priority is constantTable[0].
        saveCommand = new Command(TextDecoder.decode(s6), constantTable[7], constantTable[0]);
        addCommand(saveCommand);
        
        byte[] s7 = new byte[constantTable[20]];
        s7[constantTable[0]] = (byte) constantTable[0];
        s7[constantTable[2]] = (byte) constantTable[3];
        s7[constantTable[4]] = (byte) constantTable[0];
        s7[constantTable[5]] = (byte) constantTable[46];
        s7[constantTable[7]] = (byte) constantTable[0];
        s7[constantTable[8]] = (byte) constantTable[31];
        s7[constantTable[10]] = (byte) constantTable[0];
        s7[constantTable[11]] = (byte) constantTable[26];
        s7[constantTable[13]] = (byte) constantTable[0];
        s7[constantTable[14]] = (byte) constantTable[69];
        s7[constantTable[16]] = (byte) constantTable[0];
        s7[constantTable[18]] = (byte) constantTable[48];
        
        // Not stored in a field, so commandAction handles it only through the path every command
        // other than saveCommand takes.
        Command backCommand = new Command(TextDecoder.decode(s7), constantTable[11], constantTable[0]);
        addCommand(backCommand);
        
        // Commands from this form are dispatched to commandAction on this same object.
        setCommandListener(this);

        // Runs after both groups exist, so the widgets show the stored settings. The second
        // argument is constantTable[2] != 0, which is true: the chosen mode item is selected, and
        // in an exclusive group that clears the other item. commandAction holds the reverse
        // mapping, and the two must agree.
        modeChoice.setSelectedIndex(modeEnabled ? constantTable[0] : constantTable[2], constantTable[2] != 0);
        // In the multiple-selection group each call sets one item directly from its flag, either
        // checked or unchecked.
        checkChoice.setSelectedIndex(constantTable[0], checkedFirst);
        checkChoice.setSelectedIndex(constantTable[2], checkedSecond);
        checkChoice.setSelectedIndex(constantTable[4], checkedThird);
    }

    /**
     * Reads the record named by the byte-built string and copies its fields into the statics in a
     * fixed order: four booleans, then three ints. When loadRecord returns null, the statics keep
     * their current values.
     */
    static void loadSettings() {
        // This name is built with exactly the same sequence as in saveSettings. Both must produce
        // the same string, or saved settings are not found on the next load.
        byte[] s = new byte[constantTable[59]];
        s[constantTable[0]] = (byte) constantTable[0];
        s[constantTable[2]] = (byte) constantTable[52];
        s[constantTable[4]] = (byte) constantTable[0];
        s[constantTable[5]] = (byte) constantTable[27];
        s[constantTable[7]] = (byte) constantTable[0];
        s[constantTable[8]] = (byte) constantTable[38];
        s[constantTable[10]] = (byte) constantTable[0];
        s[constantTable[11]] = (byte) constantTable[31];
        s[constantTable[13]] = (byte) constantTable[0];
        s[constantTable[14]] = (byte) constantTable[45];
        s[constantTable[16]] = (byte) constantTable[0];
        s[constantTable[18]] = (byte) constantTable[24];
        s[constantTable[20]] = (byte) constantTable[0];
        s[constantTable[21]] = (byte) constantTable[9];
        s[constantTable[1]] = (byte) constantTable[0];
        s[constantTable[30]] = (byte) constantTable[26];
        s[constantTable[23]] = (byte) constantTable[0];
        s[constantTable[15]] = (byte) constantTable[27];
        s[constantTable[36]] = (byte) constantTable[0];
        s[constantTable[54]] = (byte) constantTable[70];
        s[constantTable[55]] = (byte) constantTable[0];
        s[constantTable[56]] = (byte) constantTable[69];
        s[constantTable[57]] = (byte) constantTable[0];
        s[constantTable[58]] = (byte) constantTable[31];
        
        String file = TextDecoder.decode(s);
        byte[] data;
        if ((data = RecordStorage.loadRecord(file)) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            // DataInputStream reads a boolean as one byte and an int as four big-endian bytes, so
            // a complete record is 16 bytes. The read order must match saveSettings field for
            // field.
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                // If the record is shorter than 16 bytes, a read throws EOFException, which the
                // empty catch swallows. Fields read before that point keep their new values, the
                // rest keep their old ones, and the close calls are skipped.
                modeEnabled = dataStream.readBoolean();
                checkedFirst = dataStream.readBoolean();
                checkedSecond = dataStream.readBoolean();
                checkedThird = dataStream.readBoolean();
                thresholdFirst = dataStream.readInt();
                thresholdSecond = dataStream.readInt();
                thresholdThird = dataStream.readInt();
                // Closing in-memory streams frees no outside resource. These calls run only when
                // every read succeeded.
                dataStream.close();
                byteStream.close();
            } catch (Exception ex) {}
        }
    }
    
    /**
     * Serializes the seven statics into a byte array, stores it under the record name loadSettings
     * reads, and shows a message when storing succeeds. Every exception is swallowed, so a failed
     * save shows nothing and leaves the statics as they were.
     */
    public static void saveSettings() {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);
        try {
            // The write order, four booleans then three ints, is the read order in loadSettings.
            // Reordering one requires the same change in the other.
            dataStream.writeBoolean(modeEnabled);
            dataStream.writeBoolean(checkedFirst);
            dataStream.writeBoolean(checkedSecond);
            dataStream.writeBoolean(checkedThird);
            dataStream.writeInt(thresholdFirst);
            dataStream.writeInt(thresholdSecond);
            dataStream.writeInt(thresholdThird);

            // Built with the same sequence as the name in loadSettings, so both methods address
            // the same record.
            byte[] s = new byte[constantTable[59]];
            s[constantTable[0]] = (byte) constantTable[0];
            s[constantTable[2]] = (byte) constantTable[52];
            s[constantTable[4]] = (byte) constantTable[0];
            s[constantTable[5]] = (byte) constantTable[27];
            s[constantTable[7]] = (byte) constantTable[0];
            s[constantTable[8]] = (byte) constantTable[38];
            s[constantTable[10]] = (byte) constantTable[0];
            s[constantTable[11]] = (byte) constantTable[31];
            s[constantTable[13]] = (byte) constantTable[0];
            s[constantTable[14]] = (byte) constantTable[45];
            s[constantTable[16]] = (byte) constantTable[0];
            s[constantTable[18]] = (byte) constantTable[24];
            s[constantTable[20]] = (byte) constantTable[0];
            s[constantTable[21]] = (byte) constantTable[9];
            s[constantTable[1]] = (byte) constantTable[0];
            s[constantTable[30]] = (byte) constantTable[26];
            s[constantTable[23]] = (byte) constantTable[0];
            s[constantTable[15]] = (byte) constantTable[27];
            s[constantTable[36]] = (byte) constantTable[0];
            s[constantTable[54]] = (byte) constantTable[70];
            s[constantTable[55]] = (byte) constantTable[0];
            s[constantTable[56]] = (byte) constantTable[69];
            s[constantTable[57]] = (byte) constantTable[0];
            s[constantTable[58]] = (byte) constantTable[31];
            
            String file = TextDecoder.decode(s);
            // The bytes are taken from byteStream here. DataOutputStream passes each write
            // straight through to it, so the array already holds all 16 bytes before the flush
            // calls below.
            boolean saved = RecordStorage.saveRecord(file, byteStream.toByteArray());
            
            dataStream.flush();
            byteStream.flush();
            
            // The message is assembled like every other label. It is built only after the record
            // call has returned without throwing.
            byte[] s2 = new byte[constantTable[71]];
            s2[constantTable[0]] = (byte) constantTable[0];
            s2[constantTable[2]] = (byte) constantTable[37];
            s2[constantTable[4]] = (byte) constantTable[2];
            s2[constantTable[5]] = (byte) constantTable[43];
            s2[constantTable[7]] = (byte) constantTable[0];
            s2[constantTable[8]] = (byte) constantTable[41];
            s2[constantTable[10]] = (byte) constantTable[0];
            s2[constantTable[11]] = (byte) constantTable[12];
            s2[constantTable[13]] = (byte) constantTable[0];
            s2[constantTable[14]] = (byte) constantTable[26];
            s2[constantTable[16]] = (byte) constantTable[0];
            s2[constantTable[18]] = (byte) constantTable[6];
            s2[constantTable[20]] = (byte) constantTable[0];
            s2[constantTable[21]] = (byte) constantTable[9];
            s2[constantTable[1]] = (byte) constantTable[0];
            s2[constantTable[30]] = (byte) constantTable[12];
            s2[constantTable[23]] = (byte) constantTable[2];
            s2[constantTable[15]] = (byte) constantTable[15];
            s2[constantTable[36]] = (byte) constantTable[17];
            s2[constantTable[54]] = (byte) constantTable[19];
            s2[constantTable[55]] = (byte) constantTable[0];
            s2[constantTable[56]] = (byte) constantTable[22];
            s2[constantTable[57]] = (byte) constantTable[0];
            s2[constantTable[58]] = (byte) constantTable[12];
            s2[constantTable[59]] = (byte) constantTable[0];
            s2[constantTable[60]] = (byte) constantTable[22];
            s2[constantTable[61]] = (byte) constantTable[0];
            s2[constantTable[62]] = (byte) constantTable[27];
            s2[constantTable[63]] = (byte) constantTable[0];
            s2[constantTable[64]] = (byte) constantTable[6];
            s2[constantTable[17]] = (byte) constantTable[0];
            s2[constantTable[65]] = (byte) constantTable[31];
            s2[constantTable[12]] = (byte) constantTable[0];
            s2[constantTable[72]] = (byte) constantTable[27];
            s2[constantTable[73]] = (byte) constantTable[0];
            s2[constantTable[74]] = (byte) constantTable[12];
            s2[constantTable[75]] = (byte) constantTable[0];
            s2[constantTable[50]] = (byte) constantTable[26];
            s2[constantTable[76]] = (byte) constantTable[0];
            s2[constantTable[77]] = (byte) constantTable[78];
            s2[constantTable[79]] = (byte) constantTable[0];
            s2[constantTable[49]] = (byte) constantTable[31];
            s2[constantTable[80]] = (byte) constantTable[0];
            s2[constantTable[81]] = (byte) constantTable[45];
            
            // Shown only if everything above completed without throwing and the record was written.
            if (saved) GameCanvas.showInfo(TextDecoder.decode(s2));
        } catch (Exception ex) {}
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        // Comparing references works because saveCommand is the same object that was added to the
        // form.
        if (c == saveCommand) {
            try {
                // All three fields are parsed before any static changes. If a parse throws, for
                // example on an empty field, nothing is changed or saved and the form stays open.
                int newFirst = Integer.parseInt(firstThresholdField.getString());
                int newSecond = Integer.parseInt(secondThresholdField.getString());
                int newThird = Integer.parseInt(thirdThresholdField.getString());
                // Index 0 maps to the low bit of constantTable[2], which is 1, so true. Any other
                // index maps to the low bit of constantTable[0]. The constructor's modeChoice call
                // is the reverse of this mapping.
                modeEnabled = modeChoice.getSelectedIndex() == 0 ? (constantTable[2] & 1) != 0 : (constantTable[0] & 1) != 0;
                // Each item of the multiple-selection group is read on its own, at the same
                // indices the constructor set.
                checkedFirst = checkChoice.isSelected(constantTable[0]);
                checkedSecond = checkChoice.isSelected(constantTable[2]);
                checkedThird = checkChoice.isSelected(constantTable[4]);
                // Thresholds are not range checked: negative values and values above 100 are
                // stored exactly as typed.
                thresholdFirst = newFirst;
                thresholdSecond = newSecond;
                thresholdThird = newThird;
                // saveSettings catches its own exceptions, so reaching the display switch below
                // does not mean the record was written.
                saveSettings();
            } catch (Exception ex) {
                // Leaving before the setCurrent call below keeps this form on screen. No message
                // is shown for the bad input.
                return;
            }
        }
        // Runs for every other command, and for save once the fields have parsed.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }

    /**
     * Returns value as a percentage of max, rounded toward negative infinity. Example: value 45
     * and max 120 give 4500.0 / 120 = 37.5, floored to 37. Value -1 and max 3 give -33.3...,
     * floored to -34, where integer division would give -33.
     */
    public static int percentOf(int value, int max) {
        // A zero or negative max is rejected before any division. The message is built from the
        // table, and the exception reaches the caller, shouldBlock included.
        if (max <= 0) {
            byte[] s = new byte[constantTable[82]];
            s[constantTable[0]] = (byte) constantTable[0];
            s[constantTable[2]] = (byte) constantTable[83];
            s[constantTable[4]] = (byte) constantTable[0];
            s[constantTable[5]] = (byte) constantTable[46];
            s[constantTable[7]] = (byte) constantTable[0];
            s[constantTable[8]] = (byte) constantTable[84];
            s[constantTable[10]] = (byte) constantTable[0];
            s[constantTable[11]] = (byte) constantTable[12];
            s[constantTable[13]] = (byte) constantTable[0];
            s[constantTable[14]] = (byte) constantTable[51];
            s[constantTable[16]] = (byte) constantTable[0];
            s[constantTable[18]] = (byte) constantTable[52];
            s[constantTable[20]] = (byte) constantTable[0];
            s[constantTable[21]] = (byte) constantTable[12];
            s[constantTable[1]] = (byte) constantTable[0];
            s[constantTable[30]] = (byte) constantTable[85];
            s[constantTable[23]] = (byte) constantTable[0];
            s[constantTable[15]] = (byte) constantTable[41];
            s[constantTable[36]] = (byte) constantTable[0];
            s[constantTable[54]] = (byte) constantTable[86];
            s[constantTable[55]] = (byte) constantTable[0];
            s[constantTable[56]] = (byte) constantTable[22];
            s[constantTable[57]] = (byte) constantTable[0];
            s[constantTable[58]] = (byte) constantTable[12];
            s[constantTable[59]] = (byte) constantTable[0];
            s[constantTable[60]] = (byte) constantTable[87];
            s[constantTable[61]] = (byte) constantTable[0];
            s[constantTable[62]] = (byte) constantTable[69];
            s[constantTable[63]] = (byte) constantTable[0];
            s[constantTable[64]] = (byte) constantTable[12];
            s[constantTable[17]] = (byte) constantTable[0];
            s[constantTable[65]] = (byte) constantTable[45];
            s[constantTable[12]] = (byte) constantTable[0];
            s[constantTable[72]] = (byte) constantTable[88];
            s[constantTable[73]] = (byte) constantTable[0];
            s[constantTable[74]] = (byte) constantTable[69];
            s[constantTable[75]] = (byte) constantTable[0];
            s[constantTable[50]] = (byte) constantTable[46];
            s[constantTable[76]] = (byte) constantTable[0];
            s[constantTable[77]] = (byte) constantTable[22];
            s[constantTable[79]] = (byte) constantTable[0];
            s[constantTable[49]] = (byte) constantTable[69];
            s[constantTable[80]] = (byte) constantTable[0];
            s[constantTable[81]] = (byte) constantTable[88];
            s[constantTable[71]] = (byte) constantTable[0];
            s[constantTable[89]] = (byte) constantTable[12];
            s[constantTable[90]] = (byte) constantTable[0];
            s[constantTable[91]] = (byte) constantTable[22];
            s[constantTable[92]] = (byte) constantTable[0];
            s[constantTable[93]] = (byte) constantTable[27];
            s[constantTable[94]] = (byte) constantTable[0];
            s[constantTable[95]] = (byte) constantTable[46];
            s[constantTable[96]] = (byte) constantTable[0];
            s[constantTable[97]] = (byte) constantTable[31];
            s[constantTable[98]] = (byte) constantTable[0];
            s[constantTable[99]] = (byte) constantTable[12];
            s[constantTable[100]] = (byte) constantTable[0];
            s[constantTable[101]] = (byte) constantTable[92];
            
            throw new IllegalArgumentException(TextDecoder.decode(s));
        }
        // Multiplying by 100.0 makes the arithmetic double, so value * 100 cannot overflow an int.
        // The cast back saturates: value Integer.MAX_VALUE with max 1 returns Integer.MAX_VALUE
        // instead of wrapping.
        return (int) Math.floor(value * 100.0 / max);
    }

    /**
     * Decides whether a Gauge entry is at or below the threshold set for its kind. The percentage
     * is compared only when the entry is non-null, modeEnabled is true, the entry's kind equals
     * constantTable[0], [2] or [4], and that kind's flag is set. In every other case the default
     * at the end is returned.
     */
    public static boolean shouldBlock(Gauge entry) {
        if (entry != null && modeEnabled) {
            // An entry whose kind matches none of the three values falls through to the default.
            if (entry.kind == constantTable[0]) {
                // The flag is tested first, so percentOf, which throws when max <= 0, runs only
                // for checked kinds. Example with thresholdFirst 25 and max 120: value 30 gives
                // 25, which is at most 25, so it matches. Value 31 also gives 25 (3100 / 120 =
                // 25.83). Value 32 gives 26 and does not match.
                if (checkedFirst && percentOf(entry.value, entry.max) <= thresholdFirst) {
                    // constantTable[2] is 1, so a match returns true.
                    return constantTable[2] != 0;
                }
            } else if (entry.kind == constantTable[2]) {
                // Same inclusive test as the first kind, using checkedSecond and thresholdSecond.
                if (checkedSecond && percentOf(entry.value, entry.max) <= thresholdSecond) {
                    return constantTable[2] != 0;
                }
            } else if (entry.kind == constantTable[4]) {
                // Same inclusive test again, using checkedThird and thresholdThird.
                if (checkedThird && percentOf(entry.value, entry.max) <= thresholdThird) {
                    return constantTable[2] != 0;
                }
            }
        }
        // The default is taken from constantTable[0]. It is returned for a null entry, a disabled
        // mode, an unknown kind, an unchecked flag, or a percentage above the threshold.
        return constantTable[0] != 0;
    }

    // Fills the table of small integers used for indices and string bytes.
    private static void initConstants() {
        // 102 entries, indices 0 through 101. Index 101 is the highest index read anywhere in the
        // class.
        constantTable = new int[102];
        // Entries are computed from string lengths, shifts and XORs of literals. Changing any
        // entry moves every array length, index and byte value that reads it, so no entry can be
        // edited on its own.
        constantTable[0] = (0xC9 ^ 0x8E) & ~(0xC4 ^ 0x83);
        constantTable[1] = (0x81 ^ 0x86) << " ".length();
        constantTable[2] = " ".length();
        constantTable[3] = 0x35 ^ 0x76;
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = -(0x69 ^ 0x49);
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = 0xD ^ 8;
        constantTable[9] = 0x3C ^ 0x55;
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = 0x9A ^ 0x9D;
        constantTable[12] = " ".length() << (0x9B ^ 0x9E);
        constantTable[13] = " ".length() << "   ".length();
        constantTable[14] = 0xA4 ^ 0xAD;
        constantTable[15] = 0x88 ^ 0x99;
        constantTable[16] = (0xA8 ^ 0xAD) << " ".length();
        constantTable[17] = (0x8F ^ 0x80) << " ".length();
        constantTable[18] = 0x1C ^ 0x17;
        constantTable[19] = -(0xFB ^ 0xB2);
        constantTable[20] = "   ".length() << (" ".length() << " ".length());
        constantTable[21] = 0x11 ^ 0x1C;
        constantTable[22] = (0x42 ^ 0x5F) << (" ".length() << " ".length());
        constantTable[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[24] = 0xE3 ^ 0xA8;
        constantTable[25] = -(3 ^ 0x10);
        constantTable[26] = 0xEA ^ 0x89;
        constantTable[27] = (0x1B ^ 0x16) << "   ".length();
        constantTable[28] = 0x28 ^ 0x51;
        constantTable[29] = -(0x3C ^ 0x2A);
        constantTable[30] = 0x21 ^ 0x2E;
        constantTable[31] = (0x36 ^ 1) << " ".length();
        constantTable[32] = (0x4D ^ 0x6C) << " ".length();
        constantTable[33] = -(0x42 ^ 0x11);
        constantTable[34] = (0xA1 ^ 0xB4) << (" ".length() << " ".length());
        constantTable[35] = -(0xE4 ^ 0xB5);
        constantTable[36] = (0 ^ 9) << " ".length();
        constantTable[37] = (0x9E ^ 0x8D) << (" ".length() << " ".length());
        constantTable[38] = 0xE4 ^ 0x8B;
        constantTable[39] = -(0x36 ^ 0x69);
        constantTable[40] = 0xDD ^ 0xAC;
        constantTable[41] = 0x2B ^ 0x5E;
        constantTable[42] = -(0x4F ^ 0x50);
        constantTable[43] = -(1 ^ 0x51);
        constantTable[44] = -(0x79 ^ 0x5A);
        constantTable[45] = 0xF6 ^ 0x91;
        constantTable[46] = 0xFB ^ 0x9A;
        constantTable[47] = -(0x30 ^ 0x29);
        constantTable[48] = (0xB1 ^ 0xAA) << (" ".length() << " ".length());
        constantTable[49] = 0xA ^ 0x23;
        constantTable[50] = 0x75 ^ 0x50;
        constantTable[51] = (0x99 ^ 0x90) << "   ".length();
        constantTable[52] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
        constantTable[53] = 0xCA ^ 0x9B;
        constantTable[54] = 0x8F ^ 0x9C;
        constantTable[55] = (0xAB ^ 0xAE) << (" ".length() << " ".length());
        constantTable[56] = 0x63 ^ 0x76;
        constantTable[57] = (0xB8 ^ 0xB3) << " ".length();
        constantTable[58] = 0xD ^ 0x1A;
        constantTable[59] = "   ".length() << "   ".length();
        constantTable[60] = 0xA0 ^ 0xB9;
        constantTable[61] = (0x29 ^ 0x24) << " ".length();
        constantTable[62] = 0x55 ^ 0x4E;
        constantTable[63] = (0xA6 ^ 0xA1) << (" ".length() << " ".length());
        constantTable[64] = 0x5A ^ 0x47;
        constantTable[65] = 0x29 ^ 0x36;
        constantTable[66] = 0xE5 ^ 0xA4;
        constantTable[67] = 0x61 ^ 0x32;
        constantTable[68] = (0x71 ^ 0x4A) << " ".length();
        constantTable[69] = 0x11 ^ 0x74;
        constantTable[70] = 0x24 ^ 0x7D;
        constantTable[71] = (0x3A ^ 0x31) << (" ".length() << " ".length());
        constantTable[72] = 0x67 ^ 0x46;
        constantTable[73] = (0x95 ^ 0x84) << " ".length();
        constantTable[74] = 0x4E ^ 0x6D;
        constantTable[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
        constantTable[76] = (0x5F ^ 0x4C) << " ".length();
        constantTable[77] = 0x92 ^ 0xB5;
        constantTable[78] = -(0x63 ^ 0x6F);
        constantTable[79] = (8 ^ 0xD) << "   ".length();
        constantTable[80] = (0xD6 ^ 0xC3) << " ".length();
        constantTable[81] = 0x4A ^ 0x61;
        constantTable[82] = (0x5F ^ 0x42) << " ".length();
        constantTable[83] = 0xE8 ^ 0xA5;
        constantTable[84] = (0x97 ^ 0x98) << "   ".length();
        constantTable[85] = 0x21 ^ 0x4C;
        constantTable[86] = 0x55 ^ 0x26;
        constantTable[87] = (0xA0 ^ 0x91) << " ".length();
        constantTable[88] = (0x70 ^ 0x49) << " ".length();
        constantTable[89] = 0x91 ^ 0xBC;
        constantTable[90] = (0x2A ^ 0x3D) << " ".length();
        constantTable[91] = 0x61 ^ 0x4E;
        constantTable[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[93] = 0x36 ^ 7;
        constantTable[94] = (4 ^ 0x1D) << " ".length();
        constantTable[95] = 0x6B ^ 0x58;
        constantTable[96] = (0x1B ^ 0x16) << (" ".length() << " ".length());
        constantTable[97] = 0x50 ^ 0x65;
        constantTable[98] = (0x3E ^ 0x25) << " ".length();
        constantTable[99] = 0xAA ^ 0x9D;
        constantTable[100] = (0xBD ^ 0xBA) << "   ".length();
        constantTable[101] = 0xA6 ^ 0x9F;
    }

    /**
     * Resets the settings in memory to false and 0 without touching the stored record. It also
     * drops the table.
     */
    public static void clears() {
        checkedFirst = false;
        checkedSecond = false;
        checkedThird = false;
        modeEnabled = false;
        thresholdFirst = 0;
        thresholdSecond = 0;
        thresholdThird = 0;
        // Every method that reads constantTable, shouldBlock's return value included, needs the
        // table rebuilt first. cinitclone does that and also reloads any stored record over these
        // zeros.
        constantTable = null;
    }
}
