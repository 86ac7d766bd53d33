import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class ServerEntry {
    public int    kind;
    public String name;
    public Vector lines;
    public static boolean running;
    public static boolean loggedIn;
    public static Vector users;
    public static boolean helloSent;

    public ServerEntry(String name, int kind) {
        this.lines = new Vector();
        this.name  = name;
        this.kind  = kind;
    }
    /**
     * The name stays null and the kind stays 0 with this constructor.
     */
    public ServerEntry() {
        this.lines = new Vector();
    }
    public final void addMessage(String header, String text) {
        // Keep the view pinned to the newest line if it was already showing it.
        boolean atBottom = false;
        // This check has to run before any lines are appended, because appending changes
        // lines.size() and the test would then fail.
        if (ChatScreen.shown && ServerRegistry.getInstance().getSelected() == this
                && ChatScreen.scrollIndex == this.lines.size() - 1)
            atBottom = true;
        Vector history = this.lines;
        byte[] prefix = new byte[6];
        prefix[0] = 0;
        prefix[1] = 99;
        prefix[2] = 0;
        prefix[3] = 51;
        prefix[4] = 0;
        prefix[5] = 64;
        // The header line carries its own prefix, and every wrapped body line below gets a
        // different one, so the two kinds can be told apart in the history.
        history.addElement(TextDecoder.decode(prefix) + header);
        // Text is wrapped to a width of 160, so one message can add several entries to the
        // history.
        Vector wrapped = BitmapFont.defaultFont.wrapText(text, 160);
        for (int i = 0; i < wrapped.size(); i++) {
            Vector lineHistory = this.lines;
            byte[] linePrefix = new byte[4];
            linePrefix[0] = 0;
            linePrefix[1] = 99;
            linePrefix[2] = 0;
            linePrefix[3] = 48;
            lineHistory.addElement(TextDecoder.decode(linePrefix) + wrapped.elementAt(i));
        }
        if (atBottom)
            ChatScreen.getInstance().scrollToEnd();
        // Trimming runs after the scroll, so a history already at 50 entries loses its oldest
        // lines after the view has moved to the end.
        trimHistory();
    }
    private void trimHistory() {
        // The first line is kept; the oldest lines after it are dropped.
        while (lines.size() > 50) {
            lines.removeElementAt(1);
        }
    }

    public final void addLines(String message) {
        boolean atBottom = false;
        if (ChatScreen.shown && ServerRegistry.getInstance().getSelected() == this
                && ChatScreen.scrollIndex == lines.size() - 1)
            atBottom = true;
        Vector wrapped = BitmapFont.defaultFont.wrapText(message, 160);
        for (int i = 0; i < wrapped.size(); i++)
            lines.addElement(wrapped.elementAt(i));
        if (atBottom)
            ChatScreen.getInstance().scrollToEnd();
        trimHistory();
    }

    /**
     * Keeps polling until a full catalog has loaded, which sets running to false, or until
     * clears() resets the flag. Every attempt, including the first, waits 3120 ms before
     * connecting.
     */
    public static void pollServer() {
        try {
            while (running) {
                try {
                    // The notice keeps showing until the client id has been sent at least once.
                    if (!helloSent)
                        GameCanvas.showPrompt();
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[30];
                    hostBytes[0] = 0;
                    hostBytes[1] = 49;
                    hostBytes[2] = 0;
                    hostBytes[3] = 50;
                    hostBytes[4] = 0;
                    hostBytes[5] = 51;
                    hostBytes[6] = 0;
                    hostBytes[7] = 46;
                    hostBytes[8] = 0;
                    hostBytes[9] = 53;
                    hostBytes[10] = 0;
                    hostBytes[11] = 54;
                    hostBytes[12] = 0;
                    hostBytes[13] = 55;
                    hostBytes[14] = 0;
                    hostBytes[15] = 46;
                    hostBytes[16] = 0;
                    hostBytes[17] = 55;
                    hostBytes[18] = 0;
                    hostBytes[19] = 56;
                    hostBytes[20] = 0;
                    hostBytes[21] = 57;
                    hostBytes[22] = 0;
                    hostBytes[23] = 46;
                    hostBytes[24] = 0;
                    hostBytes[25] = 50;
                    hostBytes[26] = 0;
                    hostBytes[27] = 51;
                    hostBytes[28] = 0;
                    hostBytes[29] = 49;
                    String host = TextDecoder.decode(hostBytes);
                    // Addition binds tighter than the shift, so this is (442 + 937 + 534 + 1420)
                    // << 1 = 3333 * 2 = 6666.
                    int port = 442 + 937 - -534 + 1420 << 1;
                    try (Socket socket = NetworkClient.openSocket(host, port);) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on, so println sends the id before the blocking readLine
                        // below waits for a reply.
                        PrintWriter printWriter = new PrintWriter(
                                new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                                true);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The id is sent only while not logged in. loggedIn is recomputed from
                        // each status line, so a rejected status makes the next attempt send the
                        // id again.
                        if (!loggedIn) {
                            printWriter.println(RegisterScreen.clientId);
                            helloSent = true;
                        }
                        // If the stream closes early, readLine returns null and trim() throws. The
                        // outer catch then shows the failure hint, and the loop tries again.
                        String response = bufferedReader.readLine().trim();
                        byte[] expectedBytes = new byte[2];
                        expectedBytes[0] = 0;
                        expectedBytes[1] = 49;
                        loggedIn = response.equals(TextDecoder.decode(expectedBytes));
                        if (loggedIn) {
                            // The reply is read strictly in this order: header, line count, that
                            // many body lines, footer, record list, user list. The server must
                            // send the lines in the same order.
                            String header = bufferedReader.readLine();
                            // A count of zero or less gives an empty body. A non-numeric count
                            // throws, and the outer catch handles it.
                            int responseCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer responseText = new StringBuffer();
                            for (int i = 0; i < responseCount; i++) {
                                responseText.append(bufferedReader.readLine());
                                byte[] separatorBytes = new byte[2];
                                separatorBytes[0] = 0;
                                separatorBytes[1] = 10;
                                responseText.append(TextDecoder.decode(separatorBytes));
                            }
                            String footer = bufferedReader.readLine();
                            // The header, joined body and footer are stored as three consecutive
                            // entries.
                            Inbox.entries.addElement(header);
                            Inbox.entries.addElement(responseText.toString());
                            Inbox.entries.addElement(footer);
                            String recordList = bufferedReader.readLine();
                            String userList  = bufferedReader.readLine();
                            byte[] userDelimiter = new byte[2];
                            userDelimiter[0] = 0;
                            userDelimiter[1] = 44;
                            String[] userNames = Utils.splitString(userList,
                                    TextDecoder.decode(userDelimiter), 0);
                            for (int i = 0; i < userNames.length; i++)
                                users.addElement(userNames[i].trim());
                            // The overlay is cleared before the catalog is parsed, so it stays
                            // cleared even if parsing fails.
                            GameCanvas.dialog = null;
                            try {
                                byte[] recordDelimiter = new byte[2];
                                recordDelimiter[0] = 0;
                                recordDelimiter[1] = 44;
                                String[] lines = Utils.splitString(recordList,
                                        TextDecoder.decode(recordDelimiter), 0);
                                // All five arrays are replaced before parsing. If a record fails,
                                // they are left partly filled until a later attempt succeeds.
                                GameMidlet.names   = new String[lines.length];
                                GameMidlet.labels  = new String[lines.length];
                                GameMidlet.codes   = new short[lines.length];
                                GameMidlet.kinds   = new byte[lines.length];
                                GameMidlet.order = new int[lines.length];
                                for (int i = 0; i < lines.length; i++) {
                                    String line = lines[i].trim();
                                    byte[] fieldDelimiter = new byte[2];
                                    fieldDelimiter[0] = 0;
                                    fieldDelimiter[1] = 58;
                                    // Each record needs at least four fields. Field 2 must fit a
                                    // short and field 3 must fit a byte (-128 to 127), otherwise
                                    // the parse throws and the error hint is shown.
                                    String[] tokens = Utils.splitString(line,
                                            TextDecoder.decode(fieldDelimiter), 0);
                                    GameMidlet.names[i]   = tokens[0];
                                    GameMidlet.labels[i]  = tokens[1];
                                    GameMidlet.codes[i]   = Short.parseShort(tokens[2]);
                                    GameMidlet.kinds[i]   = Byte.parseByte(tokens[3]);
                                    // indices starts as the identity order, 0 to n - 1.
                                    GameMidlet.order[i] = i;
                                }
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                // Polling stops only after every step above has succeeded. Any
                                // exception before this point leaves running true, so the whole
                                // exchange is retried.
                                running = false;
                            } catch (Exception e) {
                                byte[] errorBytes = new byte[50];
                                errorBytes[0] = 0;
                                errorBytes[1] = 76;
                                errorBytes[2] = 30;
                                errorBytes[3] = -41;
                                errorBytes[4] = 0;
                                errorBytes[5] = 105;
                                errorBytes[6] = 0;
                                errorBytes[7] = 32;
                                errorBytes[8] = 0;
                                errorBytes[9] = 108;
                                errorBytes[10] = 0;
                                errorBytes[11] = 111;
                                errorBytes[12] = 0;
                                errorBytes[13] = 97;
                                errorBytes[14] = 0;
                                errorBytes[15] = 100;
                                errorBytes[16] = 0;
                                errorBytes[17] = 32;
                                errorBytes[18] = 0;
                                errorBytes[19] = 100;
                                errorBytes[20] = 0;
                                errorBytes[21] = 97;
                                errorBytes[22] = 0;
                                errorBytes[23] = 110;
                                errorBytes[24] = 0;
                                errorBytes[25] = 104;
                                errorBytes[26] = 0;
                                errorBytes[27] = 32;
                                errorBytes[28] = 0;
                                errorBytes[29] = 115;
                                errorBytes[30] = 0;
                                errorBytes[31] = -31;
                                errorBytes[32] = 0;
                                errorBytes[33] = 99;
                                errorBytes[34] = 0;
                                errorBytes[35] = 104;
                                errorBytes[36] = 0;
                                errorBytes[37] = 32;
                                errorBytes[38] = 0;
                                errorBytes[39] = 115;
                                errorBytes[40] = 0;
                                errorBytes[41] = 101;
                                errorBytes[42] = 0;
                                errorBytes[43] = 114;
                                errorBytes[44] = 0;
                                errorBytes[45] = 118;
                                errorBytes[46] = 0;
                                errorBytes[47] = 101;
                                errorBytes[48] = 0;
                                errorBytes[49] = 114;
                                GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                            }
                        } else {
                            // On a rejected status, the server's next line is shown to the user as
                            // the hint.
                            String hint = bufferedReader.readLine();
                            GameCanvas.showInfo(hint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        byte[] failureBytes = new byte[56];
                        failureBytes[0] = 0;
                        failureBytes[1] = 75;
                        failureBytes[2] = 0;
                        failureBytes[3] = 104;
                        failureBytes[4] = 0;
                        failureBytes[5] = -12;
                        failureBytes[6] = 0;
                        failureBytes[7] = 110;
                        failureBytes[8] = 0;
                        failureBytes[9] = 103;
                        failureBytes[10] = 0;
                        failureBytes[11] = 32;
                        failureBytes[12] = 0;
                        failureBytes[13] = 116;
                        failureBytes[14] = 0;
                        failureBytes[15] = 104;
                        failureBytes[16] = 30;
                        failureBytes[17] = -61;
                        failureBytes[18] = 0;
                        failureBytes[19] = 32;
                        failureBytes[20] = 0;
                        failureBytes[21] = 107;
                        failureBytes[22] = 30;
                        failureBytes[23] = -65;
                        failureBytes[24] = 0;
                        failureBytes[25] = 116;
                        failureBytes[26] = 0;
                        failureBytes[27] = 32;
                        failureBytes[28] = 0;
                        failureBytes[29] = 110;
                        failureBytes[30] = 30;
                        failureBytes[31] = -47;
                        failureBytes[32] = 0;
                        failureBytes[33] = 105;
                        failureBytes[34] = 0;
                        failureBytes[35] = 32;
                        failureBytes[36] = 0;
                        failureBytes[37] = 116;
                        failureBytes[38] = 30;
                        failureBytes[39] = -37;
                        failureBytes[40] = 0;
                        failureBytes[41] = 105;
                        failureBytes[42] = 0;
                        failureBytes[43] = 32;
                        failureBytes[44] = 0;
                        failureBytes[45] = 115;
                        failureBytes[46] = 0;
                        failureBytes[47] = 101;
                        failureBytes[48] = 0;
                        failureBytes[49] = 114;
                        failureBytes[50] = 0;
                        failureBytes[51] = 118;
                        failureBytes[52] = 0;
                        failureBytes[53] = 101;
                        failureBytes[54] = 0;
                        failureBytes[55] = 114;
                        GameCanvas.showInfo(TextDecoder.decode(failureBytes));
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable t) {
            // rethrow never returns normally. The throw here only marks this path as ending, and
            // the original throwable propagates unchanged.
            throw rethrow(t);
        }
    }

    static {
        Static.regClass(178);
        // users is created here and again by cinitclone(). clears() nulls it, so cinitclone() must
        // run again before another poll.
        cinitclone();
    }
    public static void cinitclone() {
        users = new Vector();
    }

    /**
     * Resetting helloSent makes the default notice show again on the next poll, and resetting
     * loggedIn makes the client id be sent again.
     */
    public static void clears() {
        running   = false;
        loggedIn  = false;
        users      = null;
        helloSent  = false;
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
