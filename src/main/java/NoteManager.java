/*
 * Keeps a list of short text notes in a static Vector and shows them on a MIDP List, or on a Form
 * with fixed text when there are none. One command listener lets the user add, delete and save
 * notes. Saving joins the notes with a separator into record 1 of a record store, and each
 * construction reads that record back and splits it. Labels, titles, the store name and the host
 * are byte arrays built from the constants table and passed to TextDecoder.decode, so
 * initConstants must run before any other member. runSync separately polls a socket, sends a
 * client id, and copies the reply into Inbox.entries, serverNotes and the GameMidlet item arrays.
 */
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
 * One instance is the CommandListener for every screen it builds. The notes and the sync flags are
 * static, so all instances share them.
 */
public final class NoteManager
implements CommandListener {
    static {
        // Runs once, when the class is first initialized, before cinitclone sets up any static
        // state.
        Static.regClass(18);
        // cinitclone is public and sets every static that clears nulls, so calling it again
        // rebuilds the state after clears.
        cinitclone();
    }

    /**
     * The order matters. The constants table must exist before any string is built, and notes must
     * already be a Vector when the constructor runs, because loadNotes appends to it. serverNotes
     * is created last and starts empty.
     */
    public static void cinitclone() {
        initConstants();
        notes = new Vector();
        // The constructor runs here and reads the stored notes into the Vector created just above.
        instance = new NoteManager();
        serverNotes = new Vector();
    }

    /**
     * Creates an instance only while the field is null, for example after clears. getInstance does
     * not rebuild the constants table or notes, and the constructor needs both.
     */
    public static NoteManager getInstance() {
        if (instance == null) {
            instance = new NoteManager();
        }
        return instance;
    }

    /**
     * Created once in the constructor and reused on every screen. commandAction tells the commands
     * apart by reference (==), so screens must carry these same objects.
     */
    private Command saveCommand;
    private Command addCommand;
    private Command deleteCommand;
    private Command okCommand;
    private Command cancelCommand;
    /**
     * Rebuilt by each showScreen call while notes is not empty. The delete command reads its
     * selection.
     */
    private List noteList;
    /**
     * Recreated each time the add command fires, together with noteField.
     */
    private Form addForm;
    /**
     * Built when notes is empty. It carries only the save and add commands.
     */
    private Form mainForm;
    /**
     * Holds the text typed on addForm. The OK command reads it.
     */
    private TextField noteField;
    /**
     * Set in showScreen. If loading the image fails, the field keeps its previous value, which is
     * null at first, and List.append accepts a null image.
     */
    private Image icon;
    /**
     * Shared between instances. It is filled from record 1 in each constructor, changed by add and
     * delete, and written back only by the save command.
     */
    private static Vector notes;
    public static NoteManager instance;
    /**
     * The loop condition of runSync. It is set to false after a reply's item line has been parsed
     * completely, which ends the loop.
     */
    public static boolean syncRunning;
    /**
     * True when the last status line matched the expected text. While it is false, each new
     * connection first sends RegisterScreen.clientId.
     */
    public static boolean connected;
    /**
     * Grows by the trimmed pieces of each accepted reply's note line. Only cinitclone and clears
     * replace it.
     */
    public static Vector serverNotes;
    /**
     * Becomes true once the client id has been sent. While it is false, each pass of runSync shows
     * the prompt before sleeping.
     */
    public static boolean synced;
    // Integer table used to build the encoded strings
    private static int[] constants;

    /**
     * Loads the stored notes first, then builds the five commands. Every construction calls
     * loadNotes again, which appends the stored notes to whatever notes already holds.
     */
    public NoteManager() {
        loadNotes();
        // The length is constants[0] = 1 << 3 = 8. The slots are filled at indices constants[1]=0
        // through constants[11]=7, and TextDecoder.decode turns the array into the label.
        byte[] saveLabel = new byte[constants[0]];
        saveLabel[constants[1]] = (byte) constants[1];
        saveLabel[constants[2]] = (byte) constants[3];
        saveLabel[constants[4]] = (byte) constants[1];
        saveLabel[constants[5]] = (byte) constants[6];
        saveLabel[constants[7]] = (byte) constants[1];
        saveLabel[constants[8]] = (byte) constants[9];
        saveLabel[constants[10]] = (byte) constants[1];
        saveLabel[constants[11]] = (byte) constants[12];
        // Type constants[11] = 7 is Command.EXIT in MIDP, and the priority is constants[2] = 1.
        this.saveCommand = new Command(TextDecoder.decode(saveLabel), constants[11], constants[2]);
        byte[] addLabel = new byte[constants[0]];
        addLabel[constants[1]] = (byte) constants[1];
        addLabel[constants[2]] = (byte) constants[13];
        addLabel[constants[4]] = (byte) constants[1];
        addLabel[constants[5]] = (byte) constants[14];
        addLabel[constants[7]] = (byte) constants[1];
        addLabel[constants[8]] = (byte) constants[15];
        addLabel[constants[10]] = (byte) constants[1];
        addLabel[constants[11]] = (byte) constants[16];
        // Type constants[2] = 1 is Command.SCREEN, with priority 1.
        this.addCommand = new Command(TextDecoder.decode(addLabel), constants[2], constants[2]);
        // The length is constants[10] = 6, with slots 0 through 5.
        byte[] deleteLabel = new byte[constants[10]];
        deleteLabel[constants[1]] = (byte) constants[1];
        deleteLabel[constants[2]] = (byte) constants[3];
        deleteLabel[constants[4]] = (byte) constants[1];
        deleteLabel[constants[5]] = (byte) constants[17];
        deleteLabel[constants[7]] = (byte) constants[1];
        deleteLabel[constants[8]] = (byte) constants[18];
        // Same SCREEN type as add, but with priority constants[4] = 2. In MIDP a lower value means
        // a higher priority, so add ranks ahead of delete.
        this.deleteCommand = new Command(TextDecoder.decode(deleteLabel), constants[2], constants[4]);
        byte[] okLabel = new byte[constants[7]];
        okLabel[constants[1]] = (byte) constants[1];
        okLabel[constants[2]] = (byte) constants[19];
        okLabel[constants[4]] = (byte) constants[1];
        okLabel[constants[5]] = (byte) constants[20];
        // Type constants[7] = 4 is Command.OK. The label array has length 4.
        this.okCommand = new Command(TextDecoder.decode(okLabel), constants[7], constants[2]);
        byte[] cancelLabel = new byte[constants[10]];
        cancelLabel[constants[1]] = (byte) constants[1];
        cancelLabel[constants[2]] = (byte) constants[21];
        cancelLabel[constants[4]] = (byte) constants[22];
        cancelLabel[constants[5]] = (byte) constants[23];
        cancelLabel[constants[7]] = (byte) constants[1];
        cancelLabel[constants[8]] = (byte) constants[24];
        // Type 7, Command.EXIT, the same type as save. commandAction still separates the two by
        // reference.
        this.cancelCommand = new Command(TextDecoder.decode(cancelLabel), constants[11], constants[2]);
    }

    /**
     * Chooses one of two screens by the size of notes and makes it current on GameMidlet's
     * Display. Both branches build their screen from scratch, so each call replaces the previous
     * list or form.
     */
    public final void showScreen() {
        // Any note at all selects the list. An empty Vector selects the form with fixed text.
        if (notes.size() > 0) {
            try {
                // The resource path for Image.createImage has length constants[42] = 5 << 2 = 20.
                // A missing or unreadable image throws, and the exception is ignored below.
                byte[] iconPath = new byte[constants[42]];
                iconPath[constants[1]] = (byte) constants[1];
                iconPath[constants[2]] = (byte) constants[78];
                iconPath[constants[4]] = (byte) constants[1];
                iconPath[constants[5]] = (byte) constants[135];
                iconPath[constants[7]] = (byte) constants[1];
                iconPath[constants[8]] = (byte) constants[80];
                iconPath[constants[10]] = (byte) constants[1];
                iconPath[constants[11]] = (byte) constants[78];
                iconPath[constants[0]] = (byte) constants[1];
                iconPath[constants[27]] = (byte) constants[74];
                iconPath[constants[29]] = (byte) constants[1];
                iconPath[constants[30]] = (byte) constants[83];
                iconPath[constants[32]] = (byte) constants[1];
                iconPath[constants[33]] = (byte) constants[77];
                iconPath[constants[35]] = (byte) constants[1];
                iconPath[constants[36]] = (byte) constants[131];
                iconPath[constants[38]] = (byte) constants[1];
                iconPath[constants[39]] = (byte) constants[9];
                iconPath[constants[40]] = (byte) constants[1];
                iconPath[constants[41]] = (byte) constants[12];
                this.icon = Image.createImage(TextDecoder.decode(iconPath));
            }
            catch (Exception ignored) {}
            // The title has length constants[25] = 11 << 2 = 44 and is filled up to index
            // constants[67] = 43. The form title in the empty branch is built from the same
            // sequence.
            byte[] listTitle = new byte[constants[25]];
            listTitle[constants[1]] = (byte) constants[1];
            listTitle[constants[2]] = (byte) constants[26];
            listTitle[constants[4]] = (byte) constants[1];
            listTitle[constants[5]] = (byte) constants[18];
            listTitle[constants[7]] = (byte) constants[1];
            listTitle[constants[8]] = (byte) constants[9];
            listTitle[constants[10]] = (byte) constants[1];
            listTitle[constants[11]] = (byte) constants[14];
            listTitle[constants[0]] = (byte) constants[1];
            listTitle[constants[27]] = (byte) constants[28];
            listTitle[constants[29]] = (byte) constants[1];
            listTitle[constants[30]] = (byte) constants[31];
            listTitle[constants[32]] = (byte) constants[1];
            listTitle[constants[33]] = (byte) constants[34];
            listTitle[constants[35]] = (byte) constants[1];
            listTitle[constants[36]] = (byte) constants[37];
            listTitle[constants[38]] = (byte) constants[1];
            listTitle[constants[39]] = (byte) constants[14];
            listTitle[constants[40]] = (byte) constants[1];
            listTitle[constants[41]] = (byte) constants[28];
            listTitle[constants[42]] = (byte) constants[1];
            listTitle[constants[43]] = (byte) constants[37];
            listTitle[constants[44]] = (byte) constants[1];
            listTitle[constants[45]] = (byte) constants[14];
            listTitle[constants[46]] = (byte) constants[22];
            listTitle[constants[47]] = (byte) constants[48];
            listTitle[constants[49]] = (byte) constants[1];
            listTitle[constants[50]] = (byte) constants[9];
            listTitle[constants[51]] = (byte) constants[1];
            listTitle[constants[52]] = (byte) constants[28];
            listTitle[constants[22]] = (byte) constants[1];
            listTitle[constants[53]] = (byte) constants[54];
            listTitle[constants[28]] = (byte) constants[22];
            listTitle[constants[55]] = (byte) constants[56];
            listTitle[constants[57]] = (byte) constants[1];
            listTitle[constants[58]] = (byte) constants[59];
            listTitle[constants[60]] = (byte) constants[1];
            listTitle[constants[61]] = (byte) constants[28];
            listTitle[constants[62]] = (byte) constants[1];
            listTitle[constants[63]] = (byte) constants[16];
            listTitle[constants[64]] = (byte) constants[22];
            listTitle[constants[65]] = (byte) constants[56];
            listTitle[constants[66]] = (byte) constants[1];
            listTitle[constants[67]] = (byte) constants[59];
            // List type constants[5] = 3 is Choice.IMPLICIT.
            this.noteList = new List(TextDecoder.decode(listTitle), constants[5]);
            // Appends the notes in Vector order, each with the same icon.
            for (int index = constants[1]; index < notes.size(); index++) {
                String note = (String) notes.elementAt(index);
                this.noteList.append(note, this.icon);
            }
            // Delete is attached only to the list, so that command can fire only while noteList is
            // shown.
            this.noteList.addCommand(this.saveCommand);
            this.noteList.addCommand(this.addCommand);
            this.noteList.addCommand(this.deleteCommand);
            this.noteList.setCommandListener(this);
            // The return keeps the empty-state form from being built as well.
            Display.getDisplay(GameMidlet.instance).setCurrent(this.noteList);
            return;
        }
        // Reached only when notes is empty.
        byte[] formTitle = new byte[constants[25]];
        formTitle[constants[1]] = (byte) constants[1];
        formTitle[constants[2]] = (byte) constants[26];
        formTitle[constants[4]] = (byte) constants[1];
        formTitle[constants[5]] = (byte) constants[18];
        formTitle[constants[7]] = (byte) constants[1];
        formTitle[constants[8]] = (byte) constants[9];
        formTitle[constants[10]] = (byte) constants[1];
        formTitle[constants[11]] = (byte) constants[14];
        formTitle[constants[0]] = (byte) constants[1];
        formTitle[constants[27]] = (byte) constants[28];
        formTitle[constants[29]] = (byte) constants[1];
        formTitle[constants[30]] = (byte) constants[31];
        formTitle[constants[32]] = (byte) constants[1];
        formTitle[constants[33]] = (byte) constants[34];
        formTitle[constants[35]] = (byte) constants[1];
        formTitle[constants[36]] = (byte) constants[37];
        formTitle[constants[38]] = (byte) constants[1];
        formTitle[constants[39]] = (byte) constants[14];
        formTitle[constants[40]] = (byte) constants[1];
        formTitle[constants[41]] = (byte) constants[28];
        formTitle[constants[42]] = (byte) constants[1];
        formTitle[constants[43]] = (byte) constants[37];
        formTitle[constants[44]] = (byte) constants[1];
        formTitle[constants[45]] = (byte) constants[14];
        formTitle[constants[46]] = (byte) constants[22];
        formTitle[constants[47]] = (byte) constants[48];
        formTitle[constants[49]] = (byte) constants[1];
        formTitle[constants[50]] = (byte) constants[9];
        formTitle[constants[51]] = (byte) constants[1];
        formTitle[constants[52]] = (byte) constants[28];
        formTitle[constants[22]] = (byte) constants[1];
        formTitle[constants[53]] = (byte) constants[54];
        formTitle[constants[28]] = (byte) constants[22];
        formTitle[constants[55]] = (byte) constants[56];
        formTitle[constants[57]] = (byte) constants[1];
        formTitle[constants[58]] = (byte) constants[59];
        formTitle[constants[60]] = (byte) constants[1];
        formTitle[constants[61]] = (byte) constants[28];
        formTitle[constants[62]] = (byte) constants[1];
        formTitle[constants[63]] = (byte) constants[16];
        formTitle[constants[64]] = (byte) constants[22];
        formTitle[constants[65]] = (byte) constants[56];
        formTitle[constants[66]] = (byte) constants[1];
        formTitle[constants[67]] = (byte) constants[59];
        this.mainForm = new Form(TextDecoder.decode(formTitle));
        // The body text has length constants[68] = 59 << 1 = 118 and is appended to the form as a
        // string item.
        byte[] emptyText = new byte[constants[68]];
        emptyText[constants[1]] = (byte) constants[1];
        emptyText[constants[2]] = (byte) constants[69];
        emptyText[constants[4]] = (byte) constants[1];
        emptyText[constants[5]] = (byte) constants[14];
        emptyText[constants[7]] = (byte) constants[22];
        emptyText[constants[8]] = (byte) constants[70];
        emptyText[constants[10]] = (byte) constants[1];
        emptyText[constants[11]] = (byte) constants[9];
        emptyText[constants[0]] = (byte) constants[1];
        emptyText[constants[27]] = (byte) constants[12];
        emptyText[constants[29]] = (byte) constants[1];
        emptyText[constants[30]] = (byte) constants[28];
        emptyText[constants[32]] = (byte) constants[1];
        emptyText[constants[33]] = (byte) constants[9];
        emptyText[constants[35]] = (byte) constants[1];
        emptyText[constants[36]] = (byte) constants[12];
        emptyText[constants[38]] = (byte) constants[2];
        emptyText[constants[39]] = (byte) constants[71];
        emptyText[constants[40]] = (byte) constants[22];
        emptyText[constants[41]] = (byte) constants[56];
        emptyText[constants[42]] = (byte) constants[1];
        emptyText[constants[43]] = (byte) constants[59];
        emptyText[constants[44]] = (byte) constants[1];
        emptyText[constants[45]] = (byte) constants[28];
        emptyText[constants[46]] = (byte) constants[1];
        emptyText[constants[47]] = (byte) constants[9];
        emptyText[constants[49]] = (byte) constants[1];
        emptyText[constants[50]] = (byte) constants[72];
        emptyText[constants[51]] = (byte) constants[1];
        emptyText[constants[52]] = (byte) constants[24];
        emptyText[constants[22]] = (byte) constants[1];
        emptyText[constants[53]] = (byte) constants[28];
        emptyText[constants[28]] = (byte) constants[1];
        emptyText[constants[55]] = (byte) constants[31];
        emptyText[constants[57]] = (byte) constants[22];
        emptyText[constants[58]] = (byte) constants[73];
        emptyText[constants[60]] = (byte) constants[1];
        emptyText[constants[61]] = (byte) constants[28];
        emptyText[constants[62]] = (byte) constants[1];
        emptyText[constants[63]] = (byte) constants[74];
        emptyText[constants[64]] = (byte) constants[1];
        emptyText[constants[65]] = (byte) constants[14];
        emptyText[constants[66]] = (byte) constants[1];
        emptyText[constants[67]] = (byte) constants[75];
        emptyText[constants[25]] = (byte) constants[1];
        emptyText[constants[76]] = (byte) constants[9];
        emptyText[constants[77]] = (byte) constants[1];
        emptyText[constants[78]] = (byte) constants[12];
        emptyText[constants[79]] = (byte) constants[1];
        emptyText[constants[80]] = (byte) constants[28];
        emptyText[constants[81]] = (byte) constants[1];
        emptyText[constants[82]] = (byte) constants[83];
        emptyText[constants[84]] = (byte) constants[1];
        emptyText[constants[85]] = (byte) constants[14];
        emptyText[constants[86]] = (byte) constants[22];
        emptyText[constants[87]] = (byte) constants[88];
        emptyText[constants[89]] = (byte) constants[1];
        emptyText[constants[90]] = (byte) constants[28];
        emptyText[constants[91]] = (byte) constants[1];
        emptyText[constants[92]] = (byte) constants[83];
        emptyText[constants[93]] = (byte) constants[22];
        emptyText[constants[94]] = (byte) constants[95];
        emptyText[constants[96]] = (byte) constants[1];
        emptyText[constants[97]] = (byte) constants[28];
        emptyText[constants[98]] = (byte) constants[1];
        emptyText[constants[99]] = (byte) constants[83];
        emptyText[constants[100]] = (byte) constants[1];
        emptyText[constants[101]] = (byte) constants[14];
        emptyText[constants[26]] = (byte) constants[1];
        emptyText[constants[102]] = (byte) constants[103];
        emptyText[constants[104]] = (byte) constants[1];
        emptyText[constants[105]] = (byte) constants[28];
        emptyText[constants[21]] = (byte) constants[1];
        emptyText[constants[106]] = (byte) constants[25];
        emptyText[constants[107]] = (byte) constants[1];
        emptyText[constants[20]] = (byte) constants[28];
        emptyText[constants[108]] = (byte) constants[1];
        emptyText[constants[109]] = (byte) constants[16];
        emptyText[constants[69]] = (byte) constants[22];
        emptyText[constants[19]] = (byte) constants[56];
        emptyText[constants[110]] = (byte) constants[1];
        emptyText[constants[111]] = (byte) constants[59];
        emptyText[constants[112]] = (byte) constants[1];
        emptyText[constants[113]] = (byte) constants[28];
        emptyText[constants[13]] = (byte) constants[1];
        emptyText[constants[114]] = (byte) constants[9];
        emptyText[constants[115]] = (byte) constants[1];
        emptyText[constants[116]] = (byte) constants[14];
        emptyText[constants[3]] = (byte) constants[1];
        emptyText[constants[117]] = (byte) constants[17];
        emptyText[constants[118]] = (byte) constants[1];
        emptyText[constants[119]] = (byte) constants[16];
        emptyText[constants[120]] = (byte) constants[1];
        emptyText[constants[121]] = (byte) constants[28];
        emptyText[constants[122]] = (byte) constants[1];
        emptyText[constants[123]] = (byte) constants[25];
        emptyText[constants[124]] = (byte) constants[1];
        emptyText[constants[18]] = (byte) constants[28];
        emptyText[constants[125]] = (byte) constants[1];
        emptyText[constants[37]] = (byte) constants[12];
        emptyText[constants[126]] = (byte) constants[1];
        emptyText[constants[127]] = (byte) constants[59];
        emptyText[constants[128]] = (byte) constants[1];
        emptyText[constants[12]] = (byte) constants[18];
        emptyText[constants[14]] = (byte) constants[1];
        emptyText[constants[59]] = (byte) constants[6];
        emptyText[constants[129]] = (byte) constants[1];
        emptyText[constants[74]] = (byte) constants[28];
        emptyText[constants[54]] = (byte) constants[1];
        emptyText[constants[16]] = (byte) constants[126];
        emptyText[constants[9]] = (byte) constants[22];
        emptyText[constants[6]] = (byte) constants[130];
        emptyText[constants[131]] = (byte) constants[1];
        emptyText[constants[132]] = (byte) constants[37];
        emptyText[constants[133]] = (byte) constants[1];
        emptyText[constants[31]] = (byte) constants[14];
        emptyText[constants[83]] = (byte) constants[1];
        emptyText[constants[134]] = (byte) constants[77];
        this.mainForm.append(TextDecoder.decode(emptyText));
        // There is no delete command here, since there is no row to select.
        this.mainForm.addCommand(this.saveCommand);
        this.mainForm.addCommand(this.addCommand);
        this.mainForm.setCommandListener(this);
        Display.getDisplay(GameMidlet.instance).setCurrent(this.mainForm);
    }

    /**
     * The checks are separate ifs rather than else-ifs. Because the five commands are distinct
     * objects, one call matches one branch, and the delete branch returns on every path.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        String selected;
        // Writes the whole notes Vector into record 1, replacing the store so no older records
        // remain, then returns to MainCanvas.instance.
        if (command == this.saveCommand) {
            // Eighteen bytes (constants[40] = 9 << 1). writeRecord and readRecord build the same
            // store name again.
            byte[] storeName = new byte[constants[40]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[125];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[54];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[6];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[37];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[27]] = (byte) constants[74];
            storeName[constants[29]] = (byte) constants[1];
            storeName[constants[30]] = (byte) constants[108];
            storeName[constants[32]] = (byte) constants[1];
            storeName[constants[33]] = (byte) constants[59];
            storeName[constants[35]] = (byte) constants[1];
            storeName[constants[36]] = (byte) constants[31];
            storeName[constants[38]] = (byte) constants[1];
            storeName[constants[39]] = (byte) constants[83];
            // Deleting first means writeRecord reopens an empty store, adds one empty record as id
            // 1 and overwrites it. Failures here, such as a store that does not exist yet, are
            // ignored.
            deleteStore(TextDecoder.decode(storeName));
            boolean saved;
            if (notes.size() > 0) {
                // Each note is followed by the separator, the last one included: notes "a" and "b"
                // give "a" + sep + "b" + sep. loadNotes accepts text with or without that trailing
                // separator.
                StringBuffer stringBuffer = new StringBuffer();
                for (int index = constants[1]; index < notes.size(); index++) {
                    String note = (String) notes.elementAt(index);
                    StringBuilder stringBuilder = new StringBuilder(String.valueOf(note));
                    // A two-byte array (constants[4] = 2). loadNotes builds the same separator to
                    // split on.
                    byte[] separator = new byte[constants[4]];
                    separator[constants[1]] = (byte) constants[1];
                    separator[constants[2]] = (byte) constants[76];
                    stringBuffer.append(stringBuilder.append(TextDecoder.decode(separator)).toString());
                }
                saved = writeRecord(constants[2], stringBuffer.toString());
            } else {
                // With no notes an empty record is written. MIDP getRecord returns null for a
                // record with no data, so readRecord falls back and the next load adds nothing.
                saved = writeRecord(constants[2], "");
            }
            // The screen switches back even when the write failed. Only the confirmation depends
            // on saved.
            Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
            byte[] doneText = new byte[constants[60]];
            doneText[constants[1]] = (byte) constants[2];
            doneText[constants[2]] = (byte) constants[38];
            doneText[constants[4]] = (byte) constants[1];
            doneText[constants[5]] = (byte) constants[136];
            doneText[constants[7]] = (byte) constants[1];
            doneText[constants[8]] = (byte) constants[28];
            doneText[constants[10]] = (byte) constants[1];
            doneText[constants[11]] = (byte) constants[54];
            doneText[constants[0]] = (byte) constants[2];
            doneText[constants[27]] = (byte) constants[71];
            doneText[constants[29]] = (byte) constants[1];
            doneText[constants[30]] = (byte) constants[134];
            doneText[constants[32]] = (byte) constants[1];
            doneText[constants[33]] = (byte) constants[28];
            doneText[constants[35]] = (byte) constants[1];
            doneText[constants[36]] = (byte) constants[83];
            doneText[constants[38]] = (byte) constants[1];
            doneText[constants[39]] = (byte) constants[14];
            doneText[constants[40]] = (byte) constants[1];
            doneText[constants[41]] = (byte) constants[72];
            doneText[constants[42]] = (byte) constants[1];
            doneText[constants[43]] = (byte) constants[9];
            doneText[constants[44]] = (byte) constants[1];
            doneText[constants[45]] = (byte) constants[14];
            doneText[constants[46]] = (byte) constants[1];
            doneText[constants[47]] = (byte) constants[28];
            doneText[constants[49]] = (byte) constants[1];
            doneText[constants[50]] = (byte) constants[37];
            doneText[constants[51]] = (byte) constants[1];
            doneText[constants[52]] = (byte) constants[75];
            doneText[constants[22]] = (byte) constants[1];
            doneText[constants[53]] = (byte) constants[9];
            doneText[constants[28]] = (byte) constants[1];
            doneText[constants[55]] = (byte) constants[12];
            doneText[constants[57]] = (byte) constants[1];
            doneText[constants[58]] = (byte) constants[55];
            // The alert is shown only when writeRecord returned true. The text array has length
            // constants[60] = 9 << 2 = 36.
            if (saved) GameCanvas.showInfo(TextDecoder.decode(doneText));
        }
        // Builds a new form and text field on every press, so no earlier input carries over.
        if (command == this.addCommand) {
            // The title has length constants[64] = 5 << 3 = 40 and is filled up to index
            // constants[63] = 39.
            byte[] addTitle = new byte[constants[64]];
            addTitle[constants[1]] = (byte) constants[1];
            addTitle[constants[2]] = (byte) constants[13];
            addTitle[constants[4]] = (byte) constants[1];
            addTitle[constants[5]] = (byte) constants[14];
            addTitle[constants[7]] = (byte) constants[1];
            addTitle[constants[8]] = (byte) constants[15];
            addTitle[constants[10]] = (byte) constants[1];
            addTitle[constants[11]] = (byte) constants[16];
            addTitle[constants[0]] = (byte) constants[1];
            addTitle[constants[27]] = (byte) constants[28];
            addTitle[constants[29]] = (byte) constants[1];
            addTitle[constants[30]] = (byte) constants[74];
            addTitle[constants[32]] = (byte) constants[22];
            addTitle[constants[33]] = (byte) constants[137];
            addTitle[constants[35]] = (byte) constants[1];
            addTitle[constants[36]] = (byte) constants[28];
            addTitle[constants[38]] = (byte) constants[1];
            addTitle[constants[39]] = (byte) constants[37];
            addTitle[constants[40]] = (byte) constants[1];
            addTitle[constants[41]] = (byte) constants[14];
            addTitle[constants[42]] = (byte) constants[22];
            addTitle[constants[43]] = (byte) constants[48];
            addTitle[constants[44]] = (byte) constants[1];
            addTitle[constants[45]] = (byte) constants[9];
            addTitle[constants[46]] = (byte) constants[1];
            addTitle[constants[47]] = (byte) constants[28];
            addTitle[constants[49]] = (byte) constants[1];
            addTitle[constants[50]] = (byte) constants[54];
            addTitle[constants[51]] = (byte) constants[22];
            addTitle[constants[52]] = (byte) constants[56];
            addTitle[constants[22]] = (byte) constants[1];
            addTitle[constants[53]] = (byte) constants[59];
            addTitle[constants[28]] = (byte) constants[1];
            addTitle[constants[55]] = (byte) constants[28];
            addTitle[constants[57]] = (byte) constants[1];
            addTitle[constants[58]] = (byte) constants[16];
            addTitle[constants[60]] = (byte) constants[22];
            addTitle[constants[61]] = (byte) constants[56];
            addTitle[constants[62]] = (byte) constants[1];
            addTitle[constants[63]] = (byte) constants[59];
            this.addForm = new Form(TextDecoder.decode(addTitle));
            byte[] fieldLabel = new byte[constants[0]];
            fieldLabel[constants[1]] = (byte) constants[1];
            fieldLabel[constants[2]] = (byte) constants[13];
            fieldLabel[constants[4]] = (byte) constants[1];
            fieldLabel[constants[5]] = (byte) constants[15];
            fieldLabel[constants[7]] = (byte) constants[1];
            fieldLabel[constants[8]] = (byte) constants[9];
            fieldLabel[constants[10]] = (byte) constants[1];
            fieldLabel[constants[11]] = (byte) constants[91];
            // Maximum size constants[138] = 5000 characters, with constraints constants[1] = 0,
            // which is TextField.ANY.
            this.noteField = new TextField(TextDecoder.decode(fieldLabel), null, constants[138], constants[1]);
            this.addForm.append(this.noteField);
            this.addForm.addCommand(this.okCommand);
            this.addForm.addCommand(this.cancelCommand);
            this.addForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(this.addForm);
        }
        // Removes the selected row from the list and the first note with equal text from notes.
        // With duplicate notes only one copy goes. Nothing is stored until the save command runs.
        if (command == this.deleteCommand) {
            int selectedIndex = this.noteList.getSelectedIndex();
            // getSelectedIndex returns -1 when the list has no rows. That is its only negative
            // result.
            if (selectedIndex < constants[1]) {
                return;
            }
            selected = this.noteList.getString(selectedIndex);
            // The list is not rebuilt, so deleting the last note leaves an empty list on screen
            // instead of switching to the empty-state form.
            this.noteList.delete(selectedIndex);
            int index = constants[1];
            while (index < notes.size()) {
                // Matching is by String.equals, not by position.
                if (selected.equals((String) notes.elementAt(index))) {
                    notes.removeElementAt(index);
                    return;
                }
                ++index;
            }
            return;
        }
        // Leaves the add form without reading the field and goes back through showScreen, which
        // rebuilds the list or the empty form.
        if (command == this.cancelCommand) {
            this.showScreen();
        }
        if (command == this.okCommand) {
            selected = this.noteField.getString();
            // Empty input is dropped. Any other text, duplicates and blanks included, is added
            // unchanged.
            if (!selected.equals("")) {
                notes.addElement(selected);
            }
            // Rebuilding the screen shows the new note at the end of the list.
            this.showScreen();
        }
    }

    /**
     * Reads record 1 as a single string. The fallback passed to readRecord has the same bytes as
     * the value compared against below. So any read failure, such as a missing store or a missing
     * record, leaves notes unchanged.
     */
    private static void loadNotes() {
        // constants[2] = 1, the only record id this class reads or writes.
        int recordId = constants[2];
        byte[] defaultText = new byte[constants[0]];
        defaultText[constants[1]] = (byte) constants[1];
        defaultText[constants[2]] = (byte) constants[9];
        defaultText[constants[4]] = (byte) constants[1];
        defaultText[constants[5]] = (byte) constants[134];
        defaultText[constants[7]] = (byte) constants[1];
        defaultText[constants[8]] = (byte) constants[54];
        defaultText[constants[10]] = (byte) constants[1];
        defaultText[constants[11]] = (byte) constants[54];
        // readRecord returns this text whenever the store cannot be read. The comparison below
        // then treats that case as nothing stored.
        String stored = readRecord(recordId, TextDecoder.decode(defaultText));
        byte[] defaultCompare = new byte[constants[0]];
        defaultCompare[constants[1]] = (byte) constants[1];
        defaultCompare[constants[2]] = (byte) constants[9];
        defaultCompare[constants[4]] = (byte) constants[1];
        defaultCompare[constants[5]] = (byte) constants[134];
        defaultCompare[constants[7]] = (byte) constants[1];
        defaultCompare[constants[8]] = (byte) constants[54];
        defaultCompare[constants[10]] = (byte) constants[1];
        defaultCompare[constants[11]] = (byte) constants[54];
        if (!stored.equals(TextDecoder.decode(defaultCompare))) {
            byte[] separatorBytes = new byte[constants[4]];
            separatorBytes[constants[1]] = (byte) constants[1];
            separatorBytes[constants[2]] = (byte) constants[76];
            String separator = TextDecoder.decode(separatorBytes);
            Vector vector = new Vector();
            // Makes sure the last piece ends with a separator so the loop captures it: "a" + sep +
            // "b" becomes "a" + sep + "b" + sep.
            if (!stored.endsWith(separator)) {
                stored = new StringBuilder(String.valueOf(stored)).append(separator).toString();
            }
            // Split the stored text on the separator
            int start = constants[1];
            // Each separator found closes one piece at [start, found), and start then moves past
            // it. For "a" + sep + "b" + sep this yields "a", then "b". Two adjacent separators
            // yield an empty string.
            int found = stored.indexOf(separator);
            // constants[139] = -1, the value indexOf returns when nothing is found.
            while (found != constants[139]) {
                vector.addElement(stored.substring(start, found));
                start = found + separator.length();
                found = stored.indexOf(separator, start);
            }
            // The pieces pass through an array and are appended to notes in stored order, after
            // whatever notes already holds.
            String[] parts = new String[vector.size()];
            vector.copyInto(parts);
            int index = constants[1];
            while (index < parts.length) {
                notes.addElement(parts[index]);
                ++index;
            }
            return;
        }
    }

    /**
     * Removes the named store. Any exception, such as a store that does not exist or is still
     * open, is ignored, so the caller cannot tell whether anything was deleted.
     */
    private static void deleteStore(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        }
        catch (Exception exception) {}
    }

    /**
     * The store is opened with the create flag set (constants[2] != 0). RMS record ids start at 1.
     * When the store is empty, the loop adds 1 - 0 = 1 empty record so that setRecord on id 1 has
     * a target. When records already exist, nothing is added. Returns false on any failure.
     */
    private static boolean writeRecord(int recordId, String text) {
        try {
            byte[] storeName = new byte[constants[40]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[125];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[54];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[6];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[37];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[27]] = (byte) constants[74];
            storeName[constants[29]] = (byte) constants[1];
            storeName[constants[30]] = (byte) constants[108];
            storeName[constants[32]] = (byte) constants[1];
            storeName[constants[33]] = (byte) constants[59];
            storeName[constants[35]] = (byte) constants[1];
            storeName[constants[36]] = (byte) constants[31];
            storeName[constants[38]] = (byte) constants[1];
            storeName[constants[39]] = (byte) constants[83];
            // createIfNecessary is true, so a missing store is created instead of being reported.
            javax.microedition.rms.RecordStore recordStore = RecordStore.openRecordStore(TextDecoder.decode(storeName), constants[2] != 0);
            try {
                int numRecords = recordStore.getNumRecords();
                // Only an empty store is padded. An existing record 1 is overwritten in place.
                if (numRecords <= 0) {
                    byte[] empty = new byte[constants[1]];
                    int index = constants[1];
                    while (index < constants[2] - numRecords) {
                        recordStore.addRecord(empty, constants[1], constants[1]);
                        ++index;
                    }
                }
                // getBytes uses the platform default encoding, the same one readRecord's new
                // String uses, so text survives a round trip on one device.
                byte[] bytes = text.getBytes();
                // Writes the full byte array into record id 1, replacing its previous contents.
                recordStore.setRecord(constants[2], bytes, constants[1], bytes.length);
            }
            finally {
                // The store is closed even if setRecord throws. An exception from closing also
                // leads to the false return.
                recordStore.closeRecordStore();
            }
            // Reached only when opening, padding, writing and closing all succeeded.
            return true;
        }
        catch (Exception exception) { return false; }
    }

    /**
     * Opens the same store with the create flag set, so a missing store becomes an empty one and
     * getRecord(1) then throws. That case, a missing record, and a record with no data (getRecord
     * returns null and new String throws) all return fallback.
     */
    private static String readRecord(int recordId, String fallback) {
        try {
            byte[] storeName = new byte[constants[40]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[125];
            storeName[constants[4]] = (byte) constants[1];
            storeName[constants[5]] = (byte) constants[54];
            storeName[constants[7]] = (byte) constants[1];
            storeName[constants[8]] = (byte) constants[6];
            storeName[constants[10]] = (byte) constants[1];
            storeName[constants[11]] = (byte) constants[37];
            storeName[constants[0]] = (byte) constants[1];
            storeName[constants[27]] = (byte) constants[74];
            storeName[constants[29]] = (byte) constants[1];
            storeName[constants[30]] = (byte) constants[108];
            storeName[constants[32]] = (byte) constants[1];
            storeName[constants[33]] = (byte) constants[59];
            storeName[constants[35]] = (byte) constants[1];
            storeName[constants[36]] = (byte) constants[31];
            storeName[constants[38]] = (byte) constants[1];
            storeName[constants[39]] = (byte) constants[83];
            RecordStore recordStore = RecordStore.openRecordStore(TextDecoder.decode(storeName), constants[2] != 0);
            try {
                byte[] record = recordStore.getRecord(constants[2]);
                // Decoded with the platform default charset, matching writeRecord.
                return new String(record);
            }
            finally {
                // Runs on both the return and the exception path, so the store never stays open
                // after this method.
                recordStore.closeRecordStore();
            }
        }
        catch (Exception exception) {
            return fallback;
        }
    }

    /**
     * True when notes holds a String equal to NameUtil.normalize(name). Vector.contains compares
     * with equals. It throws when notes is null, as it is after clears.
     */
    public static boolean containsNote(String name) {
        return notes.contains(NameUtil.normalize(name));
    }

    // Polls the server until a valid reply has been processed
    public static void runSync() {
        // Blocks the calling thread. It returns only when syncRunning is false at the top of a
        // pass, or when a Throwable that is not an Exception escapes.
        try {
            while (syncRunning) {
                // The catch that closes this try swallows Exceptions thrown outside the socket
                // block, such as an InterruptedException from sleep, and the loop goes on.
                try {
                    // The prompt repeats on every pass until the client id has been sent once.
                    if (!synced) {
                        GameCanvas.showPrompt();
                    }
                    // Each pass waits 3120 ms before connecting, the first pass included.
                    Thread.sleep(3120L);
                    // The host name bytes have length constants[22] = 15 << 1 = 30.
                    byte[] hostBytes = new byte[constants[22]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[80];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[81];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[82];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[77];
                    hostBytes[constants[0]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[85];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[86];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[87];
                    hostBytes[constants[35]] = (byte) constants[1];
                    hostBytes[constants[36]] = (byte) constants[77];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[87];
                    hostBytes[constants[40]] = (byte) constants[1];
                    hostBytes[constants[41]] = (byte) constants[89];
                    hostBytes[constants[42]] = (byte) constants[1];
                    hostBytes[constants[43]] = (byte) constants[90];
                    hostBytes[constants[44]] = (byte) constants[1];
                    hostBytes[constants[45]] = (byte) constants[77];
                    hostBytes[constants[46]] = (byte) constants[1];
                    hostBytes[constants[47]] = (byte) constants[81];
                    hostBytes[constants[49]] = (byte) constants[1];
                    hostBytes[constants[50]] = (byte) constants[82];
                    hostBytes[constants[51]] = (byte) constants[1];
                    hostBytes[constants[52]] = (byte) constants[80];
                    String host = TextDecoder.decode(hostBytes);
                    // The port is constants[140], worked out in initConstants.
                    int port = constants[140];
                    try {
                        // Holds the first Throwable from the socket work, so that a later close
                        // failure is attached to it as suppressed rather than replacing it.
                        Throwable failure = null;
                        try {
                            Socket socket = NetworkClient.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // constants[2] != 0 is true, so autoflush is on and each println
                                // is sent at once. Both directions use UTF-8.
                                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), constants[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The client id is sent only while connected is false: on the
                                // first pass, and after any status line that did not match.
                                if (!connected) {
                                    printWriter.println(RegisterScreen.clientId);
                                    // From here on, the prompt at the top of the loop is no longer
                                    // shown.
                                    synced = constants[2] != 0;
                                }
                                // If the stream is closed, readLine returns null and trim throws.
                                // That ends up in the connection-error handler below.
                                String status = bufferedReader.readLine().trim();
                                byte[] expectedStatus = new byte[constants[4]];
                                expectedStatus[constants[1]] = (byte) constants[1];
                                expectedStatus[constants[2]] = (byte) constants[80];
                                // The trimmed status must equal a two-byte decoded text. Any other
                                // line leaves connected false and is followed by one message line.
                                connected = status.equals(TextDecoder.decode(expectedStatus));
                                if (connected) {
                                    // After a matching status the reply is a header line, a count
                                    // line, that many body lines, a footer line, an item line and
                                    // a note line. For a count of 2 the body is line1 + sep +
                                    // line2 + sep.
                                    String header = bufferedReader.readLine();
                                    // A count that is not a number throws NumberFormatException,
                                    // which is handled like a connection failure.
                                    int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // A count of zero or less gives an empty body string.
                                    for (int line = constants[1]; line < lineCount; line++) {
                                        StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                                        byte[] lineSeparator = new byte[constants[4]];
                                        lineSeparator[constants[1]] = (byte) constants[1];
                                        lineSeparator[constants[2]] = (byte) constants[29];
                                        appended.append(TextDecoder.decode(lineSeparator));
                                    }
                                    String footer = bufferedReader.readLine();
                                    // The three strings are added before the item line is parsed,
                                    // so they stay in Inbox.entries even if parsing fails. A retry
                                    // adds another three.
                                    Inbox.entries.addElement(header);
                                    Inbox.entries.addElement(stringBuffer.toString());
                                    Inbox.entries.addElement(footer);
                                    String itemData = bufferedReader.readLine();
                                    String noteData = bufferedReader.readLine();
                                    byte[] listSeparator = new byte[constants[4]];
                                    listSeparator[constants[1]] = (byte) constants[1];
                                    listSeparator[constants[2]] = (byte) constants[25];
                                    // Each piece is trimmed and appended. serverNotes is not
                                    // emptied first, so pieces from every accepted reply
                                    // accumulate.
                                    String[] noteParts = Utils.splitString(noteData, TextDecoder.decode(listSeparator), 0);
                                    for (int index = constants[1]; index < noteParts.length; index++) {
                                        serverNotes.addElement(noteParts[index].trim());
                                    }
                                    // Cleared before the item line is parsed, whatever the
                                    // outcome.
                                    GameCanvas.dialog = null;
                                    try {
                                        byte[] itemListSeparator = new byte[constants[4]];
                                        itemListSeparator[constants[1]] = (byte) constants[1];
                                        itemListSeparator[constants[2]] = (byte) constants[25];
                                        String[] itemEntries = Utils.splitString(itemData, TextDecoder.decode(itemListSeparator), 0);
                                        // All five GameMidlet arrays are replaced, sized to the
                                        // entry count, before any entry is parsed. An entry that
                                        // fails leaves the later slots at their defaults.
                                        GameMidlet.names = new String[itemEntries.length];
                                        GameMidlet.labels = new String[itemEntries.length];
                                        GameMidlet.codes = new short[itemEntries.length];
                                        GameMidlet.kinds = new byte[itemEntries.length];
                                        GameMidlet.order = new int[itemEntries.length];
                                        for (int index = constants[1]; index < itemEntries.length; index++) {
                                            String entry = itemEntries[index].trim();
                                            byte[] fieldSeparator = new byte[constants[4]];
                                            fieldSeparator[constants[1]] = (byte) constants[1];
                                            fieldSeparator[constants[2]] = (byte) constants[91];
                                            // Each entry needs at least four fields, in order
                                            // name, label, short code and byte kind. Fewer fields
                                            // throw ArrayIndexOutOfBoundsException, which is
                                            // caught below.
                                            String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldSeparator), 0);
                                            GameMidlet.names[index] = fields[constants[1]];
                                            GameMidlet.labels[index] = fields[constants[2]];
                                            // Short.parseShort and Byte.parseByte throw
                                            // NumberFormatException on text outside their ranges,
                                            // for example 40000 or 200.
                                            GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                                            GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                            // order starts as the identity mapping: order[i] = i.
                                            GameMidlet.order[index] = index;
                                        }
                                        // Runs only after every entry has parsed. The steps are,
                                        // in this order: GameMidlet.saveRecords,
                                        // RecordStorage.deleteAllStores, GameCanvas.reloadScreens,
                                        // then showing GameCanvas.menuScreen.
                                        GameMidlet.saveRecords();
                                        RecordStorage.deleteAllStores();
                                        GameCanvas.reloadScreens();
                                        GameCanvas.menuScreen.show();
                                        // constants[1] != 0 is false, so the while condition fails
                                        // after this pass and runSync returns.
                                        syncRunning = constants[1] != 0;
                                    }
                                    catch (Exception parseException) {
                                        // The length is constants[81] = 25 << 1 = 50. syncRunning
                                        // stays true here, so the loop polls again after showing
                                        // this message.
                                        byte[] parseErrorText = new byte[constants[81]];
                                        parseErrorText[constants[1]] = (byte) constants[1];
                                        parseErrorText[constants[2]] = (byte) constants[108];
                                        parseErrorText[constants[4]] = (byte) constants[22];
                                        parseErrorText[constants[5]] = (byte) constants[141];
                                        parseErrorText[constants[7]] = (byte) constants[1];
                                        parseErrorText[constants[8]] = (byte) constants[59];
                                        parseErrorText[constants[10]] = (byte) constants[1];
                                        parseErrorText[constants[11]] = (byte) constants[28];
                                        parseErrorText[constants[0]] = (byte) constants[1];
                                        parseErrorText[constants[27]] = (byte) constants[54];
                                        parseErrorText[constants[29]] = (byte) constants[1];
                                        parseErrorText[constants[30]] = (byte) constants[6];
                                        parseErrorText[constants[32]] = (byte) constants[1];
                                        parseErrorText[constants[33]] = (byte) constants[18];
                                        parseErrorText[constants[35]] = (byte) constants[1];
                                        parseErrorText[constants[36]] = (byte) constants[126];
                                        parseErrorText[constants[38]] = (byte) constants[1];
                                        parseErrorText[constants[39]] = (byte) constants[28];
                                        parseErrorText[constants[40]] = (byte) constants[1];
                                        parseErrorText[constants[41]] = (byte) constants[126];
                                        parseErrorText[constants[42]] = (byte) constants[1];
                                        parseErrorText[constants[43]] = (byte) constants[18];
                                        parseErrorText[constants[44]] = (byte) constants[1];
                                        parseErrorText[constants[45]] = (byte) constants[9];
                                        parseErrorText[constants[46]] = (byte) constants[1];
                                        parseErrorText[constants[47]] = (byte) constants[14];
                                        parseErrorText[constants[49]] = (byte) constants[1];
                                        parseErrorText[constants[50]] = (byte) constants[28];
                                        parseErrorText[constants[51]] = (byte) constants[1];
                                        parseErrorText[constants[52]] = (byte) constants[31];
                                        parseErrorText[constants[22]] = (byte) constants[1];
                                        parseErrorText[constants[53]] = (byte) constants[34];
                                        parseErrorText[constants[28]] = (byte) constants[1];
                                        parseErrorText[constants[55]] = (byte) constants[37];
                                        parseErrorText[constants[57]] = (byte) constants[1];
                                        parseErrorText[constants[58]] = (byte) constants[14];
                                        parseErrorText[constants[60]] = (byte) constants[1];
                                        parseErrorText[constants[61]] = (byte) constants[28];
                                        parseErrorText[constants[62]] = (byte) constants[1];
                                        parseErrorText[constants[63]] = (byte) constants[31];
                                        parseErrorText[constants[64]] = (byte) constants[1];
                                        parseErrorText[constants[65]] = (byte) constants[127];
                                        parseErrorText[constants[66]] = (byte) constants[1];
                                        parseErrorText[constants[67]] = (byte) constants[133];
                                        parseErrorText[constants[25]] = (byte) constants[1];
                                        parseErrorText[constants[76]] = (byte) constants[68];
                                        parseErrorText[constants[77]] = (byte) constants[1];
                                        parseErrorText[constants[78]] = (byte) constants[127];
                                        parseErrorText[constants[79]] = (byte) constants[1];
                                        parseErrorText[constants[80]] = (byte) constants[133];
                                        GameCanvas.showMessage(TextDecoder.decode(parseErrorText));
                                    }
                                } else {
                                    // The next line after a non-matching status becomes the
                                    // message. It may be null if the peer has closed.
                                    GameCanvas.showMessage(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable inner) {
                                // Closes the socket on failure, then rethrows the original
                                // Throwable, the same steps try-with-resources takes.
                                failure = inner;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            // Normal path: the socket is closed once, after the reply has been
                            // handled.
                            if (socket != null) {
                                socket.close();
                            }
                        }
                        catch (Throwable outer) {
                            // If close threw in the failure path, outer differs from failure and
                            // is recorded as suppressed. If the rethrown failure itself arrives
                            // here, outer == failure and nothing is added.
                            if (failure == null) {
                                failure = outer;
                            } else if (failure != outer) {
                                failure.addSuppressed(outer);
                            }
                            throw failure;
                        }
                    }
                    catch (Exception exception) {
                        // Any Exception from connecting, reading, parsing the count or closing
                        // ends here. It prints a stack trace and shows a fixed message of length
                        // constants[89] = 7 << 3 = 56, and the loop goes on with syncRunning
                        // unchanged.
                        exception.printStackTrace();
                        byte[] connectErrorText = new byte[constants[89]];
                        connectErrorText[constants[1]] = (byte) constants[1];
                        connectErrorText[constants[2]] = (byte) constants[20];
                        connectErrorText[constants[4]] = (byte) constants[1];
                        connectErrorText[constants[5]] = (byte) constants[14];
                        connectErrorText[constants[7]] = (byte) constants[1];
                        connectErrorText[constants[8]] = (byte) constants[75];
                        connectErrorText[constants[10]] = (byte) constants[1];
                        connectErrorText[constants[11]] = (byte) constants[9];
                        connectErrorText[constants[0]] = (byte) constants[1];
                        connectErrorText[constants[27]] = (byte) constants[12];
                        connectErrorText[constants[29]] = (byte) constants[1];
                        connectErrorText[constants[30]] = (byte) constants[28];
                        connectErrorText[constants[32]] = (byte) constants[1];
                        connectErrorText[constants[33]] = (byte) constants[83];
                        connectErrorText[constants[35]] = (byte) constants[1];
                        connectErrorText[constants[36]] = (byte) constants[14];
                        connectErrorText[constants[38]] = (byte) constants[22];
                        connectErrorText[constants[39]] = (byte) constants[88];
                        connectErrorText[constants[40]] = (byte) constants[1];
                        connectErrorText[constants[41]] = (byte) constants[28];
                        connectErrorText[constants[42]] = (byte) constants[1];
                        connectErrorText[constants[43]] = (byte) constants[74];
                        connectErrorText[constants[44]] = (byte) constants[22];
                        connectErrorText[constants[45]] = (byte) constants[142];
                        connectErrorText[constants[46]] = (byte) constants[1];
                        connectErrorText[constants[47]] = (byte) constants[83];
                        connectErrorText[constants[49]] = (byte) constants[1];
                        connectErrorText[constants[50]] = (byte) constants[28];
                        connectErrorText[constants[51]] = (byte) constants[1];
                        connectErrorText[constants[52]] = (byte) constants[9];
                        connectErrorText[constants[22]] = (byte) constants[22];
                        connectErrorText[constants[53]] = (byte) constants[143];
                        connectErrorText[constants[28]] = (byte) constants[1];
                        connectErrorText[constants[55]] = (byte) constants[59];
                        connectErrorText[constants[57]] = (byte) constants[1];
                        connectErrorText[constants[58]] = (byte) constants[28];
                        connectErrorText[constants[60]] = (byte) constants[1];
                        connectErrorText[constants[61]] = (byte) constants[83];
                        connectErrorText[constants[62]] = (byte) constants[22];
                        connectErrorText[constants[63]] = (byte) constants[144];
                        connectErrorText[constants[64]] = (byte) constants[1];
                        connectErrorText[constants[65]] = (byte) constants[59];
                        connectErrorText[constants[66]] = (byte) constants[1];
                        connectErrorText[constants[67]] = (byte) constants[28];
                        connectErrorText[constants[25]] = (byte) constants[1];
                        connectErrorText[constants[76]] = (byte) constants[31];
                        connectErrorText[constants[77]] = (byte) constants[1];
                        connectErrorText[constants[78]] = (byte) constants[127];
                        connectErrorText[constants[79]] = (byte) constants[1];
                        connectErrorText[constants[80]] = (byte) constants[133];
                        connectErrorText[constants[81]] = (byte) constants[1];
                        connectErrorText[constants[82]] = (byte) constants[68];
                        connectErrorText[constants[84]] = (byte) constants[1];
                        connectErrorText[constants[85]] = (byte) constants[127];
                        connectErrorText[constants[86]] = (byte) constants[1];
                        connectErrorText[constants[87]] = (byte) constants[133];
                        GameCanvas.showMessage(TextDecoder.decode(connectErrorText));
                    }
                }
                catch (Exception exception) {}
            }
        }
        catch (Throwable undeclared$) {
            // rethrow$ throws the Throwable unchanged, with no checked-exception declaration
            // needed. The throw in front is never reached, because rethrow$ never returns
            // normally.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills all 145 entries with arithmetic on string lengths, XOR and shifts. Shift binds more
     * loosely than + and -, so a whole sum is shifted at once.
     */
    private static void initConstants() {
        constants = new int[145];
        // " ".length() is 1 and "   ".length() is 3, so 1 << 3 = 8.
        constants[0] = " ".length() << "   ".length();
        // (0x53 ^ 0x7e) = 45, shifted to 90. The mask is ~(45 << 1) = ~90, so 90 & ~90 = 0. Entry
        // 1 is the zero used for first indices and loop starts.
        constants[1] = (0x53 ^ 0x7e) << " ".length() & ~((0xbf ^ 0x92) << " ".length());
        // 1 serves as the record id, as the second array slot, and as the true side of the != 0
        // tests.
        constants[2] = " ".length();
        constants[3] = (0x6e ^ 0x65) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x36 ^ 0x59;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xc1 ^ 0xc4;
        constants[9] = (0xa8 ^ 0x9f) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xc1 ^ 0xc6;
        constants[12] = 0xa4 ^ 0xc3;
        constants[13] = (0x9f ^ 0x8a) << (" ".length() << " ".length());
        constants[14] = (0xc9 ^ 0xc4) << "   ".length();
        constants[15] = -(0xd7 ^ 0xc1);
        constants[16] = 0xce ^ 0xa3;
        constants[17] = -(0x4d ^ 0x40);
        constants[18] = 0x2f ^ 0x4e;
        constants[19] = 0xc1 ^ 0x8e;
        constants[20] = 0x8e ^ 0xc5;
        constants[21] = (0x8f ^ 0x86) << "   ".length();
        constants[22] = (0x26 ^ 0x29) << " ".length();
        constants[23] = -(0xd ^ 0x14);
        constants[24] = 0xcd ^ 0xb4;
        constants[25] = (0xb8 ^ 0xb3) << (" ".length() << " ".length());
        constants[26] = (0x36 ^ 0x27) << (" ".length() << " ".length());
        constants[27] = 0x74 ^ 0x7d;
        constants[28] = " ".length() << (0x39 ^ 0x3c);
        constants[29] = (0x57 ^ 0x52) << " ".length();
        constants[30] = 0x27 ^ 0x2c;
        constants[31] = 0x55 ^ 0x26;
        constants[32] = "   ".length() << (" ".length() << " ".length());
        constants[33] = 0x4e ^ 0x43;
        constants[34] = -(0x65 ^ 0x7a);
        constants[35] = (0x82 ^ 0x85) << " ".length();
        constants[36] = 0x66 ^ 0x69;
        constants[37] = 0x3c ^ 0x5f;
        constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[39] = 0x5f ^ 0x4e;
        constants[40] = (0x6e ^ 0x67) << " ".length();
        constants[41] = 0x4d ^ 0x5e;
        constants[42] = (0x35 ^ 0x30) << (" ".length() << " ".length());
        constants[43] = 0xd2 ^ 0xc7;
        constants[44] = (0x27 ^ 0x2c) << " ".length();
        constants[45] = 0x35 ^ 0x22;
        constants[46] = "   ".length() << "   ".length();
        constants[47] = 0x16 ^ 0xf;
        constants[48] = -(0x17 ^ 0x5e);
        constants[49] = (0xad ^ 0xa0) << " ".length();
        constants[50] = 0x5c ^ 0x47;
        constants[51] = (0x38 ^ 0x3f) << (" ".length() << " ".length());
        constants[52] = 0x54 ^ 0x49;
        constants[53] = 0x72 ^ 0x6d;
        constants[54] = (0x46 ^ 0x5d) << (" ".length() << " ".length());
        constants[55] = 0x3f ^ 0x1e;
        constants[56] = -(0x2e ^ 0xd);
        constants[57] = (0x6e ^ 0x7f) << " ".length();
        constants[58] = 0x3e ^ 0x1d;
        constants[59] = 0x4c ^ 0x25;
        constants[60] = (0x5b ^ 0x52) << (" ".length() << " ".length());
        constants[61] = 0x74 ^ 0x51;
        constants[62] = (0x6b ^ 0x78) << " ".length();
        constants[63] = 0x30 ^ 0x17;
        constants[64] = (0x89 ^ 0x8c) << "   ".length();
        constants[65] = 0x90 ^ 0xb9;
        constants[66] = (0xd0 ^ 0xc5) << " ".length();
        constants[67] = 0x31 ^ 0x1a;
        constants[68] = (0x55 ^ 0x6e) << " ".length();
        constants[69] = (0x4b ^ 0x6c) << " ".length();
        constants[70] = -(0x1a ^ 0xb);
        constants[71] = -(0x96 ^ 0xc6);
        constants[72] = -(0x85 ^ 0xa5);
        constants[73] = -(0xa ^ 0x49);
        constants[74] = 0xeb ^ 0x80;
        constants[75] = -(0xa7 ^ 0xab);
        constants[76] = 0x8c ^ 0xa1;
        constants[77] = (0x99 ^ 0x8e) << " ".length();
        constants[78] = 0x12 ^ 0x3d;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 0x9d ^ 0xac;
        constants[81] = (0x85 ^ 0x9c) << " ".length();
        constants[82] = 0x36 ^ 5;
        constants[83] = (0x59 ^ 0x44) << (" ".length() << " ".length());
        constants[84] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        constants[85] = 0x79 ^ 0x4c;
        constants[86] = (0x4d ^ 0x56) << " ".length();
        constants[87] = 0x2b ^ 0x1c;
        constants[88] = -(0x83 ^ 0xbe);
        constants[89] = (0x7b ^ 0x7c) << "   ".length();
        constants[90] = 0xe ^ 0x37;
        constants[91] = (0x12 ^ 0xf) << " ".length();
        constants[92] = 0x4c ^ 0x77;
        constants[93] = (0x23 ^ 0x2c) << (" ".length() << " ".length());
        constants[94] = 0xa6 ^ 0x9b;
        constants[95] = -(0x14 ^ 0x23);
        constants[96] = (0x2d ^ 0x32) << " ".length();
        constants[97] = 0x34 ^ 0xb;
        constants[98] = " ".length() << ("   ".length() << " ".length());
        constants[99] = 0x74 ^ 0x35;
        constants[100] = (0xe7 ^ 0xc6) << " ".length();
        constants[101] = 0xb ^ 0x48;
        constants[102] = 0xd9 ^ 0x9c;
        constants[103] = -(0x81 ^ 0x92);
        constants[104] = (0x95 ^ 0xb6) << " ".length();
        constants[105] = 0xed ^ 0xaa;
        constants[106] = 0x1d ^ 0x54;
        constants[107] = (0x17 ^ 0x32) << " ".length();
        constants[108] = (0x28 ^ 0x3b) << (" ".length() << " ".length());
        constants[109] = 0x15 ^ 0x58;
        constants[110] = (0xa6 ^ 0xa3) << (" ".length() << (" ".length() << " ".length()));
        constants[111] = 0x52 ^ 3;
        constants[112] = (0x4c ^ 0x65) << " ".length();
        constants[113] = 0xe2 ^ 0xb1;
        constants[114] = 0x64 ^ 0x31;
        constants[115] = (0x17 ^ 0x3c) << " ".length();
        constants[116] = 0xdb ^ 0x8c;
        constants[117] = 0x33 ^ 0x6a;
        constants[118] = (0xb3 ^ 0x9e) << " ".length();
        constants[119] = 0x40 ^ 0x1b;
        constants[120] = (0x64 ^ 0x73) << (" ".length() << " ".length());
        constants[121] = 0xfb ^ 0xa6;
        constants[122] = (0x64 ^ 0x4b) << " ".length();
        constants[123] = 0xe5 ^ 0xba;
        constants[124] = "   ".length() << (0x98 ^ 0x9d);
        constants[125] = (0xb ^ 0x3a) << " ".length();
        constants[126] = (0x4f ^ 0x56) << (" ".length() << " ".length());
        constants[127] = 0x59 ^ 0x3c;
        constants[128] = (0xb ^ 0x38) << " ".length();
        constants[129] = (0x97 ^ 0xa2) << " ".length();
        constants[130] = -(0xf3 ^ 0xc6);
        constants[131] = (0x46 ^ 0x41) << (" ".length() << (" ".length() << " ".length()));
        constants[132] = 0x1f ^ 0x6e;
        constants[133] = (0x3c ^ 5) << " ".length();
        constants[134] = 0 ^ 0x75;
        constants[135] = (3 ^ 0xc) << "   ".length();
        constants[136] = -(0x13 ^ 0xe);
        constants[137] = -(0xd8 ^ 0x9d);
        // 185 + 588 - 487 + 339 = 625, and 625 << 3 = 5000, the TextField maximum size.
        constants[138] = 185 + 588 - 487 + 339 << "   ".length();
        // -1, compared against indexOf results.
        constants[139] = -" ".length();
        // 423 + 1782 + 901 + 227 = 3333, and 3333 << 1 = 6666, the socket port.
        constants[140] = 423 + 1782 - -901 + 227 << " ".length();
        constants[141] = -(0x3b ^ 0x12);
        constants[142] = -(0x37 ^ 0x76);
        constants[143] = -(0x5f ^ 0x70);
        constants[144] = -(0x83 ^ 0xa6);
    }

    /**
     * Resets every static to its default and drops the constants table. Until cinitclone runs
     * again, the constructor, showScreen and containsNote throw on the null table or Vector.
     */
    public static void clears() {
        notes = null;
        instance = null;
        // A running runSync loop stops at its next check of this flag. A pass that reads the
        // nulled table meanwhile throws, and that exception is swallowed inside the loop.
        syncRunning = false;
        connected = false;
        serverNotes = null;
        synced = false;
        constants = null;
    }

    /**
     * A generic rethrow: the cast to T is unchecked and erased, so the original Throwable is
     * thrown as it is and callers need no throws clause. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
