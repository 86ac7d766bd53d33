/*
 * Keeps the program's settings as static fields, stores them as one record through Class_Store,
 * and shows them on an MIDP Form for editing. The static initializer fills the constant table and
 * the default values. load then reads the stored record over those defaults, deletes the store if
 * the record cannot be parsed, and only afterwards builds the single form, whose items copy the
 * statics. On the save command, commandAction parses and checks every item, writes the statics in
 * the same order that load reads them, and returns to Class_Screen; any other command returns
 * there without saving. itemStateChanged adds or removes the level and offset fields as the mode
 * choice changes, and clears drops every value, the form and the table.
 */
package c;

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
 * Acts as both the command listener and the item state listener of its own form, so save, back and
 * mode changes all come back into this class rather than into a separate controller.
 */
public final class Class_Settings extends Form implements CommandListener, ItemStateListener {
    /**
     * Written as a boolean right after the seven ints of the record. It is edited through
     * autoSelectGroup, where the first element means true, and when the first element is chosen on
     * save the range fields are parsed and bounded.
     */
    public static boolean autoSelect;
    /**
     * First value in the record, written with writeUTF and read with readUTF. It is stored trimmed
     * from profileNameField, so spaces at either end are never saved.
     */
    public static String profileName;
    /**
     * Must pass Class_Tiles.isPlainTile on save or the whole save is refused with an alert. A zero
     * that passes is then replaced by the default entry constants[3] before it is written.
     */
    public static int intervalSeconds;
    /**
     * Second int of the record, parsed from retryField on every save with no range check, so any
     * int text is accepted.
     */
    public static int retryCount;
    /**
     * Starts from entry constants[3], the same default used for bufferSize, rangeStart, rangeEnd
     * and scale. It is parsed from maxConnectionsField and stored without any bound being applied.
     */
    public static int maxConnections;
    /**
     * Last of the four unchecked ints written after intervalSeconds; it is edited in bufferField
     * and parsed with Integer.parseInt.
     */
    public static int bufferSize;
    /**
     * Written between bufferSize and rangeStart. It is parsed from thresholdField on every save,
     * whatever autoSelect is set to.
     */
    public static int threshold;
    /**
     * Updated only when the first autoSelect element is chosen, and then only if it lies from 0 to
     * constants[49] inclusive. Otherwise the previous value is kept and still written. After each
     * save it is passed with rangeEnd to Class_Core.getShiftedDay.
     */
    public static int rangeStart;
    /**
     * Bounded from 0 to constants[123] under the same autoSelect condition as rangeStart. The two
     * values are never compared with each other.
     */
    public static int rangeEnd;
    /**
     * Held as a short and written with writeShort. On save, a value that Class_Tiles accepts
     * neither as a plain nor as a special tile is silently reset to constants[3].
     */
    public static short scale;
    /**
     * Index of the selected modeGroup element. The value constants[7] decides whether levelField
     * and offsetField appear on the form, both when it is built and when the mode choice changes.
     */
    public static byte mode;
    /**
     * Parsed with Byte.parseByte, so typed text outside -128 to 127 throws NumberFormatException
     * and the save ends in the general error alert.
     */
    public static byte level;
    /**
     * Int written between sortOrder and viewMode. offsetField sits on the form only in one mode,
     * but its text is parsed on every save.
     */
    public static int offset;
    /**
     * Selected index of choiceGroup, stored as a byte just before mode. Reordering that group's
     * elements would change what stored values mean.
     */
    public static byte choice;
    /**
     * Selected index of sortGroup, which has two elements.
     */
    public static byte sortOrder;
    /**
     * Selected index of viewGroup, which also has two elements.
     */
    public static byte viewMode;
    /**
     * State of the single element of enabledGroup. When it is true on save, it also resets
     * Class_Core.restState.delayMillis.
     */
    public static boolean enabled;
    /**
     * Parsed as a byte and then capped at constants[15] before being written, so a larger typed
     * value is stored as the cap.
     */
    public static byte maxLevel;
    /**
     * Element constants[0] of optionsGroup. Together with optionB and optionC, these are the last
     * three booleans of the record.
     */
    public static boolean optionA;
    /**
     * Element constants[8] of optionsGroup, read with isSelected on save.
     */
    public static boolean optionB;
    /**
     * Element constants[7] of optionsGroup and the final boolean of the record.
     */
    public static boolean optionC;

    /**
     * Each item edits the static field of matching name. The constructor fills them from the
     * statics, and commandAction reads them all back on save.
     */
    private final TextField thresholdField;
    private final TextField rangeStartField;
    private final TextField rangeEndField;
    private final TextField scaleField;
    /**
     * levelField and offsetField are created on every construction, but they sit on the form only
     * while mode equals constants[7], at positions constants[23] and constants[24].
     */
    private final TextField levelField;
    private final TextField offsetField;
    /**
     * Groups built with type constants[8] are read through getSelectedIndex. optionsGroup and
     * enabledGroup are built with constants[7] and are read element by element through isSelected.
     */
    private final ChoiceGroup autoSelectGroup;
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup choiceGroup;
    private final ChoiceGroup sortGroup;
    private final ChoiceGroup viewGroup;
    private final ChoiceGroup enabledGroup;
    private final ChoiceGroup optionsGroup;
    private final TextField maxLevelField;
    private final TextField profileNameField;
    private final TextField intervalField;
    private final TextField retryField;
    private final TextField maxConnectionsField;
    private final TextField bufferField;

    /**
     * Compared by identity in commandAction. The back command is not kept in a field, so every
     * command that is not this one takes the return-to-screen path.
     */
    private final Command saveCommand;
    /**
     * Set only at the end of load and cleared by clears, so getInstance returns null before the
     * first load.
     */
    private static Class_Settings instance;
    // Lookup table for the numbers used to build the encoded strings
    private static int[] constants;

    static {
        // Runs once, when the class is first initialized: it passes 28 to Static.regClass, then
        // fills the table and the defaults through cinitclone.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Restores every default setting from the constant table. It calls initConstants first because
     * each default, and every later method, indexes into that table; it is also the way to rebuild
     * values after clears has nulled them.
     */
    public static void cinitclone() {
        initConstants();
        // The booleans are derived by comparing a table entry with zero. autoSelect, enabled and
        // optionA share constants[0], and optionB uses constants[8].
        autoSelect = (constants[0] != 0);
        // An empty default keeps profileNameField and writeUTF supplied with a non-null name when
        // no record exists.
        profileName = "";
        intervalSeconds = constants[1];
        retryCount = constants[2];
        maxConnections = constants[3];
        // bufferSize, rangeStart, rangeEnd and scale take the same default entry as
        // maxConnections; the same entry is also the fallback commandAction uses for
        // intervalSeconds and scale.
        bufferSize = constants[3];
        threshold = constants[4];
        rangeStart = constants[3];
        rangeEnd = constants[3];
        scale = (short) constants[3];
        // The defaults of mode, sortOrder and viewMode are passed straight to setSelectedIndex by
        // the constructor, so each must be a valid element index of its group.
        mode = (byte) constants[0];
        level = (byte) constants[5];
        offset = constants[6];
        choice = (byte) constants[7];
        sortOrder = (byte) constants[0];
        viewMode = (byte) constants[0];
        enabled = (constants[0] != 0);
        maxLevel = (byte) constants[0];
        optionA = (constants[0] != 0);
        // optionC gets no default line here, so it keeps the Java default of false until load
        // reads it.
        optionB = (constants[8] != 0);
    }

    /**
     * Reads the saved record over the defaults and then builds the form. It must run before
     * getInstance is useful, and the reading must finish first because the constructor copies the
     * statics into the items.
     */
    public static void load() {
        {
            // The record name is decoded from a byte array filled pair by pair from the table. The
            // same index and value pairs are repeated for deleteKey below and for the save in
            // commandAction; all three must stay identical, or the record would be read, deleted
            // and written under different names.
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
            // A null result is treated as no stored record. The defaults from cinitclone then
            // stay, and the form is still built below.
            byte[] data = Class_Store.readRecord(Class_Text.decode(storeKey));
            if (data != null) {
                // Fields are read in exactly the order commandAction writes them: the UTF name,
                // seven ints, autoSelect, the short scale, four bytes, offset, viewMode, enabled,
                // maxLevel and three booleans. A new setting has to go at the same position on
                // both sides.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
                DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
                try {
                    // Each assignment takes effect as soon as its read succeeds. A record that
                    // ends early, for example with an EOFException, leaves the earlier fields
                    // loaded and the later ones at their defaults.
                    profileName = dataInputStream.readUTF();
                    intervalSeconds = dataInputStream.readInt();
                    retryCount = dataInputStream.readInt();
                    maxConnections = dataInputStream.readInt();
                    bufferSize = dataInputStream.readInt();
                    threshold = dataInputStream.readInt();
                    rangeStart = dataInputStream.readInt();
                    rangeEnd = dataInputStream.readInt();
                    autoSelect = dataInputStream.readBoolean();
                    scale = dataInputStream.readShort();
                    choice = dataInputStream.readByte();
                    mode = dataInputStream.readByte();
                    level = dataInputStream.readByte();
                    sortOrder = dataInputStream.readByte();
                    offset = dataInputStream.readInt();
                    viewMode = dataInputStream.readByte();
                    enabled = dataInputStream.readBoolean();
                    maxLevel = dataInputStream.readByte();
                    optionA = dataInputStream.readBoolean();
                    optionB = dataInputStream.readBoolean();
                    optionC = dataInputStream.readBoolean();
                } catch (Exception e) {
                    // Unreadable record: drop the stored settings
                    byte[] deleteKey = new byte[constants[9]];
                    // Rebuilds the same name as storeKey from identical pairs, so deleteStore
                    // targets the very store whose record failed to parse.
                    deleteKey[constants[0]] = (byte) constants[0];
                    deleteKey[constants[8]] = (byte) constants[10];
                    deleteKey[constants[7]] = (byte) constants[0];
                    deleteKey[constants[11]] = (byte) constants[12];
                    deleteKey[constants[13]] = (byte) constants[0];
                    deleteKey[constants[5]] = (byte) constants[14];
                    deleteKey[constants[15]] = (byte) constants[0];
                    deleteKey[constants[6]] = (byte) constants[16];
                    deleteKey[constants[17]] = (byte) constants[0];
                    deleteKey[constants[18]] = (byte) constants[19];
                    deleteKey[constants[20]] = (byte) constants[0];
                    deleteKey[constants[21]] = (byte) constants[22];
                    deleteKey[constants[23]] = (byte) constants[0];
                    deleteKey[constants[24]] = (byte) constants[25];
                    deleteKey[constants[26]] = (byte) constants[0];
                    deleteKey[constants[27]] = (byte) constants[28];
                    deleteKey[constants[29]] = (byte) constants[0];
                    deleteKey[constants[30]] = (byte) constants[31];
                    deleteKey[constants[32]] = (byte) constants[0];
                    deleteKey[constants[33]] = (byte) constants[34];
                    Class_Store.deleteStore(Class_Text.decode(deleteKey));
                } finally {
                    try {
                        // Both streams wrap an in-memory array, so a failure while closing them is
                        // ignored.
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    } catch (IOException ex) {
                        // Ignore close exception
                    }
                }
            }
        }
        // Built last so that the items show the loaded values. Calling load again replaces the
        // instance with a fresh form built from the current statics.
        instance = new Class_Settings();
    }

    /**
     * Returns the form made by the latest load, or null if load has not run or clears has run
     * since.
     */
    public static Class_Settings getInstance() {
        return instance;
    }

    /**
     * Builds every item from the current static values and appends them in a fixed order. It then
     * inserts the level and offset fields only for mode constants[7], adds the two commands,
     * registers the listeners and sets the initial selections.
     */
    private Class_Settings() {
        // The title bytes must exist before the super call runs, which is why they come from a
        // static helper rather than an instance method.
        super(Class_Text.decode(titleBytes()));

        {
            // levelField is created here but not appended; it reaches the form only through the
            // mode check after all appends, or later through itemStateChanged.
            byte[] levelLabel = new byte[constants[40]];
            levelLabel[constants[0]] = (byte) constants[0];
            levelLabel[constants[8]] = (byte) constants[41];
            levelLabel[constants[7]] = (byte) constants[0];
            levelLabel[constants[11]] = (byte) constants[42];
            levelLabel[constants[13]] = (byte) constants[0];
            levelLabel[constants[5]] = (byte) constants[43];
            levelLabel[constants[15]] = (byte) constants[0];
            levelLabel[constants[6]] = (byte) constants[44];
            levelLabel[constants[17]] = (byte) constants[0];
            levelLabel[constants[18]] = (byte) constants[37];
            levelLabel[constants[20]] = (byte) constants[0];
            levelLabel[constants[21]] = (byte) constants[10];
            levelLabel[constants[23]] = (byte) constants[38];
            levelLabel[constants[24]] = (byte) constants[45];
            levelLabel[constants[26]] = (byte) constants[0];
            levelLabel[constants[27]] = (byte) constants[16];
            levelLabel[constants[29]] = (byte) constants[0];
            levelLabel[constants[30]] = (byte) constants[37];
            levelLabel[constants[32]] = (byte) constants[0];
            levelLabel[constants[33]] = (byte) constants[46];
            levelLabel[constants[9]] = (byte) constants[0];
            levelLabel[constants[47]] = (byte) constants[48];
            levelLabel[constants[2]] = (byte) constants[0];
            levelLabel[constants[49]] = (byte) constants[50];
            levelLabel[constants[51]] = (byte) constants[0];
            levelLabel[constants[52]] = (byte) constants[53];
            levelLabel[constants[54]] = (byte) constants[0];
            levelLabel[constants[55]] = (byte) constants[37];
            // MIDP's TextField throws IllegalArgumentException when the initial text does not fit
            // the given maximum size or constraints, so the stored level has to fit the
            // constants[7] size.
            levelField = new TextField(Class_Text.decode(levelLabel), String.valueOf((int) level), constants[7], constants[7]);
        }

        {
            // offsetField follows the same pattern as levelField: it is built with the current
            // offset and left off the form until the mode calls for it.
            byte[] offsetLabel = new byte[constants[56]];
            offsetLabel[constants[0]] = (byte) constants[0];
            offsetLabel[constants[8]] = (byte) constants[35];
            offsetLabel[constants[7]] = (byte) constants[0];
            offsetLabel[constants[11]] = (byte) constants[12];
            offsetLabel[constants[13]] = (byte) constants[38];
            offsetLabel[constants[5]] = (byte) constants[57];
            offsetLabel[constants[15]] = (byte) constants[0];
            offsetLabel[constants[6]] = (byte) constants[37];
            offsetLabel[constants[17]] = (byte) constants[8];
            offsetLabel[constants[18]] = (byte) constants[30];
            offsetLabel[constants[20]] = (byte) constants[38];
            offsetLabel[constants[21]] = (byte) constants[58];
            offsetLabel[constants[23]] = (byte) constants[0];
            offsetLabel[constants[24]] = (byte) constants[16];
            offsetLabel[constants[26]] = (byte) constants[0];
            offsetLabel[constants[27]] = (byte) constants[37];
            offsetLabel[constants[29]] = (byte) constants[8];
            offsetLabel[constants[30]] = (byte) constants[30];
            offsetLabel[constants[32]] = (byte) constants[38];
            offsetLabel[constants[33]] = (byte) constants[59];
            offsetLabel[constants[9]] = (byte) constants[0];
            offsetLabel[constants[47]] = (byte) constants[37];
            offsetLabel[constants[2]] = (byte) constants[8];
            offsetLabel[constants[49]] = (byte) constants[30];
            offsetLabel[constants[51]] = (byte) constants[0];
            offsetLabel[constants[52]] = (byte) constants[48];
            offsetLabel[constants[54]] = (byte) constants[0];
            offsetLabel[constants[55]] = (byte) constants[43];
            offsetLabel[constants[40]] = (byte) constants[0];
            offsetLabel[constants[60]] = (byte) constants[44];
            offsetLabel[constants[38]] = (byte) constants[0];
            offsetLabel[constants[61]] = (byte) constants[37];
            offsetLabel[constants[37]] = (byte) constants[0];
            offsetLabel[constants[62]] = (byte) constants[63];
            offsetLabel[constants[64]] = (byte) constants[0];
            offsetLabel[constants[65]] = (byte) constants[37];
            offsetLabel[constants[66]] = (byte) constants[0];
            offsetLabel[constants[67]] = (byte) constants[68];
            offsetLabel[constants[69]] = (byte) constants[0];
            offsetLabel[constants[70]] = (byte) constants[71];
            offsetLabel[constants[72]] = (byte) constants[0];
            offsetLabel[constants[73]] = (byte) constants[37];
            offsetField = new TextField(Class_Text.decode(offsetLabel), String.valueOf(offset), constants[7], constants[7]);
        }

        {
            // autoSelectGroup is the first item appended, at form position 0. Its two elements are
            // selected by the constructor according to autoSelect.
            byte[] autoSelectLabel = new byte[constants[54]];
            autoSelectLabel[constants[0]] = (byte) constants[0];
            autoSelectLabel[constants[8]] = (byte) constants[74];
            autoSelectLabel[constants[7]] = (byte) constants[38];
            autoSelectLabel[constants[11]] = (byte) constants[75];
            autoSelectLabel[constants[13]] = (byte) constants[0];
            autoSelectLabel[constants[5]] = (byte) constants[37];
            autoSelectLabel[constants[15]] = (byte) constants[8];
            autoSelectLabel[constants[6]] = (byte) constants[30];
            autoSelectLabel[constants[17]] = (byte) constants[0];
            autoSelectLabel[constants[18]] = (byte) constants[14];
            autoSelectLabel[constants[20]] = (byte) constants[0];
            autoSelectLabel[constants[21]] = (byte) constants[37];
            autoSelectLabel[constants[23]] = (byte) constants[0];
            autoSelectLabel[constants[24]] = (byte) constants[76];
            autoSelectLabel[constants[26]] = (byte) constants[0];
            autoSelectLabel[constants[27]] = (byte) constants[36];
            autoSelectLabel[constants[29]] = (byte) constants[0];
            autoSelectLabel[constants[30]] = (byte) constants[46];
            autoSelectLabel[constants[32]] = (byte) constants[0];
            autoSelectLabel[constants[33]] = (byte) constants[37];
            autoSelectLabel[constants[9]] = (byte) constants[0];
            autoSelectLabel[constants[47]] = (byte) constants[77];
            autoSelectLabel[constants[2]] = (byte) constants[0];
            autoSelectLabel[constants[49]] = (byte) constants[78];
            autoSelectLabel[constants[51]] = (byte) constants[0];
            autoSelectLabel[constants[52]] = (byte) constants[79];
            // The null image array makes both elements text only. The type argument constants[8]
            // is the one shared by every group that is read through getSelectedIndex.
            autoSelectGroup = new ChoiceGroup(
                    Class_Text.decode(autoSelectLabel),
                    constants[8],
                    new String[]{
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[80], (byte) constants[38],
                                    (byte) constants[58], (byte) constants[0], (byte) constants[25]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[74], (byte) constants[38],
                                    (byte) constants[81], (byte) constants[0], (byte) constants[25]
                            })
                    },
                    null
            );
            // The appends fix the item positions that itemStateChanged relies on. Adding or
            // removing an item before position constants[23] would shift where levelField and
            // offsetField are expected.
            super.append(autoSelectGroup);
        }

        {
            // rangeStartField and rangeEndField are always on the form, but they are parsed on
            // save only when the first autoSelect element is chosen.
            byte[] rangeStartLabel = new byte[constants[54]];
            rangeStartLabel[constants[0]] = (byte) constants[0];
            rangeStartLabel[constants[8]] = (byte) constants[82];
            rangeStartLabel[constants[7]] = (byte) constants[0];
            rangeStartLabel[constants[11]] = (byte) constants[14];
            rangeStartLabel[constants[13]] = (byte) constants[38];
            rangeStartLabel[constants[5]] = (byte) constants[83];
            rangeStartLabel[constants[15]] = (byte) constants[0];
            rangeStartLabel[constants[6]] = (byte) constants[37];
            rangeStartLabel[constants[17]] = (byte) constants[0];
            rangeStartLabel[constants[18]] = (byte) constants[19];
            rangeStartLabel[constants[20]] = (byte) constants[0];
            rangeStartLabel[constants[21]] = (byte) constants[22];
            rangeStartLabel[constants[23]] = (byte) constants[0];
            rangeStartLabel[constants[24]] = (byte) constants[25];
            rangeStartLabel[constants[26]] = (byte) constants[0];
            rangeStartLabel[constants[27]] = (byte) constants[28];
            rangeStartLabel[constants[29]] = (byte) constants[0];
            rangeStartLabel[constants[30]] = (byte) constants[37];
            rangeStartLabel[constants[32]] = (byte) constants[0];
            rangeStartLabel[constants[33]] = (byte) constants[77];
            rangeStartLabel[constants[9]] = (byte) constants[0];
            rangeStartLabel[constants[47]] = (byte) constants[78];
            rangeStartLabel[constants[2]] = (byte) constants[0];
            rangeStartLabel[constants[49]] = (byte) constants[53];
            rangeStartLabel[constants[51]] = (byte) constants[0];
            rangeStartLabel[constants[52]] = (byte) constants[37];
            // Both the maximum size and the constraint come from constants[7], the same as for the
            // level, offset and rangeEnd fields.
            rangeStartField = new TextField(Class_Text.decode(rangeStartLabel), String.valueOf(rangeStart), constants[7], constants[7]);
            super.append(rangeStartField);
        }

        {
            // Built like rangeStartField, but on save its value is bounded by constants[123]
            // rather than constants[49].
            byte[] rangeEndLabel = new byte[constants[40]];
            rangeEndLabel[constants[0]] = (byte) constants[0];
            rangeEndLabel[constants[8]] = (byte) constants[84];
            rangeEndLabel[constants[7]] = (byte) constants[0];
            rangeEndLabel[constants[11]] = (byte) constants[12];
            rangeEndLabel[constants[13]] = (byte) constants[0];
            rangeEndLabel[constants[5]] = (byte) constants[85];
            rangeEndLabel[constants[15]] = (byte) constants[0];
            rangeEndLabel[constants[6]] = (byte) constants[25];
            rangeEndLabel[constants[17]] = (byte) constants[0];
            rangeEndLabel[constants[18]] = (byte) constants[37];
            rangeEndLabel[constants[20]] = (byte) constants[0];
            rangeEndLabel[constants[21]] = (byte) constants[19];
            rangeEndLabel[constants[23]] = (byte) constants[0];
            rangeEndLabel[constants[24]] = (byte) constants[22];
            rangeEndLabel[constants[26]] = (byte) constants[0];
            rangeEndLabel[constants[27]] = (byte) constants[25];
            rangeEndLabel[constants[29]] = (byte) constants[0];
            rangeEndLabel[constants[30]] = (byte) constants[28];
            rangeEndLabel[constants[32]] = (byte) constants[0];
            rangeEndLabel[constants[33]] = (byte) constants[37];
            rangeEndLabel[constants[9]] = (byte) constants[0];
            rangeEndLabel[constants[47]] = (byte) constants[77];
            rangeEndLabel[constants[2]] = (byte) constants[0];
            rangeEndLabel[constants[49]] = (byte) constants[78];
            rangeEndLabel[constants[51]] = (byte) constants[0];
            rangeEndLabel[constants[52]] = (byte) constants[53];
            rangeEndLabel[constants[54]] = (byte) constants[0];
            rangeEndLabel[constants[55]] = (byte) constants[37];
            rangeEndField = new TextField(Class_Text.decode(rangeEndLabel), String.valueOf(rangeEnd), constants[7], constants[7]);
            super.append(rangeEndField);
        }

        {
            // thresholdField takes its maximum size from constants[20] and shares the constraint
            // entry constants[7] with most text fields here; only profileNameField uses
            // constants[0].
            byte[] thresholdLabel = new byte[constants[64]];
            thresholdLabel[constants[0]] = (byte) constants[0];
            thresholdLabel[constants[8]] = (byte) constants[86];
            thresholdLabel[constants[7]] = (byte) constants[0];
            thresholdLabel[constants[11]] = (byte) constants[22];
            thresholdLabel[constants[13]] = (byte) constants[0];
            thresholdLabel[constants[5]] = (byte) constants[37];
            thresholdLabel[constants[15]] = (byte) constants[0];
            thresholdLabel[constants[6]] = (byte) constants[10];
            thresholdLabel[constants[17]] = (byte) constants[8];
            thresholdLabel[constants[18]] = (byte) constants[87];
            thresholdLabel[constants[20]] = (byte) constants[38];
            thresholdLabel[constants[21]] = (byte) constants[88];
            thresholdLabel[constants[23]] = (byte) constants[0];
            thresholdLabel[constants[24]] = (byte) constants[10];
            thresholdLabel[constants[26]] = (byte) constants[0];
            thresholdLabel[constants[27]] = (byte) constants[37];
            thresholdLabel[constants[29]] = (byte) constants[0];
            thresholdLabel[constants[30]] = (byte) constants[76];
            thresholdLabel[constants[32]] = (byte) constants[0];
            thresholdLabel[constants[33]] = (byte) constants[89];
            thresholdLabel[constants[9]] = (byte) constants[0];
            thresholdLabel[constants[47]] = (byte) constants[14];
            thresholdLabel[constants[2]] = (byte) constants[0];
            thresholdLabel[constants[49]] = (byte) constants[37];
            thresholdLabel[constants[51]] = (byte) constants[8];
            thresholdLabel[constants[52]] = (byte) constants[30];
            thresholdLabel[constants[54]] = (byte) constants[0];
            thresholdLabel[constants[55]] = (byte) constants[36];
            thresholdLabel[constants[40]] = (byte) constants[0];
            thresholdLabel[constants[60]] = (byte) constants[14];
            thresholdLabel[constants[38]] = (byte) constants[0];
            thresholdLabel[constants[61]] = (byte) constants[53];
            thresholdLabel[constants[37]] = (byte) constants[0];
            thresholdLabel[constants[62]] = (byte) constants[37];
            thresholdField = new TextField(Class_Text.decode(thresholdLabel), String.valueOf(threshold), constants[20], constants[7]);
            super.append(thresholdField);
        }

        {
            // profileNameField is the only text field with constraint constants[0] and maximum
            // size constants[37]. That size also bounds how long a name reaches writeUTF.
            byte[] profileNameLabel = new byte[constants[51]];
            profileNameLabel[constants[0]] = (byte) constants[8];
            profileNameLabel[constants[8]] = (byte) constants[29];
            profileNameLabel[constants[7]] = (byte) constants[38];
            profileNameLabel[constants[11]] = (byte) constants[90];
            profileNameLabel[constants[13]] = (byte) constants[0];
            profileNameLabel[constants[5]] = (byte) constants[14];
            profileNameLabel[constants[15]] = (byte) constants[0];
            profileNameLabel[constants[6]] = (byte) constants[37];
            profileNameLabel[constants[17]] = (byte) constants[0];
            profileNameLabel[constants[18]] = (byte) constants[25];
            profileNameLabel[constants[20]] = (byte) constants[0];
            profileNameLabel[constants[21]] = (byte) constants[12];
            profileNameLabel[constants[23]] = (byte) constants[38];
            profileNameLabel[constants[24]] = (byte) constants[91];
            profileNameLabel[constants[26]] = (byte) constants[0];
            profileNameLabel[constants[27]] = (byte) constants[37];
            profileNameLabel[constants[29]] = (byte) constants[0];
            profileNameLabel[constants[30]] = (byte) constants[76];
            profileNameLabel[constants[32]] = (byte) constants[0];
            profileNameLabel[constants[33]] = (byte) constants[36];
            profileNameLabel[constants[9]] = (byte) constants[0];
            profileNameLabel[constants[47]] = (byte) constants[53];
            profileNameLabel[constants[2]] = (byte) constants[0];
            profileNameLabel[constants[49]] = (byte) constants[37];
            profileNameField = new TextField(Class_Text.decode(profileNameLabel), profileName, constants[37], constants[0]);
            super.append(profileNameField);
        }

        {
            // intervalField, retryField, maxConnectionsField, bufferField and scaleField all use
            // maximum size constants[11] and constraint constants[7].
            byte[] intervalLabel = new byte[constants[54]];
            intervalLabel[constants[0]] = (byte) constants[0];
            intervalLabel[constants[8]] = (byte) constants[92];
            intervalLabel[constants[7]] = (byte) constants[0];
            intervalLabel[constants[11]] = (byte) constants[48];
            intervalLabel[constants[13]] = (byte) constants[0];
            intervalLabel[constants[5]] = (byte) constants[16];
            intervalLabel[constants[15]] = (byte) constants[0];
            intervalLabel[constants[6]] = (byte) constants[37];
            intervalLabel[constants[17]] = (byte) constants[0];
            intervalLabel[constants[18]] = (byte) constants[76];
            intervalLabel[constants[20]] = (byte) constants[0];
            intervalLabel[constants[21]] = (byte) constants[89];
            intervalLabel[constants[23]] = (byte) constants[0];
            intervalLabel[constants[24]] = (byte) constants[14];
            intervalLabel[constants[26]] = (byte) constants[0];
            intervalLabel[constants[27]] = (byte) constants[37];
            intervalLabel[constants[29]] = (byte) constants[8];
            intervalLabel[constants[30]] = (byte) constants[30];
            intervalLabel[constants[32]] = (byte) constants[0];
            intervalLabel[constants[33]] = (byte) constants[36];
            intervalLabel[constants[9]] = (byte) constants[0];
            intervalLabel[constants[47]] = (byte) constants[14];
            intervalLabel[constants[2]] = (byte) constants[0];
            intervalLabel[constants[49]] = (byte) constants[53];
            intervalLabel[constants[51]] = (byte) constants[0];
            intervalLabel[constants[52]] = (byte) constants[37];
            intervalField = new TextField(Class_Text.decode(intervalLabel), String.valueOf(intervalSeconds), constants[11], constants[7]);
            super.append(intervalField);
        }

        {
            // retryField shows retryCount. Its text is written to the record after a plain int
            // parse, with no bound.
            byte[] retryLabel = new byte[constants[54]];
            retryLabel[constants[0]] = (byte) constants[0];
            retryLabel[constants[8]] = (byte) constants[93];
            retryLabel[constants[7]] = (byte) constants[0];
            retryLabel[constants[11]] = (byte) constants[12];
            retryLabel[constants[13]] = (byte) constants[0];
            retryLabel[constants[5]] = (byte) constants[22];
            retryLabel[constants[15]] = (byte) constants[0];
            retryLabel[constants[6]] = (byte) constants[37];
            retryLabel[constants[17]] = (byte) constants[0];
            retryLabel[constants[18]] = (byte) constants[76];
            retryLabel[constants[20]] = (byte) constants[0];
            retryLabel[constants[21]] = (byte) constants[89];
            retryLabel[constants[23]] = (byte) constants[0];
            retryLabel[constants[24]] = (byte) constants[14];
            retryLabel[constants[26]] = (byte) constants[0];
            retryLabel[constants[27]] = (byte) constants[37];
            retryLabel[constants[29]] = (byte) constants[8];
            retryLabel[constants[30]] = (byte) constants[30];
            retryLabel[constants[32]] = (byte) constants[0];
            retryLabel[constants[33]] = (byte) constants[36];
            retryLabel[constants[9]] = (byte) constants[0];
            retryLabel[constants[47]] = (byte) constants[14];
            retryLabel[constants[2]] = (byte) constants[0];
            retryLabel[constants[49]] = (byte) constants[53];
            retryLabel[constants[51]] = (byte) constants[0];
            retryLabel[constants[52]] = (byte) constants[37];
            retryField = new TextField(Class_Text.decode(retryLabel), String.valueOf(retryCount), constants[11], constants[7]);
            super.append(retryField);
        }

        {
            byte[] maxConnectionsLabel = new byte[constants[38]];
            maxConnectionsLabel[constants[0]] = (byte) constants[0];
            maxConnectionsLabel[constants[8]] = (byte) constants[92];
            maxConnectionsLabel[constants[7]] = (byte) constants[0];
            maxConnectionsLabel[constants[11]] = (byte) constants[48];
            maxConnectionsLabel[constants[13]] = (byte) constants[0];
            maxConnectionsLabel[constants[5]] = (byte) constants[16];
            maxConnectionsLabel[constants[15]] = (byte) constants[0];
            maxConnectionsLabel[constants[6]] = (byte) constants[37];
            maxConnectionsLabel[constants[17]] = (byte) constants[0];
            maxConnectionsLabel[constants[18]] = (byte) constants[31];
            maxConnectionsLabel[constants[20]] = (byte) constants[0];
            maxConnectionsLabel[constants[21]] = (byte) constants[48];
            maxConnectionsLabel[constants[23]] = (byte) constants[0];
            maxConnectionsLabel[constants[24]] = (byte) constants[43];
            maxConnectionsLabel[constants[26]] = (byte) constants[0];
            maxConnectionsLabel[constants[27]] = (byte) constants[12];
            maxConnectionsLabel[constants[29]] = (byte) constants[0];
            maxConnectionsLabel[constants[30]] = (byte) constants[37];
            maxConnectionsLabel[constants[32]] = (byte) constants[0];
            maxConnectionsLabel[constants[33]] = (byte) constants[34];
            maxConnectionsLabel[constants[9]] = (byte) constants[38];
            maxConnectionsLabel[constants[47]] = (byte) constants[94];
            maxConnectionsLabel[constants[2]] = (byte) constants[0];
            maxConnectionsLabel[constants[49]] = (byte) constants[43];
            maxConnectionsLabel[constants[51]] = (byte) constants[0];
            maxConnectionsLabel[constants[52]] = (byte) constants[44];
            maxConnectionsLabel[constants[54]] = (byte) constants[0];
            maxConnectionsLabel[constants[55]] = (byte) constants[53];
            maxConnectionsLabel[constants[40]] = (byte) constants[0];
            maxConnectionsLabel[constants[60]] = (byte) constants[37];
            // maxConnections is shown and saved as given; no method here limits its range.
            maxConnectionsField = new TextField(Class_Text.decode(maxConnectionsLabel), String.valueOf(maxConnections), constants[11], constants[7]);
            super.append(maxConnectionsField);
        }

        {
            byte[] bufferLabel = new byte[constants[38]];
            bufferLabel[constants[0]] = (byte) constants[0];
            bufferLabel[constants[8]] = (byte) constants[93];
            bufferLabel[constants[7]] = (byte) constants[0];
            bufferLabel[constants[11]] = (byte) constants[12];
            bufferLabel[constants[13]] = (byte) constants[0];
            bufferLabel[constants[5]] = (byte) constants[22];
            bufferLabel[constants[15]] = (byte) constants[0];
            bufferLabel[constants[6]] = (byte) constants[37];
            bufferLabel[constants[17]] = (byte) constants[0];
            bufferLabel[constants[18]] = (byte) constants[31];
            bufferLabel[constants[20]] = (byte) constants[0];
            bufferLabel[constants[21]] = (byte) constants[48];
            bufferLabel[constants[23]] = (byte) constants[0];
            bufferLabel[constants[24]] = (byte) constants[43];
            bufferLabel[constants[26]] = (byte) constants[0];
            bufferLabel[constants[27]] = (byte) constants[12];
            bufferLabel[constants[29]] = (byte) constants[0];
            bufferLabel[constants[30]] = (byte) constants[37];
            bufferLabel[constants[32]] = (byte) constants[0];
            bufferLabel[constants[33]] = (byte) constants[34];
            bufferLabel[constants[9]] = (byte) constants[38];
            bufferLabel[constants[47]] = (byte) constants[94];
            bufferLabel[constants[2]] = (byte) constants[0];
            bufferLabel[constants[49]] = (byte) constants[43];
            bufferLabel[constants[51]] = (byte) constants[0];
            bufferLabel[constants[52]] = (byte) constants[44];
            bufferLabel[constants[54]] = (byte) constants[0];
            bufferLabel[constants[55]] = (byte) constants[53];
            bufferLabel[constants[40]] = (byte) constants[0];
            bufferLabel[constants[60]] = (byte) constants[37];
            bufferField = new TextField(Class_Text.decode(bufferLabel), String.valueOf(bufferSize), constants[11], constants[7]);
            super.append(bufferField);
        }

        {
            // scaleField shows scale widened to int. On save its text goes through
            // Short.parseShort, so any input outside -32768 to 32767 makes the save fail.
            byte[] scaleLabel = new byte[constants[95]];
            scaleLabel[constants[0]] = (byte) constants[0];
            scaleLabel[constants[8]] = (byte) constants[92];
            scaleLabel[constants[7]] = (byte) constants[0];
            scaleLabel[constants[11]] = (byte) constants[48];
            scaleLabel[constants[13]] = (byte) constants[0];
            scaleLabel[constants[5]] = (byte) constants[16];
            scaleLabel[constants[15]] = (byte) constants[0];
            scaleLabel[constants[6]] = (byte) constants[37];
            scaleLabel[constants[17]] = (byte) constants[0];
            scaleLabel[constants[18]] = (byte) constants[96];
            scaleLabel[constants[20]] = (byte) constants[0];
            scaleLabel[constants[21]] = (byte) constants[74];
            scaleLabel[constants[23]] = (byte) constants[8];
            scaleLabel[constants[24]] = (byte) constants[29];
            scaleLabel[constants[26]] = (byte) constants[0];
            scaleLabel[constants[27]] = (byte) constants[37];
            scaleLabel[constants[29]] = (byte) constants[0];
            scaleLabel[constants[30]] = (byte) constants[72];
            scaleLabel[constants[32]] = (byte) constants[0];
            scaleLabel[constants[33]] = (byte) constants[43];
            scaleLabel[constants[9]] = (byte) constants[0];
            scaleLabel[constants[47]] = (byte) constants[34];
            scaleLabel[constants[2]] = (byte) constants[0];
            scaleLabel[constants[49]] = (byte) constants[37];
            scaleLabel[constants[51]] = (byte) constants[8];
            scaleLabel[constants[52]] = (byte) constants[30];
            scaleLabel[constants[54]] = (byte) constants[0];
            scaleLabel[constants[55]] = (byte) constants[97];
            scaleLabel[constants[40]] = (byte) constants[0];
            scaleLabel[constants[60]] = (byte) constants[43];
            scaleLabel[constants[38]] = (byte) constants[0];
            scaleLabel[constants[61]] = (byte) constants[12];
            scaleLabel[constants[37]] = (byte) constants[0];
            scaleLabel[constants[62]] = (byte) constants[37];
            scaleLabel[constants[64]] = (byte) constants[0];
            scaleLabel[constants[65]] = (byte) constants[98];
            scaleLabel[constants[66]] = (byte) constants[0];
            scaleLabel[constants[67]] = (byte) constants[22];
            scaleLabel[constants[69]] = (byte) constants[0];
            scaleLabel[constants[70]] = (byte) constants[97];
            scaleLabel[constants[72]] = (byte) constants[0];
            scaleLabel[constants[73]] = (byte) constants[14];
            scaleLabel[constants[56]] = (byte) constants[0];
            scaleLabel[constants[63]] = (byte) constants[73];
            scaleLabel[constants[99]] = (byte) constants[0];
            scaleLabel[constants[100]] = (byte) constants[53];
            scaleLabel[constants[101]] = (byte) constants[0];
            scaleLabel[constants[102]] = (byte) constants[37];
            scaleField = new TextField(Class_Text.decode(scaleLabel), String.valueOf((int) scale), constants[11], constants[7]);
            super.append(scaleField);
        }

        // choiceGroup has six text-only elements and is appended directly after scaleField. choice
        // stores only the selected index, so the element order is part of the stored format.
        choiceGroup = new ChoiceGroup(
                Class_Text.decode(new byte[]{
                        (byte) constants[0], (byte) constants[19], (byte) constants[0],
                        (byte) constants[22], (byte) constants[0], (byte) constants[25],
                        (byte) constants[0], (byte) constants[28], (byte) constants[0],
                        (byte) constants[37], (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[22], (byte) constants[0],
                        (byte) constants[48], (byte) constants[0], (byte) constants[37],
                        (byte) constants[8], (byte) constants[30], (byte) constants[38],
                        (byte) constants[59], (byte) constants[0], (byte) constants[79]
                }),
                constants[8],
                new String[]{
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[93], (byte) constants[0],
                                (byte) constants[28], (byte) constants[0], (byte) constants[37],
                                (byte) constants[0], (byte) constants[25], (byte) constants[38],
                                (byte) constants[75], (byte) constants[0], (byte) constants[37],
                                (byte) constants[0], (byte) constants[46], (byte) constants[0],
                                (byte) constants[22], (byte) constants[0], (byte) constants[48]
                        }),
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[77], (byte) constants[8],
                                (byte) constants[87], (byte) constants[38], (byte) constants[103],
                                (byte) constants[0], (byte) constants[14], (byte) constants[0],
                                (byte) constants[37], (byte) constants[0], (byte) constants[104],
                                (byte) constants[0], (byte) constants[86]
                        }),
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[77], (byte) constants[8],
                                (byte) constants[87], (byte) constants[38], (byte) constants[103],
                                (byte) constants[0], (byte) constants[14], (byte) constants[0],
                                (byte) constants[37], (byte) constants[0], (byte) constants[105],
                                (byte) constants[0], (byte) constants[86]
                        }),
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[77], (byte) constants[8],
                                (byte) constants[87], (byte) constants[38], (byte) constants[103],
                                (byte) constants[0], (byte) constants[14], (byte) constants[0],
                                (byte) constants[37], (byte) constants[0], (byte) constants[106],
                                (byte) constants[0], (byte) constants[86]
                        }),
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[77], (byte) constants[8],
                                (byte) constants[87], (byte) constants[38], (byte) constants[103],
                                (byte) constants[0], (byte) constants[14], (byte) constants[0],
                                (byte) constants[37], (byte) constants[0], (byte) constants[107],
                                (byte) constants[0], (byte) constants[86]
                        }),
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[92], (byte) constants[0],
                                (byte) constants[22], (byte) constants[0], (byte) constants[48],
                                (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                (byte) constants[25], (byte) constants[38], (byte) constants[45],
                                (byte) constants[0], (byte) constants[25], (byte) constants[0],
                                (byte) constants[37], (byte) constants[0], (byte) constants[10],
                                (byte) constants[38], (byte) constants[108]
                        })
                },
                null
        );
        super.append(choiceGroup);

        {
            // modeGroup has three elements. Its selection sets the stored mode and, through
            // itemStateChanged, whether levelField and offsetField are shown.
            byte[] modeLabel = new byte[constants[38]];
            modeLabel[constants[0]] = (byte) constants[0];
            modeLabel[constants[8]] = (byte) constants[41];
            modeLabel[constants[7]] = (byte) constants[0];
            modeLabel[constants[11]] = (byte) constants[78];
            modeLabel[constants[13]] = (byte) constants[0];
            modeLabel[constants[5]] = (byte) constants[37];
            modeLabel[constants[15]] = (byte) constants[0];
            modeLabel[constants[6]] = (byte) constants[43];
            modeLabel[constants[17]] = (byte) constants[0];
            modeLabel[constants[18]] = (byte) constants[42];
            modeLabel[constants[20]] = (byte) constants[0];
            modeLabel[constants[21]] = (byte) constants[43];
            modeLabel[constants[23]] = (byte) constants[0];
            modeLabel[constants[24]] = (byte) constants[44];
            modeLabel[constants[26]] = (byte) constants[0];
            modeLabel[constants[27]] = (byte) constants[37];
            modeLabel[constants[29]] = (byte) constants[0];
            modeLabel[constants[30]] = (byte) constants[10];
            modeLabel[constants[32]] = (byte) constants[38];
            modeLabel[constants[33]] = (byte) constants[45];
            modeLabel[constants[9]] = (byte) constants[0];
            modeLabel[constants[47]] = (byte) constants[16];
            modeLabel[constants[2]] = (byte) constants[0];
            modeLabel[constants[49]] = (byte) constants[37];
            modeLabel[constants[51]] = (byte) constants[0];
            modeLabel[constants[52]] = (byte) constants[74];
            modeLabel[constants[54]] = (byte) constants[0];
            modeLabel[constants[55]] = (byte) constants[80];
            modeLabel[constants[40]] = (byte) constants[0];
            modeLabel[constants[60]] = (byte) constants[79];
            modeGroup = new ChoiceGroup(
                    Class_Text.decode(modeLabel),
                    constants[8],
                    new String[]{
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[1], (byte) constants[0],
                                    (byte) constants[22], (byte) constants[38], (byte) constants[109],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[43], (byte) constants[0], (byte) constants[12],
                                    (byte) constants[0], (byte) constants[14], (byte) constants[38],
                                    (byte) constants[110], (byte) constants[0], (byte) constants[46],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[34], (byte) constants[38], (byte) constants[111]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[77], (byte) constants[38],
                                    (byte) constants[112], (byte) constants[0], (byte) constants[43],
                                    (byte) constants[0], (byte) constants[44], (byte) constants[0],
                                    (byte) constants[37], (byte) constants[0], (byte) constants[48],
                                    (byte) constants[0], (byte) constants[22], (byte) constants[0],
                                    (byte) constants[25], (byte) constants[0], (byte) constants[28]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[41], (byte) constants[0],
                                    (byte) constants[12], (byte) constants[38], (byte) constants[58],
                                    (byte) constants[0], (byte) constants[43], (byte) constants[0],
                                    (byte) constants[37], (byte) constants[0], (byte) constants[34],
                                    (byte) constants[0], (byte) constants[36], (byte) constants[0],
                                    (byte) constants[37], (byte) constants[0], (byte) constants[76],
                                    (byte) constants[0], (byte) constants[36], (byte) constants[0],
                                    (byte) constants[46]
                            })
                    },
                    null
            );
            super.append(modeGroup);
        }

        {
            // sortGroup's two elements use the same text arrays as modeGroup's first two, in
            // swapped order. sortOrder stores the index, not the text.
            byte[] sortLabel = new byte[constants[69]];
            sortLabel[constants[0]] = (byte) constants[0];
            sortLabel[constants[8]] = (byte) constants[41];
            sortLabel[constants[7]] = (byte) constants[38];
            sortLabel[constants[11]] = (byte) constants[113];
            sortLabel[constants[13]] = (byte) constants[0];
            sortLabel[constants[5]] = (byte) constants[22];
            sortLabel[constants[15]] = (byte) constants[0];
            sortLabel[constants[6]] = (byte) constants[37];
            sortLabel[constants[17]] = (byte) constants[0];
            sortLabel[constants[18]] = (byte) constants[25];
            sortLabel[constants[20]] = (byte) constants[0];
            sortLabel[constants[21]] = (byte) constants[12];
            sortLabel[constants[23]] = (byte) constants[0];
            sortLabel[constants[24]] = (byte) constants[14];
            sortLabel[constants[26]] = (byte) constants[38];
            sortLabel[constants[27]] = (byte) constants[113];
            sortLabel[constants[29]] = (byte) constants[0];
            sortLabel[constants[30]] = (byte) constants[22];
            sortLabel[constants[32]] = (byte) constants[0];
            sortLabel[constants[33]] = (byte) constants[37];
            sortLabel[constants[9]] = (byte) constants[0];
            sortLabel[constants[47]] = (byte) constants[14];
            sortLabel[constants[2]] = (byte) constants[0];
            sortLabel[constants[49]] = (byte) constants[25];
            sortLabel[constants[51]] = (byte) constants[0];
            sortLabel[constants[52]] = (byte) constants[114];
            sortLabel[constants[54]] = (byte) constants[0];
            sortLabel[constants[55]] = (byte) constants[46];
            sortLabel[constants[40]] = (byte) constants[0];
            sortLabel[constants[60]] = (byte) constants[37];
            sortLabel[constants[38]] = (byte) constants[0];
            sortLabel[constants[61]] = (byte) constants[25];
            sortLabel[constants[37]] = (byte) constants[0];
            sortLabel[constants[62]] = (byte) constants[12];
            sortLabel[constants[64]] = (byte) constants[0];
            sortLabel[constants[65]] = (byte) constants[115];
            sortLabel[constants[66]] = (byte) constants[0];
            sortLabel[constants[67]] = (byte) constants[79];
            sortGroup = new ChoiceGroup(
                    Class_Text.decode(sortLabel),
                    constants[8],
                    new String[]{
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[77], (byte) constants[38],
                                    (byte) constants[112], (byte) constants[0], (byte) constants[43],
                                    (byte) constants[0], (byte) constants[44], (byte) constants[0],
                                    (byte) constants[37], (byte) constants[0], (byte) constants[48],
                                    (byte) constants[0], (byte) constants[22], (byte) constants[0],
                                    (byte) constants[25], (byte) constants[0], (byte) constants[28]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[1], (byte) constants[0],
                                    (byte) constants[22], (byte) constants[38], (byte) constants[109],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[43], (byte) constants[0], (byte) constants[12],
                                    (byte) constants[0], (byte) constants[14], (byte) constants[38],
                                    (byte) constants[110], (byte) constants[0], (byte) constants[46],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[34], (byte) constants[38], (byte) constants[111]
                            })
                    },
                    null
            );
            super.append(sortGroup);
        }

        {
            // optionsGroup is built with type constants[7] and holds three elements. Each element
            // maps by position to optionA, optionB or optionC and is read with isSelected.
            byte[] optionsLabel = new byte[constants[51]];
            optionsLabel[constants[0]] = (byte) constants[0];
            optionsLabel[constants[8]] = (byte) constants[1];
            optionsLabel[constants[7]] = (byte) constants[0];
            optionsLabel[constants[11]] = (byte) constants[22];
            optionsLabel[constants[13]] = (byte) constants[38];
            optionsLabel[constants[5]] = (byte) constants[109];
            optionsLabel[constants[15]] = (byte) constants[0];
            optionsLabel[constants[6]] = (byte) constants[37];
            optionsLabel[constants[17]] = (byte) constants[0];
            optionsLabel[constants[18]] = (byte) constants[43];
            optionsLabel[constants[20]] = (byte) constants[0];
            optionsLabel[constants[21]] = (byte) constants[12];
            optionsLabel[constants[23]] = (byte) constants[0];
            optionsLabel[constants[24]] = (byte) constants[14];
            optionsLabel[constants[26]] = (byte) constants[38];
            optionsLabel[constants[27]] = (byte) constants[110];
            optionsLabel[constants[29]] = (byte) constants[0];
            optionsLabel[constants[30]] = (byte) constants[46];
            optionsLabel[constants[32]] = (byte) constants[0];
            optionsLabel[constants[33]] = (byte) constants[37];
            optionsLabel[constants[9]] = (byte) constants[0];
            optionsLabel[constants[47]] = (byte) constants[34];
            optionsLabel[constants[2]] = (byte) constants[38];
            optionsLabel[constants[49]] = (byte) constants[111];
            optionsGroup = new ChoiceGroup(
                    Class_Text.decode(optionsLabel),
                    constants[7],
                    new String[]{
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[1], (byte) constants[0],
                                    (byte) constants[22], (byte) constants[38], (byte) constants[109],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[43], (byte) constants[0], (byte) constants[34],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[8],
                                    (byte) constants[30], (byte) constants[0], (byte) constants[97],
                                    (byte) constants[0], (byte) constants[43], (byte) constants[0],
                                    (byte) constants[12], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[74], (byte) constants[0],
                                    (byte) constants[19]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[1], (byte) constants[0],
                                    (byte) constants[22], (byte) constants[38], (byte) constants[109],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[43], (byte) constants[0], (byte) constants[34],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[8],
                                    (byte) constants[30], (byte) constants[0], (byte) constants[97],
                                    (byte) constants[0], (byte) constants[43], (byte) constants[0],
                                    (byte) constants[12], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[74], (byte) constants[0],
                                    (byte) constants[96]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[1], (byte) constants[0],
                                    (byte) constants[22], (byte) constants[38], (byte) constants[109],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[43], (byte) constants[0], (byte) constants[34],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[76], (byte) constants[0], (byte) constants[89],
                                    (byte) constants[0], (byte) constants[14], (byte) constants[0],
                                    (byte) constants[37], (byte) constants[8], (byte) constants[30],
                                    (byte) constants[0], (byte) constants[36], (byte) constants[0],
                                    (byte) constants[14]
                            })
                    },
                    null
            );
            super.append(optionsGroup);
        }

        {
            // viewGroup has two elements, and viewMode is set from its selected index.
            byte[] viewLabel = new byte[constants[69]];
            viewLabel[constants[0]] = (byte) constants[0];
            viewLabel[constants[8]] = (byte) constants[41];
            viewLabel[constants[7]] = (byte) constants[0];
            viewLabel[constants[11]] = (byte) constants[12];
            viewLabel[constants[13]] = (byte) constants[0];
            viewLabel[constants[5]] = (byte) constants[14];
            viewLabel[constants[15]] = (byte) constants[38];
            viewLabel[constants[6]] = (byte) constants[110];
            viewLabel[constants[17]] = (byte) constants[0];
            viewLabel[constants[18]] = (byte) constants[46];
            viewLabel[constants[20]] = (byte) constants[0];
            viewLabel[constants[21]] = (byte) constants[37];
            viewLabel[constants[23]] = (byte) constants[0];
            viewLabel[constants[24]] = (byte) constants[34];
            viewLabel[constants[26]] = (byte) constants[38];
            viewLabel[constants[27]] = (byte) constants[111];
            viewLabel[constants[29]] = (byte) constants[0];
            viewLabel[constants[30]] = (byte) constants[37];
            viewLabel[constants[32]] = (byte) constants[8];
            viewLabel[constants[33]] = (byte) constants[30];
            viewLabel[constants[9]] = (byte) constants[0];
            viewLabel[constants[47]] = (byte) constants[97];
            viewLabel[constants[2]] = (byte) constants[0];
            viewLabel[constants[49]] = (byte) constants[43];
            viewLabel[constants[51]] = (byte) constants[0];
            viewLabel[constants[52]] = (byte) constants[12];
            viewLabel[constants[54]] = (byte) constants[0];
            viewLabel[constants[55]] = (byte) constants[37];
            viewLabel[constants[40]] = (byte) constants[0];
            viewLabel[constants[60]] = (byte) constants[98];
            viewLabel[constants[38]] = (byte) constants[0];
            viewLabel[constants[61]] = (byte) constants[22];
            viewLabel[constants[37]] = (byte) constants[0];
            viewLabel[constants[62]] = (byte) constants[97];
            viewLabel[constants[64]] = (byte) constants[0];
            viewLabel[constants[65]] = (byte) constants[14];
            viewLabel[constants[66]] = (byte) constants[0];
            viewLabel[constants[67]] = (byte) constants[79];
            viewGroup = new ChoiceGroup(
                    Class_Text.decode(viewLabel),
                    constants[8],
                    new String[]{
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[80], (byte) constants[38],
                                    (byte) constants[116], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[98], (byte) constants[0],
                                    (byte) constants[22], (byte) constants[0], (byte) constants[48],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[117], (byte) constants[0], (byte) constants[28],
                                    (byte) constants[0], (byte) constants[118], (byte) constants[0],
                                    (byte) constants[118]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[80], (byte) constants[0],
                                    (byte) constants[114], (byte) constants[0], (byte) constants[46],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[12], (byte) constants[38], (byte) constants[113],
                                    (byte) constants[0], (byte) constants[25]
                            })
                    },
                    null
            );
            super.append(viewGroup);
        }

        {
            // maxLevelField allows at most constants[8] characters. Whatever is typed is parsed as
            // a byte and then capped at constants[15].
            byte[] maxLevelLabel = new byte[constants[72]];
            maxLevelLabel[constants[0]] = (byte) constants[0];
            maxLevelLabel[constants[8]] = (byte) constants[19];
            maxLevelLabel[constants[7]] = (byte) constants[0];
            maxLevelLabel[constants[11]] = (byte) constants[22];
            maxLevelLabel[constants[13]] = (byte) constants[0];
            maxLevelLabel[constants[5]] = (byte) constants[25];
            maxLevelLabel[constants[15]] = (byte) constants[0];
            maxLevelLabel[constants[6]] = (byte) constants[28];
            maxLevelLabel[constants[17]] = (byte) constants[0];
            maxLevelLabel[constants[18]] = (byte) constants[37];
            maxLevelLabel[constants[20]] = (byte) constants[0];
            maxLevelLabel[constants[21]] = (byte) constants[31];
            maxLevelLabel[constants[23]] = (byte) constants[0];
            maxLevelLabel[constants[24]] = (byte) constants[48];
            maxLevelLabel[constants[26]] = (byte) constants[0];
            maxLevelLabel[constants[27]] = (byte) constants[43];
            maxLevelLabel[constants[29]] = (byte) constants[0];
            maxLevelLabel[constants[30]] = (byte) constants[12];
            maxLevelLabel[constants[32]] = (byte) constants[0];
            maxLevelLabel[constants[33]] = (byte) constants[37];
            maxLevelLabel[constants[9]] = (byte) constants[0];
            maxLevelLabel[constants[47]] = (byte) constants[34];
            maxLevelLabel[constants[2]] = (byte) constants[38];
            maxLevelLabel[constants[49]] = (byte) constants[94];
            maxLevelLabel[constants[51]] = (byte) constants[0];
            maxLevelLabel[constants[52]] = (byte) constants[43];
            maxLevelLabel[constants[54]] = (byte) constants[0];
            maxLevelLabel[constants[55]] = (byte) constants[44];
            maxLevelLabel[constants[40]] = (byte) constants[0];
            maxLevelLabel[constants[60]] = (byte) constants[37];
            maxLevelLabel[constants[38]] = (byte) constants[0];
            maxLevelLabel[constants[61]] = (byte) constants[16];
            maxLevelLabel[constants[37]] = (byte) constants[0];
            maxLevelLabel[constants[62]] = (byte) constants[12];
            maxLevelLabel[constants[64]] = (byte) constants[0];
            maxLevelLabel[constants[65]] = (byte) constants[119];
            maxLevelLabel[constants[66]] = (byte) constants[0];
            maxLevelLabel[constants[67]] = (byte) constants[53];
            maxLevelLabel[constants[69]] = (byte) constants[0];
            maxLevelLabel[constants[70]] = (byte) constants[37];
            maxLevelField = new TextField(Class_Text.decode(maxLevelLabel), String.valueOf(maxLevel), constants[8], constants[7]);
            super.append(maxLevelField);
        }

        {
            // enabledGroup holds a single element under type constants[7]. enabled is that
            // element's isSelected state, and the constructor sets the state directly from
            // enabled.
            byte[] enabledLabel = new byte[constants[38]];
            enabledLabel[constants[0]] = (byte) constants[0];
            enabledLabel[constants[8]] = (byte) constants[19];
            enabledLabel[constants[7]] = (byte) constants[0];
            enabledLabel[constants[11]] = (byte) constants[10];
            enabledLabel[constants[13]] = (byte) constants[0];
            enabledLabel[constants[5]] = (byte) constants[10];
            enabledLabel[constants[15]] = (byte) constants[0];
            enabledLabel[constants[6]] = (byte) constants[37];
            enabledLabel[constants[17]] = (byte) constants[0];
            enabledLabel[constants[18]] = (byte) constants[16];
            enabledLabel[constants[20]] = (byte) constants[0];
            enabledLabel[constants[21]] = (byte) constants[12];
            enabledLabel[constants[23]] = (byte) constants[38];
            enabledLabel[constants[24]] = (byte) constants[111];
            enabledLabel[constants[26]] = (byte) constants[0];
            enabledLabel[constants[27]] = (byte) constants[37];
            enabledLabel[constants[29]] = (byte) constants[0];
            enabledLabel[constants[30]] = (byte) constants[25];
            enabledLabel[constants[32]] = (byte) constants[0];
            enabledLabel[constants[33]] = (byte) constants[12];
            enabledLabel[constants[9]] = (byte) constants[0];
            enabledLabel[constants[47]] = (byte) constants[22];
            enabledLabel[constants[2]] = (byte) constants[0];
            enabledLabel[constants[49]] = (byte) constants[48];
            enabledLabel[constants[51]] = (byte) constants[0];
            enabledLabel[constants[52]] = (byte) constants[37];
            enabledLabel[constants[54]] = (byte) constants[0];
            enabledLabel[constants[55]] = (byte) constants[96];
            enabledLabel[constants[40]] = (byte) constants[8];
            enabledLabel[constants[60]] = (byte) constants[29];
            enabledGroup = new ChoiceGroup(
                    Class_Text.decode(enabledLabel),
                    constants[7],
                    new String[]{
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[74], (byte) constants[38],
                                    (byte) constants[75], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[25], (byte) constants[0],
                                    (byte) constants[12], (byte) constants[0], (byte) constants[28],
                                    (byte) constants[0], (byte) constants[97], (byte) constants[0],
                                    (byte) constants[25], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[120], (byte) constants[0],
                                    (byte) constants[48], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[34], (byte) constants[0],
                                    (byte) constants[36], (byte) constants[0], (byte) constants[28],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0],
                                    (byte) constants[76], (byte) constants[38], (byte) constants[121],
                                    (byte) constants[0], (byte) constants[14]
                            })
                    },
                    null
            );
            super.append(enabledGroup);
        }

        // Level and offset fields are shown only in mode 2
        if (mode == constants[7]) {
            // The insertions come after every append so the target positions already exist. Level
            // goes in first so that offset lands right after it, at the same positions
            // itemStateChanged checks.
            super.insert(constants[23], levelField);
            super.insert(constants[24], offsetField);
        }

        {
            // saveCommand uses type constants[13] and priority constants[8]; it is the only
            // command that leads to parsing and writing.
            byte[] saveLabel = new byte[constants[17]];
            saveLabel[constants[0]] = (byte) constants[0];
            saveLabel[constants[8]] = (byte) constants[122];
            saveLabel[constants[7]] = (byte) constants[0];
            saveLabel[constants[11]] = (byte) constants[48];
            saveLabel[constants[13]] = (byte) constants[0];
            saveLabel[constants[5]] = (byte) constants[34];
            saveLabel[constants[15]] = (byte) constants[0];
            saveLabel[constants[6]] = (byte) constants[114];
            saveCommand = new Command(
                    Class_Text.decode(saveLabel),
                    constants[13],
                    constants[8]
            );
            super.addCommand(saveCommand);
        }

        {
            // The second command, of type constants[11], is not stored, so commandAction treats it
            // like any non-save command and simply returns to Class_Screen.
            byte[] backLabel = new byte[constants[23]];
            backLabel[constants[0]] = (byte) constants[0];
            backLabel[constants[8]] = (byte) constants[35];
            backLabel[constants[7]] = (byte) constants[0];
            backLabel[constants[11]] = (byte) constants[48];
            backLabel[constants[13]] = (byte) constants[0];
            backLabel[constants[5]] = (byte) constants[43];
            backLabel[constants[15]] = (byte) constants[0];
            backLabel[constants[6]] = (byte) constants[10];
            backLabel[constants[17]] = (byte) constants[0];
            backLabel[constants[18]] = (byte) constants[114];
            backLabel[constants[20]] = (byte) constants[0];
            backLabel[constants[21]] = (byte) constants[76];
            super.addCommand(
                    new Command(
                            Class_Text.decode(backLabel),
                            constants[11],
                            constants[8]
                    )
            );
        }

        // The listeners are registered before the selections below. MIDP calls itemStateChanged
        // only for changes made by the user, so these calls from the program do not run the mode
        // handling.
        super.setCommandListener(this);
        super.setItemStateListener(this);

        // Single-choice groups are restored by index; for autoSelect, true picks element
        // constants[0] and false picks element constants[8]. Stored indices are passed unchecked,
        // so a value beyond a group's size makes setSelectedIndex throw IndexOutOfBoundsException.
        autoSelectGroup.setSelectedIndex(autoSelect ? constants[0] : constants[8], constants[8] != 0);
        choiceGroup.setSelectedIndex(choice, constants[8] != 0);
        modeGroup.setSelectedIndex(mode, constants[8] != 0);
        sortGroup.setSelectedIndex(sortOrder, constants[8] != 0);
        viewGroup.setSelectedIndex(viewMode, constants[8] != 0);
        // For the groups read with isSelected, each element's state is set explicitly, with one
        // call per element.
        enabledGroup.setSelectedIndex(constants[0], enabled);
        optionsGroup.setSelectedIndex(constants[0], optionA);
        optionsGroup.setSelectedIndex(constants[8], optionB);
        optionsGroup.setSelectedIndex(constants[7], optionC);
    }

    /**
     * Builds the byte array for the form title. It is static so the constructor can call it inside
     * the super call, before any instance field is set.
     */
    private static byte[] titleBytes() {
        byte[] titleBytes = new byte[constants[26]];
        titleBytes[constants[0]] = (byte) constants[0];
        titleBytes[constants[8]] = (byte) constants[35];
        titleBytes[constants[7]] = (byte) constants[0];
        titleBytes[constants[11]] = (byte) constants[36];
        titleBytes[constants[13]] = (byte) constants[0];
        titleBytes[constants[5]] = (byte) constants[14];
        titleBytes[constants[15]] = (byte) constants[0];
        titleBytes[constants[6]] = (byte) constants[37];
        titleBytes[constants[17]] = (byte) constants[8];
        titleBytes[constants[18]] = (byte) constants[30];
        titleBytes[constants[20]] = (byte) constants[38];
        titleBytes[constants[21]] = (byte) constants[39];
        titleBytes[constants[23]] = (byte) constants[0];
        titleBytes[constants[24]] = (byte) constants[25];
        return titleBytes;
    }

    /**
     * Handles the save command by parsing, checking, storing and persisting the edited values; any
     * other command just returns to Class_Screen. Every parse or validation failure shows an error
     * Alert and returns. Display.setCurrent with an Alert goes back to the displayable that was
     * current, so this form stays in place for correction.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            try {
                // Choosing element 0 gives the flag constants[8], and any other element gives
                // constants[0]; autoSelect takes the flag's low bit. autoSelect changes here
                // before any check, so a later failure leaves the new value in memory while the
                // stored record stays unchanged.
                int autoSelectFlag = autoSelectGroup.getSelectedIndex() == 0 ? constants[8] : constants[0];
                autoSelect = (autoSelectFlag & 1) != 0;
                if (autoSelectFlag != 0) {
                    // Both range fields are parsed before either is checked. Text that is not a
                    // number throws NumberFormatException, which the outer catch turns into the
                    // general error alert.
                    int start = Integer.parseInt(rangeStartField.getString());
                    int end = Integer.parseInt(rangeEndField.getString());

                    // rangeStart must lie from 0 to constants[49] inclusive. A value outside that
                    // range stops the save before any other item is read.
                    if (start < 0 || start > constants[49]) {
                        // Every error alert in this method uses this same title array and no
                        // image. Only the message arrays differ, and the two save-failure messages
                        // are identical.
                        Alert alert = new Alert(
                                Class_Text.decode(new byte[]{
                                        (byte) constants[0], (byte) constants[96], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14]
                                }),
                                Class_Text.decode(new byte[]{
                                        (byte) constants[0], (byte) constants[82], (byte) constants[0], (byte) constants[14], (byte) constants[38], (byte) constants[83], (byte) constants[0],
                                        (byte) constants[37], (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[12], (byte) constants[38], (byte) constants[108],
                                        (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[25], (byte) constants[38], (byte) constants[112], (byte) constants[0],
                                        (byte) constants[37], (byte) constants[0], (byte) constants[95], (byte) constants[0], (byte) constants[37], (byte) constants[8], (byte) constants[30], (byte) constants[38], (byte) constants[113], (byte) constants[0],
                                        (byte) constants[43], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[126], (byte) constants[0], (byte) constants[127]
                                }),
                                null,
                                AlertType.ERROR
                        );
                        // Showing the alert and returning keeps the form on screen so the value
                        // can be corrected; nothing is written.
                        Display.getDisplay(Class_Midlet.instance).setCurrent(alert);
                        return;
                    }

                    // rangeEnd has its own upper bound, constants[123], and is checked only after
                    // rangeStart has passed.
                    if (end < 0 || end > constants[123]) {
                        Alert alert = new Alert(
                                Class_Text.decode(new byte[]{
                                        (byte) constants[0], (byte) constants[96], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14]
                                }),
                                Class_Text.decode(new byte[]{
                                        (byte) constants[0], (byte) constants[84], (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[85], (byte) constants[0],
                                        (byte) constants[25], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[12],
                                        (byte) constants[38], (byte) constants[108], (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[25],
                                        (byte) constants[38], (byte) constants[112], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[95], (byte) constants[0], (byte) constants[37],
                                        (byte) constants[8], (byte) constants[30], (byte) constants[38], (byte) constants[113], (byte) constants[0], (byte) constants[43], (byte) constants[0], (byte) constants[37],
                                        (byte) constants[0], (byte) constants[105], (byte) constants[0], (byte) constants[125]
                                }),
                                null,
                                AlertType.ERROR
                        );
                        Display.getDisplay(Class_Midlet.instance).setCurrent(alert);
                        return;
                    }

                    // Both are assigned only after both checks pass, so a rejected range leaves
                    // the previous pair intact.
                    rangeStart = start;
                    rangeEnd = end;
                }

                // From here, each item is parsed and assigned straight into its static field in
                // this order. If one parse throws, the fields already assigned keep their new
                // values in memory, but nothing is written.
                threshold = Integer.parseInt(thresholdField.getString());
                scale = Short.parseShort(scaleField.getString());
                choice = (byte) choiceGroup.getSelectedIndex();
                mode = (byte) modeGroup.getSelectedIndex();
                // levelField and offsetField are parsed even while they are off the form, using
                // the text they got at construction or from the last edit.
                level = Byte.parseByte(levelField.getString());
                offset = Integer.parseInt(offsetField.getString());
                // The name is trimmed before storing, so leading and trailing spaces never reach
                // the record.
                profileName = profileNameField.getString().trim();
                intervalSeconds = Integer.parseInt(intervalField.getString());
                retryCount = Integer.parseInt(retryField.getString());
                maxConnections = Integer.parseInt(maxConnectionsField.getString());
                bufferSize = Integer.parseInt(bufferField.getString());
                sortOrder = (byte) sortGroup.getSelectedIndex();
                viewMode = (byte) viewGroup.getSelectedIndex();
                // enabledGroup and optionsGroup are read element by element; element order decides
                // which flag each element sets.
                enabled = enabledGroup.isSelected(constants[0]);
                maxLevel = Byte.parseByte(maxLevelField.getString());
                optionA = optionsGroup.isSelected(constants[0]);
                optionB = optionsGroup.isSelected(constants[8]);
                optionC = optionsGroup.isSelected(constants[7]);

                // The check runs after the assignment, so a rejected interval stays in
                // intervalSeconds in memory until the next save or load, but it is never written.
                if (!Class_Tiles.isPlainTile(intervalSeconds)) {
                    Alert alert = new Alert(
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[96], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14]
                            }),
                            Class_Text.decode(new byte[]{
                                    (byte) constants[0], (byte) constants[92], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[89], (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[8], (byte) constants[30], (byte) constants[0], (byte) constants[36], (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[12], (byte) constants[38], (byte) constants[108], (byte) constants[0], (byte) constants[14],
                                    (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[36], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[37],
                                    (byte) constants[0], (byte) constants[74], (byte) constants[0], (byte) constants[120], (byte) constants[8], (byte) constants[87], (byte) constants[38], (byte) constants[83],
                                    (byte) constants[0], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[0], (byte) constants[62]
                            }),
                            null,
                            AlertType.ERROR
                    );
                    Display.getDisplay(Class_Midlet.instance).setCurrent(alert);
                    return;
                }

                // The cap comes after the parse, so a typed value above constants[15] is stored as
                // constants[15] instead of failing. Values below the cap, including negative ones,
                // pass unchanged.
                if (maxLevel > constants[15]) {
                    maxLevel = (byte) constants[15];
                }
                // Only a true enabled changes Class_Core.restState.delayMillis; a false one leaves
                // that field as it was.
                if (enabled) {
                    Class_Core.restState.delayMillis = (constants[0] != 0);
                }
                // Zero is swapped for the default entry constants[3]. This runs after the
                // isPlainTile check, so zero only reaches it if that check accepted zero.
                if (intervalSeconds == 0) {
                    intervalSeconds = constants[3];
                }
                // scale is reset to its default entry when Class_Tiles accepts it neither as plain
                // nor as special. No alert is shown for this case.
                if (!(Class_Tiles.isPlainTile(scale) || Class_Tiles.isSpecialTile(scale))) {
                    scale = (short) constants[3];
                }

                {
                    // The order written here is the format load reads. Changing one type, for
                    // example writeInt to writeShort, misaligns every later field for records
                    // already stored, which load would then read wrongly or reject and delete.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                    try {
                        // writeUTF puts a two-byte encoded length before the name, which readUTF
                        // uses to find where the name ends and the ints begin.
                        dataOutputStream.writeUTF(profileName);
                        dataOutputStream.writeInt(intervalSeconds);
                        dataOutputStream.writeInt(retryCount);
                        dataOutputStream.writeInt(maxConnections);
                        dataOutputStream.writeInt(bufferSize);
                        dataOutputStream.writeInt(threshold);
                        dataOutputStream.writeInt(rangeStart);
                        dataOutputStream.writeInt(rangeEnd);
                        dataOutputStream.writeBoolean(autoSelect);
                        dataOutputStream.writeShort(scale);
                        dataOutputStream.writeByte(choice);
                        dataOutputStream.writeByte(mode);
                        dataOutputStream.writeByte(level);
                        dataOutputStream.writeByte(sortOrder);
                        dataOutputStream.writeInt(offset);
                        dataOutputStream.writeByte(viewMode);
                        dataOutputStream.writeBoolean(enabled);
                        dataOutputStream.writeByte(maxLevel);
                        dataOutputStream.writeBoolean(optionA);
                        dataOutputStream.writeBoolean(optionB);
                        dataOutputStream.writeBoolean(optionC);
                        // The record name is rebuilt from the same pairs used in load, so this
                        // save overwrites the record that load reads.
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
                        String storeName = Class_Text.decode(storeKey);
                        // toByteArray copies everything written to the stream so far, so the
                        // record holds every field written above.
                        Class_Store.writeRecord(storeName, byteArrayOutputStream.toByteArray());
                        // Class_Core's hour check is recomputed from the current range. That range
                        // is the new one only if autoSelect was chosen; otherwise it is the
                        // earlier pair.
                        Class_Core.lastHourCheck = Class_Core.getShiftedDay(rangeStart, rangeEnd);

                        {
                            // A fixed log line is built and passed to Class_Core.logMessage after
                            // the write. If this or the hour check throws, the inner catch still
                            // shows a save error even though writeRecord has already run.
                            byte[] logMsgBytes = new byte[constants[99]];
                            logMsgBytes[constants[0]] = (byte) constants[0];
                            logMsgBytes[constants[8]] = (byte) constants[96];
                            logMsgBytes[constants[7]] = (byte) constants[8];
                            logMsgBytes[constants[11]] = (byte) constants[87];
                            logMsgBytes[constants[13]] = (byte) constants[0];
                            logMsgBytes[constants[5]] = (byte) constants[22];
                            logMsgBytes[constants[15]] = (byte) constants[0];
                            logMsgBytes[constants[6]] = (byte) constants[37];
                            logMsgBytes[constants[17]] = (byte) constants[0];
                            logMsgBytes[constants[18]] = (byte) constants[10];
                            logMsgBytes[constants[20]] = (byte) constants[0];
                            logMsgBytes[constants[21]] = (byte) constants[36];
                            logMsgBytes[constants[23]] = (byte) constants[0];
                            logMsgBytes[constants[24]] = (byte) constants[14];
                            logMsgBytes[constants[26]] = (byte) constants[0];
                            logMsgBytes[constants[27]] = (byte) constants[37];
                            logMsgBytes[constants[29]] = (byte) constants[8];
                            logMsgBytes[constants[30]] = (byte) constants[30];
                            logMsgBytes[constants[32]] = (byte) constants[38];
                            logMsgBytes[constants[33]] = (byte) constants[39];
                            logMsgBytes[constants[9]] = (byte) constants[0];
                            logMsgBytes[constants[47]] = (byte) constants[25];
                            logMsgBytes[constants[2]] = (byte) constants[0];
                            logMsgBytes[constants[49]] = (byte) constants[37];
                            logMsgBytes[constants[51]] = (byte) constants[0];
                            logMsgBytes[constants[52]] = (byte) constants[25];
                            logMsgBytes[constants[54]] = (byte) constants[0];
                            logMsgBytes[constants[55]] = (byte) constants[12];
                            logMsgBytes[constants[40]] = (byte) constants[0];
                            logMsgBytes[constants[60]] = (byte) constants[36];
                            logMsgBytes[constants[38]] = (byte) constants[0];
                            logMsgBytes[constants[61]] = (byte) constants[43];
                            logMsgBytes[constants[37]] = (byte) constants[0];
                            logMsgBytes[constants[62]] = (byte) constants[12];
                            logMsgBytes[constants[64]] = (byte) constants[0];
                            logMsgBytes[constants[65]] = (byte) constants[37];
                            logMsgBytes[constants[66]] = (byte) constants[0];
                            logMsgBytes[constants[67]] = (byte) constants[10];
                            logMsgBytes[constants[69]] = (byte) constants[0];
                            logMsgBytes[constants[70]] = (byte) constants[89];
                            logMsgBytes[constants[72]] = (byte) constants[0];
                            logMsgBytes[constants[73]] = (byte) constants[43];
                            logMsgBytes[constants[56]] = (byte) constants[0];
                            logMsgBytes[constants[63]] = (byte) constants[44];
                            String logMsg = Class_Text.decode(logMsgBytes);
                            Class_Core.logMessage(logMsg);
                        }

                        // The flush calls come after the bytes were already copied out, so they do
                        // not change what was stored.
                        dataOutputStream.flush();
                        byteArrayOutputStream.flush();
                    } catch (Exception writeError) {
                        // Any failure while serializing, writing the record, updating Class_Core
                        // or logging shows this save error and returns, which keeps this form on
                        // screen.
                        Alert alert = new Alert(
                                Class_Text.decode(new byte[]{
                                        (byte) constants[0], (byte) constants[96], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14]
                                }),
                                Class_Text.decode(new byte[]{
                                        (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[132], (byte) constants[0], (byte) constants[37],
                                        (byte) constants[0], (byte) constants[76], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14],
                                        (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[50], (byte) constants[38], (byte) constants[108],
                                        (byte) constants[0], (byte) constants[133], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[120],
                                        (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[101], (byte) constants[0], (byte) constants[37],
                                        (byte) constants[0], (byte) constants[1], (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[133],
                                        (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[114],
                                        (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[76],
                                        (byte) constants[38], (byte) constants[121], (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[37],
                                        (byte) constants[0], (byte) constants[10], (byte) constants[0], (byte) constants[36], (byte) constants[0], (byte) constants[14],
                                        (byte) constants[0], (byte) constants[37], (byte) constants[8], (byte) constants[30], (byte) constants[38], (byte) constants[39],
                                        (byte) constants[0], (byte) constants[25], (byte) constants[0], (byte) constants[62]
                                }),
                                null,
                                AlertType.ERROR
                        );
                        Display.getDisplay(Class_Midlet.instance).setCurrent(alert);
                        return;
                    } finally {
                        // Closing streams over an in-memory array frees no outside resource, so a
                        // close error is ignored.
                        try {
                            byteArrayOutputStream.close();
                            dataOutputStream.close();
                        } catch (IOException closeError) {
                        }
                    }
                }
            } catch (Exception e) {
                // Parse failures from the first phase land here and show the same message bytes as
                // the inner write failure, so the user sees one error text for both causes.
                Alert alert = new Alert(
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[96], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14]
                        }),
                        Class_Text.decode(new byte[]{
                                (byte) constants[0], (byte) constants[35], (byte) constants[0], (byte) constants[132], (byte) constants[0], (byte) constants[37],
                                (byte) constants[0], (byte) constants[76], (byte) constants[38], (byte) constants[124], (byte) constants[0], (byte) constants[14],
                                (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[50], (byte) constants[38], (byte) constants[108],
                                (byte) constants[0], (byte) constants[133], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[120],
                                (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[101], (byte) constants[0], (byte) constants[37],
                                (byte) constants[0], (byte) constants[1], (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[133],
                                (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[114],
                                (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[76],
                                (byte) constants[38], (byte) constants[121], (byte) constants[0], (byte) constants[14], (byte) constants[0], (byte) constants[37],
                                (byte) constants[0], (byte) constants[10], (byte) constants[0], (byte) constants[36], (byte) constants[0], (byte) constants[14],
                                (byte) constants[0], (byte) constants[37], (byte) constants[8], (byte) constants[30], (byte) constants[38], (byte) constants[39],
                                (byte) constants[0], (byte) constants[25], (byte) constants[0], (byte) constants[62]
                        }),
                        null,
                        AlertType.ERROR
                );
                Display.getDisplay(Class_Midlet.instance).setCurrent(alert);
                return;
            }
        }

        // Reached after a successful save or for any other command, such as the back command. It
        // hands the display to Class_Screen and sets that screen's full-screen mode from the flag
        // constants[8] != 0.
        Display.getDisplay(Class_Midlet.instance).setCurrent(Class_Screen.instance);
        Class_Screen.instance.setFullScreenMode(constants[8] != 0);
    }

    /**
     * Adds or removes levelField and offsetField as the user changes modeGroup. Changes to other
     * items are ignored here; their values are read only on save.
     */
    public final void itemStateChanged(Item item) {
        if (item == modeGroup) {
            // Choosing mode constants[7] puts the pair at positions constants[23] and
            // constants[24]. Each insert is skipped if the expected field is already at its
            // position, so choosing that mode again does not add the fields twice.
            if (modeGroup.getSelectedIndex() == constants[7]) {
                if (super.get(constants[23]) != levelField) {
                    super.insert(constants[23], levelField);
                }
                if (super.get(constants[24]) != offsetField) {
                    super.insert(constants[24], offsetField);
                }
            } else {
                // offsetField is removed before levelField because deleting levelField first would
                // shift offsetField down one position, and the identity check at constants[24]
                // would miss it. The size guards keep get within range when the fields are absent.
                if (super.size() >= constants[26] && super.get(constants[24]) == offsetField) {
                    super.delete(constants[24]);
                }
                // With offsetField gone, levelField is checked at constants[23] under a smaller
                // size guard.
                if (super.size() >= constants[24] && super.get(constants[23]) == levelField) {
                    super.delete(constants[23]);
                }
            }
        }
    }

    /**
     * Fills the table of 136 entries that every other method indexes. Each entry is computed from
     * XORs, shifts and the lengths of one- and three-space string literals. Entries serve as array
     * sizes, array positions, byte values, item types, command arguments and bounds, so changing
     * one entry can alter many unrelated strings and checks at once.
     */
    private static void initConstants() {
        // The array must cover every index used in the class; the save error message reaches as
        // far as index 133.
        constants = new int[136];
        // Entry 0 is the most common byte in the label arrays, the source of several boolean
        // defaults and the first element index passed to the option groups.
        constants[0] = (0x4a ^ 0x65) << " ".length() & ~((0x3d ^ 0x12) << " ".length());
        constants[1] = (0x38 ^ 0x31) << "   ".length();
        constants[2] = (0x2b ^ 0x20) << " ".length();
        // Entry 3 is the unary minus of a one-character string's length. It is the shared default
        // for five settings and the fallback commandAction uses for intervalSeconds and scale.
        constants[3] = -" ".length();
        constants[4] = (0x5a ^ 0x27) << "   ".length();
        constants[5] = 0x5e ^ 0x5b;
        constants[6] = 0x57 ^ 0x50;
        // Entry 7 serves as the mode that shows the extra fields, a TextField size and constraint,
        // the type of enabledGroup and optionsGroup, and the optionC index.
        constants[7] = " ".length() << " ".length();
        // Entry 8 is used as an index, as the group type for getSelectedIndex groups and as a
        // command priority, and it is compared with zero to give the flag for setSelectedIndex and
        // setFullScreenMode.
        constants[8] = " ".length();
        constants[9] = (0xb7 ^ 0xb2) << (" ".length() << " ".length());
        constants[10] = 0xc3 ^ 0xa0;
        constants[11] = "   ".length();
        constants[12] = (0x79 ^ 0x74) << "   ".length();
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x76 ^ 0x1f;
        // Entry 15 is both a position inside label arrays and the cap applied to maxLevel on save.
        constants[15] = "   ".length() << " ".length();
        constants[16] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << "   ".length();
        constants[18] = 0x97 ^ 0x9e;
        constants[19] = 0xd5 ^ 0x94;
        constants[20] = (0x29 ^ 0x2c) << " ".length();
        constants[21] = 0x7a ^ 0x71;
        constants[22] = 0xc5 ^ 0xb0;
        // Entries 23 and 24 are the form positions for levelField and offsetField as well as
        // positions inside label arrays, so changing them moves both.
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0x14 ^ 0x19;
        constants[25] = (0x48 ^ 0x55) << (" ".length() << " ".length());
        // Entry 26 sizes the title array and also serves as the size guard before offsetField is
        // removed in itemStateChanged.
        constants[26] = (0x2d ^ 0x2a) << " ".length();
        constants[27] = 0x53 ^ 0x5c;
        constants[28] = 0x28 ^ 0x47;
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 2 ^ 0x13;
        constants[31] = (0x1c ^ 5) << (" ".length() << " ".length());
        constants[32] = (0xc ^ 5) << " ".length();
        constants[33] = 0x41 ^ 0x52;
        constants[34] = (0x9d ^ 0xa6) << " ".length();
        constants[35] = 0xd1 ^ 0x92;
        constants[36] = -(0xa8 ^ 0x88);
        constants[37] = " ".length() << (0x72 ^ 0x77);
        constants[38] = (0x39 ^ 0x36) << " ".length();
        constants[39] = -(0xff ^ 0xb6);
        constants[40] = (0x4b ^ 0x4c) << (" ".length() << " ".length());
        constants[41] = (0xa4 ^ 0x83) << " ".length();
        constants[42] = -(0xf ^ 0x11);
        constants[43] = (0x96 ^ 0xa1) << " ".length();
        constants[44] = 0xdc ^ 0xbb;
        constants[45] = -(0x4f ^ 0x14);
        constants[46] = 0xde ^ 0xb3;
        constants[47] = 0x76 ^ 0x63;
        constants[48] = 9 ^ 0x68;
        // Entry 49 is the upper bound for rangeStart and is also used as a position inside label
        // arrays.
        constants[49] = 0x1e ^ 9;
        constants[50] = (0x3e ^ 0x31) << "   ".length();
        constants[51] = "   ".length() << "   ".length();
        constants[52] = 0x41 ^ 0x58;
        constants[53] = (0x8b ^ 0x96) << " ".length();
        constants[54] = (0xb ^ 6) << " ".length();
        constants[55] = 9 ^ 0x12;
        constants[56] = (0x35 ^ 0x20) << " ".length();
        constants[57] = -(2 ^ 0x35);
        constants[58] = -(0xc9 ^ 0x9a);
        constants[59] = -(0xb5 ^ 0x98);
        constants[60] = 0x40 ^ 0x5d;
        constants[61] = 0x8a ^ 0x95;
        constants[62] = 0xe2 ^ 0xc3;
        constants[63] = 0x9c ^ 0xb7;
        constants[64] = (0x5c ^ 0x4d) << " ".length();
        constants[65] = 3 ^ 0x20;
        constants[66] = (0x4e ^ 0x47) << (" ".length() << " ".length());
        constants[67] = 0xbf ^ 0x9a;
        constants[68] = (0x3b ^ 0x34) << (" ".length() << " ".length());
        constants[69] = (0x1f ^ 0xc) << " ".length();
        constants[70] = 0xb7 ^ 0x90;
        constants[71] = 0x6c ^ 0x51;
        constants[72] = (0x87 ^ 0x82) << "   ".length();
        constants[73] = 0xae ^ 0x87;
        constants[74] = (0x18 ^ 0xd) << (" ".length() << " ".length());
        constants[75] = -(0x94 ^ 0x9b);
        constants[76] = (0xdf ^ 0xc4) << (" ".length() << " ".length());
        constants[77] = (0xb2 ^ 0xa3) << (" ".length() << " ".length());
        constants[78] = (0x61 ^ 0x4a) << " ".length();
        constants[79] = 0xa ^ 0x35;
        constants[80] = (0xa9 ^ 0x88) << " ".length();
        constants[81] = -(0x6f ^ 0x3e);
        constants[82] = 0x67 ^ 0x20;
        constants[83] = -(0x97 ^ 0xb4);
        constants[84] = (0x73 ^ 0x76) << (" ".length() << (" ".length() << " ".length()));
        constants[85] = -(0xa2 ^ 0xa4);
        constants[86] = (0x34 ^ 0x3f) << "   ".length();
        constants[87] = -(0x28 ^ 0x78);
        constants[88] = -(0xdc ^ 0xc1);
        constants[89] = -(0x84 ^ 0x88);
        constants[90] = -(0x5d ^ 0x72);
        constants[91] = -(0xd8 ^ 0xc1);
        constants[92] = 0xc1 ^ 0x8c;
        constants[93] = 0x7f ^ 0x34;
        constants[94] = -(0xbe ^ 0x8d);
        constants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[96] = (2 ^ 0x11) << (" ".length() << " ".length());
        constants[97] = -(0x78 ^ 0x67);
        constants[98] = 0x5f ^ 0x2e;
        constants[99] = (0x2f ^ 0x24) << (" ".length() << " ".length());
        constants[100] = 0x81 ^ 0xac;
        constants[101] = (0x8c ^ 0x9b) << " ".length();
        constants[102] = 0x8a ^ 0xa5;
        constants[103] = -(0x81 ^ 0xa4);
        constants[104] = (0xa4 ^ 0xa9) << (" ".length() << " ".length());
        constants[105] = 0x16 ^ 0x23;
        constants[106] = (0x98 ^ 0x83) << " ".length();
        constants[107] = 0xb ^ 0x3c;
        constants[108] = -(0x16 ^ 0x4b);
        constants[109] = -(0x88 ^ 0x81);
        constants[110] = -(0x70 ^ 0x49);
        constants[111] = -(0x98 ^ 0x83);
        constants[112] = -(0x41 ^ 0x54);
        constants[113] = -(0x4a ^ 0xb);
        constants[114] = 0xda ^ 0xbf;
        constants[115] = -(0x57 ^ 0x43);
        constants[116] = -(0x7d ^ 0x4c);
        constants[117] = (0xb7 ^ 0x86) << " ".length();
        constants[118] = 0x7a ^ 9;
        constants[119] = -(0x9f ^ 0x98);
        constants[120] = (0x3d ^ 4) << " ".length();
        constants[121] = -(0xe4 ^ 0xbb);
        constants[122] = 0x38 ^ 0x6b;
        // Entry 123 is read only as the upper bound for rangeEnd in commandAction.
        constants[123] = 0x83 ^ 0xb8;
        constants[124] = -(0xad ^ 0x84);
        constants[125] = 0x2f ^ 0x16;
        constants[126] = (0x3f ^ 0x26) << " ".length();
        constants[127] = 0x89 ^ 0xba;
        constants[128] = (0x74 ^ 0x6b) << " ".length();
        constants[129] = 5 ^ 0x34;
        constants[130] = (0x3d ^ 0x3a) << "   ".length();
        constants[131] = (0xa2 ^ 0x81) << " ".length();
        constants[132] = -(8 ^ 5);
        constants[133] = 0x5b ^ 0x22;
        constants[134] = " ".length() << ("   ".length() << " ".length());
        constants[135] = 0x6c ^ 0x29;
    }

    /**
     * Drops every setting to its Java default and discards the form and the table. Afterwards, any
     * method that reads constants, including load and the constructor, throws NullPointerException
     * until cinitclone rebuilds the table and the defaults.
     */
    public static void clears() {
        autoSelect = false;
        // profileName becomes null here, unlike the empty default that cinitclone gives it.
        profileName = null;
        intervalSeconds = 0;
        retryCount = 0;
        maxConnections = 0;
        bufferSize = 0;
        threshold = 0;
        rangeStart = 0;
        rangeEnd = 0;
        scale = 0;
        mode = 0;
        level = 0;
        offset = 0;
        choice = 0;
        sortOrder = 0;
        viewMode = 0;
        enabled = false;
        maxLevel = 0;
        optionA = false;
        optionB = false;
        optionC = false;
        // From here, getInstance returns null until load builds a new form.
        instance = null;
        // Nulling the table is what forces a call to cinitclone before the class can be used
        // again.
        constants = null;
    }
}
