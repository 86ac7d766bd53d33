/*
 * Holds one mode flag, three option flags and three integer limits in static fields, and shows a
 * form where the user edits and saves them. Loading the class fills the integer table, zeroes the
 * limits and reads any stored record. The form copies the statics into its controls when built;
 * its save command parses them back, assigns the statics and persists a 16-byte record. percent
 * and isWithinLimit then test a TrackedItem against those settings. initConstants must run before
 * anything that reads the table, and clears empties the table until cinitclone runs again.
 */
package app;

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
 * Form that edits the shared settings and is its own CommandListener, so commandAction receives
 * both commands it adds. The settings are static, so every instance and the static helpers read
 * and write the same values.
 */
public class ThresholdSettingsForm extends Form
    implements CommandListener {

    /**
     * Enables the kind-0 check in isWithinLimit, paired with limit0. It is byte 1 of the stored
     * record and option item 0 on the form.
     */
    static boolean optionA;
    /**
     * Enables the kind-1 check in isWithinLimit, paired with limit1. It is byte 2 of the stored
     * record and option item 1 on the form.
     */
    static boolean optionB;
    /**
     * Enables the kind-2 check in isWithinLimit, paired with limit2. It is byte 3 of the stored
     * record and option item 2 on the form.
     */
    static boolean optionC;
    /**
     * Master switch for isWithinLimit, which returns false for every item while this is false.
     * Stored as byte 0; the form shows true as mode index 0 and false as index 1.
     */
    static boolean alternateMode;
    /**
     * Inclusive percentage ceiling for kind-0 items. It is reset to 0 at class init before the
     * stored record is read, and is stored as the int at offsets 4 to 7.
     */
    static int limit0;
    /**
     * Inclusive percentage ceiling for kind-1 items, stored as the int at offsets 8 to 11.
     */
    static int limit1;
    /**
     * Inclusive percentage ceiling for kind-2 items, stored as the int at offsets 12 to 15.
     */
    static int limit2;
    /**
     * Kept so commandAction can tell save apart by reference; the other command is not kept, so
     * anything that is not this reference counts as leaving.
     */
    private Command saveCommand;
    /**
     * Multiple-choice group whose item indices 0, 1 and 2 map to optionA, optionB and optionC in
     * both the constructor and commandAction.
     */
    private ChoiceGroup optionGroup;
    /**
     * Exclusive two-item group standing for alternateMode.
     */
    private ChoiceGroup modeGroup;
    private TextField limit0Field;
    private TextField limit1Field;
    private TextField limit2Field;
    /**
     * Integer table from initConstants. Every index, array size, label byte and several API
     * arguments in this class come from it, so it must be filled before the constructor or any
     * static method that reads it runs; clears sets it to null.
     */
    private static int[] constants;

    static {
        // Runs once at class load: after the Static.regClass call, cinitclone fills the table and
        // loads settings, so any form built later already shows the stored values.
        Static.regClass(166);
        cinitclone();
    }

    /**
     * initConstants must come first, because the limit resets and loadSettings all index the
     * table. The limits are set to 0 before loading, so without a record they read 0. The four
     * flags are not reset here and keep their current values when no record exists. Calling this
     * after clears rebuilds the table and reloads storage.
     */
    public static void cinitclone() {
        initConstants();
        limit0 = constants[0];
        limit1 = constants[0];
        limit2 = constants[0];
        loadSettings();
    }

    /**
     * Fills a byte array from table entries and passes it to TextCodec.decode. It is static so the
     * constructor can call it inside super(...), before the instance exists.
     */
    private static String formTitle() {
        byte[] titleBytes = new byte[constants[1]];
        titleBytes[constants[0]] = (byte)constants[0];
        titleBytes[constants[2]] = (byte)constants[3];
        titleBytes[constants[4]] = (byte)constants[0];
        titleBytes[constants[5]] = (byte)constants[6];
        titleBytes[constants[7]] = (byte)constants[0];
        titleBytes[constants[8]] = (byte)constants[9];
        titleBytes[constants[10]] = (byte)constants[0];
        titleBytes[constants[11]] = (byte)constants[12];
        titleBytes[constants[13]] = (byte)constants[2];
        titleBytes[constants[14]] = (byte)constants[15];
        titleBytes[constants[16]] = (byte)constants[17];
        titleBytes[constants[18]] = (byte)constants[19];
        titleBytes[constants[20]] = (byte)constants[0];
        titleBytes[constants[21]] = (byte)constants[22];
        return TextCodec.decode(titleBytes);
    }

    /**
     * Builds the screen in a fixed order: mode group, option group, three limit fields, save and
     * leave commands. The controls are set from the statics at the end, so the form opens on the
     * current settings; edits change only the controls until save runs.
     */
    public ThresholdSettingsForm() {
        super(formTitle());
        // Like every label in this class, the mode label's bytes come from the table and go
        // through TextCodec.decode.
        byte[] modeLabelBytes = new byte[constants[23]];
        modeLabelBytes[constants[0]] = (byte)constants[0];
        modeLabelBytes[constants[2]] = (byte)constants[24];
        modeLabelBytes[constants[4]] = (byte)constants[0];
        modeLabelBytes[constants[5]] = (byte)constants[25];
        modeLabelBytes[constants[7]] = (byte)constants[0];
        modeLabelBytes[constants[8]] = (byte)constants[26];
        modeLabelBytes[constants[10]] = (byte)constants[0];
        modeLabelBytes[constants[11]] = (byte)constants[27];
        modeLabelBytes[constants[13]] = (byte)constants[0];
        modeLabelBytes[constants[14]] = (byte)constants[12];
        modeLabelBytes[constants[16]] = (byte)constants[0];
        modeLabelBytes[constants[18]] = (byte)constants[28];
        modeLabelBytes[constants[20]] = (byte)constants[0];
        modeLabelBytes[constants[21]] = (byte)constants[29];
        modeLabelBytes[constants[1]] = (byte)constants[0];
        modeLabelBytes[constants[30]] = (byte)constants[31];
        String modeLabel = TextCodec.decode(modeLabelBytes);
        // constants[2] is 1, which is Choice.EXCLUSIVE, so exactly one mode is selected at a time.
        int modeChoiceType = constants[2];
        // Two mode items, since constants[4] is 2, at indices 0 and 1.
        String[] modeItems = new String[constants[4]];
        int firstIndex = constants[0];
        byte[] firstModeBytes = new byte[constants[10]];
        firstModeBytes[constants[0]] = (byte)constants[0];
        firstModeBytes[constants[2]] = (byte)constants[32];
        firstModeBytes[constants[4]] = (byte)constants[17];
        firstModeBytes[constants[5]] = (byte)constants[33];
        firstModeBytes[constants[7]] = (byte)constants[0];
        firstModeBytes[constants[8]] = (byte)constants[22];
        modeItems[firstIndex] = TextCodec.decode(firstModeBytes);
        int secondIndex = constants[2];
        byte[] secondModeBytes = new byte[constants[10]];
        secondModeBytes[constants[0]] = (byte)constants[0];
        secondModeBytes[constants[2]] = (byte)constants[34];
        secondModeBytes[constants[4]] = (byte)constants[17];
        secondModeBytes[constants[5]] = (byte)constants[35];
        secondModeBytes[constants[7]] = (byte)constants[0];
        secondModeBytes[constants[8]] = (byte)constants[22];
        modeItems[secondIndex] = TextCodec.decode(secondModeBytes);
        // The null image array gives text-only items.
        this.modeGroup = new ChoiceGroup(modeLabel, modeChoiceType, modeItems, null);
        this.append(this.modeGroup);
        byte[] optionLabelBytes = new byte[constants[36]];
        optionLabelBytes[constants[0]] = (byte)constants[0];
        optionLabelBytes[constants[2]] = (byte)constants[37];
        optionLabelBytes[constants[4]] = (byte)constants[0];
        optionLabelBytes[constants[5]] = (byte)constants[38];
        optionLabelBytes[constants[7]] = (byte)constants[17];
        optionLabelBytes[constants[8]] = (byte)constants[39];
        optionLabelBytes[constants[10]] = (byte)constants[0];
        optionLabelBytes[constants[11]] = (byte)constants[9];
        optionLabelBytes[constants[13]] = (byte)constants[0];
        optionLabelBytes[constants[14]] = (byte)constants[12];
        optionLabelBytes[constants[16]] = (byte)constants[0];
        optionLabelBytes[constants[18]] = (byte)constants[40];
        optionLabelBytes[constants[20]] = (byte)constants[0];
        optionLabelBytes[constants[21]] = (byte)constants[41];
        optionLabelBytes[constants[1]] = (byte)constants[0];
        optionLabelBytes[constants[30]] = (byte)constants[42];
        optionLabelBytes[constants[23]] = (byte)constants[0];
        optionLabelBytes[constants[15]] = (byte)constants[9];
        String optionLabel = TextCodec.decode(optionLabelBytes);
        // constants[4] is 2, Choice.MULTIPLE, so the three options toggle independently.
        // constants[5] is 3, the number of items.
        int optionChoiceType = constants[4];
        String[] optionItems = new String[constants[5]];
        int optionIndex0 = constants[0];
        byte[] option0Bytes = new byte[constants[20]];
        option0Bytes[constants[0]] = (byte)constants[0];
        option0Bytes[constants[2]] = (byte)constants[34];
        option0Bytes[constants[4]] = (byte)constants[0];
        option0Bytes[constants[5]] = (byte)constants[27];
        option0Bytes[constants[7]] = (byte)constants[2];
        option0Bytes[constants[8]] = (byte)constants[43];
        option0Bytes[constants[10]] = (byte)constants[17];
        option0Bytes[constants[11]] = (byte)constants[44];
        option0Bytes[constants[13]] = (byte)constants[0];
        option0Bytes[constants[14]] = (byte)constants[31];
        option0Bytes[constants[16]] = (byte)constants[0];
        option0Bytes[constants[18]] = (byte)constants[45];
        optionItems[optionIndex0] = TextCodec.decode(option0Bytes);
        int optionIndex1 = constants[2];
        byte[] option1Bytes = new byte[constants[23]];
        option1Bytes[constants[0]] = (byte)constants[0];
        option1Bytes[constants[2]] = (byte)constants[34];
        option1Bytes[constants[4]] = (byte)constants[0];
        option1Bytes[constants[5]] = (byte)constants[9];
        option1Bytes[constants[7]] = (byte)constants[0];
        option1Bytes[constants[8]] = (byte)constants[31];
        option1Bytes[constants[10]] = (byte)constants[0];
        option1Bytes[constants[11]] = (byte)constants[27];
        option1Bytes[constants[13]] = (byte)constants[0];
        option1Bytes[constants[14]] = (byte)constants[12];
        option1Bytes[constants[16]] = (byte)constants[0];
        option1Bytes[constants[18]] = (byte)constants[46];
        option1Bytes[constants[20]] = (byte)constants[0];
        option1Bytes[constants[21]] = (byte)constants[31];
        option1Bytes[constants[1]] = (byte)constants[0];
        option1Bytes[constants[30]] = (byte)constants[27];
        optionItems[optionIndex1] = TextCodec.decode(option1Bytes);
        int optionIndex2 = constants[4];
        byte[] option2Bytes = new byte[constants[23]];
        option2Bytes[constants[0]] = (byte)constants[0];
        option2Bytes[constants[2]] = (byte)constants[34];
        option2Bytes[constants[4]] = (byte)constants[0];
        option2Bytes[constants[5]] = (byte)constants[27];
        option2Bytes[constants[7]] = (byte)constants[17];
        option2Bytes[constants[8]] = (byte)constants[47];
        option2Bytes[constants[10]] = (byte)constants[0];
        option2Bytes[constants[11]] = (byte)constants[12];
        option2Bytes[constants[13]] = (byte)constants[0];
        option2Bytes[constants[14]] = (byte)constants[48];
        option2Bytes[constants[16]] = (byte)constants[2];
        option2Bytes[constants[18]] = (byte)constants[49];
        option2Bytes[constants[20]] = (byte)constants[0];
        option2Bytes[constants[21]] = (byte)constants[31];
        option2Bytes[constants[1]] = (byte)constants[0];
        option2Bytes[constants[30]] = (byte)constants[27];
        optionItems[optionIndex2] = TextCodec.decode(option2Bytes);
        // The three option strings fill indices 0 to 2 in the order that optionA to optionC are
        // read back.
        this.optionGroup = new ChoiceGroup(optionLabel, optionChoiceType, optionItems, null);
        this.append(this.optionGroup);
        byte[] limit0LabelBytes = new byte[constants[12]];
        limit0LabelBytes[constants[0]] = (byte)constants[0];
        limit0LabelBytes[constants[2]] = (byte)constants[50];
        limit0LabelBytes[constants[4]] = (byte)constants[0];
        limit0LabelBytes[constants[5]] = (byte)constants[12];
        limit0LabelBytes[constants[7]] = (byte)constants[0];
        limit0LabelBytes[constants[8]] = (byte)constants[51];
        limit0LabelBytes[constants[10]] = (byte)constants[0];
        limit0LabelBytes[constants[11]] = (byte)constants[52];
        limit0LabelBytes[constants[13]] = (byte)constants[0];
        limit0LabelBytes[constants[14]] = (byte)constants[12];
        limit0LabelBytes[constants[16]] = (byte)constants[0];
        limit0LabelBytes[constants[18]] = (byte)constants[53];
        limit0LabelBytes[constants[20]] = (byte)constants[0];
        limit0LabelBytes[constants[21]] = (byte)constants[41];
        limit0LabelBytes[constants[1]] = (byte)constants[0];
        limit0LabelBytes[constants[30]] = (byte)constants[42];
        limit0LabelBytes[constants[23]] = (byte)constants[0];
        limit0LabelBytes[constants[15]] = (byte)constants[9];
        limit0LabelBytes[constants[36]] = (byte)constants[0];
        limit0LabelBytes[constants[54]] = (byte)constants[12];
        limit0LabelBytes[constants[55]] = (byte)constants[0];
        limit0LabelBytes[constants[56]] = (byte)constants[34];
        limit0LabelBytes[constants[57]] = (byte)constants[0];
        limit0LabelBytes[constants[58]] = (byte)constants[27];
        limit0LabelBytes[constants[59]] = (byte)constants[2];
        limit0LabelBytes[constants[60]] = (byte)constants[43];
        limit0LabelBytes[constants[61]] = (byte)constants[17];
        limit0LabelBytes[constants[62]] = (byte)constants[44];
        limit0LabelBytes[constants[63]] = (byte)constants[0];
        limit0LabelBytes[constants[64]] = (byte)constants[31];
        limit0LabelBytes[constants[17]] = (byte)constants[0];
        limit0LabelBytes[constants[65]] = (byte)constants[45];
        // The field starts with the current limit as text, for example 40 shows as "40".
        // constants[14] is 9, the maximum length, and constants[4] is 2, TextField.NUMERIC, which
        // allows only digits and a leading minus sign. Nine characters hold at most 999999999,
        // below Integer.MAX_VALUE, so parsing cannot overflow, though an empty field still fails
        // to parse.
        TextField field0 = new TextField(TextCodec.decode(limit0LabelBytes), String.valueOf(limit0), constants[14], constants[4]);
        this.limit0Field = field0;
        this.append(this.limit0Field);
        byte[] limit1LabelBytes = new byte[constants[61]];
        limit1LabelBytes[constants[0]] = (byte)constants[0];
        limit1LabelBytes[constants[2]] = (byte)constants[50];
        limit1LabelBytes[constants[4]] = (byte)constants[0];
        limit1LabelBytes[constants[5]] = (byte)constants[12];
        limit1LabelBytes[constants[7]] = (byte)constants[0];
        limit1LabelBytes[constants[8]] = (byte)constants[51];
        limit1LabelBytes[constants[10]] = (byte)constants[0];
        limit1LabelBytes[constants[11]] = (byte)constants[52];
        limit1LabelBytes[constants[13]] = (byte)constants[0];
        limit1LabelBytes[constants[14]] = (byte)constants[12];
        limit1LabelBytes[constants[16]] = (byte)constants[0];
        limit1LabelBytes[constants[18]] = (byte)constants[34];
        limit1LabelBytes[constants[20]] = (byte)constants[0];
        limit1LabelBytes[constants[21]] = (byte)constants[9];
        limit1LabelBytes[constants[1]] = (byte)constants[0];
        limit1LabelBytes[constants[30]] = (byte)constants[31];
        limit1LabelBytes[constants[23]] = (byte)constants[0];
        limit1LabelBytes[constants[15]] = (byte)constants[27];
        limit1LabelBytes[constants[36]] = (byte)constants[0];
        limit1LabelBytes[constants[54]] = (byte)constants[12];
        limit1LabelBytes[constants[55]] = (byte)constants[0];
        limit1LabelBytes[constants[56]] = (byte)constants[66];
        limit1LabelBytes[constants[57]] = (byte)constants[0];
        limit1LabelBytes[constants[58]] = (byte)constants[31];
        limit1LabelBytes[constants[59]] = (byte)constants[0];
        limit1LabelBytes[constants[60]] = (byte)constants[27];
        // Same length and numeric constraint as the first field, filled from limit1.
        TextField field1 = new TextField(TextCodec.decode(limit1LabelBytes), String.valueOf(limit1), constants[14], constants[4]);
        this.limit1Field = field1;
        this.append(this.limit1Field);
        byte[] limit2LabelBytes = new byte[constants[61]];
        limit2LabelBytes[constants[0]] = (byte)constants[0];
        limit2LabelBytes[constants[2]] = (byte)constants[50];
        limit2LabelBytes[constants[4]] = (byte)constants[0];
        limit2LabelBytes[constants[5]] = (byte)constants[12];
        limit2LabelBytes[constants[7]] = (byte)constants[0];
        limit2LabelBytes[constants[8]] = (byte)constants[51];
        limit2LabelBytes[constants[10]] = (byte)constants[0];
        limit2LabelBytes[constants[11]] = (byte)constants[52];
        limit2LabelBytes[constants[13]] = (byte)constants[0];
        limit2LabelBytes[constants[14]] = (byte)constants[12];
        limit2LabelBytes[constants[16]] = (byte)constants[0];
        limit2LabelBytes[constants[18]] = (byte)constants[34];
        limit2LabelBytes[constants[20]] = (byte)constants[0];
        limit2LabelBytes[constants[21]] = (byte)constants[27];
        limit2LabelBytes[constants[1]] = (byte)constants[17];
        limit2LabelBytes[constants[30]] = (byte)constants[47];
        limit2LabelBytes[constants[23]] = (byte)constants[0];
        limit2LabelBytes[constants[15]] = (byte)constants[12];
        limit2LabelBytes[constants[36]] = (byte)constants[0];
        limit2LabelBytes[constants[54]] = (byte)constants[37];
        limit2LabelBytes[constants[55]] = (byte)constants[2];
        limit2LabelBytes[constants[56]] = (byte)constants[49];
        limit2LabelBytes[constants[57]] = (byte)constants[0];
        limit2LabelBytes[constants[58]] = (byte)constants[31];
        limit2LabelBytes[constants[59]] = (byte)constants[0];
        limit2LabelBytes[constants[60]] = (byte)constants[27];
        // Same length and numeric constraint as the first field, filled from limit2.
        TextField field2 = new TextField(TextCodec.decode(limit2LabelBytes), String.valueOf(limit2), constants[14], constants[4]);
        this.limit2Field = field2;
        this.append(this.limit2Field);
        byte[] saveLabelBytes = new byte[constants[13]];
        saveLabelBytes[constants[0]] = (byte)constants[0];
        saveLabelBytes[constants[2]] = (byte)constants[67];
        saveLabelBytes[constants[4]] = (byte)constants[0];
        saveLabelBytes[constants[5]] = (byte)constants[46];
        saveLabelBytes[constants[7]] = (byte)constants[0];
        saveLabelBytes[constants[8]] = (byte)constants[68];
        saveLabelBytes[constants[10]] = (byte)constants[0];
        saveLabelBytes[constants[11]] = (byte)constants[69];
        // constants[7] is 4, Command.OK, and constants[0] is 0, the priority.
        this.saveCommand = new Command(TextCodec.decode(saveLabelBytes), constants[7], constants[0]);
        this.addCommand(this.saveCommand);
        byte[] closeLabelBytes = new byte[constants[20]];
        closeLabelBytes[constants[0]] = (byte)constants[0];
        closeLabelBytes[constants[2]] = (byte)constants[3];
        closeLabelBytes[constants[4]] = (byte)constants[0];
        closeLabelBytes[constants[5]] = (byte)constants[46];
        closeLabelBytes[constants[7]] = (byte)constants[0];
        closeLabelBytes[constants[8]] = (byte)constants[31];
        closeLabelBytes[constants[10]] = (byte)constants[0];
        closeLabelBytes[constants[11]] = (byte)constants[26];
        closeLabelBytes[constants[13]] = (byte)constants[0];
        closeLabelBytes[constants[14]] = (byte)constants[69];
        closeLabelBytes[constants[16]] = (byte)constants[0];
        closeLabelBytes[constants[18]] = (byte)constants[48];
        // constants[11] is 7, Command.EXIT, with priority 0. In commandAction this command skips
        // the save branch and only returns to the main screen.
        this.addCommand(new Command(TextCodec.decode(closeLabelBytes), constants[11], constants[0]));
        // Without this registration neither command would reach commandAction.
        this.setCommandListener(this);
        ChoiceGroup group = this.modeGroup;
        int selectedIndex;
        // The mapping is true to index 0 and false to index 1. commandAction maps index 0 back to
        // true, so both places must change together.
        if (alternateMode) {
            selectedIndex = constants[0];
        } else {
            selectedIndex = constants[2];
        }

        // The flag is true because constants[2] is 1. On an exclusive group this selects the given
        // index and clears the other.
        group.setSelectedIndex(selectedIndex, constants[2] != 0);
        // Option indices 0, 1 and 2 take optionA, optionB and optionC, the same indices
        // commandAction reads.
        this.optionGroup.setSelectedIndex(constants[0], optionA);
        this.optionGroup.setSelectedIndex(constants[2], optionB);
        this.optionGroup.setSelectedIndex(constants[4], optionC);
    }

    /**
     * Reads the record stored under the key built below and copies it into the statics. A null
     * result leaves everything unchanged. The read order matches saveSettings: four booleans then
     * three ints, 16 bytes. A short record makes DataInputStream throw; fields read before that
     * keep their new values. For example, a 6-byte record updates the four flags and leaves all
     * three limits as they were.
     */
    static void loadSettings() {
        // Storage key. saveSettings builds the same bytes, and the two must stay identical or
        // loading reads a different record from the one saved.
        byte[] keyBytes = new byte[constants[59]];
        keyBytes[constants[0]] = (byte)constants[0];
        keyBytes[constants[2]] = (byte)constants[52];
        keyBytes[constants[4]] = (byte)constants[0];
        keyBytes[constants[5]] = (byte)constants[27];
        keyBytes[constants[7]] = (byte)constants[0];
        keyBytes[constants[8]] = (byte)constants[38];
        keyBytes[constants[10]] = (byte)constants[0];
        keyBytes[constants[11]] = (byte)constants[31];
        keyBytes[constants[13]] = (byte)constants[0];
        keyBytes[constants[14]] = (byte)constants[45];
        keyBytes[constants[16]] = (byte)constants[0];
        keyBytes[constants[18]] = (byte)constants[24];
        keyBytes[constants[20]] = (byte)constants[0];
        keyBytes[constants[21]] = (byte)constants[9];
        keyBytes[constants[1]] = (byte)constants[0];
        keyBytes[constants[30]] = (byte)constants[26];
        keyBytes[constants[23]] = (byte)constants[0];
        keyBytes[constants[15]] = (byte)constants[27];
        keyBytes[constants[36]] = (byte)constants[0];
        keyBytes[constants[54]] = (byte)constants[70];
        keyBytes[constants[55]] = (byte)constants[0];
        keyBytes[constants[56]] = (byte)constants[69];
        keyBytes[constants[57]] = (byte)constants[0];
        keyBytes[constants[58]] = (byte)constants[31];
        // The key is decoded the same way as the labels before the lookup.
        byte[] data = RecordStorage.load(TextCodec.decode(keyBytes));
        if (data != null) {
            ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteInput);

            try {
                // Layout: byte 0 is alternateMode, bytes 1 to 3 are the options, then limit0,
                // limit1 and limit2 as 4-byte big-endian ints at offsets 4, 8 and 12.
                alternateMode = input.readBoolean();
                optionA = input.readBoolean();
                optionB = input.readBoolean();
                optionC = input.readBoolean();
                limit0 = input.readInt();
                limit1 = input.readInt();
                limit2 = input.readInt();
                input.close();
                byteInput.close();
            } catch (Exception e) {
                ;
            }
        }

    }

    /**
     * Serializes the seven statics into the 16-byte layout loadSettings reads, stores it under the
     * shared key, then shows a notice through Notifier. Values are written as they are, with no
     * range checks; commandAction assigns them just before calling this.
     */
    public static void saveSettings() {
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream(byteOutput);

        try {
            // The write order defines the record layout and must match the reads in loadSettings
            // field for field.
            output.writeBoolean(alternateMode);
            output.writeBoolean(optionA);
            output.writeBoolean(optionB);
            output.writeBoolean(optionC);
            output.writeInt(limit0);
            output.writeInt(limit1);
            output.writeInt(limit2);
            // Same key bytes as in loadSettings.
            byte[] keyBytes = new byte[constants[59]];
            keyBytes[constants[0]] = (byte)constants[0];
            keyBytes[constants[2]] = (byte)constants[52];
            keyBytes[constants[4]] = (byte)constants[0];
            keyBytes[constants[5]] = (byte)constants[27];
            keyBytes[constants[7]] = (byte)constants[0];
            keyBytes[constants[8]] = (byte)constants[38];
            keyBytes[constants[10]] = (byte)constants[0];
            keyBytes[constants[11]] = (byte)constants[31];
            keyBytes[constants[13]] = (byte)constants[0];
            keyBytes[constants[14]] = (byte)constants[45];
            keyBytes[constants[16]] = (byte)constants[0];
            keyBytes[constants[18]] = (byte)constants[24];
            keyBytes[constants[20]] = (byte)constants[0];
            keyBytes[constants[21]] = (byte)constants[9];
            keyBytes[constants[1]] = (byte)constants[0];
            keyBytes[constants[30]] = (byte)constants[26];
            keyBytes[constants[23]] = (byte)constants[0];
            keyBytes[constants[15]] = (byte)constants[27];
            keyBytes[constants[36]] = (byte)constants[0];
            keyBytes[constants[54]] = (byte)constants[70];
            keyBytes[constants[55]] = (byte)constants[0];
            keyBytes[constants[56]] = (byte)constants[69];
            keyBytes[constants[57]] = (byte)constants[0];
            keyBytes[constants[58]] = (byte)constants[31];
            // The stored bytes are exactly the seven fields above. For example, mode true, options
            // true, false, true and limits 10, 20, 30 give 1, 1, 0, 1, then 0,0,0,10, 0,0,0,20 and
            // 0,0,0,30.
            RecordStorage.save(TextCodec.decode(keyBytes), byteOutput.toByteArray());
            output.flush();
            byteOutput.flush();
            // The notice is built only after the store call returns, so any exception above skips
            // it.
            byte[] messageBytes = new byte[constants[71]];
            messageBytes[constants[0]] = (byte)constants[0];
            messageBytes[constants[2]] = (byte)constants[37];
            messageBytes[constants[4]] = (byte)constants[2];
            messageBytes[constants[5]] = (byte)constants[43];
            messageBytes[constants[7]] = (byte)constants[0];
            messageBytes[constants[8]] = (byte)constants[41];
            messageBytes[constants[10]] = (byte)constants[0];
            messageBytes[constants[11]] = (byte)constants[12];
            messageBytes[constants[13]] = (byte)constants[0];
            messageBytes[constants[14]] = (byte)constants[26];
            messageBytes[constants[16]] = (byte)constants[0];
            messageBytes[constants[18]] = (byte)constants[6];
            messageBytes[constants[20]] = (byte)constants[0];
            messageBytes[constants[21]] = (byte)constants[9];
            messageBytes[constants[1]] = (byte)constants[0];
            messageBytes[constants[30]] = (byte)constants[12];
            messageBytes[constants[23]] = (byte)constants[2];
            messageBytes[constants[15]] = (byte)constants[15];
            messageBytes[constants[36]] = (byte)constants[17];
            messageBytes[constants[54]] = (byte)constants[19];
            messageBytes[constants[55]] = (byte)constants[0];
            messageBytes[constants[56]] = (byte)constants[22];
            messageBytes[constants[57]] = (byte)constants[0];
            messageBytes[constants[58]] = (byte)constants[12];
            messageBytes[constants[59]] = (byte)constants[0];
            messageBytes[constants[60]] = (byte)constants[22];
            messageBytes[constants[61]] = (byte)constants[0];
            messageBytes[constants[62]] = (byte)constants[27];
            messageBytes[constants[63]] = (byte)constants[0];
            messageBytes[constants[64]] = (byte)constants[6];
            messageBytes[constants[17]] = (byte)constants[0];
            messageBytes[constants[65]] = (byte)constants[31];
            messageBytes[constants[12]] = (byte)constants[0];
            messageBytes[constants[72]] = (byte)constants[27];
            messageBytes[constants[73]] = (byte)constants[0];
            messageBytes[constants[74]] = (byte)constants[12];
            messageBytes[constants[75]] = (byte)constants[0];
            messageBytes[constants[50]] = (byte)constants[26];
            messageBytes[constants[76]] = (byte)constants[0];
            messageBytes[constants[77]] = (byte)constants[78];
            messageBytes[constants[79]] = (byte)constants[0];
            messageBytes[constants[49]] = (byte)constants[31];
            messageBytes[constants[80]] = (byte)constants[0];
            messageBytes[constants[81]] = (byte)constants[45];
            Notifier.show(TextCodec.decode(messageBytes));
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Receives both commands. For save, the controls are read into the statics and saveSettings
     * persists them; for the other command no setting changes. In both cases control reaches the
     * final navigation line unless a limit fails to parse.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            try {
                // Mode index 0 maps to alternateMode true, matching the constructor, which selects
                // index constants[0] when alternateMode is set. constants[2] is " ".length(),
                // which is 1, and constants[0] is 0, so the two arms yield true and false.
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric field.
                // All three limits are parsed before any setting changes, so a failure leaves the
                // settings untouched, shows a notice and keeps the form open.
                int newLimit0 = Integer.parseInt(this.limit0Field.getString());
                int newLimit1 = Integer.parseInt(this.limit1Field.getString());
                int newLimit2 = Integer.parseInt(this.limit2Field.getString());
                alternateMode = this.modeGroup.getSelectedIndex() == 0?(constants[2] & 1) != 0:(constants[0] & 1) != 0;
                // Each option is read by the same index the constructor used to set it.
                optionA = this.optionGroup.isSelected(constants[0]);
                optionB = this.optionGroup.isSelected(constants[2]);
                optionC = this.optionGroup.isSelected(constants[4]);
                limit0 = newLimit0;
                limit1 = newLimit1;
                limit2 = newLimit2;
                // saveSettings drops its own failures, so this call returns normally and
                // navigation follows.
                saveSettings();
            } catch (NumberFormatException e) {
                Notifier.show("Enter a whole number in each limit field.");
                return;
            } catch (Exception e) {
                ;
            }
        }

        // This runs for every command, not only save, so both commands return to the main screen.
        // A save that failed in storing gives no message here.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /** Returns value as a whole percentage of total; total must be positive. */
    public static int percent(int value, int total) {
        // A zero or negative total throws IllegalArgumentException with a decoded message instead
        // of dividing. isWithinLimit does not catch it, so an item whose maximum is 0 makes that
        // call throw.
        if(total <= 0) {
            byte[] messageBytes = new byte[constants[82]];
            messageBytes[constants[0]] = (byte)constants[0];
            messageBytes[constants[2]] = (byte)constants[83];
            messageBytes[constants[4]] = (byte)constants[0];
            messageBytes[constants[5]] = (byte)constants[46];
            messageBytes[constants[7]] = (byte)constants[0];
            messageBytes[constants[8]] = (byte)constants[84];
            messageBytes[constants[10]] = (byte)constants[0];
            messageBytes[constants[11]] = (byte)constants[12];
            messageBytes[constants[13]] = (byte)constants[0];
            messageBytes[constants[14]] = (byte)constants[51];
            messageBytes[constants[16]] = (byte)constants[0];
            messageBytes[constants[18]] = (byte)constants[52];
            messageBytes[constants[20]] = (byte)constants[0];
            messageBytes[constants[21]] = (byte)constants[12];
            messageBytes[constants[1]] = (byte)constants[0];
            messageBytes[constants[30]] = (byte)constants[85];
            messageBytes[constants[23]] = (byte)constants[0];
            messageBytes[constants[15]] = (byte)constants[41];
            messageBytes[constants[36]] = (byte)constants[0];
            messageBytes[constants[54]] = (byte)constants[86];
            messageBytes[constants[55]] = (byte)constants[0];
            messageBytes[constants[56]] = (byte)constants[22];
            messageBytes[constants[57]] = (byte)constants[0];
            messageBytes[constants[58]] = (byte)constants[12];
            messageBytes[constants[59]] = (byte)constants[0];
            messageBytes[constants[60]] = (byte)constants[87];
            messageBytes[constants[61]] = (byte)constants[0];
            messageBytes[constants[62]] = (byte)constants[69];
            messageBytes[constants[63]] = (byte)constants[0];
            messageBytes[constants[64]] = (byte)constants[12];
            messageBytes[constants[17]] = (byte)constants[0];
            messageBytes[constants[65]] = (byte)constants[45];
            messageBytes[constants[12]] = (byte)constants[0];
            messageBytes[constants[72]] = (byte)constants[88];
            messageBytes[constants[73]] = (byte)constants[0];
            messageBytes[constants[74]] = (byte)constants[69];
            messageBytes[constants[75]] = (byte)constants[0];
            messageBytes[constants[50]] = (byte)constants[46];
            messageBytes[constants[76]] = (byte)constants[0];
            messageBytes[constants[77]] = (byte)constants[22];
            messageBytes[constants[79]] = (byte)constants[0];
            messageBytes[constants[49]] = (byte)constants[69];
            messageBytes[constants[80]] = (byte)constants[0];
            messageBytes[constants[81]] = (byte)constants[88];
            messageBytes[constants[71]] = (byte)constants[0];
            messageBytes[constants[89]] = (byte)constants[12];
            messageBytes[constants[90]] = (byte)constants[0];
            messageBytes[constants[91]] = (byte)constants[22];
            messageBytes[constants[92]] = (byte)constants[0];
            messageBytes[constants[93]] = (byte)constants[27];
            messageBytes[constants[94]] = (byte)constants[0];
            messageBytes[constants[95]] = (byte)constants[46];
            messageBytes[constants[96]] = (byte)constants[0];
            messageBytes[constants[97]] = (byte)constants[31];
            messageBytes[constants[98]] = (byte)constants[0];
            messageBytes[constants[99]] = (byte)constants[12];
            messageBytes[constants[100]] = (byte)constants[0];
            messageBytes[constants[101]] = (byte)constants[92];
            throw new IllegalArgumentException(TextCodec.decode(messageBytes));
        } else {
            // Computing in double keeps value * 100 from overflowing int, and Math.floor rounds
            // toward negative infinity. For example, 3 of 8 gives 37.5, floored to 37; -1 of 3
            // gives -33.3, floored to -34; 12 of 10 gives 120. A quotient outside the int range
            // clamps to Integer.MAX_VALUE or MIN_VALUE in the cast.
            return (int)Math.floor((double)value * 100.0d / (double)total);
        }

    }

    /** True when the item's kind is enabled and its percentage is at or below that kind's limit. */
    public static boolean isWithinLimit(TrackedItem item) {
        boolean result;
        // A null item or alternateMode false skips every check and falls to the false result at
        // the end.
        if(item != null && alternateMode) {
            // Kinds 0, 1 and 2 pair with optionA and limit0, optionB and limit1, and optionC and
            // limit2. The limit is inclusive: with limit0 at 50, an item at 5 of 10 is 50% and
            // passes, while 6 of 10 is 60% and falls to false. A kind whose option is off, or any
            // other kind such as 3, also falls to false.
            if(item.kind == 0 && optionA) {
                if(percent(item.current, item.maximum) <= limit0) {
                    // constants[2] is 1, so each of these branches yields true.
                    if(constants[2] != 0) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                }
            } else if(item.kind == constants[2] && optionB) {
                if(percent(item.current, item.maximum) <= limit1) {
                    if(constants[2] != 0) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                }
            } else if(item.kind == constants[4] && optionC && percent(item.current, item.maximum) <= limit2) {
                if(constants[2] != 0) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            }
        }

        // constants[0] is 0, so every path reaching this point returns false.
        if(constants[0] != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    // Fills the integer table used for indices, sizes and string bytes.
    private static void initConstants() {
        // There are 102 entries at indices 0 to 101; the highest index read elsewhere is 101, in
        // percent.
        constants = new int[102];
        // Entry 0 evaluates to 0, as 0x47 & ~0x47. The branch tests and the zero priority
        // elsewhere depend on this value.
        constants[0] = (0xc9 ^ 0x8e) & ~(0xc4 ^ 0x83);
        constants[1] = (0x81 ^ 0x86) << " ".length();
        // Entry 2 is 1, the length of a one-space string; it serves as index 1, Choice.EXCLUSIVE
        // and the true value in boolean tests.
        constants[2] = " ".length();
        constants[3] = 0x35 ^ 0x76;
        // Entry 4 is 1 shifted left by 1, which is 2; it serves as index 2, Choice.MULTIPLE and
        // TextField.NUMERIC.
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x69 ^ 0x49);
        // Entry 7 is 1 shifted left by 2, which is 4, passed as Command.OK.
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xD ^ 8;
        constants[9] = 0x3C ^ 0x55;
        constants[10] = "   ".length() << " ".length();
        // Entry 11 is 7, passed as Command.EXIT.
        constants[11] = 0x9A ^ 0x9D;
        constants[12] = " ".length() << (0x9B ^ 0x9E);
        constants[13] = " ".length() << "   ".length();
        // Entry 14 is 9, the maximum length of the limit fields.
        constants[14] = 0xa4 ^ 0xad;
        constants[15] = 0x88 ^ 0x99;
        constants[16] = (0xA8 ^ 0xAD) << " ".length();
        constants[17] = (0x8F ^ 0x80) << " ".length();
        constants[18] = 0x1C ^ 0x17;
        constants[19] = -(0xFB ^ 0xB2);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x11 ^ 0x1C;
        constants[22] = (0x42 ^ 0x5f) << (" ".length() << " ".length());
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0xE3 ^ 0xA8;
        constants[25] = -(3 ^ 0x10);
        constants[26] = 0xEA ^ 0x89;
        constants[27] = (0x1B ^ 0x16) << "   ".length();
        constants[28] = 0x28 ^ 0x51;
        constants[29] = -(0x3C ^ 0x2A);
        constants[30] = 0x21 ^ 0x2E;
        constants[31] = (0x36 ^ 1) << " ".length();
        constants[32] = (0x4D ^ 0x6C) << " ".length();
        constants[33] = -(0x42 ^ 0x11);
        constants[34] = (0xA1 ^ 0xB4) << (" ".length() << " ".length());
        constants[35] = -(0xE4 ^ 0xB5);
        constants[36] = (0 ^ 9) << " ".length();
        constants[37] = (0x9E ^ 0x8D) << (" ".length() << " ".length());
        constants[38] = 0xE4 ^ 0x8B;
        constants[39] = -(0x36 ^ 0x69);
        constants[40] = 0xDD ^ 0xAC;
        constants[41] = 0x2B ^ 0x5E;
        constants[42] = -(0x4F ^ 0x50);
        constants[43] = -(1 ^ 0x51);
        constants[44] = -(0x79 ^ 0x5A);
        constants[45] = 0xF6 ^ 0x91;
        constants[46] = 0xFB ^ 0x9A;
        constants[47] = -(0x30 ^ 0x29);
        constants[48] = (0xB1 ^ 0xAA) << (" ".length() << " ".length());
        constants[49] = 0xA ^ 0x23;
        constants[50] = 0x75 ^ 0x50;
        constants[51] = (0x99 ^ 0x90) << "   ".length();
        constants[52] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
        constants[53] = 0xCA ^ 0x9B;
        constants[54] = 0x8F ^ 0x9C;
        constants[55] = (0xAB ^ 0xAE) << (" ".length() << " ".length());
        constants[56] = 0x63 ^ 0x76;
        constants[57] = (0xB8 ^ 0xB3) << " ".length();
        constants[58] = 0xD ^ 0x1A;
        constants[59] = "   ".length() << "   ".length();
        constants[60] = 0xA0 ^ 0xB9;
        constants[61] = (0x29 ^ 0x24) << " ".length();
        constants[62] = 0x55 ^ 0x4E;
        constants[63] = (0xA6 ^ 0xA1) << (" ".length() << " ".length());
        constants[64] = 0x5A ^ 0x47;
        constants[65] = 0x29 ^ 0x36;
        constants[66] = 0xE5 ^ 0xA4;
        constants[67] = 0x61 ^ 0x32;
        constants[68] = (0x71 ^ 0x4a) << " ".length();
        constants[69] = 0x11 ^ 0x74;
        constants[70] = 0x24 ^ 0x7d;
        constants[71] = (0x3A ^ 0x31) << (" ".length() << " ".length());
        constants[72] = 0x67 ^ 0x46;
        constants[73] = (0x95 ^ 0x84) << " ".length();
        constants[74] = 0x4E ^ 0x6D;
        constants[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
        constants[76] = (0x5F ^ 0x4C) << " ".length();
        constants[77] = 0x92 ^ 0xB5;
        constants[78] = -(0x63 ^ 0x6F);
        constants[79] = (8 ^ 0xD) << "   ".length();
        constants[80] = (0xD6 ^ 0xC3) << " ".length();
        constants[81] = 0x4A ^ 0x61;
        constants[82] = (0x5F ^ 0x42) << " ".length();
        constants[83] = 0xE8 ^ 0xA5;
        constants[84] = (0x97 ^ 0x98) << "   ".length();
        constants[85] = 0x21 ^ 0x4C;
        constants[86] = 0x55 ^ 0x26;
        constants[87] = (0xA0 ^ 0x91) << " ".length();
        constants[88] = (0x70 ^ 0x49) << " ".length();
        constants[89] = 0x91 ^ 0xBC;
        constants[90] = (0x2A ^ 0x3D) << " ".length();
        constants[91] = 0x61 ^ 0x4E;
        constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[93] = 0x36 ^ 7;
        constants[94] = (4 ^ 0x1D) << " ".length();
        constants[95] = 0x6B ^ 0x58;
        constants[96] = (0x1B ^ 0x16) << (" ".length() << " ".length());
        constants[97] = 0x50 ^ 0x65;
        constants[98] = (0x3E ^ 0x25) << " ".length();
        constants[99] = 0xAA ^ 0x9D;
        constants[100] = (0xBD ^ 0xBA) << "   ".length();
        constants[101] = 0xA6 ^ 0x9F;
    }

    /**
     * Resets every setting to false or 0 and sets the table to null; storage is not touched, so a
     * later cinitclone reloads the saved values. Until then, code that reads the table fails: the
     * constructor, loadSettings and isWithinLimit throw NullPointerException, and saveSettings
     * stops at its first table read, where its own catch drops the error, so nothing is stored.
     */
    public static void clears() {
        optionA = false;
        optionB = false;
        optionC = false;
        alternateMode = false;
        limit0 = 0;
        limit1 = 0;
        limit2 = 0;
        constants = null;
    }
}
