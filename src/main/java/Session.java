/**
 * The bot's settings. The block from firstLimitOn to twentiethOption is kept in one record by
 * NetworkClient.saveState/loadState; the others are set by the bot's commands and forms.
 */
public final class Session {
    // Potions: drink when hp / mp falls below the percent.
    public static boolean firstLimitOn;
    public static int firstLimit;
    public static boolean secondLimitOn;
    public static int secondLimit;
    // Buys supplies of the given level in town.
    public static boolean thirdLimitOn;
    public static int thirdLimit;
    // Merges the two kinds of fragments.
    public static boolean firstOption;
    public static boolean secondOption;
    // Items kept when the bag is sorted out (AutoPlay.isAllowedType).
    public static boolean fourthLimitOn;
    public static int fourthLimit;
    public static boolean fifthLimitOn;
    public static int fifthLimit;
    public static boolean sixthLimitOn;
    public static int sixthLimit;
    // Upgrades stacked stones up to this level.
    public static boolean seventhLimitOn;
    public static int seventhLimit;
    public static boolean thirdOption;
    public static boolean fourthOption;
    public static boolean fifthOption;
    public static boolean sixthOption;
    // Revives by itself after a death.
    public static boolean seventhOption;
    // The bot resumes when the connection comes back.
    public static boolean onlineMode;
    public static boolean eighthOption;
    // Equips what the panels show as unequipped.
    public static boolean ninthOption;
    // Runs the player's queued task after the current one.
    public static boolean tenthOption;
    // Goes back to town when the bag is full.
    public static boolean eleventhOption;
    // Kept in the record; the rest task's disconnect reads SettingsForm.autoSave.
    public static boolean twelfthOption;
    // Stays on a crowded zone.
    public static boolean thirteenthOption;
    public static boolean fourteenthOption;
    // Route choices of WorldMap.navigateTo: the second entrance, and the special area open.
    public static boolean fifteenthOption;
    public static boolean sixteenthOption;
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
    // Upgrade routine (QueueProcessor): items below stage upgradeLimit are upgraded, the stone
    // group it falls back to, and how many stones it may discard at the end of a turn.
    public static int upgradeLimit;
    public static int upgradeTarget;
    public static int discardLimit;
    // Set while the player is inside an instance map.
    public static boolean inDungeon;

    private Session() {
    }
}
