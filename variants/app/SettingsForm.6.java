/*
 * Builds a settings screen of three exclusive choice lists and writes the choices back to static
 * fields of Settings. The constructor builds every label by passing bytes taken from a shared
 * static int table to TextDecoder. It sets each list from the current Settings values and
 * registers the form as its own command listener and item listener. When the level list changes,
 * itemStateChanged adds or removes the third list at form position 2, so the form holds either two
 * or three items. The save command copies the choices into Settings and calls Settings.save, then
 * returns to MainScreen unless saving throws, in which case an error Alert is shown.
 */
package app;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form listens to itself, so commands and list changes arrive at this instance's two callback
 * methods.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener {

	/**
	 * Exclusive list at form index 0; both the constructor and commandAction treat its entry 0 as
	 * enabled.
	 */
	private ChoiceGroup enabledGroup;
	/**
	 * List at form index 1 with 13 entries; entry i corresponds to Settings.level i + 4, so level
	 * 4 maps to entry 0 and level 16 to entry 12.
	 */
	private ChoiceGroup levelGroup;
	/**
	 * Always built, but attached at form index 2 only when the level is 8 or more; its selection
	 * is still read on save while detached.
	 */
	private ChoiceGroup extraGroup;
	/**
	 * Kept so commandAction can tell the save command from the other command by identity.
	 */
	private Command saveCommand;
	/**
	 * Computed ints used as list indices, list types, command types and label bytes; null until
	 * the static initializer runs and again after clears().
	 */
	private static int[] constants;

	static {
		// Registration comes first and the table is filled right after, so nothing in this class
		// may read constants before cinitclone returns.
		Static.regClass(11);
		cinitclone();
	}

	public SettingsForm() {
		// Like every label here, the title is rebuilt at run time by casting table entries to
		// bytes and passing the array to TextDecoder.decode; many labels share entries, so editing
		// one table value changes every string that uses it.
		super(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56]}));
		// constants[2] is " ".length() = 1, which is Choice.EXCLUSIVE, so one of the two entries
		// is selected at a time.
		enabledGroup = new ChoiceGroup(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[58], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[60], (byte) constants[17], (byte) constants[61], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[34]}), constants[2], new String[] {TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[58], (byte) constants[1], (byte) constants[22]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[60], (byte) constants[17], (byte) constants[61], (byte) constants[1], (byte) constants[22]})}, null);
		append(enabledGroup);
		// Thirteen exclusive entries; their position, not their text, carries the level value.
		levelGroup = new ChoiceGroup(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56]}), constants[2], new String[] {TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[67]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[68]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[69]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[70]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[71]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[73]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[72]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[74]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[75]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[66]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[67]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[68]})}, null);
		append(levelGroup);
		// Created even when it will not be appended, so that save and itemStateChanged can always
		// reach it.
		extraGroup = new ChoiceGroup(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[1], (byte) constants[79]}), constants[2], new String[] {TextDecoder.decode(new byte[] {(byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[68]}), TextDecoder.decode(new byte[] {(byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[69]})}, null);
		// the extra option is only shown for the higher levels
		if (Settings.level >= constants[13]) {
			// Appended third, so when present it sits at index 2, the position itemStateChanged
			// checks; constants[13] is 1 << 3 = 8.
			append(extraGroup);
		}
		// Type constants[7] = 1 << (1 << 1) = 4 is Command.OK, with priority 0; the reference is
		// stored for the identity test in commandAction.
		addCommand(saveCommand = new Command(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[81], (byte) constants[1], (byte) constants[82]}), constants[7], constants[1]));
		// Type constants[11] = 0x1f ^ 0x18 = 7 is Command.EXIT, priority 1; it is not stored, so
		// commandAction handles it as a non-save command and simply returns to MainScreen.
		addCommand(new Command(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[83]}), constants[11], constants[2]));
		setCommandListener(this);
		// MIDP does not notify an ItemStateListener of changes made by the application, so the
		// setSelectedIndex calls below do not run itemStateChanged; the level check above alone
		// decides the initial item count.
		setItemStateListener(this);
		// Index 0 when enabled, 1 otherwise; the second argument constants[2] != 0 is true, which
		// selects the entry.
		enabledGroup.setSelectedIndex(Settings.enabled ? constants[1] : constants[2], constants[2] != 0);
		// Subtracting 4 gives the entry index, so level 10 selects entry 6; a level outside 4..16
		// gives an out-of-range index, which ChoiceGroup rejects with IndexOutOfBoundsException.
		levelGroup.setSelectedIndex(Settings.level - constants[7], constants[2] != 0);
		// Only extraMode 6 (3 << 1) selects entry 1; any other value, including the 5 that save
		// writes, selects entry 0.
		extraGroup.setSelectedIndex(Settings.extraMode == constants[10] ? constants[2] : constants[1], constants[2] != 0);
	}

	@Override
	public final void commandAction(Command command, Displayable displayable) {
		// Identity comparison: only the stored save command writes settings.
		if (command == saveCommand) {
			try {
				Settings.enabled = enabledGroup.isSelected(constants[1]);
				// Inverse of the constructor mapping: entry 6 gives level 10.
				Settings.level = levelGroup.getSelectedIndex() + constants[7];
				// Writes 6 for entry 1 and 5 (0x2d ^ 0x28) for entry 0, and reads the list even
				// when it is not on the form.
				Settings.extraMode = extraGroup.isSelected(constants[2]) ? constants[10] : constants[8];
				// The three fields are assigned before save runs, so if save throws, Settings
				// keeps the new values in memory while the catch below reports the failure.
				Settings.save(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[85], (byte) constants[2], (byte) constants[86], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[88], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45]}));
			} catch (Exception e) {
				// The error Alert has no image and the default timeout; setCurrent with an Alert
				// returns to the form when the Alert is dismissed, and the return below skips the
				// switch to MainScreen.
				Display.getDisplay(App.instance).setCurrent(new Alert(TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[85], (byte) constants[17], (byte) constants[89], (byte) constants[1], (byte) constants[9]}), TextDecoder.decode(new byte[] {(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[91], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[83], (byte) constants[17], (byte) constants[89], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64], (byte) constants[17], (byte) constants[92], (byte) constants[1], (byte) constants[93], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[94], (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[95], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[96], (byte) constants[1], (byte) constants[97], (byte) constants[1], (byte) constants[93], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[98], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[83], (byte) constants[17], (byte) constants[100], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[44]}), null, AlertType.ERROR));
				return;
			}
		}
		// Reached after a successful save and for any other command.
		Display.getDisplay(App.instance).setCurrent(MainScreen.displayable);
	}

	public final void itemStateChanged(Item item) {
		// Only the level list changes the form layout; changes to the other two lists are ignored
		// until save.
		if (item == levelGroup) {
			// Entry 4 and above is level 8 or more, matching the constructor's threshold of 8
			// minus the offset of 4.
			if (levelGroup.getSelectedIndex() >= constants[7]) {
				// With fewer than 3 items only the first two lists are present, so extraGroup is
				// not appended twice; appending an Item that already belongs to a form throws
				// IllegalStateException.
				if (size() < constants[5]) {
					append(extraGroup);
				}
			} else {
				// Checking that index 2 really holds extraGroup keeps this from deleting another
				// item; for example, choosing entry 3 (level 7) on a three-item form removes the
				// list.
				if (size() >= constants[5] && get(constants[4]) == extraGroup) {
					delete(constants[4]);
				}
			}
		}
	}

	/**
	 * Public hook that builds the table; calling it after clears() restores what the constructor
	 * and callbacks need.
	 */
	public static void cinitclone() {
		buildConstants();
	}

	// fills the table of numbers used throughout this class
	private static void buildConstants() {
		// Every entry is a fixed int expression, and some results are negative; a (byte) cast
		// keeps the low 8 bits, so any value from -128 to 127 passes through unchanged.
		constants = new int[110];
		constants[0] = (0xb8 ^ 0xad) << " ".length();
		// This is x & ~x, which is 0 for any x; the entry serves as list index 0 and as a command
		// priority.
		constants[1] = (0x6a ^ 0x79) & ~(0x68 ^ 0x7b);
		// " ".length() is 1 and "   ".length() is 3; entries below shift these, as in 1 << (1 <<
		// 1) = 4.
		constants[2] = " ".length();
		constants[3] = 9 ^ 0x4a;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = -(0x71 ^ 0x51);
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0x2d ^ 0x28;
		constants[9] = 0xcf ^ 0xa6;
		constants[10] = "   ".length() << " ".length();
		constants[11] = 0x1f ^ 0x18;
		constants[12] = " ".length() << (0x31 ^ 0x34);
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x79 ^ 0x70;
		constants[15] = 0x52 ^ 0x43;
		constants[16] = (0x41 ^ 0x44) << " ".length();
		constants[17] = (0xa4 ^ 0xab) << " ".length();
		constants[18] = 0xb1 ^ 0xba;
		constants[19] = -(0x33 ^ 0x7a);
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = 0x5f ^ 0x52;
		constants[22] = (0x7f ^ 0x62) << (" ".length() << " ".length());
		constants[23] = (0xb1 ^ 0xb6) << " ".length();
		constants[24] = 0x42 ^ 0x4d;
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = 4 ^ 0x65;
		constants[27] = (0x34 ^ 0x3d) << " ".length();
		constants[28] = 0x32 ^ 0x21;
		constants[29] = 0x4d ^ 0x38;
		constants[30] = (0xbe ^ 0xbb) << (" ".length() << " ".length());
		constants[31] = 0x2e ^ 0x3b;
		constants[32] = (0x8e ^ 0x85) << " ".length();
		constants[33] = 0x10 ^ 7;
		constants[34] = 0x69 ^ 6;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 0x4a ^ 0x53;
		constants[37] = (0x12 ^ 0x1f) << " ".length();
		constants[38] = 0x5c ^ 0x47;
		constants[39] = (0x63 ^ 0x54) << " ".length();
		constants[40] = (0x27 ^ 0x20) << (" ".length() << " ".length());
		constants[41] = 0xf ^ 0x12;
		constants[42] = -(0xa6 ^ 0xb8);
		constants[43] = 0xba ^ 0xa5;
		constants[44] = 0x42 ^ 0x63;
		constants[45] = 0x47 ^ 0x20;
		constants[46] = (0xd6 ^ 0xc7) << " ".length();
		constants[47] = 6 ^ 0x25;
		constants[48] = (0x6b ^ 0x62) << (" ".length() << " ".length());
		constants[49] = 0x89 ^ 0xac;
		constants[50] = 0xc7 ^ 0xa4;
		constants[51] = (0xa8 ^ 0xbb) << " ".length();
		constants[52] = 0x1c ^ 0x3b;
		constants[53] = -(0x58 ^ 3);
		constants[54] = (0x21 ^ 0x24) << "   ".length();
		constants[55] = 0x8a ^ 0xa3;
		constants[56] = (0 ^ 7) << (" ".length() << (" ".length() << " ".length()));
		constants[57] = (0x7c ^ 0x5d) << " ".length();
		constants[58] = -(0x77 ^ 0x24);
		constants[59] = 0x38 ^ 0x17;
		constants[60] = (7 ^ 0x12) << (" ".length() << " ".length());
		constants[61] = -(0xfd ^ 0xac);
		constants[62] = 0xce ^ 0x8f;
		constants[63] = 0xcc ^ 0x81;
		constants[64] = (0xa6 ^ 0xa9) << "   ".length();
		constants[65] = 0xb7 ^ 0x9c;
		constants[66] = (0x57 ^ 0x5a) << (" ".length() << " ".length());
		constants[67] = 0x43 ^ 0x76;
		constants[68] = (0x31 ^ 0x2a) << " ".length();
		constants[69] = 0x1e ^ 0x29;
		constants[70] = (0x11 ^ 0x16) << "   ".length();
		constants[71] = 0xbd ^ 0x84;
		constants[72] = 0x4e ^ 0x7f;
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = (0x1e ^ 7) << " ".length();
		constants[75] = 0xa6 ^ 0x95;
		constants[76] = (0x94 ^ 0xb3) << " ".length();
		constants[77] = (0x49 ^ 0x50) << (" ".length() << " ".length());
		constants[78] = -(0x38 ^ 0x3f);
		constants[79] = -(0x1e ^ 1);
		constants[80] = 0x63 ^ 0x30;
		constants[81] = (0x7b ^ 0x40) << " ".length();
		constants[82] = 0xe9 ^ 0x8c;
		constants[83] = (0x5a ^ 0x41) << (" ".length() << " ".length());
		constants[84] = (0x6a ^ 0x61) << (" ".length() << " ".length());
		constants[85] = (0xa ^ 0x19) << (" ".length() << " ".length());
		constants[86] = -(0xe4 ^ 0xb4);
		constants[87] = (0x2e ^ 0x23) << "   ".length();
		constants[88] = -(0x2f ^ 0x23);
		constants[89] = -(0xa9 ^ 0x80);
		constants[90] = (0x9b ^ 0xb8) << " ".length();
		constants[91] = -(0xcc ^ 0xc1);
		constants[92] = -(0x37 ^ 0x6a);
		constants[93] = 0x63 ^ 0x1a;
		constants[94] = (0x50 ^ 0x69) << " ".length();
		constants[95] = (0x53 ^ 0x44) << " ".length();
		constants[96] = (7 ^ 0xe) << "   ".length();
		constants[97] = -(0x4a ^ 0x57);
		constants[98] = 0x48 ^ 0x25;
		constants[99] = 0x76 ^ 0x5b;
		constants[100] = -(0xff ^ 0xa0);
		constants[101] = (0x54 ^ 0x49) << " ".length();
		constants[102] = 0xaa ^ 0x91;
		constants[103] = (0xa4 ^ 0xab) << (" ".length() << " ".length());
		constants[104] = 0x56 ^ 0x6b;
		constants[105] = (0x53 ^ 0x4c) << " ".length();
		constants[106] = 0x62 ^ 0x5d;
		constants[107] = " ".length() << ("   ".length() << " ".length());
		constants[108] = (5 ^ 0x14) << (" ".length() << " ".length());
		constants[109] = 0x74 ^ 0x31;
	}

	/**
	 * Afterwards the table is null, so constructing a SettingsForm or running either callback
	 * throws NullPointerException until cinitclone is called again.
	 */
	public static void clears() {
		constants = null;
	}
}
