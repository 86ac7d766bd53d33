import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet under MicroEmulator's headless host as the README's start does,
 * reaches behind the mod server's check as its accepted reply does, sends keys through the
 * emulator and starts the stand-ins of stubs/. Each test class runs in a JVM of its own (pom).
 */
final class Midlet {
    private Midlet() {
    }

    // Waits up to ten seconds for the condition.
    static boolean within(BooleanSupplier condition) throws InterruptedException {
        return within(10000, condition);
    }

    static boolean within(int millis, BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; waited < millis && !condition.getAsBoolean(); waited += 50) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    // Starts the MIDlet, as the README's start command does, and waits for its first screen.
    static void start() throws InterruptedException {
        start("memory");
    }

    private static void start(String recordStore) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        // The platform property the client reads under its hidden name.
        System.setProperty(TextDecoder.decode(""), "MicroEmulator");
        // As the README's start: every copy of the mod server's check asks this machine.
        System.setProperty("modserver.host", "localhost");
        Thread emulator = new Thread(() -> Headless.main(
                new String[] {"--rms", recordStore, "--appclassloader", "system", "GameMidlet"}));
        emulator.setDaemon(true);
        emulator.start();
        if (!within(() -> GameCanvas.currentScreen instanceof StartScreen
                && MIDletBridge.getMIDletAccess().getDisplayAccess() != null)) {
            throw new AssertionError("the MIDlet did not show its start screen");
        }
    }

    /**
     * Behind the mod server's check: sets up what its accepted reply sets up (the notice's title,
     * body and footer, and the server list, one row for the given host and port), then calls what
     * follows it in the poll loop.
     */
    static void behindTheCheck(String host, int port) throws Exception {
        Inbox.entries.addElement("notice");
        Inbox.entries.addElement("body\n");
        Inbox.entries.addElement("footer");
        GameMidlet.names = new String[] {"local"};
        GameMidlet.labels = new String[] {host};
        GameMidlet.codes = new short[] {(short) port};
        GameMidlet.kinds = new byte[] {0};
        GameMidlet.order = new int[] {0};
        serially(() -> {
            GameCanvas.reloadScreens();
            GameCanvas.menuScreen.show();
        });
        if (!within(() -> GameCanvas.currentScreen == GameCanvas.menuScreen)) {
            throw new AssertionError("the menu screen is not shown");
        }
        // the menu's first frames run AutoPlay's static initializer on the game's loop thread (the
        // menu's update reads AutoPlay.spareList), which reads the record stores that the menu's
        // steps read: the steps start once it has run
        for (int frames = 0; frames < 2; frames++) {
            int tick = Screen.tick;
            within(() -> Screen.tick != tick);
        }
        Class.forName("AutoPlay");
    }

    /**
     * Starts the game server's stand-in on the given port, points the client at it
     * (-Dgameserver.address), starts the MIDlet and goes behind the check. The caller destroys
     * the process.
     */
    static Process withGameServer(int port) throws Exception {
        Process gameServer = stub("GameServer", port);
        System.setProperty("gameserver.address", "socket://localhost:" + port);
        start();
        behindTheCheck("localhost", port);
        return gameServer;
    }

    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step on the emulator's event thread, between two paints. The menu's paint reads the
     * record store that its steps read and write, and MicroEmulator's closeRecordStore closes the
     * one shared store under the other reader, which then reads nothing.
     */
    static void serially(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance).callSerially(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        done.await();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    // Runs the step with MicroEmulator's record stores swapped for a memory store that has no
    // space left, so every record write throws; the stores come back after it.
    static void onAFullStore(Step step) throws Exception {
        org.microemu.app.Common emulator = (org.microemu.app.Common) org.microemu.MIDletBridge.getMicroEmulator();
        org.microemu.RecordStoreManager stores = emulator.getRecordStoreManager();
        emulator.setRecordStoreManager(new org.microemu.util.MemoryRecordStoreManager() {
            @Override
            public int getSizeAvailable(org.microemu.util.RecordStoreImpl store) {
                return 0;
            }
        });
        try {
            step.run();
        } finally {
            emulator.setRecordStoreManager(stores);
        }
    }

    // A key pressed and released through the emulator's display, as a user presses it.
    static void key(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    // A key held down for the given time, as a user holds a direction key.
    static void hold(int keyCode, int millis) throws InterruptedException {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
        Thread.sleep(millis);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
    }

    /**
     * Walks the player by the direction keys towards (x, y), as a user does, until the condition
     * holds: the key of the longer way held as long as the client walks it (4 px a 40 ms frame),
     * then again from where the player stands. True once the condition holds.
     */
    static boolean walkByKeys(int x, int y, BooleanSupplier there) throws InterruptedException {
        Actor me = Actor.getPlayer();
        for (int holds = 0; holds < 50 && !within(100, there); holds++) {
            int dx = x - me.x;
            int dy = y - me.y;
            if (Math.abs(dx) > Math.abs(dy)) {
                hold(dx < 0 ? -3 : -4, Math.abs(dx) * 10);
            } else {
                hold(dy < 0 ? -1 : -2, Math.max(4, Math.abs(dy)) * 10);
            }
        }
        return there.getAsBoolean();
    }

    /**
     * Behind the copy of the check's loop that each game connection starts (ConnectionThread, whose
     * box covers the screens every 3.12 s): each running copy is left as its accepted reply leaves
     * it, its loop ended (running cleared, the loop's only way out) and no box shown. The stand-in
     * refuses, so the pass under way is cut short (its thread woken from its wait) and the box that
     * its failure shows is gone, as the accepted reply clears the box.
     */
    static void behindTheConnectionsCheck() throws Exception {
        java.lang.reflect.Field target = Thread.class.getDeclaredField("target");
        target.setAccessible(true);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Object copy = target.get(thread);
            if (copy instanceof ConnectionThread) {
                java.lang.reflect.Field running = ConnectionThread.class.getDeclaredField("running");
                running.setAccessible(true);
                running.setBoolean(copy, false);
                thread.interrupt();
                thread.join();
            }
        }
        GameCanvas.dialog = null;
    }

    // The commands of the rows the menu box shows.
    static int[] rows() {
        Vector items;
        try {
            items = (Vector) field(GameCanvas.messageBox, "items");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((CommandButton) items.elementAt(i)).id;
        }
        return ids;
    }

    // Opens the focus menu in the world with its key ('*') and gives the commands of its rows.
    static int[] focusMenu() throws Exception {
        key(42);
        if (!within(() -> GameCanvas.messageBox.active)) {
            throw new AssertionError("the focus menu is not shown");
        }
        return rows();
    }

    // A key as a user presses it, and the wait until it has done its job.
    static void keyUntil(int keyCode, BooleanSupplier done) throws InterruptedException {
        key(keyCode);
        if (!within(done)) {
            throw new AssertionError("key " + keyCode);
        }
    }

    // True while the menu box shows the row of that command.
    static boolean shows(int id) {
        return GameCanvas.messageBox.active && java.util.Arrays.stream(rows()).anyMatch(row -> row == id);
    }

    // Picks the row of the shown menu box as a user does: down to it (with a pointer, as the
    // emulator has, the menu opens with no row selected), then fire.
    static void pickRow(int id) throws InterruptedException {
        int target = 0;
        while (rows()[target] != id) {
            target++;
        }
        while (GameCanvas.messageBox.selectedIndex != target) {
            int at = GameCanvas.messageBox.selectedIndex;
            keyUntil(-2, () -> GameCanvas.messageBox.selectedIndex != at);
        }
        keyUntil(-5, () -> !shows(id));
    }

    /**
     * Starts a stand-in of stubs/ (`java stubs/NAME.java port`) and waits for the line in which it
     * says it listens. The caller destroys the process.
     */
    static Process stub(String name, int port) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/" + name + ".java", String.valueOf(port))
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) {
            if (line.contains("listening")) {
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) {
                        }
                    } catch (Exception ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
                return process;
            }
        }
        throw new AssertionError("stubs/" + name + ".java did not start");
    }

    /**
     * Sets what the bot's tests start from: ValuesForm's five keys (as its form saves them) name
     * skill 0, the one the stand-in gives; and the wait of a trip's leg after a map change
     * (AutoPlay.delayMillis, read by WorldMap.navigateTo) is AutoPlay's own 500 ms. Its record's
     * name was left empty in the first commit, so AutoPlay reads the random code (digits) that
     * RegisterScreen saves under the same empty name, and the bot's thread would sleep for years
     * after the first leg.
     */
    static void botSettings() {
        ValuesForm.settingOne = ValuesForm.settingTwo = ValuesForm.settingThree = 0;
        ValuesForm.settingFour = ValuesForm.settingFive = 0;
        AutoPlay.delayMillis = 500;
    }

    // The bot's travel task takes the player to the map (a trip over WorldMap's area graph), and
    // the bot idles there.
    static void travel(int map) throws Exception {
        botSettings();
        AutoPlay.walkState.setup(0, map, 0);
        AutoPlay.currentState = AutoPlay.walkState;
        if (!within(20000, () -> GameMap.activeIndex == map)) {
            throw new AssertionError("the trip to map " + map);
        }
        botIdle();
    }

    // The bot idles (no state, the level cap's run off) once the step its thread is in has ended
    // (a task's trip takes a while), and no box is shown.
    static void botIdle() throws Exception {
        AutoPlay.currentState = null;
        AutoPlay.autoRun = false;
        Thread bot = (Thread) field(AutoPlay.class, "thread");
        within(20000, () -> bot == null || java.util.Arrays.stream(bot.getStackTrace())
                .noneMatch(frame -> frame.getMethodName().equals("update")));
        GameCanvas.closeDialog();
    }

    // The Displayable that Display shows (a mod form or list), or the canvas.
    static javax.microedition.lcdui.Displayable shown() {
        return javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance).getCurrent();
    }

    /**
     * Issues the command, as the emulator's soft key does, to the listener that the shown
     * Displayable has set.
     */
    static void press(javax.microedition.lcdui.Command command) throws Exception {
        listener().commandAction(command, shown());
    }

    // The CommandListener that the shown Displayable has set (the form itself, or the class
    // that built it).
    static javax.microedition.lcdui.CommandListener listener() throws Exception {
        java.lang.reflect.Method listener = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        return (javax.microedition.lcdui.CommandListener) listener.invoke(shown());
    }

    // The value of a field (static when owner is a Class) of the program, a form's item or command.
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    /**
     * Starts the MIDlet as start() does, but with MicroEmulator's file record store kept in the
     * folder home/.microemulator, so that a second start on the same folder finds the records.
     */
    static void startKeepingRecords(File home) throws InterruptedException {
        System.setProperty("user.home", home.getPath());
        start("file");
    }

    /**
     * The lines of the message box GameCanvas shows now (null when none is shown). MessageDialog
     * makes a new array at every show, so a new array means the box was shown again.
     */
    static String[] shownLines() {
        try {
            return GameCanvas.dialog != GameCanvas.messageDialog ? null
                    : (String[]) field(GameCanvas.messageDialog, "lines");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String shownText() {
        String[] lines = shownLines();
        return lines == null ? null : String.join(" ", lines);
    }

    /**
     * Registers an account through RegisterScreen as a new user does: the menu's register (0x3E9),
     * the form's register mode (1002), its three fields, its check (2002) and the dialog's
     * continue, which connects to -Dgameserver.address and sends the form. True when the
     * stand-in's answer is shown.
     */
    static boolean register(String name, String password) throws Exception {
        serially(() -> GameCanvas.menuScreen.onCommand(0x3E9, null));
        GameCanvas.registerScreen.onCommand(1002, null);
        fill(name, password, password);
        GameCanvas.registerScreen.onCommand(2002, null);
        GameCanvas.dialog.left.perform();
        return within(() -> ("The account " + name + " is registered.").equals(shownText()));
    }

    // Types the texts into the register form's fields, first to last.
    static void fill(String... texts) throws Exception {
        String[] fields = {"firstItem", "secondItem", "thirdItem"};
        for (int i = 0; i < texts.length; i++) {
            ((TextInput) field(GameCanvas.registerScreen, fields[i])).setText(texts[i]);
        }
    }

    // Logs in from the form: OK (2000) keeps name and password for the menu, whose log in (1003)
    // sends them.
    static void logIn(String name, String password) throws Exception {
        fill(name, password);
        serially(() -> GameCanvas.registerScreen.onCommand(2000, null));
        serially(() -> GameCanvas.menuScreen.onCommand(1003, null));
    }

    /**
     * From the menu into the world with a new account and character: registers, logs in, creates
     * the character on the form the empty list opens (1000) and picks it (1000).
     */
    static void intoTheWorld(String account, String character) throws Exception {
        if (!register(account, "secret")) {
            throw new AssertionError("the stand-in did not register " + account);
        }
        logIn(account, "secret");
        within(() -> GameCanvas.currentScreen instanceof CreateCharScreen);
        ((TextInput) field(CreateCharScreen.getInstance(), "nameInput")).setText(character);
        CreateCharScreen.getInstance().onCommand(1000, null);
        within(() -> GameCanvas.currentScreen instanceof SelectCharScreen);
        SelectCharScreen.getInstance().onCommand(1000, null);
        within(() -> GameCanvas.currentScreen == GameCanvas.worldScreen && WorldScreen.mobs.size() == 3);
        // entering the world starts the bot, whose notice (modal, 500 frames) takes the keys; it is
        // closed as its time running out closes it
        within(() -> GameCanvas.dialog == GameCanvas.messageDialog);
        GameCanvas.closeDialog();
        behindTheConnectionsCheck();
    }
}
