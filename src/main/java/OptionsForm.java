/*
 * Shows an options screen with one exclusive choice among four entries, and keeps the chosen index
 * in the static selectedOption, which is stored as a decimal string through RecordStorage under a
 * key that loadSelectedOption and commandAction build from identical bytes. Every visible text and
 * the storage key are assembled byte by byte from the charCodes table and turned into strings by
 * TextDecoder.decode. The table is filled once during class initialization and dropped by clears,
 * so the other methods need it present. The constructor preselects whatever selectedOption holds,
 * so calling loadSelectedOption first makes the stored choice appear, and commandAction writes the
 * new index back and returns the display to MainCanvas. refreshState shares only the charCodes
 * table; it picks per item which PacketSender call to make from AutoPlay settings, the active map
 * code and a 5000 ms throttle.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is also its own CommandListener, so both the save and exit commands it adds arrive
 * in commandAction on this instance.
 */
public class OptionsForm extends Form implements CommandListener {
	
	/**
	 * Shared static state: written by loadSelectedOption, commandAction and clears, read by the
	 * constructor and getSelectedLabel. Before any load it holds the int default 0. The
	 * constructor's setSelectedIndex needs it between 0 and 3, since the choice group has four
	 * entries.
	 */
	public static int selectedOption;
	
	/**
	 * Assigned inside the append call in the constructor; commandAction reads its selected index
	 * when saving.
	 */
	private ChoiceGroup optionGroup;
	/**
	 * Kept so commandAction can tell the save command apart by reference; the exit command is not
	 * stored, so every other command falls through to closing the form.
	 */
	private Command    saveCommand;
	
	// constants used to assemble the encoded strings of this form
	private static int[] charCodes;
	
	static {
		// Runs once when the class is first initialized, before any static method or the
		// constructor of this class can execute.
		Static.regClass(154);
		// Fills charCodes here so every later read of the table finds it built; after clears nulls
		// it, it is rebuilt only by calling cinitclone again.
		cinitclone();
	}
		
	/**
	 * Reads the stored choice into selectedOption. When no text is stored for the key,
	 * selectedOption keeps its current value (0 on first use).
	 */
	public static void loadSelectedOption() {
		// The key buffer is charCodes[0] = 18 bytes long, and the 18 assignments below write every
		// position 0 to 17 exactly once, since the index entries used map to 0 through 17.
		byte[] pBuf = new byte[charCodes[0]];
		pBuf[charCodes[1]] = (byte) charCodes[1];
		pBuf[charCodes[2]] = (byte) charCodes[3];
		pBuf[charCodes[4]] = (byte) charCodes[1];
		pBuf[charCodes[5]] = (byte) charCodes[6];
		pBuf[charCodes[7]] = (byte) charCodes[1];
		pBuf[charCodes[8]] = (byte) charCodes[9];
		pBuf[charCodes[10]] = (byte) charCodes[1];
		pBuf[charCodes[11]] = (byte) charCodes[12];
		pBuf[charCodes[13]] = (byte) charCodes[1];
		pBuf[charCodes[14]] = (byte) charCodes[15];
		pBuf[charCodes[16]] = (byte) charCodes[1];
		pBuf[charCodes[17]] = (byte) charCodes[18];
		pBuf[charCodes[19]] = (byte) charCodes[1];
		pBuf[charCodes[20]] = (byte) charCodes[21];
		pBuf[charCodes[22]] = (byte) charCodes[1];
		pBuf[charCodes[23]] = (byte) charCodes[24];
		pBuf[charCodes[25]] = (byte) charCodes[1];
		pBuf[charCodes[26]] = (byte) charCodes[18];
	
		// The key is decoded and looked up once here only to test for a stored value; the stored
		// text itself is read again inside the try block with a freshly built key of the same
		// bytes.
		if (RecordStorage.loadText(TextDecoder.decode(pBuf)) != null) {
			try {
				// Same 18 bytes as the key above, so both lookups address the same record text.
				byte[] pBuf1 = new byte[charCodes[0]];
				pBuf1[charCodes[1]] = (byte) charCodes[1];
				pBuf1[charCodes[2]] = (byte) charCodes[3];
				pBuf1[charCodes[4]] = (byte) charCodes[1];
				pBuf1[charCodes[5]] = (byte) charCodes[6];
				pBuf1[charCodes[7]] = (byte) charCodes[1];
				pBuf1[charCodes[8]] = (byte) charCodes[9];
				pBuf1[charCodes[10]] = (byte) charCodes[1];
				pBuf1[charCodes[11]] = (byte) charCodes[12];
				pBuf1[charCodes[13]] = (byte) charCodes[1];
				pBuf1[charCodes[14]] = (byte) charCodes[15];
				pBuf1[charCodes[16]] = (byte) charCodes[1];
				pBuf1[charCodes[17]] = (byte) charCodes[18];
				pBuf1[charCodes[19]] = (byte) charCodes[1];
				pBuf1[charCodes[20]] = (byte) charCodes[21];
				pBuf1[charCodes[22]] = (byte) charCodes[1];
				pBuf1[charCodes[23]] = (byte) charCodes[24];
				pBuf1[charCodes[25]] = (byte) charCodes[1];
				pBuf1[charCodes[26]] = (byte) charCodes[18];
			
				// The stored text is the output of String.valueOf(int) written by commandAction,
				// so a normal round trip parses back to the saved index, e.g. "3" gives 3.
				selectedOption = Integer.parseInt(
					RecordStorage.loadText(
						TextDecoder.decode(pBuf1)
					)
				);
			} catch (Exception e) {	
				// Any exception in the second lookup or the parse sets the choice to charCodes[4],
				// which is 2; for example stored text "x" throws NumberFormatException and leaves
				// selectedOption at 2.
				selectedOption = charCodes[4];
			}
		}
	}
	
	/**
	 * Builds the form: a title, one exclusive choice group with four entries, a text item, a save
	 * command and an exit command, then preselects selectedOption.
	 */
	public OptionsForm() {	
		// The title has to be ready before super runs, so it comes from a static helper rather
		// than from instance code.
		super(buildTitle());
			
		// Choice group label, charCodes[19] = 12 bytes, every position 0 to 11 written once below.
		byte[] pBuf2 = new byte[charCodes[19]];
		pBuf2[charCodes[1]] = (byte) charCodes[1];
		pBuf2[charCodes[2]] = (byte) charCodes[45];
		pBuf2[charCodes[4]] = (byte) charCodes[32];
		pBuf2[charCodes[5]] = (byte) charCodes[35];
		pBuf2[charCodes[7]] = (byte) charCodes[1];
		pBuf2[charCodes[8]] = (byte) charCodes[21];
		pBuf2[charCodes[10]] = (byte) charCodes[1];
		pBuf2[charCodes[11]] = (byte) charCodes[31];
		pBuf2[charCodes[13]] = (byte) charCodes[2];
		pBuf2[charCodes[14]] = (byte) charCodes[26];
		pBuf2[charCodes[16]] = (byte) charCodes[32];
		pBuf2[charCodes[17]] = (byte) charCodes[44];
					
		String title = TextDecoder.decode(pBuf2);
		// charCodes[2] is 1, the value of Choice.EXCLUSIVE, so exactly one entry can be selected
		// at a time.
		int style = charCodes[2];
		// charCodes[7] gives 4 slots; the four blocks below each fill one slot and advance i,
		// ending with i at 4.
		String[] entries = new String[charCodes[7]];
		int i = 0;
		
		// First entry, charCodes[38] = 22 bytes; getSelectedLabel rebuilds these same 22 bytes for
		// option 0.
		byte[] pBuf3 = new byte[charCodes[38]];
		pBuf3[charCodes[1]] = (byte) charCodes[1];
		pBuf3[charCodes[2]] = (byte) charCodes[46];
		pBuf3[charCodes[4]] = (byte) charCodes[32];
		pBuf3[charCodes[5]] = (byte) charCodes[47];
		pBuf3[charCodes[7]] = (byte) charCodes[1];
		pBuf3[charCodes[8]] = (byte) charCodes[3];
		pBuf3[charCodes[10]] = (byte) charCodes[1];
		pBuf3[charCodes[11]] = (byte) charCodes[31];
		pBuf3[charCodes[13]] = (byte) charCodes[1];
		pBuf3[charCodes[14]] = (byte) charCodes[3];
		pBuf3[charCodes[16]] = (byte) charCodes[32];
		pBuf3[charCodes[17]] = (byte) charCodes[48];
		pBuf3[charCodes[19]] = (byte) charCodes[1];
		pBuf3[charCodes[20]] = (byte) charCodes[30];
		pBuf3[charCodes[22]] = (byte) charCodes[1];
		pBuf3[charCodes[23]] = (byte) charCodes[31];
		pBuf3[charCodes[25]] = (byte) charCodes[1];
		pBuf3[charCodes[26]] = (byte) charCodes[21];
		pBuf3[charCodes[0]] = (byte) charCodes[1];
		pBuf3[charCodes[34]] = (byte) charCodes[49];
		pBuf3[charCodes[36]] = (byte) charCodes[32];
		pBuf3[charCodes[37]] = (byte) charCodes[50];
		entries[i] = TextDecoder.decode(pBuf3);
		i++;
			
		// Second entry, charCodes[51] = 34 bytes; getSelectedLabel rebuilds these same bytes for
		// option 1.
		byte[] pBuf4 = new byte[charCodes[51]];
		pBuf4[charCodes[1]] = (byte) charCodes[1];
		pBuf4[charCodes[2]] = (byte) charCodes[52];
		pBuf4[charCodes[4]] = (byte) charCodes[1];
		pBuf4[charCodes[5]] = (byte) charCodes[53];
		pBuf4[charCodes[7]] = (byte) charCodes[1];
		pBuf4[charCodes[8]] = (byte) charCodes[54];
		pBuf4[charCodes[10]] = (byte) charCodes[1];
		pBuf4[charCodes[11]] = (byte) charCodes[31];
		pBuf4[charCodes[13]] = (byte) charCodes[32];
		pBuf4[charCodes[14]] = (byte) charCodes[55];
		pBuf4[charCodes[16]] = (byte) charCodes[1];
		pBuf4[charCodes[17]] = (byte) charCodes[31];
		pBuf4[charCodes[19]] = (byte) charCodes[1];
		pBuf4[charCodes[20]] = (byte) charCodes[3];
		pBuf4[charCodes[22]] = (byte) charCodes[1];
		pBuf4[charCodes[23]] = (byte) charCodes[56];
		pBuf4[charCodes[25]] = (byte) charCodes[2];
		pBuf4[charCodes[26]] = (byte) charCodes[57];
		pBuf4[charCodes[0]] = (byte) charCodes[32];
		pBuf4[charCodes[34]] = (byte) charCodes[58];
		pBuf4[charCodes[36]] = (byte) charCodes[1];
		pBuf4[charCodes[37]] = (byte) charCodes[54];
		pBuf4[charCodes[38]] = (byte) charCodes[1];
		pBuf4[charCodes[39]] = (byte) charCodes[59];
		pBuf4[charCodes[40]] = (byte) charCodes[1];
		pBuf4[charCodes[41]] = (byte) charCodes[60];
		pBuf4[charCodes[42]] = (byte) charCodes[1];
		pBuf4[charCodes[43]] = (byte) charCodes[15];
		pBuf4[charCodes[27]] = (byte) charCodes[1];
		pBuf4[charCodes[61]] = (byte) charCodes[29];
		pBuf4[charCodes[32]] = (byte) charCodes[1];
		pBuf4[charCodes[62]] = (byte) charCodes[54];
		pBuf4[charCodes[31]] = (byte) charCodes[1];
		pBuf4[charCodes[63]] = (byte) charCodes[59];
		entries[i] = TextDecoder.decode(pBuf4);
		i++;
			
		// Third entry, charCodes[36] = 20 bytes. getSelectedLabel's fallback label for option 2 is
		// a 6-byte buffer whose bytes match the first six written here.
		byte[] pBuf5 = new byte[charCodes[36]];
		pBuf5[charCodes[1]] = (byte) charCodes[1];
		pBuf5[charCodes[2]] = (byte) charCodes[64];
		pBuf5[charCodes[4]] = (byte) charCodes[32];
		pBuf5[charCodes[5]] = (byte) charCodes[65];
		pBuf5[charCodes[7]] = (byte) charCodes[1];
		pBuf5[charCodes[8]] = (byte) charCodes[3];
		pBuf5[charCodes[10]] = (byte) charCodes[1];
		pBuf5[charCodes[11]] = (byte) charCodes[31];
		pBuf5[charCodes[13]] = (byte) charCodes[1];
		pBuf5[charCodes[14]] = (byte) charCodes[15];
		pBuf5[charCodes[16]] = (byte) charCodes[32];
		pBuf5[charCodes[17]] = (byte) charCodes[35];
		pBuf5[charCodes[19]] = (byte) charCodes[1];
		pBuf5[charCodes[20]] = (byte) charCodes[21];
		pBuf5[charCodes[22]] = (byte) charCodes[1];
		pBuf5[charCodes[23]] = (byte) charCodes[31];
		pBuf5[charCodes[25]] = (byte) charCodes[2];
		pBuf5[charCodes[26]] = (byte) charCodes[26];
		pBuf5[charCodes[0]] = (byte) charCodes[32];
		pBuf5[charCodes[34]] = (byte) charCodes[44];
		entries[i] = TextDecoder.decode(pBuf5);
		i++;
			
		// Fourth entry, charCodes[66] = 46 bytes; getSelectedLabel returns a different 14-byte
		// buffer for option 3.
		byte[] pBuf6 = new byte[charCodes[66]];
		pBuf6[charCodes[1]] = (byte) charCodes[1];
		pBuf6[charCodes[2]] = (byte) charCodes[46];
		pBuf6[charCodes[4]] = (byte) charCodes[32];
		pBuf6[charCodes[5]] = (byte) charCodes[47];
		pBuf6[charCodes[7]] = (byte) charCodes[1];
		pBuf6[charCodes[8]] = (byte) charCodes[3];
		pBuf6[charCodes[10]] = (byte) charCodes[1];
		pBuf6[charCodes[11]] = (byte) charCodes[31];
		pBuf6[charCodes[13]] = (byte) charCodes[1];
		pBuf6[charCodes[14]] = (byte) charCodes[67];
		pBuf6[charCodes[16]] = (byte) charCodes[1];
		pBuf6[charCodes[17]] = (byte) charCodes[31];
		pBuf6[charCodes[19]] = (byte) charCodes[1];
		pBuf6[charCodes[20]] = (byte) charCodes[6];
		pBuf6[charCodes[22]] = (byte) charCodes[1];
		pBuf6[charCodes[23]] = (byte) charCodes[68];
		pBuf6[charCodes[25]] = (byte) charCodes[1];
		pBuf6[charCodes[26]] = (byte) charCodes[54];
		pBuf6[charCodes[0]] = (byte) charCodes[1];
		pBuf6[charCodes[34]] = (byte) charCodes[60];
		pBuf6[charCodes[36]] = (byte) charCodes[1];
		pBuf6[charCodes[37]] = (byte) charCodes[52];
		pBuf6[charCodes[38]] = (byte) charCodes[1];
		pBuf6[charCodes[39]] = (byte) charCodes[53];
		pBuf6[charCodes[40]] = (byte) charCodes[1];
		pBuf6[charCodes[41]] = (byte) charCodes[54];
		pBuf6[charCodes[42]] = (byte) charCodes[1];
		pBuf6[charCodes[43]] = (byte) charCodes[31];
		pBuf6[charCodes[27]] = (byte) charCodes[1];
		pBuf6[charCodes[61]] = (byte) charCodes[54];
		pBuf6[charCodes[32]] = (byte) charCodes[1];
		pBuf6[charCodes[62]] = (byte) charCodes[49];
		pBuf6[charCodes[31]] = (byte) charCodes[1];
		pBuf6[charCodes[63]] = (byte) charCodes[30];
		pBuf6[charCodes[51]] = (byte) charCodes[32];
		pBuf6[charCodes[69]] = (byte) charCodes[70];
		pBuf6[charCodes[71]] = (byte) charCodes[1];
		pBuf6[charCodes[72]] = (byte) charCodes[73];
		pBuf6[charCodes[74]] = (byte) charCodes[1];
		pBuf6[charCodes[75]] = (byte) charCodes[31];
		pBuf6[charCodes[76]] = (byte) charCodes[1];
		pBuf6[charCodes[77]] = (byte) charCodes[6];
		pBuf6[charCodes[78]] = (byte) charCodes[1];
		pBuf6[charCodes[79]] = (byte) charCodes[68];
		pBuf6[charCodes[80]] = (byte) charCodes[1];
		pBuf6[charCodes[81]] = (byte) charCodes[54];
		entries[i] = TextDecoder.decode(pBuf6);
		i++;
		
		// The null image array gives text-only entries; the group is both kept in optionGroup and
		// appended as the first item of the form.
		append(optionGroup = new ChoiceGroup(title, style, entries, null));
		
		// Text shown under the choice group, charCodes[82] = 120 bytes.
		byte[] pBuf7 = new byte[charCodes[82]];
		pBuf7[charCodes[1]] = (byte) charCodes[1];
		pBuf7[charCodes[2]] = (byte) charCodes[64];
		pBuf7[charCodes[4]] = (byte) charCodes[1];
		pBuf7[charCodes[5]] = (byte) charCodes[49];
		pBuf7[charCodes[7]] = (byte) charCodes[1];
		pBuf7[charCodes[8]] = (byte) charCodes[68];
		pBuf7[charCodes[10]] = (byte) charCodes[1];
		pBuf7[charCodes[11]] = (byte) charCodes[83];
		pBuf7[charCodes[13]] = (byte) charCodes[1];
		pBuf7[charCodes[14]] = (byte) charCodes[31];
		pBuf7[charCodes[16]] = (byte) charCodes[1];
		pBuf7[charCodes[17]] = (byte) charCodes[24];
		pBuf7[charCodes[19]] = (byte) charCodes[1];
		pBuf7[charCodes[20]] = (byte) charCodes[84];
		pBuf7[charCodes[22]] = (byte) charCodes[1];
		pBuf7[charCodes[23]] = (byte) charCodes[31];
		pBuf7[charCodes[25]] = (byte) charCodes[1];
		pBuf7[charCodes[26]] = (byte) charCodes[30];
		pBuf7[charCodes[0]] = (byte) charCodes[1];
		pBuf7[charCodes[34]] = (byte) charCodes[3];
		pBuf7[charCodes[36]] = (byte) charCodes[1];
		pBuf7[charCodes[37]] = (byte) charCodes[12];
		pBuf7[charCodes[38]] = (byte) charCodes[1];
		pBuf7[charCodes[39]] = (byte) charCodes[83];
		pBuf7[charCodes[40]] = (byte) charCodes[1];
		pBuf7[charCodes[41]] = (byte) charCodes[31];
		pBuf7[charCodes[42]] = (byte) charCodes[1];
		pBuf7[charCodes[43]] = (byte) charCodes[24];
		pBuf7[charCodes[27]] = (byte) charCodes[1];
		pBuf7[charCodes[61]] = (byte) charCodes[12];
		pBuf7[charCodes[32]] = (byte) charCodes[1];
		pBuf7[charCodes[62]] = (byte) charCodes[15];
		pBuf7[charCodes[31]] = (byte) charCodes[1];
		pBuf7[charCodes[63]] = (byte) charCodes[31];
		pBuf7[charCodes[51]] = (byte) charCodes[1];
		pBuf7[charCodes[69]] = (byte) charCodes[85];
		pBuf7[charCodes[71]] = (byte) charCodes[1];
		pBuf7[charCodes[72]] = (byte) charCodes[49];
		pBuf7[charCodes[74]] = (byte) charCodes[1];
		pBuf7[charCodes[75]] = (byte) charCodes[30];
		pBuf7[charCodes[76]] = (byte) charCodes[1];
		pBuf7[charCodes[77]] = (byte) charCodes[31];
		pBuf7[charCodes[78]] = (byte) charCodes[1];
		pBuf7[charCodes[79]] = (byte) charCodes[21];
		pBuf7[charCodes[80]] = (byte) charCodes[1];
		pBuf7[charCodes[81]] = (byte) charCodes[49];
		pBuf7[charCodes[66]] = (byte) charCodes[32];
		pBuf7[charCodes[60]] = (byte) charCodes[35];
		pBuf7[charCodes[86]] = (byte) charCodes[1];
		pBuf7[charCodes[87]] = (byte) charCodes[54];
		pBuf7[charCodes[88]] = (byte) charCodes[1];
		pBuf7[charCodes[89]] = (byte) charCodes[31];
		pBuf7[charCodes[90]] = (byte) charCodes[1];
		pBuf7[charCodes[67]] = (byte) charCodes[91];
		pBuf7[charCodes[92]] = (byte) charCodes[32];
		pBuf7[charCodes[93]] = (byte) charCodes[47];
		pBuf7[charCodes[94]] = (byte) charCodes[1];
		pBuf7[charCodes[95]] = (byte) charCodes[3];
		pBuf7[charCodes[96]] = (byte) charCodes[1];
		pBuf7[charCodes[97]] = (byte) charCodes[31];
		pBuf7[charCodes[98]] = (byte) charCodes[1];
		pBuf7[charCodes[99]] = (byte) charCodes[3];
		pBuf7[charCodes[100]] = (byte) charCodes[32];
		pBuf7[charCodes[101]] = (byte) charCodes[48];
		pBuf7[charCodes[102]] = (byte) charCodes[1];
		pBuf7[charCodes[103]] = (byte) charCodes[30];
		pBuf7[charCodes[52]] = (byte) charCodes[1];
		pBuf7[charCodes[28]] = (byte) charCodes[31];
		pBuf7[charCodes[104]] = (byte) charCodes[1];
		pBuf7[charCodes[105]] = (byte) charCodes[21];
		pBuf7[charCodes[106]] = (byte) charCodes[1];
		pBuf7[charCodes[107]] = (byte) charCodes[49];
		pBuf7[charCodes[108]] = (byte) charCodes[32];
		pBuf7[charCodes[109]] = (byte) charCodes[50];
		pBuf7[charCodes[110]] = (byte) charCodes[1];
		pBuf7[charCodes[111]] = (byte) charCodes[31];
		pBuf7[charCodes[45]] = (byte) charCodes[1];
		pBuf7[charCodes[112]] = (byte) charCodes[49];
		pBuf7[charCodes[113]] = (byte) charCodes[1];
		pBuf7[charCodes[114]] = (byte) charCodes[18];
		pBuf7[charCodes[115]] = (byte) charCodes[32];
		pBuf7[charCodes[116]] = (byte) charCodes[33];
		pBuf7[charCodes[117]] = (byte) charCodes[1];
		pBuf7[charCodes[118]] = (byte) charCodes[21];
		pBuf7[charCodes[64]] = (byte) charCodes[1];
		pBuf7[charCodes[119]] = (byte) charCodes[31];
		pBuf7[charCodes[46]] = (byte) charCodes[1];
		pBuf7[charCodes[120]] = (byte) charCodes[121];
		pBuf7[charCodes[122]] = (byte) charCodes[1];
		pBuf7[charCodes[123]] = (byte) charCodes[53];
		pBuf7[charCodes[124]] = (byte) charCodes[1];
		pBuf7[charCodes[125]] = (byte) charCodes[54];
		pBuf7[charCodes[126]] = (byte) charCodes[1];
		pBuf7[charCodes[127]] = (byte) charCodes[31];
		pBuf7[charCodes[128]] = (byte) charCodes[32];
		pBuf7[charCodes[129]] = (byte) charCodes[55];
		pBuf7[charCodes[130]] = (byte) charCodes[1];
		pBuf7[charCodes[131]] = (byte) charCodes[31];
		pBuf7[charCodes[121]] = (byte) charCodes[1];
		pBuf7[charCodes[21]] = (byte) charCodes[3];
		pBuf7[charCodes[24]] = (byte) charCodes[1];
		pBuf7[charCodes[12]] = (byte) charCodes[56];
		pBuf7[charCodes[132]] = (byte) charCodes[2];
		pBuf7[charCodes[59]] = (byte) charCodes[57];
		pBuf7[charCodes[49]] = (byte) charCodes[32];
		pBuf7[charCodes[30]] = (byte) charCodes[58];
		pBuf7[charCodes[133]] = (byte) charCodes[1];
		pBuf7[charCodes[85]] = (byte) charCodes[54];
		pBuf7[charCodes[15]] = (byte) charCodes[1];
		pBuf7[charCodes[83]] = (byte) charCodes[59];
		pBuf7[charCodes[54]] = (byte) charCodes[1];
		pBuf7[charCodes[18]] = (byte) charCodes[60];
		pBuf7[charCodes[9]] = (byte) charCodes[1];
		pBuf7[charCodes[134]] = (byte) charCodes[15];
		pBuf7[charCodes[56]] = (byte) charCodes[1];
		pBuf7[charCodes[84]] = (byte) charCodes[29];
		pBuf7[charCodes[3]] = (byte) charCodes[1];
		pBuf7[charCodes[73]] = (byte) charCodes[54];
		pBuf7[charCodes[91]] = (byte) charCodes[1];
		pBuf7[charCodes[135]] = (byte) charCodes[59];
		
		// Form.append with a String adds it as a StringItem below the choice group.
		append(TextDecoder.decode(pBuf7));
		
		// Label of the save command, charCodes[10] = 6 bytes.
		byte[] pBuf8 = new byte[charCodes[10]];
		pBuf8[charCodes[1]] = (byte) charCodes[1];
		pBuf8[charCodes[2]] = (byte) charCodes[45];
		pBuf8[charCodes[4]] = (byte) charCodes[2];
		pBuf8[charCodes[5]] = (byte) charCodes[57];
		pBuf8[charCodes[7]] = (byte) charCodes[1];
		pBuf8[charCodes[8]] = (byte) charCodes[73];
				
		// Kept in saveCommand so commandAction can recognise it by reference.
		saveCommand = new Command(TextDecoder.decode(pBuf8), Command.OK, 0);

		addCommand(saveCommand);

		// Label of the exit command, charCodes[16] = 10 bytes; it is created inline and not
		// stored.
		byte[] pBuf9 = new byte[charCodes[16]];
		pBuf9[charCodes[1]] = (byte) charCodes[1];
		pBuf9[charCodes[2]] = (byte) charCodes[64];
		pBuf9[charCodes[4]] = (byte) charCodes[1];
		pBuf9[charCodes[5]] = (byte) charCodes[49];
		pBuf9[charCodes[7]] = (byte) charCodes[1];
		pBuf9[charCodes[8]] = (byte) charCodes[18];
		pBuf9[charCodes[10]] = (byte) charCodes[1];
		pBuf9[charCodes[11]] = (byte) charCodes[53];
		pBuf9[charCodes[13]] = (byte) charCodes[1];
		pBuf9[charCodes[14]] = (byte) charCodes[3];
		
		addCommand(new Command(TextDecoder.decode(pBuf9), Command.EXIT, 0));
		
		// Registers this form, so commandAction below receives both commands.
		setCommandListener(this);
		
		// charCodes[2] != 0 is true, so this selects the entry. A selectedOption outside 0 to 3,
		// such as a larger number read from storage, makes ChoiceGroup.setSelectedIndex throw
		// IndexOutOfBoundsException here.
		optionGroup.setSelectedIndex(selectedOption, charCodes[2] != 0);
	}
	
	/**
	 * Static because it is evaluated inside the super call, before the instance exists. The buffer
	 * is charCodes[27] = 28 bytes, and the assignments below write positions 0 to 27 once each.
	 */
	private static String buildTitle() {
		byte[] pBuf10 = new byte[charCodes[27]];
		pBuf10[charCodes[1]] = (byte) charCodes[1];
		pBuf10[charCodes[2]] = (byte) charCodes[28];
		pBuf10[charCodes[4]] = (byte) charCodes[1];
		pBuf10[charCodes[5]] = (byte) charCodes[29];
		pBuf10[charCodes[7]] = (byte) charCodes[1];
		pBuf10[charCodes[8]] = (byte) charCodes[30];
		pBuf10[charCodes[10]] = (byte) charCodes[1];
		pBuf10[charCodes[11]] = (byte) charCodes[31];
		pBuf10[charCodes[13]] = (byte) charCodes[2];
		pBuf10[charCodes[14]] = (byte) charCodes[26];
		pBuf10[charCodes[16]] = (byte) charCodes[32];
		pBuf10[charCodes[17]] = (byte) charCodes[33];
		pBuf10[charCodes[19]] = (byte) charCodes[1];
		pBuf10[charCodes[20]] = (byte) charCodes[3];
		pBuf10[charCodes[22]] = (byte) charCodes[1];
		pBuf10[charCodes[23]] = (byte) charCodes[31];
		pBuf10[charCodes[25]] = (byte) charCodes[1];
		pBuf10[charCodes[26]] = (byte) charCodes[15];
		pBuf10[charCodes[0]] = (byte) charCodes[32];
		pBuf10[charCodes[34]] = (byte) charCodes[35];
		pBuf10[charCodes[36]] = (byte) charCodes[1];
		pBuf10[charCodes[37]] = (byte) charCodes[21];
		pBuf10[charCodes[38]] = (byte) charCodes[1];
		pBuf10[charCodes[39]] = (byte) charCodes[31];
		pBuf10[charCodes[40]] = (byte) charCodes[2];
		pBuf10[charCodes[41]] = (byte) charCodes[26];
		pBuf10[charCodes[42]] = (byte) charCodes[32];
		pBuf10[charCodes[43]] = (byte) charCodes[44];
		
		return TextDecoder.decode(pBuf10);
	}
	
	/**
	 * Maps selectedOption to a display label: 0 and 1 rebuild the same bytes as the first and
	 * second choice entries, 3 gives a 14-byte label, and every other value, 2 included, gives a
	 * 6-byte label.
	 */
	public static String getSelectedLabel() {
		if (selectedOption == 0) {
			byte[] pBuf11 = new byte[charCodes[38]];
			pBuf11[charCodes[1]] = (byte) charCodes[1];
			pBuf11[charCodes[2]] = (byte) charCodes[46];
			pBuf11[charCodes[4]] = (byte) charCodes[32];
			pBuf11[charCodes[5]] = (byte) charCodes[47];
			pBuf11[charCodes[7]] = (byte) charCodes[1];
			pBuf11[charCodes[8]] = (byte) charCodes[3];
			pBuf11[charCodes[10]] = (byte) charCodes[1];
			pBuf11[charCodes[11]] = (byte) charCodes[31];
			pBuf11[charCodes[13]] = (byte) charCodes[1];
			pBuf11[charCodes[14]] = (byte) charCodes[3];
			pBuf11[charCodes[16]] = (byte) charCodes[32];
			pBuf11[charCodes[17]] = (byte) charCodes[48];
			pBuf11[charCodes[19]] = (byte) charCodes[1];
			pBuf11[charCodes[20]] = (byte) charCodes[30];
			pBuf11[charCodes[22]] = (byte) charCodes[1];
			pBuf11[charCodes[23]] = (byte) charCodes[31];
			pBuf11[charCodes[25]] = (byte) charCodes[1];
			pBuf11[charCodes[26]] = (byte) charCodes[21];
			pBuf11[charCodes[0]] = (byte) charCodes[1];
			pBuf11[charCodes[34]] = (byte) charCodes[49];
			pBuf11[charCodes[36]] = (byte) charCodes[32];
			pBuf11[charCodes[37]] = (byte) charCodes[50];
			
			return TextDecoder.decode(pBuf11);
		} else if (selectedOption == charCodes[2]) {
			byte[] pBuf12 = new byte[charCodes[51]];
			pBuf12[charCodes[1]] = (byte) charCodes[1];
			pBuf12[charCodes[2]] = (byte) charCodes[52];
			pBuf12[charCodes[4]] = (byte) charCodes[1];
			pBuf12[charCodes[5]] = (byte) charCodes[53];
			pBuf12[charCodes[7]] = (byte) charCodes[1];
			pBuf12[charCodes[8]] = (byte) charCodes[54];
			pBuf12[charCodes[10]] = (byte) charCodes[1];
			pBuf12[charCodes[11]] = (byte) charCodes[31];
			pBuf12[charCodes[13]] = (byte) charCodes[32];
			pBuf12[charCodes[14]] = (byte) charCodes[55];
			pBuf12[charCodes[16]] = (byte) charCodes[1];
			pBuf12[charCodes[17]] = (byte) charCodes[31];
			pBuf12[charCodes[19]] = (byte) charCodes[1];
			pBuf12[charCodes[20]] = (byte) charCodes[3];
			pBuf12[charCodes[22]] = (byte) charCodes[1];
			pBuf12[charCodes[23]] = (byte) charCodes[56];
			pBuf12[charCodes[25]] = (byte) charCodes[2];
			pBuf12[charCodes[26]] = (byte) charCodes[57];
			pBuf12[charCodes[0]] = (byte) charCodes[32];
			pBuf12[charCodes[34]] = (byte) charCodes[58];
			pBuf12[charCodes[36]] = (byte) charCodes[1];
			pBuf12[charCodes[37]] = (byte) charCodes[54];
			pBuf12[charCodes[38]] = (byte) charCodes[1];
			pBuf12[charCodes[39]] = (byte) charCodes[59];
			pBuf12[charCodes[40]] = (byte) charCodes[1];
			pBuf12[charCodes[41]] = (byte) charCodes[60];
			pBuf12[charCodes[42]] = (byte) charCodes[1];
			pBuf12[charCodes[43]] = (byte) charCodes[15];
			pBuf12[charCodes[27]] = (byte) charCodes[1];
			pBuf12[charCodes[61]] = (byte) charCodes[29];
			pBuf12[charCodes[32]] = (byte) charCodes[1];
			pBuf12[charCodes[62]] = (byte) charCodes[54];
			pBuf12[charCodes[31]] = (byte) charCodes[1];
			pBuf12[charCodes[63]] = (byte) charCodes[59];
			
			return TextDecoder.decode(pBuf12);
		} else if (selectedOption == charCodes[5]) {
			// charCodes[22] = 14 bytes, positions 0 to 13 written once each.
			byte[] pBuf13 = new byte[charCodes[22]];
			pBuf13[charCodes[1]] = (byte) charCodes[1];
			pBuf13[charCodes[2]] = (byte) charCodes[45];
			pBuf13[charCodes[4]] = (byte) charCodes[32];
			pBuf13[charCodes[5]] = (byte) charCodes[35];
			pBuf13[charCodes[7]] = (byte) charCodes[1];
			pBuf13[charCodes[8]] = (byte) charCodes[21];
			pBuf13[charCodes[10]] = (byte) charCodes[1];
			pBuf13[charCodes[11]] = (byte) charCodes[31];
			pBuf13[charCodes[13]] = (byte) charCodes[1];
			pBuf13[charCodes[14]] = (byte) charCodes[91];
			pBuf13[charCodes[16]] = (byte) charCodes[1];
			pBuf13[charCodes[17]] = (byte) charCodes[30];
			pBuf13[charCodes[19]] = (byte) charCodes[1];
			pBuf13[charCodes[20]] = (byte) charCodes[9];
			
			return TextDecoder.decode(pBuf13);
		} else {
			// charCodes[10] = 6 bytes, positions 0 to 5 written once each.
			byte[] pBuf14 = new byte[charCodes[10]];
			pBuf14[charCodes[1]] = (byte) charCodes[1];
			pBuf14[charCodes[2]] = (byte) charCodes[64];
			pBuf14[charCodes[4]] = (byte) charCodes[32];
			pBuf14[charCodes[5]] = (byte) charCodes[65];
			pBuf14[charCodes[7]] = (byte) charCodes[1];
			pBuf14[charCodes[8]] = (byte) charCodes[3];
			return TextDecoder.decode(pBuf14);
		}	
	}	
	
	/**
	 * Queues actions for one item from the target types, the current mode and the auto-play
	 * settings.
	 */
	public static void refreshState( Item item ) {		
		// A null item, or one still on cooldown, ends the call before any queue action.
		if (item == null) return;
		
		// A positive cooldown returns before the loop, so no packet of any kind is sent for the
		// item until cooldown reaches 0 or below.
		if (item.cooldown > 0) {
			return;
		} 
		
		// Every targetTypes entry that is positive and equals the item's type queues a perform
		// with action 1. A type listed twice therefore performs twice in one call. This loop runs
		// whether or not autoPlay is on.
		for (int i = charCodes[1]; i < AutoPlay.watchedTypes.length; i++) {
			// Entries of zero or below are skipped even when item.info.id equals them, so they
			// never trigger a send. The comparison is against item.info.id, while the later block
			// tests item.info.type.
			if ((AutoPlay.watchedTypes[i] > 0) && (item.info.id == AutoPlay.watchedTypes[i])) {
				// A watched id sends only when the active map index is a solid or hazard code, the
				// same map test the last branch below uses.
				if (WorldMap.isSolidCode(GameMap.activeIndex) || WorldMap.isHazardCode(GameMap.activeIndex)) {
					// Sends the item index with the value charCodes[2], which is 1; this path has
					// no time check, so each matching entry sends on every call.
					PacketSender.getInstance().sendCappedInt(item.index, charCodes[2]);
				}
			}
		}
		
		// acts at most once every 5 seconds
		if ((AutoPlay.autoSave) && (item.info.type >= 0) && (item.info.type <= charCodes[14])) {
			// Every branch stamps lastActionTime, so release and perform also run at most once
			// every 5000 ms. The begin branch stamps it again after its wait.
			if ((System.currentTimeMillis() - item.lastActionTime) >= (5000L)) {				
				// The stamp is taken before choosing a branch, so even a pass that sends nothing
				// (an active item with health above 5 on a map code that is neither solid nor
				// hazard) uses up the 5000 ms window. Example: last stamp at 10000 ms, a call at
				// 14999 ms sees 4999 and does nothing; a call at 15000 ms proceeds.
				item.lastActionTime = System.currentTimeMillis();
				// Reached only with autoPlay on and a type from 0 to 9 (charCodes[14] is 9). An
				// inactive item begins on its target.
				if (!item.active) {
					// The item's slot and index go out together for an inactive item, followed by
					// awaitX.
					PacketSender.getInstance().sendBytePairAlt(item.slot, item.index);
					WaitGates.awaitX();
					// Stamping again after awaitX makes the next 5000 ms window start when the
					// wait returns rather than before it.
					item.lastActionTime = System.currentTimeMillis();
				} else if (item.health <= charCodes[8]) {
					// Only the item index is sent here, and the map check of the next branch is
					// not applied.
					PacketSender.getInstance().sendByteR(item.index);
				} else if (WorldMap.isSolidCode(GameMap.activeIndex) || WorldMap.isHazardCode(GameMap.activeIndex)) {
					// The same send as in the watched-id loop, used for an active item with health
					// above 5 when the map code qualifies.
					PacketSender.getInstance().sendCappedInt(item.index, charCodes[2]);
				}							
			}			
		} 
	}
	
	/**
	 * Handles both commands: the save command stores the choice and may show a message, then every
	 * command, save or exit, switches the display back to MainCanvas.instance.
	 */
	@Override
	public void commandAction(Command command, Displayable displayable) {
		if (saveCommand == command) {
			try {				
				// The in-memory choice changes before the write, so it keeps the new value even
				// when the save reports failure or throws.
				selectedOption = optionGroup.getSelectedIndex();
				
				// Builds the same 18 bytes as the key in loadSelectedOption, so a later load reads
				// what is written here.
				byte[] pBuf15 = new byte[charCodes[0]];
				pBuf15[charCodes[1]] = (byte) charCodes[1];
				pBuf15[charCodes[2]] = (byte) charCodes[3];
				pBuf15[charCodes[4]] = (byte) charCodes[1];
				pBuf15[charCodes[5]] = (byte) charCodes[6];
				pBuf15[charCodes[7]] = (byte) charCodes[1];
				pBuf15[charCodes[8]] = (byte) charCodes[9];
				pBuf15[charCodes[10]] = (byte) charCodes[1];
				pBuf15[charCodes[11]] = (byte) charCodes[12];
				pBuf15[charCodes[13]] = (byte) charCodes[1];
				pBuf15[charCodes[14]] = (byte) charCodes[15];
				pBuf15[charCodes[16]] = (byte) charCodes[1];
				pBuf15[charCodes[17]] = (byte) charCodes[18];
				pBuf15[charCodes[19]] = (byte) charCodes[1];
				pBuf15[charCodes[20]] = (byte) charCodes[21];
				pBuf15[charCodes[22]] = (byte) charCodes[1];
				pBuf15[charCodes[23]] = (byte) charCodes[24];
				pBuf15[charCodes[25]] = (byte) charCodes[1];
				pBuf15[charCodes[26]] = (byte) charCodes[18];
				
				// The message below is shown only when the save wrote. An exception from it is
				// reported through showMessage in the catch block, and the form still closes.
				boolean saved = RecordStorage.saveText(
					TextDecoder.decode(pBuf15),
					String.valueOf(selectedOption)
				);    
				
				// Confirmation text of charCodes[80] = 44 bytes, positions 0 to 43 written once
				// each; it is built even when nothing was saved.
				byte[] pBuf16 = new byte[charCodes[80]];
				pBuf16[charCodes[1]] = (byte) charCodes[1];
				pBuf16[charCodes[2]] = (byte) charCodes[45];
				pBuf16[charCodes[4]] = (byte) charCodes[2];
				pBuf16[charCodes[5]] = (byte) charCodes[57];
				pBuf16[charCodes[7]] = (byte) charCodes[1];
				pBuf16[charCodes[8]] = (byte) charCodes[73];
				pBuf16[charCodes[10]] = (byte) charCodes[1];
				pBuf16[charCodes[11]] = (byte) charCodes[31];
				pBuf16[charCodes[13]] = (byte) charCodes[1];
				pBuf16[charCodes[14]] = (byte) charCodes[21];
				pBuf16[charCodes[16]] = (byte) charCodes[1];
				pBuf16[charCodes[17]] = (byte) charCodes[29];
				pBuf16[charCodes[19]] = (byte) charCodes[1];
				pBuf16[charCodes[20]] = (byte) charCodes[30];
				pBuf16[charCodes[22]] = (byte) charCodes[1];
				pBuf16[charCodes[23]] = (byte) charCodes[31];
				pBuf16[charCodes[25]] = (byte) charCodes[2];
				pBuf16[charCodes[26]] = (byte) charCodes[26];
				pBuf16[charCodes[0]] = (byte) charCodes[32];
				pBuf16[charCodes[34]] = (byte) charCodes[33];
				pBuf16[charCodes[36]] = (byte) charCodes[1];
				pBuf16[charCodes[37]] = (byte) charCodes[3];
				pBuf16[charCodes[38]] = (byte) charCodes[1];
				pBuf16[charCodes[39]] = (byte) charCodes[31];
				pBuf16[charCodes[40]] = (byte) charCodes[1];
				pBuf16[charCodes[41]] = (byte) charCodes[3];
				pBuf16[charCodes[42]] = (byte) charCodes[1];
				pBuf16[charCodes[43]] = (byte) charCodes[49];
				pBuf16[charCodes[27]] = (byte) charCodes[1];
				pBuf16[charCodes[61]] = (byte) charCodes[29];
				pBuf16[charCodes[32]] = (byte) charCodes[1];
				pBuf16[charCodes[62]] = (byte) charCodes[54];
				pBuf16[charCodes[31]] = (byte) charCodes[1];
				pBuf16[charCodes[63]] = (byte) charCodes[49];
				pBuf16[charCodes[51]] = (byte) charCodes[1];
				pBuf16[charCodes[69]] = (byte) charCodes[31];
				pBuf16[charCodes[71]] = (byte) charCodes[1];
				pBuf16[charCodes[72]] = (byte) charCodes[21];
				pBuf16[charCodes[74]] = (byte) charCodes[1];
				pBuf16[charCodes[75]] = (byte) charCodes[136];
				pBuf16[charCodes[76]] = (byte) charCodes[1];
				pBuf16[charCodes[77]] = (byte) charCodes[54];
				pBuf16[charCodes[78]] = (byte) charCodes[1];
				pBuf16[charCodes[79]] = (byte) charCodes[59];
				
				// Shown only when saveText returns true; a false result closes the form with no
				// message.
				if (saved) GameCanvas.showMessage(TextDecoder.decode(pBuf16));
			} catch (Exception e) {
				// Any exception from reading the choice, building the key or saving is shown as
				// its toString text, and control still reaches the display switch below.
				GameCanvas.showMessage(String.valueOf(e));
			}
		}

		// Runs for every command, including the exit command and a save that failed, so the form
		// always closes here.
		Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
	}	
	
	/**
	 * Public entry that rebuilds the charCodes table; the static initializer calls it, and it is
	 * the only way to restore the table after clears.
	 */
	public static void cinitclone() {
		buildCharCodes();
	}
	
	/**
	 * Allocates 137 entries and computes each from XOR, shift and negation of literals; the
	 * trailing comments give the results. Every result lies between -95 and 121, inside the byte
	 * range, so the (byte) casts in the other methods keep each value unchanged. Example: entry 0
	 * is (98 ^ 107) << 1 = 9 << 1 = 18.
	 */
	private static void buildCharCodes() {
		OptionsForm.charCodes = new int[137];
		OptionsForm.charCodes[0] = (98  ^ 107   ) << 1; // 18
		// 120 ^ 89 and 191 ^ 158 are both 33, and 33 & ~33 is 0, giving the zero used as the first
		// index and as a fill byte in every buffer.
		OptionsForm.charCodes[1] = (120 ^ 89    ) & ~(191 ^ 158); // 0
		OptionsForm.charCodes[2] = 1    ; // 1
		OptionsForm.charCodes[3] = (24  ^ 5     ) << 2;  // 116
		OptionsForm.charCodes[4] = 1    << 1;  // 2
		OptionsForm.charCodes[5] = 3    ;  // 3
		OptionsForm.charCodes[6] = (101 ^ 28    ); // 121
		OptionsForm.charCodes[7] = 1    << 2;  // 4
		OptionsForm.charCodes[8] = (48  ^ 53    ); // 5
		OptionsForm.charCodes[9] = (199 ^ 192   ) << 4; // 112
		OptionsForm.charCodes[10] = 3    << 1; // 6
		OptionsForm.charCodes[11] = (169 ^ 174   ); // 7
		OptionsForm.charCodes[12] = (51  ^ 86    ); // 101
		OptionsForm.charCodes[13] = 1    << 3; // 8
		OptionsForm.charCodes[14] = (173  ^ 164  ); // 9
		OptionsForm.charCodes[15] = (148 ^ 143   ) << 2; // 108
		OptionsForm.charCodes[16] = (43 ^ 46    ) << 1; // 10
		OptionsForm.charCodes[17] = (66  ^ 73    ); // 11
		OptionsForm.charCodes[18] = (43  ^ 68    ); // 111
		OptionsForm.charCodes[19] = 3    << 2; // 12
		OptionsForm.charCodes[20] = (153 ^ 148   ); // 13
		OptionsForm.charCodes[21] = (80 ^ 51    ); // 99
		OptionsForm.charCodes[22] = (101 ^ 98    ) << 1; // 14
		OptionsForm.charCodes[23] = (151 ^ 152   ); // 15
		OptionsForm.charCodes[24] = (22  ^ 15    ) << 2; // 100
		OptionsForm.charCodes[25] = 1    << 4; // 16
		OptionsForm.charCodes[26] = (64  ^ 81    ); // 17
		OptionsForm.charCodes[27] = (160 ^ 167   ) << 2; // 28
		OptionsForm.charCodes[28] = (39  ^ 100   ); // 67
		// Negative entries are written only as byte values, never as indices or array lengths.
		OptionsForm.charCodes[29] = -(54 ^  22); // -32
		OptionsForm.charCodes[30] = (216 ^ 177   ); // 105
		OptionsForm.charCodes[31] = 1    << (96 ^ 101); // 32
		OptionsForm.charCodes[32] = (98  ^ 109   ) << 1; // 30
		OptionsForm.charCodes[33] = -(102 ^ 47); // -73
		OptionsForm.charCodes[34] = (120 ^ 107   ); // 19
		OptionsForm.charCodes[35] = -(80  ^ 99); // -51
		OptionsForm.charCodes[36] = (117 ^ 112   ) << 2; // 20
		OptionsForm.charCodes[37] = (17  ^  4    ); // 21
		OptionsForm.charCodes[38] = (70  ^ 77    ) << 1; // 22
		OptionsForm.charCodes[39] = (153 ^ 142   ); // 23
		OptionsForm.charCodes[40] = 3    << 3; // 24
		OptionsForm.charCodes[41] = (25  ^  0    ); // 25
		OptionsForm.charCodes[42] = (55  ^ 58    ) << 1; // 26
		OptionsForm.charCodes[43] = (89  ^ 66    ); // 27
		OptionsForm.charCodes[44] = -(63 ^ 18); // -45
		OptionsForm.charCodes[45] = (103 ^ 116   ) << 2; // 76
		OptionsForm.charCodes[46] = (178 ^ 153   ) << 1; // 86
		OptionsForm.charCodes[47] = -(133 ^ 146); // -23
		OptionsForm.charCodes[48] = -(218  ^ 133); // -95
		OptionsForm.charCodes[49] = (50 ^ 63) << 3; // 104
		OptionsForm.charCodes[50] = -(123  ^ 82); // -41
		OptionsForm.charCodes[51] = (178 ^ 163   ) << 1; // 34
		OptionsForm.charCodes[52] = (188  ^ 157   ) << 1; // 66
		OptionsForm.charCodes[53] = -(6  ^ 25); // -31
		OptionsForm.charCodes[54] = (58  ^ 13    ) << 1; // 110
		OptionsForm.charCodes[55] = -(177 ^ 144); // -33
		OptionsForm.charCodes[56] = (15  ^ 54    ) << 1; // 114
		OptionsForm.charCodes[57] = -(84 ^ 4); // -80
		OptionsForm.charCodes[58] = -(0   ^ 35); // -35
		OptionsForm.charCodes[59] = (31  ^ 120   ); // 103
		OptionsForm.charCodes[60] = (95  ^ 112   ); // 47
		OptionsForm.charCodes[61] = (191 ^ 162   ); // 29
		OptionsForm.charCodes[62] = (62  ^ 33    ); // 31
		OptionsForm.charCodes[63] = (53  ^ 20    ); // 33		
		OptionsForm.charCodes[64] = (167 ^ 178   ) << (1 << 1); // 84
		OptionsForm.charCodes[65] = -(75  ^ 26); // -81
		OptionsForm.charCodes[66] = (92  ^ 75    ) << 1; // 46
		OptionsForm.charCodes[67] = (64  ^  117  ); // 53
		OptionsForm.charCodes[68] = -(142  ^ 152); // -22
		OptionsForm.charCodes[69] = (80  ^ 115   ); // 35
		OptionsForm.charCodes[70] = -(20  ^ 43); // -63
		OptionsForm.charCodes[71] = (25  ^ 16    ) << (1 << 1); // 36
		OptionsForm.charCodes[72] = (147 ^ 182   ); // 37
		OptionsForm.charCodes[73] = (120 ^ 13    ); // 117
		OptionsForm.charCodes[74] = (138 ^ 153   ) << 1; // 38
		OptionsForm.charCodes[75] = (76  ^ 107   ); // 39
		OptionsForm.charCodes[76] = (153 ^ 156   ) << 3; // 40
		OptionsForm.charCodes[77] = (77  ^ 100   ); // 41
		OptionsForm.charCodes[78] = (47  ^ 58    ) << 1; // 42
		OptionsForm.charCodes[79] = (12  ^ 39    ); // 43
		OptionsForm.charCodes[80] = (153 ^ 146   ) << (1 << 1); // 44
		OptionsForm.charCodes[81] = (19  ^ 62    ); // 45
		OptionsForm.charCodes[82] = (164 ^ 171   ) << 3; // 120
		OptionsForm.charCodes[83] = (80  ^ 61    ); // 109
		OptionsForm.charCodes[84] = (72  ^ 59    ); // 115
		OptionsForm.charCodes[85] = (2   ^ 105   ); // 107
        OptionsForm.charCodes[86] = 3 << 4; // 48
        OptionsForm.charCodes[87] = (41  ^ 24    ); // 49 
        OptionsForm.charCodes[88] = (47  ^ 54    ) << 1; // 50
        OptionsForm.charCodes[89] = (176 ^ 131   ); // 51
        OptionsForm.charCodes[90] = (60  ^ 49    ) << 2; // 52
        OptionsForm.charCodes[91] = (93  ^ 102   ) << 1; // 118
        OptionsForm.charCodes[92] = (27  ^ 0     ) << 1; // 54
        OptionsForm.charCodes[93] = (112 ^ 71    ); // 55
        OptionsForm.charCodes[94] = (48  ^ 55    ) << 3; // 56
        OptionsForm.charCodes[95] = (86  ^ 111   ); // 57
        OptionsForm.charCodes[96] = (122 ^ 103   ) << 1; // 58
        OptionsForm.charCodes[97] = (113 ^ 74    ); // 59 
        OptionsForm.charCodes[98] = (2   ^ 13    ) << 2; // 60
        OptionsForm.charCodes[99] = (65  ^ 124   ); // 61
        OptionsForm.charCodes[100] = (25  ^ 6     ) << 1; // 62
        OptionsForm.charCodes[101] = (32  ^ 31    ); // 63
        OptionsForm.charCodes[102] = 1    << 6;  // 64
        OptionsForm.charCodes[103] = (229 ^ 164   ); // 65 
        OptionsForm.charCodes[104] = (15 ^ 30   ) << 2; // 68
        OptionsForm.charCodes[105] = (231 ^ 162   ); // 69
        OptionsForm.charCodes[106] = (122 ^ 89    ) << 1; // 70
        OptionsForm.charCodes[107] = (31  ^ 88    ); // 71			
        OptionsForm.charCodes[108] = (47  ^ 38    ) << 3; // 72
        OptionsForm.charCodes[109] = (193 ^ 136   ); // 73
        OptionsForm.charCodes[110] = (101 ^ 64    ) << 1; // 74
        OptionsForm.charCodes[111] = (5   ^ 78    ); // 75
        OptionsForm.charCodes[112] = (236 ^ 161   ); // 77
        OptionsForm.charCodes[113] = (146 ^ 181   ) << 1; // 78
        OptionsForm.charCodes[114] = (250 ^ 181   ); // 79
        OptionsForm.charCodes[115] = (134 ^ 131   ) << 4; // 80
        OptionsForm.charCodes[116] = (67  ^ 18    ); // 81
        OptionsForm.charCodes[117] = (178 ^ 155   ) << 1; // 82
        OptionsForm.charCodes[118] = (213 ^ 134   ); // 83
        OptionsForm.charCodes[119] = (218 ^ 143   ); // 85
        OptionsForm.charCodes[120] = (227 ^ 180   ); // 87
        OptionsForm.charCodes[121] = (182 ^ 135   ) << 1; // 98
        OptionsForm.charCodes[122] = (151 ^ 156   ) << 3; // 88
        OptionsForm.charCodes[123] = (51  ^ 106   ); // 89
        OptionsForm.charCodes[124] = (123 ^ 86    ) << 1; // 90
        OptionsForm.charCodes[125] = (203 ^ 144   ); // 91	
        OptionsForm.charCodes[126] = (180 ^ 163   ) << (1 << 1); // 92
        OptionsForm.charCodes[127] = (198 ^ 155   ); // 93
        OptionsForm.charCodes[128] = (87  ^ 120   ) << 1; // 94	
        OptionsForm.charCodes[129] = (23  ^ 72    ); // 95
        OptionsForm.charCodes[130] = 3    << 5; // 96
        OptionsForm.charCodes[131] = (44  ^ 77    ); // 97
        OptionsForm.charCodes[132] = (158 ^ 173   ) << 1; // 102
        OptionsForm.charCodes[133] = (141 ^ 184   ) << 1; // 106
        OptionsForm.charCodes[134] = (226 ^ 147   ); // 113
        OptionsForm.charCodes[135] = (46  ^ 89    ); // 119
        OptionsForm.charCodes[136] = -(77 ^ 65); // -12
	}
	
	/**
	 * Resets the choice to 0 and drops the table. Until cinitclone runs again, loadSelectedOption,
	 * the constructor, getSelectedLabel, the save branch of commandAction and refreshState past
	 * its early returns all throw NullPointerException on their first charCodes read.
	 */
	public static void clears() {
		selectedOption = 0;
		OptionsForm.charCodes = null;
	}
	
}
