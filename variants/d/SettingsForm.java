/*
 * Edits, stores and restores four integer settings and one on/off flag, all held in static fields
 * that other code reads, for example through isStoredValue. loadSettings fills the statics from a
 * stored record. The constructor builds and shows a form seeded from those statics, and
 * commandAction parses the form back into them and writes them to the same record before returning
 * to the main screen. Every label and record name comes from TextDecoder applied to bytes picked
 * out of the constants table. That table must be filled before any other member runs, and clears
 * empties it.
 */
package d;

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
 * Listens to its own form: the constructor registers this instance for both the save and exit
 * commands.
 */
public class SettingsForm
implements CommandListener {
    /**
     * Shared settings, 0 until loadSettings or a successful save assigns them; the form fields
     * copy them only when constructed.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    public static int fourthValue;
    private Form form;
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private Command saveCommand;
    private Command exitCommand;
    private ChoiceGroup modeChoice;
    /**
     * True pairs with choice index 0 and false with index 1, both when the form is built and when
     * it is saved.
     */
    public static boolean enabled;
    // Numeric table the encoded strings and argument values are built from.
    private static int[] constants;

    static {
        // Runs once on class load; cinitclone comes before anything else that could read the
        // constants table.
        Static.regClass(121);
        SettingsForm.cinitclone();
    }

    /**
     * Builds a new form on each call and makes it the current display at once, so creating an
     * instance is what opens the screen.
     */
    public SettingsForm() {
        this.form = new Form(TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[45]}));
        // Type constants[2] is 1, which is Choice.EXCLUSIVE, so exactly one of the two entries is
        // selected; null means the entries have no images.
        this.modeChoice = new ChoiceGroup(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[47], (byte) constants[42], (byte) constants[48], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[42], (byte) constants[51], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[15], (byte) constants[2], (byte) constants[24], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33]}), constants[2], new String[]{TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[47], (byte) constants[42], (byte) constants[48], (byte) constants[1], (byte) constants[18]}), TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[42], (byte) constants[51], (byte) constants[1], (byte) constants[18]})}, null);
        // Max size constants[16] is (0x8d ^ 0x88) << 1 = 5 << 1 = 10 characters, and constraint
        // constants[4] is 1 << 1 = 2, TextField.NUMERIC. The four labels differ in one byte only
        // (indexes 57, 59, 60, 61).
        this.firstField = new TextField(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58]}), String.valueOf(firstValue), constants[16], constants[4]);
        this.secondField = new TextField(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[58]}), String.valueOf(secondValue), constants[16], constants[4]);
        this.thirdField = new TextField(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[58]}), String.valueOf(thirdValue), constants[16], constants[4]);
        this.fourthField = new TextField(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[58]}), String.valueOf(fourthValue), constants[16], constants[4]);
        // Items show in the order they are appended: the choice first, then the four numbers.
        this.form.append(this.modeChoice);
        this.form.append(this.firstField);
        this.form.append(this.secondField);
        this.form.append(this.thirdField);
        this.form.append(this.fourthField);
        // Type constants[7] is 1 << 2 = 4, Command.OK, with priority 1.
        this.saveCommand = new Command(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[63]}), constants[7], constants[2]);
        // Type constants[11] is 0x69 ^ 0x6e = 7, Command.EXIT; commandAction has no branch for it,
        // so it just reaches the final screen switch.
        this.exitCommand = new Command(TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[18]}), constants[11], constants[2]);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.exitCommand);
        this.form.setCommandListener(this);
        // constants[1] works out to 0: (0x10 ^ 5) << 2 = 84, and 84 & ~84 = 0. So enabled selects
        // index 0, otherwise index 1, and the flag constants[2] != 0 is true.
        this.modeChoice.setSelectedIndex(enabled ? constants[1] : constants[2], constants[2] != 0);
        // Needs MainMidlet.instance to be set already, because the display is looked up through
        // it.
        Display.getDisplay(MainMidlet.instance).setCurrent(this.form);
    }

    /**
     * Reads the record written by commandAction into the statics. It must run before the
     * constructor for stored values to appear in the fields.
     */
    static void loadSettings() {
        // Same index sequence as the name built in commandAction, so load and save address one
        // record.
        String recordName = TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[45]});
        byte[] byArray2 = Storage.loadRecord(recordName);
        // With no record, the statics keep their current values.
        if (byArray2 != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byArray2);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Read order and types must match the write order in commandAction: four
                // big-endian ints, then one boolean byte, 17 bytes in all. A shorter record throws
                // EOFException partway, leaving the earlier fields assigned and the rest
                // unchanged.
                SettingsForm.firstValue = dataInputStream.readInt();
                SettingsForm.secondValue = dataInputStream.readInt();
                SettingsForm.thirdValue = dataInputStream.readInt();
                SettingsForm.fourthValue = dataInputStream.readInt();
                enabled = dataInputStream.readBoolean();
                // Reached only when all five reads succeed; any exception is swallowed and the
                // streams are not closed here.
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Only the save command touches storage; any other command goes straight to the screen
        // switch at the end.
        if (command == this.saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // An empty or out-of-range field throws here. No value is assigned, nothing is
                // stored, a message is logged and the form stays open.
                int first;
                int second;
                int third;
                int fourth;
                try {
                    // NUMERIC input may carry a minus sign, and the 10-character limit still
                    // admits numbers beyond int range, such as 9999999999, which parseInt rejects.
                    first = Integer.parseInt(this.firstField.getString());
                    second = Integer.parseInt(this.secondField.getString());
                    third = Integer.parseInt(this.thirdField.getString());
                    fourth = Integer.parseInt(this.fourthField.getString());
                }
                catch (NumberFormatException numberFormatException) {
                    MessageLog.logMessage("Invalid number");
                    return;
                }
                // Assigned only after all four fields parse, so a bad field never leaves some
                // statics changed and others not.
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                // Index 0 gives (constants[2] & 1) != 0, that is (1 & 1) != 0, true; index 1 gives
                // (0 & 1) != 0, false. This reverses the mapping in the constructor.
                enabled = this.modeChoice.getSelectedIndex() == 0 ? (SettingsForm.constants[2] & 1) != 0 : (SettingsForm.constants[1] & 1) != 0;
                // Each writeInt emits 4 bytes and writeBoolean 1, giving the 17-byte layout
                // loadSettings expects.
                dataOutputStream.writeInt(firstValue);
                dataOutputStream.writeInt(secondValue);
                dataOutputStream.writeInt(thirdValue);
                dataOutputStream.writeInt(fourthValue);
                dataOutputStream.writeBoolean(enabled);
                String recordName = TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[23], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[45]});
                // DataOutputStream writes straight through to the ByteArrayOutputStream, so
                // toByteArray already holds all 17 bytes before the flushes below. If saveRecord
                // throws, the statics are already updated, but the confirmation is skipped and the
                // error is swallowed.
                Storage.saveRecord(recordName, byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // Logged only after saveRecord returns without throwing.
                String message = TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[68], (byte) constants[2], (byte) constants[69], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[15], (byte) constants[2], (byte) constants[24], (byte) constants[42], (byte) constants[72], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[65]});
                MessageLog.logMessage(message);
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
        // Runs for every command unless a field fails to parse, so the form is otherwise left.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Returns true when n equals any of the four settings. For example, with values 5, 7, 0 and 3,
     * isStoredValue(7) and isStoredValue(0) are true and isStoredValue(4) is false.
     */
    public static boolean isStoredValue(int n) {
        if (n == firstValue || n == secondValue || n == thirdValue || n == fourthValue) {
            // constants[2] is 1, so this is true.
            return SettingsForm.constants[2] != 0;
        }
        // constants[1] is 0, so this is false.
        return SettingsForm.constants[1] != 0;
    }

    /**
     * Allocates a new 77-entry table on each call, so calling it again after clears restores every
     * entry. Each value comes from plain int arithmetic; for example, entry 2 is " ".length() = 1
     * and entry 16 is 5 << 1 = 10.
     */
    public static void cinitclone() {
        constants = new int[77];
        SettingsForm.constants[0] = (7 ^ 0x16) << " ".length();
        // Both shifted terms equal 0x15 << 2 = 84, so the mask cancels them and the entry is 0,
        // the false and index-0 value used above.
        SettingsForm.constants[1] = (0x10 ^ 5) << (" ".length() << " ".length()) & ~((0x47 ^ 0x52) << (" ".length() << " ".length()));
        SettingsForm.constants[2] = " ".length();
        SettingsForm.constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[4] = " ".length() << " ".length();
        SettingsForm.constants[5] = "   ".length();
        // Negative entries are cast straight to byte where they are used, so they give byte values
        // above 0x7f.
        SettingsForm.constants[6] = -(0x1b ^ 4);
        SettingsForm.constants[7] = " ".length() << (" ".length() << " ".length());
        SettingsForm.constants[8] = 0x59 ^ 0x5c;
        SettingsForm.constants[9] = (0x93 ^ 0xa4) << " ".length();
        SettingsForm.constants[10] = "   ".length() << " ".length();
        SettingsForm.constants[11] = 0x69 ^ 0x6e;
        SettingsForm.constants[12] = (0xc9 ^ 0xc4) << "   ".length();
        SettingsForm.constants[13] = " ".length() << "   ".length();
        SettingsForm.constants[14] = 0xb9 ^ 0xb0;
        SettingsForm.constants[15] = " ".length() << (0x7f ^ 0x7a);
        SettingsForm.constants[16] = (0x8d ^ 0x88) << " ".length();
        SettingsForm.constants[17] = 0xb0 ^ 0xbb;
        SettingsForm.constants[18] = (0x69 ^ 0x74) << (" ".length() << " ".length());
        SettingsForm.constants[19] = "   ".length() << (" ".length() << " ".length());
        SettingsForm.constants[20] = 0x61 ^ 0x6c;
        SettingsForm.constants[21] = (0x2c ^ 0x2b) << " ".length();
        SettingsForm.constants[22] = 0x4f ^ 0x40;
        SettingsForm.constants[23] = 0xf2 ^ 0x97;
        SettingsForm.constants[24] = 0xd6 ^ 0xc7;
        SettingsForm.constants[25] = 0x16 ^ 0x79;
        SettingsForm.constants[26] = (0x49 ^ 0x40) << " ".length();
        SettingsForm.constants[27] = 0x5d ^ 0x4e;
        SettingsForm.constants[28] = (0x45 ^ 0x40) << (" ".length() << " ".length());
        SettingsForm.constants[29] = 0xe ^ 0x1b;
        SettingsForm.constants[30] = 0x79 ^ 0x30;
        SettingsForm.constants[31] = (0x71 ^ 0x7a) << " ".length();
        SettingsForm.constants[32] = 0xa6 ^ 0xb1;
        SettingsForm.constants[33] = (0xb2 ^ 0xa3) << (" ".length() << " ".length());
        SettingsForm.constants[34] = "   ".length() << "   ".length();
        SettingsForm.constants[35] = 0x99 ^ 0x80;
        SettingsForm.constants[36] = (0x14 ^ 0x19) << " ".length();
        SettingsForm.constants[37] = 0x9f ^ 0x84;
        SettingsForm.constants[38] = 0xdd ^ 0x8c;
        SettingsForm.constants[39] = (0x4c ^ 0x4b) << (" ".length() << " ".length());
        SettingsForm.constants[40] = 0xae ^ 0xb3;
        SettingsForm.constants[41] = 0xe6 ^ 0x93;
        SettingsForm.constants[42] = (0xc9 ^ 0xc6) << " ".length();
        SettingsForm.constants[43] = 0x25 ^ 0x3a;
        SettingsForm.constants[44] = 0x5d ^ 0x7c;
        SettingsForm.constants[45] = 0x11 ^ 0x78;
        SettingsForm.constants[46] = (0x44 ^ 0x41) << "   ".length();
        SettingsForm.constants[47] = (0x26 ^ 7) << " ".length();
        SettingsForm.constants[48] = -(0x93 ^ 0xc0);
        SettingsForm.constants[49] = 0xb5 ^ 0x9a;
        SettingsForm.constants[50] = (0x7e ^ 0x6b) << (" ".length() << " ".length());
        SettingsForm.constants[51] = -(0xd6 ^ 0x87);
        SettingsForm.constants[52] = 0x47 ^ 0x64;
        SettingsForm.constants[53] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
        SettingsForm.constants[54] = 0x4b ^ 0x6e;
        SettingsForm.constants[55] = (0x9b ^ 0x88) << " ".length();
        SettingsForm.constants[56] = 0x92 ^ 0xb5;
        SettingsForm.constants[57] = 0xb4 ^ 0x85;
        SettingsForm.constants[58] = (0x42 ^ 0x5f) << " ".length();
        SettingsForm.constants[59] = (0x3b ^ 0x22) << " ".length();
        SettingsForm.constants[60] = 0x9e ^ 0xad;
        SettingsForm.constants[61] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        SettingsForm.constants[62] = 0x2d ^ 0x62;
        SettingsForm.constants[63] = 0xb ^ 0x40;
        SettingsForm.constants[64] = 0x4c ^ 0x1f;
        SettingsForm.constants[65] = 0x29 ^ 0x4e;
        SettingsForm.constants[66] = 0x38 ^ 0x59;
        SettingsForm.constants[67] = (0x35 ^ 0x3e) << (" ".length() << " ".length());
        SettingsForm.constants[68] = (0x83 ^ 0x90) << (" ".length() << " ".length());
        SettingsForm.constants[69] = -(0x5e ^ 0xe);
        SettingsForm.constants[70] = 0xc7 ^ 0xa4;
        SettingsForm.constants[71] = -(0xb9 ^ 0x99);
        SettingsForm.constants[72] = -(0x2f ^ 0x66);
        SettingsForm.constants[73] = -(5 ^ 9);
        SettingsForm.constants[74] = 0xa1 ^ 0x88;
        SettingsForm.constants[75] = (0x49 ^ 0x5c) << " ".length();
        SettingsForm.constants[76] = 0x41 ^ 0x6a;
    }

    /**
     * Resets the settings to zero and false in memory only; the stored record is left as is.
     */
    public static void clears() {
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        enabled = false;
        // After this, any member that reads constants, including the constructor, loadSettings,
        // commandAction's save path and isStoredValue, throws NullPointerException until
        // cinitclone runs again.
        constants = null;
    }
}
