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
 * One SpriteAnimation frame: its parts of the primary and of the secondary layer.
 */
public final class SpriteFrame {

    public Vector primaryParts = new Vector();
    public Vector secondaryParts = new Vector();

    public static boolean running = false;
    public static boolean authenticated = false;
    public static Vector lines;
    public static boolean helloSent = false;

    static {
        Static.regClass(66);
        cinitclone();
    }

    // sets the static state to its initial values
    public static void cinitclone() {
        lines = new Vector();
    }

    public SpriteFrame(Vector primaryParts, Vector secondaryParts) {
        this.primaryParts = primaryParts;
        this.secondaryParts = secondaryParts;
    }

    /**
     * Blocks the calling thread and repeats until running is false, so running must be set to true
     * first. Each pass opens a fresh socket, and only a fully parsed control config ends the loop.
     */
    public static void connectLoop() {
        while (running) {
            try {
                if (!helloSent) {
                    GameCanvas.showPrompt();
                }

                // The pause comes before every attempt, so failed passes retry every 3120 ms. An
                // interrupt lands in the outer empty catch and the loop keeps going.
                Thread.sleep(3120);

                try {
                    String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                            0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                    int port = 6666;
                    try (Socket socket = NetworkClient.openSocket(host, port)) {
                        OutputStream os = socket.getOutputStream();
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                        InputStream is = socket.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                        // handshake
                        if (!authenticated) {
                            // The client id is sent only until a pass authenticates, so later
                            // passes skip it.
                            out.println(RegisterScreen.clientId);
                            helloSent = true;
                        }
                        // If the server closes first, readLine returns null and trim throws. The
                        // outer catch then shows the error text, and the loop retries.
                        String challenge = in.readLine().trim();

                        // Set again on every pass, so a non-matching reply clears an earlier
                        // success.
                        authenticated = challenge.equals(TextDecoder.decode(new byte[]{0, 49}));

                        if (authenticated) {
                            String msgJSON = in.readLine();
                            // A non-numeric count throws and ends the pass. A count of zero or
                            // less reads no message lines.
                            int msgCount = Integer.parseInt(in.readLine());
                            StringBuffer msgBuffer = new StringBuffer();
                            for (int i = 0; i < msgCount; i++) {
                                String msgLine = in.readLine();
                                if (msgLine == null) {
                                    throw new EOFException();
                                }
                                msgBuffer.append(msgLine);
                                msgBuffer.append(TextDecoder.decode(new byte[]{0, 10}));
                            }

                            String bannerText = in.readLine();

                            // Each authenticated pass adds three more entries, always in this
                            // order.
                            Inbox.entries.addElement(msgJSON);
                            Inbox.entries.addElement(msgBuffer.toString());
                            Inbox.entries.addElement(bannerText);


                            String controlConfig = in.readLine();
                            String statusItemsConfig = in.readLine();
                            String[] log = Utils.splitString(statusItemsConfig, TextDecoder.decode(new byte[]{0, 44}), 0);
                            for (int i = 0; i < log.length; i++) {
                                // Entries are appended without clearing, so a pass that fails
                                // later in the control config adds them again on retry.
                                lines.addElement(log[i].trim());
                            }

                            GameCanvas.dialog = null;

                            // process control config
                            try {

                                String[] controls = Utils.splitString(controlConfig, TextDecoder.decode(new byte[]{0, 44}), 0);
                                // The arrays are replaced before parsing. A bad entry leaves them
                                // partly filled, and running stays true.
                                GameMidlet.names = new String[controls.length];
                                GameMidlet.labels = new String[controls.length];
                                GameMidlet.codes = new short[controls.length];
                                GameMidlet.kinds = new byte[controls.length];
                                GameMidlet.order = new int[controls.length];
                                for (int i = 0; i < controls.length; i++) {
                                    String controlData = controls[i].trim();
                                    // Each entry needs at least four parts. The third must fit a
                                    // short (-32768..32767) and the fourth a byte (-128..127).
                                    String[] parts = Utils.splitString(controlData, TextDecoder.decode(new byte[]{0, 58}), 0);
                                    GameMidlet.names[i] = parts[0];
                                    GameMidlet.labels[i] = parts[1];
                                    GameMidlet.codes[i] = Short.parseShort(parts[2]);
                                    GameMidlet.kinds[i] = Byte.parseByte(parts[3]);
                                    GameMidlet.order[i] = i;
                                }

                                // all done no errors.
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                running = false;
                            } catch (Exception e) {
                                String line =
                                        TextDecoder.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111,
                                                0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                                0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                                0, 114});
                                GameCanvas.showInfo(line);
                            }

                        } else {
                            String line = in.readLine();
                            GameCanvas.showInfo(line);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String string =
                            TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                                    30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105,
                                    0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118,
                                    0, 101, 0, 114});
                    GameCanvas.showInfo(string);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets lines to null, so cinitclone must run again before connectLoop reaches the status
     * items.
     */
    public static void clears() {
        running = false;
        authenticated = false;
        lines = null;
        helloSent = false;
    }
}
