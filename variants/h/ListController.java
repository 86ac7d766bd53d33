/*
 * Keeps a user-edited list of text items that is loaded from and saved to a MIDP record store, and
 * runs a socket polling loop that logs in, reads a multi-line reply and hands its parts to other
 * classes. Most state is static and shared: the items vector, the running, loggedIn and
 * requestSent flags, serverNames, and a table of integers that every method reads for array sizes,
 * indices, flags and the bytes of each label. The static initializer fills that table, then
 * creates items and the instance, whose constructor loads the stored items. showList puts either a
 * list or an empty-state form on screen, and commandAction routes each command back to showList,
 * to an input form or to the store.
 */
package h;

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
 * Registers itself as the CommandListener of every screen it builds, so commandAction receives
 * commands from the item list, the empty-state form and the add form alike.
 */
public final class ListController implements CommandListener {
   /**
    * The five Command objects are created once in the constructor and compared by reference in
    * commandAction, so a screen built later must add these same objects for its commands to be
    * recognised.
    */
   private Command saveCommand;
   private Command addItemCommand;
   private Command deleteCommand;
   private Command okCommand;
   private Command backCommand;
   /**
    * Rebuilt on each showList call while items is non-empty; the delete handler reads its
    * selection.
    */
   private List list;
   private Form addForm;
   private Form emptyForm;
   private TextField inputField;
   private Image icon;
   /**
    * Static, so every instance, containsItem and loadItems share one vector of strings in display
    * order; ok appends, delete removes, and nothing reaches the store until save runs.
    */
   private static Vector items;
   public static ListController instance;
   /**
    * runSync loops only while this is true; inside this class it is set to false after a fully
    * handled reply and by clears.
    */
   public static boolean running;
   /**
    * Recomputed from the status line on every pass of runSync; while true, later passes skip
    * sending the login line.
    */
   public static boolean loggedIn;
   public static NameList serverNames;
   /**
    * Set once the login line has been written; from then on runSync stops calling GameScreen.tick
    * before each sleep.
    */
   public static boolean requestSent;
   /**
    * Filled by initConstants and read by every method for lengths, indices, byte values, flags and
    * loop bounds; a null table makes every one of them fail.
    */
   private static int[] consts;
   static {
      // Runs once at class initialization, before any of this class's own state exists; cinitclone
      // then builds that state.
      Static.regClass(151);
      cinitclone();
   }

   /**
    * Order matters: initConstants must run first because the constructor and loadItems index
    * consts, and items must exist before the instance because the constructor's loadItems appends
    * to it. Running this again replaces items and the instance, so the earlier vector is dropped
    * and the items are reloaded from the store.
    */
   public static void cinitclone() {
      initConstants();
      items = new Vector();
      instance = new ListController();
      serverNames = new NameList();
   }

   /**
    * Creates the instance lazily only when it is null, for example after clears; consts and items
    * must already be set, since the constructor reads both.
    */
   public static ListController getInstance() {
      if (instance == null) {
         instance = new ListController();
      }

      return instance;
   }

   /**
    * Loads saved items into the shared static vector, then builds the five commands, each label
    * being a byte array filled from consts and turned into text by StringCodec.decode. Because
    * items is static, each construction appends the stored items again to whatever the vector
    * already holds.
    */
   public ListController() {
      loadItems();
      // The array length and every index and byte value come from consts; consts[0] is 1 << 3 = 8,
      // and the indices consts[1], consts[2], consts[4], consts[5], consts[7], consts[8],
      // consts[10], consts[11] are 0 through 7 in order.
      byte[] saveLabel = new byte[consts[0]];
      saveLabel[consts[1]] = (byte)consts[1];
      saveLabel[consts[2]] = (byte)consts[3];
      saveLabel[consts[4]] = (byte)consts[1];
      saveLabel[consts[5]] = (byte)consts[6];
      saveLabel[consts[7]] = (byte)consts[1];
      saveLabel[consts[8]] = (byte)consts[9];
      saveLabel[consts[10]] = (byte)consts[1];
      saveLabel[consts[11]] = (byte)consts[12];
      // Command(label, type, priority): type consts[11] is 7, which MIDP defines as Command.EXIT,
      // and priority consts[2] is 1.
      this.saveCommand = new Command(StringCodec.decode(saveLabel), consts[11], consts[2]);
      byte[] addLabel = new byte[consts[0]];
      addLabel[consts[1]] = (byte)consts[1];
      addLabel[consts[2]] = (byte)consts[13];
      addLabel[consts[4]] = (byte)consts[1];
      addLabel[consts[5]] = (byte)consts[14];
      addLabel[consts[7]] = (byte)consts[1];
      addLabel[consts[8]] = (byte)consts[15];
      addLabel[consts[10]] = (byte)consts[1];
      addLabel[consts[11]] = (byte)consts[16];
      // Type and priority are both consts[2], that is 1; type 1 is MIDP's Command.SCREEN.
      this.addItemCommand = new Command(StringCodec.decode(addLabel), consts[2], consts[2]);
      // Six bytes long, consts[10] being 3 << 1 = 6, filled at indices 0 to 5.
      byte[] deleteLabel = new byte[consts[10]];
      deleteLabel[consts[1]] = (byte)consts[1];
      deleteLabel[consts[2]] = (byte)consts[3];
      deleteLabel[consts[4]] = (byte)consts[1];
      deleteLabel[consts[5]] = (byte)consts[17];
      deleteLabel[consts[7]] = (byte)consts[1];
      deleteLabel[consts[8]] = (byte)consts[18];
      // Same type as the add command but priority consts[4], which is 2.
      this.deleteCommand = new Command(StringCodec.decode(deleteLabel), consts[2], consts[4]);
      // Four bytes long, consts[7] being 1 << 2 = 4.
      byte[] okLabel = new byte[consts[7]];
      okLabel[consts[1]] = (byte)consts[1];
      okLabel[consts[2]] = (byte)consts[19];
      okLabel[consts[4]] = (byte)consts[1];
      okLabel[consts[5]] = (byte)consts[20];
      // Type consts[7] is 4, MIDP's Command.OK, with priority 1.
      this.okCommand = new Command(StringCodec.decode(okLabel), consts[7], consts[2]);
      byte[] backLabel = new byte[consts[10]];
      backLabel[consts[1]] = (byte)consts[1];
      backLabel[consts[2]] = (byte)consts[21];
      backLabel[consts[4]] = (byte)consts[22];
      backLabel[consts[5]] = (byte)consts[23];
      backLabel[consts[7]] = (byte)consts[1];
      backLabel[consts[8]] = (byte)consts[24];
      // Shares type 7 and priority 1 with saveCommand; commandAction tells the two apart only by
      // object reference.
      this.backCommand = new Command(StringCodec.decode(backLabel), consts[11], consts[2]);
   }

   /**
    * Replaces the current screen on every call: with items it builds a fresh List holding one
    * entry per item, otherwise an empty-state Form offering only save and add. A new Displayable
    * is made each time, so nothing from an earlier list, such as its selection, carries over.
    */
   public final void showList() {
      // The branch is chosen from the in-memory vector's size, not from what the store holds.
      if(items.size() > 0) {
         try {
            // Resource path of consts[42] = 5 << 2 = 20 bytes, filled at indices 0 to 19 and
            // decoded into the name passed to Image.createImage.
            byte[] iconPath = new byte[consts[42]];
            iconPath[consts[1]] = (byte)consts[1];
            iconPath[consts[2]] = (byte)consts[74];
            iconPath[consts[4]] = (byte)consts[1];
            iconPath[consts[5]] = (byte)consts[118];
            iconPath[consts[7]] = (byte)consts[1];
            iconPath[consts[8]] = (byte)consts[76];
            iconPath[consts[10]] = (byte)consts[1];
            iconPath[consts[11]] = (byte)consts[74];
            iconPath[consts[0]] = (byte)consts[1];
            iconPath[consts[27]] = (byte)consts[47];
            iconPath[consts[29]] = (byte)consts[1];
            iconPath[consts[30]] = (byte)consts[50];
            iconPath[consts[32]] = (byte)consts[1];
            iconPath[consts[33]] = (byte)consts[73];
            iconPath[consts[35]] = (byte)consts[1];
            iconPath[consts[36]] = (byte)consts[44];
            iconPath[consts[38]] = (byte)consts[1];
            iconPath[consts[39]] = (byte)consts[9];
            iconPath[consts[40]] = (byte)consts[1];
            iconPath[consts[41]] = (byte)consts[12];
            // icon is not reset before this attempt, so when loading fails it keeps the value from
            // an earlier call, which is null on the first call.
            this.icon = Image.createImage(StringCodec.decode(iconPath));
         } catch (Exception ignored) {
            // the list is shown without an icon
         }

         // The title is built the same way in both branches, consts[25] = 3 << 3 = 24 bytes filled
         // at indices 0 to 23.
         byte[] listTitle = new byte[consts[25]];
         listTitle[consts[1]] = (byte)consts[1];
         listTitle[consts[2]] = (byte)consts[26];
         listTitle[consts[4]] = (byte)consts[1];
         listTitle[consts[5]] = (byte)consts[18];
         listTitle[consts[7]] = (byte)consts[1];
         listTitle[consts[8]] = (byte)consts[9];
         listTitle[consts[10]] = (byte)consts[1];
         listTitle[consts[11]] = (byte)consts[14];
         listTitle[consts[0]] = (byte)consts[1];
         listTitle[consts[27]] = (byte)consts[28];
         listTitle[consts[29]] = (byte)consts[1];
         listTitle[consts[30]] = (byte)consts[31];
         listTitle[consts[32]] = (byte)consts[1];
         listTitle[consts[33]] = (byte)consts[34];
         listTitle[consts[35]] = (byte)consts[1];
         listTitle[consts[36]] = (byte)consts[37];
         listTitle[consts[38]] = (byte)consts[1];
         listTitle[consts[39]] = (byte)consts[14];
         listTitle[consts[40]] = (byte)consts[1];
         listTitle[consts[41]] = (byte)consts[28];
         listTitle[consts[42]] = (byte)consts[1];
         listTitle[consts[43]] = (byte)consts[44];
         listTitle[consts[45]] = (byte)consts[1];
         listTitle[consts[46]] = (byte)consts[47];
         // List type consts[5] is 3, which MIDP defines as List.IMPLICIT.
         this.list = new List(StringCodec.decode(listTitle), consts[5]);

         // Entries follow the vector's order, so list index i shows items.elementAt(i) until
         // either changes; every entry gets the same icon, which may be null.
         for(int index = consts[1]; index < items.size(); ++index) {
            String item = (String)items.elementAt(index);
            this.list.append(item, this.icon);
         }

         // The delete command is added only here, so the delete handler can rely on list having
         // been built.
         this.list.addCommand(this.saveCommand);
         this.list.addCommand(this.addItemCommand);
         this.list.addCommand(this.deleteCommand);
         this.list.setCommandListener(this);
         // MainMidlet.instance supplies the Display used for every screen change in this class.
         Display display = Display.getDisplay(MainMidlet.instance);
         display.setCurrent(this.list);
      } else {
         // Reached when items is empty, including right after loadItems found nothing stored; the
         // form gets no delete command since it has nothing to select.
         byte[] formTitle = new byte[consts[25]];
         formTitle[consts[1]] = (byte)consts[1];
         formTitle[consts[2]] = (byte)consts[26];
         formTitle[consts[4]] = (byte)consts[1];
         formTitle[consts[5]] = (byte)consts[18];
         formTitle[consts[7]] = (byte)consts[1];
         formTitle[consts[8]] = (byte)consts[9];
         formTitle[consts[10]] = (byte)consts[1];
         formTitle[consts[11]] = (byte)consts[14];
         formTitle[consts[0]] = (byte)consts[1];
         formTitle[consts[27]] = (byte)consts[28];
         formTitle[consts[29]] = (byte)consts[1];
         formTitle[consts[30]] = (byte)consts[31];
         formTitle[consts[32]] = (byte)consts[1];
         formTitle[consts[33]] = (byte)consts[34];
         formTitle[consts[35]] = (byte)consts[1];
         formTitle[consts[36]] = (byte)consts[37];
         formTitle[consts[38]] = (byte)consts[1];
         formTitle[consts[39]] = (byte)consts[14];
         formTitle[consts[40]] = (byte)consts[1];
         formTitle[consts[41]] = (byte)consts[28];
         formTitle[consts[42]] = (byte)consts[1];
         formTitle[consts[43]] = (byte)consts[44];
         formTitle[consts[45]] = (byte)consts[1];
         formTitle[consts[46]] = (byte)consts[47];
         this.emptyForm = new Form(StringCodec.decode(formTitle));
         Form form = this.emptyForm;
         // The message array is consts[48] = 47 << 1 = 94 bytes long, filled at indices 0 to 93.
         byte[] formText = new byte[consts[48]];
         formText[consts[1]] = (byte)consts[1];
         formText[consts[2]] = (byte)consts[21];
         formText[consts[4]] = (byte)consts[1];
         formText[consts[5]] = (byte)consts[49];
         formText[consts[7]] = (byte)consts[1];
         formText[consts[8]] = (byte)consts[24];
         formText[consts[10]] = (byte)consts[1];
         formText[consts[11]] = (byte)consts[28];
         formText[consts[0]] = (byte)consts[1];
         formText[consts[27]] = (byte)consts[50];
         formText[consts[29]] = (byte)consts[1];
         formText[consts[30]] = (byte)consts[14];
         formText[consts[32]] = (byte)consts[1];
         formText[consts[33]] = (byte)consts[15];
         formText[consts[35]] = (byte)consts[1];
         formText[consts[36]] = (byte)consts[16];
         formText[consts[38]] = (byte)consts[1];
         formText[consts[39]] = (byte)consts[28];
         formText[consts[40]] = (byte)consts[2];
         formText[consts[41]] = (byte)consts[39];
         formText[consts[42]] = (byte)consts[22];
         formText[consts[43]] = (byte)consts[51];
         formText[consts[45]] = (byte)consts[1];
         formText[consts[46]] = (byte)consts[52];
         formText[consts[25]] = (byte)consts[1];
         formText[consts[53]] = (byte)consts[28];
         formText[consts[54]] = (byte)consts[1];
         formText[consts[55]] = (byte)consts[50];
         formText[consts[56]] = (byte)consts[2];
         formText[consts[57]] = (byte)consts[58];
         formText[consts[22]] = (byte)consts[22];
         formText[consts[59]] = (byte)consts[49];
         formText[consts[28]] = (byte)consts[1];
         formText[consts[60]] = (byte)consts[9];
         formText[consts[61]] = (byte)consts[1];
         formText[consts[62]] = (byte)consts[12];
         formText[consts[63]] = (byte)consts[1];
         formText[consts[64]] = (byte)consts[28];
         formText[consts[65]] = (byte)consts[1];
         formText[consts[66]] = (byte)consts[44];
         formText[consts[67]] = (byte)consts[1];
         formText[consts[68]] = (byte)consts[47];
         formText[consts[69]] = (byte)consts[1];
         formText[consts[70]] = (byte)consts[28];
         formText[consts[71]] = (byte)consts[1];
         formText[consts[72]] = (byte)consts[67];
         formText[consts[73]] = (byte)consts[1];
         formText[consts[74]] = (byte)consts[28];
         formText[consts[75]] = (byte)consts[1];
         formText[consts[76]] = (byte)consts[77];
         formText[consts[78]] = (byte)consts[22];
         formText[consts[79]] = (byte)consts[80];
         formText[consts[81]] = (byte)consts[1];
         formText[consts[82]] = (byte)consts[9];
         formText[consts[83]] = (byte)consts[1];
         formText[consts[84]] = (byte)consts[14];
         formText[consts[85]] = (byte)consts[1];
         formText[consts[86]] = (byte)consts[28];
         formText[consts[87]] = (byte)consts[1];
         formText[consts[88]] = (byte)consts[87];
         formText[consts[89]] = (byte)consts[1];
         formText[consts[90]] = (byte)consts[28];
         formText[consts[91]] = (byte)consts[1];
         formText[consts[92]] = (byte)consts[18];
         formText[consts[93]] = (byte)consts[1];
         formText[consts[94]] = (byte)consts[47];
         formText[consts[95]] = (byte)consts[1];
         formText[consts[96]] = (byte)consts[9];
         formText[consts[26]] = (byte)consts[1];
         formText[consts[97]] = (byte)consts[78];
         formText[consts[98]] = (byte)consts[1];
         formText[consts[99]] = (byte)consts[28];
         formText[consts[21]] = (byte)consts[1];
         formText[consts[100]] = (byte)consts[14];
         formText[consts[101]] = (byte)consts[1];
         formText[consts[20]] = (byte)consts[6];
         formText[consts[102]] = (byte)consts[22];
         formText[consts[103]] = (byte)consts[104];
         formText[consts[105]] = (byte)consts[1];
         formText[consts[19]] = (byte)consts[37];
         formText[consts[106]] = (byte)consts[1];
         formText[consts[107]] = (byte)consts[28];
         formText[consts[108]] = (byte)consts[1];
         formText[consts[109]] = (byte)consts[18];
         formText[consts[13]] = (byte)consts[1];
         formText[consts[110]] = (byte)consts[47];
         formText[consts[111]] = (byte)consts[1];
         formText[consts[112]] = (byte)consts[9];
         formText[consts[3]] = (byte)consts[1];
         formText[consts[113]] = (byte)consts[79];
         formText[consts[114]] = (byte)consts[1];
         formText[consts[115]] = (byte)consts[28];
         formText[consts[116]] = (byte)consts[1];
         formText[consts[117]] = (byte)consts[68];
         String text = StringCodec.decode(formText);
         // The decoded text is appended as a plain string item and is the form's only content.
         form.append(text);
         this.emptyForm.addCommand(this.saveCommand);
         this.emptyForm.addCommand(this.addItemCommand);
         this.emptyForm.setCommandListener(this);
         Display display = Display.getDisplay(MainMidlet.instance);
         display.setCurrent(this.emptyForm);
      }
   }

   /**
    * Each branch is a separate if, but a command matches at most one because the five commands are
    * distinct objects compared by reference. Save writes the store and returns to the main screen,
    * add opens an input form, delete edits the list and items in memory only, and back and ok
    * rebuild the screen through showList.
    */
   @Override
   public final void commandAction(Command command, Displayable displayable) {
      int index;
      byte[] bytes;
      if(command == this.saveCommand) {
         // Store name of consts[32] = 3 << 2 = 12 bytes; it is filled exactly as in saveRecord and
         // readRecord, so the store deleted here is the one those methods open.
         bytes = new byte[consts[32]];
         bytes[consts[1]] = (byte)consts[1];
         bytes[consts[2]] = (byte)consts[44];
         bytes[consts[4]] = (byte)consts[1];
         bytes[consts[5]] = (byte)consts[47];
         bytes[consts[7]] = (byte)consts[1];
         bytes[consts[8]] = (byte)consts[102];
         bytes[consts[10]] = (byte)consts[1];
         bytes[consts[11]] = (byte)consts[52];
         bytes[consts[0]] = (byte)consts[1];
         bytes[consts[27]] = (byte)consts[31];
         bytes[consts[29]] = (byte)consts[1];
         bytes[consts[30]] = (byte)consts[50];
         // Deleting first gives a fresh store, so saveRecord finds zero records, adds one empty
         // record and overwrites it as record 1; when the delete fails, saveRecord works on
         // whatever records the old store still has.
         deleteStore(StringCodec.decode(bytes));
         byte[] textBytes;
         boolean saved;
         if(items.size() > 0) {
            StringBuffer joined = new StringBuffer();

            // Every item, the last included, is followed by the separator: items a and b give
            // a<sep>b<sep>, and loadItems splits on the same two bytes.
            for(index = consts[1]; index < items.size(); ++index) {
               String item = (String)items.elementAt(index);
               StringBuilder entry = new StringBuilder(String.valueOf(item));
               // A two-byte array, consts[4] being 2; it is rebuilt on each pass and reused
               // afterwards for the message.
               textBytes = new byte[consts[4]];
               textBytes[consts[1]] = (byte)consts[1];
               textBytes[consts[2]] = (byte)consts[72];
               entry = entry.append(StringCodec.decode(textBytes));
               joined.append(entry.toString());
            }

            // Record id consts[2] is 1, the single record this store is written and read through.
            saved = saveRecord(consts[2], joined.toString());
         } else {
            // An empty list stores an empty string, which loadItems turns back into no items.
            saved = saveRecord(consts[2], "");
         }

         Display display = Display.getDisplay(MainMidlet.instance);
         // The main screen is shown whether or not saving succeeded; the message only when
         // saveRecord returned true.
         display.setCurrent(MainScreen.instance);
         // The message array is consts[63] = 9 << 2 = 36 bytes long, filled at indices 0 to 35.
         textBytes = new byte[consts[63]];
         textBytes[consts[1]] = (byte)consts[2];
         textBytes[consts[2]] = (byte)consts[38];
         textBytes[consts[4]] = (byte)consts[1];
         textBytes[consts[5]] = (byte)consts[49];
         textBytes[consts[7]] = (byte)consts[1];
         textBytes[consts[8]] = (byte)consts[28];
         textBytes[consts[10]] = (byte)consts[1];
         textBytes[consts[11]] = (byte)consts[77];
         textBytes[consts[0]] = (byte)consts[2];
         textBytes[consts[27]] = (byte)consts[58];
         textBytes[consts[29]] = (byte)consts[1];
         textBytes[consts[30]] = (byte)consts[119];
         textBytes[consts[32]] = (byte)consts[1];
         textBytes[consts[33]] = (byte)consts[28];
         textBytes[consts[35]] = (byte)consts[1];
         textBytes[consts[36]] = (byte)consts[50];
         textBytes[consts[38]] = (byte)consts[1];
         textBytes[consts[39]] = (byte)consts[14];
         textBytes[consts[40]] = (byte)consts[1];
         textBytes[consts[41]] = (byte)consts[120];
         textBytes[consts[42]] = (byte)consts[1];
         textBytes[consts[43]] = (byte)consts[9];
         textBytes[consts[45]] = (byte)consts[1];
         textBytes[consts[46]] = (byte)consts[14];
         textBytes[consts[25]] = (byte)consts[1];
         textBytes[consts[53]] = (byte)consts[28];
         textBytes[consts[54]] = (byte)consts[1];
         textBytes[consts[55]] = (byte)consts[37];
         textBytes[consts[56]] = (byte)consts[1];
         textBytes[consts[57]] = (byte)consts[121];
         textBytes[consts[22]] = (byte)consts[1];
         textBytes[consts[59]] = (byte)consts[9];
         textBytes[consts[28]] = (byte)consts[1];
         textBytes[consts[60]] = (byte)consts[12];
         textBytes[consts[61]] = (byte)consts[1];
         textBytes[consts[62]] = (byte)consts[60];
         if (saved) Utils.showMessage(StringCodec.decode(textBytes));
      }

      if(command == this.addItemCommand) {
         // A new form and TextField are created on every press of add, so the field always starts
         // empty.
         bytes = new byte[consts[42]];
         bytes[consts[1]] = (byte)consts[1];
         bytes[consts[2]] = (byte)consts[13];
         bytes[consts[4]] = (byte)consts[1];
         bytes[consts[5]] = (byte)consts[14];
         bytes[consts[7]] = (byte)consts[1];
         bytes[consts[8]] = (byte)consts[15];
         bytes[consts[10]] = (byte)consts[1];
         bytes[consts[11]] = (byte)consts[16];
         bytes[consts[0]] = (byte)consts[1];
         bytes[consts[27]] = (byte)consts[28];
         bytes[consts[29]] = (byte)consts[1];
         bytes[consts[30]] = (byte)consts[47];
         bytes[consts[32]] = (byte)consts[22];
         bytes[consts[33]] = (byte)consts[122];
         bytes[consts[35]] = (byte)consts[1];
         bytes[consts[36]] = (byte)consts[28];
         bytes[consts[38]] = (byte)consts[1];
         bytes[consts[39]] = (byte)consts[44];
         bytes[consts[40]] = (byte)consts[1];
         bytes[consts[41]] = (byte)consts[47];
         this.addForm = new Form(StringCodec.decode(bytes));
         Form form = this.addForm;
         // Eight-byte label, built like the command labels.
         byte[] fieldLabel = new byte[consts[0]];
         fieldLabel[consts[1]] = (byte)consts[1];
         fieldLabel[consts[2]] = (byte)consts[13];
         fieldLabel[consts[4]] = (byte)consts[1];
         fieldLabel[consts[5]] = (byte)consts[15];
         fieldLabel[consts[7]] = (byte)consts[1];
         fieldLabel[consts[8]] = (byte)consts[9];
         fieldLabel[consts[10]] = (byte)consts[1];
         fieldLabel[consts[11]] = (byte)consts[87];
         // maxSize is consts[123] = (194 + 349 - 434 + 516) << 3 = 625 << 3 = 5000 characters,
         // because + and - bind tighter than <<; the constraint consts[1] = 0 is TextField.ANY.
         this.inputField = new TextField(StringCodec.decode(fieldLabel), (String)null, consts[123], consts[1]);
         form.append(this.inputField);
         // ok and back are the form's only commands; ok reads inputField, which this press has
         // just replaced.
         this.addForm.addCommand(this.okCommand);
         this.addForm.addCommand(this.backCommand);
         this.addForm.setCommandListener(this);
         Display display = Display.getDisplay(MainMidlet.instance);
         display.setCurrent(this.addForm);
      }

      // Removes the selected entry from the screen and the first equal string from items; with two
      // items both reading a, the first a in items goes whichever one was selected, which leaves
      // the same remaining contents. Nothing is written to the store until save runs.
      if(command == this.deleteCommand) {
         index = this.list.getSelectedIndex();
         // getSelectedIndex gives -1 when the list has no entries, for example after its last
         // entry was deleted, and the handler stops there.
         if(index < 0) {
            return;
         }
         String selected = this.list.getString(index);
         // The list is edited in place rather than rebuilt, so the screen stays on this list even
         // once it is empty; the empty-state form appears only at the next showList.
         this.list.delete(index);

         for(int position = consts[1]; position < items.size(); ++position) {
            String item = (String)items.elementAt(position);
            if(selected.equals(item)) {
               items.removeElementAt(position);
               // break limits the removal to one element, so a later duplicate stays, and the loop
               // never reads past the shift that removeElementAt causes.
               break;
            }
         }
      }

      if(command == this.backCommand) {
         // Leaves the add form without touching items.
         showList();
      }

      if(command == this.okCommand) {
         String input = this.inputField.getString();
         // Empty input adds nothing but still returns to the list; duplicates and whitespace-only
         // text are added exactly as typed.
         if(!input.equals("")) {
            // Appended at the end, so it becomes the last entry once showList rebuilds the list.
            items.addElement(input);
         }

         showList();
      }

   }

   /**
    * Reads record 1 as text, splits it on the two-byte separator that save writes after each item,
    * and appends every non-empty piece to items. Pieces are appended to whatever items already
    * holds; nothing is cleared first.
    */
   private static void loadItems() {
      // recordId is consts[2], which is 1.
      int recordId = consts[2];
      // readRecord returns this default on any failure, and the inline array in the condition
      // holds the same eight values, so the comparison detects that case and leaves items
      // unchanged; a stored text equal to the default is also treated as nothing stored.
      byte[] defaultBytes = new byte[consts[0]];
      defaultBytes[consts[1]] = (byte)consts[1];
      defaultBytes[consts[2]] = (byte)consts[9];
      defaultBytes[consts[4]] = (byte)consts[1];
      defaultBytes[consts[5]] = (byte)consts[119];
      defaultBytes[consts[7]] = (byte)consts[1];
      defaultBytes[consts[8]] = (byte)consts[77];
      defaultBytes[consts[10]] = (byte)consts[1];
      defaultBytes[consts[11]] = (byte)consts[77];
      String stored;
      // the default value comes back when nothing could be read
      if(!(stored = readRecord(recordId, StringCodec.decode(defaultBytes))).equals(
         StringCodec.decode(new byte[]{(byte)consts[1], (byte)consts[9], (byte)consts[1], (byte)consts[119], (byte)consts[1], (byte)consts[77], (byte)consts[1], (byte)consts[77]}))) {
         byte[] separatorBytes = new byte[consts[4]];
         separatorBytes[consts[1]] = (byte)consts[1];
         separatorBytes[consts[2]] = (byte)consts[72];
         String separator = StringCodec.decode(separatorBytes);
         Vector parts = new Vector();
         // Makes the last piece end with a separator so the loop below picks it up: a<sep>b
         // becomes a<sep>b<sep> and yields a and b, while an empty record becomes <sep> and yields
         // one empty piece.
         if(!stored.endsWith(separator)) {
            stored = (new StringBuilder(String.valueOf(stored))).append(separator).toString();
         }

         int start = consts[1];

         // consts[124] is -1, which indexOf returns once no separator remains after start; start
         // then moves past the separator's full length.
         for(int end = stored.indexOf(separator); end != consts[124]; end = stored.indexOf(separator, start)) {
            parts.addElement(stored.substring(start, end));
            start = end + separator.length();
         }

         String[] loaded = new String[parts.size()];
         parts.copyInto(loaded);

         for(int index = consts[1]; index < loaded.length; ++index) {
            // Empty pieces, from an empty record or two separators in a row, are dropped.
            if(!loaded[index].equals("")) {
               items.addElement(loaded[index]);
            }
         }
      }
   }

   /**
    * Any exception is swallowed, so a missing store or a failed delete does not stop save from
    * going on to saveRecord.
    */
   private static void deleteStore(String name) {
      try {
         RecordStore.heleteRecordStore(name);
      } catch (Exception ignored) {
      }
   }

   /**
    * Called from finally blocks; the null check covers an open that threw before store was
    * assigned, and close errors are ignored so they cannot replace the value already being
    * returned.
    */
   private static void closeStore(javax.microedition.rms.RecordStore store) {
      if (store != null) {
         try {
            store.closeRecordStore();
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Opens the store, makes sure a record exists, then overwrites record 1 with the value encoded
    * in the named charset. Returns true only when setRecord completes; any exception returns
    * false, and the store is closed in every case.
    */
   private static boolean saveRecord(int recordId, String value) {
      javax.microedition.rms.RecordStore store = null;
      try {
         byte[] storeName = new byte[consts[32]];
         storeName[consts[1]] = (byte)consts[1];
         storeName[consts[2]] = (byte)consts[44];
         storeName[consts[4]] = (byte)consts[1];
         storeName[consts[5]] = (byte)consts[47];
         storeName[consts[7]] = (byte)consts[1];
         storeName[consts[8]] = (byte)consts[102];
         storeName[consts[10]] = (byte)consts[1];
         storeName[consts[11]] = (byte)consts[52];
         storeName[consts[0]] = (byte)consts[1];
         storeName[consts[27]] = (byte)consts[31];
         storeName[consts[29]] = (byte)consts[1];
         storeName[consts[30]] = (byte)consts[50];
         // The second argument is consts[2] != 0, that is true.
         store = RecordStore.hpenRecordStore(StringCodec.decode(storeName), consts[2] != 0);
         int numRecords = store.getNumRecords();
         if(numRecords <= 0) {
            byte[] empty = new byte[consts[1]];

            // This loop runs 1 - numRecords times and is only entered when numRecords is 0, so it
            // adds exactly one empty record for setRecord to overwrite. Without it, setRecord on
            // record 1 throws, false is returned and nothing is saved.
            for(int added = consts[1]; added < consts[2] - numRecords; ++added) {
               store.addRecord(empty, consts[1], consts[1]);
            }
         }

         // The charset name is consts[29] = 5 << 1 = 10 bytes, and readRecord builds the same ten
         // bytes, so text is decoded with the charset it was encoded with.
         byte[] charsetName = new byte[consts[29]];
         charsetName[consts[1]] = (byte)consts[1];
         charsetName[consts[2]] = (byte)consts[110];
         charsetName[consts[4]] = (byte)consts[1];
         charsetName[consts[5]] = (byte)consts[13];
         charsetName[consts[7]] = (byte)consts[1];
         charsetName[consts[8]] = (byte)consts[98];
         charsetName[consts[10]] = (byte)consts[1];
         charsetName[consts[11]] = (byte)consts[72];
         charsetName[consts[0]] = (byte)consts[1];
         charsetName[consts[27]] = (byte)consts[85];
         // If the charset name is not supported, getBytes throws. false is returned, and the
         // store keeps only the empty record.
         byte[] data = value.getBytes(StringCodec.decode(charsetName));
         // Writes data from offset consts[1] = 0 for data.length bytes into record 1; an empty
         // value writes zero bytes.
         store.setRecord(consts[2], data, consts[1], data.length);
         return true;
      } catch (Exception ignored) {
         return false;
      } finally {
         closeStore(store);
      }
   }

   /**
    * Opens the same store, reads record 1 and decodes it with the same charset saveRecord uses;
    * any exception, such as a missing record or an unknown charset, yields fallback instead. The
    * store is closed whether or not reading succeeded.
    */
   private static String readRecord(int recordId, String fallback) {
      javax.microedition.rms.RecordStore store = null;
      try {
         byte[] storeName = new byte[consts[32]];
         storeName[consts[1]] = (byte)consts[1];
         storeName[consts[2]] = (byte)consts[44];
         storeName[consts[4]] = (byte)consts[1];
         storeName[consts[5]] = (byte)consts[47];
         storeName[consts[7]] = (byte)consts[1];
         storeName[consts[8]] = (byte)consts[102];
         storeName[consts[10]] = (byte)consts[1];
         storeName[consts[11]] = (byte)consts[52];
         storeName[consts[0]] = (byte)consts[1];
         storeName[consts[27]] = (byte)consts[31];
         storeName[consts[29]] = (byte)consts[1];
         storeName[consts[30]] = (byte)consts[50];
         store = RecordStore.hpenRecordStore(
            StringCodec.decode(storeName), consts[2] != 0);
         byte[] record = store.getRecord(consts[2]);
         byte[] charsetName = new byte[consts[29]];
         charsetName[consts[1]] = (byte)consts[1];
         charsetName[consts[2]] = (byte)consts[110];
         charsetName[consts[4]] = (byte)consts[1];
         charsetName[consts[5]] = (byte)consts[13];
         charsetName[consts[7]] = (byte)consts[1];
         charsetName[consts[8]] = (byte)consts[98];
         charsetName[consts[10]] = (byte)consts[1];
         charsetName[consts[11]] = (byte)consts[72];
         charsetName[consts[0]] = (byte)consts[1];
         charsetName[consts[27]] = (byte)consts[85];
         return new String(record, StringCodec.decode(charsetName));
      } catch (Exception e) {
         return fallback;
      } finally {
         closeStore(store);
      }
   }

   public static boolean containsItem(String name) {
      // Passes name through NameUtil.normalize and checks items with equals, so a match needs an
      // item stored exactly in the normalized form; items typed into the add form are stored as
      // typed.
      return items.contains(NameUtil.normalize(name));
   }

   /**
    * Polls the server until running is false: each pass sleeps 3120 ms, opens a socket, sends the
    * login line if not yet logged in, and reads a status line. On the expected status it reads a
    * fixed sequence of lines, fills ServerInfo.data, serverNames and the MainMidlet entry arrays,
    * refreshes the game screen and clears running; connection and parse failures show an error and
    * leave running set, so the next pass tries again.
    */
   public static void runSync() {
      try {
         while(running) {
            // This try catches every Exception from one pass, including InterruptedException from
            // sleep and anything thrown while showing an error, so a bad pass never ends the loop;
            // only non-Exception throwables reach the outer handler.
            try {
               // GameScreen.tick is called before each sleep only until the first login line has
               // been sent.
               if(!requestSent) {
                  GameScreen.tick();
               }

               // The wait comes before connecting, so even the first attempt starts about 3.1
               // seconds after runSync is called.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[consts[22]];
               hostBytes[consts[1]] = (byte)consts[1];
               hostBytes[consts[2]] = (byte)consts[76];
               hostBytes[consts[4]] = (byte)consts[1];
               hostBytes[consts[5]] = (byte)consts[78];
               hostBytes[consts[7]] = (byte)consts[1];
               hostBytes[consts[8]] = (byte)consts[79];
               hostBytes[consts[10]] = (byte)consts[1];
               hostBytes[consts[11]] = (byte)consts[73];
               hostBytes[consts[0]] = (byte)consts[1];
               hostBytes[consts[27]] = (byte)consts[82];
               hostBytes[consts[29]] = (byte)consts[1];
               hostBytes[consts[30]] = (byte)consts[83];
               hostBytes[consts[32]] = (byte)consts[1];
               hostBytes[consts[33]] = (byte)consts[84];
               hostBytes[consts[35]] = (byte)consts[1];
               hostBytes[consts[36]] = (byte)consts[73];
               hostBytes[consts[38]] = (byte)consts[1];
               hostBytes[consts[39]] = (byte)consts[84];
               hostBytes[consts[40]] = (byte)consts[1];
               hostBytes[consts[41]] = (byte)consts[85];
               hostBytes[consts[42]] = (byte)consts[1];
               hostBytes[consts[43]] = (byte)consts[86];
               hostBytes[consts[45]] = (byte)consts[1];
               hostBytes[consts[46]] = (byte)consts[73];
               hostBytes[consts[25]] = (byte)consts[1];
               hostBytes[consts[53]] = (byte)consts[78];
               hostBytes[consts[54]] = (byte)consts[1];
               hostBytes[consts[55]] = (byte)consts[79];
               hostBytes[consts[56]] = (byte)consts[1];
               hostBytes[consts[57]] = (byte)consts[76];
               String host = StringCodec.decode(hostBytes);
               // Host and port are rebuilt on every pass; the port is consts[125], whose sum is
               // computed first and then shifted left by 1, doubling it.
               int port = consts[125];

               try {
                  // try-with-resources closes the socket at the end of each pass, whether or not
                  // reading succeeds, so every pass uses a new connection.
                  try (Socket socket = Net.connect(host, port)) {
                     OutputStream output = socket.getOutputStream();
                     // Autoflush is on, consts[2] != 0, so println sends the login line at once;
                     // without it the line could sit in the buffer while readLine below waits for
                     // a reply.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), consts[2] != 0);
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     // Once an earlier pass has set loggedIn, the login line is skipped and the
                     // status line is read straight away.
                     if(!loggedIn) {
                        writer.println(Session.loginLine);
                        // Set as soon as the line is written, before any reply arrives.
                        requestSent = consts[2] != 0;
                     }

                     // When the server closes the stream, readLine returns null and trim throws,
                     // which lands in the connectError handler below; it shows an error and the
                     // loop retries.
                     String status = reader.readLine().trim();

                     byte[] okBytes = new byte[consts[4]];
                     okBytes[consts[1]] = (byte)consts[1];
                     okBytes[consts[2]] = (byte)consts[76];

                     // loggedIn is overwritten on every pass from this comparison with a two-byte
                     // status string.
                     loggedIn = status.equals(StringCodec.decode(okBytes));
                     if(loggedIn) {
                        // After the status the reply is read in this order: a title line, a line
                        // count n, n body lines, a footer line, an entry line and a name line.
                        String title = reader.readLine();

                        // A non-numeric count throws NumberFormatException, which the connectError
                        // handler catches because it lies outside the inner try; a count of 0 or
                        // less leaves body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line is followed by a two-byte line end, so n = 2 with lines x
                        // and y gives x<end>y<end>.
                        for(int line = consts[1]; line < lineCount; ++line) {
                           StringBuffer appended = body.append(reader.readLine());

                           byte[] lineEnd = new byte[consts[4]];
                           lineEnd[consts[1]] = (byte)consts[1];
                           lineEnd[consts[2]] = (byte)consts[29];

                           appended.append(StringCodec.decode(lineEnd));
                        }

                        String footer = reader.readLine();
                        // Three elements are appended on every logged-in pass; a retry after a
                        // parse error appends three more.
                        ServerInfo.data.addElement(title);
                        ServerInfo.data.addElement(body.toString());
                        ServerInfo.data.addElement(footer);
                        String entryLine = reader.readLine();
                        String nameLine = reader.readLine();

                        byte[] nameSeparator = new byte[consts[4]];
                        nameSeparator[consts[1]] = (byte)consts[1];
                        nameSeparator[consts[2]] = (byte)consts[71];

                        // serverNames is appended to and never cleared here, so a repeated pass
                        // adds the names again.
                        String[] names = Utils.split(nameLine, StringCodec.decode(nameSeparator));

                        for(int index = consts[1]; index < names.length; ++index) {
                           serverNames.addElement(names[index].trim());
                        }

                        // Cleared before the entries are parsed, so it stays null even if the
                        // parsing below fails.
                        GameScreen.cachedData = null;

                        try {
                           byte[] entrySeparator = new byte[consts[4]];
                           entrySeparator[consts[1]] = (byte)consts[1];
                           entrySeparator[consts[2]] = (byte)consts[71];

                           String[] entries = Utils.split(entryLine, StringCodec.decode(entrySeparator));
                           // All five arrays are sized to the entry count and replaced together,
                           // so they stay parallel by index.
                           MainMidlet.entryNames = new String[entries.length];
                           MainMidlet.entryValues = new String[entries.length];
                           MainMidlet.entryIds = new short[entries.length];
                           MainMidlet.entryTypes = new byte[entries.length];
                           MainMidlet.entryOrder = new int[entries.length];

                           for(int index = consts[1]; index < entries.length; ++index) {
                              String entry = entries[index].trim();

                              byte[] fieldSeparator = new byte[consts[4]];
                              fieldSeparator[consts[1]] = (byte)consts[1];
                              fieldSeparator[consts[2]] = (byte)consts[87];

                              // Fields 0 to 3 go to entryNames, entryValues, entryIds and
                              // entryTypes; fewer than four fields, or a value that will not parse
                              // as a short or a byte, throws into parseError and leaves the arrays
                              // partly filled.
                              String[] fields = Utils.split(entry, StringCodec.decode(fieldSeparator));
                              MainMidlet.entryNames[index] = fields[consts[1]];
                              MainMidlet.entryValues[index] = fields[consts[2]];
                              MainMidlet.entryIds[index] = Short.parseShort(fields[consts[4]]);
                              MainMidlet.entryTypes[index] = Byte.parseByte(fields[consts[5]]);
                              // entryOrder starts as the identity order, for example 0, 1, 2 for
                              // three entries.
                              MainMidlet.entryOrder[index] = index;
                           }

                           // These run only after every entry has parsed; if any of them throws,
                           // the parse error message is shown and running stays true.
                           MainMidlet.applyEntries();
                           Loader.reload();
                           GameScreen.reset();
                           GameScreen.view.refresh();
                           // consts[1] != 0 is false, and this is the only statement in runSync
                           // that clears running; it is reached only after a full reply and all
                           // four refresh calls.
                           running = consts[1] != 0;
                        } catch (Exception parseError) {
                           // Parse failures keep loggedIn true, so the next pass reads the status
                           // without sending the login line again.
                           byte[] errorText = new byte[consts[78]];
                           errorText[consts[1]] = (byte)consts[1];
                           errorText[consts[2]] = (byte)consts[102];
                           errorText[consts[4]] = (byte)consts[22];
                           errorText[consts[5]] = (byte)consts[126];
                           errorText[consts[7]] = (byte)consts[1];
                           errorText[consts[8]] = (byte)consts[52];
                           errorText[consts[10]] = (byte)consts[1];
                           errorText[consts[11]] = (byte)consts[28];
                           errorText[consts[0]] = (byte)consts[1];
                           errorText[consts[27]] = (byte)consts[77];
                           errorText[consts[29]] = (byte)consts[1];
                           errorText[consts[30]] = (byte)consts[6];
                           errorText[consts[32]] = (byte)consts[1];
                           errorText[consts[33]] = (byte)consts[18];
                           errorText[consts[35]] = (byte)consts[1];
                           errorText[consts[36]] = (byte)consts[127];
                           errorText[consts[38]] = (byte)consts[1];
                           errorText[consts[39]] = (byte)consts[28];
                           errorText[consts[40]] = (byte)consts[1];
                           errorText[consts[41]] = (byte)consts[127];
                           errorText[consts[42]] = (byte)consts[1];
                           errorText[consts[43]] = (byte)consts[18];
                           errorText[consts[45]] = (byte)consts[1];
                           errorText[consts[46]] = (byte)consts[9];
                           errorText[consts[25]] = (byte)consts[1];
                           errorText[consts[53]] = (byte)consts[14];
                           errorText[consts[54]] = (byte)consts[1];
                           errorText[consts[55]] = (byte)consts[28];
                           errorText[consts[56]] = (byte)consts[1];
                           errorText[consts[57]] = (byte)consts[31];
                           errorText[consts[22]] = (byte)consts[1];
                           errorText[consts[59]] = (byte)consts[34];
                           errorText[consts[28]] = (byte)consts[1];
                           errorText[consts[60]] = (byte)consts[37];
                           errorText[consts[61]] = (byte)consts[1];
                           errorText[consts[62]] = (byte)consts[14];
                           errorText[consts[63]] = (byte)consts[1];
                           errorText[consts[64]] = (byte)consts[28];
                           errorText[consts[65]] = (byte)consts[1];
                           errorText[consts[66]] = (byte)consts[31];
                           errorText[consts[67]] = (byte)consts[1];
                           errorText[consts[68]] = (byte)consts[128];
                           errorText[consts[69]] = (byte)consts[1];
                           errorText[consts[70]] = (byte)consts[129];
                           errorText[consts[71]] = (byte)consts[1];
                           errorText[consts[72]] = (byte)consts[130];
                           errorText[consts[73]] = (byte)consts[1];
                           errorText[consts[74]] = (byte)consts[128];
                           errorText[consts[75]] = (byte)consts[1];
                           errorText[consts[76]] = (byte)consts[129];
                           GameScreen.showError(StringCodec.decode(errorText));
                        }
                     } else {
                        // For any other status the following line is shown as the error text;
                        // loggedIn is now false, so the next pass sends the login line again.
                        GameScreen.showError(reader.readLine());
                     }
                  }
               } catch (Exception connectError) {
                  // Covers failed connections and any error outside the entry parsing, such as a
                  // malformed count or an early end of stream; running is left untouched, so the
                  // loop tries again.
                  connectError.printStackTrace();
                  byte[] errorText = new byte[consts[85]];
                  errorText[consts[1]] = (byte)consts[1];
                  errorText[consts[2]] = (byte)consts[20];
                  errorText[consts[4]] = (byte)consts[1];
                  errorText[consts[5]] = (byte)consts[14];
                  errorText[consts[7]] = (byte)consts[1];
                  errorText[consts[8]] = (byte)consts[121];
                  errorText[consts[10]] = (byte)consts[1];
                  errorText[consts[11]] = (byte)consts[9];
                  errorText[consts[0]] = (byte)consts[1];
                  errorText[consts[27]] = (byte)consts[12];
                  errorText[consts[29]] = (byte)consts[1];
                  errorText[consts[30]] = (byte)consts[28];
                  errorText[consts[32]] = (byte)consts[1];
                  errorText[consts[33]] = (byte)consts[50];
                  errorText[consts[35]] = (byte)consts[1];
                  errorText[consts[36]] = (byte)consts[14];
                  errorText[consts[38]] = (byte)consts[22];
                  errorText[consts[39]] = (byte)consts[131];
                  errorText[consts[40]] = (byte)consts[1];
                  errorText[consts[41]] = (byte)consts[28];
                  errorText[consts[42]] = (byte)consts[1];
                  errorText[consts[43]] = (byte)consts[47];
                  errorText[consts[45]] = (byte)consts[22];
                  errorText[consts[46]] = (byte)consts[132];
                  errorText[consts[25]] = (byte)consts[1];
                  errorText[consts[53]] = (byte)consts[50];
                  errorText[consts[54]] = (byte)consts[1];
                  errorText[consts[55]] = (byte)consts[28];
                  errorText[consts[56]] = (byte)consts[1];
                  errorText[consts[57]] = (byte)consts[9];
                  errorText[consts[22]] = (byte)consts[22];
                  errorText[consts[59]] = (byte)consts[51];
                  errorText[consts[28]] = (byte)consts[1];
                  errorText[consts[60]] = (byte)consts[52];
                  errorText[consts[61]] = (byte)consts[1];
                  errorText[consts[62]] = (byte)consts[28];
                  errorText[consts[63]] = (byte)consts[1];
                  errorText[consts[64]] = (byte)consts[50];
                  errorText[consts[65]] = (byte)consts[22];
                  errorText[consts[66]] = (byte)consts[133];
                  errorText[consts[67]] = (byte)consts[1];
                  errorText[consts[68]] = (byte)consts[52];
                  errorText[consts[69]] = (byte)consts[1];
                  errorText[consts[70]] = (byte)consts[28];
                  errorText[consts[71]] = (byte)consts[1];
                  errorText[consts[72]] = (byte)consts[31];
                  errorText[consts[73]] = (byte)consts[1];
                  errorText[consts[74]] = (byte)consts[128];
                  errorText[consts[75]] = (byte)consts[1];
                  errorText[consts[76]] = (byte)consts[129];
                  errorText[consts[78]] = (byte)consts[1];
                  errorText[consts[79]] = (byte)consts[130];
                  errorText[consts[81]] = (byte)consts[1];
                  errorText[consts[82]] = (byte)consts[128];
                  errorText[consts[83]] = (byte)consts[1];
                  errorText[consts[84]] = (byte)consts[129];
                  GameScreen.showError(StringCodec.decode(errorText));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable undeclared$) {
         // Only non-Exception throwables get here, since the inner handler catches every
         // Exception; rethrow$ passes them on unchanged.
         throw rethrow$(undeclared$);
      }
   }

   // Fills the table of integer constants used throughout this class.
   private static void initConstants() {
      // Each entry is built from string lengths, XORs and shifts: consts[1] = 0x19 & ~0x19 = 0,
      // consts[2] = 1, consts[4] = 1 << 1 = 2 and consts[124] = -1. Every other method reads this
      // table, so it must be filled before any of them run.
      consts = new int[134];
      // 1 << 3 = 8.
      consts[0] = " ".length() << "   ".length();
      // Both XORs give 0x19, and a value ANDed with its own complement is 0.
      consts[1] = (0x57 ^ 0x4E) & ~(0x47 ^ 0x5E);
      consts[2] = " ".length();
      consts[3] = (0x1D ^ 0x16) << "   ".length();
      consts[4] = " ".length() << " ".length();
      consts[5] = "   ".length();
      consts[6] = 0x2E ^ 0x41;
      consts[7] = " ".length() << (" ".length() << " ".length());
      consts[8] = 0xBC ^ 0xB9;
      consts[9] = (0x76 ^ 0x41) << " ".length();
      consts[10] = "   ".length() << " ".length();
      consts[11] = 0xB3 ^ 0xB4;
      consts[12] = 0xDA ^ 0xBD;
      consts[13] = (0x4A ^ 0x5F) << (" ".length() << " ".length());
      consts[14] = (0x20 ^ 0x2D) << "   ".length();
      consts[15] = -(0x7B ^ 0x6D);
      consts[16] = 0xF3 ^ 0x9E;
      consts[17] = -(0x1A ^ 0x17);
      consts[18] = 0xCF ^ 0xAE;
      consts[19] = 0xEA ^ 0xA5;
      consts[20] = 0xF1 ^ 0xBA;
      consts[21] = (0xBA ^ 0xB3) << "   ".length();
      consts[22] = (0x9B ^ 0x94) << " ".length();
      consts[23] = -(0x67 ^ 0x7E);
      consts[24] = 0x76 ^ 0xF;
      consts[25] = "   ".length() << "   ".length();
      consts[26] = (0x2A ^ 0x3B) << (" ".length() << " ".length());
      consts[27] = 3 ^ 0xA;
      consts[28] = " ".length() << (0x4A ^ 0x4F);
      consts[29] = (0xB6 ^ 0xB3) << " ".length();
      consts[30] = 0xB5 ^ 0xBE;
      consts[31] = 0x2C ^ 0x5F;
      consts[32] = "   ".length() << (" ".length() << " ".length());
      consts[33] = 0x9F ^ 0x92;
      consts[34] = -(0xAC ^ 0xB3);
      consts[35] = (0x54 ^ 0x53) << " ".length();
      consts[36] = 0x1C ^ 0x13;
      consts[37] = 0x7F ^ 0x1C;
      consts[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[39] = 0x34 ^ 0x25;
      consts[40] = (0xA0 ^ 0xA9) << " ".length();
      consts[41] = 0x81 ^ 0x92;
      consts[42] = (0x1F ^ 0x1A) << (" ".length() << " ".length());
      consts[43] = 0x1D ^ 8;
      consts[44] = (0xBA ^ 0xBD) << (" ".length() << (" ".length() << " ".length()));
      consts[45] = (0x48 ^ 0x43) << " ".length();
      consts[46] = 0x31 ^ 0x26;
      consts[47] = 0 ^ 0x6B;
      consts[48] = (0x7B ^ 0x54) << " ".length();
      consts[49] = -(0x5A ^ 0x47);
      consts[50] = (0 ^ 0x1D) << (" ".length() << " ".length());
      consts[51] = -(0x3F ^ 0x10);
      consts[52] = 0xF ^ 0x66;
      consts[53] = 0xDB ^ 0xC2;
      consts[54] = (0xCF ^ 0xC2) << " ".length();
      consts[55] = 0x69 ^ 0x72;
      consts[56] = (0x51 ^ 0x56) << (" ".length() << " ".length());
      consts[57] = 0xB6 ^ 0xAB;
      consts[58] = -(0x2F ^ 0x7F);
      consts[59] = 0x33 ^ 0x2C;
      consts[60] = 0x60 ^ 0x41;
      consts[61] = (0x97 ^ 0x86) << " ".length();
      consts[62] = 0xB5 ^ 0x96;
      consts[63] = (0xB5 ^ 0xBC) << (" ".length() << " ".length());
      consts[64] = 0x1A ^ 0x3F;
      consts[65] = (0x57 ^ 0x44) << " ".length();
      consts[66] = 0x9E ^ 0xB9;
      consts[67] = (0x31 ^ 0x34) << "   ".length();
      consts[68] = 0x16 ^ 0x3F;
      consts[69] = (0xD7 ^ 0xC2) << " ".length();
      consts[70] = 0xAC ^ 0x87;
      consts[71] = (0x6E ^ 0x65) << (" ".length() << " ".length());
      consts[72] = 0x71 ^ 0x5C;
      consts[73] = (0x75 ^ 0x62) << " ".length();
      consts[74] = 0xF ^ 0x20;
      consts[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[76] = 0x24 ^ 0x15;
      consts[77] = (0x2C ^ 0x37) << (" ".length() << " ".length());
      consts[78] = (0x87 ^ 0x9E) << " ".length();
      consts[79] = 0x81 ^ 0xB2;
      consts[80] = -(0xB7 ^ 0x8E);
      consts[81] = (0x57 ^ 0x5A) << (" ".length() << " ".length());
      consts[82] = 0x86 ^ 0xB3;
      consts[83] = (0x98 ^ 0x83) << " ".length();
      consts[84] = 0x1F ^ 0x28;
      consts[85] = (0x33 ^ 0x34) << "   ".length();
      consts[86] = 0x5D ^ 0x64;
      consts[87] = (0x37 ^ 0x2A) << " ".length();
      consts[88] = 0x6C ^ 0x57;
      consts[89] = (7 ^ 8) << (" ".length() << " ".length());
      consts[90] = 0x7D ^ 0x40;
      consts[91] = (0x5F ^ 0x40) << " ".length();
      consts[92] = 0x7E ^ 0x41;
      consts[93] = " ".length() << ("   ".length() << " ".length());
      consts[94] = 0x15 ^ 0x54;
      consts[95] = (0x38 ^ 0x19) << " ".length();
      consts[96] = 0x47 ^ 4;
      consts[97] = 0xC4 ^ 0x81;
      consts[98] = (0x44 ^ 0x67) << " ".length();
      consts[99] = 0x29 ^ 0x6E;
      consts[100] = 0x8E ^ 0xC7;
      consts[101] = (0x7E ^ 0x5B) << " ".length();
      consts[102] = (0x7F ^ 0x6C) << (" ".length() << " ".length());
      consts[103] = 0xC1 ^ 0x8C;
      consts[104] = -(0xDF ^ 0x96);
      consts[105] = (0x85 ^ 0xA2) << " ".length();
      consts[106] = (0x21 ^ 0x24) << (" ".length() << (" ".length() << " ".length()));
      consts[107] = 0xE2 ^ 0xB3;
      consts[108] = (0xC ^ 0x25) << " ".length();
      consts[109] = 0xE2 ^ 0xB1;
      consts[110] = 0x94 ^ 0xC1;
      consts[111] = (0x26 ^ 0xD) << " ".length();
      consts[112] = 0x75 ^ 0x22;
      consts[113] = 0x39 ^ 0x60;
      consts[114] = (0x11 ^ 0x3C) << " ".length();
      consts[115] = 0x55 ^ 0xE;
      consts[116] = (0x51 ^ 0x46) << (" ".length() << " ".length());
      consts[117] = 0xE2 ^ 0xBF;
      consts[118] = (0x12 ^ 0x1D) << "   ".length();
      consts[119] = 0xB6 ^ 0xC3;
      consts[120] = -(0x84 ^ 0xA4);
      consts[121] = -(0x7D ^ 0x71);
      consts[122] = -(0xF4 ^ 0xB1);
      // + and - bind tighter than <<, so this is 625 << 3 = 5000.
      consts[123] = 194 + 349 - 434 + 516 << "   ".length();
      // -1, the value loadItems compares against indexOf results.
      consts[124] = -" ".length();
      consts[125] = 2494 + 1417 - 699 + 121 << " ".length();
      consts[126] = -(0xEA ^ 0xC3);
      consts[127] = (0 ^ 0x19) << (" ".length() << " ".length());
      consts[128] = 0xA6 ^ 0xC3;
      consts[129] = (0x4E ^ 0x77) << " ".length();
      consts[130] = (0x89 ^ 0xB2) << " ".length();
      consts[131] = -(0x35 ^ 8);
      consts[132] = -(0x86 ^ 0xC7);
      consts[133] = -(0x3C ^ 0x19);
   }

   /**
    * Drops all static state, the constants table included; cinitclone has to run again before the
    * constructor, getInstance, containsItem or any command handling, since they read consts or
    * items.
    */
   public static void clears() {
      items = null;
      instance = null;
      running = false;
      loggedIn = false;
      serverNames = null;
      requestSent = false;
      consts = null;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it
      // is without the caller declaring it; the RuntimeException return type only lets callers
      // write throw rethrow$(...), and the method never returns normally.
      throw (T) thrown;
   }
}
