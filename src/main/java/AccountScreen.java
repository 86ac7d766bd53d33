/*
 * Runs the account menu: it picks and stores the game server, lays out a centered box of menu
 * rows, moves the highlighted row by keys or pointer, and turns the chosen row into a login,
 * registration or server-list command. The saved credentials and a pending login live in static
 * fields that initStatics loads from record storage, so show, paint, update and onCommand all
 * branch on whether a saved or pending name exists. update runs a countdown and a clock check, and
 * either one can start the NetworkClient worker. networkLoop, when called, repeats a socket
 * exchange until the server answers with the expected reply, then rebuilds the GameMidlet server
 * tables and moves on to the menu screen. The static initializer fills the constants table before
 * anything else reads it.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.Vector;

/**
 * Acts both as the screen and as the handler for its own menu buttons, so the ids of the buttons
 * built in show come back to onCommand.
 */
public final class AccountScreen
extends Screen
implements CommandHandler {
    /**
     * Box geometry is computed in show and read by paint for drawing and by lateUpdate for pointer
     * hit tests.
     */
    private int boxWidth;
    private int boxHeight;
    private int boxX;
    private int boxY;
    /**
     * Highlighted row, used as an index into items; the first table entry means no row is
     * highlighted, and update and lateUpdate act only on values above it.
     */
    private int selectedIndex = constants[0];
    /**
     * Rebuilt in each show: four labels when a name is saved or pending, three otherwise, so it
     * lines up with the matching buttonGroups row.
     */
    private static String[] items;
    /**
     * Saved credentials, read from storage in initStatics and written back when onCommand promotes
     * a pending login.
     */
    public static String accountName;
    public static String accountPassword;
    /**
     * A login entered but not yet used; commands 10001 and 1003 move it into accountName and
     * accountPassword and then clear it.
     */
    public static String pendingName;
    public static String pendingPassword;
    /**
     * Shared by every instance and created only on the first show; the fields are reset to null
     * when the statics are reset.
     */
    private static CommandButton firstButton;
    private static CommandButton secondButton;
    private static CommandButton thirdButton;
    private static CommandButton fourthButton;
    private static CommandButton fifthButton;
    /**
     * Two rows of buttons: one with three buttons for when no name is saved or pending, and one
     * with four that puts thirdButton first.
     */
    private static CommandButton[][] buttonGroups;
    private static int serverIndex;
    /**
     * Countdown state: countdownEnd is a start time in milliseconds, and a secondsLeft of -1 means
     * there is nothing to draw.
     */
    public boolean countdownActive = constants[1] != 0;
    public long countdownEnd = 0L;
    private long secondsLeft = -1L;
    /**
     * Keeps networkLoop going; it is cleared after a server list has loaded.
     */
    public static boolean serverRunning;
    /**
     * Whether the last reply's first line matched the expected value; until it does, every attempt
     * sends the client id again.
     */
    public static boolean handshakeOk;
    /**
     * Names taken from the server reply; each successful reply appends to it and never replaces
     * it.
     */
    public static Vector entries;
    public static boolean greeted;
    private static int[] constants;

    static {
        Static.regClass(52);
        AccountScreen.initStatics();
    }

    /**
     * Resets the shared state. Dropping the buttons makes the next show build them again, and
     * replacing a null loaded name or password with an empty string lets paint and update call
     * equals on them without null checks.
     */
    public static void initStatics() {
        // Fills the table first, because the instance field initializers and every later method
        // read it.
        AccountScreen.initConstants35();
        pendingName = "";
        pendingPassword = "";
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        fifthButton = null;
        buttonGroups = null;
        accountName = RecordStorage.loadText(TextDecoder.decode(""));
        accountPassword = RecordStorage.loadText(TextDecoder.decode(""));
        if (accountName == null) {
            accountName = "";
        }
        if (accountPassword == null) {
            accountPassword = "";
        }
        entries = new Vector();
    }

    /**
     * Accepts the stored server byte only if it lies from zero up to the length of
     * GameMidlet.names less one table step; a missing or out-of-range value falls back to a fixed
     * default index.
     */
    public static void loadSavedServer() {
        if ((serverIndex = RecordStorage.loadByte(TextDecoder.decode(""))) >= 0 && serverIndex <= GameMidlet.names.length - constants[2]) {
            AccountScreen.selectServer(serverIndex);
        } else {
            AccountScreen.selectServer(constants[1]);
        }
    }

    /**
     * Switches to a server. Any open connection is dropped, since it belongs to the previous
     * server. The index is stored, that server's label, code and kind are copied into GameMidlet,
     * the texts are reloaded, and the message box points at the server's order slot. The index
     * must be valid for every GameMidlet array, or the lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void selectServer(int index) {
        if (NetClient.getInstance().isConnected()) {
            NetClient.getInstance().disconnect();
        }
        AccountScreen.serverIndex = index;
        RecordStorage.saveByte(TextDecoder.decode(""), index);
        GameMidlet.text = GameMidlet.labels[AccountScreen.serverIndex];
        GameMidlet.limit = GameMidlet.codes[AccountScreen.serverIndex];
        GameMidlet.state = GameMidlet.kinds[AccountScreen.serverIndex];
        Texts.load(constants[1]);
        GameCanvas.messageBox.selectedIndex = GameMidlet.order[AccountScreen.serverIndex];
    }

    /**
     * Runs each time the screen appears: it picks a layout, centers the box, builds the buttons
     * once, rebuilds items from the account state, restores the saved server selection and stores
     * a random code on first use.
     */
    @Override
    public final void show() {
        WorldScreen.viewHeight = GameCanvas.screenHeight;
        if (GameCanvas.backgroundLayout == constants[3]) {
            GameCanvas.loadLayout(constants[1]);
        } else {
            GameCanvas.loadLayout(GameMap.layoutId);
        }
        super.show();
        if (WorldScreen.backImage != null) {
            WorldScreen.backImage = null;
        }
        // Picks the next layout from the clock: millis % 9 gives 0 to 8, so 1234567 ms gives 1,
        // which is kept unless it equals one of the two excluded values, in which case a fixed
        // layout replaces it.
        if ((GameMap.layoutId = (byte)(System.currentTimeMillis() % 9L)) == constants[4] || GameMap.layoutId == constants[5]) {
            GameMap.layoutId = (byte)constants[6];
        }
        WorldScreen.setReady(constants[2] != 0);
        WorldScreen.cameraX = constants[7];
        this.boxWidth = constants[8];
        this.boxHeight = constants[9];
        // Uses the smaller box size on a screen of one exact width, or on any screen at or under a
        // height limit.
        if (GameCanvas.screenWidth == constants[10] || GameCanvas.screenHeight <= constants[11]) {
            this.boxWidth = constants[12];
            this.boxHeight = constants[13];
        }
        // The screen size and the box size share one divisor, so the box's middle sits at the
        // screen's middle on both axes.
        this.boxX = GameCanvas.screenWidth / constants[3] - this.boxWidth / constants[3];
        this.boxY = GameCanvas.screenHeight / constants[3] - this.boxHeight / constants[3];
        // Short screens move the box up to leave room for the logo drawn above it.
        if (GameCanvas.screenHeight <= constants[14]) {
            this.boxY -= constants[15];
        }
        // This button's handler is the canvas, not this screen, so its command never reaches
        // onCommand.
        this.rightButton = new CommandButton(TextDecoder.decode(""), GameCanvas.instance, constants[16], null);
        this.leftButton = null;
        this.selectedIndex = constants[0];
        // With keys only, a row starts highlighted so the arrows have a place to start; with a
        // pointer, nothing is highlighted until the pointer moves.
        if (!GameCanvas.pointerEnabled) {
            this.selectedIndex = constants[1];
        }
        if (GameCanvas.pointerEnabled && GameCanvas.screenWidth >= constants[17]) {
            this.rightButton.x = GameCanvas.screenWidth / constants[3] + constants[18];
        }
        if (firstButton == null) {
            firstButton = new CommandButton(GameCanvas.pointerEnabled ? "" : Texts.emptyText, this, constants[19], null);
            secondButton = new CommandButton(GameCanvas.pointerEnabled ? "" : Texts.emptyText, this, constants[20], null);
            fourthButton = new CommandButton(GameCanvas.pointerEnabled ? "" : Texts.emptyText, this, constants[21], null);
            thirdButton = new CommandButton(GameCanvas.pointerEnabled ? "" : Texts.emptyText, this, constants[22], null);
            buttonGroups = new CommandButton[constants[3]][];
            AccountScreen.buttonGroups[constants[1]] = new CommandButton[]{firstButton, secondButton, fourthButton};
            AccountScreen.buttonGroups[constants[2]] = new CommandButton[]{thirdButton, firstButton, secondButton, fourthButton};
        }
        // Operator precedence makes this read as (saved name non-empty) or (pending name
        // non-empty); either one adds the leading account row.
        if (accountName != null && !accountName.equals("") || !pendingName.equals("")) {
            items = new String[]{Texts.primaryLabel, Texts.secondaryLabel, Texts.tertiaryLabel, Texts.quaternaryLabel};
        } else {
            items = new String[]{Texts.secondaryLabel, Texts.tertiaryLabel, Texts.quaternaryLabel};
        }
        GameCanvas.messageBox.selectedIndex = constants[1];
        GameMidlet.text = GameMidlet.labels[constants[1]];
        // Restores the stored server only when the byte lies in range of GameMidlet.labels;
        // otherwise the defaults set just above remain.
        if (RecordStorage.loadByte(TextDecoder.decode("")) > constants[0] && RecordStorage.loadByte(TextDecoder.decode("")) < GameMidlet.labels.length) {
            GameCanvas.messageBox.selectedIndex = RecordStorage.loadByte(TextDecoder.decode(""));
            GameMidlet.text = GameMidlet.labels[RecordStorage.loadByte(TextDecoder.decode(""))];
        }
        // The random code is made only once and is kept in storage across later shows.
        if (RecordStorage.loadText(TextDecoder.decode("")) == null) {
            RecordStorage.saveText(TextDecoder.decode(""), AccountScreen.randomCode());
        }
    }

    /**
     * Clears the screen and draws the background, the logo above the box, one framed row per item
     * with the highlighted row filled in a second color, the countdown while it runs, and the
     * command buttons when no dialog is open.
     */
    @Override
    public final void paint(Painter painter) {
        painter.setColor(constants[1]);
        painter.fillRect(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.drawBackground(painter);
        painter.drawImage(RegisterScreen.logoImage, GameCanvas.halfWidth - RegisterScreen.logoImage.getWidth() / constants[3], this.boxY + constants[15] - RegisterScreen.logoImage.getHeight() / constants[3], constants[1]);
        // Keys-only devices never keep the no-selection value in the message box; it is reset to
        // the default index.
        if (!GameCanvas.pointerEnabled && GameCanvas.messageBox.selectedIndex == constants[0]) {
            GameCanvas.messageBox.selectedIndex = constants[1];
        }
        // Row tops start at a fixed offset below the box and step by one table height per row, so
        // row r sits at n + r × step.
        int n = this.boxY + constants[24];
        int n2 = constants[1];
        while (n2 < items.length) {
            painter.setColor(FrameRenderer.accentColor);
            painter.fillRect(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27]);
            FrameRenderer.drawFrameOutline(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27], painter);
            if (n2 == this.selectedIndex) {
                painter.setColor(FrameRenderer.altColor);
                painter.fillRect(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27]);
                FrameRenderer.drawFrameOutline(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27], painter);
            }
            if (n2 < items.length) {
                // The row that shows the current server name has a different index in each list,
                // because the four-row list adds a leading account row.
                if (accountName.equals("") && pendingName.equals("")) {
                    if (n2 == constants[3]) {
                        String string = GameMidlet.names[RecordStorage.loadByte(TextDecoder.decode(""))];
                        BitmapFont.smallFont.drawText(painter, new StringBuilder(String.valueOf(items[n2])).append(string).toString(), this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                    } else {
                        BitmapFont.smallFont.drawText(painter, items[n2], this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                    }
                } else if (n2 == 0) {
                    // A pending name takes precedence over the saved one; blankOf masks the name
                    // to its length, and a saved name that starts with the same decoded prefix
                    // isGuest checks shows no mask.
                    BitmapFont.smallFont.drawText(painter, new StringBuilder(String.valueOf(items[n2])).append(!pendingName.equals("") ? new StringBuilder(TextDecoder.decode("")).append(AccountScreen.blankOf(pendingName)).toString() : (accountName.startsWith(TextDecoder.decode("")) ? "" : new StringBuilder(TextDecoder.decode("")).append(AccountScreen.blankOf(accountName)).toString())).toString(), this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                } else if (n2 == constants[23]) {
                    String string = GameMidlet.names[RecordStorage.loadByte(TextDecoder.decode(""))];
                    BitmapFont.smallFont.drawText(painter, new StringBuilder(String.valueOf(items[n2])).append(string).toString(), this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                } else {
                    BitmapFont.smallFont.drawText(painter, items[n2], this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                }
            }
            ++n2;
        }
        // The countdown is drawn only while update reports whole seconds left above zero.
        if (this.secondsLeft > 0L) {
            BitmapFont.buttonFont.drawTextOutlined(painter, new StringBuilder(TextDecoder.decode("")).append(this.secondsLeft).append(TextDecoder.decode("")).toString(), constants[4], constants[4], constants[1], BitmapFont.menuFont);
        }
        if (GameCanvas.dialog == null) {
            FrameRenderer.drawItemSlots(painter, this.leftButton, this.topButton, this.rightButton);
        }
        super.paint(painter);
    }

    // Returns one mask character per character of the given text.
    public static String blankOf(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = constants[1];
        // An empty text gives an empty mask.
        while (i < text.length()) {
            stringBuilder.append(TextDecoder.decode(""));
            ++i;
        }
        return stringBuilder.toString();
    }

    /**
     * Makes the top button follow the highlighted row in the button row that matches the account
     * state; an index out of range leaves the previous top button in place. It also scrolls the
     * background and checks the two timed triggers.
     */
    @Override
    public final void update() {
        if (accountName.equals("") && pendingName.equals("")) {
            if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[1]].length) {
                this.topButton = AccountScreen.buttonGroups[constants[1]][this.selectedIndex];
            }
        } else if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[2]].length) {
            this.topButton = AccountScreen.buttonGroups[constants[2]][this.selectedIndex];
        }
        // Scrolls the background one step per frame, wrapping back to the start once cameraX
        // passes a multiple of the screen width plus the start offset.
        if ((WorldScreen.cameraX += constants[2]) > GameCanvas.screenWidth * constants[23] + constants[7]) {
            WorldScreen.cameraX = constants[7];
        }
        if (this.countdownActive && this.countdownEnd > 0L) {
            // With countdownEnd = t, now = t + 1000 gives (31000 − 1000) / 1000 = 30; integer
            // division keeps it at 1 until more than 30000 ms have passed, then it hits 0 and the
            // worker starts.
            this.secondsLeft = (this.countdownEnd + 31000L - System.currentTimeMillis()) / 1000L;
            if (this.secondsLeft <= 0L) {
                // Resets the countdown so the worker starts only once for each countdownEnd.
                this.countdownActive = constants[1] != 0;
                this.countdownEnd = 0L;
                this.secondsLeft = -1L;
                NetworkClient.startWorker();
            }
        }
        // Dropping seconds and nanos lets a time in spareList match for that whole minute; setting
        // ready stops later frames from starting the worker again.
        LocalTime localTime = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
        if (AutoPlay.spareList.contains(localTime) && !TimeSettingsForm.ready && TimeSettingsForm.option1Selected) {
            NetworkClient.startWorker();
            TimeSettingsForm.ready = constants[2] != 0;
        }
        super.update();
    }

    /**
     * Moves the highlight with the arrow keys, wrapping past either end to the other end, and maps
     * pointer position to a row.
     */
    @Override
    public final void lateUpdate() {
        if (GameCanvas.keyJustPressed[constants[3]] || GameCanvas.keyJustPressed[constants[6]]) {
            this.selectedIndex -= constants[2];
            if (this.selectedIndex < 0) {
                this.selectedIndex = items.length - constants[2];
            }
        } else if (GameCanvas.keyJustPressed[constants[28]] || GameCanvas.keyJustPressed[constants[5]]) {
            this.selectedIndex += constants[2];
            if (this.selectedIndex > items.length - constants[2]) {
                this.selectedIndex = constants[1];
            }
        }
        // While the pointer is held inside the row area, moving it picks the row at (pointerY −
        // row top) / step, so with a step of s pixels a point 2.5·s below the top picks row 2. The
        // matching button is performed on every frame the pointer stays held there.
        if (GameCanvas.pointerHeld && GameCanvas.isPointerInArea(this.boxX + constants[15], this.boxY + constants[29], this.boxWidth - constants[15], constants[8])) {
            if (GameCanvas.pointerMoved) {
                this.selectedIndex = (GameCanvas.pointerY - (this.boxY + constants[29])) / constants[25];
            }
            if (accountName.equals("") && pendingName.equals("")) {
                if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[1]].length) {
                    AccountScreen.buttonGroups[constants[1]][this.selectedIndex].perform();
                }
            } else if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[2]].length) {
                AccountScreen.buttonGroups[constants[2]][this.selectedIndex].perform();
            }
        }
        super.lateUpdate();
        // Clears the key flags after handling, so one press moves the highlight only once.
        GameCanvas.clearKeyFlags();
    }

    /**
     * Runs before every login send; it adds a status notice only when there is no connection, and
     * always shows the prompt.
     */
    private void leaveScreen() {
        if (!NetClient.getInstance().connected) {
            GameCanvas.showStatus(constants[4]);
        }
        GameCanvas.showPrompt();
    }

    /**
     * True when the saved name is empty or starts with the decoded prefix; a null name gives
     * false.
     */
    public static boolean isGuest() {
        if (accountName != null && (accountName.startsWith(TextDecoder.decode("")) || accountName.equals(""))) {
            return constants[2] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Joins decimal strings of random numbers drawn between two table bounds; the count comes from
     * the table, and the length in characters depends on how many digits each drawn number has.
     */
    public static String randomCode() {
        String code = "";
        int i = constants[1];
        while (i < constants[31]) {
            String digit = Integer.toString(Utils.randomBetween(constants[1], constants[30]));
            code = new StringBuilder(String.valueOf(code)).append(digit).toString();
            ++i;
        }
        return code;
    }

    @Override
    public final void onCommand(int id, Object data) {
        // Events from the server selection menu carry the server index above this offset.
        if (id >= constants[32]) {
            if (NetClient.getInstance().isConnected()) {
                NetClient.getInstance().disconnect();
            }
            // Taking away the offset leaves the server index, so an id of offset + 2 selects
            // server 2, closes the message box, copies that server's entries and stores the
            // choice.
            id -= constants[32];
            GameCanvas.messageBox.active = constants[1] != 0;
            GameMidlet.text = GameMidlet.labels[id];
            GameMidlet.limit = GameMidlet.codes[id];
            GameMidlet.state = GameMidlet.kinds[id];
            RecordStorage.saveByte(TextDecoder.decode(""), id);
            GameCanvas.messageBox.selectedIndex = id;
            return;
        }
        switch (id) {
            // A login is about to replace a saved name that passes isGuest, so a confirmation
            // dialog is shown first; its confirm id comes back here, and its back button goes to
            // the canvas. Otherwise the login is sent with fixed decoded values.
            case 0x3E8: {
                if (AccountScreen.isGuest() && !accountName.equals("")) {
                    GameCanvas.showDialog(Texts.confirmTitle, new CommandButton(Texts.primaryLabel, this, constants[33], null), new CommandButton(Texts.backLabel, GameCanvas.instance, constants[34], null));
                    return;
                }
                this.leaveScreen();
                PacketSender.getInstance().sendAuth(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""));
                break;
            }
            case 0x3E9: {
                // Registration asks for confirmation only when a saved name that passes isGuest
                // would be replaced and no pending login exists.
                if (AccountScreen.isGuest() && !accountName.equals("") && pendingName.equals("")) {
                    GameCanvas.showDialog(Texts.confirmTitle, new CommandButton(Texts.changeLabel, this, constants[35], null), new CommandButton(Texts.backLabel, GameCanvas.instance, constants[34], null));
                    return;
                }
                GameCanvas.registerScreen.show();
                return;
            }
            case 1002: {
                // Builds one button per server with id offset + index, so a choice comes back
                // through the offset branch above.
                Vector itemList = new Vector();
                int i = constants[1];
                while (i < GameMidlet.names.length) {
                    itemList.addElement(new CommandButton(GameMidlet.names[i], this, i + constants[32], null));
                    ++i;
                }
                GameCanvas.messageBox.setItems(itemList);
                // On keys-only devices, the list opens with the stored server highlighted.
                if (RecordStorage.loadByte(TextDecoder.decode("")) != constants[0] && !GameCanvas.pointerEnabled) {
                    GameCanvas.messageBox.selectedIndex = GameMidlet.order[RecordStorage.loadByte(TextDecoder.decode(""))];
                }
                return;
            }
            case 10001: {
                this.leaveScreen();
                // The login is sent with fixed decoded values before the pending credentials are
                // promoted, so it does not carry them.
                PacketSender.getInstance().sendAuth(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""));
                if (!pendingName.equals("")) {
                    accountName = pendingName;
                    accountPassword = pendingPassword;
                    pendingName = "";
                    pendingPassword = "";
                    RecordStorage.saveText(TextDecoder.decode(""), accountName);
                    RecordStorage.saveText(TextDecoder.decode(""), accountPassword);
                    break;
                }
                break;
            }
            case 1003: {
                this.leaveScreen();
                // Here the promotion comes first, so the login sends the pending credentials; with
                // nothing pending, the saved ones are sent.
                if (!pendingName.equals("")) {
                    accountName = pendingName;
                    accountPassword = pendingPassword;
                    pendingName = "";
                    pendingPassword = "";
                    RecordStorage.saveText(TextDecoder.decode(""), accountName);
                    RecordStorage.saveText(TextDecoder.decode(""), accountPassword);
                }
                PacketSender.getInstance().sendAuth(accountName, accountPassword, TextDecoder.decode(""));
                break;
            }
            // Confirm id from the registration dialog: the dialog closes and the registration
            // screen opens.
            case 0x2714: {
                GameCanvas.dialog = null;
                GameCanvas.registerScreen.show();
            }
        }
    }

    // Polls the server until it answers with the greeting, then loads the
    // announcement, the entry list and the server list it sends.
    public static void networkLoop() {
        // Every failure is caught inside the loop, so it keeps trying until a server list has
        // loaded and serverRunning is cleared.
        while (serverRunning) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }
                // Waits 3120 ms before each attempt, so attempts come about every three seconds
                // plus the connection time.
                Thread.sleep(3120L);
                String string = TextDecoder.decode("");
                int n = constants[36];
                // The socket is opened anew for each attempt and closed at the end of it.
                try (Socket socket = NetworkClient.openSocket(string, n)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the client id at once.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The client id is sent on each attempt until a handshake succeeds; greeted
                    // then stops the prompt from showing again.
                    if (!handshakeOk) {
                        printWriter.println(RegisterScreen.clientId);
                        greeted = constants[2] != 0;
                    }
                    handshakeOk = bufferedReader.readLine().trim().equals(TextDecoder.decode(""));
                    if (handshakeOk) {
                        // Expected reply: title line, a count line, that many body lines (the
                        // reading stops early at end of stream), and a footer line, which go into
                        // Inbox.entries as three elements in a row; then a server line and a names
                        // line.
                        String string2 = bufferedReader.readLine();
                        int n2 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int n3 = constants[1];
                        while (n3 < n2) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            stringBuffer.append(line).append(TextDecoder.decode(""));
                            ++n3;
                        }
                        String string3 = bufferedReader.readLine();
                        Inbox.entries.addElement(string2);
                        Inbox.entries.addElement(stringBuffer.toString());
                        Inbox.entries.addElement(string3);
                        String string4 = bufferedReader.readLine();
                        String string5 = bufferedReader.readLine();
                        // The names line is split on a decoded separator, and each part is trimmed
                        // before it is appended.
                        String[] usernames = Utils.splitString(string5, TextDecoder.decode(""), 0);
                        int n4 = constants[1];
                        while (n4 < usernames.length) {
                            entries.addElement(usernames[n4].trim());
                            ++n4;
                        }
                        GameCanvas.dialog = null;
                        try {
                            // Each server record is split into a name, a label, a short code and a
                            // byte kind; order is the identity mapping. A bad number or a missing
                            // field goes to the catch below, and the loop tries again.
                            String[] serverDetails = Utils.splitString(string4, TextDecoder.decode(""), 0);
                            GameMidlet.names = new String[serverDetails.length];
                            GameMidlet.labels = new String[serverDetails.length];
                            GameMidlet.codes = new short[serverDetails.length];
                            GameMidlet.kinds = new byte[serverDetails.length];
                            GameMidlet.order = new int[serverDetails.length];
                            int n5 = constants[1];
                            while (n5 < serverDetails.length) {
                                String[] serverDetail = Utils.splitString(serverDetails[n5].trim(), TextDecoder.decode(""), 0);
                                GameMidlet.names[n5] = serverDetail[constants[1]];
                                GameMidlet.labels[n5] = serverDetail[constants[2]];
                                GameMidlet.codes[n5] = Short.parseShort(serverDetail[constants[3]]);
                                GameMidlet.kinds[n5] = Byte.parseByte(serverDetail[constants[23]]);
                                GameMidlet.order[n5] = n5;
                                ++n5;
                            }
                            // Only after a full parse are the tables saved, the stores cleared,
                            // the screens reloaded and the menu shown, and the loop stopped.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            serverRunning = constants[1] != 0;
                        }
                        catch (Exception exception) {
                            GameCanvas.showInfo(TextDecoder.decode(""));
                        }
                    } else {
                        // When the first line does not match, the next line is shown as the
                        // message.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(""));
                }
            }
            catch (Exception exception) {
                // ignored; the loop tries again
            }
        }
    }

    /**
     * Fills the 37-entry table that the class uses for indices, sizes, offsets, flags and command
     * ids.
     */
    private static void initConstants35() {
        constants = new int[37];
        AccountScreen.constants[0] = -" ".length();
        AccountScreen.constants[1] = (0x8A ^ 0x9F) & ~(0xD6 ^ 0xC3);
        AccountScreen.constants[2] = " ".length();
        AccountScreen.constants[3] = " ".length() << " ".length();
        AccountScreen.constants[4] = 0x1E ^ 0x1B;
        AccountScreen.constants[5] = "   ".length() << " ".length();
        AccountScreen.constants[6] = " ".length() << (" ".length() << " ".length());
        AccountScreen.constants[7] = (0x45 ^ 0x5C) << (" ".length() << " ".length());
        AccountScreen.constants[8] = (0x47 ^ 0x12) << " ".length();
        AccountScreen.constants[9] = 162 + 35 - 24 + 2;
        AccountScreen.constants[10] = " ".length() << (0x69 ^ 0x6E);
        AccountScreen.constants[11] = (0x63 ^ 0x6E) << (" ".length() << (" ".length() << " ".length()));
        AccountScreen.constants[12] = (0xFF ^ 0xC0) << " ".length();
        AccountScreen.constants[13] = (0x75 ^ 0x70) << (0x9E ^ 0x9B);
        AccountScreen.constants[14] = (0xCA ^ 0xB7) << " ".length();
        AccountScreen.constants[15] = (0x54 ^ 0x51) << " ".length();
        AccountScreen.constants[16] = 2475 + 4060 - 402 + 2752;
        AccountScreen.constants[17] = (0x7D ^ 0x78) << ("   ".length() << " ".length());
        AccountScreen.constants[18] = (3 ^ 8) << "   ".length();
        AccountScreen.constants[19] = (0x1F ^ 0x62) << "   ".length();
        AccountScreen.constants[20] = 32 + 103 - -710 + 156;
        AccountScreen.constants[21] = 140 + 256 - -70 + 35 << " ".length();
        AccountScreen.constants[22] = 244 + 310 - 536 + 985;
        AccountScreen.constants[23] = "   ".length();
        AccountScreen.constants[24] = (0x6D ^ 0x74) << " ".length();
        AccountScreen.constants[25] = 0x78 ^ 0x5B;
        AccountScreen.constants[26] = (0x4B ^ 0x4E) << (" ".length() << " ".length());
        AccountScreen.constants[27] = (0xB1 ^ 0xB6) << (" ".length() << " ".length());
        AccountScreen.constants[28] = " ".length() << "   ".length();
        AccountScreen.constants[29] = 0x6A ^ 0x47;
        AccountScreen.constants[30] = 0xA7 ^ 0xAE;
        AccountScreen.constants[31] = "   ".length() << (" ".length() << " ".length());
        AccountScreen.constants[32] = 492 + 311 - 678 + 500<< (0x14 ^ 0x11);
        AccountScreen.constants[33] = 9886 + 2172 - 4703 + 2646;
        AccountScreen.constants[34] = 4314 + 1975 - 3244 + 1396<< " ".length();
        AccountScreen.constants[35] = 2218 + 382 - 2349 + 2250<< (" ".length() << " ".length());
        AccountScreen.constants[36] = 2894 + 1571 - 3120 + 1988<< " ".length();
    }

    /**
     * Drops all static state; initStatics must run again before the screen is used, because paint
     * and update call equals on the name fields.
     */
    public static void clearStatics() {
        items = null;
        accountName = null;
        accountPassword = null;
        pendingName = null;
        pendingPassword = null;
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        fifthButton = null;
        buttonGroups = null;
        serverIndex = 0;
        serverRunning = false;
        handshakeOk = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
