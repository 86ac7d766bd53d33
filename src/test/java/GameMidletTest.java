import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameMidletTest {

    @Test
    public void theMidletRunsTheLoopOnItsFirstScreenAndAKeyReachesIt() throws Exception {
        Midlet.start();
        int tick = Screen.tick;
        assertTrue("the game loop runs", Midlet.within(() -> Screen.tick != tick));

        Midlet.key(-5);
        assertTrue("the key reaches the start screen",
                Midlet.within(() -> GameCanvas.currentScreen instanceof ConnectScreen));
    }
}
