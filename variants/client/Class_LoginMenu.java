package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

public final class Class_LoginMenu extends Class_Screen implements Class_ActionListener {
    private int height;
    private int x;
    private int y;
    private int width;
    public boolean countdownActive;
    public long countdownStart = 0;
    private long countdownSeconds = -1;
    private int selectedIndex = constants[0];
    private static String[] menuItems;
    public static String userName;
    public static String password;
    public static String newUserName;
    public static String newPassword;
    private static Class_Button quickPlayButton;
    private static Class_Button accountButton;
    private static Class_Button loginButton;
    private static Class_Button serverButton;
    private static Class_Button spareButton;
    private static Class_Button[][] menuButtons;
    private static int currentServerIndex;
    public static boolean polling;
    public static boolean accepted;
    public static Class_ItemList statusMessages;
    public static boolean idSent;
    private static int[] constants;

    static {
        Static.regClass(52);
        initStatics();
    }

    public static void initStatics() {
        initConstants();

        newUserName = "";
        newPassword = "";
        quickPlayButton = null;
        accountButton = null;
        loginButton = null;
        serverButton = null;
        spareButton = null;
        menuButtons = null;

        userName = Class_Settings.readText(Class_Strings.decode(""));
        password = Class_Settings.readText(Class_Strings.decode(""));
        if (userName == null) {userName = "";}
        if (password == null) {password = "";}
        statusMessages = new Class_ItemList();
    }

    public static void pickRandomKind() {
        if ((currentServerIndex = Class_Settings.readByte(Class_Strings.decode(""))) < constants[1] || currentServerIndex > Class_Servers.names.length - constants[2]) {
            kindForIndex(constants[1]);
            return;
        }
        kindForIndex(currentServerIndex);
    }

    public static void kindForIndex(int index) {
        if (Class_Connection.getInstance().isConnected()) {
            Class_Connection.getInstance().close();
        }
        currentServerIndex = index;
        Class_Settings.writeByte(Class_Strings.decode(""), index);
        Class_Servers.handshakeToken = Class_Servers.labels[currentServerIndex];
        Class_Servers.version = Class_Servers.codes[currentServerIndex];
        Class_Servers.flags = Class_Servers.kinds[currentServerIndex];
        Class_Texts.load(constants[1]);
        Class_Game.dialog.selectedIndex = Class_Servers.indices[currentServerIndex];
    }

    @Override
    public final void show() {
        Class_Backdrop.height = Class_Game.screenHeight;
        if (Class_Game.layoutMode == constants[3]) {
            Class_Game.setLayout(constants[1]);
        } else {
            Class_Game.setLayout(Class_Scene.flag8);
        }
        super.show();
        if (Class_Backdrop.cache != null) {
            Class_Backdrop.cache = null;
        }
        Class_Scene.flag8 = (byte) (System.currentTimeMillis() % 9);
        if (Class_Scene.flag8 == constants[4] || Class_Scene.flag8 == constants[5]) {
            Class_Scene.flag8 = (byte) constants[6];
        }
        Class_Backdrop.setAnimated(constants[2] != 0);
        Class_Backdrop.scrollX = constants[7];
        this.width = constants[8];
        this.height = constants[9];
        if (Class_Game.screenWidth == constants[10] || Class_Game.screenHeight <= constants[11]) {
            this.width = constants[12];
            this.height = constants[13];
        }
        this.x = Class_Game.screenWidth / constants[3] - this.width / constants[3];
        this.y = Class_Game.screenHeight / constants[3] - this.height / constants[3];
        if (Class_Game.screenHeight <= constants[14]) {
            this.y -= constants[15];
        }
        rightButton = new Class_Button(Class_Strings.decode(""), Class_Game.instance, constants[16], null);
        leftButton = null;
        this.selectedIndex = constants[0];
        if (!Class_Game.touchScreen) {
            this.selectedIndex = constants[1];
        }
        if (Class_Game.touchScreen && Class_Game.screenWidth >= constants[17]) {
            rightButton.x = (Class_Game.screenWidth / constants[3]) + constants[18];
        }
        if (quickPlayButton == null) {
            quickPlayButton = new Class_Button(Class_Game.touchScreen ? "" : Class_Texts.selectText, this, constants[19], null);
            accountButton = new Class_Button(Class_Game.touchScreen ? "" : Class_Texts.selectText, this, constants[20], null);
            serverButton = new Class_Button(Class_Game.touchScreen ? "" : Class_Texts.selectText, this, constants[21], null);
            loginButton = new Class_Button(Class_Game.touchScreen ? "" : Class_Texts.selectText, this, constants[22], null);
            menuButtons = new Class_Button[][]{new Class_Button[]{quickPlayButton, accountButton, serverButton}, {loginButton, quickPlayButton, accountButton, serverButton}};
        }

        // A stored or pending account adds the login entry on top of the menu.
        if ((userName != null && !userName.equals("")) || !newUserName.equals("")) {
            menuItems = new String[]{Class_Texts.loginText, Class_Texts.playText, Class_Texts.registerText, Class_Texts.serverText};
        } else {
            menuItems = new String[]{Class_Texts.playText, Class_Texts.registerText, Class_Texts.serverText};
        }
        Class_Game.dialog.selectedIndex = constants[1];
        Class_Servers.handshakeToken = Class_Servers.labels[constants[1]];
        if (Class_Settings.readByte(Class_Strings.decode("")) > constants[0] && Class_Settings.readByte(Class_Strings.decode("")) < Class_Servers.labels.length) {
            Class_Game.dialog.selectedIndex = Class_Settings.readByte(Class_Strings.decode(""));
            Class_Servers.handshakeToken = Class_Servers.labels[Class_Settings.readByte(Class_Strings.decode(""))];
        }
        if (Class_Settings.readText(Class_Strings.decode("")) == null) {
            Class_Settings.writeText(Class_Strings.decode(""), randomDigits());
        }
    }

    @Override
    public final void paint(Class_Graphics graphics) {
        graphics.setColor(constants[1]);
        graphics.fillRect(constants[1], constants[1], Class_Game.screenWidth, Class_Game.screenHeight);
        Class_Game.paintBackground(graphics);
        graphics.drawImage(Class_Resources.logoImage, Class_Game.cellWidth - (Class_Resources.logoImage.getWidth() / constants[3]), (this.y + constants[15]) - (Class_Resources.logoImage.getHeight() / constants[3]), constants[1]);
        if (!Class_Game.touchScreen && Class_Game.dialog.selectedIndex == constants[0]) {
            Class_Game.dialog.selectedIndex = constants[1];
        }
        int listY = this.y + constants[24];
        for (int i = constants[1]; i < menuItems.length; i++) {
            graphics.setColor(Class_Ui.cornerSize);
            graphics.fillRect(this.x + constants[15], listY + (i * constants[25]), this.width - constants[26], constants[27]);
            Class_Ui.drawShadowFrame(this.x + constants[15], listY + (i * constants[25]), this.width - constants[26], constants[27], graphics);
            if (i == this.selectedIndex) {
                graphics.setColor(Class_Ui.shadowColor);
                graphics.fillRect(this.x + constants[15], listY + (i * constants[25]), this.width - constants[26], constants[27]);
                Class_Ui.drawShadowFrame(this.x + constants[15], listY + (i * constants[25]), this.width - constants[26], constants[27], graphics);
            }
            if (i < menuItems.length) {
                if (userName.equals("") && newUserName.equals("")) {
                    if (i == constants[3]) {
                        Class_Fonts.italicFont.drawText(graphics, menuItems[i] + Class_Servers.names[Class_Settings.readByte(Class_Strings.decode(""))], this.x + (this.width / constants[3]), listY + (i * constants[25]) + constants[28], constants[3]);
                    } else {
                        Class_Fonts.italicFont.drawText(graphics, menuItems[i], this.x + (this.width / constants[3]), listY + (i * constants[25]) + constants[28], constants[3]);
                    }
                } else if (i == 0) {
                    Class_Fonts.italicFont.drawText(graphics, menuItems[i] + (!newUserName.equals("") ? Class_Strings.decode("") + maskString(newUserName) : userName.startsWith(Class_Strings.decode("")) ? "" : Class_Strings.decode("") + maskString(userName)), this.x + (this.width / constants[3]), listY + (i * constants[25]) + constants[28], constants[3]);
                } else if (i == constants[23]) {
                    Class_Fonts.italicFont.drawText(graphics, menuItems[i] + Class_Servers.names[Class_Settings.readByte(Class_Strings.decode(""))], this.x + (this.width / constants[3]), listY + (i * constants[25]) + constants[28], constants[3]);
                } else {
                    Class_Fonts.italicFont.drawText(graphics, menuItems[i], this.x + (this.width / constants[3]), listY + (i * constants[25]) + constants[28], constants[3]);
                }
            }
        }
        if (this.countdownSeconds > 0) {
            Class_Fonts.captionFont.drawTextOutlined(graphics, Class_Strings.decode("") + this.countdownSeconds + Class_Strings.decode(""), constants[4], constants[4], constants[1], Class_Fonts.buttonFont);
        }
        if (Class_Game.overlay == null) {
            Class_Ui.drawSlots(graphics, leftButton, topButton, rightButton);
        }
        super.paint(graphics);
    }

    public static String maskString(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = constants[1]; i < str.length(); i++) {
            sb.append(Class_Strings.decode(""));
        }
        return sb.toString();
    }

    @Override
    public final void onStep() {
        if (!userName.equals("") || !newUserName.equals("")) {
            if (this.selectedIndex > constants[0] && this.selectedIndex < menuButtons[constants[2]].length) {
                topButton = menuButtons[constants[2]][this.selectedIndex];
            }
        } else if (this.selectedIndex > constants[0] && this.selectedIndex < menuButtons[constants[1]].length) {
            topButton = menuButtons[constants[1]][this.selectedIndex];
        }
        Class_Backdrop.scrollX += constants[2];
        if (Class_Backdrop.scrollX > constants[7] + (Class_Game.screenWidth * constants[23])) {
            Class_Backdrop.scrollX = constants[7];
        }

        // Counts down 31 seconds from countdownStart, then starts the worker.
        if (this.countdownActive && this.countdownStart > 0) {
            this.countdownSeconds = (this.countdownStart + 31000 - System.currentTimeMillis()) / 1000;
            if (this.countdownSeconds <= 0) {
                this.countdownActive = constants[1] != 0;
                this.countdownStart = 0;
                this.countdownSeconds = -1;
                Class_Network.startWorker();
            }
        }

        LocalTime localTime = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
        if (Class_TextUtil.spareList.contains(localTime) && !Class_Options.autoStart && Class_Options.vibrateOn) {
            Class_Network.startWorker();
            Class_Options.autoStart = constants[2] != 0;
        }
        super.onStep();
    }

    @Override
    public final void handleSoftKeys() {
        if (Class_Game.keyPressed[constants[3]] || Class_Game.keyPressed[constants[6]]) {
            this.selectedIndex -= constants[2];
            if (this.selectedIndex < 0) {
                this.selectedIndex = menuItems.length - constants[2];
            }
        } else if (Class_Game.keyPressed[constants[28]] || Class_Game.keyPressed[constants[5]]) {
            this.selectedIndex += constants[2];
            if (this.selectedIndex > menuItems.length - constants[2]) {
                this.selectedIndex = constants[1];
            }
        }
        if (Class_Game.pointerUp && Class_Game.pointerInArea(this.x + constants[15], this.y + constants[29], this.width - constants[15], constants[8])) {
            if (Class_Game.pointerActive) {
                this.selectedIndex = (Class_Game.pointerY - (this.y + constants[29])) / constants[25];
            }
            if (userName.equals("") && newUserName.equals("")) {
                if (this.selectedIndex > constants[0] && this.selectedIndex < menuButtons[constants[1]].length) {
                    menuButtons[constants[1]][this.selectedIndex].onClick();
                }
            } else if (this.selectedIndex > constants[0] && this.selectedIndex < menuButtons[constants[2]].length) {
                menuButtons[constants[2]][this.selectedIndex].onClick();
            }
        }
        super.handleSoftKeys();
        Class_Game.clearPressed();
    }

    private void exitMenu() {
        if (!Class_Connection.getInstance().connected) {
            Class_Game.logDebug(constants[4]);
        }
        Class_Game.showDefaultPrompt();
    }

    public static boolean isGuest() {
        return userName != null && (userName.startsWith(Class_Strings.decode("")) || userName.equals(""));
    }

    public static String randomDigits() {
        String randomStr = "";
        for (int i = constants[1]; i < constants[31]; i++) {
            randomStr += Integer.toString(Class_MathUtil.randomBetween(constants[1], constants[30]));
        }
        return randomStr;
    }

    @Override
    public final void handle(int i, Object obj) {
        // Actions from 20000 upwards pick a server from the list.
        if (i >= constants[32]) {
            if (Class_Connection.getInstance().isConnected()) {
                Class_Connection.getInstance().close();
            }
            int i2 = i - constants[32];
            Class_Game.dialog.active = constants[1] != 0;
            Class_Servers.handshakeToken = Class_Servers.labels[i2];
            Class_Servers.version = Class_Servers.codes[i2];
            Class_Servers.flags = Class_Servers.kinds[i2];
            Class_Settings.writeByte(Class_Strings.decode(""), i2);
            Class_Game.dialog.selectedIndex = i2;
            return;
        }
        switch (i) {
            case 1000:
                if (isGuest() && !userName.equals("")) {
                    Class_Game.showButtons(Class_Texts.warningText, new Class_Button(Class_Texts.loginText, this, constants[33], null), new Class_Button(Class_Texts.cancelText, Class_Game.instance, constants[34], null));
                    return;
                }
                exitMenu();
                Class_Session.getInstance().sendLogin(Class_Strings.decode(""), Class_Strings.decode(""), Class_Strings.decode(""));
                return;
            case 1001:
                if (!isGuest() || userName.equals("") || !newUserName.equals("")) {
                    Class_Game.mainScreen.show();
                    return;
                } else {
                    Class_Game.showButtons(Class_Texts.warningText, new Class_Button(Class_Texts.proceedText, this, constants[35], null), new Class_Button(Class_Texts.cancelText, Class_Game.instance, constants[34], null));
                    return;
                }
            case 1002:
                final Class_LoginMenu menu = this;
                Class_ItemList file = new Class_ItemList();
                for (int i3 = constants[1]; i3 < Class_Servers.names.length; i3++) {
                    file.addElement(new Class_Button(Class_Servers.names[i3], menu, i3 + constants[32], null));
                }
                Class_Game.dialog.setItems(file);
                if (Class_Settings.readByte(Class_Strings.decode("")) != constants[0] && !Class_Game.touchScreen) {
                    Class_Game.dialog.selectedIndex = Class_Servers.indices[Class_Settings.readByte(Class_Strings.decode(""))];
                    return;
                }
                return;
            case 1003:
                exitMenu();
                if (!newUserName.equals("")) {
                    userName = newUserName;
                    password = newPassword;
                    newUserName = "";
                    newPassword = "";
                    Class_Settings.writeText(Class_Strings.decode(""), userName);
                    Class_Settings.writeText(Class_Strings.decode(""), password);
                }
                Class_Session.getInstance().sendLogin(userName, password, Class_Strings.decode(""));
                return;
            case 10001:
                exitMenu();
                Class_Session.getInstance().sendLogin(Class_Strings.decode(""), Class_Strings.decode(""), Class_Strings.decode(""));
                if (!newUserName.equals("")) {
                    userName = newUserName;
                    password = newPassword;
                    newUserName = "";
                    newPassword = "";
                    Class_Settings.writeText(Class_Strings.decode(""), userName);
                    Class_Settings.writeText(Class_Strings.decode(""), password);
                    return;
                }
                return;
            case 10004:
                Class_Game.overlay = null;
                Class_Game.mainScreen.show();
                return;
            default:
                return;
        }
    }

    public static void pollServer() {
        while (polling) {
            try {
                if (!idSent) {
                    Class_Game.showDefaultNotice();
                }
                Thread.sleep(3120);
                String host = Class_Strings.decode("");
                int port = constants[36];
                try (Socket socket = Class_Network.openSocket(host, port)) {
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    if (!accepted) {
                        out.println(Class_Resources.clientId);
                        idSent = constants[2] != 0;
                    }

                    accepted = in.readLine().trim().equals(Class_Strings.decode(""));
                    if (accepted) {
                        // Reply: a text block (title, line count, lines, footer), then the server table and status lines.
                        String title = in.readLine();
                        int lineCount = Integer.parseInt(in.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = constants[1]; i < lineCount; i++) {
                            body.append(in.readLine()).append(Class_Strings.decode(""));
                        }
                        String footer = in.readLine();
                        Class_News.entries.addElement(title);
                        Class_News.entries.addElement(body.toString());
                        Class_News.entries.addElement(footer);
                        String serverData = in.readLine();
                        String[] messages = Class_TextUtil.split(in.readLine(), Class_Strings.decode(""));
                        for (int i = constants[1]; i < messages.length; i++) {
                            statusMessages.addElement(messages[i].trim());
                        }
                        Class_Game.overlay = null;
                        try {
                            String[] entries = Class_TextUtil.split(serverData, Class_Strings.decode(""));
                            Class_Servers.names = new String[entries.length];
                            Class_Servers.labels = new String[entries.length];
                            Class_Servers.codes = new short[entries.length];
                            Class_Servers.kinds = new byte[entries.length];
                            Class_Servers.indices = new int[entries.length];
                            for (int k = constants[1]; k < entries.length; k++) {
                                String[] parts = Class_TextUtil.split(entries[k].trim(), Class_Strings.decode(""));
                                Class_Servers.names[k] = parts[constants[1]];
                                Class_Servers.labels[k] = parts[constants[2]];
                                Class_Servers.codes[k] = Short.parseShort(parts[constants[3]]);
                                Class_Servers.kinds[k] = Byte.parseByte(parts[constants[23]]);
                                Class_Servers.indices[k] = k;
                            }
                            Class_Servers.refresh();
                            Class_Settings.save();
                            Class_Game.reloadScreens();
                            Class_Game.startScreen.show();
                            polling = constants[1] != 0;
                        } catch (Exception e1) {
                            Class_Game.showHint(Class_Strings.decode(""));
                        }
                    } else {
                        Class_Game.showHint(in.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Class_Game.showHint(Class_Strings.decode(""));
                }
            } catch (Exception e2) {}
        }
    }

    private static void initConstants() {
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

    public static void clears() {
        menuItems = null;
        userName = null;
        password = null;
        newUserName = null;
        newPassword = null;
        quickPlayButton = null;
        accountButton = null;
        loginButton = null;
        serverButton = null;
        spareButton = null;
        menuButtons = null;
        currentServerIndex = 0;
        polling = false;
        accepted = false;
        statusMessages = null;
        idSent = false;
        constants = null;
    }
}
