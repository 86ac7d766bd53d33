import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
    private final String url;
    private NetClient session;
    public static boolean running;
    public static boolean authenticated;
    public static Vector messages;
    public static boolean connected;

    static {
        Static.regClass(39);
        cinitclone();
    }

    public static void cinitclone() {
        messages = new Vector();
    }

    ConnectTask(NetClient session, String url) {
        this.session = session;
        this.url = url;
    }

    @Override
    public final void run() {
        // The writer thread starts before the socket exists, and both flags are raised before
        // Connector.open, so other threads see the session as busy while the connection is being
        // attempted.
        this.session.keepAlive = new Thread(new ConnectionThread());
        this.session.keepAlive.start();
        this.session.closing = true;
        this.session.connected = true;

        try {
            this.session.socket = (SocketConnection) Connector.open(this.url);
            NetClient.setOutput(this.session, this.session.socket.openDataOutputStream());
            this.session.input = this.session.socket.openDataInputStream();
            this.session.sender = new Thread(NetClient.getSessionHub(this.session));
            this.session.sender.start();
            this.session.receiver = new Thread(new SessionThread(this.session));
            this.session.receiver.start();
            this.session.lastActivity = System.currentTimeMillis();
            NetClient.send(this.session, new Packet((byte) -27));
            // connecting is cleared only after the opening packet has been written; any failure up
            // to here skips this and goes to the catch.
            this.session.closing = false;
            NetListener listener = this.session.listener;
            System.out.println(TextDecoder.decode(new byte[]{0, 67, 0, 111, 0, 110, 0, 110, 0, 101, 0, 99, 0, 116, 0, 32, 0, 111, 0, 107}));
            return;
        } catch (Exception e) {
            try {
                // The 500 ms pause runs before close and the listener call on every failure,
                // interrupted or not.
                Thread.sleep(500L);
            } catch (InterruptedException interrupted) {
            }

            NetClient.shutdown(this.session);
            // The listener is optional; without one a failed connect only closes the session.
            if (this.session.listener != null) {
                this.session.listener.onDisconnect();
            }

        }
    }

    /**
     * Polls the server every few seconds while running; on a successful reply
     * it loads the received data and stops the loop.
     */
    public static void pollLoop() {
        // running is cleared only after a full reply has been loaded, so every failure below leads
        // to another attempt.
        while (running) {
            try {
                if (!connected) {
                    GameCanvas.showPrompt();
                }

                // The pause comes before each attempt, so even the first request waits about 3.1
                // seconds.
                Thread.sleep(3120L);
                String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The client id is sent only until a reply is accepted; connected is set once
                    // it has been written.
                    if (!authenticated) {
                        writer.println(RegisterScreen.clientId);
                        connected = true;
                    }
                    // A closed stream makes readLine return null and trim throw; the inner catch
                    // shows a hint and the loop retries.
                    String status = reader.readLine().trim();
                    authenticated = status.equals(TextDecoder.decode(new byte[]{0, 49}));
                    if (authenticated) {
                        // The reads must follow the reply's line order: first, count, that many
                        // body lines, last, records, messages. A count of 3 reads three body
                        // lines, each followed by the separator; a count of 0 or less reads none.
                        String first = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            body.append(reader.readLine()).append(TextDecoder.decode(new byte[]{0, 10}));
                        }
                        String last = reader.readLine();
                        // These entries and the messages are added before the records are parsed,
                        // so a record failure and retry adds them again.
                        Inbox.entries.addElement(first);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(last);
                        String recordLine = reader.readLine();
                        String messageLine = reader.readLine();
                        String[] parts = Utils.splitString(messageLine, TextDecoder.decode(new byte[]{0, 44}), 0);
                        for (int i = 0; i < parts.length; i++) {
                            messages.addElement(parts[i].trim());
                        }

                        GameCanvas.dialog = null;

                        try {
                            String[] records = Utils.splitString(recordLine, TextDecoder.decode(new byte[]{0, 44}), 0);
                            GameMidlet.names = new String[records.length];
                            GameMidlet.labels = new String[records.length];
                            GameMidlet.codes = new short[records.length];
                            GameMidlet.kinds = new byte[records.length];
                            GameMidlet.order = new int[records.length];
                            for (int i = 0; i < records.length; i++) {
                                String record = records[i].trim();
                                String[] fields = Utils.splitString(record, TextDecoder.decode(new byte[]{0, 58}), 0);
                                // A record with fewer than four fields, or a code or kind outside
                                // the short or byte range, throws here; the hint is shown and
                                // running stays true.
                                GameMidlet.names[i] = fields[0];
                                GameMidlet.labels[i] = fields[1];
                                GameMidlet.codes[i] = Short.parseShort(fields[2]);
                                GameMidlet.kinds[i] = Byte.parseByte(fields[3]);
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
                        GameCanvas.showInfo(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
                continue;
            }
        }

    }

    public static void clears() {
        // messages stays null after this until cinitclone creates a new list.
        running = false;
        authenticated = false;
        messages = null;
        connected = false;
    }
}
