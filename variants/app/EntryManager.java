/*
 * Keeps a shared list of text entries that is loaded from a record store when an EntryManager is
 * built, shown and edited through MIDP screens, and written back when the user saves. It also runs
 * a polling loop that fetches session data from a server over a socket. The constructor parses
 * stored entries into the static Vector and builds five commands. showEntries picks a List or an
 * info Form, and commandAction handles the commands from those screens and from the add form.
 * saveRecord and loadRecord both work on record 1 of one named store. Every method indexes the
 * static constants table, so initConstants must run first, as cinitclone does.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

/**
 * Serves as its own CommandListener, so commands from the entry list, the info form and the add
 * form all reach commandAction, which tells them apart by reference.
 */
public final class EntryManager implements javax.microedition.lcdui.CommandListener {
   /**
    * Added to both the entry list and the info form; it deletes the store and rewrites record 1
    * from the whole entries Vector.
    */
   private javax.microedition.lcdui.Command saveCommand;
   /**
    * Added to both the entry list and the info form; it opens a freshly built add form.
    */
   private javax.microedition.lcdui.Command addCommand;
   /**
    * Added only to the entry List, never to the info form, because its handler reads the List's
    * selection.
    */
   private javax.microedition.lcdui.Command deleteCommand;
   /**
    * Added only to the add form; it reads nameField and then rebuilds the entry screens.
    */
   private javax.microedition.lcdui.Command okCommand;
   private javax.microedition.lcdui.Command cancelCommand;
   /**
    * Rebuilt from scratch on each showEntries call that finds entries; the delete handler reads
    * its selected index, so it must exist before delete can fire.
    */
   private javax.microedition.lcdui.List entryList;
   private javax.microedition.lcdui.Form addForm;
   private javax.microedition.lcdui.Form infoForm;
   /**
    * Replaced every time the add form is built, so the ok handler always reads the field of the
    * most recent form.
    */
   private javax.microedition.lcdui.TextField nameField;
   /**
    * Stays null if the image cannot be loaded, and List.append then shows text-only rows.
    */
   private javax.microedition.lcdui.Image icon;
   /**
    * Static and shared by every instance; each constructor call appends the stored record's parts
    * again, and commandAction changes it in place. It holds Strings only.
    */
   private static java.util.Vector entries;
   public static EntryManager instance;
   /**
    * Loop flag for runSyncLoop; the loop clears it itself once an item table is fully parsed and
    * refreshed, and clears() resets it.
    */
   public static boolean running;
   /**
    * True only after the latest status line matched; while false, each connection sends the
    * greeting again.
    */
   public static boolean handshakeDone;
   /**
    * Gets the trimmed names from the server's list line on each pass that gets past the status
    * check; nothing in this class empties it.
    */
   public static RemoteList remoteEntries;
   /**
    * Set once the greeting has been written; until then each loop pass shows the connecting screen
    * before its pause.
    */
   public static boolean greeted;
   private static int[] constants;

   static { Static.regClass(151); cinitclone(); }

   /**
    * Order matters here: the constants table must be filled before the constructor runs, and
    * entries must exist before the constructor appends parsed parts to it. After clears() this
    * rebuilds all static state, and the new constructor call reloads entries from the store.
    */
   public static void cinitclone() {
      initConstants();
      entries = new java.util.Vector<>();
      // The constructor runs parseStoredEntries, so this line also fills entries from record 1.
      instance = new EntryManager();
      remoteEntries = new RemoteList();
   }

   /**
    * Creates an instance only when the field is null. Each construction parses the stored record
    * again into the shared Vector.
    */
   public static EntryManager getInstance() {
      if (instance == null) {
         instance = new EntryManager();
      }
      return instance;
   }

   public EntryManager() {
      // Runs before any screen is built, so entries holds the stored list even if the screens are
      // never shown.
      parseStoredEntries();
      // Each label is built by filling a byte array whose length and positions come from the
      // table, and then decoding it with StringCodec.decode. The Command arguments that follow are
      // label, type and priority, also read from the table.
      byte[] bs = new byte[constants[0]];
      bs[constants[1]] = (byte) constants[1];
      bs[constants[2]] = (byte) constants[3];
      bs[constants[4]] = (byte) constants[1];
      bs[constants[5]] = (byte) constants[6];
      bs[constants[7]] = (byte) constants[1];
      bs[constants[8]] = (byte) constants[9];
      bs[constants[10]] = (byte) constants[1];
      bs[constants[11]] = (byte) constants[12];
      this.saveCommand = new javax.microedition.lcdui.Command(StringCodec.decode(bs), constants[11], constants[2]);
      byte[] bs1 = new byte[constants[0]];
      bs1[constants[1]] = (byte) constants[1];
      bs1[constants[2]] = (byte) constants[13];
      bs1[constants[4]] = (byte) constants[1];
      bs1[constants[5]] = (byte) constants[14];
      bs1[constants[7]] = (byte) constants[1];
      bs1[constants[8]] = (byte) constants[15];
      bs1[constants[10]] = (byte) constants[1];
      bs1[constants[11]] = (byte) constants[16];
      this.addCommand = new javax.microedition.lcdui.Command(StringCodec.decode(bs1), constants[2], constants[2]);
      byte[] bs2 = new byte[constants[10]];
      bs2[constants[1]] = (byte) constants[1];
      bs2[constants[2]] = (byte) constants[3];
      bs2[constants[4]] = (byte) constants[1];
      bs2[constants[5]] = (byte) constants[17];
      bs2[constants[7]] = (byte) constants[1];
      bs2[constants[8]] = (byte) constants[18];
      this.deleteCommand = new javax.microedition.lcdui.Command(StringCodec.decode(bs2), constants[2], constants[4]);
      byte[] bs3 = new byte[constants[7]];
      bs3[constants[1]] = (byte) constants[1];
      bs3[constants[2]] = (byte) constants[19];
      bs3[constants[4]] = (byte) constants[1];
      bs3[constants[5]] = (byte) constants[20];
      this.okCommand = new javax.microedition.lcdui.Command(StringCodec.decode(bs3), constants[7], constants[2]);
      byte[] bs4 = new byte[constants[10]];
      bs4[constants[1]] = (byte) constants[1];
      bs4[constants[2]] = (byte) constants[21];
      bs4[constants[4]] = (byte) constants[22];
      bs4[constants[5]] = (byte) constants[23];
      bs4[constants[7]] = (byte) constants[1];
      bs4[constants[8]] = (byte) constants[24];
      this.cancelCommand = new javax.microedition.lcdui.Command(StringCodec.decode(bs4), constants[11], constants[2]);
   }

   /**
    * Chooses the screen by the size of entries. A non-empty Vector gets a List of every entry with
    * the save, add and delete commands. An empty one gets an info Form with a fixed message and
    * only save and add. Both screens are new objects on each call and are made current on the
    * MIDlet's Display.
    */
   public final void showEntries() {
      if (entries.size() > 0) {
         // A failed image load is swallowed. icon keeps what it held before, which is null on the
         // first call, and the List is built anyway.
         try {
            byte[] bs = new byte[constants[42]];
            bs[constants[1]] = (byte) constants[1];
            bs[constants[2]] = (byte) constants[74];
            bs[constants[4]] = (byte) constants[1];
            bs[constants[5]] = (byte) constants[118];
            bs[constants[7]] = (byte) constants[1];
            bs[constants[8]] = (byte) constants[76];
            bs[constants[10]] = (byte) constants[1];
            bs[constants[11]] = (byte) constants[74];
            bs[constants[0]] = (byte) constants[1];
            bs[constants[27]] = (byte) constants[47];
            bs[constants[29]] = (byte) constants[1];
            bs[constants[30]] = (byte) constants[50];
            bs[constants[32]] = (byte) constants[1];
            bs[constants[33]] = (byte) constants[73];
            bs[constants[35]] = (byte) constants[1];
            bs[constants[36]] = (byte) constants[44];
            bs[constants[38]] = (byte) constants[1];
            bs[constants[39]] = (byte) constants[9];
            bs[constants[40]] = (byte) constants[1];
            bs[constants[41]] = (byte) constants[12];
            // Image.createImage with a String argument loads an image resource by that name.
            this.icon = javax.microedition.lcdui.Image.createImage(StringCodec.decode(bs));
         } catch (Exception e) {
         }

         // The List title; the info form below is titled from the same bytes, so both screens show
         // one title.
         byte[] bs = new byte[constants[25]];
         bs[constants[1]] = (byte) constants[1];
         bs[constants[2]] = (byte) constants[26];
         bs[constants[4]] = (byte) constants[1];
         bs[constants[5]] = (byte) constants[18];
         bs[constants[7]] = (byte) constants[1];
         bs[constants[8]] = (byte) constants[9];
         bs[constants[10]] = (byte) constants[1];
         bs[constants[11]] = (byte) constants[14];
         bs[constants[0]] = (byte) constants[1];
         bs[constants[27]] = (byte) constants[28];
         bs[constants[29]] = (byte) constants[1];
         bs[constants[30]] = (byte) constants[31];
         bs[constants[32]] = (byte) constants[1];
         bs[constants[33]] = (byte) constants[34];
         bs[constants[35]] = (byte) constants[1];
         bs[constants[36]] = (byte) constants[37];
         bs[constants[38]] = (byte) constants[1];
         bs[constants[39]] = (byte) constants[14];
         bs[constants[40]] = (byte) constants[1];
         bs[constants[41]] = (byte) constants[28];
         bs[constants[42]] = (byte) constants[1];
         bs[constants[43]] = (byte) constants[44];
         bs[constants[45]] = (byte) constants[1];
         bs[constants[46]] = (byte) constants[47];
         this.entryList = new javax.microedition.lcdui.List(StringCodec.decode(bs), constants[5]);

         // Appends in Vector order, so right after this loop List index i names entries element i.
         for (int i1 = constants[1]; i1 < entries.size(); i1++) {
            String s = (String) entries.elementAt(i1);
            this.entryList.append(s, this.icon);
         }

         // The commands are added again on every rebuild because the List is a new object each
         // time.
         this.entryList.addCommand(this.saveCommand);
         this.entryList.addCommand(this.addCommand);
         this.entryList.addCommand(this.deleteCommand);
         this.entryList.setCommandListener(this);
         // Replaces whatever screen was current, including the add form when called after ok or
         // cancel.
         Display.getDisplay(MainMidlet.midlet).setCurrent(this.entryList);
         return;
      }

      // Reached only when entries is empty; this branch builds no List.
      byte[] bs = new byte[constants[25]];
      bs[constants[1]] = (byte) constants[1];
      bs[constants[2]] = (byte) constants[26];
      bs[constants[4]] = (byte) constants[1];
      bs[constants[5]] = (byte) constants[18];
      bs[constants[7]] = (byte) constants[1];
      bs[constants[8]] = (byte) constants[9];
      bs[constants[10]] = (byte) constants[1];
      bs[constants[11]] = (byte) constants[14];
      bs[constants[0]] = (byte) constants[1];
      bs[constants[27]] = (byte) constants[28];
      bs[constants[29]] = (byte) constants[1];
      bs[constants[30]] = (byte) constants[31];
      bs[constants[32]] = (byte) constants[1];
      bs[constants[33]] = (byte) constants[34];
      bs[constants[35]] = (byte) constants[1];
      bs[constants[36]] = (byte) constants[37];
      bs[constants[38]] = (byte) constants[1];
      bs[constants[39]] = (byte) constants[14];
      bs[constants[40]] = (byte) constants[1];
      bs[constants[41]] = (byte) constants[28];
      bs[constants[42]] = (byte) constants[1];
      bs[constants[43]] = (byte) constants[44];
      bs[constants[45]] = (byte) constants[1];
      bs[constants[46]] = (byte) constants[47];
      this.infoForm = new javax.microedition.lcdui.Form(StringCodec.decode(bs));
      javax.microedition.lcdui.Form form = this.infoForm;
      // The message body is built the same way as the titles and added to the form as one string
      // item.
      byte[] bs1 = new byte[constants[48]];
      bs1[constants[1]] = (byte) constants[1];
      bs1[constants[2]] = (byte) constants[21];
      bs1[constants[4]] = (byte) constants[1];
      bs1[constants[5]] = (byte) constants[49];
      bs1[constants[7]] = (byte) constants[1];
      bs1[constants[8]] = (byte) constants[24];
      bs1[constants[10]] = (byte) constants[1];
      bs1[constants[11]] = (byte) constants[28];
      bs1[constants[0]] = (byte) constants[1];
      bs1[constants[27]] = (byte) constants[50];
      bs1[constants[29]] = (byte) constants[1];
      bs1[constants[30]] = (byte) constants[14];
      bs1[constants[32]] = (byte) constants[1];
      bs1[constants[33]] = (byte) constants[15];
      bs1[constants[35]] = (byte) constants[1];
      bs1[constants[36]] = (byte) constants[16];
      bs1[constants[38]] = (byte) constants[1];
      bs1[constants[39]] = (byte) constants[28];
      bs1[constants[40]] = (byte) constants[2];
      bs1[constants[41]] = (byte) constants[39];
      bs1[constants[42]] = (byte) constants[22];
      bs1[constants[43]] = (byte) constants[51];
      bs1[constants[45]] = (byte) constants[1];
      bs1[constants[46]] = (byte) constants[52];
      bs1[constants[25]] = (byte) constants[1];
      bs1[constants[53]] = (byte) constants[28];
      bs1[constants[54]] = (byte) constants[1];
      bs1[constants[55]] = (byte) constants[50];
      bs1[constants[56]] = (byte) constants[2];
      bs1[constants[57]] = (byte) constants[58];
      bs1[constants[22]] = (byte) constants[22];
      bs1[constants[59]] = (byte) constants[49];
      bs1[constants[28]] = (byte) constants[1];
      bs1[constants[60]] = (byte) constants[9];
      bs1[constants[61]] = (byte) constants[1];
      bs1[constants[62]] = (byte) constants[12];
      bs1[constants[63]] = (byte) constants[1];
      bs1[constants[64]] = (byte) constants[28];
      bs1[constants[65]] = (byte) constants[1];
      bs1[constants[66]] = (byte) constants[44];
      bs1[constants[67]] = (byte) constants[1];
      bs1[constants[68]] = (byte) constants[47];
      bs1[constants[69]] = (byte) constants[1];
      bs1[constants[70]] = (byte) constants[28];
      bs1[constants[71]] = (byte) constants[1];
      bs1[constants[72]] = (byte) constants[67];
      bs1[constants[73]] = (byte) constants[1];
      bs1[constants[74]] = (byte) constants[28];
      bs1[constants[75]] = (byte) constants[1];
      bs1[constants[76]] = (byte) constants[77];
      bs1[constants[78]] = (byte) constants[22];
      bs1[constants[79]] = (byte) constants[80];
      bs1[constants[81]] = (byte) constants[1];
      bs1[constants[82]] = (byte) constants[9];
      bs1[constants[83]] = (byte) constants[1];
      bs1[constants[84]] = (byte) constants[14];
      bs1[constants[85]] = (byte) constants[1];
      bs1[constants[86]] = (byte) constants[28];
      bs1[constants[87]] = (byte) constants[1];
      bs1[constants[88]] = (byte) constants[87];
      bs1[constants[89]] = (byte) constants[1];
      bs1[constants[90]] = (byte) constants[28];
      bs1[constants[91]] = (byte) constants[1];
      bs1[constants[92]] = (byte) constants[18];
      bs1[constants[93]] = (byte) constants[1];
      bs1[constants[94]] = (byte) constants[47];
      bs1[constants[95]] = (byte) constants[1];
      bs1[constants[96]] = (byte) constants[9];
      bs1[constants[26]] = (byte) constants[1];
      bs1[constants[97]] = (byte) constants[78];
      bs1[constants[98]] = (byte) constants[1];
      bs1[constants[99]] = (byte) constants[28];
      bs1[constants[21]] = (byte) constants[1];
      bs1[constants[100]] = (byte) constants[14];
      bs1[constants[101]] = (byte) constants[1];
      bs1[constants[20]] = (byte) constants[6];
      bs1[constants[102]] = (byte) constants[22];
      bs1[constants[103]] = (byte) constants[104];
      bs1[constants[105]] = (byte) constants[1];
      bs1[constants[19]] = (byte) constants[37];
      bs1[constants[106]] = (byte) constants[1];
      bs1[constants[107]] = (byte) constants[28];
      bs1[constants[108]] = (byte) constants[1];
      bs1[constants[109]] = (byte) constants[18];
      bs1[constants[13]] = (byte) constants[1];
      bs1[constants[110]] = (byte) constants[47];
      bs1[constants[111]] = (byte) constants[1];
      bs1[constants[112]] = (byte) constants[9];
      bs1[constants[3]] = (byte) constants[1];
      bs1[constants[113]] = (byte) constants[79];
      bs1[constants[114]] = (byte) constants[1];
      bs1[constants[115]] = (byte) constants[28];
      bs1[constants[116]] = (byte) constants[1];
      bs1[constants[117]] = (byte) constants[68];
      form.append(StringCodec.decode(bs1));
      // The delete command is left off here because no List exists in this branch to supply a
      // selection.
      this.infoForm.addCommand(this.saveCommand);
      this.infoForm.addCommand(this.addCommand);
      this.infoForm.setCommandListener(this);
      Display.getDisplay(MainMidlet.midlet).setCurrent(this.infoForm);
   }

   /**
    * Checks the command by reference against each command field in turn. The checks are separate
    * ifs, but the five commands are distinct objects, so at most one branch does any work per
    * call. The displayable argument is not read.
    */
   @Override
   public final void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable displayable) {
      if (command == this.saveCommand) {
         // Same store name as saveRecord and loadRecord. Deleting it first means saveRecord
         // normally recreates the store and writes a fresh record 1; a failed delete is ignored
         // and the save still goes ahead.
         byte[] bs = new byte[constants[32]];
         bs[constants[1]] = (byte) constants[1];
         bs[constants[2]] = (byte) constants[44];
         bs[constants[4]] = (byte) constants[1];
         bs[constants[5]] = (byte) constants[47];
         bs[constants[7]] = (byte) constants[1];
         bs[constants[8]] = (byte) constants[102];
         bs[constants[10]] = (byte) constants[1];
         bs[constants[11]] = (byte) constants[52];
         bs[constants[0]] = (byte) constants[1];
         bs[constants[27]] = (byte) constants[31];
         bs[constants[29]] = (byte) constants[1];
         bs[constants[30]] = (byte) constants[50];
         deleteStore(StringCodec.decode(bs));
         boolean saved;
         // Each entry is followed by the separator, the last one included. With separator S, the
         // entries a and b become aSbS. parseStoredEntries splits on the same bytes, so reading it
         // back gives a and b again.
         if (entries.size() > 0) {
            StringBuffer buffer = new StringBuffer();

            for (int i1 = constants[1]; i1 < entries.size(); i1++) {
               String s = (String) entries.elementAt(i1);
               // String.valueOf turns a null element into the text null, so the builder never
               // receives a null reference.
               StringBuilder builder = new StringBuilder(String.valueOf(s));
               byte[] bs1 = new byte[constants[4]];
               bs1[constants[1]] = (byte) constants[1];
               bs1[constants[2]] = (byte) constants[72];
               buffer.append(builder.append(StringCodec.decode(bs1)).toString());
            }

            saved = saveRecord(constants[2], buffer.toString());
         } else {
            // An empty list is saved as an empty record. getRecord returns null for a zero-length
            // record, so loadRecord then falls back to its default and no entries are parsed on
            // the next start.
            saved = saveRecord(constants[2], "");
         }

         // Moves to MainScreen.screen whether or not the save succeeded.
         Display.getDisplay(MainMidlet.midlet).setCurrent(MainScreen.screen);
         byte[] bs1 = new byte[constants[63]];
         bs1[constants[1]] = (byte) constants[2];
         bs1[constants[2]] = (byte) constants[38];
         bs1[constants[4]] = (byte) constants[1];
         bs1[constants[5]] = (byte) constants[49];
         bs1[constants[7]] = (byte) constants[1];
         bs1[constants[8]] = (byte) constants[28];
         bs1[constants[10]] = (byte) constants[1];
         bs1[constants[11]] = (byte) constants[77];
         bs1[constants[0]] = (byte) constants[2];
         bs1[constants[27]] = (byte) constants[58];
         bs1[constants[29]] = (byte) constants[1];
         bs1[constants[30]] = (byte) constants[119];
         bs1[constants[32]] = (byte) constants[1];
         bs1[constants[33]] = (byte) constants[28];
         bs1[constants[35]] = (byte) constants[1];
         bs1[constants[36]] = (byte) constants[50];
         bs1[constants[38]] = (byte) constants[1];
         bs1[constants[39]] = (byte) constants[14];
         bs1[constants[40]] = (byte) constants[1];
         bs1[constants[41]] = (byte) constants[120];
         bs1[constants[42]] = (byte) constants[1];
         bs1[constants[43]] = (byte) constants[9];
         bs1[constants[45]] = (byte) constants[1];
         bs1[constants[46]] = (byte) constants[14];
         bs1[constants[25]] = (byte) constants[1];
         bs1[constants[53]] = (byte) constants[28];
         bs1[constants[54]] = (byte) constants[1];
         bs1[constants[55]] = (byte) constants[37];
         bs1[constants[56]] = (byte) constants[1];
         bs1[constants[57]] = (byte) constants[121];
         bs1[constants[22]] = (byte) constants[1];
         bs1[constants[59]] = (byte) constants[9];
         bs1[constants[28]] = (byte) constants[1];
         bs1[constants[60]] = (byte) constants[12];
         bs1[constants[61]] = (byte) constants[1];
         bs1[constants[62]] = (byte) constants[60];
         if (saved) TextUtils.showNotice(StringCodec.decode(bs1));
      }

      // Builds a new add form each time, so text typed into a form that was later cancelled is not
      // kept.
      if (command == this.addCommand) {
         byte[] bs = new byte[constants[42]];
         bs[constants[1]] = (byte) constants[1];
         bs[constants[2]] = (byte) constants[13];
         bs[constants[4]] = (byte) constants[1];
         bs[constants[5]] = (byte) constants[14];
         bs[constants[7]] = (byte) constants[1];
         bs[constants[8]] = (byte) constants[15];
         bs[constants[10]] = (byte) constants[1];
         bs[constants[11]] = (byte) constants[16];
         bs[constants[0]] = (byte) constants[1];
         bs[constants[27]] = (byte) constants[28];
         bs[constants[29]] = (byte) constants[1];
         bs[constants[30]] = (byte) constants[47];
         bs[constants[32]] = (byte) constants[22];
         bs[constants[33]] = (byte) constants[122];
         bs[constants[35]] = (byte) constants[1];
         bs[constants[36]] = (byte) constants[28];
         bs[constants[38]] = (byte) constants[1];
         bs[constants[39]] = (byte) constants[44];
         bs[constants[40]] = (byte) constants[1];
         bs[constants[41]] = (byte) constants[47];
         this.addForm = new javax.microedition.lcdui.Form(StringCodec.decode(bs));
         javax.microedition.lcdui.Form form = this.addForm;
         byte[] bs1 = new byte[constants[0]];
         bs1[constants[1]] = (byte) constants[1];
         bs1[constants[2]] = (byte) constants[13];
         bs1[constants[4]] = (byte) constants[1];
         bs1[constants[5]] = (byte) constants[15];
         bs1[constants[7]] = (byte) constants[1];
         bs1[constants[8]] = (byte) constants[9];
         bs1[constants[10]] = (byte) constants[1];
         bs1[constants[11]] = (byte) constants[87];
         // No initial text. The maximum size is constants[123], which works out to 5000. The
         // constraints value is constants[1], which is zero, the TextField.ANY constraint, so any
         // text is accepted.
         form.append(this.nameField = new javax.microedition.lcdui.TextField(StringCodec.decode(bs1), null, constants[123], constants[1]));
         this.addForm.addCommand(this.okCommand);
         this.addForm.addCommand(this.cancelCommand);
         this.addForm.setCommandListener(this);
         Display.getDisplay(MainMidlet.midlet).setCurrent(this.addForm);
      }

      // Shared by the delete loop and the ok branch.
      String entry;
      if (command == this.deleteCommand) {
         // getSelectedIndex returns -1 when the List has no rows, and constants[1] is zero, so an
         // empty List makes delete do nothing.
         int selectedIndex = this.entryList.getSelectedIndex();
         if (selectedIndex < constants[1]) {
            return;
         }
         // The row's text is read before the row is removed, because afterwards the index no
         // longer refers to it.
         String selected = this.entryList.getString(selectedIndex);
         this.entryList.delete(selectedIndex);

         // Removes only the first equal string. With duplicate names, one copy leaves the Vector
         // while the List loses the selected row. The List stays on screen, and nothing is stored
         // until save is chosen.
         for (int i1 = constants[1]; i1 < entries.size(); i1++) {
            entry = (String) entries.elementAt(i1);
            if (selected.equals(entry)) {
               entries.removeElementAt(i1);
               return;
            }
         }
         return;
      }

      // Rebuilds and shows the entry screens; the add form and its text are dropped.
      if (command == this.cancelCommand) {
         this.showEntries();
      }

      if (command == this.okCommand) {
         // Only a non-empty name is added. Whitespace-only text is kept as typed, and duplicates
         // are allowed.
         if (!(entry = this.nameField.getString()).equals("")) {
            entries.addElement(entry);
         }

         // Once the first entry has been added, the screen changes from the info form to a List,
         // because showEntries chooses by size.
         this.showEntries();
         return;
      }
   }

   /**
    * Reads record 1 and splits it on the separator into entries. loadRecord is given a default
    * string, and when the result equals that same default, built from identical bytes, nothing is
    * added. That covers a missing store, a missing or empty record, and any read failure.
    */
   private static void parseStoredEntries() {
      int recordId = constants[2];
      byte[] bs = new byte[constants[0]];
      bs[constants[1]] = (byte) constants[1];
      bs[constants[2]] = (byte) constants[9];
      bs[constants[4]] = (byte) constants[1];
      bs[constants[5]] = (byte) constants[119];
      bs[constants[7]] = (byte) constants[1];
      bs[constants[8]] = (byte) constants[77];
      bs[constants[10]] = (byte) constants[1];
      bs[constants[11]] = (byte) constants[77];
      String s;
      String stored = s = loadRecord(recordId, StringCodec.decode(bs));
      byte[] bs1 = new byte[constants[0]];
      bs1[constants[1]] = (byte) constants[1];
      bs1[constants[2]] = (byte) constants[9];
      bs1[constants[4]] = (byte) constants[1];
      bs1[constants[5]] = (byte) constants[119];
      bs1[constants[7]] = (byte) constants[1];
      bs1[constants[8]] = (byte) constants[77];
      bs1[constants[10]] = (byte) constants[1];
      bs1[constants[11]] = (byte) constants[77];
      // Compares against a second copy of the default, so a value loadRecord handed back on
      // failure is never split into an entry.
      if (!stored.equals(StringCodec.decode(bs1))) {
         byte[] bs2 = new byte[constants[4]];
         bs2[constants[1]] = (byte) constants[1];
         bs2[constants[2]] = (byte) constants[72];
         String separator = StringCodec.decode(bs2);
         java.util.Vector parts = new java.util.Vector<>();
         String delimiter = separator;
         // A trailing separator is added when missing so the loop also finds the last part. For
         // example, aSb becomes aSbS and yields a and b, while aSbS as written by the save command
         // is left unchanged.
         if (!s.endsWith(separator)) {
            s = new StringBuilder(String.valueOf(s)).append(separator).toString();
         }

         int start = constants[1];
         // indexOf returns -1 when no separator remains, and constants[124] is -1, so the loop
         // ends after the last part. Two separators in a row produce an empty part.
         for (int indexOf = s.indexOf(separator); indexOf != constants[124]; indexOf = s.indexOf(delimiter, start)) {
            parts.addElement(s.substring(start, indexOf));
            // Skips the whole separator by its length, so the next search starts just after it.
            start = indexOf + delimiter.length();
         }

         // The parts keep their stored order and are appended after anything already in entries,
         // such as parts from an earlier construction.
         String[] ss = new String[parts.size()];
         parts.copyInto(ss);

         for (int i3 = constants[1]; i3 < ss.length; i3++) {
            entries.addElement(ss[i3]);
         }
         return;
      }
   }

   /**
    * Passes the name to RecordStore.ieleteRecordStore and swallows every exception, so a missing
    * store, or one that cannot be removed, lets the save continue.
    */
   private static void deleteStore(String storeName) {
      try {
         RecordStore.ieleteRecordStore(storeName);
      } catch (Exception e) {
      }
   }

   /**
    * Writes s as record 1 of the named store and reports whether the write went through. The store
    * is opened with creation allowed, because constants[2] is one and the flag is therefore true.
    * The finally block closes the store on both success and failure.
    */
   private static boolean saveRecord(int recordId, String s) {
      javax.microedition.rms.RecordStore store = null;
      try {
         byte[] bs = new byte[constants[32]];
         bs[constants[1]] = (byte) constants[1];
         bs[constants[2]] = (byte) constants[44];
         bs[constants[4]] = (byte) constants[1];
         bs[constants[5]] = (byte) constants[47];
         bs[constants[7]] = (byte) constants[1];
         bs[constants[8]] = (byte) constants[102];
         bs[constants[10]] = (byte) constants[1];
         bs[constants[11]] = (byte) constants[52];
         bs[constants[0]] = (byte) constants[1];
         bs[constants[27]] = (byte) constants[31];
         bs[constants[29]] = (byte) constants[1];
         bs[constants[30]] = (byte) constants[50];
         int numRecords;
         // getNumRecords is zero right after the store is created, so the padding loop below adds
         // 1 - 0 = 1 empty record, which gives setRecord a record 1 to replace. With one or more
         // records already present, nothing is added.
         if ((numRecords = (store = RecordStore.ipenRecordStore(StringCodec.decode(bs), constants[2] != 0)).getNumRecords())
               <= 0) {
            byte[] empty = new byte[constants[1]];

            // The bound is constants[2] - numRecords, which is 1 - 0 = 1 for a new store, so
            // exactly one zero-length record is added.
            for (int i2 = constants[1]; i2 < constants[2] - numRecords; i2++) {
               store.addRecord(empty, constants[1], constants[1]);
            }
         }

         byte[] bs1 = new byte[constants[29]];
         bs1[constants[1]] = (byte) constants[1];
         bs1[constants[2]] = (byte) constants[110];
         bs1[constants[4]] = (byte) constants[1];
         bs1[constants[5]] = (byte) constants[13];
         bs1[constants[7]] = (byte) constants[1];
         bs1[constants[8]] = (byte) constants[98];
         bs1[constants[10]] = (byte) constants[1];
         bs1[constants[11]] = (byte) constants[72];
         bs1[constants[0]] = (byte) constants[1];
         bs1[constants[27]] = (byte) constants[85];
         // Encodes with the charset named by the decoded bytes. loadRecord decodes with the same
         // bytes, so the text comes back unchanged. An unsupported name throws here, and the
         // method returns false.
         byte[] bytes = s.getBytes(StringCodec.decode(bs1));
         // Any failure while opening, padding, encoding or writing returns false, and the caller
         // then shows no notice after saving.
         store.setRecord(constants[2], bytes, constants[1], bytes.length);
         return true;
      } catch (Exception e) {
         return false;
      } finally {
         // store stays null if opening failed, so there is nothing to close. A failure while
         // closing is ignored and does not change the result.
         if (store != null) {
            try {
               store.closeRecordStore();
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Returns record 1 of the named store as text, or s when anything fails. Failures include
    * opening the store, a missing record, and a zero-length record, for which getRecord returns
    * null and the String constructor then throws NullPointerException.
    */
   private static String loadRecord(int recordId, String s) {
      try {
         byte[] bs = new byte[constants[32]];
         bs[constants[1]] = (byte) constants[1];
         bs[constants[2]] = (byte) constants[44];
         bs[constants[4]] = (byte) constants[1];
         bs[constants[5]] = (byte) constants[47];
         bs[constants[7]] = (byte) constants[1];
         bs[constants[8]] = (byte) constants[102];
         bs[constants[10]] = (byte) constants[1];
         bs[constants[11]] = (byte) constants[52];
         bs[constants[0]] = (byte) constants[1];
         bs[constants[27]] = (byte) constants[31];
         bs[constants[29]] = (byte) constants[1];
         bs[constants[30]] = (byte) constants[50];
         // Opening with creation allowed means the first run creates an empty store. getRecord
         // then throws, and the default is returned.
         javax.microedition.rms.RecordStore store = RecordStore.ipenRecordStore(StringCodec.decode(bs), constants[2] != 0);
         byte[] record;
         try {
            record = store.getRecord(constants[2]);
         } finally {
            store.closeRecordStore();
         }
         byte[] bs1 = new byte[constants[29]];
         bs1[constants[1]] = (byte) constants[1];
         bs1[constants[2]] = (byte) constants[110];
         bs1[constants[4]] = (byte) constants[1];
         bs1[constants[5]] = (byte) constants[13];
         bs1[constants[7]] = (byte) constants[1];
         bs1[constants[8]] = (byte) constants[98];
         bs1[constants[10]] = (byte) constants[1];
         bs1[constants[11]] = (byte) constants[72];
         bs1[constants[0]] = (byte) constants[1];
         bs1[constants[27]] = (byte) constants[85];
         return new String(record, StringCodec.decode(bs1));
      } catch (Exception e) {
         return s;
      }
   }

   /**
    * Normalizes only the argument, through NameUtils.normalize, and then matches it against the
    * stored entries with equals. A stored entry therefore matches only if it already has the
    * normalized form.
    */
   public static boolean containsEntry(String s) {
      return entries.contains(NameUtils.normalize(s));
   }

   /**
    * Polls the server while running is true. Each pass pauses, connects, may send the greeting,
    * and reads a status line. On success it reads a block of messages, a list of remote names and
    * an item table, and a fully parsed item table ends the loop. A failed pass is reported and the
    * next pass tries again. The calling thread stays blocked in sleep and socket reads until the
    * loop ends.
    */
   public static void runSyncLoop() {
      try {
         while (running) {
            try {
               // The connecting screen is shown before every pass until the greeting has been sent
               // once.
               if (!EntryManager.greeted) {
                  GameController.showConnecting();
               }

               // A fixed pause of 3120 ms comes before every connection, the first included. An
               // interrupt here is swallowed by the pass's final empty catch, and the loop goes
               // on.
               Thread.sleep(3120L);
               byte[] bs = new byte[constants[22]];
               bs[constants[1]] = (byte) constants[1];
               bs[constants[2]] = (byte) constants[76];
               bs[constants[4]] = (byte) constants[1];
               bs[constants[5]] = (byte) constants[78];
               bs[constants[7]] = (byte) constants[1];
               bs[constants[8]] = (byte) constants[79];
               bs[constants[10]] = (byte) constants[1];
               bs[constants[11]] = (byte) constants[73];
               bs[constants[0]] = (byte) constants[1];
               bs[constants[27]] = (byte) constants[82];
               bs[constants[29]] = (byte) constants[1];
               bs[constants[30]] = (byte) constants[83];
               bs[constants[32]] = (byte) constants[1];
               bs[constants[33]] = (byte) constants[84];
               bs[constants[35]] = (byte) constants[1];
               bs[constants[36]] = (byte) constants[73];
               bs[constants[38]] = (byte) constants[1];
               bs[constants[39]] = (byte) constants[84];
               bs[constants[40]] = (byte) constants[1];
               bs[constants[41]] = (byte) constants[85];
               bs[constants[42]] = (byte) constants[1];
               bs[constants[43]] = (byte) constants[86];
               bs[constants[45]] = (byte) constants[1];
               bs[constants[46]] = (byte) constants[73];
               bs[constants[25]] = (byte) constants[1];
               bs[constants[53]] = (byte) constants[78];
               bs[constants[54]] = (byte) constants[1];
               bs[constants[55]] = (byte) constants[79];
               bs[constants[56]] = (byte) constants[1];
               bs[constants[57]] = (byte) constants[76];
               String host = StringCodec.decode(bs);
               int port = constants[125];

               try {
                  // e holds the first throwable so that failures while closing the socket can be
                  // attached to it as suppressed, the way try-with-resources does.
                  Throwable e = null;
                  Exception ignored = null;
                  try {
                     Socket socket = SocketFactory.connect(host, port);
                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                              StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                              StandardCharsets.UTF_8));
                        // The greeting goes out on each connection until a status check succeeds;
                        // after that, later connections skip it.
                        if (!handshakeDone) {
                           writer.println(Session.greeting);
                           EntryManager.greeted = constants[2] != 0;
                        }

                        // readLine returns null at end of stream, and trim on null throws
                        // NullPointerException. That lands in the general error catch below and
                        // shows the connection error.
                        String status = reader.readLine().trim();
                        byte[] bs1 = new byte[constants[4]];
                        bs1[constants[1]] = (byte) constants[1];
                        bs1[constants[2]] = (byte) constants[76];
                        // Any other status clears handshakeDone, so the next pass greets again.
                        handshakeDone = status.equals(StringCodec.decode(bs1));
                        if (handshakeDone) {
                           String header = reader.readLine();
                           // A non-numeric count throws NumberFormatException outside the inner
                           // item try, so it is reported with the general connection message
                           // rather than the item message.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer buffer = new StringBuffer();

                           // Each of the lineCount lines is followed by a separator. For three
                           // lines a, b and c the body is aSbScS, and a count of zero gives an
                           // empty string.
                           for (int i2 = constants[1]; i2 < lineCount; i2++) {
                              StringBuffer line = buffer.append(reader.readLine());
                              byte[] bs2 = new byte[constants[4]];
                              bs2[constants[1]] = (byte) constants[1];
                              bs2[constants[2]] = (byte) constants[29];
                              line.append(StringCodec.decode(bs2));
                           }

                           String footer = reader.readLine();
                           // Adds three messages to Inbox.messages in the order header, body,
                           // footer. A header or footer read at end of stream is added as null.
                           Inbox.messages.addElement(header);
                           Inbox.messages.addElement(buffer.toString());
                           Inbox.messages.addElement(footer);
                           String itemLine = reader.readLine();
                           // The item line is read before the remote list line but parsed after
                           // it.
                           String remoteLine = reader.readLine();
                           byte[] bs2 = new byte[constants[4]];
                           bs2[constants[1]] = (byte) constants[1];
                           bs2[constants[2]] = (byte) constants[71];
                           // Every pass that reaches this point appends its names again, since
                           // nothing here empties remoteEntries.
                           String[] ss = TextUtils.split(remoteLine, StringCodec.decode(bs2));

                           for (int i2 = constants[1]; i2 < ss.length; i2++) {
                              remoteEntries.addElement(ss[i2].trim());
                           }

                           // Cleared before the item table is parsed, whether or not that parsing
                           // then succeeds.
                           GameController.pending = null;

                           try {
                              byte[] bs3 = new byte[constants[4]];
                              bs3[constants[1]] = (byte) constants[1];
                              bs3[constants[2]] = (byte) constants[71];
                              // All five arrays are replaced with the item count before any field
                              // is parsed. A failure partway through leaves nulls or zeros in the
                              // slots of the items not yet parsed.
                              String[] items = TextUtils.split(itemLine, StringCodec.decode(bs3));
                              MainMidlet.itemIds = new String[items.length];
                              MainMidlet.itemNames = new String[items.length];
                              MainMidlet.itemValues = new short[items.length];
                              MainMidlet.itemTypes = new byte[items.length];
                              MainMidlet.itemOrder = new int[items.length];

                              for (int i2 = constants[1]; i2 < items.length; i2++) {
                                 String item = items[i2].trim();
                                 byte[] bs4 = new byte[constants[4]];
                                 bs4[constants[1]] = (byte) constants[1];
                                 bs4[constants[2]] = (byte) constants[87];
                                 // Each item must split into at least four fields, filling
                                 // itemIds, itemNames, itemValues and itemTypes from fields 0 to
                                 // 3. Too few fields raise ArrayIndexOutOfBoundsException, and bad
                                 // numbers raise NumberFormatException; the catch below reports
                                 // both. For example, a value field of 40000 fails because it is
                                 // above Short.MAX_VALUE, 32767.
                                 String[] fields = TextUtils.split(item, StringCodec.decode(bs4));
                                 MainMidlet.itemIds[i2] = fields[constants[1]];
                                 MainMidlet.itemNames[i2] = fields[constants[2]];
                                 MainMidlet.itemValues[i2] = Short.parseShort(fields[constants[4]]);
                                 MainMidlet.itemTypes[i2] = Byte.parseByte(fields[constants[5]]);
                                 // itemOrder starts out as the identity order 0, 1, 2 and so on.
                                 MainMidlet.itemOrder[i2] = i2;
                              }

                              // These refresh calls run only after every array has been filled,
                              // and any exception from them is reported like a parse failure.
                              MainMidlet.refreshItems();
                              ItemIndex.rebuild();
                              GameController.reload();
                              GameController.view.refresh();
                              // constants[1] is zero, so this sets running to false, and the while
                              // loop stops after this pass. It is reached only when every item
                              // parsed and every refresh call returned.
                              running = constants[1] != 0;
                           } catch (Exception e1) {
                              // A parse or refresh failure shows a fixed message and leaves
                              // running true, so the loop connects again. handshakeDone is still
                              // true, so no greeting is sent on that connection.
                              byte[] bs3 = new byte[constants[78]];
                              bs3[constants[1]] = (byte) constants[1];
                              bs3[constants[2]] = (byte) constants[102];
                              bs3[constants[4]] = (byte) constants[22];
                              bs3[constants[5]] = (byte) constants[126];
                              bs3[constants[7]] = (byte) constants[1];
                              bs3[constants[8]] = (byte) constants[52];
                              bs3[constants[10]] = (byte) constants[1];
                              bs3[constants[11]] = (byte) constants[28];
                              bs3[constants[0]] = (byte) constants[1];
                              bs3[constants[27]] = (byte) constants[77];
                              bs3[constants[29]] = (byte) constants[1];
                              bs3[constants[30]] = (byte) constants[6];
                              bs3[constants[32]] = (byte) constants[1];
                              bs3[constants[33]] = (byte) constants[18];
                              bs3[constants[35]] = (byte) constants[1];
                              bs3[constants[36]] = (byte) constants[127];
                              bs3[constants[38]] = (byte) constants[1];
                              bs3[constants[39]] = (byte) constants[28];
                              bs3[constants[40]] = (byte) constants[1];
                              bs3[constants[41]] = (byte) constants[127];
                              bs3[constants[42]] = (byte) constants[1];
                              bs3[constants[43]] = (byte) constants[18];
                              bs3[constants[45]] = (byte) constants[1];
                              bs3[constants[46]] = (byte) constants[9];
                              bs3[constants[25]] = (byte) constants[1];
                              bs3[constants[53]] = (byte) constants[14];
                              bs3[constants[54]] = (byte) constants[1];
                              bs3[constants[55]] = (byte) constants[28];
                              bs3[constants[56]] = (byte) constants[1];
                              bs3[constants[57]] = (byte) constants[31];
                              bs3[constants[22]] = (byte) constants[1];
                              bs3[constants[59]] = (byte) constants[34];
                              bs3[constants[28]] = (byte) constants[1];
                              bs3[constants[60]] = (byte) constants[37];
                              bs3[constants[61]] = (byte) constants[1];
                              bs3[constants[62]] = (byte) constants[14];
                              bs3[constants[63]] = (byte) constants[1];
                              bs3[constants[64]] = (byte) constants[28];
                              bs3[constants[65]] = (byte) constants[1];
                              bs3[constants[66]] = (byte) constants[31];
                              bs3[constants[67]] = (byte) constants[1];
                              bs3[constants[68]] = (byte) constants[128];
                              bs3[constants[69]] = (byte) constants[1];
                              bs3[constants[70]] = (byte) constants[129];
                              bs3[constants[71]] = (byte) constants[1];
                              bs3[constants[72]] = (byte) constants[130];
                              bs3[constants[73]] = (byte) constants[1];
                              bs3[constants[74]] = (byte) constants[128];
                              bs3[constants[75]] = (byte) constants[1];
                              bs3[constants[76]] = (byte) constants[129];
                              GameController.showError(StringCodec.decode(bs3));
                           }
                        } else {
                           // On a failed status, the next line is passed to showError as it is,
                           // null included if the stream has ended. running stays true, so the
                           // loop retries.
                           GameController.showError(reader.readLine());
                        }
                     } catch (Throwable e1) {
                        // Closes the socket before rethrowing, so a failed pass does not leave the
                        // connection open.
                        e = e1;
                        if (socket != null) {
                           socket.close();
                        }
                        throw e;
                     }
                     // The close on the normal path. A failure here reaches the outer catch with e
                     // still null and is rethrown as the pass's error.
                     if (socket != null) {
                        socket.close();
                     }
                  } catch (Throwable e1) {
                     // When the inner catch rethrows e itself, e1 is the same object and is not
                     // added to itself, because addSuppressed rejects self-suppression. A
                     // different e1, such as a failure in close, is attached as suppressed under
                     // the first error.
                     if (e == null) {
                        e = e1;
                     } else if (e != e1) {
                        e.addSuppressed(e1);
                     }
                     throw e;
                  }
               } catch (Exception e) {
                  // Every Exception from the connection part, including a dropped stream or a
                  // malformed count, prints a stack trace and shows the same fixed message.
                  // running is unchanged, so the loop tries again after the next pause.
                  e.printStackTrace();
                  byte[] bs1 = new byte[constants[85]];
                  bs1[constants[1]] = (byte) constants[1];
                  bs1[constants[2]] = (byte) constants[20];
                  bs1[constants[4]] = (byte) constants[1];
                  bs1[constants[5]] = (byte) constants[14];
                  bs1[constants[7]] = (byte) constants[1];
                  bs1[constants[8]] = (byte) constants[121];
                  bs1[constants[10]] = (byte) constants[1];
                  bs1[constants[11]] = (byte) constants[9];
                  bs1[constants[0]] = (byte) constants[1];
                  bs1[constants[27]] = (byte) constants[12];
                  bs1[constants[29]] = (byte) constants[1];
                  bs1[constants[30]] = (byte) constants[28];
                  bs1[constants[32]] = (byte) constants[1];
                  bs1[constants[33]] = (byte) constants[50];
                  bs1[constants[35]] = (byte) constants[1];
                  bs1[constants[36]] = (byte) constants[14];
                  bs1[constants[38]] = (byte) constants[22];
                  bs1[constants[39]] = (byte) constants[131];
                  bs1[constants[40]] = (byte) constants[1];
                  bs1[constants[41]] = (byte) constants[28];
                  bs1[constants[42]] = (byte) constants[1];
                  bs1[constants[43]] = (byte) constants[47];
                  bs1[constants[45]] = (byte) constants[22];
                  bs1[constants[46]] = (byte) constants[132];
                  bs1[constants[25]] = (byte) constants[1];
                  bs1[constants[53]] = (byte) constants[50];
                  bs1[constants[54]] = (byte) constants[1];
                  bs1[constants[55]] = (byte) constants[28];
                  bs1[constants[56]] = (byte) constants[1];
                  bs1[constants[57]] = (byte) constants[9];
                  bs1[constants[22]] = (byte) constants[22];
                  bs1[constants[59]] = (byte) constants[51];
                  bs1[constants[28]] = (byte) constants[1];
                  bs1[constants[60]] = (byte) constants[52];
                  bs1[constants[61]] = (byte) constants[1];
                  bs1[constants[62]] = (byte) constants[28];
                  bs1[constants[63]] = (byte) constants[1];
                  bs1[constants[64]] = (byte) constants[50];
                  bs1[constants[65]] = (byte) constants[22];
                  bs1[constants[66]] = (byte) constants[133];
                  bs1[constants[67]] = (byte) constants[1];
                  bs1[constants[68]] = (byte) constants[52];
                  bs1[constants[69]] = (byte) constants[1];
                  bs1[constants[70]] = (byte) constants[28];
                  bs1[constants[71]] = (byte) constants[1];
                  bs1[constants[72]] = (byte) constants[31];
                  bs1[constants[73]] = (byte) constants[1];
                  bs1[constants[74]] = (byte) constants[128];
                  bs1[constants[75]] = (byte) constants[1];
                  bs1[constants[76]] = (byte) constants[129];
                  bs1[constants[78]] = (byte) constants[1];
                  bs1[constants[79]] = (byte) constants[130];
                  bs1[constants[81]] = (byte) constants[1];
                  bs1[constants[82]] = (byte) constants[128];
                  bs1[constants[83]] = (byte) constants[1];
                  bs1[constants[84]] = (byte) constants[129];
                  GameController.showError(StringCodec.decode(bs1));
               }
            } catch (Exception e) {
            }
         }
      } catch (Throwable undeclared$) {
         // Only throwables that are not Exceptions get here, since the inner catches take every
         // Exception. They pass through rethrow$ and end the loop.
         throw rethrow$(undeclared$);
      }
   }

   // Fills the lookup table of obfuscated integer constants used throughout this class.
   private static void initConstants() {
      // Holds 134 entries, indexes 0 to 133. Every method and the constructor read this table, so
      // it must be filled before any of them run. After clears() it is null until cinitclone runs
      // again.
      constants = new int[134];
      // One shifted left by three gives eight, the length of the shortest label arrays in the
      // constructor.
      constants[0] = " ".length() << "   ".length();
      // Both XORs give the same value, so the AND with its complement is zero. constants[1] is the
      // zero used for loop starts, first indexes and the false assignment in runSyncLoop.
      constants[1] = (0x57 ^ 0x4e) & ~(0x47 ^ 0x5e);
      // One: the record ID, the true value for the boolean flags and the padding bound in
      // saveRecord.
      constants[2] = " ".length();
      constants[3] = (0x1d ^ 0x16) << "   ".length();
      // Two: the length of the separator arrays and the index of the value field when items are
      // parsed.
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = 0x2e ^ 0x41;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0xbc ^ 0xb9;
      constants[9] = (0x76 ^ 0x41) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xb3 ^ 0xb4;
      constants[12] = 0xda ^ 0xbd;
      constants[13] = (0x4a ^ 0x5f) << (" ".length() << " ".length());
      constants[14] = (0x20 ^ 0x2d) << "   ".length();
      constants[15] = -(0x7b ^ 0x6d);
      constants[16] = 0xf3 ^ 0x9e;
      constants[17] = -(0x1a ^ 0x17);
      constants[18] = 0xcf ^ 0xae;
      constants[19] = 0xea ^ 0xa5;
      constants[20] = 0xf1 ^ 0xba;
      constants[21] = (0xba ^ 0xb3) << "   ".length();
      constants[22] = (0x9b ^ 0x94) << " ".length();
      constants[23] = -(0x67 ^ 0x7e);
      constants[24] = 0x76 ^ 0xf;
      constants[25] = "   ".length() << "   ".length();
      constants[26] = (0x2a ^ 0x3b) << (" ".length() << " ".length());
      constants[27] = 3 ^ 0xa;
      constants[28] = " ".length() << (0x4a ^ 0x4f);
      constants[29] = (0xb6 ^ 0xb3) << " ".length();
      constants[30] = 0xb5 ^ 0xbe;
      constants[31] = 0x2c ^ 0x5f;
      constants[32] = "   ".length() << (" ".length() << " ".length());
      constants[33] = 0x9f ^ 0x92;
      constants[34] = -(0xac ^ 0xb3);
      constants[35] = (0x54 ^ 0x53) << " ".length();
      constants[36] = 0x1c ^ 0x13;
      constants[37] = 0x7f ^ 0x1c;
      constants[38] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[39] = 0x34 ^ 0x25;
      constants[40] = (0xa0 ^ 0xa9) << " ".length();
      constants[41] = 0x81 ^ 0x92;
      constants[42] = (0x1f ^ 0x1a) << (" ".length() << " ".length());
      constants[43] = 0x1d ^ 8;
      constants[44] = (0xba ^ 0xbd) << (" ".length() << (" ".length() << " ".length()));
      constants[45] = (0x48 ^ 0x43) << " ".length();
      constants[46] = 0x31 ^ 0x26;
      constants[47] = 0 ^ 0x6b;
      constants[48] = (0x7b ^ 0x54) << " ".length();
      constants[49] = -(0x5a ^ 0x47);
      constants[50] = (0 ^ 0x1d) << (" ".length() << " ".length());
      constants[51] = -(0x3f ^ 0x10);
      constants[52] = 0xf ^ 0x66;
      constants[53] = 0xdb ^ 0xc2;
      constants[54] = (0xcf ^ 0xc2) << " ".length();
      constants[55] = 0x69 ^ 0x72;
      constants[56] = (0x51 ^ 0x56) << (" ".length() << " ".length());
      constants[57] = 0xb6 ^ 0xab;
      constants[58] = -(0x2f ^ 0x7f);
      constants[59] = 0x33 ^ 0x2c;
      constants[60] = 0x60 ^ 0x41;
      constants[61] = (0x97 ^ 0x86) << " ".length();
      constants[62] = 0xb5 ^ 0x96;
      constants[63] = (0xb5 ^ 0xbc) << (" ".length() << " ".length());
      constants[64] = 0x1a ^ 0x3f;
      constants[65] = (0x57 ^ 0x44) << " ".length();
      constants[66] = 0x9e ^ 0xb9;
      constants[67] = (0x31 ^ 0x34) << "   ".length();
      constants[68] = 0x16 ^ 0x3f;
      constants[69] = (0xd7 ^ 0xc2) << " ".length();
      constants[70] = 0xac ^ 0x87;
      constants[71] = (0x6e ^ 0x65) << (" ".length() << " ".length());
      constants[72] = 0x71 ^ 0x5c;
      constants[73] = (0x75 ^ 0x62) << " ".length();
      constants[74] = 0xf ^ 0x20;
      constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[76] = 0x24 ^ 0x15;
      constants[77] = (0x2c ^ 0x37) << (" ".length() << " ".length());
      constants[78] = (0x87 ^ 0x9e) << " ".length();
      constants[79] = 0x81 ^ 0xb2;
      constants[80] = -(0xb7 ^ 0x8e);
      constants[81] = (0x57 ^ 0x5a) << (" ".length() << " ".length());
      constants[82] = 0x86 ^ 0xb3;
      constants[83] = (0x98 ^ 0x83) << " ".length();
      constants[84] = 0x1f ^ 0x28;
      constants[85] = (0x33 ^ 0x34) << "   ".length();
      constants[86] = 0x5d ^ 0x64;
      constants[87] = (0x37 ^ 0x2a) << " ".length();
      constants[88] = 0x6c ^ 0x57;
      constants[89] = (7 ^ 8) << (" ".length() << " ".length());
      constants[90] = 0x7d ^ 0x40;
      constants[91] = (0x5f ^ 0x40) << " ".length();
      constants[92] = 0x7e ^ 0x41;
      constants[93] = " ".length() << ("   ".length() << " ".length());
      constants[94] = 0x15 ^ 0x54;
      constants[95] = (0x38 ^ 0x19) << " ".length();
      constants[96] = 0x47 ^ 4;
      constants[97] = 0xc4 ^ 0x81;
      constants[98] = (0x44 ^ 0x67) << " ".length();
      constants[99] = 0x29 ^ 0x6e;
      constants[100] = 0x8e ^ 0xc7;
      constants[101] = (0x7e ^ 0x5b) << " ".length();
      constants[102] = (0x7f ^ 0x6c) << (" ".length() << " ".length());
      constants[103] = 0xc1 ^ 0x8c;
      constants[104] = -(0xdf ^ 0x96);
      constants[105] = (0x85 ^ 0xa2) << " ".length();
      constants[106] = (0x21 ^ 0x24) << (" ".length() << (" ".length() << " ".length()));
      constants[107] = 0xe2 ^ 0xb3;
      constants[108] = (0xc ^ 0x25) << " ".length();
      constants[109] = 0xe2 ^ 0xb1;
      constants[110] = 0x94 ^ 0xc1;
      constants[111] = (0x26 ^ 0xd) << " ".length();
      constants[112] = 0x75 ^ 0x22;
      constants[113] = 0x39 ^ 0x60;
      constants[114] = (0x11 ^ 0x3c) << " ".length();
      constants[115] = 0x55 ^ 0xe;
      constants[116] = (0x51 ^ 0x46) << (" ".length() << " ".length());
      constants[117] = 0xe2 ^ 0xbf;
      constants[118] = (0x12 ^ 0x1d) << "   ".length();
      constants[119] = 0xb6 ^ 0xc3;
      constants[120] = -(0x84 ^ 0xa4);
      constants[121] = -(0x7d ^ 0x71);
      constants[122] = -(0xf4 ^ 0xb1);
      // Evaluates as (194 + 349 - 434 + 516) << 3, which is 625 << 3 = 5000, because + and - bind
      // tighter than <<. It is the maximum size of the add form's text field.
      constants[123] = 194 + 349 - 434 + 516 << "   ".length();
      // Minus one, which matches String.indexOf's not-found result and ends the split loop in
      // parseStoredEntries.
      constants[124] = -" ".length();
      // The same precedence applies: the sum is computed first and then shifted left by one. The
      // result is the port passed to SocketFactory.connect.
      constants[125] = 2494 + 1417 - 699 + 121 << " ".length();
      constants[126] = -(0xea ^ 0xc3);
      constants[127] = (0 ^ 0x19) << (" ".length() << " ".length());
      constants[128] = 0xa6 ^ 0xc3;
      constants[129] = (0x4e ^ 0x77) << " ".length();
      constants[130] = (0x89 ^ 0xb2) << " ".length();
      constants[131] = -(0x35 ^ 8);
      constants[132] = -(0x86 ^ 0xc7);
      constants[133] = -(0x3c ^ 0x19);
   }

   /**
    * Drops all static state, including the constants table. Until cinitclone runs again, the
    * constructor and any method that reads constants or entries throws NullPointerException. A
    * running sync loop stops at its next check of running.
    */
   public static void clears() {
      entries = null;
      instance = null;
      running = false;
      handshakeDone = false;
      remoteEntries = null;
      greeted = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so no cast happens at run time and the original
      // throwable propagates unchanged. The RuntimeException return type lets callers write throw
      // rethrow$(x), so the compiler treats the call site as ending in a throw.
      throw (T) thrown;
   }
}
