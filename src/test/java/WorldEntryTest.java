import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Behind the check, a new user registers, logs in, creates a character and enters the world of
 * stubs/GameServer.java; the keys move the player.
 */
public class WorldEntryTest {
    private static Process gameServer;

    @BeforeClass
    public static void behindTheCheck() throws Exception {
        gameServer = Midlet.withGameServer(14001);
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Test
    public void aRegisteredAccountLogsInCreatesACharacterAndEntersTheWorld() throws Exception {
        Midlet.intoTheWorld("carol1", "Carol");
        assertSame(GameCanvas.worldScreen, GameCanvas.currentScreen);
        assertEquals("Carol", SelectCharScreen.getInstance().names[0]);
        Actor me = Actor.getPlayer();
        assertEquals("Carol", me.name);
        assertEquals(100, me.hp);
        assertEquals(120, me.x);
        assertEquals(71, GameMap.activeIndex);
        assertEquals(40, GameMap.mapWidth);
        assertEquals("Slime", ((Mob) WorldScreen.mobs.elementAt(0)).getTemplate().name);
        assertEquals(1, WorldScreen.npcs.size());
        assertEquals("Wanderer", ((Actor) WorldScreen.actors.elementAt(0)).name);
        assertEquals(3, me.items[0].count);
        assertNotNull(me.activeSkill);
        assertFalse("the world is drawn", GameCanvas.worldHidden);

        // the right key walks the player (a step a frame, a frame each 40 ms: the main menu's row
        // 161)
        Midlet.hold(-4, 100);
        assertTrue("the player walks right", me.x > 120);
    }
}
