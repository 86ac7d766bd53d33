/*
 * Shows and stores the game's settings: two exclusive choice groups and three text fields, whose
 * values live in public static fields so other code can read them without the form. loadSettings
 * fills the statics from a stored record, the constructor copies the statics into the widgets, and
 * the save command parses the widgets back into the statics, writes the same record and returns to
 * the game canvas. Every label and the record name are built at run time by TextDecoder from bytes
 * taken out of the constants array. That array must therefore exist, from class loading or
 * initStatics, before any of these run; clears resets the statics and drops it.
 */
package settings;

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

/** Настройки игры. */
public class GameSettingsForm extends Form implements CommandListener
{
    /**
     * Read from the first int of the stored record; the constructor shows it as the first text
     * field's initial text, and a successful save replaces it with that field's parsed value.
     */
    public static int firstValue;

    /**
     * Second int of the stored record, mirrored by the second text field in the same way as
     * firstValue.
     */
    public static int secondValue;

    /** Индекс выбранного варианта, 0..5. */
    public static int optionIndex;

    /**
     * Fourth int of the stored record (after optionIndex), mirrored by the third text field.
     */
    public static int thirdValue;

    /** true, если в первой группе выбран нулевой вариант. */
    public static boolean flag;

    /* Числа, из которых собираются строки и параметры элементов формы. */
    private static int[] constants;

	/**
	 * Both groups are EXCLUSIVE, so getSelectedIndex always names one entry; flagGroup has two
	 * entries and optionGroup six.
	 */
	private ChoiceGroup flagGroup, optionGroup;
	private TextField firstValueField;
    private TextField secondValueField;
    private TextField thirdValueField;
	/**
	 * Kept so commandAction can tell the save command apart by identity; the other command is
	 * created inline and never stored.
	 */
	private Command saveCommand;

    static
    {
        // Runs once when the class loads, so constants is filled before the first constructor or
        // loadSettings call unless clears has run since.
        Static.regClass(9);
        initStatics();
    }

    /**
     * Call again after clears before building the form or calling loadSettings or commandAction,
     * or indexing the null constants array throws NullPointerException.
     */
    public static void initStatics()
    {
        buildConstants();
    }

    /**
     * Each entry is computed from XORs, shifts and String lengths rather than written as a
     * literal; the results feed byte arrays for TextDecoder and numeric arguments for the widgets
     * and commands.
     */
    private static void buildConstants()
    {
        // Size 87 covers every index used in this class; a new entry needs both a larger array and
        // its own assignment.
        constants = new int[87];
        constants[0] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
        constants[1] = (0xf ^ 0x46) & ~(0x4a ^ 3);
        constants[2] = " ".length();
        constants[3] = (3 ^ 0x22) << " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = (0xbf ^ 0xb0) << " ".length();
        constants[6] = "   ".length();
        constants[7] = -(0x77 ^ 0x24);
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xb0 ^ 0xb5;
        constants[10] = (0x4e ^ 0x53) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x4b ^ 0x4c;
        constants[13] = 0xb9 ^ 0x96;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xa7 ^ 0xae;
        constants[16] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
        constants[17] = (0x28 ^ 0x2d) << " ".length();
        constants[18] = 0xae ^ 0xa5;
        constants[19] = -(0x19 ^ 0x48);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x50 ^ 0x5d;
        constants[22] = (0xc ^ 0xb) << " ".length();
        constants[23] = 0xbe ^ 0xb1;
        constants[24] = " ".length() << (2 ^ 7);
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x80 ^ 0x91;
        constants[27] = 0x27 ^ 0x52;
        constants[28] = (0xa7 ^ 0xae) << " ".length();
        constants[29] = 0x66 ^ 0x75;
        constants[30] = (0xb8 ^ 0xbf) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0x27 ^ 0x22) << (" ".length() << " ".length());
        constants[32] = 0x62 ^ 0x77;
        constants[33] = (0x96 ^ 0x9d) << " ".length();
        constants[34] = 0x50 ^ 0x47;
        constants[35] = 0xfd ^ 0x90;
        constants[36] = "   ".length() << "   ".length();
        constants[37] = 0x2f ^ 0x36;
        constants[38] = 0xd9 ^ 0xb8;
        constants[39] = (0xa ^ 7) << " ".length();
        constants[40] = 0x60 ^ 0x7b;
        constants[41] = (0 ^ 7) << (" ".length() << " ".length());
        constants[42] = 0x9e ^ 0x83;
        constants[43] = 0x92 ^ 0x8d;
        constants[44] = 9 ^ 0x4c;
        constants[45] = 0x27 ^ 6;
        constants[46] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
        constants[47] = (0x21 ^ 0x30) << " ".length();
        constants[48] = 0x60 ^ 0x43;
        constants[49] = 0xfa ^ 0x95;
        constants[50] = 0x28 ^ 0x65;
        constants[51] = 0x25 ^ 0x46;
        constants[52] = -(0x4e ^ 0x15);
        constants[53] = 0x24 ^ 0x15;
        constants[54] = (0x8d ^ 0x94) << " ".length();
        constants[55] = 5 ^ 0x3c;
        constants[56] = 0xf4 ^ 0xc7;
        constants[57] = (0x2e ^ 0x23) << (" ".length() << " ".length());
        constants[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[59] = 0x31 ^ 4;
        constants[60] = (0x11 ^ 0xa) << " ".length();
        constants[61] = 0x21 ^ 0x66;
        constants[62] = 0x7a ^ 0x13;
        constants[63] = -(0x40 ^ 0x63);
        constants[64] = (0x90 ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
        constants[65] = (0xa3 ^ 0xae) << "   ".length();
        constants[66] = -(0x70 ^ 0x76);
        constants[67] = 0xd5 ^ 0x9e;
        constants[68] = 0x4e ^ 0x1b;
        constants[69] = (0xaf ^ 0xbc) << (" ".length() << " ".length());
        constants[70] = -(0xfa ^ 0xaa);
        constants[71] = -(0xb9 ^ 0xa6);
        constants[72] = 0x4b ^ 0x18;
        constants[73] = 0x40 ^ 0x25;
        constants[74] = (0x23 ^ 0x14) << " ".length();
        constants[75] = 0x60 ^ 7;
        constants[76] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
        constants[77] = -(0x42 ^ 0x62);
        constants[78] = -(0x27 ^ 0x6e);
        constants[79] = 0x53 ^ 0x76;
        constants[80] = (0x3e ^ 0x2d) << " ".length();
        constants[81] = 0x61 ^ 0x46;
        constants[82] = -(0xce ^ 0xc2);
        constants[83] = (0x1e ^ 0x1b) << "   ".length();
        constants[84] = 0x52 ^ 0x7b;
        constants[85] = (0x11 ^ 4) << " ".length();
        constants[86] = 6 ^ 0x2d;
    }

    public static void clears()
    {
        firstValue = 0;
        secondValue = 0;
        optionIndex = 0;
        thirdValue = 0;
        flag = false;
        // Dropping the array frees it, but every label, the record name and the widget parameters
        // depend on it until initStatics rebuilds it.
        constants = null;
    }

	/**
	 * Reads only the static fields, so calling loadSettings first lets the form open with stored
	 * values; otherwise it shows whatever the statics hold, zero and false after clears.
	 */
	public GameSettingsForm(String title) {
		super(title);
		// The group's label and its two entry labels are decoded from constants; flag picks which
		// entry is preselected at the end of the constructor.
		flagGroup = new ChoiceGroup(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[3], (byte)constants[5], (byte)constants[7], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[13], (byte)constants[1], (byte)constants[16], (byte)constants[5], (byte)constants[19], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[35], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[49]}), ChoiceGroup.EXCLUSIVE, 
            new String[] { 
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[3], (byte)constants[5], (byte)constants[7], (byte)constants[1], (byte)constants[10]}), 
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[16], (byte)constants[5], (byte)constants[19], (byte)constants[1], (byte)constants[10]})}, 
            null);

		append(flagGroup);
		// Six entries are built here, so optionIndex must stay within 0..5; a larger stored value
		// makes setSelectedIndex below throw IndexOutOfBoundsException and the form fails to
		// build.
		optionGroup = new ChoiceGroup(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[30]}), 
            ChoiceGroup.EXCLUSIVE, 
            new String[] {
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[5], (byte)constants[52], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[54], (byte)constants[1], (byte)constants[55]}),
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[5], (byte)constants[52], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[56], (byte)constants[1], (byte)constants[57]}),
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[5], (byte)constants[52], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[58]}),
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[5], (byte)constants[52], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[59]}),
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[5], (byte)constants[52], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[59], (byte)constants[1], (byte)constants[58]}),
                TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[38], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[5], (byte)constants[52], (byte)constants[1], (byte)constants[30], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[59], (byte)constants[1], (byte)constants[60]})}, 
            null);

        append(optionGroup);
		// The maximum size and input constraints come from constants[15] and constants[4]; the
		// three fields share them, and the initial text is the current static value in decimal.
		firstValueField = new TextField(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[61], (byte)constants[1], (byte)constants[62], (byte)constants[5], (byte)constants[63]}), String.valueOf(firstValue), constants[15], constants[4]);
		append(firstValueField);
        
        // Same size and constraints as the first field, so the commit code parses all three the
        // same way.
        secondValueField = new TextField(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[64], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[10]}), String.valueOf(secondValue), constants[15], constants[4]);
        append(secondValueField);

        // Same size and constraints again; this field feeds thirdValue, which is written fourth in
        // the record after optionIndex.
        thirdValueField = new TextField(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[67], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[68], (byte)constants[1], (byte)constants[30]}), String.valueOf(thirdValue), constants[15], constants[4]);
        append(thirdValueField);

		// Type and priority come from constants[8] and constants[1]; commandAction compares the
		// command against this reference, not by its label.
		saveCommand = new Command(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[69], (byte)constants[2], (byte)constants[70], (byte)constants[1], (byte)constants[27]}), constants[8], constants[1]);
		addCommand(saveCommand);
		// Any command other than saveCommand skips saving and only closes the form, so this one
		// discards edits.
		addCommand(new Command(
            TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[16], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[10]}), constants[12], constants[1]));

		// Without this registration neither command reaches commandAction and the form cannot be
		// left.
		setCommandListener(this);

		// flag selects between the indices held in constants[1] and constants[2]; the boolean
		// argument is bit 0 of constants[2], the same test commandAction uses when converting
		// back.
		flagGroup.setSelectedIndex((
            flag ? constants[1] : constants[2]), ((constants[2] & 1) != 0));
		// optionIndex is used as the index directly, with no range check.
		optionGroup.setSelectedIndex(optionIndex, ((constants[2] & 1) != 0));
        
	}
    
    /** Читает сохранённые значения из хранилища записей. */
    static void loadSettings()
    {
        // Must decode to the same name that commandAction passes to saveRecord, since both are
        // built from identical byte sequences.
        final String recordName = TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[73], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[49]});
        // A null result means no stored record, and every static then keeps its current value.
        byte[] prefsRec = RecordStore.loadRecord(recordName);
        
        if(prefsRec!=null)
		{
			// The record layout is four big-endian ints followed by one boolean byte, 17 bytes in
			// total; reads must follow the exact order the save writes.
			ByteArrayInputStream bis = new ByteArrayInputStream(prefsRec);
			DataInputStream dis = new DataInputStream(bis);
			// try to read saved preferences
			try
			{
				// If the record is shorter than expected, readInt throws EOFException into the
				// empty catch; fields already read keep their new values and the rest keep their
				// old ones.
				firstValue = dis.readInt();
				secondValue = dis.readInt();
				optionIndex = dis.readInt();
                thirdValue = dis.readInt();
				flag = dis.readBoolean();
				// Closing is skipped when a read throws, which costs nothing here because both
				// streams only wrap an in-memory array.
				dis.close();
				bis.close();
			}
			catch(Exception e)
			{

			}
		}
    }

	@Override
	public void commandAction(Command command, Displayable arg1) {
		if (command == saveCommand) {
			// The record is built in memory first, so a failure before saveRecord leaves the
			// stored record untouched.
			OutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			try {
				// Every field is parsed before anything is written. A non-integer or empty field
				// throws NumberFormatException before any static changes, so no record is saved,
				// no message is logged and the form stays open.
				int first = Integer.parseInt(firstValueField.getString());
				int second = Integer.parseInt(secondValueField.getString());
                // thirdValue is assigned as soon as it parses, after the other two have parsed, so
                // all three either change together or not at all.
                thirdValue = Integer.parseInt(thirdValueField.getString());                                      
				firstValue = first;
				secondValue = second;
				// Taken from the widget, so the stored index is always a valid entry of the
				// six-entry group.
				optionIndex = optionGroup.getSelectedIndex();
                // Index 0 gives bit 0 of constants[2] and any other index bit 0 of constants[1];
                // the constructor uses the same two constants to turn flag back into a selection.
                flag = (flagGroup.getSelectedIndex() == 0) ? ((constants[2] & 1) != 0) : ((constants[1] & 1) != 0);
				
				// Order and types here define the record layout that loadSettings reads back.
				dos.writeInt(firstValue);
                dos.writeInt(secondValue);
				dos.writeInt(optionIndex);
                dos.writeInt(thirdValue);
				dos.writeBoolean(flag);
                
				// The record name is rebuilt from the same bytes as in loadSettings; any exception
				// from saveRecord lands in the empty catch below, skipping the log message but
				// still closing the form.
				RecordStore.saveRecord(TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[73], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[49]}), ((ByteArrayOutputStream)bos).toByteArray());
				dos.flush();
				bos.flush();
                
                // Logged only after saveRecord has returned without throwing.
                GameEngine.logMessage(TextDecoder.decode(new byte[] {(byte)constants[1], (byte)constants[69], (byte)constants[2], (byte)constants[70], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[62], (byte)constants[1], (byte)constants[24], (byte)constants[2], (byte)constants[26], (byte)constants[5], (byte)constants[78], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[10], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[65], (byte)constants[1], (byte)constants[24], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[82], (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[75]}));
			} catch (NumberFormatException e) {
				// Returning here skips the setCurrent call below, keeping the form on screen with
				// the typed text for correction.
				return;
			} catch (Exception e) {
			}
		}
		// Runs for every command, including the second command and a save that failed, except when
		// a field does not parse, so the form closes back to the game canvas.
		Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
	}
}
