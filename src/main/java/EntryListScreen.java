/*
 * Keeps a user-edited list of text entries in a MIDP record store and runs a background loop that
 * pulls data from a remote host over a socket. On class load the constants table is filled, the
 * shared entries vector is created and the single instance is built; its constructor reads record
 * 1 into entries and makes five commands. showScreen shows either a List of entries or a Form with
 * a message, and commandAction handles save, add, remove, confirm and back. On save, entries are
 * written as one separator-terminated string, which loadEntries splits back apart. syncLoop polls
 * the host while running is true, and on a well-formed reply fills Inbox.entries, remoteEntries
 * and the GameMidlet arrays before it stops. The labels, titles, store name, host and messages are
 * built as byte arrays from constants and turned into text by TextDecoder.decode.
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
 * One instance listens for the list, the main form and the add form, so commandAction can tell
 * which screen a command came from only by which Command object it receives.
 */
public final class EntryListScreen implements CommandListener {
   /**
    * The five commands are made once per instance in the constructor and matched by identity in
    * commandAction, so screens must attach these same objects; a new Command with the same label
    * would match no branch.
    */
   private Command saveCommand;
   private Command addCommand;
   private Command removeCommand;
   private Command confirmCommand;
   private Command backCommand;
   /**
    * Rebuilt on every showScreen call when entries is non-empty; the remove handler reads its
    * selection from this field, so it has to be the list that offered the remove command.
    */
   private List list;
   /**
    * Replaced with a new Form on each add command, so text typed on an earlier visit is not kept.
    */
   private Form addForm;
   private Form mainForm;
   /**
    * Assigned by the add handler and read by the confirm handler, so confirm relies on add having
    * run first for this instance.
    */
   private TextField entryField;
   /**
    * Stays null if the image cannot be loaded; List.append accepts a null image and shows the row
    * without an icon.
    */
   private Image icon;
   /**
    * Static, so it is shared by every instance: loadEntries appends stored text, confirm appends
    * typed text, remove drops the first equal string, and save writes all of it in vector order.
    */
   private static Vector entries;
   /**
    * Set by cinitclone and by getInstance, and set to null by clears.
    */
   public static EntryListScreen instance;
   /**
    * Loop condition for syncLoop; in this class it becomes false only after a reply is fully
    * parsed, or through clears.
    */
   public static boolean running;
   /**
    * Overwritten by each reply's first line; while false, every new connection starts by sending
    * the client id.
    */
   public static boolean handshakeDone;
   /**
    * Filled with trimmed names from each successful reply; this class only appends to it, or sets
    * it to null in clears.
    */
   public static Vector remoteEntries;
   /**
    * Becomes true once the client id has been written; until then each syncLoop pass calls
    * GameCanvas.showPrompt.
    */
   public static boolean helloSent;
   /**
    * Nearly every index, length, command type and byte in this class is read from this table, so
    * initConstants must run before any other static member is used.
    */
   private static int[] constants;

   static {
      // Because cinitclone runs from the static initializer, the first use of any static member
      // builds the instance and reads the record store.
      Static.regClass(151);
      cinitclone();
   }

   /**
    * Can be called again after clears to rebuild the static state in the same order.
    */
   public static void cinitclone() {
      // The order matters: the constructor reads constants and loadEntries appends to entries, so
      // both must exist before the instance is created.
      initConstants();
      entries = new Vector<>();
      instance = new EntryListScreen();
      remoteEntries = new Vector();
   }

   /**
    * After clears, constants and entries are null, so cinitclone has to run again before this
    * method can build a new instance.
    */
   public static EntryListScreen getInstance() {
      if (instance == null) {
         instance = new EntryListScreen();
      }

      return instance;
   }

   /**
    * Each construction appends the stored entries to the shared static vector again, so building a
    * second instance without resetting entries would list the stored entries twice.
    */
   public EntryListScreen() {
      loadEntries();
      // Each label is a byte array filled slot by slot from constants and turned into text by
      // TextDecoder.decode; here the length is constants[0] = 8 and the slots reached through
      // constants[1], [2], [4], [5], [7], [8], [10], [11] are 0 through 7.
      byte[] saveText = new byte[constants[0]];
      saveText[constants[1]] = (byte)constants[1];
      saveText[constants[2]] = (byte)constants[3];
      saveText[constants[4]] = (byte)constants[1];
      saveText[constants[5]] = (byte)constants[6];
      saveText[constants[7]] = (byte)constants[1];
      saveText[constants[8]] = (byte)constants[9];
      saveText[constants[10]] = (byte)constants[1];
      saveText[constants[11]] = (byte)constants[12];
      // Command type constants[11] = 7 is Command.EXIT in MIDP, and priority is constants[2] = 1.
      this.saveCommand = new Command(TextDecoder.decode(saveText), constants[11], constants[2]);
      byte[] addText = new byte[constants[0]];
      addText[constants[1]] = (byte)constants[1];
      addText[constants[2]] = (byte)constants[13];
      addText[constants[4]] = (byte)constants[1];
      addText[constants[5]] = (byte)constants[14];
      addText[constants[7]] = (byte)constants[1];
      addText[constants[8]] = (byte)constants[15];
      addText[constants[10]] = (byte)constants[1];
      addText[constants[11]] = (byte)constants[16];
      // Type constants[2] = 1 is Command.SCREEN, with priority 1.
      this.addCommand = new Command(TextDecoder.decode(addText), constants[2], constants[2]);
      // Six bytes (constants[10] = 6), so only slots 0 to 5 are filled.
      byte[] removeText = new byte[constants[10]];
      removeText[constants[1]] = (byte)constants[1];
      removeText[constants[2]] = (byte)constants[3];
      removeText[constants[4]] = (byte)constants[1];
      removeText[constants[5]] = (byte)constants[17];
      removeText[constants[7]] = (byte)constants[1];
      removeText[constants[8]] = (byte)constants[18];
      // Type 1 (SCREEN) with priority constants[4] = 2, one step lower than the add command of the
      // same type.
      this.removeCommand = new Command(TextDecoder.decode(removeText), constants[2], constants[4]);
      byte[] confirmText = new byte[constants[7]];
      confirmText[constants[1]] = (byte)constants[1];
      confirmText[constants[2]] = (byte)constants[19];
      confirmText[constants[4]] = (byte)constants[1];
      confirmText[constants[5]] = (byte)constants[20];
      // Type constants[7] = 4 is Command.OK; this label uses a 4-byte array.
      this.confirmCommand = new Command(TextDecoder.decode(confirmText), constants[7], constants[2]);
      byte[] backText = new byte[constants[10]];
      backText[constants[1]] = (byte)constants[1];
      backText[constants[2]] = (byte)constants[21];
      backText[constants[4]] = (byte)constants[22];
      backText[constants[5]] = (byte)constants[23];
      backText[constants[7]] = (byte)constants[1];
      backText[constants[8]] = (byte)constants[24];
      // Same type 7 and priority 1 as the save command, but a separate object, so commandAction
      // can still tell the two apart.
      this.backCommand = new Command(TextDecoder.decode(backText), constants[11], constants[2]);
   }

   /**
    * Rebuilds the screen from the current entries on every call, so the list always reflects edits
    * made since the last call; confirm and back both return here.
    */
   public final void showScreen() {
      // With entries the user gets a List with save, add and remove commands; with none, a Form
      // with a message and only save and add, since remove needs a selected row.
      if (entries.size() > 0) {
         try {
            // A 20-byte path (constants[42] = 20); any failure in Image.createImage is swallowed
            // so the list is still shown, just with whatever icon was loaded before, or none.
            byte[] iconPath = new byte[constants[42]];
            iconPath[constants[1]] = (byte)constants[1];
            iconPath[constants[2]] = (byte)constants[74];
            iconPath[constants[4]] = (byte)constants[1];
            iconPath[constants[5]] = (byte)constants[118];
            iconPath[constants[7]] = (byte)constants[1];
            iconPath[constants[8]] = (byte)constants[76];
            iconPath[constants[10]] = (byte)constants[1];
            iconPath[constants[11]] = (byte)constants[74];
            iconPath[constants[0]] = (byte)constants[1];
            iconPath[constants[27]] = (byte)constants[47];
            iconPath[constants[29]] = (byte)constants[1];
            iconPath[constants[30]] = (byte)constants[50];
            iconPath[constants[32]] = (byte)constants[1];
            iconPath[constants[33]] = (byte)constants[73];
            iconPath[constants[35]] = (byte)constants[1];
            iconPath[constants[36]] = (byte)constants[44];
            iconPath[constants[38]] = (byte)constants[1];
            iconPath[constants[39]] = (byte)constants[9];
            iconPath[constants[40]] = (byte)constants[1];
            iconPath[constants[41]] = (byte)constants[12];
            this.icon = Image.createImage(TextDecoder.decode(iconPath));
         } catch (Exception ignored) {
         }

         // A 24-byte title (constants[25] = 24); the form branch builds the same byte sequence, so
         // both screens carry the same title.
         byte[] listTitle = new byte[constants[25]];
         listTitle[constants[1]] = (byte)constants[1];
         listTitle[constants[2]] = (byte)constants[26];
         listTitle[constants[4]] = (byte)constants[1];
         listTitle[constants[5]] = (byte)constants[18];
         listTitle[constants[7]] = (byte)constants[1];
         listTitle[constants[8]] = (byte)constants[9];
         listTitle[constants[10]] = (byte)constants[1];
         listTitle[constants[11]] = (byte)constants[14];
         listTitle[constants[0]] = (byte)constants[1];
         listTitle[constants[27]] = (byte)constants[28];
         listTitle[constants[29]] = (byte)constants[1];
         listTitle[constants[30]] = (byte)constants[31];
         listTitle[constants[32]] = (byte)constants[1];
         listTitle[constants[33]] = (byte)constants[34];
         listTitle[constants[35]] = (byte)constants[1];
         listTitle[constants[36]] = (byte)constants[37];
         listTitle[constants[38]] = (byte)constants[1];
         listTitle[constants[39]] = (byte)constants[14];
         listTitle[constants[40]] = (byte)constants[1];
         listTitle[constants[41]] = (byte)constants[28];
         listTitle[constants[42]] = (byte)constants[1];
         listTitle[constants[43]] = (byte)constants[44];
         listTitle[constants[45]] = (byte)constants[1];
         listTitle[constants[46]] = (byte)constants[47];
         // The second argument is constants[5] = 3, the list type passed to javax.microedition.lcdui.List.
         this.list = new List(TextDecoder.decode(listTitle), constants[5]);

         // Rows are appended in vector order starting at constants[1] = 0; the remove handler
         // later matches rows to entries by text, not by position.
         for(int index = constants[1]; index < entries.size(); ++index) {
            String entry = (String)entries.elementAt(index);
            this.list.append(entry, this.icon);
         }

         // Remove is attached only to the list, so it can only fire while a list with rows is on
         // screen.
         this.list.addCommand(this.saveCommand);
         this.list.addCommand(this.addCommand);
         this.list.addCommand(this.removeCommand);
         this.list.setCommandListener(this);
         // Shown on the display of GameMidlet.instance, replacing whatever screen was current.
         Display.getDisplay(GameMidlet.instance).setCurrent(this.list);
      } else {
         byte[] formTitle = new byte[constants[25]];
         formTitle[constants[1]] = (byte)constants[1];
         formTitle[constants[2]] = (byte)constants[26];
         formTitle[constants[4]] = (byte)constants[1];
         formTitle[constants[5]] = (byte)constants[18];
         formTitle[constants[7]] = (byte)constants[1];
         formTitle[constants[8]] = (byte)constants[9];
         formTitle[constants[10]] = (byte)constants[1];
         formTitle[constants[11]] = (byte)constants[14];
         formTitle[constants[0]] = (byte)constants[1];
         formTitle[constants[27]] = (byte)constants[28];
         formTitle[constants[29]] = (byte)constants[1];
         formTitle[constants[30]] = (byte)constants[31];
         formTitle[constants[32]] = (byte)constants[1];
         formTitle[constants[33]] = (byte)constants[34];
         formTitle[constants[35]] = (byte)constants[1];
         formTitle[constants[36]] = (byte)constants[37];
         formTitle[constants[38]] = (byte)constants[1];
         formTitle[constants[39]] = (byte)constants[14];
         formTitle[constants[40]] = (byte)constants[1];
         formTitle[constants[41]] = (byte)constants[28];
         formTitle[constants[42]] = (byte)constants[1];
         formTitle[constants[43]] = (byte)constants[44];
         formTitle[constants[45]] = (byte)constants[1];
         formTitle[constants[46]] = (byte)constants[47];
         this.mainForm = new Form(TextDecoder.decode(formTitle));
         // The message is a 94-byte array (constants[48] = 94), appended to the form as a single
         // string item.
         byte[] message = new byte[constants[48]];
         message[constants[1]] = (byte)constants[1];
         message[constants[2]] = (byte)constants[21];
         message[constants[4]] = (byte)constants[1];
         message[constants[5]] = (byte)constants[49];
         message[constants[7]] = (byte)constants[1];
         message[constants[8]] = (byte)constants[24];
         message[constants[10]] = (byte)constants[1];
         message[constants[11]] = (byte)constants[28];
         message[constants[0]] = (byte)constants[1];
         message[constants[27]] = (byte)constants[50];
         message[constants[29]] = (byte)constants[1];
         message[constants[30]] = (byte)constants[14];
         message[constants[32]] = (byte)constants[1];
         message[constants[33]] = (byte)constants[15];
         message[constants[35]] = (byte)constants[1];
         message[constants[36]] = (byte)constants[16];
         message[constants[38]] = (byte)constants[1];
         message[constants[39]] = (byte)constants[28];
         message[constants[40]] = (byte)constants[2];
         message[constants[41]] = (byte)constants[39];
         message[constants[42]] = (byte)constants[22];
         message[constants[43]] = (byte)constants[51];
         message[constants[45]] = (byte)constants[1];
         message[constants[46]] = (byte)constants[52];
         message[constants[25]] = (byte)constants[1];
         message[constants[53]] = (byte)constants[28];
         message[constants[54]] = (byte)constants[1];
         message[constants[55]] = (byte)constants[50];
         message[constants[56]] = (byte)constants[2];
         message[constants[57]] = (byte)constants[58];
         message[constants[22]] = (byte)constants[22];
         message[constants[59]] = (byte)constants[49];
         message[constants[28]] = (byte)constants[1];
         message[constants[60]] = (byte)constants[9];
         message[constants[61]] = (byte)constants[1];
         message[constants[62]] = (byte)constants[12];
         message[constants[63]] = (byte)constants[1];
         message[constants[64]] = (byte)constants[28];
         message[constants[65]] = (byte)constants[1];
         message[constants[66]] = (byte)constants[44];
         message[constants[67]] = (byte)constants[1];
         message[constants[68]] = (byte)constants[47];
         message[constants[69]] = (byte)constants[1];
         message[constants[70]] = (byte)constants[28];
         message[constants[71]] = (byte)constants[1];
         message[constants[72]] = (byte)constants[67];
         message[constants[73]] = (byte)constants[1];
         message[constants[74]] = (byte)constants[28];
         message[constants[75]] = (byte)constants[1];
         message[constants[76]] = (byte)constants[77];
         message[constants[78]] = (byte)constants[22];
         message[constants[79]] = (byte)constants[80];
         message[constants[81]] = (byte)constants[1];
         message[constants[82]] = (byte)constants[9];
         message[constants[83]] = (byte)constants[1];
         message[constants[84]] = (byte)constants[14];
         message[constants[85]] = (byte)constants[1];
         message[constants[86]] = (byte)constants[28];
         message[constants[87]] = (byte)constants[1];
         message[constants[88]] = (byte)constants[87];
         message[constants[89]] = (byte)constants[1];
         message[constants[90]] = (byte)constants[28];
         message[constants[91]] = (byte)constants[1];
         message[constants[92]] = (byte)constants[18];
         message[constants[93]] = (byte)constants[1];
         message[constants[94]] = (byte)constants[47];
         message[constants[95]] = (byte)constants[1];
         message[constants[96]] = (byte)constants[9];
         message[constants[26]] = (byte)constants[1];
         message[constants[97]] = (byte)constants[78];
         message[constants[98]] = (byte)constants[1];
         message[constants[99]] = (byte)constants[28];
         message[constants[21]] = (byte)constants[1];
         message[constants[100]] = (byte)constants[14];
         message[constants[101]] = (byte)constants[1];
         message[constants[20]] = (byte)constants[6];
         message[constants[102]] = (byte)constants[22];
         message[constants[103]] = (byte)constants[104];
         message[constants[105]] = (byte)constants[1];
         message[constants[19]] = (byte)constants[37];
         message[constants[106]] = (byte)constants[1];
         message[constants[107]] = (byte)constants[28];
         message[constants[108]] = (byte)constants[1];
         message[constants[109]] = (byte)constants[18];
         message[constants[13]] = (byte)constants[1];
         message[constants[110]] = (byte)constants[47];
         message[constants[111]] = (byte)constants[1];
         message[constants[112]] = (byte)constants[9];
         message[constants[3]] = (byte)constants[1];
         message[constants[113]] = (byte)constants[79];
         message[constants[114]] = (byte)constants[1];
         message[constants[115]] = (byte)constants[28];
         message[constants[116]] = (byte)constants[1];
         message[constants[117]] = (byte)constants[68];
         this.mainForm.append(TextDecoder.decode(message));
         // Only save and add here; saving from this screen writes the empty-list case.
         this.mainForm.addCommand(this.saveCommand);
         this.mainForm.addCommand(this.addCommand);
         this.mainForm.setCommandListener(this);
         Display.getDisplay(GameMidlet.instance).setCurrent(this.mainForm);
      }
   }

   /**
    * Save and add are tested with separate if statements, while back and confirm sit in the else
    * of the remove test; since each command is a distinct object, only one branch runs per call.
    */
   @Override
   public final void commandAction(Command command, Displayable displayable) {
      if (command == this.saveCommand) {
         // Twelve bytes (constants[32] = 12), the same byte sequence that saveRecord and
         // readRecord use, so this deletes the store they open.
         byte[] storeName = new byte[constants[32]];
         storeName[constants[1]] = (byte)constants[1];
         storeName[constants[2]] = (byte)constants[44];
         storeName[constants[4]] = (byte)constants[1];
         storeName[constants[5]] = (byte)constants[47];
         storeName[constants[7]] = (byte)constants[1];
         storeName[constants[8]] = (byte)constants[102];
         storeName[constants[10]] = (byte)constants[1];
         storeName[constants[11]] = (byte)constants[52];
         storeName[constants[0]] = (byte)constants[1];
         storeName[constants[27]] = (byte)constants[31];
         storeName[constants[29]] = (byte)constants[1];
         storeName[constants[30]] = (byte)constants[50];
         // Deleting first means saveRecord then opens a new, empty store and adds exactly one
         // record, so record 1 ends up holding only the new text; if the store does not exist the
         // exception is ignored.
         deleteStore(TextDecoder.decode(storeName));
         boolean saved;
         // Worked example with the separator written as SEP: entries "a" and "b" give "aSEPbSEP",
         // and the trailing separator is what loadEntries expects when it splits the text back
         // apart.
         if (entries.size() > 0) {
            StringBuffer buffer = new StringBuffer();

            for(int index = constants[1]; index < entries.size(); ++index) {
               String entry = (String)entries.elementAt(index);
               StringBuilder builder = new StringBuilder(String.valueOf(entry));
               // Rebuilt on every pass from the same two bytes as the separator in loadEntries, so
               // the loader splits on exactly what is written here.
               byte[] separator = new byte[constants[4]];
               separator[constants[1]] = (byte)constants[1];
               separator[constants[2]] = (byte)constants[72];
               buffer.append(builder.append(TextDecoder.decode(separator)).toString());
            }

            saved = saveRecord(constants[2], buffer.toString());
         } else {
            // With no entries an empty string is written, so record 1 exists but holds no data.
            saved = saveRecord(constants[2], "");
         }

         // Returns to the home screen before the notice is shown, so the notice appears over that
         // screen and not over this list. The notice is shown only when the record was written.
         Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
         // A 36-byte array (constants[63] = 36); unlike most arrays here, some even slots get
         // constants[2] = 1 rather than 0.
         byte[] notice = new byte[constants[63]];
         notice[constants[1]] = (byte)constants[2];
         notice[constants[2]] = (byte)constants[38];
         notice[constants[4]] = (byte)constants[1];
         notice[constants[5]] = (byte)constants[49];
         notice[constants[7]] = (byte)constants[1];
         notice[constants[8]] = (byte)constants[28];
         notice[constants[10]] = (byte)constants[1];
         notice[constants[11]] = (byte)constants[77];
         notice[constants[0]] = (byte)constants[2];
         notice[constants[27]] = (byte)constants[58];
         notice[constants[29]] = (byte)constants[1];
         notice[constants[30]] = (byte)constants[119];
         notice[constants[32]] = (byte)constants[1];
         notice[constants[33]] = (byte)constants[28];
         notice[constants[35]] = (byte)constants[1];
         notice[constants[36]] = (byte)constants[50];
         notice[constants[38]] = (byte)constants[1];
         notice[constants[39]] = (byte)constants[14];
         notice[constants[40]] = (byte)constants[1];
         notice[constants[41]] = (byte)constants[120];
         notice[constants[42]] = (byte)constants[1];
         notice[constants[43]] = (byte)constants[9];
         notice[constants[45]] = (byte)constants[1];
         notice[constants[46]] = (byte)constants[14];
         notice[constants[25]] = (byte)constants[1];
         notice[constants[53]] = (byte)constants[28];
         notice[constants[54]] = (byte)constants[1];
         notice[constants[55]] = (byte)constants[37];
         notice[constants[56]] = (byte)constants[1];
         notice[constants[57]] = (byte)constants[121];
         notice[constants[22]] = (byte)constants[1];
         notice[constants[59]] = (byte)constants[9];
         notice[constants[28]] = (byte)constants[1];
         notice[constants[60]] = (byte)constants[12];
         notice[constants[61]] = (byte)constants[1];
         notice[constants[62]] = (byte)constants[60];
         if (saved) GameCanvas.showNotice(TextDecoder.decode(notice));
      }

      // A new form and a new text field are made on every add, so a cancelled entry does not
      // reappear next time.
      if (command == this.addCommand) {
         byte[] formTitle = new byte[constants[42]];
         formTitle[constants[1]] = (byte)constants[1];
         formTitle[constants[2]] = (byte)constants[13];
         formTitle[constants[4]] = (byte)constants[1];
         formTitle[constants[5]] = (byte)constants[14];
         formTitle[constants[7]] = (byte)constants[1];
         formTitle[constants[8]] = (byte)constants[15];
         formTitle[constants[10]] = (byte)constants[1];
         formTitle[constants[11]] = (byte)constants[16];
         formTitle[constants[0]] = (byte)constants[1];
         formTitle[constants[27]] = (byte)constants[28];
         formTitle[constants[29]] = (byte)constants[1];
         formTitle[constants[30]] = (byte)constants[47];
         formTitle[constants[32]] = (byte)constants[22];
         formTitle[constants[33]] = (byte)constants[122];
         formTitle[constants[35]] = (byte)constants[1];
         formTitle[constants[36]] = (byte)constants[28];
         formTitle[constants[38]] = (byte)constants[1];
         formTitle[constants[39]] = (byte)constants[44];
         formTitle[constants[40]] = (byte)constants[1];
         formTitle[constants[41]] = (byte)constants[47];
         // A 20-byte title (constants[42] = 20).
         this.addForm = new Form(TextDecoder.decode(formTitle));
         byte[] fieldLabel = new byte[constants[0]];
         fieldLabel[constants[1]] = (byte)constants[1];
         fieldLabel[constants[2]] = (byte)constants[13];
         fieldLabel[constants[4]] = (byte)constants[1];
         fieldLabel[constants[5]] = (byte)constants[15];
         fieldLabel[constants[7]] = (byte)constants[1];
         fieldLabel[constants[8]] = (byte)constants[9];
         fieldLabel[constants[10]] = (byte)constants[1];
         fieldLabel[constants[11]] = (byte)constants[87];
         // Label from an 8-byte array, no initial text (null gives an empty field), a maximum of
         // constants[123] = 5000 characters and constraint constants[1] = 0, which is
         // TextField.ANY.
         this.addForm
            .append(
               this.entryField = new TextField(
                  TextDecoder.decode(fieldLabel), null, constants[123], constants[1]
               )
            );
         // Confirm and back are handled in the else branch of the remove test; back discards the
         // field and confirm reads it.
         this.addForm.addCommand(this.confirmCommand);
         this.addForm.addCommand(this.backCommand);
         this.addForm.setCommandListener(this);
         Display.getDisplay(GameMidlet.instance).setCurrent(this.addForm);
      }

      if (command == this.removeCommand) {
         // List.getSelectedIndex returns -1 when the list has no selection, which the next test
         // catches by comparing against constants[1] = 0.
         int selectedIndex = this.list.getSelectedIndex();
         if (selectedIndex < constants[1]) {
            return;
         }
         String selected = this.list.getString(selectedIndex);
         // The row is taken off the screen before the vector is searched, so the list and entries
         // stay in step as long as the row text is found.
         this.list.delete(selectedIndex);

         // Only the first equal string is removed and return stops the search, so with duplicate
         // entries the later copies remain; the change reaches the record store only on the next
         // save.
         for(int index = constants[1]; index < entries.size(); ++index) {
            String entry = (String)entries.elementAt(index);
            if (selected.equals(entry)) {
               entries.removeElementAt(index);
               return;
            }
         }
      } else {
         // Rebuilds the list or form from entries, dropping whatever was typed in the field.
         if (command == this.backCommand) {
            this.showScreen();
         }

         if (command == this.confirmCommand) {
            String text = this.entryField.getString();
            // Only text equal to the empty literal is skipped; whitespace-only text is still
            // added, at the end of the vector.
            if (!text.equals("")) {
               entries.addElement(text);
            }

            this.showScreen();
         }
      }
   }

   /**
    * Reads record 1 with a fallback string; the comparison text is built from the same bytes as
    * the fallback, so a missing store, missing record or unreadable record loads nothing. Loaded
    * items are appended to entries, not put in place of them.
    */
   private static void loadEntries() {
      // Passed on to readRecord, which opens record constants[2] = 1 itself.
      int recordId = constants[2];
      byte[] defaultText = new byte[constants[0]];
      defaultText[constants[1]] = (byte)constants[1];
      defaultText[constants[2]] = (byte)constants[9];
      defaultText[constants[4]] = (byte)constants[1];
      defaultText[constants[5]] = (byte)constants[119];
      defaultText[constants[7]] = (byte)constants[1];
      defaultText[constants[8]] = (byte)constants[77];
      defaultText[constants[10]] = (byte)constants[1];
      defaultText[constants[11]] = (byte)constants[77];
      String stored = readRecord(recordId, TextDecoder.decode(defaultText));
      byte[] compareText = new byte[constants[0]];
      compareText[constants[1]] = (byte)constants[1];
      compareText[constants[2]] = (byte)constants[9];
      compareText[constants[4]] = (byte)constants[1];
      compareText[constants[5]] = (byte)constants[119];
      compareText[constants[7]] = (byte)constants[1];
      compareText[constants[8]] = (byte)constants[77];
      compareText[constants[10]] = (byte)constants[1];
      compareText[constants[11]] = (byte)constants[77];
      // Text that happens to equal the fallback string is treated the same as having no record.
      if (!stored.equals(TextDecoder.decode(compareText))) {
         byte[] separatorText = new byte[constants[4]];
         separatorText[constants[1]] = (byte)constants[1];
         separatorText[constants[2]] = (byte)constants[72];
         String separator = TextDecoder.decode(separatorText);
         Vector parts = new Vector();
         String delimiter = separator;
         // The split loop only emits text that comes before a separator, so the last item needs a
         // trailing one; with the separator written as SEP, "aSEPb" becomes "aSEPbSEP" and yields
         // "a" and "b".
         if (!stored.endsWith(separator)) {
            stored = new StringBuilder(String.valueOf(stored)).append(separator).toString();
         }

         // Start index of the next piece; after each piece it moves past the separator by its
         // length.
         int start = constants[1];

         // The first search starts at 0 and later ones start at the current start; the loop ends
         // when indexOf returns constants[124] = -1, and two separators in a row yield an empty
         // piece.
         for(int end = stored.indexOf(separator); end != constants[124]; end = stored.indexOf(delimiter, start)) {
            String part = stored.substring(start, end);
            parts.addElement(part);
            start = end + delimiter.length();
         }

         // Pieces are copied through an array and appended in their stored order, so entries keeps
         // the saved order.
         String[] items = new String[parts.size()];
         parts.copyInto(items);

         for(int index = constants[1]; index < items.length; ++index) {
            entries.addElement(items[index]);
         }
      }
   }

   /**
    * Any exception, including the one for a store that does not exist, is ignored, so the caller
    * goes on to write regardless.
    */
   private static void deleteStore(String name) {
      try {
         RecordStore.deleteRecordStore(name);
      } catch (Exception ignored) {
      }
   }

   /**
    * Writes value to record 1, creating the store if needed, and returns false on any failure. The
    * record id argument is not read; constants[2] = 1 is used directly.
    */
   private static boolean saveRecord(int recordId, String value) {
      try {
         byte[] storeName = new byte[constants[32]];
         storeName[constants[1]] = (byte)constants[1];
         storeName[constants[2]] = (byte)constants[44];
         storeName[constants[4]] = (byte)constants[1];
         storeName[constants[5]] = (byte)constants[47];
         storeName[constants[7]] = (byte)constants[1];
         storeName[constants[8]] = (byte)constants[102];
         storeName[constants[10]] = (byte)constants[1];
         storeName[constants[11]] = (byte)constants[52];
         storeName[constants[0]] = (byte)constants[1];
         storeName[constants[27]] = (byte)constants[31];
         storeName[constants[29]] = (byte)constants[1];
         storeName[constants[30]] = (byte)constants[50];
         javax.microedition.rms.RecordStore store;
         int numRecords;
         // The second argument is constants[2] != 0, which is true, so openRecordStore creates the
         // store when it is missing.
         if ((numRecords = (store = RecordStore.openRecordStore(TextDecoder.decode(storeName), constants[2] != 0))
               .getNumRecords())
            <= 0) {
            // A zero-length record body; when the store is new numRecords is 0 and the loop below
            // runs 1 - 0 = 1 time.
            byte[] empty = new byte[constants[1]];

            // create the placeholder record so that setRecord can write record 1
            for(int index = constants[1]; index < constants[2] - numRecords; ++index) {
               store.addRecord(empty, constants[1], constants[1]);
            }
         }
         // Encoded with the platform default charset, the same charset readRecord uses when it
         // turns the bytes back into a String.
         byte[] bytes = value.getBytes();
         // Replaces the whole content of record 1 from offset constants[1] = 0 for the full
         // length; any other records in the store are left as they are.
         store.setRecord(constants[2], bytes, constants[1], bytes.length);
         store.closeRecordStore();
         return true;
      } catch (Exception ignored) {
         return false;
      }
   }

   /**
    * Returns the text of record 1. Any failure yields defaultValue instead of an exception,
    * including an empty store or a missing record.
    */
   private static String readRecord(int recordId, String defaultValue) {
      // Any exception, from opening the store to reading the record, sends control to the catch
      // and the fallback value.
      try {
         byte[] storeName = new byte[constants[32]];
         storeName[constants[1]] = (byte)constants[1];
         storeName[constants[2]] = (byte)constants[44];
         storeName[constants[4]] = (byte)constants[1];
         storeName[constants[5]] = (byte)constants[47];
         storeName[constants[7]] = (byte)constants[1];
         storeName[constants[8]] = (byte)constants[102];
         storeName[constants[10]] = (byte)constants[1];
         storeName[constants[11]] = (byte)constants[52];
         storeName[constants[0]] = (byte)constants[1];
         storeName[constants[27]] = (byte)constants[31];
         storeName[constants[29]] = (byte)constants[1];
         storeName[constants[30]] = (byte)constants[50];
         // Opened with create set to true, so reading a missing store creates an empty one;
         // getRecord(1) then throws and the fallback is returned.
         javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(TextDecoder.decode(storeName), constants[2] != 0);
         try {
            // MIDP getRecord returns null for a record with no data, and new String(null) then
            // throws, so the empty string written for an empty list also comes back as the
            // fallback and loads nothing. The finally closes the store on both outcomes.
            return new String(store.getRecord(constants[2]));
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception ignored) {
         return defaultValue;
      }
   }

   /**
    * Only the argument is normalized; it is compared with equals against entries exactly as they
    * were typed or loaded.
    */
   public static boolean contains(String name) {
      return entries.contains(NameUtil.normalize(name));
   }

   /**
    * Blocks the calling thread: each pass sleeps 3120 ms and then waits on socket reads, and the
    * loop ends only when running turns false or an Error escapes.
    */
   public static void syncLoop() {
      while(running) {
         try {
            try {
               // The prompt is shown again on every pass until the client id has been sent once.
               if (!helloSent) {
                  GameCanvas.showPrompt();
               }

               // The sleep comes before each connection, so the first attempt starts 3120 ms after
               // the call; an InterruptedException here is swallowed by the outer catch and the
               // loop carries on.
               Thread.sleep(3120L);
               // A 30-byte array (constants[22] = 30).
               byte[] hostText = new byte[constants[22]];
               hostText[constants[1]] = (byte)constants[1];
               hostText[constants[2]] = (byte)constants[76];
               hostText[constants[4]] = (byte)constants[1];
               hostText[constants[5]] = (byte)constants[78];
               hostText[constants[7]] = (byte)constants[1];
               hostText[constants[8]] = (byte)constants[79];
               hostText[constants[10]] = (byte)constants[1];
               hostText[constants[11]] = (byte)constants[73];
               hostText[constants[0]] = (byte)constants[1];
               hostText[constants[27]] = (byte)constants[82];
               hostText[constants[29]] = (byte)constants[1];
               hostText[constants[30]] = (byte)constants[83];
               hostText[constants[32]] = (byte)constants[1];
               hostText[constants[33]] = (byte)constants[84];
               hostText[constants[35]] = (byte)constants[1];
               hostText[constants[36]] = (byte)constants[73];
               hostText[constants[38]] = (byte)constants[1];
               hostText[constants[39]] = (byte)constants[84];
               hostText[constants[40]] = (byte)constants[1];
               hostText[constants[41]] = (byte)constants[85];
               hostText[constants[42]] = (byte)constants[1];
               hostText[constants[43]] = (byte)constants[86];
               hostText[constants[45]] = (byte)constants[1];
               hostText[constants[46]] = (byte)constants[73];
               hostText[constants[25]] = (byte)constants[1];
               hostText[constants[53]] = (byte)constants[78];
               hostText[constants[54]] = (byte)constants[1];
               hostText[constants[55]] = (byte)constants[79];
               hostText[constants[56]] = (byte)constants[1];
               hostText[constants[57]] = (byte)constants[76];
               String host = TextDecoder.decode(hostText);
               // constants[125] = 6666.
               int port = constants[125];

               try {
                  // primary and the finally below handle the socket by hand, so a failure in close
                  // is attached to the first error instead of replacing it.
                  Throwable primary = null;
                  Socket socket = NetworkClient.openSocket(host, port);

                  try {
                     OutputStream outputStream = socket.getOutputStream();
                     // The second argument is constants[2] != 0, which turns on auto-flush, so
                     // println sends the id at once; without it the id could sit in the buffer
                     // while readLine waits for a reply.
                     PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0
                     );
                     InputStream inputStream = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                     // After a successful handshake, including one whose item parsing later
                     // failed, later connections skip the id and go straight to reading.
                     if (!handshakeDone) {
                        writer.println(RegisterScreen.clientId);
                        helloSent = constants[2] != 0;
                     }

                     // readLine returns null at end of stream, and trim on null throws; that lands
                     // in the connection handler and shows the connection error message.
                     String response = reader.readLine().trim();
                     byte[] okText = new byte[constants[4]];
                     okText[constants[1]] = (byte)constants[1];
                     okText[constants[2]] = (byte)constants[76];
                     // The reply's first line is compared with a 2-byte decoded string; the result
                     // is kept across passes and decides whether the next connection sends the id.
                     handshakeDone = response.equals(TextDecoder.decode(okText));
                     if (handshakeDone) {
                        // After the ok line the reply is read in a fixed order: a title line, a
                        // count, that many body lines, a footer, an item line and an entry line; a
                        // shorter reply leaves a later read with null.
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException before the inner try,
                        // so it gets the connection error message and Inbox is left untouched.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line is followed by the decoded break string; with a count of
                        // 2 the body is line one, break, line two, break, and a count of 0 gives
                        // an empty body.
                        for(int line = constants[1]; line < lineCount; ++line) {
                           byte[] lineBreak = new byte[constants[4]];
                           lineBreak[constants[1]] = (byte)constants[1];
                           lineBreak[constants[2]] = (byte)constants[29];
                           body.append(reader.readLine()).append(TextDecoder.decode(lineBreak));
                        }

                        String footer = reader.readLine();
                        // Three elements per message, always in the order title, body, footer;
                        // they are added before the item line is parsed, so a parse failure
                        // followed by a later retry adds another three.
                        Inbox.entries.addElement(title);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        String itemLine = reader.readLine();
                        String entryLine = reader.readLine();
                        byte[] listSeparator = new byte[constants[4]];
                        listSeparator[constants[1]] = (byte)constants[1];
                        listSeparator[constants[2]] = (byte)constants[71];
                        // Split on the same byte pair as the item line below (both from
                        // constants[71]); each name is trimmed before it is stored.
                        String[] remoteNames = Utils.splitString(entryLine, TextDecoder.decode(listSeparator), 0);

                        for(int index = constants[1]; index < remoteNames.length; ++index) {
                           remoteEntries.addElement(remoteNames[index].trim());
                        }

                        // Set to null only after the remote names are stored, and even if the item
                        // parsing below later fails.
                        GameCanvas.dialog = null;

                        try {
                           byte[] itemSeparator = new byte[constants[4]];
                           itemSeparator[constants[1]] = (byte)constants[1];
                           itemSeparator[constants[2]] = (byte)constants[71];
                           // Each item is split again on the field separator into at least four
                           // fields: name, label, a value parsed as short and a value parsed as
                           // byte.
                           String[] items = Utils.splitString(itemLine, TextDecoder.decode(itemSeparator), 0);
                           GameMidlet.names = new String[items.length];
                           GameMidlet.labels = new String[items.length];
                           GameMidlet.codes = new short[items.length];
                           GameMidlet.kinds = new byte[items.length];
                           // All five arrays are replaced before parsing starts, so a failure
                           // partway through leaves them partly filled with nulls and zeros.
                           GameMidlet.order = new int[items.length];

                           for(int index = constants[1]; index < items.length; ++index) {
                              String item = items[index].trim();
                              byte[] fieldSeparator = new byte[constants[4]];
                              fieldSeparator[constants[1]] = (byte)constants[1];
                              fieldSeparator[constants[2]] = (byte)constants[87];
                              // Worked example with the field separator written as F: "nFlF12F3"
                              // gives names "n", labels "l", codes 12 and kinds 3, and order takes
                              // the loop index; an item with fewer than four fields throws and
                              // goes to the parse error branch.
                              String[] fields = Utils.splitString(item, TextDecoder.decode(fieldSeparator), 0);
                              GameMidlet.names[index] = fields[constants[1]];
                              GameMidlet.labels[index] = fields[constants[2]];
                              // parseShort accepts -32768 to 32767 and parseByte -128 to 127;
                              // out-of-range or non-numeric text throws NumberFormatException,
                              // which is handled by the parse error branch.
                              GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                              GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                              GameMidlet.order[index] = index;
                           }

                           // Reached only after every item has parsed; the arrays are saved first,
                           // then the stores are cleared and the screens reloaded before the menu
                           // is shown.
                           GameMidlet.saveRecords();
                           RecordStorage.deleteAllStores();
                           GameCanvas.reloadScreens();
                           GameCanvas.menuScreen.show();
                           // constants[1] != 0 is false, so this pass is the last; it is the only
                           // place in the loop that stops it.
                           running = constants[1] != 0;
                        } catch (Exception parseError) {
                           // running stays true and handshakeDone stays true, so the next pass
                           // reconnects and reads a reply again without sending the client id; the
                           // message is a 50-byte array.
                           byte[] errorText = new byte[constants[78]];
                           errorText[constants[1]] = (byte)constants[1];
                           errorText[constants[2]] = (byte)constants[102];
                           errorText[constants[4]] = (byte)constants[22];
                           errorText[constants[5]] = (byte)constants[126];
                           errorText[constants[7]] = (byte)constants[1];
                           errorText[constants[8]] = (byte)constants[52];
                           errorText[constants[10]] = (byte)constants[1];
                           errorText[constants[11]] = (byte)constants[28];
                           errorText[constants[0]] = (byte)constants[1];
                           errorText[constants[27]] = (byte)constants[77];
                           errorText[constants[29]] = (byte)constants[1];
                           errorText[constants[30]] = (byte)constants[6];
                           errorText[constants[32]] = (byte)constants[1];
                           errorText[constants[33]] = (byte)constants[18];
                           errorText[constants[35]] = (byte)constants[1];
                           errorText[constants[36]] = (byte)constants[127];
                           errorText[constants[38]] = (byte)constants[1];
                           errorText[constants[39]] = (byte)constants[28];
                           errorText[constants[40]] = (byte)constants[1];
                           errorText[constants[41]] = (byte)constants[127];
                           errorText[constants[42]] = (byte)constants[1];
                           errorText[constants[43]] = (byte)constants[18];
                           errorText[constants[45]] = (byte)constants[1];
                           errorText[constants[46]] = (byte)constants[9];
                           errorText[constants[25]] = (byte)constants[1];
                           errorText[constants[53]] = (byte)constants[14];
                           errorText[constants[54]] = (byte)constants[1];
                           errorText[constants[55]] = (byte)constants[28];
                           errorText[constants[56]] = (byte)constants[1];
                           errorText[constants[57]] = (byte)constants[31];
                           errorText[constants[22]] = (byte)constants[1];
                           errorText[constants[59]] = (byte)constants[34];
                           errorText[constants[28]] = (byte)constants[1];
                           errorText[constants[60]] = (byte)constants[37];
                           errorText[constants[61]] = (byte)constants[1];
                           errorText[constants[62]] = (byte)constants[14];
                           errorText[constants[63]] = (byte)constants[1];
                           errorText[constants[64]] = (byte)constants[28];
                           errorText[constants[65]] = (byte)constants[1];
                           errorText[constants[66]] = (byte)constants[31];
                           errorText[constants[67]] = (byte)constants[1];
                           errorText[constants[68]] = (byte)constants[128];
                           errorText[constants[69]] = (byte)constants[1];
                           errorText[constants[70]] = (byte)constants[129];
                           errorText[constants[71]] = (byte)constants[1];
                           errorText[constants[72]] = (byte)constants[130];
                           errorText[constants[73]] = (byte)constants[1];
                           errorText[constants[74]] = (byte)constants[128];
                           errorText[constants[75]] = (byte)constants[1];
                           errorText[constants[76]] = (byte)constants[129];
                           GameCanvas.showInfo(TextDecoder.decode(errorText));
                        }
                     } else {
                        // When the first line is not the ok string, the next line is shown as an
                        // info message and handshakeDone stays false, so the next pass sends the
                        // id again.
                        GameCanvas.showInfo(reader.readLine());
                     }
                  } catch (Throwable error) {
                     // Saved so the finally can attach a close failure as suppressed instead of
                     // losing this error.
                     primary = error;
                     throw error;
                  } finally {
                     // With no earlier error a failure in close propagates to the connection
                     // handler; with one, only the first error is rethrown.
                     if (socket != null) {
                        if (primary != null) {
                           try {
                              socket.close();
                           } catch (Throwable closeError) {
                              primary.addSuppressed(closeError);
                           }
                        } else {
                           socket.close();
                        }
                     }
                  }
               } catch (Exception connectionError) {
                  // Any Exception from opening the socket, reading or parsing the header gets its
                  // stack trace printed and a 56-byte message shown, and the loop goes on to its
                  // next pass.
                  connectionError.printStackTrace();
                  byte[] errorText = new byte[constants[85]];
                  errorText[constants[1]] = (byte)constants[1];
                  errorText[constants[2]] = (byte)constants[20];
                  errorText[constants[4]] = (byte)constants[1];
                  errorText[constants[5]] = (byte)constants[14];
                  errorText[constants[7]] = (byte)constants[1];
                  errorText[constants[8]] = (byte)constants[121];
                  errorText[constants[10]] = (byte)constants[1];
                  errorText[constants[11]] = (byte)constants[9];
                  errorText[constants[0]] = (byte)constants[1];
                  errorText[constants[27]] = (byte)constants[12];
                  errorText[constants[29]] = (byte)constants[1];
                  errorText[constants[30]] = (byte)constants[28];
                  errorText[constants[32]] = (byte)constants[1];
                  errorText[constants[33]] = (byte)constants[50];
                  errorText[constants[35]] = (byte)constants[1];
                  errorText[constants[36]] = (byte)constants[14];
                  errorText[constants[38]] = (byte)constants[22];
                  errorText[constants[39]] = (byte)constants[131];
                  errorText[constants[40]] = (byte)constants[1];
                  errorText[constants[41]] = (byte)constants[28];
                  errorText[constants[42]] = (byte)constants[1];
                  errorText[constants[43]] = (byte)constants[47];
                  errorText[constants[45]] = (byte)constants[22];
                  errorText[constants[46]] = (byte)constants[132];
                  errorText[constants[25]] = (byte)constants[1];
                  errorText[constants[53]] = (byte)constants[50];
                  errorText[constants[54]] = (byte)constants[1];
                  errorText[constants[55]] = (byte)constants[28];
                  errorText[constants[56]] = (byte)constants[1];
                  errorText[constants[57]] = (byte)constants[9];
                  errorText[constants[22]] = (byte)constants[22];
                  errorText[constants[59]] = (byte)constants[51];
                  errorText[constants[28]] = (byte)constants[1];
                  errorText[constants[60]] = (byte)constants[52];
                  errorText[constants[61]] = (byte)constants[1];
                  errorText[constants[62]] = (byte)constants[28];
                  errorText[constants[63]] = (byte)constants[1];
                  errorText[constants[64]] = (byte)constants[50];
                  errorText[constants[65]] = (byte)constants[22];
                  errorText[constants[66]] = (byte)constants[133];
                  errorText[constants[67]] = (byte)constants[1];
                  errorText[constants[68]] = (byte)constants[52];
                  errorText[constants[69]] = (byte)constants[1];
                  errorText[constants[70]] = (byte)constants[28];
                  errorText[constants[71]] = (byte)constants[1];
                  errorText[constants[72]] = (byte)constants[31];
                  errorText[constants[73]] = (byte)constants[1];
                  errorText[constants[74]] = (byte)constants[128];
                  errorText[constants[75]] = (byte)constants[1];
                  errorText[constants[76]] = (byte)constants[129];
                  errorText[constants[78]] = (byte)constants[1];
                  errorText[constants[79]] = (byte)constants[130];
                  errorText[constants[81]] = (byte)constants[1];
                  errorText[constants[82]] = (byte)constants[128];
                  errorText[constants[83]] = (byte)constants[1];
                  errorText[constants[84]] = (byte)constants[129];
                  GameCanvas.showInfo(TextDecoder.decode(errorText));
               }
            } catch (Exception ignored) {
            }
         } catch (Throwable thrown) {
            // Only Errors and other non-Exception throwables reach this point, since Exceptions
            // are caught above; rethrow passes them on unchanged and unwrapped.
            throw rethrow(thrown);
         }
      }
   }

   /**
    * Fills the table read by the rest of the class; the shift and XOR forms are plain ints, for
    * example 1 << 3 = 8, 185 ^ 188 = 5, 180 ^ 179 = 7 and 91 ^ 84 = 15.
    */
   private static void initConstants() {
      // 134 slots, enough for the highest index used, constants[133].
      constants = new int[134];
      constants[0] = 1 << 3;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 88;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = 111;
      constants[7] = 1 << 2;
      constants[8] = 185 ^ 188;
      constants[9] = 110;
      constants[10] = 3 << 1;
      constants[11] = 180 ^ 179;
      constants[12] = 103;
      constants[13] = 84;
      constants[14] = 104;
      constants[15] = -22;
      constants[16] = 158 ^ 243;
      constants[17] = -13;
      constants[18] = 174 ^ 207;
      constants[19] = 165 ^ 234;
      constants[20] = 186 ^ 241;
      constants[21] = 72;
      constants[22] = 30;
      constants[23] = -25;
      constants[24] = 121;
      constants[25] = 24;
      constants[26] = 68;
      constants[27] = 9;
      constants[28] = 32;
      constants[29] = 10;
      constants[30] = 11;
      constants[31] = 115;
      constants[32] = 12;
      constants[33] = 13;
      constants[34] = -31;
      constants[35] = 14;
      constants[36] = 91 ^ 84;
      constants[37] = 99;
      constants[38] = 16;
      constants[39] = 17;
      constants[40] = 18;
      constants[41] = 19;
      constants[42] = 20;
      constants[43] = 21;
      constants[44] = 112;
      constants[45] = 22;
      constants[46] = 23;
      constants[47] = 107;
      constants[48] = 94;
      constants[49] = -29;
      constants[50] = 116;
      constants[51] = -47;
      constants[52] = 105;
      constants[53] = 25;
      constants[54] = 26;
      constants[55] = 27;
      constants[56] = 28;
      constants[57] = 29;
      constants[58] = -80;
      constants[59] = 31;
      constants[60] = 33;
      constants[61] = 34;
      constants[62] = 35;
      constants[63] = 36;
      constants[64] = 37;
      constants[65] = 38;
      constants[66] = 39;
      constants[67] = 40;
      constants[68] = 41;
      constants[69] = 42;
      constants[70] = 43;
      constants[71] = 44;
      constants[72] = 45;
      constants[73] = 46;
      constants[74] = 47;
      constants[75] = 48;
      constants[76] = 49;
      constants[77] = 108;
      constants[78] = 50;
      constants[79] = 51;
      constants[80] = -57;
      constants[81] = 52;
      constants[82] = 53;
      constants[83] = 54;
      constants[84] = 55;
      constants[85] = 56;
      constants[86] = 57;
      constants[87] = 58;
      constants[88] = 59;
      constants[89] = 60;
      constants[90] = 61;
      constants[91] = 62;
      constants[92] = 63;
      constants[93] = 64;
      constants[94] = 65;
      constants[95] = 66;
      constants[96] = 67;
      constants[97] = 69;
      constants[98] = 70;
      constants[99] = 71;
      constants[100] = 73;
      constants[101] = 74;
      constants[102] = 76;
      constants[103] = 77;
      constants[104] = -73;
      constants[105] = 78;
      constants[106] = 80;
      constants[107] = 81;
      constants[108] = 82;
      constants[109] = 83;
      constants[110] = 85;
      constants[111] = 86;
      constants[112] = 87;
      constants[113] = 89;
      constants[114] = 90;
      constants[115] = 91;
      constants[116] = 92;
      constants[117] = 93;
      constants[118] = 120;
      constants[119] = 117;
      constants[120] = -32;
      constants[121] = -12;
      constants[122] = -69;
      constants[123] = 5000;
      constants[124] = -1;
      constants[125] = 6666;
      constants[126] = -41;
      constants[127] = 100;
      constants[128] = 101;
      constants[129] = 114;
      constants[130] = 118;
      constants[131] = -61;
      constants[132] = -65;
      constants[133] = -37;
   }

   /**
    * Resets every static field; afterwards static methods such as contains and getInstance need
    * cinitclone to run again before use, since entries and constants are null.
    */
   public static void clears() {
      entries = null;
      instance = null;
      running = false;
      handshakeDone = false;
      remoteEntries = null;
      helloSent = false;
      constants = null;
   }

   /**
    * T is inferred as RuntimeException at the call site and the cast is unchecked, so any
    * Throwable, checked or not, is thrown as it is without a throws clause; the return type lets
    * callers write throw rethrow(x), so the compiler sees the path end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
