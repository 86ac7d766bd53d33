/*
 * Keeps a static cache of images keyed by short ids and runs a polling loop that pulls a message,
 * a list of URLs and a catalog from a server. getEntry returns the CacheEntry for a key and, when
 * it has no background image, tries the record store first. It then tries a bundled image path,
 * for non-negative keys only, and finally a request through PacketSender, with these last two
 * steps limited to once every 10 seconds per entry. storeImage writes server-supplied image bytes
 * into the same entries table. syncLoop repeats a connect, read and apply cycle while running is
 * true, and clears running once a catalog has been applied. All state is static: cinitclone builds
 * it from the static initializer, clears wipes it, and every method that reads constants needs
 * cinitclone to have run.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SyncManager {
    public static int version;
    /**
     * Keys are String.valueOf of the short id, so key 5 is stored under "5" and negative ids keep
     * their minus sign.
     */
    public static Hashtable entries;
    public static Hashtable imageEntries;
    /**
     * Only checked at the top of each syncLoop pass; within this class it is only ever set false,
     * after a catalog is applied.
     */
    public static boolean running;
    /**
     * Set from the status line on each sync pass; while it is true, syncLoop does not resend the
     * client id.
     */
    public static boolean connected;
    /**
     * Collects the trimmed items from the server's items line; each successful read appends to it
     * and nothing here removes entries.
     */
    public static Vector pendingUrls;
    /**
     * Becomes true once the client id has been written; until then each sync pass calls
     * GameCanvas.showPrompt before sleeping.
     */
    public static boolean greeted;

    // Lookup table of encoded integer constants, filled by initConstants()
    private static int[] constants;

    // Returns the cached entry for the key, loading its image from storage, resources or the server
    public static CacheEntry getEntry(short key) {
        CacheEntry entry;
        try {
            // The condition reduces to "an entry exists and already has a background", so a cached
            // image is returned without touching storage or the network; the timestamp call's
            // result is discarded.
            if ((entry = (CacheEntry) entries.get(String.valueOf(key))) != null && (entry == null || entry.background != null)) {
                System.currentTimeMillis();
            } else {
                if (entry == null) {
                    // The new entry goes into the map before any load is tried, so its lastUpdate
                    // throttles later retries even when every load below fails.
                    entry = new CacheEntry();
                    entries.put(String.valueOf(key), entry);
                }
                // The record name is decoded from this byte table and then followed by the decimal
                // key.
                byte[] recordName = new byte[constants[1]];
                recordName[constants[0]] = (byte) constants[0];
                recordName[constants[2]] = (byte) constants[3];
                recordName[constants[4]] = (byte) constants[0];
                recordName[constants[5]] = (byte) constants[6];
                recordName[constants[7]] = (byte) constants[0];
                recordName[constants[8]] = (byte) constants[6];
                recordName[constants[9]] = (byte) constants[0];
                recordName[constants[10]] = (byte) constants[3];
                recordName[constants[11]] = (byte) constants[0];
                recordName[constants[12]] = (byte) constants[13];
                recordName[constants[14]] = (byte) constants[0];
                recordName[constants[15]] = (byte) constants[16];
                recordName[constants[17]] = (byte) constants[0];
                recordName[constants[18]] = (byte) constants[19];
                // The record store lookup runs on every call that finds no background; only the
                // resource and server steps below are throttled.
                entry.background = ImageFactory.fromBytes(RecordStorage.loadRecord(new StringBuilder(TextDecoder.decode(recordName)).append(key).toString()));
                // Retry at most every 10 seconds
                if (entry.background == null && System.currentTimeMillis() / 1000L - entry.lastUpdate > 10L) {
                    // The time is stamped before trying, so a failing resource load still waits
                    // out the full 10 seconds.
                    entry.lastUpdate = (int) (System.currentTimeMillis() / 1000L);
                    // Negative keys skip the bundled resource and go straight to the server
                    // request.
                    if (key >= 0) {
                        byte[] pathStart = new byte[constants[20]];
                        pathStart[constants[0]] = (byte) constants[0];
                        pathStart[constants[2]] = (byte) constants[21];
                        pathStart[constants[4]] = (byte) constants[0];
                        pathStart[constants[5]] = (byte) constants[3];
                        pathStart[constants[7]] = (byte) constants[0];
                        pathStart[constants[8]] = (byte) constants[6];
                        pathStart[constants[9]] = (byte) constants[0];
                        pathStart[constants[10]] = (byte) constants[6];
                        pathStart[constants[11]] = (byte) constants[0];
                        pathStart[constants[12]] = (byte) constants[22];
                        pathStart[constants[14]] = (byte) constants[0];
                        pathStart[constants[15]] = (byte) constants[23];
                        pathStart[constants[17]] = (byte) constants[0];
                        pathStart[constants[18]] = (byte) constants[24];
                        pathStart[constants[1]] = (byte) constants[0];
                        pathStart[constants[25]] = (byte) constants[16];
                        pathStart[constants[26]] = (byte) constants[0];
                        pathStart[constants[27]] = (byte) constants[28];
                        pathStart[constants[29]] = (byte) constants[0];
                        pathStart[constants[30]] = (byte) constants[21];
                        // The resource path is built as the decoded prefix, then the key, then the
                        // decoded suffix, and passed to GameCanvas.loadImage.
                        final StringBuilder pathBuilder = new StringBuilder(TextDecoder.decode(pathStart)).append(key);
                        byte[] pathEnd = new byte[constants[11]];
                        pathEnd[constants[0]] = (byte) constants[0];
                        pathEnd[constants[2]] = (byte) constants[31];
                        pathEnd[constants[4]] = (byte) constants[0];
                        pathEnd[constants[5]] = (byte) constants[32];
                        pathEnd[constants[7]] = (byte) constants[0];
                        pathEnd[constants[8]] = (byte) constants[33];
                        pathEnd[constants[9]] = (byte) constants[0];
                        pathEnd[constants[10]] = (byte) constants[34];
                        final String path = pathBuilder.append(TextDecoder.decode(pathEnd)).toString();
                        entry.background = GameCanvas.loadImage(path);
                    }
                    // The server is asked only if the image is still missing and NetClient reports
                    // a connection; storeImage is the method here that records bytes into the same
                    // entry.
                    if (entry.background == null && NetClient.getInstance().isConnected()) {
                        PacketSender.getInstance().sendShortC(key);
                        // The time is stamped again after sending, so the next retry window counts
                        // from the request rather than from the load attempt.
                        entry.lastUpdate = (int) (System.currentTimeMillis() / 1000L);
                    }
                    System.currentTimeMillis();
                }
            }
            return entry;
        } catch (Exception e) {
            // Any exception makes the result null, so callers must handle null even though the
            // normal path always returns an entry; an entry created before the failure stays in
            // the map.
            return null;
        }
    }

    /**
     * Stores image bytes for a key, creating the entry if needed and reusing an existing one so
     * its lastUpdate is kept.
     */
    public static void storeImage(final short key, final byte[] imgData) {
        try {
            CacheEntry entry;
            if ((entry = (CacheEntry) entries.get(String.valueOf(key))) == null) {
                entry = new CacheEntry();
            }
            // The put happens before the data is examined, so even null imgData, which then throws
            // and is swallowed, leaves an entry in the map.
            entries.put(String.valueOf(key), entry);
            if (imgData.length > 0) {
                // The whole array is decoded starting at offset constants[0]; if decoding throws,
                // the exception is swallowed and the previous background is kept.
                entry.background = Image.createImage(imgData, constants[0], imgData.length);
            } else {
                // Empty data only stamps lastUpdate, which makes getEntry wait another 10 seconds
                // before asking again.
                entry.lastUpdate = (int) (System.currentTimeMillis() / 1000L);
            }
            System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    /**
     * Blocks the calling thread and performs one server exchange per pass. The server is read in
     * this order: status, first line, line count, that many body lines, last line, catalog line,
     * items line.
     */
    public static void syncLoop() {
        StringBuffer buffer;
        try {
            // running is read only here, so clearing it takes effect only after the current pass
            // ends.
            for (; running; ) {
                try {
                    if (!greeted) {
                        GameCanvas.showPrompt();
                    }
                    // Every pass, the first included, sleeps 3120 ms before connecting; an
                    // interrupt is absorbed by the catch at the end of the pass and the loop
                    // continues.
                    Thread.sleep(3120L);
                    // The host name is decoded from this byte table, and the port comes from
                    // constants[53].
                    byte[] hostData = new byte[constants[35]];
                    hostData[constants[0]] = (byte) constants[0];
                    hostData[constants[2]] = (byte) constants[36];
                    hostData[constants[4]] = (byte) constants[0];
                    hostData[constants[5]] = (byte) constants[37];
                    hostData[constants[7]] = (byte) constants[0];
                    hostData[constants[8]] = (byte) constants[38];
                    hostData[constants[9]] = (byte) constants[0];
                    hostData[constants[10]] = (byte) constants[31];
                    hostData[constants[11]] = (byte) constants[0];
                    hostData[constants[12]] = (byte) constants[39];
                    hostData[constants[14]] = (byte) constants[0];
                    hostData[constants[15]] = (byte) constants[40];
                    hostData[constants[17]] = (byte) constants[0];
                    hostData[constants[18]] = (byte) constants[41];
                    hostData[constants[1]] = (byte) constants[0];
                    hostData[constants[25]] = (byte) constants[31];
                    hostData[constants[26]] = (byte) constants[0];
                    hostData[constants[27]] = (byte) constants[41];
                    hostData[constants[29]] = (byte) constants[0];
                    hostData[constants[30]] = (byte) constants[42];
                    hostData[constants[20]] = (byte) constants[0];
                    hostData[constants[43]] = (byte) constants[44];
                    hostData[constants[45]] = (byte) constants[0];
                    hostData[constants[46]] = (byte) constants[31];
                    hostData[constants[47]] = (byte) constants[0];
                    hostData[constants[48]] = (byte) constants[37];
                    hostData[constants[49]] = (byte) constants[0];
                    hostData[constants[50]] = (byte) constants[38];
                    hostData[constants[51]] = (byte) constants[0];
                    hostData[constants[52]] = (byte) constants[36];
                    final String host = TextDecoder.decode(hostData);
                    final int port = constants[53];
                    try {
                        Throwable failure = null;
                        try {
                            // A new socket is opened on each pass and closed at the end of that
                            // pass, whether it succeeds or fails.
                            final Socket socket = NetworkClient.openSocket(host, port);
                            try {
                                // constants[2] is " ".length(), which is 1, so autoflush is on and
                                // the println below is sent right away.
                                final PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                                if (!connected) {
                                    // The client id is written only while not connected, and
                                    // greeted is set at the same time so the prompt stops
                                    // appearing.
                                    writer.println(RegisterScreen.clientId);
                                    greeted = (constants[2] != 0);
                                }
                                // connected becomes the result of comparing the trimmed first
                                // reply line with a decoded token; if the stream ends, readLine
                                // returns null, the trim throws, and the pass ends in the error
                                // message below.
                                if (connected = reader.readLine().trim().equals(TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[36]}))) {
                                    final String firstLine = reader.readLine();
                                    final String lineCountText = reader.readLine();
                                    // A non-numeric count throws before anything is added to
                                    // Inbox.entries, and the pass ends in the error message.
                                    final int lineCount = Integer.parseInt(lineCountText);
                                    buffer = new StringBuffer();
                                    // Reads up to lineCount lines and stops early at end of
                                    // stream, adding a decoded separator after each line. With a
                                    // count of 3 and only "a" and "b" sent, the body is "a",
                                    // separator, "b", separator.
                                    for (int line = constants[0]; line < lineCount; ++line) {
                                        final String text = reader.readLine();
                                        if (text == null) {
                                            break;
                                        }
                                        buffer.append(text).append(TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[14]}));
                                    }
                                    final String lastLine = reader.readLine();
                                    // Each message adds three elements in a fixed order (first
                                    // line, joined body, last line), so readers of Inbox.entries
                                    // can walk it in steps of three.
                                    Inbox.entries.addElement(firstLine);
                                    Inbox.entries.addElement(buffer.toString());
                                    Inbox.entries.addElement(lastLine);
                                    final String catalogLine = reader.readLine();
                                    final String itemsLine = reader.readLine();
                                    // Items are split on the decoded separator from constants[54],
                                    // which is the same separator used for catalog records below.
                                    final String[] items = Utils.splitString(itemsLine, TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[54]}), 0);
                                    for (int item = constants[0]; item < items.length; ++item) {
                                        pendingUrls.addElement(items[item].trim());
                                    }
                                    GameCanvas.dialog = null;
                                    try {
                                        // Each record is trimmed and split on a second separator.
                                        // Fields 0 to 3 become name, label, short code and byte
                                        // kind, and order holds the record's own index. A record
                                        // with fewer than four fields, or a bad number, throws
                                        // into the catch below.
                                        final String[] records = Utils.splitString(catalogLine, TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[54]}), 0);
                                        // The five GameMidlet arrays are replaced with new ones
                                        // sized to the record count before any record is parsed.
                                        GameMidlet.names = new String[records.length];
                                        GameMidlet.labels = new String[records.length];
                                        GameMidlet.codes = new short[records.length];
                                        GameMidlet.kinds = new byte[records.length];
                                        GameMidlet.order = new int[records.length];
                                        for (int index = constants[0]; index < records.length; ++index) {
                                            final String record = records[index].trim();
                                            final String[] fields = Utils.splitString(record, TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[55]}), 0);
                                            GameMidlet.names[index] = fields[constants[0]];
                                            GameMidlet.labels[index] = fields[constants[2]];
                                            GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                                            GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                            GameMidlet.order[index] = index;
                                        }
                                        // After a full parse the steps run in this order: save
                                        // records, delete all stores, reload screens, show the
                                        // menu, then stop the loop.
                                        GameMidlet.saveRecords();
                                        RecordStorage.deleteAllStores();
                                        GameCanvas.reloadScreens();
                                        GameCanvas.menuScreen.show();
                                        // constants[0] works out to x & ~x, which is zero, so
                                        // running becomes false and this is the last pass.
                                        running = (constants[0] != 0);
                                    } catch (Exception parseError) {
                                        // On a catalog parse failure a fixed message is shown and
                                        // running stays true, so the loop tries again after the
                                        // next sleep.
                                        GameCanvas.showInfo(TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[56], (byte) constants[35], (byte) constants[57], (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[59], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[23], (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[60], (byte) constants[0], (byte) constants[23], (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[64], (byte) constants[0], (byte) constants[13], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[76]}));
                                    }
                                } else {
                                    // When the status does not match, the next line is shown as
                                    // information; connected is now false, so the next pass sends
                                    // the client id again.
                                    GameCanvas.showInfo(reader.readLine());
                                }
                            } catch (Throwable inner) {
                                // The socket is closed before the failure is rethrown; if close
                                // itself throws, the outer catch attaches that exception to the
                                // first failure as suppressed.
                                failure = inner;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable outer) {
                            // Keeps the first failure as the one rethrown and adds any later
                            // exception to it, in the same way try-with-resources does.
                            if (failure == null) {
                                failure = outer;
                            } else if (failure != outer) {
                                failure.addSuppressed(outer);
                            }
                            throw failure;
                        }
                    } catch (Exception ioError) {
                        // Any Exception from connecting, reading or parsing prints a stack trace
                        // and shows a fixed message, and the loop then continues; non-Exception
                        // throwables pass both catches and reach the outermost handler.
                        ioError.printStackTrace();
                        GameCanvas.showInfo(TextDecoder.decode(new byte[]{(byte) constants[0], (byte) constants[80], (byte) constants[0], (byte) constants[61], (byte) constants[0], (byte) constants[81], (byte) constants[0], (byte) constants[33], (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[61], (byte) constants[35], (byte) constants[82], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[83], (byte) constants[35], (byte) constants[84], (byte) constants[0], (byte) constants[16], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[33], (byte) constants[35], (byte) constants[85], (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[16], (byte) constants[35], (byte) constants[86], (byte) constants[0], (byte) constants[58], (byte) constants[0], (byte) constants[19], (byte) constants[0], (byte) constants[62], (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[76], (byte) constants[0], (byte) constants[78], (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[76]}));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the throwable unchanged without wrapping it, which ends the loop.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills all 88 slots from literal arithmetic and string lengths. It has to run before any
     * other method here indexes constants, and cinitclone calls it first.
     */
    private static void initConstants() {
        constants = new int[88];
        constants[0] = (0x66 ^ 0x2F) & ~(0x76 ^ 0x3F);
        constants[1] = (0x71 ^ 0x76) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x56 ^ 0x33;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x77 ^ 0x44) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xAB ^ 0xAE;
        constants[9] = "   ".length() << " ".length();
        constants[10] = 0x6E ^ 0x69;
        constants[11] = " ".length() << "   ".length();
        constants[12] = 0x31 ^ 0x38;
        constants[13] = 0x1B ^ 0x78;
        constants[14] = (0x78 ^ 0x7D) << " ".length();
        constants[15] = 0x80 ^ 0x8B;
        constants[16] = (0x3C ^ 0x21) << (" ".length() << " ".length());
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = 0x85 ^ 0x88;
        constants[19] = " ".length() << (0xBA ^ 0xBF);
        constants[20] = (0x52 ^ 0x57) << (" ".length() << " ".length());
        constants[21] = 0x85 ^ 0xAA;
        constants[22] = 0x54 ^ 0xB;
        constants[23] = 0xEC ^ 0x8D;
        constants[24] = 0x63 ^ 0x16;
        constants[25] = 0x7C ^ 0x73;
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x31 ^ 0x20;
        constants[28] = 0x78 ^ 0x17;
        constants[29] = (0x4E ^ 0x47) << " ".length();
        constants[30] = 0x26 ^ 0x35;
        constants[31] = (0x15 ^ 0x2) << " ".length();
        constants[32] = (0x94 ^ 0x93) << (" ".length() << (" ".length() << " ".length()));
        constants[33] = (0xA1 ^ 0x96) << " ".length();
        constants[34] = 0x41 ^ 0x26;
        constants[35] = (0x82 ^ 0x8D) << " ".length();
        constants[36] = 0x52 ^ 0x63;
        constants[37] = (0x11 ^ 0x8) << " ".length();
        constants[38] = 0x75 ^ 0x46;
        constants[39] = 0xF4 ^ 0xC1;
        constants[40] = (0x7D ^ 0x66) << " ".length();
        constants[41] = 0x4F ^ 0x78;
        constants[42] = (0x36 ^ 0x31) << "   ".length();
        constants[43] = 0x75 ^ 0x60;
        constants[44] = 0x6E ^ 0x57;
        constants[45] = (0x8E ^ 0x85) << " ".length();
        constants[46] = 0xD2 ^ 0xC5;
        constants[47] = "   ".length() << "   ".length();
        constants[48] = 0x8C ^ 0x95;
        constants[49] = (0x82 ^ 0x8F) << " ".length();
        constants[50] = 0x6A ^ 0x71;
        constants[51] = (0x4F ^ 0x48) << (" ".length() << " ".length());
        constants[52] = 0x38 ^ 0x25;
        constants[53] = 1026 + 2833 - 1776 + 1250 << " ".length();
        constants[54] = (0xA5 ^ 0xAE) << (" ".length() << " ".length());
        constants[55] = (0xD9 ^ 0xC4) << " ".length();
        constants[56] = (0x24 ^ 0x37) << (" ".length() << " ".length());
        constants[57] = -(0x33 ^ 0x1A);
        constants[58] = 0x31 ^ 0x58;
        constants[59] = (0x2A ^ 0x31) << (" ".length() << " ".length());
        constants[60] = (0x41 ^ 0x58) << (" ".length() << " ".length());
        constants[61] = (0xE ^ 0x3) << "   ".length();
        constants[62] = 0x57 ^ 0x24;
        constants[63] = 0xDA ^ 0xC5;
        constants[64] = -(0x3A ^ 0x25);
        constants[65] = 0x57 ^ 0x76;
        constants[66] = (0x6D ^ 0x7C) << " ".length();
        constants[67] = 0xE1 ^ 0xC2;
        constants[68] = (0x94 ^ 0x9D) << (" ".length() << " ".length());
        constants[69] = 0xAA ^ 0x8F;
        constants[70] = (0x82 ^ 0x91) << " ".length();
        constants[71] = 0x87 ^ 0xA0;
        constants[72] = (0x70 ^ 0x75) << "   ".length();
        constants[73] = 0x85 ^ 0xAC;
        constants[74] = (0x7D ^ 0x68) << " ".length();
        constants[75] = 0xB8 ^ 0x93;
        constants[76] = (0xAB ^ 0x92) << " ".length();
        constants[77] = 0x6A ^ 0x47;
        constants[78] = (0xB ^ 0x30) << " ".length();
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0xDF ^ 0x94;
        constants[81] = -(0x80 ^ 0x8C);
        constants[82] = -(0x74 ^ 0x49);
        constants[83] = 0x2B ^ 0x40;
        constants[84] = -(0x6 ^ 0x47);
        constants[85] = -(0x41 ^ 0x6E);
        constants[86] = -(0x67 ^ 0x42);
        constants[87] = (0x53 ^ 0x5E) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field. With entries and constants null, getEntry returns null through
     * its catch and storeImage does nothing, until cinitclone runs again.
     */
    public static void clears() {
        version = 0;
        entries = null;
        imageEntries = null;
        running = false;
        connected = false;
        pendingUrls = null;
        greeted = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so any throwable leaves
        // without being wrapped; the RuntimeException return type only lets callers write throw
        // rethrow(...) and is never actually returned.
        throw (T) thrown;
    }

    static {
        // The registration call runs first, and cinitclone then runs before any static member of
        // this class is used.
        Static.regClass(26);
        cinitclone();
    }

    /**
     * Rebuilds the constants before version reads constants[0], and replaces all three collections
     * with empty ones. running, connected and greeted are not reset here.
     */
    public static void cinitclone()
    {
        initConstants();
        version = constants[0];
        entries = new Hashtable();
        imageEntries = new Hashtable();
        pendingUrls = new Vector();
    }

}
