/*
 * Holds a set of settings in public static fields, restores them from a stored record, and lets
 * the user edit them on an LCDUI form. When the class loads, the static block fills the constants
 * table and sets the defaults. loadSettings then reads the record through Storage in a fixed field
 * order and builds the single form instance. The constructor copies the statics into text fields
 * and choice groups. commandAction parses them back, checks ranges, writes the record in the same
 * order and returns to MainCanvas. itemStateChanged adds or removes the level and timeout fields
 * as the mode choice changes, and clears wipes all static state.
 */
package app;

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
 * A single form that both shows and owns the settings. The values live in public static fields
 * that other code can read without holding the form, and the instance fields hold the widgets that
 * mirror them. The form registers itself as its own command listener and item-state listener, so
 * all input handling runs on this object.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * Mirrors enabledChoice, where index 0 means true and index 1 means false. On save, a false
     * value skips parsing the page and column fields, so page and column keep the values they had
     * before.
     */
    public static boolean enabled;
    /**
     * Text from labelField. It is trimmed on save and stored with writeUTF as the first value of
     * the record. It defaults to the empty string, and clears sets it to null.
     */
    public static String label;
    /**
     * Defaults to 72. On save it must pass Codes.isValid, and a parsed 0 is then replaced by -1
     * before the record is written.
     */
    public static int width;
    /**
     * Defaults to 22 and is saved exactly as parsed from its three-character field, with no range
     * check.
     */
    public static int height;
    /**
     * depth and speed both default to -1 and, like height, are stored as parsed without any check
     * in this class.
     */
    public static int depth;
    public static int speed;
    /**
     * Defaults to 1000. The count field accepts ten characters, so input beyond the int range,
     * such as 9999999999, fails Integer.parseInt and reaches the outer error alert instead of
     * wrapping around.
     */
    public static int count;
    /**
     * Defaults to -1 and changes only when a save runs with enabled true. In that case it must lie
     * in 0..23, or an alert is shown and nothing is stored.
     */
    public static int page;
    /**
     * Follows the same rule as page but with the range 0..59. Page and column together feed
     * Engine.createLayout after each successful save.
     */
    public static int column;
    /**
     * A short parsed from a three-character field, so in practice -99..999. If Codes.isValid and
     * Codes.isExtended both reject it, it falls back to -1 on save.
     */
    public static short delay;
    /**
     * The selected index of the three-entry modeChoice. Index 2 is the only value for which
     * levelField and timeoutField sit on the form.
     */
    public static byte mode;
    /**
     * Defaults to 5 and is parsed as a byte from a two-character field, which keeps it within
     * -9..99.
     */
    public static byte level;
    /**
     * Defaults to 7 and is parsed from a two-character field. In the record it is stored between
     * style and variant, not beside level.
     */
    public static int timeout;
    /**
     * An index into the six-entry optionChoice, defaulting to 2. A stored value outside 0..5 makes
     * setSelectedIndex in the constructor throw IndexOutOfBoundsException.
     */
    public static byte option;
    /**
     * style and variant are indices into two-entry exclusive groups and both default to 0.
     */
    public static byte style;
    public static byte variant;
    /**
     * The state of the single entry of hiddenChoice. When it is true at save time,
     * Engine.session.active is set to false.
     */
    public static boolean hidden;
    /**
     * Taken from a one-character numeric field and capped at 6 on save. It defaults to 0.
     */
    public static byte volume;
    /**
     * flagS, flagT and flagU are entries 0, 1 and 2 of the multiple-choice flagsChoice and are
     * written as the last three booleans of the record. flagT defaults to true and flagS to false.
     */
    public static boolean flagS;
    public static boolean flagT;
    /**
     * cinitclone never assigns flagU. Before a record is read it holds false, either from class
     * loading or from clears.
     */
    public static boolean flagU;
    /**
     * These widgets mirror the statics. Each is created once in the constructor and read back in
     * commandAction. Adding a setting therefore needs a static here, a widget in the constructor,
     * a parse step in commandAction and a slot in both the read order and the write order.
     */
    private final TextField countField;
    private final TextField pageField;
    private final TextField columnField;
    private final TextField delayField;
    /**
     * levelField and timeoutField are created but not appended in the constructor's main sequence.
     * They join the form only at indices 12 and 13 while mode is 2, a layout kept both by the
     * constructor and by itemStateChanged.
     */
    private final TextField levelField;
    private final TextField timeoutField;
    /**
     * Index 0 of this exclusive group stands for enabled, both when the constructor selects it and
     * when commandAction reads it.
     */
    private final ChoiceGroup enabledChoice;
    /**
     * Compared by identity in itemStateChanged, which reacts only to changes of this item.
     */
    private final ChoiceGroup modeChoice;
    private final ChoiceGroup optionChoice;
    private final ChoiceGroup styleChoice;
    private final ChoiceGroup variantChoice;
    /**
     * hiddenChoice and flagsChoice are multiple-choice groups. They are read entry by entry with
     * isSelected rather than with getSelectedIndex.
     */
    private final ChoiceGroup hiddenChoice;
    private final ChoiceGroup flagsChoice;
    private final TextField volumeField;
    private final TextField labelField;
    private final TextField widthField;
    private final TextField heightField;
    private final TextField depthField;
    /**
     * Unlike the other number fields, speedField is created with constraint 0, which is
     * TextField.ANY. Text it accepts is checked only when Integer.parseInt runs on save.
     */
    private final TextField speedField;
    /**
     * Stored so commandAction can recognise the save command by identity. The other command is not
     * stored, and any command that is not this one just returns to MainCanvas.
     */
    private final Command saveCommand;
    /**
     * Set only by loadSettings. getInstance returns null until then, and again after clears.
     */
    private static SettingsForm instance;
    /**
     * The lookup table for every numeric literal in the class, filled by initConstants. clears
     * sets it to null, after which any method that indexes it throws NullPointerException until
     * cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Runs once when the class is initialised. It hands 28 to Static.regClass and then fills
        // the table and the defaults, so the statics hold defaults before loadSettings or any
        // other reader touches them.
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Builds the constants table afresh, then sets every setting except flagU to a default read
     * from that table. initConstants must come first because each default is a lookup. Traced
     * through the table, the defaults are: enabled false, width 72, height 22, depth, speed, page,
     * column and delay -1, count 1000, mode 0, level 5, timeout 7, option 2 and flagT true. Being
     * public, it can be called again after clears to rebuild the state.
     */
    public static void cinitclone() {
        initConstants();
        // Booleans come from comparing a table entry with zero. constants[0] is 0, so 0 != 0 gives
        // false here, while constants[8] is 1 and gives true for flagT below.
        enabled = constants[0] != 0;
        label = "";
        width = constants[1];
        height = constants[2];
        // One entry serves several defaults: constants[3] is -1 and is used for depth, speed,
        // page, column and delay alike.
        depth = constants[3];
        speed = constants[3];
        count = constants[4];
        page = constants[3];
        column = constants[3];
        // Each default fits its target type, so the casts to short and byte keep the values
        // unchanged; -1 stays -1.
        delay = (short) constants[3];
        mode = (byte) constants[0];
        level = (byte) constants[5];
        timeout = constants[6];
        // constants[7] is 2, so option starts on the third of its six entries.
        option = (byte) constants[7];
        style = (byte) constants[0];
        variant = (byte) constants[0];
        hidden = constants[0] != 0;
        volume = (byte) constants[0];
        flagS = constants[0] != 0;
        // constants[8] is 1, so flagT starts as true while every other boolean starts as false.
        flagT = constants[8] != 0;
    }

    /**
     * Restores the settings from storage and then creates the form, so it must run before
     * getInstance is used. The record name is rebuilt from the constants table and decoded with
     * Text.decode. When Storage.load returns null, the defaults stay in place. A readable record
     * overwrites the statics in the exact order commandAction writes them, and an unreadable one
     * is deleted.
     */
    public static void loadSettings() {
        // The name buffer is constants[9] = 20 bytes long. This same sequence appears again in the
        // catch block below and in commandAction. All three must stay identical, or the save would
        // write a record that loading never finds.
        byte[] recordName = new byte[constants[9]];
        recordName[constants[0]] = (byte) constants[0];
        recordName[constants[8]] = (byte) constants[10];
        recordName[constants[7]] = (byte) constants[0];
        recordName[constants[11]] = (byte) constants[12];
        recordName[constants[13]] = (byte) constants[0];
        recordName[constants[5]] = (byte) constants[14];
        recordName[constants[15]] = (byte) constants[0];
        recordName[constants[6]] = (byte) constants[16];
        recordName[constants[17]] = (byte) constants[0];
        recordName[constants[18]] = (byte) constants[19];
        recordName[constants[20]] = (byte) constants[0];
        recordName[constants[21]] = (byte) constants[22];
        recordName[constants[23]] = (byte) constants[0];
        recordName[constants[24]] = (byte) constants[25];
        recordName[constants[26]] = (byte) constants[0];
        recordName[constants[27]] = (byte) constants[28];
        recordName[constants[29]] = (byte) constants[0];
        recordName[constants[30]] = (byte) constants[31];
        recordName[constants[32]] = (byte) constants[0];
        recordName[constants[33]] = (byte) constants[34];
        byte[] data;
        // When Storage.load returns null, no stream is opened and the values set by cinitclone
        // remain in the statics.
        if ((data = Storage.load(Text.decode(recordName))) != null) {
            // Both streams wrap the in-memory record only. Closing them in the finally block
            // releases no outside resource.
            ByteArrayInputStream bIStream = new ByteArrayInputStream(data);
            DataInputStream dIStream = new DataInputStream(bIStream);
            // The inner try handles read failures. The outer try exists to attach the finally
            // block, so the streams are closed even if the delete path throws.
            try {
                try {
                    // The field order mirrors the writes in commandAction one to one: the UTF
                    // label, seven ints from width to column, a boolean, a short, four bytes, an
                    // int, a byte, a boolean, a byte and three booleans. With an empty label that
                    // is 2 + 28 + 1 + 2 + 4 + 4 + 1 + 1 + 1 + 3 = 47 bytes. Reordering or adding a
                    // field on one side only makes every later read take the wrong bytes.
                    label = dIStream.readUTF();
                    width = dIStream.readInt();
                    height = dIStream.readInt();
                    depth = dIStream.readInt();
                    speed = dIStream.readInt();
                    count = dIStream.readInt();
                    page = dIStream.readInt();
                    column = dIStream.readInt();
                    enabled = dIStream.readBoolean();
                    // readShort consumes two bytes. A record written with a different width for
                    // delay would shift every following value.
                    delay = dIStream.readShort();
                    option = dIStream.readByte();
                    mode = dIStream.readByte();
                    level = dIStream.readByte();
                    style = dIStream.readByte();
                    // timeout comes after style and before variant, so its place here and in the
                    // writer must move together.
                    timeout = dIStream.readInt();
                    variant = dIStream.readByte();
                    hidden = dIStream.readBoolean();
                    volume = dIStream.readByte();
                    flagS = dIStream.readBoolean();
                    flagT = dIStream.readBoolean();
                    // flagU is the final value. A record that ends earlier throws EOFException at
                    // this read or before it, and the catch below handles that. Statics read
                    // before the failure keep the values already read.
                    flagU = dIStream.readBoolean();
                } catch (Exception e) {
                    // unreadable record: drop it
                    byte[] brokenRecordName = new byte[constants[9]];
                    // Any exception while parsing lands here, including a record shorter than the
                    // 47-byte minimum. The record name is rebuilt from the same bytes and passed
                    // to Storage.delete. The form below is still built from whatever the statics
                    // hold at this point.
                    brokenRecordName[constants[0]] = (byte) constants[0];
                    brokenRecordName[constants[8]] = (byte) constants[10];
                    brokenRecordName[constants[7]] = (byte) constants[0];
                    brokenRecordName[constants[11]] = (byte) constants[12];
                    brokenRecordName[constants[13]] = (byte) constants[0];
                    brokenRecordName[constants[5]] = (byte) constants[14];
                    brokenRecordName[constants[15]] = (byte) constants[0];
                    brokenRecordName[constants[6]] = (byte) constants[16];
                    brokenRecordName[constants[17]] = (byte) constants[0];
                    brokenRecordName[constants[18]] = (byte) constants[19];
                    brokenRecordName[constants[20]] = (byte) constants[0];
                    brokenRecordName[constants[21]] = (byte) constants[22];
                    brokenRecordName[constants[23]] = (byte) constants[0];
                    brokenRecordName[constants[24]] = (byte) constants[25];
                    brokenRecordName[constants[26]] = (byte) constants[0];
                    brokenRecordName[constants[27]] = (byte) constants[28];
                    brokenRecordName[constants[29]] = (byte) constants[0];
                    brokenRecordName[constants[30]] = (byte) constants[31];
                    brokenRecordName[constants[32]] = (byte) constants[0];
                    brokenRecordName[constants[33]] = (byte) constants[34];
                    // Only the broken record is passed to delete; nothing is written in its place
                    // here.
                    Storage.delete(Text.decode(brokenRecordName));
                }
            } finally {
                // The close calls run on the success path and on the catch path alike. An
                // IOException from close is ignored because nothing is left to undo.
                try {
                    dIStream.close();
                    bIStream.close();
                } catch (IOException e) {}
            }
        }

        // Created whether or not a record was loaded. The constructor reads the statics, so it has
        // to follow the load.
        instance = new SettingsForm();
    }

    /**
     * Returns the form built by the last loadSettings call, or null before that call or after
     * clears.
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Builds the form from the current static values. Widgets are created in a fixed order, each
     * label is decoded from a byte array taken from the constants table, and numbers are shown
     * with String.valueOf. The order of the append calls fixes the item indices that
     * itemStateChanged relies on: enabledChoice is item 0 and modeChoice item 11 of 17, so indices
     * 12 and 13 sit right after the mode choice. Selections are applied last, after the listeners
     * are registered.
     */
    private SettingsForm() {
        // titleText is static because the argument of super() cannot call an instance method.
        super(titleText());

        // Label bytes for levelField, constants[40] = 28 bytes long, decoded with Text.decode.
        byte[] levelTitle = new byte[constants[40]];
        levelTitle[constants[0]] = (byte) constants[0];
        levelTitle[constants[8]] = (byte) constants[41];
        levelTitle[constants[7]] = (byte) constants[0];
        levelTitle[constants[11]] = (byte) constants[42];
        levelTitle[constants[13]] = (byte) constants[0];
        levelTitle[constants[5]] = (byte) constants[43];
        levelTitle[constants[15]] = (byte) constants[0];
        levelTitle[constants[6]] = (byte) constants[44];
        levelTitle[constants[17]] = (byte) constants[0];
        levelTitle[constants[18]] = (byte) constants[37];
        levelTitle[constants[20]] = (byte) constants[0];
        levelTitle[constants[21]] = (byte) constants[10];
        levelTitle[constants[23]] = (byte) constants[38];
        levelTitle[constants[24]] = (byte) constants[45];
        levelTitle[constants[26]] = (byte) constants[0];
        levelTitle[constants[27]] = (byte) constants[16];
        levelTitle[constants[29]] = (byte) constants[0];
        levelTitle[constants[30]] = (byte) constants[37];
        levelTitle[constants[32]] = (byte) constants[0];
        levelTitle[constants[33]] = (byte) constants[46];
        levelTitle[constants[9]] = (byte) constants[0];
        levelTitle[constants[47]] = (byte) constants[48];
        levelTitle[constants[2]] = (byte) constants[0];
        levelTitle[constants[49]] = (byte) constants[50];
        levelTitle[constants[51]] = (byte) constants[0];
        levelTitle[constants[52]] = (byte) constants[53];
        levelTitle[constants[54]] = (byte) constants[0];
        levelTitle[constants[55]] = (byte) constants[37];
        // The TextField arguments are label, initial text, maximum size and constraints: here size
        // 2 and constraint 2, which is TextField.NUMERIC. The initial text must fit the size, so a
        // stored level of 100 or more would make the constructor throw IllegalArgumentException.
        // The field is not appended here; the mode check further down decides that.
        levelField = new TextField(Text.decode(levelTitle), String.valueOf(level), constants[7], constants[7]);

        // Label bytes for timeoutField, constants[56] = 42 bytes long.
        byte[] timeoutTitle = new byte[constants[56]];
        timeoutTitle[constants[0]] = (byte) constants[0];
        timeoutTitle[constants[8]] = (byte) constants[35];
        timeoutTitle[constants[7]] = (byte) constants[0];
        timeoutTitle[constants[11]] = (byte) constants[12];
        timeoutTitle[constants[13]] = (byte) constants[38];
        timeoutTitle[constants[5]] = (byte) constants[57];
        timeoutTitle[constants[15]] = (byte) constants[0];
        timeoutTitle[constants[6]] = (byte) constants[37];
        timeoutTitle[constants[17]] = (byte) constants[8];
        timeoutTitle[constants[18]] = (byte) constants[30];
        timeoutTitle[constants[20]] = (byte) constants[38];
        timeoutTitle[constants[21]] = (byte) constants[58];
        timeoutTitle[constants[23]] = (byte) constants[0];
        timeoutTitle[constants[24]] = (byte) constants[16];
        timeoutTitle[constants[26]] = (byte) constants[0];
        timeoutTitle[constants[27]] = (byte) constants[37];
        timeoutTitle[constants[29]] = (byte) constants[8];
        timeoutTitle[constants[30]] = (byte) constants[30];
        timeoutTitle[constants[32]] = (byte) constants[38];
        timeoutTitle[constants[33]] = (byte) constants[59];
        timeoutTitle[constants[9]] = (byte) constants[0];
        timeoutTitle[constants[47]] = (byte) constants[37];
        timeoutTitle[constants[2]] = (byte) constants[8];
        timeoutTitle[constants[49]] = (byte) constants[30];
        timeoutTitle[constants[51]] = (byte) constants[0];
        timeoutTitle[constants[52]] = (byte) constants[48];
        timeoutTitle[constants[54]] = (byte) constants[0];
        timeoutTitle[constants[55]] = (byte) constants[43];
        timeoutTitle[constants[40]] = (byte) constants[0];
        timeoutTitle[constants[60]] = (byte) constants[44];
        timeoutTitle[constants[38]] = (byte) constants[0];
        timeoutTitle[constants[61]] = (byte) constants[37];
        timeoutTitle[constants[37]] = (byte) constants[0];
        timeoutTitle[constants[62]] = (byte) constants[63];
        timeoutTitle[constants[64]] = (byte) constants[0];
        timeoutTitle[constants[65]] = (byte) constants[37];
        timeoutTitle[constants[66]] = (byte) constants[0];
        timeoutTitle[constants[67]] = (byte) constants[68];
        timeoutTitle[constants[69]] = (byte) constants[0];
        timeoutTitle[constants[70]] = (byte) constants[71];
        timeoutTitle[constants[72]] = (byte) constants[0];
        timeoutTitle[constants[73]] = (byte) constants[37];
        // Same size 2 and NUMERIC constraint as levelField, and likewise held back from the form
        // until the mode check.
        timeoutField = new TextField(Text.decode(timeoutTitle), String.valueOf(timeout), constants[7], constants[7]);

        // Label bytes for enabledChoice, constants[54] = 26 bytes.
        byte[] enabledTitle = new byte[constants[54]];
        enabledTitle[constants[0]] = (byte) constants[0];
        enabledTitle[constants[8]] = (byte) constants[74];
        enabledTitle[constants[7]] = (byte) constants[38];
        enabledTitle[constants[11]] = (byte) constants[75];
        enabledTitle[constants[13]] = (byte) constants[0];
        enabledTitle[constants[5]] = (byte) constants[37];
        enabledTitle[constants[15]] = (byte) constants[8];
        enabledTitle[constants[6]] = (byte) constants[30];
        enabledTitle[constants[17]] = (byte) constants[0];
        enabledTitle[constants[18]] = (byte) constants[14];
        enabledTitle[constants[20]] = (byte) constants[0];
        enabledTitle[constants[21]] = (byte) constants[37];
        enabledTitle[constants[23]] = (byte) constants[0];
        enabledTitle[constants[24]] = (byte) constants[76];
        enabledTitle[constants[26]] = (byte) constants[0];
        enabledTitle[constants[27]] = (byte) constants[36];
        enabledTitle[constants[29]] = (byte) constants[0];
        enabledTitle[constants[30]] = (byte) constants[46];
        enabledTitle[constants[32]] = (byte) constants[0];
        enabledTitle[constants[33]] = (byte) constants[37];
        enabledTitle[constants[9]] = (byte) constants[0];
        enabledTitle[constants[47]] = (byte) constants[77];
        enabledTitle[constants[2]] = (byte) constants[0];
        enabledTitle[constants[49]] = (byte) constants[78];
        enabledTitle[constants[51]] = (byte) constants[0];
        enabledTitle[constants[52]] = (byte) constants[79];
        // Two entries, filled at index 0 and index 1. Index 0 is the one that means enabled, which
        // both the selection at the end of the constructor and commandAction assume.
        String[] enabledItems = new String[constants[7]];
        byte[] enabledItem0 = new byte[constants[15]];
        enabledItem0[constants[0]] = (byte) constants[0];
        enabledItem0[constants[8]] = (byte) constants[80];
        enabledItem0[constants[7]] = (byte) constants[38];
        enabledItem0[constants[11]] = (byte) constants[58];
        enabledItem0[constants[13]] = (byte) constants[0];
        enabledItem0[constants[5]] = (byte) constants[25];
        enabledItems[constants[0]] = Text.decode(enabledItem0);
        byte[] enabledItem1 = new byte[constants[15]];
        enabledItem1[constants[0]] = (byte) constants[0];
        enabledItem1[constants[8]] = (byte) constants[74];
        enabledItem1[constants[7]] = (byte) constants[38];
        enabledItem1[constants[11]] = (byte) constants[81];
        enabledItem1[constants[13]] = (byte) constants[0];
        enabledItem1[constants[5]] = (byte) constants[25];
        enabledItems[constants[8]] = Text.decode(enabledItem1);
        // Choice type constants[8] = 1 is Choice.EXCLUSIVE, so exactly one entry is selected, and
        // passing null for the images shows text only. As the first append, this becomes item 0 of
        // the form.
        append(enabledChoice = new ChoiceGroup(Text.decode(enabledTitle), constants[8], enabledItems, null));

        // Label bytes for pageField.
        byte[] pageTitle = new byte[constants[54]];
        pageTitle[constants[0]] = (byte) constants[0];
        pageTitle[constants[8]] = (byte) constants[82];
        pageTitle[constants[7]] = (byte) constants[0];
        pageTitle[constants[11]] = (byte) constants[14];
        pageTitle[constants[13]] = (byte) constants[38];
        pageTitle[constants[5]] = (byte) constants[83];
        pageTitle[constants[15]] = (byte) constants[0];
        pageTitle[constants[6]] = (byte) constants[37];
        pageTitle[constants[17]] = (byte) constants[0];
        pageTitle[constants[18]] = (byte) constants[19];
        pageTitle[constants[20]] = (byte) constants[0];
        pageTitle[constants[21]] = (byte) constants[22];
        pageTitle[constants[23]] = (byte) constants[0];
        pageTitle[constants[24]] = (byte) constants[25];
        pageTitle[constants[26]] = (byte) constants[0];
        pageTitle[constants[27]] = (byte) constants[28];
        pageTitle[constants[29]] = (byte) constants[0];
        pageTitle[constants[30]] = (byte) constants[37];
        pageTitle[constants[32]] = (byte) constants[0];
        pageTitle[constants[33]] = (byte) constants[77];
        pageTitle[constants[9]] = (byte) constants[0];
        pageTitle[constants[47]] = (byte) constants[78];
        pageTitle[constants[2]] = (byte) constants[0];
        pageTitle[constants[49]] = (byte) constants[53];
        pageTitle[constants[51]] = (byte) constants[0];
        pageTitle[constants[52]] = (byte) constants[37];
        // Item 1. Two NUMERIC characters let the field hold -9..99, while the save check accepts
        // only 0..23. The default -1 fits the two-character limit.
        append(pageField = new TextField(Text.decode(pageTitle), String.valueOf(page), constants[7], constants[7]));

        // Label bytes for columnField, 28 bytes like the level label.
        byte[] columnTitle = new byte[constants[40]];
        columnTitle[constants[0]] = (byte) constants[0];
        columnTitle[constants[8]] = (byte) constants[84];
        columnTitle[constants[7]] = (byte) constants[0];
        columnTitle[constants[11]] = (byte) constants[12];
        columnTitle[constants[13]] = (byte) constants[0];
        columnTitle[constants[5]] = (byte) constants[85];
        columnTitle[constants[15]] = (byte) constants[0];
        columnTitle[constants[6]] = (byte) constants[25];
        columnTitle[constants[17]] = (byte) constants[0];
        columnTitle[constants[18]] = (byte) constants[37];
        columnTitle[constants[20]] = (byte) constants[0];
        columnTitle[constants[21]] = (byte) constants[19];
        columnTitle[constants[23]] = (byte) constants[0];
        columnTitle[constants[24]] = (byte) constants[22];
        columnTitle[constants[26]] = (byte) constants[0];
        columnTitle[constants[27]] = (byte) constants[25];
        columnTitle[constants[29]] = (byte) constants[0];
        columnTitle[constants[30]] = (byte) constants[28];
        columnTitle[constants[32]] = (byte) constants[0];
        columnTitle[constants[33]] = (byte) constants[37];
        columnTitle[constants[9]] = (byte) constants[0];
        columnTitle[constants[47]] = (byte) constants[77];
        columnTitle[constants[2]] = (byte) constants[0];
        columnTitle[constants[49]] = (byte) constants[78];
        columnTitle[constants[51]] = (byte) constants[0];
        columnTitle[constants[52]] = (byte) constants[53];
        columnTitle[constants[54]] = (byte) constants[0];
        columnTitle[constants[55]] = (byte) constants[37];
        // Item 2. The same two-character NUMERIC field as page, checked on save against 0..59.
        append(columnField = new TextField(Text.decode(columnTitle), String.valueOf(SettingsForm.column), constants[7], constants[7]));

        // Label bytes for countField, constants[64] = 34 bytes.
        byte[] countTitle = new byte[constants[64]];
        countTitle[constants[0]] = (byte) constants[0];
        countTitle[constants[8]] = (byte) constants[86];
        countTitle[constants[7]] = (byte) constants[0];
        countTitle[constants[11]] = (byte) constants[22];
        countTitle[constants[13]] = (byte) constants[0];
        countTitle[constants[5]] = (byte) constants[37];
        countTitle[constants[15]] = (byte) constants[0];
        countTitle[constants[6]] = (byte) constants[10];
        countTitle[constants[17]] = (byte) constants[8];
        countTitle[constants[18]] = (byte) constants[87];
        countTitle[constants[20]] = (byte) constants[38];
        countTitle[constants[21]] = (byte) constants[88];
        countTitle[constants[23]] = (byte) constants[0];
        countTitle[constants[24]] = (byte) constants[10];
        countTitle[constants[26]] = (byte) constants[0];
        countTitle[constants[27]] = (byte) constants[37];
        countTitle[constants[29]] = (byte) constants[0];
        countTitle[constants[30]] = (byte) constants[76];
        countTitle[constants[32]] = (byte) constants[0];
        countTitle[constants[33]] = (byte) constants[89];
        countTitle[constants[9]] = (byte) constants[0];
        countTitle[constants[47]] = (byte) constants[14];
        countTitle[constants[2]] = (byte) constants[0];
        countTitle[constants[49]] = (byte) constants[37];
        countTitle[constants[51]] = (byte) constants[8];
        countTitle[constants[52]] = (byte) constants[30];
        countTitle[constants[54]] = (byte) constants[0];
        countTitle[constants[55]] = (byte) constants[36];
        countTitle[constants[40]] = (byte) constants[0];
        countTitle[constants[60]] = (byte) constants[14];
        countTitle[constants[38]] = (byte) constants[0];
        countTitle[constants[61]] = (byte) constants[53];
        countTitle[constants[37]] = (byte) constants[0];
        countTitle[constants[62]] = (byte) constants[37];
        // Item 3. Maximum size constants[20] = 10 characters, so the default 1000 fits, but
        // ten-digit values above the int range fail parsing on save.
        append(countField = new TextField(Text.decode(countTitle), String.valueOf(count), constants[20], constants[7]));

        // Label bytes for labelField.
        byte[] labelTitle = new byte[constants[51]];
        labelTitle[constants[0]] = (byte) constants[8];
        labelTitle[constants[8]] = (byte) constants[29];
        labelTitle[constants[7]] = (byte) constants[38];
        labelTitle[constants[11]] = (byte) constants[90];
        labelTitle[constants[13]] = (byte) constants[0];
        labelTitle[constants[5]] = (byte) constants[14];
        labelTitle[constants[15]] = (byte) constants[0];
        labelTitle[constants[6]] = (byte) constants[37];
        labelTitle[constants[17]] = (byte) constants[0];
        labelTitle[constants[18]] = (byte) constants[25];
        labelTitle[constants[20]] = (byte) constants[0];
        labelTitle[constants[21]] = (byte) constants[12];
        labelTitle[constants[23]] = (byte) constants[38];
        labelTitle[constants[24]] = (byte) constants[91];
        labelTitle[constants[26]] = (byte) constants[0];
        labelTitle[constants[27]] = (byte) constants[37];
        labelTitle[constants[29]] = (byte) constants[0];
        labelTitle[constants[30]] = (byte) constants[76];
        labelTitle[constants[32]] = (byte) constants[0];
        labelTitle[constants[33]] = (byte) constants[36];
        labelTitle[constants[9]] = (byte) constants[0];
        labelTitle[constants[47]] = (byte) constants[53];
        labelTitle[constants[2]] = (byte) constants[0];
        labelTitle[constants[49]] = (byte) constants[37];
        // Item 4. Maximum 32 characters with constraint constants[0] = 0, TextField.ANY, which
        // makes it the only free-text field. A stored label longer than 32 characters would make
        // this constructor throw IllegalArgumentException.
        append(labelField = new TextField(Text.decode(labelTitle), label, constants[37], constants[0]));

        // Label bytes for widthField.
        byte[] widthTitle = new byte[constants[54]];
        widthTitle[constants[0]] = (byte) constants[0];
        widthTitle[constants[8]] = (byte) constants[92];
        widthTitle[constants[7]] = (byte) constants[0];
        widthTitle[constants[11]] = (byte) constants[48];
        widthTitle[constants[13]] = (byte) constants[0];
        widthTitle[constants[5]] = (byte) constants[16];
        widthTitle[constants[15]] = (byte) constants[0];
        widthTitle[constants[6]] = (byte) constants[37];
        widthTitle[constants[17]] = (byte) constants[0];
        widthTitle[constants[18]] = (byte) constants[76];
        widthTitle[constants[20]] = (byte) constants[0];
        widthTitle[constants[21]] = (byte) constants[89];
        widthTitle[constants[23]] = (byte) constants[0];
        widthTitle[constants[24]] = (byte) constants[14];
        widthTitle[constants[26]] = (byte) constants[0];
        widthTitle[constants[27]] = (byte) constants[37];
        widthTitle[constants[29]] = (byte) constants[8];
        widthTitle[constants[30]] = (byte) constants[30];
        widthTitle[constants[32]] = (byte) constants[0];
        widthTitle[constants[33]] = (byte) constants[36];
        widthTitle[constants[9]] = (byte) constants[0];
        widthTitle[constants[47]] = (byte) constants[14];
        widthTitle[constants[2]] = (byte) constants[0];
        widthTitle[constants[49]] = (byte) constants[53];
        widthTitle[constants[51]] = (byte) constants[0];
        widthTitle[constants[52]] = (byte) constants[37];
        // Item 5. A three-character NUMERIC field, so width can be entered as -99..999 before
        // Codes.isValid checks it on save.
        append(widthField = new TextField(Text.decode(widthTitle), String.valueOf(width), constants[11], constants[7]));

        // Label bytes for heightField.
        byte[] heightTitle = new byte[constants[54]];
        heightTitle[constants[0]] = (byte) constants[0];
        heightTitle[constants[8]] = (byte) constants[93];
        heightTitle[constants[7]] = (byte) constants[0];
        heightTitle[constants[11]] = (byte) constants[12];
        heightTitle[constants[13]] = (byte) constants[0];
        heightTitle[constants[5]] = (byte) constants[22];
        heightTitle[constants[15]] = (byte) constants[0];
        heightTitle[constants[6]] = (byte) constants[37];
        heightTitle[constants[17]] = (byte) constants[0];
        heightTitle[constants[18]] = (byte) constants[76];
        heightTitle[constants[20]] = (byte) constants[0];
        heightTitle[constants[21]] = (byte) constants[89];
        heightTitle[constants[23]] = (byte) constants[0];
        heightTitle[constants[24]] = (byte) constants[14];
        heightTitle[constants[26]] = (byte) constants[0];
        heightTitle[constants[27]] = (byte) constants[37];
        heightTitle[constants[29]] = (byte) constants[8];
        heightTitle[constants[30]] = (byte) constants[30];
        heightTitle[constants[32]] = (byte) constants[0];
        heightTitle[constants[33]] = (byte) constants[36];
        heightTitle[constants[9]] = (byte) constants[0];
        heightTitle[constants[47]] = (byte) constants[14];
        heightTitle[constants[2]] = (byte) constants[0];
        heightTitle[constants[49]] = (byte) constants[53];
        heightTitle[constants[51]] = (byte) constants[0];
        heightTitle[constants[52]] = (byte) constants[37];
        // Item 6. A three-character NUMERIC field whose value is saved without a range check.
        append(heightField = new TextField(Text.decode(heightTitle), String.valueOf(height), constants[11], constants[7]));

        // Label bytes for depthField, constants[38] = 30 bytes.
        byte[] depthTitle = new byte[constants[38]];
        depthTitle[constants[0]] = (byte) constants[0];
        depthTitle[constants[8]] = (byte) constants[92];
        depthTitle[constants[7]] = (byte) constants[0];
        depthTitle[constants[11]] = (byte) constants[48];
        depthTitle[constants[13]] = (byte) constants[0];
        depthTitle[constants[5]] = (byte) constants[16];
        depthTitle[constants[15]] = (byte) constants[0];
        depthTitle[constants[6]] = (byte) constants[37];
        depthTitle[constants[17]] = (byte) constants[0];
        depthTitle[constants[18]] = (byte) constants[31];
        depthTitle[constants[20]] = (byte) constants[0];
        depthTitle[constants[21]] = (byte) constants[48];
        depthTitle[constants[23]] = (byte) constants[0];
        depthTitle[constants[24]] = (byte) constants[43];
        depthTitle[constants[26]] = (byte) constants[0];
        depthTitle[constants[27]] = (byte) constants[12];
        depthTitle[constants[29]] = (byte) constants[0];
        depthTitle[constants[30]] = (byte) constants[37];
        depthTitle[constants[32]] = (byte) constants[0];
        depthTitle[constants[33]] = (byte) constants[34];
        depthTitle[constants[9]] = (byte) constants[38];
        depthTitle[constants[47]] = (byte) constants[94];
        depthTitle[constants[2]] = (byte) constants[0];
        depthTitle[constants[49]] = (byte) constants[43];
        depthTitle[constants[51]] = (byte) constants[0];
        depthTitle[constants[52]] = (byte) constants[44];
        depthTitle[constants[54]] = (byte) constants[0];
        depthTitle[constants[55]] = (byte) constants[53];
        depthTitle[constants[40]] = (byte) constants[0];
        depthTitle[constants[60]] = (byte) constants[37];
        // Item 7. The same three-character NUMERIC setup as height.
        append(depthField = new TextField(Text.decode(depthTitle), String.valueOf(depth), constants[11], constants[7]));

        // Label bytes for speedField, also 30 bytes.
        byte[] speedTitle = new byte[constants[38]];
        speedTitle[constants[0]] = (byte) constants[0];
        speedTitle[constants[8]] = (byte) constants[93];
        speedTitle[constants[7]] = (byte) constants[0];
        speedTitle[constants[11]] = (byte) constants[12];
        speedTitle[constants[13]] = (byte) constants[0];
        speedTitle[constants[5]] = (byte) constants[22];
        speedTitle[constants[15]] = (byte) constants[0];
        speedTitle[constants[6]] = (byte) constants[37];
        speedTitle[constants[17]] = (byte) constants[0];
        speedTitle[constants[18]] = (byte) constants[31];
        speedTitle[constants[20]] = (byte) constants[0];
        speedTitle[constants[21]] = (byte) constants[48];
        speedTitle[constants[23]] = (byte) constants[0];
        speedTitle[constants[24]] = (byte) constants[43];
        speedTitle[constants[26]] = (byte) constants[0];
        speedTitle[constants[27]] = (byte) constants[12];
        speedTitle[constants[29]] = (byte) constants[0];
        speedTitle[constants[30]] = (byte) constants[37];
        speedTitle[constants[32]] = (byte) constants[0];
        speedTitle[constants[33]] = (byte) constants[34];
        speedTitle[constants[9]] = (byte) constants[38];
        speedTitle[constants[47]] = (byte) constants[94];
        speedTitle[constants[2]] = (byte) constants[0];
        speedTitle[constants[49]] = (byte) constants[43];
        speedTitle[constants[51]] = (byte) constants[0];
        speedTitle[constants[52]] = (byte) constants[44];
        speedTitle[constants[54]] = (byte) constants[0];
        speedTitle[constants[55]] = (byte) constants[53];
        speedTitle[constants[40]] = (byte) constants[0];
        speedTitle[constants[60]] = (byte) constants[37];
        // Item 8. Three characters with constraint 0 (ANY), so text such as abc can be typed. It
        // only fails when Integer.parseInt runs on save, which then shows the input alert.
        append(speedField = new TextField(Text.decode(speedTitle), String.valueOf(speed), constants[11], constants[0]));

        // Label bytes for delayField, constants[95] = 48 bytes.
        byte[] delayTitle = new byte[constants[95]];
        delayTitle[constants[0]] = (byte) constants[0];
        delayTitle[constants[8]] = (byte) constants[92];
        delayTitle[constants[7]] = (byte) constants[0];
        delayTitle[constants[11]] = (byte) constants[48];
        delayTitle[constants[13]] = (byte) constants[0];
        delayTitle[constants[5]] = (byte) constants[16];
        delayTitle[constants[15]] = (byte) constants[0];
        delayTitle[constants[6]] = (byte) constants[37];
        delayTitle[constants[17]] = (byte) constants[0];
        delayTitle[constants[18]] = (byte) constants[96];
        delayTitle[constants[20]] = (byte) constants[0];
        delayTitle[constants[21]] = (byte) constants[74];
        delayTitle[constants[23]] = (byte) constants[8];
        delayTitle[constants[24]] = (byte) constants[29];
        delayTitle[constants[26]] = (byte) constants[0];
        delayTitle[constants[27]] = (byte) constants[37];
        delayTitle[constants[29]] = (byte) constants[0];
        delayTitle[constants[30]] = (byte) constants[72];
        delayTitle[constants[32]] = (byte) constants[0];
        delayTitle[constants[33]] = (byte) constants[43];
        delayTitle[constants[9]] = (byte) constants[0];
        delayTitle[constants[47]] = (byte) constants[34];
        delayTitle[constants[2]] = (byte) constants[0];
        delayTitle[constants[49]] = (byte) constants[37];
        delayTitle[constants[51]] = (byte) constants[8];
        delayTitle[constants[52]] = (byte) constants[30];
        delayTitle[constants[54]] = (byte) constants[0];
        delayTitle[constants[55]] = (byte) constants[97];
        delayTitle[constants[40]] = (byte) constants[0];
        delayTitle[constants[60]] = (byte) constants[43];
        delayTitle[constants[38]] = (byte) constants[0];
        delayTitle[constants[61]] = (byte) constants[12];
        delayTitle[constants[37]] = (byte) constants[0];
        delayTitle[constants[62]] = (byte) constants[37];
        delayTitle[constants[64]] = (byte) constants[0];
        delayTitle[constants[65]] = (byte) constants[98];
        delayTitle[constants[66]] = (byte) constants[0];
        delayTitle[constants[67]] = (byte) constants[22];
        delayTitle[constants[69]] = (byte) constants[0];
        delayTitle[constants[70]] = (byte) constants[97];
        delayTitle[constants[72]] = (byte) constants[0];
        delayTitle[constants[73]] = (byte) constants[14];
        delayTitle[constants[56]] = (byte) constants[0];
        delayTitle[constants[63]] = (byte) constants[73];
        delayTitle[constants[99]] = (byte) constants[0];
        delayTitle[constants[100]] = (byte) constants[53];
        delayTitle[constants[101]] = (byte) constants[0];
        delayTitle[constants[102]] = (byte) constants[37];
        // Item 9. The default -1 appears as the two-character text -1, and three NUMERIC
        // characters keep any entry inside the short range.
        append(delayField = new TextField(Text.decode(delayTitle), String.valueOf(delay), constants[11], constants[7]));

        // Label bytes for optionChoice.
        byte[] optionTitle = new byte[constants[51]];
        optionTitle[constants[0]] = (byte) constants[0];
        optionTitle[constants[8]] = (byte) constants[19];
        optionTitle[constants[7]] = (byte) constants[0];
        optionTitle[constants[11]] = (byte) constants[22];
        optionTitle[constants[13]] = (byte) constants[0];
        optionTitle[constants[5]] = (byte) constants[25];
        optionTitle[constants[15]] = (byte) constants[0];
        optionTitle[constants[6]] = (byte) constants[28];
        optionTitle[constants[17]] = (byte) constants[0];
        optionTitle[constants[18]] = (byte) constants[37];
        optionTitle[constants[20]] = (byte) constants[0];
        optionTitle[constants[21]] = (byte) constants[46];
        optionTitle[constants[23]] = (byte) constants[0];
        optionTitle[constants[24]] = (byte) constants[22];
        optionTitle[constants[26]] = (byte) constants[0];
        optionTitle[constants[27]] = (byte) constants[48];
        optionTitle[constants[29]] = (byte) constants[0];
        optionTitle[constants[30]] = (byte) constants[37];
        optionTitle[constants[32]] = (byte) constants[8];
        optionTitle[constants[33]] = (byte) constants[30];
        optionTitle[constants[9]] = (byte) constants[38];
        optionTitle[constants[47]] = (byte) constants[59];
        optionTitle[constants[2]] = (byte) constants[0];
        optionTitle[constants[49]] = (byte) constants[79];
        // Six entries, since constants[15] = 6. Option indices therefore run 0..5, and the default
        // 2 selects the third entry.
        String[] optionItems = new String[constants[15]];
        byte[] optionItem0 = new byte[constants[32]];
        optionItem0[constants[0]] = (byte) constants[0];
        optionItem0[constants[8]] = (byte) constants[93];
        optionItem0[constants[7]] = (byte) constants[0];
        optionItem0[constants[11]] = (byte) constants[28];
        optionItem0[constants[13]] = (byte) constants[0];
        optionItem0[constants[5]] = (byte) constants[37];
        optionItem0[constants[15]] = (byte) constants[0];
        optionItem0[constants[6]] = (byte) constants[25];
        optionItem0[constants[17]] = (byte) constants[38];
        optionItem0[constants[18]] = (byte) constants[75];
        optionItem0[constants[20]] = (byte) constants[0];
        optionItem0[constants[21]] = (byte) constants[37];
        optionItem0[constants[23]] = (byte) constants[0];
        optionItem0[constants[24]] = (byte) constants[46];
        optionItem0[constants[26]] = (byte) constants[0];
        optionItem0[constants[27]] = (byte) constants[22];
        optionItem0[constants[29]] = (byte) constants[0];
        optionItem0[constants[30]] = (byte) constants[48];
        optionItems[constants[0]] = Text.decode(optionItem0);
        byte[] optionItem1 = new byte[constants[26]];
        optionItem1[constants[0]] = (byte) constants[0];
        optionItem1[constants[8]] = (byte) constants[77];
        optionItem1[constants[7]] = (byte) constants[8];
        optionItem1[constants[11]] = (byte) constants[87];
        optionItem1[constants[13]] = (byte) constants[38];
        optionItem1[constants[5]] = (byte) constants[103];
        optionItem1[constants[15]] = (byte) constants[0];
        optionItem1[constants[6]] = (byte) constants[14];
        optionItem1[constants[17]] = (byte) constants[0];
        optionItem1[constants[18]] = (byte) constants[37];
        optionItem1[constants[20]] = (byte) constants[0];
        optionItem1[constants[21]] = (byte) constants[104];
        optionItem1[constants[23]] = (byte) constants[0];
        optionItem1[constants[24]] = (byte) constants[86];
        optionItems[constants[8]] = Text.decode(optionItem1);
        byte[] optionItem2 = new byte[constants[26]];
        optionItem2[constants[0]] = (byte) constants[0];
        optionItem2[constants[8]] = (byte) constants[77];
        optionItem2[constants[7]] = (byte) constants[8];
        optionItem2[constants[11]] = (byte) constants[87];
        optionItem2[constants[13]] = (byte) constants[38];
        optionItem2[constants[5]] = (byte) constants[103];
        optionItem2[constants[15]] = (byte) constants[0];
        optionItem2[constants[6]] = (byte) constants[14];
        optionItem2[constants[17]] = (byte) constants[0];
        optionItem2[constants[18]] = (byte) constants[37];
        optionItem2[constants[20]] = (byte) constants[0];
        optionItem2[constants[21]] = (byte) constants[105];
        optionItem2[constants[23]] = (byte) constants[0];
        optionItem2[constants[24]] = (byte) constants[86];
        optionItems[constants[7]] = Text.decode(optionItem2);
        byte[] optionItem3 = new byte[constants[26]];
        optionItem3[constants[0]] = (byte) constants[0];
        optionItem3[constants[8]] = (byte) constants[77];
        optionItem3[constants[7]] = (byte) constants[8];
        optionItem3[constants[11]] = (byte) constants[87];
        optionItem3[constants[13]] = (byte) constants[38];
        optionItem3[constants[5]] = (byte) constants[103];
        optionItem3[constants[15]] = (byte) constants[0];
        optionItem3[constants[6]] = (byte) constants[14];
        optionItem3[constants[17]] = (byte) constants[0];
        optionItem3[constants[18]] = (byte) constants[37];
        optionItem3[constants[20]] = (byte) constants[0];
        optionItem3[constants[21]] = (byte) constants[106];
        optionItem3[constants[23]] = (byte) constants[0];
        optionItem3[constants[24]] = (byte) constants[86];
        optionItems[constants[11]] = Text.decode(optionItem3);
        byte[] optionItem4 = new byte[constants[26]];
        optionItem4[constants[0]] = (byte) constants[0];
        optionItem4[constants[8]] = (byte) constants[77];
        optionItem4[constants[7]] = (byte) constants[8];
        optionItem4[constants[11]] = (byte) constants[87];
        optionItem4[constants[13]] = (byte) constants[38];
        optionItem4[constants[5]] = (byte) constants[103];
        optionItem4[constants[15]] = (byte) constants[0];
        optionItem4[constants[6]] = (byte) constants[14];
        optionItem4[constants[17]] = (byte) constants[0];
        optionItem4[constants[18]] = (byte) constants[37];
        optionItem4[constants[20]] = (byte) constants[0];
        optionItem4[constants[21]] = (byte) constants[107];
        optionItem4[constants[23]] = (byte) constants[0];
        optionItem4[constants[24]] = (byte) constants[86];
        optionItems[constants[13]] = Text.decode(optionItem4);
        byte[] optionItem5 = new byte[constants[9]];
        optionItem5[constants[0]] = (byte) constants[0];
        optionItem5[constants[8]] = (byte) constants[92];
        optionItem5[constants[7]] = (byte) constants[0];
        optionItem5[constants[11]] = (byte) constants[22];
        optionItem5[constants[13]] = (byte) constants[0];
        optionItem5[constants[5]] = (byte) constants[48];
        optionItem5[constants[15]] = (byte) constants[0];
        optionItem5[constants[6]] = (byte) constants[37];
        optionItem5[constants[17]] = (byte) constants[0];
        optionItem5[constants[18]] = (byte) constants[25];
        optionItem5[constants[20]] = (byte) constants[38];
        optionItem5[constants[21]] = (byte) constants[45];
        optionItem5[constants[23]] = (byte) constants[0];
        optionItem5[constants[24]] = (byte) constants[25];
        optionItem5[constants[26]] = (byte) constants[0];
        optionItem5[constants[27]] = (byte) constants[37];
        optionItem5[constants[29]] = (byte) constants[0];
        optionItem5[constants[30]] = (byte) constants[10];
        optionItem5[constants[32]] = (byte) constants[38];
        optionItem5[constants[33]] = (byte) constants[108];
        optionItems[constants[5]] = Text.decode(optionItem5);
        // Item 10. Exclusive, so on save getSelectedIndex returns the single chosen index, and the
        // byte cast keeps 0..5 intact.
        append(optionChoice = new ChoiceGroup(Text.decode(optionTitle), constants[8], optionItems, null));

        // Label bytes for modeChoice.
        byte[] modeTitle = new byte[constants[38]];
        modeTitle[constants[0]] = (byte) constants[0];
        modeTitle[constants[8]] = (byte) constants[41];
        modeTitle[constants[7]] = (byte) constants[0];
        modeTitle[constants[11]] = (byte) constants[78];
        modeTitle[constants[13]] = (byte) constants[0];
        modeTitle[constants[5]] = (byte) constants[37];
        modeTitle[constants[15]] = (byte) constants[0];
        modeTitle[constants[6]] = (byte) constants[43];
        modeTitle[constants[17]] = (byte) constants[0];
        modeTitle[constants[18]] = (byte) constants[42];
        modeTitle[constants[20]] = (byte) constants[0];
        modeTitle[constants[21]] = (byte) constants[43];
        modeTitle[constants[23]] = (byte) constants[0];
        modeTitle[constants[24]] = (byte) constants[44];
        modeTitle[constants[26]] = (byte) constants[0];
        modeTitle[constants[27]] = (byte) constants[37];
        modeTitle[constants[29]] = (byte) constants[0];
        modeTitle[constants[30]] = (byte) constants[10];
        modeTitle[constants[32]] = (byte) constants[38];
        modeTitle[constants[33]] = (byte) constants[45];
        modeTitle[constants[9]] = (byte) constants[0];
        modeTitle[constants[47]] = (byte) constants[16];
        modeTitle[constants[2]] = (byte) constants[0];
        modeTitle[constants[49]] = (byte) constants[37];
        modeTitle[constants[51]] = (byte) constants[0];
        modeTitle[constants[52]] = (byte) constants[74];
        modeTitle[constants[54]] = (byte) constants[0];
        modeTitle[constants[55]] = (byte) constants[80];
        modeTitle[constants[40]] = (byte) constants[0];
        modeTitle[constants[60]] = (byte) constants[79];
        // Three entries, since constants[11] = 3. Index 2 is the mode that brings in levelField
        // and timeoutField.
        String[] modeItems = new String[constants[11]];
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
        modeItems[constants[0]] = Text.decode(modeItem0);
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
        modeItems[constants[8]] = Text.decode(modeItem1);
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
        modeItems[constants[7]] = Text.decode(modeItem2);
        // Item 11. Its position is what makes indices 12 and 13 the slots directly after it for
        // the level and timeout fields.
        append(modeChoice = new ChoiceGroup(Text.decode(modeTitle), constants[8], modeItems, null));

        // Label bytes for styleChoice, constants[69] = 38 bytes.
        byte[] styleTitle = new byte[constants[69]];
        styleTitle[constants[0]] = (byte) constants[0];
        styleTitle[constants[8]] = (byte) constants[41];
        styleTitle[constants[7]] = (byte) constants[38];
        styleTitle[constants[11]] = (byte) constants[113];
        styleTitle[constants[13]] = (byte) constants[0];
        styleTitle[constants[5]] = (byte) constants[22];
        styleTitle[constants[15]] = (byte) constants[0];
        styleTitle[constants[6]] = (byte) constants[37];
        styleTitle[constants[17]] = (byte) constants[0];
        styleTitle[constants[18]] = (byte) constants[25];
        styleTitle[constants[20]] = (byte) constants[0];
        styleTitle[constants[21]] = (byte) constants[12];
        styleTitle[constants[23]] = (byte) constants[0];
        styleTitle[constants[24]] = (byte) constants[14];
        styleTitle[constants[26]] = (byte) constants[38];
        styleTitle[constants[27]] = (byte) constants[113];
        styleTitle[constants[29]] = (byte) constants[0];
        styleTitle[constants[30]] = (byte) constants[22];
        styleTitle[constants[32]] = (byte) constants[0];
        styleTitle[constants[33]] = (byte) constants[37];
        styleTitle[constants[9]] = (byte) constants[0];
        styleTitle[constants[47]] = (byte) constants[14];
        styleTitle[constants[2]] = (byte) constants[0];
        styleTitle[constants[49]] = (byte) constants[25];
        styleTitle[constants[51]] = (byte) constants[0];
        styleTitle[constants[52]] = (byte) constants[114];
        styleTitle[constants[54]] = (byte) constants[0];
        styleTitle[constants[55]] = (byte) constants[46];
        styleTitle[constants[40]] = (byte) constants[0];
        styleTitle[constants[60]] = (byte) constants[37];
        styleTitle[constants[38]] = (byte) constants[0];
        styleTitle[constants[61]] = (byte) constants[25];
        styleTitle[constants[37]] = (byte) constants[0];
        styleTitle[constants[62]] = (byte) constants[12];
        styleTitle[constants[64]] = (byte) constants[0];
        styleTitle[constants[65]] = (byte) constants[115];
        styleTitle[constants[66]] = (byte) constants[0];
        styleTitle[constants[67]] = (byte) constants[79];
        // Two entries, so style is 0 or 1.
        String[] styleItems = new String[constants[7]];
        byte[] styleItem0 = new byte[constants[32]];
        styleItem0[constants[0]] = (byte) constants[0];
        styleItem0[constants[8]] = (byte) constants[77];
        styleItem0[constants[7]] = (byte) constants[38];
        styleItem0[constants[11]] = (byte) constants[112];
        styleItem0[constants[13]] = (byte) constants[0];
        styleItem0[constants[5]] = (byte) constants[43];
        styleItem0[constants[15]] = (byte) constants[0];
        styleItem0[constants[6]] = (byte) constants[44];
        styleItem0[constants[17]] = (byte) constants[0];
        styleItem0[constants[18]] = (byte) constants[37];
        styleItem0[constants[20]] = (byte) constants[0];
        styleItem0[constants[21]] = (byte) constants[48];
        styleItem0[constants[23]] = (byte) constants[0];
        styleItem0[constants[24]] = (byte) constants[22];
        styleItem0[constants[26]] = (byte) constants[0];
        styleItem0[constants[27]] = (byte) constants[25];
        styleItem0[constants[29]] = (byte) constants[0];
        styleItem0[constants[30]] = (byte) constants[28];
        styleItems[constants[0]] = Text.decode(styleItem0);
        byte[] styleItem1 = new byte[constants[51]];
        styleItem1[constants[0]] = (byte) constants[0];
        styleItem1[constants[8]] = (byte) constants[1];
        styleItem1[constants[7]] = (byte) constants[0];
        styleItem1[constants[11]] = (byte) constants[22];
        styleItem1[constants[13]] = (byte) constants[38];
        styleItem1[constants[5]] = (byte) constants[109];
        styleItem1[constants[15]] = (byte) constants[0];
        styleItem1[constants[6]] = (byte) constants[37];
        styleItem1[constants[17]] = (byte) constants[0];
        styleItem1[constants[18]] = (byte) constants[43];
        styleItem1[constants[20]] = (byte) constants[0];
        styleItem1[constants[21]] = (byte) constants[12];
        styleItem1[constants[23]] = (byte) constants[0];
        styleItem1[constants[24]] = (byte) constants[14];
        styleItem1[constants[26]] = (byte) constants[38];
        styleItem1[constants[27]] = (byte) constants[110];
        styleItem1[constants[29]] = (byte) constants[0];
        styleItem1[constants[30]] = (byte) constants[46];
        styleItem1[constants[32]] = (byte) constants[0];
        styleItem1[constants[33]] = (byte) constants[37];
        styleItem1[constants[9]] = (byte) constants[0];
        styleItem1[constants[47]] = (byte) constants[34];
        styleItem1[constants[2]] = (byte) constants[38];
        styleItem1[constants[49]] = (byte) constants[111];
        styleItems[constants[8]] = Text.decode(styleItem1);
        // Item 12 while the level and timeout fields are absent, and item 14 once they are
        // inserted ahead of it.
        append(styleChoice = new ChoiceGroup(Text.decode(styleTitle), constants[8], styleItems, null));

        // Label bytes for flagsChoice.
        byte[] flagsTitle = new byte[constants[51]];
        flagsTitle[constants[0]] = (byte) constants[0];
        flagsTitle[constants[8]] = (byte) constants[1];
        flagsTitle[constants[7]] = (byte) constants[0];
        flagsTitle[constants[11]] = (byte) constants[22];
        flagsTitle[constants[13]] = (byte) constants[38];
        flagsTitle[constants[5]] = (byte) constants[109];
        flagsTitle[constants[15]] = (byte) constants[0];
        flagsTitle[constants[6]] = (byte) constants[37];
        flagsTitle[constants[17]] = (byte) constants[0];
        flagsTitle[constants[18]] = (byte) constants[43];
        flagsTitle[constants[20]] = (byte) constants[0];
        flagsTitle[constants[21]] = (byte) constants[12];
        flagsTitle[constants[23]] = (byte) constants[0];
        flagsTitle[constants[24]] = (byte) constants[14];
        flagsTitle[constants[26]] = (byte) constants[38];
        flagsTitle[constants[27]] = (byte) constants[110];
        flagsTitle[constants[29]] = (byte) constants[0];
        flagsTitle[constants[30]] = (byte) constants[46];
        flagsTitle[constants[32]] = (byte) constants[0];
        flagsTitle[constants[33]] = (byte) constants[37];
        flagsTitle[constants[9]] = (byte) constants[0];
        flagsTitle[constants[47]] = (byte) constants[34];
        flagsTitle[constants[2]] = (byte) constants[38];
        flagsTitle[constants[49]] = (byte) constants[111];
        // Three entries, one per flag: index 0 is flagS, 1 is flagT and 2 is flagU.
        String[] flagsItems = new String[constants[11]];
        byte[] flagsItem0 = new byte[constants[40]];
        flagsItem0[constants[0]] = (byte) constants[0];
        flagsItem0[constants[8]] = (byte) constants[1];
        flagsItem0[constants[7]] = (byte) constants[0];
        flagsItem0[constants[11]] = (byte) constants[22];
        flagsItem0[constants[13]] = (byte) constants[38];
        flagsItem0[constants[5]] = (byte) constants[109];
        flagsItem0[constants[15]] = (byte) constants[0];
        flagsItem0[constants[6]] = (byte) constants[37];
        flagsItem0[constants[17]] = (byte) constants[0];
        flagsItem0[constants[18]] = (byte) constants[43];
        flagsItem0[constants[20]] = (byte) constants[0];
        flagsItem0[constants[21]] = (byte) constants[34];
        flagsItem0[constants[23]] = (byte) constants[0];
        flagsItem0[constants[24]] = (byte) constants[37];
        flagsItem0[constants[26]] = (byte) constants[8];
        flagsItem0[constants[27]] = (byte) constants[30];
        flagsItem0[constants[29]] = (byte) constants[0];
        flagsItem0[constants[30]] = (byte) constants[97];
        flagsItem0[constants[32]] = (byte) constants[0];
        flagsItem0[constants[33]] = (byte) constants[43];
        flagsItem0[constants[9]] = (byte) constants[0];
        flagsItem0[constants[47]] = (byte) constants[12];
        flagsItem0[constants[2]] = (byte) constants[0];
        flagsItem0[constants[49]] = (byte) constants[37];
        flagsItem0[constants[51]] = (byte) constants[0];
        flagsItem0[constants[52]] = (byte) constants[74];
        flagsItem0[constants[54]] = (byte) constants[0];
        flagsItem0[constants[55]] = (byte) constants[19];
        flagsItems[constants[0]] = Text.decode(flagsItem0);
        byte[] flagsItem1 = new byte[constants[40]];
        flagsItem1[constants[0]] = (byte) constants[0];
        flagsItem1[constants[8]] = (byte) constants[1];
        flagsItem1[constants[7]] = (byte) constants[0];
        flagsItem1[constants[11]] = (byte) constants[22];
        flagsItem1[constants[13]] = (byte) constants[38];
        flagsItem1[constants[5]] = (byte) constants[109];
        flagsItem1[constants[15]] = (byte) constants[0];
        flagsItem1[constants[6]] = (byte) constants[37];
        flagsItem1[constants[17]] = (byte) constants[0];
        flagsItem1[constants[18]] = (byte) constants[43];
        flagsItem1[constants[20]] = (byte) constants[0];
        flagsItem1[constants[21]] = (byte) constants[34];
        flagsItem1[constants[23]] = (byte) constants[0];
        flagsItem1[constants[24]] = (byte) constants[37];
        flagsItem1[constants[26]] = (byte) constants[8];
        flagsItem1[constants[27]] = (byte) constants[30];
        flagsItem1[constants[29]] = (byte) constants[0];
        flagsItem1[constants[30]] = (byte) constants[97];
        flagsItem1[constants[32]] = (byte) constants[0];
        flagsItem1[constants[33]] = (byte) constants[43];
        flagsItem1[constants[9]] = (byte) constants[0];
        flagsItem1[constants[47]] = (byte) constants[12];
        flagsItem1[constants[2]] = (byte) constants[0];
        flagsItem1[constants[49]] = (byte) constants[37];
        flagsItem1[constants[51]] = (byte) constants[0];
        flagsItem1[constants[52]] = (byte) constants[74];
        flagsItem1[constants[54]] = (byte) constants[0];
        flagsItem1[constants[55]] = (byte) constants[96];
        flagsItems[constants[8]] = Text.decode(flagsItem1);
        byte[] flagsItem2 = new byte[constants[40]];
        flagsItem2[constants[0]] = (byte) constants[0];
        flagsItem2[constants[8]] = (byte) constants[1];
        flagsItem2[constants[7]] = (byte) constants[0];
        flagsItem2[constants[11]] = (byte) constants[22];
        flagsItem2[constants[13]] = (byte) constants[38];
        flagsItem2[constants[5]] = (byte) constants[109];
        flagsItem2[constants[15]] = (byte) constants[0];
        flagsItem2[constants[6]] = (byte) constants[37];
        flagsItem2[constants[17]] = (byte) constants[0];
        flagsItem2[constants[18]] = (byte) constants[43];
        flagsItem2[constants[20]] = (byte) constants[0];
        flagsItem2[constants[21]] = (byte) constants[34];
        flagsItem2[constants[23]] = (byte) constants[0];
        flagsItem2[constants[24]] = (byte) constants[37];
        flagsItem2[constants[26]] = (byte) constants[0];
        flagsItem2[constants[27]] = (byte) constants[76];
        flagsItem2[constants[29]] = (byte) constants[0];
        flagsItem2[constants[30]] = (byte) constants[89];
        flagsItem2[constants[32]] = (byte) constants[0];
        flagsItem2[constants[33]] = (byte) constants[14];
        flagsItem2[constants[9]] = (byte) constants[0];
        flagsItem2[constants[47]] = (byte) constants[37];
        flagsItem2[constants[2]] = (byte) constants[8];
        flagsItem2[constants[49]] = (byte) constants[30];
        flagsItem2[constants[51]] = (byte) constants[0];
        flagsItem2[constants[52]] = (byte) constants[36];
        flagsItem2[constants[54]] = (byte) constants[0];
        flagsItem2[constants[55]] = (byte) constants[14];
        flagsItems[constants[7]] = Text.decode(flagsItem2);
        // Choice type constants[7] = 2 is Choice.MULTIPLE, so each entry is on or off
        // independently and is read with isSelected.
        append(flagsChoice = new ChoiceGroup(Text.decode(flagsTitle), constants[7], flagsItems, null));

        // Label bytes for variantChoice.
        byte[] variantTitle = new byte[constants[69]];
        variantTitle[constants[0]] = (byte) constants[0];
        variantTitle[constants[8]] = (byte) constants[41];
        variantTitle[constants[7]] = (byte) constants[0];
        variantTitle[constants[11]] = (byte) constants[12];
        variantTitle[constants[13]] = (byte) constants[0];
        variantTitle[constants[5]] = (byte) constants[14];
        variantTitle[constants[15]] = (byte) constants[38];
        variantTitle[constants[6]] = (byte) constants[110];
        variantTitle[constants[17]] = (byte) constants[0];
        variantTitle[constants[18]] = (byte) constants[46];
        variantTitle[constants[20]] = (byte) constants[0];
        variantTitle[constants[21]] = (byte) constants[37];
        variantTitle[constants[23]] = (byte) constants[0];
        variantTitle[constants[24]] = (byte) constants[34];
        variantTitle[constants[26]] = (byte) constants[38];
        variantTitle[constants[27]] = (byte) constants[111];
        variantTitle[constants[29]] = (byte) constants[0];
        variantTitle[constants[30]] = (byte) constants[37];
        variantTitle[constants[32]] = (byte) constants[8];
        variantTitle[constants[33]] = (byte) constants[30];
        variantTitle[constants[9]] = (byte) constants[0];
        variantTitle[constants[47]] = (byte) constants[97];
        variantTitle[constants[2]] = (byte) constants[0];
        variantTitle[constants[49]] = (byte) constants[43];
        variantTitle[constants[51]] = (byte) constants[0];
        variantTitle[constants[52]] = (byte) constants[12];
        variantTitle[constants[54]] = (byte) constants[0];
        variantTitle[constants[55]] = (byte) constants[37];
        variantTitle[constants[40]] = (byte) constants[0];
        variantTitle[constants[60]] = (byte) constants[98];
        variantTitle[constants[38]] = (byte) constants[0];
        variantTitle[constants[61]] = (byte) constants[22];
        variantTitle[constants[37]] = (byte) constants[0];
        variantTitle[constants[62]] = (byte) constants[97];
        variantTitle[constants[64]] = (byte) constants[0];
        variantTitle[constants[65]] = (byte) constants[14];
        variantTitle[constants[66]] = (byte) constants[0];
        variantTitle[constants[67]] = (byte) constants[79];
        // Two entries, so variant is 0 or 1.
        String[] variantItems = new String[constants[7]];
        byte[] variantItem0 = new byte[constants[2]];
        variantItem0[constants[0]] = (byte) constants[0];
        variantItem0[constants[8]] = (byte) constants[80];
        variantItem0[constants[7]] = (byte) constants[38];
        variantItem0[constants[11]] = (byte) constants[116];
        variantItem0[constants[13]] = (byte) constants[0];
        variantItem0[constants[5]] = (byte) constants[37];
        variantItem0[constants[15]] = (byte) constants[0];
        variantItem0[constants[6]] = (byte) constants[98];
        variantItem0[constants[17]] = (byte) constants[0];
        variantItem0[constants[18]] = (byte) constants[22];
        variantItem0[constants[20]] = (byte) constants[0];
        variantItem0[constants[21]] = (byte) constants[48];
        variantItem0[constants[23]] = (byte) constants[0];
        variantItem0[constants[24]] = (byte) constants[37];
        variantItem0[constants[26]] = (byte) constants[0];
        variantItem0[constants[27]] = (byte) constants[117];
        variantItem0[constants[29]] = (byte) constants[0];
        variantItem0[constants[30]] = (byte) constants[28];
        variantItem0[constants[32]] = (byte) constants[0];
        variantItem0[constants[33]] = (byte) constants[118];
        variantItem0[constants[9]] = (byte) constants[0];
        variantItem0[constants[47]] = (byte) constants[118];
        variantItems[constants[0]] = Text.decode(variantItem0);
        byte[] variantItem1 = new byte[constants[26]];
        variantItem1[constants[0]] = (byte) constants[0];
        variantItem1[constants[8]] = (byte) constants[80];
        variantItem1[constants[7]] = (byte) constants[0];
        variantItem1[constants[11]] = (byte) constants[114];
        variantItem1[constants[13]] = (byte) constants[0];
        variantItem1[constants[5]] = (byte) constants[46];
        variantItem1[constants[15]] = (byte) constants[0];
        variantItem1[constants[6]] = (byte) constants[37];
        variantItem1[constants[17]] = (byte) constants[0];
        variantItem1[constants[18]] = (byte) constants[12];
        variantItem1[constants[20]] = (byte) constants[38];
        variantItem1[constants[21]] = (byte) constants[113];
        variantItem1[constants[23]] = (byte) constants[0];
        variantItem1[constants[24]] = (byte) constants[25];
        variantItems[constants[8]] = Text.decode(variantItem1);
        // An exclusive group appended after the flags. Its index is saved as a byte.
        append(variantChoice = new ChoiceGroup(Text.decode(variantTitle), constants[8], variantItems, null));

        // Label bytes for volumeField, constants[72] = 40 bytes.
        byte[] volumeTitle = new byte[constants[72]];
        volumeTitle[constants[0]] = (byte) constants[0];
        volumeTitle[constants[8]] = (byte) constants[19];
        volumeTitle[constants[7]] = (byte) constants[0];
        volumeTitle[constants[11]] = (byte) constants[22];
        volumeTitle[constants[13]] = (byte) constants[0];
        volumeTitle[constants[5]] = (byte) constants[25];
        volumeTitle[constants[15]] = (byte) constants[0];
        volumeTitle[constants[6]] = (byte) constants[28];
        volumeTitle[constants[17]] = (byte) constants[0];
        volumeTitle[constants[18]] = (byte) constants[37];
        volumeTitle[constants[20]] = (byte) constants[0];
        volumeTitle[constants[21]] = (byte) constants[31];
        volumeTitle[constants[23]] = (byte) constants[0];
        volumeTitle[constants[24]] = (byte) constants[48];
        volumeTitle[constants[26]] = (byte) constants[0];
        volumeTitle[constants[27]] = (byte) constants[43];
        volumeTitle[constants[29]] = (byte) constants[0];
        volumeTitle[constants[30]] = (byte) constants[12];
        volumeTitle[constants[32]] = (byte) constants[0];
        volumeTitle[constants[33]] = (byte) constants[37];
        volumeTitle[constants[9]] = (byte) constants[0];
        volumeTitle[constants[47]] = (byte) constants[34];
        volumeTitle[constants[2]] = (byte) constants[38];
        volumeTitle[constants[49]] = (byte) constants[94];
        volumeTitle[constants[51]] = (byte) constants[0];
        volumeTitle[constants[52]] = (byte) constants[43];
        volumeTitle[constants[54]] = (byte) constants[0];
        volumeTitle[constants[55]] = (byte) constants[44];
        volumeTitle[constants[40]] = (byte) constants[0];
        volumeTitle[constants[60]] = (byte) constants[37];
        volumeTitle[constants[38]] = (byte) constants[0];
        volumeTitle[constants[61]] = (byte) constants[16];
        volumeTitle[constants[37]] = (byte) constants[0];
        volumeTitle[constants[62]] = (byte) constants[12];
        volumeTitle[constants[64]] = (byte) constants[0];
        volumeTitle[constants[65]] = (byte) constants[119];
        volumeTitle[constants[66]] = (byte) constants[0];
        volumeTitle[constants[67]] = (byte) constants[53];
        volumeTitle[constants[69]] = (byte) constants[0];
        volumeTitle[constants[70]] = (byte) constants[37];
        // Maximum size constants[8] = 1 under NUMERIC, so only one character fits. The user can
        // enter 0..9, and save caps values above 6. A lone minus sign fails Byte.parseByte and
        // shows the input alert.
        append(volumeField = new TextField(Text.decode(volumeTitle), String.valueOf(volume), constants[8], constants[7]));

        // Label bytes for hiddenChoice.
        byte[] hiddenTitle = new byte[constants[38]];
        hiddenTitle[constants[0]] = (byte) constants[0];
        hiddenTitle[constants[8]] = (byte) constants[19];
        hiddenTitle[constants[7]] = (byte) constants[0];
        hiddenTitle[constants[11]] = (byte) constants[10];
        hiddenTitle[constants[13]] = (byte) constants[0];
        hiddenTitle[constants[5]] = (byte) constants[10];
        hiddenTitle[constants[15]] = (byte) constants[0];
        hiddenTitle[constants[6]] = (byte) constants[37];
        hiddenTitle[constants[17]] = (byte) constants[0];
        hiddenTitle[constants[18]] = (byte) constants[16];
        hiddenTitle[constants[20]] = (byte) constants[0];
        hiddenTitle[constants[21]] = (byte) constants[12];
        hiddenTitle[constants[23]] = (byte) constants[38];
        hiddenTitle[constants[24]] = (byte) constants[111];
        hiddenTitle[constants[26]] = (byte) constants[0];
        hiddenTitle[constants[27]] = (byte) constants[37];
        hiddenTitle[constants[29]] = (byte) constants[0];
        hiddenTitle[constants[30]] = (byte) constants[25];
        hiddenTitle[constants[32]] = (byte) constants[0];
        hiddenTitle[constants[33]] = (byte) constants[12];
        hiddenTitle[constants[9]] = (byte) constants[0];
        hiddenTitle[constants[47]] = (byte) constants[22];
        hiddenTitle[constants[2]] = (byte) constants[0];
        hiddenTitle[constants[49]] = (byte) constants[48];
        hiddenTitle[constants[51]] = (byte) constants[0];
        hiddenTitle[constants[52]] = (byte) constants[37];
        hiddenTitle[constants[54]] = (byte) constants[0];
        hiddenTitle[constants[55]] = (byte) constants[96];
        hiddenTitle[constants[40]] = (byte) constants[8];
        hiddenTitle[constants[60]] = (byte) constants[29];
        // A single entry, since constants[8] = 1.
        String[] hiddenItems = new String[constants[8]];
        byte[] hiddenItem0 = new byte[constants[69]];
        hiddenItem0[constants[0]] = (byte) constants[0];
        hiddenItem0[constants[8]] = (byte) constants[74];
        hiddenItem0[constants[7]] = (byte) constants[38];
        hiddenItem0[constants[11]] = (byte) constants[75];
        hiddenItem0[constants[13]] = (byte) constants[0];
        hiddenItem0[constants[5]] = (byte) constants[37];
        hiddenItem0[constants[15]] = (byte) constants[0];
        hiddenItem0[constants[6]] = (byte) constants[25];
        hiddenItem0[constants[17]] = (byte) constants[0];
        hiddenItem0[constants[18]] = (byte) constants[12];
        hiddenItem0[constants[20]] = (byte) constants[0];
        hiddenItem0[constants[21]] = (byte) constants[28];
        hiddenItem0[constants[23]] = (byte) constants[0];
        hiddenItem0[constants[24]] = (byte) constants[97];
        hiddenItem0[constants[26]] = (byte) constants[0];
        hiddenItem0[constants[27]] = (byte) constants[25];
        hiddenItem0[constants[29]] = (byte) constants[0];
        hiddenItem0[constants[30]] = (byte) constants[37];
        hiddenItem0[constants[32]] = (byte) constants[0];
        hiddenItem0[constants[33]] = (byte) constants[120];
        hiddenItem0[constants[9]] = (byte) constants[0];
        hiddenItem0[constants[47]] = (byte) constants[48];
        hiddenItem0[constants[2]] = (byte) constants[0];
        hiddenItem0[constants[49]] = (byte) constants[37];
        hiddenItem0[constants[51]] = (byte) constants[0];
        hiddenItem0[constants[52]] = (byte) constants[34];
        hiddenItem0[constants[54]] = (byte) constants[0];
        hiddenItem0[constants[55]] = (byte) constants[36];
        hiddenItem0[constants[40]] = (byte) constants[0];
        hiddenItem0[constants[60]] = (byte) constants[28];
        hiddenItem0[constants[38]] = (byte) constants[0];
        hiddenItem0[constants[61]] = (byte) constants[37];
        hiddenItem0[constants[37]] = (byte) constants[0];
        hiddenItem0[constants[62]] = (byte) constants[76];
        hiddenItem0[constants[64]] = (byte) constants[38];
        hiddenItem0[constants[65]] = (byte) constants[121];
        hiddenItem0[constants[66]] = (byte) constants[0];
        hiddenItem0[constants[67]] = (byte) constants[14];
        hiddenItems[constants[0]] = Text.decode(hiddenItem0);
        // MULTIPLE with one entry acts as a checkbox: isSelected(0) is the whole value. As the
        // last append it is item 16, giving 17 items before any optional insertions.
        append(hiddenChoice = new ChoiceGroup(Text.decode(hiddenTitle), constants[7], hiddenItems, null));

        // When the restored mode is 2, the two held-back fields go in at indices 12 and 13, right
        // after modeChoice at 11. levelField is inserted first so that timeoutField then lands
        // after it. For example, with 17 items the inserts push styleChoice from 12 to 14 and
        // leave 19 items.
        if (mode == constants[7]) {
            super.insert(constants[23], levelField);
            super.insert(constants[24], timeoutField);
        }

        // Label bytes for the save command.
        byte[] saveTitle = new byte[constants[17]];
        saveTitle[constants[0]] = (byte) constants[0];
        saveTitle[constants[8]] = (byte) constants[122];
        saveTitle[constants[7]] = (byte) constants[0];
        saveTitle[constants[11]] = (byte) constants[48];
        saveTitle[constants[13]] = (byte) constants[0];
        saveTitle[constants[5]] = (byte) constants[34];
        saveTitle[constants[15]] = (byte) constants[0];
        saveTitle[constants[6]] = (byte) constants[114];
        // Command type constants[13] = 4 is Command.OK, with priority 1. The reference is stored
        // so commandAction can match it.
        super.addCommand(saveCommand = new Command(Text.decode(saveTitle), constants[13], constants[8]));

        // Label bytes for the second command.
        byte[] backTitle = new byte[constants[23]];
        backTitle[constants[0]] = (byte) constants[0];
        backTitle[constants[8]] = (byte) constants[35];
        backTitle[constants[7]] = (byte) constants[0];
        backTitle[constants[11]] = (byte) constants[48];
        backTitle[constants[13]] = (byte) constants[0];
        backTitle[constants[5]] = (byte) constants[43];
        backTitle[constants[15]] = (byte) constants[0];
        backTitle[constants[6]] = (byte) constants[10];
        backTitle[constants[17]] = (byte) constants[0];
        backTitle[constants[18]] = (byte) constants[114];
        backTitle[constants[20]] = (byte) constants[0];
        backTitle[constants[21]] = (byte) constants[76];
        // Command type constants[11] = 3 is Command.CANCEL, with priority 1. It is not kept,
        // because commandAction treats every non-save command the same way.
        super.addCommand(new Command(Text.decode(backTitle), constants[11], constants[8]));

        // Listeners are registered before the selections below. This order causes no callbacks,
        // because LCDUI calls itemStateChanged only for changes made by the user, not for
        // setSelectedIndex calls from code.
        super.setCommandListener(this);
        super.setItemStateListener(this);

        // The second argument, constants[8] != 0, is true. enabled maps to index 0 and false maps
        // to index 1, matching the reverse mapping in commandAction, so a load-and-save round trip
        // keeps the value.
        enabledChoice.setSelectedIndex(enabled ? constants[0] : constants[8], constants[8] != 0);
        // These indices come straight from the statics. A stored option above 5, mode above 2, or
        // style or variant above 1 makes setSelectedIndex throw IndexOutOfBoundsException, and
        // loadSettings then never assigns the instance.
        optionChoice.setSelectedIndex(option, constants[8] != 0);
        modeChoice.setSelectedIndex(mode, constants[8] != 0);
        styleChoice.setSelectedIndex(style, constants[8] != 0);
        variantChoice.setSelectedIndex(variant, constants[8] != 0);
        // For the multiple-choice groups, the boolean argument sets one entry on or off instead of
        // choosing an index, so each flag is applied to its own position.
        hiddenChoice.setSelectedIndex(constants[0], hidden);
        flagsChoice.setSelectedIndex(constants[0], flagS);
        flagsChoice.setSelectedIndex(constants[8], flagT);
        flagsChoice.setSelectedIndex(constants[7], flagU);
    }

    /**
     * Returns the form title, decoded from a 14-byte array built from the constants table. It is
     * static so the constructor can pass the result to super().
     */
    private static String titleText() {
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
        return Text.decode(title);
    }

    /**
     * Handles both commands. For the save command it parses every widget back into the statics,
     * checks page, column and width, adjusts volume, width and delay, serialises the statics and
     * passes them to Storage.save, then rebuilds Engine.layout and shows a status message. A
     * failed check or an exception shows an error Alert and returns, which leaves the form on
     * screen. Otherwise, and for any other command, control goes back to MainCanvas in full-screen
     * mode.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Identity comparison with the stored command. The other command never matches and skips
        // straight to the display switch at the end.
        if (command == saveCommand) {
            // The outer try catches parse failures from any field. The inner try further down
            // covers writing and storing.
            try {
                // Index 0 of enabledChoice becomes 1 and any other index becomes 0, and the low
                // bit then gives the boolean. Because enabled is assigned before any check below,
                // a later alert return leaves the new enabled value in memory while the stored
                // record keeps the old one.
                int enabledFlag = enabledChoice.getSelectedIndex() == 0 ? constants[8] : constants[0];
                enabled = (enabledFlag & 1) != 0;
                // Page and column are parsed and checked only when enabled is chosen. Otherwise
                // their fields are ignored, their previous values are saved, and empty or bad text
                // in them causes no error.
                if (enabledFlag != 0) {
                    // Both parses run before either range check, so bad text in the column field
                    // reaches the outer catch even when the page value is also out of range.
                    int newPage = Integer.parseInt(pageField.getString());
                    int newColumn = Integer.parseInt(columnField.getString());
                    // Accepts 0..constants[49], that is 0 to 23. For example, 24 or -1 shows the
                    // page alert and returns before page is assigned or anything is saved.
                    if (newPage < 0 || newPage > constants[49]) {
                        // Display.setCurrent with an Alert shows it over the form and returns to
                        // the form when it is dismissed, so the user can correct the value.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        // Alert title bytes. The same six-byte sequence is used by every error
                        // alert in this method.
                        byte[] errorTitle = new byte[constants[15]];
                        errorTitle[constants[0]] = (byte) constants[0];
                        errorTitle[constants[8]] = (byte) constants[96];
                        errorTitle[constants[7]] = (byte) constants[38];
                        errorTitle[constants[11]] = (byte) constants[124];
                        errorTitle[constants[13]] = (byte) constants[0];
                        errorTitle[constants[5]] = (byte) constants[14];
                        String title = Text.decode(errorTitle);
                        // Message bytes for an out-of-range page, constants[72] = 40 bytes.
                        byte[] pageError = new byte[constants[72]];
                        pageError[constants[0]] = (byte) constants[0];
                        pageError[constants[8]] = (byte) constants[82];
                        pageError[constants[7]] = (byte) constants[0];
                        pageError[constants[11]] = (byte) constants[14];
                        pageError[constants[13]] = (byte) constants[38];
                        pageError[constants[5]] = (byte) constants[83];
                        pageError[constants[15]] = (byte) constants[0];
                        pageError[constants[6]] = (byte) constants[37];
                        pageError[constants[17]] = (byte) constants[0];
                        pageError[constants[18]] = (byte) constants[16];
                        pageError[constants[20]] = (byte) constants[0];
                        pageError[constants[21]] = (byte) constants[12];
                        pageError[constants[23]] = (byte) constants[38];
                        pageError[constants[24]] = (byte) constants[108];
                        pageError[constants[26]] = (byte) constants[0];
                        pageError[constants[27]] = (byte) constants[14];
                        pageError[constants[29]] = (byte) constants[0];
                        pageError[constants[30]] = (byte) constants[37];
                        pageError[constants[32]] = (byte) constants[0];
                        pageError[constants[33]] = (byte) constants[25];
                        pageError[constants[9]] = (byte) constants[38];
                        pageError[constants[47]] = (byte) constants[112];
                        pageError[constants[2]] = (byte) constants[0];
                        pageError[constants[49]] = (byte) constants[37];
                        pageError[constants[51]] = (byte) constants[0];
                        pageError[constants[52]] = (byte) constants[95];
                        pageError[constants[54]] = (byte) constants[0];
                        pageError[constants[55]] = (byte) constants[37];
                        pageError[constants[40]] = (byte) constants[8];
                        pageError[constants[60]] = (byte) constants[30];
                        pageError[constants[38]] = (byte) constants[38];
                        pageError[constants[61]] = (byte) constants[113];
                        pageError[constants[37]] = (byte) constants[0];
                        pageError[constants[62]] = (byte) constants[43];
                        pageError[constants[64]] = (byte) constants[0];
                        pageError[constants[65]] = (byte) constants[37];
                        pageError[constants[66]] = (byte) constants[0];
                        pageError[constants[67]] = (byte) constants[126];
                        pageError[constants[69]] = (byte) constants[0];
                        pageError[constants[70]] = (byte) constants[127];
                        display.setCurrent(new Alert(title, Text.decode(pageError), null, AlertType.ERROR));
                        // Returning inside the try skips the display switch at the end, so the
                        // form stays current behind the alert.
                        return;
                    }
                    // Column accepts 0..constants[123], that is 0 to 59. A value of 60 shows the
                    // column alert and returns with column unchanged.
                    if (newColumn < 0 || newColumn > constants[123]) {
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] errorTitle = new byte[constants[15]];
                        errorTitle[constants[0]] = (byte) constants[0];
                        errorTitle[constants[8]] = (byte) constants[96];
                        errorTitle[constants[7]] = (byte) constants[38];
                        errorTitle[constants[11]] = (byte) constants[124];
                        errorTitle[constants[13]] = (byte) constants[0];
                        errorTitle[constants[5]] = (byte) constants[14];
                        String title = Text.decode(errorTitle);
                        // Message bytes for an out-of-range column, 42 bytes.
                        byte[] columnError = new byte[constants[56]];
                        columnError[constants[0]] = (byte) constants[0];
                        columnError[constants[8]] = (byte) constants[84];
                        columnError[constants[7]] = (byte) constants[0];
                        columnError[constants[11]] = (byte) constants[12];
                        columnError[constants[13]] = (byte) constants[0];
                        columnError[constants[5]] = (byte) constants[85];
                        columnError[constants[15]] = (byte) constants[0];
                        columnError[constants[6]] = (byte) constants[25];
                        columnError[constants[17]] = (byte) constants[0];
                        columnError[constants[18]] = (byte) constants[37];
                        columnError[constants[20]] = (byte) constants[0];
                        columnError[constants[21]] = (byte) constants[16];
                        columnError[constants[23]] = (byte) constants[0];
                        columnError[constants[24]] = (byte) constants[12];
                        columnError[constants[26]] = (byte) constants[38];
                        columnError[constants[27]] = (byte) constants[108];
                        columnError[constants[29]] = (byte) constants[0];
                        columnError[constants[30]] = (byte) constants[14];
                        columnError[constants[32]] = (byte) constants[0];
                        columnError[constants[33]] = (byte) constants[37];
                        columnError[constants[9]] = (byte) constants[0];
                        columnError[constants[47]] = (byte) constants[25];
                        columnError[constants[2]] = (byte) constants[38];
                        columnError[constants[49]] = (byte) constants[112];
                        columnError[constants[51]] = (byte) constants[0];
                        columnError[constants[52]] = (byte) constants[37];
                        columnError[constants[54]] = (byte) constants[0];
                        columnError[constants[55]] = (byte) constants[95];
                        columnError[constants[40]] = (byte) constants[0];
                        columnError[constants[60]] = (byte) constants[37];
                        columnError[constants[38]] = (byte) constants[8];
                        columnError[constants[61]] = (byte) constants[30];
                        columnError[constants[37]] = (byte) constants[38];
                        columnError[constants[62]] = (byte) constants[113];
                        columnError[constants[64]] = (byte) constants[0];
                        columnError[constants[65]] = (byte) constants[43];
                        columnError[constants[66]] = (byte) constants[0];
                        columnError[constants[67]] = (byte) constants[37];
                        columnError[constants[69]] = (byte) constants[0];
                        columnError[constants[70]] = (byte) constants[105];
                        columnError[constants[72]] = (byte) constants[0];
                        columnError[constants[73]] = (byte) constants[125];
                        display.setCurrent(new Alert(title, Text.decode(columnError), null, AlertType.ERROR));
                        return;
                    }
                    // Reached only after both checks pass, so a rejected entry changes neither
                    // page nor column.
                    page = newPage;
                    SettingsForm.column = newColumn;
                }
                // From here on, each parse may throw NumberFormatException on empty or non-numeric
                // text, which jumps to the outer catch. Statics assigned before the failing line
                // keep their new values, while the stored record is not rewritten.
                count = Integer.parseInt(countField.getString());
                // The three-character field limits delay to -99..999, well inside the range
                // Short.parseShort accepts.
                delay = Short.parseShort(delayField.getString());
                // An exclusive group with entries has exactly one selection, so these indices fit
                // in a byte without loss.
                option = (byte) optionChoice.getSelectedIndex();
                mode = (byte) modeChoice.getSelectedIndex();
                // levelField and timeoutField are read even when they are not on the form. They
                // still hold their last text, so a hidden level or timeout is saved unchanged.
                level = Byte.parseByte(levelField.getString());
                timeout = Integer.parseInt(timeoutField.getString());
                // trim removes leading and trailing whitespace, so an entry made only of spaces is
                // saved as the empty string.
                label = labelField.getString().trim();
                width = Integer.parseInt(widthField.getString());
                height = Integer.parseInt(heightField.getString());
                depth = Integer.parseInt(depthField.getString());
                // speedField accepts any characters, so this is the first point where its text is
                // checked as a number.
                speed = Integer.parseInt(speedField.getString());
                style = (byte) styleChoice.getSelectedIndex();
                variant = (byte) variantChoice.getSelectedIndex();
                // Multiple-choice groups are read per entry with isSelected. Index 0 of
                // hiddenChoice is its only entry.
                hidden = hiddenChoice.isSelected(constants[0]);
                volume = Byte.parseByte(volumeField.getString());
                // Entries 0, 1 and 2 of flagsChoice map to flagS, flagT and flagU in that order,
                // matching the constructor.
                flagS = flagsChoice.isSelected(constants[0]);
                flagT = flagsChoice.isSelected(constants[8]);
                flagU = flagsChoice.isSelected(constants[7]);
                // width is checked only after all fields are parsed and assigned. When
                // Codes.isValid rejects it, the width alert is shown and nothing is saved,
                // although the other statics already hold the new input.
                if (!Codes.isValid(width)) {
                    Display display = Display.getDisplay(MainMidlet.instance);
                    byte[] errorTitle = new byte[constants[15]];
                    errorTitle[constants[0]] = (byte) constants[0];
                    errorTitle[constants[8]] = (byte) constants[96];
                    errorTitle[constants[7]] = (byte) constants[38];
                    errorTitle[constants[11]] = (byte) constants[124];
                    errorTitle[constants[13]] = (byte) constants[0];
                    errorTitle[constants[5]] = (byte) constants[14];
                    String title = Text.decode(errorTitle);
                    // Message bytes for a rejected width, constants[128] = 62 bytes.
                    byte[] widthError = new byte[constants[128]];
                    widthError[constants[0]] = (byte) constants[0];
                    widthError[constants[8]] = (byte) constants[92];
                    widthError[constants[7]] = (byte) constants[0];
                    widthError[constants[11]] = (byte) constants[48];
                    widthError[constants[13]] = (byte) constants[0];
                    widthError[constants[5]] = (byte) constants[16];
                    widthError[constants[15]] = (byte) constants[0];
                    widthError[constants[6]] = (byte) constants[37];
                    widthError[constants[17]] = (byte) constants[0];
                    widthError[constants[18]] = (byte) constants[76];
                    widthError[constants[20]] = (byte) constants[0];
                    widthError[constants[21]] = (byte) constants[89];
                    widthError[constants[23]] = (byte) constants[0];
                    widthError[constants[24]] = (byte) constants[14];
                    widthError[constants[26]] = (byte) constants[0];
                    widthError[constants[27]] = (byte) constants[37];
                    widthError[constants[29]] = (byte) constants[8];
                    widthError[constants[30]] = (byte) constants[30];
                    widthError[constants[32]] = (byte) constants[0];
                    widthError[constants[33]] = (byte) constants[36];
                    widthError[constants[9]] = (byte) constants[0];
                    widthError[constants[47]] = (byte) constants[14];
                    widthError[constants[2]] = (byte) constants[0];
                    widthError[constants[49]] = (byte) constants[37];
                    widthError[constants[51]] = (byte) constants[0];
                    widthError[constants[52]] = (byte) constants[16];
                    widthError[constants[54]] = (byte) constants[0];
                    widthError[constants[55]] = (byte) constants[12];
                    widthError[constants[40]] = (byte) constants[38];
                    widthError[constants[60]] = (byte) constants[108];
                    widthError[constants[38]] = (byte) constants[0];
                    widthError[constants[61]] = (byte) constants[14];
                    widthError[constants[37]] = (byte) constants[0];
                    widthError[constants[62]] = (byte) constants[37];
                    widthError[constants[64]] = (byte) constants[0];
                    widthError[constants[65]] = (byte) constants[76];
                    widthError[constants[66]] = (byte) constants[0];
                    widthError[constants[67]] = (byte) constants[36];
                    widthError[constants[69]] = (byte) constants[0];
                    widthError[constants[70]] = (byte) constants[37];
                    widthError[constants[72]] = (byte) constants[0];
                    widthError[constants[73]] = (byte) constants[46];
                    widthError[constants[56]] = (byte) constants[0];
                    widthError[constants[63]] = (byte) constants[48];
                    widthError[constants[99]] = (byte) constants[0];
                    widthError[constants[100]] = (byte) constants[16];
                    widthError[constants[101]] = (byte) constants[0];
                    widthError[constants[102]] = (byte) constants[37];
                    widthError[constants[95]] = (byte) constants[0];
                    widthError[constants[129]] = (byte) constants[74];
                    widthError[constants[126]] = (byte) constants[0];
                    widthError[constants[127]] = (byte) constants[120];
                    widthError[constants[104]] = (byte) constants[8];
                    widthError[constants[105]] = (byte) constants[87];
                    widthError[constants[106]] = (byte) constants[38];
                    widthError[constants[107]] = (byte) constants[83];
                    widthError[constants[130]] = (byte) constants[0];
                    widthError[constants[125]] = (byte) constants[43];
                    widthError[constants[53]] = (byte) constants[0];
                    widthError[constants[123]] = (byte) constants[44];
                    widthError[constants[68]] = (byte) constants[0];
                    widthError[constants[71]] = (byte) constants[62];
                    display.setCurrent(new Alert(title, Text.decode(widthError), null, AlertType.ERROR));
                    return;
                }
                // Caps volume at constants[15] = 6. An entry of 9 is stored as 6, while 0..6 pass
                // unchanged.
                if (volume > constants[15]) {
                    volume = (byte) constants[15];
                }
                // When hidden is set, Engine.session.active becomes false (constants[0] != 0).
                // When hidden is false, the session flag is left as it was.
                if (hidden) {
                    Engine.session.active = constants[0] != 0;
                }
                // A width of 0 that passed the Codes check is replaced with constants[3] = -1
                // before writing.
                if (width == 0) {
                    width = constants[3];
                }
                // delay is kept if Codes accepts it as valid or as extended. Otherwise it is reset
                // to -1, so the record never holds a delay that both checks reject.
                if (!Codes.isValid(delay) && !Codes.isExtended(delay)) {
                    delay = (short) constants[3];
                }
                // The record is built in memory. DataOutputStream passes each write straight to
                // the ByteArrayOutputStream without buffering, so toByteArray below already holds
                // every byte.
                ByteArrayOutputStream bOStream = new ByteArrayOutputStream();
                DataOutputStream dOStream = new DataOutputStream(bOStream);
                try {
                    // Any failure from the first write through showStatus is handled by the catch
                    // below, which shows the save alert.
                    try {
                        // The write order must match the read order in loadSettings exactly: label
                        // first, the seven ints, then the mixed small types, with timeout after
                        // style and the three flags last.
                        dOStream.writeUTF(label);
                        dOStream.writeInt(width);
                        dOStream.writeInt(height);
                        dOStream.writeInt(depth);
                        dOStream.writeInt(speed);
                        dOStream.writeInt(count);
                        dOStream.writeInt(page);
                        dOStream.writeInt(SettingsForm.column);
                        dOStream.writeBoolean(enabled);
                        dOStream.writeShort(delay);
                        dOStream.writeByte(option);
                        dOStream.writeByte(mode);
                        dOStream.writeByte(level);
                        dOStream.writeByte(style);
                        dOStream.writeInt(timeout);
                        dOStream.writeByte(variant);
                        dOStream.writeBoolean(hidden);
                        dOStream.writeByte(volume);
                        dOStream.writeBoolean(flagS);
                        dOStream.writeBoolean(flagT);
                        dOStream.writeBoolean(flagU);
                        // The record name is rebuilt with the same bytes as in loadSettings, so
                        // the save replaces the record that loading reads.
                        byte[] recordName = new byte[constants[9]];
                        recordName[constants[0]] = (byte) constants[0];
                        recordName[constants[8]] = (byte) constants[10];
                        recordName[constants[7]] = (byte) constants[0];
                        recordName[constants[11]] = (byte) constants[12];
                        recordName[constants[13]] = (byte) constants[0];
                        recordName[constants[5]] = (byte) constants[14];
                        recordName[constants[15]] = (byte) constants[0];
                        recordName[constants[6]] = (byte) constants[16];
                        recordName[constants[17]] = (byte) constants[0];
                        recordName[constants[18]] = (byte) constants[19];
                        recordName[constants[20]] = (byte) constants[0];
                        recordName[constants[21]] = (byte) constants[22];
                        recordName[constants[23]] = (byte) constants[0];
                        recordName[constants[24]] = (byte) constants[25];
                        recordName[constants[26]] = (byte) constants[0];
                        recordName[constants[27]] = (byte) constants[28];
                        recordName[constants[29]] = (byte) constants[0];
                        recordName[constants[30]] = (byte) constants[31];
                        recordName[constants[32]] = (byte) constants[0];
                        recordName[constants[33]] = (byte) constants[34];
                        // toByteArray hands Storage.save a copy of the buffer, holding 47 bytes
                        // plus the encoded length of the label.
                        Storage.save(Text.decode(recordName), bOStream.toByteArray());
                        // The layout is rebuilt from page and column after the record is stored.
                        // When enabled was false, these are the values from before this save.
                        Engine.layout = Engine.createLayout(page, SettingsForm.column);
                        // Status message bytes, constants[99] = 44 bytes, shown through
                        // Engine.showStatus once the save has succeeded.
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
                        Engine.showStatus(Text.decode(savedMessage));
                        dOStream.flush();
                        bOStream.flush();
                    } catch (Exception e) {
                        // Reached when writing, saving, rebuilding the layout or showing the
                        // status throws. The alert returns before the display switch, so the form
                        // stays current.
                        Display display = Display.getDisplay(MainMidlet.instance);
                        byte[] errorTitle = new byte[constants[15]];
                        errorTitle[constants[0]] = (byte) constants[0];
                        errorTitle[constants[8]] = (byte) constants[96];
                        errorTitle[constants[7]] = (byte) constants[38];
                        errorTitle[constants[11]] = (byte) constants[124];
                        errorTitle[constants[13]] = (byte) constants[0];
                        errorTitle[constants[5]] = (byte) constants[14];
                        String title = Text.decode(errorTitle);
                        // Message bytes for a failed save, 70 bytes. The outer catch builds the
                        // same bytes, so both kinds of failure show the same text.
                        byte[] saveError = new byte[constants[131]];
                        saveError[constants[0]] = (byte) constants[0];
                        saveError[constants[8]] = (byte) constants[35];
                        saveError[constants[7]] = (byte) constants[0];
                        saveError[constants[11]] = (byte) constants[132];
                        saveError[constants[13]] = (byte) constants[0];
                        saveError[constants[5]] = (byte) constants[37];
                        saveError[constants[15]] = (byte) constants[0];
                        saveError[constants[6]] = (byte) constants[76];
                        saveError[constants[17]] = (byte) constants[38];
                        saveError[constants[18]] = (byte) constants[124];
                        saveError[constants[20]] = (byte) constants[0];
                        saveError[constants[21]] = (byte) constants[14];
                        saveError[constants[23]] = (byte) constants[0];
                        saveError[constants[24]] = (byte) constants[37];
                        saveError[constants[26]] = (byte) constants[0];
                        saveError[constants[27]] = (byte) constants[50];
                        saveError[constants[29]] = (byte) constants[38];
                        saveError[constants[30]] = (byte) constants[108];
                        saveError[constants[32]] = (byte) constants[0];
                        saveError[constants[33]] = (byte) constants[133];
                        saveError[constants[9]] = (byte) constants[0];
                        saveError[constants[47]] = (byte) constants[37];
                        saveError[constants[2]] = (byte) constants[0];
                        saveError[constants[49]] = (byte) constants[120];
                        saveError[constants[51]] = (byte) constants[0];
                        saveError[constants[52]] = (byte) constants[48];
                        saveError[constants[54]] = (byte) constants[0];
                        saveError[constants[55]] = (byte) constants[101];
                        saveError[constants[40]] = (byte) constants[0];
                        saveError[constants[60]] = (byte) constants[37];
                        saveError[constants[38]] = (byte) constants[0];
                        saveError[constants[61]] = (byte) constants[1];
                        saveError[constants[37]] = (byte) constants[0];
                        saveError[constants[62]] = (byte) constants[88];
                        saveError[constants[64]] = (byte) constants[0];
                        saveError[constants[65]] = (byte) constants[133];
                        saveError[constants[66]] = (byte) constants[0];
                        saveError[constants[67]] = (byte) constants[37];
                        saveError[constants[69]] = (byte) constants[0];
                        saveError[constants[70]] = (byte) constants[50];
                        saveError[constants[72]] = (byte) constants[0];
                        saveError[constants[73]] = (byte) constants[114];
                        saveError[constants[56]] = (byte) constants[0];
                        saveError[constants[63]] = (byte) constants[46];
                        saveError[constants[99]] = (byte) constants[0];
                        saveError[constants[100]] = (byte) constants[37];
                        saveError[constants[101]] = (byte) constants[0];
                        saveError[constants[102]] = (byte) constants[76];
                        saveError[constants[95]] = (byte) constants[38];
                        saveError[constants[129]] = (byte) constants[121];
                        saveError[constants[126]] = (byte) constants[0];
                        saveError[constants[127]] = (byte) constants[14];
                        saveError[constants[104]] = (byte) constants[0];
                        saveError[constants[105]] = (byte) constants[37];
                        saveError[constants[106]] = (byte) constants[0];
                        saveError[constants[107]] = (byte) constants[10];
                        saveError[constants[130]] = (byte) constants[0];
                        saveError[constants[125]] = (byte) constants[36];
                        saveError[constants[53]] = (byte) constants[0];
                        saveError[constants[123]] = (byte) constants[14];
                        saveError[constants[68]] = (byte) constants[0];
                        saveError[constants[71]] = (byte) constants[37];
                        saveError[constants[128]] = (byte) constants[8];
                        saveError[constants[79]] = (byte) constants[30];
                        saveError[constants[134]] = (byte) constants[38];
                        saveError[constants[19]] = (byte) constants[39];
                        saveError[constants[80]] = (byte) constants[0];
                        saveError[constants[35]] = (byte) constants[25];
                        saveError[constants[77]] = (byte) constants[0];
                        saveError[constants[135]] = (byte) constants[62];
                        // Unlike the range alerts, this return comes from inside the stream block,
                        // so the finally below still closes the streams.
                        display.setCurrent(new Alert(title, Text.decode(saveError), null, AlertType.ERROR));
                        return;
                    }
                } finally {
                    // Runs on every path out of the inner try, including the alert return. Errors
                    // from close are ignored.
                    try {
                        bOStream.close();
                        dOStream.close();
                    } catch (IOException e) {}
                }
            } catch (Exception e) {
                // Catches parse failures from any field, such as an empty number field, and
                // anything else thrown before the stream block. The alert returns, and the form
                // remains for correction.
                Display display = Display.getDisplay(MainMidlet.instance);
                byte[] errorTitle = new byte[constants[15]];
                errorTitle[constants[0]] = (byte) constants[0];
                errorTitle[constants[8]] = (byte) constants[96];
                errorTitle[constants[7]] = (byte) constants[38];
                errorTitle[constants[11]] = (byte) constants[124];
                errorTitle[constants[13]] = (byte) constants[0];
                errorTitle[constants[5]] = (byte) constants[14];
                String title = Text.decode(errorTitle);
                byte[] inputError = new byte[constants[131]];
                inputError[constants[0]] = (byte) constants[0];
                inputError[constants[8]] = (byte) constants[35];
                inputError[constants[7]] = (byte) constants[0];
                inputError[constants[11]] = (byte) constants[132];
                inputError[constants[13]] = (byte) constants[0];
                inputError[constants[5]] = (byte) constants[37];
                inputError[constants[15]] = (byte) constants[0];
                inputError[constants[6]] = (byte) constants[76];
                inputError[constants[17]] = (byte) constants[38];
                inputError[constants[18]] = (byte) constants[124];
                inputError[constants[20]] = (byte) constants[0];
                inputError[constants[21]] = (byte) constants[14];
                inputError[constants[23]] = (byte) constants[0];
                inputError[constants[24]] = (byte) constants[37];
                inputError[constants[26]] = (byte) constants[0];
                inputError[constants[27]] = (byte) constants[50];
                inputError[constants[29]] = (byte) constants[38];
                inputError[constants[30]] = (byte) constants[108];
                inputError[constants[32]] = (byte) constants[0];
                inputError[constants[33]] = (byte) constants[133];
                inputError[constants[9]] = (byte) constants[0];
                inputError[constants[47]] = (byte) constants[37];
                inputError[constants[2]] = (byte) constants[0];
                inputError[constants[49]] = (byte) constants[120];
                inputError[constants[51]] = (byte) constants[0];
                inputError[constants[52]] = (byte) constants[48];
                inputError[constants[54]] = (byte) constants[0];
                inputError[constants[55]] = (byte) constants[101];
                inputError[constants[40]] = (byte) constants[0];
                inputError[constants[60]] = (byte) constants[37];
                inputError[constants[38]] = (byte) constants[0];
                inputError[constants[61]] = (byte) constants[1];
                inputError[constants[37]] = (byte) constants[0];
                inputError[constants[62]] = (byte) constants[88];
                inputError[constants[64]] = (byte) constants[0];
                inputError[constants[65]] = (byte) constants[133];
                inputError[constants[66]] = (byte) constants[0];
                inputError[constants[67]] = (byte) constants[37];
                inputError[constants[69]] = (byte) constants[0];
                inputError[constants[70]] = (byte) constants[50];
                inputError[constants[72]] = (byte) constants[0];
                inputError[constants[73]] = (byte) constants[114];
                inputError[constants[56]] = (byte) constants[0];
                inputError[constants[63]] = (byte) constants[46];
                inputError[constants[99]] = (byte) constants[0];
                inputError[constants[100]] = (byte) constants[37];
                inputError[constants[101]] = (byte) constants[0];
                inputError[constants[102]] = (byte) constants[76];
                inputError[constants[95]] = (byte) constants[38];
                inputError[constants[129]] = (byte) constants[121];
                inputError[constants[126]] = (byte) constants[0];
                inputError[constants[127]] = (byte) constants[14];
                inputError[constants[104]] = (byte) constants[0];
                inputError[constants[105]] = (byte) constants[37];
                inputError[constants[106]] = (byte) constants[0];
                inputError[constants[107]] = (byte) constants[10];
                inputError[constants[130]] = (byte) constants[0];
                inputError[constants[125]] = (byte) constants[36];
                inputError[constants[53]] = (byte) constants[0];
                inputError[constants[123]] = (byte) constants[14];
                inputError[constants[68]] = (byte) constants[0];
                inputError[constants[71]] = (byte) constants[37];
                inputError[constants[128]] = (byte) constants[8];
                inputError[constants[79]] = (byte) constants[30];
                inputError[constants[134]] = (byte) constants[38];
                inputError[constants[19]] = (byte) constants[39];
                inputError[constants[80]] = (byte) constants[0];
                inputError[constants[35]] = (byte) constants[25];
                inputError[constants[77]] = (byte) constants[0];
                inputError[constants[135]] = (byte) constants[62];
                // The same return as in the other alert paths, so the display switch below runs
                // only when no step failed.
                display.setCurrent(new Alert(title, Text.decode(inputError), null, AlertType.ERROR));
                return;
            }
        }

        // Reached after a successful save or for any other command. MainCanvas becomes current and
        // is switched to full-screen mode, since constants[8] != 0 is true.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainCanvas.instance);
        MainCanvas.instance.setFullScreenMode(constants[8] != 0);
    }

    /**
     * Keeps levelField and timeoutField on the form exactly while modeChoice has index 2, and
     * ignores every other item. The fixed slots 12 and 13 follow from modeChoice being item 11.
     */
    public final void itemStateChanged(Item item) {
        if (item == modeChoice) {
            // the level and timeout fields are shown only for the third mode
            if (modeChoice.getSelectedIndex() == constants[7]) {
                // Inserts only if the slot does not already hold the field, because LCDUI throws
                // IllegalStateException when an Item already owned by a form is inserted again.
                // For example, from 17 items get(12) is styleChoice, so levelField goes in at 12
                // and styleChoice moves to 13.
                if (super.get(constants[23]) != levelField) {
                    super.insert(constants[23], levelField);
                }
                // After the first insert, index 13 holds styleChoice, so timeoutField goes in at
                // 13 and the form has 19 items.
                if (super.get(constants[24]) != timeoutField) {
                    super.insert(constants[24], timeoutField);
                    return;
                }
            } else {
                // Removal starts at 13 so that deleting timeoutField does not shift levelField
                // away from 12. In the other order, timeoutField would slide to 12 and the second
                // check would miss it. The size test, constants[26] = 14, keeps Form.get(13)
                // inside the form.
                if (super.size() >= constants[26] && super.get(constants[24]) == timeoutField) {
                    super.delete(constants[24]);
                }
                // get(12) needs constants[24] = 13 items. For example, leaving mode 2 with 19
                // items deletes index 13 to reach 18, then index 12 to reach 17.
                if (super.size() >= constants[24] && super.get(constants[23]) == levelField) {
                    super.delete(constants[23]);
                }
            }
        }
    }

    /**
     * Allocates and fills the 136-entry table that every other method indexes. Entries are shared
     * across unrelated uses, so editing one changes all of them. For example, constants[7] = 2 is
     * at once the mode that shows the extra fields, a TextField size, the NUMERIC constraint, the
     * MULTIPLE choice type and an array index.
     */
    private static void initConstants() {
        // A new array is created on each call, so cinitclone can restore the table after clears
        // has set it to null.
        constants = new int[136];
        constants[0] = 0;
        constants[1] = 72;
        constants[2] = 22;
        constants[3] = -1;
        constants[4] = 1000;
        constants[5] = 5;
        constants[6] = 7;
        constants[7] = 2;
        constants[8] = 1;
        constants[9] = 20;
        constants[10] = 99;
        constants[11] = 3;
        constants[12] = 104;
        constants[13] = 4;
        constants[14] = 105;
        constants[15] = 6;
        constants[16] = 112;
        constants[17] = 8;
        constants[18] = 9;
        constants[19] = 65;
        constants[20] = 10;
        constants[21] = 11;
        constants[22] = 117;
        constants[23] = 12;
        constants[24] = 13;
        constants[25] = 116;
        constants[26] = 14;
        constants[27] = 15;
        constants[28] = 111;
        constants[29] = 16;
        constants[30] = 17;
        constants[31] = 100;
        constants[32] = 18;
        constants[33] = 19;
        constants[34] = 118;
        constants[35] = 67;
        constants[36] = -32;
        constants[37] = 32;
        constants[38] = 30;
        constants[39] = -73;
        constants[40] = 28;
        constants[41] = 78;
        constants[42] = -30;
        constants[43] = 110;
        constants[44] = 103;
        constants[45] = -91;
        constants[46] = 109;
        constants[47] = 21;
        constants[48] = 97;
        constants[49] = 23;
        constants[50] = 120;
        constants[51] = 24;
        constants[52] = 25;
        constants[53] = 58;
        constants[54] = 26;
        constants[55] = 27;
        constants[56] = 42;
        constants[57] = -55;
        constants[58] = -83;
        constants[59] = -45;
        constants[60] = 29;
        constants[61] = 31;
        constants[62] = 33;
        constants[63] = 43;
        constants[64] = 34;
        constants[65] = 35;
        constants[66] = 36;
        constants[67] = 37;
        constants[68] = 60;
        constants[69] = 38;
        constants[70] = 39;
        constants[71] = 61;
        constants[72] = 40;
        constants[73] = 41;
        constants[74] = 84;
        constants[75] = -15;
        constants[76] = 108;
        constants[77] = 68;
        constants[78] = 86;
        constants[79] = 63;
        constants[80] = 66;
        constants[81] = -81;
        constants[82] = 71;
        constants[83] = -35;
        constants[84] = 80;
        constants[85] = -6;
        constants[86] = 88;
        constants[87] = -80;
        constants[88] = -29;
        constants[89] = -12;
        constants[90] = -47;
        constants[91] = -25;
        constants[92] = 77;
        constants[93] = 75;
        constants[94] = -51;
        constants[95] = 48;
        constants[96] = 76;
        constants[97] = -31;
        constants[98] = 113;
        constants[99] = 44;
        constants[100] = 45;
        constants[101] = 46;
        constants[102] = 47;
        constants[103] = -37;
        constants[104] = 52;
        constants[105] = 53;
        constants[106] = 54;
        constants[107] = 55;
        constants[108] = -93;
        constants[109] = -9;
        constants[110] = -57;
        constants[111] = -27;
        constants[112] = -21;
        constants[113] = -65;
        constants[114] = 101;
        constants[115] = -20;
        constants[116] = -49;
        constants[117] = 98;
        constants[118] = 115;
        constants[119] = -7;
        constants[120] = 114;
        constants[121] = -95;
        constants[122] = 83;
        constants[123] = 59;
        constants[124] = -41;
        constants[125] = 57;
        constants[126] = 50;
        constants[127] = 51;
        constants[128] = 62;
        constants[129] = 49;
        constants[130] = 56;
        constants[131] = 70;
        constants[132] = -13;
        constants[133] = 121;
        constants[134] = 64;
        constants[135] = 69;
    }

    /**
     * Resets every static to its zero value and drops both the form instance and the constants
     * table. Afterwards the statics no longer hold the cinitclone defaults: count is 0 instead of
     * 1000, and label is null instead of empty. loadSettings, the constructor and both listeners
     * would fail on the null table until cinitclone runs again.
     */
    public static void clears() {
        enabled = false;
        // label becomes null here, whereas cinitclone sets it to the empty string.
        label = null;
        width = 0;
        height = 0;
        depth = 0;
        speed = 0;
        count = 0;
        page = 0;
        column = 0;
        delay = 0;
        mode = 0;
        level = 0;
        timeout = 0;
        option = 0;
        style = 0;
        variant = 0;
        hidden = false;
        volume = 0;
        flagS = false;
        flagT = false;
        flagU = false;
        // The form is dropped, so getInstance returns null until loadSettings builds a new one.
        instance = null;
        // Any later lookup throws NullPointerException until initConstants runs again through
        // cinitclone.
        constants = null;
    }
}
