import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry a position (x, y), a kind, a code and a style (GameCanvas records the pointer's
 * positions as these while it is dragged). The class's static members run
 * the client's connect-and-load loop. Instance fields read the constants table, so cinitclone()
 * must have run before any constructor is called.
 */
public final class TouchPoint {
    /**
     * constants[0] is 0, because (45 << 1) & ~(45 << 1) = 90 & ~90 = 0. So kind starts at 0.
     */
    public byte kind = (byte)TouchPoint.constants[0];
    public int x;
    public int y;
    /**
     * constants[1] is -1, so code starts at -1 until a caller sets it.
     */
    public short code = (short)TouchPoint.constants[1];
    public byte style;
    /**
     * The loop below runs only while this is true. Nothing in this class sets it to true, so a
     * caller must set it before calling runTouchPointLoop().
     */
    public static boolean isRunning;
    /**
     * This is true once the server's first reply line matched the expected text. While it stays
     * true, a reconnect skips sending the handshake again.
     */
    public static boolean isBoolean;
    public static ElementList serverMessages;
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
     * This builds the constants table first. The field initializers and runTouchPointLoop() both
     * index into it.
     */
    public static void cinitclone() {
        TouchPoint.initConstants();
        TouchPoint.serverMessages = new ElementList();
    }
    
    public TouchPoint(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Polls the server until it accepts the handshake and the catalog has been loaded.
     */
    public static void runTouchPointLoop() {
        while (TouchPoint.isRunning) {
            try {
                // showPrompt() runs on every pass until a handshake has actually been written
                // to a socket.
                if (!TouchPoint.handshakeSent) {
                    GameCanvas.showPrompt();
                }
                // Each attempt waits about 3.1 seconds first, including the very first one, so
                // failed attempts are spaced out.
                Thread.sleep(3120L);
                // The array is constants[2] = 15 << 1 = 30 bytes long.
                final byte[] hostBytes = new byte[TouchPoint.constants[2]];
                hostBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[4];
                hostBytes[TouchPoint.constants[5]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[6]] = (byte)TouchPoint.constants[7];
                hostBytes[TouchPoint.constants[8]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[9]] = (byte)TouchPoint.constants[10];
                hostBytes[TouchPoint.constants[11]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[12]] = (byte)TouchPoint.constants[13];
                hostBytes[TouchPoint.constants[14]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[15]] = (byte)TouchPoint.constants[16];
                hostBytes[TouchPoint.constants[17]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[18]] = (byte)TouchPoint.constants[19];
                hostBytes[TouchPoint.constants[20]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[21]] = (byte)TouchPoint.constants[22];
                hostBytes[TouchPoint.constants[23]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[24]] = (byte)TouchPoint.constants[13];
                hostBytes[TouchPoint.constants[25]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[26]] = (byte)TouchPoint.constants[22];
                hostBytes[TouchPoint.constants[27]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[28]] = (byte)TouchPoint.constants[29];
                hostBytes[TouchPoint.constants[30]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[31]] = (byte)TouchPoint.constants[32];
                hostBytes[TouchPoint.constants[33]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[34]] = (byte)TouchPoint.constants[13];
                hostBytes[TouchPoint.constants[35]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[36]] = (byte)TouchPoint.constants[7];
                hostBytes[TouchPoint.constants[37]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[38]] = (byte)TouchPoint.constants[10];
                hostBytes[TouchPoint.constants[39]] = (byte)TouchPoint.constants[0];
                hostBytes[TouchPoint.constants[40]] = (byte)TouchPoint.constants[4];
                // TextCodec turns the byte table into the host name.
                final String host = TextDecoder.decode(hostBytes);
                // The port is taken from constants[41].
                final int port = TouchPoint.constants[41];
                // try-with-resources closes the socket before the catch below runs, on both the
                // success and the failure path.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is 1, so autoFlush is true. Without the flush, the handshake
                    // could sit in the buffer while readLine() below waits for a reply.
                    final boolean autoFlush = TouchPoint.constants[3] != 0;
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), autoFlush);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!TouchPoint.isBoolean) {
                        printWriter.println(RegisterScreen.clientId);
                        // Evaluates to true (1 != 0).
                        TouchPoint.handshakeSent = (TouchPoint.constants[3] != 0);
                    }
                    // Two-byte tables like this one (constants[5] = 2) decode to the short strings
                    // used for comparing and splitting.
                    final byte[] expectedReplyBytes = new byte[TouchPoint.constants[5]];
                    expectedReplyBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                    expectedReplyBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[4];
                    // If the server closes the stream first, readLine() returns null. trim() then
                    // throws, and the outer catch shows the connect-failure message.
                    TouchPoint.isBoolean = bufferedReader.readLine().trim().equals(TextDecoder.decode(expectedReplyBytes));
                    if (TouchPoint.isBoolean) {
                        // A successful reply continues with a header line, a line count, that many
                        // body lines and a footer line, in that order.
                        final String header = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException. That exception is
                        // outside the catalog try, so it is reported as a connect failure. A count
                        // of zero or below gives an empty body.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = TouchPoint.constants[0]; i < lineCount; ++i) {
                            // Each body line is followed by the decoded two-byte suffix. So the
                            // suffix also ends the last line.
                            final StringBuffer append = sb.append(bufferedReader.readLine());
                            final byte[] lineSuffixBytes = new byte[TouchPoint.constants[5]];
                            lineSuffixBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                            lineSuffixBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[17];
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
                        final byte[] separatorBytes = new byte[TouchPoint.constants[5]];
                        separatorBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                        separatorBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[42];
                        // Pieces are trimmed before storing. serverMessages is appended to and
                        // never cleared here, so repeated successful passes would accumulate
                        // entries.
                        for (final String s : Utils.splitString(messageLine, TextDecoder.decode(separatorBytes), 0)) {
                            TouchPoint.serverMessages.addElement(s.trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final byte[] entrySeparatorBytes = new byte[TouchPoint.constants[5]];
                            entrySeparatorBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                            entrySeparatorBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[42];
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
                            for (int length = entries.length, j = TouchPoint.constants[0]; j < length; ++j) {
                                // The entry is trimmed, but its individual fields are not.
                                final String entry = entries[j].trim();
                                final byte[] fieldSeparatorBytes = new byte[TouchPoint.constants[5]];
                                fieldSeparatorBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                                fieldSeparatorBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[43];
                                // Each entry needs at least four fields: name, text, value, flag.
                                // Fewer fields throw ArrayIndexOutOfBoundsException, which goes to
                                // the catalog failure branch.
                                final String[] parts = Utils.splitString(entry, TextDecoder.decode(fieldSeparatorBytes), 0);
                                GameMidlet.names[j] = parts[TouchPoint.constants[0]];
                                GameMidlet.labels[j] = parts[TouchPoint.constants[3]];
                                // Values outside -32768..32767 make parseShort throw, which also
                                // goes to the catalog failure branch.
                                GameMidlet.codes[j] = Short.parseShort(parts[TouchPoint.constants[5]]);
                                // Flags must fit in -128..127, or parseByte throws.
                                GameMidlet.kinds[j] = Byte.parseByte(parts[TouchPoint.constants[6]]);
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
                            TouchPoint.isRunning = (TouchPoint.constants[0] != 0);
                        }
                        catch (Exception ex) {
                            // A catalog that cannot be parsed shows this message. isRunning stays
                            // true, so the loop tries again.
                            final byte[] parseFailureBytes = new byte[TouchPoint.constants[7]];
                            parseFailureBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[44];
                            parseFailureBytes[TouchPoint.constants[5]] = (byte)TouchPoint.constants[2];
                            parseFailureBytes[TouchPoint.constants[6]] = (byte)TouchPoint.constants[45];
                            parseFailureBytes[TouchPoint.constants[8]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[9]] = (byte)TouchPoint.constants[46];
                            parseFailureBytes[TouchPoint.constants[11]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[12]] = (byte)TouchPoint.constants[47];
                            parseFailureBytes[TouchPoint.constants[14]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[15]] = (byte)TouchPoint.constants[48];
                            parseFailureBytes[TouchPoint.constants[17]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[18]] = (byte)TouchPoint.constants[49];
                            parseFailureBytes[TouchPoint.constants[20]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[21]] = (byte)TouchPoint.constants[50];
                            parseFailureBytes[TouchPoint.constants[23]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[24]] = (byte)TouchPoint.constants[51];
                            parseFailureBytes[TouchPoint.constants[25]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[26]] = (byte)TouchPoint.constants[47];
                            parseFailureBytes[TouchPoint.constants[27]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[28]] = (byte)TouchPoint.constants[51];
                            parseFailureBytes[TouchPoint.constants[30]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[31]] = (byte)TouchPoint.constants[50];
                            parseFailureBytes[TouchPoint.constants[33]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[34]] = (byte)TouchPoint.constants[52];
                            parseFailureBytes[TouchPoint.constants[35]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[36]] = (byte)TouchPoint.constants[53];
                            parseFailureBytes[TouchPoint.constants[37]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[38]] = (byte)TouchPoint.constants[47];
                            parseFailureBytes[TouchPoint.constants[39]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[40]] = (byte)TouchPoint.constants[54];
                            parseFailureBytes[TouchPoint.constants[2]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[55]] = (byte)TouchPoint.constants[56];
                            parseFailureBytes[TouchPoint.constants[47]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[57]] = (byte)TouchPoint.constants[58];
                            parseFailureBytes[TouchPoint.constants[59]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[60]] = (byte)TouchPoint.constants[53];
                            parseFailureBytes[TouchPoint.constants[61]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[62]] = (byte)TouchPoint.constants[47];
                            parseFailureBytes[TouchPoint.constants[63]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[64]] = (byte)TouchPoint.constants[54];
                            parseFailureBytes[TouchPoint.constants[65]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[66]] = (byte)TouchPoint.constants[67];
                            parseFailureBytes[TouchPoint.constants[68]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[69]] = (byte)TouchPoint.constants[70];
                            parseFailureBytes[TouchPoint.constants[42]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[71]] = (byte)TouchPoint.constants[72];
                            parseFailureBytes[TouchPoint.constants[13]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[73]] = (byte)TouchPoint.constants[67];
                            parseFailureBytes[TouchPoint.constants[74]] = (byte)TouchPoint.constants[0];
                            parseFailureBytes[TouchPoint.constants[4]] = (byte)TouchPoint.constants[70];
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
                    final byte[] connectFailureBytes = new byte[TouchPoint.constants[29]];
                    connectFailureBytes[TouchPoint.constants[0]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[3]] = (byte)TouchPoint.constants[75];
                    connectFailureBytes[TouchPoint.constants[5]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[6]] = (byte)TouchPoint.constants[53];
                    connectFailureBytes[TouchPoint.constants[8]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[9]] = (byte)TouchPoint.constants[76];
                    connectFailureBytes[TouchPoint.constants[11]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[12]] = (byte)TouchPoint.constants[52];
                    connectFailureBytes[TouchPoint.constants[14]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[15]] = (byte)TouchPoint.constants[77];
                    connectFailureBytes[TouchPoint.constants[17]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[18]] = (byte)TouchPoint.constants[47];
                    connectFailureBytes[TouchPoint.constants[20]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[21]] = (byte)TouchPoint.constants[78];
                    connectFailureBytes[TouchPoint.constants[23]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[24]] = (byte)TouchPoint.constants[53];
                    connectFailureBytes[TouchPoint.constants[25]] = (byte)TouchPoint.constants[2];
                    connectFailureBytes[TouchPoint.constants[26]] = (byte)TouchPoint.constants[79];
                    connectFailureBytes[TouchPoint.constants[27]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[28]] = (byte)TouchPoint.constants[47];
                    connectFailureBytes[TouchPoint.constants[30]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[31]] = (byte)TouchPoint.constants[80];
                    connectFailureBytes[TouchPoint.constants[33]] = (byte)TouchPoint.constants[2];
                    connectFailureBytes[TouchPoint.constants[34]] = (byte)TouchPoint.constants[81];
                    connectFailureBytes[TouchPoint.constants[35]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[36]] = (byte)TouchPoint.constants[78];
                    connectFailureBytes[TouchPoint.constants[37]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[38]] = (byte)TouchPoint.constants[47];
                    connectFailureBytes[TouchPoint.constants[39]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[40]] = (byte)TouchPoint.constants[52];
                    connectFailureBytes[TouchPoint.constants[2]] = (byte)TouchPoint.constants[2];
                    connectFailureBytes[TouchPoint.constants[55]] = (byte)TouchPoint.constants[82];
                    connectFailureBytes[TouchPoint.constants[47]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[57]] = (byte)TouchPoint.constants[46];
                    connectFailureBytes[TouchPoint.constants[59]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[60]] = (byte)TouchPoint.constants[47];
                    connectFailureBytes[TouchPoint.constants[61]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[62]] = (byte)TouchPoint.constants[78];
                    connectFailureBytes[TouchPoint.constants[63]] = (byte)TouchPoint.constants[2];
                    connectFailureBytes[TouchPoint.constants[64]] = (byte)TouchPoint.constants[83];
                    connectFailureBytes[TouchPoint.constants[65]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[66]] = (byte)TouchPoint.constants[46];
                    connectFailureBytes[TouchPoint.constants[68]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[69]] = (byte)TouchPoint.constants[47];
                    connectFailureBytes[TouchPoint.constants[42]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[71]] = (byte)TouchPoint.constants[54];
                    connectFailureBytes[TouchPoint.constants[13]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[73]] = (byte)TouchPoint.constants[67];
                    connectFailureBytes[TouchPoint.constants[74]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[4]] = (byte)TouchPoint.constants[70];
                    connectFailureBytes[TouchPoint.constants[7]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[10]] = (byte)TouchPoint.constants[72];
                    connectFailureBytes[TouchPoint.constants[84]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[16]] = (byte)TouchPoint.constants[67];
                    connectFailureBytes[TouchPoint.constants[19]] = (byte)TouchPoint.constants[0];
                    connectFailureBytes[TouchPoint.constants[22]] = (byte)TouchPoint.constants[70];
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
        TouchPoint.constants = new int[85];
        TouchPoint.constants[0] = (0x75 ^ 0x58) << " ".length() & ~((0x1e ^ 0x33) << " ".length());
        TouchPoint.constants[1] = -" ".length();
        TouchPoint.constants[2] = (0xcb ^ 0xc4) << " ".length();
        TouchPoint.constants[3] = " ".length();
        TouchPoint.constants[4] = 0x9d ^ 0xac;
        TouchPoint.constants[5] = " ".length() << " ".length();
        TouchPoint.constants[6] = "   ".length();
        TouchPoint.constants[7] = (0x2d ^ 0x34) << " ".length();
        TouchPoint.constants[8] = " ".length() << (" ".length() << " ".length());
        TouchPoint.constants[9] = 0xa ^ 0xf;
        TouchPoint.constants[10] = 0xa4 ^ 0x97;
        TouchPoint.constants[11] = "   ".length() << " ".length();
        TouchPoint.constants[12] = 2 ^ 5;
        TouchPoint.constants[13] = (0x88 ^ 0x9f) << " ".length();
        TouchPoint.constants[14] = " ".length() << "   ".length();
        TouchPoint.constants[15] = 8 ^ 1;
        TouchPoint.constants[16] = 0x74 ^ 0x41;
        TouchPoint.constants[17] = (0x9d ^ 0x98) << " ".length();
        TouchPoint.constants[18] = 0x20 ^ 0x2b;
        TouchPoint.constants[19] = (0x5b ^ 0x40) << " ".length();
        TouchPoint.constants[20] = "   ".length() << (" ".length() << " ".length());
        TouchPoint.constants[21] = 0x31 ^ 0x3c;
        TouchPoint.constants[22] = 0x54 ^ 0x63;
        TouchPoint.constants[23] = (0x2c ^ 0x2b) << " ".length();
        TouchPoint.constants[24] = 0x6f ^ 0x60;
        TouchPoint.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        TouchPoint.constants[26] = 0x75 ^ 0x64;
        TouchPoint.constants[27] = (0xa5 ^ 0xac) << " ".length();
        TouchPoint.constants[28] = 0xa3 ^ 0xb0;
        TouchPoint.constants[29] = (0x4f ^ 0x48) << "   ".length();
        TouchPoint.constants[30] = (0x5d ^ 0x58) << (" ".length() << " ".length());
        TouchPoint.constants[31] = 8 ^ 0x1d;
        TouchPoint.constants[32] = 0xb2 ^ 0x8b;
        TouchPoint.constants[33] = (0x3a ^ 0x31) << " ".length();
        TouchPoint.constants[34] = 0xa3 ^ 0xb4;
        TouchPoint.constants[35] = "   ".length() << "   ".length();
        TouchPoint.constants[36] = 0x44 ^ 0x5d;
        TouchPoint.constants[37] = (0x6d ^ 0x60) << " ".length();
        TouchPoint.constants[38] = 0x6c ^ 0x77;
        TouchPoint.constants[39] = (0x9e ^ 0x99) << (" ".length() << " ".length());
        TouchPoint.constants[40] = 0x98 ^ 0x85;
        TouchPoint.constants[41] = 1819 + 1042 - 1881 + 2353 << " ".length();
        TouchPoint.constants[42] = (0x6b ^ 0x60) << (" ".length() << " ".length());
        TouchPoint.constants[43] = (0x53 ^ 0x4e) << " ".length();
        TouchPoint.constants[44] = (0x78 ^ 0x6b) << (" ".length() << " ".length());
        TouchPoint.constants[45] = -(0xa4 ^ 0x8d);
        TouchPoint.constants[46] = 0xc5 ^ 0xac;
        TouchPoint.constants[47] = " ".length() << (0xbe ^ 0xbb);
        TouchPoint.constants[48] = (0x22 ^ 0x39) << (" ".length() << " ".length());
        TouchPoint.constants[49] = 0x79 ^ 0x16;
        TouchPoint.constants[50] = 0x49 ^ 0x28;
        TouchPoint.constants[51] = (0x88 ^ 0x91) << (" ".length() << " ".length());
        TouchPoint.constants[52] = (0xb7 ^ 0x80) << " ".length();
        TouchPoint.constants[53] = (0xa0 ^ 0xad) << "   ".length();
        TouchPoint.constants[54] = 0xcb ^ 0xb8;
        TouchPoint.constants[55] = 0x67 ^ 0x78;
        TouchPoint.constants[56] = -(0xa0 ^ 0xbf);
        TouchPoint.constants[57] = 0xad ^ 0x8c;
        TouchPoint.constants[58] = 0x48 ^ 0x2b;
        TouchPoint.constants[59] = (0xb6 ^ 0xa7) << " ".length();
        TouchPoint.constants[60] = 0x1e ^ 0x3d;
        TouchPoint.constants[61] = (0xb ^ 2) << (" ".length() << " ".length());
        TouchPoint.constants[62] = 0x9c ^ 0xb9;
        TouchPoint.constants[63] = (0xb0 ^ 0xa3) << " ".length();
        TouchPoint.constants[64] = 0x1c ^ 0x3b;
        TouchPoint.constants[65] = (0x4b ^ 0x4e) << "   ".length();
        TouchPoint.constants[66] = 0x7c ^ 0x55;
        TouchPoint.constants[67] = 0x75 ^ 0x10;
        TouchPoint.constants[68] = (0x60 ^ 0x75) << " ".length();
        TouchPoint.constants[69] = 0x40 ^ 0x6b;
        TouchPoint.constants[70] = (0x52 ^ 0x6b) << " ".length();
        TouchPoint.constants[71] = 0x93 ^ 0xbe;
        TouchPoint.constants[72] = (0x62 ^ 0x59) << " ".length();
        TouchPoint.constants[73] = 0x43 ^ 0x6c;
        TouchPoint.constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        TouchPoint.constants[75] = 0x69 ^ 0x22;
        TouchPoint.constants[76] = -(0xaf ^ 0xa3);
        TouchPoint.constants[77] = 0x51 ^ 0x36;
        TouchPoint.constants[78] = (0x15 ^ 8) << (" ".length() << " ".length());
        TouchPoint.constants[79] = -(0xd ^ 0x30);
        TouchPoint.constants[80] = 0x33 ^ 0x58;
        TouchPoint.constants[81] = -(0x67 ^ 0x26);
        TouchPoint.constants[82] = -(0x3b ^ 0x14);
        TouchPoint.constants[83] = -(0xbb ^ 0x9e);
        TouchPoint.constants[84] = (0x7a ^ 0x77) << (" ".length() << " ".length());
    }
    
    /**
     * This resets all static state and drops the constants table. After this, constructing an
     * instance or entering the loop fails until cinitclone() runs again.
     */
    public static void clears() {
        // Setting this first means a loop that is running stops at its next check.
        TouchPoint.isRunning = false;
        TouchPoint.isBoolean = false;
        TouchPoint.serverMessages = null;
        TouchPoint.handshakeSent = false;
        TouchPoint.constants = null;
    }
    
    public TouchPoint() {
    }
    
    /**
     * style is narrowed to a byte, so only its low 8 bits are kept.
     */
    public TouchPoint(final int x, final int y, final int style) {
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
