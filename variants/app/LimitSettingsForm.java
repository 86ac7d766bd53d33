/*
 * Keeps one master switch, three per-kind switches and three per-kind percentage limits in static
 * fields, and offers a form for editing them. The class initializer builds an integer table and
 * then loads any saved record from Storage into the fields. The constructor copies the fields into
 * widgets. On Save, commandAction copies the widgets back into the fields and calls saveSettings,
 * which writes the same layout back to Storage. Other code calls isOverLimit, which compares a
 * record's percentage from percentOf against the enabled kind's limit.
 */
package app;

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

/**
 * Each instance is only a view of the static fields. Building one reads their current values, and
 * a Save overwrites them for every caller of isOverLimit.
 */
public class LimitSettingsForm extends Form implements CommandListener
{
	/**
	 * Switch for records whose kind is 0. isOverLimit consults zeroKindLimit only while this is
	 * true.
	 */
	static boolean zeroKindEnabled;
	
	static boolean oneKindEnabled;
	
	static boolean twoKindEnabled;
	
	/**
	 * Gate checked before any per-kind test: while false, isOverLimit returns false for every
	 * record.
	 */
	static boolean masterEnabled;
	
	/**
	 * Inclusive percentage threshold for kind 0. A record matches when its floored percentage is
	 * less than or equal to this value.
	 */
	static int zeroKindLimit;
	
	static int oneKindLimit;
	
	static int twoKindLimit;
	
	/**
	 * Kept in a field so commandAction can tell Save apart by reference. The other command is not
	 * stored, so it reaches the navigation branch.
	 */
	private Command saveCommand;
	
	/**
	 * Three check items whose indices 0, 1 and 2 map to zeroKindEnabled, oneKindEnabled and
	 * twoKindEnabled, in the constructor and in commandAction alike.
	 */
	private ChoiceGroup flagsGroup;
	
	/**
	 * Two-item group in which index 0 selected means masterEnabled is true and index 1 means
	 * false.
	 */
	private ChoiceGroup modeGroup;
	
	/**
	 * Holds the kind-0 limit as text. It is parsed only when Save is chosen.
	 */
	private TextField zeroLimitField;
	
	private TextField oneLimitField;
	
	private TextField twoLimitField;
	
	/**
	 * Shared table of integers that every member except clears reads as array sizes, indices, byte
	 * values, widget arguments and boolean results.
	 */
	private static int[] clinit_constants;
	
	static {
	    // The table must be filled before the limits are reset and before loadSettings runs,
	    // because both read it. Everything here happens once, when the class is first initialized.
	    Static.regClass(166);
	    cinitclone();
	}
	
	/**
	 * Public so the static state can be rebuilt after clears has nulled the table. It has to run
	 * again before any member that reads the table is used.
	 */
	public static void cinitclone() {
		initConstantTable();
		// Entry 0 evaluates to 0, so every limit starts at 0 and stays there when no saved record
		// exists.
		zeroKindLimit = clinit_constants[0];
		oneKindLimit = clinit_constants[0];
		twoKindLimit = clinit_constants[0];
		// Runs last so that a saved record, if one exists, overrides the zero limits. The boolean
		// fields keep their default false when nothing is read.
		loadSettings();
	}
	
	/**
	 * Builds the widgets in display order: the mode group, the flag group, three limit fields,
	 * then two commands. Afterwards it sets each widget from the static fields.
	 */
	public LimitSettingsForm() {
		// The title has to come from a static helper because no instance member may be used before
		// super returns. The static initializer has already filled the table it reads.
		super(titleText());
		
		// The group's label is assembled byte by byte at table-driven positions and turned into a
		// String by TextDecoder.decode. The other labels in this class are built the same way.
		byte[] modeLabel = new byte[clinit_constants[23]];
		modeLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[2]] = (byte) clinit_constants[24];
		modeLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[5]] = (byte) clinit_constants[25];
		modeLabel[clinit_constants[7]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[8]] = (byte) clinit_constants[26];
		modeLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[11]] = (byte) clinit_constants[27];
		modeLabel[clinit_constants[13]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[14]] = (byte) clinit_constants[12];
		modeLabel[clinit_constants[16]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[18]] = (byte) clinit_constants[28];
		modeLabel[clinit_constants[20]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[21]] = (byte) clinit_constants[29];
		modeLabel[clinit_constants[1]] = (byte) clinit_constants[0];
		modeLabel[clinit_constants[30]] = (byte) clinit_constants[31];
		String modeTitle = TextDecoder.decode(modeLabel);
		// Entry 2 evaluates to 1, which is ChoiceGroup.EXCLUSIVE, so exactly one mode can be
		// selected.
		int modeType = clinit_constants[2];
		// Entry 4 evaluates to 2, so the group has two items, at indices 0 and 1.
		String[] modeItems = new String[clinit_constants[4]];
		byte[] firstMode = new byte[clinit_constants[10]];
		firstMode[clinit_constants[0]] = (byte) clinit_constants[0];
		firstMode[clinit_constants[2]] = (byte) clinit_constants[32];
		firstMode[clinit_constants[4]] = (byte) clinit_constants[17];
		firstMode[clinit_constants[5]] = (byte) clinit_constants[33];
		firstMode[clinit_constants[7]] = (byte) clinit_constants[0];
		firstMode[clinit_constants[8]] = (byte) clinit_constants[22];
		modeItems[clinit_constants[0]] = TextDecoder.decode(firstMode);
		byte[] secondMode = new byte[clinit_constants[10]];
		secondMode[clinit_constants[0]] = (byte) clinit_constants[0];
		secondMode[clinit_constants[2]] = (byte) clinit_constants[34];
		secondMode[clinit_constants[4]] = (byte) clinit_constants[17];
		secondMode[clinit_constants[5]] = (byte) clinit_constants[35];
		secondMode[clinit_constants[7]] = (byte) clinit_constants[0];
		secondMode[clinit_constants[8]] = (byte) clinit_constants[22];
		modeItems[clinit_constants[2]] = TextDecoder.decode(secondMode);
		// Passing null for the images gives text-only items.
		modeGroup = new ChoiceGroup(modeTitle, modeType, modeItems, null);
		
		// Added first, so the mode group appears at the top of the form.
		append(modeGroup);
		
		byte[] flagsLabel = new byte[clinit_constants[36]];
		flagsLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[2]] = (byte) clinit_constants[37];
		flagsLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[5]] = (byte) clinit_constants[38];
		flagsLabel[clinit_constants[7]] = (byte) clinit_constants[17];
		flagsLabel[clinit_constants[8]] = (byte) clinit_constants[39];
		flagsLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[11]] = (byte) clinit_constants[9];
		flagsLabel[clinit_constants[13]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[14]] = (byte) clinit_constants[12];
		flagsLabel[clinit_constants[16]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[18]] = (byte) clinit_constants[40];
		flagsLabel[clinit_constants[20]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[21]] = (byte) clinit_constants[41];
		flagsLabel[clinit_constants[1]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[30]] = (byte) clinit_constants[42];
		flagsLabel[clinit_constants[23]] = (byte) clinit_constants[0];
		flagsLabel[clinit_constants[15]] = (byte) clinit_constants[9];
		String flagsTitle = TextDecoder.decode(flagsLabel);
		// The value 2 is ChoiceGroup.MULTIPLE, so each kind's switch can be ticked on its own.
		int flagsType = clinit_constants[4];
		// Entry 5 evaluates to 3, giving one item per kind.
		String[] flagsItems = new String[clinit_constants[5]];
		byte[] zeroFlag = new byte[clinit_constants[20]];
		zeroFlag[clinit_constants[0]] = (byte) clinit_constants[0];
		zeroFlag[clinit_constants[2]] = (byte) clinit_constants[34];
		zeroFlag[clinit_constants[4]] = (byte) clinit_constants[0];
		zeroFlag[clinit_constants[5]] = (byte) clinit_constants[27];
		zeroFlag[clinit_constants[7]] = (byte) clinit_constants[2];
		zeroFlag[clinit_constants[8]] = (byte) clinit_constants[43];
		zeroFlag[clinit_constants[10]] = (byte) clinit_constants[17];
		zeroFlag[clinit_constants[11]] = (byte) clinit_constants[44];
		zeroFlag[clinit_constants[13]] = (byte) clinit_constants[0];
		zeroFlag[clinit_constants[14]] = (byte) clinit_constants[31];
		zeroFlag[clinit_constants[16]] = (byte) clinit_constants[0];
		zeroFlag[clinit_constants[18]] = (byte) clinit_constants[45];
		flagsItems[clinit_constants[0]] = TextDecoder.decode(zeroFlag);
		byte[] oneFlag = new byte[clinit_constants[23]];
		oneFlag[clinit_constants[0]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[2]] = (byte) clinit_constants[34];
		oneFlag[clinit_constants[4]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[5]] = (byte) clinit_constants[9];
		oneFlag[clinit_constants[7]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[8]] = (byte) clinit_constants[31];
		oneFlag[clinit_constants[10]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[11]] = (byte) clinit_constants[27];
		oneFlag[clinit_constants[13]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[14]] = (byte) clinit_constants[12];
		oneFlag[clinit_constants[16]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[18]] = (byte) clinit_constants[46];
		oneFlag[clinit_constants[20]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[21]] = (byte) clinit_constants[31];
		oneFlag[clinit_constants[1]] = (byte) clinit_constants[0];
		oneFlag[clinit_constants[30]] = (byte) clinit_constants[27];
		flagsItems[clinit_constants[2]] = TextDecoder.decode(oneFlag);
		byte[] twoFlag = new byte[clinit_constants[23]];
		twoFlag[clinit_constants[0]] = (byte) clinit_constants[0];
		twoFlag[clinit_constants[2]] = (byte) clinit_constants[34];
		twoFlag[clinit_constants[4]] = (byte) clinit_constants[0];
		twoFlag[clinit_constants[5]] = (byte) clinit_constants[27];
		twoFlag[clinit_constants[7]] = (byte) clinit_constants[17];
		twoFlag[clinit_constants[8]] = (byte) clinit_constants[47];
		twoFlag[clinit_constants[10]] = (byte) clinit_constants[0];
		twoFlag[clinit_constants[11]] = (byte) clinit_constants[12];
		twoFlag[clinit_constants[13]] = (byte) clinit_constants[0];
		twoFlag[clinit_constants[14]] = (byte) clinit_constants[48];
		twoFlag[clinit_constants[16]] = (byte) clinit_constants[2];
		twoFlag[clinit_constants[18]] = (byte) clinit_constants[49];
		twoFlag[clinit_constants[20]] = (byte) clinit_constants[0];
		twoFlag[clinit_constants[21]] = (byte) clinit_constants[31];
		twoFlag[clinit_constants[1]] = (byte) clinit_constants[0];
		twoFlag[clinit_constants[30]] = (byte) clinit_constants[27];
		flagsItems[clinit_constants[4]] = TextDecoder.decode(twoFlag);
		// Stored in a field because commandAction later reads each item's state with isSelected.
		this.flagsGroup = new ChoiceGroup(flagsTitle, flagsType, flagsItems, null);
		
		append(flagsGroup);
		
		// Label for the kind-0 limit field, built with the same decode pattern as the other
		// labels.
		byte[] zeroLimitLabel = new byte[clinit_constants[12]];
		zeroLimitLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[2]] = (byte) clinit_constants[50];
		zeroLimitLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[5]] = (byte) clinit_constants[12];
		zeroLimitLabel[clinit_constants[7]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[8]] = (byte) clinit_constants[51];
		zeroLimitLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[11]] = (byte) clinit_constants[52];
		zeroLimitLabel[clinit_constants[13]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[14]] = (byte) clinit_constants[12];
		zeroLimitLabel[clinit_constants[16]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[18]] = (byte) clinit_constants[53];
		zeroLimitLabel[clinit_constants[20]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[21]] = (byte) clinit_constants[41];
		zeroLimitLabel[clinit_constants[1]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[30]] = (byte) clinit_constants[42];
		zeroLimitLabel[clinit_constants[23]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[15]] = (byte) clinit_constants[9];
		zeroLimitLabel[clinit_constants[36]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[54]] = (byte) clinit_constants[12];
		zeroLimitLabel[clinit_constants[55]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[56]] = (byte) clinit_constants[34];
		zeroLimitLabel[clinit_constants[57]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[58]] = (byte) clinit_constants[27];
		zeroLimitLabel[clinit_constants[59]] = (byte) clinit_constants[2];
		zeroLimitLabel[clinit_constants[60]] = (byte) clinit_constants[43];
		zeroLimitLabel[clinit_constants[61]] = (byte) clinit_constants[17];
		zeroLimitLabel[clinit_constants[62]] = (byte) clinit_constants[44];
		zeroLimitLabel[clinit_constants[63]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[64]] = (byte) clinit_constants[31];
		zeroLimitLabel[clinit_constants[17]] = (byte) clinit_constants[0];
		zeroLimitLabel[clinit_constants[65]] = (byte) clinit_constants[45];
		// The last two arguments evaluate to 9 and 2: a maximum of 9 characters and
		// TextField.NUMERIC. Nine characters always fit in an int, so an empty field is the usual
		// way for parsing on Save to fail.
		zeroLimitField = new TextField(TextDecoder.decode(zeroLimitLabel),
				String.valueOf(zeroKindLimit), clinit_constants[14], clinit_constants[4]);
		
		append(zeroLimitField);
		// Label for the kind-1 limit field. Its field takes the same size and constraint as the
		// kind-0 field.
		byte[] oneLimitLabel = new byte[clinit_constants[61]];
		oneLimitLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[2]] = (byte) clinit_constants[50];
		oneLimitLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[5]] = (byte) clinit_constants[12];
		oneLimitLabel[clinit_constants[7]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[8]] = (byte) clinit_constants[51];
		oneLimitLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[11]] = (byte) clinit_constants[52];
		oneLimitLabel[clinit_constants[13]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[14]] = (byte) clinit_constants[12];
		oneLimitLabel[clinit_constants[16]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[18]] = (byte) clinit_constants[34];
		oneLimitLabel[clinit_constants[20]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[21]] = (byte) clinit_constants[9];
		oneLimitLabel[clinit_constants[1]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[30]] = (byte) clinit_constants[31];
		oneLimitLabel[clinit_constants[23]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[15]] = (byte) clinit_constants[27];
		oneLimitLabel[clinit_constants[36]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[54]] = (byte) clinit_constants[12];
		oneLimitLabel[clinit_constants[55]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[56]] = (byte) clinit_constants[66];
		oneLimitLabel[clinit_constants[57]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[58]] = (byte) clinit_constants[31];
		oneLimitLabel[clinit_constants[59]] = (byte) clinit_constants[0];
		oneLimitLabel[clinit_constants[60]] = (byte) clinit_constants[27];
		oneLimitField = new TextField(TextDecoder.decode(oneLimitLabel),
				String.valueOf(oneKindLimit), clinit_constants[14], clinit_constants[4]);
		
		append(oneLimitField);
		
		// Label for the kind-2 limit field. Its field takes the same size and constraint as the
		// kind-0 field.
		byte[] twoLimitLabel = new byte[clinit_constants[61]];
		twoLimitLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[2]] = (byte) clinit_constants[50];
		twoLimitLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[5]] = (byte) clinit_constants[12];
		twoLimitLabel[clinit_constants[7]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[8]] = (byte) clinit_constants[51];
		twoLimitLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[11]] = (byte) clinit_constants[52];
		twoLimitLabel[clinit_constants[13]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[14]] = (byte) clinit_constants[12];
		twoLimitLabel[clinit_constants[16]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[18]] = (byte) clinit_constants[34];
		twoLimitLabel[clinit_constants[20]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[21]] = (byte) clinit_constants[27];
		twoLimitLabel[clinit_constants[1]] = (byte) clinit_constants[17];
		twoLimitLabel[clinit_constants[30]] = (byte) clinit_constants[47];
		twoLimitLabel[clinit_constants[23]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[15]] = (byte) clinit_constants[12];
		twoLimitLabel[clinit_constants[36]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[54]] = (byte) clinit_constants[37];
		twoLimitLabel[clinit_constants[55]] = (byte) clinit_constants[2];
		twoLimitLabel[clinit_constants[56]] = (byte) clinit_constants[49];
		twoLimitLabel[clinit_constants[57]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[58]] = (byte) clinit_constants[31];
		twoLimitLabel[clinit_constants[59]] = (byte) clinit_constants[0];
		twoLimitLabel[clinit_constants[60]] = (byte) clinit_constants[27];
		twoLimitField = new TextField(TextDecoder.decode(twoLimitLabel),
				String.valueOf(twoKindLimit), clinit_constants[14], clinit_constants[4]);
		
		append(twoLimitField);
		byte[] saveLabel = new byte[clinit_constants[13]];
		saveLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		saveLabel[clinit_constants[2]] = (byte) clinit_constants[67];
		saveLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		saveLabel[clinit_constants[5]] = (byte) clinit_constants[46];
		saveLabel[clinit_constants[7]] = (byte) clinit_constants[0];
		saveLabel[clinit_constants[8]] = (byte) clinit_constants[68];
		saveLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		saveLabel[clinit_constants[11]] = (byte) clinit_constants[69];
		// The type argument evaluates to 4, Command.OK, and the priority to 0.
		saveCommand = new Command(TextDecoder.decode(saveLabel), clinit_constants[7], clinit_constants[0]);
		
		addCommand(saveCommand);
		byte[] backLabel = new byte[clinit_constants[20]];
		backLabel[clinit_constants[0]] = (byte) clinit_constants[0];
		backLabel[clinit_constants[2]] = (byte) clinit_constants[3];
		backLabel[clinit_constants[4]] = (byte) clinit_constants[0];
		backLabel[clinit_constants[5]] = (byte) clinit_constants[46];
		backLabel[clinit_constants[7]] = (byte) clinit_constants[0];
		backLabel[clinit_constants[8]] = (byte) clinit_constants[31];
		backLabel[clinit_constants[10]] = (byte) clinit_constants[0];
		backLabel[clinit_constants[11]] = (byte) clinit_constants[26];
		backLabel[clinit_constants[13]] = (byte) clinit_constants[0];
		backLabel[clinit_constants[14]] = (byte) clinit_constants[69];
		backLabel[clinit_constants[16]] = (byte) clinit_constants[0];
		backLabel[clinit_constants[18]] = (byte) clinit_constants[48];
		// This command has type 7, Command.EXIT. It is compared to nothing, so choosing it only
		// returns to the main screen.
		addCommand(new Command(TextDecoder.decode(backLabel), clinit_constants[11], clinit_constants[0]));
		
		// Routes both commands to commandAction on this instance.
		setCommandListener(this);
		// Selecting index 0 when masterEnabled is true, otherwise index 1, matches the mapping
		// commandAction uses, so an unchanged Save keeps the same value.
		modeGroup.setSelectedIndex(masterEnabled ? clinit_constants[0] : clinit_constants[2], clinit_constants[2] != 0);
		// Item indices 0, 1 and 2 line up with the three kind switches.
		flagsGroup.setSelectedIndex(clinit_constants[0], zeroKindEnabled);
		flagsGroup.setSelectedIndex(clinit_constants[2], oneKindEnabled);
		flagsGroup.setSelectedIndex(clinit_constants[4], twoKindEnabled);
	}
	
	/**
	 * Builds the form's title from the table and decodes it. It runs before the instance exists.
	 */
	private static String titleText() {
		byte[] title = new byte[clinit_constants[1]];
		title[clinit_constants[0]] = (byte) clinit_constants[0];
		title[clinit_constants[2]] = (byte) clinit_constants[3];
		title[clinit_constants[4]] = (byte) clinit_constants[0];
		title[clinit_constants[5]] = (byte) clinit_constants[6];
		title[clinit_constants[7]] = (byte) clinit_constants[0];
		title[clinit_constants[8]] = (byte) clinit_constants[9];
		title[clinit_constants[10]] = (byte) clinit_constants[0];
		title[clinit_constants[11]] = (byte) clinit_constants[12];
		title[clinit_constants[13]] = (byte) clinit_constants[2];
		title[clinit_constants[14]] = (byte) clinit_constants[15];
		title[clinit_constants[16]] = (byte) clinit_constants[17];
		title[clinit_constants[18]] = (byte) clinit_constants[19];
		title[clinit_constants[20]] = (byte) clinit_constants[0];
		title[clinit_constants[21]] = (byte) clinit_constants[22];
		return TextDecoder.decode(title);
	}
	
	
	/**
	 * Looks up the record under a name built from the table. If one exists, it reads the fields in
	 * the fixed order that saveSettings writes them.
	 */
	static void loadSettings()
	{
		byte[] storeName = new byte[clinit_constants[59]];
		storeName[clinit_constants[0]] = (byte) clinit_constants[0];
		storeName[clinit_constants[2]] = (byte) clinit_constants[52];
		storeName[clinit_constants[4]] = (byte) clinit_constants[0];
		storeName[clinit_constants[5]] = (byte) clinit_constants[27];
		storeName[clinit_constants[7]] = (byte) clinit_constants[0];
		storeName[clinit_constants[8]] = (byte) clinit_constants[38];
		storeName[clinit_constants[10]] = (byte) clinit_constants[0];
		storeName[clinit_constants[11]] = (byte) clinit_constants[31];
		storeName[clinit_constants[13]] = (byte) clinit_constants[0];
		storeName[clinit_constants[14]] = (byte) clinit_constants[45];
		storeName[clinit_constants[16]] = (byte) clinit_constants[0];
		storeName[clinit_constants[18]] = (byte) clinit_constants[24];
		storeName[clinit_constants[20]] = (byte) clinit_constants[0];
		storeName[clinit_constants[21]] = (byte) clinit_constants[9];
		storeName[clinit_constants[1]] = (byte) clinit_constants[0];
		storeName[clinit_constants[30]] = (byte) clinit_constants[26];
		storeName[clinit_constants[23]] = (byte) clinit_constants[0];
		storeName[clinit_constants[15]] = (byte) clinit_constants[27];
		storeName[clinit_constants[36]] = (byte) clinit_constants[0];
		storeName[clinit_constants[54]] = (byte) clinit_constants[70];
		storeName[clinit_constants[55]] = (byte) clinit_constants[0];
		storeName[clinit_constants[56]] = (byte) clinit_constants[69];
		storeName[clinit_constants[57]] = (byte) clinit_constants[0];
		storeName[clinit_constants[58]] = (byte) clinit_constants[31];
		byte[] data;
		// With no stored record, every static field keeps the value it already had.
		if ((data = Storage.read(TextDecoder.decode(storeName))) != null)
		{
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			DataInputStream dataIn = new DataInputStream(in);
			try
			{
				// Layout, 16 bytes in all: four booleans of one byte each (master, then kinds 0, 1
				// and 2), followed by three four-byte ints (limits for kinds 0, 1 and 2).
				masterEnabled = dataIn.readBoolean();
				zeroKindEnabled = dataIn.readBoolean();
				oneKindEnabled = dataIn.readBoolean();
				twoKindEnabled = dataIn.readBoolean();
				zeroKindLimit = dataIn.readInt();
				oneKindLimit = dataIn.readInt();
				twoKindLimit = dataIn.readInt();
				// The streams are closed only after a full read. On a short or broken record the
				// exception is swallowed, so fields read before the failure keep their new values
				// and the rest keep their old ones.
				dataIn.close();
				in.close();
			}
			catch (Exception e)
			{
			}
		}
	}
	
	
	/**
	 * Serializes the seven static fields in the layout loadSettings expects and writes them under
	 * the same store name. Changing either order alone makes later loads assign values to the
	 * wrong fields.
	 */
	public static void saveSettings()
	{
		// Declared as OutputStream, so the cast below is needed to reach toByteArray.
		OutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(out);
		try
		{
			// DataOutputStream writes straight through to the byte array, so after these seven
			// calls toByteArray already holds all 16 bytes, before the flushes further down.
			dataOut.writeBoolean(masterEnabled);
			dataOut.writeBoolean(zeroKindEnabled);
			dataOut.writeBoolean(oneKindEnabled);
			dataOut.writeBoolean(twoKindEnabled);
			dataOut.writeInt(zeroKindLimit);
			dataOut.writeInt(oneKindLimit);
			dataOut.writeInt(twoKindLimit);
			
			// The store name is built exactly as in loadSettings, so both methods address the same
			// record.
			byte[] storeName = new byte[clinit_constants[59]];
			storeName[clinit_constants[0]] = (byte) clinit_constants[0];
			storeName[clinit_constants[2]] = (byte) clinit_constants[52];
			storeName[clinit_constants[4]] = (byte) clinit_constants[0];
			storeName[clinit_constants[5]] = (byte) clinit_constants[27];
			storeName[clinit_constants[7]] = (byte) clinit_constants[0];
			storeName[clinit_constants[8]] = (byte) clinit_constants[38];
			storeName[clinit_constants[10]] = (byte) clinit_constants[0];
			storeName[clinit_constants[11]] = (byte) clinit_constants[31];
			storeName[clinit_constants[13]] = (byte) clinit_constants[0];
			storeName[clinit_constants[14]] = (byte) clinit_constants[45];
			storeName[clinit_constants[16]] = (byte) clinit_constants[0];
			storeName[clinit_constants[18]] = (byte) clinit_constants[24];
			storeName[clinit_constants[20]] = (byte) clinit_constants[0];
			storeName[clinit_constants[21]] = (byte) clinit_constants[9];
			storeName[clinit_constants[1]] = (byte) clinit_constants[0];
			storeName[clinit_constants[30]] = (byte) clinit_constants[26];
			storeName[clinit_constants[23]] = (byte) clinit_constants[0];
			storeName[clinit_constants[15]] = (byte) clinit_constants[27];
			storeName[clinit_constants[36]] = (byte) clinit_constants[0];
			storeName[clinit_constants[54]] = (byte) clinit_constants[70];
			storeName[clinit_constants[55]] = (byte) clinit_constants[0];
			storeName[clinit_constants[56]] = (byte) clinit_constants[69];
			storeName[clinit_constants[57]] = (byte) clinit_constants[0];
			storeName[clinit_constants[58]] = (byte) clinit_constants[31];
			// If this write throws, control skips to the catch below, and no notice is shown.
			Storage.write(TextDecoder.decode(storeName), ((ByteArrayOutputStream)out).toByteArray());
			dataOut.flush();
			out.flush();
			
			// A confirmation text built from the table, shown only after the write has returned.
			byte[] message = new byte[clinit_constants[71]];
			message[clinit_constants[0]] = (byte) clinit_constants[0];
			message[clinit_constants[2]] = (byte) clinit_constants[37];
			message[clinit_constants[4]] = (byte) clinit_constants[2];
			message[clinit_constants[5]] = (byte) clinit_constants[43];
			message[clinit_constants[7]] = (byte) clinit_constants[0];
			message[clinit_constants[8]] = (byte) clinit_constants[41];
			message[clinit_constants[10]] = (byte) clinit_constants[0];
			message[clinit_constants[11]] = (byte) clinit_constants[12];
			message[clinit_constants[13]] = (byte) clinit_constants[0];
			message[clinit_constants[14]] = (byte) clinit_constants[26];
			message[clinit_constants[16]] = (byte) clinit_constants[0];
			message[clinit_constants[18]] = (byte) clinit_constants[6];
			message[clinit_constants[20]] = (byte) clinit_constants[0];
			message[clinit_constants[21]] = (byte) clinit_constants[9];
			message[clinit_constants[1]] = (byte) clinit_constants[0];
			message[clinit_constants[30]] = (byte) clinit_constants[12];
			message[clinit_constants[23]] = (byte) clinit_constants[2];
			message[clinit_constants[15]] = (byte) clinit_constants[15];
			message[clinit_constants[36]] = (byte) clinit_constants[17];
			message[clinit_constants[54]] = (byte) clinit_constants[19];
			message[clinit_constants[55]] = (byte) clinit_constants[0];
			message[clinit_constants[56]] = (byte) clinit_constants[22];
			message[clinit_constants[57]] = (byte) clinit_constants[0];
			message[clinit_constants[58]] = (byte) clinit_constants[12];
			message[clinit_constants[59]] = (byte) clinit_constants[0];
			message[clinit_constants[60]] = (byte) clinit_constants[22];
			message[clinit_constants[61]] = (byte) clinit_constants[0];
			message[clinit_constants[62]] = (byte) clinit_constants[27];
			message[clinit_constants[63]] = (byte) clinit_constants[0];
			message[clinit_constants[64]] = (byte) clinit_constants[6];
			message[clinit_constants[17]] = (byte) clinit_constants[0];
			message[clinit_constants[65]] = (byte) clinit_constants[31];
			message[clinit_constants[12]] = (byte) clinit_constants[0];
			message[clinit_constants[72]] = (byte) clinit_constants[27];
			message[clinit_constants[73]] = (byte) clinit_constants[0];
			message[clinit_constants[74]] = (byte) clinit_constants[12];
			message[clinit_constants[75]] = (byte) clinit_constants[0];
			message[clinit_constants[50]] = (byte) clinit_constants[26];
			message[clinit_constants[76]] = (byte) clinit_constants[0];
			message[clinit_constants[77]] = (byte) clinit_constants[78];
			message[clinit_constants[79]] = (byte) clinit_constants[0];
			message[clinit_constants[49]] = (byte) clinit_constants[31];
			message[clinit_constants[80]] = (byte) clinit_constants[0];
			message[clinit_constants[81]] = (byte) clinit_constants[45];
			// Any exception in this method is swallowed, so callers cannot tell whether the
			// settings were stored.
			Notifier.show(TextDecoder.decode(message));
		}
		catch (Exception e)
		{
		}
	}
	
	
	/**
	 * On Save, copies the form into the static settings and persists them. Every command then
	 * returns to the main screen, except a Save whose limits do not parse.
	 */
	@Override
	public void commandAction(Command command, Displayable displayable)
	{
		if (command == saveCommand)
		{
			try
			{
				// A non-numeric, empty or out-of-range entry throws NumberFormatException here,
				// before any setting changes, so nothing is changed or saved and the form stays open.
				int newZeroLimit = Integer.parseInt(zeroLimitField.getString());
				int newOneLimit = Integer.parseInt(oneLimitField.getString());
				int newTwoLimit = Integer.parseInt(twoLimitField.getString());
				// The masks evaluate to true when index 0 is selected and to false otherwise, the
				// reverse of the constructor's mapping.
				masterEnabled = modeGroup.getSelectedIndex() == 0
						? (clinit_constants[2] & 1) != 0 : (clinit_constants[0] & 1) != 0;
				
				// Checked items become the kind switches at the same indices used when the form
				// was built.
				zeroKindEnabled = flagsGroup.isSelected(clinit_constants[0]);
				oneKindEnabled = flagsGroup.isSelected(clinit_constants[2]);
				twoKindEnabled = flagsGroup.isSelected(clinit_constants[4]);
				
				// The limits are assigned only after all three parses and the group reads have
				// succeeded, so a failed Save leaves every static field as it was.
				zeroKindLimit = newZeroLimit;
				oneKindLimit = newOneLimit;
				twoKindLimit = newTwoLimit;
				
				// saveSettings catches its own exceptions, so storage failures still let the form
				// return to the main screen below.
				saveSettings();
			}
			catch (Exception e)
			{
				// Returning here skips the navigation at the end of the method, which keeps the
				// form on screen for correction.
				return;
			}
		}
		// Runs for every other command, and for save once the limits have parsed.
		Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
	}
	
	// Whole percentage of value relative to of, rounded down.
	public static int percentOf(int value, int of)
	{
		// A zero or negative denominator throws IllegalArgumentException with a message built from
		// the table, so the division below never runs with of equal to 0.
		if (of <= 0)
		{
			byte[] message = new byte[clinit_constants[82]];
			message[clinit_constants[0]] = (byte) clinit_constants[0];
			message[clinit_constants[2]] = (byte) clinit_constants[83];
			message[clinit_constants[4]] = (byte) clinit_constants[0];
			message[clinit_constants[5]] = (byte) clinit_constants[46];
			message[clinit_constants[7]] = (byte) clinit_constants[0];
			message[clinit_constants[8]] = (byte) clinit_constants[84];
			message[clinit_constants[10]] = (byte) clinit_constants[0];
			message[clinit_constants[11]] = (byte) clinit_constants[12];
			message[clinit_constants[13]] = (byte) clinit_constants[0];
			message[clinit_constants[14]] = (byte) clinit_constants[51];
			message[clinit_constants[16]] = (byte) clinit_constants[0];
			message[clinit_constants[18]] = (byte) clinit_constants[52];
			message[clinit_constants[20]] = (byte) clinit_constants[0];
			message[clinit_constants[21]] = (byte) clinit_constants[12];
			message[clinit_constants[1]] = (byte) clinit_constants[0];
			message[clinit_constants[30]] = (byte) clinit_constants[85];
			message[clinit_constants[23]] = (byte) clinit_constants[0];
			message[clinit_constants[15]] = (byte) clinit_constants[41];
			message[clinit_constants[36]] = (byte) clinit_constants[0];
			message[clinit_constants[54]] = (byte) clinit_constants[86];
			message[clinit_constants[55]] = (byte) clinit_constants[0];
			message[clinit_constants[56]] = (byte) clinit_constants[22];
			message[clinit_constants[57]] = (byte) clinit_constants[0];
			message[clinit_constants[58]] = (byte) clinit_constants[12];
			message[clinit_constants[59]] = (byte) clinit_constants[0];
			message[clinit_constants[60]] = (byte) clinit_constants[87];
			message[clinit_constants[61]] = (byte) clinit_constants[0];
			message[clinit_constants[62]] = (byte) clinit_constants[69];
			message[clinit_constants[63]] = (byte) clinit_constants[0];
			message[clinit_constants[64]] = (byte) clinit_constants[12];
			message[clinit_constants[17]] = (byte) clinit_constants[0];
			message[clinit_constants[65]] = (byte) clinit_constants[45];
			message[clinit_constants[12]] = (byte) clinit_constants[0];
			message[clinit_constants[72]] = (byte) clinit_constants[88];
			message[clinit_constants[73]] = (byte) clinit_constants[0];
			message[clinit_constants[74]] = (byte) clinit_constants[69];
			message[clinit_constants[75]] = (byte) clinit_constants[0];
			message[clinit_constants[50]] = (byte) clinit_constants[46];
			message[clinit_constants[76]] = (byte) clinit_constants[0];
			message[clinit_constants[77]] = (byte) clinit_constants[22];
			message[clinit_constants[79]] = (byte) clinit_constants[0];
			message[clinit_constants[49]] = (byte) clinit_constants[69];
			message[clinit_constants[80]] = (byte) clinit_constants[0];
			message[clinit_constants[81]] = (byte) clinit_constants[88];
			message[clinit_constants[71]] = (byte) clinit_constants[0];
			message[clinit_constants[89]] = (byte) clinit_constants[12];
			message[clinit_constants[90]] = (byte) clinit_constants[0];
			message[clinit_constants[91]] = (byte) clinit_constants[22];
			message[clinit_constants[92]] = (byte) clinit_constants[0];
			message[clinit_constants[93]] = (byte) clinit_constants[27];
			message[clinit_constants[94]] = (byte) clinit_constants[0];
			message[clinit_constants[95]] = (byte) clinit_constants[46];
			message[clinit_constants[96]] = (byte) clinit_constants[0];
			message[clinit_constants[97]] = (byte) clinit_constants[31];
			message[clinit_constants[98]] = (byte) clinit_constants[0];
			message[clinit_constants[99]] = (byte) clinit_constants[12];
			message[clinit_constants[100]] = (byte) clinit_constants[0];
			message[clinit_constants[101]] = (byte) clinit_constants[92];
			throw new IllegalArgumentException(TextDecoder.decode(message));
		}
		// Dividing in double avoids int overflow in value * 100. Example: value 1 and of 3 give
		// 33.33, floored to 33, while value -1 and of 3 give -33.33, floored to -34.
		return (int)Math.floor(value * 100D / of);
	}
	
	/**
	 * Returns true only when the master switch is on and the record's kind has its switch enabled
	 * with a floored percentage at or below that kind's limit. Any other case returns false.
	 */
	public static boolean isOverLimit(Entry record)
	{
		// A null record or a disabled master switch returns false before percentOf is called, so a
		// non-positive total cannot throw on these paths.
		if ((record == null) || (!masterEnabled))
		{
			return clinit_constants[0]!=0;
		}
		// Example: kind 0 with value 30 and total 200 gives 15 percent. With zeroKindLimit at 20,
		// 15 <= 20, so the result is true.
		if ((record.kind == 0) && (zeroKindEnabled) && (percentOf(record.value, record.total) <= zeroKindLimit))
		{
			return clinit_constants[2]!=0;
		}
		// The kinds are compared with 1 and 2 from the table. Each branch uses only its own switch
		// and limit.
		if ((record.kind == clinit_constants[2]) && (oneKindEnabled) && (percentOf(record.value, record.total) <= oneKindLimit))
		{
			return clinit_constants[2]!=0;
		}
		// Once a kind's switch is on, percentOf runs on the record and throws if its total is 0 or
		// negative.
		if ((record.kind == clinit_constants[4]) && (twoKindEnabled) && (percentOf(record.value, record.total) <= twoKindLimit))
		{
			return clinit_constants[2]!=0;
		}
		// This covers kinds other than 0, 1 and 2, a disabled kind, or a percentage above the
		// limit.
		return clinit_constants[0]!=0;
	}
	
	// Fills the table of integer constants used throughout this class.
	private static void initConstantTable()
	{
		// There are 102 entries, and the class uses indices up to 101.
		clinit_constants = new int[102];
		// Each entry is computed from XOR, shift and string-length arithmetic. Entry 0 evaluates
		// to 0, entry 2 to 1 and entry 4 to 2, and the class relies on these as indices and as
		// boolean sources.
		clinit_constants[0] = (0xc9 ^ 0x8e) & ~(0xc4 ^ 0x83);
		clinit_constants[1] = (0x81 ^ 0x86) << " ".length();
		clinit_constants[2] = " ".length();
		clinit_constants[3] = 0x35 ^ 0x76;
		clinit_constants[4] = " ".length() << " ".length();
		clinit_constants[5] = "   ".length();
		clinit_constants[6] = -(0x69 ^ 0x49);
		clinit_constants[7] = " ".length() << (" ".length() << " ".length());
		clinit_constants[8] = 0xd ^ 8;
		clinit_constants[9] = 0x3c ^ 0x55;
		clinit_constants[10] = "   ".length() << " ".length();
		clinit_constants[11] = 0x9a ^ 0x9d;
		clinit_constants[12] = " ".length() << (0x9b ^ 0x9e);
		clinit_constants[13] = " ".length() << "   ".length();
		clinit_constants[14] = 0xa4 ^ 0xad;
		clinit_constants[15] = 0x88 ^ 0x99;
		clinit_constants[16] = (0xa8 ^ 0xad) << " ".length();
		clinit_constants[17] = (0x8f ^ 0x80) << " ".length();
		clinit_constants[18] = 0x1c ^ 0x17;
		clinit_constants[19] = -(0xfb ^ 0xb2);
		clinit_constants[20] = "   ".length() << (" ".length() << " ".length());
		clinit_constants[21] = 0x11 ^ 0x1c;
		clinit_constants[22] = (0x42 ^ 0x5f) << (" ".length() << " ".length());
		clinit_constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		clinit_constants[24] = 0xe3 ^ 0xa8;
		clinit_constants[25] = -(3 ^ 0x10);
		clinit_constants[26] = 0xea ^ 0x89;
		clinit_constants[27] = (0x1b ^ 0x16) << "   ".length();
		clinit_constants[28] = 0x28 ^ 0x51;
		clinit_constants[29] = -(0x3c ^ 0x2a);
		clinit_constants[30] = 0x21 ^ 0x2e;
		clinit_constants[31] = (0x36 ^ 1) << " ".length();
		clinit_constants[32] = (0x4d ^ 0x6c) << " ".length();
		clinit_constants[33] = -(0x42 ^ 0x11);
		clinit_constants[34] = (0xa1 ^ 0xb4) << (" ".length() << " ".length());
		clinit_constants[35] = -(0xe4 ^ 0xb5);
		clinit_constants[36] = (0 ^ 9) << " ".length();
		clinit_constants[37] = (0x9e ^ 0x8d) << (" ".length() << " ".length());
		clinit_constants[38] = 0xe4 ^ 0x8b;
		clinit_constants[39] = -(0x36 ^ 0x69);
		clinit_constants[40] = 0xdd ^ 0xac;
		clinit_constants[41] = 0x2b ^ 0x5e;
		clinit_constants[42] = -(0x4f ^ 0x50);
		clinit_constants[43] = -(1 ^ 0x51);
		clinit_constants[44] = -(0x79 ^ 0x5a);
		clinit_constants[45] = 0xf6 ^ 0x91;
		clinit_constants[46] = 0xfb ^ 0x9a;
		clinit_constants[47] = -(0x30 ^ 0x29);
		clinit_constants[48] = (0xb1 ^ 0xaa) << (" ".length() << " ".length());
		clinit_constants[49] = 0xa ^ 0x23;
		clinit_constants[50] = 0x75 ^ 0x50;
		clinit_constants[51] = (0x99 ^ 0x90) << "   ".length();
		clinit_constants[52] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
		clinit_constants[53] = 0xca ^ 0x9b;
		clinit_constants[54] = 0x8f ^ 0x9c;
		clinit_constants[55] = (0xab ^ 0xae) << (" ".length() << " ".length());
		clinit_constants[56] = 0x63 ^ 0x76;
		clinit_constants[57] = (0xb8 ^ 0xb3) << " ".length();
		clinit_constants[58] = 0xd ^ 0x1a;
		clinit_constants[59] = "   ".length() << "   ".length();
		clinit_constants[60] = 0xa0 ^ 0xb9;
		clinit_constants[61] = (0x29 ^ 0x24) << " ".length();
		clinit_constants[62] = 0x55 ^ 0x4e;
		clinit_constants[63] = (0xa6 ^ 0xa1) << (" ".length() << " ".length());
		clinit_constants[64] = 0x5a ^ 0x47;
		clinit_constants[65] = 0x29 ^ 0x36;
		clinit_constants[66] = 0xe5 ^ 0xa4;
		clinit_constants[67] = 0x61 ^ 0x32;
		clinit_constants[68] = (0x71 ^ 0x4a) << " ".length();
		clinit_constants[69] = 0x11 ^ 0x74;
		clinit_constants[70] = 0x24 ^ 0x7d;
		clinit_constants[71] = (0x3a ^ 0x31) << (" ".length() << " ".length());
		clinit_constants[72] = 0x67 ^ 0x46;
		clinit_constants[73] = (0x95 ^ 0x84) << " ".length();
		clinit_constants[74] = 0x4e ^ 0x6d;
		clinit_constants[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
		clinit_constants[76] = (0x5f ^ 0x4c) << " ".length();
		clinit_constants[77] = 0x92 ^ 0xb5;
		clinit_constants[78] = -(0x63 ^ 0x6f);
		clinit_constants[79] = (8 ^ 0xd) << "   ".length();
		clinit_constants[80] = (0xd6 ^ 0xc3) << " ".length();
		clinit_constants[81] = 0x4a ^ 0x61;
		clinit_constants[82] = (0x5f ^ 0x42) << " ".length();
		clinit_constants[83] = 0xe8 ^ 0xa5;
		clinit_constants[84] = (0x97 ^ 0x98) << "   ".length();
		clinit_constants[85] = 0x21 ^ 0x4c;
		clinit_constants[86] = 0x55 ^ 0x26;
		clinit_constants[87] = (0xa0 ^ 0x91) << " ".length();
		clinit_constants[88] = (0x70 ^ 0x49) << " ".length();
		clinit_constants[89] = 0x91 ^ 0xbc;
		clinit_constants[90] = (0x2a ^ 0x3d) << " ".length();
		clinit_constants[91] = 0x61 ^ 0x4e;
		clinit_constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		clinit_constants[93] = 0x36 ^ 7;
		clinit_constants[94] = (4 ^ 0x1d) << " ".length();
		clinit_constants[95] = 0x6b ^ 0x58;
		clinit_constants[96] = (0x1b ^ 0x16) << (" ".length() << " ".length());
		clinit_constants[97] = 0x50 ^ 0x65;
		clinit_constants[98] = (0x3e ^ 0x25) << " ".length();
		clinit_constants[99] = 0xaa ^ 0x9d;
		clinit_constants[100] = (0xbd ^ 0xba) << "   ".length();
		clinit_constants[101] = 0xa6 ^ 0x9f;
	}
	
	/**
	 * Resets every setting to false or 0 in memory only, leaving the stored record untouched.
	 */
	public static void clears()
	{
		zeroKindEnabled = false;
		oneKindEnabled = false;
		twoKindEnabled = false;
		masterEnabled = false;
		zeroKindLimit = 0;
		oneKindLimit = 0;
		twoKindLimit = 0;
		
		// After this, any member that reads the table throws NullPointerException until cinitclone
		// fills it again. That includes the constructor, loadSettings, saveSettings, isOverLimit
		// and commandAction on Save.
		clinit_constants = null;
	}
}
