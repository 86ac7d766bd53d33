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

public class AutoLevelTask extends BotTask {
    public static boolean ready;
    private long lastActionTime;

    public static boolean stage1;
    public static boolean stage2;
    public static boolean stage3;
    public static boolean stage4;
    public static boolean stage5;
    public static boolean stage6;
    public static boolean sessionStarted;
    public static boolean sessionPending;
    public static boolean retryPending;
    public static boolean running;
    public static boolean authenticated;
    public static Vector pendingLines;
    public static boolean greeted;
    private static int[] constants;

    static {
        Static.regClass(117);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        ready = constants[0] != 0;
        pendingLines = new Vector();
    }

    public static int getRegion() {
        if (Actor.getPlayer().level >= constants[1] && Actor.getPlayer().level <= constants[2]) return constants[3];
        if (Actor.getPlayer().level >= constants[4] && Actor.getPlayer().level <= constants[5]) return constants[6];
        if (Actor.getPlayer().level >= constants[7] && Actor.getPlayer().level <= constants[8]) return constants[9];
        if (Actor.getPlayer().level >= constants[10] && Actor.getPlayer().level <= constants[11]) return constants[12];
        if (Actor.getPlayer().level >= constants[13] && Actor.getPlayer().level <= constants[14]) return constants[15];
        if (Actor.getPlayer().level >= constants[16]) return constants[17];
        return constants[18];
    }

    public static int getTimeZoneField(int field) {
        Calendar cal = Calendar.getInstance();
        byte[] b_tz = new byte[constants[19]];
        b_tz[constants[0]] = (byte) constants[0];
        b_tz[constants[20]] = (byte) constants[21];
        b_tz[constants[22]] = (byte) constants[0];
        b_tz[constants[23]] = (byte) constants[24];
        b_tz[constants[25]] = (byte) constants[0];
        b_tz[constants[26]] = (byte) constants[9];
        b_tz[constants[27]] = (byte) constants[0];
        b_tz[constants[28]] = (byte) constants[29];
        b_tz[constants[30]] = (byte) constants[0];
        b_tz[constants[31]] = (byte) constants[32];
        b_tz[constants[33]] = (byte) constants[0];
        b_tz[constants[34]] = (byte) constants[35];
        b_tz[constants[36]] = (byte) constants[0];
        b_tz[constants[37]] = (byte) constants[38];
        b_tz[constants[39]] = (byte) constants[0];
        b_tz[constants[40]] = (byte) constants[41];
        b_tz[constants[42]] = (byte) constants[0];
        b_tz[constants[43]] = (byte) constants[44];
        b_tz[constants[45]] = (byte) constants[0];
        b_tz[constants[46]] = (byte) constants[47];
        b_tz[constants[48]] = (byte) constants[0];
        b_tz[constants[49]] = (byte) constants[9];
        b_tz[constants[50]] = (byte) constants[0];
        b_tz[constants[51]] = (byte) constants[41];
        b_tz[constants[52]] = (byte) constants[0];
        b_tz[constants[53]] = (byte) constants[54];
        b_tz[constants[55]] = (byte) constants[0];
        b_tz[constants[56]] = (byte) constants[9];
        b_tz[constants[57]] = (byte) constants[0];
        b_tz[constants[58]] = (byte) constants[59];
        b_tz[constants[1]] = (byte) constants[0];
        b_tz[constants[60]] = (byte) constants[47];
        String tz_id = TextDecoder.decode(b_tz);
        TimeZone tz = TimeZone.getTimeZone(tz_id);
        cal.setTimeZone(tz);
        return cal.get(field);
    }

    public static String getLabel() {
        if (Actor.getPlayer().level >= constants[1] && Actor.getPlayer().level <= constants[2]) {
            byte[] b = new byte[constants[25]];
            b[constants[0]] = (byte) constants[0];
            b[constants[20]] = (byte) constants[61];
            b[constants[22]] = (byte) constants[0];
            b[constants[23]] = (byte) constants[62];
            return TextDecoder.decode(b);
        }
        if (Actor.getPlayer().level >= constants[4] && Actor.getPlayer().level <= constants[5]) {
            byte[] b = new byte[constants[25]];
            b[constants[0]] = (byte) constants[0];
            b[constants[20]] = (byte) constants[63];
            b[constants[22]] = (byte) constants[0];
            b[constants[23]] = (byte) constants[62];
            return TextDecoder.decode(b);
        }
        if (Actor.getPlayer().level >= constants[7] && Actor.getPlayer().level <= constants[8]) {
            byte[] b = new byte[constants[25]];
            b[constants[0]] = (byte) constants[0];
            b[constants[20]] = (byte) constants[62];
            b[constants[22]] = (byte) constants[0];
            b[constants[23]] = (byte) constants[62];
            return TextDecoder.decode(b);
        }
        if (Actor.getPlayer().level >= constants[10] && Actor.getPlayer().level <= constants[11]) {
            byte[] b = new byte[constants[25]];
            b[constants[0]] = (byte) constants[0];
            b[constants[20]] = (byte) constants[64];
            b[constants[22]] = (byte) constants[0];
            b[constants[23]] = (byte) constants[62];
            return TextDecoder.decode(b);
        }
        if (Actor.getPlayer().level >= constants[13] && Actor.getPlayer().level <= constants[14]) {
            byte[] b = new byte[constants[25]];
            b[constants[0]] = (byte) constants[0];
            b[constants[20]] = (byte) constants[65];
            b[constants[22]] = (byte) constants[0];
            b[constants[23]] = (byte) constants[62];
            return TextDecoder.decode(b);
        }
        if (Actor.getPlayer().level >= constants[16]) {
            byte[] b = new byte[constants[25]];
            b[constants[0]] = (byte) constants[0];
            b[constants[20]] = (byte) constants[66];
            b[constants[22]] = (byte) constants[0];
            b[constants[23]] = (byte) constants[62];
            return TextDecoder.decode(b);
        }
        return "";
    }

    public void init() {
        super.reset();
        targetMap = getRegion();
        targetMapName = GameMap.labels[getRegion()];
        targetZone = constants[67];
        ready = constants[0] != 0;
        stage1 = constants[0] != 0;
        stage2 = constants[0] != 0;
        stage3 = constants[0] != 0;
        stage4 = constants[0] != 0;
        stage5 = constants[0] != 0;
        stage6 = constants[0] != 0;
        if (retryPending) {
            retryPending = constants[0] != 0;
        }
    }

    @Override
    public void update() {
        if (isComplete(Actor.getPlayer())) {
            finish(constants[0] != 0);
            return;
        }
        if (WorldScreen.actors.size() > constants[20] && (getRegion() == constants[12] || !Session.thirteenthOption)) {
            PacketSender.getInstance().sendNoDataP();
        }
        if (EventSettingsForm.verboseMode) {
            runExtraAction();
        }
        if (getRegion() == constants[17]) {
            if (!Session.fourteenthOption) {
                handleState();
            }
        } else if (GameMap.activeIndex != targetMap) {
            travelTo(targetMap, targetZone, constants[18], constants[18]);
        } else {
            hunt(constants[18], chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), constants[0] != 0);
        }
    }

    private void handleState() {
        int hour = getTimeZoneField(constants[34]);
        int minute = getTimeZoneField(constants[36]);

        // Reset all stages once the event counter is empty
        if (GameMap.activeIndex == constants[17] || GameMap.activeIndex == constants[68] || GameMap.activeIndex == constants[69]) {
            if (Actor.getPlayer().eventCount == 0 && (stage1 || stage2 || stage3 || stage4 || stage5 || stage6)) {
                stage1 = constants[0] != 0;
                stage2 = constants[0] != 0;
                stage3 = constants[0] != 0;
                stage4 = constants[0] != 0;
                stage5 = constants[0] != 0;
                stage6 = constants[0] != 0;
                targetMap = constants[17];
            }
        }

        if (!stage1 && !stage2 && !stage3) {
            // First map of the cycle
            if (GameMap.activeIndex == constants[17]) {
                if (!hasNpcTarget() && stage4) {
                    stage1 = constants[20] != 0;
                    NetworkClient.sleepMillis(250L);
                    return;
                }
                if (!stage4 && !hasNpcTarget()) {
                    hunt(constants[70], constants[18], constants[0] != 0);
                    return;
                }
                if (hasNpcTarget()) {
                    stage4 = constants[20] != 0;
                    selectTarget();
                    return;
                }
            } else {
                travelTo(constants[17], constants[67], constants[18], constants[18]);
            }
        } else if (stage1 && !stage2 && !stage3) {
            // Second map of the cycle
            if (GameMap.activeIndex == constants[68]) {
                if (!hasNpcTarget() && stage5) {
                    stage2 = constants[20] != 0;
                    NetworkClient.sleepMillis(250L);
                    return;
                }
                if (!stage5 && !hasNpcTarget()) {
                    hunt(constants[71], constants[18], constants[0] != 0);
                    return;
                }
                if (hasNpcTarget()) {
                    stage5 = constants[20] != 0;
                    selectTarget();
                    return;
                }
            } else {
                travelTo(constants[68], constants[67], constants[18], constants[18]);
            }
        } else if (stage1 && stage2 && !stage3) {
            // Third map of the cycle; waits for the configured event time
            if (GameMap.activeIndex == constants[69]) {
                if (stage6 && !hasNpcTarget()) {
                    stage3 = constants[20] != 0;
                    NetworkClient.sleepMillis(250L);
                    return;
                }
                if (!stage6 && !hasNpcTarget()) {
                    if (hour == EventSettingsForm.startHour || hour == EventSettingsForm.startHour + constants[20] && minute < EventSettingsForm.startMinute) {
                        if (Actor.getPlayer().eventCount < constants[72]) {
                            hunt(constants[73], constants[18], constants[0] != 0);
                            return;
                        }
                        if (System.currentTimeMillis() - lastActionTime >= 30000L) {
                            byte[] b_alert = new byte[constants[55]];
                            b_alert[constants[0]] = (byte) constants[0];
                            b_alert[constants[20]] = (byte) constants[74];
                            b_alert[constants[22]] = (byte) constants[0];
                            b_alert[constants[23]] = (byte) constants[38];
                            b_alert[constants[25]] = (byte) constants[0];
                            b_alert[constants[26]] = (byte) constants[59];
                            b_alert[constants[27]] = (byte) constants[0];
                            b_alert[constants[28]] = (byte) constants[75];
                            b_alert[constants[30]] = (byte) constants[0];
                            b_alert[constants[31]] = (byte) constants[19];
                            b_alert[constants[33]] = (byte) constants[0];
                            b_alert[constants[34]] = (byte) constants[61];
                            b_alert[constants[36]] = (byte) constants[0];
                            b_alert[constants[37]] = (byte) constants[19];
                            b_alert[constants[39]] = (byte) constants[0];
                            b_alert[constants[40]] = (byte) constants[76];
                            b_alert[constants[42]] = (byte) constants[0];
                            b_alert[constants[43]] = (byte) constants[38];
                            b_alert[constants[45]] = (byte) constants[0];
                            b_alert[constants[46]] = (byte) constants[24];
                            b_alert[constants[48]] = (byte) constants[0];
                            b_alert[constants[49]] = (byte) constants[24];
                            b_alert[constants[50]] = (byte) constants[0];
                            b_alert[constants[51]] = (byte) constants[77];
                            b_alert[constants[52]] = (byte) constants[0];
                            b_alert[constants[53]] = (byte) constants[77];
                            String alertMsg = TextDecoder.decode(b_alert);
                            AutoPlay.logMessage(alertMsg);
                            lastActionTime = System.currentTimeMillis();
                            startSession();
                            endSession();
                        }
                    } else {
                        hunt(constants[73], constants[18], constants[0] != 0);
                    }
                }
                if (hasNpcTarget()) {
                    stage6 = constants[20] != 0;
                    selectTarget();
                    return;
                }
            } else {
                travelTo(constants[69], constants[67], constants[18], constants[18]);
            }
        } else if (stage1 && stage2 && stage3) {
            // All stages done
            if (GameMap.activeIndex != constants[17] && GameMap.activeIndex != constants[68] && GameMap.activeIndex != constants[69]) {
                travelTo(constants[17], constants[67], constants[18], constants[18]);
            } else {
                if (System.currentTimeMillis() - lastActionTime >= 30000L) {
                    byte[] b_alert2 = new byte[constants[50]];
                    b_alert2[constants[0]] = (byte) constants[0];
                    b_alert2[constants[20]] = (byte) constants[74];
                    b_alert2[constants[22]] = (byte) constants[0];
                    b_alert2[constants[23]] = (byte) constants[38];
                    b_alert2[constants[25]] = (byte) constants[0];
                    b_alert2[constants[26]] = (byte) constants[59];
                    b_alert2[constants[27]] = (byte) constants[0];
                    b_alert2[constants[28]] = (byte) constants[75];
                    b_alert2[constants[30]] = (byte) constants[0];
                    b_alert2[constants[31]] = (byte) constants[19];
                    b_alert2[constants[33]] = (byte) constants[0];
                    b_alert2[constants[34]] = (byte) constants[61];
                    b_alert2[constants[36]] = (byte) constants[0];
                    b_alert2[constants[37]] = (byte) constants[19];
                    b_alert2[constants[39]] = (byte) constants[0];
                    b_alert2[constants[40]] = (byte) constants[76];
                    b_alert2[constants[42]] = (byte) constants[0];
                    b_alert2[constants[43]] = (byte) constants[38];
                    b_alert2[constants[45]] = (byte) constants[0];
                    b_alert2[constants[46]] = (byte) constants[24];
                    b_alert2[constants[48]] = (byte) constants[0];
                    b_alert2[constants[49]] = (byte) constants[24];
                    String alertMsg2 = TextDecoder.decode(b_alert2);
                    AutoPlay.logMessage(alertMsg2);
                    lastActionTime = System.currentTimeMillis();
                    startSession();
                    endSession();
                }
            }
        }
    }

    public static void startSession() {
        int session_hour = getTimeZoneField(constants[34]);
        int session_minute = getTimeZoneField(constants[36]);
        if (sessionStarted && !sessionPending && session_hour == EventSettingsForm.startHour
                + constants[20] && session_minute == constants[20]) {
            Vector partyNames = new Vector();
            partyNames.addElement(Actor.getPlayer());
            PacketSender.getInstance().sendInventoryDiff(new Vector(), partyNames, constants[22]);
            sessionStarted = constants[0] != 0;
            AutoPlay.instance.stop();
        }
    }

    public static void endSession() {
        if (sessionPending && !sessionStarted) {
            AutoPlay.instance.stop();
            NetworkClient.sleepMillis(1000L);
            NetworkClient.startWorker();
            sessionPending = constants[0] != 0;
        }
    }

    public static boolean hasNpcTarget() {
        for (int i = constants[0]; i < WorldScreen.mobs.size(); ++i) {
            Mob pNpc;
            if ((pNpc = (Mob) WorldScreen.mobs.elementAt(i)).getTemplate().type == constants[46])
                return constants[20] != 0;
        }
        return constants[0] != 0;
    }

    public static void selectTarget() {
        int nMinDist = constants[24];
        Mob pTarget = null;
        Actor pSelf = Actor.getPlayer();
        for (int i = constants[0]; i < WorldScreen.mobs.size(); ++i) {
            Mob pNpc = (Mob) WorldScreen.mobs.elementAt(i);
            int nDist = distance(pSelf.x, pSelf.y, pNpc.x, pNpc.y);
            if ((nMinDist == constants[18] || nDist < nMinDist) && (AutoPlay.isAllowedTarget(pNpc.getTemplate()) || pSelf.school == constants[20]
                    && pNpc.getTemplate().id == constants[78])
                    && (OptionsForm.selectedOption > constants[22] || pNpc.getTemplate().type == constants[46] || pNpc.getTemplate().special
                            && Page.matchesAny(pNpc.getTemplate().id))) {
                nMinDist = nDist;
                pTarget = pNpc;
            }
        }
        if (pTarget != null) {
            PacketSender.getInstance().sendShortValue(pTarget.id);
        }
    }

    // Integer square root of the squared distance, by Newton's method
    public static int distance(int x1, int y1, int x2, int y2) {
        int n;
        int n2;
        if ((n = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
            return constants[0];
        }
        int nResult = (n + constants[20]) / constants[22];
        do {
            n2 = nResult;
        } while (Math.abs(n2 - (nResult = nResult / constants[22] + n / (nResult << constants[20]))) > constants[20]);
        return nResult;
    }

    public static void networkLoop() {
        while (running) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                byte[] cb = new byte[constants[1]];
                cb[constants[0]] = (byte) constants[0];
                cb[constants[20]] = (byte) constants[5];
                cb[constants[22]] = (byte) constants[0];
                cb[constants[23]] = (byte) constants[7];
                cb[constants[25]] = (byte) constants[0];
                cb[constants[26]] = (byte) constants[61];
                cb[constants[27]] = (byte) constants[0];
                cb[constants[28]] = (byte) constants[79];
                cb[constants[30]] = (byte) constants[0];
                cb[constants[31]] = (byte) constants[62];
                cb[constants[33]] = (byte) constants[0];
                cb[constants[34]] = (byte) constants[64];
                cb[constants[36]] = (byte) constants[0];
                cb[constants[37]] = (byte) constants[65];
                cb[constants[39]] = (byte) constants[0];
                cb[constants[40]] = (byte) constants[79];
                cb[constants[42]] = (byte) constants[0];
                cb[constants[43]] = (byte) constants[65];
                cb[constants[45]] = (byte) constants[0];
                cb[constants[46]] = (byte) constants[80];
                cb[constants[48]] = (byte) constants[0];
                cb[constants[49]] = (byte) constants[66];
                cb[constants[50]] = (byte) constants[0];
                cb[constants[51]] = (byte) constants[79];
                cb[constants[52]] = (byte) constants[0];
                cb[constants[53]] = (byte) constants[7];
                cb[constants[55]] = (byte) constants[0];
                cb[constants[56]] = (byte) constants[61];
                cb[constants[57]] = (byte) constants[0];
                cb[constants[58]] = (byte) constants[5];
                String hostname = TextDecoder.decode(cb);
                int nPort = constants[81];
                try (Socket pSocket = NetworkClient.openSocket(hostname, nPort)) {
                    OutputStream oStream = pSocket.getOutputStream();
                    PrintWriter pWriter = new PrintWriter(new OutputStreamWriter(oStream, StandardCharsets.UTF_8),
                            constants[20] != 0);
                    InputStream iStream = pSocket.getInputStream();
                    BufferedReader pReader = new BufferedReader(new InputStreamReader(iStream, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        pWriter.println(RegisterScreen.clientId);
                        greeted = constants[20] != 0;
                    }
                    String data = pReader.readLine().trim();
                    byte[] cb1 = new byte[constants[22]];
                    cb1[constants[0]] = (byte) constants[0];
                    cb1[constants[20]] = (byte) constants[5];
                    authenticated = data.equals(TextDecoder.decode(cb1));
                    if (authenticated) {
                        String label = pReader.readLine();
                        String mapData = pReader.readLine();
                        int mapCount = Integer.parseInt(mapData);
                        StringBuffer mapSource = new StringBuffer();
                        int i;
                        for (i = constants[0]; i < mapCount; ++i) {
                            StringBuffer stringBuffer = mapSource.append(pReader.readLine());
                            byte[] cb2 = new byte[constants[22]];
                            cb2[constants[0]] = (byte) constants[0];
                            cb2[constants[20]] = (byte) constants[33];
                            String separator = TextDecoder.decode(cb2);
                            stringBuffer.append(separator);
                        }
                        String mapSize = pReader.readLine();
                        Inbox.entries.addElement(label);
                        Inbox.entries.addElement(mapSource.toString());
                        Inbox.entries.addElement(mapSize);
                        String data2 = pReader.readLine();
                        String[] tokens;
                        String string = pReader.readLine();
                        byte[] cb3 = new byte[constants[22]];
                        cb3[constants[0]] = (byte) constants[0];
                        cb3[constants[20]] = (byte) constants[82];
                        String[] lineParts = Utils.splitString(string, TextDecoder.decode(cb3), 0);
                        String[] atokens = lineParts;
                        int n = constants[0];
                        while (n < atokens.length) {
                            String line = atokens[n].trim();
                            Vector list = pendingLines;
                            String entry = line;
                            list.addElement(entry);
                            ++n;
                        }
                        GameCanvas.dialog = null;
                        try {
                            byte[] cb4 = new byte[constants[22]];
                            cb4[constants[0]] = (byte) constants[0];
                            cb4[constants[20]] = (byte) constants[82];
                            tokens = Utils.splitString(data2, TextDecoder.decode(cb4), 0);
                            GameMidlet.names = new String[tokens.length];
                            GameMidlet.labels = new String[tokens.length];
                            GameMidlet.codes = new short[tokens.length];
                            GameMidlet.kinds = new byte[tokens.length];
                            GameMidlet.order = new int[tokens.length];
                            for (i = constants[0]; i < tokens.length; ++i) {
                                String string2 = tokens[i].trim();
                                byte[] cb5 = new byte[constants[22]];
                                cb5[constants[0]] = (byte) constants[0];
                                cb5[constants[20]] = (byte) constants[83];
                                String[] fieldParts = Utils.splitString(string2, TextDecoder.decode(cb5), 0);
                                String[] xtoken = fieldParts;
                                GameMidlet.names[i] = xtoken[constants[0]];
                                GameMidlet.labels[i] = xtoken[constants[20]];
                                GameMidlet.codes[i] = Short.parseShort(xtoken[constants[22]]);
                                GameMidlet.kinds[i] = Byte.parseByte(xtoken[constants[23]]);
                                GameMidlet.order[i] = i;
                            }
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            running = constants[0] != 0;
                        } catch (Exception exception) {
                            byte[] cb6 = new byte[constants[7]];
                            cb6[constants[0]] = (byte) constants[0];
                            cb6[constants[20]] = (byte) constants[84];
                            cb6[constants[22]] = (byte) constants[1];
                            cb6[constants[23]] = (byte) constants[85];
                            cb6[constants[25]] = (byte) constants[0];
                            cb6[constants[26]] = (byte) constants[9];
                            cb6[constants[27]] = (byte) constants[0];
                            cb6[constants[28]] = (byte) constants[19];
                            cb6[constants[30]] = (byte) constants[0];
                            cb6[constants[31]] = (byte) constants[86];
                            cb6[constants[33]] = (byte) constants[0];
                            cb6[constants[34]] = (byte) constants[38];
                            cb6[constants[36]] = (byte) constants[0];
                            cb6[constants[37]] = (byte) constants[29];
                            cb6[constants[39]] = (byte) constants[0];
                            cb6[constants[40]] = (byte) constants[87];
                            cb6[constants[42]] = (byte) constants[0];
                            cb6[constants[43]] = (byte) constants[19];
                            cb6[constants[45]] = (byte) constants[0];
                            cb6[constants[46]] = (byte) constants[87];
                            cb6[constants[48]] = (byte) constants[0];
                            cb6[constants[49]] = (byte) constants[29];
                            cb6[constants[50]] = (byte) constants[0];
                            cb6[constants[51]] = (byte) constants[59];
                            cb6[constants[52]] = (byte) constants[0];
                            cb6[constants[53]] = (byte) constants[47];
                            cb6[constants[55]] = (byte) constants[0];
                            cb6[constants[56]] = (byte) constants[19];
                            cb6[constants[57]] = (byte) constants[0];
                            cb6[constants[58]] = (byte) constants[24];
                            cb6[constants[1]] = (byte) constants[0];
                            cb6[constants[60]] = (byte) constants[88];
                            cb6[constants[19]] = (byte) constants[0];
                            cb6[constants[77]] = (byte) constants[89];
                            cb6[constants[90]] = (byte) constants[0];
                            cb6[constants[91]] = (byte) constants[47];
                            cb6[constants[92]] = (byte) constants[0];
                            cb6[constants[93]] = (byte) constants[19];
                            cb6[constants[94]] = (byte) constants[0];
                            cb6[constants[2]] = (byte) constants[24];
                            cb6[constants[4]] = (byte) constants[0];
                            cb6[constants[95]] = (byte) constants[96];
                            cb6[constants[97]] = (byte) constants[0];
                            cb6[constants[98]] = (byte) constants[12];
                            cb6[constants[82]] = (byte) constants[0];
                            cb6[constants[99]] = (byte) constants[100];
                            cb6[constants[79]] = (byte) constants[0];
                            cb6[constants[32]] = (byte) constants[96];
                            cb6[constants[101]] = (byte) constants[0];
                            cb6[constants[5]] = (byte) constants[12];
                            String event = TextDecoder.decode(cb6);
                            GameCanvas.showInfo(event);
                        }
                    } else {
                        String error = pReader.readLine();
                        GameCanvas.showInfo(error);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    byte[] cb7 = new byte[constants[80]];
                    cb7[constants[0]] = (byte) constants[0];
                    cb7[constants[20]] = (byte) constants[102];
                    cb7[constants[22]] = (byte) constants[0];
                    cb7[constants[23]] = (byte) constants[47];
                    cb7[constants[25]] = (byte) constants[0];
                    cb7[constants[26]] = (byte) constants[103];
                    cb7[constants[27]] = (byte) constants[0];
                    cb7[constants[28]] = (byte) constants[59];
                    cb7[constants[30]] = (byte) constants[0];
                    cb7[constants[31]] = (byte) constants[75];
                    cb7[constants[33]] = (byte) constants[0];
                    cb7[constants[34]] = (byte) constants[19];
                    cb7[constants[36]] = (byte) constants[0];
                    cb7[constants[37]] = (byte) constants[104];
                    cb7[constants[39]] = (byte) constants[0];
                    cb7[constants[40]] = (byte) constants[47];
                    cb7[constants[42]] = (byte) constants[1];
                    cb7[constants[43]] = (byte) constants[105];
                    cb7[constants[45]] = (byte) constants[0];
                    cb7[constants[46]] = (byte) constants[19];
                    cb7[constants[48]] = (byte) constants[0];
                    cb7[constants[49]] = (byte) constants[106];
                    cb7[constants[50]] = (byte) constants[1];
                    cb7[constants[51]] = (byte) constants[107];
                    cb7[constants[52]] = (byte) constants[0];
                    cb7[constants[53]] = (byte) constants[104];
                    cb7[constants[55]] = (byte) constants[0];
                    cb7[constants[56]] = (byte) constants[19];
                    cb7[constants[57]] = (byte) constants[0];
                    cb7[constants[58]] = (byte) constants[59];
                    cb7[constants[1]] = (byte) constants[1];
                    cb7[constants[60]] = (byte) constants[108];
                    cb7[constants[19]] = (byte) constants[0];
                    cb7[constants[77]] = (byte) constants[9];
                    cb7[constants[90]] = (byte) constants[0];
                    cb7[constants[91]] = (byte) constants[19];
                    cb7[constants[92]] = (byte) constants[0];
                    cb7[constants[93]] = (byte) constants[104];
                    cb7[constants[94]] = (byte) constants[1];
                    cb7[constants[2]] = (byte) constants[109];
                    cb7[constants[4]] = (byte) constants[0];
                    cb7[constants[95]] = (byte) constants[9];
                    cb7[constants[97]] = (byte) constants[0];
                    cb7[constants[98]] = (byte) constants[19];
                    cb7[constants[82]] = (byte) constants[0];
                    cb7[constants[99]] = (byte) constants[24];
                    cb7[constants[79]] = (byte) constants[0];
                    cb7[constants[32]] = (byte) constants[96];
                    cb7[constants[101]] = (byte) constants[0];
                    cb7[constants[5]] = (byte) constants[12];
                    cb7[constants[7]] = (byte) constants[0];
                    cb7[constants[61]] = (byte) constants[100];
                    cb7[constants[63]] = (byte) constants[0];
                    cb7[constants[62]] = (byte) constants[96];
                    cb7[constants[64]] = (byte) constants[0];
                    cb7[constants[65]] = (byte) constants[12];
                    String disconnect = TextDecoder.decode(cb7);
                    GameCanvas.showInfo(disconnect);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String toString() {
        byte[] cb = new byte[constants[1]];
        cb[constants[0]] = (byte) constants[0];
        cb[constants[20]] = (byte) constants[21];
        cb[constants[22]] = (byte) constants[0];
        cb[constants[23]] = (byte) constants[110];
        cb[constants[25]] = (byte) constants[0];
        cb[constants[26]] = (byte) constants[104];
        cb[constants[27]] = (byte) constants[0];
        cb[constants[28]] = (byte) constants[38];
        cb[constants[30]] = (byte) constants[0];
        cb[constants[31]] = (byte) constants[19];
        cb[constants[33]] = (byte) constants[0];
        cb[constants[34]] = (byte) constants[47];
        cb[constants[36]] = (byte) constants[0];
        cb[constants[37]] = (byte) constants[29];
        cb[constants[39]] = (byte) constants[0];
        cb[constants[40]] = (byte) constants[59];
        cb[constants[42]] = (byte) constants[0];
        cb[constants[43]] = (byte) constants[75];
        cb[constants[45]] = (byte) constants[0];
        cb[constants[46]] = (byte) constants[19];
        cb[constants[48]] = (byte) constants[20];
        cb[constants[49]] = (byte) constants[43];
        cb[constants[50]] = (byte) constants[1];
        cb[constants[51]] = (byte) constants[111];
        cb[constants[52]] = (byte) constants[0];
        cb[constants[53]] = (byte) constants[59];
        cb[constants[55]] = (byte) constants[0];
        cb[constants[56]] = (byte) constants[75];
        cb[constants[57]] = (byte) constants[0];
        cb[constants[58]] = (byte) constants[19];
        String id = TextDecoder.decode(cb);
        String label = getLabel();
        return new StringBuilder().append(id).append(label).toString();
    }

    private static void initConstants() {
        constants = new int[112];
        constants[0] = (0xb2 ^ 0xbd) << " ".length() & ~((0x33 ^ 0x3c) << " ".length());
        constants[1] = (0xb1 ^ 0xbe) << " ".length();
        constants[2] = 0xb3 ^ 0x94;
        constants[3] = 0x22 ^ 0x79;
        constants[4] = (0x98 ^ 0x9d) << "   ".length();
        constants[5] = 0x8b ^ 0xba;
        constants[6] = (0x81 ^ 0xae) << " ".length();
        constants[7] = (0x73 ^ 0x6a) << " ".length();
        constants[8] = 0x10 ^ 0x2b;
        constants[9] = 0x4d ^ 0x24;
        constants[10] = (0x1b ^ 0x14) << (" ".length() << " ".length());
        constants[11] = 0x39 ^ 0x7c;
        constants[12] = (0x21 ^ 0x18) << " ".length();
        constants[13] = (0x69 ^ 0x4a) << " ".length();
        constants[14] = 0x9d ^ 0xc4;
        constants[15] = 0x1f ^ 0x62;
        constants[16] = (0xb0 ^ 0x9d) << " ".length();
        constants[17] = 51 + 25 - 66 + 147;
        constants[18] = -" ".length();
        constants[19] = " ".length() << (0x17 ^ 0x12);
        constants[20] = " ".length();
        constants[21] = 0x30 ^ 0x71;
        constants[22] = " ".length() << " ".length();
        constants[23] = "   ".length();
        constants[24] = 7 ^ 0x74;
        constants[25] = " ".length() << (" ".length() << " ".length());
        constants[26] = 0x1c ^ 0x19;
        constants[27] = "   ".length() << " ".length();
        constants[28] = 0xa3 ^ 0xa4;
        constants[29] = 0x74 ^ 0x15;
        constants[30] = " ".length() << "   ".length();
        constants[31] = 0x66 ^ 0x6f;
        constants[32] = 0x5a ^ 0x75;
        constants[33] = (0x1e ^ 0x1b) << " ".length();
        constants[34] = 0xb9 ^ 0xb2;
        constants[35] = (0x27 ^ 0x2e) << "   ".length();
        constants[36] = "   ".length() << (" ".length() << " ".length());
        constants[37] = 0x6c ^ 0x61;
        constants[38] = 0xf7 ^ 0x98;
        constants[39] = (6 ^ 1) << " ".length();
        constants[40] = 0x2a ^ 0x25;
        constants[41] = 0x70 ^ 0x2f;
        constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[43] = 0xb3 ^ 0xa2;
        constants[44] = 0x77 ^ 0x34;
        constants[45] = (0x82 ^ 0x8b) << " ".length();
        constants[46] = 0x2c ^ 0x3f;
        constants[47] = (0x97 ^ 0x9a) << "   ".length();
        constants[48] = (0x3c ^ 0x39) << (" ".length() << " ".length());
        constants[49] = 0x28 ^ 0x3d;
        constants[50] = (0x9e ^ 0x95) << " ".length();
        constants[51] = 0x43 ^ 0x54;
        constants[52] = "   ".length() << "   ".length();
        constants[53] = 5 ^ 0x1c;
        constants[54] = 0xf9 ^ 0xb4;
        constants[55] = (0xc8 ^ 0xc5) << " ".length();
        constants[56] = 0xab ^ 0xb0;
        constants[57] = (0x9c ^ 0x9b) << (" ".length() << " ".length());
        constants[58] = 0x21 ^ 0x3c;
        constants[59] = (0x30 ^ 7) << " ".length();
        constants[60] = 0x8a ^ 0x95;
        constants[61] = 0x9a ^ 0xa9;
        constants[62] = 0x92 ^ 0xa7;
        constants[63] = (0x7b ^ 0x76) << (" ".length() << " ".length());
        constants[64] = (0x7a ^ 0x61) << " ".length();
        constants[65] = 0x75 ^ 0x42;
        constants[66] = 0x68 ^ 0x51;
        constants[67] = -"  ".length();
        constants[68] = (1 ^ 0x4e) << " ".length();
        constants[69] = 73 + 158 - 130 + 58;
        constants[70] = 166 + 191 - 340 + 182;
        constants[71] = (0 ^ 0x19) << "   ".length();
        constants[72] = 0x99 ^ 0xa4;
        constants[73] = (0x17 ^ 0x74) << " ".length();
        constants[74] = (0x9c ^ 0x97) << "   ".length();
        constants[75] = 0x23 ^ 0x44;
        constants[76] = (0x40 ^ 0x71) << " ".length();
        constants[77] = 0x68 ^ 0x49;
        constants[78] = (0x1d ^ 0x70) << " ".length();
        constants[79] = (0x7e ^ 0x69) << " ".length();
        constants[80] = (0x84 ^ 0x83) << "   ".length();
        constants[81] = 588 + 2392 - -163 + 190 << " ".length();
        constants[82] = (0x3f ^ 0x34) << (" ".length() << " ".length());
        constants[83] = (0xa5 ^ 0xb8) << " ".length();
        constants[84] = (0x98 ^ 0x8b) << (" ".length() << " ".length());
        constants[85] = -(0xb2 ^ 0x9b);
        constants[86] = (0x5d ^ 0x46) << (" ".length() << " ".length());
        constants[87] = (0x55 ^ 0x4c) << (" ".length() << " ".length());
        constants[88] = -(0x88 ^ 0x97);
        constants[89] = 0x43 ^ 0x20;
        constants[90] = (0x51 ^ 0x40) << " ".length();
        constants[91] = 0xe1 ^ 0xc2;
        constants[92] = (0x75 ^ 0x7c) << (" ".length() << " ".length());
        constants[93] = 0x45 ^ 0x60;
        constants[94] = (0x65 ^ 0x76) << " ".length();
        constants[95] = 0x98 ^ 0xb1;
        constants[96] = 0xea ^ 0x8f;
        constants[97] = (0xaf ^ 0xba) << " ".length();
        constants[98] = 0x75 ^ 0x5e;
        constants[99] = 0x3d ^ 0x10;
        constants[100] = (0x24 ^ 0x1f) << " ".length();
        constants[101] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[102] = 0xa ^ 0x41;
        constants[103] = -(0x92 ^ 0x9e);
        constants[104] = (0x7a ^ 0x67) << (" ".length() << " ".length());
        constants[105] = -(0x3a ^ 7);
        constants[106] = 0x3a ^ 0x51;
        constants[107] = -(0x6d ^ 0x2c);
        constants[108] = -(0xa4 ^ 0x8b);
        constants[109] = -(0x82 ^ 0xa7);
        constants[110] = 0x3e ^ 0x4b;
        constants[111] = -(0x8a ^ 0xad);
    }

    public static void clears() {
        ready = false;
        stage1 = false;
        stage2 = false;
        stage3 = false;
        stage4 = false;
        stage5 = false;
        stage6 = false;
        sessionStarted = false;
        sessionPending = false;
        retryPending = false;
        running = false;
        authenticated = false;
        pendingLines = null;
        greeted = false;
        constants = null;
    }
}
