/*
 * Holds a settings form and process-wide filter state: one mode switch, three kind flags and three
 * percentage limits, all kept in static fields. The static initializer builds the integer table,
 * sets default limits and then loads any saved record. The form copies that state into its
 * widgets; its OK command parses and writes the state back and saves it, and both of its commands
 * return to the main screen. The static state is read by passesFilter, which uses percentOf to
 * compare an entry's value-to-total percentage with the limit for its kind. Persistence goes
 * through Class_Store under one decoded key, as a fixed sequence of four booleans and three ints.
 */
package b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that also serves as its own CommandListener, so all button handling lives in
 * commandAction on the same object that owns the widgets.
 */
public class Class_FilterSettings extends Form implements CommandListener {

    /**
     * The three kind flags are static and shared by every instance, so a new form shows whatever
     * the last save, load or clears left here. Flag N lines up with flagsGroup index
     * constantTable[0], [2] or [4] and with the same entry compared against item.kind in
     * passesFilter.
     */
    static boolean firstEnabled;
    static boolean secondEnabled;
    static boolean thirdEnabled;
    /**
     * Master switch read first by passesFilter: when it is not set, the kind flags and limits are
     * never consulted. Its value is stored first in the saved record.
     */
    static boolean modeOne;
    /**
     * Percentage thresholds compared with <= against percentOf results, one per kind. They start
     * from constantTable[0] in cinitclone and can be replaced by loadSettings or by the form.
     */
    static int limitOne;
    static int limitTwo;
    static int limitThree;
    /**
     * Kept as a field because commandAction tells the OK command apart from the other one by
     * reference identity; the cancel command needs no field since any other command just leaves
     * the form.
     */
    private Command okCommand;
    /**
     * Widget fields exist only on a constructed form; commandAction reads them back, so they must
     * be assigned in the constructor before the listener can fire.
     */
    private ChoiceGroup flagsGroup;
    private ChoiceGroup modeGroup;
    private TextField limitOneField;
    private TextField limitTwoField;
    private TextField limitThreeField;

    // Lookup table of integer constants used for all indices, sizes and encoded string bytes
    private static int[] constantTable;

    static {
        // The constructor, the filter logic and persistence all index constantTable, so the table
        // must be built here before any other static member is used.
        Static.regClass(166);
        cinitclone();
    }

    /**
     * Public so the static state can be rebuilt after clears() has nulled the table; the order
     * matters because every later step reads constantTable.
     */
    public static void cinitclone() {
        // Must come first: the default limits below and the key built in loadSettings are both
        // taken from the table.
        initConstants();
        // Defaults are set before loading so they remain in place when no saved record exists or
        // the read fails before reaching the ints.
        limitOne = constantTable[0];
        limitTwo = constantTable[0];
        limitThree = constantTable[0];
        // Saved values, if found, overwrite the defaults just assigned; the booleans keep Java's
        // default unless the record supplies them.
        loadSettings();
    }

    /**
     * Builds the whole form in a fixed order: title, mode group, flags group, three limit fields,
     * two commands, listener, and finally the initial selections. Every label is assembled as a
     * byte array from table entries and turned into text by Class_TextDecoder.decode, so the array
     * length and the index pairs must match what that decoder expects.
     */
    public Class_FilterSettings() {
        // The title comes from a static helper because an argument to super() cannot call an
        // instance method before the object is constructed.
        super(Class_TextDecoder.decode(titleBytes()));
        // The array length comes from the table, and each following pair of assignments fills two
        // neighbouring slots, so adding or removing a slot means changing both the length entry
        // and the index entries.
        byte[] modeLabelBytes = new byte[constantTable[23]];
        modeLabelBytes[constantTable[0]]  = (byte) constantTable[0];
        modeLabelBytes[constantTable[2]]  = (byte) constantTable[24];
        modeLabelBytes[constantTable[4]]  = (byte) constantTable[0];
        modeLabelBytes[constantTable[5]]  = (byte) constantTable[25];
        modeLabelBytes[constantTable[7]]  = (byte) constantTable[0];
        modeLabelBytes[constantTable[8]]  = (byte) constantTable[26];
        modeLabelBytes[constantTable[10]] = (byte) constantTable[0];
        modeLabelBytes[constantTable[11]] = (byte) constantTable[27];
        modeLabelBytes[constantTable[13]] = (byte) constantTable[0];
        modeLabelBytes[constantTable[14]] = (byte) constantTable[12];
        modeLabelBytes[constantTable[16]] = (byte) constantTable[0];
        modeLabelBytes[constantTable[18]] = (byte) constantTable[28];
        modeLabelBytes[constantTable[20]] = (byte) constantTable[0];
        modeLabelBytes[constantTable[21]] = (byte) constantTable[29];
        modeLabelBytes[constantTable[1]]  = (byte) constantTable[0];
        modeLabelBytes[constantTable[30]] = (byte) constantTable[31];
        String modeLabel = Class_TextDecoder.decode(modeLabelBytes);
        // Choice type for the mode group taken from the table; the same entry is also used as the
        // second index of both groups.
        int choiceType = constantTable[2];
        // Two mode entries; the index the constructor selects at the end and the index
        // commandAction compares in its mode check both refer to this array.
        String[] modeChoices = new String[constantTable[4]];
        int modeIndex0 = constantTable[0];
        byte[] modeOneBytes = new byte[constantTable[10]];
        modeOneBytes[constantTable[0]]  = (byte) constantTable[0];
        modeOneBytes[constantTable[2]]  = (byte) constantTable[32];
        modeOneBytes[constantTable[4]]  = (byte) constantTable[17];
        modeOneBytes[constantTable[5]]  = (byte) constantTable[33];
        modeOneBytes[constantTable[7]]  = (byte) constantTable[0];
        modeOneBytes[constantTable[8]]  = (byte) constantTable[22];
        modeChoices[modeIndex0] = Class_TextDecoder.decode(modeOneBytes);
        int modeIndex1 = constantTable[2];
        byte[] modeTwoBytes = new byte[constantTable[10]];
        modeTwoBytes[constantTable[0]]  = (byte) constantTable[0];
        modeTwoBytes[constantTable[2]]  = (byte) constantTable[34];
        modeTwoBytes[constantTable[4]]  = (byte) constantTable[17];
        modeTwoBytes[constantTable[5]]  = (byte) constantTable[35];
        modeTwoBytes[constantTable[7]]  = (byte) constantTable[0];
        modeTwoBytes[constantTable[8]]  = (byte) constantTable[22];
        modeChoices[modeIndex1] = Class_TextDecoder.decode(modeTwoBytes);
        // The null image array passes no images for the choices.
        modeGroup = new ChoiceGroup(modeLabel, choiceType, modeChoices, null);
        append(modeGroup);
        // Label for the three-flag group, built the same way as the mode label with a longer
        // array.
        byte[] flagsLabelBytes = new byte[constantTable[36]];
        flagsLabelBytes[constantTable[0]]  = (byte) constantTable[0];
        flagsLabelBytes[constantTable[2]]  = (byte) constantTable[37];
        flagsLabelBytes[constantTable[4]]  = (byte) constantTable[0];
        flagsLabelBytes[constantTable[5]]  = (byte) constantTable[38];
        flagsLabelBytes[constantTable[7]]  = (byte) constantTable[17];
        flagsLabelBytes[constantTable[8]]  = (byte) constantTable[39];
        flagsLabelBytes[constantTable[10]] = (byte) constantTable[0];
        flagsLabelBytes[constantTable[11]] = (byte) constantTable[9];
        flagsLabelBytes[constantTable[13]] = (byte) constantTable[0];
        flagsLabelBytes[constantTable[14]] = (byte) constantTable[12];
        flagsLabelBytes[constantTable[16]] = (byte) constantTable[0];
        flagsLabelBytes[constantTable[18]] = (byte) constantTable[40];
        flagsLabelBytes[constantTable[20]] = (byte) constantTable[0];
        flagsLabelBytes[constantTable[21]] = (byte) constantTable[41];
        flagsLabelBytes[constantTable[1]]  = (byte) constantTable[0];
        flagsLabelBytes[constantTable[30]] = (byte) constantTable[42];
        flagsLabelBytes[constantTable[23]] = (byte) constantTable[0];
        flagsLabelBytes[constantTable[15]] = (byte) constantTable[9];
        String flagsLabel = Class_TextDecoder.decode(flagsLabelBytes);
        // A different table entry from the mode group's type, so the flags group is created with
        // its own choice type.
        int flagsType = constantTable[4];
        // Three slots, one per kind flag; their positions must keep matching the isSelected calls
        // in commandAction and the kinds checked in passesFilter.
        String[] flagChoices = new String[constantTable[5]];
        int flagIndex0 = constantTable[0];
        byte[] flagOneBytes = new byte[constantTable[20]];
        flagOneBytes[constantTable[0]]  = (byte) constantTable[0];
        flagOneBytes[constantTable[2]]  = (byte) constantTable[34];
        flagOneBytes[constantTable[4]]  = (byte) constantTable[0];
        flagOneBytes[constantTable[5]]  = (byte) constantTable[27];
        flagOneBytes[constantTable[7]]  = (byte) constantTable[2];
        flagOneBytes[constantTable[8]]  = (byte) constantTable[43];
        flagOneBytes[constantTable[10]] = (byte) constantTable[17];
        flagOneBytes[constantTable[11]] = (byte) constantTable[44];
        flagOneBytes[constantTable[13]] = (byte) constantTable[0];
        flagOneBytes[constantTable[14]] = (byte) constantTable[31];
        flagOneBytes[constantTable[16]] = (byte) constantTable[0];
        flagOneBytes[constantTable[18]] = (byte) constantTable[45];
        flagChoices[flagIndex0] = Class_TextDecoder.decode(flagOneBytes);
        int flagIndex1 = constantTable[2];
        byte[] flagTwoBytes = new byte[constantTable[23]];
        flagTwoBytes[constantTable[0]]  = (byte) constantTable[0];
        flagTwoBytes[constantTable[2]]  = (byte) constantTable[34];
        flagTwoBytes[constantTable[4]]  = (byte) constantTable[0];
        flagTwoBytes[constantTable[5]]  = (byte) constantTable[9];
        flagTwoBytes[constantTable[7]]  = (byte) constantTable[0];
        flagTwoBytes[constantTable[8]]  = (byte) constantTable[31];
        flagTwoBytes[constantTable[10]] = (byte) constantTable[0];
        flagTwoBytes[constantTable[11]] = (byte) constantTable[27];
        flagTwoBytes[constantTable[13]] = (byte) constantTable[0];
        flagTwoBytes[constantTable[14]] = (byte) constantTable[12];
        flagTwoBytes[constantTable[16]] = (byte) constantTable[0];
        flagTwoBytes[constantTable[18]] = (byte) constantTable[46];
        flagTwoBytes[constantTable[20]] = (byte) constantTable[0];
        flagTwoBytes[constantTable[21]] = (byte) constantTable[31];
        flagTwoBytes[constantTable[1]]  = (byte) constantTable[0];
        flagTwoBytes[constantTable[30]] = (byte) constantTable[27];
        flagChoices[flagIndex1] = Class_TextDecoder.decode(flagTwoBytes);
        int flagIndex2 = constantTable[4];
        byte[] flagThreeBytes = new byte[constantTable[23]];
        flagThreeBytes[constantTable[0]]  = (byte) constantTable[0];
        flagThreeBytes[constantTable[2]]  = (byte) constantTable[34];
        flagThreeBytes[constantTable[4]]  = (byte) constantTable[0];
        flagThreeBytes[constantTable[5]]  = (byte) constantTable[27];
        flagThreeBytes[constantTable[7]]  = (byte) constantTable[17];
        flagThreeBytes[constantTable[8]]  = (byte) constantTable[47];
        flagThreeBytes[constantTable[10]] = (byte) constantTable[0];
        flagThreeBytes[constantTable[11]] = (byte) constantTable[12];
        flagThreeBytes[constantTable[13]] = (byte) constantTable[0];
        flagThreeBytes[constantTable[14]] = (byte) constantTable[48];
        flagThreeBytes[constantTable[16]] = (byte) constantTable[2];
        flagThreeBytes[constantTable[18]] = (byte) constantTable[49];
        flagThreeBytes[constantTable[20]] = (byte) constantTable[0];
        flagThreeBytes[constantTable[21]] = (byte) constantTable[31];
        flagThreeBytes[constantTable[1]]  = (byte) constantTable[0];
        flagThreeBytes[constantTable[30]] = (byte) constantTable[27];
        flagChoices[flagIndex2] = Class_TextDecoder.decode(flagThreeBytes);
        // Created only after all three choice strings are in place, since the array is handed over
        // at construction.
        flagsGroup = new ChoiceGroup(flagsLabel, flagsType, flagChoices, null);
        append(flagsGroup);
        // The limit labels share a common leading run of bytes and differ in their tail, so an
        // edit to the shared part must be repeated in all three arrays.
        byte[] limitOneLabelBytes = new byte[constantTable[12]];
        limitOneLabelBytes[constantTable[0]]  = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[2]]  = (byte) constantTable[50];
        limitOneLabelBytes[constantTable[4]]  = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[5]]  = (byte) constantTable[12];
        limitOneLabelBytes[constantTable[7]]  = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[8]]  = (byte) constantTable[51];
        limitOneLabelBytes[constantTable[10]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[11]] = (byte) constantTable[52];
        limitOneLabelBytes[constantTable[13]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[14]] = (byte) constantTable[12];
        limitOneLabelBytes[constantTable[16]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[18]] = (byte) constantTable[53];
        limitOneLabelBytes[constantTable[20]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[21]] = (byte) constantTable[41];
        limitOneLabelBytes[constantTable[1]]  = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[30]] = (byte) constantTable[42];
        limitOneLabelBytes[constantTable[23]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[15]] = (byte) constantTable[9];
        limitOneLabelBytes[constantTable[36]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[54]] = (byte) constantTable[12];
        limitOneLabelBytes[constantTable[55]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[56]] = (byte) constantTable[34];
        limitOneLabelBytes[constantTable[57]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[58]] = (byte) constantTable[27];
        limitOneLabelBytes[constantTable[59]] = (byte) constantTable[2];
        limitOneLabelBytes[constantTable[60]] = (byte) constantTable[43];
        limitOneLabelBytes[constantTable[61]] = (byte) constantTable[17];
        limitOneLabelBytes[constantTable[62]] = (byte) constantTable[44];
        limitOneLabelBytes[constantTable[63]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[64]] = (byte) constantTable[31];
        limitOneLabelBytes[constantTable[17]] = (byte) constantTable[0];
        limitOneLabelBytes[constantTable[65]] = (byte) constantTable[45];
        String limitOneLabel = Class_TextDecoder.decode(limitOneLabelBytes);
        // The field is prefilled from the current static limit, so the form opens on the loaded or
        // last-saved value. Maximum size and input constraints both come from table entries shared
        // by all three fields.
        limitOneField = new TextField(limitOneLabel, String.valueOf(limitOne), constantTable[14], constantTable[4]);
        append(limitOneField);
        byte[] limitTwoLabelBytes = new byte[constantTable[61]];
        limitTwoLabelBytes[constantTable[0]]  = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[2]]  = (byte) constantTable[50];
        limitTwoLabelBytes[constantTable[4]]  = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[5]]  = (byte) constantTable[12];
        limitTwoLabelBytes[constantTable[7]]  = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[8]]  = (byte) constantTable[51];
        limitTwoLabelBytes[constantTable[10]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[11]] = (byte) constantTable[52];
        limitTwoLabelBytes[constantTable[13]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[14]] = (byte) constantTable[12];
        limitTwoLabelBytes[constantTable[16]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[18]] = (byte) constantTable[34];
        limitTwoLabelBytes[constantTable[20]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[21]] = (byte) constantTable[9];
        limitTwoLabelBytes[constantTable[1]]  = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[30]] = (byte) constantTable[31];
        limitTwoLabelBytes[constantTable[23]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[15]] = (byte) constantTable[27];
        limitTwoLabelBytes[constantTable[36]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[54]] = (byte) constantTable[12];
        limitTwoLabelBytes[constantTable[55]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[56]] = (byte) constantTable[66];
        limitTwoLabelBytes[constantTable[57]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[58]] = (byte) constantTable[31];
        limitTwoLabelBytes[constantTable[59]] = (byte) constantTable[0];
        limitTwoLabelBytes[constantTable[60]] = (byte) constantTable[27];
        String limitTwoLabel = Class_TextDecoder.decode(limitTwoLabelBytes);
        // Same size and constraints as the first field; only the label and the starting value
        // differ.
        limitTwoField = new TextField(limitTwoLabel, String.valueOf(limitTwo), constantTable[14], constantTable[4]);
        append(limitTwoField);
        byte[] limitThreeLabelBytes = new byte[constantTable[61]];
        limitThreeLabelBytes[constantTable[0]]  = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[2]]  = (byte) constantTable[50];
        limitThreeLabelBytes[constantTable[4]]  = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[5]]  = (byte) constantTable[12];
        limitThreeLabelBytes[constantTable[7]]  = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[8]]  = (byte) constantTable[51];
        limitThreeLabelBytes[constantTable[10]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[11]] = (byte) constantTable[52];
        limitThreeLabelBytes[constantTable[13]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[14]] = (byte) constantTable[12];
        limitThreeLabelBytes[constantTable[16]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[18]] = (byte) constantTable[34];
        limitThreeLabelBytes[constantTable[20]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[21]] = (byte) constantTable[27];
        limitThreeLabelBytes[constantTable[1]]  = (byte) constantTable[17];
        limitThreeLabelBytes[constantTable[30]] = (byte) constantTable[47];
        limitThreeLabelBytes[constantTable[23]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[15]] = (byte) constantTable[12];
        limitThreeLabelBytes[constantTable[36]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[54]] = (byte) constantTable[37];
        limitThreeLabelBytes[constantTable[55]] = (byte) constantTable[2];
        limitThreeLabelBytes[constantTable[56]] = (byte) constantTable[49];
        limitThreeLabelBytes[constantTable[57]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[58]] = (byte) constantTable[31];
        limitThreeLabelBytes[constantTable[59]] = (byte) constantTable[0];
        limitThreeLabelBytes[constantTable[60]] = (byte) constantTable[27];
        String limitThreeLabel = Class_TextDecoder.decode(limitThreeLabelBytes);
        // Third field, read back in commandAction with the other two before any setting is
        // changed.
        limitThreeField = new TextField(limitThreeLabel, String.valueOf(limitThree), constantTable[14], constantTable[4]);
        append(limitThreeField);
        // Label for the command stored in okCommand, the only command that parses and saves.
        byte[] okBytes = new byte[constantTable[13]];
        okBytes[constantTable[0]]  = (byte) constantTable[0];
        okBytes[constantTable[2]]  = (byte) constantTable[67];
        okBytes[constantTable[4]]  = (byte) constantTable[0];
        okBytes[constantTable[5]]  = (byte) constantTable[46];
        okBytes[constantTable[7]]  = (byte) constantTable[0];
        okBytes[constantTable[8]]  = (byte) constantTable[68];
        okBytes[constantTable[10]] = (byte) constantTable[0];
        okBytes[constantTable[11]] = (byte) constantTable[69];
        String okLabel = Class_TextDecoder.decode(okBytes);
        // Command type and priority come from the table; priority uses the same entry for both
        // commands.
        okCommand = new Command(okLabel, constantTable[7], constantTable[0]);
        addCommand(okCommand);
        byte[] cancelBytes = new byte[constantTable[20]];
        cancelBytes[constantTable[0]]  = (byte) constantTable[0];
        cancelBytes[constantTable[2]]  = (byte) constantTable[3];
        cancelBytes[constantTable[4]]  = (byte) constantTable[0];
        cancelBytes[constantTable[5]]  = (byte) constantTable[46];
        cancelBytes[constantTable[7]]  = (byte) constantTable[0];
        cancelBytes[constantTable[8]]  = (byte) constantTable[31];
        cancelBytes[constantTable[10]] = (byte) constantTable[0];
        cancelBytes[constantTable[11]] = (byte) constantTable[26];
        cancelBytes[constantTable[13]] = (byte) constantTable[0];
        cancelBytes[constantTable[14]] = (byte) constantTable[69];
        cancelBytes[constantTable[16]] = (byte) constantTable[0];
        cancelBytes[constantTable[18]] = (byte) constantTable[48];
        String cancelLabel = Class_TextDecoder.decode(cancelBytes);
        // Left as a local because commandAction treats every command other than okCommand the same
        // way: return to the main screen without saving.
        Command cancelCommand = new Command(cancelLabel, constantTable[11], constantTable[0]);
        addCommand(cancelCommand);
        // Registered after both commands are added so no command can arrive before the widgets and
        // okCommand exist.
        setCommandListener(this);
        // The initial selection is derived from modeOne here and turned back into modeOne in
        // commandAction, so the two mappings must stay consistent.
        modeGroup.setSelectedIndex(modeOne ? constantTable[0] : constantTable[2], constantTable[2] != 0);
        // Flags are restored one by one from the three static booleans, using the same indices
        // that commandAction reads back.
        flagsGroup.setSelectedIndex(constantTable[0], firstEnabled);
        flagsGroup.setSelectedIndex(constantTable[2], secondEnabled);
        flagsGroup.setSelectedIndex(constantTable[4], thirdEnabled);
    }

    /**
     * Returns a fresh array on each call so the caller may hand it to the decoder without sharing
     * state between forms.
     */
    private static byte[] titleBytes() {
        byte[] bs = new byte[constantTable[1]];
        bs[constantTable[0]]  = (byte) constantTable[0];
        bs[constantTable[2]]  = (byte) constantTable[3];
        bs[constantTable[4]]  = (byte) constantTable[0];
        bs[constantTable[5]]  = (byte) constantTable[6];
        bs[constantTable[7]]  = (byte) constantTable[0];
        bs[constantTable[8]]  = (byte) constantTable[9];
        bs[constantTable[10]] = (byte) constantTable[0];
        bs[constantTable[11]] = (byte) constantTable[12];
        bs[constantTable[13]] = (byte) constantTable[2];
        bs[constantTable[14]] = (byte) constantTable[15];
        bs[constantTable[16]] = (byte) constantTable[17];
        bs[constantTable[18]] = (byte) constantTable[19];
        bs[constantTable[20]] = (byte) constantTable[0];
        bs[constantTable[21]] = (byte) constantTable[22];
        return bs;
    }

    /**
     * Looks up the saved record under a key built from table entries and, if present, reads it in
     * the fixed order the save uses. Called from cinitclone after the defaults are set, so a
     * missing record leaves the defaults in place.
     */
    static void loadSettings() {
        // This key must be built from exactly the same bytes as the one in saveSettings; any
        // difference means a saved record is never found again.
        byte[] keyBytes = new byte[constantTable[59]];
        keyBytes[constantTable[0]]  = (byte) constantTable[0];
        keyBytes[constantTable[2]]  = (byte) constantTable[52];
        keyBytes[constantTable[4]]  = (byte) constantTable[0];
        keyBytes[constantTable[5]]  = (byte) constantTable[27];
        keyBytes[constantTable[7]]  = (byte) constantTable[0];
        keyBytes[constantTable[8]]  = (byte) constantTable[38];
        keyBytes[constantTable[10]] = (byte) constantTable[0];
        keyBytes[constantTable[11]] = (byte) constantTable[31];
        keyBytes[constantTable[13]] = (byte) constantTable[0];
        keyBytes[constantTable[14]] = (byte) constantTable[45];
        keyBytes[constantTable[16]] = (byte) constantTable[0];
        keyBytes[constantTable[18]] = (byte) constantTable[24];
        keyBytes[constantTable[20]] = (byte) constantTable[0];
        keyBytes[constantTable[21]] = (byte) constantTable[9];
        keyBytes[constantTable[1]]  = (byte) constantTable[0];
        keyBytes[constantTable[30]] = (byte) constantTable[26];
        keyBytes[constantTable[23]] = (byte) constantTable[0];
        keyBytes[constantTable[15]] = (byte) constantTable[27];
        keyBytes[constantTable[36]] = (byte) constantTable[0];
        keyBytes[constantTable[54]] = (byte) constantTable[70];
        keyBytes[constantTable[55]] = (byte) constantTable[0];
        keyBytes[constantTable[56]] = (byte) constantTable[69];
        keyBytes[constantTable[57]] = (byte) constantTable[0];
        keyBytes[constantTable[58]] = (byte) constantTable[31];
        String key = Class_TextDecoder.decode(keyBytes);
        byte[] stored;
        // A null result from Class_Store.read is treated as no saved settings and skips parsing
        // entirely.
        if ((stored = Class_Store.read(key)) != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(stored);
            DataInputStream dataInput = new DataInputStream(input);
            try {
                // Fields are assigned as they are read, so a short or damaged record that throws
                // part way leaves the earlier fields updated and the later ones at their previous
                // values; the exception itself is swallowed.
                modeOne = dataInput.readBoolean();
                firstEnabled = dataInput.readBoolean();
                secondEnabled = dataInput.readBoolean();
                thirdEnabled = dataInput.readBoolean();
                limitOne = dataInput.readInt();
                limitTwo = dataInput.readInt();
                limitThree = dataInput.readInt();
                // Closing is skipped whenever a read above throws, since it sits inside the same
                // try block.
                dataInput.close();
                input.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Serialises the static state to bytes, stores them under the shared key and then shows a
     * decoded message. Every step is in one try block with an empty catch, so a failure at any
     * point also skips the later steps, including the message.
     */
    public static void saveSettings() {
        OutputStream output = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(output);
        try {
            // Write order and types (four booleans, then three ints) define the record layout that
            // loadSettings reads back in the same order; reordering either side corrupts the
            // loaded values.
            dataOutput.writeBoolean(modeOne);
            dataOutput.writeBoolean(firstEnabled);
            dataOutput.writeBoolean(secondEnabled);
            dataOutput.writeBoolean(thirdEnabled);
            dataOutput.writeInt(limitOne);
            dataOutput.writeInt(limitTwo);
            dataOutput.writeInt(limitThree);
            // Built from the same table entries in the same order as the key in loadSettings.
            byte[] keyBytes = new byte[constantTable[59]];
            keyBytes[constantTable[0]]  = (byte) constantTable[0];
            keyBytes[constantTable[2]]  = (byte) constantTable[52];
            keyBytes[constantTable[4]]  = (byte) constantTable[0];
            keyBytes[constantTable[5]]  = (byte) constantTable[27];
            keyBytes[constantTable[7]]  = (byte) constantTable[0];
            keyBytes[constantTable[8]]  = (byte) constantTable[38];
            keyBytes[constantTable[10]] = (byte) constantTable[0];
            keyBytes[constantTable[11]] = (byte) constantTable[31];
            keyBytes[constantTable[13]] = (byte) constantTable[0];
            keyBytes[constantTable[14]] = (byte) constantTable[45];
            keyBytes[constantTable[16]] = (byte) constantTable[0];
            keyBytes[constantTable[18]] = (byte) constantTable[24];
            keyBytes[constantTable[20]] = (byte) constantTable[0];
            keyBytes[constantTable[21]] = (byte) constantTable[9];
            keyBytes[constantTable[1]]  = (byte) constantTable[0];
            keyBytes[constantTable[30]] = (byte) constantTable[26];
            keyBytes[constantTable[23]] = (byte) constantTable[0];
            keyBytes[constantTable[15]] = (byte) constantTable[27];
            keyBytes[constantTable[36]] = (byte) constantTable[0];
            keyBytes[constantTable[54]] = (byte) constantTable[70];
            keyBytes[constantTable[55]] = (byte) constantTable[0];
            keyBytes[constantTable[56]] = (byte) constantTable[69];
            keyBytes[constantTable[57]] = (byte) constantTable[0];
            keyBytes[constantTable[58]] = (byte) constantTable[31];
            String key = Class_TextDecoder.decode(keyBytes);
            // The cast is needed because output is declared as an OutputStream; toByteArray copies
            // everything written so far.
            Class_Store.write(key, ((ByteArrayOutputStream) output).toByteArray());
            dataOutput.flush();
            output.flush();
            // Text for the message shown after the write; it is only reached when the store call
            // above returns without throwing.
            byte[] nameBytes = new byte[constantTable[71]];
            nameBytes[constantTable[0]]  = (byte) constantTable[0];
            nameBytes[constantTable[2]]  = (byte) constantTable[37];
            nameBytes[constantTable[4]]  = (byte) constantTable[2];
            nameBytes[constantTable[5]]  = (byte) constantTable[43];
            nameBytes[constantTable[7]]  = (byte) constantTable[0];
            nameBytes[constantTable[8]]  = (byte) constantTable[41];
            nameBytes[constantTable[10]] = (byte) constantTable[0];
            nameBytes[constantTable[11]] = (byte) constantTable[12];
            nameBytes[constantTable[13]] = (byte) constantTable[0];
            nameBytes[constantTable[14]] = (byte) constantTable[26];
            nameBytes[constantTable[16]] = (byte) constantTable[0];
            nameBytes[constantTable[18]] = (byte) constantTable[6];
            nameBytes[constantTable[20]] = (byte) constantTable[0];
            nameBytes[constantTable[21]] = (byte) constantTable[9];
            nameBytes[constantTable[1]]  = (byte) constantTable[0];
            nameBytes[constantTable[30]] = (byte) constantTable[12];
            nameBytes[constantTable[23]] = (byte) constantTable[2];
            nameBytes[constantTable[15]] = (byte) constantTable[15];
            nameBytes[constantTable[36]] = (byte) constantTable[17];
            nameBytes[constantTable[54]] = (byte) constantTable[19];
            nameBytes[constantTable[55]] = (byte) constantTable[0];
            nameBytes[constantTable[56]] = (byte) constantTable[22];
            nameBytes[constantTable[57]] = (byte) constantTable[0];
            nameBytes[constantTable[58]] = (byte) constantTable[12];
            nameBytes[constantTable[59]] = (byte) constantTable[0];
            nameBytes[constantTable[60]] = (byte) constantTable[22];
            nameBytes[constantTable[61]] = (byte) constantTable[0];
            nameBytes[constantTable[62]] = (byte) constantTable[27];
            nameBytes[constantTable[63]] = (byte) constantTable[0];
            nameBytes[constantTable[64]] = (byte) constantTable[6];
            nameBytes[constantTable[17]] = (byte) constantTable[0];
            nameBytes[constantTable[65]] = (byte) constantTable[31];
            nameBytes[constantTable[12]] = (byte) constantTable[0];
            nameBytes[constantTable[72]] = (byte) constantTable[27];
            nameBytes[constantTable[73]] = (byte) constantTable[0];
            nameBytes[constantTable[74]] = (byte) constantTable[12];
            nameBytes[constantTable[75]] = (byte) constantTable[0];
            nameBytes[constantTable[50]] = (byte) constantTable[26];
            nameBytes[constantTable[76]] = (byte) constantTable[0];
            nameBytes[constantTable[77]] = (byte) constantTable[78];
            nameBytes[constantTable[79]] = (byte) constantTable[0];
            nameBytes[constantTable[49]] = (byte) constantTable[31];
            nameBytes[constantTable[80]] = (byte) constantTable[0];
            nameBytes[constantTable[81]] = (byte) constantTable[45];
            String name = Class_TextDecoder.decode(nameBytes);
            // Runs last, so the message only appears after serialisation and the store call have
            // both finished without an exception.
            Class_Messages.show(name);
        } catch (Exception e) {
        }
    }

    /**
     * Handles both commands. OK parses all three limits first, then copies the widget state into
     * the static fields and saves; a parse failure returns before anything changes. The other
     * command skips all of that, and both paths that get past the OK branch switch the display
     * back to the main screen.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            try {
                // All three fields are parsed before any setting changes. If one is empty,
                // parseInt throws, nothing is changed or saved, and the form stays open.
                int newLimitOne = Integer.parseInt(limitOneField.getString());
                int newLimitTwo = Integer.parseInt(limitTwoField.getString());
                int newLimitThree = Integer.parseInt(limitThreeField.getString());
                // The selected mode index is mapped back to a boolean using table entries; this
                // must stay in step with the index chosen from modeOne in the constructor.
                modeOne = modeGroup.getSelectedIndex() == constantTable[0] ? (constantTable[2] & 1) != 0 : (constantTable[0] & 1) != 0;
                // Indices match the order in which the three flag strings were placed in
                // flagChoices.
                firstEnabled = flagsGroup.isSelected(constantTable[0]);
                secondEnabled = flagsGroup.isSelected(constantTable[2]);
                thirdEnabled = flagsGroup.isSelected(constantTable[4]);
                // The limits are assigned only here, after all three parses succeeded, so a bad
                // third field cannot leave the first two half applied.
                limitOne = newLimitOne;
                limitTwo = newLimitTwo;
                limitThree = newLimitThree;
                // saveSettings catches its own exceptions, so a storage failure does not reach the
                // catch below and the form still closes.
                saveSettings();
            } catch (Exception e) {
                // Returning here skips the screen switch below, so the user stays on the form with
                // their entries intact.
                return;
            }
        }
        // Reached after a successful OK or from any other command; the target screen comes from
        // static fields of Class_MainView and Class_Midlet.
        Display.getDisplay(Class_Midlet.instance).setCurrent(Class_MainView.screen);
    }

    // Returns value as a whole percentage of total, rounded down
    public static int percentOf(int value, int total) {
        // A zero or negative total is rejected before the division; the exception is not caught
        // here or in passesFilter, so it reaches their caller.
        if (total <= 0) {
            // Message text for the exception, assembled like the other labels; it is built only on
            // this failing path, so the normal path never touches these table entries.
            byte[] msgBytes = new byte[constantTable[82]];
            msgBytes[constantTable[0]]  = (byte) constantTable[0];
            msgBytes[constantTable[2]]  = (byte) constantTable[83];
            msgBytes[constantTable[4]]  = (byte) constantTable[0];
            msgBytes[constantTable[5]]  = (byte) constantTable[46];
            msgBytes[constantTable[7]]  = (byte) constantTable[0];
            msgBytes[constantTable[8]]  = (byte) constantTable[84];
            msgBytes[constantTable[10]] = (byte) constantTable[0];
            msgBytes[constantTable[11]] = (byte) constantTable[12];
            msgBytes[constantTable[13]] = (byte) constantTable[0];
            msgBytes[constantTable[14]] = (byte) constantTable[51];
            msgBytes[constantTable[16]] = (byte) constantTable[0];
            msgBytes[constantTable[18]] = (byte) constantTable[52];
            msgBytes[constantTable[20]] = (byte) constantTable[0];
            msgBytes[constantTable[21]] = (byte) constantTable[12];
            msgBytes[constantTable[1]]  = (byte) constantTable[0];
            msgBytes[constantTable[30]] = (byte) constantTable[85];
            msgBytes[constantTable[23]] = (byte) constantTable[0];
            msgBytes[constantTable[15]] = (byte) constantTable[41];
            msgBytes[constantTable[36]] = (byte) constantTable[0];
            msgBytes[constantTable[54]] = (byte) constantTable[86];
            msgBytes[constantTable[55]] = (byte) constantTable[0];
            msgBytes[constantTable[56]] = (byte) constantTable[22];
            msgBytes[constantTable[57]] = (byte) constantTable[0];
            msgBytes[constantTable[58]] = (byte) constantTable[12];
            msgBytes[constantTable[59]] = (byte) constantTable[0];
            msgBytes[constantTable[60]] = (byte) constantTable[87];
            msgBytes[constantTable[61]] = (byte) constantTable[0];
            msgBytes[constantTable[62]] = (byte) constantTable[69];
            msgBytes[constantTable[63]] = (byte) constantTable[0];
            msgBytes[constantTable[64]] = (byte) constantTable[12];
            msgBytes[constantTable[17]] = (byte) constantTable[0];
            msgBytes[constantTable[65]] = (byte) constantTable[45];
            msgBytes[constantTable[12]] = (byte) constantTable[0];
            msgBytes[constantTable[72]] = (byte) constantTable[88];
            msgBytes[constantTable[73]] = (byte) constantTable[0];
            msgBytes[constantTable[74]] = (byte) constantTable[69];
            msgBytes[constantTable[75]] = (byte) constantTable[0];
            msgBytes[constantTable[50]] = (byte) constantTable[46];
            msgBytes[constantTable[76]] = (byte) constantTable[0];
            msgBytes[constantTable[77]] = (byte) constantTable[22];
            msgBytes[constantTable[79]] = (byte) constantTable[0];
            msgBytes[constantTable[49]] = (byte) constantTable[69];
            msgBytes[constantTable[80]] = (byte) constantTable[0];
            msgBytes[constantTable[81]] = (byte) constantTable[88];
            msgBytes[constantTable[71]] = (byte) constantTable[0];
            msgBytes[constantTable[89]] = (byte) constantTable[12];
            msgBytes[constantTable[90]] = (byte) constantTable[0];
            msgBytes[constantTable[91]] = (byte) constantTable[22];
            msgBytes[constantTable[92]] = (byte) constantTable[0];
            msgBytes[constantTable[93]] = (byte) constantTable[27];
            msgBytes[constantTable[94]] = (byte) constantTable[0];
            msgBytes[constantTable[95]] = (byte) constantTable[46];
            msgBytes[constantTable[96]] = (byte) constantTable[0];
            msgBytes[constantTable[97]] = (byte) constantTable[31];
            msgBytes[constantTable[98]] = (byte) constantTable[0];
            msgBytes[constantTable[99]] = (byte) constantTable[12];
            msgBytes[constantTable[100]] = (byte) constantTable[0];
            msgBytes[constantTable[101]] = (byte) constantTable[92];
            throw new IllegalArgumentException(Class_TextDecoder.decode(msgBytes));
        }
        // The multiplication is done in double, so large values do not overflow int before the
        // division. For example value 3 and total 8 give 300.0 / 8 = 37.5, floored to 37; a
        // negative value rounds toward negative infinity, so -1 of 3 gives -33.33 and then -34.
        return (int) Math.floor(value * 100.0 / total);
    }

    // True when the entry's kind is enabled and its percentage is at or below that kind's limit
    public static boolean passesFilter(Class_Entry item) {
        // A null entry or a cleared master switch returns at once, before any field of the entry
        // is touched. This early return and the final fall-through below return the same
        // table-derived result.
        if (item == null || !modeOne) {
            return constantTable[0] != 0;
        }
        // The && chain short-circuits, so percentOf runs only when the kind matches and that
        // kind's flag is on; an entry with total 0 only throws here if its kind is enabled.
        if (item.kind == constantTable[0] && firstEnabled && percentOf(item.value, item.total) <= limitOne) {
            return constantTable[2] != 0;
        }
        // Same test for the second kind, with the same result as the first match on success.
        if (item.kind == constantTable[2] && secondEnabled && percentOf(item.value, item.total) <= limitTwo) {
            return constantTable[2] != 0;
        }
        // Third kind; the limit is inclusive, so an entry exactly at limitThree percent passes.
        if (item.kind == constantTable[4] && thirdEnabled && percentOf(item.value, item.total) <= limitThree) {
            return constantTable[2] != 0;
        }
        // Any kind not among the three table entries, or any enabled kind above its limit, ends
        // here.
        return constantTable[0] != 0;
    }

    /**
     * Fills the table that every other method in the class indexes for sizes, indices, types and
     * label bytes. It has to run before any of them, which cinitclone guarantees; after clears()
     * it must run again.
     */
    private static void initConstants() {
        // The size must exceed the highest index written below and the highest index read anywhere
        // else, which is 101 in both cases; adding an entry means raising this size.
        constantTable = new int[102];
        // Each entry is a fixed integer expression computed once at load time, so lookups later
        // are plain array reads.
        constantTable[0] = (0xC9 ^ 0x8E) & ~(0xC4 ^ 0x83);
        constantTable[1] = (0x81 ^ 0x86) << " ".length();
        constantTable[2] = " ".length();
        constantTable[3] = 0x35 ^ 0x76;
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = "   ".length();
        constantTable[6] = -(0x69 ^ 0x49);
        constantTable[7] = " ".length() << (" ".length() << " ".length());
        constantTable[8] = 0xD ^ 0x8;
        constantTable[9] = 0x3C ^ 0x55;
        constantTable[10] = "   ".length() << " ".length();
        constantTable[11] = 0x9A ^ 0x9D;
        constantTable[12] = " ".length() << (0x9B ^ 0x9E);
        constantTable[13] = " ".length() << "   ".length();
        constantTable[14] = 0xA4 ^ 0xAD;
        constantTable[15] = 0x88 ^ 0x99;
        constantTable[16] = (0xA8 ^ 0xAD) << " ".length();
        constantTable[17] = (0x8F ^ 0x80) << " ".length();
        constantTable[18] = 0x1C ^ 0x17;
        constantTable[19] = -(0xFB ^ 0xB2);
        constantTable[20] = "   ".length() << (" ".length() << " ".length());
        constantTable[21] = 0x11 ^ 0x1C;
        constantTable[22] = (0x42 ^ 0x5F) << (" ".length() << " ".length());
        constantTable[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[24] = 0xE3 ^ 0xA8;
        constantTable[25] = -(0x3 ^ 0x10);
        constantTable[26] = 0xEA ^ 0x89;
        constantTable[27] = (0x1B ^ 0x16) << "   ".length();
        constantTable[28] = 0x28 ^ 0x51;
        constantTable[29] = -(0x3C ^ 0x2A);
        constantTable[30] = 0x21 ^ 0x2E;
        constantTable[31] = (0x36 ^ 0x1) << " ".length();
        constantTable[32] = (0x4D ^ 0x6C) << " ".length();
        constantTable[33] = -(0x42 ^ 0x11);
        constantTable[34] = (0xA1 ^ 0xB4) << (" ".length() << " ".length());
        constantTable[35] = -(0xE4 ^ 0xB5);
        constantTable[36] = (0x0 ^ 0x9) << " ".length();
        constantTable[37] = (0x9E ^ 0x8D) << (" ".length() << " ".length());
        constantTable[38] = 0xE4 ^ 0x8B;
        constantTable[39] = -(0x36 ^ 0x69);
        constantTable[40] = 0xDD ^ 0xAC;
        constantTable[41] = 0x2B ^ 0x5E;
        constantTable[42] = -(0x4F ^ 0x50);
        constantTable[43] = -(0x1 ^ 0x51);
        constantTable[44] = -(0x79 ^ 0x5A);
        constantTable[45] = 0xF6 ^ 0x91;
        constantTable[46] = 0xFB ^ 0x9A;
        constantTable[47] = -(0x30 ^ 0x29);
        constantTable[48] = (0xB1 ^ 0xAA) << (" ".length() << " ".length());
        constantTable[49] = 0xA ^ 0x23;
        constantTable[50] = 0x75 ^ 0x50;
        constantTable[51] = (0x99 ^ 0x90) << "   ".length();
        constantTable[52] = (0x0 ^ 0x5) << (" ".length() << (" ".length() << " ".length()));
        constantTable[53] = 0xCA ^ 0x9B;
        constantTable[54] = 0x8F ^ 0x9C;
        constantTable[55] = (0xAB ^ 0xAE) << (" ".length() << " ".length());
        constantTable[56] = 0x63 ^ 0x76;
        constantTable[57] = (0xB8 ^ 0xB3) << " ".length();
        constantTable[58] = 0xD ^ 0x1A;
        constantTable[59] = "   ".length() << "   ".length();
        constantTable[60] = 0xA0 ^ 0xB9;
        constantTable[61] = (0x29 ^ 0x24) << " ".length();
        constantTable[62] = 0x55 ^ 0x4E;
        constantTable[63] = (0xA6 ^ 0xA1) << (" ".length() << " ".length());
        constantTable[64] = 0x5A ^ 0x47;
        constantTable[65] = 0x29 ^ 0x36;
        constantTable[66] = 0xE5 ^ 0xA4;
        constantTable[67] = 0x61 ^ 0x32;
        constantTable[68] = (0x71 ^ 0x4A) << " ".length();
        constantTable[69] = 0x11 ^ 0x74;
        constantTable[70] = 0x24 ^ 0x7D;
        constantTable[71] = (0x3A ^ 0x31) << (" ".length() << " ".length());
        constantTable[72] = 0x67 ^ 0x46;
        constantTable[73] = (0x95 ^ 0x84) << " ".length();
        constantTable[74] = 0x4E ^ 0x6D;
        constantTable[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
        constantTable[76] = (0x5F ^ 0x4C) << " ".length();
        constantTable[77] = 0x92 ^ 0xB5;
        constantTable[78] = -(0x63 ^ 0x6F);
        constantTable[79] = (0x8 ^ 0xD) << "   ".length();
        constantTable[80] = (0xD6 ^ 0xC3) << " ".length();
        constantTable[81] = 0x4A ^ 0x61;
        constantTable[82] = (0x5F ^ 0x42) << " ".length();
        constantTable[83] = 0xE8 ^ 0xA5;
        constantTable[84] = (0x97 ^ 0x98) << "   ".length();
        constantTable[85] = 0x21 ^ 0x4C;
        constantTable[86] = 0x55 ^ 0x26;
        constantTable[87] = (0xA0 ^ 0x91) << " ".length();
        constantTable[88] = (0x70 ^ 0x49) << " ".length();
        constantTable[89] = 0x91 ^ 0xBC;
        constantTable[90] = (0x2A ^ 0x3D) << " ".length();
        constantTable[91] = 0x61 ^ 0x4E;
        constantTable[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[93] = 0x36 ^ 0x7;
        constantTable[94] = (0x4 ^ 0x1D) << " ".length();
        constantTable[95] = 0x6B ^ 0x58;
        constantTable[96] = (0x1B ^ 0x16) << (" ".length() << " ".length());
        constantTable[97] = 0x50 ^ 0x65;
        constantTable[98] = (0x3E ^ 0x25) << " ".length();
        constantTable[99] = 0xAA ^ 0x9D;
        constantTable[100] = (0xBD ^ 0xBA) << "   ".length();
        constantTable[101] = 0xA6 ^ 0x9F;
    }

    /**
     * Resets all shared settings to Java defaults and drops the table without touching saved
     * storage. Afterwards the constructor, loadSettings, saveSettings, passesFilter and
     * percentOf's error path all read the null table, so cinitclone must be called before any of
     * them is used again.
     */
    public static void clears() {
        firstEnabled = false;
        secondEnabled = false;
        thirdEnabled = false;
        modeOne = false;
        limitOne = 0;
        limitTwo = 0;
        limitThree = 0;
        // Released last, after the plain field resets, which themselves do not read the table.
        constantTable = null;
    }
}
