/*
 * Holds a handful of numeric and choice settings for a MIDP application and lets the user edit and
 * persist them. The current values live in public static fields. loadSettings fills them from a
 * stored record. The constructor copies them into two choice groups and three text fields, and
 * commandAction parses the fields back, writes a new record under the same name and then updates
 * the statics. Every label, item text, notice and record name is built at runtime by filling a
 * byte array from the integer table constants and passing it to TextDecoder.decode, so the table
 * must be filled before any constructor, loadSettings call or save runs.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is also its own CommandListener, so both of its commands arrive at commandAction on
 * this same instance.
 */
public class SettingsForm extends Form implements CommandListener {
   /**
    * Two-item choice where index 0 stands for useAltMode true and index 1 for false; the
    * constructor and commandAction both rely on that pairing.
    */
   private ChoiceGroup modeChoice;
   /**
    * Six-item choice whose selected index is stored as sortMode unchanged, with no mapping in
    * between.
    */
   private ChoiceGroup sortGroup;
   /**
    * The three text fields edit widthSetting, heightSetting and limitSetting in that order; each
    * is parsed with Integer.parseInt on save.
    */
   private TextField aField;
   private TextField bField;
   private TextField dField;
   /**
    * Kept in a field so commandAction can tell the save command apart by reference; the form's
    * other command is not stored anywhere.
    */
   private Command saveCommand;
   /**
    * The shared settings are read by the constructor to seed the form, and written by loadSettings
    * and by a successful save. They start at 0 and false until one of those runs.
    */
   public static int widthSetting;
   public static int heightSetting;
   public static int sortMode;
   public static int limitSetting;
   /**
    * True pairs with mode item 0 and false with mode item 1.
    */
   public static boolean useAltMode;
   /**
    * Lookup table with 87 entries that supplies every array size, index and byte value used below;
    * it is null until initConstants runs and again after clears.
    */
   private static int[] constants;

   static {
      // Runs once when the class is initialised, before any constructor or static method of this
      // class, so the table is ready for the first form or loadSettings call.
      Static.regClass(9);
      initStatics();
   }

   public SettingsForm(String title) {
      super(title);
      // Each label is built the same way: a byte array sized by one table entry, filled at
      // positions taken from the table with values taken from the table, then turned into a String
      // by TextDecoder.decode.
      byte[] enc = new byte[constants[0]];
      enc[constants[1]] = (byte)constants[1];
      enc[constants[2]] = (byte)constants[3];
      enc[constants[4]] = (byte)constants[5];
      enc[constants[6]] = (byte)constants[7];
      enc[constants[8]] = (byte)constants[1];
      enc[constants[9]] = (byte)constants[10];
      enc[constants[11]] = (byte)constants[1];
      enc[constants[12]] = (byte)constants[13];
      enc[constants[14]] = (byte)constants[1];
      enc[constants[15]] = (byte)constants[16];
      enc[constants[17]] = (byte)constants[5];
      enc[constants[18]] = (byte)constants[19];
      enc[constants[20]] = (byte)constants[1];
      enc[constants[21]] = (byte)constants[10];
      enc[constants[22]] = (byte)constants[1];
      enc[constants[23]] = (byte)constants[24];
      enc[constants[25]] = (byte)constants[1];
      enc[constants[26]] = (byte)constants[27];
      enc[constants[28]] = (byte)constants[1];
      enc[constants[29]] = (byte)constants[30];
      enc[constants[31]] = (byte)constants[1];
      enc[constants[32]] = (byte)constants[24];
      enc[constants[33]] = (byte)constants[1];
      enc[constants[34]] = (byte)constants[35];
      enc[constants[36]] = (byte)constants[1];
      enc[constants[37]] = (byte)constants[38];
      enc[constants[39]] = (byte)constants[1];
      enc[constants[40]] = (byte)constants[30];
      enc[constants[41]] = (byte)constants[1];
      enc[constants[42]] = (byte)constants[24];
      enc[constants[5]] = (byte)constants[1];
      enc[constants[43]] = (byte)constants[44];
      enc[constants[24]] = (byte)constants[1];
      enc[constants[45]] = (byte)constants[46];
      enc[constants[47]] = (byte)constants[1];
      enc[constants[48]] = (byte)constants[49];
      String modeTitle = TextDecoder.decode(enc);
      // The same entry, constants[2], is passed later as the sort group's type, so the two choice
      // groups always share one choice type.
      int choiceType = constants[2];
      String[] modeItems = new String[constants[4]];
      // The two item indices come from constants[1] and constants[2], which evaluate to 0 and 1,
      // filling the two slots of modeItems in order.
      int idx1 = constants[1];
      byte[] enc1 = new byte[constants[11]];
      enc1[constants[1]] = (byte)constants[1];
      enc1[constants[2]] = (byte)constants[3];
      enc1[constants[4]] = (byte)constants[5];
      enc1[constants[6]] = (byte)constants[7];
      enc1[constants[8]] = (byte)constants[1];
      enc1[constants[9]] = (byte)constants[10];
      modeItems[idx1] = TextDecoder.decode(enc1);
      int idx2 = constants[2];
      byte[] enc2 = new byte[constants[11]];
      enc2[constants[1]] = (byte)constants[1];
      enc2[constants[2]] = (byte)constants[16];
      enc2[constants[4]] = (byte)constants[5];
      enc2[constants[6]] = (byte)constants[19];
      enc2[constants[8]] = (byte)constants[1];
      enc2[constants[9]] = (byte)constants[10];
      modeItems[idx2] = TextDecoder.decode(enc2);
      // The null image array makes both items text-only; the group is stored in modeChoice as it
      // is appended, so later code reaches the same object.
      ChoiceGroup tmpCg = new ChoiceGroup(modeTitle, choiceType, modeItems, null);
      append(this.modeChoice = tmpCg);
      byte[] enc3 = new byte[constants[20]];
      enc3[constants[1]] = (byte)constants[1];
      enc3[constants[2]] = (byte)constants[50];
      enc3[constants[4]] = (byte)constants[1];
      enc3[constants[6]] = (byte)constants[38];
      enc3[constants[8]] = (byte)constants[1];
      enc3[constants[9]] = (byte)constants[30];
      enc3[constants[11]] = (byte)constants[1];
      enc3[constants[12]] = (byte)constants[24];
      enc3[constants[14]] = (byte)constants[1];
      enc3[constants[15]] = (byte)constants[27];
      enc3[constants[17]] = (byte)constants[1];
      enc3[constants[18]] = (byte)constants[30];
      String sortTitle = TextDecoder.decode(enc3);
      int sortType = constants[2];
      // Sized by constants[11], which is 3 shifted left by 1, giving 6; idx4 through idx9 take
      // entries 1, 2, 4, 6, 8 and 9, which evaluate to 0 through 5.
      String[] sortItems = new String[constants[11]];
      int idx4 = constants[1];
      // The six item arrays write the same values at every position except the last two written
      // ones, at entries 29 and 32. A change to the shared part therefore has to be repeated in
      // all six.
      byte[] enc4 = new byte[constants[33]];
      enc4[constants[1]] = (byte)constants[1];
      enc4[constants[2]] = (byte)constants[50];
      enc4[constants[4]] = (byte)constants[1];
      enc4[constants[6]] = (byte)constants[38];
      enc4[constants[8]] = (byte)constants[1];
      enc4[constants[9]] = (byte)constants[30];
      enc4[constants[11]] = (byte)constants[1];
      enc4[constants[12]] = (byte)constants[24];
      enc4[constants[14]] = (byte)constants[1];
      enc4[constants[15]] = (byte)constants[51];
      enc4[constants[17]] = (byte)constants[5];
      enc4[constants[18]] = (byte)constants[52];
      enc4[constants[20]] = (byte)constants[1];
      enc4[constants[21]] = (byte)constants[30];
      enc4[constants[22]] = (byte)constants[1];
      enc4[constants[23]] = (byte)constants[24];
      enc4[constants[25]] = (byte)constants[1];
      enc4[constants[26]] = (byte)constants[53];
      enc4[constants[28]] = (byte)constants[1];
      enc4[constants[29]] = (byte)constants[54];
      enc4[constants[31]] = (byte)constants[1];
      enc4[constants[32]] = (byte)constants[55];
      sortItems[idx4] = TextDecoder.decode(enc4);
      int idx5 = constants[2];
      byte[] enc5 = new byte[constants[33]];
      enc5[constants[1]] = (byte)constants[1];
      enc5[constants[2]] = (byte)constants[50];
      enc5[constants[4]] = (byte)constants[1];
      enc5[constants[6]] = (byte)constants[38];
      enc5[constants[8]] = (byte)constants[1];
      enc5[constants[9]] = (byte)constants[30];
      enc5[constants[11]] = (byte)constants[1];
      enc5[constants[12]] = (byte)constants[24];
      enc5[constants[14]] = (byte)constants[1];
      enc5[constants[15]] = (byte)constants[51];
      enc5[constants[17]] = (byte)constants[5];
      enc5[constants[18]] = (byte)constants[52];
      enc5[constants[20]] = (byte)constants[1];
      enc5[constants[21]] = (byte)constants[30];
      enc5[constants[22]] = (byte)constants[1];
      enc5[constants[23]] = (byte)constants[24];
      enc5[constants[25]] = (byte)constants[1];
      enc5[constants[26]] = (byte)constants[53];
      enc5[constants[28]] = (byte)constants[1];
      enc5[constants[29]] = (byte)constants[56];
      enc5[constants[31]] = (byte)constants[1];
      enc5[constants[32]] = (byte)constants[57];
      sortItems[idx5] = TextDecoder.decode(enc5);
      int idx6 = constants[4];
      byte[] enc6 = new byte[constants[33]];
      enc6[constants[1]] = (byte)constants[1];
      enc6[constants[2]] = (byte)constants[50];
      enc6[constants[4]] = (byte)constants[1];
      enc6[constants[6]] = (byte)constants[38];
      enc6[constants[8]] = (byte)constants[1];
      enc6[constants[9]] = (byte)constants[30];
      enc6[constants[11]] = (byte)constants[1];
      enc6[constants[12]] = (byte)constants[24];
      enc6[constants[14]] = (byte)constants[1];
      enc6[constants[15]] = (byte)constants[51];
      enc6[constants[17]] = (byte)constants[5];
      enc6[constants[18]] = (byte)constants[52];
      enc6[constants[20]] = (byte)constants[1];
      enc6[constants[21]] = (byte)constants[30];
      enc6[constants[22]] = (byte)constants[1];
      enc6[constants[23]] = (byte)constants[24];
      enc6[constants[25]] = (byte)constants[1];
      enc6[constants[26]] = (byte)constants[53];
      enc6[constants[28]] = (byte)constants[1];
      enc6[constants[29]] = (byte)constants[57];
      enc6[constants[31]] = (byte)constants[1];
      enc6[constants[32]] = (byte)constants[58];
      sortItems[idx6] = TextDecoder.decode(enc6);
      int idx7 = constants[6];
      byte[] enc7 = new byte[constants[33]];
      enc7[constants[1]] = (byte)constants[1];
      enc7[constants[2]] = (byte)constants[50];
      enc7[constants[4]] = (byte)constants[1];
      enc7[constants[6]] = (byte)constants[38];
      enc7[constants[8]] = (byte)constants[1];
      enc7[constants[9]] = (byte)constants[30];
      enc7[constants[11]] = (byte)constants[1];
      enc7[constants[12]] = (byte)constants[24];
      enc7[constants[14]] = (byte)constants[1];
      enc7[constants[15]] = (byte)constants[51];
      enc7[constants[17]] = (byte)constants[5];
      enc7[constants[18]] = (byte)constants[52];
      enc7[constants[20]] = (byte)constants[1];
      enc7[constants[21]] = (byte)constants[30];
      enc7[constants[22]] = (byte)constants[1];
      enc7[constants[23]] = (byte)constants[24];
      enc7[constants[25]] = (byte)constants[1];
      enc7[constants[26]] = (byte)constants[53];
      enc7[constants[28]] = (byte)constants[1];
      enc7[constants[29]] = (byte)constants[57];
      enc7[constants[31]] = (byte)constants[1];
      enc7[constants[32]] = (byte)constants[59];
      sortItems[idx7] = TextDecoder.decode(enc7);
      int idx8 = constants[8];
      byte[] enc8 = new byte[constants[33]];
      enc8[constants[1]] = (byte)constants[1];
      enc8[constants[2]] = (byte)constants[50];
      enc8[constants[4]] = (byte)constants[1];
      enc8[constants[6]] = (byte)constants[38];
      enc8[constants[8]] = (byte)constants[1];
      enc8[constants[9]] = (byte)constants[30];
      enc8[constants[11]] = (byte)constants[1];
      enc8[constants[12]] = (byte)constants[24];
      enc8[constants[14]] = (byte)constants[1];
      enc8[constants[15]] = (byte)constants[51];
      enc8[constants[17]] = (byte)constants[5];
      enc8[constants[18]] = (byte)constants[52];
      enc8[constants[20]] = (byte)constants[1];
      enc8[constants[21]] = (byte)constants[30];
      enc8[constants[22]] = (byte)constants[1];
      enc8[constants[23]] = (byte)constants[24];
      enc8[constants[25]] = (byte)constants[1];
      enc8[constants[26]] = (byte)constants[53];
      enc8[constants[28]] = (byte)constants[1];
      enc8[constants[29]] = (byte)constants[59];
      enc8[constants[31]] = (byte)constants[1];
      enc8[constants[32]] = (byte)constants[58];
      sortItems[idx8] = TextDecoder.decode(enc8);
      int idx9 = constants[9];
      byte[] enc9 = new byte[constants[33]];
      enc9[constants[1]] = (byte)constants[1];
      enc9[constants[2]] = (byte)constants[50];
      enc9[constants[4]] = (byte)constants[1];
      enc9[constants[6]] = (byte)constants[38];
      enc9[constants[8]] = (byte)constants[1];
      enc9[constants[9]] = (byte)constants[30];
      enc9[constants[11]] = (byte)constants[1];
      enc9[constants[12]] = (byte)constants[24];
      enc9[constants[14]] = (byte)constants[1];
      enc9[constants[15]] = (byte)constants[51];
      enc9[constants[17]] = (byte)constants[5];
      enc9[constants[18]] = (byte)constants[52];
      enc9[constants[20]] = (byte)constants[1];
      enc9[constants[21]] = (byte)constants[30];
      enc9[constants[22]] = (byte)constants[1];
      enc9[constants[23]] = (byte)constants[24];
      enc9[constants[25]] = (byte)constants[1];
      enc9[constants[26]] = (byte)constants[53];
      enc9[constants[28]] = (byte)constants[1];
      enc9[constants[29]] = (byte)constants[59];
      enc9[constants[31]] = (byte)constants[1];
      enc9[constants[32]] = (byte)constants[60];
      sortItems[idx9] = TextDecoder.decode(enc9);
      ChoiceGroup tmpCg1 = new ChoiceGroup(sortTitle, sortType, sortItems, null);
      append(this.sortGroup = tmpCg1);
      byte[] enc10 = new byte[constants[11]];
      enc10[constants[1]] = (byte)constants[1];
      enc10[constants[2]] = (byte)constants[61];
      enc10[constants[4]] = (byte)constants[1];
      enc10[constants[6]] = (byte)constants[62];
      enc10[constants[8]] = (byte)constants[5];
      enc10[constants[9]] = (byte)constants[63];
      // The max size constants[15] evaluates to 9. If the initial text is longer than nine
      // characters, or breaks the constraints constants[4], the TextField constructor throws
      // IllegalArgumentException, so widthSetting must print within that limit. Nine digits stay
      // below Integer.MAX_VALUE, so a digits-only entry cannot overflow parseInt.
      TextField tmpTf = new TextField(TextDecoder.decode(enc10), String.valueOf(widthSetting), constants[15], constants[4]);
      append(this.aField = tmpTf);
      byte[] enc11 = new byte[constants[14]];
      enc11[constants[1]] = (byte)constants[1];
      enc11[constants[2]] = (byte)constants[64];
      enc11[constants[4]] = (byte)constants[1];
      enc11[constants[6]] = (byte)constants[65];
      enc11[constants[8]] = (byte)constants[1];
      enc11[constants[9]] = (byte)constants[66];
      enc11[constants[11]] = (byte)constants[1];
      enc11[constants[12]] = (byte)constants[10];
      // Same size limit and constraints as the width field, seeded from heightSetting, so the same
      // nine-character rule applies to that value.
      TextField tmpTf1 = new TextField(TextDecoder.decode(enc11), String.valueOf(heightSetting), constants[15], constants[4]);
      append(this.bField = tmpTf1);
      byte[] enc12 = new byte[constants[20]];
      enc12[constants[1]] = (byte)constants[1];
      enc12[constants[2]] = (byte)constants[67];
      enc12[constants[4]] = (byte)constants[1];
      enc12[constants[6]] = (byte)constants[65];
      enc12[constants[8]] = (byte)constants[1];
      enc12[constants[9]] = (byte)constants[27];
      enc12[constants[11]] = (byte)constants[1];
      enc12[constants[12]] = (byte)constants[24];
      enc12[constants[14]] = (byte)constants[1];
      enc12[constants[15]] = (byte)constants[68];
      enc12[constants[17]] = (byte)constants[1];
      enc12[constants[18]] = (byte)constants[30];
      // Seeded from limitSetting with the same size limit and constraints as the other two fields.
      TextField tmpTf2 = new TextField(TextDecoder.decode(enc12), String.valueOf(limitSetting), constants[15], constants[4]);
      append(this.dField = tmpTf2);
      byte[] enc13 = new byte[constants[11]];
      enc13[constants[1]] = (byte)constants[1];
      enc13[constants[2]] = (byte)constants[69];
      enc13[constants[4]] = (byte)constants[2];
      enc13[constants[6]] = (byte)constants[70];
      enc13[constants[8]] = (byte)constants[1];
      enc13[constants[9]] = (byte)constants[27];
      // The save command takes its type from constants[8] and its priority from constants[1],
      // which is 0.
      Command tmpCom = new Command(TextDecoder.decode(enc13), constants[8], constants[1]);
      addCommand(this.saveCommand = tmpCom);
      byte[] enc14 = new byte[constants[17]];
      enc14[constants[1]] = (byte)constants[1];
      enc14[constants[2]] = (byte)constants[16];
      enc14[constants[4]] = (byte)constants[1];
      enc14[constants[6]] = (byte)constants[65];
      enc14[constants[8]] = (byte)constants[1];
      enc14[constants[9]] = (byte)constants[49];
      enc14[constants[11]] = (byte)constants[1];
      enc14[constants[12]] = (byte)constants[71];
      enc14[constants[14]] = (byte)constants[1];
      enc14[constants[15]] = (byte)constants[10];
      // Built and added without keeping a reference. commandAction cannot single it out, so
      // choosing it simply takes the fall-through path back to the home screen.
      Command tmpCom1 = new Command(TextDecoder.decode(enc14), constants[12], constants[1]);
      addCommand(tmpCom1);
      // Without this registration the commands would still show, but pressing them would never
      // reach commandAction.
      setCommandListener(this);
      // Here useAltMode true selects index constants[1], which is 0, and false selects index
      // constants[2], which is 1. The second argument, constants[2] != 0, is true, so the item is
      // selected rather than cleared.
      this.modeChoice.setSelectedIndex(useAltMode?constants[1]:constants[2], (constants[2] != 0));
      // sortMode must lie in 0..5; ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException
      // for an index outside its six items.
      this.sortGroup.setSelectedIndex(sortMode, (constants[2] != 0));
   }

   // Reads the stored settings record, if one exists.
   static void loadSettings() {
      // This array holds exactly the same positions and values as keyEnc in commandAction, so
      // loading and saving resolve to the same record name. Change both together, or saved
      // settings will never be read back.
      byte[] keyEnc = new byte[constants[31]];
      keyEnc[constants[1]] = (byte)constants[1];
      keyEnc[constants[2]] = (byte)constants[72];
      keyEnc[constants[4]] = (byte)constants[1];
      keyEnc[constants[6]] = (byte)constants[73];
      keyEnc[constants[8]] = (byte)constants[1];
      keyEnc[constants[9]] = (byte)constants[10];
      keyEnc[constants[11]] = (byte)constants[1];
      keyEnc[constants[12]] = (byte)constants[10];
      keyEnc[constants[14]] = (byte)constants[1];
      keyEnc[constants[15]] = (byte)constants[62];
      keyEnc[constants[17]] = (byte)constants[1];
      keyEnc[constants[18]] = (byte)constants[74];
      keyEnc[constants[20]] = (byte)constants[1];
      keyEnc[constants[21]] = (byte)constants[75];
      keyEnc[constants[22]] = (byte)constants[1];
      keyEnc[constants[23]] = (byte)constants[44];
      keyEnc[constants[25]] = (byte)constants[1];
      keyEnc[constants[26]] = (byte)constants[46];
      keyEnc[constants[28]] = (byte)constants[1];
      keyEnc[constants[29]] = (byte)constants[49];
      byte[] data;
      // A null result means no record is stored; the statics then keep whatever they already hold,
      // which is 0 and false on the first load.
      if((data = RecordStorage.load(TextDecoder.decode(keyEnc))) != null) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataStream = new DataInputStream(byteStream);

         try {
            // The record is four big-endian ints followed by one boolean byte, 17 bytes in all,
            // read in the order commandAction writes them. For a record only 8 bytes long, width
            // and height are set, the sortMode read throws EOFException, and the catch leaves
            // sortMode, limitSetting and useAltMode unchanged.
            widthSetting = dataStream.readInt();
            heightSetting = dataStream.readInt();
            sortMode = dataStream.readInt();
            limitSetting = dataStream.readInt();
            useAltMode = dataStream.readBoolean();
            dataStream.close();
            byteStream.close();
         } catch (Exception e) {
         }

      }
   }

   /**
    * Save parses the fields, stores the record, updates the statics and posts a notice. A failed
    * save posts the error and keeps this form; every other command returns to HomeScreen.screen.
    */
   @Override
   public void commandAction(Command c, Displayable s) {
      if(c == this.saveCommand) {
         // DataOutputStream passes each write straight to this byte stream, so toByteArray in the
         // save step already holds all 17 bytes without a flush.
         OutputStream byteOut = new ByteArrayOutputStream();
         DataOutputStream dstream = new DataOutputStream(byteOut);

         try {
            // An empty or non-numeric field throws NumberFormatException, which is caught below.
            // The statics change only after the record is stored.
            int width = Integer.parseInt(this.aField.getString());
            int height = Integer.parseInt(this.bField.getString());
            // Stored as a plain index into the six sort items. The constructor passes it back to
            // setSelectedIndex, which is why it must stay in 0..5.
            int sort = this.sortGroup.getSelectedIndex();
            int limit = Integer.parseInt(this.dField.getString());
            // For selected index 0 this yields constants[2] & 1, which is 1, so alt is true. For
            // index 1 it yields constants[1] & 1, which is 0, so alt is false. This matches the
            // pairing the constructor uses when it selects an item from useAltMode.
            boolean alt = this.modeChoice.getSelectedIndex() == 0?(constants[2] & 1) != 0:(constants[1] & 1) != 0;
            // The write order must match the read order in loadSettings. Inserting or reordering a
            // value here without changing both methods shifts every later field.
            dstream.writeInt(width);
            dstream.writeInt(height);
            dstream.writeInt(sort);
            dstream.writeInt(limit);
            dstream.writeBoolean(alt);
            byte[] keyEnc = new byte[constants[31]];
            keyEnc[constants[1]] = (byte)constants[1];
            keyEnc[constants[2]] = (byte)constants[72];
            keyEnc[constants[4]] = (byte)constants[1];
            keyEnc[constants[6]] = (byte)constants[73];
            keyEnc[constants[8]] = (byte)constants[1];
            keyEnc[constants[9]] = (byte)constants[10];
            keyEnc[constants[11]] = (byte)constants[1];
            keyEnc[constants[12]] = (byte)constants[10];
            keyEnc[constants[14]] = (byte)constants[1];
            keyEnc[constants[15]] = (byte)constants[62];
            keyEnc[constants[17]] = (byte)constants[1];
            keyEnc[constants[18]] = (byte)constants[74];
            keyEnc[constants[20]] = (byte)constants[1];
            keyEnc[constants[21]] = (byte)constants[75];
            keyEnc[constants[22]] = (byte)constants[1];
            keyEnc[constants[23]] = (byte)constants[44];
            keyEnc[constants[25]] = (byte)constants[1];
            keyEnc[constants[26]] = (byte)constants[46];
            keyEnc[constants[28]] = (byte)constants[1];
            keyEnc[constants[29]] = (byte)constants[49];
            // If saving throws, control jumps to the catch before the statics are touched, so the
            // in-memory settings and the stored record stay consistent.
            RecordStorage.save(TextDecoder.decode(keyEnc), ((ByteArrayOutputStream)byteOut).toByteArray());
            // Updating the statics means the next SettingsForm built, and any other code reading
            // these public fields, sees the values just stored.
            widthSetting = width;
            heightSetting = height;
            sortMode = sort;
            limitSetting = limit;
            useAltMode = alt;
            dstream.flush();
            byteOut.flush();
            // The notice text is built like the labels. It is posted only after the record is
            // written and the statics are updated, and control then falls through to the
            // home-screen switch.
            byte[] encM = new byte[constants[76]];
            encM[constants[1]] = (byte)constants[1];
            encM[constants[2]] = (byte)constants[69];
            encM[constants[4]] = (byte)constants[2];
            encM[constants[6]] = (byte)constants[70];
            encM[constants[8]] = (byte)constants[1];
            encM[constants[9]] = (byte)constants[27];
            encM[constants[11]] = (byte)constants[1];
            encM[constants[12]] = (byte)constants[24];
            encM[constants[14]] = (byte)constants[1];
            encM[constants[15]] = (byte)constants[51];
            encM[constants[17]] = (byte)constants[1];
            encM[constants[18]] = (byte)constants[77];
            encM[constants[20]] = (byte)constants[1];
            encM[constants[21]] = (byte)constants[62];
            encM[constants[22]] = (byte)constants[1];
            encM[constants[23]] = (byte)constants[24];
            encM[constants[25]] = (byte)constants[2];
            encM[constants[26]] = (byte)constants[26];
            encM[constants[28]] = (byte)constants[5];
            encM[constants[29]] = (byte)constants[78];
            encM[constants[31]] = (byte)constants[1];
            encM[constants[32]] = (byte)constants[10];
            encM[constants[33]] = (byte)constants[1];
            encM[constants[34]] = (byte)constants[24];
            encM[constants[36]] = (byte)constants[1];
            encM[constants[37]] = (byte)constants[10];
            encM[constants[39]] = (byte)constants[1];
            encM[constants[40]] = (byte)constants[65];
            encM[constants[41]] = (byte)constants[1];
            encM[constants[42]] = (byte)constants[77];
            encM[constants[5]] = (byte)constants[1];
            encM[constants[43]] = (byte)constants[74];
            encM[constants[24]] = (byte)constants[1];
            encM[constants[45]] = (byte)constants[65];
            encM[constants[47]] = (byte)constants[1];
            encM[constants[48]] = (byte)constants[24];
            encM[constants[0]] = (byte)constants[1];
            encM[constants[79]] = (byte)constants[51];
            encM[constants[80]] = (byte)constants[1];
            encM[constants[81]] = (byte)constants[82];
            encM[constants[83]] = (byte)constants[1];
            encM[constants[84]] = (byte)constants[74];
            encM[constants[85]] = (byte)constants[1];
            encM[constants[86]] = (byte)constants[75];
            Notifier.post(TextDecoder.decode(encM));
         } catch (Exception e) {
            // Suppose the width field is left empty. parseInt throws NumberFormatException before
            // anything is written, its text is posted, and the early return keeps this form on
            // screen so the user can correct the entry.
            Notifier.post(String.valueOf(e));
            return;
         }
      }

      // Runs after any command, unless a save failed.
      Display.getDisplay(MainMidlet.instance).setCurrent(HomeScreen.screen);
   }

   /**
    * Public so that callers can rebuild the table, for example after clears has set it to null;
    * the static block also calls it once at class initialisation.
    */
   public static void initStatics() {
      initConstants();
   }

   // Fills the lookup table used to build the encoded strings above.
   private static void initConstants() {
      // Every entry is computed from literal arithmetic rather than stored directly. Entry 2 is
      // the length of a one-space string, 1. Entry 1 ANDs 0x49 with its own complement, giving 0.
      // Entry 11 is 3 shifted left by 1, giving 6.
      constants = new int[87];
      constants[0] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
      // This evaluates to 0. It is used as the first array position and as the priority of both
      // commands.
      constants[1] = (0xf ^ 0x46) & ~(0x4a ^ 3);
      // This evaluates to 1. It is used as the second array position, as both choice types, and in
      // the boolean select flag.
      constants[2] = " ".length();
      constants[3] = (3 ^ 0x22) << " ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = (0xbf ^ 0xb0) << " ".length();
      constants[6] = "   ".length();
      constants[7] = -(0x77 ^ 0x24);
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 0xb0 ^ 0xb5;
      constants[10] = (0x4e ^ 0x53) << (" ".length() << " ".length());
      constants[11] = "   ".length() << " ".length();
      constants[12] = 0x4b ^ 0x4c;
      constants[13] = 0xb9 ^ 0x96;
      constants[14] = " ".length() << "   ".length();
      // This evaluates to 9 and serves as the max size of all three text fields.
      constants[15] = 0xa7 ^ 0xae;
      constants[16] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
      constants[17] = (0x28 ^ 0x2d) << " ".length();
      constants[18] = 0xae ^ 0xa5;
      constants[19] = -(0x19 ^ 0x48);
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0x50 ^ 0x5d;
      constants[22] = (0xc ^ 0xb) << " ".length();
      constants[23] = 0xbe ^ 0xb1;
      constants[24] = " ".length() << (2 ^ 7);
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x80 ^ 0x91;
      constants[27] = 0x27 ^ 0x52;
      constants[28] = (0xa7 ^ 0xae) << " ".length();
      constants[29] = 0x66 ^ 0x75;
      constants[30] = (0xb8 ^ 0xbf) << (" ".length() << (" ".length() << " ".length()));
      constants[31] = (0x27 ^ 0x22) << (" ".length() << " ".length());
      constants[32] = 0x62 ^ 0x77;
      constants[33] = (0x96 ^ 0x9d) << " ".length();
      constants[34] = 0x50 ^ 0x47;
      constants[35] = 0xfd ^ 0x90;
      constants[36] = "   ".length() << "   ".length();
      constants[37] = 0x2f ^ 0x36;
      constants[38] = 0xd9 ^ 0xb8;
      constants[39] = (0xa ^ 7) << " ".length();
      constants[40] = 0x60 ^ 0x7b;
      constants[41] = (0 ^ 7) << (" ".length() << " ".length());
      constants[42] = 0x9e ^ 0x83;
      constants[43] = 0x92 ^ 0x8d;
      constants[44] = 9 ^ 0x4c;
      constants[45] = 0x27 ^ 6;
      constants[46] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
      constants[47] = (0x21 ^ 0x30) << " ".length();
      constants[48] = 0x60 ^ 0x43;
      constants[49] = 0xfa ^ 0x95;
      constants[50] = 0x28 ^ 0x65;
      constants[51] = 0x25 ^ 0x46;
      constants[52] = -(0x4e ^ 0x15);
      constants[53] = 0x24 ^ 0x15;
      constants[54] = (0x8d ^ 0x94) << " ".length();
      constants[55] = 5 ^ 0x3c;
      constants[56] = 0xf4 ^ 0xc7;
      constants[57] = (0x2e ^ 0x23) << (" ".length() << " ".length());
      constants[58] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[59] = 0x31 ^ 4;
      constants[60] = (0x11 ^ 0xa) << " ".length();
      constants[61] = 0x21 ^ 0x66;
      constants[62] = 0x7a ^ 0x13;
      constants[63] = -(0x40 ^ 0x63);
      constants[64] = (0x90 ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
      constants[65] = (0xa3 ^ 0xae) << "   ".length();
      constants[66] = -(0x70 ^ 0x76);
      constants[67] = 0xd5 ^ 0x9e;
      constants[68] = 0x4e ^ 0x1b;
      constants[69] = (0xaf ^ 0xbc) << (" ".length() << " ".length());
      constants[70] = -(0xfa ^ 0xaa);
      constants[71] = -(0xb9 ^ 0xa6);
      constants[72] = 0x4b ^ 0x18;
      constants[73] = 0x40 ^ 0x25;
      constants[74] = (0x23 ^ 0x14) << " ".length();
      constants[75] = 0x60 ^ 7;
      constants[76] = (0x85 ^ 0x8e) << (" ".length() << " ".length());
      constants[77] = -(0x42 ^ 0x62);
      constants[78] = -(0x27 ^ 0x6e);
      constants[79] = 0x53 ^ 0x76;
      constants[80] = (0x3e ^ 0x2d) << " ".length();
      constants[81] = 0x61 ^ 0x46;
      constants[82] = -(0xce ^ 0xc2);
      constants[83] = (0x1e ^ 0x1b) << "   ".length();
      constants[84] = 0x52 ^ 0x7b;
      constants[85] = (0x11 ^ 4) << " ".length();
      // Entry 86 is the highest index used, by the notice array in commandAction, which is why the
      // table has 87 entries.
      constants[86] = 6 ^ 0x2d;
   }

   /**
    * Resets every shared setting to its zero value and releases the table. sortMode 0 remains a
    * valid index for the sort group.
    */
   public static void clears() {
      widthSetting = 0;
      heightSetting = 0;
      sortMode = 0;
      limitSetting = 0;
      useAltMode = false;
      // Once the table is null, the constructor, loadSettings and the save branch of commandAction
      // throw NullPointerException on their first table read, so initStatics must run again before
      // any of them.
      constants = null;
   }
}
