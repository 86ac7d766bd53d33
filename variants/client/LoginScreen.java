/*
 * Runs the client's start menu: it lays out and draws a box of three or four rows, moves a
 * selection with keys or pointer, and turns the chosen row into a command event handled in
 * onEvent. Static state is shared by every instance: saved and pending credentials, the command
 * grid, the per-server tables in ItemData and the connection flags. The command grid and the menu
 * labels must line up row for row, and both choose between the three-row and four-row layout by
 * whether any user name is known. connectLoop runs separately, polling a server until it gets a
 * greeting and the server list, then rebuilds the ItemData tables and re-inits the menu.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

public final class LoginScreen extends Screen implements CommandListener {
    /**
     * Menu box size and top-left corner, recomputed by every init() call from the screen size.
     */
    private int menuWidth;
    private int menuHeight;
    private int menuX;
    private int menuY;
    /**
     * Highlighted menu row; -1 means none, which leaves centerCommand unchanged in update() and
     * stops pointer taps from executing anything.
     */
    private int selectedIndex = constants[0];

    private static String[] menuItems;

    /**
     * Credentials loaded from Settings by cinitclone; the pending pair below takes precedence for
     * display and is copied into this pair by the 1003 and 10001 events.
     */
    public static String savedUser;
    public static String savedPassword;

    public static String pendingUser;
    public static String pendingPassword;

    private static Command primaryButton;
    private static Command secondaryButton;
    private static Command tertiaryButton;
    private static Command quaternaryButton;
    private static Command extraButton;

    /**
     * Two rows of commands indexed like menuItems: row 0 (three entries) for the layout without a
     * known user, row 1 (four entries) for the layout with one, so selectedIndex picks the command
     * of the highlighted label.
     */
    private static Command[][] buttonGrid;

    private static int selectedServer;

    /**
     * Evaluates to false at construction, so the countdown in update() starts only after a caller
     * sets this flag and a positive timerStart.
     */
    public boolean timerEnabled = constants[1] != 0;
    public long timerStart = 0;
    /**
     * Whole seconds left on the countdown; -1 hides the counter in render().
     */
    private long secondsLeft = -1;

    /**
     * Shared with connectLoop: the loop runs while connecting is true, connected records whether
     * the last greeting matched, and helloSent stops the prompt from being shown again once the
     * handshake was sent.
     */
    public static boolean connecting;
    public static boolean connected;
    public static ItemList messageList;
    public static boolean helloSent;

    static {
        Static.regClass(52);
        cinitclone();
    }

    /**
     * Resets static state to defaults; initConstants must come first because everything else here,
     * including instance field initializers, reads the constants table. A null from Settings
     * becomes "", so the equals("") checks in render, update and handleInput never see a null user
     * unless clears() ran.
     */
    public static void cinitclone() {
        initConstants();
        pendingUser = "";
        pendingPassword = "";
        primaryButton = null;
        secondaryButton = null;
        tertiaryButton = null;
        quaternaryButton = null;
        extraButton = null;
        buttonGrid = null;
        savedUser = Settings.getString(Strings.decode(""));
        savedPassword = Settings.getString(Strings.decode(""));

        if (savedUser == null) {
            savedUser = "";
        }
        if (savedPassword == null) {
            savedPassword = "";
        }

        messageList = new ItemList();
    }

    /**
     * Restores the stored server index if it lies in 0..itemNames.length-1, otherwise falls back
     * to index 0; either way setLevel applies it.
     */
    public static void loadSettings() {
        if ((selectedServer = Settings.getInt(Strings.decode(""))) >= 0 && selectedServer <= ItemData.itemNames.length - constants[2]) {
            setLevel(selectedServer);
        } else {
            setLevel(constants[1]);
        }
    }

    /**
     * A running Worker is stopped before the per-server values change underneath it; the index is
     * persisted, its value, size and flag entries copied into ItemData, Texts reloaded with 0 and
     * the message box moved to the server's offset entry.
     */
    public static void setLevel(int server) {
        if (Worker.getInstance().isRunning()) {
            Worker.getInstance().stop();
        }
        selectedServer = server;
        Settings.putInt(Strings.decode(""), server);
        ItemData.pendingText = ItemData.itemValues[selectedServer];
        ItemData.counter = ItemData.itemSizes[selectedServer];
        ItemData.mode = ItemData.itemFlags[selectedServer];
        Texts.load(constants[1]);
        Controller.messageBox.selectedIndex = ItemData.itemOffsets[selectedServer];
    }

    @Override
    public final void init() {
        // State 2 forces layout 0; any other state reloads the layout that is current before a new
        // one is picked below.
        Background.height = Controller.screenHeight;

        if (Controller.currentState == constants[3]) {
            Controller.loadLayout(constants[1]);
        } else {
            Controller.loadLayout(Layout.current);
        }
        super.init();
        if (Background.buffer != null) {
            Background.buffer = null;
        }

        // Picks a pseudo-random layout from the clock, 0 to 8, but 5 and 6 are replaced by 4, so
        // only seven values can result.
        if ((Layout.current = (byte) (System.currentTimeMillis() % 9)) == constants[4] || Layout.current == constants[5]) {
            Layout.current = (byte) constants[6];
        }

        Background.setEnabled(constants[2] != 0);
        Background.offset = constants[7];
        // Default box is 170 by 175; a 128-pixel-wide screen or one at most 208 high gets 126 by
        // 160 instead.
        menuWidth = constants[8];
        menuHeight = constants[9];

        if (Controller.screenWidth == constants[10] || Controller.screenHeight <= constants[11]) {
            menuWidth = constants[12];
            menuHeight = constants[13];
        }

        // Centers the box with integer halves: on 240 by 320 with the default size, menuX = 120 -
        // 85 = 35 and menuY = 160 - 87 = 73.
        menuX = Controller.screenWidth / constants[3] - menuWidth / constants[3];
        menuY = Controller.screenHeight / constants[3] - menuHeight / constants[3];

        if (Controller.screenHeight <= constants[14]) {
            menuY -= constants[15];
        }

        rightCommand = new Command(Strings.decode(""), Controller.instance, constants[16], null);
        leftCommand = null;
        selectedIndex = constants[0];

        // Without a pointer, row 0 starts highlighted so keys have a starting point; with a
        // pointer nothing is highlighted until a tap.
        if (!Controller.pointerEnabled) {
            selectedIndex = constants[1];
        }

        if (Controller.pointerEnabled && Controller.screenWidth >= constants[17]) {
            rightCommand.x = Controller.screenWidth / constants[3] + constants[18];
        }

        // The commands are static and built once, so later init() calls reuse them; their label is
        // empty when a pointer is available, otherwise the select text. Event ids: primary 1000,
        // secondary 1001, quaternary 1002, tertiary 1003.
        if (primaryButton == null) {
            primaryButton = new Command(Controller.pointerEnabled ? "" : Texts.selectText, this, constants[19], null);
            secondaryButton = new Command(Controller.pointerEnabled ? "" : Texts.selectText, this, constants[20], null);
            quaternaryButton = new Command(Controller.pointerEnabled ? "" : Texts.selectText, this, constants[21], null);
            tertiaryButton = new Command(Controller.pointerEnabled ? "" : Texts.selectText, this, constants[22], null);

            buttonGrid = new Command[constants[3]][];
            buttonGrid[constants[1]] = new Command[constants[23]];
            buttonGrid[constants[1]][constants[1]] = primaryButton;
            buttonGrid[constants[1]][constants[2]] = secondaryButton;
            buttonGrid[constants[1]][constants[3]] = quaternaryButton;

            buttonGrid[constants[2]] = new Command[constants[6]];
            buttonGrid[constants[2]][constants[1]] = tertiaryButton;
            buttonGrid[constants[2]][constants[2]] = primaryButton;
            buttonGrid[constants[2]][constants[3]] = secondaryButton;
            buttonGrid[constants[2]][constants[23]] = quaternaryButton;
        }

        // A saved or pending user gives four rows with an extra first row for event 1003;
        // otherwise three rows, matching buttonGrid row 1 or row 0 respectively.
        if ((savedUser != null && !savedUser.equals("")) || !pendingUser.equals("")) {
            menuItems = new String[constants[6]];
            menuItems[constants[1]] = Texts.resumeText;
            menuItems[constants[2]] = Texts.startText;
            menuItems[constants[3]] = Texts.accountText;
            menuItems[constants[23]] = Texts.serverText;
        } else {
            menuItems = new String[constants[23]];
            menuItems[constants[1]] = Texts.startText;
            menuItems[constants[2]] = Texts.accountText;
            menuItems[constants[3]] = Texts.serverText;
        }

        Controller.messageBox.selectedIndex = constants[1];
        ItemData.pendingText = ItemData.itemValues[constants[1]];

        // A stored index above -1 and below itemValues.length overrides the index-0 defaults set
        // just above.
        if (Settings.getInt(Strings.decode("")) > constants[0] && Settings.getInt(Strings.decode("")) < ItemData.itemValues.length) {
            Controller.messageBox.selectedIndex = Settings.getInt(Strings.decode(""));
            ItemData.pendingText = ItemData.itemValues[Settings.getInt(Strings.decode(""))];
        }

        // A random twelve-piece code is stored only when none exists yet, so it survives later
        // init() calls.
        if (Settings.getString(Strings.decode("")) == null) {
            Settings.putString(Strings.decode(""), randomCode());
        }
    }

    @Override
    public final void render(GraphicsContext g) {
        g.setColor(constants[1]);
        g.fillRect(constants[1], constants[1], Controller.screenWidth, Controller.screenHeight);

        Controller.paint(g);

        // The logo's center sits at Controller.quarterWidth horizontally and at menuY + 10
        // vertically.
        g.drawImage(Resources.logo, Controller.quarterWidth - Resources.logo.getWidth() / constants[3],
                menuY + constants[15] - Resources.logo.getHeight() / constants[3], constants[1]);

        // In key mode a message box index of -1 is pulled back to 0 so one entry is always
        // selected.
        if (!Controller.pointerEnabled && Controller.messageBox.selectedIndex == constants[0]) {
            Controller.messageBox.selectedIndex = constants[1];
        }

        // Rows start 50 pixels below menuY at a pitch of 35, each box 28 high and menuWidth - 20
        // wide from menuX + 10; for row 2 with menuY = 73 the box top is 123 + 70 = 193.
        int top = menuY + constants[24];

        for (int row = constants[1]; row < menuItems.length; row++) {
            g.setColor(Ui.boxColor);
            g.fillRect(menuX + constants[15], top + row * constants[25], menuWidth - constants[26], constants[27]);
            Ui.drawFrame(menuX + constants[15], top + row * constants[25], menuWidth - constants[26], constants[27], g);

            // The highlighted row is painted a second time in the highlight color over the normal
            // box.
            if (row == selectedIndex) {
                g.setColor(Ui.highlightColor);
                g.fillRect(menuX + constants[15], top + row * constants[25], menuWidth - constants[26], constants[27]);
                Ui.drawFrame(menuX + constants[15], top + row * constants[25], menuWidth - constants[26], constants[27], g);
            }

            if (row < menuItems.length) {
                if (savedUser.equals("") && pendingUser.equals("")) {
                    // In the three-row layout the server row is row 2; its label is followed by
                    // the name of the stored server index.
                    if (row == constants[3]) {
                        String itemText = ItemData.itemNames[Settings.getInt(Strings.decode(""))];
                        Fonts.regular.drawString(g, menuItems[row] + itemText,
                                menuX + menuWidth / constants[3],
                                top + row * constants[25] + constants[28], constants[3]);
                    } else {
                        Fonts.regular.drawString(g, menuItems[row], menuX + menuWidth / constants[3], top + row * constants[25] + constants[28],
                                constants[3]);
                    }
                } else {
                    // Row 0 of the four-row layout shows a masked name: the pending user wins over
                    // the saved one, and a saved name starting with the checked prefix adds no
                    // suffix.
                    if (row == 0) {
                        String suffix = !pendingUser.equals("")
                                ? Strings.decode("") + expand(pendingUser)
                                : savedUser.startsWith(Strings.decode("")) ? "" : Strings.decode("") + expand(savedUser);
                        Fonts.regular.drawString(g, menuItems[row] + suffix, menuX + menuWidth / constants[3],
                                top + row * constants[25] + constants[28], constants[3]);
                    } else if (row == constants[23]) {
                        String itemText = ItemData.itemNames[Settings.getInt(Strings.decode(""))];
                        Fonts.regular.drawString(g, menuItems[row] + itemText, menuX + menuWidth / constants[3],
                                top + row * constants[25] + constants[28], constants[3]);
                    } else {
                        Fonts.regular.drawString(g, menuItems[row], menuX + menuWidth / constants[3],
                                top + row * constants[25] + constants[28], constants[3]);
                    }
                }
            }
        }

        // The countdown is drawn at (5, 5) only while update() keeps secondsLeft positive.
        if (secondsLeft > 0) {
            Fonts.small.drawStringColored(g, Strings.decode("") + secondsLeft + Strings.decode(""),
                    constants[4], constants[4], constants[1], Fonts.timerColor);
        }

        // Soft commands are hidden while a dialog is open.
        if (Controller.dialog == null) {
            Ui.drawCommands(g, leftCommand, centerCommand, rightCommand);
        }

        super.render(g);
    }

    // Masks the user name: one replacement piece per character.
    public static String expand(String username) {
        // One decoded piece per character, so the result grows with the name's length; an empty
        // name gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = constants[1]; i < username.length(); i++) {
            builder.append(Strings.decode(""));
        }
        return builder.toString();
    }

    @Override
    public final void update() {
        // The grid row is chosen by the same user test as the labels, and the bound check keeps an
        // index from a longer menu from reaching past a shorter row.
        if (savedUser.equals("") && pendingUser.equals("")) {
            if (selectedIndex > constants[0] && selectedIndex < buttonGrid[constants[1]].length) {
                centerCommand = buttonGrid[constants[1]][selectedIndex];
            }
        } else if (selectedIndex > constants[0] && selectedIndex < buttonGrid[constants[2]].length) {
            centerCommand = buttonGrid[constants[2]][selectedIndex];
        }

        // Background offset advances one pixel per tick and wraps back to 100 once it exceeds
        // three screen widths plus 100, for example after 820 on a 240-wide screen.
        if ((Background.offset += constants[2]) > Controller.screenWidth * constants[23] + constants[7]) {
            Background.offset = constants[7];
        }

        if (timerEnabled && timerStart > 0) {
            // The countdown spans 31 seconds with integer division: 1 second after timerStart it
            // shows 30, and at or past 31 seconds the timer is disarmed and Net is restarted.
            secondsLeft = (timerStart + 31000 - System.currentTimeMillis()) / 1000;
            if (secondsLeft <= 0) {
                timerEnabled = constants[1] != 0;
                timerStart = 0;
                secondsLeft = -1;
                Net.restart();
            }
        }

        // Seconds and nanos are zeroed so the current time can equal a minute-precision entry in
        // Util.scheduledTimes.
        LocalTime now = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);

        // Schedule.triggered stops a second restart on later ticks inside the same scheduled
        // minute; this class only ever sets it.
        if (Util.scheduledTimes.contains(now) && !Schedule.triggered && Schedule.enabled) {
            Net.restart();
            Schedule.triggered = constants[2] != 0;
        }

        super.update();
    }

    @Override
    public final void handleInput() {
        // Key slots 2 or 4 move up and slots 8 or 6 move down; both directions wrap, so moving up
        // from row 0 lands on the last row and down from the last lands on row 0.
        if (Controller.keys[constants[3]] || Controller.keys[constants[6]]) {
            selectedIndex -= constants[2];
            if (selectedIndex < 0) {
                selectedIndex = menuItems.length - constants[2];
            }
        } else if (Controller.keys[constants[28]] || Controller.keys[constants[5]]) {
            selectedIndex += constants[2];
            if (selectedIndex > menuItems.length - constants[2]) {
                selectedIndex = constants[1];
            }
        }

        // The hit area starts 45 pixels below menuY and is 170 high, while rows are drawn from 50,
        // so the row number is computed from the +45 origin.
        if (Controller.pointerPressed &&
                Controller.isPointerInArea(
                        menuX + constants[15], menuY + constants[29], menuWidth - constants[15], constants[8])) {
            if (Controller.pointerMoved) {
                // Row from pointer position: a press 80 pixels below the area top gives 80 / 35 =
                // 2. Without movement the previous index is kept.
                selectedIndex = (Controller.pointerY - (menuY + constants[29])) / constants[25];
            }

            // A press inside the area runs the command for the current index at once; indexes past
            // the grid row, such as 4 from the bottom of the area, are ignored.
            if (savedUser.equals("") && pendingUser.equals("")) {
                if (selectedIndex > constants[0] && selectedIndex < buttonGrid[constants[1]].length) {
                    buttonGrid[constants[1]][selectedIndex].execute();
                }
            } else if (selectedIndex > constants[0] && selectedIndex < buttonGrid[constants[2]].length) {
                buttonGrid[constants[2]][selectedIndex].execute();
            }
        }

        super.handleInput();
        // Key flags are cleared after the base class saw them, so a held-over press cannot move
        // the selection twice.
        Controller.clearKeyFlags();
    }

    private void exitMenu() {
        // When the Worker is not ready a status 5 message is shown before the help screen.
        if (!Worker.getInstance().ready) {
            Controller.showStatus(constants[4]);
        }
        Controller.showHelp();
    }

    public static boolean isGuest() {
        // A missing name (null) counts as not a guest; an empty name or one with the checked
        // prefix counts as a guest.
        if (savedUser != null && (savedUser.startsWith(Strings.decode("")) || savedUser.equals(""))) {
            return constants[2] != 0;
        }
        return constants[1] != 0;
    }

    public static String randomCode() {
        String code = "";
        // Twelve pieces, each the decimal text of RandomUtil.nextInt(0, 9), appended in order.
        for (int i = constants[1]; i < constants[31]; i++) {
            String digit = Integer.toString(RandomUtil.nextInt(constants[1], constants[30]));
            code += digit;
        }
        return code;
    }

    @Override
    public final void onEvent(int event, Object value) {
        // Events from 20000 upward select a server by index.
        if (event >= constants[32]) {
            // A running Worker is stopped before the server tables are switched.
            switch (Worker.getInstance().isRunning() ? constants[2] : constants[1]) {
                case 1:
                    Worker.getInstance().stop();
                    break;
            }

            // Unlike setLevel, the message box index is set to the raw list index and Texts are
            // not reloaded; connectLoop fills itemOffsets[i] with i, so after a fresh load both
            // give the same index.
            int i = event - constants[32];
            Controller.messageBox.visible = constants[1] != 0;
            ItemData.pendingText = ItemData.itemValues[i];
            ItemData.counter = ItemData.itemSizes[i];
            ItemData.mode = ItemData.itemFlags[i];

            Settings.putInt(Strings.decode(""), i);
            Controller.messageBox.selectedIndex = i;
            return;
        }

        switch (event) {
            // Event 1000: a guest with a non-empty saved name must confirm through a dialog whose
            // first command raises 10001; anyone else logs in straight away.
            case 1000: {
                if (isGuest() && !savedUser.equals("")) {
                    Controller.showDialog(Texts.warningTitle, new Command(Texts.resumeText, this, constants[33], null),
                            new Command(Texts.backText, Controller.instance, constants[34], null));
                } else {
                    exitMenu();
                    Session.getInstance().login(Strings.decode(""), Strings.decode(""), Strings.decode(""));
                }
                break;
            }
            case 1001: {
                // Event 1001: the same guest check, but only when no pending user exists;
                // confirmation raises 10004, which also ends in gameScreen.init().
                if (isGuest() && !savedUser.equals("") && pendingUser.equals("")) {
                    Controller.showDialog(Texts.warningTitle, new Command(Texts.confirmText, this, constants[35], null),
                            new Command(Texts.backText, Controller.instance, constants[34], null));
                } else {
                    Controller.gameScreen.init();
                }
                break;
            }

            case 1002: {
                LoginScreen screen = this;
                // Event 1002: each server name becomes a command with id 20000 plus its index, so
                // picking one re-enters this method through the server branch above.
                ItemList items = new ItemList();

                for (int i = constants[1]; i < ItemData.itemNames.length; i++) {
                    items.addElement(new Command(ItemData.itemNames[i], screen, i + constants[32], null));
                }

                Controller.messageBox.setItems(items);

                // A pre-selected entry is set only in key mode and only when a server index was
                // ever stored.
                if (Settings.getInt(Strings.decode("")) != constants[0] && !Controller.pointerEnabled) {
                    Controller.messageBox.selectedIndex = ItemData.itemOffsets[Settings.getInt(Strings.decode(""))];
                }
                break;
            }

            case 1003: {
                exitMenu();
                // Event 1003: pending credentials are promoted and persisted before the login, so
                // the login uses the newly entered pair.
                if (!pendingUser.equals("")) {
                    savedUser = pendingUser;
                    savedPassword = pendingPassword;
                    pendingUser = "";
                    pendingPassword = "";
                    Settings.putString(Strings.decode(""), savedUser);
                    Settings.putString(Strings.decode(""), savedPassword);
                }
                Session.getInstance().login(savedUser, savedPassword, Strings.decode(""));
                break;
            }

            case 10001: {
                exitMenu();
                // Event 10001 logs in with fixed decoded values first and promotes pending
                // credentials only afterwards, so the login does not use them.
                Session.getInstance().login(Strings.decode(""), Strings.decode(""), Strings.decode(""));
                if (!pendingUser.equals("")) {
                    savedUser = pendingUser;
                    savedPassword = pendingPassword;
                    pendingUser = "";
                    pendingPassword = "";
                    Settings.putString(Strings.decode(""), savedUser);
                    Settings.putString(Strings.decode(""), savedPassword);
                }
                break;
            }

            case 10004:
                Controller.dialog = null;
                Controller.gameScreen.init();
                break;
        }
    }

    // Polls the server until it answers with the expected greeting and the server list.
    public static void connectLoop() {
        // Each pass waits 3120 ms, so attempts are spaced at least that far apart; the loop ends
        // only when a full server list is parsed and connecting is set false.
        while (connecting) {
            try {
                if (!helloSent) {
                    Controller.showPrompt();
                }

                Thread.sleep(3120);

                String host = Strings.decode("");
                int port = constants[36];

                try (Socket socket = Net.openSocket(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The writer is built with autoflush on, so println sends the handshake at
                    // once.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            constants[2] != 0);

                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                    // The handshake is sent only while not connected; once a greeting matched,
                    // later passes just read.
                    if (!connected) {
                        pw.println(Resources.handshake);
                        helloSent = constants[2] != 0;
                    }

                    // A null first line throws here and lands in the inner catch, which shows an
                    // info message and lets the loop retry.
                    connected = br.readLine().trim().equals(Strings.decode(""));

                    if (connected) {
                        // Expected reply order: header, line count, that many body lines, trailer,
                        // the item line, then the message line; the three notice parts are stored
                        // as separate entries.
                        String header = br.readLine();
                        int lineCount = Integer.parseInt(br.readLine());

                        StringBuffer body = new StringBuffer();
                        for (int line = constants[1]; line < lineCount; line++) {
                            body.append(br.readLine()).append(Strings.decode(""));
                        }

                        String trailer = br.readLine();

                        Notices.entries.addElement(header);
                        Notices.entries.addElement(body.toString());
                        Notices.entries.addElement(trailer);

                        String itemsLine = br.readLine();
                        String messagesLine = br.readLine();

                        String[] messages = Util.split(messagesLine, Strings.decode(""));
                        for (int i = constants[1]; i < messages.length; i++) {
                            messageList.addElement(messages[i].trim());
                        }

                        Controller.dialog = null;

                        try {
                            // Each item record must split into at least four fields: name, value,
                            // a short size and a byte flag; a missing field or bad number jumps to
                            // the catch, shows info and keeps connecting true so the next pass
                            // retries.
                            String[] itemData = Util.split(itemsLine, Strings.decode(""));

                            ItemData.itemNames = new String[itemData.length];
                            ItemData.itemValues = new String[itemData.length];
                            ItemData.itemSizes = new short[itemData.length];
                            ItemData.itemFlags = new byte[itemData.length];
                            ItemData.itemOffsets = new int[itemData.length];

                            for (int i = constants[1]; i < itemData.length; i++) {
                                String[] s = Util.split(itemData[i].trim(), Strings.decode(""));

                                ItemData.itemNames[i] = s[constants[1]];
                                ItemData.itemValues[i] = s[constants[2]];
                                ItemData.itemSizes[i] = Short.parseShort(s[constants[3]]);
                                ItemData.itemFlags[i] = Byte.parseByte(s[constants[23]]);
                                // Offsets are just the list positions, which later become message
                                // box indexes.
                                ItemData.itemOffsets[i] = i;
                            }

                            // The new tables are saved and screens rebuilt before the menu is
                            // re-initialized, since init() reads ItemData.itemValues.
                            ItemData.saveData();
                            Settings.save();
                            Controller.reloadScreens();
                            Controller.menuScreen.init();

                            connecting = constants[1] != 0;
                        } catch (Exception e) {
                            Controller.showInfo(Strings.decode(""));
                        }
                    } else {
                        // When the greeting does not match, the next line is shown to the user.
                        Controller.showInfo(br.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Controller.showInfo(Strings.decode(""));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Declared without an initializer, so the array assigned by the static block through
     * initConstants is not overwritten later in class initialization.
     */
    private static int[] constants;

    private static void initConstants() {
        // Thirty-seven fixed values used throughout for sizes, offsets, key slots and event ids;
        // several of them also serve as 0, 1 and 2 in index and boolean expressions.
        constants = new int[37];
        constants[0] = -1;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 5;
        constants[5] = 6;
        constants[6] = 4;
        constants[7] = 100;
        constants[8] = 170;
        constants[9] = 175;
        constants[10] = 128;
        constants[11] = 208;
        constants[12] = 126;
        constants[13] = 160;
        constants[14] = 250;
        constants[15] = 10;
        constants[16] = 8885;
        constants[17] = 320;
        constants[18] = 88;
        constants[19] = 1000;
        constants[20] = 1001;
        constants[21] = 1002;
        constants[22] = 1003;
        constants[23] = 3;
        constants[24] = 50;
        constants[25] = 35;
        constants[26] = 20;
        constants[27] = 28;
        constants[28] = 8;
        constants[29] = 45;
        constants[30] = 9;
        constants[31] = 12;
        constants[32] = 20000;
        constants[33] = 10001;
        constants[34] = 8882;
        constants[35] = 10004;
        constants[36] = 6666;
    }

    /**
     * Nulls every static reference, including the constants table, so cinitclone must run again
     * before any other method of this class is used.
     */
    public static void clears() {
        menuItems = null;
        savedUser = null;
        savedPassword = null;
        pendingUser = null;
        pendingPassword = null;
        primaryButton = null;
        secondaryButton = null;
        tertiaryButton = null;
        quaternaryButton = null;
        extraButton = null;
        buttonGrid = null;
        selectedServer = 0;
        connecting = false;
        connected = false;
        messageList = null;
        helloSent = false;
        constants = null;
    }
}
