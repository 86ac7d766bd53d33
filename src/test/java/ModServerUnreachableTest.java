import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ModServerUnreachableTest {

    @Test
    public void withNoServerTheLoopTakesItsConnectFailurePathAndKeepsRetrying() throws Exception {
        // Nothing listens on localhost:6666. The failure path prints its exception, then shows its
        // message, which the next attempt's wait prompt replaces at once.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        Midlet.start();
        Midlet.key(-5);
        assertTrue("the key opens ConnectScreen",
                Midlet.within(() -> GameCanvas.currentScreen instanceof ConnectScreen));

        assertTrue("the wait prompt is shown",
                Midlet.within(() -> Texts.waitText.equals(Midlet.shownText())));
        assertTrue("the connection fails twice: the loop retries", Midlet.within(() ->
                err.toString().split("at ConnectScreen.runNetworkLoop1", -1).length > 2));
        assertTrue("the loop still runs", ConnectScreen.running);
        assertTrue("ConnectScreen stays", GameCanvas.currentScreen instanceof ConnectScreen);
    }
}
