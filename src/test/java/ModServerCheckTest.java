import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModServerCheckTest {

    @Test
    public void theStandInRefusesTheClientIdAndTheLoopShowsItsLineAndAsksAgain() throws Exception {
        Process modServer = Midlet.stub("ModServer", 6666);
        try {
            Midlet.start();
            Midlet.key(-5);
            assertTrue("the key opens ConnectScreen",
                    Midlet.within(() -> GameCanvas.currentScreen instanceof ConnectScreen));

            String refusal = "Client " + RegisterScreen.clientId + " is not registered.";
            assertTrue("the stand-in's refusal is shown",
                    Midlet.within(() -> refusal.equals(Midlet.shownText())));
            String[] first = Midlet.shownLines();
            assertTrue("the loop asks again after 3.12 s and is refused again", Midlet.within(() ->
                    Midlet.shownLines() != first && refusal.equals(Midlet.shownText())));
            assertTrue("the loop still runs", ConnectScreen.running);
            assertTrue("ConnectScreen stays", GameCanvas.currentScreen instanceof ConnectScreen);
            assertNotSame("the menu is never shown", GameCanvas.menuScreen, GameCanvas.currentScreen);
        } finally {
            modServer.destroy();
        }
    }
}
