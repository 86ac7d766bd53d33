import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameMidletTest {

    // Waits up to ten seconds for the condition.
    private static boolean within(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theMidletRunsTheLoopOnItsFirstScreenAndAKeyReachesIt() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // The platform property the client reads under its hidden name.
        System.setProperty(TextDecoder.decode(""), "MicroEmulator");
        Thread emulator = new Thread(() -> Headless.main(
                new String[] {"--rms", "memory", "--appclassloader", "system", "GameMidlet"}));
        emulator.setDaemon(true);
        emulator.start();

        assertTrue("the first screen is set", within(() -> GameCanvas.currentScreen instanceof StartScreen));
        int tick = Screen.tick;
        assertTrue("the game loop runs", within(() -> Screen.tick != tick));

        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        assertTrue("the key reaches the start screen", within(() -> GameCanvas.currentScreen instanceof ConnectScreen));
    }
}
