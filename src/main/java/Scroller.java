import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Scroller {
    private int screenX;
    private int screenY;
    public int offsetX;
    public int offsetY;
    private int velX;
    private int velY;
    private int subX;
    private int subY;
    public int startX;
    public int startY;
    public int width;
    public int height;
    private int maxX;
    private int maxY;
    public static Scroller instance;
    private int holdFrames;
    private int pressPosition;
    /**
     * Recent pointer samples along the scroll axis, newest at index CONST[2]. The fling estimate
     * reads the first CONST[6] + 1 entries.
     */
    private int[] touchHistory = new int[Scroller.CONST[0]];
    private boolean touched;
    private boolean stoppedFling;
    private int flingSpeed;
    private int selectedItem;
    public int adjustY;
    private int numItems;
    private boolean catalogMode = Scroller.CONST[1] != 0;
    public static boolean polling;
    public static boolean verified;
    public static Vector entries;
    public static boolean requestSent;
    // Lookup table of integer constants, filled by initConstants()
    private static int[] CONST;

    static {
        Static.regClass(140);
        cinitclone();
    }

    /**
     * The constant table must be filled before any instance is created, because the instance field
     * initializers read it.
     */
    public static void cinitclone() {
        initConstants();
        entries = new Vector();
    }

    /**
     * Resets scroll positions, limits and size, but not the viewport origin, item layout or touch
     * state.
     */
    public final void reset() {
        screenX = CONST[2];
        screenY = CONST[2];
        offsetX = CONST[2];
        offsetY = CONST[2];
        velX = CONST[2];
        velY = CONST[2];
        subX = CONST[2];
        subY = CONST[2];
        maxX = CONST[2];
        maxY = CONST[2];
        width = CONST[2];
        height = CONST[2];
    }

    /**
     * Translation is reset to the origin before the scroll offset is applied, so repeated calls do
     * not accumulate. The clip is CONST[1] shorter than the requested height.
     */
    public final void applyClip(Painter graphics, int x, int y, int clipWidth, int clipHeight) {
        graphics.setClip(x, y, clipWidth, clipHeight - CONST[1]);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-offsetX, -offsetY);
    }

    public final void applyClip(Painter graphics) {
        graphics.setClip(startX, startY, width, height - CONST[1]);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.translate(-offsetX, -offsetY);
    }

    /**
     * Call once per frame: holdFrames counts frames while the pointer is held, and the hold
     * threshold is measured in calls. In catalog mode the list scrolls vertically and touchHistory holds
     * pointer Y values. Otherwise it holds X values. Consumes GameCanvas.pointerHeld so other
     * handlers do not see the same release.
     */
    public final TouchResult handleTouch() {
        int left;
        if (catalogMode) {
            int areaX = startX;
            int areaY = this.startY;
            int areaWidth = this.width;
            int areaHeight = this.height;
            if (GameCanvas.pointerPressed) {
                if (!this.touched && GameCanvas.isPointerInArea(areaX, areaY, areaWidth, areaHeight)) {
                    for (int i = CONST[2]; i < this.touchHistory.length; i++) {
                        this.touchHistory[i] = GameCanvas.pointerY;
                    }
                    this.pressPosition = GameCanvas.pointerY;
                    this.touched = CONST[1] != 0;
                    this.selectedItem = CONST[3];
                    // A press that lands while a fling is still running only stops the fling.
                    // stoppedFling marks it so this press can neither select nor tap, nor start a
                    // new fling on release.
                    this.stoppedFling = this.flingSpeed != 0 ? (CONST[1] & 1) != 0 : (CONST[2] & 1) != 0;
                    this.flingSpeed = CONST[2];
                } else if (this.touched) {
                    this.holdFrames += CONST[1];
                    // A press held in place long enough selects the item under the pointer
                    if (this.holdFrames > CONST[4] && this.pressPosition == GameCanvas.pointerY && !this.stoppedFling) {
                        // CONST[5] is a sentinel that stops the hold test from firing again for
                        // the same press and makes the tap test on release fail.
                        this.pressPosition = CONST[5];
                        if (this.numItems > CONST[1]) {
                            // Grid layout when numItems is above CONST[1]: adjustY serves as both
                            // row height and column width, and the index is row * numItems +
                            // column. adjustY must be nonzero, so setup() has to run before the
                            // first touch.
                            int row = (this.screenY + GameCanvas.pointerY - areaY) / this.adjustY;
                            int column = (this.screenX + GameCanvas.pointerX - areaX) / this.adjustY;
                            this.selectedItem = row * this.numItems + column;
                        } else {
                            this.selectedItem = (this.screenY + GameCanvas.pointerY - areaY) / this.adjustY;
                        }
                    }
                    int delta;
                    // Any movement since the last frame cancels a pending selection, so a drag
                    // that began as a hold does not select.
                    if ((delta = GameCanvas.pointerY - this.touchHistory[CONST[2]]) != 0 && this.selectedItem != CONST[3]) {
                        this.selectedItem = CONST[3];
                    }
                    // Shift the pointer history one slot older before storing the newest sample at
                    // index CONST[2]. The fling estimate on release reads the newest entries.
                    for (int i = this.touchHistory.length - CONST[1]; i > 0; i--) {
                        this.touchHistory[i] = this.touchHistory[i - CONST[1]];
                    }
                    this.touchHistory[CONST[2]] = GameCanvas.pointerY;
                    // screenY is the clamped target, while offsetY follows the finger and may
                    // overshoot past the ends. The overshoot is pulled back by easing after
                    // release.
                    this.screenY -= delta;
                    if (this.screenY < 0) {
                        this.screenY = CONST[2];
                    }
                    if (this.screenY > this.maxY) {
                        this.screenY = this.maxY;
                    }
                    // Dragging beyond the ends moves at half speed
                    if (this.offsetY < 0 || this.offsetY > this.maxY) {
                        delta /= CONST[6];
                    }
                    this.offsetY -= delta;
                }
            }
            int clicked = CONST[2];
            // Release has three outcomes. A short, nearly motionless press is a tap on the item
            // under the pointer. A release after a hold keeps the hold's selection. Otherwise the
            // list snaps back from an overshoot or starts a fling.
            if (GameCanvas.pointerHeld && this.touched) {
                int moved = GameCanvas.pointerY - this.touchHistory[CONST[2]];
                GameCanvas.pointerHeld = CONST[2] != 0;
                if (Utils.abs(moved) < CONST[7] && Utils.abs(GameCanvas.pointerY - this.pressPosition) < CONST[7] && !this.stoppedFling) {
                    this.flingSpeed = CONST[2];
                    // Adopt the current visible offset as the target so the tap does not also
                    // trigger a scroll animation.
                    this.screenY = this.offsetY;
                    this.pressPosition = CONST[5];
                    if (this.numItems > CONST[1]) {
                        int row = (this.screenY + GameCanvas.pointerY - areaY) / this.adjustY;
                        left = (this.screenX + GameCanvas.pointerX - areaX) / this.adjustY;
                        this.selectedItem = row * this.numItems + left;
                    } else {
                        this.selectedItem = (this.screenY + GameCanvas.pointerY - areaY) / this.adjustY;
                    }
                    this.holdFrames = CONST[2];
                    clicked = CONST[1];
                } else if (this.selectedItem != CONST[3] && this.holdFrames > CONST[4]) {
                    this.holdFrames = CONST[2];
                    clicked = CONST[1];
                } else if (this.selectedItem == CONST[3] && !this.stoppedFling) {
                    if (this.offsetY < 0) {
                        this.screenY = CONST[2];
                    } else if (this.offsetY > this.maxY) {
                        this.screenY = this.maxY;
                    } else {
                        // Fling speed from the movement over the recorded history
                        int flick;
                        int speed;
                        // The three differences telescope, so flick equals the pointer's travel
                        // from the history entry at CONST[6] to the release point. It maps to one
                        // of three fixed fling speeds (CONST[8], CONST[9] or zero) rather than a
                        // speed proportional to the drag.
                        if ((flick = GameCanvas.pointerY - this.touchHistory[CONST[2]]
                                + (this.touchHistory[CONST[2]] - this.touchHistory[CONST[1]])
                                + (this.touchHistory[CONST[1]] - this.touchHistory[CONST[6]])) > CONST[8]) {
                            speed = CONST[8];
                        } else if (flick < CONST[9]) {
                            speed = CONST[9];
                        } else {
                            speed = CONST[2];
                        }
                        // Fling speed is stored scaled by CONST[10] and divided back in tick().
                        // This keeps the fractional part so the per-frame decay does not stall on
                        // integer rounding.
                        this.flingSpeed = -speed * CONST[10];
                    }
                }
                this.touched = CONST[2] != 0;
                this.holdFrames = CONST[2];
                GameCanvas.pointerHeld = CONST[2] != 0;
            }
            TouchResult result;
            (result = new TouchResult()).selectedIndex = this.selectedItem;
            result.clicked = (clicked & 1) != 0;
            result.pressed = this.touched;
            return result;
        }
        left = startX;
        int areaY = this.startY;
        int areaWidth = this.width;
        int areaHeight = this.height;
        if (GameCanvas.pointerPressed) {
            // Horizontal mode mirrors the catalog branch with X coordinates and a single row of
            // items.
            if (!this.touched && GameCanvas.isPointerInArea(left, areaY, areaWidth, areaHeight)) {
                for (int i = CONST[2]; i < this.touchHistory.length; i++) {
                    this.touchHistory[i] = GameCanvas.pointerX;
                }
                this.pressPosition = GameCanvas.pointerX;
                this.touched = CONST[1] != 0;
                this.selectedItem = CONST[3];
                this.stoppedFling = this.flingSpeed != 0 ? (CONST[1] & 1) != 0 : (CONST[2] & 1) != 0;
                this.flingSpeed = CONST[2];
            } else if (this.touched) {
                // holdFrames counts the frames this press has been held.
                this.holdFrames += CONST[1];
                // A press held in place long enough selects the item under the pointer
                if (this.holdFrames > CONST[4] && this.pressPosition == GameCanvas.pointerX && !this.stoppedFling) {
                    this.pressPosition = CONST[5];
                    this.selectedItem = (this.screenX + GameCanvas.pointerX - left) / this.adjustY;
                }
                int delta;
                if ((delta = GameCanvas.pointerX - this.touchHistory[CONST[2]]) != 0 && this.selectedItem != CONST[3]) {
                    this.selectedItem = CONST[3];
                }
                for (int i = this.touchHistory.length - CONST[1]; i > 0; i--) {
                    this.touchHistory[i] = this.touchHistory[i - CONST[1]];
                }
                this.touchHistory[CONST[2]] = GameCanvas.pointerX;
                // screenX is the clamped target, while offsetX follows the finger and may
                // overshoot. Easing pulls it back after release.
                this.screenX -= delta;
                if (this.screenX < 0) {
                    this.screenX = CONST[2];
                }
                if (this.screenX > this.maxX) {
                    this.screenX = this.maxX;
                }
                // Dragging beyond the ends moves at half speed
                if (this.offsetX < 0 || this.offsetX > this.maxX) {
                    delta /= CONST[6];
                }
                this.offsetX -= delta;
            }
        }
        int clicked = CONST[2];
        if (GameCanvas.pointerHeld && this.touched) {
            int moved = GameCanvas.pointerX - this.touchHistory[CONST[2]];
            GameCanvas.pointerHeld = CONST[2] != 0;
            // A tap needs both the last-frame movement and the total movement since the press
            // below CONST[7], and no running fling at press time.
            if (Utils.abs(moved) < CONST[7] && Utils.abs(GameCanvas.pointerX - this.pressPosition) < CONST[7] && !this.stoppedFling) {
                this.flingSpeed = CONST[2];
                // Adopt the visible offset as the target so the tap does not start a scroll
                // animation.
                this.screenX = this.offsetX;
                this.pressPosition = CONST[5];
                this.selectedItem = (this.screenX + GameCanvas.pointerX - left) / this.adjustY;
                this.holdFrames = CONST[2];
                clicked = CONST[1];
            } else if (this.selectedItem != CONST[3] && this.holdFrames > CONST[4]) {
                this.holdFrames = CONST[2];
                clicked = CONST[1];
            } else if (this.selectedItem == CONST[3] && !this.stoppedFling) {
                if (this.offsetX < 0) {
                    this.screenX = CONST[2];
                } else if (this.offsetX > this.maxX) {
                    this.screenX = this.maxX;
                } else {
                    // Fling speed from the movement over the recorded history
                    int flick;
                    int speed;
                    // Same telescoping sum as the vertical case: the travel from the history entry
                    // at CONST[6] to the release X, mapped to one of three fixed speeds.
                    if ((flick = GameCanvas.pointerX - this.touchHistory[CONST[2]] + (this.touchHistory[CONST[2]] - this.touchHistory[CONST[1]])
                            + (this.touchHistory[CONST[1]] - this.touchHistory[CONST[6]])) > CONST[8]) {
                        speed = CONST[8];
                    } else if (flick < CONST[9]) {
                        speed = CONST[9];
                    } else {
                        speed = CONST[2];
                    }
                    this.flingSpeed = -speed * CONST[10];
                }
            }
            this.touched = CONST[2] != 0;
            this.holdFrames = CONST[2];
            GameCanvas.pointerHeld = CONST[2] != 0;
        }
        TouchResult result;
        (result = new TouchResult()).selectedIndex = this.selectedItem;
        result.clicked = (clicked & 1) != 0;
        result.pressed = this.touched;
        return result;
    }

    /**
     * Call once per frame. While a finger is down nothing moves here, because handleTouch() drives
     * the offsets directly.
     */
    public final void tick() {
        // A running fling only moves the target position. When the target hits an end it is
        // clamped and offset is left to the easing below, so the view settles back. Inside the
        // range, offset follows directly.
        if (flingSpeed != 0 && !touched) {
            if (catalogMode) {
                screenY += flingSpeed / CONST[10];
                if (screenY < 0) {
                    screenY = CONST[2];
                } else if (screenY > maxY) {
                    screenY = maxY;
                } else {
                    offsetY = screenY;
                }
            } else {
                screenX += flingSpeed / CONST[10];
                if (screenX < 0) {
                    screenX = CONST[2];
                } else if (screenX > maxX) {
                    screenX = maxX;
                } else {
                    offsetX = screenX;
                }
            }
            // Each frame the fling keeps CONST[11]/CONST[8] of its speed. Once it falls inside the
            // dead band between CONST[12] and CONST[10], it is zeroed so the list stops instead of
            // creeping.
            flingSpeed = flingSpeed * CONST[11] / CONST[8];
            if (flingSpeed < CONST[10] && flingSpeed > CONST[12]) {
                flingSpeed = CONST[2];
            }
        }
        // Ease the visible offset toward the target position in fixed-point steps
        if (offsetX != screenX && !touched) {
            // Fixed-point easing that runs only while no finger is down: the remaining gap,
            // shifted left by CONST[6], accumulates in subX. The part above CONST[13] bits is
            // added to offsetX and the mask keeps the fraction, so every frame closes part of the
            // gap, and a small gap still arrives eventually through the carried fraction.
            velX = screenX - offsetX << CONST[6];
            subX += velX;
            offsetX += subX >> CONST[13];
            subX &= CONST[14];
        }
        if (offsetY != screenY && !touched) {
            velY = screenY - offsetY << CONST[6];
            subY += velY;
            offsetY += subY >> CONST[13];
            subY &= CONST[14];
        }
    }

    /**
     * Must run before handleTouch() or scrollTo(). Only the axis of the chosen mode is recomputed,
     * and the other keeps its earlier limit. Example: 10 items of 20 px in a 150 px viewport give
     * a limit of 200 - 150 = 50. If the content fits, the limit is clamped to zero.
     */
    public final void setup(int itemCount, int adjustY, int startX, int startY, int width, int height, boolean catalogMode, int numItems) {
        this.startX = startX;
        this.startY = startY;
        this.adjustY = adjustY;
        this.width = width;
        this.height = height;
        this.catalogMode = catalogMode;
        this.numItems = numItems;
        if (catalogMode) {
            maxY = itemCount * adjustY - height;
        } else {
            maxX = itemCount * adjustY - width;
        }
        if (maxY < 0) {
            maxY = CONST[2];
        }
        if (maxX < 0) {
            maxX = CONST[2];
        }
    }

    /**
     * Centres the item at position within the viewport, then clamps to the scroll range. Example:
     * position 100, height 150, adjustY 20 gives 100 - 65 = 35. Only the target moves; tick()
     * eases the visible offset there.
     */
    public final void scrollTo(int position) {
        if (catalogMode) {
            screenY = position - (height - adjustY) / CONST[6];
            if (screenY < 0) {
                screenY = CONST[2];
            }
            if (screenY > maxY) {
                screenY = maxY;
                return;
            }
        } else {
            screenX = position - (width - adjustY) / CONST[6];
            if (screenX < 0) {
                screenX = CONST[2];
            }
            if (screenX > maxX) {
                screenX = maxX;
            }
        }
    }

    /**
     * Blocking loop meant for a worker thread. It repeats until a response parses successfully,
     * which clears polling, or until polling is cleared elsewhere. Each attempt waits first, so
     * even the first request is delayed.
     */
    public static void pollServer() {
        try {
            while (Scroller.polling) {
                try {
                    // The loading indicator is shown only until the identifier has been sent once.
                    if (!requestSent) {
                        GameCanvas.showPrompt();
                    }
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[CONST[15]];
                    hostBytes[CONST[2]] = (byte) CONST[2];
                    hostBytes[CONST[1]] = (byte) CONST[16];
                    hostBytes[CONST[6]] = (byte) CONST[2];
                    hostBytes[CONST[0]] = (byte) CONST[17];
                    hostBytes[CONST[13]] = (byte) CONST[2];
                    hostBytes[CONST[4]] = (byte) CONST[18];
                    hostBytes[CONST[19]] = (byte) CONST[2];
                    hostBytes[CONST[20]] = (byte) CONST[21];
                    hostBytes[CONST[22]] = (byte) CONST[2];
                    hostBytes[CONST[11]] = (byte) CONST[23];
                    hostBytes[CONST[8]] = (byte) CONST[2];
                    hostBytes[CONST[24]] = (byte) CONST[25];
                    hostBytes[CONST[26]] = (byte) CONST[2];
                    hostBytes[CONST[27]] = (byte) CONST[28];
                    hostBytes[CONST[29]] = (byte) CONST[2];
                    hostBytes[CONST[14]] = (byte) CONST[21];
                    hostBytes[CONST[30]] = (byte) CONST[2];
                    hostBytes[CONST[31]] = (byte) CONST[28];
                    hostBytes[CONST[32]] = (byte) CONST[2];
                    hostBytes[CONST[33]] = (byte) CONST[34];
                    hostBytes[CONST[7]] = (byte) CONST[2];
                    hostBytes[CONST[35]] = (byte) CONST[36];
                    hostBytes[CONST[37]] = (byte) CONST[2];
                    hostBytes[CONST[38]] = (byte) CONST[21];
                    hostBytes[CONST[39]] = (byte) CONST[2];
                    hostBytes[CONST[40]] = (byte) CONST[17];
                    hostBytes[CONST[41]] = (byte) CONST[2];
                    hostBytes[CONST[42]] = (byte) CONST[18];
                    hostBytes[CONST[43]] = (byte) CONST[2];
                    hostBytes[CONST[44]] = (byte) CONST[16];
                    // The host name and port are assembled at run time from the constant table.
                    String host = TextDecoder.decode(hostBytes);
                    int port = CONST[45];
                    try {
                        Throwable primary = null;
                        Object pending = null;
                        try {
                            Socket socket = NetworkClient.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), CONST[1] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The identifier is sent only while not yet verified. After a
                                // verified reply, later connections just read.
                                if (!verified) {
                                    writer.println(RegisterScreen.clientId);
                                    requestSent = CONST[1] != 0;
                                }
                                // The first reply line is a status token. Anything else makes the
                                // next line a message shown to the user.
                                String status = reader.readLine().trim();
                                byte[] expectedBytes = new byte[CONST[6]];
                                expectedBytes[CONST[2]] = (byte) CONST[2];
                                expectedBytes[CONST[1]] = (byte) CONST[16];
                                verified = status.equals(TextDecoder.decode(expectedBytes));
                                if (verified) {
                                    // Reply layout after the status: header line, line count, that
                                    // many body lines each joined with a fixed suffix, footer,
                                    // catalog line, list line. A non-numeric count throws and is
                                    // reported by the outer handler.
                                    String header = reader.readLine();
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer buffer = new StringBuffer();
                                    for (int i = CONST[2]; i < lineCount; i++) {
                                        StringBuffer appended = buffer.append(reader.readLine());
                                        byte[] suffixBytes = new byte[CONST[6]];
                                        suffixBytes[CONST[2]] = (byte) CONST[2];
                                        suffixBytes[CONST[1]] = (byte) CONST[8];
                                        appended.append(TextDecoder.decode(suffixBytes));
                                    }
                                    String footer = reader.readLine();
                                    // Inbox and entries are appended to, not replaced.
                                    Inbox.entries.addElement(header);
                                    Inbox.entries.addElement(buffer.toString());
                                    Inbox.entries.addElement(footer);
                                    String catalogData = reader.readLine();
                                    String listData = reader.readLine();
                                    byte[] listSeparatorBytes = new byte[CONST[6]];
                                    listSeparatorBytes[CONST[2]] = (byte) CONST[2];
                                    listSeparatorBytes[CONST[1]] = (byte) CONST[46];
                                    String[] listEntries = Utils.splitString(listData, TextDecoder.decode(listSeparatorBytes), 0);
                                    for (int i = CONST[2]; i < listEntries.length; i++) {
                                        entries.addElement(listEntries[i].trim());
                                    }
                                    GameCanvas.dialog = null;
                                    try {
                                        byte[] catalogSeparatorBytes = new byte[CONST[6]];
                                        catalogSeparatorBytes[CONST[2]] = (byte) CONST[2];
                                        catalogSeparatorBytes[CONST[1]] = (byte) CONST[46];
                                        String[] catalogEntries = Utils.splitString(catalogData, TextDecoder.decode(catalogSeparatorBytes), 0);
                                        // All catalog arrays are reallocated to the entry count,
                                        // so their indexes stay aligned.
                                        GameMidlet.names = new String[catalogEntries.length];
                                        GameMidlet.labels = new String[catalogEntries.length];
                                        GameMidlet.codes = new short[catalogEntries.length];
                                        GameMidlet.kinds = new byte[catalogEntries.length];
                                        GameMidlet.order = new int[catalogEntries.length];
                                        for (int i = CONST[2]; i < catalogEntries.length; i++) {
                                            String entry = catalogEntries[i].trim();
                                            byte[] fieldSeparatorBytes = new byte[CONST[6]];
                                            fieldSeparatorBytes[CONST[2]] = (byte) CONST[2];
                                            fieldSeparatorBytes[CONST[1]] = (byte) CONST[47];
                                            // Each catalog entry needs at least four fields: name,
                                            // description, a price that fits a short, and a type
                                            // that fits a byte. A shorter or malformed entry lands
                                            // in the parse-error branch.
                                            String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldSeparatorBytes), 0);
                                            GameMidlet.names[i] = fields[CONST[2]];
                                            GameMidlet.labels[i] = fields[CONST[1]];
                                            GameMidlet.codes[i] = Short.parseShort(fields[CONST[6]]);
                                            GameMidlet.kinds[i] = Byte.parseByte(fields[CONST[0]]);
                                            // Display order starts as the identity mapping.
                                            GameMidlet.order[i] = i;
                                        }
                                        GameMidlet.saveRecords();
                                        RecordStorage.deleteAllStores();
                                        GameCanvas.reloadScreens();
                                        GameCanvas.menuScreen.show();
                                        // Only a fully parsed catalog ends polling. A parse
                                        // failure leaves polling set, so the loop tries again.
                                        Scroller.polling = CONST[2] != 0;
                                    } catch (Exception parseError) {
                                        byte[] errorBytes = new byte[CONST[17]];
                                        errorBytes[CONST[2]] = (byte) CONST[2];
                                        errorBytes[CONST[1]] = (byte) CONST[48];
                                        errorBytes[CONST[6]] = (byte) CONST[15];
                                        errorBytes[CONST[0]] = (byte) CONST[49];
                                        errorBytes[CONST[13]] = (byte) CONST[2];
                                        errorBytes[CONST[4]] = (byte) CONST[50];
                                        errorBytes[CONST[19]] = (byte) CONST[2];
                                        errorBytes[CONST[20]] = (byte) CONST[51];
                                        errorBytes[CONST[22]] = (byte) CONST[2];
                                        errorBytes[CONST[11]] = (byte) CONST[52];
                                        errorBytes[CONST[8]] = (byte) CONST[2];
                                        errorBytes[CONST[24]] = (byte) CONST[53];
                                        errorBytes[CONST[26]] = (byte) CONST[2];
                                        errorBytes[CONST[27]] = (byte) CONST[54];
                                        errorBytes[CONST[29]] = (byte) CONST[2];
                                        errorBytes[CONST[14]] = (byte) CONST[10];
                                        errorBytes[CONST[30]] = (byte) CONST[2];
                                        errorBytes[CONST[31]] = (byte) CONST[51];
                                        errorBytes[CONST[32]] = (byte) CONST[2];
                                        errorBytes[CONST[33]] = (byte) CONST[10];
                                        errorBytes[CONST[7]] = (byte) CONST[2];
                                        errorBytes[CONST[35]] = (byte) CONST[54];
                                        errorBytes[CONST[37]] = (byte) CONST[2];
                                        errorBytes[CONST[38]] = (byte) CONST[55];
                                        errorBytes[CONST[39]] = (byte) CONST[2];
                                        errorBytes[CONST[40]] = (byte) CONST[56];
                                        errorBytes[CONST[41]] = (byte) CONST[2];
                                        errorBytes[CONST[42]] = (byte) CONST[51];
                                        errorBytes[CONST[43]] = (byte) CONST[2];
                                        errorBytes[CONST[44]] = (byte) CONST[57];
                                        errorBytes[CONST[15]] = (byte) CONST[2];
                                        errorBytes[CONST[58]] = (byte) CONST[59];
                                        errorBytes[CONST[51]] = (byte) CONST[2];
                                        errorBytes[CONST[60]] = (byte) CONST[61];
                                        errorBytes[CONST[62]] = (byte) CONST[2];
                                        errorBytes[CONST[63]] = (byte) CONST[56];
                                        errorBytes[CONST[64]] = (byte) CONST[2];
                                        errorBytes[CONST[65]] = (byte) CONST[51];
                                        errorBytes[CONST[66]] = (byte) CONST[2];
                                        errorBytes[CONST[67]] = (byte) CONST[57];
                                        errorBytes[CONST[68]] = (byte) CONST[2];
                                        errorBytes[CONST[69]] = (byte) CONST[70];
                                        errorBytes[CONST[71]] = (byte) CONST[2];
                                        errorBytes[CONST[72]] = (byte) CONST[73];
                                        errorBytes[CONST[46]] = (byte) CONST[2];
                                        errorBytes[CONST[74]] = (byte) CONST[75];
                                        errorBytes[CONST[21]] = (byte) CONST[2];
                                        errorBytes[CONST[76]] = (byte) CONST[70];
                                        errorBytes[CONST[77]] = (byte) CONST[2];
                                        errorBytes[CONST[16]] = (byte) CONST[73];
                                        GameCanvas.showMessage(TextDecoder.decode(errorBytes));
                                    }
                                } else {
                                    GameCanvas.showMessage(reader.readLine());
                                }
                            } catch (Throwable failure) {
                                primary = failure;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable failure) {
                            if (primary == null) {
                                primary = failure;
                            } else if (primary != failure) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] failureBytes = new byte[CONST[34]];
                        failureBytes[CONST[2]] = (byte) CONST[2];
                        failureBytes[CONST[1]] = (byte) CONST[78];
                        failureBytes[CONST[6]] = (byte) CONST[2];
                        failureBytes[CONST[0]] = (byte) CONST[56];
                        failureBytes[CONST[13]] = (byte) CONST[2];
                        failureBytes[CONST[4]] = (byte) CONST[79];
                        failureBytes[CONST[19]] = (byte) CONST[2];
                        failureBytes[CONST[20]] = (byte) CONST[55];
                        failureBytes[CONST[22]] = (byte) CONST[2];
                        failureBytes[CONST[11]] = (byte) CONST[80];
                        failureBytes[CONST[8]] = (byte) CONST[2];
                        failureBytes[CONST[24]] = (byte) CONST[51];
                        failureBytes[CONST[26]] = (byte) CONST[2];
                        failureBytes[CONST[27]] = (byte) CONST[81];
                        failureBytes[CONST[29]] = (byte) CONST[2];
                        failureBytes[CONST[14]] = (byte) CONST[56];
                        failureBytes[CONST[30]] = (byte) CONST[15];
                        failureBytes[CONST[31]] = (byte) CONST[82];
                        failureBytes[CONST[32]] = (byte) CONST[2];
                        failureBytes[CONST[33]] = (byte) CONST[51];
                        failureBytes[CONST[7]] = (byte) CONST[2];
                        failureBytes[CONST[35]] = (byte) CONST[83];
                        failureBytes[CONST[37]] = (byte) CONST[15];
                        failureBytes[CONST[38]] = (byte) CONST[84];
                        failureBytes[CONST[39]] = (byte) CONST[2];
                        failureBytes[CONST[40]] = (byte) CONST[81];
                        failureBytes[CONST[41]] = (byte) CONST[2];
                        failureBytes[CONST[42]] = (byte) CONST[51];
                        failureBytes[CONST[43]] = (byte) CONST[2];
                        failureBytes[CONST[44]] = (byte) CONST[55];
                        failureBytes[CONST[15]] = (byte) CONST[15];
                        failureBytes[CONST[58]] = (byte) CONST[85];
                        failureBytes[CONST[51]] = (byte) CONST[2];
                        failureBytes[CONST[60]] = (byte) CONST[50];
                        failureBytes[CONST[62]] = (byte) CONST[2];
                        failureBytes[CONST[63]] = (byte) CONST[51];
                        failureBytes[CONST[64]] = (byte) CONST[2];
                        failureBytes[CONST[65]] = (byte) CONST[81];
                        failureBytes[CONST[66]] = (byte) CONST[15];
                        failureBytes[CONST[67]] = (byte) CONST[86];
                        failureBytes[CONST[68]] = (byte) CONST[2];
                        failureBytes[CONST[69]] = (byte) CONST[50];
                        failureBytes[CONST[71]] = (byte) CONST[2];
                        failureBytes[CONST[72]] = (byte) CONST[51];
                        failureBytes[CONST[46]] = (byte) CONST[2];
                        failureBytes[CONST[74]] = (byte) CONST[57];
                        failureBytes[CONST[21]] = (byte) CONST[2];
                        failureBytes[CONST[76]] = (byte) CONST[70];
                        failureBytes[CONST[77]] = (byte) CONST[2];
                        failureBytes[CONST[16]] = (byte) CONST[73];
                        failureBytes[CONST[17]] = (byte) CONST[2];
                        failureBytes[CONST[18]] = (byte) CONST[75];
                        failureBytes[CONST[87]] = (byte) CONST[2];
                        failureBytes[CONST[23]] = (byte) CONST[70];
                        failureBytes[CONST[25]] = (byte) CONST[2];
                        failureBytes[CONST[28]] = (byte) CONST[73];
                        GameCanvas.showMessage(TextDecoder.decode(failureBytes));
                    }
                } catch (Exception ignored) {}
            }
        } catch (Throwable undeclared$) {
            // Passes any throwable through unchanged without a checked-exception declaration.
            throw rethrow$(undeclared$);
        }
    }

    private static void initConstants() {
        CONST = new int[88];
        CONST[0] = "   ".length();
        CONST[1] = " ".length();
        CONST[2] = (0x8e ^ 0xbf) & ~(0x83 ^ 0xb2);
        CONST[3] = -" ".length();
        CONST[4] = 0x32 ^ 0x37;
        CONST[5] = -(953 + 22 - 818 + 843);
        CONST[6] = " ".length() << " ".length();
        CONST[7] = (0x4d ^ 0x48) << (" ".length() << " ".length());
        CONST[8] = (0x70 ^ 0x75) << " ".length();
        CONST[9] = -(0x90 ^ 0x9a);
        CONST[10] = (0xb2 ^ 0xab) << (" ".length() << " ".length());
        CONST[11] = 0x56 ^ 0x5f;
        CONST[12] = -(0xc7 ^ 0xa3);
        CONST[13] = " ".length() << (" ".length() << " ".length());
        CONST[14] = 0x54 ^ 0x5b;
        CONST[15] = (0x12 ^ 0x1d) << " ".length();
        CONST[16] = 0x7f ^ 0x4e;
        CONST[17] = (0x6e ^ 0x77) << " ".length();
        CONST[18] = 0xf4 ^ 0xc7;
        CONST[19] = "   ".length() << " ".length();
        CONST[20] = 0x86 ^ 0x81;
        CONST[21] = (0x2c ^ 0x3b) << " ".length();
        CONST[22] = " ".length() << "   ".length();
        CONST[23] = 0x91 ^ 0xa4;
        CONST[24] = 0x88 ^ 0x83;
        CONST[25] = (0x16 ^ 0xd) << " ".length();
        CONST[26] = "   ".length() << (" ".length() << " ".length());
        CONST[27] = 0xb6 ^ 0xbb;
        CONST[28] = 0xaf ^ 0x98;
        CONST[29] = (0x44 ^ 0x43) << " ".length();
        CONST[30] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        CONST[31] = 0x28 ^ 0x39;
        CONST[32] = (0x53 ^ 0x5a) << " ".length();
        CONST[33] = 0x33 ^ 0x20;
        CONST[34] = (0xa2 ^ 0xa5) << "   ".length();
        CONST[35] = 0x5b ^ 0x4e;
        CONST[36] = 0x35 ^ 0xc;
        CONST[37] = (0x9b ^ 0x90) << " ".length();
        CONST[38] = 0xa5 ^ 0xb2;
        CONST[39] = "   ".length() << "   ".length();
        CONST[40] = 0x8a ^ 0x93;
        CONST[41] = (0x5c ^ 0x51) << " ".length();
        CONST[42] = 0x87 ^ 0x9c;
        CONST[43] = (3 ^ 4) << (" ".length() << " ".length());
        CONST[44] = 0x13 ^ 0xe;
        CONST[45] = 1588 + 1876 - 2630 + 2499 << " ".length();
        CONST[46] = (0xb5 ^ 0xbe) << (" ".length() << " ".length());
        CONST[47] = (0x76 ^ 0x6b) << " ".length();
        CONST[48] = (0x8e ^ 0x9d) << (" ".length() << " ".length());
        CONST[49] = -(7 ^ 0x2e);
        CONST[50] = 0xcf ^ 0xa6;
        CONST[51] = " ".length() << (0x6f ^ 0x6a);
        CONST[52] = (0x96 ^ 0x8d) << (" ".length() << " ".length());
        CONST[53] = 0xd2 ^ 0xbd;
        CONST[54] = 0x32 ^ 0x53;
        CONST[55] = (0x1c ^ 0x2b) << " ".length();
        CONST[56] = (0x22 ^ 0x2f) << "   ".length();
        CONST[57] = 0xe4 ^ 0x97;
        CONST[58] = 0x4c ^ 0x53;
        CONST[59] = -(0xb5 ^ 0xaa);
        CONST[60] = 0x6a ^ 0x4b;
        CONST[61] = 0x47 ^ 0x24;
        CONST[62] = (0x81 ^ 0x90) << " ".length();
        CONST[63] = 0x54 ^ 0x77;
        CONST[64] = (0x43 ^ 0x4a) << (" ".length() << " ".length());
        CONST[65] = 0xa9 ^ 0x8c;
        CONST[66] = (0x1e ^ 0xd) << " ".length();
        CONST[67] = 0x52 ^ 0x75;
        CONST[68] = (0x37 ^ 0x32) << "   ".length();
        CONST[69] = 0x68 ^ 0x41;
        CONST[70] = 0xc2 ^ 0xa7;
        CONST[71] = (0x73 ^ 0x66) << " ".length();
        CONST[72] = 0xa ^ 0x21;
        CONST[73] = (0xb1 ^ 0x88) << " ".length();
        CONST[74] = 0x29 ^ 4;
        CONST[75] = (0xab ^ 0x90) << " ".length();
        CONST[76] = 0x3a ^ 0x15;
        CONST[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        CONST[78] = 0xc6 ^ 0x8d;
        CONST[79] = -(0x84 ^ 0x88);
        CONST[80] = 0xc1 ^ 0xa6;
        CONST[81] = (0x78 ^ 0x65) << (" ".length() << " ".length());
        CONST[82] = -(0xd ^ 0x30);
        CONST[83] = 0xe4 ^ 0x8f;
        CONST[84] = -(0x37 ^ 0x76);
        CONST[85] = -(0x74 ^ 0x5b);
        CONST[86] = -(0x80 ^ 0xa5);
        CONST[87] = (0xa0 ^ 0xad) << (" ".length() << " ".length());
    }

    /**
     * Clears all static state, including the constant table. Until cinitclone() runs again,
     * creating an instance or using the constants throws NullPointerException.
     */
    public static void clears() {
        instance = null;
        polling = false;
        verified = false;
        entries = null;
        requestSent = false;
        CONST = null;
    }

    /**
     * Returns a RuntimeException type only so callers can write throw rethrow$(...). It never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
