package b;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class OptionForm extends Form implements CommandListener {
    public static int selectedIndex = 0;

    private ChoiceGroup choiceGroup;

    private Command command;

    static {
        Static.regClass(154);
        cinitclone();
    }

    public static void loadSelection() {
        if (Settings.get(Lang.decode(new byte[]
                {
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[6],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[9],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[12],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[15],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[18],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[21],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[24],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[18]
                })) != null) {
            try {
                OptionForm.selectedIndex = Integer.parseInt(Settings.get(Lang.decode(new byte[]
                        {
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[3],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[6],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[9],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[12],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[15],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[18],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[21],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[24],
                                (byte) OptionForm.constants[1],
                                (byte) OptionForm.constants[18]
                        })));
            } catch (Exception e) {
                OptionForm.selectedIndex = OptionForm.constants[4];
            }
        }
    }

    public OptionForm() {

        super(Lang.decode(new byte[]
                {
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[28],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[29],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[30],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[2],
                        (byte) OptionForm.constants[26],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[33],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[15],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[35],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[21],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[2],
                        (byte) OptionForm.constants[26],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[44]
                }));
        this.choiceGroup = new ChoiceGroup(Lang.decode(new byte[]
                {
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[45],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[35],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[21],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[2],
                        (byte) OptionForm.constants[26],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[44]
                }
        ), OptionForm.constants[2], new String[]
                {
                        Lang.decode(new byte[]
                                {
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[46],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[47],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[3],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[3],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[48],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[30],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[21],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[49],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[50]
                                }
                        ),Lang.decode(new byte[]
                                {
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[52],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[53],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[55],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[3],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[56],
                                        (byte) OptionForm.constants[2],
                                        (byte) OptionForm.constants[57],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[58],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[59],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[60],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[15],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[29],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[59]
                                }),Lang.decode(new byte[]
                                {
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[64],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[65],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[3],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[15],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[35],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[21],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[2],
                                        (byte) OptionForm.constants[26],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[44]
                                }),Lang.decode(new byte[]
                                {
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[46],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[47],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[3],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[67],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[6],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[68],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[60],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[52],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[53],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[49],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[30],
                                        (byte) OptionForm.constants[32],
                                        (byte) OptionForm.constants[70],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[73],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[31],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[6],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[68],
                                        (byte) OptionForm.constants[1],
                                        (byte) OptionForm.constants[54]
                                })
                },null);

        this.append(this.choiceGroup);
        this.append(Lang.decode(new byte[]
                {
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[64],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[49],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[68],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[83],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[24],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[84],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[30],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[12],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[83],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[24],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[12],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[15],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[85],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[49],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[30],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[21],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[49],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[35],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[54],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[91],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[47],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[48],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[30],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[21],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[49],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[50],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[49],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[18],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[33],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[21],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[121],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[53],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[54],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[55],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[31],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[56],
                        (byte) OptionForm.constants[2],
                        (byte) OptionForm.constants[57],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[58],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[54],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[59],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[60],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[15],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[29],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[54],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[59]
                }));
        this.command = new Command(Lang.decode(new byte[]
            {
                    (byte) OptionForm.constants[1],
                    (byte) OptionForm.constants[45],
                    (byte) OptionForm.constants[2],
                    (byte) OptionForm.constants[57],
                    (byte) OptionForm.constants[1],
                    (byte) OptionForm.constants[73]
            }
        ), OptionForm.constants[7], OptionForm.constants[1]);
        this.addCommand(this.command);
        this.addCommand(new Command(Lang.decode(new byte[]
                {
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[64],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[49],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[18],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[53],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3]
                }
        ), OptionForm.constants[11], OptionForm.constants[1]));

        this.setCommandListener(this);

        this.choiceGroup.setSelectedIndex(OptionForm.selectedIndex, OptionForm.constants[2] != 0);
    }


    public static String describeSelection() {
        if (OptionForm.selectedIndex == 0) {
            return Lang.decode(new byte[]
                    {
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[46],
                            (byte) OptionForm.constants[32],
                            (byte) OptionForm.constants[47],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[3],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[31],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[3],
                            (byte) OptionForm.constants[32],
                            (byte) OptionForm.constants[48],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[30],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[31],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[21],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[49],
                            (byte) OptionForm.constants[32],
                            (byte) OptionForm.constants[50]
                    });
        } else if (OptionForm.selectedIndex == OptionForm.constants[2]) {
            return Lang.decode(new byte[]
                    {
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[52],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[53],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[54],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[31],
                            (byte) OptionForm.constants[32],
                            (byte) OptionForm.constants[55],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[31],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[3],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[56],
                            (byte) OptionForm.constants[2],
                            (byte) OptionForm.constants[57],
                            (byte) OptionForm.constants[32],
                            (byte) OptionForm.constants[58],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[54],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[59],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[60],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[15],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[29],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[54],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[59]
                    });
        } else if (OptionForm.selectedIndex == OptionForm.constants[5]) {
            return Lang.decode(new byte[]
                    {
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[45],
                            (byte) OptionForm.constants[32],
                            (byte) OptionForm.constants[35],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[21],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[31],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[91],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[30],
                            (byte) OptionForm.constants[1],
                            (byte) OptionForm.constants[9]
                    });
        }
        return Lang.decode(new byte[]
                {
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[64],
                        (byte) OptionForm.constants[32],
                        (byte) OptionForm.constants[65],
                        (byte) OptionForm.constants[1],
                        (byte) OptionForm.constants[3]
                });
    }

    public static void updateEntity(Entity entity) {
        if (entity == null) {
            return;
        }
        if (entity.state > 0) {
            return;
        }

        for (int i = OptionForm.constants[1]; i < Game.selectedIds.length; ++i) {
            if (Game.selectedIds[i] > 0 && entity.info.typeId == Game.selectedIds[i] && (Area.isAllowed(Area.current) || Area.isFriendly(Area.current))) {
                Service.getInstance().sendSelect(entity.id, OptionForm.constants[2]);
            }
        }

        // Acts at most once every five seconds per entity
        if (Config.autoEnabled && entity.info.category >= 0 && entity.info.category <= OptionForm.constants[14] && System.currentTimeMillis() - entity.lastRequestTime >= 5000L) {
            if (!entity.active) {
                Service.getInstance().sendRequest(entity.target, entity.id);
                Sound.play();
                entity.lastRequestTime = System.currentTimeMillis();
            } else if (entity.amount <= OptionForm.constants[8]) {
                Service.getInstance().sendRelease(entity.id);
            } else if (Area.isAllowed(Area.current) || Area.isFriendly(Area.current)) {
                Service.getInstance().sendSelect(entity.id, OptionForm.constants[2]);
            }
        }
    }

    @Override
    public void commandAction(Command action, Displayable displayable) {
        if (this.command == action) {
            try {
                OptionForm.selectedIndex = this.choiceGroup.getSelectedIndex();
                Settings.put(Lang.decode(new byte[]
                            {
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[3],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[6],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[9],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[12],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[15],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[18],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[21],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[24],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[18]
                            })
                        , String.valueOf(OptionForm.selectedIndex));
                Game.showMessage(
                        Lang.decode(new byte[]
                            {
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[45],
                                    (byte) OptionForm.constants[2],
                                    (byte) OptionForm.constants[57],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[73],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[31],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[21],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[29],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[30],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[31],
                                    (byte) OptionForm.constants[2],
                                    (byte) OptionForm.constants[26],
                                    (byte) OptionForm.constants[32],
                                    (byte) OptionForm.constants[33],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[3],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[31],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[3],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[49],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[29],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[54],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[49],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[31],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[21],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[136],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[54],
                                    (byte) OptionForm.constants[1],
                                    (byte) OptionForm.constants[59]
                            })
                    );
            } catch (Exception e) {
            }
        }

        Display.getDisplay(Main.instance).setCurrent(MainMenu.instance);
    }

    public static void cinitclone() {
        initConstants();
    }

    // Lookup table for array sizes, indices and encoded string bytes
    private static void initConstants() {
        constants = new int[137];
        OptionForm.constants[0] = (0x62 ^ 0x6b) << " ".length();
        OptionForm.constants[1] = (0x78 ^ 0x59) & ~(0xbf ^ 0x9e);
        OptionForm.constants[2] = " ".length();
        OptionForm.constants[3] = (0x18 ^ 5) << (" ".length() << " ".length());
        OptionForm.constants[4] = " ".length() << " ".length();
        OptionForm.constants[5] = "   ".length();
        OptionForm.constants[6] = 0x65 ^ 0x1c;
        OptionForm.constants[7] = " ".length() << (" ".length() << " ".length());
        OptionForm.constants[8] = 0x30 ^ 0x35;
        OptionForm.constants[9] = (0xc7 ^ 0xc0) << (" ".length() << (" ".length() << " ".length()));
        OptionForm.constants[10] = "   ".length() << " ".length();
        OptionForm.constants[11] = 0xa9 ^ 0xae;
        OptionForm.constants[12] = 0x33 ^ 0x56;
        OptionForm.constants[13] = " ".length() << "   ".length();
        OptionForm.constants[14] = 0xad ^ 0xa4;
        OptionForm.constants[15] = (0x94 ^ 0x8f) << (" ".length() << " ".length());
        OptionForm.constants[16] = (0x2b ^ 0x2e) << " ".length();
        OptionForm.constants[17] = 0x42 ^ 0x49;
        OptionForm.constants[18] = 0x2b ^ 0x44;
        OptionForm.constants[19] = "   ".length() << (" ".length() << " ".length());
        OptionForm.constants[20] = 0x99 ^ 0x94;
        OptionForm.constants[21] = 0x50 ^ 0x33;
        OptionForm.constants[22] = (0x65 ^ 0x62) << " ".length();
        OptionForm.constants[23] = 0x97 ^ 0x98;
        OptionForm.constants[24] = (0x16 ^ 0xf) << (" ".length() << " ".length());
        OptionForm.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        OptionForm.constants[26] = 0x40 ^ 0x51;
        OptionForm.constants[27] = (0xa0 ^ 0xa7) << (" ".length() << " ".length());
        OptionForm.constants[28] = 0x27 ^ 0x64;
        OptionForm.constants[29] = -(0x36 ^ 0x16);
        OptionForm.constants[30] = 0xd8 ^ 0xb1;
        OptionForm.constants[31] = " ".length() << (0x60 ^ 0x65);
        OptionForm.constants[32] = (0x62 ^ 0x6d) << " ".length();
        OptionForm.constants[33] = -(0x66 ^ 0x2f);
        OptionForm.constants[34] = 0x78 ^ 0x6b;
        OptionForm.constants[35] = -(0x50 ^ 0x63);
        OptionForm.constants[36] = (0x75 ^ 0x70) << (" ".length() << " ".length());
        OptionForm.constants[37] = 0x11 ^ 4;
        OptionForm.constants[38] = (0x46 ^ 0x4d) << " ".length();
        OptionForm.constants[39] = 0x99 ^ 0x8e;
        OptionForm.constants[40] = "   ".length() << "   ".length();
        OptionForm.constants[41] = 0x19 ^ 0;
        OptionForm.constants[42] = (0x37 ^ 0x3a) << " ".length();
        OptionForm.constants[43] = 0x59 ^ 0x42;
        OptionForm.constants[44] = -(0x3f ^ 0x12);
        OptionForm.constants[45] = (0x67 ^ 0x74) << (" ".length() << " ".length());
        OptionForm.constants[46] = (0xb2 ^ 0x99) << " ".length();
        OptionForm.constants[47] = -(0x85 ^ 0x92);
        OptionForm.constants[48] = -(0xda ^ 0x85);
        OptionForm.constants[49] = (0x32 ^ 0x3f) << "   ".length();
        OptionForm.constants[50] = -(0x7b ^ 0x52);
        OptionForm.constants[51] = (0xb2 ^ 0xa3) << " ".length();
        OptionForm.constants[52] = (0xbc ^ 0x9d) << " ".length();
        OptionForm.constants[53] = -(6 ^ 0x19);
        OptionForm.constants[54] = (0x3a ^ 0xd) << " ".length();
        OptionForm.constants[55] = -(0xb1 ^ 0x90);
        OptionForm.constants[56] = (0xf ^ 0x36) << " ".length();
        OptionForm.constants[57] = -(0x54 ^ 4);
        OptionForm.constants[58] = -(0 ^ 0x23);
        OptionForm.constants[59] = 0x1f ^ 0x78;
        OptionForm.constants[60] = 0x5f ^ 0x70;
        OptionForm.constants[61] = 0xbf ^ 0xa2;
        OptionForm.constants[62] = 0x3e ^ 0x21;
        OptionForm.constants[63] = 0x35 ^ 0x14;
        OptionForm.constants[64] = (0xa7 ^ 0xb2) << (" ".length() << " ".length());
        OptionForm.constants[65] = -(0x4b ^ 0x1a);
        OptionForm.constants[66] = (0x5c ^ 0x4b) << " ".length();
        OptionForm.constants[67] = 0x40 ^ 0x75;
        OptionForm.constants[68] = -(0x8e ^ 0x98);
        OptionForm.constants[69] = 0x50 ^ 0x73;
        OptionForm.constants[70] = -(0x14 ^ 0x2b);
        OptionForm.constants[71] = (0x19 ^ 0x10) << (" ".length() << " ".length());
        OptionForm.constants[72] = 0x93 ^ 0xb6;
        OptionForm.constants[73] = 0x78 ^ 0xd;
        OptionForm.constants[74] = (0x8a ^ 0x99) << " ".length();
        OptionForm.constants[75] = 0x4c ^ 0x6b;
        OptionForm.constants[76] = (0x99 ^ 0x9c) << "   ".length();
        OptionForm.constants[77] = 0x4d ^ 0x64;
        OptionForm.constants[78] = (0x2f ^ 0x3a) << " ".length();
        OptionForm.constants[79] = 0xc ^ 0x27;
        OptionForm.constants[80] = (0x99 ^ 0x92) << (" ".length() << " ".length());
        OptionForm.constants[81] = 0x13 ^ 0x3e;
        OptionForm.constants[82] = (0xa4 ^ 0xab) << "   ".length();
        OptionForm.constants[83] = 0x50 ^ 0x3d;
        OptionForm.constants[84] = 0x48 ^ 0x3b;
        OptionForm.constants[85] = 2 ^ 0x69;
        OptionForm.constants[86] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        OptionForm.constants[87] = 0x29 ^ 0x18;
        OptionForm.constants[88] = (0x2f ^ 0x36) << " ".length();
        OptionForm.constants[89] = 0xb0 ^ 0x83;
        OptionForm.constants[90] = (0x3c ^ 0x31) << (" ".length() << " ".length());
        OptionForm.constants[91] = (0x5d ^ 0x66) << " ".length();
        OptionForm.constants[92] = (0x1b ^ 0) << " ".length();
        OptionForm.constants[93] = 0x70 ^ 0x47;
        OptionForm.constants[94] = (0x30 ^ 0x37) << "   ".length();
        OptionForm.constants[95] = 0x56 ^ 0x6f;
        OptionForm.constants[96] = (0x7a ^ 0x67) << " ".length();
        OptionForm.constants[97] = 0x71 ^ 0x4a;
        OptionForm.constants[98] = (2 ^ 0xd) << (" ".length() << " ".length());
        OptionForm.constants[99] = 0x41 ^ 0x7c;
        OptionForm.constants[100] = (0x19 ^ 6) << " ".length();
        OptionForm.constants[101] = 0x20 ^ 0x1f;
        OptionForm.constants[102] = " ".length() << ("   ".length() << " ".length());
        OptionForm.constants[103] = 0xe5 ^ 0xa4;
        OptionForm.constants[104] = (0xf ^ 0x1e) << (" ".length() << " ".length());
        OptionForm.constants[105] = 0xe7 ^ 0xa2;
        OptionForm.constants[106] = (0x7a ^ 0x59) << " ".length();
        OptionForm.constants[107] = 0x1f ^ 0x58;
        OptionForm.constants[108] = (0x2f ^ 0x26) << "   ".length();
        OptionForm.constants[109] = 0xc1 ^ 0x88;
        OptionForm.constants[110] = (0x65 ^ 0x40) << " ".length();
        OptionForm.constants[111] = 5 ^ 0x4e;
        OptionForm.constants[112] = 0xec ^ 0xa1;
        OptionForm.constants[113] = (0x92 ^ 0xb5) << " ".length();
        OptionForm.constants[114] = 0xfa ^ 0xb5;
        OptionForm.constants[115] = (0x86 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
        OptionForm.constants[116] = 0x43 ^ 0x12;
        OptionForm.constants[117] = (0xb2 ^ 0x9b) << " ".length();
        OptionForm.constants[118] = 0xd5 ^ 0x86;
        OptionForm.constants[119] = 0xda ^ 0x8f;
        OptionForm.constants[120] = 0xe3 ^ 0xb4;
        OptionForm.constants[121] = (0xb6 ^ 0x87) << " ".length();
        OptionForm.constants[122] = (0x97 ^ 0x9c) << "   ".length();
        OptionForm.constants[123] = 0x33 ^ 0x6a;
        OptionForm.constants[124] = (0x7b ^ 0x56) << " ".length();
        OptionForm.constants[125] = 0xcb ^ 0x90;
        OptionForm.constants[126] = (0xb4 ^ 0xa3) << (" ".length() << " ".length());
        OptionForm.constants[127] = 0xc6 ^ 0x9b;
        OptionForm.constants[128] = (0x57 ^ 0x78) << " ".length();
        OptionForm.constants[129] = 0x17 ^ 0x48;
        OptionForm.constants[130] = "   ".length() << (0x4d ^ 0x48);
        OptionForm.constants[131] = 0x2c ^ 0x4d;
        OptionForm.constants[132] = (0x9e ^ 0xad) << " ".length();
        OptionForm.constants[133] = (0x8d ^ 0xb8) << " ".length();
        OptionForm.constants[134] = 0xe2 ^ 0x93;
        OptionForm.constants[135] = 0x2e ^ 0x59;
        OptionForm.constants[136] = -(0x4d ^ 0x41);
    }

    private static int[] constants;

    public static void clears() {


        OptionForm.selectedIndex = 0;
        OptionForm.constants = null;
    }
}
