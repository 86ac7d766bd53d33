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
import java.util.Vector;

import javax.microedition.lcdui.Display;

public class AutoPlay implements Runnable {

    public static AutoPlay instance = null;
    public static boolean running = false;

    private static Thread thread = null;

    public static BotTask currentState = null;
    public static TravelTask walkState = null;

    public static LevelCapState autoState = null;
    public static boolean toggled = false;

    public static int[] idList = null;
    public static int slotCount = 0;
    public static String ownerName = null;
    private static long lastNameCheck = 0;
    public static Vector nameList = null;
    public static boolean hideNames = false;
    public static int pendingCount = 0;
    public static Vector[] spotXs = null;
    public static Vector[] spotYs = null;
    public static int savedX = 0;
    public static int savedY = 0;
    public static int savedIndex = 0;
    private static long lastSweep = 0;
    public static Vector pendingIds = null;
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
    public static Vector trackedEntities = null;
    public static boolean autoFight = false;
    public static boolean autoLoot = false;
    public static int respawnLimit = 0;
    private long lastPeriodicTime = 0;
    private long lastFoodTime = 0;
    private long lastSaveTime = 0;
    public static boolean autoAttack = false;
    public static long shortDelay = 0;
    public static long longDelay = 0;
    public static AutoLevelTask combatState = null;
    static PathState pathState = null;
    public static DropState dropState = null;
    public static boolean autoCraft = false;
    private static BoxItemTask menuState = null;
    private static TradeState tradeState = null;
    private static BagItemTask inventoryState = null;
    public static IdleTracker mapState = null;
    public static SyncState restState = null;
    public static QuestTask clockState = null;
    public static int lastClockDay = 0;
    public static boolean autoMine = false;
    public static Vector pendingNames = null;
    public static WaveTask skillState = null;
    public static List spareList = null;
    public static List alarmTimes = null;
    public static boolean useSpecial = false;
    public static int maxRetries = 0;
    public static int reconnectDelay = 0;
    public static int scale = 0;
    public static boolean connectLoop = false;
    public static boolean loggedIn = false;
    public static Vector messageList = null;
    public static boolean helloSent = false;

    private static int[] constants;

    public final void refreshSaveTime() {
        if (System.currentTimeMillis() - lastSaveTime >= 900000L) {
            lastSaveTime = System.currentTimeMillis();
        }
    }

    public static int selectedEntry = -1;
    public static int selectedEntryMap = -1;

    public static void logMessage(String s) {
        settings.openChain(new StringBuilder(TextDecoder.decode("")).append(s).toString(), AutoPlay.constants[0],
                Actor.getPlayer());
    }

    public void stop() {
        AutoPlay.running = false;
        if (AutoPlay.thread != null) {
            AutoPlay.thread.interrupt();
        }
    }

    public static int getShiftedDay(final int hour, final int minute) {
        final Calendar calendarForZone = QuestTask.calendar(AutoPlay.constants[0]);
        if (hour < AutoPlay.constants[0] || minute < AutoPlay.constants[0]) {
            return calendarForZone.get(AutoPlay.constants[7]);
        }
        final int nowHour = calendarForZone.get(AutoPlay.constants[14]);
        final int nowMinute = calendarForZone.get(AutoPlay.constants[15]);
        if (hour == AutoPlay.constants[0]) {
            if (nowHour == AutoPlay.constants[0] && nowMinute < minute) {
                return calendarForZone.get(AutoPlay.constants[7]) - AutoPlay.constants[1];
            }
            return calendarForZone.get(AutoPlay.constants[7]);
        } else if (nowHour < hour || (nowHour == hour && nowMinute < minute)) {
            return calendarForZone.get(AutoPlay.constants[7]) - AutoPlay.constants[1];
        } else {
            return calendarForZone.get(AutoPlay.constants[7]);
        }
    }

    public void start() {
        if (AutoPlay.lastClockDay == AutoPlay.constants[3]) {
            AutoPlay.lastClockDay = getShiftedDay(SettingsForm.left, SettingsForm.top);
        }
        if (!AutoPlay.running) {
            if (AutoPlay.currentState != null) {
                AutoPlay.currentState.reset();
                if (AutoPlay.currentState != AutoPlay.mapState
                        && (AutoPlay.currentState != AutoPlay.clockState || QuestTask.mode != AutoPlay.constants[7])) {
                    if (AutoPlay.currentState == AutoPlay.mapState) {
                        AutoPlay.restState.reset();
                        AutoPlay.restState.enabled = AutoPlay.constants[1] != 0;
                    }
                } else {
                    AutoPlay.mapState.reset();
                }
            }
            TimeSettingsForm.ready = AutoPlay.constants[1] != 0;
            AutoPlay.running = AutoPlay.constants[1] != 0;
            (AutoPlay.thread = new Thread(this)).start();
            lastPeriodicTime = System.currentTimeMillis();
            lastSaveTime = System.currentTimeMillis();
            MessageTicker.request(new StringBuilder(TextDecoder.decode(""))
                    .append((String) Inbox.entries.firstElement()).toString(), AutoPlay.constants[16],
                    BitmapFont.defaultFont);
            GameCanvas.showNotice((String) Inbox.entries.elementAt(AutoPlay.constants[1]));
        }
    }

    // Picks the menu entry (its id, -1 for none) the bot works with on the given map.
    public static void selectEntry(final int id, final int mapIndex) {
        AutoPlay.selectedEntry = id;
        AutoPlay.selectedEntryMap = mapIndex;
    }

    public static void pushState(final BotTask state) {
        AutoPlay.instance.lastSaveTime = System.currentTimeMillis();
        state.previous = AutoPlay.currentState;
        AutoPlay.currentState = state;
    }

    private static void startShop(final boolean b, final boolean b2) {
        AutoPlay.shopState.configure(GameMap.activeIndex, GameMap.ambientLevel, b, b2);
        pushState(AutoPlay.shopState);
    }

    public static void popState() {
        AutoPlay.currentState = AutoPlay.currentState.previous;
    }

    public static void startWalk(final int x, final int y) {
        AutoPlay.walkState.setup(x, y, GameMap.ambientLevel);
        pushState(AutoPlay.walkState);
    }

    public static void sendPacket(final byte b, final byte[] array) {
        if (AutoPlay.currentState != null) {
            try {
                NetClient.getInstance().enqueue(new Packet(b, array));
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
        final Actor f = Actor.getPlayer();
        for (int n = AutoPlay.constants[0]; n < AutoPlay.trackedEntities.size(); n++) {
            final Item item = (Item) AutoPlay.trackedEntities.elementAt(n);
            if (item.index >= 0 && item.index < f.items.length) {
                if (f.items[item.index] != null && (f.items[item.index].getEffectValue() >= 0
                        && f.items[item.index].getEffectValue() < AutoPlay.constants[12]
                        || f.items[item.index].getEffectValue() == AutoPlay.constants[3])) {
                    AutoPlay.trackedEntities.setElementAt(f.items[item.index], n);
                } else {
                    AutoPlay.trackedEntities.removeElementAt(n--);
                }
            }
        }
    }

    public static Vector collectByType(final int value) {
        final Item[] items = Actor.getPlayer().items;
        final Vector list = new Vector();
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            final Item item = items[i];
            if (item != null && item.info.id == value) {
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
            for (int n = AutoPlay.constants[0]; n < AutoPlay.trackedEntities.size(); n++) {
                final Item item = (Item) AutoPlay.trackedEntities.elementAt(n);
                final int effectValue = item.getEffectValue();
                if (effectValue == AutoPlay.constants[3]) {
                    item.startTime = System.currentTimeMillis() - 1500L;
                    item.visible = AutoPlay.constants[1] != 0;
                    PacketSender.getInstance().sendBytePairAlt(AutoPlay.constants[9], item.index);
                } else if (item.visible) {
                    if (System.currentTimeMillis() - item.startTime > 2000L || item.count < effectValue) {
                        item.visible = AutoPlay.constants[0] != 0;
                    }
                } else if (effectValue >= 0 && effectValue < AutoPlay.constants[12]) {
                    final Vector collectByType = collectByType(effectValue < AutoPlay.constants[9]
                            ? AutoPlay.constants[26]
                            : effectValue < AutoPlay.constants[11] ? AutoPlay.constants[27] : AutoPlay.constants[28]);
                    final int goldCost = array[effectValue];
                    final byte partCount = array3[effectValue];
                    if (Actor.getPlayer().gold >= goldCost && collectByType.size() >= partCount) {
                        final Item[] parts = new Item[AutoPlay.constants[29]];
                        for (int i = AutoPlay.constants[0]; i < partCount; ++i) {
                            final Item part = (Item) collectByType.elementAt(collectByType.size() - AutoPlay.constants[1]);
                            parts[i] = part;
                            Actor.getPlayer().items[part.index] = null;
                            collectByType.removeElementAt(collectByType.size() - AutoPlay.constants[1]);
                        }
                        PacketSender.getInstance().sendItemsPair(item, parts);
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
        final ItemTemplate lookup = ItemTemplate.lookup((short) n);
        for (int i = AutoPlay.constants[0]; i < Actor.getPlayer().effects.size(); ++i) {
            final Buff effect = (Buff) Actor.getPlayer().effects.elementAt(i);
            if (effect != null && effect.template.iconId == lookup.iconId) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    private static int countMatching(final int n) {
        int n2 = AutoPlay.constants[0];
        for (final Item item : Actor.getPlayer().items) {
            if (item != null && item.info.type == AutoPlay.constants[30] && item.info.flags == n) {
                ++n2;
            }
        }
        return n2;
    }

    public static int countFreeSlots() {
        final Item[] items = Actor.getPlayer().items;
        int n = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] == null) {
                ++n;
            }
        }
        return n;
    }

    public static int countFreeBankSlots() {
        final Item[] boxItems = Actor.getPlayer().boxItems;
        int n = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < boxItems.length; ++i) {
            if (boxItems[i] == null) {
                ++n;
            }
        }
        return n;
    }

    public static int boxItemCount() {
        return Actor.getPlayer().boxItems.length - countFreeBankSlots();
    }

    public static int bagItemCount() {
        return Actor.getPlayer().items.length - countFreeSlots();
    }

    public static boolean isAllowedTarget(final MobTemplate template) {
        if (AutoPlay.idList.length == 0) {
            return AutoPlay.constants[1] != 0;
        }
        for (int i = AutoPlay.constants[0]; i < AutoPlay.idList.length; ++i) {
            if (AutoPlay.idList[i] == template.id) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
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
        final String name = Actor.getPlayer().name;
        if (name.equals(AutoPlay.ownerName)) {
            if (isInNameList(s)) {
                return AutoPlay.constants[1] != 0;
            }
        }
        else if (WorldScreen.partyMembers.size() > AutoPlay.constants[1]
                && name.equals(((PartyMember) WorldScreen.partyMembers.firstElement()).name) && s.equals(AutoPlay.ownerName)) {
            return AutoPlay.constants[1] != 0;
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean isKnownPlayer(final String s) {
        if (s.equals(Actor.getPlayer().name)) {
            return AutoPlay.constants[1] != 0;
        }
        for (int i = AutoPlay.constants[0]; i < WorldScreen.partyMembers.size(); ++i) {
            if (((PartyMember) WorldScreen.partyMembers.elementAt(i)).name.equals(s)) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static boolean isPartyMember(final String s) {
        if (WorldScreen.partyMembers.size() == AutoPlay.constants[1]) {
            return AutoPlay.constants[1] != 0;
        }
        if (WorldScreen.partyMembers.size() == AutoPlay.constants[8]) {
            return ((PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[1])).name.equals(s)
                    ? ((AutoPlay.constants[0] & 1) != 0) : ((AutoPlay.constants[1] & 1) != 0);
        }
        if (WorldScreen.partyMembers.size() == AutoPlay.constants[9]) {
            final PartyMember member = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            if (member.name.equals(s) || member2.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else if (WorldScreen.partyMembers.size() == AutoPlay.constants[10]) {
            final PartyMember member = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            final PartyMember member3 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[9]);
            if (member.name.equals(s) || member2.name.equals(s) || member3.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else if (WorldScreen.partyMembers.size() == AutoPlay.constants[7]) {
            final PartyMember member = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            final PartyMember member3 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[9]);
            final PartyMember member4 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[10]);
            if (member.name.equals(s) || member2.name.equals(s) || member3.name.equals(s) || member4.name.equals(s)) {
                return AutoPlay.constants[0] != 0;
            }
            return AutoPlay.constants[1] != 0;
        }
        else if (WorldScreen.partyMembers.size() == AutoPlay.constants[11]) {
            final PartyMember member = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[1]);
            final PartyMember member2 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[8]);
            final PartyMember member3 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[9]);
            final PartyMember member4 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[10]);
            final PartyMember member5 = (PartyMember) WorldScreen.partyMembers.elementAt(AutoPlay.constants[7]);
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
        if (Session.seventhOption && BotTask.needsRespawn) {
            BotTask.needsRespawn = (AutoPlay.constants[0] != 0);
            BotTask.respawn();
        }
    }

    static void performHourlyAction() {
        final Actor f = Actor.getPlayer();
        final int countFreeSlots = countFreeSlots();
        if ((WorldMap.isSolidCode(GameMap.activeIndex) || WorldMap.isHazardCode(GameMap.activeIndex)) && Session.thirdLimitOn
                && countFreeSlots > AutoPlay.constants[1] && f.power > AutoPlay.constants[9]
                && Session.thirdLimit <= AutoPlay.constants[31] && countMatching(Session.thirdLimit) == 0) {
            int n = AutoPlay.constants[8];
            for (int i = AutoPlay.constants[0]; i < f.effects.size(); ++i) {
                if (((Buff) f.effects.elementAt(i)).template.category == 0) {
                    --n;
                    break;
                }
            }
            NetworkClient.sleepMillis(200L);
            WorldScreen.openMenu(AutoPlay.constants[10], AutoPlay.constants[0], AutoPlay.constants[0]);
            NetworkClient.sleepMillis(200L);
            if (Session.thirdLimit == AutoPlay.constants[31]) {
                PacketSender.getInstance().sendOptionalShort(AutoPlay.constants[12], AutoPlay.constants[6], n);
            }
            else {
                PacketSender.getInstance().sendOptionalShort(AutoPlay.constants[12], Session.thirdLimit / AutoPlay.constants[13], n);
            }
            NetworkClient.sleepMillis(200L);
        }
    }

    public static boolean hasPlayerNamed(final String anotherString) {
        for (int i = AutoPlay.constants[0]; i < WorldScreen.partyMembers.size(); ++i) {
            if (((PartyMember) WorldScreen.partyMembers.elementAt(i)).name.equals(anotherString)) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    static void processNameList() {
        if (AutoPlay.pendingNames.size() > 0) {
            if (WorldScreen.partyMembers.size() == 0) {
                PacketSender.getInstance().sendNoDataN();
                NetworkClient.sleepMillis(50L);
            }
            if (AutoPlay.pendingNames.size() > 0) {
                for (int i = AutoPlay.constants[0]; i < AutoPlay.pendingNames.size(); ++i) {
                    final String s = (String) AutoPlay.pendingNames.elementAt(i);
                    if (!hasPlayerNamed(s)) {
                        PacketSender.getInstance().sendUtfJ(s);
                        NetworkClient.sleepMillis(50L);
                    }
                }
            }
        }
        else if (AutoPlay.ownerName != null && System.currentTimeMillis() - AutoPlay.lastNameCheck > 5000L) {
            if (AutoPlay.ownerName != null && AutoPlay.ownerName.length() > 0) {
                if (AutoPlay.ownerName.equals(Actor.getPlayer().name)) {
                    if (WorldScreen.partyMembers.size() == 0) {
                        PacketSender.getInstance().sendNoDataN();
                        NetworkClient.sleepMillis(50L);
                    }
                    if (AutoPlay.nameList.size() > 0) {
                        for (int j = AutoPlay.constants[0]; j < AutoPlay.nameList.size(); ++j) {
                            final String s2 = (String) AutoPlay.nameList.elementAt(j);
                            if (!hasPlayerNamed(s2)) {
                                PacketSender.getInstance().sendUtfJ(s2);
                                NetworkClient.sleepMillis(50L);
                            }
                        }
                    }
                }
                else if (WorldScreen.partyMembers.size() <= 0) {
                    PacketSender.getInstance().sendUtfK(AutoPlay.ownerName);
                }
                else if (AutoPlay.ownerName != null
                        && !AutoPlay.ownerName.equals(((PartyMember) WorldScreen.partyMembers.firstElement()).name)) {
                    PacketSender.getInstance().sendNoDataO();
                }
            }
            AutoPlay.lastNameCheck = System.currentTimeMillis();
        }
    }

    static void processPendingIds() {
        final Actor f = Actor.getPlayer();
        if (System.currentTimeMillis() - AutoPlay.lastSweep > 2000L) {
            for (int n = AutoPlay.constants[0]; n < AutoPlay.pendingIds.size(); n++) {
                final int intValue = ((Integer) AutoPlay.pendingIds.elementAt(n)).intValue();
                final ItemTemplate lookup = ItemTemplate.lookup((short) intValue);
                checkItem: {
                    if (hasEntityOfType(intValue)) {
                        // the item's effect is still running
                        for (int i = AutoPlay.constants[0]; i < f.effects.size(); ++i) {
                            final Buff effect = (Buff) f.effects.elementAt(i);
                            if (effect != null && effect.template.iconId == lookup.iconId) {
                                break checkItem;
                            }
                        }
                        final int index = indexOfEntity(intValue);
                        if (index >= 0) {
                            PacketSender.getInstance().sendByteValueD(index);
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
        if (Actor.getPlayer().state == AutoPlay.constants[32] || Actor.getPlayer().state == AutoPlay.constants[7]) {
            return;
        }
        if (Actor.getPlayer().hp <= 0) {
            return;
        }
        if (Session.secondLimitOn && System.currentTimeMillis() - AutoPlay.lastActionTime > 500L
                && Actor.getPlayer().mp < Actor.getPlayer().maxMp * Session.secondLimit / AutoPlay.constants[33]) {
            Actor.getPlayer().usePotion(AutoPlay.constants[34]);
            AutoPlay.lastActionTime = System.currentTimeMillis();
        }
        if (Session.firstLimitOn && System.currentTimeMillis() - Actor.getPlayer().lastHpPotionTime > 2000L
                && Actor.getPlayer().hp < Actor.getPlayer().maxHp * Session.firstLimit / AutoPlay.constants[33]) {
            boolean b = AutoPlay.constants[0] != 0;
            final int n = (int) (System.currentTimeMillis() / 1000L);
            for (int n2 = AutoPlay.constants[0]; n2 < Actor.getPlayer().effects.size(); n2++) {
                final Buff effect = (Buff) Actor.getPlayer().effects.elementAt(n2);
                if (effect.template.effectType == AutoPlay.constants[35]
                        && effect.timeout - (n - effect.startSecond) >= AutoPlay.constants[8]) {
                    b = AutoPlay.constants[1] != 0;
                    break;
                }
            }
            if (!b) {
                Actor.getPlayer().usePotion(AutoPlay.constants[36]);
                Actor.getPlayer().lastHpPotionTime = System.currentTimeMillis();
            }
        }
    }

    public static boolean hasStackedSlots() {
        for (int i = AutoPlay.constants[0]; i < Session.seventhLimit - AutoPlay.constants[1]; ++i) {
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
        if (Session.firstOption && countFreeSlots() > 0) {
            final Vector collectByType = collectByType(AutoPlay.constants[26]);
            while (collectByType.size() >= AutoPlay.constants[12]) {
                final Item[] object = new Item[AutoPlay.constants[29]];
                for (int i = AutoPlay.constants[0]; i < AutoPlay.constants[12]; ++i) {
                    final Item item = (Item) collectByType.elementAt(collectByType.size() - AutoPlay.constants[1]);
                    object[i] = item;
                    Actor.getPlayer().items[item.index] = null;
                    collectByType.removeElementAt(collectByType.size() - AutoPlay.constants[1]);
                }
                PacketSender.getInstance().sendItemArray(object);
            }
        }
        if (Session.secondOption && countFreeSlots() > 0) {
            final Vector collectByType2 = collectByType(AutoPlay.constants[27]);
            while (collectByType2.size() >= AutoPlay.constants[12]) {
                final Item[] object2 = new Item[AutoPlay.constants[29]];
                for (int j = AutoPlay.constants[0]; j < AutoPlay.constants[12]; ++j) {
                    final Item item2 = (Item) collectByType2.elementAt(collectByType2.size() - AutoPlay.constants[1]);
                    object2[j] = item2;
                    Actor.getPlayer().items[item2.index] = null;
                    collectByType2.removeElementAt(collectByType2.size() - AutoPlay.constants[1]);
                }
                PacketSender.getInstance().sendItemArray(object2);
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
                    if (AutoPlay.alarmTimes.contains(time) && TimeSettingsForm.ready && TimeSettingsForm.option2Selected) {
                        TimeSettingsForm.ready = AutoPlay.constants[0] != 0;
                        NetClient.getInstance().disconnect();
                        GameMidlet.instance.exitGame();
                    }
                    final Skill slot = WorldScreen.skillSlots[AutoPlay.constants[0]];
                    if ((BotTask.findSkill(ValuesForm.settingOne) != null && ValuesForm.settingOne != AutoPlay.constants[3]
                            && slot != null && slot.template.id != ValuesForm.settingOne) || slot == null) {
                        final Object[] array = new Object[AutoPlay.constants[8]];
                        array[AutoPlay.constants[0]] = BotTask.findSkill(ValuesForm.settingOne);
                        array[AutoPlay.constants[1]] = String.valueOf(TextDecoder.decode(""));
                        WorldScreen.getInstance().onCommand(AutoPlay.constants[37], array);
                        Actor.getPlayer().activeSkill = BotTask.findSkill(ValuesForm.settingOne);
                        BotTask.selectedSkill = Actor.getPlayer().activeSkill;
                        BotTask.selectedSkillId = BotTask.selectedSkill.template.id;
                    }
                    final Skill slot2 = WorldScreen.skillSlots[AutoPlay.constants[1]];
                    if ((BotTask.findSkill(ValuesForm.settingTwo) != null && ValuesForm.settingTwo != AutoPlay.constants[3]
                            && slot2 != null && slot2.template.id != ValuesForm.settingTwo) || slot2 == null) {
                        final Object[] array2 = new Object[AutoPlay.constants[8]];
                        array2[AutoPlay.constants[0]] = BotTask.findSkill(ValuesForm.settingTwo);
                        array2[AutoPlay.constants[1]] = String.valueOf(TextDecoder.decode(""));
                        WorldScreen.getInstance().onCommand(AutoPlay.constants[37], array2);
                    }
                    final Skill slot3 = WorldScreen.skillSlots[AutoPlay.constants[8]];
                    if ((BotTask.findSkill(ValuesForm.settingThree) != null && ValuesForm.settingThree != AutoPlay.constants[3]
                            && slot3 != null && slot3.template.id != ValuesForm.settingThree) || slot3 == null) {
                        final Object[] array3 = new Object[AutoPlay.constants[8]];
                        array3[AutoPlay.constants[0]] = BotTask.findSkill(ValuesForm.settingThree);
                        array3[AutoPlay.constants[1]] = String.valueOf(TextDecoder.decode(""));
                        WorldScreen.getInstance().onCommand(AutoPlay.constants[37], array3);
                    }
                    final Skill slot4 = WorldScreen.skillSlots[AutoPlay.constants[9]];
                    if ((BotTask.findSkill(ValuesForm.settingFour) != null && ValuesForm.settingFour != AutoPlay.constants[3]
                            && slot4 != null && slot4.template.id != ValuesForm.settingFour) || slot4 == null) {
                        final Object[] array4 = new Object[AutoPlay.constants[8]];
                        array4[AutoPlay.constants[0]] = BotTask.findSkill(ValuesForm.settingFour);
                        array4[AutoPlay.constants[1]] = String.valueOf(TextDecoder.decode(""));
                        WorldScreen.getInstance().onCommand(AutoPlay.constants[37], array4);
                    }
                    final Skill slot5 = WorldScreen.skillSlots[AutoPlay.constants[10]];
                    if ((BotTask.findSkill(ValuesForm.settingFive) != null && ValuesForm.settingFive != AutoPlay.constants[3]
                            && slot5 != null && slot5.template.id != ValuesForm.settingFive) || slot5 == null) {
                        final Object[] array5 = new Object[AutoPlay.constants[8]];
                        array5[AutoPlay.constants[0]] = BotTask.findSkill(ValuesForm.settingFive);
                        array5[AutoPlay.constants[1]] = String.valueOf(TextDecoder.decode(""));
                        WorldScreen.getInstance().onCommand(AutoPlay.constants[37], array5);
                    }
                    if (AutoPlay.autoRun && !(AutoPlay.currentState instanceof LevelCapState)
                            && Actor.getPlayer().exp * 100L / WorldScreen.levelExp[Actor.getPlayer().level] >= LevelCapForm.expCapPercent) {
                        LevelCapState.pendingTarget = AutoPlay.currentState;
                        AutoPlay.autoState.reset();
                        pushState(AutoPlay.autoState);
                        continue;
                    }
                    if (SettingsForm.compact && SettingsForm.left >= 0 && SettingsForm.top >= 0
                            && !(AutoPlay.currentState instanceof QuestTask) && !(AutoPlay.currentState instanceof LevelCapState)) {
                        final Calendar calendarForZone = QuestTask.calendar(AutoPlay.constants[0]);
                        final int day = calendarForZone.get(AutoPlay.constants[7]);
                        final int hour = calendarForZone.get(AutoPlay.constants[14]);
                        final int minute = calendarForZone.get(AutoPlay.constants[15]);
                        if (day != AutoPlay.lastClockDay
                                && (hour > SettingsForm.left || (hour == SettingsForm.left && minute >= SettingsForm.top))) {
                            AutoPlay.lastClockDay = day;
                            AutoPlay.clockState.initStringTables();
                            pushState(AutoPlay.clockState);
                            continue;
                        }
                    }
                    if (AutoPlay.respawnLimit > 0 && Actor.getPlayer().killCount >= AutoPlay.respawnLimit
                            && System.currentTimeMillis() - lastFoodTime >= 1200L
                            && findEntityOfType(AutoPlay.constants[38]) != null) {
                        lastFoodTime = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteValueD(findEntityOfType(AutoPlay.constants[38]).index);
                    }
                    if (Actor.getPlayer().activeSkill == null
                            || Actor.getPlayer().activeSkill.template.id != BotTask.selectedSkill.template.id) {
                        Actor.getPlayer().activeSkill = BotTask.selectedSkill;
                    }
                    AutoPlay.currentState.update();
                    updateDisplayState();
                    checkEnergy();
                    runCombat();
                    processEntityEvents();
                    performHourlyAction();
                    fillDropStacks();
                    if (Actor.getPlayer().skillPoints > 0 && AutoPlay.currentState instanceof LevelingState
                            && BotTask.selectedSkill != null && BotTask.selectedSkill.level < BotTask.selectedSkill.template.maxLevel) {
                        final SkillTemplate a = BotTask.selectedSkill.template;
                        int n2 = AutoPlay.constants[0];
                        // count the levels the free points can buy at the current character level
                        for (int i = BotTask.selectedSkill.level + AutoPlay.constants[1]; i <= a.maxLevel
                                && a.levels[i].requiredLevel <= Actor.getPlayer().level
                                && n2 < Actor.getPlayer().skillPoints; ++n2, ++i) {}
                        if (n2 > 0) {
                            logMessage(new StringBuilder(TextDecoder.decode("")).append(a.name).append(TextDecoder.decode("")).append(n2)
                                    .append(TextDecoder.decode("")).toString());
                            PacketSender.getInstance().sendShortByte(a.id, n2);
                        }
                    }
                    if (Actor.getPlayer().statPoints > 0 && AutoPlay.currentState instanceof LevelingState) {
                        final int n3 = Actor.getPlayer().usesAltStat() ? AutoPlay.constants[9] : AutoPlay.constants[0];
                        if (Actor.getPlayer().statPoints >= AutoPlay.constants[33]) {
                            logMessage(new StringBuilder(TextDecoder.decode("")).append(Texts.statNames[n3]).append(TextDecoder.decode(""))
                                    .append(Texts.statNames[AutoPlay.constants[8]]).append(TextDecoder.decode("")).toString());
                            PacketSender.getInstance().sendByteInt(AutoPlay.constants[8], AutoPlay.constants[39]);
                            PacketSender.getInstance().sendByteInt(n3, AutoPlay.constants[40]);
                        }
                        else {
                            logMessage(new StringBuilder(TextDecoder.decode("")).append(Texts.statNames[n3]).append(TextDecoder.decode(""))
                                    .append(Actor.getPlayer().statPoints).append(TextDecoder.decode("")).toString());
                            PacketSender.getInstance().sendByteInt(n3, Actor.getPlayer().statPoints);
                        }
                        WaitGates.awaitK();
                    }
                    if (WorldMap.isSolidCode(GameMap.activeIndex) || WorldMap.isHazardCode(GameMap.activeIndex)) {
                        if (AutoPlay.useSpecial && countFreeSlots() > AutoPlay.constants[1] && Actor.getPlayer().power > AutoPlay.constants[12]
                                && OptionsForm.selectedOption != AutoPlay.constants[9]) {
                            QueueProcessor.processQueue();
                        }
                        if (Session.seventhLimitOn && !AutoPlay.useSpecial && countFreeSlots() > 0 && countFreeSlots() < AutoPlay.constants[13]
                                && Actor.getPlayer().power > AutoPlay.constants[12] && hasStackedSlots()) {
                            QueueProcessor.finishTurn(Session.seventhLimit - AutoPlay.constants[1], (AutoPlay.constants[1] != 0));
                        }
                    }
                    if (AutoPlay.autoRun && Actor.getPlayer().exp * 100L / WorldScreen.levelExp[Actor.getPlayer().level] >= 90L) {
                        AutoPlay.currentState = null;
                        NetClient.getInstance().disconnect();
                        GameMidlet.instance.exitGame();
                    }
                }
                processNameList();
                processPendingIds();
                if (Session.ninthOption) {
                    if (WorldScreen.panelMode == AutoPlay.constants[10]) {
                        for (int j = AutoPlay.constants[0]; j < AutoPlay.constants[36]; ++j) {
                            final Item item = Actor.getPlayer().bodyItems[j];
                            if (item != null && item.effects == null) {
                                PacketSender.getInstance().sendBytePairAlt(item.type, item.index);
                            }
                        }
                    }
                    if (WorldScreen.panelMode == AutoPlay.constants[7]) {
                        for (int k = AutoPlay.constants[0]; k < AutoPlay.constants[7]; ++k) {
                            final Item item2 = Actor.getPlayer().petItems[k];
                            if (item2 != null && item2.effects == null) {
                                PacketSender.getInstance().sendBytePairAlt(item2.type, item2.index);
                            }
                        }
                    }
                }
                if (System.currentTimeMillis() - lastPeriodicTime >= 600000L) {
                    lastPeriodicTime = System.currentTimeMillis();
                    MessageTicker.request(new StringBuilder(TextDecoder.decode(""))
                            .append((String) Inbox.entries.firstElement()).toString(), AutoPlay.constants[16],
                            BitmapFont.defaultFont);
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
        if (lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new Class_SettingsForm(TextDecoder.decode("")));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new TimeSettingsForm(TextDecoder.decode("")));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoLevelTask.getRegion() == AutoPlay.constants[44]) {
                if (EventSettingsForm.alternateMode) {
                    AutoPlay.skillState.start();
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
            if (EventSettingsForm.debugMode && BotTask.isLeader()) {
                PacketSender.getInstance().sendUtf(new StringBuilder(TextDecoder.decode("")).append(AutoLevelTask.getLabel()).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.autoMine = NetworkClient.logAndStore(AutoPlay.autoMine, TextDecoder.decode(""), TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
                logMessage(TextDecoder.decode(""));
            }
            else {
                pushState(new ArenaState());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
                logMessage(TextDecoder.decode(""));
            }
            else {
                pushState(new GuardState());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new HelpScreen());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            pushState(new ZoneSkillTask(AutoPlay.constants[0]));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            pushState(new ZoneSkillTask(AutoPlay.constants[1]));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.clockState.initStringTables();
            pushState(AutoPlay.clockState);
            logMessage(TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode("")) || lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(SettingsForm.getInstance());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.currentState == AutoPlay.mapState) {
                logMessage(TextDecoder.decode(""));
                AutoPlay.currentState = null;
            }
            else {
                logMessage(TextDecoder.decode(""));
                AutoPlay.mapState.reset();
                pushState(AutoPlay.mapState);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.currentState == AutoPlay.restState) {
                logMessage(TextDecoder.decode(""));
                AutoPlay.currentState = null;
            }
            else {
                logMessage(TextDecoder.decode(""));
                AutoPlay.restState.reset();
                pushState(AutoPlay.restState);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.inventoryState.reset();
            pushState(AutoPlay.inventoryState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.tradeState.reset();
            pushState(AutoPlay.tradeState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.menuState.reset();
            pushState(AutoPlay.menuState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            PathState.activeId = value;
            logMessage(new StringBuilder(TextDecoder.decode("")).append(PathState.activeId).toString());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.pathState.begin(value, AutoPlay.constants[0]);
            pushState(AutoPlay.pathState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.pathState.begin(value, AutoPlay.constants[1]);
            pushState(AutoPlay.pathState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            new EventSettingsForm().show();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new Class_ThresholdSettings());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.autoAttack = NetworkClient.logAndStore(AutoPlay.autoAttack, TextDecoder.decode(""), TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (s.equals(TextDecoder.decode(""))) {
            pushState(new QuestState());
            return AutoPlay.constants[1] != 0;
        }
        if (s.equals(TextDecoder.decode(""))) {
            pushState(new LevelingState());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value <= 0) {
                logMessage(TextDecoder.decode(""));
                AutoPlay.respawnLimit = AutoPlay.constants[3];
                RecordStorage.saveByte(TextDecoder.decode(""), AutoPlay.constants[3]);
            }
            else {
                AutoPlay.respawnLimit = value;
                logMessage(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.respawnLimit).toString());
                RecordStorage.saveText(TextDecoder.decode(""), String.valueOf(AutoPlay.respawnLimit));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.autoLoot = NetworkClient.logAndStore(AutoPlay.autoLoot, TextDecoder.decode(""), TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.autoFight = NetworkClient.logAndStore(AutoPlay.autoFight, TextDecoder.decode(""), TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.autoPickup = NetworkClient.logAndStore(AutoPlay.autoPickup, TextDecoder.decode(""), TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            ItemListManager.getInstance().showItems();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == AutoPlay.constants[1]) {
                logMessage(TextDecoder.decode(""));
            }
            else if (value == 0) {
                logMessage(TextDecoder.decode(""));
            }
            else if (value == AutoPlay.constants[8]) {
                logMessage(TextDecoder.decode(""));
            }
            AutoPlay.dropState.setMode(value);
            pushState(AutoPlay.dropState);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            startShop(AutoPlay.constants[1] != 0, AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            startShop(AutoPlay.constants[1] != 0, AutoPlay.constants[0] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value > 0) {
                AutoPlay.chatMode = (AutoPlay.constants[1] != 0);
                AutoPlay.chatLimit = value;
                logMessage(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.chatLimit).toString());
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (!Actor.getPlayer().name.equals(AutoPlay.ownerName)) {
                logMessage(TextDecoder.decode(""));
            }
            else {
                logMessage(TextDecoder.decode(""));
                for (int j = AutoPlay.constants[0]; j < AutoPlay.nameList.size(); ++j) {
                    final String s2 = (String) AutoPlay.nameList.elementAt(j);
                    if (!isKnownPlayer(s2)) {
                        PacketSender.getInstance().sendUtfJ(s2);
                    }
                }
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (Actor.getPlayer().targetActor != null) {
                pushState(new FollowState(Actor.getPlayer().targetActor.name, value));
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (Actor.getPlayer().targetActor != null) {
                pushState(new FollowState(Actor.getPlayer().targetActor.name, AutoPlay.constants[3]));
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            pushState(new FarmState());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
                logMessage(TextDecoder.decode(""));
            }
            else {
                WorldScreen.changeZone(AutoPlay.constants[7]);
                PacketSender.getInstance().sendByteValueB(AutoPlay.constants[7]);
                PacketSender.getInstance().sendFourBytes((byte) AutoPlay.constants[0], AutoPlay.constants[7], AutoPlay.constants[1],
                        AutoPlay.constants[0]);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new OptionsForm());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.logEnabled = NetworkClient.logAndStore(AutoPlay.logEnabled, TextDecoder.decode(""), TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            WorldScreen.getInstance().openPanel(value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.currentState == AutoPlay.bankState) {
                logMessage(TextDecoder.decode(""));
                AutoPlay.currentState = null;
            }
            else {
                logMessage(TextDecoder.decode(""));
                AutoPlay.bankState.reset();
                pushState(AutoPlay.bankState);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            final int enabled = AutoPlay.toggled ? AutoPlay.constants[0] : AutoPlay.constants[1];
            AutoPlay.toggled = (enabled & 1) != 0;
            if (enabled != 0) {
                logMessage(TextDecoder.decode(""));
            }
            else {
                logMessage(TextDecoder.decode(""));
                GameCanvas.inputForm.open(TextDecoder.decode(""), new CommandButton(TextDecoder.decode(""), null, AutoPlay.constants[45], null),
                        AutoPlay.constants[1]);
                GameCanvas.inputForm.input.setText(serializeIds());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            WorldScreen.getInstance().openPanel(AutoPlay.constants[12]);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[3];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            AutoPlay.savedX = Actor.getPlayer().x;
            AutoPlay.savedY = Actor.getPlayer().y;
            AutoPlay.savedIndex = value;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            final ItemTemplate lookup = ItemTemplate.lookup((short) value);
            if (lookup != null) {
                addToArray(AutoPlay.excludedTypes, (short) lookup.id);
                logMessage(new StringBuilder(TextDecoder.decode("")).append(lookup.name).append(TextDecoder.decode("")).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.hideNames) {
                RecordStorage.saveByte(TextDecoder.decode(""), AutoPlay.constants[3]);
                logMessage(TextDecoder.decode(""));
            }
            else {
                RecordStorage.saveByte(TextDecoder.decode(""), AutoPlay.constants[1]);
                logMessage(TextDecoder.decode(""));
            }
            AutoPlay.hideNames = (AutoPlay.hideNames ? ((AutoPlay.constants[0] & 1) != 0) : ((AutoPlay.constants[1] & 1) != 0));
            if (BotTask.isLeader()) {
                PacketSender.getInstance().sendUtf(new StringBuilder(TextDecoder.decode(""))
                        .append(AutoPlay.hideNames ? AutoPlay.constants[1] : AutoPlay.constants[0]).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.spotXs[GameMap.activeIndex].addElement(new Integer(Actor.getPlayer().x));
            AutoPlay.spotYs[GameMap.activeIndex].addElement(new Integer(Actor.getPlayer().y));
            saveLists();
            logMessage(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.spotXs[GameMap.activeIndex].size())
                    .append(TextDecoder.decode("")).append(String.valueOf(GameMap.activeIndex)).toString());
            if (BotTask.isLeader()) {
                PacketSender.getInstance().sendUtf(new StringBuilder(TextDecoder.decode("")).append(Actor.getPlayer().x)
                        .append(TextDecoder.decode("")).append(Actor.getPlayer().y).toString());
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.spotXs[GameMap.activeIndex].removeAllElements();
            AutoPlay.spotYs[GameMap.activeIndex].removeAllElements();
            saveLists();
            logMessage(new StringBuilder(TextDecoder.decode("")).append(String.valueOf(GameMap.activeIndex)).toString());
            if (BotTask.isLeader()) {
                PacketSender.getInstance().sendUtf(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[3];
            }
            AutoPlay.threshold = value;
            logMessage(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.threshold).toString());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.autoRun) {
                RecordStorage.saveByte(TextDecoder.decode(""), AutoPlay.constants[3]);
                logMessage(TextDecoder.decode(""));
            }
            else {
                RecordStorage.saveByte(TextDecoder.decode(""), AutoPlay.constants[1]);
                logMessage(TextDecoder.decode(""));
            }
            AutoPlay.autoRun = (AutoPlay.autoRun ? ((AutoPlay.constants[0] & 1) != 0) : ((AutoPlay.constants[1] & 1) != 0));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            Display.getDisplay(GameMidlet.instance).setCurrent(new LevelCapForm());
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            AutoPlay.autoState.reset();
            pushState(AutoPlay.autoState);
            logMessage(TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            final Actor target = Actor.getPlayer().targetActor;
            if (target != null) {
                if (!AutoPlay.nameList.contains(target.name)) {
                    AutoPlay.nameList.addElement(target.name);
                }
                PacketSender.getInstance().sendUtfJ(target.name);
            }
            else {
                final String[] splitString = splitString(s, TextDecoder.decode(""));
                if (splitString.length == AutoPlay.constants[8]) {
                    if (!AutoPlay.nameList.contains(splitString[AutoPlay.constants[1]])) {
                        AutoPlay.nameList.addElement(splitString[AutoPlay.constants[1]]);
                    }
                }
                else {
                    logMessage(TextDecoder.decode(""));
                }
                PacketSender.getInstance().sendUtfJ(splitString[AutoPlay.constants[1]]);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            AutoPlay.ownerName = null;
            AutoPlay.nameList.removeAllElements();
            saveOwnerAndNames();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            saveOwnerAndNames();
            logMessage(TextDecoder.decode(""));
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.currentState != null) {
                final int n = Actor.getPlayer().gold - AutoPlay.currentState.startGold;
                final int n2 = (int) ((System.currentTimeMillis() - AutoPlay.currentState.startTime) / 1000L);
                logMessage(new StringBuilder(TextDecoder.decode("")).append(n).append(TextDecoder.decode(""))
                        .append(Utils.formatCountdown(System.currentTimeMillis(), n2 * 1000)).append(TextDecoder.decode("")).append(n / n2 * AutoPlay.constants[46]).toString());
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (AutoPlay.currentState != null) {
                final long n3 = Actor.getPlayer().totalExp - AutoPlay.currentState.startExp;
                final float n4 = n3 * 10000L / WorldScreen.levelExp[Actor.getPlayer().level] / 100.0f;
                final int n5 = (int) ((System.currentTimeMillis() - AutoPlay.currentState.startTime) / 1000L);
                final long n6 = n3 * 3600L / n5;
                final float n7 = n6 * 10000L / WorldScreen.levelExp[Actor.getPlayer().level] / 100.0f;
                logMessage(new StringBuilder(TextDecoder.decode("")).append(n3).append(TextDecoder.decode("")).append(n4)
                        .append(TextDecoder.decode("")).append(Utils.formatCountdown(System.currentTimeMillis(), n5 * 1000)).append(TextDecoder.decode("")).append(n6)
                        .append(TextDecoder.decode("")).append(n7).append(TextDecoder.decode("")).toString());
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[33];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            AutoPlay.repeatTimerOn = (AutoPlay.constants[1] != 0);
            AutoPlay.repeatTimerValue = value;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[33];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            AutoPlay.fixedTimerOn = (AutoPlay.constants[1] != 0);
            AutoPlay.fixedTimerValue = value;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            Actor.walkTo(Actor.getPlayer().x, Actor.getPlayer().y + value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            Actor.walkTo(Actor.getPlayer().x, Actor.getPlayer().y - value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            Actor.walkTo(Actor.getPlayer().x - value, Actor.getPlayer().y);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value == 0) {
                value = AutoPlay.constants[31];
            }
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            Actor.walkTo(Actor.getPlayer().x + value, Actor.getPlayer().y);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode("")) || lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            AutoPlay.hidden = (AutoPlay.constants[1] != 0);
            AutoPlay.muted = (AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode("")) || lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            AutoPlay.muted = (AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode("")) || lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            AutoPlay.hidden = (AutoPlay.constants[1] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            AutoPlay.hidden = (AutoPlay.constants[0] != 0);
            AutoPlay.muted = (AutoPlay.constants[0] != 0);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            final Actor f = Actor.getPlayer();
            if (f.targetActor != null) {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(f.targetActor.name).toString());
                Actor.walkTo(f.targetActor.x, f.targetActor.y);
            }
            else if (f.selectedNpc != null) {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(f.selectedNpc.name).toString());
                Actor.walkTo(f.selectedNpc.x, f.selectedNpc.y);
            }
            else if (f.targetMob != null) {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(f.targetMob.getTemplate().name).toString());
                Actor.walkTo(f.targetMob.x, f.targetMob.y);
            }
            else if (f.selectedItem != null) {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(f.selectedItem.item.info.name).toString());
                Actor.walkTo(f.selectedItem.x, f.selectedItem.y);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            final Mob mob = Mob.findActiveByWorldId(value);
            if (mob == null) {
                logMessage(TextDecoder.decode(""));
                startWalk(AutoPlay.constants[3], GameMap.activeIndex);
            }
            else {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(mob.getTemplate().name).append(TextDecoder.decode(""))
                        .append(value).toString());
                startWalk(mob.templateId, GameMap.activeIndex);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (WorldScreen.partyMembers.size() > 0
                    && ((PartyMember) WorldScreen.partyMembers.firstElement()).id == Actor.getPlayer().id) {
                final Mob mob2 = Mob.findActiveByWorldId(value);
                if (mob2 == null) {
                    logMessage(TextDecoder.decode(""));
                    startWalk(AutoPlay.constants[3], GameMap.activeIndex);
                }
                else {
                    logMessage(new StringBuilder(TextDecoder.decode("")).append(mob2.getTemplate().name).append(TextDecoder.decode(""))
                            .append(value).toString());
                    startWalk(mob2.templateId, GameMap.activeIndex);
                }
                AutoPlay.walkState.shared = (AutoPlay.constants[1] != 0);
                PacketSender.getInstance().sendUtf(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.walkState.targetMap)
                        .append(TextDecoder.decode("")).append(AutoPlay.walkState.targetZone).append(TextDecoder.decode(""))
                        .append(AutoPlay.walkState.entryIndex).toString());
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            final MobTemplate template = (value >= 0 && value < MobTemplate.all.length) ? MobTemplate.all[value] : null;
            if (template == null) {
                logMessage(TextDecoder.decode(""));
                startWalk(AutoPlay.constants[3], GameMap.activeIndex);
            }
            else {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(template.name).append(TextDecoder.decode(""))
                        .append(value).toString());
                startWalk(template.id, GameMap.activeIndex);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (WorldScreen.partyMembers.size() > 0
                    && ((PartyMember) WorldScreen.partyMembers.firstElement()).id == Actor.getPlayer().id) {
                final MobTemplate template2 = (value >= 0 && value < MobTemplate.all.length) ? MobTemplate.all[value] : null;
                if (template2 == null) {
                    logMessage(TextDecoder.decode(""));
                    startWalk(AutoPlay.constants[3], GameMap.activeIndex);
                }
                else {
                    logMessage(new StringBuilder(TextDecoder.decode("")).append(template2.name).append(TextDecoder.decode(""))
                            .append(value).toString());
                    startWalk(template2.id, GameMap.activeIndex);
                }
                AutoPlay.walkState.shared = (AutoPlay.constants[1] != 0);
                PacketSender.getInstance().sendUtf(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.walkState.targetMap)
                        .append(TextDecoder.decode("")).append(AutoPlay.walkState.targetZone).append(TextDecoder.decode(""))
                        .append(AutoPlay.walkState.entryIndex).toString());
            }
            else {
                logMessage(TextDecoder.decode(""));
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            gatherNearby();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            new Thread(new SyncTask(value)).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode("")) || lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            AutoPlay.currentState = null;
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            new Thread(new MapTask(value)).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(new StringBuilder(TextDecoder.decode("")).append(value).toString());
            WorldMap.navigateTo(value);
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            if (value < GameMap.labels.length) {
                logMessage(new StringBuilder(TextDecoder.decode("")).append(GameMap.labels[value]).toString());
                WorldScreen.changeZone(value);
            }
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[1])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[47])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[48])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[13])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[34])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[49])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[43])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[50])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[51])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            new Thread(new SyncTask(AutoPlay.constants[41])).start();
            return AutoPlay.constants[1] != 0;
        }
        if (lowerCase.equals(TextDecoder.decode(""))) {
            logMessage(TextDecoder.decode(""));
            final SpawnPoint f2 = SpawnPoint.find(AutoPlay.constants[0]);
            if (f2 != null) {
                new Thread(new SyncTask(f2.mapId)).start();
            }
            return AutoPlay.constants[1] != 0;
        }
        return AutoPlay.constants[0] != 0;
    }

    public static void gatherNearby() {
        final Actor f = Actor.getPlayer();
        if (hasEntityOfType(AutoPlay.constants[52]) || hasEntityOfType(AutoPlay.constants[53])) {
            Actor.walkTo(f.x, GameMap.mapHeight);
        }
        else {
            final Npc npc = WorldScreen.findNpc(AutoPlay.constants[54]);
            if (npc != null && Math.abs(npc.x - f.x) <= AutoPlay.constants[2] && Math.abs(npc.y - f.y) <= AutoPlay.constants[2]) {
                Actor.walkTo(npc.x > AutoPlay.constants[2] ? npc.x - AutoPlay.constants[2] : npc.x + AutoPlay.constants[2], npc.y);
            }
            PacketSender.getInstance().sendNoDataK();
        }
    }

    private static void processEntityEvents() {
        if (AutoPlay.currentState instanceof QuestTask) {
            return;
        }
        final Item[] items = Actor.getPlayer().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (OptionsForm.selectedOption == 0 && isWatchedEntity(items[i])) {
                PacketSender.getInstance().sendByteR(items[i].index);
            }
            if (OptionsForm.selectedOption == AutoPlay.constants[1] && isWatchedEntity(items[i])
                    && (WorldMap.isSolidCode(GameMap.activeIndex) || WorldMap.isHazardCode(GameMap.activeIndex))) {
                PacketSender.getInstance().sendCappedInt(items[i].index, AutoPlay.constants[1]);
            }
            if (OptionsForm.selectedOption == AutoPlay.constants[9]) {
                OptionsForm.refreshState(items[i]);
            }
        }
    }

    private static boolean isWatchedEntity(final Item item) {
        if (item == null) {
            return AutoPlay.constants[0] != 0;
        }
        for (int i = AutoPlay.constants[0]; i < AutoPlay.watchedTypes.length; ++i) {
            if (AutoPlay.watchedTypes[i] > 0) {
                if (item.info.id == AutoPlay.watchedTypes[i]) {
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
                if (template.id == AutoPlay.excludedTypes[i]) {
                    return AutoPlay.constants[1] != 0;
                }
            }
        }
        if (template.type == AutoPlay.constants[55]) {
            if (Session.fourthLimitOn && template.id >= Session.fourthLimit - AutoPlay.constants[1]) {
                return AutoPlay.constants[1] != 0;
            }
            return AutoPlay.constants[0] != 0;
        }
        else if (template.type == AutoPlay.constants[36] || template.type == AutoPlay.constants[34]) {
            if (Session.fifthLimitOn && template.flags >= Session.fifthLimit) {
                return AutoPlay.constants[1] != 0;
            }
            return AutoPlay.constants[0] != 0;
        }
        else if (template.type == AutoPlay.constants[56]) {
            return Session.thirdOption;
        }
        else if (template.isLowKind()) {
            if (Session.sixthLimitOn && template.flags >= Session.sixthLimit) {
                return AutoPlay.constants[1] != 0;
            }
            return AutoPlay.constants[0] != 0;
        }
        else if (template.isMidKind()) {
            return Session.fourthOption;
        }
        else {
            if (template.type == AutoPlay.constants[47] && template.name.startsWith(TextDecoder.decode(""))) {
                return Session.fifthOption;
            }
            return Session.sixthOption;
        }
    }

    public static boolean hasEntityOfType(final int n) {
        final Item[] items = Actor.getPlayer().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.id == n) {
                return AutoPlay.constants[1] != 0;
            }
        }
        return AutoPlay.constants[0] != 0;
    }

    public static Item findEntityOfType(final int n) {
        final Item[] items = Actor.getPlayer().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.id == n) {
                return items[i];
            }
        }
        return null;
    }

    public static Item findBankEntity(final int n) {
        if (Actor.getPlayer().boxItems == null) {
            PacketSender.getInstance().sendShortQ(AutoPlay.constants[10]);
            WaitGates.awaitOWithin();
        }
        final Item[] boxItems = Actor.getPlayer().boxItems;
        for (int i = AutoPlay.constants[0]; i < boxItems.length; ++i) {
            if (boxItems[i] != null && boxItems[i].info.id == n) {
                return boxItems[i];
            }
        }
        return null;
    }

    public static int indexOfEntity(final int n) {
        final Item[] items = Actor.getPlayer().items;
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.id == n) {
                return i;
            }
        }
        return AutoPlay.constants[3];
    }

    public static int countEntityWeight(final int n) {
        final Item[] items = Actor.getPlayer().items;
        int n2 = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.id == n) {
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
            RecordStorage.saveRecord(TextDecoder.decode(""), out.toByteArray());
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
            RecordStorage.saveRecord(TextDecoder.decode(""), out.toByteArray());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void sendHeartbeat() {
        if (System.currentTimeMillis() - AutoPlay.lastPing > 60000L) {
            AutoPlay.lastPing = System.currentTimeMillis();
            final Vector players = new Vector();
            players.addElement(Actor.getPlayer());
            PacketSender.getInstance().sendInventoryDiff(new Vector(), players, AutoPlay.constants[8]);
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

    public static void clearIds(final short[] array) {
        for (int i = AutoPlay.constants[0]; i < array.length; ++i) {
            array[i] = (short) AutoPlay.constants[3];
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
        final String b = RecordStorage.loadText(TextDecoder.decode(""));
        if (b == null) {
            return;
        }
        try {
            final String[] splitString = splitString(b, TextDecoder.decode(""));
            for (int i = AutoPlay.constants[0]; i < splitString.length; ++i) {
                try {
                    if (splitString[i].length() > 0) {
                        final String[] splitString2 = splitString(splitString[i], TextDecoder.decode(""));
                        final int int1 = Integer.parseInt(splitString2[AutoPlay.constants[0]]);
                        final String[] splitString3 = splitString(splitString2[AutoPlay.constants[1]], TextDecoder.decode(""));
                        AutoPlay.spotXs[int1].removeAllElements();
                        AutoPlay.spotYs[int1].removeAllElements();
                        for (int j = AutoPlay.constants[0]; j < splitString3.length; ++j) {
                            try {
                                if (splitString3[j].length() > 0) {
                                    final String[] splitString4 = splitString(splitString3[j], TextDecoder.decode(""));
                                    AutoPlay.spotXs[int1].addElement(new Integer(Integer.parseInt(splitString4[AutoPlay.constants[0]])));
                                    AutoPlay.spotYs[int1].addElement(new Integer(Integer.parseInt(splitString4[AutoPlay.constants[1]])));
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
        for (int i = AutoPlay.constants[0]; i < AutoPlay.spotXs.length; i++) {
            if (AutoPlay.spotXs[i].size() > 0) {
                String entries = "";
                for (int j = AutoPlay.constants[0]; j < AutoPlay.spotXs[i].size(); j++) {
                    final String s2 = new StringBuilder(String.valueOf(entries)).append(AutoPlay.spotXs[i].elementAt(j))
                            .append(TextDecoder.decode("")).toString();
                    entries = new StringBuilder(String.valueOf(s2)).append(AutoPlay.spotYs[i].elementAt(j))
                            .append(TextDecoder.decode("")).toString();
                }
                text = new StringBuilder(String.valueOf(text)).append(i).append(TextDecoder.decode("")).append(entries)
                        .append(TextDecoder.decode("")).toString();
            }
        }
        RecordStorage.saveText(TextDecoder.decode(""), text);
    }

    public static String serializeIds() {
        String s = "";
        for (int i = AutoPlay.constants[0]; i < AutoPlay.idList.length; ++i) {
            s = new StringBuilder(String.valueOf(s))
                    .append(i == AutoPlay.idList.length - AutoPlay.constants[1] ? String.valueOf(AutoPlay.idList[i])
                    : new StringBuilder(String.valueOf(AutoPlay.idList[i])).append(TextDecoder.decode("")).toString()).toString();
        }
        return s;
    }

    public static void parseIds(final String s) {
        final String[] splitString = splitString(s, TextDecoder.decode(""));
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
        ChatInput.getInstance().addMessage(s, Actor.getPlayer().name, s2);
        PacketSender.getInstance().sendUtfPair(s, s2);
        NetworkClient.sleepMillis(20L);
    }

    public static void notifyStatus(final String s, final String s2) {
        if (s2.equals(TextDecoder.decode(""))) {
            final int n = Actor.getPlayer().gold - AutoPlay.currentState.startGold;
            final int n2 = (int) ((System.currentTimeMillis() - AutoPlay.currentState.startTime) / 1000L);
            sendChatMessage(s, new StringBuilder(TextDecoder.decode("")).append(n).append(TextDecoder.decode(""))
                    .append(Utils.formatCountdown(System.currentTimeMillis(), n2 * 1000)).append(TextDecoder.decode("")).append(n / n2 * AutoPlay.constants[46]).toString());
        }
        else if (s2.equals(TextDecoder.decode(""))) {
            return;
        }
    }

    public static void applyServerCommand(final String s, final String s2) {
        final String[] splitString = splitString(s2, TextDecoder.decode(""));
        if (BotTask.isLeader()) {
            return;
        }
        if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
            EventSettingsForm.startHour = Integer.parseInt(splitString[AutoPlay.constants[1]]);
            EventSettingsForm.startMinute = Integer.parseInt(splitString[AutoPlay.constants[8]]);
            EventSettingsForm.followUpHour = Integer.parseInt(splitString[AutoPlay.constants[9]]);
            EventSettingsForm.followUpMinute = Integer.parseInt(splitString[AutoPlay.constants[10]]);
            EventSettingsForm.limitValue = Integer.parseInt(splitString[AutoPlay.constants[7]]);
            EventSettingsForm.timeoutValue = Integer.parseInt(splitString[AutoPlay.constants[11]]);
            EventSettingsForm.dailyEnabled = splitString[AutoPlay.constants[6]].equals(TextDecoder.decode(""));
            EventSettingsForm.followUpEnabled = splitString[AutoPlay.constants[5]].equals(TextDecoder.decode(""));
            EventSettingsForm.verboseMode = splitString[AutoPlay.constants[12]].equals(TextDecoder.decode(""));
            EventSettingsForm.debugMode = splitString[AutoPlay.constants[13]].equals(TextDecoder.decode(""));
            EventSettingsForm.alternateMode = splitString[AutoPlay.constants[14]].equals(TextDecoder.decode(""));
            RecordStorage.saveText(TextDecoder.decode(""), String.valueOf(EventSettingsForm.startHour) + TextDecoder.decode("") + EventSettingsForm.startMinute
                    + TextDecoder.decode("") + EventSettingsForm.followUpHour + TextDecoder.decode("") + EventSettingsForm.followUpMinute + TextDecoder.decode("")
                    + EventSettingsForm.limitValue + TextDecoder.decode("") + EventSettingsForm.timeoutValue + TextDecoder.decode("")
                    + EventSettingsForm.dailyEnabled + TextDecoder.decode("") + EventSettingsForm.followUpEnabled + TextDecoder.decode("")
                    + EventSettingsForm.verboseMode + TextDecoder.decode("") + EventSettingsForm.debugMode + TextDecoder.decode("")
                    + EventSettingsForm.alternateMode);
            logMessage(TextDecoder.decode(""));
        }
        else if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
            if (AutoPlay.currentState instanceof ShopState) {
                AutoPlay.currentState.targetX = NetworkClient.parseIntSafe(splitString[AutoPlay.constants[1]]);
                AutoPlay.currentState.targetY = NetworkClient.parseIntSafe(splitString[AutoPlay.constants[8]]);
            }
            else {
                AutoPlay.walkState.setup(NetworkClient.parseIntSafe(splitString[AutoPlay.constants[9]]),
                        NetworkClient.parseIntSafe(splitString[AutoPlay.constants[1]]), NetworkClient.parseIntSafe(splitString[AutoPlay.constants[8]]));
                pushState(AutoPlay.walkState);
            }
        }
        else if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
            AutoPlay.hideNames = (Integer.parseInt(splitString[AutoPlay.constants[1]]) == AutoPlay.constants[1]
                    ? ((AutoPlay.constants[1] & 1) != 0) : ((AutoPlay.constants[0] & 1) != 0));
        }
        else if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
            logMessage(new StringBuilder(TextDecoder.decode("")).append(AutoPlay.spotXs[GameMap.activeIndex].size())
                    .append(TextDecoder.decode("")).append(String.valueOf(GameMap.activeIndex)).toString());
            AutoPlay.spotXs[GameMap.activeIndex].addElement(Integer.valueOf(splitString[AutoPlay.constants[1]]));
            AutoPlay.spotYs[GameMap.activeIndex].addElement(Integer.valueOf(splitString[AutoPlay.constants[8]]));
            saveLists();
        }
        else if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
            logMessage(new StringBuilder(TextDecoder.decode("")).append(String.valueOf(GameMap.activeIndex)).toString());
            AutoPlay.spotXs[GameMap.activeIndex].removeAllElements();
            AutoPlay.spotYs[GameMap.activeIndex].removeAllElements();
            saveLists();
        }
        else if (AutoPlay.currentState != null) {
            if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
                AutoPlay.currentState.targetY = NetworkClient.parseIntSafe(splitString[AutoPlay.constants[1]]);
            }
            else if (splitString[AutoPlay.constants[0]].equals(TextDecoder.decode(""))) {
                AutoPlay.currentState.targetX = NetworkClient.parseIntSafe(splitString[AutoPlay.constants[1]]);
            }
        }
    }

    public static int sumLevelOneWeights() {
        final Item[] items = Actor.getPlayer().items;
        int n = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.type == AutoPlay.constants[55] && items[i].info.id <= AutoPlay.constants[10]) {
                n += WorldScreen.stoneValues[items[i].info.id];
            }
        }
        return n;
    }

    public static int sumWeightsInRange(final int n, final int n2) {
        final Item[] items = Actor.getPlayer().items;
        int n3 = AutoPlay.constants[0];
        for (int i = AutoPlay.constants[0]; i < items.length; ++i) {
            if (items[i] != null && items[i].info.type == AutoPlay.constants[55] && items[i].info.id >= n
                    && items[i].info.id <= n2) {
                n3 += WorldScreen.stoneValues[items[i].info.id];
            }
        }
        return n3;
    }

    public static void runNetworkLoop() {
        while (AutoPlay.connectLoop) {
            try {
                if (!AutoPlay.helloSent) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                final String host = TextDecoder.decode("");
                final int port = AutoPlay.constants[57];
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            AutoPlay.constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!AutoPlay.loggedIn) {
                        writer.println(RegisterScreen.clientId);
                        AutoPlay.helloSent = AutoPlay.constants[1] != 0;
                    }
                    AutoPlay.loggedIn = reader.readLine().trim().equals(TextDecoder.decode(""));
                    if (AutoPlay.loggedIn) {
                        final String title = reader.readLine();
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer buffer = new StringBuffer();
                        for (int i = AutoPlay.constants[0]; i < lineCount; i++) {
                            buffer.append(reader.readLine()).append(TextDecoder.decode(""));
                        }
                        final String footer = reader.readLine();
                        Inbox.entries.addElement(title);
                        Inbox.entries.addElement(buffer.toString());
                        Inbox.entries.addElement(footer);
                        final String serverData = reader.readLine();
                        final String[] messages = splitString(reader.readLine(), TextDecoder.decode(""));
                        for (int i = AutoPlay.constants[0]; i < messages.length; i++) {
                            AutoPlay.messageList.addElement(messages[i].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final String[] entries = splitString(serverData, TextDecoder.decode(""));
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];
                            for (int i = AutoPlay.constants[0]; i < entries.length; i++) {
                                final String[] fields = splitString(entries[i].trim(), TextDecoder.decode(""));
                                GameMidlet.names[i] = fields[AutoPlay.constants[0]];
                                GameMidlet.labels[i] = fields[AutoPlay.constants[1]];
                                GameMidlet.codes[i] = Short.parseShort(fields[AutoPlay.constants[8]]);
                                GameMidlet.kinds[i] = Byte.parseByte(fields[AutoPlay.constants[9]]);
                                GameMidlet.order[i] = i;
                            }
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            AutoPlay.connectLoop = AutoPlay.constants[0] != 0;
                        } catch (Exception e1) {
                            GameCanvas.showInfo(TextDecoder.decode(""));
                        }
                    } else {
                        GameCanvas.showInfo(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(""));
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
        AutoPlay.spotXs = null;
        AutoPlay.spotYs = null;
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
        AutoPlay.lastClockDay = 0;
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
        AutoPlay.walkState = new TravelTask();
        AutoPlay.autoState = new LevelCapState();
        AutoPlay.toggled = (AutoPlay.constants[0] != 0);
        AutoPlay.idList = new int[AutoPlay.constants[0]];
        AutoPlay.slotCount = AutoPlay.constants[0];
        AutoPlay.ownerName = null;
        AutoPlay.lastNameCheck = 0L;
        AutoPlay.nameList = new Vector();
        AutoPlay.hideNames = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.pendingCount = AutoPlay.constants[0];
        AutoPlay.spotXs = new Vector[AutoPlay.constants[2]];
        AutoPlay.spotYs = new Vector[AutoPlay.constants[2]];
        AutoPlay.savedX = AutoPlay.constants[0];
        AutoPlay.savedY = AutoPlay.constants[0];
        AutoPlay.savedIndex = AutoPlay.constants[3];
        AutoPlay.lastSweep = 0L;
        AutoPlay.pendingIds = new Vector();
        AutoPlay.muted = (AutoPlay.constants[0] != 0);
        AutoPlay.hidden = (AutoPlay.constants[0] != 0);
        AutoPlay.autoRun = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.watchedTypes = new short[AutoPlay.constants[4]];
        AutoPlay.excludedTypes = new short[AutoPlay.constants[4]];
        AutoPlay.threshold = AutoPlay.constants[3];
        AutoPlay.delayMillis = 500L;
        AutoPlay.autoSave = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.bankState = new BankState();
        AutoPlay.chatMode = (AutoPlay.constants[0] != 0);
        AutoPlay.chatLimit = AutoPlay.constants[5];
        AutoPlay.logEnabled = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.autoPickup = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.shopState = new ShopState();
        AutoPlay.trackedEntities = new Vector();
        AutoPlay.autoFight = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.autoLoot = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.respawnLimit = AutoPlay.constants[0];
        AutoPlay.autoAttack = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.shortDelay = 50L;
        AutoPlay.longDelay = 200L;
        AutoPlay.combatState = new AutoLevelTask();
        AutoPlay.pathState = new PathState();
        AutoPlay.dropState = new DropState();
        AutoPlay.autoCraft = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.menuState = new BoxItemTask();
        AutoPlay.tradeState = new TradeState();
        AutoPlay.inventoryState = new BagItemTask();
        AutoPlay.mapState = new IdleTracker();
        AutoPlay.restState = new SyncState();
        AutoPlay.clockState = new QuestTask();
        AutoPlay.lastClockDay = AutoPlay.constants[3];
        AutoPlay.autoMine = ((RecordStorage.loadByte(TextDecoder.decode("")) == AutoPlay.constants[1]) ? ((AutoPlay.constants[1] & 0x1) != 0x0) : ((AutoPlay.constants[0] & 0x1) != 0x0));
        AutoPlay.pendingNames = new Vector();
        AutoPlay.skillState = new WaveTask();
        AutoPlay.spareList = new ArrayList();
        AutoPlay.alarmTimes = new ArrayList();
        AutoPlay.useSpecial = (AutoPlay.constants[0] != 0);
        AutoPlay.maxRetries = AutoPlay.constants[6];
        AutoPlay.reconnectDelay = AutoPlay.constants[3];
        AutoPlay.scale = AutoPlay.constants[7];
        if (RecordStorage.loadRecord(TextDecoder.decode("")) != null) {
            try {
                final ByteArrayInputStream in = new ByteArrayInputStream(RecordStorage.loadRecord(TextDecoder.decode("")));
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
        if (RecordStorage.loadRecord(TextDecoder.decode("")) != null) {
            try {
                final ByteArrayInputStream in3 = new ByteArrayInputStream(RecordStorage.loadRecord(TextDecoder.decode("")));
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
        // the kinds saved with the bot's settings (NetworkClient.saveState) fill the emptied lists
        NetworkClient.loadState();
        for (int n5 = AutoPlay.constants[0]; n5 < AutoPlay.spotXs.length; ++n5) {
            AutoPlay.spotXs[n5] = new Vector();
            AutoPlay.spotYs[n5] = new Vector();
        }
        if (RecordStorage.loadText(TextDecoder.decode("")) != null) {
            try {
                AutoPlay.delayMillis = Long.parseLong(RecordStorage.loadText(TextDecoder.decode("")));
            }
            catch (Exception ex4) {}
        }
        if (RecordStorage.loadText(TextDecoder.decode("")) != null) {
            try {
                AutoPlay.respawnLimit = Integer.parseInt(RecordStorage.loadText(TextDecoder.decode("")));
            }
            catch (Exception ex5) {}
        }
        if (RecordStorage.loadText(TextDecoder.decode("")) != null) {
            try {
                AutoPlay.shortDelay = Long.parseLong(RecordStorage.loadText(TextDecoder.decode("")));
            }
            catch (Exception ex6) {}
        }
        if (RecordStorage.loadText(TextDecoder.decode("")) != null) {
            try {
                AutoPlay.longDelay = Long.parseLong(RecordStorage.loadText(TextDecoder.decode("")));
            }
            catch (Exception ex7) {}
        }
        if (RecordStorage.loadText(TextDecoder.decode("")) != null) {
            final String[] splitString = splitString(RecordStorage.loadText(TextDecoder.decode("")), TextDecoder.decode(""));
            try {
                EventSettingsForm.startHour = Integer.parseInt(splitString[AutoPlay.constants[0]]);
                EventSettingsForm.startMinute = Integer.parseInt(splitString[AutoPlay.constants[1]]);
                EventSettingsForm.followUpHour = Integer.parseInt(splitString[AutoPlay.constants[8]]);
                EventSettingsForm.followUpMinute = Integer.parseInt(splitString[AutoPlay.constants[9]]);
                EventSettingsForm.limitValue = Integer.parseInt(splitString[AutoPlay.constants[10]]);
                EventSettingsForm.timeoutValue = Integer.parseInt(splitString[AutoPlay.constants[7]]);
                EventSettingsForm.dailyEnabled = splitString[AutoPlay.constants[11]].equals(TextDecoder.decode(""));
                EventSettingsForm.followUpEnabled = splitString[AutoPlay.constants[6]].equals(TextDecoder.decode(""));
                EventSettingsForm.verboseMode = splitString[AutoPlay.constants[5]].equals(TextDecoder.decode(""));
                EventSettingsForm.debugMode = splitString[AutoPlay.constants[12]].equals(TextDecoder.decode(""));
                EventSettingsForm.alternateMode = splitString[AutoPlay.constants[13]].equals(TextDecoder.decode(""));
            }
            catch (Exception ex8) {}
        }
        TimeSettingsForm.loadSettings();
        loadLists();
        LevelCapForm.loadSettings();
        Class_ThresholdSettings.loadSettings();
        SettingsForm.load();
        OptionsForm.loadSelectedOption();
        ValuesForm.saves();
        Page.loadSettings();
        Class_SettingsForm.loadSettings();
        AutoPlay.messageList = new Vector();
    }
}
