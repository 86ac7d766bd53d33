import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Registering and logging in behind the check, through the menu's and the register form's own
 * commands, against stubs/GameServer.java: the stand-in's answers are shown.
 */
public class RegisterTest {
    private static Process gameServer;

    @BeforeClass
    public static void behindTheCheck() throws Exception {
        gameServer = Midlet.withGameServer(14001);
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Before
    public void fromTheMenu() throws Exception {
        Midlet.serially(GameCanvas.menuScreen::show);
    }

    @Test
    public void theStandInRegistersTheAccountAndTheFormKeepsItForTheMenu() throws Exception {
        assertTrue("the stand-in's answer is shown", Midlet.register("alice1", "secret"));
        Midlet.serially(() -> GameCanvas.registerScreen.onCommand(2000, null));
        assertSame(GameCanvas.menuScreen, GameCanvas.currentScreen);
        assertEquals("alice1", AccountScreen.pendingName);
        assertEquals("secret", AccountScreen.pendingPassword);
    }

    @Test
    public void aWrongPasswordShowsTheStandInsRefusal() throws Exception {
        assertTrue(Midlet.register("bobby1", "secret"));
        Midlet.logIn("bobby1", "guess");
        assertTrue(Midlet.within(() -> "Wrong password for bobby1.".equals(Midlet.shownText())));
        assertSame(GameCanvas.menuScreen, GameCanvas.currentScreen);
    }

    @Test
    public void anEmptyNameIsStoppedByTheFormsCheck() throws Exception {
        Midlet.serially(() -> GameCanvas.menuScreen.onCommand(0x3E9, null));
        GameCanvas.registerScreen.onCommand(1002, null);
        Midlet.fill("", "secret", "secret");
        GameCanvas.registerScreen.onCommand(2002, null);
        assertEquals(Texts.emptyInputText, Midlet.shownText());
        Thread.sleep(1000);
        assertEquals("nothing comes from the stand-in", Texts.emptyInputText, Midlet.shownText());
        assertSame(GameCanvas.registerScreen, GameCanvas.currentScreen);
    }
}
