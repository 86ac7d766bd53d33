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
 * This form edits three GameSettings values (modeFlag, levelCount and extraFlag) and writes them
 * with GameSettings.save. It is its own command and item-state listener. The third group is on the
 * form only while the count selection maps to a levelCount of 8 or more.
 */
public class HelpScreen extends Form implements CommandListener,
        ItemStateListener {

    private ChoiceGroup modeChoice;

    private ChoiceGroup countChoice;

    /**
     * extraChoice is created on every construction but is on the form only while the count
     * condition holds. Its selection is still read on every save.
     */
    private ChoiceGroup extraChoice;

    private Command saveCommand;

    // Small integers used to build the encoded strings and indices.
    private static int[] constants;

    static {
        Static.regClass(11);
        // The table has to be filled here, before any instance exists. The constructor, title()
        // and both listener methods index it.
        HelpScreen.cinitclone();
    }

    public HelpScreen() {
        // title() is static because no instance state can be used before super returns. It reads
        // only the static table, which the static initializer has already filled.
        super(HelpScreen.title());

        // The choice type constants[2] = 1 is ChoiceGroup's EXCLUSIVE, so exactly one option is
        // selected at a time. The save logic relies on this when it reads a single index or a
        // single isSelected from each group.
        this.modeChoice = new ChoiceGroup(TextDecoder.decode(new byte[] {
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[57],
            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[58],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[59],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[60],
            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[61],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[62],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[29],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[34]
        }), HelpScreen.constants[2], // choice type
                new String[] {
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[57],
                                (byte) HelpScreen.constants[17],
                                (byte) HelpScreen.constants[58],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[22]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[60],
                                (byte) HelpScreen.constants[17],
                                (byte) HelpScreen.constants[61],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[22]
                        })
                },
                null // images
        );

        // Append order fixes the item positions: modeChoice 0, countChoice 1, extraChoice 2.
        // itemStateChanged depends on these positions.
        this.append(this.modeChoice);

        this.countChoice = new ChoiceGroup(TextDecoder.decode(new byte[] {
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[63],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[26],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[64],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[42],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[45],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[53],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[56]
        }),
                HelpScreen.constants[2], // choice type
                new String[] {
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[66]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[67]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[68]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[69]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[70]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[71]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[73]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[74]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[75]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[66]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[67]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[65],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[72],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[68]
                        }),
                },
                null // images
        );
        this.append(this.countChoice);

        this.extraChoice = new ChoiceGroup(TextDecoder.decode(new byte[] {
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[76],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[42],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[45],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[53],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[56],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[65],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[70],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[77],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[78],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[45],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[2], (byte) HelpScreen.constants[15],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[79]
        }),
                HelpScreen.constants[2], // choice type
                new String[] {
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[2],
                                (byte) HelpScreen.constants[25],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[79],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[12],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[68]
                        }),
                        TextDecoder.decode(new byte[] {
                                (byte) HelpScreen.constants[2],
                                (byte) HelpScreen.constants[25],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[79],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[12],
                                (byte) HelpScreen.constants[1],
                                (byte) HelpScreen.constants[69]
                        })
                },
                null // images
        );
        // constants[13] is 8. extraChoice is offered only for a stored levelCount of 8 or more,
        // matching the index-4 threshold in itemStateChanged.
        if (AutoPlay.maxRetries >= HelpScreen.constants[13]) {
            this.append(this.extraChoice);
        }

        // The save command gets priority constants[1] = 0 and the exit command gets constants[2] =
        // 1. A lower number is the higher priority, so save ranks ahead of exit.
        this.saveCommand = new Command(TextDecoder.decode(new byte[] {
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[80],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[26],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[81],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[82]
        }), Command.OK, HelpScreen.constants[1]);
        this.addCommand(this.saveCommand);

        this.addCommand(new Command(TextDecoder.decode(new byte[] {
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[3],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[26],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[82],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[83]
        }), Command.EXIT, HelpScreen.constants[2]));

        this.setCommandListener(this);
        this.setItemStateListener(this);

        // The second argument is true because constants[2] = 1 is non-zero. Selections set by the
        // application do not call itemStateChanged, which is why the constructor itself decides
        // whether to append extraChoice.
        this.modeChoice.setSelectedIndex(
                AutoPlay.useSpecial ? HelpScreen.constants[1]
                        : HelpScreen.constants[2],
                HelpScreen.constants[2] != 0);
        // countChoice index i stands for levelCount i + 4, so its 13 entries cover levelCount 4
        // through 16. A stored levelCount outside that range gives an invalid index, and
        // setSelectedIndex then throws IndexOutOfBoundsException out of the constructor.
        this.countChoice.setSelectedIndex(AutoPlay.maxRetries
                - HelpScreen.constants[7],
                HelpScreen.constants[2] != 0);
        // extraFlag 6 (constants[10]) selects index 1; every other stored value selects index 0.
        this.extraChoice
                .setSelectedIndex(
                        AutoPlay.scale == HelpScreen.constants[10] ?
                        HelpScreen.constants[2] : HelpScreen.constants[1],
                        HelpScreen.constants[2] != 0);
    }

    private static String title() {
        return TextDecoder.decode(new byte[] {
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[3],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[6],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[9],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[2], (byte) HelpScreen.constants[15],
            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[19],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[26],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[29],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[34],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[42],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[45],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[53],
            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[56]
        });
    }

    /**
     * The save command copies the three selections into GameSettings and persists them, showing an
     * error alert and staying put if anything throws. Every other command returns to the menu.
     */
    @Override
    public final void commandAction(final Command command,
            final Displayable displayable) {
        if (command == this.saveCommand) {
            // All three fields are assigned before save runs. If save throws, GameSettings already
            // holds the new values in memory even though the error alert is shown.
            try {
                // The constructor shows modeFlag true as index 0, so reading index 0 here gives
                // the two options a one-to-one mapping to the flag.
                AutoPlay.useSpecial = this.modeChoice
                        .isSelected(HelpScreen.constants[1]);
                // This is the inverse of the constructor's mapping: index 0 saves 4, index 12
                // saves 16.
                AutoPlay.maxRetries = this.countChoice.getSelectedIndex()
                        + HelpScreen.constants[7];
                // Only 6 (constants[10]) or 5 (constants[8]) is written here. The constructor
                // selects index 1 only for a stored 6, so any other stored value shows as index 0
                // and is saved back as 5. extraChoice is read even while it is off the form; it
                // then keeps the selection set in the constructor or the last one made before it
                // was removed.
                AutoPlay.scale =
                        this.extraChoice.isSelected(HelpScreen.constants[2]) ?
                                HelpScreen.constants[10] :
                                HelpScreen.constants[8];

                // An exception thrown while building this argument or inside save is caught below,
                // the same as a failure to write.
                AutoPlay.logMessage(TextDecoder.decode(new byte[] {
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[85],
                    (byte) HelpScreen.constants[2], (byte) HelpScreen.constants[86],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[29],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[6],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[9],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                    (byte) HelpScreen.constants[2], (byte) HelpScreen.constants[15],
                    (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[19],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[87],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[6],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[87],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[88],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[39],
                    (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[45]
                }));
            } catch (final Exception e) {
                final Display display = Display
                        .getDisplay(GameMidlet.instance);
                display.setCurrent(new Alert(
                        TextDecoder.decode(new byte[] {
                            (byte) HelpScreen.constants[1],
                            (byte) HelpScreen.constants[85],
                            (byte) HelpScreen.constants[17],
                            (byte) HelpScreen.constants[89],
                            (byte) HelpScreen.constants[1],
                            (byte) HelpScreen.constants[9]
                        }),
                        TextDecoder.decode(new byte[] {
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[3],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[91],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[83],
                            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[89],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[9],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[64],
                            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[92],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[93],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[94],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[26],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[95],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[96],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[97],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[93],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[64],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[82],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[98],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[83],
                            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[100],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[9],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[50],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[6],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[9],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[12],
                            (byte) HelpScreen.constants[2], (byte) HelpScreen.constants[15],
                            (byte) HelpScreen.constants[17], (byte) HelpScreen.constants[19],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[22],
                            (byte) HelpScreen.constants[1], (byte) HelpScreen.constants[44]
                        }),
                        null, AlertType.ERROR));
                // This skips the switch to the menu below, so a failed save does not leave the
                // screen the same way a successful one does.
                return;
            }
        }
        // This line is reached after a successful save and for every other command. The exit
        // command therefore leaves without touching GameSettings.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }

    /**
     * Only countChoice changes are handled here. Changes to the other two groups stay on the form
     * until saved.
     */
    @Override
    public final void itemStateChanged(final Item item) {
        if ((item == this.countChoice)) {
            // countChoice index i stands for levelCount i + 4, so index 4 means a levelCount of 8.
            // That is the same threshold the constructor applies before appending extraChoice.
            // Changing one threshold without the other makes the form show or hide the group
            // differently before and after the first edit.
            if (this.countChoice.getSelectedIndex() >= HelpScreen.constants[7]) {
                // Items are appended in the order modeChoice, countChoice, extraChoice, so a size
                // below 3 means extraChoice is not on the form yet. The check keeps it from being
                // appended a second time when the user moves between two count indices that are
                // both 4 or more.
                if (this.size() < HelpScreen.constants[5]) {
                    this.append(this.extraChoice);
                }
            } else if (this.size() >= HelpScreen.constants[5]) {
                // When extraChoice is present it sits at position 2. The identity check keeps this
                // branch from deleting some other item if the form holds three items without
                // extraChoice among them.
                if (this.get(HelpScreen.constants[4]) == this.extraChoice) {
                    this.delete(HelpScreen.constants[4]);
                }
            }
        }
    }

    public static void cinitclone() {
        HelpScreen.initTable();
    }

    /**
     * All 110 entries are computed from fixed expressions. The entries this class uses as indices,
     * sizes or values are [1] = 0, [2] = 1, [4] = 2, [5] = 3, [7] = 4, [8] = 5, [10] = 6 and [13]
     * = 8. For example, entry 1 is (0x6A ^ 0x79) & ~(0x68 ^ 0x7B) = 0x13 & ~0x13 = 0.
     */
    private static void initTable() {
        (HelpScreen.constants = new int[110])[0] = (0xB8 ^ 0xAD) << " "
                .length();
        HelpScreen.constants[1] = (0x6A ^ 0x79) & ~(0x68 ^ 0x7B);
        HelpScreen.constants[2] = " ".length();
        HelpScreen.constants[3] = 9 ^ 0x4A;
        HelpScreen.constants[4] = " ".length() << " ".length();
        HelpScreen.constants[5] = "   ".length();
        HelpScreen.constants[6] = -(0x71 ^ 0x51);
        HelpScreen.constants[7] = " ".length()
                << (" ".length() << " ".length());
        HelpScreen.constants[8] = 0x2D ^ 0x28;
        HelpScreen.constants[9] = 0xCF ^ 0xA6;
        HelpScreen.constants[10] = "   ".length() << " ".length();
        HelpScreen.constants[11] = 0x1F ^ 0x18;
        HelpScreen.constants[12] = " ".length() << (0x31 ^ 0x34);
        HelpScreen.constants[13] = " ".length() << "   ".length();
        HelpScreen.constants[14] = 0x79 ^ 0x70;
        HelpScreen.constants[15] = 0x52 ^ 0x43;
        HelpScreen.constants[16] = (0x41 ^ 0x44) << " ".length();
        HelpScreen.constants[17] = (0xA4 ^ 0xAB) << " ".length();
        HelpScreen.constants[18] = 0xB1 ^ 0xBA;
        HelpScreen.constants[19] = -(0x33 ^ 0x7A);
        HelpScreen.constants[20] = "   ".length()
                << (" ".length() << " ".length());
        HelpScreen.constants[21] = 0x5F ^ 0x52;
        HelpScreen.constants[22] =
                (0x7F ^ 0x62) << (" ".length() << " ".length());
        HelpScreen.constants[23] = (0xB1 ^ 0xB6) << " ".length();
        HelpScreen.constants[24] = 0x42 ^ 0x4D;
        HelpScreen.constants[25] =
                " ".length() << (" ".length() << (" ".length() << " ".length()));
        HelpScreen.constants[26] = 4 ^ 0x65;
        HelpScreen.constants[27] = (0x34 ^ 0x3D) << " ".length();
        HelpScreen.constants[28] = 0x32 ^ 0x21;
        HelpScreen.constants[29] = 0x4D ^ 0x38;
        HelpScreen.constants[30] = (0xBE ^ 0xBB)
                << (" ".length() << " ".length());
        HelpScreen.constants[31] = 0x2E ^ 0x3B;
        HelpScreen.constants[32] = (0x8E ^ 0x85) << " ".length();
        HelpScreen.constants[33] = 0x10 ^ 7;
        HelpScreen.constants[34] = 0x69 ^ 6;
        HelpScreen.constants[35] = "   ".length() << "   ".length();
        HelpScreen.constants[36] = 0x4A ^ 0x53;
        HelpScreen.constants[37] = (0x12 ^ 0x1F) << " ".length();
        HelpScreen.constants[38] = 0x5C ^ 0x47;
        HelpScreen.constants[39] = (0x63 ^ 0x54) << " ".length();
        HelpScreen.constants[40] = (0x27 ^ 0x20)
                << (" ".length() << " ".length());
        HelpScreen.constants[41] = 0xF ^ 0x12;
        HelpScreen.constants[42] = -(0xA6 ^ 0xB8);
        HelpScreen.constants[43] = 0xBA ^ 0xA5;
        HelpScreen.constants[44] = 0x42 ^ 0x63;
        HelpScreen.constants[45] = 0x47 ^ 0x20;
        HelpScreen.constants[46] = (0xD6 ^ 0xC7) << " ".length();
        HelpScreen.constants[47] = 6 ^ 0x25;
        HelpScreen.constants[48] =
                (0x6B ^ 0x62) << (" ".length() << " ".length());
        HelpScreen.constants[49] = 0x89 ^ 0xAC;
        HelpScreen.constants[50] = 0xC7 ^ 0xA4;
        HelpScreen.constants[51] = (0xA8 ^ 0xBB) << " ".length();
        HelpScreen.constants[52] = 0x1C ^ 0x3B;
        HelpScreen.constants[53] = -(0x58 ^ 0x03);
        HelpScreen.constants[54] = (0x21 ^ 0x24) << "   ".length();
        HelpScreen.constants[55] = 0x8A ^ 0xA3;
        HelpScreen.constants[56] = (0 ^ 7)
                << (" ".length() << (" ".length() << " ".length()));
        HelpScreen.constants[57] = (0x7C ^ 0x5D) << " ".length();
        HelpScreen.constants[58] = -(0x77 ^ 0x24);
        HelpScreen.constants[59] = 0x38 ^ 0x17;
        HelpScreen.constants[60] = (7 ^ 0x12) << (" ".length() << " ".length());
        HelpScreen.constants[61] = -(0xFD ^ 0xAC);
        HelpScreen.constants[62] = 0xCE ^ 0x8F;
        HelpScreen.constants[63] = 0xCC ^ 0x81;
        HelpScreen.constants[64] = (0xA6 ^ 0xA9) << "   ".length();
        HelpScreen.constants[65] = 0xB7 ^ 0x9C;
        HelpScreen.constants[66] = (0x57 ^ 0x5A) << (" ".length() << " ".length());
        HelpScreen.constants[67] = 0x43 ^ 0x76;
        HelpScreen.constants[68] = (0x31 ^ 0x2A) << " ".length();
        HelpScreen.constants[69] = 0x1E ^ 0x29;
        HelpScreen.constants[70] = (0x11 ^ 0x16) << "   ".length();
        HelpScreen.constants[71] = 0xBD ^ 0x84;
        HelpScreen.constants[72] = 0x4E ^ 0x7F;
        HelpScreen.constants[73] = "   ".length()
                << (" ".length() << (" ".length() << " ".length()));
        HelpScreen.constants[74] = (0x1E ^ 7) << " ".length();
        HelpScreen.constants[75] = 0xA6 ^ 0x95;
        HelpScreen.constants[76] = (0x94 ^ 0xB3) << " ".length();
        HelpScreen.constants[77] =
                (0x49 ^ 0x50) << (" ".length() << " ".length());
        HelpScreen.constants[78] = -(0x38 ^ 0x3F);
        HelpScreen.constants[79] = -(0x1E ^ 0x01);
        HelpScreen.constants[80] = 0x63 ^ 0x30;
        HelpScreen.constants[81] = (0x7B ^ 0x40) << " ".length();
        HelpScreen.constants[82] = 0xE9 ^ 0x8C;
        HelpScreen.constants[83] =
                (0x5A ^ 0x41) << (" ".length() << " ".length());
        HelpScreen.constants[84] =
                (0x6A ^ 0x61) << (" ".length() << " ".length());
        HelpScreen.constants[85] =
                (0xA ^ 0x19) << (" ".length() << " ".length());
        HelpScreen.constants[86] = -(0xE4 ^ 0xB4);
        HelpScreen.constants[87] = (0x2E ^ 0x23) << "   ".length();
        HelpScreen.constants[88] = -(0x2F ^ 0x23);
        HelpScreen.constants[89] = -(0xA9 ^ 0x80);
        HelpScreen.constants[90] = (0x9B ^ 0xB8) << " ".length();
        HelpScreen.constants[91] = -(0xCC ^ 0xC1);
        HelpScreen.constants[92] = -(0x37 ^ 0x6A);
        HelpScreen.constants[93] = 0x63 ^ 0x1A;
        HelpScreen.constants[94] = (0x50 ^ 0x69) << " ".length();
        HelpScreen.constants[95] = (0x53 ^ 0x44) << " ".length();
        HelpScreen.constants[96] = (7 ^ 0xE) << "   ".length();
        HelpScreen.constants[97] = -(0x4A ^ 0x57);
        HelpScreen.constants[98] = 0x48 ^ 0x25;
        HelpScreen.constants[99] = 0x76 ^ 0x5B;
        HelpScreen.constants[100] = -(0xFF ^ 0xA0);
        HelpScreen.constants[101] = (0x54 ^ 0x49) << " ".length();
        HelpScreen.constants[102] = 0xAA ^ 0x91;
        HelpScreen.constants[103] =
                (0xA4 ^ 0xAB) << (" ".length() << " ".length());
        HelpScreen.constants[104] = 0x56 ^ 0x6B;
        HelpScreen.constants[105] = (0x53 ^ 0x4C) << " ".length();
        HelpScreen.constants[106] = 0x62 ^ 0x5D;
        HelpScreen.constants[107] = " ".length()
                << ("   ".length() << " ".length());
        HelpScreen.constants[108] =
                (5 ^ 0x14) << (" ".length() << " ".length());
        HelpScreen.constants[109] = 0x74 ^ 0x31;
    }

    /**
     * After this, building a form, calling title(), or any command or item event on an existing
     * form throws NullPointerException. It may only run once no form is in use; calling cinitclone
     * again rebuilds the table.
     */
    public static void clears() {
        HelpScreen.constants = null;
    }

}
