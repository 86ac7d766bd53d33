package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import lib.Display;

/**
 * 菜单控制器.
 */
public class MenuController {

    private static MenuController instance;

    public static ObjectList items;

    public static boolean paused;

    public static boolean remote;

    public static int delay;

    public static long timeout;

    public static long interval;

    public static boolean running;

    public static boolean authorized;

    public static ObjectList messages;

    public static boolean greeted;

    private static int[] constants;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        items = new ObjectList();
        paused = constants[0] != 0;
        remote = constants[0] != 0;
        delay = constants[0];
        timeout = 100L;
        interval = 40L;
        if (Settings.get(Strings.get("")) != null) {
            try {
                timeout = Long.parseLong(Settings.get(Strings.get("")));
            } catch (Exception _ex) {
                timeout = 100L;
            }
        }
        messages = new ObjectList();
    }

    public static MenuController getInstance() {
        if (instance == null) {
            instance = new MenuController();
        }

        return instance;
    }

    public static void showMainMenu() {
        ObjectList list = new ObjectList();
        if (Config.currentState != null) {
            list.addElement(new MenuItem(Strings.get(""), constants[1]));
        } else {
            list.addElement(new MenuItem(Strings.get(""), constants[2]));
        }

        list.addElement(new MenuItem(Strings.get(""), constants[3]));
        list.addElement(new MenuItem(Strings.get(""), constants[4]));
        list.addElement(new MenuItem(Strings.get(""), constants[5]));
        list.addElement(new MenuItem(Strings.get(""), constants[6]));
        list.addElement(new MenuItem(Strings.get(""), constants[7]));
        list.addElement(new MenuItem(Strings.get(""), constants[8]));
        list.addElement(new MenuItem((new StringBuilder(Strings.get(""))).append(timeout)
                .append(Strings.get("")).toString(), constants[9]));
        list.addElement(new MenuItem((new StringBuilder(Strings.get("")))
                .append(Config.fastDelay).append(Strings.get("")).toString(), constants[10]));
        list.addElement(new MenuItem((new StringBuilder(Strings.get("")))
                .append(Config.slowDelay).append(Strings.get("")).toString(),
                constants[11]));
        list
                .addElement(new MenuItem((new StringBuilder(Strings.get("")))
                        .append(Config.pollInterval).toString(), constants[12]));
        list.addElement(new MenuItem((new StringBuilder(
                Strings.get(""))).append(interval).toString(), constants[13]));
        list.addElement(new MenuItem(Texts.labels[constants[14]], constants[15]));
        GameUi.popupMenu.show(list);
    }

    private static void showOptionsMenu() {
        ObjectList list = new ObjectList();
        list.addElement(new MenuItem(Strings.get(""), constants[16]));
        list.addElement(new MenuItem(Strings.get(""), constants[17]));
        list.addElement(new MenuItem(Strings.get(""), constants[18]));
        list.addElement(new MenuItem(Strings.get(""), constants[19]));
        list.addElement(new MenuItem(Strings.get(""), constants[20]));
        list.addElement(new MenuItem(Strings.get(""), constants[21]));
        list.addElement(new MenuItem(Strings.get(""), constants[22]));
        list.addElement(new MenuItem(Strings.get(""), constants[23]));
        list.addElement(new MenuItem(Strings.get(""), constants[24]));
        list.addElement(new MenuItem(Strings.get(""), constants[25]));
        list.addElement(new MenuItem(Strings.get(""), constants[26]));
        list
                .addElement(new MenuItem(
                        Config.limit > 0 ? (new StringBuilder(
                                Strings.get(""))).append(Config.limit)
                                .toString() : Strings.get(""), constants[27]));
        list
                .addElement(new MenuItem(
                        Config.savedValue > 0 ? (new StringBuilder(
                                Strings.get(""))).append(
                                Config.savedValue).toString() : Strings
                                .get(""), constants[28]));
        list
                .addElement(new MenuItem(
                        (new StringBuilder(Strings.get("")))
                                .append(
                                        Config.hidden ? Strings.get("")
                                                : Strings.get("")).toString(),
                        constants[29]));
        list.addElement(new MenuItem((new StringBuilder(
                Strings.get(""))).append(
                Config.soundOn ? Strings.get("") : Strings.get("")).toString(),
                constants[30]));
        list.addElement(new MenuItem((new StringBuilder(
                Strings.get(""))).append(
                Config.autoPlay ? Strings.get("") : Strings.get("")).toString(),
                constants[31]));
        list.addElement(new MenuItem((new StringBuilder(
                Strings.get(""))).append(
                Config.skipWait ? Strings.get("") : Strings.get("")).toString(),
                constants[32]));
        list.addElement(new MenuItem((new StringBuilder(
                Strings.get(""))).append(
                Config.extraFlag ? Strings.get("") : Strings.get("")).toString(),
                constants[33]));
        GameUi.popupMenu.show(list);
    }

    private static void showHelpMenu() {
        ObjectList list = new ObjectList();
        list
                .addElement(new MenuItem(Strings.get(""),
                        constants[34]));
        list.addElement(new MenuItem(Strings.get(""),
                constants[35]));
        list.addElement(new MenuItem(Strings.get(""), constants[36]));
        GameUi.popupMenu.show(list);
    }

    private ObjectList buildNameList() {
        ObjectList list = new ObjectList();

        for (int i = constants[0]; i < Config.pendingNames.size(); i++) {
            list.addElement((new StringBuilder(String.valueOf(i)))
                    .append(Strings.get("")).append((String) Config.pendingNames.elementAt(i)).toString());
        }

        return list;
    }

    public boolean handleCommand(int command, Object data) {
        switch (command) {
            case 99: {
                Npc npc;
                if ((npc = World.findNpc(constants[53])) != null
                        && (Math.abs(npc.x - Actor.getPlayer().x) > constants[54]
                                || Math.abs(npc.y - Actor.getPlayer().y) > constants[54])) {
                    Actor.moveTo(npc.x, npc.y);
                }
                World.getInstance().openPanel(constants[55]);
                return constants[37] != 0;
            }

            case 100:
                showMainMenu();
                return constants[37] != 0;

            case 103:
                Config.showTip(Strings.get(""));
                Config.currentState = null;
                return constants[37] != 0;

            case 106: {
                ObjectList list;
                (list = new ObjectList())
                        .addElement(new MenuItem(Strings.get(""), constants[56], null));
                for (int i1 = constants[0]; i1 < items.size(); i1++) {
                    Entry entry = (Entry) items.elementAt(i1);
                    list.addElement(new MenuItem(entry.title, constants[57], entry));
                }
                GameUi.popupMenu.show(list);
                return constants[37] != 0;
            }

            case 107:
                Config.selectEntry(constants[47], Selection.activeIndex);
                Config.showTip(Strings.get(""));
                return constants[37] != 0;

            case 108:
                Config.selectEntry(((Entry) data).id, Selection.activeIndex);
                return constants[37] != 0;

            case 109: {
                Target target;
                if ((target = World.findTarget(constants[46])) != null) {
                    Config.markTarget(target.template.id);
                }
                return constants[37] != 0;
            }

            case 110: {
                Target target;
                if ((target = World.findTarget(constants[46])) != null) {
                    Config.unmarkTarget(target.template.id);
                }
                return constants[37] != 0;
            }

            case 111:
                new Thread(new FollowTask(World.findTarget(constants[46]))).start();
                return constants[37] != 0;

            case 114: {
                ObjectList list = new ObjectList();
                ObjectList owners = new ObjectList();
                for (int i1 = constants[0]; i1 < World.npcs.size(); i1++) {
                    Npc npc = (Npc) World.npcs.elementAt(i1);
                    if (!owners.contains(npc.owner)) {
                        owners.addElement(npc.owner);
                        list.addElement(new MenuItem(npc.owner.name, constants[58], npc));
                    }
                }
                GameUi.popupMenu.show(list);
                return constants[37] != 0;
            }

            case 115: {
                Npc npc;
                if ((npc = (Npc) data) != null) {
                    if (Math.abs(npc.x - Actor.getPlayer().x) > constants[54]) {
                        Actor.moveTo(npc.x, npc.y);
                    }
                    Actions.getInstance().talkTo(npc.owner.id);
                }
                return constants[37] != 0;
            }

            case 118:
                World.getInstance().returnMode = World.getInstance().currentMode;
                World.pageIndex = constants[0];
                paused = constants[37] != 0;
                World.openPage(constants[59], constants[60]);
                return constants[37] != 0;

            case 119:
                World.getInstance().returnMode = World.getInstance().currentMode;
                World.pageIndex = constants[0];
                remote = constants[37] != 0;
                World.openPage(constants[59], constants[60]);
                return constants[37] != 0;

            case 120: {
                Npc npc;
                if ((npc = World.findNpc(constants[61])) != null
                        && (Math.abs(npc.x - Actor.getPlayer().x) > constants[54]
                                || Math.abs(npc.y - Actor.getPlayer().y) > constants[54])) {
                    Actor.moveTo(npc.x, npc.y);
                }
                Actions.getInstance().interact();
                return constants[37] != 0;
            }

            case 121:
                GameUi.inputDialog.open(
                        Strings.get(""), new MenuItem(Strings.get(""),
                                constants[49]), constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(Config.limit));
                return constants[37] != 0;

            case 122:
                GameUi.inputDialog.open(
                        Strings.get(""), new MenuItem(Strings.get(""),
                                constants[50]), constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(Config.savedValue));
                return constants[37] != 0;

            case 123:
                if (Config.hidden) {
                    Settings.putInt(Strings.get(""), constants[47]);
                    Config.showTip(Strings.get(""));
                } else {
                    Settings.putInt(Strings.get(""), constants[37]);
                    Config.showTip(Strings.get(""));
                }

                Config.hidden = Config.hidden ? (constants[0] & 1) != 0
                        : (constants[37] & 1) != 0;
                return constants[37] != 0;

            case 124: {
                int soundFlag = Config.soundOn ? constants[0] : constants[37];
                Config.soundOn = (soundFlag & 1) != 0;

                if (soundFlag != 0) {
                    GameUi.inputDialog
                            .open(
                                    Strings.get(""),
                                    new MenuItem(
                                            Strings.get(""),
                                            constants[51]),
                                    constants[0]);
                    GameUi.inputDialog.textField.setText(Config.serializeSlots());
                }
                return constants[37] != 0;
            }

            case 125:
                if (Config.autoPlay) {
                    Settings.putInt(Strings.get(""), constants[47]);
                    Config.showTip(Strings.get(""));
                } else {
                    Settings.putInt(Strings.get(""), constants[37]);
                    Config.showTip(Strings.get(""));
                }

                Config.autoPlay = Config.autoPlay ? (constants[0] & 1) != 0
                        : (constants[37] & 1) != 0;
                return constants[37] != 0;

            case 126:
                GameUi.inputDialog.open(
                        Strings.get(""), new MenuItem(Strings.get(""),
                                constants[52]), constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(Config.pollInterval));
                return constants[37] != 0;

            case 127:
                showOptionsMenu();
                return constants[37] != 0;

            case 128:
                Display.getDisplay(App.instance).setCurrent(
                        new SettingsForm());
                return constants[37] != 0;

            case 131:
                if (Actor.getPlayer().slots[World.selectedSlot].count > constants[37]) {
                    showHelpMenu();
                } else {
                    Actions.getInstance().useItem(World.selectedSlot, constants[37]);
                }
                return constants[37] != 0;

            case 132:
                Actions.getInstance().useItem(World.selectedSlot, constants[37]);
                return constants[37] != 0;

            case 133:
                GameUi.inputDialog.open(
                        Strings.get(""), new MenuItem(Strings.get(""),
                                constants[48]), constants[37]);
                GameUi.inputDialog.textField.setText("");
                return constants[37] != 0;

            case 134:
                Actions.getInstance().useItem(World.selectedSlot,
                        Actor.getPlayer().slots[World.selectedSlot].count);
                return constants[37] != 0;

            case 135:
                if (Config.skipWait) {
                    Settings.putInt(Strings.get(""), constants[47]);
                } else {
                    Settings.putInt(Strings.get(""), constants[37]);
                }

                Config.skipWait = Config.skipWait ? (constants[0] & 1) != 0
                        : (constants[37] & 1) != 0;
                return constants[37] != 0;

            case 136:
                Display.getDisplay(App.instance).setCurrent(
                        new EditorForm());
                return constants[37] != 0;

            case 137: {
                Actor waypoint = (Actor) World.waypoints
                        .elementAt(World.selectedIndex);
                Actor.moveTo(waypoint.x, waypoint.y);
                Actor.getPlayer().destination = waypoint;
                return constants[37] != 0;
            }

            case 138:
                DataLoader.getInstance().load();
                return constants[37] != 0;

            case 139:
                MapLoader.getInstance().load();
                return constants[37] != 0;

            case 140:
                ShopLoader.getInstance().load();
                return constants[37] != 0;

            case 141:
                TaskLoader.getInstance().load();
                return constants[37] != 0;

            case 143:
                Config.markSlot(Actor.getPlayer().slots[World.selectedSlot]);
                return constants[37] != 0;

            case 144:
                Config.unmarkSlot(Actor.getPlayer().slots[World.selectedSlot]);
                return constants[37] != 0;

            case 145:
                Config.addId(Config.blockedIds, Actor.getPlayer().slots[World.selectedSlot].template.id);
                return constants[37] != 0;

            case 146:
                Config.removeId(Config.blockedIds, Actor.getPlayer().slots[World.selectedSlot].template.id);
                return constants[37] != 0;

            case 147:
                Config.addId(Config.watchedIds, Actor.getPlayer().slots[World.selectedSlot].template.id);
                return constants[37] != 0;

            case 148:
                Config.removeId(Config.watchedIds, Actor.getPlayer().slots[World.selectedSlot].template.id);
                return constants[37] != 0;

            case 149:
                GameUi.inputDialog.open(Strings.get(""),
                        new MenuItem(Strings.get(""), constants[45]),
                        constants[37]);
                GameUi.inputDialog.textField.setText("");
                return constants[37] != 0;

            case 150:
                GameUi.inputDialog.open(Strings.get(""),
                        new MenuItem(Strings.get(""), constants[44]),
                        constants[37]);
                GameUi.inputDialog.textField.setText("");
                return constants[37] != 0;

            case 151:
                GameUi.inputDialog.open(Strings.get(""),
                        new MenuItem(Strings.get(""), constants[43]),
                        constants[37]);
                GameUi.inputDialog.textField.setText("");
                return constants[37] != 0;

            case 152:
                GameUi.inputDialog.open(Strings.get(""),
                        new MenuItem(Strings.get(""), constants[42]),
                        constants[37]);
                GameUi.inputDialog.textField.setText("");
                return constants[37] != 0;

            case 153:
                new AboutDialog().show();
                return constants[37] != 0;

            case 154:
                Display.getDisplay(App.instance).setCurrent(
                        new RecordsForm());
                return constants[37] != 0;

            case 155:
                World.getInstance().showText(
                        Strings.get(""),
                        World.loadText(Strings.get("")),
                        constants[0] != 0);
                return constants[37] != 0;

            case 156:
                Config.extraFlag = Net.toggleOption(Config.extraFlag,
                        Strings.get(""), Strings.get(""));
                return constants[37] != 0;

            case 157:
                Display.getDisplay(App.instance).setCurrent(
                        MainForm.getInstance());
                return constants[37] != 0;

            case 158:
                World.getInstance().showList(Strings.get(""),
                        buildNameList(),
                        new MenuItem(Strings.get(""), constants[40]),
                        new MenuItem(Strings.get(""), constants[41]));
                return constants[37] != 0;

            case 159:
                Display.getDisplay(App.instance).setCurrent(
                        new ToolsForm());
                return constants[37] != 0;

            case 160:
                Display.getDisplay(App.instance).setCurrent(
                        new MapForm());
                return constants[37] != 0;

            case 161:
                GameUi.inputDialog.open(Strings.get(""),
                        new MenuItem(Strings.get(""), constants[38]),
                        constants[37]);
                GameUi.inputDialog.textField.setText(String.valueOf(interval));
                return constants[37] != 0;

            case 162:
                Display.getDisplay(App.instance).setCurrent(
                        new ViewerForm());
                return constants[37] != 0;

            case 163:
                new Page();
                return constants[37] != 0;

            case 1181:
                Config.removeId(Config.watchedIds, Config.watchedIds[World.selectedSlot]);
                return constants[37] != 0;

            case 1182:
                Config.clearIds(Config.watchedIds);
                return constants[37] != 0;

            case 1183:
                Config.addId(Config.watchedIds, Actor.getPlayer().slots[World.selectedSlot].template.id);
                return constants[37] != 0;

            case 1191:
                Config.removeId(Config.blockedIds, Config.blockedIds[World.selectedSlot]);
                return constants[37] != 0;

            case 1192:
                Config.clearIds(Config.blockedIds);
                return constants[37] != 0;

            case 1193:
                Config.addId(Config.blockedIds, Actor.getPlayer().slots[World.selectedSlot].template.id);
                return constants[37] != 0;

            case 1211:
                try {
                    Config.limit = Integer.parseInt(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                GameUi.closeDialog();
                return constants[37] != 0;

            case 1221:
                try {
                    Config.savedValue = Integer.parseInt(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                GameUi.closeDialog();
                return constants[37] != 0;

            case 1241:
                Config.parseFrames(GameUi.inputDialog.textField.getText());
                GameUi.closeDialog();
                return constants[37] != 0;

            case 1261:
                try {
                    Config.pollInterval = Integer.parseInt(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                Settings.putString(Strings.get(""), String.valueOf(Config.pollInterval));
                GameUi.closeDialog();
                return constants[37] != 0;

            case 1331: {
                int count = constants[0];
                try {
                    count = Integer.parseInt(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                Actions.getInstance().useItem(World.selectedSlot, count);
                GameUi.closeDialog();
                return constants[37] != 0;
            }

            case 1491:
                try {
                    delay = Integer.parseInt(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }

                GameUi.closeDialog();
                new Thread(new PathTask(World.findTarget(constants[46]))).start();
                return constants[37] != 0;

            case 1581:
                Config.pendingNames.removeElementAt(World.selectedIndex);
                GameUi.closeDialog();
                World.getInstance().closeList();
                World.getInstance().openMenu(constants[8], null);
                Config.saveRemoteNames();
                return constants[37] != 0;

            case 1582:
                GameUi.inputDialog.open(Strings.get(""),
                        new MenuItem(Strings.get(""), constants[39]),
                        constants[0]);
                GameUi.inputDialog.textField.setText("");
                return constants[37] != 0;

            case 1583: {
                String newName = GameUi.inputDialog.textField.getText();
                if (!Config.pendingNames.contains(newName)) {
                    Config.pendingNames.addElement(newName);
                }

                GameUi.closeDialog();
                World.getInstance().closeList();
                World.getInstance().openMenu(constants[8], null);
                Config.saveRemoteNames();
                return constants[37] != 0;
            }

            case 1611:
                try {
                    interval = Long.parseLong(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                GameUi.closeDialog();
                return constants[37] != 0;

            case 15011:
                try {
                    timeout = Long.parseLong(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                GameUi.closeDialog();
                return constants[37] != 0;

            case 15111:
                try {
                    Config.fastDelay = Long.parseLong(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                Settings.putString(Strings.get(""), String.valueOf(Config.fastDelay));
                GameUi.closeDialog();
                return constants[37] != 0;

            case 15140:
                Actor.autoBattleLevel = constants[37];
                return constants[37] != 0;

            case 15141:
                Actor.autoBattleLevel = constants[62];
                return constants[37] != 0;

            case 15142:
                Actor.autoBattleLevel = constants[70];
                return constants[37] != 0;

            case 15143:
                Actor.autoBattleLevel = constants[63];
                return constants[37] != 0;

            case 15144:
                Actor.autoBattleLevel = constants[71];
                return constants[37] != 0;

            case 15145:
                Actor.autoBattleLevel = constants[64];
                return constants[37] != 0;

            case 15146:
                Actor.autoBattleLevel = constants[72];
                return constants[37] != 0;

            case 15150:
                Actor.autoChatLevel = constants[37];
                return constants[37] != 0;

            case 15151:
                Actor.autoChatLevel = constants[62];
                return constants[37] != 0;

            case 15152:
                Actor.autoChatLevel = constants[63];
                return constants[37] != 0;

            case 15153:
                Actor.autoChatLevel = constants[64];
                return constants[37] != 0;

            case 15154:
                Actor.autoChatLevel = constants[65];
                return constants[37] != 0;

            case 15161:
                Actor.tradeLevel = constants[37];
                return constants[37] != 0;

            case 15162:
                Actor.tradeLevel = constants[66];
                return constants[37] != 0;

            case 15163:
                Actor.tradeLevel = constants[46];
                return constants[37] != 0;

            case 15164:
                Actor.tradeLevel = constants[55];
                return constants[37] != 0;

            case 15165:
                Actor.tradeLevel = constants[53];
                return constants[37] != 0;

            case 15166:
                Actor.tradeLevel = constants[67];
                return constants[37] != 0;

            case 15167:
                Actor.tradeLevel = constants[14];
                return constants[37] != 0;

            case 15174:
                Actor.rangeLevel = constants[53];
                return constants[37] != 0;

            case 15175:
                Actor.rangeLevel = constants[67];
                return constants[37] != 0;

            case 15176:
                Actor.rangeLevel = constants[14];
                return constants[37] != 0;

            case 15177:
                Actor.rangeLevel = constants[68];
                return constants[37] != 0;

            case 15178:
                Actor.rangeLevel = constants[69];
                return constants[37] != 0;

            case 15179:
                Actor.rangeLevel = constants[62];
                return constants[37] != 0;

            case 15211:
                try {
                    Config.slowDelay = Long.parseLong(GameUi.inputDialog.textField.getText());
                } catch (Exception _ex) {
                }
                Settings.putString(Strings.get(""), String.valueOf(Config.slowDelay));
                GameUi.closeDialog();
                return constants[37] != 0;

            case 110020:
                Config.reload();
                return constants[37] != 0;

            default:
                return constants[0] != 0;
        }
    }

    /**
     * 循环连接服务器，直到收到并应用配置.
     */
    public static void syncWithServer() {
        while (running) {
            try {
                if (!greeted) {
                    GameUi.showStatus();
                }

                Thread.sleep(3120L);
                String host = Strings.get("");
                int port = constants[73];

                try (Socket conn = Net.openSocket(host, port)) {
                    OutputStream out = conn.getOutputStream();
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(out, StandardCharsets.UTF_8),
                            constants[37] != 0);
                    InputStream is = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8));
                    if (!authorized) {
                        writer.println(Client.clientId);
                        greeted = constants[37] != 0;
                    }

                    authorized = reader.readLine().trim().equals(Strings.get(""));
                    if (authorized) {
                        String appMessage = reader.readLine();
                        int messageCount = Integer.parseInt(reader
                                .readLine());
                        StringBuffer messageBuffer = new StringBuffer();
                        for (int i = constants[0]; i < messageCount; i++) {
                            messageBuffer.append(reader.readLine()).append(
                                    Strings.get(""));
                        }
                        String version = reader.readLine();
                        Inbox.messages.addElement(appMessage);
                        Inbox.messages.addElement(messageBuffer.toString());
                        Inbox.messages.addElement(version);
                        String config = reader.readLine();
                        String[] nameArray = Config
                                .split(reader.readLine(), Strings
                                        .get(""));
                        for (int i = constants[0]; i < nameArray.length; i++) {
                            messages.addElement(nameArray[i].trim());
                        }

                        GameUi.modalDialog = null;
                        try {
                            String[] entries = Config
                                    .split(config, Strings
                                            .get(""));
                            App.names = new String[entries.length];
                            App.values = new String[entries.length];
                            App.priorities = new short[entries.length];
                            App.types = new byte[entries.length];
                            App.ids = new int[entries.length];
                            for (int i = constants[0]; i < entries.length; i++) {
                                String[] parts = Config
                                        .split(entries[i].trim(), Strings
                                                .get(""));
                                App.names[i] = parts[constants[0]];
                                App.values[i] = parts[constants[37]];
                                App.priorities[i] = Short
                                        .parseShort(parts[constants[66]]);
                                App.types[i] = Byte
                                        .parseByte(parts[constants[46]]);
                                App.ids[i] = i;
                            }
                            App.saveConfig();
                            Settings.deleteAllStores();
                            GameUi.initScreens();
                            GameUi.loginScreen.refresh();
                            running = constants[0] != 0;
                        } catch (Exception _ex1) {
                            GameUi.showInfo(Strings
                                    .get(""));
                        }
                    } else {
                        GameUi.showInfo(reader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GameUi
                            .showInfo(Strings.get(""));
                }
            } catch (Exception _ex) {
            }
        }
    }

    /**
     * 初始化常量表.
     */
    private static void initConstants() {
        constants = new int[74];
        constants[0] = (0x9e ^ 0x83) & ~(0xdb ^ 0xc6);
        constants[1] = 0 ^ 0x67;
        constants[2] = (0xa5 ^ 0x90) << 1;
        constants[3] = (0x63 ^ 0x5a) << 1;
        constants[4] = 54 + 19 - -3 + 63;
        constants[5] = (8 ^ 0x4d) << 1;
        constants[6] = (0x94 ^ 0xb7) << (1 << 1);
        constants[7] = 22 + 48 - 63 + 134;
        constants[8] = (0x27 ^ 0x68) << 1;
        constants[9] = (0x50 ^ 0x1b) << 1;
        constants[10] = 71 + 97 - 167 + 150;
        constants[11] = (0x7d ^ 0x6e) << 3;
        constants[12] = (0xe ^ 0x31) << 1;
        constants[13] = 49 + 17 - -20 + 75;
        constants[14] = 0x77 ^ 0x70;
        constants[15] = 236965 + 31285 - 220097 + 226864 << (1 << 1);
        constants[16] = 116 + 19 - 62 + 84;
        constants[17] = (0x3a ^ 0x2b) << 3;
        constants[18] = 20 + 8 - -55 + 76;
        constants[19] = (0x8d ^ 0x88) << (0x9f ^ 0x9a);
        constants[20] = 1 << (0x51 ^ 0x56);
        constants[21] = (0x39 ^ 0x74) << 1;
        constants[22] = 7 + 12 - -36 + 98;
        constants[23] = (0x46 ^ 0x17) << 1;
        constants[24] = 111 + 26 - 17 + 43;
        constants[25] = 0x52 ^ 0x25;
        constants[26] = (0xff ^ 0xc4) << 1;
        constants[27] = 5 ^ 0x7c;
        constants[28] = (0x61 ^ 0x5c) << 1;
        constants[29] = 0xca ^ 0xb1;
        constants[30] = (5 ^ 0x1a) << (1 << 1);
        constants[31] = 0x76 ^ 0xb;
        constants[32] = 120 + 48 - 89 + 56;
        constants[33] = (0x91 ^ 0xb6) << (1 << 1);
        constants[34] = (0x9b ^ 0xba) << (1 << 1);
        constants[35] = 98 + 121 - 201 + 115;
        constants[36] = (0xe4 ^ 0xa7) << 1;
        constants[37] = 1;
        constants[38] = 1302 + 951 - 1962 + 1320;
        constants[39] = 1207 + 624 - 1250 + 1002;
        constants[40] = 1485 + 1252 - 2121 + 965;
        constants[41] = 370 + 487 - 382 + 316 << 1;
        constants[42] = 7200 + 9204 - 6271 + 5078;
        constants[43] = 7206 + 6105 - 5541 + 7341;
        constants[44] = 11736 + 97 - 7397 + 10575;
        constants[45] = 576 + 14 - -563 + 338;
        constants[46] = 4 - 1;
        constants[47] = -1;
        constants[48] = 1076 + 868 - 1064 + 451;
        constants[49] = 446 + 534 - 760 + 991;
        constants[50] = 1123 + 1200 - 2105 + 1003;
        constants[51] = 196 + 175 - -62 + 808;
        constants[52] = 689 + 656 - 489 + 405;
        constants[53] = 0x98 ^ 0x9d;
        constants[54] = (0x16 ^ 0x1d) << 1;
        constants[55] = 1 << (1 << 1);
        constants[56] = 0xe9 ^ 0x82;
        constants[57] = (0x1c ^ 7) << (1 << 1);
        constants[58] = 0xc6 ^ 0xb5;
        constants[59] = 53 + 5 - -52 + 65;
        constants[60] = (0x18 ^ 1) << 3;
        constants[61] = 0xce ^ 0xc3;
        constants[62] = (0xaa ^ 0xaf) << 1;
        constants[63] = (0xc8 ^ 0xc7) << 1;
        constants[64] = (0x5e ^ 0x47) << 1;
        constants[65] = (0x67 ^ 0x44) << 1;
        constants[66] = 1 << 1;
        constants[67] = 3 << 1;
        constants[68] = 1 << 2 + 1;
        constants[69] = 0x47 ^ 0x4e;
        constants[70] = (0xf ^ 0xa) << (1 << 1);
        constants[71] = (0x94 ^ 0x91) << 3;
        constants[72] = (0x90 ^ 0x9f) << (1 << 1);
        constants[73] = 1408 + 1372 - 1180 + 1733 << 1;
    }

    /**
     * 清理所有静态字段.
     */
    public static void clears() {
        instance = null;
        items = null;
        paused = false;
        remote = false;
        delay = 0;
        timeout = 0;
        interval = 0;
        running = false;
        authorized = false;
        messages = null;
        greeted = false;
        constants = null;
    }
}
