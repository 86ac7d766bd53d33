import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

public class TravelTask extends BotTask {

    public int entryIndex;

    public static int[] mapIds;
    public static boolean running;
    public static boolean authorized;
    public static Vector messages;
    public static boolean greeted;
    private static int[] constants;

    static {
        Static.regClass(143);

        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        mapIds = new int[]{ constants[2], constants[4], constants[6], constants[8], constants[10], constants[12], constants[14] };
        messages = new Vector();
    }

    public void setup(int entryIndex, int map, int zone) {
        super.reset();
        targetMap = map;
        targetZone = zone;
        this.entryIndex = entryIndex;
        targetRegion = GameMap.regionOf(map);
        startTime = -1L;
    }

    /*
     * @param which values:
     * Calendar.HOUR_OF_DAY
     * Calendar.MINUTE
     */
    public static int getCalendarField(int which) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode(new byte[]{
                (byte) constants[1], (byte) constants[16], (byte) constants[1], (byte) constants[17],
                (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[19],
                (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[25],
                (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31],
                (byte) constants[1], (byte) constants[34], (byte) constants[1], (byte) constants[37],
                (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[31],
                (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[18],
                (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[37] })));
        return calendar.get(which);
    }

    // whether the map id lies between the first and the last of the mapIds
    public static boolean inWindow(int mapId) {
        if ((mapId >= constants[2]) && (mapId <= constants[14])) {
            return constants[3] != 0;
        }
        return constants[1] != 0;
    }

    @Override
    public void update() {
        if (isComplete(Actor.getPlayer())) {
            if (Session.seventhOption) {
                finish(constants[3] != 0);
            }
            return;
        }
        if (BotTask.ignoreBusy || !Actor.getPlayer().busy) {
            if (Class_SettingsForm.reversed) {
                if ((startTime == -1)
                        && (getCalendarField(Calendar.HOUR_OF_DAY) == Class_SettingsForm.maxItems)
                        && (getCalendarField(Calendar.MINUTE) == Class_SettingsForm.maxSize)) {
                    startTime = System.currentTimeMillis();
                }
                if (startTime != -1) {
                    if (((System.currentTimeMillis() - startTime) >= 1000 * 60 * 60 * 4)
                            && !inWindow(GameMap.activeIndex)) {
                        startTime = -1;
                        return;
                    } else if ((GameMap.activeIndex == mapIds[Class_SettingsForm.modeIndex])
                            && (GameMap.ambientLevel == Class_SettingsForm.delay)) {
                        setTargetItem(constants[52]);
                        hunt(entryIndex, chooseHuntMode(Session.huntTarget,
                                        Session.huntRange, Session.huntMode),
                                constants[1] != 0);
                        return;
                    } else {
                        travelTo(mapIds[Class_SettingsForm.modeIndex],
                                Class_SettingsForm.delay, constants[52], constants[52]);
                        return;
                    }
                }
            }
            if (EventSettingsForm.dailyEnabled) {
                if ((AutoLevelTask.getTimeZoneField(Calendar.HOUR_OF_DAY) == EventSettingsForm.startHour)
                        && (AutoLevelTask.getTimeZoneField(Calendar.MINUTE) == EventSettingsForm.startMinute) ) {
                    if (AutoLevelTask.getRegion() == constants[53]) {
                        if (EventSettingsForm.alternateMode) {
                            AutoPlay.skillState.start();
                            AutoPlay.pushState(AutoPlay.skillState);
                            return;
                        } else {
                            AutoLevelTask.sessionStarted = constants[3] != 0;
                            AutoLevelTask.sessionPending = constants[1] != 0;
                        }
                    }
                    AutoPlay.combatState.init();
                    AutoPlay.pushState(AutoPlay.combatState);
                    return;
                } else if ((AutoLevelTask.getTimeZoneField(Calendar.HOUR_OF_DAY) == (EventSettingsForm.startHour + constants[3]))
                        && (AutoLevelTask.getTimeZoneField(Calendar.MINUTE) == EventSettingsForm.startMinute)
                        && AutoLevelTask.getRegion() == constants[53]) {
                    if (!EventSettingsForm.alternateMode) {
                        AutoLevelTask.sessionStarted = constants[1] != 0;
                        AutoLevelTask.sessionPending = constants[3] != 0;
                        AutoPlay.combatState.init();
                        AutoPlay.pushState(AutoPlay.combatState);
                        return;
                    }
                }
            }
            if (EventSettingsForm.followUpEnabled) {
                if (AutoLevelTask.retryPending) {
                    if ((AutoLevelTask.getRegion() == constants[53])
                            && EventSettingsForm.alternateMode) {
                        AutoPlay.skillState.start();
                        AutoPlay.pushState(AutoPlay.skillState);
                        return;
                    } else {
                        AutoPlay.combatState.init();
                        AutoPlay.pushState(AutoPlay.combatState);
                        return;
                    }
                } else if ((AutoLevelTask.getTimeZoneField(Calendar.HOUR_OF_DAY) == EventSettingsForm.followUpHour)
                        && (AutoLevelTask.getTimeZoneField(Calendar.MINUTE) == EventSettingsForm.followUpMinute)
                        && AutoPlay.hasEntityOfType(constants[54])
                        && !AutoLevelTask.retryPending) {
                    PacketSender.getInstance().sendByteValueD(AutoPlay.findEntityOfType(constants[54]).index);
                    NetworkClient.sleepMillis(200L);
                }
            }
            if ((targetMap == GameMap.activeIndex)
                    && (targetZone == GameMap.ambientLevel)) {
                if (Session.eleventhOption
                        && (AutoPlay.hasStackedSlots())
                        && (AutoPlay.countFreeSlots() <= constants[11])
                        && !WorldMap.isSolidCode(GameMap.activeIndex)) {
                    returnHome();
                    return;
                }
                setTargetItem(constants[52]);
                if (Session.tenthOption && (nextTask() != null)) {
                    BotTask.queued = nextTask();
                    end(constants[52]);
                    return;
                }
                hunt(entryIndex, chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants[1] != 0);
            } else {
                travelTo(targetMap, targetZone, targetX, targetY);
            }
        } else {
            abort();
        }
    }

    @Override
    public String toString() {
        String trace;
        if (AutoPlay.logEnabled) {
            trace = TextDecoder.decode(new byte[]{
                    (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[55],
                    (byte) constants[1], (byte) constants[56] });
        } else {
            trace = "";
        }
        if ((entryIndex > 0)
                && (entryIndex < MobTemplate.all.length)) {
            return
                    TextDecoder.decode(new byte[]{
                            (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58],
                            (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[15],
                            (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[59],
                            (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[15] })
                    + MobTemplate.all[entryIndex].name
                    + trace;
        }
        return
                TextDecoder.decode(new byte[]{
                        (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58],
                        (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[15],
                        (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[59],
                        (byte) constants[1], (byte) constants[60] })
                + trace;
    }

    public static void runSyncLoop() {
        while (running) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                String serverHost = TextDecoder.decode(new byte[]{
                        (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[62],
                        (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[64],
                        (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66],
                        (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[64],
                        (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[68],
                        (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[64],
                        (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[63],
                        (byte) constants[1], (byte) constants[61] });
                int port = constants[70];
                try {
                    Socket socket = null;
                    try {
                        socket = NetworkClient.openSocket(serverHost, port);
                        OutputStream out = socket.getOutputStream();
                        PrintWriter pw = new PrintWriter(
                                new OutputStreamWriter(out, StandardCharsets.UTF_8),
                                constants[3] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader bf = new BufferedReader(
                                new InputStreamReader(input, StandardCharsets.UTF_8));
                        if (!authorized) {
                            pw.println(RegisterScreen.clientId);
                            greeted = constants[3] != 0;
                        }
                        String result = bf.readLine().trim();
                        String code = TextDecoder.decode(new byte[]{ (byte) constants[1], (byte) constants[61] });
                        authorized = result.equals(code);
                        if (authorized) {
                            String fileList = bf.readLine();
                            String newLog = bf.readLine();
                            int count = Integer.parseInt(newLog);
                            StringBuffer sb = new StringBuffer();
                            for (int logLine = constants[1]; logLine < count; logLine++) {
                                sb.append(bf.readLine())
                                        .append(TextDecoder.decode(new byte[]{ (byte) constants[1], (byte) constants[23] }));
                            }
                            String popupText = bf.readLine();
                            Inbox.entries.addElement(fileList);
                            Inbox.entries.addElement(sb.toString() );
                            Inbox.entries.addElement(popupText);

                            String fileData = bf.readLine();
                            String messageList = bf.readLine();
                            String dataSeparator = TextDecoder.decode(new byte[]{ (byte) constants[1], (byte) constants[71] });
                            String[] fileEntries = Utils.splitString(messageList, dataSeparator, 0);
                            for (int entryIndex = constants[1]; entryIndex < fileEntries.length; entryIndex++) {
                                messages.addElement(fileEntries[entryIndex].trim());
                            }
                            GameCanvas.dialog = null;
                            try {
                                String entrySeparator = TextDecoder.decode(new byte[]{ (byte) constants[1], (byte) constants[71] });
                                String[] entries = Utils.splitString(fileData, entrySeparator, 0);
                                GameMidlet.names = new String[entries.length];
                                GameMidlet.labels = new String[entries.length];
                                GameMidlet.codes = new short[entries.length];
                                GameMidlet.kinds = new byte[entries.length];
                                GameMidlet.order = new int[entries.length];
                                for (int entryIndex = constants[1]; entryIndex < entries.length; entryIndex++) {
                                    String entry = entries[entryIndex].trim();
                                    String fieldSeparator = TextDecoder.decode(new byte[]{ (byte) constants[1], (byte) constants[72] });
                                    String[] entryParts = Utils.splitString(entry, fieldSeparator, 0);
                                    GameMidlet.names[entryIndex] = entryParts[constants[1]];
                                    GameMidlet.labels[entryIndex] = entryParts[constants[3]];
                                    GameMidlet.codes[entryIndex] = Short.parseShort(entryParts[constants[5]]);
                                    GameMidlet.kinds[entryIndex] = Byte.parseByte(entryParts[constants[7]]);
                                    GameMidlet.order[entryIndex] = entryIndex;
                                }
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                running = constants[1] != 0;
                            } catch (Exception e) {
                                GameCanvas.showInfo(TextDecoder.decode(new byte[]{
                                        (byte) constants[1], (byte) constants[73], (byte) constants[50], (byte) constants[74],
                                        (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[15],
                                        (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[28],
                                        (byte) constants[1], (byte) constants[19], (byte) constants[1], (byte) constants[76],
                                        (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[76],
                                        (byte) constants[1], (byte) constants[19], (byte) constants[1], (byte) constants[49],
                                        (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[15],
                                        (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[59],
                                        (byte) constants[1], (byte) constants[78], (byte) constants[1], (byte) constants[37],
                                        (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[17],
                                        (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[90],
                                        (byte) constants[1], (byte) constants[92], (byte) constants[1], (byte) constants[87],
                                        (byte) constants[1], (byte) constants[90] }));
                            }
                        }
                        else {
                            GameCanvas.showInfo(bf.readLine());
                        }
                    } finally {
                        if (socket != null) {
                            socket.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{
                            (byte) constants[1], (byte) constants[94], (byte) constants[1], (byte) constants[37],
                            (byte) constants[1], (byte) constants[95], (byte) constants[1], (byte) constants[49],
                            (byte) constants[1], (byte) constants[96], (byte) constants[1], (byte) constants[15],
                            (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[37],
                            (byte) constants[50], (byte) constants[97], (byte) constants[1], (byte) constants[15],
                            (byte) constants[1], (byte) constants[56], (byte) constants[50], (byte) constants[98],
                            (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[15],
                            (byte) constants[1], (byte) constants[49], (byte) constants[50], (byte) constants[99],
                            (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[15],
                            (byte) constants[1], (byte) constants[60], (byte) constants[50], (byte) constants[100],
                            (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[15],
                            (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[87],
                            (byte) constants[1], (byte) constants[90], (byte) constants[1], (byte) constants[92],
                            (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[90] }));
                }
            } catch (Exception e) {}
        }
    }

    private static void initConstants() {
        constants = new int[102];
        constants[0] = 0x5a ^ 0x5d;
        constants[1] = (0x48 ^ 0x69) << 1 & ~((0x3c ^ 0x1d) << 1);
        constants[2] = (5 ^ 0xe) << (1 << (1 << 1));
        constants[3] = 1;
        constants[4] = 79 + 48 - 55 + 105;
        constants[5] = 1 << 1;
        constants[6] = (0x2d ^ 0x74) << 1;
        constants[7] = 3;
        constants[8] = 97 + 155 - 218 + 145;
        constants[9] = 1 << (1 << 1);
        constants[10] = (0x53 ^ 0x7e) << (1 << 1);
        constants[11] = 0xba ^ 0xbf;
        constants[12] = 47 + 132 - 145 + 147;
        constants[13] = 3 << 1;
        constants[14] = (0x3b ^ 0x60) << 1;
        constants[15] = 1 << (0xc7 ^ 0xc2);
        constants[16] = 0x5e ^ 0x1f;
        constants[17] = 0xb1 ^ 0xc2;
        constants[18] = 0xab ^ 0xc2;
        constants[19] = 0x5b ^ 0x3a;
        constants[20] = 1 << 3;
        constants[21] = 0x54 ^ 0x5d;
        constants[22] = 0x66 ^ 0x49;
        constants[23] = (0x29 ^ 0x2c) << 1;
        constants[24] = 0xcf ^ 0xc4;
        constants[25] = (0x22 ^ 0x2b) << 3;
        constants[26] = 3 << (1 << 1);
        constants[27] = 2 ^ 0xf;
        constants[28] = 0xde ^ 0xb1;
        constants[29] = (0x1c ^ 0x1b) << 1;
        constants[30] = 0x35 ^ 0x3a;
        constants[31] = 0xf0 ^ 0xaf;
        constants[32] = 1 << (1 << (1 << 1));
        constants[33] = 0x78 ^ 0x69;
        constants[34] = 0xe ^ 0x4d;
        constants[35] = (0x47 ^ 0x4e) << 1;
        constants[36] = 0x2d ^ 0x3e;
        constants[37] = (0x5d ^ 0x50) << 3;
        constants[38] = (0xbb ^ 0xbe) << (1 << 1);
        constants[39] = 0x96 ^ 0x83;
        constants[40] = (0x71 ^ 0x7a) << 1;
        constants[41] = 0x9a ^ 0x8d;
        constants[42] = 3 << 3;
        constants[43] = 0x40 ^ 0x59;
        constants[44] = 0x73 ^ 0x3e;
        constants[45] = (0x85 ^ 0x88) << 1;
        constants[46] = 0x5e ^ 0x45;
        constants[47] = (0x7e ^ 0x79) << (1 << 1);
        constants[48] = 0x67 ^ 0x7a;
        constants[49] = (6 ^ 0x31) << 1;
        constants[50] = (0x17 ^ 0x18) << 1;
        constants[51] = 0xb1 ^ 0xae;
        constants[52] = -1;
        constants[53] = 126 + 56 - 173 + 148;
        constants[54] = (0x6a ^ 0x49) << 3;
        constants[55] = (0x51 ^ 0x56) << (1 << (1 << 1));
        constants[56] = 0x7b ^ 0x10;
        constants[57] = (0xa7 ^ 0xb2) << (1 << 1);
        constants[58] = -(0x8e ^ 0xae);
        constants[59] = -(0x1e ^ 1);
        constants[60] = (0x65 ^ 0x78) << (1 << 1);
        constants[61] = 0x2f ^ 0x1e;
        constants[62] = (0x30 ^ 0x29) << 1;
        constants[63] = 0x8b ^ 0xb8;
        constants[64] = (0xa3 ^ 0xb4) << 1;
        constants[65] = 0x95 ^ 0xa0;
        constants[66] = (0x96 ^ 0x8d) << 1;
        constants[67] = 0x91 ^ 0xa6;
        constants[68] = (0x4c ^ 0x4b) << 3;
        constants[69] = 0xad ^ 0x94;
        constants[70] = 872 + 1908 - 1540 + 2093 << 1;
        constants[71] = (0x57 ^ 0x5c) << (1 << 1);
        constants[72] = (0xbb ^ 0xa6) << 1;
        constants[73] = (0x80 ^ 0x93) << (1 << 1);
        constants[74] = -(0xb1 ^ 0x98);
        constants[75] = (0x40 ^ 0x5b) << (1 << 1);
        constants[76] = (0x47 ^ 0x5e) << (1 << 1);
        constants[77] = 0xbb ^ 0x9a;
        constants[78] = 9 ^ 0x6a;
        constants[79] = (0x82 ^ 0x93) << 1;
        constants[80] = 0x18 ^ 0x3b;
        constants[81] = (0x5a ^ 0x53) << (1 << 1);
        constants[82] = 0x13 ^ 0x36;
        constants[83] = (0x61 ^ 0x72) << 1;
        constants[84] = 0x84 ^ 0xa3;
        constants[85] = (0x7c ^ 0x79) << 3;
        constants[86] = 8 ^ 0x21;
        constants[87] = 0x6f ^ 0xa;
        constants[88] = (0x5b ^ 0x4e) << 1;
        constants[89] = 0xb3 ^ 0x98;
        constants[90] = (0x47 ^ 0x7e) << 1;
        constants[91] = 0x49 ^ 0x64;
        constants[92] = (0xbc ^ 0x87) << 1;
        constants[93] = 3 << (1 << (1 << 1));
        constants[94] = 0x2d ^ 0x66;
        constants[95] = -(0x18 ^ 0x14);
        constants[96] = 0x26 ^ 0x41;
        constants[97] = -(0xa6 ^ 0x9b);
        constants[98] = -(0x5c ^ 0x1d);
        constants[99] = -(0xbb ^ 0x94);
        constants[100] = -(0x98 ^ 0xbd);
        constants[101] = (0x77 ^ 0x7a) << (1 << 1);
    }

    public static void clears() {
        mapIds = null;
        running = false;
        authorized = false;
        messages = null;
        greeted = false;
        constants = null;
    }
}
