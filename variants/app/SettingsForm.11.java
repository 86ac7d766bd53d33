/*
 * Shows a settings screen with a two-item choice and four numeric text fields, and keeps the
 * chosen values in public static fields that other code reads directly or through isSettingValue.
 * Class initialization fills an int table that every other member reads for array sizes, indices,
 * byte values and widget arguments, so the table must be filled before any constructor or method
 * runs, and clears leaves it null. Titles, labels, command names, the record name and the alert
 * text are all built as byte arrays and passed to StringCodec.decode. loadSettings reads a stored
 * record into the statics, the constructor shows them on the form, and commandAction parses the
 * fields, updates the statics and writes them back in the same order that loadSettings reads them.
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
 * Acts as its own command listener, so each instance built also receives the save and cancel
 * actions of the form it creates.
 */
public class SettingsForm implements CommandListener {
   /**
    * Shared by every instance and by other classes; loadSettings and a successful save overwrite
    * them, clears resets them to zero, and the constructor copies them into the text fields as
    * their starting text.
    */
   public static int firstValue;
   public static int secondValue;
   public static int thirdValue;
   public static int fourthValue;
   /**
    * Created and shown once per instance; a new instance builds a new form rather than reusing
    * this one.
    */
   private Form form;
   private TextField firstField;
   private TextField secondField;
   private TextField thirdField;
   private TextField fourthField;
   /**
    * Compared by identity in commandAction, so an instance only takes the save path for its own
    * command object.
    */
   private Command saveCommand;
   private Command cancelCommand;
   /**
    * Its selected index becomes optionEnabled on save and is set from optionEnabled when the form
    * is built.
    */
   private ChoiceGroup choiceGroup;
   /**
    * Stored after the four ints and read back after them in loadSettings; clears sets it to false.
    */
   public static boolean optionEnabled;
   /**
    * Filled by fillConstants and read everywhere else as lengths, indices, byte values and widget
    * arguments; set to null by clears.
    */
   private static int[] constants;

   static {
      Static.regClass(121);
      // Fills the table during class initialization, so it is ready before the first constructor
      // or static method call; after clears it stays null until cinitclone runs again.
      cinitclone();
   }

   /**
    * Builds every widget from the current static values and then makes the form current straight
    * away, so constructing an instance is what opens the screen.
    */
   public SettingsForm() {
      // Each byte array is sized by one table entry and written at indices taken from other
      // entries; every index entry must stay below the size entry, or the write throws
      // ArrayIndexOutOfBoundsException. Positions that are never written keep the Java default of
      // zero.
      byte[] titleBytes = new byte[constants[0]];
      titleBytes[constants[1]] = (byte) constants[2];
      titleBytes[constants[2]] = (byte) constants[3];
      titleBytes[constants[4]] = (byte) constants[1];
      titleBytes[constants[5]] = (byte) constants[6];
      titleBytes[constants[7]] = (byte) constants[1];
      titleBytes[constants[8]] = (byte) constants[9];
      titleBytes[constants[10]] = (byte) constants[1];
      titleBytes[constants[11]] = (byte) constants[12];
      titleBytes[constants[13]] = (byte) constants[1];
      titleBytes[constants[14]] = (byte) constants[15];
      titleBytes[constants[16]] = (byte) constants[1];
      titleBytes[constants[17]] = (byte) constants[18];
      titleBytes[constants[19]] = (byte) constants[1];
      titleBytes[constants[20]] = (byte) constants[12];
      titleBytes[constants[21]] = (byte) constants[1];
      titleBytes[constants[22]] = (byte) constants[23];
      titleBytes[constants[3]] = (byte) constants[1];
      titleBytes[constants[24]] = (byte) constants[25];
      titleBytes[constants[26]] = (byte) constants[1];
      titleBytes[constants[27]] = (byte) constants[15];
      titleBytes[constants[28]] = (byte) constants[1];
      titleBytes[constants[29]] = (byte) constants[30];
      titleBytes[constants[31]] = (byte) constants[1];
      titleBytes[constants[32]] = (byte) constants[33];
      titleBytes[constants[34]] = (byte) constants[1];
      titleBytes[constants[35]] = (byte) constants[15];
      titleBytes[constants[36]] = (byte) constants[1];
      titleBytes[constants[37]] = (byte) constants[38];
      titleBytes[constants[39]] = (byte) constants[1];
      titleBytes[constants[40]] = (byte) constants[41];
      titleBytes[constants[42]] = (byte) constants[1];
      titleBytes[constants[43]] = (byte) constants[6];
      titleBytes[constants[15]] = (byte) constants[1];
      titleBytes[constants[44]] = (byte) constants[45];
      // The decoded title goes straight into the form and the byte array is not kept.
      this.form = new Form(StringCodec.decode(titleBytes));
      // Label for the choice group, built the same way as the title but with its own size entry,
      // which must exceed every index written below.
      byte[] labelBytes = new byte[constants[46]];
      labelBytes[constants[1]] = (byte) constants[1];
      labelBytes[constants[2]] = (byte) constants[47];
      labelBytes[constants[4]] = (byte) constants[42];
      labelBytes[constants[5]] = (byte) constants[48];
      labelBytes[constants[7]] = (byte) constants[1];
      labelBytes[constants[8]] = (byte) constants[18];
      labelBytes[constants[10]] = (byte) constants[1];
      labelBytes[constants[11]] = (byte) constants[49];
      labelBytes[constants[13]] = (byte) constants[1];
      labelBytes[constants[14]] = (byte) constants[50];
      labelBytes[constants[16]] = (byte) constants[42];
      labelBytes[constants[17]] = (byte) constants[51];
      labelBytes[constants[19]] = (byte) constants[1];
      labelBytes[constants[20]] = (byte) constants[18];
      labelBytes[constants[21]] = (byte) constants[1];
      labelBytes[constants[22]] = (byte) constants[15];
      labelBytes[constants[3]] = (byte) constants[2];
      labelBytes[constants[24]] = (byte) constants[24];
      labelBytes[constants[26]] = (byte) constants[1];
      labelBytes[constants[27]] = (byte) constants[6];
      labelBytes[constants[28]] = (byte) constants[1];
      labelBytes[constants[29]] = (byte) constants[9];
      labelBytes[constants[31]] = (byte) constants[1];
      labelBytes[constants[32]] = (byte) constants[12];
      labelBytes[constants[34]] = (byte) constants[1];
      labelBytes[constants[35]] = (byte) constants[15];
      labelBytes[constants[36]] = (byte) constants[1];
      labelBytes[constants[37]] = (byte) constants[18];
      labelBytes[constants[39]] = (byte) constants[1];
      labelBytes[constants[40]] = (byte) constants[12];
      labelBytes[constants[42]] = (byte) constants[1];
      labelBytes[constants[43]] = (byte) constants[23];
      labelBytes[constants[15]] = (byte) constants[1];
      labelBytes[constants[44]] = (byte) constants[25];
      labelBytes[constants[0]] = (byte) constants[1];
      labelBytes[constants[52]] = (byte) constants[15];
      labelBytes[constants[53]] = (byte) constants[1];
      labelBytes[constants[54]] = (byte) constants[30];
      labelBytes[constants[55]] = (byte) constants[1];
      labelBytes[constants[56]] = (byte) constants[33];
      String choiceLabel = StringCodec.decode(labelBytes);
      // The choice type comes from the table. The item array on the next line is sized by another
      // entry, which must be larger than both item indices used below.
      int choiceType = constants[2];
      String[] choiceItems = new String[constants[4]];
      int index = constants[1];
      // Both item arrays use the same size entry and the same bytes, except at the positions given
      // by entries 2 and 5, so the two items differ only there.
      byte[] firstItemBytes = new byte[constants[10]];
      firstItemBytes[constants[1]] = (byte) constants[1];
      firstItemBytes[constants[2]] = (byte) constants[47];
      firstItemBytes[constants[4]] = (byte) constants[42];
      firstItemBytes[constants[5]] = (byte) constants[48];
      firstItemBytes[constants[7]] = (byte) constants[1];
      firstItemBytes[constants[8]] = (byte) constants[18];
      choiceItems[index] = StringCodec.decode(firstItemBytes);
      int secondIndex = constants[2];
      byte[] secondItemBytes = new byte[constants[10]];
      secondItemBytes[constants[1]] = (byte) constants[1];
      secondItemBytes[constants[2]] = (byte) constants[50];
      secondItemBytes[constants[4]] = (byte) constants[42];
      secondItemBytes[constants[5]] = (byte) constants[51];
      secondItemBytes[constants[7]] = (byte) constants[1];
      secondItemBytes[constants[8]] = (byte) constants[18];
      choiceItems[secondIndex] = StringCodec.decode(secondItemBytes);
      // A null image array makes the items text only, which ChoiceGroup accepts.
      this.choiceGroup = new ChoiceGroup(choiceLabel, choiceType, choiceItems, null);
      // The four field labels share one size entry and the same bytes, except at the position
      // given by entry 24, where entries 57, 59, 60 and 61 set them apart.
      byte[] firstLabelBytes = new byte[constants[28]];
      firstLabelBytes[constants[1]] = (byte) constants[1];
      firstLabelBytes[constants[2]] = (byte) constants[30];
      firstLabelBytes[constants[4]] = (byte) constants[1];
      firstLabelBytes[constants[5]] = (byte) constants[33];
      firstLabelBytes[constants[7]] = (byte) constants[1];
      firstLabelBytes[constants[8]] = (byte) constants[15];
      firstLabelBytes[constants[10]] = (byte) constants[1];
      firstLabelBytes[constants[11]] = (byte) constants[38];
      firstLabelBytes[constants[13]] = (byte) constants[1];
      firstLabelBytes[constants[14]] = (byte) constants[41];
      firstLabelBytes[constants[16]] = (byte) constants[1];
      firstLabelBytes[constants[17]] = (byte) constants[6];
      firstLabelBytes[constants[19]] = (byte) constants[1];
      firstLabelBytes[constants[20]] = (byte) constants[45];
      firstLabelBytes[constants[21]] = (byte) constants[1];
      firstLabelBytes[constants[22]] = (byte) constants[15];
      firstLabelBytes[constants[3]] = (byte) constants[1];
      firstLabelBytes[constants[24]] = (byte) constants[57];
      firstLabelBytes[constants[26]] = (byte) constants[1];
      firstLabelBytes[constants[27]] = (byte) constants[58];
      // The starting text is the decimal form of the static value, e.g. a stored -5 shows as "-5".
      // Maximum size and input constraints come from entries 16 and 4, which all four fields
      // share.
      this.firstField = new TextField(StringCodec.decode(firstLabelBytes), String.valueOf(firstValue), constants[16], constants[4]);
      byte[] secondLabelBytes = new byte[constants[28]];
      secondLabelBytes[constants[1]] = (byte) constants[1];
      secondLabelBytes[constants[2]] = (byte) constants[30];
      secondLabelBytes[constants[4]] = (byte) constants[1];
      secondLabelBytes[constants[5]] = (byte) constants[33];
      secondLabelBytes[constants[7]] = (byte) constants[1];
      secondLabelBytes[constants[8]] = (byte) constants[15];
      secondLabelBytes[constants[10]] = (byte) constants[1];
      secondLabelBytes[constants[11]] = (byte) constants[38];
      secondLabelBytes[constants[13]] = (byte) constants[1];
      secondLabelBytes[constants[14]] = (byte) constants[41];
      secondLabelBytes[constants[16]] = (byte) constants[1];
      secondLabelBytes[constants[17]] = (byte) constants[6];
      secondLabelBytes[constants[19]] = (byte) constants[1];
      secondLabelBytes[constants[20]] = (byte) constants[45];
      secondLabelBytes[constants[21]] = (byte) constants[1];
      secondLabelBytes[constants[22]] = (byte) constants[15];
      secondLabelBytes[constants[3]] = (byte) constants[1];
      secondLabelBytes[constants[24]] = (byte) constants[59];
      secondLabelBytes[constants[26]] = (byte) constants[1];
      secondLabelBytes[constants[27]] = (byte) constants[58];
      this.secondField = new TextField(StringCodec.decode(secondLabelBytes), String.valueOf(secondValue), constants[16], constants[4]);
      byte[] thirdLabelBytes = new byte[constants[28]];
      thirdLabelBytes[constants[1]] = (byte) constants[1];
      thirdLabelBytes[constants[2]] = (byte) constants[30];
      thirdLabelBytes[constants[4]] = (byte) constants[1];
      thirdLabelBytes[constants[5]] = (byte) constants[33];
      thirdLabelBytes[constants[7]] = (byte) constants[1];
      thirdLabelBytes[constants[8]] = (byte) constants[15];
      thirdLabelBytes[constants[10]] = (byte) constants[1];
      thirdLabelBytes[constants[11]] = (byte) constants[38];
      thirdLabelBytes[constants[13]] = (byte) constants[1];
      thirdLabelBytes[constants[14]] = (byte) constants[41];
      thirdLabelBytes[constants[16]] = (byte) constants[1];
      thirdLabelBytes[constants[17]] = (byte) constants[6];
      thirdLabelBytes[constants[19]] = (byte) constants[1];
      thirdLabelBytes[constants[20]] = (byte) constants[45];
      thirdLabelBytes[constants[21]] = (byte) constants[1];
      thirdLabelBytes[constants[22]] = (byte) constants[15];
      thirdLabelBytes[constants[3]] = (byte) constants[1];
      thirdLabelBytes[constants[24]] = (byte) constants[60];
      thirdLabelBytes[constants[26]] = (byte) constants[1];
      thirdLabelBytes[constants[27]] = (byte) constants[58];
      this.thirdField = new TextField(StringCodec.decode(thirdLabelBytes), String.valueOf(thirdValue), constants[16], constants[4]);
      byte[] fourthLabelBytes = new byte[constants[28]];
      fourthLabelBytes[constants[1]] = (byte) constants[1];
      fourthLabelBytes[constants[2]] = (byte) constants[30];
      fourthLabelBytes[constants[4]] = (byte) constants[1];
      fourthLabelBytes[constants[5]] = (byte) constants[33];
      fourthLabelBytes[constants[7]] = (byte) constants[1];
      fourthLabelBytes[constants[8]] = (byte) constants[15];
      fourthLabelBytes[constants[10]] = (byte) constants[1];
      fourthLabelBytes[constants[11]] = (byte) constants[38];
      fourthLabelBytes[constants[13]] = (byte) constants[1];
      fourthLabelBytes[constants[14]] = (byte) constants[41];
      fourthLabelBytes[constants[16]] = (byte) constants[1];
      fourthLabelBytes[constants[17]] = (byte) constants[6];
      fourthLabelBytes[constants[19]] = (byte) constants[1];
      fourthLabelBytes[constants[20]] = (byte) constants[45];
      fourthLabelBytes[constants[21]] = (byte) constants[1];
      fourthLabelBytes[constants[22]] = (byte) constants[15];
      fourthLabelBytes[constants[3]] = (byte) constants[1];
      fourthLabelBytes[constants[24]] = (byte) constants[61];
      fourthLabelBytes[constants[26]] = (byte) constants[1];
      fourthLabelBytes[constants[27]] = (byte) constants[58];
      this.fourthField = new TextField(StringCodec.decode(fourthLabelBytes), String.valueOf(fourthValue), constants[16], constants[4]);
      // Append order fixes the on-screen order: the choice first, then the four fields.
      this.form.append(this.choiceGroup);
      this.form.append(this.firstField);
      this.form.append(this.secondField);
      this.form.append(this.thirdField);
      this.form.append(this.fourthField);
      byte[] saveBytes = new byte[constants[7]];
      saveBytes[constants[1]] = (byte) constants[1];
      saveBytes[constants[2]] = (byte) constants[62];
      saveBytes[constants[4]] = (byte) constants[1];
      saveBytes[constants[5]] = (byte) constants[63];
      // The label, command type and priority all come from the table; the cancel command below
      // shares the priority entry but uses a different type entry.
      this.saveCommand = new Command(StringCodec.decode(saveBytes), constants[7], constants[2]);
      byte[] cancelBytes = new byte[constants[16]];
      cancelBytes[constants[1]] = (byte) constants[1];
      cancelBytes[constants[2]] = (byte) constants[50];
      cancelBytes[constants[4]] = (byte) constants[1];
      cancelBytes[constants[5]] = (byte) constants[12];
      cancelBytes[constants[7]] = (byte) constants[1];
      cancelBytes[constants[8]] = (byte) constants[25];
      cancelBytes[constants[10]] = (byte) constants[1];
      cancelBytes[constants[11]] = (byte) constants[6];
      cancelBytes[constants[13]] = (byte) constants[1];
      cancelBytes[constants[14]] = (byte) constants[18];
      this.cancelCommand = new Command(StringCodec.decode(cancelBytes), constants[11], constants[2]);
      this.form.addCommand(this.saveCommand);
      this.form.addCommand(this.cancelCommand);
      // Registering this instance sends both commands to commandAction.
      this.form.setCommandListener(this);
      // Selects one of the two items according to optionEnabled. commandAction turns the selection
      // back into the flag by testing for index 0, so the entries used here and there must stay
      // consistent for the flag to survive being shown and saved.
      this.choiceGroup.setSelectedIndex(optionEnabled ? constants[1] : constants[2], constants[2] != 0);
      // Shows the form on the display of Main.midlet right away; the constructor then returns
      // while the form waits for a command.
      Display.getDisplay(Main.midlet).setCurrent(this.form);
   }

   // Reads the four values and the option flag from the stored record, if present.
   static void loadSettings() {
      // Record name bytes; commandAction writes the same entries at the same positions, and the
      // two must stay equal for load to find what save stored.
      byte[] recordNameBytes = new byte[constants[36]];
      recordNameBytes[constants[1]] = (byte) constants[1];
      recordNameBytes[constants[2]] = (byte) constants[64];
      recordNameBytes[constants[4]] = (byte) constants[1];
      recordNameBytes[constants[5]] = (byte) constants[23];
      recordNameBytes[constants[7]] = (byte) constants[1];
      recordNameBytes[constants[8]] = (byte) constants[18];
      recordNameBytes[constants[10]] = (byte) constants[1];
      recordNameBytes[constants[11]] = (byte) constants[18];
      recordNameBytes[constants[13]] = (byte) constants[1];
      recordNameBytes[constants[14]] = (byte) constants[45];
      recordNameBytes[constants[16]] = (byte) constants[1];
      recordNameBytes[constants[17]] = (byte) constants[9];
      recordNameBytes[constants[19]] = (byte) constants[1];
      recordNameBytes[constants[20]] = (byte) constants[65];
      recordNameBytes[constants[21]] = (byte) constants[1];
      recordNameBytes[constants[22]] = (byte) constants[30];
      recordNameBytes[constants[3]] = (byte) constants[1];
      recordNameBytes[constants[24]] = (byte) constants[33];
      recordNameBytes[constants[26]] = (byte) constants[1];
      recordNameBytes[constants[27]] = (byte) constants[38];
      recordNameBytes[constants[28]] = (byte) constants[1];
      recordNameBytes[constants[29]] = (byte) constants[41];
      recordNameBytes[constants[31]] = (byte) constants[1];
      recordNameBytes[constants[32]] = (byte) constants[66];
      recordNameBytes[constants[34]] = (byte) constants[1];
      recordNameBytes[constants[35]] = (byte) constants[45];
      byte[] data;
      // When Storage.load returns null, reading is skipped and all five statics keep whatever
      // values they already had.
      if((data = Storage.load(StringCodec.decode(recordNameBytes))) != null) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataStream = new DataInputStream(byteStream);

         // Reads in the order and widths commandAction writes: four 4-byte big-endian ints, then
         // one byte for the flag, 17 bytes in all. A shorter record makes a read throw
         // EOFException after the earlier values are already assigned, so the statics can end up
         // partly updated; the exception is ignored.
         try {
            firstValue = dataStream.readInt();
            secondValue = dataStream.readInt();
            thirdValue = dataStream.readInt();
            fourthValue = dataStream.readInt();
            // Any nonzero byte reads as true.
            optionEnabled = dataStream.readBoolean();
            dataStream.close();
            byteStream.close();
         } catch (Exception e) {
         }
      }
   }

   /**
    * Only this instance's save command takes the save path; cancel or any other command goes
    * straight to the main screen.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      if(command == this.saveCommand) {
         // Declared as OutputStream, so it is cast back to ByteArrayOutputStream later to take its
         // bytes.
         OutputStream byteStream = new ByteArrayOutputStream();
         DataOutputStream dataStream = new DataOutputStream(byteStream);

         // Parsing, storing and the alert all sit in one try, so the first failure skips every
         // later step, including the screen change.
         try {
            // The fields are numeric and hold up to 10 characters, so an empty field or a value
            // like 9999999999 (above the int range) makes parseInt throw. All four are parsed
            // before any static changes, so a failure changes nothing, stores nothing and keeps
            // the form open.
            int first = Integer.parseInt(this.firstField.getString());
            int second = Integer.parseInt(this.secondField.getString());
            int third = Integer.parseInt(this.thirdField.getString());
            int fourth = Integer.parseInt(this.fourthField.getString());
            firstValue = first;
            secondValue = second;
            thirdValue = third;
            fourthValue = fourth;
            // Index 0 and every other index read different table entries, and only the lowest bit
            // of the chosen entry decides the flag.
            optionEnabled = this.choiceGroup.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[1] & 1) != 0;
            // Written in the order loadSettings reads, so the record is 17 bytes; e.g. values 1,
            // 2, 3 and 4 with the flag set give 00 00 00 01 00 00 00 02 00 00 00 03 00 00 00 04
            // 01.
            dataStream.writeInt(firstValue);
            dataStream.writeInt(secondValue);
            dataStream.writeInt(thirdValue);
            dataStream.writeInt(fourthValue);
            dataStream.writeBoolean(optionEnabled);
            // Same name bytes as in loadSettings.
            byte[] recordNameBytes = new byte[constants[36]];
            recordNameBytes[constants[1]] = (byte) constants[1];
            recordNameBytes[constants[2]] = (byte) constants[64];
            recordNameBytes[constants[4]] = (byte) constants[1];
            recordNameBytes[constants[5]] = (byte) constants[23];
            recordNameBytes[constants[7]] = (byte) constants[1];
            recordNameBytes[constants[8]] = (byte) constants[18];
            recordNameBytes[constants[10]] = (byte) constants[1];
            recordNameBytes[constants[11]] = (byte) constants[18];
            recordNameBytes[constants[13]] = (byte) constants[1];
            recordNameBytes[constants[14]] = (byte) constants[45];
            recordNameBytes[constants[16]] = (byte) constants[1];
            recordNameBytes[constants[17]] = (byte) constants[9];
            recordNameBytes[constants[19]] = (byte) constants[1];
            recordNameBytes[constants[20]] = (byte) constants[65];
            recordNameBytes[constants[21]] = (byte) constants[1];
            recordNameBytes[constants[22]] = (byte) constants[30];
            recordNameBytes[constants[3]] = (byte) constants[1];
            recordNameBytes[constants[24]] = (byte) constants[33];
            recordNameBytes[constants[26]] = (byte) constants[1];
            recordNameBytes[constants[27]] = (byte) constants[38];
            recordNameBytes[constants[28]] = (byte) constants[1];
            recordNameBytes[constants[29]] = (byte) constants[41];
            recordNameBytes[constants[31]] = (byte) constants[1];
            recordNameBytes[constants[32]] = (byte) constants[66];
            recordNameBytes[constants[34]] = (byte) constants[1];
            recordNameBytes[constants[35]] = (byte) constants[45];
            // toByteArray already holds all 17 bytes, because DataOutputStream passes each write
            // straight to the byte stream; the flushes after it do not change what is stored. If
            // save throws, the statics already hold the new values, but the alert and the screen
            // change are skipped.
            Storage.save(StringCodec.decode(recordNameBytes), ((ByteArrayOutputStream) byteStream).toByteArray());
            dataStream.flush();
            byteStream.flush();
            // Message bytes for the alert, sized by their own entry; built only after the save
            // call has returned.
            byte[] messageBytes = new byte[constants[67]];
            messageBytes[constants[1]] = (byte) constants[1];
            messageBytes[constants[2]] = (byte) constants[68];
            messageBytes[constants[4]] = (byte) constants[2];
            messageBytes[constants[5]] = (byte) constants[69];
            messageBytes[constants[7]] = (byte) constants[1];
            messageBytes[constants[8]] = (byte) constants[41];
            messageBytes[constants[10]] = (byte) constants[1];
            messageBytes[constants[11]] = (byte) constants[15];
            messageBytes[constants[13]] = (byte) constants[1];
            messageBytes[constants[14]] = (byte) constants[70];
            messageBytes[constants[16]] = (byte) constants[1];
            messageBytes[constants[17]] = (byte) constants[71];
            messageBytes[constants[19]] = (byte) constants[1];
            messageBytes[constants[20]] = (byte) constants[45];
            messageBytes[constants[21]] = (byte) constants[1];
            messageBytes[constants[22]] = (byte) constants[15];
            messageBytes[constants[3]] = (byte) constants[2];
            messageBytes[constants[24]] = (byte) constants[24];
            messageBytes[constants[26]] = (byte) constants[42];
            messageBytes[constants[27]] = (byte) constants[72];
            messageBytes[constants[28]] = (byte) constants[1];
            messageBytes[constants[29]] = (byte) constants[18];
            messageBytes[constants[31]] = (byte) constants[1];
            messageBytes[constants[32]] = (byte) constants[15];
            messageBytes[constants[34]] = (byte) constants[1];
            messageBytes[constants[35]] = (byte) constants[18];
            messageBytes[constants[36]] = (byte) constants[1];
            messageBytes[constants[37]] = (byte) constants[12];
            messageBytes[constants[39]] = (byte) constants[1];
            messageBytes[constants[40]] = (byte) constants[71];
            messageBytes[constants[42]] = (byte) constants[1];
            messageBytes[constants[43]] = (byte) constants[9];
            messageBytes[constants[15]] = (byte) constants[1];
            messageBytes[constants[44]] = (byte) constants[12];
            messageBytes[constants[0]] = (byte) constants[1];
            messageBytes[constants[52]] = (byte) constants[15];
            messageBytes[constants[53]] = (byte) constants[1];
            messageBytes[constants[54]] = (byte) constants[70];
            messageBytes[constants[55]] = (byte) constants[1];
            messageBytes[constants[56]] = (byte) constants[73];
            messageBytes[constants[46]] = (byte) constants[1];
            messageBytes[constants[74]] = (byte) constants[9];
            messageBytes[constants[75]] = (byte) constants[1];
            messageBytes[constants[76]] = (byte) constants[65];
            // The main screen is set after the try block, once this call returns.
            Alerts.show(StringCodec.decode(messageBytes));
         } catch (Exception e) {
            // Any exception, whether from parsing, storage or building the message, leaves the
            // form as the current screen so the input can be corrected or the save tried again.
            return;
         }
      }

      // Runs for save and cancel, but not for a save whose fields fail to parse.
      Display.getDisplay(Main.midlet).setCurrent(MainScreen.screen);
   }

   // True when the value equals one of the four configured values.
   public static boolean isSettingValue(int value) {
      // Takes the entry-1 test when the value matches none of the four statics, and the entry-2
      // test when it matches any of them. With values 10, 20, 30 and 40, isSettingValue(20) takes
      // the second branch and 25 takes the first; duplicate settings make no difference. After
      // clears, all four are zero, so 0 matches.
      if(value != firstValue && value != secondValue && value != thirdValue && value != fourthValue) {
         return constants[1] != 0;
      }
      return constants[2] != 0;
   }

   /**
    * Public way to refill the table; calling it after clears makes the class usable again, while
    * the statics stay at their cleared values.
    */
   public static void cinitclone() {
      fillConstants();
   }

   /**
    * Allocates a new 77-entry table on each call, replacing any earlier one. Each entry comes from
    * hex XORs, shifts and the lengths of one- and three-space strings. Some entries are read as an
    * index in one array and as a byte value in another, so changing one entry can alter several
    * arrays at once.
    */
   private static void fillConstants() {
      constants = new int[77];
      constants[0] = (7 ^ 0x16) << " ".length();
      // The AND with a complement keeps only the bits of the first shifted term that the second
      // shifted term lacks.
      constants[1] = (0x10 ^ 5) << (" ".length() << " ".length()) & ~((0x47 ^ 0x52) << (" ".length() << " ".length()));
      constants[2] = " ".length();
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      // Entries 6, 48, 51, 69, 71, 72 and 73 are negated, and they are only read as byte values,
      // never as sizes or indices.
      constants[6] = -(0x1b ^ 4);
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x59 ^ 0x5c;
      constants[9] = (0x93 ^ 0xa4) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x69 ^ 0x6e;
      constants[12] = (0xc9 ^ 0xc4) << "   ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xb9 ^ 0xb0;
      constants[15] = " ".length() << (0x7f ^ 0x7a);
      constants[16] = (0x8d ^ 0x88) << " ".length();
      constants[17] = 0xb0 ^ 0xbb;
      constants[18] = (0x69 ^ 0x74) << (" ".length() << " ".length());
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x61 ^ 0x6c;
      constants[21] = (0x2c ^ 0x2b) << " ".length();
      constants[22] = 0x4f ^ 0x40;
      constants[23] = 0xf2 ^ 0x97;
      constants[24] = 0xd6 ^ 0xc7;
      constants[25] = 0x16 ^ 0x79;
      constants[26] = (0x49 ^ 0x40) << " ".length();
      constants[27] = 0x5d ^ 0x4e;
      constants[28] = (0x45 ^ 0x40) << (" ".length() << " ".length());
      constants[29] = 0xe ^ 0x1b;
      constants[30] = 0x79 ^ 0x30;
      constants[31] = (0x71 ^ 0x7a) << " ".length();
      constants[32] = 0xa6 ^ 0xb1;
      constants[33] = (0xb2 ^ 0xa3) << (" ".length() << " ".length());
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x99 ^ 0x80;
      constants[36] = (0x14 ^ 0x19) << " ".length();
      constants[37] = 0x9f ^ 0x84;
      constants[38] = 0xdd ^ 0x8c;
      constants[39] = (0x4c ^ 0x4b) << (" ".length() << " ".length());
      constants[40] = 0xae ^ 0xb3;
      constants[41] = 0xe6 ^ 0x93;
      constants[42] = (0xc9 ^ 0xc6) << " ".length();
      constants[43] = 0x25 ^ 0x3a;
      constants[44] = 0x5d ^ 0x7c;
      constants[45] = 0x11 ^ 0x78;
      constants[46] = (0x44 ^ 0x41) << "   ".length();
      constants[47] = (0x26 ^ 7) << " ".length();
      constants[48] = -(0x93 ^ 0xc0);
      constants[49] = 0xb5 ^ 0x9a;
      constants[50] = (0x7e ^ 0x6b) << (" ".length() << " ".length());
      constants[51] = -(0xd6 ^ 0x87);
      constants[52] = 0x47 ^ 0x64;
      constants[53] = (0x63 ^ 0x6a) << (" ".length() << " ".length());
      constants[54] = 0x4b ^ 0x6e;
      constants[55] = (0x9b ^ 0x88) << " ".length();
      constants[56] = 0x92 ^ 0xb5;
      constants[57] = 0xb4 ^ 0x85;
      constants[58] = (0x42 ^ 0x5f) << " ".length();
      constants[59] = (0x3b ^ 0x22) << " ".length();
      constants[60] = 0x9e ^ 0xad;
      constants[61] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
      constants[62] = 0x2d ^ 0x62;
      constants[63] = 0xb ^ 0x40;
      constants[64] = 0x4c ^ 0x1f;
      constants[65] = 0x29 ^ 0x4e;
      constants[66] = 0x38 ^ 0x59;
      constants[67] = (0x35 ^ 0x3e) << (" ".length() << " ".length());
      constants[68] = (0x83 ^ 0x90) << (" ".length() << " ".length());
      constants[69] = -(0x5e ^ 0xe);
      constants[70] = 0xc7 ^ 0xa4;
      constants[71] = -(0xb9 ^ 0x99);
      constants[72] = -(0x2f ^ 0x66);
      constants[73] = -(5 ^ 9);
      constants[74] = 0xa1 ^ 0x88;
      constants[75] = (0x49 ^ 0x5c) << " ".length();
      constants[76] = 0x41 ^ 0x6a;
   }

   /**
    * Resets the five shared values to their defaults and drops the table; after this, the
    * constructor, loadSettings and isSettingValue throw NullPointerException until cinitclone runs
    * again.
    */
   public static void clears() {
      firstValue = 0;
      secondValue = 0;
      thirdValue = 0;
      fourthValue = 0;
      optionEnabled = false;
      constants = null;
   }
}
