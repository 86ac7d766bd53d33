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
 * The fixed data of an effect kind (Buff.template): its icon (matched with ItemTemplate.iconId),
 * group and kind. (The first commit's AutoPlay reads it as Effect.server.)
 *
 * Polling state lives in statics, so one poll loop shares it with the rest of the program and
 * clears() resets all of it at once.
 */
public final class BuffTemplate {
    public int iconId;
    public int category;
    public int effectType;
    public static boolean polling;
    public static boolean accepted;
    public static Vector items;
    public static boolean requestSent;
    private static int[] constants;

    static {
        // initConstants() runs inside cinitclone(), so the table is filled before any other static
        // member of this class can be used.
        Static.regClass(113);
        cinitclone();
    }

    /**
     * Refills the constants table and makes a new empty item list. After clears() has nulled both,
     * this must run again before pollServer() can do anything useful.
     */
    public static void cinitclone() {
        initConstants();
        items = new Vector();
    }

    // Keeps contacting the server until its reply has been applied successfully.
    public static void pollServer() {
        while (polling) {
            try {
                if (!requestSent) {
                    GameCanvas.showPrompt();
                }
                // The pause comes before every attempt, the first one included, so a failing
                // server is retried about every three seconds instead of in a tight loop.
                Thread.sleep(3120L);
                // The host name is rebuilt from the constants table on every pass, so editing any
                // entry that is used here changes where the socket connects.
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
                // Try-with-resources closes the socket at the end of each pass, whether the reply
                // was applied, rejected or failed partway through.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is " ".length(), which is 1, so autoflush is on. Without it the
                    // client id would stay in the buffer while readLine() below blocks waiting for
                    // a reply the server cannot send yet.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // accepted is overwritten by every reply, so after a rejected reply the next
                    // pass sends the client id again.
                    if (!accepted) {
                        printWriter.println(RegisterScreen.clientId);
                        requestSent = constants[2] != 0;
                    }
                    // If the server closes the connection before sending a line, readLine()
                    // returns null and trim() throws. The outer handler then shows the failure
                    // hint and the loop retries.
                    String trim = bufferedReader.readLine().trim();
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[3];
                    accepted = trim.equals(TextDecoder.decode(expectedBytes));
                    // An accepted reply must arrive in this exact order: a message line, a body
                    // line count, that many body lines, another message line, the table line, and
                    // the item line. Each readLine() consumes the next line, so reordering these
                    // reads shifts every field that follows.
                    if (accepted) {
                        String line = bufferedReader.readLine();
                        // A count that is not a number throws and takes the failure path. A zero
                        // or negative count gives an empty body.
                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer sb = new StringBuffer();
                        for (int i = constants[1]; i < lineCount; i++) {
                            String bodyLine = bufferedReader.readLine();
                            // A body shorter than its announced count ends the pass here instead
                            // of appending null.
                            if (bodyLine == null) {
                                throw new EOFException();
                            }
                            sb.append(bodyLine);
                            byte[] lineEndBytes = new byte[constants[4]];
                            lineEndBytes[constants[1]] = (byte) constants[1];
                            lineEndBytes[constants[2]] = (byte) constants[16];
                            // The separator is appended after every body line, the last one
                            // included.
                            sb.append(TextDecoder.decode(lineEndBytes));
                        }
                        String line2 = bufferedReader.readLine();
                        // The three messages are stored before the table is parsed, so a later
                        // parse failure still leaves them in the store and a retry stores them
                        // again.
                        Inbox.entries.addElement(line);
                        Inbox.entries.addElement(sb.toString());
                        Inbox.entries.addElement(line2);
                        String line3 = bufferedReader.readLine();
                        String line4 = bufferedReader.readLine();
                        byte[] itemSeparatorBytes = new byte[constants[4]];
                        itemSeparatorBytes[constants[1]] = (byte) constants[1];
                        itemSeparatorBytes[constants[2]] = (byte) constants[41];
                        String[] itemParts = Utils.splitString(line4, TextDecoder.decode(itemSeparatorBytes), 0);
                        // The item list is never cleared here. Items from earlier passes stay, and
                        // the new ones are appended after them.
                        for (int j = constants[1]; j < itemParts.length; j++) {
                            items.addElement(itemParts[j].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            byte[] rowSeparatorBytes = new byte[constants[4]];
                            rowSeparatorBytes[constants[1]] = (byte) constants[1];
                            rowSeparatorBytes[constants[2]] = (byte) constants[41];
                            String[] rows = Utils.splitString(line3, TextDecoder.decode(rowSeparatorBytes), 0);
                            // All five arrays are replaced before any row is parsed. If a row
                            // fails, the table is left with the new sizes and only some entries
                            // filled.
                            GameMidlet.names = new String[rows.length];
                            GameMidlet.labels = new String[rows.length];
                            GameMidlet.codes = new short[rows.length];
                            GameMidlet.kinds = new byte[rows.length];
                            GameMidlet.order = new int[rows.length];
                            for (int k = constants[1]; k < rows.length; k++) {
                                String row = rows[k].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                String[] fields = Utils.splitString(row, TextDecoder.decode(fieldSeparatorBytes), 0);
                                GameMidlet.names[k] = fields[constants[1]];
                                GameMidlet.labels[k] = fields[constants[2]];
                                // fields[constants[5]] reads index 3, so a row with fewer than
                                // four fields throws. The amount must fit in a short (-32768 to
                                // 32767) and the kind in a byte (-128 to 127), or parsing throws.
                                GameMidlet.codes[k] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.kinds[k] = Byte.parseByte(fields[constants[5]]);
                                // Each entry starts with its own index as its order, before
                                // saveRecords() runs.
                                GameMidlet.order[k] = k;
                            }
                            // The table is filled before saveRecords(), store deletion and screen setup,
                            // and those run in that order. Any exception from them goes to the
                            // handler below and leaves polling unchanged.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // This is the only place in the loop that assigns polling. It is
                            // reached only after every step above has succeeded.
                            polling = constants[1] != 0;
                        } catch (Exception ex2) {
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
                        // For a rejected reply, the line after the status is shown as the hint. If
                        // the server sent nothing more, that line is null.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                } catch (Exception ex3) {
                    ex3.printStackTrace();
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
                // the next loop pass tries again
            }
        }
    }

    /**
     * Entries are used both as array sizes and indexes and as byte values and the port, so
     * changing one entry can change several strings at once. The array length must stay above the
     * highest index used, which is 83.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x68 ^ 0x67) << " ".length();
        constants[1] = (0x8e ^ 0xb1) & ~(0x49 ^ 0x76);
        constants[2] = " ".length();
        constants[3] = 0x9f ^ 0xae;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xa1 ^ 0xb8) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xd ^ 8;
        constants[9] = 0x7b ^ 0x48;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x49 ^ 0x4e;
        constants[12] = (0x2e ^ 0x39) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x4c ^ 0x45;
        constants[15] = 0x66 ^ 0x53;
        constants[16] = (0x8c ^ 0x89) << " ".length();
        constants[17] = 0x3c ^ 0x37;
        constants[18] = (0x68 ^ 0x73) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x4b ^ 0x46;
        constants[21] = 0x31 ^ 6;
        constants[22] = (0x63 ^ 0x64) << " ".length();
        constants[23] = 0xa2 ^ 0xad;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 8 ^ 0x19;
        constants[26] = (0x9e ^ 0x97) << " ".length();
        constants[27] = 0xa1 ^ 0xb2;
        constants[28] = (0x3a ^ 0x3d) << "   ".length();
        constants[29] = (0xe ^ 0xb) << (" ".length() << " ".length());
        constants[30] = 0x66 ^ 0x73;
        constants[31] = 0xb6 ^ 0x8f;
        constants[32] = (0x2f ^ 0x24) << " ".length();
        constants[33] = 0x23 ^ 0x34;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x7f ^ 0x66;
        constants[36] = (0x25 ^ 0x28) << " ".length();
        constants[37] = 0x21 ^ 0x3a;
        constants[38] = (0xaf ^ 0xa8) << (" ".length() << " ".length());
        constants[39] = 0xb4 ^ 0xa9;
        constants[40] = 368 + 2716 - 586 + 835 << " ".length();
        constants[41] = (0xcd ^ 0xc6) << (" ".length() << " ".length());
        constants[42] = (0xa9 ^ 0xb4) << " ".length();
        constants[43] = (0x7b ^ 0x68) << (" ".length() << " ".length());
        constants[44] = -(0x46 ^ 0x6f);
        constants[45] = 0x57 ^ 0x3e;
        constants[46] = " ".length() << (0xbb ^ 0xbe);
        constants[47] = (0x8f ^ 0x94) << (" ".length() << " ".length());
        constants[48] = 0xda ^ 0xb5;
        constants[49] = 0xda ^ 0xbb;
        constants[50] = (0x3e ^ 0x27) << (" ".length() << " ".length());
        constants[51] = (0x37 ^ 0) << " ".length();
        constants[52] = (0x7c ^ 0x71) << "   ".length();
        constants[53] = 0x43 ^ 0x30;
        constants[54] = 0x85 ^ 0x9a;
        constants[55] = -(0x46 ^ 0x59);
        constants[56] = 0x25 ^ 4;
        constants[57] = 0xff ^ 0x9c;
        constants[58] = (0x95 ^ 0x84) << " ".length();
        constants[59] = 0xbc ^ 0x9f;
        constants[60] = (0xb5 ^ 0xbc) << (" ".length() << " ".length());
        constants[61] = 0xb2 ^ 0x97;
        constants[62] = (0x30 ^ 0x23) << " ".length();
        constants[63] = 0xe5 ^ 0xc2;
        constants[64] = (0x2f ^ 0x2a) << "   ".length();
        constants[65] = 0x5b ^ 0x72;
        constants[66] = 0xea ^ 0x8f;
        constants[67] = (3 ^ 0x16) << " ".length();
        constants[68] = 0xbd ^ 0x96;
        constants[69] = (0x8b ^ 0xb2) << " ".length();
        constants[70] = 0x46 ^ 0x6b;
        constants[71] = (0x2c ^ 0x17) << " ".length();
        constants[72] = 0x62 ^ 0x4d;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x63 ^ 0x28;
        constants[75] = -(0x85 ^ 0x89);
        constants[76] = 0x48 ^ 0x2f;
        constants[77] = (0xa3 ^ 0xbe) << (" ".length() << " ".length());
        constants[78] = -(0xad ^ 0x90);
        constants[79] = 0xc5 ^ 0xae;
        constants[80] = -(0x5c ^ 0x1d);
        constants[81] = -(0xa1 ^ 0x8e);
        constants[82] = -(0x30 ^ 0x15);
        constants[83] = (0x2c ^ 0x21) << (" ".length() << " ".length());
    }

    /**
     * Nulls the constants table and the item list, and clears polling, so pollServer() does no
     * work until polling is set again. cinitclone() must run before that, or the first pass throws
     * when it reads the constants table.
     */
    public static void clears() {
        polling = false;
        accepted = false;
        items = null;
        requestSent = false;
        constants = null;
    }
}
