/*
 * Keeps a set of public static settings, stores them as one binary record and edits them through a
 * MIDP form. The static initializer fills the constants table and sets defaults. load then reads
 * the stored record over those values, drops a record that cannot be read, and builds the single
 * form instance from the current statics. The OK command parses and range-checks every field into
 * locals, commits them to the statics only when every check passes, applies caps and fallbacks,
 * writes the record back in the order load reads it, and rebuilds Core.layout. Cancel and a
 * completed OK both return to MainCanvas, and changing the mode choice inserts or removes the
 * priority and timeout fields. Every label, key and message is built as a byte array from the
 * constants table and turned into a String by TextCodec.decode.
 */
package f;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is also its own command listener and item-state listener, so OK, Cancel and mode
 * changes all arrive at this object. Only the private constructor creates it, and load is its only
 * caller, which stores the result in instance.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener
{

	/**
	 * The twelve text fields hold their values as text. Numeric ones are parsed back with Integer,
	 * Short or Byte parsing only when OK is pressed, so nothing typed changes a static before
	 * that.
	 */
	private final TextField levelField;
	private final TextField rowField;
	private final TextField columnField;
	private final TextField rateField;
	private final TextField qualityField;
	/**
	 * Created in the constructor but left out of the appended items. These two fields sit in the
	 * form only while the mode choice has index 2, at positions 12 and 13 directly after
	 * modeChoice.
	 */
	private final TextField priorityField;
	private final TextField timeoutField;
	/**
	 * The only field whose text is stored as text. Its content is trimmed and written with
	 * writeUTF rather than parsed as a number.
	 */
	private final TextField nameField;
	private final TextField sizeField;
	private final TextField heightField;
	private final TextField speedField;
	private final TextField depthField;
	/**
	 * Exclusive choice of two entries. Index 0 means enabled and index 1 disabled, and both the
	 * constructor and commandAction use that mapping.
	 */
	private final ChoiceGroup enabledChoice;
	private final ChoiceGroup styleChoice;
	private final ChoiceGroup modeChoice;
	private final ChoiceGroup kindChoice;
	private final ChoiceGroup groupChoice;
	/**
	 * A multiple-choice group with a single entry, so it behaves as one checkbox whose state is
	 * read with isSelected(0).
	 */
	private final ChoiceGroup showHintsChoice;
	/**
	 * Multiple-choice group whose three boxes map in order to invert, wrap and loop.
	 */
	private final ChoiceGroup flagsChoice;
	/**
	 * Kept so commandAction can recognise OK by reference. The cancel command is not kept, so
	 * every other command takes the path that leaves the form.
	 */
	private final Command okCommand;

	/**
	 * The live settings. cinitclone gives them defaults, load overwrites them from storage,
	 * commandAction replaces them on a valid OK, and clears zeroes them. The form copies them into
	 * its items only in the constructor, so a static changed elsewhere afterwards does not appear
	 * in an existing form.
	 */
	public static boolean enabled;
	public static String name;
	public static int size;
	public static int height;
	public static int speed;
	public static int depth;
	public static int level;
	public static int row;
	public static int column;
	/**
	 * Serialized with writeShort and readShort, so it keeps the range -32768 to 32767, which
	 * Short.parseShort also enforces on input.
	 */
	public static short rate;
	/**
	 * mode, priority, style, kind, group and quality are bytes written with writeByte. The
	 * choice-backed ones hold a selected index cast to byte.
	 */
	public static byte mode;
	public static byte priority;
	public static int timeout;
	public static byte style;
	public static byte kind;
	public static byte group;
	public static boolean showHints;
	public static byte quality;
	/**
	 * invert, wrap and loop mirror the three boxes of flagsChoice, one box each.
	 */
	public static boolean invert;
	public static boolean wrap;
	/**
	 * cinitclone never assigns loop. Its value is the false it gets from class initialization or
	 * from clears, or whatever load last read.
	 */
	public static boolean loop;

	/**
	 * The single form built by load. It is null until load runs, and null again after clears.
	 */
	private static SettingsForm instance;

	// Numeric literals shared by the whole class
	private static int[] constants;

	/**
	 * Runs once when the class is initialized. It calls Static.regClass first and then cinitclone,
	 * which must build constants before any default is read from it.
	 */
	static
	{
		// Passes 28 to Static.regClass before any default exists.
		Static.regClass(28);
		cinitclone();
	}

	/**
	 * Builds the constants table and resets the settings to their defaults. Worked values from the
	 * table: size 72, height 22, speed, depth, row, column and rate -1, level 1000, priority 5,
	 * timeout 7, style 2, and wrap true. Every other boolean starts false and the other bytes
	 * start at 0. It does not touch loop, instance or any existing form.
	 */
	public static void cinitclone()
	{
		// Must come first, because every assignment below indexes constants, which is null before
		// this call and again after clears.
		initConstants();
		// constants[0] is 0, so each boolean built as constants[0] != 0 starts false. wrap below
		// uses constants[8], which is 1, so it starts true.
		enabled = constants[0] != 0;
		name = "";
		size = constants[1];
		height = constants[2];
		speed = constants[3];
		depth = constants[3];
		level = constants[4];
		row = constants[3];
		column = constants[3];
		// rate is narrowed from the int -1 to a short, which keeps the value -1.
		rate = (short) constants[3];
		mode = (byte) constants[0];
		priority = (byte) constants[5];
		timeout = constants[6];
		// The default style 2 is also the entry the style choice selects when the form is first
		// built without a stored record.
		style = (byte) constants[7];
		kind = (byte) constants[0];
		group = (byte) constants[0];
		showHints = constants[0] != 0;
		quality = (byte) constants[0];
		invert = constants[0] != 0;
		wrap = constants[8] != 0;
	}

	// Reads the stored settings (dropping an unreadable record) and builds the form
	public static void load()
	{
		// Builds the record key. The same byte sequence is rebuilt for the delete below and for
		// the save in commandAction, so all three address one record. Changing one copy alone
		// would split reads, deletes and writes across different records.
		byte[] keyBytes = new byte[constants[9]];
		keyBytes[constants[0]] = (byte) constants[0];
		keyBytes[constants[8]] = (byte) constants[10];
		keyBytes[constants[7]] = (byte) constants[0];
		keyBytes[constants[11]] = (byte) constants[12];
		keyBytes[constants[13]] = (byte) constants[0];
		keyBytes[constants[5]] = (byte) constants[14];
		keyBytes[constants[15]] = (byte) constants[0];
		keyBytes[constants[6]] = (byte) constants[16];
		keyBytes[constants[17]] = (byte) constants[0];
		keyBytes[constants[18]] = (byte) constants[19];
		keyBytes[constants[20]] = (byte) constants[0];
		keyBytes[constants[21]] = (byte) constants[22];
		keyBytes[constants[23]] = (byte) constants[0];
		keyBytes[constants[24]] = (byte) constants[25];
		keyBytes[constants[26]] = (byte) constants[0];
		keyBytes[constants[27]] = (byte) constants[28];
		keyBytes[constants[29]] = (byte) constants[0];
		keyBytes[constants[30]] = (byte) constants[31];
		keyBytes[constants[32]] = (byte) constants[0];
		keyBytes[constants[33]] = (byte) constants[34];
		// A null result means no record exists. The statics then keep their current values, and
		// the form is built from them.
		byte[] buffer = Storage.load(TextCodec.decode(keyBytes));
		if (buffer != null)
		{
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					buffer);
			DataInputStream dataInputStream = new DataInputStream(
					byteArrayInputStream);
			// Fields are read in exactly the order commandAction writes them: name, seven ints, a
			// boolean, a short, four bytes, an int, a byte, a boolean, a byte and three booleans.
			// Adding, removing or reordering a field must be done on both sides, or stored records
			// will misread or fail.
			try
			{
				// readUTF expects the two-byte length prefix that writeUTF puts in front of the
				// modified UTF-8 text.
				name = dataInputStream.readUTF();
				size = dataInputStream.readInt();
				height = dataInputStream.readInt();
				speed = dataInputStream.readInt();
				depth = dataInputStream.readInt();
				level = dataInputStream.readInt();
				row = dataInputStream.readInt();
				column = dataInputStream.readInt();
				// enabled comes after the seven ints rather than first, because that is where
				// commandAction writes it.
				enabled = dataInputStream.readBoolean();
				rate = dataInputStream.readShort();
				style = dataInputStream.readByte();
				mode = dataInputStream.readByte();
				priority = dataInputStream.readByte();
				kind = dataInputStream.readByte();
				// timeout is a four-byte int between the bytes kind and group. Reading it with any
				// other width would shift every later field.
				timeout = dataInputStream.readInt();
				group = dataInputStream.readByte();
				showHints = dataInputStream.readBoolean();
				quality = dataInputStream.readByte();
				invert = dataInputStream.readBoolean();
				wrap = dataInputStream.readBoolean();
				// loop is the last value. A record that ends earlier throws EOFException on
				// whichever read runs past the end, and that lands in the catch below.
				loop = dataInputStream.readBoolean();
			} catch (Exception e)
			{
				// Any failure while reading drops the stored record. Statics assigned before the
				// failing read keep the values already read, and the rest keep what they held
				// before load. Nothing is reset to defaults here.
				byte[] removeKey = new byte[constants[9]];
				removeKey[constants[0]] = (byte) constants[0];
				removeKey[constants[8]] = (byte) constants[10];
				removeKey[constants[7]] = (byte) constants[0];
				removeKey[constants[11]] = (byte) constants[12];
				removeKey[constants[13]] = (byte) constants[0];
				removeKey[constants[5]] = (byte) constants[14];
				removeKey[constants[15]] = (byte) constants[0];
				removeKey[constants[6]] = (byte) constants[16];
				removeKey[constants[17]] = (byte) constants[0];
				removeKey[constants[18]] = (byte) constants[19];
				removeKey[constants[20]] = (byte) constants[0];
				removeKey[constants[21]] = (byte) constants[22];
				removeKey[constants[23]] = (byte) constants[0];
				removeKey[constants[24]] = (byte) constants[25];
				removeKey[constants[26]] = (byte) constants[0];
				removeKey[constants[27]] = (byte) constants[28];
				removeKey[constants[29]] = (byte) constants[0];
				removeKey[constants[30]] = (byte) constants[31];
				removeKey[constants[32]] = (byte) constants[0];
				removeKey[constants[33]] = (byte) constants[34];
				// After the delete, the next successful OK in commandAction writes a fresh record
				// under the same key.
				Storage.delete(TextCodec.decode(removeKey));
			} finally
			{
				// Both streams are closed whether the read succeeded or not. An IOException from
				// close is ignored so it cannot replace the outcome of the read.
				try
				{
					dataInputStream.close();
					byteArrayInputStream.close();
				} catch (IOException e)
				{
				}
			}
		}
		// The form is built only after the statics are settled, because its constructor copies
		// them into its items. Each call to load builds a new form and replaces instance, so a
		// form obtained earlier through getInstance is no longer the one it returns.
		instance = new SettingsForm();
	}

	/**
	 * Returns the form from the last load call, or null if load has not run or clears has run
	 * since.
	 */
	public static SettingsForm getInstance()
	{
		return instance;
	}

	// Form title, built before the superclass constructor runs
	private static byte[] titleBytes()
	{
		// Static because it is called inside the super(...) argument, where Java allows no
		// instance members. The form title is decoded from this array before the Form superclass
		// exists.
		byte[] title = new byte[constants[26]];
		title[constants[0]] = (byte) constants[0];
		title[constants[8]] = (byte) constants[35];
		title[constants[7]] = (byte) constants[0];
		title[constants[11]] = (byte) constants[36];
		title[constants[13]] = (byte) constants[0];
		title[constants[5]] = (byte) constants[14];
		title[constants[15]] = (byte) constants[0];
		title[constants[6]] = (byte) constants[37];
		title[constants[17]] = (byte) constants[8];
		title[constants[18]] = (byte) constants[30];
		title[constants[20]] = (byte) constants[38];
		title[constants[21]] = (byte) constants[39];
		title[constants[23]] = (byte) constants[0];
		title[constants[24]] = (byte) constants[25];
		return title;
	}

	/**
	 * Builds every label from the constants table and appends items in a fixed order that
	 * itemStateChanged depends on: enabled 0, row 1, column 2, level 3, name 4, size 5, height 6,
	 * speed 7, depth 8, rate 9, style 10, mode 11, kind 12, flags 13, group 14, quality 15, hints
	 * 16. Priority and timeout are inserted at 12 and 13 only in mode 2, which pushes the later
	 * items down by two.
	 */
	private SettingsForm()
	{
		super(TextCodec.decode(titleBytes()));
		byte[] priorityLabel = new byte[constants[40]];
		priorityLabel[constants[0]] = (byte) constants[0];
		priorityLabel[constants[8]] = (byte) constants[41];
		priorityLabel[constants[7]] = (byte) constants[0];
		priorityLabel[constants[11]] = (byte) constants[42];
		priorityLabel[constants[13]] = (byte) constants[0];
		priorityLabel[constants[5]] = (byte) constants[43];
		priorityLabel[constants[15]] = (byte) constants[0];
		priorityLabel[constants[6]] = (byte) constants[44];
		priorityLabel[constants[17]] = (byte) constants[0];
		priorityLabel[constants[18]] = (byte) constants[37];
		priorityLabel[constants[20]] = (byte) constants[0];
		priorityLabel[constants[21]] = (byte) constants[10];
		priorityLabel[constants[23]] = (byte) constants[38];
		priorityLabel[constants[24]] = (byte) constants[45];
		priorityLabel[constants[26]] = (byte) constants[0];
		priorityLabel[constants[27]] = (byte) constants[16];
		priorityLabel[constants[29]] = (byte) constants[0];
		priorityLabel[constants[30]] = (byte) constants[37];
		priorityLabel[constants[32]] = (byte) constants[0];
		priorityLabel[constants[33]] = (byte) constants[46];
		priorityLabel[constants[9]] = (byte) constants[0];
		priorityLabel[constants[47]] = (byte) constants[48];
		priorityLabel[constants[2]] = (byte) constants[0];
		priorityLabel[constants[49]] = (byte) constants[50];
		priorityLabel[constants[51]] = (byte) constants[0];
		priorityLabel[constants[52]] = (byte) constants[53];
		priorityLabel[constants[54]] = (byte) constants[0];
		priorityLabel[constants[55]] = (byte) constants[37];
		// The TextField arguments are maxSize constants[7] = 2 and constraints constants[7] = 2,
		// which is TextField.NUMERIC. The field therefore takes up to two characters of digits
		// with an optional minus sign. It is not appended yet; the mode check near the end decides
		// whether it is shown.
		priorityField = new TextField(TextCodec.decode(priorityLabel),
				String.valueOf(priority), constants[7], constants[7]);
		byte[] timeoutLabel = new byte[constants[56]];
		timeoutLabel[constants[0]] = (byte) constants[0];
		timeoutLabel[constants[8]] = (byte) constants[35];
		timeoutLabel[constants[7]] = (byte) constants[0];
		timeoutLabel[constants[11]] = (byte) constants[12];
		timeoutLabel[constants[13]] = (byte) constants[38];
		timeoutLabel[constants[5]] = (byte) constants[57];
		timeoutLabel[constants[15]] = (byte) constants[0];
		timeoutLabel[constants[6]] = (byte) constants[37];
		timeoutLabel[constants[17]] = (byte) constants[8];
		timeoutLabel[constants[18]] = (byte) constants[30];
		timeoutLabel[constants[20]] = (byte) constants[38];
		timeoutLabel[constants[21]] = (byte) constants[58];
		timeoutLabel[constants[23]] = (byte) constants[0];
		timeoutLabel[constants[24]] = (byte) constants[16];
		timeoutLabel[constants[26]] = (byte) constants[0];
		timeoutLabel[constants[27]] = (byte) constants[37];
		timeoutLabel[constants[29]] = (byte) constants[8];
		timeoutLabel[constants[30]] = (byte) constants[30];
		timeoutLabel[constants[32]] = (byte) constants[38];
		timeoutLabel[constants[33]] = (byte) constants[59];
		timeoutLabel[constants[9]] = (byte) constants[0];
		timeoutLabel[constants[47]] = (byte) constants[37];
		timeoutLabel[constants[2]] = (byte) constants[8];
		timeoutLabel[constants[49]] = (byte) constants[30];
		timeoutLabel[constants[51]] = (byte) constants[0];
		timeoutLabel[constants[52]] = (byte) constants[48];
		timeoutLabel[constants[54]] = (byte) constants[0];
		timeoutLabel[constants[55]] = (byte) constants[43];
		timeoutLabel[constants[40]] = (byte) constants[0];
		timeoutLabel[constants[60]] = (byte) constants[44];
		timeoutLabel[constants[38]] = (byte) constants[0];
		timeoutLabel[constants[61]] = (byte) constants[37];
		timeoutLabel[constants[37]] = (byte) constants[0];
		timeoutLabel[constants[62]] = (byte) constants[63];
		timeoutLabel[constants[64]] = (byte) constants[0];
		timeoutLabel[constants[65]] = (byte) constants[37];
		timeoutLabel[constants[66]] = (byte) constants[0];
		timeoutLabel[constants[67]] = (byte) constants[68];
		timeoutLabel[constants[69]] = (byte) constants[0];
		timeoutLabel[constants[70]] = (byte) constants[71];
		timeoutLabel[constants[72]] = (byte) constants[0];
		timeoutLabel[constants[73]] = (byte) constants[37];
		// Uses the same two-character numeric limits as the priority field. TextField rejects
		// initial text longer than maxSize, so a stored timeout must print in at most two
		// characters for this call to succeed; the default 7 fits.
		timeoutField = new TextField(TextCodec.decode(timeoutLabel),
				String.valueOf(timeout), constants[7], constants[7]);
		byte[] enabledTitleBytes = new byte[constants[54]];
		enabledTitleBytes[constants[0]] = (byte) constants[0];
		enabledTitleBytes[constants[8]] = (byte) constants[74];
		enabledTitleBytes[constants[7]] = (byte) constants[38];
		enabledTitleBytes[constants[11]] = (byte) constants[75];
		enabledTitleBytes[constants[13]] = (byte) constants[0];
		enabledTitleBytes[constants[5]] = (byte) constants[37];
		enabledTitleBytes[constants[15]] = (byte) constants[8];
		enabledTitleBytes[constants[6]] = (byte) constants[30];
		enabledTitleBytes[constants[17]] = (byte) constants[0];
		enabledTitleBytes[constants[18]] = (byte) constants[14];
		enabledTitleBytes[constants[20]] = (byte) constants[0];
		enabledTitleBytes[constants[21]] = (byte) constants[37];
		enabledTitleBytes[constants[23]] = (byte) constants[0];
		enabledTitleBytes[constants[24]] = (byte) constants[76];
		enabledTitleBytes[constants[26]] = (byte) constants[0];
		enabledTitleBytes[constants[27]] = (byte) constants[36];
		enabledTitleBytes[constants[29]] = (byte) constants[0];
		enabledTitleBytes[constants[30]] = (byte) constants[46];
		enabledTitleBytes[constants[32]] = (byte) constants[0];
		enabledTitleBytes[constants[33]] = (byte) constants[37];
		enabledTitleBytes[constants[9]] = (byte) constants[0];
		enabledTitleBytes[constants[47]] = (byte) constants[77];
		enabledTitleBytes[constants[2]] = (byte) constants[0];
		enabledTitleBytes[constants[49]] = (byte) constants[78];
		enabledTitleBytes[constants[51]] = (byte) constants[0];
		enabledTitleBytes[constants[52]] = (byte) constants[79];
		String enabledTitle = TextCodec.decode(enabledTitleBytes);
		// Type constants[8] = 1 is Choice.EXCLUSIVE, so exactly one entry is selected at a time.
		int enabledType = constants[8];
		// Two entries: entry 0 is the enabled state and entry 1 the disabled one.
		String[] enabledItems = new String[constants[7]];
		byte[] enabledItem0 = new byte[constants[15]];
		enabledItem0[constants[0]] = (byte) constants[0];
		enabledItem0[constants[8]] = (byte) constants[80];
		enabledItem0[constants[7]] = (byte) constants[38];
		enabledItem0[constants[11]] = (byte) constants[58];
		enabledItem0[constants[13]] = (byte) constants[0];
		enabledItem0[constants[5]] = (byte) constants[25];
		enabledItems[constants[0]] = TextCodec.decode(enabledItem0);
		byte[] enabledItem1 = new byte[constants[15]];
		enabledItem1[constants[0]] = (byte) constants[0];
		enabledItem1[constants[8]] = (byte) constants[74];
		enabledItem1[constants[7]] = (byte) constants[38];
		enabledItem1[constants[11]] = (byte) constants[81];
		enabledItem1[constants[13]] = (byte) constants[0];
		enabledItem1[constants[5]] = (byte) constants[25];
		enabledItems[constants[8]] = TextCodec.decode(enabledItem1);
		// Appended first, at index 0. The null image array gives text-only entries.
		append(enabledChoice = new ChoiceGroup(enabledTitle, enabledType,
				enabledItems, null));
		byte[] rowLabel = new byte[constants[54]];
		rowLabel[constants[0]] = (byte) constants[0];
		rowLabel[constants[8]] = (byte) constants[82];
		rowLabel[constants[7]] = (byte) constants[0];
		rowLabel[constants[11]] = (byte) constants[14];
		rowLabel[constants[13]] = (byte) constants[38];
		rowLabel[constants[5]] = (byte) constants[83];
		rowLabel[constants[15]] = (byte) constants[0];
		rowLabel[constants[6]] = (byte) constants[37];
		rowLabel[constants[17]] = (byte) constants[0];
		rowLabel[constants[18]] = (byte) constants[19];
		rowLabel[constants[20]] = (byte) constants[0];
		rowLabel[constants[21]] = (byte) constants[22];
		rowLabel[constants[23]] = (byte) constants[0];
		rowLabel[constants[24]] = (byte) constants[25];
		rowLabel[constants[26]] = (byte) constants[0];
		rowLabel[constants[27]] = (byte) constants[28];
		rowLabel[constants[29]] = (byte) constants[0];
		rowLabel[constants[30]] = (byte) constants[37];
		rowLabel[constants[32]] = (byte) constants[0];
		rowLabel[constants[33]] = (byte) constants[77];
		rowLabel[constants[9]] = (byte) constants[0];
		rowLabel[constants[47]] = (byte) constants[78];
		rowLabel[constants[2]] = (byte) constants[0];
		rowLabel[constants[49]] = (byte) constants[53];
		rowLabel[constants[51]] = (byte) constants[0];
		rowLabel[constants[52]] = (byte) constants[37];
		// Index 1, with maxSize 2 and NUMERIC. The default row -1 prints as two characters and
		// fits, and the accepted range 0 to 23 never needs more than two.
		append(rowField = new TextField(TextCodec.decode(rowLabel),
				String.valueOf(row), constants[7], constants[7]));
		byte[] columnLabel = new byte[constants[40]];
		columnLabel[constants[0]] = (byte) constants[0];
		columnLabel[constants[8]] = (byte) constants[84];
		columnLabel[constants[7]] = (byte) constants[0];
		columnLabel[constants[11]] = (byte) constants[12];
		columnLabel[constants[13]] = (byte) constants[0];
		columnLabel[constants[5]] = (byte) constants[85];
		columnLabel[constants[15]] = (byte) constants[0];
		columnLabel[constants[6]] = (byte) constants[25];
		columnLabel[constants[17]] = (byte) constants[0];
		columnLabel[constants[18]] = (byte) constants[37];
		columnLabel[constants[20]] = (byte) constants[0];
		columnLabel[constants[21]] = (byte) constants[19];
		columnLabel[constants[23]] = (byte) constants[0];
		columnLabel[constants[24]] = (byte) constants[22];
		columnLabel[constants[26]] = (byte) constants[0];
		columnLabel[constants[27]] = (byte) constants[25];
		columnLabel[constants[29]] = (byte) constants[0];
		columnLabel[constants[30]] = (byte) constants[28];
		columnLabel[constants[32]] = (byte) constants[0];
		columnLabel[constants[33]] = (byte) constants[37];
		columnLabel[constants[9]] = (byte) constants[0];
		columnLabel[constants[47]] = (byte) constants[77];
		columnLabel[constants[2]] = (byte) constants[0];
		columnLabel[constants[49]] = (byte) constants[78];
		columnLabel[constants[51]] = (byte) constants[0];
		columnLabel[constants[52]] = (byte) constants[53];
		columnLabel[constants[54]] = (byte) constants[0];
		columnLabel[constants[55]] = (byte) constants[37];
		// Index 2, with the same limits as the row field. The OK handler accepts 0 to 59, and
		// every value in that range fits in two characters.
		append(columnField = new TextField(TextCodec.decode(columnLabel),
				String.valueOf(column), constants[7], constants[7]));
		byte[] levelLabel = new byte[constants[64]];
		levelLabel[constants[0]] = (byte) constants[0];
		levelLabel[constants[8]] = (byte) constants[86];
		levelLabel[constants[7]] = (byte) constants[0];
		levelLabel[constants[11]] = (byte) constants[22];
		levelLabel[constants[13]] = (byte) constants[0];
		levelLabel[constants[5]] = (byte) constants[37];
		levelLabel[constants[15]] = (byte) constants[0];
		levelLabel[constants[6]] = (byte) constants[10];
		levelLabel[constants[17]] = (byte) constants[8];
		levelLabel[constants[18]] = (byte) constants[87];
		levelLabel[constants[20]] = (byte) constants[38];
		levelLabel[constants[21]] = (byte) constants[88];
		levelLabel[constants[23]] = (byte) constants[0];
		levelLabel[constants[24]] = (byte) constants[10];
		levelLabel[constants[26]] = (byte) constants[0];
		levelLabel[constants[27]] = (byte) constants[37];
		levelLabel[constants[29]] = (byte) constants[0];
		levelLabel[constants[30]] = (byte) constants[76];
		levelLabel[constants[32]] = (byte) constants[0];
		levelLabel[constants[33]] = (byte) constants[89];
		levelLabel[constants[9]] = (byte) constants[0];
		levelLabel[constants[47]] = (byte) constants[14];
		levelLabel[constants[2]] = (byte) constants[0];
		levelLabel[constants[49]] = (byte) constants[37];
		levelLabel[constants[51]] = (byte) constants[8];
		levelLabel[constants[52]] = (byte) constants[30];
		levelLabel[constants[54]] = (byte) constants[0];
		levelLabel[constants[55]] = (byte) constants[36];
		levelLabel[constants[40]] = (byte) constants[0];
		levelLabel[constants[60]] = (byte) constants[14];
		levelLabel[constants[38]] = (byte) constants[0];
		levelLabel[constants[61]] = (byte) constants[53];
		levelLabel[constants[37]] = (byte) constants[0];
		levelLabel[constants[62]] = (byte) constants[37];
		// Index 3, with maxSize constants[20] = 10 and NUMERIC, so the default 1000 fits. A
		// ten-digit entry can still exceed int range, and it then fails Integer.parseInt on OK.
		append(levelField = new TextField(TextCodec.decode(levelLabel),
				String.valueOf(level), constants[20], constants[7]));
		byte[] nameLabel = new byte[constants[51]];
		nameLabel[constants[0]] = (byte) constants[8];
		nameLabel[constants[8]] = (byte) constants[29];
		nameLabel[constants[7]] = (byte) constants[38];
		nameLabel[constants[11]] = (byte) constants[90];
		nameLabel[constants[13]] = (byte) constants[0];
		nameLabel[constants[5]] = (byte) constants[14];
		nameLabel[constants[15]] = (byte) constants[0];
		nameLabel[constants[6]] = (byte) constants[37];
		nameLabel[constants[17]] = (byte) constants[0];
		nameLabel[constants[18]] = (byte) constants[25];
		nameLabel[constants[20]] = (byte) constants[0];
		nameLabel[constants[21]] = (byte) constants[12];
		nameLabel[constants[23]] = (byte) constants[38];
		nameLabel[constants[24]] = (byte) constants[91];
		nameLabel[constants[26]] = (byte) constants[0];
		nameLabel[constants[27]] = (byte) constants[37];
		nameLabel[constants[29]] = (byte) constants[0];
		nameLabel[constants[30]] = (byte) constants[76];
		nameLabel[constants[32]] = (byte) constants[0];
		nameLabel[constants[33]] = (byte) constants[36];
		nameLabel[constants[9]] = (byte) constants[0];
		nameLabel[constants[47]] = (byte) constants[53];
		nameLabel[constants[2]] = (byte) constants[0];
		nameLabel[constants[49]] = (byte) constants[37];
		// Index 4, with maxSize constants[37] = 32 and constraints constants[0] = 0, which is
		// TextField.ANY, so any text is allowed. A stored name must be at most 32 characters for
		// this constructor call to accept it.
		append(nameField = new TextField(TextCodec.decode(nameLabel),
				name, constants[37], constants[0]));
		byte[] sizeLabel = new byte[constants[54]];
		sizeLabel[constants[0]] = (byte) constants[0];
		sizeLabel[constants[8]] = (byte) constants[92];
		sizeLabel[constants[7]] = (byte) constants[0];
		sizeLabel[constants[11]] = (byte) constants[48];
		sizeLabel[constants[13]] = (byte) constants[0];
		sizeLabel[constants[5]] = (byte) constants[16];
		sizeLabel[constants[15]] = (byte) constants[0];
		sizeLabel[constants[6]] = (byte) constants[37];
		sizeLabel[constants[17]] = (byte) constants[0];
		sizeLabel[constants[18]] = (byte) constants[76];
		sizeLabel[constants[20]] = (byte) constants[0];
		sizeLabel[constants[21]] = (byte) constants[89];
		sizeLabel[constants[23]] = (byte) constants[0];
		sizeLabel[constants[24]] = (byte) constants[14];
		sizeLabel[constants[26]] = (byte) constants[0];
		sizeLabel[constants[27]] = (byte) constants[37];
		sizeLabel[constants[29]] = (byte) constants[8];
		sizeLabel[constants[30]] = (byte) constants[30];
		sizeLabel[constants[32]] = (byte) constants[0];
		sizeLabel[constants[33]] = (byte) constants[36];
		sizeLabel[constants[9]] = (byte) constants[0];
		sizeLabel[constants[47]] = (byte) constants[14];
		sizeLabel[constants[2]] = (byte) constants[0];
		sizeLabel[constants[49]] = (byte) constants[53];
		sizeLabel[constants[51]] = (byte) constants[0];
		sizeLabel[constants[52]] = (byte) constants[37];
		// Index 5, with maxSize constants[11] = 3 and NUMERIC. Three characters are enough for the
		// default 72 or for -1.
		append(sizeField = new TextField(TextCodec.decode(sizeLabel),
				String.valueOf(size), constants[11], constants[7]));
		byte[] heightLabel = new byte[constants[54]];
		heightLabel[constants[0]] = (byte) constants[0];
		heightLabel[constants[8]] = (byte) constants[93];
		heightLabel[constants[7]] = (byte) constants[0];
		heightLabel[constants[11]] = (byte) constants[12];
		heightLabel[constants[13]] = (byte) constants[0];
		heightLabel[constants[5]] = (byte) constants[22];
		heightLabel[constants[15]] = (byte) constants[0];
		heightLabel[constants[6]] = (byte) constants[37];
		heightLabel[constants[17]] = (byte) constants[0];
		heightLabel[constants[18]] = (byte) constants[76];
		heightLabel[constants[20]] = (byte) constants[0];
		heightLabel[constants[21]] = (byte) constants[89];
		heightLabel[constants[23]] = (byte) constants[0];
		heightLabel[constants[24]] = (byte) constants[14];
		heightLabel[constants[26]] = (byte) constants[0];
		heightLabel[constants[27]] = (byte) constants[37];
		heightLabel[constants[29]] = (byte) constants[8];
		heightLabel[constants[30]] = (byte) constants[30];
		heightLabel[constants[32]] = (byte) constants[0];
		heightLabel[constants[33]] = (byte) constants[36];
		heightLabel[constants[9]] = (byte) constants[0];
		heightLabel[constants[47]] = (byte) constants[14];
		heightLabel[constants[2]] = (byte) constants[0];
		heightLabel[constants[49]] = (byte) constants[53];
		heightLabel[constants[51]] = (byte) constants[0];
		heightLabel[constants[52]] = (byte) constants[37];
		// Index 6, the same three-character numeric field as size. The default height 22 fits.
		append(heightField = new TextField(TextCodec.decode(heightLabel),
				String.valueOf(height), constants[11], constants[7]));
		byte[] speedLabel = new byte[constants[38]];
		speedLabel[constants[0]] = (byte) constants[0];
		speedLabel[constants[8]] = (byte) constants[92];
		speedLabel[constants[7]] = (byte) constants[0];
		speedLabel[constants[11]] = (byte) constants[48];
		speedLabel[constants[13]] = (byte) constants[0];
		speedLabel[constants[5]] = (byte) constants[16];
		speedLabel[constants[15]] = (byte) constants[0];
		speedLabel[constants[6]] = (byte) constants[37];
		speedLabel[constants[17]] = (byte) constants[0];
		speedLabel[constants[18]] = (byte) constants[31];
		speedLabel[constants[20]] = (byte) constants[0];
		speedLabel[constants[21]] = (byte) constants[48];
		speedLabel[constants[23]] = (byte) constants[0];
		speedLabel[constants[24]] = (byte) constants[43];
		speedLabel[constants[26]] = (byte) constants[0];
		speedLabel[constants[27]] = (byte) constants[12];
		speedLabel[constants[29]] = (byte) constants[0];
		speedLabel[constants[30]] = (byte) constants[37];
		speedLabel[constants[32]] = (byte) constants[0];
		speedLabel[constants[33]] = (byte) constants[34];
		speedLabel[constants[9]] = (byte) constants[38];
		speedLabel[constants[47]] = (byte) constants[94];
		speedLabel[constants[2]] = (byte) constants[0];
		speedLabel[constants[49]] = (byte) constants[43];
		speedLabel[constants[51]] = (byte) constants[0];
		speedLabel[constants[52]] = (byte) constants[44];
		speedLabel[constants[54]] = (byte) constants[0];
		speedLabel[constants[55]] = (byte) constants[53];
		speedLabel[constants[40]] = (byte) constants[0];
		speedLabel[constants[60]] = (byte) constants[37];
		// Index 7. The default speed -1 takes two of its three characters.
		append(speedField = new TextField(TextCodec.decode(speedLabel),
				String.valueOf(speed), constants[11], constants[7]));
		byte[] depthLabel = new byte[constants[38]];
		depthLabel[constants[0]] = (byte) constants[0];
		depthLabel[constants[8]] = (byte) constants[93];
		depthLabel[constants[7]] = (byte) constants[0];
		depthLabel[constants[11]] = (byte) constants[12];
		depthLabel[constants[13]] = (byte) constants[0];
		depthLabel[constants[5]] = (byte) constants[22];
		depthLabel[constants[15]] = (byte) constants[0];
		depthLabel[constants[6]] = (byte) constants[37];
		depthLabel[constants[17]] = (byte) constants[0];
		depthLabel[constants[18]] = (byte) constants[31];
		depthLabel[constants[20]] = (byte) constants[0];
		depthLabel[constants[21]] = (byte) constants[48];
		depthLabel[constants[23]] = (byte) constants[0];
		depthLabel[constants[24]] = (byte) constants[43];
		depthLabel[constants[26]] = (byte) constants[0];
		depthLabel[constants[27]] = (byte) constants[12];
		depthLabel[constants[29]] = (byte) constants[0];
		depthLabel[constants[30]] = (byte) constants[37];
		depthLabel[constants[32]] = (byte) constants[0];
		depthLabel[constants[33]] = (byte) constants[34];
		depthLabel[constants[9]] = (byte) constants[38];
		depthLabel[constants[47]] = (byte) constants[94];
		depthLabel[constants[2]] = (byte) constants[0];
		depthLabel[constants[49]] = (byte) constants[43];
		depthLabel[constants[51]] = (byte) constants[0];
		depthLabel[constants[52]] = (byte) constants[44];
		depthLabel[constants[54]] = (byte) constants[0];
		depthLabel[constants[55]] = (byte) constants[53];
		depthLabel[constants[40]] = (byte) constants[0];
		depthLabel[constants[60]] = (byte) constants[37];
		// Index 8. Unlike its neighbours it uses constraints constants[0] = 0, which is
		// TextField.ANY, so letters can be typed. Pressing OK then fails in Integer.parseInt and
		// shows the input error alert.
		append(depthField = new TextField(TextCodec.decode(depthLabel),
				String.valueOf(depth), constants[11], constants[0]));
		byte[] rateLabel = new byte[constants[95]];
		rateLabel[constants[0]] = (byte) constants[0];
		rateLabel[constants[8]] = (byte) constants[92];
		rateLabel[constants[7]] = (byte) constants[0];
		rateLabel[constants[11]] = (byte) constants[48];
		rateLabel[constants[13]] = (byte) constants[0];
		rateLabel[constants[5]] = (byte) constants[16];
		rateLabel[constants[15]] = (byte) constants[0];
		rateLabel[constants[6]] = (byte) constants[37];
		rateLabel[constants[17]] = (byte) constants[0];
		rateLabel[constants[18]] = (byte) constants[96];
		rateLabel[constants[20]] = (byte) constants[0];
		rateLabel[constants[21]] = (byte) constants[74];
		rateLabel[constants[23]] = (byte) constants[8];
		rateLabel[constants[24]] = (byte) constants[29];
		rateLabel[constants[26]] = (byte) constants[0];
		rateLabel[constants[27]] = (byte) constants[37];
		rateLabel[constants[29]] = (byte) constants[0];
		rateLabel[constants[30]] = (byte) constants[72];
		rateLabel[constants[32]] = (byte) constants[0];
		rateLabel[constants[33]] = (byte) constants[43];
		rateLabel[constants[9]] = (byte) constants[0];
		rateLabel[constants[47]] = (byte) constants[34];
		rateLabel[constants[2]] = (byte) constants[0];
		rateLabel[constants[49]] = (byte) constants[37];
		rateLabel[constants[51]] = (byte) constants[8];
		rateLabel[constants[52]] = (byte) constants[30];
		rateLabel[constants[54]] = (byte) constants[0];
		rateLabel[constants[55]] = (byte) constants[97];
		rateLabel[constants[40]] = (byte) constants[0];
		rateLabel[constants[60]] = (byte) constants[43];
		rateLabel[constants[38]] = (byte) constants[0];
		rateLabel[constants[61]] = (byte) constants[12];
		rateLabel[constants[37]] = (byte) constants[0];
		rateLabel[constants[62]] = (byte) constants[37];
		rateLabel[constants[64]] = (byte) constants[0];
		rateLabel[constants[65]] = (byte) constants[98];
		rateLabel[constants[66]] = (byte) constants[0];
		rateLabel[constants[67]] = (byte) constants[22];
		rateLabel[constants[69]] = (byte) constants[0];
		rateLabel[constants[70]] = (byte) constants[97];
		rateLabel[constants[72]] = (byte) constants[0];
		rateLabel[constants[73]] = (byte) constants[14];
		rateLabel[constants[56]] = (byte) constants[0];
		rateLabel[constants[63]] = (byte) constants[73];
		rateLabel[constants[99]] = (byte) constants[0];
		rateLabel[constants[100]] = (byte) constants[53];
		rateLabel[constants[101]] = (byte) constants[0];
		rateLabel[constants[102]] = (byte) constants[37];
		// Index 9, three characters with NUMERIC. On OK the text is parsed as a short.
		append(rateField = new TextField(TextCodec.decode(rateLabel),
				String.valueOf(rate), constants[11], constants[7]));
		byte[] styleTitleBytes = new byte[constants[51]];
		styleTitleBytes[constants[0]] = (byte) constants[0];
		styleTitleBytes[constants[8]] = (byte) constants[19];
		styleTitleBytes[constants[7]] = (byte) constants[0];
		styleTitleBytes[constants[11]] = (byte) constants[22];
		styleTitleBytes[constants[13]] = (byte) constants[0];
		styleTitleBytes[constants[5]] = (byte) constants[25];
		styleTitleBytes[constants[15]] = (byte) constants[0];
		styleTitleBytes[constants[6]] = (byte) constants[28];
		styleTitleBytes[constants[17]] = (byte) constants[0];
		styleTitleBytes[constants[18]] = (byte) constants[37];
		styleTitleBytes[constants[20]] = (byte) constants[0];
		styleTitleBytes[constants[21]] = (byte) constants[46];
		styleTitleBytes[constants[23]] = (byte) constants[0];
		styleTitleBytes[constants[24]] = (byte) constants[22];
		styleTitleBytes[constants[26]] = (byte) constants[0];
		styleTitleBytes[constants[27]] = (byte) constants[48];
		styleTitleBytes[constants[29]] = (byte) constants[0];
		styleTitleBytes[constants[30]] = (byte) constants[37];
		styleTitleBytes[constants[32]] = (byte) constants[8];
		styleTitleBytes[constants[33]] = (byte) constants[30];
		styleTitleBytes[constants[9]] = (byte) constants[38];
		styleTitleBytes[constants[47]] = (byte) constants[59];
		styleTitleBytes[constants[2]] = (byte) constants[0];
		styleTitleBytes[constants[49]] = (byte) constants[79];
		String styleTitle = TextCodec.decode(styleTitleBytes);
		// Exclusive group with constants[15] = 6 entries, so a stored style from 0 to 5 can be
		// selected.
		int styleType = constants[8];
		String[] styleItems = new String[constants[15]];
		byte[] styleItem0 = new byte[constants[32]];
		styleItem0[constants[0]] = (byte) constants[0];
		styleItem0[constants[8]] = (byte) constants[93];
		styleItem0[constants[7]] = (byte) constants[0];
		styleItem0[constants[11]] = (byte) constants[28];
		styleItem0[constants[13]] = (byte) constants[0];
		styleItem0[constants[5]] = (byte) constants[37];
		styleItem0[constants[15]] = (byte) constants[0];
		styleItem0[constants[6]] = (byte) constants[25];
		styleItem0[constants[17]] = (byte) constants[38];
		styleItem0[constants[18]] = (byte) constants[75];
		styleItem0[constants[20]] = (byte) constants[0];
		styleItem0[constants[21]] = (byte) constants[37];
		styleItem0[constants[23]] = (byte) constants[0];
		styleItem0[constants[24]] = (byte) constants[46];
		styleItem0[constants[26]] = (byte) constants[0];
		styleItem0[constants[27]] = (byte) constants[22];
		styleItem0[constants[29]] = (byte) constants[0];
		styleItem0[constants[30]] = (byte) constants[48];
		styleItems[constants[0]] = TextCodec.decode(styleItem0);
		byte[] styleItem1 = new byte[constants[26]];
		styleItem1[constants[0]] = (byte) constants[0];
		styleItem1[constants[8]] = (byte) constants[77];
		styleItem1[constants[7]] = (byte) constants[8];
		styleItem1[constants[11]] = (byte) constants[87];
		styleItem1[constants[13]] = (byte) constants[38];
		styleItem1[constants[5]] = (byte) constants[103];
		styleItem1[constants[15]] = (byte) constants[0];
		styleItem1[constants[6]] = (byte) constants[14];
		styleItem1[constants[17]] = (byte) constants[0];
		styleItem1[constants[18]] = (byte) constants[37];
		styleItem1[constants[20]] = (byte) constants[0];
		styleItem1[constants[21]] = (byte) constants[104];
		styleItem1[constants[23]] = (byte) constants[0];
		styleItem1[constants[24]] = (byte) constants[86];
		styleItems[constants[8]] = TextCodec.decode(styleItem1);
		byte[] styleItem2 = new byte[constants[26]];
		styleItem2[constants[0]] = (byte) constants[0];
		styleItem2[constants[8]] = (byte) constants[77];
		styleItem2[constants[7]] = (byte) constants[8];
		styleItem2[constants[11]] = (byte) constants[87];
		styleItem2[constants[13]] = (byte) constants[38];
		styleItem2[constants[5]] = (byte) constants[103];
		styleItem2[constants[15]] = (byte) constants[0];
		styleItem2[constants[6]] = (byte) constants[14];
		styleItem2[constants[17]] = (byte) constants[0];
		styleItem2[constants[18]] = (byte) constants[37];
		styleItem2[constants[20]] = (byte) constants[0];
		styleItem2[constants[21]] = (byte) constants[105];
		styleItem2[constants[23]] = (byte) constants[0];
		styleItem2[constants[24]] = (byte) constants[86];
		styleItems[constants[7]] = TextCodec.decode(styleItem2);
		byte[] styleItem3 = new byte[constants[26]];
		styleItem3[constants[0]] = (byte) constants[0];
		styleItem3[constants[8]] = (byte) constants[77];
		styleItem3[constants[7]] = (byte) constants[8];
		styleItem3[constants[11]] = (byte) constants[87];
		styleItem3[constants[13]] = (byte) constants[38];
		styleItem3[constants[5]] = (byte) constants[103];
		styleItem3[constants[15]] = (byte) constants[0];
		styleItem3[constants[6]] = (byte) constants[14];
		styleItem3[constants[17]] = (byte) constants[0];
		styleItem3[constants[18]] = (byte) constants[37];
		styleItem3[constants[20]] = (byte) constants[0];
		styleItem3[constants[21]] = (byte) constants[106];
		styleItem3[constants[23]] = (byte) constants[0];
		styleItem3[constants[24]] = (byte) constants[86];
		styleItems[constants[11]] = TextCodec.decode(styleItem3);
		byte[] styleItem4 = new byte[constants[26]];
		styleItem4[constants[0]] = (byte) constants[0];
		styleItem4[constants[8]] = (byte) constants[77];
		styleItem4[constants[7]] = (byte) constants[8];
		styleItem4[constants[11]] = (byte) constants[87];
		styleItem4[constants[13]] = (byte) constants[38];
		styleItem4[constants[5]] = (byte) constants[103];
		styleItem4[constants[15]] = (byte) constants[0];
		styleItem4[constants[6]] = (byte) constants[14];
		styleItem4[constants[17]] = (byte) constants[0];
		styleItem4[constants[18]] = (byte) constants[37];
		styleItem4[constants[20]] = (byte) constants[0];
		styleItem4[constants[21]] = (byte) constants[107];
		styleItem4[constants[23]] = (byte) constants[0];
		styleItem4[constants[24]] = (byte) constants[86];
		styleItems[constants[13]] = TextCodec.decode(styleItem4);
		byte[] styleItem5 = new byte[constants[9]];
		styleItem5[constants[0]] = (byte) constants[0];
		styleItem5[constants[8]] = (byte) constants[92];
		styleItem5[constants[7]] = (byte) constants[0];
		styleItem5[constants[11]] = (byte) constants[22];
		styleItem5[constants[13]] = (byte) constants[0];
		styleItem5[constants[5]] = (byte) constants[48];
		styleItem5[constants[15]] = (byte) constants[0];
		styleItem5[constants[6]] = (byte) constants[37];
		styleItem5[constants[17]] = (byte) constants[0];
		styleItem5[constants[18]] = (byte) constants[25];
		styleItem5[constants[20]] = (byte) constants[38];
		styleItem5[constants[21]] = (byte) constants[45];
		styleItem5[constants[23]] = (byte) constants[0];
		styleItem5[constants[24]] = (byte) constants[25];
		styleItem5[constants[26]] = (byte) constants[0];
		styleItem5[constants[27]] = (byte) constants[37];
		styleItem5[constants[29]] = (byte) constants[0];
		styleItem5[constants[30]] = (byte) constants[10];
		styleItem5[constants[32]] = (byte) constants[38];
		styleItem5[constants[33]] = (byte) constants[108];
		styleItems[constants[5]] = TextCodec.decode(styleItem5);
		// Appended at index 10. Its selected index becomes style on OK.
		append(styleChoice = new ChoiceGroup(styleTitle, styleType,
				styleItems, null));
		byte[] modeTitleBytes = new byte[constants[38]];
		modeTitleBytes[constants[0]] = (byte) constants[0];
		modeTitleBytes[constants[8]] = (byte) constants[41];
		modeTitleBytes[constants[7]] = (byte) constants[0];
		modeTitleBytes[constants[11]] = (byte) constants[78];
		modeTitleBytes[constants[13]] = (byte) constants[0];
		modeTitleBytes[constants[5]] = (byte) constants[37];
		modeTitleBytes[constants[15]] = (byte) constants[0];
		modeTitleBytes[constants[6]] = (byte) constants[43];
		modeTitleBytes[constants[17]] = (byte) constants[0];
		modeTitleBytes[constants[18]] = (byte) constants[42];
		modeTitleBytes[constants[20]] = (byte) constants[0];
		modeTitleBytes[constants[21]] = (byte) constants[43];
		modeTitleBytes[constants[23]] = (byte) constants[0];
		modeTitleBytes[constants[24]] = (byte) constants[44];
		modeTitleBytes[constants[26]] = (byte) constants[0];
		modeTitleBytes[constants[27]] = (byte) constants[37];
		modeTitleBytes[constants[29]] = (byte) constants[0];
		modeTitleBytes[constants[30]] = (byte) constants[10];
		modeTitleBytes[constants[32]] = (byte) constants[38];
		modeTitleBytes[constants[33]] = (byte) constants[45];
		modeTitleBytes[constants[9]] = (byte) constants[0];
		modeTitleBytes[constants[47]] = (byte) constants[16];
		modeTitleBytes[constants[2]] = (byte) constants[0];
		modeTitleBytes[constants[49]] = (byte) constants[37];
		modeTitleBytes[constants[51]] = (byte) constants[0];
		modeTitleBytes[constants[52]] = (byte) constants[74];
		modeTitleBytes[constants[54]] = (byte) constants[0];
		modeTitleBytes[constants[55]] = (byte) constants[80];
		modeTitleBytes[constants[40]] = (byte) constants[0];
		modeTitleBytes[constants[60]] = (byte) constants[79];
		String modeTitle = TextCodec.decode(modeTitleBytes);
		// Exclusive group of constants[11] = 3 entries. Index 2 is the entry for which the
		// priority and timeout fields are shown.
		int modeType = constants[8];
		String[] modeItems = new String[constants[11]];
		byte[] modeItem0 = new byte[constants[51]];
		modeItem0[constants[0]] = (byte) constants[0];
		modeItem0[constants[8]] = (byte) constants[1];
		modeItem0[constants[7]] = (byte) constants[0];
		modeItem0[constants[11]] = (byte) constants[22];
		modeItem0[constants[13]] = (byte) constants[38];
		modeItem0[constants[5]] = (byte) constants[109];
		modeItem0[constants[15]] = (byte) constants[0];
		modeItem0[constants[6]] = (byte) constants[37];
		modeItem0[constants[17]] = (byte) constants[0];
		modeItem0[constants[18]] = (byte) constants[43];
		modeItem0[constants[20]] = (byte) constants[0];
		modeItem0[constants[21]] = (byte) constants[12];
		modeItem0[constants[23]] = (byte) constants[0];
		modeItem0[constants[24]] = (byte) constants[14];
		modeItem0[constants[26]] = (byte) constants[38];
		modeItem0[constants[27]] = (byte) constants[110];
		modeItem0[constants[29]] = (byte) constants[0];
		modeItem0[constants[30]] = (byte) constants[46];
		modeItem0[constants[32]] = (byte) constants[0];
		modeItem0[constants[33]] = (byte) constants[37];
		modeItem0[constants[9]] = (byte) constants[0];
		modeItem0[constants[47]] = (byte) constants[34];
		modeItem0[constants[2]] = (byte) constants[38];
		modeItem0[constants[49]] = (byte) constants[111];
		modeItems[constants[0]] = TextCodec.decode(modeItem0);
		byte[] modeItem1 = new byte[constants[32]];
		modeItem1[constants[0]] = (byte) constants[0];
		modeItem1[constants[8]] = (byte) constants[77];
		modeItem1[constants[7]] = (byte) constants[38];
		modeItem1[constants[11]] = (byte) constants[112];
		modeItem1[constants[13]] = (byte) constants[0];
		modeItem1[constants[5]] = (byte) constants[43];
		modeItem1[constants[15]] = (byte) constants[0];
		modeItem1[constants[6]] = (byte) constants[44];
		modeItem1[constants[17]] = (byte) constants[0];
		modeItem1[constants[18]] = (byte) constants[37];
		modeItem1[constants[20]] = (byte) constants[0];
		modeItem1[constants[21]] = (byte) constants[48];
		modeItem1[constants[23]] = (byte) constants[0];
		modeItem1[constants[24]] = (byte) constants[22];
		modeItem1[constants[26]] = (byte) constants[0];
		modeItem1[constants[27]] = (byte) constants[25];
		modeItem1[constants[29]] = (byte) constants[0];
		modeItem1[constants[30]] = (byte) constants[28];
		modeItems[constants[8]] = TextCodec.decode(modeItem1);
		byte[] modeItem2 = new byte[constants[2]];
		modeItem2[constants[0]] = (byte) constants[0];
		modeItem2[constants[8]] = (byte) constants[41];
		modeItem2[constants[7]] = (byte) constants[0];
		modeItem2[constants[11]] = (byte) constants[12];
		modeItem2[constants[13]] = (byte) constants[38];
		modeItem2[constants[5]] = (byte) constants[58];
		modeItem2[constants[15]] = (byte) constants[0];
		modeItem2[constants[6]] = (byte) constants[43];
		modeItem2[constants[17]] = (byte) constants[0];
		modeItem2[constants[18]] = (byte) constants[37];
		modeItem2[constants[20]] = (byte) constants[0];
		modeItem2[constants[21]] = (byte) constants[34];
		modeItem2[constants[23]] = (byte) constants[0];
		modeItem2[constants[24]] = (byte) constants[36];
		modeItem2[constants[26]] = (byte) constants[0];
		modeItem2[constants[27]] = (byte) constants[37];
		modeItem2[constants[29]] = (byte) constants[0];
		modeItem2[constants[30]] = (byte) constants[76];
		modeItem2[constants[32]] = (byte) constants[0];
		modeItem2[constants[33]] = (byte) constants[36];
		modeItem2[constants[9]] = (byte) constants[0];
		modeItem2[constants[47]] = (byte) constants[46];
		modeItems[constants[7]] = TextCodec.decode(modeItem2);
		// Index 11. The priority and timeout fields go directly after it, at 12 and 13.
		append(modeChoice = new ChoiceGroup(modeTitle, modeType, modeItems,
				null));
		byte[] kindTitleBytes = new byte[constants[69]];
		kindTitleBytes[constants[0]] = (byte) constants[0];
		kindTitleBytes[constants[8]] = (byte) constants[41];
		kindTitleBytes[constants[7]] = (byte) constants[38];
		kindTitleBytes[constants[11]] = (byte) constants[113];
		kindTitleBytes[constants[13]] = (byte) constants[0];
		kindTitleBytes[constants[5]] = (byte) constants[22];
		kindTitleBytes[constants[15]] = (byte) constants[0];
		kindTitleBytes[constants[6]] = (byte) constants[37];
		kindTitleBytes[constants[17]] = (byte) constants[0];
		kindTitleBytes[constants[18]] = (byte) constants[25];
		kindTitleBytes[constants[20]] = (byte) constants[0];
		kindTitleBytes[constants[21]] = (byte) constants[12];
		kindTitleBytes[constants[23]] = (byte) constants[0];
		kindTitleBytes[constants[24]] = (byte) constants[14];
		kindTitleBytes[constants[26]] = (byte) constants[38];
		kindTitleBytes[constants[27]] = (byte) constants[113];
		kindTitleBytes[constants[29]] = (byte) constants[0];
		kindTitleBytes[constants[30]] = (byte) constants[22];
		kindTitleBytes[constants[32]] = (byte) constants[0];
		kindTitleBytes[constants[33]] = (byte) constants[37];
		kindTitleBytes[constants[9]] = (byte) constants[0];
		kindTitleBytes[constants[47]] = (byte) constants[14];
		kindTitleBytes[constants[2]] = (byte) constants[0];
		kindTitleBytes[constants[49]] = (byte) constants[25];
		kindTitleBytes[constants[51]] = (byte) constants[0];
		kindTitleBytes[constants[52]] = (byte) constants[114];
		kindTitleBytes[constants[54]] = (byte) constants[0];
		kindTitleBytes[constants[55]] = (byte) constants[46];
		kindTitleBytes[constants[40]] = (byte) constants[0];
		kindTitleBytes[constants[60]] = (byte) constants[37];
		kindTitleBytes[constants[38]] = (byte) constants[0];
		kindTitleBytes[constants[61]] = (byte) constants[25];
		kindTitleBytes[constants[37]] = (byte) constants[0];
		kindTitleBytes[constants[62]] = (byte) constants[12];
		kindTitleBytes[constants[64]] = (byte) constants[0];
		kindTitleBytes[constants[65]] = (byte) constants[115];
		kindTitleBytes[constants[66]] = (byte) constants[0];
		kindTitleBytes[constants[67]] = (byte) constants[79];
		String kindTitle = TextCodec.decode(kindTitleBytes);
		// Exclusive group with two entries. The selected index is stored as kind.
		int kindType = constants[8];
		String[] kindItems = new String[constants[7]];
		byte[] kindItem0 = new byte[constants[32]];
		kindItem0[constants[0]] = (byte) constants[0];
		kindItem0[constants[8]] = (byte) constants[77];
		kindItem0[constants[7]] = (byte) constants[38];
		kindItem0[constants[11]] = (byte) constants[112];
		kindItem0[constants[13]] = (byte) constants[0];
		kindItem0[constants[5]] = (byte) constants[43];
		kindItem0[constants[15]] = (byte) constants[0];
		kindItem0[constants[6]] = (byte) constants[44];
		kindItem0[constants[17]] = (byte) constants[0];
		kindItem0[constants[18]] = (byte) constants[37];
		kindItem0[constants[20]] = (byte) constants[0];
		kindItem0[constants[21]] = (byte) constants[48];
		kindItem0[constants[23]] = (byte) constants[0];
		kindItem0[constants[24]] = (byte) constants[22];
		kindItem0[constants[26]] = (byte) constants[0];
		kindItem0[constants[27]] = (byte) constants[25];
		kindItem0[constants[29]] = (byte) constants[0];
		kindItem0[constants[30]] = (byte) constants[28];
		kindItems[constants[0]] = TextCodec.decode(kindItem0);
		byte[] kindItem1 = new byte[constants[51]];
		kindItem1[constants[0]] = (byte) constants[0];
		kindItem1[constants[8]] = (byte) constants[1];
		kindItem1[constants[7]] = (byte) constants[0];
		kindItem1[constants[11]] = (byte) constants[22];
		kindItem1[constants[13]] = (byte) constants[38];
		kindItem1[constants[5]] = (byte) constants[109];
		kindItem1[constants[15]] = (byte) constants[0];
		kindItem1[constants[6]] = (byte) constants[37];
		kindItem1[constants[17]] = (byte) constants[0];
		kindItem1[constants[18]] = (byte) constants[43];
		kindItem1[constants[20]] = (byte) constants[0];
		kindItem1[constants[21]] = (byte) constants[12];
		kindItem1[constants[23]] = (byte) constants[0];
		kindItem1[constants[24]] = (byte) constants[14];
		kindItem1[constants[26]] = (byte) constants[38];
		kindItem1[constants[27]] = (byte) constants[110];
		kindItem1[constants[29]] = (byte) constants[0];
		kindItem1[constants[30]] = (byte) constants[46];
		kindItem1[constants[32]] = (byte) constants[0];
		kindItem1[constants[33]] = (byte) constants[37];
		kindItem1[constants[9]] = (byte) constants[0];
		kindItem1[constants[47]] = (byte) constants[34];
		kindItem1[constants[2]] = (byte) constants[38];
		kindItem1[constants[49]] = (byte) constants[111];
		kindItems[constants[8]] = TextCodec.decode(kindItem1);
		// Index 12, or 14 while the priority and timeout fields are present.
		append(kindChoice = new ChoiceGroup(kindTitle, kindType, kindItems,
				null));
		byte[] flagsTitleBytes = new byte[constants[51]];
		flagsTitleBytes[constants[0]] = (byte) constants[0];
		flagsTitleBytes[constants[8]] = (byte) constants[1];
		flagsTitleBytes[constants[7]] = (byte) constants[0];
		flagsTitleBytes[constants[11]] = (byte) constants[22];
		flagsTitleBytes[constants[13]] = (byte) constants[38];
		flagsTitleBytes[constants[5]] = (byte) constants[109];
		flagsTitleBytes[constants[15]] = (byte) constants[0];
		flagsTitleBytes[constants[6]] = (byte) constants[37];
		flagsTitleBytes[constants[17]] = (byte) constants[0];
		flagsTitleBytes[constants[18]] = (byte) constants[43];
		flagsTitleBytes[constants[20]] = (byte) constants[0];
		flagsTitleBytes[constants[21]] = (byte) constants[12];
		flagsTitleBytes[constants[23]] = (byte) constants[0];
		flagsTitleBytes[constants[24]] = (byte) constants[14];
		flagsTitleBytes[constants[26]] = (byte) constants[38];
		flagsTitleBytes[constants[27]] = (byte) constants[110];
		flagsTitleBytes[constants[29]] = (byte) constants[0];
		flagsTitleBytes[constants[30]] = (byte) constants[46];
		flagsTitleBytes[constants[32]] = (byte) constants[0];
		flagsTitleBytes[constants[33]] = (byte) constants[37];
		flagsTitleBytes[constants[9]] = (byte) constants[0];
		flagsTitleBytes[constants[47]] = (byte) constants[34];
		flagsTitleBytes[constants[2]] = (byte) constants[38];
		flagsTitleBytes[constants[49]] = (byte) constants[111];
		String flagsTitle = TextCodec.decode(flagsTitleBytes);
		// Type constants[7] = 2 is Choice.MULTIPLE, so each of the three entries is a separate
		// checkbox. Indexes 0, 1 and 2 map to invert, wrap and loop.
		int flagsType = constants[7];
		String[] flagsItems = new String[constants[11]];
		byte[] flagsItem0 = new byte[constants[40]];
		flagsItem0[constants[0]] = (byte) constants[0];
		flagsItem0[constants[8]] = (byte) constants[1];
		flagsItem0[constants[7]] = (byte) constants[0];
		flagsItem0[constants[11]] = (byte) constants[22];
		flagsItem0[constants[13]] = (byte) constants[38];
		flagsItem0[constants[5]] = (byte) constants[109];
		flagsItem0[constants[15]] = (byte) constants[0];
		flagsItem0[constants[6]] = (byte) constants[37];
		flagsItem0[constants[17]] = (byte) constants[0];
		flagsItem0[constants[18]] = (byte) constants[43];
		flagsItem0[constants[20]] = (byte) constants[0];
		flagsItem0[constants[21]] = (byte) constants[34];
		flagsItem0[constants[23]] = (byte) constants[0];
		flagsItem0[constants[24]] = (byte) constants[37];
		flagsItem0[constants[26]] = (byte) constants[8];
		flagsItem0[constants[27]] = (byte) constants[30];
		flagsItem0[constants[29]] = (byte) constants[0];
		flagsItem0[constants[30]] = (byte) constants[97];
		flagsItem0[constants[32]] = (byte) constants[0];
		flagsItem0[constants[33]] = (byte) constants[43];
		flagsItem0[constants[9]] = (byte) constants[0];
		flagsItem0[constants[47]] = (byte) constants[12];
		flagsItem0[constants[2]] = (byte) constants[0];
		flagsItem0[constants[49]] = (byte) constants[37];
		flagsItem0[constants[51]] = (byte) constants[0];
		flagsItem0[constants[52]] = (byte) constants[74];
		flagsItem0[constants[54]] = (byte) constants[0];
		flagsItem0[constants[55]] = (byte) constants[19];
		flagsItems[constants[0]] = TextCodec.decode(flagsItem0);
		byte[] flagsItem1 = new byte[constants[40]];
		flagsItem1[constants[0]] = (byte) constants[0];
		flagsItem1[constants[8]] = (byte) constants[1];
		flagsItem1[constants[7]] = (byte) constants[0];
		flagsItem1[constants[11]] = (byte) constants[22];
		flagsItem1[constants[13]] = (byte) constants[38];
		flagsItem1[constants[5]] = (byte) constants[109];
		flagsItem1[constants[15]] = (byte) constants[0];
		flagsItem1[constants[6]] = (byte) constants[37];
		flagsItem1[constants[17]] = (byte) constants[0];
		flagsItem1[constants[18]] = (byte) constants[43];
		flagsItem1[constants[20]] = (byte) constants[0];
		flagsItem1[constants[21]] = (byte) constants[34];
		flagsItem1[constants[23]] = (byte) constants[0];
		flagsItem1[constants[24]] = (byte) constants[37];
		flagsItem1[constants[26]] = (byte) constants[8];
		flagsItem1[constants[27]] = (byte) constants[30];
		flagsItem1[constants[29]] = (byte) constants[0];
		flagsItem1[constants[30]] = (byte) constants[97];
		flagsItem1[constants[32]] = (byte) constants[0];
		flagsItem1[constants[33]] = (byte) constants[43];
		flagsItem1[constants[9]] = (byte) constants[0];
		flagsItem1[constants[47]] = (byte) constants[12];
		flagsItem1[constants[2]] = (byte) constants[0];
		flagsItem1[constants[49]] = (byte) constants[37];
		flagsItem1[constants[51]] = (byte) constants[0];
		flagsItem1[constants[52]] = (byte) constants[74];
		flagsItem1[constants[54]] = (byte) constants[0];
		flagsItem1[constants[55]] = (byte) constants[96];
		flagsItems[constants[8]] = TextCodec.decode(flagsItem1);
		byte[] flagsItem2 = new byte[constants[40]];
		flagsItem2[constants[0]] = (byte) constants[0];
		flagsItem2[constants[8]] = (byte) constants[1];
		flagsItem2[constants[7]] = (byte) constants[0];
		flagsItem2[constants[11]] = (byte) constants[22];
		flagsItem2[constants[13]] = (byte) constants[38];
		flagsItem2[constants[5]] = (byte) constants[109];
		flagsItem2[constants[15]] = (byte) constants[0];
		flagsItem2[constants[6]] = (byte) constants[37];
		flagsItem2[constants[17]] = (byte) constants[0];
		flagsItem2[constants[18]] = (byte) constants[43];
		flagsItem2[constants[20]] = (byte) constants[0];
		flagsItem2[constants[21]] = (byte) constants[34];
		flagsItem2[constants[23]] = (byte) constants[0];
		flagsItem2[constants[24]] = (byte) constants[37];
		flagsItem2[constants[26]] = (byte) constants[0];
		flagsItem2[constants[27]] = (byte) constants[76];
		flagsItem2[constants[29]] = (byte) constants[0];
		flagsItem2[constants[30]] = (byte) constants[89];
		flagsItem2[constants[32]] = (byte) constants[0];
		flagsItem2[constants[33]] = (byte) constants[14];
		flagsItem2[constants[9]] = (byte) constants[0];
		flagsItem2[constants[47]] = (byte) constants[37];
		flagsItem2[constants[2]] = (byte) constants[8];
		flagsItem2[constants[49]] = (byte) constants[30];
		flagsItem2[constants[51]] = (byte) constants[0];
		flagsItem2[constants[52]] = (byte) constants[36];
		flagsItem2[constants[54]] = (byte) constants[0];
		flagsItem2[constants[55]] = (byte) constants[14];
		flagsItems[constants[7]] = TextCodec.decode(flagsItem2);
		// Index 13, or 15 while the two extra fields are present.
		append(flagsChoice = new ChoiceGroup(flagsTitle, flagsType,
				flagsItems, null));
		byte[] groupTitleBytes = new byte[constants[69]];
		groupTitleBytes[constants[0]] = (byte) constants[0];
		groupTitleBytes[constants[8]] = (byte) constants[41];
		groupTitleBytes[constants[7]] = (byte) constants[0];
		groupTitleBytes[constants[11]] = (byte) constants[12];
		groupTitleBytes[constants[13]] = (byte) constants[0];
		groupTitleBytes[constants[5]] = (byte) constants[14];
		groupTitleBytes[constants[15]] = (byte) constants[38];
		groupTitleBytes[constants[6]] = (byte) constants[110];
		groupTitleBytes[constants[17]] = (byte) constants[0];
		groupTitleBytes[constants[18]] = (byte) constants[46];
		groupTitleBytes[constants[20]] = (byte) constants[0];
		groupTitleBytes[constants[21]] = (byte) constants[37];
		groupTitleBytes[constants[23]] = (byte) constants[0];
		groupTitleBytes[constants[24]] = (byte) constants[34];
		groupTitleBytes[constants[26]] = (byte) constants[38];
		groupTitleBytes[constants[27]] = (byte) constants[111];
		groupTitleBytes[constants[29]] = (byte) constants[0];
		groupTitleBytes[constants[30]] = (byte) constants[37];
		groupTitleBytes[constants[32]] = (byte) constants[8];
		groupTitleBytes[constants[33]] = (byte) constants[30];
		groupTitleBytes[constants[9]] = (byte) constants[0];
		groupTitleBytes[constants[47]] = (byte) constants[97];
		groupTitleBytes[constants[2]] = (byte) constants[0];
		groupTitleBytes[constants[49]] = (byte) constants[43];
		groupTitleBytes[constants[51]] = (byte) constants[0];
		groupTitleBytes[constants[52]] = (byte) constants[12];
		groupTitleBytes[constants[54]] = (byte) constants[0];
		groupTitleBytes[constants[55]] = (byte) constants[37];
		groupTitleBytes[constants[40]] = (byte) constants[0];
		groupTitleBytes[constants[60]] = (byte) constants[98];
		groupTitleBytes[constants[38]] = (byte) constants[0];
		groupTitleBytes[constants[61]] = (byte) constants[22];
		groupTitleBytes[constants[37]] = (byte) constants[0];
		groupTitleBytes[constants[62]] = (byte) constants[97];
		groupTitleBytes[constants[64]] = (byte) constants[0];
		groupTitleBytes[constants[65]] = (byte) constants[14];
		groupTitleBytes[constants[66]] = (byte) constants[0];
		groupTitleBytes[constants[67]] = (byte) constants[79];
		String groupTitle = TextCodec.decode(groupTitleBytes);
		// Exclusive group with two entries. The chosen index is stored as group.
		int groupType = constants[8];
		String[] groupItems = new String[constants[7]];
		byte[] groupItem0 = new byte[constants[2]];
		groupItem0[constants[0]] = (byte) constants[0];
		groupItem0[constants[8]] = (byte) constants[80];
		groupItem0[constants[7]] = (byte) constants[38];
		groupItem0[constants[11]] = (byte) constants[116];
		groupItem0[constants[13]] = (byte) constants[0];
		groupItem0[constants[5]] = (byte) constants[37];
		groupItem0[constants[15]] = (byte) constants[0];
		groupItem0[constants[6]] = (byte) constants[98];
		groupItem0[constants[17]] = (byte) constants[0];
		groupItem0[constants[18]] = (byte) constants[22];
		groupItem0[constants[20]] = (byte) constants[0];
		groupItem0[constants[21]] = (byte) constants[48];
		groupItem0[constants[23]] = (byte) constants[0];
		groupItem0[constants[24]] = (byte) constants[37];
		groupItem0[constants[26]] = (byte) constants[0];
		groupItem0[constants[27]] = (byte) constants[117];
		groupItem0[constants[29]] = (byte) constants[0];
		groupItem0[constants[30]] = (byte) constants[28];
		groupItem0[constants[32]] = (byte) constants[0];
		groupItem0[constants[33]] = (byte) constants[118];
		groupItem0[constants[9]] = (byte) constants[0];
		groupItem0[constants[47]] = (byte) constants[118];
		groupItems[constants[0]] = TextCodec.decode(groupItem0);
		byte[] groupItem1 = new byte[constants[26]];
		groupItem1[constants[0]] = (byte) constants[0];
		groupItem1[constants[8]] = (byte) constants[80];
		groupItem1[constants[7]] = (byte) constants[0];
		groupItem1[constants[11]] = (byte) constants[114];
		groupItem1[constants[13]] = (byte) constants[0];
		groupItem1[constants[5]] = (byte) constants[46];
		groupItem1[constants[15]] = (byte) constants[0];
		groupItem1[constants[6]] = (byte) constants[37];
		groupItem1[constants[17]] = (byte) constants[0];
		groupItem1[constants[18]] = (byte) constants[12];
		groupItem1[constants[20]] = (byte) constants[38];
		groupItem1[constants[21]] = (byte) constants[113];
		groupItem1[constants[23]] = (byte) constants[0];
		groupItem1[constants[24]] = (byte) constants[25];
		groupItems[constants[8]] = TextCodec.decode(groupItem1);
		append(groupChoice = new ChoiceGroup(groupTitle, groupType,
				groupItems, null));
		byte[] qualityLabel = new byte[constants[72]];
		qualityLabel[constants[0]] = (byte) constants[0];
		qualityLabel[constants[8]] = (byte) constants[19];
		qualityLabel[constants[7]] = (byte) constants[0];
		qualityLabel[constants[11]] = (byte) constants[22];
		qualityLabel[constants[13]] = (byte) constants[0];
		qualityLabel[constants[5]] = (byte) constants[25];
		qualityLabel[constants[15]] = (byte) constants[0];
		qualityLabel[constants[6]] = (byte) constants[28];
		qualityLabel[constants[17]] = (byte) constants[0];
		qualityLabel[constants[18]] = (byte) constants[37];
		qualityLabel[constants[20]] = (byte) constants[0];
		qualityLabel[constants[21]] = (byte) constants[31];
		qualityLabel[constants[23]] = (byte) constants[0];
		qualityLabel[constants[24]] = (byte) constants[48];
		qualityLabel[constants[26]] = (byte) constants[0];
		qualityLabel[constants[27]] = (byte) constants[43];
		qualityLabel[constants[29]] = (byte) constants[0];
		qualityLabel[constants[30]] = (byte) constants[12];
		qualityLabel[constants[32]] = (byte) constants[0];
		qualityLabel[constants[33]] = (byte) constants[37];
		qualityLabel[constants[9]] = (byte) constants[0];
		qualityLabel[constants[47]] = (byte) constants[34];
		qualityLabel[constants[2]] = (byte) constants[38];
		qualityLabel[constants[49]] = (byte) constants[94];
		qualityLabel[constants[51]] = (byte) constants[0];
		qualityLabel[constants[52]] = (byte) constants[43];
		qualityLabel[constants[54]] = (byte) constants[0];
		qualityLabel[constants[55]] = (byte) constants[44];
		qualityLabel[constants[40]] = (byte) constants[0];
		qualityLabel[constants[60]] = (byte) constants[37];
		qualityLabel[constants[38]] = (byte) constants[0];
		qualityLabel[constants[61]] = (byte) constants[16];
		qualityLabel[constants[37]] = (byte) constants[0];
		qualityLabel[constants[62]] = (byte) constants[12];
		qualityLabel[constants[64]] = (byte) constants[0];
		qualityLabel[constants[65]] = (byte) constants[119];
		qualityLabel[constants[66]] = (byte) constants[0];
		qualityLabel[constants[67]] = (byte) constants[53];
		qualityLabel[constants[69]] = (byte) constants[0];
		qualityLabel[constants[70]] = (byte) constants[37];
		// Index 15, with maxSize constants[8] = 1 and NUMERIC, so only a single character can be
		// typed. A lone minus sign fails to parse, so accepted values are 0 to 9. The OK handler
		// then caps the value at 6, which keeps it printable in one character when the form is
		// built again from a stored record.
		append(qualityField = new TextField(TextCodec.decode(qualityLabel),
				String.valueOf(quality), constants[8], constants[7]));
		byte[] hintsTitleBytes = new byte[constants[38]];
		hintsTitleBytes[constants[0]] = (byte) constants[0];
		hintsTitleBytes[constants[8]] = (byte) constants[19];
		hintsTitleBytes[constants[7]] = (byte) constants[0];
		hintsTitleBytes[constants[11]] = (byte) constants[10];
		hintsTitleBytes[constants[13]] = (byte) constants[0];
		hintsTitleBytes[constants[5]] = (byte) constants[10];
		hintsTitleBytes[constants[15]] = (byte) constants[0];
		hintsTitleBytes[constants[6]] = (byte) constants[37];
		hintsTitleBytes[constants[17]] = (byte) constants[0];
		hintsTitleBytes[constants[18]] = (byte) constants[16];
		hintsTitleBytes[constants[20]] = (byte) constants[0];
		hintsTitleBytes[constants[21]] = (byte) constants[12];
		hintsTitleBytes[constants[23]] = (byte) constants[38];
		hintsTitleBytes[constants[24]] = (byte) constants[111];
		hintsTitleBytes[constants[26]] = (byte) constants[0];
		hintsTitleBytes[constants[27]] = (byte) constants[37];
		hintsTitleBytes[constants[29]] = (byte) constants[0];
		hintsTitleBytes[constants[30]] = (byte) constants[25];
		hintsTitleBytes[constants[32]] = (byte) constants[0];
		hintsTitleBytes[constants[33]] = (byte) constants[12];
		hintsTitleBytes[constants[9]] = (byte) constants[0];
		hintsTitleBytes[constants[47]] = (byte) constants[22];
		hintsTitleBytes[constants[2]] = (byte) constants[0];
		hintsTitleBytes[constants[49]] = (byte) constants[48];
		hintsTitleBytes[constants[51]] = (byte) constants[0];
		hintsTitleBytes[constants[52]] = (byte) constants[37];
		hintsTitleBytes[constants[54]] = (byte) constants[0];
		hintsTitleBytes[constants[55]] = (byte) constants[96];
		hintsTitleBytes[constants[40]] = (byte) constants[8];
		hintsTitleBytes[constants[60]] = (byte) constants[29];
		String hintsTitle = TextCodec.decode(hintsTitleBytes);
		// Type 2, which is Choice.MULTIPLE, with a single entry: a checkbox read by isSelected(0).
		int hintsType = constants[7];
		String[] hintsItems = new String[constants[8]];
		byte[] hintsItem0 = new byte[constants[69]];
		hintsItem0[constants[0]] = (byte) constants[0];
		hintsItem0[constants[8]] = (byte) constants[74];
		hintsItem0[constants[7]] = (byte) constants[38];
		hintsItem0[constants[11]] = (byte) constants[75];
		hintsItem0[constants[13]] = (byte) constants[0];
		hintsItem0[constants[5]] = (byte) constants[37];
		hintsItem0[constants[15]] = (byte) constants[0];
		hintsItem0[constants[6]] = (byte) constants[25];
		hintsItem0[constants[17]] = (byte) constants[0];
		hintsItem0[constants[18]] = (byte) constants[12];
		hintsItem0[constants[20]] = (byte) constants[0];
		hintsItem0[constants[21]] = (byte) constants[28];
		hintsItem0[constants[23]] = (byte) constants[0];
		hintsItem0[constants[24]] = (byte) constants[97];
		hintsItem0[constants[26]] = (byte) constants[0];
		hintsItem0[constants[27]] = (byte) constants[25];
		hintsItem0[constants[29]] = (byte) constants[0];
		hintsItem0[constants[30]] = (byte) constants[37];
		hintsItem0[constants[32]] = (byte) constants[0];
		hintsItem0[constants[33]] = (byte) constants[120];
		hintsItem0[constants[9]] = (byte) constants[0];
		hintsItem0[constants[47]] = (byte) constants[48];
		hintsItem0[constants[2]] = (byte) constants[0];
		hintsItem0[constants[49]] = (byte) constants[37];
		hintsItem0[constants[51]] = (byte) constants[0];
		hintsItem0[constants[52]] = (byte) constants[34];
		hintsItem0[constants[54]] = (byte) constants[0];
		hintsItem0[constants[55]] = (byte) constants[36];
		hintsItem0[constants[40]] = (byte) constants[0];
		hintsItem0[constants[60]] = (byte) constants[28];
		hintsItem0[constants[38]] = (byte) constants[0];
		hintsItem0[constants[61]] = (byte) constants[37];
		hintsItem0[constants[37]] = (byte) constants[0];
		hintsItem0[constants[62]] = (byte) constants[76];
		hintsItem0[constants[64]] = (byte) constants[38];
		hintsItem0[constants[65]] = (byte) constants[121];
		hintsItem0[constants[66]] = (byte) constants[0];
		hintsItem0[constants[67]] = (byte) constants[14];
		hintsItems[constants[0]] = TextCodec.decode(hintsItem0);
		// Index 16, the last appended item. The form holds 17 items before any mode-based
		// insertion.
		append(showHintsChoice = new ChoiceGroup(hintsTitle, hintsType,
				hintsItems, null));
		// Shows the two extra fields when the form opens in mode 2. Inserting priority at 12 moves
		// kind to 13; timeout then goes in at 13 and kind ends at 14. itemStateChanged uses the
		// same positions.
		if (mode == constants[7])
		{
			super.insert(constants[23], priorityField);
			super.insert(constants[24], timeoutField);
		}
		byte[] okLabel = new byte[constants[17]];
		okLabel[constants[0]] = (byte) constants[0];
		okLabel[constants[8]] = (byte) constants[122];
		okLabel[constants[7]] = (byte) constants[0];
		okLabel[constants[11]] = (byte) constants[48];
		okLabel[constants[13]] = (byte) constants[0];
		okLabel[constants[5]] = (byte) constants[34];
		okLabel[constants[15]] = (byte) constants[0];
		okLabel[constants[6]] = (byte) constants[114];
		// Command type constants[13] = 4 is Command.OK, with priority constants[8] = 1. The
		// reference is kept for the comparison in commandAction.
		super.addCommand(okCommand = new Command(TextCodec.decode(okLabel),
				constants[13], constants[8]));
		byte[] cancelLabel = new byte[constants[23]];
		cancelLabel[constants[0]] = (byte) constants[0];
		cancelLabel[constants[8]] = (byte) constants[35];
		cancelLabel[constants[7]] = (byte) constants[0];
		cancelLabel[constants[11]] = (byte) constants[48];
		cancelLabel[constants[13]] = (byte) constants[0];
		cancelLabel[constants[5]] = (byte) constants[43];
		cancelLabel[constants[15]] = (byte) constants[0];
		cancelLabel[constants[6]] = (byte) constants[10];
		cancelLabel[constants[17]] = (byte) constants[0];
		cancelLabel[constants[18]] = (byte) constants[114];
		cancelLabel[constants[20]] = (byte) constants[0];
		cancelLabel[constants[21]] = (byte) constants[76];
		// Type constants[11] = 3 is Command.CANCEL, with priority 1. It is not stored, so
		// commandAction treats it like any command that is not okCommand.
		super.addCommand(new Command(TextCodec.decode(cancelLabel),
				constants[11], constants[8]));
		// In MIDP, itemStateChanged is called for user edits only. The setSelectedIndex calls
		// below therefore do not reach it, even though the listener is already set.
		super.setCommandListener(this);
		super.setItemStateListener(this);
		// Maps enabled true to entry 0 and false to entry 1. The second argument, constants[8] !=
		// 0, is true and selects that entry.
		enabledChoice.setSelectedIndex(enabled ? constants[0] : constants[8], constants[8] != 0);
		// For exclusive groups, setSelectedIndex(i, true) moves the selection to i. A stored index
		// outside a group's range, for example a style of 6 in the six-entry group, makes these
		// calls throw IndexOutOfBoundsException.
		styleChoice.setSelectedIndex(style, constants[8] != 0);
		modeChoice.setSelectedIndex(mode, constants[8] != 0);
		kindChoice.setSelectedIndex(kind, constants[8] != 0);
		groupChoice.setSelectedIndex(group, constants[8] != 0);
		// For multiple groups the boolean turns that one box on or off, so each box mirrors its
		// own static.
		showHintsChoice.setSelectedIndex(constants[0], showHints);
		flagsChoice.setSelectedIndex(constants[0], invert);
		flagsChoice.setSelectedIndex(constants[8], wrap);
		flagsChoice.setSelectedIndex(constants[7], loop);
	}

	/**
	 * Handles both commands. For OK it parses every field into locals, checks the row and column
	 * ranges only when enabled, and checks the size. It then assigns all statics at once, adjusts
	 * quality, size and rate, stores the record and rebuilds the layout. Any rejection shows an
	 * error Alert and returns with the form still current; Cancel and a completed OK both fall
	 * through to MainCanvas.
	 */
	@Override
	public final void commandAction(Command command, Displayable displayable)
	{
		// Any command other than okCommand skips straight to the final switch back to MainCanvas.
		// The statics and the stored record stay untouched, while the form keeps whatever text was
		// typed.
		if (command == okCommand)
		{
			try
			{
				// Entry 0 of the enabled group gives 1 and entry 1 gives 0. So (enabledFlag & 1)
				// below is true exactly when entry 0 is selected.
				int enabledFlag = enabledChoice.getSelectedIndex() == 0 ? constants[8]
						: constants[0];
				boolean parsedEnabled = (enabledFlag & 1) != 0;
				// Defaults to the current values so a disabled setting keeps its row and column.
				// In that case the row and column fields are not parsed at all, so their text
				// cannot cause an error.
				int newRow = row;
				int newColumn = column;
				if (enabledFlag != 0)
				{
					// Both fields are parsed before either range is checked. A non-numeric column
					// therefore fails with the generic input alert even when the row is also out
					// of range.
					int parsedRow = Integer.parseInt(rowField.getString());
					int parsedColumn = Integer.parseInt(columnField.getString());
					// Accepts 0 to constants[49] = 23 inclusive: 23 passes, while 24 and -1 are
					// rejected.
					if ((parsedRow < 0) || (parsedRow > constants[49]))
					{
						// Display.setCurrent with an Alert shows it and then returns to the
						// displayable that was current, so the user lands back on this form to
						// correct the value.
						Display display = Display.getDisplay(AppMidlet.instance);
						byte[] alertTitle = new byte[constants[15]];
						alertTitle[constants[0]] = (byte) constants[0];
						alertTitle[constants[8]] = (byte) constants[96];
						alertTitle[constants[7]] = (byte) constants[38];
						alertTitle[constants[11]] = (byte) constants[124];
						alertTitle[constants[13]] = (byte) constants[0];
						alertTitle[constants[5]] = (byte) constants[14];
						// The title array is identical in all five error alerts of this method, so
						// every one of them shows the same title.
						String title = TextCodec.decode(alertTitle);
						byte[] rowMessage = new byte[constants[72]];
						rowMessage[constants[0]] = (byte) constants[0];
						rowMessage[constants[8]] = (byte) constants[82];
						rowMessage[constants[7]] = (byte) constants[0];
						rowMessage[constants[11]] = (byte) constants[14];
						rowMessage[constants[13]] = (byte) constants[38];
						rowMessage[constants[5]] = (byte) constants[83];
						rowMessage[constants[15]] = (byte) constants[0];
						rowMessage[constants[6]] = (byte) constants[37];
						rowMessage[constants[17]] = (byte) constants[0];
						rowMessage[constants[18]] = (byte) constants[16];
						rowMessage[constants[20]] = (byte) constants[0];
						rowMessage[constants[21]] = (byte) constants[12];
						rowMessage[constants[23]] = (byte) constants[38];
						rowMessage[constants[24]] = (byte) constants[108];
						rowMessage[constants[26]] = (byte) constants[0];
						rowMessage[constants[27]] = (byte) constants[14];
						rowMessage[constants[29]] = (byte) constants[0];
						rowMessage[constants[30]] = (byte) constants[37];
						rowMessage[constants[32]] = (byte) constants[0];
						rowMessage[constants[33]] = (byte) constants[25];
						rowMessage[constants[9]] = (byte) constants[38];
						rowMessage[constants[47]] = (byte) constants[112];
						rowMessage[constants[2]] = (byte) constants[0];
						rowMessage[constants[49]] = (byte) constants[37];
						rowMessage[constants[51]] = (byte) constants[0];
						rowMessage[constants[52]] = (byte) constants[95];
						rowMessage[constants[54]] = (byte) constants[0];
						rowMessage[constants[55]] = (byte) constants[37];
						rowMessage[constants[40]] = (byte) constants[8];
						rowMessage[constants[60]] = (byte) constants[30];
						rowMessage[constants[38]] = (byte) constants[38];
						rowMessage[constants[61]] = (byte) constants[113];
						rowMessage[constants[37]] = (byte) constants[0];
						rowMessage[constants[62]] = (byte) constants[43];
						rowMessage[constants[64]] = (byte) constants[0];
						rowMessage[constants[65]] = (byte) constants[37];
						rowMessage[constants[66]] = (byte) constants[0];
						rowMessage[constants[67]] = (byte) constants[126];
						rowMessage[constants[69]] = (byte) constants[0];
						rowMessage[constants[70]] = (byte) constants[127];
						// The Alert has no image, uses AlertType.ERROR, and keeps the default
						// timeout.
						display.setCurrent(new Alert(title,
								TextCodec.decode(rowMessage), null,
								AlertType.ERROR));
						// Returning here happens before row, column or any later static is
						// assigned. Enabled is not changed either.
						return;
					}
					// Accepts 0 to constants[123] = 59 inclusive. A value of 60 is rejected with
					// its own alert, and nothing is assigned.
					if ((parsedColumn < 0) || (parsedColumn > constants[123]))
					{
						Display display = Display.getDisplay(AppMidlet.instance);
						byte[] alertTitle = new byte[constants[15]];
						alertTitle[constants[0]] = (byte) constants[0];
						alertTitle[constants[8]] = (byte) constants[96];
						alertTitle[constants[7]] = (byte) constants[38];
						alertTitle[constants[11]] = (byte) constants[124];
						alertTitle[constants[13]] = (byte) constants[0];
						alertTitle[constants[5]] = (byte) constants[14];
						String title = TextCodec.decode(alertTitle);
						byte[] columnMessage = new byte[constants[56]];
						columnMessage[constants[0]] = (byte) constants[0];
						columnMessage[constants[8]] = (byte) constants[84];
						columnMessage[constants[7]] = (byte) constants[0];
						columnMessage[constants[11]] = (byte) constants[12];
						columnMessage[constants[13]] = (byte) constants[0];
						columnMessage[constants[5]] = (byte) constants[85];
						columnMessage[constants[15]] = (byte) constants[0];
						columnMessage[constants[6]] = (byte) constants[25];
						columnMessage[constants[17]] = (byte) constants[0];
						columnMessage[constants[18]] = (byte) constants[37];
						columnMessage[constants[20]] = (byte) constants[0];
						columnMessage[constants[21]] = (byte) constants[16];
						columnMessage[constants[23]] = (byte) constants[0];
						columnMessage[constants[24]] = (byte) constants[12];
						columnMessage[constants[26]] = (byte) constants[38];
						columnMessage[constants[27]] = (byte) constants[108];
						columnMessage[constants[29]] = (byte) constants[0];
						columnMessage[constants[30]] = (byte) constants[14];
						columnMessage[constants[32]] = (byte) constants[0];
						columnMessage[constants[33]] = (byte) constants[37];
						columnMessage[constants[9]] = (byte) constants[0];
						columnMessage[constants[47]] = (byte) constants[25];
						columnMessage[constants[2]] = (byte) constants[38];
						columnMessage[constants[49]] = (byte) constants[112];
						columnMessage[constants[51]] = (byte) constants[0];
						columnMessage[constants[52]] = (byte) constants[37];
						columnMessage[constants[54]] = (byte) constants[0];
						columnMessage[constants[55]] = (byte) constants[95];
						columnMessage[constants[40]] = (byte) constants[0];
						columnMessage[constants[60]] = (byte) constants[37];
						columnMessage[constants[38]] = (byte) constants[8];
						columnMessage[constants[61]] = (byte) constants[30];
						columnMessage[constants[37]] = (byte) constants[38];
						columnMessage[constants[62]] = (byte) constants[113];
						columnMessage[constants[64]] = (byte) constants[0];
						columnMessage[constants[65]] = (byte) constants[43];
						columnMessage[constants[66]] = (byte) constants[0];
						columnMessage[constants[67]] = (byte) constants[37];
						columnMessage[constants[69]] = (byte) constants[0];
						columnMessage[constants[70]] = (byte) constants[105];
						columnMessage[constants[72]] = (byte) constants[0];
						columnMessage[constants[73]] = (byte) constants[125];
						display.setCurrent(new Alert(title,
								TextCodec.decode(columnMessage), null,
								AlertType.ERROR));
						return;
					}
					// Reached only when both checks pass. These locals replace the values copied
					// from row and column above.
					newRow = parsedRow;
					newColumn = parsedColumn;
				}
				// Every field is parsed into a local first. A NumberFormatException on any field,
				// or a rejection by the size check below, returns before any static is changed.
				int parsedLevel = Integer.parseInt(levelField.getString());
				// Short.parseShort accepts -32768 to 32767. Text such as 40000 throws
				// NumberFormatException, which the outer catch turns into the input error alert.
				short parsedRate = Short.parseShort(rateField.getString());
				// Byte.parseByte accepts -128 to 127. The priority and timeout fields are parsed
				// even while they are not shown in the form, so their last text must still be
				// valid.
				byte parsedPriority = Byte.parseByte(priorityField.getString());
				int parsedTimeout = Integer.parseInt(timeoutField.getString());
				int parsedSize = Integer.parseInt(sizeField.getString());
				int parsedHeight = Integer.parseInt(heightField.getString());
				int parsedSpeed = Integer.parseInt(speedField.getString());
				int parsedDepth = Integer.parseInt(depthField.getString());
				byte parsedQuality = Byte.parseByte(qualityField.getString());
				// The size is rejected unless Validation.isPrimary accepts it. This check runs
				// after all parsing, so a parse error takes precedence over it.
				if (!Validation.isPrimary(parsedSize))
				{
					Display display = Display.getDisplay(AppMidlet.instance);
					byte[] alertTitle = new byte[constants[15]];
					alertTitle[constants[0]] = (byte) constants[0];
					alertTitle[constants[8]] = (byte) constants[96];
					alertTitle[constants[7]] = (byte) constants[38];
					alertTitle[constants[11]] = (byte) constants[124];
					alertTitle[constants[13]] = (byte) constants[0];
					alertTitle[constants[5]] = (byte) constants[14];
					String title = TextCodec.decode(alertTitle);
					byte[] sizeMessage = new byte[constants[128]];
					sizeMessage[constants[0]] = (byte) constants[0];
					sizeMessage[constants[8]] = (byte) constants[92];
					sizeMessage[constants[7]] = (byte) constants[0];
					sizeMessage[constants[11]] = (byte) constants[48];
					sizeMessage[constants[13]] = (byte) constants[0];
					sizeMessage[constants[5]] = (byte) constants[16];
					sizeMessage[constants[15]] = (byte) constants[0];
					sizeMessage[constants[6]] = (byte) constants[37];
					sizeMessage[constants[17]] = (byte) constants[0];
					sizeMessage[constants[18]] = (byte) constants[76];
					sizeMessage[constants[20]] = (byte) constants[0];
					sizeMessage[constants[21]] = (byte) constants[89];
					sizeMessage[constants[23]] = (byte) constants[0];
					sizeMessage[constants[24]] = (byte) constants[14];
					sizeMessage[constants[26]] = (byte) constants[0];
					sizeMessage[constants[27]] = (byte) constants[37];
					sizeMessage[constants[29]] = (byte) constants[8];
					sizeMessage[constants[30]] = (byte) constants[30];
					sizeMessage[constants[32]] = (byte) constants[0];
					sizeMessage[constants[33]] = (byte) constants[36];
					sizeMessage[constants[9]] = (byte) constants[0];
					sizeMessage[constants[47]] = (byte) constants[14];
					sizeMessage[constants[2]] = (byte) constants[0];
					sizeMessage[constants[49]] = (byte) constants[37];
					sizeMessage[constants[51]] = (byte) constants[0];
					sizeMessage[constants[52]] = (byte) constants[16];
					sizeMessage[constants[54]] = (byte) constants[0];
					sizeMessage[constants[55]] = (byte) constants[12];
					sizeMessage[constants[40]] = (byte) constants[38];
					sizeMessage[constants[60]] = (byte) constants[108];
					sizeMessage[constants[38]] = (byte) constants[0];
					sizeMessage[constants[61]] = (byte) constants[14];
					sizeMessage[constants[37]] = (byte) constants[0];
					sizeMessage[constants[62]] = (byte) constants[37];
					sizeMessage[constants[64]] = (byte) constants[0];
					sizeMessage[constants[65]] = (byte) constants[76];
					sizeMessage[constants[66]] = (byte) constants[0];
					sizeMessage[constants[67]] = (byte) constants[36];
					sizeMessage[constants[69]] = (byte) constants[0];
					sizeMessage[constants[70]] = (byte) constants[37];
					sizeMessage[constants[72]] = (byte) constants[0];
					sizeMessage[constants[73]] = (byte) constants[46];
					sizeMessage[constants[56]] = (byte) constants[0];
					sizeMessage[constants[63]] = (byte) constants[48];
					sizeMessage[constants[99]] = (byte) constants[0];
					sizeMessage[constants[100]] = (byte) constants[16];
					sizeMessage[constants[101]] = (byte) constants[0];
					sizeMessage[constants[102]] = (byte) constants[37];
					sizeMessage[constants[95]] = (byte) constants[0];
					sizeMessage[constants[129]] = (byte) constants[74];
					sizeMessage[constants[126]] = (byte) constants[0];
					sizeMessage[constants[127]] = (byte) constants[120];
					sizeMessage[constants[104]] = (byte) constants[8];
					sizeMessage[constants[105]] = (byte) constants[87];
					sizeMessage[constants[106]] = (byte) constants[38];
					sizeMessage[constants[107]] = (byte) constants[83];
					sizeMessage[constants[130]] = (byte) constants[0];
					sizeMessage[constants[125]] = (byte) constants[43];
					sizeMessage[constants[53]] = (byte) constants[0];
					sizeMessage[constants[123]] = (byte) constants[44];
					sizeMessage[constants[68]] = (byte) constants[0];
					sizeMessage[constants[71]] = (byte) constants[62];
					// Rejecting the size leaves every static untouched, including row and column
					// that already passed their checks.
					display.setCurrent(new Alert(title,
							TextCodec.decode(sizeMessage), null,
							AlertType.ERROR));
					return;
				}
				// From here on every static is overwritten in one pass. The choice groups are read
				// directly, since a selected index needs no parsing.
				enabled = parsedEnabled;
				row = newRow;
				column = newColumn;
				level = parsedLevel;
				rate = parsedRate;
				// getSelectedIndex on an exclusive group returns its single selected entry. The
				// cast to byte is exact for groups this small.
				style = (byte) styleChoice.getSelectedIndex();
				mode = (byte) modeChoice.getSelectedIndex();
				priority = parsedPriority;
				timeout = parsedTimeout;
				// Leading and trailing white space is dropped before the name is stored and
				// written.
				name = nameField.getString().trim();
				size = parsedSize;
				height = parsedHeight;
				speed = parsedSpeed;
				depth = parsedDepth;
				kind = (byte) kindChoice.getSelectedIndex();
				group = (byte) groupChoice.getSelectedIndex();
				// isSelected on the multiple groups reads each box independently.
				showHints = showHintsChoice.isSelected(constants[0]);
				quality = parsedQuality;
				invert = flagsChoice.isSelected(constants[0]);
				wrap = flagsChoice.isSelected(constants[8]);
				loop = flagsChoice.isSelected(constants[7]);
				// Caps quality at constants[15] = 6. A typed 9 is stored as 6, while 0 to 6 pass
				// unchanged.
				if (quality > constants[15])
				{
					quality = (byte) constants[15];
				}
				// With hints enabled, Core.session.active is set to constants[0] != 0, which is
				// false. With hints off, the session is left as it was.
				if (showHints)
				{
					Core.session.active = constants[0] != 0;
				}
				// A size of 0 is replaced by constants[3] = -1 before it is stored.
				if (size == 0)
				{
					size = constants[3];
				}
				// A rate accepted by neither Validation.isPrimary nor Validation.isSecondary falls
				// back to -1, the same value cinitclone uses.
				if ((!Validation.isPrimary(rate))
						&& (!Validation.isSecondary(rate)))
				{
					rate = (short) constants[3];
				}
				// Serializes the statics after the adjustments above, so the record holds the
				// capped quality and any replaced size or rate.
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(
						byteArrayOutputStream);
				try
				{
					// The write order must stay in step with the reads in load, field for field
					// and type for type.
					dataOutputStream.writeUTF(name);
					dataOutputStream.writeInt(size);
					dataOutputStream.writeInt(height);
					dataOutputStream.writeInt(speed);
					dataOutputStream.writeInt(depth);
					dataOutputStream.writeInt(level);
					dataOutputStream.writeInt(row);
					dataOutputStream.writeInt(column);
					dataOutputStream.writeBoolean(enabled);
					// rate goes out as two bytes with writeShort, matching readShort in load.
					dataOutputStream.writeShort(rate);
					dataOutputStream.writeByte(style);
					dataOutputStream.writeByte(mode);
					dataOutputStream.writeByte(priority);
					dataOutputStream.writeByte(kind);
					// timeout is written as a four-byte int between the bytes kind and group,
					// matching readInt in load.
					dataOutputStream.writeInt(timeout);
					dataOutputStream.writeByte(group);
					dataOutputStream.writeBoolean(showHints);
					dataOutputStream.writeByte(quality);
					dataOutputStream.writeBoolean(invert);
					dataOutputStream.writeBoolean(wrap);
					dataOutputStream.writeBoolean(loop);
					// Uses the same key bytes as load, so this overwrites the record that load
					// reads.
					byte[] storeKey = new byte[constants[9]];
					storeKey[constants[0]] = (byte) constants[0];
					storeKey[constants[8]] = (byte) constants[10];
					storeKey[constants[7]] = (byte) constants[0];
					storeKey[constants[11]] = (byte) constants[12];
					storeKey[constants[13]] = (byte) constants[0];
					storeKey[constants[5]] = (byte) constants[14];
					storeKey[constants[15]] = (byte) constants[0];
					storeKey[constants[6]] = (byte) constants[16];
					storeKey[constants[17]] = (byte) constants[0];
					storeKey[constants[18]] = (byte) constants[19];
					storeKey[constants[20]] = (byte) constants[0];
					storeKey[constants[21]] = (byte) constants[22];
					storeKey[constants[23]] = (byte) constants[0];
					storeKey[constants[24]] = (byte) constants[25];
					storeKey[constants[26]] = (byte) constants[0];
					storeKey[constants[27]] = (byte) constants[28];
					storeKey[constants[29]] = (byte) constants[0];
					storeKey[constants[30]] = (byte) constants[31];
					storeKey[constants[32]] = (byte) constants[0];
					storeKey[constants[33]] = (byte) constants[34];
					// Any exception from Storage.save jumps to the catch below before the layout
					// is rebuilt.
					Storage.save(TextCodec.decode(storeKey),
							byteArrayOutputStream.toByteArray());
					// Core.layout is rebuilt from the committed row and column only after the
					// record is stored. A failed save therefore leaves the old layout in place.
					Core.layout = Core.createLayout(row, column);
					byte[] savedMessage = new byte[constants[99]];
					savedMessage[constants[0]] = (byte) constants[0];
					savedMessage[constants[8]] = (byte) constants[96];
					savedMessage[constants[7]] = (byte) constants[8];
					savedMessage[constants[11]] = (byte) constants[87];
					savedMessage[constants[13]] = (byte) constants[0];
					savedMessage[constants[5]] = (byte) constants[22];
					savedMessage[constants[15]] = (byte) constants[0];
					savedMessage[constants[6]] = (byte) constants[37];
					savedMessage[constants[17]] = (byte) constants[0];
					savedMessage[constants[18]] = (byte) constants[10];
					savedMessage[constants[20]] = (byte) constants[0];
					savedMessage[constants[21]] = (byte) constants[36];
					savedMessage[constants[23]] = (byte) constants[0];
					savedMessage[constants[24]] = (byte) constants[14];
					savedMessage[constants[26]] = (byte) constants[0];
					savedMessage[constants[27]] = (byte) constants[37];
					savedMessage[constants[29]] = (byte) constants[8];
					savedMessage[constants[30]] = (byte) constants[30];
					savedMessage[constants[32]] = (byte) constants[38];
					savedMessage[constants[33]] = (byte) constants[39];
					savedMessage[constants[9]] = (byte) constants[0];
					savedMessage[constants[47]] = (byte) constants[25];
					savedMessage[constants[2]] = (byte) constants[0];
					savedMessage[constants[49]] = (byte) constants[37];
					savedMessage[constants[51]] = (byte) constants[0];
					savedMessage[constants[52]] = (byte) constants[25];
					savedMessage[constants[54]] = (byte) constants[0];
					savedMessage[constants[55]] = (byte) constants[12];
					savedMessage[constants[40]] = (byte) constants[0];
					savedMessage[constants[60]] = (byte) constants[36];
					savedMessage[constants[38]] = (byte) constants[0];
					savedMessage[constants[61]] = (byte) constants[43];
					savedMessage[constants[37]] = (byte) constants[0];
					savedMessage[constants[62]] = (byte) constants[12];
					savedMessage[constants[64]] = (byte) constants[0];
					savedMessage[constants[65]] = (byte) constants[37];
					savedMessage[constants[66]] = (byte) constants[0];
					savedMessage[constants[67]] = (byte) constants[10];
					savedMessage[constants[69]] = (byte) constants[0];
					savedMessage[constants[70]] = (byte) constants[89];
					savedMessage[constants[72]] = (byte) constants[0];
					savedMessage[constants[73]] = (byte) constants[43];
					savedMessage[constants[56]] = (byte) constants[0];
					savedMessage[constants[63]] = (byte) constants[44];
					// Shows a confirmation through Core.showMessage once the layout has been
					// rebuilt.
					Core.showMessage(TextCodec.decode(savedMessage));
					dataOutputStream.flush();
					byteArrayOutputStream.flush();
				} catch (Exception e)
				{
					// Save failure. The statics were already assigned above, so they hold the new
					// values even though the record was not written. The return skips the switch
					// back to MainCanvas, and the alert returns to this form.
					Display display = Display.getDisplay(AppMidlet.instance);
					byte[] alertTitle = new byte[constants[15]];
					alertTitle[constants[0]] = (byte) constants[0];
					alertTitle[constants[8]] = (byte) constants[96];
					alertTitle[constants[7]] = (byte) constants[38];
					alertTitle[constants[11]] = (byte) constants[124];
					alertTitle[constants[13]] = (byte) constants[0];
					alertTitle[constants[5]] = (byte) constants[14];
					String title = TextCodec.decode(alertTitle);
					// This message array is byte for byte the same as the one in the outer catch,
					// so a save failure and an input error show the same text.
					byte[] saveErrorMessage = new byte[constants[131]];
					saveErrorMessage[constants[0]] = (byte) constants[0];
					saveErrorMessage[constants[8]] = (byte) constants[35];
					saveErrorMessage[constants[7]] = (byte) constants[0];
					saveErrorMessage[constants[11]] = (byte) constants[132];
					saveErrorMessage[constants[13]] = (byte) constants[0];
					saveErrorMessage[constants[5]] = (byte) constants[37];
					saveErrorMessage[constants[15]] = (byte) constants[0];
					saveErrorMessage[constants[6]] = (byte) constants[76];
					saveErrorMessage[constants[17]] = (byte) constants[38];
					saveErrorMessage[constants[18]] = (byte) constants[124];
					saveErrorMessage[constants[20]] = (byte) constants[0];
					saveErrorMessage[constants[21]] = (byte) constants[14];
					saveErrorMessage[constants[23]] = (byte) constants[0];
					saveErrorMessage[constants[24]] = (byte) constants[37];
					saveErrorMessage[constants[26]] = (byte) constants[0];
					saveErrorMessage[constants[27]] = (byte) constants[50];
					saveErrorMessage[constants[29]] = (byte) constants[38];
					saveErrorMessage[constants[30]] = (byte) constants[108];
					saveErrorMessage[constants[32]] = (byte) constants[0];
					saveErrorMessage[constants[33]] = (byte) constants[133];
					saveErrorMessage[constants[9]] = (byte) constants[0];
					saveErrorMessage[constants[47]] = (byte) constants[37];
					saveErrorMessage[constants[2]] = (byte) constants[0];
					saveErrorMessage[constants[49]] = (byte) constants[120];
					saveErrorMessage[constants[51]] = (byte) constants[0];
					saveErrorMessage[constants[52]] = (byte) constants[48];
					saveErrorMessage[constants[54]] = (byte) constants[0];
					saveErrorMessage[constants[55]] = (byte) constants[101];
					saveErrorMessage[constants[40]] = (byte) constants[0];
					saveErrorMessage[constants[60]] = (byte) constants[37];
					saveErrorMessage[constants[38]] = (byte) constants[0];
					saveErrorMessage[constants[61]] = (byte) constants[1];
					saveErrorMessage[constants[37]] = (byte) constants[0];
					saveErrorMessage[constants[62]] = (byte) constants[88];
					saveErrorMessage[constants[64]] = (byte) constants[0];
					saveErrorMessage[constants[65]] = (byte) constants[133];
					saveErrorMessage[constants[66]] = (byte) constants[0];
					saveErrorMessage[constants[67]] = (byte) constants[37];
					saveErrorMessage[constants[69]] = (byte) constants[0];
					saveErrorMessage[constants[70]] = (byte) constants[50];
					saveErrorMessage[constants[72]] = (byte) constants[0];
					saveErrorMessage[constants[73]] = (byte) constants[114];
					saveErrorMessage[constants[56]] = (byte) constants[0];
					saveErrorMessage[constants[63]] = (byte) constants[46];
					saveErrorMessage[constants[99]] = (byte) constants[0];
					saveErrorMessage[constants[100]] = (byte) constants[37];
					saveErrorMessage[constants[101]] = (byte) constants[0];
					saveErrorMessage[constants[102]] = (byte) constants[76];
					saveErrorMessage[constants[95]] = (byte) constants[38];
					saveErrorMessage[constants[129]] = (byte) constants[121];
					saveErrorMessage[constants[126]] = (byte) constants[0];
					saveErrorMessage[constants[127]] = (byte) constants[14];
					saveErrorMessage[constants[104]] = (byte) constants[0];
					saveErrorMessage[constants[105]] = (byte) constants[37];
					saveErrorMessage[constants[106]] = (byte) constants[0];
					saveErrorMessage[constants[107]] = (byte) constants[10];
					saveErrorMessage[constants[130]] = (byte) constants[0];
					saveErrorMessage[constants[125]] = (byte) constants[36];
					saveErrorMessage[constants[53]] = (byte) constants[0];
					saveErrorMessage[constants[123]] = (byte) constants[14];
					saveErrorMessage[constants[68]] = (byte) constants[0];
					saveErrorMessage[constants[71]] = (byte) constants[37];
					saveErrorMessage[constants[128]] = (byte) constants[8];
					saveErrorMessage[constants[79]] = (byte) constants[30];
					saveErrorMessage[constants[134]] = (byte) constants[38];
					saveErrorMessage[constants[19]] = (byte) constants[39];
					saveErrorMessage[constants[80]] = (byte) constants[0];
					saveErrorMessage[constants[35]] = (byte) constants[25];
					saveErrorMessage[constants[77]] = (byte) constants[0];
					saveErrorMessage[constants[135]] = (byte) constants[62];
					display.setCurrent(new Alert(title,
							TextCodec.decode(saveErrorMessage), null,
							AlertType.ERROR));
					return;
				} finally
				{
					// Both streams are closed whether the save succeeded or failed, and close
					// errors are ignored.
					try
					{
						byteArrayOutputStream.close();
						dataOutputStream.close();
					} catch (IOException e)
					{
					}
				}
			} catch (Exception e)
			{
				// Reached for parse failures, such as an empty or non-numeric field or an
				// out-of-range short or byte. It also catches anything else thrown outside the
				// inner try.
				Display display = Display.getDisplay(AppMidlet.instance);
				byte[] alertTitle = new byte[constants[15]];
				alertTitle[constants[0]] = (byte) constants[0];
				alertTitle[constants[8]] = (byte) constants[96];
				alertTitle[constants[7]] = (byte) constants[38];
				alertTitle[constants[11]] = (byte) constants[124];
				alertTitle[constants[13]] = (byte) constants[0];
				alertTitle[constants[5]] = (byte) constants[14];
				String title = TextCodec.decode(alertTitle);
				byte[] inputErrorMessage = new byte[constants[131]];
				inputErrorMessage[constants[0]] = (byte) constants[0];
				inputErrorMessage[constants[8]] = (byte) constants[35];
				inputErrorMessage[constants[7]] = (byte) constants[0];
				inputErrorMessage[constants[11]] = (byte) constants[132];
				inputErrorMessage[constants[13]] = (byte) constants[0];
				inputErrorMessage[constants[5]] = (byte) constants[37];
				inputErrorMessage[constants[15]] = (byte) constants[0];
				inputErrorMessage[constants[6]] = (byte) constants[76];
				inputErrorMessage[constants[17]] = (byte) constants[38];
				inputErrorMessage[constants[18]] = (byte) constants[124];
				inputErrorMessage[constants[20]] = (byte) constants[0];
				inputErrorMessage[constants[21]] = (byte) constants[14];
				inputErrorMessage[constants[23]] = (byte) constants[0];
				inputErrorMessage[constants[24]] = (byte) constants[37];
				inputErrorMessage[constants[26]] = (byte) constants[0];
				inputErrorMessage[constants[27]] = (byte) constants[50];
				inputErrorMessage[constants[29]] = (byte) constants[38];
				inputErrorMessage[constants[30]] = (byte) constants[108];
				inputErrorMessage[constants[32]] = (byte) constants[0];
				inputErrorMessage[constants[33]] = (byte) constants[133];
				inputErrorMessage[constants[9]] = (byte) constants[0];
				inputErrorMessage[constants[47]] = (byte) constants[37];
				inputErrorMessage[constants[2]] = (byte) constants[0];
				inputErrorMessage[constants[49]] = (byte) constants[120];
				inputErrorMessage[constants[51]] = (byte) constants[0];
				inputErrorMessage[constants[52]] = (byte) constants[48];
				inputErrorMessage[constants[54]] = (byte) constants[0];
				inputErrorMessage[constants[55]] = (byte) constants[101];
				inputErrorMessage[constants[40]] = (byte) constants[0];
				inputErrorMessage[constants[60]] = (byte) constants[37];
				inputErrorMessage[constants[38]] = (byte) constants[0];
				inputErrorMessage[constants[61]] = (byte) constants[1];
				inputErrorMessage[constants[37]] = (byte) constants[0];
				inputErrorMessage[constants[62]] = (byte) constants[88];
				inputErrorMessage[constants[64]] = (byte) constants[0];
				inputErrorMessage[constants[65]] = (byte) constants[133];
				inputErrorMessage[constants[66]] = (byte) constants[0];
				inputErrorMessage[constants[67]] = (byte) constants[37];
				inputErrorMessage[constants[69]] = (byte) constants[0];
				inputErrorMessage[constants[70]] = (byte) constants[50];
				inputErrorMessage[constants[72]] = (byte) constants[0];
				inputErrorMessage[constants[73]] = (byte) constants[114];
				inputErrorMessage[constants[56]] = (byte) constants[0];
				inputErrorMessage[constants[63]] = (byte) constants[46];
				inputErrorMessage[constants[99]] = (byte) constants[0];
				inputErrorMessage[constants[100]] = (byte) constants[37];
				inputErrorMessage[constants[101]] = (byte) constants[0];
				inputErrorMessage[constants[102]] = (byte) constants[76];
				inputErrorMessage[constants[95]] = (byte) constants[38];
				inputErrorMessage[constants[129]] = (byte) constants[121];
				inputErrorMessage[constants[126]] = (byte) constants[0];
				inputErrorMessage[constants[127]] = (byte) constants[14];
				inputErrorMessage[constants[104]] = (byte) constants[0];
				inputErrorMessage[constants[105]] = (byte) constants[37];
				inputErrorMessage[constants[106]] = (byte) constants[0];
				inputErrorMessage[constants[107]] = (byte) constants[10];
				inputErrorMessage[constants[130]] = (byte) constants[0];
				inputErrorMessage[constants[125]] = (byte) constants[36];
				inputErrorMessage[constants[53]] = (byte) constants[0];
				inputErrorMessage[constants[123]] = (byte) constants[14];
				inputErrorMessage[constants[68]] = (byte) constants[0];
				inputErrorMessage[constants[71]] = (byte) constants[37];
				inputErrorMessage[constants[128]] = (byte) constants[8];
				inputErrorMessage[constants[79]] = (byte) constants[30];
				inputErrorMessage[constants[134]] = (byte) constants[38];
				inputErrorMessage[constants[19]] = (byte) constants[39];
				inputErrorMessage[constants[80]] = (byte) constants[0];
				inputErrorMessage[constants[35]] = (byte) constants[25];
				inputErrorMessage[constants[77]] = (byte) constants[0];
				inputErrorMessage[constants[135]] = (byte) constants[62];
				display.setCurrent(new Alert(title,
						TextCodec.decode(inputErrorMessage), null,
						AlertType.ERROR));
				// Returns with the form still current so the user can correct the input.
				return;
			}
		}
		// Reached by Cancel and by an OK that saved successfully; both return to MainCanvas.
		Display.getDisplay(AppMidlet.instance).setCurrent(MainCanvas.instance);
		// constants[8] != 0 is true, so the canvas is put in full-screen mode each time the form
		// is left.
		MainCanvas.instance.setFullScreenMode(constants[8] != 0);
	}

	/**
	 * Called by the platform for user changes to items, and only the mode choice matters here. It
	 * keeps the priority and timeout fields at indexes 12 and 13 exactly while mode entry 2 is
	 * selected.
	 */
	public final void itemStateChanged(Item item)
	{
		if (item == modeChoice)
		{
			// The priority and timeout fields are only shown for the third mode
			if (modeChoice.getSelectedIndex() == constants[7])
			{
				// The get checks stop a second insertion when entry 2 is chosen again while the
				// fields are already shown.
				if (super.get(constants[23]) != priorityField)
				{
					super.insert(constants[23], priorityField);
				}
				if (super.get(constants[24]) != timeoutField)
				{
					super.insert(constants[24], timeoutField);
				}
			}
			else
			{
				// Timeout at 13 is removed before priority at 12. Deleting 12 first would move
				// timeout down to 12, and the check at 13 would then miss it. Without the extra
				// fields the constructor leaves 17 items, so the size checks pass and the get
				// comparisons decide.
				if ((super.size() >= constants[26]) && (super.get(constants[24]) == timeoutField))
				{
					super.delete(constants[24]);
				}
				// Once timeout is gone, priority is still at 12 only if it was shown. Otherwise
				// get(12) is the kind choice and nothing is deleted.
				if ((super.size() >= constants[24]) && (super.get(constants[23]) == priorityField))
				{
					super.delete(constants[23]);
				}
			}
		}
	}

	/**
	 * Fills the table that every other member indexes. Entries serve as small indexes and array
	 * lengths, as MIDP type codes such as Choice.EXCLUSIVE (1), Choice.MULTIPLE (2),
	 * TextField.NUMERIC (2), Command.CANCEL (3) and Command.OK (4), as limits such as 23, 59 and
	 * 6, and as byte values for TextCodec.decode. Changing or reordering an entry changes all of
	 * its uses at once.
	 */
	private static void initConstants()
	{
		// Index n holds the value at position n. For example, constants[49] is 23 and
		// constants[123] is 59, the row and column limits, and constants[3] is the -1 used for
		// several defaults and fallbacks.
		constants = new int[] {
				0, 72, 22, -1, 1000, 5, 7, 2, 1, 20,
				99, 3, 104, 4, 105, 6, 112, 8, 9, 65,
				10, 11, 117, 12, 13, 116, 14, 15, 111, 16,
				17, 100, 18, 19, 118, 67, -32, 32, 30, -73,
				28, 78, -30, 110, 103, -91, 109, 21, 97, 23,
				120, 24, 25, 58, 26, 27, 42, -55, -83, -45,
				29, 31, 33, 43, 34, 35, 36, 37, 60, 38,
				39, 61, 40, 41, 84, -15, 108, 68, 86, 63,
				66, -81, 71, -35, 80, -6, 88, -80, -29, -12,
				-47, -25, 77, 75, -51, 48, 76, -31, 113, 44,
				45, 46, 47, -37, 52, 53, 54, 55, -93, -9,
				-57, -27, -21, -65, 101, -20, -49, 98, 115, -7,
				114, -95, 83, 59, -41, 57, 50, 51, 62, 49,
				56, 70, -13, 121, 64, 69 };
	}

	/**
	 * Zeroes every setting and drops both instance and the constants table. Afterwards load, the
	 * constructor and commandAction cannot run until cinitclone rebuilds constants. cinitclone
	 * restores the defaults but not instance, and name stays null rather than empty until
	 * cinitclone or a successful load sets it.
	 */
	public static void clears()
	{
		enabled = false;
		name = null;
		size = 0;
		height = 0;
		speed = 0;
		depth = 0;
		level = 0;
		row = 0;
		column = 0;
		rate = 0;
		mode = 0;
		priority = 0;
		timeout = 0;
		style = 0;
		kind = 0;
		group = 0;
		showHints = false;
		quality = 0;
		invert = false;
		wrap = false;
		loop = false;
		// A form built earlier still exists as a Form object, but getInstance returns null until
		// load runs again.
		instance = null;
		constants = null;
	}
}
