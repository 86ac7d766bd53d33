/*
 * Shows an input form for four integer settings and a two-way mode choice, and keeps them in
 * public static fields that the rest of the program reads. The values persist as four ints
 * followed by one boolean in a single record. loadSettings reads that record back, and the save
 * command writes it again. The labels, title and record name come from Class_TextCodec.decode over
 * byte arrays built from the constants table. initConstants (run through cinitclone in the static
 * initializer) must fill that table before any other member runs, and clears sets it back to null.
 */
package j;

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

public class Class_ValueSettings
implements CommandListener {
    /**
     * Shown as the initial text of fieldA and replaced only when all four fields parse on save or
     * when loadSettings reads a stored record; valueB to valueD follow the same rule.
     */
    public static int valueA;
    public static int valueB;
    public static int valueC;
    public static int valueD;
    private Form form;
    private TextField fieldA;
    private TextField fieldB;
    private TextField fieldC;
    private TextField fieldD;
    private Command saveCommand;
    private Command cancelCommand;
    private ChoiceGroup modeChoice;
    /**
     * True when the first choice item (index 0) is selected; it is stored as the fifth value of
     * the record.
     */
    public static boolean secondChoice;
    /**
     * Lookup table of small integers used for array sizes, indexes, LCDUI constants and the bytes
     * passed to Class_TextCodec.decode; every member but clears reads it, so it must be non-null
     * first.
     */
    private static int[] constants;

    static {
        // Both calls run once when the class is loaded, so the table is filled before the
        // constructor or any static method can index it.
        Static.regClass(121);
        Class_ValueSettings.cinitclone();
    }

    /**
     * Building an instance is enough to show the form, because the last step makes it the current
     * Displayable.
     */
    public Class_ValueSettings() {
        this.form = new Form(Class_TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[25], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45]}));
        String string = Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[47], (byte)constants[42], (byte)constants[48], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[42], (byte)constants[51], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[15], (byte)constants[2], (byte)constants[24], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[25], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33]});
        // constants[2] is 1 (" ".length()), which is Choice.EXCLUSIVE, so exactly one of the two
        // items can be selected.
        int n = constants[2];
        // constants[4] is 1 << 1 = 2, giving one slot each for indexes constants[1] (0) and
        // constants[2] (1).
        String[] stringArray = new String[constants[4]];
        stringArray[constants[1]] = Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[47], (byte)constants[42], (byte)constants[48], (byte)constants[1], (byte)constants[18]});
        stringArray[constants[2]] = Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[50], (byte)constants[42], (byte)constants[51], (byte)constants[1], (byte)constants[18]});
        // A null image array means both items show as text only.
        this.modeChoice = new ChoiceGroup(string, n, stringArray, null);
        // constants[16] is (0x8d ^ 0x88) << 1 = 5 << 1 = 10, the maximum length, and constants[4]
        // is 2, which is TextField.NUMERIC. The field opens with the current static value, so it
        // reflects whatever loadSettings or the last save produced.
        this.fieldA = new TextField(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[58]}), String.valueOf(valueA), constants[16], constants[4]);
        this.fieldB = new TextField(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[59], (byte)constants[1], (byte)constants[58]}), String.valueOf(valueB), constants[16], constants[4]);
        this.fieldC = new TextField(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[60], (byte)constants[1], (byte)constants[58]}), String.valueOf(valueC), constants[16], constants[4]);
        this.fieldD = new TextField(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[61], (byte)constants[1], (byte)constants[58]}), String.valueOf(valueD), constants[16], constants[4]);
        this.form.append(this.modeChoice);
        this.form.append(this.fieldA);
        this.form.append(this.fieldB);
        this.form.append(this.fieldC);
        this.form.append(this.fieldD);
        // constants[7] is 1 << (1 << 1) = 4 (Command.OK) with priority 1. commandAction tells the
        // two commands apart by reference, so the type only affects how the device places them.
        this.saveCommand = new Command(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[63]}), constants[7], constants[2]);
        // constants[11] is 0x69 ^ 0x6e = 7 (Command.EXIT), also with priority 1.
        this.cancelCommand = new Command(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[25], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[18]}), constants[11], constants[2]);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.cancelCommand);
        // Both commands are sent to commandAction on this instance.
        this.form.setCommandListener(this);
        // With constants[1] = 0 and constants[2] = 1, this selects item 0 when secondChoice is
        // true and item 1 otherwise; the second argument is true.
        this.modeChoice.setSelectedIndex(secondChoice ? constants[1] : constants[2], constants[2] != 0);
        Display.getDisplay(Class_Midlet.instance).setCurrent(this.form);
    }

    /**
     * Reads the record whose name comes from the same byte array the save path uses, so both sides
     * refer to one record. If Class_RecordStorage.load returns null, every field keeps its current
     * value.
     */
    static void loadSettings() {
        byte[] byArray;
        if ((byArray = Class_RecordStorage.load(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[45]}))) != null) {
            ByteArrayInputStream by = new ByteArrayInputStream(byArray);
            DataInputStream dataInputStream = new DataInputStream(by);
            try {
                // The reads follow the write order in commandAction: valueA, valueB, valueC,
                // valueD, then the boolean, 4 * 4 + 1 = 17 bytes in all. With a shorter array, say
                // 9 bytes, valueA and valueB are set, the third readInt throws EOFException, and
                // valueC, valueD and secondChoice stay as they were.
                valueA = dataInputStream.readInt();
                valueB = dataInputStream.readInt();
                valueC = dataInputStream.readInt();
                valueD = dataInputStream.readInt();
                // readBoolean returns true for any nonzero byte.
                secondChoice = dataInputStream.readBoolean();
                dataInputStream.close();
                by.close();
            }
            catch (Exception exception) {
                // incomplete stored data leaves the remaining values unchanged
            }
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Any command other than saveCommand, which here means cancelCommand, skips the whole
        // block and goes straight back to the main screen without touching the stored values.
        if (command == this.saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // An empty or non-numeric field makes parseInt throw. No value is changed until all
                // four fields parse.
                int a = Integer.parseInt(this.fieldA.getString());
                // NUMERIC limits input to digits and a minus sign, but parseInt still throws for
                // "" or "-", and for ten-digit text above 2147483647 such as "9999999999".
                int b = Integer.parseInt(this.fieldB.getString());
                int c = Integer.parseInt(this.fieldC.getString());
                int d = Integer.parseInt(this.fieldD.getString());
                // The four statics are assigned only after every parseInt has succeeded, so a bad
                // value in fieldD leaves valueA unchanged as well.
                valueA = a;
                valueB = b;
                valueC = c;
                valueD = d;
                // Index 0 gives (1 & 1) != 0 = true, and any other index gives (0 & 1) != 0 =
                // false. This mirrors the mapping used when the form opens.
                secondChoice = this.modeChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                // The write order must match the read order in loadSettings; adding or reordering
                // a field breaks reading back older records.
                dataOutputStream.writeInt(valueA);
                dataOutputStream.writeInt(valueB);
                dataOutputStream.writeInt(valueC);
                dataOutputStream.writeInt(valueD);
                dataOutputStream.writeBoolean(secondChoice);
                // The whole 17-byte array is handed over in one call, under the same record name
                // that loadSettings reads.
                Class_RecordStorage.save(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[33], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[45]}), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // The notice is shown only when every step above it completed without an
                // exception.
                Class_Notice.show(Class_TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[68], (byte)constants[2], (byte)constants[69], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[15], (byte)constants[2], (byte)constants[24], (byte)constants[42], (byte)constants[72], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[73], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[65]}));
            }
            catch (Exception exception) {
                // invalid input is not saved and the form stays open
                Class_Notice.show("Invalid number");
                // The catch also covers the writes and the save call. If one of those throws, the
                // four values and secondChoice have already been assigned, and the method still
                // returns with the form open.
                return;
            }
        }
        // Runs after a successful save and after cancel.
        Display.getDisplay(Class_Midlet.instance).setCurrent(Class_MainScreen.screen);
    }

    /**
     * Returns true when n equals any of the four current values, and false otherwise, through
     * constants[2] != 0 (1, true) and constants[1] != 0 (0, false). For example, with values 3, 7,
     * 7, 0, isNewValue(7) is true and isNewValue(5) is false.
     */
    public static boolean isNewValue(int n) {
        return n == valueA || n == valueB || n == valueC || n == valueD ? constants[2] != 0 : constants[1] != 0;
    }

    /**
     * Public entry that refills the table; the static initializer calls it once, and it can run
     * again after clears has set the table to null.
     */
    public static void cinitclone() {
        Class_ValueSettings.initConstants();
    }

    /**
     * Each entry is built from XORs, shifts and the lengths of " " (1) and "   " (3), and nothing
     * else changes the array once it is filled. For example, constants[1] is (0x10 ^ 5) << (1 <<
     * 1) = 0x15 << 4 = 336, masked with its own complement ~336, giving 0. constants[2] is 1.
     */
    private static void initConstants() {
        constants = new int[77];
        // Indexes 0 and 74 to 76 are filled but are not read anywhere in this class; 77 slots
        // cover indexes 0 to 76.
        Class_ValueSettings.constants[0] = (7 ^ 0x16) << " ".length();
        Class_ValueSettings.constants[1] = (0x10 ^ 5) << (" ".length() << " ".length()) & ~((0x47 ^ 0x52) << (" ".length() << " ".length()));
        Class_ValueSettings.constants[2] = " ".length();
        Class_ValueSettings.constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ValueSettings.constants[4] = " ".length() << " ".length();
        Class_ValueSettings.constants[5] = "   ".length();
        Class_ValueSettings.constants[6] = -(0x1b ^ 4);
        Class_ValueSettings.constants[7] = " ".length() << (" ".length() << " ".length());
        Class_ValueSettings.constants[8] = 0x59 ^ 0x5c;
        Class_ValueSettings.constants[9] = (0x93 ^ 0xa4) << " ".length();
        Class_ValueSettings.constants[10] = "   ".length() << " ".length();
        Class_ValueSettings.constants[11] = 0x69 ^ 0x6e;
        Class_ValueSettings.constants[12] = (0xc9 ^ 0xc4) << "   ".length();
        Class_ValueSettings.constants[13] = " ".length() << "   ".length();
        Class_ValueSettings.constants[14] = 0xb9 ^ 0xb0;
        Class_ValueSettings.constants[15] = " ".length() << (0x7f ^ 0x7a);
        Class_ValueSettings.constants[16] = (0x8d ^ 0x88) << " ".length();
        Class_ValueSettings.constants[17] = 0xb0 ^ 0xbb;
        Class_ValueSettings.constants[18] = (0x69 ^ 0x74) << (" ".length() << " ".length());
        Class_ValueSettings.constants[19] = "   ".length() << (" ".length() << " ".length());
        Class_ValueSettings.constants[20] = 0x61 ^ 0x6c;
        Class_ValueSettings.constants[21] = (0x2c ^ 0x2b) << " ".length();
        Class_ValueSettings.constants[22] = 0x4f ^ 0x40;
        Class_ValueSettings.constants[23] = 0xf2 ^ 0x97;
        Class_ValueSettings.constants[24] = 0xd6 ^ 0xc7;
        Class_ValueSettings.constants[25] = 0x16 ^ 0x79;
        Class_ValueSettings.constants[26] = (0x49 ^ 0x40) << " ".length();
        Class_ValueSettings.constants[27] = 0x5d ^ 0x4e;
        Class_ValueSettings.constants[28] = (0x45 ^ 0x40) << (" ".length() << " ".length());
        Class_ValueSettings.constants[29] = 0xe ^ 0x1b;
        Class_ValueSettings.constants[30] = 0x79 ^ 0x30;
        Class_ValueSettings.constants[31] = (0x71 ^ 0x7a) << " ".length();
        Class_ValueSettings.constants[32] = 0xa6 ^ 0xb1;
        Class_ValueSettings.constants[33] = (0xb2 ^ 0xa3) << (" ".length() << " ".length());
        Class_ValueSettings.constants[34] = "   ".length() << "   ".length();
        Class_ValueSettings.constants[35] = 0x99 ^ 0x80;
        Class_ValueSettings.constants[36] = (0x14 ^ 0x19) << " ".length();
        Class_ValueSettings.constants[37] = 0x9f ^ 0x84;
        Class_ValueSettings.constants[38] = 0xdd ^ 0x8c;
        Class_ValueSettings.constants[39] = (0x4c ^ 0x4b) << (" ".length() << " ".length());
        Class_ValueSettings.constants[40] = 0xae ^ 0xb3;
        Class_ValueSettings.constants[41] = 0xe6 ^ 0x93;
        Class_ValueSettings.constants[42] = (0xc9 ^ 0xc6) << " ".length();
        Class_ValueSettings.constants[43] = 0x25 ^ 0x3a;
        Class_ValueSettings.constants[44] = 0x5d ^ 0x7c;
        Class_ValueSettings.constants[45] = 0x11 ^ 0x78;
        Class_ValueSettings.constants[46] = (0x44 ^ 0x41) << "   ".length();
        Class_ValueSettings.constants[47] = (0x26 ^ 7) << " ".length();
        Class_ValueSettings.constants[48] = -(0x93 ^ 0xc0);
        Class_ValueSettings.constants[49] = 0xb5 ^ 0x9a;
        Class_ValueSettings.constants[50] = (0x7e ^ 0x6b) << (" ".length() << " ".length());
        Class_ValueSettings.constants[51] = -(0xd6 ^ 0x87);
        Class_ValueSettings.constants[52] = 0x47 ^ 0x64;
        Class_ValueSettings.constants[53] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
        Class_ValueSettings.constants[54] = 0x4b ^ 0x6e;
        Class_ValueSettings.constants[55] = (0x9b ^ 0x88) << " ".length();
        Class_ValueSettings.constants[56] = 0x92 ^ 0xb5;
        Class_ValueSettings.constants[57] = 0xb4 ^ 0x85;
        Class_ValueSettings.constants[58] = (0x42 ^ 0x5f) << " ".length();
        Class_ValueSettings.constants[59] = (0x3b ^ 0x22) << " ".length();
        Class_ValueSettings.constants[60] = 0x9e ^ 0xad;
        Class_ValueSettings.constants[61] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        Class_ValueSettings.constants[62] = 0x2d ^ 0x62;
        Class_ValueSettings.constants[63] = 0xb ^ 0x40;
        Class_ValueSettings.constants[64] = 0x4c ^ 0x1f;
        Class_ValueSettings.constants[65] = 0x29 ^ 0x4e;
        Class_ValueSettings.constants[66] = 0x38 ^ 0x59;
        Class_ValueSettings.constants[67] = (0x35 ^ 0x3e) << (" ".length() << " ".length());
        Class_ValueSettings.constants[68] = (0x83 ^ 0x90) << (" ".length() << " ".length());
        Class_ValueSettings.constants[69] = -(0x5e ^ 0xe);
        Class_ValueSettings.constants[70] = 0xc7 ^ 0xa4;
        Class_ValueSettings.constants[71] = -(0xb9 ^ 0x99);
        Class_ValueSettings.constants[72] = -(0x2f ^ 0x66);
        Class_ValueSettings.constants[73] = -(5 ^ 9);
        Class_ValueSettings.constants[74] = 0xa1 ^ 0x88;
        Class_ValueSettings.constants[75] = (0x49 ^ 0x5c) << " ".length();
        Class_ValueSettings.constants[76] = 0x41 ^ 0x6a;
    }

    /**
     * Returns the four values and the mode to 0 and false and drops the table. Until cinitclone
     * runs again, the constructor, loadSettings, commandAction and isNewValue all index a null
     * array and throw NullPointerException.
     */
    public static void clears() {
        valueA = 0;
        valueB = 0;
        valueC = 0;
        valueD = 0;
        secondChoice = false;
        constants = null;
    }
}
