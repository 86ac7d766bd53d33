import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mod's lists, each opened behind the check from the main menu's row as the world issues it:
 * two entries added, one removed, saved, then the class's static initializer body (cinitclone)
 * loads the record again and the row shows what was kept.
 */
public class ModListsTest {

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        Midlet.start();
        Midlet.behindTheCheck("localhost", 14002);
        GameCanvas.worldScreen.show();
    }

    // Opens the main menu as the world's centre button does, then the row; returns its manager.
    private static CommandListener open(int row) throws Exception {
        javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        assertTrue(Midlet.within(() -> Midlet.shown() == MainCanvas.instance));
        WorldScreen.getInstance().topButton.perform();
        WorldScreen.getInstance().onCommand(row, null);
        assertTrue("row " + row + " shows its list", Midlet.within(() -> Midlet.shown() != MainCanvas.instance));
        return Midlet.listener();
    }

    private static void waitFor(Object owner, String displayable) throws Exception {
        Object shown = Midlet.field(owner, displayable);
        assertTrue(displayable + " is shown", Midlet.within(() -> Midlet.shown() == shown));
    }

    // Commands and items by the names of the manager's fields: add, ok, remove, save, the add
    // form, its text field, the list, the entries.
    private static void addRemoveSaveLoad(int row, Runnable load, String... names) throws Exception {
        CommandListener owner = open(row);
        for (String entry : new String[] {"alpha", "beta"}) {
            Midlet.press((Command) Midlet.field(owner, names[0]));
            waitFor(owner, names[4]);
            ((TextField) Midlet.field(owner, names[5])).setString(entry);
            Midlet.press((Command) Midlet.field(owner, names[1]));
            waitFor(owner, names[6]);
        }
        ((List) Midlet.field(owner, names[6])).setSelectedIndex(0, true);
        Midlet.press((Command) Midlet.field(owner, names[2]));
        Midlet.press((Command) Midlet.field(owner, names[3]));
        ((Vector<?>) Midlet.field(owner.getClass(), names[7])).clear();

        load.run();
        assertEquals(Arrays.asList("beta"), Midlet.field(owner.getClass(), names[7]));
        owner = open(row);
        waitFor(owner, names[6]);
        assertEquals("beta", ((List) Midlet.field(owner, names[6])).getString(0));
        // Delete once more on the list it emptied: nothing is selected, nothing goes.
        Midlet.press((Command) Midlet.field(owner, names[2]));
        Midlet.press((Command) Midlet.field(owner, names[2]));
        assertEquals(0, ((List) Midlet.field(owner, names[6])).size());
    }

    // Adds an entry and saves the list on a store that is full (Midlet.onAFullStore, so the write
    // throws): no notice of a save is shown. Names as above; the entry is removed again.
    private static void showsNoNoticeWhenTheStoreIsFull(int row, String... names) throws Exception {
        CommandListener owner = open(row);
        Midlet.press((Command) Midlet.field(owner, names[0]));
        waitFor(owner, names[4]);
        ((TextField) Midlet.field(owner, names[5])).setString("gamma");
        Midlet.press((Command) Midlet.field(owner, names[1]));
        waitFor(owner, names[6]);
        GameCanvas.dialog = null;
        Command save = (Command) Midlet.field(owner, names[3]);
        Midlet.onAFullStore(() -> Midlet.press(save));
        assertTrue("row " + row + " shows no saved notice", GameCanvas.dialog != GameCanvas.messageDialog);
        // the entry goes again, for the tests after
        owner = open(row);
        waitFor(owner, names[6]);
        List list = (List) Midlet.field(owner, names[6]);
        list.setSelectedIndex(list.size() - 1, true);
        Midlet.press((Command) Midlet.field(owner, names[2]));
    }

    @Test
    public void theListsShowNoSavedNoticeWhenTheStoreIsFull() throws Exception {
        showsNoNoticeWhenTheStoreIsFull(138,
                "addCommand", "confirmCommand", "removeCommand", "saveCommand", "addForm", "entryField", "list");
        showsNoNoticeWhenTheStoreIsFull(139,
                "newCommand", "okCommand", "deleteCommand", "saveCommand", "inputForm", "inputField", "list");
        showsNoNoticeWhenTheStoreIsFull(140,
                "newItemCommand", "confirmCommand", "deleteCommand", "exportCommand", "addForm", "inputField", "itemList");
        showsNoNoticeWhenTheStoreIsFull(141,
                "addCommand", "okCommand", "deleteCommand", "saveCommand", "addForm", "noteField", "noteList");
    }

    @Test
    public void entryListKeepsItsEntriesOverARestart() throws Exception {
        addRemoveSaveLoad(138, EntryListScreen::cinitclone,
                "addCommand", "confirmCommand", "removeCommand", "saveCommand", "addForm", "entryField", "list", "entries");
    }

    @Test
    public void secondEntryListKeepsItsEntriesOverARestart() throws Exception {
        addRemoveSaveLoad(139, Class_EntryList::cinitclone,
                "newCommand", "okCommand", "deleteCommand", "saveCommand", "inputForm", "inputField", "list", "entries");
    }

    @Test
    public void itemListKeepsItsItemsOverARestart() throws Exception {
        addRemoveSaveLoad(140, ItemListManager::cinitclone,
                "newItemCommand", "confirmCommand", "deleteCommand", "exportCommand", "addForm", "inputField", "itemList", "items");
    }

    @Test
    public void noteListKeepsItsNotesOverARestart() throws Exception {
        addRemoveSaveLoad(141, NoteManager::cinitclone,
                "addCommand", "okCommand", "deleteCommand", "saveCommand", "addForm", "noteField", "noteList", "notes");
    }
}
