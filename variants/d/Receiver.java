/*
 * Reads framed packets from a connection on a background thread, and separately polls a remote
 * service that sends messages, a name list and a product catalog. run() loops while the connection
 * is up. Each pass reads a kind byte and a 2- or 4-byte length, fills a growing buffer, and
 * decodes bytes through Connection.encryptByte once a key packet has switched encryption on. It
 * then hands the packet to the connection's listener. connectLoop() is driven by static flags:
 * connected keeps it looping, authenticated decides whether the client id is sent, and ready hides
 * the status screen. Every numeric literal comes from the constants table, which cinitclone()
 * fills and clears() drops.
 */
package d;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Receiver implements Runnable {

    /**
     * The connection this receiver reads from; run() also updates its byte counter, address text,
     * key and encrypted flag.
     */
    private Connection connection;
    /**
     * Loop condition for connectLoop(); it is set false only after a catalog has been parsed and
     * applied, or by clears().
     */
    public static boolean connected;
    /**
     * Holds the result of the last server response check; while it is false, each connection
     * attempt sends the client id first.
     */
    public static boolean authenticated;
    /**
     * Names received from the service, trimmed and appended in arrival order; it is never cleared
     * here before appending.
     */
    public static EntryList pending;
    /**
     * Set once the client id has been written; until then, each connectLoop() pass calls
     * ScreenManager.showStatus().
     */
    public static boolean ready;
    /**
     * Table of every literal the class uses, by index. For example, [5] is 0, [9] is 1, [1] is 255
     * and [16] is -1. It must be filled before run() or connectLoop() touch it, and it is null
     * after clears().
     */
    private static int[] constants;

    static {
        Static.regClass(5);
        // Builds the constants table first, because every other static and instance method indexes
        // into it.
        Receiver.cinitclone();
    }

    /**
     * Rebuilds the constants table and replaces the pending list with a new empty one. This
     * restores the state that clears() removed.
     */
    public static void cinitclone() {
        Receiver.initConstants();
        Receiver.pending = new EntryList();
    }

    /**
     * Only stores the connection; the read loop does not start until run() is called on a thread.
     */
    Receiver(Connection connection) {
        super();
        this.connection = connection;
    }

    /**
     * Reads one framed packet per pass until the connection reports it is closed or a read throws.
     * It then either triggers a sync or notifies the listener of the close.
     */
    @Override
    public final void run() {
        try {
            while (this.connection.isConnected()) {
                int length;
                // The kind byte passes through the decoder when encryption is on, so the escape
                // test below compares the decoded value.
                byte kind = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    kind = Connection.encryptByte(this.connection, kind);
                }
                // An escape byte is followed by the real kind and a 32-bit length
                if (kind == Receiver.constants[0]) {
                    // The real kind after the escape is decoded the same way as an ordinary kind
                    // byte.
                    kind = this.connection.input.readByte();
                    if (this.connection.encrypted) {
                        kind = Connection.encryptByte(this.connection, kind);
                    }
                    // Four length bytes follow the escape. Each one is read before any is decoded,
                    // so the decoder sees them in stream order.
                    byte b1 = this.connection.input.readByte();
                    byte b2 = this.connection.input.readByte();
                    byte b3 = this.connection.input.readByte();
                    byte b4 = this.connection.input.readByte();
                    if (this.connection.encrypted) {
                        b1 = Connection.encryptByte(this.connection, b1);
                        b2 = Connection.encryptByte(this.connection, b2);
                        b3 = Connection.encryptByte(this.connection, b3);
                        b4 = Connection.encryptByte(this.connection, b4);
                    }
                    // Big-endian assembly: masks with 255, shifts by 24, 16 and 8. For example,
                    // bytes 0x00 0x01 0x00 0x10 give 65536 + 16 = 65552. A top byte of 0x80 or
                    // more gives a negative int, which the check below rejects.
                    length = (b1 & Receiver.constants[1]) << Receiver.constants[2] | (b2 & Receiver.constants[1])
                            << Receiver.constants[3] | (b3 & Receiver.constants[1]) << Receiver.constants[4]
                            | b4 & Receiver.constants[1];
                } else if (this.connection.encrypted) {
                    // Encrypted short form: two bytes are decoded and joined big-endian, so 0x01
                    // 0x02 gives 258.
                    byte b1 = this.connection.input.readByte();
                    byte b2 = this.connection.input.readByte();
                    length = (Connection.encryptByte(this.connection, b1) & Receiver.constants[1])
                            << Receiver.constants[4] | Connection.encryptByte(this.connection, b2)
                            & Receiver.constants[1];
                } else {
                    // Plain short form reads an unsigned 16-bit length, from 0 to 65535, so it can
                    // never be negative.
                    length = this.connection.input.readUnsignedShort();
                }
                if (length < 0) {
                    throw new IOException("Invalid packet length");
                }
                // The buffer grows as data arrives instead of trusting the announced length up front
                byte[] payload = new byte[Math.min(length, 0xFFFF)];
                // Starts n at 0 rather than -1, so the loop body runs at least once whenever
                // length is above 0.
                int n = Receiver.constants[5];
                int offset = Receiver.constants[5];
                // Stops when read() reports end of stream (-1) or the announced length has been
                // filled. A zero length skips the loop and yields an empty payload.
                while (n != Receiver.constants[16] && offset < length) {
                    // Grows only when the buffer is full. Each step doubles the size but never
                    // exceeds length. Example: for 65552 bytes the buffer starts at 65535 and then
                    // grows to 65552.
                    if (offset == payload.length) {
                        payload = Arrays.copyOf(payload, (int) Math.min((long) length, 2L * payload.length));
                    }
                    // A single read may return fewer bytes than requested; the loop keeps calling
                    // until the frame is complete.
                    n = this.connection.input
                            .read(payload, offset, payload.length - offset);
                    if (n > 0) {
                        offset += n;
                        // Adds the bytes just read, plus 5 on the first chunk of a packet only
                        // (offset equals n only then), to this connection's running total.
                        this.connection.bytesRead += n + (offset == n ? Receiver.constants[6] : Receiver.constants[5]);
                        // The total is taken from the shared Connection.getInstance(), not from
                        // this.connection, adding both read and sent counters.
                        int used = Connection.getInstance().bytesRead +
                                Connection.getInstance().bytesSent;
                        // Formats the total as whole units of 1024, then a separator from a byte
                        // table, then the remainder divided by 102 as one extra digit, then a
                        // suffix. Example: 3000 gives 2, then 952 / 102 = 9.
                        this.connection.address = new StringBuilder().append(
                                used / Receiver.constants[7]).append(
                                Text.fromBytes(new byte[] { (byte) Receiver.constants[5], (byte) Receiver.constants[10] }))
                                .append(used % Receiver.constants[7] / Receiver.constants[11]).append(
                                Text.fromBytes(new byte[] { (byte) Receiver.constants[5],
                                        (byte) Receiver.constants[13], (byte) Receiver.constants[5],
                                        (byte) Receiver.constants[15] }))
                                .toString();
                    }
                }
                // If the stream ended before the announced length was reached, the frame is
                // incomplete and the read loop ends through the outer catch.
                if (offset < length) {
                    throw new EOFException();
                }
                // The payload is decoded in place, byte by byte in order, only after the whole
                // frame has arrived.
                if (this.connection.encrypted) {
                    for (int i2 = Receiver.constants[5]; i2 < payload.length; ++i2) {
                        final byte[] array = payload;
                        final int n2 = i2;
                        array[n2] = Connection.encryptByte(this.connection, array[n2]);
                    }
                }
                // Packet is built with the decoded kind and payload, so handlers never see encoded
                // bytes.
                final Packet p = new Packet(kind, payload);
                final Packet packet = p;
                try {
                    // Kind -27 carries a new key and is consumed here; all other kinds go to the
                    // listener. A handler exception is printed so the read loop keeps going.
                    if (packet.kind == Receiver.constants[17]) {
                        this.applyKeyPacket(packet);
                    } else {
                        this.connection.listener.onPacket(packet);
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (Exception ex) {}
        // Reached after the loop ends or any read fails. Only a connection still flagged as
        // connected gets a sync or close handling.
        if (this.connection.connected) {
            if (this.connection.listener != null) {
                // If more than 500 ms have passed since the last activity, a sync is attempted
                // instead of reporting a close to the listener.
                if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
                    SyncManager.trySync();
                } else {
                    this.connection.listener.onClose();
                }
            }
            // The socket is closed through Connection only if one exists.
            if (this.connection.socket != null) {
                Connection.closeConnection(this.connection);
            }
        }
    }

    /**
     * Reads a length-prefixed key from the packet, chains it, and then turns on decoding for every
     * later byte of this connection.
     */
    private void applyKeyPacket(Packet packet) {
        try {
            // The first byte is the key length. It is a signed byte, so lengths above 127 read as
            // negative.
            byte keyLength = packet.getInputStream().readByte();
            // The key array is replaced, not merged, so a later key packet fully overrides the
            // previous one.
            this.connection.key = new byte[keyLength];
            for (int i2 = Receiver.constants[5]; i2 < keyLength; ++i2) {
                this.connection.key[i2] = packet.getInputStream().readByte();
            }
            // Each key byte is chained with the one before it
            for (int i2 = Receiver.constants[5]; i2 < this.connection.key.length - Receiver.constants[9]; ++i2) {
                // Running XOR, in ascending order: each byte becomes the XOR of itself and the
                // already-chained byte before it. Example: raw 3, 5, 6 becomes 3, 6, 0, since 5^3
                // = 6 and then 6^6 = 0.
                this.connection.key[i2 + Receiver.constants[9]] ^= this.connection.key[i2];
            }
            // constants[9] is 1, so this sets encrypted to true after the key is ready.
            this.connection.encrypted = (Receiver.constants[9] != 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pass waits 3120 ms, opens a socket to a fixed host and port, and applies the service's
     * reply. It repeats until a catalog has been stored, which clears connected.
     */
    public static void connectLoop() {
        while (Receiver.connected) {
            try {
                // The status screen keeps showing until the client id has been sent once.
                if (!Receiver.ready) {
                    ScreenManager.showStatus();
                }
                Thread.sleep(3120L);
                // Host name is assembled from a byte table through Text.fromBytes, in the same way
                // as the other strings here.
                final String host = Text.fromBytes(new byte[] { (byte) Receiver.constants[5],
                        (byte) Receiver.constants[19], (byte) Receiver.constants[5], (byte) Receiver.constants[20],
                        (byte) Receiver.constants[5], (byte) Receiver.constants[21], (byte) Receiver.constants[5],
                        (byte) Receiver.constants[10], (byte) Receiver.constants[5], (byte) Receiver.constants[25],
                        (byte) Receiver.constants[5], (byte) Receiver.constants[28], (byte) Receiver.constants[5],
                        (byte) Receiver.constants[31], (byte) Receiver.constants[5], (byte) Receiver.constants[10],
                        (byte) Receiver.constants[5], (byte) Receiver.constants[31], (byte) Receiver.constants[5],
                        (byte) Receiver.constants[37], (byte) Receiver.constants[5], (byte) Receiver.constants[40],
                        (byte) Receiver.constants[5], (byte) Receiver.constants[10], (byte) Receiver.constants[5],
                        (byte) Receiver.constants[20], (byte) Receiver.constants[5], (byte) Receiver.constants[21],
                        (byte) Receiver.constants[5], (byte) Receiver.constants[19] });
                // Port 6666, taken from the constants table.
                final int port = Receiver.constants[48];
                // try-with-resources closes the socket after every attempt, whether or not the
                // attempt succeeds.
                try (Socket socket = SyncManager.openSocket(host, port)) {
                    final OutputStream out = socket.getOutputStream();
                    // The second argument is true (constants[9] is 1), so println flushes the
                    // client id at once.
                    final PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(out, StandardCharsets.UTF_8), (Receiver.constants[9] != 0));
                    final InputStream in = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The client id is sent only while not authenticated; ready is then set so the
                    // status screen stops appearing.
                    if (!Receiver.authenticated) {
                        writer.println(MainMenu.clientId);
                        Receiver.ready = (Receiver.constants[9] != 0);
                    }
                    // A closed stream makes readLine() return null, and trim() then throws. That
                    // falls into the outer catch, which shows an error message and leaves the loop
                    // to retry.
                    final String response = reader.readLine().trim();
                    // The assignment records the check itself, so a mismatch leaves authenticated
                    // false and the next attempt sends the client id again.
                    if (Receiver.authenticated = response.equals(Text.fromBytes(new byte[] {
                            (byte) Receiver.constants[5], (byte) Receiver.constants[19] }))) {
                        // Reply layout: a title line, a line count, that many body lines, and a
                        // closing line. Then come a product list and a name list.
                        final String title = reader.readLine();
                        final String instruction = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which sends
                        // this attempt to the generic error message.
                        final int len = Integer.parseInt(instruction);
                        final StringBuffer msg = new StringBuffer();
                        // Each body line is followed by the separator from the byte table,
                        // including the last one.
                        for (int i2 = Receiver.constants[5]; i2 < len; ++i2) {
                            msg.append(reader.readLine()).append(Text.fromBytes(new byte[]
                                    {(byte) Receiver.constants[5], (byte) Receiver.constants[26]}));
                        }
                        // The title, joined body and closing line are appended to Intro.messages
                        // in that order, as three consecutive entries.
                        final String ss2 = reader.readLine();
                        Intro.messages.addElement(title);
                        Intro.messages.addElement(msg.toString());
                        Intro.messages.addElement(ss2);
                        // The product line is read before the names line; the names are applied
                        // first, and the products are parsed inside their own try.
                        final String productsString = reader.readLine();
                        final String namesString = reader.readLine();
                        final String[] names = Game.split(namesString,
                                Text.fromBytes(new byte[] {
                                        (byte) Receiver.constants[5], (byte) Receiver.constants[49] }));
                        // Each name is trimmed before it is added; empty entries are kept as empty
                        // strings.
                        for (int i3 = Receiver.constants[5]; i3 < names.length; ++i3) {
                            Receiver.pending.addElement(names[i3].trim());
                        }
                        // Any open modal dialog is dropped before the catalog is rebuilt.
                        ScreenManager.modalDialog = null;
                        try {
                            // Products are split with the same separator as the names. Each
                            // product is then split again into four fields.
                            final String[] products = Game
                                    .split(productsString, Text.fromBytes(
                                            new byte[] {
                                                    (byte) Receiver.constants[5],
                                                    (byte) Receiver.constants[49] }));
                            // All five catalog arrays are replaced with new arrays of the product
                            // count, so the old entries are discarded even if parsing fails part
                            // way.
                            Catalog.names = new String[products.length];
                            Catalog.values = new String[products.length];
                            Catalog.priorities = new short[products.length];
                            Catalog.types = new byte[products.length];
                            Catalog.ids = new int[products.length];

                            for (int i4 = Receiver.constants[5]; i4 < products.length; ++i4) {
                                final String product = products[i4].trim();
                                // Fields by position are name, value, priority and type. For
                                // example, four fields A, B, 7, 2 give priority 7 and type 2;
                                // fewer than four fields throw.
                                final String[] products2 = Game.split(product, Text.fromBytes(new byte[] {
                                        (byte) Receiver.constants[5], (byte) Receiver.constants[50] }));
                                Catalog.names[i4] = products2[Receiver.constants[5]];
                                Catalog.values[i4] = products2[Receiver.constants[9]];
                                // Priority must fit a short and type must fit a byte, or parsing
                                // throws and the error message is shown.
                                Catalog.priorities[i4] = Short.parseShort(products2[Receiver.constants[8]]);
                                Catalog.types[i4] = Byte.parseByte(products2[Receiver.constants[14]]);
                                // Id is simply the product's position in the list.
                                Catalog.ids[i4] = i4;
                            }
                            // After all products parse, the config is saved, all stores are
                            // deleted, and the screens are rebuilt and refreshed, in that order.
                            Catalog.saveConfig();
                            StoreManager.deleteAllStores();
                            ScreenManager.initScreens();
                            ScreenManager.dialogs.refresh();

                            // constants[5] is 0, so this sets connected to false and connectLoop()
                            // ends after this pass.
                            Receiver.connected = (Receiver.constants[5] != 0);
                        } catch (Exception ex2) {
                            // On a parse failure a fixed message from a byte table is shown, and
                            // connected stays true, so the whole exchange is retried after the
                            // next sleep.
                            ScreenManager.showInfo(Text.fromBytes(new byte[] {
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[51],
                                    (byte) Receiver.constants[18], (byte) Receiver.constants[52],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[53],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[55],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[56],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[57],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[58],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[58],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[57],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[59],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[60],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[61],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[63],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[65],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[60],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[61],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[74],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[77],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[79],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[74],
                                    (byte) Receiver.constants[5], (byte) Receiver.constants[77] }));
                        }
                    } else {
                        // When the response check fails, the following line from the server is
                        // shown to the user as information, and the loop retries.
                        ScreenManager.showInfo(reader.readLine());
                    }
                } catch (Exception ex3) {
                    // Any socket or protocol failure is printed and a fixed message is shown; the
                    // loop then carries on with another attempt.
                    ex3.printStackTrace();
                    ScreenManager.showInfo(Text.fromBytes(new byte[] {
                            (byte) Receiver.constants[5], (byte) Receiver.constants[13],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[60],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[82],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[59],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[83],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[84],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[60],
                            (byte) Receiver.constants[18], (byte) Receiver.constants[85],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[86],
                            (byte) Receiver.constants[18], (byte) Receiver.constants[87],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[84],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[59],
                            (byte) Receiver.constants[18], (byte) Receiver.constants[88],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[53],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[84],
                            (byte) Receiver.constants[18], (byte) Receiver.constants[89],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[53],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[54],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[61],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[74],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[77],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[79],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[74],
                            (byte) Receiver.constants[5], (byte) Receiver.constants[77] }));
                }
            } catch (Exception ex4) {}
        }
    }

    /**
     * Fills the 91-entry table used by every method. Indices are fixed, so entries must not move
     * without updating every use.
     */
    private static void initConstants() {
        Receiver.constants = new int[91];
        Receiver.constants[0] = -32;
        Receiver.constants[1] = 255;
        Receiver.constants[2] = 24;
        Receiver.constants[3] = 16;
        Receiver.constants[4] = 8;
        Receiver.constants[5] = 0;
        Receiver.constants[6] = 5;
        Receiver.constants[7] = 1024;
        Receiver.constants[8] = 2;
        Receiver.constants[9] = 1;
        Receiver.constants[10] = 46;
        Receiver.constants[11] = 102;
        Receiver.constants[12] = 4;
        Receiver.constants[13] = 75;
        Receiver.constants[14] = 3;
        Receiver.constants[15] = 98;
        Receiver.constants[16] = -1;
        Receiver.constants[17] = -27;
        Receiver.constants[18] = 30;
        Receiver.constants[19] = 49;
        Receiver.constants[20] = 50;
        Receiver.constants[21] = 51;
        Receiver.constants[22] = 6;
        Receiver.constants[23] = 7;
        Receiver.constants[24] = 9;
        Receiver.constants[25] = 53;
        Receiver.constants[26] = 10;
        Receiver.constants[27] = 11;
        Receiver.constants[28] = 54;
        Receiver.constants[29] = 12;
        Receiver.constants[30] = 13;
        Receiver.constants[31] = 55;
        Receiver.constants[32] = 14;
        Receiver.constants[33] = 15;
        Receiver.constants[34] = 17;
        Receiver.constants[35] = 18;
        Receiver.constants[36] = 19;
        Receiver.constants[37] = 56;
        Receiver.constants[38] = 20;
        Receiver.constants[39] = 21;
        Receiver.constants[40] = 57;
        Receiver.constants[41] = 22;
        Receiver.constants[42] = 23;
        Receiver.constants[43] = 25;
        Receiver.constants[44] = 26;
        Receiver.constants[45] = 27;
        Receiver.constants[46] = 28;
        Receiver.constants[47] = 29;
        Receiver.constants[48] = 6666;
        Receiver.constants[49] = 44;
        Receiver.constants[50] = 58;
        Receiver.constants[51] = 76;
        Receiver.constants[52] = -41;
        Receiver.constants[53] = 105;
        Receiver.constants[54] = 32;
        Receiver.constants[55] = 108;
        Receiver.constants[56] = 111;
        Receiver.constants[57] = 97;
        Receiver.constants[58] = 100;
        Receiver.constants[59] = 110;
        Receiver.constants[60] = 104;
        Receiver.constants[61] = 115;
        Receiver.constants[62] = 31;
        Receiver.constants[63] = -31;
        Receiver.constants[64] = 33;
        Receiver.constants[65] = 99;
        Receiver.constants[66] = 34;
        Receiver.constants[67] = 35;
        Receiver.constants[68] = 36;
        Receiver.constants[69] = 37;
        Receiver.constants[70] = 38;
        Receiver.constants[71] = 39;
        Receiver.constants[72] = 40;
        Receiver.constants[73] = 41;
        Receiver.constants[74] = 101;
        Receiver.constants[75] = 42;
        Receiver.constants[76] = 43;
        Receiver.constants[77] = 114;
        Receiver.constants[78] = 45;
        Receiver.constants[79] = 118;
        Receiver.constants[80] = 47;
        Receiver.constants[81] = 48;
        Receiver.constants[82] = -12;
        Receiver.constants[83] = 103;
        Receiver.constants[84] = 116;
        Receiver.constants[85] = -61;
        Receiver.constants[86] = 107;
        Receiver.constants[87] = -65;
        Receiver.constants[88] = -47;
        Receiver.constants[89] = -37;
        Receiver.constants[90] = 52;
    }

    /**
     * Resets all static state. pending and constants become null, so cinitclone() must run again
     * before run() or connectLoop() are used.
     */
    public static void clears() {
        Receiver.connected = false;
        Receiver.authenticated = false;
        Receiver.pending = null;
        Receiver.ready = false;
        Receiver.constants = null;
    }
}
