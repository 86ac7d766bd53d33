import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * Handles commands from the text entry box and, through its static members, runs the connection
 * loop that logs in, reads the server's reply and fills the inbox, entry list and item table.
 */
public final class ConnectionHandler implements CommandListener {

    private GameScreen host;
    private final TextBox textBox;

    public static boolean running;
    public static boolean connected;
    public static ItemList entries;
    public static boolean greeted;

    /**
     * Filled once at class load and read everywhere as indices, lengths and flags. Worked values:
     * constants[0] is 1, constants[2] is 0 ((0x17 << 1) masked by its own complement),
     * constants[4] is 2 and constants[1] is 30. So "constants[0] != 0" is always true and
     * "constants[2] != 0" always false.
     */
    private static int[] constants;

    static {
        // Registration runs before the table is filled; both happen once, when the class loads.
        Static.regClass(29);
        cinitclone();
    }

    private static void initConstants() {
        constants = new int[84];
        constants[0] = " ".length();
        constants[1] = (0xce ^ 0xc1) << " ".length();
        constants[2] = (0x10 ^ 7) << " ".length() & ~((0x72 ^ 0x65) << " ".length());
        constants[3] = 0x78 ^ 0x49;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x45 ^ 0x5c) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x3d ^ 0x38;
        constants[9] = 0xf3 ^ 0xc0;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x54 ^ 0x53;
        constants[12] = (0x52 ^ 0x45) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x6a ^ 0x63;
        constants[15] = 0x28 ^ 0x1d;
        constants[16] = (0x14 ^ 0x11) << " ".length();
        constants[17] = 0x63 ^ 0x68;
        constants[18] = (0x6c ^ 0x77) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa5 ^ 0xa8;
        constants[21] = 0x3a ^ 0xd;
        constants[22] = (0x97 ^ 0x90) << " ".length();
        constants[23] = 7 ^ 8;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x3b ^ 0x2a;
        constants[26] = (6 ^ 0xf) << " ".length();
        constants[27] = 0x81 ^ 0x92;
        constants[28] = (0x8e ^ 0x89) << "   ".length();
        constants[29] = (0xb8 ^ 0xbd) << (" ".length() << " ".length());
        constants[30] = 0xb3 ^ 0xa6;
        constants[31] = 0x3a ^ 3;
        constants[32] = (0x5c ^ 0x57) << " ".length();
        constants[33] = 0xb0 ^ 0xa7;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x39 ^ 0x20;
        constants[36] = (0x92 ^ 0x9f) << " ".length();
        constants[37] = 0x4f ^ 0x54;
        constants[38] = (0x8b ^ 0x8c) << (" ".length() << " ".length());
        constants[39] = 0x76 ^ 0x6b;
        constants[40] = 1190 + 564 - -375 + 1204 << " ".length();
        constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        constants[42] = (0x63 ^ 0x7e) << " ".length();
        constants[43] = (0x79 ^ 0x6a) << (" ".length() << " ".length());
        constants[44] = -(0x51 ^ 0x78);
        constants[45] = 0x20 ^ 0x49;
        constants[46] = " ".length() << (0x54 ^ 0x51);
        constants[47] = (0x8e ^ 0x95) << (" ".length() << " ".length());
        constants[48] = 0xd6 ^ 0xb9;
        constants[49] = 0xe3 ^ 0x82;
        constants[50] = (0x96 ^ 0x8f) << (" ".length() << " ".length());
        constants[51] = (0x3a ^ 0xd) << " ".length();
        constants[52] = (0x1c ^ 0x11) << "   ".length();
        constants[53] = 0x24 ^ 0x57;
        constants[54] = 0x39 ^ 0x26;
        constants[55] = -(0x17 ^ 8);
        constants[56] = 0x5a ^ 0x7b;
        constants[57] = 2 ^ 0x61;
        constants[58] = (0x47 ^ 0x56) << " ".length();
        constants[59] = 0x1e ^ 0x3d;
        constants[60] = (0x5b ^ 0x52) << (" ".length() << " ".length());
        constants[61] = 0x90 ^ 0xb5;
        constants[62] = (0x44 ^ 0x57) << " ".length();
        constants[63] = 0x98 ^ 0xbf;
        constants[64] = (0x58 ^ 0x5d) << "   ".length();
        constants[65] = 0x53 ^ 0x7a;
        constants[66] = 0x68 ^ 0xd;
        constants[67] = (0x24 ^ 0x31) << " ".length();
        constants[68] = 0x6f ^ 0x44;
        constants[69] = (0x40 ^ 0x79) << " ".length();
        constants[70] = 0x40 ^ 0x6d;
        constants[71] = (0xaa ^ 0x91) << " ".length();
        constants[72] = 0xbd ^ 0x92;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x11 ^ 0x5a;
        constants[75] = -(0x9c ^ 0x90);
        constants[76] = 0x3a ^ 0x5d;
        constants[77] = (0x9a ^ 0x87) << (" ".length() << " ".length());
        constants[78] = -(0xad ^ 0x90);
        constants[79] = 0x48 ^ 0x23;
        constants[80] = -(0x15 ^ 0x54);
        constants[81] = -(0x74 ^ 0x5b);
        constants[82] = -(0x4e ^ 0x6b);
        constants[83] = (0xd ^ 0) << (" ".length() << " ".length());
    }

    /**
     * Rebuilds the table and starts a fresh entry list, so it must run again after clears() before
     * the loop or the command handler is used.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ItemList();
    }

    ConnectionHandler(GameScreen host, TextBox textBox) {
        this.host = host;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Only the OK command submits the typed text; any other command just returns to the game
        // screen.
        if (command.getLabel().equals(Texts.okLabel)) {
            this.host.submitText(this.textBox.getString());
        }
        Display.getDisplay(GameScreen.midlet).setCurrent(GameScreen.screen);
        // constants[0] is 1, so full-screen mode is always restored on leaving the text box.
        GameScreen.screen.setFullScreenMode(constants[0] != 0);
        this.host.fullScreen = constants[0] != 0;
    }

    /**
     * Repeats one connection attempt after another while running is set. Only a fully parsed item
     * table clears running. A bad status, a protocol error or a table that fails to parse leaves
     * it set, so the loop tries again.
     */
    public static void runLoop() {
        try {
            while (running) {
                try {
                    // The connecting notice shows only until the first login line has been sent.
                    if (!greeted) {
                        Client.showConnecting();
                    }
                    // The pause comes before every attempt, the first included. An interrupt
                    // during it lands in the silent catch and the loop carries on.
                    Thread.sleep(3120L);
                    // strings are kept as encoded byte arrays and decoded at runtime
                    byte[] buffer = new byte[constants[1]];
                    buffer[constants[2]] = (byte) constants[2];
                    buffer[constants[0]] = (byte) constants[3];
                    buffer[constants[4]] = (byte) constants[2];
                    buffer[constants[5]] = (byte) constants[6];
                    buffer[constants[7]] = (byte) constants[2];
                    buffer[constants[8]] = (byte) constants[9];
                    buffer[constants[10]] = (byte) constants[2];
                    buffer[constants[11]] = (byte) constants[12];
                    buffer[constants[13]] = (byte) constants[2];
                    buffer[constants[14]] = (byte) constants[15];
                    buffer[constants[16]] = (byte) constants[2];
                    buffer[constants[17]] = (byte) constants[18];
                    buffer[constants[19]] = (byte) constants[2];
                    buffer[constants[20]] = (byte) constants[21];
                    buffer[constants[22]] = (byte) constants[2];
                    buffer[constants[23]] = (byte) constants[12];
                    buffer[constants[24]] = (byte) constants[2];
                    buffer[constants[25]] = (byte) constants[21];
                    buffer[constants[26]] = (byte) constants[2];
                    buffer[constants[27]] = (byte) constants[28];
                    buffer[constants[29]] = (byte) constants[2];
                    buffer[constants[30]] = (byte) constants[31];
                    buffer[constants[32]] = (byte) constants[2];
                    buffer[constants[33]] = (byte) constants[12];
                    buffer[constants[34]] = (byte) constants[2];
                    buffer[constants[35]] = (byte) constants[6];
                    buffer[constants[36]] = (byte) constants[2];
                    buffer[constants[37]] = (byte) constants[9];
                    buffer[constants[38]] = (byte) constants[2];
                    buffer[constants[39]] = (byte) constants[3];
                    String pk = Decoder.decode(buffer);
                    // "+" binds tighter than "<<": (1190 + 564 + 375 + 1204) << 1 = 3333 << 1 =
                    // 6666. This equals constants[40].
                    int port = 1190 + 564 - -375 + 1204 << " ".length();
                    try {
                        Throwable t1 = null;
                        try {
                            Socket socket = SocketOpener.open(pk, port);
                            try {
                                OutputStream out = socket.getOutputStream();
                                // Autoflush is on (constants[0] is 1), so the login line goes out
                                // before the blocking readLine below.
                                PrintWriter wrt = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8),
                                        constants[0] != 0);
                                InputStream is = socket.getInputStream();
                                BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                                // The login line is sent only while not connected. If the last
                                // attempt matched the status but failed on the table, the next
                                // attempt skips it.
                                if (!connected) {
                                    wrt.println(Account.loginLine);
                                    greeted = constants[0] != 0;
                                }
                                // readLine gives null when the server closes first; trim then
                                // throws, and the outer catch shows the failure message.
                                String status = br.readLine().trim();
                                byte[] lengthHasher = new byte[constants[4]];
                                lengthHasher[constants[2]] = (byte) constants[2];
                                lengthHasher[constants[0]] = (byte) constants[3];
                                // connected reflects only this status line and is reassigned on
                                // every attempt.
                                connected = status.equals(Decoder.decode(lengthHasher));
                                if (connected) {
                                    // The reply after a matching status must come in this order:
                                    // header line, line count, that many body lines, trailer line,
                                    // table line, entry line.
                                    String str1 = br.readLine();
                                    String str2 = br.readLine();
                                    // A non-numeric count throws and reaches the outer catch. A
                                    // count of zero or less gives an empty body.
                                    int n = Integer.parseInt(str2);
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = constants[2]; i < n; i++) {
                                        sb.append(br.readLine());
                                        byte[] lengthHasher1 = new byte[constants[4]];
                                        lengthHasher1[constants[2]] = (byte) constants[2];
                                        lengthHasher1[constants[0]] = (byte) constants[16];
                                        // The separator goes after every body line, the last one
                                        // included.
                                        sb.append(Decoder.decode(lengthHasher1));
                                    }
                                    String str3 = br.readLine();
                                    // Each successful reply adds three inbox messages in this
                                    // order: header, joined body, trailer.
                                    Inbox.messages.addElement(str1);
                                    Inbox.messages.addElement(sb.toString());
                                    Inbox.messages.addElement(str3);
                                    String infoDat = br.readLine();
                                    String datSpl = br.readLine();
                                    byte[] lengthHasher2 = new byte[constants[4]];
                                    lengthHasher2[constants[2]] = (byte) constants[2];
                                    lengthHasher2[constants[0]] = (byte) constants[41];
                                    // entries is only appended to here, never cleared, so each
                                    // attempt that gets this far adds its items again.
                                    String[] spl = TextUtils.split(datSpl, Decoder.decode(lengthHasher2));
                                    for (int i = constants[2]; i < spl.length; i++) {
                                        entries.addElement(spl[i].trim());
                                    }
                                    // The selection is dropped before the table it points into is
                                    // replaced.
                                    Client.selection = null;
                                    try {
                                        byte[] lengthHasher2_1 = new byte[constants[4]];
                                        lengthHasher2_1[constants[2]] = (byte) constants[2];
                                        lengthHasher2_1[constants[0]] = (byte) constants[41];
                                        String[] infoDatSpl = TextUtils.split(infoDat, Decoder.decode(lengthHasher2_1));
                                        // All five columns are replaced up front with the same
                                        // length. A row that fails to parse leaves the rest of the
                                        // rows null or zero.
                                        ItemTable.firstColumn = new String[infoDatSpl.length];
                                        ItemTable.secondColumn = new String[infoDatSpl.length];
                                        ItemTable.shortColumn = new short[infoDatSpl.length];
                                        ItemTable.byteColumn = new byte[infoDatSpl.length];
                                        ItemTable.order = new int[infoDatSpl.length];
                                        for (int i = constants[2]; i < infoDatSpl.length; i++) {
                                            String str = infoDatSpl[i].trim();
                                            byte[] lengthHasher3 = new byte[constants[4]];
                                            lengthHasher3[constants[2]] = (byte) constants[2];
                                            lengthHasher3[constants[0]] = (byte) constants[42];
                                            // Each row needs at least four fields, or indexing
                                            // throws. The third must fit a short (-32768..32767)
                                            // and the fourth a byte (-128..127), or parsing
                                            // throws. Every such failure lands in the catch below.
                                            String[] spl2 = TextUtils.split(str, Decoder.decode(lengthHasher3));
                                            ItemTable.firstColumn[i] = spl2[constants[2]];
                                            ItemTable.secondColumn[i] = spl2[constants[0]];
                                            ItemTable.shortColumn[i] = Short.parseShort(spl2[constants[4]]);
                                            ItemTable.byteColumn[i] = Byte.parseByte(spl2[constants[5]]);
                                            // Display order starts as the identity, 0..n-1.
                                            ItemTable.order[i] = i;
                                        }
                                        // Dependents refresh in this order: table index, loaded
                                        // data, client state, then the panel.
                                        ItemTable.rebuild();
                                        DataLoader.reload();
                                        Client.reload();
                                        Client.panel.refresh();
                                        // constants[2] is 0, so this stops the loop, and only
                                        // after a full successful load.
                                        running = constants[2] != 0;
                                    } catch (Exception ex) {
                                        byte[] lengthHasher4 = new byte[constants[6]];
                                        lengthHasher4[constants[2]] = (byte) constants[2];
                                        lengthHasher4[constants[0]] = (byte) constants[43];
                                        lengthHasher4[constants[4]] = (byte) constants[1];
                                        lengthHasher4[constants[5]] = (byte) constants[44];
                                        lengthHasher4[constants[7]] = (byte) constants[2];
                                        lengthHasher4[constants[8]] = (byte) constants[45];
                                        lengthHasher4[constants[10]] = (byte) constants[2];
                                        lengthHasher4[constants[11]] = (byte) constants[46];
                                        lengthHasher4[constants[13]] = (byte) constants[2];
                                        lengthHasher4[constants[14]] = (byte) constants[47];
                                        lengthHasher4[constants[16]] = (byte) constants[2];
                                        lengthHasher4[constants[17]] = (byte) constants[48];
                                        lengthHasher4[constants[19]] = (byte) constants[2];
                                        lengthHasher4[constants[20]] = (byte) constants[49];
                                        lengthHasher4[constants[22]] = (byte) constants[2];
                                        lengthHasher4[constants[23]] = (byte) constants[50];
                                        lengthHasher4[constants[24]] = (byte) constants[2];
                                        lengthHasher4[constants[25]] = (byte) constants[46];
                                        lengthHasher4[constants[26]] = (byte) constants[2];
                                        lengthHasher4[constants[27]] = (byte) constants[50];
                                        lengthHasher4[constants[29]] = (byte) constants[2];
                                        lengthHasher4[constants[30]] = (byte) constants[49];
                                        lengthHasher4[constants[32]] = (byte) constants[2];
                                        lengthHasher4[constants[33]] = (byte) constants[51];
                                        lengthHasher4[constants[34]] = (byte) constants[2];
                                        lengthHasher4[constants[35]] = (byte) constants[52];
                                        lengthHasher4[constants[36]] = (byte) constants[2];
                                        lengthHasher4[constants[37]] = (byte) constants[46];
                                        lengthHasher4[constants[38]] = (byte) constants[2];
                                        lengthHasher4[constants[39]] = (byte) constants[53];
                                        lengthHasher4[constants[1]] = (byte) constants[2];
                                        lengthHasher4[constants[54]] = (byte) constants[55];
                                        lengthHasher4[constants[46]] = (byte) constants[2];
                                        lengthHasher4[constants[56]] = (byte) constants[57];
                                        lengthHasher4[constants[58]] = (byte) constants[2];
                                        lengthHasher4[constants[59]] = (byte) constants[52];
                                        lengthHasher4[constants[60]] = (byte) constants[2];
                                        lengthHasher4[constants[61]] = (byte) constants[46];
                                        lengthHasher4[constants[62]] = (byte) constants[2];
                                        lengthHasher4[constants[63]] = (byte) constants[53];
                                        lengthHasher4[constants[64]] = (byte) constants[2];
                                        lengthHasher4[constants[65]] = (byte) constants[66];
                                        lengthHasher4[constants[67]] = (byte) constants[2];
                                        lengthHasher4[constants[68]] = (byte) constants[69];
                                        lengthHasher4[constants[41]] = (byte) constants[2];
                                        lengthHasher4[constants[70]] = (byte) constants[71];
                                        lengthHasher4[constants[12]] = (byte) constants[2];
                                        lengthHasher4[constants[72]] = (byte) constants[66];
                                        lengthHasher4[constants[73]] = (byte) constants[2];
                                        lengthHasher4[constants[3]] = (byte) constants[69];
                                        Client.showMessage(Decoder.decode(lengthHasher4));
                                    }
                                } else {
                                    // A status that does not match is followed by a message line,
                                    // which is shown as is (null if the stream ended).
                                    Client.showMessage(br.readLine());
                                }
                            } catch (Throwable t3) {
                                t1 = t3;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw t1;
                            }
                            // Reached only on normal completion; closes the socket once.
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable t4) {
                            // keep the first failure, attaching a later one from closing
                            if (t1 == null) {
                                t1 = t4;
                            } else if (t1 != t4) {
                                t1.addSuppressed(t4);
                            }
                            throw t1;
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                        byte[] lengthHasher4 = new byte[constants[28]];
                        lengthHasher4[constants[2]] = (byte) constants[2];
                        lengthHasher4[constants[0]] = (byte) constants[74];
                        lengthHasher4[constants[4]] = (byte) constants[2];
                        lengthHasher4[constants[5]] = (byte) constants[52];
                        lengthHasher4[constants[7]] = (byte) constants[2];
                        lengthHasher4[constants[8]] = (byte) constants[75];
                        lengthHasher4[constants[10]] = (byte) constants[2];
                        lengthHasher4[constants[11]] = (byte) constants[51];
                        lengthHasher4[constants[13]] = (byte) constants[2];
                        lengthHasher4[constants[14]] = (byte) constants[76];
                        lengthHasher4[constants[16]] = (byte) constants[2];
                        lengthHasher4[constants[17]] = (byte) constants[46];
                        lengthHasher4[constants[19]] = (byte) constants[2];
                        lengthHasher4[constants[20]] = (byte) constants[77];
                        lengthHasher4[constants[22]] = (byte) constants[2];
                        lengthHasher4[constants[23]] = (byte) constants[52];
                        lengthHasher4[constants[24]] = (byte) constants[1];
                        lengthHasher4[constants[25]] = (byte) constants[78];
                        lengthHasher4[constants[26]] = (byte) constants[2];
                        lengthHasher4[constants[27]] = (byte) constants[46];
                        lengthHasher4[constants[29]] = (byte) constants[2];
                        lengthHasher4[constants[30]] = (byte) constants[79];
                        lengthHasher4[constants[32]] = (byte) constants[1];
                        lengthHasher4[constants[33]] = (byte) constants[80];
                        lengthHasher4[constants[34]] = (byte) constants[2];
                        lengthHasher4[constants[35]] = (byte) constants[77];
                        lengthHasher4[constants[36]] = (byte) constants[2];
                        lengthHasher4[constants[37]] = (byte) constants[46];
                        lengthHasher4[constants[38]] = (byte) constants[2];
                        lengthHasher4[constants[39]] = (byte) constants[51];
                        lengthHasher4[constants[1]] = (byte) constants[1];
                        lengthHasher4[constants[54]] = (byte) constants[81];
                        lengthHasher4[constants[46]] = (byte) constants[2];
                        lengthHasher4[constants[56]] = (byte) constants[45];
                        lengthHasher4[constants[58]] = (byte) constants[2];
                        lengthHasher4[constants[59]] = (byte) constants[46];
                        lengthHasher4[constants[60]] = (byte) constants[2];
                        lengthHasher4[constants[61]] = (byte) constants[77];
                        lengthHasher4[constants[62]] = (byte) constants[1];
                        lengthHasher4[constants[63]] = (byte) constants[82];
                        lengthHasher4[constants[64]] = (byte) constants[2];
                        lengthHasher4[constants[65]] = (byte) constants[45];
                        lengthHasher4[constants[67]] = (byte) constants[2];
                        lengthHasher4[constants[68]] = (byte) constants[46];
                        lengthHasher4[constants[41]] = (byte) constants[2];
                        lengthHasher4[constants[70]] = (byte) constants[53];
                        lengthHasher4[constants[12]] = (byte) constants[2];
                        lengthHasher4[constants[72]] = (byte) constants[66];
                        lengthHasher4[constants[73]] = (byte) constants[2];
                        lengthHasher4[constants[3]] = (byte) constants[69];
                        lengthHasher4[constants[6]] = (byte) constants[2];
                        lengthHasher4[constants[9]] = (byte) constants[71];
                        lengthHasher4[constants[83]] = (byte) constants[2];
                        lengthHasher4[constants[15]] = (byte) constants[66];
                        lengthHasher4[constants[18]] = (byte) constants[2];
                        lengthHasher4[constants[21]] = (byte) constants[69];
                        Client.showMessage(Decoder.decode(lengthHasher4));
                    }
                } catch (Exception ex3) {
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Resets all shared state and drops the table. After this, runLoop and commandAction would
     * dereference a null table until cinitclone() runs again.
     */
    public static void clears() {
        running = false;
        connected = false;
        entries = null;
        greeted = false;
        constants = null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
