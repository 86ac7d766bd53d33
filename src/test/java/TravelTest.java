import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot's trips behind the check, in the game server stand-in's world: WorldMap.navigateTo
 * routes over the area graph and stepUnit walks to the exit that the map's entry message brought;
 * the level cap's trip takes the player from the hunting map to the town, and a trip to a map that
 * the graph can't reach ends in navigateTo's own failure.
 */
public class TravelTest {
    private static Process gameServer;
    // what the program prints while a test runs, on each stream (still printed as well)
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static final ByteArrayOutputStream err = new ByteArrayOutputStream();

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        gameServer = Midlet.withGameServer(14030);
        Midlet.intoTheWorld("traveller", "Tess");
        Midlet.botSettings();
        System.setOut(new PrintStream(new Tee(System.out, out), true));
        System.setErr(new PrintStream(new Tee(System.err, err), true));
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Before
    public void idle() throws Exception {
        Midlet.botIdle();
        out.reset();
        err.reset();
    }

    @Test
    public void theLevelCapsTripWalksThePlayerFromTheHuntingMapToTheTown() throws Exception {
        Actor me = Actor.getPlayer();
        assertEquals(71, GameMap.activeIndex);
        assertEquals(72, SettingsForm.homeMap);
        // the next kill reaches the cap
        LevelCapForm.expCapPercent = (int) (me.exp * 100 / WorldScreen.levelExp[me.level]) + 1;
        WorldScreen.getInstance().onCommand(125, null);
        assertTrue(AutoPlay.autoRun);
        AutoPlay.pathState.begin(-1, 0);
        AutoPlay.pushState(AutoPlay.pathState);
        // the kill stops the hunt for the level cap's state, which walks to the town
        assertTrue(Midlet.within(() -> AutoPlay.currentState == AutoPlay.autoState));
        assertSame(AutoPlay.pathState, LevelCapState.pendingTarget);
        assertTrue(Midlet.within(() -> GameMap.activeIndex == 72));
        // the town's exit back to the hunting map, and no monsters there
        assertEquals(1, GameMap.entities.size());
        assertEquals(0, ((MapRegion) GameMap.entities.elementAt(0)).originX);
        assertEquals(0, WorldScreen.mobs.size());
        // no exception came out of the trip (navigateTo prints those it catches)
        assertFalse(err.toString(), err.toString().contains("at WorldMap."));
    }

    @Test
    public void aTripToAMapTheGraphCantReachFails() throws Exception {
        short map = GameMap.activeIndex;
        int x = Actor.getPlayer().x;
        // nothing in the area graph leads to map 74
        AutoPlay.walkState.setup(0, 74, 0);
        AutoPlay.currentState = AutoPlay.walkState;
        // navigateTo's failure line: its (hidden) text and the map
        String failure = TextDecoder.decode("") + "74";
        assertTrue(Midlet.within(() -> out.toString().contains(failure)));
        assertEquals(74, GameMap.mapVersion);
        assertEquals(map, GameMap.activeIndex);
        assertEquals(x, Actor.getPlayer().x);
        assertFalse(err.toString(), err.toString().contains("at WorldMap."));
    }

    // Writes to the stream the program printed to, and keeps a copy.
    private static final class Tee extends java.io.OutputStream {
        private final java.io.OutputStream first;
        private final ByteArrayOutputStream copy;

        Tee(java.io.OutputStream first, ByteArrayOutputStream copy) {
            this.first = first;
            this.copy = copy;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            first.write(b);
            copy.write(b);
        }
    }
}
