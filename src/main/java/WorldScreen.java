import javax.microedition.lcdui.Image;
import java.util.Vector;

/**
 * The in-game screen: the camera over the current map, the actors and objects on it, and the
 * world's soft buttons. Its statics also drive the scrolling backdrop of the menu screens.
 */
public class WorldScreen extends Screen implements CommandHandler {
    public static WorldScreen instance;

    // Camera position in map pixels and the size of the world view.
    public static int cameraX;
    public static int cameraY;
    public static int viewWidth;
    public static int viewHeight;
    // Ground line of the side-view backgrounds.
    public static int floorY;

    // Image held by the view; the menu screens drop it when they show.
    public static Image backImage;
    // While set, the keys do not move the player.
    public static boolean movementLocked;
    // Chat channel of the last message sent to a target.
    public static byte lastTarget;

    // What is on the current map.
    public static Vector actors = new Vector();
    public static Vector mobs = new Vector();
    public static Vector npcs = new Vector();
    public static Vector partyMembers = new Vector();
    public static Vector effects = new Vector();
    public static Vector drops = new Vector();
    public static Vector markers = new Vector();
    public static Vector labels = new Vector();

    // Set when the backdrop animates (menus) or the map has been set up again.
    private static boolean ready;
    // Set while the world's command panel is open.
    private static boolean panelOpen;

    // The world's centre soft button (the menu); other screens hand it back on return.
    public CommandButton menuButton;
    // Scroller of the world's panel (inputs placed in the panel scroll with it).
    public Scroller scroll = new Scroller();

    public WorldScreen() {
        instance = this;
        resetView();
        // command 100 opens the mod's main menu (MenuController)
        this.menuButton = new CommandButton(Texts.menuLabel, this, 100, null);
        this.showButtons();
    }

    // The world's own soft buttons: the mod's options menu (127) on the left, the menu in the
    // centre, and on the right the amounts menu (131) of the bag slot selectedSlot names. The
    // arrow's end (Class_Tracker) gives them back, and an open panel its own after them.
    void showButtons() {
        this.leftButton = new CommandButton(Texts.labels[1], this, 127, null);
        this.topButton = this.menuButton;
        this.rightButton = new CommandButton(Texts.labels[2], this, 131, null);
    }

    public static WorldScreen getInstance() {
        if (instance == null) {
            instance = new WorldScreen();
        }
        return instance;
    }

    // Drops everything shown on the map.
    public static void resetState() {
        actors.removeAllElements();
        mobs.removeAllElements();
        npcs.removeAllElements();
        effects.removeAllElements();
        drops.removeAllElements();
        markers.removeAllElements();
        labels.removeAllElements();
        movementLocked = false;
        panelOpen = false;
    }

    // Puts the camera back to the map origin over the whole screen.
    public static void resetView() {
        cameraX = 0;
        cameraY = 0;
        viewWidth = GameCanvas.screenWidth;
        viewHeight = GameCanvas.screenHeight;
        backImage = null;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    // True while the world's panel takes the keys.
    public static boolean isBusy() {
        return panelOpen;
    }

    // Command of the soft button that closes the panel.
    private static final int CLOSE_PANEL = -1;
    // Command of the centre soft button that opens the rows of the panel's selection.
    private static final int PANEL_ROWS = -2;
    // Panel mode of the kinds pages that the options menu's rows 118 and 119 open.
    private static final int KINDS_PAGE = 175;
    // Set while the kinds page lists excludedTypes (119 sets remote), clear for watchedTypes (118
    // sets paused).
    private static boolean excludedPage;

    // Opens the world's command panel again with the current state; the centre soft key opens the
    // rows of its selection, the right soft key closes it.
    public static void refreshPanel() {
        panelOpen = true;
        getInstance().topButton = new CommandButton(Texts.selectLabel, instance, PANEL_ROWS, null);
        instance.rightButton = new CommandButton(Texts.closeLabel, instance, CLOSE_PANEL, null);
    }

    // The panel's lines, as the indexes they show: the bag's slots, or on a kinds page the places of
    // its list, on the page shown, that hold a kind (NetworkClient keeps those).
    private static Vector panelLines() {
        Vector lines = new Vector();
        short[] kinds = excludedPage ? AutoPlay.excludedTypes : AutoPlay.watchedTypes;
        int end = panelMode != KINDS_PAGE ? Actor.getPlayer().items.length
                : Math.min(kinds.length, (pageIndex + 1) * pageSize);
        for (int i = panelMode != KINDS_PAGE ? 0 : pageIndex * pageSize; i < end; i++) {
            if (panelMode != KINDS_PAGE || kinds[i] >= 0) {
                lines.addElement(new Integer(i));
            }
        }
        return lines;
    }

    // The rows of the panel's selection in the menu box, as the mod's menus show theirs: on the bag
    // track and untrack its item, add and remove its kind in excludedTypes and watchedTypes (143 to
    // 148) and its amounts (131); on a kinds page remove the selected kind, clear the list and add
    // the selected slot's kind (1181 to 1183 for watchedTypes, 1191 to 1193 for excludedTypes).
    private static void showRows() {
        Vector rows = new Vector();
        int first = panelMode != KINDS_PAGE ? 143 : excludedPage ? 1191 : 1181;
        for (int id = first; id < (panelMode != KINDS_PAGE ? 149 : first + 3); id++) {
            rows.addElement(new CommandButton(TextDecoder.decode(""), null, id, null));
        }
        if (panelMode != KINDS_PAGE) {
            rows.addElement(new CommandButton(Texts.labels[2], null, 131, null));
        }
        GameCanvas.messageBox.setItems(rows);
    }

    // Closes the panel and shows the plain world again.
    public final void refreshView() {
        panelOpen = false;
        this.showButtons();
    }

    // Drops the npcs that have left the map (those without a template any more).
    public static void updateNpcs() {
        for (int i = npcs.size() - 1; i >= 0; i--) {
            if (((Npc) npcs.elementAt(i)).info == null) {
                npcs.removeElementAt(i);
            }
        }
    }

    // The map the player is heading for (the route target), -1 for none.
    public static int getHoveredNode() {
        return GameMap.mapVersion;
    }

    // Keeps the player in the middle of the view, inside the map.
    private static void followPlayer() {
        Actor player = Actor.getPlayer();
        int mapW = GameMap.mapWidth * GameMap.mode;
        int mapH = GameMap.mapHeight * GameMap.mode;
        cameraX = player.x - viewWidth / 2;
        cameraY = player.y - viewHeight / 2;
        if (cameraX > mapW - viewWidth) {
            cameraX = mapW - viewWidth;
        }
        if (cameraY > mapH - viewHeight) {
            cameraY = mapH - viewHeight;
        }
        if (cameraX < 0) {
            cameraX = 0;
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
    }

    // Pixels the player moves per frame while a direction key is held.
    private static final int STEP = 4;

    @Override
    public void update() {
        if (ready) {
            GameCanvas.updateClouds();
        }
        GameCanvas.updateShake();
        if (!movementLocked && !panelOpen && !ChatInput.getInstance().active) {
            Actor player = Actor.getPlayer();
            int dx = 0;
            int dy = 0;
            if (GameCanvas.keyState[2]) {
                dy = -STEP;
            } else if (GameCanvas.keyState[8]) {
                dy = STEP;
            }
            if (GameCanvas.keyState[4]) {
                dx = -STEP;
            } else if (GameCanvas.keyState[6]) {
                dx = STEP;
            }
            if (dx != 0 || dy != 0) {
                Actor.walkTo(player.x + dx, player.y + dy);
            }
        }
        followPlayer();
        this.keepFocus();
        if (this.tracker != null) {
            this.tracker.update();
        }
        updateObjects(effects);
        updateObjects(labels);
        MessageTicker.update();
    }

    // Advances the effects and bubbles of the list.
    private static void updateObjects(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            Object o = list.elementAt(i);
            if (o instanceof SceneObject) {
                ((SceneObject) o).update();
            }
        }
    }

    private static void paintObjects(Painter g, Vector list) {
        for (int i = 0; i < list.size(); i++) {
            Object o = list.elementAt(i);
            if (o instanceof SceneObject) {
                ((SceneObject) o).paint(g);
            }
        }
    }

    // While the list window is open, up and down move its selection; '0' opens the panel on the
    // bag from its first slot, and while the panel is open (and no menu box over it) up and down
    // move selectedSlot over its lines.
    @Override
    public void lateUpdate() {
        if (this.listItems != null && this.listItems.size() > 0) {
            if (GameCanvas.keyJustPressed[2]) {
                selectedIndex = (selectedIndex + this.listItems.size() - 1) % this.listItems.size();
            } else if (GameCanvas.keyJustPressed[8]) {
                selectedIndex = (selectedIndex + 1) % this.listItems.size();
            }
            GameCanvas.keyJustPressed[2] = false;
            GameCanvas.keyJustPressed[8] = false;
        }
        this.readFocusKeys();
        if (GameCanvas.keyJustPressed[0]) {
            GameCanvas.keyJustPressed[0] = false;
            selectedSlot = 0;
            this.openPanel(0);
        } else if (panelOpen && !GameCanvas.messageBox.active
                && (GameCanvas.keyJustPressed[2] || GameCanvas.keyJustPressed[8])) {
            Vector lines = panelLines();
            int line = lines.indexOf(new Integer(selectedSlot));
            if (lines.size() > 0) {
                line = GameCanvas.keyJustPressed[8] ? (line + 1) % lines.size()
                        : line <= 0 ? lines.size() - 1 : line - 1;
                selectedSlot = ((Integer) lines.elementAt(line)).intValue();
            }
            GameCanvas.keyJustPressed[2] = false;
            GameCanvas.keyJustPressed[8] = false;
        }
        super.lateUpdate();
    }

    @Override
    public void paint(Painter g) {
        GameCanvas.drawBackground(g);
        g.translate(-cameraX, -cameraY);
        paintList(g, drops, 0xFFCC00);
        paintList(g, npcs, 0x00CC00);
        paintList(g, mobs, 0xCC0000);
        paintList(g, actors, 0x0066CC);
        Actor player = Actor.getPlayer();
        g.setColor(0xFFFFFF);
        g.fillRect(player.x - 4, player.y - 12, 8, 12);
        paintObjects(g, effects);
        paintObjects(g, labels);
        if (this.tracker != null) {
            this.tracker.paint(g);
        }
        g.translate(cameraX, cameraY);
        if (this.listItems != null) {
            paintListWindow(g, this.listTitle, this.listItems, selectedIndex);
        } else if (panelOpen) {
            paintPanel(g);
        }
        // last: the ticker leaves the clip on its strip
        MessageTicker.render(g);
        super.paint(g);
    }

    // Draws the panel as a list window: the bag's items and their counts, or the kinds of the page.
    private static void paintPanel(Painter g) {
        Vector lines = panelLines();
        Vector texts = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            int index = ((Integer) lines.elementAt(i)).intValue();
            if (panelMode != KINDS_PAGE) {
                Item item = Actor.getPlayer().items[index];
                texts.addElement(item.info.name + " " + item.count);
            } else {
                texts.addElement(ItemTemplate.lookup(excludedPage ? AutoPlay.excludedTypes[index]
                        : AutoPlay.watchedTypes[index]).name);
            }
        }
        paintListWindow(g, panelMode != KINDS_PAGE ? Texts.labels[2] : TextDecoder.decode(""), texts,
                lines.indexOf(new Integer(selectedSlot)));
    }

    // Draws a list window: its title and its lines, the selected one highlighted.
    private static void paintListWindow(Painter g, String title, Vector items, int selected) {
        int lineHeight = BitmapFont.smallFont.getLineHeight() + 4;
        int height = (items.size() + 1) * lineHeight + 8;
        int top = (GameCanvas.screenHeight - Screen.rowHeight - height) / 2;
        FrameRenderer.drawFilledFrame(10, top, GameCanvas.screenWidth - 20, height, g);
        BitmapFont.smallFont.drawText(g, title, GameCanvas.halfWidth, top + 4, 2);
        for (int i = 0; i < items.size(); i++) {
            int y = top + 4 + (i + 1) * lineHeight;
            if (i == selected) {
                g.setColor(FrameRenderer.altColor);
                g.fillRect(14, y - 2, GameCanvas.screenWidth - 28, lineHeight);
            }
            BitmapFont.smallFont.drawText(g, String.valueOf(items.elementAt(i)), 18, y, 0);
        }
    }

    // Draws each entry of the list (actors and drops) as a small marker at its place.
    private static void paintList(Painter g, Vector list, int color) {
        g.setColor(color);
        for (int i = 0; i < list.size(); i++) {
            Object o = list.elementAt(i);
            if (o instanceof Actor) {
                Actor a = (Actor) o;
                g.fillRect(a.x - 4, a.y - 12, 8, 12);
            } else if (o instanceof Drop) {
                Drop d = (Drop) o;
                g.fillRect(d.x - 3, d.y - 3, 6, 6);
            }
        }
    }

    // Draws over everything else, dialogs included: the chat input while it is open.
    public static void paintOverlay(Painter g) {
        if (instance != null && GameCanvas.currentScreen == instance) {
            ChatInput.getInstance().paint(g);
        }
    }

    @Override
    public void keyPressed(int keyCode) {
        if (ChatInput.getInstance().active) {
            ChatInput.getInstance().keyPressed(keyCode);
        }
    }

    // Entering the world starts the bot's thread (AutoPlay.start does nothing while it runs).
    @Override
    public void show() {
        super.show();
        AutoPlay.instance.start();
    }

    // The game's hot-key command (11120): data holds the skill and the name of its key.
    private static final int HOT_KEY = 11120;

    @Override
    public void onCommand(int id, Object data) {
        if (id == CLOSE_PANEL) {
            this.refreshView();
            return;
        }
        if (id == PANEL_ROWS) {
            showRows();
            return;
        }
        if (id == HOT_KEY) {
            // The five keys' names were left empty in the first commit (one token), so the key
            // can't name its slot: the skill takes the first free one, as AutoPlay asks in order.
            for (int i = 0; i < skillSlots.length; i++) {
                if (skillSlots[i] == null) {
                    skillSlots[i] = (Skill) ((Object[]) data)[0];
                    return;
                }
            }
            return;
        }
        // the world's other commands are the mod's menus
        MenuController.getInstance().handleCommand(id, data);
        if (id >= 145 && id <= 148 || id >= 1181 && id <= 1193) {
            // the rows that change the kind lists: NetworkClient keeps them with the bot's settings
            NetworkClient.saveState();
        }
    }

    // Bot-facing state of the world's menus, filled from the server's messages: the skill hot
    // keys, experience per level, stone values and prices, the open panel, the upgrade being
    // built, shop contents and the upgrade tables, and the map timer (seconds).
    public static Skill[] skillSlots = new Skill[5];
    public static long[] levelExp = new long[1];
    public static int[] stoneValues = new int[0];
    public static int[] stonePrices = new int[0];
    public static int panelMode;
    public static Item upgradeTarget;
    public static Item[] upgradeMaterials;
    public static int lastMaterialSlot = -1;
    public static int selectedSlot;
    public static Item[] sellItems;
    public static int boughtCount;
    public static int[] armorStones = new int[0];
    public static int[] armorCoins = new int[0];
    public static int[] jewelryStones = new int[0];
    public static int[] jewelryCoins = new int[0];
    public static int[] weaponStones = new int[0];
    public static int[] weaponCoins = new int[0];
    public static int[] premiumCapacity = new int[0];
    public static int[] premiumCost = new int[0];
    public static int[] rareCapacity = new int[0];
    public static int[] rareCost = new int[0];
    public static int[] masterCapacity = new int[0];
    public static int[] masterCost = new int[0];
    public static int[] expNeeded = new int[0];
    public static Item[] specialShop;
    public static Item[] shopType0Race1;
    public static Item[] shopType0Other;
    public static Item[] shopType1;
    public static Item[] shopType2Race1;
    public static Item[] shopType2Other;
    public static Item[] shopType3;
    public static Item[] shopType4Race1;
    public static Item[] shopType4Other;
    public static Item[] shopType5;
    public static Item[] shopType6Race1;
    public static Item[] shopType6Other;
    public static Item[] shopType7;
    public static Item[] shopType8Race1;
    public static Item[] shopType8Other;
    public static Item[] shopType9;
    public static int timerDuration;
    public static int timerStart;

    // The npc of template id on the map, or null.
    public static Npc findNpc(int id) {
        for (int i = 0; i < npcs.size(); i++) {
            Npc npc = (Npc) npcs.elementAt(i);
            if (npc != null && npc.info != null && npc.info.id == id) {
                return npc;
            }
        }
        return null;
    }

    // Asks the server for an npc's menu (npc, menu, option) and opens the panel for it.
    public static void openMenu(int npcId, int menu, int option) {
        PacketSender.getInstance().sendTwoBytesB(npcId, menu, option);
        refreshPanel();
    }

    // Opens the panel on tab mode.
    public final void openPanel(int mode) {
        panelMode = mode;
        refreshPanel();
    }

    // Shows another zone of the map: what was on the old one goes.
    public static void changeZone(int zone) {
        GameMap.ambientLevel = (byte) zone;
        resetState();
    }

    // The pointer arrow following the focus while one is shown (Class_Tracker).
    public Class_Tracker tracker;

    // ---- The player's focus, its menu and the arrow ----

    // The arrow's three frames (Class_Tracker turns them to the sixteen directions).
    private static Image[] arrowFrames;

    /**
     * Keeps the player's focus: the nearest other character, monster, NPC or drop in the world
     * view, one at a time, the others cleared, Actor.focused for a character; it goes when it
     * leaves the view or the map. GameCanvas's fire key walks to a focused character further off
     * than its constants[40], so the focus reaches further; its reach is what the view shows
     * (GameCanvas.isInsideView). A new focus that the arrow follows (a character or an NPC) gets
     * the arrow from the player.
     */
    private void keepFocus() {
        Actor me = Actor.getPlayer();
        Actor followed = me.selectedNpc != null ? me.selectedNpc : Actor.focused;
        Object nearest = null;
        int best = -1;
        Vector[] lists = {actors, mobs, npcs, drops};
        for (int l = 0; l < lists.length; l++) {
            for (int i = 0; i < lists[l].size(); i++) {
                Object o = lists[l].elementAt(i);
                int x = o instanceof Drop ? ((Drop) o).x : ((Actor) o).x;
                int y = o instanceof Drop ? ((Drop) o).y : ((Actor) o).y;
                int distance = Utils.distance(me.x, me.y, x, y);
                if (GameCanvas.isInsideView(x, y) && (best < 0 || distance < best)) {
                    best = distance;
                    nearest = o;
                }
            }
        }
        me.targetActor = actors.contains(nearest) ? (Actor) nearest : null;
        me.targetMob = nearest instanceof Mob ? (Mob) nearest : null;
        me.selectedNpc = nearest instanceof Npc ? (Npc) nearest : null;
        me.selectedItem = nearest instanceof Drop ? (Drop) nearest : null;
        Actor.focused = me.targetActor;
        Actor follows = me.selectedNpc != null ? me.selectedNpc : Actor.focused;
        if (follows != null && follows != followed && this.tracker == null && !panelOpen
                && this.listItems == null) {
            if (arrowFrames == null) {
                arrowFrames = new Image[3];
                for (int i = 0; i < arrowFrames.length; i++) {
                    arrowFrames[i] = GameCanvas.loadImage("arrow" + i + ".png");
                }
            }
            this.tracker = new Class_Tracker(this, arrowFrames);
            this.tracker.x = me.x;
            this.tracker.y = me.y - me.height / 4;
            // no frame budget: the arrow ends where it reaches the focus
            this.tracker.timer = -1;
        }
    }

    // '*' opens the focus menu and '#' the chat line (GameCanvas's key flags 10 and 11); while the
    // chat line is open it takes the keys, and their flags go (and that of '0', the bag's key).
    private void readFocusKeys() {
        if (ChatInput.getInstance().active) {
            GameCanvas.keyJustPressed[0] = GameCanvas.keyJustPressed[10] = GameCanvas.keyJustPressed[11] = false;
            return;
        }
        if (GameCanvas.keyJustPressed[10]) {
            GameCanvas.clearKeyFlags();
            showFocusMenu();
        } else if (GameCanvas.keyJustPressed[11]) {
            GameCanvas.clearKeyFlags();
            ChatInput.getInstance().active = true;
        }
    }

    /**
     * The focus menu, shown as the mod's other menus are (MenuController): the world's commands
     * for what the player focuses, which MenuController handles: follow a character (111); hunt
     * a monster's kind (149), add or remove its kind (109, 110); NPC 5's walk and panel (99),
     * NPC 13's walk (120). Nothing focused, or a focus without commands, shows no rows.
     */
    private static void showFocusMenu() {
        Actor me = Actor.getPlayer();
        Vector list = new Vector();
        if (me.targetActor != null) {
            list.addElement(new CommandButton(TextDecoder.decode(""), null, 111, null));
        } else if (me.targetMob != null) {
            list.addElement(new CommandButton(TextDecoder.decode(""), null, 149, null));
            list.addElement(new CommandButton(TextDecoder.decode(""), null, 109, null));
            list.addElement(new CommandButton(TextDecoder.decode(""), null, 110, null));
        } else if (me.selectedNpc != null && me.selectedNpc.info.id == 5) {
            list.addElement(new CommandButton(TextDecoder.decode(""), null, 99, null));
        } else if (me.selectedNpc != null && me.selectedNpc.info.id == 13) {
            list.addElement(new CommandButton(TextDecoder.decode(""), null, 120, null));
        }
        GameCanvas.messageBox.setItems(list);
    }

    // The mod's panels (MenuController): the mode to go back to, the page shown and its size.
    public static int returnMode;
    public static int pageIndex;
    public static int pageSize;
    // Named spots of the map the player can walk to (Actors used as places).
    public static Vector waypoints = new Vector();
    // The list window: its title, its lines and the line selected.
    public static int selectedIndex;
    private String listTitle;
    private Vector listItems;

    // Opens panel mode with pages of size entries, from the first page; a kinds page (118 sets
    // paused, 119 remote) lists watchedTypes or excludedTypes, and the flag is cleared so that the
    // other row lists the other one. The selection starts on the page's first kind.
    public static void openPage(int mode, int size) {
        panelMode = mode;
        pageSize = size;
        excludedPage = MenuController.remote;
        MenuController.paused = false;
        MenuController.remote = false;
        Vector lines = panelLines();
        if (lines.size() > 0) {
            selectedSlot = ((Integer) lines.elementAt(0)).intValue();
        }
        refreshPanel();
    }

    // The target of the given kind the player has focused (3: its mob), or null.
    public static Mob findTarget(int kind) {
        return kind == 3 ? Actor.getPlayer().targetMob : null;
    }

    // Shows a text in a message box under its title.
    public final void showText(String title, String text, boolean modal) {
        GameCanvas.messageDialog.show(title + "\n" + text, null,
                new CommandButton(Texts.okLabel, GameCanvas.instance, 8882, null), null);
        GameCanvas.messageDialog.modal = modal;
        GameCanvas.dialog = GameCanvas.messageDialog;
    }

    // Shows a list of lines to pick from (up and down move selectedIndex), with two soft buttons.
    public final void showList(String title, Vector items, CommandButton left, CommandButton right) {
        this.listTitle = title;
        this.listItems = items;
        selectedIndex = 0;
        this.leftButton = left;
        this.rightButton = right;
        this.topButton = null;
    }

    // Closes the list window and gives the world its buttons back.
    public final void closeList() {
        this.listTitle = null;
        this.listItems = null;
        this.showButtons();
    }

    // Runs the world command id again (reopens the menu it shows).
    public final void openMenu(int id, Object data) {
        this.onCommand(id, data);
    }
}
