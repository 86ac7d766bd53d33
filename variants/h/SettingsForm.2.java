/*
 * A settings screen that lets the user pick one of four options from an exclusive choice group.
 * The chosen index is kept in the static selectedIndex and saved through Prefs under a key that
 * both loadSelectedIndex and commandAction build from the same byte sequence. loadSelectedIndex
 * restores the stored index, the constructor preselects it, the save command writes it back, and
 * getSelectionLabel turns it into a label for use elsewhere. Every label, title and key is built
 * at runtime by passing byte arrays taken from the constants table to Text.a, so that table must
 * be filled before any of these members run. tickConnection works on a Peer and does not read or
 * change any of the form's state.
 */
package h;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener, so the commands added in the constructor are delivered back
 * to commandAction on this same instance.
 */
public class SettingsForm extends Form implements CommandListener {

	/**
	 * Shared static state. loadSelectedIndex, commandAction and clears write it; the constructor
	 * and getSelectionLabel read it. The constructor only works with values 0 to 3, one for each
	 * entry in the options array.
	 */
	public static int selectedIndex = 0;
	private ChoiceGroup optionGroup;
	/**
	 * Kept as a field so that commandAction can tell the save command apart by identity. The exit
	 * command is never stored.
	 */
	private Command saveCommand;

	static {
		// Order matters here: the constants table is built by cinitclone inside this static block,
		// before any static method or constructor can build a string from it.
		Static.regClass(154);
		cinitclone();
	}

	public static void loadSelectedIndex() {

		// The key bytes here match the key that commandAction writes. When nothing is stored, tmp
		// is null and selectedIndex keeps its current value, which is 0 right after class
		// initialization.
		String tmp = Prefs.b(Text.a(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1],
				(byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1],
				(byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1],
				(byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1],
				(byte) constants[24], (byte) constants[1], (byte) constants[18] }));
		if (tmp != null) {
			try {
				// The preference is read a second time instead of parsing tmp. A stored value that
				// is not a number makes Integer.parseInt throw NumberFormatException, which the
				// catch below handles.
				selectedIndex = Integer.parseInt(Prefs.b(Text.a(new byte[] { (byte) constants[1],
						(byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1],
						(byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1],
						(byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1],
						(byte) constants[21], (byte) constants[1], (byte) constants[24], (byte) constants[1],
						(byte) constants[18] })));
			} catch (Exception e) {
				// constants[4] is 1 << 1 = 2. A stored value such as "abc" therefore selects the
				// third option.
				selectedIndex = constants[4];
			}
		}
	}

	public SettingsForm() {
		// Builds the form title from the encoded byte sequence.
		super(Text.a(new byte[] { (byte) constants[1], (byte) constants[28], (byte) constants[1],
				(byte) constants[29], (byte) constants[1], (byte) constants[30], (byte) constants[1],
				(byte) constants[31], (byte) constants[2], (byte) constants[26], (byte) constants[32],
				(byte) constants[33], (byte) constants[1], (byte) constants[3], (byte) constants[1],
				(byte) constants[31], (byte) constants[1], (byte) constants[15], (byte) constants[32],
				(byte) constants[35], (byte) constants[1], (byte) constants[21], (byte) constants[1],
				(byte) constants[31], (byte) constants[2], (byte) constants[26], (byte) constants[32],
				(byte) constants[44] }));

		// There are four entries, and entry i corresponds to selectedIndex i. Entries 0 and 1 use
		// the same byte sequences that getSelectionLabel returns for indexes 0 and 1.
		String[] options = new String[] {
				Text.a(new byte[] { (byte) constants[1], (byte) constants[46], (byte) constants[32],
						(byte) constants[47], (byte) constants[1], (byte) constants[3], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[3], (byte) constants[32],
						(byte) constants[48], (byte) constants[1], (byte) constants[30], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[21], (byte) constants[1],
						(byte) constants[49], (byte) constants[32], (byte) constants[50] }),
				Text.a(new byte[] { (byte) constants[1], (byte) constants[52], (byte) constants[1],
						(byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1],
						(byte) constants[31], (byte) constants[32], (byte) constants[55], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[3], (byte) constants[1],
						(byte) constants[56], (byte) constants[2], (byte) constants[57], (byte) constants[32],
						(byte) constants[58], (byte) constants[1], (byte) constants[54], (byte) constants[1],
						(byte) constants[59], (byte) constants[1], (byte) constants[60], (byte) constants[1],
						(byte) constants[15], (byte) constants[1], (byte) constants[29], (byte) constants[1],
						(byte) constants[54], (byte) constants[1], (byte) constants[59] }),
				Text.a(new byte[] { (byte) constants[1], (byte) constants[64], (byte) constants[32],
						(byte) constants[65], (byte) constants[1], (byte) constants[3], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[15], (byte) constants[32],
						(byte) constants[35], (byte) constants[1], (byte) constants[21], (byte) constants[1],
						(byte) constants[31], (byte) constants[2], (byte) constants[26], (byte) constants[32],
						(byte) constants[44] }),
				Text.a(new byte[] { (byte) constants[1], (byte) constants[46], (byte) constants[32],
						(byte) constants[47], (byte) constants[1], (byte) constants[3], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[67], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[6], (byte) constants[1],
						(byte) constants[68], (byte) constants[1], (byte) constants[54], (byte) constants[1],
						(byte) constants[60], (byte) constants[1], (byte) constants[52], (byte) constants[1],
						(byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[54], (byte) constants[1],
						(byte) constants[49], (byte) constants[1], (byte) constants[30], (byte) constants[32],
						(byte) constants[70], (byte) constants[1], (byte) constants[73], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[6], (byte) constants[1],
						(byte) constants[68], (byte) constants[1], (byte) constants[54] }) };

		// Choice.EXCLUSIVE allows only one selected entry at a time. Passing null for images gives
		// text-only choices.
		optionGroup = new ChoiceGroup(Text.a(new byte[] { (byte) constants[1], (byte) constants[45],
				(byte) constants[32], (byte) constants[35], (byte) constants[1], (byte) constants[21],
				(byte) constants[1], (byte) constants[31], (byte) constants[2], (byte) constants[26],
				(byte) constants[32], (byte) constants[44] }), Choice.EXCLUSIVE, options, null);
		append(optionGroup);

		// Form.append(String) adds a text item below the choice group, in the order the items are
		// appended.
		append(Text.a(new byte[] { (byte) constants[1], (byte) constants[64], (byte) constants[1],
				(byte) constants[49], (byte) constants[1], (byte) constants[68], (byte) constants[1],
				(byte) constants[83], (byte) constants[1], (byte) constants[31], (byte) constants[1],
				(byte) constants[24], (byte) constants[1], (byte) constants[84], (byte) constants[1],
				(byte) constants[31], (byte) constants[1], (byte) constants[30], (byte) constants[1],
				(byte) constants[3], (byte) constants[1], (byte) constants[12], (byte) constants[1],
				(byte) constants[83], (byte) constants[1], (byte) constants[31], (byte) constants[1],
				(byte) constants[24], (byte) constants[1], (byte) constants[12], (byte) constants[1],
				(byte) constants[15], (byte) constants[1], (byte) constants[31], (byte) constants[1],
				(byte) constants[85], (byte) constants[1], (byte) constants[49], (byte) constants[1],
				(byte) constants[30], (byte) constants[1], (byte) constants[31], (byte) constants[1],
				(byte) constants[21], (byte) constants[1], (byte) constants[49], (byte) constants[32],
				(byte) constants[35], (byte) constants[1], (byte) constants[54], (byte) constants[1],
				(byte) constants[31], (byte) constants[1], (byte) constants[91], (byte) constants[32],
				(byte) constants[47], (byte) constants[1], (byte) constants[3], (byte) constants[1],
				(byte) constants[31], (byte) constants[1], (byte) constants[3], (byte) constants[32],
				(byte) constants[48], (byte) constants[1], (byte) constants[30], (byte) constants[1],
				(byte) constants[31], (byte) constants[1], (byte) constants[21], (byte) constants[1],
				(byte) constants[49], (byte) constants[32], (byte) constants[50], (byte) constants[1],
				(byte) constants[31], (byte) constants[1], (byte) constants[49], (byte) constants[1],
				(byte) constants[18], (byte) constants[32], (byte) constants[33], (byte) constants[1],
				(byte) constants[21], (byte) constants[1], (byte) constants[31], (byte) constants[1],
				(byte) constants[121], (byte) constants[1], (byte) constants[53], (byte) constants[1],
				(byte) constants[54], (byte) constants[1], (byte) constants[31], (byte) constants[32],
				(byte) constants[55], (byte) constants[1], (byte) constants[31], (byte) constants[1],
				(byte) constants[3], (byte) constants[1], (byte) constants[56], (byte) constants[2],
				(byte) constants[57], (byte) constants[32], (byte) constants[58], (byte) constants[1],
				(byte) constants[54], (byte) constants[1], (byte) constants[59], (byte) constants[1],
				(byte) constants[60], (byte) constants[1], (byte) constants[15], (byte) constants[1],
				(byte) constants[29], (byte) constants[1], (byte) constants[54], (byte) constants[1],
				(byte) constants[59] }));

		// Both commands use priority constants[1], which works out to 0.
		saveCommand = new Command(Text.a(new byte[] { (byte) constants[1], (byte) constants[45],
				(byte) constants[2], (byte) constants[57], (byte) constants[1], (byte) constants[73] }),
				Command.OK, constants[1]);
		addCommand(saveCommand);
		// The exit command is created without being stored. commandAction handles it only as "not
		// saveCommand", so it goes straight to the screen switch.
		addCommand(new Command(Text.a(new byte[] { (byte) constants[1], (byte) constants[64], (byte) constants[1],
				(byte) constants[49], (byte) constants[1], (byte) constants[18], (byte) constants[1],
				(byte) constants[53], (byte) constants[1], (byte) constants[3] }), Command.EXIT,
				constants[1]));
		setCommandListener(this);

		// constants[2] is 1, so the flag passed is true, which selects this entry and clears the
		// others in an exclusive group. ChoiceGroup.setSelectedIndex throws
		// IndexOutOfBoundsException when the index is outside 0 to 3, so a stored value such as 7
		// makes construction fail.
		optionGroup.setSelectedIndex(selectedIndex, (constants[2] != 0));
	}

	/**
	 * Maps the stored index to a label without creating a form. Index 0, index constants[2] = 1
	 * and index constants[5] = 3 have their own labels. Anything else, such as 2, -1 or 9, falls
	 * through to the last return. The labels for 3 and for the fall-through case are shorter byte
	 * sequences than options[3] and options[2].
	 */
	public static String getSelectionLabel() {
		if (selectedIndex == 0)
			return Text.a(new byte[] { (byte) constants[1], (byte) constants[46], (byte) constants[32],
					(byte) constants[47], (byte) constants[1], (byte) constants[3], (byte) constants[1],
					(byte) constants[31], (byte) constants[1], (byte) constants[3], (byte) constants[32],
					(byte) constants[48], (byte) constants[1], (byte) constants[30], (byte) constants[1],
					(byte) constants[31], (byte) constants[1], (byte) constants[21], (byte) constants[1],
					(byte) constants[49], (byte) constants[32], (byte) constants[50] });
		if (selectedIndex == constants[2])
			return Text.a(new byte[] { (byte) constants[1], (byte) constants[52], (byte) constants[1],
					(byte) constants[53], (byte) constants[1], (byte) constants[54], (byte) constants[1],
					(byte) constants[31], (byte) constants[32], (byte) constants[55], (byte) constants[1],
					(byte) constants[31], (byte) constants[1], (byte) constants[3], (byte) constants[1],
					(byte) constants[56], (byte) constants[2], (byte) constants[57], (byte) constants[32],
					(byte) constants[58], (byte) constants[1], (byte) constants[54], (byte) constants[1],
					(byte) constants[59], (byte) constants[1], (byte) constants[60], (byte) constants[1],
					(byte) constants[15], (byte) constants[1], (byte) constants[29], (byte) constants[1],
					(byte) constants[54], (byte) constants[1], (byte) constants[59] });
		if (selectedIndex == constants[5])
			return Text.a(new byte[] { (byte) constants[1], (byte) constants[45], (byte) constants[32],
					(byte) constants[35], (byte) constants[1], (byte) constants[21], (byte) constants[1],
					(byte) constants[31], (byte) constants[1], (byte) constants[91], (byte) constants[1],
					(byte) constants[30], (byte) constants[1], (byte) constants[9] });
		return Text.a(new byte[] { (byte) constants[1], (byte) constants[64], (byte) constants[32],
				(byte) constants[65], (byte) constants[1], (byte) constants[3] });
	}

	/**
	 * Runs in two phases. The first matches the peer against the entries of Messages.y. The
	 * second, which runs only when Options.gc is true, is time-based. Either phase may call
	 * Sender.a() several times in one invocation.
	 */
	public static void tickConnection(Peer peer) {
		if (peer == null)
			return;
		// Any positive peer.j skips both phases completely.
		if (peer.j > 0)
			return;
		// constants[1] is 0, so the loop starts at the first entry. Each positive entry equal to
		// peer.b.a triggers its own call, so duplicate entries in Messages.y send several times.
		// The Flags test is evaluated again on each iteration.
		for (int i = constants[1]; i < Messages.y.length; i++) {
			if (Messages.y[i] > 0 && peer.b.a == Messages.y[i]
					&& (Flags.d(Flags.o) || Flags.f(Flags.o)))
				Sender.a().g(peer.e, constants[2]);
		}

		if (Options.gc == true) {
			// peer.x is compared against the current time in milliseconds, and it is reset to the
			// current time only in the !peer.w branch below.
			long timeSincePing = System.currentTimeMillis() - peer.x;
			// constants[14] is 0xad ^ 0xa4 = 9, so peer.b.b must be between 0 and 9 inclusive.
			// Example: peer.b.b = 4 with peer.x set 6000 ms ago passes, while the same peer at
			// 4000 ms ago does not.
			if (peer.b.b >= 0 && peer.b.b <= constants[14]
					&& timeSincePing >= 5000L) {
				// This branch calls Sender, then Tasks.a, then restamps peer.x, so the next
				// attempt waits another 5000 ms.
				if (!peer.w) {
					Sender.a().c(peer.o, peer.e);
					Tasks.a();
					peer.x = System.currentTimeMillis();
				} else {
					// constants[8] is 0x30 ^ 0x35 = 5. Because peer.x is not updated on this side,
					// once 5000 ms have passed this branch repeats on every call for as long as
					// the conditions hold.
					if (peer.n <= constants[8]) {
						Sender.a().r(peer.e);
					} else if (Flags.d(Flags.o) || Flags.f(Flags.o)) {
						Sender.a().g(peer.e, constants[2]);
					}
				}
			}
		}
	}

	@Override
	public void commandAction(Command c, Displayable d) {
		// Compares by reference, so only the exact Command object created in the constructor
		// counts as save.
		if (saveCommand == c) {
			try {
				// The in-memory value changes before the write. If Prefs.a throws, selectedIndex
				// keeps the new choice for this session, but it is not persisted; the error is
				// shown through Messages.a instead.
				selectedIndex = optionGroup.getSelectedIndex();
				Prefs.a(
						Text.a(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1],
								(byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1],
								(byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1],
								(byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1],
								(byte) constants[24], (byte) constants[1], (byte) constants[18] }),
						String.valueOf(selectedIndex));
				// The confirmation is shown only after Prefs.a returns without throwing.
				Messages.a(Text.a(new byte[] { (byte) constants[1], (byte) constants[45], (byte) constants[2],
						(byte) constants[57], (byte) constants[1], (byte) constants[73], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[21], (byte) constants[1],
						(byte) constants[29], (byte) constants[1], (byte) constants[30], (byte) constants[1],
						(byte) constants[31], (byte) constants[2], (byte) constants[26], (byte) constants[32],
						(byte) constants[33], (byte) constants[1], (byte) constants[3], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[3], (byte) constants[1],
						(byte) constants[49], (byte) constants[1], (byte) constants[29], (byte) constants[1],
						(byte) constants[54], (byte) constants[1], (byte) constants[49], (byte) constants[1],
						(byte) constants[31], (byte) constants[1], (byte) constants[21], (byte) constants[1],
						(byte) constants[136], (byte) constants[1], (byte) constants[54], (byte) constants[1],
						(byte) constants[59] }));
			} catch (Exception e) {
				// Shows the exception's string form through the same Messages.a call that is used
				// for the success message.
				Messages.a(String.valueOf(e));
			}
		}

		// Runs for both commands and after a reported exception, so the form is always left.
		Display.getDisplay(App.d).setCurrent(Screens.a);
	}

	/**
	 * Only rebuilds the constants table. After clears it must be called again before any member
	 * that builds strings, because the table is null until then and reading it throws
	 * NullPointerException.
	 */
	public static void cinitclone() {
		initConstants();
	}

	public static void clears(){
		// Resets to the first option. A later loadSelectedIndex can replace it only when a stored
		// value exists.
		selectedIndex = 0;
		// Drops the table. Every encoded-string member depends on it until cinitclone runs again.
		constants = null;
	}

	// Table of small integers from which the encoded strings are built
	private static int[] constants;

	/**
	 * Fills all 137 slots with fixed values computed from XOR and shift expressions. Each value
	 * used above is cast to byte when a string is built.
	 */
	private static void initConstants() {
		constants = new int[137];
		// Worked example: 0x62 ^ 0x6b = 9, and shifting left by 1 gives 18.
		constants[0] = ((0x62 ^ 0x6b) << 1);
		// 0x78 ^ 0x59 = 0x21 and 0xbf ^ 0x9e = 0x21, so 0x21 & ~0x21 = 0. This value is the loop
		// start in tickConnection and the priority of both commands.
		constants[1] = ((0x78 ^ 0x59) & ~(0xbf ^ 0x9e));
		constants[2] = 1;
		constants[3] = ((0x18 ^ 5) << (1 << 1));
		constants[4] = (1 << 1);
		constants[5] = (1 << 1 | 1);
		constants[6] = (0x65 ^ 0x1c);
		constants[7] = (1 << (1 << 1));
		constants[8] = (0x30 ^ 0x35);
		constants[9] = ((0xc7 ^ 0xc0) << (1 << (1 << 1)));
		constants[10] = ((1 << 1 | 1) << 1);
		constants[11] = (0xa9 ^ 0xae);
		constants[12] = (0x33 ^ 0x56);
		constants[13] = (1 << (1 << 1 | 1));
		constants[14] = (0xad ^ 0xa4);
		constants[15] = ((0x94 ^ 0x8f) << (1 << 1));
		constants[16] = ((0x2b ^ 0x2e) << 1);
		constants[17] = (0x42 ^ 0x49);
		constants[18] = (0x2b ^ 0x44);
		constants[19] = ((1 << 1 | 1) << (1 << 1));
		constants[20] = (0x99 ^ 0x94);
		constants[21] = (0x50 ^ 0x33);
		constants[22] = ((0x65 ^ 0x62) << 1);
		constants[23] = (0x97 ^ 0x98);
		constants[24] = ((0x16 ^ 0xf) << (1 << 1));
		constants[25] = (1 << (1 << (1 << 1)));
		constants[26] = (0x40 ^ 0x51);
		constants[27] = ((0xa0 ^ 0xa7) << (1 << 1));
		constants[28] = (0x27 ^ 0x64);
		// An example of a negative entry: 0x36 ^ 0x16 = 0x20, so the slot holds -32.
		constants[29] = -(0x36 ^ 0x16);
		constants[30] = (0xd8 ^ 0xb1);
		constants[31] = (1 << (0x60 ^ 0x65));
		constants[32] = ((0x62 ^ 0x6d) << 1);
		constants[33] = -(0x66 ^ 0x2f);
		constants[34] = (0x78 ^ 0x6b);
		constants[35] = -(0x50 ^ 0x63);
		constants[36] = ((0x75 ^ 0x70) << (1 << 1));
		constants[37] = (0x11 ^ 4);
		constants[38] = ((0x46 ^ 0x4d) << 1);
		constants[39] = (0x99 ^ 0x8e);
		constants[40] = ((1 << 1 | 1) << (1 << 1 | 1));
		constants[41] = (0x19 ^ 0);
		constants[42] = ((0x37 ^ 0x3a) << 1);
		constants[43] = (0x59 ^ 0x42);
		constants[44] = -(0x3f ^ 0x12);
		constants[45] = ((0x67 ^ 0x74) << (1 << 1));
		constants[46] = ((0xb2 ^ 0x99) << 1);
		constants[47] = -(0x85 ^ 0x92);
		constants[48] = -(0xda ^ 0x85);
		// 0x32 ^ 0x3f = 13, and shifting left by 1 << 1 | 1 = 3 gives 104.
		constants[49] = ((0x32 ^ 0x3f) << (1 << 1 | 1));
		constants[50] = -(0x7b ^ 0x52);
		constants[51] = ((0xb2 ^ 0xa3) << 1);
		constants[52] = ((0xbc ^ 0x9d) << 1);
		constants[53] = -(6 ^ 0x19);
		constants[54] = ((0x3a ^ 0xd) << 1);
		constants[55] = -(0xb1 ^ 0x90);
		constants[56] = ((0xf ^ 0x36) << 1);
		constants[57] = -(0x54 ^ 4);
		constants[58] = -(0 ^ 0x23);
		constants[59] = (0x1f ^ 0x78);
		constants[60] = (0x5f ^ 0x70);
		constants[61] = (0xbf ^ 0xa2);
		constants[62] = (0x3e ^ 0x21);
		constants[63] = (0x35 ^ 0x14);
		constants[64] = ((0xa7 ^ 0xb2) << (1 << 1));
		constants[65] = -(0x4b ^ 0x1a);
		constants[66] = ((0x5c ^ 0x4b) << 1);
		constants[67] = (0x40 ^ 0x75);
		constants[68] = -(0x8e ^ 0x98);
		constants[69] = (0x50 ^ 0x73);
		constants[70] = -(0x14 ^ 0x2b);
		constants[71] = ((0x19 ^ 0x10) << (1 << 1));
		constants[72] = (0x93 ^ 0xb6);
		constants[73] = (0x78 ^ 0xd);
		constants[74] = ((0x8a ^ 0x99) << 1);
		constants[75] = (0x4c ^ 0x6b);
		constants[76] = ((0x99 ^ 0x9c) << (1 << 1 | 1));
		constants[77] = (0x4d ^ 0x64);
		constants[78] = ((0x2f ^ 0x3a) << 1);
		constants[79] = (0xc ^ 0x27);
		constants[80] = ((0x99 ^ 0x92) << (1 << 1));
		constants[81] = (0x13 ^ 0x3e);
		constants[82] = ((0xa4 ^ 0xab) << (1 << 1 | 1));
		constants[83] = (0x50 ^ 0x3d);
		constants[84] = (0x48 ^ 0x3b);
		constants[85] = (2 ^ 0x69);
		constants[86] = ((1 << 1 | 1) << (1 << (1 << 1)));
		constants[87] = (0x29 ^ 0x18);
		constants[88] = ((0x2f ^ 0x36) << 1);
		constants[89] = (0xb0 ^ 0x83);
		constants[90] = ((0x3c ^ 0x31) << (1 << 1));
		constants[91] = ((0x5d ^ 0x66) << 1);
		constants[92] = ((0x1b ^ 0) << 1);
		constants[93] = (0x70 ^ 0x47);
		constants[94] = ((0x30 ^ 0x37) << (1 << 1 | 1));
		constants[95] = (0x56 ^ 0x6f);
		constants[96] = ((0x7a ^ 0x67) << 1);
		constants[97] = (0x71 ^ 0x4a);
		constants[98] = ((2 ^ 0xd) << (1 << 1));
		constants[99] = (0x41 ^ 0x7c);
		constants[100] = ((0x19 ^ 6) << 1);
		constants[101] = (0x20 ^ 0x1f);
		constants[102] = (1 << ((1 << 1 | 1) << 1));
		constants[103] = (0xe5 ^ 0xa4);
		constants[104] = ((0xf ^ 0x1e) << (1 << 1));
		constants[105] = (0xe7 ^ 0xa2);
		constants[106] = ((0x7a ^ 0x59) << 1);
		constants[107] = (0x1f ^ 0x58);
		constants[108] = ((0x2f ^ 0x26) << (1 << 1 | 1));
		constants[109] = (0xc1 ^ 0x88);
		constants[110] = ((0x65 ^ 0x40) << 1);
		constants[111] = (5 ^ 0x4e);
		constants[112] = (0xec ^ 0xa1);
		constants[113] = ((0x92 ^ 0xb5) << 1);
		constants[114] = (0xfa ^ 0xb5);
		constants[115] = ((0x86 ^ 0x83) << (1 << (1 << 1)));
		constants[116] = (0x43 ^ 0x12);
		constants[117] = ((0xb2 ^ 0x9b) << 1);
		constants[118] = (0xd5 ^ 0x86);
		constants[119] = (0xda ^ 0x8f);
		constants[120] = (0xe3 ^ 0xb4);
		constants[121] = ((0xb6 ^ 0x87) << 1);
		constants[122] = ((0x97 ^ 0x9c) << (1 << 1 | 1));
		constants[123] = (0x33 ^ 0x6a);
		constants[124] = ((0x7b ^ 0x56) << 1);
		constants[125] = (0xcb ^ 0x90);
		constants[126] = ((0xb4 ^ 0xa3) << (1 << 1));
		constants[127] = (0xc6 ^ 0x9b);
		constants[128] = ((0x57 ^ 0x78) << 1);
		constants[129] = (0x17 ^ 0x48);
		constants[130] = (1 << 1 | 1) << (0x4d ^ 0x48);
		constants[131] = (0x2c ^ 0x4d);
		constants[132] = ((0x9e ^ 0xad) << 1);
		constants[133] = ((0x8d ^ 0xb8) << 1);
		constants[134] = (0xe2 ^ 0x93);
		constants[135] = (0x2e ^ 0x59);
		// The last slot, index 136, holds -(0x4d ^ 0x41) = -12. It is the highest index read by
		// commandAction's confirmation message, which is why the array has 137 slots.
		constants[136] = -(0x4d ^ 0x41);
	}
}
