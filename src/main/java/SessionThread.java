/*
 * Reads length-framed messages from a NetClient connection on a worker thread and hands each one
 * to the connection's listener. A separate static polling loop contacts a fixed server to fetch
 * text and record data. In run, each frame is a kind byte, a length in one of three layouts, and a
 * payload. Once a key-exchange frame has stored a key and set the connection's encrypted flag,
 * every later byte goes through NetClient.decrypt. The static flags active, authenticated and sent
 * are shared between runSession and other code: runSession polls while active is set, writes the
 * client id only while not authenticated, and reassigns active after records load. All static
 * state comes from the class initializer and is released by clears.
 */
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
import java.util.Vector;

public final class SessionThread implements Runnable {
    /**
     * Connection this reader drives: its input stream, key, encrypted flag, byte counter, listener
     * and socket are all read or written by run and handleKeyExchange.
     */
    private NetClient connection;
    /**
     * Loop condition of runSession; the loop reassigns it after a successful record load, and
     * clears resets it.
     */
    public static boolean active;
    /**
     * Result of the last status comparison in runSession; while false, each new socket first
     * receives the client id.
     */
    public static boolean authenticated;
    /**
     * Trimmed items split from one server line in runSession and appended, never replaced; created
     * by cinitclone and set to null by clears.
     */
    public static Vector entries;
    /**
     * Set once the client id has been written; until then every polling pass first calls
     * GameCanvas.showPrompt.
     */
    public static boolean sent;
    /**
     * Index-based int table that every method here reads; built by initConstants, set to null by
     * clears, so cinitclone must run again before any method here is reused.
     */
    private static int[] constants;

    static {
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Rebuilds the table before the vector so nothing reads constants while it is null; calling it
     * after clears restores the static state.
     */
    public static void cinitclone() {
        initConstants();
        entries = new Vector();
    }

    /**
     * Stores the connection only; nothing is read until run is started on a thread.
     */
    SessionThread(NetClient connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            // The loop also ends when any read throws, since the outer catch swallows the
            // exception and falls through to cleanup.
            while (this.connection.isConnected()) {
                // The kind byte is read raw and decoded only when an earlier key exchange has
                // turned coding on.
                byte kind = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    kind = NetClient.decrypt(this.connection, kind);
                }
                byte secondByte;
                int length;
                // a marker byte announces a real kind followed by a four-byte length, coded like the kind
                if (kind == constants[0]) {
                    kind = this.connection.input.readByte();
                    if (this.connection.encrypted) {
                        kind = NetClient.decrypt(this.connection, kind);
                    }
                    // All four length bytes are read before any is decoded, then decoded in the
                    // same order they arrived.
                    byte firstByte = this.connection.input.readByte();
                    secondByte = this.connection.input.readByte();
                    byte thirdByte = this.connection.input.readByte();
                    byte fourthByte = this.connection.input.readByte();
                    if (this.connection.encrypted) {
                        firstByte = NetClient.decrypt(this.connection, firstByte);
                        secondByte = NetClient.decrypt(this.connection, secondByte);
                        thirdByte = NetClient.decrypt(this.connection, thirdByte);
                        fourthByte = NetClient.decrypt(this.connection, fourthByte);
                    }
                    // Each byte is masked to its unsigned value and shifted into place by the
                    // table, first byte highest, giving one int; a large first byte can make it
                    // negative, which the check below rejects.
                    length = (firstByte & constants[1]) << constants[2] | (secondByte & constants[1]) << constants[3]
                            | (thirdByte & constants[1]) << constants[4]
                            | fourthByte & constants[1];
                } else if (this.connection.encrypted) {
                    // Coded frames without the marker carry a two-byte length, decoded and
                    // combined high byte first.
                    byte highByte = this.connection.input.readByte();
                    secondByte = this.connection.input.readByte();
                    length = (NetClient.decrypt(this.connection, highByte) & constants[1]) << constants[4]
                            | NetClient.decrypt(this.connection, secondByte) & constants[1];
                } else {
                    // Plain frames carry an unsigned big-endian 16-bit length, so the value here
                    // lies between 0 and 65535.
                    length = this.connection.input.readUnsignedShort();
                }
                // Only the four-byte layout can reach this, since the two-byte forms are always
                // non-negative.
                if (length < 0) {
                    throw new IOException("Invalid message length: " + length);
                }
                // the buffer grows with the data actually received, up to the announced length
                byte[] payload = new byte[Math.min(length, 8192)];
                // Both counters start from the table's start value; read is compared with the
                // table's end-of-stream value so the loop stops when the stream ends or the full
                // length has arrived.
                int read = constants[5];
                int offset = constants[5];
                while (read != constants[16] && offset < length) {
                    // When the buffer is full, its size doubles but never past length; for a
                    // length of 20000 the buffer goes 8192, then 16384, then 20000. A zero length
                    // skips the loop and leaves an empty payload.
                    if (offset == payload.length) {
                        payload = Arrays.copyOf(payload, (int) Math.min((long) length, 2L * payload.length));
                    }
                    // Each read asks only for the space left in the buffer; a zero return leaves
                    // offset unchanged and the loop simply tries again.
                    if ((read = this.connection.input.read(payload, offset, payload.length - offset)) > 0) {
                        offset += read;
                        // Adds the bytes just read, plus an extra table amount on the first chunk
                        // of each payload only, because offset equals read only after the first
                        // successful read.
                        this.connection.bytesRead += read + (offset == read ? constants[6] : constants[5]);
                        // The total comes from the shared NetClient instance, not from this
                        // connection's own counters.
                        int total = NetClient.getInstance().bytesRead + NetClient.getInstance().bytesSent;
                        // Builds text from the whole part of total divided by a table unit, a
                        // decoded separator, the remainder scaled down by another table value, and
                        // a decoded suffix.
                        StringBuilder builder = new StringBuilder(String.valueOf(total / constants[7]));
                        byte[] separator = new byte[constants[8]];
                        separator[constants[5]] = (byte) constants[5];
                        separator[constants[9]] = (byte) constants[10];
                        StringBuilder withFraction = builder.append(TextDecoder.decode(separator))
                                .append(total % constants[7] / constants[11]);
                        byte[] unit = new byte[constants[12]];
                        unit[constants[5]] = (byte) constants[5];
                        unit[constants[9]] = (byte) constants[13];
                        unit[constants[8]] = (byte) constants[5];
                        unit[constants[14]] = (byte) constants[15];
                        // The connection's address text is overwritten after every chunk, so it
                        // always reflects the latest running totals.
                        this.connection.address = withFraction.append(TextDecoder.decode(unit)).toString();
                    }
                }
                // Fewer bytes than announced means the stream ended mid-payload; the EOFException
                // leaves the loop through the outer catch.
                if (offset < length) {
                    throw new EOFException();
                }
                // Decoding runs only after the whole payload has arrived; by now the buffer length
                // equals the announced length, so no unread slots are decoded.
                if (this.connection.encrypted) {
                    for (int i = constants[5]; i < payload.length; i++) {
                        payload[i] = NetClient.decrypt(this.connection, payload[i]);
                    }
                }
                Packet message = new Packet(kind, payload);
                try {
                    // Key-exchange frames are consumed here and never reach the listener; continue
                    // skips the dispatch below.
                    if (message.kind == constants[17]) {
                        handleKeyExchange(message);
                        continue;
                    }
                    this.connection.listener.handleMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {}
        // Cleanup depends on the connection's connected field, which is separate from the
        // isConnected call that ends the loop.
        if (this.connection.connected) {
            if (this.connection.listener != null) {
                // A gap of more than 500 ms since the last recorded activity calls
                // NetworkClient.refresh instead of notifying the listener through onDisconnect.
                if (System.currentTimeMillis() - this.connection.lastActivity > 500L) {
                    NetworkClient.refresh();
                } else {
                    this.connection.listener.onDisconnect();
                }
            }
            // Shutdown is skipped when no socket exists, so a connection that never opened one is
            // left as it is.
            if (this.connection.socket != null) {
                NetClient.shutdown(this.connection);
            }
        }
    }

    // reads the XOR key sent by the server and switches the connection to coded traffic
    private void handleKeyExchange(Packet message) {
        try {
            // The payload starts with one length byte, followed by that many key bytes.
            byte keyLength = message.getInput().readByte();
            this.connection.key = new byte[keyLength];
            for (int i = constants[5]; i < keyLength; i++) {
                this.connection.key[i] = message.getInput().readByte();
            }
            // Each byte is XORed in place with its already-updated predecessor, so the key becomes
            // a running XOR; bytes 0x01, 0x02, 0x04 become 0x01, 0x03, 0x07.
            for (int i = constants[5]; i < this.connection.key.length - constants[9]; i++) {
                this.connection.key[i + constants[9]] ^= this.connection.key[i];
            }
            // Because this follows the key transform, decoding is turned on only once the full key
            // is in place.
            this.connection.encrypted = constants[9] != 0;
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the server on each pass: connects, optionally sends the id, then reads either an error
     * line or the full text and record reply.
     */
    public static void runSession() {
        try {
            while (active) {
                try {
                    if (!sent) {
                        GameCanvas.showPrompt();
                    }
                    // The pause comes before every attempt, including the first, so each pass
                    // waits 3120 ms before connecting.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[18]];
                    hostBytes[constants[5]] = (byte) constants[5];
                    hostBytes[constants[9]] = (byte) constants[19];
                    hostBytes[constants[8]] = (byte) constants[5];
                    hostBytes[constants[14]] = (byte) constants[20];
                    hostBytes[constants[12]] = (byte) constants[5];
                    hostBytes[constants[6]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[5];
                    hostBytes[constants[23]] = (byte) constants[10];
                    hostBytes[constants[4]] = (byte) constants[5];
                    hostBytes[constants[24]] = (byte) constants[25];
                    hostBytes[constants[26]] = (byte) constants[5];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[5];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[5];
                    hostBytes[constants[33]] = (byte) constants[10];
                    hostBytes[constants[3]] = (byte) constants[5];
                    hostBytes[constants[34]] = (byte) constants[31];
                    hostBytes[constants[35]] = (byte) constants[5];
                    hostBytes[constants[36]] = (byte) constants[37];
                    hostBytes[constants[38]] = (byte) constants[5];
                    hostBytes[constants[39]] = (byte) constants[40];
                    hostBytes[constants[41]] = (byte) constants[5];
                    hostBytes[constants[42]] = (byte) constants[10];
                    hostBytes[constants[2]] = (byte) constants[5];
                    hostBytes[constants[43]] = (byte) constants[20];
                    hostBytes[constants[44]] = (byte) constants[5];
                    hostBytes[constants[45]] = (byte) constants[21];
                    hostBytes[constants[46]] = (byte) constants[5];
                    hostBytes[constants[47]] = (byte) constants[19];
                    // Host name and port are both taken from the table; the host bytes go through
                    // TextDecoder.
                    String host = TextDecoder.decode(hostBytes);
                    int port = constants[48];
                    try {
                        Throwable primary = null;
                        try {
                            // The socket comes from NetworkClient.openSocket; its close is handled
                            // by hand below rather than by try-with-resources.
                            Socket socket = NetworkClient.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // The table's true flag turns on auto-flush, so each println
                                // reaches the server right away.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), constants[9] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The id is written only until a reply has been accepted; later
                                // passes skip straight to reading.
                                if (!authenticated) {
                                    writer.println(RegisterScreen.clientId);
                                    sent = constants[9] != 0;
                                }
                                // If the server closes before replying, readLine returns null and
                                // trim throws, so the outer handler prints the trace and shows its
                                // failure message.
                                String status = reader.readLine().trim();
                                byte[] okBytes = new byte[constants[8]];
                                okBytes[constants[5]] = (byte) constants[5];
                                okBytes[constants[9]] = (byte) constants[19];
                                // The state holds only when the trimmed status equals the decoded
                                // token exactly; any other reply keeps the id being sent on later
                                // passes.
                                authenticated = status.equals(TextDecoder.decode(okBytes));
                                if (authenticated) {
                                    // The reply is read in a fixed order: title, body line count,
                                    // that many body lines, footer, record line, then entry line.
                                    String title = reader.readLine();
                                    String countLine = reader.readLine();
                                    // A count that is not a number throws NumberFormatException,
                                    // which reaches the outer handler.
                                    int lineCount = Integer.parseInt(countLine);
                                    StringBuffer buffer = new StringBuffer();
                                    // Every body line, including the last, is followed by the
                                    // decoded separator.
                                    for (int i = constants[5]; i < lineCount; i++) {
                                        StringBuffer appended = buffer.append(reader.readLine());
                                        byte[] lineBreak = new byte[constants[8]];
                                        lineBreak[constants[5]] = (byte) constants[5];
                                        lineBreak[constants[9]] = (byte) constants[26];
                                        appended.append(TextDecoder.decode(lineBreak));
                                    }
                                    String footer = reader.readLine();
                                    // Title, body and footer are appended to Inbox.entries as
                                    // three consecutive elements, in that order.
                                    Inbox.entries.addElement(title);
                                    Inbox.entries.addElement(buffer.toString());
                                    Inbox.entries.addElement(footer);
                                    String recordLine = reader.readLine();
                                    String entryLine = reader.readLine();
                                    byte[] entrySeparator = new byte[constants[8]];
                                    entrySeparator[constants[5]] = (byte) constants[5];
                                    entrySeparator[constants[9]] = (byte) constants[49];
                                    // The entry line is split on a decoded one-character
                                    // separator, and each part is trimmed before being appended to
                                    // entries.
                                    String[] entryParts = Utils.splitString(entryLine,
                                            TextDecoder.decode(entrySeparator), 0);
                                    for (int i = constants[5]; i < entryParts.length; i++) {
                                        entries.addElement(entryParts[i].trim());
                                    }
                                    // The dialog is cleared before record parsing, so it stays
                                    // cleared even if parsing then fails.
                                    GameCanvas.dialog = null;
                                    try {
                                        byte[] recordSeparator = new byte[constants[8]];
                                        recordSeparator[constants[5]] = (byte) constants[5];
                                        recordSeparator[constants[9]] = (byte) constants[49];
                                        // The record line is split on the same decoded separator
                                        // as the entry line.
                                        String[] records = Utils.splitString(recordLine,
                                                TextDecoder.decode(recordSeparator), 0);
                                        // Five arrays are sized to the record count and share one
                                        // index, so names[i], labels[i], codes[i], kinds[i] and
                                        // order[i] all describe record i.
                                        GameMidlet.names = new String[records.length];
                                        GameMidlet.labels = new String[records.length];
                                        GameMidlet.codes = new short[records.length];
                                        GameMidlet.kinds = new byte[records.length];
                                        GameMidlet.order = new int[records.length];
                                        for (int i = constants[5]; i < records.length; i++) {
                                            String record = records[i].trim();
                                            byte[] fieldSeparator = new byte[constants[8]];
                                            fieldSeparator[constants[5]] = (byte) constants[5];
                                            fieldSeparator[constants[9]] = (byte) constants[50];
                                            // Each record must give at least four fields: name,
                                            // label, a short code and a byte kind. Fewer fields,
                                            // or a number out of range, throw and jump to the
                                            // error message below.
                                            String[] fields = Utils.splitString(record,
                                                    TextDecoder.decode(fieldSeparator), 0);
                                            GameMidlet.names[i] = fields[constants[5]];
                                            GameMidlet.labels[i] = fields[constants[9]];
                                            GameMidlet.codes[i] = Short.parseShort(fields[constants[8]]);
                                            GameMidlet.kinds[i] = Byte.parseByte(fields[constants[14]]);
                                            // The order array starts as the identity order, so
                                            // record i keeps position i.
                                            GameMidlet.order[i] = i;
                                        }
                                        // These steps run only after every record has parsed: save
                                        // the records, delete all stores, reload the screens, show
                                        // the menu, then reassign active.
                                        GameMidlet.saveRecords();
                                        RecordStorage.deleteAllStores();
                                        GameCanvas.reloadScreens();
                                        GameCanvas.menuScreen.show();
                                        active = constants[5] != 0;
                                    } catch (Exception parseError) {
                                        byte[] errorBytes = new byte[constants[20]];
                                        errorBytes[constants[5]] = (byte) constants[5];
                                        errorBytes[constants[9]] = (byte) constants[51];
                                        errorBytes[constants[8]] = (byte) constants[18];
                                        errorBytes[constants[14]] = (byte) constants[52];
                                        errorBytes[constants[12]] = (byte) constants[5];
                                        errorBytes[constants[6]] = (byte) constants[53];
                                        errorBytes[constants[22]] = (byte) constants[5];
                                        errorBytes[constants[23]] = (byte) constants[54];
                                        errorBytes[constants[4]] = (byte) constants[5];
                                        errorBytes[constants[24]] = (byte) constants[55];
                                        errorBytes[constants[26]] = (byte) constants[5];
                                        errorBytes[constants[27]] = (byte) constants[56];
                                        errorBytes[constants[29]] = (byte) constants[5];
                                        errorBytes[constants[30]] = (byte) constants[57];
                                        errorBytes[constants[32]] = (byte) constants[5];
                                        errorBytes[constants[33]] = (byte) constants[58];
                                        errorBytes[constants[3]] = (byte) constants[5];
                                        errorBytes[constants[34]] = (byte) constants[54];
                                        errorBytes[constants[35]] = (byte) constants[5];
                                        errorBytes[constants[36]] = (byte) constants[58];
                                        errorBytes[constants[38]] = (byte) constants[5];
                                        errorBytes[constants[39]] = (byte) constants[57];
                                        errorBytes[constants[41]] = (byte) constants[5];
                                        errorBytes[constants[42]] = (byte) constants[59];
                                        errorBytes[constants[2]] = (byte) constants[5];
                                        errorBytes[constants[43]] = (byte) constants[60];
                                        errorBytes[constants[44]] = (byte) constants[5];
                                        errorBytes[constants[45]] = (byte) constants[54];
                                        errorBytes[constants[46]] = (byte) constants[5];
                                        errorBytes[constants[47]] = (byte) constants[61];
                                        errorBytes[constants[18]] = (byte) constants[5];
                                        errorBytes[constants[62]] = (byte) constants[63];
                                        errorBytes[constants[54]] = (byte) constants[5];
                                        errorBytes[constants[64]] = (byte) constants[65];
                                        errorBytes[constants[66]] = (byte) constants[5];
                                        errorBytes[constants[67]] = (byte) constants[60];
                                        errorBytes[constants[68]] = (byte) constants[5];
                                        errorBytes[constants[69]] = (byte) constants[54];
                                        errorBytes[constants[70]] = (byte) constants[5];
                                        errorBytes[constants[71]] = (byte) constants[61];
                                        errorBytes[constants[72]] = (byte) constants[5];
                                        errorBytes[constants[73]] = (byte) constants[74];
                                        errorBytes[constants[75]] = (byte) constants[5];
                                        errorBytes[constants[76]] = (byte) constants[77];
                                        errorBytes[constants[49]] = (byte) constants[5];
                                        errorBytes[constants[78]] = (byte) constants[79];
                                        errorBytes[constants[10]] = (byte) constants[5];
                                        errorBytes[constants[80]] = (byte) constants[74];
                                        errorBytes[constants[81]] = (byte) constants[5];
                                        errorBytes[constants[19]] = (byte) constants[77];
                                        GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                                    }
                                } else {
                                    // When the status does not match, the next line of the reply
                                    // is shown as the message.
                                    GameCanvas.showInfo(reader.readLine());
                                }
                            } catch (Throwable failure) {
                                // The original failure is kept so that an error raised while
                                // closing the socket can be attached to it instead of replacing
                                // it.
                                primary = failure;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable closeFailure) {
                            // A close failure becomes the main error only when nothing failed
                            // earlier; otherwise it is added as suppressed, and never added to
                            // itself.
                            if (primary == null) {
                                primary = closeFailure;
                            } else if (primary != closeFailure) {
                                primary.addSuppressed(closeFailure);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        // Any failure in connecting, reading or closing is printed and reported
                        // with a decoded message, and the loop goes on to the next pass.
                        ex.printStackTrace();
                        byte[] failBytes = new byte[constants[37]];
                        failBytes[constants[5]] = (byte) constants[5];
                        failBytes[constants[9]] = (byte) constants[13];
                        failBytes[constants[8]] = (byte) constants[5];
                        failBytes[constants[14]] = (byte) constants[60];
                        failBytes[constants[12]] = (byte) constants[5];
                        failBytes[constants[6]] = (byte) constants[82];
                        failBytes[constants[22]] = (byte) constants[5];
                        failBytes[constants[23]] = (byte) constants[59];
                        failBytes[constants[4]] = (byte) constants[5];
                        failBytes[constants[24]] = (byte) constants[83];
                        failBytes[constants[26]] = (byte) constants[5];
                        failBytes[constants[27]] = (byte) constants[54];
                        failBytes[constants[29]] = (byte) constants[5];
                        failBytes[constants[30]] = (byte) constants[84];
                        failBytes[constants[32]] = (byte) constants[5];
                        failBytes[constants[33]] = (byte) constants[60];
                        failBytes[constants[3]] = (byte) constants[18];
                        failBytes[constants[34]] = (byte) constants[85];
                        failBytes[constants[35]] = (byte) constants[5];
                        failBytes[constants[36]] = (byte) constants[54];
                        failBytes[constants[38]] = (byte) constants[5];
                        failBytes[constants[39]] = (byte) constants[86];
                        failBytes[constants[41]] = (byte) constants[18];
                        failBytes[constants[42]] = (byte) constants[87];
                        failBytes[constants[2]] = (byte) constants[5];
                        failBytes[constants[43]] = (byte) constants[84];
                        failBytes[constants[44]] = (byte) constants[5];
                        failBytes[constants[45]] = (byte) constants[54];
                        failBytes[constants[46]] = (byte) constants[5];
                        failBytes[constants[47]] = (byte) constants[59];
                        failBytes[constants[18]] = (byte) constants[18];
                        failBytes[constants[62]] = (byte) constants[88];
                        failBytes[constants[54]] = (byte) constants[5];
                        failBytes[constants[64]] = (byte) constants[53];
                        failBytes[constants[66]] = (byte) constants[5];
                        failBytes[constants[67]] = (byte) constants[54];
                        failBytes[constants[68]] = (byte) constants[5];
                        failBytes[constants[69]] = (byte) constants[84];
                        failBytes[constants[70]] = (byte) constants[18];
                        failBytes[constants[71]] = (byte) constants[89];
                        failBytes[constants[72]] = (byte) constants[5];
                        failBytes[constants[73]] = (byte) constants[53];
                        failBytes[constants[75]] = (byte) constants[5];
                        failBytes[constants[76]] = (byte) constants[54];
                        failBytes[constants[49]] = (byte) constants[5];
                        failBytes[constants[78]] = (byte) constants[61];
                        failBytes[constants[10]] = (byte) constants[5];
                        failBytes[constants[80]] = (byte) constants[74];
                        failBytes[constants[81]] = (byte) constants[5];
                        failBytes[constants[19]] = (byte) constants[77];
                        failBytes[constants[20]] = (byte) constants[5];
                        failBytes[constants[21]] = (byte) constants[79];
                        failBytes[constants[90]] = (byte) constants[5];
                        failBytes[constants[25]] = (byte) constants[74];
                        failBytes[constants[28]] = (byte) constants[5];
                        failBytes[constants[31]] = (byte) constants[77];
                        GameCanvas.showInfo(TextDecoder.decode(failBytes));
                    }
                } catch (Exception e) {}
            }
        } catch (Throwable undeclared$) {
            // Any throwable escaping the loop is rethrown unchanged, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills 91 entries from XORs, shifts and string lengths, so the table holds the same values on
     * every run; every index read elsewhere must stay below 91.
     */
    private static void initConstants() {
        constants = new int[91];
        constants[0] = -(0x94 ^ 0xb4);
        constants[1] = 102 + 77 - 16 + 92;
        constants[2] = "   ".length() << "   ".length();
        constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << "   ".length();
        constants[5] = (0x18 ^ 0x1d) << "   ".length() & ~((0x38 ^ 0x3d) << "   ".length());
        constants[6] = 0x71 ^ 0x74;
        constants[7] = " ".length() << ((0x1c ^ 0x19) << " ".length());
        constants[8] = " ".length() << " ".length();
        constants[9] = " ".length();
        constants[10] = (0x3e ^ 0x29) << " ".length();
        constants[11] = (0x74 ^ 0x47) << " ".length();
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = 0x59 ^ 0x12;
        constants[14] = "   ".length();
        constants[15] = (0x32 ^ 3) << " ".length();
        constants[16] = -" ".length();
        constants[17] = -(0xb3 ^ 0xa8);
        constants[18] = (0xa8 ^ 0xa7) << " ".length();
        constants[19] = 0xb0 ^ 0x81;
        constants[20] = (0x87 ^ 0x9e) << " ".length();
        constants[21] = 0x52 ^ 0x61;
        constants[22] = "   ".length() << " ".length();
        constants[23] = 0x52 ^ 0x55;
        constants[24] = 0x3e ^ 0x37;
        constants[25] = 0x4e ^ 0x7b;
        constants[26] = (0x96 ^ 0x93) << " ".length();
        constants[27] = 0x1f ^ 0x14;
        constants[28] = (0xa6 ^ 0xbd) << " ".length();
        constants[29] = "   ".length() << (" ".length() << " ".length());
        constants[30] = 0x1f ^ 0x12;
        constants[31] = 0x47 ^ 0x70;
        constants[32] = (0x63 ^ 0x64) << " ".length();
        constants[33] = 0x1c ^ 0x13;
        constants[34] = 0x53 ^ 0x42;
        constants[35] = (0x4a ^ 0x43) << " ".length();
        constants[36] = 0x70 ^ 0x63;
        constants[37] = (0x6f ^ 0x68) << "   ".length();
        constants[38] = (0x59 ^ 0x5c) << (" ".length() << " ".length());
        constants[39] = 0x1b ^ 0xe;
        constants[40] = 0xb2 ^ 0x8b;
        constants[41] = (0xcd ^ 0xc6) << " ".length();
        constants[42] = 0xae ^ 0xb9;
        constants[43] = 0x46 ^ 0x5f;
        constants[44] = (0x64 ^ 0x69) << " ".length();
        constants[45] = 0x31 ^ 0x2a;
        constants[46] = (0x42 ^ 0x45) << (" ".length() << " ".length());
        constants[47] = 0x7e ^ 0x63;
        constants[48] = 244 + 956 - -470 + 1663 << " ".length();
        constants[49] = (0xbe ^ 0xb5) << (" ".length() << " ".length());
        constants[50] = (0xdf ^ 0xc2) << " ".length();
        constants[51] = (0x9d ^ 0x8e) << (" ".length() << " ".length());
        constants[52] = -(0x73 ^ 0x5a);
        constants[53] = 0xc8 ^ 0xa1;
        constants[54] = " ".length() << (0x62 ^ 0x67);
        constants[55] = (0xf ^ 0x14) << (" ".length() << " ".length());
        constants[56] = 0xc ^ 0x63;
        constants[57] = 0x53 ^ 0x32;
        constants[58] = (0xdf ^ 0xc6) << (" ".length() << " ".length());
        constants[59] = (0x59 ^ 0x6e) << " ".length();
        constants[60] = (0xf ^ 2) << "   ".length();
        constants[61] = 0xf ^ 0x7c;
        constants[62] = 0x83 ^ 0x9c;
        constants[63] = -(0xd8 ^ 0xc7);
        constants[64] = 0x2e ^ 0xf;
        constants[65] = 0x5e ^ 0x3d;
        constants[66] = (0xd3 ^ 0xc2) << " ".length();
        constants[67] = 0x2d ^ 0xe;
        constants[68] = (0xb ^ 2) << (" ".length() << " ".length());
        constants[69] = 0x86 ^ 0xa3;
        constants[70] = (0xd1 ^ 0xc2) << " ".length();
        constants[71] = 0x9b ^ 0xbc;
        constants[72] = (0x9b ^ 0x9e) << "   ".length();
        constants[73] = 0x83 ^ 0xaa;
        constants[74] = 0xed ^ 0x88;
        constants[75] = (0x96 ^ 0x83) << " ".length();
        constants[76] = 0x12 ^ 0x39;
        constants[77] = (2 ^ 0x3b) << " ".length();
        constants[78] = 0xec ^ 0xc1;
        constants[79] = (0x73 ^ 0x48) << " ".length();
        constants[80] = 0x4d ^ 0x62;
        constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[82] = -(0xa5 ^ 0xa9);
        constants[83] = 0xd6 ^ 0xb1;
        constants[84] = (0x50 ^ 0x4d) << (" ".length() << " ".length());
        constants[85] = -(0x3b ^ 6);
        constants[86] = 0xed ^ 0x86;
        constants[87] = -(0x34 ^ 0x75);
        constants[88] = -(0x74 ^ 0x5b);
        constants[89] = -(0xb2 ^ 0x97);
        constants[90] = (0x77 ^ 0x7a) << (" ".length() << " ".length());
    }

    /**
     * Resets the flags and drops both the vector and the table; run, runSession and
     * handleKeyExchange must not be used again until cinitclone has rebuilt them.
     */
    public static void clears() {
        active = false;
        authenticated = false;
        entries = null;
        sent = false;
        constants = null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
