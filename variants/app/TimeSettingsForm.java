/*
 * A MIDP settings screen that edits two lists of times and two on/off options, stores them in one
 * record and turns each list into LocalTime values held in Schedule's two lists. The static
 * strings and flags are the shared state: cinitclone fills them with defaults at class load,
 * loadSettings can replace them from storage, the constructor copies them into its widgets, and a
 * save writes them back before the form returns to MainScreen. Record names, labels and separators
 * are assembled at runtime from byte arrays indexed through the int table built by initConstants
 * and passed to StringCodec.decode. That table must exist before any other static method or the
 * constructor runs.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class TimeSettingsForm extends Form implements CommandListener
{
	/**
	 * Text of each time list as last set by the defaults, by loadSettings or by a save that
	 * parsed. It also becomes the initial content of the matching text field when a form is built.
	 */
	public static String primaryTimes, secondaryTimes;
	/**
	 * firstOption and secondOption mirror choice indexes 0 and 1 of the option group. They are
	 * stored in the record as the two booleans that follow the two strings.
	 */
	public static boolean initialized, firstOption, secondOption;
	
	/**
	 * Per-instance widgets; commandAction reads their current text when the save command fires.
	 */
	private TextField primaryInput, secondaryInput;
	/**
	 * Kept so the constructor can apply the saved flags and commandAction can read the boxes back.
	 */
	private ChoiceGroup optionGroup;
	/**
	 * Shared table of small ints used for array sizes, indexes, byte values and widget arguments.
	 * It is null until initConstants runs and again after clears.
	 */
	private static int[] constants;
	/**
	 * Stored so commandAction can recognise the save by reference. The other command is not kept,
	 * so it only reaches the navigation at the end of commandAction.
	 */
	private Command saveCommand;
	
	// Reads the stored settings record and rebuilds both time lists from it
	static void loadSettings()
	{
		// The record name is assembled here and again in commandAction from the same index and
		// value pairs. The two copies must stay identical, or a saved record would never be found
		// on the next load.
		byte[] recordName = new byte[constants[32]];
		recordName[constants[1]] = (byte) constants[1];
		recordName[constants[2]] = (byte) constants[44];
		recordName[constants[4]] = (byte) constants[1];
		recordName[constants[5]] = (byte) constants[45];
		recordName[constants[7]] = (byte) constants[1];
		recordName[constants[8]] = (byte) constants[46];
		recordName[constants[10]] = (byte) constants[1];
		recordName[constants[11]] = (byte) constants[46];
		recordName[constants[13]] = (byte) constants[1];
		recordName[constants[14]] = (byte) constants[47];
		recordName[constants[16]] = (byte) constants[1];
		recordName[constants[17]] = (byte) constants[48];
		recordName[constants[19]] = (byte) constants[1];
		recordName[constants[20]] = (byte) constants[49];
		recordName[constants[21]] = (byte) constants[1];
		recordName[constants[22]] = (byte) constants[50];
		recordName[constants[23]] = (byte) constants[1];
		recordName[constants[24]] = (byte) constants[48];
		recordName[constants[25]] = (byte) constants[1];
		recordName[constants[26]] = (byte) constants[50];
		recordName[constants[27]] = (byte) constants[1];
		recordName[constants[28]] = (byte) constants[51];
		recordName[constants[30]] = (byte) constants[1];
		recordName[constants[31]] = (byte) constants[51];
		byte[] data;
		
		// When RecordStorage.load returns null, nothing happens: the defaults set by cinitclone
		// stay in the static fields and the Schedule lists keep whatever they held.
		if((data = RecordStorage.load(StringCodec.decode(recordName))) != null)
		{
			// The whole record is already in memory, so these streams only read from the byte
			// array.
			ByteArrayInputStream input = new ByteArrayInputStream(data);
			DataInputStream dataInput = new DataInputStream(input);
			
			try
			{
				// Read order has to match the write order in commandAction: two UTF strings, then
				// two booleans. A shorter or damaged record throws, for example EOFException, and
				// the empty catch leaves every field and list as it was.
				String primary = dataInput.readUTF();
				String secondary = dataInput.readUTF();
				boolean first = dataInput.readBoolean();
				boolean second = dataInput.readBoolean();
				
				// A bad entry throws out of parseTimes into the empty catch below before any
				// static field or Schedule list has changed.
				List primaryList = new ArrayList();
				List secondaryList = new ArrayList();
				parseTimes(primaryList, primary);
				parseTimes(secondaryList, secondary);
				primaryTimes = primary;
				secondaryTimes = secondary;
				firstOption = first;
				secondOption = second;
				// addAll appends without clearing. Entries already in either Schedule list stay
				// ahead of the loaded ones, unlike the save path, which clears first.
				Schedule.primaryTimeList.addAll(primaryList);
				Schedule.secondaryTimeList.addAll(secondaryList);
				
				dataInput.close();
				input.close();
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	// Splits a list of "hour:minute" entries and adds each one to the given list
	static void parseTimes(List list, String settings)
	{
		// The separator between entries is built and decoded here once per call. The separator
		// inside an entry is built separately in the loop.
		byte[] listSeparator = new byte[constants[4]];
		listSeparator[constants[1]] = (byte) constants[1];
		listSeparator[constants[2]] = (byte) constants[18];
		// Each piece returned by Schedule.split is treated as one entry, so the number of
		// LocalTime values added equals the number of pieces.
		String[] times = Schedule.split(settings, StringCodec.decode(listSeparator));
		
		// constants[1] evaluates to 0, so the loop covers every piece. Any failure throws straight
		// to the caller with the list only partly filled. Both callers parse into fresh lists, so
		// such a list is then discarded.
		for(int a = constants[1]; a < times.length; a ++ )
		{
			// trim removes whitespace only around the whole entry. Whitespace next to the inner
			// separator stays in the pieces and makes Integer.parseInt throw
			// NumberFormatException.
			String tmpTime = times[a].trim();
			byte[] timeSeparator = new byte[constants[4]];
			timeSeparator[constants[1]] = (byte) constants[1];
			timeSeparator[constants[2]] = (byte) constants[9];
			// The inner separator is rebuilt on every pass but always decodes to the same text.
			String[] time = Schedule.split(tmpTime, StringCodec.decode(timeSeparator));
			// Piece index 0 is the hour and index 1 (constants[2] is 1) is the minute; any further
			// pieces are ignored. For example, pieces "7" and "05" give 07:05, since parseInt
			// accepts a leading zero. Fewer than two pieces throws ArrayIndexOutOfBoundsException.
			// An hour outside 0 to 23 or a minute outside 0 to 59 makes LocalTime.of throw
			// DateTimeException.
			LocalTime prayer = LocalTime.of(Integer.parseInt(time[constants[1]]), Integer.parseInt(time[constants[2]]));
			
			// Values are added in text order, with no sorting and no removal of duplicates.
			list.add(prayer);
		}
	}
	
	/**
	 * The constructor reads the static strings and flags when it runs, so a form built before
	 * loadSettings shows the defaults. A form built after a save shows the saved values.
	 */
	public TimeSettingsForm(String title)
	{
		super(title);
		
		// The group label is assembled and decoded just like the record name. Only the decoded
		// String reaches the widget.
		byte[] groupLabelBytes = new byte[constants[30]];
		groupLabelBytes[constants[1]] = (byte) constants[1];
		groupLabelBytes[constants[2]] = (byte) constants[52];
		groupLabelBytes[constants[4]] = (byte) constants[1];
		groupLabelBytes[constants[5]] = (byte) constants[53];
		groupLabelBytes[constants[7]] = (byte) constants[1];
		groupLabelBytes[constants[8]] = (byte) constants[46];
		groupLabelBytes[constants[10]] = (byte) constants[1];
		groupLabelBytes[constants[11]] = (byte) constants[54];
		groupLabelBytes[constants[13]] = (byte) constants[1];
		groupLabelBytes[constants[14]] = (byte) constants[40];
		groupLabelBytes[constants[16]] = (byte) constants[1];
		groupLabelBytes[constants[17]] = (byte) constants[50];
		groupLabelBytes[constants[19]] = (byte) constants[1];
		groupLabelBytes[constants[20]] = (byte) constants[48];
		groupLabelBytes[constants[21]] = (byte) constants[1];
		groupLabelBytes[constants[22]] = (byte) constants[55];
		groupLabelBytes[constants[23]] = (byte) constants[1];
		groupLabelBytes[constants[24]] = (byte) constants[50];
		groupLabelBytes[constants[25]] = (byte) constants[1];
		groupLabelBytes[constants[26]] = (byte) constants[51];
		groupLabelBytes[constants[27]] = (byte) constants[1];
		groupLabelBytes[constants[28]] = (byte) constants[51];
		String groupLabel = StringCodec.decode(groupLabelBytes);
		// constants[4] is 1 shifted left by 1, that is 2, which is Choice.MULTIPLE. Both options
		// can therefore be on at once, and each is set and read independently.
		int groupType = constants[4];
		// The two choices sit at firstIndex (0) and secondIndex (1), the same indexes that
		// setSelectedIndex and isSelected use later.
		String[] choices = new String[constants[4]];
		int firstIndex = constants[1];
		byte[] firstChoiceBytes = new byte[constants[27]];
		firstChoiceBytes[constants[1]] = (byte) constants[1];
		firstChoiceBytes[constants[2]] = (byte) constants[56];
		firstChoiceBytes[constants[4]] = (byte) constants[38];
		firstChoiceBytes[constants[5]] = (byte) constants[57];
		firstChoiceBytes[constants[7]] = (byte) constants[1];
		firstChoiceBytes[constants[8]] = (byte) constants[48];
		firstChoiceBytes[constants[10]] = (byte) constants[1];
		firstChoiceBytes[constants[11]] = (byte) constants[40];
		firstChoiceBytes[constants[13]] = (byte) constants[1];
		firstChoiceBytes[constants[14]] = (byte) constants[49];
		firstChoiceBytes[constants[16]] = (byte) constants[1];
		firstChoiceBytes[constants[17]] = (byte) constants[47];
		firstChoiceBytes[constants[19]] = (byte) constants[38];
		firstChoiceBytes[constants[20]] = (byte) constants[58];
		firstChoiceBytes[constants[21]] = (byte) constants[1];
		firstChoiceBytes[constants[22]] = (byte) constants[40];
		firstChoiceBytes[constants[23]] = (byte) constants[1];
		firstChoiceBytes[constants[24]] = (byte) constants[50];
		firstChoiceBytes[constants[25]] = (byte) constants[1];
		firstChoiceBytes[constants[26]] = (byte) constants[59];
		choices[firstIndex] = StringCodec.decode(firstChoiceBytes);
		int secondIndex = constants[2];
		byte[] secondChoiceBytes = new byte[constants[30]];
		secondChoiceBytes[constants[1]] = (byte) constants[1];
		secondChoiceBytes[constants[2]] = (byte) constants[56];
		secondChoiceBytes[constants[4]] = (byte) constants[38];
		secondChoiceBytes[constants[5]] = (byte) constants[57];
		secondChoiceBytes[constants[7]] = (byte) constants[1];
		secondChoiceBytes[constants[8]] = (byte) constants[48];
		secondChoiceBytes[constants[10]] = (byte) constants[1];
		secondChoiceBytes[constants[11]] = (byte) constants[40];
		secondChoiceBytes[constants[13]] = (byte) constants[1];
		secondChoiceBytes[constants[14]] = (byte) constants[49];
		secondChoiceBytes[constants[16]] = (byte) constants[1];
		secondChoiceBytes[constants[17]] = (byte) constants[47];
		secondChoiceBytes[constants[19]] = (byte) constants[38];
		secondChoiceBytes[constants[20]] = (byte) constants[58];
		secondChoiceBytes[constants[21]] = (byte) constants[1];
		secondChoiceBytes[constants[22]] = (byte) constants[40];
		secondChoiceBytes[constants[23]] = (byte) constants[1];
		secondChoiceBytes[constants[24]] = (byte) constants[50];
		secondChoiceBytes[constants[25]] = (byte) constants[1];
		secondChoiceBytes[constants[26]] = (byte) constants[60];
		secondChoiceBytes[constants[27]] = (byte) constants[1];
		secondChoiceBytes[constants[28]] = (byte) constants[60];
		choices[secondIndex] = StringCodec.decode(secondChoiceBytes);
		// A null image array gives text-only choices. The group is kept in optionGroup because its
		// selection state is applied after the text fields and commands are added.
		append(optionGroup = new ChoiceGroup(groupLabel, groupType, choices, null));
		
		// The first field's label is decoded from this array. Its length comes from constants[61],
		// not from a literal.
		byte[] primaryLabelBytes = new byte[constants[61]];
		primaryLabelBytes[constants[1]] = (byte) constants[1];
		primaryLabelBytes[constants[2]] = (byte) constants[40];
		primaryLabelBytes[constants[4]] = (byte) constants[1];
		primaryLabelBytes[constants[5]] = (byte) constants[62];
		primaryLabelBytes[constants[7]] = (byte) constants[1];
		primaryLabelBytes[constants[8]] = (byte) constants[47];
		primaryLabelBytes[constants[10]] = (byte) constants[38];
		primaryLabelBytes[constants[11]] = (byte) constants[58];
		primaryLabelBytes[constants[13]] = (byte) constants[1];
		primaryLabelBytes[constants[14]] = (byte) constants[40];
		primaryLabelBytes[constants[16]] = (byte) constants[1];
		primaryLabelBytes[constants[17]] = (byte) constants[50];
		primaryLabelBytes[constants[19]] = (byte) constants[1];
		primaryLabelBytes[constants[20]] = (byte) constants[59];
		primaryLabelBytes[constants[21]] = (byte) constants[1];
		primaryLabelBytes[constants[22]] = (byte) constants[63];
		primaryLabelBytes[constants[23]] = (byte) constants[1];
		primaryLabelBytes[constants[24]] = (byte) constants[64];
		primaryLabelBytes[constants[25]] = (byte) constants[38];
		primaryLabelBytes[constants[26]] = (byte) constants[65];
		primaryLabelBytes[constants[27]] = (byte) constants[1];
		primaryLabelBytes[constants[28]] = (byte) constants[47];
		primaryLabelBytes[constants[30]] = (byte) constants[1];
		primaryLabelBytes[constants[31]] = (byte) constants[40];
		primaryLabelBytes[constants[32]] = (byte) constants[1];
		primaryLabelBytes[constants[33]] = (byte) constants[66];
		primaryLabelBytes[constants[34]] = (byte) constants[1];
		primaryLabelBytes[constants[35]] = (byte) constants[67];
		primaryLabelBytes[constants[36]] = (byte) constants[1];
		primaryLabelBytes[constants[37]] = (byte) constants[53];
		primaryLabelBytes[constants[38]] = (byte) constants[1];
		primaryLabelBytes[constants[39]] = (byte) constants[48];
		primaryLabelBytes[constants[40]] = (byte) constants[1];
		primaryLabelBytes[constants[41]] = (byte) constants[49];
		primaryLabelBytes[constants[0]] = (byte) constants[1];
		primaryLabelBytes[constants[68]] = (byte) constants[40];
		primaryLabelBytes[constants[69]] = (byte) constants[1];
		primaryLabelBytes[constants[70]] = (byte) constants[49];
		primaryLabelBytes[constants[71]] = (byte) constants[1];
		primaryLabelBytes[constants[72]] = (byte) constants[47];
		primaryLabelBytes[constants[63]] = (byte) constants[38];
		primaryLabelBytes[constants[73]] = (byte) constants[58];
		primaryLabelBytes[constants[74]] = (byte) constants[1];
		primaryLabelBytes[constants[75]] = (byte) constants[40];
		primaryLabelBytes[constants[18]] = (byte) constants[1];
		primaryLabelBytes[constants[76]] = (byte) constants[77];
		primaryLabelBytes[constants[78]] = (byte) constants[1];
		primaryLabelBytes[constants[55]] = (byte) constants[79];
		primaryLabelBytes[constants[43]] = (byte) constants[1];
		primaryLabelBytes[constants[3]] = (byte) constants[77];
		primaryLabelBytes[constants[80]] = (byte) constants[1];
		primaryLabelBytes[constants[6]] = (byte) constants[67];
		primaryLabelBytes[constants[12]] = (byte) constants[1];
		primaryLabelBytes[constants[15]] = (byte) constants[40];
		primaryLabelBytes[constants[81]] = (byte) constants[1];
		primaryLabelBytes[constants[42]] = (byte) constants[48];
		primaryLabelBytes[constants[29]] = (byte) constants[1];
		primaryLabelBytes[constants[82]] = (byte) constants[67];
		primaryLabelBytes[constants[9]] = (byte) constants[1];
		primaryLabelBytes[constants[83]] = (byte) constants[84];
		primaryLabelBytes[constants[85]] = (byte) constants[1];
		primaryLabelBytes[constants[86]] = (byte) constants[53];
		primaryLabelBytes[constants[87]] = (byte) constants[1];
		primaryLabelBytes[constants[88]] = (byte) constants[40];
		primaryLabelBytes[constants[89]] = (byte) constants[1];
		primaryLabelBytes[constants[52]] = (byte) constants[90];
		primaryLabelBytes[constants[91]] = (byte) constants[38];
		primaryLabelBytes[constants[92]] = (byte) constants[93];
		primaryLabelBytes[constants[94]] = (byte) constants[1];
		primaryLabelBytes[constants[95]] = (byte) constants[53];
		primaryLabelBytes[constants[60]] = (byte) constants[1];
		primaryLabelBytes[constants[62]] = (byte) constants[40];
		primaryLabelBytes[constants[56]] = (byte) constants[1];
		primaryLabelBytes[constants[96]] = (byte) constants[18];
		primaryLabelBytes[constants[97]] = (byte) constants[1];
		primaryLabelBytes[constants[98]] = (byte) constants[73];
		// The maximum size is constants[99], which sums to 99999, and the constraint is
		// constants[1], which is 0, TextField.ANY, so any characters may be typed. String.valueOf
		// turns a null string into the text null.
		append(primaryInput = new TextField(StringCodec.decode(primaryLabelBytes), String.valueOf(primaryTimes), constants[99], constants[1]));
		
		// The second label is built like the first but from a different length and byte sequence.
		byte[] secondaryLabelBytes = new byte[constants[59]];
		secondaryLabelBytes[constants[1]] = (byte) constants[1];
		secondaryLabelBytes[constants[2]] = (byte) constants[40];
		secondaryLabelBytes[constants[4]] = (byte) constants[1];
		secondaryLabelBytes[constants[5]] = (byte) constants[62];
		secondaryLabelBytes[constants[7]] = (byte) constants[1];
		secondaryLabelBytes[constants[8]] = (byte) constants[47];
		secondaryLabelBytes[constants[10]] = (byte) constants[38];
		secondaryLabelBytes[constants[11]] = (byte) constants[58];
		secondaryLabelBytes[constants[13]] = (byte) constants[1];
		secondaryLabelBytes[constants[14]] = (byte) constants[40];
		secondaryLabelBytes[constants[16]] = (byte) constants[1];
		secondaryLabelBytes[constants[17]] = (byte) constants[50];
		secondaryLabelBytes[constants[19]] = (byte) constants[1];
		secondaryLabelBytes[constants[20]] = (byte) constants[60];
		secondaryLabelBytes[constants[21]] = (byte) constants[1];
		secondaryLabelBytes[constants[22]] = (byte) constants[60];
		secondaryLabelBytes[constants[23]] = (byte) constants[1];
		secondaryLabelBytes[constants[24]] = (byte) constants[63];
		secondaryLabelBytes[constants[25]] = (byte) constants[1];
		secondaryLabelBytes[constants[26]] = (byte) constants[64];
		secondaryLabelBytes[constants[27]] = (byte) constants[38];
		secondaryLabelBytes[constants[28]] = (byte) constants[65];
		secondaryLabelBytes[constants[30]] = (byte) constants[1];
		secondaryLabelBytes[constants[31]] = (byte) constants[47];
		secondaryLabelBytes[constants[32]] = (byte) constants[1];
		secondaryLabelBytes[constants[33]] = (byte) constants[40];
		secondaryLabelBytes[constants[34]] = (byte) constants[1];
		secondaryLabelBytes[constants[35]] = (byte) constants[66];
		secondaryLabelBytes[constants[36]] = (byte) constants[1];
		secondaryLabelBytes[constants[37]] = (byte) constants[67];
		secondaryLabelBytes[constants[38]] = (byte) constants[1];
		secondaryLabelBytes[constants[39]] = (byte) constants[53];
		secondaryLabelBytes[constants[40]] = (byte) constants[1];
		secondaryLabelBytes[constants[41]] = (byte) constants[48];
		secondaryLabelBytes[constants[0]] = (byte) constants[1];
		secondaryLabelBytes[constants[68]] = (byte) constants[49];
		secondaryLabelBytes[constants[69]] = (byte) constants[1];
		secondaryLabelBytes[constants[70]] = (byte) constants[40];
		secondaryLabelBytes[constants[71]] = (byte) constants[1];
		secondaryLabelBytes[constants[72]] = (byte) constants[49];
		secondaryLabelBytes[constants[63]] = (byte) constants[1];
		secondaryLabelBytes[constants[73]] = (byte) constants[47];
		secondaryLabelBytes[constants[74]] = (byte) constants[38];
		secondaryLabelBytes[constants[75]] = (byte) constants[58];
		secondaryLabelBytes[constants[18]] = (byte) constants[1];
		secondaryLabelBytes[constants[76]] = (byte) constants[40];
		secondaryLabelBytes[constants[78]] = (byte) constants[1];
		secondaryLabelBytes[constants[55]] = (byte) constants[77];
		secondaryLabelBytes[constants[43]] = (byte) constants[1];
		secondaryLabelBytes[constants[3]] = (byte) constants[79];
		secondaryLabelBytes[constants[80]] = (byte) constants[1];
		secondaryLabelBytes[constants[6]] = (byte) constants[77];
		secondaryLabelBytes[constants[12]] = (byte) constants[1];
		secondaryLabelBytes[constants[15]] = (byte) constants[67];
		secondaryLabelBytes[constants[81]] = (byte) constants[1];
		secondaryLabelBytes[constants[42]] = (byte) constants[40];
		secondaryLabelBytes[constants[29]] = (byte) constants[1];
		secondaryLabelBytes[constants[82]] = (byte) constants[48];
		secondaryLabelBytes[constants[9]] = (byte) constants[1];
		secondaryLabelBytes[constants[83]] = (byte) constants[67];
		secondaryLabelBytes[constants[85]] = (byte) constants[1];
		secondaryLabelBytes[constants[86]] = (byte) constants[84];
		secondaryLabelBytes[constants[87]] = (byte) constants[1];
		secondaryLabelBytes[constants[88]] = (byte) constants[53];
		secondaryLabelBytes[constants[89]] = (byte) constants[1];
		secondaryLabelBytes[constants[52]] = (byte) constants[40];
		secondaryLabelBytes[constants[91]] = (byte) constants[1];
		secondaryLabelBytes[constants[92]] = (byte) constants[90];
		secondaryLabelBytes[constants[94]] = (byte) constants[38];
		secondaryLabelBytes[constants[95]] = (byte) constants[93];
		secondaryLabelBytes[constants[60]] = (byte) constants[1];
		secondaryLabelBytes[constants[62]] = (byte) constants[53];
		secondaryLabelBytes[constants[56]] = (byte) constants[1];
		secondaryLabelBytes[constants[96]] = (byte) constants[40];
		secondaryLabelBytes[constants[97]] = (byte) constants[1];
		secondaryLabelBytes[constants[98]] = (byte) constants[18];
		secondaryLabelBytes[constants[61]] = (byte) constants[1];
		secondaryLabelBytes[constants[64]] = (byte) constants[73];
		// The second field uses the same size limit and constraint as the first, and its initial
		// text comes from secondaryTimes.
		append(secondaryInput = new TextField(StringCodec.decode(secondaryLabelBytes), String.valueOf(secondaryTimes), constants[99], constants[1]));
		
		// This label becomes the text of the save command, the one command commandAction acts on.
		byte[] saveLabelBytes = new byte[constants[13]];
		saveLabelBytes[constants[1]] = (byte) constants[1];
		saveLabelBytes[constants[2]] = (byte) constants[44];
		saveLabelBytes[constants[4]] = (byte) constants[1];
		saveLabelBytes[constants[5]] = (byte) constants[84];
		saveLabelBytes[constants[7]] = (byte) constants[1];
		saveLabelBytes[constants[8]] = (byte) constants[100];
		saveLabelBytes[constants[10]] = (byte) constants[1];
		saveLabelBytes[constants[11]] = (byte) constants[45];
		// Command type constants[7] is 1 shifted left by 2, that is 4, which is Command.OK, with
		// priority 0.
		addCommand(saveCommand = new Command(StringCodec.decode(saveLabelBytes), constants[7], constants[1]));
		byte[] exitLabelBytes = new byte[constants[19]];
		exitLabelBytes[constants[1]] = (byte) constants[1];
		exitLabelBytes[constants[2]] = (byte) constants[92];
		exitLabelBytes[constants[4]] = (byte) constants[1];
		exitLabelBytes[constants[5]] = (byte) constants[84];
		exitLabelBytes[constants[7]] = (byte) constants[1];
		exitLabelBytes[constants[8]] = (byte) constants[48];
		exitLabelBytes[constants[10]] = (byte) constants[1];
		exitLabelBytes[constants[11]] = (byte) constants[77];
		exitLabelBytes[constants[13]] = (byte) constants[1];
		exitLabelBytes[constants[14]] = (byte) constants[45];
		exitLabelBytes[constants[16]] = (byte) constants[1];
		exitLabelBytes[constants[17]] = (byte) constants[101];
		// Command type constants[11] is 0x72 ^ 0x75, that is 7, which is Command.EXIT, with
		// priority 0. Selecting it only triggers the display switch at the end of commandAction.
		addCommand(new Command(StringCodec.decode(exitLabelBytes), constants[11], constants[1]));
		// The form is its own listener, so both commands arrive in commandAction below.
		setCommandListener(this);
		// This runs after the group is appended and applies the stored flags. On a MULTIPLE group,
		// setSelectedIndex(index, flag) sets each box independently of the other.
		optionGroup.setSelectedIndex(constants[1], firstOption);
		optionGroup.setSelectedIndex(constants[2], secondOption);
	}
	
	@Override
	public void commandAction(Command c, Displayable s)
	{
		// A reference comparison: only the Command object created in this form's constructor
		// counts as a save.
		if(c == saveCommand)
		{
			// The stream is declared as OutputStream and cast back to ByteArrayOutputStream when
			// the record bytes are taken.
			OutputStream output = new ByteArrayOutputStream();
			DataOutputStream dataOutput = new DataOutputStream(output);
			
			try
			{
				// Both entries are parsed first, so a malformed one stops the save before any
				// field, record or list changes. A failure later in this block still leaves the
				// new text in memory, though not in storage.
				String primary = primaryInput.getString();
				String secondary = secondaryInput.getString();
				List primaryList = new ArrayList();
				List secondaryList = new ArrayList();
				parseTimes(primaryList, primary);
				parseTimes(secondaryList, secondary);
				primaryTimes = primary;
				secondaryTimes = secondary;
				// The flags are taken from the boxes at save time, so a save also records any
				// checkbox changes made since the form opened.
				firstOption = optionGroup.isSelected(constants[1]);
				secondOption = optionGroup.isSelected(constants[2]);
				
				// Record layout: primary text, secondary text, first flag, second flag, the order
				// loadSettings reads back. writeUTF throws UTFDataFormatException if a string's
				// encoded form exceeds 65535 bytes. The catch below reports that, and the static
				// fields already hold the new text by then.
				dataOutput.writeUTF(primaryTimes);
				dataOutput.writeUTF(secondaryTimes);
				dataOutput.writeBoolean(firstOption);
				dataOutput.writeBoolean(secondOption);
				
				// Must produce exactly the same name as loadSettings, or the record written here
				// is never read back.
				byte[] recordName = new byte[constants[32]];
				recordName[constants[1]] = (byte) constants[1];
				recordName[constants[2]] = (byte) constants[44];
				recordName[constants[4]] = (byte) constants[1];
				recordName[constants[5]] = (byte) constants[45];
				recordName[constants[7]] = (byte) constants[1];
				recordName[constants[8]] = (byte) constants[46];
				recordName[constants[10]] = (byte) constants[1];
				recordName[constants[11]] = (byte) constants[46];
				recordName[constants[13]] = (byte) constants[1];
				recordName[constants[14]] = (byte) constants[47];
				recordName[constants[16]] = (byte) constants[1];
				recordName[constants[17]] = (byte) constants[48];
				recordName[constants[19]] = (byte) constants[1];
				recordName[constants[20]] = (byte) constants[49];
				recordName[constants[21]] = (byte) constants[1];
				recordName[constants[22]] = (byte) constants[50];
				recordName[constants[23]] = (byte) constants[1];
				recordName[constants[24]] = (byte) constants[48];
				recordName[constants[25]] = (byte) constants[1];
				recordName[constants[26]] = (byte) constants[50];
				recordName[constants[27]] = (byte) constants[1];
				recordName[constants[28]] = (byte) constants[51];
				recordName[constants[30]] = (byte) constants[1];
				recordName[constants[31]] = (byte) constants[51];
				// DataOutputStream passes each write straight to the ByteArrayOutputStream, so
				// toByteArray already holds every byte, even though the flush calls come only
				// afterwards.
				RecordStorage.save(StringCodec.decode(recordName), ((ByteArrayOutputStream) output).toByteArray());
				
				dataOutput.flush();
				output.flush();
				
				// The confirmation text is built only after RecordStorage.save has returned
				// without throwing.
				byte[] messageBytes = new byte[constants[18]];
				messageBytes[constants[1]] = (byte) constants[1];
				messageBytes[constants[2]] = (byte) constants[61];
				messageBytes[constants[4]] = (byte) constants[2];
				messageBytes[constants[5]] = (byte) constants[102];
				messageBytes[constants[7]] = (byte) constants[1];
				messageBytes[constants[8]] = (byte) constants[53];
				messageBytes[constants[10]] = (byte) constants[1];
				messageBytes[constants[11]] = (byte) constants[40];
				messageBytes[constants[13]] = (byte) constants[1];
				messageBytes[constants[14]] = (byte) constants[77];
				messageBytes[constants[16]] = (byte) constants[1];
				messageBytes[constants[17]] = (byte) constants[103];
				messageBytes[constants[19]] = (byte) constants[1];
				messageBytes[constants[20]] = (byte) constants[47];
				messageBytes[constants[21]] = (byte) constants[1];
				messageBytes[constants[22]] = (byte) constants[40];
				messageBytes[constants[23]] = (byte) constants[2];
				messageBytes[constants[24]] = (byte) constants[24];
				messageBytes[constants[25]] = (byte) constants[38];
				messageBytes[constants[26]] = (byte) constants[104];
				messageBytes[constants[27]] = (byte) constants[1];
				messageBytes[constants[28]] = (byte) constants[46];
				messageBytes[constants[30]] = (byte) constants[1];
				messageBytes[constants[31]] = (byte) constants[40];
				messageBytes[constants[32]] = (byte) constants[1];
				messageBytes[constants[33]] = (byte) constants[46];
				messageBytes[constants[34]] = (byte) constants[1];
				messageBytes[constants[35]] = (byte) constants[67];
				messageBytes[constants[36]] = (byte) constants[1];
				messageBytes[constants[37]] = (byte) constants[103];
				messageBytes[constants[38]] = (byte) constants[1];
				messageBytes[constants[39]] = (byte) constants[48];
				messageBytes[constants[40]] = (byte) constants[1];
				messageBytes[constants[41]] = (byte) constants[67];
				messageBytes[constants[0]] = (byte) constants[1];
				messageBytes[constants[68]] = (byte) constants[40];
				messageBytes[constants[69]] = (byte) constants[1];
				messageBytes[constants[70]] = (byte) constants[77];
				messageBytes[constants[71]] = (byte) constants[1];
				messageBytes[constants[72]] = (byte) constants[105];
				messageBytes[constants[63]] = (byte) constants[1];
				messageBytes[constants[73]] = (byte) constants[48];
				messageBytes[constants[74]] = (byte) constants[1];
				messageBytes[constants[75]] = (byte) constants[49];
				// If showMessage throws, control goes to the catch and the Schedule lists keep
				// their previous entries, because their replacement comes after this call.
				Schedule.showMessage(StringCodec.decode(messageBytes));
				
				// The lists are replaced with the parsed entries once the record is saved and the
				// message shown.
				Schedule.primaryTimeList.clear();
				Schedule.primaryTimeList.addAll(primaryList);
				Schedule.secondaryTimeList.clear();
				Schedule.secondaryTimeList.addAll(secondaryList);
			}
			catch(Exception e)
			{
				// String.valueOf(e) shows the exception's toString, its class name plus any
				// message. No list is touched on this path.
				Schedule.showMessage(String.valueOf(e));
			}
		}
		
		// Runs for every command, so the form is always left after any action, a failed save too,
		// whose error is shown.
		Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
	}
	
	/**
	 * Sets the default state and fills the int table first. It runs from the static initializer
	 * and can be called again after clears to restore everything. It sets only the text; nothing
	 * here parses it, so the Schedule lists stay untouched until loadSettings or a save adds
	 * entries.
	 */
	public static void cinitclone()
	{
		// The table has to be filled first, since every index and byte value below is read from
		// it.
		initConstants();
		// The default text for the first list is assembled from this array of constants[0] bytes
		// and decoded.
		byte[] bytes = new byte[constants[0]];
		bytes[constants[1]] = (byte) constants[1];
		bytes[constants[2]] = (byte) constants[3];
		bytes[constants[4]] = (byte) constants[1];
		bytes[constants[5]] = (byte) constants[6];
		bytes[constants[7]] = (byte) constants[1];
		bytes[constants[8]] = (byte) constants[9];
		bytes[constants[10]] = (byte) constants[1];
		bytes[constants[11]] = (byte) constants[12];
		bytes[constants[13]] = (byte) constants[1];
		bytes[constants[14]] = (byte) constants[15];
		bytes[constants[16]] = (byte) constants[1];
		bytes[constants[17]] = (byte) constants[18];
		bytes[constants[19]] = (byte) constants[1];
		bytes[constants[20]] = (byte) constants[3];
		bytes[constants[21]] = (byte) constants[1];
		bytes[constants[22]] = (byte) constants[6];
		bytes[constants[23]] = (byte) constants[1];
		bytes[constants[24]] = (byte) constants[9];
		bytes[constants[25]] = (byte) constants[1];
		bytes[constants[26]] = (byte) constants[12];
		bytes[constants[27]] = (byte) constants[1];
		bytes[constants[28]] = (byte) constants[29];
		bytes[constants[30]] = (byte) constants[1];
		bytes[constants[31]] = (byte) constants[18];
		bytes[constants[32]] = (byte) constants[1];
		bytes[constants[33]] = (byte) constants[3];
		bytes[constants[34]] = (byte) constants[1];
		bytes[constants[35]] = (byte) constants[6];
		bytes[constants[36]] = (byte) constants[1];
		bytes[constants[37]] = (byte) constants[9];
		bytes[constants[38]] = (byte) constants[1];
		bytes[constants[39]] = (byte) constants[15];
		bytes[constants[40]] = (byte) constants[1];
		bytes[constants[41]] = (byte) constants[3];
		// This becomes the initial primary text until a stored record or a save replaces it.
		primaryTimes = StringCodec.decode(bytes);
		// The second default uses an array of the same length built from largely the same entries.
		byte[] bytes2 = new byte[constants[0]];
		bytes2[constants[1]] = (byte) constants[1];
		bytes2[constants[2]] = (byte) constants[3];
		bytes2[constants[4]] = (byte) constants[1];
		bytes2[constants[5]] = (byte) constants[6];
		bytes2[constants[7]] = (byte) constants[1];
		bytes2[constants[8]] = (byte) constants[9];
		bytes2[constants[10]] = (byte) constants[1];
		bytes2[constants[11]] = (byte) constants[12];
		bytes2[constants[13]] = (byte) constants[1];
		bytes2[constants[14]] = (byte) constants[12];
		bytes2[constants[16]] = (byte) constants[1];
		bytes2[constants[17]] = (byte) constants[18];
		bytes2[constants[19]] = (byte) constants[1];
		bytes2[constants[20]] = (byte) constants[3];
		bytes2[constants[21]] = (byte) constants[1];
		bytes2[constants[22]] = (byte) constants[6];
		bytes2[constants[23]] = (byte) constants[1];
		bytes2[constants[24]] = (byte) constants[9];
		bytes2[constants[25]] = (byte) constants[1];
		bytes2[constants[26]] = (byte) constants[12];
		bytes2[constants[27]] = (byte) constants[1];
		bytes2[constants[28]] = (byte) constants[42];
		bytes2[constants[30]] = (byte) constants[1];
		bytes2[constants[31]] = (byte) constants[18];
		bytes2[constants[32]] = (byte) constants[1];
		bytes2[constants[33]] = (byte) constants[3];
		bytes2[constants[34]] = (byte) constants[1];
		bytes2[constants[35]] = (byte) constants[6];
		bytes2[constants[36]] = (byte) constants[1];
		bytes2[constants[37]] = (byte) constants[9];
		bytes2[constants[38]] = (byte) constants[1];
		bytes2[constants[39]] = (byte) constants[15];
		bytes2[constants[40]] = (byte) constants[1];
		bytes2[constants[41]] = (byte) constants[43];
		secondaryTimes = StringCodec.decode(bytes2);
		// constants[1] is 0, so initialized and both option flags start as false, and both boxes
		// start unchecked unless a record is loaded.
		initialized = constants[1] != 0;
		firstOption = constants[1] != 0;
		secondOption = constants[1] != 0;
	}
	
	// Fills the table of integer values used for indices, sizes and characters
	private static void initConstants()
	{
		// 106 entries, each computed from literal XORs, shifts and lengths of space-only literals.
		// The values are the same on every run. For example, constants[2] is 1, constants[4] is 2
		// and constants[7] is 4.
		constants = new int[106];
		constants[0] = (0xd1 ^ 0xc0) << " ".length();
		// 0xe ^ 0x21 and 0x5d ^ 0x72 both give 0x2f. The expression is a value ANDed with its own
		// complement, so this entry is 0.
		constants[1] = (0xe ^ 0x21) << " ".length() & ~((0x5d ^ 0x72) << " ".length());
		constants[2] = " ".length();
		constants[3] = 0x5a ^ 0x6b;
		// 1 shifted left by 1, that is 2. It serves as the ChoiceGroup type and as the length of
		// both separator arrays.
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = 0x66 ^ 0x55;
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 0xe ^ 0xb;
		constants[9] = (0x4d ^ 0x50) << " ".length();
		constants[10] = "   ".length() << " ".length();
		constants[11] = 0x72 ^ 0x75;
		constants[12] = (0x28 ^ 0x25) << (" ".length() << " ".length());
		constants[13] = " ".length() << "   ".length();
		constants[14] = 0x18 ^ 0x11;
		constants[15] = 0x79 ^ 0x4c;
		constants[16] = (0x9f ^ 0x9a) << " ".length();
		constants[17] = 0x5b ^ 0x50;
		constants[18] = (0x50 ^ 0x5b) << (" ".length() << " ".length());
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 0x60 ^ 0x6d;
		constants[21] = (0xbe ^ 0xb9) << " ".length();
		constants[22] = 0x1b ^ 0x14;
		constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[24] = 0x92 ^ 0x83;
		constants[25] = (0x16 ^ 0x1f) << " ".length();
		constants[26] = 0x13 ^ 0;
		constants[27] = (0x3d ^ 0x38) << (" ".length() << " ".length());
		constants[28] = 0x15 ^ 0;
		constants[29] = (0xc5 ^ 0xc2) << "   ".length();
		constants[30] = (2 ^ 9) << " ".length();
		constants[31] = 0x43 ^ 0x54;
		constants[32] = "   ".length() << "   ".length();
		constants[33] = 0x32 ^ 0x2b;
		constants[34] = (0x8e ^ 0x83) << " ".length();
		constants[35] = 0xdb ^ 0xc0;
		constants[36] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
		constants[37] = 0x24 ^ 0x39;
		constants[38] = (0x90 ^ 0x9f) << " ".length();
		constants[39] = 0xb ^ 0x14;
		constants[40] = " ".length() << (0x81 ^ 0x84);
		constants[41] = 0x1a ^ 0x3b;
		constants[42] = 0x7a ^ 0x4d;
		constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[44] = 0x39 ^ 0x6a;
		constants[45] = 0x53 ^ 0x36;
		constants[46] = (0x45 ^ 0x58) << (" ".length() << " ".length());
		constants[47] = 0xdc ^ 0xb5;
		constants[48] = (0x22 ^ 0x15) << " ".length();
		constants[49] = 0x43 ^ 0x24;
		constants[50] = 0x7f ^ 0x30;
		constants[51] = (0xd ^ 0x3e) << " ".length();
		constants[52] = 0x15 ^ 0x54;
		constants[53] = 0xef ^ 0x9a;
		constants[54] = 0x5f ^ 0x30;
		constants[55] = 0x6b ^ 0x44;
		constants[56] = (0x72 ^ 0x7b) << "   ".length();
		constants[57] = -(0xc2 ^ 0x85);
		constants[58] = -(0x97 ^ 0xb4);
		constants[59] = (0x97 ^ 0xb0) << " ".length();
		constants[60] = (0x9b ^ 0xb8) << " ".length();
		constants[61] = (0x2a ^ 0x39) << (" ".length() << " ".length());
		constants[62] = 0x36 ^ 0x71;
		constants[63] = (0x69 ^ 0x6c) << "   ".length();
		constants[64] = 0x28 ^ 0x65;
		constants[65] = -(0x9e ^ 0xb7);
		constants[66] = 0x3a ^ 0x51;
		constants[67] = (0x31 ^ 0x3c) << "   ".length();
		constants[68] = 0x3b ^ 0x18;
		constants[69] = (0xa5 ^ 0xac) << (" ".length() << " ".length());
		constants[70] = 0x2a ^ 0xf;
		constants[71] = (0x3d ^ 0x2e) << " ".length();
		constants[72] = 0x41 ^ 0x66;
		constants[73] = 0x5c ^ 0x75;
		constants[74] = (0x33 ^ 0x26) << " ".length();
		constants[75] = 0xb2 ^ 0x99;
		constants[76] = 0xb5 ^ 0x98;
		constants[77] = 0x26 ^ 0x45;
		constants[78] = (0x9c ^ 0x8b) << " ".length();
		constants[79] = -(0x5b ^ 0x44);
		constants[80] = (0x81 ^ 0x98) << " ".length();
		constants[81] = (0xb4 ^ 0xaf) << " ".length();
		constants[82] = 0x4f ^ 0x76;
		constants[83] = 0x99 ^ 0xa2;
		constants[84] = 0xeb ^ 0x8a;
		constants[85] = (0x37 ^ 0x38) << (" ".length() << " ".length());
		constants[86] = 0xab ^ 0x96;
		constants[87] = (0x24 ^ 0x3b) << " ".length();
		constants[88] = 0x7a ^ 0x45;
		constants[89] = " ".length() << ("   ".length() << " ".length());
		constants[90] = (0x89 ^ 0x90) << (" ".length() << " ".length());
		constants[91] = (0x6e ^ 0x4f) << " ".length();
		constants[92] = 0x31 ^ 0x72;
		constants[93] = -(0x28 ^ 0x73);
		constants[94] = (7 ^ 0x16) << (" ".length() << " ".length());
		constants[95] = 0x72 ^ 0x37;
		constants[96] = 0xc1 ^ 0x88;
		constants[97] = (0x2d ^ 8) << " ".length();
		constants[98] = 0xf9 ^ 0xb2;
		// The sum is 99999, used as the maximum size of both text fields.
		constants[99] = 83413 + 15213 - 98449 + 99822;
		constants[100] = (0x8a ^ 0xb1) << " ".length();
		constants[101] = (0x9f ^ 0x84) << (" ".length() << " ".length());
		constants[102] = -(0xc9 ^ 0x99);
		constants[103] = -(8 ^ 0x28);
		constants[104] = -(0x8a ^ 0xc3);
		constants[105] = -(0x4f ^ 0x43);
	}
	
	/**
	 * Resets every static field and drops the int table. After this, loadSettings, parseTimes and
	 * the constructor throw NullPointerException on their first table access until cinitclone runs
	 * again. The Schedule lists are not cleared here.
	 */
	public static void clears()
	{
		primaryTimes = null;
		secondaryTimes = null;
		initialized = false;
		firstOption = false;
		secondOption = false;
		constants = null;
	}
	
	/**
	 * Runs once when the class is initialised: it calls Static.regClass(82), then cinitclone. The
	 * table and defaults therefore exist before any other static member or the constructor is
	 * used.
	 */
	static
	{
		Static.regClass(82);
		cinitclone();
	}
}
