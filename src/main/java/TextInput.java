/*
 * Implements a single-line text field for a keypad phone: it holds the text and caret, turns
 * digit-key presses into letters by multi-tap cycling through per-key strings, scrolls and paints
 * the text with a blinking caret, and can hand editing to the platform's full-screen TextBox. Key
 * presses arrive through handleKey, tick advances the blink and multi-tap timers once per frame
 * and reacts to pointer taps, and paint or paintPlain draws the field. A static integer table
 * built at class load supplies the numeric literals, so the key tables must exist before any
 * instance is made. A static polling loop, syncWithServer, registers the client with a server over
 * a socket and loads the reply into inbox entries, a word list and record arrays.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

/**
 * Acts as the CommandHandler for its own inputButton, whose command id 1000 comes back into
 * onCommand as a backspace.
 */
public final class TextInput implements CommandHandler {
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * Starts false because entry 2 is 0; throughout the class, testing entry 2 or entry 4 against
     * 0 yields false and true.
     */
    private boolean dirty = constants[2] != 0;
    public String label;
    public String hintText;
    private String text;
    /**
     * One mask piece per character of text, rebuilt by updateDisplayText only while inputMode is
     * 2.
     */
    private String maskedText;
    /**
     * What is actually drawn: maskedText in mode 2, otherwise text, replaced by hintText when that
     * is empty.
     */
    private String displayText;
    /**
     * Index into text, kept between 0 and text.length(); inserts and deletes happen at this point.
     */
    private int caretPos;
    /**
     * Frame counter for the blink: the caret shows while blinkTick / 5 is even, so five frames on,
     * five off.
     */
    private int blinkTick;
    private int maxLength;
    /**
     * Pixel shift of the text, never positive; updateScroll moves it left so the caret stays
     * inside the box.
     */
    private int scrollOffset;
    /**
     * Key code of the pending multi-tap press, or the sentinel -1984 when none is pending, so the
     * next digit starts a new character.
     */
    private int lastKey;
    /**
     * Frames left in the current multi-tap window; while it is above zero the caret is hidden and
     * a masked field shows the character being chosen.
     */
    private int repeatTimer;
    private int keyCycleIndex;
    /**
     * Frames the caret stays solid after a caret move, ignoring the blink.
     */
    private int caretHoldTicks;
    /**
     * 0 uses lowerKeyChars, 1 inserts raw key codes, 2 masks the text and uses upperKeyChars, 3
     * uses upperKeyChars unmasked; 2 and 3 accept only ASCII letters and digits.
     */
    private int inputMode;
    /**
     * Set by the first key code in 65–122 and persisted; while set, codes from 32 up are inserted
     * directly instead of going through multi-tap.
     */
    public static boolean started;
    private static int pendingCount;
    /**
     * 0 lowercase, 1 uppercase for the next character only, 2 uppercase, 3 always the last
     * character of the key's string; stepped by cycleKey.
     */
    private int caseMode;
    public boolean focused;
    public boolean visible;
    public String boxTitle;
    public CommandButton inputButton;
    private static int cycleKey;
    private Command okCommand;
    /**
     * Keeps syncWithServer looping; cleared once the server's records have been loaded.
     */
    public static boolean running;
    /**
     * True after the server's first reply line matched the accept token; while false each round
     * first sends the client id.
     */
    public static boolean connected;
    
    private static int repeatDelayIndex;
    /**
     * Multi-tap window lengths in frames, 18, 14, 11, 9, 6, 4, 2; repeatDelayIndex 2 selects 11.
     */
    private static int[] repeatDelays;
    /**
     * Caret bar height in pixels, the digit font's line height plus 1, shared by all instances.
     */
    private static int cursorHeight;
    // Height of a text input row; GameCanvas lowers it on small screens.
    public static int lineHeight = 20;
    /**
     * Twelve strings indexed by key code minus 48, each listing the characters its key cycles
     * through; entries 10 and 11 are reached through the remapped codes 58 and 59.
     */
    private static String[] lowerKeyChars;
    private static String[] upperKeyChars;
    
    public static Canvas canvas;
    public static MIDlet midlet;
    /**
     * Words received from the server, one element per trimmed entry of the split list.
     */
    public static Vector dictionary;
    /**
     * Once the client id has been written, syncWithServer stops re-showing the prompt each round.
     */
    public static boolean helloSent;
	/**
	 * The numeric literals read by every member, filled by initConstants and nulled by clears.
	 */
	private static int[] constants;

    static {
        Static.regClass(96);
        // Runs before any instance exists, which matters because instance initializers such as
        // dirty already read constants.
        cinitclone();
    }

    /**
     * Replaces the current screen with a native TextBox holding text and limited to maxLength; its
     * OK command (type 4) and second command (type 3) both go to a TextBoxHandler that is given
     * this field and the box.
     */
    public final void showEditor() {
        this.okCommand = new Command(Texts.okLabel, constants[9], constants[2]);
        final TextBox tb;
        (tb = new TextBox(this.boxTitle, "", this.maxLength, constants[2])).addCommand(this.okCommand);
        tb.addCommand(new Command(TextDecoder.decode(""), constants[7], constants[2]));
        tb.setCommandListener(new TextBoxHandler(this, tb));
        try {
            // Mode 2 picks constraint 65536 (TextField.PASSWORD), mode 1 picks 2 (NUMERIC), and
            // every other mode 0 (ANY).
            if (this.inputMode == constants[0]) {
                tb.setConstraints(constants[54]);
            } else if (this.inputMode == constants[4]) {
                tb.setConstraints(constants[0]);
            } else {
                tb.setConstraints(constants[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tb.setString(this.text);
        tb.setMaxSize(this.maxLength);
        Display.getDisplay(midlet).setCurrent(tb);
    }

    /**
     * Opens the native editor at once, then lays the field out 16 px from the left, screen width
     * minus 32 wide and lineHeight plus 2 tall, focused, with a 40-character limit.
     */
    public final void start() {
        this.showEditor();
        this.boxTitle = TextDecoder.decode("");
        this.left = constants[51];
        this.width = GameCanvas.screenWidth - constants[16];
        this.height = TextInput.lineHeight + constants[0];
        this.focused = constants[4] != 0;
        this.setMaxLength(constants[55]);
    }

    /**
     * True only for ASCII digits 48–57, uppercase 65–90 and lowercase 97–122, the same ranges
     * insertChar enforces in modes 2 and 3.
     */
    public static boolean isInputChar(final char c) {
        if ((c >= constants[17] && c <= constants[34]) || (c >= constants[56] && c <= constants[57]) || (c >= constants[44] && c <= constants[47])) {
            return constants[4] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Starts empty with the caret at 0, a 500-character limit, no pending key and the caret held
     * solid for 10 frames.
     */
    public TextInput() {
        this.label = "";
        this.hintText = "";
        this.text = "";
        this.maskedText = "";
        this.displayText = "";
        this.caretPos = constants[2];
        this.blinkTick = constants[2];
        this.maxLength = constants[58];
        this.scrollOffset = constants[2];
        this.lastKey = constants[59];
        this.repeatTimer = constants[2];
        this.keyCycleIndex = constants[2];
        this.caretHoldTicks = constants[14];
        this.inputMode = constants[2];
        this.caseMode = constants[2];
        this.boxTitle = "";
        this.text = "";
        // The shared cursor height is recomputed on each construction, so BitmapFont.digitFont
        // must be loaded before the first TextInput is created.
        cursorHeight = BitmapFont.digitFont.getLineHeight() + constants[4];
        // Command id 1000 is the value onCommand treats as backspace.
        this.inputButton = new CommandButton(Texts.inputTitle, this, constants[60], null);
        pendingCount = constants[2];
        // A stored 1, written by handleKey when direct-key mode first turns on, restores that
        // mode.
        if (RecordStorage.loadByte(TextDecoder.decode("")) == constants[4]) {
            started = constants[4] != 0;
        }
    }

    /**
     * Removes the character before the caret and steps back; nothing happens at position 0.
     * Example: text "abc" with caret 2 becomes "ac" with caret 1.
     */
    public final void backspace() {
        if (this.caretPos > 0 && this.text.length() > 0) {
            this.text = String.valueOf(String.valueOf(this.text.substring(constants[2], this.caretPos - constants[4]))) + this.text.substring(this.caretPos, this.text.length());
            --this.caretPos;
            this.updateScroll();
            this.updateDisplayText();
        }
    }

    /**
     * Adjusts scrollOffset from the pixel width of displayText up to the caret, so that the caret
     * stays visible.
     */
    private void updateScroll() {
        if (this.inputMode == constants[0]) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        // When already scrolled and the whole text now ends short of width minus 17, pull it right
        // so its end sits 10 px from the right edge.
        if (this.scrollOffset < 0 && this.scrollOffset + BitmapFont.digitFont.measure(this.displayText) < this.width - constants[9] - constants[42]) {
            this.scrollOffset = this.width - constants[14] - BitmapFont.digitFont.measure(this.displayText);
        }
        // Caret left of the box: shift so it sits 40 px inside; the clamp below stops a positive
        // result. Example: caret at 30 px with offset -50 gives -30+40 = 10, clamped to 0.
        if (this.scrollOffset + BitmapFont.digitFont.measure(this.displayText.substring(constants[2], this.caretPos)) <= 0) {
            this.scrollOffset = -BitmapFont.digitFont.measure(this.displayText.substring(constants[2], this.caretPos));
            this.scrollOffset += constants[55];
        } else if (this.scrollOffset + BitmapFont.digitFont.measure(this.displayText.substring(constants[2], this.caretPos)) >= this.width - constants[12]) {
            this.scrollOffset = this.width - constants[14] - BitmapFont.digitFont.measure(this.displayText.substring(constants[2], this.caretPos)) - constants[13];
        }
        if (this.scrollOffset > 0) {
            this.scrollOffset = constants[2];
        }
    }

    /**
     * Inserts one character at the caret and advances it unless text already has maxLength
     * characters; the mask is rebuilt first because updateScroll measures maskedText in mode 2.
     */
    private void insertChar(final int ch) {
        if ((this.inputMode != constants[0] && this.inputMode != constants[7]) || (ch >= constants[17] && ch <= constants[34]) || (ch >= constants[56] && ch <= constants[57]) || (ch >= constants[44] && ch <= constants[47])) {
            if (this.text.length() < this.maxLength) {
                String s = String.valueOf(this.text.substring(constants[2], this.caretPos)) + (char)ch;
                if (this.caretPos < this.text.length()) {
                    s = String.valueOf(String.valueOf(s)) + this.text.substring(this.caretPos, this.text.length());
                }
                this.text = s;
                ++this.caretPos;
                this.updateDisplayText();
                this.updateScroll();
            }
        }
    }

    // Multi-tap entry: pressing the same digit key again before the repeat timer runs out
    // replaces the last character with the next one mapped to that key.
    public final boolean handleKey(int keyCode) {
        // Codes 8, -8 and 204 skip everything else and delete the character before the caret.
        if (keyCode != constants[13] && keyCode != constants[61] && keyCode != constants[62]) {
            // The first code in 65–122 turns on direct-key mode, clears pendingCount and stores
            // the flag as 1.
            if (keyCode >= constants[56] && keyCode <= constants[47] && !started) {
                started = constants[4] != 0;
                pendingCount = constants[2];
                RecordStorage.saveByte(TextDecoder.decode(""), constants[4]);
            }
            if (started) {
                // If code 45 arrives while lastKey is still 45 and repeatTimer is below the
                // selected delay, the character before the caret becomes code 95 and lastKey
                // returns to the sentinel, so a third press inserts again.
                if (keyCode == constants[63]) {
                    if (keyCode == this.lastKey && this.repeatTimer < repeatDelays[repeatDelayIndex]) {
                        this.text = String.valueOf(this.text.substring(constants[2], this.caretPos - constants[4])) + (char)constants[64];
                        this.displayText = this.text;
                        this.updateDisplayText();
                        this.updateScroll();
                        this.lastKey = constants[59];
                        return constants[2] != 0;
                    }
                    this.lastKey = constants[63];
                }
                // Other codes from 32 up are inserted directly; lower codes fall through to the
                // keypad handling below.
                if (keyCode >= constants[16]) {
                    this.insertChar(keyCode);
                    return constants[2] != 0;
                }
            }
            // cycleKey steps caseMode 0→1→2→3→0; repeatTimer 1 lets tick clear lastKey on the next
            // frame while keeping a one-shot uppercase, because lastKey still equals cycleKey at
            // that moment.
            if (keyCode == cycleKey) {
                ++this.caseMode;
                if (this.caseMode > constants[7]) {
                    this.caseMode = constants[2];
                }
                this.repeatTimer = constants[4];
                this.lastKey = keyCode;
                return constants[2] != 0;
            }
            // 42 and 35 become 58 and 59 so they index the last two of the twelve key strings.
            if (keyCode == constants[36]) {
                keyCode = constants[65];
            }
            if (keyCode == constants[38]) {
                keyCode = constants[66];
            }
            if (keyCode >= constants[17] && keyCode <= constants[66]) {
                // Mode 1 inserts the code itself and hides the caret for one frame; modes outside
                // 0–3 ignore these keys.
                if (this.inputMode != 0 && this.inputMode != constants[0] && this.inputMode != constants[7]) {
                    if (this.inputMode == constants[4]) {
                        this.insertChar(keyCode);
                        this.repeatTimer = constants[4];
                    }
                }
                else {
                    String[] mappings;
                    if (this.inputMode == constants[0] || this.inputMode == constants[7]) {
                        mappings = upperKeyChars;
                    }
                    else {
                        mappings = lowerKeyChars;
                    }
                    // Same key again while lastKey still holds it: step through that key's string
                    // and overwrite the character before the caret. Example: a four-character
                    // string at index 3 wraps to (3+1)%4 = 0. Once tick lets the window expire,
                    // lastKey is reset, so the same key starts a new character.
                    if (keyCode == this.lastKey) {
                        this.keyCycleIndex = (this.keyCycleIndex + constants[4]) % mappings[keyCode - constants[17]].length();
                        char ch = mappings[keyCode - constants[17]].charAt(this.keyCycleIndex);
                        char ch2;
                        // caseMode 1 and 2 both give uppercase here; they differ only in when 1 is
                        // reset to 0. Mode 3 ignores the cycle index and takes the string's last
                        // character.
                        if (this.caseMode == 0) {
                            ch2 = Character.toLowerCase(ch);
                        }
                        else if (this.caseMode == constants[4]) {
                            ch2 = Character.toUpperCase(ch);
                        }
                        else if (this.caseMode == constants[0]) {
                            ch2 = Character.toUpperCase(ch);
                        }
                        else {
                            ch2 = mappings[keyCode - constants[17]].charAt(mappings[keyCode - constants[17]].length() - constants[4]);
                        }
                        String s = String.valueOf(this.text.substring(constants[2], this.caretPos - constants[4])) + ch2;
                        if (this.caretPos < this.text.length()) {
                            s = String.valueOf(String.valueOf(s)) + this.text.substring(this.caretPos, this.text.length());
                        }
                        this.text = s;
                        // Each repeat restarts the full window; the caret does not move, so no
                        // rescroll is needed.
                        this.repeatTimer = repeatDelays[repeatDelayIndex];
                        this.updateDisplayText();
                    }
                    else {
                        if (this.text.length() < this.maxLength) {
                            // A one-shot uppercase is dropped if another key is still pending; it
                            // survives only when the previous window has fully expired.
                            if (this.caseMode == constants[4] && this.lastKey != constants[59]) {
                                this.caseMode = constants[2];
                            }
                            this.keyCycleIndex = constants[2];
                            char ch = mappings[keyCode - constants[17]].charAt(this.keyCycleIndex);
                            char ch2;
                            if (this.caseMode == 0) {
                                ch2 = Character.toLowerCase(ch);
                            }
                            else if (this.caseMode == constants[4]) {
                                ch2 = Character.toUpperCase(ch);
                            }
                            else if (this.caseMode == constants[0]) {
                                ch2 = Character.toUpperCase(ch);
                            }
                            else {
                                ch2 = mappings[keyCode - constants[17]].charAt(mappings[keyCode - constants[17]].length() - constants[4]);
                            }
                            String s = String.valueOf(this.text.substring(constants[2], this.caretPos)) + ch2;
                            if (this.caretPos < this.text.length()) {
                                s = String.valueOf(String.valueOf(s)) + this.text.substring(this.caretPos, this.text.length());
                            }
                            this.text = s;
                            this.repeatTimer = repeatDelays[repeatDelayIndex];
                            // Unlike the repeat branch this adds a character, so the caret
                            // advances and the scroll is recomputed.
                            ++this.caretPos;
                            this.updateDisplayText();
                            this.updateScroll();
                        }
                    }
                    this.lastKey = keyCode;
                }
            }
            else {
                // Any non-keypad key ends multi-tap: the cycle restarts and the sentinel stops the
                // next digit from replacing a character.
                this.keyCycleIndex = constants[2];
                this.lastKey = constants[59];
                // Code 14 moves the caret left and 15 right, each holding it solid for 10 frames
                // and returning false; at either end they fall through and return true.
                if (keyCode == constants[5]) {
                    if (this.caretPos > 0) {
                        --this.caretPos;
                        this.updateScroll();
                        this.caretHoldTicks = constants[14];
                        return constants[2] != 0;
                    }
                }
                else if (keyCode == constants[48]) {
                    if (this.caretPos < this.text.length()) {
                        ++this.caretPos;
                        this.updateScroll();
                        this.caretHoldTicks = constants[14];
                        return constants[2] != 0;
                    }
                }
                else {
                    // Code 19 deletes before the caret; any other code is kept in lastKey, which
                    // also cancels a pending one-shot uppercase.
                    if (keyCode == constants[67]) {
                        this.backspace();
                        return constants[2] != 0;
                    }
                    this.lastKey = keyCode;
                }
            }
            // Keypad presses, remapped keys and ignored keys all end here with true; the early
            // returns above give false.
            return constants[4] != 0;
        }
        this.backspace();
        return constants[4] != 0;
    }

    /**
     * Draws the titled panel with text starting at left + 4 + scrollOffset, vertically centred;
     * the clip is first reset to the whole screen, then narrowed to the box interior so the caret
     * bar stays inside the frame.
     */
    public final void paint(final Painter g) {
        g.setClip(constants[2], constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.inputMode == constants[0]) {
            this.displayText = this.maskedText;
        }
        else {
            this.displayText = this.text;
        }
        if (this.displayText.equals("")) {
            this.displayText = this.hintText;
        }
        FrameRenderer.drawTitledPanel(g, this.focused, this.left, this.top, this.width, this.height, constants[9] + this.scrollOffset + this.left, this.top + (this.height - BitmapFont.digitFont.getLineHeight()) / constants[0], this.displayText);
        g.setClip(this.left + constants[7], this.top + constants[4], this.width - constants[9], this.height - constants[9]);
        g.setColor(constants[2]);
        if (this.focused) {
            // The caret is hidden while a multi-tap choice is open; otherwise it is solid during
            // caretHoldTicks and blinks otherwise. It is a 1 px bar in colour 0xAAAAAA at x = left
            // + 5 + scrollOffset + width of text before the caret − 1.
            if (this.repeatTimer == 0 && (this.caretHoldTicks > 0 || this.blinkTick / constants[11] % constants[0] == 0)) {
                g.setColor(constants[68]);
                g.fillRect(constants[11] + this.scrollOffset + this.left + BitmapFont.digitFont.measure(this.displayText.substring(constants[2], this.caretPos)) - constants[4], this.top + (this.height - cursorHeight) / constants[0] + constants[4], constants[4], cursorHeight);
            }
        }
    }

    /**
     * Same text and caret as paint, drawn through drawFramedPanel without a height argument and
     * without touching the clip, so the caller's clip applies.
     */
    public final void paintPlain(final Painter g) {
        if (this.inputMode == constants[0]) {
            this.displayText = this.maskedText;
        }
        else {
            this.displayText = this.text;
        }
        if (this.displayText.equals("")) {
            this.displayText = this.hintText;
        }
        FrameRenderer.drawFramedPanel(g, this.focused, this.left, this.top, this.width, constants[9] + this.scrollOffset + this.left, this.top + (this.height - BitmapFont.digitFont.getLineHeight()) / constants[0], this.displayText);
        g.setColor(constants[2]);
        if (this.focused && this.repeatTimer == 0 && (this.caretHoldTicks > 0 || this.blinkTick / constants[11] % constants[0] == 0)) {
            g.setColor(constants[68]);
            g.fillRect(constants[11] + this.scrollOffset + this.left + BitmapFont.digitFont.measure(this.displayText.substring(constants[2], this.caretPos)) - constants[4], this.top + (this.height - cursorHeight) / constants[0] + constants[4], constants[4], cursorHeight);
        }
    }

    /**
     * Only mode 2 keeps a masked copy; other modes leave maskedText as it was and draw text
     * directly.
     */
    private void updateDisplayText() {
        if (this.inputMode == constants[0]) {
            this.maskedText = "";
            for (int i = constants[2]; i < this.text.length(); ++i) {
                this.maskedText = String.valueOf(String.valueOf(this.maskedText)) + TextDecoder.decode("");
            }
            // while a character is still being chosen it stays visible in the masked text
            if (this.repeatTimer > 0 && this.caretPos > 0) {
                this.maskedText = String.valueOf(String.valueOf(this.maskedText.substring(constants[2], this.caretPos - constants[4]))) + this.text.charAt(this.caretPos - constants[4]) + this.maskedText.substring(this.caretPos, this.maskedText.length());
            }
        }
    }

    /**
     * Called once per frame: advances the blink, counts down the multi-tap window and the caret
     * hold, and turns pointer presses into focus loss or the native editor.
     */
    public final void tick() {
        ++this.blinkTick;
        if (this.repeatTimer > 0) {
            --this.repeatTimer;
            // Window expired: commit the character by clearing the cycle and pending key, drop a
            // one-shot uppercase unless the pending key was cycleKey, and remask so a mode-2 field
            // hides the chosen character.
            if (this.repeatTimer == 0) {
                this.keyCycleIndex = constants[2];
                if (this.caseMode == constants[4] && this.lastKey != cycleKey) {
                    this.caseMode = constants[2];
                }
                this.lastKey = constants[59];
                this.updateDisplayText();
            }
        }
        if (this.caretHoldTicks > 0) {
            --this.caretHoldTicks;
        }
        if (GameCanvas.pointerHeld) {
            // On WorldScreen the field scrolls with the content, so its top is shifted by the
            // scroll's offsetY before the hit test.
            if (GameCanvas.currentScreen == WorldScreen.instance) {
                if (WorldScreen.instance == null) {
                    WorldScreen.instance = new WorldScreen();
                }
                final int offset = WorldScreen.instance.scroll.offsetY;
                if (!GameCanvas.isPointerInArea(this.left, this.top - offset, this.width, this.height)) {
                    this.focused = (constants[2] != 0);
                    return;
                }
                this.showEditor();
            }
            else {
                if (GameCanvas.isPointerInArea(this.left, this.top, this.width, this.height)) {
                    this.showEditor();
                    return;
                }
                this.focused = (constants[2] != 0);
            }
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Ignores null; otherwise replaces the text, cancels any pending multi-tap, puts the caret
     * after the last character and rescrolls. With repeatTimer 0 the rebuilt mask leaves no
     * character visible.
     */
    public final void setText(final String text) {
        if (text != null) {
            this.lastKey = constants[59];
            this.repeatTimer = constants[2];
            this.keyCycleIndex = constants[2];
            this.text = text;
            this.displayText = text;
            this.updateDisplayText();
            this.caretPos = text.length();
            this.updateScroll();
        }
    }

    /**
     * Checked by insertChar and the multi-tap branch and passed on by the next showEditor; text
     * already longer is not cut.
     */
    public final void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Takes effect on the next key, paint or showEditor; maskedText is not rebuilt here.
     */
    public final void setInputMode(final int inputMode) {
        this.inputMode = inputMode;
    }

    @Override
    public final void onCommand(final int event, final Object target) {
        switch (event) {
            case 1000: {
                this.backspace();
                break;
            }
        }
    }

    // Polls the server until it accepts this client, then loads the data it sends.
    public static void syncWithServer() {
        // Each round waits 3120 ms and opens a fresh socket to port 6666; try-with-resources
        // closes it whether the round succeeds or throws.
        while (TextInput.running) {
            try {
                // The prompt is shown every round until the client id has been sent once.
                if (!TextInput.helloSent) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                try (final Socket socket = NetworkClient.openSocket(TextDecoder.decode(""), TextInput.constants[69])) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the id before the reply is read.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), TextInput.constants[4] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id goes out only while not yet accepted, so after an accepted reply with
                    // bad record data later rounds reconnect without resending it.
                    if (!TextInput.connected) {
                        printWriter.println(RegisterScreen.clientId);
                        TextInput.helloSent = (TextInput.constants[4] != 0);
                    }
                    // The trimmed first reply line must equal the accept token; a closed stream
                    // returns null, which throws and is handled by the catch below.
                    TextInput.connected = bufferedReader.readLine().trim().equals(TextDecoder.decode(""));
                    if (TextInput.connected) {
                        // Accepted reply layout: a line, a count n, n lines joined with a
                        // separator, a line, then a record-list line and a word-list line; the
                        // first three parts go to Inbox.entries in that order.
                        final String line = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException and ends the round
                        // through the catch below.
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer stringBuffer = new StringBuffer();
                        for (int i = TextInput.constants[2]; i < int1; ++i) {
                            stringBuffer.append(bufferedReader.readLine()).append(TextDecoder.decode(""));
                        }
                        final String line2 = bufferedReader.readLine();
                        Inbox.entries.addElement(line);
                        Inbox.entries.addElement(stringBuffer.toString());
                        Inbox.entries.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String[] requestList = Utils.splitString(bufferedReader.readLine(), TextDecoder.decode(""), 0);
                        for (int j = TextInput.constants[2]; j < requestList.length; ++j) {
                            TextInput.dictionary.addElement(requestList[j].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            // Each record splits into name, label, a short code and a byte kind,
                            // and order starts as 0..n−1; a short record or an unparsable number
                            // lands in the catch, shows an info message and leaves running set.
                            final String[] array = Utils.splitString(line3, TextDecoder.decode(""), 0);
                            GameMidlet.names = new String[array.length];
                            GameMidlet.labels = new String[array.length];
                            GameMidlet.codes = new short[array.length];
                            GameMidlet.kinds = new byte[array.length];
                            GameMidlet.order = new int[array.length];
                            for (int k = TextInput.constants[2]; k < array.length; ++k) {
                                final String[] splitString = Utils.splitString(array[k].trim(), TextDecoder.decode(""), 0);
                                GameMidlet.names[k] = splitString[TextInput.constants[2]];
                                GameMidlet.labels[k] = splitString[TextInput.constants[4]];
                                GameMidlet.codes[k] = Short.parseShort(splitString[TextInput.constants[0]]);
                                GameMidlet.kinds[k] = Byte.parseByte(splitString[TextInput.constants[7]]);
                                GameMidlet.order[k] = k;
                            }
                            // After the records are saved, the record stores are deleted, screens
                            // rebuilt, the menu shown and running cleared, so the loop ends.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            TextInput.running = (TextInput.constants[2] != 0);
                        } catch (Exception ex2) {
                            GameCanvas.showInfo(TextDecoder.decode(""));
                        }
                    } else {
                        // Rejected: the server's next line is shown to the user and the loop tries
                        // again.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(""));
                }
            } catch (Exception ex3) {}
        }
    }

    /**
     * Fills the constant table first, since every later assignment indexes it, then sets the
     * multi-tap delays, both twelve-entry key tables, cycleKey and a fresh dictionary.
     */
    public static void cinitclone() {
        initConstants();
        repeatDelayIndex = constants[0];
        repeatDelays = new int[constants[1]];
        repeatDelays[constants[2]] = constants[3];
        repeatDelays[constants[4]] = constants[5];
        repeatDelays[constants[0]] = constants[6];
        repeatDelays[constants[7]] = constants[8];
        repeatDelays[constants[9]] = constants[10];
        repeatDelays[constants[11]] = constants[9];
        repeatDelays[constants[10]] = constants[0];
        // Reset to 0 here; each constructor sets the real value from the font.
        cursorHeight = constants[2];
        lowerKeyChars = new String[constants[12]];
        lowerKeyChars[constants[2]] = TextDecoder.decode("");
        lowerKeyChars[constants[4]] = TextDecoder.decode("");
        lowerKeyChars[constants[0]] = TextDecoder.decode("");
        lowerKeyChars[constants[7]] = TextDecoder.decode("");
        lowerKeyChars[constants[9]] = TextDecoder.decode("");
        lowerKeyChars[constants[11]] = TextDecoder.decode("");
        lowerKeyChars[constants[10]] = TextDecoder.decode("");
        lowerKeyChars[constants[1]] = TextDecoder.decode("");
        lowerKeyChars[constants[13]] = TextDecoder.decode("");
        lowerKeyChars[constants[8]] = TextDecoder.decode("");
        lowerKeyChars[constants[14]] = TextDecoder.decode("");
        lowerKeyChars[constants[6]] = TextDecoder.decode("");
        TextInput.upperKeyChars = new String[constants[12]];
        upperKeyChars[constants[2]] = TextDecoder.decode("");
        upperKeyChars[constants[4]] = TextDecoder.decode("");
        upperKeyChars[constants[0]] = TextDecoder.decode("");
        upperKeyChars[constants[7]] = TextDecoder.decode("");
        upperKeyChars[constants[9]] = TextDecoder.decode("");
        upperKeyChars[constants[11]] = TextDecoder.decode("");
        upperKeyChars[constants[10]] = TextDecoder.decode("");
        upperKeyChars[constants[1]] = TextDecoder.decode("");
        upperKeyChars[constants[13]] = TextDecoder.decode("");
        upperKeyChars[constants[8]] = TextDecoder.decode("");
        upperKeyChars[constants[14]] = TextDecoder.decode("");
        upperKeyChars[constants[6]] = TextDecoder.decode("");
        final String[] array = new String[constants[9]];
        array[constants[2]] = TextDecoder.decode("");
        array[constants[4]] = TextDecoder.decode("");
        array[constants[0]] = TextDecoder.decode("");
        array[constants[7]] = TextDecoder.decode("");
        final String[] array2 = array;
        // Key code 11 becomes the case-cycling key.
        TextInput.cycleKey = constants[6];
        final int[][] array3 = new int[constants[15]][];
        int n = constants[2];
        final int[] array4 = new int[constants[0]];
        array4[constants[2]] = constants[16];
        array4[constants[4]] = constants[17];
        array3[n] = array4;
        int n2 = constants[4];
        final int[] array5 = new int[constants[0]];
        array5[constants[2]] = constants[18];
        array5[constants[4]] = constants[19];
        array3[n2] = array5;
        int n3 = constants[0];
        final int[] array6 = new int[constants[0]];
        array6[constants[2]] = constants[20];
        array6[constants[4]] = constants[21];
        array3[n3] = array6;
        int n4 = constants[7];
        final int[] array7 = new int[constants[0]];
        array7[constants[2]] = constants[22];
        array7[constants[4]] = constants[23];
        array3[n4] = array7;
        int n5 = constants[9];
        final int[] array8 = new int[constants[0]];
        array8[constants[2]] = constants[24];
        array8[constants[4]] = constants[25];
        array3[n5] = array8;
        int n6 = constants[11];
        final int[] array9 = new int[constants[0]];
        array9[constants[2]] = constants[26];
        array9[constants[4]] = constants[27];
        array3[n6] = array9;
        int n7 = constants[10];
        final int[] array10 = new int[constants[0]];
        array10[constants[2]] = constants[28];
        array10[constants[4]] = constants[29];
        array3[n7] = array10;
        int n8 = constants[1];
        final int[] array11 = new int[constants[0]];
        array11[constants[2]] = constants[30];
        array11[constants[4]] = constants[31];
        array3[n8] = array11;
        int n9 = constants[13];
        final int[] array12 = new int[constants[0]];
        array12[constants[2]] = constants[32];
        array12[constants[4]] = constants[33];
        array3[n9] = array12;
        int n10 = constants[8];
        final int[] array13 = new int[constants[0]];
        array13[constants[2]] = constants[34];
        array13[constants[4]] = constants[35];
        array3[n10] = array13;
        int n11 = constants[14];
        final int[] array14 = new int[constants[0]];
        array14[constants[2]] = constants[36];
        array14[constants[4]] = constants[37];
        array3[n11] = array14;
        int n12 = constants[6];
        final int[] array15 = new int[constants[0]];
        array15[constants[2]] = constants[38];
        array15[constants[4]] = constants[39];
        array3[n12] = array15;
        int n13 = constants[12];
        final int[] array16 = new int[constants[0]];
        array16[constants[2]] = constants[40];
        array16[constants[4]] = constants[41];
        array3[n13] = array16;
        int n14 = constants[42];
        final int[] array17 = new int[constants[0]];
        array17[constants[2]] = constants[43];
        array17[constants[4]] = constants[44];
        array3[n14] = array17;
        int n15 = constants[5];
        final int[] array18 = new int[constants[7]];
        array18[constants[2]] = constants[45];
        array18[constants[4]] = constants[46];
        array18[constants[0]] = constants[47];
        array3[n15] = array18;
        int n16 = constants[48];
        final int[] array19 = new int[constants[0]];
        array19[constants[2]] = constants[49];
        array19[constants[4]] = constants[50];
        array3[n16] = array19;
        int n17 = constants[51];
        final int[] array20 = new int[constants[0]];
        array20[constants[2]] = constants[52];
        array20[constants[4]] = constants[53];
        array3[n17] = array20;
        final int[][] array21 = array3;
        // Starts empty and only grows in syncWithServer.
        dictionary = new Vector();
    }

    /**
     * Builds the 70-entry table in place; for example entry 0 is 1 << 1 = 2, entry 4 is 1 and
     * entry 12 is 3 << 2 = 12.
     */
    private static void initConstants() {
        (constants = new int[70])[0] = (" ".length() << " ".length());
        constants[1] = 7;
        // 412+223−260+133 = 508 and the XOR chain gives 3, so 508 & 3 = 0.
        constants[2] = (412 + 223 - 260 + 133 & (0x21 ^ 0xB ^ (0x8C ^ 0xA5)));
        constants[3] = 18;
        constants[4] = " ".length();
        constants[5] = 14;
        constants[6] = 11;
        constants[7] = "   ".length();
        constants[8] = 9;
        constants[9] = (" ".length() << (" ".length() << " ".length()));
        constants[10] = ("   ".length() << " ".length());
        constants[11] = 5;
        constants[12] = ("   ".length() << (" ".length() << " ".length()));
        constants[13] = (" ".length() << "   ".length());
        constants[14] = 10;
        constants[15] = 17;
        constants[16] = 32;
        // 3 << 4 = 48, the lowest key code the keypad tables accept.
        constants[17] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[18] = 49;
        constants[19] = 69;
        constants[20] = 50;
        constants[21] = 84;
        constants[22] = 51;
        constants[23] = 85;
        constants[24] = 52;
        constants[25] = 68;
        constants[26] = 53;
        constants[27] = 71;
        constants[28] = 54;
        constants[29] = 74;
        constants[30] = 55;
        constants[31] = 67;
        constants[32] = 56;
        constants[33] = 66;
        constants[34] = 57;
        constants[35] = 77;
        constants[36] = 42;
        constants[37] = 128;
        constants[38] = 35;
        constants[39] = 137;
        constants[40] = 33;
        constants[41] = 113;
        constants[42] = 13;
        constants[43] = 63;
        constants[44] = 97;
        constants[45] = (" ".length() << ("   ".length() << " ".length()));
        constants[46] = 121;
        constants[47] = 122;
        constants[48] = 15;
        constants[49] = 46;
        constants[50] = 111;
        constants[51] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[52] = 44;
        constants[53] = 108;
        // 1 << 16 = 65536, the constraint showEditor uses for mode 2.
        constants[54] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[55] = 40;
        constants[56] = 65;
        constants[57] = 90;
        constants[58] = 500;
        // Sentinel stored in lastKey meaning no key is pending.
        constants[59] = -1984;
        constants[60] = 1000;
        constants[61] = -8;
        constants[62] = 204;
        constants[63] = 45;
        constants[64] = 95;
        constants[65] = 58;
        constants[66] = 59;
        constants[67] = 19;
        constants[68] = 0xAAAAAA;
        constants[69] = 6666;
    }

    /**
     * Resets every static to its default and drops the tables, constants included; cinitclone must
     * run again before another TextInput is built or any method reads them, or those reads throw
     * NullPointerException.
     */
    public static void clears(){
        repeatDelayIndex = 0;
        repeatDelays = null;
        cursorHeight = 0;
        lowerKeyChars = null;
        upperKeyChars = null;
        started = false;
        pendingCount = 0;
        cycleKey = 0;
        canvas = null;
        midlet = null;
        running = false;
        connected = false;
        dictionary = null;
        helloSent = false;
        constants = null;
    }
}
