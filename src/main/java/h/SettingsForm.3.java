package h;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.Form;

/**
 * This form edits three GameSettings values (modeFlag, levelCount and extraFlag) and writes them
 * with GameSettings.save. It is its own command and item-state listener. The third group is on the
 * form only while the count selection maps to a levelCount of 8 or more.
 */
public class SettingsForm extends Form implements CommandListener,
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
        SettingsForm.cinitclone();
    }

    public SettingsForm() {
        // title() is static because no instance state can be used before super returns. It reads
        // only the static table, which the static initializer has already filled.
        super(SettingsForm.title());

        // The choice type constants[2] = 1 is ChoiceGroup's EXCLUSIVE, so exactly one option is
        // selected at a time. The save logic relies on this when it reads a single index or a
        // single isSelected from each group.
        this.modeChoice = new ChoiceGroup(Text.decode(new byte[] {
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[57],
            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[58],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[59],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[60],
            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[61],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[62],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[29],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[34]
        }), SettingsForm.constants[2], // choice type
                new String[] {
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[57],
                                (byte) SettingsForm.constants[17],
                                (byte) SettingsForm.constants[58],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[22]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[60],
                                (byte) SettingsForm.constants[17],
                                (byte) SettingsForm.constants[61],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[22]
                        })
                },
                null // images
        );

        // Append order fixes the item positions: modeChoice 0, countChoice 1, extraChoice 2.
        // itemStateChanged depends on these positions.
        this.append(this.modeChoice);

        this.countChoice = new ChoiceGroup(Text.decode(new byte[] {
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[63],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[26],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[64],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[42],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[45],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[53],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[56]
        }),
                SettingsForm.constants[2], // choice type
                new String[] {
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[66]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[67]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[68]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[69]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[70]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[71]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[73]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[74]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[75]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[66]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[67]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[65],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[72],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[68]
                        }),
                },
                null // images
        );
        this.append(this.countChoice);

        this.extraChoice = new ChoiceGroup(Text.decode(new byte[] {
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[76],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[42],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[45],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[53],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[56],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[65],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[70],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[77],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[78],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[45],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[2], (byte) SettingsForm.constants[15],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[79]
        }),
                SettingsForm.constants[2], // choice type
                new String[] {
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[2],
                                (byte) SettingsForm.constants[25],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[79],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[12],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[68]
                        }),
                        Text.decode(new byte[] {
                                (byte) SettingsForm.constants[2],
                                (byte) SettingsForm.constants[25],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[79],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[12],
                                (byte) SettingsForm.constants[1],
                                (byte) SettingsForm.constants[69]
                        })
                },
                null // images
        );
        // constants[13] is 8. extraChoice is offered only for a stored levelCount of 8 or more,
        // matching the index-4 threshold in itemStateChanged.
        if (GameSettings.levelCount >= SettingsForm.constants[13]) {
            this.append(this.extraChoice);
        }

        // The save command gets priority constants[1] = 0 and the exit command gets constants[2] =
        // 1. A lower number is the higher priority, so save ranks ahead of exit.
        this.saveCommand = new Command(Text.decode(new byte[] {
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[80],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[26],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[81],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[82]
        }), Command.OK, SettingsForm.constants[1]);
        this.addCommand(this.saveCommand);

        this.addCommand(new Command(Text.decode(new byte[] {
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[3],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[26],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[82],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[83]
        }), Command.EXIT, SettingsForm.constants[2]));

        this.setCommandListener(this);
        this.setItemStateListener(this);

        // The second argument is true because constants[2] = 1 is non-zero. Selections set by the
        // application do not call itemStateChanged, which is why the constructor itself decides
        // whether to append extraChoice.
        this.modeChoice.setSelectedIndex(
                GameSettings.modeFlag ? SettingsForm.constants[1]
                        : SettingsForm.constants[2],
                SettingsForm.constants[2] != 0);
        // countChoice index i stands for levelCount i + 4, so its 13 entries cover levelCount 4
        // through 16. A stored levelCount outside that range gives an invalid index, and
        // setSelectedIndex then throws IndexOutOfBoundsException out of the constructor.
        this.countChoice.setSelectedIndex(GameSettings.levelCount
                - SettingsForm.constants[7],
                SettingsForm.constants[2] != 0);
        // extraFlag 6 (constants[10]) selects index 1; every other stored value selects index 0.
        this.extraChoice
                .setSelectedIndex(
                        GameSettings.extraFlag == SettingsForm.constants[10] ?
                        SettingsForm.constants[2] : SettingsForm.constants[1],
                        SettingsForm.constants[2] != 0);
    }

    private static String title() {
        return Text.decode(new byte[] {
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[3],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[6],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[9],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[2], (byte) SettingsForm.constants[15],
            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[19],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[26],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[29],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[34],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[42],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[45],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[53],
            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[56]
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
                GameSettings.modeFlag = this.modeChoice
                        .isSelected(SettingsForm.constants[1]);
                // This is the inverse of the constructor's mapping: index 0 saves 4, index 12
                // saves 16.
                GameSettings.levelCount = this.countChoice.getSelectedIndex()
                        + SettingsForm.constants[7];
                // Only 6 (constants[10]) or 5 (constants[8]) is written here. The constructor
                // selects index 1 only for a stored 6, so any other stored value shows as index 0
                // and is saved back as 5. extraChoice is read even while it is off the form; it
                // then keeps the selection set in the constructor or the last one made before it
                // was removed.
                GameSettings.extraFlag =
                        this.extraChoice.isSelected(SettingsForm.constants[2]) ?
                                SettingsForm.constants[10] :
                                SettingsForm.constants[8];

                // An exception thrown while building this argument or inside save is caught below,
                // the same as a failure to write.
                GameSettings.save(Text.decode(new byte[] {
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[85],
                    (byte) SettingsForm.constants[2], (byte) SettingsForm.constants[86],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[29],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[6],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[9],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                    (byte) SettingsForm.constants[2], (byte) SettingsForm.constants[15],
                    (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[19],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[87],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[6],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[87],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[88],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[39],
                    (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[45]
                }));
            } catch (final Exception e) {
                final Display display = Display
                        .getDisplay(App.instance);
                display.setCurrent(new Alert(
                        Text.decode(new byte[] {
                            (byte) SettingsForm.constants[1],
                            (byte) SettingsForm.constants[85],
                            (byte) SettingsForm.constants[17],
                            (byte) SettingsForm.constants[89],
                            (byte) SettingsForm.constants[1],
                            (byte) SettingsForm.constants[9]
                        }),
                        Text.decode(new byte[] {
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[3],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[91],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[83],
                            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[89],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[9],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[64],
                            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[92],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[93],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[94],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[26],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[95],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[96],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[97],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[93],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[64],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[82],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[98],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[83],
                            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[100],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[9],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[50],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[6],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[9],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[12],
                            (byte) SettingsForm.constants[2], (byte) SettingsForm.constants[15],
                            (byte) SettingsForm.constants[17], (byte) SettingsForm.constants[19],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[22],
                            (byte) SettingsForm.constants[1], (byte) SettingsForm.constants[44]
                        }),
                        null, AlertType.ERROR));
                // This skips the switch to the menu below, so a failed save does not leave the
                // screen the same way a successful one does.
                return;
            }
        }
        // This line is reached after a successful save and for every other command. The exit
        // command therefore leaves without touching GameSettings.
        Display.getDisplay(App.instance).setCurrent(MenuScreen.menu);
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
            if (this.countChoice.getSelectedIndex() >= SettingsForm.constants[7]) {
                // Items are appended in the order modeChoice, countChoice, extraChoice, so a size
                // below 3 means extraChoice is not on the form yet. The check keeps it from being
                // appended a second time when the user moves between two count indices that are
                // both 4 or more.
                if (this.size() < SettingsForm.constants[5]) {
                    this.append(this.extraChoice);
                }
            } else if (this.size() >= SettingsForm.constants[5]) {
                // When extraChoice is present it sits at position 2. The identity check keeps this
                // branch from deleting some other item if the form holds three items without
                // extraChoice among them.
                if (this.get(SettingsForm.constants[4]) == this.extraChoice) {
                    this.delete(SettingsForm.constants[4]);
                }
            }
        }
    }

    public static void cinitclone() {
        SettingsForm.initTable();
    }

    /**
     * All 110 entries are computed from fixed expressions. The entries this class uses as indices,
     * sizes or values are [1] = 0, [2] = 1, [4] = 2, [5] = 3, [7] = 4, [8] = 5, [10] = 6 and [13]
     * = 8. For example, entry 1 is (0x6A ^ 0x79) & ~(0x68 ^ 0x7B) = 0x13 & ~0x13 = 0.
     */
    private static void initTable() {
        (SettingsForm.constants = new int[110])[0] = (0xB8 ^ 0xAD) << " "
                .length();
        SettingsForm.constants[1] = (0x6A ^ 0x79) & ~(0x68 ^ 0x7B);
        SettingsForm.constants[2] = " ".length();
        SettingsForm.constants[3] = 9 ^ 0x4A;
        SettingsForm.constants[4] = " ".length() << " ".length();
        SettingsForm.constants[5] = "   ".length();
        SettingsForm.constants[6] = -(0x71 ^ 0x51);
        SettingsForm.constants[7] = " ".length()
                << (" ".length() << " ".length());
        SettingsForm.constants[8] = 0x2D ^ 0x28;
        SettingsForm.constants[9] = 0xCF ^ 0xA6;
        SettingsForm.constants[10] = "   ".length() << " ".length();
        SettingsForm.constants[11] = 0x1F ^ 0x18;
        SettingsForm.constants[12] = " ".length() << (0x31 ^ 0x34);
        SettingsForm.constants[13] = " ".length() << "   ".length();
        SettingsForm.constants[14] = 0x79 ^ 0x70;
        SettingsForm.constants[15] = 0x52 ^ 0x43;
        SettingsForm.constants[16] = (0x41 ^ 0x44) << " ".length();
        SettingsForm.constants[17] = (0xA4 ^ 0xAB) << " ".length();
        SettingsForm.constants[18] = 0xB1 ^ 0xBA;
        SettingsForm.constants[19] = -(0x33 ^ 0x7A);
        SettingsForm.constants[20] = "   ".length()
                << (" ".length() << " ".length());
        SettingsForm.constants[21] = 0x5F ^ 0x52;
        SettingsForm.constants[22] =
                (0x7F ^ 0x62) << (" ".length() << " ".length());
        SettingsForm.constants[23] = (0xB1 ^ 0xB6) << " ".length();
        SettingsForm.constants[24] = 0x42 ^ 0x4D;
        SettingsForm.constants[25] =
                " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[26] = 4 ^ 0x65;
        SettingsForm.constants[27] = (0x34 ^ 0x3D) << " ".length();
        SettingsForm.constants[28] = 0x32 ^ 0x21;
        SettingsForm.constants[29] = 0x4D ^ 0x38;
        SettingsForm.constants[30] = (0xBE ^ 0xBB)
                << (" ".length() << " ".length());
        SettingsForm.constants[31] = 0x2E ^ 0x3B;
        SettingsForm.constants[32] = (0x8E ^ 0x85) << " ".length();
        SettingsForm.constants[33] = 0x10 ^ 7;
        SettingsForm.constants[34] = 0x69 ^ 6;
        SettingsForm.constants[35] = "   ".length() << "   ".length();
        SettingsForm.constants[36] = 0x4A ^ 0x53;
        SettingsForm.constants[37] = (0x12 ^ 0x1F) << " ".length();
        SettingsForm.constants[38] = 0x5C ^ 0x47;
        SettingsForm.constants[39] = (0x63 ^ 0x54) << " ".length();
        SettingsForm.constants[40] = (0x27 ^ 0x20)
                << (" ".length() << " ".length());
        SettingsForm.constants[41] = 0xF ^ 0x12;
        SettingsForm.constants[42] = -(0xA6 ^ 0xB8);
        SettingsForm.constants[43] = 0xBA ^ 0xA5;
        SettingsForm.constants[44] = 0x42 ^ 0x63;
        SettingsForm.constants[45] = 0x47 ^ 0x20;
        SettingsForm.constants[46] = (0xD6 ^ 0xC7) << " ".length();
        SettingsForm.constants[47] = 6 ^ 0x25;
        SettingsForm.constants[48] =
                (0x6B ^ 0x62) << (" ".length() << " ".length());
        SettingsForm.constants[49] = 0x89 ^ 0xAC;
        SettingsForm.constants[50] = 0xC7 ^ 0xA4;
        SettingsForm.constants[51] = (0xA8 ^ 0xBB) << " ".length();
        SettingsForm.constants[52] = 0x1C ^ 0x3B;
        SettingsForm.constants[53] = -(0x58 ^ 0x03);
        SettingsForm.constants[54] = (0x21 ^ 0x24) << "   ".length();
        SettingsForm.constants[55] = 0x8A ^ 0xA3;
        SettingsForm.constants[56] = (0 ^ 7)
                << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[57] = (0x7C ^ 0x5D) << " ".length();
        SettingsForm.constants[58] = -(0x77 ^ 0x24);
        SettingsForm.constants[59] = 0x38 ^ 0x17;
        SettingsForm.constants[60] = (7 ^ 0x12) << (" ".length() << " ".length());
        SettingsForm.constants[61] = -(0xFD ^ 0xAC);
        SettingsForm.constants[62] = 0xCE ^ 0x8F;
        SettingsForm.constants[63] = 0xCC ^ 0x81;
        SettingsForm.constants[64] = (0xA6 ^ 0xA9) << "   ".length();
        SettingsForm.constants[65] = 0xB7 ^ 0x9C;
        SettingsForm.constants[66] = (0x57 ^ 0x5A) << (" ".length() << " ".length());
        SettingsForm.constants[67] = 0x43 ^ 0x76;
        SettingsForm.constants[68] = (0x31 ^ 0x2A) << " ".length();
        SettingsForm.constants[69] = 0x1E ^ 0x29;
        SettingsForm.constants[70] = (0x11 ^ 0x16) << "   ".length();
        SettingsForm.constants[71] = 0xBD ^ 0x84;
        SettingsForm.constants[72] = 0x4E ^ 0x7F;
        SettingsForm.constants[73] = "   ".length()
                << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[74] = (0x1E ^ 7) << " ".length();
        SettingsForm.constants[75] = 0xA6 ^ 0x95;
        SettingsForm.constants[76] = (0x94 ^ 0xB3) << " ".length();
        SettingsForm.constants[77] =
                (0x49 ^ 0x50) << (" ".length() << " ".length());
        SettingsForm.constants[78] = -(0x38 ^ 0x3F);
        SettingsForm.constants[79] = -(0x1E ^ 0x01);
        SettingsForm.constants[80] = 0x63 ^ 0x30;
        SettingsForm.constants[81] = (0x7B ^ 0x40) << " ".length();
        SettingsForm.constants[82] = 0xE9 ^ 0x8C;
        SettingsForm.constants[83] =
                (0x5A ^ 0x41) << (" ".length() << " ".length());
        SettingsForm.constants[84] =
                (0x6A ^ 0x61) << (" ".length() << " ".length());
        SettingsForm.constants[85] =
                (0xA ^ 0x19) << (" ".length() << " ".length());
        SettingsForm.constants[86] = -(0xE4 ^ 0xB4);
        SettingsForm.constants[87] = (0x2E ^ 0x23) << "   ".length();
        SettingsForm.constants[88] = -(0x2F ^ 0x23);
        SettingsForm.constants[89] = -(0xA9 ^ 0x80);
        SettingsForm.constants[90] = (0x9B ^ 0xB8) << " ".length();
        SettingsForm.constants[91] = -(0xCC ^ 0xC1);
        SettingsForm.constants[92] = -(0x37 ^ 0x6A);
        SettingsForm.constants[93] = 0x63 ^ 0x1A;
        SettingsForm.constants[94] = (0x50 ^ 0x69) << " ".length();
        SettingsForm.constants[95] = (0x53 ^ 0x44) << " ".length();
        SettingsForm.constants[96] = (7 ^ 0xE) << "   ".length();
        SettingsForm.constants[97] = -(0x4A ^ 0x57);
        SettingsForm.constants[98] = 0x48 ^ 0x25;
        SettingsForm.constants[99] = 0x76 ^ 0x5B;
        SettingsForm.constants[100] = -(0xFF ^ 0xA0);
        SettingsForm.constants[101] = (0x54 ^ 0x49) << " ".length();
        SettingsForm.constants[102] = 0xAA ^ 0x91;
        SettingsForm.constants[103] =
                (0xA4 ^ 0xAB) << (" ".length() << " ".length());
        SettingsForm.constants[104] = 0x56 ^ 0x6B;
        SettingsForm.constants[105] = (0x53 ^ 0x4C) << " ".length();
        SettingsForm.constants[106] = 0x62 ^ 0x5D;
        SettingsForm.constants[107] = " ".length()
                << ("   ".length() << " ".length());
        SettingsForm.constants[108] =
                (5 ^ 0x14) << (" ".length() << " ".length());
        SettingsForm.constants[109] = 0x74 ^ 0x31;
    }

    /**
     * After this, building a form, calling title(), or any command or item event on an existing
     * form throws NullPointerException. It may only run once no form is in use; calling cinitclone
     * again rebuilds the table.
     */
    public static void clears() {
        SettingsForm.constants = null;
    }

}
