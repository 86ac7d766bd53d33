/**
 * The bot's settings. The block from autoHpPotion to twentiethOption is kept in one record by
 * NetworkClient.saveState/loadState; the others are set by the bot's commands and forms.
 */
public final class BotSettings {
    // Potions: drink when hp / mp falls below the percent.
    public static boolean autoHpPotion;
    public static int hpPotionPercent;
    public static boolean autoMpPotion;
    public static int mpPotionPercent;
    // Buys supplies of the given level in town.
    public static boolean autoShop;
    public static int shopItemLevel;
    // Merges the two kinds of fragments.
    public static boolean autoMergeFirst;
    public static boolean autoMergeSecond;
    // Items kept when the bag is sorted out (AutoPlay.isAllowedType).
    public static boolean keepStones;
    public static int minStoneLevel;
    public static boolean keepEquipment;
    public static int minEquipmentStars;
    public static boolean keepLowLevel;
    public static int minLowLevelFlags;
    // Upgrades stacked stones up to this level.
    public static boolean autoUpgrade;
    public static int mergeLevelCap;
    public static boolean keepSpecial;
    public static boolean keepMidLevel;
    public static boolean keepPrefixed;
    public static boolean keepOther;
    // Revives by itself after a death.
    public static boolean autoRespawn;
    // The bot resumes when the connection comes back.
    public static boolean onlineMode;
    public static boolean autoHunt;
    // Equips what the panels show as unequipped.
    public static boolean autoEquip;
    // Runs the player's queued task after the current one.
    public static boolean chainTasks;
    // Goes back to town when the bag is full.
    public static boolean returnWhenFull;
    // Disconnects once the rest task is done.
    public static boolean autoStart;
    // Stays on a crowded zone.
    public static boolean allowCrowdedZone;
    public static boolean eventDisabled;
    // Route choices of WorldMap.navigateTo: the second entrance, and the special area open.
    public static boolean altEntrance;
    public static boolean specialRouteOpen;
    public static boolean seventeenthOption;
    public static boolean eighteenthOption;
    public static boolean nineteenthOption;
    public static boolean twentiethOption;

    // Hunting mode settings, read by BotTask.chooseHuntMode.
    public static int huntTarget = -1;
    public static int huntRange = -1;
    public static int huntMode = -1;
    // Where ZoneSkillTask trains: map, its two zones and the spot.
    public static int trainMap = -1;
    public static int trainZone = -1;
    public static int trainAltZone = -1;
    public static int trainX;
    public static int trainY;
    // Map and zone WaveTask starts from.
    public static int waveMap = -1;
    public static int waveZone = -1;
    // Map and zone where IdleTracker and SyncState meet the named character, and the number
    // they send.
    public static int duelMap = -1;
    public static int duelZone = -1;
    public static int duelLevel;
    public static String duelName = "";
    // Upgrade routine (QueueProcessor): items below stage upgradeLimit are upgraded, the stone
    // group it falls back to, and how many stones it may discard at the end of a turn.
    public static int upgradeLimit;
    public static int upgradeTarget;
    public static int discardLimit;
    // Set while the player is inside an instance map.
    public static boolean inDungeon;

    private BotSettings() {
    }
}
