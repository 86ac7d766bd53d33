/*
 * Keeps two lists of times of day and two on/off flags as static state, loads them from a stored
 * record and lets the user edit and save them on a form. Static fields hold the current values:
 * cinitclone sets defaults, and loadSettings overwrites them from storage and fills
 * Engine.spareList from the morning text and Engine.alarmTimes from the evening text. The
 * constructor shows whatever the fields hold when it runs. Saving parses both text fields before
 * anything changes, writes the record in the same order loadSettings reads it, then replaces the
 * engine lists.
 */
package c;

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

public class SettingsScreen extends Form implements CommandListener {
    private TextField morningField;
    private TextField eveningField;
    /**
     * Raw text the user typed, kept as is; the parsed times live in the engine lists, not here.
     */
    public static String morningTimes;
    public static String eveningTimes;
    public static boolean autoStart;
    
    private ChoiceGroup optionGroup;
    private Command saveCommand;

    static {
        Static.regClass(82);
        cinitclone();
    }

    // Parses each entry of raw into an hour and a minute and appends the time to target.
    static void loadTimes(List<LocalTime> target, String raw) {
        // Each entry is trimmed first. An entry with no second part throws
        // ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and an
        // hour outside 0–23 or a minute outside 0–59 makes LocalTime.of throw DateTimeException.
        // Entries added before the throw stay in target.
        String[] timesArray = Engine.splitString(raw, TextCodec.decode(new byte[] {0, 44}));
        for (int i = 0; i < timesArray.length; i++) {
            String timeStr = timesArray[i].trim();
            String[] hm = Engine.splitString(timeStr, TextCodec.decode(new byte[] {0, 58}));
            int hour = Integer.parseInt(hm[0]);
            int minute = Integer.parseInt(hm[1]);
            target.add(LocalTime.of(hour, minute));
        }
    }
    static void loadSettings() {
        // A null record means nothing was saved yet, so the statics keep the defaults from
        // cinitclone.
        byte[] data = Storage.readRecord(TextCodec.decode(new byte[] {0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 79, 0, 110, 0, 79, 0, 102, 0, 102}));
        if (data != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The reads must follow the write order in commandAction: two UTF strings, then
                // two booleans.
                morningTimes = dis.readUTF();
                eveningTimes = dis.readUTF();
                vibrateOn = dis.readBoolean();
                notifyOn = dis.readBoolean();
                // These calls append without clearing, so running loadSettings twice would
                // duplicate entries; saving clears the lists first.
                loadTimes(Engine.spareList, morningTimes);
                loadTimes(Engine.alarmTimes, eveningTimes);
                dis.close(); 
                bais.close();
            } catch (Exception e) {
                
            }
        }
    }
    public static boolean vibrateOn;
    public static boolean notifyOn;
    public SettingsScreen(final String title) {
        super(title);
        // Type 2 is ChoiceGroup.MULTIPLE, so both boxes toggle independently; index 0 maps to
        // vibrateOn and index 1 to notifyOn.
        append(this.optionGroup = new ChoiceGroup(
                TextCodec.decode(new byte[] {0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 79, 0, 110, 0, 47, 0, 79, 0, 102, 0, 102}),
                2,
                new String[] {
                        TextCodec.decode(new byte[] {0, 72, 30, -71, 0, 110, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 79, 0, 78}),
                        TextCodec.decode(new byte[] {0, 72, 30, -71, 0, 110, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 79, 0, 70, 0, 70})
                },
                null));
        // String.valueOf shows "null" if clears() ran. The size expression is 15213 + 83413 =
        // 98626, minus 98449 = 177, plus 99822 = 99999, the field's maximum length; constraint 0
        // is TextField.ANY.
        append(this.morningField = new TextField(
                TextCodec.decode(new byte[] {0, 32, 0, 71, 0, 105, 30, -35, 0, 32, 0, 79, 0, 78, 0, 40, 0, 77, 30, -41, 0, 105, 0, 32, 0, 107, 0, 104, 0, 117, 0, 110, 0, 103, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 99, 0, -31, 0, 99, 0, 104, 0, 32, 0, 110, 0, 104, 0, 97, 0, 117, 0, 32, 0, 100, 30, -91, 0, 117, 0, 32, 0, 44, 0, 41}),
                String.valueOf(SettingsScreen.morningTimes), 15213 + 83413 - 98449 + 99822, 0));
        append(this.eveningField = new TextField(
                TextCodec.decode(new byte[] {0, 32, 0, 71, 0, 105, 30, -35, 0, 32, 0, 79, 0, 70, 0, 70, 0, 40, 0, 77, 30, -41, 0, 105, 0, 32, 0, 107, 0, 104, 0, 117, 0, 110, 0, 103, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 99, 0, -31, 0, 99, 0, 104, 0, 32, 0, 110, 0, 104, 0, 97, 0, 117, 0, 32, 0, 100, 30, -91, 0, 117, 0, 32, 0, 44, 0, 41}),
                String.valueOf(SettingsScreen.eveningTimes), 15213 + 83413 - 98449 + 99822, 0));
        // Type 4 is Command.OK, and only this command saves.
        addCommand(this.saveCommand = new Command(TextCodec.decode(new byte[] {0, 83, 0, 97, 0, 118, 0, 101}), 4, 0));
        // Type 7 is Command.EXIT. It never matches saveCommand, so it only returns to the canvas.
        addCommand(new Command(TextCodec.decode(new byte[] {0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108}), 7, 0));
        setCommandListener(this);
        optionGroup.setSelectedIndex(0, vibrateOn);
        optionGroup.setSelectedIndex(1, notifyOn);
    }
    
    @Override
    public void commandAction(Command c, Displayable d) { 
        if (c == saveCommand) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // Both texts are parsed first, so text that does not parse is neither stored nor
                // applied.
                List morningList = new ArrayList();
                List eveningList = new ArrayList();
                // A parse failure throws here, before any static field or engine list is touched.
                loadTimes(morningList, morningField.getString());
                loadTimes(eveningList, eveningField.getString());
                morningTimes = morningField.getString(); 
                eveningTimes = eveningField.getString();
                // Checkbox states are read only after both texts have parsed.
                vibrateOn = optionGroup.isSelected(0);
                notifyOn = optionGroup.isSelected(1);
                dos.writeUTF(morningTimes);
                dos.writeUTF(eveningTimes);
                dos.writeBoolean(vibrateOn);
                dos.writeBoolean(notifyOn);
                Storage.writeRecord(TextCodec.decode(new byte[] {0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 79, 0, 110, 0, 79, 0, 102, 0, 102}), baos.toByteArray());
                dos.flush(); 
                baos.flush();
                Engine.logMessage(TextCodec.decode(new byte[] {0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103}));
                // Clearing before addAll replaces the lists rather than appending to them.
                Engine.spareList.clear();
                Engine.spareList.addAll(morningList);
                Engine.alarmTimes.clear();
                Engine.alarmTimes.addAll(eveningList);
            } catch (Exception e) {
                Engine.logMessage(String.valueOf(e));
            }
        }
        // This runs for every command, including after a failed save, which is reported.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
    }
    /**
     * Runs from the static initializer, so the defaults exist before loadSettings or the
     * constructor reads them.
     */
    public static void cinitclone() {
        morningTimes = TextCodec.decode(new byte[] {0, 49, 0, 51, 0, 58, 0, 52, 0, 53, 0, 44, 0, 49, 0, 51, 0, 58, 0, 52, 0, 56, 0, 44, 0, 49, 0, 51, 0, 58, 0, 53, 0, 49});
        eveningTimes = TextCodec.decode(new byte[] {0, 49, 0, 51, 0, 58, 0, 52, 0, 52, 0, 44, 0, 49, 0, 51, 0, 58, 0, 52, 0, 55, 0, 44, 0, 49, 0, 51, 0, 58, 0, 53, 0, 48});
        autoStart = false;
        vibrateOn = false;
        notifyOn = false;
    }
    
    /**
     * Unlike cinitclone, this leaves the strings null. A form built afterwards shows "null", and
     * saving that text fails to parse.
     */
    public static void clears() {
        morningTimes = null;
        eveningTimes = null;
        autoStart = false;
        vibrateOn = false;
        notifyOn = false;
    }
}
