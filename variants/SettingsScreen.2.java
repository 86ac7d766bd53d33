/*
 * Holds four integers and a flag as shared static settings, restores them from a named record,
 * lets the user edit them on a form and writes them back. loadSettings fills the statics from
 * storage, and the constructor copies the current statics into its fields and shows the form at
 * once. A save command parses the fields, updates the statics, serialises them in the same order
 * that loadSettings reads them, stores the record and returns to the main screen. Other code reads
 * the statics directly or through isSetting, and clears resets them.
 */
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

public class SettingsScreen implements CommandListener
{
	public static int valueOne;
	public static int valueTwo;
	public static int valueThree;
	public static int valueFour;
	private Form form;
	private TextField fieldOne;
	private TextField fieldTwo;
	private TextField fieldThree;
	private TextField fieldFour;
	private Command saveCommand;
	private Command cancelCommand;
	private ChoiceGroup choiceGroup;
	/**
	 * True corresponds to choice index 0 and false to index 1, both when the form is built and
	 * when it is saved.
	 */
	public static boolean useAlternate;
	static void loadSettings()
	{
		final byte[] data;
		// A null result means no stored record, so the statics keep their current values.
		if ((data = RecordStorage.load(StringDecoder.decode(new byte[] { 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 73, 0, 68, 0, 81, 0, 117, 0, 97, 0, 105 }))) != null)
		{
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			// The record is four big-endian ints followed by one boolean byte, 17 bytes in all. A
			// shorter record throws and is silently ignored, but values read before the failure
			// keep their new contents.
			try
			{
				SettingsScreen.valueOne = dataInputStream.readInt();
				SettingsScreen.valueTwo = dataInputStream.readInt();
				SettingsScreen.valueThree = dataInputStream.readInt();
				SettingsScreen.valueFour = dataInputStream.readInt();
				SettingsScreen.useAlternate = dataInputStream.readBoolean();
				dataInputStream.close();
				byteArrayInputStream.close();
			}
			catch (Exception ex2)
			{
			}
		}
	}
	
	/**
	 * The fields copy the static values only here, so loadSettings must run first for stored
	 * values to appear.
	 */
	public SettingsScreen()
	{
		this.form = new Form(StringDecoder.decode(new byte[] { 1, 16, 0, -31, 0, 110, 0, 104, 0, 32, 0, 116, 0, 104, 0, 101, 0, 111, 0, 32, 0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105 }));
		// Type 1 is Choice.EXCLUSIVE, so exactly one of the two options is selected.
		this.choiceGroup = new ChoiceGroup(StringDecoder.decode(new byte[] { 0, 66, 30, -83, 0, 116, 0, 47, 0, 84, 30, -81, 0, 116, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 116, 0, 104, 0, 101, 0, 111, 0, 32, 0, 73, 0, 68 }), 1, new String[] { StringDecoder.decode(new byte[] { 0, 66, 30, -83, 0, 116 }), StringDecoder.decode(new byte[] { 0, 84, 30, -81, 0, 116 }) }, null);
		// Constraint 2 is TextField.NUMERIC with at most 10 characters. For example, "9999999999"
		// fits the field but exceeds the int range, so parsing it on save throws.
		this.fieldOne = new TextField(StringDecoder.decode(new byte[] { 0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 49, 0, 58 }), String.valueOf(SettingsScreen.valueOne), 10, 2);
		this.fieldTwo = new TextField(StringDecoder.decode(new byte[] { 0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 50, 0, 58 }), String.valueOf(SettingsScreen.valueTwo), 10, 2);
		this.fieldThree = new TextField(StringDecoder.decode(new byte[] { 0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 51, 0, 58 }), String.valueOf(SettingsScreen.valueThree), 10, 2);
		this.fieldFour = new TextField(StringDecoder.decode(new byte[] { 0, 73, 0, 68, 0, 32, 0, 81, 0, 117, 0, -31, 0, 105, 0, 32, 0, 52, 0, 58 }), String.valueOf(SettingsScreen.valueFour), 10, 2);
		this.form.append(this.choiceGroup);
		this.form.append(this.fieldOne);
		this.form.append(this.fieldTwo);
		this.form.append(this.fieldThree);
		this.form.append(this.fieldFour);
		// Command types 4 and 7 are Command.OK and Command.EXIT, both with priority 1.
		this.saveCommand = new Command(StringDecoder.decode(new byte[] { 0, 79, 0, 75 }), 4, 1);
		this.cancelCommand = new Command(StringDecoder.decode(new byte[] { 0, 84, 0, 104, 0, 111, 0, -31, 0, 116 }), 7, 1);
		this.form.addCommand(this.saveCommand);
		this.form.addCommand(this.cancelCommand);
		this.form.setCommandListener(this);
		this.choiceGroup.setSelectedIndex(SettingsScreen.useAlternate ? 0 : 1, true);
		Display.getDisplay(MainMidlet.instance).setCurrent(this.form);
	}
	
	@Override
	public void commandAction(final Command command, final Displayable displayable)
	{
		if (command == this.saveCommand)
		{
			final ByteArrayOutputStream byteArrayOutputStream;
			DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream = new ByteArrayOutputStream());
			// All four fields are parsed before anything is assigned or written. An empty or
			// non-numeric field throws, changes nothing, skips the save and keeps the form open.
			try
			{
				final int one = Integer.parseInt(this.fieldOne.getString());
				final int two = Integer.parseInt(this.fieldTwo.getString());
				final int three = Integer.parseInt(this.fieldThree.getString());
				final int four = Integer.parseInt(this.fieldFour.getString());
				SettingsScreen.valueOne = one;
				SettingsScreen.valueTwo = two;
				SettingsScreen.valueThree = three;
				SettingsScreen.valueFour = four;
				SettingsScreen.useAlternate = this.choiceGroup.getSelectedIndex() == 0;
				// The write order must match the read order in loadSettings, or stored values
				// would be restored into the wrong settings.
				dataOutputStream.writeInt(SettingsScreen.valueOne);
				dataOutputStream.writeInt(SettingsScreen.valueTwo);
				dataOutputStream.writeInt(SettingsScreen.valueThree);
				dataOutputStream.writeInt(SettingsScreen.valueFour);
				dataOutputStream.writeBoolean(SettingsScreen.useAlternate);
				RecordStorage.save(StringDecoder.decode(new byte[] { 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 73, 0, 68, 0, 81, 0, 117, 0, 97, 0, 105 }), byteArrayOutputStream.toByteArray());
				dataOutputStream.flush();
				byteArrayOutputStream.flush();
				MessageBox.show(StringDecoder.decode(new byte[] { 0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103 }));
			}
			catch (Exception ex) {
				return;
			}
		}
		// Reached on any command other than save, or after a successful save.
		Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.screen);
	}
	
	/**
	 * Returns true when n equals any of the four values. After clears, all four are 0, so
	 * isSetting(0) is true.
	 */
	public static boolean isSetting(final int n)
	{
		if (n != SettingsScreen.valueOne && n != SettingsScreen.valueTwo && n != SettingsScreen.valueThree && n != SettingsScreen.valueFour)
		{
			return false;
		}
		return true;
	}
	
	// Static re-initialisation hook paired with clears(); no derived static state to rebuild.
	public static void cinitclone()
	{
	}
	
	public static void clears()
	{
		// After this, useAlternate is false, so a newly built form selects index 1.
		SettingsScreen.valueOne = 0x0;
		SettingsScreen.valueTwo = 0x0;
		SettingsScreen.valueThree = 0x0;
		SettingsScreen.valueFour = 0x0;
		SettingsScreen.useAlternate = false;
	}
	static
	{
		// Runs once when the class loads, passing 0x79 to Static.regClass before calling
		// cinitclone.
		Static.regClass(0x79);
		cinitclone();
	}
}
