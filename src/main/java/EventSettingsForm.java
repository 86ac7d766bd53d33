import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form for the bot's event settings. The values live in static fields that the bot reads;
 * AutoPlay loads them from one text record at start and this form writes that record back.
 */
public class EventSettingsForm extends Form implements CommandListener {
    public static int startHour;
    public static int startMinute;
    public static int followUpHour;
    public static int followUpMinute;
    public static int limitValue;
    public static int timeoutValue;
    public static boolean dailyEnabled;
    public static boolean followUpEnabled;
    public static boolean verboseMode;
    public static boolean debugMode;
    public static boolean alternateMode;

    private final TextField[] fields = new TextField[6];
    private final ChoiceGroup flagChoice;
    private final Command saveCommand;

    public EventSettingsForm() {
        super(TextDecoder.decode(""));
        int[] values = {startHour, startMinute, followUpHour, followUpMinute, limitValue, timeoutValue};
        for (int i = 0; i < this.fields.length; i++) {
            this.fields[i] = new TextField(TextDecoder.decode(""), String.valueOf(values[i]), 10, TextField.NUMERIC);
            append(this.fields[i]);
        }
        String[] flags = new String[5];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = TextDecoder.decode("");
        }
        this.flagChoice = new ChoiceGroup(TextDecoder.decode(""), ChoiceGroup.MULTIPLE, flags, null);
        this.flagChoice.setSelectedFlags(new boolean[] {dailyEnabled, followUpEnabled, verboseMode, debugMode, alternateMode});
        append(this.flagChoice);
        this.saveCommand = new Command(TextDecoder.decode(""), Command.OK, 0);
        addCommand(this.saveCommand);
        addCommand(new Command(TextDecoder.decode(""), Command.EXIT, 0));
        setCommandListener(this);
    }

    // Makes this form the current screen.
    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }

    // Writes the record in the layout AutoPlay reads back at start (the one applyServerCommand writes).
    public static boolean save() {
        return RecordStorage.saveText(TextDecoder.decode(""), String.valueOf(startHour) + TextDecoder.decode("") + startMinute
                + TextDecoder.decode("") + followUpHour + TextDecoder.decode("") + followUpMinute + TextDecoder.decode("")
                + limitValue + TextDecoder.decode("") + timeoutValue + TextDecoder.decode("")
                + dailyEnabled + TextDecoder.decode("") + followUpEnabled + TextDecoder.decode("")
                + verboseMode + TextDecoder.decode("") + debugMode + TextDecoder.decode("")
                + alternateMode);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            try {
                // A blank or non-numeric field throws before anything changes, and nothing is saved.
                int[] values = new int[this.fields.length];
                for (int i = 0; i < values.length; i++) {
                    values[i] = Integer.parseInt(this.fields[i].getString());
                }
                startHour = values[0];
                startMinute = values[1];
                followUpHour = values[2];
                followUpMinute = values[3];
                limitValue = values[4];
                timeoutValue = values[5];
                dailyEnabled = this.flagChoice.isSelected(0);
                followUpEnabled = this.flagChoice.isSelected(1);
                verboseMode = this.flagChoice.isSelected(2);
                debugMode = this.flagChoice.isSelected(3);
                alternateMode = this.flagChoice.isSelected(4);
                if (save()) GameCanvas.showInfo(TextDecoder.decode(""));
            } catch (Exception e) {
            }
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }
}
