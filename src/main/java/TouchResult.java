import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Polls a server on a fixed interval, exchanges a short line-based handshake, and on acceptance
 * replaces GameMidlet's server list and rebuilds the UI. All state is static, so every caller shares one
 * session. An instance is what Scroller.handleTouch() saw in a frame: the item under the pointer
 * (-1 for none), whether it was picked, and whether the pointer is still down.
 */
public final class TouchResult {
    public boolean clicked;
    /**
     * These instance initializers read the static table. They throw NullPointerException if an
     * instance is created after clears() and before cinitclone().
     */
    public int selectedIndex = constants[0];
    public boolean pressed = constants[1] != 0;
    public static boolean running;
    public static boolean authenticated;
    public static Vector messages;
    public static boolean handshakeSent;
    private static int[] constants;

    static {
        // Registration runs before the table is filled, so regClass cannot rely on constants or
        // messages.
        Static.regClass(163);
        cinitclone();
    }

    /**
     * Refills the table and starts a new empty messages list. It is the only way to make the class
     * usable again after clears(). It does not set running, so pollServer still needs running set
     * to true elsewhere.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    /**
     * Loops until running is false and opens a new connection on every pass. The outer catch
     * swallows everything, including an InterruptedException from sleep, so interrupting the
     * thread does not end the loop. Only clearing running does.
     */
    public static void pollServer() {
        while (running) {
            try {
                // The status screen is shown again on every pass until the client id has been sent
                // once.
                if (!handshakeSent)
                    GameCanvas.showPrompt();
                // Wait before each attempt, so each pass takes at least 3.12 s even when the
                // server refuses at once.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[2]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[3]] = (byte) constants[4];
                hostBytes[constants[5]] = (byte) constants[1];
                hostBytes[constants[6]] = (byte) constants[7];
                hostBytes[constants[8]] = (byte) constants[1];
                hostBytes[constants[9]] = (byte) constants[10];
                hostBytes[constants[11]] = (byte) constants[1];
                hostBytes[constants[12]] = (byte) constants[13];
                hostBytes[constants[14]] = (byte) constants[1];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[17]] = (byte) constants[1];
                hostBytes[constants[18]] = (byte) constants[19];
                hostBytes[constants[20]] = (byte) constants[1];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[23]] = (byte) constants[1];
                hostBytes[constants[24]] = (byte) constants[13];
                hostBytes[constants[25]] = (byte) constants[1];
                hostBytes[constants[26]] = (byte) constants[22];
                hostBytes[constants[27]] = (byte) constants[1];
                hostBytes[constants[28]] = (byte) constants[29];
                hostBytes[constants[30]] = (byte) constants[1];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[1];
                hostBytes[constants[34]] = (byte) constants[13];
                hostBytes[constants[35]] = (byte) constants[1];
                hostBytes[constants[36]] = (byte) constants[7];
                hostBytes[constants[37]] = (byte) constants[1];
                hostBytes[constants[38]] = (byte) constants[10];
                hostBytes[constants[39]] = (byte) constants[1];
                hostBytes[constants[40]] = (byte) constants[4];
                String host = TextDecoder.decode(hostBytes);
                int port = constants[41];
                // try-with-resources closes the socket at the end of every pass, so no connection
                // survives between attempts.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    // The second argument is the autoflush flag. Without autoflush, println would
                    // not flush and the client id might never reach the server before the first
                    // readLine blocks.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[3] != 0);
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The id is sent only while not authenticated, so an accepted client
                    // reconnects without resending it.
                    if (!authenticated) {
                        out.println(RegisterScreen.clientId);
                        handshakeSent = constants[3] != 0;
                    }
                    // readLine returns null at end of stream, and trim() then throws
                    // NullPointerException. That exception goes to the per-pass catch and shows
                    // the failure message.
                    String response = in.readLine().trim();
                    byte[] replyBytes = new byte[constants[5]];
                    replyBytes[constants[1]] = (byte) constants[1];
                    replyBytes[constants[3]] = (byte) constants[4];
                    // Recomputed on every pass, so a rejected reply clears a previous acceptance
                    // and the next pass sends the id again.
                    authenticated = response.equals(TextDecoder.decode(replyBytes));
                    if (authenticated) {
                        // The readLine calls from here to the id list follow the server's line
                        // order. Reordering or skipping any of them shifts every later field.
                        String split = in.readLine();
                        // A non-numeric count throws NumberFormatException into the per-pass
                        // catch. A count of zero or less reads no lines and leaves result empty.
                        int current = Integer.parseInt(in.readLine());
                        StringBuffer result = new StringBuffer();
                        for (int i = constants[1]; i < current; i++) {
                            // append returns the same buffer, so each received line is followed by
                            // the decoded suffix.
                            StringBuffer line = result.append(in.readLine());
                            byte[] suffixBytes = new byte[constants[5]];
                            suffixBytes[constants[1]] = (byte) constants[1];
                            suffixBytes[constants[3]] = (byte) constants[17];
                            line.append(TextDecoder.decode(suffixBytes));
                        }
                        String existing = in.readLine();
                        // Three entries are added on every accepted pass. Inbox.entries is
                        // never cleared here, so repeated passes keep growing it.
                        Inbox.entries.addElement(split);
                        Inbox.entries.addElement(result.toString());
                        Inbox.entries.addElement(existing);
                        String message = in.readLine();
                        String id = in.readLine();
                        byte[] listSeparatorBytes = new byte[constants[5]];
                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                        listSeparatorBytes[constants[3]] = (byte) constants[42];
                        // The trimmed parts go into the static messages list without clearing it
                        // first, so the same ids can be added again on later passes.
                        String[] alscon = Utils.splitString(id, TextDecoder.decode(listSeparatorBytes), 0);
                        for (int i = 0; i < alscon.length; i++)
                            messages.addElement(alscon[i].trim());
                        GameCanvas.dialog = null;
                        // Failures while parsing or applying the configuration are caught here.
                        // They show the error text and the pass still counts as completed without
                        // an exception.
                        try {
                            byte[] entrySeparatorBytes = new byte[constants[5]];
                            entrySeparatorBytes[constants[1]] = (byte) constants[1];
                            entrySeparatorBytes[constants[3]] = (byte) constants[42];
                            String[] cods = Utils.splitString(message, TextDecoder.decode(entrySeparatorBytes), 0);
                            {
                                // The five arrays are parallel: index i in each describes the same
                                // entry. They are replaced before parsing, so a failure part way
                                // leaves nulls and zeros after the failing index.
                                GameMidlet.names = new String[cods.length];
                                GameMidlet.labels = new String[cods.length];
                                GameMidlet.codes = new short[cods.length];
                                GameMidlet.kinds = new byte[cods.length];
                                GameMidlet.order = new int[cods.length];
                                for (int i = 0; i < cods.length; i++) {
                                    byte[] fieldSeparatorBytes = new byte[constants[5]];
                                    fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                    fieldSeparatorBytes[constants[3]] = (byte) constants[43];
                                    // Each entry must split into at least the four fields read
                                    // below. Fewer fields throw ArrayIndexOutOfBoundsException,
                                    // which the inner catch handles.
                                    String[] cod = Utils.splitString(cods[i].trim(), TextDecoder.decode(fieldSeparatorBytes), 0);
                                    GameMidlet.names[i] = cod[constants[1]];
                                    GameMidlet.labels[i] = cod[constants[3]];
                                    // parseShort accepts only -32768 to 32767. Anything else, or
                                    // an empty field, throws NumberFormatException.
                                    GameMidlet.codes[i] = Short.parseShort(cod[constants[5]]);
                                    // parseByte accepts only -128 to 127.
                                    GameMidlet.kinds[i] = Byte.parseByte(cod[constants[6]]);
                                    // Ids are just positions in the received order, for example 0,
                                    // 1, 2 for three entries.
                                    GameMidlet.order[i] = i;
                                }
                            }
                            // The table is saved before stores are deleted and screens rebuilt. If
                            // saveConfig throws, the stores are left as they were.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // running takes its value from the table. If that value is zero, the
                            // loop ends after this pass.
                            running = constants[1] != 0;
                        } catch (Exception ex) {
                            byte[] errorBytes = new byte[constants[7]];
                            errorBytes[constants[1]] = (byte) constants[1];
                            errorBytes[constants[3]] = (byte) constants[44];
                            errorBytes[constants[5]] = (byte) constants[2];
                            errorBytes[constants[6]] = (byte) constants[45];
                            errorBytes[constants[8]] = (byte) constants[1];
                            errorBytes[constants[9]] = (byte) constants[46];
                            errorBytes[constants[11]] = (byte) constants[1];
                            errorBytes[constants[12]] = (byte) constants[47];
                            errorBytes[constants[14]] = (byte) constants[1];
                            errorBytes[constants[15]] = (byte) constants[48];
                            errorBytes[constants[17]] = (byte) constants[1];
                            errorBytes[constants[18]] = (byte) constants[49];
                            errorBytes[constants[20]] = (byte) constants[1];
                            errorBytes[constants[21]] = (byte) constants[50];
                            errorBytes[constants[23]] = (byte) constants[1];
                            errorBytes[constants[24]] = (byte) constants[51];
                            errorBytes[constants[25]] = (byte) constants[1];
                            errorBytes[constants[26]] = (byte) constants[47];
                            errorBytes[constants[27]] = (byte) constants[1];
                            errorBytes[constants[28]] = (byte) constants[51];
                            errorBytes[constants[30]] = (byte) constants[1];
                            errorBytes[constants[31]] = (byte) constants[50];
                            errorBytes[constants[33]] = (byte) constants[1];
                            errorBytes[constants[34]] = (byte) constants[52];
                            errorBytes[constants[35]] = (byte) constants[1];
                            errorBytes[constants[36]] = (byte) constants[53];
                            errorBytes[constants[37]] = (byte) constants[1];
                            errorBytes[constants[38]] = (byte) constants[47];
                            errorBytes[constants[39]] = (byte) constants[1];
                            errorBytes[constants[40]] = (byte) constants[54];
                            errorBytes[constants[2]] = (byte) constants[1];
                            errorBytes[constants[55]] = (byte) constants[56];
                            errorBytes[constants[47]] = (byte) constants[1];
                            errorBytes[constants[57]] = (byte) constants[58];
                            errorBytes[constants[59]] = (byte) constants[1];
                            errorBytes[constants[60]] = (byte) constants[53];
                            errorBytes[constants[61]] = (byte) constants[1];
                            errorBytes[constants[62]] = (byte) constants[47];
                            errorBytes[constants[63]] = (byte) constants[1];
                            errorBytes[constants[64]] = (byte) constants[54];
                            errorBytes[constants[65]] = (byte) constants[1];
                            errorBytes[constants[66]] = (byte) constants[67];
                            errorBytes[constants[68]] = (byte) constants[1];
                            errorBytes[constants[69]] = (byte) constants[70];
                            errorBytes[constants[42]] = (byte) constants[1];
                            errorBytes[constants[71]] = (byte) constants[72];
                            errorBytes[constants[13]] = (byte) constants[1];
                            errorBytes[constants[73]] = (byte) constants[67];
                            errorBytes[constants[74]] = (byte) constants[1];
                            errorBytes[constants[4]] = (byte) constants[70];
                            GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                        }
                    } else
                        GameCanvas.showInfo(in.readLine());
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] failureBytes = new byte[constants[29]];
                    failureBytes[constants[1]] = (byte) constants[1];
                    failureBytes[constants[3]] = (byte) constants[75];
                    failureBytes[constants[5]] = (byte) constants[1];
                    failureBytes[constants[6]] = (byte) constants[53];
                    failureBytes[constants[8]] = (byte) constants[1];
                    failureBytes[constants[9]] = (byte) constants[76];
                    failureBytes[constants[11]] = (byte) constants[1];
                    failureBytes[constants[12]] = (byte) constants[52];
                    failureBytes[constants[14]] = (byte) constants[1];
                    failureBytes[constants[15]] = (byte) constants[77];
                    failureBytes[constants[17]] = (byte) constants[1];
                    failureBytes[constants[18]] = (byte) constants[47];
                    failureBytes[constants[20]] = (byte) constants[1];
                    failureBytes[constants[21]] = (byte) constants[78];
                    failureBytes[constants[23]] = (byte) constants[1];
                    failureBytes[constants[24]] = (byte) constants[53];
                    failureBytes[constants[25]] = (byte) constants[2];
                    failureBytes[constants[26]] = (byte) constants[79];
                    failureBytes[constants[27]] = (byte) constants[1];
                    failureBytes[constants[28]] = (byte) constants[47];
                    failureBytes[constants[30]] = (byte) constants[1];
                    failureBytes[constants[31]] = (byte) constants[80];
                    failureBytes[constants[33]] = (byte) constants[2];
                    failureBytes[constants[34]] = (byte) constants[81];
                    failureBytes[constants[35]] = (byte) constants[1];
                    failureBytes[constants[36]] = (byte) constants[78];
                    failureBytes[constants[37]] = (byte) constants[1];
                    failureBytes[constants[38]] = (byte) constants[47];
                    failureBytes[constants[39]] = (byte) constants[1];
                    failureBytes[constants[40]] = (byte) constants[52];
                    failureBytes[constants[2]] = (byte) constants[2];
                    failureBytes[constants[55]] = (byte) constants[82];
                    failureBytes[constants[47]] = (byte) constants[1];
                    failureBytes[constants[57]] = (byte) constants[46];
                    failureBytes[constants[59]] = (byte) constants[1];
                    failureBytes[constants[60]] = (byte) constants[47];
                    failureBytes[constants[61]] = (byte) constants[1];
                    failureBytes[constants[62]] = (byte) constants[78];
                    failureBytes[constants[63]] = (byte) constants[2];
                    failureBytes[constants[64]] = (byte) constants[83];
                    failureBytes[constants[65]] = (byte) constants[1];
                    failureBytes[constants[66]] = (byte) constants[46];
                    failureBytes[constants[68]] = (byte) constants[1];
                    failureBytes[constants[69]] = (byte) constants[47];
                    failureBytes[constants[42]] = (byte) constants[1];
                    failureBytes[constants[71]] = (byte) constants[54];
                    failureBytes[constants[13]] = (byte) constants[1];
                    failureBytes[constants[73]] = (byte) constants[67];
                    failureBytes[constants[74]] = (byte) constants[1];
                    failureBytes[constants[4]] = (byte) constants[70];
                    failureBytes[constants[7]] = (byte) constants[1];
                    failureBytes[constants[10]] = (byte) constants[72];
                    failureBytes[constants[84]] = (byte) constants[1];
                    failureBytes[constants[16]] = (byte) constants[67];
                    failureBytes[constants[19]] = (byte) constants[1];
                    failureBytes[constants[22]] = (byte) constants[70];
                    GameCanvas.showInfo(TextDecoder.decode(failureBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Fills the table of integer constants used by this class.
    private static void initConstants() {
        // The size must exceed the highest index used, which is 84.
        constants = new int[85];
        constants[0] = -" ".length();
        constants[1] = (0x28 ^ 0x2D) << (" ".length() << (" ".length() << " ".length())) & ~((0xAC ^ 0xA9) << (" ".length() << (" ".length() << " ".length())));
        constants[2] = (0x60 ^ 0x6F) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0x1C ^ 0x2D;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0x95 ^ 0x8C) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xC0 ^ 0xC5;
        constants[10] = 0x62 ^ 0x51;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xAD ^ 0xAA;
        constants[13] = (0x1A ^ 0xD) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x80 ^ 0x89;
        constants[16] = 0xF2 ^ 0xC7;
        constants[17] = (0x85 ^ 0x80) << " ".length();
        constants[18] = 0x18 ^ 0x13;
        constants[19] = (0x36 ^ 0x2D) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0xE ^ 0x3;
        constants[22] = 0x7 ^ 0x30;
        constants[23] = (0x6 ^ 0x1) << " ".length();
        constants[24] = 0x22 ^ 0x2D;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xB2 ^ 0xA3;
        constants[27] = (0x73 ^ 0x7A) << " ".length();
        constants[28] = 0x71 ^ 0x62;
        constants[29] = (0xB2 ^ 0xB5) << "   ".length();
        constants[30] = (0x50 ^ 0x55) << (" ".length() << " ".length());
        constants[31] = 0x8A ^ 0x9F;
        constants[32] = 0x19 ^ 0x20;
        constants[33] = (0x7C ^ 0x77) << " ".length();
        constants[34] = 0x9C ^ 0x8B;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x5D ^ 0x44;
        constants[37] = (0x2A ^ 0x27) << " ".length();
        constants[38] = 0x7D ^ 0x66;
        constants[39] = (0xB6 ^ 0xB1) << (" ".length() << " ".length());
        constants[40] = 0x2F ^ 0x32;
        constants[41] = 693 + 403 - 765 + 3002 << " ".length();
        constants[42] = (0x3E ^ 0x35) << (" ".length() << " ".length());
        constants[43] = (0x77 ^ 0x6A) << " ".length();
        constants[44] = (0x4B ^ 0x58) << (" ".length() << " ".length());
        constants[45] = -(0x57 ^ 0x7E);
        constants[46] = 0x22 ^ 0x4B;
        constants[47] = " ".length() << (0x20 ^ 0x25);
        constants[48] = (0x34 ^ 0x2F) << (" ".length() << " ".length());
        constants[49] = 0x4A ^ 0x25;
        constants[50] = 0x15 ^ 0x74;
        constants[51] = (0x1D ^ 0x4) << (" ".length() << " ".length());
        constants[52] = (0x4F ^ 0x78) << " ".length();
        constants[53] = (0xAC ^ 0xA1) << "   ".length();
        constants[54] = 0x2F ^ 0x5C;
        constants[55] = 0xB4 ^ 0xAB;
        constants[56] = -(0xA4 ^ 0xBB);
        constants[57] = 0x5B ^ 0x7A;
        constants[58] = 0x73 ^ 0x10;
        constants[59] = (0xB1 ^ 0xA0) << " ".length();
        constants[60] = 0x88 ^ 0xAB;
        constants[61] = (0x3D ^ 0x34) << (" ".length() << " ".length());
        constants[62] = 0x2A ^ 0xF;
        constants[63] = (0x8 ^ 0x1B) << " ".length();
        constants[64] = 0x54 ^ 0x73;
        constants[65] = (0x7E ^ 0x7B) << "   ".length();
        constants[66] = 0x7A ^ 0x53;
        constants[67] = 0x10 ^ 0x75;
        constants[68] = (0x3F ^ 0x2A) << " ".length();
        constants[69] = 0x35 ^ 0x1E;
        constants[70] = (0x2F ^ 0x16) << " ".length();
        constants[71] = 0xA7 ^ 0x8A;
        constants[72] = (0x8A ^ 0xB1) << " ".length();
        constants[73] = 0xA1 ^ 0x8E;
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0xF0 ^ 0xBB;
        constants[76] = -(0x3B ^ 0x37);
        constants[77] = 0xEA ^ 0x8D;
        constants[78] = (0xA3 ^ 0xBE) << (" ".length() << " ".length());
        constants[79] = -(0x60 ^ 0x5D);
        constants[80] = 0xF8 ^ 0x93;
        constants[81] = -(0x28 ^ 0x69);
        constants[82] = -(0x72 ^ 0x5D);
        constants[83] = -(0x7B ^ 0x5E);
        constants[84] = (0x69 ^ 0x64) << (" ".length() << " ".length());
    }

    /**
     * Stops pollServer at its next loop check and drops all shared state. Until cinitclone() runs
     * again, any code that reads constants throws NullPointerException, including a pass already
     * in progress, where the outer catch swallows the exception.
     */
    public static void clears() {
        running = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
