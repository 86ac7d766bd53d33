/*
 * Loads a sprite asset's binary description from the shared image cache, requesting it from the
 * server on first use, and parses it into image regions, layered frame sequences, a frame-index
 * list and optional layout attributes, then draws and steps through those frames. Construction
 * calls loadFromCache, which hands the bytes to parseData; the draw methods retry that load
 * through ensureLoaded until loaded is set, and they look up the bitmap in SyncManager for each
 * part. advanceFrame moves frameCursor through frameIndices according to playMode, which the timed
 * constructor and setPlayMode pick from an expiry value, and it also handles timed pauses. A
 * separate static loop, pollServer, connects to a server until a reply is accepted and parsed,
 * then fills the inbox, message and server-list state and switches to the menu. The static
 * constants table must be built by cinitclone before any constructor runs, and clears empties it
 * again.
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
import java.util.Vector;

public final class SpriteAnimation {
    public long expiresAtDelay;
    /**
     * One SpriteFrame per sequence in the asset, kept in stream order; both the sequence index
     * given to the draw methods and the entries of frameIndices index into this list.
     */
    public Vector sequences = new Vector();
    /**
     * Image regions read from the asset and indexed by FramePart.moduleIndex when drawing; a part
     * that names an index past the end throws and ends that draw call.
     */
    private SpriteRegion[] modules;
    /**
     * Four slots; parseData fills slots 0, 1 and 3 from length-prefixed byte blocks and leaves
     * slot 2 null.
     */
    private byte[][] frameData;
    /**
     * Read from the stream. It serves as the playback order for advanceFrame and, when
     * extractAttributes is set, as the source of the layout attributes, with -1 entries separating
     * the sections.
     */
    public byte[] frameIndices;
    /**
     * Index into sequences of the frame that drawFrame and drawAltFrame show; it is taken from
     * frameIndices at frameCursor.
     */
    private byte currentFrame;
    /**
     * Position within frameIndices; it wraps to 0 when it reaches the array length.
     */
    private byte frameCursor;
    /**
     * Set by parseData once the three frame-data blocks are read; until then ensureLoaded keeps
     * retrying the cache.
     */
    public boolean loaded;
    public short assetId;
    /**
     * 0 by default; 1 when the expiry given is 0, 2 for any other expiry, and 3 for -1.
     * advanceFrame switches on this value.
     */
    private byte playMode;
    /**
     * Four values read from the end of the asset; slot 3 copies slot 2.
     */
    private byte[] offsetX;
    /**
     * When true, parseData splits frameIndices into the cml attribute arrays below and the three
     * header bytes.
     */
    private boolean extractAttributes;
    public boolean cmlHead;
    public byte[] cmlAttr;
    public byte[] textAlign;
    public byte[] bgColor;
    public byte[] cmlX;
    public byte[] cmlY;
    public byte[] cmlW;
    public byte[] cmlH;
    /**
     * Copied from frameIndices entries 0, 2 and 3 respectively; headerCount also sets the length
     * of cmlW and cmlH when their sections are empty.
     */
    public byte headerCount;
    public byte headerSecond;
    public byte headerThird;
    /**
     * Scratch lists of decimal strings collected per section during parseData, converted by
     * toByteArray and emptied afterwards.
     */
    private Vector cmlYValues;
    private Vector cmlAttrValues;
    private Vector textAlignValues;
    private Vector bgColorValues;
    private Vector cmlXValues;
    private Vector cmlWValues;
    private Vector cmlHValues;
    /**
     * For values other than 0 and -1, the timed constructor turns the relative delay into an
     * absolute time in milliseconds, after which playMode 2 marks the animation finished.
     */
    public long expiresAt;
    /**
     * Absolute time at which a pause started by setPaused(true) ends.
     */
    private long pausedUntil;
    /**
     * Pause length in milliseconds after each full loop in playMode 3; zero or less means no
     * pause.
     */
    public int duration;
    /**
     * Set to true by advanceFrame when a loop completes in modes 0 and 1, or once the expiry has
     * passed in mode 2.
     */
    public boolean finished;
    private boolean paused;
    /**
     * Keeps pollServer looping; it is cleared once the server list has been applied, or by clears.
     */
    public static boolean running;
    /**
     * Whether the first line of the last server reply matched the expected text; while false, each
     * connection starts by sending the client id.
     */
    public static boolean authenticated;
    /**
     * Trimmed texts split out of the server reply in pollServer.
     */
    public static Vector messages;
    /**
     * Set once the client id has been sent; until then each poll pass shows the prompt first.
     */
    public static boolean helloSent;
    /**
     * Integer table used for indices, bounds and flag values throughout; it is built by
     * initConstants, so any constructor or parse run before cinitclone, or after clears, fails on
     * a null table.
     */
    private static int[] constants;

    static { Static.regClass(150); cinitclone(); }
    /**
     * Builds the constants table, constructs a FrameCache and gives messages a fresh list; clears
     * undoes this, so cinitclone must run again before the class is reused.
     */
    public static void cinitclone() {
        initConstants();
        new FrameCache();
        messages = new Vector();
    }

    /**
     * Creates an empty animation with assetId 0 and playMode 0; nothing is loaded, so a later
     * ensureLoaded call looks up and requests id 0.
     */
    public SpriteAnimation() {
        new Vector();
        this.frameData = new byte[constants[0]][];
        new Vector();
        this.assetId = (short)constants[1];
        this.playMode = (byte)constants[1];
        this.offsetX = new byte[constants[0]];
        this.cmlHead = (constants[1] != 0);
        this.cmlYValues = new Vector();
        this.cmlAttrValues = new Vector();
        this.textAlignValues = new Vector();
        this.bgColorValues = new Vector();
        this.cmlXValues = new Vector();
        this.cmlWValues = new Vector();
        this.cmlHValues = new Vector();
        new Vector();
    }

    /**
     * Loads the given asset at once if its bytes are already cached; otherwise loaded stays false
     * and each draw call retries the cache.
     */
    public SpriteAnimation(final short assetId, final boolean extractAttributes) {
        new Vector();
        this.frameData = new byte[constants[0]][];
        new Vector();
        this.assetId = (short)constants[1];
        this.playMode = (byte)constants[1];
        this.offsetX = new byte[constants[0]];
        this.cmlHead = (constants[1] != 0);
        this.cmlYValues = new Vector();
        this.cmlAttrValues = new Vector();
        this.textAlignValues = new Vector();
        this.bgColorValues = new Vector();
        this.cmlXValues = new Vector();
        this.cmlWValues = new Vector();
        this.cmlHValues = new Vector();
        new Vector();
        this.assetId = assetId;
        this.extractAttributes = extractAttributes;
        this.loadFromCache((byte[])null);
    }

    /**
     * Looks the asset up in SyncManager.imageEntries under its decimal id. A missing entry is
     * replaced by an empty one and a single request is sent, so later calls for the same id find
     * that entry and do not send again. An entry without data leaves the animation unloaded, and
     * any exception is swallowed, so loaded stays false.
     */
    private void loadFromCache(byte[] array) {
        try {
            CacheEntry dataCache;
            // The array argument is only replaced when cached data exists; every caller in this
            // class passes null.
            if ((dataCache = (CacheEntry)SyncManager.imageEntries.get(new StringBuilder().append(this.assetId).toString())) != null && dataCache.data != null) {
                array = dataCache.data;
            }
            if (dataCache == null) {
                // Register an empty entry and request the asset data
                final CacheEntry cacheEntry = new CacheEntry();
                SyncManager.imageEntries.put(new StringBuilder().append(this.assetId).toString(), cacheEntry);
                PacketSender.getInstance().sendShortAR(this.assetId);
                System.currentTimeMillis();
            }
            if (array == null || array.length <= 0) {
                return;
            }
            this.parseData(array);
        }
        catch (Exception ex) {}
    }

    /**
     * Reads the asset in stream order: a module count with five unsigned bytes per module, then a
     * short sequence count. Each sequence holds a part count, and each part holds two shorts and a
     * byte for FramePart, then flip and layer bytes. These are followed by the frame-index list,
     * one skipped byte, three length-prefixed blocks and three trailing offset bytes. Any read or
     * size error is swallowed; loaded is set only after the three blocks, so a stream cut off
     * earlier leaves the animation unloaded for ensureLoaded to retry.
     */
    private void parseData(final byte[] array) {
        if (array != null) {
            DataInputStream dataInputStream = null;
            try {
                // Cleared first so that a repeated parse replaces the sequences rather than
                // appending to them.
                this.sequences.removeAllElements();
                this.modules = null;
                // The count is a signed byte, so there are at most 127 modules; a negative count
                // throws when the array is created.
                short count = (dataInputStream = new DataInputStream(new ByteArrayInputStream(array))).readByte();
                this.modules = new SpriteRegion[count];
                for (int i = constants[1]; i < count; ++i) {
                    this.modules[i] = new SpriteRegion(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
                }
                count = dataInputStream.readShort();
                for (int j = constants[1]; j < count; ++j) {
                    final byte partCount = dataInputStream.readByte();
                    final Vector primaryParts = new Vector();
                    final Vector secondaryParts = new Vector();
                    for (int n2 = constants[1]; n2 < partCount; ++n2) {
                        final FramePart framePart;
                        (framePart = new FramePart(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte())).flip = dataInputStream.readByte();
                        framePart.layer = dataInputStream.readByte();
                        // Layer 0 parts go to primaryParts and any other layer to secondaryParts;
                        // drawAltSequence and drawFrame use the primary list, while drawSequence
                        // and drawAltFrame use the secondary one.
                        if (framePart.layer == 0) {
                            primaryParts.addElement(framePart);
                        }
                        else {
                            secondaryParts.addElement(framePart);
                        }
                    }
                    this.sequences.addElement(new SpriteFrame(primaryParts, secondaryParts));
                }
                // The count is unsigned, up to 255; each entry is read as a short and cut to its
                // low byte.
                final short indexCount = (short)dataInputStream.readUnsignedByte();
                this.frameIndices = new byte[indexCount];
                // Values of -1 separate the attribute sections that follow the frame indices
                int section = constants[1];
                for (int k = constants[1]; k < indexCount; ++k) {
                    this.frameIndices[k] = (byte)dataInputStream.readShort();
                    if (this.extractAttributes) {
                        // Sections 0 and 1 are never collected; section 2 feeds cmlY, 3 cmlAttr, 4
                        // textAlign, 5 bgColor, 6 cmlX, 7 cmlW and 8 cmlH. For indices 3, -1, 9,
                        // -1, 20, 21, -1, 1 the 3 stays in section 0 and the 9 in section 1, while
                        // 20 and 21 go to cmlY and 1 goes to cmlAttr.
                        if (section == constants[2] && this.frameIndices[k] != constants[3]) {
                            this.cmlYValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        if (section == constants[4] && this.frameIndices[k] != constants[3]) {
                            this.cmlAttrValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        if (section == constants[0] && this.frameIndices[k] != constants[3]) {
                            this.textAlignValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        if (section == constants[5] && this.frameIndices[k] != constants[3]) {
                            this.bgColorValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        if (section == constants[6] && this.frameIndices[k] != constants[3]) {
                            this.cmlXValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        if (section == constants[7] && this.frameIndices[k] != constants[3]) {
                            this.cmlWValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        if (section == constants[8] && this.frameIndices[k] != constants[3]) {
                            this.cmlHValues.addElement(new StringBuilder().append(this.frameIndices[k]).toString());
                        }
                        // The separator itself is never stored and is counted after the section
                        // checks, so it moves only the entries after it into the next section.
                        if (this.frameIndices[k] == constants[3]) {
                            ++section;
                        }
                    }
                }
                if (this.extractAttributes) {
                    // Takes entries 0, 2 and 3 even when they are separators or attribute values;
                    // fewer than four entries throws here, and the parse stops before loaded is
                    // set.
                    this.headerCount = this.frameIndices[constants[1]];
                    this.headerSecond = this.frameIndices[constants[2]];
                    this.headerThird = this.frameIndices[constants[4]];
                    this.cmlY = toByteArray(this.cmlYValues);
                    this.cmlAttr = toByteArray(this.cmlAttrValues);
                    this.textAlign = toByteArray(this.textAlignValues);
                    this.bgColor = toByteArray(this.bgColorValues);
                    this.cmlX = toByteArray(this.cmlXValues);
                    this.cmlW = toByteArray(this.cmlWValues);
                    // An empty section yields a zeroed array headerCount long, so callers can
                    // index it per item; a negative headerCount throws and aborts the parse.
                    if (this.cmlW == null || this.cmlW.length == 0) {
                        this.cmlW = new byte[this.headerCount];
                    }
                    this.cmlH = toByteArray(this.cmlHValues);
                    if (this.cmlH == null || this.cmlH.length == 0) {
                        this.cmlH = new byte[this.headerCount];
                    }
                    // Emptied so the next parse starts each section list from scratch.
                    this.cmlYValues.removeAllElements();
                    this.cmlAttrValues.removeAllElements();
                    this.textAlignValues.removeAllElements();
                    this.bgColorValues.removeAllElements();
                    this.cmlXValues.removeAllElements();
                    this.cmlWValues.removeAllElements();
                    this.cmlHValues.removeAllElements();
                }
                // One byte is read and discarded before the blocks.
                dataInputStream.readByte();
                // Each block is prefixed by a signed length byte, so a block holds at most 127
                // bytes; the third block lands in slot 3, not slot 2.
                this.frameData[constants[1]] = new byte[dataInputStream.readByte()];
                for (int n3 = constants[1]; n3 < this.frameData[constants[1]].length; ++n3) {
                    this.frameData[constants[1]][n3] = dataInputStream.readByte();
                }
                this.frameData[constants[9]] = new byte[dataInputStream.readByte()];
                for (int n4 = constants[1]; n4 < this.frameData[constants[9]].length; ++n4) {
                    this.frameData[constants[9]][n4] = dataInputStream.readByte();
                }
                this.frameData[constants[4]] = new byte[dataInputStream.readByte()];
                for (int n5 = constants[1]; n5 < this.frameData[constants[4]].length; ++n5) {
                    this.frameData[constants[4]][n5] = dataInputStream.readByte();
                }
                // Set before the trailing offsets are read, so an asset that ends at this point
                // still counts as loaded.
                this.loaded = (constants[9] != 0);
                try {
                    this.offsetX[constants[1]] = (byte)(this.frameData[constants[1]].length - constants[7]);
                    this.offsetX[constants[9]] = (byte)(this.frameData[constants[9]].length - constants[7]);
                    this.offsetX[constants[2]] = (byte)(this.frameData[constants[4]].length - constants[7]);
                    this.offsetX[constants[4]] = (byte)(this.frameData[constants[4]].length - constants[7]);
                }
                catch (Exception ex2) {}
                // The three trailing bytes set the offsets, and slot 3 reuses the third value.
                this.offsetX[constants[1]] = dataInputStream.readByte();
                this.offsetX[constants[9]] = dataInputStream.readByte();
                this.offsetX[constants[2]] = dataInputStream.readByte();
                this.offsetX[constants[4]] = this.offsetX[constants[2]];
            }
            catch (Exception ex) {}
            finally {
                // If the stream was never created, close throws on null and this inner catch
                // absorbs it.
                try {
                    dataInputStream.close();
                }
                catch (Exception ex3) {}
            }
        }
    }

    /**
     * An expiry of -1 selects playMode 3, 0 selects playMode 1, and any other value is a delay in
     * milliseconds added to the current time for playMode 2; for example, 5000 given at time T
     * makes expiresAt T+5000. cmlHead is stored as given.
     */
    public SpriteAnimation(final short assetId, final long expiresAt, final int duration, final boolean cmlHead) {
        new Vector();
        this.frameData = new byte[constants[0]][];
        new Vector();
        this.assetId = (short)constants[1];
        this.playMode = (byte)constants[1];
        this.offsetX = new byte[constants[0]];
        this.cmlHead = (constants[1] != 0);
        this.cmlYValues = new Vector();
        this.cmlAttrValues = new Vector();
        this.textAlignValues = new Vector();
        this.bgColorValues = new Vector();
        this.cmlXValues = new Vector();
        this.cmlWValues = new Vector();
        this.cmlHValues = new Vector();
        new Vector();
        this.assetId = assetId;
        this.expiresAt = expiresAt;
        this.duration = duration;
        this.cmlHead = cmlHead;
        this.loadFromCache((byte[])null);
        if (expiresAt == -1L) {
            this.playMode = (byte)constants[4];
        }
        else if (expiresAt == 0L) {
            this.playMode = (byte)constants[9];
        }
        else {
            this.expiresAt += System.currentTimeMillis();
            this.playMode = (byte)constants[2];
        }
    }

    /**
     * Uses the same mapping as the timed constructor, with -1 giving mode 3, 0 giving mode 1 and
     * anything else mode 2, but leaves expiresAt and pausedUntil unchanged, so mode 2 keeps
     * whatever expiry was set before.
     */
    public void setPlayMode(final long pausedUntil) {
        if (pausedUntil == -1L) {
            this.playMode = (byte)constants[4];
        }
        else if (pausedUntil == 0L) {
            this.playMode = (byte)constants[9];
        }
        else {
            this.playMode = (byte)constants[2];
        }
    }

    /**
     * Parses each stored decimal string back into a byte; an empty list yields an empty array, and
     * a string outside the byte range throws to the caller.
     */
    private static byte[] toByteArray(final Vector elementList) {
        final byte[] array = new byte[elementList.size()];
        for (int i = constants[1]; i < array.length; ++i) {
            array[i] = Byte.parseByte((String)elementList.elementAt(i));
        }
        return array;
    }

    /**
     * Returns true only if the asset was already parsed; otherwise it retries loadFromCache and
     * returns false even when that retry succeeds, so drawing starts on the next call.
     */
    private boolean ensureLoaded() {
        if (this.loaded) {
            return constants[9] != 0;
        }
        this.loadFromCache((byte[])null);
        return constants[1] != 0;
    }

    /**
     * Draws the non-zero layer parts of one chosen sequence at x, y. Each module rectangle is
     * clamped to the cached bitmap: a start past the edge resets to 0 and the size is cut to fit,
     * so with a bitmap 100 wide, a module at x 90 and 20 wide draws 10 pixels. Nothing is drawn
     * until ensureLoaded succeeds, and nothing is drawn while the bitmap is missing.
     */
    public void drawSequence(final Painter graphics, final int x, final int y, final int sequenceIndex, final int direction) {
        if (this.ensureLoaded() && sequenceIndex < this.sequences.size()) {
            final SpriteFrame spriteFrame = (SpriteFrame)this.sequences.elementAt(sequenceIndex);
            try {
                final Vector parts = spriteFrame.secondaryParts;
                for (int i = constants[1]; i < parts.size(); ++i) {
                    final FramePart framePart;
                    final SpriteRegion module = this.modules[(framePart = (FramePart)parts.elementAt(i)).moduleIndex];
                    final CacheEntry bitMap;
                    if ((bitMap = SyncManager.getEntry(this.assetId)) != null && bitMap.background != null) {
                        int drawX = framePart.offsetX;
                        int srcWidth = module.width;
                        int srcHeight = module.height;
                        int srcX = module.x;
                        int srcY = module.y;
                        final int width;
                        if (srcX > (width = bitMap.background.getWidth())) {
                            srcX = constants[1];
                        }
                        if (srcY > bitMap.background.getHeight()) {
                            srcY = constants[1];
                        }
                        if (srcX + srcWidth > width) {
                            srcWidth = width - srcX;
                        }
                        if (srcY + srcHeight > bitMap.background.getHeight()) {
                            srcHeight = bitMap.background.getHeight() - srcY;
                        }
                        int transform;
                        // A part flip value of 1 selects transform 2 and any other value transform
                        // 0; only these two transform values are ever passed.
                        if (framePart.flip == constants[9]) {
                            transform = constants[2];
                        }
                        else {
                            transform = constants[1];
                        }
                        // Mirrored directions flip the part and its horizontal offset
                        if (direction == constants[2] || direction == constants[6]) {
                            if (transform == constants[2]) {
                                transform = constants[1];
                            }
                            else {
                                transform = constants[2];
                            }
                            // Mirrors the part around x: with offsetX 5 and a width of 10 it moves
                            // to -15, so it spans -15 to -5 instead of 5 to 15.
                            drawX = -(drawX + srcWidth);
                        }
                        graphics.drawRegion(bitMap.background, srcX, srcY, srcWidth, srcHeight, transform, x + drawX, y + framePart.offsetY, constants[1]);
                    }
                }
            }
            catch (Exception ex) {
                // A bad module index or a drawing error stops the remaining parts of this call and
                // is only printed.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Works like drawSequence but draws the layer 0 parts, so calling both methods renders every
     * layer of a sequence in the order the caller picks.
     */
    public void drawAltSequence(final Painter graphics, final int x, final int y, final int sequenceIndex, final int direction) {
        if (this.ensureLoaded() && sequenceIndex < this.sequences.size()) {
            final SpriteFrame spriteFrame = (SpriteFrame)this.sequences.elementAt(sequenceIndex);
            try {
                final Vector parts = spriteFrame.primaryParts;
                for (int i = constants[1]; i < parts.size(); ++i) {
                    final FramePart framePart;
                    final SpriteRegion module = this.modules[(framePart = (FramePart)parts.elementAt(i)).moduleIndex];
                    final CacheEntry bitMap;
                    if ((bitMap = SyncManager.getEntry(this.assetId)) != null && bitMap.background != null) {
                        int drawX = framePart.offsetX;
                        int srcWidth = module.width;
                        int srcHeight = module.height;
                        int srcX = module.x;
                        int srcY = module.y;
                        final int width;
                        if (srcX > (width = bitMap.background.getWidth())) {
                            srcX = constants[1];
                        }
                        if (srcY > bitMap.background.getHeight()) {
                            srcY = constants[1];
                        }
                        if (srcX + srcWidth > width) {
                            srcWidth = width - srcX;
                        }
                        if (srcY + srcHeight > bitMap.background.getHeight()) {
                            srcHeight = bitMap.background.getHeight() - srcY;
                        }
                        int transform;
                        if (framePart.flip == constants[9]) {
                            transform = constants[2];
                        }
                        else {
                            transform = constants[1];
                        }
                        // Directions 2 and 6 swap transforms 0 and 2 and mirror the offset, as in
                        // drawSequence.
                        if (direction == constants[2] || direction == constants[6]) {
                            if (transform == constants[2]) {
                                transform = constants[1];
                            }
                            else {
                                transform = constants[2];
                            }
                            drawX = -(drawX + srcWidth);
                        }
                        graphics.drawRegion(bitMap.background, srcX, srcY, srcWidth, srcHeight, transform, x + drawX, y + framePart.offsetY, constants[1]);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws the layer 0 parts of the frame chosen by advanceFrame, using each part's own flip and
     * no direction handling. While paused it draws nothing, so in playMode 3 the sprite is not
     * shown for the length of each pause.
     */
    public void drawFrame(final Painter graphics, final int x, final int y) {
        try {
            if (!this.ensureLoaded()) {
                return;
            }
            if (this.paused) {
                return;
            }
            // currentFrame comes from the asset's index list and may point past the sequences;
            // such a frame is simply not drawn.
            if (this.currentFrame < this.sequences.size()) {
                final Vector parts = ((SpriteFrame)this.sequences.elementAt(this.currentFrame)).primaryParts;
                for (int i = constants[1]; i < parts.size(); ++i) {
                    final FramePart framePart;
                    final SpriteRegion module = this.modules[(framePart = (FramePart)parts.elementAt(i)).moduleIndex];
                    final CacheEntry bitMap;
                    if ((bitMap = SyncManager.getEntry(this.assetId)) != null && bitMap.background != null) {
                        short drawX = framePart.offsetX;
                        int srcWidth = module.width;
                        int srcHeight = module.height;
                        int srcX = module.x;
                        int srcY = module.y;
                        if (srcX > bitMap.background.getWidth()) {
                            srcX = constants[1];
                        }
                        if (srcY > bitMap.background.getHeight()) {
                            srcY = constants[1];
                        }
                        if (srcX + srcWidth > bitMap.background.getWidth()) {
                            srcWidth = bitMap.background.getWidth() - srcX;
                        }
                        if (srcY + srcHeight > bitMap.background.getHeight()) {
                            srcHeight = bitMap.background.getHeight() - srcY;
                        }
                        graphics.drawRegion(bitMap.background, srcX, srcY, srcWidth, srcHeight,
                                framePart.flip == constants[9] ? constants[2] : constants[1],
                                x + drawX, y + framePart.offsetY, constants[1]);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Prints the asset id after a prefix from TextDecoder, so the failing asset can be
            // identified.
            System.err.println(new StringBuilder(TextDecoder.decode("")).append(this.assetId).toString());
        }
    }

    /**
     * Counterpart of drawFrame for the non-zero layer parts of the current frame.
     */
    public void drawAltFrame(final Painter graphics, final int x, final int y) {
        try {
            if (!this.ensureLoaded()) {
                return;
            }
            if (this.paused) {
                return;
            }
            if (this.currentFrame < this.sequences.size()) {
                final Vector parts = ((SpriteFrame)this.sequences.elementAt(this.currentFrame)).secondaryParts;
                for (int i = constants[1]; i < parts.size(); ++i) {
                    final FramePart framePart;
                    final SpriteRegion module = this.modules[(framePart = (FramePart)parts.elementAt(i)).moduleIndex];
                    final CacheEntry bitMap;
                    if ((bitMap = SyncManager.getEntry(this.assetId)) != null && bitMap.background != null) {
                        short drawX = framePart.offsetX;
                        int srcWidth = module.width;
                        int srcHeight = module.height;
                        int srcX = module.x;
                        int srcY = module.y;
                        if (srcX > bitMap.background.getWidth()) {
                            srcX = constants[1];
                        }
                        if (srcY > bitMap.background.getHeight()) {
                            srcY = constants[1];
                        }
                        if (srcX + srcWidth > bitMap.background.getWidth()) {
                            srcWidth = bitMap.background.getWidth() - srcX;
                        }
                        if (srcY + srcHeight > bitMap.background.getHeight()) {
                            srcHeight = bitMap.background.getHeight() - srcY;
                        }
                        graphics.drawRegion(bitMap.background, srcX, srcY, srcWidth, srcHeight,
                                framePart.flip == constants[9] ? constants[2] : constants[1],
                                x + drawX, y + framePart.offsetY, constants[1]);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuilder(TextDecoder.decode("")).append(this.assetId).toString());
        }
    }

    /**
     * Pauses only when duration is positive and records when the pause ends; with a duration of 0
     * or less it always clears paused. Calling it with false while duration is positive clears
     * paused and leaves pausedUntil as it was.
     */
    private void setPaused(final boolean paused) {
        if (this.duration > 0) {
            this.paused = paused;
            if (this.paused) {
                this.pausedUntil = System.currentTimeMillis() + this.duration;
                return;
            }
        }
        else {
            this.paused = (constants[1] != 0);
        }
    }

    /**
     * Steps the animation by one frame. Each mode advances frameCursor and wraps it at the end of
     * frameIndices; modes 0 and 1 mark finished on wrap, mode 2 marks finished once expiresAt has
     * passed and keeps looping, and mode 3 starts a pause on wrap. While paused, a call only
     * checks whether pausedUntil has passed and, if so, resumes without moving the cursor, so the
     * next call advances. Nothing happens before sequences are loaded.
     */
    public void advanceFrame() {
        if (this.sequences.size() > 0) {
            try {
                if (!this.paused) {
                    switch (this.playMode) {
                        case 0: {
                            ++this.frameCursor;
                            if (this.frameCursor >= this.frameIndices.length) {
                                this.finished = (constants[9] != 0);
                                this.frameCursor = (byte)constants[1];
                            }
                            this.currentFrame = this.frameIndices[this.frameCursor];
                            return;
                        }
                        case 1: {
                            ++this.frameCursor;
                            if (this.frameCursor >= this.frameIndices.length) {
                                this.frameCursor = (byte)constants[1];
                                this.finished = (constants[9] != 0);
                            }
                            this.currentFrame = this.frameIndices[this.frameCursor];
                            return;
                        }
                        case 2: {
                            ++this.frameCursor;
                            // Checked on every step, not only on wrap, so finished turns true on
                            // the first step after the deadline.
                            if (this.expiresAt - System.currentTimeMillis() < 0L) {
                                this.finished = (constants[9] != 0);
                            }
                            if (this.frameCursor >= this.frameIndices.length) {
                                this.frameCursor = (byte)constants[1];
                            }
                            this.currentFrame = this.frameIndices[this.frameCursor];
                            return;
                        }
                        case 3: {
                            ++this.frameCursor;
                            if (this.frameCursor >= this.frameIndices.length) {
                                this.frameCursor = (byte)constants[1];
                                // With a duration of 0 or less this leaves paused false, and the
                                // loop simply continues.
                                this.setPaused((constants[9] != 0));
                            }
                            this.currentFrame = this.frameIndices[this.frameCursor];
                            return;
                        }
                        default: {
                            return;
                        }
                    }
                }
                // Still inside the pause window, so the current frame is kept.
                if (this.pausedUntil - System.currentTimeMillis() >= 0L) {
                    return;
                }
                this.setPaused((constants[1] != 0));
            }
            catch (Exception ex) {}
        }
    }

    // Polls the server until it answers with the message texts and the server list
    public static void pollServer() {
        // Each pass waits 3120 ms, opens a new connection, and then either applies the reply and
        // stops the loop or shows a message and tries again. Any failure leaves running true, so
        // the loop retries until a reply parses completely or clears is called.
        while (SpriteAnimation.running) {
            try {
                // The prompt is shown on each pass until the client id has been sent once.
                if (!SpriteAnimation.helloSent) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                final String host = TextDecoder.decode("");
                final int port = constants[10];
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on, so the client id line is sent as soon as it is printed.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[9] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is sent only while not authenticated; because authenticated is
                    // recomputed from every reply, a rejected reply makes the next connection send
                    // it again.
                    if (!SpriteAnimation.authenticated) {
                        printWriter.println(RegisterScreen.clientId);
                        SpriteAnimation.helloSent = (constants[9] != 0);
                    }
                    // A closed stream makes readLine return null, and the trim then throws; that
                    // is reported below and retried.
                    SpriteAnimation.authenticated = bufferedReader.readLine().trim().equals(TextDecoder.decode(""));
                    if (SpriteAnimation.authenticated) {
                        // An accepted reply holds a line, a count N, N lines joined with a
                        // separator, another line, the server-list line and a message line, in
                        // that order; the first three texts go into the inbox in the order they
                        // are read.
                        final String line = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int n7 = constants[1]; n7 < lineCount; ++n7) {
                            sb.append(bufferedReader.readLine()).append(TextDecoder.decode(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        Inbox.entries.addElement(line);
                        Inbox.entries.addElement(sb.toString());
                        Inbox.entries.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        // The message line is split and each trimmed piece is appended to
                        // messages, which keeps any entries from earlier passes.
                        final String[] split = Utils.splitString(bufferedReader.readLine(), TextDecoder.decode(""), 0);
                        for (int n8 = constants[1]; n8 < split.length; ++n8) {
                            SpriteAnimation.messages.addElement(split[n8].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            // Each server-list record is split into at least four fields: name,
                            // label, a short code and a byte kind; order starts as the identity
                            // mapping 0, 1, 2 and so on. A record with fewer fields or a
                            // non-numeric code throws, the info message is shown and the loop
                            // tries again.
                            final String[] split2 = Utils.splitString(line3, TextDecoder.decode(""), 0);
                            GameMidlet.names = new String[split2.length];
                            GameMidlet.labels = new String[split2.length];
                            GameMidlet.codes = new short[split2.length];
                            GameMidlet.kinds = new byte[split2.length];
                            GameMidlet.order = new int[split2.length];
                            for (int n9 = constants[1]; n9 < split2.length; ++n9) {
                                final String[] split3 = Utils.splitString(split2[n9].trim(), TextDecoder.decode(""), 0);
                                GameMidlet.names[n9] = split3[constants[1]];
                                GameMidlet.labels[n9] = split3[constants[9]];
                                GameMidlet.codes[n9] = Short.parseShort(split3[constants[2]]);
                                GameMidlet.kinds[n9] = Byte.parseByte(split3[constants[4]]);
                                GameMidlet.order[n9] = n9;
                            }
                            // Saves the new list, deletes all record stores, rebuilds the screens
                            // and shows the menu, then ends the loop by clearing running.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            SpriteAnimation.running = (constants[1] != 0);
                        }
                        catch (Exception ex) {
                            GameCanvas.showInfo(TextDecoder.decode(""));
                        }
                    }
                    else {
                        // On rejection, the next line of the reply is shown as the reason.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                    // Connection and protocol errors are printed and shown as a fixed message
                    // before the next pass.
                    GameCanvas.showInfo(TextDecoder.decode(""));
                }
            }
            catch (Exception ex4) {}
        }
    }

    /**
     * Fills the eleven-entry table; entries 0 to 9 hold 4, 0, 2, -1, 3, 5, 6, 7, 8 and 1, and
     * entry 10 is the port that pollServer connects to.
     */
    private static void initConstants() {
        (constants = new int[11])[0] = (" ".length() << (" ".length() << " ".length()));
        SpriteAnimation.constants[1] = ((0x6E ^ 0x47) & ~(0xEE ^ 0x95));
        SpriteAnimation.constants[2] = (" ".length() << " ".length());
        SpriteAnimation.constants[3] = -" ".length();
        SpriteAnimation.constants[4] = "   ".length();
        SpriteAnimation.constants[5] = (0x20 ^ 0x25);
        SpriteAnimation.constants[6] = ("   ".length() << " ".length());
        SpriteAnimation.constants[7] = (0x84 ^ 0x83);
        SpriteAnimation.constants[8] = (" ".length() << "   ".length());
        SpriteAnimation.constants[9] = " ".length();
        SpriteAnimation.constants[10] = 2721 + 494 - -116 + 2 << " ".length();
    }

    /**
     * Resets all static state and drops the constants table; cinitclone must run again before any
     * constructing or parsing, and a running pollServer loop stops at its next check.
     */
    public static void clears() {
        SpriteAnimation.running = false;
        SpriteAnimation.authenticated = false;
        SpriteAnimation.messages = null;
        SpriteAnimation.helloSent = false;
        SpriteAnimation.constants = null;
    }
}
