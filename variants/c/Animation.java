package c;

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

public final class Animation {
    public long tag;
    public ObjectList frameGroups = new ObjectList();
    private Cell[] cells;
    private byte[][] tileData;
    public byte[] frameOrder;
    private byte currentFrame;
    private byte frameIndex;
    public boolean loaded;
    public short imageId;
    private byte playMode;
    private byte[] cellOffsets;
    private boolean extended;
    public boolean active;
    public byte[] pivotX;
    public byte[] pivotY;
    public byte[] mirrorFlags;
    public byte[] anchorW;
    public byte[] anchorH;
    public byte[] keyIds;
    public byte[] keyLens;
    public byte cellCount;
    public byte sequenceStart;
    public byte sequenceEnd;
    private ObjectList keyXs;
    private ObjectList keyYs;
    private ObjectList keyWs;
    private ObjectList keyHs;
    private ObjectList keyIdList;
    private ObjectList keyLenList;
    private ObjectList keyMList;
    public long endTime;
    private long timerEnd;
    public int delayMs;
    public boolean finished;
    private boolean stopped;
    public static boolean running;
    public static boolean handshakeDone;
    public static ObjectList serverLines;
    public static boolean sentHello;
    private static int[] constants;

    static {
        Static.regClass(150);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        new Bootstrap();
        serverLines = new ObjectList();
    }

    public Animation() {
        super();
        new ObjectList();
        this.tileData = new byte[constants[0]][];
        new ObjectList();
        this.imageId = (short) constants[1];
        this.playMode = (byte) constants[1];
        this.cellOffsets = new byte[constants[0]];
        this.active = constants[1] != 0;
        this.keyXs = new ObjectList();
        this.keyYs = new ObjectList();
        this.keyWs = new ObjectList();
        this.keyHs = new ObjectList();
        this.keyIdList = new ObjectList();
        this.keyLenList = new ObjectList();
        this.keyMList = new ObjectList();
        new ObjectList();
    }

    public Animation(final short imageId, final boolean extended) {
        super();
        new ObjectList();
        this.tileData = new byte[constants[0]][];
        new ObjectList();
        this.imageId = (short) constants[1];
        this.playMode = (byte) constants[1];
        this.cellOffsets = new byte[constants[0]];
        this.active = constants[1] != 0;
        this.keyXs = new ObjectList();
        this.keyYs = new ObjectList();
        this.keyWs = new ObjectList();
        this.keyHs = new ObjectList();
        this.keyIdList = new ObjectList();
        this.keyLenList = new ObjectList();
        this.keyMList = new ObjectList();
        new ObjectList();
        this.imageId = imageId;
        this.extended = extended;
        this.loadCached(null);
    }

    // Uses the cached payload for this image, or registers a new cache entry and requests it.
    private void loadCached(byte[] payload) {
        try {
            CacheEntry entry;
            if ((entry = (CacheEntry) ImageStore.imageEntries.get(new StringBuilder().append(imageId).toString())) != null && entry.payload != null) {
                payload = entry.payload;
            }
            if (entry == null) {
                entry = new CacheEntry();
                ImageStore.imageEntries.put(new StringBuilder().append(imageId).toString(), entry);
                Client.getInstance().sendShortCodeAlt(imageId);
                System.currentTimeMillis();
            }
            if (payload != null && payload.length > 0) {
                this.parse(payload);
            }
        } catch (Exception ex) {
        }
    }

    // Reads cells, frame groups, the frame order and the tile tables from the binary payload.
    private void parse(byte[] payload) {
        if (payload != null) {
            DataInputStream dataInputStream = null;
            try {
                this.frameGroups.removeAllElements();
                this.cells = null;
                final DataInputStream dataInputStream2;
                dataInputStream2 = (dataInputStream = new DataInputStream(new ByteArrayInputStream(payload)));
                int cellTotal = dataInputStream2.readByte();
                this.cells = new Cell[cellTotal];
                for (int j = constants[1]; j < cellTotal; ++j) {
                    this.cells[j] = new Cell(dataInputStream2.readUnsignedByte(), dataInputStream2.readUnsignedByte(), dataInputStream2.readUnsignedByte(), dataInputStream2.readUnsignedByte(), dataInputStream2.readUnsignedByte());
                }
                for (int groupTotal = dataInputStream2.readShort(), groupIndex = constants[1]; groupIndex < groupTotal; ++groupIndex) {
                    final int entryTotal = dataInputStream2.readByte();
                    final ObjectList primaryEntries = new ObjectList();
                    final ObjectList secondaryEntries = new ObjectList();
                    for (int k = constants[1]; k < entryTotal; ++k) {
                        final FrameEntry frameEntry;
                        (frameEntry = new FrameEntry(dataInputStream2.readShort(), dataInputStream2.readShort(), dataInputStream2.readByte())).flags = dataInputStream2.readByte();
                        frameEntry.mode = dataInputStream2.readByte();
                        if (frameEntry.mode == 0) {
                            primaryEntries.addElement(frameEntry);
                        } else {
                            secondaryEntries.addElement(frameEntry);
                        }
                    }
                    this.frameGroups.addElement(new FrameGroup(primaryEntries, secondaryEntries));
                }
                int orderLength = dataInputStream2.readUnsignedByte();
                this.frameOrder = new byte[orderLength];
                // In extended mode the order list holds sections separated by -1 markers.
                int section = constants[1];
                for (int l = constants[1]; l < orderLength; ++l) {
                    this.frameOrder[l] = (byte) dataInputStream2.readShort();
                    if (this.extended) {
                        if (section == constants[2] && this.frameOrder[l] != constants[3]) {
                            this.keyXs.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (section == constants[4] && this.frameOrder[l] != constants[3]) {
                            this.keyYs.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (section == constants[0] && this.frameOrder[l] != constants[3]) {
                            this.keyWs.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (section == constants[5] && this.frameOrder[l] != constants[3]) {
                            this.keyHs.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (section == constants[6] && this.frameOrder[l] != constants[3]) {
                            this.keyIdList.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (section == constants[7] && this.frameOrder[l] != constants[3]) {
                            this.keyLenList.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (section == constants[8] && this.frameOrder[l] != constants[3]) {
                            this.keyMList.addElement(String.valueOf(this.frameOrder[l]));
                        }
                        if (this.frameOrder[l] == constants[3]) {
                            ++section;
                        }
                    }
                }
                if (this.extended) {
                    this.cellCount = this.frameOrder[constants[1]];
                    this.sequenceStart = this.frameOrder[constants[2]];
                    this.sequenceEnd = this.frameOrder[constants[4]];
                    this.anchorH = toBytes(this.keyXs);
                    this.pivotX = toBytes(this.keyYs);
                    this.pivotY = toBytes(this.keyWs);
                    this.mirrorFlags = toBytes(this.keyHs);
                    this.anchorW = toBytes(this.keyIdList);
                    this.keyIds = toBytes(this.keyLenList);
                    if (this.keyIds == null || this.keyIds.length == 0) {
                        this.keyIds = new byte[this.cellCount];
                    }
                    this.keyLens = toBytes(this.keyMList);
                    if (this.keyLens == null || this.keyLens.length == 0) {
                        this.keyLens = new byte[this.cellCount];
                    }
                    this.keyXs.removeAllElements();
                    this.keyYs.removeAllElements();
                    this.keyWs.removeAllElements();
                    this.keyHs.removeAllElements();
                    this.keyIdList.removeAllElements();
                    this.keyLenList.removeAllElements();
                    this.keyMList.removeAllElements();
                }
                dataInputStream2.readByte();
                final int byteValue2 = dataInputStream2.readByte();
                this.tileData[constants[1]] = new byte[byteValue2];
                for (int l2 = constants[1]; l2 < byteValue2; ++l2) {
                    this.tileData[constants[1]][l2] = dataInputStream2.readByte();
                }
                final int byteValue3 = dataInputStream2.readByte();
                this.tileData[constants[9]] = new byte[byteValue3];
                for (int i2 = constants[1]; i2 < byteValue3; ++i2) {
                    this.tileData[constants[9]][i2] = dataInputStream2.readByte();
                }
                final int byteValue4 = dataInputStream2.readByte();
                this.tileData[constants[4]] = new byte[byteValue4];
                for (int i3 = constants[1]; i3 < byteValue4; ++i3) {
                    this.tileData[constants[4]][i3] = dataInputStream2.readByte();
                }
                this.loaded = (constants[9] != 0);
                try {
                    this.cellOffsets[constants[1]] = (byte) (this.tileData[constants[1]].length - constants[7]);
                    this.cellOffsets[constants[9]] = (byte) (this.tileData[constants[9]].length - constants[7]);
                    this.cellOffsets[constants[2]] = (byte) (this.tileData[constants[4]].length - constants[7]);
                    this.cellOffsets[constants[4]] = (byte) (this.tileData[constants[4]].length - constants[7]);
                }
                catch (Exception ex) {}
                this.cellOffsets[constants[1]] = dataInputStream2.readByte();
                this.cellOffsets[constants[9]] = dataInputStream2.readByte();
                this.cellOffsets[constants[2]] = dataInputStream2.readByte();
                this.cellOffsets[constants[4]] = this.cellOffsets[constants[2]];
            }
            catch (Exception ex2) {}
            finally {
                try {
                    dataInputStream.close();
                }
                catch (Exception ex3) {}
            }
        }
    }

    public Animation(final short imageId, final long endTime, final int delayMs, final boolean active) {
        super();
        new ObjectList();
        this.tileData = new byte[constants[0]][];
        new ObjectList();
        this.imageId = (short) constants[1];
        this.playMode = (byte) constants[1];
        this.cellOffsets = new byte[constants[0]];
        this.active = constants[1] != 0;
        this.keyXs = new ObjectList();
        this.keyYs = new ObjectList();
        this.keyWs = new ObjectList();
        this.keyHs = new ObjectList();
        this.keyIdList = new ObjectList();
        this.keyLenList = new ObjectList();
        this.keyMList = new ObjectList();
        new ObjectList();
        this.imageId = imageId;
        this.endTime = endTime;
        this.delayMs = delayMs;
        this.active = active;
        this.loadCached(null);
        if (endTime == -1L) {
            this.playMode = (byte) constants[4];
        } else if (endTime == 0L) {
            this.playMode = (byte) constants[9];
        } else {
            this.endTime += System.currentTimeMillis();
            this.playMode = (byte) constants[2];
        }
    }

    public final void setPlayMode(final long duration) {
        if (duration == -1L) {
            this.playMode = (byte) constants[4];
        } else if (duration == 0L) {
            this.playMode = (byte) constants[9];
        } else {
            this.playMode = (byte) constants[2];
        }
    }

    private static byte[] toBytes(final ObjectList list) {
        Object element = null;
        final byte[] array = new byte[list.size()];
        for (int i = constants[1]; i < array.length; ++i) {
            array[i] = Byte.parseByte((String) list.elementAt(i));
        }
        return array;
    }

    private boolean isReady() {
        if (this.loaded) {
            return constants[9] != 0;
        }
        this.loadCached(null);
        return constants[1] != 0;
    }

    public final void paintFrame(final Painter painter, final int x, final int y, final int groupIndex, final int direction) {
        if (this.isReady() && groupIndex < this.frameGroups.size()) {
            final FrameGroup group = (FrameGroup) this.frameGroups.elementAt(groupIndex);
            try {
                final ObjectList secondary = group.outgoing;
                for (int i = constants[1]; i < secondary.size(); ++i) {
                    final FrameEntry entry = (FrameEntry) secondary.elementAt(i);
                    final Cell cell = this.cells[entry.z];
                    final CachedImage cached;
                    if ((cached = ImageStore.getEntry(this.imageId)) != null && cached.image != null) {
                        int offsetX = entry.x;
                        int width = cell.width;
                        int height = cell.height;
                        int originX = cell.originX;
                        int originY = cell.originY;
                        int imageWidth = cached.image.getWidth();
                        int imageHeight = cached.image.getHeight();
                        if (originX > imageWidth) {
                            originX = constants[1];
                        }
                        if (originY > imageHeight) {
                            originY = constants[1];
                        }
                        if (originX + width > imageWidth) {
                            width = imageWidth - originX;
                        }
                        if (originY + height > imageHeight) {
                            height = imageHeight - originY;
                        }
                        int transform = entry.flags == constants[9] ? constants[2] : constants[1];
                        // Mirrored directions flip the transform and the horizontal offset.
                        if (direction == constants[2] || direction == constants[6]) {
                            if (transform == constants[2]) {
                                transform = constants[1];
                            } else {
                                transform = constants[2];
                            }
                            offsetX = -(offsetX + width);
                        }
                        painter.drawRegion(cached.image, originX, originY, width, height, transform, x + offsetX, y + entry.y, constants[1]);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void paintFrameReverse(final Painter painter, final int x, final int y, final int groupIndex, final int direction) {
        if (this.isReady() && groupIndex < this.frameGroups.size()) {
            final FrameGroup group = (FrameGroup) this.frameGroups.elementAt(groupIndex);
            try {
                final ObjectList primary = group.incoming;
                for (int i = constants[1]; i < primary.size(); ++i) {
                    final FrameEntry entry = (FrameEntry) primary.elementAt(i);
                    final Cell cell = this.cells[entry.z];
                    final CachedImage cached;
                    if ((cached = ImageStore.getEntry(this.imageId)) != null && cached.image != null) {
                        int offsetX = entry.x;
                        int width = cell.width;
                        int height = cell.height;
                        int originX = cell.originX;
                        int originY = cell.originY;
                        int imageWidth = cached.image.getWidth();
                        int imageHeight = cached.image.getHeight();
                        if (originX > imageWidth) {
                            originX = constants[1];
                        }
                        if (originY > imageHeight) {
                            originY = constants[1];
                        }
                        if (originX + width > imageWidth) {
                            width = imageWidth - originX;
                        }
                        if (originY + height > imageHeight) {
                            height = imageHeight - originY;
                        }
                        int transform = entry.flags == constants[9] ? constants[2] : constants[1];
                        if (direction == constants[2] || direction == constants[6]) {
                            if (transform == constants[2]) {
                                transform = constants[1];
                            } else {
                                transform = constants[2];
                            }
                            offsetX = -(offsetX + width);
                        }
                        painter.drawRegion(cached.image, originX, originY, width, height, transform, x + offsetX, y + entry.y, constants[1]);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void paintCurrent(final Painter painter, final int x, final int y) {
        try {
            if (!this.isReady()) {
                return;
            }
            if (this.stopped) {
                return;
            }
            if (this.currentFrame < this.frameGroups.size()) {
                final ObjectList primary = ((FrameGroup) this.frameGroups.elementAt(this.currentFrame)).incoming;
                for (int i = constants[1]; i < primary.size(); ++i) {
                    final FrameEntry entry = (FrameEntry) primary.elementAt(i);
                    final Cell cell = this.cells[entry.z];
                    final CachedImage cached;
                    if ((cached = ImageStore.getEntry(this.imageId)) != null && cached.image != null) {
                        final short offsetX = entry.x;
                        int width = cell.width;
                        int height = cell.height;
                        int originX = cell.originX;
                        int originY = cell.originY;
                        if (originX > cached.image.getWidth()) {
                            originX = constants[1];
                        }
                        if (originY > cached.image.getHeight()) {
                            originY = constants[1];
                        }
                        if (originX + width > cached.image.getWidth()) {
                            width = cached.image.getWidth() - originX;
                        }
                        if (originY + height > cached.image.getHeight()) {
                            height = cached.image.getHeight() - originY;
                        }
                        painter.drawRegion(cached.image, originX, originY, width, height, (entry.flags == constants[9]) ? constants[2] : constants[1], x + offsetX, y + entry.y, constants[1]);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuilder(TextCodec.decode("")).append(this.imageId).toString());
        }
    }

    public final void paintCurrentBack(final Painter painter, final int x, final int y) {
        try {
            if (!this.isReady()) {
                return;
            }
            if (this.stopped) {
                return;
            }
            if (this.currentFrame < this.frameGroups.size()) {
                final ObjectList secondary = ((FrameGroup) this.frameGroups.elementAt(this.currentFrame)).outgoing;
                for (int i = constants[1]; i < secondary.size(); ++i) {
                    final FrameEntry entry = (FrameEntry) secondary.elementAt(i);
                    final Cell cell = this.cells[entry.z];
                    final CachedImage cached;
                    if ((cached = ImageStore.getEntry(this.imageId)) != null && cached.image != null) {
                        final short offsetX = entry.x;
                        int width = cell.width;
                        int height = cell.height;
                        int originX = cell.originX;
                        int originY = cell.originY;
                        if (originX > cached.image.getWidth()) {
                            originX = constants[1];
                        }
                        if (originY > cached.image.getHeight()) {
                            originY = constants[1];
                        }
                        if (originX + width > cached.image.getWidth()) {
                            width = cached.image.getWidth() - originX;
                        }
                        if (originY + height > cached.image.getHeight()) {
                            height = cached.image.getHeight() - originY;
                        }
                        painter.drawRegion(cached.image, originX, originY, width, height, (entry.flags == constants[9]) ? constants[2] : constants[1], x + offsetX, y + entry.y, constants[1]);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuilder(TextCodec.decode("")).append(this.imageId).toString());
        }
    }

    private void setStopped(final boolean stopped) {
        if (this.delayMs > 0) {
            this.stopped = stopped;
            if (this.stopped) {
                this.timerEnd = System.currentTimeMillis() + this.delayMs;
            }
        } else {
            this.stopped = (constants[1] != 0);
        }
    }

    public final void advance() {
        if (this.frameGroups.size() > 0) {
            try {
                if (!this.stopped) {
                    switch (this.playMode) {
                        case 0: {
                            ++this.frameIndex;
                            if (this.frameIndex >= this.frameOrder.length) {
                                this.finished = (constants[9] != 0);
                                this.frameIndex = (byte) constants[1];
                            }
                            this.currentFrame = this.frameOrder[this.frameIndex];
                            return;
                        }
                        case 1: {
                            ++this.frameIndex;
                            if (this.frameIndex >= this.frameOrder.length) {
                                this.frameIndex = (byte) constants[1];
                                this.finished = (constants[9] != 0);
                            }
                            this.currentFrame = this.frameOrder[this.frameIndex];
                            return;
                        }
                        case 2: {
                            ++this.frameIndex;
                            if (this.endTime - System.currentTimeMillis() < 0L) {
                                this.finished = (constants[9] != 0);
                            }
                            if (this.frameIndex >= this.frameOrder.length) {
                                this.frameIndex = (byte) constants[1];
                            }
                            this.currentFrame = this.frameOrder[this.frameIndex];
                            return;
                        }
                        case 3: {
                            ++this.frameIndex;
                            if (this.frameIndex >= this.frameOrder.length) {
                                this.frameIndex = (byte) constants[1];
                                this.setStopped(constants[9] != 0);
                            }
                            this.currentFrame = this.frameOrder[this.frameIndex];
                            return;
                        }
                        default:
                            return;
                    }
                }
                if (this.timerEnd - System.currentTimeMillis() >= 0L) {
                    return;
                }
                this.setStopped(constants[1] != 0);
            } catch (Exception ex) {
            }
        }
    }

    // Polls the server until it delivers the item table, then rebuilds the screens.
    public static void syncServer() {
        while (running) {
            try {
                if (!sentHello) {
                    GameCanvas.showDefaultNotice();
                }
                Thread.sleep(3120L);
                final String host = TextCodec.decode("");
                final int port = constants[10];
                try (Socket socket = Network.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[9] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!handshakeDone) {
                        printWriter.println(ConnectScreen.clientId);
                        sentHello = (constants[9] != 0);
                    }
                    handshakeDone = bufferedReader.readLine().trim().equals(TextCodec.decode(""));
                    if (handshakeDone) {
                        final String line = bufferedReader.readLine();
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = constants[1]; i < lineCount; ++i) {
                            sb.append(bufferedReader.readLine()).append(TextCodec.decode(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        TitleScreen.responseLines.addElement(line);
                        TitleScreen.responseLines.addElement(sb.toString());
                        TitleScreen.responseLines.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String[] parts = Automation.splitString(bufferedReader.readLine(), TextCodec.decode(""));
                        for (int i = constants[1]; i < parts.length; ++i) {
                            serverLines.addElement(parts[i].trim());
                        }
                        GameCanvas.overlay = null;
                        try {
                            final String[] records = Automation.splitString(line3, TextCodec.decode(""));
                            ItemTable.names = new String[records.length];
                            ItemTable.labels = new String[records.length];
                            ItemTable.codes = new short[records.length];
                            ItemTable.kinds = new byte[records.length];
                            ItemTable.indices = new int[records.length];
                            for (int i = constants[1]; i < records.length; ++i) {
                                final String[] fields = Automation.splitString(records[i].trim(), TextCodec.decode(""));
                                ItemTable.names[i] = fields[constants[1]];
                                ItemTable.labels[i] = fields[constants[9]];
                                ItemTable.codes[i] = Short.parseShort(fields[constants[2]]);
                                ItemTable.kinds[i] = Byte.parseByte(fields[constants[4]]);
                                ItemTable.indices[i] = i;
                            }
                            ItemTable.saveRecords();
                            RecordStorage.deleteStores();
                            GameCanvas.initScreens();
                            GameCanvas.menu.rebuild();
                            running = (constants[1] != 0);
                        }
                        catch (Exception ex) {
                            GameCanvas.showHint(TextCodec.decode(""));
                        }
                    } else {
                        GameCanvas.showHint(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    GameCanvas.showHint(TextCodec.decode(""));
                }
            }
            catch (Exception ex3) {}
        }
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = " ".length() << (" ".length() << " ".length());
        constants[1] = (0x29 ^ 0x1a) & ~(0x20 ^ 0x13);
        constants[2] = " ".length() << " ".length();
        constants[3] = -" ".length();
        constants[4] = "   ".length();
        constants[5] = 0x20 ^ 0x25;
        constants[6] = "   ".length() << " ".length();
        constants[7] = 0x84 ^ 0x83;
        constants[8] = " ".length() << "   ".length();
        constants[9] = " ".length();
        constants[10] = 2721 + 494 - -116 + 2 << " ".length();
    }

    public static void clears() {
        running = false;
        handshakeDone = false;
        serverLines = null;
        sentHello = false;
        constants = null;
    }
}
