/*
 * Keeps a set of filter settings in static fields, lets the user edit them on a form, stores them
 * as a fixed binary record, and answers whether a given Reading should be filtered out. The class
 * initializer builds the constants table, sets threshold defaults and loads any stored record, so
 * the static fields hold stored values before the form or isFiltered is used. The constructor
 * shows the current static values in two choice groups and three text fields. On the save command,
 * commandAction copies them back, calls saveSettings, then returns to the main menu screen.
 * isFiltered reads the same static fields through percent, and clears resets them all and drops
 * the table, after which cinitclone must run before the constructor, loadSettings, saveSettings or
 * isFiltered is used.
 */
package i;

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
 * Acts as its own command listener, so both commands added in the constructor arrive at
 * commandAction on this instance.
 */
public class FilterSettings extends Form implements CommandListener {
    /**
     * Gates records whose kind equals constants[0] in isFiltered; it is the second value in the
     * stored record and maps to the optionGroup entry at index constants[0].
     */
    static boolean filterEnabled;
    /**
     * Gates records whose kind equals constants[2]; it is the third stored value and maps to the
     * optionGroup entry at index constants[2].
     */
    static boolean typeTwoEnabled;
    /**
     * Gates records whose kind equals constants[4]; it is the fourth stored value and maps to the
     * optionGroup entry at index constants[4].
     */
    static boolean typeThreeEnabled;
    /**
     * Master switch: when false, isFiltered gives its no-match result for every record. It is set
     * from whether the first filterGroup entry is selected and is the first value in the stored
     * record.
     */
    static boolean typeOneEnabled;
    /**
     * Holds separate entries for filterEnabled, typeTwoEnabled and typeThreeEnabled, read with
     * isSelected per entry rather than as one selected index.
     */
    private ChoiceGroup optionGroup;
    private Command saveCommand;
    /**
     * Only whether its first entry is selected matters; that alone decides typeOneEnabled on save.
     */
    private ChoiceGroup filterGroup;
    /**
     * Each threshold field starts with its static value as text, and only the save command parses
     * its text back into that value.
     */
    private TextField thresholdOneField;
    private TextField thresholdTwoField;
    private TextField thresholdThreeField;
    /**
     * Inclusive percent limits for record kinds constants[0], constants[2] and constants[4] in
     * that order; a record matches when its percent is less than or equal to the limit for its
     * kind.
     */
    static int thresholdOne;
    static int thresholdTwo;
    static int thresholdThree;
    /**
     * Built once by initConstants and read by index for every encoded string, array size, index
     * and widget argument in the class; clears sets it to null.
     */
    private static int[] constants;

    static {
        // Runs on first use of the class; Static.regClass is called before the table exists, and
        // cinitclone then builds the table and loads the settings.
        Static.regClass(166);
        FilterSettings.cinitclone();
    }

    /**
     * Being public, it can be called again after clears, and it rebuilds the table before anything
     * reads it.
     */
    public static void cinitclone() {
        // Must come first, because the threshold defaults and loadSettings both index into
        // constants.
        initConstants();
        // These defaults remain when no record is stored or when reading stops before the ints;
        // the boolean flags keep whatever they already hold.
        thresholdOne = constants[0];
        thresholdTwo = constants[0];
        thresholdThree = constants[0];
        loadSettings();
    }

    /**
     * Each label is made by filling a byte array element by element from the constants table and
     * passing it to Codec.decode. Widgets are appended in this order: filterGroup, optionGroup and
     * then the three threshold fields, after which two commands are added and the selections are
     * restored.
     */
    public FilterSettings() {
        super(titleText());
        byte[] encodedLabel = new byte[constants[23]];
        encodedLabel[constants[0]] = (byte) (constants[0]);
        encodedLabel[constants[2]] = (byte) (constants[24]);
        encodedLabel[constants[4]] = (byte) (constants[0]);
        encodedLabel[constants[5]] = (byte) (constants[25]);
        encodedLabel[constants[7]] = (byte) (constants[0]);
        encodedLabel[constants[8]] = (byte) (constants[26]);
        encodedLabel[constants[10]] = (byte) (constants[0]);
        encodedLabel[constants[11]] = (byte) (constants[27]);
        encodedLabel[constants[13]] = (byte) (constants[0]);
        encodedLabel[constants[14]] = (byte) (constants[12]);
        encodedLabel[constants[16]] = (byte) (constants[0]);
        encodedLabel[constants[18]] = (byte) (constants[28]);
        encodedLabel[constants[20]] = (byte) (constants[0]);
        encodedLabel[constants[21]] = (byte) (constants[29]);
        encodedLabel[constants[1]] = (byte) (constants[0]);
        encodedLabel[constants[30]] = (byte) (constants[31]);
        String filterLabel = Codec.decode(encodedLabel);
        // Passed as the ChoiceGroup type argument, not as a selection; the actual selection is set
        // at the end of the constructor from typeOneEnabled.
        int filterDefault = constants[2];
        String[] filterItems = new String[constants[4]];
        int zero = constants[0];
        byte[] encodedItem0 = new byte[constants[10]];
        encodedItem0[constants[0]] = (byte) (constants[0]);
        encodedItem0[constants[2]] = (byte) (constants[32]);
        encodedItem0[constants[4]] = (byte) (constants[17]);
        encodedItem0[constants[5]] = (byte) (constants[33]);
        encodedItem0[constants[7]] = (byte) (constants[0]);
        encodedItem0[constants[8]] = (byte) (constants[22]);
        filterItems[zero] = Codec.decode(encodedItem0);
        int one = constants[2];
        byte[] encodedItem1 = new byte[constants[10]];
        encodedItem1[constants[0]] = (byte) (constants[0]);
        encodedItem1[constants[2]] = (byte) (constants[34]);
        encodedItem1[constants[4]] = (byte) (constants[17]);
        encodedItem1[constants[5]] = (byte) (constants[35]);
        encodedItem1[constants[7]] = (byte) (constants[0]);
        encodedItem1[constants[8]] = (byte) (constants[22]);
        filterItems[one] = Codec.decode(encodedItem1);
        // With a null image array the entries are text only. The group has to exist before the
        // selection calls at the end of the constructor.
        append(filterGroup = new ChoiceGroup(filterLabel, filterDefault, filterItems, null));
        byte[] encodedOptionLabel = new byte[constants[36]];
        encodedOptionLabel[constants[0]] = (byte) (constants[0]);
        encodedOptionLabel[constants[2]] = (byte) (constants[37]);
        encodedOptionLabel[constants[4]] = (byte) (constants[0]);
        encodedOptionLabel[constants[5]] = (byte) (constants[38]);
        encodedOptionLabel[constants[7]] = (byte) (constants[17]);
        encodedOptionLabel[constants[8]] = (byte) (constants[39]);
        encodedOptionLabel[constants[10]] = (byte) (constants[0]);
        encodedOptionLabel[constants[11]] = (byte) (constants[9]);
        encodedOptionLabel[constants[13]] = (byte) (constants[0]);
        encodedOptionLabel[constants[14]] = (byte) (constants[12]);
        encodedOptionLabel[constants[16]] = (byte) (constants[0]);
        encodedOptionLabel[constants[18]] = (byte) (constants[40]);
        encodedOptionLabel[constants[20]] = (byte) (constants[0]);
        encodedOptionLabel[constants[21]] = (byte) (constants[41]);
        encodedOptionLabel[constants[1]] = (byte) (constants[0]);
        encodedOptionLabel[constants[30]] = (byte) (constants[42]);
        encodedOptionLabel[constants[23]] = (byte) (constants[0]);
        encodedOptionLabel[constants[15]] = (byte) (constants[9]);
        String optionLabel = Codec.decode(encodedOptionLabel);
        // Also passed as the ChoiceGroup type argument; every entry of this group is set and later
        // read on its own.
        int optionDefault = constants[4];
        String[] optionItems = new String[constants[5]];
        // Entries are placed at constants[0], constants[2] and constants[4]. The selection calls
        // below, commandAction and isFiltered use these same indices, so entry order, stored flags
        // and record kinds stay aligned.
        int optIndex0 = constants[0];
        byte[] encodedOption0 = new byte[constants[20]];
        encodedOption0[constants[0]] = (byte) (constants[0]);
        encodedOption0[constants[2]] = (byte) (constants[34]);
        encodedOption0[constants[4]] = (byte) (constants[0]);
        encodedOption0[constants[5]] = (byte) (constants[27]);
        encodedOption0[constants[7]] = (byte) (constants[2]);
        encodedOption0[constants[8]] = (byte) (constants[43]);
        encodedOption0[constants[10]] = (byte) (constants[17]);
        encodedOption0[constants[11]] = (byte) (constants[44]);
        encodedOption0[constants[13]] = (byte) (constants[0]);
        encodedOption0[constants[14]] = (byte) (constants[31]);
        encodedOption0[constants[16]] = (byte) (constants[0]);
        encodedOption0[constants[18]] = (byte) (constants[45]);
        optionItems[optIndex0] = Codec.decode(encodedOption0);
        int optIndex1 = constants[2];
        byte[] encodedOption1 = new byte[constants[23]];
        encodedOption1[constants[0]] = (byte) (constants[0]);
        encodedOption1[constants[2]] = (byte) (constants[34]);
        encodedOption1[constants[4]] = (byte) (constants[0]);
        encodedOption1[constants[5]] = (byte) (constants[9]);
        encodedOption1[constants[7]] = (byte) (constants[0]);
        encodedOption1[constants[8]] = (byte) (constants[31]);
        encodedOption1[constants[10]] = (byte) (constants[0]);
        encodedOption1[constants[11]] = (byte) (constants[27]);
        encodedOption1[constants[13]] = (byte) (constants[0]);
        encodedOption1[constants[14]] = (byte) (constants[12]);
        encodedOption1[constants[16]] = (byte) (constants[0]);
        encodedOption1[constants[18]] = (byte) (constants[46]);
        encodedOption1[constants[20]] = (byte) (constants[0]);
        encodedOption1[constants[21]] = (byte) (constants[31]);
        encodedOption1[constants[1]] = (byte) (constants[0]);
        encodedOption1[constants[30]] = (byte) (constants[27]);
        optionItems[optIndex1] = Codec.decode(encodedOption1);
        int optIndex2 = constants[4];
        byte[] encodedOption2 = new byte[constants[23]];
        encodedOption2[constants[0]] = (byte) (constants[0]);
        encodedOption2[constants[2]] = (byte) (constants[34]);
        encodedOption2[constants[4]] = (byte) (constants[0]);
        encodedOption2[constants[5]] = (byte) (constants[27]);
        encodedOption2[constants[7]] = (byte) (constants[17]);
        encodedOption2[constants[8]] = (byte) (constants[47]);
        encodedOption2[constants[10]] = (byte) (constants[0]);
        encodedOption2[constants[11]] = (byte) (constants[12]);
        encodedOption2[constants[13]] = (byte) (constants[0]);
        encodedOption2[constants[14]] = (byte) (constants[48]);
        encodedOption2[constants[16]] = (byte) (constants[2]);
        encodedOption2[constants[18]] = (byte) (constants[49]);
        encodedOption2[constants[20]] = (byte) (constants[0]);
        encodedOption2[constants[21]] = (byte) (constants[31]);
        encodedOption2[constants[1]] = (byte) (constants[0]);
        encodedOption2[constants[30]] = (byte) (constants[27]);
        optionItems[optIndex2] = Codec.decode(encodedOption2);
        append(optionGroup = new ChoiceGroup(optionLabel, optionDefault, optionItems, null));
        byte[] encodedThreshold1 = new byte[constants[12]];
        encodedThreshold1[constants[0]] = (byte) (constants[0]);
        encodedThreshold1[constants[2]] = (byte) (constants[50]);
        encodedThreshold1[constants[4]] = (byte) (constants[0]);
        encodedThreshold1[constants[5]] = (byte) (constants[12]);
        encodedThreshold1[constants[7]] = (byte) (constants[0]);
        encodedThreshold1[constants[8]] = (byte) (constants[51]);
        encodedThreshold1[constants[10]] = (byte) (constants[0]);
        encodedThreshold1[constants[11]] = (byte) (constants[52]);
        encodedThreshold1[constants[13]] = (byte) (constants[0]);
        encodedThreshold1[constants[14]] = (byte) (constants[12]);
        encodedThreshold1[constants[16]] = (byte) (constants[0]);
        encodedThreshold1[constants[18]] = (byte) (constants[53]);
        encodedThreshold1[constants[20]] = (byte) (constants[0]);
        encodedThreshold1[constants[21]] = (byte) (constants[41]);
        encodedThreshold1[constants[1]] = (byte) (constants[0]);
        encodedThreshold1[constants[30]] = (byte) (constants[42]);
        encodedThreshold1[constants[23]] = (byte) (constants[0]);
        encodedThreshold1[constants[15]] = (byte) (constants[9]);
        encodedThreshold1[constants[36]] = (byte) (constants[0]);
        encodedThreshold1[constants[54]] = (byte) (constants[12]);
        encodedThreshold1[constants[55]] = (byte) (constants[0]);
        encodedThreshold1[constants[56]] = (byte) (constants[34]);
        encodedThreshold1[constants[57]] = (byte) (constants[0]);
        encodedThreshold1[constants[58]] = (byte) (constants[27]);
        encodedThreshold1[constants[59]] = (byte) (constants[2]);
        encodedThreshold1[constants[60]] = (byte) (constants[43]);
        encodedThreshold1[constants[61]] = (byte) (constants[17]);
        encodedThreshold1[constants[62]] = (byte) (constants[44]);
        encodedThreshold1[constants[63]] = (byte) (constants[0]);
        encodedThreshold1[constants[64]] = (byte) (constants[31]);
        encodedThreshold1[constants[17]] = (byte) (constants[0]);
        encodedThreshold1[constants[65]] = (byte) (constants[45]);
        // Each field starts with the current threshold as decimal text, so 40 shows as "40". The
        // constants[14] argument is the maximum size and constants[4] the constraints, and
        // commandAction reads the text back with Integer.parseInt.
        append(thresholdOneField = new TextField(Codec.decode(encodedThreshold1),
                String.valueOf(thresholdOne), constants[14], constants[4]));
        byte[] encodedThreshold2 = new byte[constants[61]];
        encodedThreshold2[constants[0]] = (byte) (constants[0]);
        encodedThreshold2[constants[2]] = (byte) (constants[50]);
        encodedThreshold2[constants[4]] = (byte) (constants[0]);
        encodedThreshold2[constants[5]] = (byte) (constants[12]);
        encodedThreshold2[constants[7]] = (byte) (constants[0]);
        encodedThreshold2[constants[8]] = (byte) (constants[51]);
        encodedThreshold2[constants[10]] = (byte) (constants[0]);
        encodedThreshold2[constants[11]] = (byte) (constants[52]);
        encodedThreshold2[constants[13]] = (byte) (constants[0]);
        encodedThreshold2[constants[14]] = (byte) (constants[12]);
        encodedThreshold2[constants[16]] = (byte) (constants[0]);
        encodedThreshold2[constants[18]] = (byte) (constants[34]);
        encodedThreshold2[constants[20]] = (byte) (constants[0]);
        encodedThreshold2[constants[21]] = (byte) (constants[9]);
        encodedThreshold2[constants[1]] = (byte) (constants[0]);
        encodedThreshold2[constants[30]] = (byte) (constants[31]);
        encodedThreshold2[constants[23]] = (byte) (constants[0]);
        encodedThreshold2[constants[15]] = (byte) (constants[27]);
        encodedThreshold2[constants[36]] = (byte) (constants[0]);
        encodedThreshold2[constants[54]] = (byte) (constants[12]);
        encodedThreshold2[constants[55]] = (byte) (constants[0]);
        encodedThreshold2[constants[56]] = (byte) (constants[66]);
        encodedThreshold2[constants[57]] = (byte) (constants[0]);
        encodedThreshold2[constants[58]] = (byte) (constants[31]);
        encodedThreshold2[constants[59]] = (byte) (constants[0]);
        encodedThreshold2[constants[60]] = (byte) (constants[27]);
        append(thresholdTwoField = new TextField(Codec.decode(encodedThreshold2),
                String.valueOf(thresholdTwo), constants[14], constants[4]));
        byte[] encodedThreshold3 = new byte[constants[61]];
        encodedThreshold3[constants[0]] = (byte) (constants[0]);
        encodedThreshold3[constants[2]] = (byte) (constants[50]);
        encodedThreshold3[constants[4]] = (byte) (constants[0]);
        encodedThreshold3[constants[5]] = (byte) (constants[12]);
        encodedThreshold3[constants[7]] = (byte) (constants[0]);
        encodedThreshold3[constants[8]] = (byte) (constants[51]);
        encodedThreshold3[constants[10]] = (byte) (constants[0]);
        encodedThreshold3[constants[11]] = (byte) (constants[52]);
        encodedThreshold3[constants[13]] = (byte) (constants[0]);
        encodedThreshold3[constants[14]] = (byte) (constants[12]);
        encodedThreshold3[constants[16]] = (byte) (constants[0]);
        encodedThreshold3[constants[18]] = (byte) (constants[34]);
        encodedThreshold3[constants[20]] = (byte) (constants[0]);
        encodedThreshold3[constants[21]] = (byte) (constants[27]);
        encodedThreshold3[constants[1]] = (byte) (constants[17]);
        encodedThreshold3[constants[30]] = (byte) (constants[47]);
        encodedThreshold3[constants[23]] = (byte) (constants[0]);
        encodedThreshold3[constants[15]] = (byte) (constants[12]);
        encodedThreshold3[constants[36]] = (byte) (constants[0]);
        encodedThreshold3[constants[54]] = (byte) (constants[37]);
        encodedThreshold3[constants[55]] = (byte) (constants[2]);
        encodedThreshold3[constants[56]] = (byte) (constants[49]);
        encodedThreshold3[constants[57]] = (byte) (constants[0]);
        encodedThreshold3[constants[58]] = (byte) (constants[31]);
        encodedThreshold3[constants[59]] = (byte) (constants[0]);
        encodedThreshold3[constants[60]] = (byte) (constants[27]);
        append(thresholdThreeField = new TextField(Codec.decode(encodedThreshold3),
                String.valueOf(thresholdThree), constants[14], constants[4]));
        byte[] encodedSave = new byte[constants[13]];
        encodedSave[constants[0]] = (byte) (constants[0]);
        encodedSave[constants[2]] = (byte) (constants[67]);
        encodedSave[constants[4]] = (byte) (constants[0]);
        encodedSave[constants[5]] = (byte) (constants[46]);
        encodedSave[constants[7]] = (byte) (constants[0]);
        encodedSave[constants[8]] = (byte) (constants[68]);
        encodedSave[constants[10]] = (byte) (constants[0]);
        encodedSave[constants[11]] = (byte) (constants[69]);
        // Kept in a field because commandAction recognizes the save command by reference
        // comparison.
        addCommand(saveCommand = new Command(Codec.decode(encodedSave), constants[7],
                constants[0]));
        byte[] encodedCancel = new byte[constants[20]];
        encodedCancel[constants[0]] = (byte) (constants[0]);
        encodedCancel[constants[2]] = (byte) (constants[3]);
        encodedCancel[constants[4]] = (byte) (constants[0]);
        encodedCancel[constants[5]] = (byte) (constants[46]);
        encodedCancel[constants[7]] = (byte) (constants[0]);
        encodedCancel[constants[8]] = (byte) (constants[31]);
        encodedCancel[constants[10]] = (byte) (constants[0]);
        encodedCancel[constants[11]] = (byte) (constants[26]);
        encodedCancel[constants[13]] = (byte) (constants[0]);
        encodedCancel[constants[14]] = (byte) (constants[69]);
        encodedCancel[constants[16]] = (byte) (constants[0]);
        encodedCancel[constants[18]] = (byte) (constants[48]);
        // Not kept in a field: commandAction treats any command other than saveCommand as closing
        // the form without saving.
        addCommand(new Command(Codec.decode(encodedCancel), constants[11],
                constants[0]));
        setCommandListener(this);
        // Restores the filterGroup selection from typeOneEnabled. commandAction reverses this by
        // testing whether index 0 is selected, so the two mappings must be changed together.
        filterGroup.setSelectedIndex(typeOneEnabled ? constants[0] : constants[2], constants[2] != 0);
        // Each flag sets only its own entry, so any combination of the three can be shown.
        optionGroup.setSelectedIndex(constants[0], filterEnabled);
        optionGroup.setSelectedIndex(constants[2], typeTwoEnabled);
        optionGroup.setSelectedIndex(constants[4], typeThreeEnabled);
    }

    // Decodes the form title; kept separate so it can be passed to super().
    private static String titleText() {
        // Reads constants during the super() call, which works because the static initializer has
        // already built the table before any instance exists.
        byte[] encoded = new byte[constants[1]];
        encoded[constants[0]] = (byte) (constants[0]);
        encoded[constants[2]] = (byte) (constants[3]);
        encoded[constants[4]] = (byte) (constants[0]);
        encoded[constants[5]] = (byte) (constants[6]);
        encoded[constants[7]] = (byte) (constants[0]);
        encoded[constants[8]] = (byte) (constants[9]);
        encoded[constants[10]] = (byte) (constants[0]);
        encoded[constants[11]] = (byte) (constants[12]);
        encoded[constants[13]] = (byte) (constants[2]);
        encoded[constants[14]] = (byte) (constants[15]);
        encoded[constants[16]] = (byte) (constants[17]);
        encoded[constants[18]] = (byte) (constants[19]);
        encoded[constants[20]] = (byte) (constants[0]);
        encoded[constants[21]] = (byte) (constants[22]);
        return Codec.decode(encoded);
    }

    /**
     * Fills the static fields in the fixed order saveSettings writes them: four booleans of one
     * byte each, then three big-endian ints of four bytes each, 16 bytes in all.
     */
    static void loadSettings() {
        // This record name is built element by element exactly as in saveSettings; both must
        // change together or loading and saving would address different records.
        byte[] encoded = new byte[constants[59]];
        encoded[constants[0]] = (byte) (constants[0]);
        encoded[constants[2]] = (byte) (constants[52]);
        encoded[constants[4]] = (byte) (constants[0]);
        encoded[constants[5]] = (byte) (constants[27]);
        encoded[constants[7]] = (byte) (constants[0]);
        encoded[constants[8]] = (byte) (constants[38]);
        encoded[constants[10]] = (byte) (constants[0]);
        encoded[constants[11]] = (byte) (constants[31]);
        encoded[constants[13]] = (byte) (constants[0]);
        encoded[constants[14]] = (byte) (constants[45]);
        encoded[constants[16]] = (byte) (constants[0]);
        encoded[constants[18]] = (byte) (constants[24]);
        encoded[constants[20]] = (byte) (constants[0]);
        encoded[constants[21]] = (byte) (constants[9]);
        encoded[constants[1]] = (byte) (constants[0]);
        encoded[constants[30]] = (byte) (constants[26]);
        encoded[constants[23]] = (byte) (constants[0]);
        encoded[constants[15]] = (byte) (constants[27]);
        encoded[constants[36]] = (byte) (constants[0]);
        encoded[constants[54]] = (byte) (constants[70]);
        encoded[constants[55]] = (byte) (constants[0]);
        encoded[constants[56]] = (byte) (constants[69]);
        encoded[constants[57]] = (byte) (constants[0]);
        encoded[constants[58]] = (byte) (constants[31]);
        // Storage.read here and Storage.write in saveSettings receive the same decoded name, so
        // the initializer and the form work on one stored record.
        byte[] stored = Storage.read(Codec.decode(encoded));
        // A null result means nothing is stored, which leaves the defaults from cinitclone and the
        // current flags in place.
        if (stored != null) {
            ByteArrayInputStream bytesIn = new ByteArrayInputStream(stored);
            DataInputStream dataIn = new DataInputStream(bytesIn);
            // With a short record, say 6 bytes, the four booleans are read and then readInt throws
            // EOFException. The flags keep their new values, the thresholds keep their old ones,
            // and the exception is dropped.
            try {
                typeOneEnabled = dataIn.readBoolean();
                filterEnabled = dataIn.readBoolean();
                typeTwoEnabled = dataIn.readBoolean();
                typeThreeEnabled = dataIn.readBoolean();
                thresholdOne = dataIn.readInt();
                thresholdTwo = dataIn.readInt();
                thresholdThree = dataIn.readInt();
                // The streams are closed only when all seven reads succeed.
                dataIn.close();
                bytesIn.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Serializes the static fields in the order loadSettings reads them and stores them under the
     * shared record name. Every exception is caught here, so callers cannot tell whether the write
     * happened.
     */
    public static void saveSettings() {
        // Declared as OutputStream and cast back to ByteArrayOutputStream when the bytes are
        // taken.
        OutputStream bytesOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(bytesOut);
        try {
            dataOut.writeBoolean(typeOneEnabled);
            dataOut.writeBoolean(filterEnabled);
            dataOut.writeBoolean(typeTwoEnabled);
            dataOut.writeBoolean(typeThreeEnabled);
            // Each int adds four bytes after the four one-byte booleans, giving 4 + 3 × 4 = 16
            // bytes.
            dataOut.writeInt(thresholdOne);
            dataOut.writeInt(thresholdTwo);
            dataOut.writeInt(thresholdThree);
            byte[] encoded = new byte[constants[59]];
            encoded[constants[0]] = (byte) (constants[0]);
            encoded[constants[2]] = (byte) (constants[52]);
            encoded[constants[4]] = (byte) (constants[0]);
            encoded[constants[5]] = (byte) (constants[27]);
            encoded[constants[7]] = (byte) (constants[0]);
            encoded[constants[8]] = (byte) (constants[38]);
            encoded[constants[10]] = (byte) (constants[0]);
            encoded[constants[11]] = (byte) (constants[31]);
            encoded[constants[13]] = (byte) (constants[0]);
            encoded[constants[14]] = (byte) (constants[45]);
            encoded[constants[16]] = (byte) (constants[0]);
            encoded[constants[18]] = (byte) (constants[24]);
            encoded[constants[20]] = (byte) (constants[0]);
            encoded[constants[21]] = (byte) (constants[9]);
            encoded[constants[1]] = (byte) (constants[0]);
            encoded[constants[30]] = (byte) (constants[26]);
            encoded[constants[23]] = (byte) (constants[0]);
            encoded[constants[15]] = (byte) (constants[27]);
            encoded[constants[36]] = (byte) (constants[0]);
            encoded[constants[54]] = (byte) (constants[70]);
            encoded[constants[55]] = (byte) (constants[0]);
            encoded[constants[56]] = (byte) (constants[69]);
            encoded[constants[57]] = (byte) (constants[0]);
            encoded[constants[58]] = (byte) (constants[31]);
            // DataOutputStream passes each write straight to the byte stream, so toByteArray
            // already holds all 16 bytes even though the flush calls come afterwards.
            Storage.write(Codec.decode(encoded), ((ByteArrayOutputStream) bytesOut).toByteArray());
            dataOut.flush();
            bytesOut.flush();
            // The log message is built and logged only after Storage.write returns without
            // throwing. If the write fails, the log is skipped and the catch below drops the
            // exception.
            byte[] encodedName = new byte[constants[71]];
            encodedName[constants[0]] = (byte) (constants[0]);
            encodedName[constants[2]] = (byte) (constants[37]);
            encodedName[constants[4]] = (byte) (constants[2]);
            encodedName[constants[5]] = (byte) (constants[43]);
            encodedName[constants[7]] = (byte) (constants[0]);
            encodedName[constants[8]] = (byte) (constants[41]);
            encodedName[constants[10]] = (byte) (constants[0]);
            encodedName[constants[11]] = (byte) (constants[12]);
            encodedName[constants[13]] = (byte) (constants[0]);
            encodedName[constants[14]] = (byte) (constants[26]);
            encodedName[constants[16]] = (byte) (constants[0]);
            encodedName[constants[18]] = (byte) (constants[6]);
            encodedName[constants[20]] = (byte) (constants[0]);
            encodedName[constants[21]] = (byte) (constants[9]);
            encodedName[constants[1]] = (byte) (constants[0]);
            encodedName[constants[30]] = (byte) (constants[12]);
            encodedName[constants[23]] = (byte) (constants[2]);
            encodedName[constants[15]] = (byte) (constants[15]);
            encodedName[constants[36]] = (byte) (constants[17]);
            encodedName[constants[54]] = (byte) (constants[19]);
            encodedName[constants[55]] = (byte) (constants[0]);
            encodedName[constants[56]] = (byte) (constants[22]);
            encodedName[constants[57]] = (byte) (constants[0]);
            encodedName[constants[58]] = (byte) (constants[12]);
            encodedName[constants[59]] = (byte) (constants[0]);
            encodedName[constants[60]] = (byte) (constants[22]);
            encodedName[constants[61]] = (byte) (constants[0]);
            encodedName[constants[62]] = (byte) (constants[27]);
            encodedName[constants[63]] = (byte) (constants[0]);
            encodedName[constants[64]] = (byte) (constants[6]);
            encodedName[constants[17]] = (byte) (constants[0]);
            encodedName[constants[65]] = (byte) (constants[31]);
            encodedName[constants[12]] = (byte) (constants[0]);
            encodedName[constants[72]] = (byte) (constants[27]);
            encodedName[constants[73]] = (byte) (constants[0]);
            encodedName[constants[74]] = (byte) (constants[12]);
            encodedName[constants[75]] = (byte) (constants[0]);
            encodedName[constants[50]] = (byte) (constants[26]);
            encodedName[constants[76]] = (byte) (constants[0]);
            encodedName[constants[77]] = (byte) (constants[78]);
            encodedName[constants[79]] = (byte) (constants[0]);
            encodedName[constants[49]] = (byte) (constants[31]);
            encodedName[constants[80]] = (byte) (constants[0]);
            encodedName[constants[81]] = (byte) (constants[45]);
            Logger.log(Codec.decode(encodedName));
        } catch (Exception ignored) {
        }
    }

    /**
     * Only saveCommand changes settings; any other command goes straight to the main menu screen.
     */
    @Override
    public void commandAction(Command command,
                              Displayable displayable) {
        if (command == saveCommand) {
            try {
                // An empty field makes parseInt throw. All three are parsed before any setting
                // changes, so a failure leaves every setting as it was and the form stays open.
                int newThresholdOne = Integer.parseInt(thresholdOneField.getString());
                // A number outside the int range, such as "3000000000", throws
                // NumberFormatException just as an empty field does, taking the same early return.
                int newThresholdTwo = Integer.parseInt(thresholdTwoField.getString());
                int newThresholdThree = Integer.parseInt(thresholdThreeField.getString());
                // Follows whether the first filterGroup entry is selected. The two constant
                // expressions give the value for each case and must mirror the mapping the
                // constructor uses when restoring the selection.
                typeOneEnabled = filterGroup.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0;
                // Reads each optionGroup entry at the same indices the constructor used to set
                // them.
                filterEnabled = optionGroup.isSelected(constants[0]);
                typeTwoEnabled = optionGroup.isSelected(constants[2]);
                typeThreeEnabled = optionGroup.isSelected(constants[4]);
                thresholdOne = newThresholdOne;
                thresholdTwo = newThresholdTwo;
                thresholdThree = newThresholdThree;
                // saveSettings catches its own exceptions, so a storage failure never reaches the
                // catch below. In that case the form still closes, with the new values held only
                // in memory.
                saveSettings();
            } catch (Exception invalid) {
                return;
            }
        }
        // Reached after a successful save or any other command, so the form closes.
        Display.getDisplay(MainApp.midlet).setCurrent(MainMenu.screen);
    }

    /**
     * Returns part as a whole percentage of total, rounded down. It throws
     * IllegalArgumentException with a decoded message when total is zero or negative.
     */
    public static int percent(int part,
                              int total) {
        // Checked first so the division below never sees a zero or negative total; the message
        // bytes are built only on this path.
        if (total <= 0) {
            byte[] encoded = new byte[constants[82]];
            encoded[constants[0]] = (byte) (constants[0]);
            encoded[constants[2]] = (byte) (constants[83]);
            encoded[constants[4]] = (byte) (constants[0]);
            encoded[constants[5]] = (byte) (constants[46]);
            encoded[constants[7]] = (byte) (constants[0]);
            encoded[constants[8]] = (byte) (constants[84]);
            encoded[constants[10]] = (byte) (constants[0]);
            encoded[constants[11]] = (byte) (constants[12]);
            encoded[constants[13]] = (byte) (constants[0]);
            encoded[constants[14]] = (byte) (constants[51]);
            encoded[constants[16]] = (byte) (constants[0]);
            encoded[constants[18]] = (byte) (constants[52]);
            encoded[constants[20]] = (byte) (constants[0]);
            encoded[constants[21]] = (byte) (constants[12]);
            encoded[constants[1]] = (byte) (constants[0]);
            encoded[constants[30]] = (byte) (constants[85]);
            encoded[constants[23]] = (byte) (constants[0]);
            encoded[constants[15]] = (byte) (constants[41]);
            encoded[constants[36]] = (byte) (constants[0]);
            encoded[constants[54]] = (byte) (constants[86]);
            encoded[constants[55]] = (byte) (constants[0]);
            encoded[constants[56]] = (byte) (constants[22]);
            encoded[constants[57]] = (byte) (constants[0]);
            encoded[constants[58]] = (byte) (constants[12]);
            encoded[constants[59]] = (byte) (constants[0]);
            encoded[constants[60]] = (byte) (constants[87]);
            encoded[constants[61]] = (byte) (constants[0]);
            encoded[constants[62]] = (byte) (constants[69]);
            encoded[constants[63]] = (byte) (constants[0]);
            encoded[constants[64]] = (byte) (constants[12]);
            encoded[constants[17]] = (byte) (constants[0]);
            encoded[constants[65]] = (byte) (constants[45]);
            encoded[constants[12]] = (byte) (constants[0]);
            encoded[constants[72]] = (byte) (constants[88]);
            encoded[constants[73]] = (byte) (constants[0]);
            encoded[constants[74]] = (byte) (constants[69]);
            encoded[constants[75]] = (byte) (constants[0]);
            encoded[constants[50]] = (byte) (constants[46]);
            encoded[constants[76]] = (byte) (constants[0]);
            encoded[constants[77]] = (byte) (constants[22]);
            encoded[constants[79]] = (byte) (constants[0]);
            encoded[constants[49]] = (byte) (constants[69]);
            encoded[constants[80]] = (byte) (constants[0]);
            encoded[constants[81]] = (byte) (constants[88]);
            encoded[constants[71]] = (byte) (constants[0]);
            encoded[constants[89]] = (byte) (constants[12]);
            encoded[constants[90]] = (byte) (constants[0]);
            encoded[constants[91]] = (byte) (constants[22]);
            encoded[constants[92]] = (byte) (constants[0]);
            encoded[constants[93]] = (byte) (constants[27]);
            encoded[constants[94]] = (byte) (constants[0]);
            encoded[constants[95]] = (byte) (constants[46]);
            encoded[constants[96]] = (byte) (constants[0]);
            encoded[constants[97]] = (byte) (constants[31]);
            encoded[constants[98]] = (byte) (constants[0]);
            encoded[constants[99]] = (byte) (constants[12]);
            encoded[constants[100]] = (byte) (constants[0]);
            encoded[constants[101]] = (byte) (constants[92]);
            throw new IllegalArgumentException(Codec.decode(encoded));
        }
        // Multiplying by 100.0 works in double, so part * 100 cannot overflow int. For example, 7
        // of 8 gives 87.5 and returns 87, and 3 of 2 returns 150 with no upper clamp. -1 of 3
        // gives -33.33, which Math.floor turns into -34 rather than -33. A result beyond int
        // range, such as part Integer.MAX_VALUE with total 1, narrows to Integer.MAX_VALUE.
        return (int) Math.floor(part * 100.0 / total);
    }

    /**
     * A record matches only when the master flag is set, the flag for its kind is set, and its
     * percent is at or below that kind's threshold.
     */
    public static boolean isFiltered(Reading record) {
        // A null record and a cleared master flag both return the same value as the final no-match
        // branch, without calling percent.
        if (record == null) {
            return constants[0] != 0;
        }
        if (!typeOneEnabled) {
            return constants[0] != 0;
        }
        // The kind and flag tests come first and && stops at the first false one, so percent runs
        // only for an enabled kind. If such a record has second zero or negative, the
        // IllegalArgumentException from percent reaches the caller. With thresholdOne 50, first 1
        // and second 2 give 50, which matches; first 51 and second 100 give 51, which does not.
        if (record.kind == constants[0] && filterEnabled && percent(record.first, record.second) <= thresholdOne) {
            // All three matching branches return the same value, the constants[2] test. A record
            // whose kind matches none of the three indices falls to the else branch.
            return constants[2] != 0;
        } else if (record.kind == constants[2] && typeTwoEnabled && percent(
                record.first, record.second) <= thresholdTwo) {
            return constants[2] != 0;
        } else if (record.kind == constants[4] && typeThreeEnabled && percent(
                record.first, record.second) <= thresholdThree) {
            return constants[2] != 0;
        } else {
            return constants[0] != 0;
        }
    }

    /**
     * Fills the 102-entry table from XOR, shift and string-length expressions. Each entry is
     * computed once here and read everywhere else by index, so changing one entry changes every
     * label, size or index that uses it.
     */
    private static void initConstants() {
        constants = new int[102];
        constants[0] = (0xC9 ^ 0x8E) & ~(0xC4 ^ 0x83);
        constants[1] = (0x81 ^ 0x86) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x35 ^ 0x76;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x69 ^ 0x49);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 8 ^ 0xD;
        constants[9] = 0x3C ^ 0x55;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x9A ^ 0x9D;
        constants[12] = " ".length() << (0x9B ^ 0x9E);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xA4 ^ 0xAD;
        constants[15] = 0x88 ^ 0x99;
        constants[16] = (0xA8 ^ 0xAD) << " ".length();
        constants[17] = (0x8F ^ 0x80) << " ".length();
        constants[18] = 0x1C ^ 0x17;
        constants[19] = -(0xFB ^ 0xB2);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x11 ^ 0x1C;
        constants[22] = (0x42 ^ 0x5F) << (" ".length() << " ".length());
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
        constants[68] = (0x71 ^ 0x4A) << " ".length();
        constants[69] = 17 ^ 0x74;
        constants[70] = 0x24 ^ 0x7D;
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
        constants[93] = 54 ^ 7;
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
     * Resets every flag to false and every threshold to 0, then drops the table. Until cinitclone
     * runs again, the constructor, loadSettings and isFiltered throw NullPointerException when
     * they index the table. saveSettings stops at its first table read without storing anything,
     * while percent still works for a positive total.
     */
    public static void clears() {
        filterEnabled = false;
        typeTwoEnabled = false;
        typeThreeEnabled = false;
        typeOneEnabled = false;
        thresholdOne = 0;
        thresholdTwo = 0;
        thresholdThree = 0;
        constants = null;
    }
}
