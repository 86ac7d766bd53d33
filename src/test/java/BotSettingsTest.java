import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The forms' values reach the bot, behind the check in the game server stand-in's world: each form
 * is opened from the world's options menu, filled and saved with its OK command, then the bot's
 * state that reads the values acts on them; and the main menu's row 161 sets the game's frame wait.
 */
public class BotSettingsTest {
    private static Process gameServer;

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        gameServer = Midlet.withGameServer(14010);
        Midlet.intoTheWorld("robot10", "Setter");
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Test
    public void settingsFormsMeetingPlaceAndNameReachTheRestAndTheWaitingTasks() throws Exception {
        // the town (a map the form's check accepts), its zone and the character who stands there
        Midlet.travel(72);
        Object form = ModFormsTest.open(157, SettingsForm.class);
        ModFormsTest.set(form, "homeMapField", String.valueOf(GameMap.activeIndex));
        ModFormsTest.set(form, "homeZoneField", String.valueOf(GameMap.ambientLevel));
        ModFormsTest.set(form, "titleField", "Idler");
        ModFormsTest.save(form);

        // at the meeting place the rest task sends its pending index instead of travelling there
        SyncState rest = AutoPlay.restState;
        rest.reset();
        rest.checkedOnce = true;
        rest.pendingIndex = 5;
        rest.update();
        assertEquals(-1, rest.pendingIndex);

        // there the waiting task walks to the place's first spot, then calls the named character
        Actor me = Actor.getPlayer();
        Waypoint spot = GameMap.getWaypoint(0);
        IdleTracker waiting = AutoPlay.mapState;
        waiting.reset();
        waiting.update();
        assertTrue(Midlet.within(() -> me.x == spot.x && me.y == spot.y));
        waiting.update();
        assertTrue((Long) Midlet.field(waiting, "lastMessageTime") > 0);
    }

    @Test
    public void eventFormsMapAndZoneAreWhereTheWavesStart() throws Exception {
        Object form = ModFormsTest.open(153, EventSettingsForm.class);
        TextField[] fields = (TextField[]) Midlet.field(form, "fields");
        fields[4].setString("27");
        fields[5].setString("3");
        ModFormsTest.save(form);
        AutoPlay.skillState.start();
        assertEquals(27, AutoPlay.skillState.targetMap);
        assertEquals(3, AutoPlay.skillState.targetZone);
    }

    // Frames the game's loop draws in a second (Screen.tick steps once a frame).
    private static int framesInASecond() throws InterruptedException {
        int frames = 0;
        int seen = Screen.tick;
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            Thread.sleep(2);
            if (Screen.tick != seen) {
                seen = Screen.tick;
                frames++;
            }
        }
        return frames;
    }

    @Test
    public void theFrameWaitFollowsRow161() throws Exception {
        // 40 ms by default: well over eight frames a second
        assertTrue(framesInASecond() > 8);
        // the main menu's dialog row, answered as a user does
        WorldScreen.getInstance().topButton.perform();
        ModMenuTest.answer(161, "250");
        assertTrue(framesInASecond() <= 5);
        ModMenuTest.answer(161, "40");
        assertTrue(framesInASecond() > 8);
    }
}
