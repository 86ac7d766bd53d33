/*
 * Keeps two time-list texts and two on/off options in static fields, edits them on an LCDUI form,
 * stores them in a named record and turns each text into LocalTime entries held in
 * AppUtils.firstTimes and AppUtils.secondTimes. Class loading runs cinitclone, which fills the
 * constants table and sets default texts and flags. load() then replaces those statics from the
 * stored record and appends the parsed times to the AppUtils lists. The constructor shows the
 * current statics. On the save command, commandAction parses the edited texts, writes them back to
 * the statics and the record, replaces the AppUtils lists and returns to MainScreen.screen. Every
 * length, index and byte value comes from the constants table, so initConstants must run before
 * any other method and nothing may run after clears() until cinitclone runs again.
 */
package j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Defines a single screen that is its own CommandListener, so the commands added in the
 * constructor are reported back to commandAction on this instance.
 */
public class TimeSettingsForm
extends Form
implements CommandListener {
    /**
     * Edit field for the first times text, filled from firstText when the form is built; its
     * content is read only when save is chosen.
     */
    private TextField firstField;
    /**
     * Edit field for the second times text, handled the same way as firstField.
     */
    private TextField secondField;
    /**
     * Text form of the first time list, shared by cinitclone (default), load (stored value), the
     * constructor (initial field content) and commandAction (new value to store).
     */
    public static String firstText;
    /**
     * Text form of the second time list, kept in step with firstText through the same four
     * methods.
     */
    public static String secondText;
    /**
     * Set to false by cinitclone and by clears; nothing else in this class assigns or reads it.
     */
    public static boolean ready;
    /**
     * Selection state of entry 0 of optionGroup; it is written to and read from the record right
     * after the two texts.
     */
    public static boolean optionOne;
    /**
     * Selection state of entry 1 of optionGroup, stored after optionOne.
     */
    public static boolean optionTwo;
    /**
     * Two-entry choice group whose entries 0 and 1 mirror optionOne and optionTwo.
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept as a field so commandAction can tell the save command apart by reference; the other
     * command is not kept and only leads back to the main screen.
     */
    private Command saveCommand;
    /**
     * Table of 106 precomputed ints that every other method indexes; it is null before
     * initConstants runs and after clears().
     */
    private static int[] constants;

    static {
        // Runs before cinitclone, so the registration happens before any static field of this
        // class holds its default.
        Static.regClass(82);
        // Sets the static defaults once, when the class is loaded.
        TimeSettingsForm.cinitclone();
    }

    /**
     * Rebuilds the constants table and resets firstText, secondText and the three flags, so it
     * also restores the class after clears(); a call replaces whatever load or a save put in the
     * statics.
     */
    public static void cinitclone() {
        // Must come first: each array size, index and byte below is read from the table, and a
        // null table would throw NullPointerException on the next line.
        TimeSettingsForm.initConstants();
        // Both default texts use arrays of length constants[0] and fill them at the same index
        // sequence, so they differ only in the byte values set at a few of those positions.
        byte[] firstTextBytes = new byte[constants[0]];
        firstTextBytes[constants[1]] = (byte) constants[1];
        firstTextBytes[constants[2]] = (byte) constants[3];
        firstTextBytes[constants[4]] = (byte) constants[1];
        firstTextBytes[constants[5]] = (byte) constants[6];
        firstTextBytes[constants[7]] = (byte) constants[1];
        firstTextBytes[constants[8]] = (byte) constants[9];
        firstTextBytes[constants[10]] = (byte) constants[1];
        firstTextBytes[constants[11]] = (byte) constants[12];
        firstTextBytes[constants[13]] = (byte) constants[1];
        firstTextBytes[constants[14]] = (byte) constants[15];
        firstTextBytes[constants[16]] = (byte) constants[1];
        firstTextBytes[constants[17]] = (byte) constants[18];
        firstTextBytes[constants[19]] = (byte) constants[1];
        firstTextBytes[constants[20]] = (byte) constants[3];
        firstTextBytes[constants[21]] = (byte) constants[1];
        firstTextBytes[constants[22]] = (byte) constants[6];
        firstTextBytes[constants[23]] = (byte) constants[1];
        firstTextBytes[constants[24]] = (byte) constants[9];
        firstTextBytes[constants[25]] = (byte) constants[1];
        firstTextBytes[constants[26]] = (byte) constants[12];
        firstTextBytes[constants[27]] = (byte) constants[1];
        firstTextBytes[constants[28]] = (byte) constants[29];
        firstTextBytes[constants[30]] = (byte) constants[1];
        firstTextBytes[constants[31]] = (byte) constants[18];
        firstTextBytes[constants[32]] = (byte) constants[1];
        firstTextBytes[constants[33]] = (byte) constants[3];
        firstTextBytes[constants[34]] = (byte) constants[1];
        firstTextBytes[constants[35]] = (byte) constants[6];
        firstTextBytes[constants[36]] = (byte) constants[1];
        firstTextBytes[constants[37]] = (byte) constants[9];
        firstTextBytes[constants[38]] = (byte) constants[1];
        firstTextBytes[constants[39]] = (byte) constants[15];
        firstTextBytes[constants[40]] = (byte) constants[1];
        firstTextBytes[constants[41]] = (byte) constants[3];
        // TextDecoder.decode turns the filled array into the default first text; load replaces it
        // when a record is stored.
        TimeSettingsForm.firstText = TextDecoder.decode(firstTextBytes);
        // Built the same way as firstTextBytes, with different values at a few positions.
        byte[] secondTextBytes = new byte[constants[0]];
        secondTextBytes[constants[1]] = (byte) constants[1];
        secondTextBytes[constants[2]] = (byte) constants[3];
        secondTextBytes[constants[4]] = (byte) constants[1];
        secondTextBytes[constants[5]] = (byte) constants[6];
        secondTextBytes[constants[7]] = (byte) constants[1];
        secondTextBytes[constants[8]] = (byte) constants[9];
        secondTextBytes[constants[10]] = (byte) constants[1];
        secondTextBytes[constants[11]] = (byte) constants[12];
        secondTextBytes[constants[13]] = (byte) constants[1];
        secondTextBytes[constants[14]] = (byte) constants[12];
        secondTextBytes[constants[16]] = (byte) constants[1];
        secondTextBytes[constants[17]] = (byte) constants[18];
        secondTextBytes[constants[19]] = (byte) constants[1];
        secondTextBytes[constants[20]] = (byte) constants[3];
        secondTextBytes[constants[21]] = (byte) constants[1];
        secondTextBytes[constants[22]] = (byte) constants[6];
        secondTextBytes[constants[23]] = (byte) constants[1];
        secondTextBytes[constants[24]] = (byte) constants[9];
        secondTextBytes[constants[25]] = (byte) constants[1];
        secondTextBytes[constants[26]] = (byte) constants[12];
        secondTextBytes[constants[27]] = (byte) constants[1];
        secondTextBytes[constants[28]] = (byte) constants[42];
        secondTextBytes[constants[30]] = (byte) constants[1];
        secondTextBytes[constants[31]] = (byte) constants[18];
        secondTextBytes[constants[32]] = (byte) constants[1];
        secondTextBytes[constants[33]] = (byte) constants[3];
        secondTextBytes[constants[34]] = (byte) constants[1];
        secondTextBytes[constants[35]] = (byte) constants[6];
        secondTextBytes[constants[36]] = (byte) constants[1];
        secondTextBytes[constants[37]] = (byte) constants[9];
        secondTextBytes[constants[38]] = (byte) constants[1];
        secondTextBytes[constants[39]] = (byte) constants[15];
        secondTextBytes[constants[40]] = (byte) constants[1];
        secondTextBytes[constants[41]] = (byte) constants[43];
        // Assigned before the flags, but no step here depends on that order.
        TimeSettingsForm.secondText = TextDecoder.decode(secondTextBytes);
        // constants[1] evaluates to zero (the same value ANDed with its own complement), so ready
        // and both options start as false and the option entries start unselected.
        TimeSettingsForm.ready = constants[1] != 0;
        TimeSettingsForm.optionOne = constants[1] != 0;
        TimeSettingsForm.optionTwo = constants[1] != 0;
    }

    // Splits the text into time entries and adds each one to the list.
    static void parseTimes(List list, String text) {
        // Declared outside the loop but used only as the loop counter.
        int index;
        // The two-element separator array is built again on each call; its content comes only from
        // the table.
        byte[] separatorBytes = new byte[constants[4]];
        separatorBytes[constants[1]] = (byte) constants[1];
        separatorBytes[constants[2]] = (byte) constants[18];
        // The text is cut into entries at the decoded separator; what an empty or null text yields
        // is decided by AppUtils.split.
        String[] entries = AppUtils.split(text, TextDecoder.decode(separatorBytes));
        // The counter starts at constants[1], which is zero, so every entry is visited in order
        // and each one adds exactly one LocalTime.
        for (index = constants[1]; index < entries.length; ++index) {
            // Spaces around an entry are removed before it is split, so padding next to a
            // separator does not reach Integer.parseInt.
            String entry = entries[index].trim();
            // The time separator is rebuilt for every entry because the array is declared inside
            // the loop.
            byte[] timeSeparatorBytes = new byte[constants[4]];
            timeSeparatorBytes[constants[1]] = (byte) constants[1];
            timeSeparatorBytes[constants[2]] = (byte) constants[9];
            // Part 0 is read as the hour and part 1 as the minute; any further parts are ignored.
            String[] timeParts = AppUtils.split(entry, TextDecoder.decode(timeSeparatorBytes));
            // Hour and minute must lie in 0 to 23 and 0 to 59, or LocalTime.of throws
            // DateTimeException; a part that is not a whole number makes Integer.parseInt throw
            // NumberFormatException. For example, parts "7" and "30" give 07:30 and parts "25" and
            // "0" throw. Entries before the failing one stay in the list, since nothing is removed
            // on the way out.
            list.add(LocalTime.of(Integer.parseInt(timeParts[constants[1]]), Integer.parseInt(timeParts[constants[2]])));
        }
    }

    /**
     * Reads the stored record into the static texts and flags and appends the parsed times to the
     * AppUtils lists. It does not clear those lists first, so each call adds its entries after
     * whatever they already hold.
     */
    static void load() {
        // The record name must match the one built in commandAction byte for byte, or saved
        // settings would never be read back.
        byte[] recordNameBytes = new byte[constants[32]];
        recordNameBytes[constants[1]] = (byte) constants[1];
        recordNameBytes[constants[2]] = (byte) constants[44];
        recordNameBytes[constants[4]] = (byte) constants[1];
        recordNameBytes[constants[5]] = (byte) constants[45];
        recordNameBytes[constants[7]] = (byte) constants[1];
        recordNameBytes[constants[8]] = (byte) constants[46];
        recordNameBytes[constants[10]] = (byte) constants[1];
        recordNameBytes[constants[11]] = (byte) constants[46];
        recordNameBytes[constants[13]] = (byte) constants[1];
        recordNameBytes[constants[14]] = (byte) constants[47];
        recordNameBytes[constants[16]] = (byte) constants[1];
        recordNameBytes[constants[17]] = (byte) constants[48];
        recordNameBytes[constants[19]] = (byte) constants[1];
        recordNameBytes[constants[20]] = (byte) constants[49];
        recordNameBytes[constants[21]] = (byte) constants[1];
        recordNameBytes[constants[22]] = (byte) constants[50];
        recordNameBytes[constants[23]] = (byte) constants[1];
        recordNameBytes[constants[24]] = (byte) constants[48];
        recordNameBytes[constants[25]] = (byte) constants[1];
        recordNameBytes[constants[26]] = (byte) constants[50];
        recordNameBytes[constants[27]] = (byte) constants[1];
        recordNameBytes[constants[28]] = (byte) constants[51];
        recordNameBytes[constants[30]] = (byte) constants[1];
        recordNameBytes[constants[31]] = (byte) constants[51];
        // RecordStorage.load returns the stored bytes, or null, in which case the statics keep
        // their current values and no times are added.
        byte[] data = RecordStorage.load(TextDecoder.decode(recordNameBytes));
        // When no record is returned, the defaults set by cinitclone remain in effect.
        if (data != null) {
            // The stream wraps the record bytes directly, and reading stops at the second boolean,
            // so any bytes after it are ignored.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The read order (text, text, boolean, boolean) must match the write order in
                // commandAction; reordering either side makes each field take another field's
                // value.
                TimeSettingsForm.firstText = dataInputStream.readUTF();
                TimeSettingsForm.secondText = dataInputStream.readUTF();
                // A record shorter than the two texts plus two booleans makes readBoolean throw
                // EOFException; the empty catch below then leaves the fields read so far with
                // their new values and the rest as they were.
                TimeSettingsForm.optionOne = dataInputStream.readBoolean();
                TimeSettingsForm.optionTwo = dataInputStream.readBoolean();
                // Parsing happens after all four reads, so a text that fails to parse leaves both
                // texts and both flags loaded, and the first list may hold some of its entries.
                TimeSettingsForm.parseTimes(AppUtils.firstTimes, TimeSettingsForm.firstText);
                TimeSettingsForm.parseTimes(AppUtils.secondTimes, TimeSettingsForm.secondText);
                // Only reached when every read and parse succeeds; the catch path leaves both
                // streams open.
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception exception) {}
        }
    }

    /**
     * Builds the form with the choice group, the two text fields and two commands, in that order,
     * then selects the group entries from the current optionOne and optionTwo. Because it reads
     * the statics only once, call load before constructing the form if the form should show stored
     * values.
     */
    public TimeSettingsForm(String title) {
        super(title);
        // The group label is decoded from the table like every other string here.
        byte[] groupLabelBytes = new byte[constants[30]];
        groupLabelBytes[constants[1]] = (byte) constants[1];
        groupLabelBytes[constants[2]] = (byte) constants[52];
        groupLabelBytes[constants[4]] = (byte) constants[1];
        groupLabelBytes[constants[5]] = (byte) constants[53];
        groupLabelBytes[constants[7]] = (byte) constants[1];
        groupLabelBytes[constants[8]] = (byte) constants[46];
        groupLabelBytes[constants[10]] = (byte) constants[1];
        groupLabelBytes[constants[11]] = (byte) constants[54];
        groupLabelBytes[constants[13]] = (byte) constants[1];
        groupLabelBytes[constants[14]] = (byte) constants[40];
        groupLabelBytes[constants[16]] = (byte) constants[1];
        groupLabelBytes[constants[17]] = (byte) constants[50];
        groupLabelBytes[constants[19]] = (byte) constants[1];
        groupLabelBytes[constants[20]] = (byte) constants[48];
        groupLabelBytes[constants[21]] = (byte) constants[1];
        groupLabelBytes[constants[22]] = (byte) constants[55];
        groupLabelBytes[constants[23]] = (byte) constants[1];
        groupLabelBytes[constants[24]] = (byte) constants[50];
        groupLabelBytes[constants[25]] = (byte) constants[1];
        groupLabelBytes[constants[26]] = (byte) constants[51];
        groupLabelBytes[constants[27]] = (byte) constants[1];
        groupLabelBytes[constants[28]] = (byte) constants[51];
        // The decoded label is used only for optionGroup.
        String groupLabel = TextDecoder.decode(groupLabelBytes);
        // The choice type is taken from the table, as is every other value here; entries 0 and 1
        // are then set one by one through setSelectedIndex and read one by one through isSelected.
        int choiceType = constants[4];
        // Exactly two choices exist; their indexes 0 and 1 are the ones used for optionOne and
        // optionTwo.
        String[] choices = new String[constants[4]];
        // constants[1] is zero, so the first decoded choice fills slot 0.
        int firstChoice = constants[1];
        byte[] firstChoiceBytes = new byte[constants[27]];
        firstChoiceBytes[constants[1]] = (byte) constants[1];
        firstChoiceBytes[constants[2]] = (byte) constants[56];
        firstChoiceBytes[constants[4]] = (byte) constants[38];
        firstChoiceBytes[constants[5]] = (byte) constants[57];
        firstChoiceBytes[constants[7]] = (byte) constants[1];
        firstChoiceBytes[constants[8]] = (byte) constants[48];
        firstChoiceBytes[constants[10]] = (byte) constants[1];
        firstChoiceBytes[constants[11]] = (byte) constants[40];
        firstChoiceBytes[constants[13]] = (byte) constants[1];
        firstChoiceBytes[constants[14]] = (byte) constants[49];
        firstChoiceBytes[constants[16]] = (byte) constants[1];
        firstChoiceBytes[constants[17]] = (byte) constants[47];
        firstChoiceBytes[constants[19]] = (byte) constants[38];
        firstChoiceBytes[constants[20]] = (byte) constants[58];
        firstChoiceBytes[constants[21]] = (byte) constants[1];
        firstChoiceBytes[constants[22]] = (byte) constants[40];
        firstChoiceBytes[constants[23]] = (byte) constants[1];
        firstChoiceBytes[constants[24]] = (byte) constants[50];
        firstChoiceBytes[constants[25]] = (byte) constants[1];
        firstChoiceBytes[constants[26]] = (byte) constants[59];
        // Slot 0 holds the choice that optionOne tracks.
        choices[firstChoice] = TextDecoder.decode(firstChoiceBytes);
        // constants[2] is one, so the second choice fills slot 1.
        int secondChoice = constants[2];
        byte[] secondChoiceBytes = new byte[constants[30]];
        secondChoiceBytes[constants[1]] = (byte) constants[1];
        secondChoiceBytes[constants[2]] = (byte) constants[56];
        secondChoiceBytes[constants[4]] = (byte) constants[38];
        secondChoiceBytes[constants[5]] = (byte) constants[57];
        secondChoiceBytes[constants[7]] = (byte) constants[1];
        secondChoiceBytes[constants[8]] = (byte) constants[48];
        secondChoiceBytes[constants[10]] = (byte) constants[1];
        secondChoiceBytes[constants[11]] = (byte) constants[40];
        secondChoiceBytes[constants[13]] = (byte) constants[1];
        secondChoiceBytes[constants[14]] = (byte) constants[49];
        secondChoiceBytes[constants[16]] = (byte) constants[1];
        secondChoiceBytes[constants[17]] = (byte) constants[47];
        secondChoiceBytes[constants[19]] = (byte) constants[38];
        secondChoiceBytes[constants[20]] = (byte) constants[58];
        secondChoiceBytes[constants[21]] = (byte) constants[1];
        secondChoiceBytes[constants[22]] = (byte) constants[40];
        secondChoiceBytes[constants[23]] = (byte) constants[1];
        secondChoiceBytes[constants[24]] = (byte) constants[50];
        secondChoiceBytes[constants[25]] = (byte) constants[1];
        secondChoiceBytes[constants[26]] = (byte) constants[60];
        secondChoiceBytes[constants[27]] = (byte) constants[1];
        secondChoiceBytes[constants[28]] = (byte) constants[60];
        // Slot 1 holds the choice that optionTwo tracks.
        choices[secondChoice] = TextDecoder.decode(secondChoiceBytes);
        // Passing null for the images gives both entries text only.
        this.optionGroup = new ChoiceGroup(groupLabel, choiceType, choices, null);
        // Appended first, so the group appears above both text fields.
        this.append(this.optionGroup);
        // The label array is sized by constants[61] and filled at each index in that range.
        byte[] firstLabelBytes = new byte[constants[61]];
        firstLabelBytes[constants[1]] = (byte) constants[1];
        firstLabelBytes[constants[2]] = (byte) constants[40];
        firstLabelBytes[constants[4]] = (byte) constants[1];
        firstLabelBytes[constants[5]] = (byte) constants[62];
        firstLabelBytes[constants[7]] = (byte) constants[1];
        firstLabelBytes[constants[8]] = (byte) constants[47];
        firstLabelBytes[constants[10]] = (byte) constants[38];
        firstLabelBytes[constants[11]] = (byte) constants[58];
        firstLabelBytes[constants[13]] = (byte) constants[1];
        firstLabelBytes[constants[14]] = (byte) constants[40];
        firstLabelBytes[constants[16]] = (byte) constants[1];
        firstLabelBytes[constants[17]] = (byte) constants[50];
        firstLabelBytes[constants[19]] = (byte) constants[1];
        firstLabelBytes[constants[20]] = (byte) constants[59];
        firstLabelBytes[constants[21]] = (byte) constants[1];
        firstLabelBytes[constants[22]] = (byte) constants[63];
        firstLabelBytes[constants[23]] = (byte) constants[1];
        firstLabelBytes[constants[24]] = (byte) constants[64];
        firstLabelBytes[constants[25]] = (byte) constants[38];
        firstLabelBytes[constants[26]] = (byte) constants[65];
        firstLabelBytes[constants[27]] = (byte) constants[1];
        firstLabelBytes[constants[28]] = (byte) constants[47];
        firstLabelBytes[constants[30]] = (byte) constants[1];
        firstLabelBytes[constants[31]] = (byte) constants[40];
        firstLabelBytes[constants[32]] = (byte) constants[1];
        firstLabelBytes[constants[33]] = (byte) constants[66];
        firstLabelBytes[constants[34]] = (byte) constants[1];
        firstLabelBytes[constants[35]] = (byte) constants[67];
        firstLabelBytes[constants[36]] = (byte) constants[1];
        firstLabelBytes[constants[37]] = (byte) constants[53];
        firstLabelBytes[constants[38]] = (byte) constants[1];
        firstLabelBytes[constants[39]] = (byte) constants[48];
        firstLabelBytes[constants[40]] = (byte) constants[1];
        firstLabelBytes[constants[41]] = (byte) constants[49];
        firstLabelBytes[constants[0]] = (byte) constants[1];
        firstLabelBytes[constants[68]] = (byte) constants[40];
        firstLabelBytes[constants[69]] = (byte) constants[1];
        firstLabelBytes[constants[70]] = (byte) constants[49];
        firstLabelBytes[constants[71]] = (byte) constants[1];
        firstLabelBytes[constants[72]] = (byte) constants[47];
        firstLabelBytes[constants[63]] = (byte) constants[38];
        firstLabelBytes[constants[73]] = (byte) constants[58];
        firstLabelBytes[constants[74]] = (byte) constants[1];
        firstLabelBytes[constants[75]] = (byte) constants[40];
        firstLabelBytes[constants[18]] = (byte) constants[1];
        firstLabelBytes[constants[76]] = (byte) constants[77];
        firstLabelBytes[constants[78]] = (byte) constants[1];
        firstLabelBytes[constants[55]] = (byte) constants[79];
        firstLabelBytes[constants[43]] = (byte) constants[1];
        firstLabelBytes[constants[3]] = (byte) constants[77];
        firstLabelBytes[constants[80]] = (byte) constants[1];
        firstLabelBytes[constants[6]] = (byte) constants[67];
        firstLabelBytes[constants[12]] = (byte) constants[1];
        firstLabelBytes[constants[15]] = (byte) constants[40];
        firstLabelBytes[constants[81]] = (byte) constants[1];
        firstLabelBytes[constants[42]] = (byte) constants[48];
        firstLabelBytes[constants[29]] = (byte) constants[1];
        firstLabelBytes[constants[82]] = (byte) constants[67];
        firstLabelBytes[constants[9]] = (byte) constants[1];
        firstLabelBytes[constants[83]] = (byte) constants[84];
        firstLabelBytes[constants[85]] = (byte) constants[1];
        firstLabelBytes[constants[86]] = (byte) constants[53];
        firstLabelBytes[constants[87]] = (byte) constants[1];
        firstLabelBytes[constants[88]] = (byte) constants[40];
        firstLabelBytes[constants[89]] = (byte) constants[1];
        firstLabelBytes[constants[52]] = (byte) constants[90];
        firstLabelBytes[constants[91]] = (byte) constants[38];
        firstLabelBytes[constants[92]] = (byte) constants[93];
        firstLabelBytes[constants[94]] = (byte) constants[1];
        firstLabelBytes[constants[95]] = (byte) constants[53];
        firstLabelBytes[constants[60]] = (byte) constants[1];
        firstLabelBytes[constants[62]] = (byte) constants[40];
        firstLabelBytes[constants[56]] = (byte) constants[1];
        firstLabelBytes[constants[96]] = (byte) constants[18];
        firstLabelBytes[constants[97]] = (byte) constants[1];
        firstLabelBytes[constants[98]] = (byte) constants[73];
        // String.valueOf turns a null firstText into the text "null", so the field always gets a
        // string. The maximum size and input constraints come from constants[99] and constants[1].
        this.firstField = new TextField(TextDecoder.decode(firstLabelBytes), String.valueOf(firstText), constants[99], constants[1]);
        // The first field comes after the group and before the second field; form order follows
        // append order.
        this.append(this.firstField);
        // The second label array is sized by constants[59] and has one more filled pair than the
        // first label array.
        byte[] secondLabelBytes = new byte[constants[59]];
        secondLabelBytes[constants[1]] = (byte) constants[1];
        secondLabelBytes[constants[2]] = (byte) constants[40];
        secondLabelBytes[constants[4]] = (byte) constants[1];
        secondLabelBytes[constants[5]] = (byte) constants[62];
        secondLabelBytes[constants[7]] = (byte) constants[1];
        secondLabelBytes[constants[8]] = (byte) constants[47];
        secondLabelBytes[constants[10]] = (byte) constants[38];
        secondLabelBytes[constants[11]] = (byte) constants[58];
        secondLabelBytes[constants[13]] = (byte) constants[1];
        secondLabelBytes[constants[14]] = (byte) constants[40];
        secondLabelBytes[constants[16]] = (byte) constants[1];
        secondLabelBytes[constants[17]] = (byte) constants[50];
        secondLabelBytes[constants[19]] = (byte) constants[1];
        secondLabelBytes[constants[20]] = (byte) constants[60];
        secondLabelBytes[constants[21]] = (byte) constants[1];
        secondLabelBytes[constants[22]] = (byte) constants[60];
        secondLabelBytes[constants[23]] = (byte) constants[1];
        secondLabelBytes[constants[24]] = (byte) constants[63];
        secondLabelBytes[constants[25]] = (byte) constants[1];
        secondLabelBytes[constants[26]] = (byte) constants[64];
        secondLabelBytes[constants[27]] = (byte) constants[38];
        secondLabelBytes[constants[28]] = (byte) constants[65];
        secondLabelBytes[constants[30]] = (byte) constants[1];
        secondLabelBytes[constants[31]] = (byte) constants[47];
        secondLabelBytes[constants[32]] = (byte) constants[1];
        secondLabelBytes[constants[33]] = (byte) constants[40];
        secondLabelBytes[constants[34]] = (byte) constants[1];
        secondLabelBytes[constants[35]] = (byte) constants[66];
        secondLabelBytes[constants[36]] = (byte) constants[1];
        secondLabelBytes[constants[37]] = (byte) constants[67];
        secondLabelBytes[constants[38]] = (byte) constants[1];
        secondLabelBytes[constants[39]] = (byte) constants[53];
        secondLabelBytes[constants[40]] = (byte) constants[1];
        secondLabelBytes[constants[41]] = (byte) constants[48];
        secondLabelBytes[constants[0]] = (byte) constants[1];
        secondLabelBytes[constants[68]] = (byte) constants[49];
        secondLabelBytes[constants[69]] = (byte) constants[1];
        secondLabelBytes[constants[70]] = (byte) constants[40];
        secondLabelBytes[constants[71]] = (byte) constants[1];
        secondLabelBytes[constants[72]] = (byte) constants[49];
        secondLabelBytes[constants[63]] = (byte) constants[1];
        secondLabelBytes[constants[73]] = (byte) constants[47];
        secondLabelBytes[constants[74]] = (byte) constants[38];
        secondLabelBytes[constants[75]] = (byte) constants[58];
        secondLabelBytes[constants[18]] = (byte) constants[1];
        secondLabelBytes[constants[76]] = (byte) constants[40];
        secondLabelBytes[constants[78]] = (byte) constants[1];
        secondLabelBytes[constants[55]] = (byte) constants[77];
        secondLabelBytes[constants[43]] = (byte) constants[1];
        secondLabelBytes[constants[3]] = (byte) constants[79];
        secondLabelBytes[constants[80]] = (byte) constants[1];
        secondLabelBytes[constants[6]] = (byte) constants[77];
        secondLabelBytes[constants[12]] = (byte) constants[1];
        secondLabelBytes[constants[15]] = (byte) constants[67];
        secondLabelBytes[constants[81]] = (byte) constants[1];
        secondLabelBytes[constants[42]] = (byte) constants[40];
        secondLabelBytes[constants[29]] = (byte) constants[1];
        secondLabelBytes[constants[82]] = (byte) constants[48];
        secondLabelBytes[constants[9]] = (byte) constants[1];
        secondLabelBytes[constants[83]] = (byte) constants[67];
        secondLabelBytes[constants[85]] = (byte) constants[1];
        secondLabelBytes[constants[86]] = (byte) constants[84];
        secondLabelBytes[constants[87]] = (byte) constants[1];
        secondLabelBytes[constants[88]] = (byte) constants[53];
        secondLabelBytes[constants[89]] = (byte) constants[1];
        secondLabelBytes[constants[52]] = (byte) constants[40];
        secondLabelBytes[constants[91]] = (byte) constants[1];
        secondLabelBytes[constants[92]] = (byte) constants[90];
        secondLabelBytes[constants[94]] = (byte) constants[38];
        secondLabelBytes[constants[95]] = (byte) constants[93];
        secondLabelBytes[constants[60]] = (byte) constants[1];
        secondLabelBytes[constants[62]] = (byte) constants[53];
        secondLabelBytes[constants[56]] = (byte) constants[1];
        secondLabelBytes[constants[96]] = (byte) constants[40];
        secondLabelBytes[constants[97]] = (byte) constants[1];
        secondLabelBytes[constants[98]] = (byte) constants[18];
        secondLabelBytes[constants[61]] = (byte) constants[1];
        secondLabelBytes[constants[64]] = (byte) constants[73];
        // Uses the same size and constraints as firstField, so both texts accept the same amount
        // of input.
        this.secondField = new TextField(TextDecoder.decode(secondLabelBytes), String.valueOf(secondText), constants[99], constants[1]);
        // Appended last among the items, so it sits under the first field.
        this.append(this.secondField);
        // The label array for the save command.
        byte[] saveLabelBytes = new byte[constants[13]];
        saveLabelBytes[constants[1]] = (byte) constants[1];
        saveLabelBytes[constants[2]] = (byte) constants[44];
        saveLabelBytes[constants[4]] = (byte) constants[1];
        saveLabelBytes[constants[5]] = (byte) constants[84];
        saveLabelBytes[constants[7]] = (byte) constants[1];
        saveLabelBytes[constants[8]] = (byte) constants[100];
        saveLabelBytes[constants[10]] = (byte) constants[1];
        saveLabelBytes[constants[11]] = (byte) constants[45];
        // The command type and priority come from the table; commandAction recognises this command
        // by reference, not by its label.
        this.saveCommand = new Command(TextDecoder.decode(saveLabelBytes), constants[7], constants[1]);
        // The save command gets this form as its listener on the setCommandListener line below.
        this.addCommand(this.saveCommand);
        // The label array for the second command.
        byte[] backLabelBytes = new byte[constants[19]];
        backLabelBytes[constants[1]] = (byte) constants[1];
        backLabelBytes[constants[2]] = (byte) constants[92];
        backLabelBytes[constants[4]] = (byte) constants[1];
        backLabelBytes[constants[5]] = (byte) constants[84];
        backLabelBytes[constants[7]] = (byte) constants[1];
        backLabelBytes[constants[8]] = (byte) constants[48];
        backLabelBytes[constants[10]] = (byte) constants[1];
        backLabelBytes[constants[11]] = (byte) constants[77];
        backLabelBytes[constants[13]] = (byte) constants[1];
        backLabelBytes[constants[14]] = (byte) constants[45];
        backLabelBytes[constants[16]] = (byte) constants[1];
        backLabelBytes[constants[17]] = (byte) constants[101];
        // This command is not stored, so commandAction handles it only through the navigation that
        // follows every command.
        this.addCommand(new Command(TextDecoder.decode(backLabelBytes), constants[11], constants[1]));
        // Both commands now reach commandAction on this instance.
        this.setCommandListener(this);
        // Selection is set after the group is appended, using the static flags as they stand when
        // the form is built.
        this.optionGroup.setSelectedIndex(constants[1], optionOne);
        this.optionGroup.setSelectedIndex(constants[2], optionTwo);
    }

    /**
     * Handles both commands. For save, it parses the two field texts, updates the statics, writes
     * the record, reports success and swaps in the new time lists, reporting any exception as
     * text. After every command, including a failed save, it shows MainScreen.screen.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // A reference test, so only the Command created in the constructor takes the save path.
        if (command == this.saveCommand) {
            // The settings are written to an in-memory stream first and handed to RecordStorage as
            // one byte array.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // Both texts are parsed first, so text that does not parse is neither stored nor
                // applied.
                List firstTimes = new ArrayList();
                // Local lists keep the new times apart until everything else has succeeded; a
                // parse failure leaves AppUtils.firstTimes and AppUtils.secondTimes untouched.
                List secondTimes = new ArrayList();
                // A NumberFormatException or DateTimeException thrown here skips straight to the
                // catch block, before any static is changed.
                TimeSettingsForm.parseTimes(firstTimes, this.firstField.getString());
                TimeSettingsForm.parseTimes(secondTimes, this.secondField.getString());
                // From here on, the statics take the new values, so a later failure in writing or
                // saving leaves them updated while the AppUtils lists keep the old times.
                TimeSettingsForm.firstText = this.firstField.getString();
                TimeSettingsForm.secondText = this.secondField.getString();
                // Entry 0 feeds optionOne and entry 1 feeds optionTwo, the same indexes the
                // constructor uses to select them.
                TimeSettingsForm.optionOne = this.optionGroup.isSelected(constants[1]);
                TimeSettingsForm.optionTwo = this.optionGroup.isSelected(constants[2]);
                // writeUTF throws UTFDataFormatException if a text needs more than 65535 bytes in
                // modified UTF-8; the catch block then shows that exception.
                dataOutputStream.writeUTF(firstText);
                dataOutputStream.writeUTF(secondText);
                dataOutputStream.writeBoolean(optionOne);
                dataOutputStream.writeBoolean(optionTwo);
                // The name must stay identical to the one in load so that later runs read back
                // this record.
                byte[] recordNameBytes = new byte[constants[32]];
                recordNameBytes[constants[1]] = (byte) constants[1];
                recordNameBytes[constants[2]] = (byte) constants[44];
                recordNameBytes[constants[4]] = (byte) constants[1];
                recordNameBytes[constants[5]] = (byte) constants[45];
                recordNameBytes[constants[7]] = (byte) constants[1];
                recordNameBytes[constants[8]] = (byte) constants[46];
                recordNameBytes[constants[10]] = (byte) constants[1];
                recordNameBytes[constants[11]] = (byte) constants[46];
                recordNameBytes[constants[13]] = (byte) constants[1];
                recordNameBytes[constants[14]] = (byte) constants[47];
                recordNameBytes[constants[16]] = (byte) constants[1];
                recordNameBytes[constants[17]] = (byte) constants[48];
                recordNameBytes[constants[19]] = (byte) constants[1];
                recordNameBytes[constants[20]] = (byte) constants[49];
                recordNameBytes[constants[21]] = (byte) constants[1];
                recordNameBytes[constants[22]] = (byte) constants[50];
                recordNameBytes[constants[23]] = (byte) constants[1];
                recordNameBytes[constants[24]] = (byte) constants[48];
                recordNameBytes[constants[25]] = (byte) constants[1];
                recordNameBytes[constants[26]] = (byte) constants[50];
                recordNameBytes[constants[27]] = (byte) constants[1];
                recordNameBytes[constants[28]] = (byte) constants[51];
                recordNameBytes[constants[30]] = (byte) constants[1];
                recordNameBytes[constants[31]] = (byte) constants[51];
                // The bytes written so far, two texts followed by two booleans, become the stored
                // record; toByteArray is taken before the flush calls below.
                RecordStorage.save(TextDecoder.decode(recordNameBytes), byteArrayOutputStream.toByteArray());
                // By this point, RecordStorage.save has returned without throwing.
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // Builds the success message from the table.
                byte[] messageBytes = new byte[constants[18]];
                messageBytes[constants[1]] = (byte) constants[1];
                messageBytes[constants[2]] = (byte) constants[61];
                messageBytes[constants[4]] = (byte) constants[2];
                messageBytes[constants[5]] = (byte) constants[102];
                messageBytes[constants[7]] = (byte) constants[1];
                messageBytes[constants[8]] = (byte) constants[53];
                messageBytes[constants[10]] = (byte) constants[1];
                messageBytes[constants[11]] = (byte) constants[40];
                messageBytes[constants[13]] = (byte) constants[1];
                messageBytes[constants[14]] = (byte) constants[77];
                messageBytes[constants[16]] = (byte) constants[1];
                messageBytes[constants[17]] = (byte) constants[103];
                messageBytes[constants[19]] = (byte) constants[1];
                messageBytes[constants[20]] = (byte) constants[47];
                messageBytes[constants[21]] = (byte) constants[1];
                messageBytes[constants[22]] = (byte) constants[40];
                messageBytes[constants[23]] = (byte) constants[2];
                messageBytes[constants[24]] = (byte) constants[24];
                messageBytes[constants[25]] = (byte) constants[38];
                messageBytes[constants[26]] = (byte) constants[104];
                messageBytes[constants[27]] = (byte) constants[1];
                messageBytes[constants[28]] = (byte) constants[46];
                messageBytes[constants[30]] = (byte) constants[1];
                messageBytes[constants[31]] = (byte) constants[40];
                messageBytes[constants[32]] = (byte) constants[1];
                messageBytes[constants[33]] = (byte) constants[46];
                messageBytes[constants[34]] = (byte) constants[1];
                messageBytes[constants[35]] = (byte) constants[67];
                messageBytes[constants[36]] = (byte) constants[1];
                messageBytes[constants[37]] = (byte) constants[103];
                messageBytes[constants[38]] = (byte) constants[1];
                messageBytes[constants[39]] = (byte) constants[48];
                messageBytes[constants[40]] = (byte) constants[1];
                messageBytes[constants[41]] = (byte) constants[67];
                messageBytes[constants[0]] = (byte) constants[1];
                messageBytes[constants[68]] = (byte) constants[40];
                messageBytes[constants[69]] = (byte) constants[1];
                messageBytes[constants[70]] = (byte) constants[77];
                messageBytes[constants[71]] = (byte) constants[1];
                messageBytes[constants[72]] = (byte) constants[105];
                messageBytes[constants[63]] = (byte) constants[1];
                messageBytes[constants[73]] = (byte) constants[48];
                messageBytes[constants[74]] = (byte) constants[1];
                messageBytes[constants[75]] = (byte) constants[49];
                // Reached only when the texts parsed and the record was stored.
                AppUtils.showMessage(TextDecoder.decode(messageBytes));
                // The times parsed above replace the old ones instead of being added to them.
                AppUtils.firstTimes.clear();
                // The AppUtils lists now hold exactly the entries parsed from the saved texts, in
                // entry order.
                AppUtils.firstTimes.addAll(firstTimes);
                AppUtils.secondTimes.clear();
                AppUtils.secondTimes.addAll(secondTimes);
            } catch (Exception exception) {
                // Any exception from parsing, writing or saving is shown as its toString text
                // instead of the success message.
                AppUtils.showMessage(String.valueOf(exception));
            }
        }
        // Reached after every command, and after a failed save as well, since the exception above
        // is caught and only reported.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.screen);
    }

    // Fills the table of values used throughout this class.
    private static void initConstants() {
        // Allocates all 106 entries before filling them, so every index from 0 to 105 is set once
        // this method returns.
        constants = new int[106];
        // Each value is computed from hex literals combined with XOR and shifts, and from the
        // lengths of short string literals; for example, " ".length() is 1.
        TimeSettingsForm.constants[0] = (0xd1 ^ 0xc0) << " ".length();
        // The same value (0xe XOR 0x21 and 0x5d XOR 0x72 are both 0x2f) is shifted and ANDed with
        // its own complement, which yields zero; the class uses this zero as its first index and
        // as its false value.
        TimeSettingsForm.constants[1] = (0xe ^ 0x21) << " ".length() & ~((0x5d ^ 0x72) << " ".length());
        // A one-character literal gives one, the second choice index.
        TimeSettingsForm.constants[2] = " ".length();
        TimeSettingsForm.constants[3] = 0x5a ^ 0x6b;
        // One shifted left by one gives two, the length of both separator arrays and of the
        // choices array.
        TimeSettingsForm.constants[4] = " ".length() << " ".length();
        TimeSettingsForm.constants[5] = "   ".length();
        TimeSettingsForm.constants[6] = 0x66 ^ 0x55;
        TimeSettingsForm.constants[7] = " ".length() << (" ".length() << " ".length());
        TimeSettingsForm.constants[8] = 0xe ^ 0xb;
        TimeSettingsForm.constants[9] = (0x4d ^ 0x50) << " ".length();
        TimeSettingsForm.constants[10] = "   ".length() << " ".length();
        TimeSettingsForm.constants[11] = 0x72 ^ 0x75;
        TimeSettingsForm.constants[12] = (0x28 ^ 0x25) << (" ".length() << " ".length());
        TimeSettingsForm.constants[13] = " ".length() << "   ".length();
        TimeSettingsForm.constants[14] = 0x18 ^ 0x11;
        TimeSettingsForm.constants[15] = 0x79 ^ 0x4c;
        TimeSettingsForm.constants[16] = (0x9f ^ 0x9a) << " ".length();
        TimeSettingsForm.constants[17] = 0x5b ^ 0x50;
        TimeSettingsForm.constants[18] = (0x50 ^ 0x5b) << (" ".length() << " ".length());
        TimeSettingsForm.constants[19] = "   ".length() << (" ".length() << " ".length());
        TimeSettingsForm.constants[20] = 0x60 ^ 0x6d;
        TimeSettingsForm.constants[21] = (0xbe ^ 0xb9) << " ".length();
        TimeSettingsForm.constants[22] = 0x1b ^ 0x14;
        TimeSettingsForm.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        TimeSettingsForm.constants[24] = 0x92 ^ 0x83;
        TimeSettingsForm.constants[25] = (0x16 ^ 0x1f) << " ".length();
        TimeSettingsForm.constants[26] = 0x13 ^ 0;
        TimeSettingsForm.constants[27] = (0x3d ^ 0x38) << (" ".length() << " ".length());
        TimeSettingsForm.constants[28] = 0x15 ^ 0;
        TimeSettingsForm.constants[29] = (0xc5 ^ 0xc2) << "   ".length();
        TimeSettingsForm.constants[30] = (2 ^ 9) << " ".length();
        TimeSettingsForm.constants[31] = 0x43 ^ 0x54;
        TimeSettingsForm.constants[32] = "   ".length() << "   ".length();
        TimeSettingsForm.constants[33] = 0x32 ^ 0x2b;
        TimeSettingsForm.constants[34] = (0x8e ^ 0x83) << " ".length();
        TimeSettingsForm.constants[35] = 0xdb ^ 0xc0;
        TimeSettingsForm.constants[36] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
        TimeSettingsForm.constants[37] = 0x24 ^ 0x39;
        TimeSettingsForm.constants[38] = (0x90 ^ 0x9f) << " ".length();
        TimeSettingsForm.constants[39] = 0xb ^ 0x14;
        TimeSettingsForm.constants[40] = " ".length() << (0x81 ^ 0x84);
        TimeSettingsForm.constants[41] = 0x1a ^ 0x3b;
        TimeSettingsForm.constants[42] = 0x7a ^ 0x4d;
        TimeSettingsForm.constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        TimeSettingsForm.constants[44] = 0x39 ^ 0x6a;
        TimeSettingsForm.constants[45] = 0x53 ^ 0x36;
        TimeSettingsForm.constants[46] = (0x45 ^ 0x58) << (" ".length() << " ".length());
        TimeSettingsForm.constants[47] = 0xdc ^ 0xb5;
        TimeSettingsForm.constants[48] = (0x22 ^ 0x15) << " ".length();
        TimeSettingsForm.constants[49] = 0x43 ^ 0x24;
        TimeSettingsForm.constants[50] = 0x7f ^ 0x30;
        TimeSettingsForm.constants[51] = (0xd ^ 0x3e) << " ".length();
        TimeSettingsForm.constants[52] = 0x15 ^ 0x54;
        TimeSettingsForm.constants[53] = 0xef ^ 0x9a;
        TimeSettingsForm.constants[54] = 0x5f ^ 0x30;
        TimeSettingsForm.constants[55] = 0x6b ^ 0x44;
        TimeSettingsForm.constants[56] = (0x72 ^ 0x7b) << "   ".length();
        TimeSettingsForm.constants[57] = -(0xc2 ^ 0x85);
        TimeSettingsForm.constants[58] = -(0x97 ^ 0xb4);
        TimeSettingsForm.constants[59] = (0x97 ^ 0xb0) << " ".length();
        TimeSettingsForm.constants[60] = (0x9b ^ 0xb8) << " ".length();
        TimeSettingsForm.constants[61] = (0x2a ^ 0x39) << (" ".length() << " ".length());
        TimeSettingsForm.constants[62] = 0x36 ^ 0x71;
        TimeSettingsForm.constants[63] = (0x69 ^ 0x6c) << "   ".length();
        TimeSettingsForm.constants[64] = 0x28 ^ 0x65;
        TimeSettingsForm.constants[65] = -(0x9e ^ 0xb7);
        TimeSettingsForm.constants[66] = 0x3a ^ 0x51;
        TimeSettingsForm.constants[67] = (0x31 ^ 0x3c) << "   ".length();
        TimeSettingsForm.constants[68] = 0x3b ^ 0x18;
        TimeSettingsForm.constants[69] = (0xa5 ^ 0xac) << (" ".length() << " ".length());
        TimeSettingsForm.constants[70] = 0x2a ^ 0xf;
        TimeSettingsForm.constants[71] = (0x3d ^ 0x2e) << " ".length();
        TimeSettingsForm.constants[72] = 0x41 ^ 0x66;
        TimeSettingsForm.constants[73] = 0x5c ^ 0x75;
        TimeSettingsForm.constants[74] = (0x33 ^ 0x26) << " ".length();
        TimeSettingsForm.constants[75] = 0xb2 ^ 0x99;
        TimeSettingsForm.constants[76] = 0xb5 ^ 0x98;
        TimeSettingsForm.constants[77] = 0x26 ^ 0x45;
        TimeSettingsForm.constants[78] = (0x9c ^ 0x8b) << " ".length();
        TimeSettingsForm.constants[79] = -(0x5b ^ 0x44);
        TimeSettingsForm.constants[80] = (0x81 ^ 0x98) << " ".length();
        TimeSettingsForm.constants[81] = (0xb4 ^ 0xaf) << " ".length();
        TimeSettingsForm.constants[82] = 0x4f ^ 0x76;
        TimeSettingsForm.constants[83] = 0x99 ^ 0xa2;
        TimeSettingsForm.constants[84] = 0xeb ^ 0x8a;
        TimeSettingsForm.constants[85] = (0x37 ^ 0x38) << (" ".length() << " ".length());
        TimeSettingsForm.constants[86] = 0xab ^ 0x96;
        TimeSettingsForm.constants[87] = (0x24 ^ 0x3b) << " ".length();
        TimeSettingsForm.constants[88] = 0x7a ^ 0x45;
        TimeSettingsForm.constants[89] = " ".length() << ("   ".length() << " ".length());
        TimeSettingsForm.constants[90] = (0x89 ^ 0x90) << (" ".length() << " ".length());
        TimeSettingsForm.constants[91] = (0x6e ^ 0x4f) << " ".length();
        TimeSettingsForm.constants[92] = 0x31 ^ 0x72;
        TimeSettingsForm.constants[93] = -(0x28 ^ 0x73);
        TimeSettingsForm.constants[94] = (7 ^ 0x16) << (" ".length() << " ".length());
        TimeSettingsForm.constants[95] = 0x72 ^ 0x37;
        TimeSettingsForm.constants[96] = 0xc1 ^ 0x88;
        TimeSettingsForm.constants[97] = (0x2d ^ 8) << " ".length();
        TimeSettingsForm.constants[98] = 0xf9 ^ 0xb2;
        // Summing the four literals step by step (83413 + 15213 - 98449 + 99822) gives the maximum
        // size passed to both text fields.
        TimeSettingsForm.constants[99] = 83413 + 15213 - 98449 + 99822;
        TimeSettingsForm.constants[100] = (0x8a ^ 0xb1) << " ".length();
        TimeSettingsForm.constants[101] = (0x9f ^ 0x84) << (" ".length() << " ".length());
        TimeSettingsForm.constants[102] = -(0xc9 ^ 0x99);
        TimeSettingsForm.constants[103] = -(8 ^ 0x28);
        TimeSettingsForm.constants[104] = -(0x8a ^ 0xc3);
        // Some entries are negated; they are used as byte values in the string arrays, where the
        // cast to byte keeps their sign.
        TimeSettingsForm.constants[105] = -(0x4f ^ 0x43);
    }

    /**
     * Releases the static state: the texts become null, the flags false and the table null. Until
     * cinitclone runs again, load, parseTimes and the constructor throw NullPointerException as
     * soon as they index the table.
     */
    public static void clears() {
        // A form built after this shows "null" in both fields, because the constructor passes the
        // texts through String.valueOf.
        TimeSettingsForm.firstText = null;
        TimeSettingsForm.secondText = null;
        ready = false;
        optionOne = false;
        optionTwo = false;
        // Dropping the table last means the steps above do not depend on it.
        constants = null;
    }
}
