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
 * Settings screen whose values live in static fields, so other code can read the current settings
 * without holding an instance. The same values are persisted as a single record.
 */
public class Class_SettingsForm extends Form implements CommandListener {
	private ChoiceGroup orientationChoice;

	private ChoiceGroup modeChoice;

	private TextField maxItemsField;

	private TextField maxSizeField;

	private TextField delayField;

	private Command saveCommand;

	/**
	 * The static settings below are filled by loadSettings or by a successful save. The
	 * constructor reads them to pre-fill the form.
	 */
	public static int maxItems;

	public static int maxSize;

	public static int modeIndex;

	public static int delay;

	public static boolean reversed;

	// Index and value table used to assemble the encoded strings byte by byte
	private static int[] lookupTable;

	static {
		Static.regClass(9);
		// The table must exist before any constructor or loadSettings call, because both index it
		// on their first lines.
		cinitclone();
	}

	/**
	 * Builds every label from the table, appends the items in display order, then selects the
	 * choices that match the current statics. The selection happens last because the choice groups
	 * must exist first.
	 */
	public Class_SettingsForm(final String string) {
		super(string);
		// Each label is filled slot by slot from the table and handed to Class_StringCodec.decode.
		// Any slot that is not assigned stays zero.
		final byte[] orientationLabel = new byte[lookupTable[0]];
		orientationLabel[lookupTable[1]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[2]] = (byte) lookupTable[3];
		orientationLabel[lookupTable[4]] = (byte) lookupTable[5];
		orientationLabel[lookupTable[6]] = (byte) lookupTable[7];
		orientationLabel[lookupTable[8]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[9]] = (byte) lookupTable[10];
		orientationLabel[lookupTable[11]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[12]] = (byte) lookupTable[13];
		orientationLabel[lookupTable[14]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[15]] = (byte) lookupTable[16];
		orientationLabel[lookupTable[17]] = (byte) lookupTable[5];
		orientationLabel[lookupTable[18]] = (byte) lookupTable[19];
		orientationLabel[lookupTable[20]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[21]] = (byte) lookupTable[10];
		orientationLabel[lookupTable[22]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[23]] = (byte) lookupTable[24];
		orientationLabel[lookupTable[25]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[26]] = (byte) lookupTable[27];
		orientationLabel[lookupTable[28]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[29]] = (byte) lookupTable[30];
		orientationLabel[lookupTable[31]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[32]] = (byte) lookupTable[24];
		orientationLabel[lookupTable[33]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[34]] = (byte) lookupTable[35];
		orientationLabel[lookupTable[36]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[37]] = (byte) lookupTable[38];
		orientationLabel[lookupTable[39]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[40]] = (byte) lookupTable[30];
		orientationLabel[lookupTable[41]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[42]] = (byte) lookupTable[24];
		orientationLabel[lookupTable[5]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[43]] = (byte) lookupTable[44];
		orientationLabel[lookupTable[24]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[45]] = (byte) lookupTable[46];
		orientationLabel[lookupTable[47]] = (byte) lookupTable[1];
		orientationLabel[lookupTable[48]] = (byte) lookupTable[49];
		final String orientationTitle = TextDecoder.decode(orientationLabel);
		// Every entry of this array is filled before the ChoiceGroup is built, because a
		// ChoiceGroup rejects null string elements.
		final String[] orientationOptions = new String[lookupTable[4]];
		byte[] optionBytes = new byte[lookupTable[11]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[3];
		optionBytes[lookupTable[4]] = (byte) lookupTable[5];
		optionBytes[lookupTable[6]] = (byte) lookupTable[7];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[10];
		orientationOptions[lookupTable[1]] = TextDecoder.decode(optionBytes);
		optionBytes = new byte[lookupTable[11]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[16];
		optionBytes[lookupTable[4]] = (byte) lookupTable[5];
		optionBytes[lookupTable[6]] = (byte) lookupTable[19];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[10];
		orientationOptions[lookupTable[2]] = TextDecoder.decode(optionBytes);
		append(this.orientationChoice = new ChoiceGroup(orientationTitle,
				lookupTable[2], orientationOptions, null));
		final byte[] modeLabel = new byte[lookupTable[20]];
		modeLabel[lookupTable[1]] = (byte) lookupTable[1];
		modeLabel[lookupTable[2]] = (byte) lookupTable[50];
		modeLabel[lookupTable[4]] = (byte) lookupTable[1];
		modeLabel[lookupTable[6]] = (byte) lookupTable[38];
		modeLabel[lookupTable[8]] = (byte) lookupTable[1];
		modeLabel[lookupTable[9]] = (byte) lookupTable[30];
		modeLabel[lookupTable[11]] = (byte) lookupTable[1];
		modeLabel[lookupTable[12]] = (byte) lookupTable[24];
		modeLabel[lookupTable[14]] = (byte) lookupTable[1];
		modeLabel[lookupTable[15]] = (byte) lookupTable[27];
		modeLabel[lookupTable[17]] = (byte) lookupTable[1];
		modeLabel[lookupTable[18]] = (byte) lookupTable[30];
		final String modeTitle = TextDecoder.decode(modeLabel);
		// The saved modeIndex is a position in this array. Reordering or removing entries changes
		// what already stored records mean.
		final String[] modeOptions = new String[lookupTable[11]];
		optionBytes = new byte[lookupTable[33]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[50];
		optionBytes[lookupTable[4]] = (byte) lookupTable[1];
		optionBytes[lookupTable[6]] = (byte) lookupTable[38];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[30];
		optionBytes[lookupTable[11]] = (byte) lookupTable[1];
		optionBytes[lookupTable[12]] = (byte) lookupTable[24];
		optionBytes[lookupTable[14]] = (byte) lookupTable[1];
		optionBytes[lookupTable[15]] = (byte) lookupTable[51];
		optionBytes[lookupTable[17]] = (byte) lookupTable[5];
		optionBytes[lookupTable[18]] = (byte) lookupTable[52];
		optionBytes[lookupTable[20]] = (byte) lookupTable[1];
		optionBytes[lookupTable[21]] = (byte) lookupTable[30];
		optionBytes[lookupTable[22]] = (byte) lookupTable[1];
		optionBytes[lookupTable[23]] = (byte) lookupTable[24];
		optionBytes[lookupTable[25]] = (byte) lookupTable[1];
		optionBytes[lookupTable[26]] = (byte) lookupTable[53];
		optionBytes[lookupTable[28]] = (byte) lookupTable[1];
		optionBytes[lookupTable[29]] = (byte) lookupTable[54];
		optionBytes[lookupTable[31]] = (byte) lookupTable[1];
		optionBytes[lookupTable[32]] = (byte) lookupTable[55];
		modeOptions[lookupTable[1]] = TextDecoder.decode(optionBytes);
		optionBytes = new byte[lookupTable[33]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[50];
		optionBytes[lookupTable[4]] = (byte) lookupTable[1];
		optionBytes[lookupTable[6]] = (byte) lookupTable[38];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[30];
		optionBytes[lookupTable[11]] = (byte) lookupTable[1];
		optionBytes[lookupTable[12]] = (byte) lookupTable[24];
		optionBytes[lookupTable[14]] = (byte) lookupTable[1];
		optionBytes[lookupTable[15]] = (byte) lookupTable[51];
		optionBytes[lookupTable[17]] = (byte) lookupTable[5];
		optionBytes[lookupTable[18]] = (byte) lookupTable[52];
		optionBytes[lookupTable[20]] = (byte) lookupTable[1];
		optionBytes[lookupTable[21]] = (byte) lookupTable[30];
		optionBytes[lookupTable[22]] = (byte) lookupTable[1];
		optionBytes[lookupTable[23]] = (byte) lookupTable[24];
		optionBytes[lookupTable[25]] = (byte) lookupTable[1];
		optionBytes[lookupTable[26]] = (byte) lookupTable[53];
		optionBytes[lookupTable[28]] = (byte) lookupTable[1];
		optionBytes[lookupTable[29]] = (byte) lookupTable[56];
		optionBytes[lookupTable[31]] = (byte) lookupTable[1];
		optionBytes[lookupTable[32]] = (byte) lookupTable[57];
		modeOptions[lookupTable[2]] = TextDecoder.decode(optionBytes);
		optionBytes = new byte[lookupTable[33]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[50];
		optionBytes[lookupTable[4]] = (byte) lookupTable[1];
		optionBytes[lookupTable[6]] = (byte) lookupTable[38];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[30];
		optionBytes[lookupTable[11]] = (byte) lookupTable[1];
		optionBytes[lookupTable[12]] = (byte) lookupTable[24];
		optionBytes[lookupTable[14]] = (byte) lookupTable[1];
		optionBytes[lookupTable[15]] = (byte) lookupTable[51];
		optionBytes[lookupTable[17]] = (byte) lookupTable[5];
		optionBytes[lookupTable[18]] = (byte) lookupTable[52];
		optionBytes[lookupTable[20]] = (byte) lookupTable[1];
		optionBytes[lookupTable[21]] = (byte) lookupTable[30];
		optionBytes[lookupTable[22]] = (byte) lookupTable[1];
		optionBytes[lookupTable[23]] = (byte) lookupTable[24];
		optionBytes[lookupTable[25]] = (byte) lookupTable[1];
		optionBytes[lookupTable[26]] = (byte) lookupTable[53];
		optionBytes[lookupTable[28]] = (byte) lookupTable[1];
		optionBytes[lookupTable[29]] = (byte) lookupTable[57];
		optionBytes[lookupTable[31]] = (byte) lookupTable[1];
		optionBytes[lookupTable[32]] = (byte) lookupTable[58];
		modeOptions[lookupTable[4]] = TextDecoder.decode(optionBytes);
		optionBytes = new byte[lookupTable[33]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[50];
		optionBytes[lookupTable[4]] = (byte) lookupTable[1];
		optionBytes[lookupTable[6]] = (byte) lookupTable[38];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[30];
		optionBytes[lookupTable[11]] = (byte) lookupTable[1];
		optionBytes[lookupTable[12]] = (byte) lookupTable[24];
		optionBytes[lookupTable[14]] = (byte) lookupTable[1];
		optionBytes[lookupTable[15]] = (byte) lookupTable[51];
		optionBytes[lookupTable[17]] = (byte) lookupTable[5];
		optionBytes[lookupTable[18]] = (byte) lookupTable[52];
		optionBytes[lookupTable[20]] = (byte) lookupTable[1];
		optionBytes[lookupTable[21]] = (byte) lookupTable[30];
		optionBytes[lookupTable[22]] = (byte) lookupTable[1];
		optionBytes[lookupTable[23]] = (byte) lookupTable[24];
		optionBytes[lookupTable[25]] = (byte) lookupTable[1];
		optionBytes[lookupTable[26]] = (byte) lookupTable[53];
		optionBytes[lookupTable[28]] = (byte) lookupTable[1];
		optionBytes[lookupTable[29]] = (byte) lookupTable[57];
		optionBytes[lookupTable[31]] = (byte) lookupTable[1];
		optionBytes[lookupTable[32]] = (byte) lookupTable[59];
		modeOptions[lookupTable[6]] = TextDecoder.decode(optionBytes);
		optionBytes = new byte[lookupTable[33]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[50];
		optionBytes[lookupTable[4]] = (byte) lookupTable[1];
		optionBytes[lookupTable[6]] = (byte) lookupTable[38];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[30];
		optionBytes[lookupTable[11]] = (byte) lookupTable[1];
		optionBytes[lookupTable[12]] = (byte) lookupTable[24];
		optionBytes[lookupTable[14]] = (byte) lookupTable[1];
		optionBytes[lookupTable[15]] = (byte) lookupTable[51];
		optionBytes[lookupTable[17]] = (byte) lookupTable[5];
		optionBytes[lookupTable[18]] = (byte) lookupTable[52];
		optionBytes[lookupTable[20]] = (byte) lookupTable[1];
		optionBytes[lookupTable[21]] = (byte) lookupTable[30];
		optionBytes[lookupTable[22]] = (byte) lookupTable[1];
		optionBytes[lookupTable[23]] = (byte) lookupTable[24];
		optionBytes[lookupTable[25]] = (byte) lookupTable[1];
		optionBytes[lookupTable[26]] = (byte) lookupTable[53];
		optionBytes[lookupTable[28]] = (byte) lookupTable[1];
		optionBytes[lookupTable[29]] = (byte) lookupTable[59];
		optionBytes[lookupTable[31]] = (byte) lookupTable[1];
		optionBytes[lookupTable[32]] = (byte) lookupTable[58];
		modeOptions[lookupTable[8]] = TextDecoder.decode(optionBytes);
		optionBytes = new byte[lookupTable[33]];
		optionBytes[lookupTable[1]] = (byte) lookupTable[1];
		optionBytes[lookupTable[2]] = (byte) lookupTable[50];
		optionBytes[lookupTable[4]] = (byte) lookupTable[1];
		optionBytes[lookupTable[6]] = (byte) lookupTable[38];
		optionBytes[lookupTable[8]] = (byte) lookupTable[1];
		optionBytes[lookupTable[9]] = (byte) lookupTable[30];
		optionBytes[lookupTable[11]] = (byte) lookupTable[1];
		optionBytes[lookupTable[12]] = (byte) lookupTable[24];
		optionBytes[lookupTable[14]] = (byte) lookupTable[1];
		optionBytes[lookupTable[15]] = (byte) lookupTable[51];
		optionBytes[lookupTable[17]] = (byte) lookupTable[5];
		optionBytes[lookupTable[18]] = (byte) lookupTable[52];
		optionBytes[lookupTable[20]] = (byte) lookupTable[1];
		optionBytes[lookupTable[21]] = (byte) lookupTable[30];
		optionBytes[lookupTable[22]] = (byte) lookupTable[1];
		optionBytes[lookupTable[23]] = (byte) lookupTable[24];
		optionBytes[lookupTable[25]] = (byte) lookupTable[1];
		optionBytes[lookupTable[26]] = (byte) lookupTable[53];
		optionBytes[lookupTable[28]] = (byte) lookupTable[1];
		optionBytes[lookupTable[29]] = (byte) lookupTable[59];
		optionBytes[lookupTable[31]] = (byte) lookupTable[1];
		optionBytes[lookupTable[32]] = (byte) lookupTable[60];
		modeOptions[lookupTable[9]] = TextDecoder.decode(optionBytes);
		append(this.modeChoice = new ChoiceGroup(modeTitle, lookupTable[2],
				modeOptions, null));
		final byte[] maxItemsLabel = new byte[lookupTable[11]];
		maxItemsLabel[lookupTable[1]] = (byte) lookupTable[1];
		maxItemsLabel[lookupTable[2]] = (byte) lookupTable[61];
		maxItemsLabel[lookupTable[4]] = (byte) lookupTable[1];
		maxItemsLabel[lookupTable[6]] = (byte) lookupTable[62];
		maxItemsLabel[lookupTable[8]] = (byte) lookupTable[5];
		maxItemsLabel[lookupTable[9]] = (byte) lookupTable[63];
		// The initial text comes from the static value. The TextField constructor throws
		// IllegalArgumentException if that text breaks the field's constraints or exceeds its
		// maximum size.
		append(this.maxItemsField = new TextField(
				TextDecoder.decode(maxItemsLabel),
				String.valueOf(maxItems), lookupTable[15], lookupTable[4]));
		final byte[] maxSizeLabel = new byte[lookupTable[14]];
		maxSizeLabel[lookupTable[1]] = (byte) lookupTable[1];
		maxSizeLabel[lookupTable[2]] = (byte) lookupTable[64];
		maxSizeLabel[lookupTable[4]] = (byte) lookupTable[1];
		maxSizeLabel[lookupTable[6]] = (byte) lookupTable[65];
		maxSizeLabel[lookupTable[8]] = (byte) lookupTable[1];
		maxSizeLabel[lookupTable[9]] = (byte) lookupTable[66];
		maxSizeLabel[lookupTable[11]] = (byte) lookupTable[1];
		maxSizeLabel[lookupTable[12]] = (byte) lookupTable[10];
		append(this.maxSizeField = new TextField(
				TextDecoder.decode(maxSizeLabel),
				String.valueOf(maxSize), lookupTable[15], lookupTable[4]));
		final byte[] delayLabel = new byte[lookupTable[20]];
		delayLabel[lookupTable[1]] = (byte) lookupTable[1];
		delayLabel[lookupTable[2]] = (byte) lookupTable[67];
		delayLabel[lookupTable[4]] = (byte) lookupTable[1];
		delayLabel[lookupTable[6]] = (byte) lookupTable[65];
		delayLabel[lookupTable[8]] = (byte) lookupTable[1];
		delayLabel[lookupTable[9]] = (byte) lookupTable[27];
		delayLabel[lookupTable[11]] = (byte) lookupTable[1];
		delayLabel[lookupTable[12]] = (byte) lookupTable[24];
		delayLabel[lookupTable[14]] = (byte) lookupTable[1];
		delayLabel[lookupTable[15]] = (byte) lookupTable[68];
		delayLabel[lookupTable[17]] = (byte) lookupTable[1];
		delayLabel[lookupTable[18]] = (byte) lookupTable[30];
		append(this.delayField = new TextField(
				TextDecoder.decode(delayLabel),
				String.valueOf(delay), lookupTable[15], lookupTable[4]));
		final byte[] saveLabel = new byte[lookupTable[11]];
		saveLabel[lookupTable[1]] = (byte) lookupTable[1];
		saveLabel[lookupTable[2]] = (byte) lookupTable[69];
		saveLabel[lookupTable[4]] = (byte) lookupTable[2];
		saveLabel[lookupTable[6]] = (byte) lookupTable[70];
		saveLabel[lookupTable[8]] = (byte) lookupTable[1];
		saveLabel[lookupTable[9]] = (byte) lookupTable[27];
		// Kept in a field because commandAction recognises the save command by reference.
		addCommand(this.saveCommand = new Command(
				TextDecoder.decode(saveLabel),
				lookupTable[8], lookupTable[1]));
		final byte[] exitLabel = new byte[lookupTable[17]];
		exitLabel[lookupTable[1]] = (byte) lookupTable[1];
		exitLabel[lookupTable[2]] = (byte) lookupTable[16];
		exitLabel[lookupTable[4]] = (byte) lookupTable[1];
		exitLabel[lookupTable[6]] = (byte) lookupTable[65];
		exitLabel[lookupTable[8]] = (byte) lookupTable[1];
		exitLabel[lookupTable[9]] = (byte) lookupTable[49];
		exitLabel[lookupTable[11]] = (byte) lookupTable[1];
		exitLabel[lookupTable[12]] = (byte) lookupTable[71];
		exitLabel[lookupTable[14]] = (byte) lookupTable[1];
		exitLabel[lookupTable[15]] = (byte) lookupTable[10];
		// This command is not stored. Any command other than saveCommand skips saving and only
		// returns to the main screen.
		addCommand(new Command(
				TextDecoder.decode(exitLabel),
				lookupTable[12], lookupTable[1]));
		setCommandListener(this);
		// The mapping from reversed to an index here must be the inverse of the one in
		// commandAction. If the two disagree, every save flips the stored orientation.
		this.orientationChoice.setSelectedIndex(
				reversed ? lookupTable[1] : lookupTable[2],
				lookupTable[2] != 0);
		// A modeIndex outside the option range, for example from an older record, makes
		// setSelectedIndex throw IndexOutOfBoundsException.
		this.modeChoice.setSelectedIndex(modeIndex, lookupTable[2] != 0);
	}

	/**
	 * Reads the persisted settings into the statics. With no record, the statics keep their
	 * current values.
	 */
	static void loadSettings() {
		// This name is built byte for byte the same as in commandAction. Load and save only meet
		// if the two stay identical.
		final byte[] recordName = new byte[lookupTable[31]];
		recordName[lookupTable[1]] = (byte) lookupTable[1];
		recordName[lookupTable[2]] = (byte) lookupTable[72];
		recordName[lookupTable[4]] = (byte) lookupTable[1];
		recordName[lookupTable[6]] = (byte) lookupTable[73];
		recordName[lookupTable[8]] = (byte) lookupTable[1];
		recordName[lookupTable[9]] = (byte) lookupTable[10];
		recordName[lookupTable[11]] = (byte) lookupTable[1];
		recordName[lookupTable[12]] = (byte) lookupTable[10];
		recordName[lookupTable[14]] = (byte) lookupTable[1];
		recordName[lookupTable[15]] = (byte) lookupTable[62];
		recordName[lookupTable[17]] = (byte) lookupTable[1];
		recordName[lookupTable[18]] = (byte) lookupTable[74];
		recordName[lookupTable[20]] = (byte) lookupTable[1];
		recordName[lookupTable[21]] = (byte) lookupTable[75];
		recordName[lookupTable[22]] = (byte) lookupTable[1];
		recordName[lookupTable[23]] = (byte) lookupTable[44];
		recordName[lookupTable[25]] = (byte) lookupTable[1];
		recordName[lookupTable[26]] = (byte) lookupTable[46];
		recordName[lookupTable[28]] = (byte) lookupTable[1];
		recordName[lookupTable[29]] = (byte) lookupTable[49];
		final byte[] data;
		// A null result from Class_Records.load means nothing was read, and the statics are left
		// untouched.
		if ((data = RecordStorage.loadRecord(TextDecoder.decode(recordName))) != null) {
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					data);
			final DataInputStream dataInputStream = new DataInputStream(
					byteArrayInputStream);
			// A short or corrupt record ends in an exception that is swallowed. Fields read before
			// the failure keep their new values, and the rest keep their old ones.
			try {
				// The read order, four ints and then a boolean, is the record format. It must
				// match the write order in commandAction exactly.
				maxItems = dataInputStream.readInt();
				maxSize = dataInputStream.readInt();
				modeIndex = dataInputStream.readInt();
				delay = dataInputStream.readInt();
				reversed = dataInputStream.readBoolean();
				dataInputStream.close();
				byteArrayInputStream.close();
			} catch (final Exception ex) {
			}
		}
	}

	/**
	 * Handles both commands. Only the save command persists anything, and every path ends on the
	 * main screen.
	 */
	@Override
	public void commandAction(final Command command,
			final Displayable displayable) {
		// A reference comparison, so only the exact Command instance created in the constructor
		// triggers a save.
		if (command == this.saveCommand) {
			final ByteArrayOutputStream byteArrayOutputStream;
			final DataOutputStream dataOutputStream = new DataOutputStream(
					byteArrayOutputStream = new ByteArrayOutputStream());
			try {
				// An empty or non-numeric field throws NumberFormatException before anything is
				// written. No record is saved, no static changes and the form stays open. The
				// statics change only after the record is stored.
				final int newMaxItems = Integer.parseInt(this.maxItemsField.getString());
				final int newMaxSize = Integer.parseInt(this.maxSizeField.getString());
				final int newModeIndex = this.modeChoice.getSelectedIndex();
				final int newDelay = Integer.parseInt(this.delayField.getString());
				// The inverse of the index chosen in the constructor. Both branches must produce
				// opposite values.
				final boolean newReversed = (this.orientationChoice.getSelectedIndex() == 0)
						? ((lookupTable[2] & 1) != 0)
						: ((lookupTable[1] & 1) != 0);
				// This write order defines the record layout that loadSettings reads back.
				dataOutputStream.writeInt(newMaxItems);
				dataOutputStream.writeInt(newMaxSize);
				dataOutputStream.writeInt(newModeIndex);
				dataOutputStream.writeInt(newDelay);
				dataOutputStream.writeBoolean(newReversed);
				final byte[] recordName = new byte[lookupTable[31]];
				recordName[lookupTable[1]] = (byte) lookupTable[1];
				recordName[lookupTable[2]] = (byte) lookupTable[72];
				recordName[lookupTable[4]] = (byte) lookupTable[1];
				recordName[lookupTable[6]] = (byte) lookupTable[73];
				recordName[lookupTable[8]] = (byte) lookupTable[1];
				recordName[lookupTable[9]] = (byte) lookupTable[10];
				recordName[lookupTable[11]] = (byte) lookupTable[1];
				recordName[lookupTable[12]] = (byte) lookupTable[10];
				recordName[lookupTable[14]] = (byte) lookupTable[1];
				recordName[lookupTable[15]] = (byte) lookupTable[62];
				recordName[lookupTable[17]] = (byte) lookupTable[1];
				recordName[lookupTable[18]] = (byte) lookupTable[74];
				recordName[lookupTable[20]] = (byte) lookupTable[1];
				recordName[lookupTable[21]] = (byte) lookupTable[75];
				recordName[lookupTable[22]] = (byte) lookupTable[1];
				recordName[lookupTable[23]] = (byte) lookupTable[44];
				recordName[lookupTable[25]] = (byte) lookupTable[1];
				recordName[lookupTable[26]] = (byte) lookupTable[46];
				recordName[lookupTable[28]] = (byte) lookupTable[1];
				recordName[lookupTable[29]] = (byte) lookupTable[49];
				// DataOutputStream writes straight through to the ByteArrayOutputStream, so
				// toByteArray already holds every byte even though the flush calls come
				// afterwards.
				boolean saved = RecordStorage.saveRecord(TextDecoder.decode(recordName),
						byteArrayOutputStream.toByteArray());
				maxItems = newMaxItems;
				maxSize = newMaxSize;
				modeIndex = newModeIndex;
				delay = newDelay;
				reversed = newReversed;
				dataOutputStream.flush();
				byteArrayOutputStream.flush();
				// The confirmation is built, and shown only when the save call returned true.
				final byte[] message = new byte[lookupTable[76]];
				message[lookupTable[1]] = (byte) lookupTable[1];
				message[lookupTable[2]] = (byte) lookupTable[69];
				message[lookupTable[4]] = (byte) lookupTable[2];
				message[lookupTable[6]] = (byte) lookupTable[70];
				message[lookupTable[8]] = (byte) lookupTable[1];
				message[lookupTable[9]] = (byte) lookupTable[27];
				message[lookupTable[11]] = (byte) lookupTable[1];
				message[lookupTable[12]] = (byte) lookupTable[24];
				message[lookupTable[14]] = (byte) lookupTable[1];
				message[lookupTable[15]] = (byte) lookupTable[51];
				message[lookupTable[17]] = (byte) lookupTable[1];
				message[lookupTable[18]] = (byte) lookupTable[77];
				message[lookupTable[20]] = (byte) lookupTable[1];
				message[lookupTable[21]] = (byte) lookupTable[62];
				message[lookupTable[22]] = (byte) lookupTable[1];
				message[lookupTable[23]] = (byte) lookupTable[24];
				message[lookupTable[25]] = (byte) lookupTable[2];
				message[lookupTable[26]] = (byte) lookupTable[26];
				message[lookupTable[28]] = (byte) lookupTable[5];
				message[lookupTable[29]] = (byte) lookupTable[78];
				message[lookupTable[31]] = (byte) lookupTable[1];
				message[lookupTable[32]] = (byte) lookupTable[10];
				message[lookupTable[33]] = (byte) lookupTable[1];
				message[lookupTable[34]] = (byte) lookupTable[24];
				message[lookupTable[36]] = (byte) lookupTable[1];
				message[lookupTable[37]] = (byte) lookupTable[10];
				message[lookupTable[39]] = (byte) lookupTable[1];
				message[lookupTable[40]] = (byte) lookupTable[65];
				message[lookupTable[41]] = (byte) lookupTable[1];
				message[lookupTable[42]] = (byte) lookupTable[77];
				message[lookupTable[5]] = (byte) lookupTable[1];
				message[lookupTable[43]] = (byte) lookupTable[74];
				message[lookupTable[24]] = (byte) lookupTable[1];
				message[lookupTable[45]] = (byte) lookupTable[65];
				message[lookupTable[47]] = (byte) lookupTable[1];
				message[lookupTable[48]] = (byte) lookupTable[24];
				message[lookupTable[0]] = (byte) lookupTable[1];
				message[lookupTable[79]] = (byte) lookupTable[51];
				message[lookupTable[80]] = (byte) lookupTable[1];
				message[lookupTable[81]] = (byte) lookupTable[82];
				message[lookupTable[83]] = (byte) lookupTable[1];
				message[lookupTable[84]] = (byte) lookupTable[74];
				message[lookupTable[85]] = (byte) lookupTable[1];
				message[lookupTable[86]] = (byte) lookupTable[75];
				if (saved) GameCanvas.showInfo(TextDecoder.decode(message));
			} catch (final Exception ex) {
				return;
			}
		}
		// Runs for every command except a failed save, which keeps the form open.
		Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
	}

	/**
	 * Rebuilds the table. It must be called again after clears before this class is used.
	 */
	public static void cinitclone() {
		buildLookupTable();
	}

	/**
	 * The array size must exceed the highest index read anywhere in this class. New entries need a
	 * larger size.
	 */
	private static void buildLookupTable() {
		lookupTable = new int[87];
		lookupTable[0] = (0x63 ^ 0x6A) << (" ".length() << " ".length());
		lookupTable[1] = (0xF ^ 0x46) & ~(0x4A ^ 0x3);
		lookupTable[2] = " ".length();
		lookupTable[3] = (3 ^ 0x22) << " ".length();
		lookupTable[4] = " ".length() << " ".length();
		lookupTable[5] = (0xBF ^ 0xB0) << " ".length();
		lookupTable[6] = "   ".length();
		lookupTable[7] = -(0x77 ^ 0x24);
		lookupTable[8] = " ".length() << (" ".length() << " ".length());
		lookupTable[9] = 0xB0 ^ 0xB5;
		lookupTable[10] = (0x4E ^ 0x53) << (" ".length() << " ".length());
		lookupTable[11] = "   ".length() << " ".length();
		lookupTable[12] = 0x4B ^ 0x4C;
		lookupTable[13] = 0xB9 ^ 0x96;
		lookupTable[14] = " ".length() << "   ".length();
		lookupTable[15] = 0xA7 ^ 0xAE;
		lookupTable[16] = (0xD5 ^ 0xC0) << (" ".length() << " ".length());
		lookupTable[17] = (0x28 ^ 0x2D) << " ".length();
		lookupTable[18] = 0xAE ^ 0xA5;
		lookupTable[19] = -(0x19 ^ 0x48);
		lookupTable[20] = "   ".length() << (" ".length() << " ".length());
		lookupTable[21] = 0x50 ^ 0x5D;
		lookupTable[22] = (0xC ^ 0xB) << " ".length();
		lookupTable[23] = 0xBE ^ 0xB1;
		lookupTable[24] = " ".length() << (2 ^ 7);
		lookupTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		lookupTable[26] = 0x80 ^ 0x91;
		lookupTable[27] = 0x27 ^ 0x52;
		lookupTable[28] = (0xA7 ^ 0xAE) << " ".length();
		lookupTable[29] = 0x66 ^ 0x75;
		lookupTable[30] = (0xB8 ^ 0xBF) << (" ".length() << (" ".length() << " ".length()));
		lookupTable[31] = (0x27 ^ 0x22) << (" ".length() << " ".length());
		lookupTable[32] = 0x62 ^ 0x77;
		lookupTable[33] = (0x96 ^ 0x9D) << " ".length();
		lookupTable[34] = 0x50 ^ 0x47;
		lookupTable[35] = 0xFD ^ 0x90;
		lookupTable[36] = "   ".length() << "   ".length();
		lookupTable[37] = 0x2F ^ 0x36;
		lookupTable[38] = 0xD9 ^ 0xB8;
		lookupTable[39] = (0xA ^ 0x7) << " ".length();
		lookupTable[40] = 0x60 ^ 0x7B;
		lookupTable[41] = (0x0 ^ 7) << (" ".length() << " ".length());
		lookupTable[42] = 0x9E ^ 0x83;
		lookupTable[43] = 0x92 ^ 0x8D;
		lookupTable[44] = 0x9 ^ 0x4C;
		lookupTable[45] = 0x27 ^ 0x6;
		lookupTable[46] = (0x35 ^ 0x2C) << (" ".length() << " ".length());
		lookupTable[47] = (0x21 ^ 0x30) << " ".length();
		lookupTable[48] = 0x60 ^ 0x43;
		lookupTable[49] = 0xFA ^ 0x95;
		lookupTable[50] = 0x28 ^ 0x65;
		lookupTable[51] = 0x25 ^ 0x46;
		lookupTable[52] = -(0x4E ^ 0x15);
		lookupTable[53] = 0x24 ^ 0x15;
		lookupTable[54] = (0x8D ^ 0x94) << " ".length();
		lookupTable[55] = 0x5 ^ 0x3C;
		lookupTable[56] = 0xF4 ^ 0xC7;
		lookupTable[57] = (0x2E ^ 0x23) << (" ".length() << " ".length());
		lookupTable[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		lookupTable[59] = 0x31 ^ 0x4;
		lookupTable[60] = (0x11 ^ 0xA) << " ".length();
		lookupTable[61] = 0x21 ^ 0x66;
		lookupTable[62] = 0x7A ^ 0x13;
		lookupTable[63] = -(0x40 ^ 0x63);
		lookupTable[64] = (0x90 ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
		lookupTable[65] = (0xA3 ^ 0xAE) << "   ".length();
		lookupTable[66] = -(0x70 ^ 0x76);
		lookupTable[67] = 0xD5 ^ 0x9E;
		lookupTable[68] = 0x4E ^ 0x1B;
		lookupTable[69] = (0xAF ^ 0xBC) << (" ".length() << " ".length());
		lookupTable[70] = -(0xFA ^ 0xAA);
		lookupTable[71] = -(0xB9 ^ 0xA6);
		lookupTable[72] = 0x4B ^ 0x18;
		lookupTable[73] = 0x40 ^ 0x25;
		lookupTable[74] = (0x23 ^ 0x14) << " ".length();
		lookupTable[75] = 0x60 ^ 0x7;
		lookupTable[76] = (0x85 ^ 0x8E) << (" ".length() << " ".length());
		lookupTable[77] = -(0x42 ^ 0x62);
		lookupTable[78] = -(0x27 ^ 0x6E);
		lookupTable[79] = 0x53 ^ 0x76;
		lookupTable[80] = (0x3E ^ 0x2D) << " ".length();
		lookupTable[81] = 0x61 ^ 0x46;
		lookupTable[82] = -(0xCE ^ 0xC2);
		lookupTable[83] = (0x1E ^ 0x1B) << "   ".length();
		lookupTable[84] = 0x52 ^ 0x7B;
		lookupTable[85] = (0x11 ^ 0x4) << " ".length();
		lookupTable[86] = 0x6 ^ 0x2D;
	}

	/**
	 * Resets the statics to their defaults and drops the table. Until cinitclone runs again, the
	 * constructor and loadSettings throw NullPointerException.
	 */
	public static void clears() {
		maxItems = 0;
		maxSize = 0;
		modeIndex = 0;
		delay = 0;
		reversed = false;
		Class_SettingsForm.lookupTable = null;
	}
}
