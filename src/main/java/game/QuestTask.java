package game;

import java.util.Calendar;
import java.util.TimeZone;

public final class QuestTask extends BotTask {


    public static int mode;
    public static Creature target;
    public static Item pendingUnit;
    private static Item queuedUnit;
    private static Item activeUnit;
    private static int stepCount;
    private static int cycleCount;
    private static int currentHealth;
    private static int maxHealth;
    private static boolean stopped;
    private static boolean failed;
    private static boolean paused;
    private static int displayCurrent;
    private static int displayMax;
    private static byte langIndex;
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
    private static Object lock;
    private static boolean sleepPending;
    private static boolean shortWaitPending;
    private static boolean signalPending;
    private static boolean responsePending;
    private static boolean idleWaitPending;
    private static boolean retryPending;
    private static byte savedRank;
    private static int lastSeenValue;
    private static int[] constants;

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
        lock = new Object();
        sleepPending = constants[1] != 0;
        shortWaitPending = constants[1] != 0;
        signalPending = constants[1] != 0;
        responsePending = constants[1] != 0;
        idleWaitPending = constants[1] != 0;
        lastSeenValue = constants[2];
    }


    public static void waitBriefly() {
        sleepPending = constants[3] != 0;
        synchronized (lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {

            }
        }
    }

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
        idleWaitPending = constants[3] != 0;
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


    public static void wakeFromWait() {
        if (idleWaitPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            idleWaitPending = constants[1] != 0;
        }
    }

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


    public static void wakeFromTimeout() {
        if (shortWaitPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            shortWaitPending = constants[1] != 0;
        }
    }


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


    public static void releaseSignal() {
        if (signalPending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            signalPending = constants[1] != 0;
        }
    }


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


    public static void releaseResponse() {
        if (responsePending) {
            synchronized (lock) {
                lock.notifyAll();
            }
            responsePending = constants[1] != 0;
        }
    }


    public final void initStringTables() {
        super.prepare();
        String[] ss = new String[constants[4]];
        ss[constants[1]] = StringCodec.decode("");
        ss[constants[3]] = StringCodec.decode("");
        stringTable1 = ss;
        String[] ss1 = new String[constants[4]];
        ss1[constants[1]] = StringCodec.decode("");
        ss1[constants[3]] = StringCodec.decode("");
        stringTable2 = ss1;
        String[] ss2 = new String[constants[4]];
        ss2[constants[1]] = StringCodec.decode("");
        ss2[constants[3]] = StringCodec.decode("");
        stringTable3 = ss2;
        String[] ss3 = new String[constants[4]];
        ss3[constants[1]] = StringCodec.decode("");
        ss3[constants[3]] = StringCodec.decode("");
        stringTable4 = ss3;
        String[] ss4 = new String[constants[4]];
        ss4[constants[1]] = StringCodec.decode("");
        ss4[constants[3]] = StringCodec.decode("");
        stringTable5 = ss4;
        String[] ss5 = new String[constants[4]];
        ss5[constants[1]] = StringCodec.decode("");
        ss5[constants[3]] = StringCodec.decode("");
        stringTable6 = ss5;
        String[] ss6 = new String[constants[4]];
        ss6[constants[1]] = StringCodec.decode("");
        ss6[constants[3]] = StringCodec.decode("");
        stringTable7 = ss6;
        String[] ss7 = new String[constants[4]];
        ss7[constants[1]] = StringCodec.decode("");
        ss7[constants[3]] = StringCodec.decode("");
        stringTable8 = ss7;
        String[] ss8 = new String[constants[4]];
        ss8[constants[1]] = StringCodec.decode("");
        ss8[constants[3]] = StringCodec.decode("");
        stringTable9 = ss8;
        String[] ss9 = new String[constants[4]];
        ss9[constants[1]] = StringCodec.decode("");
        ss9[constants[3]] = StringCodec.decode("");
        stringTable10 = ss9;
        String[] ss10 = new String[constants[4]];
        ss10[constants[1]] = StringCodec.decode("");
        ss10[constants[3]] = StringCodec.decode("");
        stringTable11 = ss10;
        String[] ss11 = new String[constants[4]];
        ss11[constants[1]] = StringCodec.decode("");
        ss11[constants[3]] = StringCodec.decode("");
        stringTable12 = ss11;
        resetState();
    }

    private void resetState() {
        mode = constants[0];
        activeUnit = null;
        pendingUnit = null;
        queuedUnit = null;
        stopped = constants[1] != 0;
        failed = constants[1] != 0;
        paused = constants[1] != 0;
        retryPending = constants[1] != 0;
        releaseSignal();
        releaseResponse();
        wakeFromTimeout();
        wakeFromWait();
        if (Settings.maxConnections <= 0) {
            cachedSpawn = Hero.findSpawnPoint(constants[1]);
        } else {
            zoneFlag = MapInfo.hasZoneFlag(Settings.maxConnections);
        }
        if (Connection.handshakeToken.equals(stringTable1[constants[1]]) || Connection.handshakeToken.equals(stringTable1[constants[3]]))
            langIndex = (byte) constants[3];
        int rank;
        // Counters restart when the calendar day changes
        if (lastSeenValue == constants[2]) {
            stepCount = constants[1];
            cycleCount = constants[1];
            savedRank = (byte) constants[1];
            lastSeenValue = calendar(langIndex).get(constants[5]);
        } else {
            rank = calendar(langIndex).get(constants[5]);
            if (rank != lastSeenValue) {
                stepCount = constants[1];
                cycleCount = constants[1];
                savedRank = (byte) constants[1];
                lastSeenValue = rank;
            }
        }
    }


    public static Calendar calendar(int i) {
        Calendar calendar = Calendar.getInstance();
        if (i == 0) calendar.setTimeZone(TimeZone.getTimeZone(StringCodec.decode("")));
        return calendar;
    }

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


    public static void handleMessage(String message) {
        if (mode >= 0) {
            if (message.startsWith(StringCodec.decode("")) || message.indexOf(stringTable2[langIndex]) != constants[2]) {
                target = null;
                stopped = constants[1] != 0;
                mode = constants[2];
                ServerReplies.signalU();
                return;
            }
        } else {
            if (mode == constants[0] && message.startsWith(stringTable3[langIndex])) {
                target = null;
                mode = constants[2];
                ServerReplies.signalU();
                return;
            }
            stopped = constants[1] != 0;
            String[] tokens = BotCore.splitString(message, StringCodec.decode(""));
            System.out.println(new StringBuilder(StringCodec.decode("")).append(tokens[constants[1]]).toString());
            if (tokens[constants[1]].equals(stringTable4[langIndex])) {
                mode = constants[3];
            } else if (tokens[constants[1]].equals(stringTable5[langIndex]) && !Settings.skipSecondType) {
                mode = constants[4];
            } else if (tokens[constants[1]].equals(stringTable6[langIndex]) && !Settings.skipThirdType) {
                mode = constants[15];
            } else if (tokens[constants[1]].startsWith(stringTable11[langIndex]) && Settings.mode != 0) {
                mode = constants[7];
            } else if (tokens[constants[1]].equals(stringTable7[langIndex]) && !Settings.skipFifthType) {
                mode = constants[5];
            } else {
                mode = constants[1];
            }
            if (mode != 0) {
                int separatorIndex;
                String unitName;
                String unitName3;
                String teamId;
                switch (mode) {
                    default: {
                        if (tokens[constants[3]].startsWith(stringTable8[langIndex]) && tokens[constants[4]].startsWith(new StringBuilder(StringCodec.decode("")).append(stringTable9[langIndex]).append(StringCodec.decode("")).toString())) {
                            if (langIndex != 0) {
                                if (tokens[constants[3]].indexOf(StringCodec.decode("")) != constants[2]) {
                                    unitName = tokens[constants[3]].substring(constants[16], tokens[constants[3]].length() - constants[3]);
                                } else {
                                    unitName = tokens[constants[3]].substring(constants[17], tokens[constants[3]].length() - constants[3]);
                                }

                                String tmp1 = tokens[constants[4]].substring(constants[18]).trim();
                                separatorIndex = tmp1.indexOf(constants[19]);
                                unitName3 = tmp1;
                            } else {
                                unitName = tokens[constants[3]].substring(constants[20], tokens[constants[3]].length() - constants[3]);

                                String tmp1 = tokens[constants[4]].substring(constants[11]).trim();
                                separatorIndex = tmp1.indexOf(constants[19]);
                                unitName3 = tmp1;
                            }
                            String currentText = unitName3.substring(constants[1], separatorIndex);
                            String maxText = unitName3.substring(separatorIndex + constants[3], unitName3.indexOf(constants[21]));
                            try {
                                displayCurrent = currentHealth = Integer.parseInt(currentText);
                                displayMax = maxHealth = Integer.parseInt(maxText);
                                System.out.println(new StringBuilder(StringCodec.decode("")).append(unitName).append(StringCodec.decode("")).append(Hero.get().race).toString());
                                if ((target = CreatureTable.findByName(unitName, (byte) Hero.get().race)) == null)
                                    throw new Exception();
                                System.out.println(new StringBuilder(StringCodec.decode("")).append(target.id).append(StringCodec.decode("")).append(target.type).append(StringCodec.decode("")).append(target.name).append(StringCodec.decode("")).append(currentText).append(StringCodec.decode("")).append(maxText).toString());
                                if (tokens.length >= constants[7] && tokens[constants[15]].equals(StringCodec.decode("")))
                                    stopped = constants[3] != 0;
                                else {
                                    retryPending = constants[1] != 0;

                                }
                            } catch (Exception e) {
                                BotCore.logMessage(StringCodec.decode(""));
                                failed = constants[3] != 0;
                            }
                        } else {
                            BotCore.logMessage(StringCodec.decode(""));
                            failed = constants[3] != 0;
                        }
                        break;
                    }

                    case 4: {
                        if (!tokens[constants[3]].startsWith(new StringBuilder(StringCodec.decode("")).append(stringTable11[langIndex]).append(StringCodec.decode("")).toString())) {
                            BotCore.logMessage(StringCodec.decode(""));
                            failed = constants[3] != 0;
                        } else {
                            int index = tokens[constants[3]].indexOf(stringTable12[langIndex]);
                            if (langIndex != 0) {
                                if (tokens[constants[3]].indexOf(StringCodec.decode("")) != constants[2]) {
                                    unitName = tokens[constants[3]].substring(constants[22], index).trim();
                                    unitName3 = tokens[constants[3]].substring(constants[22], index - constants[3]);
                                } else {
                                    unitName = tokens[constants[3]].substring(constants[23], index).trim();
                                    unitName3 = tokens[constants[3]].substring(constants[23], index - constants[3]);
                                }

                                String tmp2 = tokens[constants[3]].substring(index + constants[18]).trim();
                                separatorIndex = tmp2.indexOf(constants[19]);
                                teamId = tmp2;
                            } else {
                                unitName3 = tokens[constants[3]].substring(constants[6], index - constants[3]);
                                unitName = tokens[constants[3]].substring(constants[6], index).trim();

                                String tmp2 = tokens[constants[3]].substring(index + constants[9]).trim();
                                separatorIndex = tmp2.indexOf(constants[19]);
                                teamId = tmp2;
                            }
                            String currentText = teamId.substring(constants[1], separatorIndex);
                            String maxText = teamId.substring(separatorIndex + constants[3]);
                            try {
                                displayCurrent = currentHealth = Integer.parseInt(currentText);
                                displayMax = maxHealth = Integer.parseInt(maxText);
                                System.out.println(new StringBuilder(StringCodec.decode("")).append(unitName).append(StringCodec.decode("")).append(Hero.get().race).toString());
                                if ((target = CreatureTable.findByName(unitName, (byte) Hero.get().race)) == null && (target = CreatureTable.findByName(unitName3, (byte) Hero.get().race)) == null)
                                    throw new Exception();
                                System.out.println(new StringBuilder(StringCodec.decode("")).append(target.id).append(StringCodec.decode("")).append(target.type).append(StringCodec.decode("")).append(target.name).append(StringCodec.decode("")).append(currentText).append(StringCodec.decode("")).append(maxText).toString());
                                if (tokens.length >= constants[15] && tokens[constants[4]].equals(StringCodec.decode("")))
                                    stopped = constants[3] != 0;
                                else {
                                    if (levelBand(target.level) < maxHealth) {
                                        mode = constants[1];
                                        System.out.println(new StringBuilder(StringCodec.decode("")).append(levelBand(target.level)).append(StringCodec.decode("")).append(maxHealth).append(StringCodec.decode("")).append(target.name).toString());
                                    } else
                                        retryPending = constants[1] != 0;

                                }
                            } catch (Exception e) {
                                BotCore.logMessage(StringCodec.decode(""));
                                failed = constants[3] != 0;
                            }
                        }
                        break;
                    }

                    case 5: {
                        if (tokens[constants[3]].startsWith(stringTable8[langIndex]) && tokens[constants[4]].startsWith(stringTable10[langIndex])) {
                            if (langIndex != 0) {
                                if (tokens[constants[3]].indexOf(StringCodec.decode("")) != constants[2]) {
                                    unitName = tokens[constants[3]].substring(constants[16], tokens[constants[3]].length() - constants[3]);
                                } else {
                                    unitName = tokens[constants[3]].substring(constants[17], tokens[constants[3]].length() - constants[3]);
                                }

                                String tmp3 = tokens[constants[4]].substring(constants[17]).trim();
                                separatorIndex = tmp3.indexOf(constants[19]);
                                teamId = tmp3;
                            } else {
                                unitName = tokens[constants[3]].substring(constants[20], tokens[constants[3]].length() - constants[3]);

                                String tmp3 = tokens[constants[4]].substring(constants[13]).trim();
                                separatorIndex = tmp3.indexOf(constants[19]);
                                teamId = tmp3;
                            }
                            String currentText = teamId.substring(constants[1], separatorIndex);
                            String maxText = teamId.substring(separatorIndex + constants[3], teamId.indexOf(constants[21]));
                            try {
                                displayCurrent = currentHealth = Integer.parseInt(currentText);
                                displayMax = maxHealth = Integer.parseInt(maxText);
                                System.out.println(new StringBuilder(StringCodec.decode("")).append(unitName).append(StringCodec.decode("")).append(Hero.get().race).toString());
                                if ((target = CreatureTable.findByName(unitName, (byte) Hero.get().race)) == null)
                                    throw new Exception();
                                System.out.println(new StringBuilder(StringCodec.decode("")).append(target.id).append(StringCodec.decode("")).append(target.type).append(StringCodec.decode("")).append(target.name).append(StringCodec.decode("")).append(currentText).append(StringCodec.decode("")).append(maxText).toString());
                                if (tokens.length >= constants[7] && tokens[constants[15]].equals(StringCodec.decode("")))
                                    stopped = constants[3] != 0;
                                else {
                                    BotCore.instance.updateSaveTimer();
                                }


                            } catch (Exception e) {
                                BotCore.logMessage(StringCodec.decode(""));
                                failed = constants[3] != 0;
                            }
                        } else {
                            BotCore.logMessage(StringCodec.decode(""));
                            failed = constants[3] != 0;
                        }
                        break;
                    }
                }

                if (target != null) {
                    if (target.level > Hero.get().level) {
                        mode = constants[1];
                    }
                }
                if (mode > 0 && !stopped && !failed) {
                    BotCore.display.refresh();
                }
            }
            ServerReplies.signalU();
        }
    }


    public static boolean handleCommand(String text) {
        if (text.equals(StringCodec.decode(""))) {
            paused = constants[3] != 0;
            savedRank = Settings.repeatLimit;
            return constants[3] != 0;
        }
        if (text.equals(StringCodec.decode(""))) {
            currentHealth = maxHealth;
            displayCurrent = displayMax;
            if (mode >= constants[7])
                stopped = constants[3] != 0;
            if (mode <= constants[7])
                retryPending = constants[1] != 0;

            return constants[3] != 0;
        }
        if (text.equals(StringCodec.decode(""))) {
            paused = constants[3] != 0;
            if (Settings.repeatLimit > 0 && savedRank < Settings.repeatLimit)
                BotCore.logMessage(StringCodec.decode(""));
            else
                BotCore.logMessage(StringCodec.decode(""));
            return constants[3] != 0;
        }
        int index;
        int stringend;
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

    private boolean attemptAction() {
        int threshold;
        switch (Settings.choice) {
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
        if (threshold < 0 || threshold > 0 && target.level >= threshold) {
            BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
            System.out.println(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
            if (Settings.sortOrder != 0) {
                mode = constants[1];
                retryPending = constants[3] != 0;
                return constants[1] != 0;
            }
            return constants[3] != 0;
        }
        if (!MapInfo.isPlainTile(MapInfo.mapType)) {
            travelTo(Settings.intervalSeconds, constants[0], constants[2], constants[2]);
            return constants[1] != 0;
        }
        System.out.println(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
        if (target.type == constants[3]) {
            UiState.openDialog(constants[1], constants[1], constants[1]);
        } else if (target.type == constants[9]) {
            UiState.openDialog(constants[3], constants[1], constants[7]);
        } else if (target.type == constants[17]) {
            UiState.openDialog(constants[3], constants[1], constants[15]);
        } else if (target.type == constants[7]) {
            UiState.openDialog(constants[3], constants[1], constants[4]);
        } else if (target.type == constants[4]) {
            UiState.openDialog(constants[3], constants[1], constants[3]);
        } else if (target.type == 0) {
            UiState.openDialog(constants[3], constants[1], constants[1]);
        } else if (target.type == constants[18]) {
            UiState.openDialog(constants[4], constants[1], constants[15]);
        } else if (target.type == constants[24]) {
            UiState.openDialog(constants[4], constants[1], constants[4]);
        } else if (target.type == constants[5]) {
            UiState.openDialog(constants[4], constants[1], constants[3]);
        } else if (target.type == constants[15]) {
            UiState.openDialog(constants[4], constants[1], constants[1]);
        }

        if (!ServerReplies.awaitUWithin()) {
            System.out.println(new StringBuilder(StringCodec.decode("")).append(target.type).append(StringCodec.decode("")).append(target.name).toString());
            BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
            return constants[3] != 0;
        }
        Item[] containerList;
        byte bodyType = target.type;
        int region = Hero.get().race;
        switch (bodyType) {
            case 0:
                containerList = region == constants[3] ? UiState.shopType0Race1 : UiState.shopType0Other;
                break;

            case 1:
                containerList = UiState.shopType1;
                break;

            case 2:
                containerList = region == constants[3] ? UiState.shopType2Race1 : UiState.shopType2Other;
                break;

            case 3:
                containerList = UiState.shopType3;
                break;

            case 4:
                containerList = region == constants[3] ? UiState.shopType4Race1 : UiState.shopType4Other;
                break;

            case 5:
                containerList = UiState.shopType5;
                break;

            case 6:
                containerList = region == constants[3] ? UiState.shopType6Race1 : UiState.shopType6Other;
                break;

            case 7:
                containerList = UiState.shopType7;
                break;

            case 8:
                containerList = region == constants[3] ? UiState.shopType8Race1 : UiState.shopType8Other;
                break;

            case 9:
                containerList = UiState.shopType9;
                break;

            default:
                containerList = null;
                break;
        }
        if (containerList == null) {
            System.out.println(new StringBuilder(StringCodec.decode("")).append(target.type).append(StringCodec.decode("")).append(target.name).toString());
            BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
            return constants[3] != 0;
        }

        Item[] candidates = containerList;
        int count = candidates.length;

        Item match = null;
        for (int i = constants[1]; i < count; ++i) {
            if (candidates[i].template.id != target.id) continue;
            match = candidates[i];
            break;
        }
        if (match != null) {
            Requests.getInstance().queryItem(match.shopId, match.speed);
            if (!ServerReplies.awaitOWithin() || match.price <= Hero.get().gold) {
                Requests.getInstance().buy(match.shopId, match.speed, constants[3]);
                ServerReplies.awaitI();
                return constants[1] != 0;
            }
            System.out.println(new StringBuilder(StringCodec.decode("")).append(match.template.name).toString());
            BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(match.template.name).toString());
            return constants[3] != 0;
        }
        return constants[1] != 0;

    }

    private boolean prepareTarget() {
        if ((activeUnit = (Hero.get()).equipped[target.type]) != null)
            System.out.println(new StringBuilder(StringCodec.decode("")).
                    append(activeUnit.speed).append(StringCodec.decode("")).append(activeUnit.template.name).toString());

        if ((queuedUnit = BotCore.findEntityOfType(target.id)) != null) {
            System.out.println(new StringBuilder(StringCodec.decode("")).
                    append(queuedUnit.speed).append(StringCodec.decode("")).append(queuedUnit.template.name).toString());
            Requests.getInstance().toggleEquip(queuedUnit.speed);
            if (ServerReplies.awaitMWithin())
                return constants[1] != 0;
            queuedUnit = null;
            System.out.println(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
            return constants[3] != 0;
        } else if ((pendingUnit = BotCore.findBankEntity(target.id)) != null) {
            System.out.println(new StringBuilder(StringCodec.decode("")).
                    append(pendingUnit.speed).append(StringCodec.decode("")).append(pendingUnit.template.name).toString());
            if (BotCore.countFreeSlots() > 0) {
                UiState.openDialog(constants[5], constants[1], constants[1]);
                if (awaitSignal())
                    UiState.openDialog(constants[5], constants[1], constants[1]);
                if (awaitResponse()) {
                    Requests.getInstance().withdraw(pendingUnit.speed);
                    if (waitForTimeout()) {
                        Requests.getInstance().toggleEquip(pendingUnit.speed);
                        if (ServerReplies.awaitMWithin()) {
                            Timing.sleepMillis(1000L);
                            UiState.screen().close();
                            return constants[1] != 0;
                        }
                    }
                }
            }
            pendingUnit = null;
            System.out.println(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
            return constants[3] != 0;
        }
        return attemptAction();
    }

    private boolean tryPursue() {
        if ((pendingUnit = BotCore.findBankEntity(target.id)) != null) {
            if (pendingUnit.stage > maxHealth && pendingUnit.stage > Settings.offset) {
                pendingUnit = null;
                return attemptAction();
            } else {
                System.out.println(new StringBuilder(StringCodec.decode("")).
                        append(pendingUnit.speed).append(StringCodec.decode("")).append(pendingUnit.template.name).append(StringCodec.decode("")).append(pendingUnit.stage).toString());
                if (BotCore.countFreeSlots() > 0) {
                    UiState.openDialog(constants[5], constants[1], constants[1]);
                    if (awaitSignal())
                        UiState.openDialog(constants[5], constants[1], constants[1]);
                    if (awaitResponse()) {
                        Requests.getInstance().withdraw(pendingUnit.speed);
                        if (waitForTimeout()) {
                            Timing.sleepMillis(1000L);
                            UiState.screen().close();
                            return constants[1] != 0;
                        }
                    }
                }
                pendingUnit = null;
                System.out.println(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
                return constants[3] != 0;
            }
        }
        return attemptAction();
    }


    private static int findEntryIndex(short creatureId) {
        for (int i = constants[1]; i < Hero.get().bag.length; ++i) {
            if (Hero.get().bag[i] != null &&
                    Hero.get().bag[i].template.id == creatureId &&

                    (Hero.get().bag[i].stage <= maxHealth ||
                            Hero.get().bag[i].stage <= Settings.offset))
                return i;
        }
        return constants[2];
    }

    @Override
    protected final void tick() {
        if (needsRecovery(Hero.get())) {
            if (MapInfo.isSpecialTile(MapInfo.mapType) || MapInfo.isPlainTile(MapInfo.mapType)) {
                recover(constants[1] != 0);
                return;
            }
            if (Hero.inDungeon) {

                recover(constants[3] != 0);
                return;
            }
            return;
        }
        if (paused) {
            if (Settings.repeatLimit > 0 && savedRank < Settings.repeatLimit) {
                Item repeatItem = BotCore.findEntityOfType(constants[26]);
                if (repeatItem != null) {
                    Requests.getInstance().toggleEquip(repeatItem.speed);
                    if (waitForWake()) {
                        ++savedRank;
                        resetState();
                        retryPending = constants[3] != 0;
                    }
                    return;
                } else if (Hero.get().shopRank >= constants[5]) {
                    if (!MapInfo.isPlainTile(MapInfo.mapType) && !MapInfo.isSpecialTile(MapInfo.mapType)) {
                        travelTo(Settings.intervalSeconds, constants[0], constants[2], constants[2]);
                        return;
                    }
                    UiState.openDialog(constants[27], constants[1], constants[1]);
                    ServerReplies.awaitUWithin();
                    if (UiState.specialShop != null) {
                        for (int i = constants[1]; i < UiState.specialShop.length; ++i) {
                            if (UiState.specialShop[i].template.id != constants[26]) continue;
                            Requests.getInstance().buy(UiState.specialShop[i].shopId, UiState.specialShop[i].speed, constants[3]);
                            ServerReplies.awaitI();
                            UiState.screen().close();
                            return;
                        }
                    }
                }
            }
            if (this.previous != null && !(this.previous instanceof QuestTask)) {
                if (Settings.scale > 0 && (MapInfo.isSpecialTile(Settings.scale) || MapInfo.isPlainTile(Settings.scale))) {
                    if (MapInfo.mapType != Settings.scale) {
                        travelTo(Settings.scale, constants[0], constants[2], constants[2]);
                    }
                    UiState.openDialog(constants[5], constants[3], constants[1]);
                    if (ServerReplies.awaitRWithin()) {
                        Timing.sleepMillis(1000L);
                    }
                }
                BotCore.popState();
                return;
            }

            BotCore.currentState = null;
            return;
        }
        int today;
        if ((today = calendar(langIndex).get(constants[5])) != lastSeenValue) {
            stepCount = constants[1];
            QuestTask.cycleCount = constants[1];
            savedRank = (byte) constants[1];
            lastSeenValue = today;
        }
        if (mode <= 0 || stopped || failed) {
            if (!MapInfo.isPlainTile(MapInfo.mapType)) {
                if (!(MapInfo.mapType != constants[33])) return;
                if (MapInfo.mapType == constants[34] || MapInfo.mapType == constants[35]) {
                    Timing.sleepMillis(1000L);
                    BotTask.exitInstance();
                    return;
                }
                travelTo(Settings.intervalSeconds, constants[0], constants[2], constants[2]);
                return;
            }
            if (!retryPending && Settings.scale > 0 && (MapInfo.isSpecialTile(Settings.scale) || MapInfo.isPlainTile(Settings.scale))) {
                UiState.openDialog(constants[5], constants[3], constants[1]);
                if (ServerReplies.awaitRWithin()) {
                    retryPending = constants[3] != 0;
                    Timing.sleepMillis(1000L);
                }
            }
            if (mode == constants[0]) {
                BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(stepCount + constants[3]).toString());
                UiState.openDialog(constants[4], constants[3], constants[17]);
                ServerReplies.awaitUWithin();
                return;
            }
            if (mode == constants[2]) {
                BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(stepCount + constants[3]).toString());
                UiState.openDialog(constants[4], constants[3], constants[1]);
                ServerReplies.awaitUWithin();
                return;
            }
            if (mode == 0) {
                System.out.println(StringCodec.decode(""));
                BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(stepCount + constants[3]).toString());
                UiState.selectTab(constants[4]);
                Requests.getInstance().sendAction(constants[9]);
                ServerReplies.awaitUWithin();
                stepCount += constants[3];
                return;
            }
            if (failed || stopped) {
                if (pendingUnit != null) {
                    if (activeUnit != null) {
                        System.out.println(new StringBuilder(StringCodec.decode("")).
                                append(activeUnit.template.name).append(StringCodec.decode("")).append(activeUnit.speed).toString());
                        int slot = activeUnit.speed;
                        Requests.getInstance().toggleEquip(slot);
                        if (ServerReplies.awaitMWithin()) {
                            if (Hero.get().warehouse == null) {
                                Requests.getInstance().openStorage(constants[7]);
                                ServerReplies.awaitOWithin();
                            }

                            if (BotCore.countFreeBankSlots() > 0) {
                                System.out.println(new StringBuilder(StringCodec.decode("")).
                                        append(Hero.get().bag[slot].template.name).toString());
                                UiState.openDialog(constants[5], constants[1], constants[1]);
                                if (awaitSignal())
                                    UiState.openDialog(constants[5], constants[1], constants[1]);
                                if (awaitResponse()) {
                                    Requests.getInstance().deposit(slot);
                                    waitBriefly();
                                    UiState.screen().close();
                                }
                            }
                        }
                        activeUnit = null;
                    } else {
                        if (Hero.get().warehouse == null) {
                            Requests.getInstance().openStorage(constants[7]);
                            ServerReplies.awaitOWithin();
                        }
                        if (BotCore.countFreeBankSlots() > 0) {
                            System.out.println(new StringBuilder(StringCodec.decode("")).
                                    append(pendingUnit.template.name).toString());
                            UiState.openDialog(constants[5], constants[1], constants[1]);
                            if (awaitSignal())
                                UiState.openDialog(constants[5], constants[1], constants[1]);
                            if (awaitResponse()) {
                                Requests.getInstance().deposit(pendingUnit.speed);
                                waitBriefly();
                                UiState.screen().close();
                            }
                        }
                    }
                    pendingUnit = null;
                } else if (queuedUnit != null) {
                    if (activeUnit != null) {
                        System.out.println(new StringBuilder(StringCodec.decode("")).
                                append(activeUnit.template.name).append(StringCodec.decode("")).append(activeUnit.speed).toString());
                        Requests.getInstance().toggleEquip(activeUnit.speed);
                        ServerReplies.awaitMWithin();
                        activeUnit = null;
                    }
                    queuedUnit = null;
                }
                if (stopped) {
                    if (mode == constants[7]) {
                        UiState.screen().close();
                        Timing.sleepMillis(1500L);
                    }
                    if (BotCore.countFreeSlots() <= 0) {
                        stopped = constants[1] != 0;
                        failed = constants[3] != 0;
                        BotCore.logMessage(StringCodec.decode(""));
                        return;
                    }
                    BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(stepCount + constants[3]).toString());
                    UiState.openDialog(constants[4], constants[3], constants[3]);
                    ServerReplies.awaitUWithin();
                    stepCount += constants[3];
                    QuestTask.cycleCount += constants[3];

                    return;
                }
                if (this.previous != null && !(this.previous instanceof QuestTask)) {
                    Timing.sleepMillis(3000L);
                    if (Settings.scale > 0 && (MapInfo.isSpecialTile(Settings.scale) || MapInfo.isPlainTile(Settings.scale))) {
                        if (MapInfo.mapType != Settings.scale) {
                            travelTo(Settings.scale, constants[0], constants[2], constants[2]);
                        }
                        UiState.openDialog(constants[5], constants[3], constants[1]);
                        if (ServerReplies.awaitRWithin()) {
                            Timing.sleepMillis(1000L);
                        }
                    }
                    BotCore.popState();
                    return;
                }

                BotCore.currentState = null;
                return;
            }

        } else if (mode < constants[7]) {
            if (Hero.get().equipped[target.type] != null &&
                    Hero.get().equipped[target.type].template.id == target.id) {
                if (Settings.maxConnections <= 0) {
                    if (this.cachedSpawn == null) {
                        UiState.openDialog(constants[28], constants[3], constants[1]);
                        ServerReplies.awaitJ();
                        this.cachedSpawn = Hero.findSpawnPoint(constants[1]);
                    }
                    if (this.cachedSpawn != null) {
                        retryPending = constants[3] != 0;
                        Settings.maxConnections = this.cachedSpawn.height;
                        zoneFlag = MapInfo.hasZoneFlag(Settings.maxConnections);
                    }
                }
                if (Settings.maxConnections <= 0) {
                    BotCore.logMessage(StringCodec.decode(""));
                    failed = constants[3] != 0;
                    return;
                }
                if (MapInfo.mapType == Settings.maxConnections) {
                    if (Settings.bufferSize >= 0 && !zoneFlag && channel != MapInfo.flagL) {
                        switchChannel(Settings.bufferSize);
                        channel = Settings.bufferSize;
                    }

                    if (currentHealth < maxHealth) {

                        if (Settings.viewMode == 0) {
                            startHunting(constants[2], mode == constants[4] ? constants[15] : mode == constants[15] ? constants[5] : constants[3], constants[1] != 0);
                        } else {
                            if (!Hero.autoHunt) Hero.autoHunt = constants[3] != 0;
                            startHunting(constants[2], selectHuntMode(Hero.huntMapSetting, Hero.huntRangeSetting, Hero.huntTargetSetting), constants[1] != 0);
                        }

                        scheduleNext(constants[2]);
                    } else {
                        stopped = constants[3] != 0;
                        if (Hero.inDungeon) {
                            BotTask.exitInstance();
                            return;
                        }
                        travelTo(Settings.intervalSeconds, constants[0], constants[2], constants[2]);
                        return;
                    }
                    return;
                }
                if (!retryPending && Settings.scale > 0 && (MapInfo.isSpecialTile(Settings.scale) || MapInfo.isPlainTile(Settings.scale))) {

                    if (MapInfo.mapType != Settings.scale)
                        travelTo(Settings.scale, constants[0], constants[2], constants[2]);
                    UiState.openDialog(constants[5], constants[3], constants[1]);
                    if (ServerReplies.awaitRWithin()) {
                        retryPending = constants[3] != 0;
                        Timing.sleepMillis(1000L);
                    }
                }
                travelTo(Settings.maxConnections, Settings.bufferSize, constants[2], constants[2]);
                return;
            }
            if (!prepareTarget()) return;
            failed = constants[3] != 0;
            retryPending = constants[3] != 0;
            return;
        } else if (mode == constants[7]) {
            if (Settings.mode == constants[3]) {
                BotCore.logMessage(new StringBuilder(StringCodec.decode("")).append(target.name).toString());
                failed = constants[3] != 0;
                return;
            }
            if (Settings.level < maxHealth) {
                mode = constants[1];
                return;
            }
            int index;
            if ((index = findEntryIndex(target.id)) < 0) {
                if (tryPursue()) {
                    failed = constants[3] != 0;
                    retryPending = constants[3] != 0;
                }
                return;
            }

            if (currentHealth >= maxHealth) return;


            Hero hero = Hero.get();
            Item item = hero.bag[index];
            int capacity = constants[1];
            int cost = constants[1];
            if (item.isPremium()) {
                capacity = UiState.premiumCapacity[item.stage];
                cost = UiState.premiumCost[item.stage];
            } else if (item.isRare()) {
                capacity = UiState.rareCapacity[item.stage];
                cost = UiState.rareCost[item.stage];
            } else if (item.isMaster()) {
                capacity = UiState.masterCapacity[item.stage];
                cost = UiState.masterCost[item.stage];
            }
            int needed = UiState.expNeeded[item.stage];
            float progress;
            // Upgrade once the collected materials fill at least 90% of what is needed
            if (((progress = BotCore.sumLevelOneWeights() * constants[29] / capacity) >= needed * 0.9F
                    || BotCore.countFreeSlots() <= constants[4] && progress > 0.0F) && cost <= hero.coins) {
                if (Hero.inDungeon && !MapInfo.isSpecialTile(MapInfo.mapType) && !MapInfo.isPlainTile(MapInfo.mapType)) {
                    BotTask.exitInstance();
                    Timing.sleepMillis(500L);
                    return;
                }
                if (!MapInfo.isSpecialTile(MapInfo.mapType)) {
                    if (Settings.scale > 0 && MapInfo.isSpecialTile(Settings.scale)) {
                        travelTo(Settings.scale, constants[0], constants[2], constants[2]);
                        return;
                    }
                    travelTo(constants[30], constants[0], constants[2], constants[2]);
                    return;
                }

                UiState.openDialog(constants[17], constants[1], constants[1]);
                ServerReplies.awaitMWithin();
                UiState.upgradeTarget = item;
                UiState.upgradeMaterials = new Item[constants[31]];
                int slot = constants[1];
                int total = constants[1];
                float filled = 0.0f;
                for (int i = constants[1]; i < hero.bag.length; ++i) {
                    Item material;
                    if ((material = hero.bag[i]) != null && material.template.type == constants[27]
                            && material.template.id <= constants[7]) {
                        UiState.lastMaterialSlot = i;
                        UiState.upgradeMaterials[slot] = material;
                        hero.bag[i] = null;
                        if ((filled = (total += UiState.materialValue[material.template.id]) * constants[29] / capacity) >= needed * 0.9F
                                || slot >= constants[32]) break;
                        ++slot;
                    }
                }
                if (filled > 0.0f) {
                    Timing.sleepMillis(1000L);
                    Requests.getInstance().upgrade(UiState.upgradeTarget, UiState.upgradeMaterials, constants[1] != 0);
                    if (ServerReplies.awaitMWithin()) {
                        Timing.sleepMillis(1000L);
                    }
                }
                UiState.upgradeTarget = null;
                return;
            }
            if (UiState.isDialogOpen()) {
                UiState.screen().close();
                Timing.sleepMillis(1500L);
            }
            if (BotCore.countFreeSlots() <= constants[4]) {
                failed = constants[3] != 0;
                BotCore.logMessage(StringCodec.decode(""));
                System.out.println(StringCodec.decode(""));
                return;
            }
            if (Settings.maxConnections <= 0) {
                if (this.cachedSpawn == null) {
                    UiState.openDialog(constants[28], constants[3], constants[1]);
                    ServerReplies.awaitJ();
                    this.cachedSpawn = Hero.findSpawnPoint(constants[1]);
                }
                if (this.cachedSpawn != null) {
                    retryPending = constants[3] != 0;
                    Settings.maxConnections = this.cachedSpawn.height;
                    zoneFlag = MapInfo.hasZoneFlag(Settings.maxConnections);
                }
            }
            if (Settings.maxConnections <= 0) {
                BotCore.logMessage(StringCodec.decode(""));
                failed = constants[3] != 0;
                return;
            }
            if (MapInfo.mapType == Settings.maxConnections) {
                if (Settings.bufferSize >= 0 && !zoneFlag && channel != MapInfo.flagL) {
                    switchChannel(Settings.bufferSize);
                    channel = Settings.bufferSize;
                }

                scheduleNext(constants[2]);
                if (Settings.viewMode == 0) {
                    startHunting(constants[2], constants[3], constants[1] != 0);
                } else {
                    startHunting(constants[2], selectHuntMode(Hero.huntMapSetting, Hero.huntRangeSetting, Hero.huntTargetSetting), constants[1] != 0);
                }
                return;
            }
            if (!retryPending && Settings.scale > 0 && (MapInfo.isSpecialTile(Settings.scale) || MapInfo.isPlainTile(Settings.scale))) {

                if (MapInfo.mapType != Settings.scale) {
                    travelTo(Settings.scale, constants[0], constants[2], constants[2]);
                }
                UiState.openDialog(constants[5], constants[3], constants[1]);
                if (ServerReplies.awaitRWithin()) {
                    retryPending = constants[3] != 0;
                    Timing.sleepMillis(1000L);
                }
            }
            travelTo(Settings.maxConnections, Settings.bufferSize, constants[2], constants[2]);
            return;
        } else if (mode == constants[5]) {
            if (!(Settings.profileName == null || Settings.profileName.length() == 0)) {
                if (Hero.get().equipped[target.type] != null &&
                        Hero.get().equipped[target.type].template.id == target.id) {
                    if (currentHealth < maxHealth) {
                        BotCore.instance.resume();
                    }
                } else {
                    if (!prepareTarget()) return;
                    failed = constants[3] != 0;
                }
                return;
            }

            BotCore.logMessage(StringCodec.decode(""));
            failed = constants[3] != 0;
        }
    }

    @Override
    public final String toString() {
        String text = new StringBuilder(StringCodec.decode("")).append(cycleCount).append(StringCodec.decode("")).append(stepCount).toString();
        if (mode > 0 && mode <= constants[5]) {
            switch (mode) {
                case 1: {
                    text = new StringBuilder(String.valueOf(text)).append(StringCodec.decode("")).toString();
                    break;
                }
                case 2: {
                    text = new StringBuilder(String.valueOf(text)).append(StringCodec.decode("")).toString();
                    break;
                }
                case 3: {
                    text = new StringBuilder(String.valueOf(text)).append(StringCodec.decode("")).toString();
                    break;
                }
                case 4: {
                    text = new StringBuilder(String.valueOf(text)).append(StringCodec.decode("")).toString();
                    break;
                }
                case 5: {
                    text = new StringBuilder(String.valueOf(text)).append(StringCodec.decode("")).toString();
                }
            }
            text = new StringBuilder(String.valueOf(text)).append(displayCurrent).append(StringCodec.decode("")).append(displayMax).toString();
        }
        return text;
    }


    // Fills the lookup table of small integers used throughout this class
    private static void initConstantTable() {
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
        lastSeenValue = 0;
        constants = null;
    }


    private SpawnPoint cachedSpawn;

    static {
        Static.regClass(112);
        cinitclone();
    }

}
