/*
 * Drives a character through task steps 9 to 16 of a scripted progression, and separately fetches
 * announcements and a game server list from a remote host. run dispatches on the character's
 * taskIndex. It hands indices below 9 to BotTask, and for each later index it picks an action from
 * modeOption and classOption: travelling to a map, talking to the NPC at the spawn point, buying
 * supplies, upgrading gear, or following and attacking the first listed character. Each call does
 * at most one step and returns, so run is meant to be called repeatedly until isFinished reports
 * index 17 or more. runConnection is a blocking loop on static flags, clears resets those statics,
 * and cinitclone rebuilds them.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Only state is held per instance; the tables and connection flags are static, so they are shared
 * by every instance and by runConnection.
 */
public class ServerSession extends BotTask {
    /**
     * Set to 0 in the constructor and not changed by the code here; case 9 reads it to choose
     * between stopping with a message and continuing into the task 10 logic.
     */
    private int state;
    /**
     * Seven-entry lookup tables with one slot per classOption value; tier2Items and tier3Items
     * give the item that cases 14 and 16 use once the character reaches level 15 or 20, and slot 0
     * of those holds -1.
     */
    private static int[] stoneAmounts;
    private static int[] stoneLevels;
    private static int[] stoneFlags;
    private static int[] gearIds;
    private static int[] tier1Items;
    private static int[] tier2Items;
    private static int[] tier3Items;
    /**
     * Keeps runConnection looping; it is cleared only after a server list has been parsed without
     * error, or by clears.
     */
    public static boolean running;
    /**
     * Set from the server's first reply line on each connection; once it is true, later
     * connections skip resending the client key.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed entries of the last reply line; entries are appended rather than
     * replaced, so a retry after a failed server-list parse adds them a second time.
     */
    public static StringList serverEntries;
    /**
     * True once the client key has been written; until then each poll round shows the loading
     * screen.
     */
    public static boolean keySent;

    static {
        // Registers the class before cinitclone fills the statics, so both run once when the class
        // is first loaded.
        Static.regClass(40);
        cinitclone();
    }

    /**
     * Also restores the statics after clears; without this call serverEntries stays null, and
     * runConnection would fail on addElement and report an error instead of filling it.
     */
    public static void cinitclone() {
        stoneAmounts = new int[] {0, 1, 1, 72, 72, 27, 27};
        stoneLevels = new int[] {0, 9, 9, 10, 10, 11, 11};
        stoneFlags = new int[] {0, 0, 1, 0, 1, 0, 1};
        gearIds = new int[] {0, 94, 114, 99, 109, 105, 119};
        tier1Items = new int[] {-1, 40, 49, 58, 67, 76, 85};
        tier2Items = new int[] {-1, 41, 50, 59, 68, 77, 86};
        tier3Items = new int[] {-1, 42, 51, 60, 69, 78, 87};
        serverEntries = new StringList();
    }

    // Sums the stone value of all upgrade stones (type 26, level up to 4) in the player's bag.
    private static int countUpgradeStones() {
        final Item[] bag = GameChar.getPlayer().bag;
        int total = 0;
        for (int i = 0; i < bag.length; ++i) {
            final Item item = bag[i];
            // Each stone adds its equipmentStones entry for its template level rather than 1, so
            // two level-2 stones add twice that entry; stones above level 3 are not counted.
            if (item != null && item.template.type == 26 && item.template.level <= 3) {
                total += GameState.equipmentStones[item.template.level];
            }
        }
        return total;
    }

    public ServerSession() {
        // BotTask.init runs first, then the per-instance state starts at 0.
        super.init();
        this.state = 0;
    }

    @Override
    public boolean isFinished(final GameChar gameChar) {
        // Indices 9 to 16 are handled by run; any index from 17 up counts as done.
        if (gameChar.taskIndex >= 17) {
            return true;
        }
        return false;
    }

    @Override
    public void run(final GameChar gameChar, final int targetMap, final byte menuId) {
        // Earlier steps belong to BotTask; targetMap is narrowed to byte for that call, so values
        // above 127 wrap to negatives.
        if (gameChar.taskIndex < 9) {
            super.run(gameChar, (byte)targetMap, menuId);
        }
        else {
            switch (gameChar.taskIndex) {
                case 9: {
                    // A nonzero classOption sends the character to map 28 and then to the NPC at
                    // the spawn position; each call either travels or talks, never both.
                    if (gameChar.classOption.value != 0) {
                        if (GameMap.mapId == 28) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(28, -1, -1, -1);
                        return;
                    }
                    // With state still 0, the step stops here with a message and clears the open
                    // dialog; only a nonzero state falls through into the case 10 logic.
                    if (this.state == 0) {
                        Util.showMessage(Text.get(""));
                        Util.currentDialog = null;
                        return;
                    }
                    // otherwise continue with the steps of task 10
                }
                case 10: {
                    // modeOption picks one of three NPCs: map 28 with option 5, map 4 with option
                    // 6, or map 46 with option 7; any other value does nothing.
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 28) {
                            this.setTargetId(-1);
                            this.interact(5, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(28, -1, -1, -1);
                        return;
                    }
                    else {
                        if (gameChar.modeOption.value == 1) {
                            if (GameMap.mapId == 4) {
                                this.setTargetId(-1);
                                this.interact(6, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                                return;
                            }
                            this.goToMap(4, -1, -1, -1);
                            return;
                        }
                        else if (gameChar.modeOption.value == 2) {
                            if (GameMap.mapId == 46) {
                                this.setTargetId(-1);
                                this.interact(7, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                                return;
                            }
                            this.goToMap(46, -1, -1, -1);
                        }
                        return;
                    }
                }
                case 11: {
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 28) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(28, -1, -1, -1);
                        return;
                    }
                    else {
                        if (gameChar.modeOption.value == 1) {
                            // Sends a party request to every non-null character in
                            // GameState.charList on each call, so repeated calls repeat the
                            // requests.
                            for (int i = 0; i < GameState.charList.size(); ++i) {
                                final GameChar member = (GameChar)GameState.charList.elementAt(i);
                                if (member != null) {
                                    Service.getInstance().requestParty(member.charId);
                                }
                            }
                            return;
                        }
                        return;
                    }
                }
                case 13: {
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 4) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(4, -1, -1, -1);
                        return;
                    }
                    else {
                        // The training map depends on modeOption: 56 for 1, 0 for 2, and 73 for
                        // any other nonzero value.
                        int trainingMap;
                        if (gameChar.modeOption.value == 1) {
                            trainingMap = 56;
                        }
                        else if (gameChar.modeOption.value == 2) {
                            trainingMap = 0;
                        }
                        else {
                            trainingMap = 73;
                        }
                        if (GameMap.mapId != trainingMap) {
                            // Away from the training map, the character first goes to targetMap,
                            // restocks there, then picks entry 0 of menuId and reloads the map; -2
                            // is passed as the second goToMap argument.
                            if (GameMap.mapId != targetMap) {
                                this.goToMap(targetMap, -2, -1, -1);
                                return;
                            }
                            // Tops the stock up to 10 at 300 gold each, and only when the whole
                            // top-up is affordable: with 4 in stock it buys 6 and needs at least
                            // 1800 gold, otherwise it buys nothing.
                            if (GameState.stockCount < 10 && gameChar.gold >= 300 * (10 - GameState.stockCount)) {
                                GameState.openPanel(3, 0, 0);
                                Service.getInstance().buy(7, 1, 10 - GameState.stockCount);
                                // Returns after the shop wait so that the next call rechecks
                                // stockCount before using the menu.
                                Ui.waitForShop();
                                return;
                            }
                            GameState.openPanel(menuId, 0, 0);
                            Service.getInstance().selectMenu(menuId, 0);
                            GameMap.reload();
                            return;
                        }
                        else {
                            // Uses supply 16 below half HP and supply 17 below half MP, both only
                            // while HP is above 0; with maxHp 100, HP 49 triggers it and HP 50
                            // does not.
                            if (gameChar.hp < gameChar.maxHp / 2 && gameChar.hp > 0) {
                                gameChar.useSupply(16);
                            }
                            if (gameChar.mp < gameChar.maxMp / 2 && gameChar.hp > 0) {
                                gameChar.useSupply(17);
                            }
                            // The first entry of charList is treated as the leader to follow and
                            // attack; an empty list or a null first entry makes the step do
                            // nothing.
                            if (GameState.charList.size() > 0) {
                                final GameChar leader = (GameChar)GameState.charList.elementAt(0);
                                if (leader != null) {
                                    final AttackConfig config = AutoAttack.config;
                                    // The character moves only when the leader is outside
                                    // AutoAttack's configured range on either axis.
                                    if (MathUtil.abs(gameChar.posX - leader.posX) > config.rangeX || MathUtil.abs(gameChar.posY - leader.posY) > config.rangeY) {
                                        // In mode 2 an unreachable leader sends the character to a
                                        // fixed point and taps key -1 with pauses, and the step
                                        // ends without attacking.
                                        if (gameChar.modeOption.value == 2 && !GameChar.isReachable(leader)) {
                                            GameChar.moveTo(974, 240);
                                            Platform.sleep(500L);
                                            Game.instance.keyboard.press(-1);
                                            Platform.sleep(250L);
                                            Game.instance.keyboard.release(-1);
                                            Platform.sleep(500L);
                                            return;
                                        }
                                        // keep the target point inside the map
                                        int n;
                                        if (leader.posX < GameMap.width) {
                                            n = leader.posX;
                                        }
                                        else {
                                            // Example: with a map width of 1000 and the leader at
                                            // x 1000, the character aims for x 950.
                                            n = GameMap.width - 50;
                                        }
                                        GameChar.moveTo(n, leader.posY);
                                    }
                                    // Clears both target lists so the attack names only the leader
                                    // and no mobs; the attack is sent on every call, and the timer
                                    // below only refreshes lastTime and sets ready.
                                    AutoAttack.mobTargets.removeAllElements();
                                    AutoAttack.charTargets.removeAllElements();
                                    AutoAttack.charTargets.addElement(leader);
                                    Service.getInstance().attack(AutoAttack.mobTargets, AutoAttack.charTargets, 1);
                                    if (System.currentTimeMillis() - config.lastTime >= config.interval) {
                                        config.lastTime = System.currentTimeMillis();
                                        config.ready = true;
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                case 12: {
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 3) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(3, -1, -1, -1);
                        return;
                    }
                    else {
                        // equipped becomes 1 when the chosen item is found worn in the mode's slot
                        // (1, 9 or 8) and 0 when it is taken from the bag instead; it decides
                        // whether to unequip before upgrading.
                        int equipped = 0;
                        int itemId = -1;
                        Item item = null;
                        if (gameChar.modeOption.value == 1) {
                            equipped = 1;
                            // Indexed by classOption, so a value outside 0 to 6 throws; slot 0
                            // holds 194.
                            final int[] ids = new int[] {194, 94, 114, 99, 109, 105, 119};
                            itemId = ids[gameChar.classOption.value];
                            if ((item = gameChar.equipment[1]) == null) {
                                equipped = 0;
                                item = Util.findItem(itemId);
                            }
                        }
                        else if (gameChar.modeOption.value == 2) {
                            equipped = 1;
                            itemId = 174;
                            if ((item = gameChar.equipment[9]) == null) {
                                equipped = 0;
                                item = Util.findItem(174);
                            }
                        }
                        else if (gameChar.modeOption.value == 3) {
                            equipped = 1;
                            // Mode 3 picks the item by gender: 124 for gender 1, 125 otherwise.
                            itemId = ((gameChar.gender == 1) ? 124 : 125);
                            if ((item = gameChar.equipment[8]) == null) {
                                equipped = 0;
                                item = Util.findItem(itemId);
                            }
                        }
                        // When the item is neither worn nor in the bag, the character talks to the
                        // NPC on map 4 with itemId as the target; modeOption values above 3 also
                        // land here, with itemId -1.
                        if (item == null) {
                            if (GameMap.mapId == 4) {
                                this.setTargetId(itemId);
                                this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                                return;
                            }
                            this.goToMap(4, -1, -1, -1);
                            return;
                        }
                        else {
                            int stones = 0;
                            int cost = 0;
                            if (item.isEquipment()) {
                                // stones is half the table entry, truncated and cast to byte; for
                                // an entry of 7 it is 3.
                                stones = (byte)(GameState.equipmentStones[item.upgradeLevel] / 2);
                                cost = GameState.equipmentGold[item.upgradeLevel];
                            }
                            else if (item.isAccessory()) {
                                stones = (byte)(GameState.accessoryStones[item.upgradeLevel] / 2);
                                cost = GameState.accessoryGold[item.upgradeLevel];
                            }
                            else if (item.isSpecial()) {
                                stones = (byte)(GameState.specialStones[item.upgradeLevel] / 2);
                                cost = GameState.specialGold[item.upgradeLevel];
                            }
                            // Resources are checked for two attempts. With stones 3, the bag must
                            // hold at least 6 in stone value and gold must be at least twice the
                            // cost, otherwise the character goes to map 46 and talks with target
                            // 1. An item of none of the three kinds leaves both values 0 and
                            // passes.
                            if (stones << 1 > countUpgradeStones() || cost << 1 > gameChar.gold) {
                                if (GameMap.mapId == 46) {
                                    this.setTargetId(1);
                                    this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                                    return;
                                }
                                this.goToMap(46, -1, -1, -1);
                                return;
                            }
                            else {
                                if (GameMap.mapId != 22) {
                                    this.goToMap(22, -2, -1, -1);
                                    return;
                                }
                                // A worn item is unequipped by its template type first, with
                                // Ui.sync before the upgrade panel opens.
                                if (equipped != 0) {
                                    Service.getInstance().unequip((int)item.template.type);
                                    Ui.sync();
                                }
                                final int startLevel = item.upgradeLevel;
                                GameState.openPanel(6, 0, 0);
                                Ui.sync();
                                GameState.upgradeItem = item;
                                // At most two attempts are made, stopping early once the level
                                // changes; each attempt builds a fresh 18-slot stone array.
                                for (int i = 0; i < 2 && item.upgradeLevel == startLevel; ++i) {
                                    GameState.upgradeStones = new Item[18];
                                    int slot = 0;
                                    int collected = 0;
                                    // Takes stones in bag order until their summed equipmentStones
                                    // value reaches stones. Each one is removed from the local bag
                                    // so the second attempt cannot reuse it. With stones 3 and
                                    // stones worth 2 each, two are taken, for a value of 4.
                                    for (int k = 0; k < gameChar.bag.length && collected < stones; ++k) {
                                        final Item stone = gameChar.bag[k];
                                        if (stone != null && stone.template.type == 26 && stone.template.level <= 3) {
                                            gameChar.bag[k] = null;
                                            GameState.upgradeStones[slot++] = stone;
                                            collected += GameState.equipmentStones[stone.template.level];
                                        }
                                    }
                                    // repeat until the server has taken the stones
                                    do {
                                        Platform.sleep(1000L);
                                        Service.getInstance().upgrade(GameState.upgradeItem, GameState.upgradeStones, false);
                                        Ui.sync();
                                    } while (GameState.upgradeStones[0] != null);
                                }
                                // Clears the shared upgrade target, then uses the item by index in
                                // both the worn and the bag case; the UI is closed only when the
                                // level rose.
                                GameState.upgradeItem = null;
                                Service.getInstance().useItem(item.index);
                                if (item.upgradeLevel > startLevel) {
                                    Ui.closeAll();
                                }
                                return;
                            }
                        }
                    }
                }
                case 14: {
                    final Item item;
                    // From level 15, the class's tier2Items entry is used first if it is in the
                    // bag, and the mode action still follows in the same call.
                    if (gameChar.level >= 15 && (item = Util.findItem(ServerSession.tier2Items[gameChar.classOption.value])) != null) {
                        Util.showMessage(Text.get(""));
                        Service.getInstance().useItem(item.index);
                        Platform.sleep(1000L);
                    }
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 29) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(29, -1, -1, -1);
                        return;
                    }
                    else if (gameChar.modeOption.value == 1) {
                        if (GameMap.mapId == 29) {
                            // On map 29 with more than one zone, target 212 is set if available,
                            // otherwise the zone is changed; with only one zone a message is
                            // shown. Unless target 212 was set, the call still ends in goToMap to
                            // map 29.
                            if (Util.zoneCount() > 1) {
                                if (Platform.isAvailable(212)) {
                                    this.setTargetId(212);
                                    return;
                                }
                                this.changeZone(GameMap.zoneId);
                            }
                            else {
                                Util.showMessage(Text.get(""));
                                Util.currentDialog = null;
                            }
                        }
                        this.goToMap(29, preferredZone, -1, -1);
                    }
                    else if (gameChar.modeOption.value == 2) {
                        if (GameMap.mapId == 40) {
                            // Here interact runs before setTargetId, the reverse of the order in
                            // the other branches.
                            this.interact(15, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            this.setTargetId(213);
                            return;
                        }
                        this.goToMap(40, -1, -1, -1);
                    }
                    return;
                }
                case 15: {
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 63) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(63, -1, -1, -1);
                        return;
                    }
                    else {
                        // On targetMap, the menu panel is opened, then all UI is closed and auto
                        // attack is stopped; elsewhere goToMap is called with -2, as in case 13.
                        if (GameMap.mapId == targetMap) {
                            GameState.openPanel(menuId, 0, 0);
                            Ui.closeAll();
                            AutoAttack.stop();
                            return;
                        }
                        this.goToMap(targetMap, -2, -1, -1);
                        return;
                    }
                }
                case 16: {
                    final Item item;
                    // Same pattern as case 14, but from level 20 and with the tier3Items entry.
                    if (gameChar.level >= 20 && (item = Util.findItem(ServerSession.tier3Items[gameChar.classOption.value])) != null) {
                        Util.showMessage(Text.get(""));
                        Service.getInstance().useItem(item.index);
                        Platform.sleep(1000L);
                    }
                    if (gameChar.modeOption.value == 0) {
                        if (GameMap.mapId == 63) {
                            this.setTargetId(-1);
                            this.interact(-1, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(63, -1, -1, -1);
                        return;
                    }
                    else if (gameChar.modeOption.value == 1) {
                        if (GameMap.mapId == 63) {
                            this.setTargetId(-1);
                            this.interact(23, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                            return;
                        }
                        this.goToMap(63, -1, -1, -1);
                        return;
                    }
                    else {
                        if (gameChar.modeOption.value == 2) {
                            if (GameMap.mapId == 47) {
                                this.setTargetId(-1);
                                this.interact(24, this.findNpcAt(GameChar.spawnMap, GameChar.spawnX, GameChar.spawnY), false);
                                return;
                            }
                            this.goToMap(47, -1, -1, -1);
                            return;
                        }
                        return;
                    }
                }
                default:
                    return;
            }
        }
    }

    @Override
    public String toString() {
        // The task's display name comes from a text lookup.
        return Text.get("");
    }

    // Polls the server until it accepts the key and sends the server list.
    public static void runConnection() {
        // Each round opens a new socket, and the loop stops only after a server list is parsed
        // without error.
        while (ServerSession.running) {
            try {
                if (!ServerSession.keySent) {
                    MainScreen.showLoading();
                }
                // An interrupted sleep lands in the outer catch, which ignores it and loops again
                // while running is true.
                Thread.sleep(3120L);
                final String host = Text.get("");
                final int port = 6666;
                // try-with-resources closes the socket at the end of every round; the writer
                // flushes on each println.
                try (final Socket socket = Platform.connect(host, port)) {
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!ServerSession.authorized) {
                        printWriter.println(Config.clientKey);
                        ServerSession.keySent = true;
                    }
                    // readLine returns null on a closed stream, which makes trim throw; the inner
                    // catch then shows an error and the loop retries.
                    ServerSession.authorized = bufferedReader.readLine().trim().equals(Text.get(""));
                    if (ServerSession.authorized) {
                        // Reply order after acceptance: a header line, a count, that many lines, a
                        // trailing line, the server line and the entries line. The first three
                        // parts go to Announcements as three elements, with the counted lines
                        // joined by a separator.
                        final String line = bufferedReader.readLine();
                        final String line2 = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException into the inner catch,
                        // and the round is retried.
                        final int lineCount = Integer.parseInt(line2);
                        final StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(Text.get(""));
                        }
                        final String line3 = bufferedReader.readLine();
                        Announcements.lines.addElement(line);
                        Announcements.lines.addElement(sb.toString());
                        Announcements.lines.addElement(line3);
                        final String line4 = bufferedReader.readLine();
                        final String line5 = bufferedReader.readLine();
                        final String[] entries = Util.split(line5, Text.get(""));
                        for (int j = 0; j < entries.length; ++j) {
                            ServerSession.serverEntries.addElement(entries[j].trim());
                        }
                        MainScreen.notice = null;
                        try {
                            // Each server record is split into name, host, port and flag. A port
                            // above 32767 or a short record throws; that is reported and leaves
                            // running true, so the whole exchange repeats.
                            final String[] servers = Util.split(line4, Text.get(""));
                            ServerList.names = new String[servers.length];
                            ServerList.hosts = new String[servers.length];
                            ServerList.ports = new short[servers.length];
                            ServerList.flags = new byte[servers.length];
                            ServerList.indices = new int[servers.length];
                            for (int k = 0; k < servers.length; ++k) {
                                final String[] fields = Util.split(servers[k].trim(), Text.get(""));
                                ServerList.names[k] = fields[0];
                                ServerList.hosts[k] = fields[1];
                                ServerList.ports[k] = Short.parseShort(fields[2]);
                                ServerList.flags[k] = Byte.parseByte(fields[3]);
                                // indices starts as the identity order 0 to n-1.
                                ServerList.indices[k] = k;
                            }
                            // Rebuilds the list and menu and refreshes the screen before ending
                            // the loop.
                            ServerList.rebuild();
                            ServerMenu.rebuild();
                            MainScreen.update();
                            MainScreen.view.refresh();
                            ServerSession.running = false;
                        }
                        catch (Exception ex) {
                            MainScreen.showError(Text.get(""));
                        }
                    }
                    else {
                        // A rejected key shows the server's next line as the error; authorized
                        // stays false, so the key is sent again next round.
                        MainScreen.showError(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    MainScreen.showError(Text.get(""));
                }
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Resets every static to null or false; cinitclone must run again before the tables,
     * serverEntries or runConnection are used.
     */
    public static void clears() {
        stoneAmounts = null;
        stoneLevels = null;
        stoneFlags = null;
        gearIds = null;
        tier1Items = null;
        tier2Items = null;
        tier3Items = null;
        running = false;
        authorized = false;
        serverEntries = null;
        keySent = false;
    }
}
