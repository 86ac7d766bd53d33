/*
 * Keeps the program's settings in public static fields, restores them from a record store in
 * load(), shows them on an MIDP form for editing, and writes them back when the save command is
 * chosen. The static initializer fills an integer table that every other method indexes for array
 * sizes, item positions, widget arguments and the bytes passed to StringCodec.decode for labels
 * and the record key. load() must run before getInstance() returns a form: it reads the record
 * field by field, deletes it if reading fails, then builds the form from the statics.
 * commandAction parses and checks the widgets, stores them in the order load() reads, rebuilds
 * Engine.current and returns to MainCanvas.
 */
package i;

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
 * Serves both as the form the user edits and, through its static fields, as the settings store
 * other classes read; it is its own command and item-state listener, so both kinds of event are
 * handled in this class.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * Settings shared with the rest of the program. cinitclone sets defaults, load() overwrites
     * them from storage, commandAction overwrites them from the widgets, and clears() zeroes them.
     * The stored order is fixed by load() and commandAction, not by the order of these
     * declarations.
     */
    public static boolean autoStart;
    /**
     * Shown in nameField; on save it is trimmed and written with writeUTF, so its encoded form
     * must fit the two-byte length prefix that writeUTF uses.
     */
    public static String profileName;
    /**
     * Also decides whether a save happens at all: commandAction stores nothing unless
     * Validator.isValid accepts this value, and a zero that passes is replaced by the shared
     * default.
     */
    public static int timeout;
    public static int retries;
    public static int port;
    public static int delay;
    public static int level;
    /**
     * height and width are only read from their fields and range-checked when modeChoice maps to a
     * non-zero entry; otherwise they keep their last value but are still written and passed to
     * Engine.create.
     */
    public static int height;
    public static int width;
    /**
     * Stored as a two-byte short; Short.parseShort on save rejects text outside the short range
     * with NumberFormatException, which ends in the generic error alert.
     */
    public static short volume;
    /**
     * Choice indexes are kept as single bytes and cast from getSelectedIndex() on save; on the way
     * in they are passed to setSelectedIndex, which throws IndexOutOfBoundsException for an index
     * past the group's entries.
     */
    public static byte skinIndex;
    public static byte zone;
    /**
     * Stored as a full int even though it sits among the byte fields in the record.
     */
    public static int maxItems;
    public static byte colorIndex;
    public static byte fontIndex;
    public static byte styleIndex;
    public static boolean vibrate;
    /**
     * Clamped on save to an upper bound from the table; lower values, negatives included, are kept
     * as typed.
     */
    public static byte brightness;
    public static boolean nightMode;
    public static boolean showHints;
    /**
     * Not assigned in cinitclone, so it is false when the class loads and otherwise keeps its last
     * value until load() reads a record or a save sets it.
     */
    public static boolean showTips;
    /**
     * Widgets built once in the constructor from the static values and read back in commandAction.
     * zoneField and maxItemsField are created but sit on the form only while the skin choice
     * selects one particular entry.
     */
    private final TextField levelField;
    private final TextField heightField;
    private final TextField widthField;
    private final TextField volumeField;
    private final TextField zoneField;
    private final TextField maxItemsField;
    /**
     * modeChoice maps to autoStart; the single-pick groups map to the index fields; hintChoice and
     * flagChoice carry one boolean per entry.
     */
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup skinChoice;
    private final ChoiceGroup colorChoice;
    private final ChoiceGroup fontChoice;
    private final ChoiceGroup styleChoice;
    private final ChoiceGroup hintChoice;
    private final ChoiceGroup flagChoice;
    private final TextField brightnessField;
    private final TextField nameField;
    private final TextField timeoutField;
    private final TextField retriesField;
    private final TextField portField;
    private final TextField delayField;
    /**
     * Kept so commandAction can tell save apart from the second command, which is added without a
     * field and only leads back to the main canvas.
     */
    private final Command saveCommand;
    /**
     * The single form, created by load(); null until load() runs and again after clears().
     */
    private static SettingsForm instance;
    // Table of encoded numbers used for array sizes, indices and string bytes.
    private static int[] constants;

    static {
        // Runs once when the class is first used, so the table and defaults exist before any other
        // member is reached; the registration call goes first, then cinitclone.
        Static.regClass(28);
        // cinitclone both builds the table and sets defaults, so without it every other method
        // would index a null table.
        cinitclone();
    }

    /**
     * Rebuilds the table and resets every setting except showTips to its default. It is public so
     * the table can be restored after clears() nulls it; load() and the constructor index the
     * table and throw NullPointerException without it.
     */
    public static void cinitclone() {
        // Must come first: each default below is read from the table just built.
        initConstants();
        // Booleans are set by comparing a table entry with zero, so the default follows whatever
        // that entry holds.
        autoStart = (constants[0] != 0);
        // Starts as empty text so nameField and writeUTF get a non-null value until load()
        // replaces it; clears() sets it to null instead.
        profileName = "";
        // timeout and retries take their defaults from two different entries, unlike the group
        // that follows.
        timeout = constants[1];
        retries = constants[2];
        port = constants[3];
        // port, delay, width, height and volume share one default entry; commandAction reuses that
        // same entry as the fallback for a zero timeout and for a refused volume.
        delay = constants[3];
        level = constants[4];
        width = constants[3];
        height = constants[3];
        // The casts to short and byte keep only the low bits of each table entry.
        volume = (short)constants[3];
        skinIndex = (byte)constants[0];
        zone = (byte)constants[5];
        maxItems = constants[6];
        colorIndex = (byte)constants[7];
        fontIndex = (byte)constants[0];
        styleIndex = (byte)constants[0];
        vibrate = (constants[0] != 0);
        brightness = (byte)constants[0];
        nightMode = (constants[0] != 0);
        // showHints defaults from a different entry than autoStart, vibrate and nightMode, which
        // all use entry 0.
        showHints = (constants[8] != 0);
    }

    /**
     * Restores settings from the record store and then builds the form. The record key is
     * assembled from table entries and decoded; the same byte layout is repeated in the error path
     * below and in commandAction, so all three must stay identical or reads, deletes and writes
     * would address different records. When RecordStorage.read gives null, the defaults from
     * cinitclone stay in place and only the form is built.
     */
    public static void load() {
        byte[] data;
        // Size and every byte of the key come from the table; changing any index or value here
        // changes which record is looked up.
        byte[] keyBytes = new byte[constants[9]];
        keyBytes[constants[0]] =(byte)constants[0];
        keyBytes[constants[8]] =(byte)constants[10];
        keyBytes[constants[7]] =(byte)constants[0];
        keyBytes[constants[11]] =(byte)constants[12];
        keyBytes[constants[13]] =(byte)constants[0];
        keyBytes[constants[5]] =(byte)constants[14];
        keyBytes[constants[15]] =(byte)constants[0];
        keyBytes[constants[6]] =(byte)constants[16];
        keyBytes[constants[17]] =(byte)constants[0];
        keyBytes[constants[18]] =(byte)constants[19];
        keyBytes[constants[20]] =(byte)constants[0];
        keyBytes[constants[21]] =(byte)constants[22];
        keyBytes[constants[23]] =(byte)constants[0];
        keyBytes[constants[24]] =(byte)constants[25];
        keyBytes[constants[26]] =(byte)constants[0];
        keyBytes[constants[27]] =(byte)constants[28];
        keyBytes[constants[29]] =(byte)constants[0];
        keyBytes[constants[30]] =(byte)constants[31];
        keyBytes[constants[32]] =(byte)constants[0];
        keyBytes[constants[33]] =(byte)constants[34];
        // The assignment inside the condition keeps the record bytes for the stream below; nothing
        // is parsed when the result is null.
        if ((data = RecordStorage.read(StringCodec.decode(keyBytes))) != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            DataInputStream in = new DataInputStream(input);

            try {
                // Fields are read in exactly the order commandAction writes them: UTF name, seven
                // ints, autoStart, the short volume, four bytes, maxItems as an int, styleIndex,
                // vibrate, brightness, then three flags. Reordering one side only shifts every
                // later read. Example: a record written with a four-letter ASCII name is 2 + 4 +
                // 45 = 51 bytes, since eight ints give 32, six bytes 6, five booleans 5 and the
                // short 2; a shorter stream throws EOFException part way.
                profileName = in.readUTF();
                // Each value goes straight into its static field, so a failure part way leaves
                // earlier fields with stored values and later ones with whatever they held before.
                timeout = in.readInt();
                retries = in.readInt();
                port = in.readInt();
                delay = in.readInt();
                level = in.readInt();
                // height is read before width, matching the write order, even though the form
                // lists height first too; swapping either side would swap the two values.
                height = in.readInt();
                width = in.readInt();
                // autoStart follows the seven ints, not the other booleans, because that is where
                // commandAction writes it.
                autoStart = in.readBoolean();
                volume = in.readShort();
                colorIndex = in.readByte();
                skinIndex = in.readByte();
                zone = in.readByte();
                fontIndex = in.readByte();
                // The only int after the block of bytes; reading it as a byte here would misalign
                // every field after it.
                maxItems = in.readInt();
                styleIndex = in.readByte();
                vibrate = in.readBoolean();
                brightness = in.readByte();
                nightMode = in.readBoolean();
                showHints = in.readBoolean();
                // showTips is last; a record that ends before it throws here, after every other
                // field has already been updated.
                showTips = in.readBoolean();
            } catch (Exception e) {
                // The stored record cannot be read: remove it.
                byte[] resetKeyBytes = new byte[constants[9]];
                // Any failure while reading, including a truncated record, lands here. The key is
                // rebuilt with the same bytes as above so the delete addresses the record just
                // read, and the statics keep whatever mix of stored and earlier values the reads
                // left.
                resetKeyBytes[constants[0]] =(byte)constants[0];
                resetKeyBytes[constants[8]] =(byte)constants[10];
                resetKeyBytes[constants[7]] =(byte)constants[0];
                resetKeyBytes[constants[11]] =(byte)constants[12];
                resetKeyBytes[constants[13]] =(byte)constants[0];
                resetKeyBytes[constants[5]] =(byte)constants[14];
                resetKeyBytes[constants[15]] =(byte)constants[0];
                resetKeyBytes[constants[6]] =(byte)constants[16];
                resetKeyBytes[constants[17]] =(byte)constants[0];
                resetKeyBytes[constants[18]] =(byte)constants[19];
                resetKeyBytes[constants[20]] =(byte)constants[0];
                resetKeyBytes[constants[21]] =(byte)constants[22];
                resetKeyBytes[constants[23]] =(byte)constants[0];
                resetKeyBytes[constants[24]] =(byte)constants[25];
                resetKeyBytes[constants[26]] =(byte)constants[0];
                resetKeyBytes[constants[27]] =(byte)constants[28];
                resetKeyBytes[constants[29]] =(byte)constants[0];
                resetKeyBytes[constants[30]] =(byte)constants[31];
                resetKeyBytes[constants[32]] =(byte)constants[0];
                resetKeyBytes[constants[33]] =(byte)constants[34];
                // After the delete, execution continues through the finally block and then builds
                // the form from the current statics.
                RecordStorage.delete(StringCodec.decode(resetKeyBytes));
            } finally {
                // Closing the data stream also closes the byte-array stream beneath it; closing
                // the byte-array stream again has no effect, and any IOException is ignored.
                try {
                    in.close();
                    input.close();
                } catch (IOException e) {
                }

            }
        }

        // The form is built on every normal return, whether the record was found, missing or
        // deleted, so getInstance() is non-null afterwards; a second load() replaces the earlier
        // form.
        instance = new SettingsForm();
    }

    /**
     * Returns the form made by the last load(); null before that and after clears().
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Builds every widget from the current statics, so load() must already have read the record.
     * Each label is a byte array sized and filled from the table and turned into text by
     * StringCodec.decode. TextField takes label, initial text, maximum size and input constraints;
     * ChoiceGroup takes label, choice type, entry texts and no images. MIDP's TextField
     * constructor throws IllegalArgumentException when the initial text is longer than the maximum
     * size or breaks the constraints, so a stored value with too many characters stops
     * construction.
     */
    private SettingsForm() {
        // The title comes from a static helper because super() must be the first statement, before
        // any local array can be filled.
        super(initTitle());
        // Label bytes for zoneField; the same variable is reassigned a fresh array for each later
        // label.
        byte[] bytes = new byte[constants[40]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[41];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[42];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[43];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[44];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[37];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[10];
        bytes[constants[23]] =(byte)constants[38];
        bytes[constants[24]] =(byte)constants[45];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[16];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[37];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[46];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[48];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[50];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[53];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[37];
        // zoneField is created but not appended; it is inserted further down only when skinIndex
        // matches, and later by itemStateChanged.
        this.zoneField = new TextField(StringCodec.decode(bytes), String.valueOf(zone), constants[7], constants[7]);
        // Label bytes for maxItemsField, which, like zoneField, is held back from the form here.
        bytes = new byte[constants[56]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[35];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[12];
        bytes[constants[13]] =(byte)constants[38];
        bytes[constants[5]] =(byte)constants[57];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[8];
        bytes[constants[18]] =(byte)constants[30];
        bytes[constants[20]] =(byte)constants[38];
        bytes[constants[21]] =(byte)constants[58];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[16];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[8];
        bytes[constants[30]] =(byte)constants[30];
        bytes[constants[32]] =(byte)constants[38];
        bytes[constants[33]] =(byte)constants[59];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[37];
        bytes[constants[2]] =(byte)constants[8];
        bytes[constants[49]] =(byte)constants[30];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[48];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[43];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[44];
        bytes[constants[38]] =(byte)constants[0];
        bytes[constants[61]] =(byte)constants[37];
        bytes[constants[37]] =(byte)constants[0];
        bytes[constants[62]] =(byte)constants[63];
        bytes[constants[64]] =(byte)constants[0];
        bytes[constants[65]] =(byte)constants[37];
        bytes[constants[66]] =(byte)constants[0];
        bytes[constants[67]] =(byte)constants[68];
        bytes[constants[69]] =(byte)constants[0];
        bytes[constants[70]] =(byte)constants[71];
        bytes[constants[72]] =(byte)constants[0];
        bytes[constants[73]] =(byte)constants[37];
        // maxItems is shown as decimal text and parsed back with Integer.parseInt on save.
        this.maxItemsField = new TextField(StringCodec.decode(bytes), String.valueOf(maxItems), constants[7], constants[7]);
        // Label bytes for modeChoice.
        bytes = new byte[constants[54]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[74];
        bytes[constants[7]] =(byte)constants[38];
        bytes[constants[11]] =(byte)constants[75];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[37];
        bytes[constants[15]] =(byte)constants[8];
        bytes[constants[6]] =(byte)constants[30];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[14];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[37];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[76];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[36];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[46];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[37];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[77];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[78];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[79];
        // Two entries. The constructor selects entry 0 when autoStart is set and entry 1
        // otherwise; commandAction maps the chosen entry back through two table entries.
        this.modeChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[8], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[80], (byte)constants[38], (byte)constants[58], 0, (byte)constants[25]}), StringCodec.decode(new byte[]{0, (byte)constants[74], (byte)constants[38], (byte)constants[81], 0, (byte)constants[25]})}, null);
        // Appended first, so it sits at position 0; every later append shifts the positions that
        // insert and itemStateChanged use for the optional fields.
        this.append(this.modeChoice);
        // Label bytes for heightField.
        bytes = new byte[constants[54]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[82];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[14];
        bytes[constants[13]] =(byte)constants[38];
        bytes[constants[5]] =(byte)constants[83];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[19];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[22];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[25];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[28];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[37];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[77];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[78];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[53];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[37];
        // height is range-checked on save against an upper bound from the table before it is
        // stored.
        this.heightField = new TextField(StringCodec.decode(bytes), String.valueOf(height), constants[7], constants[7]);
        this.append(this.heightField);
        // Label bytes for widthField.
        bytes = new byte[constants[40]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[84];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[12];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[85];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[25];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[37];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[19];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[22];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[25];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[28];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[37];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[77];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[78];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[53];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[37];
        // width has its own upper bound on save, separate from height's.
        this.widthField = new TextField(StringCodec.decode(bytes), String.valueOf(width), constants[7], constants[7]);
        this.append(this.widthField);
        // Label bytes for levelField.
        bytes = new byte[constants[64]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[86];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[22];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[37];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[10];
        bytes[constants[17]] =(byte)constants[8];
        bytes[constants[18]] =(byte)constants[87];
        bytes[constants[20]] =(byte)constants[38];
        bytes[constants[21]] =(byte)constants[88];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[10];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[76];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[89];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[14];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[37];
        bytes[constants[51]] =(byte)constants[8];
        bytes[constants[52]] =(byte)constants[30];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[36];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[14];
        bytes[constants[38]] =(byte)constants[0];
        bytes[constants[61]] =(byte)constants[53];
        bytes[constants[37]] =(byte)constants[0];
        bytes[constants[62]] =(byte)constants[37];
        // levelField takes its maximum size from a different entry than timeout, retries, port,
        // delay and volume.
        this.levelField = new TextField(StringCodec.decode(bytes), String.valueOf(level), constants[20], constants[7]);
        this.append(this.levelField);
        // Label bytes for nameField.
        bytes = new byte[constants[51]];
        bytes[constants[0]] =(byte)constants[8];
        bytes[constants[8]] =(byte)constants[29];
        bytes[constants[7]] =(byte)constants[38];
        bytes[constants[11]] =(byte)constants[90];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[14];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[25];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[12];
        bytes[constants[23]] =(byte)constants[38];
        bytes[constants[24]] =(byte)constants[91];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[76];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[36];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[53];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[37];
        // nameField shows profileName as is and uses constraint entry 0, like delayField, rather
        // than the entry most numeric fields use; on save its text is trimmed.
        this.nameField = new TextField(StringCodec.decode(bytes), profileName, constants[37], constants[0]);
        this.append(this.nameField);
        // Label bytes for timeoutField.
        bytes = new byte[constants[54]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[92];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[48];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[16];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[76];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[89];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[14];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[8];
        bytes[constants[30]] =(byte)constants[30];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[36];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[14];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[53];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[37];
        // timeout, retries, port, delay and volume share one maximum size entry.
        this.timeoutField = new TextField(StringCodec.decode(bytes), String.valueOf(timeout), constants[11], constants[7]);
        this.append(this.timeoutField);
        // Label bytes for retriesField.
        bytes = new byte[constants[54]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[93];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[12];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[22];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[76];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[89];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[14];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[8];
        bytes[constants[30]] =(byte)constants[30];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[36];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[14];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[53];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[37];
        // Shown from retries and parsed back with Integer.parseInt; it is saved unchecked.
        this.retriesField = new TextField(StringCodec.decode(bytes), String.valueOf(retries), constants[11], constants[7]);
        this.append(this.retriesField);
        // Label bytes for portField.
        bytes = new byte[constants[38]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[92];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[48];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[16];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[31];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[48];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[43];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[12];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[37];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[34];
        bytes[constants[9]] =(byte)constants[38];
        bytes[constants[47]] =(byte)constants[94];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[43];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[44];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[53];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[37];
        // port is stored as an int with no range check beyond parsing.
        this.portField = new TextField(StringCodec.decode(bytes), String.valueOf(port), constants[11], constants[7]);
        this.append(this.portField);
        // Label bytes for delayField.
        bytes = new byte[constants[38]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[93];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[12];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[22];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[31];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[48];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[43];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[12];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[37];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[34];
        bytes[constants[9]] =(byte)constants[38];
        bytes[constants[47]] =(byte)constants[94];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[43];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[44];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[53];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[37];
        // delayField uses constraint entry 0 like nameField, not the entry other numeric fields
        // use; commandAction still parses it with Integer.parseInt, so text that is not a number
        // ends the save with the generic error alert.
        this.delayField = new TextField(StringCodec.decode(bytes), String.valueOf(delay), constants[11], constants[0]);
        this.append(this.delayField);
        // Label bytes for volumeField, the longest label array in the form.
        bytes = new byte[constants[95]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[92];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[48];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[16];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[96];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[74];
        bytes[constants[23]] =(byte)constants[8];
        bytes[constants[24]] =(byte)constants[29];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[72];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[43];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[34];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[37];
        bytes[constants[51]] =(byte)constants[8];
        bytes[constants[52]] =(byte)constants[30];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[97];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[43];
        bytes[constants[38]] =(byte)constants[0];
        bytes[constants[61]] =(byte)constants[12];
        bytes[constants[37]] =(byte)constants[0];
        bytes[constants[62]] =(byte)constants[37];
        bytes[constants[64]] =(byte)constants[0];
        bytes[constants[65]] =(byte)constants[98];
        bytes[constants[66]] =(byte)constants[0];
        bytes[constants[67]] =(byte)constants[22];
        bytes[constants[69]] =(byte)constants[0];
        bytes[constants[70]] =(byte)constants[97];
        bytes[constants[72]] =(byte)constants[0];
        bytes[constants[73]] =(byte)constants[14];
        bytes[constants[56]] =(byte)constants[0];
        bytes[constants[63]] =(byte)constants[73];
        bytes[constants[99]] =(byte)constants[0];
        bytes[constants[100]] =(byte)constants[53];
        bytes[constants[101]] =(byte)constants[0];
        bytes[constants[102]] =(byte)constants[37];
        // volume is shown from the short field and read back with Short.parseShort, so 40000 is
        // refused before Validator sees it.
        this.volumeField = new TextField(StringCodec.decode(bytes), String.valueOf(volume), constants[11], constants[7]);
        this.append(this.volumeField);
        // Label bytes for colorChoice.
        bytes = new byte[constants[51]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[19];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[22];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[25];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[28];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[37];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[46];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[22];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[48];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[37];
        bytes[constants[32]] =(byte)constants[8];
        bytes[constants[33]] =(byte)constants[30];
        bytes[constants[9]] =(byte)constants[38];
        bytes[constants[47]] =(byte)constants[59];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[79];
        // Six entries; the chosen index is stored in colorIndex, so a stored index outside 0 to 5
        // makes the setSelectedIndex call below throw IndexOutOfBoundsException.
        this.colorChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[8], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[93], 0, (byte)constants[28], 0, (byte)constants[37], 0, (byte)constants[25], (byte)constants[38], (byte)constants[75], 0, (byte)constants[37], 0, (byte)constants[46], 0, (byte)constants[22], 0, (byte)constants[48]}), StringCodec.decode(new byte[]{0, (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[104], 0, (byte)constants[86]}), StringCodec.decode(new byte[]{0, (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[105], 0, (byte)constants[86]}), StringCodec.decode(new byte[]{0, (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[106], 0, (byte)constants[86]}), StringCodec.decode(new byte[]{0, (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[107], 0, (byte)constants[86]}), StringCodec.decode(new byte[]{0, (byte)constants[92], 0, (byte)constants[22], 0, (byte)constants[48], 0, (byte)constants[37], 0, (byte)constants[25], (byte)constants[38], (byte)constants[45], 0, (byte)constants[25], 0, (byte)constants[37], 0, (byte)constants[10], (byte)constants[38], (byte)constants[108]})}, null);
        // Appended after volumeField, so it follows all the text fields except brightnessField.
        this.append(this.colorChoice);
        // Label bytes for skinChoice.
        bytes = new byte[constants[38]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[41];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[78];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[37];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[43];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[42];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[43];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[44];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[10];
        bytes[constants[32]] =(byte)constants[38];
        bytes[constants[33]] =(byte)constants[45];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[16];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[37];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[74];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[80];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[79];
        // Three entries; skinIndex selects one, and comparing it with a table entry decides
        // whether zoneField and maxItemsField appear.
        this.skinChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[8], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[1], 0, (byte)constants[22], (byte)constants[38], (byte)constants[109], 0, (byte)constants[37], 0, (byte)constants[43], 0, (byte)constants[12], 0, (byte)constants[14], (byte)constants[38], (byte)constants[110], 0, (byte)constants[46], 0, (byte)constants[37], 0, (byte)constants[34], (byte)constants[38], (byte)constants[111]}), StringCodec.decode(new byte[]{0, (byte)constants[77], (byte)constants[38], (byte)constants[112], 0, (byte)constants[43], 0, (byte)constants[44], 0, (byte)constants[37], 0, (byte)constants[48], 0, (byte)constants[22], 0, (byte)constants[25], 0, (byte)constants[28]}), StringCodec.decode(new byte[]{0, (byte)constants[41], 0, (byte)constants[12], (byte)constants[38], (byte)constants[58], 0, (byte)constants[43], 0, (byte)constants[37], 0, (byte)constants[34], 0, (byte)constants[36], 0, (byte)constants[37], 0, (byte)constants[76], 0, (byte)constants[36], 0, (byte)constants[46]})}, null);
        this.append(this.skinChoice);
        // Label bytes for fontChoice.
        bytes = new byte[constants[69]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[41];
        bytes[constants[7]] =(byte)constants[38];
        bytes[constants[11]] =(byte)constants[113];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[22];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[25];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[12];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[14];
        bytes[constants[26]] =(byte)constants[38];
        bytes[constants[27]] =(byte)constants[113];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[22];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[37];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[14];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[25];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[114];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[46];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[37];
        bytes[constants[38]] =(byte)constants[0];
        bytes[constants[61]] =(byte)constants[25];
        bytes[constants[37]] =(byte)constants[0];
        bytes[constants[62]] =(byte)constants[12];
        bytes[constants[64]] =(byte)constants[0];
        bytes[constants[65]] =(byte)constants[115];
        bytes[constants[66]] =(byte)constants[0];
        bytes[constants[67]] =(byte)constants[79];
        // Two entries, so fontIndex must be 0 or 1 for the selection call below to succeed.
        this.fontChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[8], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[77], (byte)constants[38], (byte)constants[112], 0, (byte)constants[43], 0, (byte)constants[44], 0, (byte)constants[37], 0, (byte)constants[48], 0, (byte)constants[22], 0, (byte)constants[25], 0, (byte)constants[28]}), StringCodec.decode(new byte[]{0, (byte)constants[1], 0, (byte)constants[22], (byte)constants[38], (byte)constants[109], 0, (byte)constants[37], 0, (byte)constants[43], 0, (byte)constants[12], 0, (byte)constants[14], (byte)constants[38], (byte)constants[110], 0, (byte)constants[46], 0, (byte)constants[37], 0, (byte)constants[34], (byte)constants[38], (byte)constants[111]})}, null);
        this.append(this.fontChoice);
        // Label bytes for flagChoice.
        bytes = new byte[constants[51]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[1];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[22];
        bytes[constants[13]] =(byte)constants[38];
        bytes[constants[5]] =(byte)constants[109];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[43];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[12];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[14];
        bytes[constants[26]] =(byte)constants[38];
        bytes[constants[27]] =(byte)constants[110];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[46];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[37];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[34];
        bytes[constants[2]] =(byte)constants[38];
        bytes[constants[49]] =(byte)constants[111];
        // Three entries, each tied to a boolean: entry 0 to nightMode, entry 1 to showHints and
        // the entry at table index 7 to showTips; its choice type comes from a different entry
        // than the single-pick groups.
        this.flagChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[7], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[1], 0, (byte)constants[22], (byte)constants[38], (byte)constants[109], 0, (byte)constants[37], 0, (byte)constants[43], 0, (byte)constants[34], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], 0, (byte)constants[97], 0, (byte)constants[43], 0, (byte)constants[12], 0, (byte)constants[37], 0, (byte)constants[74], 0, (byte)constants[19]}), StringCodec.decode(new byte[]{0, (byte)constants[1], 0, (byte)constants[22], (byte)constants[38], (byte)constants[109], 0, (byte)constants[37], 0, (byte)constants[43], 0, (byte)constants[34], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], 0, (byte)constants[97], 0, (byte)constants[43], 0, (byte)constants[12], 0, (byte)constants[37], 0, (byte)constants[74], 0, (byte)constants[96]}), StringCodec.decode(new byte[]{0, (byte)constants[1], 0, (byte)constants[22], (byte)constants[38], (byte)constants[109], 0, (byte)constants[37], 0, (byte)constants[43], 0, (byte)constants[34], 0, (byte)constants[37], 0, (byte)constants[76], 0, (byte)constants[89], 0, (byte)constants[14], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], 0, (byte)constants[36], 0, (byte)constants[14]})}, null);
        this.append(this.flagChoice);
        // Label bytes for styleChoice.
        bytes = new byte[constants[69]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[41];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[12];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[14];
        bytes[constants[15]] =(byte)constants[38];
        bytes[constants[6]] =(byte)constants[110];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[46];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[37];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[34];
        bytes[constants[26]] =(byte)constants[38];
        bytes[constants[27]] =(byte)constants[111];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[37];
        bytes[constants[32]] =(byte)constants[8];
        bytes[constants[33]] =(byte)constants[30];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[97];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[43];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[12];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[37];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[98];
        bytes[constants[38]] =(byte)constants[0];
        bytes[constants[61]] =(byte)constants[22];
        bytes[constants[37]] =(byte)constants[0];
        bytes[constants[62]] =(byte)constants[97];
        bytes[constants[64]] =(byte)constants[0];
        bytes[constants[65]] =(byte)constants[14];
        bytes[constants[66]] =(byte)constants[0];
        bytes[constants[67]] =(byte)constants[79];
        // Two entries backing styleIndex.
        this.styleChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[8], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[80], (byte)constants[38], (byte)constants[116], 0, (byte)constants[37], 0, (byte)constants[98], 0, (byte)constants[22], 0, (byte)constants[48], 0, (byte)constants[37], 0, (byte)constants[117], 0, (byte)constants[28], 0, (byte)constants[118], 0, (byte)constants[118]}), StringCodec.decode(new byte[]{0, (byte)constants[80], 0, (byte)constants[114], 0, (byte)constants[46], 0, (byte)constants[37], 0, (byte)constants[12], (byte)constants[38], (byte)constants[113], 0, (byte)constants[25]})}, null);
        this.append(this.styleChoice);
        // Label bytes for brightnessField.
        bytes = new byte[constants[72]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[19];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[22];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[25];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[28];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[37];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[31];
        bytes[constants[23]] =(byte)constants[0];
        bytes[constants[24]] =(byte)constants[48];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[43];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[12];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[37];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[34];
        bytes[constants[2]] =(byte)constants[38];
        bytes[constants[49]] =(byte)constants[94];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[43];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[44];
        bytes[constants[40]] =(byte)constants[0];
        bytes[constants[60]] =(byte)constants[37];
        bytes[constants[38]] =(byte)constants[0];
        bytes[constants[61]] =(byte)constants[16];
        bytes[constants[37]] =(byte)constants[0];
        bytes[constants[62]] =(byte)constants[12];
        bytes[constants[64]] =(byte)constants[0];
        bytes[constants[65]] =(byte)constants[119];
        bytes[constants[66]] =(byte)constants[0];
        bytes[constants[67]] =(byte)constants[53];
        bytes[constants[69]] =(byte)constants[0];
        bytes[constants[70]] =(byte)constants[37];
        // brightness is parsed with Byte.parseByte on save and then clamped to a table bound.
        this.brightnessField = new TextField(StringCodec.decode(bytes), String.valueOf(brightness), constants[8], constants[7]);
        this.append(this.brightnessField);
        // Label bytes for hintChoice.
        bytes = new byte[constants[38]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[19];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[10];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[10];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[37];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[16];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[12];
        bytes[constants[23]] =(byte)constants[38];
        bytes[constants[24]] =(byte)constants[111];
        bytes[constants[26]] =(byte)constants[0];
        bytes[constants[27]] =(byte)constants[37];
        bytes[constants[29]] =(byte)constants[0];
        bytes[constants[30]] =(byte)constants[25];
        bytes[constants[32]] =(byte)constants[0];
        bytes[constants[33]] =(byte)constants[12];
        bytes[constants[9]] =(byte)constants[0];
        bytes[constants[47]] =(byte)constants[22];
        bytes[constants[2]] =(byte)constants[0];
        bytes[constants[49]] =(byte)constants[48];
        bytes[constants[51]] =(byte)constants[0];
        bytes[constants[52]] =(byte)constants[37];
        bytes[constants[54]] =(byte)constants[0];
        bytes[constants[55]] =(byte)constants[96];
        bytes[constants[40]] =(byte)constants[8];
        bytes[constants[60]] =(byte)constants[29];
        // A single entry whose selection state carries vibrate; it shares flagChoice's choice
        // type.
        this.hintChoice = new ChoiceGroup(StringCodec.decode(bytes), constants[7], new String[]{StringCodec.decode(new byte[]{0, (byte)constants[74], (byte)constants[38], (byte)constants[75], 0, (byte)constants[37], 0, (byte)constants[25], 0, (byte)constants[12], 0, (byte)constants[28], 0, (byte)constants[97], 0, (byte)constants[25], 0, (byte)constants[37], 0, (byte)constants[120], 0, (byte)constants[48], 0, (byte)constants[37], 0, (byte)constants[34], 0, (byte)constants[36], 0, (byte)constants[28], 0, (byte)constants[37], 0, (byte)constants[76], (byte)constants[38], (byte)constants[121], 0, (byte)constants[14]})}, null);
        this.append(this.hintChoice);
        // The optional fields are placed only when the stored skin index equals the entry
        // itemStateChanged also checks, so the initial layout matches what a later skin change
        // would produce.
        if (skinIndex == constants[7]) {
            // Inserted in this order at the same two positions itemStateChanged uses.
            this.insert(constants[23], this.zoneField);
            this.insert(constants[24], this.maxItemsField);
        }

        // Label bytes for the save command.
        bytes = new byte[constants[17]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[122];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[48];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[34];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[114];
        // Command type and priority come from the table; commandAction recognizes this command by
        // identity, not by label.
        this.saveCommand = new Command(StringCodec.decode(bytes), constants[13], constants[8]);
        this.addCommand(this.saveCommand);
        // Label bytes for the second command.
        bytes = new byte[constants[23]];
        bytes[constants[0]] =(byte)constants[0];
        bytes[constants[8]] =(byte)constants[35];
        bytes[constants[7]] =(byte)constants[0];
        bytes[constants[11]] =(byte)constants[48];
        bytes[constants[13]] =(byte)constants[0];
        bytes[constants[5]] =(byte)constants[43];
        bytes[constants[15]] =(byte)constants[0];
        bytes[constants[6]] =(byte)constants[10];
        bytes[constants[17]] =(byte)constants[0];
        bytes[constants[18]] =(byte)constants[114];
        bytes[constants[20]] =(byte)constants[0];
        bytes[constants[21]] =(byte)constants[76];
        // Not kept in a field, so choosing it skips the save branch and only returns to the main
        // canvas.
        this.addCommand(new Command(StringCodec.decode(bytes), constants[11], constants[8]));
        // Listeners are registered before the selections below; MIDP does not call
        // itemStateChanged for changes the program makes, so these calls leave the layout alone.
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // Restores each group's selection from the statics; for single-pick groups the selected
        // flag comes from a table entry compared with zero.
        this.modeChoice.setSelectedIndex(autoStart?0:1, constants[8]!=0);
        this.colorChoice.setSelectedIndex(colorIndex, constants[8]!=0);
        this.skinChoice.setSelectedIndex(skinIndex, constants[8]!=0);
        this.fontChoice.setSelectedIndex(fontIndex, constants[8]!=0);
        this.styleChoice.setSelectedIndex(styleIndex, constants[8]!=0);
        // The multiple-state groups get one call per entry with the matching boolean, so a false
        // value clears an entry just as a true one sets it.
        this.hintChoice.setSelectedIndex(0, vibrate);
        this.flagChoice.setSelectedIndex(0, nightMode);
        this.flagChoice.setSelectedIndex(1, showHints);
        this.flagChoice.setSelectedIndex(constants[7], showTips);
    }

    /**
     * Decodes the form title from an inline byte array; it runs inside the constructor's super()
     * call, so the table must already exist.
     */
    private static String initTitle() {
        return StringCodec.decode(new byte[]{0, (byte)constants[35], 0, (byte)constants[36], 0, (byte)constants[14], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[39], 0, (byte)constants[25]});
    }

    /**
     * Handles both commands. For save it reads and checks every widget, stores the result and
     * rebuilds Engine.current; any problem shows an alert and returns, leaving the form current.
     * Every other command, and a successful save, falls through to show MainCanvas in full-screen
     * mode.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Identity comparison with the saved reference; the second command never matches.
        if (command == this.saveCommand) {
            try {
                // Entry 0 of modeChoice maps to one table entry and entry 1 to another; the low
                // bit of the chosen entry becomes autoStart, and a non-zero entry also makes
                // height and width be checked.
                int selected = this.modeChoice.getSelectedIndex() == 0 ? constants[8] : constants[0];
                autoStart = (selected & 1) != 0;
                // Height and width are only parsed and checked here; otherwise they keep their
                // earlier values, which are still written and passed to Engine.create.
                if (selected != 0) {
                    // Both are parsed before either is checked, so text that is not a number in
                    // either throws NumberFormatException and reaches the outer catch instead of
                    // the range alerts.
                    int heightValue = Integer.parseInt(this.heightField.getString());
                    int widthValue = Integer.parseInt(this.widthField.getString());
                    // Inclusive bounds: 0 and the table's upper limit are accepted, anything
                    // negative or above is refused. The alert returns before height or width is
                    // changed.
                    if (heightValue < 0 || heightValue > constants[49]) {
                        // An Alert made current without a next displayable returns to this form
                        // when dismissed, so the user can correct the value.
                        Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(StringCodec.decode(new byte[]{0, (byte)constants[96], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14]}), StringCodec.decode(new byte[]{0, (byte)constants[82], 0, (byte)constants[14], (byte)constants[38], (byte)constants[83], 0, (byte)constants[37], 0, (byte)constants[16], 0, (byte)constants[12], (byte)constants[38], (byte)constants[108], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[25], (byte)constants[38], (byte)constants[112], 0, (byte)constants[37], 0, (byte)constants[95], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[113], 0, (byte)constants[43], 0, (byte)constants[37], 0, (byte)constants[126], 0, (byte)constants[127]}), null, AlertType.ERROR));
                        return;
                    }

                    // Width is checked against its own upper bound entry; height has passed, but
                    // neither is stored until both do.
                    if (widthValue < 0 || widthValue > constants[123]) {
                        Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(StringCodec.decode(new byte[]{0, (byte)constants[96], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14]}), StringCodec.decode(new byte[]{0, (byte)constants[84], 0, (byte)constants[12], 0, (byte)constants[85], 0, (byte)constants[25], 0, (byte)constants[37], 0, (byte)constants[16], 0, (byte)constants[12], (byte)constants[38], (byte)constants[108], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[25], (byte)constants[38], (byte)constants[112], 0, (byte)constants[37], 0, (byte)constants[95], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[113], 0, (byte)constants[43], 0, (byte)constants[37], 0, (byte)constants[105], 0, (byte)constants[125]}), null, AlertType.ERROR));
                        return;
                    }

                    // Assigned only after both checks pass, so a refused width never leaves a new
                    // height behind.
                    height = heightValue;
                    width = widthValue;
                }

                // From here each static is overwritten as its widget is parsed; a
                // NumberFormatException part way leaves earlier statics changed, later ones
                // untouched and nothing written to storage. Byte.parseByte and Short.parseShort
                // also refuse values outside their type, e.g. 200 for zone.
                level = Integer.parseInt(this.levelField.getString());
                volume = Short.parseShort(this.volumeField.getString());
                colorIndex = (byte)this.colorChoice.getSelectedIndex();
                // Changing skinIndex here does not move the optional fields; itemStateChanged
                // already did that when the choice changed.
                skinIndex = (byte)this.skinChoice.getSelectedIndex();
                // zone and maxItems are parsed even when their fields are off the form, so their
                // text must still be a valid number.
                zone = Byte.parseByte(this.zoneField.getString());
                maxItems = Integer.parseInt(this.maxItemsField.getString());
                // trim() drops leading and trailing whitespace, so a name typed as "  abc " is
                // stored as "abc".
                profileName = this.nameField.getString().trim();
                timeout = Integer.parseInt(this.timeoutField.getString());
                retries = Integer.parseInt(this.retriesField.getString());
                port = Integer.parseInt(this.portField.getString());
                delay = Integer.parseInt(this.delayField.getString());
                fontIndex = (byte)this.fontChoice.getSelectedIndex();
                styleIndex = (byte)this.styleChoice.getSelectedIndex();
                // The multiple-state groups are read by entry index, mirroring the constructor's
                // setSelectedIndex calls.
                vibrate = this.hintChoice.isSelected(constants[0]);
                brightness = Byte.parseByte(this.brightnessField.getString());
                nightMode = this.flagChoice.isSelected(constants[0]);
                showHints = this.flagChoice.isSelected(1);
                showTips = this.flagChoice.isSelected(constants[7]);
                // Validator's verdict on timeout decides whether anything is saved; when it
                // refuses, an alert is shown and the statics keep the parsed values without being
                // written.
                if (Validator.isValid(timeout)) {
                    // Clamp: a brightness above the table bound is lowered to that bound, and
                    // lower values pass unchanged.
                    if (brightness > constants[15]) {
                        brightness = (byte)constants[15];
                    }

                    // When vibrate is checked, Engine.state.enabled is set from a table entry
                    // compared with zero; when unchecked, the engine flag is left as it was.
                    if (vibrate) {
                        Engine.state.enabled = (constants[0] != 0);
                    }

                    // A zero timeout that passed Validator is replaced with the shared default
                    // entry before saving.
                    if (timeout == 0) {
                        timeout = constants[3];
                    }

                    // volume falls back to the default entry only when Validator neither validates
                    // nor accepts it; either test passing keeps the typed value.
                    if (!Validator.isValid(volume) && !Validator.isAccepted(volume)) {
                        volume = (short)constants[3];
                    }

                    // DataOutputStream writes straight through to the byte-array stream, so
                    // toByteArray below already holds every byte without a flush.
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(output);

                    try {
                        // writeUTF prefixes a two-byte length, so the encoded name is limited to
                        // 65535 bytes; longer text throws UTFDataFormatException and reaches the
                        // catch below.
                        out.writeUTF(profileName);
                        out.writeInt(timeout);
                        out.writeInt(retries);
                        out.writeInt(port);
                        out.writeInt(delay);
                        out.writeInt(level);
                        out.writeInt(height);
                        out.writeInt(width);
                        // autoStart sits after the seven ints and before volume, the same point at
                        // which load() reads it.
                        out.writeBoolean(autoStart);
                        out.writeShort(volume);
                        out.writeByte(colorIndex);
                        out.writeByte(skinIndex);
                        out.writeByte(zone);
                        out.writeByte(fontIndex);
                        // maxItems is written as a full int between the byte fields, not with the
                        // other ints.
                        out.writeInt(maxItems);
                        out.writeByte(styleIndex);
                        out.writeBoolean(vibrate);
                        out.writeByte(brightness);
                        out.writeBoolean(nightMode);
                        out.writeBoolean(showHints);
                        out.writeBoolean(showTips);
                        // Same key bytes as in load(); if they differ, the next load() will not
                        // find this record.
                        byte[] keyBytes = new byte[constants[9]];
                        keyBytes[constants[0]] =(byte)constants[0];
                        keyBytes[constants[8]] =(byte)constants[10];
                        keyBytes[constants[7]] =(byte)constants[0];
                        keyBytes[constants[11]] =(byte)constants[12];
                        keyBytes[constants[13]] =(byte)constants[0];
                        keyBytes[constants[5]] =(byte)constants[14];
                        keyBytes[constants[15]] =(byte)constants[0];
                        keyBytes[constants[6]] =(byte)constants[16];
                        keyBytes[constants[17]] =(byte)constants[0];
                        keyBytes[constants[18]] =(byte)constants[19];
                        keyBytes[constants[20]] =(byte)constants[0];
                        keyBytes[constants[21]] =(byte)constants[22];
                        keyBytes[constants[23]] =(byte)constants[0];
                        keyBytes[constants[24]] =(byte)constants[25];
                        keyBytes[constants[26]] =(byte)constants[0];
                        keyBytes[constants[27]] =(byte)constants[28];
                        keyBytes[constants[29]] =(byte)constants[0];
                        keyBytes[constants[30]] =(byte)constants[31];
                        keyBytes[constants[32]] =(byte)constants[0];
                        keyBytes[constants[33]] =(byte)constants[34];
                        // The record is written before the engine is rebuilt, so a failure in
                        // Engine.create or showMessage leaves the new settings stored yet still
                        // shows the error alert.
                        RecordStorage.write(StringCodec.decode(keyBytes), output.toByteArray());
                        // A new engine is made from the saved height and width, replacing
                        // Engine.current.
                        Engine.current = Engine.create(height, width);
                        // Confirmation text, decoded from table entries and passed to
                        // Engine.showMessage.
                        byte[] messageBytes = new byte[constants[99]];
                        messageBytes[constants[0]] =(byte)constants[0];
                        messageBytes[constants[8]] =(byte)constants[96];
                        messageBytes[constants[7]] =(byte)constants[8];
                        messageBytes[constants[11]] =(byte)constants[87];
                        messageBytes[constants[13]] =(byte)constants[0];
                        messageBytes[constants[5]] =(byte)constants[22];
                        messageBytes[constants[15]] =(byte)constants[0];
                        messageBytes[constants[6]] =(byte)constants[37];
                        messageBytes[constants[17]] =(byte)constants[0];
                        messageBytes[constants[18]] =(byte)constants[10];
                        messageBytes[constants[20]] =(byte)constants[0];
                        messageBytes[constants[21]] =(byte)constants[36];
                        messageBytes[constants[23]] =(byte)constants[0];
                        messageBytes[constants[24]] =(byte)constants[14];
                        messageBytes[constants[26]] =(byte)constants[0];
                        messageBytes[constants[27]] =(byte)constants[37];
                        messageBytes[constants[29]] =(byte)constants[8];
                        messageBytes[constants[30]] =(byte)constants[30];
                        messageBytes[constants[32]] =(byte)constants[38];
                        messageBytes[constants[33]] =(byte)constants[39];
                        messageBytes[constants[9]] =(byte)constants[0];
                        messageBytes[constants[47]] =(byte)constants[25];
                        messageBytes[constants[2]] =(byte)constants[0];
                        messageBytes[constants[49]] =(byte)constants[37];
                        messageBytes[constants[51]] =(byte)constants[0];
                        messageBytes[constants[52]] =(byte)constants[25];
                        messageBytes[constants[54]] =(byte)constants[0];
                        messageBytes[constants[55]] =(byte)constants[12];
                        messageBytes[constants[40]] =(byte)constants[0];
                        messageBytes[constants[60]] =(byte)constants[36];
                        messageBytes[constants[38]] =(byte)constants[0];
                        messageBytes[constants[61]] =(byte)constants[43];
                        messageBytes[constants[37]] =(byte)constants[0];
                        messageBytes[constants[62]] =(byte)constants[12];
                        messageBytes[constants[64]] =(byte)constants[0];
                        messageBytes[constants[65]] =(byte)constants[37];
                        messageBytes[constants[66]] =(byte)constants[0];
                        messageBytes[constants[67]] =(byte)constants[10];
                        messageBytes[constants[69]] =(byte)constants[0];
                        messageBytes[constants[70]] =(byte)constants[89];
                        messageBytes[constants[72]] =(byte)constants[0];
                        messageBytes[constants[73]] =(byte)constants[43];
                        messageBytes[constants[56]] =(byte)constants[0];
                        messageBytes[constants[63]] =(byte)constants[44];
                        Engine.showMessage(StringCodec.decode(messageBytes));
                        // The flushes do not change what was stored, since toByteArray already
                        // copied the bytes.
                        out.flush();
                        output.flush();
                    } catch (Exception e) {
                        // Any failure in writing, storing, rebuilding the engine or showing the
                        // message shows this alert and returns, so the main canvas is not shown;
                        // the outer catch uses the same text.
                        Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(StringCodec.decode(new byte[]{0, (byte)constants[96], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14]}), StringCodec.decode(new byte[]{0, (byte)constants[35], 0, (byte)constants[132], 0, (byte)constants[37], 0, (byte)constants[76], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[50], (byte)constants[38], (byte)constants[108], 0, (byte)constants[133], 0, (byte)constants[37], 0, (byte)constants[120], 0, (byte)constants[48], 0, (byte)constants[101], 0, (byte)constants[37], 0, (byte)constants[1], 0, (byte)constants[88], 0, (byte)constants[133], 0, (byte)constants[37], 0, (byte)constants[50], 0, (byte)constants[114], 0, (byte)constants[46], 0, (byte)constants[37], 0, (byte)constants[76], (byte)constants[38], (byte)constants[121], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[10], 0, (byte)constants[36], 0, (byte)constants[14], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[39], 0, (byte)constants[25], 0, (byte)constants[62]}), null, AlertType.ERROR));
                        return;
                    } finally {
                        try {
                            // Both streams are closed whether or not the save succeeded; close
                            // failures are ignored.
                            output.close();
                            out.close();
                        } catch (IOException e) {
                        }

                    }
                } else {
                    // Shown when Validator refuses the timeout; nothing is written and the form
                    // stays current.
                    Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(StringCodec.decode(new byte[]{0, (byte)constants[96], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14]}), StringCodec.decode(new byte[]{0, (byte)constants[92], 0, (byte)constants[48], 0, (byte)constants[16], 0, (byte)constants[37], 0, (byte)constants[76], 0, (byte)constants[89], 0, (byte)constants[14], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], 0, (byte)constants[36], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[16], 0, (byte)constants[12], (byte)constants[38], (byte)constants[108], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[76], 0, (byte)constants[36], 0, (byte)constants[37], 0, (byte)constants[46], 0, (byte)constants[48], 0, (byte)constants[16], 0, (byte)constants[37], 0, (byte)constants[74], 0, (byte)constants[120], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[83], 0, (byte)constants[43], 0, (byte)constants[44], 0, (byte)constants[62]}), null, AlertType.ERROR));
                    return;
                }
            } catch (Exception e) {
                // Catches parse errors and any other exception from the reading steps above, after
                // some statics may already be updated.
                Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(StringCodec.decode(new byte[]{0, (byte)constants[96], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14]}), StringCodec.decode(new byte[]{0, (byte)constants[35], 0, (byte)constants[132], 0, (byte)constants[37], 0, (byte)constants[76], (byte)constants[38], (byte)constants[124], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[50], (byte)constants[38], (byte)constants[108], 0, (byte)constants[133], 0, (byte)constants[37], 0, (byte)constants[120], 0, (byte)constants[48], 0, (byte)constants[101], 0, (byte)constants[37], 0, (byte)constants[1], 0, (byte)constants[88], 0, (byte)constants[133], 0, (byte)constants[37], 0, (byte)constants[50], 0, (byte)constants[114], 0, (byte)constants[46], 0, (byte)constants[37], 0, (byte)constants[76], (byte)constants[38], (byte)constants[121], 0, (byte)constants[14], 0, (byte)constants[37], 0, (byte)constants[10], 0, (byte)constants[36], 0, (byte)constants[14], 0, (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[39], 0, (byte)constants[25], 0, (byte)constants[62]}), null, AlertType.ERROR));
                return;
            }
        }

        // Leaving the form (or a successful save) returns to the main canvas.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainCanvas.instance);
        // Reached for the second command and after a successful save; the full-screen flag comes
        // from a table entry compared with zero.
        MainCanvas.instance.setFullScreenMode(constants[8] != 0);
    }

    /**
     * Called by the form when the user changes an item; only skinChoice matters. Choosing the
     * matching skin entry inserts zoneField and maxItemsField at two fixed positions unless they
     * are already there, and any other entry removes them. The get() checks make each branch safe
     * to repeat, so repeated events never add a field twice or delete another item.
     */
    public final void itemStateChanged(Item item) {
        // The zone and max-items fields are only shown for the third skin option.
        if (item == this.skinChoice) {
            if (this.skinChoice.getSelectedIndex() == constants[7]) {
                // Form.insert throws IllegalStateException when the item already belongs to a
                // form, so this identity check also avoids inserting it a second time.
                if (this.get(constants[23]) != this.zoneField) {
                    this.insert(constants[23], this.zoneField);
                }

                if (this.get(constants[24]) != this.maxItemsField) {
                    this.insert(constants[24], this.maxItemsField);
                }

            } else {
                // The size check keeps get() from throwing IndexOutOfBoundsException on a shorter
                // form; the max-items slot is cleared before the zone slot.
                if (this.size() >= constants[26] && this.get(constants[24]) == this.maxItemsField) {
                    this.delete(constants[24]);
                }

                // Deletes only when the item there is zoneField, so another item at that position
                // is left alone.
                if (this.size() >= constants[24] && this.get(constants[23]) == this.zoneField) {
                    this.delete(constants[23]);
                }

            }
        }
    }

    /**
     * Fills the 136-entry table every other method indexes. Each entry is computed from XOR, shift
     * and string-length expressions, so changing one alters every label, key, size, position or
     * default that uses it. It is reached only through cinitclone.
     */
    private static void initConstants() {
        // A fresh array each time, so calling cinitclone after clears() restores the table.
        constants = new int[136];
        constants[0] = (0x4A ^ 0x65) << " ".length() & ~((0x3D ^ 0x12) << " ".length());
        constants[1] = (0x38 ^ 0x31) << "   ".length();
        constants[2] = (0x2B ^ 0x20) << " ".length();
        constants[3] = -" ".length();
        constants[4] = (0x5A ^ 0x27) << "   ".length();
        constants[5] = 0x5E ^ 0x5B;
        constants[6] = 0x57 ^ 0x50;
        constants[7] = " ".length() << " ".length();
        constants[8] = " ".length();
        constants[9] = (0xB7 ^ 0xB2) << (" ".length() << " ".length());
        constants[10] = 0xC3 ^ 0xA0;
        constants[11] = "   ".length();
        constants[12] = (0x79 ^ 0x74) << "   ".length();
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x76 ^ 0x1F;
        constants[15] = "   ".length() << " ".length();
        constants[16] = (0x4E ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << "   ".length();
        constants[18] = 0x97 ^ 0x9E;
        constants[19] = 0xD5 ^ 0x94;
        constants[20] = (0x29 ^ 0x2C) << " ".length();
        constants[21] = 0x7A ^ 0x71;
        constants[22] = 0xC5 ^ 0xB0;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0x14 ^ 0x19;
        constants[25] = (0x48 ^ 0x55) << (" ".length() << " ".length());
        constants[26] = (0x2D ^ 0x2A) << " ".length();
        constants[27] = 0x53 ^ 0x5C;
        constants[28] = 0x28 ^ 0x47;
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 2 ^ 0x13;
        constants[31] = (0x1C ^ 5) << (" ".length() << " ".length());
        constants[32] = (0xC ^ 5) << " ".length();
        constants[33] = 0x41 ^ 0x52;
        constants[34] = (0x9D ^ 0xA6) << " ".length();
        constants[35] = 0xD1 ^ 0x92;
        constants[36] = -(0xA8 ^ 0x88);
        constants[37] = " ".length() << (0x72 ^ 0x77);
        constants[38] = (0x39 ^ 0x36) << " ".length();
        constants[39] = -(0xFF ^ 0xB6);
        constants[40] = (0x4B ^ 0x4C) << (" ".length() << " ".length());
        constants[41] = (0xA4 ^ 0x83) << " ".length();
        constants[42] = -(0xF ^ 0x11);
        constants[43] = (0x96 ^ 0xA1) << " ".length();
        constants[44] = 0xDC ^ 0xBB;
        constants[45] = -(0x4F ^ 0x14);
        constants[46] = 0xDE ^ 0xB3;
        constants[47] = 0x76 ^ 0x63;
        constants[48] = 9 ^ 0x68;
        constants[49] = 0x1E ^ 9;
        constants[50] = (0x3E ^ 0x31) << "   ".length();
        constants[51] = "   ".length() << "   ".length();
        constants[52] = 0x41 ^ 0x58;
        constants[53] = (0x8B ^ 0x96) << " ".length();
        constants[54] = (0xB ^ 6) << " ".length();
        constants[55] = 9 ^ 0x12;
        constants[56] = (0x35 ^ 0x20) << " ".length();
        constants[57] = -(2 ^ 0x35);
        constants[58] = -(0xC9 ^ 0x9A);
        constants[59] = -(0xB5 ^ 0x98);
        constants[60] = 0x40 ^ 0x5D;
        constants[61] = 0x8A ^ 0x95;
        constants[62] = 0xE2 ^ 0xC3;
        constants[63] = 0x9C ^ 0xB7;
        constants[64] = (0x5C ^ 0x4D) << " ".length();
        constants[65] = 3 ^ 0x20;
        constants[66] = (0x4E ^ 0x47) << (" ".length() << " ".length());
        constants[67] = 0xBF ^ 0x9A;
        constants[68] = (0x3B ^ 0x34) << (" ".length() << " ".length());
        constants[69] = (0x1F ^ 0xC) << " ".length();
        constants[70] = 0xB7 ^ 0x90;
        constants[71] = 0x6C ^ 0x51;
        constants[72] = (0x87 ^ 0x82) << "   ".length();
        constants[73] = 0xAE ^ 0x87;
        constants[74] = (0x18 ^ 0xD) << (" ".length() << " ".length());
        constants[75] = -(0x94 ^ 0x9B);
        constants[76] = (0xDF ^ 0xC4) << (" ".length() << " ".length());
        constants[77] = (0xB2 ^ 0xA3) << (" ".length() << " ".length());
        constants[78] = (0x61 ^ 0x4A) << " ".length();
        constants[79] = 0xA ^ 0x35;
        constants[80] = (0xA9 ^ 0x88) << " ".length();
        constants[81] = -(0x6F ^ 0x3E);
        constants[82] = 0x67 ^ 0x20;
        constants[83] = -(0x97 ^ 0xB4);
        constants[84] = (0x73 ^ 0x76) << (" ".length() << (" ".length() << " ".length()));
        constants[85] = -(0xA2 ^ 0xA4);
        constants[86] = (0x34 ^ 0x3F) << "   ".length();
        constants[87] = -(0x28 ^ 0x78);
        constants[88] = -(0xDC ^ 0xC1);
        constants[89] = -(0x84 ^ 0x88);
        constants[90] = -(0x5D ^ 0x72);
        constants[91] = -(0xD8 ^ 0xC1);
        constants[92] = 0xC1 ^ 0x8C;
        constants[93] = 0x7F ^ 0x34;
        constants[94] = -(0xBE ^ 0x8D);
        constants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[96] = (2 ^ 0x11) << (" ".length() << " ".length());
        constants[97] = -(0x78 ^ 0x67);
        constants[98] = 0x5F ^ 0x2E;
        constants[99] = (0x2F ^ 0x24) << (" ".length() << " ".length());
        constants[100] = 0x81 ^ 0xAC;
        constants[101] = (0x8C ^ 0x9B) << " ".length();
        constants[102] = 0x8A ^ 0xA5;
        constants[103] = -(0x81 ^ 0xA4);
        constants[104] = (0xA4 ^ 0xA9) << (" ".length() << " ".length());
        constants[105] = 0x16 ^ 0x23;
        constants[106] = (0x98 ^ 0x83) << " ".length();
        constants[107] = 0xB ^ 0x3C;
        constants[108] = -(0x16 ^ 0x4B);
        constants[109] = -(0x88 ^ 0x81);
        constants[110] = -(0x70 ^ 0x49);
        constants[111] = -(0x98 ^ 0x83);
        constants[112] = -(0x41 ^ 0x54);
        constants[113] = -(0x4A ^ 0xB);
        constants[114] = 0xDA ^ 0xBF;
        constants[115] = -(0x57 ^ 0x43);
        constants[116] = -(0x7D ^ 0x4C);
        constants[117] = (0xB7 ^ 0x86) << " ".length();
        constants[118] = 0x7A ^ 9;
        constants[119] = -(0x9F ^ 0x98);
        constants[120] = (0x3D ^ 4) << " ".length();
        constants[121] = -(0xE4 ^ 0xBB);
        constants[122] = 0x38 ^ 0x6B;
        constants[123] = 0x83 ^ 0xB8;
        constants[124] = -(0xAD ^ 0x84);
        constants[125] = 0x2F ^ 0x16;
        constants[126] = (0x3F ^ 0x26) << " ".length();
        constants[127] = 0x89 ^ 0xBA;
        constants[128] = (0x74 ^ 0x6B) << " ".length();
        constants[129] = 5 ^ 0x34;
        constants[130] = (0x3D ^ 0x3A) << "   ".length();
        constants[131] = (0xA2 ^ 0x81) << " ".length();
        constants[132] = -(8 ^ 5);
        constants[133] = 0x5B ^ 0x22;
        constants[134] = " ".length() << ("   ".length() << " ".length());
        constants[135] = 0x6C ^ 0x29;
    }

    /**
     * Resets every static to its type's zero value, drops the form and nulls the table. Afterwards
     * getInstance() returns null and profileName is null rather than empty; load() and the
     * constructor throw NullPointerException on the table until cinitclone runs again.
     */
    public static void clears() {
        autoStart = false;
        profileName = null;
        timeout = 0;
        retries = 0;
        port = 0;
        delay = 0;
        level = 0;
        width = 0;
        height = 0;
        volume = 0;
        skinIndex = 0;
        zone = 0;
        maxItems = 0;
        colorIndex = 0;
        fontIndex = 0;
        styleIndex = 0;
        vibrate = false;
        brightness = 0;
        nightMode = false;
        showHints = false;
        showTips = false;
        instance = null;
        constants = null;
    }
}
