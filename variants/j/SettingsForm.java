/*
 * Keeps the program's settings in static fields and lets the user edit them on an LCDUI form. The
 * static initializer fills a shared table of constants and sets default values. load() then
 * replaces those defaults from a stored record, when one decodes, and builds the single form from
 * the current values. When the save command fires, commandAction parses each item back into the
 * statics, checks and adjusts some of them, serializes them all in the order load() reads them,
 * and stores the record. itemStateChanged adds or removes two numeric fields as the mode selection
 * changes.
 */
package j;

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
 * Settings/configuration form with a DataInputStream/DataOutputStream
 * for record store serialization.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Every setting is a static field, so the form, the record code and other classes share one
     * copy. Three writers update these fields in turn: cinitclone sets defaults, load() replaces
     * them from the stored record, and commandAction replaces them from the form items when the
     * user saves.
     */
    public static boolean enabled;
    /**
     * Starts as an empty string and is the first value read from and written to the record.
     * commandAction stores it trimmed. clears() sets it to null, so code that reads it after
     * clears must expect null until cinitclone restores the empty string.
     */
    public static String playerName;
    /**
     * Parsed from limitField on save, where it must pass Checks.isValid. A zero that passes is
     * replaced before writing by constants[3], the same entry cinitclone gives rate, speed and the
     * grid size.
     */
    public static int limit;
    public static int delay;
    public static int rate;
    public static int speed;
    public static int score;
    public static int gridWidth;
    public static int gridHeight;
    /**
     * Stored in the record as a two-byte short. Short.parseShort rejects text outside the short
     * range with NumberFormatException. A value that both Checks tests reject is replaced by
     * constants[3] before writing.
     */
    public static short timeout;
    /**
     * Index of the selected mode entry. Besides being saved, it decides in the constructor whether
     * densityField and intervalField start out on the form.
     */
    public static byte mode;
    /**
     * Parsed with Byte.parseByte on every save, even while densityField is off the form, because
     * the item keeps its text. Text outside the byte range makes the whole save fail.
     */
    public static byte density;
    public static int interval;
    public static byte colorScheme;
    public static byte soundMode;
    public static byte motionMode;
    public static boolean autoSave;
    /**
     * Clamped on save to at most constants[15]. There is no lower clamp, so a negative entry
     * within byte range is stored as typed.
     */
    public static byte volume;
    /**
     * The three option flags match entries constants[0], constants[8] and constants[7] of
     * optionsChoice by position, both when the form is built and when it is saved. showHints gets
     * no default in cinitclone, so it starts false when the class loads.
     */
    public static boolean showGrid;
    public static boolean showScore;
    public static boolean showHints;

    /**
     * Each form instance creates its items once and keeps them in fields, so commandAction and
     * itemStateChanged can read them and compare them by identity. The constructor appends every
     * item except densityField and intervalField, which join the form only for one mode.
     */
    private final TextField scoreField;
    private final TextField widthField;
    private final TextField heightField;
    private final TextField timeoutField;
    private final TextField densityField;
    private final TextField intervalField;
    private final ChoiceGroup enabledChoice;
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup colorChoice;
    private final ChoiceGroup soundChoice;
    private final ChoiceGroup motionChoice;
    private final ChoiceGroup autoSaveChoice;
    private final ChoiceGroup optionsChoice;
    private final TextField volumeField;
    private final TextField nameField;
    private final TextField limitField;
    private final TextField delayField;
    private final TextField rateField;
    private final TextField speedField;
    /**
     * Kept so commandAction can tell the save command from the back command by reference. The back
     * command is not stored and is handled as any command that is not this one.
     */
    private final Command saveCommand;
    /**
     * Set only by load(). getInstance returns null before the first load and after clears.
     */
    private static SettingsForm instance;
    /**
     * Table of integers computed once by initConstants. The class uses its entries as array
     * lengths, array indexes, byte values, choice and command types, and range bounds. Every
     * method that builds text or checks a range reads it, so the table must be filled before any
     * of them runs.
     */
    private static int[] constants;

    static {
        // Registration with Static runs before the defaults are computed, so it has already
        // happened even if cinitclone throws.
        Static.regClass(28);
        // Calling cinitclone from the static initializer means the table and every default exist
        // before any other class reads a settings field.
        cinitclone();
    }

    /**
     * Fills the constants table and then resets the settings it covers to their defaults. It is
     * public so code that called clears() can restore a usable state; until it runs again, every
     * method that indexes constants throws NullPointerException. Several settings share one entry;
     * for example, rate, speed, gridWidth, gridHeight and timeout all take constants[3]. showHints
     * is not assigned here, so rerunning this method leaves it unchanged.
     */
    public static void cinitclone() {
        // Must come first, because every following line indexes the table.
        initConstants();
        // Each boolean default comes from comparing a table entry with zero. enabled, autoSave and
        // showGrid share one entry, and showScore uses its own.
        enabled = constants[0] != 0;
        playerName = "";
        limit = constants[1];
        delay = constants[2];
        rate = constants[3];
        speed = constants[3];
        score = constants[4];
        gridWidth = constants[3];
        gridHeight = constants[3];
        // The narrowing casts keep only the low 16 or 8 bits of the table entry, so these defaults
        // equal their entry only when the entry fits the narrower type.
        timeout = (short) constants[3];
        mode = (byte) constants[0];
        density = (byte) constants[5];
        interval = constants[6];
        colorScheme = (byte) constants[7];
        soundMode = (byte) constants[0];
        motionMode = (byte) constants[0];
        autoSave = constants[0] != 0;
        volume = (byte) constants[0];
        showGrid = constants[0] != 0;
        showScore = constants[8] != 0;
    }

    /**
     * Reads the settings record into the static fields and then builds the form. A missing record
     * leaves the defaults untouched. A record that throws while being decoded is deleted; fields
     * read before the failure keep their new values and the rest keep their defaults. The form is
     * created in every case, and each call replaces the previous form with a fresh one.
     */
    public static void load() {
        // The record name is assembled as bytes and turned into a String by TextDecoder.decode.
        // The same byte sequence is rebuilt in the catch block below and in commandAction, so
        // load, delete and save all use one record name. Changing the sequence in one place but
        // not the others would split them across different records.
        byte[] key = new byte[constants[9]];
        key[constants[0]] = (byte) constants[0];
        key[constants[8]] = (byte) constants[10];
        key[constants[7]] = (byte) constants[0];
        key[constants[11]] = (byte) constants[12];
        key[constants[13]] = (byte) constants[0];
        key[constants[5]] = (byte) constants[14];
        key[constants[15]] = (byte) constants[0];
        key[constants[6]] = (byte) constants[16];
        key[constants[17]] = (byte) constants[0];
        key[constants[18]] = (byte) constants[19];
        key[constants[20]] = (byte) constants[0];
        key[constants[21]] = (byte) constants[22];
        key[constants[23]] = (byte) constants[0];
        key[constants[24]] = (byte) constants[25];
        key[constants[26]] = (byte) constants[0];
        key[constants[27]] = (byte) constants[28];
        key[constants[29]] = (byte) constants[0];
        key[constants[30]] = (byte) constants[31];
        key[constants[32]] = (byte) constants[0];
        key[constants[33]] = (byte) constants[34];
        byte[] data;
        // RecordStorage.load returning null means no record exists. The block is then skipped and
        // every field keeps its cinitclone value.
        if ((data = RecordStorage.load(TextDecoder.decode(key))) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Fields are read in exactly the order commandAction writes them: a UTF string,
                // seven ints, a boolean, a short, four bytes, an int, a byte, a boolean, a byte
                // and three booleans. That layout takes 47 bytes plus the encoded name, so a
                // three-letter ASCII name gives a 50-byte record. Adding, removing or reordering a
                // field here without the matching change in commandAction misaligns every later
                // value.
                playerName = dis.readUTF();
                limit = dis.readInt();
                delay = dis.readInt();
                SettingsForm.rate = dis.readInt();
                speed = dis.readInt();
                score = dis.readInt();
                gridWidth = dis.readInt();
                gridHeight = dis.readInt();
                enabled = dis.readBoolean();
                timeout = dis.readShort();
                colorScheme = dis.readByte();
                mode = dis.readByte();
                density = dis.readByte();
                soundMode = dis.readByte();
                interval = dis.readInt();
                motionMode = dis.readByte();
                autoSave = dis.readBoolean();
                volume = dis.readByte();
                showGrid = dis.readBoolean();
                showScore = dis.readBoolean();
                // This is the last read. A record that ends earlier throws EOFException, an
                // IOException, which lands in the catch below after the earlier reads have already
                // replaced their fields.
                showHints = dis.readBoolean();
            } catch (Exception e) {
                // unreadable record: drop it
                byte[] badKey = new byte[constants[9]];
                // Rebuilds the record name byte for byte as above, so the delete removes the
                // record that failed to decode. With the record gone, the next load() finds
                // nothing and keeps the defaults instead of failing again on the same bytes.
                badKey[constants[0]] = (byte) constants[0];
                badKey[constants[8]] = (byte) constants[10];
                badKey[constants[7]] = (byte) constants[0];
                badKey[constants[11]] = (byte) constants[12];
                badKey[constants[13]] = (byte) constants[0];
                badKey[constants[5]] = (byte) constants[14];
                badKey[constants[15]] = (byte) constants[0];
                badKey[constants[6]] = (byte) constants[16];
                badKey[constants[17]] = (byte) constants[0];
                badKey[constants[18]] = (byte) constants[19];
                badKey[constants[20]] = (byte) constants[0];
                badKey[constants[21]] = (byte) constants[22];
                badKey[constants[23]] = (byte) constants[0];
                badKey[constants[24]] = (byte) constants[25];
                badKey[constants[26]] = (byte) constants[0];
                badKey[constants[27]] = (byte) constants[28];
                badKey[constants[29]] = (byte) constants[0];
                badKey[constants[30]] = (byte) constants[31];
                badKey[constants[32]] = (byte) constants[0];
                badKey[constants[33]] = (byte) constants[34];
                RecordStorage.delete(TextDecoder.decode(badKey));
            } finally {
                // Closing runs in finally, after both a full read and a failed one. Byte-array
                // streams hold no system resource, and any IOException from closing is ignored.
                try {
                    dis.close();
                    bais.close();
                } catch (IOException e) {}
            }
        }
        // The form is built only after the fields are settled for this load, because the
        // constructor copies their current values into its items and selections. Each call builds
        // a new form, so a form obtained earlier from getInstance is no longer the one it returns.
        instance = new SettingsForm();
    }

    /**
     * Returns the form built by the most recent load(); null before the first load or after
     * clears.
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Static because its result is passed to the Form constructor, and Java allows no instance
     * access before super() completes. It builds the title bytes from table entries and converts
     * them with TextDecoder.decode, the same pattern every label in the class uses.
     */
    private static String formTitle() {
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
        return TextDecoder.decode(title);
    }

    /**
     * Builds every item from the current static values and appends them in a fixed order that
     * itemStateChanged relies on. Only after that does it decide whether the two mode-specific
     * fields go in. The constructor is private, so load() is the only place a form is created.
     * LCDUI does not call itemStateChanged for changes the program makes, so setting modeChoice's
     * selection below does not add or remove fields; the constructor inserts them itself.
     */
    private SettingsForm() {
        super(formTitle());
        // Label for densityField. Like every label below, it is written as bytes into an array
        // whose length and positions come from the table, then converted by TextDecoder.decode.
        byte[] densityLabel = new byte[constants[40]];
        densityLabel[constants[0]] = (byte) constants[0];
        densityLabel[constants[8]] = (byte) constants[41];
        densityLabel[constants[7]] = (byte) constants[0];
        densityLabel[constants[11]] = (byte) constants[42];
        densityLabel[constants[13]] = (byte) constants[0];
        densityLabel[constants[5]] = (byte) constants[43];
        densityLabel[constants[15]] = (byte) constants[0];
        densityLabel[constants[6]] = (byte) constants[44];
        densityLabel[constants[17]] = (byte) constants[0];
        densityLabel[constants[18]] = (byte) constants[37];
        densityLabel[constants[20]] = (byte) constants[0];
        densityLabel[constants[21]] = (byte) constants[10];
        densityLabel[constants[23]] = (byte) constants[38];
        densityLabel[constants[24]] = (byte) constants[45];
        densityLabel[constants[26]] = (byte) constants[0];
        densityLabel[constants[27]] = (byte) constants[16];
        densityLabel[constants[29]] = (byte) constants[0];
        densityLabel[constants[30]] = (byte) constants[37];
        densityLabel[constants[32]] = (byte) constants[0];
        densityLabel[constants[33]] = (byte) constants[46];
        densityLabel[constants[9]] = (byte) constants[0];
        densityLabel[constants[47]] = (byte) constants[48];
        densityLabel[constants[2]] = (byte) constants[0];
        densityLabel[constants[49]] = (byte) constants[50];
        densityLabel[constants[51]] = (byte) constants[0];
        densityLabel[constants[52]] = (byte) constants[53];
        densityLabel[constants[54]] = (byte) constants[0];
        densityLabel[constants[55]] = (byte) constants[37];
        // densityField starts with the stored density as its text but is not appended here.
        // Whether it appears is settled after all other items are in place, so its insert position
        // refers to the finished layout.
        densityField = new TextField(TextDecoder.decode(densityLabel), String.valueOf(density), constants[7], constants[7]);
        byte[] intervalLabel = new byte[constants[56]];
        intervalLabel[constants[0]] = (byte) constants[0];
        intervalLabel[constants[8]] = (byte) constants[35];
        intervalLabel[constants[7]] = (byte) constants[0];
        intervalLabel[constants[11]] = (byte) constants[12];
        intervalLabel[constants[13]] = (byte) constants[38];
        intervalLabel[constants[5]] = (byte) constants[57];
        intervalLabel[constants[15]] = (byte) constants[0];
        intervalLabel[constants[6]] = (byte) constants[37];
        intervalLabel[constants[17]] = (byte) constants[8];
        intervalLabel[constants[18]] = (byte) constants[30];
        intervalLabel[constants[20]] = (byte) constants[38];
        intervalLabel[constants[21]] = (byte) constants[58];
        intervalLabel[constants[23]] = (byte) constants[0];
        intervalLabel[constants[24]] = (byte) constants[16];
        intervalLabel[constants[26]] = (byte) constants[0];
        intervalLabel[constants[27]] = (byte) constants[37];
        intervalLabel[constants[29]] = (byte) constants[8];
        intervalLabel[constants[30]] = (byte) constants[30];
        intervalLabel[constants[32]] = (byte) constants[38];
        intervalLabel[constants[33]] = (byte) constants[59];
        intervalLabel[constants[9]] = (byte) constants[0];
        intervalLabel[constants[47]] = (byte) constants[37];
        intervalLabel[constants[2]] = (byte) constants[8];
        intervalLabel[constants[49]] = (byte) constants[30];
        intervalLabel[constants[51]] = (byte) constants[0];
        intervalLabel[constants[52]] = (byte) constants[48];
        intervalLabel[constants[54]] = (byte) constants[0];
        intervalLabel[constants[55]] = (byte) constants[43];
        intervalLabel[constants[40]] = (byte) constants[0];
        intervalLabel[constants[60]] = (byte) constants[44];
        intervalLabel[constants[38]] = (byte) constants[0];
        intervalLabel[constants[61]] = (byte) constants[37];
        intervalLabel[constants[37]] = (byte) constants[0];
        intervalLabel[constants[62]] = (byte) constants[63];
        intervalLabel[constants[64]] = (byte) constants[0];
        intervalLabel[constants[65]] = (byte) constants[37];
        intervalLabel[constants[66]] = (byte) constants[0];
        intervalLabel[constants[67]] = (byte) constants[68];
        intervalLabel[constants[69]] = (byte) constants[0];
        intervalLabel[constants[70]] = (byte) constants[71];
        intervalLabel[constants[72]] = (byte) constants[0];
        intervalLabel[constants[73]] = (byte) constants[37];
        // intervalField is handled the same way as densityField. Both the constructor and
        // itemStateChanged insert it at constants[24], next to density's position.
        intervalField = new TextField(TextDecoder.decode(intervalLabel), String.valueOf(interval), constants[7], constants[7]);

        byte[] enabledLabel = new byte[constants[54]];
        enabledLabel[constants[0]] = (byte) constants[0];
        enabledLabel[constants[8]] = (byte) constants[74];
        enabledLabel[constants[7]] = (byte) constants[38];
        enabledLabel[constants[11]] = (byte) constants[75];
        enabledLabel[constants[13]] = (byte) constants[0];
        enabledLabel[constants[5]] = (byte) constants[37];
        enabledLabel[constants[15]] = (byte) constants[8];
        enabledLabel[constants[6]] = (byte) constants[30];
        enabledLabel[constants[17]] = (byte) constants[0];
        enabledLabel[constants[18]] = (byte) constants[14];
        enabledLabel[constants[20]] = (byte) constants[0];
        enabledLabel[constants[21]] = (byte) constants[37];
        enabledLabel[constants[23]] = (byte) constants[0];
        enabledLabel[constants[24]] = (byte) constants[76];
        enabledLabel[constants[26]] = (byte) constants[0];
        enabledLabel[constants[27]] = (byte) constants[36];
        enabledLabel[constants[29]] = (byte) constants[0];
        enabledLabel[constants[30]] = (byte) constants[46];
        enabledLabel[constants[32]] = (byte) constants[0];
        enabledLabel[constants[33]] = (byte) constants[37];
        enabledLabel[constants[9]] = (byte) constants[0];
        enabledLabel[constants[47]] = (byte) constants[77];
        enabledLabel[constants[2]] = (byte) constants[0];
        enabledLabel[constants[49]] = (byte) constants[78];
        enabledLabel[constants[51]] = (byte) constants[0];
        enabledLabel[constants[52]] = (byte) constants[79];
        // The title is kept in a local because ChoiceGroup takes it together with the item strings
        // in one constructor call.
        String enabledTitle = TextDecoder.decode(enabledLabel);
        // Two entries. commandAction treats selected index 0 as enabled, so the order of the
        // entries here decides which one means enabled.
        String[] enabledItems = new String[constants[7]];
        byte[] enabledItem0 = new byte[constants[15]];
        enabledItem0[constants[0]] = (byte) constants[0];
        enabledItem0[constants[8]] = (byte) constants[80];
        enabledItem0[constants[7]] = (byte) constants[38];
        enabledItem0[constants[11]] = (byte) constants[58];
        enabledItem0[constants[13]] = (byte) constants[0];
        enabledItem0[constants[5]] = (byte) constants[25];
        enabledItems[constants[0]] = TextDecoder.decode(enabledItem0);
        byte[] enabledItem1 = new byte[constants[15]];
        enabledItem1[constants[0]] = (byte) constants[0];
        enabledItem1[constants[8]] = (byte) constants[74];
        enabledItem1[constants[7]] = (byte) constants[38];
        enabledItem1[constants[11]] = (byte) constants[81];
        enabledItem1[constants[13]] = (byte) constants[0];
        enabledItem1[constants[5]] = (byte) constants[25];
        enabledItems[constants[8]] = TextDecoder.decode(enabledItem1);
        // Append order from here on sets item positions: enabledChoice first, then the width and
        // height fields and the rest in source order. The insert positions used later for
        // densityField and intervalField count against this order, so moving an append shifts
        // where those two fields land.
        append(enabledChoice = new ChoiceGroup(enabledTitle, constants[8], enabledItems, null));

        byte[] widthLabel = new byte[constants[54]];
        widthLabel[constants[0]] = (byte) constants[0];
        widthLabel[constants[8]] = (byte) constants[82];
        widthLabel[constants[7]] = (byte) constants[0];
        widthLabel[constants[11]] = (byte) constants[14];
        widthLabel[constants[13]] = (byte) constants[38];
        widthLabel[constants[5]] = (byte) constants[83];
        widthLabel[constants[15]] = (byte) constants[0];
        widthLabel[constants[6]] = (byte) constants[37];
        widthLabel[constants[17]] = (byte) constants[0];
        widthLabel[constants[18]] = (byte) constants[19];
        widthLabel[constants[20]] = (byte) constants[0];
        widthLabel[constants[21]] = (byte) constants[22];
        widthLabel[constants[23]] = (byte) constants[0];
        widthLabel[constants[24]] = (byte) constants[25];
        widthLabel[constants[26]] = (byte) constants[0];
        widthLabel[constants[27]] = (byte) constants[28];
        widthLabel[constants[29]] = (byte) constants[0];
        widthLabel[constants[30]] = (byte) constants[37];
        widthLabel[constants[32]] = (byte) constants[0];
        widthLabel[constants[33]] = (byte) constants[77];
        widthLabel[constants[9]] = (byte) constants[0];
        widthLabel[constants[47]] = (byte) constants[78];
        widthLabel[constants[2]] = (byte) constants[0];
        widthLabel[constants[49]] = (byte) constants[53];
        widthLabel[constants[51]] = (byte) constants[0];
        widthLabel[constants[52]] = (byte) constants[37];
        // Shows the current gridWidth. On save its text is parsed and range-checked only while the
        // enabled entry is chosen; otherwise whatever is typed here is ignored.
        append(widthField = new TextField(TextDecoder.decode(widthLabel), String.valueOf(gridWidth), constants[7], constants[7]));

        byte[] heightLabel = new byte[constants[40]];
        heightLabel[constants[0]] = (byte) constants[0];
        heightLabel[constants[8]] = (byte) constants[84];
        heightLabel[constants[7]] = (byte) constants[0];
        heightLabel[constants[11]] = (byte) constants[12];
        heightLabel[constants[13]] = (byte) constants[0];
        heightLabel[constants[5]] = (byte) constants[85];
        heightLabel[constants[15]] = (byte) constants[0];
        heightLabel[constants[6]] = (byte) constants[25];
        heightLabel[constants[17]] = (byte) constants[0];
        heightLabel[constants[18]] = (byte) constants[37];
        heightLabel[constants[20]] = (byte) constants[0];
        heightLabel[constants[21]] = (byte) constants[19];
        heightLabel[constants[23]] = (byte) constants[0];
        heightLabel[constants[24]] = (byte) constants[22];
        heightLabel[constants[26]] = (byte) constants[0];
        heightLabel[constants[27]] = (byte) constants[25];
        heightLabel[constants[29]] = (byte) constants[0];
        heightLabel[constants[30]] = (byte) constants[28];
        heightLabel[constants[32]] = (byte) constants[0];
        heightLabel[constants[33]] = (byte) constants[37];
        heightLabel[constants[9]] = (byte) constants[0];
        heightLabel[constants[47]] = (byte) constants[77];
        heightLabel[constants[2]] = (byte) constants[0];
        heightLabel[constants[49]] = (byte) constants[78];
        heightLabel[constants[51]] = (byte) constants[0];
        heightLabel[constants[52]] = (byte) constants[53];
        heightLabel[constants[54]] = (byte) constants[0];
        heightLabel[constants[55]] = (byte) constants[37];
        // heightField mirrors widthField. Its text becomes gridHeight only after both the width
        // check and the height check in commandAction pass.
        append(heightField = new TextField(TextDecoder.decode(heightLabel), String.valueOf(SettingsForm.gridHeight), constants[7], constants[7]));

        byte[] scoreLabel = new byte[constants[64]];
        scoreLabel[constants[0]] = (byte) constants[0];
        scoreLabel[constants[8]] = (byte) constants[86];
        scoreLabel[constants[7]] = (byte) constants[0];
        scoreLabel[constants[11]] = (byte) constants[22];
        scoreLabel[constants[13]] = (byte) constants[0];
        scoreLabel[constants[5]] = (byte) constants[37];
        scoreLabel[constants[15]] = (byte) constants[0];
        scoreLabel[constants[6]] = (byte) constants[10];
        scoreLabel[constants[17]] = (byte) constants[8];
        scoreLabel[constants[18]] = (byte) constants[87];
        scoreLabel[constants[20]] = (byte) constants[38];
        scoreLabel[constants[21]] = (byte) constants[88];
        scoreLabel[constants[23]] = (byte) constants[0];
        scoreLabel[constants[24]] = (byte) constants[10];
        scoreLabel[constants[26]] = (byte) constants[0];
        scoreLabel[constants[27]] = (byte) constants[37];
        scoreLabel[constants[29]] = (byte) constants[0];
        scoreLabel[constants[30]] = (byte) constants[76];
        scoreLabel[constants[32]] = (byte) constants[0];
        scoreLabel[constants[33]] = (byte) constants[89];
        scoreLabel[constants[9]] = (byte) constants[0];
        scoreLabel[constants[47]] = (byte) constants[14];
        scoreLabel[constants[2]] = (byte) constants[0];
        scoreLabel[constants[49]] = (byte) constants[37];
        scoreLabel[constants[51]] = (byte) constants[8];
        scoreLabel[constants[52]] = (byte) constants[30];
        scoreLabel[constants[54]] = (byte) constants[0];
        scoreLabel[constants[55]] = (byte) constants[36];
        scoreLabel[constants[40]] = (byte) constants[0];
        scoreLabel[constants[60]] = (byte) constants[14];
        scoreLabel[constants[38]] = (byte) constants[0];
        scoreLabel[constants[61]] = (byte) constants[53];
        scoreLabel[constants[37]] = (byte) constants[0];
        scoreLabel[constants[62]] = (byte) constants[37];
        // score is parsed with Integer.parseInt on every save, whatever enabled is. Non-numeric
        // text aborts the whole save through the outer catch.
        append(scoreField = new TextField(TextDecoder.decode(scoreLabel), String.valueOf(score), constants[20], constants[7]));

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
        // The name field starts with playerName. TextField throws IllegalArgumentException when
        // the initial text is longer than the maximum size in the third argument, so a stored name
        // must fit that size.
        append(nameField = new TextField(TextDecoder.decode(nameLabel), playerName, constants[37], constants[0]));

        byte[] limitLabel = new byte[constants[54]];
        limitLabel[constants[0]] = (byte) constants[0];
        limitLabel[constants[8]] = (byte) constants[92];
        limitLabel[constants[7]] = (byte) constants[0];
        limitLabel[constants[11]] = (byte) constants[48];
        limitLabel[constants[13]] = (byte) constants[0];
        limitLabel[constants[5]] = (byte) constants[16];
        limitLabel[constants[15]] = (byte) constants[0];
        limitLabel[constants[6]] = (byte) constants[37];
        limitLabel[constants[17]] = (byte) constants[0];
        limitLabel[constants[18]] = (byte) constants[76];
        limitLabel[constants[20]] = (byte) constants[0];
        limitLabel[constants[21]] = (byte) constants[89];
        limitLabel[constants[23]] = (byte) constants[0];
        limitLabel[constants[24]] = (byte) constants[14];
        limitLabel[constants[26]] = (byte) constants[0];
        limitLabel[constants[27]] = (byte) constants[37];
        limitLabel[constants[29]] = (byte) constants[8];
        limitLabel[constants[30]] = (byte) constants[30];
        limitLabel[constants[32]] = (byte) constants[0];
        limitLabel[constants[33]] = (byte) constants[36];
        limitLabel[constants[9]] = (byte) constants[0];
        limitLabel[constants[47]] = (byte) constants[14];
        limitLabel[constants[2]] = (byte) constants[0];
        limitLabel[constants[49]] = (byte) constants[53];
        limitLabel[constants[51]] = (byte) constants[0];
        limitLabel[constants[52]] = (byte) constants[37];
        // On save, limitField's value must pass Checks.isValid; if it does not, an error alert
        // appears and nothing is written.
        append(limitField = new TextField(TextDecoder.decode(limitLabel), String.valueOf(limit), constants[11], constants[7]));

        byte[] delayLabel = new byte[constants[54]];
        delayLabel[constants[0]] = (byte) constants[0];
        delayLabel[constants[8]] = (byte) constants[93];
        delayLabel[constants[7]] = (byte) constants[0];
        delayLabel[constants[11]] = (byte) constants[12];
        delayLabel[constants[13]] = (byte) constants[0];
        delayLabel[constants[5]] = (byte) constants[22];
        delayLabel[constants[15]] = (byte) constants[0];
        delayLabel[constants[6]] = (byte) constants[37];
        delayLabel[constants[17]] = (byte) constants[0];
        delayLabel[constants[18]] = (byte) constants[76];
        delayLabel[constants[20]] = (byte) constants[0];
        delayLabel[constants[21]] = (byte) constants[89];
        delayLabel[constants[23]] = (byte) constants[0];
        delayLabel[constants[24]] = (byte) constants[14];
        delayLabel[constants[26]] = (byte) constants[0];
        delayLabel[constants[27]] = (byte) constants[37];
        delayLabel[constants[29]] = (byte) constants[8];
        delayLabel[constants[30]] = (byte) constants[30];
        delayLabel[constants[32]] = (byte) constants[0];
        delayLabel[constants[33]] = (byte) constants[36];
        delayLabel[constants[9]] = (byte) constants[0];
        delayLabel[constants[47]] = (byte) constants[14];
        delayLabel[constants[2]] = (byte) constants[0];
        delayLabel[constants[49]] = (byte) constants[53];
        delayLabel[constants[51]] = (byte) constants[0];
        delayLabel[constants[52]] = (byte) constants[37];
        // delay is parsed and stored without any range check in this class.
        append(delayField = new TextField(TextDecoder.decode(delayLabel), String.valueOf(delay), constants[11], constants[7]));

        byte[] rateLabel = new byte[constants[38]];
        rateLabel[constants[0]] = (byte) constants[0];
        rateLabel[constants[8]] = (byte) constants[92];
        rateLabel[constants[7]] = (byte) constants[0];
        rateLabel[constants[11]] = (byte) constants[48];
        rateLabel[constants[13]] = (byte) constants[0];
        rateLabel[constants[5]] = (byte) constants[16];
        rateLabel[constants[15]] = (byte) constants[0];
        rateLabel[constants[6]] = (byte) constants[37];
        rateLabel[constants[17]] = (byte) constants[0];
        rateLabel[constants[18]] = (byte) constants[31];
        rateLabel[constants[20]] = (byte) constants[0];
        rateLabel[constants[21]] = (byte) constants[48];
        rateLabel[constants[23]] = (byte) constants[0];
        rateLabel[constants[24]] = (byte) constants[43];
        rateLabel[constants[26]] = (byte) constants[0];
        rateLabel[constants[27]] = (byte) constants[12];
        rateLabel[constants[29]] = (byte) constants[0];
        rateLabel[constants[30]] = (byte) constants[37];
        rateLabel[constants[32]] = (byte) constants[0];
        rateLabel[constants[33]] = (byte) constants[34];
        rateLabel[constants[9]] = (byte) constants[38];
        rateLabel[constants[47]] = (byte) constants[94];
        rateLabel[constants[2]] = (byte) constants[0];
        rateLabel[constants[49]] = (byte) constants[43];
        rateLabel[constants[51]] = (byte) constants[0];
        rateLabel[constants[52]] = (byte) constants[44];
        rateLabel[constants[54]] = (byte) constants[0];
        rateLabel[constants[55]] = (byte) constants[53];
        rateLabel[constants[40]] = (byte) constants[0];
        rateLabel[constants[60]] = (byte) constants[37];
        // rate goes straight from this field into the record. The class-qualified name
        // SettingsForm.rate used elsewhere refers to the same static.
        append(rateField = new TextField(TextDecoder.decode(rateLabel), String.valueOf(rate), constants[11], constants[7]));

        byte[] speedLabel = new byte[constants[38]];
        speedLabel[constants[0]] = (byte) constants[0];
        speedLabel[constants[8]] = (byte) constants[93];
        speedLabel[constants[7]] = (byte) constants[0];
        speedLabel[constants[11]] = (byte) constants[12];
        speedLabel[constants[13]] = (byte) constants[0];
        speedLabel[constants[5]] = (byte) constants[22];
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
        // speedField gets a different constraint argument from the fields before it, but its text
        // is parsed with Integer.parseInt like theirs, so text that is not an integer makes the
        // save fail.
        append(speedField = new TextField(TextDecoder.decode(speedLabel), String.valueOf(speed), constants[11], constants[0]));

        byte[] timeoutLabel = new byte[constants[95]];
        timeoutLabel[constants[0]] = (byte) constants[0];
        timeoutLabel[constants[8]] = (byte) constants[92];
        timeoutLabel[constants[7]] = (byte) constants[0];
        timeoutLabel[constants[11]] = (byte) constants[48];
        timeoutLabel[constants[13]] = (byte) constants[0];
        timeoutLabel[constants[5]] = (byte) constants[16];
        timeoutLabel[constants[15]] = (byte) constants[0];
        timeoutLabel[constants[6]] = (byte) constants[37];
        timeoutLabel[constants[17]] = (byte) constants[0];
        timeoutLabel[constants[18]] = (byte) constants[96];
        timeoutLabel[constants[20]] = (byte) constants[0];
        timeoutLabel[constants[21]] = (byte) constants[74];
        timeoutLabel[constants[23]] = (byte) constants[8];
        timeoutLabel[constants[24]] = (byte) constants[29];
        timeoutLabel[constants[26]] = (byte) constants[0];
        timeoutLabel[constants[27]] = (byte) constants[37];
        timeoutLabel[constants[29]] = (byte) constants[0];
        timeoutLabel[constants[30]] = (byte) constants[72];
        timeoutLabel[constants[32]] = (byte) constants[0];
        timeoutLabel[constants[33]] = (byte) constants[43];
        timeoutLabel[constants[9]] = (byte) constants[0];
        timeoutLabel[constants[47]] = (byte) constants[34];
        timeoutLabel[constants[2]] = (byte) constants[0];
        timeoutLabel[constants[49]] = (byte) constants[37];
        timeoutLabel[constants[51]] = (byte) constants[8];
        timeoutLabel[constants[52]] = (byte) constants[30];
        timeoutLabel[constants[54]] = (byte) constants[0];
        timeoutLabel[constants[55]] = (byte) constants[97];
        timeoutLabel[constants[40]] = (byte) constants[0];
        timeoutLabel[constants[60]] = (byte) constants[43];
        timeoutLabel[constants[38]] = (byte) constants[0];
        timeoutLabel[constants[61]] = (byte) constants[12];
        timeoutLabel[constants[37]] = (byte) constants[0];
        timeoutLabel[constants[62]] = (byte) constants[37];
        timeoutLabel[constants[64]] = (byte) constants[0];
        timeoutLabel[constants[65]] = (byte) constants[98];
        timeoutLabel[constants[66]] = (byte) constants[0];
        timeoutLabel[constants[67]] = (byte) constants[22];
        timeoutLabel[constants[69]] = (byte) constants[0];
        timeoutLabel[constants[70]] = (byte) constants[97];
        timeoutLabel[constants[72]] = (byte) constants[0];
        timeoutLabel[constants[73]] = (byte) constants[14];
        timeoutLabel[constants[56]] = (byte) constants[0];
        timeoutLabel[constants[63]] = (byte) constants[73];
        timeoutLabel[constants[99]] = (byte) constants[0];
        timeoutLabel[constants[100]] = (byte) constants[53];
        timeoutLabel[constants[101]] = (byte) constants[0];
        timeoutLabel[constants[102]] = (byte) constants[37];
        // Shows the short timeout as decimal text. On save, Short.parseShort accepts only values
        // within the short range, and the result may then be replaced by constants[3] if both
        // Checks tests reject it.
        append(timeoutField = new TextField(TextDecoder.decode(timeoutLabel), String.valueOf(timeout), constants[11], constants[7]));

        byte[] colorLabel = new byte[constants[51]];
        colorLabel[constants[0]] = (byte) constants[0];
        colorLabel[constants[8]] = (byte) constants[19];
        colorLabel[constants[7]] = (byte) constants[0];
        colorLabel[constants[11]] = (byte) constants[22];
        colorLabel[constants[13]] = (byte) constants[0];
        colorLabel[constants[5]] = (byte) constants[25];
        colorLabel[constants[15]] = (byte) constants[0];
        colorLabel[constants[6]] = (byte) constants[28];
        colorLabel[constants[17]] = (byte) constants[0];
        colorLabel[constants[18]] = (byte) constants[37];
        colorLabel[constants[20]] = (byte) constants[0];
        colorLabel[constants[21]] = (byte) constants[46];
        colorLabel[constants[23]] = (byte) constants[0];
        colorLabel[constants[24]] = (byte) constants[22];
        colorLabel[constants[26]] = (byte) constants[0];
        colorLabel[constants[27]] = (byte) constants[48];
        colorLabel[constants[29]] = (byte) constants[0];
        colorLabel[constants[30]] = (byte) constants[37];
        colorLabel[constants[32]] = (byte) constants[8];
        colorLabel[constants[33]] = (byte) constants[30];
        colorLabel[constants[9]] = (byte) constants[38];
        colorLabel[constants[47]] = (byte) constants[59];
        colorLabel[constants[2]] = (byte) constants[0];
        colorLabel[constants[49]] = (byte) constants[79];
        String colorTitle = TextDecoder.decode(colorLabel);
        // Six entries are filled below. The selected index is stored directly as colorScheme, and
        // colorScheme is later used directly as the selected index.
        String[] colorItems = new String[constants[15]];
        byte[] colorItem0 = new byte[constants[32]];
        colorItem0[constants[0]] = (byte) constants[0];
        colorItem0[constants[8]] = (byte) constants[93];
        colorItem0[constants[7]] = (byte) constants[0];
        colorItem0[constants[11]] = (byte) constants[28];
        colorItem0[constants[13]] = (byte) constants[0];
        colorItem0[constants[5]] = (byte) constants[37];
        colorItem0[constants[15]] = (byte) constants[0];
        colorItem0[constants[6]] = (byte) constants[25];
        colorItem0[constants[17]] = (byte) constants[38];
        colorItem0[constants[18]] = (byte) constants[75];
        colorItem0[constants[20]] = (byte) constants[0];
        colorItem0[constants[21]] = (byte) constants[37];
        colorItem0[constants[23]] = (byte) constants[0];
        colorItem0[constants[24]] = (byte) constants[46];
        colorItem0[constants[26]] = (byte) constants[0];
        colorItem0[constants[27]] = (byte) constants[22];
        colorItem0[constants[29]] = (byte) constants[0];
        colorItem0[constants[30]] = (byte) constants[48];
        colorItems[constants[0]] = TextDecoder.decode(colorItem0);
        // Entries one to four are built from the same byte pattern and differ only at position
        // constants[21], so they differ in that one byte.
        byte[] colorItem1 = new byte[constants[26]];
        colorItem1[constants[0]] = (byte) constants[0];
        colorItem1[constants[8]] = (byte) constants[77];
        colorItem1[constants[7]] = (byte) constants[8];
        colorItem1[constants[11]] = (byte) constants[87];
        colorItem1[constants[13]] = (byte) constants[38];
        colorItem1[constants[5]] = (byte) constants[103];
        colorItem1[constants[15]] = (byte) constants[0];
        colorItem1[constants[6]] = (byte) constants[14];
        colorItem1[constants[17]] = (byte) constants[0];
        colorItem1[constants[18]] = (byte) constants[37];
        colorItem1[constants[20]] = (byte) constants[0];
        colorItem1[constants[21]] = (byte) constants[104];
        colorItem1[constants[23]] = (byte) constants[0];
        colorItem1[constants[24]] = (byte) constants[86];
        colorItems[constants[8]] = TextDecoder.decode(colorItem1);
        byte[] colorItem2 = new byte[constants[26]];
        colorItem2[constants[0]] = (byte) constants[0];
        colorItem2[constants[8]] = (byte) constants[77];
        colorItem2[constants[7]] = (byte) constants[8];
        colorItem2[constants[11]] = (byte) constants[87];
        colorItem2[constants[13]] = (byte) constants[38];
        colorItem2[constants[5]] = (byte) constants[103];
        colorItem2[constants[15]] = (byte) constants[0];
        colorItem2[constants[6]] = (byte) constants[14];
        colorItem2[constants[17]] = (byte) constants[0];
        colorItem2[constants[18]] = (byte) constants[37];
        colorItem2[constants[20]] = (byte) constants[0];
        colorItem2[constants[21]] = (byte) constants[105];
        colorItem2[constants[23]] = (byte) constants[0];
        colorItem2[constants[24]] = (byte) constants[86];
        colorItems[constants[7]] = TextDecoder.decode(colorItem2);
        byte[] colorItem3 = new byte[constants[26]];
        colorItem3[constants[0]] = (byte) constants[0];
        colorItem3[constants[8]] = (byte) constants[77];
        colorItem3[constants[7]] = (byte) constants[8];
        colorItem3[constants[11]] = (byte) constants[87];
        colorItem3[constants[13]] = (byte) constants[38];
        colorItem3[constants[5]] = (byte) constants[103];
        colorItem3[constants[15]] = (byte) constants[0];
        colorItem3[constants[6]] = (byte) constants[14];
        colorItem3[constants[17]] = (byte) constants[0];
        colorItem3[constants[18]] = (byte) constants[37];
        colorItem3[constants[20]] = (byte) constants[0];
        colorItem3[constants[21]] = (byte) constants[106];
        colorItem3[constants[23]] = (byte) constants[0];
        colorItem3[constants[24]] = (byte) constants[86];
        colorItems[constants[11]] = TextDecoder.decode(colorItem3);
        byte[] colorItem4 = new byte[constants[26]];
        colorItem4[constants[0]] = (byte) constants[0];
        colorItem4[constants[8]] = (byte) constants[77];
        colorItem4[constants[7]] = (byte) constants[8];
        colorItem4[constants[11]] = (byte) constants[87];
        colorItem4[constants[13]] = (byte) constants[38];
        colorItem4[constants[5]] = (byte) constants[103];
        colorItem4[constants[15]] = (byte) constants[0];
        colorItem4[constants[6]] = (byte) constants[14];
        colorItem4[constants[17]] = (byte) constants[0];
        colorItem4[constants[18]] = (byte) constants[37];
        colorItem4[constants[20]] = (byte) constants[0];
        colorItem4[constants[21]] = (byte) constants[107];
        colorItem4[constants[23]] = (byte) constants[0];
        colorItem4[constants[24]] = (byte) constants[86];
        colorItems[constants[13]] = TextDecoder.decode(colorItem4);
        byte[] colorItem5 = new byte[constants[9]];
        colorItem5[constants[0]] = (byte) constants[0];
        colorItem5[constants[8]] = (byte) constants[92];
        colorItem5[constants[7]] = (byte) constants[0];
        colorItem5[constants[11]] = (byte) constants[22];
        colorItem5[constants[13]] = (byte) constants[0];
        colorItem5[constants[5]] = (byte) constants[48];
        colorItem5[constants[15]] = (byte) constants[0];
        colorItem5[constants[6]] = (byte) constants[37];
        colorItem5[constants[17]] = (byte) constants[0];
        colorItem5[constants[18]] = (byte) constants[25];
        colorItem5[constants[20]] = (byte) constants[38];
        colorItem5[constants[21]] = (byte) constants[45];
        colorItem5[constants[23]] = (byte) constants[0];
        colorItem5[constants[24]] = (byte) constants[25];
        colorItem5[constants[26]] = (byte) constants[0];
        colorItem5[constants[27]] = (byte) constants[37];
        colorItem5[constants[29]] = (byte) constants[0];
        colorItem5[constants[30]] = (byte) constants[10];
        colorItem5[constants[32]] = (byte) constants[38];
        colorItem5[constants[33]] = (byte) constants[108];
        colorItems[constants[5]] = TextDecoder.decode(colorItem5);
        // colorChoice uses the same choice-type argument as enabledChoice, modeChoice, soundChoice
        // and motionChoice; each of these is read back with getSelectedIndex.
        append(colorChoice = new ChoiceGroup(colorTitle, constants[8], colorItems, null));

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
        String modeTitle = TextDecoder.decode(modeLabel);
        // Three mode entries. The selected index is saved as mode, and selecting entry
        // constants[7] is what makes itemStateChanged show densityField and intervalField.
        String[] modeItems = new String[constants[11]];
        // modeItem0 is built from the same byte array as soundItem1 and optionsLabel, and
        // modeItem1 from the same array as soundItem0, so each of those groups yields the same
        // string.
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
        modeItems[constants[0]] = TextDecoder.decode(modeItem0);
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
        modeItems[constants[8]] = TextDecoder.decode(modeItem1);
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
        modeItems[constants[7]] = TextDecoder.decode(modeItem2);
        // modeChoice is the only item whose changes itemStateChanged acts on.
        append(modeChoice = new ChoiceGroup(modeTitle, constants[8], modeItems, null));

        byte[] soundLabel = new byte[constants[69]];
        soundLabel[constants[0]] = (byte) constants[0];
        soundLabel[constants[8]] = (byte) constants[41];
        soundLabel[constants[7]] = (byte) constants[38];
        soundLabel[constants[11]] = (byte) constants[113];
        soundLabel[constants[13]] = (byte) constants[0];
        soundLabel[constants[5]] = (byte) constants[22];
        soundLabel[constants[15]] = (byte) constants[0];
        soundLabel[constants[6]] = (byte) constants[37];
        soundLabel[constants[17]] = (byte) constants[0];
        soundLabel[constants[18]] = (byte) constants[25];
        soundLabel[constants[20]] = (byte) constants[0];
        soundLabel[constants[21]] = (byte) constants[12];
        soundLabel[constants[23]] = (byte) constants[0];
        soundLabel[constants[24]] = (byte) constants[14];
        soundLabel[constants[26]] = (byte) constants[38];
        soundLabel[constants[27]] = (byte) constants[113];
        soundLabel[constants[29]] = (byte) constants[0];
        soundLabel[constants[30]] = (byte) constants[22];
        soundLabel[constants[32]] = (byte) constants[0];
        soundLabel[constants[33]] = (byte) constants[37];
        soundLabel[constants[9]] = (byte) constants[0];
        soundLabel[constants[47]] = (byte) constants[14];
        soundLabel[constants[2]] = (byte) constants[0];
        soundLabel[constants[49]] = (byte) constants[25];
        soundLabel[constants[51]] = (byte) constants[0];
        soundLabel[constants[52]] = (byte) constants[114];
        soundLabel[constants[54]] = (byte) constants[0];
        soundLabel[constants[55]] = (byte) constants[46];
        soundLabel[constants[40]] = (byte) constants[0];
        soundLabel[constants[60]] = (byte) constants[37];
        soundLabel[constants[38]] = (byte) constants[0];
        soundLabel[constants[61]] = (byte) constants[25];
        soundLabel[constants[37]] = (byte) constants[0];
        soundLabel[constants[62]] = (byte) constants[12];
        soundLabel[constants[64]] = (byte) constants[0];
        soundLabel[constants[65]] = (byte) constants[115];
        soundLabel[constants[66]] = (byte) constants[0];
        soundLabel[constants[67]] = (byte) constants[79];
        String soundTitle = TextDecoder.decode(soundLabel);
        String[] soundItems = new String[constants[7]];
        byte[] soundItem0 = new byte[constants[32]];
        soundItem0[constants[0]] = (byte) constants[0];
        soundItem0[constants[8]] = (byte) constants[77];
        soundItem0[constants[7]] = (byte) constants[38];
        soundItem0[constants[11]] = (byte) constants[112];
        soundItem0[constants[13]] = (byte) constants[0];
        soundItem0[constants[5]] = (byte) constants[43];
        soundItem0[constants[15]] = (byte) constants[0];
        soundItem0[constants[6]] = (byte) constants[44];
        soundItem0[constants[17]] = (byte) constants[0];
        soundItem0[constants[18]] = (byte) constants[37];
        soundItem0[constants[20]] = (byte) constants[0];
        soundItem0[constants[21]] = (byte) constants[48];
        soundItem0[constants[23]] = (byte) constants[0];
        soundItem0[constants[24]] = (byte) constants[22];
        soundItem0[constants[26]] = (byte) constants[0];
        soundItem0[constants[27]] = (byte) constants[25];
        soundItem0[constants[29]] = (byte) constants[0];
        soundItem0[constants[30]] = (byte) constants[28];
        soundItems[constants[0]] = TextDecoder.decode(soundItem0);
        byte[] soundItem1 = new byte[constants[51]];
        soundItem1[constants[0]] = (byte) constants[0];
        soundItem1[constants[8]] = (byte) constants[1];
        soundItem1[constants[7]] = (byte) constants[0];
        soundItem1[constants[11]] = (byte) constants[22];
        soundItem1[constants[13]] = (byte) constants[38];
        soundItem1[constants[5]] = (byte) constants[109];
        soundItem1[constants[15]] = (byte) constants[0];
        soundItem1[constants[6]] = (byte) constants[37];
        soundItem1[constants[17]] = (byte) constants[0];
        soundItem1[constants[18]] = (byte) constants[43];
        soundItem1[constants[20]] = (byte) constants[0];
        soundItem1[constants[21]] = (byte) constants[12];
        soundItem1[constants[23]] = (byte) constants[0];
        soundItem1[constants[24]] = (byte) constants[14];
        soundItem1[constants[26]] = (byte) constants[38];
        soundItem1[constants[27]] = (byte) constants[110];
        soundItem1[constants[29]] = (byte) constants[0];
        soundItem1[constants[30]] = (byte) constants[46];
        soundItem1[constants[32]] = (byte) constants[0];
        soundItem1[constants[33]] = (byte) constants[37];
        soundItem1[constants[9]] = (byte) constants[0];
        soundItem1[constants[47]] = (byte) constants[34];
        soundItem1[constants[2]] = (byte) constants[38];
        soundItem1[constants[49]] = (byte) constants[111];
        soundItems[constants[8]] = TextDecoder.decode(soundItem1);
        // soundChoice holds two entries; its selected index is saved as soundMode.
        append(soundChoice = new ChoiceGroup(soundTitle, constants[8], soundItems, null));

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
        String optionsTitle = TextDecoder.decode(optionsLabel);
        // opts holds three entries. Positions constants[0], constants[8] and constants[7] are the
        // ones the constructor sets and commandAction reads as showGrid, showScore and showHints.
        String[] opts = new String[constants[11]];
        byte[] optsItem0 = new byte[constants[40]];
        optsItem0[constants[0]] = (byte) constants[0];
        optsItem0[constants[8]] = (byte) constants[1];
        optsItem0[constants[7]] = (byte) constants[0];
        optsItem0[constants[11]] = (byte) constants[22];
        optsItem0[constants[13]] = (byte) constants[38];
        optsItem0[constants[5]] = (byte) constants[109];
        optsItem0[constants[15]] = (byte) constants[0];
        optsItem0[constants[6]] = (byte) constants[37];
        optsItem0[constants[17]] = (byte) constants[0];
        optsItem0[constants[18]] = (byte) constants[43];
        optsItem0[constants[20]] = (byte) constants[0];
        optsItem0[constants[21]] = (byte) constants[34];
        optsItem0[constants[23]] = (byte) constants[0];
        optsItem0[constants[24]] = (byte) constants[37];
        optsItem0[constants[26]] = (byte) constants[8];
        optsItem0[constants[27]] = (byte) constants[30];
        optsItem0[constants[29]] = (byte) constants[0];
        optsItem0[constants[30]] = (byte) constants[97];
        optsItem0[constants[32]] = (byte) constants[0];
        optsItem0[constants[33]] = (byte) constants[43];
        optsItem0[constants[9]] = (byte) constants[0];
        optsItem0[constants[47]] = (byte) constants[12];
        optsItem0[constants[2]] = (byte) constants[0];
        optsItem0[constants[49]] = (byte) constants[37];
        optsItem0[constants[51]] = (byte) constants[0];
        optsItem0[constants[52]] = (byte) constants[74];
        optsItem0[constants[54]] = (byte) constants[0];
        optsItem0[constants[55]] = (byte) constants[19];
        opts[constants[0]] = TextDecoder.decode(optsItem0);
        byte[] optsItem1 = new byte[constants[40]];
        optsItem1[constants[0]] = (byte) constants[0];
        optsItem1[constants[8]] = (byte) constants[1];
        optsItem1[constants[7]] = (byte) constants[0];
        optsItem1[constants[11]] = (byte) constants[22];
        optsItem1[constants[13]] = (byte) constants[38];
        optsItem1[constants[5]] = (byte) constants[109];
        optsItem1[constants[15]] = (byte) constants[0];
        optsItem1[constants[6]] = (byte) constants[37];
        optsItem1[constants[17]] = (byte) constants[0];
        optsItem1[constants[18]] = (byte) constants[43];
        optsItem1[constants[20]] = (byte) constants[0];
        optsItem1[constants[21]] = (byte) constants[34];
        optsItem1[constants[23]] = (byte) constants[0];
        optsItem1[constants[24]] = (byte) constants[37];
        optsItem1[constants[26]] = (byte) constants[8];
        optsItem1[constants[27]] = (byte) constants[30];
        optsItem1[constants[29]] = (byte) constants[0];
        optsItem1[constants[30]] = (byte) constants[97];
        optsItem1[constants[32]] = (byte) constants[0];
        optsItem1[constants[33]] = (byte) constants[43];
        optsItem1[constants[9]] = (byte) constants[0];
        optsItem1[constants[47]] = (byte) constants[12];
        optsItem1[constants[2]] = (byte) constants[0];
        optsItem1[constants[49]] = (byte) constants[37];
        optsItem1[constants[51]] = (byte) constants[0];
        optsItem1[constants[52]] = (byte) constants[74];
        optsItem1[constants[54]] = (byte) constants[0];
        optsItem1[constants[55]] = (byte) constants[96];
        opts[constants[8]] = TextDecoder.decode(optsItem1);
        // The first two option entries differ at a single byte; this third one departs from them
        // after their shared opening bytes.
        byte[] optsItem2 = new byte[constants[40]];
        optsItem2[constants[0]] = (byte) constants[0];
        optsItem2[constants[8]] = (byte) constants[1];
        optsItem2[constants[7]] = (byte) constants[0];
        optsItem2[constants[11]] = (byte) constants[22];
        optsItem2[constants[13]] = (byte) constants[38];
        optsItem2[constants[5]] = (byte) constants[109];
        optsItem2[constants[15]] = (byte) constants[0];
        optsItem2[constants[6]] = (byte) constants[37];
        optsItem2[constants[17]] = (byte) constants[0];
        optsItem2[constants[18]] = (byte) constants[43];
        optsItem2[constants[20]] = (byte) constants[0];
        optsItem2[constants[21]] = (byte) constants[34];
        optsItem2[constants[23]] = (byte) constants[0];
        optsItem2[constants[24]] = (byte) constants[37];
        optsItem2[constants[26]] = (byte) constants[0];
        optsItem2[constants[27]] = (byte) constants[76];
        optsItem2[constants[29]] = (byte) constants[0];
        optsItem2[constants[30]] = (byte) constants[89];
        optsItem2[constants[32]] = (byte) constants[0];
        optsItem2[constants[33]] = (byte) constants[14];
        optsItem2[constants[9]] = (byte) constants[0];
        optsItem2[constants[47]] = (byte) constants[37];
        optsItem2[constants[2]] = (byte) constants[8];
        optsItem2[constants[49]] = (byte) constants[30];
        optsItem2[constants[51]] = (byte) constants[0];
        optsItem2[constants[52]] = (byte) constants[36];
        optsItem2[constants[54]] = (byte) constants[0];
        optsItem2[constants[55]] = (byte) constants[14];
        opts[constants[7]] = TextDecoder.decode(optsItem2);
        // optionsChoice is created with choice-type argument constants[7], unlike the
        // single-answer groups. Its entries are set and read one at a time as separate flags.
        append(optionsChoice = new ChoiceGroup(optionsTitle, constants[7], opts, null));

        byte[] motionLabel = new byte[constants[69]];
        motionLabel[constants[0]] = (byte) constants[0];
        motionLabel[constants[8]] = (byte) constants[41];
        motionLabel[constants[7]] = (byte) constants[0];
        motionLabel[constants[11]] = (byte) constants[12];
        motionLabel[constants[13]] = (byte) constants[0];
        motionLabel[constants[5]] = (byte) constants[14];
        motionLabel[constants[15]] = (byte) constants[38];
        motionLabel[constants[6]] = (byte) constants[110];
        motionLabel[constants[17]] = (byte) constants[0];
        motionLabel[constants[18]] = (byte) constants[46];
        motionLabel[constants[20]] = (byte) constants[0];
        motionLabel[constants[21]] = (byte) constants[37];
        motionLabel[constants[23]] = (byte) constants[0];
        motionLabel[constants[24]] = (byte) constants[34];
        motionLabel[constants[26]] = (byte) constants[38];
        motionLabel[constants[27]] = (byte) constants[111];
        motionLabel[constants[29]] = (byte) constants[0];
        motionLabel[constants[30]] = (byte) constants[37];
        motionLabel[constants[32]] = (byte) constants[8];
        motionLabel[constants[33]] = (byte) constants[30];
        motionLabel[constants[9]] = (byte) constants[0];
        motionLabel[constants[47]] = (byte) constants[97];
        motionLabel[constants[2]] = (byte) constants[0];
        motionLabel[constants[49]] = (byte) constants[43];
        motionLabel[constants[51]] = (byte) constants[0];
        motionLabel[constants[52]] = (byte) constants[12];
        motionLabel[constants[54]] = (byte) constants[0];
        motionLabel[constants[55]] = (byte) constants[37];
        motionLabel[constants[40]] = (byte) constants[0];
        motionLabel[constants[60]] = (byte) constants[98];
        motionLabel[constants[38]] = (byte) constants[0];
        motionLabel[constants[61]] = (byte) constants[22];
        motionLabel[constants[37]] = (byte) constants[0];
        motionLabel[constants[62]] = (byte) constants[97];
        motionLabel[constants[64]] = (byte) constants[0];
        motionLabel[constants[65]] = (byte) constants[14];
        motionLabel[constants[66]] = (byte) constants[0];
        motionLabel[constants[67]] = (byte) constants[79];
        String motionTitle = TextDecoder.decode(motionLabel);
        String[] motionItems = new String[constants[7]];
        byte[] motionItem0 = new byte[constants[2]];
        motionItem0[constants[0]] = (byte) constants[0];
        motionItem0[constants[8]] = (byte) constants[80];
        motionItem0[constants[7]] = (byte) constants[38];
        motionItem0[constants[11]] = (byte) constants[116];
        motionItem0[constants[13]] = (byte) constants[0];
        motionItem0[constants[5]] = (byte) constants[37];
        motionItem0[constants[15]] = (byte) constants[0];
        motionItem0[constants[6]] = (byte) constants[98];
        motionItem0[constants[17]] = (byte) constants[0];
        motionItem0[constants[18]] = (byte) constants[22];
        motionItem0[constants[20]] = (byte) constants[0];
        motionItem0[constants[21]] = (byte) constants[48];
        motionItem0[constants[23]] = (byte) constants[0];
        motionItem0[constants[24]] = (byte) constants[37];
        motionItem0[constants[26]] = (byte) constants[0];
        motionItem0[constants[27]] = (byte) constants[117];
        motionItem0[constants[29]] = (byte) constants[0];
        motionItem0[constants[30]] = (byte) constants[28];
        motionItem0[constants[32]] = (byte) constants[0];
        motionItem0[constants[33]] = (byte) constants[118];
        motionItem0[constants[9]] = (byte) constants[0];
        motionItem0[constants[47]] = (byte) constants[118];
        motionItems[constants[0]] = TextDecoder.decode(motionItem0);
        byte[] motionItem1 = new byte[constants[26]];
        motionItem1[constants[0]] = (byte) constants[0];
        motionItem1[constants[8]] = (byte) constants[80];
        motionItem1[constants[7]] = (byte) constants[0];
        motionItem1[constants[11]] = (byte) constants[114];
        motionItem1[constants[13]] = (byte) constants[0];
        motionItem1[constants[5]] = (byte) constants[46];
        motionItem1[constants[15]] = (byte) constants[0];
        motionItem1[constants[6]] = (byte) constants[37];
        motionItem1[constants[17]] = (byte) constants[0];
        motionItem1[constants[18]] = (byte) constants[12];
        motionItem1[constants[20]] = (byte) constants[38];
        motionItem1[constants[21]] = (byte) constants[113];
        motionItem1[constants[23]] = (byte) constants[0];
        motionItem1[constants[24]] = (byte) constants[25];
        motionItems[constants[8]] = TextDecoder.decode(motionItem1);
        // motionChoice holds two entries; its selected index is saved as motionMode.
        append(motionChoice = new ChoiceGroup(motionTitle, constants[8], motionItems, null));

        byte[] volumeLabel = new byte[constants[72]];
        volumeLabel[constants[0]] = (byte) constants[0];
        volumeLabel[constants[8]] = (byte) constants[19];
        volumeLabel[constants[7]] = (byte) constants[0];
        volumeLabel[constants[11]] = (byte) constants[22];
        volumeLabel[constants[13]] = (byte) constants[0];
        volumeLabel[constants[5]] = (byte) constants[25];
        volumeLabel[constants[15]] = (byte) constants[0];
        volumeLabel[constants[6]] = (byte) constants[28];
        volumeLabel[constants[17]] = (byte) constants[0];
        volumeLabel[constants[18]] = (byte) constants[37];
        volumeLabel[constants[20]] = (byte) constants[0];
        volumeLabel[constants[21]] = (byte) constants[31];
        volumeLabel[constants[23]] = (byte) constants[0];
        volumeLabel[constants[24]] = (byte) constants[48];
        volumeLabel[constants[26]] = (byte) constants[0];
        volumeLabel[constants[27]] = (byte) constants[43];
        volumeLabel[constants[29]] = (byte) constants[0];
        volumeLabel[constants[30]] = (byte) constants[12];
        volumeLabel[constants[32]] = (byte) constants[0];
        volumeLabel[constants[33]] = (byte) constants[37];
        volumeLabel[constants[9]] = (byte) constants[0];
        volumeLabel[constants[47]] = (byte) constants[34];
        volumeLabel[constants[2]] = (byte) constants[38];
        volumeLabel[constants[49]] = (byte) constants[94];
        volumeLabel[constants[51]] = (byte) constants[0];
        volumeLabel[constants[52]] = (byte) constants[43];
        volumeLabel[constants[54]] = (byte) constants[0];
        volumeLabel[constants[55]] = (byte) constants[44];
        volumeLabel[constants[40]] = (byte) constants[0];
        volumeLabel[constants[60]] = (byte) constants[37];
        volumeLabel[constants[38]] = (byte) constants[0];
        volumeLabel[constants[61]] = (byte) constants[16];
        volumeLabel[constants[37]] = (byte) constants[0];
        volumeLabel[constants[62]] = (byte) constants[12];
        volumeLabel[constants[64]] = (byte) constants[0];
        volumeLabel[constants[65]] = (byte) constants[119];
        volumeLabel[constants[66]] = (byte) constants[0];
        volumeLabel[constants[67]] = (byte) constants[53];
        volumeLabel[constants[69]] = (byte) constants[0];
        volumeLabel[constants[70]] = (byte) constants[37];
        // volumeField shows the byte volume in decimal. On save, Byte.parseByte limits it to the
        // -128..127 range before the upper clamp applies.
        append(volumeField = new TextField(TextDecoder.decode(volumeLabel), String.valueOf(volume), constants[8], constants[7]));

        byte[] autoSaveLabel = new byte[constants[38]];
        autoSaveLabel[constants[0]] = (byte) constants[0];
        autoSaveLabel[constants[8]] = (byte) constants[19];
        autoSaveLabel[constants[7]] = (byte) constants[0];
        autoSaveLabel[constants[11]] = (byte) constants[10];
        autoSaveLabel[constants[13]] = (byte) constants[0];
        autoSaveLabel[constants[5]] = (byte) constants[10];
        autoSaveLabel[constants[15]] = (byte) constants[0];
        autoSaveLabel[constants[6]] = (byte) constants[37];
        autoSaveLabel[constants[17]] = (byte) constants[0];
        autoSaveLabel[constants[18]] = (byte) constants[16];
        autoSaveLabel[constants[20]] = (byte) constants[0];
        autoSaveLabel[constants[21]] = (byte) constants[12];
        autoSaveLabel[constants[23]] = (byte) constants[38];
        autoSaveLabel[constants[24]] = (byte) constants[111];
        autoSaveLabel[constants[26]] = (byte) constants[0];
        autoSaveLabel[constants[27]] = (byte) constants[37];
        autoSaveLabel[constants[29]] = (byte) constants[0];
        autoSaveLabel[constants[30]] = (byte) constants[25];
        autoSaveLabel[constants[32]] = (byte) constants[0];
        autoSaveLabel[constants[33]] = (byte) constants[12];
        autoSaveLabel[constants[9]] = (byte) constants[0];
        autoSaveLabel[constants[47]] = (byte) constants[22];
        autoSaveLabel[constants[2]] = (byte) constants[0];
        autoSaveLabel[constants[49]] = (byte) constants[48];
        autoSaveLabel[constants[51]] = (byte) constants[0];
        autoSaveLabel[constants[52]] = (byte) constants[37];
        autoSaveLabel[constants[54]] = (byte) constants[0];
        autoSaveLabel[constants[55]] = (byte) constants[96];
        autoSaveLabel[constants[40]] = (byte) constants[8];
        autoSaveLabel[constants[60]] = (byte) constants[29];
        String autoSaveTitle = TextDecoder.decode(autoSaveLabel);
        // A single entry. It is read with isSelected rather than as a selected index, so autoSave
        // is on exactly when that entry is checked.
        String[] autoSaveItems = new String[constants[8]];
        byte[] autoSaveItem0 = new byte[constants[69]];
        autoSaveItem0[constants[0]] = (byte) constants[0];
        autoSaveItem0[constants[8]] = (byte) constants[74];
        autoSaveItem0[constants[7]] = (byte) constants[38];
        autoSaveItem0[constants[11]] = (byte) constants[75];
        autoSaveItem0[constants[13]] = (byte) constants[0];
        autoSaveItem0[constants[5]] = (byte) constants[37];
        autoSaveItem0[constants[15]] = (byte) constants[0];
        autoSaveItem0[constants[6]] = (byte) constants[25];
        autoSaveItem0[constants[17]] = (byte) constants[0];
        autoSaveItem0[constants[18]] = (byte) constants[12];
        autoSaveItem0[constants[20]] = (byte) constants[0];
        autoSaveItem0[constants[21]] = (byte) constants[28];
        autoSaveItem0[constants[23]] = (byte) constants[0];
        autoSaveItem0[constants[24]] = (byte) constants[97];
        autoSaveItem0[constants[26]] = (byte) constants[0];
        autoSaveItem0[constants[27]] = (byte) constants[25];
        autoSaveItem0[constants[29]] = (byte) constants[0];
        autoSaveItem0[constants[30]] = (byte) constants[37];
        autoSaveItem0[constants[32]] = (byte) constants[0];
        autoSaveItem0[constants[33]] = (byte) constants[120];
        autoSaveItem0[constants[9]] = (byte) constants[0];
        autoSaveItem0[constants[47]] = (byte) constants[48];
        autoSaveItem0[constants[2]] = (byte) constants[0];
        autoSaveItem0[constants[49]] = (byte) constants[37];
        autoSaveItem0[constants[51]] = (byte) constants[0];
        autoSaveItem0[constants[52]] = (byte) constants[34];
        autoSaveItem0[constants[54]] = (byte) constants[0];
        autoSaveItem0[constants[55]] = (byte) constants[36];
        autoSaveItem0[constants[40]] = (byte) constants[0];
        autoSaveItem0[constants[60]] = (byte) constants[28];
        autoSaveItem0[constants[38]] = (byte) constants[0];
        autoSaveItem0[constants[61]] = (byte) constants[37];
        autoSaveItem0[constants[37]] = (byte) constants[0];
        autoSaveItem0[constants[62]] = (byte) constants[76];
        autoSaveItem0[constants[64]] = (byte) constants[38];
        autoSaveItem0[constants[65]] = (byte) constants[121];
        autoSaveItem0[constants[66]] = (byte) constants[0];
        autoSaveItem0[constants[67]] = (byte) constants[14];
        autoSaveItems[constants[0]] = TextDecoder.decode(autoSaveItem0);
        // autoSaveChoice uses the same choice-type argument as optionsChoice.
        append(autoSaveChoice = new ChoiceGroup(autoSaveTitle, constants[7], autoSaveItems, null));

        // density and interval fields are only shown for the third mode
        if (mode == constants[7]) {
            // Insert shifts every item at or after the position down by one. itemStateChanged uses
            // the same two table positions, so the fields sit in the same place whether they were
            // shown at construction or added later.
            super.insert(constants[23], densityField);
            super.insert(constants[24], intervalField);
        }
        byte[] saveLabel = new byte[constants[17]];
        saveLabel[constants[0]] = (byte) constants[0];
        saveLabel[constants[8]] = (byte) constants[122];
        saveLabel[constants[7]] = (byte) constants[0];
        saveLabel[constants[11]] = (byte) constants[48];
        saveLabel[constants[13]] = (byte) constants[0];
        saveLabel[constants[5]] = (byte) constants[34];
        saveLabel[constants[15]] = (byte) constants[0];
        saveLabel[constants[6]] = (byte) constants[114];
        // Command type constants[13], priority constants[8]. The reference is kept in saveCommand
        // for the identity test in commandAction.
        super.addCommand(saveCommand = new Command(TextDecoder.decode(saveLabel), constants[13], constants[8]));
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
        // This second command is not stored. commandAction sends every command other than
        // saveCommand to the game canvas, so this one just leaves the form.
        super.addCommand(new Command(TextDecoder.decode(backLabel), constants[11], constants[8]));
        // The form is its own command and item-state listener, so both handlers below can reach
        // the item fields directly.
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // Selections are applied only after all items exist. When enabled is true, entry
        // constants[0] is selected; otherwise entry constants[8], matching commandAction's test of
        // index zero.
        enabledChoice.setSelectedIndex(enabled ? constants[0] : constants[8], constants[8] != 0);
        // colorScheme, mode, soundMode and motionMode must be valid indexes of their ChoiceGroups
        // here, because setSelectedIndex throws IndexOutOfBoundsException for an index outside the
        // item count.
        colorChoice.setSelectedIndex(colorScheme, constants[8] != 0);
        modeChoice.setSelectedIndex(mode, constants[8] != 0);
        soundChoice.setSelectedIndex(soundMode, constants[8] != 0);
        motionChoice.setSelectedIndex(motionMode, constants[8] != 0);
        // autoSave, showGrid, showScore and showHints are applied as the selected state of single
        // entries, so false leaves an entry unchecked rather than selecting another one.
        autoSaveChoice.setSelectedIndex(constants[0], autoSave);
        optionsChoice.setSelectedIndex(constants[0], SettingsForm.showGrid);
        optionsChoice.setSelectedIndex(constants[8], showScore);
        optionsChoice.setSelectedIndex(constants[7], showHints);
    }

    /**
     * Handles both commands. For saveCommand it copies every item into the statics, checks them,
     * writes the record and falls through to show the game canvas. A failed check or an exception
     * shows an error alert and returns, leaving the form current. Statics assigned before the
     * failure keep their new values in memory even though the record is not written. Any other
     * command goes straight to the canvas.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Identity comparison is enough because the constructor attaches this same Command object
        // to the form.
        if (command == saveCommand) {
            try {
                // enabled is written before the range checks below, so a rejected width or height
                // still leaves enabled updated in memory.
                enabled = enabledChoice.getSelectedIndex() == 0;
                // Width and height are parsed and checked only in this branch. With the other
                // entry chosen, their fields are ignored and gridWidth and gridHeight keep their
                // previous values, which are still written to the record.
                if (enabled) {
                    // Non-numeric text throws NumberFormatException. The outer catch at the end of
                    // this method receives it and shows its error alert.
                    int width = Integer.parseInt(widthField.getString());
                    int height = Integer.parseInt(heightField.getString());
                    // Width must lie in 0..constants[49] inclusive. For example, a width of zero
                    // is accepted, and a width of constants[49] plus one is rejected.
                    if (width < 0 || width > constants[49]) {
                        // The alert is shown on the MIDlet's display. Display.setCurrent with an
                        // Alert returns to the form once the alert is dismissed, so the user can
                        // correct the value.
                        Display display = Display.getDisplay(MainApp.midlet);
                        byte[] errorTitle = new byte[constants[15]];
                        errorTitle[constants[0]] = (byte) constants[0];
                        errorTitle[constants[8]] = (byte) constants[96];
                        errorTitle[constants[7]] = (byte) constants[38];
                        errorTitle[constants[11]] = (byte) constants[124];
                        errorTitle[constants[13]] = (byte) constants[0];
                        errorTitle[constants[5]] = (byte) constants[14];
                        String title = TextDecoder.decode(errorTitle);
                        byte[] message = new byte[constants[72]];
                        message[constants[0]] = (byte) constants[0];
                        message[constants[8]] = (byte) constants[82];
                        message[constants[7]] = (byte) constants[0];
                        message[constants[11]] = (byte) constants[14];
                        message[constants[13]] = (byte) constants[38];
                        message[constants[5]] = (byte) constants[83];
                        message[constants[15]] = (byte) constants[0];
                        message[constants[6]] = (byte) constants[37];
                        message[constants[17]] = (byte) constants[0];
                        message[constants[18]] = (byte) constants[16];
                        message[constants[20]] = (byte) constants[0];
                        message[constants[21]] = (byte) constants[12];
                        message[constants[23]] = (byte) constants[38];
                        message[constants[24]] = (byte) constants[108];
                        message[constants[26]] = (byte) constants[0];
                        message[constants[27]] = (byte) constants[14];
                        message[constants[29]] = (byte) constants[0];
                        message[constants[30]] = (byte) constants[37];
                        message[constants[32]] = (byte) constants[0];
                        message[constants[33]] = (byte) constants[25];
                        message[constants[9]] = (byte) constants[38];
                        message[constants[47]] = (byte) constants[112];
                        message[constants[2]] = (byte) constants[0];
                        message[constants[49]] = (byte) constants[37];
                        message[constants[51]] = (byte) constants[0];
                        message[constants[52]] = (byte) constants[95];
                        message[constants[54]] = (byte) constants[0];
                        message[constants[55]] = (byte) constants[37];
                        message[constants[40]] = (byte) constants[8];
                        message[constants[60]] = (byte) constants[30];
                        message[constants[38]] = (byte) constants[38];
                        message[constants[61]] = (byte) constants[113];
                        message[constants[37]] = (byte) constants[0];
                        message[constants[62]] = (byte) constants[43];
                        message[constants[64]] = (byte) constants[0];
                        message[constants[65]] = (byte) constants[37];
                        message[constants[66]] = (byte) constants[0];
                        message[constants[67]] = (byte) constants[126];
                        message[constants[69]] = (byte) constants[0];
                        message[constants[70]] = (byte) constants[127];
                        display.setCurrent(new Alert(title, TextDecoder.decode(message), null, AlertType.ERROR));
                        // Returning here skips every later assignment and the record write.
                        return;
                    }
                    // Height has its own upper bound, constants[123], and the same lower bound of
                    // zero as width.
                    if (height < 0 || height > constants[123]) {
                        Display display = Display.getDisplay(MainApp.midlet);
                        byte[] errorTitle = new byte[constants[15]];
                        errorTitle[constants[0]] = (byte) constants[0];
                        errorTitle[constants[8]] = (byte) constants[96];
                        errorTitle[constants[7]] = (byte) constants[38];
                        errorTitle[constants[11]] = (byte) constants[124];
                        errorTitle[constants[13]] = (byte) constants[0];
                        errorTitle[constants[5]] = (byte) constants[14];
                        String title = TextDecoder.decode(errorTitle);
                        byte[] message = new byte[constants[56]];
                        message[constants[0]] = (byte) constants[0];
                        message[constants[8]] = (byte) constants[84];
                        message[constants[7]] = (byte) constants[0];
                        message[constants[11]] = (byte) constants[12];
                        message[constants[13]] = (byte) constants[0];
                        message[constants[5]] = (byte) constants[85];
                        message[constants[15]] = (byte) constants[0];
                        message[constants[6]] = (byte) constants[25];
                        message[constants[17]] = (byte) constants[0];
                        message[constants[18]] = (byte) constants[37];
                        message[constants[20]] = (byte) constants[0];
                        message[constants[21]] = (byte) constants[16];
                        message[constants[23]] = (byte) constants[0];
                        message[constants[24]] = (byte) constants[12];
                        message[constants[26]] = (byte) constants[38];
                        message[constants[27]] = (byte) constants[108];
                        message[constants[29]] = (byte) constants[0];
                        message[constants[30]] = (byte) constants[14];
                        message[constants[32]] = (byte) constants[0];
                        message[constants[33]] = (byte) constants[37];
                        message[constants[9]] = (byte) constants[0];
                        message[constants[47]] = (byte) constants[25];
                        message[constants[2]] = (byte) constants[38];
                        message[constants[49]] = (byte) constants[112];
                        message[constants[51]] = (byte) constants[0];
                        message[constants[52]] = (byte) constants[37];
                        message[constants[54]] = (byte) constants[0];
                        message[constants[55]] = (byte) constants[95];
                        message[constants[40]] = (byte) constants[0];
                        message[constants[60]] = (byte) constants[37];
                        message[constants[38]] = (byte) constants[8];
                        message[constants[61]] = (byte) constants[30];
                        message[constants[37]] = (byte) constants[38];
                        message[constants[62]] = (byte) constants[113];
                        message[constants[64]] = (byte) constants[0];
                        message[constants[65]] = (byte) constants[43];
                        message[constants[66]] = (byte) constants[0];
                        message[constants[67]] = (byte) constants[37];
                        message[constants[69]] = (byte) constants[0];
                        message[constants[70]] = (byte) constants[105];
                        message[constants[72]] = (byte) constants[0];
                        message[constants[73]] = (byte) constants[125];
                        display.setCurrent(new Alert(title, TextDecoder.decode(message), null, AlertType.ERROR));
                        return;
                    }
                    // gridWidth and gridHeight change together, and only after both checks pass,
                    // so this path never stores one new value next to a rejected one.
                    gridWidth = width;
                    SettingsForm.gridHeight = height;
                }
                // From here on, every field is parsed on each save, in this order. The first parse
                // that throws leaves the earlier statics already updated; for example, a bad
                // timeout leaves score changed but colorScheme unchanged.
                score = Integer.parseInt(scoreField.getString());
                timeout = Short.parseShort(timeoutField.getString());
                colorScheme = (byte) colorChoice.getSelectedIndex();
                // mode is saved from the current selection. itemStateChanged has already shown or
                // hidden the mode-specific fields, so no layout change happens here.
                mode = (byte) modeChoice.getSelectedIndex();
                // density is parsed even when densityField is not shown, because the item still
                // holds the text it was created with or last given.
                density = Byte.parseByte(densityField.getString());
                interval = Integer.parseInt(intervalField.getString());
                // The name is trimmed before storing, so spaces typed at either end never reach
                // the record.
                playerName = nameField.getString().trim();
                limit = Integer.parseInt(limitField.getString());
                delay = Integer.parseInt(delayField.getString());
                SettingsForm.rate = Integer.parseInt(rateField.getString());
                speed = Integer.parseInt(speedField.getString());
                // soundMode and motionMode are taken as raw selected indexes and cast to byte. The
                // next constructor hands them back to setSelectedIndex, which needs them to be
                // valid indexes.
                soundMode = (byte) soundChoice.getSelectedIndex();
                motionMode = (byte) motionChoice.getSelectedIndex();
                autoSave = autoSaveChoice.isSelected(constants[0]);
                volume = Byte.parseByte(volumeField.getString());
                SettingsForm.showGrid = optionsChoice.isSelected(constants[0]);
                showScore = optionsChoice.isSelected(constants[8]);
                showHints = optionsChoice.isSelected(constants[7]);
                // limit is validated only after all fields are assigned. On rejection every
                // earlier static already holds the form's values, but nothing is written to the
                // record.
                if (!Checks.isValid(limit)) {
                    Display display = Display.getDisplay(MainApp.midlet);
                    byte[] errorTitle = new byte[constants[15]];
                    errorTitle[constants[0]] = (byte) constants[0];
                    errorTitle[constants[8]] = (byte) constants[96];
                    errorTitle[constants[7]] = (byte) constants[38];
                    errorTitle[constants[11]] = (byte) constants[124];
                    errorTitle[constants[13]] = (byte) constants[0];
                    errorTitle[constants[5]] = (byte) constants[14];
                    String title = TextDecoder.decode(errorTitle);
                    byte[] message = new byte[constants[128]];
                    message[constants[0]] = (byte) constants[0];
                    message[constants[8]] = (byte) constants[92];
                    message[constants[7]] = (byte) constants[0];
                    message[constants[11]] = (byte) constants[48];
                    message[constants[13]] = (byte) constants[0];
                    message[constants[5]] = (byte) constants[16];
                    message[constants[15]] = (byte) constants[0];
                    message[constants[6]] = (byte) constants[37];
                    message[constants[17]] = (byte) constants[0];
                    message[constants[18]] = (byte) constants[76];
                    message[constants[20]] = (byte) constants[0];
                    message[constants[21]] = (byte) constants[89];
                    message[constants[23]] = (byte) constants[0];
                    message[constants[24]] = (byte) constants[14];
                    message[constants[26]] = (byte) constants[0];
                    message[constants[27]] = (byte) constants[37];
                    message[constants[29]] = (byte) constants[8];
                    message[constants[30]] = (byte) constants[30];
                    message[constants[32]] = (byte) constants[0];
                    message[constants[33]] = (byte) constants[36];
                    message[constants[9]] = (byte) constants[0];
                    message[constants[47]] = (byte) constants[14];
                    message[constants[2]] = (byte) constants[0];
                    message[constants[49]] = (byte) constants[37];
                    message[constants[51]] = (byte) constants[0];
                    message[constants[52]] = (byte) constants[16];
                    message[constants[54]] = (byte) constants[0];
                    message[constants[55]] = (byte) constants[12];
                    message[constants[40]] = (byte) constants[38];
                    message[constants[60]] = (byte) constants[108];
                    message[constants[38]] = (byte) constants[0];
                    message[constants[61]] = (byte) constants[14];
                    message[constants[37]] = (byte) constants[0];
                    message[constants[62]] = (byte) constants[37];
                    message[constants[64]] = (byte) constants[0];
                    message[constants[65]] = (byte) constants[76];
                    message[constants[66]] = (byte) constants[0];
                    message[constants[67]] = (byte) constants[36];
                    message[constants[69]] = (byte) constants[0];
                    message[constants[70]] = (byte) constants[37];
                    message[constants[72]] = (byte) constants[0];
                    message[constants[73]] = (byte) constants[46];
                    message[constants[56]] = (byte) constants[0];
                    message[constants[63]] = (byte) constants[48];
                    message[constants[99]] = (byte) constants[0];
                    message[constants[100]] = (byte) constants[16];
                    message[constants[101]] = (byte) constants[0];
                    message[constants[102]] = (byte) constants[37];
                    message[constants[95]] = (byte) constants[0];
                    message[constants[129]] = (byte) constants[74];
                    message[constants[126]] = (byte) constants[0];
                    message[constants[127]] = (byte) constants[120];
                    message[constants[104]] = (byte) constants[8];
                    message[constants[105]] = (byte) constants[87];
                    message[constants[106]] = (byte) constants[38];
                    message[constants[107]] = (byte) constants[83];
                    message[constants[130]] = (byte) constants[0];
                    message[constants[125]] = (byte) constants[43];
                    message[constants[53]] = (byte) constants[0];
                    message[constants[123]] = (byte) constants[44];
                    message[constants[68]] = (byte) constants[0];
                    message[constants[71]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, TextDecoder.decode(message), null, AlertType.ERROR));
                    return;
                }
                // Upper clamp only: if the field held a value one above constants[15], volume
                // becomes constants[15]. Values at or below it, negatives included, pass
                // unchanged.
                if (volume > constants[15]) {
                    volume = (byte) constants[15];
                }
                // With autoSave checked, the active flag of Engine.current is set from the table
                // before the record is written. With it unchecked, that flag is left as it was.
                if (autoSave) {
                    Engine.current.active = constants[0] != 0;
                }
                // This replacement runs after Checks.isValid(limit), so a zero limit reaches the
                // record as constants[3] only if the check accepted zero.
                if (limit == 0) {
                    limit = constants[3];
                }
                // timeout is replaced only when both Checks methods reject it; passing either one
                // keeps the typed value.
                if (!Checks.isValid(timeout) && !Checks.isAllowed(timeout)) {
                    timeout = (short) constants[3];
                }
                // The write order below must stay identical to the read order in load(), or the
                // next load misreads every later field.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    // writeUTF writes a two-byte length and then the encoded text. It throws
                    // UTFDataFormatException when the encoding exceeds 65535 bytes, and the catch
                    // below receives that exception.
                    dos.writeUTF(playerName);
                    dos.writeInt(limit);
                    dos.writeInt(delay);
                    dos.writeInt(SettingsForm.rate);
                    dos.writeInt(speed);
                    dos.writeInt(score);
                    dos.writeInt(gridWidth);
                    dos.writeInt(SettingsForm.gridHeight);
                    dos.writeBoolean(enabled);
                    dos.writeShort(timeout);
                    dos.writeByte(colorScheme);
                    dos.writeByte(mode);
                    dos.writeByte(density);
                    dos.writeByte(soundMode);
                    dos.writeInt(interval);
                    dos.writeByte(motionMode);
                    dos.writeBoolean(autoSave);
                    dos.writeByte(volume);
                    dos.writeBoolean(SettingsForm.showGrid);
                    dos.writeBoolean(showScore);
                    dos.writeBoolean(showHints);
                    // Same record name bytes as in load(), so the saved record is the one the next
                    // load reads.
                    byte[] key = new byte[constants[9]];
                    key[constants[0]] = (byte) constants[0];
                    key[constants[8]] = (byte) constants[10];
                    key[constants[7]] = (byte) constants[0];
                    key[constants[11]] = (byte) constants[12];
                    key[constants[13]] = (byte) constants[0];
                    key[constants[5]] = (byte) constants[14];
                    key[constants[15]] = (byte) constants[0];
                    key[constants[6]] = (byte) constants[16];
                    key[constants[17]] = (byte) constants[0];
                    key[constants[18]] = (byte) constants[19];
                    key[constants[20]] = (byte) constants[0];
                    key[constants[21]] = (byte) constants[22];
                    key[constants[23]] = (byte) constants[0];
                    key[constants[24]] = (byte) constants[25];
                    key[constants[26]] = (byte) constants[0];
                    key[constants[27]] = (byte) constants[28];
                    key[constants[29]] = (byte) constants[0];
                    key[constants[30]] = (byte) constants[31];
                    key[constants[32]] = (byte) constants[0];
                    key[constants[33]] = (byte) constants[34];
                    // The record is stored before the engine is updated and the confirmation
                    // shown. If this call throws, control jumps to the catch below and neither of
                    // the next two steps runs.
                    RecordStorage.save(TextDecoder.decode(key), baos.toByteArray());
                    // Engine.combined is recomputed from the grid size just saved. That size is
                    // the previous one when the enabled entry was not chosen.
                    Engine.combined = Engine.combine(gridWidth, SettingsForm.gridHeight);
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
                    // The confirmation goes through Engine.showMessage, not an Alert, and the
                    // method then goes on to the canvas switch.
                    Engine.showMessage(TextDecoder.decode(savedMessage));
                    // DataOutputStream passes each write straight to the byte array stream, so the
                    // bytes were already in baos when toByteArray ran. These flushes do not change
                    // the stored record.
                    dos.flush();
                    baos.flush();
                } catch (Exception e) {
                    // This catch covers failures while writing, saving, combining or showing the
                    // message. It shows the error alert and returns before the canvas switch, so
                    // the form stays on screen.
                    Display display = Display.getDisplay(MainApp.midlet);
                    byte[] errorTitle = new byte[constants[15]];
                    errorTitle[constants[0]] = (byte) constants[0];
                    errorTitle[constants[8]] = (byte) constants[96];
                    errorTitle[constants[7]] = (byte) constants[38];
                    errorTitle[constants[11]] = (byte) constants[124];
                    errorTitle[constants[13]] = (byte) constants[0];
                    errorTitle[constants[5]] = (byte) constants[14];
                    String title = TextDecoder.decode(errorTitle);
                    // This message array is identical to the one built in the outer catch, so both
                    // failure paths show the same text.
                    byte[] message = new byte[constants[131]];
                    message[constants[0]] = (byte) constants[0];
                    message[constants[8]] = (byte) constants[35];
                    message[constants[7]] = (byte) constants[0];
                    message[constants[11]] = (byte) constants[132];
                    message[constants[13]] = (byte) constants[0];
                    message[constants[5]] = (byte) constants[37];
                    message[constants[15]] = (byte) constants[0];
                    message[constants[6]] = (byte) constants[76];
                    message[constants[17]] = (byte) constants[38];
                    message[constants[18]] = (byte) constants[124];
                    message[constants[20]] = (byte) constants[0];
                    message[constants[21]] = (byte) constants[14];
                    message[constants[23]] = (byte) constants[0];
                    message[constants[24]] = (byte) constants[37];
                    message[constants[26]] = (byte) constants[0];
                    message[constants[27]] = (byte) constants[50];
                    message[constants[29]] = (byte) constants[38];
                    message[constants[30]] = (byte) constants[108];
                    message[constants[32]] = (byte) constants[0];
                    message[constants[33]] = (byte) constants[133];
                    message[constants[9]] = (byte) constants[0];
                    message[constants[47]] = (byte) constants[37];
                    message[constants[2]] = (byte) constants[0];
                    message[constants[49]] = (byte) constants[120];
                    message[constants[51]] = (byte) constants[0];
                    message[constants[52]] = (byte) constants[48];
                    message[constants[54]] = (byte) constants[0];
                    message[constants[55]] = (byte) constants[101];
                    message[constants[40]] = (byte) constants[0];
                    message[constants[60]] = (byte) constants[37];
                    message[constants[38]] = (byte) constants[0];
                    message[constants[61]] = (byte) constants[1];
                    message[constants[37]] = (byte) constants[0];
                    message[constants[62]] = (byte) constants[88];
                    message[constants[64]] = (byte) constants[0];
                    message[constants[65]] = (byte) constants[133];
                    message[constants[66]] = (byte) constants[0];
                    message[constants[67]] = (byte) constants[37];
                    message[constants[69]] = (byte) constants[0];
                    message[constants[70]] = (byte) constants[50];
                    message[constants[72]] = (byte) constants[0];
                    message[constants[73]] = (byte) constants[114];
                    message[constants[56]] = (byte) constants[0];
                    message[constants[63]] = (byte) constants[46];
                    message[constants[99]] = (byte) constants[0];
                    message[constants[100]] = (byte) constants[37];
                    message[constants[101]] = (byte) constants[0];
                    message[constants[102]] = (byte) constants[76];
                    message[constants[95]] = (byte) constants[38];
                    message[constants[129]] = (byte) constants[121];
                    message[constants[126]] = (byte) constants[0];
                    message[constants[127]] = (byte) constants[14];
                    message[constants[104]] = (byte) constants[0];
                    message[constants[105]] = (byte) constants[37];
                    message[constants[106]] = (byte) constants[0];
                    message[constants[107]] = (byte) constants[10];
                    message[constants[130]] = (byte) constants[0];
                    message[constants[125]] = (byte) constants[36];
                    message[constants[53]] = (byte) constants[0];
                    message[constants[123]] = (byte) constants[14];
                    message[constants[68]] = (byte) constants[0];
                    message[constants[71]] = (byte) constants[37];
                    message[constants[128]] = (byte) constants[8];
                    message[constants[79]] = (byte) constants[30];
                    message[constants[134]] = (byte) constants[38];
                    message[constants[19]] = (byte) constants[39];
                    message[constants[80]] = (byte) constants[0];
                    message[constants[35]] = (byte) constants[25];
                    message[constants[77]] = (byte) constants[0];
                    message[constants[135]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, TextDecoder.decode(message), null, AlertType.ERROR));
                    return;
                } finally {
                    // Streams are closed on every path. ByteArrayOutputStream.close has no effect,
                    // and any IOException from closing is ignored.
                    try {
                        baos.close();
                        dos.close();
                    } catch (IOException e) {}
                }
            } catch (Exception e) {
                // The outer catch receives exceptions raised before the write, such as
                // NumberFormatException from any numeric field or an exception from a Checks call.
                // It shows the same alert as the inner catch and returns.
                Display display = Display.getDisplay(MainApp.midlet);
                byte[] errorTitle = new byte[constants[15]];
                errorTitle[constants[0]] = (byte) constants[0];
                errorTitle[constants[8]] = (byte) constants[96];
                errorTitle[constants[7]] = (byte) constants[38];
                errorTitle[constants[11]] = (byte) constants[124];
                errorTitle[constants[13]] = (byte) constants[0];
                errorTitle[constants[5]] = (byte) constants[14];
                String title = TextDecoder.decode(errorTitle);
                byte[] message = new byte[constants[131]];
                message[constants[0]] = (byte) constants[0];
                message[constants[8]] = (byte) constants[35];
                message[constants[7]] = (byte) constants[0];
                message[constants[11]] = (byte) constants[132];
                message[constants[13]] = (byte) constants[0];
                message[constants[5]] = (byte) constants[37];
                message[constants[15]] = (byte) constants[0];
                message[constants[6]] = (byte) constants[76];
                message[constants[17]] = (byte) constants[38];
                message[constants[18]] = (byte) constants[124];
                message[constants[20]] = (byte) constants[0];
                message[constants[21]] = (byte) constants[14];
                message[constants[23]] = (byte) constants[0];
                message[constants[24]] = (byte) constants[37];
                message[constants[26]] = (byte) constants[0];
                message[constants[27]] = (byte) constants[50];
                message[constants[29]] = (byte) constants[38];
                message[constants[30]] = (byte) constants[108];
                message[constants[32]] = (byte) constants[0];
                message[constants[33]] = (byte) constants[133];
                message[constants[9]] = (byte) constants[0];
                message[constants[47]] = (byte) constants[37];
                message[constants[2]] = (byte) constants[0];
                message[constants[49]] = (byte) constants[120];
                message[constants[51]] = (byte) constants[0];
                message[constants[52]] = (byte) constants[48];
                message[constants[54]] = (byte) constants[0];
                message[constants[55]] = (byte) constants[101];
                message[constants[40]] = (byte) constants[0];
                message[constants[60]] = (byte) constants[37];
                message[constants[38]] = (byte) constants[0];
                message[constants[61]] = (byte) constants[1];
                message[constants[37]] = (byte) constants[0];
                message[constants[62]] = (byte) constants[88];
                message[constants[64]] = (byte) constants[0];
                message[constants[65]] = (byte) constants[133];
                message[constants[66]] = (byte) constants[0];
                message[constants[67]] = (byte) constants[37];
                message[constants[69]] = (byte) constants[0];
                message[constants[70]] = (byte) constants[50];
                message[constants[72]] = (byte) constants[0];
                message[constants[73]] = (byte) constants[114];
                message[constants[56]] = (byte) constants[0];
                message[constants[63]] = (byte) constants[46];
                message[constants[99]] = (byte) constants[0];
                message[constants[100]] = (byte) constants[37];
                message[constants[101]] = (byte) constants[0];
                message[constants[102]] = (byte) constants[76];
                message[constants[95]] = (byte) constants[38];
                message[constants[129]] = (byte) constants[121];
                message[constants[126]] = (byte) constants[0];
                message[constants[127]] = (byte) constants[14];
                message[constants[104]] = (byte) constants[0];
                message[constants[105]] = (byte) constants[37];
                message[constants[106]] = (byte) constants[0];
                message[constants[107]] = (byte) constants[10];
                message[constants[130]] = (byte) constants[0];
                message[constants[125]] = (byte) constants[36];
                message[constants[53]] = (byte) constants[0];
                message[constants[123]] = (byte) constants[14];
                message[constants[68]] = (byte) constants[0];
                message[constants[71]] = (byte) constants[37];
                message[constants[128]] = (byte) constants[8];
                message[constants[79]] = (byte) constants[30];
                message[constants[134]] = (byte) constants[38];
                message[constants[19]] = (byte) constants[39];
                message[constants[80]] = (byte) constants[0];
                message[constants[35]] = (byte) constants[25];
                message[constants[77]] = (byte) constants[0];
                message[constants[135]] = (byte) constants[62];
                display.setCurrent(new Alert(title, TextDecoder.decode(message), null, AlertType.ERROR));
                return;
            }
        }
        // Reached by every command other than save and by a save that completed. The game canvas
        // becomes current and its full-screen mode is set from the table flag.
        Display.getDisplay(MainApp.midlet).setCurrent(GameScreen.canvas);
        GameScreen.canvas.setFullScreenMode(constants[8] != 0);
    }

    /**
     * Keeps densityField and intervalField on the form exactly while mode entry constants[7] is
     * selected; changes to any other item have no effect. Both directions use positions
     * constants[23] and constants[24], the ones the constructor uses, so the layout is the same
     * whichever way the fields were added.
     */
    public final void itemStateChanged(Item item) {
        if (item == modeChoice) {
            if (modeChoice.getSelectedIndex() == constants[7]) {
                // Form.insert throws IllegalStateException for an item that already belongs to a
                // form. Checking the target position by identity keeps a field that is already
                // shown there from being inserted again.
                if (super.get(constants[23]) != densityField) {
                    super.insert(constants[23], densityField);
                }
                if (super.get(constants[24]) != intervalField) {
                    super.insert(constants[24], intervalField);
                    return;
                }
            } else {
                // Removal deletes intervalField first, because deleting densityField first would
                // move intervalField to a lower position and the next check would look at the
                // wrong item. The size tests keep Form.get from throwing IndexOutOfBoundsException
                // when the form is shorter than those positions.
                if (super.size() >= constants[26] && super.get(constants[24]) == intervalField) {
                    super.delete(constants[24]);
                }
                if (super.size() >= constants[24] && super.get(constants[23]) == densityField) {
                    super.delete(constants[23]);
                }
            }
        }
    }

    /**
     * Computes every table entry once from XOR, shift and string-length expressions. It takes no
     * input and depends on no other state. The array size must cover the highest index used
     * anywhere in the class, which is 135, so a new entry also means enlarging the array.
     */
    private static void initConstants() {
        constants = new int[136];
        constants[0] = (0x4a ^ 0x65) << " ".length() & ~((0x3d ^ 0x12) << " ".length());
        constants[1] = (0x38 ^ 0x31) << "   ".length();
        constants[2] = (0x2b ^ 0x20) << " ".length();
        constants[3] = -" ".length();
        constants[4] = (0x5a ^ 0x27) << "   ".length();
        constants[5] = 0x5e ^ 0x5b;
        constants[6] = 0x57 ^ 0x50;
        constants[7] = " ".length() << " ".length();
        constants[8] = " ".length();
        constants[9] = (0xb7 ^ 0xb2) << (" ".length() << " ".length());
        constants[10] = 0xc3 ^ 0xa0;
        constants[11] = "   ".length();
        constants[12] = (0x79 ^ 0x74) << "   ".length();
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x76 ^ 0x1f;
        constants[15] = "   ".length() << " ".length();
        constants[16] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << "   ".length();
        constants[18] = 0x97 ^ 0x9e;
        constants[19] = 0xd5 ^ 0x94;
        constants[20] = (0x29 ^ 0x2c) << " ".length();
        constants[21] = 0x7a ^ 0x71;
        constants[22] = 0xc5 ^ 0xb0;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0x14 ^ 0x19;
        constants[25] = (0x48 ^ 0x55) << (" ".length() << " ".length());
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
     * Resets every setting to its Java default, drops the form and releases the constants table.
     * Until cinitclone runs again, load(), the constructor, commandAction and itemStateChanged
     * cannot be used: each one indexes constants and would throw NullPointerException.
     */
    public static void clears() {
        enabled = false;
        playerName = null;
        limit = 0;
        delay = 0;
        rate = 0;
        speed = 0;
        score = 0;
        gridWidth = 0;
        gridHeight = 0;
        timeout = 0;
        mode = 0;
        density = 0;
        interval = 0;
        colorScheme = 0;
        soundMode = 0;
        motionMode = 0;
        autoSave = false;
        volume = 0;
        showGrid = false;
        showScore = false;
        showHints = false;
        // With instance null, getInstance returns null until the next load().
        instance = null;
        // Releasing the table is what makes calling cinitclone necessary before the next load().
        constants = null;
    }
}
