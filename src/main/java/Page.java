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
 * Settings form with one two-option choice and four numeric fields. The values live in static
 * fields, so every instance and the static helpers share them, and they are saved as one record
 * under a fixed key.
 */
public class Page implements CommandListener {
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
    private Command backCommand;
    private ChoiceGroup modeChoice;
    public static boolean enabled;
    /**
     * Index table read by every method and the constructor. It is filled in the static
     * initializer; once clears() sets it to null, all of those throw NullPointerException until
     * cinitclone() runs again.
     */
    private static int[] constants;

    static {
        // Runs before the table is filled, so nothing on this path may read constants.
        Static.regClass(121);
        // Must run during class initialization: the constructor and loadSettings index the table
        // straight away.
        cinitclone();
    }

    /**
     * Builds the form from the current static values and makes it the current screen. Call
     * loadSettings() first if saved values should appear; otherwise the fields show whatever the
     * statics hold, zero by default.
     */
    public Page() {
        byte[] titleBytes = new byte[constants[0]];
        titleBytes[constants[1]] = (byte) constants[2];
        titleBytes[constants[2]] = (byte) constants[3];
        titleBytes[constants[4]] = (byte) constants[1];
        titleBytes[constants[5]] = (byte) constants[6];
        titleBytes[constants[7]] = (byte) constants[1];
        titleBytes[constants[8]] = (byte) constants[9];
        titleBytes[constants[10]] = (byte) constants[1];
        titleBytes[constants[11]] = (byte) constants[12];
        titleBytes[constants[13]] = (byte) constants[1];
        titleBytes[constants[14]] = (byte) constants[15];
        titleBytes[constants[16]] = (byte) constants[1];
        titleBytes[constants[17]] = (byte) constants[18];
        titleBytes[constants[19]] = (byte) constants[1];
        titleBytes[constants[20]] = (byte) constants[12];
        titleBytes[constants[21]] = (byte) constants[1];
        titleBytes[constants[22]] = (byte) constants[23];
        titleBytes[constants[3]] = (byte) constants[1];
        titleBytes[constants[24]] = (byte) constants[25];
        titleBytes[constants[26]] = (byte) constants[1];
        titleBytes[constants[27]] = (byte) constants[15];
        titleBytes[constants[28]] = (byte) constants[1];
        titleBytes[constants[29]] = (byte) constants[30];
        titleBytes[constants[31]] = (byte) constants[1];
        titleBytes[constants[32]] = (byte) constants[33];
        titleBytes[constants[34]] = (byte) constants[1];
        titleBytes[constants[35]] = (byte) constants[15];
        titleBytes[constants[36]] = (byte) constants[1];
        titleBytes[constants[37]] = (byte) constants[38];
        titleBytes[constants[39]] = (byte) constants[1];
        titleBytes[constants[40]] = (byte) constants[41];
        titleBytes[constants[42]] = (byte) constants[1];
        titleBytes[constants[43]] = (byte) constants[6];
        titleBytes[constants[15]] = (byte) constants[1];
        titleBytes[constants[44]] = (byte) constants[45];
        // Every label array is filled slot by slot through the table. An index at or past the
        // array length throws ArrayIndexOutOfBoundsException, so a length and its indices must be
        // changed together.
        form = new Form(TextDecoder.decode(titleBytes));
        byte[] choiceLabelBytes = new byte[constants[46]];
        choiceLabelBytes[constants[1]] = (byte) constants[1];
        choiceLabelBytes[constants[2]] = (byte) constants[47];
        choiceLabelBytes[constants[4]] = (byte) constants[42];
        choiceLabelBytes[constants[5]] = (byte) constants[48];
        choiceLabelBytes[constants[7]] = (byte) constants[1];
        choiceLabelBytes[constants[8]] = (byte) constants[18];
        choiceLabelBytes[constants[10]] = (byte) constants[1];
        choiceLabelBytes[constants[11]] = (byte) constants[49];
        choiceLabelBytes[constants[13]] = (byte) constants[1];
        choiceLabelBytes[constants[14]] = (byte) constants[50];
        choiceLabelBytes[constants[16]] = (byte) constants[42];
        choiceLabelBytes[constants[17]] = (byte) constants[51];
        choiceLabelBytes[constants[19]] = (byte) constants[1];
        choiceLabelBytes[constants[20]] = (byte) constants[18];
        choiceLabelBytes[constants[21]] = (byte) constants[1];
        choiceLabelBytes[constants[22]] = (byte) constants[15];
        choiceLabelBytes[constants[3]] = (byte) constants[2];
        choiceLabelBytes[constants[24]] = (byte) constants[24];
        choiceLabelBytes[constants[26]] = (byte) constants[1];
        choiceLabelBytes[constants[27]] = (byte) constants[6];
        choiceLabelBytes[constants[28]] = (byte) constants[1];
        choiceLabelBytes[constants[29]] = (byte) constants[9];
        choiceLabelBytes[constants[31]] = (byte) constants[1];
        choiceLabelBytes[constants[32]] = (byte) constants[12];
        choiceLabelBytes[constants[34]] = (byte) constants[1];
        choiceLabelBytes[constants[35]] = (byte) constants[15];
        choiceLabelBytes[constants[36]] = (byte) constants[1];
        choiceLabelBytes[constants[37]] = (byte) constants[18];
        choiceLabelBytes[constants[39]] = (byte) constants[1];
        choiceLabelBytes[constants[40]] = (byte) constants[12];
        choiceLabelBytes[constants[42]] = (byte) constants[1];
        choiceLabelBytes[constants[43]] = (byte) constants[23];
        choiceLabelBytes[constants[15]] = (byte) constants[1];
        choiceLabelBytes[constants[44]] = (byte) constants[25];
        choiceLabelBytes[constants[0]] = (byte) constants[1];
        choiceLabelBytes[constants[52]] = (byte) constants[15];
        choiceLabelBytes[constants[53]] = (byte) constants[1];
        choiceLabelBytes[constants[54]] = (byte) constants[30];
        choiceLabelBytes[constants[55]] = (byte) constants[1];
        choiceLabelBytes[constants[56]] = (byte) constants[33];
        String choiceLabel = TextDecoder.decode(choiceLabelBytes);
        // Choice type 1 is Choice.EXCLUSIVE, so exactly one option is selected at a time.
        int choiceType = constants[2];
        // Two options. The save handler maps index 0 to enabled, so the order of the entries
        // matters.
        String[] choices = new String[constants[4]];
        int firstIndex = constants[1];
        byte[] firstChoiceBytes = new byte[constants[10]];
        firstChoiceBytes[constants[1]] = (byte) constants[1];
        firstChoiceBytes[constants[2]] = (byte) constants[47];
        firstChoiceBytes[constants[4]] = (byte) constants[42];
        firstChoiceBytes[constants[5]] = (byte) constants[48];
        firstChoiceBytes[constants[7]] = (byte) constants[1];
        firstChoiceBytes[constants[8]] = (byte) constants[18];
        choices[firstIndex] = TextDecoder.decode(firstChoiceBytes);
        int secondIndex = constants[2];
        byte[] secondChoiceBytes = new byte[constants[10]];
        secondChoiceBytes[constants[1]] = (byte) constants[1];
        secondChoiceBytes[constants[2]] = (byte) constants[50];
        secondChoiceBytes[constants[4]] = (byte) constants[42];
        secondChoiceBytes[constants[5]] = (byte) constants[51];
        secondChoiceBytes[constants[7]] = (byte) constants[1];
        secondChoiceBytes[constants[8]] = (byte) constants[18];
        choices[secondIndex] = TextDecoder.decode(secondChoiceBytes);
        modeChoice = new ChoiceGroup(choiceLabel, choiceType, choices, null);
        // The four field labels share one layout and differ only in the byte at index
        // constants[24]. Keep the other slots identical when editing one label.
        byte[] firstLabelBytes = new byte[constants[28]];
        firstLabelBytes[constants[1]] = (byte) constants[1];
        firstLabelBytes[constants[2]] = (byte) constants[30];
        firstLabelBytes[constants[4]] = (byte) constants[1];
        firstLabelBytes[constants[5]] = (byte) constants[33];
        firstLabelBytes[constants[7]] = (byte) constants[1];
        firstLabelBytes[constants[8]] = (byte) constants[15];
        firstLabelBytes[constants[10]] = (byte) constants[1];
        firstLabelBytes[constants[11]] = (byte) constants[38];
        firstLabelBytes[constants[13]] = (byte) constants[1];
        firstLabelBytes[constants[14]] = (byte) constants[41];
        firstLabelBytes[constants[16]] = (byte) constants[1];
        firstLabelBytes[constants[17]] = (byte) constants[6];
        firstLabelBytes[constants[19]] = (byte) constants[1];
        firstLabelBytes[constants[20]] = (byte) constants[45];
        firstLabelBytes[constants[21]] = (byte) constants[1];
        firstLabelBytes[constants[22]] = (byte) constants[15];
        firstLabelBytes[constants[3]] = (byte) constants[1];
        firstLabelBytes[constants[24]] = (byte) constants[57];
        firstLabelBytes[constants[26]] = (byte) constants[1];
        firstLabelBytes[constants[27]] = (byte) constants[58];
        // Constraint 2 is TextField.NUMERIC, so the user can enter only an optional minus sign and
        // digits. The constructor throws IllegalArgumentException if the stored value's text is
        // longer than the maximum size, for example a large negative number.
        firstField = new TextField(TextDecoder.decode(firstLabelBytes), String.valueOf(firstValue), constants[16], constants[4]);
        byte[] secondLabelBytes = new byte[constants[28]];
        secondLabelBytes[constants[1]] = (byte) constants[1];
        secondLabelBytes[constants[2]] = (byte) constants[30];
        secondLabelBytes[constants[4]] = (byte) constants[1];
        secondLabelBytes[constants[5]] = (byte) constants[33];
        secondLabelBytes[constants[7]] = (byte) constants[1];
        secondLabelBytes[constants[8]] = (byte) constants[15];
        secondLabelBytes[constants[10]] = (byte) constants[1];
        secondLabelBytes[constants[11]] = (byte) constants[38];
        secondLabelBytes[constants[13]] = (byte) constants[1];
        secondLabelBytes[constants[14]] = (byte) constants[41];
        secondLabelBytes[constants[16]] = (byte) constants[1];
        secondLabelBytes[constants[17]] = (byte) constants[6];
        secondLabelBytes[constants[19]] = (byte) constants[1];
        secondLabelBytes[constants[20]] = (byte) constants[45];
        secondLabelBytes[constants[21]] = (byte) constants[1];
        secondLabelBytes[constants[22]] = (byte) constants[15];
        secondLabelBytes[constants[3]] = (byte) constants[1];
        secondLabelBytes[constants[24]] = (byte) constants[59];
        secondLabelBytes[constants[26]] = (byte) constants[1];
        secondLabelBytes[constants[27]] = (byte) constants[58];
        secondField = new TextField(TextDecoder.decode(secondLabelBytes), String.valueOf(secondValue), constants[16], constants[4]);
        byte[] thirdLabelBytes = new byte[constants[28]];
        thirdLabelBytes[constants[1]] = (byte) constants[1];
        thirdLabelBytes[constants[2]] = (byte) constants[30];
        thirdLabelBytes[constants[4]] = (byte) constants[1];
        thirdLabelBytes[constants[5]] = (byte) constants[33];
        thirdLabelBytes[constants[7]] = (byte) constants[1];
        thirdLabelBytes[constants[8]] = (byte) constants[15];
        thirdLabelBytes[constants[10]] = (byte) constants[1];
        thirdLabelBytes[constants[11]] = (byte) constants[38];
        thirdLabelBytes[constants[13]] = (byte) constants[1];
        thirdLabelBytes[constants[14]] = (byte) constants[41];
        thirdLabelBytes[constants[16]] = (byte) constants[1];
        thirdLabelBytes[constants[17]] = (byte) constants[6];
        thirdLabelBytes[constants[19]] = (byte) constants[1];
        thirdLabelBytes[constants[20]] = (byte) constants[45];
        thirdLabelBytes[constants[21]] = (byte) constants[1];
        thirdLabelBytes[constants[22]] = (byte) constants[15];
        thirdLabelBytes[constants[3]] = (byte) constants[1];
        thirdLabelBytes[constants[24]] = (byte) constants[60];
        thirdLabelBytes[constants[26]] = (byte) constants[1];
        thirdLabelBytes[constants[27]] = (byte) constants[58];
        thirdField = new TextField(TextDecoder.decode(thirdLabelBytes), String.valueOf(thirdValue), constants[16], constants[4]);
        byte[] fourthLabelBytes = new byte[constants[28]];
        fourthLabelBytes[constants[1]] = (byte) constants[1];
        fourthLabelBytes[constants[2]] = (byte) constants[30];
        fourthLabelBytes[constants[4]] = (byte) constants[1];
        fourthLabelBytes[constants[5]] = (byte) constants[33];
        fourthLabelBytes[constants[7]] = (byte) constants[1];
        fourthLabelBytes[constants[8]] = (byte) constants[15];
        fourthLabelBytes[constants[10]] = (byte) constants[1];
        fourthLabelBytes[constants[11]] = (byte) constants[38];
        fourthLabelBytes[constants[13]] = (byte) constants[1];
        fourthLabelBytes[constants[14]] = (byte) constants[41];
        fourthLabelBytes[constants[16]] = (byte) constants[1];
        fourthLabelBytes[constants[17]] = (byte) constants[6];
        fourthLabelBytes[constants[19]] = (byte) constants[1];
        fourthLabelBytes[constants[20]] = (byte) constants[45];
        fourthLabelBytes[constants[21]] = (byte) constants[1];
        fourthLabelBytes[constants[22]] = (byte) constants[15];
        fourthLabelBytes[constants[3]] = (byte) constants[1];
        fourthLabelBytes[constants[24]] = (byte) constants[61];
        fourthLabelBytes[constants[26]] = (byte) constants[1];
        fourthLabelBytes[constants[27]] = (byte) constants[58];
        fourthField = new TextField(TextDecoder.decode(fourthLabelBytes), String.valueOf(fourthValue), constants[16], constants[4]);
        // The append order fixes the on-screen order: the choice first, then the four fields in
        // the order they are read on save.
        form.append(modeChoice);
        form.append(firstField);
        form.append(secondField);
        form.append(thirdField);
        form.append(fourthField);
        byte[] saveLabelBytes = new byte[constants[7]];
        saveLabelBytes[constants[1]] = (byte) constants[1];
        saveLabelBytes[constants[2]] = (byte) constants[62];
        saveLabelBytes[constants[4]] = (byte) constants[1];
        saveLabelBytes[constants[5]] = (byte) constants[63];
        // Save carries priority 1, and the back command further down uses the same priority.
        saveCommand = new Command(TextDecoder.decode(saveLabelBytes), constants[7], constants[2]);
        byte[] backLabelBytes = new byte[constants[16]];
        backLabelBytes[constants[1]] = (byte) constants[1];
        backLabelBytes[constants[2]] = (byte) constants[50];
        backLabelBytes[constants[4]] = (byte) constants[1];
        backLabelBytes[constants[5]] = (byte) constants[12];
        backLabelBytes[constants[7]] = (byte) constants[1];
        backLabelBytes[constants[8]] = (byte) constants[25];
        backLabelBytes[constants[10]] = (byte) constants[1];
        backLabelBytes[constants[11]] = (byte) constants[6];
        backLabelBytes[constants[13]] = (byte) constants[1];
        backLabelBytes[constants[14]] = (byte) constants[18];
        backCommand = new Command(TextDecoder.decode(backLabelBytes), constants[11], constants[2]);
        form.addCommand(saveCommand);
        form.addCommand(backCommand);
        // This object handles both commands. Any command other than save falls through to the
        // return to the main screen.
        form.setCommandListener(this);
        // Reflects the stored flag in the choice. When enabled is false, index 1 is selected; the
        // second argument is true, which selects the entry in an exclusive group.
        modeChoice.setSelectedIndex(enabled ? constants[1] : constants[2], constants[2] != 0);
        // Shows the form immediately, so creating a SettingsScreen is what opens it.
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    /**
     * Reads the saved record back into the static fields. With no record, the statics keep their
     * current values.
     */
    static void loadSettings() {
        // This key must stay byte-for-byte identical to the one built in commandAction, or saved
        // settings are never found.
        byte[] keyBytes = new byte[constants[36]];
        keyBytes[constants[1]] = (byte) constants[1];
        keyBytes[constants[2]] = (byte) constants[64];
        keyBytes[constants[4]] = (byte) constants[1];
        keyBytes[constants[5]] = (byte) constants[23];
        keyBytes[constants[7]] = (byte) constants[1];
        keyBytes[constants[8]] = (byte) constants[18];
        keyBytes[constants[10]] = (byte) constants[1];
        keyBytes[constants[11]] = (byte) constants[18];
        keyBytes[constants[13]] = (byte) constants[1];
        keyBytes[constants[14]] = (byte) constants[45];
        keyBytes[constants[16]] = (byte) constants[1];
        keyBytes[constants[17]] = (byte) constants[9];
        keyBytes[constants[19]] = (byte) constants[1];
        keyBytes[constants[20]] = (byte) constants[65];
        keyBytes[constants[21]] = (byte) constants[1];
        keyBytes[constants[22]] = (byte) constants[30];
        keyBytes[constants[3]] = (byte) constants[1];
        keyBytes[constants[24]] = (byte) constants[33];
        keyBytes[constants[26]] = (byte) constants[1];
        keyBytes[constants[27]] = (byte) constants[38];
        keyBytes[constants[28]] = (byte) constants[1];
        keyBytes[constants[29]] = (byte) constants[41];
        keyBytes[constants[31]] = (byte) constants[1];
        keyBytes[constants[32]] = (byte) constants[66];
        keyBytes[constants[34]] = (byte) constants[1];
        keyBytes[constants[35]] = (byte) constants[45];
        byte[] data;
        if ((data = RecordStorage.loadRecord(TextDecoder.decode(keyBytes))) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            // Read order must match the write order in commandAction: four 4-byte ints, then a
            // 1-byte boolean, 17 bytes in all. A shorter record throws EOFException partway
            // through, which is swallowed. Values read before the failure keep their new contents
            // and the rest keep their old ones.
            try {
                firstValue = dataStream.readInt();
                secondValue = dataStream.readInt();
                thirdValue = dataStream.readInt();
                fourthValue = dataStream.readInt();
                enabled = dataStream.readBoolean();
                dataStream.close();
                byteStream.close();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            OutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            try {
                // Integer.parseInt throws NumberFormatException on an empty field, a lone minus
                // sign or a value outside the int range. All four are parsed before any static
                // changes, so a failure changes nothing, writes nothing and keeps the form open.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                // Index 0 yields true, because constants[2] is 1 and 1 & 1 is non-zero.
                enabled = modeChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                // Field order here defines the record layout that loadSettings reads. Changing one
                // side breaks records already stored on the device.
                dataStream.writeInt(firstValue);
                dataStream.writeInt(secondValue);
                dataStream.writeInt(thirdValue);
                dataStream.writeInt(fourthValue);
                dataStream.writeBoolean(enabled);
                // Same key as in loadSettings. Both copies must change together.
                byte[] keyBytes = new byte[constants[36]];
                keyBytes[constants[1]] = (byte) constants[1];
                keyBytes[constants[2]] = (byte) constants[64];
                keyBytes[constants[4]] = (byte) constants[1];
                keyBytes[constants[5]] = (byte) constants[23];
                keyBytes[constants[7]] = (byte) constants[1];
                keyBytes[constants[8]] = (byte) constants[18];
                keyBytes[constants[10]] = (byte) constants[1];
                keyBytes[constants[11]] = (byte) constants[18];
                keyBytes[constants[13]] = (byte) constants[1];
                keyBytes[constants[14]] = (byte) constants[45];
                keyBytes[constants[16]] = (byte) constants[1];
                keyBytes[constants[17]] = (byte) constants[9];
                keyBytes[constants[19]] = (byte) constants[1];
                keyBytes[constants[20]] = (byte) constants[65];
                keyBytes[constants[21]] = (byte) constants[1];
                keyBytes[constants[22]] = (byte) constants[30];
                keyBytes[constants[3]] = (byte) constants[1];
                keyBytes[constants[24]] = (byte) constants[33];
                keyBytes[constants[26]] = (byte) constants[1];
                keyBytes[constants[27]] = (byte) constants[38];
                keyBytes[constants[28]] = (byte) constants[1];
                keyBytes[constants[29]] = (byte) constants[41];
                keyBytes[constants[31]] = (byte) constants[1];
                keyBytes[constants[32]] = (byte) constants[66];
                keyBytes[constants[34]] = (byte) constants[1];
                keyBytes[constants[35]] = (byte) constants[45];
                // DataOutputStream writes straight through to the byte stream, so toByteArray()
                // already holds all 17 bytes even though the flush calls come later.
                boolean saved = RecordStorage.saveRecord(TextDecoder.decode(keyBytes), ((ByteArrayOutputStream) byteStream).toByteArray());
                dataStream.flush();
                byteStream.flush();
                byte[] messageBytes = new byte[constants[67]];
                messageBytes[constants[1]] = (byte) constants[1];
                messageBytes[constants[2]] = (byte) constants[68];
                messageBytes[constants[4]] = (byte) constants[2];
                messageBytes[constants[5]] = (byte) constants[69];
                messageBytes[constants[7]] = (byte) constants[1];
                messageBytes[constants[8]] = (byte) constants[41];
                messageBytes[constants[10]] = (byte) constants[1];
                messageBytes[constants[11]] = (byte) constants[15];
                messageBytes[constants[13]] = (byte) constants[1];
                messageBytes[constants[14]] = (byte) constants[70];
                messageBytes[constants[16]] = (byte) constants[1];
                messageBytes[constants[17]] = (byte) constants[71];
                messageBytes[constants[19]] = (byte) constants[1];
                messageBytes[constants[20]] = (byte) constants[45];
                messageBytes[constants[21]] = (byte) constants[1];
                messageBytes[constants[22]] = (byte) constants[15];
                messageBytes[constants[3]] = (byte) constants[2];
                messageBytes[constants[24]] = (byte) constants[24];
                messageBytes[constants[26]] = (byte) constants[42];
                messageBytes[constants[27]] = (byte) constants[72];
                messageBytes[constants[28]] = (byte) constants[1];
                messageBytes[constants[29]] = (byte) constants[18];
                messageBytes[constants[31]] = (byte) constants[1];
                messageBytes[constants[32]] = (byte) constants[15];
                messageBytes[constants[34]] = (byte) constants[1];
                messageBytes[constants[35]] = (byte) constants[18];
                messageBytes[constants[36]] = (byte) constants[1];
                messageBytes[constants[37]] = (byte) constants[12];
                messageBytes[constants[39]] = (byte) constants[1];
                messageBytes[constants[40]] = (byte) constants[71];
                messageBytes[constants[42]] = (byte) constants[1];
                messageBytes[constants[43]] = (byte) constants[9];
                messageBytes[constants[15]] = (byte) constants[1];
                messageBytes[constants[44]] = (byte) constants[12];
                messageBytes[constants[0]] = (byte) constants[1];
                messageBytes[constants[52]] = (byte) constants[15];
                messageBytes[constants[53]] = (byte) constants[1];
                messageBytes[constants[54]] = (byte) constants[70];
                messageBytes[constants[55]] = (byte) constants[1];
                messageBytes[constants[56]] = (byte) constants[73];
                messageBytes[constants[46]] = (byte) constants[1];
                messageBytes[constants[74]] = (byte) constants[9];
                messageBytes[constants[75]] = (byte) constants[1];
                messageBytes[constants[76]] = (byte) constants[65];
                // Only shown when parsing finished without throwing and the record was written.
                if (saved) GameCanvas.showInfo(TextDecoder.decode(messageBytes));
            } catch (Exception ignored) {
                return;
            }
        }
        // Runs for save and back, but not for a save whose fields fail to parse.
        // MainScreen.instance must already be set, or the display receives null.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }

    // True when the value equals one of the four stored values.
    public static boolean matchesAny(int value) {
        // Before loadSettings has run, or after clears(), all four values are zero, so an argument
        // of 0 takes the matching branch.
        if (value != firstValue && value != secondValue && value != thirdValue && value != fourthValue) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Re-fills the table. This is the only way to recover after clears(), because the static
     * initializer does not run a second time.
     */
    public static void cinitclone() {
        initConstants();
    }

    // Fills the constant table used throughout this class.
    private static void initConstants() {
        // The length must cover the highest index read anywhere in the class, which is 76.
        constants = new int[77];
        constants[0] = (7 ^ 0x16) << " ".length();
        constants[1] = (0x10 ^ 5) << (" ".length() << " ".length()) & ~((0x47 ^ 0x52) << (" ".length() << " ".length()));
        constants[2] = " ".length();
        constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x1b ^ 4);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x59 ^ 0x5c;
        constants[9] = (0x93 ^ 0xa4) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x69 ^ 0x6e;
        constants[12] = (0xc9 ^ 0xc4) << "   ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xb9 ^ 0xb0;
        constants[15] = " ".length() << (0x7f ^ 0x7a);
        constants[16] = (0x8d ^ 0x88) << " ".length();
        constants[17] = 0xb0 ^ 0xbb;
        constants[18] = (0x69 ^ 0x74) << (" ".length() << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x61 ^ 0x6c;
        constants[21] = (0x2c ^ 0x2b) << " ".length();
        constants[22] = 0x4f ^ 0x40;
        constants[23] = 0xf2 ^ 0x97;
        constants[24] = 0xd6 ^ 0xc7;
        constants[25] = 0x16 ^ 0x79;
        constants[26] = (0x49 ^ 0x40) << " ".length();
        constants[27] = 0x5d ^ 0x4e;
        constants[28] = (0x45 ^ 0x40) << (" ".length() << " ".length());
        constants[29] = 0xe ^ 0x1b;
        constants[30] = 0x79 ^ 0x30;
        constants[31] = (0x71 ^ 0x7a) << " ".length();
        constants[32] = 0xa6 ^ 0xb1;
        constants[33] = (0xb2 ^ 0xa3) << (" ".length() << " ".length());
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x99 ^ 0x80;
        constants[36] = (0x14 ^ 0x19) << " ".length();
        constants[37] = 0x9f ^ 0x84;
        constants[38] = 0xdd ^ 0x8c;
        constants[39] = (0x4c ^ 0x4b) << (" ".length() << " ".length());
        constants[40] = 0xae ^ 0xb3;
        constants[41] = 0xe6 ^ 0x93;
        constants[42] = (0xc9 ^ 0xc6) << " ".length();
        constants[43] = 0x25 ^ 0x3a;
        constants[44] = 0x5d ^ 0x7c;
        constants[45] = 0x11 ^ 0x78;
        constants[46] = (0x44 ^ 0x41) << "   ".length();
        constants[47] = (0x26 ^ 7) << " ".length();
        constants[48] = -(0x93 ^ 0xc0);
        constants[49] = 0xb5 ^ 0x9a;
        constants[50] = (0x7e ^ 0x6b) << (" ".length() << " ".length());
        constants[51] = -(0xd6 ^ 0x87);
        constants[52] = 0x47 ^ 0x64;
        constants[53] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
        constants[54] = 0x4b ^ 0x6e;
        constants[55] = (0x9b ^ 0x88) << " ".length();
        constants[56] = 0x92 ^ 0xb5;
        constants[57] = 0xb4 ^ 0x85;
        constants[58] = (0x42 ^ 0x5f) << " ".length();
        constants[59] = (0x3b ^ 0x22) << " ".length();
        constants[60] = 0x9e ^ 0xad;
        constants[61] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        constants[62] = 0x2d ^ 0x62;
        constants[63] = 0xb ^ 0x40;
        constants[64] = 0x4c ^ 0x1f;
        constants[65] = 0x29 ^ 0x4e;
        constants[66] = 0x38 ^ 0x59;
        constants[67] = (0x35 ^ 0x3e) << (" ".length() << " ".length());
        constants[68] = (0x83 ^ 0x90) << (" ".length() << " ".length());
        constants[69] = -(0x5e ^ 0xe);
        constants[70] = 0xc7 ^ 0xa4;
        constants[71] = -(0xb9 ^ 0x99);
        constants[72] = -(0x2f ^ 0x66);
        constants[73] = -(5 ^ 9);
        constants[74] = 0xa1 ^ 0x88;
        constants[75] = (0x49 ^ 0x5c) << " ".length();
        constants[76] = 0x41 ^ 0x6a;
    }

    /**
     * Resets the shared values and the enabled flag to zero and false, but does not touch the
     * stored record, so a later loadSettings() brings the saved values back. Dropping the table
     * means nothing else in the class can run until cinitclone() is called.
     */
    public static void clears() {
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        enabled = false;
        constants = null;
    }
}
