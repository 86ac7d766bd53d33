/*
 * Keeps two time-list texts and a sound flag and a vibrate flag in shared static fields, stores
 * them in a record store, and edits them on a MIDP form. Class loading builds an integer table and
 * sets default texts and flags through cinitclone. loadSettings then overwrites those defaults
 * from the saved record and parses both texts into the scheduler's firstTimes and secondTimes
 * lists. The form's constructor copies the current static values into two text fields and a
 * two-entry choice group. Its save command parses the edited texts, updates the statics, writes
 * the same record layout back, and only then replaces the scheduler's lists. Labels, separators,
 * the store name and the confirmation message are assembled at run time from the table and passed
 * to StringDecoder.decode.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own command listener, so both of its commands arrive in commandAction; the other
 * methods are static and work only on the shared fields.
 */
public class SettingsForm extends Form
        implements CommandListener {

    /**
     * Editable copy of host; on save its text is parsed into the first time list and becomes the
     * new host value.
     */
    private TextField hostField;
    /**
     * Editable copy of port; on save its text is parsed into the second time list and becomes the
     * new port value.
     */
    private TextField portField;
    /**
     * Text of the first time list, shared across the application; written to the record first and
     * read back first by loadSettings.
     */
    public static String host;
    /**
     * Text of the second time list; it is the second UTF string in the stored record.
     */
    public static String port;
    /**
     * Only cinitclone and clears assign this flag here; it is neither stored by commandAction nor
     * read back by loadSettings.
     */
    public static boolean active;
    /**
     * Mirrors the selection state of the choice group's first entry; it is stored as the first
     * boolean after the two texts.
     */
    public static boolean soundEnabled;
    /**
     * Mirrors the selection state of the choice group's second entry; it is stored as the last
     * field of the record.
     */
    public static boolean vibrateEnabled;
    /**
     * Two entries whose selection states map one to one onto soundEnabled and vibrateEnabled; the
     * same table indices are used when they are set and when they are read.
     */
    private ChoiceGroup optionsGroup;
    /**
     * Kept in a field so that commandAction can recognise it by identity; the second command is
     * created inline and never compared.
     */
    private Command saveCommand;
    /**
     * Shared table of array positions, array lengths, command arguments and byte values that every
     * string-building step reads. It is null after clears() until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Registration runs first, then the defaults are built; a static block runs once, when the
        // class is initialized.
        Static.regClass(82);
        // cinitclone is public, so other code can also call it later to rebuild the table and
        // restore the defaults after clears().
        cinitclone();
    }

    /**
     * Restores the start state. The table must be built first, because every position, length and
     * byte value used below is read from it.
     */
    public static void cinitclone() {
        initConstants();
        // Each assignment takes both its position and its value from the table. The finished array
        // is then handed whole to StringDecoder.decode, which produces the default text.
        byte[] hostBytes = new byte[constants[0]];
        hostBytes[constants[1]] = (byte) constants[1];
        hostBytes[constants[2]] = (byte) constants[3];
        hostBytes[constants[4]] = (byte) constants[1];
        hostBytes[constants[5]] = (byte) constants[6];
        hostBytes[constants[7]] = (byte) constants[1];
        hostBytes[constants[8]] = (byte) constants[9];
        hostBytes[constants[10]] = (byte) constants[1];
        hostBytes[constants[11]] = (byte) constants[12];
        hostBytes[constants[13]] = (byte) constants[1];
        hostBytes[constants[14]] = (byte) constants[15];
        hostBytes[constants[16]] = (byte) constants[1];
        hostBytes[constants[17]] = (byte) constants[18];
        hostBytes[constants[19]] = (byte) constants[1];
        hostBytes[constants[20]] = (byte) constants[3];
        hostBytes[constants[21]] = (byte) constants[1];
        hostBytes[constants[22]] = (byte) constants[6];
        hostBytes[constants[23]] = (byte) constants[1];
        hostBytes[constants[24]] = (byte) constants[9];
        hostBytes[constants[25]] = (byte) constants[1];
        hostBytes[constants[26]] = (byte) constants[12];
        hostBytes[constants[27]] = (byte) constants[1];
        hostBytes[constants[28]] = (byte) constants[29];
        hostBytes[constants[30]] = (byte) constants[1];
        hostBytes[constants[31]] = (byte) constants[18];
        hostBytes[constants[32]] = (byte) constants[1];
        hostBytes[constants[33]] = (byte) constants[3];
        hostBytes[constants[34]] = (byte) constants[1];
        hostBytes[constants[35]] = (byte) constants[6];
        hostBytes[constants[36]] = (byte) constants[1];
        hostBytes[constants[37]] = (byte) constants[9];
        hostBytes[constants[38]] = (byte) constants[1];
        hostBytes[constants[39]] = (byte) constants[15];
        hostBytes[constants[40]] = (byte) constants[1];
        hostBytes[constants[41]] = (byte) constants[3];
        host = StringDecoder.decode(hostBytes);
        // The second default uses the same array length and mostly the same positions and values
        // as the first. Only a few positions receive different table entries, or are left
        // unassigned, so the two defaults differ only there.
        byte[] portBytes = new byte[constants[0]];
        portBytes[constants[1]] = (byte) constants[1];
        portBytes[constants[2]] = (byte) constants[3];
        portBytes[constants[4]] = (byte) constants[1];
        portBytes[constants[5]] = (byte) constants[6];
        portBytes[constants[7]] = (byte) constants[1];
        portBytes[constants[8]] = (byte) constants[9];
        portBytes[constants[10]] = (byte) constants[1];
        portBytes[constants[11]] = (byte) constants[12];
        portBytes[constants[13]] = (byte) constants[1];
        portBytes[constants[14]] = (byte) constants[12];
        portBytes[constants[16]] = (byte) constants[1];
        portBytes[constants[17]] = (byte) constants[18];
        portBytes[constants[19]] = (byte) constants[1];
        portBytes[constants[20]] = (byte) constants[3];
        portBytes[constants[21]] = (byte) constants[1];
        portBytes[constants[22]] = (byte) constants[6];
        portBytes[constants[23]] = (byte) constants[1];
        portBytes[constants[24]] = (byte) constants[9];
        portBytes[constants[25]] = (byte) constants[1];
        portBytes[constants[26]] = (byte) constants[12];
        portBytes[constants[27]] = (byte) constants[1];
        portBytes[constants[28]] = (byte) constants[42];
        portBytes[constants[30]] = (byte) constants[1];
        portBytes[constants[31]] = (byte) constants[18];
        portBytes[constants[32]] = (byte) constants[1];
        portBytes[constants[33]] = (byte) constants[3];
        portBytes[constants[34]] = (byte) constants[1];
        portBytes[constants[35]] = (byte) constants[6];
        portBytes[constants[36]] = (byte) constants[1];
        portBytes[constants[37]] = (byte) constants[9];
        portBytes[constants[38]] = (byte) constants[1];
        portBytes[constants[39]] = (byte) constants[15];
        portBytes[constants[40]] = (byte) constants[1];
        portBytes[constants[41]] = (byte) constants[43];
        port = StringDecoder.decode(portBytes);
        // All three flags read the same table entry, so they always start out equal after this
        // method.
        active = constants[1] != 0;
        soundEnabled = constants[1] != 0;
        vibrateEnabled = constants[1] != 0;
    }

    // Splits the text into entries and adds each "hours<sep>minutes" entry as a LocalTime.
    static void parseTimes(List list, String text) {
        // The entry separator is decoded from a two-byte array, and Scheduler.split does the
        // actual splitting. The list argument is only appended to and never cleared, so the caller
        // decides whether old entries stay.
        byte[] separatorBytes = new byte[constants[4]];
        separatorBytes[constants[1]] = (byte) constants[1];
        separatorBytes[constants[2]] = (byte) constants[18];
        String[] timeParts = Scheduler.split(text, StringDecoder.decode(separatorBytes));
        // The loop start comes from the table. Each entry is trimmed first, so spaces around an
        // entry never reach Integer.parseInt.
        for (int index = constants[1]; index < timeParts.length; index++) {
            String time = timeParts[index].trim();
            // A second decoded separator splits one entry into parts. Only the two parts picked by
            // table indices are read, so any further parts are ignored.
            byte[] componentSeparatorBytes = new byte[constants[4]];
            componentSeparatorBytes[constants[1]] = (byte) constants[1];
            componentSeparatorBytes[constants[2]] = (byte) constants[9];
            String[] timeComponents = Scheduler.split(time, StringDecoder.decode(componentSeparatorBytes));
            // Integer.parseInt throws NumberFormatException for non-numeric parts, and
            // LocalTime.of throws DateTimeException for an hour outside 0 to 23 or a minute
            // outside 0 to 59. Either exception stops the loop, leaves the entries already added
            // in the list, and propagates to the caller.
            list.add(LocalTime.of(Integer.parseInt(timeComponents[constants[1]]),
                    Integer.parseInt(timeComponents[constants[2]])));
        }
    }

    /**
     * Loads the saved record, if one exists, over the defaults and fills the scheduler's two
     * lists. The store name is built with exactly the same bytes as in commandAction; both must
     * stay identical, or the saved record is never found.
     */
    static void loadSettings() {
        byte[] storeNameBytes = new byte[constants[32]];
        storeNameBytes[constants[1]] = (byte) constants[1];
        storeNameBytes[constants[2]] = (byte) constants[44];
        storeNameBytes[constants[4]] = (byte) constants[1];
        storeNameBytes[constants[5]] = (byte) constants[45];
        storeNameBytes[constants[7]] = (byte) constants[1];
        storeNameBytes[constants[8]] = (byte) constants[46];
        storeNameBytes[constants[10]] = (byte) constants[1];
        storeNameBytes[constants[11]] = (byte) constants[46];
        storeNameBytes[constants[13]] = (byte) constants[1];
        storeNameBytes[constants[14]] = (byte) constants[47];
        storeNameBytes[constants[16]] = (byte) constants[1];
        storeNameBytes[constants[17]] = (byte) constants[48];
        storeNameBytes[constants[19]] = (byte) constants[1];
        storeNameBytes[constants[20]] = (byte) constants[49];
        storeNameBytes[constants[21]] = (byte) constants[1];
        storeNameBytes[constants[22]] = (byte) constants[50];
        storeNameBytes[constants[23]] = (byte) constants[1];
        storeNameBytes[constants[24]] = (byte) constants[48];
        storeNameBytes[constants[25]] = (byte) constants[1];
        storeNameBytes[constants[26]] = (byte) constants[50];
        storeNameBytes[constants[27]] = (byte) constants[1];
        storeNameBytes[constants[28]] = (byte) constants[51];
        storeNameBytes[constants[30]] = (byte) constants[1];
        storeNameBytes[constants[31]] = (byte) constants[51];
        byte[] data;
        // A null result from RecordStorage.load leaves every value set by cinitclone in place, and
        // both scheduler lists are left untouched.
        if ((data = RecordStorage.load(StringDecoder.decode(storeNameBytes))) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            // The fields are read in the order commandAction writes them: two UTF strings, then
            // two booleans. Changing either side alone shifts every following read. Fields read
            // before a failure keep their new values, because the catch below discards the
            // exception without restoring anything.
            try {
                host = dis.readUTF();
                port = dis.readUTF();
                soundEnabled = dis.readBoolean();
                vibrateEnabled = dis.readBoolean();
                // Parsing goes straight into the scheduler's shared lists and appends to their
                // current contents. If the second text fails to parse, the first list keeps its
                // newly added times and the second list keeps whatever entries were added before
                // the failure.
                parseTimes(Scheduler.firstTimes, host);
                parseTimes(Scheduler.secondTimes, port);
                dis.close();
                bais.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the screen from the current static values, so cinitclone, and optionally
     * loadSettings, must already have run. The table must also be non-null, meaning clears() has
     * not run since the last cinitclone. The title is passed to Form unchanged.
     */
    public SettingsForm(String title) {
        super(title);
        // Label of the choice group, assembled from the table like every other label here.
        byte[] groupLabelBytes = new byte[constants[30]];
        groupLabelBytes[constants[1]] = (byte) constants[1];
        groupLabelBytes[constants[2]] = (byte) constants[52];
        groupLabelBytes[constants[4]] = (byte) constants[1];
        groupLabelBytes[constants[5]] = (byte) constants[53];
        groupLabelBytes[constants[7]] = (byte) constants[1];
        groupLabelBytes[constants[8]] = (byte) constants[46];
        groupLabelBytes[constants[10]] = (byte) constants[1];
        groupLabelBytes[constants[11]] = (byte) constants[54];
        groupLabelBytes[constants[13]] = (byte) constants[1];
        groupLabelBytes[constants[14]] = (byte) constants[40];
        groupLabelBytes[constants[16]] = (byte) constants[1];
        groupLabelBytes[constants[17]] = (byte) constants[50];
        groupLabelBytes[constants[19]] = (byte) constants[1];
        groupLabelBytes[constants[20]] = (byte) constants[48];
        groupLabelBytes[constants[21]] = (byte) constants[1];
        groupLabelBytes[constants[22]] = (byte) constants[55];
        groupLabelBytes[constants[23]] = (byte) constants[1];
        groupLabelBytes[constants[24]] = (byte) constants[50];
        groupLabelBytes[constants[25]] = (byte) constants[1];
        groupLabelBytes[constants[26]] = (byte) constants[51];
        groupLabelBytes[constants[27]] = (byte) constants[1];
        groupLabelBytes[constants[28]] = (byte) constants[51];
        String groupLabel = StringDecoder.decode(groupLabelBytes);
        // The choice type is taken from the table and handed to ChoiceGroup unchanged. Selection
        // is later read per entry, one flag per entry.
        int choiceType = constants[4];
        // The entries are stored at the same two table indices that setSelectedIndex below and
        // isSelected in commandAction use.
        String[] choices = new String[constants[4]];
        int firstIndex = constants[1];
        byte[] firstChoiceBytes = new byte[constants[27]];
        firstChoiceBytes[constants[1]] = (byte) constants[1];
        firstChoiceBytes[constants[2]] = (byte) constants[56];
        firstChoiceBytes[constants[4]] = (byte) constants[38];
        firstChoiceBytes[constants[5]] = (byte) constants[57];
        firstChoiceBytes[constants[7]] = (byte) constants[1];
        firstChoiceBytes[constants[8]] = (byte) constants[48];
        firstChoiceBytes[constants[10]] = (byte) constants[1];
        firstChoiceBytes[constants[11]] = (byte) constants[40];
        firstChoiceBytes[constants[13]] = (byte) constants[1];
        firstChoiceBytes[constants[14]] = (byte) constants[49];
        firstChoiceBytes[constants[16]] = (byte) constants[1];
        firstChoiceBytes[constants[17]] = (byte) constants[47];
        firstChoiceBytes[constants[19]] = (byte) constants[38];
        firstChoiceBytes[constants[20]] = (byte) constants[58];
        firstChoiceBytes[constants[21]] = (byte) constants[1];
        firstChoiceBytes[constants[22]] = (byte) constants[40];
        firstChoiceBytes[constants[23]] = (byte) constants[1];
        firstChoiceBytes[constants[24]] = (byte) constants[50];
        firstChoiceBytes[constants[25]] = (byte) constants[1];
        firstChoiceBytes[constants[26]] = (byte) constants[59];
        choices[firstIndex] = StringDecoder.decode(firstChoiceBytes);
        byte[] secondChoiceBytes;
        String secondChoice;
        int secondIndex = constants[2];
        // The second entry's bytes match the first entry's bytes at most positions; they differ
        // only at the last assigned positions and in the array length.
        secondChoiceBytes = new byte[constants[30]];
        secondChoiceBytes[constants[1]] = (byte) constants[1];
        secondChoiceBytes[constants[2]] = (byte) constants[56];
        secondChoiceBytes[constants[4]] = (byte) constants[38];
        secondChoiceBytes[constants[5]] = (byte) constants[57];
        secondChoiceBytes[constants[7]] = (byte) constants[1];
        secondChoiceBytes[constants[8]] = (byte) constants[48];
        secondChoiceBytes[constants[10]] = (byte) constants[1];
        secondChoiceBytes[constants[11]] = (byte) constants[40];
        secondChoiceBytes[constants[13]] = (byte) constants[1];
        secondChoiceBytes[constants[14]] = (byte) constants[49];
        secondChoiceBytes[constants[16]] = (byte) constants[1];
        secondChoiceBytes[constants[17]] = (byte) constants[47];
        secondChoiceBytes[constants[19]] = (byte) constants[38];
        secondChoiceBytes[constants[20]] = (byte) constants[58];
        secondChoiceBytes[constants[21]] = (byte) constants[1];
        secondChoiceBytes[constants[22]] = (byte) constants[40];
        secondChoiceBytes[constants[23]] = (byte) constants[1];
        secondChoiceBytes[constants[24]] = (byte) constants[50];
        secondChoiceBytes[constants[25]] = (byte) constants[1];
        secondChoiceBytes[constants[26]] = (byte) constants[60];
        secondChoiceBytes[constants[27]] = (byte) constants[1];
        secondChoiceBytes[constants[28]] = (byte) constants[60];
        secondChoice = StringDecoder.decode(secondChoiceBytes);
        choices[secondIndex] = secondChoice;
        // A null image array gives text-only entries. The group is appended first, so it appears
        // above both text fields.
        this.optionsGroup = new ChoiceGroup(groupLabel, choiceType, choices, null);
        append(this.optionsGroup);
        // The text-field label is the longest array in the class. Its positions are spread across
        // many table entries rather than taken in order, so every position read here must stay
        // below the array length taken from the table.
        byte[] hostLabelBytes = new byte[constants[61]];
        hostLabelBytes[constants[1]] = (byte) constants[1];
        hostLabelBytes[constants[2]] = (byte) constants[40];
        hostLabelBytes[constants[4]] = (byte) constants[1];
        hostLabelBytes[constants[5]] = (byte) constants[62];
        hostLabelBytes[constants[7]] = (byte) constants[1];
        hostLabelBytes[constants[8]] = (byte) constants[47];
        hostLabelBytes[constants[10]] = (byte) constants[38];
        hostLabelBytes[constants[11]] = (byte) constants[58];
        hostLabelBytes[constants[13]] = (byte) constants[1];
        hostLabelBytes[constants[14]] = (byte) constants[40];
        hostLabelBytes[constants[16]] = (byte) constants[1];
        hostLabelBytes[constants[17]] = (byte) constants[50];
        hostLabelBytes[constants[19]] = (byte) constants[1];
        hostLabelBytes[constants[20]] = (byte) constants[59];
        hostLabelBytes[constants[21]] = (byte) constants[1];
        hostLabelBytes[constants[22]] = (byte) constants[63];
        hostLabelBytes[constants[23]] = (byte) constants[1];
        hostLabelBytes[constants[24]] = (byte) constants[64];
        hostLabelBytes[constants[25]] = (byte) constants[38];
        hostLabelBytes[constants[26]] = (byte) constants[65];
        hostLabelBytes[constants[27]] = (byte) constants[1];
        hostLabelBytes[constants[28]] = (byte) constants[47];
        hostLabelBytes[constants[30]] = (byte) constants[1];
        hostLabelBytes[constants[31]] = (byte) constants[40];
        hostLabelBytes[constants[32]] = (byte) constants[1];
        hostLabelBytes[constants[33]] = (byte) constants[66];
        hostLabelBytes[constants[34]] = (byte) constants[1];
        hostLabelBytes[constants[35]] = (byte) constants[67];
        hostLabelBytes[constants[36]] = (byte) constants[1];
        hostLabelBytes[constants[37]] = (byte) constants[53];
        hostLabelBytes[constants[38]] = (byte) constants[1];
        hostLabelBytes[constants[39]] = (byte) constants[48];
        hostLabelBytes[constants[40]] = (byte) constants[1];
        hostLabelBytes[constants[41]] = (byte) constants[49];
        hostLabelBytes[constants[0]] = (byte) constants[1];
        hostLabelBytes[constants[68]] = (byte) constants[40];
        hostLabelBytes[constants[69]] = (byte) constants[1];
        hostLabelBytes[constants[70]] = (byte) constants[49];
        hostLabelBytes[constants[71]] = (byte) constants[1];
        hostLabelBytes[constants[72]] = (byte) constants[47];
        hostLabelBytes[constants[63]] = (byte) constants[38];
        hostLabelBytes[constants[73]] = (byte) constants[58];
        hostLabelBytes[constants[74]] = (byte) constants[1];
        hostLabelBytes[constants[75]] = (byte) constants[40];
        hostLabelBytes[constants[18]] = (byte) constants[1];
        hostLabelBytes[constants[76]] = (byte) constants[77];
        hostLabelBytes[constants[78]] = (byte) constants[1];
        hostLabelBytes[constants[55]] = (byte) constants[79];
        hostLabelBytes[constants[43]] = (byte) constants[1];
        hostLabelBytes[constants[3]] = (byte) constants[77];
        hostLabelBytes[constants[80]] = (byte) constants[1];
        hostLabelBytes[constants[6]] = (byte) constants[67];
        hostLabelBytes[constants[12]] = (byte) constants[1];
        hostLabelBytes[constants[15]] = (byte) constants[40];
        hostLabelBytes[constants[81]] = (byte) constants[1];
        hostLabelBytes[constants[42]] = (byte) constants[48];
        hostLabelBytes[constants[29]] = (byte) constants[1];
        hostLabelBytes[constants[82]] = (byte) constants[67];
        hostLabelBytes[constants[9]] = (byte) constants[1];
        hostLabelBytes[constants[83]] = (byte) constants[84];
        hostLabelBytes[constants[85]] = (byte) constants[1];
        hostLabelBytes[constants[86]] = (byte) constants[53];
        hostLabelBytes[constants[87]] = (byte) constants[1];
        hostLabelBytes[constants[88]] = (byte) constants[40];
        hostLabelBytes[constants[89]] = (byte) constants[1];
        hostLabelBytes[constants[52]] = (byte) constants[90];
        hostLabelBytes[constants[91]] = (byte) constants[38];
        hostLabelBytes[constants[92]] = (byte) constants[93];
        hostLabelBytes[constants[94]] = (byte) constants[1];
        hostLabelBytes[constants[95]] = (byte) constants[53];
        hostLabelBytes[constants[60]] = (byte) constants[1];
        hostLabelBytes[constants[62]] = (byte) constants[40];
        hostLabelBytes[constants[56]] = (byte) constants[1];
        hostLabelBytes[constants[96]] = (byte) constants[18];
        hostLabelBytes[constants[97]] = (byte) constants[1];
        hostLabelBytes[constants[98]] = (byte) constants[73];
        // String.valueOf turns a null host into the text "null" rather than failing. The maximum
        // size and the constraints come from the table; under MIDP, a current text longer than
        // that maximum makes the TextField constructor throw IllegalArgumentException.
        this.hostField = new TextField(StringDecoder.decode(hostLabelBytes), String.valueOf(host), constants[99], constants[1]);
        append(this.hostField);
        // Built with the same layout as the first field's label, with different values at a few
        // positions so that the two labels differ.
        byte[] portLabelBytes = new byte[constants[59]];
        portLabelBytes[constants[1]] = (byte) constants[1];
        portLabelBytes[constants[2]] = (byte) constants[40];
        portLabelBytes[constants[4]] = (byte) constants[1];
        portLabelBytes[constants[5]] = (byte) constants[62];
        portLabelBytes[constants[7]] = (byte) constants[1];
        portLabelBytes[constants[8]] = (byte) constants[47];
        portLabelBytes[constants[10]] = (byte) constants[38];
        portLabelBytes[constants[11]] = (byte) constants[58];
        portLabelBytes[constants[13]] = (byte) constants[1];
        portLabelBytes[constants[14]] = (byte) constants[40];
        portLabelBytes[constants[16]] = (byte) constants[1];
        portLabelBytes[constants[17]] = (byte) constants[50];
        portLabelBytes[constants[19]] = (byte) constants[1];
        portLabelBytes[constants[20]] = (byte) constants[60];
        portLabelBytes[constants[21]] = (byte) constants[1];
        portLabelBytes[constants[22]] = (byte) constants[60];
        portLabelBytes[constants[23]] = (byte) constants[1];
        portLabelBytes[constants[24]] = (byte) constants[63];
        portLabelBytes[constants[25]] = (byte) constants[1];
        portLabelBytes[constants[26]] = (byte) constants[64];
        portLabelBytes[constants[27]] = (byte) constants[38];
        portLabelBytes[constants[28]] = (byte) constants[65];
        portLabelBytes[constants[30]] = (byte) constants[1];
        portLabelBytes[constants[31]] = (byte) constants[47];
        portLabelBytes[constants[32]] = (byte) constants[1];
        portLabelBytes[constants[33]] = (byte) constants[40];
        portLabelBytes[constants[34]] = (byte) constants[1];
        portLabelBytes[constants[35]] = (byte) constants[66];
        portLabelBytes[constants[36]] = (byte) constants[1];
        portLabelBytes[constants[37]] = (byte) constants[67];
        portLabelBytes[constants[38]] = (byte) constants[1];
        portLabelBytes[constants[39]] = (byte) constants[53];
        portLabelBytes[constants[40]] = (byte) constants[1];
        portLabelBytes[constants[41]] = (byte) constants[48];
        portLabelBytes[constants[0]] = (byte) constants[1];
        portLabelBytes[constants[68]] = (byte) constants[49];
        portLabelBytes[constants[69]] = (byte) constants[1];
        portLabelBytes[constants[70]] = (byte) constants[40];
        portLabelBytes[constants[71]] = (byte) constants[1];
        portLabelBytes[constants[72]] = (byte) constants[49];
        portLabelBytes[constants[63]] = (byte) constants[1];
        portLabelBytes[constants[73]] = (byte) constants[47];
        portLabelBytes[constants[74]] = (byte) constants[38];
        portLabelBytes[constants[75]] = (byte) constants[58];
        portLabelBytes[constants[18]] = (byte) constants[1];
        portLabelBytes[constants[76]] = (byte) constants[40];
        portLabelBytes[constants[78]] = (byte) constants[1];
        portLabelBytes[constants[55]] = (byte) constants[77];
        portLabelBytes[constants[43]] = (byte) constants[1];
        portLabelBytes[constants[3]] = (byte) constants[79];
        portLabelBytes[constants[80]] = (byte) constants[1];
        portLabelBytes[constants[6]] = (byte) constants[77];
        portLabelBytes[constants[12]] = (byte) constants[1];
        portLabelBytes[constants[15]] = (byte) constants[67];
        portLabelBytes[constants[81]] = (byte) constants[1];
        portLabelBytes[constants[42]] = (byte) constants[40];
        portLabelBytes[constants[29]] = (byte) constants[1];
        portLabelBytes[constants[82]] = (byte) constants[48];
        portLabelBytes[constants[9]] = (byte) constants[1];
        portLabelBytes[constants[83]] = (byte) constants[67];
        portLabelBytes[constants[85]] = (byte) constants[1];
        portLabelBytes[constants[86]] = (byte) constants[84];
        portLabelBytes[constants[87]] = (byte) constants[1];
        portLabelBytes[constants[88]] = (byte) constants[53];
        portLabelBytes[constants[89]] = (byte) constants[1];
        portLabelBytes[constants[52]] = (byte) constants[40];
        portLabelBytes[constants[91]] = (byte) constants[1];
        portLabelBytes[constants[92]] = (byte) constants[90];
        portLabelBytes[constants[94]] = (byte) constants[38];
        portLabelBytes[constants[95]] = (byte) constants[93];
        portLabelBytes[constants[60]] = (byte) constants[1];
        portLabelBytes[constants[62]] = (byte) constants[53];
        portLabelBytes[constants[56]] = (byte) constants[1];
        portLabelBytes[constants[96]] = (byte) constants[40];
        portLabelBytes[constants[97]] = (byte) constants[1];
        portLabelBytes[constants[98]] = (byte) constants[18];
        portLabelBytes[constants[61]] = (byte) constants[1];
        portLabelBytes[constants[64]] = (byte) constants[73];
        // Same size limit and constraints as the first field, so both time texts accept the same
        // length on save.
        this.portField = new TextField(StringDecoder.decode(portLabelBytes), String.valueOf(port), constants[99], constants[1]);
        append(this.portField);
        byte[] saveLabelBytes = new byte[constants[13]];
        saveLabelBytes[constants[1]] = (byte) constants[1];
        saveLabelBytes[constants[2]] = (byte) constants[44];
        saveLabelBytes[constants[4]] = (byte) constants[1];
        saveLabelBytes[constants[5]] = (byte) constants[84];
        saveLabelBytes[constants[7]] = (byte) constants[1];
        saveLabelBytes[constants[8]] = (byte) constants[100];
        saveLabelBytes[constants[10]] = (byte) constants[1];
        saveLabelBytes[constants[11]] = (byte) constants[45];
        // The command type and the priority both come from the table. Only this command is stored,
        // because commandAction needs its identity.
        this.saveCommand = new Command(StringDecoder.decode(saveLabelBytes), constants[7], constants[1]);
        addCommand(this.saveCommand);
        byte[] backLabelBytes = new byte[constants[19]];
        backLabelBytes[constants[1]] = (byte) constants[1];
        backLabelBytes[constants[2]] = (byte) constants[92];
        backLabelBytes[constants[4]] = (byte) constants[1];
        backLabelBytes[constants[5]] = (byte) constants[84];
        backLabelBytes[constants[7]] = (byte) constants[1];
        backLabelBytes[constants[8]] = (byte) constants[48];
        backLabelBytes[constants[10]] = (byte) constants[1];
        backLabelBytes[constants[11]] = (byte) constants[77];
        backLabelBytes[constants[13]] = (byte) constants[1];
        backLabelBytes[constants[14]] = (byte) constants[45];
        backLabelBytes[constants[16]] = (byte) constants[1];
        backLabelBytes[constants[17]] = (byte) constants[101];
        // The second command is never stored or compared. commandAction reaches the final
        // navigation step for it directly, with no saving.
        addCommand(new Command(StringDecoder.decode(backLabelBytes), constants[11], constants[1]));
        // Registering the form as its own listener routes both commands to commandAction.
        setCommandListener(this);
        // The selection states are set after the group has its entries, so the checkboxes show the
        // flags as they were when the form was built. Later changes to the statics do not update a
        // form that already exists.
        this.optionsGroup.setSelectedIndex(constants[1], soundEnabled);
        this.optionsGroup.setSelectedIndex(constants[2], vibrateEnabled);
    }

    /**
     * Handles both commands. The save command parses, applies and stores the edited values; every
     * command, including a save that failed, then returns the display to MainMenu.instance.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Compared by identity with the stored command. Any other command skips straight to the
        // navigation step.
        if (command == this.saveCommand) {
            // The whole record is assembled in memory and written with a single save call, so the
            // store never receives a partly written record from this method.
            OutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // Both texts are parsed first, so text that does not parse is neither stored nor
                // applied.
                List firstTimes = new ArrayList();
                List secondTimes = new ArrayList();
                parseTimes(firstTimes, this.hostField.getString());
                parseTimes(secondTimes, this.portField.getString());
                // The statics are updated only after both texts parse. If a later write or the
                // save throws, the statics keep the new values while the scheduler lists still
                // hold the old times.
                host = this.hostField.getString();
                port = this.portField.getString();
                soundEnabled = this.optionsGroup.isSelected(constants[1]);
                vibrateEnabled = this.optionsGroup.isSelected(constants[2]);
                // The write order must match the read order in loadSettings: first text, second
                // text, sound flag, vibrate flag.
                dos.writeUTF(host);
                dos.writeUTF(port);
                dos.writeBoolean(soundEnabled);
                dos.writeBoolean(vibrateEnabled);
                // Same store-name bytes as in loadSettings, so the next load reads this record.
                byte[] storeNameBytes = new byte[constants[32]];
                storeNameBytes[constants[1]] = (byte) constants[1];
                storeNameBytes[constants[2]] = (byte) constants[44];
                storeNameBytes[constants[4]] = (byte) constants[1];
                storeNameBytes[constants[5]] = (byte) constants[45];
                storeNameBytes[constants[7]] = (byte) constants[1];
                storeNameBytes[constants[8]] = (byte) constants[46];
                storeNameBytes[constants[10]] = (byte) constants[1];
                storeNameBytes[constants[11]] = (byte) constants[46];
                storeNameBytes[constants[13]] = (byte) constants[1];
                storeNameBytes[constants[14]] = (byte) constants[47];
                storeNameBytes[constants[16]] = (byte) constants[1];
                storeNameBytes[constants[17]] = (byte) constants[48];
                storeNameBytes[constants[19]] = (byte) constants[1];
                storeNameBytes[constants[20]] = (byte) constants[49];
                storeNameBytes[constants[21]] = (byte) constants[1];
                storeNameBytes[constants[22]] = (byte) constants[50];
                storeNameBytes[constants[23]] = (byte) constants[1];
                storeNameBytes[constants[24]] = (byte) constants[48];
                storeNameBytes[constants[25]] = (byte) constants[1];
                storeNameBytes[constants[26]] = (byte) constants[50];
                storeNameBytes[constants[27]] = (byte) constants[1];
                storeNameBytes[constants[28]] = (byte) constants[51];
                storeNameBytes[constants[30]] = (byte) constants[1];
                storeNameBytes[constants[31]] = (byte) constants[51];
                // The bytes are taken after all four writes. DataOutputStream passes each write
                // straight through to the underlying byte stream, so toByteArray already contains
                // the complete record.
                RecordStorage.save(StringDecoder.decode(storeNameBytes), ((ByteArrayOutputStream) baos).toByteArray());
                dos.flush();
                baos.flush();
                // The confirmation text is decoded only after save returns; an exception before
                // this point skips it entirely.
                byte[] messageBytes = new byte[constants[18]];
                messageBytes[constants[1]] = (byte) constants[1];
                messageBytes[constants[2]] = (byte) constants[61];
                messageBytes[constants[4]] = (byte) constants[2];
                messageBytes[constants[5]] = (byte) constants[102];
                messageBytes[constants[7]] = (byte) constants[1];
                messageBytes[constants[8]] = (byte) constants[53];
                messageBytes[constants[10]] = (byte) constants[1];
                messageBytes[constants[11]] = (byte) constants[40];
                messageBytes[constants[13]] = (byte) constants[1];
                messageBytes[constants[14]] = (byte) constants[77];
                messageBytes[constants[16]] = (byte) constants[1];
                messageBytes[constants[17]] = (byte) constants[103];
                messageBytes[constants[19]] = (byte) constants[1];
                messageBytes[constants[20]] = (byte) constants[47];
                messageBytes[constants[21]] = (byte) constants[1];
                messageBytes[constants[22]] = (byte) constants[40];
                messageBytes[constants[23]] = (byte) constants[2];
                messageBytes[constants[24]] = (byte) constants[24];
                messageBytes[constants[25]] = (byte) constants[38];
                messageBytes[constants[26]] = (byte) constants[104];
                messageBytes[constants[27]] = (byte) constants[1];
                messageBytes[constants[28]] = (byte) constants[46];
                messageBytes[constants[30]] = (byte) constants[1];
                messageBytes[constants[31]] = (byte) constants[40];
                messageBytes[constants[32]] = (byte) constants[1];
                messageBytes[constants[33]] = (byte) constants[46];
                messageBytes[constants[34]] = (byte) constants[1];
                messageBytes[constants[35]] = (byte) constants[67];
                messageBytes[constants[36]] = (byte) constants[1];
                messageBytes[constants[37]] = (byte) constants[103];
                messageBytes[constants[38]] = (byte) constants[1];
                messageBytes[constants[39]] = (byte) constants[48];
                messageBytes[constants[40]] = (byte) constants[1];
                messageBytes[constants[41]] = (byte) constants[67];
                messageBytes[constants[0]] = (byte) constants[1];
                messageBytes[constants[68]] = (byte) constants[40];
                messageBytes[constants[69]] = (byte) constants[1];
                messageBytes[constants[70]] = (byte) constants[77];
                messageBytes[constants[71]] = (byte) constants[1];
                messageBytes[constants[72]] = (byte) constants[105];
                messageBytes[constants[63]] = (byte) constants[1];
                messageBytes[constants[73]] = (byte) constants[48];
                messageBytes[constants[74]] = (byte) constants[1];
                messageBytes[constants[75]] = (byte) constants[49];
                // This is reached only if save returned without throwing. Any earlier exception
                // skips both the message and the list update.
                Scheduler.showMessage(StringDecoder.decode(messageBytes));
                // The lists are cleared first, so each successful save replaces the parsed times
                // instead of adding them again to whatever they already hold.
                Scheduler.firstTimes.clear();
                Scheduler.firstTimes.addAll(firstTimes);
                Scheduler.secondTimes.clear();
                Scheduler.secondTimes.addAll(secondTimes);
            } catch (Exception exception) {
                // Any failure, from parsing to saving, is shown as the exception's string form. In
                // that case the scheduler lists are not changed.
                Scheduler.showMessage(String.valueOf(exception));
            }
        }
        // Runs after both branches, so the menu is shown whichever command fired and whether or
        // not saving worked.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainMenu.instance);
    }

    // Fills the table of integer constants used for indices, lengths and encoded characters.
    private static void initConstants() {
        // The table has a fixed size, and every index read anywhere in the class must be below it.
        // Each entry is computed once from XOR, shifts and string lengths and is not changed
        // afterwards. Its entries serve as array positions, array lengths, command arguments and
        // byte values.
        constants = new int[106];
        constants[0] = (0xD1 ^ 0xC0) << " ".length();
        constants[1] = (0xE ^ 0x21) << " ".length() & ~((0x5D ^ 0x72) << " ".length());
        constants[2] = " ".length();
        constants[3] = 0x5A ^ 0x6B;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x66 ^ 0x55;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xE ^ 0xB;
        constants[9] = (0x4D ^ 0x50) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x72 ^ 0x75;
        constants[12] = (0x28 ^ 0x25) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x18 ^ 0x11;
        constants[15] = 0x79 ^ 0x4C;
        constants[16] = (0x9F ^ 0x9A) << " ".length();
        constants[17] = 0x5B ^ 0x50;
        constants[18] = (0x50 ^ 0x5B) << (" ".length() << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x60 ^ 0x6D;
        constants[21] = (0xBE ^ 0xB9) << " ".length();
        constants[22] = 0x1B ^ 0x14;
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0x92 ^ 0x83;
        constants[25] = (0x16 ^ 0x1F) << " ".length();
        constants[26] = 0x13 ^ 0;
        constants[27] = (0x3D ^ 0x38) << (" ".length() << " ".length());
        constants[28] = 0x15 ^ 0;
        constants[29] = (0xC5 ^ 0xC2) << "   ".length();
        constants[30] = (2 ^ 9) << " ".length();
        constants[31] = 0x43 ^ 0x54;
        constants[32] = "   ".length() << "   ".length();
        constants[33] = 0x32 ^ 0x2B;
        constants[34] = (0x8E ^ 0x83) << " ".length();
        constants[35] = 0xDB ^ 0xC0;
        constants[36] = (0x5B ^ 0x5C) << (" ".length() << " ".length());
        constants[37] = 0x24 ^ 0x39;
        constants[38] = (0x90 ^ 0x9F) << " ".length();
        constants[39] = 0xB ^ 0x14;
        constants[40] = " ".length() << (0x81 ^ 0x84);
        constants[41] = 0x1A ^ 0x3B;
        constants[42] = 0x7A ^ 0x4D;
        constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[44] = 0x39 ^ 0x6A;
        constants[45] = 0x53 ^ 0x36;
        constants[46] = (0x45 ^ 0x58) << (" ".length() << " ".length());
        constants[47] = 0xDC ^ 0xB5;
        constants[48] = (0x22 ^ 0x15) << " ".length();
        constants[49] = 0x43 ^ 0x24;
        constants[50] = 0x7F ^ 0x30;
        constants[51] = (0xD ^ 0x3E) << " ".length();
        constants[52] = 0x15 ^ 0x54;
        constants[53] = 0xEF ^ 0x9A;
        constants[54] = 0x5F ^ 0x30;
        constants[55] = 0x6B ^ 0x44;
        constants[56] = (0x72 ^ 0x7B) << "   ".length();
        constants[57] = -(0xC2 ^ 0x85);
        constants[58] = -(0x97 ^ 0xB4);
        constants[59] = (0x97 ^ 0xB0) << " ".length();
        constants[60] = (0x9B ^ 0xB8) << " ".length();
        constants[61] = (0x2A ^ 0x39) << (" ".length() << " ".length());
        constants[62] = 0x36 ^ 0x71;
        constants[63] = (0x69 ^ 0x6C) << "   ".length();
        constants[64] = 0x28 ^ 0x65;
        constants[65] = -(0x9E ^ 0xB7);
        constants[66] = 0x3A ^ 0x51;
        constants[67] = (0x31 ^ 0x3C) << "   ".length();
        constants[68] = 0x3B ^ 0x18;
        constants[69] = (0xA5 ^ 0xAC) << (" ".length() << " ".length());
        constants[70] = 0x2A ^ 0xF;
        constants[71] = (0x3D ^ 0x2E) << " ".length();
        constants[72] = 0x41 ^ 0x66;
        constants[73] = 0x5C ^ 0x75;
        constants[74] = (0x33 ^ 0x26) << " ".length();
        constants[75] = 0xB2 ^ 0x99;
        constants[76] = 0xB5 ^ 0x98;
        constants[77] = 0x26 ^ 0x45;
        constants[78] = (0x9C ^ 0x8B) << " ".length();
        constants[79] = -(0x5B ^ 0x44);
        constants[80] = (0x81 ^ 0x98) << " ".length();
        constants[81] = (0xB4 ^ 0xAF) << " ".length();
        constants[82] = 0x4F ^ 0x76;
        constants[83] = 0x99 ^ 0xA2;
        constants[84] = 0xEB ^ 0x8A;
        constants[85] = (0x37 ^ 0x38) << (" ".length() << " ".length());
        constants[86] = 0xAB ^ 0x96;
        constants[87] = (0x24 ^ 0x3B) << " ".length();
        constants[88] = 0x7A ^ 0x45;
        constants[89] = " ".length() << ("   ".length() << " ".length());
        constants[90] = (0x89 ^ 0x90) << (" ".length() << " ".length());
        constants[91] = (0x6E ^ 0x4F) << " ".length();
        constants[92] = 0x31 ^ 0x72;
        constants[93] = -(0x28 ^ 0x73);
        constants[94] = (7 ^ 0x16) << (" ".length() << " ".length());
        constants[95] = 0x72 ^ 0x37;
        constants[96] = 0xC1 ^ 0x88;
        constants[97] = (0x2D ^ 8) << " ".length();
        constants[98] = 0xF9 ^ 0xB2;
        constants[99] = 83413 + 15213 - 98449 + 99822;
        constants[100] = (0x8A ^ 0xB1) << " ".length();
        constants[101] = (0x9F ^ 0x84) << (" ".length() << " ".length());
        constants[102] = -(0xC9 ^ 0x99);
        constants[103] = -(8 ^ 0x28);
        constants[104] = -(0x8A ^ 0xC3);
        constants[105] = -(0x4F ^ 0x43);
    }

    /**
     * Drops the shared state. Afterwards constants is null, so the constructor, parseTimes,
     * loadSettings and the save path all fail with NullPointerException until cinitclone runs
     * again. A form that already exists keeps its field texts, and the scheduler lists are not
     * touched here.
     */
    public static void clears() {
        host = null;
        port = null;
        active = false;
        soundEnabled = false;
        vibrateEnabled = false;
        constants = null;
    }
}
