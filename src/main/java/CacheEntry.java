import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * An image (or the raw data) cached under an id while it is loaded from storage or asked from
 * the server: lastUpdate is when it was last asked for, startTime when it was last drawn.
 */
public final class CacheEntry {
    public Image background;
    public byte[] data;
    public long lastUpdate;
    public long startTime;
    public static boolean running;
    public static boolean handshaked;
    public static Vector items;
    public static boolean greeted;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public CacheEntry() {
        new Vector();
        new Vector();
    }

    public static void cinitclone() {
        items = new Vector();
    }

    public static void clears() {
        running = false;
        handshaked = false;
        items = null;
        greeted = false;
    }

    // Connects to the server, sends the client id once and loads the lists it returns.
    public static void pollServer() {
        // Only a fully parsed entry table clears running, so failed or rejected rounds retry until
        // running is cleared.
        while (running) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }
                // Every attempt, including the first, waits 3120 ms before connecting.
                Thread.sleep(3120L);
                String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                try {
                    try (Socket socket = NetworkClient.openSocket(host, port)) {
                        OutputStream out = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // The client id goes out only until a handshake succeeds. greeted then
                        // stops the notice above.
                        if (!handshaked) {
                            writer.println(RegisterScreen.clientId);
                            greeted = true;
                        }
                        // At end of stream readLine returns null and trim throws, which the outer
                        // catch reports as a hint.
                        String firstLine = reader.readLine();
                        String expected = firstLine.trim();
                        String target = TextDecoder.decode(new byte[]{0, 49});
                        handshaked = expected.equals(target);
                        if (handshaked) {
                            String configXml = reader.readLine();
                            // Reads must follow the server's line order: config, count, that many
                            // lines, one more line, then two comma-separated lists.
                            int total = Integer.parseInt(reader.readLine());
                            StringBuffer buffer = new StringBuffer();
                            // Stops early if the stream ends, so buffer may hold fewer than total
                            // lines.
                            for (int i = 0; i < total; i++) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                buffer.append(line).append(TextDecoder.decode(new byte[]{0, 10}));
                            }
                            String lineBreaker = reader.readLine();
                            // Each accepted handshake appends three more entries, including on
                            // rounds whose table parse then fails.
                            Inbox.entries.addElement(configXml);
                            Inbox.entries.addElement(buffer.toString());
                            Inbox.entries.addElement(lineBreaker);
                            // The line read first fills GameMidlet's list and the second fills items.
                            // items keeps growing across retried rounds.
                            String sNames = reader.readLine();
                            String vNames = reader.readLine();
                            String[] splitS = Utils.splitString(vNames, TextDecoder.decode(new byte[]{0, 44}), 0);
                            for (int i = 0; i < splitS.length; i++) {
                                items.addElement(splitS[i].trim());
                            }
                            GameCanvas.dialog = null;
                            try {
                                String[] splitV = Utils.splitString(sNames, TextDecoder.decode(new byte[]{0, 44}), 0);
                                // All five arrays are replaced before parsing. A bad entry leaves
                                // them partly filled and the loop retries.
                                GameMidlet.names = new String[splitV.length];
                                GameMidlet.labels = new String[splitV.length];
                                GameMidlet.codes = new short[splitV.length];
                                GameMidlet.kinds = new byte[splitV.length];
                                GameMidlet.order = new int[splitV.length];
                                for (int i = 0; i < splitV.length; i++) {
                                    String item = splitV[i].trim();
                                    // Each entry needs at least four fields. Fewer throw, and
                                    // codes or kinds outside the short or byte range throw.
                                    String[] parts = Utils.splitString(item, TextDecoder.decode(new byte[]{0, 58}), 0);
                                    GameMidlet.names[i] = parts[0];
                                    GameMidlet.labels[i] = parts[1];
                                    GameMidlet.codes[i] = Short.parseShort(parts[2]);
                                    GameMidlet.kinds[i] = Byte.parseByte(parts[3]);
                                    GameMidlet.order[i] = i;
                                }
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                running = false;
                            } catch (Exception e) {
                                GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // On rejection the server's next line is shown as the hint.
                            GameCanvas.showInfo(reader.readLine());
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                // ignored; the next round tries again while running
            }
        }
    }
}
