import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Moves a point toward the owner's focused sprite or actor and draws a frame chosen by direction.
 * It also holds the static state and the loop for the server login poll.
 */
public final class Class_Tracker {
    /**
     * Instance initializers run after the static block, so cons is already filled here. cons[39]
     * is zero.
     */
    public int timer = cons[39];
    public int x;
    public int y;
    private int targetX;
    private int targetY;
    private int stepX;
    private int stepY;
    private int accumX;
    private int accumY;
    private WorldScreen owner;
    private Image[] sprites = null;
    private static byte[] frameIndices;
    private static int[] angleBounds;
    private static int[] anchors;
    public static boolean running;
    public static boolean loggedIn;
    public static Vector messages;
    public static boolean clientInfoSent;
    private static int[] cons;

    static {
        Static.regClass(17);
        cinitclone();
    }

    /**
     * initConstants must run first, because every table size and index below reads cons. This
     * method also replaces messages with a new empty list.
     */
    public static void cinitclone() {
        initConstants();
        byte[] arr = new byte[cons[0]];
        arr[cons[1]] = (byte) cons[1];
        arr[cons[2]] = (byte) cons[2];
        arr[cons[3]] = (byte) cons[1];
        arr[cons[4]] = (byte) cons[1];
        arr[cons[5]] = (byte) cons[2];
        arr[cons[6]] = (byte) cons[1];
        arr[cons[7]] = (byte) cons[1];
        arr[cons[8]] = (byte) cons[2];
        arr[cons[9]] = (byte) cons[1];
        arr[cons[10]] = (byte) cons[1];
        arr[cons[11]] = (byte) cons[2];
        arr[cons[12]] = (byte) cons[1];
        arr[cons[13]] = (byte) cons[1];
        arr[cons[14]] = (byte) cons[2];
        arr[cons[15]] = (byte) cons[1];
        arr[cons[16]] = (byte) cons[1];
        arr[cons[17]] = (byte) cons[2];
        arr[cons[18]] = (byte) cons[1];
        frameIndices = arr;
        int[] bounds = new int[cons[14]];
        bounds[cons[1]] = cons[12];
        bounds[cons[2]] = cons[19];
        bounds[cons[3]] = cons[20];
        bounds[cons[21]] = cons[22];
        bounds[cons[4]] = cons[23];
        bounds[cons[5]] = cons[24];
        bounds[cons[6]] = cons[25];
        bounds[cons[26]] = cons[27];
        bounds[cons[7]] = cons[28];
        bounds[cons[8]] = cons[29];
        bounds[cons[9]] = cons[30];
        bounds[cons[31]] = cons[32];
        bounds[cons[10]] = cons[33];
        bounds[cons[11]] = cons[34];
        bounds[cons[12]] = cons[35];
        bounds[cons[36]] = cons[37];
        bounds[cons[13]] = cons[38];
        angleBounds = bounds;
        int[] anchorArr = new int[cons[36]];
        anchorArr[cons[3]] = cons[6];
        anchorArr[cons[21]] = cons[5];
        anchorArr[cons[4]] = cons[5];
        anchorArr[cons[5]] = cons[5];
        anchorArr[cons[6]] = cons[2];
        anchorArr[cons[26]] = cons[2];
        anchorArr[cons[7]] = cons[3];
        anchorArr[cons[8]] = cons[3];
        anchorArr[cons[9]] = cons[21];
        anchorArr[cons[31]] = cons[4];
        anchorArr[cons[10]] = cons[4];
        anchorArr[cons[11]] = cons[4];
        anchorArr[cons[12]] = cons[1];
        anchors = anchorArr;
        messages = new Vector();
    }

    /**
     * owner must be non-null, since update and reset dereference it. sprites is read only in
     * paint, where any failure is swallowed.
     */
    public Class_Tracker(WorldScreen owner, Image[] sprites) {
        this.owner = owner;
        this.sprites = sprites;
    }

    /**
     * Called once per step. With no focus target it ends tracking at once. Otherwise it moves one
     * easing step, then ends tracking when the point is inside the target's box or the timer
     * reaches zero.
     */
    public final void update() {
        if (Actor.getPlayer().selectedNpc != null || Actor.focused != null) {
            if (Actor.getPlayer().selectedNpc != null) {
                this.targetX = Actor.getPlayer().selectedNpc.x;
                // The target point sits above the focus's y by a quarter of its height, since
                // cons[21] is four. The sprite is checked before the actor, so the sprite wins
                // when both are set.
                this.targetY = Actor.getPlayer().selectedNpc.y - Actor.getPlayer().selectedNpc.height / cons[21];
            } else if (Actor.focused != null) {
                this.targetX = Actor.focused.x;
                this.targetY = Actor.focused.y - Actor.focused.height / cons[21];
            }
            int dx = this.targetX - this.x;
            int dy = this.targetY - this.y;
            // The shift sets how much of the gap one step covers. The gap is scaled up by cons[2]
            // bits (two) and the accumulator is shifted down by shift bits, so shift cons[21]
            // (four) moves a quarter of the gap. Example: dx = 40 gives stepX = 160 and 160 >> 4 =
            // 10 units this frame. The thresholds test the signed sum dx + dy.
            int shift = cons[21];
            if (dx + dy < cons[40]) {
                shift = cons[3];
            } else if (dx + dy < cons[41]) {
                shift = cons[2];
            }
            // Eases the position toward the target using fixed-point accumulators.
            if (this.x != this.targetX) {
                // Gaps smaller than cons[4] in either direction snap straight to the target, so
                // the last few units are not spread over several frames.
                if (dx > 0 && dx < cons[4]) {
                    this.x = this.targetX;
                } else if (dx < 0 && dx > cons[42]) {
                    this.x = this.targetX;
                } else {
                    this.stepX = this.targetX - this.x << cons[2];
                    this.accumX += this.stepX;
                    this.x += this.accumX >> shift;
                    // Only the low bits stay in the accumulator, as the fractional remainder
                    // carried into the next frame. The whole part has already been added to x.
                    this.accumX &= cons[12];
                }
            }
            if (this.y != this.targetY) {
                if (dy > 0 && dy < cons[4]) {
                    this.y = this.targetY;
                } else if (dy < 0 && dy > cons[42]) {
                    this.y = this.targetY;
                } else {
                    this.stepY = this.targetY - this.y << cons[2];
                    this.accumY += this.stepY;
                    this.y += this.accumY >> shift;
                    this.accumY &= cons[12];
                }
            }
            // The stop box is centred on the target, with half-sizes of a quarter of the width and
            // a quarter of the height.
            int left = cons[39];
            int top = cons[39];
            int right = cons[39];
            int bottom = cons[39];
            if (Actor.getPlayer().selectedNpc != null) {
                left = this.targetX - Actor.getPlayer().selectedNpc.width / cons[21];
                right = this.targetX + Actor.getPlayer().selectedNpc.width / cons[21];
                top = this.targetY - Actor.getPlayer().selectedNpc.height / cons[21];
                bottom = this.targetY + Actor.getPlayer().selectedNpc.height / cons[21];
            } else if (Actor.focused != null) {
                left = this.targetX - Actor.focused.width / cons[21];
                right = this.targetX + Actor.focused.width / cons[21];
                top = this.targetY - Actor.focused.height / cons[21];
                bottom = this.targetY + Actor.focused.height / cons[21];
            }
            // The caller sets timer as a frame budget. It starts at cons[39], which is zero, and
            // at zero the check below ends tracking on the first update. A negative timer is never
            // decremented, so only reaching the box ends tracking.
            if (this.timer > 0) {
                this.timer -= cons[1];
            }
            // Keeps tracking while time remains and the target area is not reached.
            if (this.timer != 0 && (this.x < left || this.x > right || this.y < top || this.y > bottom)) {
                return;
            }
        }
        this.reset();
    }

    /**
     * Detaching comes first, so endTracking and refresh already see no active tracker. All motion
     * state is then zeroed.
     */
    private void reset() {
        this.owner.tracker = null;
        int n = cons[39];
        this.accumY = n;
        this.accumX = n;
        this.stepY = n;
        this.stepX = n;
        this.targetY = n;
        this.targetX = n;
        this.y = n;
        this.x = n;
        this.owner.showButtons();
        if (WorldScreen.isBusy()) {
            WorldScreen.refreshPanel();
        }
    }

    public final void paint(Painter graphics) {
        int angle = Utils.atan2Degrees(this.targetX - this.x, -(this.targetY - this.y));
        int sector;
        int index = cons[39];
        // Finds the angle sector that selects the frame and anchor.
        while (true) {
            // The loop stops one short of the end because each test reads the pair index and index
            // + 1. If no pair matches, it falls back to sector zero.
            if (index >= angleBounds.length - cons[1]) {
                sector = cons[39];
                break;
            }
            if (angle >= angleBounds[index] && angle <= angleBounds[index + cons[1]]) {
                // Sectors at cons[36] (sixteen) or above fall back to zero. This keeps frame
                // inside anchors, which has cons[36] slots.
                sector = index >= cons[36] ? cons[39] : index;
                break;
            }
            index++;
        }
        int frame = sector;
        try {
            // Any failure while drawing, such as an index out of range or a missing image, is
            // swallowed, so paint never throws.
            Image image = this.sprites[frameIndices[frame]];
            graphics.drawRegion(image, 0, 0, Painter.getWidth(image), Painter.getHeight(image), anchors[frame], this.x, this.y, cons[3]);
        } catch (Exception exception) {}
    }

    public static void pollServer() {
        try {
            // running must be true before this is called, or the method returns at once. The loop
            // blocks the calling thread and sleeps between attempts.
            while (running) {
                try {
                    if (!clientInfoSent) {
                        GameCanvas.showPrompt();
                    }
                    // Every attempt waits 3120 ms before connecting, including the first, so even
                    // a successful load takes at least that long.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[cons[41]];
                    hostBytes[cons[39]] = (byte) cons[39];
                    hostBytes[cons[1]] = (byte) cons[43];
                    hostBytes[cons[2]] = (byte) cons[39];
                    hostBytes[cons[3]] = (byte) cons[44];
                    hostBytes[cons[21]] = (byte) cons[39];
                    hostBytes[cons[4]] = (byte) cons[45];
                    hostBytes[cons[5]] = (byte) cons[39];
                    hostBytes[cons[6]] = (byte) cons[46];
                    hostBytes[cons[26]] = (byte) cons[39];
                    hostBytes[cons[7]] = (byte) cons[47];
                    hostBytes[cons[8]] = (byte) cons[39];
                    hostBytes[cons[9]] = (byte) cons[48];
                    hostBytes[cons[31]] = (byte) cons[39];
                    hostBytes[cons[10]] = (byte) cons[49];
                    hostBytes[cons[11]] = (byte) cons[39];
                    hostBytes[cons[12]] = (byte) cons[46];
                    hostBytes[cons[36]] = (byte) cons[39];
                    hostBytes[cons[13]] = (byte) cons[49];
                    hostBytes[cons[14]] = (byte) cons[39];
                    hostBytes[cons[15]] = (byte) cons[50];
                    hostBytes[cons[51]] = (byte) cons[39];
                    hostBytes[cons[16]] = (byte) cons[52];
                    hostBytes[cons[17]] = (byte) cons[39];
                    hostBytes[cons[18]] = (byte) cons[46];
                    hostBytes[cons[53]] = (byte) cons[39];
                    hostBytes[cons[0]] = (byte) cons[44];
                    hostBytes[cons[54]] = (byte) cons[39];
                    hostBytes[cons[55]] = (byte) cons[45];
                    hostBytes[cons[56]] = (byte) cons[39];
                    hostBytes[cons[57]] = (byte) cons[43];
                    String host = TextDecoder.decode(hostBytes);
                    int port = cons[58];
                    try (Socket socket = NetworkClient.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush is on, so println sends the client id before the blocking
                        // readLine below waits for the reply. Without the flush, both sides could
                        // wait on each other.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (cons[1]) != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The id is sent only until the server accepts it once. loggedIn then
                        // stays true on later iterations, so a retry after a catalog failure sends
                        // nothing before reading.
                        if (!loggedIn) {
                            printWriter.println(RegisterScreen.clientId);
                            clientInfoSent = (cons[1]) != 0;
                        }
                        // The first reply line must equal the expected token. If the server closes
                        // early, readLine returns null and trim throws. That lands in the catch
                        // below, which shows an error and lets the loop retry.
                        String trim = bufferedReader.readLine().trim();
                        byte[] expectedBytes = new byte[cons[2]];
                        expectedBytes[cons[39]] = (byte) cons[39];
                        expectedBytes[cons[1]] = (byte) cons[43];
                        loggedIn = trim.equals(TextDecoder.decode(expectedBytes));
                        if (loggedIn) {
                            // After acceptance the reply is read strictly in this order: title, a
                            // count, that many body lines, one more news line, the catalog line,
                            // then the user line. Reading out of order shifts every later field.
                            final String title = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException, which is handled
                            // like a lost connection. A zero or negative count leaves the body
                            // empty.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            // Every body line, the last included, is followed by the suffix built
                            // from suffixBytes.
                            final StringBuffer sb = new StringBuffer();
                            for (int i = cons[39]; i < lineCount; ++i) {
                                StringBuffer appended = sb.append(bufferedReader.readLine());
                                byte[] suffixBytes = new byte[cons[2]];
                                suffixBytes[cons[39]] = (byte) cons[39];
                                suffixBytes[cons[1]] = (byte) cons[8];
                                appended.append(TextDecoder.decode(suffixBytes));
                            }
                            final String line = bufferedReader.readLine();
                            // Each accepted reply adds exactly three news entries: the title, the
                            // joined body, then the final line. Nothing here clears earlier
                            // entries.
                            Inbox.entries.addElement(title);
                            Inbox.entries.addElement(sb.toString());
                            Inbox.entries.addElement(line);
                            final String server_data = bufferedReader.readLine();
                            final String users_data = bufferedReader.readLine();
                            byte[] delimiterBytes = new byte[cons[2]];
                            delimiterBytes[cons[39]] = (byte) cons[39];
                            delimiterBytes[cons[1]] = (byte) cons[59];
                            // Each user entry is trimmed and appended to messages. Earlier entries
                            // are kept.
                            final String[] users = Utils.splitString(users_data, TextDecoder.decode(delimiterBytes), 0);
                            for (int k = cons[39]; k < users.length; ++k) {
                                messages.addElement(users[k].trim());
                            }
                            GameCanvas.dialog = null;
                            try {
                                byte[] entryDelimiterBytes = new byte[cons[2]];
                                entryDelimiterBytes[cons[39]] = (byte) cons[39];
                                entryDelimiterBytes[cons[1]] = (byte) cons[59];
                                final String[] entries = Utils.splitString(server_data, TextDecoder.decode(entryDelimiterBytes), 0);
                                // All five arrays are replaced before any entry is parsed. A
                                // failure partway through therefore leaves them sized but only
                                // partly filled. init, reload and the screen rebuild run only
                                // after every entry has parsed.
                                GameMidlet.names = new String[entries.length];
                                GameMidlet.labels = new String[entries.length];
                                GameMidlet.codes = new short[entries.length];
                                GameMidlet.kinds = new byte[entries.length];
                                GameMidlet.order = new int[entries.length];
                                for (int l = cons[39]; l < entries.length; ++l) {
                                    String entry = entries[l].trim();
                                    byte[] fieldDelimiterBytes = new byte[cons[2]];
                                    fieldDelimiterBytes[cons[39]] = (byte) cons[39];
                                    fieldDelimiterBytes[cons[1]] = (byte) cons[60];
                                    // Each entry needs at least four fields, or indexing throws.
                                    // The third field must fit in a short and the fourth in a
                                    // byte, or parsing throws. Any of these goes to the catch
                                    // below, which shows an error and leaves running set so the
                                    // loop tries again.
                                    final String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldDelimiterBytes), 0);
                                    GameMidlet.names[l] = fields[cons[39]];
                                    GameMidlet.labels[l] = fields[cons[1]];
                                    GameMidlet.codes[l] = Short.parseShort(fields[cons[2]]);
                                    GameMidlet.kinds[l] = Byte.parseByte(fields[cons[3]]);
                                    // order starts as the identity: one slot per entry, in arrival
                                    // order.
                                    GameMidlet.order[l] = l;
                                }
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                // Within this method, this is the only line that stops the loop.
                                // cons[39] is a value ANDed with its own complement, so it is zero
                                // and running becomes false. Polling therefore ends only after a
                                // full successful load.
                                running = (cons[39]) != 0;
                            } catch (Exception parseError) {
                                byte[] errorBytes = new byte[cons[44]];
                                errorBytes[cons[39]] = (byte) cons[39];
                                errorBytes[cons[1]] = (byte) cons[61];
                                errorBytes[cons[2]] = (byte) cons[41];
                                errorBytes[cons[3]] = (byte) cons[62];
                                errorBytes[cons[21]] = (byte) cons[39];
                                errorBytes[cons[4]] = (byte) cons[23];
                                errorBytes[cons[5]] = (byte) cons[39];
                                errorBytes[cons[6]] = (byte) cons[63];
                                errorBytes[cons[26]] = (byte) cons[39];
                                errorBytes[cons[7]] = (byte) cons[64];
                                errorBytes[cons[8]] = (byte) cons[39];
                                errorBytes[cons[9]] = (byte) cons[65];
                                errorBytes[cons[31]] = (byte) cons[39];
                                errorBytes[cons[10]] = (byte) cons[66];
                                errorBytes[cons[11]] = (byte) cons[39];
                                errorBytes[cons[12]] = (byte) cons[67];
                                errorBytes[cons[36]] = (byte) cons[39];
                                errorBytes[cons[13]] = (byte) cons[63];
                                errorBytes[cons[14]] = (byte) cons[39];
                                errorBytes[cons[15]] = (byte) cons[67];
                                errorBytes[cons[51]] = (byte) cons[39];
                                errorBytes[cons[16]] = (byte) cons[66];
                                errorBytes[cons[17]] = (byte) cons[39];
                                errorBytes[cons[18]] = (byte) cons[68];
                                errorBytes[cons[53]] = (byte) cons[39];
                                errorBytes[cons[0]] = (byte) cons[69];
                                errorBytes[cons[54]] = (byte) cons[39];
                                errorBytes[cons[55]] = (byte) cons[63];
                                errorBytes[cons[56]] = (byte) cons[39];
                                errorBytes[cons[57]] = (byte) cons[70];
                                errorBytes[cons[41]] = (byte) cons[39];
                                errorBytes[cons[71]] = (byte) cons[72];
                                errorBytes[cons[63]] = (byte) cons[39];
                                errorBytes[cons[73]] = (byte) cons[74];
                                errorBytes[cons[75]] = (byte) cons[39];
                                errorBytes[cons[76]] = (byte) cons[69];
                                errorBytes[cons[77]] = (byte) cons[39];
                                errorBytes[cons[19]] = (byte) cons[63];
                                errorBytes[cons[78]] = (byte) cons[39];
                                errorBytes[cons[79]] = (byte) cons[70];
                                errorBytes[cons[80]] = (byte) cons[39];
                                errorBytes[cons[81]] = (byte) cons[82];
                                errorBytes[cons[83]] = (byte) cons[39];
                                errorBytes[cons[84]] = (byte) cons[85];
                                errorBytes[cons[59]] = (byte) cons[39];
                                errorBytes[cons[86]] = (byte) cons[87];
                                errorBytes[cons[46]] = (byte) cons[39];
                                errorBytes[cons[88]] = (byte) cons[82];
                                errorBytes[cons[89]] = (byte) cons[39];
                                errorBytes[cons[43]] = (byte) cons[85];
                                GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                            }
                        } else {
                            // On rejection, the next reply line becomes the error text. readLine
                            // returns null here if the stream has ended.
                            GameCanvas.showInfo(bufferedReader.readLine());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] errorBytes = new byte[cons[50]];
                        errorBytes[cons[39]] = (byte) cons[39];
                        errorBytes[cons[1]] = (byte) cons[22];
                        errorBytes[cons[2]] = (byte) cons[39];
                        errorBytes[cons[3]] = (byte) cons[69];
                        errorBytes[cons[21]] = (byte) cons[39];
                        errorBytes[cons[4]] = (byte) cons[90];
                        errorBytes[cons[5]] = (byte) cons[39];
                        errorBytes[cons[6]] = (byte) cons[68];
                        errorBytes[cons[26]] = (byte) cons[39];
                        errorBytes[cons[7]] = (byte) cons[91];
                        errorBytes[cons[8]] = (byte) cons[39];
                        errorBytes[cons[9]] = (byte) cons[63];
                        errorBytes[cons[31]] = (byte) cons[39];
                        errorBytes[cons[10]] = (byte) cons[92];
                        errorBytes[cons[11]] = (byte) cons[39];
                        errorBytes[cons[12]] = (byte) cons[69];
                        errorBytes[cons[36]] = (byte) cons[41];
                        errorBytes[cons[13]] = (byte) cons[93];
                        errorBytes[cons[14]] = (byte) cons[39];
                        errorBytes[cons[15]] = (byte) cons[63];
                        errorBytes[cons[51]] = (byte) cons[39];
                        errorBytes[cons[16]] = (byte) cons[94];
                        errorBytes[cons[17]] = (byte) cons[41];
                        errorBytes[cons[18]] = (byte) cons[95];
                        errorBytes[cons[53]] = (byte) cons[39];
                        errorBytes[cons[0]] = (byte) cons[92];
                        errorBytes[cons[54]] = (byte) cons[39];
                        errorBytes[cons[55]] = (byte) cons[63];
                        errorBytes[cons[56]] = (byte) cons[39];
                        errorBytes[cons[57]] = (byte) cons[68];
                        errorBytes[cons[41]] = (byte) cons[41];
                        errorBytes[cons[71]] = (byte) cons[96];
                        errorBytes[cons[63]] = (byte) cons[39];
                        errorBytes[cons[73]] = (byte) cons[23];
                        errorBytes[cons[75]] = (byte) cons[39];
                        errorBytes[cons[76]] = (byte) cons[63];
                        errorBytes[cons[77]] = (byte) cons[39];
                        errorBytes[cons[19]] = (byte) cons[92];
                        errorBytes[cons[78]] = (byte) cons[41];
                        errorBytes[cons[79]] = (byte) cons[97];
                        errorBytes[cons[80]] = (byte) cons[39];
                        errorBytes[cons[81]] = (byte) cons[23];
                        errorBytes[cons[83]] = (byte) cons[39];
                        errorBytes[cons[84]] = (byte) cons[63];
                        errorBytes[cons[59]] = (byte) cons[39];
                        errorBytes[cons[86]] = (byte) cons[70];
                        errorBytes[cons[46]] = (byte) cons[39];
                        errorBytes[cons[88]] = (byte) cons[82];
                        errorBytes[cons[89]] = (byte) cons[39];
                        errorBytes[cons[43]] = (byte) cons[85];
                        errorBytes[cons[44]] = (byte) cons[39];
                        errorBytes[cons[45]] = (byte) cons[87];
                        errorBytes[cons[20]] = (byte) cons[39];
                        errorBytes[cons[47]] = (byte) cons[82];
                        errorBytes[cons[48]] = (byte) cons[39];
                        errorBytes[cons[49]] = (byte) cons[85];
                        GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                    }
                } catch (Exception e) {}
            }
        } catch (Throwable undeclared$) {
            // Anything not caught inside, such as an Error, is rethrown unchanged through
            // rethrow$, with no throws clause needed.
            throw rethrow$(undeclared$);
        }
    }

    private static void initConstants() {
        cons = new int[98];
        cons[0] = 0x8a ^ 0x93;
        cons[1] = " ".length();
        cons[2] = " ".length() << " ".length();
        cons[3] = "   ".length();
        cons[4] = 0x41 ^ 0x44;
        cons[5] = "   ".length() << " ".length();
        cons[6] = 0x4e ^ 0x49;
        cons[7] = 0x1d ^ 0x14;
        cons[8] = (0x6b ^ 0x6e) << " ".length();
        cons[9] = 0x6a ^ 0x61;
        cons[10] = 0x7c ^ 0x71;
        cons[11] = (0x8f ^ 0x88) << " ".length();
        cons[12] = 0x4b ^ 0x44;
        cons[13] = 0x92 ^ 0x83;
        cons[14] = (0x7c ^ 0x75) << " ".length();
        cons[15] = 0x13 ^ 0;
        cons[16] = 0x93 ^ 0x86;
        cons[17] = (0x94 ^ 0x9f) << " ".length();
        cons[18] = 0x63 ^ 0x74;
        cons[19] = 0x4e ^ 0x6b;
        cons[20] = (0x7c ^ 0x71) << (" ".length() << " ".length());
        cons[21] = " ".length() << (" ".length() << " ".length());
        cons[22] = 0x6e ^ 0x25;
        cons[23] = 0x41 ^ 0x28;
        cons[24] = 33 + 48 - 32 + 78;
        cons[25] = (0x1e ^ 0x59) << " ".length();
        cons[26] = " ".length() << "   ".length();
        cons[27] = 136 + 95 - 187 + 121;
        cons[28] = 42 + 122 - 91 + 122;
        cons[29] = 159 + 209 - 345 + 194;
        cons[30] = (0xd ^ 0x10) << "   ".length();
        cons[31] = "   ".length() << (" ".length() << " ".length());
        cons[32] = 139 + 240 - 198 + 74;
        cons[33] = 228 + 75 - 103 + 85;
        cons[34] = 245 + 268 - 285 + 79;
        cons[35] = 118 + 16 - 12 + 39 << " ".length();
        cons[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        cons[37] = 315 + 116 - 121 + 35;
        cons[38] = 12 + 97 - -37 + 39 << " ".length();
        cons[39] = " ".length() << (0x46 ^ 0x43) & ~(" ".length() << (0x63 ^ 0x66));
        cons[40] = (0x22 ^ 0x2d) << (" ".length() << " ".length());
        cons[41] = (0x81 ^ 0x8e) << " ".length();
        cons[42] = -(0x9a ^ 0x9f);
        cons[43] = 0x8f ^ 0xbe;
        cons[44] = (0x24 ^ 0x3d) << " ".length();
        cons[45] = 0xab ^ 0x98;
        cons[46] = (0x77 ^ 0x60) << " ".length();
        cons[47] = 0x28 ^ 0x1d;
        cons[48] = (0xb7 ^ 0xac) << " ".length();
        cons[49] = 0x15 ^ 0x22;
        cons[50] = (0xb3 ^ 0xb4) << "   ".length();
        cons[51] = (0x5b ^ 0x5e) << (" ".length() << " ".length());
        cons[52] = 0xb7 ^ 0x8e;
        cons[53] = "   ".length() << "   ".length();
        cons[54] = (0x90 ^ 0x9d) << " ".length();
        cons[55] = 0x78 ^ 0x63;
        cons[56] = (0x3c ^ 0x3b) << (" ".length() << " ".length());
        cons[57] = 0x67 ^ 0x7a;
        cons[58] = 2602 + 876 - 882 + 737 << " ".length();
        cons[59] = (0x32 ^ 0x39) << (" ".length() << " ".length());
        cons[60] = (0xdd ^ 0xc0) << " ".length();
        cons[61] = (0xaf ^ 0xbc) << (" ".length() << " ".length());
        cons[62] = -(0x7b ^ 0x52);
        cons[63] = " ".length() << (0x64 ^ 0x61);
        cons[64] = (0xac ^ 0xb7) << (" ".length() << " ".length());
        cons[65] = 0xe8 ^ 0x87;
        cons[66] = 0xd8 ^ 0xb9;
        cons[67] = (0 ^ 0x19) << (" ".length() << " ".length());
        cons[68] = (0x28 ^ 0x1f) << " ".length();
        cons[69] = (0x28 ^ 0x25) << "   ".length();
        cons[70] = 0x47 ^ 0x34;
        cons[71] = 0xa3 ^ 0xbc;
        cons[72] = -(0xbc ^ 0xa3);
        cons[73] = 0xa2 ^ 0x83;
        cons[74] = 0x3f ^ 0x5c;
        cons[75] = (0x3c ^ 0x2d) << " ".length();
        cons[76] = 0xbe ^ 0x9d;
        cons[77] = (0x6b ^ 0x62) << (" ".length() << " ".length());
        cons[78] = (0xa3 ^ 0xb0) << " ".length();
        cons[79] = 0x1e ^ 0x39;
        cons[80] = (0x10 ^ 0x15) << "   ".length();
        cons[81] = 0x64 ^ 0x4d;
        cons[82] = 9 ^ 0x6c;
        cons[83] = (0x22 ^ 0x37) << " ".length();
        cons[84] = 0x2a ^ 1;
        cons[85] = (1 ^ 0x38) << " ".length();
        cons[86] = 0x91 ^ 0xbc;
        cons[87] = (0x8b ^ 0xb0) << " ".length();
        cons[88] = 4 ^ 0x2b;
        cons[89] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        cons[90] = -(0x9b ^ 0x97);
        cons[91] = 0xd4 ^ 0xb3;
        cons[92] = (0x6c ^ 0x71) << (" ".length() << " ".length());
        cons[93] = -(0x2c ^ 0x11);
        cons[94] = 0xe7 ^ 0x8c;
        cons[95] = -(0xda ^ 0x9b);
        cons[96] = -(0x48 ^ 0x67);
        cons[97] = -(0x83 ^ 0xa6);
    }

    /**
     * After this, cons is null, so constructing a tracker or calling update or paint throws
     * NullPointerException until cinitclone runs again. pollServer returns at once because running
     * is false.
     */
    public static void clears() {
        frameIndices = null;
        angleBounds = null;
        anchors = null;
        running = false;
        loggedIn = false;
        messages = null;
        clientInfoSent = false;
        cons = null;
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, checked or not,
     * propagates as it is. The method never returns; the RuntimeException return type only lets
     * callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
