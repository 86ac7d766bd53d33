/*
 * Builds and runs a settings form with three exclusive choice groups, loading their selections
 * from static fields of Settings and writing them back. The static initializer fills the shared
 * constants table, which supplies the labels, indices and values used below. The table must
 * therefore be in place before the constructor or either listener runs, and clears() empties it.
 * The constructor preselects each group from Settings, and itemStateChanged adds or removes the
 * third group as the level selection moves. commandAction copies the selections back and calls
 * Settings.save, then returns to HomeScreen, or shows an error alert if anything in that step
 * throws.
 */
package f;

import javax.microedition.lcdui.Choice;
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
 * The form is its own command and item-state listener; both are registered in the constructor, so
 * no outside wiring is needed.
 */
public class SettingsScreen extends Form implements CommandListener, ItemStateListener {
	
	static {
		Static.regClass(11);
		// Running in the static initializer guarantees the table is filled before the first
		// instance is built, because the constructor reads it on every line.
		cinitclone();
	}
	
	/**
	 * Two entries; index 0 stands for Settings.primaryMode being true and index 1 for false, both
	 * when loading and when saving.
	 */
	private ChoiceGroup modeGroup;
	/**
	 * Thirteen entries where index i means level i + 4, so levels 4 to 16 can be shown and chosen.
	 */
	private ChoiceGroup levelGroup;
	/**
	 * Built and preselected on every construction but only attached to the form for high levels,
	 * so it may exist without being visible.
	 */
	private ChoiceGroup extraGroup;
	/**
	 * Kept in a field so commandAction can tell it apart by identity from the unnamed second
	 * command.
	 */
	private Command saveCommand;
	// lookup table the encoded byte strings are built from
	private static int[] constants;
	
	public SettingsScreen() {
		// Each string is built from table entries narrowed to byte, so changing one constants
		// entry changes every string that shares that index.
		super(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[2], (byte)constants[15], (byte)constants[17], (byte)constants[19], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[26], (byte)constants[1], (byte)constants[29], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[34], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[42], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[50], (byte)constants[17], (byte)constants[53], (byte)constants[1], (byte)constants[56] }));
		
		this.modeGroup = new ChoiceGroup(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[57], (byte)constants[17], (byte)constants[58], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[59], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[60], (byte)constants[17], (byte)constants[61], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[29], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[34] }), Choice.EXCLUSIVE, new String[] { StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[57], (byte)constants[17], (byte)constants[58], (byte)constants[1], (byte)constants[22] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[60], (byte)constants[17], (byte)constants[61], (byte)constants[1], (byte)constants[22] }) }, null);
		this.append(this.modeGroup);
		
		this.levelGroup = new ChoiceGroup(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[63], (byte)constants[1], (byte)constants[26], (byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[42], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[50], (byte)constants[17], (byte)constants[53], (byte)constants[1], (byte)constants[56] }), Choice.EXCLUSIVE, new String[] { StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[66] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[67] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[68] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[69] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[70] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[71] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[73] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[72] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[74] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[75] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[66] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[67] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[68] }) }, null);
		this.append(this.levelGroup);
		
		this.extraGroup = new ChoiceGroup(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[42], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[50], (byte)constants[17], (byte)constants[53], (byte)constants[1], (byte)constants[56], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[70], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[78], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[12], (byte)constants[2], (byte)constants[15], (byte)constants[1], (byte)constants[79] }), Choice.EXCLUSIVE, new String[] { StringDecoder.decode(new byte[] { (byte)constants[2], (byte)constants[25], (byte)constants[1], (byte)constants[79], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[68] }), StringDecoder.decode(new byte[] { (byte)constants[2], (byte)constants[25], (byte)constants[1], (byte)constants[79], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[69] }) }, null);
		// constants[13] is 8, so the group is attached from level 8 upward; this matches
		// itemStateChanged, where index 4 plus the offset 4 also gives 8.
		if (Settings.level >= constants[13]) {
			this.append(this.extraGroup);
		}
		
		// constants[7] is 4 (Command.OK) and constants[1] is 0, the priority.
		this.saveCommand = new Command(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[80], (byte)constants[1], (byte)constants[26], (byte)constants[1], (byte)constants[81], (byte)constants[1], (byte)constants[82] }), constants[7], constants[1]);
		this.addCommand(this.saveCommand);
		// Type 7 (Command.EXIT) with priority 1; it is not stored, so commandAction handles it
		// through the fall-through path that goes straight to HomeScreen.
		this.addCommand(new Command(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[26], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[82], (byte)constants[1], (byte)constants[83] }), constants[11], constants[2]));
		
		this.setCommandListener(this);
		this.setItemStateListener(this);
		
		// constants[2] != 0 evaluates to true, the selected flag; true maps to index 0 and false
		// to index 1.
		this.modeGroup.setSelectedIndex(Settings.primaryMode ? constants[1] : constants[2], constants[2] != 0);
		// Level 10 gives index 6; a level outside 4 to 16 gives an index out of range, and
		// setSelectedIndex throws IndexOutOfBoundsException, aborting construction.
		this.levelGroup.setSelectedIndex(Settings.level - constants[7], constants[2] != 0);
		// extraValue 6 selects index 1 and any other value selects index 0; this is done even when
		// the group is not attached, so a later append shows the stored choice.
		this.extraGroup.setSelectedIndex(Settings.extraValue == constants[10] ? constants[2] : constants[1], constants[2] != 0);
	}
	
	@Override
	public final void commandAction(Command command, Displayable displayable) {
		// Only the save command writes settings; any other command skips straight to the
		// navigation at the end.
		if (command == this.saveCommand) {
			try {
				Settings.primaryMode = this.modeGroup.isSelected(constants[1]);
				// Inverse of the constructor's mapping: index 6 gives back level 10.
				Settings.level = this.levelGroup.getSelectedIndex() + constants[7];
				
				// Index 1 saves 6 and index 0 saves 5, so a stored value other than 5 or 6 becomes
				// 5 after the first save. The group is read even when detached, and it then keeps
				// its preselected value.
				Settings.extraValue = this.extraGroup.isSelected(constants[2]) ? constants[10] : constants[8];
				
				// The Settings fields are assigned before save is called, so if save throws they
				// still hold the new values in memory.
				Settings.save(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[85], (byte)constants[2], (byte)constants[86], (byte)constants[1], (byte)constants[29], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[2], (byte)constants[15], (byte)constants[17], (byte)constants[19], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[87], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[87], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[88], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[45] }));
			} catch (Exception e) {
				// An ERROR alert with no image; passing an Alert to setCurrent shows it and then
				// returns to the displayable that was current, which is this form.
				Display.getDisplay(AppMidlet.instance).setCurrent(new Alert(StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[85], (byte)constants[17], (byte)constants[89], (byte)constants[1], (byte)constants[9] }), StringDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[91], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[83], (byte)constants[17], (byte)constants[89], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[64], (byte)constants[17], (byte)constants[92], (byte)constants[1], (byte)constants[93], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[94], (byte)constants[1], (byte)constants[26], (byte)constants[1], (byte)constants[95], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[96], (byte)constants[1], (byte)constants[97], (byte)constants[1], (byte)constants[93], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[82], (byte)constants[1], (byte)constants[98], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[83], (byte)constants[17], (byte)constants[100], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[2], (byte)constants[15], (byte)constants[17], (byte)constants[19], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[44] }), null, AlertType.ERROR));
				// Returning here skips the move to HomeScreen, so the user stays on the form after
				// a failed save.
				return;
			}
		}
		// Reached after a successful save and for every other command.
		Display.getDisplay(AppMidlet.instance).setCurrent(HomeScreen.instance);
	}
	
	// the extra group is only offered for the higher levels
	public final void itemStateChanged(Item item) {
		// Only level changes affect the layout; changes in the other groups need no response here.
		if (item == this.levelGroup) {
			// constants[7] is 4, so index 4 or more means level 8 or more.
			if (this.levelGroup.getSelectedIndex() >= constants[7]) {
				// constants[5] is 3; fewer than three items means only the two fixed groups are
				// present. This check stops a second append, which would throw
				// IllegalStateException because the item is already owned by the form.
				if (this.size() < constants[5]) {
					this.append(this.extraGroup);
				}
			} else if (this.size() >= constants[5] && this.get(constants[4]) == this.extraGroup) {
				// Position 2 (constants[4]) is removed only after the check confirms it holds
				// extraGroup, so no other item at that position is deleted.
				this.delete(constants[4]);
			}
		}
	}
	
	/**
	 * Public and repeatable; calling it again rebuilds the table, for example after clears().
	 */
	public static void cinitclone() {
		buildConstants();
	}
	
	/**
	 * Fills a 110-entry table by index; every read in this class must stay within 0 to 109.
	 */
	private static void buildConstants() {
		constants = new int[110];
		constants[0] = 42;
		// Entries 1 and 2 hold 0 and 1 and serve as list indices, as the command priority and,
		// through != 0, as the boolean true.
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 67;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = -32;
		// Entry 7 holds 4 and is used three ways: as the level offset, as the threshold index for
		// the extra group, and as the save command's type.
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 105;
		// Entry 10 holds 6, the extraValue that maps to index 1 of the extra group; entry 8, which
		// holds 5, is the value saved otherwise.
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 32;
		// Entry 13 holds 8, the minimum level at which the constructor attaches the extra group.
		constants[13] = 8;
		constants[14] = 9;
		constants[15] = 17;
		constants[16] = 10;
		constants[17] = 30;
		constants[18] = 11;
		constants[19] = -73;
		constants[20] = 12;
		constants[21] = 13;
		constants[22] = 116;
		constants[23] = 14;
		constants[24] = 15;
		constants[25] = 16;
		constants[26] = 97;
		constants[27] = 18;
		constants[28] = 19;
		constants[29] = 117;
		constants[30] = 20;
		constants[31] = 21;
		constants[32] = 22;
		constants[33] = 23;
		constants[34] = 111;
		constants[35] = 24;
		constants[36] = 25;
		constants[37] = 26;
		constants[38] = 27;
		constants[39] = 110;
		constants[40] = 28;
		constants[41] = 29;
		constants[42] = -30;
		constants[43] = 31;
		constants[44] = 33;
		constants[45] = 103;
		constants[46] = 34;
		constants[47] = 35;
		constants[48] = 36;
		constants[49] = 37;
		constants[50] = 99;
		constants[51] = 38;
		constants[52] = 39;
		constants[53] = -91;
		constants[54] = 40;
		constants[55] = 41;
		constants[56] = 112;
		constants[57] = 66;
		constants[58] = -83;
		constants[59] = 47;
		constants[60] = 84;
		constants[61] = -81;
		constants[62] = 65;
		constants[63] = 77;
		constants[64] = 120;
		constants[65] = 43;
		constants[66] = 52;
		constants[67] = 53;
		constants[68] = 54;
		constants[69] = 55;
		constants[70] = 56;
		constants[71] = 57;
		constants[72] = 49;
		constants[73] = 48;
		constants[74] = 50;
		constants[75] = 51;
		constants[76] = 78;
		constants[77] = 100;
		constants[78] = -7;
		constants[79] = -31;
		constants[80] = 83;
		constants[81] = 118;
		constants[82] = 101;
		constants[83] = 108;
		constants[84] = 44;
		constants[85] = 76;
		constants[86] = -80;
		constants[87] = 104;
		constants[88] = -12;
		constants[89] = -41;
		constants[90] = 70;
		constants[91] = -13;
		constants[92] = -93;
		constants[93] = 121;
		constants[94] = 114;
		constants[95] = 46;
		constants[96] = 72;
		constants[97] = -29;
		constants[98] = 109;
		constants[99] = 45;
		constants[100] = -95;
		constants[101] = 58;
		constants[102] = 59;
		constants[103] = 60;
		constants[104] = 61;
		constants[105] = 62;
		constants[106] = 63;
		constants[107] = 64;
		constants[108] = 68;
		constants[109] = 69;
	}
	
	/**
	 * After this, the constructor, commandAction and itemStateChanged all read a null table and
	 * throw NullPointerException until cinitclone runs again.
	 */
	public static void clears() {
		constants = null;
	}
}
