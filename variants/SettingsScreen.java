/*
 * Holds the program's settings in static fields, lets the user edit them on an LCDUI form, and
 * saves them to a record through RecordStorage. Class initialization fills the constants table and
 * the default values. load() then overwrites the defaults from the stored record, in the same
 * field order commandAction writes it, and only after that builds the single form that getInstance
 * returns. The form's items start from the static values, and itemStateChanged inserts or removes
 * the volume and threshold fields as the mode selection changes. On save, commandAction checks the
 * offsets and interval, copies the form back into the statics, writes the record, updates Engine
 * and returns to MainCanvas; any other command returns to MainCanvas without saving.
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
 * A Form that is also its own command listener and item-state listener, so commandAction and
 * itemStateChanged both run on this one instance. The settings live in static fields, so other
 * code can read them whether or not the form exists. The form only mirrors those fields while the
 * user edits, and copies them back on save. Every label, title and message is produced at run time
 * by TextCodec.decode from byte arrays filled out of the constants table.
 */
public final class SettingsScreen extends Form implements CommandListener, ItemStateListener {

    // Public settings, persisted in the record store
    public static boolean enabled;
    /**
     * Defaults to an empty string and is limited to 32 characters by nameField. On save it is
     * trimmed and then written first in the record with writeUTF, which puts a two-byte length
     * ahead of the encoded text.
     */
    public static String name;
    /**
     * Defaults to 72, since constants[1] is 9 << 3. A new value must pass Validation.isValid
     * before any static changes on save, and a saved value of 0 is replaced by -1.
     */
    public static int interval;
    /**
     * Defaults to 22, from constants[2] = 11 << 1. It is edited through a three-character numeric
     * field.
     */
    public static int delay;
    /**
     * Defaults to -1 (constants[3]). Its three-character field holds at most "-99" up to "999",
     * and a stored value outside that range cannot be shown when the form is built.
     */
    public static int timeout;
    /**
     * Defaults to -1, like timeout. Its field is the one numeric setting whose field accepts any
     * text, so a non-number here makes the save fail with the error alert.
     */
    public static int limit;
    /**
     * Defaults to 1000, from 0x7d << 3. Its field allows up to 10 characters, enough for any
     * non-negative int.
     */
    public static int scale;
    /**
     * Defaults to -1. On save it is accepted only in 0 to 23 and only read from the form when the
     * enabled option is chosen. Together with offsetY it feeds Engine.toPosition after the record
     * is written.
     */
    public static int offsetX;
    /**
     * Defaults to -1. On save, with the enabled option chosen, it is accepted only in 0 to 59;
     * otherwise the previous value is kept.
     */
    public static int offsetY;
    /**
     * Defaults to -1, stored as a short. On save it falls back to -1 unless Validation.isValid or
     * Validation.isSpecial accepts the entered value.
     */
    public static short speed;
    /**
     * Index of the selected modeGroup entry, 0 to 2, defaulting to 0. The value 2 is the one that
     * puts volumeField and thresholdField on the form.
     */
    public static byte mode;
    /**
     * Defaults to 5 (0x5e ^ 0x5b). On save it is parsed as a byte and lowered to 6 when it is
     * larger.
     */
    public static byte volume;
    /**
     * Defaults to 7 (0x57 ^ 0x50). It is edited through thresholdField, which is only on screen
     * while mode 2 is selected.
     */
    public static int threshold;
    /**
     * Index into the six-entry styleGroup, defaulting to 2. A stored value outside 0 to 5 makes
     * the constructor's setSelectedIndex throw IndexOutOfBoundsException.
     */
    public static byte style;
    /**
     * Index into a two-entry exclusive group, defaulting to 0. Only 0 and 1 can be selected when
     * the form is built.
     */
    public static byte layout;
    /**
     * Index into a two-entry exclusive group, defaulting to 0. As with layout, only 0 and 1 are
     * valid when the form selects it.
     */
    public static byte theme;
    /**
     * Defaults to false. Saving with this on also clears Engine.state.active.
     */
    public static boolean vibrate;
    /**
     * Defaults to 0. Its field holds a single numeric character, so only 0 to 9 can be shown at
     * construction, and the value is parsed back with Byte.parseByte.
     */
    public static byte brightness;
    public static boolean sound;
    /**
     * The only boolean whose default is true, because cinitclone compares constants[8], which is
     * 1, against zero.
     */
    public static boolean keepAwake;
    /**
     * Not assigned by cinitclone, so it starts as false. It changes only when read from a stored
     * record or saved from the third entry of flagsGroup.
     */
    public static boolean showHints;

    /**
     * Editors for the static settings. Each one is created in the constructor from the current
     * static value and read back only in commandAction when saveCommand fires. Editing a field
     * changes nothing until then.
     */
    private final TextField scaleField;
    private final TextField offsetXField;
    private final TextField offsetYField;
    private final TextField speedField;
    /**
     * Created in the constructor but appended only when mode is 2. itemStateChanged then moves
     * this field and thresholdField in and out at form positions 12 and 13.
     */
    private final TextField volumeField;
    private final TextField thresholdField;
    /**
     * An exclusive group in which index 0 means enabled, both when the constructor selects it and
     * when commandAction reads it.
     */
    private final ChoiceGroup enabledGroup;
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup styleGroup;
    private final ChoiceGroup layoutGroup;
    private final ChoiceGroup themeGroup;
    /**
     * A multiple-choice group with a single entry, used as an on/off box for vibrate.
     */
    private final ChoiceGroup vibrateGroup;
    /**
     * A multiple-choice group whose entries 0, 1 and 2 stand for sound, keepAwake and showHints.
     * The constructor sets them in that order and commandAction reads them back in the same order.
     */
    private final ChoiceGroup flagsGroup;
    private final TextField brightnessField;
    private final TextField nameField;
    private final TextField intervalField;
    private final TextField delayField;
    private final TextField timeoutField;
    private final TextField limitField;
    /**
     * Compared by identity in commandAction. The other command is not kept in a field, so any
     * command that is not this object takes the path back to the canvas without saving.
     */
    private final Command saveCommand;

    /**
     * Assigned only by load. It is null before load runs and after clears.
     */
    private static SettingsScreen instance;
    /**
     * Filled by initConstants. Every index, array length, bound, option count and byte value in
     * this class is read from it, so it must be set before any other code here runs. clears sets
     * it to null.
     */
    private static int[] constants;

    /**
     * Rebuilds constants first, because every default is read from it, then resets every setting
     * except showHints. It runs from the static initializer, so the defaults exist before load
     * replaces them from storage. Calling it later discards loaded or edited values but leaves
     * instance pointing at the old form, whose items still show the values they were built with.
     */
    public static void cinitclone() {
        initConstants();
        // constants[0] is 0, so enabled starts false. The same comparison makes vibrate and sound
        // start false below.
        enabled = constants[0] != 0;
        name = "";
        interval = constants[1];
        delay = constants[2];
        timeout = constants[3];
        limit = constants[3];
        scale = constants[4];
        offsetX = constants[3];
        offsetY = constants[3];
        // The cast keeps -1 as the short -1. mode, volume, style and the other byte settings are
        // narrowed the same way from small ints.
        speed = (short) constants[3];
        mode = (byte) constants[0];
        volume = (byte) constants[5];
        threshold = constants[6];
        style = (byte) constants[7];
        layout = (byte) constants[0];
        theme = (byte) constants[0];
        vibrate = constants[0] != 0;
        brightness = (byte) constants[0];
        sound = constants[0] != 0;
        // constants[8] is 1, so this comparison yields true.
        keepAwake = constants[8] != 0;
    }

    /**
     * Reads the settings record and, when it exists, overwrites the statics field by field in the
     * exact order commandAction writes them, then builds the form. A missing record leaves the
     * defaults untouched. A read failure, such as an EOFException from a shorter record, deletes
     * the record; fields read before the failure keep their stored values and the rest keep their
     * defaults. It must run before getInstance is used, because instance is only assigned here,
     * and each call builds a new form.
     */
    public static void load() {
        // The record name is assembled byte by byte and turned into a String by TextCodec.decode.
        // The same bytes are rebuilt in the failure branch below and in commandAction. All three
        // copies must stay identical so that reading, deleting and writing all target the same
        // record.
        byte[] storeName = new byte[constants[9]];
        storeName[constants[0]] = (byte) constants[0];
        storeName[constants[8]] = (byte) constants[10];
        storeName[constants[7]] = (byte) constants[0];
        storeName[constants[11]] = (byte) constants[12];
        storeName[constants[13]] = (byte) constants[0];
        storeName[constants[5]] = (byte) constants[14];
        storeName[constants[15]] = (byte) constants[0];
        storeName[constants[6]] = (byte) constants[16];
        storeName[constants[17]] = (byte) constants[0];
        storeName[constants[18]] = (byte) constants[19];
        storeName[constants[20]] = (byte) constants[0];
        storeName[constants[21]] = (byte) constants[22];
        storeName[constants[23]] = (byte) constants[0];
        storeName[constants[24]] = (byte) constants[25];
        storeName[constants[26]] = (byte) constants[0];
        storeName[constants[27]] = (byte) constants[28];
        storeName[constants[29]] = (byte) constants[0];
        storeName[constants[30]] = (byte) constants[31];
        storeName[constants[32]] = (byte) constants[0];
        storeName[constants[33]] = (byte) constants[34];

        // A null result means there is no stored record, and every setting keeps its default.
        byte[] storedData = RecordStorage.read(TextCodec.decode(storeName));

        if (storedData != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(storedData);
            DataInputStream dataStream = new DataInputStream(byteStream);

            try {
                // Read settings from stream
                name = dataStream.readUTF();
                // The read order is the record layout: a UTF name, seven ints, a boolean, a short,
                // four bytes, an int, a byte, a boolean, a byte and three booleans. With an empty
                // name the record is 2 + 28 + 1 + 2 + 4 + 4 + 1 + 1 + 1 + 3 = 47 bytes. Any change
                // here needs the matching change in the writer in commandAction.
                interval = dataStream.readInt();
                delay = dataStream.readInt();
                timeout = dataStream.readInt();
                limit = dataStream.readInt();
                scale = dataStream.readInt();
                offsetX = dataStream.readInt();
                offsetY = dataStream.readInt();
                // enabled comes after the ints in the stream, even though it is declared first.
                // The stream order, not the declaration order, decides where each value is read.
                enabled = dataStream.readBoolean();
                speed = dataStream.readShort();
                style = dataStream.readByte();
                mode = dataStream.readByte();
                volume = dataStream.readByte();
                layout = dataStream.readByte();
                threshold = dataStream.readInt();
                theme = dataStream.readByte();
                vibrate = dataStream.readBoolean();
                brightness = dataStream.readByte();
                sound = dataStream.readBoolean();
                keepAwake = dataStream.readBoolean();
                // The last byte of the record. A record that ends before this byte throws here,
                // which sends control to the catch below with every earlier field already
                // assigned.
                showHints = dataStream.readBoolean();
            } catch (Exception e) {
                // If reading fails, drop the stored record
                byte[] resetName = new byte[constants[9]];
                resetName[constants[0]] = (byte) constants[0];
                resetName[constants[8]] = (byte) constants[10];
                resetName[constants[7]] = (byte) constants[0];
                resetName[constants[11]] = (byte) constants[12];
                resetName[constants[13]] = (byte) constants[0];
                resetName[constants[5]] = (byte) constants[14];
                resetName[constants[15]] = (byte) constants[0];
                resetName[constants[6]] = (byte) constants[16];
                resetName[constants[17]] = (byte) constants[0];
                resetName[constants[18]] = (byte) constants[19];
                resetName[constants[20]] = (byte) constants[0];
                resetName[constants[21]] = (byte) constants[22];
                resetName[constants[23]] = (byte) constants[0];
                resetName[constants[24]] = (byte) constants[25];
                resetName[constants[26]] = (byte) constants[0];
                resetName[constants[27]] = (byte) constants[28];
                resetName[constants[29]] = (byte) constants[0];
                resetName[constants[30]] = (byte) constants[31];
                resetName[constants[32]] = (byte) constants[0];
                resetName[constants[33]] = (byte) constants[34];
                // Deleting the record means the next load finds nothing and uses defaults. Values
                // already read on this call stay in effect for the current run, and the form below
                // is still built from them.
                RecordStorage.delete(TextCodec.decode(resetName));
            } finally {
                // Closing byte-array streams frees nothing outside the JVM. An IOException here is
                // swallowed, so a close problem can never stop the form from being built.
                try {
                    dataStream.close();
                    byteStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Built after the record has been applied, so the constructor fills its items from the
        // loaded values. A form from an earlier call, if any, is replaced.
        instance = new SettingsScreen();
    }

    /**
     * Returns the form built by the most recent load call. It returns null if load has not run or
     * clears has run since.
     */
    public static SettingsScreen getInstance() {
        return instance;
    }

    /**
     * Builds every item from the current static values, appends them in a fixed order, and then
     * selects the choices to match. The appended order is: enabledGroup 0, offsetXField 1,
     * offsetYField 2, scaleField 3, nameField 4, intervalField 5, delayField 6, timeoutField 7,
     * limitField 8, speedField 9, styleGroup 10, modeGroup 11, layoutGroup 12, flagsGroup 13,
     * themeGroup 14, brightnessField 15, vibrateGroup 16. itemStateChanged relies on modeGroup
     * being at 11, so that the optional fields land at 12 and 13.
     */
    private SettingsScreen() {
        // The title comes from a static helper because no instance code may run before the
        // superclass constructor call.
        super(TextCodec.decode(formTitleRaw()));

        byte[] label;
        byte[] option;
        String title;
        String[] options;

        // Each label and option string below is built the same way: a new byte array sized from
        // constants is filled slot by slot and handed to TextCodec.decode. A fresh array is
        // allocated for every string, so strings already decoded are never touched by later
        // writes.
        label = new byte[constants[40]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[41];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[42];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[43];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[44];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[37];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[10];
        label[constants[23]] = (byte) constants[38];
        label[constants[24]] = (byte) constants[45];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[16];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[37];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[46];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[48];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[50];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[53];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[37];
        // The maxSize is 2, and the constraint is 2, which is TextField.NUMERIC. The initial text
        // must fit both, or the TextField constructor throws IllegalArgumentException, so volume
        // has to be between -9 and 99 when the form is built. The field is not appended here.
        volumeField = new TextField(TextCodec.decode(label), String.valueOf(volume), constants[7], constants[7]);

        label = new byte[constants[56]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[35];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[12];
        label[constants[13]] = (byte) constants[38];
        label[constants[5]] = (byte) constants[57];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[8];
        label[constants[18]] = (byte) constants[30];
        label[constants[20]] = (byte) constants[38];
        label[constants[21]] = (byte) constants[58];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[16];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[8];
        label[constants[30]] = (byte) constants[30];
        label[constants[32]] = (byte) constants[38];
        label[constants[33]] = (byte) constants[59];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[37];
        label[constants[2]] = (byte) constants[8];
        label[constants[49]] = (byte) constants[30];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[48];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[43];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[44];
        label[constants[38]] = (byte) constants[0];
        label[constants[61]] = (byte) constants[37];
        label[constants[37]] = (byte) constants[0];
        label[constants[62]] = (byte) constants[63];
        label[constants[64]] = (byte) constants[0];
        label[constants[65]] = (byte) constants[37];
        label[constants[66]] = (byte) constants[0];
        label[constants[67]] = (byte) constants[68];
        label[constants[69]] = (byte) constants[0];
        label[constants[70]] = (byte) constants[71];
        label[constants[72]] = (byte) constants[0];
        label[constants[73]] = (byte) constants[37];
        // Same limits as volumeField: two numeric characters, so threshold must be between -9 and
        // 99. It is likewise left off the form until mode 2 is in effect.
        thresholdField = new TextField(TextCodec.decode(label), String.valueOf(threshold), constants[7], constants[7]);

        label = new byte[constants[54]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[74];
        label[constants[7]] = (byte) constants[38];
        label[constants[11]] = (byte) constants[75];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[37];
        label[constants[15]] = (byte) constants[8];
        label[constants[6]] = (byte) constants[30];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[14];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[37];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[76];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[36];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[46];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[37];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[77];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[78];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[79];
        title = TextCodec.decode(label);
        // The options array has two slots. constants[0] and constants[8] index them as 0 and 1.
        options = new String[constants[7]];
        option = new byte[constants[15]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[80];
        option[constants[7]] = (byte) constants[38];
        option[constants[11]] = (byte) constants[58];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[25];
        options[constants[0]] = TextCodec.decode(option);
        option = new byte[constants[15]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[74];
        option[constants[7]] = (byte) constants[38];
        option[constants[11]] = (byte) constants[81];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[25];
        options[constants[8]] = TextCodec.decode(option);
        // constants[8] is 1, which is Choice.EXCLUSIVE, so exactly one of the two entries is
        // selected. Entry 0 is the one commandAction treats as enabled.
        append(enabledGroup = new ChoiceGroup(title, constants[8], options, null));

        label = new byte[constants[54]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[82];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[14];
        label[constants[13]] = (byte) constants[38];
        label[constants[5]] = (byte) constants[83];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[19];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[22];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[25];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[28];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[37];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[77];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[78];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[53];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[37];
        // Two numeric characters, so the default "-1" fits, and so does any accepted value from 0
        // to 23.
        append(offsetXField = new TextField(TextCodec.decode(label), String.valueOf(offsetX), constants[7], constants[7]));

        label = new byte[constants[40]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[84];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[12];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[85];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[25];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[37];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[19];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[22];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[25];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[28];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[37];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[77];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[78];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[53];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[37];
        // Same two-character numeric limits as offsetXField. Accepted values from 0 to 59 fit.
        append(offsetYField = new TextField(TextCodec.decode(label), String.valueOf(offsetY), constants[7], constants[7]));

        label = new byte[constants[64]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[86];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[22];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[37];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[10];
        label[constants[17]] = (byte) constants[8];
        label[constants[18]] = (byte) constants[87];
        label[constants[20]] = (byte) constants[38];
        label[constants[21]] = (byte) constants[88];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[10];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[76];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[89];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[14];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[37];
        label[constants[51]] = (byte) constants[8];
        label[constants[52]] = (byte) constants[30];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[36];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[14];
        label[constants[38]] = (byte) constants[0];
        label[constants[61]] = (byte) constants[53];
        label[constants[37]] = (byte) constants[0];
        label[constants[62]] = (byte) constants[37];
        // maxSize is constants[20], which is 5 << 1 = 10, with the NUMERIC constraint. The default
        // of 1000 fits, and so does any non-negative int up to 2147483647.
        append(scaleField = new TextField(TextCodec.decode(label), String.valueOf(scale), constants[20], constants[7]));

        label = new byte[constants[51]];
        label[constants[0]] = (byte) constants[8];
        label[constants[8]] = (byte) constants[29];
        label[constants[7]] = (byte) constants[38];
        label[constants[11]] = (byte) constants[90];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[14];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[25];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[12];
        label[constants[23]] = (byte) constants[38];
        label[constants[24]] = (byte) constants[91];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[76];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[36];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[53];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[37];
        // maxSize is constants[37], which is 1 << 5 = 32, and the constraint is 0, TextField.ANY.
        // A stored name longer than 32 characters would make this constructor throw.
        append(nameField = new TextField(TextCodec.decode(label), name, constants[37], constants[0]));

        label = new byte[constants[54]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[92];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[48];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[16];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[76];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[89];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[14];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[8];
        label[constants[30]] = (byte) constants[30];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[36];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[14];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[53];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[37];
        // maxSize 3, numeric. The default of 72 fits, and the user can enter at most three
        // characters, such as 999 or -99.
        append(intervalField = new TextField(TextCodec.decode(label), String.valueOf(interval), constants[11], constants[7]));

        label = new byte[constants[54]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[93];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[12];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[22];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[76];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[89];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[14];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[8];
        label[constants[30]] = (byte) constants[30];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[36];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[14];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[53];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[37];
        // Same three-character numeric limits as intervalField. It starts with the default of 22
        // unless a record has replaced it.
        append(delayField = new TextField(TextCodec.decode(label), String.valueOf(delay), constants[11], constants[7]));

        label = new byte[constants[38]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[92];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[48];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[16];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[31];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[48];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[43];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[12];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[37];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[34];
        label[constants[9]] = (byte) constants[38];
        label[constants[47]] = (byte) constants[94];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[43];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[44];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[53];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[37];
        // Three numeric characters, so the default "-1" fits.
        append(timeoutField = new TextField(TextCodec.decode(label), String.valueOf(timeout), constants[11], constants[7]));

        label = new byte[constants[38]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[93];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[12];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[22];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[31];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[48];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[43];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[12];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[37];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[34];
        label[constants[9]] = (byte) constants[38];
        label[constants[47]] = (byte) constants[94];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[43];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[44];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[53];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[37];
        // Unlike the other numeric settings, the constraint here is constants[0], TextField.ANY.
        // Non-digit text is therefore possible, and Integer.parseInt then throws
        // NumberFormatException on save, which shows the error alert.
        append(limitField = new TextField(TextCodec.decode(label), String.valueOf(limit), constants[11], constants[0]));

        label = new byte[constants[95]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[92];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[48];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[16];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[96];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[74];
        label[constants[23]] = (byte) constants[8];
        label[constants[24]] = (byte) constants[29];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[72];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[43];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[34];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[37];
        label[constants[51]] = (byte) constants[8];
        label[constants[52]] = (byte) constants[30];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[97];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[43];
        label[constants[38]] = (byte) constants[0];
        label[constants[61]] = (byte) constants[12];
        label[constants[37]] = (byte) constants[0];
        label[constants[62]] = (byte) constants[37];
        label[constants[64]] = (byte) constants[0];
        label[constants[65]] = (byte) constants[98];
        label[constants[66]] = (byte) constants[0];
        label[constants[67]] = (byte) constants[22];
        label[constants[69]] = (byte) constants[0];
        label[constants[70]] = (byte) constants[97];
        label[constants[72]] = (byte) constants[0];
        label[constants[73]] = (byte) constants[14];
        label[constants[56]] = (byte) constants[0];
        label[constants[63]] = (byte) constants[73];
        label[constants[99]] = (byte) constants[0];
        label[constants[100]] = (byte) constants[53];
        label[constants[101]] = (byte) constants[0];
        label[constants[102]] = (byte) constants[37];
        // Three numeric characters, parsed later with Short.parseShort. The default of -1 fits.
        append(speedField = new TextField(TextCodec.decode(label), String.valueOf(speed), constants[11], constants[7]));

        label = new byte[constants[51]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[19];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[22];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[25];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[28];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[37];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[46];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[22];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[48];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[37];
        label[constants[32]] = (byte) constants[8];
        label[constants[33]] = (byte) constants[30];
        label[constants[9]] = (byte) constants[38];
        label[constants[47]] = (byte) constants[59];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[79];
        title = TextCodec.decode(label);
        // Six option slots. They are filled at indices 0, 1, 2, 3, 4 and 5, taken from constants
        // 0, 8, 7, 11, 13 and 5.
        options = new String[constants[15]];
        option = new byte[constants[32]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[93];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[28];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[37];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[25];
        option[constants[17]] = (byte) constants[38];
        option[constants[18]] = (byte) constants[75];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[37];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[46];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[22];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[48];
        options[constants[0]] = TextCodec.decode(option);
        option = new byte[constants[26]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[77];
        option[constants[7]] = (byte) constants[8];
        option[constants[11]] = (byte) constants[87];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[103];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[14];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[104];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[86];
        options[constants[8]] = TextCodec.decode(option);
        option = new byte[constants[26]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[77];
        option[constants[7]] = (byte) constants[8];
        option[constants[11]] = (byte) constants[87];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[103];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[14];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[105];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[86];
        options[constants[7]] = TextCodec.decode(option);
        option = new byte[constants[26]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[77];
        option[constants[7]] = (byte) constants[8];
        option[constants[11]] = (byte) constants[87];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[103];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[14];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[106];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[86];
        options[constants[11]] = TextCodec.decode(option);
        option = new byte[constants[26]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[77];
        option[constants[7]] = (byte) constants[8];
        option[constants[11]] = (byte) constants[87];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[103];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[14];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[107];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[86];
        options[constants[13]] = TextCodec.decode(option);
        option = new byte[constants[9]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[92];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[22];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[48];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[25];
        option[constants[20]] = (byte) constants[38];
        option[constants[21]] = (byte) constants[45];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[25];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[37];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[10];
        option[constants[32]] = (byte) constants[38];
        option[constants[33]] = (byte) constants[108];
        options[constants[5]] = TextCodec.decode(option);
        // An exclusive group. Its selected index is stored straight into style on save, so the
        // order of these options defines what each stored style number means.
        append(styleGroup = new ChoiceGroup(title, constants[8], options, null));

        label = new byte[constants[38]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[41];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[78];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[37];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[43];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[42];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[43];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[44];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[10];
        label[constants[32]] = (byte) constants[38];
        label[constants[33]] = (byte) constants[45];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[16];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[37];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[74];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[80];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[79];
        title = TextCodec.decode(label);
        // Three options for modeGroup. Index 2 is the one that shows the volume and threshold
        // fields, both here and in itemStateChanged.
        options = new String[constants[11]];
        option = new byte[constants[51]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[1];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[22];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[109];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[43];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[12];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[14];
        option[constants[26]] = (byte) constants[38];
        option[constants[27]] = (byte) constants[110];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[46];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[37];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[34];
        option[constants[2]] = (byte) constants[38];
        option[constants[49]] = (byte) constants[111];
        options[constants[0]] = TextCodec.decode(option);
        option = new byte[constants[32]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[77];
        option[constants[7]] = (byte) constants[38];
        option[constants[11]] = (byte) constants[112];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[43];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[44];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[48];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[22];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[25];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[28];
        options[constants[8]] = TextCodec.decode(option);
        option = new byte[constants[2]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[41];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[12];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[58];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[43];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[34];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[36];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[37];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[76];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[36];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[46];
        options[constants[7]] = TextCodec.decode(option);
        // The selected index becomes mode on save. The constructor's check at the end and
        // itemStateChanged both compare it with 2.
        append(modeGroup = new ChoiceGroup(title, constants[8], options, null));

        label = new byte[constants[69]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[41];
        label[constants[7]] = (byte) constants[38];
        label[constants[11]] = (byte) constants[113];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[22];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[25];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[12];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[14];
        label[constants[26]] = (byte) constants[38];
        label[constants[27]] = (byte) constants[113];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[22];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[37];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[14];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[25];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[114];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[46];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[37];
        label[constants[38]] = (byte) constants[0];
        label[constants[61]] = (byte) constants[25];
        label[constants[37]] = (byte) constants[0];
        label[constants[62]] = (byte) constants[12];
        label[constants[64]] = (byte) constants[0];
        label[constants[65]] = (byte) constants[115];
        label[constants[66]] = (byte) constants[0];
        label[constants[67]] = (byte) constants[79];
        title = TextCodec.decode(label);
        // Two options, so layout must be 0 or 1 when the form selects it.
        options = new String[constants[7]];
        option = new byte[constants[32]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[77];
        option[constants[7]] = (byte) constants[38];
        option[constants[11]] = (byte) constants[112];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[43];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[44];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[37];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[48];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[22];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[25];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[28];
        options[constants[0]] = TextCodec.decode(option);
        option = new byte[constants[51]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[1];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[22];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[109];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[43];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[12];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[14];
        option[constants[26]] = (byte) constants[38];
        option[constants[27]] = (byte) constants[110];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[46];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[37];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[34];
        option[constants[2]] = (byte) constants[38];
        option[constants[49]] = (byte) constants[111];
        options[constants[8]] = TextCodec.decode(option);
        append(layoutGroup = new ChoiceGroup(title, constants[8], options, null));

        label = new byte[constants[51]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[1];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[22];
        label[constants[13]] = (byte) constants[38];
        label[constants[5]] = (byte) constants[109];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[43];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[12];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[14];
        label[constants[26]] = (byte) constants[38];
        label[constants[27]] = (byte) constants[110];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[46];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[37];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[34];
        label[constants[2]] = (byte) constants[38];
        label[constants[49]] = (byte) constants[111];
        title = TextCodec.decode(label);
        // Three option slots for the multiple-choice flags group, indexed 0, 1 and 2.
        options = new String[constants[11]];
        option = new byte[constants[40]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[1];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[22];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[109];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[43];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[34];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[37];
        option[constants[26]] = (byte) constants[8];
        option[constants[27]] = (byte) constants[30];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[97];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[43];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[12];
        option[constants[2]] = (byte) constants[0];
        option[constants[49]] = (byte) constants[37];
        option[constants[51]] = (byte) constants[0];
        option[constants[52]] = (byte) constants[74];
        option[constants[54]] = (byte) constants[0];
        option[constants[55]] = (byte) constants[19];
        options[constants[0]] = TextCodec.decode(option);
        option = new byte[constants[40]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[1];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[22];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[109];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[43];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[34];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[37];
        option[constants[26]] = (byte) constants[8];
        option[constants[27]] = (byte) constants[30];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[97];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[43];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[12];
        option[constants[2]] = (byte) constants[0];
        option[constants[49]] = (byte) constants[37];
        option[constants[51]] = (byte) constants[0];
        option[constants[52]] = (byte) constants[74];
        option[constants[54]] = (byte) constants[0];
        option[constants[55]] = (byte) constants[96];
        options[constants[8]] = TextCodec.decode(option);
        option = new byte[constants[40]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[1];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[22];
        option[constants[13]] = (byte) constants[38];
        option[constants[5]] = (byte) constants[109];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[43];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[34];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[37];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[76];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[89];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[14];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[37];
        option[constants[2]] = (byte) constants[8];
        option[constants[49]] = (byte) constants[30];
        option[constants[51]] = (byte) constants[0];
        option[constants[52]] = (byte) constants[36];
        option[constants[54]] = (byte) constants[0];
        option[constants[55]] = (byte) constants[14];
        options[constants[7]] = TextCodec.decode(option);
        // constants[7] is 2, which is Choice.MULTIPLE, so each entry toggles on its own instead of
        // excluding the others.
        append(flagsGroup = new ChoiceGroup(title, constants[7], options, null));

        label = new byte[constants[69]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[41];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[12];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[14];
        label[constants[15]] = (byte) constants[38];
        label[constants[6]] = (byte) constants[110];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[46];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[37];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[34];
        label[constants[26]] = (byte) constants[38];
        label[constants[27]] = (byte) constants[111];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[37];
        label[constants[32]] = (byte) constants[8];
        label[constants[33]] = (byte) constants[30];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[97];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[43];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[12];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[37];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[98];
        label[constants[38]] = (byte) constants[0];
        label[constants[61]] = (byte) constants[22];
        label[constants[37]] = (byte) constants[0];
        label[constants[62]] = (byte) constants[97];
        label[constants[64]] = (byte) constants[0];
        label[constants[65]] = (byte) constants[14];
        label[constants[66]] = (byte) constants[0];
        label[constants[67]] = (byte) constants[79];
        title = TextCodec.decode(label);
        // Two options, so theme must be 0 or 1.
        options = new String[constants[7]];
        option = new byte[constants[2]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[80];
        option[constants[7]] = (byte) constants[38];
        option[constants[11]] = (byte) constants[116];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[37];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[98];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[22];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[48];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[37];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[117];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[28];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[118];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[118];
        options[constants[0]] = TextCodec.decode(option);
        option = new byte[constants[26]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[80];
        option[constants[7]] = (byte) constants[0];
        option[constants[11]] = (byte) constants[114];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[46];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[37];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[12];
        option[constants[20]] = (byte) constants[38];
        option[constants[21]] = (byte) constants[113];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[25];
        options[constants[8]] = TextCodec.decode(option);
        // An exclusive group. Its selected index becomes theme on save.
        append(themeGroup = new ChoiceGroup(title, constants[8], options, null));

        label = new byte[constants[72]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[19];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[22];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[25];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[28];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[37];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[31];
        label[constants[23]] = (byte) constants[0];
        label[constants[24]] = (byte) constants[48];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[43];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[12];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[37];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[34];
        label[constants[2]] = (byte) constants[38];
        label[constants[49]] = (byte) constants[94];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[43];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[44];
        label[constants[40]] = (byte) constants[0];
        label[constants[60]] = (byte) constants[37];
        label[constants[38]] = (byte) constants[0];
        label[constants[61]] = (byte) constants[16];
        label[constants[37]] = (byte) constants[0];
        label[constants[62]] = (byte) constants[12];
        label[constants[64]] = (byte) constants[0];
        label[constants[65]] = (byte) constants[119];
        label[constants[66]] = (byte) constants[0];
        label[constants[67]] = (byte) constants[53];
        label[constants[69]] = (byte) constants[0];
        label[constants[70]] = (byte) constants[37];
        // maxSize is constants[8], which is 1, with the numeric constraint. Only the digits 0 to 9
        // fit, so a stored brightness outside that range cannot be shown.
        append(brightnessField = new TextField(TextCodec.decode(label), String.valueOf(brightness), constants[8], constants[7]));

        label = new byte[constants[38]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[19];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[10];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[10];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[37];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[16];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[12];
        label[constants[23]] = (byte) constants[38];
        label[constants[24]] = (byte) constants[111];
        label[constants[26]] = (byte) constants[0];
        label[constants[27]] = (byte) constants[37];
        label[constants[29]] = (byte) constants[0];
        label[constants[30]] = (byte) constants[25];
        label[constants[32]] = (byte) constants[0];
        label[constants[33]] = (byte) constants[12];
        label[constants[9]] = (byte) constants[0];
        label[constants[47]] = (byte) constants[22];
        label[constants[2]] = (byte) constants[0];
        label[constants[49]] = (byte) constants[48];
        label[constants[51]] = (byte) constants[0];
        label[constants[52]] = (byte) constants[37];
        label[constants[54]] = (byte) constants[0];
        label[constants[55]] = (byte) constants[96];
        label[constants[40]] = (byte) constants[8];
        label[constants[60]] = (byte) constants[29];
        title = TextCodec.decode(label);
        // A single option slot, so vibrateGroup offers exactly one entry.
        options = new String[constants[8]];
        option = new byte[constants[69]];
        option[constants[0]] = (byte) constants[0];
        option[constants[8]] = (byte) constants[74];
        option[constants[7]] = (byte) constants[38];
        option[constants[11]] = (byte) constants[75];
        option[constants[13]] = (byte) constants[0];
        option[constants[5]] = (byte) constants[37];
        option[constants[15]] = (byte) constants[0];
        option[constants[6]] = (byte) constants[25];
        option[constants[17]] = (byte) constants[0];
        option[constants[18]] = (byte) constants[12];
        option[constants[20]] = (byte) constants[0];
        option[constants[21]] = (byte) constants[28];
        option[constants[23]] = (byte) constants[0];
        option[constants[24]] = (byte) constants[97];
        option[constants[26]] = (byte) constants[0];
        option[constants[27]] = (byte) constants[25];
        option[constants[29]] = (byte) constants[0];
        option[constants[30]] = (byte) constants[37];
        option[constants[32]] = (byte) constants[0];
        option[constants[33]] = (byte) constants[120];
        option[constants[9]] = (byte) constants[0];
        option[constants[47]] = (byte) constants[48];
        option[constants[2]] = (byte) constants[0];
        option[constants[49]] = (byte) constants[37];
        option[constants[51]] = (byte) constants[0];
        option[constants[52]] = (byte) constants[34];
        option[constants[54]] = (byte) constants[0];
        option[constants[55]] = (byte) constants[36];
        option[constants[40]] = (byte) constants[0];
        option[constants[60]] = (byte) constants[28];
        option[constants[38]] = (byte) constants[0];
        option[constants[61]] = (byte) constants[37];
        option[constants[37]] = (byte) constants[0];
        option[constants[62]] = (byte) constants[76];
        option[constants[64]] = (byte) constants[38];
        option[constants[65]] = (byte) constants[121];
        option[constants[66]] = (byte) constants[0];
        option[constants[67]] = (byte) constants[14];
        options[constants[0]] = TextCodec.decode(option);
        // A multiple-choice group with one entry, which lets the user clear the entry as well as
        // set it.
        append(vibrateGroup = new ChoiceGroup(title, constants[7], options, null));

        // The volume and threshold fields are only shown for the third mode
        if (mode == constants[7]) {
            // Done after all appends so the indices refer to the final item list. Inserting at 12
            // pushes layoutGroup to 13, and inserting thresholdField at 13 pushes layoutGroup on
            // to 14. The result is volume and threshold directly after modeGroup at 11, the
            // positions itemStateChanged checks.
            super.insert(constants[23], volumeField);
            super.insert(constants[24], thresholdField);
        }

        label = new byte[constants[17]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[122];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[48];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[34];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[114];
        // The command type constants[13] is 4, which is Command.OK, with priority 1. The reference
        // is kept so commandAction can recognise it.
        super.addCommand(saveCommand = new Command(TextCodec.decode(label), constants[13], constants[8]));

        label = new byte[constants[23]];
        label[constants[0]] = (byte) constants[0];
        label[constants[8]] = (byte) constants[35];
        label[constants[7]] = (byte) constants[0];
        label[constants[11]] = (byte) constants[48];
        label[constants[13]] = (byte) constants[0];
        label[constants[5]] = (byte) constants[43];
        label[constants[15]] = (byte) constants[0];
        label[constants[6]] = (byte) constants[10];
        label[constants[17]] = (byte) constants[0];
        label[constants[18]] = (byte) constants[114];
        label[constants[20]] = (byte) constants[0];
        label[constants[21]] = (byte) constants[76];
        // The command type is 3, which is Command.CANCEL, with priority 1. It is not stored;
        // commandAction returns to the canvas for any command that is not saveCommand.
        super.addCommand(new Command(TextCodec.decode(label), constants[11], constants[8]));
        // Registering this form as its own listener routes both commands and every item change to
        // the methods below.
        super.setCommandListener(this);
        super.setItemStateListener(this);

        // Selections are applied last so that every group already exists. Passing true selects the
        // given entry in an exclusive group. A stored style, mode, layout or theme outside its
        // group's range throws IndexOutOfBoundsException, and the form is then not built.
        enabledGroup.setSelectedIndex(enabled ? constants[0] : constants[8], constants[8] != 0);
        styleGroup.setSelectedIndex(style, constants[8] != 0);
        modeGroup.setSelectedIndex(mode, constants[8] != 0);
        layoutGroup.setSelectedIndex(layout, constants[8] != 0);
        themeGroup.setSelectedIndex(theme, constants[8] != 0);
        // For the multiple-choice groups the boolean itself is passed, so a false value clears the
        // entry instead of selecting it.
        vibrateGroup.setSelectedIndex(constants[0], vibrate);
        flagsGroup.setSelectedIndex(constants[0], sound);
        flagsGroup.setSelectedIndex(constants[8], keepAwake);
        flagsGroup.setSelectedIndex(constants[7], showHints);
    }

    /**
     * Returns the bytes of the form title for TextCodec.decode in the superclass constructor call.
     * It is static because it runs before the instance exists, and it returns a new array on each
     * call.
     */
    private static byte[] formTitleRaw() {
        byte[] raw = new byte[constants[26]];
        raw[constants[0]] = (byte) constants[0];
        raw[constants[8]] = (byte) constants[35];
        raw[constants[7]] = (byte) constants[0];
        raw[constants[11]] = (byte) constants[36];
        raw[constants[13]] = (byte) constants[0];
        raw[constants[5]] = (byte) constants[14];
        raw[constants[15]] = (byte) constants[0];
        raw[constants[6]] = (byte) constants[37];
        raw[constants[17]] = (byte) constants[8];
        raw[constants[18]] = (byte) constants[30];
        raw[constants[20]] = (byte) constants[38];
        raw[constants[21]] = (byte) constants[39];
        raw[constants[23]] = (byte) constants[0];
        raw[constants[24]] = (byte) constants[25];
        return raw;
    }

    /**
     * For saveCommand, the offsets and interval are parsed and checked first; if a check fails, an
     * error Alert is shown and the form stays current. Only then is every field copied into the
     * statics, caps and fallbacks applied, the record written, Engine updated and a status shown,
     * before switching to MainCanvas in full-screen mode. An exception while parsing or storing
     * shows an error Alert and returns early. Any other command goes straight to the canvas
     * without touching the statics.
     */
    @Override
    public final void commandAction(Command c, Displayable d) {
        if (c == saveCommand) {
            try {
                // enabled and the offsets take their new values only after the range and interval
                // checks below.
                boolean newEnabled = enabledGroup.getSelectedIndex() == 0;
                // Starting from the current statics means that, when the enabled option is not
                // chosen, the offsets are written back unchanged.
                int newOffsetX = offsetX;
                int newOffsetY = offsetY;

                // Offsets are only read and validated when enabled
                if (newEnabled) {
                    // An empty or non-numeric entry throws NumberFormatException, which reaches
                    // the outer catch and shows the error alert before any static has changed.
                    newOffsetX = Integer.parseInt(offsetXField.getString());
                    newOffsetY = Integer.parseInt(offsetYField.getString());

                    // Accepts 0 through constants[49], which is 0x1e ^ 9 = 23. For example, 23
                    // passes, while 24 or -1 shows this alert and returns with every static still
                    // unchanged.
                    if (newOffsetX < 0 || newOffsetX > constants[49]) {
                        // Calling setCurrent with an Alert shows it and then returns to the
                        // previously current displayable, which is this form, so the user can
                        // correct the entry.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        // The title bytes are the same in every error alert in this method, so all
                        // of them share one title.
                        byte[] titleData = new byte[constants[15]];
                        titleData[constants[0]] = (byte) constants[0];
                        titleData[constants[8]] = (byte) constants[96];
                        titleData[constants[7]] = (byte) constants[38];
                        titleData[constants[11]] = (byte) constants[124];
                        titleData[constants[13]] = (byte) constants[0];
                        titleData[constants[5]] = (byte) constants[14];
                        String title = TextCodec.decode(titleData);
                        byte[] messageData = new byte[constants[72]];
                        messageData[constants[0]] = (byte) constants[0];
                        messageData[constants[8]] = (byte) constants[82];
                        messageData[constants[7]] = (byte) constants[0];
                        messageData[constants[11]] = (byte) constants[14];
                        messageData[constants[13]] = (byte) constants[38];
                        messageData[constants[5]] = (byte) constants[83];
                        messageData[constants[15]] = (byte) constants[0];
                        messageData[constants[6]] = (byte) constants[37];
                        messageData[constants[17]] = (byte) constants[0];
                        messageData[constants[18]] = (byte) constants[16];
                        messageData[constants[20]] = (byte) constants[0];
                        messageData[constants[21]] = (byte) constants[12];
                        messageData[constants[23]] = (byte) constants[38];
                        messageData[constants[24]] = (byte) constants[108];
                        messageData[constants[26]] = (byte) constants[0];
                        messageData[constants[27]] = (byte) constants[14];
                        messageData[constants[29]] = (byte) constants[0];
                        messageData[constants[30]] = (byte) constants[37];
                        messageData[constants[32]] = (byte) constants[0];
                        messageData[constants[33]] = (byte) constants[25];
                        messageData[constants[9]] = (byte) constants[38];
                        messageData[constants[47]] = (byte) constants[112];
                        messageData[constants[2]] = (byte) constants[0];
                        messageData[constants[49]] = (byte) constants[37];
                        messageData[constants[51]] = (byte) constants[0];
                        messageData[constants[52]] = (byte) constants[95];
                        messageData[constants[54]] = (byte) constants[0];
                        messageData[constants[55]] = (byte) constants[37];
                        messageData[constants[40]] = (byte) constants[8];
                        messageData[constants[60]] = (byte) constants[30];
                        messageData[constants[38]] = (byte) constants[38];
                        messageData[constants[61]] = (byte) constants[113];
                        messageData[constants[37]] = (byte) constants[0];
                        messageData[constants[62]] = (byte) constants[43];
                        messageData[constants[64]] = (byte) constants[0];
                        messageData[constants[65]] = (byte) constants[37];
                        messageData[constants[66]] = (byte) constants[0];
                        messageData[constants[67]] = (byte) constants[126];
                        messageData[constants[69]] = (byte) constants[0];
                        messageData[constants[70]] = (byte) constants[127];
                        // An ERROR alert with no image and the default timeout. The following
                        // return skips both the save and the switch to the canvas.
                        display.setCurrent(new Alert(title, TextCodec.decode(messageData), null, AlertType.ERROR));
                        return;
                    }

                    // Accepts 0 through constants[123], which is 0x83 ^ 0xb8 = 59. So 59 passes
                    // and 60 is rejected with this alert.
                    if (newOffsetY < 0 || newOffsetY > constants[123]) {
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] titleData = new byte[constants[15]];
                        titleData[constants[0]] = (byte) constants[0];
                        titleData[constants[8]] = (byte) constants[96];
                        titleData[constants[7]] = (byte) constants[38];
                        titleData[constants[11]] = (byte) constants[124];
                        titleData[constants[13]] = (byte) constants[0];
                        titleData[constants[5]] = (byte) constants[14];
                        String title = TextCodec.decode(titleData);
                        byte[] messageData = new byte[constants[56]];
                        messageData[constants[0]] = (byte) constants[0];
                        messageData[constants[8]] = (byte) constants[84];
                        messageData[constants[7]] = (byte) constants[0];
                        messageData[constants[11]] = (byte) constants[12];
                        messageData[constants[13]] = (byte) constants[0];
                        messageData[constants[5]] = (byte) constants[85];
                        messageData[constants[15]] = (byte) constants[0];
                        messageData[constants[6]] = (byte) constants[25];
                        messageData[constants[17]] = (byte) constants[0];
                        messageData[constants[18]] = (byte) constants[37];
                        messageData[constants[20]] = (byte) constants[0];
                        messageData[constants[21]] = (byte) constants[16];
                        messageData[constants[23]] = (byte) constants[0];
                        messageData[constants[24]] = (byte) constants[12];
                        messageData[constants[26]] = (byte) constants[38];
                        messageData[constants[27]] = (byte) constants[108];
                        messageData[constants[29]] = (byte) constants[0];
                        messageData[constants[30]] = (byte) constants[14];
                        messageData[constants[32]] = (byte) constants[0];
                        messageData[constants[33]] = (byte) constants[37];
                        messageData[constants[9]] = (byte) constants[0];
                        messageData[constants[47]] = (byte) constants[25];
                        messageData[constants[2]] = (byte) constants[38];
                        messageData[constants[49]] = (byte) constants[112];
                        messageData[constants[51]] = (byte) constants[0];
                        messageData[constants[52]] = (byte) constants[37];
                        messageData[constants[54]] = (byte) constants[0];
                        messageData[constants[55]] = (byte) constants[95];
                        messageData[constants[40]] = (byte) constants[0];
                        messageData[constants[60]] = (byte) constants[37];
                        messageData[constants[38]] = (byte) constants[8];
                        messageData[constants[61]] = (byte) constants[30];
                        messageData[constants[37]] = (byte) constants[38];
                        messageData[constants[62]] = (byte) constants[113];
                        messageData[constants[64]] = (byte) constants[0];
                        messageData[constants[65]] = (byte) constants[43];
                        messageData[constants[66]] = (byte) constants[0];
                        messageData[constants[67]] = (byte) constants[37];
                        messageData[constants[69]] = (byte) constants[0];
                        messageData[constants[70]] = (byte) constants[105];
                        messageData[constants[72]] = (byte) constants[0];
                        messageData[constants[73]] = (byte) constants[125];
                        display.setCurrent(new Alert(title, TextCodec.decode(messageData), null, AlertType.ERROR));
                        return;
                    }

                }

                // Parsed whether or not the enabled option is chosen. Text that is not a number
                // throws to the outer catch.
                int newInterval = Integer.parseInt(intervalField.getString());

                // Validate interval
                if (!Validation.isValid(newInterval)) {
                    // As with the offset alerts, nothing has been assigned yet, so returning here
                    // leaves the settings and the record as they were.
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] titleData = new byte[constants[15]];
                    titleData[constants[0]] = (byte) constants[0];
                    titleData[constants[8]] = (byte) constants[96];
                    titleData[constants[7]] = (byte) constants[38];
                    titleData[constants[11]] = (byte) constants[124];
                    titleData[constants[13]] = (byte) constants[0];
                    titleData[constants[5]] = (byte) constants[14];
                    String title = TextCodec.decode(titleData);
                    byte[] messageData = new byte[constants[128]];
                    messageData[constants[0]] = (byte) constants[0];
                    messageData[constants[8]] = (byte) constants[92];
                    messageData[constants[7]] = (byte) constants[0];
                    messageData[constants[11]] = (byte) constants[48];
                    messageData[constants[13]] = (byte) constants[0];
                    messageData[constants[5]] = (byte) constants[16];
                    messageData[constants[15]] = (byte) constants[0];
                    messageData[constants[6]] = (byte) constants[37];
                    messageData[constants[17]] = (byte) constants[0];
                    messageData[constants[18]] = (byte) constants[76];
                    messageData[constants[20]] = (byte) constants[0];
                    messageData[constants[21]] = (byte) constants[89];
                    messageData[constants[23]] = (byte) constants[0];
                    messageData[constants[24]] = (byte) constants[14];
                    messageData[constants[26]] = (byte) constants[0];
                    messageData[constants[27]] = (byte) constants[37];
                    messageData[constants[29]] = (byte) constants[8];
                    messageData[constants[30]] = (byte) constants[30];
                    messageData[constants[32]] = (byte) constants[0];
                    messageData[constants[33]] = (byte) constants[36];
                    messageData[constants[9]] = (byte) constants[0];
                    messageData[constants[47]] = (byte) constants[14];
                    messageData[constants[2]] = (byte) constants[0];
                    messageData[constants[49]] = (byte) constants[37];
                    messageData[constants[51]] = (byte) constants[0];
                    messageData[constants[52]] = (byte) constants[16];
                    messageData[constants[54]] = (byte) constants[0];
                    messageData[constants[55]] = (byte) constants[12];
                    messageData[constants[40]] = (byte) constants[38];
                    messageData[constants[60]] = (byte) constants[108];
                    messageData[constants[38]] = (byte) constants[0];
                    messageData[constants[61]] = (byte) constants[14];
                    messageData[constants[37]] = (byte) constants[0];
                    messageData[constants[62]] = (byte) constants[37];
                    messageData[constants[64]] = (byte) constants[0];
                    messageData[constants[65]] = (byte) constants[76];
                    messageData[constants[66]] = (byte) constants[0];
                    messageData[constants[67]] = (byte) constants[36];
                    messageData[constants[69]] = (byte) constants[0];
                    messageData[constants[70]] = (byte) constants[37];
                    messageData[constants[72]] = (byte) constants[0];
                    messageData[constants[73]] = (byte) constants[46];
                    messageData[constants[56]] = (byte) constants[0];
                    messageData[constants[63]] = (byte) constants[48];
                    messageData[constants[99]] = (byte) constants[0];
                    messageData[constants[100]] = (byte) constants[16];
                    messageData[constants[101]] = (byte) constants[0];
                    messageData[constants[102]] = (byte) constants[37];
                    messageData[constants[95]] = (byte) constants[0];
                    messageData[constants[129]] = (byte) constants[74];
                    messageData[constants[126]] = (byte) constants[0];
                    messageData[constants[127]] = (byte) constants[120];
                    messageData[constants[104]] = (byte) constants[8];
                    messageData[constants[105]] = (byte) constants[87];
                    messageData[constants[106]] = (byte) constants[38];
                    messageData[constants[107]] = (byte) constants[83];
                    messageData[constants[130]] = (byte) constants[0];
                    messageData[constants[125]] = (byte) constants[43];
                    messageData[constants[53]] = (byte) constants[0];
                    messageData[constants[123]] = (byte) constants[44];
                    messageData[constants[68]] = (byte) constants[0];
                    messageData[constants[71]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, TextCodec.decode(messageData), null, AlertType.ERROR));
                    return;
                }

                // From here on the statics are overwritten one after another. If a parse below
                // throws, the outer catch shows the alert, the assignments already made stay in
                // place, and the record is not rewritten.
                enabled = newEnabled;
                offsetX = newOffsetX;
                offsetY = newOffsetY;
                // Take the values from the form
                scale = Integer.parseInt(scaleField.getString());
                // Short.parseShort throws for text outside -32768 to 32767. The three-character
                // field keeps entries to between -99 and 999.
                speed = Short.parseShort(speedField.getString());
                style = (byte) styleGroup.getSelectedIndex();
                mode = (byte) modeGroup.getSelectedIndex();
                // Volume and threshold are read even when their fields are not on the form. They
                // then carry whatever text the fields last held, which is the value from
                // construction unless the user edited them while mode 2 was shown.
                volume = Byte.parseByte(volumeField.getString());
                threshold = Integer.parseInt(thresholdField.getString());
                // Surrounding spaces are dropped before storing. An all-space entry is therefore
                // saved as an empty name.
                name = nameField.getString().trim();
                // This value already passed Validation.isValid above. A value of 0 is still
                // replaced below.
                interval = newInterval;
                delay = Integer.parseInt(delayField.getString());
                timeout = Integer.parseInt(timeoutField.getString());
                limit = Integer.parseInt(limitField.getString());
                layout = (byte) layoutGroup.getSelectedIndex();
                theme = (byte) themeGroup.getSelectedIndex();
                // Entry 0 of the single-entry vibrate group.
                vibrate = vibrateGroup.isSelected(constants[0]);
                brightness = Byte.parseByte(brightnessField.getString());
                // Entries 0, 1 and 2 of flagsGroup map to sound, keepAwake and showHints, the same
                // order the constructor uses to select them.
                sound = flagsGroup.isSelected(constants[0]);
                keepAwake = flagsGroup.isSelected(constants[8]);
                showHints = flagsGroup.isSelected(constants[7]);

                // Cap the volume
                if (volume > constants[15]) {
                    // Reached only when volume is above constants[15], which is 3 << 1 = 6. An
                    // entry of 9 is stored as 6, 6 stays 6, and negative values are left as
                    // entered.
                    volume = (byte) constants[15];
                }

                if (vibrate) {
                    // Runs only when vibrate is on, and sets Engine.state.active to false because
                    // constants[0] is 0. When vibrate is off, Engine.state.active keeps whatever
                    // value it had.
                    Engine.state.active = constants[0] != 0;
                }

                if (interval == 0) {
                    // A zero interval is stored as -1, from constants[3].
                    interval = constants[3];
                }

                if (!Validation.isValid(speed) && !Validation.isSpecial(speed)) {
                    // Speed keeps the entered value only if either check accepts it; otherwise it
                    // becomes -1.
                    speed = (short) constants[3];
                }

                // Save settings to stream
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // DataOutputStream writes each value straight through to byteStream. That is why
                // toByteArray below already holds every field, even though flush is only called
                // later.
                DataOutputStream dataStream = new DataOutputStream(byteStream);

                try {
                    // The write order must equal the read order in load. Adding or reordering a
                    // field makes load read records in the old layout at the wrong positions, or
                    // run out of bytes and delete them.
                    dataStream.writeUTF(name);
                    dataStream.writeInt(interval);
                    dataStream.writeInt(delay);
                    dataStream.writeInt(timeout);
                    dataStream.writeInt(limit);
                    dataStream.writeInt(scale);
                    dataStream.writeInt(offsetX);
                    dataStream.writeInt(offsetY);
                    dataStream.writeBoolean(enabled);
                    dataStream.writeShort(speed);
                    dataStream.writeByte(style);
                    dataStream.writeByte(mode);
                    dataStream.writeByte(volume);
                    dataStream.writeByte(layout);
                    dataStream.writeInt(threshold);
                    dataStream.writeByte(theme);
                    dataStream.writeBoolean(vibrate);
                    dataStream.writeByte(brightness);
                    dataStream.writeBoolean(sound);
                    dataStream.writeBoolean(keepAwake);
                    dataStream.writeBoolean(showHints);

                    // These must be the same bytes load uses to read and delete the record, so the
                    // write lands on the record load reads.
                    byte[] storeName = new byte[constants[9]];
                    storeName[constants[0]] = (byte) constants[0];
                    storeName[constants[8]] = (byte) constants[10];
                    storeName[constants[7]] = (byte) constants[0];
                    storeName[constants[11]] = (byte) constants[12];
                    storeName[constants[13]] = (byte) constants[0];
                    storeName[constants[5]] = (byte) constants[14];
                    storeName[constants[15]] = (byte) constants[0];
                    storeName[constants[6]] = (byte) constants[16];
                    storeName[constants[17]] = (byte) constants[0];
                    storeName[constants[18]] = (byte) constants[19];
                    storeName[constants[20]] = (byte) constants[0];
                    storeName[constants[21]] = (byte) constants[22];
                    storeName[constants[23]] = (byte) constants[0];
                    storeName[constants[24]] = (byte) constants[25];
                    storeName[constants[26]] = (byte) constants[0];
                    storeName[constants[27]] = (byte) constants[28];
                    storeName[constants[29]] = (byte) constants[0];
                    storeName[constants[30]] = (byte) constants[31];
                    storeName[constants[32]] = (byte) constants[0];
                    storeName[constants[33]] = (byte) constants[34];
                    // Written before Engine is updated. If this call throws, the position update
                    // and status message are skipped and the error alert from the catch below is
                    // shown instead.
                    RecordStorage.write(TextCodec.decode(storeName), byteStream.toByteArray());

                    // Recomputed from the offsets even when they were kept unchanged because the
                    // enabled option was off.
                    Engine.position = Engine.toPosition(offsetX, offsetY);

                    // The status text is built and shown through Engine.showStatus only after the
                    // record has been written.
                    byte[] statusData = new byte[constants[99]];
                    statusData[constants[0]] = (byte) constants[0];
                    statusData[constants[8]] = (byte) constants[96];
                    statusData[constants[7]] = (byte) constants[8];
                    statusData[constants[11]] = (byte) constants[87];
                    statusData[constants[13]] = (byte) constants[0];
                    statusData[constants[5]] = (byte) constants[22];
                    statusData[constants[15]] = (byte) constants[0];
                    statusData[constants[6]] = (byte) constants[37];
                    statusData[constants[17]] = (byte) constants[0];
                    statusData[constants[18]] = (byte) constants[10];
                    statusData[constants[20]] = (byte) constants[0];
                    statusData[constants[21]] = (byte) constants[36];
                    statusData[constants[23]] = (byte) constants[0];
                    statusData[constants[24]] = (byte) constants[14];
                    statusData[constants[26]] = (byte) constants[0];
                    statusData[constants[27]] = (byte) constants[37];
                    statusData[constants[29]] = (byte) constants[8];
                    statusData[constants[30]] = (byte) constants[30];
                    statusData[constants[32]] = (byte) constants[38];
                    statusData[constants[33]] = (byte) constants[39];
                    statusData[constants[9]] = (byte) constants[0];
                    statusData[constants[47]] = (byte) constants[25];
                    statusData[constants[2]] = (byte) constants[0];
                    statusData[constants[49]] = (byte) constants[37];
                    statusData[constants[51]] = (byte) constants[0];
                    statusData[constants[52]] = (byte) constants[25];
                    statusData[constants[54]] = (byte) constants[0];
                    statusData[constants[55]] = (byte) constants[12];
                    statusData[constants[40]] = (byte) constants[0];
                    statusData[constants[60]] = (byte) constants[36];
                    statusData[constants[38]] = (byte) constants[0];
                    statusData[constants[61]] = (byte) constants[43];
                    statusData[constants[37]] = (byte) constants[0];
                    statusData[constants[62]] = (byte) constants[12];
                    statusData[constants[64]] = (byte) constants[0];
                    statusData[constants[65]] = (byte) constants[37];
                    statusData[constants[66]] = (byte) constants[0];
                    statusData[constants[67]] = (byte) constants[10];
                    statusData[constants[69]] = (byte) constants[0];
                    statusData[constants[70]] = (byte) constants[89];
                    statusData[constants[72]] = (byte) constants[0];
                    statusData[constants[73]] = (byte) constants[43];
                    statusData[constants[56]] = (byte) constants[0];
                    statusData[constants[63]] = (byte) constants[44];
                    Engine.showStatus(TextCodec.decode(statusData));

                    // Flushing after toByteArray does not change the saved bytes, since nothing is
                    // held back in either stream.
                    dataStream.flush();
                    byteStream.flush();

                } catch (Exception e) {
                    // Catches any failure while writing, storing or updating Engine. The statics
                    // already hold the new values, but the return keeps the form current behind
                    // the alert instead of switching to the canvas.
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] titleData = new byte[constants[15]];
                    titleData[constants[0]] = (byte) constants[0];
                    titleData[constants[8]] = (byte) constants[96];
                    titleData[constants[7]] = (byte) constants[38];
                    titleData[constants[11]] = (byte) constants[124];
                    titleData[constants[13]] = (byte) constants[0];
                    titleData[constants[5]] = (byte) constants[14];
                    String title = TextCodec.decode(titleData);
                    byte[] messageData = new byte[constants[131]];
                    messageData[constants[0]] = (byte) constants[0];
                    messageData[constants[8]] = (byte) constants[35];
                    messageData[constants[7]] = (byte) constants[0];
                    messageData[constants[11]] = (byte) constants[132];
                    messageData[constants[13]] = (byte) constants[0];
                    messageData[constants[5]] = (byte) constants[37];
                    messageData[constants[15]] = (byte) constants[0];
                    messageData[constants[6]] = (byte) constants[76];
                    messageData[constants[17]] = (byte) constants[38];
                    messageData[constants[18]] = (byte) constants[124];
                    messageData[constants[20]] = (byte) constants[0];
                    messageData[constants[21]] = (byte) constants[14];
                    messageData[constants[23]] = (byte) constants[0];
                    messageData[constants[24]] = (byte) constants[37];
                    messageData[constants[26]] = (byte) constants[0];
                    messageData[constants[27]] = (byte) constants[50];
                    messageData[constants[29]] = (byte) constants[38];
                    messageData[constants[30]] = (byte) constants[108];
                    messageData[constants[32]] = (byte) constants[0];
                    messageData[constants[33]] = (byte) constants[133];
                    messageData[constants[9]] = (byte) constants[0];
                    messageData[constants[47]] = (byte) constants[37];
                    messageData[constants[2]] = (byte) constants[0];
                    messageData[constants[49]] = (byte) constants[120];
                    messageData[constants[51]] = (byte) constants[0];
                    messageData[constants[52]] = (byte) constants[48];
                    messageData[constants[54]] = (byte) constants[0];
                    messageData[constants[55]] = (byte) constants[101];
                    messageData[constants[40]] = (byte) constants[0];
                    messageData[constants[60]] = (byte) constants[37];
                    messageData[constants[38]] = (byte) constants[0];
                    messageData[constants[61]] = (byte) constants[1];
                    messageData[constants[37]] = (byte) constants[0];
                    messageData[constants[62]] = (byte) constants[88];
                    messageData[constants[64]] = (byte) constants[0];
                    messageData[constants[65]] = (byte) constants[133];
                    messageData[constants[66]] = (byte) constants[0];
                    messageData[constants[67]] = (byte) constants[37];
                    messageData[constants[69]] = (byte) constants[0];
                    messageData[constants[70]] = (byte) constants[50];
                    messageData[constants[72]] = (byte) constants[0];
                    messageData[constants[73]] = (byte) constants[114];
                    messageData[constants[56]] = (byte) constants[0];
                    messageData[constants[63]] = (byte) constants[46];
                    messageData[constants[99]] = (byte) constants[0];
                    messageData[constants[100]] = (byte) constants[37];
                    messageData[constants[101]] = (byte) constants[0];
                    messageData[constants[102]] = (byte) constants[76];
                    messageData[constants[95]] = (byte) constants[38];
                    messageData[constants[129]] = (byte) constants[121];
                    messageData[constants[126]] = (byte) constants[0];
                    messageData[constants[127]] = (byte) constants[14];
                    messageData[constants[104]] = (byte) constants[0];
                    messageData[constants[105]] = (byte) constants[37];
                    messageData[constants[106]] = (byte) constants[0];
                    messageData[constants[107]] = (byte) constants[10];
                    messageData[constants[130]] = (byte) constants[0];
                    messageData[constants[125]] = (byte) constants[36];
                    messageData[constants[53]] = (byte) constants[0];
                    messageData[constants[123]] = (byte) constants[14];
                    messageData[constants[68]] = (byte) constants[0];
                    messageData[constants[71]] = (byte) constants[37];
                    messageData[constants[128]] = (byte) constants[8];
                    messageData[constants[79]] = (byte) constants[30];
                    messageData[constants[134]] = (byte) constants[38];
                    messageData[constants[19]] = (byte) constants[39];
                    messageData[constants[80]] = (byte) constants[0];
                    messageData[constants[35]] = (byte) constants[25];
                    messageData[constants[77]] = (byte) constants[0];
                    messageData[constants[135]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, TextCodec.decode(messageData), null, AlertType.ERROR));
                    return;
                } finally {
                    try {
                        // Closing byte-array streams releases nothing outside the JVM. Any
                        // IOException is ignored so it cannot replace the outcome of the block
                        // above.
                        byteStream.close();
                        dataStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Exception e) {
                // Catches failures from the parse calls, mainly NumberFormatException for empty or
                // non-numeric text. The message bytes are identical to those in the
                // storage-failure alert, so both failures show the same text.
                Display display = Display.getDisplay(MainMidlet.instance);
                byte[] titleData = new byte[constants[15]];
                titleData[constants[0]] = (byte) constants[0];
                titleData[constants[8]] = (byte) constants[96];
                titleData[constants[7]] = (byte) constants[38];
                titleData[constants[11]] = (byte) constants[124];
                titleData[constants[13]] = (byte) constants[0];
                titleData[constants[5]] = (byte) constants[14];
                String title = TextCodec.decode(titleData);
                byte[] messageData = new byte[constants[131]];
                messageData[constants[0]] = (byte) constants[0];
                messageData[constants[8]] = (byte) constants[35];
                messageData[constants[7]] = (byte) constants[0];
                messageData[constants[11]] = (byte) constants[132];
                messageData[constants[13]] = (byte) constants[0];
                messageData[constants[5]] = (byte) constants[37];
                messageData[constants[15]] = (byte) constants[0];
                messageData[constants[6]] = (byte) constants[76];
                messageData[constants[17]] = (byte) constants[38];
                messageData[constants[18]] = (byte) constants[124];
                messageData[constants[20]] = (byte) constants[0];
                messageData[constants[21]] = (byte) constants[14];
                messageData[constants[23]] = (byte) constants[0];
                messageData[constants[24]] = (byte) constants[37];
                messageData[constants[26]] = (byte) constants[0];
                messageData[constants[27]] = (byte) constants[50];
                messageData[constants[29]] = (byte) constants[38];
                messageData[constants[30]] = (byte) constants[108];
                messageData[constants[32]] = (byte) constants[0];
                messageData[constants[33]] = (byte) constants[133];
                messageData[constants[9]] = (byte) constants[0];
                messageData[constants[47]] = (byte) constants[37];
                messageData[constants[2]] = (byte) constants[0];
                messageData[constants[49]] = (byte) constants[120];
                messageData[constants[51]] = (byte) constants[0];
                messageData[constants[52]] = (byte) constants[48];
                messageData[constants[54]] = (byte) constants[0];
                messageData[constants[55]] = (byte) constants[101];
                messageData[constants[40]] = (byte) constants[0];
                messageData[constants[60]] = (byte) constants[37];
                messageData[constants[38]] = (byte) constants[0];
                messageData[constants[61]] = (byte) constants[1];
                messageData[constants[37]] = (byte) constants[0];
                messageData[constants[62]] = (byte) constants[88];
                messageData[constants[64]] = (byte) constants[0];
                messageData[constants[65]] = (byte) constants[133];
                messageData[constants[66]] = (byte) constants[0];
                messageData[constants[67]] = (byte) constants[37];
                messageData[constants[69]] = (byte) constants[0];
                messageData[constants[70]] = (byte) constants[50];
                messageData[constants[72]] = (byte) constants[0];
                messageData[constants[73]] = (byte) constants[114];
                messageData[constants[56]] = (byte) constants[0];
                messageData[constants[63]] = (byte) constants[46];
                messageData[constants[99]] = (byte) constants[0];
                messageData[constants[100]] = (byte) constants[37];
                messageData[constants[101]] = (byte) constants[0];
                messageData[constants[102]] = (byte) constants[76];
                messageData[constants[95]] = (byte) constants[38];
                messageData[constants[129]] = (byte) constants[121];
                messageData[constants[126]] = (byte) constants[0];
                messageData[constants[127]] = (byte) constants[14];
                messageData[constants[104]] = (byte) constants[0];
                messageData[constants[105]] = (byte) constants[37];
                messageData[constants[106]] = (byte) constants[0];
                messageData[constants[107]] = (byte) constants[10];
                messageData[constants[130]] = (byte) constants[0];
                messageData[constants[125]] = (byte) constants[36];
                messageData[constants[53]] = (byte) constants[0];
                messageData[constants[123]] = (byte) constants[14];
                messageData[constants[68]] = (byte) constants[0];
                messageData[constants[71]] = (byte) constants[37];
                messageData[constants[128]] = (byte) constants[8];
                messageData[constants[79]] = (byte) constants[30];
                messageData[constants[134]] = (byte) constants[38];
                messageData[constants[19]] = (byte) constants[39];
                messageData[constants[80]] = (byte) constants[0];
                messageData[constants[35]] = (byte) constants[25];
                messageData[constants[77]] = (byte) constants[0];
                messageData[constants[135]] = (byte) constants[62];
                display.setCurrent(new Alert(title, TextCodec.decode(messageData), null, AlertType.ERROR));
                return;
            }
        }

        // Reached after a successful save or for any command other than saveCommand. Every failure
        // above returns earlier, which keeps the form on screen.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainCanvas.instance);
        // constants[8] is 1, so the canvas is put into full-screen mode each time the user leaves
        // this form.
        MainCanvas.instance.setFullScreenMode(constants[8] != 0);
    }

    // Shows the volume and threshold fields only while the third mode is selected
    public final void itemStateChanged(Item item) {
        // Only changes to modeGroup matter here; changes to any other item are ignored.
        if (item == modeGroup) {
            // Index 2 (constants[7]) shows the two fields. Each insert is guarded by an identity
            // check at positions 12 and 13, because inserting an item a Form already owns throws
            // IllegalStateException. Selecting mode 2 again therefore adds nothing.
            if (modeGroup.getSelectedIndex() == constants[7]) {
                if (super.get(constants[23]) != volumeField) {
                    super.insert(constants[23], volumeField);
                }
                if (super.get(constants[24]) != thresholdField) {
                    super.insert(constants[24], thresholdField);
                }
            } else {
                // The threshold field at 13 is removed before the volume field at 12, so volume's
                // index is unchanged when it is checked next. The size checks against 14 and 13
                // keep get from going out of range. With both fields present the form has 19
                // items, and without them 17.
                if (super.size() >= constants[26] && super.get(constants[24]) == thresholdField) {
                    super.delete(constants[24]);
                }
                if (super.size() >= constants[24] && super.get(constants[23]) == volumeField) {
                    super.delete(constants[23]);
                }
            }
        }
    }

    /**
     * Fills the 136-entry table that every index, length, bound, option count and byte in this
     * class is read from. Each entry is built from an XOR of two literals, sometimes negated or
     * shifted, with the lengths of one- and three-character string literals supplying the values 1
     * and 3. For example, constants[7] is 1 << 1 = 2. It must run before any other code here reads
     * constants, which cinitclone guarantees by calling it first.
     */
    private static void initConstants() {
        constants = new int[136];
        // Evaluates to 94 & ~94, which is 0. This entry serves as the zero index, the zero value
        // and the false test throughout the class.
        constants[0] = (0x4a ^ 0x65) << " ".length() & ~((0x3d ^ 0x12) << " ".length());
        constants[1] = (0x38 ^ 0x31) << "   ".length();
        constants[2] = (0x2b ^ 0x20) << " ".length();
        // Evaluates to -1, the fallback used for timeout, limit, offsets, speed and a zero
        // interval.
        constants[3] = -" ".length();
        constants[4] = (0x5a ^ 0x27) << "   ".length();
        constants[5] = 0x5e ^ 0x5b;
        constants[6] = 0x57 ^ 0x50;
        // Evaluates to 2. It is used as the NUMERIC constraint, the MULTIPLE choice type, the mode
        // that shows the extra fields, and a common maxSize.
        constants[7] = " ".length() << " ".length();
        // Evaluates to 1. It is used as the EXCLUSIVE choice type, as a command priority, and as
        // the true value for selections.
        constants[8] = " ".length();
        constants[9] = (0xb7 ^ 0xb2) << (" ".length() << " ".length());
        constants[10] = 0xc3 ^ 0xa0;
        constants[11] = "   ".length();
        constants[12] = (0x79 ^ 0x74) << "   ".length();
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x76 ^ 0x1f;
        // Evaluates to 3 << 1 = 6. It is the upper cap applied to volume on save and the option
        // count of styleGroup.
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
        // Evaluates to 0x1e ^ 9 = 23, the largest offsetX that commandAction accepts.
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
        // Evaluates to 0x83 ^ 0xb8 = 59, the largest offsetY that commandAction accepts.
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
     * Resets every static to its type's zero value and drops instance and constants. Afterwards
     * getInstance returns null, and load, the constructor or commandAction would throw
     * NullPointerException when indexing constants until cinitclone runs again. It also sets
     * keepAwake, interval and the other settings to zeros rather than to their defaults.
     */
    public static void clears() {
        enabled = false;
        name = null;
        interval = 0;
        delay = 0;
        timeout = 0;
        limit = 0;
        scale = 0;
        offsetX = 0;
        offsetY = 0;
        speed = 0;
        mode = 0;
        volume = 0;
        threshold = 0;
        style = 0;
        layout = 0;
        theme = 0;
        vibrate = false;
        brightness = 0;
        sound = false;
        keepAwake = false;
        showHints = false;
        instance = null;
        constants = null;
    }

    static {
        // Runs once, when the class is initialized, before any static method such as load can
        // execute. cinitclone follows regClass, so the constants and defaults are in place by the
        // time load runs.
        Static.regClass(28);
        cinitclone();
    }
}
