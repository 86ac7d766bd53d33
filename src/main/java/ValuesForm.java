import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Form that edits five integer settings, stores them as one record and restores them on load. All
 * texts are built at run time from the shared table in constants.
 */
public class ValuesForm extends Form implements CommandListener {
	/**
	 * Shared lookup table read by every text builder and by the constructor. It is null after
	 * clears() until cinitclone() runs again.
	 */
	private static int[] constants;
	private TextField firstField;
	private TextField secondField;
	private TextField thirdField;
	private TextField fourthField;
	private TextField fifthField;
	private Command saveCommand;
	private Command cancelCommand;
	/**
	 * The settings are static so that saves() can fill them before any form exists, and so that
	 * each new form shows the latest values.
	 */
	public static int settingOne;
	public static int settingTwo;
	public static int settingThree;
	public static int settingFour;
	public static int settingFive;
	
	static 
	{
		Static.regClass(59);
		cinitclone();
	}
	
	/**
	 * Rebuilds the table and resets all five settings to the same table entry. Call this after
	 * clears() before using anything else in the class.
	 */
	public static void cinitclone()
	{
		// Must come first, because the following lines read the table it fills.
		initConstants();
		settingOne = constants[0];
		settingTwo = constants[0];
		settingThree = constants[0];
		settingFour = constants[0];
		settingFive = constants[0];
	}
	
	/**
	 * Each field is prefilled from the current static value, so stored values appear only if
	 * saves() ran before the form was built.
	 */
	public ValuesForm() {
		super(TextDecoder.decode(titleBytes()));
		// All five fields share the same size and constraint entries from the table. Changing one
		// of those entries changes all five fields.
		firstField = new TextField(TextDecoder.decode(firstLabelBytes()), String.valueOf(settingOne), constants[9], constants[5]);
		secondField = new TextField(TextDecoder.decode(secondLabelBytes()), String.valueOf(settingTwo), constants[9], constants[5]);
		thirdField = new TextField(TextDecoder.decode(thirdLabelBytes()), String.valueOf(settingThree), constants[9], constants[5]);
		fourthField = new TextField(TextDecoder.decode(fourthLabelBytes()), String.valueOf(settingFour), constants[9], constants[5]);
		fifthField = new TextField(TextDecoder.decode(fifthLabelBytes()), String.valueOf(settingFive), constants[9], constants[5]);
		// The append order sets the on-screen order, which matches the order of the values in the
		// stored record.
		append(firstField);
		append(secondField);
		append(thirdField);
		append(fourthField);
		append(fifthField);
		saveCommand = new Command(TextDecoder.decode(saveLabelBytes()), constants[8], constants[3]);
		cancelCommand = new Command(TextDecoder.decode(cancelLabelBytes()), constants[5], constants[5]);
		addCommand(saveCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}
	
	// Encoded form title.
	private static byte[] titleBytes()
	{
		// Every index and byte here comes from the table, so editing any table entry alters every
		// text that uses it, not just this one.
		byte[] bytes = new byte[constants[1]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[4];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[7];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[10];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[13];
		bytes[constants[14]] = (byte) constants[3];
		bytes[constants[15]] = (byte) constants[16];
		bytes[constants[17]] = (byte) constants[18];
		bytes[constants[19]] = (byte) constants[20];
		bytes[constants[21]] = (byte) constants[2];
		bytes[constants[22]] = (byte) constants[23];
		return bytes;
	}
	
	// Fills the lookup table from which the encoded texts are assembled.
	private static void initConstants()
	{
		// The table holds 74 entries and index 73 is the highest read. A new entry needs a larger
		// array.
		constants = new int[74];
		constants[0] = -" ".length();
		constants[1] = (0xC7 ^ 0xC0) << " ".length();
		constants[2] = (0x13 ^ 0x4e) & ~(0x2a ^ 0x77);
		constants[3] = " ".length();
		constants[4] = 0x5c ^ 0x1f;
		constants[5] = " ".length() << " ".length();
		constants[6] = "   ".length();
		constants[7] = -(0x67 ^ 0x47);
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0x11 ^ 0x14;
		constants[10] = 0xcb ^ 0xa2;
		constants[11] = "   ".length() << " ".length();
		constants[12] = 2 ^ 5;
		constants[13] = " ".length() << (8 ^ 0xd);
		constants[14] = " ".length() << "   ".length();
		constants[15] = 0xa3 ^ 0xaa;
		constants[16] = 0x8c ^ 0x9d;
		constants[17] = (0x36 ^ 0x33) << " ".length();
		constants[18] = (0x3d ^ 0x32) << " ".length();
		constants[19] = 0x18 ^ 0x13;
		constants[20] = -(0x8c ^ 0xc5);
		constants[21] = "   ".length() << (" ".length() << " ".length());
		constants[22] = 0x8a ^ 0x87;
		constants[23] = (0x8e ^ 0x93) << (" ".length() << " ".length());
		constants[24] = (0x5A ^ 0x51) << " ".length();
		constants[25] = 0xcd ^ 0x84;
		constants[26] = (0xa6 ^ 0xb7) << (" ".length() << " ".length());
		constants[27] = 0xda ^ 0x89;
		constants[28] = 0xf6 ^ 0x9d;
		constants[29] = (0x62 ^ 0x79) << (" ".length() << " ".length());
		constants[30] = 0x50 ^ 0x5f;
		constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[32] = (0x2 ^ 0xB) << " ".length();
		constants[33] = 0x43 ^ 0x50;
		constants[34] = 0xaa ^ 0x9b;
		constants[35] = (0x7d ^ 0x78) << (" ".length() << " ".length());
		constants[36] = 0x37 ^ 0x22;
		constants[37] = (0x56 ^ 0x4b) << " ".length();
		constants[38] = (0xa5 ^ 0xbc) << " ".length();
		constants[39] = 0xbf ^ 0x8c;
		constants[40] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
		constants[41] = 0xa3 ^ 0x96;
		constants[42] = (0x7a ^ 0x69) << (" ".length() << " ".length());
		constants[43] = -(0xC8 ^ 0x98);
		constants[44] = 0xd3 ^ 0xa6;
		constants[45] = (0x11 ^ 4) << (" ".length() << " ".length());
		constants[46] = (7 ^ 0xa) << "   ".length();
		constants[47] = 0x2c ^ 0x43;
		constants[48] = -(0xab ^ 0xb4);
		constants[49] = "   ".length() << "   ".length();
		constants[50] = 0xcd ^ 0xa8;
		constants[51] = (0x24 ^ 0x13) << " ".length();
		constants[52] = 0x30 ^ 0x57;
		constants[53] = 0x91 ^ 0x86;
		constants[54] = (0xce ^ 0xc5) << (" ".length() << " ".length());
		constants[55] = 0x41 ^ 0x22;
		constants[56] = 0x71 ^ 0x68;
		constants[57] = (0x7b ^ 0x76) << " ".length();
		constants[58] = 0x98 ^ 0x83;
		constants[59] = (0x4e ^ 0x49) << (" ".length() << " ".length());
		constants[60] = 0x6a ^ 0x77;
		constants[61] = 1 ^ 0x1e;
		constants[62] = 0x75 ^ 0x54;
		constants[63] = (0x4b ^ 0x5a) << " ".length();
		constants[64] = 0xaf ^ 0x8c;
		constants[65] = (0xa ^ 3) << (" ".length() << " ".length());
		constants[66] = 0x7F ^ 0x5A;
		constants[67] = (0x3d ^ 0x2e) << " ".length();
		constants[68] = 0xb4 ^ 0x93;
		constants[69] = -(0x24 ^ 0x28);
		constants[70] = (7 ^ 2) << "   ".length();
		constants[71] = 0xbd ^ 0x94;
		constants[72] = (0x94 ^ 0x81) << " ".length();
		constants[73] = 0xb9 ^ 0x92;
	}
	
	// Encoded label of the first field.
	private static byte[] firstLabelBytes()
	{
		byte[] bytes = new byte[constants[24]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[25];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[26];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[13];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[27];
		bytes[constants[14]] = (byte) constants[2];
		bytes[constants[15]] = (byte) constants[28];
		bytes[constants[17]] = (byte) constants[2];
		bytes[constants[19]] = (byte) constants[10];
		bytes[constants[21]] = (byte) constants[2];
		bytes[constants[22]] = (byte) constants[29];
		bytes[constants[1]] = (byte) constants[2];
		bytes[constants[30]] = (byte) constants[29];
		bytes[constants[31]] = (byte) constants[2];
		bytes[constants[16]] = (byte) constants[13];
		bytes[constants[32]] = (byte) constants[2];
		bytes[constants[33]] = (byte) constants[34];
		bytes[constants[35]] = (byte) constants[2];
		bytes[constants[36]] = (byte) constants[37];
		return bytes;
	}
	
	// Encoded label of the second field.
	private static byte[] secondLabelBytes()
	{
		byte[] bytes = new byte[constants[24]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[25];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[26];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[13];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[27];
		bytes[constants[14]] = (byte) constants[2];
		bytes[constants[15]] = (byte) constants[28];
		bytes[constants[17]] = (byte) constants[2];
		bytes[constants[19]] = (byte) constants[10];
		bytes[constants[21]] = (byte) constants[2];
		bytes[constants[22]] = (byte) constants[29];
		bytes[constants[1]] = (byte) constants[2];
		bytes[constants[30]] = (byte) constants[29];
		bytes[constants[31]] = (byte) constants[2];
		bytes[constants[16]] = (byte) constants[13];
		bytes[constants[32]] = (byte) constants[2];
		bytes[constants[33]] = (byte) constants[38];
		bytes[constants[35]] = (byte) constants[2];
		bytes[constants[36]] = (byte) constants[37];
		return bytes;
	}
	
	// Encoded label of the third field.
	private static byte[] thirdLabelBytes()
	{
		byte[] bytes = new byte[constants[24]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[25];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[26];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[13];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[27];
		bytes[constants[14]] = (byte) constants[2];
		bytes[constants[15]] = (byte) constants[28];
		bytes[constants[17]] = (byte) constants[2];
		bytes[constants[19]] = (byte) constants[10];
		bytes[constants[21]] = (byte) constants[2];
		bytes[constants[22]] = (byte) constants[29];
		bytes[constants[1]] = (byte) constants[2];
		bytes[constants[30]] = (byte) constants[29];
		bytes[constants[31]] = (byte) constants[2];
		bytes[constants[16]] = (byte) constants[13];
		bytes[constants[32]] = (byte) constants[2];
		bytes[constants[33]] = (byte) constants[39];
		bytes[constants[35]] = (byte) constants[2];
		bytes[constants[36]] = (byte) constants[37];
		return bytes;
	}
	
	// Encoded label of the fourth field.
	private static byte[] fourthLabelBytes()
	{
		byte[] bytes = new byte[constants[24]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[25];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[26];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[13];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[27];
		bytes[constants[14]] = (byte) constants[2];
		bytes[constants[15]] = (byte) constants[28];
		bytes[constants[17]] = (byte) constants[2];
		bytes[constants[19]] = (byte) constants[10];
		bytes[constants[21]] = (byte) constants[2];
		bytes[constants[22]] = (byte) constants[29];
		bytes[constants[1]] = (byte) constants[2];
		bytes[constants[30]] = (byte) constants[29];
		bytes[constants[31]] = (byte) constants[2];
		bytes[constants[16]] = (byte) constants[13];
		bytes[constants[32]] = (byte) constants[2];
		bytes[constants[33]] = (byte) constants[40];
		bytes[constants[35]] = (byte) constants[2];
		bytes[constants[36]] = (byte) constants[37];
		return bytes;
	}
	
	// Encoded label of the fifth field.
	private static byte[] fifthLabelBytes()
	{
		byte[] bytes = new byte[constants[24]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[25];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[26];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[13];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[27];
		bytes[constants[14]] = (byte) constants[2];
		bytes[constants[15]] = (byte) constants[28];
		bytes[constants[17]] = (byte) constants[2];
		bytes[constants[19]] = (byte) constants[10];
		bytes[constants[21]] = (byte) constants[2];
		bytes[constants[22]] = (byte) constants[29];
		bytes[constants[1]] = (byte) constants[2];
		bytes[constants[30]] = (byte) constants[29];
		bytes[constants[31]] = (byte) constants[2];
		bytes[constants[16]] = (byte) constants[13];
		bytes[constants[32]] = (byte) constants[2];
		bytes[constants[33]] = (byte) constants[41];
		bytes[constants[35]] = (byte) constants[2];
		bytes[constants[36]] = (byte) constants[37];
		return bytes;
	}
	
	// Encoded label of the save command.
	private static byte[] saveLabelBytes()
	{
		byte[] bytes = new byte[constants[11]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[42];
		bytes[constants[5]] = (byte) constants[3];
		bytes[constants[6]] = (byte) constants[43];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[44];
		return bytes;
	}
	
	// Encoded label of the cancel command.
	private static byte[] cancelLabelBytes()
	{
		byte[] bytes = new byte[constants[17]];
		bytes[constants[2]] = (byte) constants[2];
		bytes[constants[3]] = (byte) constants[45];
		bytes[constants[5]] = (byte) constants[2];
		bytes[constants[6]] = (byte) constants[46];
		bytes[constants[8]] = (byte) constants[2];
		bytes[constants[9]] = (byte) constants[47];
		bytes[constants[11]] = (byte) constants[2];
		bytes[constants[12]] = (byte) constants[48];
		bytes[constants[14]] = (byte) constants[2];
		bytes[constants[15]] = (byte) constants[23];
		return bytes;
	}
	
	// Reads the five stored values back, if a record exists.
	static void saves()
	{
		// This store name is built the same way in commandAction(). The two byte sequences must
		// stay identical, or a saved record will not be found on load.
		byte[] storeName = new byte[constants[49]];
		storeName[constants[2]] = (byte) constants[2];
		storeName[constants[3]] = (byte) constants[27];
		storeName[constants[5]] = (byte) constants[2];
		storeName[constants[6]] = (byte) constants[50];
		storeName[constants[8]] = (byte) constants[2];
		storeName[constants[9]] = (byte) constants[23];
		storeName[constants[11]] = (byte) constants[2];
		storeName[constants[12]] = (byte) constants[23];
		storeName[constants[14]] = (byte) constants[2];
		storeName[constants[15]] = (byte) constants[10];
		storeName[constants[17]] = (byte) constants[2];
		storeName[constants[19]] = (byte) constants[51];
		storeName[constants[21]] = (byte) constants[2];
		storeName[constants[22]] = (byte) constants[52];
		storeName[constants[1]] = (byte) constants[2];
		storeName[constants[30]] = (byte) constants[27];
		storeName[constants[31]] = (byte) constants[2];
		storeName[constants[16]] = (byte) constants[28];
		storeName[constants[32]] = (byte) constants[2];
		storeName[constants[33]] = (byte) constants[10];
		storeName[constants[35]] = (byte) constants[2];
		storeName[constants[36]] = (byte) constants[29];
		storeName[constants[24]] = (byte) constants[2];
		storeName[constants[53]] = (byte) constants[29];
		byte[] data;
		// A null result means no record exists, and the settings keep their current values.
		if ((data = RecordStorage.loadRecord(TextDecoder.decode(storeName))) != null) {
			ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
			DataInputStream dataInput = new DataInputStream(byteInput);
			// A record shorter than five ints makes readInt throw, and the exception is swallowed.
			// Values read before the failure keep their new values, and the rest keep their old
			// ones.
			try {
				// The record layout is five 4-byte big-endian ints in field order, 5 × 4 = 20
				// bytes. It must match the writeInt order in commandAction().
				settingOne = dataInput.readInt();
				settingTwo = dataInput.readInt();
				settingThree = dataInput.readInt();
				settingFour = dataInput.readInt();
				settingFive = dataInput.readInt();
				dataInput.close();
				byteInput.close();
			} catch (Exception ignored) {}
		}
	}
	
	@Override
	public void commandAction(Command c, Displayable d) {
		// Only the save command does any work here. Cancel, like any other command, falls through
		// to the navigation at the end.
		if (c == saveCommand) {
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			DataOutputStream dataOutput = new DataOutputStream(byteOutput);
			byte[] bytes;
			byte[] storeName;
			try {
				// parseInt throws on empty text, non-numeric text or a value outside the int
				// range. Then nothing is stored, no setting changes and the form stays shown.
				int one = Integer.parseInt(firstField.getString());
				int two = Integer.parseInt(secondField.getString());
				int three = Integer.parseInt(thirdField.getString());
				int four = Integer.parseInt(fourthField.getString());
				int five = Integer.parseInt(fifthField.getString());
				settingOne = one;
				settingTwo = two;
				settingThree = three;
				settingFour = four;
				settingFive = five;
				// Writing starts only after all five values have parsed, so a bad field never
				// produces a partial record.
				dataOutput.writeInt(settingOne);
				dataOutput.writeInt(settingTwo);
				dataOutput.writeInt(settingThree);
				dataOutput.writeInt(settingFour);
				dataOutput.writeInt(settingFive);
				bytes = byteOutput.toByteArray();
				// Must stay byte-for-byte equal to the store name built in saves().
				storeName = new byte[constants[49]];
				storeName[constants[2]] = (byte) constants[2];
				storeName[constants[3]] = (byte) constants[27];
				storeName[constants[5]] = (byte) constants[2];
				storeName[constants[6]] = (byte) constants[50];
				storeName[constants[8]] = (byte) constants[2];
				storeName[constants[9]] = (byte) constants[23];
				storeName[constants[11]] = (byte) constants[2];
				storeName[constants[12]] = (byte) constants[23];
				storeName[constants[14]] = (byte) constants[2];
				storeName[constants[15]] = (byte) constants[10];
				storeName[constants[17]] = (byte) constants[2];
				storeName[constants[19]] = (byte) constants[51];
				storeName[constants[21]] = (byte) constants[2];
				storeName[constants[22]] = (byte) constants[52];
				storeName[constants[1]] = (byte) constants[2];
				storeName[constants[30]] = (byte) constants[27];
				storeName[constants[31]] = (byte) constants[2];
				storeName[constants[16]] = (byte) constants[28];
				storeName[constants[32]] = (byte) constants[2];
				storeName[constants[33]] = (byte) constants[10];
				storeName[constants[35]] = (byte) constants[2];
				storeName[constants[36]] = (byte) constants[29];
				storeName[constants[24]] = (byte) constants[2];
				storeName[constants[53]] = (byte) constants[29];
				// The confirmation below is shown only if this call returns true.
				boolean saved = RecordStorage.saveRecord(TextDecoder.decode(storeName), bytes);
				dataOutput.flush();
				byteOutput.flush();
				// The message is shown only after a successful parse and save.
				bytes = new byte[constants[54]];
				bytes[constants[2]] = (byte) constants[2];
				bytes[constants[3]] = (byte) constants[42];
				bytes[constants[5]] = (byte) constants[3];
				bytes[constants[6]] = (byte) constants[43];
				bytes[constants[8]] = (byte) constants[2];
				bytes[constants[9]] = (byte) constants[44];
				bytes[constants[11]] = (byte) constants[2];
				bytes[constants[12]] = (byte) constants[13];
				bytes[constants[14]] = (byte) constants[2];
				bytes[constants[15]] = (byte) constants[55];
				bytes[constants[17]] = (byte) constants[2];
				bytes[constants[19]] = (byte) constants[7];
				bytes[constants[21]] = (byte) constants[2];
				bytes[constants[22]] = (byte) constants[10];
				bytes[constants[1]] = (byte) constants[2];
				bytes[constants[30]] = (byte) constants[13];
				bytes[constants[31]] = (byte) constants[3];
				bytes[constants[16]] = (byte) constants[16];
				bytes[constants[32]] = (byte) constants[18];
				bytes[constants[33]] = (byte) constants[20];
				bytes[constants[35]] = (byte) constants[2];
				bytes[constants[36]] = (byte) constants[23];
				bytes[constants[24]] = (byte) constants[2];
				bytes[constants[53]] = (byte) constants[13];
				bytes[constants[49]] = (byte) constants[2];
				bytes[constants[56]] = (byte) constants[23];
				bytes[constants[57]] = (byte) constants[2];
				bytes[constants[58]] = (byte) constants[46];
				bytes[constants[59]] = (byte) constants[2];
				bytes[constants[60]] = (byte) constants[7];
				bytes[constants[18]] = (byte) constants[2];
				bytes[constants[61]] = (byte) constants[51];
				bytes[constants[13]] = (byte) constants[2];
				bytes[constants[62]] = (byte) constants[46];
				bytes[constants[63]] = (byte) constants[2];
				bytes[constants[64]] = (byte) constants[13];
				bytes[constants[65]] = (byte) constants[2];
				bytes[constants[66]] = (byte) constants[55];
				bytes[constants[67]] = (byte) constants[2];
				bytes[constants[68]] = (byte) constants[69];
				bytes[constants[70]] = (byte) constants[2];
				bytes[constants[71]] = (byte) constants[51];
				bytes[constants[72]] = (byte) constants[2];
				bytes[constants[73]] = (byte) constants[52];
				if (saved) GameCanvas.showInfo(TextDecoder.decode(bytes));
			} catch (NumberFormatException e) {
				return;
			} catch (Exception ignored) {}
		}
		// Runs after save, cancel or a failed store, so the form closes back to the menu. A
		// failed parse returns above and keeps the form shown.
		Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
	}
	
	/**
	 * Sets the settings to 0, not to the table default that cinitclone() uses. It also drops the
	 * table.
	 */
	public static void clears() {
		settingOne = 0;
		settingTwo = 0;
		settingThree = 0;
		settingFour = 0;
		settingFive = 0;
		// From here on, the constructor, saves() and every text builder throw NullPointerException
		// until cinitclone() runs. A save from an open form also fails, and that failure is
		// swallowed.
		constants = null;
	}
}
