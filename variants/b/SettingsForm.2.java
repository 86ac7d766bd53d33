/*
 * Builds a settings form of exclusive choice groups, fills their selections from Config's static
 * fields, and writes them back when the save command fires. The constructor places the toggle
 * group at item 0, the count group at item 1 and, when Config.version is at least 8, the mode
 * group at item 2. itemStateChanged then keeps that third slot in step as the count choice moves.
 * Every numeric argument comes from the static A_INT table, so the table must be filled whenever a
 * form is built or its listeners fire.
 */
package b;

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
 * The form registers itself as both its command listener and its item listener in the constructor,
 * so it handles its own save and its own item changes.
 */
public class SettingsForm extends Form implements CommandListener, ItemStateListener {

    private ChoiceGroup toggleGroup;
    /**
     * Holds thirteen options. The selected index plus 4 is the stored Config.version, so index 0
     * means 4 and index 12 means 16.
     */
    private ChoiceGroup countGroup;
    /**
     * Built even when it is not appended, so the constructor and the save handler can always read
     * its selection.
     */
    private ChoiceGroup modeGroup;
    private Command saveCommand;

    /**
     * Filled by initConstants and read for every constant argument in this class.
     */
    private static int[] A_INT;

    static {
        Static.regClass(11);
        // Fills A_INT at class load, before the constructor reads it.
        cinitclone();
    }

    public SettingsForm() {
        super(StringCodec.decode(new byte[]{ 0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 97, 0, 117, 0, 116, 0, 111, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112 }));
        // Type A_INT[2] is 1, Choice.EXCLUSIVE, so exactly one of the two options is selected. No
        // images are given.
        toggleGroup = new ChoiceGroup(StringCodec.decode(new byte[]{ 0, 66, 30, -83, 0, 116, 0, 32, 0, 47, 0, 32, 0, 84, 30, -81, 0, 116, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111 }), A_INT[2], new String[]{ StringCodec.decode(new byte[]{ 0, 66, 30, -83, 0, 116 }), StringCodec.decode(new byte[]{ 0, 84, 30, -81, 0, 116 }) }, null);
        append(toggleGroup);

        countGroup = new ChoiceGroup(StringCodec.decode(new byte[]{ 0, 77, 0, 97, 0, 120, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112 }), A_INT[2], new String[]{ StringCodec.decode(new byte[]{ 0, 43, 0, 52 }), StringCodec.decode(new byte[]{ 0, 43, 0, 53 }), StringCodec.decode(new byte[]{ 0, 43, 0, 54 }), StringCodec.decode(new byte[]{ 0, 43, 0, 55 }), StringCodec.decode(new byte[]{ 0, 43, 0, 56 }), StringCodec.decode(new byte[]{ 0, 43, 0, 57 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 48 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 49 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 50 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 51 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 52 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 53 }), StringCodec.decode(new byte[]{ 0, 43, 0, 49, 0, 54 }) }, null);
        append(countGroup);

        // A_INT[13] is 8, so the group shows for version 8 or more, which matches count index 4 in
        // itemStateChanged.
        modeGroup = new ChoiceGroup(StringCodec.decode(new byte[]{ 0, 78, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 43, 0, 56, 0, 32, 0, 100, 0, -7, 0, 110, 0, 103, 0, 32, 1, 17, 0, -31 }), A_INT[2], new String[]{ StringCodec.decode(new byte[]{ 1, 16, 0, -31, 0, 32, 0, 54 }), StringCodec.decode(new byte[]{ 1, 16, 0, -31, 0, 32, 0, 55 }) }, null);
        
        // the mode choice is only shown for the higher levels
        if(Config.version >= A_INT[13]) {
            append(modeGroup);
        }

        // Built with type 4 and priority 0 (A_INT[7], A_INT[1]). It is kept in a field because
        // commandAction matches only this exact instance.
        saveCommand = new Command(StringCodec.decode(new byte[]{ 0, 83, 0, 97, 0, 118, 0, 101 }), A_INT[7], A_INT[1]);

        addCommand(saveCommand);
        // This command has type 7 and priority 1 and is not stored. commandAction treats it, like
        // any command other than saveCommand, as a plain return to the main form.
        addCommand(new Command(StringCodec.decode(new byte[]{ 0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108 }), A_INT[11], A_INT[2]));
        setCommandListener(this);
        setItemStateListener(this);

        // A true auto_get_key selects option 0 and false selects option 1. The flag argument
        // A_INT[2] != 0 is true.
        toggleGroup.setSelectedIndex( Config.auto_get_key?A_INT[1]:A_INT[2], A_INT[2] != 0);

        // Example: version 9 selects index 5. Version must lie in 4 to 16, or the index falls
        // outside the 13 options and lcdui throws IndexOutOfBoundsException.
        countGroup.setSelectedIndex(Config.version - A_INT[7], A_INT[2] != 0);

        // A cover_mode of 6 selects option 1. Any other value, including 5, selects option 0.
        modeGroup.setSelectedIndex(Config.cover_mode == A_INT[10] ? A_INT[2] : A_INT[1], A_INT[2] != 0);
    }

    /**
     * Saves on saveCommand, then returns to MainForm.instance for any command. Only a failed save
     * shows an error alert instead.
     */
    @Override
    public final void commandAction(Command c, Displayable d) {
        if (c == saveCommand) {
            try {
                // Option 0 means true, the inverse of the constructor's mapping.
                Config.auto_get_key = toggleGroup.isSelected(A_INT[1]);
                // The inverse of the constructor: index 5 is stored as version 9.
                Config.version = countGroup.getSelectedIndex() + A_INT[7];
                // Option 1 stores 6 and option 0 stores 5. This runs even when the mode group is
                // not on the form, so its last selection is still written.
                Config.cover_mode = modeGroup.isSelected(A_INT[2]) ? A_INT[10] : A_INT[8];

                // Runs only after all three fields are assigned, so it receives the new values
                // along with the decoded string argument.
                Config.save(StringCodec.decode(new byte[]{ 0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103 }));
            } catch (Exception e) {
                // Any exception from the save block lands here, and the fields already assigned
                // keep their new values. The Alert has no next displayable, so lcdui returns to
                // this form after it, and the return skips the switch to the main form.
                Display.getDisplay(Mp.instance).setCurrent(
                    new Alert(
                        StringCodec.decode(new byte[]{ 0, 76, 30, -41, 0, 105 }),
                        StringCodec.decode(new byte[]{ 0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 0, 120, 30, -93, 0, 121, 0, 32, 0, 114, 0, 97, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101, 0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 33 }),
                        null,
                        AlertType.ERROR
                    )
                );
                return;
            }
        }
        Display.getDisplay(Mp.instance).setCurrent(MainForm.instance);
    }

    /**
     * Keeps the mode group at item 2 exactly when the count index is at least 4, that is, version
     * 8 or more. Changes to other items are ignored.
     */
    public final void itemStateChanged(Item item) {
        if (item == countGroup) {
            if(countGroup.getSelectedIndex() >= A_INT[7]) {
                // A_INT[5] is 3. Fewer than three items means the mode group is absent, so it is
                // appended as item 2.
                if(size() < A_INT[5]) {
                    append(modeGroup);
                    return;
                }
            } else {
                // Deletes item 2 (A_INT[4]) only if it really is the mode group, so a repeated
                // change below index 4 does nothing.
                if(size() >= A_INT[5]) {
                    if(get(A_INT[4]) == modeGroup) {
                        delete(A_INT[4]);
                    }
                }
            }
        }
    }

    /**
     * Refills A_INT and can restore the table after clears.
     */
    public static void cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        // Holds 110 values. This class reads only indexes 1, 2, 4, 5, 7, 8, 10, 11 and 13, which
        // evaluate to 0, 1, 2, 3, 4, 5, 6, 7 and 8.
        A_INT = new int[110];
        A_INT[0] = (0xb8 ^ 0xad) << 1;
        // 0x6a ^ 0x79 is 0x13 and 0x68 ^ 0x7b is also 0x13, so the mask clears every set bit and
        // the result is 0.
        A_INT[1] = (0x6a ^ 0x79) & ~(0x68 ^ 0x7b);
        A_INT[2] = 1;
        A_INT[3] = 9 ^ 0x4a;
        A_INT[4] = 1 << 1;
        A_INT[5] = 3;
        A_INT[6] = -(0x71 ^ 0x51);
        // 1 << 2 is 4, the offset between the count index and Config.version.
        A_INT[7] = 1 << (1 << 1);
        A_INT[8] = 0x2d ^ 0x28;
        A_INT[9] = 0xcf ^ 0xa6;
        A_INT[10] = 3 << 1;
        A_INT[11] = 0x1f ^ 0x18;
        A_INT[12] = 1 << (0x31 ^ 0x34);
        A_INT[13] = 1 << 3;
        A_INT[14] = 0x79 ^ 0x70;
        A_INT[15] = 0x52 ^ 0x43;
        A_INT[16] = (0x41 ^ 0x44) << 1;
        A_INT[17] = (0xa4 ^ 0xab) << 1;
        A_INT[18] = 0xb1 ^ 0xba;
        A_INT[19] = -(0x33 ^ 0x7a);
        A_INT[20] = 3 << (1 << 1);
        A_INT[21] = 0x5f ^ 0x52;
        A_INT[22] = (0x7f ^ 0x62) << (1 << 1);
        A_INT[23] = (0xb1 ^ 0xb6) << 1;
        A_INT[24] = 0x42 ^ 0x4d;
        A_INT[25] = 1 << (1 << (1 << 1));
        A_INT[26] = 4 ^ 0x65;
        A_INT[27] = (0x34 ^ 0x3d) << 1;
        A_INT[28] = 0x32 ^ 0x21;
        A_INT[29] = 0x4d ^ 0x38;
        A_INT[30] = (0xbe ^ 0xbb) << (1 << 1);
        A_INT[31] = 0x2e ^ 0x3b;
        A_INT[32] = (0x8e ^ 0x85) << 1;
        A_INT[33] = 0x10 ^ 7;
        A_INT[34] = 0x69 ^ 6;
        A_INT[35] = 3 << 3;
        A_INT[36] = 0x4a ^ 0x53;
        A_INT[37] = (0x12 ^ 0x1f) << 1;
        A_INT[38] = 0x5c ^ 0x47;
        A_INT[39] = (0x63 ^ 0x54) << 1;
        A_INT[40] = (0x27 ^ 0x20) << (1 << 1);
        A_INT[41] = 0xf ^ 0x12;
        A_INT[42] = -(0xa6 ^ 0xb8);
        A_INT[43] = 0xba ^ 0xa5;
        A_INT[44] = 0x42 ^ 0x63;
        A_INT[45] = 0x47 ^ 0x20;
        A_INT[46] = (0xd6 ^ 0xc7) << 1;
        A_INT[47] = 6 ^ 0x25;
        A_INT[48] = (0x6b ^ 0x62) << (1 << 1);
        A_INT[49] = 0x89 ^ 0xac;
        A_INT[50] = 0xc7 ^ 0xa4;
        A_INT[51] = (0xa8 ^ 0xbb) << 1;
        A_INT[52] = 0x1c ^ 0x3b;
        A_INT[53] = -(0x58 ^ 3);
        A_INT[54] = (0x21 ^ 0x24) << 3;
        A_INT[55] = 0x8a ^ 0xa3;
        A_INT[56] = (0 ^ 7) << (1 << (1 << 1));
        A_INT[57] = (0x7c ^ 0x5d) << 1;
        A_INT[58] = -(0x77 ^ 0x24);
        A_INT[59] = 0x38 ^ 0x17;
        A_INT[60] = (7 ^ 0x12) << (1 << 1);
        A_INT[61] = -(0xfd ^ 0xac);
        A_INT[62] = 0xce ^ 0x8f;
        A_INT[63] = 0xcc ^ 0x81;
        A_INT[64] = (0xa6 ^ 0xa9) << 3;
        A_INT[65] = 0xb7 ^ 0x9c;
        A_INT[66] = (0x57 ^ 0x5a) << (1 << 1);
        A_INT[67] = 0x43 ^ 0x76;
        A_INT[68] = (0x31 ^ 0x2a) << 1;
        A_INT[69] = 0x1e ^ 0x29;
        A_INT[70] = (0x11 ^ 0x16) << 3;
        A_INT[71] = 0xbd ^ 0x84;
        A_INT[72] = 0x4e ^ 0x7f;
        A_INT[73] = 3 << (1 << (1 << 1));
        A_INT[74] = (0x1e ^ 7) << 1;
        A_INT[75] = 0xa6 ^ 0x95;
        A_INT[76] = (0x94 ^ 0xb3) << 1;
        A_INT[77] = (0x49 ^ 0x50) << (1 << 1);
        A_INT[78] = -(0x38 ^ 0x3f);
        A_INT[79] = -(0x1e ^ 1);
        A_INT[80] = 0x63 ^ 0x30;
        A_INT[81] = (0x7b ^ 0x40) << 1;
        A_INT[82] = 0xe9 ^ 0x8c;
        A_INT[83] = (0x5a ^ 0x41) << (1 << 1);
        A_INT[84] = (0x6a ^ 0x61) << (1 << 1);
        A_INT[85] = (0xa ^ 0x19) << (1 << 1);
        A_INT[86] = -(0xe4 ^ 0xb4);
        A_INT[87] = (0x2e ^ 0x23) << 3;
        A_INT[88] = -(0x2f ^ 0x23);
        A_INT[89] = -(0xa9 ^ 0x80);
        A_INT[90] = (0x9b ^ 0xb8) << 1;
        A_INT[91] = -(0xcc ^ 0xc1);
        A_INT[92] = -(0x37 ^ 0x6a);
        A_INT[93] = 0x63 ^ 0x1a;
        A_INT[94] = (0x50 ^ 0x69) << 1;
        A_INT[95] = (0x53 ^ 0x44) << 1;
        A_INT[96] = (7 ^ 0xe) << 3;
        A_INT[97] = -(0x4a ^ 0x57);
        A_INT[98] = 0x48 ^ 0x25;
        A_INT[99] = 0x76 ^ 0x5b;
        A_INT[100] = -(0xff ^ 0xa0);
        A_INT[101] = (0x54 ^ 0x49) << 1;
        A_INT[102] = 0xaa ^ 0x91;
        A_INT[103] = (0xa4 ^ 0xab) << (1 << 1);
        A_INT[104] = 0x56 ^ 0x6b;
        A_INT[105] = (0x53 ^ 0x4c) << 1;
        A_INT[106] = 0x62 ^ 0x5d;
        A_INT[107] = 1 << (3 << 1);
        A_INT[108] = (5 ^ 0x14) << (1 << 1);
        A_INT[109] = 0x74 ^ 0x31;
    }

    /**
     * Drops the table. Until cinitclone runs again, building the form or handling an event reads a
     * null array and throws NullPointerException.
     */
    public static void clears() {
        A_INT = null;
    }
}
