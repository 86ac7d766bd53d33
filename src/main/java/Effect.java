/*
 * Animates short sprite effects in the world and, separately, runs a polling loop that fetches a
 * server list over a socket. spawn creates an Effect and adds it to WorldScreen.effects. Its
 * update asks the server, through PacketSender, for the frame data and the sprite sheet image of
 * its id, and retries on timers until storeFrameSet and storeEntry deliver them; it then advances
 * the frame index and decides when to remove the effect. Frame data and images live in static
 * tables keyed by the id as a string, so all effects with one id share them, and paint draws the
 * current frame's parts from that sheet. purgeEntries and purgeFrameSets drop table entries that
 * have aged out, and update then requests them again. cinitclone builds the constants table and
 * the static tables the other members read, and clears sets them back to null or false.
 */
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class Effect extends SceneObject {
    /**
     * Maps String.valueOf(id) to its FrameSet. A FrameSet whose frameOrder is null is a placeholder for
     * a request that has not been answered yet.
     */
    private static Hashtable frameSets;
    /**
     * Key into both static tables (as a string) and index into frameSetSlots. It must be below the
     * slot count of 20, or update throws and only prints the error.
     */
    private short frameSetId;
    /**
     * Reads the shared slot, so it is meaningful only after update has refreshed the slot from the
     * frameSets table in this or an earlier call. paint relies on that.
     */
    private FrameSet currentFrameSet() {
        return frameSetSlots[frameSetId];
    }
    /**
     * One slot per id, shared by every effect with that id. Its length is constants[0], which is
     * 20.
     */
    private static FrameSet[] frameSetSlots;

    /**
     * Maps String.valueOf(id) to the CacheEntry holding the decoded sheet image for that id.
     */
    private static Hashtable entries;
    private CacheEntry cacheEntry;

    /**
     * Starts at constants[1], which is 0, and spawn overwrites it. A negative value makes the
     * effect loop forever.
     */
    private byte lives = (byte) Effect.constants[1];

    private int originX;

    private int originY;

    /**
     * Position in the current FrameSet's frameOrder, not in its frames array.
     */
    private int frameIndex;

    /**
     * -1 means the effect has no time limit. Any other value is an absolute time in milliseconds.
     */
    private long expireTime = 0L;

    private int direction;

    private boolean looping;

    /**
     * Keeps runNetworkLoop going, and only that loop sets it to false, once a server list has been
     * applied.
     */
    public static boolean running;

    /**
     * True while the last status line from the server matched the expected value. While it is
     * true, the client id is not sent again.
     */
    public static boolean connected;

    /**
     * Trimmed message lines received by runNetworkLoop, appended on each successful reply.
     */
    public static Vector messageLog;

    /**
     * Set once the client id has been written to the socket. Until then, each poll shows a prompt.
     */
    public static boolean helloSent;

    private static int[] constants;

    static {
      Static.regClass(111);
        // Running the initializer at class load means the tables and constants exist before spawn
        // or update is first called.
        Effect.cinitclone();
    }
    /**
     * Builds constants first, because the slot array's length is read from constants[0]. The new
     * tables are empty, so every id is requested from the server again. running, connected and
     * helloSent are not touched here.
     */
    public static void cinitclone() {
        Effect.initConstants();
        Effect.frameSetSlots = new FrameSet[Effect.constants[0]];
        Effect.entries = new Hashtable();
        Effect.frameSets = new Hashtable();

        Effect.messageLog = new Vector();
    }
    public static void spawn(final short frameSetId, final int originX, final int originY, final byte lives, final short ttl,
            final int direction) {
        // The lives field initializer reads constants, so this needs the static initializer to
        // have run.
        final Effect effect = new Effect();
        effect.frameSetId = frameSetId;
        effect.originX = originX;
        effect.originY = originY;
        effect.lives = lives;
        // A negative lives count gives looping = true, since constants[2] is 1. Otherwise looping
        // is false, since constants[1] is 0.
        if (effect.lives < 0) {
            effect.looping = (Effect.constants[2] != 0);
        } else {
            effect.looping = (Effect.constants[1] != 0);
        }
        // ttl is counted in seconds, because constants[3] is (0xea ^ 0x97) << 3 = 125 << 3 = 1000.
        // For example, ttl 5 expires 5000 ms from now. Zero or negative ttl stores the -1
        // sentinel, which update reads as no time limit.
        if (ttl > 0) {
            effect.expireTime = System.currentTimeMillis() + ttl * Effect.constants[3];
        } else {
            effect.expireTime = -1L;
        }
        effect.direction = direction;
        // Registering in WorldScreen.effects is all spawn does. Removal happens only in update,
        // when lives or time run out.
        WorldScreen.effects.addElement(effect);
    }
    @Override
    public final void update() {
        try {
            // The slot is re-read from the table on every call rather than kept. storeFrameSet
            // replaces the placeholder with a new object, and purgeFrameSets may remove the entry;
            // both changes reach the shared slot only here.
            Effect.frameSetSlots[this.frameSetId] = (FrameSet) Effect.frameSets
                    .get(String.valueOf(this.frameSetId));
            if (Effect.frameSetSlots[this.frameSetId] == null) {
                // The placeholder is put into the table before the request goes out, because
                // storeFrameSet dereferences the table entry for the id and would throw without
                // it.
                Effect.frameSetSlots[this.frameSetId] = new FrameSet();
                Effect.frameSets.put(String.valueOf(this.frameSetId), Effect.frameSetSlots[this.frameSetId]);
                this.currentFrameSet().lastRequestTime = System.currentTimeMillis();
                // Frame data is requested with first byte constants[2] (1) followed by the id.
                PacketSender.getInstance().sendByteShort((byte) Effect.constants[2], this.frameSetId);
            } else if (this.currentFrameSet().frameOrder == null) {
                // While the reply is pending, the request is re-sent at most once every 3000 ms.
                // The timestamp sits on the shared placeholder, so effects sharing the id do not
                // each send their own request.
                if (System.currentTimeMillis() - this.currentFrameSet().lastRequestTime > 3000L) {
                    this.currentFrameSet().lastRequestTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteShort((byte) Effect.constants[2], this.frameSetId);
                }
            }
            if (this.currentFrameSet().frameOrder != null) {
                // The image entry is looked up only after frame data has arrived, so the sheet is
                // never requested before its frame layout.
                this.cacheEntry = (CacheEntry) Effect.entries.get(String.valueOf(this.frameSetId));
                if (this.cacheEntry == null) {
                    this.cacheEntry = new CacheEntry();
                    Effect.entries.put(String.valueOf(this.frameSetId), this.cacheEntry);
                    // First tries the bytes that storeEntry saved in record storage, under the
                    // decoded prefix followed by the id, so a sheet fetched earlier is not
                    // downloaded again.
                    this.cacheEntry.background = ImageFactory.fromBytes(RecordStorage
                            .loadRecord(TextDecoder.decode(new byte[] {
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[7],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[9],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[9],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[14],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[17],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[20],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[23],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[26]
                            }).toString() + this.frameSetId));
                    // Nothing stored, so the sheet is requested with first byte constants[1] (0).
                    // That byte tells this request apart from the frame-data request.
                    if (this.cacheEntry.background == null) {
                        this.cacheEntry.lastUpdate = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteShort((byte) Effect.constants[1], this.frameSetId);
                    }
                } else if (this.cacheEntry.background == null) {
                    // While the image is still missing, the request is repeated at most every 6000
                    // ms, timed on the shared entry.
                    if (System.currentTimeMillis() - this.cacheEntry.lastUpdate > 6000L) {
                        this.cacheEntry.lastUpdate = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteShort((byte) Effect.constants[1], this.frameSetId);
                    }
                }
            }
            // Until both frame data and image are present, the effect neither advances nor
            // expires, however long it waits.
            if (this.cacheEntry != null && this.cacheEntry.background != null
                    && this.currentFrameSet().frameOrder != null) {
                // One frame per update, so the animation speed follows the update rate.
                this.frameIndex += Effect.constants[2];
                if (this.frameIndex >= this.currentFrameSet().frameOrder.length) {
                    // A timed effect finishes its current pass before expiring. With ttl 2 and a
                    // pass lasting 1.5 s, the first pass ends at 1.5 s, before the deadline, and
                    // rewinds. The second ends at 3 s and removes the effect. An effect can
                    // therefore outlast its ttl by up to one pass.
                    if (this.expireTime != -1L) {
                        if (this.expireTime - System.currentTimeMillis() <= 0L) {
                            WorldScreen.effects.removeElement(this);
                        } else {
                            this.frameIndex = Effect.constants[1];
                        }
                    } else {
                        // Counted passes: with lives 2, the first pass leaves 1 and rewinds, and
                        // the second leaves 0 and removes the effect. A lives of 0 acts like 1,
                        // because the first decrement gives -1.
                        if (!this.looping) {
                            this.lives -= Effect.constants[2];
                            if (this.lives <= 0) {
                                WorldScreen.effects.removeElement(this);
                            } else {
                                this.frameIndex = Effect.constants[1];
                            }
                        } else {
                            this.frameIndex = Effect.constants[1];
                        }
                    }
                }
                // Stamped on every animating update, so purgeEntries only drops sheets that no
                // effect has advanced for 60 s.
                this.cacheEntry.startTime = System.currentTimeMillis();
            }
        } catch (final Exception ex) {
            // Any failure in update, such as an id at or above 20 or a bad frame index, is printed
            // with a decoded prefix and swallowed. The effect stays in the list and tries again on
            // the next update.
            System.out.println(TextDecoder.decode(new byte[] {
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[28],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[29],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[29],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[26],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[17],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[30],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[31],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[14],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[20],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[7],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[26],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[7],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[9],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[9],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[14],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[17],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[20],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[23],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[50]
            }) + ex.toString());
        }
    }

    /**
     * Draws nothing until update has both filled the slot and found a cache entry with an image.
     */
    @Override
    public final void paint(final Painter canvas) {
        if (this.cacheEntry != null) {
            if (this.cacheEntry.background != null) {
                // Checked again, because the slot can hold a fresh placeholder with null frameOrder
                // after a purge even though cacheEntry is still set.
                if (this.currentFrameSet().frameOrder != null) {
                    // update rewinds frameIndex to 0 when it reaches frameOrder's length, so while
                    // the effect keeps animating the index stays inside frameOrder. The frame
                    // index read from frameOrder is used unchecked.
                    Frame frame = this.currentFrameSet().frames[this.currentFrameSet().frameOrder[this.frameIndex]];
                    // Each part is one sheet region drawn at an offset from the effect's origin.
                    for (int i = Effect.constants[1]; i < frame.partX.length; ++i) {
                        // partRegion holds each part's region index. A value above 127 is read as a
                        // negative byte.
                        final SpriteRegion region = this.currentFrameSet().regions[frame.partRegion[i]];
                        // Positive direction draws with transform constants[1] (0) and anchor
                        // constants[0] (20). Both branches lift y by constants[2], one pixel.
                        if (this.direction > 0) {
                            canvas.drawRegion(this.cacheEntry.background, region.x, region.y,
                                    region.width, region.height, Effect.constants[1],
                                    this.originX + frame.partX[i],
                                    this.originY + frame.partY[i] - Effect.constants[2], Effect.constants[0]);
                        } else {
                            // Non-positive direction flips the part offsets horizontally.
                            canvas.drawRegion(this.cacheEntry.background, region.x, region.y,
                                    region.width, region.height, Effect.constants[4],
                                    this.originX - frame.partX[i],
                                    this.originY + frame.partY[i] - Effect.constants[2], Effect.constants[5]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores a server reply only while the table still holds a placeholder with null frameOrder, so a
     * second reply for the same id is ignored. The id must already be in the table: reset puts it
     * there before requesting, and without it get returns null and the dereference throws.
     */
    public static void storeFrameSet(final short frameSetId, final byte[] byteBuffer) {
        if (((FrameSet) Effect.frameSets.get(String.valueOf(frameSetId))).frameOrder == null) {
            new FrameSet();
            // Parsing happens only for the first reply, because the guard above sees non-null
            // frameOrder once this result is stored.
            final FrameSet parsed = parseFrameSet(frameSetId, byteBuffer);
            // This puts a new object in place of the placeholder. frameSetSlots keeps pointing to
            // the old placeholder until the next update re-reads the table.
            Effect.frameSets.put(String.valueOf(frameSetId), parsed);
        }
    }

    // Reads the sprite regions, the frames and the frame sequence from the packed data.
    private static FrameSet parseFrameSet(final short frameSetId, final byte[] byteBuffer) {
        // Layout: a region count byte, then 5 bytes per region; a frame count short, then per
        // frame a part count byte and 5 bytes per part; then an order count short and one short
        // per entry. For example, 1 region, 1 one-part frame and 2 order entries take 1+5 + 2+1+5
        // + 2+4 = 20 bytes.
        try {
            final FrameSet frameSet = new FrameSet();
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteBuffer);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // The count is a signed byte, so a value above 127 gives a negative length, and the
            // NegativeArraySizeException ends in the null return.
            frameSet.regions = new SpriteRegion[dataInputStream.readByte()];
            for (int i = Effect.constants[1]; i < frameSet.regions.length; ++i) {
                frameSet.regions[i] = new SpriteRegion();
                // One leading byte per region is read and discarded before the four coordinates.
                dataInputStream.readByte();
                // Coordinates are unsigned bytes, so x, y, width and height each range from 0 to
                // 255.
                frameSet.regions[i].x = dataInputStream.readUnsignedByte();
                frameSet.regions[i].y = dataInputStream.readUnsignedByte();
                frameSet.regions[i].width = dataInputStream.readUnsignedByte();
                frameSet.regions[i].height = dataInputStream.readUnsignedByte();
            }
            frameSet.frames = new Frame[dataInputStream.readShort()];
            for (int i = Effect.constants[1]; i < frameSet.frames.length; ++i) {
                frameSet.frames[i] = new Frame();
                // Also a signed byte, so at most 127 parts per frame.
                final byte partCount = dataInputStream.readByte();
                frameSet.frames[i].partX = new short[partCount];
                frameSet.frames[i].partY = new short[partCount];
                frameSet.frames[i].partRegion = new byte[partCount];
                for (int n = Effect.constants[1]; n < partCount; ++n) {
                    frameSet.frames[i].partX[n] = dataInputStream.readShort();
                    frameSet.frames[i].partY[n] = dataInputStream.readShort();
                    frameSet.frames[i].partRegion[n] = dataInputStream.readByte();
                }
            }
            // The order entries index frames, but nothing here checks them against frames.length.
            final short codeCount = dataInputStream.readShort();
            frameSet.frameOrder = new short[codeCount];
            for (int i = Effect.constants[1]; i < codeCount; ++i) {
                frameSet.frameOrder[i] = dataInputStream.readShort();
            }
            return frameSet;
        } catch (final Exception ex) {
            return null;
        }
    }

    public static void storeEntry(final short id, final byte[] data) {
        // An entry can be missing when purgeEntries has removed it while a request was pending. It
        // is recreated so the next update finds the image.
        CacheEntry entry = (CacheEntry) Effect.entries.get(String.valueOf(id));
        if (entry == null) {
            entry = new CacheEntry();
            Effect.entries.put(String.valueOf(id), entry);
        }
        // If the bytes do not decode, background stays null and update keeps re-requesting every
        // 6000 ms.
        entry.background = ImageFactory.fromBytes(data);
        // The raw bytes are also saved under the prefix that reset loads from, except when
        // GameMidlet.mode equals 1.
        if (GameMidlet.mode != Effect.constants[2]) {
            RecordStorage.saveRecord(TextDecoder.decode(new byte[] {
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[7],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[9],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[9],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[14],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[17],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[20],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[23],
                    (byte) Effect.constants[1],
                    (byte) Effect.constants[26]
            }).toString() + id, data);
        }
    }

    /**
     * Drops sheets whose startTime is more than 60000 ms old. update re-reads the table on each
     * animating call, so an effect still in use recreates its entry and reloads the image from
     * record storage.
     */
    public static void purgeEntries() {
        try {
            final Enumeration keys = Effect.entries.keys();
            while (keys.hasMoreElements()) {
                final String key = (String) keys.nextElement();
                final CacheEntry entry = (CacheEntry) Effect.entries.get(key);
                if (System.currentTimeMillis() - entry.startTime > 60000L) {
                    Effect.entries.remove(key);
                }
            }
        } catch (final Exception ex) {
        }
    }

    /**
     * Drops frame data whose startedAt is more than 600000 ms (10 minutes) old, judged by
     * startedAt alone. The next update for that id posts a new placeholder and requests the data
     * again.
     */
    public static void purgeFrameSets() {
        try {
            final Enumeration keys = Effect.frameSets.keys();
            while (keys.hasMoreElements()) {
                final String key = (String) keys.nextElement();
                final FrameSet frameSet = (FrameSet) Effect.frameSets.get(key);
                if (System.currentTimeMillis() - frameSet.startedAt > 600000L) {
                    Effect.frameSets.remove(key);
                }
            }
        } catch (final Exception ex) {
        }
    }

    // Polls the server until the server list has been received and applied.
    public static void runNetworkLoop() {
        // The loop does nothing unless running was set to true beforehand, since cinitclone leaves
        // it alone.
        while (Effect.running) {
            try {
                // The prompt is shown on each pass until the client id has been sent once.
                if (!Effect.helloSent) {
                    GameCanvas.showPrompt();
                }
                // Every attempt, the first included, waits 3120 ms, so failed polls are spaced
                // out.
                Thread.sleep(3120L);
                final String host = TextDecoder.decode(new byte[] {
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[51],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[52],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[53],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[54],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[55],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[56],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[57],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[54],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[57],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[58],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[59],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[54],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[52],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[53],
                        (byte) Effect.constants[1],
                        (byte) Effect.constants[51]
                });
                final int port = Effect.constants[60];
                // A new connection is opened for each poll, and try-with-resources closes it at
                // the end of the pass, on success or failure.
                try (final Socket openSocket = (NetworkClient.openSocket(host, port))) {
                    final OutputStream outputStream = openSocket.getOutputStream();
                    // Auto-flush is on (constants[2] is 1), so println sends the client id at
                    // once, before the reply is read.
                    final PrintWriter printWriter = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            Effect.constants[2] != 0);
                    final InputStream inputStream = openSocket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is sent only while not connected. helloSent stays true afterwards
                    // even if a later status sets connected back to false.
                    if (!Effect.connected) {
                        printWriter.println(RegisterScreen.clientId);
                        Effect.helloSent = (Effect.constants[2] != 0);
                    }
                    // A closed stream makes readLine return null, and the NullPointerException
                    // from trim is caught below and shown as a connection error.
                    final String status = bufferedReader.readLine().trim();
                    // connected follows the latest status line, compared with a decoded value
                    // after trimming.
                    Effect.connected = status.equals(TextDecoder.decode(new byte[] {
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[51]
                    }));
                    if (Effect.connected) {
                        final String header = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, which lands in the
                        // connection-error handler below.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        // Each body line is followed by a decoded separator, so the body ends with
                        // one even when lineCount is 1.
                        for (int i = Effect.constants[1]; i < lineCount; ++i) {
                            body.append(bufferedReader.readLine()).append(
                                    TextDecoder.decode(new byte[] {
                                            (byte) Effect.constants[1],
                                            (byte) Effect.constants[18]
                                    }));
                        }
                        final String footer = bufferedReader.readLine();
                        // Header, body and footer always go into Inbox as three consecutive
                        // elements in that order.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        // The server line comes before the message line in the reply but is parsed
                        // only after the messages have been logged.
                        final String serverLine = bufferedReader.readLine();
                        final String[] messages = Utils.splitString(bufferedReader.readLine(),
                                TextDecoder.decode(new byte[] {
                                        (byte) Effect.constants[1],
                                        (byte) Effect.constants[61]
                                }), 0);
                        // Message entries are trimmed before logging. These, and the Inbox entries
                        // above, are appended before the server list is parsed, so a retry after a
                        // parse failure appends them again.
                        for (int j = Effect.constants[1]; j < messages.length; ++j) {
                            Effect.messageLog.addElement(messages[j].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final String[] servers = Utils.splitString(serverLine,
                                    TextDecoder.decode(new byte[] {
                                            (byte) Effect.constants[1],
                                            (byte) Effect.constants[61]
                                    }), 0);
                            // All five arrays are replaced and sized to the record count, so
                            // indexes line up across them.
                            GameMidlet.names = new String[servers.length];
                            GameMidlet.labels = new String[servers.length];
                            GameMidlet.codes = new short[servers.length];
                            GameMidlet.kinds = new byte[servers.length];
                            GameMidlet.order = new int[servers.length];
                            for (int k = Effect.constants[1]; k < servers.length; ++k) {
                                final String trim = servers[k].trim();
                                // Each record must split into at least four fields. Fewer throws
                                // ArrayIndexOutOfBoundsException, and a non-numeric third or
                                // fourth field throws NumberFormatException; both go to the
                                // handler below.
                                final String[] fields = Utils.splitString(trim,
                                        TextDecoder.decode(new byte[] {
                                                (byte) Effect.constants[1],
                                                (byte) Effect.constants[50]
                                        }), 0);
                                GameMidlet.names[k] = fields[Effect.constants[1]];
                                GameMidlet.labels[k] = fields[Effect.constants[2]];
                                // Field indexes are constants[1], [2], [4] and [8], that is 0, 1,
                                // 2 and 3.
                                GameMidlet.codes[k] = Short.parseShort(fields[Effect.constants[4]]);
                                GameMidlet.kinds[k] = Byte.parseByte(fields[Effect.constants[8]]);
                                // order starts as the identity mapping, record k at position k.
                                GameMidlet.order[k] = k;
                            }
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // The only place in the loop that clears running, so the loop ends
                            // only after a list has been applied completely.
                            Effect.running = (Effect.constants[1] != 0);
                        } catch (final Exception ex) {
                            // A malformed list shows a decoded message and leaves running true, so
                            // the whole exchange is repeated after the next sleep.
                            GameCanvas.showInfo(TextDecoder.decode(new byte[] {
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[62],
                                    (byte) Effect.constants[43],
                                    (byte) Effect.constants[63],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[64],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[26],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[65],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[23],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[14],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[31],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[26],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[31],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[14],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[66],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[67],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[26],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[68],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[69],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[70],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[67],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[26],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[68],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[7],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[29],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[77],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[7],
                                    (byte) Effect.constants[1],
                                    (byte) Effect.constants[29]
                            }));
                        }
                    } else {
                        // On a non-matching status, the next line from the server is shown to the
                        // user as is.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                } catch (final Exception ex2) {
                    // Socket, read and parse failures are printed and reported with a decoded
                    // message. The loop then continues.
                    ex2.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[] {
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[80],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[67],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[81],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[66],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[82],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[26],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[20],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[67],
                            (byte) Effect.constants[43],
                            (byte) Effect.constants[83],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[26],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[84],
                            (byte) Effect.constants[43],
                            (byte) Effect.constants[85],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[20],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[26],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[66],
                            (byte) Effect.constants[43],
                            (byte) Effect.constants[86],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[64],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[26],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[20],
                            (byte) Effect.constants[43],
                            (byte) Effect.constants[87],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[64],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[26],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[68],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[7],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[29],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[77],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[7],
                            (byte) Effect.constants[1],
                            (byte) Effect.constants[29]
                    }));
                }
            } catch (final Exception ex3) {
            }
        }
    }

    /**
     * Fills the table the rest of the class indexes. Most entries only build byte arrays for
     * TextDecoder, and a few act as plain numbers: [0] = 20, [1] = 0, [2] = 1, [3] = 1000, [4] =
     * 2, [5] = 24, [8] = 3.
     */
    private static void initConstants() {
        constants = new int[89];
        // 0x29 ^ 0x2c is 5, and " ".length() << " ".length() is 1 << 1 = 2, so the value is 5 << 2
        // = 20.
        constants[0] = (0x29 ^ 0x2c) << (" ".length() << " ".length());
        // Both operands are 0x57 (0xf3 ^ 0xa4 and 7 ^ 0x50), and x & ~x is 0.
        constants[1] = (0xf3 ^ 0xa4) & ~(7 ^ 0x50);
        constants[2] = " ".length();
        constants[3] = (0xea ^ 0x97) << "   ".length();
        constants[4] = " ".length() << " ".length();
        // 3 << 3 = 24, the anchor used when paint draws a mirrored part.
        constants[5] = "   ".length() << "   ".length();
        constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[7] = 0xa5 ^ 0xc0;
        constants[8] = "   ".length();
        constants[9] = (0x1d ^ 0x2e) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x40 ^ 0x45;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x70 ^ 0x77;
        constants[14] = 0xc8 ^ 0xa9;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x35 ^ 0x3c;
        constants[17] = 0x2c ^ 0x59;
        constants[18] = (0xad ^ 0xa8) << " ".length();
        constants[19] = 0x99 ^ 0x92;
        constants[20] = (0x11 ^ 0xc) << (" ".length() << " ".length());
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x25 ^ 0x28;
        constants[23] = 0xd9 ^ 0xb6;
        constants[24] = (0xb9 ^ 0xbe) << " ".length();
        constants[25] = 0xad ^ 0xa2;
        constants[26] = " ".length() << (0xba ^ 0xbf);
        constants[27] = (0xad ^ 0xbe) << " ".length();
        constants[28] = 0xd9 ^ 0x9c;
        constants[29] = (0x30 ^ 9) << " ".length();
        constants[30] = (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = (0x6c ^ 0x75) << (" ".length() << " ".length());
        constants[32] = 0xa ^ 0x1b;
        constants[33] = (0x99 ^ 0x90) << " ".length();
        constants[34] = 0x7a ^ 0x69;
        constants[35] = 0xd5 ^ 0xc0;
        constants[36] = (0x4f ^ 0x44) << " ".length();
        constants[37] = 0x4f ^ 0x58;
        constants[38] = 0x34 ^ 0x2d;
        constants[39] = (0xc9 ^ 0xc4) << " ".length();
        constants[40] = 0x4a ^ 0x51;
        constants[41] = (0x2a ^ 0x2d) << (" ".length() << " ".length());
        constants[42] = 0xae ^ 0xb3;
        constants[43] = (0x86 ^ 0x89) << " ".length();
        constants[44] = 0x71 ^ 0x6e;
        constants[45] = 3 ^ 0x22;
        constants[46] = (0x24 ^ 0x35) << " ".length();
        constants[47] = 0x2a ^ 9;
        constants[48] = (0xbb ^ 0xb2) << (" ".length() << " ".length());
        constants[49] = 0x6a ^ 0x4f;
        constants[50] = (0x8a ^ 0x97) << " ".length();
        constants[51] = 0x31 ^ 0;
        constants[52] = (0x35 ^ 0x2c) << " ".length();
        constants[53] = 0x27 ^ 0x14;
        constants[54] = (0x62 ^ 0x75) << " ".length();
        constants[55] = 0x96 ^ 0xa3;
        constants[56] = (0xbc ^ 0xa7) << " ".length();
        constants[57] = 0xb2 ^ 0x85;
        constants[58] = (0x17 ^ 0x10) << "   ".length();
        constants[59] = 0x7a ^ 0x43;
        // Shift binds looser than + and -, so the whole sum 3128 + 2832 - 2745 + 118 = 3333 is
        // shifted: 3333 << 1 = 6666, the port runNetworkLoop connects to.
        constants[60] = 3128 + 2832 - 2745 + 118 << " ".length();
        constants[61] = (0x14 ^ 0x1f) << (" ".length() << " ".length());
        constants[62] = (0x42 ^ 0x51) << (" ".length() << " ".length());
        constants[63] = -(0x54 ^ 0x7d);
        constants[64] = 0xcd ^ 0xa4;
        constants[65] = (0x33 ^ 0x28) << (" ".length() << " ".length());
        constants[66] = (0xa6 ^ 0x91) << " ".length();
        constants[67] = (0xa0 ^ 0xad) << "   ".length();
        constants[68] = 0x37 ^ 0x44;
        constants[69] = -(0xd9 ^ 0xc6);
        constants[70] = 0x72 ^ 0x11;
        constants[71] = 0x23 ^ 4;
        constants[72] = (0xa0 ^ 0xa5) << "   ".length();
        constants[73] = 0xa8 ^ 0x81;
        constants[74] = (0x55 ^ 0x40) << " ".length();
        constants[75] = 0x36 ^ 0x1d;
        constants[76] = 0x43 ^ 0x6e;
        constants[77] = (0xff ^ 0xc4) << " ".length();
        constants[78] = 0x1e ^ 0x31;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0xf2 ^ 0xb9;
        constants[81] = -(0x8a ^ 0x86);
        constants[82] = 0x26 ^ 0x41;
        constants[83] = -(0x12 ^ 0x2f);
        constants[84] = 0xf1 ^ 0x9a;
        constants[85] = -(0x11 ^ 0x50);
        constants[86] = -(0x99 ^ 0xb6);
        constants[87] = -(0x23 ^ 6);
        constants[88] = (0xa4 ^ 0xa9) << (" ".length() << " ".length());
    }

    /**
     * After this, the constants and tables are null, so spawn, update and paint throw until
     * cinitclone runs again. Setting running to false stops runNetworkLoop once its current pass
     * ends.
     */
    public static void clears() {
        Effect.frameSetSlots = null;
        Effect.entries = null;
        Effect.frameSets = null;
        Effect.running = false;
        Effect.connected = false;
        Effect.messageLog = null;
        Effect.helloSent = false;
        Effect.constants = null;
    }
}
