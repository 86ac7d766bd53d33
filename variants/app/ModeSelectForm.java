/*
 * Shows a mode-selection form and keeps the chosen mode index in the static `selected`, which
 * loadSelected, the constructor, describeSelected and commandAction all read or write.
 * loadSelected reads that index from Settings. The constructor shows it in the choice group.
 * Pressing the stored command writes the new index back under the same key, calls Session.reload
 * and returns to MainScreen. Every text and most numbers come from the static `table`, so it must
 * be filled (done in the static initializer) before any method runs. tick is a separate static
 * step that, given a Personage, selects matching targets and drives start, finish and select
 * actions through Actions.
 */
package app;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Only one command is tracked in a field, so commandAction can tell it apart by identity from the
 * second command, which is not stored.
 */
public class ModeSelectForm extends Form implements CommandListener {
	/**
	 * Holds the four mode items; commandAction reads its selected index back into `selected`.
	 */
	private ChoiceGroup choiceGroup;
	/**
	 * The first command added in the constructor; commandAction compares `c` to it with `==`, so
	 * it must keep pointing at the instance that was added.
	 */
	private Command command;
	/**
	 * Shared by every instance and by the static methods, so it keeps its value across form
	 * instances; the constructor passes it to setSelectedIndex, so it must be a valid index into
	 * the four items there.
	 */
	public static int selected;
	// constant table the encoded strings are built from
	private static int[] table;

	static {
		// Runs before the table is filled, so the registration call cannot rely on `table`.
		Static.regClass(154);
		// Fills `table` during class initialization, before any constructor or static method can
		// read it.
		cinitclone();
	}

	/**
	 * Leaves `selected` unchanged when no value is stored under the key. It sets `selected` to the
	 * fallback table[4] when a value is stored but cannot be parsed. The key is built from the
	 * same index and value pairs as in commandAction, so it reads back what that method writes.
	 */
	public static void loadSelected() {
		// The array length and every position and byte come from `table`; the key text only exists
		// after all pairs are written and Text.decode runs.
		byte[] keyBytes = new byte[table[0]];
		keyBytes[table[1]] = (byte) table[1];
		keyBytes[table[2]] = (byte) table[3];
		keyBytes[table[4]] = (byte) table[1];
		keyBytes[table[5]] = (byte) table[6];
		keyBytes[table[7]] = (byte) table[1];
		keyBytes[table[8]] = (byte) table[9];
		keyBytes[table[10]] = (byte) table[1];
		keyBytes[table[11]] = (byte) table[12];
		keyBytes[table[13]] = (byte) table[1];
		keyBytes[table[14]] = (byte) table[15];
		keyBytes[table[16]] = (byte) table[1];
		keyBytes[table[17]] = (byte) table[18];
		keyBytes[table[19]] = (byte) table[1];
		keyBytes[table[20]] = (byte) table[21];
		keyBytes[table[22]] = (byte) table[1];
		keyBytes[table[23]] = (byte) table[24];
		keyBytes[table[25]] = (byte) table[1];
		keyBytes[table[26]] = (byte) table[18];
		// Only a stored, non-null setting can change `selected`; a first run with nothing saved
		// keeps the current value.
		if (Settings.get(Text.decode(keyBytes)) != null) {
			try {
				// The key is rebuilt with the same pairs instead of reusing keyBytes, so the get
				// inside the try looks up the identical key a second time.
				byte[] keyBytes2 = new byte[table[0]];
				keyBytes2[table[1]] = (byte) table[1];
				keyBytes2[table[2]] = (byte) table[3];
				keyBytes2[table[4]] = (byte) table[1];
				keyBytes2[table[5]] = (byte) table[6];
				keyBytes2[table[7]] = (byte) table[1];
				keyBytes2[table[8]] = (byte) table[9];
				keyBytes2[table[10]] = (byte) table[1];
				keyBytes2[table[11]] = (byte) table[12];
				keyBytes2[table[13]] = (byte) table[1];
				keyBytes2[table[14]] = (byte) table[15];
				keyBytes2[table[16]] = (byte) table[1];
				keyBytes2[table[17]] = (byte) table[18];
				keyBytes2[table[19]] = (byte) table[1];
				keyBytes2[table[20]] = (byte) table[21];
				keyBytes2[table[22]] = (byte) table[1];
				keyBytes2[table[23]] = (byte) table[24];
				keyBytes2[table[25]] = (byte) table[1];
				keyBytes2[table[26]] = (byte) table[18];
				// Integer.parseInt throws NumberFormatException on non-numeric text, and the catch
				// below turns that into the fallback; a numeric value is taken as is, with no
				// range check against the four items.
				selected = Integer.parseInt(Settings.get(Text.decode(keyBytes2)));
			} catch (Exception e) {
				// Any exception from the second lookup or the parse lands here, not only a bad
				// number.
				selected = table[4];
			}
		}
	}

	/**
	 * A separate static method is needed because super(...) must be the constructor's first
	 * statement, so the title cannot be built with local statements before it.
	 */
	private static String buildTitle() {
		byte[] titleBytes = new byte[table[27]];
		titleBytes[table[1]] = (byte) table[1];
		titleBytes[table[2]] = (byte) table[28];
		titleBytes[table[4]] = (byte) table[1];
		titleBytes[table[5]] = (byte) table[29];
		titleBytes[table[7]] = (byte) table[1];
		titleBytes[table[8]] = (byte) table[30];
		titleBytes[table[10]] = (byte) table[1];
		titleBytes[table[11]] = (byte) table[31];
		titleBytes[table[13]] = (byte) table[2];
		titleBytes[table[14]] = (byte) table[26];
		titleBytes[table[16]] = (byte) table[32];
		titleBytes[table[17]] = (byte) table[33];
		titleBytes[table[19]] = (byte) table[1];
		titleBytes[table[20]] = (byte) table[3];
		titleBytes[table[22]] = (byte) table[1];
		titleBytes[table[23]] = (byte) table[31];
		titleBytes[table[25]] = (byte) table[1];
		titleBytes[table[26]] = (byte) table[15];
		titleBytes[table[0]] = (byte) table[32];
		titleBytes[table[34]] = (byte) table[35];
		titleBytes[table[36]] = (byte) table[1];
		titleBytes[table[37]] = (byte) table[21];
		titleBytes[table[38]] = (byte) table[1];
		titleBytes[table[39]] = (byte) table[31];
		titleBytes[table[40]] = (byte) table[2];
		titleBytes[table[41]] = (byte) table[26];
		titleBytes[table[42]] = (byte) table[32];
		titleBytes[table[43]] = (byte) table[44];
		return Text.decode(titleBytes);
	}

	/**
	 * Builds the whole form in a fixed order: the titled super call, then the choice group label
	 * and items, the choice group, an extra text item, two commands, the listener, and last the
	 * restored selection. The selection has to come last because the choice group must exist and
	 * hold its items first.
	 */
	public ModeSelectForm() {
		super(buildTitle());
		// text for the choice group
		byte[] labelBytes = new byte[table[19]];
		labelBytes[table[1]] = (byte) table[1];
		labelBytes[table[2]] = (byte) table[45];
		labelBytes[table[4]] = (byte) table[32];
		labelBytes[table[5]] = (byte) table[35];
		labelBytes[table[7]] = (byte) table[1];
		labelBytes[table[8]] = (byte) table[21];
		labelBytes[table[10]] = (byte) table[1];
		labelBytes[table[11]] = (byte) table[31];
		labelBytes[table[13]] = (byte) table[2];
		labelBytes[table[14]] = (byte) table[26];
		labelBytes[table[16]] = (byte) table[32];
		labelBytes[table[17]] = (byte) table[44];
		String label = Text.decode(labelBytes);
		// Passed straight to the ChoiceGroup constructor as its type argument.
		int choiceType = table[2];
		// Four slots are filled below, at the indexes held in firstIndex through fourthIndex.
		String[] items = new String[table[7]];
		int firstIndex = table[1];
		// Built from the same index and value pairs as the text describeSelected returns for
		// `selected == 0`, so a change to one should be mirrored in the other.
		byte[] item0Bytes = new byte[table[38]];
		item0Bytes[table[1]] = (byte) table[1];
		item0Bytes[table[2]] = (byte) table[46];
		item0Bytes[table[4]] = (byte) table[32];
		item0Bytes[table[5]] = (byte) table[47];
		item0Bytes[table[7]] = (byte) table[1];
		item0Bytes[table[8]] = (byte) table[3];
		item0Bytes[table[10]] = (byte) table[1];
		item0Bytes[table[11]] = (byte) table[31];
		item0Bytes[table[13]] = (byte) table[1];
		item0Bytes[table[14]] = (byte) table[3];
		item0Bytes[table[16]] = (byte) table[32];
		item0Bytes[table[17]] = (byte) table[48];
		item0Bytes[table[19]] = (byte) table[1];
		item0Bytes[table[20]] = (byte) table[30];
		item0Bytes[table[22]] = (byte) table[1];
		item0Bytes[table[23]] = (byte) table[31];
		item0Bytes[table[25]] = (byte) table[1];
		item0Bytes[table[26]] = (byte) table[21];
		item0Bytes[table[0]] = (byte) table[1];
		item0Bytes[table[34]] = (byte) table[49];
		item0Bytes[table[36]] = (byte) table[32];
		item0Bytes[table[37]] = (byte) table[50];
		items[firstIndex] = Text.decode(item0Bytes);
		int secondIndex = table[2];
		// Uses the same pairs as describeSelected's second branch, so the list item and the
		// description of that mode stay in step.
		byte[] item1Bytes = new byte[table[51]];
		item1Bytes[table[1]] = (byte) table[1];
		item1Bytes[table[2]] = (byte) table[52];
		item1Bytes[table[4]] = (byte) table[1];
		item1Bytes[table[5]] = (byte) table[53];
		item1Bytes[table[7]] = (byte) table[1];
		item1Bytes[table[8]] = (byte) table[54];
		item1Bytes[table[10]] = (byte) table[1];
		item1Bytes[table[11]] = (byte) table[31];
		item1Bytes[table[13]] = (byte) table[32];
		item1Bytes[table[14]] = (byte) table[55];
		item1Bytes[table[16]] = (byte) table[1];
		item1Bytes[table[17]] = (byte) table[31];
		item1Bytes[table[19]] = (byte) table[1];
		item1Bytes[table[20]] = (byte) table[3];
		item1Bytes[table[22]] = (byte) table[1];
		item1Bytes[table[23]] = (byte) table[56];
		item1Bytes[table[25]] = (byte) table[2];
		item1Bytes[table[26]] = (byte) table[57];
		item1Bytes[table[0]] = (byte) table[32];
		item1Bytes[table[34]] = (byte) table[58];
		item1Bytes[table[36]] = (byte) table[1];
		item1Bytes[table[37]] = (byte) table[54];
		item1Bytes[table[38]] = (byte) table[1];
		item1Bytes[table[39]] = (byte) table[59];
		item1Bytes[table[40]] = (byte) table[1];
		item1Bytes[table[41]] = (byte) table[60];
		item1Bytes[table[42]] = (byte) table[1];
		item1Bytes[table[43]] = (byte) table[15];
		item1Bytes[table[27]] = (byte) table[1];
		item1Bytes[table[61]] = (byte) table[29];
		item1Bytes[table[32]] = (byte) table[1];
		item1Bytes[table[62]] = (byte) table[54];
		item1Bytes[table[31]] = (byte) table[1];
		item1Bytes[table[63]] = (byte) table[59];
		items[secondIndex] = Text.decode(item1Bytes);
		int thirdIndex = table[4];
		// Third item; describeSelected has no branch that compares against this item's index, so
		// that mode is described by its final fallback text.
		byte[] item2Bytes = new byte[table[36]];
		item2Bytes[table[1]] = (byte) table[1];
		item2Bytes[table[2]] = (byte) table[64];
		item2Bytes[table[4]] = (byte) table[32];
		item2Bytes[table[5]] = (byte) table[65];
		item2Bytes[table[7]] = (byte) table[1];
		item2Bytes[table[8]] = (byte) table[3];
		item2Bytes[table[10]] = (byte) table[1];
		item2Bytes[table[11]] = (byte) table[31];
		item2Bytes[table[13]] = (byte) table[1];
		item2Bytes[table[14]] = (byte) table[15];
		item2Bytes[table[16]] = (byte) table[32];
		item2Bytes[table[17]] = (byte) table[35];
		item2Bytes[table[19]] = (byte) table[1];
		item2Bytes[table[20]] = (byte) table[21];
		item2Bytes[table[22]] = (byte) table[1];
		item2Bytes[table[23]] = (byte) table[31];
		item2Bytes[table[25]] = (byte) table[2];
		item2Bytes[table[26]] = (byte) table[26];
		item2Bytes[table[0]] = (byte) table[32];
		item2Bytes[table[34]] = (byte) table[44];
		items[thirdIndex] = Text.decode(item2Bytes);
		int fourthIndex = table[5];
		// Fourth item, the longest here; its pairs reach into higher table indexes than the other
		// items do.
		byte[] item3Bytes = new byte[table[66]];
		item3Bytes[table[1]] = (byte) table[1];
		item3Bytes[table[2]] = (byte) table[46];
		item3Bytes[table[4]] = (byte) table[32];
		item3Bytes[table[5]] = (byte) table[47];
		item3Bytes[table[7]] = (byte) table[1];
		item3Bytes[table[8]] = (byte) table[3];
		item3Bytes[table[10]] = (byte) table[1];
		item3Bytes[table[11]] = (byte) table[31];
		item3Bytes[table[13]] = (byte) table[1];
		item3Bytes[table[14]] = (byte) table[67];
		item3Bytes[table[16]] = (byte) table[1];
		item3Bytes[table[17]] = (byte) table[31];
		item3Bytes[table[19]] = (byte) table[1];
		item3Bytes[table[20]] = (byte) table[6];
		item3Bytes[table[22]] = (byte) table[1];
		item3Bytes[table[23]] = (byte) table[68];
		item3Bytes[table[25]] = (byte) table[1];
		item3Bytes[table[26]] = (byte) table[54];
		item3Bytes[table[0]] = (byte) table[1];
		item3Bytes[table[34]] = (byte) table[60];
		item3Bytes[table[36]] = (byte) table[1];
		item3Bytes[table[37]] = (byte) table[52];
		item3Bytes[table[38]] = (byte) table[1];
		item3Bytes[table[39]] = (byte) table[53];
		item3Bytes[table[40]] = (byte) table[1];
		item3Bytes[table[41]] = (byte) table[54];
		item3Bytes[table[42]] = (byte) table[1];
		item3Bytes[table[43]] = (byte) table[31];
		item3Bytes[table[27]] = (byte) table[1];
		item3Bytes[table[61]] = (byte) table[54];
		item3Bytes[table[32]] = (byte) table[1];
		item3Bytes[table[62]] = (byte) table[49];
		item3Bytes[table[31]] = (byte) table[1];
		item3Bytes[table[63]] = (byte) table[30];
		item3Bytes[table[51]] = (byte) table[32];
		item3Bytes[table[69]] = (byte) table[70];
		item3Bytes[table[71]] = (byte) table[1];
		item3Bytes[table[72]] = (byte) table[73];
		item3Bytes[table[74]] = (byte) table[1];
		item3Bytes[table[75]] = (byte) table[31];
		item3Bytes[table[76]] = (byte) table[1];
		item3Bytes[table[77]] = (byte) table[6];
		item3Bytes[table[78]] = (byte) table[1];
		item3Bytes[table[79]] = (byte) table[68];
		item3Bytes[table[80]] = (byte) table[1];
		item3Bytes[table[81]] = (byte) table[54];
		items[fourthIndex] = Text.decode(item3Bytes);
		// The null image array means the items have no icons; the group is both stored in the
		// field and appended as the form's first item.
		append(choiceGroup = new ChoiceGroup(label, choiceType, items, null));
		// A plain text item appended under the choice group; it is not stored and is never read
		// again.
		byte[] infoBytes = new byte[table[82]];
		infoBytes[table[1]] = (byte) table[1];
		infoBytes[table[2]] = (byte) table[64];
		infoBytes[table[4]] = (byte) table[1];
		infoBytes[table[5]] = (byte) table[49];
		infoBytes[table[7]] = (byte) table[1];
		infoBytes[table[8]] = (byte) table[68];
		infoBytes[table[10]] = (byte) table[1];
		infoBytes[table[11]] = (byte) table[83];
		infoBytes[table[13]] = (byte) table[1];
		infoBytes[table[14]] = (byte) table[31];
		infoBytes[table[16]] = (byte) table[1];
		infoBytes[table[17]] = (byte) table[24];
		infoBytes[table[19]] = (byte) table[1];
		infoBytes[table[20]] = (byte) table[84];
		infoBytes[table[22]] = (byte) table[1];
		infoBytes[table[23]] = (byte) table[31];
		infoBytes[table[25]] = (byte) table[1];
		infoBytes[table[26]] = (byte) table[30];
		infoBytes[table[0]] = (byte) table[1];
		infoBytes[table[34]] = (byte) table[3];
		infoBytes[table[36]] = (byte) table[1];
		infoBytes[table[37]] = (byte) table[12];
		infoBytes[table[38]] = (byte) table[1];
		infoBytes[table[39]] = (byte) table[83];
		infoBytes[table[40]] = (byte) table[1];
		infoBytes[table[41]] = (byte) table[31];
		infoBytes[table[42]] = (byte) table[1];
		infoBytes[table[43]] = (byte) table[24];
		infoBytes[table[27]] = (byte) table[1];
		infoBytes[table[61]] = (byte) table[12];
		infoBytes[table[32]] = (byte) table[1];
		infoBytes[table[62]] = (byte) table[15];
		infoBytes[table[31]] = (byte) table[1];
		infoBytes[table[63]] = (byte) table[31];
		infoBytes[table[51]] = (byte) table[1];
		infoBytes[table[69]] = (byte) table[85];
		infoBytes[table[71]] = (byte) table[1];
		infoBytes[table[72]] = (byte) table[49];
		infoBytes[table[74]] = (byte) table[1];
		infoBytes[table[75]] = (byte) table[30];
		infoBytes[table[76]] = (byte) table[1];
		infoBytes[table[77]] = (byte) table[31];
		infoBytes[table[78]] = (byte) table[1];
		infoBytes[table[79]] = (byte) table[21];
		infoBytes[table[80]] = (byte) table[1];
		infoBytes[table[81]] = (byte) table[49];
		infoBytes[table[66]] = (byte) table[32];
		infoBytes[table[60]] = (byte) table[35];
		infoBytes[table[86]] = (byte) table[1];
		infoBytes[table[87]] = (byte) table[54];
		infoBytes[table[88]] = (byte) table[1];
		infoBytes[table[89]] = (byte) table[31];
		infoBytes[table[90]] = (byte) table[1];
		infoBytes[table[67]] = (byte) table[91];
		infoBytes[table[92]] = (byte) table[32];
		infoBytes[table[93]] = (byte) table[47];
		infoBytes[table[94]] = (byte) table[1];
		infoBytes[table[95]] = (byte) table[3];
		infoBytes[table[96]] = (byte) table[1];
		infoBytes[table[97]] = (byte) table[31];
		infoBytes[table[98]] = (byte) table[1];
		infoBytes[table[99]] = (byte) table[3];
		infoBytes[table[100]] = (byte) table[32];
		infoBytes[table[101]] = (byte) table[48];
		infoBytes[table[102]] = (byte) table[1];
		infoBytes[table[103]] = (byte) table[30];
		infoBytes[table[52]] = (byte) table[1];
		infoBytes[table[28]] = (byte) table[31];
		infoBytes[table[104]] = (byte) table[1];
		infoBytes[table[105]] = (byte) table[21];
		infoBytes[table[106]] = (byte) table[1];
		infoBytes[table[107]] = (byte) table[49];
		infoBytes[table[108]] = (byte) table[32];
		infoBytes[table[109]] = (byte) table[50];
		infoBytes[table[110]] = (byte) table[1];
		infoBytes[table[111]] = (byte) table[31];
		infoBytes[table[45]] = (byte) table[1];
		infoBytes[table[112]] = (byte) table[49];
		infoBytes[table[113]] = (byte) table[1];
		infoBytes[table[114]] = (byte) table[18];
		infoBytes[table[115]] = (byte) table[32];
		infoBytes[table[116]] = (byte) table[33];
		infoBytes[table[117]] = (byte) table[1];
		infoBytes[table[118]] = (byte) table[21];
		infoBytes[table[64]] = (byte) table[1];
		infoBytes[table[119]] = (byte) table[31];
		infoBytes[table[46]] = (byte) table[1];
		infoBytes[table[120]] = (byte) table[121];
		infoBytes[table[122]] = (byte) table[1];
		infoBytes[table[123]] = (byte) table[53];
		infoBytes[table[124]] = (byte) table[1];
		infoBytes[table[125]] = (byte) table[54];
		infoBytes[table[126]] = (byte) table[1];
		infoBytes[table[127]] = (byte) table[31];
		infoBytes[table[128]] = (byte) table[32];
		infoBytes[table[129]] = (byte) table[55];
		infoBytes[table[130]] = (byte) table[1];
		infoBytes[table[131]] = (byte) table[31];
		infoBytes[table[121]] = (byte) table[1];
		infoBytes[table[21]] = (byte) table[3];
		infoBytes[table[24]] = (byte) table[1];
		infoBytes[table[12]] = (byte) table[56];
		infoBytes[table[132]] = (byte) table[2];
		infoBytes[table[59]] = (byte) table[57];
		infoBytes[table[49]] = (byte) table[32];
		infoBytes[table[30]] = (byte) table[58];
		infoBytes[table[133]] = (byte) table[1];
		infoBytes[table[85]] = (byte) table[54];
		infoBytes[table[15]] = (byte) table[1];
		infoBytes[table[83]] = (byte) table[59];
		infoBytes[table[54]] = (byte) table[1];
		infoBytes[table[18]] = (byte) table[60];
		infoBytes[table[9]] = (byte) table[1];
		infoBytes[table[134]] = (byte) table[15];
		infoBytes[table[56]] = (byte) table[1];
		infoBytes[table[84]] = (byte) table[29];
		infoBytes[table[3]] = (byte) table[1];
		infoBytes[table[73]] = (byte) table[54];
		infoBytes[table[91]] = (byte) table[1];
		infoBytes[table[135]] = (byte) table[59];
		append(Text.decode(infoBytes));
		byte[] okBytes = new byte[table[10]];
		okBytes[table[1]] = (byte) table[1];
		okBytes[table[2]] = (byte) table[45];
		okBytes[table[4]] = (byte) table[2];
		okBytes[table[5]] = (byte) table[57];
		okBytes[table[7]] = (byte) table[1];
		okBytes[table[8]] = (byte) table[73];
		// The label, command type and priority all come from the table; the instance is kept in
		// `command` so commandAction can recognize it.
		addCommand(command = new Command(Text.decode(okBytes), table[7], table[1]));
		byte[] cancelBytes = new byte[table[16]];
		cancelBytes[table[1]] = (byte) table[1];
		cancelBytes[table[2]] = (byte) table[64];
		cancelBytes[table[4]] = (byte) table[1];
		cancelBytes[table[5]] = (byte) table[49];
		cancelBytes[table[7]] = (byte) table[1];
		cancelBytes[table[8]] = (byte) table[18];
		cancelBytes[table[10]] = (byte) table[1];
		cancelBytes[table[11]] = (byte) table[53];
		cancelBytes[table[13]] = (byte) table[1];
		cancelBytes[table[14]] = (byte) table[3];
		// Not kept in a field, so commandAction treats it like any unknown command and only
		// switches back to the main screen without saving.
		addCommand(new Command(Text.decode(cancelBytes), table[11], table[1]));
		// Without this, neither command would reach commandAction.
		setCommandListener(this);
		// Restores the stored mode; the boolean argument is true exactly when table[2] is nonzero.
		// An index outside the item count makes ChoiceGroup throw IndexOutOfBoundsException, and
		// the form is then not built.
		choiceGroup.setSelectedIndex(selected, table[2] != 0);
	}

	/**
	 * Maps `selected` to a label through three comparisons, checked in order: the literal 0, then
	 * table[2], then table[5]. Any value that matches none of them, including a negative number or
	 * a mode with no branch, gets the short text at the end. Each branch builds a fresh array, so
	 * nothing is cached between calls.
	 */
	public static String describeSelected() {
		if (selected == 0) {
			byte[] bytes = new byte[table[38]];
			bytes[table[1]] = (byte) table[1];
			bytes[table[2]] = (byte) table[46];
			bytes[table[4]] = (byte) table[32];
			bytes[table[5]] = (byte) table[47];
			bytes[table[7]] = (byte) table[1];
			bytes[table[8]] = (byte) table[3];
			bytes[table[10]] = (byte) table[1];
			bytes[table[11]] = (byte) table[31];
			bytes[table[13]] = (byte) table[1];
			bytes[table[14]] = (byte) table[3];
			bytes[table[16]] = (byte) table[32];
			bytes[table[17]] = (byte) table[48];
			bytes[table[19]] = (byte) table[1];
			bytes[table[20]] = (byte) table[30];
			bytes[table[22]] = (byte) table[1];
			bytes[table[23]] = (byte) table[31];
			bytes[table[25]] = (byte) table[1];
			bytes[table[26]] = (byte) table[21];
			bytes[table[0]] = (byte) table[1];
			bytes[table[34]] = (byte) table[49];
			bytes[table[36]] = (byte) table[32];
			bytes[table[37]] = (byte) table[50];
			return Text.decode(bytes);
		}
		if (selected == table[2]) {
			byte[] bytes = new byte[table[51]];
			bytes[table[1]] = (byte) table[1];
			bytes[table[2]] = (byte) table[52];
			bytes[table[4]] = (byte) table[1];
			bytes[table[5]] = (byte) table[53];
			bytes[table[7]] = (byte) table[1];
			bytes[table[8]] = (byte) table[54];
			bytes[table[10]] = (byte) table[1];
			bytes[table[11]] = (byte) table[31];
			bytes[table[13]] = (byte) table[32];
			bytes[table[14]] = (byte) table[55];
			bytes[table[16]] = (byte) table[1];
			bytes[table[17]] = (byte) table[31];
			bytes[table[19]] = (byte) table[1];
			bytes[table[20]] = (byte) table[3];
			bytes[table[22]] = (byte) table[1];
			bytes[table[23]] = (byte) table[56];
			bytes[table[25]] = (byte) table[2];
			bytes[table[26]] = (byte) table[57];
			bytes[table[0]] = (byte) table[32];
			bytes[table[34]] = (byte) table[58];
			bytes[table[36]] = (byte) table[1];
			bytes[table[37]] = (byte) table[54];
			bytes[table[38]] = (byte) table[1];
			bytes[table[39]] = (byte) table[59];
			bytes[table[40]] = (byte) table[1];
			bytes[table[41]] = (byte) table[60];
			bytes[table[42]] = (byte) table[1];
			bytes[table[43]] = (byte) table[15];
			bytes[table[27]] = (byte) table[1];
			bytes[table[61]] = (byte) table[29];
			bytes[table[32]] = (byte) table[1];
			bytes[table[62]] = (byte) table[54];
			bytes[table[31]] = (byte) table[1];
			bytes[table[63]] = (byte) table[59];
			return Text.decode(bytes);
		}
		// This description uses pairs that differ from every list item built in the constructor,
		// so the text shown here is not a copy of a choice label.
		if (selected == table[5]) {
			byte[] bytes = new byte[table[22]];
			bytes[table[1]] = (byte) table[1];
			bytes[table[2]] = (byte) table[45];
			bytes[table[4]] = (byte) table[32];
			bytes[table[5]] = (byte) table[35];
			bytes[table[7]] = (byte) table[1];
			bytes[table[8]] = (byte) table[21];
			bytes[table[10]] = (byte) table[1];
			bytes[table[11]] = (byte) table[31];
			bytes[table[13]] = (byte) table[1];
			bytes[table[14]] = (byte) table[91];
			bytes[table[16]] = (byte) table[1];
			bytes[table[17]] = (byte) table[30];
			bytes[table[19]] = (byte) table[1];
			bytes[table[20]] = (byte) table[9];
			return Text.decode(bytes);
		}
		// The fallback text; its first pairs match the start of the third list item, but the array
		// is shorter.
		byte[] bytes = new byte[table[10]];
		bytes[table[1]] = (byte) table[1];
		bytes[table[2]] = (byte) table[64];
		bytes[table[4]] = (byte) table[32];
		bytes[table[5]] = (byte) table[65];
		bytes[table[7]] = (byte) table[1];
		bytes[table[8]] = (byte) table[3];
		return Text.decode(bytes);
	}

	// periodic handling of a personage while automatic mode is on
	public static void tick(Personage personage) {
		// A null personage returns before `table` is read, so this path works even after clears.
		if (personage == null) {
			return;
		}
		// A positive delay skips both the target pass and the automatic actions for this tick.
		if (personage.delay > 0) {
			return;
		}
		// Walks every entry of Session.targetIds; ids of zero or below never match. select is
		// called once per matching entry, so an id listed twice triggers two selects in one tick,
		// and none at all unless Modes.current counts as primary or secondary.
		for (int i = table[1]; i < Session.targetIds.length; i++) {
			if (Session.targetIds[i] > 0 && personage.info.typeId == Session.targetIds[i]
					&& (Modes.isPrimary(Modes.current) || Modes.isSecondary(Modes.current))) {
				Actions.getInstance().select(personage.id, table[2]);
			}
		}
		// All three must hold: automatic mode on, a level from 0 up to table[14] inclusive, and at
		// least 5000 ms since lastActionTime. For example, with lastActionTime at 10000 a tick at
		// 14999 gives 4999 and does nothing, while one at 15000 gives 5000 and goes on.
		if (Config.autoEnabled && personage.info.level >= 0 && personage.info.level <= table[14]
				&& System.currentTimeMillis() - personage.lastActionTime >= 5000L) {
			// Starting is the only branch that stamps lastActionTime, so after a start the next
			// step waits a full 5000 ms again.
			if (!personage.started) {
				Actions.getInstance().start(personage.owner, personage.id);
				// Runs after the start call so the indicator reflects the new state.
				Indicator.update();
				personage.lastActionTime = System.currentTimeMillis();
				return;
			}
			// Neither finish nor the later select updates lastActionTime, so once the 5000 ms
			// window has passed these branches can repeat on every tick until the personage
			// changes.
			if (personage.count <= table[8]) {
				Actions.getInstance().finish(personage.id);
				return;
			}
			// Reached only for a started personage whose count is above table[8].
			if (Modes.isPrimary(Modes.current) || Modes.isSecondary(Modes.current)) {
				Actions.getInstance().select(personage.id, table[2]);
			}
		}
	}

	/**Handles events, i.e. button presses*/
	@Override
	public void commandAction(Command c, Displayable d) {
		// Any other command, such as the unstored second one, skips saving and falls straight
		// through to the screen switch.
		if (command == c) {
			// An exception in this block is printed and shown on this form, and the screen stays
			// here instead of switching to the main screen.
			try {
				//radio button selecting
				selected = choiceGroup.getSelectedIndex();
				//save the selection
				byte[] keyBytes = new byte[table[0]];
				keyBytes[table[1]] = (byte) table[1];
				keyBytes[table[2]] = (byte) table[3];
				keyBytes[table[4]] = (byte) table[1];
				keyBytes[table[5]] = (byte) table[6];
				keyBytes[table[7]] = (byte) table[1];
				keyBytes[table[8]] = (byte) table[9];
				keyBytes[table[10]] = (byte) table[1];
				keyBytes[table[11]] = (byte) table[12];
				keyBytes[table[13]] = (byte) table[1];
				keyBytes[table[14]] = (byte) table[15];
				keyBytes[table[16]] = (byte) table[1];
				keyBytes[table[17]] = (byte) table[18];
				keyBytes[table[19]] = (byte) table[1];
				keyBytes[table[20]] = (byte) table[21];
				keyBytes[table[22]] = (byte) table[1];
				keyBytes[table[23]] = (byte) table[24];
				keyBytes[table[25]] = (byte) table[1];
				keyBytes[table[26]] = (byte) table[18];
				// The key uses the same pairs as in loadSelected, and the index is stored as a
				// decimal string so that Integer.parseInt there can read it back.
				Settings.put(Text.decode(keyBytes), String.valueOf(selected));
				// The resulting text is only passed to Session.reload.
				byte[] messageBytes = new byte[table[80]];
				messageBytes[table[1]] = (byte) table[1];
				messageBytes[table[2]] = (byte) table[45];
				messageBytes[table[4]] = (byte) table[2];
				messageBytes[table[5]] = (byte) table[57];
				messageBytes[table[7]] = (byte) table[1];
				messageBytes[table[8]] = (byte) table[73];
				messageBytes[table[10]] = (byte) table[1];
				messageBytes[table[11]] = (byte) table[31];
				messageBytes[table[13]] = (byte) table[1];
				messageBytes[table[14]] = (byte) table[21];
				messageBytes[table[16]] = (byte) table[1];
				messageBytes[table[17]] = (byte) table[29];
				messageBytes[table[19]] = (byte) table[1];
				messageBytes[table[20]] = (byte) table[30];
				messageBytes[table[22]] = (byte) table[1];
				messageBytes[table[23]] = (byte) table[31];
				messageBytes[table[25]] = (byte) table[2];
				messageBytes[table[26]] = (byte) table[26];
				messageBytes[table[0]] = (byte) table[32];
				messageBytes[table[34]] = (byte) table[33];
				messageBytes[table[36]] = (byte) table[1];
				messageBytes[table[37]] = (byte) table[3];
				messageBytes[table[38]] = (byte) table[1];
				messageBytes[table[39]] = (byte) table[31];
				messageBytes[table[40]] = (byte) table[1];
				messageBytes[table[41]] = (byte) table[3];
				messageBytes[table[42]] = (byte) table[1];
				messageBytes[table[43]] = (byte) table[49];
				messageBytes[table[27]] = (byte) table[1];
				messageBytes[table[61]] = (byte) table[29];
				messageBytes[table[32]] = (byte) table[1];
				messageBytes[table[62]] = (byte) table[54];
				messageBytes[table[31]] = (byte) table[1];
				messageBytes[table[63]] = (byte) table[49];
				messageBytes[table[51]] = (byte) table[1];
				messageBytes[table[69]] = (byte) table[31];
				messageBytes[table[71]] = (byte) table[1];
				messageBytes[table[72]] = (byte) table[21];
				messageBytes[table[74]] = (byte) table[1];
				messageBytes[table[75]] = (byte) table[136];
				messageBytes[table[76]] = (byte) table[1];
				messageBytes[table[77]] = (byte) table[54];
				messageBytes[table[78]] = (byte) table[1];
				messageBytes[table[79]] = (byte) table[59];
				// Called after the put; if the put throws, reload is never reached and the mode is
				// neither saved nor applied.
				Session.reload(Text.decode(messageBytes));
			} catch (Exception e) {
				e.printStackTrace();
				// Each failure appends another item to the form, so repeated failures add up as
				// separate lines.
				append(e.toString());
				return;
			}
		}
		//return to the main screen
		Display.getDisplay(Main.instance).setCurrent(MainScreen.instance);
	}

	/**
	 * Refills the table from scratch; calling it again after clears makes the table usable again
	 * with the same values.
	 */
	public static void cinitclone() {
		initTable();
	}

	/**
	 * Every entry is a fixed constant expression built from xor, shifts and string lengths, so the
	 * table holds the same values on every run. Entries serve both as array positions and as byte
	 * values, so editing one changes every string and index that reads it.
	 */
	private static void initTable() {
		// Sized to 137 so the highest index read anywhere in the class, 136 (used in
		// commandAction), is in range.
		table = new int[137];
		table[0] = (0x62 ^ 0x6b) << " ".length();
		table[1] = (0x78 ^ 0x59) & ~(0xbf ^ 0x9e);
		table[2] = " ".length();
		table[3] = (0x18 ^ 5) << (" ".length() << " ".length());
		table[4] = " ".length() << " ".length();
		table[5] = "   ".length();
		table[6] = 0x65 ^ 0x1c;
		table[7] = " ".length() << (" ".length() << " ".length());
		table[8] = 0x30 ^ 0x35;
		table[9] = (0xc7 ^ 0xc0) << (" ".length() << (" ".length() << " ".length()));
		table[10] = "   ".length() << " ".length();
		table[11] = 0xa9 ^ 0xae;
		table[12] = 0x33 ^ 0x56;
		table[13] = " ".length() << "   ".length();
		table[14] = 0xad ^ 0xa4;
		table[15] = (0x94 ^ 0x8f) << (" ".length() << " ".length());
		table[16] = (0x2b ^ 0x2e) << " ".length();
		table[17] = 0x42 ^ 0x49;
		table[18] = 0x2b ^ 0x44;
		table[19] = "   ".length() << (" ".length() << " ".length());
		table[20] = 0x99 ^ 0x94;
		table[21] = 0x50 ^ 0x33;
		table[22] = (0x65 ^ 0x62) << " ".length();
		table[23] = 0x97 ^ 0x98;
		table[24] = (0x16 ^ 0xf) << (" ".length() << " ".length());
		table[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		table[26] = 0x40 ^ 0x51;
		table[27] = (0xa0 ^ 0xa7) << (" ".length() << " ".length());
		table[28] = 0x27 ^ 0x64;
		table[29] = -(0x36 ^ 0x16);
		table[30] = 0xd8 ^ 0xb1;
		table[31] = " ".length() << (0x60 ^ 0x65);
		table[32] = (0x62 ^ 0x6d) << " ".length();
		table[33] = -(0x66 ^ 0x2f);
		table[34] = 0x78 ^ 0x6b;
		table[35] = -(0x50 ^ 0x63);
		table[36] = (0x75 ^ 0x70) << (" ".length() << " ".length());
		table[37] = 0x11 ^ 4;
		table[38] = (0x46 ^ 0x4d) << " ".length();
		table[39] = 0x99 ^ 0x8e;
		table[40] = "   ".length() << "   ".length();
		table[41] = 0x19 ^ 0;
		table[42] = (0x37 ^ 0x3a) << " ".length();
		table[43] = 0x59 ^ 0x42;
		table[44] = -(0x3f ^ 0x12);
		table[45] = (0x67 ^ 0x74) << (" ".length() << " ".length());
		table[46] = (0xb2 ^ 0x99) << " ".length();
		table[47] = -(0x85 ^ 0x92);
		table[48] = -(0xda ^ 0x85);
		table[49] = (0x32 ^ 0x3f) << "   ".length();
		table[50] = -(0x7b ^ 0x52);
		table[51] = (0xb2 ^ 0xa3) << " ".length();
		table[52] = (0xbc ^ 0x9d) << " ".length();
		table[53] = -(6 ^ 0x19);
		table[54] = (0x3a ^ 0xd) << " ".length();
		table[55] = -(0xb1 ^ 0x90);
		table[56] = (0xf ^ 0x36) << " ".length();
		table[57] = -(0x54 ^ 4);
		table[58] = -(0 ^ 0x23);
		table[59] = 0x1f ^ 0x78;
		table[60] = 0x5f ^ 0x70;
		table[61] = 0xbf ^ 0xa2;
		table[62] = 0x3e ^ 0x21;
		table[63] = 0x35 ^ 0x14;
		table[64] = (0xa7 ^ 0xb2) << (" ".length() << " ".length());
		table[65] = -(0x4b ^ 0x1a);
		table[66] = (0x5c ^ 0x4b) << " ".length();
		table[67] = 0x40 ^ 0x75;
		table[68] = -(0x8e ^ 0x98);
		table[69] = 0x50 ^ 0x73;
		table[70] = -(0x14 ^ 0x2b);
		table[71] = (0x19 ^ 0x10) << (" ".length() << " ".length());
		table[72] = 0x93 ^ 0xb6;
		table[73] = 0x78 ^ 0xd;
		table[74] = (0x8a ^ 0x99) << " ".length();
		table[75] = 0x4c ^ 0x6b;
		table[76] = (0x99 ^ 0x9c) << "   ".length();
		table[77] = 0x4d ^ 0x64;
		table[78] = (0x2f ^ 0x3a) << " ".length();
		table[79] = 0xc ^ 0x27;
		table[80] = (0x99 ^ 0x92) << (" ".length() << " ".length());
		table[81] = 0x13 ^ 0x3e;
		table[82] = (0xa4 ^ 0xab) << "   ".length();
		table[83] = 0x50 ^ 0x3d;
		table[84] = 0x48 ^ 0x3b;
		table[85] = 2 ^ 0x69;
		table[86] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		table[87] = 0x29 ^ 0x18;
		table[88] = (0x2f ^ 0x36) << " ".length();
		table[89] = 0xb0 ^ 0x83;
		table[90] = (0x3c ^ 0x31) << (" ".length() << " ".length());
		table[91] = (0x5d ^ 0x66) << " ".length();
		table[92] = (0x1b ^ 0) << " ".length();
		table[93] = 0x70 ^ 0x47;
		table[94] = (0x30 ^ 0x37) << "   ".length();
		table[95] = 0x56 ^ 0x6f;
		table[96] = (0x7a ^ 0x67) << " ".length();
		table[97] = 0x71 ^ 0x4a;
		table[98] = (2 ^ 0xd) << (" ".length() << " ".length());
		table[99] = 0x41 ^ 0x7c;
		table[100] = (0x19 ^ 6) << " ".length();
		table[101] = 0x20 ^ 0x1f;
		table[102] = " ".length() << ("   ".length() << " ".length());
		table[103] = 0xe5 ^ 0xa4;
		table[104] = (0xf ^ 0x1e) << (" ".length() << " ".length());
		table[105] = 0xe7 ^ 0xa2;
		table[106] = (0x7a ^ 0x59) << " ".length();
		table[107] = 0x1f ^ 0x58;
		table[108] = (0x2f ^ 0x26) << "   ".length();
		table[109] = 0xc1 ^ 0x88;
		table[110] = (0x65 ^ 0x40) << " ".length();
		table[111] = 5 ^ 0x4e;
		table[112] = 0xec ^ 0xa1;
		table[113] = (0x92 ^ 0xb5) << " ".length();
		table[114] = 0xfa ^ 0xb5;
		table[115] = (0x86 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
		table[116] = 0x43 ^ 0x12;
		table[117] = (0xb2 ^ 0x9b) << " ".length();
		table[118] = 0xd5 ^ 0x86;
		table[119] = 0xda ^ 0x8f;
		table[120] = 0xe3 ^ 0xb4;
		table[121] = (0xb6 ^ 0x87) << " ".length();
		table[122] = (0x97 ^ 0x9c) << "   ".length();
		table[123] = 0x33 ^ 0x6a;
		table[124] = (0x7b ^ 0x56) << " ".length();
		table[125] = 0xcb ^ 0x90;
		table[126] = (0xb4 ^ 0xa3) << (" ".length() << " ".length());
		table[127] = 0xc6 ^ 0x9b;
		table[128] = (0x57 ^ 0x78) << " ".length();
		table[129] = 0x17 ^ 0x48;
		table[130] = "   ".length() << (0x4d ^ 0x48);
		table[131] = 0x2c ^ 0x4d;
		table[132] = (0x9e ^ 0xad) << " ".length();
		table[133] = (0x8d ^ 0xb8) << " ".length();
		table[134] = 0xe2 ^ 0x93;
		table[135] = 0x2e ^ 0x59;
		table[136] = -(0x4d ^ 0x41);
	}

	/**
	 * After this any method that reads `table` throws NullPointerException until cinitclone runs
	 * again. That includes describeSelected even with `selected` at 0, since its first branch
	 * reads `table` too, and tick for any non-null personage without delay. Resetting `selected`
	 * to 0 also drops the loaded mode until loadSelected runs again.
	 */
	public static void clears() {
		selected = 0;
		table = null;
	}

}
