import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form implements CommandListener {
    private ChoiceGroup modeChoice, colorChoice;
    private TextField widthField, heightField, limitField;
    private Command saveCommand;
    
    // Visual settings (accessible from other classes)
    public static int width = 0;
    public static int height = 0;
    public static int colorIndex = 0;
    public static int limit = 0;

    public static boolean enabled = false;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public SettingsForm(String title) {
        super(title);
        modeChoice = new ChoiceGroup(Texts.decode(new byte[]{
            0, 66, 30, -83, 0, 116, 0, 47, 0, 84, 30, -81, 0, 116, 0, 32, 0, 117,
            0, 112, 0, 32, 0, 109, 0, 97, 0, 112, 0, 32, 0, 69, 0, 100, 0, 111}),
            Choice.EXCLUSIVE, new String[] {
            Texts.decode(new byte[]{0, 66, 30, -83, 0, 116}),
            Texts.decode(new byte[]{0, 84, 30, -81, 0, 116}) }, null);
        append(modeChoice);

        colorChoice = new ChoiceGroup(Texts.decode(new byte[]{
            0, 77, 0, 97, 0, 112, 0, 32, 0, 117, 0, 112}),
            Choice.EXCLUSIVE, new String[] { 
            Texts.decode(new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 50, 0, 57}),
            Texts.decode(new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 51, 0, 52}),
            Texts.decode(new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 52, 0, 48}),
            Texts.decode(new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 52, 0, 53}),
            Texts.decode(new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 53, 0, 48}),
            Texts.decode(new byte[]{0, 77, 0, 97, 0, 112, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 49, 0, 53, 0, 54}) }, null);
        append(colorChoice);

        // The fields show the current static values, so settings need to be loaded before this
        // form is built.
        widthField = new TextField(Texts.decode(new byte[]{0, 71, 0, 105, 30, -35}),
            String.valueOf(width), 9, TextField.NUMERIC);
        append(widthField);
        heightField = new TextField(Texts.decode(new byte[]{0, 80, 0, 104, 0, -6, 0, 116}),
            String.valueOf(height), 9, TextField.NUMERIC);
        append(heightField);
        limitField = new TextField(Texts.decode(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 85, 0, 112}),
            String.valueOf(limit), 9, TextField.NUMERIC);
        append(limitField);

        saveCommand = new Command(Texts.decode(new byte[]{0, 76, 1, -80, 0, 117}), Command.OK, 0);
        addCommand(saveCommand);
        addCommand(new Command(Texts.decode(new byte[]{0, 84, 0, 104, 0, 111, 0, -31, 0, 116}), Command.EXIT, 0));
        setCommandListener(this);

        // Restore selections from saved data
        modeChoice.setSelectedIndex(enabled ? 0 : 1, true);
        // colorIndex is used as a list position, so it must be 0 to 5 for the six entries above.
        colorChoice.setSelectedIndex(colorIndex, true);
    }

    /**
     * Loads visual settings from persistent storage (static method)
     */
    static void loadSettings() {
        byte[] data = Storage.load(Texts.decode(new byte[]{
            0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 69, 0, 100, 0, 111}));
        
        if (data != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Read order must match the write order in commandAction: four ints then a
                // boolean, 4*4+1 = 17 bytes. A shorter record throws partway, and fields read
                // before that point keep their new values.
                width = dis.readInt();
                height = dis.readInt();
                colorIndex = dis.readInt();
                limit = dis.readInt();
                enabled = dis.readBoolean();
                dis.close();
                bais.close();
            } catch (Exception e) {
                // Ignore unreadable settings
            }
        }
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        if (c == saveCommand) {
            OutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // Update visual settings; every field is parsed before any of them changes
                int newWidth = Integer.parseInt(widthField.getString());
                int newHeight = Integer.parseInt(heightField.getString());
                int newColorIndex = colorChoice.getSelectedIndex();
                int newLimit = Integer.parseInt(limitField.getString());
                width = newWidth;
                height = newHeight;
                colorIndex = newColorIndex;
                limit = newLimit;
                enabled = (modeChoice.getSelectedIndex() == 0) ? true : false;

                // Save visual settings
                dos.writeInt(width);
                dos.writeInt(height);
                dos.writeInt(colorIndex);
                dos.writeInt(limit);
                dos.writeBoolean(enabled);

                // Persist settings
                Storage.save(Texts.decode(new byte[]{
                    0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 69, 0, 100, 0, 111}),
                    ((ByteArrayOutputStream) baos).toByteArray());
                dos.flush();
                baos.flush();
                
                Messages.show(Texts.decode(new byte[]{
                    0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32,
                    1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110,
                    0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103}));
            } catch (NumberFormatException e) {
                // Invalid input: nothing changed, the form stays shown
                return;
            } catch (Exception e) {
                // Ignore storage errors
            }
        }
        // Every command, save or exit, and a failed write too, returns to the main screen; a
        // failed parse returns above.
        Display.getDisplay(AppMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Static-initialization hook; there is no state to prepare.
     */
    public static void cinitclone() {
    }

    /**
     * Clears all static visual settings
     */
    public static void clears() {
        // Resets to the same defaults as the field initializers.
        width = 0;
        height = 0;
        colorIndex = 0;
        limit = 0;
        enabled = false;
    }
}
