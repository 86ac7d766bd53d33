/*
 * Runs one automated quest at a time. handleMessage parses incoming quest text to pick a mode, a
 * target item and a current/max progress pair. handleCommand applies later progress, completion
 * and pause texts. update, the BotTask override, takes one step per call: it opens quest menus,
 * borrows, buys or equips the target item, hunts or upgrades until progress reaches the goal, and
 * then returns borrowed items and leaves. All quest state is static and shared between threads;
 * five wait/wake pairs on one lock let update block for up to 2 or 5 seconds until another
 * thread's callback wakes it. initStringTables must run before any parsing, and the daily counters
 * restart whenever the calendar field read with constants[5] changes.
 */
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Uses members it does not declare, such as travelTo, hunt, changeZone, setTargetItem, finish,
 * isComplete, previous, channel and movable, so these come from BotTask or its supertypes.
 */
public final class QuestTask extends BotTask {


    /**
     * handleMessage reads a quest offer only while mode is negative and sets a positive mode from
     * the offer's heading. update treats zero or below as the menu and cleanup phase and a
     * positive value as the kind of quest to carry out. toString labels modes from 1 to
     * constants[5].
     */
    public static int mode;
    /**
     * Template of the quest's goal item, found by name and the player's race. Both cancel paths in
     * handleMessage set it to null. A parse that fails before the lookup leaves the previous value
     * in place.
     */
    public static ItemTemplate target;
    /**
     * Item found in bank storage and withdrawn for the quest. The failed or stopped cleanup in
     * update puts it back into storage, and it is set to null once that is handled.
     */
    public static Item pendingUnit;
    /**
     * Item found by AutoPlay.findEntityOfType and equipped for the quest. Cleanup uses it to
     * decide whether the original body item must be re-equipped.
     */
    private static Item queuedUnit;
    /**
     * Whatever the player wore in the target's body slot before prepareTarget swapped items.
     * Cleanup re-equips it from its inventory index.
     */
    private static Item activeUnit;
    /**
     * Number of quest steps sent from update, shown by toString. It is reset to zero when the
     * calendar field changes.
     */
    private static int stepCount;
    /**
     * Number of stopped quests finished through the completion menu, shown by toString. It is
     * reset to zero on the same daily change as stepCount.
     */
    private static int cycleCount;
    /**
     * Progress value that drives update's decisions. It is set by handleMessage and set equal to
     * maxHealth by the completion text in handleCommand.
     */
    private static int currentHealth;
    /**
     * Goal value parsed with currentHealth. It is also compared to levelBand, item stages and
     * SettingsForm.level.
     */
    private static int maxHealth;
    /**
     * Set when the quest goal has been reached. It sends update into cleanup and the completion
     * menu instead of further hunting.
     */
    private static boolean stopped;
    /**
     * Set when the quest cannot go on, for example on a parse error, a missing item, a full
     * inventory or no map. It sends update into cleanup and then out of the task.
     */
    private static boolean failed;
    /**
     * Set by two exact command texts. While it is true, update only runs the repeat-or-leave
     * branch. resetState clears it.
     */
    private static boolean paused;
    /**
     * Display copies of the progress pair for toString. handleCommand may move displayCurrent
     * alone without touching currentHealth.
     */
    private static int displayCurrent;
    private static int displayMax;
    /**
     * Index into every string table and the argument passed to calendar. It starts at constants[1]
     * and resetState can switch it to constants[3], but resetState never switches it back.
     */
    private static byte langIndex;
    /**
     * One array per message phrase. Each holds two language variants at indexes constants[1] and
     * constants[3], filled by initStringTables and indexed by langIndex.
     */
    private static String[] stringTable1;
    private static String[] stringTable2;
    private static String[] stringTable3;
    private static String[] stringTable4;
    private static String[] stringTable5;
    private static String[] stringTable6;
    private static String[] stringTable7;
    private static String[] stringTable8;
    private static String[] stringTable9;
    private static String[] stringTable10;
    private static String[] stringTable11;
    private static String[] stringTable12;
    /**
     * Single monitor shared by all five wait/wake pairs. Any wake method's notifyAll therefore
     * wakes every thread waiting on it, not only its own partner.
     */
    private static Object lock;
    /**
     * Each pending flag is set by one wait method and tells its matching wake method that a waiter
     * may exist. The wake method clears the flag so that later calls do nothing.
     */
    private static boolean sleepPending;
    private static boolean shortWaitPending;
    private static boolean signalPending;
    private static boolean responsePending;
    private static boolean idleWaitPending;
    /**
     * Guards the delay-map visit in update so it runs once per quest. handleMessage and resetState
     * clear it, and it is set after the visit or a failure.
     */
    private static boolean retryPending;
    /**
     * Number of repeat-item uses so far, compared with SettingsForm.scale. One pause text copies
     * scale into it, and a daily reset zeroes it.
     */
    private static byte savedRank;
    /**
     * Last value of the calendar field used for daily resets. The constants[2] sentinel set in
     * cinitclone makes the first resetState always reset the counters.
     */
    private static int lastSeenDay;
    private static int[] constants;

    /**
     * Static initialiser body called from the static block. It builds the constant table first
     * because every other assignment reads it, then creates the lock and puts mode and the flags
     * in their idle state. The string tables and counters are left at their defaults.
     */
    public static void cinitclone() {
        initConstantTable();
        mode = constants[0];
        pendingUnit = null;
        queuedUnit = null;
        activeUnit = null;
        stopped = constants[1] != 0;
        failed = constants[1] != 0;
        paused = constants[1] != 0;
        displayCurrent = constants[1];
        displayMax = constants[1];
        langIndex = (byte) constants[1];
        // clears() sets this back to null, so cinitclone must have run since the last clears
        // before any wait or wake method is called.
        lock = new Object();
        sleepPending = constants[1] != 0;
        shortWaitPending = constants[1] != 0;
        signalPending = constants[1] != 0;
        responsePending = constants[1] != 0;
        idleWaitPending = constants[1] != 0;
        // Sentinel value, not a real calendar reading. resetState tests for it to detect the first
        // run.
        lastSeenDay = constants[2];
    }


    /**
     * Blocks the caller on the shared lock for at most 2000 ms and returns early on notifyAll or
     * interruption. It reports nothing, so callers such as the deposit steps in update just
     * continue afterwards.
     */
    public static void waitBriefly() {
        sleepPending = constants[3] != 0;
        synchronized (lock) {
            try {
                // The interrupt is swallowed, and the thread's interrupt status is cleared by the
                // exception, so an interrupted caller continues as if the wait had ended normally.
                lock.wait(2000L);
            } catch (InterruptedException e) {

            }
        }
    }

    /**
     * Wakes waitBriefly only when it has flagged a waiter. If the flag is clear, nothing happens.
     */
    public static void wakeBriefly() {
        if (sleepPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            sleepPending = constants[1] != 0;
        }
    }

    // Returns true when woken before the 5 second timeout
    private static boolean waitForWake() {
        // Wall-clock time is measured around the wait because Object.wait gives no result. An
        // early notify and a timeout look the same except for the time elapsed.
        idleWaitPending = constants[3] != 0;
        long startedAt = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {

            }
        }
        long endedAt = System.currentTimeMillis();
        // For example, a wake after 1200 ms gives 1200 < 5000 and returns true, while a full
        // timeout takes at least 5000 ms and returns false. An interrupt that ends the wait early
        // also counts as a wake.
        if (endedAt - startedAt < 5000L) return constants[3] != 0;
        return constants[1] != 0;
    }


    /**
     * Partner of waitForWake, used when the repeat item is used in update's pause branch.
     */
    public static void wakeFromWait() {
        if (idleWaitPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            idleWaitPending = constants[1] != 0;
        }
    }

    /**
     * Same timing test as waitForWake but with its own pending flag. It returns true when woken in
     * under 5000 ms; prepareTarget and tryPursue treat that as a confirmed withdrawal.
     */
    private static boolean waitForTimeout() {
        shortWaitPending = constants[3] != 0;
        long startedAt = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {

            }
        }
        long endedAt = System.currentTimeMillis();
        if (endedAt - startedAt < 5000L) return constants[3] != 0;
        return constants[1] != 0;
    }


    /**
     * Partner of waitForTimeout. resetState also calls it so that a thread still blocked there is
     * released.
     */
    public static void wakeFromTimeout() {
        if (shortWaitPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            shortWaitPending = constants[1] != 0;
        }
    }


    /**
     * First gate of the storage-menu sequence. It returns true when releaseSignal woke it within
     * 5000 ms, and callers then open the storage menu a second time.
     */
    public static boolean awaitSignal() {
        signalPending = constants[3] != 0;
        long startedAt = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {

            }
        }
        long endedAt = System.currentTimeMillis();
        if (endedAt - startedAt < 5000L) return constants[3] != 0;
        return constants[1] != 0;
    }


    /**
     * Partner of awaitSignal; does nothing unless awaitSignal has flagged a waiter.
     */
    public static void releaseSignal() {
        if (signalPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            signalPending = constants[1] != 0;
        }
    }


    /**
     * Second gate of the storage-menu sequence. Callers send the withdraw or deposit request only
     * when this returns true, meaning the menu answered within 5000 ms.
     */
    public static boolean awaitResponse() {
        responsePending = constants[3] != 0;
        long startedAt = System.currentTimeMillis();
        synchronized (lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {

            }
        }
        long endedAt = System.currentTimeMillis();
        if (endedAt - startedAt < 5000L) return constants[3] != 0;
        return constants[1] != 0;
    }


    /**
     * Partner of awaitResponse, also called from resetState to free a blocked waiter.
     */
    public static void releaseResponse() {
        if (responsePending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            responsePending = constants[1] != 0;
        }
    }


    /**
     * Resets the inherited task state, builds all twelve two-entry phrase tables from decoded
     * texts and then resets the quest state. Each array has length constants[4] and is filled only
     * at the two language indexes.
     */
    public final void initStringTables() {
        super.reset();
        String[] ss = new String[constants[4]];
        ss[constants[1]] = TextDecoder.decode("");
        ss[constants[3]] = TextDecoder.decode("");
        stringTable1 = ss;
        String[] ss1 = new String[constants[4]];
        ss1[constants[1]] = TextDecoder.decode("");
        ss1[constants[3]] = TextDecoder.decode("");
        stringTable2 = ss1;
        String[] ss2 = new String[constants[4]];
        ss2[constants[1]] = TextDecoder.decode("");
        ss2[constants[3]] = TextDecoder.decode("");
        stringTable3 = ss2;
        String[] ss3 = new String[constants[4]];
        ss3[constants[1]] = TextDecoder.decode("");
        ss3[constants[3]] = TextDecoder.decode("");
        stringTable4 = ss3;
        String[] ss4 = new String[constants[4]];
        ss4[constants[1]] = TextDecoder.decode("");
        ss4[constants[3]] = TextDecoder.decode("");
        stringTable5 = ss4;
        String[] ss5 = new String[constants[4]];
        ss5[constants[1]] = TextDecoder.decode("");
        ss5[constants[3]] = TextDecoder.decode("");
        stringTable6 = ss5;
        String[] ss6 = new String[constants[4]];
        ss6[constants[1]] = TextDecoder.decode("");
        ss6[constants[3]] = TextDecoder.decode("");
        stringTable7 = ss6;
        String[] ss7 = new String[constants[4]];
        ss7[constants[1]] = TextDecoder.decode("");
        ss7[constants[3]] = TextDecoder.decode("");
        stringTable8 = ss7;
        String[] ss8 = new String[constants[4]];
        ss8[constants[1]] = TextDecoder.decode("");
        ss8[constants[3]] = TextDecoder.decode("");
        stringTable9 = ss8;
        String[] ss9 = new String[constants[4]];
        ss9[constants[1]] = TextDecoder.decode("");
        ss9[constants[3]] = TextDecoder.decode("");
        stringTable10 = ss9;
        String[] ss10 = new String[constants[4]];
        ss10[constants[1]] = TextDecoder.decode("");
        ss10[constants[3]] = TextDecoder.decode("");
        stringTable11 = ss10;
        String[] ss11 = new String[constants[4]];
        ss11[constants[1]] = TextDecoder.decode("");
        ss11[constants[3]] = TextDecoder.decode("");
        stringTable12 = ss11;
        // Must come after the tables are built because resetState compares GameMidlet.text with
        // stringTable1.
        resetState();
    }

    /**
     * Returns the quest to its idle state. It releases any thread blocked in four of the five wait
     * methods (waitBriefly is not released), refreshes the hunting-map information, picks the
     * language and applies the daily counter reset.
     */
    private void resetState() {
        mode = constants[0];
        activeUnit = null;
        pendingUnit = null;
        queuedUnit = null;
        stopped = constants[1] != 0;
        failed = constants[1] != 0;
        paused = constants[1] != 0;
        retryPending = constants[1] != 0;
        // Releasing the waiters before the next quest starts stops a stale storage or wake
        // sequence from holding its thread for the rest of a 5 s timeout.
        releaseSignal();
        releaseResponse();
        wakeFromTimeout();
        wakeFromWait();
        // A count of zero or below means no hunting map is configured, so a spawn point is looked
        // up and cached for update to copy its mapId later. Otherwise only the movable flag for
        // the configured map is refreshed.
        if (SettingsForm.count <= 0) {
            cachedSpawn = SpawnPoint.find(constants[1]);
        } else {
            movable = WorldMap.isMovableCode(SettingsForm.count);
        }
        // Either of the two language variants of stringTable1 selects the constants[3] language.
        if (GameMidlet.text.equals(stringTable1[constants[1]]) || GameMidlet.text.equals(stringTable1[constants[3]]))
            langIndex = (byte) constants[3];
        int today;
        // Counters restart when the calendar day changes
        if (lastSeenDay == constants[2]) {
            // The first run after cinitclone always zeroes the counters and records the field.
            // Later runs zero them only when the value differs; for example, a stored 14 and a
            // current 15 reset everything and store 15.
            stepCount = constants[1];
            cycleCount = constants[1];
            savedRank = (byte) constants[1];
            lastSeenDay = calendar(langIndex).get(constants[5]);
        } else {
            today = calendar(langIndex).get(constants[5]);
            if (today != lastSeenDay) {
                stepCount = constants[1];
                cycleCount = constants[1];
                savedRank = (byte) constants[1];
                lastSeenDay = today;
            }
        }
    }


    /**
     * Returns a new Calendar at the current time. An argument of 0 applies a time zone named by a
     * decoded text, and any other value keeps the default zone, so langIndex also chooses which
     * zone drives the daily reset.
     */
    public static Calendar calendar(int i) {
        Calendar calendar = Calendar.getInstance();
        if (i == 0) calendar.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode("")));
        return calendar;
    }

    /**
     * Maps a level to one of five results using the bounds constants[6], constants[8],
     * constants[10] and constants[12], tested in that order. A level of zero or below fails the
     * first test and reaches the last return, constants[14], as does any level at or above
     * constants[12].
     */
    private static int levelBand(byte level) {
        if (level > 0 && level < constants[6])
            return constants[7];
        if (level >= constants[6] && level < constants[8])
            return constants[9];
        if (level >= constants[8] && level < constants[10])
            return constants[11];
        if (level >= constants[10] && level < constants[12])
            return constants[13];
        return constants[14];
    }


    /**
     * Parses server text into quest state and wakes update's WaitGates wait on every path except a
     * non-cancelling message while mode is zero or above. While a quest is held (mode at zero or
     * above), only a cancel message is acted on. When mode is negative, the message is split into
     * tokens and its heading picks the quest kind; a name and a current/max pair are then read
     * from fixed offsets that depend on langIndex.
     */
    public static void handleMessage(String message) {
        if (mode >= 0) {
            // A cancel is either a message starting with one decoded prefix or one containing the
            // language's stringTable2 phrase. It clears the target and moves mode to constants[2],
            // after which update reopens the quest menu.
            if (message.startsWith(TextDecoder.decode("")) || message.indexOf(stringTable2[langIndex]) != constants[2]) {
                target = null;
                stopped = constants[1] != 0;
                mode = constants[2];
                WaitGates.notifyU();
                return;
            }
        } else {
            // Only the constants[0] phase accepts the stringTable3 refusal. It is treated like a
            // cancel, but stopped is left as it is.
            if (mode == constants[0] && message.startsWith(stringTable3[langIndex])) {
                target = null;
                mode = constants[2];
                WaitGates.notifyU();
                return;
            }
            stopped = constants[1] != 0;
            // Token constants[1] is the heading. Tokens constants[3] and constants[4] carry the
            // name and progress, and token constants[15] may carry a done marker.
            String[] tokens = Utils.splitString(message, TextDecoder.decode(""), 0);
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(tokens[constants[1]]).toString());
            // The first matching heading wins. Three headings are ignored when their SettingsForm
            // view option is on, and the stringTable11 heading needs SettingsForm.mode nonzero and
            // matches by prefix. An unmatched heading gives mode constants[1].
            if (tokens[constants[1]].equals(stringTable4[langIndex])) {
                mode = constants[3];
            } else if (tokens[constants[1]].equals(stringTable5[langIndex]) && !SettingsForm.showHints) {
                mode = constants[4];
            } else if (tokens[constants[1]].equals(stringTable6[langIndex]) && !SettingsForm.showGrid) {
                mode = constants[15];
            } else if (tokens[constants[1]].startsWith(stringTable11[langIndex]) && SettingsForm.mode != 0) {
                mode = constants[7];
            } else if (tokens[constants[1]].equals(stringTable7[langIndex]) && !SettingsForm.showToolbar) {
                mode = constants[5];
            } else {
                mode = constants[1];
            }
            if (mode != 0) {
                int separatorIndex;
                String unitName;
                String altName;
                String healthText;
                // The switch compares mode with the literals 4 and 5; every other nonzero mode is
                // parsed by the default branch.
                switch (mode) {
                    default: {
                        // The default layout needs a stringTable8 name token and a progress token
                        // that starts with stringTable9 wrapped in two decoded texts. The name is
                        // the name token from a fixed offset up to its last character, and the
                        // offset depends on language and on a decoded marker.
                        if (tokens[constants[3]].startsWith(stringTable8[langIndex]) && tokens[constants[4]].startsWith(new StringBuilder(TextDecoder.decode("")).append(stringTable9[langIndex]).append(TextDecoder.decode("")).toString())) {
                            if (langIndex != 0) {
                                if (tokens[constants[3]].indexOf(TextDecoder.decode("")) != constants[2]) {
                                    unitName = tokens[constants[3]].substring(constants[16], tokens[constants[3]].length() - constants[3]);
                                } else {
                                    unitName = tokens[constants[3]].substring(constants[17], tokens[constants[3]].length() - constants[3]);
                                }

                                healthText = tokens[constants[4]].substring(constants[18]).trim();
                                // indexOf with an int searches for that character code. For a
                                // health text "12S40C", where S is character constants[19] and C
                                // is character constants[21], currentText becomes "12" and maxText
                                // becomes "40".
                                separatorIndex = healthText.indexOf(constants[19]);
                            } else {
                                unitName = tokens[constants[3]].substring(constants[20], tokens[constants[3]].length() - constants[3]);

                                healthText = tokens[constants[4]].substring(constants[11]).trim();
                                separatorIndex = healthText.indexOf(constants[19]);
                            }
                            String currentText = healthText.substring(constants[1], separatorIndex);
                            String maxText = healthText.substring(separatorIndex + constants[3], healthText.indexOf(constants[21]));
                            // Parse errors and an unknown name both end in the catch block, which
                            // logs and sets failed, so update goes into cleanup instead of
                            // hunting.
                            try {
                                displayCurrent = currentHealth = Integer.parseInt(currentText);
                                displayMax = maxHealth = Integer.parseInt(maxText);
                                System.out.println(new StringBuilder(TextDecoder.decode("")).append(unitName).append(TextDecoder.decode("")).append(Actor.getPlayer().race).toString());
                                // The lookup uses the player's race, so the same name can give
                                // different templates for different races.
                                if ((target = ItemTemplate.findByName(unitName, (byte) Actor.getPlayer().race)) == null)
                                    throw new Exception();
                                System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.id).append(TextDecoder.decode("")).append(target.type).append(TextDecoder.decode("")).append(target.name).append(TextDecoder.decode("")).append(currentText).append(TextDecoder.decode("")).append(maxText).toString());
                                // The length check guards the read of token constants[15]. A done
                                // marker there means the goal is already met, so stopped is set
                                // and update goes straight to completion.
                                if (tokens.length >= constants[7] && tokens[constants[15]].equals(TextDecoder.decode("")))
                                    stopped = constants[3] != 0;
                                else {
                                    // Clearing it lets update visit the delay map once for this
                                    // new quest.
                                    retryPending = constants[1] != 0;

                                }
                            } catch (Exception e) {
                                AutoPlay.logMessage(TextDecoder.decode(""));
                                failed = constants[3] != 0;
                            }
                        } else {
                            AutoPlay.logMessage(TextDecoder.decode(""));
                            failed = constants[3] != 0;
                        }
                        break;
                    }

                    // This layout keeps everything in one token: a stringTable11 prefix, the name,
                    // a stringTable12 marker, and then current and max up to the end of the text.
                    case 4: {
                        if (!tokens[constants[3]].startsWith(new StringBuilder(TextDecoder.decode("")).append(stringTable11[langIndex]).append(TextDecoder.decode("")).toString())) {
                            AutoPlay.logMessage(TextDecoder.decode(""));
                            failed = constants[3] != 0;
                        } else {
                            int index = tokens[constants[3]].indexOf(stringTable12[langIndex]);
                            if (langIndex != 0) {
                                if (tokens[constants[3]].indexOf(TextDecoder.decode("")) != constants[2]) {
                                    unitName = tokens[constants[3]].substring(constants[22], index).trim();
                                    // altName stops one character before the marker and is not
                                    // trimmed, giving the lookup a second spelling to try.
                                    altName = tokens[constants[3]].substring(constants[22], index - constants[3]);
                                } else {
                                    unitName = tokens[constants[3]].substring(constants[23], index).trim();
                                    altName = tokens[constants[3]].substring(constants[23], index - constants[3]);
                                }

                                healthText = tokens[constants[3]].substring(index + constants[18]).trim();
                                separatorIndex = healthText.indexOf(constants[19]);
                            } else {
                                altName = tokens[constants[3]].substring(constants[6], index - constants[3]);
                                unitName = tokens[constants[3]].substring(constants[6], index).trim();

                                healthText = tokens[constants[3]].substring(index + constants[9]).trim();
                                separatorIndex = healthText.indexOf(constants[19]);
                            }
                            String currentText = healthText.substring(constants[1], separatorIndex);
                            // Unlike the default layout, there is no closing character, so max
                            // runs to the end of the trimmed text.
                            String maxText = healthText.substring(separatorIndex + constants[3]);
                            try {
                                displayCurrent = currentHealth = Integer.parseInt(currentText);
                                displayMax = maxHealth = Integer.parseInt(maxText);
                                System.out.println(new StringBuilder(TextDecoder.decode("")).append(unitName).append(TextDecoder.decode("")).append(Actor.getPlayer().race).toString());
                                // Short-circuit evaluation tries altName only when the trimmed
                                // name has no template, and fails only when both lookups return
                                // null.
                                if ((target = ItemTemplate.findByName(unitName, (byte) Actor.getPlayer().race)) == null && (target = ItemTemplate.findByName(altName, (byte) Actor.getPlayer().race)) == null)
                                    throw new Exception();
                                System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.id).append(TextDecoder.decode("")).append(target.type).append(TextDecoder.decode("")).append(target.name).append(TextDecoder.decode("")).append(currentText).append(TextDecoder.decode("")).append(maxText).toString());
                                if (tokens.length >= constants[15] && tokens[constants[4]].equals(TextDecoder.decode("")))
                                    stopped = constants[3] != 0;
                                else {
                                    // If the band for the item's required level is below the goal,
                                    // the quest is dropped by setting mode to constants[1]. For
                                    // example, a band value of 50 against a goal of 60 drops it,
                                    // while a goal of 40 keeps it and clears retryPending.
                                    if (levelBand(target.requiredLevel) < maxHealth) {
                                        mode = constants[1];
                                        System.out.println(new StringBuilder(TextDecoder.decode("")).append(levelBand(target.requiredLevel)).append(TextDecoder.decode("")).append(maxHealth).append(TextDecoder.decode("")).append(target.name).toString());
                                    } else
                                        retryPending = constants[1] != 0;

                                }
                            } catch (Exception e) {
                                AutoPlay.logMessage(TextDecoder.decode(""));
                                failed = constants[3] != 0;
                            }
                        }
                        break;
                    }

                    // Same layout as the default branch but with a stringTable10 progress token
                    // and different offsets. When not yet done, it refreshes AutoPlay's save time
                    // instead of clearing retryPending.
                    case 5: {
                        if (tokens[constants[3]].startsWith(stringTable8[langIndex]) && tokens[constants[4]].startsWith(stringTable10[langIndex])) {
                            if (langIndex != 0) {
                                if (tokens[constants[3]].indexOf(TextDecoder.decode("")) != constants[2]) {
                                    unitName = tokens[constants[3]].substring(constants[16], tokens[constants[3]].length() - constants[3]);
                                } else {
                                    unitName = tokens[constants[3]].substring(constants[17], tokens[constants[3]].length() - constants[3]);
                                }

                                healthText = tokens[constants[4]].substring(constants[17]).trim();
                                separatorIndex = healthText.indexOf(constants[19]);
                            } else {
                                unitName = tokens[constants[3]].substring(constants[20], tokens[constants[3]].length() - constants[3]);

                                healthText = tokens[constants[4]].substring(constants[13]).trim();
                                separatorIndex = healthText.indexOf(constants[19]);
                            }
                            String currentText = healthText.substring(constants[1], separatorIndex);
                            String maxText = healthText.substring(separatorIndex + constants[3], healthText.indexOf(constants[21]));
                            try {
                                displayCurrent = currentHealth = Integer.parseInt(currentText);
                                displayMax = maxHealth = Integer.parseInt(maxText);
                                System.out.println(new StringBuilder(TextDecoder.decode("")).append(unitName).append(TextDecoder.decode("")).append(Actor.getPlayer().race).toString());
                                if ((target = ItemTemplate.findByName(unitName, (byte) Actor.getPlayer().race)) == null)
                                    throw new Exception();
                                System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.id).append(TextDecoder.decode("")).append(target.type).append(TextDecoder.decode("")).append(target.name).append(TextDecoder.decode("")).append(currentText).append(TextDecoder.decode("")).append(maxText).toString());
                                if (tokens.length >= constants[7] && tokens[constants[15]].equals(TextDecoder.decode("")))
                                    stopped = constants[3] != 0;
                                else {
                                    AutoPlay.instance.refreshSaveTime();
                                }


                            } catch (Exception e) {
                                AutoPlay.logMessage(TextDecoder.decode(""));
                                failed = constants[3] != 0;
                            }
                        } else {
                            AutoPlay.logMessage(TextDecoder.decode(""));
                            failed = constants[3] != 0;
                        }
                        break;
                    }
                }

                // Applies to every branch: an item the player's level cannot use turns the quest
                // into a constants[1] mode, which update does not act on.
                if (target != null) {
                    if (target.requiredLevel > Actor.getPlayer().level) {
                        mode = constants[1];
                    }
                }
                // Repaints only when a quest is still to be carried out, so the status line from
                // toString shows the new mode and progress.
                if (mode > 0 && !stopped && !failed) {
                    MainCanvas.instance.repaint();
                }
            }
            // Wakes update, which opened the quest menu and is waiting in awaitUWithin for this
            // message.
            WaitGates.notifyU();
        }
    }


    /**
     * Handles short command texts and returns true on every path. Three exact texts set the pause
     * or completion state. Any other text can only move displayCurrent, read after a
     * language-specific marker and ending at character constants[19].
     */
    public static boolean handleCommand(String text) {
        if (text.equals(TextDecoder.decode(""))) {
            paused = constants[3] != 0;
            // Copying the scale makes savedRank equal to it, so update's repeat-item branch stays
            // off for this pause.
            savedRank = SettingsForm.scale;
            return constants[3] != 0;
        }
        if (text.equals(TextDecoder.decode(""))) {
            // Completion sets current to max so that update's progress tests stop hunting. A mode
            // at or above constants[7] is marked stopped and one at or below has retryPending
            // cleared; a mode equal to constants[7] gets both.
            currentHealth = maxHealth;
            displayCurrent = displayMax;
            if (mode >= constants[7])
                stopped = constants[3] != 0;
            if (mode <= constants[7])
                retryPending = constants[1] != 0;

            return constants[3] != 0;
        }
        if (text.equals(TextDecoder.decode(""))) {
            paused = constants[3] != 0;
            // Pauses like the first text but only logs. The message chosen depends on whether
            // savedRank is still below a positive scale, that is, whether repeats remain.
            if (SettingsForm.scale > 0 && savedRank < SettingsForm.scale)
                AutoPlay.logMessage(TextDecoder.decode(""));
            else
                AutoPlay.logMessage(TextDecoder.decode(""));
            return constants[3] != 0;
        }
        int index;
        int stringend;
        // Progress texts only update the display. currentHealth is not touched here, so update
        // still goes by the values from handleMessage and the completion text.
        if (text.indexOf(stringTable8[langIndex]) != constants[2]) {
            if (mode < constants[7]) {
                index = text.indexOf(stringTable9[langIndex]);
                stringend = text.indexOf(constants[19]);
                String value;
                if (langIndex != 0) {
                    value = text.substring(index + constants[24], stringend);
                } else {
                    value = text.substring(index + constants[23], stringend);
                }

                // A value that is not a number is ignored and the previous displayCurrent is kept.
                try {
                    displayCurrent = Integer.parseInt(value);
                } catch (NumberFormatException e) {

                }
            } else if (mode == constants[5]) {
                index = text.indexOf(stringTable10[langIndex]);
                stringend = text.indexOf(constants[19]);
                String value;
                if (langIndex != 0) {
                    value = text.substring(index + constants[17], stringend);
                } else {
                    value = text.substring(index + constants[13], stringend);
                }

                try {
                    displayCurrent = Integer.parseInt(value);
                } catch (NumberFormatException e) {

                }
            }
        } else if (text.indexOf(stringTable11[langIndex]) != constants[2] && mode == constants[7]) {
            index = text.indexOf(stringTable12[langIndex]);
            stringend = text.indexOf(constants[19]);
            String value;
            if (langIndex != 0) {
                value = text.substring(index + constants[18], stringend);
            } else {
                value = text.substring(index + constants[9], stringend);
            }
            try {
                displayCurrent = Integer.parseInt(value);
            } catch (NumberFormatException e) {

            }
        }
        return constants[3] != 0;
    }

    /**
     * Tries to buy the target from the shop menu that matches its type. It returns true on a
     * failure that update should record, and false when it travelled, bought the item, found no
     * matching entry or chose to drop the quest. SettingsForm.theme picks a level threshold: a
     * negative threshold always blocks, a positive one blocks items whose required level is at or
     * above it, and 0 never blocks.
     */
    private boolean attemptAction() {
        int threshold;
        switch (SettingsForm.theme) {
            default:
                threshold = constants[10];
                break;

            case 0:
                threshold = constants[2];
                break;

            case 1:
                threshold = constants[8];
                break;

            case 3:
                threshold = constants[12];
                break;

            case 4:
                threshold = constants[25];
                break;

            case 5:
                threshold = constants[1];
                break;
        }
        if (threshold < 0 || threshold > 0 && target.requiredLevel >= threshold) {
            AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
            // With orientation set, a blocked item drops the quest to mode constants[1] and asks
            // for a delay-map visit instead of failing it.
            if (SettingsForm.orientation != 0) {
                mode = constants[1];
                retryPending = constants[3] != 0;
                return constants[1] != 0;
            }
            return constants[3] != 0;
        }
        // Buying happens only in a hazard-code map, so the player is first sent home. The next
        // update call retries the purchase.
        if (!WorldMap.isHazardCode(GameMap.activeIndex)) {
            travelTo(SettingsForm.homeMap, constants[0], constants[2], constants[2]);
            return constants[1] != 0;
        }
        System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
        // Each item type opens a different shop tab. A type not in this chain opens nothing, and
        // the wait below then decides the outcome.
        if (target.type == constants[3]) {
            WorldScreen.openMenu(constants[1], constants[1], constants[1]);
        } else if (target.type == constants[9]) {
            WorldScreen.openMenu(constants[3], constants[1], constants[7]);
        } else if (target.type == constants[17]) {
            WorldScreen.openMenu(constants[3], constants[1], constants[15]);
        } else if (target.type == constants[7]) {
            WorldScreen.openMenu(constants[3], constants[1], constants[4]);
        } else if (target.type == constants[4]) {
            WorldScreen.openMenu(constants[3], constants[1], constants[3]);
        } else if (target.type == 0) {
            WorldScreen.openMenu(constants[3], constants[1], constants[1]);
        } else if (target.type == constants[18]) {
            WorldScreen.openMenu(constants[4], constants[1], constants[15]);
        } else if (target.type == constants[24]) {
            WorldScreen.openMenu(constants[4], constants[1], constants[4]);
        } else if (target.type == constants[5]) {
            WorldScreen.openMenu(constants[4], constants[1], constants[3]);
        } else if (target.type == constants[15]) {
            WorldScreen.openMenu(constants[4], constants[1], constants[1]);
        }

        // Waits for the shop contents to arrive. If they do not arrive in time, the purchase fails
        // with a log message.
        if (!WaitGates.awaitUWithin()) {
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.type).append(TextDecoder.decode("")).append(target.name).toString());
            AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
            return constants[3] != 0;
        }
        Item[] containerList;
        byte bodyType = (byte) target.type;
        int race = Actor.getPlayer().race;
        // Even types 0 to 8 use a race-specific list when race equals constants[3], odd types 1 to
        // 9 share one list, and any other type has no list and fails.
        switch (bodyType) {
            case 0:
                containerList = race == constants[3] ? WorldScreen.shopType0Race1 : WorldScreen.shopType0Other;
                break;

            case 1:
                containerList = WorldScreen.shopType1;
                break;

            case 2:
                containerList = race == constants[3] ? WorldScreen.shopType2Race1 : WorldScreen.shopType2Other;
                break;

            case 3:
                containerList = WorldScreen.shopType3;
                break;

            case 4:
                containerList = race == constants[3] ? WorldScreen.shopType4Race1 : WorldScreen.shopType4Other;
                break;

            case 5:
                containerList = WorldScreen.shopType5;
                break;

            case 6:
                containerList = race == constants[3] ? WorldScreen.shopType6Race1 : WorldScreen.shopType6Other;
                break;

            case 7:
                containerList = WorldScreen.shopType7;
                break;

            case 8:
                containerList = race == constants[3] ? WorldScreen.shopType8Race1 : WorldScreen.shopType8Other;
                break;

            case 9:
                containerList = WorldScreen.shopType9;
                break;

            default:
                containerList = null;
                break;
        }
        if (containerList == null) {
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.type).append(TextDecoder.decode("")).append(target.name).toString());
            AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
            return constants[3] != 0;
        }

        int count = containerList.length;

        Item match = null;
        // Takes the first shop entry whose item id equals the target id. If none matches, the
        // method returns false without buying.
        for (int i = constants[1]; i < count; ++i) {
            if (containerList[i].info.id != target.id) continue;
            match = containerList[i];
            break;
        }
        if (match != null) {
            PacketSender.getInstance().sendBytePair(match.type, match.index);
            // The price is checked only if the query answer arrives. If awaitOWithin times out,
            // the buy request is sent without comparing cost and gold.
            if (!WaitGates.awaitOWithin() || match.cost <= Actor.getPlayer().gold) {
                PacketSender.getInstance().sendOptionalShort(match.type, match.index, constants[3]);
                WaitGates.awaitI();
                return constants[1] != 0;
            }
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(match.info.name).toString());
            AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(match.info.name).toString());
            return constants[3] != 0;
        }
        return constants[1] != 0;

    }

    /**
     * Gets the target into the player's body slot from the first source that has it: inventory
     * (equip), bank storage (withdraw, then equip), or the shop through attemptAction. It records
     * the current body item first so that cleanup can put it back. It returns true only on
     * failure.
     */
    private boolean prepareTarget() {
        if ((activeUnit = (Actor.getPlayer()).bodyItems[target.type]) != null)
            System.out.println(new StringBuilder(TextDecoder.decode("")).
                    append(activeUnit.index).append(TextDecoder.decode("")).append(activeUnit.info.name).toString());

        // For an inventory item, equipping is a single request confirmed by awaitMWithin. A
        // timeout clears queuedUnit so that cleanup does not try to undo it.
        if ((queuedUnit = AutoPlay.findEntityOfType(target.id)) != null) {
            System.out.println(new StringBuilder(TextDecoder.decode("")).
                    append(queuedUnit.index).append(TextDecoder.decode("")).append(queuedUnit.info.name).toString());
            PacketSender.getInstance().sendByteValueC(queuedUnit.index);
            if (WaitGates.awaitMWithin())
                return constants[1] != 0;
            queuedUnit = null;
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
            return constants[3] != 0;
        } else if ((pendingUnit = AutoPlay.findBankEntity(target.id)) != null) {
            System.out.println(new StringBuilder(TextDecoder.decode("")).
                    append(pendingUnit.index).append(TextDecoder.decode("")).append(pendingUnit.info.name).toString());
            // Withdrawing needs a free inventory slot. Every gate must succeed in order (signal,
            // response, confirmation, equip); any timeout falls through to the failure below.
            if (AutoPlay.countFreeSlots() > 0) {
                WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                if (awaitSignal())
                    WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                if (awaitResponse()) {
                    PacketSender.getInstance().sendIntZ(pendingUnit.index);
                    if (waitForTimeout()) {
                        PacketSender.getInstance().sendByteValueC(pendingUnit.index);
                        if (WaitGates.awaitMWithin()) {
                            // Pauses for 1 s before refreshing, presumably so the screen is
                            // redrawn after the swap.
                            NetworkClient.sleepMillis(1000L);
                            WorldScreen.getInstance().refreshView();
                            return constants[1] != 0;
                        }
                    }
                }
            }
            // Cleared so that cleanup does not try to deposit an item that was never withdrawn.
            pendingUnit = null;
            System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
            return constants[3] != 0;
        }
        return attemptAction();
    }

    /**
     * Withdraws a bank copy of the target for upgrade quests without equipping it, or buys one
     * through attemptAction. For example, a stage 7 copy with goal 5 and limit 6 exceeds both and
     * is skipped in favour of the shop, while stage 5 is withdrawn.
     */
    private boolean tryPursue() {
        if ((pendingUnit = AutoPlay.findBankEntity(target.id)) != null) {
            if (pendingUnit.stage > maxHealth && pendingUnit.stage > SettingsForm.limit) {
                pendingUnit = null;
                return attemptAction();
            } else {
                System.out.println(new StringBuilder(TextDecoder.decode("")).
                        append(pendingUnit.index).append(TextDecoder.decode("")).append(pendingUnit.info.name).append(TextDecoder.decode("")).append(pendingUnit.stage).toString());
                if (AutoPlay.countFreeSlots() > 0) {
                    WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                    if (awaitSignal())
                        WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                    if (awaitResponse()) {
                        PacketSender.getInstance().sendIntZ(pendingUnit.index);
                        if (waitForTimeout()) {
                            // No equip step follows: findEntryIndex then finds the withdrawn copy
                            // in the inventory on the next update call.
                            NetworkClient.sleepMillis(1000L);
                            WorldScreen.getInstance().refreshView();
                            return constants[1] != 0;
                        }
                    }
                }
                pendingUnit = null;
                System.out.println(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
                return constants[3] != 0;
            }
        }
        return attemptAction();
    }


    /**
     * Returns the first inventory index holding the target id whose stage is at or below either
     * the goal or SettingsForm.limit, or constants[2] if there is none. For example, with goal 5
     * and limit 3, a stage 4 item qualifies through the goal.
     */
    private static int findEntryIndex(short creatureId) {
        for (int i = constants[1]; i < Actor.getPlayer().items.length; ++i) {
            if (Actor.getPlayer().items[i] != null &&
                    Actor.getPlayer().items[i].info.id == creatureId &&

                    (Actor.getPlayer().items[i].stage <= maxHealth ||
                            Actor.getPlayer().items[i].stage <= SettingsForm.limit))
                return i;
        }
        return constants[2];
    }

    /**
     * One step of the quest per call. The order is: completion check, pause branch, daily reset,
     * then a branch chosen by mode. Most branches issue one action and return, relying on the next
     * call to continue.
     */
    @Override
    public final void update() {
        // When the inherited completion check passes, the task finishes with false in a solid or
        // hazard map, with true inside a dungeon, and otherwise waits for a later call.
        if (isComplete(Actor.getPlayer())) {
            if (WorldMap.isSolidCode(GameMap.activeIndex) || WorldMap.isHazardCode(GameMap.activeIndex)) {
                finish(constants[1] != 0);
                return;
            }
            if (Session.inDungeon) {

                finish(constants[3] != 0);
                return;
            }
            return;
        }
        if (paused) {
            // While repeats remain, the first choice is to use a carried repeat item with id
            // constants[26] and wait for confirmation through waitForWake.
            if (SettingsForm.scale > 0 && savedRank < SettingsForm.scale) {
                Item repeatItem = AutoPlay.findEntityOfType(constants[26]);
                if (repeatItem != null) {
                    PacketSender.getInstance().sendByteValueC(repeatItem.index);
                    if (waitForWake()) {
                        ++savedRank;
                        // resetState clears mode, paused and retryPending so that the next quest
                        // can be accepted. retryPending is set only afterwards because resetState
                        // would clear it.
                        resetState();
                        retryPending = constants[3] != 0;
                    }
                    return;
                } else if (Actor.getPlayer().shopRank >= constants[5]) {
                    if (!WorldMap.isHazardCode(GameMap.activeIndex) && !WorldMap.isSolidCode(GameMap.activeIndex)) {
                        travelTo(SettingsForm.homeMap, constants[0], constants[2], constants[2]);
                        return;
                    }
                    WorldScreen.openMenu(constants[27], constants[1], constants[1]);
                    WaitGates.awaitUWithin();
                    if (WorldScreen.specialShop != null) {
                        for (int i = constants[1]; i < WorldScreen.specialShop.length; ++i) {
                            if (WorldScreen.specialShop[i].info.id != constants[26]) continue;
                            PacketSender.getInstance().sendOptionalShort(WorldScreen.specialShop[i].type, WorldScreen.specialShop[i].index, constants[3]);
                            WaitGates.awaitI();
                            WorldScreen.getInstance().refreshView();
                            return;
                        }
                    }
                }
            }
            // When another kind of task started this one, the optional delay-map menu is visited
            // and control returns to that task through popState. Otherwise the automation state is
            // cleared.
            if (this.previous != null && !(this.previous instanceof QuestTask)) {
                if (SettingsForm.delay > 0 && (WorldMap.isSolidCode(SettingsForm.delay) || WorldMap.isHazardCode(SettingsForm.delay))) {
                    if (GameMap.activeIndex != SettingsForm.delay) {
                        travelTo(SettingsForm.delay, constants[0], constants[2], constants[2]);
                    }
                    WorldScreen.openMenu(constants[5], constants[3], constants[1]);
                    if (WaitGates.awaitRWithin()) {
                        NetworkClient.sleepMillis(1000L);
                    }
                }
                AutoPlay.popState();
                return;
            }

            AutoPlay.currentState = null;
            return;
        }
        int today;
        // The same daily reset as in resetState, checked on every call so that counters roll over
        // while a quest is running.
        if ((today = calendar(langIndex).get(constants[5])) != lastSeenDay) {
            stepCount = constants[1];
            QuestTask.cycleCount = constants[1];
            savedRank = (byte) constants[1];
            lastSeenDay = today;
        }
        // Covers the idle menu phases and cleanup. Everything here first needs a hazard-code map.
        // Map constants[33] just waits, maps constants[34] and constants[35] return home after 1
        // s, and any other map travels home.
        if (mode <= 0 || stopped || failed) {
            if (!WorldMap.isHazardCode(GameMap.activeIndex)) {
                // The double negation is a plain equality test: in map constants[33] the call does
                // nothing more.
                if (!(GameMap.activeIndex != constants[33])) return;
                if (GameMap.activeIndex == constants[34] || GameMap.activeIndex == constants[35]) {
                    NetworkClient.sleepMillis(1000L);
                    BotTask.returnHome();
                    return;
                }
                travelTo(SettingsForm.homeMap, constants[0], constants[2], constants[2]);
                return;
            }
            // Visits the delay-map menu once per quest when the configured delay map is solid or
            // hazard, and marks it done only when awaitRWithin confirms it.
            if (!retryPending && SettingsForm.delay > 0 && (WorldMap.isSolidCode(SettingsForm.delay) || WorldMap.isHazardCode(SettingsForm.delay))) {
                WorldScreen.openMenu(constants[5], constants[3], constants[1]);
                if (WaitGates.awaitRWithin()) {
                    retryPending = constants[3] != 0;
                    NetworkClient.sleepMillis(1000L);
                }
            }
            // Both menu phases log the next step number and wait for handleMessage to parse the
            // reply. They do not increase stepCount.
            if (mode == constants[0]) {
                AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(stepCount + constants[3]).toString());
                WorldScreen.openMenu(constants[4], constants[3], constants[17]);
                WaitGates.awaitUWithin();
                return;
            }
            if (mode == constants[2]) {
                AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(stepCount + constants[3]).toString());
                WorldScreen.openMenu(constants[4], constants[3], constants[1]);
                WaitGates.awaitUWithin();
                return;
            }
            // Mode 0 asks for a new quest through a panel and a direct request, then counts the
            // step.
            if (mode == 0) {
                System.out.println(TextDecoder.decode(""));
                AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(stepCount + constants[3]).toString());
                WorldScreen.getInstance().openPanel(constants[4]);
                PacketSender.getInstance().sendIntD(constants[9]);
                WaitGates.awaitUWithin();
                stepCount += constants[3];
                return;
            }
            // Cleanup gives back what prepareTarget borrowed. A bank item is deposited again after
            // re-equipping the original body item if there was one, and an inventory item only has
            // the original re-equipped.
            if (failed || stopped) {
                if (pendingUnit != null) {
                    if (activeUnit != null) {
                        System.out.println(new StringBuilder(TextDecoder.decode("")).
                                append(activeUnit.info.name).append(TextDecoder.decode("")).append(activeUnit.index).toString());
                        // The original item's inventory index is also the index deposited below,
                        // so the deposit sends whatever sits at that index after the swap.
                        int slot = activeUnit.index;
                        PacketSender.getInstance().sendByteValueC(slot);
                        if (WaitGates.awaitMWithin()) {
                            // Storage contents are requested first when unknown, so that
                            // countFreeBankSlots has data to count.
                            if (Actor.getPlayer().boxItems == null) {
                                PacketSender.getInstance().sendShortQ(constants[7]);
                                WaitGates.awaitOWithin();
                            }

                            if (AutoPlay.countFreeBankSlots() > 0) {
                                System.out.println(new StringBuilder(TextDecoder.decode("")).
                                        append(Actor.getPlayer().items[slot].info.name).toString());
                                WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                                if (awaitSignal())
                                    WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                                if (awaitResponse()) {
                                    PacketSender.getInstance().sendIntAA(slot);
                                    waitBriefly();
                                    WorldScreen.getInstance().refreshView();
                                }
                            }
                        }
                        activeUnit = null;
                    } else {
                        if (Actor.getPlayer().boxItems == null) {
                            PacketSender.getInstance().sendShortQ(constants[7]);
                            WaitGates.awaitOWithin();
                        }
                        if (AutoPlay.countFreeBankSlots() > 0) {
                            System.out.println(new StringBuilder(TextDecoder.decode("")).
                                    append(pendingUnit.info.name).toString());
                            WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                            if (awaitSignal())
                                WorldScreen.openMenu(constants[5], constants[1], constants[1]);
                            if (awaitResponse()) {
                                PacketSender.getInstance().sendIntAA(pendingUnit.index);
                                waitBriefly();
                                WorldScreen.getInstance().refreshView();
                            }
                        }
                    }
                    pendingUnit = null;
                } else if (queuedUnit != null) {
                    if (activeUnit != null) {
                        System.out.println(new StringBuilder(TextDecoder.decode("")).
                                append(activeUnit.info.name).append(TextDecoder.decode("")).append(activeUnit.index).toString());
                        PacketSender.getInstance().sendByteValueC(activeUnit.index);
                        WaitGates.awaitMWithin();
                        activeUnit = null;
                    }
                    queuedUnit = null;
                }
                if (stopped) {
                    // Upgrade quests get a refresh and a 1.5 s pause before the completion check.
                    if (mode == constants[7]) {
                        WorldScreen.getInstance().refreshView();
                        NetworkClient.sleepMillis(1500L);
                    }
                    // Completing needs a free inventory slot. Without one, the quest is turned
                    // into a failure, so the next call leaves the task.
                    if (AutoPlay.countFreeSlots() <= 0) {
                        stopped = constants[1] != 0;
                        failed = constants[3] != 0;
                        AutoPlay.logMessage(TextDecoder.decode(""));
                        return;
                    }
                    AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(stepCount + constants[3]).toString());
                    // Completion is counted both as a step and as a finished cycle.
                    WorldScreen.openMenu(constants[4], constants[3], constants[3]);
                    WaitGates.awaitUWithin();
                    stepCount += constants[3];
                    QuestTask.cycleCount += constants[3];

                    return;
                }
                if (this.previous != null && !(this.previous instanceof QuestTask)) {
                    // Waits 3 s before leaving a failed quest, then returns to the previous task
                    // exactly as in the pause branch.
                    NetworkClient.sleepMillis(3000L);
                    if (SettingsForm.delay > 0 && (WorldMap.isSolidCode(SettingsForm.delay) || WorldMap.isHazardCode(SettingsForm.delay))) {
                        if (GameMap.activeIndex != SettingsForm.delay) {
                            travelTo(SettingsForm.delay, constants[0], constants[2], constants[2]);
                        }
                        WorldScreen.openMenu(constants[5], constants[3], constants[1]);
                        if (WaitGates.awaitRWithin()) {
                            NetworkClient.sleepMillis(1000L);
                        }
                    }
                    AutoPlay.popState();
                    return;
                }

                AutoPlay.currentState = null;
                return;
            }

        } else if (mode < constants[7]) {
            if (Actor.getPlayer().bodyItems[target.type] != null &&
                    Actor.getPlayer().bodyItems[target.type].info.id == target.id) {
                // Without a configured hunting map, a spawn point is looked up once through a menu
                // and its map id is written into SettingsForm.count, so later quests reuse that
                // map.
                if (SettingsForm.count <= 0) {
                    if (this.cachedSpawn == null) {
                        WorldScreen.openMenu(constants[28], constants[3], constants[1]);
                        WaitGates.awaitJ();
                        this.cachedSpawn = SpawnPoint.find(constants[1]);
                    }
                    if (this.cachedSpawn != null) {
                        retryPending = constants[3] != 0;
                        SettingsForm.count = this.cachedSpawn.mapId;
                        movable = WorldMap.isMovableCode(SettingsForm.count);
                    }
                }
                if (SettingsForm.count <= 0) {
                    AutoPlay.logMessage(TextDecoder.decode(""));
                    failed = constants[3] != 0;
                    return;
                }
                if (GameMap.activeIndex == SettingsForm.count) {
                    // Changes zone when a zone is configured, the map is not movable, and the
                    // current channel differs from the map's ambient level.
                    if (SettingsForm.retries >= 0 && !movable && channel != GameMap.ambientLevel) {
                        changeZone(SettingsForm.retries);
                        channel = SettingsForm.retries;
                    }

                    // Hunts while progress is below the goal. With alignment 0, the hunt mode
                    // follows the quest mode: constants[4] maps to constants[15], constants[15]
                    // maps to constants[5], and anything else maps to constants[3]. Otherwise the
                    // mode is chosen from the Session hunt settings.
                    if (currentHealth < maxHealth) {

                        if (SettingsForm.alignment == 0) {
                            hunt(constants[2], mode == constants[4] ? constants[15] : mode == constants[15] ? constants[5] : constants[3], constants[1] != 0);
                        } else {
                            if (!Session.eighthOption) Session.eighthOption = constants[3] != 0;
                            hunt(constants[2], chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants[1] != 0);
                        }

                        setTargetItem(constants[2]);
                    } else {
                        // Goal reached: the quest is marked stopped and the player leaves the
                        // dungeon or travels home, where the cleanup branch completes it.
                        stopped = constants[3] != 0;
                        if (Session.inDungeon) {
                            BotTask.returnHome();
                            return;
                        }
                        travelTo(SettingsForm.homeMap, constants[0], constants[2], constants[2]);
                        return;
                    }
                    return;
                }
                // Before travelling to the hunting map, the delay map is visited once per quest,
                // as in the idle branch.
                if (!retryPending && SettingsForm.delay > 0 && (WorldMap.isSolidCode(SettingsForm.delay) || WorldMap.isHazardCode(SettingsForm.delay))) {

                    if (GameMap.activeIndex != SettingsForm.delay)
                        travelTo(SettingsForm.delay, constants[0], constants[2], constants[2]);
                    WorldScreen.openMenu(constants[5], constants[3], constants[1]);
                    if (WaitGates.awaitRWithin()) {
                        retryPending = constants[3] != 0;
                        NetworkClient.sleepMillis(1000L);
                    }
                }
                travelTo(SettingsForm.count, SettingsForm.retries, constants[2], constants[2]);
                return;
            }
            // Not yet wearing the target. A false result means an action is in progress and the
            // next call checks again; true marks the quest failed and skips the delay visit.
            if (!prepareTarget()) return;
            failed = constants[3] != 0;
            retryPending = constants[3] != 0;
            return;
        } else if (mode == constants[7]) {
            // Upgrade quests are refused when SettingsForm.mode equals constants[3], and dropped
            // to mode constants[1] when the configured level is below the goal.
            if (SettingsForm.mode == constants[3]) {
                AutoPlay.logMessage(new StringBuilder(TextDecoder.decode("")).append(target.name).toString());
                failed = constants[3] != 0;
                return;
            }
            if (SettingsForm.level < maxHealth) {
                mode = constants[1];
                return;
            }
            int index;
            // Without a qualifying item, one is withdrawn or bought first. A true result from
            // tryPursue is a failure.
            if ((index = findEntryIndex((short) target.id)) < 0) {
                if (tryPursue()) {
                    failed = constants[3] != 0;
                    retryPending = constants[3] != 0;
                }
                return;
            }

            // At the goal, nothing more is done here; the completion text in handleCommand marks
            // the quest stopped.
            if (currentHealth >= maxHealth) return;


            Actor hero = Actor.getPlayer();
            Item item = hero.items[index];
            int capacity = constants[1];
            int cost = constants[1];
            // Capacity and cost come from the table for the item's grade, indexed by its stage. An
            // item of none of the three grades keeps the constants[1] values.
            if (item.isPremium()) {
                capacity = WorldScreen.premiumCapacity[item.stage];
                cost = WorldScreen.premiumCost[item.stage];
            } else if (item.isRare()) {
                capacity = WorldScreen.rareCapacity[item.stage];
                cost = WorldScreen.rareCost[item.stage];
            } else if (item.isMaster()) {
                capacity = WorldScreen.masterCapacity[item.stage];
                cost = WorldScreen.masterCost[item.stage];
            }
            int needed = WorldScreen.expNeeded[item.stage];
            float progress;
            // Upgrade once the collected materials fill at least 90% of what is needed
            if (((progress = AutoPlay.sumLevelOneWeights() * constants[29] / capacity) >= needed * 0.9F
                    || AutoPlay.countFreeSlots() <= constants[4] && progress > 0.0F) && cost <= hero.money) {
                // Upgrading is done from a solid map, so a dungeon is left first and the next call
                // continues.
                if (Session.inDungeon && !WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
                    BotTask.returnHome();
                    NetworkClient.sleepMillis(500L);
                    return;
                }
                // Travels to the delay map when it is a solid map, otherwise to map constants[30].
                if (!WorldMap.isSolidCode(GameMap.activeIndex)) {
                    if (SettingsForm.delay > 0 && WorldMap.isSolidCode(SettingsForm.delay)) {
                        travelTo(SettingsForm.delay, constants[0], constants[2], constants[2]);
                        return;
                    }
                    travelTo(constants[30], constants[0], constants[2], constants[2]);
                    return;
                }

                WorldScreen.openMenu(constants[17], constants[1], constants[1]);
                WaitGates.awaitMWithin();
                WorldScreen.upgradeTarget = item;
                WorldScreen.upgradeMaterials = new Item[constants[31]];
                int slot = constants[1];
                int total = constants[1];
                float filled = 0.0f;
                // Moves qualifying stones (info.type constants[27], id up to constants[7]) from
                // the inventory array into the upgrade list, adding their stoneValues. It stops at
                // 90% of needed or when slot reaches constants[32]. For example, filled values of
                // 40, 75 and 95 against needed 100 stop after the third stone.
                for (int i = constants[1]; i < hero.items.length; ++i) {
                    Item material;
                    if ((material = hero.items[i]) != null && material.info.type == constants[27]
                            && material.info.id <= constants[7]) {
                        WorldScreen.lastMaterialSlot = i;
                        WorldScreen.upgradeMaterials[slot] = material;
                        // The inventory entry is set to null so that the stone is not picked
                        // twice. lastMaterialSlot keeps the index of the latest stone taken.
                        hero.items[i] = null;
                        if ((filled = (total += WorldScreen.stoneValues[material.info.id]) * constants[29] / capacity) >= needed * 0.9F
                                || slot >= constants[32]) break;
                        ++slot;
                    }
                }
                // The upgrade request is sent only when at least one stone added value, but
                // upgradeTarget is cleared either way.
                if (filled > 0.0f) {
                    NetworkClient.sleepMillis(1000L);
                    PacketSender.getInstance().sendItemsWithFlag(WorldScreen.upgradeTarget, WorldScreen.upgradeMaterials, constants[1] != 0);
                    if (WaitGates.awaitMWithin()) {
                        NetworkClient.sleepMillis(1000L);
                    }
                }
                WorldScreen.upgradeTarget = null;
                return;
            }
            // Not ready to upgrade: the screen is refreshed if busy, and a nearly full inventory
            // fails the quest, since hunting needs room for drops.
            if (WorldScreen.isBusy()) {
                WorldScreen.getInstance().refreshView();
                NetworkClient.sleepMillis(1500L);
            }
            if (AutoPlay.countFreeSlots() <= constants[4]) {
                failed = constants[3] != 0;
                AutoPlay.logMessage(TextDecoder.decode(""));
                System.out.println(TextDecoder.decode(""));
                return;
            }
            // Finds and travels to the hunting map the same way as the wear-the-target branch.
            if (SettingsForm.count <= 0) {
                if (this.cachedSpawn == null) {
                    WorldScreen.openMenu(constants[28], constants[3], constants[1]);
                    WaitGates.awaitJ();
                    this.cachedSpawn = SpawnPoint.find(constants[1]);
                }
                if (this.cachedSpawn != null) {
                    retryPending = constants[3] != 0;
                    SettingsForm.count = this.cachedSpawn.mapId;
                    movable = WorldMap.isMovableCode(SettingsForm.count);
                }
            }
            if (SettingsForm.count <= 0) {
                AutoPlay.logMessage(TextDecoder.decode(""));
                failed = constants[3] != 0;
                return;
            }
            if (GameMap.activeIndex == SettingsForm.count) {
                if (SettingsForm.retries >= 0 && !movable && channel != GameMap.ambientLevel) {
                    changeZone(SettingsForm.retries);
                    channel = SettingsForm.retries;
                }

                // Upgrade hunting always uses hunt mode constants[3] with alignment 0, and selects
                // the target item before hunting.
                setTargetItem(constants[2]);
                if (SettingsForm.alignment == 0) {
                    hunt(constants[2], constants[3], constants[1] != 0);
                } else {
                    hunt(constants[2], chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants[1] != 0);
                }
                return;
            }
            if (!retryPending && SettingsForm.delay > 0 && (WorldMap.isSolidCode(SettingsForm.delay) || WorldMap.isHazardCode(SettingsForm.delay))) {

                if (GameMap.activeIndex != SettingsForm.delay) {
                    travelTo(SettingsForm.delay, constants[0], constants[2], constants[2]);
                }
                WorldScreen.openMenu(constants[5], constants[3], constants[1]);
                if (WaitGates.awaitRWithin()) {
                    retryPending = constants[3] != 0;
                    NetworkClient.sleepMillis(1000L);
                }
            }
            travelTo(SettingsForm.count, SettingsForm.retries, constants[2], constants[2]);
            return;
        } else if (mode == constants[5]) {
            if (!(SettingsForm.title == null || SettingsForm.title.length() == 0)) {
                if (Actor.getPlayer().bodyItems[target.type] != null &&
                        Actor.getPlayer().bodyItems[target.type].info.id == target.id) {
                    if (currentHealth < maxHealth) {
                        AutoPlay.instance.start();
                    }
                } else {
                    if (!prepareTarget()) return;
                    failed = constants[3] != 0;
                }
                return;
            }

            AutoPlay.logMessage(TextDecoder.decode(""));
            failed = constants[3] != 0;
        }
    }

    /**
     * Builds the status line from cycleCount and stepCount. For modes 1 to constants[5], it adds a
     * label for the mode and the display pair, shown as current, a decoded separator and max.
     */
    @Override
    public final String toString() {
        String text = new StringBuilder(TextDecoder.decode("")).append(cycleCount).append(TextDecoder.decode("")).append(stepCount).toString();
        if (mode > 0 && mode <= constants[5]) {
            switch (mode) {
                case 1: {
                    text = new StringBuilder(String.valueOf(text)).append(TextDecoder.decode("")).toString();
                    break;
                }
                case 2: {
                    text = new StringBuilder(String.valueOf(text)).append(TextDecoder.decode("")).toString();
                    break;
                }
                case 3: {
                    text = new StringBuilder(String.valueOf(text)).append(TextDecoder.decode("")).toString();
                    break;
                }
                case 4: {
                    text = new StringBuilder(String.valueOf(text)).append(TextDecoder.decode("")).toString();
                    break;
                }
                case 5: {
                    text = new StringBuilder(String.valueOf(text)).append(TextDecoder.decode("")).toString();
                }
            }
            text = new StringBuilder(String.valueOf(text)).append(displayCurrent).append(TextDecoder.decode("")).append(displayMax).toString();
        }
        return text;
    }


    // Fills the lookup table of small integers used throughout this class
    private static void initConstantTable() {
        // Each entry is computed from string lengths, shifts and XORs. The table must exist before
        // any other static member is used, which is why cinitclone builds it first.
        constants = new int[36];
        constants[0] = -"  ".length();
        constants[1] = "   ".length() << (" ".length() << (" ".length() << " ".length())) & ~("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[2] = -" ".length();
        constants[3] = " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = 0x2C ^ 0x29;
        constants[6] = (0x70 ^ 0x75) << (" ".length() << " ".length());
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (2 ^ 7) << "   ".length();
        constants[9] = " ".length() << "   ".length();
        constants[10] = (0xB1 ^ 0xA8) << " ".length();
        constants[11] = "   ".length() << (" ".length() << " ".length());
        constants[12] = (0xF ^ 0) << (" ".length() << " ".length());
        constants[13] = (0xE ^ 9) << " ".length();
        constants[14] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[15] = "   ".length();
        constants[16] = 0x9F ^ 0x94;
        constants[17] = "   ".length() << " ".length();
        constants[18] = 0x93 ^ 0x9A;
        constants[19] = 0x18 ^ 0x37;
        constants[20] = 0x3B ^ 0x28;
        constants[21] = " ".length() << (0 ^ 5);
        constants[22] = 0x88 ^ 0x87;
        constants[23] = (0x56 ^ 0x53) << " ".length();
        constants[24] = 0xA ^ 0xD;
        constants[25] = (0x8F ^ 0xAC) << " ".length();
        constants[26] = 363 + 387 - 659 + 614;
        constants[27] = (0x5A ^ 0x57) << " ".length();
        constants[28] = 0xB2 ^ 0xAB;
        constants[29] = (1 ^ 0x18) << (" ".length() << " ".length());
        constants[30] = (0x8A ^ 0x81) << " ".length();
        constants[31] = (0x92 ^ 0x9B) << " ".length();
        constants[32] = 0x7E ^ 0x6F;
        constants[33] = 0x3C ^ 0x53;
        constants[34] = 106 + 82 - 141 + 82;
        constants[35] = 90 + 78 - 111 + 92;
    }

    /**
     * Resets every static field to its default, including the constant table, the lock and the
     * string tables. After this, cinitclone and initStringTables must run again before any other
     * method, or they dereference null. lastSeenDay becomes 0 here, not the constants[2] sentinel.
     */
    public static void clears() {
        mode = 0;
        stepCount = 0;
        cycleCount = 0;
        currentHealth = 0;
        maxHealth = 0;
        target = null;
        pendingUnit = null;
        queuedUnit = null;
        activeUnit = null;
        stopped = false;
        failed = false;
        paused = false;
        displayCurrent = 0;
        displayMax = 0;
        langIndex = 0;
        stringTable1 = null;
        stringTable2 = null;
        stringTable3 = null;
        stringTable4 = null;
        stringTable5 = null;
        stringTable6 = null;
        stringTable7 = null;
        stringTable8 = null;
        stringTable9 = null;
        stringTable10 = null;
        stringTable11 = null;
        stringTable12 = null;
        lock = null;
        sleepPending = false;
        shortWaitPending = false;
        signalPending = false;
        responsePending = false;
        idleWaitPending = false;
        retryPending = false;
        savedRank = 0;
        lastSeenDay = 0;
        constants = null;
    }


    /**
     * The only instance field: the spawn point cached for finding the hunting map when
     * SettingsForm.count is not set.
     */
    private SpawnPoint cachedSpawn;

    static {
        // Registers the class with the number 112 before the static state is built.
        Static.regClass(112);
        cinitclone();
    }

}
