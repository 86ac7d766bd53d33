/*
 * Keeps the program's settings in public static fields, restores them from a stored record and
 * lets the user edit and save them on a form. load() reads the record into the statics and then
 * builds the one form instance, whose constructor copies each static into a text field or choice
 * group. The save command in commandAction parses and checks every field, assigns the statics,
 * writes them back in the order load() reads them, and returns to the main canvas.
 * itemStateChanged adds or removes the level and limit fields as the mode changes. Labels, sizes
 * and most defaults come from the table that initConstants builds.
 */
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
 * Acts as its own command listener and item-state listener, so both callbacks work on the form
 * being shown. The constructor is private and load() is the one place that calls it, so each
 * load() replaces the instance held in the instance field. The settings are public statics rather
 * than instance fields, so they keep their values when the form is rebuilt and can be read without
 * holding a form. clears() resets them together with the instance and the constants table.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * Set on save from the first choice group. With its item at index zero selected, commandAction
     * computes enabled as constants[8] and keeps that value's low bit. The same choice decides
     * whether the left and top fields are parsed at all; with the other item selected, left and
     * top keep their current values. The constructor maps the flag back, selecting item
     * constants[0] for true and constants[8] for false. It is stored as a one-byte boolean right
     * after top.
     */
    public static boolean compact;
    /**
     * Saved trimmed of leading and trailing whitespace, so typing "  abc " stores "abc". writeUTF
     * writes a two-byte length before the encoded characters, so "abc" takes 5 bytes and moves
     * every later field of the record 5 bytes along. cinitclone sets it to an empty string and
     * clears() sets it to null. The constructor hands it unchanged to the title TextField, so its
     * length must fit that field's maximum size.
     */
    public static String title;
    /**
     * Accepted on save only when WorldMap.isHazardCode returns true for the parsed value; a
     * rejected value shows an alert and leaves every setting unchanged. A zero that passes that
     * check is then replaced by constants[3]. It is written as a four-byte int right after the
     * title, and its field holds at most constants[11] characters, which bounds the digits a user
     * can type or the constructor can restore.
     */
    public static int homeMap;
    /**
     * Parsed with Integer.parseInt and saved with no range check, so any value in the int range is
     * kept as typed. Its field, like the homeMap field, holds at most constants[11] characters. It
     * is written as the second int of the record, directly after homeMap.
     */
    public static int homeZone;
    /**
     * Saved as typed after Integer.parseInt, with no range check; the field's size of
     * constants[11] characters bounds the digits. It shares its default, constants[3], with
     * retries, left, top and delay.
     */
    public static int count;
    /**
     * Handled exactly as count: parsed, not range-checked, and written as the fourth int of the
     * record.
     */
    public static int retries;
    /**
     * Defaults to constants[4]. Its field is created with a maximum size of constants[20], unlike
     * the other numeric fields, so the stored value's decimal form must fit that length or the
     * constructor's TextField call throws IllegalArgumentException. It is parsed on every save and
     * written as the fifth int.
     */
    public static int interval;
    /**
     * Parsed and checked only when the first choice group is on item zero; it must then lie in
     * 0..constants[49] inclusive, and a value outside shows an alert and changes nothing. After a
     * completed save it is the first argument to AutoPlay.getShiftedDay, whose result goes to
     * AutoPlay.lastClockDay. Written as the sixth int.
     */
    public static int left;
    /**
     * Follows left: parsed only in the same case, must lie in 0..constants[123] inclusive, and is
     * the second argument to AutoPlay.getShiftedDay after the save. Written as the seventh int,
     * just before the compact flag.
     */
    public static int top;
    /**
     * A short, so its field goes through Short.parseShort and accepts only -32768..32767; typing
     * 40000 throws NumberFormatException and shows the save-failure alert. After the other checks,
     * a value that neither WorldMap.isHazardCode nor WorldMap.isSolidCode accepts is replaced by
     * constants[3]; the short widens to int for both calls. It is written as two bytes right after
     * the compact flag.
     */
    public static short delay;
    /**
     * Index of the selected mode item, cast to byte. The index constants[7] is the one that puts
     * the level and limit fields on the form, both when the form is built and when the user
     * changes the mode. It is restored with setSelectedIndex, so a stored value must be a valid
     * index into the mode items or the constructor throws IndexOutOfBoundsException.
     */
    public static byte mode;
    /**
     * Goes through Byte.parseByte, so only -128..127 is accepted and "200" throws
     * NumberFormatException. Its field is parsed on every save, also while the mode keeps it off
     * the form, because the TextField keeps its text when it is not shown.
     */
    public static byte level;
    /**
     * Parsed as an int on every save, whether or not its field is on the form, and written between
     * orientation and alignment rather than next to level, so the reader in load() must take it at
     * that same spot.
     */
    public static int limit;
    /**
     * Index of the selected theme item, cast to byte. The theme group holds constants[15] items,
     * so a stored value outside that range makes the constructor's setSelectedIndex throw
     * IndexOutOfBoundsException. The default, constants[7], is held to the same bound.
     */
    public static byte theme;
    /**
     * Index into the orientation group, which holds constants[7] items; read with getSelectedIndex
     * and restored with setSelectedIndex the same way as theme.
     */
    public static byte orientation;
    /**
     * Index into the alignment group of constants[7] items, handled the same way as orientation.
     */
    public static byte alignment;
    /**
     * State of the single item in the autoSave group. When true at save time, commandAction also
     * sets AutoPlay.restState.enabled to the result of constants[0] != 0; when false, that flag is
     * left as it was, so unchecking autoSave does not undo an earlier change.
     */
    public static boolean autoSave;
    /**
     * Parsed with Byte.parseByte, so it must lie in -128..127, then capped at constants[15] on
     * save: a typed value above the cap is stored as the cap, while values at or below it,
     * negatives included, are kept. Its field takes at most constants[8] characters.
     */
    public static byte scale;
    /**
     * showHints, showGrid and showToolbar are the three items of one choice group, at indices
     * constants[0], constants[8] and constants[7]. Each is read with isSelected and restored with
     * setSelectedIndex(index, flag), so the three keep their own states.
     */
    public static boolean showHints;
    public static boolean showGrid;
    /**
     * The one setting that cinitclone leaves alone, so load() resets it by hand after a failed
     * read. It is the last value in the record.
     */
    public static boolean showToolbar;
    /**
     * The text fields are created once per form and never replaced. commandAction reads their
     * strings at save time, so whatever the user typed, even into a field that is currently off
     * the form, is what gets parsed.
     */
    private final TextField intervalField;
    private final TextField leftField;
    private final TextField topField;
    private final TextField delayField;
    /**
     * levelField and limitField are built but not appended with the rest; they are inserted at
     * positions constants[23] and constants[24] only while the mode index equals constants[7], and
     * itemStateChanged adds or deletes them as the mode changes.
     */
    private final TextField levelField;
    private final TextField limitField;
    /**
     * The groups read with getSelectedIndex (enabled, mode, theme, orientation, alignment) are
     * created with type constants[8]; hintsChoice and autoSaveChoice, read item by item with
     * isSelected, use type constants[7].
     */
    private final ChoiceGroup enabledChoice;
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup themeChoice;
    private final ChoiceGroup orientationChoice;
    private final ChoiceGroup alignmentChoice;
    private final ChoiceGroup autoSaveChoice;
    private final ChoiceGroup hintsChoice;
    private final TextField scaleField;
    private final TextField titleField;
    private final TextField homeMapField;
    private final TextField homeZoneField;
    private final TextField countField;
    private final TextField retriesField;
    /**
     * Compared by reference in commandAction: this command alone runs the save path. The second
     * command added in the constructor is not kept in a field, so it reaches only the return to
     * the canvas.
     */
    private final Command saveCommand;
    /**
     * Set by load() and cleared by clears(); getInstance returns whatever it holds, which is null
     * before the first load().
     */
    private static SettingsForm instance;
    /**
     * Built by initConstants and read by every method here as sizes, indices, byte values, ranges
     * and defaults. It is null after clears() until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Class initialization calls Static.regClass(28) first and then cinitclone, so the table
        // and the defaults exist before any other static member of this class is used.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Sets every setting to its default. It reads the constants table, so initConstants runs
     * first. It is public so the defaults can be rebuilt after clears has dropped the table.
     * showToolbar is not assigned here and keeps whatever it held, which is false when the class
     * is first loaded. count, retries, left, top and delay share the default constants[3].
     * commandAction substitutes that same value for a zero homeMap or a rejected delay.
     */
    public static void cinitclone() {
        // A new 136-entry array replaces the old one on every call; since the entries come from
        // the same expressions, repeated calls yield the same defaults.
        initConstants();
        // constants[0] supplies compact, mode, orientation, alignment, autoSave, scale and
        // showHints here, so changing that single entry moves all of these defaults at once, along
        // with every byte-array index and byte value elsewhere that reads it.
        SettingsForm.compact = (SettingsForm.constants[0] != 0);
        // The one default that does not come from the table. clears() sets title to null, so this
        // assignment is what makes it a usable string again before the form is built.
        SettingsForm.title = "";
        SettingsForm.homeMap = SettingsForm.constants[1];
        SettingsForm.homeZone = SettingsForm.constants[2];
        SettingsForm.count = SettingsForm.constants[3];
        SettingsForm.retries = SettingsForm.constants[3];
        SettingsForm.interval = SettingsForm.constants[4];
        SettingsForm.left = SettingsForm.constants[3];
        SettingsForm.top = SettingsForm.constants[3];
        // The cast to short keeps the low 16 bits, so constants[3] survives unchanged only while
        // it lies in -32768..32767; the byte casts below keep the low 8 bits and need -128..127 to
        // leave the value as it is.
        SettingsForm.delay = (short)SettingsForm.constants[3];
        SettingsForm.mode = (byte)SettingsForm.constants[0];
        // level starts at constants[5] and limit at constants[6]; neither default is checked
        // against the parse ranges that commandAction applies on save.
        SettingsForm.level = (byte)SettingsForm.constants[5];
        SettingsForm.limit = SettingsForm.constants[6];
        // The default theme index must be below the theme group's constants[15] items, or building
        // the form throws when it restores the selection.
        SettingsForm.theme = (byte)SettingsForm.constants[7];
        SettingsForm.orientation = (byte)SettingsForm.constants[0];
        SettingsForm.alignment = (byte)SettingsForm.constants[0];
        SettingsForm.autoSave = (SettingsForm.constants[0] != 0);
        SettingsForm.scale = (byte)SettingsForm.constants[0];
        SettingsForm.showHints = (SettingsForm.constants[0] != 0);
        // showGrid alone takes its default from constants[8]; the other boolean defaults in this
        // method test constants[0].
        SettingsForm.showGrid = (SettingsForm.constants[8] != 0);
    }

    // Restores the saved settings; a record that cannot be read is deleted.
    public static void load() {
        // Builds the record-store name into an array of length constants[9], writing index and
        // value pairs; slots not assigned stay zero. The catch below and the save path in
        // commandAction build this name from the same pairs, so loading, deleting and saving all
        // address one store. Changing one copy without the others would point them at different
        // stores.
        byte[] byteArray = new byte[SettingsForm.constants[9]];
        byteArray[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[8]] = (byte)SettingsForm.constants[10];
        byteArray[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
        byteArray[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[6]] = (byte)SettingsForm.constants[16];
        byteArray[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[18]] = (byte)SettingsForm.constants[19];
        byteArray[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[21]] = (byte)SettingsForm.constants[22];
        byteArray[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
        byteArray[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[27]] = (byte)SettingsForm.constants[28];
        byteArray[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[30]] = (byte)SettingsForm.constants[31];
        byteArray[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[33]] = (byte)SettingsForm.constants[34];
        final byte[] data;
        // When RecordStorage.loadRecord returns null, no reading happens and the statics keep what
        // they already hold: the class-load defaults on a first run, or the values of an earlier
        // load or save. The form is built in either case.
        if ((data = RecordStorage.loadRecord(TextDecoder.decode(byteArray))) != null) {
            // The record is read from memory through a DataInputStream, whose readers take
            // big-endian fixed widths: 4 bytes per int, 2 per short, 1 per byte or boolean.
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // The reads must match the write sequence in commandAction, field for field and width
            // for width. A short or truncated record makes the stream throw EOFException, which
            // lands in the catch below, which sets every field back to its default. Bytes left over
            // after showToolbar are ignored.
            try {
                // readUTF takes a two-byte length and then that many bytes. For a stored title of
                // "abc" it consumes 5 bytes, so homeMap comes from bytes 5..8 and homeZone from
                // bytes 9..12.
                SettingsForm.title = dataInputStream.readUTF();
                SettingsForm.homeMap = dataInputStream.readInt();
                SettingsForm.homeZone = dataInputStream.readInt();
                SettingsForm.count = dataInputStream.readInt();
                SettingsForm.retries = dataInputStream.readInt();
                SettingsForm.interval = dataInputStream.readInt();
                SettingsForm.left = dataInputStream.readInt();
                SettingsForm.top = dataInputStream.readInt();
                // With a title of "abc", the seven ints end at byte 32 and this boolean is byte
                // 33; readBoolean treats any nonzero byte as true.
                SettingsForm.compact = dataInputStream.readBoolean();
                SettingsForm.delay = dataInputStream.readShort();
                SettingsForm.theme = dataInputStream.readByte();
                // theme, mode, level and orientation are four consecutive single bytes; readByte
                // sign-extends, so a stored byte above 127 comes back negative.
                SettingsForm.mode = dataInputStream.readByte();
                SettingsForm.level = dataInputStream.readByte();
                SettingsForm.orientation = dataInputStream.readByte();
                // limit is an int read between two single bytes; its place must match
                // writeInt(limit) in the save path, between orientation and alignment.
                SettingsForm.limit = dataInputStream.readInt();
                SettingsForm.alignment = dataInputStream.readByte();
                SettingsForm.autoSave = dataInputStream.readBoolean();
                SettingsForm.scale = dataInputStream.readByte();
                SettingsForm.showHints = dataInputStream.readBoolean();
                SettingsForm.showGrid = dataInputStream.readBoolean();
                // The record is 45 bytes after the title, plus 2 and the title's encoded length in
                // front: a title of "abc" gives 50 bytes in all.
                SettingsForm.showToolbar = dataInputStream.readBoolean();
            }
            catch (final Exception ex) {
                // Any exception lands here, not only EOFException; readUTF also throws
                // UTFDataFormatException on malformed bytes. Fields read before the failure
                // already hold stored values, which the cinitclone call below overwrites.
                final byte[] array = new byte[SettingsForm.constants[9]];
                array[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[8]] = (byte)SettingsForm.constants[10];
                array[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
                array[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                array[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[6]] = (byte)SettingsForm.constants[16];
                array[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[18]] = (byte)SettingsForm.constants[19];
                array[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[21]] = (byte)SettingsForm.constants[22];
                array[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
                array[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[27]] = (byte)SettingsForm.constants[28];
                array[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[30]] = (byte)SettingsForm.constants[31];
                array[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                array[SettingsForm.constants[33]] = (byte)SettingsForm.constants[34];
                // The name passed here is rebuilt from the same bytes as the one loaded above, so
                // the store that failed to read is the one deleted, and a later load() finds no
                // record and keeps the defaults.
                RecordStorage.deleteStore(TextDecoder.decode(array));
                // Resets every default that cinitclone covers, which also rebuilds the constants
                // table; this discards any partly read values so no mix of stored and default
                // values remains.
                cinitclone();
                // showToolbar is the last field read, so on any failure it was never reached and
                // still holds its earlier value; this line resets it, since cinitclone does not.
                SettingsForm.showToolbar = false;
            }
            finally {
                // Runs after both success and failure; an IOException from either close is
                // swallowed so it cannot replace the outcome of the read.
                try {
                    dataInputStream.close();
                    byteArrayInputStream.close();
                }
                catch (final IOException ex2) {}
            }
        }
        // Built only after the statics are settled, because the constructor copies them into its
        // fields. Each call to load() creates a new form; a caller that kept the previous instance
        // still holds a separate form showing the old values.
        SettingsForm.instance = new SettingsForm();
    }

    /**
     * Returns null until load() has run, and again after clears().
     */
    public static SettingsForm getInstance() {
        return SettingsForm.instance;
    }

    private SettingsForm() {
        // formTitle is static because its result is needed as the super argument, before this
        // instance exists.
        super(formTitle());

        // The level field's label array has length constants[40]; each index written into it must
        // be less than that length, or the constructor throws ArrayIndexOutOfBoundsException.
        byte[] byteArray = new byte[SettingsForm.constants[40]];
        byteArray[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[8]] = (byte)SettingsForm.constants[41];
        byteArray[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[11]] = (byte)SettingsForm.constants[42];
        byteArray[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[5]] = (byte)SettingsForm.constants[43];
        byteArray[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[6]] = (byte)SettingsForm.constants[44];
        byteArray[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[21]] = (byte)SettingsForm.constants[10];
        byteArray[SettingsForm.constants[23]] = (byte)SettingsForm.constants[38];
        byteArray[SettingsForm.constants[24]] = (byte)SettingsForm.constants[45];
        byteArray[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[27]] = (byte)SettingsForm.constants[16];
        byteArray[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[33]] = (byte)SettingsForm.constants[46];
        byteArray[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[47]] = (byte)SettingsForm.constants[48];
        byteArray[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[49]] = (byte)SettingsForm.constants[50];
        byteArray[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[52]] = (byte)SettingsForm.constants[53];
        byteArray[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray[SettingsForm.constants[55]] = (byte)SettingsForm.constants[37];
        // TextField(label, text, maxSize, constraints): if the level's decimal form is longer than
        // constants[7] characters or does not meet the constraints, MIDP throws
        // IllegalArgumentException. A level of -100 gives the four characters "-100". The field is
        // not appended here.
        this.levelField = new TextField(TextDecoder.decode(byteArray), String.valueOf(SettingsForm.level), SettingsForm.constants[7], SettingsForm.constants[7]);
        byte[] byteArray2 = new byte[SettingsForm.constants[56]];
        byteArray2[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[35];
        byteArray2[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray2[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[57];
        byteArray2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray2[SettingsForm.constants[17]] = (byte)SettingsForm.constants[8];
        byteArray2[SettingsForm.constants[18]] = (byte)SettingsForm.constants[30];
        byteArray2[SettingsForm.constants[20]] = (byte)SettingsForm.constants[38];
        byteArray2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[58];
        byteArray2[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[24]] = (byte)SettingsForm.constants[16];
        byteArray2[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray2[SettingsForm.constants[29]] = (byte)SettingsForm.constants[8];
        byteArray2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[30];
        byteArray2[SettingsForm.constants[32]] = (byte)SettingsForm.constants[38];
        byteArray2[SettingsForm.constants[33]] = (byte)SettingsForm.constants[59];
        byteArray2[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[47]] = (byte)SettingsForm.constants[37];
        byteArray2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[8];
        byteArray2[SettingsForm.constants[49]] = (byte)SettingsForm.constants[30];
        byteArray2[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[52]] = (byte)SettingsForm.constants[48];
        byteArray2[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[55]] = (byte)SettingsForm.constants[43];
        byteArray2[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[60]] = (byte)SettingsForm.constants[44];
        byteArray2[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[61]] = (byte)SettingsForm.constants[37];
        byteArray2[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[62]] = (byte)SettingsForm.constants[63];
        byteArray2[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[65]] = (byte)SettingsForm.constants[37];
        byteArray2[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[67]] = (byte)SettingsForm.constants[68];
        byteArray2[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[70]] = (byte)SettingsForm.constants[71];
        byteArray2[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
        byteArray2[SettingsForm.constants[73]] = (byte)SettingsForm.constants[37];
        // Built with the same size and constraints as the level field, and held back from the form
        // the same way until the mode calls for it.
        this.limitField = new TextField(TextDecoder.decode(byteArray2), String.valueOf(SettingsForm.limit), SettingsForm.constants[7], SettingsForm.constants[7]);
        byte[] byteArray3 = new byte[SettingsForm.constants[54]];
        byteArray3[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[8]] = (byte)SettingsForm.constants[74];
        byteArray3[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray3[SettingsForm.constants[11]] = (byte)SettingsForm.constants[75];
        byteArray3[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
        byteArray3[SettingsForm.constants[15]] = (byte)SettingsForm.constants[8];
        byteArray3[SettingsForm.constants[6]] = (byte)SettingsForm.constants[30];
        byteArray3[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[18]] = (byte)SettingsForm.constants[14];
        byteArray3[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[21]] = (byte)SettingsForm.constants[37];
        byteArray3[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[24]] = (byte)SettingsForm.constants[76];
        byteArray3[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[27]] = (byte)SettingsForm.constants[36];
        byteArray3[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[30]] = (byte)SettingsForm.constants[46];
        byteArray3[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray3[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[47]] = (byte)SettingsForm.constants[77];
        byteArray3[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[49]] = (byte)SettingsForm.constants[78];
        byteArray3[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray3[SettingsForm.constants[52]] = (byte)SettingsForm.constants[79];
        // Label of the first choice group; its two items are decoded from separate arrays below.
        final String enabledLabel = TextDecoder.decode(byteArray3);
        final int enabledType = SettingsForm.constants[8];
        // Every slot of an items array must be filled before the ChoiceGroup is built, since a
        // null element makes its constructor throw NullPointerException; here the array has
        // constants[7] slots, filled at indices constants[0] and constants[8].
        final String[] enabledItems = new String[SettingsForm.constants[7]];
        byte[] byteArray4 = new byte[SettingsForm.constants[15]];
        byteArray4[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray4[SettingsForm.constants[8]] = (byte)SettingsForm.constants[80];
        byteArray4[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray4[SettingsForm.constants[11]] = (byte)SettingsForm.constants[58];
        byteArray4[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray4[SettingsForm.constants[5]] = (byte)SettingsForm.constants[25];
        enabledItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray4);
        byte[] byteArray5 = new byte[SettingsForm.constants[15]];
        byteArray5[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray5[SettingsForm.constants[8]] = (byte)SettingsForm.constants[74];
        byteArray5[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray5[SettingsForm.constants[11]] = (byte)SettingsForm.constants[81];
        byteArray5[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray5[SettingsForm.constants[5]] = (byte)SettingsForm.constants[25];
        enabledItems[SettingsForm.constants[8]] = TextDecoder.decode(byteArray5);
        // Appended first, so the enabled choice sits at position zero of the form; the insert
        // positions for level and limit count from the append order that follows.
        this.enabledChoice = new ChoiceGroup(enabledLabel, enabledType, enabledItems, null);
        this.append(this.enabledChoice);
        byte[] byteArray6 = new byte[SettingsForm.constants[54]];
        byteArray6[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[8]] = (byte)SettingsForm.constants[82];
        byteArray6[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[11]] = (byte)SettingsForm.constants[14];
        byteArray6[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray6[SettingsForm.constants[5]] = (byte)SettingsForm.constants[83];
        byteArray6[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray6[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[18]] = (byte)SettingsForm.constants[19];
        byteArray6[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[21]] = (byte)SettingsForm.constants[22];
        byteArray6[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
        byteArray6[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[27]] = (byte)SettingsForm.constants[28];
        byteArray6[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray6[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[33]] = (byte)SettingsForm.constants[77];
        byteArray6[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[47]] = (byte)SettingsForm.constants[78];
        byteArray6[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[49]] = (byte)SettingsForm.constants[53];
        byteArray6[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray6[SettingsForm.constants[52]] = (byte)SettingsForm.constants[37];
        // The left field takes at most constants[7] characters, so a stored left whose decimal
        // form is longer makes this constructor throw IllegalArgumentException.
        this.leftField = new TextField(TextDecoder.decode(byteArray6), String.valueOf(SettingsForm.left), SettingsForm.constants[7], SettingsForm.constants[7]);
        this.append(this.leftField);
        byte[] byteArray7 = new byte[SettingsForm.constants[40]];
        byteArray7[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[8]] = (byte)SettingsForm.constants[84];
        byteArray7[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray7[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[5]] = (byte)SettingsForm.constants[85];
        byteArray7[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[6]] = (byte)SettingsForm.constants[25];
        byteArray7[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray7[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[21]] = (byte)SettingsForm.constants[19];
        byteArray7[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[24]] = (byte)SettingsForm.constants[22];
        byteArray7[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[27]] = (byte)SettingsForm.constants[25];
        byteArray7[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[30]] = (byte)SettingsForm.constants[28];
        byteArray7[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray7[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[47]] = (byte)SettingsForm.constants[77];
        byteArray7[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[49]] = (byte)SettingsForm.constants[78];
        byteArray7[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[52]] = (byte)SettingsForm.constants[53];
        byteArray7[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray7[SettingsForm.constants[55]] = (byte)SettingsForm.constants[37];
        // Same size and constraints as the left field, and appended straight after it.
        this.topField = new TextField(TextDecoder.decode(byteArray7), String.valueOf(SettingsForm.top), SettingsForm.constants[7], SettingsForm.constants[7]);
        this.append(this.topField);
        byte[] byteArray8 = new byte[SettingsForm.constants[64]];
        byteArray8[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[8]] = (byte)SettingsForm.constants[86];
        byteArray8[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray8[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
        byteArray8[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[6]] = (byte)SettingsForm.constants[10];
        byteArray8[SettingsForm.constants[17]] = (byte)SettingsForm.constants[8];
        byteArray8[SettingsForm.constants[18]] = (byte)SettingsForm.constants[87];
        byteArray8[SettingsForm.constants[20]] = (byte)SettingsForm.constants[38];
        byteArray8[SettingsForm.constants[21]] = (byte)SettingsForm.constants[88];
        byteArray8[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[24]] = (byte)SettingsForm.constants[10];
        byteArray8[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray8[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[30]] = (byte)SettingsForm.constants[76];
        byteArray8[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[33]] = (byte)SettingsForm.constants[89];
        byteArray8[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[47]] = (byte)SettingsForm.constants[14];
        byteArray8[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        byteArray8[SettingsForm.constants[51]] = (byte)SettingsForm.constants[8];
        byteArray8[SettingsForm.constants[52]] = (byte)SettingsForm.constants[30];
        byteArray8[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[55]] = (byte)SettingsForm.constants[36];
        byteArray8[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[60]] = (byte)SettingsForm.constants[14];
        byteArray8[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[61]] = (byte)SettingsForm.constants[53];
        byteArray8[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray8[SettingsForm.constants[62]] = (byte)SettingsForm.constants[37];
        // Unlike its neighbours, this field's maximum size is constants[20], which bounds how many
        // digits interval can hold when typed or restored.
        this.intervalField = new TextField(TextDecoder.decode(byteArray8), String.valueOf(SettingsForm.interval), SettingsForm.constants[20], SettingsForm.constants[7]);
        this.append(this.intervalField);
        byte[] byteArray9 = new byte[SettingsForm.constants[51]];
        byteArray9[SettingsForm.constants[0]] = (byte)SettingsForm.constants[8];
        byteArray9[SettingsForm.constants[8]] = (byte)SettingsForm.constants[29];
        byteArray9[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray9[SettingsForm.constants[11]] = (byte)SettingsForm.constants[90];
        byteArray9[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
        byteArray9[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray9[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[18]] = (byte)SettingsForm.constants[25];
        byteArray9[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
        byteArray9[SettingsForm.constants[23]] = (byte)SettingsForm.constants[38];
        byteArray9[SettingsForm.constants[24]] = (byte)SettingsForm.constants[91];
        byteArray9[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray9[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[30]] = (byte)SettingsForm.constants[76];
        byteArray9[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[33]] = (byte)SettingsForm.constants[36];
        byteArray9[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[47]] = (byte)SettingsForm.constants[53];
        byteArray9[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray9[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        // The title field uses maximum size constants[37] and constraints constants[0], the one
        // text field here not built with constants[7] constraints; a stored title longer than that
        // size makes this call throw IllegalArgumentException.
        this.titleField = new TextField(TextDecoder.decode(byteArray9), SettingsForm.title, SettingsForm.constants[37], SettingsForm.constants[0]);
        this.append(this.titleField);
        byte[] byteArray10 = new byte[SettingsForm.constants[54]];
        byteArray10[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[8]] = (byte)SettingsForm.constants[92];
        byteArray10[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[11]] = (byte)SettingsForm.constants[48];
        byteArray10[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[5]] = (byte)SettingsForm.constants[16];
        byteArray10[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray10[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[18]] = (byte)SettingsForm.constants[76];
        byteArray10[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[21]] = (byte)SettingsForm.constants[89];
        byteArray10[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
        byteArray10[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray10[SettingsForm.constants[29]] = (byte)SettingsForm.constants[8];
        byteArray10[SettingsForm.constants[30]] = (byte)SettingsForm.constants[30];
        byteArray10[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[33]] = (byte)SettingsForm.constants[36];
        byteArray10[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[47]] = (byte)SettingsForm.constants[14];
        byteArray10[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[49]] = (byte)SettingsForm.constants[53];
        byteArray10[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray10[SettingsForm.constants[52]] = (byte)SettingsForm.constants[37];
        // homeMap, homeZone, count, retries and delay fields share maximum size constants[11] and
        // constraints constants[7]; each stored value's decimal form has to fit.
        this.homeMapField = new TextField(TextDecoder.decode(byteArray10), String.valueOf(SettingsForm.homeMap), SettingsForm.constants[11], SettingsForm.constants[7]);
        this.append(this.homeMapField);
        byte[] byteArray11 = new byte[SettingsForm.constants[54]];
        byteArray11[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[8]] = (byte)SettingsForm.constants[93];
        byteArray11[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray11[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[5]] = (byte)SettingsForm.constants[22];
        byteArray11[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray11[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[18]] = (byte)SettingsForm.constants[76];
        byteArray11[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[21]] = (byte)SettingsForm.constants[89];
        byteArray11[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
        byteArray11[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray11[SettingsForm.constants[29]] = (byte)SettingsForm.constants[8];
        byteArray11[SettingsForm.constants[30]] = (byte)SettingsForm.constants[30];
        byteArray11[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[33]] = (byte)SettingsForm.constants[36];
        byteArray11[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[47]] = (byte)SettingsForm.constants[14];
        byteArray11[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[49]] = (byte)SettingsForm.constants[53];
        byteArray11[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray11[SettingsForm.constants[52]] = (byte)SettingsForm.constants[37];
        // homeZone's field follows homeMap's, with a label array that matches homeMap's label in
        // most of its pairs.
        this.homeZoneField = new TextField(TextDecoder.decode(byteArray11), String.valueOf(SettingsForm.homeZone), SettingsForm.constants[11], SettingsForm.constants[7]);
        this.append(this.homeZoneField);
        byte[] byteArray12 = new byte[SettingsForm.constants[38]];
        byteArray12[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[8]] = (byte)SettingsForm.constants[92];
        byteArray12[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[11]] = (byte)SettingsForm.constants[48];
        byteArray12[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[5]] = (byte)SettingsForm.constants[16];
        byteArray12[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray12[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[18]] = (byte)SettingsForm.constants[31];
        byteArray12[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[21]] = (byte)SettingsForm.constants[48];
        byteArray12[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[24]] = (byte)SettingsForm.constants[43];
        byteArray12[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[27]] = (byte)SettingsForm.constants[12];
        byteArray12[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray12[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[33]] = (byte)SettingsForm.constants[34];
        byteArray12[SettingsForm.constants[9]] = (byte)SettingsForm.constants[38];
        byteArray12[SettingsForm.constants[47]] = (byte)SettingsForm.constants[94];
        byteArray12[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[49]] = (byte)SettingsForm.constants[43];
        byteArray12[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[52]] = (byte)SettingsForm.constants[44];
        byteArray12[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[55]] = (byte)SettingsForm.constants[53];
        byteArray12[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray12[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
        // count and retries fields are appended next, in the same order their values sit in the
        // record.
        this.countField = new TextField(TextDecoder.decode(byteArray12), String.valueOf(SettingsForm.count), SettingsForm.constants[11], SettingsForm.constants[7]);
        this.append(this.countField);
        byte[] byteArray13 = new byte[SettingsForm.constants[38]];
        byteArray13[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[8]] = (byte)SettingsForm.constants[93];
        byteArray13[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray13[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[5]] = (byte)SettingsForm.constants[22];
        byteArray13[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray13[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[18]] = (byte)SettingsForm.constants[31];
        byteArray13[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[21]] = (byte)SettingsForm.constants[48];
        byteArray13[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[24]] = (byte)SettingsForm.constants[43];
        byteArray13[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[27]] = (byte)SettingsForm.constants[12];
        byteArray13[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray13[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[33]] = (byte)SettingsForm.constants[34];
        byteArray13[SettingsForm.constants[9]] = (byte)SettingsForm.constants[38];
        byteArray13[SettingsForm.constants[47]] = (byte)SettingsForm.constants[94];
        byteArray13[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[49]] = (byte)SettingsForm.constants[43];
        byteArray13[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[52]] = (byte)SettingsForm.constants[44];
        byteArray13[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[55]] = (byte)SettingsForm.constants[53];
        byteArray13[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray13[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
        this.retriesField = new TextField(TextDecoder.decode(byteArray13), String.valueOf(SettingsForm.retries), SettingsForm.constants[11], SettingsForm.constants[7]);
        this.append(this.retriesField);
        byte[] byteArray14 = new byte[SettingsForm.constants[95]];
        byteArray14[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[8]] = (byte)SettingsForm.constants[92];
        byteArray14[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[11]] = (byte)SettingsForm.constants[48];
        byteArray14[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[5]] = (byte)SettingsForm.constants[16];
        byteArray14[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray14[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[18]] = (byte)SettingsForm.constants[96];
        byteArray14[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[21]] = (byte)SettingsForm.constants[74];
        byteArray14[SettingsForm.constants[23]] = (byte)SettingsForm.constants[8];
        byteArray14[SettingsForm.constants[24]] = (byte)SettingsForm.constants[29];
        byteArray14[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray14[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[30]] = (byte)SettingsForm.constants[72];
        byteArray14[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[33]] = (byte)SettingsForm.constants[43];
        byteArray14[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[47]] = (byte)SettingsForm.constants[34];
        byteArray14[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        byteArray14[SettingsForm.constants[51]] = (byte)SettingsForm.constants[8];
        byteArray14[SettingsForm.constants[52]] = (byte)SettingsForm.constants[30];
        byteArray14[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[55]] = (byte)SettingsForm.constants[97];
        byteArray14[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[60]] = (byte)SettingsForm.constants[43];
        byteArray14[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[61]] = (byte)SettingsForm.constants[12];
        byteArray14[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[62]] = (byte)SettingsForm.constants[37];
        byteArray14[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[65]] = (byte)SettingsForm.constants[98];
        byteArray14[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[67]] = (byte)SettingsForm.constants[22];
        byteArray14[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[70]] = (byte)SettingsForm.constants[97];
        byteArray14[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[73]] = (byte)SettingsForm.constants[14];
        byteArray14[SettingsForm.constants[56]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[63]] = (byte)SettingsForm.constants[73];
        byteArray14[SettingsForm.constants[99]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[100]] = (byte)SettingsForm.constants[53];
        byteArray14[SettingsForm.constants[101]] = (byte)SettingsForm.constants[0];
        byteArray14[SettingsForm.constants[102]] = (byte)SettingsForm.constants[37];
        // String.valueOf on the short gives its signed decimal, so -1 becomes "-1"; the size limit
        // and constraints then apply as for the other numeric fields.
        this.delayField = new TextField(TextDecoder.decode(byteArray14), String.valueOf(SettingsForm.delay), SettingsForm.constants[11], SettingsForm.constants[7]);
        this.append(this.delayField);
        byte[] byteArray15 = new byte[SettingsForm.constants[51]];
        byteArray15[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[8]] = (byte)SettingsForm.constants[19];
        byteArray15[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray15[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[5]] = (byte)SettingsForm.constants[25];
        byteArray15[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[6]] = (byte)SettingsForm.constants[28];
        byteArray15[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray15[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[21]] = (byte)SettingsForm.constants[46];
        byteArray15[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[24]] = (byte)SettingsForm.constants[22];
        byteArray15[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[27]] = (byte)SettingsForm.constants[48];
        byteArray15[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray15[SettingsForm.constants[32]] = (byte)SettingsForm.constants[8];
        byteArray15[SettingsForm.constants[33]] = (byte)SettingsForm.constants[30];
        byteArray15[SettingsForm.constants[9]] = (byte)SettingsForm.constants[38];
        byteArray15[SettingsForm.constants[47]] = (byte)SettingsForm.constants[59];
        byteArray15[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray15[SettingsForm.constants[49]] = (byte)SettingsForm.constants[79];
        final String themeLabel = TextDecoder.decode(byteArray15);
        final int themeType = SettingsForm.constants[8];
        final String[] themeItems = new String[SettingsForm.constants[15]];
        byte[] byteArray16 = new byte[SettingsForm.constants[32]];
        byteArray16[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[8]] = (byte)SettingsForm.constants[93];
        byteArray16[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[11]] = (byte)SettingsForm.constants[28];
        byteArray16[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
        byteArray16[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[6]] = (byte)SettingsForm.constants[25];
        byteArray16[SettingsForm.constants[17]] = (byte)SettingsForm.constants[38];
        byteArray16[SettingsForm.constants[18]] = (byte)SettingsForm.constants[75];
        byteArray16[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[21]] = (byte)SettingsForm.constants[37];
        byteArray16[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[24]] = (byte)SettingsForm.constants[46];
        byteArray16[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[27]] = (byte)SettingsForm.constants[22];
        byteArray16[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray16[SettingsForm.constants[30]] = (byte)SettingsForm.constants[48];
        // themeItems has constants[15] slots, filled at indices constants[0], constants[8],
        // constants[7], constants[11], constants[13] and constants[5].
        themeItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray16);
        byte[] byteArray17 = new byte[SettingsForm.constants[26]];
        byteArray17[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray17[SettingsForm.constants[8]] = (byte)SettingsForm.constants[77];
        byteArray17[SettingsForm.constants[7]] = (byte)SettingsForm.constants[8];
        byteArray17[SettingsForm.constants[11]] = (byte)SettingsForm.constants[87];
        byteArray17[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray17[SettingsForm.constants[5]] = (byte)SettingsForm.constants[103];
        byteArray17[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray17[SettingsForm.constants[6]] = (byte)SettingsForm.constants[14];
        byteArray17[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray17[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray17[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray17[SettingsForm.constants[21]] = (byte)SettingsForm.constants[104];
        byteArray17[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray17[SettingsForm.constants[24]] = (byte)SettingsForm.constants[86];
        // The next four theme item arrays are identical except for the value at index
        // constants[21], so these four items differ in a single byte position.
        themeItems[SettingsForm.constants[8]] = TextDecoder.decode(byteArray17);
        byte[] byteArray18 = new byte[SettingsForm.constants[26]];
        byteArray18[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray18[SettingsForm.constants[8]] = (byte)SettingsForm.constants[77];
        byteArray18[SettingsForm.constants[7]] = (byte)SettingsForm.constants[8];
        byteArray18[SettingsForm.constants[11]] = (byte)SettingsForm.constants[87];
        byteArray18[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray18[SettingsForm.constants[5]] = (byte)SettingsForm.constants[103];
        byteArray18[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray18[SettingsForm.constants[6]] = (byte)SettingsForm.constants[14];
        byteArray18[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray18[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray18[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray18[SettingsForm.constants[21]] = (byte)SettingsForm.constants[105];
        byteArray18[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray18[SettingsForm.constants[24]] = (byte)SettingsForm.constants[86];
        themeItems[SettingsForm.constants[7]] = TextDecoder.decode(byteArray18);
        byte[] byteArray19 = new byte[SettingsForm.constants[26]];
        byteArray19[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray19[SettingsForm.constants[8]] = (byte)SettingsForm.constants[77];
        byteArray19[SettingsForm.constants[7]] = (byte)SettingsForm.constants[8];
        byteArray19[SettingsForm.constants[11]] = (byte)SettingsForm.constants[87];
        byteArray19[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray19[SettingsForm.constants[5]] = (byte)SettingsForm.constants[103];
        byteArray19[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray19[SettingsForm.constants[6]] = (byte)SettingsForm.constants[14];
        byteArray19[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray19[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray19[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray19[SettingsForm.constants[21]] = (byte)SettingsForm.constants[106];
        byteArray19[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray19[SettingsForm.constants[24]] = (byte)SettingsForm.constants[86];
        themeItems[SettingsForm.constants[11]] = TextDecoder.decode(byteArray19);
        byte[] byteArray20 = new byte[SettingsForm.constants[26]];
        byteArray20[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray20[SettingsForm.constants[8]] = (byte)SettingsForm.constants[77];
        byteArray20[SettingsForm.constants[7]] = (byte)SettingsForm.constants[8];
        byteArray20[SettingsForm.constants[11]] = (byte)SettingsForm.constants[87];
        byteArray20[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray20[SettingsForm.constants[5]] = (byte)SettingsForm.constants[103];
        byteArray20[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray20[SettingsForm.constants[6]] = (byte)SettingsForm.constants[14];
        byteArray20[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray20[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray20[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray20[SettingsForm.constants[21]] = (byte)SettingsForm.constants[107];
        byteArray20[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray20[SettingsForm.constants[24]] = (byte)SettingsForm.constants[86];
        themeItems[SettingsForm.constants[13]] = TextDecoder.decode(byteArray20);
        byte[] byteArray21 = new byte[SettingsForm.constants[9]];
        byteArray21[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[8]] = (byte)SettingsForm.constants[92];
        byteArray21[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray21[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[5]] = (byte)SettingsForm.constants[48];
        byteArray21[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray21[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[18]] = (byte)SettingsForm.constants[25];
        byteArray21[SettingsForm.constants[20]] = (byte)SettingsForm.constants[38];
        byteArray21[SettingsForm.constants[21]] = (byte)SettingsForm.constants[45];
        byteArray21[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
        byteArray21[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray21[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray21[SettingsForm.constants[30]] = (byte)SettingsForm.constants[10];
        byteArray21[SettingsForm.constants[32]] = (byte)SettingsForm.constants[38];
        byteArray21[SettingsForm.constants[33]] = (byte)SettingsForm.constants[108];
        themeItems[SettingsForm.constants[5]] = TextDecoder.decode(byteArray21);
        // Built with type constants[8], like the other groups read by index; the stored theme is
        // selected at the end of the constructor, after the listeners are set.
        this.themeChoice = new ChoiceGroup(themeLabel, themeType, themeItems, null);
        this.append(this.themeChoice);
        byte[] byteArray22 = new byte[SettingsForm.constants[38]];
        byteArray22[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[8]] = (byte)SettingsForm.constants[41];
        byteArray22[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[11]] = (byte)SettingsForm.constants[78];
        byteArray22[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
        byteArray22[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[6]] = (byte)SettingsForm.constants[43];
        byteArray22[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[18]] = (byte)SettingsForm.constants[42];
        byteArray22[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[21]] = (byte)SettingsForm.constants[43];
        byteArray22[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[24]] = (byte)SettingsForm.constants[44];
        byteArray22[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray22[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[30]] = (byte)SettingsForm.constants[10];
        byteArray22[SettingsForm.constants[32]] = (byte)SettingsForm.constants[38];
        byteArray22[SettingsForm.constants[33]] = (byte)SettingsForm.constants[45];
        byteArray22[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[47]] = (byte)SettingsForm.constants[16];
        byteArray22[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        byteArray22[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[52]] = (byte)SettingsForm.constants[74];
        byteArray22[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[55]] = (byte)SettingsForm.constants[80];
        byteArray22[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray22[SettingsForm.constants[60]] = (byte)SettingsForm.constants[79];
        final String modeLabel = TextDecoder.decode(byteArray22);
        final int modeType = SettingsForm.constants[8];
        // modeItems has constants[11] slots, filled at constants[0], constants[8] and
        // constants[7]; the last is the index that shows the level and limit fields.
        final String[] modeItems = new String[SettingsForm.constants[11]];
        byte[] byteArray23 = new byte[SettingsForm.constants[51]];
        byteArray23[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[8]] = (byte)SettingsForm.constants[1];
        byteArray23[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray23[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray23[SettingsForm.constants[5]] = (byte)SettingsForm.constants[109];
        byteArray23[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray23[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[18]] = (byte)SettingsForm.constants[43];
        byteArray23[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
        byteArray23[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
        byteArray23[SettingsForm.constants[26]] = (byte)SettingsForm.constants[38];
        byteArray23[SettingsForm.constants[27]] = (byte)SettingsForm.constants[110];
        byteArray23[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[30]] = (byte)SettingsForm.constants[46];
        byteArray23[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray23[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray23[SettingsForm.constants[47]] = (byte)SettingsForm.constants[34];
        byteArray23[SettingsForm.constants[2]] = (byte)SettingsForm.constants[38];
        byteArray23[SettingsForm.constants[49]] = (byte)SettingsForm.constants[111];
        modeItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray23);
        byte[] byteArray24 = new byte[SettingsForm.constants[32]];
        byteArray24[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[8]] = (byte)SettingsForm.constants[77];
        byteArray24[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray24[SettingsForm.constants[11]] = (byte)SettingsForm.constants[112];
        byteArray24[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[5]] = (byte)SettingsForm.constants[43];
        byteArray24[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[6]] = (byte)SettingsForm.constants[44];
        byteArray24[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray24[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[21]] = (byte)SettingsForm.constants[48];
        byteArray24[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[24]] = (byte)SettingsForm.constants[22];
        byteArray24[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[27]] = (byte)SettingsForm.constants[25];
        byteArray24[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray24[SettingsForm.constants[30]] = (byte)SettingsForm.constants[28];
        // This item is built from the same bytes as the first orientation item below, and the
        // first mode item from the same bytes as the second orientation item and the hints label.
        modeItems[SettingsForm.constants[8]] = TextDecoder.decode(byteArray24);
        byte[] byteArray25 = new byte[SettingsForm.constants[2]];
        byteArray25[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[8]] = (byte)SettingsForm.constants[41];
        byteArray25[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray25[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray25[SettingsForm.constants[5]] = (byte)SettingsForm.constants[58];
        byteArray25[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[6]] = (byte)SettingsForm.constants[43];
        byteArray25[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray25[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[21]] = (byte)SettingsForm.constants[34];
        byteArray25[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[24]] = (byte)SettingsForm.constants[36];
        byteArray25[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray25[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[30]] = (byte)SettingsForm.constants[76];
        byteArray25[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[33]] = (byte)SettingsForm.constants[36];
        byteArray25[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray25[SettingsForm.constants[47]] = (byte)SettingsForm.constants[46];
        modeItems[SettingsForm.constants[7]] = TextDecoder.decode(byteArray25);
        // Appended after the theme group, so its position is fixed by the appends above;
        // itemStateChanged watches this group alone.
        this.modeChoice = new ChoiceGroup(modeLabel, modeType, modeItems, null);
        this.append(this.modeChoice);
        byte[] byteArray26 = new byte[SettingsForm.constants[69]];
        byteArray26[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[8]] = (byte)SettingsForm.constants[41];
        byteArray26[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray26[SettingsForm.constants[11]] = (byte)SettingsForm.constants[113];
        byteArray26[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[5]] = (byte)SettingsForm.constants[22];
        byteArray26[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray26[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[18]] = (byte)SettingsForm.constants[25];
        byteArray26[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
        byteArray26[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
        byteArray26[SettingsForm.constants[26]] = (byte)SettingsForm.constants[38];
        byteArray26[SettingsForm.constants[27]] = (byte)SettingsForm.constants[113];
        byteArray26[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[30]] = (byte)SettingsForm.constants[22];
        byteArray26[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray26[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[47]] = (byte)SettingsForm.constants[14];
        byteArray26[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[49]] = (byte)SettingsForm.constants[25];
        byteArray26[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[52]] = (byte)SettingsForm.constants[114];
        byteArray26[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[55]] = (byte)SettingsForm.constants[46];
        byteArray26[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
        byteArray26[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[61]] = (byte)SettingsForm.constants[25];
        byteArray26[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[62]] = (byte)SettingsForm.constants[12];
        byteArray26[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[65]] = (byte)SettingsForm.constants[115];
        byteArray26[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
        byteArray26[SettingsForm.constants[67]] = (byte)SettingsForm.constants[79];
        final String orientationLabel = TextDecoder.decode(byteArray26);
        final int orientationType = SettingsForm.constants[8];
        final String[] orientationItems = new String[SettingsForm.constants[7]];
        byte[] byteArray27 = new byte[SettingsForm.constants[32]];
        byteArray27[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[8]] = (byte)SettingsForm.constants[77];
        byteArray27[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray27[SettingsForm.constants[11]] = (byte)SettingsForm.constants[112];
        byteArray27[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[5]] = (byte)SettingsForm.constants[43];
        byteArray27[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[6]] = (byte)SettingsForm.constants[44];
        byteArray27[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray27[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[21]] = (byte)SettingsForm.constants[48];
        byteArray27[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[24]] = (byte)SettingsForm.constants[22];
        byteArray27[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[27]] = (byte)SettingsForm.constants[25];
        byteArray27[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray27[SettingsForm.constants[30]] = (byte)SettingsForm.constants[28];
        orientationItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray27);
        byte[] byteArray28 = new byte[SettingsForm.constants[51]];
        byteArray28[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[8]] = (byte)SettingsForm.constants[1];
        byteArray28[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray28[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray28[SettingsForm.constants[5]] = (byte)SettingsForm.constants[109];
        byteArray28[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray28[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[18]] = (byte)SettingsForm.constants[43];
        byteArray28[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
        byteArray28[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
        byteArray28[SettingsForm.constants[26]] = (byte)SettingsForm.constants[38];
        byteArray28[SettingsForm.constants[27]] = (byte)SettingsForm.constants[110];
        byteArray28[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[30]] = (byte)SettingsForm.constants[46];
        byteArray28[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray28[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray28[SettingsForm.constants[47]] = (byte)SettingsForm.constants[34];
        byteArray28[SettingsForm.constants[2]] = (byte)SettingsForm.constants[38];
        byteArray28[SettingsForm.constants[49]] = (byte)SettingsForm.constants[111];
        orientationItems[SettingsForm.constants[8]] = TextDecoder.decode(byteArray28);
        // Two items, at constants[0] and constants[8]; a stored orientation outside them makes
        // setSelectedIndex throw later in the constructor.
        this.orientationChoice = new ChoiceGroup(orientationLabel, orientationType, orientationItems, null);
        this.append(this.orientationChoice);
        byte[] byteArray29 = new byte[SettingsForm.constants[51]];
        byteArray29[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[8]] = (byte)SettingsForm.constants[1];
        byteArray29[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray29[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray29[SettingsForm.constants[5]] = (byte)SettingsForm.constants[109];
        byteArray29[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray29[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[18]] = (byte)SettingsForm.constants[43];
        byteArray29[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
        byteArray29[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
        byteArray29[SettingsForm.constants[26]] = (byte)SettingsForm.constants[38];
        byteArray29[SettingsForm.constants[27]] = (byte)SettingsForm.constants[110];
        byteArray29[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[30]] = (byte)SettingsForm.constants[46];
        byteArray29[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray29[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray29[SettingsForm.constants[47]] = (byte)SettingsForm.constants[34];
        byteArray29[SettingsForm.constants[2]] = (byte)SettingsForm.constants[38];
        byteArray29[SettingsForm.constants[49]] = (byte)SettingsForm.constants[111];
        final String hintsLabel = TextDecoder.decode(byteArray29);
        // The hints group uses type constants[7], the type it shares with autoSave, and is read
        // item by item rather than by selected index.
        final int hintsType = SettingsForm.constants[7];
        final String[] hintsItems = new String[SettingsForm.constants[11]];
        byte[] byteArray30 = new byte[SettingsForm.constants[40]];
        byteArray30[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[8]] = (byte)SettingsForm.constants[1];
        byteArray30[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray30[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray30[SettingsForm.constants[5]] = (byte)SettingsForm.constants[109];
        byteArray30[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray30[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[18]] = (byte)SettingsForm.constants[43];
        byteArray30[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[21]] = (byte)SettingsForm.constants[34];
        byteArray30[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[24]] = (byte)SettingsForm.constants[37];
        byteArray30[SettingsForm.constants[26]] = (byte)SettingsForm.constants[8];
        byteArray30[SettingsForm.constants[27]] = (byte)SettingsForm.constants[30];
        byteArray30[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[30]] = (byte)SettingsForm.constants[97];
        byteArray30[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[33]] = (byte)SettingsForm.constants[43];
        byteArray30[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[47]] = (byte)SettingsForm.constants[12];
        byteArray30[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        byteArray30[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[52]] = (byte)SettingsForm.constants[74];
        byteArray30[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray30[SettingsForm.constants[55]] = (byte)SettingsForm.constants[19];
        hintsItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray30);
        byte[] byteArray31 = new byte[SettingsForm.constants[40]];
        byteArray31[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[8]] = (byte)SettingsForm.constants[1];
        byteArray31[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray31[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray31[SettingsForm.constants[5]] = (byte)SettingsForm.constants[109];
        byteArray31[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray31[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[18]] = (byte)SettingsForm.constants[43];
        byteArray31[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[21]] = (byte)SettingsForm.constants[34];
        byteArray31[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[24]] = (byte)SettingsForm.constants[37];
        byteArray31[SettingsForm.constants[26]] = (byte)SettingsForm.constants[8];
        byteArray31[SettingsForm.constants[27]] = (byte)SettingsForm.constants[30];
        byteArray31[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[30]] = (byte)SettingsForm.constants[97];
        byteArray31[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[33]] = (byte)SettingsForm.constants[43];
        byteArray31[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[47]] = (byte)SettingsForm.constants[12];
        byteArray31[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        byteArray31[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[52]] = (byte)SettingsForm.constants[74];
        byteArray31[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray31[SettingsForm.constants[55]] = (byte)SettingsForm.constants[96];
        hintsItems[SettingsForm.constants[8]] = TextDecoder.decode(byteArray31);
        byte[] byteArray32 = new byte[SettingsForm.constants[40]];
        byteArray32[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[8]] = (byte)SettingsForm.constants[1];
        byteArray32[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray32[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
        byteArray32[SettingsForm.constants[5]] = (byte)SettingsForm.constants[109];
        byteArray32[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray32[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[18]] = (byte)SettingsForm.constants[43];
        byteArray32[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[21]] = (byte)SettingsForm.constants[34];
        byteArray32[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[24]] = (byte)SettingsForm.constants[37];
        byteArray32[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[27]] = (byte)SettingsForm.constants[76];
        byteArray32[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[30]] = (byte)SettingsForm.constants[89];
        byteArray32[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[33]] = (byte)SettingsForm.constants[14];
        byteArray32[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[47]] = (byte)SettingsForm.constants[37];
        byteArray32[SettingsForm.constants[2]] = (byte)SettingsForm.constants[8];
        byteArray32[SettingsForm.constants[49]] = (byte)SettingsForm.constants[30];
        byteArray32[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[52]] = (byte)SettingsForm.constants[36];
        byteArray32[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray32[SettingsForm.constants[55]] = (byte)SettingsForm.constants[14];
        hintsItems[SettingsForm.constants[7]] = TextDecoder.decode(byteArray32);
        // Its three items map to showHints, showGrid and showToolbar in index order; it is
        // appended before the alignment group even though alignment is declared earlier.
        this.hintsChoice = new ChoiceGroup(hintsLabel, hintsType, hintsItems, null);
        this.append(this.hintsChoice);
        byte[] byteArray33 = new byte[SettingsForm.constants[69]];
        byteArray33[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[8]] = (byte)SettingsForm.constants[41];
        byteArray33[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
        byteArray33[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
        byteArray33[SettingsForm.constants[15]] = (byte)SettingsForm.constants[38];
        byteArray33[SettingsForm.constants[6]] = (byte)SettingsForm.constants[110];
        byteArray33[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[18]] = (byte)SettingsForm.constants[46];
        byteArray33[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[21]] = (byte)SettingsForm.constants[37];
        byteArray33[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[24]] = (byte)SettingsForm.constants[34];
        byteArray33[SettingsForm.constants[26]] = (byte)SettingsForm.constants[38];
        byteArray33[SettingsForm.constants[27]] = (byte)SettingsForm.constants[111];
        byteArray33[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray33[SettingsForm.constants[32]] = (byte)SettingsForm.constants[8];
        byteArray33[SettingsForm.constants[33]] = (byte)SettingsForm.constants[30];
        byteArray33[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[47]] = (byte)SettingsForm.constants[97];
        byteArray33[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[49]] = (byte)SettingsForm.constants[43];
        byteArray33[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[52]] = (byte)SettingsForm.constants[12];
        byteArray33[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[55]] = (byte)SettingsForm.constants[37];
        byteArray33[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[60]] = (byte)SettingsForm.constants[98];
        byteArray33[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[61]] = (byte)SettingsForm.constants[22];
        byteArray33[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[62]] = (byte)SettingsForm.constants[97];
        byteArray33[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[65]] = (byte)SettingsForm.constants[14];
        byteArray33[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
        byteArray33[SettingsForm.constants[67]] = (byte)SettingsForm.constants[79];
        final String alignmentLabel = TextDecoder.decode(byteArray33);
        final int alignmentType = SettingsForm.constants[8];
        final String[] alignmentItems = new String[SettingsForm.constants[7]];
        byte[] byteArray34 = new byte[SettingsForm.constants[2]];
        byteArray34[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[8]] = (byte)SettingsForm.constants[80];
        byteArray34[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray34[SettingsForm.constants[11]] = (byte)SettingsForm.constants[116];
        byteArray34[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
        byteArray34[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[6]] = (byte)SettingsForm.constants[98];
        byteArray34[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[18]] = (byte)SettingsForm.constants[22];
        byteArray34[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[21]] = (byte)SettingsForm.constants[48];
        byteArray34[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[24]] = (byte)SettingsForm.constants[37];
        byteArray34[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[27]] = (byte)SettingsForm.constants[117];
        byteArray34[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[30]] = (byte)SettingsForm.constants[28];
        byteArray34[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[33]] = (byte)SettingsForm.constants[118];
        byteArray34[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray34[SettingsForm.constants[47]] = (byte)SettingsForm.constants[118];
        alignmentItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray34);
        byte[] byteArray35 = new byte[SettingsForm.constants[26]];
        byteArray35[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray35[SettingsForm.constants[8]] = (byte)SettingsForm.constants[80];
        byteArray35[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray35[SettingsForm.constants[11]] = (byte)SettingsForm.constants[114];
        byteArray35[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray35[SettingsForm.constants[5]] = (byte)SettingsForm.constants[46];
        byteArray35[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray35[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray35[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray35[SettingsForm.constants[18]] = (byte)SettingsForm.constants[12];
        byteArray35[SettingsForm.constants[20]] = (byte)SettingsForm.constants[38];
        byteArray35[SettingsForm.constants[21]] = (byte)SettingsForm.constants[113];
        byteArray35[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray35[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
        alignmentItems[SettingsForm.constants[8]] = TextDecoder.decode(byteArray35);
        // alignmentItems has constants[7] slots, filled at constants[0] and constants[8].
        this.alignmentChoice = new ChoiceGroup(alignmentLabel, alignmentType, alignmentItems, null);
        this.append(this.alignmentChoice);
        byte[] byteArray36 = new byte[SettingsForm.constants[72]];
        byteArray36[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[8]] = (byte)SettingsForm.constants[19];
        byteArray36[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[11]] = (byte)SettingsForm.constants[22];
        byteArray36[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[5]] = (byte)SettingsForm.constants[25];
        byteArray36[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[6]] = (byte)SettingsForm.constants[28];
        byteArray36[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
        byteArray36[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[21]] = (byte)SettingsForm.constants[31];
        byteArray36[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[24]] = (byte)SettingsForm.constants[48];
        byteArray36[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[27]] = (byte)SettingsForm.constants[43];
        byteArray36[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[30]] = (byte)SettingsForm.constants[12];
        byteArray36[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
        byteArray36[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[47]] = (byte)SettingsForm.constants[34];
        byteArray36[SettingsForm.constants[2]] = (byte)SettingsForm.constants[38];
        byteArray36[SettingsForm.constants[49]] = (byte)SettingsForm.constants[94];
        byteArray36[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[52]] = (byte)SettingsForm.constants[43];
        byteArray36[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[55]] = (byte)SettingsForm.constants[44];
        byteArray36[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
        byteArray36[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[61]] = (byte)SettingsForm.constants[16];
        byteArray36[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[62]] = (byte)SettingsForm.constants[12];
        byteArray36[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[65]] = (byte)SettingsForm.constants[119];
        byteArray36[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[67]] = (byte)SettingsForm.constants[53];
        byteArray36[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
        byteArray36[SettingsForm.constants[70]] = (byte)SettingsForm.constants[37];
        // The scale field holds at most constants[8] characters, fewer than the other numeric
        // fields, which bounds the digits a user can enter before the save-time cap applies.
        this.scaleField = new TextField(TextDecoder.decode(byteArray36), String.valueOf(SettingsForm.scale), SettingsForm.constants[8], SettingsForm.constants[7]);
        this.append(this.scaleField);
        byte[] byteArray37 = new byte[SettingsForm.constants[38]];
        byteArray37[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[8]] = (byte)SettingsForm.constants[19];
        byteArray37[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[11]] = (byte)SettingsForm.constants[10];
        byteArray37[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[5]] = (byte)SettingsForm.constants[10];
        byteArray37[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        byteArray37[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[18]] = (byte)SettingsForm.constants[16];
        byteArray37[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
        byteArray37[SettingsForm.constants[23]] = (byte)SettingsForm.constants[38];
        byteArray37[SettingsForm.constants[24]] = (byte)SettingsForm.constants[111];
        byteArray37[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
        byteArray37[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[30]] = (byte)SettingsForm.constants[25];
        byteArray37[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[33]] = (byte)SettingsForm.constants[12];
        byteArray37[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[47]] = (byte)SettingsForm.constants[22];
        byteArray37[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[49]] = (byte)SettingsForm.constants[48];
        byteArray37[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[52]] = (byte)SettingsForm.constants[37];
        byteArray37[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray37[SettingsForm.constants[55]] = (byte)SettingsForm.constants[96];
        byteArray37[SettingsForm.constants[40]] = (byte)SettingsForm.constants[8];
        byteArray37[SettingsForm.constants[60]] = (byte)SettingsForm.constants[29];
        final String autoSaveLabel = TextDecoder.decode(byteArray37);
        final int autoSaveType = SettingsForm.constants[7];
        // autoSaveItems has constants[8] slots with one filled, at constants[0]; that single item
        // is the autoSave flag.
        final String[] autoSaveItems = new String[SettingsForm.constants[8]];
        byte[] byteArray38 = new byte[SettingsForm.constants[69]];
        byteArray38[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[8]] = (byte)SettingsForm.constants[74];
        byteArray38[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
        byteArray38[SettingsForm.constants[11]] = (byte)SettingsForm.constants[75];
        byteArray38[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
        byteArray38[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[6]] = (byte)SettingsForm.constants[25];
        byteArray38[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[18]] = (byte)SettingsForm.constants[12];
        byteArray38[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[21]] = (byte)SettingsForm.constants[28];
        byteArray38[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[24]] = (byte)SettingsForm.constants[97];
        byteArray38[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[27]] = (byte)SettingsForm.constants[25];
        byteArray38[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
        byteArray38[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[33]] = (byte)SettingsForm.constants[120];
        byteArray38[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[47]] = (byte)SettingsForm.constants[48];
        byteArray38[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
        byteArray38[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[52]] = (byte)SettingsForm.constants[34];
        byteArray38[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[55]] = (byte)SettingsForm.constants[36];
        byteArray38[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[60]] = (byte)SettingsForm.constants[28];
        byteArray38[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[61]] = (byte)SettingsForm.constants[37];
        byteArray38[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[62]] = (byte)SettingsForm.constants[76];
        byteArray38[SettingsForm.constants[64]] = (byte)SettingsForm.constants[38];
        byteArray38[SettingsForm.constants[65]] = (byte)SettingsForm.constants[121];
        byteArray38[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
        byteArray38[SettingsForm.constants[67]] = (byte)SettingsForm.constants[14];
        autoSaveItems[SettingsForm.constants[0]] = TextDecoder.decode(byteArray38);
        // The seventeenth append; with levelField and limitField inserted the form holds nineteen
        // items.
        this.append(this.autoSaveChoice = new ChoiceGroup(autoSaveLabel, autoSaveType, autoSaveItems, null));
        // The level and limit fields are only shown for the third mode.
        if (SettingsForm.mode == SettingsForm.constants[7]) {
            // An insert position must not exceed size(), which is why these inserts come after all
            // seventeen appends. levelField goes in first, so limitField is placed into a layout
            // that already includes it.
            super.insert(SettingsForm.constants[23], this.levelField);
            super.insert(SettingsForm.constants[24], this.limitField);
        }
        byte[] byteArray39 = new byte[SettingsForm.constants[17]];
        byteArray39[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray39[SettingsForm.constants[8]] = (byte)SettingsForm.constants[122];
        byteArray39[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray39[SettingsForm.constants[11]] = (byte)SettingsForm.constants[48];
        byteArray39[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray39[SettingsForm.constants[5]] = (byte)SettingsForm.constants[34];
        byteArray39[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray39[SettingsForm.constants[6]] = (byte)SettingsForm.constants[114];
        // Command(label, type, priority) with type constants[13] and priority constants[8];
        // commandAction identifies it by reference, not by label or type.
        this.saveCommand = new Command(TextDecoder.decode(byteArray39), SettingsForm.constants[13], SettingsForm.constants[8]);
        super.addCommand(this.saveCommand);
        byte[] byteArray40 = new byte[SettingsForm.constants[23]];
        byteArray40[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        byteArray40[SettingsForm.constants[8]] = (byte)SettingsForm.constants[35];
        byteArray40[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        byteArray40[SettingsForm.constants[11]] = (byte)SettingsForm.constants[48];
        byteArray40[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        byteArray40[SettingsForm.constants[5]] = (byte)SettingsForm.constants[43];
        byteArray40[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        byteArray40[SettingsForm.constants[6]] = (byte)SettingsForm.constants[10];
        byteArray40[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
        byteArray40[SettingsForm.constants[18]] = (byte)SettingsForm.constants[114];
        byteArray40[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
        byteArray40[SettingsForm.constants[21]] = (byte)SettingsForm.constants[76];
        // The second command uses type constants[11] and is not stored; commandAction treats it,
        // like any command other than saveCommand, as a plain return to the canvas without saving.
        super.addCommand(new Command(TextDecoder.decode(byteArray40), SettingsForm.constants[11], SettingsForm.constants[8]));
        // The listeners are set only after every item is in place. MIDP does not call
        // itemStateChanged for changes the application makes itself, so the selections restored
        // below do not trigger the level and limit insertion logic.
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // compact true selects item constants[0] and false selects constants[8], the reverse of
        // how commandAction maps the selection back to the flag.
        this.enabledChoice.setSelectedIndex((SettingsForm.compact ? SettingsForm.constants[0] : SettingsForm.constants[8]), SettingsForm.constants[8] != 0);
        // Each index restore throws IndexOutOfBoundsException if the stored byte is not a valid
        // item index for its group.
        this.themeChoice.setSelectedIndex(SettingsForm.theme, SettingsForm.constants[8] != 0);
        // The mode restored here is the same value the constructor already tested to decide
        // whether level and limit were inserted, so the visible fields match the selection.
        this.modeChoice.setSelectedIndex(SettingsForm.mode, SettingsForm.constants[8] != 0);
        this.orientationChoice.setSelectedIndex(SettingsForm.orientation, SettingsForm.constants[8] != 0);
        this.alignmentChoice.setSelectedIndex(SettingsForm.alignment, SettingsForm.constants[8] != 0);
        // Groups read item by item are restored per item: the second argument gives that item's
        // selected state.
        this.autoSaveChoice.setSelectedIndex(SettingsForm.constants[0], SettingsForm.autoSave);
        this.hintsChoice.setSelectedIndex(SettingsForm.constants[0], SettingsForm.showHints);
        this.hintsChoice.setSelectedIndex(SettingsForm.constants[8], SettingsForm.showGrid);
        // cinitclone does not assign showToolbar, so this reflects the loaded value, the reset in
        // load()'s catch, or false from class load.
        this.hintsChoice.setSelectedIndex(SettingsForm.constants[7], SettingsForm.showToolbar);
    }

    private static String formTitle() {
        // Builds the form title into an array of length constants[26], following the index and
        // value pattern used for every label here.
        final byte[] value = new byte[SettingsForm.constants[26]];
        value[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
        value[SettingsForm.constants[8]] = (byte)SettingsForm.constants[35];
        value[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
        value[SettingsForm.constants[11]] = (byte)SettingsForm.constants[36];
        value[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
        value[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
        value[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
        value[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
        value[SettingsForm.constants[17]] = (byte)SettingsForm.constants[8];
        value[SettingsForm.constants[18]] = (byte)SettingsForm.constants[30];
        value[SettingsForm.constants[20]] = (byte)SettingsForm.constants[38];
        value[SettingsForm.constants[21]] = (byte)SettingsForm.constants[39];
        value[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
        value[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
        return TextDecoder.decode(value);
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        // Only saveCommand runs the parse, check and save path; every other command skips to the
        // return to the canvas at the end.
        if (command == this.saveCommand) {
            try {
                // enabled is constants[8] when the first choice group is on item zero and
                // constants[0] otherwise; it decides whether left and top are parsed and, through
                // its low bit, the compact flag.
                final int enabled = (this.enabledChoice.getSelectedIndex() == 0) ? SettingsForm.constants[8] : SettingsForm.constants[0];
                // compact, left and top are set only after every check below has passed.
                int newLeft = SettingsForm.left;
                int newTop = SettingsForm.top;
                if (enabled != 0) {
                    // Integer.parseInt throws NumberFormatException on an empty or non-numeric
                    // string such as "" or "12a"; the outer catch turns it into the save-failure
                    // alert with nothing changed.
                    newLeft = Integer.parseInt(this.leftField.getString());
                    newTop = Integer.parseInt(this.topField.getString());
                    // left must lie in 0..constants[49] inclusive, and top in 0..constants[123]
                    // inclusive. A failed check shows an error alert and returns before any
                    // setting has changed.
                    if (newLeft < 0 || newLeft > SettingsForm.constants[49]) {
                        // Display.setCurrent(Alert) shows the alert over the current screen and
                        // returns to that screen when it is dismissed, so the user stays on this
                        // form to correct the value; the return then skips the switch to the
                        // canvas.
                        final Display display = Display.getDisplay(GameMidlet.instance);
                        final byte[] titleBytes = new byte[SettingsForm.constants[15]];
                        titleBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                        titleBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[96];
                        titleBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
                        titleBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[124];
                        titleBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                        titleBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                        // The title bytes here are identical to those of the other error alerts in
                        // this method, so all of them share one title and differ only in message.
                        final String alertTitle = TextDecoder.decode(titleBytes);
                        final byte[] messageBytes = new byte[SettingsForm.constants[72]];
                        messageBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[82];
                        messageBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[14];
                        messageBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[83];
                        messageBytes[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[18]] = (byte)SettingsForm.constants[16];
                        messageBytes[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[21]] = (byte)SettingsForm.constants[12];
                        messageBytes[SettingsForm.constants[23]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[24]] = (byte)SettingsForm.constants[108];
                        messageBytes[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[27]] = (byte)SettingsForm.constants[14];
                        messageBytes[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[30]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[33]] = (byte)SettingsForm.constants[25];
                        messageBytes[SettingsForm.constants[9]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[47]] = (byte)SettingsForm.constants[112];
                        messageBytes[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[52]] = (byte)SettingsForm.constants[95];
                        messageBytes[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[55]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[40]] = (byte)SettingsForm.constants[8];
                        messageBytes[SettingsForm.constants[60]] = (byte)SettingsForm.constants[30];
                        messageBytes[SettingsForm.constants[38]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[61]] = (byte)SettingsForm.constants[113];
                        messageBytes[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[62]] = (byte)SettingsForm.constants[43];
                        messageBytes[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[65]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[67]] = (byte)SettingsForm.constants[126];
                        messageBytes[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[70]] = (byte)SettingsForm.constants[127];
                        display.setCurrent(new Alert(alertTitle, TextDecoder.decode(messageBytes), null, AlertType.ERROR));
                        return;
                    }
                    // Checked only after left has passed, so with both out of range the user sees
                    // the left message first and must fix left before top is judged.
                    if (newTop < 0 || newTop > SettingsForm.constants[123]) {
                        final Display display = Display.getDisplay(GameMidlet.instance);
                        final byte[] titleBytes = new byte[SettingsForm.constants[15]];
                        titleBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                        titleBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[96];
                        titleBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
                        titleBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[124];
                        titleBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                        titleBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                        final String alertTitle = TextDecoder.decode(titleBytes);
                        final byte[] messageBytes = new byte[SettingsForm.constants[56]];
                        messageBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[84];
                        messageBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
                        messageBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[85];
                        messageBytes[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[6]] = (byte)SettingsForm.constants[25];
                        messageBytes[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[18]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[21]] = (byte)SettingsForm.constants[16];
                        messageBytes[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[24]] = (byte)SettingsForm.constants[12];
                        messageBytes[SettingsForm.constants[26]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[27]] = (byte)SettingsForm.constants[108];
                        messageBytes[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[30]] = (byte)SettingsForm.constants[14];
                        messageBytes[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[33]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[47]] = (byte)SettingsForm.constants[25];
                        messageBytes[SettingsForm.constants[2]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[49]] = (byte)SettingsForm.constants[112];
                        messageBytes[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[52]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[55]] = (byte)SettingsForm.constants[95];
                        messageBytes[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[38]] = (byte)SettingsForm.constants[8];
                        messageBytes[SettingsForm.constants[61]] = (byte)SettingsForm.constants[30];
                        messageBytes[SettingsForm.constants[37]] = (byte)SettingsForm.constants[38];
                        messageBytes[SettingsForm.constants[62]] = (byte)SettingsForm.constants[113];
                        messageBytes[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[65]] = (byte)SettingsForm.constants[43];
                        messageBytes[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[67]] = (byte)SettingsForm.constants[37];
                        messageBytes[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[70]] = (byte)SettingsForm.constants[105];
                        messageBytes[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
                        messageBytes[SettingsForm.constants[73]] = (byte)SettingsForm.constants[125];
                        display.setCurrent(new Alert(alertTitle, TextDecoder.decode(messageBytes), null, AlertType.ERROR));
                        return;
                    }
                }
                // Every field is parsed into a local first. If one parse throws, or the homeMap
                // check below rejects, no setting has changed and the stored record stays as it
                // was. level and scale go through Byte.parseByte, so they must lie in -128..127.
                // delay goes through Short.parseShort, so it must lie in -32768..32767.
                final int newInterval = Integer.parseInt(this.intervalField.getString());
                // The parses run in this order and the first failure stops the rest; an interval
                // of "5" with a delay of "40000" throws at the delay, leaving level and the later
                // fields unparsed. Every such failure reaches the same alert.
                final short newDelay = Short.parseShort(this.delayField.getString());
                // levelField is parsed even when it is not on the form, because the TextField
                // keeps its text; a value there outside -128..127 still makes the save fail.
                final byte newLevel = Byte.parseByte(this.levelField.getString());
                final int newLimit = Integer.parseInt(this.limitField.getString());
                // homeMap is parsed into a local so the hazard check below can reject it before
                // any static is touched.
                final int newHomeMap = Integer.parseInt(this.homeMapField.getString());
                final int newHomeZone = Integer.parseInt(this.homeZoneField.getString());
                final int newCount = Integer.parseInt(this.countField.getString());
                final int newRetries = Integer.parseInt(this.retriesField.getString());
                // Byte.parseByte accepts "-5" but throws on "200"; the upper cap for scale is
                // applied later, after assignment.
                final byte newScale = Byte.parseByte(this.scaleField.getString());
                // A rejected homeMap value shows an alert and returns before anything is
                // assigned or written.
                if (!WorldMap.isHazardCode(newHomeMap)) {
                    // This alert has its own message bytes, distinct from the two range alerts and
                    // the save-failure alert.
                    final Display display = Display.getDisplay(GameMidlet.instance);
                    final byte[] titleBytes = new byte[SettingsForm.constants[15]];
                    titleBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                    titleBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[96];
                    titleBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
                    titleBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[124];
                    titleBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                    titleBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                    final String alertTitle = TextDecoder.decode(titleBytes);
                    final byte[] messageBytes = new byte[SettingsForm.constants[128]];
                    messageBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[92];
                    messageBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[48];
                    messageBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[16];
                    messageBytes[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[18]] = (byte)SettingsForm.constants[76];
                    messageBytes[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[21]] = (byte)SettingsForm.constants[89];
                    messageBytes[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
                    messageBytes[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[29]] = (byte)SettingsForm.constants[8];
                    messageBytes[SettingsForm.constants[30]] = (byte)SettingsForm.constants[30];
                    messageBytes[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[33]] = (byte)SettingsForm.constants[36];
                    messageBytes[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[47]] = (byte)SettingsForm.constants[14];
                    messageBytes[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[52]] = (byte)SettingsForm.constants[16];
                    messageBytes[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[55]] = (byte)SettingsForm.constants[12];
                    messageBytes[SettingsForm.constants[40]] = (byte)SettingsForm.constants[38];
                    messageBytes[SettingsForm.constants[60]] = (byte)SettingsForm.constants[108];
                    messageBytes[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[61]] = (byte)SettingsForm.constants[14];
                    messageBytes[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[62]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[65]] = (byte)SettingsForm.constants[76];
                    messageBytes[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[67]] = (byte)SettingsForm.constants[36];
                    messageBytes[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[70]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[73]] = (byte)SettingsForm.constants[46];
                    messageBytes[SettingsForm.constants[56]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[63]] = (byte)SettingsForm.constants[48];
                    messageBytes[SettingsForm.constants[99]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[100]] = (byte)SettingsForm.constants[16];
                    messageBytes[SettingsForm.constants[101]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[102]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[95]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[129]] = (byte)SettingsForm.constants[74];
                    messageBytes[SettingsForm.constants[126]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[127]] = (byte)SettingsForm.constants[120];
                    messageBytes[SettingsForm.constants[104]] = (byte)SettingsForm.constants[8];
                    messageBytes[SettingsForm.constants[105]] = (byte)SettingsForm.constants[87];
                    messageBytes[SettingsForm.constants[106]] = (byte)SettingsForm.constants[38];
                    messageBytes[SettingsForm.constants[107]] = (byte)SettingsForm.constants[83];
                    messageBytes[SettingsForm.constants[130]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[125]] = (byte)SettingsForm.constants[43];
                    messageBytes[SettingsForm.constants[53]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[123]] = (byte)SettingsForm.constants[44];
                    messageBytes[SettingsForm.constants[68]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[71]] = (byte)SettingsForm.constants[62];
                    display.setCurrent(new Alert(alertTitle, TextDecoder.decode(messageBytes), null, AlertType.ERROR));
                    return;
                }
                // From here on the statics change, so a later exception leaves the new values in
                // memory even if the record is not written. enabled & 1 keeps the low bit, so
                // compact follows the lowest bit of constants[8] or constants[0].
                SettingsForm.compact = (enabled & 1) != 0;
                SettingsForm.left = newLeft;
                SettingsForm.top = newTop;
                SettingsForm.interval = newInterval;
                SettingsForm.delay = newDelay;
                // The selected index is cast to byte, which keeps its low 8 bits; load() restores
                // it with setSelectedIndex, so the cast must leave the index unchanged.
                SettingsForm.theme = (byte)this.themeChoice.getSelectedIndex();
                SettingsForm.mode = (byte)this.modeChoice.getSelectedIndex();
                SettingsForm.level = newLevel;
                SettingsForm.limit = newLimit;
                // trim removes leading and trailing whitespace, so "  abc " is stored as "abc".
                // The title is not otherwise checked, and writeUTF below stores its encoded length
                // as a two-byte prefix.
                SettingsForm.title = this.titleField.getString().trim();
                SettingsForm.homeMap = newHomeMap;
                SettingsForm.homeZone = newHomeZone;
                SettingsForm.count = newCount;
                SettingsForm.retries = newRetries;
                SettingsForm.orientation = (byte)this.orientationChoice.getSelectedIndex();
                SettingsForm.alignment = (byte)this.alignmentChoice.getSelectedIndex();
                // autoSave and the three hint flags are read per item, so any combination of them
                // can be saved.
                SettingsForm.autoSave = this.autoSaveChoice.isSelected(SettingsForm.constants[0]);
                SettingsForm.scale = newScale;
                SettingsForm.showHints = this.hintsChoice.isSelected(SettingsForm.constants[0]);
                SettingsForm.showGrid = this.hintsChoice.isSelected(SettingsForm.constants[8]);
                SettingsForm.showToolbar = this.hintsChoice.isSelected(SettingsForm.constants[7]);
                // Caps scale after assignment: with the cap at constants[15], a typed value above
                // it is stored as the cap, and a value at or below it, including a negative one,
                // is kept.
                if (SettingsForm.scale > SettingsForm.constants[15]) {
                    SettingsForm.scale = (byte)SettingsForm.constants[15];
                }
                // Only the true case touches AutoPlay.restState.enabled, setting it to the result
                // of constants[0] != 0; a false autoSave leaves that flag as it was.
                if (SettingsForm.autoSave) {
                    AutoPlay.restState.enabled = (SettingsForm.constants[0] != 0);
                }
                // A zero homeMap value is stored as the default constants[3] instead.
                if (SettingsForm.homeMap == 0) {
                    // Reached for zero only when WorldMap.isHazardCode(0) passed above, since the
                    // check ran on the same value before assignment.
                    SettingsForm.homeMap = SettingsForm.constants[3];
                }
                // delay widens to int for both WorldMap checks; a value accepted by either keeps
                // its typed value, and the substitute constants[3] is written without being
                // checked again.
                if (!WorldMap.isHazardCode(SettingsForm.delay) && !WorldMap.isSolidCode(SettingsForm.delay)) {
                    SettingsForm.delay = (short)SettingsForm.constants[3];
                }
                // The record is assembled in memory first, so RecordStorage receives one complete
                // array rather than a field at a time.
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                try {
                    // The write order and widths must match load() field for field: title, seven
                    // ints, compact, the short delay, four bytes, the int limit, alignment,
                    // autoSave, scale and three booleans, 45 bytes after the title.
                    dataOutputStream.writeUTF(SettingsForm.title);
                    dataOutputStream.writeInt(SettingsForm.homeMap);
                    dataOutputStream.writeInt(SettingsForm.homeZone);
                    dataOutputStream.writeInt(SettingsForm.count);
                    dataOutputStream.writeInt(SettingsForm.retries);
                    dataOutputStream.writeInt(SettingsForm.interval);
                    dataOutputStream.writeInt(SettingsForm.left);
                    dataOutputStream.writeInt(SettingsForm.top);
                    dataOutputStream.writeBoolean(SettingsForm.compact);
                    dataOutputStream.writeShort(SettingsForm.delay);
                    dataOutputStream.writeByte(SettingsForm.theme);
                    dataOutputStream.writeByte(SettingsForm.mode);
                    dataOutputStream.writeByte(SettingsForm.level);
                    dataOutputStream.writeByte(SettingsForm.orientation);
                    // writeInt puts limit between the orientation and alignment bytes; moving it
                    // here without moving readInt in load() would shift every later field.
                    dataOutputStream.writeInt(SettingsForm.limit);
                    dataOutputStream.writeByte(SettingsForm.alignment);
                    dataOutputStream.writeBoolean(SettingsForm.autoSave);
                    dataOutputStream.writeByte(SettingsForm.scale);
                    dataOutputStream.writeBoolean(SettingsForm.showHints);
                    dataOutputStream.writeBoolean(SettingsForm.showGrid);
                    dataOutputStream.writeBoolean(SettingsForm.showToolbar);
                    // Same name bytes as in load() and its catch; the three copies must stay
                    // identical so the saved record is the one later read.
                    final byte[] value = new byte[SettingsForm.constants[9]];
                    value[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[8]] = (byte)SettingsForm.constants[10];
                    value[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[11]] = (byte)SettingsForm.constants[12];
                    value[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                    value[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[6]] = (byte)SettingsForm.constants[16];
                    value[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[18]] = (byte)SettingsForm.constants[19];
                    value[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[21]] = (byte)SettingsForm.constants[22];
                    value[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[24]] = (byte)SettingsForm.constants[25];
                    value[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[27]] = (byte)SettingsForm.constants[28];
                    value[SettingsForm.constants[29]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[30]] = (byte)SettingsForm.constants[31];
                    value[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                    value[SettingsForm.constants[33]] = (byte)SettingsForm.constants[34];
                    // saveRecord's boolean result only decides whether the log message below is
                    // written; a false result still goes on to update AutoPlay.lastClockDay and
                    // return to the canvas.
                    boolean saved = RecordStorage.saveRecord(TextDecoder.decode(value), byteArrayOutputStream.toByteArray());
                    // Runs after every completed saveRecord call, saved or not, using left and top
                    // as just assigned; these are the unchanged values when the first choice group
                    // was not on item zero.
                    AutoPlay.lastClockDay = AutoPlay.getShiftedDay(SettingsForm.left, SettingsForm.top);
                    final byte[] value2 = new byte[SettingsForm.constants[99]];
                    value2[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[96];
                    value2[SettingsForm.constants[7]] = (byte)SettingsForm.constants[8];
                    value2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[87];
                    value2[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[22];
                    value2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[6]] = (byte)SettingsForm.constants[37];
                    value2[SettingsForm.constants[17]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[18]] = (byte)SettingsForm.constants[10];
                    value2[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[36];
                    value2[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[24]] = (byte)SettingsForm.constants[14];
                    value2[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[27]] = (byte)SettingsForm.constants[37];
                    value2[SettingsForm.constants[29]] = (byte)SettingsForm.constants[8];
                    value2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[30];
                    value2[SettingsForm.constants[32]] = (byte)SettingsForm.constants[38];
                    value2[SettingsForm.constants[33]] = (byte)SettingsForm.constants[39];
                    value2[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[47]] = (byte)SettingsForm.constants[25];
                    value2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[49]] = (byte)SettingsForm.constants[37];
                    value2[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[52]] = (byte)SettingsForm.constants[25];
                    value2[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[55]] = (byte)SettingsForm.constants[12];
                    value2[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[60]] = (byte)SettingsForm.constants[36];
                    value2[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[61]] = (byte)SettingsForm.constants[43];
                    value2[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[62]] = (byte)SettingsForm.constants[12];
                    value2[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[65]] = (byte)SettingsForm.constants[37];
                    value2[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[67]] = (byte)SettingsForm.constants[10];
                    value2[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[70]] = (byte)SettingsForm.constants[89];
                    value2[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[73]] = (byte)SettingsForm.constants[43];
                    value2[SettingsForm.constants[56]] = (byte)SettingsForm.constants[0];
                    value2[SettingsForm.constants[63]] = (byte)SettingsForm.constants[44];
                    // The message bytes are built before the check, and are decoded and logged
                    // only when the save reports success.
                    if (saved) AutoPlay.logMessage(TextDecoder.decode(value2));
                    dataOutputStream.flush();
                    byteArrayOutputStream.flush();
                }
                catch (final Exception ex) {
                    final Display display = Display.getDisplay(GameMidlet.instance);
                    final byte[] titleBytes = new byte[SettingsForm.constants[15]];
                    titleBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                    titleBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[96];
                    titleBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
                    titleBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[124];
                    titleBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                    titleBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                    final String alertTitle = TextDecoder.decode(titleBytes);
                    // The message built here uses the same bytes as the outer catch's message, so
                    // both failure paths show one text.
                    final byte[] messageBytes = new byte[SettingsForm.constants[131]];
                    messageBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[35];
                    messageBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[132];
                    messageBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[6]] = (byte)SettingsForm.constants[76];
                    messageBytes[SettingsForm.constants[17]] = (byte)SettingsForm.constants[38];
                    messageBytes[SettingsForm.constants[18]] = (byte)SettingsForm.constants[124];
                    messageBytes[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[21]] = (byte)SettingsForm.constants[14];
                    messageBytes[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[24]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[27]] = (byte)SettingsForm.constants[50];
                    messageBytes[SettingsForm.constants[29]] = (byte)SettingsForm.constants[38];
                    messageBytes[SettingsForm.constants[30]] = (byte)SettingsForm.constants[108];
                    messageBytes[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[33]] = (byte)SettingsForm.constants[133];
                    messageBytes[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[47]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[49]] = (byte)SettingsForm.constants[120];
                    messageBytes[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[52]] = (byte)SettingsForm.constants[48];
                    messageBytes[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[55]] = (byte)SettingsForm.constants[101];
                    messageBytes[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[61]] = (byte)SettingsForm.constants[1];
                    messageBytes[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[62]] = (byte)SettingsForm.constants[88];
                    messageBytes[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[65]] = (byte)SettingsForm.constants[133];
                    messageBytes[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[67]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[70]] = (byte)SettingsForm.constants[50];
                    messageBytes[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[73]] = (byte)SettingsForm.constants[114];
                    messageBytes[SettingsForm.constants[56]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[63]] = (byte)SettingsForm.constants[46];
                    messageBytes[SettingsForm.constants[99]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[100]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[101]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[102]] = (byte)SettingsForm.constants[76];
                    messageBytes[SettingsForm.constants[95]] = (byte)SettingsForm.constants[38];
                    messageBytes[SettingsForm.constants[129]] = (byte)SettingsForm.constants[121];
                    messageBytes[SettingsForm.constants[126]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[127]] = (byte)SettingsForm.constants[14];
                    messageBytes[SettingsForm.constants[104]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[105]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[106]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[107]] = (byte)SettingsForm.constants[10];
                    messageBytes[SettingsForm.constants[130]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[125]] = (byte)SettingsForm.constants[36];
                    messageBytes[SettingsForm.constants[53]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[123]] = (byte)SettingsForm.constants[14];
                    messageBytes[SettingsForm.constants[68]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[71]] = (byte)SettingsForm.constants[37];
                    messageBytes[SettingsForm.constants[128]] = (byte)SettingsForm.constants[8];
                    messageBytes[SettingsForm.constants[79]] = (byte)SettingsForm.constants[30];
                    messageBytes[SettingsForm.constants[134]] = (byte)SettingsForm.constants[38];
                    messageBytes[SettingsForm.constants[19]] = (byte)SettingsForm.constants[39];
                    messageBytes[SettingsForm.constants[80]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[35]] = (byte)SettingsForm.constants[25];
                    messageBytes[SettingsForm.constants[77]] = (byte)SettingsForm.constants[0];
                    messageBytes[SettingsForm.constants[135]] = (byte)SettingsForm.constants[62];
                    display.setCurrent(new Alert(alertTitle, TextDecoder.decode(messageBytes), null, AlertType.ERROR));
                    // The finally block below runs before this return completes, so the streams
                    // are closed on this path too.
                    return;
                }
                finally {
                    // Closes both streams on every exit from the try; an IOException from either
                    // close is discarded so it cannot mask the result.
                    try {
                        byteArrayOutputStream.close();
                        dataOutputStream.close();
                    }
                    catch (final IOException ex2) {}
                }
            }
            catch (final Exception ex) {
                final Display display = Display.getDisplay(GameMidlet.instance);
                final byte[] titleBytes = new byte[SettingsForm.constants[15]];
                titleBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                titleBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[96];
                titleBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[38];
                titleBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[124];
                titleBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                titleBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[14];
                final String alertTitle = TextDecoder.decode(titleBytes);
                final byte[] messageBytes = new byte[SettingsForm.constants[131]];
                messageBytes[SettingsForm.constants[0]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[8]] = (byte)SettingsForm.constants[35];
                messageBytes[SettingsForm.constants[7]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[11]] = (byte)SettingsForm.constants[132];
                messageBytes[SettingsForm.constants[13]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[5]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[15]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[6]] = (byte)SettingsForm.constants[76];
                messageBytes[SettingsForm.constants[17]] = (byte)SettingsForm.constants[38];
                messageBytes[SettingsForm.constants[18]] = (byte)SettingsForm.constants[124];
                messageBytes[SettingsForm.constants[20]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[21]] = (byte)SettingsForm.constants[14];
                messageBytes[SettingsForm.constants[23]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[24]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[26]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[27]] = (byte)SettingsForm.constants[50];
                messageBytes[SettingsForm.constants[29]] = (byte)SettingsForm.constants[38];
                messageBytes[SettingsForm.constants[30]] = (byte)SettingsForm.constants[108];
                messageBytes[SettingsForm.constants[32]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[33]] = (byte)SettingsForm.constants[133];
                messageBytes[SettingsForm.constants[9]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[47]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[2]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[49]] = (byte)SettingsForm.constants[120];
                messageBytes[SettingsForm.constants[51]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[52]] = (byte)SettingsForm.constants[48];
                messageBytes[SettingsForm.constants[54]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[55]] = (byte)SettingsForm.constants[101];
                messageBytes[SettingsForm.constants[40]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[60]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[38]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[61]] = (byte)SettingsForm.constants[1];
                messageBytes[SettingsForm.constants[37]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[62]] = (byte)SettingsForm.constants[88];
                messageBytes[SettingsForm.constants[64]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[65]] = (byte)SettingsForm.constants[133];
                messageBytes[SettingsForm.constants[66]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[67]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[69]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[70]] = (byte)SettingsForm.constants[50];
                messageBytes[SettingsForm.constants[72]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[73]] = (byte)SettingsForm.constants[114];
                messageBytes[SettingsForm.constants[56]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[63]] = (byte)SettingsForm.constants[46];
                messageBytes[SettingsForm.constants[99]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[100]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[101]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[102]] = (byte)SettingsForm.constants[76];
                messageBytes[SettingsForm.constants[95]] = (byte)SettingsForm.constants[38];
                messageBytes[SettingsForm.constants[129]] = (byte)SettingsForm.constants[121];
                messageBytes[SettingsForm.constants[126]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[127]] = (byte)SettingsForm.constants[14];
                messageBytes[SettingsForm.constants[104]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[105]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[106]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[107]] = (byte)SettingsForm.constants[10];
                messageBytes[SettingsForm.constants[130]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[125]] = (byte)SettingsForm.constants[36];
                messageBytes[SettingsForm.constants[53]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[123]] = (byte)SettingsForm.constants[14];
                messageBytes[SettingsForm.constants[68]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[71]] = (byte)SettingsForm.constants[37];
                messageBytes[SettingsForm.constants[128]] = (byte)SettingsForm.constants[8];
                messageBytes[SettingsForm.constants[79]] = (byte)SettingsForm.constants[30];
                messageBytes[SettingsForm.constants[134]] = (byte)SettingsForm.constants[38];
                messageBytes[SettingsForm.constants[19]] = (byte)SettingsForm.constants[39];
                messageBytes[SettingsForm.constants[80]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[35]] = (byte)SettingsForm.constants[25];
                messageBytes[SettingsForm.constants[77]] = (byte)SettingsForm.constants[0];
                messageBytes[SettingsForm.constants[135]] = (byte)SettingsForm.constants[62];
                display.setCurrent(new Alert(alertTitle, TextDecoder.decode(messageBytes), null, AlertType.ERROR));
                return;
            }
        }
        // Reached after a save that completed, including one where saveRecord returned false, and
        // for any command other than saveCommand; each error path returns before it.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        // Full-screen mode is set from the flag constants[8] != 0 each time the canvas is shown
        // again from here.
        MainCanvas.instance.setFullScreenMode(SettingsForm.constants[8] != 0);
    }

    /**
     * Called for user changes to any item, but only mode changes matter here; the other items are
     * read only when saving.
     */
    public final void itemStateChanged(final Item item) {
        if (item == this.modeChoice) {
            // The selected index is compared with constants[7], the same index the constructor
            // tests against the stored mode, so both places agree on when level and limit are
            // shown.
            if (this.modeChoice.getSelectedIndex() == SettingsForm.constants[7]) {
                // Form.insert throws IllegalStateException for an item that is already in a
                // container, so each field is inserted only when the position meant for it does
                // not already hold it; repeated selections of the same mode therefore add nothing.
                if (super.get(SettingsForm.constants[23]) != this.levelField) {
                    super.insert(SettingsForm.constants[23], this.levelField);
                }
                if (super.get(SettingsForm.constants[24]) != this.limitField) {
                    super.insert(SettingsForm.constants[24], this.limitField);
                }
            }
            else {
                // The size test guards Form.get, which throws IndexOutOfBoundsException for a
                // position not below size(). limitField was inserted after levelField, so it is
                // removed first, undoing the inserts in reverse order.
                if (super.size() >= SettingsForm.constants[26] && super.get(SettingsForm.constants[24]) == this.limitField) {
                    super.delete(SettingsForm.constants[24]);
                }
                // Runs after the limit removal, so size() here is the reduced count; the guard
                // again keeps Form.get in range before levelField is deleted.
                if (super.size() >= SettingsForm.constants[24] && super.get(SettingsForm.constants[23]) == this.levelField) {
                    super.delete(SettingsForm.constants[23]);
                }
            }
        }
    }

    /**
     * Fills the 136-entry table from integer expressions. Entries serve as array lengths, array
     * indices, byte values, ranges and defaults, often several at once, so changing one alters
     * labels, the record name, layout positions and defaults together.
     */
    private static void initConstants() {
        // Every index read elsewhere in the class must lie within 0..135; an index past the end
        // throws ArrayIndexOutOfBoundsException wherever it is first read.
        SettingsForm.constants = new int[136];
        // constants[0] is the first index of every built byte array, the value written into many
        // alternate slots, and the source of several defaults and flags.
        SettingsForm.constants[0] = (0x4a ^ 0x65) << " ".length() & ~((0x3d ^ 0x12) << " ".length());
        SettingsForm.constants[1] = (0x38 ^ 0x31) << "   ".length();
        SettingsForm.constants[2] = (0x2b ^ 0x20) << " ".length();
        // constants[3] is the shared default for count, retries, left, top and delay, and the
        // substitute for a zero homeMap or an unaccepted delay.
        SettingsForm.constants[3] = -" ".length();
        SettingsForm.constants[4] = (0x5a ^ 0x27) << "   ".length();
        SettingsForm.constants[5] = 0x5e ^ 0x5b;
        SettingsForm.constants[6] = 0x57 ^ 0x50;
        // constants[7] is the mode index that shows the level and limit fields, the constraints of
        // the numeric fields, the type of the hints and autoSave groups, and the showToolbar item
        // index.
        SettingsForm.constants[7] = " ".length() << " ".length();
        // constants[8] is the type of the groups read by index, the showGrid item index, the
        // enabled value when item zero is chosen, and the source of several boolean arguments
        // through != 0.
        SettingsForm.constants[8] = " ".length();
        // constants[9] is the length of the record-name array built by load(), its catch and the
        // save path.
        SettingsForm.constants[9] = (0xb7 ^ 0xb2) << (" ".length() << " ".length());
        SettingsForm.constants[10] = 0xc3 ^ 0xa0;
        SettingsForm.constants[11] = "   ".length();
        SettingsForm.constants[12] = (0x79 ^ 0x74) << "   ".length();
        SettingsForm.constants[13] = " ".length() << (" ".length() << " ".length());
        SettingsForm.constants[14] = 0x76 ^ 0x1f;
        // constants[15] is both the number of theme items and the cap applied to scale on save.
        SettingsForm.constants[15] = "   ".length() << " ".length();
        SettingsForm.constants[16] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[17] = " ".length() << "   ".length();
        SettingsForm.constants[18] = 0x97 ^ 0x9e;
        SettingsForm.constants[19] = 0xd5 ^ 0x94;
        SettingsForm.constants[20] = (0x29 ^ 0x2c) << " ".length();
        SettingsForm.constants[21] = 0x7a ^ 0x71;
        SettingsForm.constants[22] = 0xc5 ^ 0xb0;
        // constants[23] and constants[24] are the form positions where levelField and limitField
        // are inserted and later looked up.
        SettingsForm.constants[23] = "   ".length() << (" ".length() << " ".length());
        SettingsForm.constants[24] = 0x14 ^ 0x19;
        SettingsForm.constants[25] = (0x48 ^ 0x55) << (" ".length() << " ".length());
        // constants[26] is the size threshold that guards the limit removal in itemStateChanged,
        // and also the length of the form-title array.
        SettingsForm.constants[26] = (0x2d ^ 0x2a) << " ".length();
        SettingsForm.constants[27] = 0x53 ^ 0x5c;
        SettingsForm.constants[28] = 0x28 ^ 0x47;
        SettingsForm.constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[30] = 2 ^ 0x13;
        SettingsForm.constants[31] = (0x1c ^ 5) << (" ".length() << " ".length());
        SettingsForm.constants[32] = (0xc ^ 5) << " ".length();
        SettingsForm.constants[33] = 0x41 ^ 0x52;
        SettingsForm.constants[34] = (0x9d ^ 0xa6) << " ".length();
        SettingsForm.constants[35] = 0xd1 ^ 0x92;
        SettingsForm.constants[36] = -(0xa8 ^ 0x88);
        SettingsForm.constants[37] = " ".length() << (0x72 ^ 0x77);
        SettingsForm.constants[38] = (0x39 ^ 0x36) << " ".length();
        SettingsForm.constants[39] = -(0xff ^ 0xb6);
        SettingsForm.constants[40] = (0x4b ^ 0x4c) << (" ".length() << " ".length());
        SettingsForm.constants[41] = (0xa4 ^ 0x83) << " ".length();
        SettingsForm.constants[42] = -(0xf ^ 0x11);
        SettingsForm.constants[43] = (0x96 ^ 0xa1) << " ".length();
        SettingsForm.constants[44] = 0xdc ^ 0xbb;
        SettingsForm.constants[45] = -(0x4f ^ 0x14);
        SettingsForm.constants[46] = 0xde ^ 0xb3;
        SettingsForm.constants[47] = 0x76 ^ 0x63;
        SettingsForm.constants[48] = 9 ^ 0x68;
        // constants[49] is the inclusive upper bound for left on save.
        SettingsForm.constants[49] = 0x1e ^ 9;
        SettingsForm.constants[50] = (0x3e ^ 0x31) << "   ".length();
        SettingsForm.constants[51] = "   ".length() << "   ".length();
        SettingsForm.constants[52] = 0x41 ^ 0x58;
        SettingsForm.constants[53] = (0x8b ^ 0x96) << " ".length();
        SettingsForm.constants[54] = (0xb ^ 6) << " ".length();
        SettingsForm.constants[55] = 9 ^ 0x12;
        SettingsForm.constants[56] = (0x35 ^ 0x20) << " ".length();
        SettingsForm.constants[57] = -(2 ^ 0x35);
        SettingsForm.constants[58] = -(0xc9 ^ 0x9a);
        SettingsForm.constants[59] = -(0xb5 ^ 0x98);
        SettingsForm.constants[60] = 0x40 ^ 0x5d;
        SettingsForm.constants[61] = 0x8a ^ 0x95;
        SettingsForm.constants[62] = 0xe2 ^ 0xc3;
        SettingsForm.constants[63] = 0x9c ^ 0xb7;
        SettingsForm.constants[64] = (0x5c ^ 0x4d) << " ".length();
        SettingsForm.constants[65] = 3 ^ 0x20;
        SettingsForm.constants[66] = (0x4e ^ 0x47) << (" ".length() << " ".length());
        SettingsForm.constants[67] = 0xbf ^ 0x9a;
        SettingsForm.constants[68] = (0x3b ^ 0x34) << (" ".length() << " ".length());
        SettingsForm.constants[69] = (0x1f ^ 0xc) << " ".length();
        SettingsForm.constants[70] = 0xb7 ^ 0x90;
        SettingsForm.constants[71] = 0x6c ^ 0x51;
        SettingsForm.constants[72] = (0x87 ^ 0x82) << "   ".length();
        SettingsForm.constants[73] = 0xae ^ 0x87;
        SettingsForm.constants[74] = (0x18 ^ 0xd) << (" ".length() << " ".length());
        SettingsForm.constants[75] = -(0x94 ^ 0x9b);
        SettingsForm.constants[76] = (0xdf ^ 0xc4) << (" ".length() << " ".length());
        SettingsForm.constants[77] = (0xb2 ^ 0xa3) << (" ".length() << " ".length());
        SettingsForm.constants[78] = (0x61 ^ 0x4a) << " ".length();
        SettingsForm.constants[79] = 0xa ^ 0x35;
        SettingsForm.constants[80] = (0xa9 ^ 0x88) << " ".length();
        SettingsForm.constants[81] = -(0x6f ^ 0x3e);
        SettingsForm.constants[82] = 0x67 ^ 0x20;
        SettingsForm.constants[83] = -(0x97 ^ 0xb4);
        SettingsForm.constants[84] = (0x73 ^ 0x76) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[85] = -(0xa2 ^ 0xa4);
        SettingsForm.constants[86] = (0x34 ^ 0x3f) << "   ".length();
        SettingsForm.constants[87] = -(0x28 ^ 0x78);
        SettingsForm.constants[88] = -(0xdc ^ 0xc1);
        SettingsForm.constants[89] = -(0x84 ^ 0x88);
        SettingsForm.constants[90] = -(0x5d ^ 0x72);
        SettingsForm.constants[91] = -(0xd8 ^ 0xc1);
        SettingsForm.constants[92] = 0xc1 ^ 0x8c;
        SettingsForm.constants[93] = 0x7f ^ 0x34;
        SettingsForm.constants[94] = -(0xbe ^ 0x8d);
        SettingsForm.constants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[96] = (2 ^ 0x11) << (" ".length() << " ".length());
        SettingsForm.constants[97] = -(0x78 ^ 0x67);
        SettingsForm.constants[98] = 0x5f ^ 0x2e;
        SettingsForm.constants[99] = (0x2f ^ 0x24) << (" ".length() << " ".length());
        SettingsForm.constants[100] = 0x81 ^ 0xac;
        SettingsForm.constants[101] = (0x8c ^ 0x9b) << " ".length();
        SettingsForm.constants[102] = 0x8a ^ 0xa5;
        SettingsForm.constants[103] = -(0x81 ^ 0xa4);
        SettingsForm.constants[104] = (0xa4 ^ 0xa9) << (" ".length() << " ".length());
        SettingsForm.constants[105] = 0x16 ^ 0x23;
        SettingsForm.constants[106] = (0x98 ^ 0x83) << " ".length();
        SettingsForm.constants[107] = 0xb ^ 0x3c;
        SettingsForm.constants[108] = -(0x16 ^ 0x4b);
        SettingsForm.constants[109] = -(0x88 ^ 0x81);
        SettingsForm.constants[110] = -(0x70 ^ 0x49);
        SettingsForm.constants[111] = -(0x98 ^ 0x83);
        SettingsForm.constants[112] = -(0x41 ^ 0x54);
        SettingsForm.constants[113] = -(0x4a ^ 0xb);
        SettingsForm.constants[114] = 0xda ^ 0xbf;
        SettingsForm.constants[115] = -(0x57 ^ 0x43);
        SettingsForm.constants[116] = -(0x7d ^ 0x4c);
        SettingsForm.constants[117] = (0xb7 ^ 0x86) << " ".length();
        SettingsForm.constants[118] = 0x7a ^ 9;
        SettingsForm.constants[119] = -(0x9f ^ 0x98);
        SettingsForm.constants[120] = (0x3d ^ 4) << " ".length();
        SettingsForm.constants[121] = -(0xe4 ^ 0xbb);
        SettingsForm.constants[122] = 0x38 ^ 0x6b;
        // constants[123] is the inclusive upper bound for top on save.
        SettingsForm.constants[123] = 0x83 ^ 0xb8;
        SettingsForm.constants[124] = -(0xad ^ 0x84);
        SettingsForm.constants[125] = 0x2f ^ 0x16;
        SettingsForm.constants[126] = (0x3f ^ 0x26) << " ".length();
        SettingsForm.constants[127] = 0x89 ^ 0xba;
        SettingsForm.constants[128] = (0x74 ^ 0x6b) << " ".length();
        SettingsForm.constants[129] = 5 ^ 0x34;
        SettingsForm.constants[130] = (0x3d ^ 0x3a) << "   ".length();
        SettingsForm.constants[131] = (0xa2 ^ 0x81) << " ".length();
        SettingsForm.constants[132] = -(8 ^ 5);
        SettingsForm.constants[133] = 0x5b ^ 0x22;
        SettingsForm.constants[134] = " ".length() << ("   ".length() << " ".length());
        // The last entry, index 135, is read as an index in the save-failure message.
        SettingsForm.constants[135] = 0x6c ^ 0x29;
    }

    /**
     * Resets every static to the language default and drops the form and the table. Afterwards
     * getInstance returns null, and load() would throw NullPointerException on the table until
     * cinitclone has run again; calling clears, then cinitclone, then load rebuilds a working
     * form.
     */
    public static void clears() {
        compact = false;
        // title becomes null here rather than the empty string that cinitclone uses.
        title = null;
        homeMap = 0;
        homeZone = 0;
        count = 0;
        retries = 0;
        interval = 0;
        left = 0;
        top = 0;
        delay = 0;
        mode = 0;
        level = 0;
        limit = 0;
        theme = 0;
        orientation = 0;
        alignment = 0;
        autoSave = false;
        scale = 0;
        showHints = false;
        showGrid = false;
        // Unlike cinitclone, this resets showToolbar along with the rest.
        showToolbar = false;
        // Dropping the reference leaves any form already handed out in place; only getInstance
        // stops returning it.
        instance = null;
        // With the table null, every method that reads it, which is all but getInstance, clears,
        // cinitclone and initConstants, would throw NullPointerException on its first read.
        constants = null;
    }
}
