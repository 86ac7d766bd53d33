/*
 * Builds the auto-play menus and dispatches their button ids, and runs a loop that asks a server
 * for a config and loads it. The static initialiser calls cinitclone, and cinitclone calls
 * initConstants before it sets any field, because every index, flag value and command id is read
 * from the constants table. The show*Menu methods fill GameCanvas.messageBox with CommandButtons
 * whose ids match case labels in handleCommand. Some cases open GameCanvas.inputForm with a
 * confirm button whose id is another case, and that case parses the text into AutoPlay or the
 * static fields here. syncWithServer runs only while running is true, and sets it false after a
 * server config has been applied.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Display;

/**
 * 菜单控制器.
 */
public class MenuController {

    /**
     * Created on the first getInstance call; clears sets it back to null, so the next call builds
     * a new one.
     */
    private static MenuController instance;

    /**
     * Each element is cast to Entry in case 106, which lists the first title of each one as a
     * button.
     */
    public static Vector items;

    /**
     * Starts false from constants[0] and is set true by command 118 just before the page opens; in
     * this class only clears sets it false again.
     */
    public static boolean paused;

    /**
     * Starts false and is set true by command 119, in the same way command 118 sets paused.
     */
    public static boolean remote;

    /**
     * Parsed from the input form in command 1491; text that is not an int leaves the previous
     * value.
     */
    public static int delay;

    /**
     * Defaults to 100 and can be replaced by a stored value during cinitclone. Command 15011 edits
     * it, and the main menu shows it in the label of its timeout button.
     */
    public static long timeout;

    /**
     * Defaults to 40, is edited through command 1611 and is shown in the last numeric label of the
     * main menu.
     */
    public static long interval;

    /**
     * cinitclone never assigns this, and a static boolean starts false, so syncWithServer returns
     * at once unless this is set true first.
     */
    public static boolean running;

    /**
     * Set from the first line of each server reply; while it is true, the next sync pass does not
     * send the client id.
     */
    public static boolean authorized;

    /**
     * Trimmed names from the server's name line. Each authorized reply appends to it, and only
     * clears replaces it.
     */
    public static Vector messages;

    /**
     * Set once the client id has been sent; while it is false, each sync pass first calls
     * GameCanvas.showPrompt.
     */
    public static boolean greeted;

    /**
     * Built by initConstants and read by every method except getInstance and clears, so it must
     * exist before those methods run.
     */
    private static int[] constants;

    static {
        // Registration with Static happens before cinitclone, so it comes before any field gets
        // its default value.
        Static.regClass(19);
        cinitclone();
    }

    /**
     * Resets the fields to their defaults. initConstants must run first because the next lines
     * read constants[0].
     */
    public static void cinitclone() {
        initConstants();
        items = new Vector();
        // (0x9e ^ 0x83) and (0xdb ^ 0xc6) are both 0x1d, so constants[0] is 0x1d & ~0x1d = 0:
        // paused and remote start false and delay starts at 0.
        paused = constants[0] != 0;
        remote = constants[0] != 0;
        delay = constants[0];
        timeout = 100L;
        interval = 40L;
        // loadText is called twice with the same key, once to test for a stored value and once to
        // parse it. A stored value that is not a long falls back to 100.
        if (RecordStorage.loadText(TextDecoder.decode("")) != null) {
            try {
                timeout = Long.parseLong(RecordStorage.loadText(TextDecoder.decode("")));
            } catch (Exception _ex) {
                timeout = 100L;
            }
        }
        messages = new Vector();
    }

    /**
     * Returns the same instance on every call until clears sets it back to null.
     */
    public static MenuController getInstance() {
        if (instance == null) {
            instance = new MenuController();
        }

        return instance;
    }

    /**
     * Rebuilds the main menu from current values. The result replaces whatever list
     * GameCanvas.messageBox showed before.
     */
    public static void showMainMenu() {
        Vector list = new Vector();
        // While an AutoPlay state is set, the first button is constants[1] = 0x67 = 103, which
        // logs and clears the state. Otherwise it is constants[2] = 0x35 << 1 = 106, which lists
        // the entries to pick from.
        if (AutoPlay.currentState != null) {
            list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[1], null));
        } else {
            list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[2], null));
        }

        // Button ids match case labels: constants[3] is (0x63 ^ 0x5a) << 1 = 0x39 << 1 = 114, the
        // NPC list. The next buttons are 139, 138, 140, 141 and 158.
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[3], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[4], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[5], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[6], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[7], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[8], null));
        // These labels append live values. constants[9] = 0x4b << 1 = 150 opens a form whose
        // confirm id, constants[44], is 11736 + 97 - 7397 + 10575 = 15011. That case writes
        // timeout.
        list.addElement(new CommandButton((new StringBuilder(TextDecoder.decode(""))).append(timeout)
                .append(TextDecoder.decode("")).toString(), null, constants[9], null));
        // Buttons 151 and 152 open the forms for shortDelay and longDelay, and their confirm cases
        // 15111 and 15211 also save the value.
        list.addElement(new CommandButton((new StringBuilder(TextDecoder.decode("")))
                .append(AutoPlay.shortDelay).append(TextDecoder.decode("")).toString(), null, constants[10], null));
        list.addElement(new CommandButton((new StringBuilder(TextDecoder.decode("")))
                .append(AutoPlay.longDelay).append(TextDecoder.decode("")).toString(), null,
                constants[11], null));
        // constants[12] = 0x3f << 1 = 126 edits respawnLimit, and constants[13] = 161 edits
        // interval.
        list
                .addElement(new CommandButton((new StringBuilder(TextDecoder.decode("")))
                        .append(AutoPlay.respawnLimit).toString(), null, constants[12], null));
        list.addElement(new CommandButton((new StringBuilder(
                TextDecoder.decode(""))).append(interval).toString(), null, constants[13], null));
        // In constants[15], + binds tighter than <<, so the whole sum 275017 is shifted left by 2,
        // giving 1100068.
        list.addElement(new CommandButton(Texts.labels[constants[14]], null, constants[15], null));
        GameCanvas.messageBox.setItems(list);
    }

    /**
     * Shown by command 127. Its ids come from the table in the same way, for example constants[16]
     * = 157 and constants[20] = 1 << (0x51 ^ 0x56) = 1 << 7 = 128.
     */
    private static void showOptionsMenu() {
        Vector list = new Vector();
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[16], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[17], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[18], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[19], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[20], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[21], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[22], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[23], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[24], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[25], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[26], null));
        // The number appears in the label only when it is above zero; zero or a negative value
        // picks the other text. constants[27] = 121 and constants[28] = 122 open the matching
        // input forms.
        list
                .addElement(new CommandButton(
                        AutoPlay.threshold > 0 ? (new StringBuilder(
                                TextDecoder.decode(""))).append(AutoPlay.threshold)
                                .toString() : TextDecoder.decode(""), null, constants[27], null));
        list
                .addElement(new CommandButton(
                        AutoPlay.chatLimit > 0 ? (new StringBuilder(
                                TextDecoder.decode(""))).append(
                                AutoPlay.chatLimit).toString() : TextDecoder
                                .decode(""), null, constants[28], null));
        // Each toggle label picks one of two texts from the flag's current value. The menu must
        // therefore be rebuilt before it shows a change made by commands 123, 124, 125, 135 or
        // 156.
        list
                .addElement(new CommandButton(
                        (new StringBuilder(TextDecoder.decode("")))
                                .append(
                                        AutoPlay.hideNames ? TextDecoder.decode("")
                                                : TextDecoder.decode("")).toString(), null,
                        constants[29], null));
        list.addElement(new CommandButton((new StringBuilder(
                TextDecoder.decode(""))).append(
                AutoPlay.toggled ? TextDecoder.decode("") : TextDecoder.decode("")).toString(), null,
                constants[30], null));
        list.addElement(new CommandButton((new StringBuilder(
                TextDecoder.decode(""))).append(
                AutoPlay.autoRun ? TextDecoder.decode("") : TextDecoder.decode("")).toString(), null,
                constants[31], null));
        list.addElement(new CommandButton((new StringBuilder(
                TextDecoder.decode(""))).append(
                AutoPlay.autoCraft ? TextDecoder.decode("") : TextDecoder.decode("")).toString(), null,
                constants[32], null));
        list.addElement(new CommandButton((new StringBuilder(
                TextDecoder.decode(""))).append(
                AutoPlay.logEnabled ? TextDecoder.decode("") : TextDecoder.decode("")).toString(), null,
                constants[33], null));
        GameCanvas.messageBox.setItems(list);
    }

    /**
     * Shown by command 131 when the selected slot holds more than one item. Its buttons are 132
     * (send one), 133 (ask for a count) and 134 (send the whole stack), for example constants[34]
     * = 0x21 << 2 = 132.
     */
    private static void showHelpMenu() {
        Vector list = new Vector();
        list
                .addElement(new CommandButton(TextDecoder.decode(""), null,
                        constants[34], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null,
                constants[35], null));
        list.addElement(new CommandButton(TextDecoder.decode(""), null, constants[36], null));
        GameCanvas.messageBox.setItems(list);
    }

    /**
     * Each row is its index, a separator and the name, so row i matches position i in
     * pendingNames. Command 1581 relies on this when it removes at WorldScreen.selectedIndex.
     */
    private Vector buildNameList() {
        Vector list = new Vector();

        for (int i = constants[0]; i < AutoPlay.pendingNames.size(); i++) {
            list.addElement((new StringBuilder(String.valueOf(i)))
                    .append(TextDecoder.decode("")).append((String) AutoPlay.pendingNames.elementAt(i)).toString());
        }

        return list;
    }

    /**
     * Runs the action for a command id and returns constants[37] != 0, which is true, for every
     * listed id. The default branch returns false, so the caller can tell an unknown id from a
     * handled one. Many ids come from buttons built in this class. A form-opening case usually
     * names its confirm case, for example 121 opens a form whose button is constants[49] = 446 +
     * 534 - 760 + 991 = 1211.
     */
    public boolean handleCommand(int command, Object data) {
        switch (command) {
            case 99: {
                Npc npc;
                // Looks up NPC 5 (constants[53] = 0x98 ^ 0x9d) and walks to it only if it is more
                // than 22 away on either axis (constants[54] = 0x0b << 1).
                if ((npc = WorldScreen.findNpc(constants[53])) != null
                        && (Math.abs(npc.x - Actor.getPlayer().x) > constants[54]
                                || Math.abs(npc.y - Actor.getPlayer().y) > constants[54])) {
                    Actor.walkTo(npc.x, npc.y);
                }
                // Panel 4 opens even when findNpc returned null or no walk was needed.
                WorldScreen.getInstance().openPanel(constants[55]);
                return constants[37] != 0;
            }

            case 100:
                showMainMenu();
                return constants[37] != 0;

            case 103:
                AutoPlay.logMessage(TextDecoder.decode(""));
                // With currentState cleared, the next showMainMenu offers 106 instead of 103.
                AutoPlay.currentState = null;
                return constants[37] != 0;

            case 106: {
                Vector list;
                (list = new Vector())
                        .addElement(new CommandButton(TextDecoder.decode(""), null, constants[56], null));
                for (int i = constants[0]; i < items.size(); i++) {
                    Entry entry = (Entry) items.elementAt(i);
                    list.addElement(new CommandButton(entry.title[constants[0]], null, constants[57], entry));
                }
                GameCanvas.messageBox.setItems(list);
                return constants[37] != 0;
            }

            case 107:
                // constants[47] is -1; it is passed together with the current GameMap.activeIndex.
                AutoPlay.selectEntry(constants[47], GameMap.activeIndex);
                AutoPlay.logMessage(TextDecoder.decode(""));
                return constants[37] != 0;

            case 108:
                // data must be the Entry that case 106 attached; any other object throws
                // ClassCastException.
                AutoPlay.selectEntry(((Entry) data).id, GameMap.activeIndex);
                return constants[37] != 0;

            case 109: {
                Mob target;
                // Looks up target 3 (constants[46] = 4 - 1). Nothing happens when no target is
                // found.
                if ((target = WorldScreen.findTarget(constants[46])) != null) {
                    AutoPlay.addPending(target.getTemplate().id);
                }
                return constants[37] != 0;
            }

            case 110: {
                Mob target;
                if ((target = WorldScreen.findTarget(constants[46])) != null) {
                    AutoPlay.removePending(target.getTemplate().id);
                }
                return constants[37] != 0;
            }

            case 111:
                // targetActor is dereferenced without a check, so the player must have a target
                // when this runs.
                AutoPlay.pushState(new FollowState(Actor.getPlayer().targetActor.name, constants[47]));
                return constants[37] != 0;

            case 114: {
                Vector list = new Vector();
                Vector listedTemplates = new Vector();
                for (int i = constants[0]; i < WorldScreen.npcs.size(); i++) {
                    Npc npc = (Npc) WorldScreen.npcs.elementAt(i);
                    // Only the first NPC for each info object gets a button. Vector.contains
                    // compares with equals, so NPCs that share an info appear once.
                    if (!listedTemplates.contains(npc.info)) {
                        listedTemplates.addElement(npc.info);
                        // constants[58] = 0xc6 ^ 0xb5 = 115, the case that acts on the NPC carried
                        // as data.
                        list.addElement(new CommandButton(npc.info.name, null, constants[58], npc));
                    }
                }
                GameCanvas.messageBox.setItems(list);
                return constants[37] != 0;
            }

            case 115: {
                Npc npc;
                if ((npc = (Npc) data) != null) {
                    // Unlike cases 99 and 120, this case checks only the x distance against 22
                    // before walking.
                    if (Math.abs(npc.x - Actor.getPlayer().x) > constants[54]) {
                        Actor.walkTo(npc.x, npc.y);
                    }
                    PacketSender.getInstance().sendByteDValue(npc.info.id);
                }
                return constants[37] != 0;
            }

            case 118:
                // Copies panelMode into returnMode and resets pageIndex to 0 before opening page
                // (175, 200) from constants[59] and constants[60].
                WorldScreen.returnMode = WorldScreen.panelMode;
                WorldScreen.pageIndex = constants[0];
                paused = constants[37] != 0;
                WorldScreen.openPage(constants[59], constants[60]);
                return constants[37] != 0;

            case 119:
                WorldScreen.returnMode = WorldScreen.panelMode;
                WorldScreen.pageIndex = constants[0];
                remote = constants[37] != 0;
                WorldScreen.openPage(constants[59], constants[60]);
                return constants[37] != 0;

            case 120: {
                Npc npc;
                // Same walk rule as case 99, with NPC 13 (constants[61] = 0xce ^ 0xc3). The packet
                // is sent whether or not an NPC was found.
                if ((npc = WorldScreen.findNpc(constants[61])) != null
                        && (Math.abs(npc.x - Actor.getPlayer().x) > constants[54]
                                || Math.abs(npc.y - Actor.getPlayer().y) > constants[54])) {
                    Actor.walkTo(npc.x, npc.y);
                }
                PacketSender.getInstance().sendNoDataK();
                return constants[37] != 0;
            }

            case 121:
                // The form is filled with the current threshold. Its confirm id constants[49] is
                // 1211, which parses the text back.
                GameCanvas.inputForm.open(
                        TextDecoder.decode(""), new CommandButton(TextDecoder.decode(""), null,
                                constants[49], null), constants[37]);
                GameCanvas.inputForm.input.setText(String.valueOf(AutoPlay.threshold));
                return constants[37] != 0;

            case 122:
                GameCanvas.inputForm.open(
                        TextDecoder.decode(""), new CommandButton(TextDecoder.decode(""), null,
                                constants[50], null), constants[37]);
                GameCanvas.inputForm.input.setText(String.valueOf(AutoPlay.chatLimit));
                return constants[37] != 0;

            case 123:
                // Toggle pattern: the stored byte is -1 when the flag was on and 1 when it was
                // off. The flag is then flipped: from on, (0 & 1) != 0 gives false; from off, (1 &
                // 1) != 0 gives true.
                if (AutoPlay.hideNames) {
                    RecordStorage.saveByte(TextDecoder.decode(""), constants[47]);
                    AutoPlay.logMessage(TextDecoder.decode(""));
                } else {
                    RecordStorage.saveByte(TextDecoder.decode(""), constants[37]);
                    AutoPlay.logMessage(TextDecoder.decode(""));
                }

                AutoPlay.hideNames = AutoPlay.hideNames ? (constants[0] & 1) != 0
                        : (constants[37] & 1) != 0;
                return constants[37] != 0;

            case 124: {
                // enabling is 0 when toggled was on and 1 when it was off, so toggled flips.
                int enabling = AutoPlay.toggled ? constants[0] : constants[37];
                AutoPlay.toggled = (enabling & 1) != 0;

                // The id form opens only when the flag turns on. It is filled with serializeIds,
                // and its confirm id constants[51] = 196 + 175 + 62 + 808 = 1241 passes the edited
                // text to parseIds.
                if (enabling != 0) {
                    GameCanvas.inputForm
                            .open(
                                    TextDecoder.decode(""),
                                    new CommandButton(
                                            TextDecoder.decode(""), null,
                                            constants[51], null),
                                    constants[0]);
                    GameCanvas.inputForm.input.setText(AutoPlay.serializeIds());
                }
                return constants[37] != 0;
            }

            case 125:
                if (AutoPlay.autoRun) {
                    RecordStorage.saveByte(TextDecoder.decode(""), constants[47]);
                    AutoPlay.logMessage(TextDecoder.decode(""));
                } else {
                    RecordStorage.saveByte(TextDecoder.decode(""), constants[37]);
                    AutoPlay.logMessage(TextDecoder.decode(""));
                }

                AutoPlay.autoRun = AutoPlay.autoRun ? (constants[0] & 1) != 0
                        : (constants[37] & 1) != 0;
                return constants[37] != 0;

            case 126:
                GameCanvas.inputForm.open(
                        TextDecoder.decode(""), new CommandButton(TextDecoder.decode(""), null,
                                constants[52], null), constants[37]);
                GameCanvas.inputForm.input.setText(String.valueOf(AutoPlay.respawnLimit));
                return constants[37] != 0;

            case 127:
                showOptionsMenu();
                return constants[37] != 0;

            case 128:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        new HelpScreen());
                return constants[37] != 0;

            case 131:
                // More than one item in the slot shows the quantity menu; a count of one or less
                // sends 1 at once.
                if (Actor.getPlayer().items[WorldScreen.selectedSlot].count > constants[37]) {
                    showHelpMenu();
                } else {
                    PacketSender.getInstance().sendCappedInt(WorldScreen.selectedSlot, constants[37]);
                }
                return constants[37] != 0;

            case 132:
                PacketSender.getInstance().sendCappedInt(WorldScreen.selectedSlot, constants[37]);
                return constants[37] != 0;

            case 133:
                // constants[48] = 1331 is the confirm id, which parses the count and sends it for
                // the selected slot.
                GameCanvas.inputForm.open(
                        TextDecoder.decode(""), new CommandButton(TextDecoder.decode(""), null,
                                constants[48], null), constants[37]);
                GameCanvas.inputForm.input.setText("");
                return constants[37] != 0;

            case 134:
                PacketSender.getInstance().sendCappedInt(WorldScreen.selectedSlot,
                        Actor.getPlayer().items[WorldScreen.selectedSlot].count);
                return constants[37] != 0;

            case 135:
                if (AutoPlay.autoCraft) {
                    RecordStorage.saveByte(TextDecoder.decode(""), constants[47]);
                } else {
                    RecordStorage.saveByte(TextDecoder.decode(""), constants[37]);
                }

                AutoPlay.autoCraft = AutoPlay.autoCraft ? (constants[0] & 1) != 0
                        : (constants[37] & 1) != 0;
                return constants[37] != 0;

            case 136:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        new ValuesForm());
                return constants[37] != 0;

            case 137: {
                // selectedIndex must be a valid index into waypoints, or elementAt throws. The
                // destination is recorded after the walk starts.
                Actor waypoint = (Actor) WorldScreen.waypoints
                        .elementAt(WorldScreen.selectedIndex);
                Actor.walkTo(waypoint.x, waypoint.y);
                Actor.getPlayer().destination = waypoint;
                return constants[37] != 0;
            }

            case 138:
                EntryListScreen.getInstance().showScreen();
                return constants[37] != 0;

            case 139:
                Class_EntryList.getInstance().show();
                return constants[37] != 0;

            case 140:
                ItemListManager.getInstance().showItems();
                return constants[37] != 0;

            case 141:
                NoteManager.getInstance().showScreen();
                return constants[37] != 0;

            case 143:
                AutoPlay.track(Actor.getPlayer().items[WorldScreen.selectedSlot]);
                return constants[37] != 0;

            case 144:
                AutoPlay.untrack(Actor.getPlayer().items[WorldScreen.selectedSlot]);
                return constants[37] != 0;

            case 145:
                // The (short) cast narrows info.id, so ids outside the short range wrap before
                // they are stored.
                AutoPlay.addToArray(AutoPlay.excludedTypes, (short) Actor.getPlayer().items[WorldScreen.selectedSlot].info.id);
                return constants[37] != 0;

            case 146:
                AutoPlay.removeShort(AutoPlay.excludedTypes, (short) Actor.getPlayer().items[WorldScreen.selectedSlot].info.id);
                return constants[37] != 0;

            case 147:
                AutoPlay.addToArray(AutoPlay.watchedTypes, (short) Actor.getPlayer().items[WorldScreen.selectedSlot].info.id);
                return constants[37] != 0;

            case 148:
                AutoPlay.removeShort(AutoPlay.watchedTypes, (short) Actor.getPlayer().items[WorldScreen.selectedSlot].info.id);
                return constants[37] != 0;

            case 149:
                // constants[45] = 576 + 14 + 563 + 338 = 1491, which reads delay and starts the
                // path state.
                GameCanvas.inputForm.open(TextDecoder.decode(""),
                        new CommandButton(TextDecoder.decode(""), null, constants[45], null),
                        constants[37]);
                GameCanvas.inputForm.input.setText("");
                return constants[37] != 0;

            case 150:
                GameCanvas.inputForm.open(TextDecoder.decode(""),
                        new CommandButton(TextDecoder.decode(""), null, constants[44], null),
                        constants[37]);
                GameCanvas.inputForm.input.setText("");
                return constants[37] != 0;

            case 151:
                GameCanvas.inputForm.open(TextDecoder.decode(""),
                        new CommandButton(TextDecoder.decode(""), null, constants[43], null),
                        constants[37]);
                GameCanvas.inputForm.input.setText("");
                return constants[37] != 0;

            case 152:
                GameCanvas.inputForm.open(TextDecoder.decode(""),
                        new CommandButton(TextDecoder.decode(""), null, constants[42], null),
                        constants[37]);
                GameCanvas.inputForm.input.setText("");
                return constants[37] != 0;

            case 153:
                new EventSettingsForm().show();
                return constants[37] != 0;

            case 154:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        new Class_ThresholdSettings());
                return constants[37] != 0;

            case 155:
                WorldScreen.getInstance().showText(
                        TextDecoder.decode(""),
                        GameMidlet.readResource(TextDecoder.decode("")),
                        constants[0] != 0);
                return constants[37] != 0;

            case 156:
                // The new value of logEnabled is whatever logAndStore returns, given the current
                // value and two texts.
                AutoPlay.logEnabled = NetworkClient.logAndStore(AutoPlay.logEnabled,
                        TextDecoder.decode(""), TextDecoder.decode(""));
                return constants[37] != 0;

            case 157:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        SettingsForm.getInstance());
                return constants[37] != 0;

            case 158:
                // Row buttons are constants[40] = 1581 (remove) and constants[41] = (370 + 487 -
                // 382 + 316) << 1 = 791 << 1 = 1582 (add). The shift applies to the whole sum.
                WorldScreen.getInstance().showList(TextDecoder.decode(""),
                        buildNameList(),
                        new CommandButton(TextDecoder.decode(""), null, constants[40], null),
                        new CommandButton(TextDecoder.decode(""), null, constants[41], null));
                return constants[37] != 0;

            case 159:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        new OptionsForm());
                return constants[37] != 0;

            case 160:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        new Class_SettingsForm(TextDecoder.decode("")));
                return constants[37] != 0;

            case 161:
                // constants[38] = 1302 + 951 - 1962 + 1320 = 1611, which parses interval.
                GameCanvas.inputForm.open(TextDecoder.decode(""),
                        new CommandButton(TextDecoder.decode(""), null, constants[38], null),
                        constants[37]);
                GameCanvas.inputForm.input.setText(String.valueOf(interval));
                return constants[37] != 0;

            case 162:
                Display.getDisplay(GameMidlet.instance).setCurrent(
                        new LevelCapForm());
                return constants[37] != 0;

            case 163:
                new Page();
                return constants[37] != 0;

            case 1181:
                // Removes the value stored at position selectedSlot of watchedTypes itself, not
                // the id of the item in that inventory slot.
                AutoPlay.removeShort(AutoPlay.watchedTypes, AutoPlay.watchedTypes[WorldScreen.selectedSlot]);
                return constants[37] != 0;

            case 1182:
                AutoPlay.clearIds(AutoPlay.watchedTypes);
                return constants[37] != 0;

            case 1183:
                AutoPlay.addToArray(AutoPlay.watchedTypes, (short) Actor.getPlayer().items[WorldScreen.selectedSlot].info.id);
                return constants[37] != 0;

            case 1191:
                AutoPlay.removeShort(AutoPlay.excludedTypes, AutoPlay.excludedTypes[WorldScreen.selectedSlot]);
                return constants[37] != 0;

            case 1192:
                AutoPlay.clearIds(AutoPlay.excludedTypes);
                return constants[37] != 0;

            case 1193:
                AutoPlay.addToArray(AutoPlay.excludedTypes, (short) Actor.getPlayer().items[WorldScreen.selectedSlot].info.id);
                return constants[37] != 0;

            case 1211:
                try {
                    // A parse failure is swallowed and the old value is kept; the dialog closes
                    // either way.
                    AutoPlay.threshold = Integer.parseInt(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 1221:
                try {
                    AutoPlay.chatLimit = Integer.parseInt(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 1241:
                AutoPlay.parseIds(GameCanvas.inputForm.input.getText());
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 1261:
                try {
                    AutoPlay.respawnLimit = Integer.parseInt(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                // saveText runs even when parsing failed, and then it stores the unchanged value.
                RecordStorage.saveText(TextDecoder.decode(""), String.valueOf(AutoPlay.respawnLimit));
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 1331: {
                // count stays 0 when the text is not an int, and 0 is still sent.
                int count = constants[0];
                try {
                    count = Integer.parseInt(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                PacketSender.getInstance().sendCappedInt(WorldScreen.selectedSlot, count);
                GameCanvas.closeDialog();
                return constants[37] != 0;
            }

            case 1491:
                try {
                    delay = Integer.parseInt(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }

                GameCanvas.closeDialog();
                // The target from findTarget(3) is dereferenced directly. begin must be given the
                // template id and 0 before pathState is pushed.
                AutoPlay.pathState.begin(WorldScreen.findTarget(constants[46]).getTemplate().id, constants[0]);
                AutoPlay.pushState(AutoPlay.pathState);
                return constants[37] != 0;

            case 1581:
                // selectedIndex is the row chosen in the list from buildNameList, which equals the
                // position in pendingNames.
                AutoPlay.pendingNames.removeElementAt(WorldScreen.selectedIndex);
                GameCanvas.closeDialog();
                WorldScreen.getInstance().closeList();
                // Closing the list and reopening menu 158 (constants[8] = 0x4f << 1) rebuilds the
                // rows with fresh indices. The names are saved afterwards.
                WorldScreen.getInstance().openMenu(constants[8], null);
                AutoPlay.savePendingNames();
                return constants[37] != 0;

            case 1582:
                // constants[39] = 1207 + 624 - 1250 + 1002 = 1583, the case that adds the typed
                // name.
                GameCanvas.inputForm.open(TextDecoder.decode(""),
                        new CommandButton(TextDecoder.decode(""), null, constants[39], null),
                        constants[0]);
                GameCanvas.inputForm.input.setText("");
                return constants[37] != 0;

            case 1583: {
                String newName = GameCanvas.inputForm.input.getText();
                // A name already in the list, by equals, is not added again; the list is still
                // rebuilt and saved.
                if (!AutoPlay.pendingNames.contains(newName)) {
                    AutoPlay.pendingNames.addElement(newName);
                }

                GameCanvas.closeDialog();
                WorldScreen.getInstance().closeList();
                WorldScreen.getInstance().openMenu(constants[8], null);
                AutoPlay.savePendingNames();
                return constants[37] != 0;
            }

            case 1611:
                try {
                    interval = Long.parseLong(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 15011:
                try {
                    // timeout is not written to storage here, unlike shortDelay in 15111 and
                    // longDelay in 15211, even though cinitclone reads timeout from storage.
                    timeout = Long.parseLong(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 15111:
                try {
                    AutoPlay.shortDelay = Long.parseLong(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                RecordStorage.saveText(TextDecoder.decode(""), String.valueOf(AutoPlay.shortDelay));
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 15140:
                // Cases 15140 to 15146 set autoBattleLevel to 1, 10, 20, 30, 40, 50 and 60 in
                // turn.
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
                // Cases 15150 to 15154 set autoChatLevel to 1, 10, 30, 50 and 70.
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
                // Cases 15161 to 15167 set tradeLevel to 1 through 7.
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
                // Cases 15174 to 15179 set rangeLevel to 5 through 10. constants[68] is 1 << 2 +
                // 1, and + binds first, so it is 1 << 3 = 8.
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
                    AutoPlay.longDelay = Long.parseLong(GameCanvas.inputForm.input.getText());
                } catch (Exception _ex) {
                }
                RecordStorage.saveText(TextDecoder.decode(""), String.valueOf(AutoPlay.longDelay));
                GameCanvas.closeDialog();
                return constants[37] != 0;

            case 110020:
                // Runs AutoPlay's own cinitclone, which resets AutoPlay's static state.
                AutoPlay.cinitclone();
                return constants[37] != 0;

            default:
                return constants[0] != 0;
        }
    }

    /**
     * 循环连接服务器，直到收到并应用配置.
     */
    public static void syncWithServer() {
        // Each pass waits, connects, sends the client id if needed and reads one reply. The loop
        // ends only after a reply's config has been applied; a failed connection or a bad reply
        // shows a message and the loop tries again.
        while (running) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }

                // The 3120 ms wait comes before every attempt, including the first. An
                // InterruptedException reaches the outer catch, which ignores it, and the loop
                // continues.
                Thread.sleep(3120L);
                String host = TextDecoder.decode("");
                int port = constants[73];

                // try-with-resources closes the socket at the end of each pass, so every attempt
                // uses a new connection.
                try (Socket conn = NetworkClient.openSocket(host, port)) {
                    OutputStream out = conn.getOutputStream();
                    // The second argument is true, so the PrintWriter flushes on each println. The
                    // id is therefore on the wire before the blocking readLine below.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(out, StandardCharsets.UTF_8),
                            constants[37] != 0);
                    InputStream is = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8));
                    if (!authorized) {
                        writer.println(RegisterScreen.clientId);
                        greeted = constants[37] != 0;
                    }

                    // The first line is trimmed and compared with the expected reply. If the
                    // stream ends here, readLine returns null, and the NullPointerException lands
                    // in the catch below.
                    authorized = reader.readLine().trim().equals(TextDecoder.decode(""));
                    if (authorized) {
                        // An accepted reply is read in this order: message line, count line, that
                        // many lines, version line, config line, name line.
                        String appMessage = reader.readLine();
                        // A count that is not an int throws NumberFormatException, which the catch
                        // below reports.
                        int messageCount = Integer.parseInt(reader
                                .readLine());
                        StringBuffer messageBuffer = new StringBuffer();
                        for (int i = constants[0]; i < messageCount; i++) {
                            // Each line is followed by the same separator, so a count of 0 gives
                            // an empty string.
                            messageBuffer.append(reader.readLine()).append(
                                    TextDecoder.decode(""));
                        }
                        String version = reader.readLine();
                        // Three entries are appended to Inbox.entries in this order: message,
                        // joined lines, version.
                        Inbox.entries.addElement(appMessage);
                        Inbox.entries.addElement(messageBuffer.toString());
                        Inbox.entries.addElement(version);
                        String config = reader.readLine();
                        String[] nameArray = Utils
                                .splitString(reader.readLine(), TextDecoder
                                        .decode(""), 0);
                        for (int i = constants[0]; i < nameArray.length; i++) {
                            messages.addElement(nameArray[i].trim());
                        }

                        GameCanvas.dialog = null;
                        try {
                            String[] entries = Utils
                                    .splitString(config, TextDecoder
                                            .decode(""), 0);
                            // The five arrays run in parallel, one slot per config entry. Each
                            // entry must split into at least four parts, with a short in part 2
                            // and a byte in part 3.
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];
                            for (int i = constants[0]; i < entries.length; i++) {
                                String[] parts = Utils
                                        .splitString(entries[i].trim(), TextDecoder
                                                .decode(""), 0);
                                GameMidlet.names[i] = parts[constants[0]];
                                GameMidlet.labels[i] = parts[constants[37]];
                                GameMidlet.codes[i] = Short
                                        .parseShort(parts[constants[66]]);
                                GameMidlet.kinds[i] = Byte
                                        .parseByte(parts[constants[46]]);
                                // order starts as the identity, so entry i is at position i.
                                GameMidlet.order[i] = i;
                            }
                            // The parsed values are saved first, then all stores are deleted and
                            // the screens reloaded before the menu is shown.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // Only here does the loop end; a failure in this block leaves running
                            // true, so the next pass reconnects.
                            running = constants[0] != 0;
                        } catch (Exception _ex1) {
                            GameCanvas.showInfo(TextDecoder
                                    .decode(""));
                        }
                    } else {
                        // When the reply is rejected, the next line is shown to the user as it was
                        // received.
                        GameCanvas.showInfo(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Any connection, read or number error lands here; it prints the stack trace
                    // and shows a message, then the loop waits and retries.
                    ex.printStackTrace();
                    GameCanvas
                            .showInfo(TextDecoder.decode(""));
                }
            } catch (Exception _ex) {
            }
        }
    }

    /**
     * 初始化常量表.
     */
    private static void initConstants() {
        // Fills 74 slots, each from a constant expression; the values are fixed, so calling this
        // again rebuilds the same table.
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
        // Used throughout as the true value in != 0 tests, and as the count sent by commands 131
        // and 132.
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
        // Passed as the entry id by case 107 and stored by the toggle cases when a flag was on.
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
        // + binds tighter than <<, so the whole sum 3333 is shifted, giving the port.
        constants[73] = 1408 + 1372 - 1180 + 1733 << 1;
    }

    /**
     * 清理所有静态字段.
     */
    public static void clears() {
        // Resets every field. With constants null, the menu builders, handleCommand and
        // syncWithServer all throw NullPointerException until cinitclone rebuilds the table, and a
        // sync loop in progress stops at its next check of running.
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
