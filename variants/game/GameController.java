/*
 * Drives a MIDP canvas game from one static hub. The constructor sizes the display and loads
 * shared images, and startLoop runs run() on its own thread; each frame that loop ticks timers,
 * lets the modal dialog or popup menu and the current screen process input and server data, fires
 * due pending actions, and forces a synchronous repaint before sleeping out the frame interval.
 * Key and pointer callbacks write into static key arrays and pointer fields that screens read and
 * clearPressed resets. setLayoutType loads parallax layer images and computes their rows, which
 * paintBackground and scrollClouds then use. Dialog helpers share one DialogBox made modal through
 * modalDialog, and onEvent turns command codes into Service requests, all reading the constants26
 * table that initConstants26 must fill first.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The constructor registers this object as the canvas screen, so key, pointer and paint callbacks
 * arrive here. It is also passed as the handler of the Commands it builds, and onEvent implements
 * the handler side.
 */
public final class GameController extends CanvasHandler implements ActionHandler, Runnable {
  // ===================== Fields =====================
  // Init: noGraphics = false;
  public static boolean noGraphics;
  // Init: overlayImage = null;
  public static Image overlayImage;
  /**
   * Gates the digit keys on the world screen. onKeyPressed and onKeyReleased update the slots for
   * keys 1 to 6 and 8 only while this is set.
   */
  public static boolean musicOn;
  /**
   * Chooses which of two suffixes launchUrl appends when legacyMode is on; nothing else in this
   * class reads it.
   */
  public static boolean hideHint;
  // Init: blank = false;
  public static boolean blank;
  // Init: suspended = false;
  public static boolean suspended;
  // Init: hasPointer = false;
  public static boolean hasPointer;
  // Init: wideLayout = false;
  public static boolean wideLayout;
  // Init: narrowLayout = false;
  public static boolean narrowLayout;
  // Init: extraFlag = false;
  public static boolean extraFlag;
  // Init: instance = null;
  public static GameController instance;
  // Init: resources = null;
  public static ResourceCache resources;
  // Init: running = false;
  static boolean running;
  /**
   * Edge-triggered key flags indexed by action slot. They are set by onKeyPressed and cleared for
   * every slot by clearPressed, so a press stays visible until the next clear even if the key has
   * already been released.
   */
  public static boolean[] keyDown;
  /**
   * Release markers set by onKeyReleased for the soft keys, the fire key, '#', '*' and the digit
   * keys. Direction-key releases only clear keyHeld and leave this array alone.
   */
  private static boolean[] keyUp;
  /**
   * Level key state, true from a press until the matching release or clearHeld. For keys 1 to 6
   * and 8, presses and releases are recorded only while the world screen is active, musicOn is set
   * and no text input is open, so a release under other conditions leaves the slot set.
   */
  public static boolean[] keyHeld;
  // Init: pointerPressed = false;
  public static boolean pointerPressed;
  // Init: pointerDragged = false;
  public static boolean pointerDragged;
  // Init: pointerReleased = false;
  public static boolean pointerReleased;
  // Init: pointerX = 0;
  public static int pointerX;
  // Init: pointerY = 0;
  public static int pointerY;
  // Init: pressX = 0;
  public static int pressX;
  // Init: pressY = 0;
  public static int pressY;
  /**
   * Ring of recent pointer press positions, written by onPointerPressed at touchIndex, which
   * advances before each write and wraps back to the start.
   */
  private static TouchPoint[] touchEvents;
  // Init: frameCount = 0;
  public static int frameCount;
  // Init: cooldownTicks = 0;
  public static int cooldownTicks;
  // Init: slowTick = false;
  public static boolean slowTick;
  // Init: slowerTick = false;
  public static boolean slowerTick;
  // Init: lastSlowMillis = 0L;
  private static long lastSlowMillis;
  // Init: lastSlowerMillis = 0L;
  private static long lastSlowerMillis;
  // Init: legacyMode = false;
  private static boolean legacyMode;
  // Init: screenWidth = 0;
  public static int screenWidth;
  // Init: screenHeight = 0;
  public static int screenHeight;
  // Init: cellWidth = 0;
  public static int cellWidth;
  // Init: cellHeight = 0;
  public static int cellHeight;
  // Init: currentScreen = null;
  public static Screen currentScreen;
  /**
   * Popup menu shared by all screens. When it is active and no modal dialog is up, the loop ticks
   * and updates it and paint draws it; onEvent reads its selected index for NPC requests.
   */
  public static PopupMenu popupMenu;
  // Init: loginScreen = null;
  public static LoginScreen loginScreen;
  // Init: mainMenu = null;
  public static MainMenu mainMenu;
  // Init: gameScreen = null;
  public static GameScreen gameScreen;
  // Init: modalDialog = null;
  public static Overlay modalDialog;
  // Init: dialogBox = null;
  public static DialogBox dialogBox;
  // Init: hudScreen = null;
  public static InputScreen hudScreen;
  // Init: settingsScreen = null;
  public static DoubleInputScreen settingsScreen;
  // Init: frameDrawer = null;
  public static FrameDrawer frameDrawer;
  // Init: menuScreen = null;
  public static MenuScreen menuScreen;
  // Init: tileImages = null;
  private static Image[] tileImages;
  // Init: fillColor = 0;
  private static int fillColor;
  // Init: touchIndex = 0;
  private static int touchIndex;
  // Init: flashTimer = 0;
  public static int flashTimer;
  // Init: tileWidths = null;
  private static int[] tileWidths;
  /**
   * Painter reused for every paint call. paint swaps in the platform Graphics before drawing, so
   * the wrapper only holds a usable context during a paint.
   */
  private Painter gfx = new Painter();
  // Init: useTiles = false;
  private static boolean useTiles;
  // Init: topY = 0;
  private static int topY;
  // Init: row1Y = 0;
  private static int row1Y;
  // Init: row2Y = 0;
  private static int row2Y;
  // Init: row3Y = 0;
  private static int row3Y;
  // Init: row4Y = 0;
  private static int row4Y;
  // Init: bottomY = 0;
  private static int bottomY;
  // Init: midY = 0;
  private static int midY;
  // Init: cloudImage = null;
  private static Image cloudImage;
  // Init: sunImage = null;
  private static Image sunImage;
  /**
   * Loaded by the constructor only on pointer devices; spriteWidth and spriteHeight are taken from
   * the first image.
   */
  public static Image[] sprites;
  // Init: spriteWidth = 0;
  public static int spriteWidth;
  // Init: spriteHeight = 0;
  public static int spriteHeight;
  // Init: cloudX = null;
  private static int[] cloudX;
  // Init: cloudY = null;
  private static int[] cloudY;
  // Init: sunX = 0;
  private static int sunX;
  // Init: sunY = 0;
  private static int sunY;
  /**
   * Background layout chosen by setLayoutType. paintBackground branches on three ranges of it, and
   * setLayoutType uses it to index the BackgroundTable rows.
   */
  public static int layoutType;
  // Init: lastInputMillis = 0L;
  private static long lastInputMillis;
  // Init: lastKey = 0;
  public static int lastKey;
  // Init: shiftTable = null;
  private static int[] shiftTable;
  /**
   * X positions of the two rising effect slots started by claimSlot. updateSprites moves slot 0
   * left and the other slot right on each call.
   */
  private int[] cellX;
  /**
   * Y positions of the two effect slots; each update moves both of them up by one step.
   */
  private int[] cellY;
  /**
   * Current frame of each effect slot, used as the column into cellImages. The sentinel
   * constants26[5] marks a free slot, and updateSprites returns a slot to it once the frame
   * reaches the column count.
   */
  private int[] cellFrame;
  // Init: pendingX = null;
  private static int[] pendingX;
  // Init: pendingY = null;
  private static int[] pendingY;
  // Init: pendingFlag = null;
  private static int[] pendingFlag;
  // Init: sparkFrames = null;
  private static Image[] sparkFrames;
  // Init: animationImage = null;
  private static Image animationImage;
  // Init: cellImages = null;
  private static Image[][] cellImages;
  /**
   * Set by pausePlay and consumed by the loop, so the reset requested there runs on the loop
   * thread between frames.
   */
  private boolean resetPending;
  // Init: hasSplash = false;
  public static boolean hasSplash;
  // Init: hasBanner = false;
  public static boolean hasBanner;
  // Init: bannerImage = null;
  public static Image bannerImage;
  // Init: iconImage = null;
  public static Image iconImage;
  // Init: iconImages = null;
  public static Image[] iconImages;
  /**
   * Copy of screenWidth taken when cinitclone runs. On the first run the constructor has not yet
   * measured the display, so it holds the default.
   */
  private static int cachedWidth;
  // Init: cachedFlag = 0;
  private static int cachedFlag;
  // Init: cachedValue = 0;
  private static int cachedValue;
  // Init: timeLeft = 0;
  public static int timeLeft;
  // Init: nowMillis = 0L;
  public static long nowMillis;
  // Init: lastSecondMillis = 0L;
  public static long lastSecondMillis;
  // Init: netRunning = false;
  public static boolean netRunning;
  // Init: netAuthed = false;
  public static boolean netAuthed;
  /**
   * Trimmed rows received from the handshake in connectToServer, appended in order. Only
   * cinitclone and clears() replace the list, so a repeated handshake adds to it.
   */
  public static ObjectList pendingLines;
  // Init: helloSent = false;
  public static boolean helloSent;
  /**
   * Table of integers that the whole class reads in place of literals. initConstants26 fills it,
   * and every other static initialization step depends on it being present.
   */
  private static int[] constants26;

  static {
    // Registration runs first, then cinitclone, which builds constants26 before assigning any
    // other field.
    Static.regClass(102);
    cinitclone();
  }

  /**
   * Assigns the starting values of the static state. Calling it again after clears() rebuilds the
   * table, key arrays, popup menu and pending-line list, while fields it does not touch, such as
   * screen sizes and images, keep the defaults clears() left.
   */
  public static void cinitclone() {
    // Must come before every other line here, since each of them reads constants26.
    initConstants26();
    noGraphics = (constants26[0] != 0);
    overlayImage = null;
    musicOn = (constants26[1] != 0);
    hideHint = (constants26[1] != 0);
    blank = (constants26[0] != 0);
    hasPointer = (constants26[0] != 0);
    // All three key arrays use the same table entry for their length, and clearPressed and
    // clearHeld loop to that same entry, so their bounds stay in step.
    keyDown = new boolean[constants26[2]];
    keyUp = new boolean[constants26[2]];
    keyHeld = new boolean[constants26[2]];
    touchEvents = new TouchPoint[constants26[3]];
    popupMenu = new PopupMenu();
    new ObjectList();
    touchIndex = constants26[0];
    sprites = new Image[constants26[4]];
    layoutType = constants26[5];
    lastInputMillis = 0L;
    new ObjectList();
    hasSplash = (constants26[0] != 0);
    hasBanner = (constants26[0] != 0);
    cachedWidth = screenWidth;
    cachedFlag = constants26[0];
    // A fresh list on every run, so rerunning this drops any rows a previous handshake left.
    pendingLines = new ObjectList();
  }

  /**
   * Builds the controller and the shared resources. The steps run in a fixed order because later
   * steps read values set by earlier ones, such as the screen size before the cell size and
   * hasPointer before the sprite loading.
   */
  public GameController() {
    int one = constants26[1];
    MainCanvas.instance.setFullScreenMode((constants26[1] != 0));
    MainCanvas.instance.setScreen(this);
    screenWidth = MainCanvas.instance.getScreenWidth();
    screenHeight = MainCanvas.instance.getScreenHeight();
    // Integer division, so any remainder pixels of the screen are not part of a cell.
    cellWidth = screenWidth / constants26[4];
    cellHeight = screenHeight / constants26[4];
    // The low bit of one of two table entries becomes legacyMode, chosen by whether the platform
    // property starts with the expected prefix. If the property is absent, getProperty returns
    // null and indexOf throws, so construction stops here.
    legacyMode = (System.getProperty(StringCodec.decode("")).indexOf(StringCodec.decode("")) == 0) ? ((constants26[1] & 0x1) != 0) : ((constants26[0] & 0x1) != 0);
    // Only devices that report pointer events get hasPointer and the width-based wide and narrow
    // layout flags.
    if (MainCanvas.instance.hasPointerEvents()) {
      hasPointer = (constants26[1] != 0);
      if (screenWidth >= constants26[6])
        wideLayout = (constants26[1] != 0); 
      if (screenWidth < constants26[7])
        narrowLayout = (constants26[1] != 0); 
    } 
    dialogBox = new DialogBox();
    // Short screens get a smaller frame bar width and a different map offset. These are static
    // fields of other classes, so the change applies to everything drawn afterwards.
    if (screenHeight <= constants26[8]) {
      FrameDrawer.barWidth = constants26[9];
      Screen.mapY = constants26[10];
    } 
    resources = new ResourceCache();
    // instance is set here, before the rest of the loading, so getInstance returns this partly
    // built object if it is called during the remaining steps.
    instance = this;
    System.gc();
    frameDrawer = new FrameDrawer();
    if (!noGraphics) {
      // cellImages is static and guarded by a null check, so only the first construction loads it
      // and later instances reuse the same images.
      if (cellImages == null) {
        cellImages = new Image[constants26[4]][constants26[11]];
        for (int row = constants26[0]; row < constants26[4]; ) {
          for (int col = constants26[0]; col < constants26[11]; ) {
            // Each name combines the row and column indices, so every row expects a full set of
            // column images; a missing one is stored as null because loadImage swallows the error.
            cellImages[row][col] = loadImage((new StringBuilder()).append(StringCodec.decode("")).append(row).append(col).append(StringCodec.decode("")).toString());
            col++;
          } 
          row += constants26[1];
        } 
      } 
      cellX = new int[constants26[4]];
      cellY = new int[constants26[4]];
      cellFrame = new int[constants26[4]];
      // Both effect slots start free, marked with the sentinel that claimSlot tests.
      cellFrame[constants26[0]] = cellFrame[constants26[1]] = constants26[5];
    } 
    // initEffects reads noGraphics at this point. The stored-setting check further down can still
    // turn graphics off, but only after the effect and cell images are already loaded.
    initEffects();
    Texts.load(constants26[0]);
    MapInfo.loadImages();
    animationImage = loadImage(StringCodec.decode(""));
    // Sprites load only on pointer devices, and their size is read from the first sprite, so a
    // failed first load hands a null image to Painter.
    if (hasPointer) {
      for (int idx = constants26[0]; idx < constants26[4]; ) {
        sprites[idx] = loadImage((new StringBuilder()).append(StringCodec.decode("")).append(idx).append(StringCodec.decode("")).toString());
        idx += constants26[1];
      } 
      spriteWidth = Painter.imageWidth(sprites[constants26[0]]);
      spriteHeight = Painter.imageHeight(sprites[constants26[0]]);
      Painter.imageWidth(sprites[constants26[1]]);
      Painter.imageHeight(sprites[constants26[1]]);
    } else if (Storage.loadByte(StringCodec.decode("")) == constants26[1]) {
      // Devices without pointer support may turn graphics off from a stored setting. This comes
      // after the image loads above, so it only changes later work such as setLayoutType,
      // scrollClouds and the sprite methods.
      noGraphics = (constants26[1] != 0);
    } 
    IconSet.loadImages();
    if (MainCanvas.instance.hasPointerEvents())
      new ObjectList(); 
    Screen.adjustOrientation();
    gameScreen = new GameScreen();
  }

  /**
   * Lazy access to the single controller. The constructor also stores itself in instance, so after
   * the first call this simply returns the same object.
   */
  public static GameController getInstance() {
    if (instance == null)
      instance = new GameController(); 
    return instance;
  }

  /**
   * Builds a URL from GameMidlet.pendingUrl and GameMidlet.limit between fixed pieces. When
   * legacyMode is on it adds one of two suffixes chosen by hideHint, then hands the result to
   * UrlLauncher.
   */
  public static void launchUrl(int code) {
    String url = (new StringBuilder()).append(StringCodec.decode("")).append(GameMidlet.pendingUrl).append(StringCodec.decode("")).append(GameMidlet.limit).toString();
    if (legacyMode) {
      if (!hideHint) {
        url = (new StringBuilder(String.valueOf(url))).append(StringCodec.decode("")).toString();
      } else {
        url = (new StringBuilder(String.valueOf(url))).append(StringCodec.decode("")).toString();
      } 
    } 
    UrlLauncher.getInstance().connect(url);
  }

  /**
   * Re-reads the canvas size before building the menu, login, input and settings screens, so the
   * cell sizes match the display as it is now. connectToServer calls this after a successful
   * handshake, just before activating the login screen.
   */
  public static void initScreens() {
    screenWidth = MainCanvas.instance.getScreenWidth();
    screenHeight = MainCanvas.instance.getScreenHeight();
    cellWidth = screenWidth / constants26[4];
    cellHeight = screenHeight / constants26[4];
    mainMenu = new MainMenu();
    loginScreen = new LoginScreen();
    menuScreen = new MenuScreen();
    hudScreen = new InputScreen();
    settingsScreen = new DoubleInputScreen();
  }

  /**
   * Each call starts another thread running run(). All loop state is static, so a second loop
   * would tick the same timers and counters as well.
   */
  public final void startLoop() {
    (new Thread(this)).start();
  }

  /**
   * Runs one frame per iteration until running is cleared, sleeping so that each frame takes at
   * least Settings.interval milliseconds.
   */
  @Override
  public final void run() {
    running = (constants26[1] != 0);
    while (running) {
      try {
        // timeLeft counts down in whole seconds: it drops by one step whenever at least 1000 ms
        // have passed since lastSecondMillis, and the sync thread starts on the tick that brings
        // it to exactly zero. lastSecondMillis is only updated on a tick, so a long frame still
        // costs just one step.
        if (timeLeft > 0) {
          nowMillis = System.currentTimeMillis();
          if (nowMillis - lastSecondMillis >= 1000L) {
            timeLeft -= constants26[1];
            if (timeLeft == 0)
              SyncService.startSyncThread(); 
            lastSecondMillis = nowMillis;
          } 
        } 
        long now = System.currentTimeMillis();
        // slowTick is a one-frame pulse. It becomes true once 780 ms have passed, and the
        // !slowTick test forces it false on the very next frame. For example, after a pulse at 220
        // ms, frames at 1000, 1050 and 1100 ms give true, false, false, and the next true comes on
        // the first frame at or after 1780 ms.
        if (now - lastSlowMillis >= 780L && !slowTick) {
          lastSlowMillis = now;
          slowTick = (constants26[1] != 0);
        } else {
          slowTick = (constants26[0] != 0);
        } 
        // Same pulse pattern with a 7800 ms period. Readers must look at either flag during the
        // frame it is set, because it lasts only that frame.
        if (now - lastSlowerMillis >= 7800L && !slowerTick) {
          lastSlowerMillis = now;
          slowerTick = (constants26[1] != 0);
        } else {
          slowerTick = (constants26[0] != 0);
        } 
        // The cooldown is counted in frames, so its real duration depends on the frame interval.
        if (cooldownTicks > 0)
          cooldownTicks -= constants26[1]; 
        // Screen.tileIndex cycles through a fixed range and wraps to the start at the limit entry,
        // giving screens a shared animation counter.
        Screen.tileIndex += constants26[1];
        if (Screen.tileIndex >= constants26[12])
          Screen.tileIndex = constants26[0]; 
        // Quits when the main menu has been left idle for too long
        if ((frameCount += constants26[1]) > constants26[13]) {
          if (System.currentTimeMillis() - lastInputMillis > 20000L && currentScreen == mainMenu)
            GameMidlet.instance.notifyDestroyed(); 
          // Resetting frameCount restarts every animation that takes frameCount modulo a period,
          // such as cloud drift, the blank flash and paintAnimation. The limit therefore also sets
          // how often the idle-quit check runs.
          frameCount = constants26[0];
        } 
        // A modal dialog takes the per-frame update away from the popup menu. The current screen
        // still polls the server unless suspended, and it always handles input.
        if (currentScreen != null) {
          if (modalDialog != null) {
            modalDialog.update();
          } else if (popupMenu.active) {
            popupMenu.tick();
            popupMenu.update();
          } 
          if (!suspended)
            currentScreen.pollServer(); 
          currentScreen.handleInput();
        } 
        long frameNow = System.currentTimeMillis();
        // The pending action fires once, and only when PendingAction.running is positive. ready is
        // cleared before the dispatch, so an exception from onEvent is logged and not retried on
        // the next frame.
        if (PendingAction.ready && frameNow > PendingAction.sequence) {
          PendingAction.ready = (constants26[0] != 0);
          try {
            if (PendingAction.running > 0)
              WorldScreen.getInstance().onEvent(PendingAction.running, null); 
          } catch (Exception ex) {
            ex.printStackTrace();
          } 
        } 
        // Notifier.port is used as a frame countdown here. The reset runs on the frame it reaches
        // zero, and a value of zero or less is left alone.
        if (Notifier.port > 0) {
          Notifier.port -= constants26[1];
          if (Notifier.port == 0)
            Notifier.resetState(); 
        } 
        // A reset requested by pausePlay runs here before the repaint, so the frame drawn
        // afterwards shows the reset state.
        if (resetPending)
          resetGame(); 
        // serviceRepaints blocks until paint has run, so painting never overlaps the next frame's
        // updates on this thread.
        MainCanvas.instance.repaint();
        MainCanvas.instance.serviceRepaints();
        // Frame time is measured from now, taken after the countdown step, and the rest of
        // Settings.interval is slept. With an interval of 50 and a 20 ms frame, the loop sleeps 30
        // ms; a frame at or over the interval still sleeps briefly before the next one.
        long frameMillis = System.currentTimeMillis() - now;
        try {
          if (frameMillis < Settings.interval) {
            Thread.sleep(1L * (Settings.interval - frameMillis));
            continue;
          } 
          Thread.sleep(1L * constants26[1]);
        } catch (InterruptedException interruptedException) {}
        continue;
      } catch (Exception ex) {
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException inner) {
          inner.printStackTrace();
        } 
        ex.printStackTrace();
      } 
    } 
  }

  /**
   * Returns the client to the login screen and clears world state. The flag is cleared first so
   * that a reset that throws is not retried every frame.
   */
  public void resetGame() {
    resetPending = (constants26[0] != 0);
    // The login screen is activated before the try, so it is shown even when clearing the world
    // fails partway. The clear steps after a failure are skipped, and the error is only logged.
    loginScreen.activate();
    try {
      Actor.resetAll();
      WorldScreen.clearState();
      WorldScreen.resetCamera();
      closeDialog();
      Notifier.resetState();
      WorldScreen.setLoading((constants26[1] != 0));
      WorldScreen.cameraX = constants26[14];
      // Reloads the background layers and their positions for the current map's layout through
      // setLayoutType.
      setLayoutType(MapInfo.flagB);
      WorldScreen.effectList.removeAllElements();
      WorldScreen.dropList.removeAllElements();
      WorldScreen.projectileList.removeAllElements();
      WorldScreen.textList.removeAllElements();
      Actor.selected = null;
    } catch (Exception ex) {
      ex.printStackTrace();
    } 
  }

  /**
   * While blank is set, each call lowers flashTimer by a step, and blank is cleared on the first
   * call that takes it below zero. When blank is off, the short-circuit leaves flashTimer
   * untouched.
   */
  public static void tickTimer() {
    if (blank && (flashTimer -= constants26[1]) < 0)
      blank = (constants26[0] != 0); 
  }

  /**
   * Each cloud moves only on frames whose count is a multiple of that cloud's own period, so
   * clouds further along the array drift more slowly.
   */
  public static void scrollClouds() {
    if (noGraphics || cloudImage == null)
      return; 
    for (int idx = constants26[0]; idx < cloudX.length; ) {
      // Shift binds more loosely than addition, so the period is (idx + constants26[4]) shifted
      // left, which grows with idx.
      if (frameCount % (idx + constants26[4] << constants26[15]) == 0) {
        cloudX[idx] = cloudX[idx] + constants26[1];
        // A cloud that passes the right edge by part of its image width reappears off the left
        // edge by the same amount, so it re-enters gradually.
        if (cloudX[idx] > WorldScreen.viewWidth + (Painter.imageWidth(cloudImage) >> constants26[1]))
          cloudX[idx] = -(Painter.imageWidth(cloudImage) >> constants26[1]); 
      } 
      idx++;
    } 
  }

  /**
   * Draws what lies behind the world view: a flashing fill while blank, parallax layers for three
   * ranges of layoutType when tile mode is on and images exist, and a plain fill of fillColor
   * otherwise.
   */
  public static void paintBackground(Painter canvas) {
    if (blank) {
      // The fill alternates between two colors on a fixed cycle of frameCount, and the method
      // returns without drawing any scenery.
      if (frameCount % constants26[16] > constants26[17]) {
        canvas.setColor(constants26[18]);
      } else {
        canvas.setColor(constants26[0]);
      } 
      canvas.fillRect(constants26[0], constants26[0], WorldScreen.viewWidth, WorldScreen.viewHeight);
      return;
    } 
    // useTiles is only set by setLayoutType, and only when graphics are on. tileImages is null
    // before that call and after clearImages, so a fresh or cleared controller takes the
    // plain-fill branch.
    if (useTiles && !noGraphics && tileImages != null) {
      canvas.setColor(fillColor);
      // In tile mode the band above topY is always filled first. The layers are then drawn back to
      // front, so a later draw covers an earlier one.
      canvas.fillRect(constants26[0], constants26[0], WorldScreen.viewWidth, topY);
      if (layoutType >= 0 && layoutType <= constants26[1]) {
        // Each layer scrolls at the camera speed divided by a power of two. The start x is minus
        // (cameraX shifted right) modulo the tile span, so tiling begins at or left of zero and
        // repeats until the right edge of the view.
        if (tileImages[constants26[0]] != null)
          for (int x = -((WorldScreen.cameraX >> constants26[1]) % constants26[19]); x < WorldScreen.viewWidth; x += 24) {
            canvas.drawImage(tileImages[constants26[0]], x, row1Y, constants26[0]);
          }  
        if (tileImages[constants26[1]] != null)
          for (int x = -((WorldScreen.cameraX >> constants26[4]) % constants26[19]); x < WorldScreen.viewWidth; x += 24) {
            canvas.drawImage(tileImages[constants26[1]], x, row2Y, constants26[0]);
          }  
        if (tileImages[constants26[15]] != null)
          for (int x = -((WorldScreen.cameraX >> constants26[3]) % constants26[20]); x < WorldScreen.viewWidth; x += 64) {
            canvas.drawImage(tileImages[constants26[15]], x, row4Y, constants26[0]);
          }  
        // In this range the sun and clouds are drawn between the far layers and the last one.
        // Their positions come from setLayoutType and scrollClouds.
        if (sunImage != null)
          canvas.drawImage(sunImage, sunX, sunY, constants26[15]); 
        if (cloudImage != null)
          for (int idx = constants26[0]; idx < constants26[4]; ) {
            canvas.drawImage(cloudImage, cloudX[idx], cloudY[idx], constants26[15]);
            idx++;
          }  
        if (tileImages[constants26[4]] != null)
          for (int x = -((WorldScreen.cameraX >> constants26[15]) % constants26[21]); x < WorldScreen.viewWidth; x += 192) {
            canvas.drawImage(tileImages[constants26[4]], x, row3Y, constants26[0]);
          }  
      } else if (layoutType >= constants26[4] && layoutType <= constants26[22]) {
        if (sunImage != null)
          canvas.drawImage(sunImage, sunX, sunY, constants26[15]); 
        if (cloudImage != null)
          for (int idx = constants26[0]; idx < cloudX.length; ) {
            canvas.drawImage(cloudImage, cloudX[idx], cloudY[idx], constants26[15]);
            idx++;
          }  
        // One layout in this range shows only the sun and clouds. The others draw four layers
        // using the per-layer shifts in shiftTable and the widths in tileWidths.
        if (layoutType != constants26[4]) {
          // With cameraX 100, a shift of 2 and a tile width of 40: 100 >> 2 is 25, and 25 % 40 is
          // 25, so tiles land at -25, 15, 55 and onward until they pass viewWidth. A missing layer
          // is skipped by its null check, so its zero width is never used as a divisor.
          if (tileImages[constants26[15]] != null)
            for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[15]]) % tileWidths[constants26[15]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[15]]) {
              canvas.drawImage(tileImages[constants26[15]], x, row4Y, constants26[0]);
            }  
          if (tileImages[constants26[4]] != null)
            for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[4]]) % tileWidths[constants26[4]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[4]]) {
              canvas.drawImage(tileImages[constants26[4]], x, row3Y, constants26[0]);
            }  
          if (tileImages[constants26[1]] != null)
            for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[1]]) % tileWidths[constants26[1]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[1]]) {
              canvas.drawImage(tileImages[constants26[1]], x, midY, constants26[0]);
            }  
          if (tileImages[constants26[0]] != null)
            for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[0]]) % tileWidths[constants26[0]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[0]]) {
              canvas.drawImage(tileImages[constants26[0]], x, bottomY, constants26[0]);
            }  
        } 
      } else if (layoutType >= constants26[17] && layoutType <= constants26[23]) {
        // This range repaints the whole view with fillColor, covering the top-band fill, and then
        // adds layers with exceptions for particular layouts.
        canvas.setColor(fillColor);
        canvas.fillRect(constants26[0], constants26[0], WorldScreen.viewWidth, WorldScreen.viewHeight);
        if (layoutType != constants26[24] && tileImages[constants26[15]] != null)
          for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[15]]) % tileWidths[constants26[15]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[15]]) {
            // Two layouts pin this layer to the bottom of the view by its own height instead of
            // placing it at row4Y.
            if (layoutType == constants26[25] || layoutType == constants26[26]) {
              canvas.drawImage(tileImages[constants26[15]], x, WorldScreen.viewHeight - Painter.imageHeight(tileImages[constants26[15]]), constants26[0]);
            } else {
              canvas.drawImage(tileImages[constants26[15]], x, row4Y, constants26[0]);
            } 
          }  
        if (layoutType != constants26[24] && layoutType != constants26[25] && layoutType != constants26[26] && tileImages[constants26[4]] != null)
          if (MapInfo.activeIndex != constants26[27]) {
            for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[4]]) % tileWidths[constants26[4]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[4]]) {
              if (layoutType == constants26[2]) {
                canvas.drawImage(tileImages[constants26[4]], x, row3Y + constants26[26], constants26[0]);
              } else {
                canvas.drawImage(tileImages[constants26[4]], x, row3Y, constants26[0]);
              } 
            } 
          } else {
            // On this map the layer is drawn once at x = viewWidth, with its left edge on the
            // right border of the view, instead of being tiled.
            canvas.drawImage(tileImages[constants26[4]], WorldScreen.viewWidth, row3Y, constants26[0]);
          }  
        if (layoutType != constants26[25] && layoutType != constants26[26] && tileImages[constants26[1]] != null && 
          MapInfo.activeIndex != constants26[28])
          for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[1]]) % tileWidths[constants26[1]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[1]]) {
            canvas.drawImage(tileImages[constants26[1]], x, midY, constants26[0]);
          }  
        // On two maps a solid band is painted from just below bottomY down to the bottom, under
        // the nearest layer, which is drawn next.
        if (MapInfo.activeIndex == constants26[27] || MapInfo.activeIndex == constants26[29]) {
          canvas.setColor(constants26[30]);
          canvas.fillRect(constants26[0], bottomY + constants26[31], WorldScreen.viewWidth, WorldScreen.viewHeight);
        } 
        if (tileImages[constants26[0]] != null)
          for (int x = -((WorldScreen.cameraX >> shiftTable[constants26[0]]) % tileWidths[constants26[0]]); x < WorldScreen.viewWidth; x += tileWidths[constants26[0]]) {
            canvas.drawImage(tileImages[constants26[0]], x, bottomY, constants26[0]);
          }  
        if (cloudImage != null) {
          // Two layouts draw the clouds raised by a fixed offset.
          if (layoutType == constants26[32] || layoutType == constants26[9]) {
            for (int idx = constants26[0]; idx < constants26[4]; ) {
              canvas.drawImage(cloudImage, cloudX[idx], cloudY[idx] - constants26[33], constants26[15]);
              idx++;
            } 
          } else {
            for (int idx = constants26[0]; idx < constants26[4]; ) {
              canvas.drawImage(cloudImage, cloudX[idx], cloudY[idx], constants26[15]);
              idx++;
            } 
          } 
        } 
      } 
    } else {
      // Plain fill, used when tile mode is off, graphics are disabled or no layer array exists.
      canvas.setColor(fillColor);
      canvas.fillRect(constants26[0], constants26[0], WorldScreen.viewWidth, WorldScreen.viewHeight);
    } 
  }

  /**
   * Drops the background image references. Afterwards paintBackground falls back to the plain fill
   * and scrollClouds returns at once, until setLayoutType loads new images.
   */
  public static void clearImages() {
    tileImages = null;
    cloudImage = null;
    sunImage = null;
  }

  /**
   * Switches the background to a layout. It picks per-layer scroll shifts and row adjustments,
   * loads the layer, sun and cloud images named by BackgroundTable, stacks the layers upward from
   * the bottom of the view, and places the sun and clouds. It must run before paintBackground can
   * use tile mode, and again whenever the map changes.
   */
  public static void setLayoutType(int layout) {
    // adjustA, adjustB and adjustC are pixel offsets applied when the rows are stacked below. Only
    // a few layouts set them; the rest stack with none.
    int adjustA = constants26[0];
    int adjustB = constants26[0];
    int adjustC = constants26[0];
    layoutType = layout;
    // A larger shift makes a layer scroll more slowly. Most listed layouts give each layer its own
    // shift, while two share one shift across all layers. Layouts without a case keep the
    // shiftTable from an earlier call.
    switch (layout) {
        case 2:
        case 3:
        case 7:
        case 8:
        case 11:
        case 12:
        case 14:
        case 15:
        case 16:
          shiftTable = new int[constants26[3]];
          shiftTable[constants26[0]] = constants26[1];
          shiftTable[constants26[1]] = constants26[4];
          shiftTable[constants26[4]] = constants26[15];
          shiftTable[constants26[15]] = constants26[3];
          break;
        case 5:
        case 10:
          shiftTable = new int[constants26[3]];
          shiftTable[constants26[0]] = constants26[1];
          shiftTable[constants26[1]] = constants26[1];
          shiftTable[constants26[4]] = constants26[1];
          shiftTable[constants26[15]] = constants26[1];
          break;
        case 6:
          shiftTable = new int[constants26[3]];
          shiftTable[constants26[0]] = constants26[1];
          shiftTable[constants26[1]] = constants26[4];
          shiftTable[constants26[4]] = constants26[15];
          shiftTable[constants26[15]] = constants26[3];
          adjustA = constants26[26];
          break;
        case 4:
          shiftTable = new int[constants26[3]];
          shiftTable[constants26[0]] = constants26[1];
          shiftTable[constants26[1]] = constants26[4];
          shiftTable[constants26[4]] = constants26[15];
          shiftTable[constants26[15]] = constants26[3];
          adjustA = constants26[34];
          adjustB = constants26[22];
          break;
        case 9:
          shiftTable = new int[constants26[3]];
          shiftTable[constants26[0]] = constants26[1];
          shiftTable[constants26[1]] = constants26[4];
          shiftTable[constants26[4]] = constants26[15];
          shiftTable[constants26[15]] = constants26[3];
          adjustA = constants26[23];
          adjustB = constants26[16];
          adjustC = constants26[22];
          break;
        case 13:
          shiftTable = new int[constants26[3]];
          shiftTable[constants26[0]] = constants26[1];
          shiftTable[constants26[1]] = constants26[4];
          shiftTable[constants26[4]] = constants26[15];
          shiftTable[constants26[15]] = constants26[3];
          adjustA = constants26[12];
          break;
        default:
          break;
    } 
    // fillColor is read outside the try, so a layoutType beyond the table's length throws
    // ArrayIndexOutOfBoundsException from this method before any image is loaded.
    fillColor = BackgroundTable.stateLimits[layoutType];
    try {
      if (!noGraphics) {
        // New arrays on every call, so the previous layout's images are released, and a layer with
        // no image stays null with width zero.
        tileImages = new Image[constants26[3]];
        tileWidths = new int[constants26[3]];
        int i;
        for (i = constants26[0]; i < constants26[3]; ) {
          try {
            // A table value equal to the sentinel means the layout has no image for that layer;
            // otherwise the name combines the layer index and the table value. A failure is logged
            // and the loop moves on to the next layer.
            if (BackgroundTable.transitionTable[layoutType][i] != constants26[5])
              tileImages[i] = loadImage((new StringBuilder()).append(StringCodec.decode("")).append(i).append(BackgroundTable.transitionTable[layoutType][i]).append(StringCodec.decode("")).toString()); 
          } catch (Exception ex) {
            ex.printStackTrace();
          } 
          if (tileImages[i] != null)
            tileWidths[i] = Painter.imageWidth(tileImages[i]); 
          i++;
        } 
        // Specific layouts replace some layers with fixed images after the table-driven loads.
        if (layoutType == constants26[16]) {
          tileImages[constants26[1]] = loadImage(StringCodec.decode(""));
          tileImages[constants26[4]] = loadImage(StringCodec.decode(""));
          tileWidths[constants26[1]] = Painter.imageWidth(tileImages[constants26[1]]);
          tileWidths[constants26[4]] = Painter.imageWidth(tileImages[constants26[4]]);
        } 
        if (layoutType == constants26[26]) {
          tileImages[constants26[15]] = loadImage(StringCodec.decode(""));
          tileWidths[constants26[15]] = Painter.imageWidth(tileImages[constants26[15]]);
        } 
        // These layouts place the two lowest layers from the screen height, leaving an extra gap
        // on devices without a pointer. Where a layout also falls in the range of the stacking
        // block below, that block recomputes bottomY and midY.
        if (layoutType == constants26[2]) {
          if (hasPointer) {
            bottomY = screenHeight - Painter.imageHeight(tileImages[constants26[0]]);
            midY = bottomY - Painter.imageHeight(tileImages[constants26[1]]);
          } else {
            bottomY = screenHeight - Painter.imageHeight(tileImages[constants26[0]]) - constants26[27];
            midY = bottomY - Painter.imageHeight(tileImages[constants26[1]]);
          } 
        } 
        if (layoutType == constants26[9] && hasPointer) {
          bottomY = screenHeight - Painter.imageHeight(tileImages[constants26[0]]);
          midY = bottomY - Painter.imageHeight(tileImages[constants26[1]]) + constants26[14];
        } 
        if (layoutType == constants26[23])
          if (hasPointer) {
            bottomY = screenHeight - Painter.imageHeight(tileImages[constants26[0]]);
            midY = bottomY - Painter.imageHeight(tileImages[constants26[1]]) + constants26[14];
          } else {
            bottomY = screenHeight - Painter.imageHeight(tileImages[constants26[0]]) - constants26[35];
            midY = bottomY - Painter.imageHeight(tileImages[constants26[1]]) + constants26[14];
          }  
      } 
      // For layouts outside the first range, the sun and cloud images are cleared before specific
      // layouts reload them, so the order of these blocks decides which images remain.
      if (layoutType >= 0 && layoutType <= constants26[1]) {
        cloudImage = loadImage(StringCodec.decode(""));
        sunImage = loadImage(StringCodec.decode(""));
      } else {
        cloudImage = null;
        sunImage = null;
      } 
      if (layoutType == constants26[4]) {
        cloudImage = loadImage(StringCodec.decode(""));
        sunImage = loadImage(StringCodec.decode(""));
      } 
      // On one map the clouds are turned off for these layouts, even though other maps load them.
      if (layoutType == constants26[17] || layoutType == constants26[25] || layoutType == constants26[26])
        if (MapInfo.activeIndex == constants26[31]) {
          cloudImage = null;
        } else {
          cloudImage = loadImage(StringCodec.decode(""));
        }  
      if (layout == constants26[32] || layout == constants26[9])
        cloudImage = loadImage(StringCodec.decode(""));
    } catch (Exception ex) {
      ex.printStackTrace();
    } 
    // Tile mode depends only on graphics being on; gaps in the images are handled by the null
    // checks in paintBackground.
    useTiles = (constants26[0] != 0);
    if (!noGraphics) {
      useTiles = (constants26[1] != 0);
      // For the first range, rows stack upward from the view bottom: row1Y is one layer-0 height
      // above it, row2Y one layer-1 height above that, row3Y sits above row2Y, and row4Y sits
      // above row2Y with an extra gap. With viewHeight 200 and layer heights of 40 and 30, row1Y
      // is 160 and row2Y is 130. topY keeps its earlier value unless all three lower layers exist.
      if (tileImages[constants26[0]] != null && tileImages[constants26[1]] != null && tileImages[constants26[4]] != null)
        topY = WorldScreen.viewHeight - (Painter.imageHeight(tileImages[constants26[0]]) + Painter.imageHeight(tileImages[constants26[1]]) + Painter.imageHeight(tileImages[constants26[4]])) + constants26[25]; 
      if (tileImages[constants26[0]] != null)
        row1Y = WorldScreen.viewHeight - Painter.imageHeight(tileImages[constants26[0]]); 
      if (tileImages[constants26[1]] != null)
        row2Y = row1Y - Painter.imageHeight(tileImages[constants26[1]]);
      if (tileImages[constants26[4]] != null)
        row3Y = row2Y - Painter.imageHeight(tileImages[constants26[4]]); 
      if (tileImages[constants26[15]] != null)
        row4Y = row2Y - Painter.imageHeight(tileImages[constants26[15]]) - constants26[16];
      // Other layouts stack from bottomY. midY -= h - adjustA means midY = midY - h + adjustA, so
      // a positive adjustment lets layers overlap. With bottomY 160, a layer height of 30 and an
      // adjustA of 6, midY becomes 136.
      if (layoutType >= constants26[4] && layoutType <= constants26[32]) {
        bottomY = WorldScreen.viewHeight - Painter.imageHeight(tileImages[constants26[0]]);
        midY = bottomY;
        if (tileImages[constants26[1]] != null)
          midY -= Painter.imageHeight(tileImages[constants26[1]]) - adjustA; 
        row4Y = midY;
        if (tileImages[constants26[15]] != null)
          row4Y -= Painter.imageHeight(tileImages[constants26[15]]) - adjustC; 
        topY = row4Y;
        if (tileImages[constants26[4]] != null)
          row3Y = midY - Painter.imageHeight(tileImages[constants26[4]]) + adjustB; 
        // For this layout topY is the full screen height, so the top-band fill covers the whole
        // view and the sun and cloud positions below scale from the full height.
        if (layoutType == constants26[4])
          topY = screenHeight; 
      } 
    } 
    // shiftY moves every row down so the anchor row, midY for one range and row2Y for the rest,
    // lands at a fixed fraction of the view height. A negative result is clamped to zero, so rows
    // never move up. For example, a target of 133 with row2Y at 130 gives a shift of 3.
    int shiftY = constants26[0];
    if (layoutType >= constants26[4] && layoutType <= constants26[26]) {
      shiftY = constants26[4] * WorldScreen.viewHeight / constants26[15] - midY;
    } else {
      shiftY = constants26[4] * WorldScreen.viewHeight / constants26[15] - row2Y;
    } 
    if (shiftY < 0)
      shiftY = constants26[0]; 
    if (MapInfo.activeIndex == constants26[36] && 
      MapInfo.activeIndex == constants26[37])
      bottomY += shiftY; 
    if (layoutType >= constants26[4] && layoutType <= constants26[22])
      midY += shiftY; 
    topY += shiftY;
    row1Y += shiftY;
    row2Y += shiftY;
    row3Y += shiftY;
    row4Y += shiftY;
    // The sun and cloud positions come from the shifted topY and the view width, so they follow
    // the scenery after the shift.
    sunX = constants26[15] * WorldScreen.viewWidth / constants26[3];
    sunY = topY / constants26[15];
    cloudX = new int[constants26[4]];
    cloudY = new int[constants26[4]];
    cloudX[constants26[0]] = WorldScreen.viewWidth / constants26[15];
    cloudY[constants26[0]] = topY / constants26[4] - constants26[24];
    cloudX[constants26[1]] = constants26[4] * WorldScreen.viewWidth / constants26[15];
    cloudY[constants26[1]] = topY / constants26[4] + constants26[24];
    // This layout gets a larger cloud array. scrollClouds and the second-range drawing loop over
    // cloudX.length, so all of its clouds move and are drawn.
    if (layoutType == constants26[4]) {
      sunY = topY / constants26[11];
      cloudX = new int[constants26[11]];
      cloudY = new int[constants26[11]];
      cloudX[constants26[0]] = WorldScreen.viewWidth / constants26[15];
      cloudY[constants26[0]] = topY / constants26[15] - constants26[38];
      cloudX[constants26[1]] = constants26[15] * WorldScreen.viewWidth / constants26[3];
      cloudY[constants26[1]] = topY / constants26[15] + constants26[26];
      cloudX[constants26[4]] = WorldScreen.viewWidth / constants26[15] - constants26[9];
      cloudY[constants26[4]] = topY / constants26[15] + constants26[26];
      cloudX[constants26[15]] = WorldScreen.viewWidth / constants26[9];
      cloudY[constants26[15]] = topY / constants26[4] + constants26[26];
      cloudX[constants26[3]] = constants26[4] * WorldScreen.viewWidth / constants26[15] + constants26[39];
      cloudY[constants26[3]] = topY / constants26[15] + constants26[26];
    } 
    // These overrides come after the shift, so the rows they set are not moved by shiftY.
    if (!noGraphics) {
      if (layoutType == constants26[24])
        bottomY = midY = WorldScreen.groundY - constants26[40]; 
      if (layoutType == constants26[16] && tileImages[constants26[15]] != null)
        row4Y = row3Y - Painter.imageHeight(tileImages[constants26[15]]); 
      if (layoutType == constants26[25] || layoutType == constants26[26])
        row4Y = constants26[0]; 
    } 
  }

  /**
   * Records the input time used by isIdle and the main-menu idle check, and keeps some codes in
   * lastKey. It then gives the key to the modal dialog alone, or else passes it to the current
   * screen before setting the action slot in keyHeld and keyDown.
   */
  @Override
  protected final void onKeyPressed(int key) {
    lastInputMillis = System.currentTimeMillis();
    // Only keys in two code ranges and four single codes are stored in lastKey. Other keys leave
    // it unchanged, and onKeyReleased resets it.
    if ((key >= constants26[36] && key <= constants26[41]) || (key >= constants26[42] && key <= constants26[43]) || key == constants26[16] || key == constants26[24] || key == constants26[32] || key == constants26[44])
      lastKey = key; 
    if (modalDialog == null) {
      currentScreen.onKeyPressed(key);
      // Each case maps one or two key codes to the same slot, so alternate codes for an action
      // behave alike. 10 is the newline character, and 35, 42 and 48 to 57 are '#', '*' and the
      // digits.
      switch (key) {
        case -39:
        case -2:
          if (currentScreen instanceof WorldScreen)
            Actor.getPlayer(); 
          keyHeld[constants26[24]] = (constants26[1] != 0);
          keyDown[constants26[24]] = (constants26[1] != 0);
          return;
        case -38:
        case -1:
          if (currentScreen instanceof WorldScreen)
            Actor.getPlayer(); 
          keyHeld[constants26[4]] = (constants26[1] != 0);
          keyDown[constants26[4]] = (constants26[1] != 0);
          return;
        case -22:
        case -7:
          keyHeld[constants26[32]] = (constants26[1] != 0);
          keyDown[constants26[32]] = (constants26[1] != 0);
          return;
        case -21:
        case -6:
          keyHeld[constants26[26]] = (constants26[1] != 0);
          keyDown[constants26[26]] = (constants26[1] != 0);
          return;
        case -5:
        case 10:
          // The fire key also walks the player, but only when the world is not busy and no popup
          // or text box is open. A follow target is approached only if it is farther than a
          // threshold on either axis, and a nearby follow target still blocks the NPC, item and
          // point targets that come after it in priority.
          if (!WorldScreen.isBusy() && !popupMenu.active && !TextInputBox.getInstance().active)
            if (Actor.getPlayer().followTarget != null) {
              if (Math.abs(Actor.getPlayer().followTarget.x - Actor.getPlayer().x) > constants26[40] || 
                Math.abs(Actor.getPlayer().followTarget.y - Actor.getPlayer().y) > constants26[40])
                Actor.moveTo(Actor.getPlayer().followTarget.x, Actor.getPlayer().followTarget.y); 
            } else if (Actor.getPlayer().focusNpc != null) {
              Actor.moveTo(Actor.getPlayer().focusNpc.x, Actor.getPlayer().focusNpc.y);
            } else if (Actor.getPlayer().focusItem != null) {
              Actor.moveTo(Actor.getPlayer().focusItem.x, Actor.getPlayer().focusItem.y);
            } else if (Actor.getPlayer().focusPoint != null) {
              Actor.moveTo(Actor.getPlayer().focusPoint.x, Actor.getPlayer().focusPoint.y);
            }  
          if (currentScreen instanceof WorldScreen)
            Actor.getPlayer(); 
          keyHeld[constants26[11]] = (constants26[1] != 0);
          keyDown[constants26[11]] = (constants26[1] != 0);
          return;
        case -4:
          if (currentScreen instanceof WorldScreen)
            Actor.getPlayer(); 
          keyHeld[constants26[22]] = (constants26[1] != 0);
          keyDown[constants26[22]] = (constants26[1] != 0);
          return;
        case -3:
          if (currentScreen instanceof WorldScreen)
            Actor.getPlayer(); 
          keyHeld[constants26[3]] = (constants26[1] != 0);
          keyDown[constants26[3]] = (constants26[1] != 0);
          return;
        case 35:
          keyHeld[constants26[25]] = (constants26[1] != 0);
          keyDown[constants26[25]] = (constants26[1] != 0);
          return;
        case 42:
          keyHeld[constants26[16]] = (constants26[1] != 0);
          keyDown[constants26[16]] = (constants26[1] != 0);
          return;
        case 48:
          keyHeld[constants26[0]] = (constants26[1] != 0);
          keyDown[constants26[0]] = (constants26[1] != 0);
          return;
        // Keys 1 and 3 need the world screen, musicOn and no open text box. Keys 2, 4, 5, 6 and 8
        // also need input to be unlocked, while 7, 9 and 0 are always recorded.
        case 49:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
            keyHeld[constants26[1]] = (constants26[1] != 0);
            keyDown[constants26[1]] = (constants26[1] != 0);
          } 
          return;
        case 50:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active && !WorldScreen.inputLocked) {
            keyHeld[constants26[4]] = (constants26[1] != 0);
            keyDown[constants26[4]] = (constants26[1] != 0);
          } 
          return;
        case 51:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
            keyHeld[constants26[15]] = (constants26[1] != 0);
            keyDown[constants26[15]] = (constants26[1] != 0);
          } 
          return;
        case 52:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active && !WorldScreen.inputLocked) {
            keyHeld[constants26[3]] = (constants26[1] != 0);
            keyDown[constants26[3]] = (constants26[1] != 0);
          } 
          return;
        case 53:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active && !WorldScreen.inputLocked) {
            keyHeld[constants26[11]] = (constants26[1] != 0);
            keyDown[constants26[11]] = (constants26[1] != 0);
          } 
          return;
        case 54:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active && !WorldScreen.inputLocked) {
            keyHeld[constants26[22]] = (constants26[1] != 0);
            keyDown[constants26[22]] = (constants26[1] != 0);
          } 
          return;
        case 55:
          keyHeld[constants26[17]] = (constants26[1] != 0);
          keyDown[constants26[17]] = (constants26[1] != 0);
          return;
        case 56:
          if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active && !WorldScreen.inputLocked) {
            keyHeld[constants26[24]] = (constants26[1] != 0);
            keyDown[constants26[24]] = (constants26[1] != 0);
          } 
          return;
        case 57:
          keyHeld[constants26[34]] = (constants26[1] != 0);
          keyDown[constants26[34]] = (constants26[1] != 0);
          return;
        default:
          break;
      } 
      return;
    } 
    // While a dialog is up, only the dialog sees the key; the key arrays are untouched and lastKey
    // is reset.
    modalDialog.onKey(key);
    lastKey = constants26[0];
  }

  /**
   * Undoes a press for the key's slot. It does not consult modalDialog, so releases during a
   * dialog still clear keyHeld. Releases of 1 to 6 and 8 are recorded under the same world-screen,
   * musicOn and text-box conditions as presses, but without the inputLocked check.
   */
  @Override
  protected final void onKeyReleased(int key) {
    lastKey = constants26[0];
    switch (key) {
      case -39:
      case -2:
        keyHeld[constants26[24]] = (constants26[0] != 0);
        return;
      case -38:
      case -1:
        keyHeld[constants26[4]] = (constants26[0] != 0);
        return;
      case -22:
      case -7:
        keyHeld[constants26[32]] = (constants26[0] != 0);
        keyUp[constants26[32]] = (constants26[1] != 0);
        return;
      case -21:
      case -6:
        keyHeld[constants26[26]] = (constants26[0] != 0);
        keyUp[constants26[26]] = (constants26[1] != 0);
        return;
      case -5:
      case 10:
        keyHeld[constants26[11]] = (constants26[0] != 0);
        keyUp[constants26[11]] = (constants26[1] != 0);
        return;
      case -4:
        keyHeld[constants26[22]] = (constants26[0] != 0);
        return;
      case -3:
        keyHeld[constants26[3]] = (constants26[0] != 0);
        return;
      case 35:
        keyHeld[constants26[25]] = (constants26[0] != 0);
        keyUp[constants26[25]] = (constants26[1] != 0);
        return;
      case 42:
        keyHeld[constants26[16]] = (constants26[0] != 0);
        keyUp[constants26[16]] = (constants26[1] != 0);
        return;
      case 48:
        keyHeld[constants26[0]] = (constants26[0] != 0);
        keyUp[constants26[0]] = (constants26[1] != 0);
        return;
      case 49:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[1]] = (constants26[0] != 0);
          keyUp[constants26[1]] = (constants26[1] != 0);
        } 
        return;
      case 50:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[4]] = (constants26[0] != 0);
          keyUp[constants26[4]] = (constants26[1] != 0);
        } 
        return;
      case 51:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[15]] = (constants26[0] != 0);
          keyUp[constants26[15]] = (constants26[1] != 0);
        } 
        return;
      case 52:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[3]] = (constants26[0] != 0);
          keyUp[constants26[3]] = (constants26[1] != 0);
        } 
        return;
      case 53:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[11]] = (constants26[0] != 0);
          keyUp[constants26[11]] = (constants26[1] != 0);
        } 
        return;
      case 54:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[22]] = (constants26[0] != 0);
          keyUp[constants26[22]] = (constants26[1] != 0);
        } 
        return;
      case 55:
        keyHeld[constants26[17]] = (constants26[0] != 0);
        keyUp[constants26[17]] = (constants26[1] != 0);
        return;
      case 56:
        if (currentScreen == WorldScreen.instance && musicOn && !TextInputBox.getInstance().active) {
          keyHeld[constants26[24]] = (constants26[0] != 0);
          keyUp[constants26[24]] = (constants26[1] != 0);
        } 
        return;
      case 57:
        keyHeld[constants26[34]] = (constants26[0] != 0);
        keyUp[constants26[34]] = (constants26[1] != 0);
        return;
      default:
        break;
    } 
  }

  /**
   * The drag flag is cleared once the new press is at least a threshold distance away, on either
   * axis, from pressX and pressY, which onPointerReleased sets. The position is then stored in the
   * touch ring.
   */
  @Override
  protected final void onPointerPressed(int px, int py) {
    if (MathUtil.abs(px - pressX) >= constants26[16] || MathUtil.abs(py - pressY) >= constants26[16])
      pointerDragged = (constants26[0] != 0); 
    pointerX = px;
    pointerY = py;
    // The index advances before the write and wraps to the first slot after passing the last
    // allowed index, so the ring overwrites its oldest entry.
    touchIndex += constants26[1];
    if (touchIndex > constants26[15])
      touchIndex = constants26[0]; 
    touchEvents[touchIndex] = new TouchPoint(px, py);
  }

  /**
   * Returns false within 800 ms of the last key press or pointer release, and true after that.
   * Pointer presses and drags do not update the timestamp.
   */
  public static boolean isIdle() {
    return (System.currentTimeMillis() - lastInputMillis < 800L) ? (constants26[0] != 0) : (constants26[1] != 0);
  }

  /**
   * Sets both pointerPressed and pointerDragged, and stores the position as pressX and pressY for
   * the next distance check in onPointerPressed. It counts as input for the idle timers.
   */
  @Override
  protected final void onPointerReleased(int px, int py) {
    pointerPressed = (constants26[1] != 0);
    pointerDragged = (constants26[1] != 0);
    lastInputMillis = System.currentTimeMillis();
    pressX = px;
    pressY = py;
    pointerX = px;
    pointerY = py;
  }

  /**
   * Clears pointerPressed, sets pointerReleased and resets Screen.hitSide to the sentinel, while
   * the stored position follows the pointer.
   */
  @Override
  protected final void onPointerDragged(int px, int py) {
    pointerPressed = (constants26[0] != 0);
    pointerReleased = (constants26[1] != 0);
    Screen.hitSide = constants26[5];
    pointerX = px;
    pointerY = py;
  }

  /**
   * Adds the camera offset to test the pointer against a rectangle in world coordinates, and
   * returns false unless pointerPressed or pointerReleased is set. Bounds are inclusive on both
   * ends: with rx 10 and rw 20, a pointer world x from 10 through 30 hits.
   */
  public static boolean hitArea(int rx, int ry, int rw, int rh) {
    int sx = pointerX + WorldScreen.cameraX;
    int sy = WorldScreen.cameraY + pointerY;
    if (!pointerPressed && !pointerReleased)
      return constants26[0] != 0; 
    if (sx >= rx && sx <= rx + rw && sy >= ry && sy <= ry + rh)
      return constants26[1] != 0; 
    return constants26[0] != 0;
  }

  /**
   * Same test as hitArea, but the offset comes from the given ViewOffset instead of the world
   * camera.
   */
  public static boolean hitAreaAt(int rx, int ry, int rw, int rh, ViewOffset offset) {
    int sx = pointerX + offset.posH;
    int sy = offset.posV + pointerY;
    if (!pointerPressed && !pointerReleased)
      return constants26[0] != 0; 
    if (sx >= rx && sx <= rx + rw && sy >= ry && sy <= ry + rh)
      return constants26[1] != 0; 
    return constants26[0] != 0;
  }

  /**
   * Same test in raw screen coordinates, with no offset added.
   */
  public static boolean isPointerInBox(int rx, int ry, int rw, int rh) {
    if (!pointerPressed && !pointerReleased)
      return constants26[0] != 0; 
    if (pointerX >= rx && pointerX <= rx + rw && pointerY >= ry && pointerY <= ry + rh)
      return constants26[1] != 0; 
    return constants26[0] != 0;
  }

  /**
   * Ends the edge-triggered state for the frame: every keyDown slot and pointerReleased go false,
   * while keyHeld, pointerPressed and pointerDragged stay as they are.
   */
  public static void clearPressed() {
    for (int idx = constants26[0]; idx < constants26[2]; ) {
      keyDown[idx] = (constants26[0] != 0);
      idx++;
    } 
    pointerReleased = (constants26[0] != 0);
  }

  /**
   * Clears every keyHeld slot, including any whose release was skipped by the conditions in
   * onKeyReleased; keyDown is left alone.
   */
  public static void clearHeld() {
    for (int idx = constants26[0]; idx < constants26[2]; ) {
      keyHeld[idx] = (constants26[0] != 0);
      idx++;
    } 
  }

  /**
   * Draws the current screen unless suspended. Then, with the translation undone and the clip
   * reset to the full screen, it draws the notifier, the modal dialog or else the popup, the world
   * overlay and any countdown alert. An exception silently ends the frame's drawing.
   */
  @Override
  protected final void paint(Graphics graphics) {
    gfx.graphics = graphics;
    try {
      if (currentScreen != null && !suspended) {
        currentScreen.paint(gfx);
        gfx.setClip(constants26[0], constants26[0], screenWidth, screenHeight);
      } 
      // Translating by the negative origin returns drawing to screen coordinates, whatever offset
      // the screen's paint left behind, so the overlays are placed on the screen rather than in
      // the world.
      gfx.translate(-gfx.getOriginX(), -gfx.getOriginY());
      gfx.setClip(constants26[0], constants26[0], screenWidth, screenHeight);
      Notifier.render(gfx);
      if (modalDialog != null) {
        modalDialog.draw(gfx);
      } else if (popupMenu.active) {
        popupMenu.draw(gfx);
      } 
      WorldScreen.drawOverlay(gfx);
      // The countdown alert is set up during paint, after the dialog has already been drawn, so
      // each new count appears on the following frame. While timeLeft is positive it also replaces
      // any other dialog.
      if (timeLeft > 0)
        showAlert((new StringBuilder()).append(StringCodec.decode("")).append(timeLeft).append(StringCodec.decode("")).toString()); 
    } catch (Exception exception) {}
  }

  /**
   * Restores a fixed maximum length on the input screens' text fields before dismissing the
   * dialog, so a limit set for one prompt, as in the 88836 case, does not carry over.
   */
  public static void closeDialog() {
    if (hudScreen != null)
      hudScreen.layout.setMaxLength(constants26[45]); 
    if (settingsScreen != null) {
      settingsScreen.topPanel.setMaxLength(constants26[45]);
      settingsScreen.bottomPanel.setMaxLength(constants26[45]);
    } 
    modalDialog = null;
  }

  /**
   * Each show method reconfigures the single shared dialogBox and makes it modal, so a new dialog
   * replaces the one on screen. This one adds an OK command that reports its code to this
   * controller.
   */
  public static void showPrompt(String text) {
    dialogBox.setup(text, null, new Command(Texts.ok, instance, constants26[46], null), null);
    modalDialog = dialogBox;
  }

  /**
   * Text only, with no commands.
   */
  public static void showNotice(String text) {
    dialogBox.setup(text, null, null, null);
    modalDialog = dialogBox;
  }

  /**
   * Shows the text with a single close command in the second command position and marks the box
   * persistent.
   */
  public static void showYesNo(String text) {
    dialogBox.setup(text, null, new Command(Texts.close, instance, constants26[46], null), null);
    modalDialog = dialogBox;
    dialogBox.persistent = (constants26[1] != 0);
  }

  /**
   * Shows the please-wait text through showYesNo.
   */
  public static void showDefault() {
    showYesNo(Texts.pleaseWait);
  }

  /**
   * Sets a fixed maxWidth, shows text with no commands and marks the box persistent. showStatus
   * does the same with the please-wait text, and showAlert with the caller's text.
   */
  public static void showInfo(String text) {
    dialogBox.maxWidth = constants26[45];
    dialogBox.setup(text, null, null, null);
    modalDialog = dialogBox;
    dialogBox.persistent = (constants26[1] != 0);
  }

  public static void showStatus() {
    dialogBox.maxWidth = constants26[45];
    dialogBox.setup(Texts.pleaseWait, null, null, null);
    modalDialog = dialogBox;
    dialogBox.persistent = (constants26[1] != 0);
  }

  /**
   * paint calls this on every frame while timeLeft is positive, so its setup repeats each frame.
   */
  public static void showAlert(String text) {
    dialogBox.maxWidth = constants26[45];
    dialogBox.setup(text, null, null, null);
    modalDialog = dialogBox;
    dialogBox.persistent = (constants26[1] != 0);
  }

  /**
   * text labels the first command, which carries rightText as its payload; the third command
   * reports the shared cancel code. The dialog itself shows bottomText.
   */
  public final void showChoice(String text, String leftText, String rightText, String bottomText) {
    dialogBox.setup(bottomText, new Command(text, this, constants26[47], rightText), null, new Command(leftText, this, constants26[46], null));
    modalDialog = dialogBox;
  }

  /**
   * Packs data as a Short followed by bottomText, the same order in which the 8883 case of onEvent
   * reads a list back. topText becomes the dialog text.
   */
  public final void showChoiceWithData(String text, String leftText, short data, String bottomText, String topText) {
    ObjectList list = new ObjectList();
    list.addElement(new Short(data));
    list.addElement(bottomText);
    dialogBox.setup(topText, new Command(text, this, constants26[48], list), null, new Command(leftText, this, constants26[46], null));
    modalDialog = dialogBox;
  }

  /**
   * The OK command is placed at a position computed from the screen size, and it reports actionId
   * with payload.
   */
  public static void showCustom(String text, int actionId, Object payload) {
    dialogBox.setup(text, null, new Command(Texts.ok, instance, actionId, payload, screenWidth / constants26[4] - constants26[38], screenHeight - constants26[40]), null);
    modalDialog = dialogBox;
  }

  /**
   * Three commands: accept and an empty-labelled middle command both report okId with okData, and
   * cancel reports cancelId with cancelData.
   */
  public static void showTwoChoice(String text, int okId, Object okData, int cancelId, Object cancelData) {
    (new StringBuffer()).append(StringCodec.decode("")).append(cancelId).toString();
    dialogBox.setup(text, new Command(Texts.accept, instance, okId, okData), new Command("", instance, okId, okData), new Command(Texts.cancel, instance, cancelId, cancelData));
    modalDialog = dialogBox;
  }

  /**
   * Uses the caller's commands for the first and third positions and leaves the middle one empty.
   */
  public static void showDialogPair(String text, Command left, Command right) {
    dialogBox.setup(text, left, null, right);
    modalDialog = dialogBox;
  }

  /**
   * Builds the resource path from a fixed prefix, Painter.scale and the given name. It returns
   * null instead of throwing when the image cannot be created, so every caller must handle a null
   * image.
   */
  public static Image loadImage(String path) {
    String fullPath = (new StringBuilder()).append(StringCodec.decode("")).append(Painter.scale).append(path).toString();
    Image image = null;
    try {
      image = Image.createImage(fullPath);
    } catch (Exception exception) {}
    return image;
  }

  /**
   * which equal to constants26[1] picks slot constants26[0], and any other value picks slot
   * constants26[1]. The method returns false with no change when graphics are off or the slot is
   * still animating; otherwise the slot restarts at its first frame at the given point.
   */
  public final boolean claimSlot(int which, int px, int py) {
    if (noGraphics)
      return constants26[0] != 0; 
    int slot = (which == constants26[1]) ? constants26[0] : constants26[1];
    if (cellFrame[slot] != constants26[5])
      return constants26[0] != 0; 
    cellFrame[slot] = constants26[0];
    cellX[slot] = px;
    cellY[slot] = py;
    return constants26[1] != 0;
  }

  /**
   * Loads the spark frames and marks both pending slots free. With graphics off it does nothing
   * and leaves these arrays null, which claimSprite avoids by checking noGraphics first.
   */
  private static void initEffects() {
    if (!noGraphics) {
      sparkFrames = new Image[constants26[15]];
      for (int idx = constants26[0]; idx < constants26[15]; ) {
        sparkFrames[idx] = loadImage((new StringBuilder()).append(StringCodec.decode("")).append(idx).append(StringCodec.decode("")).toString());
        idx++;
      } 
      pendingX = new int[constants26[4]];
      pendingY = new int[constants26[4]];
      pendingFlag = new int[constants26[4]];
      pendingFlag[constants26[0]] = pendingFlag[constants26[1]] = constants26[5];
      return;
    } 
  }

  /**
   * Takes the first pending slot if it is free, otherwise the second, and fails when that one is
   * busy too. value and px are stored as the slot's x and y.
   */
  public static boolean claimSprite(int value, int px) {
    if (noGraphics)
      return constants26[0] != 0; 
    int slot = (pendingFlag[constants26[0]] == constants26[5]) ? constants26[0] : constants26[1];
    if (pendingFlag[slot] != constants26[5])
      return constants26[0] != 0; 
    pendingFlag[slot] = constants26[0];
    pendingX[slot] = value;
    pendingY[slot] = px;
    return constants26[1] != 0;
  }

  /**
   * Advances every active effect slot by one frame and moves it diagonally upward. Once the frame
   * reaches the cellImages column count the slot becomes free, which keeps paintSprites from
   * indexing past the end of a row.
   */
  public final void updateSprites() {
    if (!noGraphics) {
      for (int idx = constants26[0]; idx < constants26[4]; ) {
        if (cellFrame[idx] != constants26[5]) {
          cellFrame[idx] = cellFrame[idx] + constants26[1];
          if (cellFrame[idx] >= constants26[11])
            cellFrame[idx] = constants26[5]; 
          if (idx == 0) {
            cellX[idx] = cellX[idx] - constants26[1];
          } else {
            cellX[idx] = cellX[idx] + constants26[1];
          } 
          cellY[idx] = cellY[idx] - constants26[1];
        } 
        idx++;
      } 
      return;
    } 
  }

  /**
   * Visibility test in world space against the camera rectangle, inclusive on all sides, with an
   * extra margin below the view so points just under the bottom edge still count.
   */
  public static boolean isOnScreen(int px, int py) {
    if (px < WorldScreen.cameraX)
      return constants26[0] != 0; 
    if (px > WorldScreen.cameraX + WorldScreen.viewWidth)
      return constants26[0] != 0; 
    if (py < WorldScreen.cameraY)
      return constants26[0] != 0; 
    if (py > WorldScreen.cameraY + WorldScreen.viewHeight + constants26[49])
      return constants26[0] != 0; 
    return constants26[1] != 0;
  }

  /**
   * Draws each active slot's current frame when its position is on screen. The cellImages row is
   * the slot index, so each slot always uses its own image set.
   */
  public final void paintSprites(Painter canvas) {
    if (!noGraphics) {
      for (int idx = constants26[0]; idx < constants26[4]; ) {
        if (cellFrame[idx] != constants26[5] && 
          isOnScreen(cellX[idx], cellY[idx]))
          canvas.drawImage(cellImages[idx][cellFrame[idx]], cellX[idx], cellY[idx], constants26[15]); 
        idx++;
      } 
      return;
    } 
  }

  /**
   * Picks the animation row from frameCount, cycling through a fixed number of rows. The source y
   * is the row shifted left, so rows are stacked in the image at a power-of-two stride, and each
   * region is a fixed square.
   */
  public static void paintAnimation(int px, int py, Painter canvas, boolean mirror) {
    int frameRow = frameCount % constants26[15];
    canvas.drawRegion(animationImage, constants26[0], frameRow << constants26[3], constants26[23], constants26[23], constants26[0], px, py, constants26[15]);
  }

  /**
   * Clears suspended and asks the loop to run resetGame on its next frame; the reset does not
   * happen on the calling thread.
   */
  public final void pausePlay() {
    suspended = (constants26[0] != 0);
    resetPending = (constants26[1] != 0);
  }

  /**
   * Identical to isPointerInBox: a screen-space rectangle test that requires pointerPressed or
   * pointerReleased.
   */
  public static boolean claimSpriteAt(int rx, int ry, int rw, int rh) {
    if (!pointerPressed && !pointerReleased)
      return constants26[0] != 0; 
    if (pointerX >= rx && pointerX <= rx + rw && pointerY >= ry && pointerY <= ry + rh)
      return constants26[1] != 0; 
    return constants26[0] != 0;
  }

  /**
   * Handles the command codes created by this class's dialogs and menus. Most cases close the
   * dialog and send one Service request built from the payload or from the input screens' text.
   * The payload type is fixed for each code, so a wrong type throws ClassCastException to the
   * caller.
   */
  @Override
  public final void onEvent(int code, Object data) {
    short shortValue;
    int intValue;
    switch (code) {
      case 1608:
        // The two settings cases differ only in the trailing byte they send.
        Service.getInstance().sendUtfPairByte(settingsScreen.topPanel.getText(), settingsScreen.bottomPanel.getText(), (byte)constants26[0]);
        closeDialog();
        return;
      case 1700:
        Service.getInstance().sendShortUtfByte((short)constants26[14], hudScreen.layout.getText(), WorldScreen.channel);
        closeDialog();
        // Breaking here has the same effect as returning, because nothing follows the switch.
        break;
      case 8880:
        closeDialog();
        gameScreen.activate();
        return;
      case 8881: {
        String text = (String)data;
        TextActions.submitText(text);
        modalDialog = null;
        return;
      }
      case 8882:
        modalDialog = null;
        return;
      case 8883:
        // The list holds the code first and the text second
        shortValue = ((Short)((ObjectList)data).elementAt(constants26[0])).shortValue();
        TextActions.submitCoded((String)((ObjectList)data).elementAt(constants26[1]), shortValue);
        modalDialog = null;
        return;
      case 8884:
        closeDialog();
        loginScreen.activate();
        return;
      case 8885:
        GameMidlet.instance.notifyDestroyed();
        return;
      case 8886:
        // Opens a confirmation whose first command reports a further code to this handler and
        // whose cancel command reports the shared cancel code.
        showDialogPair(Texts.confirmMessage, new Command(Texts.confirmLabel, instance, constants26[50], null), new Command(Texts.cancel, instance, constants26[46], null));
        return;
      case 8887:
        closeDialog();
        intValue = (Integer)data;
        Service.getInstance().sendIntT(intValue);
        return;
      case 8888:
        intValue = (Integer)data;
        Service.getInstance().sendIntU(intValue);
        closeDialog();
        return;
      case 8889: {
        String text = (String)data;
        closeDialog();
        Service.getInstance().sendUtfI(text);
        return;
      }
      case 8890:
        closeDialog();
        Service.getInstance().sendByteE(((Integer)data).intValue());
        return;
      case 8891:
        Service.getInstance().sendByteE(constants26[0]);
        modalDialog = null;
        return;
      case 16081:
        Service.getInstance().sendUtfPairByte(settingsScreen.topPanel.getText(), settingsScreen.bottomPanel.getText(), (byte)constants26[1]);
        closeDialog();
        return;
      case 88810:
        intValue = (Integer)data;
        closeDialog();
        Service.getInstance().sendIntF(intValue);
        return;
      case 88811:
        closeDialog();
        Service.getInstance().sendNoDataH();
        return;
      case 88812: {
        Actor actor = (Actor)data;
        closeDialog();
        Service.getInstance().sendIntPacket(actor.id);
        return;
      }
      case 88813: {
        closeDialog();
        Item[] items = (Item[])data;
        Service.getInstance().sendItemArray(items);
        return;
      }
      case 88814: {
        Item[] items = (Item[])data;
        closeDialog();
        Service.getInstance().sendItemArrayB(items);
        return;
      }
      case 88815:
        WorldScreen.getInstance();
        WorldScreen.reload();
        return;
      case 88816:
        Service.getInstance().sendUtfPairAlt(settingsScreen.topPanel.getText(), settingsScreen.bottomPanel.getText());
        closeDialog();
        return;
      case 88817:
        // Sends the focused NPC's template id when an NPC is focused, and the table's first entry
        // otherwise.
        if (Actor.getPlayer().focusNpc != null) {
          Service.getInstance().sendFourBytes((byte)constants26[0], Actor.getPlayer().focusNpc.template.id, popupMenu.selected, constants26[0]);
          return;
        } 
        Service.getInstance().sendFourBytes((byte)constants26[0], constants26[0], popupMenu.selected, constants26[0]);
        return;
      case 88818:
        shortValue = ((Short)data).shortValue();
        Service.getInstance().sendShortString(shortValue, hudScreen.layout.getText());
        closeDialog();
        return;
      case 88819:
        shortValue = ((Short)data).shortValue();
        Service.getInstance().sendShortNoName(shortValue);
        WorldScreen.getInstance().closeMenu();
        return;
      case 88820: {
        String[] ss = (String[])data;
        // Does nothing without a focused NPC. A short option array sends the request at once with
        // a chat bubble. A longer one fills the popup with one command per further option, each
        // carrying the boxed popup selection so that the follow-up case can send both indices.
        if (Actor.getPlayer().focusNpc == null)
          return; 
        Integer integer = new Integer(popupMenu.selected);
        if (ss.length <= constants26[1]) {
          ChatBubble.createBubble("", constants26[1], Actor.getPlayer().focusNpc);
          Service.getInstance().sendFourBytes((byte)constants26[0], Actor.getPlayer().focusNpc.template.id, integer.intValue(), constants26[0]);
          return;
        } 
        ObjectList list = new ObjectList();
        for (int idx = constants26[0]; idx < ss.length - constants26[1]; ) {
          list.addElement(new Command(ss[idx + constants26[1]], instance, constants26[51], integer));
          idx++;
        } 
        popupMenu.setItems(list);
        return;
      }
      case 88821:
        intValue = (Integer)data;
        // The follow-up sends the option index from the payload together with the popup's current
        // selection.
        ChatBubble.createBubble("", constants26[1], Actor.getPlayer().focusNpc);
        Service.getInstance().sendFourBytes((byte)constants26[0], Actor.getPlayer().focusNpc.template.id, intValue, popupMenu.selected);
        return;
      case 88822:
        ChatBubble.createBubble("", constants26[1], Actor.getPlayer().focusNpc);
        Service.getInstance().sendFourBytes((byte)constants26[0], Actor.getPlayer().focusNpc.template.id, popupMenu.selected, constants26[0]);
        return;
      case 88823:
        showPrompt(Texts.errorMessage);
        return;
      case 88824:
        showPrompt(Texts.failureMessage);
        return;
      case 88825:
        showPrompt(Texts.deniedMessage);
        return;
      case 88826:
        showPrompt(Texts.busyMessage);
        return;
      case 88827:
        showPrompt(Texts.fullMessage);
        return;
      case 88828:
        showPrompt(Texts.expiredMessage);
        return;
      case 88829: {
        String text = hudScreen.layout.getText();
        // Empty input is ignored and leaves the dialog open. Otherwise the request goes out and a
        // persistent wait box replaces the input.
        if (text.equals(""))
          return; 
        Service.getInstance().sendUtfInt(text, ((Integer)data).intValue());
        showYesNo(Texts.pleaseWait);
        return;
      }
      case 88830:
        intValue = (Integer)data;
        closeDialog();
        Service.getInstance().sendIntAH(intValue);
        return;
      case 88831:
        intValue = (Integer)data;
        closeDialog();
        Service.getInstance().sendIntAI(intValue);
        return;
      case 88832: {
        String text = hudScreen.layout.getText();
        closeDialog();
        if (!text.equals("")) {
          Service.getInstance().sendUtfN(text);
          return;
        } 
        // Empty text falls through to the end of the switch with the dialog already closed and
        // nothing sent.
        break;
      }
      case 88833: {
        String text = hudScreen.layout.getText();
        closeDialog();
        if (!text.equals("")) {
          try {
            int a = Integer.parseInt(text);
            // The amount must be non-negative and no more than the player's gold; a larger amount
            // shows a warning toast. Text that is not a number is dropped without a message.
            if ((Actor.getPlayer()).gold >= a && a >= 0) {
              Service.getInstance().sendIntAJ(a);
              return;
            } 
            Toast.request(Texts.notEnoughGold, constants26[31], Palette.warning);
            return;
          } catch (Exception exception) {
            return;
          } 
        } 
        break;
      }
      case 88834: {
        String text = hudScreen.layout.getText();
        closeDialog();
        if (!text.equals("")) {
          try {
            int a;
            // Only positive amounts are sent; zero, negative and unparsable input are dropped
            // silently.
            if ((a = Integer.parseInt(text)) <= 0)
              return; 
            Service.getInstance().sendIntAK(a);
            return;
          } catch (Exception ex) {
            return;
          } 
        } 
        break;
      }
      case 88835: {
        // The payload is the slot index as text and is parsed outside the try, so a non-numeric
        // payload throws out of onEvent. An unparsable quantity falls back to the table's default
        // before the range check, whose upper bound is exclusive: with a count of 5, 4 passes and
        // 5 is rejected.
        int parsedA = Integer.parseInt((String)data);
        int parsedB = constants26[0];
        try {
          parsedB = Integer.parseInt(hudScreen.layout.getText());
        } catch (NumberFormatException e) {}
        modalDialog = null;
        if (parsedB >= constants26[1] && parsedB < (Actor.getPlayer()).slots[parsedA].count) {
          Service.getInstance().sendByteInt(parsedA, parsedB);
          return;
        } 
        showPrompt(Texts.invalidQuantity);
        return;
      }
      case 88836:
        // Lowers the input field's maximum length for the code prompt; closeDialog restores it
        // later.
        hudScreen.layout.setMaxLength(constants26[22]);
        hudScreen.open(Texts.codePrompt, new Command(Texts.submitLabel, instance, constants26[52], null), constants26[1]);
        return;
      case 88837: {
        String text = hudScreen.layout.getText();
        closeDialog();
        try {
          Service.getInstance().sendIntAN(Integer.parseInt(text.trim()));
          return;
        } catch (Exception ex) {
          return;
        } 
      }
      case 88838: {
        String textA = settingsScreen.topPanel.getText().trim();
        String textB = settingsScreen.bottomPanel.getText().trim();
        closeDialog();
        // Both trimmed fields must reach a minimum length before parsing, and then both values
        // must reach a minimum. Each failure has its own prompt, and the dialog is already closed
        // before any of them appears.
        if (textA.length() >= constants26[22] && textB.length() >= constants26[22]) {
          try {
            int a = Integer.parseInt(textA);
            int b = Integer.parseInt(textB);
            if (a >= constants26[53] && b >= constants26[53]) {
              Service.getInstance().sendIntPair(a, b);
              return;
            } 
            showPrompt(Texts.valueTooSmall);
            return;
          } catch (Exception ex) {
            showPrompt(Texts.invalidNumber);
            return;
          } 
        } 
        showPrompt(Texts.tooShort);
        return;
      }
      case 88839: {
        String text = hudScreen.layout.getText();
        closeDialog();
        try {
          // This parse only validates the text. The confirmation command carries the original text
          // as its payload for the case that sends it.
          Integer.parseInt(text);
          showTwoChoice(Texts.confirmNumber, constants26[54], text, constants26[46], null);
          return;
        } catch (Exception ex) {
          Toast.request(Texts.numberRequired, constants26[31], Palette.warning);
          return;
        } 
      }
      case 88840: {
        Actor actor = (Actor)data;
        closeDialog();
        Service.getInstance().sendIntG(actor.id);
        return;
      }
      case 88841: {
        Actor actor = (Actor)data;
        closeDialog();
        Service.getInstance().sendIntH(actor.id);
        return;
      }
      case 88842:
        Service.getInstance().sendNoDataAC();
        return;
      case 88843: {
        String text = hudScreen.layout.getText();
        closeDialog();
        if (text.equals("")) {
          showPrompt(Texts.emptyInput);
          return;
        } 
        Service.getInstance().sendUtfR(text);
        return;
      }
      case 888181:
        shortValue = ((Short)data).shortValue();
        Service.getInstance().sendShortUtf((short)shortValue, hudScreen.layout.getText());
        // Besides sending, this case drops overlayImage.
        overlayImage = null;
        closeDialog();
        return;
      case 888361: {
        String text = hudScreen.layout.getText();
        closeDialog();
        // The length is checked before parsing, so text of sufficient length that is not a number
        // shows the invalid-number prompt.
        if (text.length() >= constants26[22] && !text.equals("")) {
          try {
            Service.getInstance().sendIntAL(Integer.parseInt(text));
            return;
          } catch (Exception ex) {
            showPrompt(Texts.invalidNumber);
            return;
          } 
        } 
        showPrompt(Texts.tooShort);
        return;
      }
      case 888391:
        try {
          closeDialog();
          int parsed = Integer.parseInt((String)data);
          Service.getInstance().sendIntAM(parsed);
          return;
        } catch (Exception exception) {
          return;
        } 
      default:
        break;
    } 
  }

  /**
   * Repeats a handshake with a fixed server until it succeeds or netRunning is cleared: wait,
   * connect, send the client id if not yet authenticated, then read a status line. On success it
   * reads message-board text, pending rows and a config list, saves the config, clears storage,
   * builds the screens, shows the login screen and stops. Any failure shows an information box and
   * the loop tries again. The calling thread is blocked for the whole exchange.
   */
  public static void connectToServer() {
    try {
      while (netRunning) {
        try {
          // The status box is shown until the first hello has been sent, so later retries wait
          // without it.
          if (!helloSent)
            showStatus(); 
          Thread.sleep(3120L * constants26[1]);
          String host = StringCodec.decode("");
          int port = constants26[55];
          try {
            Throwable primary = null;
            String unusedError = null;
            try {
              Socket socket = SyncService.openSocket(host, port);
              try {
                OutputStream outputStream = socket.getOutputStream();
                // The writer flushes on println, so the client id goes out at once without an
                // explicit flush.
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants26[1] != 0));
                InputStream inputStream = socket.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                // Once netAuthed is true the id is not sent again, which matters only for an
                // attempt that follows a failure after authentication.
                if (!netAuthed) {
                  writer.println(MainMenu.clientId);
                  helloSent = (constants26[1] != 0);
                } 
                // If the server closes the stream, readLine returns null and trim throws. The
                // socket is closed, the outer handler logs the error and shows the info box, and
                // the loop retries.
                netAuthed = reader.readLine().trim().equals(StringCodec.decode(""));
                if (netAuthed) {
                  String headerA = reader.readLine();
                  // The body arrives as a line count followed by that many lines, joined with a
                  // separator. A non-numeric count throws and is handled like any other failure.
                  int count = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();
                  for (int idx = constants26[0]; idx < count; ) {
                    buffer.append(reader.readLine()).append(StringCodec.decode(""));
                    idx++;
                  } 
                  String headerB = reader.readLine();
                  // These entries are added before the config list is parsed, so a parse failure
                  // that makes the loop retry leads to them being added again on the next success.
                  MessageBoard.messages.addElement(headerA);
                  MessageBoard.messages.addElement(buffer.toString());
                  MessageBoard.messages.addElement(headerB);
                  String listLine = reader.readLine();
                  String[] rows = StringUtil.split(reader.readLine(), StringCodec.decode(""));
                  for (int idx = constants26[0]; idx < rows.length; ) {
                    pendingLines.addElement(rows[idx].trim());
                    idx++;
                  } 
                  modalDialog = null;
                  try {
                    String[] entries = StringUtil.split(listLine, StringCodec.decode(""));
                    GameMidlet.names = new String[entries.length];
                    GameMidlet.values = new String[entries.length];
                    GameMidlet.priorities = new short[entries.length];
                    GameMidlet.types = new byte[entries.length];
                    GameMidlet.ids = new int[entries.length];
                    for (int idx = constants26[0]; idx < entries.length; ) {
                      // Each config entry is split into at least four fields, read as name, value,
                      // a short priority and a byte type, and its position in the list becomes its
                      // id. A short entry or a bad number throws, and the info box is shown
                      // instead of saving.
                      String[] parts = StringUtil.split(entries[idx].trim(), StringCodec.decode(""));
                      GameMidlet.names[idx] = parts[constants26[0]];
                      GameMidlet.values[idx] = parts[constants26[1]];
                      GameMidlet.priorities[idx] = Short.parseShort(parts[constants26[4]]);
                      GameMidlet.types[idx] = Byte.parseByte(parts[constants26[15]]);
                      GameMidlet.ids[idx] = idx;
                      idx++;
                    } 
                    // Order matters here: the config is saved before storage is wiped, the screens
                    // are built before the login screen is activated, and clearing netRunning last
                    // ends the loop.
                    GameMidlet.saveConfig();
                    Storage.deleteAllStores();
                    initScreens();
                    loginScreen.activate();
                    netRunning = (constants26[0] != 0);
                  } catch (Exception inner) {
                    showInfo(StringCodec.decode(""));
                  } 
                } else {
                  showInfo(reader.readLine());
                } 
              } catch (Throwable innerFailure) {
                // On any failure the socket is closed before the error is rethrown; on success it
                // is closed after processing.
                primary = innerFailure;
                if (socket != null)
                  socket.close(); 
                throw primary;
              } 
              if (socket != null)
                socket.close(); 
            } catch (Throwable failure) {
              // The outer handler keeps the first failure and attaches a different later one as
              // suppressed, then rethrows it to the Exception handler below. An Error is not
              // caught there and ends the method through rethrow$.
              if (primary == null) {
                primary = failure;
              } else if (primary != failure) {
                primary.addSuppressed(failure);
              } 
              throw primary;
            } 
          } catch (Exception ex) {
            ex.printStackTrace();
            showInfo(StringCodec.decode(""));
          } 
        } catch (Exception exception) {}
      } 
    } catch (Throwable throwable) {
      // rethrow$ lets the caught Throwable leave the method without a throws clause.
      throw rethrow$(throwable);
    } 
  }

  /**
   * Fills all 56 entries of constants26. Everything else in the class indexes this table, so this
   * must run before any other code here.
   */
  private static void initConstants26() {
    constants26 = new int[56];
    constants26[0] = (0x56 ^ 0x75) << " ".length() & ~((0x44 ^ 0x67) << " ".length());
    constants26[1] = " ".length();
    constants26[2] = (0x84 ^ 0x83) << " ".length();
    constants26[3] = " ".length() << (" ".length() << " ".length());
    constants26[4] = " ".length() << " ".length();
    constants26[5] = -" ".length();
    constants26[6] = (0x41 ^ 0x4e) << (" ".length() << (" ".length() << " ".length()));
    constants26[7] = (0x2d ^ 0x28) << ("   ".length() << " ".length());
    constants26[8] = (0x5c ^ 0x59) << (0x5e ^ 0x5b);
    constants26[9] = 0x57 ^ 0x58;
    constants26[10] = 0x79 ^ 0x68;
    constants26[11] = 0xb0 ^ 0xb5;
    constants26[12] = (0xce ^ 0xc1) << (" ".length() << " ".length());
    constants26[13] = 300 + 30 - 127 + 422 << (" ".length() << (" ".length() << " ".length()));
    constants26[14] = (0xbf ^ 0xa6) << (" ".length() << " ".length());
    constants26[15] = "   ".length();
    constants26[16] = (0x9d ^ 0x98) << " ".length();
    constants26[17] = 0x89 ^ 0x8e;
    constants26[18] = 9470207 + 10569620 - 12512926 + 9250314;
    constants26[19] = "   ".length() << "   ".length();
    constants26[20] = " ".length() << ("   ".length() << " ".length());
    constants26[21] = "   ".length() << ("   ".length() << " ".length());
    constants26[22] = "   ".length() << " ".length();
    constants26[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants26[24] = " ".length() << "   ".length();
    constants26[25] = 0x1b ^ 0x10;
    constants26[26] = "   ".length() << (" ".length() << " ".length());
    constants26[27] = 0x3f ^ 0x12;
    constants26[28] = (8 ^ 5) << (" ".length() << " ".length());
    constants26[29] = 0x8a ^ 0xbd;
    constants26[30] = (0x50 ^ 0x41) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants26[31] = (0x3d ^ 0x38) << (" ".length() << " ".length());
    constants26[32] = 0x4d ^ 0x40;
    constants26[33] = (0xf6 ^ 0xb7) << " ".length();
    constants26[34] = 0x2d ^ 0x24;
    constants26[35] = (0x4e ^ 0x4b) << "   ".length();
    constants26[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants26[37] = 0x1a ^ 0x29;
    constants26[38] = 0xe1 ^ 0xc2;
    constants26[39] = 0x84 ^ 0x9d;
    constants26[40] = (0xa6 ^ 0xbf) << " ".length();
    constants26[41] = 0xa0 ^ 0x99;
    constants26[42] = 0x69 ^ 0x28;
    constants26[43] = (0xad ^ 0x90) << " ".length();
    constants26[44] = " ".length() << (0x37 ^ 0x32);
    constants26[45] = (0x4b ^ 0x36) << (" ".length() << " ".length());
    constants26[46] = 2249 + 3112 - 2815 + 1895 << " ".length();
    constants26[47] = 8641 + 7299 - 13511 + 6452;
    constants26[48] = 5640 + 5056 - 10183 + 8370;
    constants26[49] = (0xe ^ 1) << " ".length();
    constants26[50] = 116 + 129 - 1 + 311 << (" ".length() << (" ".length() << " ".length()));
    constants26[51] = 67126 + 71004 - 135845 + 86536;
    constants26[52] = 371918 + 111094 - 338840 + 744189;
    constants26[53] = 7496 + 64698 - -8815 + 18990;
    constants26[54] = 786032 + 192175 - 828248 + 738432;
    constants26[55] = 2111 + 2141 - 1377 + 458 << " ".length();
  }

  /**
   * Returns every static field to its default and drops the constants26 table. After this, any
   * method that reads the table throws NullPointerException until cinitclone runs again, and
   * getInstance builds a new controller; the instance fields of an existing controller are not
   * touched.
   */
  public static void clears() {
    noGraphics = false;
    overlayImage = null;
    musicOn = false;
    hideHint = false;
    blank = false;
    suspended = false;
    hasPointer = false;
    wideLayout = false;
    narrowLayout = false;
    extraFlag = false;
    instance = null;
    resources = null;
    running = false;
    keyDown = null;
    keyUp = null;
    keyHeld = null;
    pointerPressed = false;
    pointerDragged = false;
    pointerReleased = false;
    pointerX = 0;
    pointerY = 0;
    pressX = 0;
    pressY = 0;
    touchEvents = null;
    frameCount = 0;
    cooldownTicks = 0;
    slowTick = false;
    slowerTick = false;
    lastSlowMillis = 0L;
    lastSlowerMillis = 0L;
    legacyMode = false;
    screenWidth = 0;
    screenHeight = 0;
    cellWidth = 0;
    cellHeight = 0;
    currentScreen = null;
    popupMenu = null;
    loginScreen = null;
    mainMenu = null;
    gameScreen = null;
    modalDialog = null;
    dialogBox = null;
    hudScreen = null;
    settingsScreen = null;
    frameDrawer = null;
    menuScreen = null;
    tileImages = null;
    fillColor = 0;
    touchIndex = 0;
    flashTimer = 0;
    tileWidths = null;
    useTiles = false;
    topY = 0;
    row1Y = 0;
    row2Y = 0;
    row3Y = 0;
    row4Y = 0;
    bottomY = 0;
    midY = 0;
    cloudImage = null;
    sunImage = null;
    sprites = null;
    spriteWidth = 0;
    spriteHeight = 0;
    cloudX = null;
    cloudY = null;
    sunX = 0;
    sunY = 0;
    layoutType = 0;
    lastInputMillis = 0L;
    lastKey = 0;
    shiftTable = null;
    pendingX = null;
    pendingY = null;
    pendingFlag = null;
    sparkFrames = null;
    animationImage = null;
    cellImages = null;
    hasSplash = false;
    hasBanner = false;
    bannerImage = null;
    iconImage = null;
    iconImages = null;
    cachedWidth = 0;
    cachedFlag = 0;
    cachedValue = 0;
    timeLeft = 0;
    nowMillis = 0L;
    lastSecondMillis = 0L;
    netRunning = false;
    netAuthed = false;
    pendingLines = null;
    helloSent = false;
    constants26 = null;
  }

  /**
   * Throws any Throwable unchecked: the cast to the type parameter is not checked at runtime, so
   * checked exceptions pass through without being declared. It never returns normally; the
   * RuntimeException return type only lets callers write throw rethrow$(t).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
