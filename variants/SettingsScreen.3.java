/*
 * Edits, stores and reloads two text settings and two on/off flags, keeping them in public static
 * fields that other code reads. loadSettings reads a stored record and fills AppState.titleTimes
 * and AppState.subtitleTimes from the two texts. The form built by the constructor shows the
 * current values, and commandAction parses the edited texts, writes the record back and replaces
 * those lists. The record is two UTF strings followed by two booleans, and reading and writing
 * must keep that order. initStatics sets the defaults when the class loads, and clears resets
 * every static field.
 */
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
 * A form with one multiple-choice group and two text fields that listens to its own commands, so
 * commandAction handles both of them.
 */
public class SettingsScreen extends Form implements CommandListener {
    /**
     * Editable copy of title; its text is read only when the save command fires.
     */
    private TextField titleField;
    private TextField subtitleField;
    /**
     * Raw text that loadTimes parses into AppState.titleTimes; it is the first string of the
     * stored record.
     */
    public static String title;
    public static String subtitle;
    /**
     * Set to false by initStatics and clears; no other code here reads or writes it.
     */
    public static boolean reserved;
    /**
     * Mirror index 0 and index 1 of optionGroup, and are the two booleans of the stored record.
     */
    public static boolean firstOption;
    public static boolean secondOption;
    private ChoiceGroup optionGroup;
    /**
     * Kept so that commandAction can tell saving apart from the other command by identity.
     */
    private Command saveCommand;

    static {
        // Runs once when the class is initialised: it registers the class through Static.regClass,
        // then sets the defaults that loadSettings may later overwrite.
        Static.regClass(82);
        initStatics();
    }

    /**
     * Fills constants first, then decodes the two default texts and clears the three flags; being
     * public, it can restore the defaults after clears.
     */
    public static void initStatics() {
        initConstants();
        title = TextCodec.decode(new byte[]{0, 49, 0, 51, 0, 58, 0, 52, 0, 53, 0, 44, 0, 49, 0, 51, 0, 58, 0, 52, 0, 56, 0, 44, 0, 49, 0, 51, 0, 58, 0, 53, 0, 49});
        subtitle = TextCodec.decode(new byte[]{0, 49, 0, 51, 0, 58, 0, 52, 0, 52, 0, 44, 0, 49, 0, 51, 0, 58, 0, 52, 0, 55, 0, 44, 0, 49, 0, 51, 0, 58, 0, 53, 0, 48});
        reserved = false;
        firstOption = false;
        secondOption = false;
    }

    // Splits s into entries, parses each as hour and minute and adds the time to list
    static void loadTimes(List list, String s) {
        // Each entry is split again on a second separator, with parts[0] as the hour and parts[1]
        // as the minute. Parsing stops at the first bad entry: times added before it stay in list,
        // and the exception goes to the caller.
        String[] split = AppState.split(s, TextCodec.decode(new byte[]{0, 44}));
        for (int i = 0; i < split.length; i++) {
            String entry = split[i].trim();
            String[] parts = AppState.split(entry, TextCodec.decode(new byte[]{0, 58}));
            // Only the whole entry is trimmed, so a space next to the inner separator makes
            // Integer.parseInt throw. A missing minute part throws ArrayIndexOutOfBoundsException,
            // and an hour of 25 or a minute of 60 makes LocalTime.of throw DateTimeException; all
            // of these are RuntimeExceptions.
            list.add(LocalTime.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
        }
    }

    // Adds each entry of s that parses to list and skips the ones that do not
    private static void loadValidTimes(List list, String s) {
        String[] split = AppState.split(s, TextCodec.decode(new byte[]{0, 44}));
        for (int i = 0; i < split.length; i++) {
            try {
                // Each piece is passed alone to loadTimes, so a failure loses only that piece:
                // with three entries whose middle hour is 24, the first and third times are added
                // and the second is dropped.
                loadTimes(list, split[i]);
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Appends the parsed times to the AppState lists without clearing them first, so a second call
     * adds every time again.
     */
    static void loadSettings() {
        byte[] data = Storage.load(TextCodec.decode(new byte[]{0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 79, 0, 110, 0, 79, 0, 102, 0, 102}));
        // A null result means nothing was stored, and the decoded defaults stay in place.
        if (data != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Fields are read in the order commandAction writes them. A short or corrupt
                // record throws and the exception is swallowed, so any fields already read keep
                // their new values.
                title = dataInputStream.readUTF();
                subtitle = dataInputStream.readUTF();
                firstOption = dataInputStream.readBoolean();
                secondOption = dataInputStream.readBoolean();
                // Times are parsed only after both booleans are read, so a failed read adds
                // nothing to either list.
                loadValidTimes(AppState.titleTimes, title);
                loadValidTimes(AppState.subtitleTimes, subtitle);
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public SettingsScreen(String s) {
        super(s);

        String label;
        label = TextCodec.decode(new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 79, 0, 110, 0, 47, 0, 79, 0, 102, 0, 102});
        // Choice type 2 is MULTIPLE, so both entries can be on at the same time.
        append(optionGroup = new ChoiceGroup(label, 2, new String[]{TextCodec.decode(new byte[]{0, 72, 30, -71, 0, 110, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 79, 0, 78}), TextCodec.decode(new byte[]{0, 72, 30, -71, 0, 110, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 79, 0, 70, 0, 70})}, null));
        // The field starts with the current title, and String.valueOf turns a null left by clears
        // into the text null. The size limit is 99999, and constraint 0 accepts any input.
        append(titleField = new TextField(TextCodec.decode(new byte[]{0, 32, 0, 71, 0, 105, 30, -35, 0, 32, 0, 79, 0, 78, 0, 40, 0, 77, 30, -41, 0, 105, 0, 32, 0, 107, 0, 104, 0, 117, 0, 110, 0, 103, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 99, 0, -31, 0, 99, 0, 104, 0, 32, 0, 110, 0, 104, 0, 97, 0, 117, 0, 32, 0, 100, 30, -91, 0, 117, 0, 32, 0, 44, 0, 41}), String.valueOf(title), 99999, 0));
        append(subtitleField = new TextField(TextCodec.decode(new byte[]{0, 32, 0, 71, 0, 105, 30, -35, 0, 32, 0, 79, 0, 70, 0, 70, 0, 40, 0, 77, 30, -41, 0, 105, 0, 32, 0, 107, 0, 104, 0, 117, 0, 110, 0, 103, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 99, 0, -31, 0, 99, 0, 104, 0, 32, 0, 110, 0, 104, 0, 97, 0, 117, 0, 32, 0, 100, 30, -91, 0, 117, 0, 32, 0, 44, 0, 41}), String.valueOf(subtitle), 99999, 0));
        label = TextCodec.decode(new byte[]{0, 83, 0, 97, 0, 118, 0, 101});
        // In MIDP, command type 4 is OK and type 7 is EXIT. Only the first is kept in a field, and
        // commandAction treats every other command as leaving without saving.
        addCommand(saveCommand = new Command(label, 4, 0));
        addCommand(new Command(TextCodec.decode(new byte[]{0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108}), 7, 0));

        setCommandListener(this);

        // The ticks come from the flag values current when the form is built.
        optionGroup.setSelectedIndex(0, firstOption);
        optionGroup.setSelectedIndex(1, secondOption);
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // Both texts are parsed into new lists before any state changes. If either parse
                // throws, the catch shows the exception text, and the static fields, the stored
                // record and the AppState lists all keep their old values.
                List titleTimes = new ArrayList();
                List subtitleTimes = new ArrayList();
                loadTimes(titleTimes, titleField.getString());
                loadTimes(subtitleTimes, subtitleField.getString());

                title = titleField.getString();
                subtitle = subtitleField.getString();
                firstOption = optionGroup.isSelected(0);
                secondOption = optionGroup.isSelected(1);

                // The write order must match the read order in loadSettings.
                dataOutputStream.writeUTF(title);
                dataOutputStream.writeUTF(subtitle);

                dataOutputStream.writeBoolean(firstOption);
                dataOutputStream.writeBoolean(secondOption);

                // The statics already hold the new values here; if Storage.save throws, the
                // AppState lists stay old while the fields are already new.
                Storage.save(TextCodec.decode(new byte[]{0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 79, 0, 110, 0, 79, 0, 102, 0, 102}), byteArrayOutputStream.toByteArray());

                dataOutputStream.flush();
                byteArrayOutputStream.flush();

                String message;
                message = TextCodec.decode(new byte[]{0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103});
                AppState.showMessage(message);

                // The parsed times replace the current lists only after the save succeeds; a parse
                // failure above stops before anything is saved.
                AppState.titleTimes.clear();
                AppState.titleTimes.addAll(titleTimes);
                AppState.subtitleTimes.clear();
                AppState.subtitleTimes.addAll(subtitleTimes);
            } catch (Exception e) {
                AppState.showMessage(e.toString());
            }
        }

        // Reached for every command, including after a failed save, so the screen always returns
        // to MainScreen.instance.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Allocates a fresh 106-entry table of fixed ints; initStatics calls it first, and clears sets
     * the table back to null.
     */
    private static void initConstants() {
        constants = (new int[106]);
        constants[0] = 34;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 51;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 58;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 52;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 44;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 14;
        constants[22] = 15;
        constants[23] = 16;
        constants[24] = 17;
        constants[25] = 18;
        constants[26] = 19;
        constants[27] = 20;
        constants[28] = 21;
        constants[29] = 56;
        constants[30] = 22;
        constants[31] = 23;
        constants[32] = 24;
        constants[33] = 25;
        constants[34] = 26;
        constants[35] = 27;
        constants[36] = 28;
        constants[37] = 29;
        constants[38] = 30;
        constants[39] = 31;
        constants[40] = 32;
        constants[41] = 33;
        constants[42] = 55;
        constants[43] = 48;
        constants[44] = 83;
        constants[45] = 101;
        constants[46] = 116;
        constants[47] = 105;
        constants[48] = 110;
        constants[49] = 103;
        constants[50] = 79;
        constants[51] = 102;
        constants[52] = 65;
        constants[53] = 117;
        constants[54] = 111;
        constants[55] = 47;
        constants[56] = 72;
        constants[57] = -71;
        constants[58] = -35;
        constants[59] = 78;
        constants[60] = 70;
        constants[61] = 76;
        constants[62] = 71;
        constants[63] = 40;
        constants[64] = 77;
        constants[65] = -41;
        constants[66] = 107;
        constants[67] = 104;
        constants[68] = 35;
        constants[69] = 36;
        constants[70] = 37;
        constants[71] = 38;
        constants[72] = 39;
        constants[73] = 41;
        constants[74] = 42;
        constants[75] = 43;
        constants[76] = 45;
        constants[77] = 99;
        constants[78] = 46;
        constants[79] = -31;
        constants[80] = 50;
        constants[81] = 54;
        constants[82] = 57;
        constants[83] = 59;
        constants[84] = 97;
        constants[85] = 60;
        constants[86] = 61;
        constants[87] = 62;
        constants[88] = 63;
        constants[89] = 64;
        constants[90] = 100;
        constants[91] = 66;
        constants[92] = 67;
        constants[93] = -91;
        constants[94] = 68;
        constants[95] = 69;
        constants[96] = 73;
        constants[97] = 74;
        constants[98] = 75;
        constants[99] = 99999;
        constants[100] = 118;
        constants[101] = 108;
        constants[102] = -80;
        constants[103] = -32;
        constants[104] = -73;
        constants[105] = -12;
    }

    /**
     * After this, title and subtitle stay null until initStatics runs again or loadSettings finds
     * a stored record.
     */
    public static void clears() {
        title = null;
        subtitle = null;
        reserved = false;
        firstOption = false;
        secondOption = false;
        constants = null;
    }
    /**
     * Null until initConstants runs, and null again after clears.
     */
    private static int[] constants;
}
