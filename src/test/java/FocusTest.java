import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player's focus in the stand-in's world, behind the check: the nearest other character,
 * monster, NPC or drop in view, the others cleared; the focus menu that '*' opens with the
 * focus's commands (MenuController's), the kind rows of a monster and the keeper NPC's row, no
 * rows with nothing in view, the town NPC's row; the arrow that flies to a new focus; the chat
 * line that '#' opens and fire closes. Following a character and hunting a monster through the
 * menu are the bot's, in BotTest.
 */
public class FocusTest {
    private static Process gameServer;

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        gameServer = Midlet.withGameServer(14020);
        Midlet.intoTheWorld("focus14", "Fiona");
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Before
    public void noMenuNorLine() {
        GameCanvas.messageBox.active = false;
        ChatInput.getInstance().active = false;
    }

    @Test
    public void theMonstersRowsAddAndRemoveItsKind() throws Exception {
        Actor me = Actor.getPlayer();
        Mob wolf = (Mob) WorldScreen.mobs.elementAt(2);
        // the player walks to it by the direction keys, from wherever it stands
        assertTrue(Midlet.walkByKeys(wolf.x, wolf.y, () -> me.targetMob == wolf));
        assertNull(me.targetActor);
        assertNull(Actor.focused);
        assertNull(me.selectedNpc);
        assertNull(me.selectedItem);
        assertArrayEquals(new int[] {149, 109, 110}, Midlet.focusMenu());
        Midlet.pickRow(109);
        assertTrue(Midlet.within(() -> AutoPlay.pendingIds.contains(wolf.templateId)));
        assertArrayEquals(new int[] {149, 109, 110}, Midlet.focusMenu());
        Midlet.pickRow(110);
        assertTrue(Midlet.within(() -> !AutoPlay.pendingIds.contains(wolf.templateId)));
    }

    // Places the player on the stand-in's NPC (5, the keeper), which becomes its focus.
    private static void onTheKeeper() throws InterruptedException {
        Npc keeper = WorldScreen.findNpc(5);
        Actor.walkTo(keeper.x, keeper.y);
        assertTrue(Midlet.within(() -> Actor.getPlayer().selectedNpc == keeper));
    }

    // Places the player in the map's far corner, where nothing is in view: the focus goes.
    private static void toTheFarCorner() throws InterruptedException {
        Actor me = Actor.getPlayer();
        Actor.walkTo(GameMap.mapWidth * GameMap.mode, GameMap.mapHeight * GameMap.mode);
        assertTrue("the focus goes", Midlet.within(() -> me.selectedNpc == null
                && me.targetActor == null && me.targetMob == null && me.selectedItem == null
                && Actor.focused == null));
    }

    @Test
    public void theKeepersRowOpensItsPanel() throws Exception {
        onTheKeeper();
        assertArrayEquals(new int[] {99}, Midlet.focusMenu());
        Midlet.pickRow(99);
        assertTrue(Midlet.within(WorldScreen::isBusy));
        assertEquals(4, WorldScreen.panelMode);
        // the arrow that flew to the keeper ends there, and the panel stays open
        assertTrue(Midlet.within(() -> WorldScreen.getInstance().tracker == null));
        assertTrue(WorldScreen.isBusy());
        WorldScreen.getInstance().refreshView();
    }

    @Test
    public void theTownNpcsRowWalksThePlayerToIt() throws Exception {
        // NPC 13 stands in the town; the player comes into its view 60 px off
        Midlet.travel(72);
        Npc npc = WorldScreen.findNpc(13);
        Actor.walkTo(npc.x - 60, npc.y);
        assertTrue(Midlet.within(() -> Actor.getPlayer().selectedNpc == npc));
        assertArrayEquals(new int[] {120}, Midlet.focusMenu());
        Midlet.pickRow(120);
        assertTrue(Midlet.within(() -> Actor.getPlayer().x == npc.x));
        Midlet.travel(71);
    }

    @Test
    public void theFocusKeyShowsNoRowsWithNothingInView() throws Exception {
        onTheKeeper();
        toTheFarCorner();
        Midlet.key(42);
        Midlet.serially(() -> { });
        assertTrue("the world read the key", Midlet.within(() -> !GameCanvas.keyJustPressed[10]));
        assertFalse(GameCanvas.messageBox.active);
    }

    @Test
    public void theArrowFliesFromThePlayerToANewFocus() throws Exception {
        Actor me = Actor.getPlayer();
        WorldScreen world = WorldScreen.getInstance();
        Npc keeper = WorldScreen.findNpc(5);
        toTheFarCorner();
        // the keeper comes into view 60 px to the player's right: the arrow leaves the player for
        // it
        Actor.walkTo(keeper.x - 60, keeper.y);
        assertTrue(Midlet.within(() -> me.selectedNpc == keeper));
        assertTrue(Midlet.within(() -> world.tracker != null && world.tracker.x > me.x));
        assertTrue("it ends on the keeper", Midlet.within(() -> world.tracker == null));
    }

    @Test
    public void theChatKeyOpensTheLineAndFireClosesIt() throws Exception {
        ChatInput chat = ChatInput.getInstance();
        Midlet.key(35);
        assertTrue(Midlet.within(() -> chat.active));
        // typed into the open line, '#' leaves no flag behind to open it again (the emulator's
        // event thread runs the key before the empty step that follows it)
        Midlet.key(35);
        Midlet.serially(() -> { });
        assertTrue(Midlet.within(() -> !GameCanvas.keyJustPressed[11]));
        Midlet.key(-5);
        assertTrue(Midlet.within(() -> !chat.active));
        // fire is the centre soft key too: the main menu opens behind the closed line
        Midlet.within(1000, () -> GameCanvas.messageBox.active);
        assertFalse(chat.active);
    }
}
