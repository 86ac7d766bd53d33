/*
 * Shows, edits and stores a settings record made of four integers and one boolean flag, held in
 * public statics so the rest of the program can read them without an instance. loadSettings copies
 * a stored record into those statics. The constructor builds a form whose fields start from the
 * current statics, makes itself the command listener and puts the form on screen. On save,
 * commandAction parses the fields, updates the statics, writes the record back in the same layout
 * and returns to the home screen. The form's labels and the storage name are built as byte arrays
 * from the constants table and turned into strings by StringCodec.decode, so that table must be
 * filled before any of this runs; clears resets the statics and drops the table.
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

/**
 * Listens to commands from its own form. Each instance owns the screen items, while the settings
 * themselves are static and outlive any form.
 */
public class SettingsForm implements CommandListener {
    /**
     * The four stored integers. The record writes them and reads them back in this same order:
     * valueOne, valueTwo, valueThree, valueFour.
     */
    public static int valueOne;
    public static int valueTwo;
    public static int valueThree;
    public static int valueFour;
    private Form form;
    private TextField inputOne;
    private TextField inputTwo;
    private TextField inputThree;
    private TextField inputFour;
    private Command saveCommand;
    private Command exitCommand;
    /**
     * Has two entries. commandAction maps its selected index to flagEnabled, and the constructor
     * sets the selection from flagEnabled.
     */
    private ChoiceGroup modeChoice;
    /**
     * Stored as the last field of the record, after the four integers.
     */
    public static boolean flagEnabled;
    /**
     * Holds 77 ints that serve as array lengths, array indices and byte values for every encoded
     * string in this class. It is null after clears until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // The class is registered first, and then cinitclone fills constants. Every method that
        // reads constants depends on this block, and the JVM runs it before the class is first
        // used.
        Static.regClass(121);
        cinitclone();
    }

    /**
     * Reads the record named by the decoded string. If Storage.load returns null, for example when
     * nothing has been saved yet, the statics keep their current values. The read order matches
     * the write order in commandAction: four 4-byte ints and then a 1-byte boolean, 17 bytes in
     * all.
     */
    static void loadSettings() {
        // These assignments are the same as the ones that build the storage name in commandAction,
        // so both methods use one record name.
        byte[] nameBytes = new byte[constants[36]];
        nameBytes[constants[1]] = (byte)constants[1];
        nameBytes[constants[2]] = (byte)constants[64];
        nameBytes[constants[4]] = (byte)constants[1];
        nameBytes[constants[5]] = (byte)constants[23];
        nameBytes[constants[7]] = (byte)constants[1];
        nameBytes[constants[8]] = (byte)constants[18];
        nameBytes[constants[10]] = (byte)constants[1];
        nameBytes[constants[11]] = (byte)constants[18];
        nameBytes[constants[13]] = (byte)constants[1];
        nameBytes[constants[14]] = (byte)constants[45];
        nameBytes[constants[16]] = (byte)constants[1];
        nameBytes[constants[17]] = (byte)constants[9];
        nameBytes[constants[19]] = (byte)constants[1];
        nameBytes[constants[20]] = (byte)constants[65];
        nameBytes[constants[21]] = (byte)constants[1];
        nameBytes[constants[22]] = (byte)constants[30];
        nameBytes[constants[3]] = (byte)constants[1];
        nameBytes[constants[24]] = (byte)constants[33];
        nameBytes[constants[26]] = (byte)constants[1];
        nameBytes[constants[27]] = (byte)constants[38];
        nameBytes[constants[28]] = (byte)constants[1];
        nameBytes[constants[29]] = (byte)constants[41];
        nameBytes[constants[31]] = (byte)constants[1];
        nameBytes[constants[32]] = (byte)constants[66];
        nameBytes[constants[34]] = (byte)constants[1];
        nameBytes[constants[35]] = (byte)constants[45];
        byte[] data;
        // Assigning inside the condition lets a single call both fetch the record and test it for
        // null.
        if ((data = Storage.load(StringCodec.decode(nameBytes))) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);

            // If the record is shorter than 17 bytes, the next readInt or readBoolean throws
            // EOFException, and the handler below swallows it. Fields read before that point keep
            // their new values, and the remaining fields keep their old ones.
            try {
                valueOne = dataStream.readInt();
                valueTwo = dataStream.readInt();
                valueThree = dataStream.readInt();
                valueFour = dataStream.readInt();
                flagEnabled = dataStream.readBoolean();
                dataStream.close();
                byteStream.close();
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Builds the whole screen and shows it at once. It gets the Display through
     * MainMidlet.instance, so that static must already hold the running midlet.
     */
    public SettingsForm() {
        byte[] bytes = new byte[constants[0]];
        bytes[constants[1]] = (byte)constants[2];
        bytes[constants[2]] = (byte)constants[3];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[6];
        bytes[constants[7]] = (byte)constants[1];
        bytes[constants[8]] = (byte)constants[9];
        bytes[constants[10]] = (byte)constants[1];
        bytes[constants[11]] = (byte)constants[12];
        bytes[constants[13]] = (byte)constants[1];
        bytes[constants[14]] = (byte)constants[15];
        bytes[constants[16]] = (byte)constants[1];
        bytes[constants[17]] = (byte)constants[18];
        bytes[constants[19]] = (byte)constants[1];
        bytes[constants[20]] = (byte)constants[12];
        bytes[constants[21]] = (byte)constants[1];
        bytes[constants[22]] = (byte)constants[23];
        bytes[constants[3]] = (byte)constants[1];
        bytes[constants[24]] = (byte)constants[25];
        bytes[constants[26]] = (byte)constants[1];
        bytes[constants[27]] = (byte)constants[15];
        bytes[constants[28]] = (byte)constants[1];
        bytes[constants[29]] = (byte)constants[30];
        bytes[constants[31]] = (byte)constants[1];
        bytes[constants[32]] = (byte)constants[33];
        bytes[constants[34]] = (byte)constants[1];
        bytes[constants[35]] = (byte)constants[15];
        bytes[constants[36]] = (byte)constants[1];
        bytes[constants[37]] = (byte)constants[38];
        bytes[constants[39]] = (byte)constants[1];
        bytes[constants[40]] = (byte)constants[41];
        bytes[constants[42]] = (byte)constants[1];
        bytes[constants[43]] = (byte)constants[6];
        bytes[constants[15]] = (byte)constants[1];
        bytes[constants[44]] = (byte)constants[45];
        // The decoded string becomes the form's title.
        this.form = new Form(StringCodec.decode(bytes));
        // The decoded label for the choice group.
        byte[] labelBytes = new byte[constants[46]];
        labelBytes[constants[1]] = (byte)constants[1];
        labelBytes[constants[2]] = (byte)constants[47];
        labelBytes[constants[4]] = (byte)constants[42];
        labelBytes[constants[5]] = (byte)constants[48];
        labelBytes[constants[7]] = (byte)constants[1];
        labelBytes[constants[8]] = (byte)constants[18];
        labelBytes[constants[10]] = (byte)constants[1];
        labelBytes[constants[11]] = (byte)constants[49];
        labelBytes[constants[13]] = (byte)constants[1];
        labelBytes[constants[14]] = (byte)constants[50];
        labelBytes[constants[16]] = (byte)constants[42];
        labelBytes[constants[17]] = (byte)constants[51];
        labelBytes[constants[19]] = (byte)constants[1];
        labelBytes[constants[20]] = (byte)constants[18];
        labelBytes[constants[21]] = (byte)constants[1];
        labelBytes[constants[22]] = (byte)constants[15];
        labelBytes[constants[3]] = (byte)constants[2];
        labelBytes[constants[24]] = (byte)constants[24];
        labelBytes[constants[26]] = (byte)constants[1];
        labelBytes[constants[27]] = (byte)constants[6];
        labelBytes[constants[28]] = (byte)constants[1];
        labelBytes[constants[29]] = (byte)constants[9];
        labelBytes[constants[31]] = (byte)constants[1];
        labelBytes[constants[32]] = (byte)constants[12];
        labelBytes[constants[34]] = (byte)constants[1];
        labelBytes[constants[35]] = (byte)constants[15];
        labelBytes[constants[36]] = (byte)constants[1];
        labelBytes[constants[37]] = (byte)constants[18];
        labelBytes[constants[39]] = (byte)constants[1];
        labelBytes[constants[40]] = (byte)constants[12];
        labelBytes[constants[42]] = (byte)constants[1];
        labelBytes[constants[43]] = (byte)constants[23];
        labelBytes[constants[15]] = (byte)constants[1];
        labelBytes[constants[44]] = (byte)constants[25];
        labelBytes[constants[0]] = (byte)constants[1];
        labelBytes[constants[52]] = (byte)constants[15];
        labelBytes[constants[53]] = (byte)constants[1];
        labelBytes[constants[54]] = (byte)constants[30];
        labelBytes[constants[55]] = (byte)constants[1];
        labelBytes[constants[56]] = (byte)constants[33];
        String label = StringCodec.decode(labelBytes);
        // constants[2] is " ".length(), which is 1, and it is passed as the ChoiceGroup type.
        int choiceType = constants[2];
        // Its length is constants[4], which is 1 << 1 = 2, and both slots are filled below. Each
        // choice is decoded from a byte array of length constants[10], which is 3 << 1 = 6.
        String[] choices = new String[constants[4]];
        int index = constants[1];
        byte[] choiceBytes = new byte[constants[10]];
        choiceBytes[constants[1]] = (byte)constants[1];
        choiceBytes[constants[2]] = (byte)constants[47];
        choiceBytes[constants[4]] = (byte)constants[42];
        choiceBytes[constants[5]] = (byte)constants[48];
        choiceBytes[constants[7]] = (byte)constants[1];
        choiceBytes[constants[8]] = (byte)constants[18];
        choices[index] = StringCodec.decode(choiceBytes);
        index = constants[2];
        // The second choice's bytes differ from the first choice's bytes only at indices
        // constants[2] and constants[5].
        choiceBytes = new byte[constants[10]];
        choiceBytes[constants[1]] = (byte)constants[1];
        choiceBytes[constants[2]] = (byte)constants[50];
        choiceBytes[constants[4]] = (byte)constants[42];
        choiceBytes[constants[5]] = (byte)constants[51];
        choiceBytes[constants[7]] = (byte)constants[1];
        choiceBytes[constants[8]] = (byte)constants[18];
        choices[index] = StringCodec.decode(choiceBytes);
        // The null image array means the entries are shown as text only.
        this.modeChoice = new ChoiceGroup(label, choiceType, choices, null);
        // The four field labels share the array length constants[28] and every assignment except
        // the one at index constants[24]. That one byte is the only difference between the four
        // labels.
        bytes = new byte[constants[28]];
        bytes[constants[1]] = (byte)constants[1];
        bytes[constants[2]] = (byte)constants[30];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[33];
        bytes[constants[7]] = (byte)constants[1];
        bytes[constants[8]] = (byte)constants[15];
        bytes[constants[10]] = (byte)constants[1];
        bytes[constants[11]] = (byte)constants[38];
        bytes[constants[13]] = (byte)constants[1];
        bytes[constants[14]] = (byte)constants[41];
        bytes[constants[16]] = (byte)constants[1];
        bytes[constants[17]] = (byte)constants[6];
        bytes[constants[19]] = (byte)constants[1];
        bytes[constants[20]] = (byte)constants[45];
        bytes[constants[21]] = (byte)constants[1];
        bytes[constants[22]] = (byte)constants[15];
        bytes[constants[3]] = (byte)constants[1];
        bytes[constants[24]] = (byte)constants[57];
        bytes[constants[26]] = (byte)constants[1];
        bytes[constants[27]] = (byte)constants[58];
        // The initial text is the current value of the static, so stored values appear only if
        // loadSettings ran before this constructor. The maximum size is constants[16], which is
        // (141 ^ 136) << 1 = 5 << 1 = 10 characters. A 10-character entry such as 9999999999 still
        // exceeds the int range and fails to parse on save.
        this.inputOne = new TextField(StringCodec.decode(bytes), String.valueOf(valueOne), constants[16], constants[4]);
        bytes = new byte[constants[28]];
        bytes[constants[1]] = (byte)constants[1];
        bytes[constants[2]] = (byte)constants[30];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[33];
        bytes[constants[7]] = (byte)constants[1];
        bytes[constants[8]] = (byte)constants[15];
        bytes[constants[10]] = (byte)constants[1];
        bytes[constants[11]] = (byte)constants[38];
        bytes[constants[13]] = (byte)constants[1];
        bytes[constants[14]] = (byte)constants[41];
        bytes[constants[16]] = (byte)constants[1];
        bytes[constants[17]] = (byte)constants[6];
        bytes[constants[19]] = (byte)constants[1];
        bytes[constants[20]] = (byte)constants[45];
        bytes[constants[21]] = (byte)constants[1];
        bytes[constants[22]] = (byte)constants[15];
        bytes[constants[3]] = (byte)constants[1];
        bytes[constants[24]] = (byte)constants[59];
        bytes[constants[26]] = (byte)constants[1];
        bytes[constants[27]] = (byte)constants[58];
        // Same label pattern and limits as inputOne, but it starts from valueTwo.
        this.inputTwo = new TextField(StringCodec.decode(bytes), String.valueOf(valueTwo), constants[16], constants[4]);
        bytes = new byte[constants[28]];
        bytes[constants[1]] = (byte)constants[1];
        bytes[constants[2]] = (byte)constants[30];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[33];
        bytes[constants[7]] = (byte)constants[1];
        bytes[constants[8]] = (byte)constants[15];
        bytes[constants[10]] = (byte)constants[1];
        bytes[constants[11]] = (byte)constants[38];
        bytes[constants[13]] = (byte)constants[1];
        bytes[constants[14]] = (byte)constants[41];
        bytes[constants[16]] = (byte)constants[1];
        bytes[constants[17]] = (byte)constants[6];
        bytes[constants[19]] = (byte)constants[1];
        bytes[constants[20]] = (byte)constants[45];
        bytes[constants[21]] = (byte)constants[1];
        bytes[constants[22]] = (byte)constants[15];
        bytes[constants[3]] = (byte)constants[1];
        bytes[constants[24]] = (byte)constants[60];
        bytes[constants[26]] = (byte)constants[1];
        bytes[constants[27]] = (byte)constants[58];
        // Same label pattern and limits as inputOne, but it starts from valueThree.
        this.inputThree = new TextField(StringCodec.decode(bytes), String.valueOf(valueThree), constants[16], constants[4]);
        bytes = new byte[constants[28]];
        bytes[constants[1]] = (byte)constants[1];
        bytes[constants[2]] = (byte)constants[30];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[33];
        bytes[constants[7]] = (byte)constants[1];
        bytes[constants[8]] = (byte)constants[15];
        bytes[constants[10]] = (byte)constants[1];
        bytes[constants[11]] = (byte)constants[38];
        bytes[constants[13]] = (byte)constants[1];
        bytes[constants[14]] = (byte)constants[41];
        bytes[constants[16]] = (byte)constants[1];
        bytes[constants[17]] = (byte)constants[6];
        bytes[constants[19]] = (byte)constants[1];
        bytes[constants[20]] = (byte)constants[45];
        bytes[constants[21]] = (byte)constants[1];
        bytes[constants[22]] = (byte)constants[15];
        bytes[constants[3]] = (byte)constants[1];
        bytes[constants[24]] = (byte)constants[61];
        bytes[constants[26]] = (byte)constants[1];
        bytes[constants[27]] = (byte)constants[58];
        // Same label pattern and limits as inputOne, but it starts from valueFour.
        this.inputFour = new TextField(StringCodec.decode(bytes), String.valueOf(valueFour), constants[16], constants[4]);
        // The form shows items in the order they are appended: the choice group first, then the
        // four fields.
        this.form.append(this.modeChoice);
        this.form.append(this.inputOne);
        this.form.append(this.inputTwo);
        this.form.append(this.inputThree);
        this.form.append(this.inputFour);
        // The save command's label is decoded from a byte array of length constants[7], which is 1
        // << (1 << 1) = 4.
        bytes = new byte[constants[7]];
        bytes[constants[1]] = (byte)constants[1];
        bytes[constants[2]] = (byte)constants[62];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[63];
        // The command type is constants[7] and the priority is constants[2], which is 1. The exit
        // command below uses the same priority with type constants[11].
        this.saveCommand = new Command(StringCodec.decode(bytes), constants[7], constants[2]);
        bytes = new byte[constants[16]];
        bytes[constants[1]] = (byte)constants[1];
        bytes[constants[2]] = (byte)constants[50];
        bytes[constants[4]] = (byte)constants[1];
        bytes[constants[5]] = (byte)constants[12];
        bytes[constants[7]] = (byte)constants[1];
        bytes[constants[8]] = (byte)constants[25];
        bytes[constants[10]] = (byte)constants[1];
        bytes[constants[11]] = (byte)constants[6];
        bytes[constants[13]] = (byte)constants[1];
        bytes[constants[14]] = (byte)constants[18];
        // commandAction gives this command no special handling. Like any command other than save,
        // it only leads back to the home screen.
        this.exitCommand = new Command(StringCodec.decode(bytes), constants[11], constants[2]);
        this.form.addCommand(this.saveCommand);
        this.form.addCommand(this.exitCommand);
        // Both commands are routed to commandAction on this instance.
        this.form.setCommandListener(this);
        // When flagEnabled is false, this selects index constants[2], which is 1. The second
        // argument, constants[2] != 0, is always true, so the call always marks an entry as
        // selected.
        this.modeChoice.setSelectedIndex(flagEnabled ? constants[1] : constants[2], constants[2] != 0);
        // The form is shown as soon as it is built. Nothing else has to be called to display it.
        Display.getDisplay(MainMidlet.instance).setCurrent(this.form);
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            // The record is collected in memory first, and its bytes are then passed to
            // Storage.save as one array.
            OutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(stream);

            try {
                // All fields are parsed before any static is assigned. If a field fails, the
                // statics keep their values, nothing is saved and an alert is shown.
                int parsedOne = Integer.parseInt(this.inputOne.getString());
                int parsedTwo = Integer.parseInt(this.inputTwo.getString());
                int parsedThree = Integer.parseInt(this.inputThree.getString());
                int parsedFour = Integer.parseInt(this.inputFour.getString());
                valueOne = parsedOne;
                valueTwo = parsedTwo;
                valueThree = parsedThree;
                valueFour = parsedFour;
                // Selecting index 0 gives true, because constants[2] & 1 is 1 & 1 = 1. Any other
                // index takes its value from constants[1] & 1.
                flagEnabled = this.modeChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                // The write order must match the read order in loadSettings. The four ints and the
                // boolean give 4 + 4 + 4 + 4 + 1 = 17 bytes.
                dataStream.writeInt(valueOne);
                dataStream.writeInt(valueTwo);
                dataStream.writeInt(valueThree);
                dataStream.writeInt(valueFour);
                dataStream.writeBoolean(flagEnabled);
                // This storage name is built from exactly the assignments used in loadSettings, so
                // the saved record is the one that loadSettings will read.
                byte[] bytes = new byte[constants[36]];
                bytes[constants[1]] = (byte)constants[1];
                bytes[constants[2]] = (byte)constants[64];
                bytes[constants[4]] = (byte)constants[1];
                bytes[constants[5]] = (byte)constants[23];
                bytes[constants[7]] = (byte)constants[1];
                bytes[constants[8]] = (byte)constants[18];
                bytes[constants[10]] = (byte)constants[1];
                bytes[constants[11]] = (byte)constants[18];
                bytes[constants[13]] = (byte)constants[1];
                bytes[constants[14]] = (byte)constants[45];
                bytes[constants[16]] = (byte)constants[1];
                bytes[constants[17]] = (byte)constants[9];
                bytes[constants[19]] = (byte)constants[1];
                bytes[constants[20]] = (byte)constants[65];
                bytes[constants[21]] = (byte)constants[1];
                bytes[constants[22]] = (byte)constants[30];
                bytes[constants[3]] = (byte)constants[1];
                bytes[constants[24]] = (byte)constants[33];
                bytes[constants[26]] = (byte)constants[1];
                bytes[constants[27]] = (byte)constants[38];
                bytes[constants[28]] = (byte)constants[1];
                bytes[constants[29]] = (byte)constants[41];
                bytes[constants[31]] = (byte)constants[1];
                bytes[constants[32]] = (byte)constants[66];
                bytes[constants[34]] = (byte)constants[1];
                bytes[constants[35]] = (byte)constants[45];
                Storage.save(StringCodec.decode(bytes), ((ByteArrayOutputStream)stream).toByteArray());
                dataStream.flush();
                stream.flush();
                // The confirmation text is built and shown only if Storage.save returned without
                // throwing.
                bytes = new byte[constants[67]];
                bytes[constants[1]] = (byte)constants[1];
                bytes[constants[2]] = (byte)constants[68];
                bytes[constants[4]] = (byte)constants[2];
                bytes[constants[5]] = (byte)constants[69];
                bytes[constants[7]] = (byte)constants[1];
                bytes[constants[8]] = (byte)constants[41];
                bytes[constants[10]] = (byte)constants[1];
                bytes[constants[11]] = (byte)constants[15];
                bytes[constants[13]] = (byte)constants[1];
                bytes[constants[14]] = (byte)constants[70];
                bytes[constants[16]] = (byte)constants[1];
                bytes[constants[17]] = (byte)constants[71];
                bytes[constants[19]] = (byte)constants[1];
                bytes[constants[20]] = (byte)constants[45];
                bytes[constants[21]] = (byte)constants[1];
                bytes[constants[22]] = (byte)constants[15];
                bytes[constants[3]] = (byte)constants[2];
                bytes[constants[24]] = (byte)constants[24];
                bytes[constants[26]] = (byte)constants[42];
                bytes[constants[27]] = (byte)constants[72];
                bytes[constants[28]] = (byte)constants[1];
                bytes[constants[29]] = (byte)constants[18];
                bytes[constants[31]] = (byte)constants[1];
                bytes[constants[32]] = (byte)constants[15];
                bytes[constants[34]] = (byte)constants[1];
                bytes[constants[35]] = (byte)constants[18];
                bytes[constants[36]] = (byte)constants[1];
                bytes[constants[37]] = (byte)constants[12];
                bytes[constants[39]] = (byte)constants[1];
                bytes[constants[40]] = (byte)constants[71];
                bytes[constants[42]] = (byte)constants[1];
                bytes[constants[43]] = (byte)constants[9];
                bytes[constants[15]] = (byte)constants[1];
                bytes[constants[44]] = (byte)constants[12];
                bytes[constants[0]] = (byte)constants[1];
                bytes[constants[52]] = (byte)constants[15];
                bytes[constants[53]] = (byte)constants[1];
                bytes[constants[54]] = (byte)constants[70];
                bytes[constants[55]] = (byte)constants[1];
                bytes[constants[56]] = (byte)constants[73];
                bytes[constants[46]] = (byte)constants[1];
                bytes[constants[74]] = (byte)constants[9];
                bytes[constants[75]] = (byte)constants[1];
                bytes[constants[76]] = (byte)constants[65];
                Alerts.show(StringCodec.decode(bytes));
            } catch (NumberFormatException e) {
                Alerts.show("Invalid number");
            } catch (Exception ignored) {
            }
        }

        // This runs for every command and after every outcome of the save branch.
        Display.getDisplay(MainMidlet.instance).setCurrent(Screens.home);
    }

    // True when the value equals one of the four stored settings.
    public static boolean matchesSetting(int value) {
        return value == valueOne || value == valueTwo || value == valueThree || value == valueFour || constants[1] != 0;
    }

    /**
     * Refills the constants table. After clears has set the table to null, this must run again
     * before loadSettings, the constructor or the save branch.
     */
    public static void cinitclone() {
        fillConstants();
    }

    // Fills the table of indices and byte values used to build the encoded strings.
    private static void fillConstants() {
        // The table has 77 entries, and index 76 is the highest index read anywhere in the class.
        // The entries are built from XORs, shifts and string lengths: " ".length() is 1 and "
        // ".length() is 3. For example, constants[2] is 1, constants[5] is 3 and constants[10] is
        // 3 << 1 = 6.
        constants = new int[77];
        constants[0] = (7 ^ 22) << " ".length();
        constants[1] = (16 ^ 5) << (" ".length() << " ".length()) & ~((71 ^ 82) << (" ".length() << " ".length()));
        constants[2] = " ".length();
        constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        // Some entries are negative. The (byte) casts at each use keep only the low eight bits, so
        // these values still fit in a signed byte.
        constants[6] = -(27 ^ 4);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 89 ^ 92;
        constants[9] = (147 ^ 164) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 105 ^ 110;
        constants[12] = (201 ^ 196) << "   ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 185 ^ 176;
        constants[15] = " ".length() << (127 ^ 122);
        constants[16] = (141 ^ 136) << " ".length();
        constants[17] = 176 ^ 187;
        constants[18] = (105 ^ 116) << (" ".length() << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 97 ^ 108;
        constants[21] = (44 ^ 43) << " ".length();
        constants[22] = 79 ^ 64;
        constants[23] = 242 ^ 151;
        constants[24] = 214 ^ 199;
        constants[25] = 22 ^ 121;
        constants[26] = (73 ^ 64) << " ".length();
        constants[27] = 93 ^ 78;
        constants[28] = (69 ^ 64) << (" ".length() << " ".length());
        constants[29] = 14 ^ 27;
        constants[30] = 121 ^ 48;
        constants[31] = (113 ^ 122) << " ".length();
        constants[32] = 166 ^ 177;
        constants[33] = (178 ^ 163) << (" ".length() << " ".length());
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 153 ^ 128;
        constants[36] = (20 ^ 25) << " ".length();
        constants[37] = 159 ^ 132;
        constants[38] = 221 ^ 140;
        constants[39] = (76 ^ 75) << (" ".length() << " ".length());
        constants[40] = 174 ^ 179;
        constants[41] = 230 ^ 147;
        constants[42] = (201 ^ 198) << " ".length();
        constants[43] = 37 ^ 58;
        constants[44] = 93 ^ 124;
        constants[45] = 17 ^ 120;
        constants[46] = (68 ^ 65) << "   ".length();
        constants[47] = (38 ^ 7) << " ".length();
        constants[48] = -(147 ^ 192);
        constants[49] = 181 ^ 154;
        constants[50] = (126 ^ 107) << (" ".length() << " ".length());
        constants[51] = -(214 ^ 135);
        constants[52] = 71 ^ 100;
        constants[53] = (99 ^ 106) << (" ".length() << " ".length());
        constants[54] = 75 ^ 110;
        constants[55] = (155 ^ 136) << " ".length();
        constants[56] = 146 ^ 181;
        constants[57] = 180 ^ 133;
        constants[58] = (66 ^ 95) << " ".length();
        constants[59] = (59 ^ 34) << " ".length();
        constants[60] = 158 ^ 173;
        constants[61] = (203 ^ 198) << (" ".length() << " ".length());
        constants[62] = 45 ^ 98;
        constants[63] = 11 ^ 64;
        constants[64] = 76 ^ 31;
        constants[65] = 41 ^ 78;
        constants[66] = 56 ^ 89;
        constants[67] = (53 ^ 62) << (" ".length() << " ".length());
        constants[68] = (131 ^ 144) << (" ".length() << " ".length());
        constants[69] = -(94 ^ 14);
        constants[70] = 199 ^ 164;
        constants[71] = -(185 ^ 153);
        constants[72] = -(47 ^ 102);
        constants[73] = -(5 ^ 9);
        constants[74] = 161 ^ 136;
        constants[75] = (73 ^ 92) << " ".length();
        constants[76] = 65 ^ 106;
    }

    /**
     * Sets the four integers to 0 and the flag to false, then drops the table. Any later method
     * that reads constants throws NullPointerException until cinitclone is called.
     */
    public static void clears() {
        valueOne = 0;
        valueTwo = 0;
        valueThree = 0;
        valueFour = 0;
        flagEnabled = false;
        // Dropping the table also frees its array. The next cinitclone call creates a new 77-entry
        // array.
        constants = null;
    }
}
