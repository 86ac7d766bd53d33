import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mod's three menus as the world screen opens them behind the check, the pending names and
 * the text dialogs of the main menu: each answer reaches the field the code reads and, where the
 * code saves it, comes back when AutoPlay's static initializer body (cinitclone) runs again.
 */
public class ModMenuTest {

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        Midlet.start();
        Midlet.behindTheCheck("localhost", 14002);
        GameCanvas.worldScreen.show();
    }

    @Test
    public void theWorldsButtonsOpenTheThreeMenus() throws Exception {
        WorldScreen world = WorldScreen.getInstance();
        world.topButton.perform();
        assertArrayEquals(new int[] {106, 114, 139, 138, 140, 141, 158, 150, 151, 152, 126, 161, 1100068}, Midlet.rows());
        world.leftButton.perform();
        assertArrayEquals(new int[] {157, 136, 159, 160, 128, 154, 153, 162, 163, 119, 118, 121, 122, 123, 124,
                125, 135, 156}, Midlet.rows());
        // the amounts menu of the bag slot selected, when it holds more than one
        Item stack = new Item();
        stack.count = 5;
        Actor.getPlayer().items = new Item[] {stack};
        world.rightButton.perform();
        assertArrayEquals(new int[] {132, 133, 134}, Midlet.rows());
    }

    @Test
    public void pendingNamesAreAddedRemovedAndComeBack() throws Exception {
        WorldScreen world = WorldScreen.getInstance();
        // the main menu (centre soft key), its row 158 opens the list; the right soft key adds
        Midlet.keyUntil(-5, () -> GameCanvas.messageBox.active);
        Midlet.pickRow(158);
        for (String name : new String[] {"alpha", "beta", "gamma"}) {
            Midlet.keyUntil(-7, () -> GameCanvas.dialog == GameCanvas.inputForm);
            for (char c : name.toCharArray()) {
                Midlet.key(c);
            }
            Midlet.keyUntil(-6, () -> AutoPlay.pendingNames.contains(name));
        }
        // one press of down moves the selection one line, to the second name, and it stays
        Midlet.key(-2);
        Midlet.serially(() -> { });
        assertTrue(Midlet.within(() -> WorldScreen.selectedIndex == 1));
        assertFalse(Midlet.within(500, () -> WorldScreen.selectedIndex != 1));
        Midlet.keyUntil(-6, () -> AutoPlay.pendingNames.size() == 2);
        assertEquals(Arrays.asList("alpha", "gamma"), AutoPlay.pendingNames);

        AutoPlay.cinitclone();
        assertEquals(Arrays.asList("alpha", "gamma"), AutoPlay.pendingNames);
        world.onCommand(158, null);
        assertTrue(String.valueOf(((Vector) Midlet.field(world, "listItems")).elementAt(1)).endsWith("gamma"));
        world.closeList();
    }

    // Opens the main menu's dialog row, types the answer and presses its OK.
    static void answer(int row, String text) {
        WorldScreen.getInstance().onCommand(row, null);
        assertTrue(GameCanvas.dialog == GameCanvas.inputForm);
        GameCanvas.inputForm.input.setText(text);
        GameCanvas.inputForm.left.perform();
    }

    @Test
    public void theDialogsSavedAnswersComeBack() throws Exception {
        answer(151, "71");
        AutoPlay.shortDelay = 0;
        AutoPlay.cinitclone();
        assertEquals(71L, AutoPlay.shortDelay);

        answer(152, "72");
        AutoPlay.longDelay = 0;
        AutoPlay.cinitclone();
        assertEquals(72L, AutoPlay.longDelay);

        answer(126, "73");
        AutoPlay.respawnLimit = 0;
        AutoPlay.cinitclone();
        assertEquals(73, AutoPlay.respawnLimit);
    }

    @Test
    public void theDialogsUnsavedAnswersReachTheirFields() throws Exception {
        answer(150, "81");
        assertEquals(81L, MenuController.timeout);
        answer(161, "82");
        assertEquals(82L, MenuController.interval);
    }

    @Test
    public void aDialogKeepsItsValueWhenTheAnswerIsNoNumber() throws Exception {
        answer(126, "64");
        answer(126, "many");
        assertEquals(64, AutoPlay.respawnLimit);
        AutoPlay.cinitclone();
        assertEquals(64, AutoPlay.respawnLimit);
    }
}
