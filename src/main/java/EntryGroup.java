
/*
 * Logs in to a server and downloads the first data set. The static initializer fills the private
 * intCnst table, which supplies every index, flag, port and byte that connect uses. connect
 * retries in a loop: it opens a socket, sends RegisterScreen.clientId, checks the reply's first
 * line against a decoded token, and then reads a fixed sequence of lines. Those lines go into
 * Inbox.entries, the shared items vector and the parallel GameMidlet arrays. The loop ends only
 * when the connecting flag is cleared. clears resets all static state, so cinitclone must run
 * again before connect is used.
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

/**
 * Runs the login handshake and the first data download, filling Inbox, items and GameMidlet from
 * the server response.
 */
public final class EntryGroup {

    /**
     * connect keeps looping while this is true; the only place the shown code clears it is after
     * the catalog has been parsed.
     */
    public static boolean connecting;
    /**
     * Result of the last handshake check in connect. It is overwritten on every attempt that
     * reaches a reply.
     */
    public static boolean authorized ;
    /**
     * Created by cinitclone, appended to by connect and set to null by clears. Duplicates are
     * kept, and the list grows again on each successful download.
     */
    public static Vector items;
    /**
     * Once true, connect stops showing the prompt before each attempt.
     */
    public static boolean requestSent;
    public Entry[] entries;
    public int count;

    static {
        Static.regClass(81);
        cinitclone();
    }

    /**
     * The table has to be built first, because every value connect reads comes from it.
     */
    public static void cinitclone() {
    	initConstants();
    	EntryGroup.items = new Vector();
    }
    
    // clear
    
    public static void clears() {
    	// intCnst and items become null here, so connect would throw until cinitclone runs again.
    	EntryGroup.connecting = false;
    	EntryGroup.authorized = false;
    	EntryGroup.items = null;
    	EntryGroup.requestSent = false;
    	intCnst = null;
    }

    // method
    
    // Polls the server every few seconds until the handshake and the data download succeed.
    public static void connect() {
        // The outer catch swallows every exception, including an interrupt during the sleep, so
        // only a false connecting flag ends this loop.
        while (EntryGroup.connecting) {
            try {
                if (!EntryGroup.requestSent) GameCanvas.showPrompt();
                // The wait comes before each attempt, including the first, so a reply arrives no
                // sooner than about 3.1 seconds after connect starts.
                Thread.sleep(3120L);
                final String host = TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[3], (byte) intCnst[1], (byte) intCnst[6], (byte) intCnst[1], (byte) intCnst[9], (byte) intCnst[1], (byte) intCnst[12], (byte) intCnst[1], (byte) intCnst[15], (byte) intCnst[1], (byte) intCnst[18], (byte) intCnst[1], (byte) intCnst[21], (byte) intCnst[1], (byte) intCnst[12], (byte) intCnst[1], (byte) intCnst[21], (byte) intCnst[1], (byte) intCnst[28], (byte) intCnst[1], (byte) intCnst[31], (byte) intCnst[1], (byte) intCnst[12], (byte) intCnst[1], (byte) intCnst[6], (byte) intCnst[1], (byte) intCnst[9], (byte) intCnst[1], (byte) intCnst[3]});
                final int port = intCnst[40];
                // Try-with-resources closes the socket after each attempt, so each pass uses a
                // fresh connection.
                try (final Socket socket = NetworkClient.openSocket(host, port)) {
                    final OutputStream os = socket.getOutputStream();
                    // intCnst[2] is " ".length(), which is 1, so autoflush is on and println sends
                    // the client id at once.
                    final PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), intCnst[2] != 0);
                    final InputStream is = socket.getInputStream();
                    final BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The id is sent only while not yet authorized. authorized is reset by the
                    // reply check further down on every attempt that gets that far.
                    if (!EntryGroup.authorized) {
                        pw.println(RegisterScreen.clientId);
                        EntryGroup.requestSent = (intCnst[2] != 0);
                    }
                    // If the stream ends, readLine returns null and trim throws. That failure
                    // lands in the catch that shows the connection message.
                    final String readLine = br.readLine().trim();
                    EntryGroup.authorized = readLine.equals(TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[3]}));
                    if (EntryGroup.authorized) {
                        final String readLine2 = br.readLine();
                        // This line gives the number of body lines to read. A non-numeric value
                        // throws, and a value of zero or less leaves the body empty.
                        final int int1 = Integer.parseInt(br.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // intCnst[1] is 0: 0xfe^0xab and 0x33^0x66 are both 0x55, and 0x55 & ~0x55
                        // is 0. For example, a count of 3 reads three lines, each followed by the
                        // decoded separator.
                        for (int i = intCnst[1]; i < int1; ++i) {
                            sb.append(br.readLine()).append(TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[16]}));
                        }
                        final String readLine3 = br.readLine();
                        // Inbox and the items below are appended before the catalog is parsed,
                        // so they are kept even when parsing fails.
                        Inbox.entries.addElement(readLine2);
                        Inbox.entries.addElement(sb.toString());
                        Inbox.entries.addElement(readLine3);
                        final String readLine4 = br.readLine();
                        final String readLine5 = br.readLine();
                        // The last line read is split with the same separator that the catalog
                        // uses below.
                        final String[] split = Utils.splitString(readLine5, TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[41]}), 0);
                        // Each piece is trimmed before it is added; empty pieces are still added.
                        for (int j = intCnst[1]; j < split.length; ++j) {
                            EntryGroup.items.addElement(split[j].trim());
                        }
                        // The dialog is cleared before parsing starts, so a parse failure replaces
                        // it with the info message below.
                        GameCanvas.dialog = null;
                        try {
                            final String[] split2 = Utils.splitString(readLine4, TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[41]}), 0);
                            // All five arrays are replaced at once with the same length, so index
                            // k refers to the same record in each.
                            GameMidlet.names = new String[split2.length];
                            GameMidlet.labels = new String[split2.length];
                            GameMidlet.codes = new short[split2.length];
                            GameMidlet.kinds = new byte[split2.length];
                            GameMidlet.order = new int[split2.length];
                            for (int k = intCnst[1]; k < split2.length; ++k) {
                                // Each record is split again with a second separator. It needs at
                                // least four fields, or the index below throws and control goes to
                                // the parse catch.
                                final String[] split3 = Utils.splitString(split2[k].trim(), TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[42]}), 0);
                                // The field indexes come from the table: intCnst[1]=0, [2]=1,
                                // [4]=2 and [5]=3, so fields 0 to 3 are used in order.
                                GameMidlet.names[k] = split3[intCnst[1]];
                                GameMidlet.labels[k] = split3[intCnst[2]];
                                // A value outside -32768..32767 for the code, or outside -128..127
                                // for the kind, throws NumberFormatException.
                                GameMidlet.codes[k] = Short.parseShort(split3[intCnst[4]]);
                                GameMidlet.kinds[k] = Byte.parseByte(split3[intCnst[5]]);
                                // The order starts out as the identity, with record k at position
                                // k.
                                GameMidlet.order[k] = k;
                            }
                            // These steps run only after every record has parsed, so a bad record
                            // skips saving and the screen reload.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // intCnst[1] is 0, so this sets connecting to false and the loop stops
                            // after this pass.
                            EntryGroup.connecting = (intCnst[1] != 0);
                        }
                        catch (Exception ex2) {
                            // connecting stays true here, so the next pass reconnects. That pass
                            // appends to Inbox and items again.
                            GameCanvas.showInfo(TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[43], (byte) intCnst[0], (byte) intCnst[44], (byte) intCnst[1], (byte) intCnst[45], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[47], (byte) intCnst[1], (byte) intCnst[48], (byte) intCnst[1], (byte) intCnst[49], (byte) intCnst[1], (byte) intCnst[50], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[50], (byte) intCnst[1], (byte) intCnst[49], (byte) intCnst[1], (byte) intCnst[51], (byte) intCnst[1], (byte) intCnst[52], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[53], (byte) intCnst[1], (byte) intCnst[55], (byte) intCnst[1], (byte) intCnst[57], (byte) intCnst[1], (byte) intCnst[52], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[53], (byte) intCnst[1], (byte) intCnst[66], (byte) intCnst[1], (byte) intCnst[69], (byte) intCnst[1], (byte) intCnst[71], (byte) intCnst[1], (byte) intCnst[66], (byte) intCnst[1], (byte) intCnst[69]}));
                        }
                    } else {
                        // The first line did not match the token, so the next line is shown as the
                        // server's reason and the loop retries.
                        GameCanvas.showInfo(br.readLine());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // This covers socket, read and count-parse failures. The loop keeps running
                    // and tries again after the next sleep.
                    GameCanvas.showInfo(TextDecoder.decode(new byte[] {(byte) intCnst[1], (byte) intCnst[74], (byte) intCnst[1], (byte) intCnst[52], (byte) intCnst[1], (byte) intCnst[75], (byte) intCnst[1], (byte) intCnst[51], (byte) intCnst[1], (byte) intCnst[76], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[77], (byte) intCnst[1], (byte) intCnst[52], (byte) intCnst[0], (byte) intCnst[78], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[79], (byte) intCnst[0], (byte) intCnst[80], (byte) intCnst[1], (byte) intCnst[77], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[51], (byte) intCnst[0], (byte) intCnst[81], (byte) intCnst[1], (byte) intCnst[45], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[77], (byte) intCnst[0], (byte) intCnst[82], (byte) intCnst[1], (byte) intCnst[45], (byte) intCnst[1], (byte) intCnst[46], (byte) intCnst[1], (byte) intCnst[53], (byte) intCnst[1], (byte) intCnst[66], (byte) intCnst[1], (byte) intCnst[69], (byte) intCnst[1], (byte) intCnst[71], (byte) intCnst[1], (byte) intCnst[66], (byte) intCnst[1], (byte) intCnst[69]}));
                }
            }
            catch (Exception ex3) {}
        }
    }
    
    // init

    private static int[] intCnst;
    
    // lookup table for the numbers used in connect()
    private static void initConstants() {
    	// Every entry is computed from XOR, shifts and string lengths. " ".length() is 1 and "
    	// ".length() is 3, so a shift by " ".length() doubles the value.
    	intCnst = new int[84];
    	intCnst[0] = (0x2f ^ 0x20) << " ".length();
    	intCnst[1] = (0xfe ^ 0xab) & ~(0x33 ^ 0x66);
    	intCnst[2] = " ".length();
    	intCnst[3] = 0x65 ^ 0x54;
    	intCnst[4] = " ".length() << " ".length();
    	intCnst[5] = "   ".length();
    	intCnst[6] = (0xb9 ^ 0xa0) << " ".length();
    	intCnst[7] = " ".length() << (" ".length() << " ".length());
    	intCnst[8] = 2 ^ 7;
    	intCnst[9] = 0x8f ^ 0xbc;
    	intCnst[10] = "   ".length() << " ".length();
    	intCnst[11] = 0xbb ^ 0xbc;
    	intCnst[12] = (0xbe ^ 0xa9) << " ".length();
    	intCnst[13] = " ".length() << "   ".length();
    	intCnst[14] = 0x8d ^ 0x84;
    	intCnst[15] = 0x4a ^ 0x7f;
    	intCnst[16] = (0x28 ^ 0x2d) << " ".length();
    	intCnst[17] = 0x7d ^ 0x76;
    	intCnst[18] = (0x86 ^ 0x9d) << " ".length();
    	intCnst[19] = "   ".length() << (" ".length() << " ".length());
    	intCnst[20] = 0xb5 ^ 0xb8;
    	intCnst[21] = 0xf4 ^ 0xc3;
    	intCnst[22] = (0x81 ^ 0x86) << " ".length();
    	intCnst[23] = 0x5b ^ 0x54;
    	intCnst[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    	intCnst[25] = 0xae ^ 0xbf;
    	intCnst[26] = (0x12 ^ 0x1b) << " ".length();
    	intCnst[27] = 0xa4 ^ 0xb7;
    	intCnst[28] = (0x57 ^ 0x50) << "   ".length();
    	intCnst[29] = (0x65 ^ 0x60) << (" ".length() << " ".length());
    	intCnst[30] = 0x37 ^ 0x22;
    	intCnst[31] = 0x15 ^ 0x2c;
    	intCnst[32] = (0x33 ^ 0x38) << " ".length();
    	intCnst[33] = 0x88 ^ 0x9f;
    	intCnst[34] = "   ".length() << "   ".length();
    	intCnst[35] = 3 ^ 0x1a;
    	intCnst[36] = (0xac ^ 0xa1) << " ".length();
    	intCnst[37] = 0x21 ^ 0x3a;
    	intCnst[38] = (0x1a ^ 0x1d) << (" ".length() << " ".length());
    	intCnst[39] = 0x25 ^ 0x38;
    	// Additive operators bind tighter than shifts: 2946+1375-1638+650 is 3333, and 3333 << 1
    	// is 6666, the port passed to openSocket.
    	intCnst[40] = 2946 + 1375 - 1638 + 650 << " ".length();
    	intCnst[41] = (0x7c ^ 0x77) << (" ".length() << " ".length());
    	intCnst[42] = (0xa1 ^ 0xbc) << " ".length();
    	intCnst[43] = (0x40 ^ 0x53) << (" ".length() << " ".length());
    	// Entries like this one are negated, so the byte casts in connect pass negative values to
    	// TextDecoder.decode.
    	intCnst[44] = -(0xac ^ 0x85);
    	intCnst[45] = 0x60 ^ 9;
    	intCnst[46] = " ".length() << (0x6d ^ 0x68);
    	intCnst[47] = (0xa ^ 0x11) << (" ".length() << " ".length());
    	intCnst[48] = 0xaf ^ 0xc0;
    	intCnst[49] = 0xc9 ^ 0xa8;
    	intCnst[50] = (0x6d ^ 0x74) << (" ".length() << " ".length());
    	intCnst[51] = (0xb3 ^ 0x84) << " ".length();
    	intCnst[52] = (0x99 ^ 0x94) << "   ".length();
    	intCnst[53] = 0x20 ^ 0x53;
    	intCnst[54] = 0xa ^ 0x15;
    	intCnst[55] = -(0xae ^ 0xb1);
    	intCnst[56] = 0x36 ^ 0x17;
    	intCnst[57] = 0xdf ^ 0xbc;
    	intCnst[58] = (0x21 ^ 0x30) << " ".length();
    	intCnst[59] = 0xe6 ^ 0xc5;
    	intCnst[60] = (0x7e ^ 0x77) << (" ".length() << " ".length());
    	intCnst[61] = 0x9b ^ 0xbe;
    	intCnst[62] = (0x85 ^ 0x96) << " ".length();
    	intCnst[63] = 0xb5 ^ 0x92;
    	intCnst[64] = (0x58 ^ 0x5d) << "   ".length();
    	intCnst[65] = 0x54 ^ 0x7d;
    	intCnst[66] = 0x22 ^ 0x47;
    	intCnst[67] = (0xbf ^ 0xaa) << " ".length();
    	intCnst[68] = 0xb8 ^ 0x93;
    	intCnst[69] = (0x62 ^ 0x5b) << " ".length();
    	intCnst[70] = 0x77 ^ 0x5a;
    	intCnst[71] = (0x43 ^ 0x78) << " ".length();
    	intCnst[72] = 8 ^ 0x27;
    	intCnst[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    	intCnst[74] = 0x43 ^ 8;
    	intCnst[75] = -(0xb9 ^ 0xb5);
    	intCnst[76] = 0x7d ^ 0x1a;
    	intCnst[77] = (0x99 ^ 0x84) << (" ".length() << " ".length());
    	intCnst[78] = -(5 ^ 0x38);
    	intCnst[79] = 0x49 ^ 0x22;
    	intCnst[80] = -(0xe1 ^ 0xa0);
    	intCnst[81] = -(0xb0 ^ 0x9f);
    	intCnst[82] = -(0x64 ^ 0x41);
    	intCnst[83] = (0x27 ^ 0x2a) << (" ".length() << " ".length());
    }

}
