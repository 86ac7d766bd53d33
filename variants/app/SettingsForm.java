/*
 * Builds a settings screen with two exclusive choice groups, three numeric text fields and two
 * commands, and keeps the chosen values in public static fields so other code can read them
 * without holding a form. The static initializer fills the constants table first, because labels,
 * array sizes, indexes and item types in the class are read from it. loadSettings copies a stored
 * record into the static fields, the constructor shows those fields, and commandAction parses the
 * form back into them and writes the same record layout to storage. clears resets the fields and
 * drops the table.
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
 * Acts as its own command listener, so both commands added in the constructor arrive at
 * commandAction.
 */
public class SettingsForm
extends Form
implements CommandListener {
    /**
     * Holds two options; slot 0 means enabled, as both the constructor and commandAction map it.
     */
    private ChoiceGroup enabledChoice;
    /**
     * Holds six options, and the selected index is stored as modeIndex.
     */
    private ChoiceGroup modeChoice;
    /**
     * Parsed with Integer.parseInt on save, together with the other two fields.
     */
    private TextField primaryField;
    private TextField secondaryField;
    private TextField tertiaryField;
    /**
     * Kept so that commandAction can tell the save command from the other command by identity.
     */
    private Command saveCommand;
    /**
     * Static, so values outlive any one form; they are 0 and false until loadSettings or a save
     * sets them.
     */
    public static int primaryValue;
    public static int secondaryValue;
    /**
     * Index into the six mode options; the constructor passes it to setSelectedIndex unchecked, so
     * it has to be 0 to 5.
     */
    public static int modeIndex;
    public static int tertiaryValue;
    public static boolean enabled;
    // Numeric constants used throughout the class, filled by initConstants().
    private static int[] constants;

    static {
        Static.regClass(9);
        // Has to run before any other member is used, since the constructor, loadSettings and
        // commandAction all index into constants.
        SettingsForm.cinitclone();
    }

    /**
     * Reads the static fields once, so later changes to them do not show in a form that already
     * exists.
     */
    public SettingsForm(String title) {
        super(title);
        // Labels are stored encoded and decoded at runtime.
        String enabledLabel = TextDecoder.decode(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[5], (byte) constants[7], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[16], (byte) constants[5], (byte) constants[19], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[35], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[49]});
        // constants[2] is 1, the value of Choice.EXCLUSIVE, so exactly one option is selected at a
        // time.
        int enabledType = constants[2];
        // constants[4] is 1 << 1 = 2, giving room for the two options stored at slots constants[1]
        // = 0 and constants[2] = 1.
        String[] enabledOptions = new String[constants[4]];
        int enabledFirst = constants[1];
        byte[] enabledFirstBytes = new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[5], (byte) constants[7], (byte) constants[1], (byte) constants[10]};
        enabledOptions[enabledFirst] = TextDecoder.decode(enabledFirstBytes);
        int enabledSecond = constants[2];
        byte[] enabledSecondBytes = new byte[]{(byte) constants[1], (byte) constants[16], (byte) constants[5], (byte) constants[19], (byte) constants[1], (byte) constants[10]};
        enabledOptions[enabledSecond] = TextDecoder.decode(enabledSecondBytes);
        this.append(this.enabledChoice = new ChoiceGroup(enabledLabel, enabledType, enabledOptions, null));
        byte[] modeLabelBytes = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]};
        String modeLabel = TextDecoder.decode(modeLabelBytes);
        int modeType = constants[2];
        // constants[11] is 3 << 1 = 6; the six slots below use constants 1, 2, 4, 6, 8 and 9,
        // which work out to 0, 1, 2, 3, 4 and 5.
        String[] modeOptions = new String[constants[11]];
        int modeSlot0 = constants[1];
        byte[] modeBytes0 = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[55]};
        modeOptions[modeSlot0] = TextDecoder.decode(modeBytes0);
        int modeSlot1 = constants[2];
        byte[] modeBytes1 = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[57]};
        modeOptions[modeSlot1] = TextDecoder.decode(modeBytes1);
        int modeSlot2 = constants[4];
        byte[] modeBytes2 = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58]};
        modeOptions[modeSlot2] = TextDecoder.decode(modeBytes2);
        int modeSlot3 = constants[6];
        byte[] modeBytes3 = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[59]};
        modeOptions[modeSlot3] = TextDecoder.decode(modeBytes3);
        int modeSlot4 = constants[8];
        byte[] modeBytes4 = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[58]};
        modeOptions[modeSlot4] = TextDecoder.decode(modeBytes4);
        int modeSlot5 = constants[9];
        byte[] modeBytes5 = new byte[]{(byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[5], (byte) constants[52], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[60]};
        modeOptions[modeSlot5] = TextDecoder.decode(modeBytes5);
        this.append(this.modeChoice = new ChoiceGroup(modeLabel, modeType, modeOptions, null));
        byte[] primaryLabelBytes = new byte[]{(byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[62], (byte) constants[5], (byte) constants[63]};
        // maxSize is constants[15] = 167 ^ 174 = 9 and the constraint is constants[4] = 2,
        // TextField.NUMERIC, so the field holds up to nine characters of digits and an optional
        // minus sign. Nine digits stay below Integer.MAX_VALUE, so parseInt on a full field cannot
        // overflow, but an initial value longer than nine characters, such as -100000000, makes
        // this constructor throw.
        this.append(this.primaryField = new TextField(TextDecoder.decode(primaryLabelBytes), String.valueOf(primaryValue), constants[15], constants[4]));
        byte[] secondaryLabelBytes = new byte[]{(byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[10]};
        this.append(this.secondaryField = new TextField(TextDecoder.decode(secondaryLabelBytes), String.valueOf(secondaryValue), constants[15], constants[4]));
        byte[] tertiaryLabelBytes = new byte[]{(byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[68], (byte) constants[1], (byte) constants[30]};
        this.append(this.tertiaryField = new TextField(TextDecoder.decode(tertiaryLabelBytes), String.valueOf(tertiaryValue), constants[15], constants[4]));
        byte[] saveLabelBytes = new byte[]{(byte) constants[1], (byte) constants[69], (byte) constants[2], (byte) constants[70], (byte) constants[1], (byte) constants[27]};
        // Command type constants[8] = 4 is Command.OK, and priority constants[1] is 0.
        this.addCommand(this.saveCommand = new Command(TextDecoder.decode(saveLabelBytes), constants[8], constants[1]));
        byte[] backLabelBytes = new byte[]{(byte) constants[1], (byte) constants[16], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[10]};
        // Type constants[12] = 75 ^ 76 = 7 is Command.EXIT. No reference is kept, so commandAction
        // treats this command like any command other than save and only switches screens.
        this.addCommand(new Command(TextDecoder.decode(backLabelBytes), constants[12], constants[1]));
        this.setCommandListener(this);
        // True maps to index 0 and false to index 1; the second argument, constants[2] != 0, is
        // true, so that option becomes the selected one.
        this.enabledChoice.setSelectedIndex(enabled ? constants[1] : constants[2], constants[2] != 0);
        // Throws if modeIndex is outside 0 to 5, which can happen only if a stored record holds
        // such a value.
        this.modeChoice.setSelectedIndex(modeIndex, constants[2] != 0);
    }

    /**
     * Has to run before a form is built for that form to show stored values, since the constructor
     * reads the static fields as they are at that moment.
     */
    static void loadSettings() {
        // Same bytes as in commandAction, so load and save use one store name.
        byte[] storeNameBytes = new byte[]{(byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[49]};
        byte[] data = null;
        // A null result leaves every static field unchanged.
        if ((data = RecordStorage.load(TextDecoder.decode(storeNameBytes))) != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Reads the 17-byte layout that commandAction writes: four big-endian ints of 4
                // bytes each, then one boolean byte. A shorter record throws EOFException part
                // way, which is caught below, so fields read before it keep their new values and
                // the rest keep their old ones; for example, an 8-byte record updates only
                // primaryValue and secondaryValue.
                primaryValue = dataInputStream.readInt();
                secondaryValue = dataInputStream.readInt();
                modeIndex = dataInputStream.readInt();
                tertiaryValue = dataInputStream.readInt();
                enabled = dataInputStream.readBoolean();
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {
            }
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Reference comparison against the stored save command; any other command skips straight
        // to the screen switch at the end.
        if (command == this.saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // If a field does not parse, for example when it is empty, NumberFormatException
                // jumps to its catch before any value changes, and the form stays open.
                int primary = Integer.parseInt(this.primaryField.getString());
                int secondary = Integer.parseInt(this.secondaryField.getString());
                int tertiary = Integer.parseInt(this.tertiaryField.getString());
                // Assigned only after all three parses succeed, so one bad field leaves every
                // static value as it was.
                primaryValue = primary;
                secondaryValue = secondary;
                // An exclusive group always has one selection here, so this is 0 to 5, which the
                // constructor can later pass back to setSelectedIndex.
                modeIndex = this.modeChoice.getSelectedIndex();
                tertiaryValue = tertiary;
                // Index 0 gives constants[2] & 1 = 1, so true; index 1 gives constants[1] & 1 = 0,
                // so false, matching the mapping the constructor uses.
                enabled = this.enabledChoice.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
                // The write order has to match the read order in loadSettings, or stored values
                // land in the wrong fields.
                dataOutputStream.writeInt(primaryValue);
                dataOutputStream.writeInt(secondaryValue);
                dataOutputStream.writeInt(modeIndex);
                dataOutputStream.writeInt(tertiaryValue);
                dataOutputStream.writeBoolean(enabled);
                byte[] storeNameBytes = new byte[]{(byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[73], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[49]};
                // DataOutputStream passes each write straight to the byte array stream, so
                // toByteArray already holds all 17 bytes at this point.
                RecordStorage.save(TextDecoder.decode(storeNameBytes), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                byte[] messageBytes = new byte[]{(byte) constants[1], (byte) constants[69], (byte) constants[2], (byte) constants[70], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[24], (byte) constants[2], (byte) constants[26], (byte) constants[5], (byte) constants[78], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[24], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[75]};
                // Reached only if RecordStorage.save returns without throwing.
                Notifier.show(TextDecoder.decode(messageBytes));
            }
            catch (NumberFormatException exception) {
                Notifier.show("Invalid number");
                return;
            }
            catch (Exception exception) {
            }
        }
        // This also runs after a failed write, so a storage error silently returns to the main
        // screen.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Called from the static initializer; calling it again after clears rebuilds the table.
     */
    public static void cinitclone() {
        SettingsForm.initConstants();
    }

    /**
     * Each slot is computed from XOR, shifts and the lengths of space-only string literals, where
     * " ".length() is 1 and "   ".length() is 3.
     */
    private static void initConstants() {
        constants = new int[87];
        SettingsForm.constants[0] = (99 ^ 106) << (" ".length() << " ".length());
        // 0xF ^ 0x46 and 74 ^ 3 are both 73, and 73 & ~73 is 0, so this slot is 0 and serves as
        // index 0 throughout.
        SettingsForm.constants[1] = (0xF ^ 0x46) & ~(74 ^ 3);
        // Evaluates to 1, used as the second slot index, the exclusive choice type and the true
        // value.
        SettingsForm.constants[2] = " ".length();
        SettingsForm.constants[3] = (3 ^ 34) << " ".length();
        SettingsForm.constants[4] = " ".length() << " ".length();
        SettingsForm.constants[5] = (191 ^ 176) << " ".length();
        SettingsForm.constants[6] = "   ".length();
        SettingsForm.constants[7] = - (119 ^ 36);
        SettingsForm.constants[8] = " ".length() << (" ".length() << " ".length());
        SettingsForm.constants[9] = 80 ^ 85;
        SettingsForm.constants[10] = (78 ^ 83) << (" ".length() << " ".length());
        SettingsForm.constants[11] = "   ".length() << " ".length();
        SettingsForm.constants[12] = 75 ^ 76;
        SettingsForm.constants[13] = 185 ^ 150;
        SettingsForm.constants[14] = " ".length() << "   ".length();
        SettingsForm.constants[15] = 167 ^ 174;
        SettingsForm.constants[16] = (213 ^ 192) << (" ".length() << " ".length());
        SettingsForm.constants[17] = (40 ^ 45) << " ".length();
        SettingsForm.constants[18] = 174 ^ 165;
        SettingsForm.constants[19] = - (25 ^ 72);
        SettingsForm.constants[20] = "   ".length() << (" ".length() << " ".length());
        SettingsForm.constants[21] = 80 ^ 93;
        SettingsForm.constants[22] = (12 ^ 11) << " ".length();
        SettingsForm.constants[23] = 190 ^ 177;
        SettingsForm.constants[24] = " ".length() << (2 ^ 7);
        SettingsForm.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[26] = 128 ^ 145;
        SettingsForm.constants[27] = 39 ^ 82;
        SettingsForm.constants[28] = (167 ^ 174) << " ".length();
        SettingsForm.constants[29] = 102 ^ 117;
        SettingsForm.constants[30] = (184 ^ 191) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[31] = (39 ^ 34) << (" ".length() << " ".length());
        SettingsForm.constants[32] = 98 ^ 119;
        SettingsForm.constants[33] = (150 ^ 157) << " ".length();
        SettingsForm.constants[34] = 80 ^ 71;
        SettingsForm.constants[35] = 253 ^ 144;
        SettingsForm.constants[36] = "   ".length() << "   ".length();
        SettingsForm.constants[37] = 47 ^ 54;
        SettingsForm.constants[38] = 217 ^ 184;
        SettingsForm.constants[39] = (10 ^ 7) << " ".length();
        SettingsForm.constants[40] = 96 ^ 123;
        SettingsForm.constants[41] = (0 ^ 7) << (" ".length() << " ".length());
        SettingsForm.constants[42] = 158 ^ 131;
        SettingsForm.constants[43] = 146 ^ 141;
        SettingsForm.constants[44] = 9 ^ 76;
        SettingsForm.constants[45] = 39 ^ 6;
        SettingsForm.constants[46] = (53 ^ 44) << (" ".length() << " ".length());
        SettingsForm.constants[47] = (33 ^ 48) << " ".length();
        SettingsForm.constants[48] = 96 ^ 67;
        SettingsForm.constants[49] = 250 ^ 149;
        SettingsForm.constants[50] = 40 ^ 101;
        SettingsForm.constants[51] = 37 ^ 70;
        SettingsForm.constants[52] = - (78 ^ 21);
        SettingsForm.constants[53] = 36 ^ 21;
        SettingsForm.constants[54] = (141 ^ 148) << " ".length();
        SettingsForm.constants[55] = 5 ^ 60;
        SettingsForm.constants[56] = 244 ^ 199;
        SettingsForm.constants[57] = (46 ^ 35) << (" ".length() << " ".length());
        SettingsForm.constants[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[59] = 49 ^ 4;
        SettingsForm.constants[60] = (17 ^ 10) << " ".length();
        SettingsForm.constants[61] = 33 ^ 102;
        SettingsForm.constants[62] = 122 ^ 19;
        SettingsForm.constants[63] = - (64 ^ 99);
        SettingsForm.constants[64] = (144 ^ 149) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[65] = (163 ^ 174) << "   ".length();
        SettingsForm.constants[66] = - (112 ^ 118);
        SettingsForm.constants[67] = 213 ^ 158;
        SettingsForm.constants[68] = 78 ^ 27;
        SettingsForm.constants[69] = (175 ^ 188) << (" ".length() << " ".length());
        SettingsForm.constants[70] = - (250 ^ 170);
        SettingsForm.constants[71] = - (185 ^ 166);
        SettingsForm.constants[72] = 75 ^ 24;
        SettingsForm.constants[73] = 64 ^ 37;
        SettingsForm.constants[74] = (35 ^ 20) << " ".length();
        SettingsForm.constants[75] = 96 ^ 7;
        SettingsForm.constants[76] = (133 ^ 142) << (" ".length() << " ".length());
        SettingsForm.constants[77] = - (66 ^ 98);
        SettingsForm.constants[78] = - (39 ^ 110);
        SettingsForm.constants[79] = 83 ^ 118;
        SettingsForm.constants[80] = (62 ^ 45) << " ".length();
        SettingsForm.constants[81] = 97 ^ 70;
        SettingsForm.constants[82] = - (206 ^ 194);
        SettingsForm.constants[83] = (30 ^ 27) << "   ".length();
        SettingsForm.constants[84] = 82 ^ 123;
        SettingsForm.constants[85] = (17 ^ 4) << " ".length();
        SettingsForm.constants[86] = 6 ^ 45;
    }

    /**
     * Sets the settings back to 0 and false and sets constants to null. Until cinitclone runs
     * again, the constructor and loadSettings throw NullPointerException at their first table
     * access.
     */
    public static void clears() {
        primaryValue = 0;
        secondaryValue = 0;
        modeIndex = 0;
        tertiaryValue = 0;
        enabled = false;
        constants = null;
    }
}
