import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class SelectCharScreen extends Screen implements CommandHandler {
    private static SelectCharScreen instance;
    private int itemWidth;
    private int itemHeight;
    private int itemGap;
    private int startX;
    private int startY;
    public int selectedIndex;
    public int[] spriteIds;
    public int[] altSpriteIds;
    public int[] frameIds;
    public int[] bodySpriteIds;
    public int[] values;
    public String[] names;
    public String[] subtitles;
    public byte[] flags;
    private CommandButton titleLabel;
    private int pendingTimer;
    public boolean slotsEmpty;
    private int leftMargin;
    private int rightMargin;
    public static String selectedName;
    public static boolean loaderRunning;
    public static boolean connected;
    public static Vector messages;
    public static boolean serverReady;

    static {
        Static.regClass(41);
        cinitclone();
    }

    /**
     * Returns the single shared screen and builds it on first use. Layout is computed from the
     * screen size at construction, so a fresh layout requires clears() first.
     */
    public static SelectCharScreen getInstance() {
        if (instance == null) {
            instance = new SelectCharScreen();
        }
        return instance;
    }

    public SelectCharScreen() {
        slotsEmpty = constants22[0] != 0;
        // The margins sit 2 px either side of half the screen height; a height of 320 gives 158
        // and 162.
        leftMargin = GameCanvas.screenHeight / constants22[1] - constants22[1];
        rightMargin = GameCanvas.screenHeight / constants22[1] + constants22[1];
        // The default slot is 48 x 85 px with a 7 px gap. Screens narrower than 160 px narrow it
        // to 32.
        itemWidth = constants22[2];
        itemHeight = constants22[3];
        if (GameCanvas.screenWidth < constants22[4]) {
            itemWidth = constants22[5];
        }
        itemGap = constants22[6];
        // Subtraction binds tighter than >>, so this halves the space left after three slot
        // widths, then moves 5 px left. Example: width 240 and itemWidth 48 give (240 - 144) >> 1
        // = 48, minus 5 = 43.
        startX = (GameCanvas.screenWidth - constants22[7] * itemWidth >> constants22[0]) - constants22[8];
        // Centres the row vertically (85 >> 1 = 42 for the default height) and then lowers it by
        // 10 px.
        startY = GameCanvas.halfHeight - (itemHeight >> constants22[0]) + constants22[9];
        // Touch screens wider than 200 px use larger 74 x 110 slots with a 25 px gap and a 20 px
        // shift. Below 320 px wide, both the gap and the shift drop to 6.
        if (GameCanvas.pointerEnabled && GameCanvas.screenWidth > constants22[10]) {
            itemWidth = constants22[11];
            itemGap = constants22[12];
            itemHeight = constants22[13];
            startX = (GameCanvas.screenWidth - constants22[7] * itemWidth >> constants22[0]) - constants22[14];
            startY = GameCanvas.halfHeight - (itemHeight >> constants22[0]);
            if (GameCanvas.screenWidth < constants22[15]) {
                itemGap = constants22[16];
                startX = (GameCanvas.screenWidth - constants22[7] * itemWidth >> constants22[0]) - constants22[16];
            }
        }
        this.leftButton = null;
        titleLabel = new CommandButton(Texts.selectLabel, this, constants22[17], null);
        topButton = new CommandButton("", this, constants22[17], null);
        this.rightButton = new CommandButton(Texts.backLabel, this, constants22[18], null);
        this.leftButton = titleLabel;
        // Touch devices drop the select and top buttons and keep only back. On screens at least
        // 320 px wide, back moves to 88 px right of centre and 26 px above the bottom.
        if (GameCanvas.pointerEnabled) {
            topButton = null;
            this.leftButton = null;
        }
        if (GameCanvas.pointerEnabled && GameCanvas.screenWidth >= constants22[15]) {
            this.rightButton.x = GameCanvas.screenWidth / constants22[1] + constants22[19];
            this.rightButton.y = GameCanvas.screenHeight - constants22[20];
        }
    }

    /**
     * Code 1000 opens the selected slot and then falls into the default break. Code 1001 closes
     * the server connection and pauses the canvas.
     */
    @Override
    public final void onCommand(int i, Object arg) {
        switch (i) {
            case 1000:
                openSelected();
            default:
                break;
            case 1001:
                NetClient.getInstance().disconnect();
                GameCanvas.instance.requestReset();
        }
    }

    /**
     * selectedIndex has to be a valid index into names here; -1 would throw. A filled slot sends
     * its name over chat, shows the connecting status and sets paused to true. An empty slot opens
     * the creation screen instead.
     */
    private void openSelected() {
        if (names[selectedIndex] != null) {
            selectedName = names[selectedIndex];
            PacketSender.getInstance().sendUtf(names[selectedIndex]);
            GameCanvas.showInfo(Texts.connectingText);
            GameCanvas.worldHidden = constants22[0] != 0;
        } else {
            CreateCharScreen.getInstance().show();
        }
    }

    @Override
    public final void lateUpdate() {
        super.lateUpdate();
        // Keys step through the three slots with wrap-around: forward past 2 returns to 0, and
        // back below 0 returns to 2.
        if (GameCanvas.keyJustPressed[constants22[16]]) {
            selectedIndex += constants22[0];
            if (selectedIndex >= constants22[7]) {
                selectedIndex = constants22[21];
            }
        }
        if (GameCanvas.keyJustPressed[constants22[22]]) {
            selectedIndex -= constants22[0];
            if (selectedIndex < 0) {
                selectedIndex = constants22[1];
            }
        }
        // The hit area is three slot-plus-gap widths. The column found is clamped to 0..2, so the
        // trailing gap still selects the last slot.
        if (GameCanvas.pointerPressed && GameCanvas.isPointerInArea(startX, startY, constants22[7] * (itemWidth + itemGap), itemHeight)) {
            int index;
            if ((index = (GameCanvas.pointerX - startX) / (itemWidth + itemGap)) > constants22[1]) {
                index = constants22[1];
            }
            if (index < 0) {
                index = constants22[21];
            }
            selectedIndex = index;
        }
        // Releasing inside the row arms a 5-step delay before opening. Releasing outside sets the
        // selection to -1, which onStep treats as nothing to open.
        if (GameCanvas.pointerHeld) {
            if (GameCanvas.isPointerInArea(startX, startY, constants22[7] * (itemWidth + itemGap), itemHeight)) {
                pendingTimer = constants22[8];
            } else {
                selectedIndex = constants22[23];
            }
        }

        GameCanvas.clearKeyStates();
        GameCanvas.clearKeyFlags();
    }

    @Override
    public final void update() {
        // The counter advances one per step and wraps back to 100 after it passes three screen
        // widths plus 100; on a 240 px screen that is past 820.
        if ((WorldScreen.cameraX += constants22[0]) > GameCanvas.screenWidth * constants22[7] + constants22[24]) {
            WorldScreen.cameraX = constants22[24];
        }
        // Counts down the delay armed by a pointer release. The slot opens only when the timer
        // reaches exactly zero while a slot is still selected.
        if (pendingTimer > 0) {
            pendingTimer -= constants22[0];
            if (pendingTimer == 0 && selectedIndex >= 0) {
                openSelected();
            }
        }
    }


    /**
     * Frees cached images and runs the collector before showing. Any non-null name sets slotsEmpty
     * false and the screen stays. If every name is null, slotsEmpty keeps its value (true from the
     * constructor) and the creation screen opens instead.
     */
    @Override
    public final void show() {
        GameMap.releaseBackBuffer();
        System.gc();
        super.show();
        int i = constants22[21];
        while (i < names.length) {
            if (names[i] != null) {
                slotsEmpty = constants22[21] != 0;
                break;
            }
            i++;
        }
        if (slotsEmpty) {
            CreateCharScreen.getInstance().show();
        }
    }

    @Override
    public final void paint(Painter graphics) {
        GameCanvas.drawBackground(graphics);
        // All three boxes are drawn before any sprite or text, so no box covers what a
        // neighbouring slot draws.
        for (int index = constants22[21]; index < constants22[7]; index++) {
            if (selectedIndex == index) {
                FrameRenderer.fillFrameAlt(startX + index * (itemWidth + itemGap), startY, itemWidth, itemHeight, graphics);
            } else {
                FrameRenderer.fillFrame(startX + index * (itemWidth + itemGap), startY, itemWidth, itemHeight, graphics);
            }
            FrameRenderer.drawFrameOutline(startX + index * (itemWidth + itemGap), startY, itemWidth, itemHeight, graphics);
        }
        for (int index = constants22[21]; index < constants22[7]; index++) {
            if (names[index] == null) continue;
            SpriteDef sprite = SpriteDef.definitions[spriteIds[index]];
            SpriteDef altSprite = SpriteDef.definitions[altSpriteIds[index]];
            SpriteDef frameSprite = SpriteDef.definitions[frameIds[index]];
            SpriteDef bodySprite = SpriteDef.definitions[bodySpriteIds[index]];
            // fall back to the default sprite when any of its frames is missing
            if (sprite.slots != null && sprite.slots.length >= constants22[25]) {
                for (int part = constants22[21]; part < sprite.slots.length; part++) {
                    if (sprite.slots[part] != null && FrameCache.isLoaded(sprite.slots[part].frameId)) continue;
                    CharacterSprites.reload();
                    sprite = CharacterSprites.spriteFor(flags[index]);
                    break;
                }
            } else {
                CharacterSprites.reload();
                sprite = CharacterSprites.spriteFor(flags[index]);
            }
            int centerX = startX + index * (itemWidth + itemGap) + itemWidth / constants22[1];
            // animFrame is always 0, so only the first frameTable row is used. Each entry gives a
            // slot index, an x offset added to centerX and a y offset subtracted from baseY.
            int animFrame = constants22[21];
            if (!GameCanvas.pointerEnabled) {
                int baseY = startY + itemHeight / constants22[1] + constants22[26];
                // Layers are drawn body, alt, frame, then sprite, so each covers the ones before
                // it. Reordering these calls changes the stacking.
                FrameCache.drawFrame(graphics, bodySprite.slots[CharacterSprites.frameTable[animFrame][constants22[7]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[7]][constants22[0]] + bodySprite.slots[CharacterSprites.frameTable[animFrame][constants22[7]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[7]][constants22[1]] + bodySprite.slots[CharacterSprites.frameTable[animFrame][constants22[7]][constants22[21]]].offsetY, 0, constants22[21]);
                FrameCache.drawFrame(graphics, altSprite.slots[CharacterSprites.frameTable[animFrame][constants22[0]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[0]][constants22[0]] + altSprite.slots[CharacterSprites.frameTable[animFrame][constants22[0]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[0]][constants22[1]] + altSprite.slots[CharacterSprites.frameTable[animFrame][constants22[0]][constants22[21]]].offsetY, 0, constants22[21]);
                FrameCache.drawFrame(graphics, frameSprite.slots[CharacterSprites.frameTable[animFrame][constants22[1]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[1]][constants22[0]] + frameSprite.slots[CharacterSprites.frameTable[animFrame][constants22[1]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[1]][constants22[1]] + frameSprite.slots[CharacterSprites.frameTable[animFrame][constants22[1]][constants22[21]]].offsetY, 0, constants22[21]);
                FrameCache.drawFrame(graphics, sprite.slots[CharacterSprites.frameTable[animFrame][constants22[21]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[21]][constants22[0]] + sprite.slots[CharacterSprites.frameTable[animFrame][constants22[21]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[21]][constants22[1]] + sprite.slots[CharacterSprites.frameTable[animFrame][constants22[21]][constants22[21]]].offsetY, 0, constants22[21]);
                // Without a touch screen only the selected slot gets text, centred above the row:
                // statLabels 0 and 1 with name and value, then the subtitle.
                if (selectedIndex != index) continue;
                BitmapFont.largeFont.drawText(graphics, String.valueOf(Texts.statLabels[constants22[21]]) + TextDecoder.decode(new byte[]{0, (byte) constants22[27], 0, (byte) constants22[5]}) + names[index], GameCanvas.halfWidth, startY - constants22[28], constants22[1]);
                BitmapFont.smallFont.drawTextOutlined(graphics, String.valueOf(Texts.statLabels[constants22[0]]) + TextDecoder.decode(new byte[]{0, (byte) constants22[27], 0, (byte) constants22[5]}) + values[index], GameCanvas.halfWidth, startY - constants22[29], constants22[1], BitmapFont.defaultFont);
                BitmapFont.smallFont.drawTextOutlined(graphics, subtitles[index], GameCanvas.halfWidth, startY - constants22[26], constants22[1], BitmapFont.defaultFont);
                continue;
            }
            // On touch screens the sprites sit 5 px above the slot centre, and every slot shows
            // its name and value below. The subtitle appears only on screens wider than 200 px.
            int baseY = startY + itemHeight / constants22[1] - constants22[8];
            FrameCache.drawFrame(graphics, bodySprite.slots[CharacterSprites.frameTable[animFrame][constants22[7]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[7]][constants22[0]] + bodySprite.slots[CharacterSprites.frameTable[animFrame][constants22[7]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[7]][constants22[1]] + bodySprite.slots[CharacterSprites.frameTable[animFrame][constants22[7]][constants22[21]]].offsetY, 0, constants22[21]);
            FrameCache.drawFrame(graphics, altSprite.slots[CharacterSprites.frameTable[animFrame][constants22[0]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[0]][constants22[0]] + altSprite.slots[CharacterSprites.frameTable[animFrame][constants22[0]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[0]][constants22[1]] + altSprite.slots[CharacterSprites.frameTable[animFrame][constants22[0]][constants22[21]]].offsetY, 0, constants22[21]);
            FrameCache.drawFrame(graphics, frameSprite.slots[CharacterSprites.frameTable[animFrame][constants22[1]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[1]][constants22[0]] + frameSprite.slots[CharacterSprites.frameTable[animFrame][constants22[1]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[1]][constants22[1]] + frameSprite.slots[CharacterSprites.frameTable[animFrame][constants22[1]][constants22[21]]].offsetY, 0, constants22[21]);
            FrameCache.drawFrame(graphics, sprite.slots[CharacterSprites.frameTable[animFrame][constants22[21]][constants22[21]]].frameId, centerX + CharacterSprites.frameTable[animFrame][constants22[21]][constants22[0]] + sprite.slots[CharacterSprites.frameTable[animFrame][constants22[21]][constants22[21]]].offsetX, baseY - CharacterSprites.frameTable[animFrame][constants22[21]][constants22[1]] + sprite.slots[CharacterSprites.frameTable[animFrame][constants22[21]][constants22[21]]].offsetY, 0, constants22[21]);
            BitmapFont.largeFont.drawText(graphics, names[index], centerX, startY + itemHeight / constants22[1] + constants22[8], constants22[1]);
            BitmapFont.smallFont.drawText(graphics, String.valueOf(Texts.statLabels[constants22[0]]) + TextDecoder.decode(new byte[]{0, (byte) constants22[27], 0, (byte) constants22[5]}) + values[index], centerX, startY + itemHeight / constants22[1] + constants22[30], constants22[1]);
            if (GameCanvas.screenWidth <= constants22[10]) continue;
            BitmapFont.smallFont.drawText(graphics, subtitles[index], centerX, startY + itemHeight / constants22[1] + constants22[31], constants22[1]);
        }
        super.paint(graphics);
    }


    /**
     * Blocks the calling thread. Each pass first waits 3120 ms, then connects. The loop repeats
     * until a full server list is parsed, which clears loaderRunning.
     */
    public static void fetchServerData() {
        // keeps retrying until the server list has been received
        while (loaderRunning) {
            // The outer try swallows everything, including an interrupt during the sleep, so only
            // clearing loaderRunning ends the loop.
            try {
                // The default notice appears only until the greeting has been sent once.
                if (!serverReady) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120);
                String host = TextDecoder.decode(new byte[]{
                        0, (byte) constants22[33], 0, (byte) constants22[34], 0, (byte) constants22[35],
                        0, (byte) constants22[36], 0, (byte) constants22[38], 0, (byte) constants22[40],
                        0, (byte) constants22[43], 0, (byte) constants22[36], 0, (byte) constants22[43],
                        0, (byte) constants22[49], 0, (byte) constants22[51], 0, (byte) constants22[36],
                        0, (byte) constants22[34], 0, (byte) constants22[35], 0, (byte) constants22[33]}
                );
                int port = constants22[56];
                // try-with-resources closes the socket after every attempt, whether it succeeds or
                // throws.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // Auto-flush is on (constants22[0] is 1), so println sends the greeting at
                    // once instead of leaving it buffered while the read below blocks.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants22[0] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String handshake;
                    // The greeting goes out only while not connected. serverReady then stays true
                    // for the following passes.
                    if (!connected) {
                        writer.println(RegisterScreen.clientId);
                        serverReady = constants22[0] != 0;
                    }
                    // The trimmed first line is compared with a one-character reply, and the
                    // result also becomes the new value of connected. A null line throws, the
                    // catch below handles it, and the loop retries.
                    if (connected = (handshake = reader.readLine().trim()).equals(TextDecoder.decode(new byte[]{0, (byte) constants22[33]}))) {
                        String token = reader.readLine();
                        // After the handshake the reply is: token, a line count, that many message
                        // lines, music, the server list line, then the news line. A count that is
                        // not a number throws, and the attempt is retried.
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer msg = new StringBuffer();

                        int i = constants22[21];
                        while (i < count) {
                            // Every message line, including the last, gets the same one-character
                            // separator appended.
                            msg.append(reader.readLine()).append(TextDecoder.decode(new byte[]{0, (byte) constants22[9]}));
                            ++i;
                        }

                        String music = reader.readLine();
                        Inbox.entries.addElement(token);
                        Inbox.entries.addElement(msg.toString());
                        Inbox.entries.addElement(music);

                        String lines = reader.readLine();
                        String news = reader.readLine();
                        // News items are split on a separator and trimmed, then appended to
                        // messages. This is the only place messages grows.
                        String[] newsArr = Utils.splitString(news, TextDecoder.decode(new byte[]{0, (byte) constants22[57]}), 0);

                        for (int j = constants22[21]; j < newsArr.length; ++j) {
                            messages.addElement(newsArr[j].trim());
                        }

                        GameCanvas.dialog = null;

                        try {
                            // Each server entry splits into four fields: name, label, short code
                            // and byte kind. Fewer fields or a number out of range throws into the
                            // catch below. loaderRunning stays set, so the whole fetch runs again.
                            String[] serverLines = Utils.splitString(lines, TextDecoder.decode(new byte[]{0, (byte) constants22[57]}), 0);
                            GameMidlet.names = new String[serverLines.length];
                            GameMidlet.labels = new String[serverLines.length];
                            GameMidlet.codes = new short[serverLines.length];
                            GameMidlet.kinds = new byte[serverLines.length];
                            GameMidlet.order = new int[serverLines.length];

                            for (int k = constants22[21]; k < serverLines.length; ++k) {
                                String[] parts = Utils.splitString(serverLines[k].trim(), TextDecoder.decode(new byte[]{0, (byte) constants22[27]}), 0);
                                GameMidlet.names[k] = parts[constants22[21]];
                                GameMidlet.labels[k] = parts[constants22[0]];
                                GameMidlet.codes[k] = Short.parseShort(parts[constants22[1]]);
                                GameMidlet.kinds[k] = Byte.parseByte(parts[constants22[7]]);
                                // indices starts in identity order, 0 to n-1.
                                GameMidlet.order[k] = k;
                            }

                            // The order matters: the table is saved, the old record stores are
                            // deleted, the screens are rebuilt and the menu is shown. Only then
                            // does the loop flag clear.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            loaderRunning = constants22[21] != 0;
                        } catch (Exception e) {
                            GameCanvas.showInfo(TextDecoder.decode(new byte[]{
                                    0, (byte) constants22[58], (byte) constants22[32], (byte) constants22[59],
                                    0, (byte) constants22[60], 0, (byte) constants22[5],
                                    0, (byte) constants22[61], 0, (byte) constants22[62],
                                    0, (byte) constants22[63], 0, (byte) constants22[24],
                                    0, (byte) constants22[5], 0, (byte) constants22[24],
                                    0, (byte) constants22[63], 0, (byte) constants22[13],
                                    0, (byte) constants22[64], 0, (byte) constants22[5],
                                    0, (byte) constants22[65], 0, (byte) constants22[67],
                                    0, (byte) constants22[69], 0, (byte) constants22[64],
                                    0, (byte) constants22[5], 0, (byte) constants22[65],
                                    0, (byte) constants22[77], 0, (byte) constants22[80],
                                    0, (byte) constants22[81], 0, (byte) constants22[77],
                                    0, (byte) constants22[80]}));
                        }
                    } else {
                        // On a handshake mismatch the server's next line is shown as a hint.
                        // connected is now false, so the next pass sends the greeting again.
                        GameCanvas.showInfo(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection or read failures print the trace and show a fixed hint, and the
                    // loop tries again.
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{
                            0, (byte) constants22[83], 0, (byte) constants22[64],
                            0, (byte) constants22[84], 0, (byte) constants22[13],
                            0, (byte) constants22[85], 0, (byte) constants22[5],
                            0, (byte) constants22[86], 0, (byte) constants22[64],
                            (byte) constants22[32], (byte) constants22[87], 0, (byte) constants22[5],
                            0, (byte) constants22[88], (byte) constants22[32], (byte) constants22[89],
                            0, (byte) constants22[86], 0, (byte) constants22[5],
                            0, (byte) constants22[13], (byte) constants22[32], (byte) constants22[90],
                            0, (byte) constants22[60], 0, (byte) constants22[5],
                            0, (byte) constants22[86], (byte) constants22[32], (byte) constants22[91],
                            0, (byte) constants22[60], 0, (byte) constants22[5],
                            0, (byte) constants22[65], 0, (byte) constants22[77],
                            0, (byte) constants22[80], 0, (byte) constants22[81],
                            0, (byte) constants22[77], 0, (byte) constants22[80]}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Drops the shared instance and resets all statics. messages becomes null, so fetchServerData
     * cannot run again until cinitclone has.
     */
    public static void clears() {
        instance = null;
        selectedName = null;
        loaderRunning = false;
        connected = false;
        messages = null;
        serverReady = false;
        // After this, every method that reads constants22 throws until cinitclone runs again.
        constants22 = null;
    }
    /**
     * Rebuilds the constant table first, then resets selectedName and messages to empty.
     */
    public static void cinitclone() {
        initConstants20();
        selectedName = "";
        messages = new Vector();
    }
    private static int[] constants22;

    /**
     * Fills the shared constant table from string lengths, XOR and shifts, so every value is fixed
     * when the class loads. Examples: [0] is 1, [1] is 2, [7] is 3, [21] is 0x57 & ~0x57 = 0 and
     * [23] is -1. Nearly all layout and drawing code indexes this table, so it has to be filled
     * before any constructor, input or paint call.
     */
    private static void initConstants20() {
        constants22 = new int[93];
        constants22[19] = (7 ^ 0xc) << "   ".length();
        constants22[18] = 471 + 802 - 1211 + 939;
        // [17] works out to 125 << 3 = 1000 and [18] to 1001. These are the action codes the
        // buttons pass to handle, so they must match its cases.
        constants22[17] = (0xfe ^ 0x83) << "   ".length();
        constants22[16] = "   ".length() << " ".length();
        constants22[15] = (0x8c ^ 0x89) << ("   ".length() << " ".length());
        constants22[14] = (0x2d ^ 0x28) << (" ".length() << " ".length());
        constants22[13] = (0x96 ^ 0xa1) << " ".length();
        constants22[12] = 0x39 ^ 0x20;
        constants22[11] = (0x74 ^ 0x51) << " ".length();
        constants22[10] = (0xb7 ^ 0xae) << "   ".length();
        constants22[9] = (0xba ^ 0xbf) << " ".length();
        constants22[8] = 0x3e ^ 0x3b;
        constants22[7] = "   ".length();
        constants22[6] = 0x1d ^ 0x1a;
        constants22[5] = " ".length() << (0x40 ^ 0x45);
        constants22[4] = (0x3e ^ 0x3b) << (0x99 ^ 0x9c);
        constants22[3] = 0xea ^ 0xbf;
        constants22[2] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants22[1] = " ".length() << " ".length();
        constants22[0] = " ".length();
        constants22[21] = (0xda ^ 0x8d) & ~(0xec ^ 0xbb);
        constants22[22] = " ".length() << (" ".length() << " ".length());
        constants22[23] = -" ".length();
        constants22[24] = (0xae ^ 0xb7) << (" ".length() << " ".length());
        constants22[20] = (0x3e ^ 0x33) << " ".length();
        constants22[25] = " ".length() << "   ".length();
        constants22[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants22[27] = (0x69 ^ 0x74) << " ".length();
        constants22[28] = 0x9f ^ 0xb2;
        constants22[29] = (0xa3 ^ 0xa4) << (" ".length() << " ".length());
        constants22[30] = (0xcc ^ 0xc7) << " ".length();
        constants22[31] = (0xb ^ 0x1a) << " ".length();
        constants22[32] = (0x7e ^ 0x71) << " ".length();
        constants22[33] = 0x9b ^ 0xaa;
        constants22[34] = (0x6c ^ 0x75) << " ".length();
        constants22[35] = 0x43 ^ 0x70;
        constants22[36] = (3 ^ 0x14) << " ".length();
        constants22[37] = 0x3a ^ 0x33;
        constants22[38] = 0x34 ^ 1;
        constants22[39] = 0x75 ^ 0x7e;
        constants22[40] = (4 ^ 0x1f) << " ".length();
        constants22[41] = "   ".length() << (" ".length() << " ".length());
        constants22[42] = 0xbf ^ 0xb2;
        constants22[43] = 0x41 ^ 0x76;
        constants22[44] = (0x5b ^ 0x5c) << " ".length();
        constants22[45] = 0x54 ^ 0x5b;
        constants22[46] = 0x93 ^ 0x82;
        constants22[47] = (0x3a ^ 0x33) << " ".length();
        constants22[48] = 0x38 ^ 0x2b;
        constants22[49] = (0x70 ^ 0x77) << "   ".length();
        constants22[50] = 0xbd ^ 0xa8;
        constants22[51] = 0x95 ^ 0xac;
        constants22[52] = 0xa ^ 0x1d;
        constants22[53] = "   ".length() << "   ".length();
        constants22[54] = 0x2c ^ 0x37;
        constants22[55] = 0x15 ^ 8;
        constants22[56] = 2399 + 2057 - 1945 + 822 << " ".length();
        constants22[57] = (0x8b ^ 0x80) << (" ".length() << " ".length());
        constants22[58] = (0x51 ^ 0x42) << (" ".length() << " ".length());
        constants22[59] = -(0xb6 ^ 0x9f);
        constants22[60] = 0x62 ^ 0xb;
        constants22[61] = (0xb2 ^ 0xa9) << (" ".length() << " ".length());
        constants22[62] = 0x76 ^ 0x19;
        constants22[63] = 0x63 ^ 2;
        constants22[64] = (0x7d ^ 0x70) << "   ".length();
        constants22[65] = 0x6a ^ 0x19;
        constants22[66] = 0x8b ^ 0x94;
        constants22[67] = -(0x53 ^ 0x4c);
        constants22[68] = 0x42 ^ 0x63;
        constants22[69] = 0xf0 ^ 0x93;
        constants22[70] = 0x7c ^ 0x5f;
        constants22[71] = (0xb5 ^ 0xbc) << (" ".length() << " ".length());
        constants22[72] = 0x6a ^ 0x4f;
        constants22[73] = (0x31 ^ 0x22) << " ".length();
        constants22[74] = 0xbb ^ 0x9c;
        constants22[75] = (0x37 ^ 0x32) << "   ".length();
        constants22[76] = 0x9d ^ 0xb4;
        constants22[77] = 8 ^ 0x6d;
        constants22[78] = (1 ^ 0x14) << " ".length();
        constants22[79] = 0 ^ 0x2b;
        constants22[80] = (0xa7 ^ 0x9e) << " ".length();
        constants22[81] = (0x31 ^ 0xa) << " ".length();
        constants22[82] = 0x93 ^ 0xbc;
        constants22[83] = 0x31 ^ 0x7a;
        constants22[84] = -(0x24 ^ 0x28);
        constants22[85] = 0xb ^ 0x6c;
        constants22[86] = (0x76 ^ 0x6b) << (" ".length() << " ".length());
        constants22[87] = -(0x4a ^ 0x77);
        constants22[88] = 0x75 ^ 0x1e;
        constants22[89] = -(0x7f ^ 0x3e);
        constants22[90] = -(0x17 ^ 0x38);
        constants22[91] = -(0x54 ^ 0x71);
        constants22[92] = (0xc9 ^ 0xc4) << (" ".length() << " ".length());
    }

}
