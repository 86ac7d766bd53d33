
/*
 * Repeatedly connects to a server until it accepts this client, then loads the server's reply into
 * shared game state. connectLoop waits, opens a socket to a host and port built from the constants
 * table, and sends RegisterScreen.clientId unless an earlier round was accepted. It then reads a
 * status line and, on acceptance, fills Inbox.entries, pendingQueue and the parallel GameMidlet
 * arrays before switching to the menu screen and clearing running. The running, authenticated and
 * helloSent flags carry state across rounds and tell the caller whether the loop is done. The
 * static initializer runs cinitclone, so the table and queue exist before connectLoop; clears
 * nulls them again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class ChannelSettings {
    /**
     * Only declared here and never read or written by the methods shown.
     */
    public short retryDelay;
    public byte mode;
    public byte channelId;
    /**
     * Loop flag for connectLoop. It starts false, so a caller must set it true first. A fully
     * parsed reply sets it false, which ends the loop.
     */
    public static boolean running;
    /**
     * Result of the latest status check. It persists across rounds and decides whether the client
     * id is sent again on the next connection.
     */
    public static boolean authenticated;
    /**
     * Gets one trimmed entry per item of the server's queue line. It only grows, once per accepted
     * round, and clears sets it to null.
     */
    public static Vector pendingQueue;
    /**
     * Becomes true once the client id has been written, and after that connectLoop stops calling
     * GameCanvas.showPrompt before each attempt.
     */
    public static boolean helloSent;
    /**
     * Table of 84 ints that every array size, array index, byte value, flag and the port in
     * connectLoop is read from, filled by initConstants.
     */
    private static int[] constants;

    static {
        // Runs once, when the class is first initialized, so constants and pendingQueue are ready
        // before any call to connectLoop.
        Static.regClass(54);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and puts a new empty queue in pendingQueue, dropping any queued
     * entries. It must run again after clears before connectLoop is used, since the loop
     * dereferences both.
     */
    public static void cinitclone() {
        initConstants();
        pendingQueue = new Vector();
    }

    /**
     * Keeps contacting the server until a login succeeds and the catalog has been loaded.
     */
    public static void connectLoop() {
        // The flag is checked once per round, so clearing it from outside stops the loop only
        // after the current attempt ends.
        while (running) {
            try {
                if (!helloSent) {
                    GameCanvas.showPrompt();
                }
                // Every attempt, the first included, waits about 3.1 seconds. An interrupt here is
                // swallowed by the outermost catch and the loop simply tries again.
                Thread.sleep(3120L);
                // Host name bytes are written in index/value pairs from the table and turned into
                // text by TextDecoder.decode. The array length and every slot come from constants,
                // so the table must be filled first.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[1];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[1];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[1];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[1];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[1];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[1];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[1];
                hostBytes[constants[39]] = (byte) constants[3];
                String host = TextDecoder.decode(hostBytes);
                // The port also comes from the table; see the arithmetic in initConstants.
                int port = constants[40];
                // Try-with-resources closes the socket on every exit path, including the parse and
                // I/O errors caught below.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println pushes the client id out
                    // at once. Without that, the readLine below could block while the id is still
                    // buffered.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // A round that was already accepted reconnects without resending the id. This
                    // happens only after a catalog parse error, because success clears running.
                    if (!authenticated) {
                        writer.println(RegisterScreen.clientId);
                        helloSent = constants[2] != 0;
                    }
                    // If the server closes the stream, readLine returns null and trim throws,
                    // which lands in the connection-error handler below.
                    String status = reader.readLine().trim();
                    // The expected status text is a two-byte array (constants[4] is 2) decoded the
                    // same way as the host.
                    byte[] okBytes = new byte[constants[4]];
                    okBytes[constants[1]] = (byte) constants[1];
                    okBytes[constants[2]] = (byte) constants[3];
                    // Any status other than that text leaves authenticated false, so the next
                    // round sends the client id again.
                    authenticated = status.equals(TextDecoder.decode(okBytes));
                    if (authenticated) {
                        String firstLine = reader.readLine();
                        // The second line must be a decimal count. A NumberFormatException goes to
                        // the outer handler and shows the connection-error message.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        // Reads exactly lineCount lines and adds the decoded separator after each
                        // one. With lineCount 3 and lines a, b, c the body is a, sep, b, sep, c,
                        // sep. A count of zero or less gives an empty body.
                        for (int index = constants[1]; index < lineCount; index++) {
                            StringBuffer appended = buffer.append(reader.readLine());
                            byte[] lineSeparator = new byte[constants[4]];
                            lineSeparator[constants[1]] = (byte) constants[1];
                            lineSeparator[constants[2]] = (byte) constants[16];
                            appended.append(TextDecoder.decode(lineSeparator));
                        }
                        String lastLine = reader.readLine();
                        // Three elements are added in this order on every accepted round: the
                        // first line, the joined body, and the line after it.
                        Inbox.entries.addElement(firstLine);
                        Inbox.entries.addElement(buffer.toString());
                        Inbox.entries.addElement(lastLine);
                        String catalogLine = reader.readLine();
                        String queueLine = reader.readLine();
                        byte[] listSeparator = new byte[constants[4]];
                        listSeparator[constants[1]] = (byte) constants[1];
                        listSeparator[constants[2]] = (byte) constants[41];
                        // Queue parsing is outside the inner try, so a failure here shows the
                        // connection-error message rather than the parse-error one.
                        String[] queueEntries = Utils.splitString(queueLine, TextDecoder.decode(listSeparator), 0);
                        for (int index = constants[1]; index < queueEntries.length; index++) {
                            pendingQueue.addElement(queueEntries[index].trim());
                        }
                        // The dialog is dropped before catalog parsing, so it is gone even if
                        // parsing then fails.
                        GameCanvas.dialog = null;
                        // Exceptions from catalog parsing, saving or the screen switch land in the
                        // parse-error branch, which leaves running and authenticated true.
                        try {
                            byte[] catalogSeparator = new byte[constants[4]];
                            catalogSeparator[constants[1]] = (byte) constants[1];
                            catalogSeparator[constants[2]] = (byte) constants[41];
                            String[] entries = Utils.splitString(catalogLine, TextDecoder.decode(catalogSeparator), 0);
                            // The five GameMidlet arrays are replaced before any entry is parsed,
                            // so a failure partway leaves them sized but only partly filled.
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];
                            for (int index = constants[1]; index < entries.length; index++) {
                                String entry = entries[index].trim();
                                byte[] fieldSeparator = new byte[constants[4]];
                                fieldSeparator[constants[1]] = (byte) constants[1];
                                fieldSeparator[constants[2]] = (byte) constants[42];
                                // Each entry needs at least four fields: name, label, a short code
                                // and a byte kind. Fewer fields, or numbers that do not parse or
                                // fit, throw and select the parse-error branch.
                                String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldSeparator), 0);
                                GameMidlet.names[index] = fields[constants[1]];
                                GameMidlet.labels[index] = fields[constants[2]];
                                GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                // The initial order is the identity: entry i gets position i.
                                GameMidlet.order[index] = index;
                            }
                            // Saving, store deletion and the screen switch run only after every
                            // entry has parsed, in this order.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[1] is 0, so this sets running to false and ends
                            // connectLoop once the socket is closed.
                            running = constants[1] != 0;
                        } catch (Exception parseError) {
                            // Builds the parse-error message from the table in the same pair
                            // pattern. The loop then continues, and because authenticated is still
                            // true the next round skips sending the id.
                            byte[] parseErrorBytes = new byte[constants[6]];
                            parseErrorBytes[constants[1]] = (byte) constants[1];
                            parseErrorBytes[constants[2]] = (byte) constants[43];
                            parseErrorBytes[constants[4]] = (byte) constants[0];
                            parseErrorBytes[constants[5]] = (byte) constants[44];
                            parseErrorBytes[constants[7]] = (byte) constants[1];
                            parseErrorBytes[constants[8]] = (byte) constants[45];
                            parseErrorBytes[constants[10]] = (byte) constants[1];
                            parseErrorBytes[constants[11]] = (byte) constants[46];
                            parseErrorBytes[constants[13]] = (byte) constants[1];
                            parseErrorBytes[constants[14]] = (byte) constants[47];
                            parseErrorBytes[constants[16]] = (byte) constants[1];
                            parseErrorBytes[constants[17]] = (byte) constants[48];
                            parseErrorBytes[constants[19]] = (byte) constants[1];
                            parseErrorBytes[constants[20]] = (byte) constants[49];
                            parseErrorBytes[constants[22]] = (byte) constants[1];
                            parseErrorBytes[constants[23]] = (byte) constants[50];
                            parseErrorBytes[constants[24]] = (byte) constants[1];
                            parseErrorBytes[constants[25]] = (byte) constants[46];
                            parseErrorBytes[constants[26]] = (byte) constants[1];
                            parseErrorBytes[constants[27]] = (byte) constants[50];
                            parseErrorBytes[constants[29]] = (byte) constants[1];
                            parseErrorBytes[constants[30]] = (byte) constants[49];
                            parseErrorBytes[constants[32]] = (byte) constants[1];
                            parseErrorBytes[constants[33]] = (byte) constants[51];
                            parseErrorBytes[constants[34]] = (byte) constants[1];
                            parseErrorBytes[constants[35]] = (byte) constants[52];
                            parseErrorBytes[constants[36]] = (byte) constants[1];
                            parseErrorBytes[constants[37]] = (byte) constants[46];
                            parseErrorBytes[constants[38]] = (byte) constants[1];
                            parseErrorBytes[constants[39]] = (byte) constants[53];
                            parseErrorBytes[constants[0]] = (byte) constants[1];
                            parseErrorBytes[constants[54]] = (byte) constants[55];
                            parseErrorBytes[constants[46]] = (byte) constants[1];
                            parseErrorBytes[constants[56]] = (byte) constants[57];
                            parseErrorBytes[constants[58]] = (byte) constants[1];
                            parseErrorBytes[constants[59]] = (byte) constants[52];
                            parseErrorBytes[constants[60]] = (byte) constants[1];
                            parseErrorBytes[constants[61]] = (byte) constants[46];
                            parseErrorBytes[constants[62]] = (byte) constants[1];
                            parseErrorBytes[constants[63]] = (byte) constants[53];
                            parseErrorBytes[constants[64]] = (byte) constants[1];
                            parseErrorBytes[constants[65]] = (byte) constants[66];
                            parseErrorBytes[constants[67]] = (byte) constants[1];
                            parseErrorBytes[constants[68]] = (byte) constants[69];
                            parseErrorBytes[constants[41]] = (byte) constants[1];
                            parseErrorBytes[constants[70]] = (byte) constants[71];
                            parseErrorBytes[constants[12]] = (byte) constants[1];
                            parseErrorBytes[constants[72]] = (byte) constants[66];
                            parseErrorBytes[constants[73]] = (byte) constants[1];
                            parseErrorBytes[constants[3]] = (byte) constants[69];
                            GameCanvas.showInfo(TextDecoder.decode(parseErrorBytes));
                        }
                    } else {
                        // When the status is refused, the server's next line is shown as-is. If
                        // that line is null, showInfo receives null.
                        GameCanvas.showInfo(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Covers socket, I/O and parsing failures outside the inner try. It prints the
                    // trace, shows a fixed message built from the table, and lets the loop retry
                    // after the next sleep.
                    ex.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[1]] = (byte) constants[1];
                    connectErrorBytes[constants[2]] = (byte) constants[74];
                    connectErrorBytes[constants[4]] = (byte) constants[1];
                    connectErrorBytes[constants[5]] = (byte) constants[52];
                    connectErrorBytes[constants[7]] = (byte) constants[1];
                    connectErrorBytes[constants[8]] = (byte) constants[75];
                    connectErrorBytes[constants[10]] = (byte) constants[1];
                    connectErrorBytes[constants[11]] = (byte) constants[51];
                    connectErrorBytes[constants[13]] = (byte) constants[1];
                    connectErrorBytes[constants[14]] = (byte) constants[76];
                    connectErrorBytes[constants[16]] = (byte) constants[1];
                    connectErrorBytes[constants[17]] = (byte) constants[46];
                    connectErrorBytes[constants[19]] = (byte) constants[1];
                    connectErrorBytes[constants[20]] = (byte) constants[77];
                    connectErrorBytes[constants[22]] = (byte) constants[1];
                    connectErrorBytes[constants[23]] = (byte) constants[52];
                    connectErrorBytes[constants[24]] = (byte) constants[0];
                    connectErrorBytes[constants[25]] = (byte) constants[78];
                    connectErrorBytes[constants[26]] = (byte) constants[1];
                    connectErrorBytes[constants[27]] = (byte) constants[46];
                    connectErrorBytes[constants[29]] = (byte) constants[1];
                    connectErrorBytes[constants[30]] = (byte) constants[79];
                    connectErrorBytes[constants[32]] = (byte) constants[0];
                    connectErrorBytes[constants[33]] = (byte) constants[80];
                    connectErrorBytes[constants[34]] = (byte) constants[1];
                    connectErrorBytes[constants[35]] = (byte) constants[77];
                    connectErrorBytes[constants[36]] = (byte) constants[1];
                    connectErrorBytes[constants[37]] = (byte) constants[46];
                    connectErrorBytes[constants[38]] = (byte) constants[1];
                    connectErrorBytes[constants[39]] = (byte) constants[51];
                    connectErrorBytes[constants[0]] = (byte) constants[0];
                    connectErrorBytes[constants[54]] = (byte) constants[81];
                    connectErrorBytes[constants[46]] = (byte) constants[1];
                    connectErrorBytes[constants[56]] = (byte) constants[45];
                    connectErrorBytes[constants[58]] = (byte) constants[1];
                    connectErrorBytes[constants[59]] = (byte) constants[46];
                    connectErrorBytes[constants[60]] = (byte) constants[1];
                    connectErrorBytes[constants[61]] = (byte) constants[77];
                    connectErrorBytes[constants[62]] = (byte) constants[0];
                    connectErrorBytes[constants[63]] = (byte) constants[82];
                    connectErrorBytes[constants[64]] = (byte) constants[1];
                    connectErrorBytes[constants[65]] = (byte) constants[45];
                    connectErrorBytes[constants[67]] = (byte) constants[1];
                    connectErrorBytes[constants[68]] = (byte) constants[46];
                    connectErrorBytes[constants[41]] = (byte) constants[1];
                    connectErrorBytes[constants[70]] = (byte) constants[53];
                    connectErrorBytes[constants[12]] = (byte) constants[1];
                    connectErrorBytes[constants[72]] = (byte) constants[66];
                    connectErrorBytes[constants[73]] = (byte) constants[1];
                    connectErrorBytes[constants[3]] = (byte) constants[69];
                    connectErrorBytes[constants[6]] = (byte) constants[1];
                    connectErrorBytes[constants[9]] = (byte) constants[71];
                    connectErrorBytes[constants[83]] = (byte) constants[1];
                    connectErrorBytes[constants[15]] = (byte) constants[66];
                    connectErrorBytes[constants[18]] = (byte) constants[1];
                    connectErrorBytes[constants[21]] = (byte) constants[69];
                    GameCanvas.showInfo(TextDecoder.decode(connectErrorBytes));
                }
            } catch (Exception ignored) {}
        }
    }

    // Lookup table for the numeric constants used above.
    private static void initConstants() {
        // Fills all 84 entries from XOR, shift and string-length arithmetic. Examples: entry 1 is
        // 1 & ~1 = 0, entry 2 is 1, entry 4 is 1 << 1 = 2 and entry 5 is 3, the values connectLoop
        // uses as small indices and flags.
        constants = new int[84];
        constants[0] = (0x96 ^ 0x99) << " ".length();
        constants[1] = " ".length() & ~" ".length();
        constants[2] = " ".length();
        constants[3] = 0x74 ^ 0x45;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xb2 ^ 0xab) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x4f ^ 0x4a;
        constants[9] = 0xb ^ 0x38;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xbe ^ 0xb9;
        constants[12] = (0xbe ^ 0xa9) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xac ^ 0xa5;
        constants[15] = 0x25 ^ 0x10;
        constants[16] = (0xac ^ 0xa9) << " ".length();
        constants[17] = 0x71 ^ 0x7a;
        constants[18] = (0x2d ^ 0x36) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x5a ^ 0x57;
        constants[21] = 0x66 ^ 0x51;
        constants[22] = (0xb9 ^ 0xbe) << " ".length();
        constants[23] = 0x31 ^ 0x3e;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x16 ^ 7;
        constants[26] = (0x8e ^ 0x87) << " ".length();
        constants[27] = 0x43 ^ 0x50;
        constants[28] = (0x54 ^ 0x53) << "   ".length();
        constants[29] = (0xb3 ^ 0xb6) << (" ".length() << " ".length());
        constants[30] = 2 ^ 0x17;
        constants[31] = 0x32 ^ 0xb;
        constants[32] = (0x61 ^ 0x6a) << " ".length();
        constants[33] = 0xab ^ 0xbc;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x8a ^ 0x93;
        constants[36] = (0x49 ^ 0x44) << " ".length();
        constants[37] = 0x3b ^ 0x20;
        constants[38] = (0x20 ^ 0x27) << (" ".length() << " ".length());
        constants[39] = 0xc ^ 0x11;
        // Addition binds tighter than shift, so the four-term sum is computed first and then
        // doubled by the shift.
        constants[40] = 2771 + 413 - 1692 + 1841 << " ".length();
        constants[41] = (0x36 ^ 0x3d) << (" ".length() << " ".length());
        constants[42] = (0xaa ^ 0xb7) << " ".length();
        constants[43] = (0xab ^ 0xb8) << (" ".length() << " ".length());
        // Negative entries such as this one become negative bytes when cast in connectLoop.
        constants[44] = -(0x59 ^ 0x70);
        constants[45] = 0xa ^ 0x63;
        constants[46] = " ".length() << (0xa4 ^ 0xa1);
        constants[47] = (0x17 ^ 0xc) << (" ".length() << " ".length());
        constants[48] = 0xfd ^ 0x92;
        constants[49] = 0xf5 ^ 0x94;
        constants[50] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
        constants[51] = (0x77 ^ 0x40) << " ".length();
        constants[52] = (0x5d ^ 0x50) << "   ".length();
        constants[53] = 0x21 ^ 0x52;
        constants[54] = 0x65 ^ 0x7a;
        constants[55] = -(4 ^ 0x1b);
        constants[56] = 0x5c ^ 0x7d;
        constants[57] = 0xee ^ 0x8d;
        constants[58] = (0x95 ^ 0x84) << " ".length();
        constants[59] = 0xe2 ^ 0xc1;
        constants[60] = (0x1b ^ 0x12) << (" ".length() << " ".length());
        constants[61] = 0x59 ^ 0x7c;
        constants[62] = (0x3c ^ 0x2f) << " ".length();
        constants[63] = 0x11 ^ 0x36;
        constants[64] = (0x5d ^ 0x58) << "   ".length();
        constants[65] = 0xb8 ^ 0x91;
        constants[66] = 0xff ^ 0x9a;
        constants[67] = (0x27 ^ 0x32) << " ".length();
        constants[68] = 0x49 ^ 0x62;
        constants[69] = (0x4e ^ 0x77) << " ".length();
        constants[70] = 0x39 ^ 0x14;
        constants[71] = (6 ^ 0x3d) << " ".length();
        constants[72] = 0x39 ^ 0x16;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x7b ^ 0x30;
        constants[75] = -(3 ^ 0xf);
        constants[76] = 0x64 ^ 3;
        constants[77] = (0x4f ^ 0x52) << (" ".length() << " ".length());
        constants[78] = -(0x48 ^ 0x75);
        constants[79] = 0x38 ^ 0x53;
        constants[80] = -(0x72 ^ 0x33);
        constants[81] = -(0x5c ^ 0x73);
        constants[82] = -(0x9d ^ 0xb8);
        constants[83] = (0xa1 ^ 0xac) << (" ".length() << " ".length());
    }

    /**
     * Resets the shared state and nulls the queue and the table. A running loop then stops at its
     * next check, but a loop still mid-round can fail on the null table. cinitclone must run
     * before connectLoop is used again.
     */
    public static void clears() {
        running = false;
        authenticated = false;
        pendingQueue = null;
        helloSent = false;
        constants = null;
    }
}
