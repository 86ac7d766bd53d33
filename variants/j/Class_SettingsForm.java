/*
 * Shows a form that edits three integer settings, a two-option choice that sets a boolean, and a
 * multi-option choice whose index is kept, and stores them all as one record. loadSettings reads
 * that record into the public static fields. The constructor fills its widgets from those statics,
 * so calling loadSettings first makes the stored values appear. On the save command, commandAction
 * parses the fields, copies them into the statics, writes them back in the same order loadSettings
 * reads them, shows a notice and returns to the main screen. Each label, the record name and the
 * notice text are built from the constants table, which the static initializer fills and clears()
 * discards.
 */
package j;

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
 * Acts as its own CommandListener, so both commands added in the constructor arrive at
 * commandAction on this instance.
 */
public class Class_SettingsForm extends Form implements CommandListener {

    /**
     * Exclusive group with two options; index 0 maps to enabled == true and index 1 to false, both
     * when the form is built and when it is saved.
     */
    private ChoiceGroup toggleGroup;
    /**
     * Exclusive group whose selected index is stored as groupIndex; the stored index must stay
     * below its option count, or setSelectedIndex in the constructor throws
     * IndexOutOfBoundsException.
     */
    private ChoiceGroup levelGroup;
    /**
     * Numeric fields limited to 9 characters, so any text that parses fits in an int: "999999999"
     * and "-99999999" are both inside the int range, and parseInt cannot overflow.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    /**
     * Kept as a field because commandAction tells the two commands apart by reference comparison
     * against it.
     */
    private Command saveCommand;
    /**
     * The statics hold the current settings for the whole program. They persist across form
     * instances and are only changed by loadSettings, a successful save, or clears().
     */
    public static int firstValue;
    public static int secondValue;
    public static int groupIndex;
    public static int thirdValue;
    public static boolean enabled;
    // lookup table used to build the encoded strings at runtime
    private static int[] constants;

    /**
     * Builds each label by filling a fresh byte array slot by slot from the constants table and
     * passing it to Class_TextDecoder.decode. It then appends the widgets in display order and
     * selects the choices from the current statics. The table must be built before this runs.
     */
    public Class_SettingsForm(String title) {
        super(title);

        // labels are stored encoded and decoded when the form is built
        byte[] bytes = new byte[constants[0]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[3];
        bytes[constants[4]] = (byte) constants[5];
        bytes[constants[6]] = (byte) constants[7];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[10];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[13];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[16];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[19];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[10];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[27];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[30];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[24];
        bytes[constants[33]] = (byte) constants[1];
        bytes[constants[34]] = (byte) constants[35];
        bytes[constants[36]] = (byte) constants[1];
        bytes[constants[37]] = (byte) constants[38];
        bytes[constants[39]] = (byte) constants[1];
        bytes[constants[40]] = (byte) constants[30];
        bytes[constants[41]] = (byte) constants[1];
        bytes[constants[42]] = (byte) constants[24];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[43]] = (byte) constants[44];
        bytes[constants[24]] = (byte) constants[1];
        bytes[constants[45]] = (byte) constants[46];
        bytes[constants[47]] = (byte) constants[1];
        bytes[constants[48]] = (byte) constants[49];
        String toggleTitle = Class_TextDecoder.decode(bytes);

        // Two option strings, written to the slots indexed by constants[1] and constants[2].
        String[] toggleOptions = new String[constants[4]];
        bytes = new byte[constants[11]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[3];
        bytes[constants[4]] = (byte) constants[5];
        bytes[constants[6]] = (byte) constants[7];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[10];
        toggleOptions[constants[1]] = Class_TextDecoder.decode(bytes);
        bytes = new byte[constants[11]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[16];
        bytes[constants[4]] = (byte) constants[5];
        bytes[constants[6]] = (byte) constants[19];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[10];
        toggleOptions[constants[2]] = Class_TextDecoder.decode(bytes);
        // Choice type 1 is Choice.EXCLUSIVE, so exactly one option is selected at a time; null
        // means the options have no images.
        toggleGroup = new ChoiceGroup(toggleTitle, 1, toggleOptions, null);
        append(toggleGroup);

        bytes = new byte[constants[20]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[27];
        bytes[constants[17]] = (byte) constants[1];
        bytes[constants[18]] = (byte) constants[30];
        String levelTitle = Class_TextDecoder.decode(bytes);

        // The array size comes from constants[11], and six slots are filled below, one per decode
        // call. Their order sets the index that groupIndex refers to.
        String[] levelOptions = new String[constants[11]];
        bytes = new byte[constants[33]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[51];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[52];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[30];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[53];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[54];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[55];
        levelOptions[constants[1]] = Class_TextDecoder.decode(bytes);
        bytes = new byte[constants[33]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[51];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[52];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[30];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[53];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[56];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[57];
        levelOptions[constants[2]] = Class_TextDecoder.decode(bytes);
        bytes = new byte[constants[33]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[51];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[52];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[30];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[53];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[57];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[58];
        levelOptions[constants[4]] = Class_TextDecoder.decode(bytes);
        bytes = new byte[constants[33]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[51];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[52];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[30];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[53];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[57];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[59];
        levelOptions[constants[6]] = Class_TextDecoder.decode(bytes);
        bytes = new byte[constants[33]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[51];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[52];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[30];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[53];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[59];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[58];
        levelOptions[constants[8]] = Class_TextDecoder.decode(bytes);
        bytes = new byte[constants[33]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[50];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[38];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[30];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[51];
        bytes[constants[17]] = (byte) constants[5];
        bytes[constants[18]] = (byte) constants[52];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[30];
        bytes[constants[22]] = (byte) constants[1];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[1];
        bytes[constants[26]] = (byte) constants[53];
        bytes[constants[28]] = (byte) constants[1];
        bytes[constants[29]] = (byte) constants[59];
        bytes[constants[31]] = (byte) constants[1];
        bytes[constants[32]] = (byte) constants[60];
        levelOptions[constants[9]] = Class_TextDecoder.decode(bytes);
        // Same exclusive type as the toggle group; the index chosen here is what commandAction
        // saves as groupIndex.
        levelGroup = new ChoiceGroup(levelTitle, 1, levelOptions, null);
        append(levelGroup);

        bytes = new byte[constants[11]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[61];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[62];
        bytes[constants[8]] = (byte) constants[5];
        bytes[constants[9]] = (byte) constants[63];
        // maxSize 9 and constraint 2 (TextField.NUMERIC) limit input to an optionally signed
        // integer. The initial text comes from firstValue, so a stored value longer than 9
        // characters would make this constructor throw IllegalArgumentException. Values saved
        // through this form always fit.
        firstField = new TextField(Class_TextDecoder.decode(bytes), String.valueOf(firstValue), 9, 2);
        append(firstField);

        bytes = new byte[constants[14]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[64];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[65];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[66];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[10];
        // Same 9-character numeric limits, seeded from secondValue.
        secondField = new TextField(Class_TextDecoder.decode(bytes), String.valueOf(secondValue), 9, 2);
        append(secondField);

        bytes = new byte[constants[20]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[67];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[65];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[27];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[24];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[68];
        bytes[constants[17]] = (byte) constants[1];
        bytes[constants[18]] = (byte) constants[30];
        // Same 9-character numeric limits, seeded from thirdValue.
        thirdField = new TextField(Class_TextDecoder.decode(bytes), String.valueOf(thirdValue), 9, 2);
        append(thirdField);

        bytes = new byte[constants[11]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[69];
        bytes[constants[4]] = (byte) constants[2];
        bytes[constants[6]] = (byte) constants[70];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[27];
        // Command type 4 is Command.OK, with priority 0; this is the command commandAction treats
        // as save.
        saveCommand = new Command(Class_TextDecoder.decode(bytes), 4, 0);
        addCommand(saveCommand);
        bytes = new byte[constants[17]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[2]] = (byte) constants[16];
        bytes[constants[4]] = (byte) constants[1];
        bytes[constants[6]] = (byte) constants[65];
        bytes[constants[8]] = (byte) constants[1];
        bytes[constants[9]] = (byte) constants[49];
        bytes[constants[11]] = (byte) constants[1];
        bytes[constants[12]] = (byte) constants[71];
        bytes[constants[14]] = (byte) constants[1];
        bytes[constants[15]] = (byte) constants[10];
        // Type 7 is Command.EXIT. No field keeps it, so commandAction reaches it only through the
        // fall-through path that switches back to the main screen.
        addCommand(new Command(Class_TextDecoder.decode(bytes), 7, 0));
        // Must be registered after both commands exist; without it, neither command would reach
        // commandAction.
        setCommandListener(this);

        // Mirrors the mapping used on save. For example, enabled == false selects index 1, and
        // saving with index 1 still selected writes false again.
        toggleGroup.setSelectedIndex(enabled ? 0 : 1, true);
        // groupIndex is read from storage without a range check, so it must hold a valid index
        // here.
        levelGroup.setSelectedIndex(groupIndex, true);
    }

    /**
     * Rebuilds the same record name that commandAction writes to and reads the record into the
     * statics. If storage returns null, the statics keep their current values.
     */
    static void loadSettings() {
        byte[] name = new byte[constants[31]];
        name[constants[1]] = (byte) constants[1];
        name[constants[2]] = (byte) constants[72];
        name[constants[4]] = (byte) constants[1];
        name[constants[6]] = (byte) constants[73];
        name[constants[8]] = (byte) constants[1];
        name[constants[9]] = (byte) constants[10];
        name[constants[11]] = (byte) constants[1];
        name[constants[12]] = (byte) constants[10];
        name[constants[14]] = (byte) constants[1];
        name[constants[15]] = (byte) constants[62];
        name[constants[17]] = (byte) constants[1];
        name[constants[18]] = (byte) constants[74];
        name[constants[20]] = (byte) constants[1];
        name[constants[21]] = (byte) constants[75];
        name[constants[22]] = (byte) constants[1];
        name[constants[23]] = (byte) constants[44];
        name[constants[25]] = (byte) constants[1];
        name[constants[26]] = (byte) constants[46];
        name[constants[28]] = (byte) constants[1];
        name[constants[29]] = (byte) constants[49];
        byte[] data;
        // The name bytes here and in commandAction must match slot for slot; if they differed,
        // saves and loads would use different records.
        if ((data = Class_RecordStorage.load(Class_TextDecoder.decode(name))) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The read order must match the write order in commandAction: four ints then one
                // boolean, 17 bytes in all. If the record is shorter, the failing read throws
                // EOFException, which the empty catch swallows. Fields read before the failure
                // keep their new values, and later ones keep their old values.
                firstValue = dis.readInt();
                secondValue = dis.readInt();
                groupIndex = dis.readInt();
                thirdValue = dis.readInt();
                enabled = dis.readBoolean();
                // The streams are closed only on the success path; they wrap an in-memory array,
                // so an early exception leaves nothing unreleased.
                dis.close();
                bais.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void commandAction(Command cmd, Displayable disp) {
        // Reference comparison works because saveCommand is the exact object added in the
        // constructor.
        if (cmd == saveCommand) {
            // Declared as OutputStream but created as ByteArrayOutputStream; the cast on the save
            // call below depends on that concrete type.
            OutputStream os = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(os);
            try {
                // The three fields are parsed into locals before any static changes. An empty
                // field or a lone "-" makes parseInt throw NumberFormatException; then no static
                // changes, nothing is written to storage and the form stays shown.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                // The choice index is read together with the parsed fields, so all settings change
                // in one step once parsing has succeeded.
                int group = levelGroup.getSelectedIndex();
                int third = Integer.parseInt(thirdField.getString());
                firstValue = first;
                secondValue = second;
                groupIndex = group;
                thirdValue = third;
                // Both branches are constant booleans. For index 0, (1 ^ 0) & 1 is 1, which gives
                // true. For any other index, (2 ^ 0) & 1 is 0, which gives false.
                enabled = (toggleGroup.getSelectedIndex() == 0) ? ((1 ^ 0) & 0x1) == 1 : ((2 ^ 0) & 0x1) == 1;

                // Serialises in the order loadSettings reads. For example, values 5, 10, 2, 7 and
                // true produce four 4-byte big-endian ints followed by one byte 1, which is 17
                // bytes.
                dos.writeInt(firstValue);
                dos.writeInt(secondValue);
                dos.writeInt(groupIndex);
                dos.writeInt(thirdValue);
                dos.writeBoolean(enabled);

                // The same name-building sequence as in loadSettings; a change to either copy must
                // be made to both.
                byte[] name = new byte[constants[31]];
                name[constants[1]] = (byte) constants[1];
                name[constants[2]] = (byte) constants[72];
                name[constants[4]] = (byte) constants[1];
                name[constants[6]] = (byte) constants[73];
                name[constants[8]] = (byte) constants[1];
                name[constants[9]] = (byte) constants[10];
                name[constants[11]] = (byte) constants[1];
                name[constants[12]] = (byte) constants[10];
                name[constants[14]] = (byte) constants[1];
                name[constants[15]] = (byte) constants[62];
                name[constants[17]] = (byte) constants[1];
                name[constants[18]] = (byte) constants[74];
                name[constants[20]] = (byte) constants[1];
                name[constants[21]] = (byte) constants[75];
                name[constants[22]] = (byte) constants[1];
                name[constants[23]] = (byte) constants[44];
                name[constants[25]] = (byte) constants[1];
                name[constants[26]] = (byte) constants[46];
                name[constants[28]] = (byte) constants[1];
                name[constants[29]] = (byte) constants[49];
                // toByteArray already holds every written byte, because DataOutputStream writes
                // straight through to the ByteArrayOutputStream. A failure inside save is caught
                // by the generic catch, which skips the notice but still switches screens.
                Class_RecordStorage.save(Class_TextDecoder.decode(name), ((ByteArrayOutputStream) os).toByteArray());
                // These flushes run after the bytes were taken, so they do not change what was
                // stored.
                dos.flush();
                os.flush();
                // The notice text uses the same slot-by-slot construction as the labels; its
                // length comes from constants[76].
                byte[] message = new byte[constants[76]];
                message[constants[1]] = (byte) constants[1];
                message[constants[2]] = (byte) constants[69];
                message[constants[4]] = (byte) constants[2];
                message[constants[6]] = (byte) constants[70];
                message[constants[8]] = (byte) constants[1];
                message[constants[9]] = (byte) constants[27];
                message[constants[11]] = (byte) constants[1];
                message[constants[12]] = (byte) constants[24];
                message[constants[14]] = (byte) constants[1];
                message[constants[15]] = (byte) constants[51];
                message[constants[17]] = (byte) constants[1];
                message[constants[18]] = (byte) constants[77];
                message[constants[20]] = (byte) constants[1];
                message[constants[21]] = (byte) constants[62];
                message[constants[22]] = (byte) constants[1];
                message[constants[23]] = (byte) constants[24];
                message[constants[25]] = (byte) constants[2];
                message[constants[26]] = (byte) constants[26];
                message[constants[28]] = (byte) constants[5];
                message[constants[29]] = (byte) constants[78];
                message[constants[31]] = (byte) constants[1];
                message[constants[32]] = (byte) constants[10];
                message[constants[33]] = (byte) constants[1];
                message[constants[34]] = (byte) constants[24];
                message[constants[36]] = (byte) constants[1];
                message[constants[37]] = (byte) constants[10];
                message[constants[39]] = (byte) constants[1];
                message[constants[40]] = (byte) constants[65];
                message[constants[41]] = (byte) constants[1];
                message[constants[42]] = (byte) constants[77];
                message[constants[5]] = (byte) constants[1];
                message[constants[43]] = (byte) constants[74];
                message[constants[24]] = (byte) constants[1];
                message[constants[45]] = (byte) constants[65];
                message[constants[47]] = (byte) constants[1];
                message[constants[48]] = (byte) constants[24];
                message[constants[0]] = (byte) constants[1];
                message[constants[79]] = (byte) constants[51];
                message[constants[80]] = (byte) constants[1];
                message[constants[81]] = (byte) constants[82];
                message[constants[83]] = (byte) constants[1];
                message[constants[84]] = (byte) constants[74];
                message[constants[85]] = (byte) constants[1];
                message[constants[86]] = (byte) constants[75];
                // Reached only after save returned normally. Execution then continues past the
                // try, and the display switch below still runs.
                Class_Notifier.show(Class_TextDecoder.decode(message));
            } catch (NumberFormatException e) {
                return;
            } catch (Exception e) {
            }
        }
        // This runs for every command, including after a failed write, so the form then returns
        // to the main screen. The only other command added is the type 7 one, which does nothing
        // else here. A failed parse returns above and keeps the form shown.
        Display.getDisplay(Class_Main.instance).setCurrent(Class_MainScreen.instance);
    }

    /**
     * Public entry that rebuilds the table; calling it after clears() makes the constructor and
     * loadSettings usable again.
     */
    public static void cinitclone() {
        buildConstants();
    }

    /**
     * Fills all 87 entries with values computed from string lengths, XOR and shifts. Many entries
     * serve as array lengths and slot indices for the byte arrays above, so changing one entry
     * changes every string that uses it. Each entry must also stay within the bounds of the array
     * it indexes.
     */
    private static void buildConstants() {
        // The highest index used anywhere in the form is 86, so the table size must stay at least
        // 87.
        constants = new int[87];
        constants[0] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
        constants[1] = (0xf ^ 0x46) & ~(0x4a ^ 3);
        constants[2] = " ".length();
        constants[3] = (3 ^ 0x22) << " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = (0xbf ^ 0xb0) << " ".length();
        constants[6] = "   ".length();
        constants[7] = -(0x77 ^ 0x24);
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xb0 ^ 0xb5;
        constants[10] = (0x4e ^ 0x53) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x4b ^ 0x4c;
        constants[13] = 0xb9 ^ 0x96;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xa7 ^ 0xae;
        constants[16] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
        constants[17] = (0x28 ^ 0x2d) << " ".length();
        constants[18] = 0xae ^ 0xa5;
        constants[19] = -(0x19 ^ 0x48);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x50 ^ 0x5d;
        constants[22] = (0xc ^ 0xb) << " ".length();
        constants[23] = 0xbe ^ 0xb1;
        constants[24] = " ".length() << (2 ^ 7);
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x80 ^ 0x91;
        constants[27] = 0x27 ^ 0x52;
        constants[28] = (0xa7 ^ 0xae) << " ".length();
        constants[29] = 0x66 ^ 0x75;
        constants[30] = (0xb8 ^ 0xbf) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0x27 ^ 0x22) << (" ".length() << " ".length());
        constants[32] = 0x62 ^ 0x77;
        constants[33] = (0x96 ^ 0x9d) << " ".length();
        constants[34] = 0x50 ^ 0x47;
        constants[35] = 0xfd ^ 0x90;
        constants[36] = "   ".length() << "   ".length();
        constants[37] = 0x2f ^ 0x36;
        constants[38] = 0xd9 ^ 0xb8;
        constants[39] = (0xa ^ 7) << " ".length();
        constants[40] = 0x60 ^ 0x7b;
        constants[41] = (0 ^ 7) << (" ".length() << " ".length());
        constants[42] = 0x9e ^ 0x83;
        constants[43] = 0x92 ^ 0x8d;
        constants[44] = 9 ^ 0x4c;
        constants[45] = 0x27 ^ 6;
        constants[46] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
        constants[47] = (0x21 ^ 0x30) << " ".length();
        constants[48] = 0x60 ^ 0x43;
        constants[49] = 0xfa ^ 0x95;
        constants[50] = 0x28 ^ 0x65;
        constants[51] = 0x25 ^ 0x46;
        constants[52] = -(0x4e ^ 0x15);
        constants[53] = 0x24 ^ 0x15;
        constants[54] = (0x8d ^ 0x94) << " ".length();
        constants[55] = 5 ^ 0x3c;
        constants[56] = 0xf4 ^ 0xc7;
        constants[57] = (0x2e ^ 0x23) << (" ".length() << " ".length());
        constants[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[59] = 0x31 ^ 4;
        constants[60] = (0x11 ^ 0xa) << " ".length();
        constants[61] = 0x21 ^ 0x66;
        constants[62] = 0x7a ^ 0x13;
        constants[63] = -(0x40 ^ 0x63);
        constants[64] = (0x90 ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
        constants[65] = (0xa3 ^ 0xae) << "   ".length();
        constants[66] = -(0x70 ^ 0x76);
        constants[67] = 0xd5 ^ 0x9e;
        constants[68] = 0x4e ^ 0x1b;
        constants[69] = (0xaf ^ 0xbc) << (" ".length() << " ".length());
        constants[70] = -(0xfa ^ 0xaa);
        constants[71] = -(0xb9 ^ 0xa6);
        constants[72] = 0x4b ^ 0x18;
        constants[73] = 0x40 ^ 0x25;
        constants[74] = (0x23 ^ 0x14) << " ".length();
        constants[75] = 0x60 ^ 7;
        constants[76] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
        constants[77] = -(0x42 ^ 0x62);
        constants[78] = -(0x27 ^ 0x6e);
        constants[79] = 0x53 ^ 0x76;
        constants[80] = (0x3e ^ 0x2d) << " ".length();
        constants[81] = 0x61 ^ 0x46;
        constants[82] = -(0xce ^ 0xc2);
        constants[83] = (0x1e ^ 0x1b) << "   ".length();
        constants[84] = 0x52 ^ 0x7b;
        constants[85] = (0x11 ^ 4) << " ".length();
        constants[86] = 6 ^ 0x2d;
    }

    /**
     * Resets every setting to its default and drops the table. Until cinitclone runs again, the
     * constructor, loadSettings and commandAction's save path would fail when they index the null
     * table.
     */
    public static void clears() {
        firstValue = 0;
        secondValue = 0;
        groupIndex = 0;
        thirdValue = 0;
        enabled = false;
        constants = null;
    }

    static {
        // Runs once, when the class is initialised, before any constructor or static method call.
        // regClass is called first, and then the constants table is built.
        Static.regClass(9);
        cinitclone();
    }
}
