import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The world's panel in the stand-in's world, driven by the keys and the rows of the menu box: '0'
 * opens it on the bag (a potion of three, then a bread), up and down move the selected slot, the
 * centre soft key opens the rows of the selection; the options menu's rows 118 and 119 open the
 * kinds pages of the watched and the excluded kinds. What the rows change in the kind lists comes
 * back when AutoPlay's static initializer body (cinitclone) runs again. The amounts' test uses the
 * potions up, and its name sorts last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PanelTest {
    private static Process gameServer;
    private static final short POTION = 0, BREAD = 257;

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        gameServer = Midlet.withGameServer(14040);
        Midlet.intoTheWorld("pam16", "Pam");
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    // The centre soft key on the panel, then the row.
    private static void row(int id) throws Exception {
        WorldScreen.getInstance().topButton.perform();
        Midlet.pickRow(id);
    }

    // '0' opens the panel on the bag, on its first slot; down moves to the slot.
    private static void bagSlot(int slot) throws Exception {
        Midlet.keyUntil(48, () -> WorldScreen.isBusy() && WorldScreen.panelMode == 0 && WorldScreen.selectedSlot == 0);
        for (int i = 0; i < slot; i++) {
            int at = WorldScreen.selectedSlot;
            Midlet.keyUntil(-2, () -> WorldScreen.selectedSlot == at + 1);
        }
    }

    private static boolean holds(short[] kinds, short kind) {
        return AutoPlay.containsShort(kinds, kind);
    }

    @Test
    public void theBagsRowsTrackAndUntrackTheSelectedItem() throws Exception {
        bagSlot(1);
        // up moves back
        Midlet.keyUntil(-1, () -> WorldScreen.selectedSlot == 0);
        WorldScreen.getInstance().topButton.perform();
        assertArrayEquals(new int[] {143, 144, 145, 146, 147, 148, 131}, Midlet.rows());
        Midlet.pickRow(143);
        assertTrue(Midlet.within(() -> AutoPlay.isTracked(Actor.getPlayer().items[0])));
        row(144);
        assertTrue(Midlet.within(() -> !AutoPlay.isTracked(Actor.getPlayer().items[0])));
    }

    @Test
    public void theBagsRowsExcludeAndWatchTheSelectedKindAndTakeItBack() throws Exception {
        bagSlot(1);
        row(145);
        assertTrue(Midlet.within(() -> holds(AutoPlay.excludedTypes, BREAD)));
        row(147);
        assertTrue(Midlet.within(() -> holds(AutoPlay.watchedTypes, BREAD)));
        row(146);
        assertTrue(Midlet.within(() -> !holds(AutoPlay.excludedTypes, BREAD)));
        row(148);
        assertTrue(Midlet.within(() -> !holds(AutoPlay.watchedTypes, BREAD)));
    }

    /**
     * Both bag kinds added to a list by the bag's row (add), the options menu's row (open) shows
     * the list's page on its first kind; down selects the second, the page's rows remove it
     * (first), add the selected slot's kind (first + 2: the bag's slot 1, the bread, again) and
     * clear the list (first + 1).
     */
    private static void kindsPage(int add, int open, int first, Supplier<short[]> kinds) throws Exception {
        AutoPlay.clearIds(kinds.get());
        bagSlot(0);
        row(add);
        bagSlot(1);
        row(add);
        assertTrue(Midlet.within(() -> holds(kinds.get(), POTION) && holds(kinds.get(), BREAD)));

        WorldScreen.getInstance().leftButton.perform();
        Midlet.pickRow(open);
        assertTrue("the page starts on its first kind", Midlet.within(() -> WorldScreen.panelMode == 175
                && kinds.get()[WorldScreen.selectedSlot] == POTION));
        Midlet.keyUntil(-2, () -> kinds.get()[WorldScreen.selectedSlot] == BREAD);
        WorldScreen.getInstance().topButton.perform();
        assertArrayEquals(new int[] {first, first + 1, first + 2}, Midlet.rows());
        Midlet.pickRow(first);
        assertTrue(Midlet.within(() -> !holds(kinds.get(), BREAD) && holds(kinds.get(), POTION)));
        row(first + 2);
        assertTrue(Midlet.within(() -> holds(kinds.get(), BREAD)));
        row(first + 1);
        assertTrue(Midlet.within(() -> !holds(kinds.get(), BREAD) && !holds(kinds.get(), POTION)));
        WorldScreen.getInstance().rightButton.perform();
        assertFalse("the panel's close", WorldScreen.isBusy());
    }

    @Test
    public void theWatchedKindsPageRemovesAddsAndClears() throws Exception {
        kindsPage(147, 118, 1181, () -> AutoPlay.watchedTypes);
    }

    @Test
    public void theExcludedKindsPageRemovesAddsAndClears() throws Exception {
        kindsPage(145, 119, 1191, () -> AutoPlay.excludedTypes);
    }

    @Test
    public void usingAmountsOfTheSelectedSlotUsesThemUpAtTheStandIn() throws Exception {
        // the code sends amounts in town only (PacketSender.sendCappedInt): the bot's travel takes
        // the player there, and the arrow that flies to the town's NPC lands
        Midlet.travel(72);
        assertTrue(Midlet.within(() -> WorldScreen.getInstance().tracker == null));
        bagSlot(0);
        WorldScreen world = WorldScreen.getInstance();
        world.rightButton.perform();
        assertFalse("the panel's close", WorldScreen.isBusy());
        // the world's right soft key: the amounts menu of the selected slot
        world.rightButton.perform();
        assertArrayEquals(new int[] {132, 133, 134}, Midlet.rows());
        Midlet.pickRow(132);
        assertTrue("one used", Midlet.within(() -> Actor.getPlayer().items[0].count == 2));
        bagSlot(0);
        row(131);
        assertArrayEquals(new int[] {132, 133, 134}, Midlet.rows());
        Midlet.pickRow(134);
        assertTrue("all used, the slot is gone", Midlet.within(() -> Actor.getPlayer().items.length == 1
                && Actor.getPlayer().items[0].info.id == BREAD));
    }

    @Test
    public void bothKindListsComeBack() throws Exception {
        AutoPlay.clearIds(AutoPlay.excludedTypes);
        AutoPlay.clearIds(AutoPlay.watchedTypes);
        bagSlot(0);
        row(145);
        bagSlot(1);
        row(147);
        AutoPlay.cinitclone();
        // as after a restart, the world shown again starts the bot that cinitclone stopped; its
        // notice is closed as its time running out closes it
        Midlet.serially(() -> WorldScreen.getInstance().show());
        Midlet.within(() -> GameCanvas.dialog == GameCanvas.messageDialog);
        GameCanvas.closeDialog();
        assertTrue(holds(AutoPlay.excludedTypes, POTION));
        assertTrue(holds(AutoPlay.watchedTypes, BREAD));
        assertFalse(holds(AutoPlay.excludedTypes, BREAD));
        assertFalse(holds(AutoPlay.watchedTypes, POTION));
    }
}
