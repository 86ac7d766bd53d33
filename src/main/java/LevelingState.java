import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class LevelingState extends BotTask {
    private static int[] tableA;
    private static int[] tableB;
    private static int[] tableC;
    private static int[] tableD;
    private static int[] tableE;
    private static int[] tableF;
    private static int[] tableG;
    private int mode;
    public static boolean running4;

    public LevelingState() {
        super.reset();
        this.mode = constants4[18];
    }

    @Override
    public boolean isComplete(final Actor player) {
        if (player.taskIndex >= constants4[39]) {
            return constants4[1] != 0;
        }
        return constants4[18] != 0;
    }

    @Override
    public void step(final Actor player, final int npcId, final byte menuId) {
        if (player.taskIndex < constants4[9]) {
            super.step(player, (byte)npcId, menuId);
        }
        else {
            switch (player.taskIndex) {
                case 15: {
                    if (player.taskStep == 0) {
                        if (GameMap.activeIndex == constants4[60]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[60], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (GameMap.activeIndex != npcId) {
                        this.travelTo(npcId, constants4[48], constants4[19], constants4[19]);
                        return;
                    }
                    WorldScreen.openMenu(menuId, constants4[18], constants4[18]);
                    WaitGates.awaitJ();
                    BotTask.mobTargets.removeAllElements();
                    return;
                }
                case 16: {
                    if (player.level >= constants4[61]) {
                        final Item item;
                        if ((item = AutoPlay.findEntityOfType(LevelingState.tableG[player.school])) != null) {
                            AutoPlay.logMessage(TextDecoder.decode(""));
                            PacketSender.getInstance().sendByteValueD(item.index);
                            NetworkClient.sleepMillis(1000L);
                        }
                    }
                    if (player.taskStep == 0) {
                        if (GameMap.activeIndex == constants4[60]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[60], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.taskStep == constants4[1]) {
                        if (GameMap.activeIndex == constants4[60]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[62], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[60], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.taskStep == constants4[2]) {
                        if (GameMap.activeIndex == constants4[63]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[64], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[63], constants4[19], constants4[19], constants4[19]);
                        }
                    }
                    return;
                }
                case 13: {
                    if (player.taskStep == 0) {
                        if (GameMap.activeIndex == constants4[5]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[5], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    final int targetNpc = (player.taskStep == constants4[1]) ? constants4[50] : ((player.taskStep == constants4[2]) ? constants4[18] : constants4[51]);
                    if (GameMap.activeIndex != targetNpc) {
                        if (GameMap.activeIndex != npcId) {
                            this.travelTo(npcId, constants4[48], constants4[19], constants4[19]);
                            return;
                        }
                        if (WorldScreen.boughtCount < constants4[10] && player.money >= constants4[52] * (constants4[10] - WorldScreen.boughtCount)) {
                            WorldScreen.openMenu(constants4[3], constants4[18], constants4[18]);
                            PacketSender.getInstance().sendOptionalShort(constants4[0], constants4[1], constants4[10] - WorldScreen.boughtCount);
                            WaitGates.awaitI();
                        }
                        else {
                            WorldScreen.openMenu(menuId, constants4[18], constants4[18]);
                            PacketSender.getInstance().sendByteByte(menuId, constants4[18]);
                            GameCanvas.closeDialog();
                        }
                        return;
                    }
                    if (player.hp < player.maxHp / constants4[2] && player.hp > 0) {
                        player.usePotion(constants4[53]);
                    }
                    if (player.mp < player.maxMp / constants4[2] && player.hp > 0) {
                        player.usePotion(constants4[39]);
                    }
                    if (WorldScreen.actors.size() > 0) {
                        final Actor target;
                        if ((target = (Actor) WorldScreen.actors.elementAt(constants4[18])) != null) {
                            final Skill skill = BotTask.selectedSkill;
                            if (Utils.abs(player.x - target.x) > skill.rangeX || Utils.abs(player.y - target.y) > skill.rangeY) {
                                if (player.taskStep == constants4[2]) {
                                    if (!Actor.canReach(target)) {
                                        Actor.walkTo(constants4[54], constants4[55]);
                                        NetworkClient.sleepMillis(500L);
                                        GameCanvas.getInstance().onKeyPressed(constants4[19]);
                                        NetworkClient.sleepMillis(250L);
                                        GameCanvas.getInstance().onKeyReleased(constants4[19]);
                                        NetworkClient.sleepMillis(500L);
                                        return;
                                    }
                                    Actor.walkTo((target.x < GameMap.mapWidth) ? target.x : (GameMap.mapWidth - constants4[27]), target.y);
                                }
                                else {
                                    Actor.walkTo((target.x < GameMap.mapWidth) ? target.x : (GameMap.mapWidth - constants4[27]), target.y);
                                }
                            }
                            BotTask.mobTargets.removeAllElements();
                            BotTask.charTargets.removeAllElements();
                            BotTask.charTargets.addElement(target);
                            PacketSender.getInstance().sendInventoryDiff(BotTask.mobTargets, BotTask.charTargets, constants4[1]);
                            if (System.currentTimeMillis() - skill.lastUseTime >= skill.cooldown) {
                                skill.lastUseTime = System.currentTimeMillis();
                                skill.used = (constants4[1] != 0);
                            }
                        }
                    }
                    return;
                }
                case 12: {
                    if (player.taskStep == 0) {
                        if (GameMap.activeIndex == constants4[3]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[3], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    Item item = null;
                    int equipped = constants4[18];
                    int itemId = constants4[19];
                    if (player.taskStep == constants4[1]) {
                        equipped = constants4[1];
                        final int[] itemIds = new int[constants4[0]];
                        itemIds[constants4[18]] = constants4[42];
                        itemIds[constants4[1]] = constants4[12];
                        itemIds[constants4[2]] = constants4[13];
                        itemIds[constants4[3]] = constants4[14];
                        itemIds[constants4[5]] = constants4[15];
                        itemIds[constants4[6]] = constants4[16];
                        itemIds[constants4[8]] = constants4[17];
                        itemId = itemIds[player.school];
                        if ((item = player.bodyItems[constants4[1]]) == null) {
                            equipped = constants4[18];
                            item = AutoPlay.findEntityOfType(itemId);
                        }
                    }
                    else if (player.taskStep == constants4[2]) {
                        equipped = constants4[1];
                        itemId = constants4[43];
                        if ((item = player.bodyItems[constants4[9]]) == null) {
                            equipped = constants4[18];
                            item = AutoPlay.findEntityOfType(constants4[43]);
                        }
                    }
                    else if (player.taskStep == constants4[3]) {
                        equipped = constants4[1];
                        itemId = ((player.gender == constants4[1]) ? constants4[44] : constants4[45]);
                        if ((item = player.bodyItems[constants4[46]]) == null) {
                            equipped = constants4[18];
                            item = AutoPlay.findEntityOfType(itemId);
                        }
                    }
                    if (item == null) {
                        if (GameMap.activeIndex == constants4[5]) {
                            this.setTargetItem(itemId);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[5], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    int stoneNeed = constants4[18];
                    int coinNeed = constants4[18];
                    if (item.isPremium()) {
                        stoneNeed = (byte)(WorldScreen.armorStones[item.stage] / constants4[2]);
                        coinNeed = WorldScreen.armorCoins[item.stage];
                    }
                    else if (item.isRare()) {
                        stoneNeed = (byte)(WorldScreen.jewelryStones[item.stage] / constants4[2]);
                        coinNeed = WorldScreen.jewelryCoins[item.stage];
                    }
                    else if (item.isMaster()) {
                        stoneNeed = (byte)(WorldScreen.weaponStones[item.stage] / constants4[2]);
                        coinNeed = WorldScreen.weaponCoins[item.stage];
                    }
                    if (stoneNeed << constants4[1] <= stoneValue() && coinNeed << constants4[1] <= player.money) {
                        if (GameMap.activeIndex != constants4[47]) {
                            this.travelTo(constants4[47], constants4[48], constants4[19], constants4[19]);
                        }
                        else {
                            if (equipped != 0) {
                                PacketSender.getInstance().sendByteValueC((int)item.info.type);
                                WaitGates.awaitMWithin();
                            }
                            final int stageBefore = item.stage;
                            WorldScreen.openMenu(constants4[8], constants4[18], constants4[18]);
                            WaitGates.awaitMWithin();
                            WorldScreen.upgradeTarget = item;
                            for (int attempt = constants4[18]; attempt < constants4[2] && item.stage == stageBefore; ++attempt) {
                                WorldScreen.upgradeMaterials = new Item[constants4[49]];
                                int slot = constants4[18];
                                int collected = constants4[18];
                                for (int bagIndex = constants4[18]; bagIndex < player.items.length && collected < stoneNeed; ++bagIndex) {
                                    final Item stone;
                                    if ((stone = player.items[bagIndex]) != null && stone.info.type == constants4[38] && stone.info.id <= constants4[3]) {
                                        player.items[bagIndex] = null;
                                        WorldScreen.upgradeMaterials[slot++] = stone;
                                        collected += WorldScreen.armorStones[stone.info.id];
                                    }
                                }
                                // Repeat the request until the server has consumed the materials.
                                do {
                                    NetworkClient.sleepMillis(1000L);
                                    PacketSender.getInstance().sendItemsWithFlag(WorldScreen.upgradeTarget, WorldScreen.upgradeMaterials, constants4[18] != 0);
                                    WaitGates.awaitMWithin();
                                } while (WorldScreen.upgradeMaterials[constants4[18]] != null);
                            }
                            WorldScreen.upgradeTarget = null;
                            PacketSender.getInstance().sendByteValueD(item.index);
                            if (item.stage > stageBefore) {
                                WaitGates.awaitJ();
                            }
                        }
                    }
                    else if (GameMap.activeIndex == constants4[41]) {
                        this.setTargetItem(constants4[1]);
                        this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                    }
                    else {
                        this.travelTo(constants4[41], constants4[19], constants4[19], constants4[19]);
                    }
                    return;
                }
                case 14: {
                    Item item;
                    if (player.level >= constants4[56] && (item = AutoPlay.findEntityOfType(LevelingState.tableF[player.school])) != null) {
                        AutoPlay.logMessage(TextDecoder.decode(""));
                        PacketSender.getInstance().sendByteValueD(item.index);
                        NetworkClient.sleepMillis(1000L);
                    }
                    if (player.taskStep == 0) {
                        if (GameMap.activeIndex == constants4[57]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[57], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.taskStep == constants4[1]) {
                        if (GameMap.activeIndex == constants4[57]) {
                            if (GameMap.zoneCount > constants4[1]) {
                                if (NetworkClient.isItemDropped(constants4[58])) {
                                    this.setTargetItem(constants4[58]);
                                    return;
                                }
                                this.travelTo(SettingsForm.homeMap);
                            }
                            else {
                                AutoPlay.logMessage(TextDecoder.decode(""));
                                AutoPlay.currentState = null;
                            }
                        }
                        this.travelTo(constants4[57], this.menuOption, constants4[19], constants4[19]);
                        return;
                    }
                    if (player.taskStep == constants4[2]) {
                        if (GameMap.activeIndex == constants4[20]) {
                            this.hunt(constants4[56], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                            this.setTargetItem(constants4[59]);
                        }
                        else {
                            this.travelTo(constants4[20], constants4[19], constants4[19], constants4[19]);
                        }
                    }
                    return;
                }
                case 9: {
                    if (player.school != 0) {
                        if (GameMap.activeIndex == constants4[40]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[40], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (this.mode == 0) {
                        AutoPlay.logMessage(TextDecoder.decode(""));
                        AutoPlay.currentState = null;
                        return;
                    }
                    break;
                }
                case 10: {
                    break;
                }
                case 11: {
                    if (player.taskStep == 0) {
                        if (GameMap.activeIndex == constants4[40]) {
                            this.setTargetItem(constants4[19]);
                            this.hunt(constants4[19], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                        }
                        else {
                            this.travelTo(constants4[40], constants4[19], constants4[19], constants4[19]);
                        }
                        return;
                    }
                    if (player.taskStep == constants4[1]) {
                        for (int i = constants4[18]; i < WorldScreen.actors.size(); ++i) {
                            final Actor other;
                            if ((other = (Actor) WorldScreen.actors.elementAt(i)) != null) {
                                PacketSender.getInstance().sendIntS(other.id);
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
            if (player.taskStep == 0) {
                if (GameMap.activeIndex == constants4[40]) {
                    this.setTargetItem(constants4[19]);
                    this.hunt(constants4[6], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                }
                else {
                    this.travelTo(constants4[40], constants4[19], constants4[19], constants4[19]);
                }
                return;
            }
            if (player.taskStep == constants4[1]) {
                if (GameMap.activeIndex == constants4[5]) {
                    this.setTargetItem(constants4[19]);
                    this.hunt(constants4[8], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                }
                else {
                    this.travelTo(constants4[5], constants4[19], constants4[19], constants4[19]);
                }
                return;
            }
            if (player.taskStep == constants4[2]) {
                if (GameMap.activeIndex == constants4[41]) {
                    this.setTargetItem(constants4[19]);
                    this.hunt(constants4[0], this.chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants4[18] != 0);
                }
                else {
                    this.travelTo(constants4[41], constants4[19], constants4[19], constants4[19]);
                }
            }
        }
    }
    
    // Sums the value of the upgrade stones in the bag.
    private static int stoneValue() {
        int total = constants4[18];
        final Item[] bag;
        for (int length = (bag = Actor.getPlayer().items).length, i = constants4[18]; i < length; ++i) {
            final Item item;
            if ((item = bag[i]) != null && item.info.type == constants4[38] && item.info.id <= constants4[3]) {
                total += WorldScreen.armorStones[item.info.id];
            }
        }
        return total;
    }
    
    @Override
    public String toString() {
        return TextDecoder.decode("");
    }
    
    public static void initTables() {
        initConstants3();
        final int[] valuesA = new int[LevelingState.constants4[0]];
        valuesA[LevelingState.constants4[1]] = LevelingState.constants4[1];
        valuesA[LevelingState.constants4[2]] = LevelingState.constants4[1];
        valuesA[LevelingState.constants4[3]] = LevelingState.constants4[4];
        valuesA[LevelingState.constants4[5]] = LevelingState.constants4[4];
        valuesA[LevelingState.constants4[6]] = LevelingState.constants4[7];
        valuesA[LevelingState.constants4[8]] = LevelingState.constants4[7];
        LevelingState.tableA = valuesA;
        final int[] valuesB = new int[LevelingState.constants4[0]];
        valuesB[LevelingState.constants4[1]] = LevelingState.constants4[9];
        valuesB[LevelingState.constants4[2]] = LevelingState.constants4[9];
        valuesB[LevelingState.constants4[3]] = LevelingState.constants4[10];
        valuesB[LevelingState.constants4[5]] = LevelingState.constants4[10];
        valuesB[LevelingState.constants4[6]] = LevelingState.constants4[11];
        valuesB[LevelingState.constants4[8]] = LevelingState.constants4[11];
        LevelingState.tableB = valuesB;
        final int[] valuesC = new int[LevelingState.constants4[0]];
        valuesC[LevelingState.constants4[2]] = LevelingState.constants4[1];
        valuesC[LevelingState.constants4[5]] = LevelingState.constants4[1];
        valuesC[LevelingState.constants4[8]] = LevelingState.constants4[1];
        LevelingState.tableC = valuesC;
        final int[] valuesD = new int[LevelingState.constants4[0]];
        valuesD[LevelingState.constants4[1]] = LevelingState.constants4[12];
        valuesD[LevelingState.constants4[2]] = LevelingState.constants4[13];
        valuesD[LevelingState.constants4[3]] = LevelingState.constants4[14];
        valuesD[LevelingState.constants4[5]] = LevelingState.constants4[15];
        valuesD[LevelingState.constants4[6]] = LevelingState.constants4[16];
        valuesD[LevelingState.constants4[8]] = LevelingState.constants4[17];
        LevelingState.tableD = valuesD;
        final int[] valuesE = new int[LevelingState.constants4[0]];
        valuesE[LevelingState.constants4[18]] = LevelingState.constants4[19];
        valuesE[LevelingState.constants4[1]] = LevelingState.constants4[20];
        valuesE[LevelingState.constants4[2]] = LevelingState.constants4[21];
        valuesE[LevelingState.constants4[3]] = LevelingState.constants4[22];
        valuesE[LevelingState.constants4[5]] = LevelingState.constants4[23];
        valuesE[LevelingState.constants4[6]] = LevelingState.constants4[24];
        valuesE[LevelingState.constants4[8]] = LevelingState.constants4[25];
        LevelingState.tableE = valuesE;
        final int[] valuesF = new int[LevelingState.constants4[0]];
        valuesF[LevelingState.constants4[18]] = LevelingState.constants4[19];
        valuesF[LevelingState.constants4[1]] = LevelingState.constants4[26];
        valuesF[LevelingState.constants4[2]] = LevelingState.constants4[27];
        valuesF[LevelingState.constants4[3]] = LevelingState.constants4[28];
        valuesF[LevelingState.constants4[5]] = LevelingState.constants4[29];
        valuesF[LevelingState.constants4[6]] = LevelingState.constants4[30];
        valuesF[LevelingState.constants4[8]] = LevelingState.constants4[31];
        LevelingState.tableF = valuesF;
        final int[] valuesG = new int[LevelingState.constants4[0]];
        valuesG[LevelingState.constants4[18]] = LevelingState.constants4[19];
        valuesG[LevelingState.constants4[1]] = LevelingState.constants4[32];
        valuesG[LevelingState.constants4[2]] = LevelingState.constants4[33];
        valuesG[LevelingState.constants4[3]] = LevelingState.constants4[34];
        valuesG[LevelingState.constants4[5]] = LevelingState.constants4[35];
        valuesG[LevelingState.constants4[6]] = LevelingState.constants4[36];
        valuesG[LevelingState.constants4[8]] = LevelingState.constants4[37];
        LevelingState.tableG = valuesG;
        LevelingState.messages = new Vector();
    }
    
    public static boolean isConnected;
    public static Vector messages;
    public static boolean helloSent;
    private static int[] constants4;
    
    // Polls the server until it accepts the key, then loads the data it sends.
    public static void runConnectionLoop() {
        while (LevelingState.running4) {
            try {
                if (!LevelingState.helloSent) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                final String host = TextDecoder.decode("");
                final int port = constants4[65];
                try (final Socket sock = NetworkClient.openSocket(host, port)) {
                    final OutputStream out = sock.getOutputStream();
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), LevelingState.constants4[1] != 0);
                    final InputStream in = sock.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!LevelingState.isConnected) {
                        writer.println(RegisterScreen.clientId);
                        LevelingState.helloSent = (LevelingState.constants4[1] != 0);
                    }
                    final String ok = reader.readLine().trim();
                    LevelingState.isConnected = ok.equals(TextDecoder.decode(""));
                    if (LevelingState.isConnected) {
                        final String line2 = reader.readLine();
                        final String countLine = reader.readLine();
                        final int count = Integer.parseInt(countLine);
                        final StringBuffer before = new StringBuffer();
                        for (int i = LevelingState.constants4[18]; i < count; ++i) {
                            before.append(reader.readLine()).append(TextDecoder.decode(""));
                        }
                        final String after = reader.readLine();
                        Inbox.entries.addElement(line2);
                        Inbox.entries.addElement(before.toString());
                        Inbox.entries.addElement(after);
                        final String typePairs = reader.readLine();
                        final String messageLine = reader.readLine();
                        final String[] msgs = Utils.splitString(messageLine, TextDecoder.decode(""), 0);
                        for (int j = LevelingState.constants4[18]; j < msgs.length; ++j) {
                            LevelingState.messages.addElement(msgs[j].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final String[] parts = Utils.splitString(typePairs, TextDecoder.decode(""), 0);
                            GameMidlet.names = new String[parts.length];
                            GameMidlet.labels = new String[parts.length];
                            GameMidlet.codes = new short[parts.length];
                            GameMidlet.kinds = new byte[parts.length];
                            GameMidlet.order = new int[parts.length];
                            for (int n = LevelingState.constants4[18]; n < parts.length; ++n) {
                                final String[] kv = Utils.splitString(parts[n].trim(), TextDecoder.decode(""), 0);
                                GameMidlet.names[n] = kv[LevelingState.constants4[18]];
                                GameMidlet.labels[n] = kv[LevelingState.constants4[1]];
                                GameMidlet.codes[n] = Short.parseShort(kv[LevelingState.constants4[2]]);
                                GameMidlet.kinds[n] = Byte.parseByte(kv[LevelingState.constants4[3]]);
                                GameMidlet.order[n] = n;
                            }
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            LevelingState.running4 = (LevelingState.constants4[18] != 0);
                        }
                        catch (Exception e) {
                            GameCanvas.showInfo(TextDecoder.decode(""));
                        }
                    }
                    else {
                        final String reason = reader.readLine();
                        GameCanvas.showInfo(reason);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(""));
                }
            }
            catch (Exception ex2) {}
        }
    }
    
    // Fills the obfuscated constant table used throughout this class.
    private static void initConstants3() {
        (LevelingState.constants4 = new int[66])[0] = 0xD ^ 0xA;
        LevelingState.constants4[1] = " ".length();
        LevelingState.constants4[2] = " ".length() << " ".length();
        LevelingState.constants4[3] = "   ".length();
        LevelingState.constants4[4] = (0x87 ^ 0x8E) << "   ".length();
        LevelingState.constants4[5] = " ".length() << (" ".length() << " ".length());
        LevelingState.constants4[6] = 0x7C ^ 0x79;
        LevelingState.constants4[7] = 0x68 ^ 0x73;
        LevelingState.constants4[8] = "   ".length() << " ".length();
        LevelingState.constants4[9] = 0x4E ^ 0x47;
        LevelingState.constants4[10] = (0xB ^ 0xE) << " ".length();
        LevelingState.constants4[11] = 0x92 ^ 0x99;
        LevelingState.constants4[12] = (0x8B ^ 0xA4) << " ".length();
        LevelingState.constants4[13] = (0x2C ^ 0x15) << " ".length();
        LevelingState.constants4[14] = 0xE4 ^ 0x87;
        LevelingState.constants4[15] = 0x2B ^ 0x46;
        LevelingState.constants4[16] = 0x25 ^ 0x4C;
        LevelingState.constants4[17] = 0xF1 ^ 0x86;
        LevelingState.constants4[18] = (0x9D ^ 0x8C) & ~(0x55 ^ 0x44);
        LevelingState.constants4[19] = -" ".length();
        LevelingState.constants4[20] = (0x15 ^ 0x10) << "   ".length();
        LevelingState.constants4[21] = 0x77 ^ 0x46;
        LevelingState.constants4[22] = (0x23 ^ 0x3E) << " ".length();
        LevelingState.constants4[23] = 0xC3 ^ 0x80;
        LevelingState.constants4[24] = (0x5E ^ 0x4D) << (" ".length() << " ".length());
        LevelingState.constants4[25] = 0x1D ^ 0x48;
        LevelingState.constants4[26] = 7 ^ 0x2E;
        LevelingState.constants4[27] = (0xA4 ^ 0xBD) << " ".length();
        LevelingState.constants4[28] = 0x11 ^ 0x2A;
        LevelingState.constants4[29] = (0x70 ^ 0x61) << (" ".length() << " ".length());
        LevelingState.constants4[30] = 0x39 ^ 0x74;
        LevelingState.constants4[31] = (0x5A ^ 0x71) << " ".length();
        LevelingState.constants4[32] = (0x8C ^ 0x99) << " ".length();
        LevelingState.constants4[33] = 0xBB ^ 0x88;
        LevelingState.constants4[34] = (0x9B ^ 0x94) << (" ".length() << " ".length());
        LevelingState.constants4[35] = 0xD0 ^ 0x95;
        LevelingState.constants4[36] = (0x39 ^ 0x1E) << " ".length();
        LevelingState.constants4[37] = 0xE7 ^ 0xB0;
        LevelingState.constants4[38] = (0x56 ^ 0x5B) << " ".length();
        LevelingState.constants4[39] = 0x8D ^ 0x9C;
        LevelingState.constants4[40] = (0x10 ^ 0x17) << (" ".length() << " ".length());
        LevelingState.constants4[41] = (0x71 ^ 0x66) << " ".length();
        LevelingState.constants4[42] = (0x46 ^ 0x27) << " ".length();
        LevelingState.constants4[43] = (0xEC ^ 0xBB) << " ".length();
        LevelingState.constants4[44] = (0x9B ^ 0x84) << (" ".length() << " ".length());
        LevelingState.constants4[45] = 0x25 ^ 0x58;
        LevelingState.constants4[46] = " ".length() << "   ".length();
        LevelingState.constants4[47] = (0x5A ^ 0x51) << " ".length();
        LevelingState.constants4[48] = -"  ".length();
        LevelingState.constants4[49] = (0x27 ^ 0x2E) << " ".length();
        LevelingState.constants4[50] = (0x50 ^ 0x57) << "   ".length();
        LevelingState.constants4[51] = 0x5F ^ 0x16;
        LevelingState.constants4[52] = (0xE ^ 0x45) << (" ".length() << " ".length());
        LevelingState.constants4[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        LevelingState.constants4[54] = 223 + 222 - 105 + 147 << " ".length();
        LevelingState.constants4[55] = (0xB8 ^ 0xB7) << (" ".length() << (" ".length() << " ".length()));
        LevelingState.constants4[56] = 0x53 ^ 0x5C;
        LevelingState.constants4[57] = 0x7F ^ 0x62;
        LevelingState.constants4[58] = (0x3B ^ 0xE) << (" ".length() << " ".length());
        LevelingState.constants4[59] = 77 + 109 - 50 + 77;
        LevelingState.constants4[60] = 0x91 ^ 0xAE;
        LevelingState.constants4[61] = (0x77 ^ 0x72) << (" ".length() << " ".length());
        LevelingState.constants4[62] = 0x86 ^ 0x91;
        LevelingState.constants4[63] = 0x9B ^ 0xB4;
        LevelingState.constants4[64] = "   ".length() << "   ".length();
        LevelingState.constants4[65] = 1541 + 2985 - 3213 + 2020 << " ".length();
    }
    
    public static void clears() {
        LevelingState.tableA = null;
        LevelingState.tableB = null;
        LevelingState.tableC = null;
        LevelingState.tableD = null;
        LevelingState.tableE = null;
        LevelingState.tableF = null;
        LevelingState.tableG = null;
        LevelingState.running4 = false;
        LevelingState.isConnected = false;
        LevelingState.messages = null;
        LevelingState.helloSent = false;
        LevelingState.constants4 = null;
    }
    
    static {
        Static.regClass(40);
        initTables();
    }
}
