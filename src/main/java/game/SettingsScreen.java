package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SettingsScreen extends BaseTask {
    private static int[] tableA;
    private static int[] tableB;
    private static int[] tableC;
    private static int[] tableD;
    private static int[] tableE;
    private static int[] tableF;
    private static int[] tableG;
    private int mode;
    public static boolean running4;

    public SettingsScreen() {
        super.init();
        this.mode = constants4[18];
    }

    @Override
    public boolean isComplete(final GameChar player) {
        if (player.state >= constants4[39]) {
            return constants4[1] != 0;
        }
        return constants4[18] != 0;
    }

    @Override
    public void step(final GameChar player, final int npcId, final byte menuId) {
        if (player.state < constants4[9]) {
            super.step(player, (byte)npcId, menuId);
        }
        else {
            final int s = player.state;
            switch (s) {
                case 15: {
                    if (player.phase.value == 0) {
                        if (GameCanvas.currentNpc == constants4[60]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[60], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (GameCanvas.currentNpc != npcId) {
                        this.talkTo(npcId, constants4[48], constants4[19], constants4[19]);
                        return;
                    }
                    GameData.openMenu(menuId, constants4[18], constants4[18]);
                    TaskRunner.restart();
                    Combat.stop();
                    return;
                }
                case 16: {
                    if (player.level >= constants4[61]) {
                        final Item item;
                        if ((item = BotUtil.findItem(SettingsScreen.tableG[player.school.value])) != null) {
                            BotUtil.showMessage(Strings.decode(""));
                            Service.getInstance().useItem(item.index);
                            SysUtil.sleepMillis(1000L);
                        }
                    }
                    if (player.phase.value == 0) {
                        if (GameCanvas.currentNpc == constants4[60]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[60], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.phase.value == constants4[1]) {
                        if (GameCanvas.currentNpc == constants4[60]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[62], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[60], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.phase.value == constants4[2]) {
                        if (GameCanvas.currentNpc == constants4[63]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[64], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[63], constants4[19], constants4[19], constants4[19]);
                        }
                    }
                    return;
                }
                case 13: {
                    if (player.phase.value == 0) {
                        if (GameCanvas.currentNpc == constants4[5]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[5], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    final int targetNpc = (player.phase.value == constants4[1]) ? constants4[50] : ((player.phase.value == constants4[2]) ? constants4[18] : constants4[51]);
                    if (GameCanvas.currentNpc != targetNpc) {
                        if (GameCanvas.currentNpc != npcId) {
                            this.talkTo(npcId, constants4[48], constants4[19], constants4[19]);
                            return;
                        }
                        if (GameData.boughtCount < constants4[10] && player.coins >= constants4[52] * (constants4[10] - GameData.boughtCount)) {
                            GameData.openMenu(constants4[3], constants4[18], constants4[18]);
                            Service.getInstance().buyItem(constants4[0], constants4[1], constants4[10] - GameData.boughtCount);
                            TaskRunner.advance();
                        }
                        else {
                            GameData.openMenu(menuId, constants4[18], constants4[18]);
                            Service.getInstance().selectMenu(menuId, constants4[18]);
                            GameCanvas.closeMenu();
                        }
                        return;
                    }
                    if (player.hp < player.maxHp / constants4[2] && player.hp > 0) {
                        player.usePotion(constants4[53]);
                    }
                    if (player.mp < player.maxMp / constants4[2] && player.hp > 0) {
                        player.usePotion(constants4[39]);
                    }
                    if (GameData.nearbyChars.size() > 0) {
                        final GameChar target;
                        if ((target = (GameChar) GameData.nearbyChars.elementAt(constants4[18])) != null) {
                            final CombatConfig config = Combat.config;
                            if (MathUtil.abs(player.posX - target.posX) > config.baseWidth || MathUtil.abs(player.posY - target.posY) > config.baseHeight) {
                                if (player.phase.value == constants4[2]) {
                                    if (!GameChar.canReach(target)) {
                                        GameChar.moveTo(constants4[54], constants4[55]);
                                        SysUtil.sleepMillis(500L);
                                        AppHost.instance.canvas.keyPressed(constants4[19]);
                                        SysUtil.sleepMillis(250L);
                                        AppHost.instance.canvas.keyReleased(constants4[19]);
                                        SysUtil.sleepMillis(500L);
                                        return;
                                    }
                                    GameChar.moveTo((target.posX < GameCanvas.mapWidth) ? target.posX : (GameCanvas.mapWidth - constants4[27]), target.posY);
                                }
                                else {
                                    GameChar.moveTo((target.posX < GameCanvas.mapWidth) ? target.posX : (GameCanvas.mapWidth - constants4[27]), target.posY);
                                }
                            }
                            Combat.mobs.removeAllElements();
                            Combat.players.removeAllElements();
                            Combat.players.addElement(target);
                            Service.getInstance().sendAttack(Combat.mobs, Combat.players, constants4[1]);
                            if (System.currentTimeMillis() - config.startTime >= config.duration) {
                                config.startTime = System.currentTimeMillis();
                                config.animating = (constants4[1] != 0);
                            }
                        }
                    }
                    return;
                }
                case 12: {
                    if (player.phase.value == 0) {
                        if (GameCanvas.currentNpc == constants4[3]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[3], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    Item item = null;
                    int equipped = constants4[18];
                    int itemId = constants4[19];
                    if (player.phase.value == constants4[1]) {
                        equipped = constants4[1];
                        final int[] itemIds = new int[constants4[0]];
                        itemIds[constants4[18]] = constants4[42];
                        itemIds[constants4[1]] = constants4[12];
                        itemIds[constants4[2]] = constants4[13];
                        itemIds[constants4[3]] = constants4[14];
                        itemIds[constants4[5]] = constants4[15];
                        itemIds[constants4[6]] = constants4[16];
                        itemIds[constants4[8]] = constants4[17];
                        itemId = itemIds[player.school.value];
                        if ((item = player.equipment[constants4[1]]) == null) {
                            equipped = constants4[18];
                            item = BotUtil.findItem(itemId);
                        }
                    }
                    else if (player.phase.value == constants4[2]) {
                        equipped = constants4[1];
                        itemId = constants4[43];
                        if ((item = player.equipment[constants4[9]]) == null) {
                            equipped = constants4[18];
                            item = BotUtil.findItem(constants4[43]);
                        }
                    }
                    else if (player.phase.value == constants4[3]) {
                        equipped = constants4[1];
                        itemId = ((player.gender == constants4[1]) ? constants4[44] : constants4[45]);
                        if ((item = player.equipment[constants4[46]]) == null) {
                            equipped = constants4[18];
                            item = BotUtil.findItem(itemId);
                        }
                    }
                    if (item == null) {
                        if (GameCanvas.currentNpc == constants4[5]) {
                            this.select(itemId);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[5], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    int stoneNeed = constants4[18];
                    int coinNeed = constants4[18];
                    if (item.isArmor()) {
                        stoneNeed = (byte)(GameData.armorStones[item.upgrade] / constants4[2]);
                        coinNeed = GameData.armorCoins[item.upgrade];
                    }
                    else if (item.isJewelry()) {
                        stoneNeed = (byte)(GameData.jewelryStones[item.upgrade] / constants4[2]);
                        coinNeed = GameData.jewelryCoins[item.upgrade];
                    }
                    else if (item.isWeapon()) {
                        stoneNeed = (byte)(GameData.weaponStones[item.upgrade] / constants4[2]);
                        coinNeed = GameData.weaponCoins[item.upgrade];
                    }
                    if (stoneNeed << constants4[1] <= stoneValue() && coinNeed << constants4[1] <= player.coins) {
                        if (GameCanvas.currentNpc != constants4[47]) {
                            this.talkTo(constants4[47], constants4[48], constants4[19], constants4[19]);
                        }
                        else {
                            if (equipped != 0) {
                                Service.getInstance().unequip((int)item.template.type);
                                TaskRunner.awaitReply();
                            }
                            final int upgrade = item.upgrade;
                            GameData.openMenu(constants4[8], constants4[18], constants4[18]);
                            TaskRunner.awaitReply();
                            GameData.upgradingItem = item;
                            for (int attempt = constants4[18]; attempt < constants4[2] && item.upgrade == upgrade; ++attempt) {
                                GameData.materials = new Item[constants4[49]];
                                int slot = constants4[18];
                                int collected = constants4[18];
                                for (int bagIndex = constants4[18]; bagIndex < player.bag.length && collected < stoneNeed; ++bagIndex) {
                                    final Item stone;
                                    if ((stone = player.bag[bagIndex]) != null && stone.template.type == constants4[38] && stone.template.level <= constants4[3]) {
                                        player.bag[bagIndex] = null;
                                        GameData.materials[slot++] = stone;
                                        collected += GameData.armorStones[stone.template.level];
                                    }
                                }
                                // Repeat the request until the server has consumed the materials.
                                do {
                                    SysUtil.sleepMillis(1000L);
                                    Service.getInstance().upgradeItem(GameData.upgradingItem, GameData.materials, constants4[18] != 0);
                                    TaskRunner.awaitReply();
                                } while (GameData.materials[constants4[18]] != null);
                            }
                            GameData.upgradingItem = null;
                            Service.getInstance().useItem(item.index);
                            if (item.upgrade > upgrade) {
                                TaskRunner.restart();
                            }
                        }
                    }
                    else if (GameCanvas.currentNpc == constants4[41]) {
                        this.select(constants4[1]);
                        this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                    }
                    else {
                        this.talkTo(constants4[41], constants4[19], constants4[19], constants4[19]);
                    }
                    return;
                }
                case 14: {
                    Item item;
                    if (player.level >= constants4[56] && (item = BotUtil.findItem(SettingsScreen.tableF[player.school.value])) != null) {
                        BotUtil.showMessage(Strings.decode(""));
                        Service.getInstance().useItem(item.index);
                        SysUtil.sleepMillis(1000L);
                    }
                    if (player.phase.value == 0) {
                        if (GameCanvas.currentNpc == constants4[57]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[57], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.phase.value == constants4[1]) {
                        if (GameCanvas.currentNpc == constants4[57]) {
                            if (BotUtil.taskCount() > constants4[1]) {
                                if (SysUtil.hasSessionId(constants4[58])) {
                                    this.select(constants4[58]);
                                    return;
                                }
                                this.travelTo(GameCanvas.homeMap);
                            }
                            else {
                                BotUtil.showMessage(Strings.decode(""));
                                BotUtil.currentTask = null;
                            }
                        }
                        this.talkTo(constants4[57], this.menuOption, constants4[19], constants4[19]);
                        return;
                    }
                    if (player.phase.value == constants4[2]) {
                        if (GameCanvas.currentNpc == constants4[20]) {
                            this.walkTo(constants4[56], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                            this.select(constants4[59]);
                        }
                        else {
                            this.talkTo(constants4[20], constants4[19], constants4[19], constants4[19]);
                        }
                    }
                    return;
                }
                case 9: {
                    if (player.school.value != 0) {
                        if (GameCanvas.currentNpc == constants4[40]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[40], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (this.mode == 0) {
                        BotUtil.showMessage(Strings.decode(""));
                        BotUtil.currentTask = null;
                        return;
                    }
                    break;
                }
                case 10: {
                    break;
                }
                case 11: {
                    if (player.phase.value == 0) {
                        if (GameCanvas.currentNpc == constants4[40]) {
                            this.select(constants4[19]);
                            this.walkTo(constants4[19], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                        }
                        else {
                            this.talkTo(constants4[40], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.phase.value == constants4[1]) {
                        for (int i = constants4[18]; i < GameData.nearbyChars.size(); ++i) {
                            final GameChar other;
                            if ((other = (GameChar) GameData.nearbyChars.elementAt(i)) != null) {
                                Service.getInstance().requestCharInfo(other.charId);
                            }
                        }
                    }
                    return;
                }
                default: {
                    return;
                }
            }
            // Shared by states 9 and 10.
            if (player.phase.value == 0) {
                if (GameCanvas.currentNpc == constants4[40]) {
                    this.select(constants4[19]);
                    this.walkTo(constants4[6], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                }
                else {
                    this.talkTo(constants4[40], constants4[19], constants4[19], constants4[19]);
                }
                return;
            }
            if (player.phase.value == constants4[1]) {
                if (GameCanvas.currentNpc == constants4[5]) {
                    this.select(constants4[19]);
                    this.walkTo(constants4[8], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                }
                else {
                    this.talkTo(constants4[5], constants4[19], constants4[19], constants4[19]);
                }
                return;
            }
            if (player.phase.value == constants4[2]) {
                if (GameCanvas.currentNpc == constants4[41]) {
                    this.select(constants4[19]);
                    this.walkTo(constants4[0], this.locate(GameChar.returnMap, GameChar.returnX, GameChar.returnY), constants4[18] != 0);
                }
                else {
                    this.talkTo(constants4[41], constants4[19], constants4[19], constants4[19]);
                }
            }
        }
    }
    
    // Sums the value of the upgrade stones in the bag.
    private static int stoneValue() {
        int n = constants4[18];
        final Item[] bag;
        for (int length = (bag = GameChar.getMyChar().bag).length, i = constants4[18]; i < length; ++i) {
            final Item item;
            if ((item = bag[i]) != null && item.template.type == constants4[38] && item.template.level <= constants4[5]) {
                n += GameData.armorStones[item.template.level];
            }
        }
        return n;
    }
    
    @Override
    public String toString() {
        return Strings.decode("");
    }
    
    public static void initTables() {
        initConstants3();
        final int[] valuesA = new int[SettingsScreen.constants4[0]];
        valuesA[SettingsScreen.constants4[1]] = SettingsScreen.constants4[1];
        valuesA[SettingsScreen.constants4[2]] = SettingsScreen.constants4[1];
        valuesA[SettingsScreen.constants4[3]] = SettingsScreen.constants4[4];
        valuesA[SettingsScreen.constants4[5]] = SettingsScreen.constants4[4];
        valuesA[SettingsScreen.constants4[6]] = SettingsScreen.constants4[7];
        valuesA[SettingsScreen.constants4[8]] = SettingsScreen.constants4[7];
        SettingsScreen.tableA = valuesA;
        final int[] valuesB = new int[SettingsScreen.constants4[0]];
        valuesB[SettingsScreen.constants4[1]] = SettingsScreen.constants4[9];
        valuesB[SettingsScreen.constants4[2]] = SettingsScreen.constants4[9];
        valuesB[SettingsScreen.constants4[3]] = SettingsScreen.constants4[10];
        valuesB[SettingsScreen.constants4[5]] = SettingsScreen.constants4[10];
        valuesB[SettingsScreen.constants4[6]] = SettingsScreen.constants4[11];
        valuesB[SettingsScreen.constants4[8]] = SettingsScreen.constants4[11];
        SettingsScreen.tableB = valuesB;
        final int[] valuesC = new int[SettingsScreen.constants4[0]];
        valuesC[SettingsScreen.constants4[2]] = SettingsScreen.constants4[1];
        valuesC[SettingsScreen.constants4[5]] = SettingsScreen.constants4[1];
        valuesC[SettingsScreen.constants4[8]] = SettingsScreen.constants4[1];
        SettingsScreen.tableC = valuesC;
        final int[] valuesD = new int[SettingsScreen.constants4[0]];
        valuesD[SettingsScreen.constants4[1]] = SettingsScreen.constants4[12];
        valuesD[SettingsScreen.constants4[2]] = SettingsScreen.constants4[13];
        valuesD[SettingsScreen.constants4[3]] = SettingsScreen.constants4[14];
        valuesD[SettingsScreen.constants4[5]] = SettingsScreen.constants4[15];
        valuesD[SettingsScreen.constants4[6]] = SettingsScreen.constants4[16];
        valuesD[SettingsScreen.constants4[8]] = SettingsScreen.constants4[17];
        SettingsScreen.tableD = valuesD;
        final int[] valuesE = new int[SettingsScreen.constants4[0]];
        valuesE[SettingsScreen.constants4[18]] = SettingsScreen.constants4[19];
        valuesE[SettingsScreen.constants4[1]] = SettingsScreen.constants4[20];
        valuesE[SettingsScreen.constants4[2]] = SettingsScreen.constants4[21];
        valuesE[SettingsScreen.constants4[3]] = SettingsScreen.constants4[22];
        valuesE[SettingsScreen.constants4[5]] = SettingsScreen.constants4[23];
        valuesE[SettingsScreen.constants4[6]] = SettingsScreen.constants4[24];
        valuesE[SettingsScreen.constants4[8]] = SettingsScreen.constants4[25];
        SettingsScreen.tableE = valuesE;
        final int[] valuesF = new int[SettingsScreen.constants4[0]];
        valuesF[SettingsScreen.constants4[18]] = SettingsScreen.constants4[19];
        valuesF[SettingsScreen.constants4[1]] = SettingsScreen.constants4[26];
        valuesF[SettingsScreen.constants4[2]] = SettingsScreen.constants4[27];
        valuesF[SettingsScreen.constants4[3]] = SettingsScreen.constants4[28];
        valuesF[SettingsScreen.constants4[5]] = SettingsScreen.constants4[29];
        valuesF[SettingsScreen.constants4[6]] = SettingsScreen.constants4[30];
        valuesF[SettingsScreen.constants4[8]] = SettingsScreen.constants4[31];
        SettingsScreen.tableF = valuesF;
        final int[] valuesG = new int[SettingsScreen.constants4[0]];
        valuesG[SettingsScreen.constants4[18]] = SettingsScreen.constants4[19];
        valuesG[SettingsScreen.constants4[1]] = SettingsScreen.constants4[32];
        valuesG[SettingsScreen.constants4[2]] = SettingsScreen.constants4[33];
        valuesG[SettingsScreen.constants4[3]] = SettingsScreen.constants4[34];
        valuesG[SettingsScreen.constants4[5]] = SettingsScreen.constants4[35];
        valuesG[SettingsScreen.constants4[6]] = SettingsScreen.constants4[36];
        valuesG[SettingsScreen.constants4[8]] = SettingsScreen.constants4[37];
        SettingsScreen.tableG = valuesG;
        SettingsScreen.messages = new MessageList();
    }
    
    public static boolean isConnected;
    public static MessageList messages;
    public static boolean helloSent;
    private static int[] constants4;
    
    // Polls the server until it accepts the key, then loads the data it sends.
    public static void runConnectionLoop() {
        while (SettingsScreen.running4) {
            try {
                if (!SettingsScreen.helloSent) {
                    Launcher.showDefaultNotice();
                }
                Thread.sleep(3120L);
                final String host = Strings.decode("");
                final int port = constants4[65];
                try (final Socket sock = SysUtil.openSocket(host, port)) {
                    final OutputStream out = sock.getOutputStream();
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), SettingsScreen.constants4[1] != 0);
                    final InputStream in = sock.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!SettingsScreen.isConnected) {
                        writer.println(License.key);
                        SettingsScreen.helloSent = (SettingsScreen.constants4[1] != 0);
                    }
                    final String ok = reader.readLine().trim();
                    SettingsScreen.isConnected = ok.equals(Strings.decode(""));
                    if (SettingsScreen.isConnected) {
                        final String line2 = reader.readLine();
                        final String countLine = reader.readLine();
                        final int count = Integer.parseInt(countLine);
                        final StringBuffer before = new StringBuffer();
                        for (int i = SettingsScreen.constants4[18]; i < count; ++i) {
                            before.append(reader.readLine()).append(Strings.decode(""));
                        }
                        final String after = reader.readLine();
                        NewsBoard.entries.addElement(line2);
                        NewsBoard.entries.addElement(before.toString());
                        NewsBoard.entries.addElement(after);
                        final String typePairs = reader.readLine();
                        final String messageLine = reader.readLine();
                        final String[] msgs = BotUtil.split(messageLine, Strings.decode(""));
                        for (int j = SettingsScreen.constants4[18]; j < msgs.length; ++j) {
                            SettingsScreen.messages.addElement(msgs[j].trim());
                        }
                        Launcher.overlay = null;
                        try {
                            final String[] parts = BotUtil.split(typePairs, Strings.decode(""));
                            ItemCatalog.names = new String[parts.length];
                            ItemCatalog.labels = new String[parts.length];
                            ItemCatalog.codes = new short[parts.length];
                            ItemCatalog.kinds = new byte[parts.length];
                            ItemCatalog.indices = new int[parts.length];
                            for (int n = SettingsScreen.constants4[18]; n < parts.length; ++n) {
                                final String[] kv = BotUtil.split(parts[n].trim(), Strings.decode(""));
                                ItemCatalog.names[n] = kv[SettingsScreen.constants4[18]];
                                ItemCatalog.labels[n] = kv[SettingsScreen.constants4[1]];
                                ItemCatalog.codes[n] = Short.parseShort(kv[SettingsScreen.constants4[2]]);
                                ItemCatalog.kinds[n] = Byte.parseByte(kv[SettingsScreen.constants4[3]]);
                                ItemCatalog.indices[n] = n;
                            }
                            ItemCatalog.saveRecords();
                            RecordStores.deleteStores();
                            Launcher.initScreens();
                            Launcher.menu.reload();
                            SettingsScreen.running4 = (SettingsScreen.constants4[18] != 0);
                        }
                        catch (Exception e) {
                            Launcher.showHint(Strings.decode(""));
                        }
                    }
                    else {
                        final String reason = reader.readLine();
                        Launcher.showHint(reason);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    Launcher.showHint(Strings.decode(""));
                }
            }
            catch (Exception ex2) {}
        }
    }
    
    // Fills the obfuscated constant table used throughout this class.
    private static void initConstants3() {
        (SettingsScreen.constants4 = new int[66])[0] = 0xD ^ 0xA;
        SettingsScreen.constants4[1] = " ".length();
        SettingsScreen.constants4[2] = " ".length() << " ".length();
        SettingsScreen.constants4[3] = "   ".length();
        SettingsScreen.constants4[4] = (0x87 ^ 0x8E) << "   ".length();
        SettingsScreen.constants4[5] = " ".length() << (" ".length() << " ".length());
        SettingsScreen.constants4[6] = 0x7C ^ 0x79;
        SettingsScreen.constants4[7] = 0x68 ^ 0x73;
        SettingsScreen.constants4[8] = "   ".length() << " ".length();
        SettingsScreen.constants4[9] = 0x4E ^ 0x47;
        SettingsScreen.constants4[10] = (0xB ^ 0xE) << " ".length();
        SettingsScreen.constants4[11] = 0x92 ^ 0x99;
        SettingsScreen.constants4[12] = (0x8B ^ 0xA4) << " ".length();
        SettingsScreen.constants4[13] = (0x2C ^ 0x15) << " ".length();
        SettingsScreen.constants4[14] = 0xE4 ^ 0x87;
        SettingsScreen.constants4[15] = 0x2B ^ 0x46;
        SettingsScreen.constants4[16] = 0x25 ^ 0x4C;
        SettingsScreen.constants4[17] = 0xF1 ^ 0x86;
        SettingsScreen.constants4[18] = (0x9D ^ 0x8C) & ~(0x55 ^ 0x44);
        SettingsScreen.constants4[19] = -" ".length();
        SettingsScreen.constants4[20] = (0x15 ^ 0x10) << "   ".length();
        SettingsScreen.constants4[21] = 0x77 ^ 0x46;
        SettingsScreen.constants4[22] = (0x23 ^ 0x3E) << " ".length();
        SettingsScreen.constants4[23] = 0xC3 ^ 0x80;
        SettingsScreen.constants4[24] = (0x5E ^ 0x4D) << (" ".length() << " ".length());
        SettingsScreen.constants4[25] = 0x1D ^ 0x48;
        SettingsScreen.constants4[26] = 7 ^ 0x2E;
        SettingsScreen.constants4[27] = (0xA4 ^ 0xBD) << " ".length();
        SettingsScreen.constants4[28] = 0x11 ^ 0x2A;
        SettingsScreen.constants4[29] = (0x70 ^ 0x61) << (" ".length() << " ".length());
        SettingsScreen.constants4[30] = 0x39 ^ 0x74;
        SettingsScreen.constants4[31] = (0x5A ^ 0x71) << " ".length();
        SettingsScreen.constants4[32] = (0x8C ^ 0x99) << " ".length();
        SettingsScreen.constants4[33] = 0xBB ^ 0x88;
        SettingsScreen.constants4[34] = (0x9B ^ 0x94) << (" ".length() << " ".length());
        SettingsScreen.constants4[35] = 0xD0 ^ 0x95;
        SettingsScreen.constants4[36] = (0x39 ^ 0x1E) << " ".length();
        SettingsScreen.constants4[37] = 0xE7 ^ 0xB0;
        SettingsScreen.constants4[38] = (0x56 ^ 0x5B) << " ".length();
        SettingsScreen.constants4[39] = 0x8D ^ 0x9C;
        SettingsScreen.constants4[40] = (0x10 ^ 0x17) << (" ".length() << " ".length());
        SettingsScreen.constants4[41] = (0x71 ^ 0x66) << " ".length();
        SettingsScreen.constants4[42] = (0x46 ^ 0x27) << " ".length();
        SettingsScreen.constants4[43] = (0xEC ^ 0xBB) << " ".length();
        SettingsScreen.constants4[44] = (0x9B ^ 0x84) << (" ".length() << " ".length());
        SettingsScreen.constants4[45] = 0x25 ^ 0x58;
        SettingsScreen.constants4[46] = " ".length() << "   ".length();
        SettingsScreen.constants4[47] = (0x5A ^ 0x51) << " ".length();
        SettingsScreen.constants4[48] = -"  ".length();
        SettingsScreen.constants4[49] = (0x27 ^ 0x2E) << " ".length();
        SettingsScreen.constants4[50] = (0x50 ^ 0x57) << "   ".length();
        SettingsScreen.constants4[51] = 0x5F ^ 0x16;
        SettingsScreen.constants4[52] = (0xE ^ 0x45) << (" ".length() << " ".length());
        SettingsScreen.constants4[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsScreen.constants4[54] = 223 + 222 - 105 + 147 << " ".length();
        SettingsScreen.constants4[55] = (0xB8 ^ 0xB7) << (" ".length() << (" ".length() << " ".length()));
        SettingsScreen.constants4[56] = 0x53 ^ 0x5C;
        SettingsScreen.constants4[57] = 0x7F ^ 0x62;
        SettingsScreen.constants4[58] = (0x3B ^ 0xE) << (" ".length() << " ".length());
        SettingsScreen.constants4[59] = 77 + 109 - 50 + 77;
        SettingsScreen.constants4[60] = 0x91 ^ 0xAE;
        SettingsScreen.constants4[61] = (0x77 ^ 0x72) << (" ".length() << " ".length());
        SettingsScreen.constants4[62] = 0x86 ^ 0x91;
        SettingsScreen.constants4[63] = 0x9B ^ 0xB4;
        SettingsScreen.constants4[64] = "   ".length() << "   ".length();
        SettingsScreen.constants4[65] = 1541 + 2985 - 3213 + 2020 << " ".length();
    }
    
    public static void clears() {
        SettingsScreen.tableA = null;
        SettingsScreen.tableB = null;
        SettingsScreen.tableC = null;
        SettingsScreen.tableD = null;
        SettingsScreen.tableE = null;
        SettingsScreen.tableF = null;
        SettingsScreen.tableG = null;
        SettingsScreen.running4 = false;
        SettingsScreen.isConnected = false;
        SettingsScreen.messages = null;
        SettingsScreen.helloSent = false;
        SettingsScreen.constants4 = null;
    }
    
    static {
        Static.regClass(40);
        initTables();
    }
}
