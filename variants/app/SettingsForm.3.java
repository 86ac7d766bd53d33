/*
 * Builds a settings screen of three exclusive choice groups whose selections mirror the static
 * fields Config.flagBb, Config.limitBc and Config.limitBe. The constructor reads those fields to
 * preselect each group, and the save command writes the selections back, logs a message and
 * returns to HomeScreen.instance. itemStateChanged shows the third group only while the chosen
 * level is 8 or more, appending or deleting it at form position 2. A static block registers the
 * class and fills a static int table that clears() later releases.
 */
package app;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form acts as its own command and item-state listener, so all user input comes back to this
 * one object.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener {
    private ChoiceGroup modeGroup;
    private ChoiceGroup levelGroup;
    /**
     * Built in every case but appended only for high levels; its selection is still read on save
     * even while hidden.
     */
    private ChoiceGroup extraGroup;
    /**
     * Kept in a field so commandAction can tell save apart from the cancel command, which has no
     * field.
     */
    private Command saveCommand;
    
    public SettingsForm() {
        super(StringDecoder.decode(new byte[] { 
            0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 
            0, 97, 0, 117, 0, 116, 0, 111, 0, 32, 0, 110, 0, -30, 0, 110, 
            0, 103, 0, 32, 0, 99, 30, -91, 0, 112 }));
        String modeLabel = StringDecoder.decode(new byte[] { 
            0, 66, 30, -83, 0, 116, 0, 32, 0, 47, 0, 32, 0, 84, 30, -81, 
            0, 116, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111 });
        String[] modeChoices = new String[2];
        modeChoices[0] = StringDecoder.decode(new byte[] { 
            0, 66, 30, -83, 0, 116 });
        modeChoices[1] = StringDecoder.decode(new byte[] { 
            0, 84, 30, -81, 0, 116 });
        // Index 0 stands for Config.flagBb being true and index 1 for false, in both the
        // constructor and commandAction.
        modeGroup = new ChoiceGroup(modeLabel, Choice.EXCLUSIVE, modeChoices, null);
        // Appended first, so it always sits at form position 0.
        append(modeGroup);
        
        String levelLabel = StringDecoder.decode(new byte[] { 
            0, 77, 0, 97, 0, 120, 0, 32, 0, 110, 0, -30, 0, 110, 
            0, 103, 0, 32, 0, 99, 30, -91, 0, 112 });
        // Thirteen entries map index i to level i + 4, so the valid levels run from 4 to 16; for
        // example index 6 is level 10.
        String[] levelChoices = new String[13];
        levelChoices[0] = StringDecoder.decode(new byte[] { 0, 43, 0, 52 });
        levelChoices[1] = StringDecoder.decode(new byte[] { 0, 43, 0, 53 });
        levelChoices[2] = StringDecoder.decode(new byte[] { 0, 43, 0, 54 });
        levelChoices[3] = StringDecoder.decode(new byte[] { 0, 43, 0, 55 });
        levelChoices[4] = StringDecoder.decode(new byte[] { 0, 43, 0, 56 });
        levelChoices[5] = StringDecoder.decode(new byte[] { 0, 43, 0, 57 });
        levelChoices[6] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 48 });
        levelChoices[7] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 49 });
        levelChoices[8] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 50 });
        levelChoices[9] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 51 });
        levelChoices[10] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 52 });
        levelChoices[11] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 53 });
        levelChoices[12] = StringDecoder.decode(new byte[] { 0, 43, 0, 49, 0, 54 });
        levelGroup = new ChoiceGroup(levelLabel, Choice.EXCLUSIVE, levelChoices, null);
        // Sits at position 1, which leaves position 2 for the optional group.
        append(levelGroup);
        
        String extraLabel = StringDecoder.decode(new byte[] { 
            0, 78, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 
            0, 32, 0, 43, 0, 56, 0, 32, 0, 100, 0, -7, 0, 110, 0, 103, 
            0, 32, 1, 17, 0, -31 });
        String[] extraChoices = new String[2];
        extraChoices[0] = StringDecoder.decode(new byte[] { 
            1, 16, 0, -31, 0, 32, 0, 54 });
        extraChoices[1] = StringDecoder.decode(new byte[] { 
            1, 16, 0, -31, 0, 32, 0, 55 });
        // Index 1 maps to Config.limitBe 6 and index 0 to 5.
        extraGroup = new ChoiceGroup(extraLabel, Choice.EXCLUSIVE, extraChoices, null);
        // Level 8 is index 4, the same cut-off itemStateChanged uses, so the opening layout
        // matches what later level changes produce.
        if (Config.limitBc >= 8) {
            append(extraGroup);
        }
        
        saveCommand = new Command(StringDecoder.decode(new byte[] { 
            0, 83, 0, 97, 0, 118, 0, 101 }), 
            Command.OK, 0);
        // OK type with priority 0 ranks save ahead of the cancel command.
        addCommand(saveCommand);
        
        // Has no field; any command other than saveCommand ends up on the plain return to the home
        // screen.
        addCommand(new Command(StringDecoder.decode(new byte[] { 
            0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108 }), 
            Command.EXIT, 1));
        
        setCommandListener(this);
        setItemStateListener(this);
        
        // Preselection runs after the listener is set, but MIDP notifies item listeners only on
        // user changes, so these calls do not trigger itemStateChanged.
        modeGroup.setSelectedIndex(Config.flagBb ? 
            0 : 1, true);
        
        // Config.limitBc must lie in 4..16; for example 8 selects index 4, while a value outside
        // that range gives an index that MIDP rejects with IndexOutOfBoundsException.
        levelGroup.setSelectedIndex(Config.limitBc - 4, 
            true);
        
        // Any limitBe other than 6, including 0 or 7, selects index 0 and so turns into 5 on the
        // next save.
        extraGroup.setSelectedIndex(Config.limitBe == 6 ? 
            1 : 0, true);
    }
    
    @Override
    public final void commandAction(Command c, Displayable d) {
        // Only save writes Config; cancel leaves every field unchanged.
        if (c == saveCommand) {
            try {
                Config.flagBb = modeGroup.isSelected(0);
                // Inverse of the constructor mapping: index 4 is stored as 8.
                Config.limitBc = levelGroup.getSelectedIndex() + 4;
                // Only the values 6 and 5 can come out of this step.
                Config.limitBe = extraGroup.isSelected(1) ? 
                    6 : 5;
                Config.logMessage(StringDecoder.decode(new byte[] { 
                    0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 
                    0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 
                    0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 
                    0, 103 }));
            } catch (Exception e) {
                // An Alert shown with setCurrent alone returns to the displayable that was current
                // before it, so after an error the user is back on this form.
                Display.getDisplay(MainMidlet.instance).setCurrent(new Alert(
                    StringDecoder.decode(new byte[] { 
                        0, 76, 30, -41, 0, 105 }),
                    StringDecoder.decode(new byte[] { 
                        0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 
                        0, 120, 30, -93, 0, 121, 0, 32, 0, 114, 0, 97, 0, 46, 
                        0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101, 
                        0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 
                        0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 33 }),
                    null,
                    AlertType.ERROR
                ));
                // Skips the switch to the home screen so the alert is not replaced at once.
                return;
            }
        }
        // Reached after a successful save and after cancel.
        Display.getDisplay(MainMidlet.instance).setCurrent(HomeScreen.instance);
    }
    
    /**
     * Keeps the optional group at position 2 in step with the chosen level while the user edits.
     */
    public final void itemStateChanged(Item item) {
        if (item == levelGroup) {
            // Index 4 is level 8, matching the constructor's Config.limitBc >= 8 test.
            if (levelGroup.getSelectedIndex() >= 4) {
                // With only two items the optional group is missing, so appending it places it at
                // position 2 and never adds it twice.
                if (size() < 3) {
                    append(extraGroup);
                }
            } else if (size() >= 3 && get(2) == extraGroup) {
                delete(2);
            }
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Static Initializer">
    static {
        // Runs once when the class loads, before the constants table is filled.
        Static.regClass(11);
        cinitclone();
    }
    // <editor-fold defaultstate="collapsed" desc="constants">
    // Lookup table filled at class load and released by clears()
    private static int[] constants;
    
    /**
     * Public entry point that refills the table, for example after clears() has set it to null.
     */
    public static void cinitclone() {
        initConstants();
    }
    
    private static void initConstants() {
        // Always allocates a new 110-entry array, replacing any earlier one.
        constants = new int[110];
        constants[0] = 42;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 67;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = -32;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 105;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 32;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 17;
        constants[16] = 10;
        constants[17] = 30;
        constants[18] = 11;
        constants[19] = -73;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 116;
        constants[23] = 14;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 97;
        constants[27] = 18;
        constants[28] = 19;
        constants[29] = 117;
        constants[30] = 20;
        constants[31] = 21;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 111;
        constants[35] = 24;
        constants[36] = 25;
        constants[37] = 26;
        constants[38] = 27;
        constants[39] = 110;
        constants[40] = 28;
        constants[41] = 29;
        constants[42] = -30;
        constants[43] = 31;
        constants[44] = 33;
        constants[45] = 103;
        constants[46] = 34;
        constants[47] = 35;
        constants[48] = 36;
        constants[49] = 37;
        constants[50] = 99;
        constants[51] = 38;
        constants[52] = 39;
        constants[53] = -91;
        constants[54] = 40;
        constants[55] = 41;
        constants[56] = 112;
        constants[57] = 66;
        constants[58] = -83;
        constants[59] = 47;
        constants[60] = 84;
        constants[61] = -81;
        constants[62] = 65;
        constants[63] = 77;
        constants[64] = 120;
        constants[65] = 43;
        constants[66] = 52;
        constants[67] = 53;
        constants[68] = 54;
        constants[69] = 55;
        constants[70] = 56;
        constants[71] = 57;
        constants[72] = 49;
        constants[73] = 48;
        constants[74] = 50;
        constants[75] = 51;
        constants[76] = 78;
        constants[77] = 100;
        constants[78] = -7;
        constants[79] = -31;
        constants[80] = 83;
        constants[81] = 118;
        constants[82] = 101;
        constants[83] = 108;
        constants[84] = 44;
        constants[85] = 76;
        constants[86] = -80;
        constants[87] = 104;
        constants[88] = -12;
        constants[89] = -41;
        constants[90] = 70;
        constants[91] = -13;
        constants[92] = -93;
        constants[93] = 121;
        constants[94] = 114;
        constants[95] = 46;
        constants[96] = 72;
        constants[97] = -29;
        constants[98] = 109;
        constants[99] = 45;
        constants[100] = -95;
        constants[101] = 58;
        constants[102] = 59;
        constants[103] = 60;
        constants[104] = 61;
        constants[105] = 62;
        constants[106] = 63;
        constants[107] = 64;
        constants[108] = 68;
        constants[109] = 69;
    }
    
    /**
     * After this call constants stays null until cinitclone runs again.
     */
    public static void clears() {
        constants = null;
    }
    // </editor-fold>
    // </editor-fold>

}
