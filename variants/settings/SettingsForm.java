/*
 * Keeps a set of program settings in static fields, restores them from a stored record, shows them
 * on an LCDUI form for editing, and writes the edited values back. The static initializer fills
 * the number table and sets defaults through cinitclone; load() then reads the record into the
 * statics in a fixed field order, or deletes it and falls back to defaults, and builds the single
 * form from whatever values resulted. On the save command, commandAction parses every item back
 * into the statics, checks and adjusts some of them, and serializes them in the same order load()
 * reads. It then stores the record and updates World; any command ends on MainCanvas. Every label,
 * title and record name is built at run time by TextCodec.decode from byte arrays filled out of
 * the constants table, so that table must be filled before anything else runs.
 */
package settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Choice;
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
 * Acts as its own command listener and item-state listener. The settings live in public static
 * fields shared with the rest of the program, while the items are per-instance and only copy those
 * values: a static changes when the save command parses the items, not while the user edits them.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {
    /**
     * Stored in the record with writeBoolean; on the form it maps to the two-item exclusive
     * choice, where index 0 means enabled.
     */
    public static boolean enabled;
    public static String title;
    /**
     * Each of these is written and read as a four-byte int. count, limit, start and end all get
     * their default from the same table entry as interval's fallback and port's fallback, so they
     * start out equal.
     */
    public static int interval, delay, count, limit, level, start, end;
    /**
     * Written with writeShort and parsed with Short.parseShort, so input outside the short range
     * fails parsing instead of wrapping.
     */
    public static short port;
    /**
     * mode doubles as the selected index of the mode choice and decides whether the size and
     * offset items are on the form; size is parsed with Byte.parseByte.
     */
    public static byte mode, size;
    public static int offset;
    /**
     * Each of these is the selected index of an exclusive choice, narrowed to a byte when saved
     * and passed straight back to setSelectedIndex when the form is built.
     */
    public static byte style, kind, type;
    public static boolean autoStart;
    /**
     * Parsed from a text field and capped at table entry 15 before it is saved.
     */
    public static byte priority;
    /**
     * The three flags map to the three items of the multiple-selection choice, in order.
     * cinitclone never assigns silent, so it keeps the JVM default false or any earlier value; the
     * failed-load path clears it explicitly.
     */
    public static boolean verbose, debug, silent;

    /**
     * Text fields whose contents are parsed back into the statics of the same name only when the
     * save command runs.
     */
    private final TextField levelField;
    private final TextField startField;
    private final TextField endField;
    private final TextField portField;
    private final TextField sizeField;
    private final TextField offsetField;
    /**
     * Choice groups whose selected index, or per-item selection for the two multiple groups,
     * becomes the matching static on save.
     */
    private final ChoiceGroup enabledChoice;
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup styleChoice;
    private final ChoiceGroup kindChoice;
    private final ChoiceGroup typeChoice;
    private final ChoiceGroup autoStartChoice;
    private final ChoiceGroup flagsChoice;
    private final TextField priorityField;
    private final TextField titleField;
    private final TextField intervalField;
    private final TextField delayField;
    private final TextField countField;
    private final TextField limitField;
    /**
     * Kept so commandAction can tell saving apart by identity; the second command added in the
     * constructor is not stored and so takes the plain return path.
     */
    private final Command saveCommand;

    /**
     * Set only by load(); remains null until then and again after clears().
     */
    private static SettingsForm instance;
    /**
     * Filled by initConstants. Array sizes, write positions, byte values, defaults, bounds and
     * command parameters are all read from here, so every other method needs it non-null.
     */
    private static int[] constants;

    static {
        // Registers the class with Static before the defaults are set; the argument is passed
        // through unchanged.
        Static.regClass(28);
        // Runs the same reset used after a failed load, which also builds the constants table, so
        // the statics have usable values as soon as the class is initialized.
        cinitclone();
    }
    /**
     * Resets the settings to defaults. It rebuilds the table first because every default comes
     * from it, which also makes the class usable again after clears() has nulled it. It does not
     * create a form; load() does that.
     */
    public static void cinitclone() {
        initConstants();
        // Booleans are derived with a comparison against zero, so enabled, autoStart and verbose
        // default to whatever entry 0 compares to, while debug uses entry 8.
        enabled = constants[0]!=0;
        title = "";
        interval = constants[1];
        delay = constants[2];
        // limit, start, end and port take the same entry as count. The save step also uses that
        // entry as the fallback for a zero interval and an unaccepted port.
        count = constants[3];
        limit = constants[3];
        level = constants[4];
        start = constants[3];
        end = constants[3];
        // The narrowing casts keep only the low 16 or 8 bits of the table value; a value outside
        // the target range wraps instead of failing.
        port = (short)constants[3];
        mode = (byte)constants[0];
        size = (byte)constants[5];
        offset = constants[6];
        style = (byte)constants[7];
        kind = (byte)constants[0];
        type = (byte)constants[0];
        autoStart = constants[0]!=0;
        priority = (byte)constants[0];
        verbose = constants[0]!=0;
        debug = constants[8]!=0;
    }

    /**
     * Restores the settings, then builds the form, so it must run before getInstance returns
     * anything useful. Each call replaces the form, and the new one shows the values just loaded.
     * With no record, the defaults from class initialization stay in place.
     */
    public static void load() {
        // Builds the record name: an array sized by entry 9 is filled by index and value pairs
        // taken from the table and then decoded. The same entries appear, in the same order, in
        // the delete path below and in the literal array that names the record when saving. A
        // change to one of the three sends reads, deletes and writes to different records.
        byte[] enc = new byte[constants[9]];
        enc[constants[0]] = (byte)constants[0];
        enc[constants[8]] = (byte)constants[10];
        enc[constants[7]] = (byte)constants[0];
        enc[constants[11]] = (byte)constants[12];
        enc[constants[13]] = (byte)constants[0];
        enc[constants[5]] = (byte)constants[14];
        enc[constants[15]] = (byte)constants[0];
        enc[constants[6]] = (byte)constants[16];
        enc[constants[17]] = (byte)constants[0];
        enc[constants[18]] = (byte)constants[19];
        enc[constants[20]] = (byte)constants[0];
        enc[constants[21]] = (byte)constants[22];
        enc[constants[23]] = (byte)constants[0];
        enc[constants[24]] = (byte)constants[25];
        enc[constants[26]] = (byte)constants[0];
        enc[constants[27]] = (byte)constants[28];
        enc[constants[29]] = (byte)constants[0];
        enc[constants[30]] = (byte)constants[31];
        enc[constants[32]] = (byte)constants[0];
        enc[constants[33]] = (byte)constants[34];
        // A null result is taken as no stored record: the statics keep their current values and
        // the form is still built below.
        byte[] data = Storage.loadRecord(TextCodec.decode(enc));
        if (data != null) {
            // Both stream objects are declared outside the try so the finally block can close them
            // whether reading succeeds or fails.
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Reads fields strictly in the order the save step writes them: title, seven ints,
                // enabled, port, four bytes, offset, type, autoStart, priority and the three
                // flags. A new setting must be added at the same position on both sides, or every
                // later field is read from the wrong bytes.
                title = dis.readUTF();
                interval = dis.readInt();
                delay = dis.readInt();
                // Qualified with the class name, but this is the same static field as count.
                SettingsForm.count = dis.readInt();
                limit = dis.readInt();
                level = dis.readInt();
                start = dis.readInt();
                end = dis.readInt();
                // A record shorter than this sequence makes a read throw partway through. The
                // fields read up to that point are already overwritten, and the catch block then
                // resets them.
                enabled = dis.readBoolean();
                port = dis.readShort();
                style = dis.readByte();
                mode = dis.readByte();
                size = dis.readByte();
                kind = dis.readByte();
                offset = dis.readInt();
                type = dis.readByte();
                autoStart = dis.readBoolean();
                priority = dis.readByte();
                verbose = dis.readBoolean();
                debug = dis.readBoolean();
                silent = dis.readBoolean();
            } catch (Exception ignored) {
                // Drop the stored record when it cannot be read back
                byte[] enc2 = new byte[constants[9]];
                // Rebuilds the same record name from the same table entries, so the delete targets
                // the record that failed to read.
                enc2[constants[0]] = (byte)constants[0];
                enc2[constants[8]] = (byte)constants[10];
                enc2[constants[7]] = (byte)constants[0];
                enc2[constants[11]] = (byte)constants[12];
                enc2[constants[13]] = (byte)constants[0];
                enc2[constants[5]] = (byte)constants[14];
                enc2[constants[15]] = (byte)constants[0];
                enc2[constants[6]] = (byte)constants[16];
                enc2[constants[17]] = (byte)constants[0];
                enc2[constants[18]] = (byte)constants[19];
                enc2[constants[20]] = (byte)constants[0];
                enc2[constants[21]] = (byte)constants[22];
                enc2[constants[23]] = (byte)constants[0];
                enc2[constants[24]] = (byte)constants[25];
                enc2[constants[26]] = (byte)constants[0];
                enc2[constants[27]] = (byte)constants[28];
                enc2[constants[29]] = (byte)constants[0];
                enc2[constants[30]] = (byte)constants[31];
                enc2[constants[32]] = (byte)constants[0];
                enc2[constants[33]] = (byte)constants[34];
                // Deletes the unreadable record, then resets all defaults. cinitclone allocates a
                // new constants table here; later reads in this method use the new array, which
                // holds the same values.
                Storage.deleteRecord(TextCodec.decode(enc2));
                cinitclone();
                // Set separately because cinitclone leaves silent untouched, and a partial read
                // may have left an earlier value in place.
                silent = false;
            } finally {
                // Closes the data stream and then the byte stream; an IOException from closing is
                // swallowed, so a close failure never stops the form from being built.
                try {
                    dis.close();
                    bais.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Created only after the statics are final for this load, because the constructor copies
        // their current values into the items.
        instance = new SettingsForm();
    }

    /**
     * Returns the form built by the latest load(); null before the first load and after clears().
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Static because the constructor calls it inside super(...), where Java allows no instance
     * method calls. The decoded text becomes the form title. The array is sized by entry 26 and
     * filled from table index and value pairs.
     */
    private static String buildTitle() {
        byte[] enc = new byte[constants[26]];
        enc[constants[0]] = (byte)constants[0];
        enc[constants[8]] = (byte)constants[35];
        enc[constants[7]] = (byte)constants[0];
        enc[constants[11]] = (byte)constants[36];
        enc[constants[13]] = (byte)constants[0];
        enc[constants[5]] = (byte)constants[14];
        enc[constants[15]] = (byte)constants[0];
        enc[constants[6]] = (byte)constants[37];
        enc[constants[17]] = (byte)constants[8];
        enc[constants[18]] = (byte)constants[30];
        enc[constants[20]] = (byte)constants[38];
        enc[constants[21]] = (byte)constants[39];
        enc[constants[23]] = (byte)constants[0];
        enc[constants[24]] = (byte)constants[25];
        return TextCodec.decode(enc);
    }

    /**
     * Builds all items from the current statics and appends them in a fixed order. The fixed
     * insert and delete positions used for the size and offset fields rely on that order.
     * sizeField and offsetField are created here but added only when the mode calls for them.
     */
    private SettingsForm() {
        super(buildTitle());
        // Label text for sizeField: an array sized by entry 40 is filled from table entries and
        // decoded.
        byte[] enc1 = new byte[constants[40]];
        enc1[constants[0]] = (byte)constants[0];
        enc1[constants[8]] = (byte)constants[41];
        enc1[constants[7]] = (byte)constants[0];
        enc1[constants[11]] = (byte)constants[42];
        enc1[constants[13]] = (byte)constants[0];
        enc1[constants[5]] = (byte)constants[43];
        enc1[constants[15]] = (byte)constants[0];
        enc1[constants[6]] = (byte)constants[44];
        enc1[constants[17]] = (byte)constants[0];
        enc1[constants[18]] = (byte)constants[37];
        enc1[constants[20]] = (byte)constants[0];
        enc1[constants[21]] = (byte)constants[10];
        enc1[constants[23]] = (byte)constants[38];
        enc1[constants[24]] = (byte)constants[45];
        enc1[constants[26]] = (byte)constants[0];
        enc1[constants[27]] = (byte)constants[16];
        enc1[constants[29]] = (byte)constants[0];
        enc1[constants[30]] = (byte)constants[37];
        enc1[constants[32]] = (byte)constants[0];
        enc1[constants[33]] = (byte)constants[46];
        enc1[constants[9]] = (byte)constants[0];
        enc1[constants[47]] = (byte)constants[48];
        enc1[constants[2]] = (byte)constants[0];
        enc1[constants[49]] = (byte)constants[50];
        enc1[constants[51]] = (byte)constants[0];
        enc1[constants[52]] = (byte)constants[53];
        enc1[constants[54]] = (byte)constants[0];
        enc1[constants[55]] = (byte)constants[37];
        // The TextField arguments are label, initial text, maximum length and input constraints;
        // both of the last two come from entry 7. In MIDP the constructor throws
        // IllegalArgumentException when the initial text is longer than the maximum or breaks the
        // constraints, so a stored size must fit them or building the form fails. The field is not
        // appended yet.
        sizeField = new TextField(TextCodec.decode(enc1), String.valueOf(size), constants[7], constants[7]);
        // Label for offsetField, built the same way from an array sized by entry 56.
        byte[] enc2 = new byte[constants[56]];
        enc2[constants[0]] = (byte)constants[0];
        enc2[constants[8]] = (byte)constants[35];
        enc2[constants[7]] = (byte)constants[0];
        enc2[constants[11]] = (byte)constants[12];
        enc2[constants[13]] = (byte)constants[38];
        enc2[constants[5]] = (byte)constants[57];
        enc2[constants[15]] = (byte)constants[0];
        enc2[constants[6]] = (byte)constants[37];
        enc2[constants[17]] = (byte)constants[8];
        enc2[constants[18]] = (byte)constants[30];
        enc2[constants[20]] = (byte)constants[38];
        enc2[constants[21]] = (byte)constants[58];
        enc2[constants[23]] = (byte)constants[0];
        enc2[constants[24]] = (byte)constants[16];
        enc2[constants[26]] = (byte)constants[0];
        enc2[constants[27]] = (byte)constants[37];
        enc2[constants[29]] = (byte)constants[8];
        enc2[constants[30]] = (byte)constants[30];
        enc2[constants[32]] = (byte)constants[38];
        enc2[constants[33]] = (byte)constants[59];
        enc2[constants[9]] = (byte)constants[0];
        enc2[constants[47]] = (byte)constants[37];
        enc2[constants[2]] = (byte)constants[8];
        enc2[constants[49]] = (byte)constants[30];
        enc2[constants[51]] = (byte)constants[0];
        enc2[constants[52]] = (byte)constants[48];
        enc2[constants[54]] = (byte)constants[0];
        enc2[constants[55]] = (byte)constants[43];
        enc2[constants[40]] = (byte)constants[0];
        enc2[constants[60]] = (byte)constants[44];
        enc2[constants[38]] = (byte)constants[0];
        enc2[constants[61]] = (byte)constants[37];
        enc2[constants[37]] = (byte)constants[0];
        enc2[constants[62]] = (byte)constants[63];
        enc2[constants[64]] = (byte)constants[0];
        enc2[constants[65]] = (byte)constants[37];
        enc2[constants[66]] = (byte)constants[0];
        enc2[constants[67]] = (byte)constants[68];
        enc2[constants[69]] = (byte)constants[0];
        enc2[constants[70]] = (byte)constants[71];
        enc2[constants[72]] = (byte)constants[0];
        enc2[constants[73]] = (byte)constants[37];
        // Same length and constraint entries as sizeField, so the stored offset must also fit them
        // as text. Held back from the form like sizeField.
        offsetField = new TextField(TextCodec.decode(enc2), String.valueOf(offset), constants[7], constants[7]);
        // Title text for the enabled choice, built from an array sized by entry 54.
        byte[] enc3 = new byte[constants[54]];
        enc3[constants[0]] = (byte)constants[0];
        enc3[constants[8]] = (byte)constants[74];
        enc3[constants[7]] = (byte)constants[38];
        enc3[constants[11]] = (byte)constants[75];
        enc3[constants[13]] = (byte)constants[0];
        enc3[constants[5]] = (byte)constants[37];
        enc3[constants[15]] = (byte)constants[8];
        enc3[constants[6]] = (byte)constants[30];
        enc3[constants[17]] = (byte)constants[0];
        enc3[constants[18]] = (byte)constants[14];
        enc3[constants[20]] = (byte)constants[0];
        enc3[constants[21]] = (byte)constants[37];
        enc3[constants[23]] = (byte)constants[0];
        enc3[constants[24]] = (byte)constants[76];
        enc3[constants[26]] = (byte)constants[0];
        enc3[constants[27]] = (byte)constants[36];
        enc3[constants[29]] = (byte)constants[0];
        enc3[constants[30]] = (byte)constants[46];
        enc3[constants[32]] = (byte)constants[0];
        enc3[constants[33]] = (byte)constants[37];
        enc3[constants[9]] = (byte)constants[0];
        enc3[constants[47]] = (byte)constants[77];
        enc3[constants[2]] = (byte)constants[0];
        enc3[constants[49]] = (byte)constants[78];
        enc3[constants[51]] = (byte)constants[0];
        enc3[constants[52]] = (byte)constants[79];
        String enabledTitle = TextCodec.decode(enc3);
        // Two labels are put in an array of length entry 7, at index entry 0 and index entry 8.
        String[] enabledItems = new String[constants[7]];
        byte[] enc4 = new byte[constants[15]];
        enc4[constants[0]] = (byte)constants[0];
        enc4[constants[8]] = (byte)constants[80];
        enc4[constants[7]] = (byte)constants[38];
        enc4[constants[11]] = (byte)constants[58];
        enc4[constants[13]] = (byte)constants[0];
        enc4[constants[5]] = (byte)constants[25];
        enabledItems[constants[0]] = TextCodec.decode(enc4);
        byte[] enc5 = new byte[constants[15]];
        enc5[constants[0]] = (byte)constants[0];
        enc5[constants[8]] = (byte)constants[74];
        enc5[constants[7]] = (byte)constants[38];
        enc5[constants[11]] = (byte)constants[81];
        enc5[constants[13]] = (byte)constants[0];
        enc5[constants[5]] = (byte)constants[25];
        enabledItems[constants[8]] = TextCodec.decode(enc5);
        // Exclusive, so exactly one item is selected. The constructor selects index entry 0 when
        // enabled is true, and the save step reads index 0 as enabled.
        enabledChoice = new ChoiceGroup(enabledTitle, Choice.EXCLUSIVE, enabledItems, null);
        append(enabledChoice);
        // Label for startField, from an array sized by entry 54.
        byte[] enc6 = new byte[constants[54]];
        enc6[constants[0]] = (byte)constants[0];
        enc6[constants[8]] = (byte)constants[82];
        enc6[constants[7]] = (byte)constants[0];
        enc6[constants[11]] = (byte)constants[14];
        enc6[constants[13]] = (byte)constants[38];
        enc6[constants[5]] = (byte)constants[83];
        enc6[constants[15]] = (byte)constants[0];
        enc6[constants[6]] = (byte)constants[37];
        enc6[constants[17]] = (byte)constants[0];
        enc6[constants[18]] = (byte)constants[19];
        enc6[constants[20]] = (byte)constants[0];
        enc6[constants[21]] = (byte)constants[22];
        enc6[constants[23]] = (byte)constants[0];
        enc6[constants[24]] = (byte)constants[25];
        enc6[constants[26]] = (byte)constants[0];
        enc6[constants[27]] = (byte)constants[28];
        enc6[constants[29]] = (byte)constants[0];
        enc6[constants[30]] = (byte)constants[37];
        enc6[constants[32]] = (byte)constants[0];
        enc6[constants[33]] = (byte)constants[77];
        enc6[constants[9]] = (byte)constants[0];
        enc6[constants[47]] = (byte)constants[78];
        enc6[constants[2]] = (byte)constants[0];
        enc6[constants[49]] = (byte)constants[53];
        enc6[constants[51]] = (byte)constants[0];
        enc6[constants[52]] = (byte)constants[37];
        // Shows start as text. On save its value is range-checked only when the enabled item is
        // chosen.
        startField = new TextField(TextCodec.decode(enc6), String.valueOf(start), constants[7], constants[7]);
        append(startField);
        // Label for endField, from an array sized by entry 40.
        byte[] enc7 = new byte[constants[40]];
        enc7[constants[0]] = (byte)constants[0];
        enc7[constants[8]] = (byte)constants[84];
        enc7[constants[7]] = (byte)constants[0];
        enc7[constants[11]] = (byte)constants[12];
        enc7[constants[13]] = (byte)constants[0];
        enc7[constants[5]] = (byte)constants[85];
        enc7[constants[15]] = (byte)constants[0];
        enc7[constants[6]] = (byte)constants[25];
        enc7[constants[17]] = (byte)constants[0];
        enc7[constants[18]] = (byte)constants[37];
        enc7[constants[20]] = (byte)constants[0];
        enc7[constants[21]] = (byte)constants[19];
        enc7[constants[23]] = (byte)constants[0];
        enc7[constants[24]] = (byte)constants[22];
        enc7[constants[26]] = (byte)constants[0];
        enc7[constants[27]] = (byte)constants[25];
        enc7[constants[29]] = (byte)constants[0];
        enc7[constants[30]] = (byte)constants[28];
        enc7[constants[32]] = (byte)constants[0];
        enc7[constants[33]] = (byte)constants[37];
        enc7[constants[9]] = (byte)constants[0];
        enc7[constants[47]] = (byte)constants[77];
        enc7[constants[2]] = (byte)constants[0];
        enc7[constants[49]] = (byte)constants[78];
        enc7[constants[51]] = (byte)constants[0];
        enc7[constants[52]] = (byte)constants[53];
        enc7[constants[54]] = (byte)constants[0];
        enc7[constants[55]] = (byte)constants[37];
        // Shows end; like start, it is parsed and range-checked only when the enabled item is
        // chosen.
        endField = new TextField(TextCodec.decode(enc7), String.valueOf(end), constants[7], constants[7]);
        append(endField);
        // Label for levelField, from an array sized by entry 64.
        byte[] enc8 = new byte[constants[64]];
        enc8[constants[0]] = (byte)constants[0];
        enc8[constants[8]] = (byte)constants[86];
        enc8[constants[7]] = (byte)constants[0];
        enc8[constants[11]] = (byte)constants[22];
        enc8[constants[13]] = (byte)constants[0];
        enc8[constants[5]] = (byte)constants[37];
        enc8[constants[15]] = (byte)constants[0];
        enc8[constants[6]] = (byte)constants[10];
        enc8[constants[17]] = (byte)constants[8];
        enc8[constants[18]] = (byte)constants[87];
        enc8[constants[20]] = (byte)constants[38];
        enc8[constants[21]] = (byte)constants[88];
        enc8[constants[23]] = (byte)constants[0];
        enc8[constants[24]] = (byte)constants[10];
        enc8[constants[26]] = (byte)constants[0];
        enc8[constants[27]] = (byte)constants[37];
        enc8[constants[29]] = (byte)constants[0];
        enc8[constants[30]] = (byte)constants[76];
        enc8[constants[32]] = (byte)constants[0];
        enc8[constants[33]] = (byte)constants[89];
        enc8[constants[9]] = (byte)constants[0];
        enc8[constants[47]] = (byte)constants[14];
        enc8[constants[2]] = (byte)constants[0];
        enc8[constants[49]] = (byte)constants[37];
        enc8[constants[51]] = (byte)constants[8];
        enc8[constants[52]] = (byte)constants[30];
        enc8[constants[54]] = (byte)constants[0];
        enc8[constants[55]] = (byte)constants[36];
        enc8[constants[40]] = (byte)constants[0];
        enc8[constants[60]] = (byte)constants[14];
        enc8[constants[38]] = (byte)constants[0];
        enc8[constants[61]] = (byte)constants[53];
        enc8[constants[37]] = (byte)constants[0];
        enc8[constants[62]] = (byte)constants[37];
        // Maximum length comes from entry 20 here; the constraints use entry 7 like the other
        // numeric fields.
        levelField = new TextField(TextCodec.decode(enc8), String.valueOf(level), constants[20], constants[7]);
        append(levelField);
        // Label for titleField. Unlike the other labels, the first position gets entry 8 rather
        // than entry 0.
        byte[] enc9 = new byte[constants[51]];
        enc9[constants[0]] = (byte)constants[8];
        enc9[constants[8]] = (byte)constants[29];
        enc9[constants[7]] = (byte)constants[38];
        enc9[constants[11]] = (byte)constants[90];
        enc9[constants[13]] = (byte)constants[0];
        enc9[constants[5]] = (byte)constants[14];
        enc9[constants[15]] = (byte)constants[0];
        enc9[constants[6]] = (byte)constants[37];
        enc9[constants[17]] = (byte)constants[0];
        enc9[constants[18]] = (byte)constants[25];
        enc9[constants[20]] = (byte)constants[0];
        enc9[constants[21]] = (byte)constants[12];
        enc9[constants[23]] = (byte)constants[38];
        enc9[constants[24]] = (byte)constants[91];
        enc9[constants[26]] = (byte)constants[0];
        enc9[constants[27]] = (byte)constants[37];
        enc9[constants[29]] = (byte)constants[0];
        enc9[constants[30]] = (byte)constants[76];
        enc9[constants[32]] = (byte)constants[0];
        enc9[constants[33]] = (byte)constants[36];
        enc9[constants[9]] = (byte)constants[0];
        enc9[constants[47]] = (byte)constants[53];
        enc9[constants[2]] = (byte)constants[0];
        enc9[constants[49]] = (byte)constants[37];
        // Takes the title string directly instead of a number's text, with length from entry 37
        // and constraints from entry 0. The save step trims the text before storing it.
        titleField = new TextField(TextCodec.decode(enc9), title, constants[37], constants[0]);
        append(titleField);
        // Label for intervalField, from an array sized by entry 54.
        byte[] enc10 = new byte[constants[54]];
        enc10[constants[0]] = (byte)constants[0];
        enc10[constants[8]] = (byte)constants[92];
        enc10[constants[7]] = (byte)constants[0];
        enc10[constants[11]] = (byte)constants[48];
        enc10[constants[13]] = (byte)constants[0];
        enc10[constants[5]] = (byte)constants[16];
        enc10[constants[15]] = (byte)constants[0];
        enc10[constants[6]] = (byte)constants[37];
        enc10[constants[17]] = (byte)constants[0];
        enc10[constants[18]] = (byte)constants[76];
        enc10[constants[20]] = (byte)constants[0];
        enc10[constants[21]] = (byte)constants[89];
        enc10[constants[23]] = (byte)constants[0];
        enc10[constants[24]] = (byte)constants[14];
        enc10[constants[26]] = (byte)constants[0];
        enc10[constants[27]] = (byte)constants[37];
        enc10[constants[29]] = (byte)constants[8];
        enc10[constants[30]] = (byte)constants[30];
        enc10[constants[32]] = (byte)constants[0];
        enc10[constants[33]] = (byte)constants[36];
        enc10[constants[9]] = (byte)constants[0];
        enc10[constants[47]] = (byte)constants[14];
        enc10[constants[2]] = (byte)constants[0];
        enc10[constants[49]] = (byte)constants[53];
        enc10[constants[51]] = (byte)constants[0];
        enc10[constants[52]] = (byte)constants[37];
        // Maximum length comes from entry 11 for this and the next three fields.
        intervalField = new TextField(TextCodec.decode(enc10), String.valueOf(interval), constants[11], constants[7]);
        append(intervalField);
        // Label for delayField; it differs from the interval label only at a few leading
        // positions.
        byte[] enc11 = new byte[constants[54]];
        enc11[constants[0]] = (byte)constants[0];
        enc11[constants[8]] = (byte)constants[93];
        enc11[constants[7]] = (byte)constants[0];
        enc11[constants[11]] = (byte)constants[12];
        enc11[constants[13]] = (byte)constants[0];
        enc11[constants[5]] = (byte)constants[22];
        enc11[constants[15]] = (byte)constants[0];
        enc11[constants[6]] = (byte)constants[37];
        enc11[constants[17]] = (byte)constants[0];
        enc11[constants[18]] = (byte)constants[76];
        enc11[constants[20]] = (byte)constants[0];
        enc11[constants[21]] = (byte)constants[89];
        enc11[constants[23]] = (byte)constants[0];
        enc11[constants[24]] = (byte)constants[14];
        enc11[constants[26]] = (byte)constants[0];
        enc11[constants[27]] = (byte)constants[37];
        enc11[constants[29]] = (byte)constants[8];
        enc11[constants[30]] = (byte)constants[30];
        enc11[constants[32]] = (byte)constants[0];
        enc11[constants[33]] = (byte)constants[36];
        enc11[constants[9]] = (byte)constants[0];
        enc11[constants[47]] = (byte)constants[14];
        enc11[constants[2]] = (byte)constants[0];
        enc11[constants[49]] = (byte)constants[53];
        enc11[constants[51]] = (byte)constants[0];
        enc11[constants[52]] = (byte)constants[37];
        delayField = new TextField(TextCodec.decode(enc11), String.valueOf(delay), constants[11], constants[7]);
        append(delayField);
        // Label for countField, from an array sized by entry 38.
        byte[] enc12 = new byte[constants[38]];
        enc12[constants[0]] = (byte)constants[0];
        enc12[constants[8]] = (byte)constants[92];
        enc12[constants[7]] = (byte)constants[0];
        enc12[constants[11]] = (byte)constants[48];
        enc12[constants[13]] = (byte)constants[0];
        enc12[constants[5]] = (byte)constants[16];
        enc12[constants[15]] = (byte)constants[0];
        enc12[constants[6]] = (byte)constants[37];
        enc12[constants[17]] = (byte)constants[0];
        enc12[constants[18]] = (byte)constants[31];
        enc12[constants[20]] = (byte)constants[0];
        enc12[constants[21]] = (byte)constants[48];
        enc12[constants[23]] = (byte)constants[0];
        enc12[constants[24]] = (byte)constants[43];
        enc12[constants[26]] = (byte)constants[0];
        enc12[constants[27]] = (byte)constants[12];
        enc12[constants[29]] = (byte)constants[0];
        enc12[constants[30]] = (byte)constants[37];
        enc12[constants[32]] = (byte)constants[0];
        enc12[constants[33]] = (byte)constants[34];
        enc12[constants[9]] = (byte)constants[38];
        enc12[constants[47]] = (byte)constants[94];
        enc12[constants[2]] = (byte)constants[0];
        enc12[constants[49]] = (byte)constants[43];
        enc12[constants[51]] = (byte)constants[0];
        enc12[constants[52]] = (byte)constants[44];
        enc12[constants[54]] = (byte)constants[0];
        enc12[constants[55]] = (byte)constants[53];
        enc12[constants[40]] = (byte)constants[0];
        enc12[constants[60]] = (byte)constants[37];
        countField = new TextField(TextCodec.decode(enc12), String.valueOf(count), constants[11], constants[7]);
        append(countField);
        // Label for limitField. It uses different values at the first positions than the count
        // label and is otherwise built from the same entries.
        byte[] enc13 = new byte[constants[38]];
        enc13[constants[0]] = (byte)constants[0];
        enc13[constants[8]] = (byte)constants[93];
        enc13[constants[7]] = (byte)constants[0];
        enc13[constants[11]] = (byte)constants[12];
        enc13[constants[13]] = (byte)constants[0];
        enc13[constants[5]] = (byte)constants[22];
        enc13[constants[15]] = (byte)constants[0];
        enc13[constants[6]] = (byte)constants[37];
        enc13[constants[17]] = (byte)constants[0];
        enc13[constants[18]] = (byte)constants[31];
        enc13[constants[20]] = (byte)constants[0];
        enc13[constants[21]] = (byte)constants[48];
        enc13[constants[23]] = (byte)constants[0];
        enc13[constants[24]] = (byte)constants[43];
        enc13[constants[26]] = (byte)constants[0];
        enc13[constants[27]] = (byte)constants[12];
        enc13[constants[29]] = (byte)constants[0];
        enc13[constants[30]] = (byte)constants[37];
        enc13[constants[32]] = (byte)constants[0];
        enc13[constants[33]] = (byte)constants[34];
        enc13[constants[9]] = (byte)constants[38];
        enc13[constants[47]] = (byte)constants[94];
        enc13[constants[2]] = (byte)constants[0];
        enc13[constants[49]] = (byte)constants[43];
        enc13[constants[51]] = (byte)constants[0];
        enc13[constants[52]] = (byte)constants[44];
        enc13[constants[54]] = (byte)constants[0];
        enc13[constants[55]] = (byte)constants[53];
        enc13[constants[40]] = (byte)constants[0];
        enc13[constants[60]] = (byte)constants[37];
        // Uses entry 0 for constraints where the numeric fields around it use entry 7. Whatever
        // text it accepts still goes through Integer.parseInt on save, and text that fails to
        // parse lands in the outer error alert.
        limitField = new TextField(TextCodec.decode(enc13), String.valueOf(limit), constants[11], constants[0]);
        append(limitField);
        // Label for portField, the longest label here, from an array sized by entry 95.
        byte[] enc14 = new byte[constants[95]];
        enc14[constants[0]] = (byte)constants[0];
        enc14[constants[8]] = (byte)constants[92];
        enc14[constants[7]] = (byte)constants[0];
        enc14[constants[11]] = (byte)constants[48];
        enc14[constants[13]] = (byte)constants[0];
        enc14[constants[5]] = (byte)constants[16];
        enc14[constants[15]] = (byte)constants[0];
        enc14[constants[6]] = (byte)constants[37];
        enc14[constants[17]] = (byte)constants[0];
        enc14[constants[18]] = (byte)constants[96];
        enc14[constants[20]] = (byte)constants[0];
        enc14[constants[21]] = (byte)constants[74];
        enc14[constants[23]] = (byte)constants[8];
        enc14[constants[24]] = (byte)constants[29];
        enc14[constants[26]] = (byte)constants[0];
        enc14[constants[27]] = (byte)constants[37];
        enc14[constants[29]] = (byte)constants[0];
        enc14[constants[30]] = (byte)constants[72];
        enc14[constants[32]] = (byte)constants[0];
        enc14[constants[33]] = (byte)constants[43];
        enc14[constants[9]] = (byte)constants[0];
        enc14[constants[47]] = (byte)constants[34];
        enc14[constants[2]] = (byte)constants[0];
        enc14[constants[49]] = (byte)constants[37];
        enc14[constants[51]] = (byte)constants[8];
        enc14[constants[52]] = (byte)constants[30];
        enc14[constants[54]] = (byte)constants[0];
        enc14[constants[55]] = (byte)constants[97];
        enc14[constants[40]] = (byte)constants[0];
        enc14[constants[60]] = (byte)constants[43];
        enc14[constants[38]] = (byte)constants[0];
        enc14[constants[61]] = (byte)constants[12];
        enc14[constants[37]] = (byte)constants[0];
        enc14[constants[62]] = (byte)constants[37];
        enc14[constants[64]] = (byte)constants[0];
        enc14[constants[65]] = (byte)constants[98];
        enc14[constants[66]] = (byte)constants[0];
        enc14[constants[67]] = (byte)constants[22];
        enc14[constants[69]] = (byte)constants[0];
        enc14[constants[70]] = (byte)constants[97];
        enc14[constants[72]] = (byte)constants[0];
        enc14[constants[73]] = (byte)constants[14];
        enc14[constants[56]] = (byte)constants[0];
        enc14[constants[63]] = (byte)constants[73];
        enc14[constants[99]] = (byte)constants[0];
        enc14[constants[100]] = (byte)constants[53];
        enc14[constants[101]] = (byte)constants[0];
        enc14[constants[102]] = (byte)constants[37];
        // The initial text is the short value in decimal. On save it must parse as a short, and it
        // is then replaced by the default unless Codes accepts it.
        portField = new TextField(TextCodec.decode(enc14), String.valueOf(port), constants[11], constants[7]);
        append(portField);
        // Title text for the style choice, from an array sized by entry 51.
        byte[] enc15 = new byte[constants[51]];
        enc15[constants[0]] = (byte)constants[0];
        enc15[constants[8]] = (byte)constants[19];
        enc15[constants[7]] = (byte)constants[0];
        enc15[constants[11]] = (byte)constants[22];
        enc15[constants[13]] = (byte)constants[0];
        enc15[constants[5]] = (byte)constants[25];
        enc15[constants[15]] = (byte)constants[0];
        enc15[constants[6]] = (byte)constants[28];
        enc15[constants[17]] = (byte)constants[0];
        enc15[constants[18]] = (byte)constants[37];
        enc15[constants[20]] = (byte)constants[0];
        enc15[constants[21]] = (byte)constants[46];
        enc15[constants[23]] = (byte)constants[0];
        enc15[constants[24]] = (byte)constants[22];
        enc15[constants[26]] = (byte)constants[0];
        enc15[constants[27]] = (byte)constants[48];
        enc15[constants[29]] = (byte)constants[0];
        enc15[constants[30]] = (byte)constants[37];
        enc15[constants[32]] = (byte)constants[8];
        enc15[constants[33]] = (byte)constants[30];
        enc15[constants[9]] = (byte)constants[38];
        enc15[constants[47]] = (byte)constants[59];
        enc15[constants[2]] = (byte)constants[0];
        enc15[constants[49]] = (byte)constants[79];

        String styleTitle = TextCodec.decode(enc15);
        // The style list has length entry 15 and is filled at six positions below.
        String[] styleItems = new String[constants[15]];
        // First style label, from an array sized by entry 32.
        byte[] enc16 = new byte[constants[32]];
        enc16[constants[0]] = (byte)constants[0];
        enc16[constants[8]] = (byte)constants[93];
        enc16[constants[7]] = (byte)constants[0];
        enc16[constants[11]] = (byte)constants[28];
        enc16[constants[13]] = (byte)constants[0];
        enc16[constants[5]] = (byte)constants[37];
        enc16[constants[15]] = (byte)constants[0];
        enc16[constants[6]] = (byte)constants[25];
        enc16[constants[17]] = (byte)constants[38];
        enc16[constants[18]] = (byte)constants[75];
        enc16[constants[20]] = (byte)constants[0];
        enc16[constants[21]] = (byte)constants[37];
        enc16[constants[23]] = (byte)constants[0];
        enc16[constants[24]] = (byte)constants[46];
        enc16[constants[26]] = (byte)constants[0];
        enc16[constants[27]] = (byte)constants[22];
        enc16[constants[29]] = (byte)constants[0];
        enc16[constants[30]] = (byte)constants[48];
        styleItems[constants[0]] = TextCodec.decode(enc16);
        // The next four style labels share one array pattern of size entry 26; they differ only in
        // the value written at index entry 21.
        byte[] enc17 = new byte[constants[26]];
        enc17[constants[0]] = (byte)constants[0];
        enc17[constants[8]] = (byte)constants[77];
        enc17[constants[7]] = (byte)constants[8];
        enc17[constants[11]] = (byte)constants[87];
        enc17[constants[13]] = (byte)constants[38];
        enc17[constants[5]] = (byte)constants[103];
        enc17[constants[15]] = (byte)constants[0];
        enc17[constants[6]] = (byte)constants[14];
        enc17[constants[17]] = (byte)constants[0];
        enc17[constants[18]] = (byte)constants[37];
        enc17[constants[20]] = (byte)constants[0];
        enc17[constants[21]] = (byte)constants[104];
        enc17[constants[23]] = (byte)constants[0];
        enc17[constants[24]] = (byte)constants[86];
        styleItems[constants[8]] = TextCodec.decode(enc17);
        byte[] enc18 = new byte[constants[26]];
        enc18[constants[0]] = (byte)constants[0];
        enc18[constants[8]] = (byte)constants[77];
        enc18[constants[7]] = (byte)constants[8];
        enc18[constants[11]] = (byte)constants[87];
        enc18[constants[13]] = (byte)constants[38];
        enc18[constants[5]] = (byte)constants[103];
        enc18[constants[15]] = (byte)constants[0];
        enc18[constants[6]] = (byte)constants[14];
        enc18[constants[17]] = (byte)constants[0];
        enc18[constants[18]] = (byte)constants[37];
        enc18[constants[20]] = (byte)constants[0];
        enc18[constants[21]] = (byte)constants[105];
        enc18[constants[23]] = (byte)constants[0];
        enc18[constants[24]] = (byte)constants[86];
        styleItems[constants[7]] = TextCodec.decode(enc18);
        byte[] enc19 = new byte[constants[26]];
        enc19[constants[0]] = (byte)constants[0];
        enc19[constants[8]] = (byte)constants[77];
        enc19[constants[7]] = (byte)constants[8];
        enc19[constants[11]] = (byte)constants[87];
        enc19[constants[13]] = (byte)constants[38];
        enc19[constants[5]] = (byte)constants[103];
        enc19[constants[15]] = (byte)constants[0];
        enc19[constants[6]] = (byte)constants[14];
        enc19[constants[17]] = (byte)constants[0];
        enc19[constants[18]] = (byte)constants[37];
        enc19[constants[20]] = (byte)constants[0];
        enc19[constants[21]] = (byte)constants[106];
        enc19[constants[23]] = (byte)constants[0];
        enc19[constants[24]] = (byte)constants[86];
        styleItems[constants[11]] = TextCodec.decode(enc19);
        byte[] enc20 = new byte[constants[26]];
        enc20[constants[0]] = (byte)constants[0];
        enc20[constants[8]] = (byte)constants[77];
        enc20[constants[7]] = (byte)constants[8];
        enc20[constants[11]] = (byte)constants[87];
        enc20[constants[13]] = (byte)constants[38];
        enc20[constants[5]] = (byte)constants[103];
        enc20[constants[15]] = (byte)constants[0];
        enc20[constants[6]] = (byte)constants[14];
        enc20[constants[17]] = (byte)constants[0];
        enc20[constants[18]] = (byte)constants[37];
        enc20[constants[20]] = (byte)constants[0];
        enc20[constants[21]] = (byte)constants[107];
        enc20[constants[23]] = (byte)constants[0];
        enc20[constants[24]] = (byte)constants[86];
        styleItems[constants[13]] = TextCodec.decode(enc20);
        // Last style label, from an array sized by entry 9.
        byte[] enc21 = new byte[constants[9]];
        enc21[constants[0]] = (byte)constants[0];
        enc21[constants[8]] = (byte)constants[92];
        enc21[constants[7]] = (byte)constants[0];
        enc21[constants[11]] = (byte)constants[22];
        enc21[constants[13]] = (byte)constants[0];
        enc21[constants[5]] = (byte)constants[48];
        enc21[constants[15]] = (byte)constants[0];
        enc21[constants[6]] = (byte)constants[37];
        enc21[constants[17]] = (byte)constants[0];
        enc21[constants[18]] = (byte)constants[25];
        enc21[constants[20]] = (byte)constants[38];
        enc21[constants[21]] = (byte)constants[45];
        enc21[constants[23]] = (byte)constants[0];
        enc21[constants[24]] = (byte)constants[25];
        enc21[constants[26]] = (byte)constants[0];
        enc21[constants[27]] = (byte)constants[37];
        enc21[constants[29]] = (byte)constants[0];
        enc21[constants[30]] = (byte)constants[10];
        enc21[constants[32]] = (byte)constants[38];
        enc21[constants[33]] = (byte)constants[108];
        styleItems[constants[5]] = TextCodec.decode(enc21);
        // The selected index is stored as style. At construction setSelectedIndex(style) needs
        // style to lie inside this list, or MIDP throws IndexOutOfBoundsException.
        styleChoice = new ChoiceGroup(styleTitle, Choice.EXCLUSIVE, styleItems, null);
        append(styleChoice);
        // Title text for the mode choice, from an array sized by entry 38.
        byte[] enc22 = new byte[constants[38]];
        enc22[constants[0]] = (byte)constants[0];
        enc22[constants[8]] = (byte)constants[41];
        enc22[constants[7]] = (byte)constants[0];
        enc22[constants[11]] = (byte)constants[78];
        enc22[constants[13]] = (byte)constants[0];
        enc22[constants[5]] = (byte)constants[37];
        enc22[constants[15]] = (byte)constants[0];
        enc22[constants[6]] = (byte)constants[43];
        enc22[constants[17]] = (byte)constants[0];
        enc22[constants[18]] = (byte)constants[42];
        enc22[constants[20]] = (byte)constants[0];
        enc22[constants[21]] = (byte)constants[43];
        enc22[constants[23]] = (byte)constants[0];
        enc22[constants[24]] = (byte)constants[44];
        enc22[constants[26]] = (byte)constants[0];
        enc22[constants[27]] = (byte)constants[37];
        enc22[constants[29]] = (byte)constants[0];
        enc22[constants[30]] = (byte)constants[10];
        enc22[constants[32]] = (byte)constants[38];
        enc22[constants[33]] = (byte)constants[45];
        enc22[constants[9]] = (byte)constants[0];
        enc22[constants[47]] = (byte)constants[16];
        enc22[constants[2]] = (byte)constants[0];
        enc22[constants[49]] = (byte)constants[37];
        enc22[constants[51]] = (byte)constants[0];
        enc22[constants[52]] = (byte)constants[74];
        enc22[constants[54]] = (byte)constants[0];
        enc22[constants[55]] = (byte)constants[80];
        enc22[constants[40]] = (byte)constants[0];
        enc22[constants[60]] = (byte)constants[79];
        String modeTitle = TextCodec.decode(enc22);
        // Three mode labels, at indices entry 0, entry 8 and entry 7.
        String[] modeItems = new String[constants[11]];
        byte[] enc23 = new byte[constants[51]];
        enc23[constants[0]] = (byte)constants[0];
        enc23[constants[8]] = (byte)constants[1];
        enc23[constants[7]] = (byte)constants[0];
        enc23[constants[11]] = (byte)constants[22];
        enc23[constants[13]] = (byte)constants[38];
        enc23[constants[5]] = (byte)constants[109];
        enc23[constants[15]] = (byte)constants[0];
        enc23[constants[6]] = (byte)constants[37];
        enc23[constants[17]] = (byte)constants[0];
        enc23[constants[18]] = (byte)constants[43];
        enc23[constants[20]] = (byte)constants[0];
        enc23[constants[21]] = (byte)constants[12];
        enc23[constants[23]] = (byte)constants[0];
        enc23[constants[24]] = (byte)constants[14];
        enc23[constants[26]] = (byte)constants[38];
        enc23[constants[27]] = (byte)constants[110];
        enc23[constants[29]] = (byte)constants[0];
        enc23[constants[30]] = (byte)constants[46];
        enc23[constants[32]] = (byte)constants[0];
        enc23[constants[33]] = (byte)constants[37];
        enc23[constants[9]] = (byte)constants[0];
        enc23[constants[47]] = (byte)constants[34];
        enc23[constants[2]] = (byte)constants[38];
        enc23[constants[49]] = (byte)constants[111];
        modeItems[constants[0]] = TextCodec.decode(enc23);
        byte[] enc24 = new byte[constants[32]];
        enc24[constants[0]] = (byte)constants[0];
        enc24[constants[8]] = (byte)constants[77];
        enc24[constants[7]] = (byte)constants[38];
        enc24[constants[11]] = (byte)constants[112];
        enc24[constants[13]] = (byte)constants[0];
        enc24[constants[5]] = (byte)constants[43];
        enc24[constants[15]] = (byte)constants[0];
        enc24[constants[6]] = (byte)constants[44];
        enc24[constants[17]] = (byte)constants[0];
        enc24[constants[18]] = (byte)constants[37];
        enc24[constants[20]] = (byte)constants[0];
        enc24[constants[21]] = (byte)constants[48];
        enc24[constants[23]] = (byte)constants[0];
        enc24[constants[24]] = (byte)constants[22];
        enc24[constants[26]] = (byte)constants[0];
        enc24[constants[27]] = (byte)constants[25];
        enc24[constants[29]] = (byte)constants[0];
        enc24[constants[30]] = (byte)constants[28];
        modeItems[constants[8]] = TextCodec.decode(enc24);
        byte[] enc25 = new byte[constants[2]];
        enc25[constants[0]] = (byte)constants[0];
        enc25[constants[8]] = (byte)constants[41];
        enc25[constants[7]] = (byte)constants[0];
        enc25[constants[11]] = (byte)constants[12];
        enc25[constants[13]] = (byte)constants[38];
        enc25[constants[5]] = (byte)constants[58];
        enc25[constants[15]] = (byte)constants[0];
        enc25[constants[6]] = (byte)constants[43];
        enc25[constants[17]] = (byte)constants[0];
        enc25[constants[18]] = (byte)constants[37];
        enc25[constants[20]] = (byte)constants[0];
        enc25[constants[21]] = (byte)constants[34];
        enc25[constants[23]] = (byte)constants[0];
        enc25[constants[24]] = (byte)constants[36];
        enc25[constants[26]] = (byte)constants[0];
        enc25[constants[27]] = (byte)constants[37];
        enc25[constants[29]] = (byte)constants[0];
        enc25[constants[30]] = (byte)constants[76];
        enc25[constants[32]] = (byte)constants[0];
        enc25[constants[33]] = (byte)constants[36];
        enc25[constants[9]] = (byte)constants[0];
        enc25[constants[47]] = (byte)constants[46];
        modeItems[constants[7]] = TextCodec.decode(enc25);
        // The selected index becomes mode. When the index compared in itemStateChanged is chosen,
        // the size and offset fields are shown.
        modeChoice = new ChoiceGroup(modeTitle, Choice.EXCLUSIVE, modeItems, null);
        append(modeChoice);
        // Title text for the kind choice, from an array sized by entry 69.
        byte[] enc26 = new byte[constants[69]];
        enc26[constants[0]] = (byte)constants[0];
        enc26[constants[8]] = (byte)constants[41];
        enc26[constants[7]] = (byte)constants[38];
        enc26[constants[11]] = (byte)constants[113];
        enc26[constants[13]] = (byte)constants[0];
        enc26[constants[5]] = (byte)constants[22];
        enc26[constants[15]] = (byte)constants[0];
        enc26[constants[6]] = (byte)constants[37];
        enc26[constants[17]] = (byte)constants[0];
        enc26[constants[18]] = (byte)constants[25];
        enc26[constants[20]] = (byte)constants[0];
        enc26[constants[21]] = (byte)constants[12];
        enc26[constants[23]] = (byte)constants[0];
        enc26[constants[24]] = (byte)constants[14];
        enc26[constants[26]] = (byte)constants[38];
        enc26[constants[27]] = (byte)constants[113];
        enc26[constants[29]] = (byte)constants[0];
        enc26[constants[30]] = (byte)constants[22];
        enc26[constants[32]] = (byte)constants[0];
        enc26[constants[33]] = (byte)constants[37];
        enc26[constants[9]] = (byte)constants[0];
        enc26[constants[47]] = (byte)constants[14];
        enc26[constants[2]] = (byte)constants[0];
        enc26[constants[49]] = (byte)constants[25];
        enc26[constants[51]] = (byte)constants[0];
        enc26[constants[52]] = (byte)constants[114];
        enc26[constants[54]] = (byte)constants[0];
        enc26[constants[55]] = (byte)constants[46];
        enc26[constants[40]] = (byte)constants[0];
        enc26[constants[60]] = (byte)constants[37];
        enc26[constants[38]] = (byte)constants[0];
        enc26[constants[61]] = (byte)constants[25];
        enc26[constants[37]] = (byte)constants[0];
        enc26[constants[62]] = (byte)constants[12];
        enc26[constants[64]] = (byte)constants[0];
        enc26[constants[65]] = (byte)constants[115];
        enc26[constants[66]] = (byte)constants[0];
        enc26[constants[67]] = (byte)constants[79];
        String kindTitle = TextCodec.decode(enc26);
        // Two kind labels. They are built from the same entries as the second and first mode
        // labels, in that order.
        String[] kindItems = new String[constants[7]];
        byte[] enc27 = new byte[constants[32]];
        enc27[constants[0]] = (byte)constants[0];
        enc27[constants[8]] = (byte)constants[77];
        enc27[constants[7]] = (byte)constants[38];
        enc27[constants[11]] = (byte)constants[112];
        enc27[constants[13]] = (byte)constants[0];
        enc27[constants[5]] = (byte)constants[43];
        enc27[constants[15]] = (byte)constants[0];
        enc27[constants[6]] = (byte)constants[44];
        enc27[constants[17]] = (byte)constants[0];
        enc27[constants[18]] = (byte)constants[37];
        enc27[constants[20]] = (byte)constants[0];
        enc27[constants[21]] = (byte)constants[48];
        enc27[constants[23]] = (byte)constants[0];
        enc27[constants[24]] = (byte)constants[22];
        enc27[constants[26]] = (byte)constants[0];
        enc27[constants[27]] = (byte)constants[25];
        enc27[constants[29]] = (byte)constants[0];
        enc27[constants[30]] = (byte)constants[28];
        kindItems[constants[0]] = TextCodec.decode(enc27);
        byte[] enc28 = new byte[constants[51]];
        enc28[constants[0]] = (byte)constants[0];
        enc28[constants[8]] = (byte)constants[1];
        enc28[constants[7]] = (byte)constants[0];
        enc28[constants[11]] = (byte)constants[22];
        enc28[constants[13]] = (byte)constants[38];
        enc28[constants[5]] = (byte)constants[109];
        enc28[constants[15]] = (byte)constants[0];
        enc28[constants[6]] = (byte)constants[37];
        enc28[constants[17]] = (byte)constants[0];
        enc28[constants[18]] = (byte)constants[43];
        enc28[constants[20]] = (byte)constants[0];
        enc28[constants[21]] = (byte)constants[12];
        enc28[constants[23]] = (byte)constants[0];
        enc28[constants[24]] = (byte)constants[14];
        enc28[constants[26]] = (byte)constants[38];
        enc28[constants[27]] = (byte)constants[110];
        enc28[constants[29]] = (byte)constants[0];
        enc28[constants[30]] = (byte)constants[46];
        enc28[constants[32]] = (byte)constants[0];
        enc28[constants[33]] = (byte)constants[37];
        enc28[constants[9]] = (byte)constants[0];
        enc28[constants[47]] = (byte)constants[34];
        enc28[constants[2]] = (byte)constants[38];
        enc28[constants[49]] = (byte)constants[111];
        kindItems[constants[8]] = TextCodec.decode(enc28);
        // The selected index is stored as kind; a stored kind must be a valid index here when the
        // form is built.
        kindChoice = new ChoiceGroup(kindTitle, Choice.EXCLUSIVE, kindItems, null);
        append(kindChoice);
        // The title for the flags choice is built from the same entries as the first mode label.
        byte[] enc29 = new byte[constants[51]];
        enc29[constants[0]] = (byte)constants[0];
        enc29[constants[8]] = (byte)constants[1];
        enc29[constants[7]] = (byte)constants[0];
        enc29[constants[11]] = (byte)constants[22];
        enc29[constants[13]] = (byte)constants[38];
        enc29[constants[5]] = (byte)constants[109];
        enc29[constants[15]] = (byte)constants[0];
        enc29[constants[6]] = (byte)constants[37];
        enc29[constants[17]] = (byte)constants[0];
        enc29[constants[18]] = (byte)constants[43];
        enc29[constants[20]] = (byte)constants[0];
        enc29[constants[21]] = (byte)constants[12];
        enc29[constants[23]] = (byte)constants[0];
        enc29[constants[24]] = (byte)constants[14];
        enc29[constants[26]] = (byte)constants[38];
        enc29[constants[27]] = (byte)constants[110];
        enc29[constants[29]] = (byte)constants[0];
        enc29[constants[30]] = (byte)constants[46];
        enc29[constants[32]] = (byte)constants[0];
        enc29[constants[33]] = (byte)constants[37];
        enc29[constants[9]] = (byte)constants[0];
        enc29[constants[47]] = (byte)constants[34];
        enc29[constants[2]] = (byte)constants[38];
        enc29[constants[49]] = (byte)constants[111];
        String flagsTitle = TextCodec.decode(enc29);
        // Three flag labels. The first two differ only at index entry 55; the third diverges from
        // about the middle onward.
        String[] flagsItems = new String[constants[11]];
        byte[] enc30 = new byte[constants[40]];
        enc30[constants[0]] = (byte)constants[0];
        enc30[constants[8]] = (byte)constants[1];
        enc30[constants[7]] = (byte)constants[0];
        enc30[constants[11]] = (byte)constants[22];
        enc30[constants[13]] = (byte)constants[38];
        enc30[constants[5]] = (byte)constants[109];
        enc30[constants[15]] = (byte)constants[0];
        enc30[constants[6]] = (byte)constants[37];
        enc30[constants[17]] = (byte)constants[0];
        enc30[constants[18]] = (byte)constants[43];
        enc30[constants[20]] = (byte)constants[0];
        enc30[constants[21]] = (byte)constants[34];
        enc30[constants[23]] = (byte)constants[0];
        enc30[constants[24]] = (byte)constants[37];
        enc30[constants[26]] = (byte)constants[8];
        enc30[constants[27]] = (byte)constants[30];
        enc30[constants[29]] = (byte)constants[0];
        enc30[constants[30]] = (byte)constants[97];
        enc30[constants[32]] = (byte)constants[0];
        enc30[constants[33]] = (byte)constants[43];
        enc30[constants[9]] = (byte)constants[0];
        enc30[constants[47]] = (byte)constants[12];
        enc30[constants[2]] = (byte)constants[0];
        enc30[constants[49]] = (byte)constants[37];
        enc30[constants[51]] = (byte)constants[0];
        enc30[constants[52]] = (byte)constants[74];
        enc30[constants[54]] = (byte)constants[0];
        enc30[constants[55]] = (byte)constants[19];
        flagsItems[constants[0]] = TextCodec.decode(enc30);
        byte[] enc31 = new byte[constants[40]];
        enc31[constants[0]] = (byte)constants[0];
        enc31[constants[8]] = (byte)constants[1];
        enc31[constants[7]] = (byte)constants[0];
        enc31[constants[11]] = (byte)constants[22];
        enc31[constants[13]] = (byte)constants[38];
        enc31[constants[5]] = (byte)constants[109];
        enc31[constants[15]] = (byte)constants[0];
        enc31[constants[6]] = (byte)constants[37];
        enc31[constants[17]] = (byte)constants[0];
        enc31[constants[18]] = (byte)constants[43];
        enc31[constants[20]] = (byte)constants[0];
        enc31[constants[21]] = (byte)constants[34];
        enc31[constants[23]] = (byte)constants[0];
        enc31[constants[24]] = (byte)constants[37];
        enc31[constants[26]] = (byte)constants[8];
        enc31[constants[27]] = (byte)constants[30];
        enc31[constants[29]] = (byte)constants[0];
        enc31[constants[30]] = (byte)constants[97];
        enc31[constants[32]] = (byte)constants[0];
        enc31[constants[33]] = (byte)constants[43];
        enc31[constants[9]] = (byte)constants[0];
        enc31[constants[47]] = (byte)constants[12];
        enc31[constants[2]] = (byte)constants[0];
        enc31[constants[49]] = (byte)constants[37];
        enc31[constants[51]] = (byte)constants[0];
        enc31[constants[52]] = (byte)constants[74];
        enc31[constants[54]] = (byte)constants[0];
        enc31[constants[55]] = (byte)constants[96];
        flagsItems[constants[8]] = TextCodec.decode(enc31);
        byte[] enc32 = new byte[constants[40]];
        enc32[constants[0]] = (byte)constants[0];
        enc32[constants[8]] = (byte)constants[1];
        enc32[constants[7]] = (byte)constants[0];
        enc32[constants[11]] = (byte)constants[22];
        enc32[constants[13]] = (byte)constants[38];
        enc32[constants[5]] = (byte)constants[109];
        enc32[constants[15]] = (byte)constants[0];
        enc32[constants[6]] = (byte)constants[37];
        enc32[constants[17]] = (byte)constants[0];
        enc32[constants[18]] = (byte)constants[43];
        enc32[constants[20]] = (byte)constants[0];
        enc32[constants[21]] = (byte)constants[34];
        enc32[constants[23]] = (byte)constants[0];
        enc32[constants[24]] = (byte)constants[37];
        enc32[constants[26]] = (byte)constants[0];
        enc32[constants[27]] = (byte)constants[76];
        enc32[constants[29]] = (byte)constants[0];
        enc32[constants[30]] = (byte)constants[89];
        enc32[constants[32]] = (byte)constants[0];
        enc32[constants[33]] = (byte)constants[14];
        enc32[constants[9]] = (byte)constants[0];
        enc32[constants[47]] = (byte)constants[37];
        enc32[constants[2]] = (byte)constants[8];
        enc32[constants[49]] = (byte)constants[30];
        enc32[constants[51]] = (byte)constants[0];
        enc32[constants[52]] = (byte)constants[36];
        enc32[constants[54]] = (byte)constants[0];
        enc32[constants[55]] = (byte)constants[14];
        flagsItems[constants[7]] = TextCodec.decode(enc32);
        // Multiple selection, so each item toggles on its own. Indices entry 0, entry 8 and entry
        // 7 map to verbose, debug and silent, both when the form is built and on save.
        flagsChoice = new ChoiceGroup(flagsTitle, Choice.MULTIPLE, flagsItems, null);
        append(flagsChoice);
        // Title text for the type choice, from an array sized by entry 69.
        byte[] enc33 = new byte[constants[69]];
        enc33[constants[0]] = (byte)constants[0];
        enc33[constants[8]] = (byte)constants[41];
        enc33[constants[7]] = (byte)constants[0];
        enc33[constants[11]] = (byte)constants[12];
        enc33[constants[13]] = (byte)constants[0];
        enc33[constants[5]] = (byte)constants[14];
        enc33[constants[15]] = (byte)constants[38];
        enc33[constants[6]] = (byte)constants[110];
        enc33[constants[17]] = (byte)constants[0];
        enc33[constants[18]] = (byte)constants[46];
        enc33[constants[20]] = (byte)constants[0];
        enc33[constants[21]] = (byte)constants[37];
        enc33[constants[23]] = (byte)constants[0];
        enc33[constants[24]] = (byte)constants[34];
        enc33[constants[26]] = (byte)constants[38];
        enc33[constants[27]] = (byte)constants[111];
        enc33[constants[29]] = (byte)constants[0];
        enc33[constants[30]] = (byte)constants[37];
        enc33[constants[32]] = (byte)constants[8];
        enc33[constants[33]] = (byte)constants[30];
        enc33[constants[9]] = (byte)constants[0];
        enc33[constants[47]] = (byte)constants[97];
        enc33[constants[2]] = (byte)constants[0];
        enc33[constants[49]] = (byte)constants[43];
        enc33[constants[51]] = (byte)constants[0];
        enc33[constants[52]] = (byte)constants[12];
        enc33[constants[54]] = (byte)constants[0];
        enc33[constants[55]] = (byte)constants[37];
        enc33[constants[40]] = (byte)constants[0];
        enc33[constants[60]] = (byte)constants[98];
        enc33[constants[38]] = (byte)constants[0];
        enc33[constants[61]] = (byte)constants[22];
        enc33[constants[37]] = (byte)constants[0];
        enc33[constants[62]] = (byte)constants[97];
        enc33[constants[64]] = (byte)constants[0];
        enc33[constants[65]] = (byte)constants[14];
        enc33[constants[66]] = (byte)constants[0];
        enc33[constants[67]] = (byte)constants[79];
        String typeTitle = TextCodec.decode(enc33);
        // Two type labels, from arrays sized by entry 2 and entry 26.
        String[] typeItems = new String[constants[7]];
        byte[] enc34 = new byte[constants[2]];
        enc34[constants[0]] = (byte)constants[0];
        enc34[constants[8]] = (byte)constants[80];
        enc34[constants[7]] = (byte)constants[38];
        enc34[constants[11]] = (byte)constants[116];
        enc34[constants[13]] = (byte)constants[0];
        enc34[constants[5]] = (byte)constants[37];
        enc34[constants[15]] = (byte)constants[0];
        enc34[constants[6]] = (byte)constants[98];
        enc34[constants[17]] = (byte)constants[0];
        enc34[constants[18]] = (byte)constants[22];
        enc34[constants[20]] = (byte)constants[0];
        enc34[constants[21]] = (byte)constants[48];
        enc34[constants[23]] = (byte)constants[0];
        enc34[constants[24]] = (byte)constants[37];
        enc34[constants[26]] = (byte)constants[0];
        enc34[constants[27]] = (byte)constants[117];
        enc34[constants[29]] = (byte)constants[0];
        enc34[constants[30]] = (byte)constants[28];
        enc34[constants[32]] = (byte)constants[0];
        enc34[constants[33]] = (byte)constants[118];
        enc34[constants[9]] = (byte)constants[0];
        enc34[constants[47]] = (byte)constants[118];
        typeItems[constants[0]] = TextCodec.decode(enc34);
        byte[] enc35 = new byte[constants[26]];
        enc35[constants[0]] = (byte)constants[0];
        enc35[constants[8]] = (byte)constants[80];
        enc35[constants[7]] = (byte)constants[0];
        enc35[constants[11]] = (byte)constants[114];
        enc35[constants[13]] = (byte)constants[0];
        enc35[constants[5]] = (byte)constants[46];
        enc35[constants[15]] = (byte)constants[0];
        enc35[constants[6]] = (byte)constants[37];
        enc35[constants[17]] = (byte)constants[0];
        enc35[constants[18]] = (byte)constants[12];
        enc35[constants[20]] = (byte)constants[38];
        enc35[constants[21]] = (byte)constants[113];
        enc35[constants[23]] = (byte)constants[0];
        enc35[constants[24]] = (byte)constants[25];
        typeItems[constants[8]] = TextCodec.decode(enc35);
        // The selected index is stored as type; like the other exclusive choices, a stored value
        // must be a valid index.
        typeChoice = new ChoiceGroup(typeTitle, Choice.EXCLUSIVE, typeItems, null);
        append(typeChoice);
        // Label for priorityField, from an array sized by entry 72.
        byte[] enc36 = new byte[constants[72]];
        enc36[constants[0]] = (byte)constants[0];
        enc36[constants[8]] = (byte)constants[19];
        enc36[constants[7]] = (byte)constants[0];
        enc36[constants[11]] = (byte)constants[22];
        enc36[constants[13]] = (byte)constants[0];
        enc36[constants[5]] = (byte)constants[25];
        enc36[constants[15]] = (byte)constants[0];
        enc36[constants[6]] = (byte)constants[28];
        enc36[constants[17]] = (byte)constants[0];
        enc36[constants[18]] = (byte)constants[37];
        enc36[constants[20]] = (byte)constants[0];
        enc36[constants[21]] = (byte)constants[31];
        enc36[constants[23]] = (byte)constants[0];
        enc36[constants[24]] = (byte)constants[48];
        enc36[constants[26]] = (byte)constants[0];
        enc36[constants[27]] = (byte)constants[43];
        enc36[constants[29]] = (byte)constants[0];
        enc36[constants[30]] = (byte)constants[12];
        enc36[constants[32]] = (byte)constants[0];
        enc36[constants[33]] = (byte)constants[37];
        enc36[constants[9]] = (byte)constants[0];
        enc36[constants[47]] = (byte)constants[34];
        enc36[constants[2]] = (byte)constants[38];
        enc36[constants[49]] = (byte)constants[94];
        enc36[constants[51]] = (byte)constants[0];
        enc36[constants[52]] = (byte)constants[43];
        enc36[constants[54]] = (byte)constants[0];
        enc36[constants[55]] = (byte)constants[44];
        enc36[constants[40]] = (byte)constants[0];
        enc36[constants[60]] = (byte)constants[37];
        enc36[constants[38]] = (byte)constants[0];
        enc36[constants[61]] = (byte)constants[16];
        enc36[constants[37]] = (byte)constants[0];
        enc36[constants[62]] = (byte)constants[12];
        enc36[constants[64]] = (byte)constants[0];
        enc36[constants[65]] = (byte)constants[119];
        enc36[constants[66]] = (byte)constants[0];
        enc36[constants[67]] = (byte)constants[53];
        enc36[constants[69]] = (byte)constants[0];
        enc36[constants[70]] = (byte)constants[37];
        // The maximum length comes from entry 8, which keeps the input short. Values above entry
        // 15 are still capped on save.
        priorityField = new TextField(TextCodec.decode(enc36), String.valueOf(priority), constants[8], constants[7]);
        append(priorityField);
        // Title text for the autoStart choice; its last two positions use entry 8 and entry 29
        // instead of the usual zero-entry pattern.
        byte[] enc37 = new byte[constants[38]];
        enc37[constants[0]] = (byte)constants[0];
        enc37[constants[8]] = (byte)constants[19];
        enc37[constants[7]] = (byte)constants[0];
        enc37[constants[11]] = (byte)constants[10];
        enc37[constants[13]] = (byte)constants[0];
        enc37[constants[5]] = (byte)constants[10];
        enc37[constants[15]] = (byte)constants[0];
        enc37[constants[6]] = (byte)constants[37];
        enc37[constants[17]] = (byte)constants[0];
        enc37[constants[18]] = (byte)constants[16];
        enc37[constants[20]] = (byte)constants[0];
        enc37[constants[21]] = (byte)constants[12];
        enc37[constants[23]] = (byte)constants[38];
        enc37[constants[24]] = (byte)constants[111];
        enc37[constants[26]] = (byte)constants[0];
        enc37[constants[27]] = (byte)constants[37];
        enc37[constants[29]] = (byte)constants[0];
        enc37[constants[30]] = (byte)constants[25];
        enc37[constants[32]] = (byte)constants[0];
        enc37[constants[33]] = (byte)constants[12];
        enc37[constants[9]] = (byte)constants[0];
        enc37[constants[47]] = (byte)constants[22];
        enc37[constants[2]] = (byte)constants[0];
        enc37[constants[49]] = (byte)constants[48];
        enc37[constants[51]] = (byte)constants[0];
        enc37[constants[52]] = (byte)constants[37];
        enc37[constants[54]] = (byte)constants[0];
        enc37[constants[55]] = (byte)constants[96];
        enc37[constants[40]] = (byte)constants[8];
        enc37[constants[60]] = (byte)constants[29];
        String autoStartTitle = TextCodec.decode(enc37);
        // A one-item list, length entry 8.
        String[] autoStartItems = new String[constants[8]];
        byte[] enc38 = new byte[constants[69]];
        enc38[constants[0]] = (byte)constants[0];
        enc38[constants[8]] = (byte)constants[74];
        enc38[constants[7]] = (byte)constants[38];
        enc38[constants[11]] = (byte)constants[75];
        enc38[constants[13]] = (byte)constants[0];
        enc38[constants[5]] = (byte)constants[37];
        enc38[constants[15]] = (byte)constants[0];
        enc38[constants[6]] = (byte)constants[25];
        enc38[constants[17]] = (byte)constants[0];
        enc38[constants[18]] = (byte)constants[12];
        enc38[constants[20]] = (byte)constants[0];
        enc38[constants[21]] = (byte)constants[28];
        enc38[constants[23]] = (byte)constants[0];
        enc38[constants[24]] = (byte)constants[97];
        enc38[constants[26]] = (byte)constants[0];
        enc38[constants[27]] = (byte)constants[25];
        enc38[constants[29]] = (byte)constants[0];
        enc38[constants[30]] = (byte)constants[37];
        enc38[constants[32]] = (byte)constants[0];
        enc38[constants[33]] = (byte)constants[120];
        enc38[constants[9]] = (byte)constants[0];
        enc38[constants[47]] = (byte)constants[48];
        enc38[constants[2]] = (byte)constants[0];
        enc38[constants[49]] = (byte)constants[37];
        enc38[constants[51]] = (byte)constants[0];
        enc38[constants[52]] = (byte)constants[34];
        enc38[constants[54]] = (byte)constants[0];
        enc38[constants[55]] = (byte)constants[36];
        enc38[constants[40]] = (byte)constants[0];
        enc38[constants[60]] = (byte)constants[28];
        enc38[constants[38]] = (byte)constants[0];
        enc38[constants[61]] = (byte)constants[37];
        enc38[constants[37]] = (byte)constants[0];
        enc38[constants[62]] = (byte)constants[76];
        enc38[constants[64]] = (byte)constants[38];
        enc38[constants[65]] = (byte)constants[121];
        enc38[constants[66]] = (byte)constants[0];
        enc38[constants[67]] = (byte)constants[14];
        autoStartItems[constants[0]] = TextCodec.decode(enc38);
        // A multiple choice with one item works as a single checkbox: autoStart is read with
        // isSelected on its only index.
        autoStartChoice = new ChoiceGroup(autoStartTitle, Choice.MULTIPLE, autoStartItems, null);
        append(autoStartChoice);
        // The same comparison as in itemStateChanged. When it matches, the two extra fields are
        // inserted at positions entry 23 and entry 24, after the items appended above. sizeField
        // goes in first so offsetField lands right after it.
        if (mode == constants[7]) {
            insert(constants[23], sizeField);
            insert(constants[24], offsetField);
        }
        // Label for the save command, from an array sized by entry 17.
        byte[] enc = new byte[constants[17]];
        enc[constants[0]] = (byte)constants[0];
        enc[constants[8]] = (byte)constants[122];
        enc[constants[7]] = (byte)constants[0];
        enc[constants[11]] = (byte)constants[48];
        enc[constants[13]] = (byte)constants[0];
        enc[constants[5]] = (byte)constants[34];
        enc[constants[15]] = (byte)constants[0];
        enc[constants[6]] = (byte)constants[114];
        // Command arguments are label, command type and priority, taken from entry 13 and entry 8.
        // The reference is kept for the identity check in commandAction.
        saveCommand = new Command(TextCodec.decode(enc), constants[13], constants[8]);
        addCommand(saveCommand);
        // Reuses the enc variable for the second command's label. That command is not stored, so
        // choosing it skips all parsing and only returns to the canvas.
        enc = new byte[constants[23]];
        enc[constants[0]] = (byte)constants[0];
        enc[constants[8]] = (byte)constants[35];
        enc[constants[7]] = (byte)constants[0];
        enc[constants[11]] = (byte)constants[48];
        enc[constants[13]] = (byte)constants[0];
        enc[constants[5]] = (byte)constants[43];
        enc[constants[15]] = (byte)constants[0];
        enc[constants[6]] = (byte)constants[10];
        enc[constants[17]] = (byte)constants[0];
        enc[constants[18]] = (byte)constants[114];
        enc[constants[20]] = (byte)constants[0];
        enc[constants[21]] = (byte)constants[76];
        addCommand(new Command(TextCodec.decode(enc), constants[11], constants[8]));
        // Listeners are set after every item exists, so callbacks always find the fields assigned.
        setCommandListener(this);
        setItemStateListener(this);
        // An enabled value of true selects index entry 0, matching the save step, which treats
        // index 0 as enabled.
        enabledChoice.setSelectedIndex(enabled ? constants[0] : constants[8], constants[8]!=0);
        // These indices come straight from the statics. A loaded value outside a list's range
        // makes setSelectedIndex throw, which ends the constructor and with it load().
        styleChoice.setSelectedIndex(style, constants[8]!=0);
        modeChoice.setSelectedIndex(mode, constants[8]!=0);
        kindChoice.setSelectedIndex(kind, constants[8]!=0);
        typeChoice.setSelectedIndex(type, constants[8]!=0);
        // For the multiple groups the second argument is the selection state itself, so each
        // boolean turns its item on or off directly.
        autoStartChoice.setSelectedIndex(constants[0], autoStart);
        flagsChoice.setSelectedIndex(constants[0], verbose);
        flagsChoice.setSelectedIndex(constants[8], debug);
        flagsChoice.setSelectedIndex(constants[7], silent);
    }

    /**
     * On the save command it parses, checks and stores everything, then returns to the canvas. A
     * failed check or parse shows an alert and returns early, leaving the form open. Any other
     * command goes straight back to the canvas.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            try {
                // Turns the enabled choice into entry 8 when the first item is chosen and entry 0
                // otherwise; enabled then comes from the lowest bit. Only a non-zero result leads
                // into the start and end checks.
                int sel = enabledChoice.getSelectedIndex() == 0 ? constants[8] : constants[0];
                enabled = (sel & 1) != 0;
                if (sel != 0) {
                    // Integer.parseInt throws NumberFormatException on empty or non-numeric text,
                    // which the outer catch turns into the general error alert.
                    int s = Integer.parseInt(startField.getString());
                    int e = Integer.parseInt(endField.getString());
                    // start must lie between 0 and entry 49 inclusive. Otherwise an error alert
                    // replaces the form and the method returns before anything is written; enabled
                    // is already updated in memory by then.
                    if (s < 0 || s > constants[49]) {
                        Display.getDisplay(App.instance).setCurrent(new Alert(
                                TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[96],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14]}),
                                TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[82],(byte)constants[0],(byte)constants[14],(byte)constants[38],(byte)constants[83],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[16],(byte)constants[0],(byte)constants[12],(byte)constants[38],(byte)constants[108],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[25],(byte)constants[38],(byte)constants[112],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[95],(byte)constants[0],(byte)constants[37],(byte)constants[8],(byte)constants[30],(byte)constants[38],(byte)constants[113],(byte)constants[0],(byte)constants[43],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[126],(byte)constants[0],(byte)constants[127]
                                }),
                               null, AlertType.ERROR));
                        return;
                    }
                    // end uses its own upper bound, entry 123, with the same zero lower bound and
                    // early return.
                    if (e < 0 || e > constants[123]) {
                        Display.getDisplay(App.instance).setCurrent(new Alert(
                                TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[96],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14]}),
                                TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[84],(byte)constants[0],(byte)constants[12],(byte)constants[0],(byte)constants[85],(byte)constants[0],(byte)constants[25],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[16],(byte)constants[0],(byte)constants[12],(byte)constants[38],(byte)constants[108],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[25],(byte)constants[38],(byte)constants[112],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[95],(byte)constants[0],(byte)constants[37],(byte)constants[8],(byte)constants[30],(byte)constants[38],(byte)constants[113],(byte)constants[0],(byte)constants[43],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[105],(byte)constants[0],(byte)constants[125]
                                }),
                               null, AlertType.ERROR));
                        return;
                    }
                    // Assigned only once both values pass, so a failed check never leaves just one
                    // of them changed.
                    start = s;
                    end = e;
                }
                // From here each item is parsed in turn. If one parse throws, the statics assigned
                // before it keep their new values in memory, while the record stays as it was.
                level = Integer.parseInt(levelField.getString());
                // Short.parseShort and Byte.parseByte reject text outside the short and byte
                // ranges with NumberFormatException, so oversized numbers are caught rather than
                // wrapped.
                port = Short.parseShort(portField.getString());
                // The selected index is cast to a byte; lists this short always fit.
                style = (byte)styleChoice.getSelectedIndex();
                mode = (byte)modeChoice.getSelectedIndex();
                size = Byte.parseByte(sizeField.getString());
                offset = Integer.parseInt(offsetField.getString());
                // Trimmed so leading and trailing spaces are not stored or written to the record.
                title = titleField.getString().trim();
                interval = Integer.parseInt(intervalField.getString());
                delay = Integer.parseInt(delayField.getString());
                // The class-qualified name refers to the same count field used everywhere else.
                SettingsForm.count = Integer.parseInt(countField.getString());
                limit = Integer.parseInt(limitField.getString());
                kind = (byte)kindChoice.getSelectedIndex();
                type = (byte)typeChoice.getSelectedIndex();
                // The flags are read by position, in the same order the constructor set them.
                autoStart = autoStartChoice.isSelected(constants[0]);
                priority = Byte.parseByte(priorityField.getString());
                verbose = flagsChoice.isSelected(constants[0]);
                debug = flagsChoice.isSelected(constants[8]);
                silent = flagsChoice.isSelected(constants[7]);
                // Checks interval with Codes.isHazardCode before any adjustment. A rejected value
                // shows an alert and returns without saving, so the zero fallback below applies
                // only to a value this check accepts.
                if (!Codes.isHazardCode(interval)) {
                    Display.getDisplay(App.instance).setCurrent(new Alert(
                            TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[96],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14]}),
                            TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[92],(byte)constants[0],(byte)constants[48],(byte)constants[0],(byte)constants[16],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[76],(byte)constants[0],(byte)constants[89],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[8],(byte)constants[30],(byte)constants[0],(byte)constants[36],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[16],(byte)constants[0],(byte)constants[12],(byte)constants[38],(byte)constants[108],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[76],(byte)constants[0],(byte)constants[36],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[46],(byte)constants[0],(byte)constants[48],(byte)constants[0],(byte)constants[16],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[74],(byte)constants[0],(byte)constants[120],(byte)constants[8],(byte)constants[87],(byte)constants[38],(byte)constants[83],(byte)constants[0],(byte)constants[43],(byte)constants[0],(byte)constants[44],(byte)constants[0],(byte)constants[62]
                            }),
                           null, AlertType.ERROR));
                    return;
                }
                // A priority above entry 15 is lowered to entry 15; smaller values pass unchanged.
                if (priority > constants[15]) priority = (byte)constants[15];
                // Runs only when autoStart is selected and sets World.defendState.active to the
                // result of comparing entry 0 with zero.
                if (autoStart) World.defendState.active = constants[0]!=0;
                // A zero interval is replaced with the default from entry 3, the same entry
                // cinitclone uses for the interval default.
                if (interval == 0) interval = constants[3];
                // port keeps its value only if Codes accepts it as either kind of code; otherwise
                // it falls back to the default from entry 3.
                if (!Codes.isHazardCode(port) && !Codes.isSolidCode(port)) port = (short)constants[3];
                // The record is built in memory first and handed to Storage in one call.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    // Writes in exactly the order load() reads; keep the two sequences aligned
                    // when adding or moving a field.
                    dos.writeUTF(title);
                    dos.writeInt(interval);
                    dos.writeInt(delay);
                    dos.writeInt(SettingsForm.count);
                    dos.writeInt(limit);
                    dos.writeInt(level);
                    dos.writeInt(start);
                    dos.writeInt(SettingsForm.end);
                    dos.writeBoolean(enabled);
                    dos.writeShort(port);
                    dos.writeByte(style);
                    dos.writeByte(mode);
                    dos.writeByte(size);
                    dos.writeByte(kind);
                    dos.writeInt(offset);
                    dos.writeByte(type);
                    dos.writeBoolean(autoStart);
                    dos.writeByte(priority);
                    dos.writeBoolean(verbose);
                    dos.writeBoolean(debug);
                    dos.writeBoolean(silent);
                    // Names the record with the same table entries, in the same order, that load()
                    // uses, so the saved data is what the next load finds. Any failure here goes
                    // to the inner catch.
                    Storage.saveRecord(TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[10],(byte)constants[0],(byte)constants[12],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[16],(byte)constants[0],(byte)constants[19],(byte)constants[0],(byte)constants[22],(byte)constants[0],(byte)constants[25],(byte)constants[0],(byte)constants[28],(byte)constants[0],(byte)constants[31],(byte)constants[0],(byte)constants[34]}), baos.toByteArray());
                    // Computed from start and end even when the enabled check was skipped; in that
                    // case they still hold their earlier values.
                    World.dayPhase = World.getDayOfMonthAt(start, end);
                    // Logs a fixed decoded message after the record is saved and dayPhase is
                    // updated.
                    World.logMessage(TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[96],(byte)constants[8],(byte)constants[87],(byte)constants[0],(byte)constants[22],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[10],(byte)constants[0],(byte)constants[36],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[8],(byte)constants[30],(byte)constants[38],(byte)constants[39],(byte)constants[0],(byte)constants[25],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[25],(byte)constants[0],(byte)constants[12],(byte)constants[0],(byte)constants[36],(byte)constants[0],(byte)constants[43],(byte)constants[0],(byte)constants[12],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[10],(byte)constants[0],(byte)constants[89],(byte)constants[0],(byte)constants[43],(byte)constants[0],(byte)constants[44]}));
                    dos.flush();
                    baos.flush();
                } catch (Exception e2) {
                    Display.getDisplay(App.instance).setCurrent(new Alert(
                            TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[96],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14]}),
                            TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[35],(byte)constants[0],(byte)constants[132],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[76],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[50],(byte)constants[38],(byte)constants[108],(byte)constants[0],(byte)constants[133],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[120],(byte)constants[0],(byte)constants[48],(byte)constants[0],(byte)constants[101],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[1],(byte)constants[0],(byte)constants[88],(byte)constants[0],(byte)constants[133],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[50],(byte)constants[0],(byte)constants[114],(byte)constants[0],(byte)constants[46],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[76],(byte)constants[38],(byte)constants[121],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[10],(byte)constants[0],(byte)constants[36],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[8],(byte)constants[30],(byte)constants[38],(byte)constants[39],(byte)constants[0],(byte)constants[25],(byte)constants[0],(byte)constants[62]
                            }),
                           null, AlertType.ERROR));
                    return;
                } finally {
                    // Closes the byte stream and then the data stream, ignoring IOException, on
                    // both the success and the failure path.
                    try {
                        baos.close();
                        dos.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Exception e3) {
                Display.getDisplay(App.instance).setCurrent(new Alert(
                        TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[96],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14]}),
                        TextCodec.decode(new byte[]{(byte)constants[0],(byte)constants[35],(byte)constants[0],(byte)constants[132],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[76],(byte)constants[38],(byte)constants[124],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[50],(byte)constants[38],(byte)constants[108],(byte)constants[0],(byte)constants[133],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[120],(byte)constants[0],(byte)constants[48],(byte)constants[0],(byte)constants[101],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[1],(byte)constants[0],(byte)constants[88],(byte)constants[0],(byte)constants[133],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[50],(byte)constants[0],(byte)constants[114],(byte)constants[0],(byte)constants[46],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[76],(byte)constants[38],(byte)constants[121],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[0],(byte)constants[10],(byte)constants[0],(byte)constants[36],(byte)constants[0],(byte)constants[14],(byte)constants[0],(byte)constants[37],(byte)constants[8],(byte)constants[30],(byte)constants[38],(byte)constants[39],(byte)constants[0],(byte)constants[25],(byte)constants[0],(byte)constants[62]
                        }),
                       null, AlertType.ERROR));
                return;
            }
        }
        // Reached after a successful save or for any command other than save. It shows MainCanvas
        // and sets full-screen mode from entry 8 compared with zero.
        Display.getDisplay(App.instance).setCurrent(MainCanvas.instance);
        MainCanvas.instance.setFullScreenMode(constants[8]!=0);
    }

    /**
     * Reacts only to changes in the mode choice. It keeps the size and offset fields present
     * exactly when the selected index equals entry 7, the same test the constructor uses.
     */
    public final void itemStateChanged(Item item) {
        // The size and offset fields are shown only while the third mode is selected
        if (item == modeChoice) {
            // Each insert is guarded by checking what already sits at the target position.
            // Inserting an item that already belongs to the form would throw IllegalStateException
            // in MIDP, and the guard also keeps the fields from appearing twice.
            if (modeChoice.getSelectedIndex() == constants[7]) {
                if (get(constants[23]) != sizeField) insert(constants[23], sizeField);
                if (get(constants[24]) != offsetField) insert(constants[24], offsetField);
            } else {
                // Removes offsetField first, at the higher position, so that sizeField stays at
                // its position for the second delete. The size() checks keep get() within range
                // when the form has fewer items.
                if (size() >= constants[26] && get(constants[24]) == offsetField) delete(constants[24]);
                if (size() >= constants[24] && get(constants[23]) == sizeField) delete(constants[23]);
            }
        }
    }

    // Table of numbers used as array sizes, indices and encoded text throughout this form
    private static void initConstants() {
        // Each entry is computed from hex XOR, shifts and the lengths of short space strings.
        // Entries used as indices must stay within the arrays sized by other entries, and one
        // entry often serves as an index, a byte value and a default at once, so changing any
        // value shifts labels, record names, defaults and bounds together.
        constants = new int[136];
        constants[0] = (0x4A ^ 0x65) << " ".length() & ~((0x3D ^ 0x12) << " ".length());
        constants[1] = (0x38 ^ 0x31) << "   ".length();
        constants[2] = (0x2B ^ 0x20) << " ".length();
        // One of the few negative entries built by plain negation. It serves as the shared default
        // for count, limit, start, end and port, and as the fallback for interval and port on
        // save.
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
        // Negative entries like this one are written into the byte arrays through a (byte) cast,
        // which keeps them as negative byte values for TextCodec.decode.
        constants[36] = -(0xA8 ^ 0x88);
        // A shift by an XOR result. This entry appears in most label arrays and also sets
        // titleField's maximum length.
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
     * Puts every setting back to zero, false or null and drops both the form and the table. After
     * this, load(), the constructor and commandAction all fail on the null table until cinitclone
     * runs again.
     */
    public static void clears() {
        enabled = false;
        // title becomes null here, unlike cinitclone, which sets it to the empty string.
        title = null;
        interval = 0;
        delay = 0;
        count = 0;
        limit = 0;
        level = 0;
        start = 0;
        end = 0;
        port = 0;
        mode = 0;
        size = 0;
        offset = 0;
        style = 0;
        kind = 0;
        type = 0;
        autoStart = false;
        priority = 0;
        verbose = false;
        debug = false;
        silent = false;
        // With instance null, getInstance returns null until load() builds a new form.
        instance = null;
        // Dropping the table means defaults can be restored only through cinitclone, which
        // rebuilds it before assigning any value.
        constants = null;
    }
}
