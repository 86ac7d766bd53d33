import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Screen controller for a list of strings the user keeps. It shows the list or a help form and
 * adds and deletes entries in memory. Entries are saved to record 1 of a record store only on
 * export. Most state is static and shared by every instance.
 */
public final class ItemListManager implements CommandListener {
    private Command exportCommand, newItemCommand, deleteCommand;
    private Command confirmCommand, cancelCommand;
    private List itemList;
    private Form addForm;
    private Form helpForm;
    private TextField inputField;
    private Image icon;

    /**
     * Shared by all instances and filled by loadItems. Delete and confirm change it only in memory
     * until export writes it out.
     */
    private static Vector items;

    public static ItemListManager instance;

    /**
     * runSync keeps polling while this is true. It clears the flag itself after one fully parsed
     * reply.
     */
    public static boolean running;

    /**
     * Set from the first line of each reply. While it is true, later connects skip sending the
     * handshake.
     */
    public static boolean connected;

    public static Vector remoteItems;

    /**
     * Becomes true once the handshake has been sent. Until then, each poll calls
     * Client.beforeConnect first.
     */
    public static boolean greeted;

    /**
     * Filled by initConstants and read almost everywhere. It must exist before any constructor
     * runs, and it is null after clears.
     */
    private static int[] constants;

    static {
        Static.regClass(101);
        cinitclone();
    }

    /**
     * The order matters. The constructor reads constants and loadItems appends to items, so both
     * must be set before the instance is built. Calling this again rebuilds the static state after
     * clears.
     */
    public static void cinitclone() {
        initConstants();
        items = new Vector();
        instance = new ItemListManager();
        remoteItems = new Vector();
    }

    /**
     * Needs cinitclone to have run, because the constructor reads constants and appends to items.
     */
    public static ItemListManager getInstance() {
        if (instance == null) {
            instance = new ItemListManager();
        }

        return instance;
    }

    /**
     * Loads the saved entries first, then builds the five commands from the table.
     */
    public ItemListManager() {
        loadItems();

        byte[] bArr = new byte[constants[0]];
        bArr[constants[1]] = (byte) constants[1];
        bArr[constants[2]] = (byte) constants[3];

        bArr[constants[4]] = (byte) constants[1];
        bArr[constants[5]] = (byte) constants[6];

        bArr[constants[7]] = (byte) constants[1];
        bArr[constants[8]] = (byte) constants[9];

        bArr[constants[10]] = (byte) constants[1];
        bArr[constants[11]] = (byte) constants[12];
        // Command types: constants[11] is 7 (Command.EXIT) for export and cancel, constants[2] is
        // 1 (Command.SCREEN) for new and delete, and constants[7] is 4 (Command.OK) for confirm.
        // All priorities are 1, except delete, which uses constants[4] = 2.
        exportCommand = new Command(TextDecoder.decode(bArr), constants[11], constants[2]);

        byte[] bArr2 = new byte[constants[0]];
        bArr2[constants[1]] = (byte) constants[1];
        bArr2[constants[2]] = (byte) constants[13];

        bArr2[constants[4]] = (byte) constants[1];
        bArr2[constants[5]] = (byte) constants[14];

        bArr2[constants[7]] = (byte) constants[1];
        bArr2[constants[8]] = (byte) constants[15];

        bArr2[constants[10]] = (byte) constants[1];
        bArr2[constants[11]] = (byte) constants[16];
        newItemCommand = new Command(TextDecoder.decode(bArr2), constants[2], constants[2]);

        byte[] bArr3 = new byte[constants[10]];
        bArr3[constants[1]] = (byte) constants[1];
        bArr3[constants[2]] = (byte) constants[3];

        bArr3[constants[4]] = (byte) constants[1];
        bArr3[constants[5]] = (byte) constants[17];

        bArr3[constants[7]] = (byte) constants[1];
        bArr3[constants[8]] = (byte) constants[18];
        deleteCommand = new Command(TextDecoder.decode(bArr3), constants[2], constants[4]);

        byte[] bArr4 = new byte[constants[7]];
        bArr4[constants[1]] = (byte) constants[1];
        bArr4[constants[2]] = (byte) constants[19];

        bArr4[constants[4]] = (byte) constants[1];
        bArr4[constants[5]] = (byte) constants[20];
        confirmCommand = new Command(TextDecoder.decode(bArr4), constants[7], constants[2]);

        byte[] bArr5 = new byte[constants[10]];
        bArr5[constants[1]] = (byte) constants[1];
        bArr5[constants[2]] = (byte) constants[21];

        bArr5[constants[4]] = (byte) constants[22];
        bArr5[constants[5]] = (byte) constants[23];

        bArr5[constants[7]] = (byte) constants[1];
        bArr5[constants[8]] = (byte) constants[24];
        cancelCommand = new Command(TextDecoder.decode(bArr5), constants[11], constants[2]);

    }

    /**
     * Rebuilds the screen from items on every call, so added or deleted entries show up. With
     * entries it builds a fresh list that carries delete. With none it shows a help form without
     * delete, so delete is only ever fired from a list that exists.
     */
    public final void showItems() {
        if (items.size() > 0) {
            // A failed image load is swallowed. icon then stays as it was, which is null on the
            // first call, and entries are appended with that value.
            try {
                byte[] bArr = new byte[constants[42]];
                bArr[constants[1]] = (byte) constants[1];
                bArr[constants[2]] = (byte) constants[77];

                bArr[constants[4]] = (byte) constants[1];
                bArr[constants[5]] = (byte) constants[127];

                bArr[constants[7]] = (byte) constants[1];
                bArr[constants[8]] = (byte) constants[79];

                bArr[constants[10]] = (byte) constants[1];
                bArr[constants[11]] = (byte) constants[77];

                bArr[constants[0]] = (byte) constants[1];
                bArr[constants[27]] = (byte) constants[128];

                bArr[constants[29]] = (byte) constants[1];
                bArr[constants[30]] = (byte) constants[68];

                bArr[constants[32]] = (byte) constants[1];
                bArr[constants[33]] = (byte) constants[76];

                bArr[constants[35]] = (byte) constants[1];
                bArr[constants[36]] = (byte) constants[129];

                bArr[constants[38]] = (byte) constants[1];
                bArr[constants[39]] = (byte) constants[9];

                bArr[constants[40]] = (byte) constants[1];
                bArr[constants[41]] = (byte) constants[12];
                icon = Image.createImage(TextDecoder.decode(bArr));
            } catch (Exception e) {
            }
            byte[] bArr2 = new byte[constants[25]];
            bArr2[constants[1]] = (byte) constants[1];
            bArr2[constants[2]] = (byte) constants[26];

            bArr2[constants[4]] = (byte) constants[1];
            bArr2[constants[5]] = (byte) constants[18];

            bArr2[constants[7]] = (byte) constants[1];
            bArr2[constants[8]] = (byte) constants[9];

            bArr2[constants[10]] = (byte) constants[1];
            bArr2[constants[11]] = (byte) constants[14];

            bArr2[constants[0]] = (byte) constants[1];
            bArr2[constants[27]] = (byte) constants[28];

            bArr2[constants[29]] = (byte) constants[1];
            bArr2[constants[30]] = (byte) constants[31];

            bArr2[constants[32]] = (byte) constants[1];
            bArr2[constants[33]] = (byte) constants[34];

            bArr2[constants[35]] = (byte) constants[1];
            bArr2[constants[36]] = (byte) constants[37];

            bArr2[constants[38]] = (byte) constants[1];
            bArr2[constants[39]] = (byte) constants[14];

            bArr2[constants[40]] = (byte) constants[1];
            bArr2[constants[41]] = (byte) constants[28];

            bArr2[constants[42]] = (byte) constants[1];
            bArr2[constants[43]] = (byte) constants[44];

            bArr2[constants[45]] = (byte) constants[22];
            bArr2[constants[46]] = (byte) constants[47];

            bArr2[constants[48]] = (byte) constants[1];
            bArr2[constants[49]] = (byte) constants[37];

            bArr2[constants[50]] = (byte) constants[1];
            bArr2[constants[51]] = (byte) constants[28];

            bArr2[constants[52]] = (byte) constants[1];
            bArr2[constants[53]] = (byte) constants[9];

            bArr2[constants[22]] = (byte) constants[1];
            bArr2[constants[54]] = (byte) constants[14];

            bArr2[constants[28]] = (byte) constants[1];
            bArr2[constants[55]] = (byte) constants[17];

            bArr2[constants[56]] = (byte) constants[1];
            bArr2[constants[57]] = (byte) constants[16];
            itemList = new List(TextDecoder.decode(bArr2), constants[5]);

            // constants[1] is 0, so the loop starts at the first entry.
            for (int i = constants[1]; i < items.size(); i++) {
                String text = (String) items.elementAt(i);
                itemList.append(text, icon);

            }
            // Export and new are offered on both screens. Delete is offered only here.
            itemList.addCommand(exportCommand);
            itemList.addCommand(newItemCommand);
            itemList.addCommand(deleteCommand);
            itemList.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(itemList);

        } else {
            byte[] bArr3 = new byte[constants[25]];
            bArr3[constants[1]] = (byte) constants[1];
            bArr3[constants[2]] = (byte) constants[26];

            bArr3[constants[4]] = (byte) constants[1];
            bArr3[constants[5]] = (byte) constants[18];

            bArr3[constants[7]] = (byte) constants[1];
            bArr3[constants[8]] = (byte) constants[9];

            bArr3[constants[10]] = (byte) constants[1];
            bArr3[constants[11]] = (byte) constants[14];

            bArr3[constants[0]] = (byte) constants[1];
            bArr3[constants[27]] = (byte) constants[28];

            bArr3[constants[29]] = (byte) constants[1];
            bArr3[constants[30]] = (byte) constants[31];

            bArr3[constants[32]] = (byte) constants[1];
            bArr3[constants[33]] = (byte) constants[34];

            bArr3[constants[35]] = (byte) constants[1];
            bArr3[constants[36]] = (byte) constants[37];

            bArr3[constants[38]] = (byte) constants[1];
            bArr3[constants[39]] = (byte) constants[14];

            bArr3[constants[40]] = (byte) constants[1];
            bArr3[constants[41]] = (byte) constants[28];

            bArr3[constants[42]] = (byte) constants[1];
            bArr3[constants[43]] = (byte) constants[44];

            bArr3[constants[45]] = (byte) constants[22];
            bArr3[constants[46]] = (byte) constants[47];

            bArr3[constants[48]] = (byte) constants[1];
            bArr3[constants[49]] = (byte) constants[37];

            bArr3[constants[50]] = (byte) constants[1];
            bArr3[constants[51]] = (byte) constants[28];

            bArr3[constants[52]] = (byte) constants[1];
            bArr3[constants[53]] = (byte) constants[9];

            bArr3[constants[22]] = (byte) constants[1];
            bArr3[constants[54]] = (byte) constants[14];

            bArr3[constants[28]] = (byte) constants[1];
            bArr3[constants[55]] = (byte) constants[17];

            bArr3[constants[56]] = (byte) constants[1];
            bArr3[constants[57]] = (byte) constants[16];
            helpForm = new Form(TextDecoder.decode(bArr3));

            Form form = helpForm;
            byte[] bArr4 = new byte[constants[58]];
            bArr4[constants[1]] = (byte) constants[1];
            bArr4[constants[2]] = (byte) constants[59];

            bArr4[constants[4]] = (byte) constants[1];
            bArr4[constants[5]] = (byte) constants[14];

            bArr4[constants[7]] = (byte) constants[22];
            bArr4[constants[8]] = (byte) constants[60];

            bArr4[constants[10]] = (byte) constants[1];
            bArr4[constants[11]] = (byte) constants[9];

            bArr4[constants[0]] = (byte) constants[1];
            bArr4[constants[27]] = (byte) constants[12];

            bArr4[constants[29]] = (byte) constants[1];
            bArr4[constants[30]] = (byte) constants[28];

            bArr4[constants[32]] = (byte) constants[1];
            bArr4[constants[33]] = (byte) constants[9];

            bArr4[constants[35]] = (byte) constants[1];
            bArr4[constants[36]] = (byte) constants[12];

            bArr4[constants[38]] = (byte) constants[2];
            bArr4[constants[39]] = (byte) constants[61];

            bArr4[constants[40]] = (byte) constants[22];
            bArr4[constants[41]] = (byte) constants[62];

            bArr4[constants[42]] = (byte) constants[1];
            bArr4[constants[43]] = (byte) constants[63];

            bArr4[constants[45]] = (byte) constants[1];
            bArr4[constants[46]] = (byte) constants[28];

            bArr4[constants[48]] = (byte) constants[1];
            bArr4[constants[49]] = (byte) constants[9];

            bArr4[constants[50]] = (byte) constants[1];
            bArr4[constants[51]] = (byte) constants[64];

            bArr4[constants[52]] = (byte) constants[1];
            bArr4[constants[53]] = (byte) constants[24];

            bArr4[constants[22]] = (byte) constants[1];
            bArr4[constants[54]] = (byte) constants[28];

            bArr4[constants[28]] = (byte) constants[1];
            bArr4[constants[55]] = (byte) constants[37];

            bArr4[constants[56]] = (byte) constants[1];
            bArr4[constants[57]] = (byte) constants[17];

            bArr4[constants[25]] = (byte) constants[1];
            bArr4[constants[65]] = (byte) constants[28];

            bArr4[constants[66]] = (byte) constants[1];
            bArr4[constants[67]] = (byte) constants[68];

            bArr4[constants[69]] = (byte) constants[1];
            bArr4[constants[70]] = (byte) constants[14];

            bArr4[constants[71]] = (byte) constants[22];
            bArr4[constants[72]] = (byte) constants[73];

            bArr4[constants[74]] = (byte) constants[1];
            bArr4[constants[75]] = (byte) constants[28];

            bArr4[constants[76]] = (byte) constants[1];
            bArr4[constants[77]] = (byte) constants[68];

            bArr4[constants[78]] = (byte) constants[22];
            bArr4[constants[79]] = (byte) constants[80];

            bArr4[constants[81]] = (byte) constants[1];
            bArr4[constants[82]] = (byte) constants[28];

            bArr4[constants[83]] = (byte) constants[1];
            bArr4[constants[84]] = (byte) constants[68];

            bArr4[constants[85]] = (byte) constants[1];
            bArr4[constants[86]] = (byte) constants[14];

            bArr4[constants[87]] = (byte) constants[1];
            bArr4[constants[88]] = (byte) constants[89];

            bArr4[constants[90]] = (byte) constants[1];
            bArr4[constants[91]] = (byte) constants[28];

            bArr4[constants[92]] = (byte) constants[1];
            bArr4[constants[93]] = (byte) constants[74];

            bArr4[constants[94]] = (byte) constants[1];
            bArr4[constants[95]] = (byte) constants[28];

            bArr4[constants[96]] = (byte) constants[1];
            bArr4[constants[97]] = (byte) constants[16];

            bArr4[constants[98]] = (byte) constants[22];
            bArr4[constants[99]] = (byte) constants[62];

            bArr4[constants[26]] = (byte) constants[1];
            bArr4[constants[100]] = (byte) constants[63];

            bArr4[constants[101]] = (byte) constants[1];
            bArr4[constants[102]] = (byte) constants[28];

            bArr4[constants[21]] = (byte) constants[1];
            bArr4[constants[103]] = (byte) constants[9];

            bArr4[constants[104]] = (byte) constants[1];
            bArr4[constants[20]] = (byte) constants[14];

            bArr4[constants[105]] = (byte) constants[1];
            bArr4[constants[106]] = (byte) constants[17];

            bArr4[constants[59]] = (byte) constants[1];
            bArr4[constants[19]] = (byte) constants[16];

            bArr4[constants[107]] = (byte) constants[1];
            bArr4[constants[108]] = (byte) constants[28];

            bArr4[constants[109]] = (byte) constants[1];
            bArr4[constants[110]] = (byte) constants[74];

            bArr4[constants[13]] = (byte) constants[1];
            bArr4[constants[111]] = (byte) constants[28];

            bArr4[constants[112]] = (byte) constants[1];
            bArr4[constants[113]] = (byte) constants[12];

            bArr4[constants[3]] = (byte) constants[1];
            bArr4[constants[114]] = (byte) constants[63];

            bArr4[constants[115]] = (byte) constants[1];
            bArr4[constants[116]] = (byte) constants[18];

            bArr4[constants[117]] = (byte) constants[1];
            bArr4[constants[118]] = (byte) constants[6];

            bArr4[constants[119]] = (byte) constants[1];
            bArr4[constants[120]] = (byte) constants[28];

            bArr4[constants[121]] = (byte) constants[1];
            bArr4[constants[18]] = (byte) constants[122];

            bArr4[constants[123]] = (byte) constants[22];
            bArr4[constants[37]] = (byte) constants[124];

            bArr4[constants[122]] = (byte) constants[1];
            bArr4[constants[125]] = (byte) constants[37];

            bArr4[constants[126]] = (byte) constants[1];
            bArr4[constants[12]] = (byte) constants[14];

            bArr4[constants[14]] = (byte) constants[1];
            bArr4[constants[63]] = (byte) constants[76];
            form.append(TextDecoder.decode(bArr4));

            helpForm.addCommand(exportCommand);
            helpForm.addCommand(newItemCommand);
            helpForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(helpForm);
        }
    }

    /**
     * One handler serves the list, the help form and the add form. Each branch compares by
     * identity against the command fields built in the constructor.
     */
    @Override
    public final void commandAction(Command cmd, Displayable disp) {
        String selectedItem;

        if (cmd == exportCommand) {
            byte[] bArr5 = new byte[constants[32]];
            bArr5[constants[1]] = (byte) constants[1];
            bArr5[constants[2]] = (byte) constants[12];

            bArr5[constants[4]] = (byte) constants[1];
            bArr5[constants[5]] = (byte) constants[130];

            bArr5[constants[7]] = (byte) constants[1];
            bArr5[constants[8]] = (byte) constants[105];

            bArr5[constants[10]] = (byte) constants[1];
            bArr5[constants[11]] = (byte) constants[63];

            bArr5[constants[0]] = (byte) constants[1];
            bArr5[constants[27]] = (byte) constants[31];

            bArr5[constants[29]] = (byte) constants[1];
            bArr5[constants[30]] = (byte) constants[68];
            // The whole store is dropped first, so writeRecord finds it empty and creates record 1
            // afresh. Record 1 then holds only this export.
            deleteStore(TextDecoder.decode(bArr5));
            boolean saved;

            if (items.size() > 0) {
                // Each entry is followed by the separator, the last one included: entries A and B
                // become A<sep>B<sep>. loadItems splits on the same separator, so an entry that
                // contains it comes back as two entries.
                StringBuffer sb = new StringBuffer();
                for (int i = constants[1]; i < items.size(); i++) {
                    selectedItem = (String) items.elementAt(i);
                    byte[] bArr6 = new byte[constants[4]];
                    bArr6[constants[1]] = (byte) constants[1];
                    bArr6[constants[2]] = (byte) constants[75];
                    sb.append(new StringBuilder().append(selectedItem).append(TextDecoder.decode(bArr6)).toString());
                }
                saved = writeRecord(constants[2], sb.toString());
            } else {
                // With no entries, an empty string is stored.
                saved = writeRecord(constants[2], "");
            }
            Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);

            byte[] bArr7 = new byte[constants[25]];
            bArr7[constants[1]] = (byte) constants[2];
            bArr7[constants[2]] = (byte) constants[38];

            bArr7[constants[4]] = (byte) constants[1];
            bArr7[constants[5]] = (byte) constants[131];

            bArr7[constants[7]] = (byte) constants[1];
            bArr7[constants[8]] = (byte) constants[28];

            bArr7[constants[10]] = (byte) constants[1];
            bArr7[constants[11]] = (byte) constants[44];

            bArr7[constants[0]] = (byte) constants[2];
            bArr7[constants[27]] = (byte) constants[61];

            bArr7[constants[29]] = (byte) constants[1];
            bArr7[constants[30]] = (byte) constants[132];

            bArr7[constants[32]] = (byte) constants[1];
            bArr7[constants[33]] = (byte) constants[28];

            bArr7[constants[35]] = (byte) constants[1];
            bArr7[constants[36]] = (byte) constants[68];

            bArr7[constants[38]] = (byte) constants[1];
            bArr7[constants[39]] = (byte) constants[14];

            bArr7[constants[40]] = (byte) constants[1];
            bArr7[constants[41]] = (byte) constants[64];

            bArr7[constants[42]] = (byte) constants[1];
            bArr7[constants[43]] = (byte) constants[9];

            bArr7[constants[45]] = (byte) constants[1];
            bArr7[constants[46]] = (byte) constants[14];

            bArr7[constants[48]] = (byte) constants[1];
            bArr7[constants[49]] = (byte) constants[28];

            bArr7[constants[50]] = (byte) constants[1];
            bArr7[constants[51]] = (byte) constants[37];

            bArr7[constants[52]] = (byte) constants[1];
            bArr7[constants[53]] = (byte) constants[133];

            bArr7[constants[22]] = (byte) constants[1];
            bArr7[constants[54]] = (byte) constants[9];

            bArr7[constants[28]] = (byte) constants[1];
            bArr7[constants[55]] = (byte) constants[12];

            bArr7[constants[56]] = (byte) constants[1];
            bArr7[constants[57]] = (byte) constants[55];
            if (saved) GameCanvas.showMessage(TextDecoder.decode(bArr7));
        }
        // A new add form and text field are built on every use, so earlier input is not kept.
        if (cmd == newItemCommand) {
            byte[] bArr8 = new byte[constants[28]];
            bArr8[constants[1]] = (byte) constants[1];
            bArr8[constants[2]] = (byte) constants[13];

            bArr8[constants[4]] = (byte) constants[1];
            bArr8[constants[5]] = (byte) constants[14];

            bArr8[constants[7]] = (byte) constants[1];
            bArr8[constants[8]] = (byte) constants[15];

            bArr8[constants[10]] = (byte) constants[1];
            bArr8[constants[11]] = (byte) constants[16];

            bArr8[constants[0]] = (byte) constants[1];
            bArr8[constants[27]] = (byte) constants[28];

            bArr8[constants[29]] = (byte) constants[1];
            bArr8[constants[30]] = (byte) constants[128];

            bArr8[constants[32]] = (byte) constants[22];
            bArr8[constants[33]] = (byte) constants[134];

            bArr8[constants[35]] = (byte) constants[1];
            bArr8[constants[36]] = (byte) constants[28];

            bArr8[constants[38]] = (byte) constants[1];
            bArr8[constants[39]] = (byte) constants[44];

            bArr8[constants[40]] = (byte) constants[22];
            bArr8[constants[41]] = (byte) constants[47];

            bArr8[constants[42]] = (byte) constants[1];
            bArr8[constants[43]] = (byte) constants[37];

            bArr8[constants[45]] = (byte) constants[1];
            bArr8[constants[46]] = (byte) constants[28];

            bArr8[constants[48]] = (byte) constants[1];
            bArr8[constants[49]] = (byte) constants[9];

            bArr8[constants[50]] = (byte) constants[1];
            bArr8[constants[51]] = (byte) constants[14];

            bArr8[constants[52]] = (byte) constants[1];
            bArr8[constants[53]] = (byte) constants[17];

            bArr8[constants[22]] = (byte) constants[1];
            bArr8[constants[54]] = (byte) constants[16];
            addForm = new Form(TextDecoder.decode(bArr8));

            byte[] bArr9 = new byte[constants[0]];
            bArr9[constants[1]] = (byte) constants[1];
            bArr9[constants[2]] = (byte) constants[13];

            bArr9[constants[4]] = (byte) constants[1];
            bArr9[constants[5]] = (byte) constants[15];

            bArr9[constants[7]] = (byte) constants[1];
            bArr9[constants[8]] = (byte) constants[9];

            bArr9[constants[10]] = (byte) constants[1];
            bArr9[constants[11]] = (byte) constants[90];
            // The maximum length is constants[135] = 5000 characters. The constraint is
            // constants[1] = 0, which is TextField.ANY.
            inputField = new TextField(TextDecoder.decode(bArr9), null, constants[135], constants[1]);
            addForm.append(inputField);

            addForm.addCommand(confirmCommand);
            addForm.addCommand(cancelCommand);
            addForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(addForm);

        }
        // Removes the row from the list and the first equal string from items. With duplicates,
        // only the first match is removed, matching the single row deleted. Nothing is saved until
        // export.
        if (cmd == deleteCommand) {
            int selectedIndex = itemList.getSelectedIndex();
            // an emptied list has no selection
            if (selectedIndex < 0) {
                return;
            }
            selectedItem = itemList.getString(selectedIndex);
            itemList.delete(selectedIndex);
            for (int i = constants[1]; i < items.size(); i++) {
                if (selectedItem.equals((String) items.elementAt(i))) {
                    items.removeElementAt(i);
                    return;
                }
            }
            return;
        }
        // The field content is discarded. There is no return here, but no later branch can match
        // the same command.
        if (cmd == cancelCommand)
            showItems();
        // Only an exactly empty string is dropped. Blank-only text is kept as typed.
        if (cmd == confirmCommand) {
            String text = inputField.getString();
            if (!text.equals("")) {
                items.addElement(text);
            }
            showItems();
            return;
        }
    }

    // Reads the saved record and splits it into the item list.
    private static void loadItems() {
        // constants[2] is 1, so this reads record 1, the same record that writeRecord fills.
        int id = constants[2];

        byte[] bArr10 = new byte[constants[0]];
        bArr10[constants[1]] = (byte) constants[1];
        bArr10[constants[2]] = (byte) constants[9];

        bArr10[constants[4]] = (byte) constants[1];
        bArr10[constants[5]] = (byte) constants[132];

        bArr10[constants[7]] = (byte) constants[1];
        bArr10[constants[8]] = (byte) constants[44];

        bArr10[constants[10]] = (byte) constants[1];
        bArr10[constants[11]] = (byte) constants[44];
        // readRecord returns the default on any failure. The default equals the string compared
        // next, so a missing store or record leaves items untouched.
        String record = readRecord(id, TextDecoder.decode(bArr10));

        byte[] bArr11 = new byte[constants[0]];
        bArr11[constants[1]] = (byte) constants[1];
        bArr11[constants[2]] = (byte) constants[9];

        bArr11[constants[4]] = (byte) constants[1];
        bArr11[constants[5]] = (byte) constants[132];

        bArr11[constants[7]] = (byte) constants[1];
        bArr11[constants[8]] = (byte) constants[44];

        bArr11[constants[10]] = (byte) constants[1];
        bArr11[constants[11]] = (byte) constants[44];

        if (!record.equals(TextDecoder.decode(bArr11))) {
            byte[] bArr12 = new byte[constants[4]];
            bArr12[constants[1]] = (byte) constants[1];
            bArr12[constants[2]] = (byte) constants[75];
            String separator = TextDecoder.decode(bArr12);

            int i = constants[1];
            Vector vector = new Vector();
            // A trailing separator is added if missing so that the loop below also cuts out the
            // last piece. A<sep>B and A<sep>B<sep> both give A and B.
            if (!record.endsWith(separator)) {
                record = new StringBuilder().append(record).append(separator).toString();
            }

            // constants[136] is -1, the value indexOf returns when nothing is found. i moves past
            // each separator, so pieces never include it. Two adjacent separators yield an empty
            // entry.
            for (int index = record.indexOf(separator); index != constants[136]; index = record.indexOf(separator, i)) {
                vector.addElement(record.substring(i, index));
                i = index + separator.length();
            }

            String[] strArray = new String[vector.size()];
            vector.copyInto(strArray);
            for (int j = constants[1]; j < strArray.length; j++) {
                items.addElement(strArray[j]);
            }
        }
    }

    /**
     * Errors are ignored, including a store that does not exist.
     */
    private static void deleteStore(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    /**
     * Always writes record 1 (constants[2]). The store is opened with create set to true
     * (constants[2] != 0), and any failure returns false.
     */
    private static boolean writeRecord(int recordId, String data) {
        try {
            byte[] bArr = new byte[constants[32]];
            bArr[constants[1]] = (byte) constants[1];
            bArr[constants[2]] = (byte) constants[12];

            bArr[constants[4]] = (byte) constants[1];
            bArr[constants[5]] = (byte) constants[130];

            bArr[constants[7]] = (byte) constants[1];
            bArr[constants[8]] = (byte) constants[105];

            bArr[constants[10]] = (byte) constants[1];
            bArr[constants[11]] = (byte) constants[63];

            bArr[constants[0]] = (byte) constants[1];
            bArr[constants[27]] = (byte) constants[31];

            bArr[constants[29]] = (byte) constants[1];
            bArr[constants[30]] = (byte) constants[68];
            String storeName = TextDecoder.decode(bArr);
            javax.microedition.rms.RecordStore recordStore = RecordStore.openRecordStore(storeName, constants[2] != 0);

            int j = recordStore.getNumRecords();
            if (j <= 0) {
                // make sure record 1 exists before it is overwritten
                byte[] empty = new byte[constants[1]];
                // With j = 0 the do-while runs once: i becomes 1, and 1 < 1 - 0 is false. That
                // adds exactly one empty record, which is id 1 in the freshly created store.
                int i = constants[1];
                do {
                    recordStore.addRecord(empty, constants[1], constants[1]);
                    i++;
                } while (i < constants[2] - j);
            }
            byte[] recordData = data.getBytes();
            recordStore.setRecord(constants[2], recordData, constants[1], recordData.length);
            recordStore.closeRecordStore();
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any failure, such as no store or no record 1, returns defaultValue.
     */
    private static String readRecord(int recordId, String defaultValue) {
        try {
            byte[] bArr = new byte[constants[32]];
            bArr[constants[1]] = (byte) constants[1];
            bArr[constants[2]] = (byte) constants[12];

            bArr[constants[4]] = (byte) constants[1];
            bArr[constants[5]] = (byte) constants[130];

            bArr[constants[7]] = (byte) constants[1];
            bArr[constants[8]] = (byte) constants[105];

            bArr[constants[10]] = (byte) constants[1];
            bArr[constants[11]] = (byte) constants[63];

            bArr[constants[0]] = (byte) constants[1];
            bArr[constants[27]] = (byte) constants[31];

            bArr[constants[29]] = (byte) constants[1];
            bArr[constants[30]] = (byte) constants[68];
            String storeName = TextDecoder.decode(bArr);
            javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(storeName, constants[2] != 0);
            try {
                return new String(store.getRecord(constants[2]));
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    /**
     * Compares the normalized form with equals. An entry stored as typed matches only if it is
     * already in that form.
     */
    public static boolean contains(String item) {
        return items.contains(NameUtil.normalize(item));
    }

    // Polls the server until a successful reply has been parsed.
    public static void runSync() {
        byte[] bArr3;
        // Only running ends the loop. Exceptions from a poll, including an interrupted sleep, are
        // caught at the bottom and the loop goes on.
        while (running) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }
                // Waits 3120 ms before every attempt, the first included, which also spaces out
                // retries after failures.
                Thread.sleep(3120L);

                byte[] bArr = new byte[constants[22]];
                bArr[constants[1]] = (byte) constants[1];
                bArr[constants[2]] = (byte) constants[79];

                bArr[constants[4]] = (byte) constants[1];
                bArr[constants[5]] = (byte) constants[81];

                bArr[constants[7]] = (byte) constants[1];
                bArr[constants[8]] = (byte) constants[82];

                bArr[constants[10]] = (byte) constants[1];
                bArr[constants[11]] = (byte) constants[76];

                bArr[constants[0]] = (byte) constants[1];
                bArr[constants[27]] = (byte) constants[84];

                bArr[constants[29]] = (byte) constants[1];
                bArr[constants[30]] = (byte) constants[85];

                bArr[constants[32]] = (byte) constants[1];
                bArr[constants[33]] = (byte) constants[86];

                bArr[constants[35]] = (byte) constants[1];
                bArr[constants[36]] = (byte) constants[76];

                bArr[constants[38]] = (byte) constants[1];
                bArr[constants[39]] = (byte) constants[86];

                bArr[constants[40]] = (byte) constants[1];
                bArr[constants[41]] = (byte) constants[87];

                bArr[constants[42]] = (byte) constants[1];
                bArr[constants[43]] = (byte) constants[88];

                bArr[constants[45]] = (byte) constants[1];
                bArr[constants[46]] = (byte) constants[76];

                bArr[constants[48]] = (byte) constants[1];
                bArr[constants[49]] = (byte) constants[81];

                bArr[constants[50]] = (byte) constants[1];
                bArr[constants[51]] = (byte) constants[82];

                bArr[constants[52]] = (byte) constants[1];
                bArr[constants[53]] = (byte) constants[79];
                String serverUrl = TextDecoder.decode(bArr);
                // constants[137] = (250 + 1718 - 134 + 1499) << 1 = 3333 * 2 = 6666.
                int port = constants[137];

                // One connection per poll. try-with-resources closes it whatever happens.
                try (Socket socket = NetworkClient.openSocket(serverUrl, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (constants[2] != 0), so println sends the handshake at once.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The handshake is sent only until one good reply has been seen. After that,
                    // reconnects skip it.
                    if (!connected) {
                        printWriter.println(RegisterScreen.clientId);
                        greeted = constants[2] != 0;
                    }
                    // readLine returns null at end of stream. The trim then throws, and the outer
                    // handler shows the error status.
                    String reply = bufferedReader.readLine().trim();

                    byte[] bArr8 = new byte[constants[4]];
                    bArr8[constants[1]] = (byte) constants[1];
                    bArr8[constants[2]] = (byte) constants[79];
                    // The reply must equal the expected string exactly after trimming. Anything
                    // else leaves connected false, and the next line is shown as status text.
                    connected = reply.equals(TextDecoder.decode(bArr8));

                    if (!connected) {
                        GameCanvas.showInfo(bufferedReader.readLine());
                    } else {
                        // After a match the reply has one line each for: header, count N, N body
                        // lines, notice, entry list and name list. A count that does not parse
                        // throws to the outer handler.
                        String header = bufferedReader.readLine();
                        String jsonStr = bufferedReader.readLine();
                        int intValue = Integer.parseInt(jsonStr);
                        StringBuffer buffer = new StringBuffer();
                        for (int j = constants[1]; j < intValue; j++) {
                            String val = bufferedReader.readLine();
                            byte[] catchConst = new byte[constants[4]];
                            catchConst[constants[1]] = (byte) constants[1];
                            catchConst[constants[2]] = (byte) constants[29];
                            // Each body line gets a separator appended, the last one included.
                            buffer.append(new StringBuilder().append(val).append(TextDecoder.decode(catchConst)).toString());
                        }
                        String notif = bufferedReader.readLine();
                        // These three are appended as one consecutive group, in this order.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(buffer.toString());
                        Inbox.entries.addElement(notif);
                        String entryLine = bufferedReader.readLine();
                        String developerLine = bufferedReader.readLine();
                        byte[] separatorBytes = new byte[constants[4]];
                        separatorBytes[constants[1]] = (byte) constants[1];
                        separatorBytes[constants[2]] = (byte) constants[74];
                        String separator = TextDecoder.decode(separatorBytes);
                        String[] developers = Utils.splitString(developerLine, separator, 0);
                        // Names are trimmed before they are added. remoteItems is only built in
                        // cinitclone, so names accumulate on top of what it already holds.
                        for (int dev = constants[1]; dev < developers.length; dev++) {
                            String key = developers[dev].trim();
                            remoteItems.addElement(key);
                        }
                        GameCanvas.dialog = null;
                        try {
                            bArr3 = new byte[constants[4]];
                            bArr3[constants[1]] = (byte) constants[1];
                            bArr3[constants[2]] = (byte) constants[74];
                            separator = TextDecoder.decode(bArr3);

                            // The AppContext arrays are replaced before parsing. An exception
                            // partway through leaves them full-sized but only partly filled.
                            String[] rawParts = Utils.splitString(entryLine, separator, 0);
                            GameMidlet.names = new String[rawParts.length];
                            GameMidlet.labels = new String[rawParts.length];
                            GameMidlet.codes = new short[rawParts.length];
                            GameMidlet.kinds = new byte[rawParts.length];
                            GameMidlet.order = new int[rawParts.length];
                            for (int i = constants[1]; i < rawParts.length; i++) {
                                String trimmed = rawParts[i].trim();
                                bArr3 = new byte[constants[4]];
                                bArr3[constants[1]] = (byte) constants[1];
                                bArr3[constants[2]] = (byte) constants[90];
                                separator = TextDecoder.decode(bArr3);

                                // Each entry needs at least four fields: name, title, id as a
                                // short and type as a byte. Fewer fields or bad numbers throw into
                                // the catch below, and fields beyond the fourth are ignored.
                                String[] fields = Utils.splitString(trimmed, separator, 0);
                                GameMidlet.names[i] = fields[constants[1]];
                                GameMidlet.labels[i] = fields[constants[2]];
                                GameMidlet.codes[i] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.kinds[i] = Byte.parseByte(fields[constants[5]]);
                                // The order starts as the identity, 0 to n-1.
                                GameMidlet.order[i] = i;
                            }
                            // Reached only after every entry has parsed.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[1] is 0, so this sets running to false and the loop ends
                            // after this poll.
                            running = constants[1] != 0;
                        } catch (Exception parseEx) {
                            byte[] msgBytes = new byte[constants[81]];
                            msgBytes[constants[1]] = (byte) constants[1];
                            msgBytes[constants[2]] = (byte) constants[105];

                            msgBytes[constants[4]] = (byte) constants[22];
                            msgBytes[constants[5]] = (byte) constants[138];

                            msgBytes[constants[7]] = (byte) constants[1];
                            msgBytes[constants[8]] = (byte) constants[63];

                            msgBytes[constants[10]] = (byte) constants[1];
                            msgBytes[constants[11]] = (byte) constants[28];

                            msgBytes[constants[0]] = (byte) constants[1];
                            msgBytes[constants[27]] = (byte) constants[44];

                            msgBytes[constants[29]] = (byte) constants[1];
                            msgBytes[constants[30]] = (byte) constants[6];

                            msgBytes[constants[32]] = (byte) constants[1];
                            msgBytes[constants[33]] = (byte) constants[18];

                            msgBytes[constants[35]] = (byte) constants[1];
                            msgBytes[constants[36]] = (byte) constants[122];

                            msgBytes[constants[38]] = (byte) constants[1];
                            msgBytes[constants[39]] = (byte) constants[28];

                            msgBytes[constants[40]] = (byte) constants[1];
                            msgBytes[constants[41]] = (byte) constants[122];

                            msgBytes[constants[42]] = (byte) constants[1];
                            msgBytes[constants[43]] = (byte) constants[18];

                            msgBytes[constants[45]] = (byte) constants[1];
                            msgBytes[constants[46]] = (byte) constants[9];

                            msgBytes[constants[48]] = (byte) constants[1];
                            msgBytes[constants[49]] = (byte) constants[14];

                            msgBytes[constants[50]] = (byte) constants[1];
                            msgBytes[constants[51]] = (byte) constants[28];

                            msgBytes[constants[52]] = (byte) constants[1];
                            msgBytes[constants[53]] = (byte) constants[31];

                            msgBytes[constants[22]] = (byte) constants[1];
                            msgBytes[constants[54]] = (byte) constants[34];

                            msgBytes[constants[28]] = (byte) constants[1];
                            msgBytes[constants[55]] = (byte) constants[37];

                            msgBytes[constants[56]] = (byte) constants[1];
                            msgBytes[constants[57]] = (byte) constants[14];

                            msgBytes[constants[25]] = (byte) constants[1];
                            msgBytes[constants[65]] = (byte) constants[28];

                            msgBytes[constants[66]] = (byte) constants[1];
                            msgBytes[constants[67]] = (byte) constants[31];

                            msgBytes[constants[69]] = (byte) constants[1];
                            msgBytes[constants[70]] = (byte) constants[125];

                            msgBytes[constants[71]] = (byte) constants[1];
                            msgBytes[constants[72]] = (byte) constants[130];

                            msgBytes[constants[74]] = (byte) constants[1];
                            msgBytes[constants[75]] = (byte) constants[139];

                            msgBytes[constants[76]] = (byte) constants[1];
                            msgBytes[constants[77]] = (byte) constants[125];

                            msgBytes[constants[78]] = (byte) constants[1];
                            msgBytes[constants[79]] = (byte) constants[130];
                            GameCanvas.showInfo(TextDecoder.decode(msgBytes));
                        }
                    }
                } catch (Exception connectEx) {
                    // Any I/O or protocol error ends up here. running is unchanged, so polling
                    // continues.
                    connectEx.printStackTrace();
                    byte[] errMsg = new byte[constants[87]];
                    errMsg[constants[1]] = (byte) constants[1];
                    errMsg[constants[2]] = (byte) constants[20];

                    errMsg[constants[4]] = (byte) constants[1];
                    errMsg[constants[5]] = (byte) constants[14];

                    errMsg[constants[7]] = (byte) constants[1];
                    errMsg[constants[8]] = (byte) constants[133];

                    errMsg[constants[10]] = (byte) constants[1];
                    errMsg[constants[11]] = (byte) constants[9];

                    errMsg[constants[0]] = (byte) constants[1];
                    errMsg[constants[27]] = (byte) constants[12];

                    errMsg[constants[29]] = (byte) constants[1];
                    errMsg[constants[30]] = (byte) constants[28];

                    errMsg[constants[32]] = (byte) constants[1];
                    errMsg[constants[33]] = (byte) constants[68];

                    errMsg[constants[35]] = (byte) constants[1];
                    errMsg[constants[36]] = (byte) constants[14];

                    errMsg[constants[38]] = (byte) constants[22];
                    errMsg[constants[39]] = (byte) constants[73];

                    errMsg[constants[40]] = (byte) constants[1];
                    errMsg[constants[41]] = (byte) constants[28];

                    errMsg[constants[42]] = (byte) constants[1];
                    errMsg[constants[43]] = (byte) constants[128];

                    errMsg[constants[45]] = (byte) constants[22];
                    errMsg[constants[46]] = (byte) constants[140];

                    errMsg[constants[48]] = (byte) constants[1];
                    errMsg[constants[49]] = (byte) constants[68];

                    errMsg[constants[50]] = (byte) constants[1];
                    errMsg[constants[51]] = (byte) constants[28];

                    errMsg[constants[52]] = (byte) constants[1];
                    errMsg[constants[53]] = (byte) constants[9];

                    errMsg[constants[22]] = (byte) constants[22];
                    errMsg[constants[54]] = (byte) constants[141];

                    errMsg[constants[28]] = (byte) constants[1];
                    errMsg[constants[55]] = (byte) constants[63];

                    errMsg[constants[56]] = (byte) constants[1];
                    errMsg[constants[57]] = (byte) constants[28];

                    errMsg[constants[25]] = (byte) constants[1];
                    errMsg[constants[65]] = (byte) constants[68];

                    errMsg[constants[66]] = (byte) constants[22];
                    errMsg[constants[67]] = (byte) constants[142];

                    errMsg[constants[69]] = (byte) constants[1];
                    errMsg[constants[70]] = (byte) constants[63];

                    errMsg[constants[71]] = (byte) constants[1];
                    errMsg[constants[72]] = (byte) constants[28];

                    errMsg[constants[74]] = (byte) constants[1];
                    errMsg[constants[75]] = (byte) constants[31];

                    errMsg[constants[76]] = (byte) constants[1];
                    errMsg[constants[77]] = (byte) constants[125];

                    errMsg[constants[78]] = (byte) constants[1];
                    errMsg[constants[79]] = (byte) constants[130];

                    errMsg[constants[81]] = (byte) constants[1];
                    errMsg[constants[82]] = (byte) constants[139];

                    errMsg[constants[83]] = (byte) constants[1];
                    errMsg[constants[84]] = (byte) constants[125];

                    errMsg[constants[85]] = (byte) constants[1];
                    errMsg[constants[86]] = (byte) constants[130];
                    GameCanvas.showInfo(TextDecoder.decode(errMsg));
                }
            } catch (Exception loopEx) {
            }
        }
    }

    // Table of integer constants used for indices, sizes and encoded bytes.
    private static void initConstants() {
        // Each value is built from xor, shifts and string lengths: " ".length() is 1 and "
        // ".length() is 3. For example, constants[0] = 1 << 3 = 8 and constants[10] = 3 << 1 = 6.
        // The index entries must stay within the array sizes built from the same table.
        constants = new int[143];
        constants[0] = " ".length() << "   ".length();
        // (0x36 ^ 0x2d) and (0x26 ^ 0x3d) are both 0x1b, so this is 54 & ~54 = 0. The shift binds
        // tighter than &.
        constants[1] = (0x36 ^ 0x2d) << " ".length() & ~((0x26 ^ 0x3d) << " ".length());
        constants[2] = " ".length();
        constants[3] = (0x32 ^ 0x39) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x5e ^ 0x31;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xbb ^ 0xbe;
        constants[9] = (0x68 ^ 0x5f) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xa ^ 0xd;
        constants[12] = 0x75 ^ 0x12;
        constants[13] = (0x48 ^ 0x5d) << (" ".length() << " ".length());
        constants[14] = (0x22 ^ 0x2f) << "   ".length();
        constants[15] = -(0x3d ^ 0x2b);
        constants[16] = 0xcc ^ 0xa1;
        constants[17] = -(0xad ^ 0xa0);
        constants[18] = 0xa ^ 0x6b;
        constants[19] = 0x42 ^ 0xd;
        constants[20] = 0x60 ^ 0x2b;
        constants[21] = (0x94 ^ 0x9d) << "   ".length();
        constants[22] = (0x3c ^ 0x33) << " ".length();
        constants[23] = -(0x79 ^ 0x60);
        constants[24] = 0xc2 ^ 0xbb;
        constants[25] = (0x90 ^ 0x99) << (" ".length() << " ".length());
        constants[26] = (0x82 ^ 0x93) << (" ".length() << " ".length());
        constants[27] = 0x14 ^ 0x1d;
        constants[28] = " ".length() << (0x53 ^ 0x56);
        constants[29] = (0x5e ^ 0x5b) << " ".length();
        constants[30] = 8 ^ 3;
        constants[31] = 0xb0 ^ 0xc3;
        constants[32] = "   ".length() << (" ".length() << " ".length());
        constants[33] = 0x59 ^ 0x54;
        constants[34] = -(0x16 ^ 9);
        constants[35] = (0x43 ^ 0x44) << " ".length();
        constants[36] = 0x82 ^ 0x8d;
        constants[37] = 0xa ^ 0x69;
        constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[39] = 0x9d ^ 0x8c;
        constants[40] = (0x1a ^ 0x13) << " ".length();
        constants[41] = 0x8e ^ 0x9d;
        constants[42] = (0xe ^ 0xb) << (" ".length() << " ".length());
        constants[43] = 0x28 ^ 0x3d;
        constants[44] = (0x7b ^ 0x60) << (" ".length() << " ".length());
        constants[45] = (3 ^ 8) << " ".length();
        constants[46] = 0xd ^ 0x1a;
        constants[47] = -(0x5f ^ 0x6c);
        constants[48] = "   ".length() << "   ".length();
        constants[49] = 0x5f ^ 0x46;
        constants[50] = (0x59 ^ 0x54) << " ".length();
        constants[51] = 0x2f ^ 0x34;
        constants[52] = (0x58 ^ 0x5f) << (" ".length() << " ".length());
        constants[53] = 5 ^ 0x18;
        constants[54] = 0x3d ^ 0x22;
        constants[55] = 0x3f ^ 0x1e;
        constants[56] = (0xb6 ^ 0xa7) << " ".length();
        constants[57] = 0x59 ^ 0x7a;
        constants[58] = (0x7c ^ 0x49) << " ".length();
        constants[59] = (0xaf ^ 0x88) << " ".length();
        constants[60] = -(0x72 ^ 0x63);
        constants[61] = -(0xc0 ^ 0x90);
        constants[62] = -(0xad ^ 0x8e);
        constants[63] = 0xaa ^ 0xc3;
        constants[64] = -(0xa6 ^ 0x86);
        constants[65] = 0x79 ^ 0x5c;
        constants[66] = (0x1a ^ 9) << " ".length();
        constants[67] = 0x5a ^ 0x7d;
        constants[68] = (0x83 ^ 0x9e) << (" ".length() << " ".length());
        constants[69] = (0x50 ^ 0x55) << "   ".length();
        constants[70] = 0x2f ^ 6;
        constants[71] = (0x7e ^ 0x6b) << " ".length();
        constants[72] = 0x7a ^ 0x51;
        constants[73] = -(0xb7 ^ 0x8a);
        constants[74] = (0x4a ^ 0x41) << (" ".length() << " ".length());
        constants[75] = 0x74 ^ 0x59;
        constants[76] = (0xac ^ 0xbb) << " ".length();
        constants[77] = 0xa9 ^ 0x86;
        constants[78] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[79] = 0x78 ^ 0x49;
        constants[80] = -(0xa9 ^ 0x9e);
        constants[81] = (0x88 ^ 0x91) << " ".length();
        constants[82] = 0x45 ^ 0x76;
        constants[83] = (0x5c ^ 0x51) << (" ".length() << " ".length());
        constants[84] = 0xd ^ 0x38;
        constants[85] = (0x47 ^ 0x5c) << " ".length();
        constants[86] = 0x91 ^ 0xa6;
        constants[87] = (0x33 ^ 0x34) << "   ".length();
        constants[88] = 0x66 ^ 0x5f;
        constants[89] = -(0x51 ^ 0x42);
        constants[90] = (0x93 ^ 0x8e) << " ".length();
        constants[91] = 0x2d ^ 0x16;
        constants[92] = (0x80 ^ 0x8f) << (" ".length() << " ".length());
        constants[93] = 0xaf ^ 0x92;
        constants[94] = (0xdd ^ 0xc2) << " ".length();
        constants[95] = 0x97 ^ 0xa8;
        constants[96] = " ".length() << ("   ".length() << " ".length());
        constants[97] = 0xb ^ 0x4a;
        constants[98] = (1 ^ 0x20) << " ".length();
        constants[99] = 0xfe ^ 0xbd;
        constants[100] = 0x75 ^ 0x30;
        constants[101] = (0x24 ^ 7) << " ".length();
        constants[102] = 0xe9 ^ 0xae;
        constants[103] = 0xef ^ 0xa6;
        constants[104] = (0x70 ^ 0x55) << " ".length();
        constants[105] = (0x61 ^ 0x72) << (" ".length() << " ".length());
        constants[106] = 0x1d ^ 0x50;
        constants[107] = (0x5b ^ 0x5e) << (" ".length() << (" ".length() << " ".length()));
        constants[108] = 0xf0 ^ 0xa1;
        constants[109] = (0x54 ^ 0x7d) << " ".length();
        constants[110] = 0x3d ^ 0x6e;
        constants[111] = 0x28 ^ 0x7d;
        constants[112] = (0x11 ^ 0x3a) << " ".length();
        constants[113] = 0x24 ^ 0x73;
        constants[114] = 0xc ^ 0x55;
        constants[115] = (0xe ^ 0x23) << " ".length();
        constants[116] = 2 ^ 0x59;
        constants[117] = (0x4e ^ 0x59) << (" ".length() << " ".length());
        constants[118] = 0x37 ^ 0x6a;
        constants[119] = (0x76 ^ 0x59) << " ".length();
        constants[120] = 0x36 ^ 0x69;
        constants[121] = "   ".length() << (0x8a ^ 0x8f);
        constants[122] = (0xa7 ^ 0xbe) << (" ".length() << " ".length());
        constants[123] = (0x4d ^ 0x7c) << " ".length();
        constants[124] = -(0x42 ^ 0x77);
        constants[125] = 0xa3 ^ 0xc6;
        constants[126] = (0x5a ^ 0x69) << " ".length();
        constants[127] = (0xcc ^ 0xc3) << "   ".length();
        constants[128] = 0x6a ^ 1;
        constants[129] = (0x75 ^ 0x72) << (" ".length() << (" ".length() << " ".length()));
        constants[130] = (0x89 ^ 0xb0) << " ".length();
        constants[131] = -(0x9b ^ 0x86);
        constants[132] = 0xf4 ^ 0x81;
        constants[133] = -(0x93 ^ 0x9f);
        constants[134] = -(0xdd ^ 0x98);
        // + and - bind tighter than <<, so this is 625 << 3 = 5000.
        constants[135] = 398 + 210 - 9 + 26 << "   ".length();
        // -1, compared against indexOf results in loadItems.
        constants[136] = -" ".length();
        constants[137] = 250 + 1718 - 134 + 1499 << " ".length();
        constants[138] = -(0xba ^ 0x93);
        constants[139] = (0xa1 ^ 0x9a) << " ".length();
        constants[140] = -(0x3f ^ 0x7e);
        constants[141] = -(0x46 ^ 0x69);
        constants[142] = -(0xbc ^ 0x99);
    }

    /**
     * Drops all static state. cinitclone must run again before any instance, showItems or runSync
     * uses it, since they read constants and items. Clearing running stops runSync at its next
     * loop check.
     */
    public static void clears() {
        items = null;
        instance = null;
        running = false;
        connected = false;
        remoteItems = null;
        greeted = false;
        constants = null;
    }
}
