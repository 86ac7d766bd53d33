/*
 * Keeps five settings (three integers, a choice index and a boolean) in public static fields,
 * stores them as one record through Storage, and edits them on an MIDP form. load reads the record
 * into the statics, and the constructor builds the form from the statics' current values, so load
 * has to run before a form is made for stored values to appear. The save command parses the three
 * text fields, updates the statics, writes them back in the order load reads them, and returns to
 * MainMenu.screen. Every label and the record name come from TextCodec.decode over bytes taken
 * from the constants table, which the static initializer fills first; clears resets the statics
 * and drops that table.
 */
package i;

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
 * The form is its own CommandListener, so both commands added in the constructor arrive at
 * commandAction, which tells them apart by identity.
 */
public class SettingsForm extends Form implements CommandListener {
	/**
	 * Two entries. Index 0 means flag is true and index 1 means false, both where the constructor
	 * selects an entry and where commandAction reads it back.
	 */
	private ChoiceGroup flagGroup;
	/**
	 * Six entries, indexes 0 to 5. The selected index is stored as choiceIndex exactly as the
	 * group reports it.
	 */
	private ChoiceGroup choiceGroup;
	/**
	 * The three text fields are numeric and hold at most 9 characters, so any text they accept
	 * fits in an int when parsed.
	 */
	private TextField firstField;
	private TextField secondField;
	private TextField thirdField;
	/**
	 * Kept as a field only so commandAction can compare against it; the second command is never
	 * stored, and any command other than this one just leaves the form.
	 */
	private Command saveCommand;
	/**
	 * The static values the form edits. load and a successful save write them, the constructor
	 * reads them, and clears zeroes them. Because they are public, code outside this class can
	 * read or change them without going through the record.
	 */
	public static int firstValue;
	public static int secondValue;
	public static int choiceIndex;
	public static int thirdValue;
	public static boolean flag;

	static {
		Static.regClass(9);
		// The constant table must be filled before any label is decoded.
		cinitclone();
	}

	/**
	 * Reads the record into the statics if one exists. The read order must stay the same as the
	 * write order in commandAction, because the record holds bare values with no field names or
	 * tags.
	 */
	static void load() {
		byte[] buf;
		// The record key is decoded from the same byte sequence that commandAction saves under, so
		// load reads exactly what save wrote. When Storage.load returns null, all five statics
		// keep their current values.
		if (null != (buf = Storage.load(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[72], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[73], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[62], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[74], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[75], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[44], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[46], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[49]})))) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf));
			try {
				// A record shorter than 17 bytes makes a read throw, and the empty catch swallows
				// it. Values read before the failure are kept and the later ones stay as they
				// were. For example, an 8-byte record sets firstValue and secondValue only.
				firstValue = in.readInt();
				secondValue = in.readInt();
				choiceIndex = in.readInt();
				thirdValue = in.readInt();
				flag = in.readBoolean();
				// close is reached only when all five reads succeed. Skipping it on failure holds
				// no extra resource, because the stream wraps an in-memory array.
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds the form from the static values as they are at this moment. Changing the statics
	 * later does not update a form that already exists.
	 */
	public SettingsForm(String title) {
		super(title);
		// The choice type argument is constants[2], which is 1 (" ".length()), the value of
		// Choice.EXCLUSIVE, so exactly one entry can be selected. The null image array gives
		// text-only entries.
		flagGroup = new ChoiceGroup(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[3], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[7], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[13], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[16], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[19], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[27], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[35], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[44], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[46], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[49]}), i.SettingsForm.constants[2], new String[]{TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[3], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[7], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10]}), TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[16], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[19], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10]})}, null);
		append(flagGroup);
		// Also exclusive, with six entries. The order of the labels here fixes what each stored
		// choiceIndex value means, so reordering them changes how existing records are read.
		choiceGroup = new ChoiceGroup(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[27], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30]}), i.SettingsForm.constants[2], new String[]{TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[52], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[53], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[54], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[55]}), TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[52], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[53], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[56], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[57]}), TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[52], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[53], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[57], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[58]}), TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[52], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[53], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[57], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[59]}), TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[52], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[53], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[59], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[58]}), TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[50], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[38], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[52], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[53], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[59], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[60]})}, null);
		append(choiceGroup);
		// Maximum size is constants[15], which is 0xa7 ^ 0xae = 9. Constraints are constants[4],
		// which is 1 << 1 = 2, the value of TextField.NUMERIC. The initial text is the static's
		// decimal form, so a firstValue of 0 shows "0".
		firstField = new TextField(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[61], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[62], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[63]}), String.valueOf(firstValue), i.SettingsForm.constants[15], i.SettingsForm.constants[4]);
		append(firstField);
		// Same size and constraints as the first field, starting from secondValue.
		secondField = new TextField(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[64], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[65], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[66], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10]}), String.valueOf(secondValue), i.SettingsForm.constants[15], i.SettingsForm.constants[4]);
		append(secondField);
		// Same size and constraints again, starting from thirdValue.
		thirdField = new TextField(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[67], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[65], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[27], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[68], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[30]}), String.valueOf(thirdValue), i.SettingsForm.constants[15], i.SettingsForm.constants[4]);
		append(thirdField);
		// The command type is constants[8], which is 1 << 2 = 4, the value of Command.OK. The
		// priority is constants[1], which is 0.
		saveCommand = new Command(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[69], (byte) i.SettingsForm.constants[2], (byte) i.SettingsForm.constants[70], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[27]}), i.SettingsForm.constants[8], i.SettingsForm.constants[1]);
		addCommand(saveCommand);
		// The type is constants[12], which is 0x4b ^ 0x4c = 7, the value of Command.EXIT. Since
		// this command is not kept, commandAction handles it only through the final screen switch.
		addCommand(new Command(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[16], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[65], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[49], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[71], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10]}), i.SettingsForm.constants[12], i.SettingsForm.constants[1]));
		// Commands reach commandAction only after this call. Without it, both commands would do
		// nothing.
		setCommandListener(this);
		// constants[1] is 0, because 0xf ^ 0x46 and 0x4a ^ 3 are both 0x49 and x & ~x is 0. So a
		// true flag selects index 0 and a false flag selects index 1 (constants[2]), which matches
		// how commandAction reads the group back.
		flagGroup.setSelectedIndex(flag ? i.SettingsForm.constants[1] : i.SettingsForm.constants[2], i.SettingsForm.constants[2] != 0);
		// choiceIndex must be between 0 and 5. Any other value, for example from a damaged record,
		// makes setSelectedIndex throw IndexOutOfBoundsException and the constructor fails.
		choiceGroup.setSelectedIndex(choiceIndex, i.SettingsForm.constants[2] != 0);
	}

	/**
	 * Both commands return to the main menu. Only the save command also updates and stores the
	 * values; a field that does not parse keeps the form shown.
	 */
	@Override
	public void commandAction(Command c, Displayable d) {
		// Identity comparison against the stored command. The exit command and any other command
		// skip this whole block.
		if (c == saveCommand) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(out);
			try {
				// An empty field or a lone "-" throws NumberFormatException, which returns without
				// leaving the form. For example, "123" parses to 123, while "" keeps the form
				// shown.
				int first = Integer.parseInt(firstField.getString());
				int second = Integer.parseInt(secondField.getString());
				// Every field is parsed before a static changes, so a failing parse leaves memory
				// and the stored record as they were, and the form stays shown.
				int choice = choiceGroup.getSelectedIndex();
				int third = Integer.parseInt(thirdField.getString());
				firstValue = first;
				secondValue = second;
				choiceIndex = choice;
				thirdValue = third;
				// Index 0 gives (1 & 1) != 0, which is true. Index 1 gives (0 & 1) != 0, which is
				// false. This is the inverse of the selection made in the constructor.
				flag = flagGroup.getSelectedIndex() == 0 ? (i.SettingsForm.constants[2] & 1) != 0 : (i.SettingsForm.constants[1] & 1) != 0;
				// The record layout is four big-endian ints followed by one boolean byte, 17 bytes
				// in all, in the same order load reads them back.
				dout.writeInt(firstValue);
				dout.writeInt(secondValue);
				dout.writeInt(choiceIndex);
				dout.writeInt(thirdValue);
				dout.writeBoolean(flag);
				// DataOutputStream passes each write straight to the ByteArrayOutputStream, so
				// toByteArray already holds all 17 bytes here, before the flush calls below. If
				// save throws, the generic catch skips the notice, but the statics have already
				// changed in memory.
				Storage.save(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[72], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[73], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[62], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[74], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[75], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[44], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[46], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[49]}), out.toByteArray());
				dout.flush();
				out.flush();
				// The notice is shown only after Storage.save returns normally.
				Notice.show(TextCodec.decode(new byte[]{(byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[69], (byte) i.SettingsForm.constants[2], (byte) i.SettingsForm.constants[70], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[27], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[77], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[62], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[2], (byte) i.SettingsForm.constants[26], (byte) i.SettingsForm.constants[5], (byte) i.SettingsForm.constants[78], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[10], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[65], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[77], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[74], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[65], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[24], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[51], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[82], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[74], (byte) i.SettingsForm.constants[1], (byte) i.SettingsForm.constants[75]}));
			} catch (NumberFormatException ex) {
				// Leaving here skips the screen switch at the end, so the form stays on screen
				// with the user's text still in it.
				return;
			} catch (Exception ex) {
			}
		}
		// Runs whether or not saving succeeded, except for a rejected input, which returns above
		// and keeps the form shown.
		Display.getDisplay(AppMidlet.instance).setCurrent(MainMenu.screen);
	}

	/**
	 * Resets all five statics to zero or false and releases the constants table.
	 */
	public static void clears() {
		firstValue = 0;
		secondValue = 0;
		choiceIndex = 0;
		thirdValue = 0;
		flag = false;
		// After this, any access to constants throws NullPointerException, including decoding
		// labels in load, the constructor or a save. The static initializer does not run again, so
		// cinitclone must be called to rebuild the table before any of these is used.
		i.SettingsForm.constants = null;
	}

	/**
	 * Shared by every decode in this class and indexed from 0 to 86. It is null until initTable
	 * runs and again after clears.
	 */
	private static int[] constants;

	/**
	 * Public entry point for rebuilding the table. The static initializer calls it, and other code
	 * can call it again after clears.
	 */
	public static void cinitclone() {
		initTable();
	}

	private static void initTable() {
		// Each entry is computed from integer expressions, where " ".length() is 1 and "
		// ".length() is 3. For example, entry 15 is 0xa7 ^ 0xae = 9, and entry 4 is 1 << 1 = 2.
		// Entries are filled in index order, and none depends on another.
		i.SettingsForm.constants = new int[87];
		i.SettingsForm.constants[0] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
		i.SettingsForm.constants[1] = (0xf ^ 0x46) & ~(0x4a ^ 3);
		i.SettingsForm.constants[2] = " ".length();
		i.SettingsForm.constants[3] = (3 ^ 0x22) << " ".length();
		i.SettingsForm.constants[4] = " ".length() << " ".length();
		i.SettingsForm.constants[5] = (0xbf ^ 0xb0) << " ".length();
		i.SettingsForm.constants[6] = "   ".length();
		i.SettingsForm.constants[7] = -(0x77 ^ 0x24);
		i.SettingsForm.constants[8] = " ".length() << (" ".length() << " ".length());
		i.SettingsForm.constants[9] = 0xb0 ^ 0xb5;
		i.SettingsForm.constants[10] = (0x4e ^ 0x53) << (" ".length() << " ".length());
		i.SettingsForm.constants[11] = "   ".length() << " ".length();
		i.SettingsForm.constants[12] = 0x4b ^ 0x4c;
		i.SettingsForm.constants[13] = 0xb9 ^ 0x96;
		i.SettingsForm.constants[14] = " ".length() << "   ".length();
		i.SettingsForm.constants[15] = 0xa7 ^ 0xae;
		i.SettingsForm.constants[16] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
		i.SettingsForm.constants[17] = (0x28 ^ 0x2d) << " ".length();
		i.SettingsForm.constants[18] = 0xae ^ 0xa5;
		i.SettingsForm.constants[19] = -(0x19 ^ 0x48);
		i.SettingsForm.constants[20] = "   ".length() << (" ".length() << " ".length());
		i.SettingsForm.constants[21] = 0x50 ^ 0x5d;
		i.SettingsForm.constants[22] = (0xc ^ 0xb) << " ".length();
		i.SettingsForm.constants[23] = 0xbe ^ 0xb1;
		i.SettingsForm.constants[24] = " ".length() << (2 ^ 7);
		i.SettingsForm.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		i.SettingsForm.constants[26] = 0x80 ^ 0x91;
		i.SettingsForm.constants[27] = 0x27 ^ 0x52;
		i.SettingsForm.constants[28] = (0xa7 ^ 0xae) << " ".length();
		i.SettingsForm.constants[29] = 0x66 ^ 0x75;
		i.SettingsForm.constants[30] = (0xb8 ^ 0xbf) << (" ".length() << (" ".length() << " ".length()));
		i.SettingsForm.constants[31] = (0x27 ^ 0x22) << (" ".length() << " ".length());
		i.SettingsForm.constants[32] = 0x62 ^ 0x77;
		i.SettingsForm.constants[33] = (0x96 ^ 0x9d) << " ".length();
		i.SettingsForm.constants[34] = 0x50 ^ 0x47;
		i.SettingsForm.constants[35] = 0xfd ^ 0x90;
		i.SettingsForm.constants[36] = "   ".length() << "   ".length();
		i.SettingsForm.constants[37] = 0x2f ^ 0x36;
		i.SettingsForm.constants[38] = 0xd9 ^ 0xb8;
		i.SettingsForm.constants[39] = (0xa ^ 7) << " ".length();
		i.SettingsForm.constants[40] = 0x60 ^ 0x7b;
		i.SettingsForm.constants[41] = (0 ^ 7) << (" ".length() << " ".length());
		i.SettingsForm.constants[42] = 0x9e ^ 0x83;
		i.SettingsForm.constants[43] = 0x92 ^ 0x8d;
		i.SettingsForm.constants[44] = 9 ^ 0x4c;
		i.SettingsForm.constants[45] = 0x27 ^ 6;
		i.SettingsForm.constants[46] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
		i.SettingsForm.constants[47] = (0x21 ^ 0x30) << " ".length();
		i.SettingsForm.constants[48] = 0x60 ^ 0x43;
		i.SettingsForm.constants[49] = 0xfa ^ 0x95;
		i.SettingsForm.constants[50] = 0x28 ^ 0x65;
		i.SettingsForm.constants[51] = 0x25 ^ 0x46;
		i.SettingsForm.constants[52] = -(0x4e ^ 0x15);
		i.SettingsForm.constants[53] = 0x24 ^ 0x15;
		i.SettingsForm.constants[54] = (0x8d ^ 0x94) << " ".length();
		i.SettingsForm.constants[55] = 5 ^ 0x3c;
		i.SettingsForm.constants[56] = 0xf4 ^ 0xc7;
		i.SettingsForm.constants[57] = (0x2e ^ 0x23) << (" ".length() << " ".length());
		i.SettingsForm.constants[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		i.SettingsForm.constants[59] = 0x31 ^ 4;
		i.SettingsForm.constants[60] = (0x11 ^ 0xa) << " ".length();
		i.SettingsForm.constants[61] = 0x21 ^ 0x66;
		i.SettingsForm.constants[62] = 0x7a ^ 0x13;
		i.SettingsForm.constants[63] = -(0x40 ^ 0x63);
		i.SettingsForm.constants[64] = (0x90 ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
		i.SettingsForm.constants[65] = (0xa3 ^ 0xae) << "   ".length();
		i.SettingsForm.constants[66] = -(0x70 ^ 0x76);
		i.SettingsForm.constants[67] = 0xd5 ^ 0x9e;
		i.SettingsForm.constants[68] = 0x4e ^ 0x1b;
		i.SettingsForm.constants[69] = (0xaf ^ 0xbc) << (" ".length() << " ".length());
		i.SettingsForm.constants[70] = -(0xfa ^ 0xaa);
		i.SettingsForm.constants[71] = -(0xb9 ^ 0xa6);
		i.SettingsForm.constants[72] = 0x4b ^ 0x18;
		i.SettingsForm.constants[73] = 0x40 ^ 0x25;
		i.SettingsForm.constants[74] = (0x23 ^ 0x14) << " ".length();
		i.SettingsForm.constants[75] = 0x60 ^ 7;
		i.SettingsForm.constants[76] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
		i.SettingsForm.constants[77] = -(0x42 ^ 0x62);
		i.SettingsForm.constants[78] = -(0x27 ^ 0x6e);
		i.SettingsForm.constants[79] = 0x53 ^ 0x76;
		i.SettingsForm.constants[80] = (0x3e ^ 0x2d) << " ".length();
		i.SettingsForm.constants[81] = 0x61 ^ 0x46;
		i.SettingsForm.constants[82] = -(0xce ^ 0xc2);
		i.SettingsForm.constants[83] = (0x1e ^ 0x1b) << "   ".length();
		i.SettingsForm.constants[84] = 0x52 ^ 0x7b;
		i.SettingsForm.constants[85] = (0x11 ^ 4) << " ".length();
		// The last of the 87 entries. Any index above 86 would throw
		// ArrayIndexOutOfBoundsException.
		i.SettingsForm.constants[86] = 6 ^ 0x2d;
	}
}
