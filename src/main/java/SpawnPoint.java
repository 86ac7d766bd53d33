import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A place the player can return to (a saved point): the map it is on is in mapId.
 *
 * Sync state is held in static fields shared by all callers. The instance fields are not read by
 * any method shown here.
 */
public final class SpawnPoint {
    /** The player's saved points, filled from the server's messages. */
    public static Vector points = new Vector();

    public int x;
    public int y;
    /** Map id of the point. */
    public int mapId;
    public static boolean running2;
    public static boolean authenticated2;
    public static Vector pendingMessages;
    public static boolean greeted2;

    // Lookup table for array sizes, indices and encoded byte values
    private static int[] constants;

    static {
        // initConstants must run before connectLoop, because every size, index and byte value
        // there comes from the table.
        Static.regClass(116);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and an empty message queue. Calling it again after clears()
     * restores the state connectLoop needs.
     */
    public static void cinitclone() {
        initConstants();
        pendingMessages = new Vector();
    }

    /**
     * The fourth argument is not stored.
     */
    public SpawnPoint(int x, int y, int mapId, int i) {
        this.x = x;
        this.y = y;
        this.mapId = mapId;
    }

    /**
     * mapId keeps its default of 0.
     */
    public SpawnPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** The saved point at index, or null. */
    public static SpawnPoint find(int index) {
        if (index < 0 || index >= points.size()) {
            return null;
        }
        return (SpawnPoint) points.elementAt(index);
    }

    /**
     * Polls the server until one sync fully succeeds or running2 is cleared. Each pass waits 3120
     * ms before connecting, so even the first attempt is delayed.
     */
    public static void connectLoop() {
        try {
            while (running2) {
                try {
                    if (!greeted2) {
                        GameCanvas.showPrompt();
                    }
                    Thread.sleep(3120L);
                    // The array is filled one slot per statement. Every index up to constants[0] -
                    // 1 must be assigned, because TextDecoder receives the whole array.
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
                    int port = constants[40];
                    try {
                        Throwable primary = null;
                        Object o = null;
                        try {
                            Socket socket = NetworkClient.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), constants[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The client id is sent only until a reply is accepted. Later
                                // passes go straight to reading the status line.
                                if (!authenticated2) {
                                    writer.println(RegisterScreen.clientId);
                                    // This is set as soon as the id is written, whatever the
                                    // server replies. From then on the notice is no longer shown
                                    // each pass.
                                    greeted2 = constants[2] != 0;
                                }
                                // A closed connection makes readLine return null and trim throw a
                                // NullPointerException. That is caught by the catch (Exception ex)
                                // below and shown as the connection error hint.
                                String status = reader.readLine().trim();
                                byte[] okBytes = new byte[constants[4]];
                                okBytes[constants[1]] = (byte) constants[1];
                                okBytes[constants[2]] = (byte) constants[3];
                                // The reply is accepted only if the trimmed status line equals
                                // this two-byte decoded text. Otherwise the next line is shown as
                                // a hint.
                                authenticated2 = status.equals(TextDecoder.decode(okBytes));
                                if (authenticated2) {
                                    String header = reader.readLine();
                                    // A non-numeric count throws NumberFormatException, which
                                    // leads to the connection error hint. A count of zero or less
                                    // leaves the body empty.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();
                                    for (int lineIndex = constants[1]; lineIndex < lineCount; lineIndex++) {
                                        String line = reader.readLine();
                                        // Ending the stream inside the counted block is an error,
                                        // not a short body. It goes to the same connection error
                                        // path.
                                        if (line == null) {
                                            throw new EOFException();
                                        }
                                        // Every body line, including the last, is followed by the
                                        // decoded separator.
                                        StringBuffer appended = body.append(line);
                                        byte[] separatorBytes = new byte[constants[4]];
                                        separatorBytes[constants[1]] = (byte) constants[1];
                                        separatorBytes[constants[2]] = (byte) constants[16];
                                        appended.append(TextDecoder.decode(separatorBytes));
                                    }
                                    String footer = reader.readLine();
                                    // Each successful pass adds three entries, header, body and
                                    // footer, in that order. Earlier entries are kept.
                                    Inbox.entries.addElement(header);
                                    Inbox.entries.addElement(body.toString());
                                    Inbox.entries.addElement(footer);
                                    String recordData = reader.readLine();
                                    String messageData = reader.readLine();
                                    byte[] messageDelimiterBytes = new byte[constants[4]];
                                    messageDelimiterBytes[constants[1]] = (byte) constants[1];
                                    messageDelimiterBytes[constants[2]] = (byte) constants[41];
                                    // Messages are queued before the records are parsed, so they
                                    // stay queued even if record parsing fails.
                                    String[] messages = Utils.splitString(messageData, TextDecoder.decode(messageDelimiterBytes), 0);
                                    for (int messageIndex = constants[1]; messageIndex < messages.length; messageIndex++) {
                                        // Each message is trimmed before queueing. An empty
                                        // message line still gives whatever splitString returns
                                        // for it.
                                        pendingMessages.addElement(messages[messageIndex].trim());
                                    }
                                    // The overlay is cleared before records are parsed, and it
                                    // stays cleared even if parsing fails.
                                    GameCanvas.dialog = null;
                                    try {
                                        byte[] recordDelimiterBytes = new byte[constants[4]];
                                        recordDelimiterBytes[constants[1]] = (byte) constants[1];
                                        recordDelimiterBytes[constants[2]] = (byte) constants[41];
                                        String[] records = Utils.splitString(recordData, TextDecoder.decode(recordDelimiterBytes), 0);
                                        // All five arrays are replaced before any record is
                                        // parsed. If a record fails, GameMidlet keeps these new
                                        // arrays, filled only up to that record, and saveRecords
                                        // is not reached.
                                        GameMidlet.names = new String[records.length];
                                        GameMidlet.labels = new String[records.length];
                                        GameMidlet.codes = new short[records.length];
                                        GameMidlet.kinds = new byte[records.length];
                                        GameMidlet.order = new int[records.length];
                                        for (int recordIndex = constants[1]; recordIndex < records.length; recordIndex++) {
                                            String record = records[recordIndex].trim();
                                            byte[] fieldDelimiterBytes = new byte[constants[4]];
                                            fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                            fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                            // A record needs at least four fields, at indices 0 to
                                            // 3. Fewer fields throw
                                            // ArrayIndexOutOfBoundsException, which goes to the
                                            // catch below.
                                            String[] fields = Utils.splitString(record, TextDecoder.decode(fieldDelimiterBytes), 0);
                                            GameMidlet.names[recordIndex] = fields[constants[1]];
                                            GameMidlet.labels[recordIndex] = fields[constants[2]];
                                            // The fourth field must fit in a short (-32768..32767)
                                            // and the fifth in a byte (-128..127). Out-of-range
                                            // text throws NumberFormatException.
                                            GameMidlet.codes[recordIndex] = Short.parseShort(fields[constants[4]]);
                                            GameMidlet.kinds[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                            // The index starts as the identity mapping, so record
                                            // i points to position i.
                                            GameMidlet.order[recordIndex] = recordIndex;
                                        }
                                        // These steps run only when every record parsed without an
                                        // exception.
                                        GameMidlet.saveRecords();
                                        RecordStorage.deleteAllStores();
                                        GameCanvas.reloadScreens();
                                        GameCanvas.menuScreen.show();
                                        // constants[1] is 0, so this sets running2 to false. The
                                        // loop ends after the first response whose records all
                                        // parse.
                                        running2 = constants[1] != 0;
                                    } catch (Exception parseError) {
                                        byte[] errorBytes = new byte[constants[6]];
                                        errorBytes[constants[1]] = (byte) constants[1];
                                        errorBytes[constants[2]] = (byte) constants[43];
                                        errorBytes[constants[4]] = (byte) constants[0];
                                        errorBytes[constants[5]] = (byte) constants[44];
                                        errorBytes[constants[7]] = (byte) constants[1];
                                        errorBytes[constants[8]] = (byte) constants[45];
                                        errorBytes[constants[10]] = (byte) constants[1];
                                        errorBytes[constants[11]] = (byte) constants[46];
                                        errorBytes[constants[13]] = (byte) constants[1];
                                        errorBytes[constants[14]] = (byte) constants[47];
                                        errorBytes[constants[16]] = (byte) constants[1];
                                        errorBytes[constants[17]] = (byte) constants[48];
                                        errorBytes[constants[19]] = (byte) constants[1];
                                        errorBytes[constants[20]] = (byte) constants[49];
                                        errorBytes[constants[22]] = (byte) constants[1];
                                        errorBytes[constants[23]] = (byte) constants[50];
                                        errorBytes[constants[24]] = (byte) constants[1];
                                        errorBytes[constants[25]] = (byte) constants[46];
                                        errorBytes[constants[26]] = (byte) constants[1];
                                        errorBytes[constants[27]] = (byte) constants[50];
                                        errorBytes[constants[29]] = (byte) constants[1];
                                        errorBytes[constants[30]] = (byte) constants[49];
                                        errorBytes[constants[32]] = (byte) constants[1];
                                        errorBytes[constants[33]] = (byte) constants[51];
                                        errorBytes[constants[34]] = (byte) constants[1];
                                        errorBytes[constants[35]] = (byte) constants[52];
                                        errorBytes[constants[36]] = (byte) constants[1];
                                        errorBytes[constants[37]] = (byte) constants[46];
                                        errorBytes[constants[38]] = (byte) constants[1];
                                        errorBytes[constants[39]] = (byte) constants[53];
                                        errorBytes[constants[0]] = (byte) constants[1];
                                        errorBytes[constants[54]] = (byte) constants[55];
                                        errorBytes[constants[46]] = (byte) constants[1];
                                        errorBytes[constants[56]] = (byte) constants[57];
                                        errorBytes[constants[58]] = (byte) constants[1];
                                        errorBytes[constants[59]] = (byte) constants[52];
                                        errorBytes[constants[60]] = (byte) constants[1];
                                        errorBytes[constants[61]] = (byte) constants[46];
                                        errorBytes[constants[62]] = (byte) constants[1];
                                        errorBytes[constants[63]] = (byte) constants[53];
                                        errorBytes[constants[64]] = (byte) constants[1];
                                        errorBytes[constants[65]] = (byte) constants[66];
                                        errorBytes[constants[67]] = (byte) constants[1];
                                        errorBytes[constants[68]] = (byte) constants[69];
                                        errorBytes[constants[41]] = (byte) constants[1];
                                        errorBytes[constants[70]] = (byte) constants[71];
                                        errorBytes[constants[12]] = (byte) constants[1];
                                        errorBytes[constants[72]] = (byte) constants[66];
                                        errorBytes[constants[73]] = (byte) constants[1];
                                        errorBytes[constants[3]] = (byte) constants[69];
                                        GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                                    }
                                } else {
                                    // On a rejected status the server is expected to send one more
                                    // line, which is shown as is. A null line is passed on
                                    // unchanged.
                                    GameCanvas.showInfo(reader.readLine());
                                }
                            } catch (Throwable thrown) {
                                // The socket is closed before rethrowing, so a failed pass never
                                // leaves a connection open.
                                primary = thrown;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable caught) {
                            if (primary == null) {
                                primary = caught;
                            } else if (primary != caught) {
                                primary.addSuppressed(caught);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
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
        } catch (Throwable undeclared$) {
            // Only non-Exception throwables, such as Errors, get here. They leave the loop and are
            // rethrown unchecked.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Each entry is computed at run time from XORs and shifts. " ".length() is 1 and "
     * ".length() is 3, so an expression like " ".length() << " ".length() gives 2. The length of
     * 84 matches the highest index used, 83.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x3f ^ 0x30) << " ".length();
        // A value ANDed with its own complement, so this entry is always 0. Every loop start, and
        // the first slot of every byte array, depends on it.
        constants[1] = (0x6a ^ 0x6d) << " ".length() & ~((0x40 ^ 0x47) << " ".length());
        constants[2] = " ".length();
        constants[3] = 0x1e ^ 0x2f;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xa0 ^ 0xb9) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x56 ^ 0x53;
        constants[9] = 0xac ^ 0x9f;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xf ^ 8;
        constants[12] = (0xd7 ^ 0xc0) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x54 ^ 0x5d;
        constants[15] = 0x67 ^ 0x52;
        constants[16] = (0x45 ^ 0x40) << " ".length();
        constants[17] = 0x2b ^ 0x20;
        constants[18] = (0x52 ^ 0x49) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x35 ^ 0x38;
        constants[21] = 0x42 ^ 0x75;
        constants[22] = (0xc0 ^ 0xc7) << " ".length();
        constants[23] = 0 ^ 0xf;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xd0 ^ 0xc1;
        constants[26] = (2 ^ 0xb) << " ".length();
        constants[27] = 0xd5 ^ 0xc6;
        constants[28] = (0xd ^ 0xa) << "   ".length();
        constants[29] = (0xa5 ^ 0xa0) << (" ".length() << " ".length());
        constants[30] = 0x8f ^ 0x9a;
        constants[31] = 0xb ^ 0x32;
        constants[32] = (0x91 ^ 0x9a) << " ".length();
        constants[33] = 0x7f ^ 0x68;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x8b ^ 0x92;
        constants[36] = (0x9e ^ 0x93) << " ".length();
        constants[37] = 0x43 ^ 0x58;
        constants[38] = (0xaa ^ 0xad) << (" ".length() << " ".length());
        constants[39] = 0xdd ^ 0xc0;
        // Server port
        constants[40] = 1617 + 1552 - 619 + 783 << " ".length();
        constants[41] = (0x97 ^ 0x9c) << (" ".length() << " ".length());
        constants[42] = (0x4f ^ 0x52) << " ".length();
        constants[43] = (0x46 ^ 0x55) << (" ".length() << " ".length());
        constants[44] = -(0x79 ^ 0x50);
        constants[45] = 0xe3 ^ 0x8a;
        constants[46] = " ".length() << (0x20 ^ 0x25);
        constants[47] = (7 ^ 0x1c) << (" ".length() << " ".length());
        constants[48] = 0x43 ^ 0x2c;
        constants[49] = 0x79 ^ 0x18;
        constants[50] = (0x5f ^ 0x46) << (" ".length() << " ".length());
        constants[51] = (8 ^ 0x3f) << " ".length();
        constants[52] = (0xb2 ^ 0xbf) << "   ".length();
        constants[53] = 0x3c ^ 0x4f;
        constants[54] = 0x7a ^ 0x65;
        constants[55] = -(0xaa ^ 0xb5);
        constants[56] = 0x8d ^ 0xac;
        constants[57] = 0x6f ^ 0xc;
        constants[58] = (0xbc ^ 0xad) << " ".length();
        constants[59] = 0x6d ^ 0x4e;
        constants[60] = (0x1c ^ 0x15) << (" ".length() << " ".length());
        constants[61] = 0xc ^ 0x29;
        constants[62] = (0x32 ^ 0x21) << " ".length();
        constants[63] = 0xa ^ 0x2d;
        constants[64] = (0x35 ^ 0x30) << "   ".length();
        constants[65] = 0x4b ^ 0x62;
        constants[66] = 0xd5 ^ 0xb0;
        constants[67] = (0x62 ^ 0x77) << " ".length();
        constants[68] = 1 ^ 0x2a;
        constants[69] = (0xa4 ^ 0x9d) << " ".length();
        constants[70] = 0x47 ^ 0x6a;
        constants[71] = (0xa1 ^ 0x9a) << " ".length();
        constants[72] = 0 ^ 0x2f;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x57 ^ 0x1c;
        constants[75] = -(0x34 ^ 0x38);
        constants[76] = 0xef ^ 0x88;
        constants[77] = (0x22 ^ 0x3f) << (" ".length() << " ".length());
        constants[78] = -(0x3f ^ 2);
        constants[79] = 0x36 ^ 0x5d;
        constants[80] = -(0x39 ^ 0x78);
        constants[81] = -(0x6c ^ 0x43);
        constants[82] = -(0xa3 ^ 0x86);
        constants[83] = (0xc9 ^ 0xc4) << (" ".length() << " ".length());
    }

    /**
     * Drops all shared state. Because running2 becomes false, connectLoop exits before it touches
     * the nulled table. pendingMessages stays null until cinitclone runs again.
     */
    public static void clears() {
        running2 = false;
        authenticated2 = false;
        pendingMessages = null;
        greeted2 = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause. The method
        // never returns normally; its return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
