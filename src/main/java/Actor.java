import java.util.Vector;

/**
 * A character on the map: the player's own (getPlayer()) and the others the world screen lists.
 */
public class Actor {
    private static Actor player;
    // The actor the view points at.
    public static Actor focused;

    public int id;
    public String name;
    public int x;
    public int y;
    // Sprite height: speech bubbles sit above it.
    public int height = 40;
    public int level;
    public int state;
    public int cooldown;
    public long money;
    // Bag of the player's own character.
    public Item[] items = new Item[0];
    // Map nodes marked for the player (MapScreen draws them).
    public Vector markers = new Vector();
    // What the player has selected on the map.
    public Actor targetActor;
    public Npc selectedNpc;
    public Drop selectedItem;
    public Waypoint selectedSpot;
    // Speech bubble shown above the actor.
    public settings bubble;
    // Route state read by WorldMap.navigateTo.
    public boolean levelGated;
    public int busyCount;

    // The player's own character.
    public static Actor getPlayer() {
        if (player == null) {
            player = new Actor();
        }
        return player;
    }

    // Forgets every actor: the player's own and those of the world screen.
    public static void clearAll() {
        player = null;
        focused = null;
        WorldScreen.actors.removeAllElements();
        WorldScreen.mobs.removeAllElements();
        WorldScreen.npcs.removeAllElements();
    }

    // Moves the player to (x, y) and tells the server.
    public static void walkTo(int x, int y) {
        Actor me = getPlayer();
        me.x = x;
        me.y = y;
        PacketSender.getInstance().sendCoordinates(x, y);
    }

    // Places the player at (x, y) without a move message (the server moves it on those maps).
    public static void warpTo(int x, int y) {
        Actor me = getPlayer();
        me.x = x;
        me.y = y;
    }

    // Bot state of the player's own character (read by AutoPlay and the BotTasks).
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public long exp;
    public long totalExp;
    public int gold;
    public int power;
    public int killCount;
    public int skillPoints;
    public int statPoints;
    // Box (bank), equipped and pet items.
    public Item[] boxItems;
    public Item[] bodyItems = new Item[0];
    public Item[] petItems = new Item[0];
    // Running Buffs and learnt Skills.
    public Vector effects = new Vector();
    public Vector skills = new Vector();
    public Skill activeSkill;
    public Mob targetMob;
    public long lastHpPotionTime;
    // Quest chain: task index and its step; class, gender and race; shop rank.
    public int taskIndex;
    public int taskStep;
    public int school;
    public int gender;
    public int race;
    public int shopRank;
    // Event progress and counter.
    public int progress;
    public int eventCount;
    public int typeId;
    public int width = 24;
    public boolean busy;
    public Object pendingAction;
    public Actor previousSession;
    public static boolean reloadNeeded;

    // Drops what the player has selected or targets.
    public void reset() {
        this.targetActor = null;
        this.targetMob = null;
        this.selectedNpc = null;
        this.selectedItem = null;
        this.selectedSpot = null;
    }

    // Uses the first bag item of template id (a potion).
    public void usePotion(int id) {
        Item item = AutoPlay.findEntityOfType(id);
        if (item != null) {
            PacketSender.getInstance().sendByteValueD(item.index);
        }
    }

    // True when target stands on the player's floor (at most one tile above or below), so the
    // player can walk straight to it.
    public static boolean canReach(Actor target) {
        return target != null && Math.abs(target.y - getPlayer().y) <= GameMap.mode;
    }

    // Shows the cast animation of a skill effect on this actor.
    public void castSkill(int effectId, int direction) {
        Effect.spawn((short) effectId, this.x, this.y, (byte) 1, (short) 0, direction);
    }

    // True for the class (school 1) that raises the second attack stat instead of the first.
    public boolean usesAltStat() {
        return this.school == 1;
    }

    // Levels the bot menu (MenuController) picks for automatic battle, chat, trade and range.
    public static int autoBattleLevel;
    public static int autoChatLevel;
    public static int tradeLevel;
    public static int rangeLevel;
    // The waypoint the player was last sent to from the bot menu.
    public Actor destination;
}
