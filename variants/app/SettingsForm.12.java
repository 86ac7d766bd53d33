/*
 * Builds a settings form of exclusive choice groups whose starting selections come from the static
 * Settings fields, and writes the selections back to those fields before calling Settings.save
 * when the save command fires. The constructor reads Settings, commandAction writes it, and
 * itemStateChanged keeps the third group on the form only while a high enough count is selected.
 * Every visible string comes from TextDecoder.decode over byte arrays. A static initializer fills
 * an integer table when the class loads, and clears drops it.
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
 * 
 * This form displays the user configurable settings and stores them when the save command is chosen.
 * If storing fails an error alert is shown; otherwise both commands return to the main screen.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener {
	/**
	 * Two entries; index 0 stands for Settings.enabled being true and index 1 for false.
	 */
	private ChoiceGroup enabledGroup;
	/**
	 * Thirteen entries where index i stands for a count of i + 4, so counts 4 through 16 map to
	 * indexes 0 through 12.
	 */
	private ChoiceGroup countGroup;
	/**
	 * Held in a field even while it is off the form, so it can be appended or removed later and is
	 * still read on save.
	 */
	private ChoiceGroup optionGroup;
	
	/**
	 * Kept so commandAction can match it by reference; the other command is not stored, so any
	 * command that is not this one acts as cancel.
	 */
	private Command saveCommand;
	static{Static.regClass(11);
	// Runs once at class load, after the regClass call, so the constants table exists before any
	// form is built.
	cinitclone();	}

	public SettingsForm() {
		// The title comes from a static helper because nothing can run on the instance before the
		// super call.
		super(titleText());
		
		String enabledText = TextDecoder.decode(new byte[]{0,66,30,-83,0,116,0,32,0,47,0,32,0,84,30,-81,0,116,0,32,0,65,0,117,0,116,0,111});
		enabledGroup = new ChoiceGroup(enabledText, ChoiceGroup.EXCLUSIVE, new String[]{TextDecoder.decode(new byte[]{0,66,30,-83,0,116}),TextDecoder.decode(new byte[]{0,84,30,-81,0,116})}, null);
		append(enabledGroup);
		
		String savepointText = TextDecoder.decode(new byte[]{0,77,0,97,0,120,0,32,0,110,0,-30,0,110,0,103,0,32,0,99,30,-91,0,112});
		countGroup = new ChoiceGroup(savepointText, ChoiceGroup.EXCLUSIVE, new String[]{TextDecoder.decode(new byte[]{0,43,0,52}),TextDecoder.decode(new byte[]{0,43,0,53}),TextDecoder.decode(new byte[]{0,43,0,54}),TextDecoder.decode(new byte[]{0,43,0,55}),TextDecoder.decode(new byte[]{0,43,0,56}),TextDecoder.decode(new byte[]{0,43,0,57}),TextDecoder.decode(new byte[]{0,43,0,49,0,48}),TextDecoder.decode(new byte[]{0,43,0,49,0,49}),TextDecoder.decode(new byte[]{0,43,0,49,0,50}),TextDecoder.decode(new byte[]{0,43,0,49,0,51}),TextDecoder.decode(new byte[]{0,43,0,49,0,52}),TextDecoder.decode(new byte[]{0,43,0,49,0,53}),TextDecoder.decode(new byte[]{0,43,0,49,0,54})}, null);
		append(countGroup);
		
		String optionText = TextDecoder.decode(new byte[]{0,78,0,-30,0,110,0,103,0,32,0,99,30,-91,0,112,0,32,0,43,0,56,0,32,0,100,0,-7,0,110,0,103,0,32,1,17,0,-31});
		optionGroup = new ChoiceGroup(optionText, ChoiceGroup.EXCLUSIVE, new String[]{TextDecoder.decode(new byte[]{1,16,0,-31,0,32,0,54}),TextDecoder.decode(new byte[]{1,16,0,-31,0,32,0,55})}, null);
		// The threshold matches itemStateChanged: count 8 gives index 4 and the group is shown,
		// count 7 gives index 3 and it is hidden, so when present it is always item 2.
		if(Settings.count >= 8){
			append(optionGroup);
		}
		
		String saveText = TextDecoder.decode(new byte[]{0,83,0,97,0,118,0,101});
		// Type 4 is Command.OK with priority 0, ahead of the cancel command's priority 1.
		saveCommand = new Command(saveText, 4, 0);
		addCommand(saveCommand);
		
		String backText = TextDecoder.decode(new byte[]{0,67,0,97,0,110,0,99,0,101,0,108});
		// Type 7 is Command.EXIT; it is not kept in a field, so commandAction treats it as the
		// non-save path.
		addCommand(new Command(backText, 7, 1));
		
		setCommandListener(this);
		// Selections below are set in code, and MIDP does not call itemStateChanged for changes
		// the application makes, so the option group is not appended twice.
		setItemStateListener(this);
		enabledGroup.setSelectedIndex(Settings.enabled ? 0 : 1, true);
		// A count outside 4 to 16 gives an index outside 0 to 12, and setSelectedIndex then throws
		// IndexOutOfBoundsException.
		countGroup.setSelectedIndex(Settings.count - 4, true);
		// Any option other than 6 selects entry 0, so after a save such a value comes back as 5.
		optionGroup.setSelectedIndex(Settings.option == 6 ? 1 : 0, true);
	}
	
	private static String titleText() {
		return TextDecoder.decode(new byte[]{0,67,0,-32,0,105,0,32,1,17,30,-73,0,116,0,32,0,97,0,117,0,116,0,111,0,32,0,110,0,-30,0,110,0,32,0,103,0,99,30,-91,0,112});
	}

	@Override
	public final void commandAction(Command c, Displayable d) 
	{
		if(c == saveCommand) {
			try{//Save the user's config selections
				// The Settings fields are assigned before save runs, so if save throws they still
				// hold the new selections while the alert is shown.
				Settings.enabled = enabledGroup.isSelected(0);
				Settings.count = countGroup.getSelectedIndex() + 4;
				// Read whether or not the group is on the form, so a hidden group still supplies
				// its last selection.
				Settings.option = optionGroup.isSelected(1) ? 6 : 5;
				Settings.save(TextDecoder.decode(new byte[]{0,76,1,-80,0,117,0,32,0,99,0,-32,0,105,0,32,1,17,30,-73,0,116,0,32,0,116,0,104,0,-32,0,110,0,104,0,32,0,99,0,-12,0,110,0,103}));
			}catch(Exception e){//If the configurations are not saved, tell the user
				// Showing an Alert this way returns to the current screen, this form, once the
				// alert is dismissed.
				Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(TextDecoder.decode(new byte[]{0,76,30,-41,0,105}), TextDecoder.decode(new byte[]{0,67,0,-13,0,32,0,108,30,-41,0,105,0,32,0,120,30,-93,0,121,0,32,0,114,0,97,0,46,0,32,0,72,0,-29,0,121,0,32,0,120,0,101,0,109,0,32,0,108,30,-95,0,105,0,32,0,99,0,-32,0,105,0,32,1,17,30,-73,0,116,0,33}), null, AlertType.ERROR));
				// Returning skips the switch to the main screen so the user stays on the form
				// after a failed save.
				return;
			}
		}
		//If user cancels or saves, go back to the main screen
		Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
	}

	// The option group is only shown while the fifth or a later count entry is selected
	public final void itemStateChanged(Item item)
	{
		if(item == countGroup) {
			// Index 4 is a count of 8, the same threshold the constructor uses.
			if(countGroup.getSelectedIndex() >= 4) {
				// Fewer than three items means only the two fixed groups are present; appending an
				// item a form already owns throws IllegalStateException, which this check avoids.
				if(size() < 3){
					append(optionGroup);
					return;
				}
			}else {
				// Checking identity at index 2 keeps the delete from removing any other item.
				if(size() >= 3 && get(2) == optionGroup){
					delete(2);
				}
			}
		}
	}
	/**
	 * 110 entries; null until cinitclone runs and again after clears.
	 */
	private static int[] constants;
	/**
	 * Called from the static initializer; each further call builds a fresh array with the same
	 * values.
	 */
	static public void cinitclone() {
  initConstants();
  }
 private static void initConstants() {
 // Each element comes from constant XOR, shift and String length expressions, so the values are
 // fixed; with " ".length() equal to 1 and "   ".length() equal to 3, entry 2 is 1, entry 4 is 1
 // << 1 = 2 and entry 5 is 3.
 constants = new int[110];
 constants[0] = (0x8 ^ 0x1d)<<" ".length();
 constants[1] = (0x69 ^ 0x78)&(~(0x64 ^ 0x77));
 constants[2] = " ".length();
 constants[3] = 9^0x4a;
 constants[4] = " ".length()<<" ".length();
 constants[5] = "   ".length();
 constants[6] = -(0x4c^0x6c);
 constants[7] = " ".length()<<(" ".length()<<" ".length());
 constants[8] = 0x2d^0x28;
 constants[9] = 0xa5^0xcc;
 constants[10] = "   ".length()<<" ".length();
 constants[11] = 0x1f^0x18;
 constants[12] = " ".length()<<(0x31^0x34);
 constants[13] = " ".length()<<"   ".length();
 constants[14] = 0x7b^0x72;
 constants[15] = 0x52^0x43;
 constants[16] = (0x41^0x44)<<" ".length();
 constants[17] = (0xa4^0xab)<<" ".length();
 constants[18] = 0xb1^0xba;
 constants[19] = -(0x72^0x3b);
 constants[20] = "   ".length()<<(" ".length()<<" ".length());
 constants[21] = 0x5f^0x52;
 constants[22] = (0x7f^0x62)<<(" ".length()<<" ".length());
 constants[23] = (0xb1^0xb6)<<" ".length();
 constants[24] = 0x42^0x4d;
 constants[25] = " ".length()<<(" ".length()<<(" ".length()<<" ".length()));
 constants[26] = 4^0x65;
 constants[27] = (0x52^0x5b)<<" ".length();
 constants[28] = 0x32^0x21;
 constants[29] = 0x4d^0x38;
 constants[30] = (0xbe^0xbb)<<(" ".length()<<" ".length());
 constants[31] = 0x2e^0x3b;
 constants[32] = (0x8e^0x85)<<" ".length();
 constants[33] = 0x32^0x25;
 constants[34] = 0x69^6;
 constants[35] = "   ".length()<<"   ".length();
 constants[36] = 0x4a^0x53;
 constants[37] = (0x12^0x1f)<<" ".length();
 constants[38] = 0x5c^0x47;
 constants[39] = (0x63^0x54)<<" ".length();
 constants[40] = (0x27^0x20)<<(" ".length()<<" ".length());
 constants[41] = 0xf^0x12;
 constants[42] = -(0xa6^0xb8);
 constants[43] = 0xba^0xa5;
 constants[44] = 0x42^0x63;
 constants[45] = 0x47^0x20;
 constants[46] = (0x76^0x67)<<" ".length();
 constants[47] = 6^0x25;
 constants[48] = (0x6b^0x62)<<(" ".length()<<" ".length());
 constants[49] = 0x89^0xac;
 constants[50] = 0xc7^0xa4;
 constants[51] = (0xa8^0xbb)<<" ".length();
 constants[52] = 0x1c^0x3b;
 constants[53] = -(0x58^3);
 constants[54] = (0x21^0x24)<<"   ".length();
 constants[55] = 0x8a^0xa3;
 constants[56] = (0^7)<<(" ".length()<<(" ".length()<<" ".length()));
 constants[57] = (0x7c^0x5d)<<" ".length();
 constants[58] = -(0x77^0x24);
 constants[59] = 0x38^0x17;
 constants[60] = (7^0x12)<<(" ".length()<<" ".length());
 constants[61] = -(0xfd^0xac);
 constants[62] = 0xce^0x8f;
 constants[63] = 0xcc^0x81;
 constants[64] = (0xa6^0xa9)<<"   ".length();
 constants[65] = 0xb7^0x9c;
 constants[66] = (0x57^0x5a)<<(" ".length()<<" ".length());
 constants[67] = 0x43^0x76;
 constants[68] = (0x31^0x2a)<<" ".length();
 constants[69] = 0x1e^0x29;
 constants[70] = (0x11^0x16)<<"   ".length();
 constants[71] = 0xbd^0x84;
 constants[72] = 0x4e^0x7f;
 constants[73] = "   ".length()<<(" ".length()<<(" ".length()<<" ".length()));
 constants[74] = (0x1e^7)<<" ".length();
 constants[75] = 0xa6^0x95;
 constants[76] = (0x94^0xb3)<<" ".length();
 constants[77] = (0x49^0x50)<<(" ".length()<<" ".length());
 constants[78] = -(0x38^0x3f);
 constants[79] = -(0x1e^1);
 constants[80] = 0x63^0x30;
 constants[81] = (0x7b^0x40)<<" ".length();
 constants[82] = 0xe9^0x8c;
 constants[83] = (0x5a^0x41)<<(" ".length()<<" ".length());
 constants[84] = (0x6a^0x61)<<(" ".length()<<" ".length());
 constants[85] = (0xa^0x19)<<(" ".length()<<" ".length());
 constants[86] = -(0xe4^0xb4);
 constants[87] = (0x2e^0x23)<<"   ".length();
 constants[88] = -(0x2f^0x23);
 constants[89] = -(0xa9^0x80);
 constants[90] = (0x9b^0xb8)<<" ".length();
 constants[91] = -(0xcc^0xc1);
 constants[92] = -(0x37^0x6a);
 constants[93] = 0x63^0x1a;
 constants[94] = (0x50^0x69)<<" ".length();
 constants[95] = (0x53^0x44)<<" ".length();
 constants[96] = (7^0xe)<<"   ".length();
 constants[97] = -(0x4a^0x57);
 constants[98] = 0x48^0x25;
 constants[99] = 0x76^0x5b;
 constants[100] = -(0xff^0xa0);
 constants[101] = (0x54^0x49)<<" ".length();
 constants[102] = 0xaa^0x91;
 constants[103] = (0xa4^0xab)<<(" ".length()<<" ".length());
 constants[104] = 0x56^0x6b;
 constants[105] = (0x53^0x4c)<<" ".length();
 constants[106] = 0x62^0x5d;
 constants[107] = " ".length()<<("   ".length()<<" ".length());
 constants[108] = (5^0x14)<<(" ".length()<<" ".length());
 constants[109] = 0x74^0x31;
 }
/**
 * Sets the table to null; cinitclone must run again before the entries can be read.
 */
public static void clears(){
	constants = null;
}

}
