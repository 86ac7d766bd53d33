/*
 * Runs a repeating, step-by-step task for the player. Incoming text lines passed to parseLine
 * choose a mode and a target ItemTemplate and read a low/high progress pair. Each tick() call then
 * acts on that mode: it buys or equips the target, travels to a home map to hunt until minLevel
 * reaches maxLevel, upgrades the item with collected materials, or steps a partner task. Nearly
 * all state is static and shared between the text-fed methods (parseLine, handleMessage, the wake
 * methods) and tick(), which blocks in timed waits on one shared lock. cinitclone must run before
 * any other method, and initLabels before parseLine or handleMessage.
 */
package d;

import java.util.Calendar;
import java.util.TimeZone;

public final class Bot extends Task {
    /**
     * Current task kind as a number. -2 is the starting value, -1 follows a recognised line in
     * parseLine, 0 means nothing to work on, 1 to 3 take the startHunt path, 4 is the upgrade kind
     * and 5 the partner kind. tick() and toString() branch on these values.
     */
    public static int mode;
    /**
     * Steps asked for in the idle branch of tick(). It is logged as stepCount + 1 and shown by
     * toString(). It returns to 0 when the day of month changes.
     */
    private static int stepCount;
    /**
     * Counts only the steps taken after a skipped task. It is shown by toString() and reset
     * together with stepCount.
     */
    private static int baseCount;
    /**
     * Lower bound of the progress pair. tick() keeps a task going while minLevel < maxLevel. Only
     * parseLine and the completion message in handleMessage change the pair; the latter copies
     * maxLevel into minLevel.
     */
    private static int minLevel;
    private static int maxLevel;
    /**
     * Template of the item the current task is about. parseLine sets it from the parsed name;
     * other recognised lines clear it to null.
     */
    public static ItemTemplate target;
    /**
     * Unit fetched from the deck for the current target. The cleanup in tick() sends it back when
     * the task fails or is skipped.
     */
    public static Item activeUnit;
    /**
     * Unit that was already held and was equipped by prepareTarget. Cleanup only uses it to decide
     * whether queuedUnit must be re-equipped.
     */
    private static Item pendingUnit;
    /**
     * Item that sat in the target's type slot before prepareTarget changed it. Cleanup re-equips
     * it, then clears it.
     */
    private static Item queuedUnit;
    private static boolean skipFlag;
    private static boolean failedFlag;
    private static boolean quitFlag;
    /**
     * Display copy of the progress pair for toString(). handleMessage refreshes lowValue alone
     * from progress text, without touching minLevel.
     */
    private static int lowValue;
    private static int highValue;
    /**
     * Either 0 or 1. It selects the entry in every two-entry label table and picks the time zone
     * in getCalendar.
     */
    private static byte langIndex;
    /**
     * One of twelve two-entry label tables filled by initLabels, one entry per langIndex value.
     * parseLine and handleMessage match text against the entry at langIndex.
     */
    private static String[] tokenStart;
    private static String[] tokenEnd;
    private static String[] prefixA;
    private static String[] prefixB;
    private static String[] prefixC;
    private static String[] prefixD;
    private static String[] prefixE;
    private static String[] prefixF;
    private static String[] suffixA;
    private static String[] suffixB;
    private static String[] marker;
    private static String[] markerAlt;
    /**
     * Single monitor shared by every timed wait and wake in this class. A notifyAll from any wake
     * method therefore wakes every waiter, whichever signal it waits for.
     */
    private static Object lock;
    /**
     * Each of these is true while a caller sits in the matching wait. The matching wake method
     * calls notifyAll only then, and clears the flag afterwards.
     */
    private static boolean pausedA;
    private static boolean pausedB;
    private static boolean pausedC;
    private static boolean pausedD;
    private static boolean pausedE;
    /**
     * When false, tick() makes one optional stop at the service map before moving on. Setting it
     * true after a successful stop keeps the stop from repeating.
     */
    private static boolean retryFlag;
    /**
     * Number of extra runs used today. It is compared with Settings.extraRuns and returns to 0
     * when the day changes.
     */
    private static byte levelState;
    /**
     * Day of month (Calendar field 5, DAY_OF_MONTH) at the last counter reset. cinitclone sets it
     * to -1, meaning no day recorded yet.
     */
    private static int lastStamp;
    /**
     * First stored waypoint. It is used to find a home map when Settings.homeMap is not set.
     */
    private Waypoint homeWaypoint;
    /**
     * Shared integer table filled by initConstants. Nearly every method reads it, so it must exist
     * before any of them runs.
     */
    private static int[] constants;

    static {
        Static.regClass(112);
        // Same reset that clears() undoes. It must run again before the class is reused after
        // clears().
        cinitclone();
    }

    /**
     * Builds the constants table first, because every assignment that follows reads it. With
     * constants[0] = -2, [1] = 0 and [2] = -1, this sets mode to -2, every flag to false, the
     * display pair to 0 and lastStamp to -1. target, minLevel, maxLevel and the counters are left
     * as they are.
     */
    public static void cinitclone() {
        initConstants();
        mode = constants[0];
        activeUnit = null;
        pendingUnit = null;
        queuedUnit = null;
        skipFlag = constants[1] != 0;
        failedFlag = constants[1] != 0;
        quitFlag = constants[1] != 0;
        lowValue = constants[1];
        highValue = constants[1];
        langIndex = (byte) constants[1];
        // Creates a new monitor, replacing the null that clears() leaves. A synchronized block on
        // null would throw NullPointerException.
        lock = new Object();
        pausedA = constants[1] != 0;
        pausedB = constants[1] != 0;
        pausedC = constants[1] != 0;
        pausedD = constants[1] != 0;
        pausedE = constants[1] != 0;
        lastStamp = constants[2];
    }

    /**
     * Blocks the caller for up to 2 seconds on lock and returns nothing. resumeBriefly or any
     * other notifyAll on the shared lock ends the wait early; an interrupt also ends it and is
     * swallowed. tick() calls it after sending a unit back, so the reply has time to arrive before
     * the dialog closes.
     */
    public static void pauseBriefly() {
        // The flag is set before entering the monitor, so resumeBriefly can tell that a waiter
        // exists. constants[3] is 1.
        pausedA = constants[3] != 0;
        synchronized (lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Wakes pauseBriefly only while a pause is in progress, then clears the flag. When nobody
     * waits it does nothing.
     */
    public static void resumeBriefly() {
        if (pausedA) {
            synchronized (lock) {
                lock.notifyAll();
            }
            pausedA = constants[1] != 0;
        }
    }

    /**
     * Waits up to 5 seconds and reports whether it was woken early. Because all signals share one
     * lock, a notifyAll from wakeSignalE, F or G or from resumeBriefly also ends this wait and
     * counts as a signal. An interrupt counts the same way. tick() uses it after using the
     * extra-run item.
     */
    private static boolean awaitSignalH() {
        pausedE = constants[3] != 0;
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {
            }
        }
        // Elapsed time alone decides the result: a wake after 4999 ms returns true, 5000 ms or
        // more returns false.
        if (System.currentTimeMillis() - currentTimeMillis < 5000L) {
            return constants[3] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Releases a caller blocked in awaitSignalH, if there is one, and clears pausedE.
     */
    public static void wakeSignalH() {
        if (pausedE) {
            synchronized (lock) {
                lock.notifyAll();
            }
            pausedE = constants[1] != 0;
        }
    }

    /**
     * Same timed wait as awaitSignalH but flagged with pausedB. prepareTarget and retryTarget call
     * it after the deck fetch request.
     */
    private static boolean awaitSignalE() {
        pausedB = constants[3] != 0;
        long start = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {
            }
        }
        if (System.currentTimeMillis() - start < 5000L) {
            return constants[3] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Releases an awaitSignalE caller and clears pausedB; without a waiter it does nothing.
     */
    public static void wakeSignalE() {
        if (pausedB) {
            synchronized (lock) {
                lock.notifyAll();
            }
            pausedB = constants[1] != 0;
        }
    }

    /**
     * Same 5 second timed wait, flagged with pausedC. Callers reopen the panel when it reports an
     * early wake.
     */
    public static boolean awaitSignalF() {
        pausedC = constants[3] != 0;
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {
            }
        }
        if (System.currentTimeMillis() - currentTimeMillis < 5000L) {
            return constants[3] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Releases an awaitSignalF caller and clears pausedC.
     */
    public static void wakeSignalF() {
        if (pausedC) {
            synchronized (lock) {
                lock.notifyAll();
            }
            pausedC = constants[1] != 0;
        }
    }

    /**
     * Same 5 second timed wait, flagged with pausedD. Callers send the next request only when it
     * returns true.
     */
    public static boolean awaitSignalG() {
        pausedD = constants[3] != 0;
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {
                Exception ex = e;
            }
        }
        if (System.currentTimeMillis() - currentTimeMillis < 5000L) {
            return constants[3] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Releases an awaitSignalG caller and clears pausedD.
     */
    public static void wakeSignalG() {
        if (pausedD) {
            synchronized (lock) {
                lock.notifyAll();
            }
            pausedD = constants[1] != 0;
        }
    }

    /**
     * Calls Task.init through super, then fills all twelve label tables with two decoded entries
     * each. There are two because constants[4] is 2, and they are stored at indices 0 and 1.
     * resetState runs last because it compares ServerInfo.pendingUrl with tokenStart, which must
     * already be filled.
     */
    public final void initLabels() {
        super.init();
        String[] ss = new String[constants[4]];
        ss[constants[1]] = TextCodec.decode("");
        ss[constants[3]] = TextCodec.decode("");
        tokenStart = ss;
        String[] ss1 = new String[constants[4]];
        ss1[constants[1]] = TextCodec.decode("");
        ss1[constants[3]] = TextCodec.decode("");
        tokenEnd = ss1;
        String[] ss2 = new String[constants[4]];
        ss2[constants[1]] = TextCodec.decode("");
        ss2[constants[3]] = TextCodec.decode("");
        prefixA = ss2;
        String[] ss3 = new String[constants[4]];
        ss3[constants[1]] = TextCodec.decode("");
        ss3[constants[3]] = TextCodec.decode("");
        prefixB = ss3;
        String[] ss4 = new String[constants[4]];
        ss4[constants[1]] = TextCodec.decode("");
        ss4[constants[3]] = TextCodec.decode("");
        prefixC = ss4;
        String[] ss5 = new String[constants[4]];
        ss5[constants[1]] = TextCodec.decode("");
        ss5[constants[3]] = TextCodec.decode("");
        prefixD = ss5;
        String[] ss6 = new String[constants[4]];
        ss6[constants[1]] = TextCodec.decode("");
        ss6[constants[3]] = TextCodec.decode("");
        prefixE = ss6;
        String[] ss7 = new String[constants[4]];
        ss7[constants[1]] = TextCodec.decode("");
        ss7[constants[3]] = TextCodec.decode("");
        prefixF = ss7;
        String[] ss8 = new String[constants[4]];
        ss8[constants[1]] = TextCodec.decode("");
        ss8[constants[3]] = TextCodec.decode("");
        suffixA = ss8;
        String[] ss9 = new String[constants[4]];
        ss9[constants[1]] = TextCodec.decode("");
        ss9[constants[3]] = TextCodec.decode("");
        suffixB = ss9;
        String[] ss10 = new String[constants[4]];
        ss10[constants[1]] = TextCodec.decode("");
        ss10[constants[3]] = TextCodec.decode("");
        marker = ss10;
        String[] ss11 = new String[constants[4]];
        ss11[constants[1]] = TextCodec.decode("");
        ss11[constants[3]] = TextCodec.decode("");
        markerAlt = ss11;
        // Also wakes any waiter left from a previous run, before a new task starts.
        resetState();
    }

    /**
     * Returns the run to its starting point: mode -2, no units, all flags false, and every signal
     * waiter woken so no tick() caller stays blocked. It also resolves the home location, may
     * switch langIndex, and handles the daily counter reset. initLabels calls it, and so does
     * tick() after an extra run starts.
     */
    private void resetState() {
        mode = constants[0];
        queuedUnit = null;
        activeUnit = null;
        pendingUnit = null;
        skipFlag = constants[1] != 0;
        failedFlag = constants[1] != 0;
        quitFlag = constants[1] != 0;
        retryFlag = constants[1] != 0;
        // Each wake method notifies only if its flag shows a waiter, so these four calls are
        // harmless when nothing waits.
        wakeSignalF();
        wakeSignalG();
        wakeSignalE();
        wakeSignalH();
        // Without a configured home map the first stored waypoint is looked up. Otherwise only the
        // movable flag for that map is refreshed, and homeWaypoint keeps its old value.
        if (Settings.homeMap <= 0) {
            homeWaypoint = Player.findWaypoint(constants[1]);
        } else {
            movable = Maps.isMovable(Settings.homeMap);
        }
        // langIndex becomes 1 when the pending server URL equals either tokenStart entry. No
        // branch here sets it back to 0, so it stays 1 until clears().
        if (ServerInfo.pendingUrl.equals(tokenStart[constants[1]]) || ServerInfo.pendingUrl.equals(tokenStart[constants[3]])) {
            langIndex = (byte) constants[3];
        }
        // A lastStamp of -1 zeroes the counters and stores today's day of month. Later calls zero
        // them only if the day changed: lastStamp 14 and today 15 resets stepCount, baseCount and
        // levelState, while 14 and 14 keeps them.
        if (lastStamp == constants[2]) {
            stepCount = constants[1];
            baseCount = constants[1];
            levelState = (byte) constants[1];
            lastStamp = getCalendar(langIndex).get(constants[5]);
        } else {
            int get;
            if ((get = getCalendar(langIndex).get(constants[5])) != lastStamp) {
                stepCount = constants[1];
                baseCount = constants[1];
                levelState = (byte) constants[1];
                lastStamp = get;
            }
        }
    }

    /**
     * Returns a new Calendar for the current moment. For index 0 its time zone is replaced by the
     * decoded zone name; any other index keeps the default zone. Callers read field 5
     * (DAY_OF_MONTH), so the zone decides when the day, and with it the counters, rolls over.
     */
    public static Calendar getCalendar(int i) {
        Calendar instance = Calendar.getInstance();
        if (i == 0) {
            instance.setTimeZone(TimeZone.getTimeZone(TextCodec.decode("")));
        }
        return instance;
    }

    /**
     * Maps a template level to a threshold by bands: 1–19 gives 4, 20–39 gives 8, 40–49 gives 12,
     * 50–59 gives 14, and 0, negative or 60+ gives 16. parseLine compares it with maxLevel. A
     * level 30 target gives 8, so a parsed maxLevel of 10 makes the task be refused.
     */
    private static int scoreForLevel(byte level) {
        if (level > 0 && level < constants[6]) {
            return constants[7];
        }
        if (level >= constants[6] && level < constants[8]) {
            return constants[9];
        }
        if (level >= constants[8] && level < constants[10]) {
            return constants[11];
        }
        return level >= constants[10] && level < constants[12] ? constants[13] : constants[14];
    }

    /**
     * Reads one incoming line and updates the task state. While mode is 0 or more it only watches
     * for a line that ends the task. While mode is negative it classifies the line by its first
     * split field, sets mode 0 to 5, then reads target name and progress from later fields. Every
     * negative-mode path ends with Waits.wakeLookup, releasing a tick() that waits in awaitLookup.
     */
    public static void parseLine(String s) {
        if (mode >= 0) {
            // A line starting with the decoded text, or containing the tokenEnd label, clears
            // target and sets mode -1 before waking the lookup. Other lines in this state change
            // nothing and wake nobody.
            if (s.startsWith(TextCodec.decode("")) || s.indexOf(tokenEnd[langIndex]) != constants[2]) {
                target = null;
                skipFlag = constants[1] != 0;
                mode = constants[2];
                Waits.wakeLookup();
                return;
            }
        } else {
            // Only in the starting mode -2 does a prefixA line just move on to -1 without reading
            // any fields.
            if (mode == constants[0] && s.startsWith(prefixA[langIndex])) {
                target = null;
                mode = constants[2];
                Waits.wakeLookup();
                return;
            }
            // skipFlag starts false for every line parsed here; later branches may set it again.
            skipFlag = constants[1] != 0;
            String[] ss = Controller.split(s, TextCodec.decode(""));
            System.out.println(new StringBuilder(TextCodec.decode("")).append(ss[constants[1]])
                    .toString());
            // The first matching label wins. Kinds 2, 3 and 5 become mode 0 when their Settings
            // switch is on. Kind 4 matches by prefix rather than equality and also needs a
            // non-zero upgradeMode.
            if (ss[constants[1]].equals(prefixB[langIndex])) {
                mode = constants[3];
            } else if (ss[constants[1]].equals(prefixC[langIndex]) && !Settings.skipType2) {
                mode = constants[4];
            } else if (ss[constants[1]].equals(prefixD[langIndex]) && !Settings.skipType3) {
                mode = constants[15];
            } else if (ss[constants[1]].startsWith(marker[langIndex]) && Settings.upgradeMode != 0) {
                mode = constants[7];
            } else if (ss[constants[1]].equals(prefixE[langIndex]) && !Settings.skipType5) {
                mode = constants[5];
            } else {
                mode = constants[1];
            }
            if (mode != 0) {
                l1:
                {
                    // Modes 1 to 3 share one field layout: field 1 holds the target name after a
                    // fixed-length prefix, and field 2 holds the progress. Anything else in this
                    // layout check is logged as a failure.
                    if (mode < constants[7]) {
                        if (ss[constants[3]].startsWith(prefixF[langIndex]) && ss[constants[4]].startsWith(new StringBuilder(TextCodec.decode("")).append(suffixA[langIndex])
                                .append(TextCodec.decode("")).toString())) {
                            String s1;
                            String s2;
                            int indexOf;
                            // The name's start depends on langIndex: 11 or 6 for index 1,
                            // depending on whether field 1 contains the decoded text, and 19 for
                            // index 0. The field's last character is dropped in every case. The
                            // progress part starts at offset 9 for index 1 and 12 for index 0.
                            if (langIndex != 0) {
                                if (ss[constants[3]].indexOf(TextCodec.decode("")) != constants[2]) {
                                    s1 = ss[constants[3]].substring(constants[16], ss[constants[3]].length() - constants[3]);
                                } else {
                                    s1 = ss[constants[3]].substring(constants[17], ss[constants[3]].length() - constants[3]);
                                }
                                indexOf = (s2 = ss[constants[4]].substring(constants[18]).trim()).indexOf(constants[19]);
                            } else {
                                s1 = ss[constants[3]].substring(constants[20], ss[constants[3]].length() - constants[3]);
                                indexOf = (s2 = ss[constants[4]].substring(constants[11]).trim()).indexOf(constants[19]);
                            }
                            // constants[19] is 47 and constants[21] is 32, the char codes of '/'
                            // and space. s3 is the text before the slash and s4 runs from after it
                            // to the first space, so '3/10 x' gives 3 and 10.
                            String s3 = s2.substring(constants[1], indexOf);
                            String s4 = s2.substring(indexOf + constants[3], s2.indexOf(constants[21]));
                            try {
                                // minLevel and maxLevel drive tick(); lowValue and highValue are
                                // the copies shown by toString.
                                lowValue = minLevel = Integer.parseInt(s3);
                                highValue = maxLevel = Integer.parseInt(s4);
                                System.out.println(new StringBuilder(TextCodec.decode("")).append(s1)
                                        .append(TextCodec.decode("")).append(Player.get().race).toString());
                                // The name is looked up for the player's race. An unknown name
                                // throws, so it lands in the same catch as a bad number, which
                                // logs and sets failedFlag.
                                if ((target = ItemTemplates.findByName(s1, (byte) Player.get().race)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(new StringBuilder(TextCodec.decode("")).append(target.id)
                                        .append(TextCodec.decode("")).append(target.type)
                                        .append(TextCodec.decode("")).append(target.name)
                                        .append(TextCodec.decode("")).append(s3)
                                        .append(TextCodec.decode("")).append(s4).toString());
                                // A fourth field equal to the decoded text marks the task as
                                // skipped. Otherwise retryFlag is cleared, so tick() will make its
                                // service stop once.
                                if (ss.length >= constants[7] && ss[constants[15]]
                                        .equals(TextCodec.decode(""))) {
                                    skipFlag = constants[3] != 0;
                                } else {
                                    retryFlag = constants[1] != 0;
                                }
                            } catch (Exception e) {
                                Controller.logMessage(TextCodec.decode(""));
                                failedFlag = constants[3] != 0;
                            }
                        } else {
                            Controller.logMessage(TextCodec.decode(""));
                            failedFlag = constants[3] != 0;
                        }
                    } else if (mode == constants[7]) {
                        // Mode 4 keeps name and progress both in field 1. The name ends at the
                        // markerAlt label, and the progress follows that label by 9 characters for
                        // index 1 or 8 for index 0, running to the end of the field.
                        if (!ss[constants[3]]
                                .startsWith(new StringBuilder(TextCodec.decode("")).append(marker[langIndex])
                                        .append(TextCodec.decode("")).toString())) {
                            Controller.logMessage(TextCodec.decode(""));
                            failedFlag = constants[3] != 0;
                        } else {
                            int indexOf = ss[constants[3]].indexOf(markerAlt[langIndex]);
                            String s1;
                            String s2;
                            String s3;
                            int indexOf1;
                            if (langIndex != 0) {
                                if (ss[constants[3]].indexOf(TextCodec.decode("")) != constants[2]) {
                                    // Two name candidates are kept: s1 is trimmed up to the label
                                    // and s2 ends one character earlier. The name starts at 15 or
                                    // 10 for index 1 and at 20 for index 0. The lookup below tries
                                    // s1, then s2.
                                    s1 = ss[constants[3]].substring(constants[22], indexOf).trim();
                                    s2 = ss[constants[3]].substring(constants[22], indexOf - constants[3]);
                                } else {
                                    s1 = ss[constants[3]].substring(constants[23], indexOf).trim();
                                    s2 = ss[constants[3]].substring(constants[23], indexOf - constants[3]);
                                }
                                indexOf1 = (s3 = ss[constants[3]].substring(indexOf + constants[18]).trim())
                                        .indexOf(constants[19]);
                            } else {
                                s2 = ss[constants[3]].substring(constants[6], indexOf - constants[3]);
                                s1 = ss[constants[3]].substring(constants[6], indexOf).trim();
                                indexOf1 = (s3 = ss[constants[3]].substring(indexOf + constants[9]).trim())
                                        .indexOf(constants[19]);
                            }
                            // Unlike modes 1 to 3, the high value runs to the end of the
                            // remainder, so '2/7' gives 2 and 7.
                            String s4 = s3.substring(constants[1], indexOf1);
                            String s5 = s3.substring(indexOf1 + constants[3]);
                            try {
                                lowValue = minLevel = Integer.parseInt(s4);
                                highValue = maxLevel = Integer.parseInt(s5);
                                System.out.println(new StringBuilder(TextCodec.decode("")).append(s1)
                                        .append(TextCodec.decode("")).append(Player.get().race).toString());
                                if ((target = ItemTemplates.findByName(s1, (byte) Player.get().race)) == null
                                        && (target = ItemTemplates.findByName(s2, (byte) Player.get().race)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(new StringBuilder(TextCodec.decode("")).append(target.id)
                                        .append(TextCodec.decode("")).append(target.type)
                                        .append(TextCodec.decode("")).append(target.name)
                                        .append(TextCodec.decode("")).append(s4)
                                        .append(TextCodec.decode("")).append(s5).toString());
                                // A third field equal to the decoded text skips the task.
                                // Otherwise the task is refused with mode 0 when the target's
                                // level-band threshold from scoreForLevel is below maxLevel.
                                if (ss.length >= constants[15] && ss[constants[4]]
                                        .equals(TextCodec.decode(""))) {
                                    skipFlag = constants[3] != 0;
                                } else if (scoreForLevel(target.level) < maxLevel) {
                                    mode = constants[1];
                                    System.out.println(new StringBuilder(TextCodec.decode(""))
                                            .append(scoreForLevel(target.level)).append(TextCodec.decode(""))
                                            .append(maxLevel).append(TextCodec.decode("")).append(target.name).toString());
                                } else {
                                    retryFlag = constants[1] != 0;
                                }
                            } catch (Exception e) {
                                Controller.logMessage(TextCodec.decode(""));
                                failedFlag = constants[3] != 0;
                            }
                        }
                    } else if (mode == constants[5]) {
                        // Mode 5 uses the mode 1 to 3 layout but expects suffixB in field 2. Its
                        // progress starts at offset 6 for index 1 and 14 for index 0.
                        if (ss[constants[3]].startsWith(prefixF[langIndex]) && ss[constants[4]].startsWith(suffixB[langIndex])) {
                            String s1;
                            String s2;
                            int indexOf;
                            if (langIndex != 0) {
                                if (ss[constants[3]].indexOf(TextCodec.decode("")) != constants[2]) {
                                    s1 = ss[constants[3]].substring(constants[16], ss[constants[3]].length() - constants[3]);
                                } else {
                                    s1 = ss[constants[3]].substring(constants[17], ss[constants[3]].length() - constants[3]);
                                }
                                indexOf = (s2 = ss[constants[4]].substring(constants[17]).trim()).indexOf(constants[19]);
                            } else {
                                s1 = ss[constants[3]].substring(constants[20], ss[constants[3]].length() - constants[3]);
                                indexOf = (s2 = ss[constants[4]].substring(constants[13]).trim()).indexOf(constants[19]);
                            }
                            String s3 = s2.substring(constants[1], indexOf);
                            String s4 = s2.substring(indexOf + constants[3], s2.indexOf(constants[21]));
                            try {
                                lowValue = minLevel = Integer.parseInt(s3);
                                highValue = maxLevel = Integer.parseInt(s4);
                                System.out.println(new StringBuilder(TextCodec.decode("")).append(s1)
                                        .append(TextCodec.decode("")).append(Player.get().race).toString());
                                if ((target = ItemTemplates.findByName(s1, (byte) Player.get().race)) == null) {
                                    throw new Exception();
                                }
                                System.out.println(new StringBuilder(TextCodec.decode("")).append(target.id)
                                        .append(TextCodec.decode("")).append(target.type)
                                        .append(TextCodec.decode("")).append(target.name)
                                        .append(TextCodec.decode("")).append(s3)
                                        .append(TextCodec.decode("")).append(s4).toString());
                                // Both successful outcomes leave the labelled block at once. A
                                // task that is not skipped starts the partner task here.
                                if (ss.length >= constants[7] && ss[constants[15]]
                                        .equals(TextCodec.decode(""))) {
                                    skipFlag = constants[3] != 0;
                                    break l1;
                                }
                                Controller.partnerTask.begin();
                                break l1;
                            } catch (Exception e) {
                            }
                        }
                        // Reached only when the field check fails or parsing throws, since both
                        // successful paths have already left l1.
                        Controller.logMessage(TextCodec.decode(""));
                        failedFlag = constants[3] != 0;
                    }
                }
                // A target above the player's own level cancels the task with mode 0, whatever
                // kind was chosen.
                if (target != null && target.level > Player.get().level) {
                    mode = constants[1];
                }
                // An accepted task without skip or fail flags restarts the controller's idle
                // timer.
                if (mode > 0 && !skipFlag && !failedFlag) {
                    Controller.instance.resetIdleTimer();
                }
            }
            // Wakes the lookup even when mode ends at 0, so tick's awaitLookup call returns once
            // the line is handled.
            Waits.wakeLookup();
        }
    }

    /**
     * Reacts to single status messages and always returns true. One text sets quitFlag and logs
     * whether extra runs remain. Another sets quitFlag and uses up all extra runs. A completion
     * text copies maxLevel into minLevel, ending the minLevel < maxLevel loop in tick(). Any other
     * text with a progress label only refreshes lowValue for display.
     */
    public static boolean handleMessage(String s) {
        if (!s.equals(TextCodec.decode(""))) {
            if (s.equals(TextCodec.decode(""))) {
                quitFlag = constants[3] != 0;
                // Setting levelState to Settings.extraRuns makes levelState < extraRuns false, so
                // tick() skips its extra-run branch and just quits.
                levelState = Settings.extraRuns;
                return constants[3] != 0;
            }
            if (s.equals(TextCodec.decode(""))) {
                // Mode 4 gets both changes below, skipFlag because mode >= 4 and retryFlag cleared
                // because mode <= 4. Modes 1 to 3 only clear retryFlag; mode 5 only sets skipFlag.
                minLevel = maxLevel;
                lowValue = highValue;
                if (mode >= constants[7]) {
                    skipFlag = constants[3] != 0;
                }
                if (mode <= constants[7]) {
                    retryFlag = constants[1] != 0;
                }
                return constants[3] != 0;
            }
            int index;
            // The number between the label and the first '/' becomes lowValue. For modes below 4
            // it starts 7 (index 1) or 10 (index 0) characters after suffixA. For mode 5 it starts
            // 6 or 14 characters after suffixB. Text that is not a number leaves lowValue
            // unchanged.
            if (s.indexOf(prefixF[langIndex]) != constants[2]) {
                if (mode < constants[7]) {
                    index = s.indexOf(suffixA[langIndex]);
                    int indexOf = s.indexOf(constants[19]);
                    String s1;
                    if (langIndex != 0) {
                        s1 = s.substring(index + constants[24], indexOf);
                    } else {
                        s1 = s.substring(index + constants[23], indexOf);
                    }
                    try {
                        lowValue = Integer.parseInt(s1);
                    } catch (NumberFormatException e) {
                    }
                } else if (mode == constants[5]) {
                    index = s.indexOf(suffixB[langIndex]);
                    int indexOf = s.indexOf(constants[19]);
                    String s1;
                    if (langIndex != 0) {
                        s1 = s.substring(index + constants[17], indexOf);
                    } else {
                        s1 = s.substring(index + constants[13], indexOf);
                    }
                    try {
                        lowValue = Integer.parseInt(s1);
                    } catch (NumberFormatException e) {
                    }
                }
            } else if (s.indexOf(marker[langIndex]) != constants[2] && mode == constants[7]) {
                // Mode 4 progress starts 9 (index 1) or 8 (index 0) characters after the markerAlt
                // label and ends at the first '/'.
                index = s.indexOf(markerAlt[langIndex]);
                int indexOf = s.indexOf(constants[19]);
                String s1;
                if (langIndex != 0) {
                    s1 = s.substring(index + constants[18], indexOf);
                } else {
                    s1 = s.substring(index + constants[9], indexOf);
                }
                try {
                    lowValue = Integer.parseInt(s1);
                } catch (NumberFormatException e) {
                }
            }
            return constants[3] != 0;
        }
        // Extra runs remain while levelState, the number used today, is below Settings.extraRuns.
        // Only the log text differs here; tick() decides what actually happens.
        quitFlag = constants[3] != 0;
        if (Settings.extraRuns > 0 && levelState < Settings.extraRuns) {
            Controller.logMessage(TextCodec.decode(""));
        } else {
            Controller.logMessage(TextCodec.decode(""));
        }
        return constants[3] != 0;
    }

    /**
     * Tries to buy the target from a shop. Returns true when tick() should flag a failure: level
     * cap exceeded (unless skipOverLevel makes it a quiet mode 0), no panel answer, no shop list
     * for the type, or too few coins. Returns false after a move to a safe map (the next tick
     * retries), after a purchase request, and when no shop entry has the target id.
     */
    private boolean actOnTarget() {
        int i;
        // levelCapMode picks the cap: 0 gives -1, which refuses every target; 1 gives 40, 3 gives
        // 60 and 4 gives 70; 5 gives 0, meaning no cap; any other value gives 50. With cap 50, a
        // level 49 target passes and a level 50 target is refused.
        switch (Settings.levelCapMode) {
            case 0:
                i = constants[2];
                break;
            case 1:
                i = constants[8];
                break;
            case 3:
                i = constants[12];
                break;
            case 4:
                i = constants[25];
                break;
            case 5:
                i = constants[1];
                break;
            default:
                i = constants[10];
                break;
        }
        if (i >= 0 && (i <= 0 || target.level < i)) {
            // Shopping happens only on a safe map. Otherwise the task walks to the default map and
            // reports no failure.
            if (!Maps.isSafe(Maps.activeIndex)) {
                moveTo(Settings.defaultMap, constants[0], constants[2], constants[2]);
                return constants[1] != 0;
            }
            System.out.println(new StringBuilder(TextCodec.decode("")).append(target.name).toString());
            // Each item type 0 to 9 opens its own panel. Type 1 uses group 0. Types 0, 2, 4, 6 and
            // 8 use group 1 with sub-indices 0 to 4. Types 3, 5, 7 and 9 use group 2 with
            // sub-indices 0 to 3. Other types open nothing.
            if (target.type == constants[3]) {
                Ui.openPanel(constants[1], constants[1], constants[1]);
            } else if (target.type == constants[9]) {
                Ui.openPanel(constants[3], constants[1], constants[7]);
            } else if (target.type == constants[17]) {
                Ui.openPanel(constants[3], constants[1], constants[15]);
            } else if (target.type == constants[7]) {
                Ui.openPanel(constants[3], constants[1], constants[4]);
            } else if (target.type == constants[4]) {
                Ui.openPanel(constants[3], constants[1], constants[3]);
            } else if (target.type == 0) {
                Ui.openPanel(constants[3], constants[1], constants[1]);
            } else if (target.type == constants[18]) {
                Ui.openPanel(constants[4], constants[1], constants[15]);
            } else if (target.type == constants[24]) {
                Ui.openPanel(constants[4], constants[1], constants[4]);
            } else if (target.type == constants[5]) {
                Ui.openPanel(constants[4], constants[1], constants[3]);
            } else if (target.type == constants[15]) {
                Ui.openPanel(constants[4], constants[1], constants[1]);
            }
            // Waits for the shop contents; a missing answer is logged with the target's name and
            // reported as a failure.
            if (!Waits.awaitLookup()) {
                System.out.println(new StringBuilder(TextCodec.decode("")).append(target.type)
                        .append(TextCodec.decode("")).append(target.name).toString());
                Controller.logMessage(new StringBuilder(TextCodec.decode("")).append(target.name).toString());
                return constants[3] != 0;
            }
            byte b = target.type;
            int r = Player.get().race;
            Item[] shopItems;
            // Type 0 and the other even types have two lists chosen by race: race 1 uses the First
            // list, any other race the Second. Odd types have a single list.
            switch (b) {
                case 0:
                    shopItems = r == constants[3] ? Ui.shop0First : Ui.shop0Second;
                    break;
                case 1:
                    shopItems = Ui.shop1;
                    break;
                case 2:
                    shopItems = r == constants[3] ? Ui.shop2First : Ui.shop2Second;
                    break;
                case 3:
                    shopItems = Ui.shop3;
                    break;
                case 4:
                    shopItems = r == constants[3] ? Ui.shop4First : Ui.shop4Second;
                    break;
                case 5:
                    shopItems = Ui.shop5;
                    break;
                case 6:
                    shopItems = r == constants[3] ? Ui.shop6First : Ui.shop6Second;
                    break;
                case 7:
                    shopItems = Ui.shop7;
                    break;
                case 8:
                    shopItems = r == constants[3] ? Ui.shop8First : Ui.shop8Second;
                    break;
                case 9:
                    shopItems = Ui.shop9;
                    break;
                default:
                    shopItems = null;
                    break;
            }
            Item[] candidates = shopItems;
            if (shopItems == null) {
                System.out.println(new StringBuilder(TextCodec.decode("")).append(target.type)
                        .append(TextCodec.decode("")).append(target.name).toString());
                Controller.logMessage(new StringBuilder(TextCodec.decode("")).append(target.name).toString());
                return constants[3] != 0;
            }
            Item item = null;
            // Linear search by template id; the first match wins.
            for (int i1 = constants[1]; i1 < candidates.length; i1++) {
                if (candidates[i1].template.id == target.id) {
                    item = candidates[i1];
                    break;
                }
            }
            if (item != null) {
                // The pair request goes out first. The price check runs only when awaitStall
                // reports true; otherwise the buy request below is still sent.
                Packets.getInstance().sendBytePairAlt(item.groupId, item.index);
                if (Waits.awaitStall() && item.price > Player.get().coins) {
                    System.out.println(new StringBuilder(TextCodec.decode(""))
                            .append(item.template.name).toString());
                    Controller.logMessage(new StringBuilder(TextCodec.decode(""))
                            .append(item.template.name).toString());
                    return constants[3] != 0;
                }
                // Sends the buy request and waits on Waits.awaitReconnect before returning.
                Packets.getInstance().sendOptionalShort(item.groupId, item.index, constants[3]);
                Waits.awaitReconnect();
            }
            return constants[1] != 0;
        }
        // Over the cap: the refusal is logged and printed with the target's name.
        Controller.logMessage(new StringBuilder(TextCodec.decode("")).append(target.name).toString());
        System.out.println(new StringBuilder(TextCodec.decode("")).append(target.name).toString());
        // With skipOverLevel set, the task is dropped with mode 0 and retryFlag true instead of
        // being marked failed.
        if (Settings.skipOverLevel != 0) {
            mode = constants[1];
            retryFlag = constants[3] != 0;
            return constants[1] != 0;
        }
        return constants[3] != 0;
    }

    /**
     * Puts the target into its type slot. Returns true on failure and false on success, or when
     * actOnTarget starts a move or purchase. It first records the current slot item as queuedUnit
     * so cleanup can restore it. Then it tries, in order: a held unit equipped with
     * sendByteValueD, a deck unit fetched through the panel and then equipped, and a shop
     * purchase.
     */
    private boolean prepareTarget() {
        if ((queuedUnit = Player.get().equipped[target.type]) != null) {
            System.out.println(new StringBuilder(TextCodec.decode("")).append(queuedUnit.index)
                    .append(TextCodec.decode("")).append(queuedUnit.template.name).toString());
        }
        if ((pendingUnit = Controller.findUnit(target.id)) != null) {
            System.out.println(new StringBuilder(TextCodec.decode("")).append(pendingUnit.index)
                    .append(TextCodec.decode("")).append(pendingUnit.template.name).toString());
            Packets.getInstance().sendByteValueD(pendingUnit.index);
            // A true result from Waits.awaitTimeout counts as confirmation. Otherwise pendingUnit
            // is cleared, so cleanup does not treat it as equipped.
            if (Waits.awaitTimeout()) {
                return constants[1] != 0;
            }
            pendingUnit = null;
            System.out.println(new StringBuilder(TextCodec.decode("")).append(target.name)
                    .toString());
            return constants[3] != 0;
        }
        if ((activeUnit = Controller.findUnitInDeck(target.id)) != null) {
            System.out.println(new StringBuilder(TextCodec.decode("")).append(activeUnit.index)
                    .append(TextCodec.decode("")).append(activeUnit.template.name).toString());
            // Fetching from the deck needs a free inventory slot. The panel opens, and opens again
            // when signal F arrives. Signal G must come before the fetch request, and signal E
            // before the equip request. Any missed signal or reply falls through to clearing
            // activeUnit and reporting failure.
            if (Controller.countEmptySlots() > 0) {
                Ui.openPanel(constants[5], constants[1], constants[1]);
                if (awaitSignalF()) {
                    Ui.openPanel(constants[5], constants[1], constants[1]);
                }
                if (awaitSignalG()) {
                    Packets.getInstance().sendByteValueB(activeUnit.index);
                    if (awaitSignalE()) {
                        Packets.getInstance().sendByteValueD(activeUnit.index);
                        if (Waits.awaitTimeout()) {
                            // Pauses one second before closing the top dialog that the fetch
                            // opened.
                            Threads.sleepQuietly(1000L);
                            Ui.topDialog().close();
                            return constants[1] != 0;
                        }
                    }
                }
            }
            activeUnit = null;
            System.out.println(new StringBuilder(TextCodec.decode(""))
                    .append(target.name).toString());
            return constants[3] != 0;
        }
        return actOnTarget();
    }

    /**
     * Called by the upgrade mode when no suitable item is in the inventory. A deck unit whose
     * upgrade exceeds both maxLevel and Settings.keepUpgrade is ignored, and a new one is bought.
     * Otherwise the deck unit is fetched with the same panel and signal steps as prepareTarget,
     * but not equipped. Returns true on failure.
     */
    private boolean retryTarget() {
        if ((activeUnit = Controller.findUnitInDeck(target.id)) != null) {
            if (activeUnit.upgrade > maxLevel && activeUnit.upgrade > Settings.keepUpgrade) {
                activeUnit = null;
                return actOnTarget();
            }
            System.out.println(new StringBuilder(TextCodec.decode("")).append(activeUnit.index)
                    .append(TextCodec.decode("")).append(activeUnit.template.name).append(TextCodec.decode(""))
                    .append(activeUnit.upgrade).toString());
            if (Controller.countEmptySlots() > 0) {
                Ui.openPanel(constants[5], constants[1], constants[1]);
                if (awaitSignalF()) {
                    Ui.openPanel(constants[5], constants[1], constants[1]);
                }
                if (awaitSignalG()) {
                    Packets.getInstance().sendByteValueB(activeUnit.index);
                    if (awaitSignalE()) {
                        Threads.sleepQuietly(1000L);
                        Ui.topDialog().close();
                        return constants[1] != 0;
                    }
                }
            }
            activeUnit = null;
            System.out.println(new StringBuilder(TextCodec.decode(""))
                    .append(target.name).toString());
            return constants[3] != 0;
        }
        return actOnTarget();
    }

    /**
     * Returns the first inventory index holding the template with an upgrade at most maxLevel or
     * at most Settings.keepUpgrade, or -1 when none qualifies. With maxLevel 5 and keepUpgrade 3,
     * an item at upgrade 4 qualifies and one at 7 does not.
     */
    private static int findSlot(short s) {
        for (int i = constants[1]; i < Player.get().inventory.length; i++) {
            if (Player.get().inventory[i] != null && Player.get().inventory[i].template.id == s
                    && (Player.get().inventory[i].upgrade <= maxLevel || Player.get().inventory[i].upgrade <= Settings.keepUpgrade)) {
                return i;
            }
        }
        return constants[2];
    }

    /**
     * Runs one step per call. Most branches issue a single move, panel or request and leave the
     * rest to later calls. The order is: recovery handling, quitting with optional extra runs, the
     * daily counter reset, work on the active mode, and finally the idle branch. The idle branch
     * asks for a new task or cleans up after a failed or skipped one.
     */
    @Override
    protected final void tick() {
        // While the player needs recovery, the task finishes with false on a solid or safe map and
        // with true when auto-return is on. Otherwise this tick does nothing.
        if (needsRecovery(Player.get())) {
            if (Maps.isSolidCode(Maps.activeIndex) || Maps.isSafe(Maps.activeIndex)) {
                finish(constants[1] != 0);
                return;
            }
            if (Player.autoReturn) {
                finish(constants[3] != 0);
                return;
            }
        } else {
            if (quitFlag) {
                // Extra runs: if item 705 is held, it is used, and when signal H confirms,
                // levelState counts it, the state resets and retryFlag is set. Without it, 5 or
                // more tokens allow buying one from the exchange shop on a safe or solid map. If
                // neither applies, the task quits below.
                if (Settings.extraRuns > 0 && levelState < Settings.extraRuns) {
                    Item item;
                    if ((item = Controller.findUnit(constants[26])) != null) {
                        Packets.getInstance().sendByteValueD(item.index);
                        if (awaitSignalH()) {
                            levelState += constants[3];
                            resetState();
                            retryFlag = constants[3] != 0;
                        }
                        return;
                    }
                    if (Player.get().tokens >= constants[5]) {
                        if (!Maps.isSafe(Maps.activeIndex) && !Maps.isSolidCode(Maps.activeIndex)) {
                            moveTo(Settings.defaultMap, constants[0], constants[2], constants[2]);
                            return;
                        }
                        Ui.openPanel(constants[27], constants[1], constants[1]);
                        Waits.awaitLookup();
                        if (Ui.exchangeShop != null) {
                            for (int i = constants[1]; i < Ui.exchangeShop.length; i++) {
                                if (Ui.exchangeShop[i].template.id == constants[26]) {
                                    Packets.getInstance().sendOptionalShort(Ui.exchangeShop[i].groupId, Ui.exchangeShop[i].index, constants[3]);
                                    Waits.awaitReconnect();
                                    Ui.topDialog().close();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Quitting: when screen holds something other than a Bot, an optional service stop
                // runs and popState restores the previous state; otherwise currentState is
                // cleared.
                if (this.screen != null && !(this.screen instanceof Bot)) {
                    if (Settings.serviceMap > 0 && (Maps.isSolidCode(Settings.serviceMap) || Maps.isSafe(Settings.serviceMap))) {
                        if (Maps.activeIndex != Settings.serviceMap) {
                            moveTo(Settings.serviceMap, constants[0], constants[2], constants[2]);
                        }
                        Ui.openPanel(constants[5], constants[3], constants[1]);
                        if (Waits.awaitPause()) {
                            Threads.sleepQuietly(1000L);
                        }
                    }
                    Controller.popState();
                    return;
                }
                Controller.currentState = null;
                return;
            }
            int get;
            // Same day-of-month check as in resetState, so the counters also roll over during a
            // long run.
            if ((get = getCalendar(langIndex).get(constants[5])) != lastStamp) {
                stepCount = constants[1];
                baseCount = constants[1];
                levelState = (byte) constants[1];
                lastStamp = get;
            }
            // Only an accepted task without skip or fail flags is worked on; everything else falls
            // to the idle branch at the end.
            if (mode > 0 && !skipFlag && !failedFlag) {
                if (mode < constants[7]) {
                    // Modes 1 to 3 with the target already in its slot: find the home map, go
                    // there, and hunt until minLevel reaches maxLevel.
                    if (Player.get().equipped[target.type] != null && Player.get().equipped[target.type].template.id == target.id) {
                        // Without a configured home map, the waypoint panel is opened to find
                        // waypoint 0. Its end index is stored in Settings.homeMap, so later ticks
                        // skip this lookup.
                        if (Settings.homeMap <= 0) {
                            if (homeWaypoint == null) {
                                Ui.openPanel(constants[28], constants[3], constants[1]);
                                Waits.awaitWaypoints();
                                homeWaypoint = Player.findWaypoint(constants[1]);
                            }
                            if (homeWaypoint != null) {
                                retryFlag = constants[3] != 0;
                                Settings.homeMap = homeWaypoint.endIndex;
                                movable = Maps.isMovable(Settings.homeMap);
                            }
                        }
                        if (Settings.homeMap <= 0) {
                            Controller.logMessage(TextCodec.decode(""));
                            failedFlag = constants[3] != 0;
                            return;
                        }
                        if (Maps.activeIndex == Settings.homeMap) {
                            // The zone changes only on a non-movable home map whose ambient level
                            // differs from the last chosen zone; lastOriginY records the choice.
                            if (Settings.homeZone >= 0 && !movable && lastOriginY != Maps.ambientLevel) {
                                changeZone(Settings.homeZone);
                                lastOriginY = Settings.homeZone;
                            }
                            if (minLevel < maxLevel) {
                                // The zone argument follows the mode: mode 2 uses 3, mode 3 uses 5
                                // and mode 1 uses 1. With zoneMode on, pickZone chooses from the
                                // player's zone range instead, after custom zones are switched on.
                                if (Settings.zoneMode == 0) {
                                    startHunt(constants[2],
                                            mode == constants[4] ? constants[15] : mode == constants[15] ? constants[5] : constants[3],
                                            constants[1] != 0);
                                } else {
                                    if (!Player.customZonesEnabled) {
                                        Player.customZonesEnabled = constants[3] != 0;
                                    }
                                    startHunt(constants[2], pickZone(Player.zoneFrom, Player.zoneTo, Player.zoneFallback), constants[1] != 0);
                                }
                                setLimit(constants[2]);
                                return;
                            }
                            // Progress is complete, so the task is marked skipped and the idle
                            // branch returns the unit and asks for the next task. The player is
                            // first sent home or to the default map.
                            skipFlag = constants[3] != 0;
                            if (Player.autoReturn) {
                                Task.returnHome();
                                return;
                            }
                            moveTo(Settings.defaultMap, constants[0], constants[2], constants[2]);
                            return;
                        }
                        // On the way home, one optional stop at a solid or safe service map opens
                        // the service panel; success sets retryFlag so it does not repeat.
                        if (!retryFlag && Settings.serviceMap > 0 && (Maps.isSolidCode(Settings.serviceMap) || Maps.isSafe(Settings.serviceMap))) {
                            if (Maps.activeIndex != Settings.serviceMap) {
                                moveTo(Settings.serviceMap, constants[0], constants[2], constants[2]);
                            }
                            Ui.openPanel(constants[5], constants[3], constants[1]);
                            if (Waits.awaitPause()) {
                                retryFlag = constants[3] != 0;
                                Threads.sleepQuietly(1000L);
                            }
                        }
                        moveTo(Settings.homeMap, Settings.homeZone, constants[2], constants[2]);
                        return;
                    }
                    // Target not in its slot yet; a failed preparation sets both flags so the idle
                    // branch cleans up.
                    if (prepareTarget()) {
                        failedFlag = constants[3] != 0;
                        retryFlag = constants[3] != 0;
                        return;
                    }
                } else {
                    if (mode == constants[7]) {
                        // upgradeMode 1 refuses upgrade tasks with a logged failure. An
                        // upgradeLimit below maxLevel drops the task quietly with mode 0.
                        if (Settings.upgradeMode == constants[3]) {
                            Controller.logMessage(new StringBuilder(TextCodec.decode(""))
                                    .append(target.name).toString());
                            failedFlag = constants[3] != 0;
                            return;
                        }
                        if (Settings.upgradeLimit < maxLevel) {
                            mode = constants[1];
                            return;
                        }
                        int slot;
                        // With no suitable item in the inventory, fetch one from the deck or buy
                        // it. With an item and progress still open, decide whether to upgrade now
                        // or hunt first.
                        if ((slot = findSlot(target.id)) < 0) {
                            if (retryTarget()) {
                                failedFlag = constants[3] != 0;
                                retryFlag = constants[3] != 0;
                                return;
                            }
                        } else if (minLevel < maxLevel) {
                            Player player;
                            Item item = (player = Player.get()).inventory[slot];
                            int i = constants[1];
                            int i1 = constants[1];
                            // The points needed (i) and the fee (i1) come from the item's tier
                            // table at its current upgrade; requiredPercent gives the wanted
                            // percentage i2.
                            if (item.isTierOne()) {
                                i = Ui.tierOnePoints[item.upgrade];
                                i1 = Ui.tierOneFee[item.upgrade];
                            } else if (item.isTierTwo()) {
                                i = Ui.tierTwoPoints[item.upgrade];
                                i1 = Ui.tierTwoFee[item.upgrade];
                            } else if (item.isTierThree()) {
                                i = Ui.tierThreePoints[item.upgrade];
                                i1 = Ui.tierThreeFee[item.upgrade];
                            }
                            int i2 = Ui.requiredPercent[item.upgrade];
                            float f;
                            // Upgrades when the collected cost reaches 90% of i2, or when at most
                            // 2 slots are free and some percentage exists, and the fee fits the
                            // player's gold. With i 1000, i2 50 and a cost sum of 460, f is 46,
                            // above 45, so it proceeds.
                            if (((f = Controller.sumTypeOneCost() * constants[29] / i) >= i2 * 0.9F
                                    || Controller.countEmptySlots() <= constants[4] && f > 0.0F) && i1 <= player.gold) {
                                // The upgrade needs a solid map. With auto-return on, the player
                                // goes home first; otherwise to the service map if it is solid, or
                                // else to map 22.
                                if (Player.autoReturn && !Maps.isSolidCode(Maps.activeIndex) && !Maps.isSafe(Maps.activeIndex)) {
                                    Task.returnHome();
                                    Threads.sleepQuietly(500L);
                                    return;
                                }
                                if (!Maps.isSolidCode(Maps.activeIndex)) {
                                    if (Settings.serviceMap > 0 && Maps.isSolidCode(Settings.serviceMap)) {
                                        moveTo(Settings.serviceMap, constants[0], constants[2], constants[2]);
                                        return;
                                    }
                                    moveTo(constants[30], constants[0], constants[2], constants[2]);
                                    return;
                                }
                                // The upgrade panel is opened and its reply awaited before the
                                // item and an 18-entry material list are set up.
                                Ui.openPanel(constants[17], constants[1], constants[1]);
                                Waits.awaitTimeout();
                                Ui.upgradeItem = item;
                                Ui.upgradeMaterials = new Item[constants[31]];
                                int i3 = constants[1];
                                int i4 = constants[1];
                                float f1 = 0.0F;
                                // Add materials until the expected success percentage is reached or the list is full
                                for (int i5 = constants[1]; i5 < player.inventory.length; i5++) {
                                    Item material;
                                    // Only inventory items of template type 26 with id up to 4
                                    // count. Each one is removed from the local inventory array as
                                    // it is taken, and Ui.materialSlot ends on the index of the
                                    // last one. The list is full when index 17 is stored.
                                    if ((material = player.inventory[i5]) != null && material.template.type == constants[27]
                                            && material.template.id <= constants[7]) {
                                        Ui.materialSlot = i5;
                                        Ui.upgradeMaterials[i3] = material;
                                        player.inventory[i5] = null;
                                        if ((f1 = (i4 += Ui.materialPoints[material.template.id]) * constants[29] / i) >= i2 * 0.9F
                                                || i3 >= constants[32]) {
                                            break;
                                        }
                                        i3++;
                                    }
                                }
                                // The request goes out only if the materials gave a positive
                                // percentage. Ui.upgradeItem is cleared either way, so the next
                                // tick starts fresh.
                                if (f1 > 0.0F) {
                                    Threads.sleepQuietly(1000L);
                                    Packets.getInstance().sendItemsWithFlag(Ui.upgradeItem, Ui.upgradeMaterials, constants[1] != 0);
                                    if (Waits.awaitTimeout()) {
                                        Threads.sleepQuietly(1000L);
                                    }
                                }
                                Ui.upgradeItem = null;
                                return;
                            }
                            // Not enough for an upgrade yet: close any dialog, fail when 2 or
                            // fewer slots are free, otherwise go hunt on the home map.
                            if (Ui.hasDialog()) {
                                Ui.topDialog().close();
                                Threads.sleepQuietly(1500L);
                            }
                            if (Controller.countEmptySlots() <= constants[4]) {
                                failedFlag = constants[3] != 0;
                                Controller.logMessage(TextCodec.decode(""));
                                System.out.println(TextCodec.decode(""));
                                return;
                            }
                            if (Settings.homeMap <= 0) {
                                if (homeWaypoint == null) {
                                    Ui.openPanel(constants[28], constants[3], constants[1]);
                                    Waits.awaitWaypoints();
                                    homeWaypoint = Player.findWaypoint(constants[1]);
                                }
                                if (homeWaypoint != null) {
                                    retryFlag = constants[3] != 0;
                                    Settings.homeMap = homeWaypoint.endIndex;
                                    movable = Maps.isMovable(Settings.homeMap);
                                }
                            }
                            if (Settings.homeMap <= 0) {
                                Controller.logMessage(TextCodec.decode(""));
                                failedFlag = constants[3] != 0;
                                return;
                            }
                            if (Maps.activeIndex == Settings.homeMap) {
                                if (Settings.homeZone >= 0 && !movable && lastOriginY != Maps.ambientLevel) {
                                    changeZone(Settings.homeZone);
                                    lastOriginY = Settings.homeZone;
                                }
                                setLimit(constants[2]);
                                if (Settings.zoneMode == 0) {
                                    // Upgrade hunting always uses zone argument 1 unless zoneMode
                                    // asks pickZone for one.
                                    startHunt(constants[2], constants[3], constants[1] != 0);
                                    return;
                                }
                                startHunt(constants[2], pickZone(Player.zoneFrom, Player.zoneTo, Player.zoneFallback), constants[1] != 0);
                                return;
                            }
                            if (!retryFlag && Settings.serviceMap > 0 && (Maps.isSolidCode(Settings.serviceMap) || Maps.isSafe(Settings.serviceMap))) {
                                if (Maps.activeIndex != Settings.serviceMap) {
                                    moveTo(Settings.serviceMap, constants[0], constants[2], constants[2]);
                                }
                                Ui.openPanel(constants[5], constants[3], constants[1]);
                                if (Waits.awaitPause()) {
                                    retryFlag = constants[3] != 0;
                                    Threads.sleepQuietly(1000L);
                                }
                            }
                            moveTo(Settings.homeMap, Settings.homeZone, constants[2], constants[2]);
                        }
                        return;
                    }
                    if (mode == constants[5]) {
                        // Partner mode needs a partner name. With the target in its slot and
                        // progress open, the partner task advances one step per tick; when
                        // progress is complete nothing happens here. Without the target,
                        // prepareTarget runs, and only its failure sets failedFlag.
                        if (Settings.partnerName == null || Settings.partnerName.length() == 0) {
                            Controller.logMessage(TextCodec.decode(""));
                            failedFlag = constants[3] != 0;
                            return;
                        }
                        if (Player.get().equipped[target.type] != null && Player.get().equipped[target.type].template.id == target.id) {
                            if (minLevel < maxLevel) {
                                Controller.partnerTask.step();
                                return;
                            }
                        } else if (prepareTarget()) {
                            failedFlag = constants[3] != 0;
                            return;
                        }
                    }
                }
            } else {
                // Idle or flagged: first make sure the player is on a safe map. On map 111 the
                // tick just waits. On maps 129 and 149 the player is sent home after a pause;
                // anywhere else to the default map.
                if (!Maps.isSafe(Maps.activeIndex)) {
                    if (Maps.activeIndex != constants[33]) {
                        if (Maps.activeIndex == constants[34] || Maps.activeIndex == constants[35]) {
                            Threads.sleepQuietly(1000L);
                            Task.returnHome();
                            return;
                        }
                        moveTo(Settings.defaultMap, constants[0], constants[2], constants[2]);
                    }
                    return;
                }
                // Unlike the other service stops, this one opens the service panel without moving
                // to the service map.
                if (!retryFlag && Settings.serviceMap > 0 && (Maps.isSolidCode(Settings.serviceMap) || Maps.isSafe(Settings.serviceMap))) {
                    Ui.openPanel(constants[5], constants[3], constants[1]);
                    if (Waits.awaitPause()) {
                        retryFlag = constants[3] != 0;
                        Threads.sleepQuietly(1000L);
                    }
                }
                // Mode -2 asks panel (2,1,6) for a task and mode -1 panel (2,1,0); both wait until
                // parseLine wakes the lookup. Mode 0 selects tab 2, sends request 8 instead, and
                // counts the step.
                if (mode == constants[0]) {
                    Controller.logMessage(new StringBuilder(TextCodec.decode("")).append(stepCount + constants[3])
                            .toString());
                    Ui.openPanel(constants[4], constants[3], constants[17]);
                    Waits.awaitLookup();
                    return;
                }
                if (mode == constants[2]) {
                    Controller.logMessage(new StringBuilder(TextCodec.decode("")).append(stepCount + constants[3])
                            .toString());
                    Ui.openPanel(constants[4], constants[3], constants[1]);
                    Waits.awaitLookup();
                    return;
                }
                if (mode == 0) {
                    System.out.println(TextCodec.decode(""));
                    Controller.logMessage(new StringBuilder(TextCodec.decode("")).append(stepCount + constants[3])
                            .toString());
                    Ui.selectTab(constants[4]);
                    Packets.getInstance().sendByteE(constants[9]);
                    Waits.awaitLookup();
                    stepCount += constants[3];
                    return;
                }
                // Cleanup after a failed or skipped task. A unit fetched from the deck is sent
                // back, after the previous slot item is re-equipped when there was one. For a unit
                // equipped from the inventory, only the previous item is re-equipped.
                if (failedFlag || skipFlag) {
                    if (activeUnit != null) {
                        if (queuedUnit != null) {
                            System.out.println(new StringBuilder(TextCodec.decode(""))
                                    .append(queuedUnit.template.name).append(TextCodec.decode("")).append(queuedUnit.index).toString());
                            // e is the inventory index of the previous item. After re-equipping
                            // it, the item now at inventory index e is printed and sent back with
                            // sendByteValueC.
                            int e = queuedUnit.index;
                            Packets.getInstance().sendByteValueD(e);
                            if (Waits.awaitTimeout()) {
                                // When storage is not loaded yet, request 4 is sent and answered
                                // first. countEmptySlotsAlt must then report a free slot before
                                // the panel and signal F and G steps.
                                if (Player.get().storage == null) {
                                    Packets.getInstance().sendByteD(constants[7]);
                                    Waits.awaitStall();
                                }
                                if (Controller.countEmptySlotsAlt() > 0) {
                                    System.out.println(new StringBuilder(TextCodec.decode(""))
                                            .append(Player.get().inventory[e].template.name).toString());
                                    Ui.openPanel(constants[5], constants[1], constants[1]);
                                    if (awaitSignalF()) {
                                        Ui.openPanel(constants[5], constants[1], constants[1]);
                                    }
                                    if (awaitSignalG()) {
                                        Packets.getInstance().sendByteValueC(e);
                                        // pauseBriefly allows up to 2 seconds for the reply before
                                        // the dialog is closed.
                                        pauseBriefly();
                                        Ui.topDialog().close();
                                    }
                                }
                            }
                            queuedUnit = null;
                        } else {
                            if (Player.get().storage == null) {
                                Packets.getInstance().sendByteD(constants[7]);
                                Waits.awaitStall();
                            }
                            if (Controller.countEmptySlotsAlt() > 0) {
                                System.out.println(new StringBuilder(TextCodec.decode(""))
                                        .append(activeUnit.template.name).toString());
                                Ui.openPanel(constants[5], constants[1], constants[1]);
                                if (awaitSignalF()) {
                                    Ui.openPanel(constants[5], constants[1], constants[1]);
                                }
                                if (awaitSignalG()) {
                                    Packets.getInstance().sendByteValueC(activeUnit.index);
                                    pauseBriefly();
                                    Ui.topDialog().close();
                                }
                            }
                        }
                        activeUnit = null;
                    } else if (pendingUnit != null) {
                        if (queuedUnit != null) {
                            System.out.println(new StringBuilder(TextCodec.decode(""))
                                    .append(queuedUnit.template.name).append(TextCodec.decode("")).append(queuedUnit.index).toString());
                            Packets.getInstance().sendByteValueD(queuedUnit.index);
                            Waits.awaitTimeout();
                            queuedUnit = null;
                        }
                        pendingUnit = null;
                    }
                    // A skipped task asks for the next one right away with panel (2,1,1) and
                    // counts the step in both counters. If the inventory is full, the skip turns
                    // into a failure instead.
                    if (skipFlag) {
                        if (mode == constants[7]) {
                            Ui.topDialog().close();
                            Threads.sleepQuietly(1500L);
                        }
                        if (Controller.countEmptySlots() <= 0) {
                            skipFlag = constants[1] != 0;
                            failedFlag = constants[3] != 0;
                            Controller.logMessage(TextCodec.decode(""));
                            return;
                        }
                        Controller.logMessage(new StringBuilder(TextCodec.decode(""))
                                .append(stepCount + constants[3]).toString());
                        Ui.openPanel(constants[4], constants[3], constants[3]);
                        Waits.awaitLookup();
                        stepCount += constants[3];
                        baseCount += constants[3];
                        return;
                    }
                    // A failed task ends the run. After a 3 second pause and an optional service
                    // stop, the previous state is restored, or currentState is cleared when screen
                    // is a Bot or null.
                    if (this.screen != null && !(this.screen instanceof Bot)) {
                        Threads.sleepQuietly(3000L);
                        if (Settings.serviceMap > 0 && (Maps.isSolidCode(Settings.serviceMap) || Maps.isSafe(Settings.serviceMap))) {
                            if (Maps.activeIndex != Settings.serviceMap) {
                                moveTo(Settings.serviceMap, constants[0], constants[2], constants[2]);
                            }
                            Ui.openPanel(constants[5], constants[3], constants[1]);
                            if (Waits.awaitPause()) {
                                Threads.sleepQuietly(1000L);
                            }
                        }
                        Controller.popState();
                        return;
                    }
                    Controller.currentState = null;
                }
            }
        }
    }

    /**
     * Builds the status line from baseCount and stepCount. Modes 1 to 5 add a per-mode label plus
     * lowValue and highValue; negative and zero modes show only the counters.
     */
    @Override
    public final String toString() {
        String s = new StringBuilder(TextCodec.decode("")).append(baseCount).append(TextCodec.decode("")).append(stepCount)
                .toString();
        if (mode > 0 && mode <= constants[5]) {
            switch (mode) {
                case 1:
                    s = new StringBuilder(String.valueOf(s))
                            .append(TextCodec.decode("")).toString();
                    break;
                case 2:
                    s = new StringBuilder(String.valueOf(s))
                            .append(TextCodec.decode("")).toString();
                    break;
                case 3:
                    s = new StringBuilder(String.valueOf(s))
                            .append(TextCodec.decode("")).toString();
                    break;
                case 4:
                    s = new StringBuilder(String.valueOf(s)).append(TextCodec.decode(""))
                            .toString();
                    break;
                case 5:
                    s = new StringBuilder(String.valueOf(s)).append(TextCodec.decode(""))
                            .toString();
                    break;
            }
            s = new StringBuilder(String.valueOf(s)).append(lowValue).append(TextCodec.decode("")).append(highValue).toString();
        }
        return s;
    }

    // Integer table used in place of literal values throughout this class
    private static void initConstants() {
        // As computed: index 0 is -2, 1 is 0, 2 is -1, 3 is 1, 4 is 2, 5 is 5, 7 is 4 and 15 is 3.
        // The level bands use 20, 40, 50 and 60 (indices 6, 8, 10, 12) with results 4, 8, 12, 14
        // and 16. Indices 19 and 21 are 47 and 32.
        constants = new int[36];
        constants[0] = -"  ".length();
        // 3 shifted left by 4 is 48, and 48 masked with its own complement gives 0.
        constants[1] = "   ".length() << (" ".length() << (" ".length() << " ".length()))
                & ~("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[2] = -" ".length();
        constants[3] = " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = 0x2c ^ 0x29;
        constants[6] = (0x70 ^ 0x75) << (" ".length() << " ".length());
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (2 ^ 7) << "   ".length();
        constants[9] = " ".length() << "   ".length();
        constants[10] = (0xb1 ^ 0xa8) << " ".length();
        constants[11] = "   ".length() << (" ".length() << " ".length());
        constants[12] = (0xf ^ 0) << (" ".length() << " ".length());
        constants[13] = (0xe ^ 9) << " ".length();
        constants[14] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[15] = "   ".length();
        constants[16] = 0 ^ 11;
        constants[17] = "   ".length() << " ".length();
        constants[18] = 0x93 ^ 0x9a;
        constants[19] = 0x18 ^ 0x37;
        constants[20] = 0x3b ^ 0x28;
        constants[21] = " ".length() << (94 ^ 91);
        constants[22] = 0x88 ^ 0x87;
        constants[23] = (0x56 ^ 0x53) << " ".length();
        constants[24] = 103 ^ 96;
        constants[25] = (0x8f ^ 0xac) << " ".length();
        // 363 + 387 - 659 + 614 is 705, the template id that tick() looks for in its extra-run
        // branch.
        constants[26] = 363 + 387 - 659 + 614;
        constants[27] = (135 ^ 138) << " ".length();
        constants[28] = 0xb2 ^ 0xab;
        constants[29] = (1 ^ 0x18) << (" ".length() << " ".length());
        constants[30] = (0x8a ^ 0x81) << " ".length();
        constants[31] = (0x92 ^ 0x9b) << " ".length();
        constants[32] = 0x7e ^ 0x6f;
        constants[33] = 0x3c ^ 0x53;
        constants[34] = 106 + 82 - 141 + 82;
        constants[35] = 90 + 78 - 111 + 92;
    }

    /**
     * Resets all static state to defaults and nulls lock, the label tables and constants. Nearly
     * every other method reads constants or synchronizes on lock, so cinitclone and initLabels
     * must run again first. Unlike cinitclone it sets mode to 0 rather than -2, and also clears
     * target, the pair and the counters.
     */
    public static void clears() {
        mode = 0;
        stepCount = 0;
        baseCount = 0;
        minLevel = 0;
        maxLevel = 0;
        target = null;
        activeUnit = null;
        pendingUnit = null;
        queuedUnit = null;
        skipFlag = false;
        failedFlag = false;
        quitFlag = false;
        lowValue = 0;
        highValue = 0;
        langIndex = 0;
        tokenStart = null;
        tokenEnd = null;
        prefixA = null;
        prefixB = null;
        prefixC = null;
        prefixD = null;
        prefixE = null;
        prefixF = null;
        suffixA = null;
        suffixB = null;
        marker = null;
        markerAlt = null;
        lock = null;
        pausedA = false;
        pausedB = false;
        pausedC = false;
        pausedD = false;
        pausedE = false;
        retryFlag = false;
        levelState = 0;
        lastStamp = 0;
        constants = null;
    }
}
