
/*
 * Runs a blocking retry loop that connects to a game server, identifies the client, and on a
 * matching reply imports text, a message list and a table of entries into shared static state
 * before switching to the menu screen. The static fields are shared across calls: running gates
 * the loop, verified decides whether the client id is sent, sentGreeting stops the prompt, and
 * messages collects server messages. The indices, lengths, port and byte values that pollServer
 * uses are read from the constants array, which the static initializer builds through
 * cinitclone(), so that must have run before polling. clears() resets the statics and drops the
 * constants array, so cinitclone() has to be called again before another poll.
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

public final class ItemBatch {

    public int counter;
    public Item[] items;
    public Item[] pendingItems;
    /**
     * Loop flag for pollServer(). Nothing here sets it true, so a caller must set it before
     * polling or the loop exits at once; it is cleared after a successful import or by clears().
     */
    public static boolean running;
    /**
     * Holds the result of the last handshake comparison. While false, each connection first sends
     * RegisterScreen.clientId; once true, later connections skip that line and read the reply
     * directly.
     */
    public static boolean verified;
    /**
     * Appended to on every verified reply and never emptied between polls; cinitclone() creates it
     * and clears() sets it to null.
     */
    public static Vector messages;
    /**
     * Set once the client id has been written; until then each loop pass calls
     * GameCanvas.showPrompt() before sleeping.
     */
    public static boolean sentGreeting;

    /**
     * Table of 84 precomputed ints used as array indices, array lengths, the port and raw byte
     * values throughout pollServer(); built by initConstants().
     */
    private static int[] constants;

    static {
        Static.regClass(141);
        // Runs after Static.regClass so the constants table and message vector exist before any
        // static method of this class reads them.
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears() drops: the constants table and an empty message
     * vector. Calling it again discards any messages already collected.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    // Polls the server until it has delivered the game data.
    public static void pollServer() {
        // Each pass opens a fresh connection. The outer catch swallows everything, including an
        // interrupted sleep, so the loop only stops when running becomes false.
        while (running) {
            try {
                if (!sentGreeting) {
                    // The prompt is shown on every pass until the client id has gone out, so a
                    // server that keeps failing repeats it each cycle.
                    GameCanvas.showPrompt();
                }
                // Fixed 3120 ms pause before every attempt, including the first, which also spaces
                // retries after a failed connection.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from the constants table and turned into
                // a String by TextDecoder.decode; the array length and every slot come from table
                // entries, so changing the host means changing those entries together.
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
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or throws, so no connection stays open between polls.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is " ".length(), which is 1, so autoflush is on and println
                    // pushes the client id out immediately; without it the following readLine
                    // could block waiting for a reply to data still sitting in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    if (!verified) {
                        // Sent only while unverified; after a handshake has matched, a retry
                        // following a data error goes straight to reading the reply.
                        writer.println(RegisterScreen.clientId);
                        // Evaluates to true, which stops further calls to GameCanvas.showPrompt().
                        sentGreeting = constants[2] != 0;
                    }
                    // At end of stream readLine returns null, so trim throws and the
                    // connection-failure handler below shows its text instead of treating this as
                    // a rejection.
                    String response = reader.readLine().trim();
                    // The expected reply is built like the host: a two-byte array (constants[4] is
                    // 2) decoded into a String.
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[3];
                    // An exact match after trimming is required; any other first line takes the
                    // else branch, which displays the server's next line.
                    verified = response.equals(TextDecoder.decode(expectedBytes));
                    if (verified) {
                        // After a match the reply has a fixed line order: header, a line count,
                        // that many body lines, footer, the entries line, then the messages line.
                        // Reading them in any other order would misparse everything that follows.
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException here, before the inner
                        // try, so it is reported by the connection-failure handler rather than the
                        // data-error handler.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // constants[1] is 0, so the loop reads exactly lineCount lines and a count
                        // of zero or less leaves the body empty. Each line is followed by a
                        // decoded suffix string, so a count of 3 gives three line-and-suffix pairs
                        // in the body.
                        for (int index = constants[1]; index < lineCount; index++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[1]] = (byte) constants[1];
                            suffixBytes[constants[2]] = (byte) constants[16];
                            appended.append(TextDecoder.decode(suffixBytes));
                        }
                        String footer = reader.readLine();
                        // Header, body and footer are appended as three consecutive elements, in
                        // that order.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        // Entries come before messages on the wire, even though messages are
                        // processed first below.
                        String entriesLine = reader.readLine();
                        String messagesLine = reader.readLine();
                        byte[] delimiterBytes = new byte[constants[4]];
                        delimiterBytes[constants[1]] = (byte) constants[1];
                        delimiterBytes[constants[2]] = (byte) constants[41];
                        // Split on a delimiter decoded from the table; each piece is trimmed
                        // before being added, and pieces keep accumulating in messages across
                        // verified replies.
                        String[] split = Utils.splitString(messagesLine, TextDecoder.decode(delimiterBytes), 0);
                        for (int index = constants[1]; index < split.length; index++) {
                            messages.addElement(split[index].trim());
                        }
                        // The dialog is cleared before the entry table is parsed, so it stays
                        // cleared even when parsing fails and the error text is shown.
                        GameCanvas.dialog = null;
                        // Failures from here on show the data-error text. running stays true, and
                        // because verified is already true the next pass does not resend the
                        // client id.
                        try {
                            byte[] entryDelimiterBytes = new byte[constants[4]];
                            entryDelimiterBytes[constants[1]] = (byte) constants[1];
                            entryDelimiterBytes[constants[2]] = (byte) constants[41];
                            String[] entries = Utils.splitString(entriesLine, TextDecoder.decode(entryDelimiterBytes), 0);
                            // All five GameMidlet arrays are replaced before parsing starts, so a
                            // failing entry leaves them at full length with the later slots null
                            // or zero.
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];
                            for (int index = constants[1]; index < entries.length; index++) {
                                // Each entry is trimmed and split on its own field delimiter. It
                                // needs at least four fields, read as name, label, a short code
                                // and a byte kind (indices 0 to 3 through constants 1, 2, 4 and
                                // 5). Fewer fields or numbers out of range throw into the
                                // data-error handler; for example, a code of 40000 exceeds the
                                // short range and fails.
                                String entry = entries[index].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldDelimiterBytes), 0);
                                GameMidlet.names[index] = fields[constants[1]];
                                GameMidlet.labels[index] = fields[constants[2]];
                                GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                // order starts as the identity permutation, with entry i at
                                // position i.
                                GameMidlet.order[index] = index;
                            }
                            // Runs only after every array slot is filled, so the saved records
                            // hold the whole table; the store deletion, screen reload and menu
                            // switch then follow in that order.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[1] is 0, so this sets running to false and ends the loop
                            // after this pass; it is the only place in pollServer that stops
                            // polling.
                            running = constants[1] != 0;
                        } catch (Exception dataError) {
                            // Error text for a malformed entry table, assembled from the constants
                            // table the same way as the host and passed to GameCanvas.showInfo.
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
                        // Rejected handshake: the next line is shown as-is and no further lines
                        // are read; running stays true, so the attempt repeats after the next
                        // pause.
                        GameCanvas.showInfo(reader.readLine());
                    }
                } catch (Exception e) {
                    // Any connection, I/O or parse failure outside the inner try lands here. The
                    // stack trace is printed, a fixed failure text is built from the constants
                    // table and shown, and the loop retries after the next sleep.
                    e.printStackTrace();
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte) constants[1];
                    failureBytes[constants[2]] = (byte) constants[74];
                    failureBytes[constants[4]] = (byte) constants[1];
                    failureBytes[constants[5]] = (byte) constants[52];
                    failureBytes[constants[7]] = (byte) constants[1];
                    failureBytes[constants[8]] = (byte) constants[75];
                    failureBytes[constants[10]] = (byte) constants[1];
                    failureBytes[constants[11]] = (byte) constants[51];
                    failureBytes[constants[13]] = (byte) constants[1];
                    failureBytes[constants[14]] = (byte) constants[76];
                    failureBytes[constants[16]] = (byte) constants[1];
                    failureBytes[constants[17]] = (byte) constants[46];
                    failureBytes[constants[19]] = (byte) constants[1];
                    failureBytes[constants[20]] = (byte) constants[77];
                    failureBytes[constants[22]] = (byte) constants[1];
                    failureBytes[constants[23]] = (byte) constants[52];
                    failureBytes[constants[24]] = (byte) constants[0];
                    failureBytes[constants[25]] = (byte) constants[78];
                    failureBytes[constants[26]] = (byte) constants[1];
                    failureBytes[constants[27]] = (byte) constants[46];
                    failureBytes[constants[29]] = (byte) constants[1];
                    failureBytes[constants[30]] = (byte) constants[79];
                    failureBytes[constants[32]] = (byte) constants[0];
                    failureBytes[constants[33]] = (byte) constants[80];
                    failureBytes[constants[34]] = (byte) constants[1];
                    failureBytes[constants[35]] = (byte) constants[77];
                    failureBytes[constants[36]] = (byte) constants[1];
                    failureBytes[constants[37]] = (byte) constants[46];
                    failureBytes[constants[38]] = (byte) constants[1];
                    failureBytes[constants[39]] = (byte) constants[51];
                    failureBytes[constants[0]] = (byte) constants[0];
                    failureBytes[constants[54]] = (byte) constants[81];
                    failureBytes[constants[46]] = (byte) constants[1];
                    failureBytes[constants[56]] = (byte) constants[45];
                    failureBytes[constants[58]] = (byte) constants[1];
                    failureBytes[constants[59]] = (byte) constants[46];
                    failureBytes[constants[60]] = (byte) constants[1];
                    failureBytes[constants[61]] = (byte) constants[77];
                    failureBytes[constants[62]] = (byte) constants[0];
                    failureBytes[constants[63]] = (byte) constants[82];
                    failureBytes[constants[64]] = (byte) constants[1];
                    failureBytes[constants[65]] = (byte) constants[45];
                    failureBytes[constants[67]] = (byte) constants[1];
                    failureBytes[constants[68]] = (byte) constants[46];
                    failureBytes[constants[41]] = (byte) constants[1];
                    failureBytes[constants[70]] = (byte) constants[53];
                    failureBytes[constants[12]] = (byte) constants[1];
                    failureBytes[constants[72]] = (byte) constants[66];
                    failureBytes[constants[73]] = (byte) constants[1];
                    failureBytes[constants[3]] = (byte) constants[69];
                    failureBytes[constants[6]] = (byte) constants[1];
                    failureBytes[constants[9]] = (byte) constants[71];
                    failureBytes[constants[83]] = (byte) constants[1];
                    failureBytes[constants[15]] = (byte) constants[66];
                    failureBytes[constants[18]] = (byte) constants[1];
                    failureBytes[constants[21]] = (byte) constants[69];
                    GameCanvas.showInfo(TextDecoder.decode(failureBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the table with expressions made of XORs, shifts and string lengths. " ".length() is 1
     * and "   ".length() is 3, so for example constants[2] is 1 and constants[4] is 1 << 1 = 2.
     * Entry 1 is zero because both XOR pairs give the same value, and x & ~x is 0.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x2c ^ 0x23) << " ".length();
        constants[1] = (0x4c ^ 0x79) & ~(0x87 ^ 0xb2);
        constants[2] = " ".length();
        constants[3] = 0x36 ^ 7;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x66 ^ 0x7f) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x3b ^ 0x3e;
        constants[9] = 0x1d ^ 0x2e;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xaf ^ 0xa8;
        constants[12] = (0x67 ^ 0x70) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 8 ^ 1;
        constants[15] = 0xf5 ^ 0xc0;
        constants[16] = (0x61 ^ 0x64) << " ".length();
        constants[17] = 0xb2 ^ 0xb9;
        constants[18] = (0xdf ^ 0xc4) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x73 ^ 0x7e;
        constants[21] = 0x85 ^ 0xb2;
        constants[22] = (0xb5 ^ 0xb2) << " ".length();
        constants[23] = 0x94 ^ 0x9b;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x2f ^ 0x3e;
        constants[26] = (0x4f ^ 0x46) << " ".length();
        constants[27] = 0x41 ^ 0x52;
        constants[28] = (0x89 ^ 0x8e) << "   ".length();
        constants[29] = (0x1a ^ 0x1f) << (" ".length() << " ".length());
        constants[30] = 0x7e ^ 0x6b;
        constants[31] = 0x19 ^ 0x20;
        constants[32] = (0x83 ^ 0x88) << " ".length();
        constants[33] = 0xa9 ^ 0xbe;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x7a ^ 0x63;
        constants[36] = (0x55 ^ 0x58) << " ".length();
        constants[37] = 0x79 ^ 0x62;
        constants[38] = (0x24 ^ 0x23) << (" ".length() << " ".length());
        constants[39] = 0xa4 ^ 0xb9;
        // Additive operators bind tighter than <<, so the four-term sum is computed first and then
        // shifted left by one; this entry is the socket port.
        constants[40] = 3189 + 2835 - 4791 + 2100 << " ".length();
        constants[41] = (0xb6 ^ 0xbd) << (" ".length() << " ".length());
        constants[42] = (0x42 ^ 0x5f) << " ".length();
        constants[43] = (0x33 ^ 0x20) << (" ".length() << " ".length());
        // Negative entries such as this one are only used as byte values, where the (byte) cast
        // keeps the low eight bits.
        constants[44] = -(0xe9 ^ 0xc0);
        constants[45] = 0xc2 ^ 0xab;
        constants[46] = " ".length() << (0x21 ^ 0x24);
        constants[47] = (0xa6 ^ 0xbd) << (" ".length() << " ".length());
        constants[48] = 0xe4 ^ 0x8b;
        constants[49] = 0xe1 ^ 0x80;
        constants[50] = (0x1e ^ 7) << (" ".length() << " ".length());
        constants[51] = (0x6a ^ 0x5d) << " ".length();
        constants[52] = (0xbb ^ 0xb6) << "   ".length();
        constants[53] = 0xd3 ^ 0xa0;
        constants[54] = 0xb7 ^ 0xa8;
        constants[55] = -(7 ^ 0x18);
        constants[56] = 0xa ^ 0x2b;
        constants[57] = 0x59 ^ 0x3a;
        constants[58] = (0x27 ^ 0x36) << " ".length();
        constants[59] = 0x29 ^ 0xa;
        constants[60] = (0x42 ^ 0x4b) << (" ".length() << " ".length());
        constants[61] = 0x51 ^ 0x74;
        constants[62] = (0x95 ^ 0x86) << " ".length();
        constants[63] = 0x7c ^ 0x5b;
        constants[64] = (0x34 ^ 0x31) << "   ".length();
        constants[65] = 0xa8 ^ 0x81;
        constants[66] = 2 ^ 0x67;
        constants[67] = (0x62 ^ 0x77) << " ".length();
        constants[68] = 0x97 ^ 0xbc;
        constants[69] = (0xbc ^ 0x85) << " ".length();
        constants[70] = 0x4f ^ 0x62;
        constants[71] = (0x33 ^ 8) << " ".length();
        constants[72] = 0x87 ^ 0xa8;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 9 ^ 0x42;
        constants[75] = -(0x97 ^ 0x9b);
        constants[76] = 0x47 ^ 0x20;
        constants[77] = (0x29 ^ 0x34) << (" ".length() << " ".length());
        constants[78] = -(0x6e ^ 0x53);
        constants[79] = 0x55 ^ 0x3e;
        constants[80] = -(0xf3 ^ 0xb2);
        constants[81] = -(0x9b ^ 0xb4);
        constants[82] = -(0x31 ^ 0x14);
        constants[83] = (0x11 ^ 0x1c) << (" ".length() << " ".length());
    }

    /**
     * Resets all static state, including nulling messages and constants. pollServer() reads both,
     * so cinitclone() must run again and running must be set true again before polling restarts.
     */
    public static void clears() {
        running = false;
        verified = false;
        messages = null;
        sentGreeting = false;
        constants = null;
    }
}
