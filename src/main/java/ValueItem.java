/*
 * Turns an item option's numeric value into display text, and runs a polling loop that fetches
 * setup data from a server. An instance pairs a template, looked up by id, with a number. The
 * describe methods put that number in place of a placeholder in the template name. describeFull
 * adds a suffix built from a derived score for certain template ids. All methods read one static
 * table of constants, filled when the class loads, for indexes, divisors and the bytes passed to
 * TextDecoder. runLoop connects, may send the client id, reads a fixed sequence of lines, and
 * stores them in Inbox, messages and the GameMidlet arrays before showing the menu.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class ValueItem {

    /**
     * The option's value. When the template's type equals constants[0] it is read as hundredths
     * and formatted by encodeNumber; otherwise it is printed as a plain integer.
     */
    public int number;

    public byte tag;

    /**
     * Template chosen by id in the two-argument constructor; it is left null by the no-argument
     * constructor, so describe and describeFull need it set first.
     */
    public ItemOptionTemplate info;

    /**
     * Controls the polling loop in runLoop. The loop checks it once per pass, so clearing it lets
     * the current pass finish first.
     */
    public static boolean running;

    /**
     * Set from the server's status line on each connection. While it is false, every new
     * connection sends the client id again.
     */
    public static boolean authenticated;

    /**
     * Collects the trimmed message strings from each successful fetch. It is appended to and never
     * cleared here, so repeated fetches add repeated entries.
     */
    public static Vector messages;

    /**
     * Becomes true once the client id has been written. After that, runLoop stops calling
     * showPrompt before each attempt.
     */
    public static boolean handshakeSent;

    /**
     * Holds the values every method reads. It is null before initConstants runs and after clears
     * runs.
     */
    private static int[] constants;

    static {
        // Runs before cinitclone, so it happens before the constants exist.
        Static.regClass(16);
        // Builds the constants while the class loads, so they are ready before any method or
        // constructor can read them.
        cinitclone();
    }

    /**
     * Rebuilds the constants and starts a new, empty messages vector. It has to be called again
     * after clears before the class is used again.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    public ValueItem() {
    }

    /**
     * An id outside the bounds of ItemOptionTemplate.templates throws at the array lookup, so no
     * object is created with a bad template.
     */
    public ValueItem(int templateId, int number) {
        this.number = number;
        this.info = ItemOptionTemplate.templates[templateId];
    }

    /**
     * Picks decimal or integer formatting by the template type and puts the result in place of the
     * same placeholder in the name.
     */
    public final String describe() {
        if (this.info.type == constants[0]) {
            String s = encodeNumber(this.number);
            return Utils.replaceAll(this.info.name,
                    TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}), s);
        }
        return Utils.replaceAll(this.info.name,
                TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}), String.valueOf(this.number));
    }

    // Value is kept in hundredths; trailing zero digits of the fraction are left out.
    private static String encodeNumber(int n) {
        // A whole multiple of the first divisor prints with no fraction. With divisors of 100 and
        // 10, as the hundredths comment implies, 300 gives "3".
        if (n % constants[5] == 0) {
            return String.valueOf(n / constants[5]);
        }
        // A single fraction digit is enough when the value is a multiple of the second divisor.
        // For example, 1250 gives "12", the decoded separator, then 5.
        if (n % constants[6] == 0) {
            return String.valueOf(n / constants[5])
                    + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[7]})
                    + (n % constants[5] / constants[6]);
        }
        // Otherwise both fraction digits are printed. For example, 1207 gives "12", the separator,
        // 0 and 7. A zero tenths digit stays because each digit is added separately.
        return String.valueOf(n / constants[5])
                + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[7]})
                + (n % constants[5] / constants[6]) + (n % constants[6]);
    }

    /**
     * Sorts the template id into one of five groups. Four of them append the same suffix: two
     * decoded pieces, then a score, a decoded piece, the number and a final decoded piece. The
     * groups differ only in which constant the score subtracts.
     */
    public final String describeFull() {
        String result = null;
        // Ids in this first list skip the other tests and fall to the final else branch, which
        // subtracts constants[34].
        if (this.info.id != constants[2] && this.info.id != constants[3] && this.info.id != constants[8]
                && this.info.id != constants[9] && this.info.id != constants[10]
                && this.info.id != constants[11] && this.info.id != constants[12]
                && this.info.id != constants[13]) {
            if (this.info.id == constants[14] || this.info.id == constants[15]
                    || this.info.id == constants[16] || this.info.id == constants[0]
                    || this.info.id == constants[17]) {

                // Score is the number minus constants[6] plus one, because constants[3] is "
                // ".length(). Any change to the offset changes the first value shown in the
                // suffix.
                int score = this.number - constants[6] + constants[3];

                result = String.valueOf(Utils.replaceAll(this.info.name,
                        TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}),
                        String.valueOf(this.number)))
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[30],
                        (byte) constants[2], (byte) constants[31]})
                        + score
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[32]})
                        + this.number
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[33]});

            } else if (this.info.id == constants[1] || this.info.id == constants[18]
                    || this.info.id == constants[19] || this.info.id == constants[20]
                    || this.info.id == constants[6] || this.info.id == constants[21]
                    || this.info.id == constants[22] || this.info.id == constants[23]
                    || this.info.id == constants[24] || this.info.id == constants[25]
                    || this.info.id == constants[26] || this.info.id == constants[27]
                    || this.info.id == constants[28]) {

                // Same suffix as the group above, but the offset subtracted is constants[20].
                int score = this.number - constants[20] + constants[3];

                result = String.valueOf(Utils.replaceAll(this.info.name,
                        TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}),
                        String.valueOf(this.number)))
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[30],
                        (byte) constants[2], (byte) constants[31]})
                        + score
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[32]})
                        + this.number
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[33]});

            } else if (this.info.id == constants[29]) {

                // A group that holds only one id and uses constants[18] as its offset;
                // constants[18] is the length of a three-space string.
                int score = this.number - constants[18] + constants[3];

                result = String.valueOf(Utils.replaceAll(this.info.name,
                        TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}),
                        String.valueOf(this.number)))
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[30],
                        (byte) constants[2], (byte) constants[31]})
                        + score
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[32]})
                        + this.number
                        + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[33]});
            } else if (this.info.type == constants[0]) {

                // The branches above match only by id, so an id in one of them never reaches this
                // type check, even if its type would call for decimal formatting.
                String s = encodeNumber(this.number);

                result = Utils.replaceAll(this.info.name,
                        TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}), s);
            } else {
                // This is the only branch with no suffix, and it matches describe for templates of
                // any other type.
                result = Utils.replaceAll(this.info.name,
                        TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}),
                        String.valueOf(this.number));
            }
        } else {
            // Reached for ids in the first exclusion list, with constants[34] as the offset.
            int score = this.number - constants[34] + constants[3];

            result = String.valueOf(Utils.replaceAll(this.info.name,
                    TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[4]}),
                    String.valueOf(this.number)))
                    + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[30],
                    (byte) constants[2], (byte) constants[31]})
                    + score
                    + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[32]})
                    + this.number
                    + TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[33]});
        }
        return result;
    }

    // Polls the server until its data has been received and applied.
    public static void runLoop() {
        // Each pass is one connection attempt. An exception in a pass is caught at the bottom, and
        // the loop goes on while running stays true.
        while (running) {
            try {
                if (!handshakeSent) {
                    GameCanvas.showPrompt();
                }
                // Waits before every attempt, including the first. An interruption here is
                // swallowed by the outer catch, and the loop goes on.
                Thread.sleep(3120L);
                String server = TextDecoder.decode(new byte[]{
                        (byte) constants[2], (byte) constants[36], (byte) constants[2], (byte) constants[34],
                        (byte) constants[2], (byte) constants[37], (byte) constants[2], (byte) constants[7],
                        (byte) constants[2], (byte) constants[38], (byte) constants[2], (byte) constants[39],
                        (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[7],
                        (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[41],
                        (byte) constants[2], (byte) constants[42], (byte) constants[2], (byte) constants[7],
                        (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[37],
                        (byte) constants[2], (byte) constants[36]});
                // The host and port both come from the constants table and are built anew on each
                // pass.
                int port = constants[46];
                // Try-with-resources closes the socket at the end of each pass, whether the
                // exchange succeeded or threw.
                try (Socket socket = NetworkClient.openSocket(server, port)) {
                    // Auto-flush is on because constants[3] is 1. println then sends the client id
                    // at once, before readLine blocks waiting for the reply.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
                            StandardCharsets.UTF_8), constants[3] != 0);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.UTF_8));

                    if (!authenticated) {
                        // Sent only while not authenticated. An authenticated pass sends nothing
                        // and just reads.
                        printWriter.println(RegisterScreen.clientId);
                        handshakeSent = constants[3] != 0;
                    }

                    // If the stream ends first, readLine returns null and trim throws. The catch
                    // below then shows its message.
                    String response = reader.readLine().trim();
                    authenticated = response.equals(
                            TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[36]}));

                    // Reads the success payload in a fixed order: version, a line count, that many
                    // body lines, a customer line, a points line and a message line. Any change on
                    // the server side must keep this order.
                    if (authenticated) {
                        String version = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which goes to the
                        // outer catch before any Inbox entry is added.
                        int length = Integer.parseInt(reader.readLine());
                        StringBuffer responseBuffer = new StringBuffer();

                        // Each body line gets a decoded separator after it, including the last
                        // one. A count of zero or less leaves the body empty.
                        for (int i = constants[2]; i < length; i++) {
                            responseBuffer.append(reader.readLine())
                                    .append(TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[6]}));
                        }
                        String customer = reader.readLine();
                        // Inbox receives three entries in a fixed order, version, body, customer,
                        // so readers can rely on their positions.
                        Inbox.entries.addElement(version);
                        Inbox.entries.addElement(responseBuffer.toString());
                        Inbox.entries.addElement(customer);

                        String inspectionPoints = reader.readLine();
                        String messageList = reader.readLine();

                        // Splits the message line on a decoded delimiter and trims each piece
                        // before storing it.
                        for (String message : Utils.splitString(messageList,
                                TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[47]}), 0)) {
                            messages.addElement(message.trim());
                        }

                        // Clears the current dialog before the parsed data is applied.
                        GameCanvas.dialog = null;

                        try {
                            // The points line uses the same delimiter as the message list. Each
                            // record is then split on a second delimiter into at least four
                            // fields.
                            String[] ttsConfig = Utils.splitString(inspectionPoints,
                                    TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[47]}), 0);
                            // All five arrays are replaced at once with the record count. If a
                            // later record fails to parse, they stay in place, only partly filled.
                            GameMidlet.names = new String[ttsConfig.length];
                            GameMidlet.labels = new String[ttsConfig.length];
                            GameMidlet.codes = new short[ttsConfig.length];
                            GameMidlet.kinds = new byte[ttsConfig.length];
                            GameMidlet.order = new int[ttsConfig.length];

                            for (int i = 0; i < ttsConfig.length; i++) {
                                String[] pointData = Utils.splitString(ttsConfig[i].trim(),
                                        TextDecoder.decode(new byte[]{(byte) constants[2], (byte) constants[48]}), 0);
                                GameMidlet.names[i] = pointData[constants[2]];
                                GameMidlet.labels[i] = pointData[constants[3]];
                                // A value outside the short range, or text that is not a number,
                                // throws here. Control then goes to the catch, which shows a
                                // message, and running is left unchanged.
                                GameMidlet.codes[i] = Short.parseShort(pointData[constants[1]]);
                                GameMidlet.kinds[i] = Byte.parseByte(pointData[constants[18]]);
                                // Records each record's original position, 0, 1, 2 and so on.
                                GameMidlet.order[i] = i;
                            }

                            // Saves the new tables before deleting all record stores and reloading
                            // screens. This order follows the shown calls, and reordering it
                            // changes what is kept.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // Sets running from a test on a constant. Once it is false, the while
                            // condition ends the loop after this pass.
                            running = constants[2] != 0;

                        } catch (Exception e) {
                            // A failure while parsing the points shows a fixed decoded message.
                            // The loop keeps running and tries again on the next pass.
                            GameCanvas.showInfo(TextDecoder.decode(new byte[]{
                                    (byte) constants[2], (byte) constants[49], (byte) constants[35], (byte) constants[50],
                                    (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[30],
                                    (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[53],
                                    (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[5],
                                    (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[5],
                                    (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[55],
                                    (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[30],
                                    (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[59],
                                    (byte) constants[2], (byte) constants[61], (byte) constants[2], (byte) constants[56],
                                    (byte) constants[2], (byte) constants[30], (byte) constants[2], (byte) constants[57],
                                    (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70],
                                    (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[67],
                                    (byte) constants[2], (byte) constants[70]}));
                        }
                    } else GameCanvas.showInfo(reader.readLine());

                } catch (Exception e) {
                    // Connection, read or count errors land here. The stack trace is printed, a
                    // fixed decoded message is shown, and the loop keeps going.
                    e.printStackTrace();

                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{
                            (byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[56],
                            (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[55],
                            (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[30],
                            (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[56],
                            (byte) constants[35], (byte) constants[78], (byte) constants[2], (byte) constants[30],
                            (byte) constants[2], (byte) constants[79], (byte) constants[35], (byte) constants[80],
                            (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[30],
                            (byte) constants[2], (byte) constants[55], (byte) constants[35], (byte) constants[81],
                            (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[30],
                            (byte) constants[2], (byte) constants[77], (byte) constants[35], (byte) constants[82],
                            (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[30],
                            (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[67],
                            (byte) constants[2], (byte) constants[70], (byte) constants[2], (byte) constants[71],
                            (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70]}));
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the 84 slots, indexes 0 to 83, from xor, shift and string-length expressions evaluated
     * at run time. Every index that another method reads must be set here, or it stays zero.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 0x96 ^ 0x9f;
        constants[1] = " ".length() << " ".length();
        constants[2] = (0x5e ^ 0x59) << " ".length() & ~((0x53 ^ 0x54) << " ".length());
        constants[3] = " ".length();
        constants[4] = 0x2b ^ 8;
        constants[5] = (0x17 ^ 0xe) << (" ".length() << " ".length());
        constants[6] = (6 ^ 3) << " ".length();
        constants[7] = (0x1f ^ 8) << " ".length();
        constants[8] = 0xa9 ^ 0xbc;
        constants[9] = (0x45 ^ 0x4e) << " ".length();
        constants[10] = 0x41 ^ 0x56;
        constants[11] = "   ".length() << "   ".length();
        constants[12] = 0x42 ^ 0x5b;
        constants[13] = (0x1a ^ 0x17) << " ".length();
        constants[14] = "   ".length() << " ".length();
        constants[15] = 0xa9 ^ 0xae;
        constants[16] = " ".length() << "   ".length();
        constants[17] = 0xba ^ 0xa9;
        constants[18] = "   ".length();
        constants[19] = " ".length() << (" ".length() << " ".length());
        constants[20] = 0x56 ^ 0x53;
        constants[21] = 0x3d ^ 0x36;
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0x92 ^ 0x9f;
        constants[24] = (0xc1 ^ 0xc6) << " ".length();
        constants[25] = 0x3c ^ 0x33;
        constants[26] = 0x3b ^ 0x2a;
        constants[27] = (0xcf ^ 0xc6) << " ".length();
        constants[28] = (0x29 ^ 0x2c) << (" ".length() << " ".length());
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = " ".length() << (0x34 ^ 0x31);
        constants[31] = (0x1f ^ 0x1a) << "   ".length();
        constants[32] = 0x6c ^ 0x41;
        constants[33] = 0x90 ^ 0xb9;
        constants[34] = (0x6c ^ 0x75) << " ".length();
        constants[35] = (0xf ^ 0) << " ".length();
        constants[36] = 0x71 ^ 0x40;
        constants[37] = 0xa4 ^ 0x97;
        constants[38] = 0xa ^ 0x3f;
        constants[39] = (0xab ^ 0xb0) << " ".length();
        constants[40] = 0xba ^ 0x8d;
        constants[41] = (0x4b ^ 0x4c) << "   ".length();
        constants[42] = 0xa7 ^ 0x9e;
        constants[43] = 0xad ^ 0xb6;
        constants[44] = (0x2b ^ 0x2c) << (" ".length() << " ".length());
        constants[45] = 9 ^ 0x14;
        constants[46] = 2713 + 1071 - 3182 + 2731 << " ".length();
        constants[47] = (0x49 ^ 0x42) << (" ".length() << " ".length());
        constants[48] = (0x90 ^ 0x8d) << " ".length();
        constants[49] = (0x77 ^ 0x64) << (" ".length() << " ".length());
        constants[50] = -(0xa8 ^ 0x81);
        constants[51] = 6 ^ 0x6f;
        constants[52] = (0x5d ^ 0x46) << (" ".length() << " ".length());
        constants[53] = 0xac ^ 0xc3;
        constants[54] = 0xd ^ 0x6c;
        constants[55] = (0x8d ^ 0xba) << " ".length();
        constants[56] = (0xaf ^ 0xa2) << "   ".length();
        constants[57] = 0xcf ^ 0xbc;
        constants[58] = 0x28 ^ 0x37;
        constants[59] = -(0x26 ^ 0x39);
        constants[60] = 0x8d ^ 0xac;
        constants[61] = 0x2c ^ 0x4f;
        constants[62] = (8 ^ 0x19) << " ".length();
        constants[63] = (0x59 ^ 0x50) << (" ".length() << " ".length());
        constants[64] = 0x76 ^ 0x53;
        constants[65] = (0x3d ^ 0x2e) << " ".length();
        constants[66] = 0x81 ^ 0xa6;
        constants[67] = 0x3b ^ 0x5e;
        constants[68] = (0x48 ^ 0x5d) << " ".length();
        constants[69] = 0x14 ^ 0x3f;
        constants[70] = (0x72 ^ 0x4b) << " ".length();
        constants[71] = (0xfe ^ 0xc5) << " ".length();
        constants[72] = 0x3e ^ 0x11;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x4a ^ 1;
        constants[75] = -(0xce ^ 0xc2);
        constants[76] = 0xc7 ^ 0xa0;
        constants[77] = (0xb2 ^ 0xaf) << (" ".length() << " ".length());
        constants[78] = -(1 ^ 0x3c);
        constants[79] = 0x61 ^ 0xa;
        constants[80] = -(0x86 ^ 0xc7);
        constants[81] = -(0x65 ^ 0x4a);
        constants[82] = -(0xb2 ^ 0x97);
        constants[83] = (0x51 ^ 0x5c) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field, including the constants and messages. Any later call to describe,
     * runLoop or the constructors fails until cinitclone rebuilds them.
     */
    public static void clears() {
        // A runLoop still running finishes its current pass and then stops.
        running = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
