package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.Display;

public class AutoPlay implements Runnable {

    public static AutoPlay instance = null;
    public static boolean running = false;

    private static Thread thread = null;

    public static BotState currentState = null;
    public static WalkState walkState = null;

    private static LevelCapState autoState = null;
    public static boolean toggled = false;

    public static int[] idList = null;
    public static int slotCount = 0;
    public static String ownerName = null;
    private static long lastNameCheck = 0;
    public static ObjectList nameList = null;
    public static boolean hideNames = false;
    public static int pendingCount = 0;
    public static ObjectList[] firstLists = null;
    public static ObjectList[] secondLists = null;
    public static int savedX = 0;
    public static int savedY = 0;
    public static int savedIndex = 0;
    private static long lastSweep = 0;
    public static ObjectList pendingIds = null;
    public static boolean muted = false;
    public static boolean hidden = false;
    public static boolean fixedTimerOn = false;
    public static boolean repeatTimerOn = false;
    public static int fixedTimerValue = 0;
    public static int repeatTimerValue = 0;
    public static boolean autoRun = false;
    private static long lastPing = 0;
    public static short[] watchedTypes = null;
    public static short[] excludedTypes = null;
    public static int threshold = 0;
    public static long delayMillis = 0;
    public static boolean autoSave = false;
    private static BankState bankState = null;
    private static long lastActionTime = 0;
    public static boolean chatMode = false;
    public static int chatLimit = 0;
    public static boolean logEnabled = false;
    public static boolean autoPickup = false;
    private static ShopState shopState = null;
    public static ObjectList trackedEntities = null;
    public static boolean autoFight = false;
    public static boolean autoLoot = false;
    public static int respawnLimit = 0;
    private long lastPeriodicTime = 0;
    private long lastFoodTime = 0;
    private long lastSaveTime = 0;
    public static boolean autoAttack = false;
    public static long shortDelay = 0;
    public static long longDelay = 0;
    public static CombatState combatState = null;
    static PathState pathState = null;
    public static DropState dropState = null;
    public static boolean autoCraft = false;
    private static MenuState menuState = null;
    private static TradeState tradeState = null;
    private static InventoryState inventoryState = null;
    public static MapState mapState = null;
    public static RestState restState = null;
    public static ClockState clockState = null;
    public static int lastHourCheck = 0;
    public static boolean autoMine = false;
    public static ObjectList pendingNames = null;
    public static SkillState skillState = null;
    public static List spareList = null;
    public static List alarmTimes = null;
    public static boolean useSpecial = false;
    public static int maxRetries = 0;
    public static int reconnectDelay = 0;
    public static int scale = 0;
    public static boolean connectLoop = false;
    public static boolean loggedIn = false;
    public static ObjectList messageList = null;
    public static boolean helloSent = false;

    private static int[] constants;

    public final void refreshSaveTime() {
        if (System.currentTimeMillis() - lastSaveTime >= 900000L) {
            lastSaveTime = System.currentTimeMillis();
        }
    }

    public static void logMessage(String s) {
        MessageBox.show(new StringBuilder(Strings.get("")).append(s).toString(), AutoPlay.constants[0],
                Player.getInstance());
    }

    public void stop() {
        AutoPlay.running = false;
        if (AutoPlay.thread != null) {
            AutoPlay.thread.interrupt();
        }
    }

    public static int getShiftedDay(final int n, final int n2) {
        final Calendar calendarForZone = ClockState.getCalendarForZone(AutoPlay.constants[0]);
        if (n < AutoPlay.constants[0] || n2 < AutoPlay.constants[0]) {
            return calendarForZone.get(AutoPlay.constants[7]);
        }
        final int value = calendarForZone.get(AutoPlay.constants[14]);
        final int value2 = calendarForZone.get(AutoPlay.constants[15]);
        if (n == AutoPlay.constants[0]) {
            if (value == AutoPlay.constants[0] && value2 < n2) {
                return calendarForZone.get(AutoPlay.constants[7]) - AutoPlay.constants[1];
            }
            return calendarForZone.get(AutoPlay.constants[7]);
        } else if (value < n || (value == n && value2 < n2)) {
            return calendarForZone.get(AutoPlay.constants[7]) - AutoPlay.constants[1];
        } else {
            return calendarForZone.get(AutoPlay.constants[7]);
        }
    }

    public void start() {
        if (AutoPlay.lastHourCheck == AutoPlay.constants[3]) {
            AutoPlay.lastHourCheck = getShiftedDay(DailyForm.rangeStart, DailyForm.rangeEnd);
        }
        if (!AutoPlay.running) {
            if (AutoPlay.currentState != null) {
                AutoPlay.currentState.reset();
                if (AutoPlay.currentState != AutoPlay.mapState
                        && (AutoPlay.currentState != AutoPlay.clockState || ClockState.phase != AutoPlay.constants[7])) {
                    if (AutoPlay.currentState == AutoPlay.mapState) {
                        AutoPlay.restState.setup();
                        AutoPlay.restState.resumed = AutoPlay.constants[1] != 0;
                    }
                } else {
                    AutoPlay.mapState.setup();
                }
            }
            AlarmForm.armed = AutoPlay.constants[1] != 0;
            AutoPlay.running = AutoPlay.constants[1] != 0;
            (AutoPlay.thread = new Thread(this)).start();
            lastPeriodicTime = System.currentTimeMillis();
            lastSaveTime = System.currentTimeMillis();
            Reporter.send(new StringBuilder(Strings.get(""))
                    .append((String) ServerInfo.responseLines.firstElement()).toString(), AutoPlay.constants[16],
                    AppInfo.deviceId);
            GameScreen.getInstance().showNotice(Strings.get(""),
                    (String) ServerInfo.responseLines.elementAt(AutoPlay.constants[1]), AutoPlay.constants[0] != 0);
        }
    }

    public static void pushState(final BotState state) {
        AutoPlay.instance.lastSaveTime = System.currentTimeMillis();
        state.previous = AutoPlay.currentState;
        AutoPlay.currentState = state;
    }

    private static void startShop(final boolean b, final boolean b2) {
        AutoPlay.shopState.configure(World.mapType, World.zoneId, b, b2);
        pushState(AutoPlay.shopState);
    }

    public static void popState() {
        AutoPlay.currentState = AutoPlay.currentState.previous;
    }

    public static void startWalk(final int x, final int y) {
        AutoPlay.walkState.setTarget(x, y, World.zoneId);
        pushState(AutoPlay.walkState);
    }

    public static void sendPacket(final byte b, final byte[] array) {
        if (AutoPlay.currentState != null) {
            try {
                AutoPlay.currentState.writeByte(b);
                AutoPlay.currentState.writeBytes(array);
                AutoPlay.currentState.flush();
            } catch (Exception ex) {}
        }
    }

    public static boolean isTracked(final Item item) {
        return AutoPlay.trackedEntities.contains(item);
    }

    public static void track(final Item obj) {
        if (!AutoPlay.trackedEntities.contains(obj)) {
            AutoPlay.trackedEntities.addElement(obj);
        }
    }

    public static void untrack(final Item obj) {
        AutoPlay.trackedEntities.removeElement(obj);
    }

    public static void refreshTracked() {
        final Player f = Player.getInstance();
        for (int n = AutoPlay.constants[0]; n < AutoPlay.trackedEntities.size(); n++) {
            final Item item = (Item) AutoPlay.trackedEntities.elementAt(n);
            if (item.speed >= 0 && item.speed < f.items.length) {
                if (f.items[item.speed] != null && (f.items[item.speed].getEffectValue() >= 0
                        && f.items[item.speed].getEffectValue() < AutoPlay.constants[12]
                        || f.items[item.speed].getEffectValue() == AutoPlay.constants[3])) {
                    AutoPlay.trackedEntities.setElementAt(f.items[item.speed], n);
                } else {
                    AutoPlay.trackedEntities.removeElementAt(n--);
                }
            }
        }
    }

    public static ObjectList collectByType(final int value) {
        final Item[] items = Player.getInstance().items;
        final ObjectList list = new ObjectList();
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            final Item item = items[i];
            if (item != null && item.info.code == value) {
                list.addElement(item);
            }
        }
        return list;
    }

    private static void runCombat() {
        if (AutoPlay.trackedEntities.size() > 0) {
            final int[] array = new int[AutoPlay.constants[12]];
            array[AutoPlay.constants[0]] = AutoPlay.constants[17];
            array[AutoPlay.constants[1]] = AutoPlay.constants[18];
            array[AutoPlay.constants[8]] = AutoPlay.constants[19];
            array[AutoPlay.constants[9]] = AutoPlay.constants[20];
            array[AutoPlay.constants[10]] = AutoPlay.constants[21];
            array[AutoPlay.constants[7]] = AutoPlay.constants[22];
            array[AutoPlay.constants[11]] = AutoPlay.constants[23];
            array[AutoPlay.constants[6]] = AutoPlay.constants[24];
            array[AutoPlay.constants[5]] = AutoPlay.constants[25];
            final int[] array2 = array;
            final byte[] array3 = new byte[AutoPlay.constants[12]];
            array3[AutoPlay.constants[0]] = (byte) AutoPlay.constants[9];
            array3[AutoPlay.constants[1]] = (byte) AutoPlay.constants[7];
            array3[AutoPlay.constants[8]] = (byte) AutoPlay.constants[12];
            array3[AutoPlay.constants[9]] = (byte) AutoPlay.constants[10];
            array3[AutoPlay.constants[10]] = (byte) AutoPlay.constants[6];
            array3[AutoPlay.constants[7]] = (byte) AutoPlay.constants[13];
            array3[AutoPlay.constants[11]] = (byte) AutoPlay.constants[7];
            array3[AutoPlay.constants[6]] = (byte) AutoPlay.constants[6];
            array3[AutoPlay.constants[5]] = (byte) AutoPlay.constants[12];
            final byte[] array4 = array3;
            for (int n = AutoPlay.constants[0]; n < AutoPlay.trackedEntities.size(); n++) {
                final Item item = (Item) AutoPlay.trackedEntities.elementAt(n);
                final int effectValue = item.getEffectValue();
                if (effectValue == AutoPlay.constants[3]) {
                    item.startTime = System.currentTimeMillis() - 1500L;
                    item.visible = AutoPlay.constants[1] != 0;
                    Network.getInstance().sendItemAction(AutoPlay.constants[9], item.speed);
                } else if (item.visible) {
                    if (System.currentTimeMillis() - item.startTime > 2000L || item.count < effectValue) {
                        item.visible = AutoPlay.constants[0] != 0;
                    }
                } else if (effectValue >= 0 && effectValue < AutoPlay.constants[12]) {
                    final ObjectList collectByType = collectByType(effectValue < AutoPlay.constants[9]
                            ? AutoPlay.constants[26]
                            : effectValue < AutoPlay.constants[11] ? AutoPlay.constants[27] : AutoPlay.constants[28]);
                    final int n2 = array2[effectValue];
                    final byte b = array4[effectValue];
                    if (Player.getInstance().gold >= n2 && collectByType.size() >= b) {
                        final Item[] object = new Item[AutoPlay.constants[29]];
                        for (int i = AutoPlay.constants[0]; i < b; ++i) {
                            final Item part = (Item) collectByType.elementAt(collectByType.size() - AutoPlay.constants[1]);
                            object[i] = part;
                            Player.getInstance().items[part.speed] = null;
                            collectByType.removeElementAt(collectByType.size() - AutoPlay.constants[1]);
                        }
                        Network.getInstance().combine(item, object);
                        item.visible = AutoPlay.constants[1] != 0;
                        item.count = effectValue;
                        item.startTime = System.currentTimeMillis();
                        item.effects.removeAllElements();
                    }
                } else {
                    AutoPlay.trackedEntities.removeElementAt(n--);
                }
            }
        }
    }

    public static boolean isEntityActive(final int n) {
        final ItemTemplate lookup = ItemTemplates.lookup((short) n);
        for (int i = AutoPlay.constants[0]; i < Player.getInstance().effects.size(); ++i) {
            final Effect effect = (Effect) Player.getInstance().effects.elementAt(i);
            if (effect != null && effect.server.iconId == lookup.width) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    private static int countMatching(final int n) {
        int n2 = AutoPlay.constants[0];
        for (final Item item : Player.getInstance().items) {
            if (item != null && item.info.level == AutoPlay.constants[30] && item.info.flags == n) {
                ++n2;
            }
        }
        return n2;
    }

    public static int countFreeSlots() {
        final Item[] items = Player.getInstance().items;
        int n = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] == null) {
                ++n;
            }
        }
        return n;
    }

    public static int countFreeBankSlots() {
        final Item[] boxItems = Player.getInstance().boxItems;
        int n = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < boxItems.length; ++i) {
            if (boxItems[i] == null) {
                ++n;
            }
        }
        return n;
    }

    public static boolean isInNameList(final String anotherString) {
        for (int i = AutoPlay.constants[0]; i < AutoPlay.nameList.size(); ++i) {
            if (anotherString.equals(AutoPlay.nameList.elementAt(i))) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean isOwnerAllowed(final String s) {
        if (AutoPlay.ownerName == null || isKnownPlayer(s)) {
            return AutoPlay.constants[0] != 0;
        }
        final String name = Player.getInstance().name;
        if (name.equals(AutoPlay.ownerName)) {
            if (isInNameList(s)) {
                return AutoPlay.constants[1] != 0;
            }
        }
        else if (GameScreen.partyMembers.size() > AutoPlay.constants[1]
                && name.equals(((PartyMember) GameScreen.partyMembers.firstElement()).name) && s.equals(AutoPlay.ownerName)) {
            return AutoPlay.constants[1] != 0;
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean isKnownPlayer(final String s) {
        if (s.equals(Player.getInstance().name)) {
            return AutoPlay.constants[1] != 0;
        }
        for (int i = AutoPlay.constants[0]; i < GameScreen.partyMembers.size(); ++i) {
            if (((PartyMember) GameScreen.partyMembers.elementAt(i)).name.equals(s)) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean isPartyMember(final String s) {
        if (GameScreen.partyMembers.size() == AutoPlay.constants[1]) {
            return AutoPlay.constants[1] != 0;
        }
        if (GameScreen.partyMembers.size() == AutoPlay.constants[8]) {
            return ((PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[1])).name.equals(s)
                    ? ((AutoPlay.constants[0] & 1) != 0) : ((AutoPlay.constants[1] & 1) != 0);
        }
        if (GameScreen.partyMembers.size() == AutoPlay.constants[9]) {
            final PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            if (member.name.equals(s) || member2.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else if (GameScreen.partyMembers.size() == AutoPlay.constants[10]) {
            final PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            final PartyMember member3 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[9]);
            if (member.name.equals(s) || member2.name.equals(s) || member3.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else if (GameScreen.partyMembers.size() == AutoPlay.constants[7]) {
            final PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            final PartyMember member3 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[9]);
            final PartyMember member4 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[10]);
            if (member.name.equals(s) || member2.name.equals(s) || member3.name.equals(s) || member4.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else if (GameScreen.partyMembers.size() == AutoPlay.constants[11]) {
            final PartyMember member = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            final PartyMember member3 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[9]);
            final PartyMember member4 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[10]);
            final PartyMember member5 = (PartyMember) GameScreen.partyMembers.elementAt(AutoPlay.constants[7]);
            if (member.name.equals(s) || member2.name.equals(s) || member3.name.equals(s) || member4.name.equals(s)
                    || member5.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else {
            return AutoPlay.constants[0] != 0;
        }
    }

    public static boolean isPending(final int i) {
        return AutoPlay.pendingIds.contains(new Integer(i));
    }

    public static void addPending(final int i) {
        final Integer obj = new Integer(i);
        if (!AutoPlay.pendingIds.contains(obj)) {
            AutoPlay.pendingIds.addElement(obj);
        }
    }

    public static void removePending(final int i) {
        AutoPlay.pendingIds.removeElement(new Integer(i));
    }

    private static void updateDisplayState() {
        if (Player.autoRespawn && BotState.needsRespawn) {
            BotState.needsRespawn = (AutoPlay.constants[0] != 0);
            BotState.respawn();
        }
    }

    static void performHourlyAction() {
        final Player f = Player.getInstance();
        final int countFreeSlots = countFreeSlots();
        if ((World.isSpecialTile(World.mapType) || World.isPlainTile(World.mapType)) && Player.autoShop
                && countFreeSlots > AutoPlay.constants[1] && f.power > AutoPlay.constants[9]
                && Player.shopItemLevel <= AutoPlay.constants[31] && countMatching(Player.shopItemLevel) == 0) {
            int n = AutoPlay.constants[8];
            for (int i = AutoPlay.constants[0]; i < f.effects.size(); ++i) {
                if (((Effect) f.effects.elementAt(i)).server.category == 0) {
                    --n;
                    break;
                }
            }
            Util.sleepMillis(200L);
            GameScreen.openMenu(AutoPlay.constants[10], AutoPlay.constants[0], AutoPlay.constants[0]);
            Util.sleepMillis(200L);
            if (Player.shopItemLevel == AutoPlay.constants[31]) {
                Network.getInstance().buyItem(AutoPlay.constants[12], AutoPlay.constants[6], n);
            }
            else {
                Network.getInstance().buyItem(AutoPlay.constants[12], Player.shopItemLevel / AutoPlay.constants[13], n);
            }
            Util.sleepMillis(200L);
        }
    }

    public static boolean hasPlayerNamed(final String anotherString) {
        for (int i = AutoPlay.constants[0]; i < GameScreen.partyMembers.size(); ++i) {
            if (((PartyMember) GameScreen.partyMembers.elementAt(i)).name.equals(anotherString)) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    static void processNameList() {
        if (AutoPlay.pendingNames.size() > 0) {
            if (GameScreen.partyMembers.size() == 0) {
                Network.getInstance().createParty();
                Util.sleepMillis(50L);
            }
            if (AutoPlay.pendingNames.size() > 0) {
                for (int i = AutoPlay.constants[0]; i < AutoPlay.pendingNames.size(); ++i) {
                    final String s = (String) AutoPlay.pendingNames.elementAt(i);
                    if (!hasPlayerNamed(s)) {
                        Network.getInstance().invite(s);
                        Util.sleepMillis(50L);
                    }
                }
            }
        }
        else if (AutoPlay.ownerName != null && System.currentTimeMillis() - AutoPlay.lastNameCheck > 5000L) {
            if (AutoPlay.ownerName != null && AutoPlay.ownerName.length() > 0) {
                if (AutoPlay.ownerName.equals(Player.getInstance().name)) {
                    if (GameScreen.partyMembers.size() == 0) {
                        Network.getInstance().createParty();
                        Util.sleepMillis(50L);
                    }
                    if (AutoPlay.nameList.size() > 0) {
                        for (int j = AutoPlay.constants[0]; j < AutoPlay.nameList.size(); ++j) {
                            final String s2 = (String) AutoPlay.nameList.elementAt(j);
                            if (!hasPlayerNamed(s2)) {
                                Network.getInstance().invite(s2);
                                Util.sleepMillis(50L);
                            }
                        }
                    }
                }
                else if (GameScreen.partyMembers.size() <= 0) {
                    Network.getInstance().joinParty(AutoPlay.ownerName);
                }
                else if (AutoPlay.ownerName != null
                        && !AutoPlay.ownerName.equals(((PartyMember) GameScreen.partyMembers.firstElement()).name)) {
                    Network.getInstance().leaveParty();
                }
            }
            AutoPlay.lastNameCheck = System.currentTimeMillis();
        }
    }

    static void processPendingIds() {
        final Player f = Player.getInstance();
        if (System.currentTimeMillis() - AutoPlay.lastSweep > 2000L) {
            for (int n = AutoPlay.constants[0]; n < AutoPlay.pendingIds.size(); n++) {
                final int intValue = ((Integer) AutoPlay.pendingIds.elementAt(n)).intValue();
                final ItemTemplate lookup = ItemTemplates.lookup((short) intValue);
                checkItem: {
                    if (hasEntityOfType(intValue)) {
                        // the item's effect is still running
                        for (int i = AutoPlay.constants[0]; i < f.effects.size(); ++i) {
                            final Effect effect = (Effect) f.effects.elementAt(i);
                            if (effect != null && effect.server.iconId == lookup.width) {
                                break checkItem;
                            }
                        }
                        final int index = indexOfEntity(intValue);
                        if (index >= 0) {
                            Network.getInstance().useItem(index);
                        }
                        else {
                            AutoPlay.pendingIds.removeElementAt(n);
                            --n;
                        }
                    }
                    else {
                        AutoPlay.pendingIds.removeElementAt(n);
                        --n;
                    }
                }
            }
            AutoPlay.lastSweep = System.currentTimeMillis();
        }
    }

    static void checkEnergy() {
        if (Player.getInstance().status == AutoPlay.constants[32] || Player.getInstance().status == AutoPlay.constants[7]) {
            return;
        }
        if (Player.getInstance().hp <= 0) {
            return;
        }
        if (Player.autoMpPotion && System.currentTimeMillis() - AutoPlay.lastActionTime > 500L
                && Player.getInstance().mp < Player.getInstance().maxMp * Player.mpPotionPercent / AutoPlay.constants[33]) {
            Player.getInstance().usePotion(AutoPlay.constants[34]);
            AutoPlay.lastActionTime = System.currentTimeMillis();
        }
        if (Player.autoHpPotion && System.currentTimeMillis() - Player.getInstance().lastHpPotionTime > 2000L
                && Player.getInstance().hp < Player.getInstance().maxHp * Player.hpPotionPercent / AutoPlay.constants[33]) {
            boolean b = AutoPlay.constants[0] != 0;
            final int n = (int) (System.currentTimeMillis() / 1000L);
            for (int n2 = AutoPlay.constants[0]; n2 < Player.getInstance().effects.size(); n2++) {
                final Effect effect = (Effect) Player.getInstance().effects.elementAt(n2);
                if (effect.server.effectType == AutoPlay.constants[35]
                        && effect.timeout - (n - effect.startSecond) >= AutoPlay.constants[8]) {
                    b = AutoPlay.constants[1] != 0;
                    break;
                }
            }
            if (!b) {
                Player.getInstance().usePotion(AutoPlay.constants[36]);
                Player.getInstance().lastHpPotionTime = System.currentTimeMillis();
            }
        }
    }

    public static boolean hasStackedSlots() {
        for (int i = AutoPlay.constants[0]; i < Player.mergeLevelCap - AutoPlay.constants[1]; ++i) {
            if (countEntityWeight(i) >= AutoPlay.constants[10]) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean hasStackedUpTo(final int n) {
        for (int i = AutoPlay.constants[0]; i < n; ++i) {
            if (countEntityWeight(i) >= AutoPlay.constants[10]) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static void fillDropStacks() {
        if (Player.autoMergeFirst && countFreeSlots() > 0) {
            final ObjectList collectByType = collectByType(AutoPlay.constants[26]);
            while (collectByType.size() >= AutoPlay.constants[12]) {
                final Item[] object = new Item[AutoPlay.constants[29]];
                for (int i = AutoPlay.constants[0]; i < AutoPlay.constants[12]; ++i) {
                    final Item item = (Item) collectByType.elementAt(collectByType.size() - AutoPlay.constants[1]);
                    object[i] = item;
                    Player.getInstance().items[item.speed] = null;
                    collectByType.removeElementAt(collectByType.size() - AutoPlay.constants[1]);
                }
                Network.getInstance().sendCardListFiltered(object);
            }
        }
        if (Player.autoMergeSecond && countFreeSlots() > 0) {
            final ObjectList collectByType2 = collectByType(AutoPlay.constants[27]);
            while (collectByType2.size() >= AutoPlay.constants[12]) {
                final Item[] object2 = new Item[AutoPlay.constants[29]];
                for (int j = AutoPlay.constants[0]; j < AutoPlay.constants[12]; ++j) {
                    final Item item2 = (Item) collectByType2.elementAt(collectByType2.size() - AutoPlay.constants[1]);
                    object2[j] = item2;
                    Player.getInstance().items[item2.speed] = null;
                    collectByType2.removeElementAt(collectByType2.size() - AutoPlay.constants[1]);
                }
                Network.getInstance().sendCardListFiltered(object2);
            }
        }
    }

    @Override
    public void run() {
        while (AutoPlay.running) {
            try {
                long n = System.currentTimeMillis();
                if (AutoPlay.currentState != null) {
                    final LocalTime time = LocalTime.now().withSecond(AutoPlay.constants[0]).withNano(AutoPlay.constants[0]);
                    if (AutoPlay.alarmTimes.contains(time) && AlarmForm.armed && AlarmForm.notifyOn) {
                        AlarmForm.armed = AutoPlay.constants[0] != 0;
                        Connection.getInstance().close();
                        Main.instance.pauseGame();
                    }
                    final Skill slot = GameScreen.skillSlots[AutoPlay.constants[0]];
                    if ((BotState.findSkill(SkillSlotConfig.firstValue) != null && SkillSlotConfig.firstValue != AutoPlay.constants[3]
                            && slot != null && slot.owner.id != SkillSlotConfig.firstValue) || slot == null) {
                        final Object[] array = new Object[AutoPlay.constants[8]];
                        array[AutoPlay.constants[0]] = BotState.findSkill(SkillSlotConfig.firstValue);
                        array[AutoPlay.constants[1]] = String.valueOf(Strings.get(""));
                        GameScreen.getInstance().doAction(AutoPlay.constants[37], array);
                        Player.getInstance().activeSkill = BotState.findSkill(SkillSlotConfig.firstValue);
                        BotState.selectedSkill = Player.getInstance().activeSkill;
                        BotState.selectedSkillId = BotState.selectedSkill.owner.id;
                    }
                    final Skill slot2 = GameScreen.skillSlots[AutoPlay.constants[1]];
                    if ((BotState.findSkill(SkillSlotConfig.secondValue) != null && SkillSlotConfig.secondValue != AutoPlay.constants[3]
                            && slot2 != null && slot2.owner.id != SkillSlotConfig.secondValue) || slot2 == null) {
                        final Object[] array2 = new Object[AutoPlay.constants[8]];
                        array2[AutoPlay.constants[0]] = BotState.findSkill(SkillSlotConfig.secondValue);
                        array2[AutoPlay.constants[1]] = String.valueOf(Strings.get(""));
                        GameScreen.getInstance().doAction(AutoPlay.constants[37], array2);
                    }
                    final Skill slot3 = GameScreen.skillSlots[AutoPlay.constants[8]];
                    if ((BotState.findSkill(SkillSlotConfig.thirdValue) != null && SkillSlotConfig.thirdValue != AutoPlay.constants[3]
                            && slot3 != null && slot3.owner.id != SkillSlotConfig.thirdValue) || slot3 == null) {
                        final Object[] array3 = new Object[AutoPlay.constants[8]];
                        array3[AutoPlay.constants[0]] = BotState.findSkill(SkillSlotConfig.thirdValue);
                        array3[AutoPlay.constants[1]] = String.valueOf(Strings.get(""));
                        GameScreen.getInstance().doAction(AutoPlay.constants[37], array3);
                    }
                    final Skill slot4 = GameScreen.skillSlots[AutoPlay.constants[9]];
                    if ((BotState.findSkill(SkillSlotConfig.fourthValue) != null && SkillSlotConfig.fourthValue != AutoPlay.constants[3]
                            && slot4 != null && slot4.owner.id != SkillSlotConfig.fourthValue) || slot4 == null) {
                        final Object[] array4 = new Object[AutoPlay.constants[8]];
                        array4[AutoPlay.constants[0]] = BotState.findSkill(SkillSlotConfig.fourthValue);
                        array4[AutoPlay.constants[1]] = String.valueOf(Strings.get(""));
                        GameScreen.getInstance().doAction(AutoPlay.constants[37], array4);
                    }
                    final Skill slot5 = GameScreen.skillSlots[AutoPlay.constants[10]];
                    if ((BotState.findSkill(SkillSlotConfig.fifthValue) != null && SkillSlotConfig.fifthValue != AutoPlay.constants[3]
                            && slot5 != null && slot5.owner.id != SkillSlotConfig.fifthValue) || slot5 == null) {
                        final Object[] array5 = new Object[AutoPlay.constants[8]];
                        array5[AutoPlay.constants[0]] = BotState.findSkill(SkillSlotConfig.fifthValue);
                        array5[AutoPlay.constants[1]] = String.valueOf(Strings.get(""));
                        GameScreen.getInstance().doAction(AutoPlay.constants[37], array5);
                    }
                    if (AutoPlay.autoRun && !(AutoPlay.currentState instanceof LevelCapState)
                            && Player.getInstance().exp * 100L / GameScreen.levelExp[Player.getInstance().level] >= LevelCapForm.timeoutSeconds) {
                        LevelCapState.pendingTarget = AutoPlay.currentState;
                        AutoPlay.autoState.setup();
                        pushState(AutoPlay.autoState);
                        continue;
                    }
                    if (DailyForm.autoSelect && DailyForm.rangeStart >= 0 && DailyForm.rangeEnd >= 0
                            && !(AutoPlay.currentState instanceof ClockState) && !(AutoPlay.currentState instanceof LevelCapState)) {
                        final Calendar calendarForZone = ClockState.getCalendarForZone(AutoPlay.constants[0]);
                        final int value = calendarForZone.get(AutoPlay.constants[7]);
                        final int value2 = calendarForZone.get(AutoPlay.constants[14]);
                        final int value3 = calendarForZone.get(AutoPlay.constants[15]);
                        if (value != AutoPlay.lastHourCheck
                                && (value2 > DailyForm.rangeStart || (value2 == DailyForm.rangeStart && value3 >= DailyForm.rangeEnd))) {
                            AutoPlay.lastHourCheck = value;
                            AutoPlay.clockState.initStringTables();
                            pushState(AutoPlay.clockState);
                            continue;
                        }
                    }
                    if (AutoPlay.respawnLimit > 0 && Player.getInstance().killCount >= AutoPlay.respawnLimit
                            && System.currentTimeMillis() - lastFoodTime >= 1200L
                            && findEntityOfType(AutoPlay.constants[38]) != null) {
                        lastFoodTime = System.currentTimeMillis();
                        Network.getInstance().useItem(findEntityOfType(AutoPlay.constants[38]).speed);
                    }
                    if (Player.getInstance().activeSkill == null
                            || Player.getInstance().activeSkill.owner.id != BotState.selectedSkill.owner.id) {
                        Player.getInstance().activeSkill = BotState.selectedSkill;
                    }
                    AutoPlay.currentState.update();
                    updateDisplayState();
                    checkEnergy();
                    runCombat();
                    processEntityEvents();
                    performHourlyAction();
                    fillDropStacks();
                    if (Player.getInstance().skillPoints > 0 && AutoPlay.currentState instanceof LevelingState
                            && BotState.selectedSkill != null && BotState.selectedSkill.level < BotState.selectedSkill.owner.maxLevel) {
                        final SkillTemplate a = BotState.selectedSkill.owner;
                        int n2 = AutoPlay.constants[0];
                        // count the levels the free points can buy at the current character level
                        for (int i = BotState.selectedSkill.level + AutoPlay.constants[1]; i <= a.maxLevel
                                && a.levels[i].requiredLevel <= Player.getInstance().level
                                && n2 < Player.getInstance().skillPoints; ++n2, ++i) {}
                        if (n2 > 0) {
                            logMessage(new StringBuilder(Strings.get("")).append(a.name).append(Strings.get("")).append(n2)
                                    .append(Strings.get("")).toString());
                            Network.getInstance().upgradeSkill(a.id, n2);
                        }
                    }
                    if (Player.getInstance().statPoints > 0 && AutoPlay.currentState instanceof LevelingState) {
                        final int n3 = Player.getInstance().usesAltStat() ? AutoPlay.constants[9] : AutoPlay.constants[0];
                        if (Player.getInstance().statPoints >= AutoPlay.constants[33]) {
                            logMessage(new StringBuilder(Strings.get("")).append(Labels.statNames[n3]).append(Strings.get(""))
                                    .append(Labels.statNames[AutoPlay.constants[8]]).append(Strings.get("")).toString());
                            Network.getInstance().addStat(AutoPlay.constants[8], AutoPlay.constants[39]);
                            Network.getInstance().addStat(n3, AutoPlay.constants[40]);
                        }
                        else {
                            logMessage(new StringBuilder(Strings.get("")).append(Labels.statNames[n3]).append(Strings.get(""))
                                    .append(Player.getInstance().statPoints).append(Strings.get("")).toString());
                            Network.getInstance().addStat(n3, Player.getInstance().statPoints);
                        }
                        Waiter.awaitStats();
                    }
                    if (World.isSpecialTile(World.mapType) || World.isPlainTile(World.mapType)) {
                        if (AutoPlay.useSpecial && countFreeSlots() > AutoPlay.constants[1] && Player.getInstance().power > AutoPlay.constants[12]
                                && ModeForm.selectedMode != AutoPlay.constants[9]) {
                            Upgrader.processQueue();
                        }
                        if (Player.autoUpgrade && !AutoPlay.useSpecial && countFreeSlots() > 0 && countFreeSlots() < AutoPlay.constants[13]
                                && Player.getInstance().power > AutoPlay.constants[12] && hasStackedSlots()) {
                            Upgrader.finishTurn(Player.mergeLevelCap - AutoPlay.constants[1], (AutoPlay.constants[1] != 0));
                        }
                    }
                    if (AutoPlay.autoRun && Player.getInstance().exp * 100L / GameScreen.levelExp[Player.getInstance().level] >= 90L) {
                        AutoPlay.currentState = null;
                        Connection.getInstance().close();
                        Main.instance.pauseGame();
                    }
                }
                processNameList();
                processPendingIds();
                if (GameScreen.autoEquip) {
                    if (GameScreen.panelMode == AutoPlay.constants[10]) {
                        for (int j = AutoPlay.constants[0]; j < AutoPlay.constants[36]; ++j) {
                            final Item item = Player.getInstance().bodyItems[j];
                            if (item != null && item.effects == null) {
                                Network.getInstance().sendItemAction(item.type, item.speed);
                            }
                        }
                    }
                    if (GameScreen.panelMode == AutoPlay.constants[7]) {
                        for (int k = AutoPlay.constants[0]; k < AutoPlay.constants[7]; ++k) {
                            final Item item2 = Player.getInstance().petItems[k];
                            if (item2 != null && item2.effects == null) {
                                Network.getInstance().sendItemAction(item2.type, item2.speed);
                            }
                        }
                    }
                }
                if (System.currentTimeMillis() - lastPeriodicTime >= 600000L) {
                    lastPeriodicTime = System.currentTimeMillis();
                    Reporter.send(new StringBuilder(Strings.get(""))
                            .append((String) ServerInfo.responseLines.firstElement()).toString(), AutoPlay.constants[16],
                            AppInfo.deviceId);
                }
                n = System.currentTimeMillis() - n;
                Thread.sleep((n < 50L) ? (50L - n) : 0L);
            }
            catch (Exception ex) {}
        }
    }

    public static boolean handleCommand(final String s) {
        int value = AutoPlay.constants[0];
        final StringBuffer sb = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        int i = AutoPlay.constants[0];
        // the command word runs up to the first digit or space, the digits after it give the number
        while (i < s.length()) {
            char char1;
            if (((char1 = s.charAt(i)) < AutoPlay.constants[41] || char1 > AutoPlay.constants[42])
                    && char1 != AutoPlay.constants[43]) {
                sb.append(char1);
                ++i;
                continue;
            }
            char char2;
            for (; i < s.length() && (char2 = s.charAt(i)) >= AutoPlay.constants[41] && char2 <= AutoPlay.constants[42]; ++i) {
                sb2.append(char2);
            }
            break;
        }
        final String lowerCase = sb.toString().toLowerCase();
        if (sb2.length() > 0) {
            try {
                value = Integer.parseInt(sb2.toString());
            }
            catch (Exception ex) {}
        }
        if (lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new TextScreen(Strings.get("")));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new AlarmForm(Strings.get("")));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (CombatState.getRegionCode() == AutoPlay.constants[44]) {
                if (SettingsForm.sendStats) {
                    AutoPlay.skillState.setup();
                    pushState(AutoPlay.skillState);
                }
                else {
                    AutoPlay.combatState.init();
                    pushState(AutoPlay.combatState);
                }
            }
            else {
                AutoPlay.combatState.init();
                pushState(AutoPlay.combatState);
            }
            if (SettingsForm.debugMode && BotState.isLeader()) {
                Network.getInstance().sendChat(new StringBuilder(Strings.get("")).append(CombatState.getRegionSuffix()).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.autoMine = Util.logAndStore(AutoPlay.autoMine, Strings.get(""), Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (!World.isSpecialTile(World.mapType) && !World.isPlainTile(World.mapType)) {
                logMessage(Strings.get(""));
            }
            else {
                pushState(new ArenaState());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (!World.isSpecialTile(World.mapType) && !World.isPlainTile(World.mapType)) {
                logMessage(Strings.get(""));
            }
            else {
                pushState(new GuardState());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new HelpScreen());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            pushState(new TrainState(AutoPlay.constants[0]));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            pushState(new TrainState(AutoPlay.constants[1]));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.clockState.initStringTables();
            pushState(AutoPlay.clockState);
            logMessage(Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get("")) || lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(DailyForm.getInstance());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.currentState == AutoPlay.mapState) {
                logMessage(Strings.get(""));
                AutoPlay.currentState = null;
            }
            else {
                logMessage(Strings.get(""));
                AutoPlay.mapState.setup();
                pushState(AutoPlay.mapState);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.currentState == AutoPlay.restState) {
                logMessage(Strings.get(""));
                AutoPlay.currentState = null;
            }
            else {
                logMessage(Strings.get(""));
                AutoPlay.restState.setup();
                pushState(AutoPlay.restState);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.inventoryState.setup();
            pushState(AutoPlay.inventoryState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.tradeState.setup();
            pushState(AutoPlay.tradeState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.menuState.setup();
            pushState(AutoPlay.menuState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            PathState.activeId = value;
            logMessage(new StringBuilder(Strings.get("")).append(PathState.activeId).toString());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.pathState.begin(value, AutoPlay.constants[0]);
            pushState(AutoPlay.pathState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.pathState.begin(value, AutoPlay.constants[1]);
            pushState(AutoPlay.pathState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            new SettingsForm().show();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new FilterForm());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.autoAttack = Util.logAndStore(AutoPlay.autoAttack, Strings.get(""), Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (s.equals(Strings.get(""))) {
            pushState(new QuestState());
            return AutoPlay.constants[1] != 0;
        }
        if (s.equals(Strings.get(""))) {
            pushState(new LevelingState());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value <= 0) {
                logMessage(Strings.get(""));
                AutoPlay.respawnLimit = AutoPlay.constants[3];
                Storage.writeByte(Strings.get(""), AutoPlay.constants[3]);
            }
            else {
                AutoPlay.respawnLimit = value;
                logMessage(new StringBuilder(Strings.get("")).append(AutoPlay.respawnLimit).toString());
                Storage.writeText(Strings.get(""), String.valueOf(AutoPlay.respawnLimit));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.autoLoot = Util.logAndStore(AutoPlay.autoLoot, Strings.get(""), Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.autoFight = Util.logAndStore(AutoPlay.autoFight, Strings.get(""), Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.autoPickup = Util.logAndStore(AutoPlay.autoPickup, Strings.get(""), Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            ItemViewer.getInstance().showItems();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == AutoPlay.constants[1]) {
                logMessage(Strings.get(""));
            }
            else if (value == 0) {
                logMessage(Strings.get(""));
            }
            else if (value == AutoPlay.constants[8]) {
                logMessage(Strings.get(""));
            }
            AutoPlay.dropState.setMode(value);
            pushState(AutoPlay.dropState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            startShop(AutoPlay.constants[1] != 0, AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            startShop(AutoPlay.constants[1] != 0, AutoPlay.constants[0] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value > 0) {
                AutoPlay.chatMode = (AutoPlay.constants[1] != 0);
                AutoPlay.chatLimit = value;
                logMessage(new StringBuilder(Strings.get("")).append(AutoPlay.chatLimit).toString());
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (!Player.getInstance().name.equals(AutoPlay.ownerName)) {
                logMessage(Strings.get(""));
            }
            else {
                logMessage(Strings.get(""));
                for (int j = AutoPlay.constants[0]; j < AutoPlay.nameList.size(); ++j) {
                    final String s2 = (String) AutoPlay.nameList.elementAt(j);
                    if (!isKnownPlayer(s2)) {
                        Network.getInstance().invite(s2);
                    }
                }
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (Player.getInstance().targetPlayer != null) {
                pushState(new FollowState(Player.getInstance().targetPlayer.name, value));
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (Player.getInstance().targetPlayer != null) {
                pushState(new FollowState(Player.getInstance().targetPlayer.name, AutoPlay.constants[3]));
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            pushState(new FarmState());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (!World.isSpecialTile(World.mapType) && !World.isPlainTile(World.mapType)) {
                logMessage(Strings.get(""));
            }
            else {
                GameScreen.changeZone(AutoPlay.constants[7]);
                Network.getInstance().changeZone(AutoPlay.constants[7]);
                Network.getInstance().teleport((byte) AutoPlay.constants[0], AutoPlay.constants[7], AutoPlay.constants[1],
                        AutoPlay.constants[0]);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new ModeForm());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.logEnabled = Util.logAndStore(AutoPlay.logEnabled, Strings.get(""), Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            GameScreen.getInstance().openPanel(value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.currentState == AutoPlay.bankState) {
                logMessage(Strings.get(""));
                AutoPlay.currentState = null;
            }
            else {
                logMessage(Strings.get(""));
                AutoPlay.bankState.setup();
                pushState(AutoPlay.bankState);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            final int enabled = AutoPlay.toggled ? AutoPlay.constants[0] : AutoPlay.constants[1];
            AutoPlay.toggled = (enabled & 1) != 0;
            if (enabled != 0) {
                logMessage(Strings.get(""));
            }
            else {
                logMessage(Strings.get(""));
                Main.inputForm.addField(Strings.get(""), new InputField(Strings.get(""), AutoPlay.constants[45]),
                        AutoPlay.constants[1]);
                Main.inputForm.field.setText(serializeIds());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            GameScreen.getInstance().openPanel(AutoPlay.constants[12]);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[3];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            AutoPlay.savedX = Player.getInstance().x;
            AutoPlay.savedY = Player.getInstance().y;
            AutoPlay.savedIndex = value;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            final ItemTemplate lookup = ItemTemplates.lookup((short) value);
            if (lookup != null) {
                addToArray(AutoPlay.excludedTypes, lookup.code);
                logMessage(new StringBuilder(Strings.get("")).append(lookup.title).append(Strings.get("")).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.hideNames) {
                Storage.writeByte(Strings.get(""), AutoPlay.constants[3]);
                logMessage(Strings.get(""));
            }
            else {
                Storage.writeByte(Strings.get(""), AutoPlay.constants[1]);
                logMessage(Strings.get(""));
            }
            AutoPlay.hideNames = (AutoPlay.hideNames ? ((AutoPlay.constants[0] & 1) != 0) : ((AutoPlay.constants[1] & 1) != 0));
            if (BotState.isLeader()) {
                Network.getInstance().sendChat(new StringBuilder(Strings.get(""))
                        .append(AutoPlay.hideNames ? AutoPlay.constants[1] : AutoPlay.constants[0]).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.firstLists[World.mapType].addElement(new Integer(Player.getInstance().x));
            AutoPlay.secondLists[World.mapType].addElement(new Integer(Player.getInstance().y));
            saveLists();
            logMessage(new StringBuilder(Strings.get("")).append(AutoPlay.firstLists[World.mapType].size())
                    .append(Strings.get("")).append(String.valueOf(World.mapType)).toString());
            if (BotState.isLeader()) {
                Network.getInstance().sendChat(new StringBuilder(Strings.get("")).append(Player.getInstance().x)
                        .append(Strings.get("")).append(Player.getInstance().y).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.firstLists[World.mapType].removeAllElements();
            AutoPlay.secondLists[World.mapType].removeAllElements();
            saveLists();
            logMessage(new StringBuilder(Strings.get("")).append(String.valueOf(World.mapType)).toString());
            if (BotState.isLeader()) {
                Network.getInstance().sendChat(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[3];
            }
            AutoPlay.threshold = value;
            logMessage(new StringBuilder(Strings.get("")).append(AutoPlay.threshold).toString());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.autoRun) {
                Storage.writeByte(Strings.get(""), AutoPlay.constants[3]);
                logMessage(Strings.get(""));
            }
            else {
                Storage.writeByte(Strings.get(""), AutoPlay.constants[1]);
                logMessage(Strings.get(""));
            }
            AutoPlay.autoRun = (AutoPlay.autoRun ? ((AutoPlay.constants[0] & 1) != 0) : ((AutoPlay.constants[1] & 1) != 0));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new LevelCapForm());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            AutoPlay.autoState.setup();
            pushState(AutoPlay.autoState);
            logMessage(Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            final Player target = Player.getInstance().targetPlayer;
            if (target != null) {
                if (!AutoPlay.nameList.contains(target.name)) {
                    AutoPlay.nameList.addElement(target.name);
                }
                Network.getInstance().invite(target.name);
            }
            else {
                final String[] splitString = splitString(s, Strings.get(""));
                if (splitString.length == AutoPlay.constants[8]) {
                    if (!AutoPlay.nameList.contains(splitString[AutoPlay.constants[1]])) {
                        AutoPlay.nameList.addElement(splitString[AutoPlay.constants[1]]);
                    }
                }
                else {
                    logMessage(Strings.get(""));
                }
                Network.getInstance().invite(splitString[AutoPlay.constants[1]]);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            AutoPlay.ownerName = null;
            AutoPlay.nameList.removeAllElements();
            saveOwnerAndNames();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            saveOwnerAndNames();
            logMessage(Strings.get(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.currentState != null) {
                final int n = Player.getInstance().gold - AutoPlay.currentState.startGold;
                final int n2 = (int) ((System.currentTimeMillis() - AutoPlay.currentState.startTime) / 1000L);
                logMessage(new StringBuilder(Strings.get("")).append(n).append(Strings.get(""))
                        .append(TextUtil.formatCount(n2)).append(Strings.get("")).append(n / n2 * AutoPlay.constants[46]).toString());
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (AutoPlay.currentState != null) {
                final long n3 = Player.getInstance().totalExp - AutoPlay.currentState.startExp;
                final float n4 = n3 * 10000L / GameScreen.levelExp[Player.getInstance().level] / 100.0f;
                final int n5 = (int) ((System.currentTimeMillis() - AutoPlay.currentState.startTime) / 1000L);
                final long n6 = n3 * 3600L / n5;
                final float n7 = n6 * 10000L / GameScreen.levelExp[Player.getInstance().level] / 100.0f;
                logMessage(new StringBuilder(Strings.get("")).append(n3).append(Strings.get("")).append(n4)
                        .append(Strings.get("")).append(TextUtil.formatCount(n5)).append(Strings.get("")).append(n6)
                        .append(Strings.get("")).append(n7).append(Strings.get("")).toString());
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[33];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            AutoPlay.repeatTimerOn = (AutoPlay.constants[1] != 0);
            AutoPlay.repeatTimerValue = value;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[33];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            AutoPlay.fixedTimerOn = (AutoPlay.constants[1] != 0);
            AutoPlay.fixedTimerValue = value;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            Player.moveTo(Player.getInstance().x, Player.getInstance().y + value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            Player.moveTo(Player.getInstance().x, Player.getInstance().y - value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            Player.moveTo(Player.getInstance().x - value, Player.getInstance().y);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            Player.moveTo(Player.getInstance().x + value, Player.getInstance().y);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get("")) || lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            AutoPlay.hidden = (AutoPlay.constants[1] != 0);
            AutoPlay.muted = (AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get("")) || lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            AutoPlay.muted = (AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get("")) || lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            AutoPlay.hidden = (AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            AutoPlay.hidden = (AutoPlay.constants[0] != 0);
            AutoPlay.muted = (AutoPlay.constants[0] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            final Player f = Player.getInstance();
            if (f.targetPlayer != null) {
                logMessage(new StringBuilder(Strings.get("")).append(f.targetPlayer.name).toString());
                Player.moveTo(f.targetPlayer.x, f.targetPlayer.y);
            }
            else if (f.targetNpc != null) {
                logMessage(new StringBuilder(Strings.get("")).append(f.targetNpc.name).toString());
                Player.moveTo(f.targetNpc.x, f.targetNpc.y);
            }
            else if (f.targetMob != null) {
                logMessage(new StringBuilder(Strings.get("")).append(f.targetMob.getTemplate().host).toString());
                Player.moveTo(f.targetMob.posX, f.targetMob.posY);
            }
            else if (f.targetItem != null) {
                logMessage(new StringBuilder(Strings.get("")).append(f.targetItem.template.title).toString());
                Player.moveTo(f.targetItem.posX, f.targetItem.posY);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            final Mob mob = Mob.findActiveByWorldId(value);
            if (mob == null) {
                logMessage(Strings.get(""));
                startWalk(AutoPlay.constants[3], World.mapType);
            }
            else {
                logMessage(new StringBuilder(Strings.get("")).append(mob.getTemplate().host).append(Strings.get(""))
                        .append(value).toString());
                startWalk(mob.kind, World.mapType);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (GameScreen.partyMembers.size() > 0
                    && ((PartyMember) GameScreen.partyMembers.firstElement()).id == Player.getInstance().id) {
                final Mob mob2 = Mob.findActiveByWorldId(value);
                if (mob2 == null) {
                    logMessage(Strings.get(""));
                    startWalk(AutoPlay.constants[3], World.mapType);
                }
                else {
                    logMessage(new StringBuilder(Strings.get("")).append(mob2.getTemplate().host).append(Strings.get(""))
                            .append(value).toString());
                    startWalk(mob2.kind, World.mapType);
                }
                AutoPlay.walkState.shared = (AutoPlay.constants[1] != 0);
                Network.getInstance().sendChat(new StringBuilder(Strings.get("")).append(AutoPlay.walkState.targetX)
                        .append(Strings.get("")).append(AutoPlay.walkState.targetY).append(Strings.get(""))
                        .append(AutoPlay.walkState.typeId).toString());
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            final MobTemplate template = (value >= 0 && value < Mob.entries.length) ? Mob.entries[value] : null;
            if (template == null) {
                logMessage(Strings.get(""));
                startWalk(AutoPlay.constants[3], World.mapType);
            }
            else {
                logMessage(new StringBuilder(Strings.get("")).append(template.host).append(Strings.get(""))
                        .append(value).toString());
                startWalk(template.count, World.mapType);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (GameScreen.partyMembers.size() > 0
                    && ((PartyMember) GameScreen.partyMembers.firstElement()).id == Player.getInstance().id) {
                final MobTemplate template2 = (value >= 0 && value < Mob.entries.length) ? Mob.entries[value] : null;
                if (template2 == null) {
                    logMessage(Strings.get(""));
                    startWalk(AutoPlay.constants[3], World.mapType);
                }
                else {
                    logMessage(new StringBuilder(Strings.get("")).append(template2.host).append(Strings.get(""))
                            .append(value).toString());
                    startWalk(template2.count, World.mapType);
                }
                AutoPlay.walkState.shared = (AutoPlay.constants[1] != 0);
                Network.getInstance().sendChat(new StringBuilder(Strings.get("")).append(AutoPlay.walkState.targetX)
                        .append(Strings.get("")).append(AutoPlay.walkState.targetY).append(Strings.get(""))
                        .append(AutoPlay.walkState.typeId).toString());
            }
            else {
                logMessage(Strings.get(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            gatherNearby();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            new Thread(new TravelTask(value)).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get("")) || lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            AutoPlay.currentState = null;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            new Thread(new MapTask(value)).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(new StringBuilder(Strings.get("")).append(value).toString());
            World.selectArea(value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            if (value < Npc.animations.length) {
                logMessage(new StringBuilder(Strings.get("")).append(Npc.animations[value].name).toString());
                GameScreen.changeZone(value);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[1])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[47])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[48])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[13])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[34])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[49])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[43])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[50])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[51])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            new Thread(new TravelTask(AutoPlay.constants[41])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(Strings.get(""))) {
            logMessage(Strings.get(""));
            final Companion f2 = Player.getCompanion(AutoPlay.constants[0]);
            if (f2 != null) {
                new Thread(new TravelTask(f2.height)).start();
            }
            return AutoPlay.constants[1] != 0;
        }
        return AutoPlay.constants[0] != 0;
    }

    public static void gatherNearby() {
        final Player f = Player.getInstance();
        if (hasEntityOfType(AutoPlay.constants[52]) || hasEntityOfType(AutoPlay.constants[53])) {
            Player.moveTo(f.x, World.screenHeight);
        }
        else {
            final Npc npc = GameScreen.findNpc(AutoPlay.constants[54]);
            if (npc != null && Math.abs(npc.x - f.x) <= AutoPlay.constants[2] && Math.abs(npc.y - f.y) <= AutoPlay.constants[2]) {
                Player.moveTo(npc.x > AutoPlay.constants[2] ? npc.x - AutoPlay.constants[2] : npc.x + AutoPlay.constants[2], npc.y);
            }
            Network.getInstance().pickUp();
        }
    }

    private static void processEntityEvents() {
        if (AutoPlay.currentState instanceof ClockState) {
            return;
        }
        final Item[] items = Player.getInstance().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (ModeForm.selectedMode == 0 && isWatchedEntity(items[i])) {
                Network.getInstance().sellItem(items[i].speed);
            }
            if (ModeForm.selectedMode == AutoPlay.constants[1] && isWatchedEntity(items[i])
                    && (World.isSpecialTile(World.mapType) || World.isPlainTile(World.mapType))) {
                Network.getInstance().storeItem(items[i].speed, AutoPlay.constants[1]);
            }
            if (ModeForm.selectedMode == AutoPlay.constants[9]) {
                ModeForm.updateSession(items[i]);
            }
        }
    }

    private static boolean isWatchedEntity(final Item item) {
        if (item == null) {
            return AutoPlay.constants[0] != 0;
        }
        for (int i = AutoPlay.constants[0]; i < AutoPlay.watchedTypes.length; ++i) {
            if (AutoPlay.watchedTypes[i] > 0) {
                if (item.info.code == AutoPlay.watchedTypes[i]) {
                    if (!item.active) {
                        return AutoPlay.constants[1] != 0;
                    }
                }
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean isAllowedType(final ItemTemplate template) {
        for (int i = AutoPlay.constants[0]; i < AutoPlay.excludedTypes.length; ++i) {
            if (AutoPlay.excludedTypes[i] > AutoPlay.constants[3]) {
                if (template.code == AutoPlay.excludedTypes[i]) {
                    return AutoPlay.constants[1] != 0;
                }
            }
        }
        if (template.level == AutoPlay.constants[55]) {
            if (Player.keepStones && template.code >= Player.minStoneLevel - AutoPlay.constants[1]) {
                return AutoPlay.constants[1] != 0;
            }
            return AutoPlay.constants[0] != 0;
        }
        else if (template.level == AutoPlay.constants[36] || template.level == AutoPlay.constants[34]) {
            if (Player.keepEquipment && template.flags >= Player.minEquipmentStars) {
                return AutoPlay.constants[1] != 0;
            }
            return AutoPlay.constants[0] != 0;
        }
        else if (template.level == AutoPlay.constants[56]) {
            return Player.keepSpecial;
        }
        else if (template.isLowLevel()) {
            if (Player.keepLowLevel && template.flags >= Player.minLowLevelFlags) {
                return AutoPlay.constants[1] != 0;
            }
            return AutoPlay.constants[0] != 0;
        }
        else if (template.isMidLevel()) {
            return Player.keepMidLevel;
        }
        else {
            if (template.level == AutoPlay.constants[47] && template.title.startsWith(Strings.get(""))) {
                return Player.keepPrefixed;
            }
            return Player.keepOther;
        }
    }

    public static boolean hasEntityOfType(final int n) {
        final Item[] items = Player.getInstance().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.code == n) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static Item findEntityOfType(final int n) {
        final Item[] items = Player.getInstance().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.code == n) {
                return items[i];
            }
        }
        return null;
    }

    public static Item findBankEntity(final int n) {
        if (Player.getInstance().boxItems == null) {
            Network.getInstance().requestInventory(AutoPlay.constants[10]);
            Waiter.awaitBox();
        }
        final Item[] boxItems = Player.getInstance().boxItems;
        for (int i = AutoPlay.constants[0]; i < boxItems.length; ++i) {
            if (boxItems[i] != null && boxItems[i].info.code == n) {
                return boxItems[i];
            }
        }
        return null;
    }

    public static int indexOfEntity(final int n) {
        final Item[] items = Player.getInstance().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.code == n) {
                return i;
            }
        }
        return AutoPlay.constants[3];
    }

    public static int countEntityWeight(final int n) {
        final Item[] items = Player.getInstance().items;
        int n2 = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.code == n) {
                if (items[i].info.stackable) {
                    n2 += items[i].slot;
                }
                else {
                    ++n2;
                }
            }
        }
        return n2;
    }

    public static String[] splitString(final String s, final String s2) {
        int n = AutoPlay.constants[0];
        final int length = s2.length();
        int n2 = s.indexOf(s2, AutoPlay.constants[0]);
        while (n2 != AutoPlay.constants[3]) {
            n2 = s.indexOf(s2, n2 + length);
            ++n;
        }
        final String[] array = new String[n + AutoPlay.constants[1]];
        int indexOf = s.indexOf(s2);
        int i = AutoPlay.constants[0];
        int n3 = AutoPlay.constants[0];
        while (indexOf != AutoPlay.constants[3]) {
            array[n3] = s.substring(i, indexOf);
            i = indexOf + length;
            indexOf = s.indexOf(s2, i);
            ++n3;
        }
        array[n3] = s.substring(i, s.length());
        return array;
    }

    private static void saveOwnerAndNames() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream out2 = new DataOutputStream(out);
        try {
            out2.writeUTF((AutoPlay.ownerName == null) ? "" : AutoPlay.ownerName);
            out2.writeByte(AutoPlay.nameList.size());
            for (int i = AutoPlay.constants[0]; i < AutoPlay.nameList.size(); ++i) {
                out2.writeUTF((String) AutoPlay.nameList.elementAt(i));
            }
            out2.flush();
            out.flush();
            Storage.writeRecord(Strings.get(""), out.toByteArray());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void savePendingNames() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final DataOutputStream out2 = new DataOutputStream(out);
        try {
            out2.writeInt(AutoPlay.pendingNames.size());
            for (int i = AutoPlay.constants[0]; i < AutoPlay.pendingNames.size(); ++i) {
                out2.writeUTF((String) AutoPlay.pendingNames.elementAt(i));
            }
            out2.flush();
            out.flush();
            Storage.writeRecord(Strings.get(""), out.toByteArray());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void sendHeartbeat() {
        if (System.currentTimeMillis() - AutoPlay.lastPing > 60000L) {
            AutoPlay.lastPing = System.currentTimeMillis();
            final ObjectList players = new ObjectList();
            players.addElement(Player.getInstance());
            Network.getInstance().sendItemsAndPlayers(new ObjectList(), players, AutoPlay.constants[8]);
        }
    }

    public static void addToArray(short[] array, final short n) {
        for (int i = AutoPlay.constants[0]; i < array.length; ++i) {
            if (array[i] == n) {
                return;
            }
        }
        int n2 = AutoPlay.constants[3];
        for (int j = AutoPlay.constants[0]; j < array.length; ++j) {
            if (array[j] < 0) {
                n2 = j;
                break;
            }
        }
        if (n2 == AutoPlay.constants[3]) {
            n2 = array.length;
            final short[] array2 = new short[array.length + AutoPlay.constants[13]];
            System.arraycopy(array, AutoPlay.constants[0], array2, AutoPlay.constants[0], array.length);
            for (int k = array.length; k < array2.length; ++k) {
                array2[k] = (short) AutoPlay.constants[3];
            }
            array = array2;
        }
        array[n2] = n;
    }

    public static boolean containsShort(final short[] array, final short n) {
        for (int i = AutoPlay.constants[0]; i < array.length; ++i) {
            if (array[i] == n) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static void compactArray(final short[] array) {
        for (int i = AutoPlay.constants[0]; i < array.length; ++i) {
            if (array[i] > 0) {
                for (int j = AutoPlay.constants[0]; j <= i; ++j) {
                    if (array[j] == AutoPlay.constants[3]) {
                        array[j] = array[i];
                        array[i] = (short) AutoPlay.constants[3];
                        break;
                    }
                }
            }
        }
    }

    public static void removeShort(final short[] array, final short n) {
        for (int i = AutoPlay.constants[0]; i < array.length; ++i) {
            if (array[i] == n) {
                array[i] = (short) AutoPlay.constants[3];
            }
        }
    }

    private static void loadLists() {
        final String b = Storage.readText(Strings.get(""));
        if (b == null) {
            return;
        }
        try {
            final String[] splitString = splitString(b, Strings.get(""));
            for (int i = AutoPlay.constants[0]; i < splitString.length; ++i) {
                try {
                    if (splitString[i].length() > 0) {
                        final String[] splitString2 = splitString(splitString[i], Strings.get(""));
                        final int int1 = Integer.parseInt(splitString2[AutoPlay.constants[0]]);
                        final String[] splitString3 = splitString(splitString2[AutoPlay.constants[1]], Strings.get(""));
                        AutoPlay.firstLists[int1].removeAllElements();
                        AutoPlay.secondLists[int1].removeAllElements();
                        for (int j = AutoPlay.constants[0]; j < splitString3.length; ++j) {
                            try {
                                if (splitString3[j].length() > 0) {
                                    final String[] splitString4 = splitString(splitString3[j], Strings.get(""));
                                    AutoPlay.firstLists[int1].addElement(new Integer(Integer.parseInt(splitString4[AutoPlay.constants[0]])));
                                    AutoPlay.secondLists[int1].addElement(new Integer(Integer.parseInt(splitString4[AutoPlay.constants[1]])));
                                }
                            }
                            catch (Exception ex) {}
                        }
                    }
                }
                catch (Exception ex2) {}
            }
        }
        catch (Exception ex3) {}
    }

    private static void saveLists() {
        String text = "";
        for (int i = AutoPlay.constants[0]; i < AutoPlay.firstLists.length; i++) {
            if (AutoPlay.firstLists[i].size() > 0) {
                String entries = "";
                for (int j = AutoPlay.constants[0]; j < AutoPlay.firstLists[i].size(); j++) {
                    final String s2 = new StringBuilder(String.valueOf(entries)).append(AutoPlay.firstLists[i].elementAt(j))
                            .append(Strings.get("")).toString();
                    entries = new StringBuilder(String.valueOf(s2)).append(AutoPlay.secondLists[i].elementAt(j))
                            .append(Strings.get("")).toString();
                }
                text = new StringBuilder(String.valueOf(text)).append(i).append(Strings.get("")).append(entries)
                        .append(Strings.get("")).toString();
            }
        }
        Storage.writeText(Strings.get(""), text);
    }

    public static String serializeIds() {
        String s = "";
        for (int i = AutoPlay.constants[0]; i < AutoPlay.idList.length; ++i) {
            s = new StringBuilder(String.valueOf(s))
                    .append(i == AutoPlay.idList.length - AutoPlay.constants[1] ? String.valueOf(AutoPlay.idList[i])
                    : new StringBuilder(String.valueOf(AutoPlay.idList[i])).append(Strings.get("")).toString()).toString();
        }
        return s;
    }

    public static void parseIds(final String s) {
        final String[] splitString = splitString(s, Strings.get(""));
        AutoPlay.idList = new int[splitString.length];
        for (int i = AutoPlay.constants[0]; i < splitString.length; ++i) {
            try {
                AutoPlay.idList[i] = Integer.parseInt(splitString[i]);
            }
            catch (Exception ex) {
                AutoPlay.idList[i] = AutoPlay.constants[3];
            }
        }
    }

    public static void sendChatMessage(final String s, final String s2) {
        ChatBox.getInstance().addMessage(s, Player.getInstance().name, s2);
        Network.getInstance().sendPrivate(s, s2);
        Util.sleepMillis(20L);
    }

    public static void notifyStatus(final String s, final String s2) {
        if (s2.equals(Strings.get(""))) {
            final int n = Player.getInstance().gold - AutoPlay.currentState.startGold;
            final int n2 = (int) ((System.currentTimeMillis() - AutoPlay.currentState.startTime) / 1000L);
            sendChatMessage(s, new StringBuilder(Strings.get("")).append(n).append(Strings.get(""))
                    .append(TextUtil.formatCount(n2)).append(Strings.get("")).append(n / n2 * AutoPlay.constants[46]).toString());
        }
        else if (s2.equals(Strings.get(""))) {
            return;
        }
    }

    public static void applyServerCommand(final String s, final String s2) {
        final String[] splitString = splitString(s2, Strings.get(""));
        if (BotState.isLeader()) {
            return;
        }
        if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
            SettingsForm.widthValue = Integer.parseInt(splitString[AutoPlay.constants[1]]);
            SettingsForm.heightValue = Integer.parseInt(splitString[AutoPlay.constants[8]]);
            SettingsForm.depthValue = Integer.parseInt(splitString[AutoPlay.constants[9]]);
            SettingsForm.portValue = Integer.parseInt(splitString[AutoPlay.constants[10]]);
            SettingsForm.limitValue = Integer.parseInt(splitString[AutoPlay.constants[7]]);
            SettingsForm.timeoutValue = Integer.parseInt(splitString[AutoPlay.constants[11]]);
            SettingsForm.autoConnect = splitString[AutoPlay.constants[6]].equals(Strings.get(""));
            SettingsForm.compactMode = splitString[AutoPlay.constants[5]].equals(Strings.get(""));
            SettingsForm.verboseMode = splitString[AutoPlay.constants[12]].equals(Strings.get(""));
            SettingsForm.debugMode = splitString[AutoPlay.constants[13]].equals(Strings.get(""));
            SettingsForm.sendStats = splitString[AutoPlay.constants[14]].equals(Strings.get(""));
            Storage.writeText(Strings.get(""), String.valueOf(SettingsForm.widthValue) + Strings.get("") + SettingsForm.heightValue
                    + Strings.get("") + SettingsForm.depthValue + Strings.get("") + SettingsForm.portValue + Strings.get("")
                    + SettingsForm.limitValue + Strings.get("") + SettingsForm.timeoutValue + Strings.get("")
                    + SettingsForm.autoConnect + Strings.get("") + SettingsForm.compactMode + Strings.get("")
                    + SettingsForm.verboseMode + Strings.get("") + SettingsForm.debugMode + Strings.get("")
                    + SettingsForm.sendStats);
            logMessage(Strings.get(""));
        }
        else if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
            if (AutoPlay.currentState instanceof ShopState) {
                AutoPlay.currentState.targetX = Util.parseIntSafe(splitString[AutoPlay.constants[1]]);
                AutoPlay.currentState.targetY = Util.parseIntSafe(splitString[AutoPlay.constants[8]]);
            }
            else {
                AutoPlay.walkState.setTarget(Util.parseIntSafe(splitString[AutoPlay.constants[9]]),
                        Util.parseIntSafe(splitString[AutoPlay.constants[1]]), Util.parseIntSafe(splitString[AutoPlay.constants[8]]));
                pushState(AutoPlay.walkState);
            }
        }
        else if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
            AutoPlay.hideNames = (Integer.parseInt(splitString[AutoPlay.constants[1]]) == AutoPlay.constants[1]
                    ? ((AutoPlay.constants[1] & 1) != 0) : ((AutoPlay.constants[0] & 1) != 0));
        }
        else if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
            logMessage(new StringBuilder(Strings.get("")).append(AutoPlay.firstLists[World.mapType].size())
                    .append(Strings.get("")).append(String.valueOf(World.mapType)).toString());
            AutoPlay.firstLists[World.mapType].addElement(Integer.valueOf(splitString[AutoPlay.constants[1]]));
            AutoPlay.secondLists[World.mapType].addElement(Integer.valueOf(splitString[AutoPlay.constants[8]]));
            saveLists();
        }
        else if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
            logMessage(new StringBuilder(Strings.get("")).append(String.valueOf(World.mapType)).toString());
            AutoPlay.firstLists[World.mapType].removeAllElements();
            AutoPlay.secondLists[World.mapType].removeAllElements();
            saveLists();
        }
        else if (AutoPlay.currentState != null) {
            if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
                AutoPlay.currentState.targetY = Util.parseIntSafe(splitString[AutoPlay.constants[1]]);
            }
            else if (splitString[AutoPlay.constants[0]].equals(Strings.get(""))) {
                AutoPlay.currentState.targetX = Util.parseIntSafe(splitString[AutoPlay.constants[1]]);
            }
        }
    }

    public static int sumLevelOneWeights() {
        final Item[] items = Player.getInstance().items;
        int n = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.level == AutoPlay.constants[55] && items[i].info.code <= AutoPlay.constants[10]) {
                n += GameScreen.stoneValues[items[i].info.code];
            }
        }
        return n;
    }

    public static int sumWeightsInRange(final int n, final int n2) {
        final Item[] items = Player.getInstance().items;
        int n3 = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.level == AutoPlay.constants[55] && items[i].info.code >= n
                    && items[i].info.code <= n2) {
                n3 += GameScreen.stoneValues[items[i].info.code];
            }
        }
        return n3;
    }

    public static void runNetworkLoop() {
        while (AutoPlay.connectLoop) {
            try {
                if (!AutoPlay.helloSent) {
                    Main.showLoading();
                }
                Thread.sleep(3120L);
                final String host = Strings.get("");
                final int port = AutoPlay.constants[57];
                try (Socket socket = Util.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            AutoPlay.constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!AutoPlay.loggedIn) {
                        writer.println(ClientInfo.token);
                        AutoPlay.helloSent = AutoPlay.constants[1] != 0;
                    }
                    AutoPlay.loggedIn = reader.readLine().trim().equals(Strings.get(""));
                    if (AutoPlay.loggedIn) {
                        final String title = reader.readLine();
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer buffer = new StringBuffer();
                        for (int i = AutoPlay.constants[0]; i < lineCount; i++) {
                            buffer.append(reader.readLine()).append(Strings.get(""));
                        }
                        final String footer = reader.readLine();
                        ServerInfo.responseLines.addElement(title);
                        ServerInfo.responseLines.addElement(buffer.toString());
                        ServerInfo.responseLines.addElement(footer);
                        final String serverData = reader.readLine();
                        final String[] messages = splitString(reader.readLine(), Strings.get(""));
                        for (int i = AutoPlay.constants[0]; i < messages.length; i++) {
                            AutoPlay.messageList.addElement(messages[i].trim());
                        }
                        Main.splash = null;
                        try {
                            final String[] entries = splitString(serverData, Strings.get(""));
                            GameMidlet.serverNames = new String[entries.length];
                            GameMidlet.serverHosts = new String[entries.length];
                            GameMidlet.serverPorts = new short[entries.length];
                            GameMidlet.serverTypes = new byte[entries.length];
                            GameMidlet.serverIndexes = new int[entries.length];
                            for (int i = AutoPlay.constants[0]; i < entries.length; i++) {
                                final String[] fields = splitString(entries[i].trim(), Strings.get(""));
                                GameMidlet.serverNames[i] = fields[AutoPlay.constants[0]];
                                GameMidlet.serverHosts[i] = fields[AutoPlay.constants[1]];
                                GameMidlet.serverPorts[i] = Short.parseShort(fields[AutoPlay.constants[8]]);
                                GameMidlet.serverTypes[i] = Byte.parseByte(fields[AutoPlay.constants[9]]);
                                GameMidlet.serverIndexes[i] = i;
                            }
                            GameMidlet.buildServers();
                            Storage.load();
                            Main.initGame();
                            Main.loginMenu.show();
                            AutoPlay.connectLoop = AutoPlay.constants[0] != 0;
                        } catch (Exception e1) {
                            Main.showError(Strings.get(""));
                        }
                    } else {
                        Main.showError(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Main.showError(Strings.get(""));
                }
            }
            catch (Exception ex) {}
        }
    }

    private static void initConstants() {
        AutoPlay.constants = new int[58];
        AutoPlay.constants[0] = (0x35 ^ 0x26) << (" ".length() << " ".length()) & ~((0x16 ^ 5) << (" ".length() << " ".length()));
        AutoPlay.constants[1] = " ".length();
        AutoPlay.constants[2] = (0x4b ^ 0x52) << "   ".length();
        AutoPlay.constants[3] = -" ".length();
        AutoPlay.constants[4] = (0x92 ^ 0x9d) << " ".length();
        AutoPlay.constants[5] = " ".length() << "   ".length();
        AutoPlay.constants[6] = 0x96 ^ 0x91;
        AutoPlay.constants[7] = 0x17 ^ 0x12;
        AutoPlay.constants[8] = " ".length() << " ".length();
        AutoPlay.constants[9] = "   ".length();
        AutoPlay.constants[10] = " ".length() << (" ".length() << " ".length());
        AutoPlay.constants[11] = "   ".length() << " ".length();
        AutoPlay.constants[12] = 0xc9 ^ 0xc0;
        AutoPlay.constants[13] = (0x47 ^ 0x42) << " ".length();
        AutoPlay.constants[14] = 0x7a ^ 0x71;
        AutoPlay.constants[15] = "   ".length() << (" ".length() << " ".length());
        AutoPlay.constants[16] = (0x57 ^ 0x52) << (" ".length() << (" ".length() << " ".length()));
        AutoPlay.constants[17] = 5702 + 6051 - 7467 + 5089 << (" ".length() << (" ".length() << " ".length()));
        AutoPlay.constants[18] = 55335 + 24811 - 55624 + 37353 << (" ".length() << " ".length());
        AutoPlay.constants[19] = 23938 + 90188 - 103587 + 397836;
        AutoPlay.constants[20] = 82259 + 302045 - -35534 + 253981;
        AutoPlay.constants[21] = 239859 + 657140 - 715016 + 929818;
        AutoPlay.constants[22] = 10487 + 8563 - 7373 + 4392 << (0xaf ^ 0xa8);
        AutoPlay.constants[23] = 1030466 + 672107 - 212429 + 515267 << " ".length();
        AutoPlay.constants[24] = 7121913 + 5204512 - 8651719 + 3745315;
        AutoPlay.constants[25] = 9054135 + 9884154 - 13472079 + 6776825;
        AutoPlay.constants[26] = 167 + 264 - 91 + 115;
        AutoPlay.constants[27] = (0x73 ^ 0x4a) << "   ".length();
        AutoPlay.constants[28] = 66 + 140 - -167 + 84;
        AutoPlay.constants[29] = "   ".length() << "   ".length();
        AutoPlay.constants[30] = (0x41 ^ 0x48) << " ".length();
        AutoPlay.constants[31] = (0x94 ^ 0x8d) << " ".length();
        AutoPlay.constants[32] = (4 ^ 3) << " ".length();
        AutoPlay.constants[33] = (0x31 ^ 0x28) << (" ".length() << " ".length());
        AutoPlay.constants[34] = 0x9b ^ 0x8a;
        AutoPlay.constants[35] = 0x9a ^ 0x8f;
        AutoPlay.constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        AutoPlay.constants[37] = 644 + 38 - 361 + 374 << (" ".length() << (" ".length() << " ".length()));
        AutoPlay.constants[38] = 9 + 172 - -32 + 44;
        AutoPlay.constants[39] = (0x6c ^ 0x69) << "   ".length();
        AutoPlay.constants[40] = (0x3e ^ 0x31) << (" ".length() << " ".length());
        AutoPlay.constants[41] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        AutoPlay.constants[42] = 0x3c ^ 0x5;
        AutoPlay.constants[43] = " ".length() << (0x20 ^ 0x25);
        AutoPlay.constants[44] = 20 + 64 - -69 + 4;
        AutoPlay.constants[45] = 708 + 1142 - 747 + 138;
        AutoPlay.constants[46] = 217 + 224 - 218 + 2 << (" ".length() << (" ".length() << " ".length()));
        AutoPlay.constants[47] = 0x8b ^ 0x90;
        AutoPlay.constants[48] = (0x87 ^ 0x8e) << "   ".length();
        AutoPlay.constants[49] = (0x14 ^ 0x1f) << " ".length();
        AutoPlay.constants[50] = (0x80 ^ 0x93) << " ".length();
        AutoPlay.constants[51] = 6 ^ 0x2d;
        AutoPlay.constants[52] = 0xa8 ^ 0x8d;
        AutoPlay.constants[53] = 0xaa ^ 0x89;
        AutoPlay.constants[54] = 0x1c ^ 0x11;
        AutoPlay.constants[55] = (0x5d ^ 0x50) << " ".length();
        AutoPlay.constants[56] = 0x44 ^ 0x57;
        AutoPlay.constants[57] = 3238 + 1605 - 1799 + 289 << " ".length();
    }

    public static void clears() {
        AutoPlay.instance = null;
        AutoPlay.running = false;
        AutoPlay.thread = null;
        AutoPlay.currentState = null;
        AutoPlay.walkState = null;
        AutoPlay.autoState = null;
        AutoPlay.toggled = false;
        AutoPlay.idList = null;
        AutoPlay.slotCount = 0;
        AutoPlay.ownerName = null;
        AutoPlay.lastNameCheck = 0;
        AutoPlay.nameList = null;
        AutoPlay.hideNames = false;
        AutoPlay.pendingCount = 0;
        AutoPlay.firstLists = null;
        AutoPlay.secondLists = null;
        AutoPlay.savedX = 0;
        AutoPlay.savedY = 0;
        AutoPlay.savedIndex = 0;
        AutoPlay.lastSweep = 0;
        AutoPlay.pendingIds = null;
        AutoPlay.muted = false;
        AutoPlay.hidden = false;
        AutoPlay.fixedTimerOn = false;
        AutoPlay.repeatTimerOn = false;
        AutoPlay.fixedTimerValue = 0;
        AutoPlay.repeatTimerValue = 0;
        AutoPlay.autoRun = false;
        AutoPlay.lastPing = 0;
        AutoPlay.watchedTypes = null;
        AutoPlay.excludedTypes = null;
        AutoPlay.threshold = 0;
        AutoPlay.delayMillis = 0;
        AutoPlay.autoSave = false;
        AutoPlay.bankState = null;
        AutoPlay.lastActionTime = 0;
        AutoPlay.chatMode = false;
        AutoPlay.chatLimit = 0;
        AutoPlay.logEnabled = false;
        AutoPlay.autoPickup = false;
        AutoPlay.shopState = null;
        AutoPlay.trackedEntities = null;
        AutoPlay.autoFight = false;
        AutoPlay.autoLoot = false;
        AutoPlay.respawnLimit = 0;
        AutoPlay.autoAttack = false;
        AutoPlay.shortDelay = 0;
        AutoPlay.longDelay = 0;
        AutoPlay.combatState = null;
        AutoPlay.pathState = null;
        AutoPlay.dropState = null;
        AutoPlay.autoCraft = false;
        AutoPlay.menuState = null;
        AutoPlay.tradeState = null;
        AutoPlay.inventoryState = null;
        AutoPlay.mapState = null;
        AutoPlay.restState = null;
        AutoPlay.clockState = null;
        AutoPlay.lastHourCheck = 0;
        AutoPlay.autoMine = false;
        AutoPlay.pendingNames = null;
        AutoPlay.skillState = null;
        AutoPlay.spareList = null;
        AutoPlay.alarmTimes = null;
        AutoPlay.useSpecial = false;
        AutoPlay.maxRetries = 0;
        AutoPlay.reconnectDelay = 0;
        AutoPlay.scale = 0;
        AutoPlay.connectLoop = false;
        AutoPlay.loggedIn = false;
        AutoPlay.messageList = null;
        AutoPlay.helloSent = false;
        AutoPlay.constants = null;
    }

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        AutoPlay.instance = new AutoPlay();
        AutoPlay.running = (AutoPlay.constants[0] != 0);
        AutoPlay.walkState = new WalkState();
        AutoPlay.autoState = new LevelCapState();
        AutoPlay.toggled = (AutoPlay.constants[0] != 0);
        AutoPlay.idList = new int[AutoPlay.constants[0]];
        AutoPlay.slotCount = AutoPlay.constants[0];
        AutoPlay.ownerName = null;
        AutoPlay.lastNameCheck = 0L;
        AutoPlay.nameList = new ObjectList();
        AutoPlay.hideNames = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.pendingCount = AutoPlay.constants[0];
        AutoPlay.firstLists = new ObjectList[AutoPlay.constants[2]];
        AutoPlay.secondLists = new ObjectList[AutoPlay.constants[2]];
        AutoPlay.savedX = AutoPlay.constants[0];
        AutoPlay.savedY = AutoPlay.constants[0];
        AutoPlay.savedIndex = AutoPlay.constants[3];
        AutoPlay.lastSweep = 0L;
        AutoPlay.pendingIds = new ObjectList();
        AutoPlay.muted = (AutoPlay.constants[0] != 0);
        AutoPlay.hidden = (AutoPlay.constants[0] != 0);
        AutoPlay.autoRun = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.watchedTypes = new short[AutoPlay.constants[4]];
        AutoPlay.excludedTypes = new short[AutoPlay.constants[4]];
        AutoPlay.threshold = AutoPlay.constants[3];
        AutoPlay.delayMillis = 500L;
        AutoPlay.autoSave = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.bankState = new BankState();
        AutoPlay.chatMode = (AutoPlay.constants[0] != 0);
        AutoPlay.chatLimit = AutoPlay.constants[5];
        AutoPlay.logEnabled = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.autoPickup = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.shopState = new ShopState();
        AutoPlay.trackedEntities = new ObjectList();
        AutoPlay.autoFight = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.autoLoot = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.respawnLimit = AutoPlay.constants[0];
        AutoPlay.autoAttack = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.shortDelay = 50L;
        AutoPlay.longDelay = 200L;
        AutoPlay.combatState = new CombatState();
        AutoPlay.pathState = new PathState();
        AutoPlay.dropState = new DropState();
        AutoPlay.autoCraft = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.menuState = new MenuState();
        AutoPlay.tradeState = new TradeState();
        AutoPlay.inventoryState = new InventoryState();
        AutoPlay.mapState = new MapState();
        AutoPlay.restState = new RestState();
        AutoPlay.clockState = new ClockState();
        AutoPlay.lastHourCheck = AutoPlay.constants[3];
        AutoPlay.autoMine = ((Storage.readByte(Strings.get("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.pendingNames = new ObjectList();
        AutoPlay.skillState = new SkillState();
        AutoPlay.spareList = new ArrayList();
        AutoPlay.alarmTimes = new ArrayList();
        AutoPlay.useSpecial = (AutoPlay.constants[0] != 0);
        AutoPlay.maxRetries = AutoPlay.constants[6];
        AutoPlay.reconnectDelay = AutoPlay.constants[3];
        AutoPlay.scale = AutoPlay.constants[7];
        if (Storage.readRecord(Strings.get("")) != null) {
            try {
                final ByteArrayInputStream in = new ByteArrayInputStream(Storage.readRecord(Strings.get("")));
                final DataInputStream in2;
                if ((AutoPlay.ownerName = (in2 = new DataInputStream(in)).readUTF()).equals("")) {
                    AutoPlay.ownerName = null;
                }
                final byte readByte = in2.readByte();
                for (int n = AutoPlay.constants[0]; n < readByte; n = (byte) (n + AutoPlay.constants[1])) {
                    AutoPlay.nameList.addElement(in2.readUTF());
                }
                in2.close();
                in.close();
            }
            catch (Exception ex) {}
        }
        if (Storage.readRecord(Strings.get("")) != null) {
            try {
                final ByteArrayInputStream in3 = new ByteArrayInputStream(Storage.readRecord(Strings.get("")));
                final DataInputStream in2 = new DataInputStream(in3);
                final int readInt = in2.readInt();
                for (int n2 = AutoPlay.constants[0]; n2 < readInt; ++n2) {
                    AutoPlay.pendingNames.addElement(in2.readUTF());
                }
                in2.close();
                in3.close();
            }
            catch (Exception ex3) {}
        }
        for (int n3 = AutoPlay.constants[0]; n3 < AutoPlay.watchedTypes.length; ++n3) {
            AutoPlay.watchedTypes[n3] = (short) AutoPlay.constants[3];
        }
        for (int n4 = AutoPlay.constants[0]; n4 < AutoPlay.excludedTypes.length; ++n4) {
            AutoPlay.excludedTypes[n4] = (short) AutoPlay.constants[3];
        }
        for (int n5 = AutoPlay.constants[0]; n5 < AutoPlay.firstLists.length; ++n5) {
            AutoPlay.firstLists[n5] = new ObjectList();
            AutoPlay.secondLists[n5] = new ObjectList();
        }
        if (Storage.readText(Strings.get("")) != null) {
            try {
                AutoPlay.delayMillis = Long.parseLong(Storage.readText(Strings.get("")));
            }
            catch (Exception ex4) {}
        }
        if (Storage.readText(Strings.get("")) != null) {
            try {
                AutoPlay.respawnLimit = Integer.parseInt(Storage.readText(Strings.get("")));
            }
            catch (Exception ex5) {}
        }
        if (Storage.readText(Strings.get("")) != null) {
            try {
                AutoPlay.shortDelay = Long.parseLong(Storage.readText(Strings.get("")));
            }
            catch (Exception ex6) {}
        }
        if (Storage.readText(Strings.get("")) != null) {
            try {
                AutoPlay.longDelay = Long.parseLong(Storage.readText(Strings.get("")));
            }
            catch (Exception ex7) {}
        }
        if (Storage.readText(Strings.get("")) != null) {
            final String[] splitString = splitString(Storage.readText(Strings.get("")), Strings.get(""));
            try {
                SettingsForm.widthValue = Integer.parseInt(splitString[AutoPlay.constants[0]]);
                SettingsForm.heightValue = Integer.parseInt(splitString[AutoPlay.constants[1]]);
                SettingsForm.depthValue = Integer.parseInt(splitString[AutoPlay.constants[8]]);
                SettingsForm.portValue = Integer.parseInt(splitString[AutoPlay.constants[9]]);
                SettingsForm.limitValue = Integer.parseInt(splitString[AutoPlay.constants[10]]);
                SettingsForm.timeoutValue = Integer.parseInt(splitString[AutoPlay.constants[7]]);
                SettingsForm.autoConnect = splitString[AutoPlay.constants[11]].equals(Strings.get(""));
                SettingsForm.compactMode = splitString[AutoPlay.constants[6]].equals(Strings.get(""));
                SettingsForm.verboseMode = splitString[AutoPlay.constants[5]].equals(Strings.get(""));
                SettingsForm.debugMode = splitString[AutoPlay.constants[12]].equals(Strings.get(""));
                SettingsForm.sendStats = splitString[AutoPlay.constants[13]].equals(Strings.get(""));
            }
            catch (Exception ex8) {}
        }
        AlarmForm.loadSettings();
        loadLists();
        LevelCapForm.loadSettings();
        FilterForm.loadSettings();
        DailyForm.load();
        ModeForm.loadSelection();
        SkillSlotConfig.loadValues();
        OptionsForm.loadSettings();
        AutoPlay.messageList = new ObjectList();
    }
}
