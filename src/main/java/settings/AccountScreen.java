package settings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

public final class AccountScreen
extends Screen
implements EventHandler {
    private int boxWidth;
    private int boxHeight;
    private int boxX;
    private int boxY;
    private int selectedIndex = constants[0];
    private static String[] items;
    public static String accountName;
    public static String accountPassword;
    public static String pendingName;
    public static String pendingPassword;
    private static Button firstButton;
    private static Button secondButton;
    private static Button thirdButton;
    private static Button fourthButton;
    private static Button fifthButton;
    private static Button[][] buttonGroups;
    private static int themeIndex;
    public boolean countdownActive = constants[1] != 0;
    public long countdownEnd = 0L;
    private long secondsLeft = -1L;
    public static boolean serverRunning;
    public static boolean handshakeOk;
    public static ItemList entries;
    public static boolean greeted;
    private static int[] constants;

    static {
        Static.regClass(52);
        AccountScreen.initStatics();
    }

    public static void initStatics() {
        AccountScreen.initConstants35();
        pendingName = "";
        pendingPassword = "";
        firstButton = null;
        secondButton = null;
        thirdButton = null;
        fourthButton = null;
        fifthButton = null;
        buttonGroups = null;
        accountName = Storage.loadText(Codec.unpack(""));
        accountPassword = Storage.loadText(Codec.unpack(""));
        if (accountName == null) {
            accountName = "";
        }
        if (accountPassword == null) {
            accountPassword = "";
        }
        entries = new ItemList();
    }

    public static void randomKind() {
        if ((themeIndex = Storage.loadByte(Codec.unpack(""))) >= 0 && themeIndex <= Config.names.length - constants[2]) {
            AccountScreen.kindForIndex(themeIndex);
        } else {
            AccountScreen.kindForIndex(constants[1]);
        }
    }

    public static void kindForIndex(int n) {
        if (Connection.getInstance().isConnected()) {
            Connection.getInstance().disconnect();
        }
        AccountScreen.themeIndex = n;
        Storage.saveByte(Codec.unpack(""), n);
        Config.pendingUrl = Config.values[AccountScreen.themeIndex];
        Config.limit = Config.priorities[AccountScreen.themeIndex];
        Config.state = Config.types[AccountScreen.themeIndex];
        Texts.applyMode(constants[1]);
        GameCanvas.popupMenu.selectedIndex = Config.ids[AccountScreen.themeIndex];
    }

    @Override
    public final void activate() {
        Clouds.height = GameCanvas.screenHeight;
        if (GameCanvas.screenPhase == constants[3]) {
            GameCanvas.setLayoutType(constants[1]);
        } else {
            GameCanvas.setLayoutType(World.flagB);
        }
        super.activate();
        if (Clouds.cloudImage != null) {
            Clouds.cloudImage = null;
        }
        if ((World.flagB = (byte)(System.currentTimeMillis() % 9L)) == constants[4] || World.flagB == constants[5]) {
            World.flagB = (byte)constants[6];
        }
        Clouds.setEnabled(constants[2] != 0);
        Clouds.scrollX = constants[7];
        this.boxWidth = constants[8];
        this.boxHeight = constants[9];
        if (GameCanvas.screenWidth == constants[10] || GameCanvas.screenHeight <= constants[11]) {
            this.boxWidth = constants[12];
            this.boxHeight = constants[13];
        }
        this.boxX = GameCanvas.screenWidth / constants[3] - this.boxWidth / constants[3];
        this.boxY = GameCanvas.screenHeight / constants[3] - this.boxHeight / constants[3];
        if (GameCanvas.screenHeight <= constants[14]) {
            this.boxY -= constants[15];
        }
        this.rightAction = new Button(Codec.unpack(""), GameCanvas.instance, constants[16], null);
        this.leftAction = null;
        this.selectedIndex = constants[0];
        if (!GameCanvas.hasPointer) {
            this.selectedIndex = constants[1];
        }
        if (GameCanvas.hasPointer && GameCanvas.screenWidth >= constants[17]) {
            this.rightAction.left = GameCanvas.screenWidth / constants[3] + constants[18];
        }
        if (firstButton == null) {
            firstButton = new Button(GameCanvas.hasPointer ? "" : Texts.emptyText, this, constants[19], null);
            secondButton = new Button(GameCanvas.hasPointer ? "" : Texts.emptyText, this, constants[20], null);
            fourthButton = new Button(GameCanvas.hasPointer ? "" : Texts.emptyText, this, constants[21], null);
            thirdButton = new Button(GameCanvas.hasPointer ? "" : Texts.emptyText, this, constants[22], null);
            buttonGroups = new Button[constants[3]][];
            AccountScreen.buttonGroups[constants[1]] = new Button[]{firstButton, secondButton, fourthButton};
            AccountScreen.buttonGroups[constants[2]] = new Button[]{thirdButton, firstButton, secondButton, fourthButton};
        }
        if (accountName != null && !accountName.equals("") || !pendingName.equals("")) {
            items = new String[]{Texts.primaryLabel, Texts.secondaryLabel, Texts.tertiaryLabel, Texts.quaternaryLabel};
        } else {
            items = new String[]{Texts.secondaryLabel, Texts.tertiaryLabel, Texts.quaternaryLabel};
        }
        GameCanvas.popupMenu.selectedIndex = constants[1];
        Config.pendingUrl = Config.values[constants[1]];
        if (Storage.loadByte(Codec.unpack("")) > constants[0] && Storage.loadByte(Codec.unpack("")) < Config.values.length) {
            GameCanvas.popupMenu.selectedIndex = Storage.loadByte(Codec.unpack(""));
            Config.pendingUrl = Config.values[Storage.loadByte(Codec.unpack(""))];
        }
        if (Storage.loadText(Codec.unpack("")) == null) {
            Storage.saveText(Codec.unpack(""), AccountScreen.randomCode());
        }
    }

    @Override
    public final void paint(Painter painter) {
        painter.setColor(constants[1]);
        painter.fillRect(constants[1], constants[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.paintBackground(painter);
        painter.drawImage(MainMenu.logoImage, GameCanvas.cellWidth - MainMenu.logoImage.getWidth() / constants[3], this.boxY + constants[15] - MainMenu.logoImage.getHeight() / constants[3], constants[1]);
        if (!GameCanvas.hasPointer && GameCanvas.popupMenu.selectedIndex == constants[0]) {
            GameCanvas.popupMenu.selectedIndex = constants[1];
        }
        int n = this.boxY + constants[24];
        int n2 = constants[1];
        while (n2 < items.length) {
            painter.setColor(Frames.accentColor);
            painter.fillRect(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27]);
            Frames.drawFrameOutline(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27], painter);
            if (n2 == this.selectedIndex) {
                painter.setColor(Frames.altColor);
                painter.fillRect(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27]);
                Frames.drawFrameOutline(this.boxX + constants[15], n + n2 * constants[25], this.boxWidth - constants[26], constants[27], painter);
            }
            if (n2 < items.length) {
                if (accountName.equals("") && pendingName.equals("")) {
                    if (n2 == constants[3]) {
                        String string = Config.names[Storage.loadByte(Codec.unpack(""))];
                        Fonts.fontSmall.drawString(painter, new StringBuilder(String.valueOf(items[n2])).append(string).toString(), this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                    } else {
                        Fonts.fontSmall.drawString(painter, items[n2], this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                    }
                } else if (n2 == 0) {
                    Fonts.fontSmall.drawString(painter, new StringBuilder(String.valueOf(items[n2])).append(!pendingName.equals("") ? new StringBuilder(Codec.unpack("")).append(AccountScreen.blankOf(pendingName)).toString() : (accountName.startsWith(Codec.unpack("")) ? "" : new StringBuilder(Codec.unpack("")).append(AccountScreen.blankOf(accountName)).toString())).toString(), this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                } else if (n2 == constants[23]) {
                    String string = Config.names[Storage.loadByte(Codec.unpack(""))];
                    Fonts.fontSmall.drawString(painter, new StringBuilder(String.valueOf(items[n2])).append(string).toString(), this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                } else {
                    Fonts.fontSmall.drawString(painter, items[n2], this.boxX + this.boxWidth / constants[3], n + n2 * constants[25] + constants[28], constants[3]);
                }
            }
            ++n2;
        }
        if (this.secondsLeft > 0L) {
            Fonts.fontButton.drawStringWithShadow(painter, new StringBuilder(Codec.unpack("")).append(this.secondsLeft).append(Codec.unpack("")).toString(), constants[4], constants[4], constants[1], Fonts.fontMenu);
        }
        if (GameCanvas.modalDialog == null) {
            Frames.drawItemSlots(painter, this.leftAction, this.upAction, this.rightAction);
        }
        super.paint(painter);
    }

    // Returns one mask character per character of the given text.
    public static String blankOf(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        int n = constants[1];
        while (n < string.length()) {
            stringBuilder.append(Codec.unpack(""));
            ++n;
        }
        return stringBuilder.toString();
    }

    @Override
    public final void onTick() {
        if (accountName.equals("") && pendingName.equals("")) {
            if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[1]].length) {
                this.upAction = AccountScreen.buttonGroups[constants[1]][this.selectedIndex];
            }
        } else if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[2]].length) {
            this.upAction = AccountScreen.buttonGroups[constants[2]][this.selectedIndex];
        }
        if ((Clouds.scrollX += constants[2]) > GameCanvas.screenWidth * constants[23] + constants[7]) {
            Clouds.scrollX = constants[7];
        }
        if (this.countdownActive && this.countdownEnd > 0L) {
            this.secondsLeft = (this.countdownEnd + 31000L - System.currentTimeMillis()) / 1000L;
            if (this.secondsLeft <= 0L) {
                this.countdownActive = constants[1] != 0;
                this.countdownEnd = 0L;
                this.secondsLeft = -1L;
                Network.startSyncThread();
            }
        }
        LocalTime localTime = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
        if (Game.pendingList.contains(localTime) && !Settings.ready && Settings.optionOne) {
            Network.startSyncThread();
            Settings.ready = constants[2] != 0;
        }
        super.onTick();
    }

    @Override
    public final void handleInput() {
        if (GameCanvas.keyStates[constants[3]] || GameCanvas.keyStates[constants[6]]) {
            this.selectedIndex -= constants[2];
            if (this.selectedIndex < 0) {
                this.selectedIndex = items.length - constants[2];
            }
        } else if (GameCanvas.keyStates[constants[28]] || GameCanvas.keyStates[constants[5]]) {
            this.selectedIndex += constants[2];
            if (this.selectedIndex > items.length - constants[2]) {
                this.selectedIndex = constants[1];
            }
        }
        if (GameCanvas.pointerReleased && GameCanvas.isPointerInBox(this.boxX + constants[15], this.boxY + constants[29], this.boxWidth - constants[15], constants[8])) {
            if (GameCanvas.pointerDragged) {
                this.selectedIndex = (GameCanvas.pointerY - (this.boxY + constants[29])) / constants[25];
            }
            if (accountName.equals("") && pendingName.equals("")) {
                if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[1]].length) {
                    AccountScreen.buttonGroups[constants[1]][this.selectedIndex].fire();
                }
            } else if (this.selectedIndex > constants[0] && this.selectedIndex < AccountScreen.buttonGroups[constants[2]].length) {
                AccountScreen.buttonGroups[constants[2]][this.selectedIndex].fire();
            }
        }
        super.handleInput();
        GameCanvas.clearPressed();
    }

    private void leaveScreen() {
        if (!Connection.getInstance().connected) {
            GameCanvas.launchUrl(constants[4]);
        }
        GameCanvas.showDefault();
    }

    public static boolean isGuest() {
        if (accountName != null && (accountName.startsWith(Codec.unpack("")) || accountName.equals(""))) {
            return constants[2] != 0;
        }
        return constants[1] != 0;
    }

    public static String randomCode() {
        String string = "";
        int n = constants[1];
        while (n < constants[31]) {
            String string2 = Integer.toString(MathUtil.randomRange(constants[1], constants[30]));
            string = new StringBuilder(String.valueOf(string)).append(string2).toString();
            ++n;
        }
        return string;
    }

    @Override
    public final void onEvent(int n, Object object) {
        // Events from the server selection menu carry the server index above this offset.
        if (n >= constants[32]) {
            if (Connection.getInstance().isConnected()) {
                Connection.getInstance().disconnect();
            }
            n -= constants[32];
            GameCanvas.popupMenu.open = constants[1] != 0;
            Config.pendingUrl = Config.values[n];
            Config.limit = Config.priorities[n];
            Config.state = Config.types[n];
            Storage.saveByte(Codec.unpack(""), n);
            GameCanvas.popupMenu.selectedIndex = n;
            return;
        }
        switch (n) {
            case 0x3E8: {
                if (AccountScreen.isGuest() && !accountName.equals("")) {
                    GameCanvas.showDialogPair(Texts.confirmTitle, new Button(Texts.primaryLabel, this, constants[33], null), new Button(Texts.backLabel, GameCanvas.instance, constants[34], null));
                    return;
                }
                this.leaveScreen();
                PacketSender.getInstance().sendAuth(Codec.unpack(""), Codec.unpack(""), Codec.unpack(""));
                break;
            }
            case 0x3E9: {
                if (AccountScreen.isGuest() && !accountName.equals("") && pendingName.equals("")) {
                    GameCanvas.showDialogPair(Texts.confirmTitle, new Button(Texts.changeLabel, this, constants[35], null), new Button(Texts.backLabel, GameCanvas.instance, constants[34], null));
                    return;
                }
                GameCanvas.backScreen.activate();
                return;
            }
            case 1002: {
                AccountScreen accountScreen = this;
                ItemList itemList = new ItemList();
                int n2 = constants[1];
                while (n2 < Config.names.length) {
                    itemList.addElement(new Button(Config.names[n2], accountScreen, n2 + constants[32], null));
                    ++n2;
                }
                GameCanvas.popupMenu.setItems(itemList);
                if (Storage.loadByte(Codec.unpack("")) != constants[0] && !GameCanvas.hasPointer) {
                    GameCanvas.popupMenu.selectedIndex = Config.ids[Storage.loadByte(Codec.unpack(""))];
                }
                return;
            }
            case 10001: {
                this.leaveScreen();
                PacketSender.getInstance().sendAuth(Codec.unpack(""), Codec.unpack(""), Codec.unpack(""));
                if (!pendingName.equals("")) {
                    accountName = pendingName;
                    accountPassword = pendingPassword;
                    pendingName = "";
                    pendingPassword = "";
                    Storage.saveText(Codec.unpack(""), accountName);
                    Storage.saveText(Codec.unpack(""), accountPassword);
                    break;
                }
                break;
            }
            case 1003: {
                this.leaveScreen();
                if (!pendingName.equals("")) {
                    accountName = pendingName;
                    accountPassword = pendingPassword;
                    pendingName = "";
                    pendingPassword = "";
                    Storage.saveText(Codec.unpack(""), accountName);
                    Storage.saveText(Codec.unpack(""), accountPassword);
                }
                PacketSender.getInstance().sendAuth(accountName, accountPassword, Codec.unpack(""));
                break;
            }
            case 0x2714: {
                GameCanvas.modalDialog = null;
                GameCanvas.backScreen.activate();
            }
        }
    }

    // Polls the server until it answers with the greeting, then loads the
    // announcement, the entry list and the server list it sends.
    public static void networkLoop() {
        while (serverRunning) {
            try {
                if (!greeted) {
                    GameCanvas.showStatus();
                }
                Thread.sleep(3120L);
                String string = Codec.unpack("");
                int n = constants[36];
                try (Socket socket = Network.openSocket(string, n)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!handshakeOk) {
                        printWriter.println(MainMenu.clientId);
                        greeted = constants[2] != 0;
                    }
                    handshakeOk = bufferedReader.readLine().trim().equals(Codec.unpack(""));
                    if (handshakeOk) {
                        String string2 = bufferedReader.readLine();
                        int n2 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int n3 = constants[1];
                        while (n3 < n2) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            stringBuffer.append(line).append(Codec.unpack(""));
                            ++n3;
                        }
                        String string3 = bufferedReader.readLine();
                        SplashScreen.messages.addElement(string2);
                        SplashScreen.messages.addElement(stringBuffer.toString());
                        SplashScreen.messages.addElement(string3);
                        String string4 = bufferedReader.readLine();
                        String string5 = bufferedReader.readLine();
                        String[] usernames = Game.split(string5, Codec.unpack(""));
                        int n4 = constants[1];
                        while (n4 < usernames.length) {
                            entries.addElement(usernames[n4].trim());
                            ++n4;
                        }
                        GameCanvas.modalDialog = null;
                        try {
                            String[] serverDetails = Game.split(string4, Codec.unpack(""));
                            Config.names = new String[serverDetails.length];
                            Config.values = new String[serverDetails.length];
                            Config.priorities = new short[serverDetails.length];
                            Config.types = new byte[serverDetails.length];
                            Config.ids = new int[serverDetails.length];
                            int n5 = constants[1];
                            while (n5 < serverDetails.length) {
                                String[] serverDetail = Game.split(serverDetails[n5].trim(), Codec.unpack(""));
                                Config.names[n5] = serverDetail[constants[1]];
                                Config.values[n5] = serverDetail[constants[2]];
                                Config.priorities[n5] = Short.parseShort(serverDetail[constants[3]]);
                                Config.types[n5] = Byte.parseByte(serverDetail[constants[23]]);
                                Config.ids[n5] = n5;
                                ++n5;
                            }
                            Config.saveConfig();
                            Storage.deleteAllStores();
                            GameCanvas.initScreens();
                            GameCanvas.startScreen.activate();
                            serverRunning = constants[1] != 0;
                        }
                        catch (Exception exception) {
                            GameCanvas.showInfo(Codec.unpack(""));
                        }
                    } else {
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    GameCanvas.showInfo(Codec.unpack(""));
                }
            }
            catch (Exception exception) {
                // ignored; the loop tries again
            }
        }
    }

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
        themeIndex = 0;
        serverRunning = false;
        handshakeOk = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
