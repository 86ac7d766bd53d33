/*
 * Builds a MIDP settings form that edits three values held in Settings: a two-option choice bound
 * to Settings.boolOption, a thirteen-option choice for Settings.count, and a two-option choice for
 * Settings.mode that is on the form only while the count is 8 or more. Every label, option and
 * command text is made by filling a byte array from the static constants table and passing it to
 * StringCodec.decode, so the table must be filled, by the static initializer, before the
 * constructor runs. The constructor reads the current Settings values into the selections.
 * commandAction writes the selections back and saves them, then returns to MainScreen.instance.
 * itemStateChanged adds or removes the mode choice as the count changes.
 */
package g;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener and ItemStateListener, so one instance both holds the
 * widgets and reacts to them. All widget fields are set once in the constructor and read later by
 * the two callbacks.
 */
public class SettingsScreen extends Form implements CommandListener, ItemStateListener {
    /**
     * Lookup table of 110 ints that serves as array sizes, array indices, ChoiceGroup and Command
     * type codes, and the encoded bytes of every text. It is filled by initConstants and set to
     * null by clears; any constructor call or callback made while it is null fails with a
     * NullPointerException.
     */
    private static int[] constants;
    /**
     * Two exclusive options. Option 0 stands for Settings.boolOption being true, and option 1 for
     * it being false.
     */
    private ChoiceGroup boolGroup;
    /**
     * Thirteen exclusive options with indices 0 to 12. A stored count equals the selected index
     * plus 4, so the range is 4 to 16.
     */
    private ChoiceGroup countGroup;
    /**
     * Two exclusive options that map Settings.mode to 5 (option 0) or 6 (option 1). It is always
     * constructed, even when not appended, so the callbacks can read and select it without null
     * checks.
     */
    private ChoiceGroup modeGroup;
    /**
     * Kept so commandAction can tell saving apart from the second command, which is created inline
     * and not stored.
     */
    private Command saveCommand;

    static {
        // The class registration runs before the table is filled. The table must be ready before
        // any instance exists, because the constructor reads it while evaluating the super()
        // argument.
        Static.regClass(11);
        cinitclone();
    }

    /**
     * Returns the form title. It is static because it is evaluated inside the super() call, before
     * any instance field can be used. The array length is constants[0], which is 42, and each slot
     * is filled from the table before decoding.
     */
    private static String titleText() {
        byte[] c = new byte[constants[0]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[3];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[6];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[9];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[12];
        c[constants[13]] = (byte) constants[2];
        c[constants[14]] = (byte) constants[15];
        c[constants[16]] = (byte) constants[17];
        c[constants[18]] = (byte) constants[19];
        c[constants[20]] = (byte) constants[1];
        c[constants[21]] = (byte) constants[22];
        c[constants[23]] = (byte) constants[1];
        c[constants[24]] = (byte) constants[12];
        c[constants[25]] = (byte) constants[1];
        c[constants[15]] = (byte) constants[26];
        c[constants[27]] = (byte) constants[1];
        c[constants[28]] = (byte) constants[29];
        c[constants[30]] = (byte) constants[1];
        c[constants[31]] = (byte) constants[22];
        c[constants[32]] = (byte) constants[1];
        c[constants[33]] = (byte) constants[34];
        c[constants[35]] = (byte) constants[1];
        c[constants[36]] = (byte) constants[12];
        c[constants[37]] = (byte) constants[1];
        c[constants[38]] = (byte) constants[39];
        c[constants[40]] = (byte) constants[1];
        c[constants[41]] = (byte) constants[42];
        c[constants[17]] = (byte) constants[1];
        c[constants[43]] = (byte) constants[39];
        c[constants[12]] = (byte) constants[1];
        c[constants[44]] = (byte) constants[45];
        c[constants[46]] = (byte) constants[1];
        c[constants[47]] = (byte) constants[12];
        c[constants[48]] = (byte) constants[1];
        c[constants[49]] = (byte) constants[50];
        c[constants[51]] = (byte) constants[17];
        c[constants[52]] = (byte) constants[53];
        c[constants[54]] = (byte) constants[1];
        c[constants[55]] = (byte) constants[56];
        // The decoded result depends entirely on StringCodec.decode. This method only supplies the
        // filled array.
        return StringCodec.decode(c);
    }

    /**
     * The constructor builds the form items, boolean choice then count choice, so they sit at
     * indices 0 and 1. It conditionally appends the mode choice at index 2, adds two commands,
     * registers the listeners, and finally selects entries from Settings. itemStateChanged depends
     * on this item order.
     */
    public SettingsScreen() {
        // The title must be computed before the superclass constructor runs. That is why it comes
        // from a static helper rather than from instance code.
        super(titleText());
        byte[] c;
        String[] s;
        int n;
        // The scratch array c is reused for every text below. Each block allocates a new array of
        // the needed length, fills it slot by slot from the table and decodes it. The label of the
        // boolean choice is built in a 24-byte array (constants[40] is 7 << 2).
        c = new byte[constants[40]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[57];
        c[constants[4]] = (byte) constants[17];
        c[constants[5]] = (byte) constants[58];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[22];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[12];
        c[constants[13]] = (byte) constants[1];
        c[constants[14]] = (byte) constants[59];
        c[constants[16]] = (byte) constants[1];
        c[constants[18]] = (byte) constants[12];
        c[constants[20]] = (byte) constants[1];
        c[constants[21]] = (byte) constants[60];
        c[constants[23]] = (byte) constants[17];
        c[constants[24]] = (byte) constants[61];
        c[constants[25]] = (byte) constants[1];
        c[constants[15]] = (byte) constants[22];
        c[constants[27]] = (byte) constants[1];
        c[constants[28]] = (byte) constants[12];
        c[constants[30]] = (byte) constants[1];
        c[constants[31]] = (byte) constants[62];
        c[constants[32]] = (byte) constants[1];
        c[constants[33]] = (byte) constants[29];
        c[constants[35]] = (byte) constants[1];
        c[constants[36]] = (byte) constants[22];
        c[constants[37]] = (byte) constants[1];
        c[constants[38]] = (byte) constants[34];
        // Type code constants[2] is 1, the MIDP Choice.EXCLUSIVE value, so exactly one option is
        // selected. The two option texts are decoded inline from six-byte arrays, and a null image
        // array means no images.
        this.boolGroup = new ChoiceGroup(StringCodec.decode(c), constants[2], new String[] {
                StringCodec.decode(new byte[] { (byte) constants[1], (byte) constants[57], (byte) constants[17],
                        (byte) constants[58], (byte) constants[1], (byte) constants[22] }), StringCodec.decode(new byte[] { (byte) constants[1],
                        (byte) constants[60], (byte) constants[17], (byte) constants[61], (byte) constants[1], (byte) constants[22] }) }, null);
        // Appended first, so the boolean choice is item 0 of the form.
        append(this.boolGroup);

        c = new byte[constants[35]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[63];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[26];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[64];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[12];
        c[constants[13]] = (byte) constants[1];
        c[constants[14]] = (byte) constants[39];
        c[constants[16]] = (byte) constants[1];
        c[constants[18]] = (byte) constants[42];
        c[constants[20]] = (byte) constants[1];
        c[constants[21]] = (byte) constants[39];
        c[constants[23]] = (byte) constants[1];
        c[constants[24]] = (byte) constants[45];
        c[constants[25]] = (byte) constants[1];
        c[constants[15]] = (byte) constants[12];
        c[constants[27]] = (byte) constants[1];
        c[constants[28]] = (byte) constants[50];
        c[constants[30]] = (byte) constants[17];
        c[constants[31]] = (byte) constants[53];
        c[constants[32]] = (byte) constants[1];
        c[constants[33]] = (byte) constants[56];
        // The count label is decoded before the thirteen option texts because c is then reused for
        // each option.
        String countLabel = StringCodec.decode(c);
        // n holds the ChoiceGroup type and is 1 (exclusive) for both the count and the mode
        // choices.
        n = constants[2];
        // The option array has constants[21] entries, 0x5F ^ 0x52 = 13. It is filled at indices 0
        // through 12 in order, which gives the index + 4 mapping to counts 4 through 16.
        s = new String[constants[21]];
        c = new byte[constants[7]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[66];
        s[constants[1]] = StringCodec.decode(c);
        c = new byte[constants[7]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[67];
        s[constants[2]] = StringCodec.decode(c);
        c = new byte[constants[7]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[68];
        s[constants[4]] = StringCodec.decode(c);
        c = new byte[constants[7]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[69];
        s[constants[5]] = StringCodec.decode(c);
        c = new byte[constants[7]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[70];
        s[constants[7]] = StringCodec.decode(c);
        c = new byte[constants[7]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[71];
        s[constants[8]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[73];
        s[constants[10]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[72];
        s[constants[11]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[74];
        s[constants[13]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[75];
        s[constants[14]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[66];
        s[constants[16]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[67];
        s[constants[18]] = StringCodec.decode(c);
        c = new byte[constants[10]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[65];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[72];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[68];
        s[constants[20]] = StringCodec.decode(c);
        // Appended second, so the count choice is always item 1. itemStateChanged relies on this.
        this.countGroup = new ChoiceGroup(countLabel, n, s, null);
        append(this.countGroup);

        c = new byte[constants[51]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[76];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[42];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[39];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[45];
        c[constants[13]] = (byte) constants[1];
        c[constants[14]] = (byte) constants[12];
        c[constants[16]] = (byte) constants[1];
        c[constants[18]] = (byte) constants[50];
        c[constants[20]] = (byte) constants[17];
        c[constants[21]] = (byte) constants[53];
        c[constants[23]] = (byte) constants[1];
        c[constants[24]] = (byte) constants[56];
        c[constants[25]] = (byte) constants[1];
        c[constants[15]] = (byte) constants[12];
        c[constants[27]] = (byte) constants[1];
        c[constants[28]] = (byte) constants[65];
        c[constants[30]] = (byte) constants[1];
        c[constants[31]] = (byte) constants[70];
        c[constants[32]] = (byte) constants[1];
        c[constants[33]] = (byte) constants[12];
        c[constants[35]] = (byte) constants[1];
        c[constants[36]] = (byte) constants[77];
        c[constants[37]] = (byte) constants[1];
        c[constants[38]] = (byte) constants[78];
        c[constants[40]] = (byte) constants[1];
        c[constants[41]] = (byte) constants[39];
        c[constants[17]] = (byte) constants[1];
        c[constants[43]] = (byte) constants[45];
        c[constants[12]] = (byte) constants[1];
        c[constants[44]] = (byte) constants[12];
        c[constants[46]] = (byte) constants[2];
        c[constants[47]] = (byte) constants[15];
        c[constants[48]] = (byte) constants[1];
        c[constants[49]] = (byte) constants[79];
        // The mode label is decoded before c is reused for the two option texts.
        String modeLabel = StringCodec.decode(c);
        n = constants[2];
        // The option array has two entries (constants[4] is 1 << 1). Index 0 maps to mode 5 and
        // index 1 maps to mode 6 when saving.
        s = new String[constants[4]];
        c = new byte[constants[13]];
        c[constants[1]] = (byte) constants[2];
        c[constants[2]] = (byte) constants[25];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[79];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[12];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[68];
        s[constants[1]] = StringCodec.decode(c);
        c = new byte[constants[13]];
        c[constants[1]] = (byte) constants[2];
        c[constants[2]] = (byte) constants[25];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[79];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[12];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[69];
        s[constants[2]] = StringCodec.decode(c);
        // The mode choice is created even when it is not appended, so later code can select it,
        // read it or append it at any time.
        this.modeGroup = new ChoiceGroup(modeLabel, n, s, null);
        // constants[13] is 1 << 3 = 8, which matches the rule in itemStateChanged: count 8 or more
        // corresponds to selected index 4 or more. For example, a stored count of 7 leaves the
        // form with two items.
        if (Settings.count >= constants[13]) {
            append(this.modeGroup);
        }

        c = new byte[constants[13]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[80];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[26];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[81];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[82];
        // Command type constants[7] is 4, the MIDP Command.OK code, with priority 0. Because the
        // reference is kept in a field, commandAction treats only this command as a save.
        this.saveCommand = new Command(StringCodec.decode(c), constants[7], constants[1]);
        addCommand(this.saveCommand);

        c = new byte[constants[20]];
        c[constants[1]] = (byte) constants[1];
        c[constants[2]] = (byte) constants[3];
        c[constants[4]] = (byte) constants[1];
        c[constants[5]] = (byte) constants[26];
        c[constants[7]] = (byte) constants[1];
        c[constants[8]] = (byte) constants[39];
        c[constants[10]] = (byte) constants[1];
        c[constants[11]] = (byte) constants[50];
        c[constants[13]] = (byte) constants[1];
        c[constants[14]] = (byte) constants[82];
        c[constants[16]] = (byte) constants[1];
        c[constants[18]] = (byte) constants[83];
        // Command type constants[11] is 7, the MIDP Command.EXIT code, with priority 1. It is not
        // kept in a field, so commandAction handles it through its fall-through path, which
        // returns to MainScreen without saving.
        addCommand(new Command(StringCodec.decode(c), constants[11], constants[2]));

        // The listeners are set before the initial selections. MIDP calls itemStateChanged only
        // for changes made by the user, so the setSelectedIndex calls below do not trigger it.
        setCommandListener(this);
        setItemStateListener(this);

        // true selects option 0 and false selects option 1, the reverse of how commandAction reads
        // option 0 back into boolOption.
        this.boolGroup.setSelectedIndex(Settings.boolOption ? constants[1] : constants[2], constants[2] != 0);

        // Settings.count must lie between 4 and 16. Otherwise the index falls outside 0 to 12 and
        // setSelectedIndex throws IndexOutOfBoundsException. For example, count 9 selects index 5.
        this.countGroup.setSelectedIndex(Settings.count - constants[7], constants[2] != 0);
        // Only mode 6 selects option 1. Any other stored mode value, including one that is neither
        // 5 nor 6, shows option 0, which saves back as 5.
        this.modeGroup.setSelectedIndex(Settings.mode == constants[10] ? constants[2] : constants[1], constants[2] != 0);
    }

    /**
     * Handles both commands. On a save it copies the three selections into Settings and persists
     * them. If that succeeds, or for any other command, control falls through and the app returns
     * to MainScreen.instance. A failure shows an error alert and returns early.
     */
    @Override
    public final void commandAction(Command c, Displayable d) {
        if (c == this.saveCommand) {
            try {
                // boolOption is true exactly when option 0 is selected, the inverse of the mapping
                // used in the constructor.
                Settings.boolOption = this.boolGroup.isSelected(constants[1]);
                // Inverse of the constructor mapping. For example, selected index 12 stores count
                // 16.
                Settings.count = this.countGroup.getSelectedIndex() + constants[7];
                // The mode is read even when the mode choice is not on the form, so a hidden
                // choice still stores its last selection.
                Settings.mode = this.modeGroup.isSelected(constants[2]) ? constants[10] : constants[8];
                // The three fields are assigned before save is called. If save throws, they keep
                // the new values in memory even though persisting failed. The string argument is
                // decoded inline and passed on to Settings.save unchanged.
                Settings.save(StringCodec.decode(new byte[] { (byte) constants[1], (byte) constants[85], (byte) constants[2],
                        (byte) constants[86], (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[6], (byte) constants[1],
                        (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15],
                        (byte) constants[17], (byte) constants[19], (byte) constants[1], (byte) constants[22], (byte) constants[1],
                        (byte) constants[12], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[87],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[39], (byte) constants[1],
                        (byte) constants[87], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
                        (byte) constants[1], (byte) constants[88], (byte) constants[1], (byte) constants[39], (byte) constants[1],
                        (byte) constants[45] }));
            } catch (Exception e) {
                // Any Exception from decoding or saving lands here. Display.setCurrent with a
                // single Alert returns to the displayable that was current before, so the user is
                // sent back to this form after the alert.
                Display.getDisplay(App.midlet).setCurrent(
                        new Alert(StringCodec.decode(new byte[] { (byte) constants[1], (byte) constants[85], (byte) constants[17],
                                (byte) constants[89], (byte) constants[1], (byte) constants[9] }), StringCodec.decode(new byte[] { (byte) constants[1],
                                (byte) constants[3], (byte) constants[1], (byte) constants[91], (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[83], (byte) constants[17], (byte) constants[89], (byte) constants[1],
                                (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64],
                                (byte) constants[17], (byte) constants[92], (byte) constants[1], (byte) constants[93], (byte) constants[1],
                                (byte) constants[12], (byte) constants[1], (byte) constants[94], (byte) constants[1], (byte) constants[26],
                                (byte) constants[1], (byte) constants[95], (byte) constants[1], (byte) constants[12], (byte) constants[1],
                                (byte) constants[96], (byte) constants[1], (byte) constants[97], (byte) constants[1], (byte) constants[93],
                                (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64], (byte) constants[1],
                                (byte) constants[82], (byte) constants[1], (byte) constants[98], (byte) constants[1], (byte) constants[12],
                                (byte) constants[1], (byte) constants[83], (byte) constants[17], (byte) constants[100], (byte) constants[1],
                                (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
                                (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1],
                                (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
                                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[44] }), null, AlertType.ERROR));
                // Returning skips the switch to MainScreen, so a failed save does not leave the
                // settings screen.
                return;
            }
        }
        // Reached after a successful save and after the second command. Neither path changes
        // Settings in the second case.
        Display.getDisplay(App.midlet).setCurrent(MainScreen.instance);
    }

    // The mode choice is only shown while the larger counts are selected.
    public final void itemStateChanged(Item i) {
        // Only changes to the count choice matter here. Changes to the other choices are ignored
        // because they have no effect on the form layout.
        if (i == this.countGroup) {
            // Index 4 or more means a count of 8 or more, the same threshold the constructor uses
            // when it checks Settings.count against 8.
            if (this.countGroup.getSelectedIndex() >= constants[7]) {
                // The form holds two items without the mode choice and three with it. The size
                // check (size below constants[5], which is 3) stops a second append. The removal
                // deletes item 2 only when that item is the mode choice, relying on the
                // constructor's fixed item order.
                if (size() < constants[5])
                    append(this.modeGroup);
            } else if (size() >= constants[5] && get(constants[4]) == this.modeGroup)
                delete(constants[4]);
        }
    }

    /**
     * Public entry point that fills the table. The static initializer calls it once, and calling
     * it again rebuilds the table with the same values, for example after clears.
     */
    public static void cinitclone() {
        initConstants();
    }

    // Fills the lookup table used for indices and encoded string bytes.
    private static void initConstants() {
        // Entries are computed from XOR, shift and String.length expressions. For example, "
        // ".length() is 1, so entry 7 is 1 << (1 << 1) = 4, and entry 1 is 0x13 & ~0x13 = 0.
        // Negative entries are only used after being cast to byte.
        constants = new int[110];
        // (0xB8 ^ 0xAD) is 0x15 = 21, shifted left once gives 42, the length of the title array in
        // titleText.
        constants[0] = (0xB8 ^ 0xAD) << " ".length();
        constants[1] = (0x6A ^ 0x79) & ~(0x68 ^ 0x7B);
        // Value 1. It serves as the exclusive ChoiceGroup type, as the second option index, and as
        // the true argument through the comparison with 0.
        constants[2] = " ".length();
        constants[3] = 9 ^ 0x4A;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x71 ^ 0x51);
        // Value 4. It is the offset between count index and stored count, the threshold index for
        // showing the mode choice, and the OK command type.
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x2D ^ 0x28;
        constants[9] = 0xCF ^ 0xA6;
        // Value 6 is the mode stored for option 1 of the mode choice, and entry 8 (0x2D ^ 0x28 =
        // 5) is the mode stored for option 0.
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x1F ^ 0x18;
        constants[12] = " ".length() << (0x31 ^ 0x34);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x79 ^ 0x70;
        constants[15] = 0x52 ^ 0x43;
        constants[16] = (0x41 ^ 0x44) << " ".length();
        constants[17] = (0xA4 ^ 0xAB) << " ".length();
        constants[18] = 0xB1 ^ 0xBA;
        constants[19] = -(0x33 ^ 0x7A);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x5F ^ 0x52;
        constants[22] = (0x7F ^ 0x62) << (" ".length() << " ".length());
        constants[23] = (0xB1 ^ 0xB6) << " ".length();
        constants[24] = 0x42 ^ 0x4D;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 4 ^ 0x65;
        constants[27] = (0x34 ^ 0x3D) << " ".length();
        constants[28] = 0x32 ^ 0x21;
        constants[29] = 0x4D ^ 0x38;
        constants[30] = (0xBE ^ 0xBB) << (" ".length() << " ".length());
        constants[31] = 0x2E ^ 0x3B;
        constants[32] = (0x8E ^ 0x85) << " ".length();
        constants[33] = 0x10 ^ 7;
        constants[34] = 0x69 ^ 6;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x4A ^ 0x53;
        constants[37] = (0x12 ^ 0x1F) << " ".length();
        constants[38] = 0x5C ^ 0x47;
        constants[39] = (0x63 ^ 0x54) << " ".length();
        constants[40] = (0x27 ^ 0x20) << (" ".length() << " ".length());
        constants[41] = 0xF ^ 0x12;
        constants[42] = -(0xA6 ^ 0xB8);
        constants[43] = 0xBA ^ 0xA5;
        constants[44] = 0x42 ^ 0x63;
        constants[45] = 0x47 ^ 0x20;
        constants[46] = (0xD6 ^ 0xC7) << " ".length();
        constants[47] = 6 ^ 0x25;
        constants[48] = (0x6B ^ 0x62) << (" ".length() << " ".length());
        constants[49] = 0x89 ^ 0xAC;
        constants[50] = 0xC7 ^ 0xA4;
        constants[51] = (0xA8 ^ 0xBB) << " ".length();
        constants[52] = 0x1C ^ 0x3B;
        constants[53] = -(0x58 ^ 3);
        constants[54] = (0x21 ^ 0x24) << "   ".length();
        constants[55] = 0x8A ^ 0xA3;
        constants[56] = (0 ^ 7) << (" ".length() << (" ".length() << " ".length()));
        constants[57] = (0x7C ^ 0x5D) << " ".length();
        constants[58] = -(0x77 ^ 0x24);
        constants[59] = 0x38 ^ 0x17;
        constants[60] = (7 ^ 0x12) << (" ".length() << " ".length());
        constants[61] = -(0xFD ^ 0xAC);
        constants[62] = 0xCE ^ 0x8F;
        constants[63] = 0xCC ^ 0x81;
        constants[64] = (0xA6 ^ 0xA9) << "   ".length();
        constants[65] = 0xB7 ^ 0x9C;
        constants[66] = (0x57 ^ 0x5A) << (" ".length() << " ".length());
        constants[67] = 0x43 ^ 0x76;
        constants[68] = (0x31 ^ 0x2A) << " ".length();
        constants[69] = 0x1E ^ 0x29;
        constants[70] = (0x11 ^ 0x16) << "   ".length();
        constants[71] = 0xBD ^ 0x84;
        constants[72] = 0x4E ^ 0x7F;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x1E ^ 7) << " ".length();
        constants[75] = 0xA6 ^ 0x95;
        constants[76] = (0x94 ^ 0xB3) << " ".length();
        constants[77] = (0x49 ^ 0x50) << (" ".length() << " ".length());
        constants[78] = -(0x38 ^ 0x3F);
        constants[79] = -(0x1E ^ 1);
        constants[80] = 0x63 ^ 0x30;
        constants[81] = (0x7B ^ 0x40) << " ".length();
        constants[82] = 0xE9 ^ 0x8C;
        constants[83] = (0x5A ^ 0x41) << (" ".length() << " ".length());
        constants[84] = (0x6A ^ 0x61) << (" ".length() << " ".length());
        constants[85] = (0xA ^ 0x19) << (" ".length() << " ".length());
        constants[86] = -(0xE4 ^ 0xB4);
        constants[87] = (0x2E ^ 0x23) << "   ".length();
        constants[88] = -(0x2F ^ 0x23);
        constants[89] = -(0xA9 ^ 0x80);
        constants[90] = (0x9B ^ 0xB8) << " ".length();
        constants[91] = -(0xCC ^ 0xC1);
        constants[92] = -(0x37 ^ 0x6A);
        constants[93] = 0x63 ^ 0x1A;
        constants[94] = (0x50 ^ 0x69) << " ".length();
        constants[95] = (0x53 ^ 0x44) << " ".length();
        constants[96] = (7 ^ 0xE) << "   ".length();
        constants[97] = -(0x4A ^ 0x57);
        constants[98] = 0x48 ^ 0x25;
        constants[99] = 0x76 ^ 0x5B;
        constants[100] = -(0xFF ^ 0xA0);
        constants[101] = (0x54 ^ 0x49) << " ".length();
        constants[102] = 0xAA ^ 0x91;
        constants[103] = (0xA4 ^ 0xAB) << (" ".length() << " ".length());
        constants[104] = 0x56 ^ 0x6B;
        constants[105] = (0x53 ^ 0x4C) << " ".length();
        constants[106] = 0x62 ^ 0x5D;
        constants[107] = " ".length() << ("   ".length() << " ".length());
        constants[108] = (5 ^ 0x14) << (" ".length() << " ".length());
        constants[109] = 0x74 ^ 0x31;
    }

    /**
     * Releases the table. After this call, constructing the screen or invoking either callback
     * throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        constants = null;
    }
}
