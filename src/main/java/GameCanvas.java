/*
 * Runs the whole client from one canvas object. The constructor loads shared images, texts and the
 * world screen. run() is the fixed-rate loop that advances timers, updates the current screen or
 * dialog and repaints. The MIDP key and pointer callbacks turn input into the static keyState,
 * keyJustPressed, keyReleased and pointer fields that screens poll. Nearly all state is static and
 * reads the constants table, so cinitclone must run before any other member. loadLayout computes
 * the parallax layers that drawBackground tiles by camera position, and dialog buttons send
 * command ids back to onCommand, which mostly closes the dialog and sends a packet.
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

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The constructor registers this object as MainCanvas's handler and stores it in the static
 * instance field. The dialog helpers pass that field as the target of their buttons, so every
 * command id ends up in onCommand below.
 */
public final class GameCanvas extends InputHandler implements CommandHandler, Runnable {

    /**
     * Starts false, because cinitclone assigns constants[0] != 0 and constants[0] is 0. On devices
     * without pointer events the constructor can switch it on from a stored byte. While true, the
     * layered background, speech bubbles, blink frames and point slots are all skipped.
     */
    public static boolean lowMemory;

    public static Image logoImage;

    /**
     * Starts true. The number keys 1 to 6 and 8 reach keyState only while this is true, the world
     * screen is current and chat input is closed.
     */
    public static boolean menuVisible;

    /**
     * Starts true; showStatus reads it to choose which of two suffixes it appends to the server
     * address on legacy devices.
     */
    public static boolean touchMode;

    /**
     * While true, drawBackground replaces the whole scene with a flashing fill. updateShake counts
     * shakeTimer down and clears this flag once the timer drops below zero.
     */
    public static boolean shakeActive;

    /**
     * When true, the loop skips currentScreen.update and onPaint skips currentScreen.paint, but
     * lateUpdate still runs. requestReset sets it back to false.
     */
    public static boolean worldHidden;

    /**
     * Set in the constructor when the canvas reports pointer events. It decides whether the two
     * frame images load, and how layouts 14 to 16 place their ground layer.
     */
    public static boolean pointerEnabled;

    /**
     * Set only on pointer devices whose width is at least 240 px (constants[6]). A width from 240
     * to 319 also sets narrowLayout, so both flags can be true at once.
     */
    public static boolean wideLayout;

    /**
     * Set only on pointer devices narrower than 320 px (constants[7]).
     */
    public static boolean narrowLayout;

    public static boolean idleFlag;

    public static GameCanvas instance;

    public static FrameRenderer renderer;

    /**
     * run() sets this to true on entry and keeps looping while it stays true; clears() resets it
     * to false.
     */
    static boolean running;

    /**
     * Has one slot per logical key, 14 in all (constants[2]). A press sets the slot together with
     * keyState, and clearKeyFlags resets all slots at once, so a true slot marks a press that has
     * not yet been consumed.
     */
    public static boolean[] keyJustPressed;

    /**
     * Set on release for every mapped slot except the ones fed by key codes -1 to -4, -38 and -39,
     * whose release only clears keyState.
     */
    private static boolean[] keyReleased;

    /**
     * True while the mapped key is held. onKeyPressed sets it, and onKeyReleased or clearKeyStates
     * clears it.
     */
    public static boolean[] keyState;

    /**
     * True from onPointerPressed until onPointerReleased.
     */
    public static boolean pointerPressed;

    /**
     * Set true on press, and set back to false once a drag moves 10 px (constants[16]) or more
     * away from the press point on either axis.
     */
    public static boolean pointerMoved;

    /**
     * Set on release and cleared by clearKeyFlags. Because the hit tests accept pressed or held, a
     * tap still counts as inside a region after the finger lifts, until the flags are cleared.
     */
    public static boolean pointerHeld;

    /**
     * The latest pointer position in screen pixels, updated by press, drag and release.
     */
    public static int pointerX;

    public static int pointerY;

    /**
     * The press position; onPointerDragged measures the drag threshold from here.
     */
    public static int pressX;

    public static int pressY;

    /**
     * A ring of the last four drag points (constants[3] is 4), written at touchIndex.
     */
    private static Connection[] touchEvents;

    /**
     * Counts loop iterations and wraps to 0 once it passes 10000. It also serves as the animation
     * clock for the shake flash, the cloud drift and the animated icon.
     */
    public static int frameCounter;

    /**
     * The loop lowers this by one per iteration, and only while it is positive, so it stops at 0.
     */
    public static int cooldownTicks;

    /**
     * Becomes true for exactly one loop iteration whenever at least 780 ms have passed since the
     * last pulse; the next iteration finds it true and resets it.
     */
    public static boolean shortTimerFlag;

    /**
     * Pulses the same way as shortTimerFlag, but with a 7800 ms interval.
     */
    public static boolean longTimerFlag;

    private static long lastShortTick;

    private static long lastLongTick;

    /**
     * Set in the constructor by comparing a system property value with a prefix. showStatus reads
     * it to decide whether to append a suffix to the address.
     */
    private static boolean legacyDevice;

    /**
     * The canvas size, read in the constructor and again in reloadScreens.
     */
    public static int screenWidth, screenHeight;

    /**
     * Integer halves of the screen size; for example, 240 x 320 gives 120 and 160.
     */
    public static int halfWidth, halfHeight;

    /**
     * Receives update and lateUpdate from the loop and paint from onPaint. It also receives key
     * presses while no dialog is open; onKeyPressed calls it without a null check, so it has to be
     * set before keys arrive.
     */
    public static Screen currentScreen;

    /**
     * Updated and painted only while it is active and no dialog is open. Its selectedIndex
     * supplies the option numbers for the NPC commands in onCommand.
     */
    public static ScrollList messageBox;

    public static AccountScreen menuScreen;

    public static RegisterScreen registerScreen;

    public static WorldScreen worldScreen;

    /**
     * The popup shown on top of everything. While it is non-null it gets every key press and the
     * loop's update call, and the message box is neither updated nor painted. Each show helper
     * puts messageDialog here, and setting it to null closes it.
     */
    public static Popup dialog;

    /**
     * One shared dialog object, so each show call replaces whatever it displayed before.
     */
    public static MessageDialog messageDialog;

    public static InputForm inputForm;

    public static PairInputForm pairInputForm;

    public static TextInput textInput;

    public static ConnectScreen loadingScreen;

    /**
     * Four layer images per layout. Index 0 is the ground strip, drawn last in the layered
     * branches. An entry is null when its id is -1 or its image failed to load.
     */
    private static Image[] backgroundLayers;

    /**
     * The fill color for the current layout, taken from BackgroundData.colors.
     */
    private static int layerColor;

    /**
     * The slot in touchEvents last written, cycling 0, 1, 2, 3, 0.
     */
    private static int touchIndex;

    /**
     * Frames of shake left; updateShake ends the shake once this drops below zero.
     */
    public static int shakeTimer;

    /**
     * Holds each loaded layer's width in pixels, which serves both as the tiling step and as the
     * modulus of the scroll offset; entries for missing layers stay 0.
     */
    private static int[] layerSpeeds;

    /**
     * A Painter reused for every frame; onPaint swaps the current Graphics into it before drawing.
     */
    private Painter screenGraphics = new Painter();

    /**
     * Set true by loadLayout when memory allows; drawBackground uses the layered branches only
     * while it is true.
     */
    private static boolean layersReady;

    /**
     * The top edge of the layered scenery. Layouts 0 and 1 fill the sky down to it, and the sun
     * and cloud heights are derived from it.
     */
    private static int layerTopY;

    /**
     * The y of layers 0 to 3 as stacked for layouts 0 and 1, and later used by other layouts for
     * layers 2 and 3.
     */
    private static int layer1Y, layer2Y, layer3Y, layer4Y;

    /**
     * The y of layer 0 (groundY) and layer 1 (midY) in layouts 2 and up.
     */
    private static int groundY, midY;

    private static Image cloudImage;

    private static Image sunImage;

    /**
     * Two images, loaded only on pointer devices.
     */
    public static Image[] frameImages;

    /**
     * The width and height of the first frame image.
     */
    public static int frameOriginX;

    public static int frameOriginY;

    /**
     * Cloud positions: two entries, or five for layout 2; updateClouds moves the x values.
     */
    private static int[] spriteX;

    private static int[] spriteY;

    /**
     * The sun's anchor point, set by loadLayout.
     */
    private static int spriteOffX;

    private static int spriteOffY;

    /**
     * The current layout id. cinitclone sets it to -1, which matches no drawBackground branch
     * until loadLayout runs. It indexes the BackgroundData tables, so it must stay inside their
     * bounds.
     */
    public static int backgroundLayout;

    /**
     * The time of the last key press or pointer press. It feeds isTimerIdle and the idle quit
     * check in run().
     */
    private static long lastTouchTime;

    /**
     * The last key code that was a digit, fell in 65 to 122, or was 10, 8, 13 or 32. Any key
     * release resets it to 0, and so does a key sent to a dialog.
     */
    public static int lastEvent;

    /**
     * The right-shift applied to cameraX for each layer: a shift of 1 scrolls at half camera speed
     * and a shift of 4 at one sixteenth. loadLayout's default case keeps the previous array.
     */
    private static int[] layerSpeed;

    /**
     * Positions of the two speech-bubble slots; slot 0 drifts left and slot 1 drifts right.
     */
    private int[] buttonX;

    private int[] buttonY;

    /**
     * For each bubble slot, -1 means free, and 0 to 4 is the animation frame currently shown.
     */
    private int[] buttonTimer;

    /**
     * Positions of the two point slots filled by addPoint.
     */
    private static int[] pointX;

    private static int[] pointY;

    /**
     * For each point slot, -1 means free, and 0 means taken by addPoint.
     */
    private static int[] pointSlotUsed;

    private static Image[] blinkFrames;

    /**
     * A vertical strip of 16 x 16 frames read by drawAnimatedIcon.
     */
    private static Image fadeImage;

    /**
     * Bubble images indexed [slot][frame]: two slots, five frames each.
     */
    private static Image[][] bubbleFrames;

    /**
     * Set by requestReset. The loop checks it on every iteration and calls resetGame on the loop
     * thread.
     */
    private boolean resetPending;

    public static boolean wasDown;

    public static boolean wasTouched;

    public static Image hudIcon;

    public static Image hudBadge;

    public static Image[] hudIcons;

    private static int initialWidth;

    private static int storedOffset;

    private static int storedValue;

    /**
     * Seconds left. The loop lowers it once per second, and on the step to 0 starts
     * NetworkClient's worker. While it is positive, onPaint shows it as a notice.
     */
    public static int countdown;

    /**
     * elapsedNow and elapsedStart track when the countdown last ticked; elapsedNow is refreshed
     * only while countdown is positive.
     */
    public static long elapsedNow;

    public static long elapsedStart;

    /**
     * networkLoop repeats while this is true and sets it false after a server list has been
     * parsed.
     */
    public static boolean connected;

    /**
     * Holds the result of the last handshake check. Once it is true, later attempts skip sending
     * the client id.
     */
    public static boolean handshakeDone;

    /**
     * Trimmed entries split from the queue line of the handshake reply.
     */
    public static Vector messageQueue;

    /**
     * Set once the client id has been written. Until then, networkLoop shows the wait prompt
     * before every attempt.
     */
    public static boolean sentHello;

    /**
     * 56 ints built by initConstants and used throughout. Booleans come from constants[1] != 0
     * (true, since it is 1) and constants[0] != 0 (false, since it is 0), and constants[5] is -1,
     * used as the free-slot and no-layer marker.
     */
    private static int[] constants;

    static {
        Static.regClass(102);
        // Runs when the class loads, so the table and arrays exist before the constructor or any
        // static helper is called.
        cinitclone();
    }

    /**
     * Puts the static fields into their starting state. It builds the constants table first
     * because every later line indexes it. It then allocates the 14 key slots, the 4-entry drag
     * ring and the 2 frame-image slots, creates an empty message box and queue, and sets
     * backgroundLayout to -1. After clears() it rebuilds these fields, but not the screens or
     * instance, which the constructor creates.
     */
    public static void cinitclone() {
        initConstants();
        lowMemory = constants[0] != 0;
        logoImage = null;
        menuVisible = constants[1] != 0;
        touchMode = constants[1] != 0;
        shakeActive = constants[0] != 0;
        pointerEnabled = constants[0] != 0;
        keyJustPressed = new boolean[constants[2]];
        keyReleased = new boolean[constants[2]];
        keyState = new boolean[constants[2]];
        touchEvents = new Connection[constants[3]];
        messageBox = new ScrollList();
        new Vector();
        touchIndex = constants[0];
        frameImages = new Image[constants[4]];
        backgroundLayout = constants[5];
        lastTouchTime = 0L;
        new Vector();
        wasDown = constants[0] != 0;
        wasTouched = constants[0] != 0;
        initialWidth = screenWidth;
        storedOffset = constants[0];
        messageQueue = new Vector();
    }

    /**
     * Sets MainCanvas to full screen with this object as its handler and reads the canvas size. It
     * works out the device flags before loading anything, because later steps branch on them:
     * pointerEnabled decides whether the frame images load, and lowMemory decides bubble frames,
     * blink frames and layers. It then loads texts, map images and shared assets, and builds the
     * world screen last, after everything it may read.
     */
    public GameCanvas() {

        MainCanvas.instance.setFullScreenMode(constants[1] != 0);
        MainCanvas.instance.setHandler(this);

        screenWidth = MainCanvas.instance.getCanvasWidth();
        screenHeight = MainCanvas.instance.getCanvasHeight();
        halfWidth = GameCanvas.screenWidth / constants[4];
        halfHeight = GameCanvas.screenHeight / constants[4];
        // Evaluates to (1 & 1) != 0, which is true, when the property value starts with the second
        // decoded string, and to (0 & 1) != 0, which is false, otherwise.
        legacyDevice =
                (
                        System.getProperty(TextDecoder.decode("")).indexOf(TextDecoder.decode("")) == 0) ?
                                ((constants[1] & 1) != 0) : ((constants[0] & 1) != 0);
        if (MainCanvas.instance.hasPointerEvents()) {
            pointerEnabled = constants[1] != 0;
            // Example: a 240 px wide pointer device is both wide (240 >= 240) and narrow (240 <
            // 320), while a 360 px device is only wide.
            if (screenWidth >= constants[6]) {
                wideLayout = constants[1] != 0;
            }
            if (screenWidth < constants[7]) {
                narrowLayout = constants[1] != 0;
            }
        }
        messageDialog = new MessageDialog();

        // On screens 160 px tall or less, text lines use 15 px and screen rows 17 px.
        if (screenHeight <= constants[8]) {
            TextInput.lineHeight = constants[9];
            Screen.rowHeight = constants[10];
        }

        renderer = new FrameRenderer();
        // Stored here so that getInstance and the dialog helpers see this object while the rest of
        // construction continues.
        instance = this;
        System.gc();
        textInput = new TextInput();

        if (!lowMemory) {

            // The bubbleFrames field is static and checked for null, so the ten bubble images load
            // once even if the canvas is built again.
            if (bubbleFrames == null) {
                bubbleFrames = new Image[constants[4]][constants[11]];
                for (int i = constants[0]; i < constants[4]; i++) {
                    for (int j = constants[0]; j < constants[11]; j++) {
                        // Each name is the first decoded part, then the digits of slot i and frame
                        // j, then the second decoded part.
                        bubbleFrames[i][j] =
                                GameCanvas.loadImage(new StringBuilder(TextDecoder.decode("")).append(i).append(j).append(TextDecoder.decode("")).toString());
                    }
                }
            }
            buttonX = new int[constants[4]];
            buttonY = new int[constants[4]];
            buttonTimer = new int[constants[4]];
            // Both bubble slots start free (-1), so the first spawnBubble on either side succeeds.
            buttonTimer[constants[0]] = buttonTimer[constants[1]] = constants[5];
        }

        // Runs with lowMemory as it stands here, before the stored-byte check further down can
        // raise it.
        initBlinkFrames();

        Texts.load(constants[0]);

        GameMap.loadImages();
        fadeImage = GameCanvas.loadImage(TextDecoder.decode(""));

        if (GameCanvas.pointerEnabled) {

            // Loads frame images 0 and 1 by index; loadImage returns null for a missing file.
            for (int i = constants[0]; i < constants[4]; i++) {
                GameCanvas.frameImages[i] =
                        GameCanvas.loadImage(new StringBuilder(TextDecoder.decode("")).append(i).append(TextDecoder.decode("")).toString());
            }

            // The size of the first frame image becomes frameOrigin; a null image here would reach
            // Painter.getWidth.
            GameCanvas.frameOriginX =
                    Painter.getWidth(GameCanvas.frameImages[constants[0]]);
            GameCanvas.frameOriginY =
                    Painter.getHeight(GameCanvas.frameImages[constants[0]]);
            Painter.getWidth(GameCanvas.frameImages[constants[1]]);
            Painter.getHeight(GameCanvas.frameImages[constants[1]]);
        } else if (RecordStorage.loadByte(TextDecoder.decode("")) == constants[1]) {
            lowMemory = constants[1] != 0;
        }
        Assets.load();

        if (MainCanvas.instance.hasPointerEvents()) {
            new Vector();
        }
        Screen.initShared();
        // Utils' loading builds the sine table only; the world's arrow turns by the arctangent
        // table (Class_Tracker.paint)
        Utils.buildTanTable();
        // Built last, after texts, map images, assets and shared screen data are in place.
        worldScreen = new WorldScreen();
    }

    /**
     * Creates the canvas on the first call. The constructor also stores itself in instance, so
     * later calls return the same object.
     */
    public static GameCanvas getInstance() {
        if (GameCanvas.instance == null) {
            GameCanvas.instance = new GameCanvas();
        }
        return GameCanvas.instance;
    }

    /**
     * Builds the default server address from GameMidlet.text and GameMidlet.limit around decoded
     * separators. On legacy devices it appends one of two decoded suffixes, chosen by touchMode.
     * NetClient connects to that address, or to the gameserver.address property when that is set.
     */
    public static void showStatus(int counter) {

        String dot =
                new StringBuilder(TextDecoder.decode("")).append(GameMidlet.text).append(TextDecoder.decode("")).append(GameMidlet.limit).toString();

        if (GameCanvas.legacyDevice) {
            if (!GameCanvas.touchMode) {
                dot = new StringBuilder(String.valueOf(dot)).append(TextDecoder.decode("")).toString();
            } else {
                dot = new StringBuilder(String.valueOf(dot)).append(TextDecoder.decode("")).toString();
            }
        }
        // gameserver.address, when set, is the whole address of the game server (socket://host:port).
        NetClient.getInstance().connect(System.getProperty("gameserver.address", dot));
    }

    /**
     * Re-reads the canvas size, then replaces the register, account, connect and both input-form
     * screens with new objects. networkLoop calls it after saving a fresh server list.
     */
    public static void reloadScreens() {

        GameCanvas.screenWidth = MainCanvas.instance.getCanvasWidth();
        GameCanvas.screenHeight = MainCanvas.instance.getCanvasHeight();
        GameCanvas.halfWidth = GameCanvas.screenWidth / constants[4];
        GameCanvas.halfHeight = GameCanvas.screenHeight / constants[4];
        registerScreen = new RegisterScreen();
        menuScreen = new AccountScreen();
        loadingScreen = new ConnectScreen();
        inputForm = new InputForm();
        pairInputForm = new PairInputForm();
    }

    /**
     * Starts run() on a new thread. Each call starts another loop over the same static state, so
     * it belongs in a single start-up path.
     */
    public final void startThread() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        GameCanvas.running = constants[1] != 0;
        while (GameCanvas.running) {
            try {

                long now;

                // Because of short-circuiting, elapsedNow is refreshed only while countdown is
                // positive. Example: countdown 3 reaches 0 after three one-second ticks, and the
                // worker starts on that last tick only.
                if (GameCanvas.countdown > 0
                        && (GameCanvas.elapsedNow = System.currentTimeMillis())
                        - GameCanvas.elapsedStart >= 1000L) {

                    if ((GameCanvas.countdown -= constants[1]) == 0) {
                        NetworkClient.startWorker();
                    }
                    GameCanvas.elapsedStart = GameCanvas.elapsedNow;
                }

                // Example: with lastShortTick at 1000 and now at 1800, 800 >= 780 and the flag is
                // false, so the flag turns true and lastShortTick becomes 1800. On the next
                // iteration the flag is already true, so the else branch clears it.
                if ((now = System.currentTimeMillis()) - lastShortTick >= 780L && !GameCanvas.shortTimerFlag) {
                    lastShortTick = now;
                    GameCanvas.shortTimerFlag = constants[1] != 0;
                } else {
                    GameCanvas.shortTimerFlag = constants[0] != 0;
                }
                if (now - lastLongTick >= 7800L && !GameCanvas.longTimerFlag) {
                    lastLongTick = now;
                    GameCanvas.longTimerFlag = constants[1] != 0;
                } else {
                    GameCanvas.longTimerFlag = constants[0] != 0;
                }
                // Lowered only while positive, so it settles at 0.
                if (GameCanvas.cooldownTicks > 0) {
                    GameCanvas.cooldownTicks -= constants[1];
                }

                // Screen.tick cycles from 0 to 59, wrapping at 60 (constants[12]).
                Screen.tick += constants[1];
                if (Screen.tick >= constants[12]) {
                    Screen.tick = constants[0];
                }

                // quits when left idle on the game screen
                if ((GameCanvas.frameCounter += constants[1]) > constants[13]) {
                    // This runs only when frameCounter passes 10000. It then quits if more than 20
                    // s have passed since the last key or pointer press and the register screen is
                    // current. The counter is reset either way.
                    if (System.currentTimeMillis() - lastTouchTime > 20000L
                            && GameCanvas.currentScreen == registerScreen) {
                        GameMidlet.instance.notifyDestroyed();
                    }
                    GameCanvas.frameCounter = constants[0];
                }

                if (GameCanvas.currentScreen != null) {
                    // A dialog takes priority: the message box ticks and animates only when no
                    // dialog is open.
                    if (GameCanvas.dialog != null) {
                        GameCanvas.dialog.update();
                    } else if (messageBox.active) {
                        messageBox.tick();
                        messageBox.animate();
                    }
                    // lateUpdate runs even while worldHidden suppresses update.
                    if (!GameCanvas.worldHidden) {
                        GameCanvas.currentScreen.update();
                    }
                    GameCanvas.currentScreen.lateUpdate();
                }

                long nowMs = System.currentTimeMillis();

                // The delayed command fires once. pending is cleared before the call, so a command
                // that throws is not retried, and a commandId of 0 or less just cancels it.
                if (DelayedCommand.pending && nowMs > DelayedCommand.dueTime) {
                    DelayedCommand.pending = constants[0] != 0;

                    try {
                        if (DelayedCommand.commandId > 0) {
                            WorldScreen.getInstance().onCommand(DelayedCommand.commandId, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Notification.priority counts down once per iteration, and the state resets on
                // the step to 0.
                if (Notification.priority > 0) {
                    if ((Notification.priority -= constants[1]) == 0) {
                        Notification.resetState();
                    }
                }
                // Doing the reset here keeps it on the loop thread, between update and paint.
                if (resetPending) {
                    resetGame();
                }

                // serviceRepaints waits until onPaint has finished, so the frame time below covers
                // both update and paint.
                MainCanvas.instance.repaint();
                MainCanvas.instance.serviceRepaints();

                // Measured from now, which was taken near the start of the iteration.
                long frameTime = System.currentTimeMillis() - now;

                try {
                    // Example: with an interval of 50 ms and a 12 ms frame, the thread sleeps 38
                    // ms; a frame of 50 ms or more gets only the 1 ms yield below.
                    if (frameTime < MenuController.interval) {
                        Thread.sleep(
                                1L * (MenuController.interval - frameTime)
                        );
                        continue;
                    }
                    Thread.sleep(1L);
                } catch (InterruptedException ex) {
                }
            } catch (Exception e2) {
                // After any exception the loop waits 1 s, logs it and carries on, so a repeating
                // failure slows the loop to about once a second instead of ending it.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                e2.printStackTrace();
            }
        }
    }

    /**
     * Clears resetPending first, so a step that throws below does not cause a reset on every
     * iteration. The account screen is shown before the world state is cleared. If one of the
     * clearing steps throws, the remaining ones are skipped, but the menu stays shown.
     */
    public void resetGame() {
        resetPending = constants[0] != 0;
        menuScreen.show();
        try {
            Actor.clearAll();
            WorldScreen.resetState();
            WorldScreen.resetView();
            GameCanvas.closeDialog();
            Notification.resetState();
            WorldScreen.setReady(constants[1] != 0);
            WorldScreen.cameraX = constants[14];
            // Recomputes the background layers for the map's layout with the camera back at x =
            // 100.
            GameCanvas.loadLayout(GameMap.layoutId);
            WorldScreen.effects.removeAllElements();
            WorldScreen.drops.removeAllElements();
            WorldScreen.markers.removeAllElements();
            WorldScreen.labels.removeAllElements();
            Actor.focused = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with shakeTimer at 2, the calls leave 1, 0 and then -1, and the third call ends the
     * shake.
     */
    public static void updateShake() {
        if (GameCanvas.shakeActive && (GameCanvas.shakeTimer -= constants[1]) < 0) {
            GameCanvas.shakeActive = constants[0] != 0;
        }
    }

    /**
     * Moves each cloud right by one pixel on frames that are multiples of (i + 2) << 3; addition
     * binds tighter than the shift. Cloud 0 moves every 16 frames, cloud 1 every 24, and in layout
     * 2 cloud 4 every 48.
     */
    public static void updateClouds() {
        if (!lowMemory && cloudImage != null) {

            for (int i = constants[0]; i < spriteX.length; i++) {
                if (GameCanvas.frameCounter % (i + constants[4]
                        << constants[15]) == 0) {
                    spriteX[i]++;
                    // Once a cloud's centre is more than half its width past the right edge, it
                    // re-enters half a width left of x = 0. For example, a 40 px cloud in a 176 px
                    // view jumps from 197 to -20.
                    if (spriteX[i]
                            > WorldScreen.viewWidth + (Painter.getWidth(cloudImage) >> constants[1])) {
                        spriteX[i] = -(Painter.getWidth(cloudImage) >> constants[1]);
                    }
                }
            }
        }
    }

    /**
     * Draws the scene behind the world for the current layout. Each tiling loop starts at minus
     * (cameraX >> shift) modulo the tile width and steps by the tile width until viewWidth, so the
     * tiles cover the view and scroll slower for larger shifts. When the layers are not ready, the
     * layers array is missing or memory is low, it draws a flat layerColor fill instead.
     */
    public static void drawBackground(Painter g) {

        if (GameCanvas.shakeActive) {
            // Uses color 0xFFFFFF when frameCounter % 10 is 8 or 9, and 0 otherwise, so the fill
            // flashes on 2 of every 10 frames.
            if (GameCanvas.frameCounter % constants[16]
                    > constants[17]) {
                g.setColor(constants[18]);
            } else {
                g.setColor(constants[0]);
            }
            g.fillRect(constants[0],
                    constants[0], WorldScreen.viewWidth,
                    WorldScreen.viewHeight);
            return;
        }
        if (layersReady && !lowMemory && backgroundLayers != null) {

            // Layouts 0 and 1 fill the sky only down to layerTopY; the layers cover the rest.
            g.setColor(GameCanvas.layerColor);
            g.fillRect(
                    constants[0], constants[0],
                    WorldScreen.viewWidth, layerTopY
            );

            if (GameCanvas.backgroundLayout >= 0 && GameCanvas.backgroundLayout <= constants[1]) {
                if (backgroundLayers[constants[0]] != null) {
                    // Example: cameraX 100 gives 100 >> 1 = 50 and 50 % 24 = 2, so tiles start at
                    // -2, 22, 46 and so on. These two layouts use fixed steps of 24, 24, 64 and
                    // 192 px rather than the widths in layerSpeeds.
                    for (int i = -((WorldScreen.cameraX >> constants[1]) % constants[19]); i < WorldScreen.viewWidth; i += 24) {
                        g.drawImage(backgroundLayers[constants[0]], i, GameCanvas.layer1Y,
                                constants[0]);
                    }
                }
                if (backgroundLayers[constants[1]] != null) {
                    for (int i = -((WorldScreen.cameraX >> constants[4]) % constants[19]); i < WorldScreen.viewWidth; i += 24) {
                        g.drawImage(backgroundLayers[constants[1]], i, GameCanvas.layer2Y,
                                constants[0]);
                    }
                }
                // Layer 3 scrolls at cameraX / 8 in 64 px steps. The sun and clouds are drawn
                // after it, and layer 2 comes last, so layer 2 covers them.
                if (backgroundLayers[constants[15]] != null) {
                    for (int i = -((WorldScreen.cameraX >> constants[3]) % constants[20]); i < WorldScreen.viewWidth; i += 64) {
                        g.drawImage(backgroundLayers[constants[15]], i, GameCanvas.layer4Y,
                                constants[0]);
                    }
                }
                if (GameCanvas.sunImage != null) {
                    g.drawImage(GameCanvas.sunImage, GameCanvas.spriteOffX, GameCanvas.spriteOffY, constants[15]);
                }
                if (GameCanvas.cloudImage != null) {
                    for (int i = constants[0]; i < constants[4]; i++) {
                        g.drawImage(GameCanvas.cloudImage, spriteX[i], spriteY[i], constants[15]);
                    }
                }
                if (backgroundLayers[constants[4]] != null) {
                    for (int i = -((WorldScreen.cameraX >> constants[15]) % constants[21]); i < WorldScreen.viewWidth; i += 192) {
                        g.drawImage(backgroundLayers[constants[4]], i, GameCanvas.layer3Y,
                                constants[0]);
                    }
                }
            } else if (GameCanvas.backgroundLayout >= constants[4] && GameCanvas.backgroundLayout <= constants[22]) {

                if (GameCanvas.sunImage != null) {
                    g.drawImage(GameCanvas.sunImage, GameCanvas.spriteOffX, GameCanvas.spriteOffY,
                            constants[15]);
                }

                if (GameCanvas.cloudImage != null) {
                    for (int j = constants[0]; j < spriteX.length; j++) {
                        g.drawImage(GameCanvas.cloudImage, spriteX[j], spriteY[j],
                                constants[15]);
                    }
                }
                // Layout 2 stops after the sun and clouds; the other layouts draw layers 3, 2, 1
                // and 0, far to near.
                if (GameCanvas.backgroundLayout != constants[4]) {

                    if (backgroundLayers[constants[15]] != null) {
                        // Example: with layerSpeed {1, 2, 3, 4}, layer 3 shifts by 3 here
                        // (layerSpeed[3] is 4, read by layer 0's loop through constants[0]... no:
                        // index constants[15] is 3, so the shift is 4); for a 64 px wide image and
                        // cameraX 100, 100 >> 4 = 6 and 6 % 64 = 6, so tiling starts at x = -6.
                        for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[15]]) % GameCanvas.layerSpeeds[constants[15]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[15]]) {
                            g.drawImage(backgroundLayers[constants[15]], i, GameCanvas.layer4Y,
                                    constants[0]);
                        }
                    }
                    if (backgroundLayers[constants[4]] != null) {
                        for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[4]]) % GameCanvas.layerSpeeds[constants[4]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[4]]) {
                            g.drawImage(backgroundLayers[constants[4]], i, GameCanvas.layer3Y,
                                    constants[0]);
                        }
                    }
                    if (backgroundLayers[constants[1]] != null) {
                        for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[1]]) % GameCanvas.layerSpeeds[constants[1]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[1]]) {
                            g.drawImage(backgroundLayers[constants[1]], i, GameCanvas.midY,
                                    constants[0]);
                        }
                    }
                    if (backgroundLayers[constants[0]] != null) {
                        for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[0]]) % GameCanvas.layerSpeeds[constants[0]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[0]]) {
                            g.drawImage(backgroundLayers[constants[0]], i, GameCanvas.groundY,
                                    constants[0]);
                        }
                    }
                }
            } else if (GameCanvas.backgroundLayout >= constants[17] && GameCanvas.backgroundLayout <= constants[23]) {

                // Layouts 7 to 16 first fill the whole view with layerColor.
                g.setColor(GameCanvas.layerColor);
                g.fillRect(constants[0],
                        constants[0], WorldScreen.viewWidth,
                        WorldScreen.viewHeight);

                // Layout 8 skips layer 3. Layouts 11 and 12 draw it aligned to the bottom of the
                // view instead of at layer4Y.
                if (GameCanvas.backgroundLayout != constants[24]) {
                    if (backgroundLayers[constants[15]] != null) {
                        for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[15]]) % GameCanvas.layerSpeeds[constants[15]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[15]]) {
                            if (GameCanvas.backgroundLayout == constants[25] || GameCanvas.backgroundLayout == constants[26]) {
                                g.drawImage(backgroundLayers[constants[15]], i, WorldScreen.viewHeight - Painter.getHeight(backgroundLayers[constants[15]]),
                                        constants[0]);
                            } else {
                                g.drawImage(backgroundLayers[constants[15]], i, GameCanvas.layer4Y,
                                        constants[0]);
                            }
                        }
                    }
                }
                // Layer 2 is skipped for layouts 8, 11 and 12.
                if (GameCanvas.backgroundLayout != constants[24]
                        && GameCanvas.backgroundLayout != constants[25]
                        && GameCanvas.backgroundLayout != constants[26]) {

                    if (backgroundLayers[constants[4]] != null) {
                        // On map 45, layer 2 is drawn once at x = viewWidth instead of being
                        // tiled.
                        if (GameMap.activeIndex != constants[27]) {

                            for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[4]]) % GameCanvas.layerSpeeds[constants[4]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[4]]) {

                                // Layout 14 draws layer 2 12 px lower than layer3Y.
                                if (GameCanvas.backgroundLayout == constants[2]) {
                                    g.drawImage(backgroundLayers[constants[4]], i, GameCanvas.layer3Y + constants[26],
                                            constants[0]);
                                    continue;
                                }
                                g.drawImage(backgroundLayers[constants[4]], i, GameCanvas.layer3Y,
                                        constants[0]);
                            }
                        } else {
                            g.drawImage(backgroundLayers[constants[4]], WorldScreen.viewWidth,
                                    GameCanvas.layer3Y, constants[0]);
                        }
                    }
                }
                // Layer 1 is skipped for layouts 11 and 12 and on map 52.
                if (GameCanvas.backgroundLayout != constants[25]) {
                    if (GameCanvas.backgroundLayout != constants[26]) {

                        if (backgroundLayers[constants[1]] != null) {
                            if (GameMap.activeIndex != constants[28]) {
                                for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[1]]) % GameCanvas.layerSpeeds[constants[1]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[1]]) {
                                    g.drawImage(backgroundLayers[constants[1]], i, GameCanvas.midY,
                                            constants[0]);
                                }
                            }
                        }
                    }
                }
                // On maps 45 and 55, a band of color 0x110000 fills from 20 px below groundY to
                // the bottom, behind the ground layer drawn next.
                if (GameMap.activeIndex == constants[27]
                        || GameMap.activeIndex == constants[29]) {

                    g.setColor(constants[30]);
                    g.fillRect(
                            constants[0],
                            GameCanvas.groundY + constants[31],
                            WorldScreen.viewWidth, WorldScreen.viewHeight);
                }

                // The ground layer (index 0) is the last layer drawn in this branch, so it covers
                // everything above.
                if (backgroundLayers[constants[0]] != null) {
                    for (int i = -((WorldScreen.cameraX >> GameCanvas.layerSpeed[constants[0]]) % GameCanvas.layerSpeeds[constants[0]]); i < WorldScreen.viewWidth; i += GameCanvas.layerSpeeds[constants[0]]) {
                        g.drawImage(backgroundLayers[constants[0]], i, GameCanvas.groundY,
                                constants[0]);
                    }
                }

                if (GameCanvas.cloudImage != null) {
                    // Layouts 13 and 15 draw their two clouds 130 px higher than the stored
                    // positions.
                    if (GameCanvas.backgroundLayout == constants[32]
                            || GameCanvas.backgroundLayout == constants[9]) {

                        for (int k = constants[0]; k < constants[4];
                             k++) {
                            g.drawImage(GameCanvas.cloudImage, spriteX[k],
                                    spriteY[k] - constants[33],
                                    constants[15]);
                        }
                    } else {
                        for (int l = constants[0];
                             l < constants[4]; l++) {
                            g.drawImage(GameCanvas.cloudImage, spriteX[l],
                                    spriteY[l], constants[15]);
                        }
                    }
                }
            }
        } else {

            g.setColor(GameCanvas.layerColor);
            g.fillRect(constants[0], constants[0], WorldScreen.viewWidth, WorldScreen.viewHeight);
        }
    }

    /**
     * Drops the layer, cloud and sun images. Afterwards drawBackground falls back to the flat
     * fill, because backgroundLayers is null, until loadLayout loads them again.
     */
    public static void clearImages() {
        GameCanvas.backgroundLayers = null;
        GameCanvas.cloudImage = null;
        GameCanvas.sunImage = null;
    }

    /**
     * Sets up the background for a layout id. It picks scroll shifts and offsets, loads the four
     * layer images and their widths, and chooses the sun and cloud images. It then stacks the
     * layers bottom-up from their image heights, pushes them down toward the lower part of the
     * view, and places the sun and clouds. The id indexes BackgroundData.colors and layerIds, so
     * it has to be in range for those tables.
     */
    public static void loadLayout(int layoutId) {

        // Extra downward shifts for the mid, layer 2 and layer 3 rows in layouts 2 to 13; they
        // stay 0 unless a case below sets them.
        int groundOffset = constants[0],
                midOffset = constants[0],
                topOffset = constants[0];
        GameCanvas.backgroundLayout = layoutId;
        // Most layouts get shifts {1, 2, 3, 4}, so layer 0 scrolls at half camera speed and layer
        // 3 at one sixteenth. Ids not listed here keep the previous array.
        switch (layoutId) {
            case 2:
            case 3:
            case 7:
            case 8:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                GameCanvas.layerSpeed = new int[]{constants[1], constants[4],
                        constants[15], constants[3]};
                break;

            // Layout 4 lowers the mid row by 9 px and layer 2 by 6 px.
            case 4:
                groundOffset = constants[34];
                midOffset = constants[22];
                GameCanvas.layerSpeed = new int[]{constants[1], constants[4],
                        constants[15], constants[3]};
                break;

            // Layouts 5 and 10 scroll every layer at half camera speed.
            case 5:
            case 10:
                GameCanvas.layerSpeed = new int[]{constants[1], constants[1],
                        constants[1], constants[1]};
                break;

            // Layout 6 lowers the mid row by 12 px.
            case 6:
                groundOffset = constants[26];
                GameCanvas.layerSpeed = new int[]{constants[1], constants[4],
                        constants[15], constants[3]};
                break;

            // Layout 9 lowers the mid row by 16, layer 2 by 10 and layer 3 by 6.
            case 9:
                groundOffset = constants[23];
                midOffset = constants[16];
                topOffset = constants[22];
                GameCanvas.layerSpeed = new int[]{constants[1], constants[4],
                        constants[15], constants[3]};
                break;

            // Layout 13 lowers the mid row by 60 px.
            case 13:
                groundOffset = constants[12];
                GameCanvas.layerSpeed = new int[]{constants[1], constants[4],
                        constants[15], constants[3]};
                break;

            default:
                break;
        }
        GameCanvas.layerColor = BackgroundData.colors[GameCanvas.backgroundLayout];
        try {

            if (!lowMemory) {

                // Fresh arrays on every call. A layer whose id in layerIds is -1 stays null and
                // keeps a width of 0.
                backgroundLayers = new Image[constants[3]];
                layerSpeeds = new int[constants[3]];

                for (int i = constants[0];
                     i < constants[3]; i++) {
                    try {
                        if (BackgroundData.layerIds[GameCanvas.backgroundLayout][i] != constants[5]) {
                            // The name is a decoded prefix, then the layer index, then the layer
                            // id, then a decoded suffix. A failure here affects only this layer.
                            backgroundLayers[i] =
                                    GameCanvas.loadImage(new StringBuilder(TextDecoder.decode("")).append(i).append(BackgroundData.layerIds[GameCanvas.backgroundLayout][i]).append(TextDecoder.decode("")).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only loaded layers record a width, so a width of 0 marks a missing layer.
                    if (GameCanvas.backgroundLayers[i] != null) {
                        GameCanvas.layerSpeeds[i] =
                                Painter.getWidth(GameCanvas.backgroundLayers[i]);
                    }
                }
                // Layout 10 replaces layers 1 and 2 with dedicated images and records their
                // widths.
                if (GameCanvas.backgroundLayout == constants[16]) {
                    GameCanvas.backgroundLayers[constants[1]] =
                            GameCanvas.loadImage(TextDecoder.decode(""));

                    GameCanvas.backgroundLayers[constants[4]] =
                            GameCanvas.loadImage(TextDecoder.decode(""));

                    GameCanvas.layerSpeeds[constants[1]] = Painter.getWidth(backgroundLayers[constants[1]]);
                    GameCanvas.layerSpeeds[constants[4]] = Painter.getWidth(backgroundLayers[constants[4]]);
                }

                // Layout 12 replaces layer 3 with a dedicated image.
                if (GameCanvas.backgroundLayout == constants[26]) {

                    GameCanvas.backgroundLayers[constants[15]] =
                            GameCanvas.loadImage(TextDecoder.decode(""));

                    GameCanvas.layerSpeeds[constants[15]] =
                            Painter.getWidth(GameCanvas.backgroundLayers[constants[15]]);
                }

                // Layout 14 places the ground from the screen height rather than the view height,
                // 45 px higher on non-pointer devices. Layouts 14 to 16 lie outside the 2 to 13
                // block below, so these values are kept.
                if (GameCanvas.backgroundLayout == constants[2]) {

                    if (GameCanvas.pointerEnabled) {
                        GameCanvas.groundY =
                                GameCanvas.screenHeight - Painter.getHeight(backgroundLayers[constants[0]]);
                        GameCanvas.midY =
                                GameCanvas.groundY - Painter.getHeight(backgroundLayers[constants[1]]);
                    } else {
                        GameCanvas.groundY =
                                GameCanvas.screenHeight - Painter.getHeight(backgroundLayers[constants[0]]) - constants[27];

                        GameCanvas.midY =
                                GameCanvas.groundY - Painter.getHeight(backgroundLayers[constants[1]]);
                    }
                }
                // Layout 15 sets its rows only on pointer devices; the mid row sits 100 px below
                // the top of layer 1.
                if (GameCanvas.backgroundLayout == constants[9]) {
                    if (GameCanvas.pointerEnabled) {
                        GameCanvas.groundY =
                                GameCanvas.screenHeight - Painter.getHeight(backgroundLayers[constants[0]]);

                        GameCanvas.midY =
                                GameCanvas.groundY - Painter.getHeight(backgroundLayers[constants[1]]) + constants[14];
                    }
                }

                // Layout 16 works like 15, but on non-pointer devices the ground is raised by 40
                // px.
                if (GameCanvas.backgroundLayout == constants[23]) {

                    if (GameCanvas.pointerEnabled) {
                        GameCanvas.groundY =
                                GameCanvas.screenHeight - Painter.getHeight(backgroundLayers[constants[0]]);

                        GameCanvas.midY =
                                GameCanvas.groundY - Painter.getHeight(backgroundLayers[constants[1]]) + constants[14];

                    } else {

                        GameCanvas.groundY =
                                GameCanvas.screenHeight - Painter.getHeight(backgroundLayers[constants[0]]) - constants[35];

                        GameCanvas.midY =
                                GameCanvas.groundY - Painter.getHeight(backgroundLayers[constants[1]]) + constants[14];
                    }
                }
            }

            // Layouts 0 and 1 load both a cloud and a sun image; every other layout starts with
            // neither.
            if (GameCanvas.backgroundLayout >= 0 && GameCanvas.backgroundLayout <= constants[1]) {

                cloudImage =
                        GameCanvas.loadImage(TextDecoder.decode(""));

                sunImage =
                        GameCanvas.loadImage(TextDecoder.decode(""));

            } else {
                cloudImage = sunImage = null;
            }
            // Layout 2 loads its own cloud and sun images.
            if (GameCanvas.backgroundLayout == constants[4]) {
                cloudImage =
                        GameCanvas.loadImage(TextDecoder.decode(""));

                sunImage =
                        GameCanvas.loadImage(TextDecoder.decode(""));
            }
            // Layouts 7, 11 and 12 get a cloud, except on map 20.
            if (GameCanvas.backgroundLayout == constants[17]
                    || GameCanvas.backgroundLayout == constants[25]
                    || GameCanvas.backgroundLayout == constants[26]) {

                if (GameMap.activeIndex == constants[31]) {
                    cloudImage = null;
                } else {
                    cloudImage =
                            GameCanvas.loadImage(TextDecoder.decode(""));
                }
            }

            // Layouts 13 and 15 load a cloud image.
            if (layoutId == constants[32]
                    || layoutId == constants[9]) {
                cloudImage =
                        GameCanvas.loadImage(TextDecoder.decode(""));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The layers count as ready whenever memory allows, even if some images failed to load.
        GameCanvas.layersReady = constants[0] != 0;
        if (!lowMemory) {
            GameCanvas.layersReady = constants[1] != 0;

            if (backgroundLayers[constants[0]] != null
                    && backgroundLayers[constants[1]] != null
                    && backgroundLayers[constants[4]] != null) {
                // Example: viewHeight 200 with layer heights 40, 30 and 50 gives layerTopY = 200 -
                // 120 + 11 = 91.
                GameCanvas.layerTopY =
                        WorldScreen.viewHeight
                                - (Painter.getHeight(GameCanvas.backgroundLayers[constants[0]])
                                + Painter.getHeight(GameCanvas.backgroundLayers[constants[1]])
                                + Painter.getHeight(GameCanvas.backgroundLayers[constants[4]])) + constants[25];
            }
            if (GameCanvas.backgroundLayers[constants[0]] != null) {
                // Stacks the rows upward. With the heights above, layer1Y = 160, layer2Y = 130 and
                // layer3Y = 80.
                GameCanvas.layer1Y =
                        WorldScreen.viewHeight - Painter.getHeight(GameCanvas.backgroundLayers[constants[0]]);
            }
            if (GameCanvas.backgroundLayers[constants[1]] != null) {
                GameCanvas.layer2Y =
                        GameCanvas.layer1Y - Painter.getHeight(GameCanvas.backgroundLayers[constants[1]]);
            }
            if (GameCanvas.backgroundLayers[constants[4]] != null) {
                GameCanvas.layer3Y =
                        GameCanvas.layer2Y - Painter.getHeight(GameCanvas.backgroundLayers[constants[4]]);
            }
            if (GameCanvas.backgroundLayers[constants[15]] != null) {
                // Layer 3 sits above layer 1's top and 10 px higher; a 20 px image gives 130 - 20
                // - 10 = 100.
                GameCanvas.layer4Y =
                        GameCanvas.layer2Y - Painter.getHeight(GameCanvas.backgroundLayers[constants[15]]) - constants[16];
            }

            if (GameCanvas.backgroundLayout >= constants[4]
                    && GameCanvas.backgroundLayout <= constants[32]) {

                // Layouts 2 to 13 stack again with the ground at the view bottom. This needs layer
                // 0 loaded, since its height is read without a check.
                GameCanvas.groundY =
                        WorldScreen.viewHeight - Painter.getHeight(GameCanvas.backgroundLayers[constants[0]]);

                GameCanvas.midY =
                        GameCanvas.groundY;
                if (GameCanvas.backgroundLayers[constants[1]] != null) {
                    // Example for layout 4: viewHeight 200, ground 40 and layer 1 30 give groundY
                    // 160 and midY 160 - 30 + 9 = 139. A 50 px layer 2 then sits at 139 - 50 + 6 =
                    // 95.
                    GameCanvas.midY =
                            GameCanvas.groundY - Painter.getHeight(GameCanvas.backgroundLayers[constants[1]]) + groundOffset;
                }

                GameCanvas.layer4Y = GameCanvas.midY;
                if (GameCanvas.backgroundLayers[constants[15]] != null) {
                    GameCanvas.layer4Y =
                            GameCanvas.midY - Painter.getHeight(GameCanvas.backgroundLayers[constants[15]]) + topOffset;
                }

                GameCanvas.layerTopY = GameCanvas.layer4Y;

                if (GameCanvas.backgroundLayers[constants[4]] != null) {
                    GameCanvas.layer3Y =
                            GameCanvas.midY - Painter.getHeight(GameCanvas.backgroundLayers[constants[4]]) + midOffset;
                }

                // Layout 2 sets layerTopY to the full screen height, which places its five clouds
                // and the sun.
                if (GameCanvas.backgroundLayout == constants[4]) {
                    GameCanvas.layerTopY = GameCanvas.screenHeight;
                }
            }
        }

        // pushes the layers down so they sit in the lower third of the view
        int offset;
        if (GameCanvas.backgroundLayout >= constants[4]
                && GameCanvas.backgroundLayout <= constants[26]) {
            // Example: viewHeight 240 gives a target of 2 * 240 / 3 = 160. With midY at 139 the
            // offset is 21, and a target above the row clamps the offset to 0.
            offset =
                    constants[4] * WorldScreen.viewHeight / constants[15] - GameCanvas.midY;

        } else {
            offset =
                    constants[4] * WorldScreen.viewHeight / constants[15] - GameCanvas.layer2Y;
        }
        if (offset < 0) {
            offset = constants[0];
        }

        if (GameMap.activeIndex == constants[36]
                && GameMap.activeIndex == constants[37]) {
            GameCanvas.groundY += offset;
        }

        // Only layouts 2 to 6 move midY. The ground row keeps its place, and every other row below
        // shifts by the same offset.
        if (GameCanvas.backgroundLayout >= constants[4]
                && GameCanvas.backgroundLayout <= constants[22]) {

            GameCanvas.midY += offset;
        }

        GameCanvas.layerTopY += offset;
        GameCanvas.layer1Y += offset;
        GameCanvas.layer2Y += offset;
        GameCanvas.layer3Y += offset;
        GameCanvas.layer4Y += offset;

        // The sun sits at three quarters of the view width, one third of the way down to
        // layerTopY.
        spriteOffX =
                constants[15] * WorldScreen.viewWidth / constants[3];
        GameCanvas.spriteOffY = GameCanvas.layerTopY / constants[15];

        spriteX = new int[constants[4]];
        spriteY = new int[constants[4]];

        // Two clouds: one at a third of the width, 8 px above half of layerTopY, and one at two
        // thirds, 8 px below it. For viewWidth 240 and layerTopY 100 that gives (80, 42) and (160,
        // 58).
        spriteX[constants[0]] = WorldScreen.viewWidth
                / constants[15];
        spriteY[constants[0]] = GameCanvas.layerTopY / constants[4] - constants[24];
        spriteX[constants[1]] =
                constants[4] * WorldScreen.viewWidth / constants[15];
        spriteY[constants[1]] = GameCanvas.layerTopY / constants[4] + constants[24];
        // Layout 2 moves the sun to a fifth of layerTopY and uses five clouds spread over the
        // width at fixed offsets from a third or half of layerTopY.
        if (GameCanvas.backgroundLayout == constants[4]) {
            GameCanvas.spriteOffY = GameCanvas.layerTopY / constants[11];

            spriteX = new int[constants[11]];
            spriteY = new int[constants[11]];
            spriteX[constants[0]] = WorldScreen.viewWidth / constants[15];
            spriteY[constants[0]] = GameCanvas.layerTopY / constants[15] - constants[38];

            spriteX[constants[1]] = constants[15] * WorldScreen.viewWidth / constants[3];
            spriteY[constants[1]] = GameCanvas.layerTopY / constants[15] + constants[26];

            spriteX[constants[4]] = WorldScreen.viewWidth / constants[15] - constants[9];
            spriteY[constants[4]] = GameCanvas.layerTopY / constants[15] + constants[26];

            spriteX[constants[15]] = WorldScreen.viewWidth / constants[9];
            spriteY[constants[15]] = GameCanvas.layerTopY / constants[4] + constants[26];
            spriteX[constants[3]] = constants[4] * WorldScreen.viewWidth / constants[15] + constants[39];

            spriteY[constants[3]] = GameCanvas.layerTopY / constants[15] + constants[26];
        }

        // These overrides come after the offset step, so they are not shifted.
        if (!lowMemory) {
            // Layout 8 puts both ground and mid rows 50 px above WorldScreen.floorY.
            if (GameCanvas.backgroundLayout == constants[24]) {
                GameCanvas.groundY =
                        GameCanvas.midY = WorldScreen.floorY - constants[40];
            }

            // Layout 10 stacks layer 3 directly on top of layer 2.
            if (GameCanvas.backgroundLayout == constants[16]
                    && GameCanvas.backgroundLayers[constants[15]] != null) {
                GameCanvas.layer4Y =
                        GameCanvas.layer3Y - Painter.getHeight(GameCanvas.backgroundLayers[constants[15]]);
            }

            // Layouts 11 and 12 pin layer 3 to y = 0; drawBackground draws it bottom-aligned for
            // them anyway.
            if (GameCanvas.backgroundLayout == constants[25]
                    || GameCanvas.backgroundLayout == constants[26]) {
                GameCanvas.layer4Y = constants[0];
            }
        }
    }

    @Override
    protected final void onKeyPressed(int keyCode) {
        // Key presses count as activity for the idle quit and for isTimerIdle.
        lastTouchTime = System.currentTimeMillis();

        // remembers digits, letters, enter, backspace, carriage return and space
        if ((keyCode >= constants[36] && keyCode <= constants[41])
                || (keyCode >= constants[42] && keyCode <= constants[43])
                || keyCode == constants[16]
                || keyCode == constants[24]
                || keyCode == constants[32]
                || keyCode == constants[44]) {
            GameCanvas.lastEvent = keyCode;
        }

        // With a dialog open, only the dialog sees the key, no slot is set, and lastEvent is
        // cleared afterwards.
        if (GameCanvas.dialog == null) {
            // The screen handles the key before keyState is updated for this press, so during this
            // call it still sees the previous state.
            GameCanvas.currentScreen.keyPressed(keyCode);
            switch (keyCode) {
                case -1:
                case -38:
                    if (GameCanvas.currentScreen instanceof WorldScreen) {
                        Actor.getPlayer();
                    }
                    GameCanvas.keyState[constants[4]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[4]] = constants[1] != 0;
                    return;

                case -2:
                case -39:
                    if (GameCanvas.currentScreen instanceof WorldScreen) {
                        Actor.getPlayer();
                    }
                    GameCanvas.keyState[constants[24]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[24]] = constants[1] != 0;
                    return;

                case -4:
                    if (GameCanvas.currentScreen instanceof WorldScreen) {
                        Actor.getPlayer();
                    }
                    GameCanvas.keyState[constants[22]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[22]] = constants[1] != 0;
                    return;

                case -3:
                    if (GameCanvas.currentScreen instanceof WorldScreen) {
                        Actor.getPlayer();
                    }
                    GameCanvas.keyState[constants[3]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[3]] = constants[1] != 0;
                    return;

                case -5:
                case 10:
                    // The fire key also walks the player toward a target, unless the world is
                    // busy, the message box is open or chat input is active.
                    if (!WorldScreen.isBusy() && !messageBox.active
                            && !ChatInput.getInstance().active) {
                        if (Actor.getPlayer().targetActor != null) {
                            // The player walks to the target actor only if it is more than 50 px
                            // away on either axis. For example, dx 30 and dy 60 walks, while dx 30
                            // and dy 40 does not.
                            if (
                                    Math.abs(Actor.getPlayer().targetActor.x - Actor.getPlayer().x) > constants[40] || Math.abs(Actor.getPlayer().targetActor.y - Actor.getPlayer().y) > constants[40])

                            {
                                Actor.walkTo(Actor.getPlayer().targetActor.x,
                                        Actor.getPlayer().targetActor.y);
                            }
                        } else if (Actor.getPlayer().selectedNpc != null) {
                            Actor.walkTo(Actor.getPlayer().selectedNpc.x,
                                    Actor.getPlayer().selectedNpc.y);
                        } else if (Actor.getPlayer().selectedItem != null) {
                            Actor.walkTo(
                                    Actor.getPlayer().selectedItem.x,
                                    Actor.getPlayer().selectedItem.y
                            );
                        } else if (Actor.getPlayer().selectedSpot != null) {
                            Actor.walkTo(
                                    Actor.getPlayer().selectedSpot.x,
                                    Actor.getPlayer().selectedSpot.y
                            );
                        }
                    }
                    if (GameCanvas.currentScreen instanceof WorldScreen) {
                        Actor.getPlayer();
                    }
                    GameCanvas.keyState[constants[11]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[11]] = constants[1] != 0;
                    return;

                case -6:
                case -21:
                    GameCanvas.keyState[constants[26]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[26]] = constants[1] != 0;
                    return;

                case -7:
                case -22:
                    GameCanvas.keyState[constants[32]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[32]] = constants[1] != 0;
                    return;

                case 48:
                    GameCanvas.keyState[constants[0]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[0]] = constants[1] != 0;
                    return;

                // The digits 1 and 3 need the world screen, a visible menu and closed chat input.
                case 49:
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active) {

                        GameCanvas.keyState[constants[1]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[1]] = constants[1] != 0;
                    }
                    return;

                case 50:
                    // The digits 2, 4, 5, 6 and 8 also require movement not to be locked; the
                    // direction codes above set the same slots without these checks.
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active
                            && !WorldScreen.movementLocked) {

                        GameCanvas.keyState[constants[4]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[4]] = constants[1] != 0;
                    }
                    return;

                case 51:
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active) {

                        GameCanvas.keyState[constants[15]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[15]] = constants[1] != 0;
                    }
                    return;

                case 52:
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active
                            && !WorldScreen.movementLocked) {

                        GameCanvas.keyState[constants[3]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[3]] = constants[1] != 0;
                    }
                    return;

                case 53:
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active
                            && !WorldScreen.movementLocked) {
                        GameCanvas.keyState[constants[11]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[11]] = constants[1] != 0;
                    }
                    break;

                case 54:
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active
                            && !WorldScreen.movementLocked) {

                        GameCanvas.keyState[constants[22]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[22]] = constants[1] != 0;
                    }
                    return;

                // The keys 7, 9, 0, '*' and '#' set their slots with no screen or lock check.
                case 55:
                    GameCanvas.keyState[constants[17]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[17]] = constants[1] != 0;
                    return;

                case 56:
                    if (GameCanvas.currentScreen == WorldScreen.instance
                            && GameCanvas.menuVisible
                            && !ChatInput.getInstance().active
                            && !WorldScreen.movementLocked) {

                        GameCanvas.keyState[constants[24]] = constants[1] != 0;
                        GameCanvas.keyJustPressed[constants[24]] = constants[1] != 0;
                    }
                    return;

                case 57:
                    GameCanvas.keyState[constants[34]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[34]] = constants[1] != 0;
                    return;

                case 42:
                    GameCanvas.keyState[constants[16]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[16]] = constants[1] != 0;
                    return;

                case 35:
                    GameCanvas.keyState[constants[25]] = constants[1] != 0;
                    GameCanvas.keyJustPressed[constants[25]] = constants[1] != 0;
                    return;

                default:
                    break;
            }
            return;
        }
        GameCanvas.dialog.keyPressed(keyCode);
        GameCanvas.lastEvent = constants[0];
    }

    @Override
    protected final void onKeyReleased(int keyCode) {
        GameCanvas.lastEvent = constants[0];
        switch (keyCode) {
            case -1:
            case -38:
                GameCanvas.keyState[constants[4]] = constants[0] != 0;
                return;
            case -2:
            case -39:
                GameCanvas.keyState[constants[24]] = constants[0] != 0;
                return;
            case -3:
                GameCanvas.keyState[constants[3]] = constants[0] != 0;
                return;
            case -4:
                GameCanvas.keyState[constants[22]] = constants[0] != 0;
                return;
            case -5:
            case 10:
                GameCanvas.keyState[constants[11]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[11]] = constants[1] != 0;
                return;
            case -6:
            case -21:
                GameCanvas.keyState[constants[26]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[26]] = constants[1] != 0;
                return;
            case -7:
            case -22:
                GameCanvas.keyState[constants[32]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[32]] = constants[1] != 0;
                return;
            case 48:
                GameCanvas.keyState[constants[0]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[0]] = constants[1] != 0;
                return;
            case 49:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {

                    GameCanvas.keyState[constants[1]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[1]] = constants[1] != 0;
                }
                return;
            case 50:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {

                    GameCanvas.keyState[constants[4]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[4]] = constants[1] != 0;
                }
                return;
            case 51:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {

                    GameCanvas.keyState[constants[15]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[15]] = constants[1] != 0;
                }
                return;
            case 52:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {

                    GameCanvas.keyState[constants[3]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[3]] = constants[1] != 0;
                }
                return;
            case 53:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {
                    GameCanvas.keyState[constants[11]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[11]] = constants[1] != 0;
                }
                break;
            case 54:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {

                    GameCanvas.keyState[constants[22]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[22]] = constants[1] != 0;
                }
                return;
            case 55:
                GameCanvas.keyState[constants[17]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[17]] = constants[1] != 0;
                return;
            case 56:
                if (GameCanvas.currentScreen == WorldScreen.instance
                        && GameCanvas.menuVisible
                        && !ChatInput.getInstance().active) {

                    GameCanvas.keyState[constants[24]] = constants[0] != 0;
                    GameCanvas.keyReleased[constants[24]] = constants[1] != 0;
                }
                return;
            case 57:
                GameCanvas.keyState[constants[34]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[34]] = constants[1] != 0;
                return;
            case 42:
                GameCanvas.keyState[constants[16]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[16]] = constants[1] != 0;
                return;
            case 35:
                GameCanvas.keyState[constants[25]] = constants[0] != 0;
                GameCanvas.keyReleased[constants[25]] = constants[1] != 0;
                return;
            default:
                break;
        }
    }


    @Override
    protected final void onPointerDragged(int pointerX, int pointerY) {

        // Example: pressing at (100, 100) and dragging to (108, 112) moves 12 px on y, which is at
        // least 10, so pointerMoved becomes false.
        if (Utils.abs(pointerX - GameCanvas.pressX) >= constants[16]
                || Utils.abs(pointerY - GameCanvas.pressY) >= constants[16]) {
            GameCanvas.pointerMoved = constants[0] != 0;
        }
        GameCanvas.pointerX = pointerX;
        GameCanvas.pointerY = pointerY;

        // Advances the ring 0, 1, 2, 3, 0 and overwrites the oldest point.
        GameCanvas.touchIndex += constants[1];
        if (GameCanvas.touchIndex > constants[15]) {
            GameCanvas.touchIndex = constants[0];
        }
        GameCanvas.touchEvents[GameCanvas.touchIndex] = new Connection(pointerX, pointerY);
    }

    /**
     * True once 800 ms have passed since the last key press or pointer press; drags and releases
     * do not refresh that time.
     */
    public static boolean isTimerIdle() {
        if (System.currentTimeMillis() - lastTouchTime >= 800L) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    @Override
    protected final void onPointerPressed(int pointerX, int pointerY) {
        GameCanvas.pointerPressed = constants[1] != 0;
        GameCanvas.pointerMoved = constants[1] != 0;

        lastTouchTime = System.currentTimeMillis();

        GameCanvas.pressX = pointerX;
        GameCanvas.pressY = pointerY;
        GameCanvas.pointerX = pointerX;
        GameCanvas.pointerY = pointerY;
    }

    @Override
    protected final void onPointerReleased(int pointerX, int pointerY) {
        GameCanvas.pointerPressed = constants[0] != 0;
        GameCanvas.pointerHeld = constants[1] != 0;
        Screen.touchedIndex =
                constants[5];
        GameCanvas.pointerX = pointerX;
        GameCanvas.pointerY = pointerY;
    }

    /**
     * Tests the pointer in world coordinates by adding the camera offset. The edges are inclusive:
     * left 10 with width 20 accepts x from 10 to 30. It is false unless the pointer is pressed or
     * held.
     */
    public static boolean isPointerInside(int left, int top, int width, int height) {
        int pointerAbsX = GameCanvas.pointerX + WorldScreen.cameraX;
        int pointerAbsY = WorldScreen.cameraY + GameCanvas.pointerY;

        if (GameCanvas.pointerPressed || GameCanvas.pointerHeld) {
            if (pointerAbsX >= left && pointerAbsX <= left + width
                    && pointerAbsY >= top && pointerAbsY <= top + height) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Works like isPointerInside, but adds the given scroller's offsets instead of the camera's.
     */
    public static boolean isPointerInsideRect(
            int left, int top, int width, int height, Scroller rect
    ) {
        int pointerAbsX = GameCanvas.pointerX + rect.offsetX;
        int pointerAbsY = rect.offsetY + GameCanvas.pointerY;

        if (GameCanvas.pointerPressed || GameCanvas.pointerHeld) {
            if (pointerAbsX >= left && pointerAbsX <= left + width
                    && pointerAbsY >= top && pointerAbsY <= top + height) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Tests in plain screen coordinates with inclusive edges; false unless the pointer is pressed
     * or held.
     */
    public static boolean isPointerInArea(int left, int top, int width, int height) {
        if (GameCanvas.pointerPressed || GameCanvas.pointerHeld) {
            if (GameCanvas.pointerX >= left && GameCanvas.pointerX <= left + width
                    && GameCanvas.pointerY >= top && GameCanvas.pointerY <= top + height) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Resets all just-pressed slots and the held-pointer flag, but not keyState.
     */
    public static void clearKeyFlags() {
        for (int i = constants[0]; i < constants[2]; i++) {
            GameCanvas.keyJustPressed[i] = constants[0] != 0;
        }
        GameCanvas.pointerHeld = constants[0] != 0;
    }

    /**
     * Resets every held-key slot, for example so that keys still down do not carry over into a new
     * screen.
     */
    public static void clearKeyStates() {
        for (int i = constants[0]; i < constants[2]; i++) {
            GameCanvas.keyState[i] = constants[0] != 0;
        }
    }


    @Override
    protected final void onPaint(Graphics graphics) {
        screenGraphics.graphics = graphics;

        try {

            if (GameCanvas.currentScreen != null && !GameCanvas.worldHidden) {
                GameCanvas.currentScreen.paint(screenGraphics);
                // Restores the full-screen clip in case the screen narrowed it.
                screenGraphics.setClip(constants[0], constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
            }

            // Undoes whatever translation the screen left on the graphics, so the overlays draw in
            // screen coordinates.
            screenGraphics.translate(-screenGraphics.getTranslateX(), -screenGraphics.getTranslateY());

            screenGraphics.setClip(constants[0], constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight);

            Notification.render(screenGraphics);

            if (GameCanvas.dialog != null) {
                GameCanvas.dialog.paint(screenGraphics);
            } else if (messageBox.active) {
                messageBox.paint(screenGraphics);
            }

            WorldScreen.paintOverlay(screenGraphics);

            // While countdown is positive, every frame shows the notice again through
            // messageDialog, replacing whatever dialog was open.
            if (GameCanvas.countdown > 0) {
                showNotice(new StringBuilder(TextDecoder.decode("")).append(GameCanvas.countdown).append(TextDecoder.decode("")).toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the input limits to 500 characters, undoing for example the 6 set by command 88836,
     * before dropping the dialog. Commands that only set dialog to null keep any changed limit.
     */
    public static void closeDialog() {
        if (inputForm != null) {
            inputForm.input.setMaxLength(constants[45]);
        }
        if (pairInputForm != null) {
            pairInputForm.firstInput.setMaxLength(constants[45]);
            pairInputForm.secondInput.setMaxLength(constants[45]);
        }
        dialog = null;
    }

    /**
     * The OK button carries command 8882 (constants[46]), which only closes the dialog.
     */
    public static void showMessage(String text) {
        messageDialog.show(text, null, new CommandButton(Texts.okLabel, instance, constants[46], null), null);
        dialog = messageDialog;
    }

    /**
     * Shows the text with no buttons and leaves modal unchanged, so only code can close it.
     */
    public static void showText(String text) {
        messageDialog.show(text, null, null, null);
        dialog = messageDialog;
    }

    /**
     * Like showMessage with a close label, but it also marks the dialog modal.
     */
    public static void showBlockingMessage(String text) {
        messageDialog.show(text, null, new CommandButton(Texts.closeLabel, instance, constants[46], null), null);
        dialog = messageDialog;
        messageDialog.modal = constants[1] != 0;
    }

    public static void showWaitMessage() {
        showBlockingMessage(Texts.waitText);
    }

    /**
     * Shows a modal notice with no buttons and a duration of 500.
     */
    public static void showInfo(String text) {
        messageDialog.duration = constants[45];
        messageDialog.show(text, null, null, null);
        dialog = messageDialog;
        messageDialog.modal = constants[1] != 0;
    }

    /**
     * Like showInfo, but with the fixed wait text; networkLoop shows it before each attempt until
     * the client id is sent.
     */
    public static void showPrompt() {
        messageDialog.duration = constants[45];
        messageDialog.show(Texts.waitText, null, null, null);
        dialog = messageDialog;
        messageDialog.modal = constants[1] != 0;
    }

    public static void showNotice(String text) {
        messageDialog.duration = constants[45];
        messageDialog.show(text, null, null, null);
        dialog = messageDialog;
        messageDialog.modal = constants[1] != 0;
    }

    /**
     * The left button sends command 8881 with the address as data, which opens it as a URL. The
     * right button sends 8882, which closes the dialog.
     */
    public final void showConfirm(String leftLabel, String rightLabel, String address, String text) {
        messageDialog.show(text, new CommandButton(leftLabel, this, constants[47], address), null,
                new CommandButton(rightLabel, this, constants[46], null));
        dialog = messageDialog;
    }

    /**
     * The data Vector holds the port first and the address second, the order command 8883 reads
     * back to open address:port.
     */
    public final void showConfirmWithData(String leftLabel, String rightLabel, short port, String address, String text) {
        Vector data;
        (data = new Vector()).addElement(new Short(port));
        data.addElement(address);
        messageDialog.show(text, new CommandButton(leftLabel, this, constants[48], data), null,
                new CommandButton(rightLabel, this, constants[46], null));
        dialog = messageDialog;
    }

    /**
     * Places the OK button 35 px left of centre and 50 px above the bottom; on 240 x 320 that is
     * (85, 270).
     */
    public static void showMessageWithCommand(String text, int commandId, Object data) {
        messageDialog.show(text, null, new CommandButton(Texts.okLabel, GameCanvas.instance, commandId, data,
                screenWidth / constants[4] - constants[38], screenHeight - constants[40]), null);
        dialog = messageDialog;
    }

    /**
     * The middle button has an empty label but the same command and data as accept.
     */
    public static void showChoice(String text, int acceptCommand, Object acceptData, int cancelCommand, Object cancelData) {
        new StringBuffer(TextDecoder.decode("")).append(cancelCommand).toString();
        messageDialog.show(text, new CommandButton(Texts.acceptLabel, GameCanvas.instance, acceptCommand, acceptData),
                new CommandButton("", GameCanvas.instance, acceptCommand, acceptData),
                new CommandButton(Texts.cancelLabel, GameCanvas.instance, cancelCommand, cancelData));
        dialog = messageDialog;
    }

    public static void showDialog(String text, CommandButton left, CommandButton right) {
        messageDialog.show(text, left, null, right);
        dialog = messageDialog;
    }

    /**
     * Prefixes the name with a decoded part and Painter.imagePath. Any failure yields null instead
     * of an exception, so callers have to handle null images.
     */
    public static Image loadImage(String name) {
        String path = new StringBuilder(TextDecoder.decode("")).append(Painter.imagePath).append(name).toString();
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }
        return image;
    }

    /**
     * Side 1 uses slot 0 and any other side uses slot 1. It returns false without changes when
     * memory is low or the slot is still animating. On success the slot starts at frame 0 at (x,
     * y).
     */
    public final boolean spawnBubble(int side, int x, int y) {
        if (lowMemory) {
            return constants[0] != 0;
        }
        int slot = side == constants[1] ? constants[0] : constants[1];
        if (buttonTimer[slot] != constants[5]) {
            return constants[0] != 0;
        }
        buttonTimer[slot] = constants[0];
        buttonX[slot] = x;
        buttonY[slot] = y;
        return constants[1] != 0;
    }

    /**
     * Loads three blink images and frees both point slots; nothing happens when memory is low.
     */
    private static void initBlinkFrames() {
        if (!lowMemory) {
            GameCanvas.blinkFrames = new Image[constants[15]];
            for (int i = constants[0];
                 i < constants[15]; i++) {
                GameCanvas.blinkFrames[i] =
                        GameCanvas.loadImage(new StringBuilder(TextDecoder.decode("")).append(i).append(TextDecoder.decode("")).toString());
            }

            pointX = new int[constants[4]];
            pointY = new int[constants[4]];

            pointSlotUsed = new int[constants[4]];
            pointSlotUsed[constants[0]] = pointSlotUsed[constants[1]] = constants[5];
        }
    }

    /**
     * Takes slot 0 if it is free, otherwise slot 1. It returns false when memory is low or both
     * slots are taken, and marks a taken slot with 0.
     */
    public static boolean addPoint(int x, int y) {
        if (lowMemory) {
            return constants[0] != 0;
        }

        int slot = (pointSlotUsed[constants[0]] == constants[5]) ?
                constants[0] : constants[1];

        if (pointSlotUsed[slot] != constants[5]) {
            return constants[0] != 0;
        }
        pointSlotUsed[slot] = constants[0];
        pointX[slot] = x;
        pointY[slot] = y;

        return constants[1] != 0;
    }

    /**
     * Advances each active bubble one frame and moves it one pixel up, with slot 0 drifting left
     * and slot 1 right. When the timer reaches 5 the slot is freed, so a bubble shows frames 0 to
     * 4 over five updates.
     */
    public final void updateBubbles() {
        if (!lowMemory) {
            for (int i = constants[0];
                 i < constants[4]; i++) {
                if (buttonTimer[i] != constants[5]) {
                    buttonTimer[i]++;

                    if (buttonTimer[i] >= constants[11]) {
                        buttonTimer[i] = constants[5];
                    }

                    if (i == 0) {
                        buttonX[i]--;
                    } else {
                        buttonX[i]++;
                    }
                    buttonY[i]--;
                }
            }
        }
    }

    /**
     * Tests against the camera rectangle with inclusive edges and a 30 px margin below the bottom.
     * With the camera at (0, 0) and a view of 240 x 200, y = 230 is inside and y = 231 is not.
     */
    public static boolean isInsideView(int x, int y) {
        if (x < WorldScreen.cameraX) {
            return constants[0] != 0;
        }
        if (x > WorldScreen.cameraX + WorldScreen.viewWidth) {
            return constants[0] != 0;
        }
        if (y < WorldScreen.cameraY) {
            return constants[0] != 0;
        }
        if (y > WorldScreen.cameraY + WorldScreen.viewHeight + constants[49]) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Draws each active bubble's current frame if its point is inside the view.
     */
    public final void drawBubbles(Painter g) {
        if (!lowMemory) {
            for (int i = constants[0];
                 i < constants[4]; i++) {
                if (buttonTimer[i] != constants[5]
                        && isInsideView(buttonX[i],
                        buttonY[i])) {
                    g.drawImage(bubbleFrames[i][buttonTimer[i]],
                            buttonX[i], buttonY[i],
                            constants[15]);
                }
            }
        }
    }

    /**
     * Picks frame frameCounter % 3 from fadeImage as a 16 x 16 region at source y 0, 16 or 32, and
     * draws it at (x, y).
     */
    public static void drawAnimatedIcon(int x, int y, Painter g, boolean flip) {
        int clip = frameCounter % constants[15];
        g.drawRegion(fadeImage, constants[0], clip << constants[3],
                constants[23], constants[23], constants[0],
                x, y, constants[15]);
    }

    /**
     * Only marks the reset; run() performs it on the loop thread in its next iteration.
     */
    public final void requestReset() {
        GameCanvas.worldHidden = constants[0] != 0;
        resetPending = constants[1] != 0;
    }

    /**
     * Works the same as isPointerInArea: screen coordinates, inclusive edges, and only while the
     * pointer is pressed or held.
     */
    public static boolean isPointerInRect(int left, int top, int width, int height) {
        if (GameCanvas.pointerPressed || GameCanvas.pointerHeld) {
            if (GameCanvas.pointerX >= left && GameCanvas.pointerX <= left + width
                    && GameCanvas.pointerY >= top && GameCanvas.pointerY <= top + height) {
                return constants[1] != 0;
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    @Override
    public final void onCommand(int commandId, Object data) {
        short shortValue;
        switch (commandId) {
            // Sends both fields of the two-field form with flag byte 0; command 16081 sends the
            // same with 1.
            case 1608:
                PacketSender.getInstance().sendUtfPairByte(pairInputForm.firstInput.getText(), pairInputForm.secondInput.getText(), (byte) constants[0]);
                closeDialog();
                return;
            // Sends the value 100 (constants[14]), the form text and WorldScreen.lastTarget.
            case 1700:
                PacketSender.getInstance().sendShortUtfByte((short) constants[14], inputForm.input.getText(), WorldScreen.lastTarget);
                closeDialog();
                break;
            // Target of the open button built by case 8886.
            case 8880:
                closeDialog();
                worldScreen.show();
                return;
            // The data is the address attached by showConfirm.
            case 8881: {
                String address = (String) data;
                GameMidlet.openUrl(address);
                dialog = null;
                return;
            }
            // The shared close action (constants[46]). It drops the dialog without restoring input
            // limits.
            case 8882:
                dialog = null;
                return;
            // Reads the port from element 0 and the address from element 1, and opens
            // address:port.
            case 8883:
                shortValue = (Short) ((Vector) data).elementAt(constants[0]);
                GameMidlet.openUrl((String) ((Vector) data).elementAt(constants[1]) + ":" + shortValue);
                dialog = null;
                return;
            case 8884:
                closeDialog();
                menuScreen.show();
                return;
            // Ends the MIDlet.
            case 8885:
                GameMidlet.instance.notifyDestroyed();
                return;
            // Asks for confirmation; open leads to case 8880, and cancel to 8882.
            case 8886:
                showDialog(Texts.openPrompt, new CommandButton(Texts.openLabel, GameCanvas.instance, constants[50], null),
                        new CommandButton(Texts.cancelLabel, GameCanvas.instance, constants[46], null));
                return;
            case 8887: {
                closeDialog();
                int value = (Integer) data;
                PacketSender.getInstance().sendIntT(value);
                return;
            }
            case 8888: {
                int value = (Integer) data;
                PacketSender.getInstance().sendIntU(value);
                closeDialog();
                return;
            }
            case 8889: {
                String text = (String) data;
                closeDialog();
                PacketSender.getInstance().sendUtfI(text);
                return;
            }
            // The data is an Integer; case 8891 sends 0 instead and keeps the input limits.
            case 8890:
                closeDialog();
                PacketSender.getInstance().sendByteE(((Integer) data).intValue());
                return;
            case 8891:
                PacketSender.getInstance().sendByteE(constants[0]);
                dialog = null;
                return;
            case 16081:
                PacketSender.getInstance().sendUtfPairByte(pairInputForm.firstInput.getText(), pairInputForm.secondInput.getText(), (byte) constants[1]);
                closeDialog();
                return;
            case 88810: {
                int value = (Integer) data;
                closeDialog();
                PacketSender.getInstance().sendIntF(value);
                return;
            }
            case 88811:
                closeDialog();
                PacketSender.getInstance().sendNoDataH();
                return;
            // Sends the id of the Actor passed as data.
            case 88812: {
                Actor actor = (Actor) data;
                closeDialog();
                PacketSender.getInstance().sendIntPacket(actor.id);
                return;
            }
            // Sends the Item array passed as data; case 88814 uses the other item send.
            case 88813: {
                closeDialog();
                Item[] entries = (Item[]) data;
                PacketSender.getInstance().sendItemArray(entries);
                return;
            }
            case 88814: {
                Item[] entries = (Item[]) data;
                closeDialog();
                PacketSender.getInstance().sendItemArrayB(entries);
                return;
            }
            case 88815:
                WorldScreen.getInstance();
                WorldScreen.refreshPanel();
                return;
            case 88816:
                PacketSender.getInstance().sendUtfPairAlt(pairInputForm.firstInput.getText(), pairInputForm.secondInput.getText());
                closeDialog();
                return;
            // Sends the selected NPC's id with the message box selection, or id 0 when no NPC is
            // selected.
            case 88817:
                if (Actor.getPlayer().selectedNpc != null) {
                    PacketSender.getInstance().sendFourBytes((byte) constants[0], Actor.getPlayer().selectedNpc.info.id, messageBox.selectedIndex, constants[0]);
                    return;
                }
                PacketSender.getInstance().sendFourBytes((byte) constants[0], constants[0], messageBox.selectedIndex, constants[0]);
                return;
            // Sends the Short from the data with the form text.
            case 88818:
                shortValue = (Short) data;
                PacketSender.getInstance().sendShortString(shortValue, inputForm.input.getText());
                closeDialog();
                return;
            case 88819:
                shortValue = (Short) data;
                PacketSender.getInstance().sendShortNoName(shortValue);
                WorldScreen.getInstance().refreshView();
                return;
            // With at most one option, it sends the current selection straight away for the
            // selected NPC. With more options, it turns options 1 onward into buttons for case
            // 88821, each carrying this first selection. It does nothing when no NPC is selected.
            case 88820: {
                String[] options = (String[]) data;
                if (Actor.getPlayer().selectedNpc == null) {
                    return;
                }
                Integer selected = new Integer(messageBox.selectedIndex);
                if (options.length <= constants[1]) {
                    settings.openChain("", constants[1], Actor.getPlayer().selectedNpc);
                    PacketSender.getInstance().sendFourBytes((byte) constants[0], Actor.getPlayer().selectedNpc.info.id, selected.intValue(), constants[0]);
                    return;
                }
                // the first entry is skipped, the rest become buttons
                Vector buttons = new Vector();
                for (int i = constants[0]; i < options.length - constants[1]; i++) {
                    buttons.addElement(new CommandButton(options[i + constants[1]], GameCanvas.instance, constants[51],
                            selected));
                }
                messageBox.setItems(buttons);
                return;
            }
            // Sends the first pick carried as data followed by the current message box selection.
            case 88821: {
                int option = (Integer) data;
                settings.openChain("", constants[1], Actor.getPlayer().selectedNpc);
                PacketSender.getInstance().sendFourBytes((byte) constants[0], Actor.getPlayer().selectedNpc.info.id, option, messageBox.selectedIndex);
                return;
            }
            case 88822: {
                settings.openChain("", constants[1], Actor.getPlayer().selectedNpc);
                PacketSender.getInstance().sendFourBytes((byte) constants[0], Actor.getPlayer().selectedNpc.info.id, messageBox.selectedIndex, constants[0]);
                return;
            }
            // Cases 88823 to 88828 each show their fixed text with an OK button.
            case 88823:
                showMessage(Texts.command88823Text);
                return;
            case 88824:
                showMessage(Texts.command88824Text);
                return;
            case 88825:
                showMessage(Texts.command88825Text);
                return;
            case 88826:
                showMessage(Texts.command88826Text);
                return;
            case 88827:
                showMessage(Texts.command88827Text);
                return;
            case 88828:
                showMessage(Texts.command88828Text);
                return;
            // Empty text returns at once and leaves the form open. Otherwise it sends the text
            // with the Integer data and shows a blocking wait message.
            case 88829: {
                String text;
                if ((text = inputForm.input.getText()).equals("")) {
                    return;
                }
                PacketSender.getInstance().sendUtfInt(text, ((Integer) data).intValue());
                showBlockingMessage(Texts.waitText);
                return;
            }
            case 88830: {
                int value = (Integer) data;
                closeDialog();
                PacketSender.getInstance().sendIntAH(value);
                return;
            }
            case 88831: {
                int value = (Integer) data;
                closeDialog();
                PacketSender.getInstance().sendIntAI(value);
                return;
            }
            // The form closes first, and empty text sends nothing.
            case 88832: {
                String text = inputForm.input.getText();
                closeDialog();
                if (!text.equals("")) {
                    PacketSender.getInstance().sendUtfN(text);
                    return;
                }
                break;
            }
            // Accepts amounts from 0 up to the player's money inclusive. Example: money 50 accepts
            // 50 and rejects 51. Non-numeric text is dropped without a message.
            case 88833: {
                String text = inputForm.input.getText();
                closeDialog();
                if (!text.equals("")) {
                    try {
                        int amount = Integer.parseInt(text);
                        if (Actor.getPlayer().money >= amount && amount >= 0) {
                            PacketSender.getInstance().sendIntAJ(amount);
                            return;
                        }
                        MessageTicker.request(Texts.invalidAmountText, constants[31], BitmapFont.alertFont);
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
                break;
            }
            // Sends only positive amounts; 0, negative and non-numeric text are dropped.
            case 88834: {
                String text = inputForm.input.getText();
                closeDialog();
                if (!text.equals("")) {
                    try {
                        int amount;
                        if ((amount = Integer.parseInt(text)) <= 0) {
                            return;
                        }
                        PacketSender.getInstance().sendIntAK(amount);
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
                break;
            }
            // The data is the item index as text, and an unparsable count counts as 0. The count
            // must be at least 1 and strictly below the stock: a stock of 5 accepts 1 to 4.
            case 88835: {
                int index = Integer.parseInt((String) data);
                int count = constants[0];
                try {
                    count = Integer.parseInt(inputForm.input.getText());
                } catch (NumberFormatException e) {
                }
                dialog = null;
                if (count >= constants[1] && count < Actor.getPlayer().items[index].stock) {
                    PacketSender.getInstance().sendByteInt(index, count);
                    return;
                }
                showMessage(Texts.invalidCountText);
                return;
            }
            // Limits input to 6 characters and opens the form, whose submit button leads to case
            // 888361.
            case 88836:
                inputForm.input.setMaxLength(constants[22]);
                inputForm.open(Texts.codeInputTitle, new CommandButton(Texts.submitLabel, GameCanvas.instance, constants[52], null), constants[1]);
                return;
            case 88837: {
                String text = inputForm.input.getText();
                closeDialog();
                try {
                    PacketSender.getInstance().sendIntAN(Integer.parseInt(text.trim()));
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            // Both fields need at least 6 characters, must parse, and must be at least 99999
            // (constants[53]). Each check that fails has its own message.
            case 88838: {
                String first = pairInputForm.firstInput.getText().trim();
                String second = pairInputForm.secondInput.getText().trim();
                closeDialog();
                if (first.length() >= constants[22] && second.length() >= constants[22]) {
                    try {
                        int firstValue = Integer.parseInt(first);
                        int secondValue = Integer.parseInt(second);
                        if (firstValue >= constants[53] && secondValue >= constants[53]) {
                            PacketSender.getInstance().sendIntPair(firstValue, secondValue);
                            return;
                        }
                        showMessage(Texts.valueTooLowText);
                        return;
                    } catch (Exception ex) {
                        showMessage(Texts.notNumberText);
                        return;
                    }
                }
                showMessage(Texts.tooShortText);
                return;
            }
            // Only checks that the text parses. It then asks for confirmation, with accept going
            // to 888391 carrying the text, and cancel to 8882.
            case 88839: {
                String text = inputForm.input.getText();
                closeDialog();
                try {
                    Integer.parseInt(text);
                    showChoice(Texts.confirmNumberText, constants[54], text, constants[46], null);
                    return;
                } catch (Exception ex) {
                    MessageTicker.request(Texts.invalidNumberText, constants[31], BitmapFont.alertFont);
                    return;
                }
            }
            case 88840: {
                Actor actor = (Actor) data;
                closeDialog();
                PacketSender.getInstance().sendIntG(actor.id);
                return;
            }
            case 88841: {
                Actor actor = (Actor) data;
                closeDialog();
                PacketSender.getInstance().sendIntH(actor.id);
                return;
            }
            case 88842:
                PacketSender.getInstance().sendNoDataAC();
                return;
            // Empty text shows an error and sends nothing.
            case 88843: {
                String text = inputForm.input.getText();
                closeDialog();
                if (text.equals("")) {
                    showMessage(Texts.emptyTextError);
                    return;
                }
                PacketSender.getInstance().sendUtfR(text);
                return;
            }
            // Also clears logoImage after sending.
            case 888181: {
                short value = (Short) data;
                PacketSender.getInstance().sendShortUtf((short) value, inputForm.input.getText());
                logoImage = null;
                closeDialog();
                return;
            }
            // Combined with the 6-character limit from case 88836, the text has to be exactly 6
            // characters long and numeric to be sent.
            case 888361: {
                String text = inputForm.input.getText();
                closeDialog();
                if (text.length() >= constants[22] && !text.equals("")) {
                    try {
                        PacketSender.getInstance().sendIntAL(Integer.parseInt(text));
                        return;
                    } catch (Exception ex) {
                        showMessage(Texts.notNumberText);
                        return;
                    }
                }
                showMessage(Texts.tooShortText);
                return;
            }
            // Parses the text confirmed in case 88839 and sends it; a parse failure is dropped.
            case 888391:
                try {
                    closeDialog();
                    int value = Integer.parseInt((String) data);
                    PacketSender.getInstance().sendIntAM(value);
                    return;
                } catch (Exception ex) {
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Repeats the server-list handshake while connected is true. Each attempt waits 3.12 s and
     * connects to a decoded host on port 6666 (constants[55]). It sends the client id until one
     * handshake succeeds, then reads a fixed sequence of lines. A failed attempt shows a notice
     * and retries; a successful parse stores the list, rebuilds the screens, shows the menu and
     * ends the loop.
     */
    public static void networkLoop() {
        while (connected) {
            try {
                if (!sentHello) {
                    GameCanvas.showPrompt();
                }
                // This wait also runs before the first attempt, so every try, including retries
                // after errors, is at least 3.12 s apart.
                Thread.sleep(3120L);

                String host = TextDecoder.decode("");
                int port = constants[55];

                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // The PrintWriter flushes automatically on each println, so the id is on the
                    // wire before readLine blocks.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(out, StandardCharsets.UTF_8),
                            constants[1] != 0);

                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in, StandardCharsets.UTF_8));

                    if (!GameCanvas.handshakeDone) {
                        writer.println(RegisterScreen.clientId);
                        GameCanvas.sentHello = constants[1] != 0;
                    }

                    // The reply's first line, trimmed, must equal the expected decoded token. A
                    // closed stream makes readLine return null, which throws and is handled by the
                    // notice and retry below.
                    GameCanvas.handshakeDone = reader.readLine().trim().equals(
                            TextDecoder.decode("")
                    );
                    if (GameCanvas.handshakeDone) {

                        // The order of reads is fixed: header, a line count, that many lines,
                        // footer, the list line, and then the queue line.
                        String header = reader.readLine();

                        int lineCount = Integer.parseInt(reader.readLine());

                        StringBuffer motd = new StringBuffer();

                        // Joins the announced number of lines, each followed by a decoded
                        // separator. A count that does not parse throws before anything is stored.
                        for (int i = constants[0]; i < lineCount; i++) {
                            motd.append(
                                    reader.readLine()).append(
                                    TextDecoder.decode(""));
                        }

                        String footer = reader.readLine();

                        // The header, joined text and footer are appended to Inbox.entries on each
                        // successful handshake.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(motd.toString());
                        Inbox.entries.addElement(footer);

                        String rawList = reader.readLine();

                        String[] queuedPairs = Utils.splitString(reader.readLine(), TextDecoder.decode(""), 0);

                        for (int i = constants[0]; i < queuedPairs.length; i++) {
                            GameCanvas.messageQueue.addElement(queuedPairs[i].trim());
                        }


                        // Drops the wait prompt before parsing the list.
                        GameCanvas.dialog = null;
                        try {
                            String[] entries = Utils.splitString(rawList, TextDecoder.decode(""), 0);

                            // Fills five parallel arrays with one slot per list entry. Each entry
                            // splits into name, label, a short code and a byte kind, and order
                            // starts as the identity 0, 1, 2 and so on.
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];

                            // An entry with fewer than four parts, or a code that does not parse,
                            // throws. That goes to the notice below, with connected still true, so
                            // the whole exchange is repeated.
                            for (int i = constants[0]; i < entries.length; i++) {
                                String[] parts = Utils.splitString(entries[i].trim(), TextDecoder.decode(""), 0);

                                GameMidlet.names[i] = parts[constants[0]];
                                GameMidlet.labels[i] = parts[constants[1]];

                                GameMidlet.codes[i] = Short.parseShort(parts[constants[4]]);
                                GameMidlet.kinds[i] = Byte.parseByte(parts[constants[15]]);
                                GameMidlet.order[i] = i;
                            }
                            // The list is saved and the stores cleared before the screens are
                            // rebuilt and the menu shown.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            reloadScreens();
                            GameCanvas.menuScreen.show();
                            // Ends the loop after a successful parse.
                            GameCanvas.connected = constants[0] != 0;
                        } catch (Exception parseEx) {
                            GameCanvas.showInfo(TextDecoder.decode(""));
                        }
                    } else {
                        // When the token does not match, the next line is shown as the error.
                        String apiError = reader.readLine();
                        GameCanvas.showInfo(apiError);
                    }
                } catch (Exception netEx) {
                    // Network or protocol errors show a decoded notice, and the loop tries again.
                    netEx.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(""));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the 56-entry table that every other member reads. Some values: [0] = 0, [1] = 1, [2] =
     * 14, [3] = 4, [4] = 2 and [5] = -1. The dialog command ids are [46] = 8882, [47] = 8881, [48]
     * = 8883 and [50] = 8880, and [55] = 6666 is the handshake port. Because evaluation follows
     * normal Java precedence, + and - apply before <<.
     */
    private static void initConstants() {
        constants = new int[56];
        constants[0] = (0x56 ^ 0x75) << " ".length() & ~((0x44 ^ 0x67) << " ".length());
        constants[1] = " ".length();
        constants[2] = (0x84 ^ 0x83) << " ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = -" ".length();
        constants[6] = (0x41 ^ 0x4e) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = (0x2D ^ 0x28) << ("   ".length() << " ".length());
        constants[8] = (0x5C ^ 0x59) << (0x5E ^ 0x5B);
        constants[9] = 0x57 ^ 0x58;
        constants[10] = 0x79 ^ 0x68;
        constants[11] = 0xB0 ^ 0xB5;
        constants[12] = (0xCE ^ 0xC1) << (" ".length() << " ".length());
        constants[13] = 300 + 30 - 127 + 422 << (" ".length() << (" ".length() << " ".length()));
        constants[14] = (0xBF ^ 0xA6) << (" ".length() << " ".length());
        constants[15] = "   ".length();
        constants[16] = (0x9D ^ 0x98) << " ".length();
        constants[17] = 0x89 ^ 0x8e;
        constants[18] = 9470207 + 10569620 - 12512926 + 9250314;
        constants[19] = "   ".length() << "   ".length();
        constants[20] = " ".length() << ("   ".length() << " ".length());
        constants[21] = "   ".length() << ("   ".length() << " ".length());
        constants[22] = "   ".length() << " ".length();
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = " ".length() << "   ".length();
        constants[25] = 0x1B ^ 0x10;
        constants[26] = "   ".length() << (" ".length() << " ".length());
        constants[27] = 0x3F ^ 0x12;
        constants[28] = (8 ^ 5) << (" ".length() << " ".length());
        constants[29] = 0x8A ^ 0xBD;
        constants[30] = (0x50 ^ 0x41) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[31] = (0x3D ^ 0x38) << (" ".length() << " ".length());
        constants[32] = 0x4d ^ 0x40;
        constants[33] = (0xF6 ^ 0xB7) << " ".length();
        constants[34] = 0x2d ^ 0x24;
        constants[35] = (0x4E ^ 0x4B) << "   ".length();
        constants[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[37] = 0x1a ^ 0x29;
        constants[38] = 0xE1 ^ 0xC2;
        constants[39] = 0x84 ^ 0x9d;
        constants[40] = (0xA6 ^ 0xBF) << " ".length();
        constants[41] = 0xA2 ^ 0x9B;
        constants[42] = 0x69 ^ 0x28;
        constants[43] = (0x1D ^ 0x20) << " ".length();
        constants[44] = " ".length() << (0x37 ^ 0x32);
        constants[45] = (0x4b ^ 0x36) << (" ".length() << " ".length());
        constants[46] = 2249 + 3112 - 2815 + 1895 << " ".length();
        constants[47] = 8641 + 7299 - 13511 + 6452;
        constants[48] = 5640 + 5056 - 10183 + 8370;
        constants[49] = (0x6 ^ 0x9) << " ".length();
        constants[50] = 116 + 129 - 1 + 311 << (" ".length() << (" ".length() << " ".length()));
        constants[51] = 67126 + 71004 - 135845 + 86536;
        constants[52] = 371918 + 111094 - 338840 + 744189;
        constants[53] = 7496 + 64698 - -8815 + 18990;
        constants[54] = 786032 + 192175 - 828248 + 738432;
        constants[55] = 2111 + 2141 - 1377 + 458 << " ".length();
    }

    /**
     * Resets every static field to its Java default, including the constants table. Any member
     * that reads constants therefore fails until cinitclone runs again. Instance fields such as
     * the bubble arrays and resetPending are left as they were.
     */
    public static void clears() {
        lowMemory = false;
        logoImage = null;
        menuVisible = false;
        touchMode = false;
        shakeActive = false;
        worldHidden = false;
        pointerEnabled = false;
        wideLayout = false;
        narrowLayout = false;
        idleFlag = false;
        instance = null;
        renderer = null;
        running = false;
        keyJustPressed = null;
        keyReleased = null;
        keyState = null;
        pointerPressed = false;
        pointerMoved = false;
        pointerHeld = false;
        pointerX = 0;
        pointerY = 0;
        pressX = 0;
        pressY = 0;
        touchEvents = null;
        frameCounter = 0;
        cooldownTicks = 0;
        shortTimerFlag = false;
        longTimerFlag = false;
        lastShortTick = 0L;
        lastLongTick = 0L;
        legacyDevice = false;
        screenWidth = 0;
        screenHeight = 0;
        halfWidth = 0;
        halfHeight = 0;
        currentScreen = null;
        messageBox = null;
        menuScreen = null;
        registerScreen = null;
        worldScreen = null;
        dialog = null;
        messageDialog = null;
        inputForm = null;
        pairInputForm = null;
        textInput = null;
        loadingScreen = null;
        backgroundLayers = null;
        layerColor = 0;
        touchIndex = 0;
        shakeTimer = 0;
        layerSpeeds = null;
        layersReady = false;
        layerTopY = 0;
        layer1Y = 0;
        layer2Y = 0;
        layer3Y = 0;
        layer4Y = 0;
        groundY = 0;
        midY = 0;
        cloudImage = null;
        sunImage = null;
        frameImages = null;
        frameOriginX = 0;
        frameOriginY = 0;
        spriteX = null;
        spriteY = null;
        spriteOffX = 0;
        spriteOffY = 0;
        backgroundLayout = 0;
        lastTouchTime = 0L;
        lastEvent = 0;
        layerSpeed = null;
        pointX = null;
        pointY = null;
        pointSlotUsed = null;
        blinkFrames = null;
        fadeImage = null;
        bubbleFrames = null;
        wasDown = false;
        wasTouched = false;
        hudIcon = null;
        hudBadge = null;
        hudIcons = null;
        initialWidth = 0;
        storedOffset = 0;
        storedValue = 0;
        countdown = 0;
        elapsedNow = 0L;
        elapsedStart = 0L;
        connected = false;
        handshakeDone = false;
        messageQueue = null;
        sentHello = false;
        constants = null;
    }

}
