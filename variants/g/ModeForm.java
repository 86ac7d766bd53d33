/*
 * A settings form with one exclusive list of four choices, plus a static helper that performs
 * automatic actions for game entities. Every visible string and the storage key are built at run
 * time: byte arrays whose lengths, positions and values come from the shared int table
 * `constants`, then passed through `StringCodec.decode`. The chosen index lives in the static
 * `selectedIndex`. `loadSelection` fills it from `Storage`, the constructor preselects it, the
 * Save branch of `commandAction` writes it back, and `getChoiceLabel` maps it to a display string.
 * `updateEntity` never reads `selectedIndex`. `clears` resets the index and drops the table, which
 * every other member needs.
 */
package g;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class ModeForm extends Form implements CommandListener {

    /**
     * Exclusive list that holds the four choices. `commandAction` reads its selected position when
     * Save is pressed.
     */
    private ChoiceGroup choices;
    /**
     * Kept as a field so `commandAction` can tell Save apart by reference. The second command is
     * never stored, so it can only reach the non-Save path.
     */
    private Command saveCommand;
    /**
     * Shared by every static and instance member here: written by `loadSelection`, `commandAction`
     * and `clears`, and read by the constructor and `getChoiceLabel`. It starts at 0, which
     * selects the first list entry.
     */
    public static int selectedIndex = 0;
    /**
     * Table of 137 ints that every method uses for array lengths, array positions, byte values and
     * thresholds. It is null after `clears` until `cinitclone` runs again.
     */
    private static int[] constants;

    static {
        // Registration runs first, then the table is built. Both happen before any constructor or
        // static method can run, so every reader of `constants` finds it filled.
        Static.regClass(154);
        // Builds the table through the public entry point, the same one outside code can call to
        // rebuild it after `clears`.
        cinitclone();
    }

    /**
     * Reads the stored selection, falling back to the third entry when it cannot be parsed.
     */
    public static void loadSelection() {
        // Builds the storage key as an 18-byte array (`constants[0]` is 18); the position
        // constants run 0 through 17, so every slot is written once. The Save branch of
        // `commandAction` fills an identical sequence, so both methods address the same `Storage`
        // entry. Editing one sequence without the other would split reading and writing across two
        // keys.
        byte buffer[] = new byte[constants[0]];
        buffer[constants[1]] = (byte) constants[1];
        buffer[constants[2]] = (byte) constants[3];
        buffer[constants[4]] = (byte) constants[1];
        buffer[constants[5]] = (byte) constants[6];
        buffer[constants[7]] = (byte) constants[1];
        buffer[constants[8]] = (byte) constants[9];
        buffer[constants[10]] = (byte) constants[1];
        buffer[constants[11]] = (byte) constants[12];
        buffer[constants[13]] = (byte) constants[1];
        buffer[constants[14]] = (byte) constants[15];
        buffer[constants[16]] = (byte) constants[1];
        buffer[constants[17]] = (byte) constants[18];
        buffer[constants[19]] = (byte) constants[1];
        buffer[constants[20]] = (byte) constants[21];
        buffer[constants[22]] = (byte) constants[1];
        buffer[constants[23]] = (byte) constants[24];
        buffer[constants[25]] = (byte) constants[1];
        buffer[constants[26]] = (byte) constants[18];
        // When `Storage.get` returns null, nothing is assigned and `selectedIndex` keeps its
        // current value: 0 on first load, or whatever was set earlier.
        if (Storage.get(StringCodec.decode(buffer)) != null) {
            try {
                // The key is rebuilt byte for byte instead of reusing `buffer`, so `Storage` is
                // queried a second time with an equal key.
                byte buffer2[] = new byte[constants[0]];
                buffer2[constants[1]] = (byte) constants[1];
                buffer2[constants[2]] = (byte) constants[3];
                buffer2[constants[4]] = (byte) constants[1];
                buffer2[constants[5]] = (byte) constants[6];
                buffer2[constants[7]] = (byte) constants[1];
                buffer2[constants[8]] = (byte) constants[9];
                buffer2[constants[10]] = (byte) constants[1];
                buffer2[constants[11]] = (byte) constants[12];
                buffer2[constants[13]] = (byte) constants[1];
                buffer2[constants[14]] = (byte) constants[15];
                buffer2[constants[16]] = (byte) constants[1];
                buffer2[constants[17]] = (byte) constants[18];
                buffer2[constants[19]] = (byte) constants[1];
                buffer2[constants[20]] = (byte) constants[21];
                buffer2[constants[22]] = (byte) constants[1];
                buffer2[constants[23]] = (byte) constants[24];
                buffer2[constants[25]] = (byte) constants[1];
                buffer2[constants[26]] = (byte) constants[18];
                // The stored text is parsed as a decimal int and not range-checked. A stored "7"
                // would become `selectedIndex` 7, and the constructor's `setSelectedIndex` would
                // then throw `IndexOutOfBoundsException`, because the list has four entries.
                selectedIndex = Integer.parseInt(Storage.get(StringCodec.decode(buffer2)));
            } catch (Exception ex) {
                // Any exception from the second lookup or from parsing lands here. `constants[4]`
                // is 2, so a stored value such as "abc" selects list position 2.
                selectedIndex = constants[4];
            }
        }
    }

    /**
     * Builds the whole form: title, exclusive choice list, an explanatory text, a Save command and
     * a second command. It then registers itself as listener and preselects the current
     * `selectedIndex`. It reads `constants` throughout, so it throws `NullPointerException` if
     * called after `clears` and before `cinitclone`.
     */
    public ModeForm() {
        // The title comes from an inline 28-byte array literal, unlike the other strings, which
        // are filled slot by slot.
        super(StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[31], (byte) constants[2], (byte) constants[26], (byte) constants[32], (byte) constants[33], (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[15], (byte) constants[32], (byte) constants[35], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[31], (byte) constants[2], (byte) constants[26], (byte) constants[32], (byte) constants[44]}));
        // The list label is 12 bytes long (`constants[19]` is 12).
        byte labelBytes[] = new byte[constants[19]];
        labelBytes[constants[1]] = (byte) constants[1];
        labelBytes[constants[2]] = (byte) constants[45];
        labelBytes[constants[4]] = (byte) constants[32];
        labelBytes[constants[5]] = (byte) constants[35];
        labelBytes[constants[7]] = (byte) constants[1];
        labelBytes[constants[8]] = (byte) constants[21];
        labelBytes[constants[10]] = (byte) constants[1];
        labelBytes[constants[11]] = (byte) constants[31];
        labelBytes[constants[13]] = (byte) constants[2];
        labelBytes[constants[14]] = (byte) constants[26];
        labelBytes[constants[16]] = (byte) constants[32];
        labelBytes[constants[17]] = (byte) constants[44];
        String label = StringCodec.decode(labelBytes);
        // `constants[7]` is 4, so the list has exactly four entries, at positions 0 to 3. Those
        // are the only values `setSelectedIndex` accepts below.
        String[] items = new String[constants[7]];
        // First entry, 22 bytes (`constants[38]` is 22). `getChoiceLabel` builds the same 22-byte
        // sequence for index 0, so both show the same text.
        byte item0[] = new byte[constants[38]];
        item0[constants[1]] = (byte) constants[1];
        item0[constants[2]] = (byte) constants[46];
        item0[constants[4]] = (byte) constants[32];
        item0[constants[5]] = (byte) constants[47];
        item0[constants[7]] = (byte) constants[1];
        item0[constants[8]] = (byte) constants[3];
        item0[constants[10]] = (byte) constants[1];
        item0[constants[11]] = (byte) constants[31];
        item0[constants[13]] = (byte) constants[1];
        item0[constants[14]] = (byte) constants[3];
        item0[constants[16]] = (byte) constants[32];
        item0[constants[17]] = (byte) constants[48];
        item0[constants[19]] = (byte) constants[1];
        item0[constants[20]] = (byte) constants[30];
        item0[constants[22]] = (byte) constants[1];
        item0[constants[23]] = (byte) constants[31];
        item0[constants[25]] = (byte) constants[1];
        item0[constants[26]] = (byte) constants[21];
        item0[constants[0]] = (byte) constants[1];
        item0[constants[34]] = (byte) constants[49];
        item0[constants[36]] = (byte) constants[32];
        item0[constants[37]] = (byte) constants[50];
        items[constants[1]] = StringCodec.decode(item0);
        // Second entry, 34 bytes (`constants[51]` is 34). `getChoiceLabel` repeats this exact
        // sequence for index 1.
        byte item1[] = new byte[constants[51]];
        item1[constants[1]] = (byte) constants[1];
        item1[constants[2]] = (byte) constants[52];
        item1[constants[4]] = (byte) constants[1];
        item1[constants[5]] = (byte) constants[53];
        item1[constants[7]] = (byte) constants[1];
        item1[constants[8]] = (byte) constants[54];
        item1[constants[10]] = (byte) constants[1];
        item1[constants[11]] = (byte) constants[31];
        item1[constants[13]] = (byte) constants[32];
        item1[constants[14]] = (byte) constants[55];
        item1[constants[16]] = (byte) constants[1];
        item1[constants[17]] = (byte) constants[31];
        item1[constants[19]] = (byte) constants[1];
        item1[constants[20]] = (byte) constants[3];
        item1[constants[22]] = (byte) constants[1];
        item1[constants[23]] = (byte) constants[56];
        item1[constants[25]] = (byte) constants[2];
        item1[constants[26]] = (byte) constants[57];
        item1[constants[0]] = (byte) constants[32];
        item1[constants[34]] = (byte) constants[58];
        item1[constants[36]] = (byte) constants[1];
        item1[constants[37]] = (byte) constants[54];
        item1[constants[38]] = (byte) constants[1];
        item1[constants[39]] = (byte) constants[59];
        item1[constants[40]] = (byte) constants[1];
        item1[constants[41]] = (byte) constants[60];
        item1[constants[42]] = (byte) constants[1];
        item1[constants[43]] = (byte) constants[15];
        item1[constants[27]] = (byte) constants[1];
        item1[constants[61]] = (byte) constants[29];
        item1[constants[32]] = (byte) constants[1];
        item1[constants[62]] = (byte) constants[54];
        item1[constants[31]] = (byte) constants[1];
        item1[constants[63]] = (byte) constants[59];
        items[constants[2]] = StringCodec.decode(item1);
        // Third entry, 20 bytes (`constants[36]` is 20). The fallback in `loadSelection` selects
        // this position.
        byte item2[] = new byte[constants[36]];
        item2[constants[1]] = (byte) constants[1];
        item2[constants[2]] = (byte) constants[64];
        item2[constants[4]] = (byte) constants[32];
        item2[constants[5]] = (byte) constants[65];
        item2[constants[7]] = (byte) constants[1];
        item2[constants[8]] = (byte) constants[3];
        item2[constants[10]] = (byte) constants[1];
        item2[constants[11]] = (byte) constants[31];
        item2[constants[13]] = (byte) constants[1];
        item2[constants[14]] = (byte) constants[15];
        item2[constants[16]] = (byte) constants[32];
        item2[constants[17]] = (byte) constants[35];
        item2[constants[19]] = (byte) constants[1];
        item2[constants[20]] = (byte) constants[21];
        item2[constants[22]] = (byte) constants[1];
        item2[constants[23]] = (byte) constants[31];
        item2[constants[25]] = (byte) constants[2];
        item2[constants[26]] = (byte) constants[26];
        item2[constants[0]] = (byte) constants[32];
        item2[constants[34]] = (byte) constants[44];
        items[constants[4]] = StringCodec.decode(item2);
        // Fourth entry, 46 bytes (`constants[66]` is 46), the longest of the four.
        byte item3[] = new byte[constants[66]];
        item3[constants[1]] = (byte) constants[1];
        item3[constants[2]] = (byte) constants[46];
        item3[constants[4]] = (byte) constants[32];
        item3[constants[5]] = (byte) constants[47];
        item3[constants[7]] = (byte) constants[1];
        item3[constants[8]] = (byte) constants[3];
        item3[constants[10]] = (byte) constants[1];
        item3[constants[11]] = (byte) constants[31];
        item3[constants[13]] = (byte) constants[1];
        item3[constants[14]] = (byte) constants[67];
        item3[constants[16]] = (byte) constants[1];
        item3[constants[17]] = (byte) constants[31];
        item3[constants[19]] = (byte) constants[1];
        item3[constants[20]] = (byte) constants[6];
        item3[constants[22]] = (byte) constants[1];
        item3[constants[23]] = (byte) constants[68];
        item3[constants[25]] = (byte) constants[1];
        item3[constants[26]] = (byte) constants[54];
        item3[constants[0]] = (byte) constants[1];
        item3[constants[34]] = (byte) constants[60];
        item3[constants[36]] = (byte) constants[1];
        item3[constants[37]] = (byte) constants[52];
        item3[constants[38]] = (byte) constants[1];
        item3[constants[39]] = (byte) constants[53];
        item3[constants[40]] = (byte) constants[1];
        item3[constants[41]] = (byte) constants[54];
        item3[constants[42]] = (byte) constants[1];
        item3[constants[43]] = (byte) constants[31];
        item3[constants[27]] = (byte) constants[1];
        item3[constants[61]] = (byte) constants[54];
        item3[constants[32]] = (byte) constants[1];
        item3[constants[62]] = (byte) constants[49];
        item3[constants[31]] = (byte) constants[1];
        item3[constants[63]] = (byte) constants[30];
        item3[constants[51]] = (byte) constants[32];
        item3[constants[69]] = (byte) constants[70];
        item3[constants[71]] = (byte) constants[1];
        item3[constants[72]] = (byte) constants[73];
        item3[constants[74]] = (byte) constants[1];
        item3[constants[75]] = (byte) constants[31];
        item3[constants[76]] = (byte) constants[1];
        item3[constants[77]] = (byte) constants[6];
        item3[constants[78]] = (byte) constants[1];
        item3[constants[79]] = (byte) constants[68];
        item3[constants[80]] = (byte) constants[1];
        item3[constants[81]] = (byte) constants[54];
        items[constants[5]] = StringCodec.decode(item3);
        // `constants[2]` is 1, the value of `Choice.EXCLUSIVE` in MIDP, so exactly one entry can
        // be selected at a time. The null image array means the entries are text only.
        choices = new ChoiceGroup(label, constants[2], items, null);
        // The list is appended first, so it sits above the explanatory text added next.
        append(choices);
        // Explanatory text, 120 bytes (`constants[82]` is 120). Its position constants reach well
        // past the low indices, so the table entries up to 135 are all needed here.
        byte buffer[] = new byte[constants[82]];
        buffer[constants[1]] = (byte) constants[1];
        buffer[constants[2]] = (byte) constants[64];
        buffer[constants[4]] = (byte) constants[1];
        buffer[constants[5]] = (byte) constants[49];
        buffer[constants[7]] = (byte) constants[1];
        buffer[constants[8]] = (byte) constants[68];
        buffer[constants[10]] = (byte) constants[1];
        buffer[constants[11]] = (byte) constants[83];
        buffer[constants[13]] = (byte) constants[1];
        buffer[constants[14]] = (byte) constants[31];
        buffer[constants[16]] = (byte) constants[1];
        buffer[constants[17]] = (byte) constants[24];
        buffer[constants[19]] = (byte) constants[1];
        buffer[constants[20]] = (byte) constants[84];
        buffer[constants[22]] = (byte) constants[1];
        buffer[constants[23]] = (byte) constants[31];
        buffer[constants[25]] = (byte) constants[1];
        buffer[constants[26]] = (byte) constants[30];
        buffer[constants[0]] = (byte) constants[1];
        buffer[constants[34]] = (byte) constants[3];
        buffer[constants[36]] = (byte) constants[1];
        buffer[constants[37]] = (byte) constants[12];
        buffer[constants[38]] = (byte) constants[1];
        buffer[constants[39]] = (byte) constants[83];
        buffer[constants[40]] = (byte) constants[1];
        buffer[constants[41]] = (byte) constants[31];
        buffer[constants[42]] = (byte) constants[1];
        buffer[constants[43]] = (byte) constants[24];
        buffer[constants[27]] = (byte) constants[1];
        buffer[constants[61]] = (byte) constants[12];
        buffer[constants[32]] = (byte) constants[1];
        buffer[constants[62]] = (byte) constants[15];
        buffer[constants[31]] = (byte) constants[1];
        buffer[constants[63]] = (byte) constants[31];
        buffer[constants[51]] = (byte) constants[1];
        buffer[constants[69]] = (byte) constants[85];
        buffer[constants[71]] = (byte) constants[1];
        buffer[constants[72]] = (byte) constants[49];
        buffer[constants[74]] = (byte) constants[1];
        buffer[constants[75]] = (byte) constants[30];
        buffer[constants[76]] = (byte) constants[1];
        buffer[constants[77]] = (byte) constants[31];
        buffer[constants[78]] = (byte) constants[1];
        buffer[constants[79]] = (byte) constants[21];
        buffer[constants[80]] = (byte) constants[1];
        buffer[constants[81]] = (byte) constants[49];
        buffer[constants[66]] = (byte) constants[32];
        buffer[constants[60]] = (byte) constants[35];
        buffer[constants[86]] = (byte) constants[1];
        buffer[constants[87]] = (byte) constants[54];
        buffer[constants[88]] = (byte) constants[1];
        buffer[constants[89]] = (byte) constants[31];
        buffer[constants[90]] = (byte) constants[1];
        buffer[constants[67]] = (byte) constants[91];
        buffer[constants[92]] = (byte) constants[32];
        buffer[constants[93]] = (byte) constants[47];
        buffer[constants[94]] = (byte) constants[1];
        buffer[constants[95]] = (byte) constants[3];
        buffer[constants[96]] = (byte) constants[1];
        buffer[constants[97]] = (byte) constants[31];
        buffer[constants[98]] = (byte) constants[1];
        buffer[constants[99]] = (byte) constants[3];
        buffer[constants[100]] = (byte) constants[32];
        buffer[constants[101]] = (byte) constants[48];
        buffer[constants[102]] = (byte) constants[1];
        buffer[constants[103]] = (byte) constants[30];
        buffer[constants[52]] = (byte) constants[1];
        buffer[constants[28]] = (byte) constants[31];
        buffer[constants[104]] = (byte) constants[1];
        buffer[constants[105]] = (byte) constants[21];
        buffer[constants[106]] = (byte) constants[1];
        buffer[constants[107]] = (byte) constants[49];
        buffer[constants[108]] = (byte) constants[32];
        buffer[constants[109]] = (byte) constants[50];
        buffer[constants[110]] = (byte) constants[1];
        buffer[constants[111]] = (byte) constants[31];
        buffer[constants[45]] = (byte) constants[1];
        buffer[constants[112]] = (byte) constants[49];
        buffer[constants[113]] = (byte) constants[1];
        buffer[constants[114]] = (byte) constants[18];
        buffer[constants[115]] = (byte) constants[32];
        buffer[constants[116]] = (byte) constants[33];
        buffer[constants[117]] = (byte) constants[1];
        buffer[constants[118]] = (byte) constants[21];
        buffer[constants[64]] = (byte) constants[1];
        buffer[constants[119]] = (byte) constants[31];
        buffer[constants[46]] = (byte) constants[1];
        buffer[constants[120]] = (byte) constants[121];
        buffer[constants[122]] = (byte) constants[1];
        buffer[constants[123]] = (byte) constants[53];
        buffer[constants[124]] = (byte) constants[1];
        buffer[constants[125]] = (byte) constants[54];
        buffer[constants[126]] = (byte) constants[1];
        buffer[constants[127]] = (byte) constants[31];
        buffer[constants[128]] = (byte) constants[32];
        buffer[constants[129]] = (byte) constants[55];
        buffer[constants[130]] = (byte) constants[1];
        buffer[constants[131]] = (byte) constants[31];
        buffer[constants[121]] = (byte) constants[1];
        buffer[constants[21]] = (byte) constants[3];
        buffer[constants[24]] = (byte) constants[1];
        buffer[constants[12]] = (byte) constants[56];
        buffer[constants[132]] = (byte) constants[2];
        buffer[constants[59]] = (byte) constants[57];
        buffer[constants[49]] = (byte) constants[32];
        buffer[constants[30]] = (byte) constants[58];
        buffer[constants[133]] = (byte) constants[1];
        buffer[constants[85]] = (byte) constants[54];
        buffer[constants[15]] = (byte) constants[1];
        buffer[constants[83]] = (byte) constants[59];
        buffer[constants[54]] = (byte) constants[1];
        buffer[constants[18]] = (byte) constants[60];
        buffer[constants[9]] = (byte) constants[1];
        buffer[constants[134]] = (byte) constants[15];
        buffer[constants[56]] = (byte) constants[1];
        buffer[constants[84]] = (byte) constants[29];
        buffer[constants[3]] = (byte) constants[1];
        buffer[constants[73]] = (byte) constants[54];
        buffer[constants[91]] = (byte) constants[1];
        buffer[constants[135]] = (byte) constants[59];
        // `Form.append(String)` wraps the decoded text in a `StringItem` placed after the list.
        append(StringCodec.decode(buffer));
        // Save label, 6 bytes (`constants[10]` is 6).
        byte sf[] = new byte[constants[10]];
        sf[constants[1]] = (byte) constants[1];
        sf[constants[2]] = (byte) constants[45];
        sf[constants[4]] = (byte) constants[2];
        sf[constants[5]] = (byte) constants[57];
        sf[constants[7]] = (byte) constants[1];
        sf[constants[8]] = (byte) constants[73];
        // Type `constants[7]` is 4, which is `Command.OK` in MIDP, with priority 0
        // (`constants[1]`). The instance is kept in `saveCommand` for the identity check in
        // `commandAction`.
        saveCommand = new Command(StringCodec.decode(sf), constants[7], constants[1]);
        addCommand(saveCommand);
        // Label of the second command, 10 bytes (`constants[16]` is 10).
        byte back[] = new byte[constants[16]];
        back[constants[1]] = (byte) constants[1];
        back[constants[2]] = (byte) constants[64];
        back[constants[4]] = (byte) constants[1];
        back[constants[5]] = (byte) constants[49];
        back[constants[7]] = (byte) constants[1];
        back[constants[8]] = (byte) constants[18];
        back[constants[10]] = (byte) constants[1];
        back[constants[11]] = (byte) constants[53];
        back[constants[13]] = (byte) constants[1];
        back[constants[14]] = (byte) constants[3];
        // Type `constants[11]` is 7, `Command.EXIT` in MIDP. Since this command is not stored,
        // `commandAction` only returns to the main screen for it.
        addCommand(new Command(StringCodec.decode(back), constants[11], constants[1]));
        // Without this registration neither command would reach `commandAction`.
        setCommandListener(this);
        // `constants[2] != 0` is true, so the entry at `selectedIndex` becomes selected.
        // `selectedIndex` must be 0 to 3 here, which is why `loadSelection` or Save should have
        // left a valid value.
        choices.setSelectedIndex(selectedIndex, constants[2] != 0);
    }

    /**
     * Maps `selectedIndex` to a display string without needing a form instance. Indexes 0 and 1
     * rebuild the same byte sequences as the first two list entries. Index 3 and every other value
     * get their own shorter sequences.
     */
    public static String getChoiceLabel() {
        // Compared against a literal 0, while the other branches compare against table entries, so
        // this branch still works if `constants` is rebuilt differently.
        if (selectedIndex == 0) {
            byte buffer[] = new byte[constants[38]];
            buffer[constants[1]] = (byte) constants[1];
            buffer[constants[2]] = (byte) constants[46];
            buffer[constants[4]] = (byte) constants[32];
            buffer[constants[5]] = (byte) constants[47];
            buffer[constants[7]] = (byte) constants[1];
            buffer[constants[8]] = (byte) constants[3];
            buffer[constants[10]] = (byte) constants[1];
            buffer[constants[11]] = (byte) constants[31];
            buffer[constants[13]] = (byte) constants[1];
            buffer[constants[14]] = (byte) constants[3];
            buffer[constants[16]] = (byte) constants[32];
            buffer[constants[17]] = (byte) constants[48];
            buffer[constants[19]] = (byte) constants[1];
            buffer[constants[20]] = (byte) constants[30];
            buffer[constants[22]] = (byte) constants[1];
            buffer[constants[23]] = (byte) constants[31];
            buffer[constants[25]] = (byte) constants[1];
            buffer[constants[26]] = (byte) constants[21];
            buffer[constants[0]] = (byte) constants[1];
            buffer[constants[34]] = (byte) constants[49];
            buffer[constants[36]] = (byte) constants[32];
            buffer[constants[37]] = (byte) constants[50];
            return StringCodec.decode(buffer);
        }
        // `constants[2]` is 1: the 34-byte sequence matches the second list entry.
        if (selectedIndex == constants[2]) {
            byte buffer[] = new byte[constants[51]];
            buffer[constants[1]] = (byte) constants[1];
            buffer[constants[2]] = (byte) constants[52];
            buffer[constants[4]] = (byte) constants[1];
            buffer[constants[5]] = (byte) constants[53];
            buffer[constants[7]] = (byte) constants[1];
            buffer[constants[8]] = (byte) constants[54];
            buffer[constants[10]] = (byte) constants[1];
            buffer[constants[11]] = (byte) constants[31];
            buffer[constants[13]] = (byte) constants[32];
            buffer[constants[14]] = (byte) constants[55];
            buffer[constants[16]] = (byte) constants[1];
            buffer[constants[17]] = (byte) constants[31];
            buffer[constants[19]] = (byte) constants[1];
            buffer[constants[20]] = (byte) constants[3];
            buffer[constants[22]] = (byte) constants[1];
            buffer[constants[23]] = (byte) constants[56];
            buffer[constants[25]] = (byte) constants[2];
            buffer[constants[26]] = (byte) constants[57];
            buffer[constants[0]] = (byte) constants[32];
            buffer[constants[34]] = (byte) constants[58];
            buffer[constants[36]] = (byte) constants[1];
            buffer[constants[37]] = (byte) constants[54];
            buffer[constants[38]] = (byte) constants[1];
            buffer[constants[39]] = (byte) constants[59];
            buffer[constants[40]] = (byte) constants[1];
            buffer[constants[41]] = (byte) constants[60];
            buffer[constants[42]] = (byte) constants[1];
            buffer[constants[43]] = (byte) constants[15];
            buffer[constants[27]] = (byte) constants[1];
            buffer[constants[61]] = (byte) constants[29];
            buffer[constants[32]] = (byte) constants[1];
            buffer[constants[62]] = (byte) constants[54];
            buffer[constants[31]] = (byte) constants[1];
            buffer[constants[63]] = (byte) constants[59];
            return StringCodec.decode(buffer);
        }
        // `constants[5]` is 3: a 14-byte sequence (`constants[22]` is 14).
        if (selectedIndex == constants[5]) {
            byte buffer[] = new byte[constants[22]];
            buffer[constants[1]] = (byte) constants[1];
            buffer[constants[2]] = (byte) constants[45];
            buffer[constants[4]] = (byte) constants[32];
            buffer[constants[5]] = (byte) constants[35];
            buffer[constants[7]] = (byte) constants[1];
            buffer[constants[8]] = (byte) constants[21];
            buffer[constants[10]] = (byte) constants[1];
            buffer[constants[11]] = (byte) constants[31];
            buffer[constants[13]] = (byte) constants[1];
            buffer[constants[14]] = (byte) constants[91];
            buffer[constants[16]] = (byte) constants[1];
            buffer[constants[17]] = (byte) constants[30];
            buffer[constants[19]] = (byte) constants[1];
            buffer[constants[20]] = (byte) constants[9];
            return StringCodec.decode(buffer);
        }
        // Reached for index 2 and for any value not matched above, including negatives or numbers
        // over 3 parsed by `loadSelection`. It produces a 6-byte sequence.
        byte buffer[] = new byte[constants[10]];
        buffer[constants[1]] = (byte) constants[1];
        buffer[constants[2]] = (byte) constants[64];
        buffer[constants[4]] = (byte) constants[32];
        buffer[constants[5]] = (byte) constants[65];
        buffer[constants[7]] = (byte) constants[1];
        buffer[constants[8]] = (byte) constants[3];
        return StringCodec.decode(buffer);
    }

    /**
     * Performs the automatic actions for an entity when the current state allows them.
     * @param entity the entity to handle
     */
    public static void updateEntity(Entity entity) {
        // A null entity is ignored, so callers may pass lookups that found nothing.
        if (entity == null)
            return;
        // An entity with positive `busyTicks` gets no action at all this call, neither the
        // watched-type actions nor the automatic-mode ones.
        if (entity.busyTicks > 0)
            return;

        // Each positive entry of `GameData.watchedTypes` equal to the entity's `typeId` triggers
        // `perform(id, 1)`, provided either player check passes. Zero or negative entries never
        // match. If the same type id appears twice in the array, `perform` runs twice in one call.
        // This loop comes before the 5000 ms throttle, so the throttle never limits it.
        for (int i = constants[1]; i < GameData.watchedTypes.length; i++)
            if (GameData.watchedTypes[i] > 0 && entity.info.typeId == GameData.watchedTypes[i])
                if (PlayerState.checkPrimary(PlayerState.current) || PlayerState.checkSecondary(PlayerState.current))
                    Actions.getInstance().perform(entity.id, constants[2]);

        // Automatic mode applies only to levels 0 through 9 (`constants[14]` is 9). A level of 10
        // or a negative level skips everything below.
        if (Settings.autoMode && entity.info.level >= 0 && entity.info.level <= constants[14]) {
            // Throttle based on `lastRequestTime`, which is stamped only when a request is sent
            // below. Example: a request at 10000 ms blocks calls at 14999 ms (4999 < 5000), and
            // processing resumes at 15000 ms. A zero stamp passes at once with any real clock
            // value.
            if (System.currentTimeMillis() - entity.lastRequestTime < 5000)
                return;
            // The first step for an entity not yet requested is a request only. The method returns
            // straight after, so release or perform can happen at the earliest on a later call.
            // This method never sets `requested` itself.
            if (!entity.requested) {
                // The request uses the entity's `target` together with its own id, while release
                // and perform below use only the id.
                Actions.getInstance().request(entity.target, entity.id);
                Indicator.update();
                // Stamping after the request starts the next 5000 ms wait measured from this call.
                entity.lastRequestTime = System.currentTimeMillis();
                return;
            }
            // `constants[8]` is 5: a count of 5 or less releases the entity, while 6 or more
            // performs action 1, subject to the same player checks used in the loop above.
            if (entity.count <= constants[8])
                Actions.getInstance().release(entity.id);
            else if (PlayerState.checkPrimary(PlayerState.current) || PlayerState.checkSecondary(PlayerState.current))
                Actions.getInstance().perform(entity.id, constants[2]);
        }
    }

    /**
     * Called when a command is activated.
     *
     * @param command the command that was activated
     * @param displayable the relevant displayable
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Compared by reference. Only the stored Save instance takes this branch, and every other
        // command falls through to the screen switch.
        if (saveCommand == command) {
            try {
                // The in-memory value is updated before storing, so if `Storage.put` throws, the
                // new index stays in effect for this session but is not persisted.
                selectedIndex = choices.getSelectedIndex();
                // Same 18-byte key sequence that `loadSelection` reads, so the next load finds the
                // value written here.
                byte buffer[] = new byte[constants[0]];
                buffer[constants[1]] = (byte) constants[1];
                buffer[constants[2]] = (byte) constants[3];
                buffer[constants[4]] = (byte) constants[1];
                buffer[constants[5]] = (byte) constants[6];
                buffer[constants[7]] = (byte) constants[1];
                buffer[constants[8]] = (byte) constants[9];
                buffer[constants[10]] = (byte) constants[1];
                buffer[constants[11]] = (byte) constants[12];
                buffer[constants[13]] = (byte) constants[1];
                buffer[constants[14]] = (byte) constants[15];
                buffer[constants[16]] = (byte) constants[1];
                buffer[constants[17]] = (byte) constants[18];
                buffer[constants[19]] = (byte) constants[1];
                buffer[constants[20]] = (byte) constants[21];
                buffer[constants[22]] = (byte) constants[1];
                buffer[constants[23]] = (byte) constants[24];
                buffer[constants[25]] = (byte) constants[1];
                buffer[constants[26]] = (byte) constants[18];
                // Stored as a decimal string, the form `Integer.parseInt` in `loadSelection`
                // expects. Index 2 is stored as "2".
                Storage.put(StringCodec.decode(buffer), String.valueOf(selectedIndex));
                // Confirmation text, 44 bytes (`constants[80]` is 44). It is shown only when the
                // preceding `put` returned normally.
                byte message[] = new byte[constants[80]];
                message[constants[1]] = (byte) constants[1];
                message[constants[2]] = (byte) constants[45];
                message[constants[4]] = (byte) constants[2];
                message[constants[5]] = (byte) constants[57];
                message[constants[7]] = (byte) constants[1];
                message[constants[8]] = (byte) constants[73];
                message[constants[10]] = (byte) constants[1];
                message[constants[11]] = (byte) constants[31];
                message[constants[13]] = (byte) constants[1];
                message[constants[14]] = (byte) constants[21];
                message[constants[16]] = (byte) constants[1];
                message[constants[17]] = (byte) constants[29];
                message[constants[19]] = (byte) constants[1];
                message[constants[20]] = (byte) constants[30];
                message[constants[22]] = (byte) constants[1];
                message[constants[23]] = (byte) constants[31];
                message[constants[25]] = (byte) constants[2];
                message[constants[26]] = (byte) constants[26];
                message[constants[0]] = (byte) constants[32];
                message[constants[34]] = (byte) constants[33];
                message[constants[36]] = (byte) constants[1];
                message[constants[37]] = (byte) constants[3];
                message[constants[38]] = (byte) constants[1];
                message[constants[39]] = (byte) constants[31];
                message[constants[40]] = (byte) constants[1];
                message[constants[41]] = (byte) constants[3];
                message[constants[42]] = (byte) constants[1];
                message[constants[43]] = (byte) constants[49];
                message[constants[27]] = (byte) constants[1];
                message[constants[61]] = (byte) constants[29];
                message[constants[32]] = (byte) constants[1];
                message[constants[62]] = (byte) constants[54];
                message[constants[31]] = (byte) constants[1];
                message[constants[63]] = (byte) constants[49];
                message[constants[51]] = (byte) constants[1];
                message[constants[69]] = (byte) constants[31];
                message[constants[71]] = (byte) constants[1];
                message[constants[72]] = (byte) constants[21];
                message[constants[74]] = (byte) constants[1];
                message[constants[75]] = (byte) constants[136];
                message[constants[76]] = (byte) constants[1];
                message[constants[77]] = (byte) constants[54];
                message[constants[78]] = (byte) constants[1];
                message[constants[79]] = (byte) constants[59];
                // Any exception above is swallowed with no message, and control still reaches the
                // screen switch below.
                GameData.showMessage(StringCodec.decode(message));
            } catch (Exception e) {
            }
        }
        // Runs for both commands and after a failed save, so the form always closes back to
        // `MainScreen.instance`. That requires both `MainMidlet.instance` and
        // `MainScreen.instance` to be set.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Public way to (re)build the table. Beyond the static initializer, it is needed after
     * `clears` before any other member here can run.
     */
    public static void cinitclone() {
        buildConstants();
    }

    /**
     * Fills all 137 entries in one pass, replacing any previous array. An entry can serve several
     * roles: `constants[1]` (0) is both the first array position and a frequent byte value;
     * `constants[31]` (32) is both a position and a byte; `constants[14]` (9) also caps entity
     * levels. Changing one value therefore changes every string, index and threshold that reads
     * it.
     */
    private static void buildConstants() {
        // Length 137 covers the highest index read anywhere here, which is 136, used only by the
        // confirmation message in `commandAction`.
        constants = new int[137];
        // `constants[0]` (18) is both the length of the storage key and a position inside the
        // longer buffers.
        constants[0] = 18;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 116;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 121;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 112;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 101;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 108;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 111;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 99;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 100;
        constants[25] = 16;
        constants[26] = 17;
        constants[27] = 28;
        constants[28] = 67;
        constants[29] = -32;
        constants[30] = 105;
        constants[31] = 32;
        constants[32] = 30;
        constants[33] = -73;
        constants[34] = 19;
        constants[35] = -51;
        constants[36] = 20;
        constants[37] = 21;
        constants[38] = 22;
        constants[39] = 23;
        constants[40] = 24;
        constants[41] = 25;
        constants[42] = 26;
        constants[43] = 27;
        constants[44] = -45;
        constants[45] = 76;
        constants[46] = 86;
        constants[47] = -23;
        constants[48] = -95;
        constants[49] = 104;
        constants[50] = -41;
        constants[51] = 34;
        constants[52] = 66;
        constants[53] = -31;
        constants[54] = 110;
        constants[55] = -33;
        constants[56] = 114;
        constants[57] = -80;
        constants[58] = -35;
        constants[59] = 103;
        constants[60] = 47;
        constants[61] = 29;
        constants[62] = 31;
        constants[63] = 33;
        constants[64] = 84;
        constants[65] = -81;
        constants[66] = 46;
        constants[67] = 53;
        constants[68] = -22;
        constants[69] = 35;
        constants[70] = -63;
        constants[71] = 36;
        constants[72] = 37;
        constants[73] = 117;
        constants[74] = 38;
        constants[75] = 39;
        constants[76] = 40;
        constants[77] = 41;
        constants[78] = 42;
        constants[79] = 43;
        constants[80] = 44;
        constants[81] = 45;
        constants[82] = 120;
        constants[83] = 109;
        constants[84] = 115;
        constants[85] = 107;
        constants[86] = 48;
        constants[87] = 49;
        constants[88] = 50;
        constants[89] = 51;
        constants[90] = 52;
        constants[91] = 118;
        constants[92] = 54;
        constants[93] = 55;
        constants[94] = 56;
        constants[95] = 57;
        constants[96] = 58;
        constants[97] = 59;
        constants[98] = 60;
        constants[99] = 61;
        constants[100] = 62;
        constants[101] = 63;
        constants[102] = 64;
        constants[103] = 65;
        constants[104] = 68;
        constants[105] = 69;
        constants[106] = 70;
        constants[107] = 71;
        constants[108] = 72;
        constants[109] = 73;
        constants[110] = 74;
        constants[111] = 75;
        constants[112] = 77;
        constants[113] = 78;
        constants[114] = 79;
        constants[115] = 80;
        constants[116] = 81;
        constants[117] = 82;
        constants[118] = 83;
        constants[119] = 85;
        constants[120] = 87;
        constants[121] = 98;
        constants[122] = 88;
        constants[123] = 89;
        constants[124] = 90;
        constants[125] = 91;
        constants[126] = 92;
        constants[127] = 93;
        constants[128] = 94;
        constants[129] = 95;
        constants[130] = 96;
        constants[131] = 97;
        constants[132] = 102;
        constants[133] = 106;
        constants[134] = 113;
        constants[135] = 119;
        constants[136] = -12;
    }

    /**
     * Resets the selection and releases the constant table.
     */
    public static void clears() {
        // Back to the first list entry, the same as the initial value.
        selectedIndex = 0;
        // After this, every member except this one and `cinitclone` throws `NullPointerException`
        // when it reads the table. This includes `getChoiceLabel` for any index other than 0 and
        // `updateEntity` for a non-null entity whose `busyTicks` is not positive.
        constants = null;
    }
}
