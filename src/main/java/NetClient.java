/*
 * Keeps one shared client that sends framed packets over a connection, plus a static polling loop
 * that fetches messages and name tables from a fixed server. connect hands the address to a
 * ConnectTask thread, and writePacket frames each packet as an id byte, a two-byte length and the
 * payload, XOR-ing them with a repeating key once encryption is on. Reading and writing keep
 * separate key positions, so both ends must consume key bytes in the same order. closeAll resets
 * key state and flags, closes the streams and interrupts the worker threads.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.io.SocketConnection;

/**
 * The single instance is created in the static initializer, so getInstance returns it from first
 * use until clears sets it to null.
 */
public final class NetClient {

    // Singleton instance
    protected static NetClient instance;
    public boolean ready = false;
    private DataOutputStream output;
    public DataInputStream input;
    public NetListener listener;
    public SocketConnection socket;

    // Connection state
    public boolean connected;
    /**
     * Together with connected, makes connect return early; closeAll clears both.
     */
    public boolean closing;
    private final SessionHub sessionHub = new SessionHub(this);
    public Thread connector;
    public Thread receiver;
    public Thread sender;
    public Thread keepAlive;
    public int bytesSent;
    public int bytesRead;
    /**
     * Decides whether writePacket XORs the id, length and payload; connect and closeAll both set
     * it false.
     */
    boolean encrypted;

    // Encryption
    public byte[] key = null;
    /**
     * Next key index for decrypt; it wraps back to 0 by the modulo when it reaches key.length.
     */
    private byte readKeyPos;
    /**
     * Next key index for encrypt, wrapped the same way.
     */
    private byte writeKeyPos;

    long lastActivity;
    public String address = "";
    public static boolean verbose;
    /**
     * Set through setPending and emptied by closeAll; enqueue adds to sessionHub.hub.pending
     * rather than to this field.
     */
    private Vector pending;
    public static boolean running;
    public static boolean authenticated;
    /**
     * Collects trimmed values from each poll that gets an accepted reply; pollServer never empties
     * it.
     */
    public static Vector messages;
    public static boolean greeted;

    static {
        Static.regClass(114);
        cinitclone();
    }

    /**
     * Creates the singleton and the message vector; clears undoes both, and calling this again
     * replaces them.
     */
    public static void cinitclone() {
        instance = new NetClient();
        messages = new Vector();
    }

    // Singleton
    public static NetClient getInstance() { return instance; }

    // =============================
    //  Networking (client-side)
    // =============================

    public final boolean isConnected() {
        return this.connected;
    }

    public final void setListener(NetListener listener) {
        this.listener = listener;
    }

    /**
     * Logs the target address and, unless a connection is active or closing,
     * prepares a connector thread for it and starts it.
     */
    public final void connect(String address) {
        String header = TextDecoder.decode(new byte[]{0, 99, 0, 111, 0, 110, 0, 110, 0, 101, 0, 99, 0, 116, 0, 32, 0, 116, 0, 111, 0, 32});
        String footer = TextDecoder.decode(new byte[]{0, 58});
        System.out.println(new StringBuilder(header)
            .append(address)
            .append(footer)
            .append(GameMidlet.state).toString());
        // The log line is printed even when the call returns here, and an active or closing
        // connection keeps its current connector thread.
        if (this.connected || this.closing) return;

        // Let plaintext go out at start
        this.encrypted = (1 & (0x74 ^ 0x76)) != 0;

        // Just before this, encrypted was forced false: 0x74 ^ 0x76 is 2, and 1 & 2 is 0.
        this.socket = null;

        // ConnectTask gets this client and the address; the thread reference is kept so closeAll
        // can interrupt it.
        this.connector = new Thread(new ConnectTask(this, address));
        this.connector.start();
    }

    /** Adds a packet to the pending queue. */
    public final void enqueue(Packet p) {
        sessionHub.hub.pending.addElement(p);
    }

    /**
     * Synchronized on the client, so frames written from different threads cannot interleave on
     * output and writeKeyPos advances in frame order.
     */
    private synchronized void writePacket(Packet p) {
        byte[] data = p.getBytes();
        try {
            // Encrypt the packet id when encryption is active; otherwise send it plain.
            if (this.encrypted) {
                // Each encrypt call uses the next key byte, so the id, the length and the payload
                // consume consecutive key positions.
                byte k = this.encrypt(p.kind);
                output.writeByte(k);
            } else {
                output.writeByte(p.kind);
            }

            String header = TextDecoder.decode(new byte[]{0, 99, 0, 109, 0, 100, 0, 32, 0, 115, 0, 101, 0, 110, 0, 100, 0, 32, 0, 45, 0, 45, 0, 45, 0, 62, 0, 32});
            new StringBuffer(header).append(p.kind).toString();

            if (data != null) {
                int dataLength = data.length;
                // Packets of kind -31 always carry a plain length
                if (p.kind != -31 && encrypted) {
                    // High byte first, matching the big-endian order writeShort uses in the plain
                    // branch; length 300 gives high 1 and low 44 before the XOR. For kind -31 with
                    // encryption on, only the length goes plain; the id and payload are still
                    // encrypted.
                    byte high = this.encrypt((byte) (dataLength >> 8));
                    output.writeByte(high);
                    byte low = this.encrypt((byte) dataLength);
                    output.writeByte(low);
                } else {
                    output.writeShort(dataLength);
                }
                if (encrypted) {
                    // The payload array returned by getBytes is overwritten in place with its
                    // encrypted bytes.
                    for (int i = 0; i < data.length; i++) {
                        data[i] = encrypt(data[i]);
                    }
                }
                output.write(data);
                bytesSent += 5 + data.length;
            } else {
                // A null payload still gets a zero length, and that length is written plain even
                // when encryption is on.
                output.writeShort(0);
                bytesSent += 5;
            }
            output.flush();
        } catch (IOException e) {
            // Write failures are only printed; the caller is not told and the packet is not
            // retried.
            e.printStackTrace();
        }
    }

    /**
     * XORs b with key[writeKeyPos] and advances the position. Since & binds tighter than ^, the
     * expression is ub ^ (k & 0xFF). With a key of length 3 and position 2, key[2] is used and the
     * position becomes 3, then 3 % 3 = 0. key must be non-null.
     */
    private byte encrypt(byte b) {
        byte k = this.key[this.writeKeyPos++];
        int ub = b & 0xFF;
        int res = ub ^ k & 0xFF;
        if (this.writeKeyPos >= this.key.length) {
            this.writeKeyPos %= this.key.length;
        }
        return (byte) res;
    }

    public final void disconnect() {
        // Stops AutoPlay before tearing the connection down.
        AutoPlay.instance.stop();
        this.closeAll();
    }

    private void closeAll() {
        // Both positions restart at 0, so a new key is applied from its first byte on both sides.
        this.key = null;
        this.readKeyPos = this.writeKeyPos = 0;
        // 0x10 ^ 0x10 is 0, so this sets encrypted to false.
        this.encrypted = (0x10 ^ 0x10) != 0;
        this.connected = false;
        this.closing = false;
        // Runs outside the try, so pending must already be set by setPending before closeAll is
        // called.
        this.pending.removeAllElements();

        try {
            // Closes the socket, then output, then input; an exception at any step skips every
            // later step, including the thread interrupts, and is only printed.
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }

            // Each worker thread is interrupted only if alive, and its reference is cleared either
            // way, so no stale thread stays attached.
            if (this.sender != null) {
                if (this.sender.isAlive()) {
                    this.sender.interrupt();
                }
                this.sender = null;
            }

            if (this.keepAlive != null) {
                if (this.keepAlive.isAlive()) {
                    this.keepAlive.interrupt();
                }
                this.keepAlive = null;
            }

            if (this.connector != null) {
                if (this.connector.isAlive()) {
                    this.connector.interrupt();
                }
                this.connector = null;
            }

            if (this.receiver != null) {
                if (this.receiver.isAlive()) {
                    this.receiver.interrupt();
                }
                this.receiver = null;
            }

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These package-private statics expose private state to the package; setOutput must run before
     * any packet is written, since writePacket uses output directly.
     */
    static void setOutput(NetClient client, DataOutputStream output) {
        client.output = output;
    }

    static SessionHub getSessionHub(NetClient client) {
        return client.sessionHub;
    }

    static void send(NetClient client, Packet packet) {
        client.writePacket(packet);
    }

    static void setPending(NetClient client, Vector pending) {
        client.pending = pending;
    }

    static Vector getPending(NetClient client) {
        return client.pending;
    }

    static void shutdown(NetClient client) {
        client.closeAll();
    }

    /**
     * Mirrors encrypt using readKeyPos, so incoming bytes must be decrypted one at a time in
     * arrival order for the positions to line up.
     */
    static byte decrypt(NetClient client, byte b) {
        byte k = client.key[client.readKeyPos++];
        int res = (b & 0xFF) ^ k & 0xFF;
        if (client.readKeyPos >= client.key.length) {
            client.readKeyPos %= client.key.length;
        }
        return (byte) res;
    }

    /**
     * Each round waits 3120 ms and opens one socket; the loop ends only after an accepted reply is
     * fully parsed and stored, or when running is cleared by clears.
     */
    public static void pollServer() {
        while (running) {
            try {
                // The prompt shows every round until a round has sent the client id.
                if (!greeted) {
                    GameCanvas.showPrompt();
                }

                // An interrupt here lands in the empty outer catch, and the loop just continues.
                Thread.sleep(3120);

                String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;
                try {
                    final Socket socket = NetworkClient.openSocket(host, port);
                    Throwable primary = null;
                    try {
                        final OutputStream out = socket.getOutputStream();
                        // 0x1d ^ 0x1b is 6, so autoflush is on and each println is sent at once.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), (0x1d ^ 0x1b) != 0);
                        final InputStream in = socket.getInputStream();
                        final BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        // authenticated is recomputed from every reply, so after a rejection the
                        // next round sends the id again; 0x14 ^ 0x16 is 2, so greeted becomes
                        // true.
                        if (!NetClient.authenticated) {
                            writer.println(RegisterScreen.clientId);
                            NetClient.greeted = ((0x14 ^ 0x16) != 0);
                        }
                        // If the server closes first, readLine returns null, trim throws, and the
                        // outer handler reports the failure.
                        String date = br.readLine();
                        date = date.trim();
                        // Acceptance depends only on this trimmed line matching the decoded
                        // constant exactly.
                        NetClient.authenticated = date.equals(TextDecoder.decode(new byte[]{0, 58}));
                        if (NetClient.authenticated) {
                            // receive messages
                            String subject = br.readLine();
                            // A bad count throws outside the inner try, so the outer handler
                            // reports it instead of the parse-error message; the loop below stops
                            // early if the stream ends.
                            int lines = Integer.parseInt(br.readLine());
                            StringBuffer m = new StringBuffer();
                            for (int i = 0; i < lines; ++i) {
                                String line = br.readLine();
                                if (line == null) {
                                    break;
                                }
                                m.append(line).append(TextDecoder.decode(new byte[]{0, 10}));
                            }
                            String callsign = br.readLine();
                            // Each poll adds three entries in fixed order, subject, body,
                            // callsign, so every message takes three consecutive slots.
                            Inbox.entries.addElement(subject);
                            Inbox.entries.addElement(m.toString());
                            Inbox.entries.addElement(callsign);

                            String names = br.readLine();
                            String values = br.readLine();
                            String[] v = Utils.splitString(values, TextDecoder.decode(new byte[]{0, 44}), 0);
                            // Copy the strings into the vector
                            for (int i = 0; i < v.length; i++) {
                                String s = v[i].trim();
                                NetClient.messages.addElement(s);
                            }

                            GameCanvas.dialog = null;

                            try {
                                // Separate the name strings
                                String[] m2 = Utils.splitString(names, TextDecoder.decode(new byte[]{0, 44}), 0);
                                // All five arrays share one length, one slot per entry.
                                GameMidlet.names = new String[m2.length];
                                GameMidlet.labels = new String[m2.length];
                                GameMidlet.codes = new short[m2.length];
                                GameMidlet.kinds = new byte[m2.length];
                                GameMidlet.order = new int[m2.length];
                                for (int i = 0; i < m2.length; i++) {
                                    // Separate the fields
                                    String s = m2[i].trim();
                                    // Each entry needs at least four fields: name, label, a short
                                    // code and a byte kind. Fewer fields or a bad number throws to
                                    // the catch below, leaving the arrays partly filled.
                                    String[] s2 = Utils.splitString(s, TextDecoder.decode(new byte[]{0, 58}), 0);
                                    GameMidlet.names[i] = s2[0];
                                    GameMidlet.labels[i] = s2[1];
                                    GameMidlet.codes[i] = Short.parseShort(s2[2]);
                                    GameMidlet.kinds[i] = Byte.parseByte(s2[3]);
                                    GameMidlet.order[i] = i;
                                }
                                // Saves before deleting all stores, then reloads and shows the
                                // menu; clearing running ends the loop after this round.
                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                running = false;
                            } catch (Exception e) {
                                // Parsing error
                                GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                            }
                        } else {
                            // On rejection the next line is the text shown, and the loop retries
                            // after the next sleep.
                            String errmsg = br.readLine();
                            GameCanvas.showInfo(errmsg);
                        }
                    } catch (Throwable thrown) {
                        primary = thrown;
                        throw thrown;
                    } finally {
                        // Closes the socket whether or not the body threw; a close failure after
                        // an earlier error is attached as suppressed so the first error is kept.
                        if (socket != null) {
                            if (primary != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    primary.addSuppressed(closeError);
                                }
                            } else {
                                socket.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Connection or read failures are printed, a fixed message is shown, and
                    // polling continues.
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets all static state; afterwards getInstance returns null and messages is null until
     * cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        verbose = false;
        running = false;
        authenticated = false;
        messages = null;
        greeted = false;
    }
}
