/*
 * Keeps a settings screen's state in static fields: an on/off mode, three per-kind option flags
 * and three whole-number percentage limits. These fields are persisted as one record through
 * RecordStorage. Class initialization fills a table of ints, sets default limits and loads any
 * saved record. Each constructed form shows the current statics; commandAction parses the edits,
 * writes them back, saves them and returns to MainScreen.instance. isWithinLimit then uses the
 * same statics to decide whether a Gauge's fill percentage is at or below the limit set for its
 * kind. Every label, record name and message is built at run time as a byte array indexed through
 * the constants table and passed to StringDecoder.decode.
 */
package app;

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

public class SettingsForm extends Form implements CommandListener {

    /**
     * Flag for kind 0 in isWithinLimit; stored second in the record, after enabled, and shown as
     * the first optionGroup entry.
     */
    static boolean firstOption;
    /**
     * Flag for kind 1 (constants[2]) in isWithinLimit; third boolean in the record.
     */
    static boolean secondOption;
    /**
     * Flag for kind 2 (constants[4]) in isWithinLimit; fourth boolean in the record.
     */
    static boolean thirdOption;
    /**
     * Master switch: while false, isWithinLimit returns false without looking at any flag or
     * limit. Written first in the record and shown as the modeGroup selection.
     */
    static boolean enabled;
    /**
     * Highest percentage, inclusive, that counts as within limit for kind 0. It is set by
     * cinitclone, overwritten by loadSettings and edited through firstField.
     */
    static int firstLimit;
    /**
     * Inclusive percentage limit for kind 1, handled the same way as firstLimit.
     */
    static int secondLimit;
    /**
     * Inclusive percentage limit for kind 2, handled the same way as firstLimit.
     */
    static int thirdLimit;

    /**
     * Kept as a field so that commandAction can tell save apart by identity; the second command is
     * not stored, so it takes the leave-without-saving path.
     */
    private Command saveCommand;

    /**
     * Multiple-choice group whose entries, by position, mirror firstOption, secondOption and
     * thirdOption.
     */
    private ChoiceGroup optionGroup;
    /**
     * Single-choice group; commandAction reads index 0 as enabled.
     */
    private ChoiceGroup modeGroup;

    /**
     * Numeric field for firstLimit; commandAction parses its text before anything is changed.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    /**
     * Table of ints that supplies every array length, index, byte value and several API arguments
     * in this class. initConstants fills it, and clears sets it to null, so it must be filled
     * before any member that reads it runs.
     */
    private static int[] constants;

    static {
        // Runs once, before any static member or constructor is used; the call to cinitclone that
        // follows must come after this one.
        Static.regClass(166);
        // Fills the statics at class load, so a form built later already shows the saved values.
        cinitclone();
    }

    /**
     * Sets up the statics in a fixed order. The table is built first because every later step
     * reads it. The three limits are reset to constants[0] next, and loadSettings overwrites them
     * last, so saved values win over the defaults. The method is public and can be called again
     * after clears to rebuild the table and reload the record. The booleans are not reset here;
     * they keep their current values unless a record is read.
     */
    public static void cinitclone() {
        initConstants();
        firstLimit = constants[0];
        secondLimit = constants[0];
        thirdLimit = constants[0];
        // If no record exists or reading fails early, the defaults set just above stay in place.
        loadSettings();
    }

    /**
     * Builds the form from the current statics and wires the commands to this instance. The Form
     * title is decoded from a byte array of table entries.
     */
    public SettingsForm() {
        super(StringDecoder.decode(new byte[]{
                (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6],
                (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
                (byte) constants[0], (byte) constants[22]}));

        // Label for modeGroup. Each position is filled from the table, and any position that is
        // not assigned keeps the default byte 0.
        byte[] modeLabelBuffer = new byte[constants[23]];
        modeLabelBuffer[constants[0]] = (byte) constants[0];
        modeLabelBuffer[constants[2]] = (byte) constants[24];
        modeLabelBuffer[constants[4]] = (byte) constants[0];
        modeLabelBuffer[constants[5]] = (byte) constants[25];
        modeLabelBuffer[constants[7]] = (byte) constants[0];
        modeLabelBuffer[constants[8]] = (byte) constants[26];
        modeLabelBuffer[constants[10]] = (byte) constants[0];
        modeLabelBuffer[constants[11]] = (byte) constants[27];
        modeLabelBuffer[constants[13]] = (byte) constants[0];
        modeLabelBuffer[constants[14]] = (byte) constants[12];
        modeLabelBuffer[constants[16]] = (byte) constants[0];
        modeLabelBuffer[constants[18]] = (byte) constants[28];
        modeLabelBuffer[constants[20]] = (byte) constants[0];
        modeLabelBuffer[constants[21]] = (byte) constants[29];
        modeLabelBuffer[constants[1]] = (byte) constants[0];
        modeLabelBuffer[constants[30]] = (byte) constants[31];
        // The buffer is complete only after every assignment above, so decoding has to happen here
        // and not earlier.
        String modeLabel = StringDecoder.decode(modeLabelBuffer);
        // constants[2] is " ".length(), that is 1, which is Choice.EXCLUSIVE, so only one mode can
        // be selected at a time.
        int modeType = constants[2];
        // Two entries, because constants[4] is " ".length() << " ".length(), that is 2. The
        // entries fill positions constants[0] and constants[2].
        String[] modeChoices = new String[constants[4]];
        int firstModeIndex = constants[0];
        byte[] firstModeBuffer = new byte[constants[10]];
        firstModeBuffer[constants[0]] = (byte) constants[0];
        firstModeBuffer[constants[2]] = (byte) constants[32];
        firstModeBuffer[constants[4]] = (byte) constants[17];
        firstModeBuffer[constants[5]] = (byte) constants[33];
        firstModeBuffer[constants[7]] = (byte) constants[0];
        firstModeBuffer[constants[8]] = (byte) constants[22];
        modeChoices[firstModeIndex] = StringDecoder.decode(firstModeBuffer);
        int secondModeIndex = constants[2];
        byte[] secondModeBuffer = new byte[constants[10]];
        secondModeBuffer[constants[0]] = (byte) constants[0];
        secondModeBuffer[constants[2]] = (byte) constants[34];
        secondModeBuffer[constants[4]] = (byte) constants[17];
        secondModeBuffer[constants[5]] = (byte) constants[35];
        secondModeBuffer[constants[7]] = (byte) constants[0];
        secondModeBuffer[constants[8]] = (byte) constants[22];
        modeChoices[secondModeIndex] = StringDecoder.decode(secondModeBuffer);
        // No images are given, so the group shows text only.
        ChoiceGroup modeGroup = new ChoiceGroup(modeLabel, modeType, modeChoices, null);
        this.modeGroup = modeGroup;
        append(modeGroup);

        // Label for optionGroup, built in the same way as the mode label.
        byte[] optionLabelBuffer = new byte[constants[36]];
        optionLabelBuffer[constants[0]] = (byte) constants[0];
        optionLabelBuffer[constants[2]] = (byte) constants[37];
        optionLabelBuffer[constants[4]] = (byte) constants[0];
        optionLabelBuffer[constants[5]] = (byte) constants[38];
        optionLabelBuffer[constants[7]] = (byte) constants[17];
        optionLabelBuffer[constants[8]] = (byte) constants[39];
        optionLabelBuffer[constants[10]] = (byte) constants[0];
        optionLabelBuffer[constants[11]] = (byte) constants[9];
        optionLabelBuffer[constants[13]] = (byte) constants[0];
        optionLabelBuffer[constants[14]] = (byte) constants[12];
        optionLabelBuffer[constants[16]] = (byte) constants[0];
        optionLabelBuffer[constants[18]] = (byte) constants[40];
        optionLabelBuffer[constants[20]] = (byte) constants[0];
        optionLabelBuffer[constants[21]] = (byte) constants[41];
        optionLabelBuffer[constants[1]] = (byte) constants[0];
        optionLabelBuffer[constants[30]] = (byte) constants[42];
        optionLabelBuffer[constants[23]] = (byte) constants[0];
        optionLabelBuffer[constants[15]] = (byte) constants[9];
        String optionLabel = StringDecoder.decode(optionLabelBuffer);
        // constants[4] is 2, which is Choice.MULTIPLE, so each of the three entries toggles on its
        // own.
        int optionType = constants[4];
        // Three entries, since constants[5] is "   ".length(). They sit at positions constants[0],
        // constants[2] and constants[4], the same indexes that commandAction reads with
        // isSelected.
        String[] optionChoices = new String[constants[5]];
        int firstOptionIndex = constants[0];
        byte[] firstOptionBuffer = new byte[constants[20]];
        firstOptionBuffer[constants[0]] = (byte) constants[0];
        firstOptionBuffer[constants[2]] = (byte) constants[34];
        firstOptionBuffer[constants[4]] = (byte) constants[0];
        firstOptionBuffer[constants[5]] = (byte) constants[27];
        firstOptionBuffer[constants[7]] = (byte) constants[2];
        firstOptionBuffer[constants[8]] = (byte) constants[43];
        firstOptionBuffer[constants[10]] = (byte) constants[17];
        firstOptionBuffer[constants[11]] = (byte) constants[44];
        firstOptionBuffer[constants[13]] = (byte) constants[0];
        firstOptionBuffer[constants[14]] = (byte) constants[31];
        firstOptionBuffer[constants[16]] = (byte) constants[0];
        firstOptionBuffer[constants[18]] = (byte) constants[45];
        optionChoices[firstOptionIndex] = StringDecoder.decode(firstOptionBuffer);
        int secondOptionIndex = constants[2];
        byte[] secondOptionBuffer = new byte[constants[23]];
        secondOptionBuffer[constants[0]] = (byte) constants[0];
        secondOptionBuffer[constants[2]] = (byte) constants[34];
        secondOptionBuffer[constants[4]] = (byte) constants[0];
        secondOptionBuffer[constants[5]] = (byte) constants[9];
        secondOptionBuffer[constants[7]] = (byte) constants[0];
        secondOptionBuffer[constants[8]] = (byte) constants[31];
        secondOptionBuffer[constants[10]] = (byte) constants[0];
        secondOptionBuffer[constants[11]] = (byte) constants[27];
        secondOptionBuffer[constants[13]] = (byte) constants[0];
        secondOptionBuffer[constants[14]] = (byte) constants[12];
        secondOptionBuffer[constants[16]] = (byte) constants[0];
        secondOptionBuffer[constants[18]] = (byte) constants[46];
        secondOptionBuffer[constants[20]] = (byte) constants[0];
        secondOptionBuffer[constants[21]] = (byte) constants[31];
        secondOptionBuffer[constants[1]] = (byte) constants[0];
        secondOptionBuffer[constants[30]] = (byte) constants[27];
        optionChoices[secondOptionIndex] = StringDecoder.decode(secondOptionBuffer);
        int thirdOptionIndex = constants[4];
        byte[] thirdOptionBuffer = new byte[constants[23]];
        thirdOptionBuffer[constants[0]] = (byte) constants[0];
        thirdOptionBuffer[constants[2]] = (byte) constants[34];
        thirdOptionBuffer[constants[4]] = (byte) constants[0];
        thirdOptionBuffer[constants[5]] = (byte) constants[27];
        thirdOptionBuffer[constants[7]] = (byte) constants[17];
        thirdOptionBuffer[constants[8]] = (byte) constants[47];
        thirdOptionBuffer[constants[10]] = (byte) constants[0];
        thirdOptionBuffer[constants[11]] = (byte) constants[12];
        thirdOptionBuffer[constants[13]] = (byte) constants[0];
        thirdOptionBuffer[constants[14]] = (byte) constants[48];
        thirdOptionBuffer[constants[16]] = (byte) constants[2];
        thirdOptionBuffer[constants[18]] = (byte) constants[49];
        thirdOptionBuffer[constants[20]] = (byte) constants[0];
        thirdOptionBuffer[constants[21]] = (byte) constants[31];
        thirdOptionBuffer[constants[1]] = (byte) constants[0];
        thirdOptionBuffer[constants[30]] = (byte) constants[27];
        optionChoices[thirdOptionIndex] = StringDecoder.decode(thirdOptionBuffer);
        ChoiceGroup optionGroup = new ChoiceGroup(optionLabel, optionType, optionChoices, null);
        this.optionGroup = optionGroup;
        append(optionGroup);

        // Label bytes for firstField, decoded when the TextField is created just below.
        byte[] limitBuffer = new byte[constants[12]];
        limitBuffer[constants[0]] = (byte) constants[0];
        limitBuffer[constants[2]] = (byte) constants[50];
        limitBuffer[constants[4]] = (byte) constants[0];
        limitBuffer[constants[5]] = (byte) constants[12];
        limitBuffer[constants[7]] = (byte) constants[0];
        limitBuffer[constants[8]] = (byte) constants[51];
        limitBuffer[constants[10]] = (byte) constants[0];
        limitBuffer[constants[11]] = (byte) constants[52];
        limitBuffer[constants[13]] = (byte) constants[0];
        limitBuffer[constants[14]] = (byte) constants[12];
        limitBuffer[constants[16]] = (byte) constants[0];
        limitBuffer[constants[18]] = (byte) constants[53];
        limitBuffer[constants[20]] = (byte) constants[0];
        limitBuffer[constants[21]] = (byte) constants[41];
        limitBuffer[constants[1]] = (byte) constants[0];
        limitBuffer[constants[30]] = (byte) constants[42];
        limitBuffer[constants[23]] = (byte) constants[0];
        limitBuffer[constants[15]] = (byte) constants[9];
        limitBuffer[constants[36]] = (byte) constants[0];
        limitBuffer[constants[54]] = (byte) constants[12];
        limitBuffer[constants[55]] = (byte) constants[0];
        limitBuffer[constants[56]] = (byte) constants[34];
        limitBuffer[constants[57]] = (byte) constants[0];
        limitBuffer[constants[58]] = (byte) constants[27];
        limitBuffer[constants[59]] = (byte) constants[2];
        limitBuffer[constants[60]] = (byte) constants[43];
        limitBuffer[constants[61]] = (byte) constants[17];
        limitBuffer[constants[62]] = (byte) constants[44];
        limitBuffer[constants[63]] = (byte) constants[0];
        limitBuffer[constants[64]] = (byte) constants[31];
        limitBuffer[constants[17]] = (byte) constants[0];
        limitBuffer[constants[65]] = (byte) constants[45];

        // The initial text is firstLimit as a decimal string. The last argument, constants[4] (2),
        // is TextField.NUMERIC, which still allows an empty field or a lone minus sign;
        // commandAction's parse rejects both. The maximum length comes from constants[14].
        this.firstField = new TextField(StringDecoder.decode(limitBuffer),
                String.valueOf(firstLimit), constants[14], constants[4]);
        append(this.firstField);

        // Label for secondField, built from a buffer of length constants[61].
        byte[] secondLimitBuffer = new byte[constants[61]];
        secondLimitBuffer[constants[0]] = (byte) constants[0];
        secondLimitBuffer[constants[2]] = (byte) constants[50];
        secondLimitBuffer[constants[4]] = (byte) constants[0];
        secondLimitBuffer[constants[5]] = (byte) constants[12];
        secondLimitBuffer[constants[7]] = (byte) constants[0];
        secondLimitBuffer[constants[8]] = (byte) constants[51];
        secondLimitBuffer[constants[10]] = (byte) constants[0];
        secondLimitBuffer[constants[11]] = (byte) constants[52];
        secondLimitBuffer[constants[13]] = (byte) constants[0];
        secondLimitBuffer[constants[14]] = (byte) constants[12];
        secondLimitBuffer[constants[16]] = (byte) constants[0];
        secondLimitBuffer[constants[18]] = (byte) constants[34];
        secondLimitBuffer[constants[20]] = (byte) constants[0];
        secondLimitBuffer[constants[21]] = (byte) constants[9];
        secondLimitBuffer[constants[1]] = (byte) constants[0];
        secondLimitBuffer[constants[30]] = (byte) constants[31];
        secondLimitBuffer[constants[23]] = (byte) constants[0];
        secondLimitBuffer[constants[15]] = (byte) constants[27];
        secondLimitBuffer[constants[36]] = (byte) constants[0];
        secondLimitBuffer[constants[54]] = (byte) constants[12];
        secondLimitBuffer[constants[55]] = (byte) constants[0];
        secondLimitBuffer[constants[56]] = (byte) constants[66];
        secondLimitBuffer[constants[57]] = (byte) constants[0];
        secondLimitBuffer[constants[58]] = (byte) constants[31];
        secondLimitBuffer[constants[59]] = (byte) constants[0];
        secondLimitBuffer[constants[60]] = (byte) constants[27];
        // Same constraints as firstField, with secondLimit as the initial text.
        this.secondField = new TextField(StringDecoder.decode(secondLimitBuffer),
                String.valueOf(secondLimit),
                constants[14], constants[4]);
        append(this.secondField);

        // Label for thirdField, built from a buffer the same length as secondField's.
        byte[] thirdLimitBuffer = new byte[constants[61]];
        thirdLimitBuffer[constants[0]] = (byte) constants[0];
        thirdLimitBuffer[constants[2]] = (byte) constants[50];
        thirdLimitBuffer[constants[4]] = (byte) constants[0];
        thirdLimitBuffer[constants[5]] = (byte) constants[12];
        thirdLimitBuffer[constants[7]] = (byte) constants[0];
        thirdLimitBuffer[constants[8]] = (byte) constants[51];
        thirdLimitBuffer[constants[10]] = (byte) constants[0];
        thirdLimitBuffer[constants[11]] = (byte) constants[52];
        thirdLimitBuffer[constants[13]] = (byte) constants[0];
        thirdLimitBuffer[constants[14]] = (byte) constants[12];
        thirdLimitBuffer[constants[16]] = (byte) constants[0];
        thirdLimitBuffer[constants[18]] = (byte) constants[34];
        thirdLimitBuffer[constants[20]] = (byte) constants[0];
        thirdLimitBuffer[constants[21]] = (byte) constants[27];
        thirdLimitBuffer[constants[1]] = (byte) constants[17];
        thirdLimitBuffer[constants[30]] = (byte) constants[47];
        thirdLimitBuffer[constants[23]] = (byte) constants[0];
        thirdLimitBuffer[constants[15]] = (byte) constants[12];
        thirdLimitBuffer[constants[36]] = (byte) constants[0];
        thirdLimitBuffer[constants[54]] = (byte) constants[37];
        thirdLimitBuffer[constants[55]] = (byte) constants[2];
        thirdLimitBuffer[constants[56]] = (byte) constants[49];
        thirdLimitBuffer[constants[57]] = (byte) constants[0];
        thirdLimitBuffer[constants[58]] = (byte) constants[31];
        thirdLimitBuffer[constants[59]] = (byte) constants[0];
        thirdLimitBuffer[constants[60]] = (byte) constants[27];
        // Same constraints as firstField, with thirdLimit as the initial text.
        this.thirdField = new TextField(StringDecoder.decode(thirdLimitBuffer),
                String.valueOf(thirdLimit)
                , constants[14], constants[4]);
        append(this.thirdField);

        // Label for the save command.
        byte[] saveCmdBuffer = new byte[constants[13]];
        saveCmdBuffer[constants[0]] = (byte) constants[0];
        saveCmdBuffer[constants[2]] = (byte) constants[67];
        saveCmdBuffer[constants[4]] = (byte) constants[0];
        saveCmdBuffer[constants[5]] = (byte) constants[46];
        saveCmdBuffer[constants[7]] = (byte) constants[0];
        saveCmdBuffer[constants[8]] = (byte) constants[68];
        saveCmdBuffer[constants[10]] = (byte) constants[0];
        saveCmdBuffer[constants[11]] = (byte) constants[69];
        // Type constants[7] is 1 << (1 << 1), that is 4, which is Command.OK.
        this.saveCommand = new Command(StringDecoder.decode(saveCmdBuffer), constants[7], constants[0]);
        addCommand(this.saveCommand);

        // Label for the second command. It is not kept in a field, so commandAction sends it
        // straight back to MainScreen without saving.
        byte[] backCmdBuffer = new byte[constants[20]];
        backCmdBuffer[constants[0]] = (byte) constants[0];
        backCmdBuffer[constants[2]] = (byte) constants[3];
        backCmdBuffer[constants[4]] = (byte) constants[0];
        backCmdBuffer[constants[5]] = (byte) constants[46];
        backCmdBuffer[constants[7]] = (byte) constants[0];
        backCmdBuffer[constants[8]] = (byte) constants[31];
        backCmdBuffer[constants[10]] = (byte) constants[0];
        backCmdBuffer[constants[11]] = (byte) constants[26];
        backCmdBuffer[constants[13]] = (byte) constants[0];
        backCmdBuffer[constants[14]] = (byte) constants[69];
        backCmdBuffer[constants[16]] = (byte) constants[0];
        backCmdBuffer[constants[18]] = (byte) constants[48];
        addCommand(new Command(StringDecoder.decode(backCmdBuffer), constants[11], constants[0]));

        // Both commands go to commandAction on this instance; without this call, pressing them
        // would do nothing.
        setCommandListener(this);

        // Shows enabled as the selected mode. When enabled is false, index constants[2] (1) is
        // selected, and commandAction reads that as not index 0. The second argument is
        // constants[2] != 0, which is true.
        modeGroup.setSelectedIndex(enabled ? constants[0] : constants[2], constants[2] != 0);

        // Each checkbox takes its flag from the static at the same index that commandAction later
        // reads, so a save round-trips each flag unchanged.
        optionGroup.setSelectedIndex(constants[0], firstOption);
        optionGroup.setSelectedIndex(constants[2], secondOption);
        optionGroup.setSelectedIndex(constants[4], thirdOption);
    }

    /**
     * Reads the saved record into the statics. It expects the layout that saveSettings writes:
     * four booleans (enabled, firstOption, secondOption, thirdOption) followed by three big-endian
     * ints (the three limits), 16 bytes in all.
     */
    static void loadSettings() {
        // Record name, built from exactly the same bytes as in saveSettings, so both methods
        // address the same record.
        byte[] optionsBuffer = new byte[constants[59]];
        optionsBuffer[constants[0]] = (byte) constants[0];
        optionsBuffer[constants[2]] = (byte) constants[52];
        optionsBuffer[constants[4]] = (byte) constants[0];
        optionsBuffer[constants[5]] = (byte) constants[27];
        optionsBuffer[constants[7]] = (byte) constants[0];
        optionsBuffer[constants[8]] = (byte) constants[38];
        optionsBuffer[constants[10]] = (byte) constants[0];
        optionsBuffer[constants[11]] = (byte) constants[31];
        optionsBuffer[constants[13]] = (byte) constants[0];
        optionsBuffer[constants[14]] = (byte) constants[45];
        optionsBuffer[constants[16]] = (byte) constants[0];
        optionsBuffer[constants[18]] = (byte) constants[24];
        optionsBuffer[constants[20]] = (byte) constants[0];
        optionsBuffer[constants[21]] = (byte) constants[9];
        optionsBuffer[constants[1]] = (byte) constants[0];
        optionsBuffer[constants[30]] = (byte) constants[26];
        optionsBuffer[constants[23]] = (byte) constants[0];
        optionsBuffer[constants[15]] = (byte) constants[27];
        optionsBuffer[constants[36]] = (byte) constants[0];
        optionsBuffer[constants[54]] = (byte) constants[70];
        optionsBuffer[constants[55]] = (byte) constants[0];
        optionsBuffer[constants[56]] = (byte) constants[69];
        optionsBuffer[constants[57]] = (byte) constants[0];
        optionsBuffer[constants[58]] = (byte) constants[31];
        // A null result is treated as no saved settings, and every static keeps its current value.
        byte[] optionsData = RecordStorage.load(StringDecoder.decode(optionsBuffer));
        // If the record is shorter than 16 bytes, a read throws EOFException and the empty catch
        // ends the load. Fields read before that point already hold their new values, and the rest
        // keep their old ones.
        if (optionsData != null) {
            ByteArrayInputStream opstream = new ByteArrayInputStream(optionsData);
            DataInputStream istream = new DataInputStream(opstream);
            try {
                // The read order must match the write order in saveSettings field by field;
                // swapping two lines would assign each value to the wrong setting.
                enabled = istream.readBoolean();
                firstOption = istream.readBoolean();
                secondOption = istream.readBoolean();
                thirdOption = istream.readBoolean();

                // Limits are read as they were stored; there is no range check, so a stored
                // negative or over-100 limit is kept as it is.
                SettingsForm.firstLimit = istream.readInt();
                secondLimit = istream.readInt();
                thirdLimit = istream.readInt();

                // Reached only after all seven reads succeed.
                istream.close();
                opstream.close();
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Serializes the statics into one record and shows a message on success. Any exception, during
     * writing, RecordStorage.save or MessageBox.show, is swallowed. The caller then cannot tell
     * that the save failed, and the in-memory statics keep their values either way.
     */
    public static void saveSettings() {
        // Declared as OutputStream, so the cast further down is needed to reach toByteArray.
        OutputStream opstream = new ByteArrayOutputStream();
        DataOutputStream ostream = new DataOutputStream(opstream);
        try {
            // One byte per boolean and four per int gives 16 bytes. Changing this order or adding
            // fields also requires matching changes in loadSettings.
            ostream.writeBoolean(enabled);
            ostream.writeBoolean(firstOption);
            ostream.writeBoolean(secondOption);
            ostream.writeBoolean(thirdOption);

            ostream.writeInt(SettingsForm.firstLimit);
            ostream.writeInt(secondLimit);
            ostream.writeInt(thirdLimit);

            // Same record name bytes as in loadSettings.
            byte[] optionsBuffer = new byte[constants[59]];
            optionsBuffer[constants[0]] = (byte) constants[0];
            optionsBuffer[constants[2]] = (byte) constants[52];
            optionsBuffer[constants[4]] = (byte) constants[0];
            optionsBuffer[constants[5]] = (byte) constants[27];
            optionsBuffer[constants[7]] = (byte) constants[0];
            optionsBuffer[constants[8]] = (byte) constants[38];
            optionsBuffer[constants[10]] = (byte) constants[0];
            optionsBuffer[constants[11]] = (byte) constants[31];
            optionsBuffer[constants[13]] = (byte) constants[0];
            optionsBuffer[constants[14]] = (byte) constants[45];
            optionsBuffer[constants[16]] = (byte) constants[0];
            optionsBuffer[constants[18]] = (byte) constants[24];
            optionsBuffer[constants[20]] = (byte) constants[0];
            optionsBuffer[constants[21]] = (byte) constants[9];
            optionsBuffer[constants[1]] = (byte) constants[0];
            optionsBuffer[constants[30]] = (byte) constants[26];
            optionsBuffer[constants[23]] = (byte) constants[0];
            optionsBuffer[constants[15]] = (byte) constants[27];
            optionsBuffer[constants[36]] = (byte) constants[0];
            optionsBuffer[constants[54]] = (byte) constants[70];
            optionsBuffer[constants[55]] = (byte) constants[0];
            optionsBuffer[constants[56]] = (byte) constants[69];
            optionsBuffer[constants[57]] = (byte) constants[0];
            optionsBuffer[constants[58]] = (byte) constants[31];
            // DataOutputStream passes each write straight to the ByteArrayOutputStream, so
            // toByteArray already holds all 16 bytes at this point.
            RecordStorage.save(StringDecoder.decode(optionsBuffer), ((ByteArrayOutputStream) opstream).toByteArray());

            // These flushes have no effect on the array that was just saved.
            ostream.flush();
            opstream.flush();

            // Confirmation message, shown only when every earlier step in the try has completed
            // without throwing.
            byte[] reportBuffer = new byte[constants[71]];
            reportBuffer[constants[0]] = (byte) constants[0];
            reportBuffer[constants[2]] = (byte) constants[37];
            reportBuffer[constants[4]] = (byte) constants[2];
            reportBuffer[constants[5]] = (byte) constants[43];
            reportBuffer[constants[7]] = (byte) constants[0];
            reportBuffer[constants[8]] = (byte) constants[41];
            reportBuffer[constants[10]] = (byte) constants[0];
            reportBuffer[constants[11]] = (byte) constants[12];
            reportBuffer[constants[13]] = (byte) constants[0];
            reportBuffer[constants[14]] = (byte) constants[26];
            reportBuffer[constants[16]] = (byte) constants[0];
            reportBuffer[constants[18]] = (byte) constants[6];
            reportBuffer[constants[20]] = (byte) constants[0];
            reportBuffer[constants[21]] = (byte) constants[9];
            reportBuffer[constants[1]] = (byte) constants[0];
            reportBuffer[constants[30]] = (byte) constants[12];
            reportBuffer[constants[23]] = (byte) constants[2];
            reportBuffer[constants[15]] = (byte) constants[15];
            reportBuffer[constants[36]] = (byte) constants[17];
            reportBuffer[constants[54]] = (byte) constants[19];
            reportBuffer[constants[55]] = (byte) constants[0];
            reportBuffer[constants[56]] = (byte) constants[22];
            reportBuffer[constants[57]] = (byte) constants[0];
            reportBuffer[constants[58]] = (byte) constants[12];
            reportBuffer[constants[59]] = (byte) constants[0];
            reportBuffer[constants[60]] = (byte) constants[22];
            reportBuffer[constants[61]] = (byte) constants[0];
            reportBuffer[constants[62]] = (byte) constants[27];
            reportBuffer[constants[63]] = (byte) constants[0];
            reportBuffer[constants[64]] = (byte) constants[6];
            reportBuffer[constants[17]] = (byte) constants[0];
            reportBuffer[constants[65]] = (byte) constants[31];
            reportBuffer[constants[12]] = (byte) constants[0];
            reportBuffer[constants[72]] = (byte) constants[27];
            reportBuffer[constants[73]] = (byte) constants[0];
            reportBuffer[constants[74]] = (byte) constants[12];
            reportBuffer[constants[75]] = (byte) constants[0];
            reportBuffer[constants[50]] = (byte) constants[26];
            reportBuffer[constants[76]] = (byte) constants[0];
            reportBuffer[constants[77]] = (byte) constants[78];
            reportBuffer[constants[79]] = (byte) constants[0];
            reportBuffer[constants[49]] = (byte) constants[31];
            reportBuffer[constants[80]] = (byte) constants[0];
            reportBuffer[constants[81]] = (byte) constants[45];
            MessageBox.show(StringDecoder.decode(reportBuffer));
        } catch (Exception exception) {
        }
    }

    /**
     * Every command leads back to MainScreen, except a save whose limits do not parse. Only
     * saveCommand copies the form into the statics and persists them first.
     */
    @Override
    public void commandAction(Command command, Displayable display) {
        if (command == this.saveCommand) {
            try {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric field,
                // before any option changes, so nothing is changed or saved and the form stays open.
                int newFirstLimit = Integer.parseInt(this.firstField.getString());
                int newSecondLimit = Integer.parseInt(this.secondField.getString());
                int newThirdLimit = Integer.parseInt(this.thirdField.getString());
                // constants[2] is 1, so (1 & 1) != 0 is true: index 0 sets enabled to true, and
                // any other index takes the constants[0] branch.
                enabled = this.modeGroup.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 :
                        (constants[0] & 1) != 0;
                firstOption = this.optionGroup.isSelected(constants[0]);
                secondOption = this.optionGroup.isSelected(constants[2]);
                thirdOption = this.optionGroup.isSelected(constants[4]);

                // These assignments happen only after all three fields have parsed, so the limits
                // are never half-updated.
                SettingsForm.firstLimit = newFirstLimit;
                secondLimit = newSecondLimit;
                thirdLimit = newThirdLimit;

                // saveSettings catches its own exceptions, so a failed write still reaches the
                // screen switch below, with the new values kept only in memory.
                saveSettings();
            } catch (Exception exception) {
                return;
            }
        }
        // Runs for every other command, and for save once the limits have parsed.
        Display.getDisplay(MainMidlet.instance)
                .setCurrent(MainScreen.instance);
    }

    /** Share of value in total as a whole percentage, rounded down. */
    public static int percentOf(int value, int total) {
        // Rejects a zero or negative total before dividing. With a nonzero total, a negative value
        // still passes this check.
        if (total <= 0) {
            // Message for the IllegalArgumentException thrown below. The message bytes are built
            // only on this failure path.
            byte[] messageBuffer = new byte[constants[82]];
            messageBuffer[constants[0]] = (byte) constants[0];
            messageBuffer[constants[2]] = (byte) constants[83];
            messageBuffer[constants[4]] = (byte) constants[0];
            messageBuffer[constants[5]] = (byte) constants[46];
            messageBuffer[constants[7]] = (byte) constants[0];
            messageBuffer[constants[8]] = (byte) constants[84];
            messageBuffer[constants[10]] = (byte) constants[0];
            messageBuffer[constants[11]] = (byte) constants[12];
            messageBuffer[constants[13]] = (byte) constants[0];
            messageBuffer[constants[14]] = (byte) constants[51];
            messageBuffer[constants[16]] = (byte) constants[0];
            messageBuffer[constants[18]] = (byte) constants[52];
            messageBuffer[constants[20]] = (byte) constants[0];
            messageBuffer[constants[21]] = (byte) constants[12];
            messageBuffer[constants[1]] = (byte) constants[0];
            messageBuffer[constants[30]] = (byte) constants[85];
            messageBuffer[constants[23]] = (byte) constants[0];
            messageBuffer[constants[15]] = (byte) constants[41];
            messageBuffer[constants[36]] = (byte) constants[0];
            messageBuffer[constants[54]] = (byte) constants[86];
            messageBuffer[constants[55]] = (byte) constants[0];
            messageBuffer[constants[56]] = (byte) constants[22];
            messageBuffer[constants[57]] = (byte) constants[0];
            messageBuffer[constants[58]] = (byte) constants[12];
            messageBuffer[constants[59]] = (byte) constants[0];
            messageBuffer[constants[60]] = (byte) constants[87];
            messageBuffer[constants[61]] = (byte) constants[0];
            messageBuffer[constants[62]] = (byte) constants[69];
            messageBuffer[constants[63]] = (byte) constants[0];
            messageBuffer[constants[64]] = (byte) constants[12];
            messageBuffer[constants[17]] = (byte) constants[0];
            messageBuffer[constants[65]] = (byte) constants[45];
            messageBuffer[constants[12]] = (byte) constants[0];
            messageBuffer[constants[72]] = (byte) constants[88];
            messageBuffer[constants[73]] = (byte) constants[0];
            messageBuffer[constants[74]] = (byte) constants[69];
            messageBuffer[constants[75]] = (byte) constants[0];
            messageBuffer[constants[50]] = (byte) constants[46];
            messageBuffer[constants[76]] = (byte) constants[0];
            messageBuffer[constants[77]] = (byte) constants[22];
            messageBuffer[constants[79]] = (byte) constants[0];
            messageBuffer[constants[49]] = (byte) constants[69];
            messageBuffer[constants[80]] = (byte) constants[0];
            messageBuffer[constants[81]] = (byte) constants[88];
            messageBuffer[constants[71]] = (byte) constants[0];
            messageBuffer[constants[89]] = (byte) constants[12];
            messageBuffer[constants[90]] = (byte) constants[0];
            messageBuffer[constants[91]] = (byte) constants[22];
            messageBuffer[constants[92]] = (byte) constants[0];
            messageBuffer[constants[93]] = (byte) constants[27];
            messageBuffer[constants[94]] = (byte) constants[0];
            messageBuffer[constants[95]] = (byte) constants[46];
            messageBuffer[constants[96]] = (byte) constants[0];
            messageBuffer[constants[97]] = (byte) constants[31];
            messageBuffer[constants[98]] = (byte) constants[0];
            messageBuffer[constants[99]] = (byte) constants[12];
            messageBuffer[constants[100]] = (byte) constants[0];
            messageBuffer[constants[101]] = (byte) constants[92];
            // In isWithinLimit this exception reaches the caller whenever a matching, enabled kind
            // has a maximum of 0 or less.
            throw new IllegalArgumentException(StringDecoder.decode(messageBuffer));
        }
        // Computes in double, so value * 100 cannot overflow an int. For example, 45 of 60 gives
        // 4500.0 / 60 = 75.0, so 75; 1 of 3 gives 33.3, so 33. Because floor rounds toward
        // negative infinity, -1 of 3 gives -33.3, so -34.
        return (int) Math.floor(value * 100.0D / total);
    }

    /**
     * Returns true when d's kind has its option turned on and d.current as a percentage of
     * d.maximum is at or below that kind's limit. For example, with kind 0, current 30, maximum
     * 200 and firstLimit 20, percentOf gives 15, 15 <= 20, and the result is true.
     */
    public static boolean isWithinLimit(Gauge d) {
        // Checked first, so a null gauge or a disabled mode returns false without touching the
        // constants table, which is null after clears.
        if ((d == null) || (!enabled)) {
            return false;
        }
        // The && operators short-circuit, so percentOf runs only when the kind matches and its
        // option is on; only then can a non-positive maximum throw. The limit is inclusive: a
        // percentage equal to the limit counts as within it.
        if ((d.kind == 0) && (firstOption) &&
                (percentOf(d.current, d.maximum) <= firstLimit)) {
            return constants[2] != 0;
        }
        // Kind 1, since constants[2] is " ".length(); uses secondOption and secondLimit.
        if ((d.kind == constants[2]) && (secondOption) &&
                (percentOf(d.current, d.maximum) <= secondLimit)) {
            return constants[2] != 0;
        }
        // Kind 2, since constants[4] is 1 << 1; uses thirdOption and thirdLimit.
        if ((d.kind == constants[4]) && (thirdOption) &&
                (percentOf(d.current, d.maximum) <= thirdLimit)) {
            return constants[2] != 0;
        }
        // Reached for any other kind, for a matching kind whose option is off, or for a percentage
        // above its limit.
        return constants[0] != 0;
    }

    /**
     * Builds the 102-entry table from fixed expressions; nothing else in the class writes to it.
     * The array is created fresh on each call, so calling cinitclone again after clears restores
     * every entry.
     */
    private static void initConstants() {
        // The size must cover the highest index read anywhere in the class, which is 101, used in
        // percentOf's message buffer.
        constants = new int[102];
        constants[0] = (0xc9 ^ 0x8e) & ~(0xc4 ^ 0x83);
        constants[1] = (0x81 ^ 0x86) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x35 ^ 0x76;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x69 ^ 0x49);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xd ^ 8;
        constants[9] = 0x3c ^ 0x55;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x9a ^ 0x9d;
        constants[12] = " ".length() << (0x9b ^ 0x9e);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xa4 ^ 0xad;
        constants[15] = 0x88 ^ 0x99;
        constants[16] = (0xa8 ^ 0xad) << " ".length();
        constants[17] = (0x8f ^ 0x80) << " ".length();
        constants[18] = 0x1c ^ 0x17;
        constants[19] = -(0xfb ^ 0xb2);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x11 ^ 0x1c;
        constants[22] = (0x42 ^ 0x5f) << (" ".length() << " ".length());
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0xe3 ^ 0xa8;
        constants[25] = -(3 ^ 0x10);
        constants[26] = 0xea ^ 0x89;
        constants[27] = (0x1b ^ 0x16) << "   ".length();
        constants[28] = 0x28 ^ 0x51;
        constants[29] = -(0x3c ^ 0x2a);
        constants[30] = 0x21 ^ 0x2e;
        constants[31] = (0x36 ^ 1) << " ".length();
        constants[32] = (0x4d ^ 0x6c) << " ".length();
        constants[33] = -(0x42 ^ 0x11);
        constants[34] = (0xa1 ^ 0xb4) << (" ".length() << " ".length());
        constants[35] = -(0xe4 ^ 0xb5);
        constants[36] = (0 ^ 9) << " ".length();
        constants[37] = (0x9e ^ 0x8d) << (" ".length() << " ".length());
        constants[38] = 0xe4 ^ 0x8b;
        constants[39] = -(0x36 ^ 0x69);
        constants[40] = 0xdd ^ 0xac;
        constants[41] = 0x2b ^ 0x5e;
        constants[42] = -(0x4f ^ 0x50);
        constants[43] = -(1 ^ 0x51);
        constants[44] = -(0x79 ^ 0x5a);
        constants[45] = 0xf6 ^ 0x91;
        constants[46] = 0xfb ^ 0x9a;
        constants[47] = -(0x30 ^ 0x29);
        constants[48] = (0xb1 ^ 0xaa) << (" ".length() << " ".length());
        constants[49] = 0xa ^ 0x23;
        constants[50] = 0x75 ^ 0x50;
        constants[51] = (0x99 ^ 0x90) << "   ".length();
        constants[52] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
        constants[53] = 0xca ^ 0x9b;
        constants[54] = 0x8f ^ 0x9c;
        constants[55] = (0xab ^ 0xae) << (" ".length() << " ".length());
        constants[56] = 0x63 ^ 0x76;
        constants[57] = (0xb8 ^ 0xb3) << " ".length();
        constants[58] = 0xd ^ 0x1a;
        constants[59] = "   ".length() << "   ".length();
        constants[60] = 0xa0 ^ 0xb9;
        constants[61] = (0x29 ^ 0x24) << " ".length();
        constants[62] = 0x55 ^ 0x4e;
        constants[63] = (0xa6 ^ 0xa1) << (" ".length() << " ".length());
        constants[64] = 0x5a ^ 0x47;
        constants[65] = 0x29 ^ 0x36;
        constants[66] = 0xe5 ^ 0xa4;
        constants[67] = 0x61 ^ 0x32;
        constants[68] = (0x71 ^ 0x4a) << " ".length();
        constants[69] = 0x11 ^ 0x74;
        constants[70] = 0x24 ^ 0x7d;
        constants[71] = (0x3a ^ 0x31) << (" ".length() << " ".length());
        constants[72] = 0x67 ^ 0x46;
        constants[73] = (0x95 ^ 0x84) << " ".length();
        constants[74] = 0x4e ^ 0x6d;
        constants[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
        constants[76] = (0x5f ^ 0x4c) << " ".length();
        constants[77] = 0x92 ^ 0xb5;
        constants[78] = -(0x63 ^ 0x6f);
        constants[79] = (8 ^ 0xd) << "   ".length();
        constants[80] = (0xd6 ^ 0xc3) << " ".length();
        constants[81] = 0x4a ^ 0x61;
        constants[82] = (0x5f ^ 0x42) << " ".length();
        constants[83] = 0xe8 ^ 0xa5;
        constants[84] = (0x97 ^ 0x98) << "   ".length();
        constants[85] = 0x21 ^ 0x4c;
        constants[86] = 0x55 ^ 0x26;
        constants[87] = (0xa0 ^ 0x91) << " ".length();
        constants[88] = (0x70 ^ 0x49) << " ".length();
        constants[89] = 0x91 ^ 0xbc;
        constants[90] = (0x2a ^ 0x3d) << " ".length();
        constants[91] = 0x61 ^ 0x4e;
        constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[93] = 0x36 ^ 7;
        constants[94] = (4 ^ 0x1d) << " ".length();
        constants[95] = 0x6b ^ 0x58;
        constants[96] = (0x1b ^ 0x16) << (" ".length() << " ".length());
        constants[97] = 0x50 ^ 0x65;
        constants[98] = (0x3e ^ 0x25) << " ".length();
        constants[99] = 0xaa ^ 0x9d;
        constants[100] = (0xbd ^ 0xba) << "   ".length();
        constants[101] = 0xa6 ^ 0x9f;
    }

    /**
     * Resets every setting to false or 0 and drops the table. Until initConstants runs again, any
     * code path that reads constants throws NullPointerException; this includes the constructor,
     * loadSettings, saveSettings, commandAction, a failing percentOf and an enabled isWithinLimit.
     * The reset is not saved, so the stored record is unchanged.
     */
    public static void clears() {
        firstOption = false;
        secondOption = false;
        thirdOption = false;
        enabled = false;
        firstLimit = 0;
        secondLimit = 0;
        thirdLimit = 0;
        // Calling cinitclone refills the table and reloads the saved record.
        constants = null;
    }
}
