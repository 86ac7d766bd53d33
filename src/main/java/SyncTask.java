/*
 * Runs two background jobs for the game client. Each SyncTask instance is a Runnable bound to one
 * slot. It looks for a tracked NPC and walks toward it when it is far off. Otherwise, on allowed
 * maps, it picks an entity index from AutoPlay, then sends the slot and index through
 * PacketSender. The static runLoop polls a remote server over a socket until the server accepts
 * the client, then loads a notice into Inbox, message items into the shared vector and a catalog
 * into GameMidlet's parallel arrays before rebuilding the screens. Every value comes from the
 * static constants table, so cinitclone must have run before either job starts.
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
 * All shared state is static; the only per-instance state is the slot that run sends.
 */
public final class SyncTask implements Runnable {

    static {
        Static.regClass(167);
        // Fills constants and creates the messages vector when the class loads, before run or
        // runLoop can read either one.
        cinitclone();
    }

    // Fills the table of integer constants used throughout this class.
    private static void initConstants() {
        // Size 89 covers indexes 0 to 88. Each entry is built from XOR, shift and string-length
        // arithmetic. For example, index 13 is (25 << 1) & ~(25 << 1), which is 0, index 14 is 1,
        // index 16 is 2 and index 17 is 3.
        constants = new int[89];
        constants[0] = 0x66 ^ 0x6b;
        // Evaluates to -1, which run uses as its starting index before any lookup.
        constants[1] = -" ".length();
        constants[2] = 0xCF ^ 0xC0;
        constants[3] = (0x3B ^ 0x30) << " ".length();
        constants[4] = 0xD2 ^ 0xB1;
        constants[5] = 3 ^ 0x64;
        constants[6] = (0x5B ^ 0x18) << " ".length();
        constants[7] = 44 + 95 - 64 + 60;
        constants[8] = (0x33 ^ 0x22) << "   ".length();
        constants[9] = 55 + 5 - 48 + 125;
        constants[10] = 0x50 ^ 0x75;
        constants[11] = 0x60 ^ 0x43;
        constants[12] = (0xE ^ 1) << " ".length();
        constants[13] = (9 ^ 0x10) << " ".length() & ~(( 0x4A ^ 0x53) << " ".length());
        constants[14] = " ".length();
        constants[15] = 0xB7 ^ 0x86;
        constants[16] = " ".length() << " ".length();
        constants[17] = "   ".length();
        constants[18] = (0x68 ^ 0x71) << " ".length();
        constants[19] = " ".length() << (" ".length() << " ".length());
        constants[20] = 0x1A ^ 0x1F;
        constants[21] = 0x4D ^ 0x7E;
        constants[22] = "   ".length() << " ".length();
        constants[23] = 0xBF ^ 0xB8;
        constants[24] = (0x7D ^ 0x6A) << " ".length();
        constants[25] = " ".length() << "   ".length();
        constants[26] = 0x8B ^ 0x82;
        constants[27] = 0x19 ^ 0x2C;
        constants[28] = (3 ^ 6) << " ".length();
        constants[29] = 0x45 ^ 0x4E;
        constants[30] = (0xDC ^ 0xC7) << " ".length();
        constants[31] = "   ".length() << (" ".length() << " ".length());
        constants[32] = 0x9A ^ 0xAD;
        constants[33] = (0x71 ^ 0x76) << " ".length();
        constants[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[35] = 0x6B ^ 0x7A;
        constants[36] = (0xB7 ^ 0xBE) << " ".length();
        constants[37] = 0xB9 ^ 0xAA;
        constants[38] = (0x8F ^ 0x88) << "   ".length();
        constants[39] = (0x43 ^ 0x46) << (" ".length() << " ".length());
        constants[40] = 0xD2 ^ 0xC7;
        constants[41] = 0x37 ^ 0xE;
        constants[42] = 0x10 ^ 7;
        constants[43] = "   ".length() << "   ".length();
        constants[44] = 0xAB ^ 0xB2;
        constants[45] = (2 ^ 0xF) << " ".length();
        constants[46] = 0x79 ^ 0x62;
        constants[47] = (0xBB ^ 0xBC) << (" ".length() << " ".length());
        constants[48] = 0x62 ^ 0x7F;
        constants[49] = 177 + 997 - 187 + 2346 << " ".length();
        constants[50] = (0x8E ^ 0x85) << (" ".length() << " ".length());
        constants[51] = (0x98 ^ 0x85) << " ".length();
        constants[52] = (0x9E ^ 0x8D) << (" ".length() << " ".length());
        constants[53] = -(0x7C ^ 0x55);
        constants[54] = 0x3C ^ 0x55;
        constants[55] = " ".length() << (0x85 ^ 0x80);
        constants[56] = (0xBF ^ 0xA4) << (" ".length() << " ".length());
        constants[57] = 0x16 ^ 0x79;
        constants[58] = 0x21 ^ 0x40;
        constants[59] = (0x70 ^ 0x69) << (" ".length() << " ".length());
        constants[60] = (0xF5 ^ 0xC2) << " ".length();
        constants[61] = (6 ^ 0xB) << "   ".length();
        constants[62] = 0xA ^ 0x79;
        constants[63] = 0x1F ^ 0;
        constants[64] = -(0x29 ^ 0x36);
        constants[65] = 0x44 ^ 0x65;
        constants[66] = (0xAB ^ 0xBA) << " ".length();
        constants[67] = (0xCC ^ 0xC5) << (" ".length() << " ".length());
        constants[68] = (0xAB ^ 0xB8) << " ".length();
        constants[69] = 0x44 ^ 0x63;
        constants[70] = (0x8F ^ 0x8A) << "   ".length();
        constants[71] = 0x59 ^ 0x70;
        constants[72] = 0x56 ^ 0x33;
        constants[73] = (0x10 ^ 5) << " ".length();
        constants[74] = 0x75 ^ 0x5E;
        constants[75] = (0xF ^ 0x36) << " ".length();
        constants[76] = 0x57 ^ 0x7A;
        constants[77] = (0xA8 ^ 0x93) << " ".length();
        constants[78] = 0xAC ^ 0x83;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0xFD ^ 0xB6;
        constants[81] = -(0x2F ^ 0x23);
        constants[82] = (0x97 ^ 0x8A) << (" ".length() << " ".length());
        constants[83] = -(0x3E ^ 3);
        constants[84] = 0xCB ^ 0xA0;
        constants[85] = -(0x79 ^ 0x38);
        constants[86] = -(0x4D ^ 0x62);
        constants[87] = -(0x33 ^ 0x16);
        constants[88] = (0xAA ^ 0xA7) << (" ".length() << " ".length());
    }
    /**
     * Every method here indexes this table, so after it is nulled they fail until it is filled
     * again.
     */
    private static int[] constants;
    /**
     * Keeps runLoop iterating. runLoop itself sets it false once a catalog has been parsed and
     * applied.
     */
    public static boolean running;
    /**
     * Set from the server's status line in each round; while it is true, runLoop skips sending the
     * client id.
     */
    public static boolean loggedIn;
    /**
     * Receives the trimmed items from the server's message line. Items are only appended here, so
     * a second successful round adds to the earlier ones.
     */
    public static Vector messages;
    /**
     * Becomes true once the client id has been written; while it is false, each round of runLoop
     * first shows the prompt.
     */
    public static boolean greeted;
    /**
     * Fixed per instance and sent as the first value of every packet from run.
     */
    private final int slot;

    /**
     * Must run before any other member is used; it is also the way to restore both fields after
     * clears nulls them.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    SyncTask(int slot) {
        this.slot = slot;
    }

    @Override
    public final void run() {
        // Two cases decide what is sent. If the NPC found through constants[0] exists and its
        // state is not constants[2], the index stays -1 and the packet goes out after an optional
        // walk. Otherwise an entity index must be found on an allowed map, or nothing is sent at
        // all.
        Npc entity = WorldScreen.findNpc(constants[0]);
        // In the first branch below this is never reassigned, so that branch always sends -1.
        int index = constants[1];
        if (entity != null && entity.state != constants[2]) {
            // Move closer when the tracked object is too far away
            if (Math.abs(entity.x - Actor.getPlayer().x) > constants[3] || Math.abs(entity.y - Actor.getPlayer().y) > constants[3]) {
                // The walk target is the entity's own position. The test above compares each axis
                // separately against constants[3], which is 22, so a gap on either axis alone
                // triggers the walk.
                Actor.walkTo(entity.x, entity.y);
            }
        } else {
            // Outside the six map indexes held in constants[4] to constants[9], run returns before
            // sending anything.
            if (GameMap.activeIndex != constants[4] && GameMap.activeIndex != constants[5] && GameMap.activeIndex != constants[6] && GameMap.activeIndex != constants[7] && GameMap.activeIndex != constants[8] && GameMap.activeIndex != constants[9]) {
                return;
            }
            // Tries constants[10] first and falls back to constants[11]. The assignment inside the
            // condition keeps whichever lookup succeeded, and a negative result from both ends run
            // without a packet.
            if ((index = AutoPlay.indexOfEntity(constants[10])) < 0 && (index = AutoPlay.indexOfEntity(constants[11])) < 0) {
                return;
            }
        }
        // Reached only with -1 from the first branch or with a non-negative AutoPlay index from
        // the second.
        PacketSender.getInstance().sendIntByte(this.slot, index);
        try {
            // The pause comes after the send, so a call that sends a packet takes at least 100 ms.
            // An interrupt is only printed, and catching it clears the thread's interrupt flag.
            Thread.sleep(100L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until running is false. Each round waits 3120 ms, connects and
     * handles one server reply. Failures inside a round are caught so the loop carries on; only
     * Throwables that escape the inner handlers leave, through rethrow$.
     */
    public static void runLoop() {
        try {
            while (running) {
                try {
                    // Shows the prompt on every round until the client id has been written once,
                    // since greeted is set only at that write.
                    if (!greeted) {
                        GameCanvas.showPrompt();
                    }
                    // The sleep comes before connecting, so even the first attempt waits 3120 ms.
                    // An interrupt here lands in the empty catch below and the loop simply goes
                    // on.
                    Thread.sleep(3120L);
                    // The host name is built in a 30-byte array (constants[12]) whose even
                    // positions are all set to constants[13], which is 0, and is then passed to
                    // TextDecoder. The same pattern builds every string below.
                    byte[] hostBytes = new byte[constants[12]];
                    hostBytes[constants[13]] = (byte) constants[13];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[13];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[13];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[13];
                    hostBytes[constants[23]] = (byte) constants[24];
                    hostBytes[constants[25]] = (byte) constants[13];
                    hostBytes[constants[26]] = (byte) constants[27];
                    hostBytes[constants[28]] = (byte) constants[13];
                    hostBytes[constants[29]] = (byte) constants[30];
                    hostBytes[constants[31]] = (byte) constants[13];
                    hostBytes[constants[0]] = (byte) constants[32];
                    hostBytes[constants[33]] = (byte) constants[13];
                    hostBytes[constants[2]] = (byte) constants[24];
                    hostBytes[constants[34]] = (byte) constants[13];
                    hostBytes[constants[35]] = (byte) constants[32];
                    hostBytes[constants[36]] = (byte) constants[13];
                    hostBytes[constants[37]] = (byte) constants[38];
                    hostBytes[constants[39]] = (byte) constants[13];
                    hostBytes[constants[40]] = (byte) constants[41];
                    hostBytes[constants[3]] = (byte) constants[13];
                    hostBytes[constants[42]] = (byte) constants[24];
                    hostBytes[constants[43]] = (byte) constants[13];
                    hostBytes[constants[44]] = (byte) constants[18];
                    hostBytes[constants[45]] = (byte) constants[13];
                    hostBytes[constants[46]] = (byte) constants[21];
                    hostBytes[constants[47]] = (byte) constants[13];
                    hostBytes[constants[48]] = (byte) constants[15];
                    String host = TextDecoder.decode(hostBytes);
                    int port = constants[49];
                    // try-with-resources closes the socket when the reply has been handled or an
                    // exception leaves the block; closing the socket also closes the streams the
                    // reader and writer wrap.
                    try (Socket socket = NetworkClient.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // constants[14] is 1, so autoflush is on and println sends the client id
                        // at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), constants[14] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                        // A client already marked logged in from an earlier round does not send
                        // its id again.
                        if (!loggedIn) {
                            writer.println(RegisterScreen.clientId);
                            // Set true as soon as the id is written, whatever the server then
                            // answers.
                            greeted = constants[14] != 0;
                        }
                        // readLine returns null when the server closes without a line, and trim
                        // then throws. That lands in the catch below, which shows the failure
                        // message.
                        String status = reader.readLine().trim();
                        byte[] acceptedBytes = new byte[constants[16]];
                        acceptedBytes[constants[13]] = (byte) constants[13];
                        acceptedBytes[constants[14]] = (byte) constants[15];
                        // loggedIn holds only if the trimmed status exactly equals the decoded
                        // two-byte string; any other reply takes the else branch.
                        loggedIn = status.equals(TextDecoder.decode(acceptedBytes));
                        if (loggedIn) {
                            // Notice: a header line, a counted block of body lines and a footer line
                            String header = reader.readLine();
                            // The count line must be a plain integer, or NumberFormatException
                            // goes to the outer catch. A count of 0 or less leaves the body empty.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            for (int k = constants[13]; k < lineCount; k++) {
                                // append returns the same buffer, so line and body are one object.
                                // The separator is therefore appended to body after every line,
                                // including the last.
                                StringBuffer line = body.append(reader.readLine());
                                byte[] separatorBytes = new byte[constants[16]];
                                separatorBytes[constants[13]] = (byte) constants[13];
                                separatorBytes[constants[14]] = (byte) constants[28];
                                line.append(TextDecoder.decode(separatorBytes));
                            }
                            String footer = reader.readLine();
                            // The three parts are always added as three consecutive entries, in
                            // the order header, body, footer.
                            Inbox.entries.addElement(header);
                            Inbox.entries.addElement(body.toString());
                            Inbox.entries.addElement(footer);
                            // The catalog line is read before the message line but parsed after
                            // it, so messages are stored even when the catalog turns out to be
                            // malformed.
                            String catalogData = reader.readLine();
                            String messageData = reader.readLine();
                            byte[] delimiterBytes = new byte[constants[16]];
                            delimiterBytes[constants[13]] = (byte) constants[13];
                            delimiterBytes[constants[14]] = (byte) constants[50];
                            // Message items and catalog entries share one delimiter, built from
                            // constants[50]. Each message item is trimmed before it is stored.
                            String[] items = Utils.splitString(messageData, TextDecoder.decode(delimiterBytes), 0);
                            for (int k = constants[13]; k < items.length; k++) {
                                messages.addElement(items[k].trim());
                            }
                            // The dialog is cleared before the catalog parse, so this happens
                            // whether or not parsing succeeds.
                            GameCanvas.dialog = null;
                            try {
                                byte[] entryDelimiterBytes = new byte[constants[16]];
                                entryDelimiterBytes[constants[13]] = (byte) constants[13];
                                entryDelimiterBytes[constants[14]] = (byte) constants[50];
                                String[] entries = Utils.splitString(catalogData, TextDecoder.decode(entryDelimiterBytes), 0);
                                // All five arrays are replaced with new ones sized to the entry
                                // count before any field is parsed. If an entry fails midway, they
                                // stay in place, holding the entries parsed so far and default
                                // values after them.
                                GameMidlet.names = new String[entries.length];
                                GameMidlet.labels = new String[entries.length];
                                GameMidlet.codes = new short[entries.length];
                                GameMidlet.kinds = new byte[entries.length];
                                GameMidlet.order = new int[entries.length];
                                for (int k = constants[13]; k < entries.length; k++) {
                                    String entry = entries[k].trim();
                                    byte[] fieldDelimiterBytes = new byte[constants[16]];
                                    fieldDelimiterBytes[constants[13]] = (byte) constants[13];
                                    fieldDelimiterBytes[constants[14]] = (byte) constants[51];
                                    // Each entry needs at least four fields split by the
                                    // constants[51] delimiter: name, label, a short code and a
                                    // byte kind. Fewer fields, or a number that does not parse or
                                    // fit its type, throws and jumps to the error message.
                                    String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldDelimiterBytes), 0);
                                    GameMidlet.names[k] = fields[constants[13]];
                                    GameMidlet.labels[k] = fields[constants[14]];
                                    GameMidlet.codes[k] = Short.parseShort(fields[constants[16]]);
                                    GameMidlet.kinds[k] = Byte.parseByte(fields[constants[17]]);
                                    // order starts as the identity mapping; for three entries it
                                    // holds 0, 1, 2.
                                    GameMidlet.order[k] = k;
                                }
                                // Reached only after every entry has parsed. The records are
                                // saved, then the record stores are removed and the screens
                                // rebuilt before the menu is shown.
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                // constants[13] is 0, so this sets running false and ends the loop
                                // after the current round. A failed parse leaves running
                                // unchanged, and the loop tries again.
                                running = constants[13] != 0;
                            } catch (Exception parseError) {
                                // Runs when anything in the catalog step throws. The message is a
                                // 50-byte array (constants[18]) decoded the same way, and running
                                // stays true.
                                byte[] errorBytes = new byte[constants[18]];
                                errorBytes[constants[13]] = (byte) constants[13];
                                errorBytes[constants[14]] = (byte) constants[52];
                                errorBytes[constants[16]] = (byte) constants[12];
                                errorBytes[constants[17]] = (byte) constants[53];
                                errorBytes[constants[19]] = (byte) constants[13];
                                errorBytes[constants[20]] = (byte) constants[54];
                                errorBytes[constants[22]] = (byte) constants[13];
                                errorBytes[constants[23]] = (byte) constants[55];
                                errorBytes[constants[25]] = (byte) constants[13];
                                errorBytes[constants[26]] = (byte) constants[56];
                                errorBytes[constants[28]] = (byte) constants[13];
                                errorBytes[constants[29]] = (byte) constants[57];
                                errorBytes[constants[31]] = (byte) constants[13];
                                errorBytes[constants[0]] = (byte) constants[58];
                                errorBytes[constants[33]] = (byte) constants[13];
                                errorBytes[constants[2]] = (byte) constants[59];
                                errorBytes[constants[34]] = (byte) constants[13];
                                errorBytes[constants[35]] = (byte) constants[55];
                                errorBytes[constants[36]] = (byte) constants[13];
                                errorBytes[constants[37]] = (byte) constants[59];
                                errorBytes[constants[39]] = (byte) constants[13];
                                errorBytes[constants[40]] = (byte) constants[58];
                                errorBytes[constants[3]] = (byte) constants[13];
                                errorBytes[constants[42]] = (byte) constants[60];
                                errorBytes[constants[43]] = (byte) constants[13];
                                errorBytes[constants[44]] = (byte) constants[61];
                                errorBytes[constants[45]] = (byte) constants[13];
                                errorBytes[constants[46]] = (byte) constants[55];
                                errorBytes[constants[47]] = (byte) constants[13];
                                errorBytes[constants[48]] = (byte) constants[62];
                                errorBytes[constants[12]] = (byte) constants[13];
                                errorBytes[constants[63]] = (byte) constants[64];
                                errorBytes[constants[55]] = (byte) constants[13];
                                errorBytes[constants[65]] = (byte) constants[4];
                                errorBytes[constants[66]] = (byte) constants[13];
                                errorBytes[constants[11]] = (byte) constants[61];
                                errorBytes[constants[67]] = (byte) constants[13];
                                errorBytes[constants[10]] = (byte) constants[55];
                                errorBytes[constants[68]] = (byte) constants[13];
                                errorBytes[constants[69]] = (byte) constants[62];
                                errorBytes[constants[70]] = (byte) constants[13];
                                errorBytes[constants[71]] = (byte) constants[72];
                                errorBytes[constants[73]] = (byte) constants[13];
                                errorBytes[constants[74]] = (byte) constants[75];
                                errorBytes[constants[50]] = (byte) constants[13];
                                errorBytes[constants[76]] = (byte) constants[77];
                                errorBytes[constants[24]] = (byte) constants[13];
                                errorBytes[constants[78]] = (byte) constants[72];
                                errorBytes[constants[79]] = (byte) constants[13];
                                errorBytes[constants[15]] = (byte) constants[75];
                                GameCanvas.showMessage(TextDecoder.decode(errorBytes));
                            }
                        } else {
                            // On any other status, the server's next line is shown as it stands.
                            // loggedIn is now false, so the next round sends the client id again.
                            GameCanvas.showMessage(reader.readLine());
                        }
                    } catch (Exception exception) {
                        // Catches connection, read and parse failures outside the catalog step,
                        // prints them and shows a fixed message decoded from 56 bytes
                        // (constants[38]). running is untouched, so the loop tries again after the
                        // next sleep.
                        exception.printStackTrace();
                        byte[] failureBytes = new byte[constants[38]];
                        failureBytes[constants[13]] = (byte) constants[13];
                        failureBytes[constants[14]] = (byte) constants[80];
                        failureBytes[constants[16]] = (byte) constants[13];
                        failureBytes[constants[17]] = (byte) constants[61];
                        failureBytes[constants[19]] = (byte) constants[13];
                        failureBytes[constants[20]] = (byte) constants[81];
                        failureBytes[constants[22]] = (byte) constants[13];
                        failureBytes[constants[23]] = (byte) constants[60];
                        failureBytes[constants[25]] = (byte) constants[13];
                        failureBytes[constants[26]] = (byte) constants[5];
                        failureBytes[constants[28]] = (byte) constants[13];
                        failureBytes[constants[29]] = (byte) constants[55];
                        failureBytes[constants[31]] = (byte) constants[13];
                        failureBytes[constants[0]] = (byte) constants[82];
                        failureBytes[constants[33]] = (byte) constants[13];
                        failureBytes[constants[2]] = (byte) constants[61];
                        failureBytes[constants[34]] = (byte) constants[12];
                        failureBytes[constants[35]] = (byte) constants[83];
                        failureBytes[constants[36]] = (byte) constants[13];
                        failureBytes[constants[37]] = (byte) constants[55];
                        failureBytes[constants[39]] = (byte) constants[13];
                        failureBytes[constants[40]] = (byte) constants[84];
                        failureBytes[constants[3]] = (byte) constants[12];
                        failureBytes[constants[42]] = (byte) constants[85];
                        failureBytes[constants[43]] = (byte) constants[13];
                        failureBytes[constants[44]] = (byte) constants[82];
                        failureBytes[constants[45]] = (byte) constants[13];
                        failureBytes[constants[46]] = (byte) constants[55];
                        failureBytes[constants[47]] = (byte) constants[13];
                        failureBytes[constants[48]] = (byte) constants[60];
                        failureBytes[constants[12]] = (byte) constants[12];
                        failureBytes[constants[63]] = (byte) constants[86];
                        failureBytes[constants[55]] = (byte) constants[13];
                        failureBytes[constants[65]] = (byte) constants[54];
                        failureBytes[constants[66]] = (byte) constants[13];
                        failureBytes[constants[11]] = (byte) constants[55];
                        failureBytes[constants[67]] = (byte) constants[13];
                        failureBytes[constants[10]] = (byte) constants[82];
                        failureBytes[constants[68]] = (byte) constants[12];
                        failureBytes[constants[69]] = (byte) constants[87];
                        failureBytes[constants[70]] = (byte) constants[13];
                        failureBytes[constants[71]] = (byte) constants[54];
                        failureBytes[constants[73]] = (byte) constants[13];
                        failureBytes[constants[74]] = (byte) constants[55];
                        failureBytes[constants[50]] = (byte) constants[13];
                        failureBytes[constants[76]] = (byte) constants[62];
                        failureBytes[constants[24]] = (byte) constants[13];
                        failureBytes[constants[78]] = (byte) constants[72];
                        failureBytes[constants[79]] = (byte) constants[13];
                        failureBytes[constants[15]] = (byte) constants[75];
                        failureBytes[constants[18]] = (byte) constants[13];
                        failureBytes[constants[21]] = (byte) constants[77];
                        failureBytes[constants[88]] = (byte) constants[13];
                        failureBytes[constants[27]] = (byte) constants[72];
                        failureBytes[constants[30]] = (byte) constants[13];
                        failureBytes[constants[32]] = (byte) constants[75];
                        GameCanvas.showMessage(TextDecoder.decode(failureBytes));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable undeclared$) {
            // Errors and other Throwables from the loop are passed on unchanged through rethrow$,
            // which lets them leave a method that declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Resets every static field. Because constants becomes null too, cinitclone must run again
     * before run or runLoop is used.
     */
    public static void clears() {
        running = false;
        loggedIn = false;
        messages = null;
        greeted = false;
        constants = null;
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as it is, without
     * wrapping. The RuntimeException return type is never produced; it only lets callers write
     * throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
