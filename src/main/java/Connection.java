import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Instances carry a position (x, y), a kind, a code and a style (GameCanvas records the pointer's
 * positions as these while it is dragged). The class's static members run
 * the client's connect-and-load loop. Instance fields read the constants table, so cinitclone()
 * must have run before any constructor is called.
 */
public final class Connection {
    /**
     * constants[0] is 0, because (45 << 1) & ~(45 << 1) = 90 & ~90 = 0. So kind starts at 0.
     */
    public byte kind = (byte)Connection.constants[0];
    public int x;
    public int y;
    /**
     * constants[1] is -1, so code starts at -1 until a caller sets it.
     */
    public short code = (short)Connection.constants[1];
    public byte style;
    /**
     * The loop below runs only while this is true. Nothing in this class sets it to true, so a
     * caller must set it before calling runConnectionLoop().
     */
    public static boolean isRunning;
    /**
     * This is true once the server's first reply line matched the expected text. While it stays
     * true, a reconnect skips sending the handshake again.
     */
    public static boolean isBoolean;
    public static Vector serverMessages;
    /**
     * Once this is set, later passes skip GameCanvas.showPrompt().
     */
    public static boolean handshakeSent;
    /**
     * These are the indices, lengths, byte values and port used below. The array is null after
     * clears().
     */
    private static int[] constants;
    
    /**
     * This builds the constants table first. The field initializers and runConnectionLoop() both
     * index into it.
     */
    public static void cinitclone() {
        Connection.initConstants();
        Connection.serverMessages = new Vector();
    }
    
    public Connection(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Polls the server until it accepts the handshake and the catalog has been loaded.
     */
    public static void runConnectionLoop() {
        while (Connection.isRunning) {
            try {
                // showPrompt() runs on every pass until a handshake has actually been written
                // to a socket.
                if (!Connection.handshakeSent) {
                    GameCanvas.showPrompt();
                }
                // Each attempt waits about 3.1 seconds first, including the very first one, so
                // failed attempts are spaced out.
                Thread.sleep(3120L);
                // The array is constants[2] = 15 << 1 = 30 bytes long.
                final byte[] hostBytes = new byte[Connection.constants[2]];
                hostBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[3]] = (byte)Connection.constants[4];
                hostBytes[Connection.constants[5]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[6]] = (byte)Connection.constants[7];
                hostBytes[Connection.constants[8]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[9]] = (byte)Connection.constants[10];
                hostBytes[Connection.constants[11]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[12]] = (byte)Connection.constants[13];
                hostBytes[Connection.constants[14]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[15]] = (byte)Connection.constants[16];
                hostBytes[Connection.constants[17]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[18]] = (byte)Connection.constants[19];
                hostBytes[Connection.constants[20]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[21]] = (byte)Connection.constants[22];
                hostBytes[Connection.constants[23]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[24]] = (byte)Connection.constants[13];
                hostBytes[Connection.constants[25]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[26]] = (byte)Connection.constants[22];
                hostBytes[Connection.constants[27]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[28]] = (byte)Connection.constants[29];
                hostBytes[Connection.constants[30]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[31]] = (byte)Connection.constants[32];
                hostBytes[Connection.constants[33]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[34]] = (byte)Connection.constants[13];
                hostBytes[Connection.constants[35]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[36]] = (byte)Connection.constants[7];
                hostBytes[Connection.constants[37]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[38]] = (byte)Connection.constants[10];
                hostBytes[Connection.constants[39]] = (byte)Connection.constants[0];
                hostBytes[Connection.constants[40]] = (byte)Connection.constants[4];
                // TextCodec turns the byte table into the host name.
                final String host = TextDecoder.decode(hostBytes);
                // The port is taken from constants[41].
                final int port = Connection.constants[41];
                // try-with-resources closes the socket before the catch below runs, on both the
                // success and the failure path.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is 1, so autoFlush is true. Without the flush, the handshake
                    // could sit in the buffer while readLine() below waits for a reply.
                    final boolean autoFlush = Connection.constants[3] != 0;
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), autoFlush);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!Connection.isBoolean) {
                        printWriter.println(RegisterScreen.clientId);
                        // Evaluates to true (1 != 0).
                        Connection.handshakeSent = (Connection.constants[3] != 0);
                    }
                    // Two-byte tables like this one (constants[5] = 2) decode to the short strings
                    // used for comparing and splitting.
                    final byte[] expectedReplyBytes = new byte[Connection.constants[5]];
                    expectedReplyBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                    expectedReplyBytes[Connection.constants[3]] = (byte)Connection.constants[4];
                    // If the server closes the stream first, readLine() returns null. trim() then
                    // throws, and the outer catch shows the connect-failure message.
                    Connection.isBoolean = bufferedReader.readLine().trim().equals(TextDecoder.decode(expectedReplyBytes));
                    if (Connection.isBoolean) {
                        // A successful reply continues with a header line, a line count, that many
                        // body lines and a footer line, in that order.
                        final String header = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException. That exception is
                        // outside the catalog try, so it is reported as a connect failure. A count
                        // of zero or below gives an empty body.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = Connection.constants[0]; i < lineCount; ++i) {
                            // Each body line is followed by the decoded two-byte suffix. So the
                            // suffix also ends the last line.
                            final StringBuffer append = sb.append(bufferedReader.readLine());
                            final byte[] lineSuffixBytes = new byte[Connection.constants[5]];
                            lineSuffixBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                            lineSuffixBytes[Connection.constants[3]] = (byte)Connection.constants[17];
                            append.append(TextDecoder.decode(lineSuffixBytes));
                        }
                        final String footer = bufferedReader.readLine();
                        // Exactly three elements are appended, in the order header, body, footer.
                        // Earlier contents of Inbox.entries are kept.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(sb.toString());
                        Inbox.entries.addElement(footer);
                        final String catalogLine = bufferedReader.readLine();
                        // The catalog line is read before the message line, but it is parsed after
                        // it.
                        final String messageLine = bufferedReader.readLine();
                        final byte[] separatorBytes = new byte[Connection.constants[5]];
                        separatorBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                        separatorBytes[Connection.constants[3]] = (byte)Connection.constants[42];
                        // Pieces are trimmed before storing. serverMessages is appended to and
                        // never cleared here, so repeated successful passes would accumulate
                        // entries.
                        for (final String s : Utils.splitString(messageLine, TextDecoder.decode(separatorBytes), 0)) {
                            Connection.serverMessages.addElement(s.trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final byte[] entrySeparatorBytes = new byte[Connection.constants[5]];
                            entrySeparatorBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                            entrySeparatorBytes[Connection.constants[3]] = (byte)Connection.constants[42];
                            // The entries use the same separator as the message line
                            // (constants[42]).
                            final String[] entries = Utils.splitString(catalogLine, TextDecoder.decode(entrySeparatorBytes), 0);
                            // All five arrays are sized from the entry count and indexed in
                            // parallel, so names[j], texts[j], values[j], flags[j] and order[j]
                            // describe the same entry.
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];
                            for (int length = entries.length, j = Connection.constants[0]; j < length; ++j) {
                                // The entry is trimmed, but its individual fields are not.
                                final String entry = entries[j].trim();
                                final byte[] fieldSeparatorBytes = new byte[Connection.constants[5]];
                                fieldSeparatorBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                                fieldSeparatorBytes[Connection.constants[3]] = (byte)Connection.constants[43];
                                // Each entry needs at least four fields: name, text, value, flag.
                                // Fewer fields throw ArrayIndexOutOfBoundsException, which goes to
                                // the catalog failure branch.
                                final String[] parts = Utils.splitString(entry, TextDecoder.decode(fieldSeparatorBytes), 0);
                                GameMidlet.names[j] = parts[Connection.constants[0]];
                                GameMidlet.labels[j] = parts[Connection.constants[3]];
                                // Values outside -32768..32767 make parseShort throw, which also
                                // goes to the catalog failure branch.
                                GameMidlet.codes[j] = Short.parseShort(parts[Connection.constants[5]]);
                                // Flags must fit in -128..127, or parseByte throws.
                                GameMidlet.kinds[j] = Byte.parseByte(parts[Connection.constants[6]]);
                                // order starts as the identity mapping (0, 1, 2, ...) before
                                // GameMidlet.saveRecords() runs.
                                GameMidlet.order[j] = j;
                            }
                            // saveRecords(), deleteAllStores(), reloadScreens() and show() run in this
                            // order. Each sees the arrays as filled above.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[0] is 0, so this sets isRunning to false and ends the loop
                            // after this pass.
                            Connection.isRunning = (Connection.constants[0] != 0);
                        }
                        catch (Exception ex) {
                            // A catalog that cannot be parsed shows this message. isRunning stays
                            // true, so the loop tries again.
                            final byte[] parseFailureBytes = new byte[Connection.constants[7]];
                            parseFailureBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[3]] = (byte)Connection.constants[44];
                            parseFailureBytes[Connection.constants[5]] = (byte)Connection.constants[2];
                            parseFailureBytes[Connection.constants[6]] = (byte)Connection.constants[45];
                            parseFailureBytes[Connection.constants[8]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[9]] = (byte)Connection.constants[46];
                            parseFailureBytes[Connection.constants[11]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[12]] = (byte)Connection.constants[47];
                            parseFailureBytes[Connection.constants[14]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[15]] = (byte)Connection.constants[48];
                            parseFailureBytes[Connection.constants[17]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[18]] = (byte)Connection.constants[49];
                            parseFailureBytes[Connection.constants[20]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[21]] = (byte)Connection.constants[50];
                            parseFailureBytes[Connection.constants[23]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[24]] = (byte)Connection.constants[51];
                            parseFailureBytes[Connection.constants[25]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[26]] = (byte)Connection.constants[47];
                            parseFailureBytes[Connection.constants[27]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[28]] = (byte)Connection.constants[51];
                            parseFailureBytes[Connection.constants[30]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[31]] = (byte)Connection.constants[50];
                            parseFailureBytes[Connection.constants[33]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[34]] = (byte)Connection.constants[52];
                            parseFailureBytes[Connection.constants[35]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[36]] = (byte)Connection.constants[53];
                            parseFailureBytes[Connection.constants[37]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[38]] = (byte)Connection.constants[47];
                            parseFailureBytes[Connection.constants[39]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[40]] = (byte)Connection.constants[54];
                            parseFailureBytes[Connection.constants[2]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[55]] = (byte)Connection.constants[56];
                            parseFailureBytes[Connection.constants[47]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[57]] = (byte)Connection.constants[58];
                            parseFailureBytes[Connection.constants[59]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[60]] = (byte)Connection.constants[53];
                            parseFailureBytes[Connection.constants[61]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[62]] = (byte)Connection.constants[47];
                            parseFailureBytes[Connection.constants[63]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[64]] = (byte)Connection.constants[54];
                            parseFailureBytes[Connection.constants[65]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[66]] = (byte)Connection.constants[67];
                            parseFailureBytes[Connection.constants[68]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[69]] = (byte)Connection.constants[70];
                            parseFailureBytes[Connection.constants[42]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[71]] = (byte)Connection.constants[72];
                            parseFailureBytes[Connection.constants[13]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[73]] = (byte)Connection.constants[67];
                            parseFailureBytes[Connection.constants[74]] = (byte)Connection.constants[0];
                            parseFailureBytes[Connection.constants[4]] = (byte)Connection.constants[70];
                            GameCanvas.showInfo(TextDecoder.decode(parseFailureBytes));
                        }
                    }
                    else {
                        // When the reply does not match, the next line is shown as the server's
                        // message. isBoolean is now false, so the handshake is sent again on the
                        // next attempt.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // This catches socket, I/O and protocol-parse errors (including a null line or
                    // a bad count), which are all reported as a connect failure.
                    exception.printStackTrace();
                    // The message table is constants[29] = 7 << 3 = 56 bytes.
                    final byte[] connectFailureBytes = new byte[Connection.constants[29]];
                    connectFailureBytes[Connection.constants[0]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[3]] = (byte)Connection.constants[75];
                    connectFailureBytes[Connection.constants[5]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[6]] = (byte)Connection.constants[53];
                    connectFailureBytes[Connection.constants[8]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[9]] = (byte)Connection.constants[76];
                    connectFailureBytes[Connection.constants[11]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[12]] = (byte)Connection.constants[52];
                    connectFailureBytes[Connection.constants[14]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[15]] = (byte)Connection.constants[77];
                    connectFailureBytes[Connection.constants[17]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[18]] = (byte)Connection.constants[47];
                    connectFailureBytes[Connection.constants[20]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[21]] = (byte)Connection.constants[78];
                    connectFailureBytes[Connection.constants[23]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[24]] = (byte)Connection.constants[53];
                    connectFailureBytes[Connection.constants[25]] = (byte)Connection.constants[2];
                    connectFailureBytes[Connection.constants[26]] = (byte)Connection.constants[79];
                    connectFailureBytes[Connection.constants[27]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[28]] = (byte)Connection.constants[47];
                    connectFailureBytes[Connection.constants[30]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[31]] = (byte)Connection.constants[80];
                    connectFailureBytes[Connection.constants[33]] = (byte)Connection.constants[2];
                    connectFailureBytes[Connection.constants[34]] = (byte)Connection.constants[81];
                    connectFailureBytes[Connection.constants[35]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[36]] = (byte)Connection.constants[78];
                    connectFailureBytes[Connection.constants[37]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[38]] = (byte)Connection.constants[47];
                    connectFailureBytes[Connection.constants[39]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[40]] = (byte)Connection.constants[52];
                    connectFailureBytes[Connection.constants[2]] = (byte)Connection.constants[2];
                    connectFailureBytes[Connection.constants[55]] = (byte)Connection.constants[82];
                    connectFailureBytes[Connection.constants[47]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[57]] = (byte)Connection.constants[46];
                    connectFailureBytes[Connection.constants[59]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[60]] = (byte)Connection.constants[47];
                    connectFailureBytes[Connection.constants[61]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[62]] = (byte)Connection.constants[78];
                    connectFailureBytes[Connection.constants[63]] = (byte)Connection.constants[2];
                    connectFailureBytes[Connection.constants[64]] = (byte)Connection.constants[83];
                    connectFailureBytes[Connection.constants[65]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[66]] = (byte)Connection.constants[46];
                    connectFailureBytes[Connection.constants[68]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[69]] = (byte)Connection.constants[47];
                    connectFailureBytes[Connection.constants[42]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[71]] = (byte)Connection.constants[54];
                    connectFailureBytes[Connection.constants[13]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[73]] = (byte)Connection.constants[67];
                    connectFailureBytes[Connection.constants[74]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[4]] = (byte)Connection.constants[70];
                    connectFailureBytes[Connection.constants[7]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[10]] = (byte)Connection.constants[72];
                    connectFailureBytes[Connection.constants[84]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[16]] = (byte)Connection.constants[67];
                    connectFailureBytes[Connection.constants[19]] = (byte)Connection.constants[0];
                    connectFailureBytes[Connection.constants[22]] = (byte)Connection.constants[70];
                    GameCanvas.showInfo(TextDecoder.decode(connectFailureBytes));
                }
            }
            catch (Exception ex2) {}
        }
    }
    
    /**
     * Every value is a small integer built by arithmetic. For example, constants[3] = 1,
     * constants[5] = 1 << 1 = 2, constants[6] = 3, and constants[8] = 1 << (1 << 1) = 4.
     */
    private static void initConstants() {
        // Index 84 is the highest one used, hence 85 slots.
        Connection.constants = new int[85];
        Connection.constants[0] = (0x75 ^ 0x58) << " ".length() & ~((0x1e ^ 0x33) << " ".length());
        Connection.constants[1] = -" ".length();
        Connection.constants[2] = (0xcb ^ 0xc4) << " ".length();
        Connection.constants[3] = " ".length();
        Connection.constants[4] = 0x9d ^ 0xac;
        Connection.constants[5] = " ".length() << " ".length();
        Connection.constants[6] = "   ".length();
        Connection.constants[7] = (0x2d ^ 0x34) << " ".length();
        Connection.constants[8] = " ".length() << (" ".length() << " ".length());
        Connection.constants[9] = 0xa ^ 0xf;
        Connection.constants[10] = 0xa4 ^ 0x97;
        Connection.constants[11] = "   ".length() << " ".length();
        Connection.constants[12] = 2 ^ 5;
        Connection.constants[13] = (0x88 ^ 0x9f) << " ".length();
        Connection.constants[14] = " ".length() << "   ".length();
        Connection.constants[15] = 8 ^ 1;
        Connection.constants[16] = 0x74 ^ 0x41;
        Connection.constants[17] = (0x9d ^ 0x98) << " ".length();
        Connection.constants[18] = 0x20 ^ 0x2b;
        Connection.constants[19] = (0x5b ^ 0x40) << " ".length();
        Connection.constants[20] = "   ".length() << (" ".length() << " ".length());
        Connection.constants[21] = 0x31 ^ 0x3c;
        Connection.constants[22] = 0x54 ^ 0x63;
        Connection.constants[23] = (0x2c ^ 0x2b) << " ".length();
        Connection.constants[24] = 0x6f ^ 0x60;
        Connection.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Connection.constants[26] = 0x75 ^ 0x64;
        Connection.constants[27] = (0xa5 ^ 0xac) << " ".length();
        Connection.constants[28] = 0xa3 ^ 0xb0;
        Connection.constants[29] = (0x4f ^ 0x48) << "   ".length();
        Connection.constants[30] = (0x5d ^ 0x58) << (" ".length() << " ".length());
        Connection.constants[31] = 8 ^ 0x1d;
        Connection.constants[32] = 0xb2 ^ 0x8b;
        Connection.constants[33] = (0x3a ^ 0x31) << " ".length();
        Connection.constants[34] = 0xa3 ^ 0xb4;
        Connection.constants[35] = "   ".length() << "   ".length();
        Connection.constants[36] = 0x44 ^ 0x5d;
        Connection.constants[37] = (0x6d ^ 0x60) << " ".length();
        Connection.constants[38] = 0x6c ^ 0x77;
        Connection.constants[39] = (0x9e ^ 0x99) << (" ".length() << " ".length());
        Connection.constants[40] = 0x98 ^ 0x85;
        Connection.constants[41] = 1819 + 1042 - 1881 + 2353 << " ".length();
        Connection.constants[42] = (0x6b ^ 0x60) << (" ".length() << " ".length());
        Connection.constants[43] = (0x53 ^ 0x4e) << " ".length();
        Connection.constants[44] = (0x78 ^ 0x6b) << (" ".length() << " ".length());
        Connection.constants[45] = -(0xa4 ^ 0x8d);
        Connection.constants[46] = 0xc5 ^ 0xac;
        Connection.constants[47] = " ".length() << (0xbe ^ 0xbb);
        Connection.constants[48] = (0x22 ^ 0x39) << (" ".length() << " ".length());
        Connection.constants[49] = 0x79 ^ 0x16;
        Connection.constants[50] = 0x49 ^ 0x28;
        Connection.constants[51] = (0x88 ^ 0x91) << (" ".length() << " ".length());
        Connection.constants[52] = (0xb7 ^ 0x80) << " ".length();
        Connection.constants[53] = (0xa0 ^ 0xad) << "   ".length();
        Connection.constants[54] = 0xcb ^ 0xb8;
        Connection.constants[55] = 0x67 ^ 0x78;
        Connection.constants[56] = -(0xa0 ^ 0xbf);
        Connection.constants[57] = 0xad ^ 0x8c;
        Connection.constants[58] = 0x48 ^ 0x2b;
        Connection.constants[59] = (0xb6 ^ 0xa7) << " ".length();
        Connection.constants[60] = 0x1e ^ 0x3d;
        Connection.constants[61] = (0xb ^ 2) << (" ".length() << " ".length());
        Connection.constants[62] = 0x9c ^ 0xb9;
        Connection.constants[63] = (0xb0 ^ 0xa3) << " ".length();
        Connection.constants[64] = 0x1c ^ 0x3b;
        Connection.constants[65] = (0x4b ^ 0x4e) << "   ".length();
        Connection.constants[66] = 0x7c ^ 0x55;
        Connection.constants[67] = 0x75 ^ 0x10;
        Connection.constants[68] = (0x60 ^ 0x75) << " ".length();
        Connection.constants[69] = 0x40 ^ 0x6b;
        Connection.constants[70] = (0x52 ^ 0x6b) << " ".length();
        Connection.constants[71] = 0x93 ^ 0xbe;
        Connection.constants[72] = (0x62 ^ 0x59) << " ".length();
        Connection.constants[73] = 0x43 ^ 0x6c;
        Connection.constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Connection.constants[75] = 0x69 ^ 0x22;
        Connection.constants[76] = -(0xaf ^ 0xa3);
        Connection.constants[77] = 0x51 ^ 0x36;
        Connection.constants[78] = (0x15 ^ 8) << (" ".length() << " ".length());
        Connection.constants[79] = -(0xd ^ 0x30);
        Connection.constants[80] = 0x33 ^ 0x58;
        Connection.constants[81] = -(0x67 ^ 0x26);
        Connection.constants[82] = -(0x3b ^ 0x14);
        Connection.constants[83] = -(0xbb ^ 0x9e);
        Connection.constants[84] = (0x7a ^ 0x77) << (" ".length() << " ".length());
    }
    
    /**
     * This resets all static state and drops the constants table. After this, constructing an
     * instance or entering the loop fails until cinitclone() runs again.
     */
    public static void clears() {
        // Setting this first means a loop that is running stops at its next check.
        Connection.isRunning = false;
        Connection.isBoolean = false;
        Connection.serverMessages = null;
        Connection.handshakeSent = false;
        Connection.constants = null;
    }
    
    public Connection() {
    }
    
    /**
     * style is narrowed to a byte, so only its low 8 bits are kept.
     */
    public Connection(final int x, final int y, final int style) {
        this.x = x;
        this.y = y;
        this.style = (byte)style;
    }
    
    static {
        // Registration runs before the constants and message list are built.
        Static.regClass(38);
        cinitclone();
    }
}
