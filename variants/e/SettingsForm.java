/*
 * A settings screen for a MIDP (Java ME lcdui) app that keeps two time-list texts and two boolean
 * options in static fields, so they outlive any one form. When the class loads it builds a table
 * of integer constants, which the text decoding indexes into, and sets the defaults. loadSettings
 * reads a stored record as two UTF strings and two booleans, in that order, and parses both texts
 * into Schedule's time lists. The form shows the options and the two texts. On Save, commandAction
 * parses both texts, writes the same four values in the same order, stores them under the same key
 * and replaces Schedule's lists. clears resets the static state.
 */
package e;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as its own CommandListener, so Save and Cancel both come back to commandAction on this
 * instance.
 */
public class SettingsForm extends Form implements CommandListener {

    /**
     * Editable text for the primary times, prefilled from primaryTimes and read back only when
     * Save is chosen.
     */
    private TextField primaryField;
    private TextField secondaryField;
    /**
     * Text form of the primary times as last loaded or saved; it is written to storage as the
     * first UTF string.
     */
    public static String primaryTimes;
    public static String secondaryTimes;
    public static boolean loaded;
    /**
     * State of option index 0 in optionGroup; it is stored as the first boolean after the two
     * strings.
     */
    public static boolean firstOption;
    /**
     * State of option index 1 in optionGroup; it is stored as the last value in the record.
     */
    public static boolean secondOption;

    /**
     * Multiple-choice group whose two entries mirror firstOption and secondOption.
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept as a field so commandAction can tell Save apart from the Cancel command, which is not
     * kept.
     */
    private Command saveCommand;

    // Lookup table of integer constants used to build the encoded strings below.
    private static int[] constants;

    /**
     * Must run initConstants first, because every decode call below builds its bytes by indexing
     * into the constants table.
     */
    public static void initStaticFields() {
        initConstants();
        primaryTimes = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[3]});
        secondaryTimes = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[43]});
        // constants[1] is zero, so loaded and both options start out false until loadSettings or
        // Save changes them.
        loaded = (constants[1] != 0);
        firstOption = (constants[1] != 0);
        secondOption = (constants[1] != 0);
    }

    /**
     * Appends one LocalTime per entry to targetList and does not clear it first. The text is split
     * into entries, and each trimmed entry is split again into an hour part and a minute part. For
     * example, an entry whose parts are "7" and "30" becomes 07:30. A non-numeric part makes
     * Integer.parseInt throw NumberFormatException, and an hour or minute out of range makes
     * LocalTime.of throw; either one stops the loop, and entries added before the failure stay in
     * the list.
     */
    static void parseTimes(List targetList, String times) {
        String[] entries = Schedule.split(times, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[18]}));
        // constants[1] is zero, so the loop starts at the first entry.
        for (int i = constants[1]; i < entries.length; ++i) {
            String entry = entries[i].trim();
            String[] parts = Schedule.split(entry, TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[9]}));
            // parts[constants[1]] is the hour (index zero) and parts[constants[2]] is the minute
            // (index one); any further parts are ignored.
            targetList.add(LocalTime.of(Integer.parseInt(parts[constants[1]]), Integer.parseInt(parts[constants[2]])));
        }
    }

    /**
     * If no record is stored, the defaults from initStaticFields stay in place. The read order
     * must match the write order in commandAction. Any exception is swallowed, so fields assigned
     * before the failure keep their new values and the rest stay as they were.
     */
    static void loadSettings() {
        // The key bytes are the same index sequence used in commandAction, so this reads the
        // record that Save writes.
        byte[] data = Storage.load(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[51]}));
        if (data != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                primaryTimes = dis.readUTF();
                secondaryTimes = dis.readUTF();
                firstOption = dis.readBoolean();
                secondOption = dis.readBoolean();
                // The parsed times are appended to Schedule's lists as they stand; these lists are
                // not cleared here, unlike on Save.
                parseTimes(Schedule.primaryTimeList, primaryTimes);
                parseTimes(Schedule.secondaryTimeList, secondaryTimes);
                dis.close();
                bais.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the items in display order: the options, the primary field, the secondary field. It
     * then adds both commands and shows the current static option values.
     */
    public SettingsForm(String title) {
        super(title);

        String groupTitle = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[51]});
        // Two option labels; position 0 maps to firstOption and position 1 to secondOption
        // everywhere else in the class.
        String[] groupOptions = {TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[56], (byte) constants[38], (byte) constants[57], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[47], (byte) constants[38], (byte) constants[58], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[59]}), TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[56], (byte) constants[38], (byte) constants[57], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[47], (byte) constants[38], (byte) constants[58], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[60]})};
        optionGroup = new ChoiceGroup(groupTitle, Choice.MULTIPLE, groupOptions, null);
        append(optionGroup);

        String primaryTitle = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[47], (byte) constants[38], (byte) constants[58], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[64], (byte) constants[38], (byte) constants[65], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[47], (byte) constants[38], (byte) constants[58], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[90], (byte) constants[38], (byte) constants[93], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[73]});
        // String.valueOf on a null primaryTimes (after clears) gives the text "null".
        // constants[99] is the maximum size, and constants[1] (zero) is TextField.ANY, so any
        // characters can be typed.
        primaryField = new TextField(primaryTitle, String.valueOf(primaryTimes), constants[99], constants[1]);
        append(primaryField);

        String secondaryTitle = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[47], (byte) constants[38], (byte) constants[58], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[64], (byte) constants[38], (byte) constants[65], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[47], (byte) constants[38], (byte) constants[58], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[90], (byte) constants[38], (byte) constants[93], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[73]});
        secondaryField = new TextField(secondaryTitle, String.valueOf(secondaryTimes), constants[99], constants[1]);
        append(secondaryField);

        String saveTitle = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[100], (byte) constants[1], (byte) constants[45]});
        // Command.OK type with priority zero; commandAction compares against this exact object.
        saveCommand = new Command(saveTitle, Command.OK, constants[1]);
        addCommand(saveCommand);

        String cancelTitle = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[92], (byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[101]});
        // The EXIT command is not stored; it reaches commandAction and falls through to the screen
        // switch without saving.
        addCommand(new Command(cancelTitle, Command.EXIT, constants[1]));

        // The listener is set before the selections, and neither step depends on the other; the
        // selections only reflect the current static values.
        setCommandListener(this);
        // Indices zero and one match the isSelected calls in commandAction, so a saved choice
        // comes back checked.
        optionGroup.setSelectedIndex(constants[1], firstOption);
        optionGroup.setSelectedIndex(constants[2], secondOption);
    }

    /**
     * On Save, a failure from parsing leaves all statics, the stored record and Schedule's lists
     * untouched. If Storage.save or the notice throws, the statics have already been updated but
     * the lists have not been replaced. Each exception is shown as a notice through its string
     * form.
     */
    @Override
    public void commandAction(Command c, Displayable d) {
        if (c == saveCommand) {
            // Declared as OutputStream, so it is cast back to ByteArrayOutputStream to take the
            // bytes.
            OutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // Both texts are parsed first, so text that does not parse is neither stored nor
                // applied.
                List primaryList = new ArrayList();
                List secondaryList = new ArrayList();
                // The text is parsed into fresh lists, so Schedule's lists are not touched if
                // parsing fails partway.
                parseTimes(primaryList, primaryField.getString());
                parseTimes(secondaryList, secondaryField.getString());
                // These are assigned only after both parses have succeeded.
                primaryTimes = primaryField.getString();
                secondaryTimes = secondaryField.getString();
                // Index zero is firstOption and index one is secondOption, matching the
                // constructor's setSelectedIndex calls.
                firstOption = optionGroup.isSelected(constants[1]);
                secondOption = optionGroup.isSelected(constants[2]);
                // This order (UTF, UTF, boolean, boolean) is the order loadSettings reads back.
                dos.writeUTF(primaryTimes);
                dos.writeUTF(secondaryTimes);
                dos.writeBoolean(firstOption);
                dos.writeBoolean(secondOption);

                String key = TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[51]});
                // The times were parsed above, so a malformed time string is never saved.
                Storage.save(key, ((ByteArrayOutputStream) baos).toByteArray());
                // DataOutputStream passes each write straight to the byte stream, so the bytes
                // taken before these flushes were already complete.
                dos.flush();
                baos.flush();

                // The notice is shown before the lists are replaced, so a failure here leaves the
                // saved record and statics new but the lists old.
                Schedule.showNotice(TextCodec.decode(new byte[]{(byte) constants[1], (byte) constants[61], (byte) constants[2], (byte) constants[102], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[103], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[40], (byte) constants[2], (byte) constants[24], (byte) constants[38], (byte) constants[104], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[103], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[105], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49]}));
                // The times parsed above replace the old ones instead of being added to them.
                Schedule.primaryTimeList.clear();
                Schedule.primaryTimeList.addAll(primaryList);
                Schedule.secondaryTimeList.clear();
                Schedule.secondaryTimeList.addAll(secondaryList);
            } catch (Exception e) {
                Schedule.showNotice(String.valueOf(e));
            }
        }
        // Both Save and the Cancel command end here, so either one returns to the main screen even
        // when saving threw and was reported.
        Display.getDisplay(MainApp.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Fills 106 entries from XOR, shift and string-length expressions, so each value is computed
     * at runtime. The decode calls and index uses in this class read from this table, so it must
     * be filled before any of them. The size 106 covers the highest index used, 105.
     */
    private static void initConstants() {
        constants = new int[106];
        constants[0] = (0xd1 ^ 0xc0) << " ".length();
        // 0xe ^ 0x21 and 0x5d ^ 0x72 are both 0x2f. After shifting, the value is ANDed with its
        // own complement, so constants[1] is zero. It serves as the first index, the zero priority
        // and false.
        constants[1] = (0xe ^ 0x21) << " ".length() & ~((0x5d ^ 0x72) << " ".length());
        // One-space string has length one, so constants[2] is one: the minute part index and the
        // second option index.
        constants[2] = " ".length();
        constants[3] = 0x5a ^ 0x6b;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x66 ^ 0x55;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xe ^ 0xb;
        constants[9] = (0x4d ^ 0x50) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x72 ^ 0x75;
        constants[12] = (0x28 ^ 0x25) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x18 ^ 0x11;
        constants[15] = 0x79 ^ 0x4c;
        constants[16] = (0x9f ^ 0x9a) << " ".length();
        constants[17] = 0x5b ^ 0x50;
        constants[18] = (0x50 ^ 0x5b) << (" ".length() << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x60 ^ 0x6d;
        constants[21] = (0xbe ^ 0xb9) << " ".length();
        constants[22] = 0x1b ^ 0x14;
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0x92 ^ 0x83;
        constants[25] = (0x16 ^ 0x1f) << " ".length();
        constants[26] = 0x13 ^ 0;
        constants[27] = (0x3d ^ 0x38) << (" ".length() << " ".length());
        constants[28] = 0x15 ^ 0;
        constants[29] = (0xc5 ^ 0xc2) << "   ".length();
        constants[30] = (2 ^ 9) << " ".length();
        constants[31] = 0x43 ^ 0x54;
        constants[32] = "   ".length() << "   ".length();
        constants[33] = 0x32 ^ 0x2b;
        constants[34] = (0x8e ^ 0x83) << " ".length();
        constants[35] = 0xdb ^ 0xc0;
        constants[36] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
        constants[37] = 0x24 ^ 0x39;
        constants[38] = (0x90 ^ 0x9f) << " ".length();
        constants[39] = 0xb ^ 0x14;
        constants[40] = " ".length() << (0x81 ^ 0x84);
        constants[41] = 0x1a ^ 0x3b;
        constants[42] = 0x7a ^ 0x4d;
        constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[44] = 0x39 ^ 0x6a;
        constants[45] = 0x53 ^ 0x36;
        constants[46] = (0x45 ^ 0x58) << (" ".length() << " ".length());
        constants[47] = 0xdc ^ 0xb5;
        constants[48] = (0x22 ^ 0x15) << " ".length();
        constants[49] = 0x43 ^ 0x24;
        constants[50] = 0x7f ^ 0x30;
        constants[51] = (0xd ^ 0x3e) << " ".length();
        constants[52] = 0x15 ^ 0x54;
        constants[53] = 0xef ^ 0x9a;
        constants[54] = 0x5f ^ 0x30;
        constants[55] = 0x6b ^ 0x44;
        constants[56] = (0x72 ^ 0x7b) << "   ".length();
        constants[57] = -(0xc2 ^ 0x85);
        constants[58] = -(0x97 ^ 0xb4);
        constants[59] = (0x97 ^ 0xb0) << " ".length();
        constants[60] = (0x9b ^ 0xb8) << " ".length();
        constants[61] = (0x2a ^ 0x39) << (" ".length() << " ".length());
        constants[62] = 0x36 ^ 0x71;
        constants[63] = (0x69 ^ 0x6c) << "   ".length();
        constants[64] = 0x28 ^ 0x65;
        constants[65] = -(0x9e ^ 0xb7);
        constants[66] = 0x3a ^ 0x51;
        constants[67] = (0x31 ^ 0x3c) << "   ".length();
        constants[68] = 0x3b ^ 0x18;
        constants[69] = (0xa5 ^ 0xac) << (" ".length() << " ".length());
        constants[70] = 0x2a ^ 0xf;
        constants[71] = (0x3d ^ 0x2e) << " ".length();
        constants[72] = 0x41 ^ 0x66;
        constants[73] = 0x5c ^ 0x75;
        constants[74] = (0x33 ^ 0x26) << " ".length();
        constants[75] = 0xb2 ^ 0x99;
        constants[76] = 0xb5 ^ 0x98;
        constants[77] = 0x26 ^ 0x45;
        constants[78] = (0x9c ^ 0x8b) << " ".length();
        constants[79] = -(0x5b ^ 0x44);
        constants[80] = (0x81 ^ 0x98) << " ".length();
        constants[81] = (0xb4 ^ 0xaf) << " ".length();
        constants[82] = 0x4f ^ 0x76;
        constants[83] = 0x99 ^ 0xa2;
        constants[84] = 0xeb ^ 0x8a;
        constants[85] = (0x37 ^ 0x38) << (" ".length() << " ".length());
        constants[86] = 0xab ^ 0x96;
        constants[87] = (0x24 ^ 0x3b) << " ".length();
        constants[88] = 0x7a ^ 0x45;
        constants[89] = " ".length() << ("   ".length() << " ".length());
        constants[90] = (0x89 ^ 0x90) << (" ".length() << " ".length());
        constants[91] = (0x6e ^ 0x4f) << " ".length();
        constants[92] = 0x31 ^ 0x72;
        constants[93] = -(0x28 ^ 0x73);
        constants[94] = (7 ^ 0x16) << (" ".length() << " ".length());
        constants[95] = 0x72 ^ 0x37;
        constants[96] = 0xc1 ^ 0x88;
        constants[97] = (0x2d ^ 8) << " ".length();
        constants[98] = 0xf9 ^ 0xb2;
        // 83413 + 15213 is 98626; minus 98449 gives 177; plus 99822 gives 99999. This is the
        // maximum size passed to both TextFields.
        constants[99] = 83413 + 15213 - 98449 + 99822;
        constants[100] = (0x8a ^ 0xb1) << " ".length();
        constants[101] = (0x9f ^ 0x84) << (" ".length() << " ".length());
        constants[102] = -(0xc9 ^ 0x99);
        constants[103] = -(8 ^ 0x28);
        constants[104] = -(0x8a ^ 0xc3);
        constants[105] = -(0x4f ^ 0x43);
    }

    /**
     * Resets the static state and drops the constants table. After this call, any method that
     * indexes constants throws NullPointerException until initStaticFields runs again.
     */
    public static void clears() {
        primaryTimes = null;
        secondaryTimes = null;
        loaded = false;
        firstOption = false;
        secondOption = false;
        constants = null;
    }

    static {
        // Runs once when the class loads, before initStaticFields.
        Static.regClass(82);
        // Filling the table and defaults here means loadSettings and the constructor find them
        // ready without another setup call.
        initStaticFields();
    }
}
