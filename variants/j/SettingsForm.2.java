/*
 * Shows a form of five numeric text fields whose values live in five shared static ints, and saves
 * those ints as one record in storage. Class initialization fills a lookup table and sets every
 * value to one default entry from it. loadValues can then replace the values from a saved record,
 * and each new form shows whatever values are current as its initial field text. The title,
 * labels, record name and confirmation message are all built as byte arrays from that table and
 * turned into strings by TextDecoder.decode. The OK command parses every field, updates the
 * statics, writes and saves them, and shows a message; OK and back both then return the display to
 * MainScreen.instance.
 */
package j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form implements CommandListener {
   /**
    * One input field per shared value, in the same order as the static ints below; each gets its
    * initial text from the matching static when the form is constructed.
    */
   private TextField firstField;
   private TextField secondField;
   private TextField thirdField;
   private TextField fourthField;
   private TextField fifthField;
   /**
    * Both commands are kept as fields because commandAction tells them apart by reference, not by
    * label.
    */
   private Command okCommand;
   private Command backCommand;
   /**
    * These five values are public and static, so every form instance and any other class share one
    * copy, and they outlive the form. Their defaults come from the table in cinitclone, loadValues
    * may replace them, and the OK command overwrites them.
    */
   public static int firstValue;
   public static int secondValue;
   public static int thirdValue;
   public static int fourthValue;
   public static int fifthValue;
   /**
    * Lookup table of array sizes, indices, byte values and widget arguments used throughout the
    * class. Every method that builds a string reads it, so it must be filled before any of them
    * runs.
    */
   private static int[] constants;

   static {
      // Runs once, when the class is first initialized and before any constructor or static
      // method. The registration call comes before the table is filled.
      Static.regClass(59);
      cinitclone();
   }

   /**
    * Fills the table, then sets all five values to the same default entry. Because it is public it
    * can be called again, for example after clears; calling it after loadValues discards the
    * loaded values, so the order is cinitclone first, then loadValues.
    */
   public static void cinitclone() {
      initConstants();
      firstValue = constants[0];
      secondValue = constants[0];
      thirdValue = constants[0];
      fourthValue = constants[0];
      fifthValue = constants[0];
   }

   // Builds the encoded title; kept separate so it can be passed to super().
   private static byte[] titleBytes() {
      // The array length, every index and every byte value come from the table. The finished array
      // goes to TextDecoder.decode, so the same table entries always produce the same title.
      byte[] bytes = new byte[constants[1]];
      bytes[constants[2]] = (byte)constants[2];
      bytes[constants[3]] = (byte)constants[4];
      bytes[constants[5]] = (byte)constants[2];
      bytes[constants[6]] = (byte)constants[7];
      bytes[constants[8]] = (byte)constants[2];
      bytes[constants[9]] = (byte)constants[10];
      bytes[constants[11]] = (byte)constants[2];
      bytes[constants[12]] = (byte)constants[13];
      bytes[constants[14]] = (byte)constants[3];
      bytes[constants[15]] = (byte)constants[16];
      bytes[constants[17]] = (byte)constants[18];
      bytes[constants[19]] = (byte)constants[20];
      bytes[constants[21]] = (byte)constants[2];
      bytes[constants[22]] = (byte)constants[23];
      return bytes;
   }

   public SettingsForm() {
      // The call to super must be the first statement, so the title has to come from a static
      // helper that needs no instance state.
      super(TextDecoder.decode(titleBytes()));
      // Each label is rebuilt on every construction from the same table entries. The five label
      // arrays differ only in the single byte set near their end.
      byte[] firstLabel = new byte[constants[24]];
      firstLabel[constants[2]] = (byte)constants[2];
      firstLabel[constants[3]] = (byte)constants[25];
      firstLabel[constants[5]] = (byte)constants[2];
      firstLabel[constants[6]] = (byte)constants[26];
      firstLabel[constants[8]] = (byte)constants[2];
      firstLabel[constants[9]] = (byte)constants[13];
      firstLabel[constants[11]] = (byte)constants[2];
      firstLabel[constants[12]] = (byte)constants[27];
      firstLabel[constants[14]] = (byte)constants[2];
      firstLabel[constants[15]] = (byte)constants[28];
      firstLabel[constants[17]] = (byte)constants[2];
      firstLabel[constants[19]] = (byte)constants[10];
      firstLabel[constants[21]] = (byte)constants[2];
      firstLabel[constants[22]] = (byte)constants[29];
      firstLabel[constants[1]] = (byte)constants[2];
      firstLabel[constants[30]] = (byte)constants[29];
      firstLabel[constants[31]] = (byte)constants[2];
      firstLabel[constants[16]] = (byte)constants[13];
      firstLabel[constants[32]] = (byte)constants[2];
      firstLabel[constants[33]] = (byte)constants[34];
      firstLabel[constants[35]] = (byte)constants[2];
      firstLabel[constants[36]] = (byte)constants[37];
      // The initial text is the current static value in decimal, for example 42 shows as "42".
      // Values loaded after this form is built are not shown until a new form is made. The maximum
      // size and input constraints are also table entries.
      this.firstField = new TextField(TextDecoder.decode(firstLabel), String.valueOf(firstValue), constants[9], constants[5]);
      byte[] secondLabel = new byte[constants[24]];
      secondLabel[constants[2]] = (byte)constants[2];
      secondLabel[constants[3]] = (byte)constants[25];
      secondLabel[constants[5]] = (byte)constants[2];
      secondLabel[constants[6]] = (byte)constants[26];
      secondLabel[constants[8]] = (byte)constants[2];
      secondLabel[constants[9]] = (byte)constants[13];
      secondLabel[constants[11]] = (byte)constants[2];
      secondLabel[constants[12]] = (byte)constants[27];
      secondLabel[constants[14]] = (byte)constants[2];
      secondLabel[constants[15]] = (byte)constants[28];
      secondLabel[constants[17]] = (byte)constants[2];
      secondLabel[constants[19]] = (byte)constants[10];
      secondLabel[constants[21]] = (byte)constants[2];
      secondLabel[constants[22]] = (byte)constants[29];
      secondLabel[constants[1]] = (byte)constants[2];
      secondLabel[constants[30]] = (byte)constants[29];
      secondLabel[constants[31]] = (byte)constants[2];
      secondLabel[constants[16]] = (byte)constants[13];
      secondLabel[constants[32]] = (byte)constants[2];
      secondLabel[constants[33]] = (byte)constants[38];
      secondLabel[constants[35]] = (byte)constants[2];
      secondLabel[constants[36]] = (byte)constants[37];
      // Built the same way as the first field. Only the label byte taken from the table and the
      // static value used as initial text change.
      this.secondField = new TextField(TextDecoder.decode(secondLabel), String.valueOf(secondValue), constants[9], constants[5]);
      byte[] thirdLabel = new byte[constants[24]];
      thirdLabel[constants[2]] = (byte)constants[2];
      thirdLabel[constants[3]] = (byte)constants[25];
      thirdLabel[constants[5]] = (byte)constants[2];
      thirdLabel[constants[6]] = (byte)constants[26];
      thirdLabel[constants[8]] = (byte)constants[2];
      thirdLabel[constants[9]] = (byte)constants[13];
      thirdLabel[constants[11]] = (byte)constants[2];
      thirdLabel[constants[12]] = (byte)constants[27];
      thirdLabel[constants[14]] = (byte)constants[2];
      thirdLabel[constants[15]] = (byte)constants[28];
      thirdLabel[constants[17]] = (byte)constants[2];
      thirdLabel[constants[19]] = (byte)constants[10];
      thirdLabel[constants[21]] = (byte)constants[2];
      thirdLabel[constants[22]] = (byte)constants[29];
      thirdLabel[constants[1]] = (byte)constants[2];
      thirdLabel[constants[30]] = (byte)constants[29];
      thirdLabel[constants[31]] = (byte)constants[2];
      thirdLabel[constants[16]] = (byte)constants[13];
      thirdLabel[constants[32]] = (byte)constants[2];
      thirdLabel[constants[33]] = (byte)constants[39];
      thirdLabel[constants[35]] = (byte)constants[2];
      thirdLabel[constants[36]] = (byte)constants[37];
      this.thirdField = new TextField(TextDecoder.decode(thirdLabel), String.valueOf(thirdValue), constants[9], constants[5]);
      byte[] fourthLabel = new byte[constants[24]];
      fourthLabel[constants[2]] = (byte)constants[2];
      fourthLabel[constants[3]] = (byte)constants[25];
      fourthLabel[constants[5]] = (byte)constants[2];
      fourthLabel[constants[6]] = (byte)constants[26];
      fourthLabel[constants[8]] = (byte)constants[2];
      fourthLabel[constants[9]] = (byte)constants[13];
      fourthLabel[constants[11]] = (byte)constants[2];
      fourthLabel[constants[12]] = (byte)constants[27];
      fourthLabel[constants[14]] = (byte)constants[2];
      fourthLabel[constants[15]] = (byte)constants[28];
      fourthLabel[constants[17]] = (byte)constants[2];
      fourthLabel[constants[19]] = (byte)constants[10];
      fourthLabel[constants[21]] = (byte)constants[2];
      fourthLabel[constants[22]] = (byte)constants[29];
      fourthLabel[constants[1]] = (byte)constants[2];
      fourthLabel[constants[30]] = (byte)constants[29];
      fourthLabel[constants[31]] = (byte)constants[2];
      fourthLabel[constants[16]] = (byte)constants[13];
      fourthLabel[constants[32]] = (byte)constants[2];
      fourthLabel[constants[33]] = (byte)constants[40];
      fourthLabel[constants[35]] = (byte)constants[2];
      fourthLabel[constants[36]] = (byte)constants[37];
      this.fourthField = new TextField(TextDecoder.decode(fourthLabel), String.valueOf(fourthValue), constants[9], constants[5]);
      byte[] fifthLabel = new byte[constants[24]];
      fifthLabel[constants[2]] = (byte)constants[2];
      fifthLabel[constants[3]] = (byte)constants[25];
      fifthLabel[constants[5]] = (byte)constants[2];
      fifthLabel[constants[6]] = (byte)constants[26];
      fifthLabel[constants[8]] = (byte)constants[2];
      fifthLabel[constants[9]] = (byte)constants[13];
      fifthLabel[constants[11]] = (byte)constants[2];
      fifthLabel[constants[12]] = (byte)constants[27];
      fifthLabel[constants[14]] = (byte)constants[2];
      fifthLabel[constants[15]] = (byte)constants[28];
      fifthLabel[constants[17]] = (byte)constants[2];
      fifthLabel[constants[19]] = (byte)constants[10];
      fifthLabel[constants[21]] = (byte)constants[2];
      fifthLabel[constants[22]] = (byte)constants[29];
      fifthLabel[constants[1]] = (byte)constants[2];
      fifthLabel[constants[30]] = (byte)constants[29];
      fifthLabel[constants[31]] = (byte)constants[2];
      fifthLabel[constants[16]] = (byte)constants[13];
      fifthLabel[constants[32]] = (byte)constants[2];
      fifthLabel[constants[33]] = (byte)constants[41];
      fifthLabel[constants[35]] = (byte)constants[2];
      fifthLabel[constants[36]] = (byte)constants[37];
      this.fifthField = new TextField(TextDecoder.decode(fifthLabel), String.valueOf(fifthValue), constants[9], constants[5]);
      // The fields appear top to bottom in this append order.
      this.append(this.firstField);
      this.append(this.secondField);
      this.append(this.thirdField);
      this.append(this.fourthField);
      this.append(this.fifthField);
      byte[] okLabel = new byte[constants[11]];
      okLabel[constants[2]] = (byte)constants[2];
      okLabel[constants[3]] = (byte)constants[42];
      okLabel[constants[5]] = (byte)constants[3];
      okLabel[constants[6]] = (byte)constants[43];
      okLabel[constants[8]] = (byte)constants[2];
      okLabel[constants[9]] = (byte)constants[44];
      // The command type and priority are table entries, separate from the back command's.
      this.okCommand = new Command(TextDecoder.decode(okLabel), constants[8], constants[3]);
      byte[] backLabel = new byte[constants[17]];
      backLabel[constants[2]] = (byte)constants[2];
      backLabel[constants[3]] = (byte)constants[45];
      backLabel[constants[5]] = (byte)constants[2];
      backLabel[constants[6]] = (byte)constants[46];
      backLabel[constants[8]] = (byte)constants[2];
      backLabel[constants[9]] = (byte)constants[47];
      backLabel[constants[11]] = (byte)constants[2];
      backLabel[constants[12]] = (byte)constants[48];
      backLabel[constants[14]] = (byte)constants[2];
      backLabel[constants[15]] = (byte)constants[23];
      // Both the type and the priority of this command come from the same table entry.
      this.backCommand = new Command(TextDecoder.decode(backLabel), constants[5], constants[5]);
      this.addCommand(this.okCommand);
      this.addCommand(this.backCommand);
      // Registers this form as its own listener, so commandAction receives both commands.
      this.setCommandListener(this);
   }

   // Restores the five values from storage, if they were saved before.
   static void loadValues() {
      // This record name is built again, byte for byte, in commandAction before saving. The two
      // must stay identical, or values saved there are never found here.
      byte[] nameBytes = new byte[constants[49]];
      nameBytes[constants[2]] = (byte)constants[2];
      nameBytes[constants[3]] = (byte)constants[27];
      nameBytes[constants[5]] = (byte)constants[2];
      nameBytes[constants[6]] = (byte)constants[50];
      nameBytes[constants[8]] = (byte)constants[2];
      nameBytes[constants[9]] = (byte)constants[23];
      nameBytes[constants[11]] = (byte)constants[2];
      nameBytes[constants[12]] = (byte)constants[23];
      nameBytes[constants[14]] = (byte)constants[2];
      nameBytes[constants[15]] = (byte)constants[10];
      nameBytes[constants[17]] = (byte)constants[2];
      nameBytes[constants[19]] = (byte)constants[51];
      nameBytes[constants[21]] = (byte)constants[2];
      nameBytes[constants[22]] = (byte)constants[52];
      nameBytes[constants[1]] = (byte)constants[2];
      nameBytes[constants[30]] = (byte)constants[27];
      nameBytes[constants[31]] = (byte)constants[2];
      nameBytes[constants[16]] = (byte)constants[28];
      nameBytes[constants[32]] = (byte)constants[2];
      nameBytes[constants[33]] = (byte)constants[10];
      nameBytes[constants[35]] = (byte)constants[2];
      nameBytes[constants[36]] = (byte)constants[29];
      nameBytes[constants[24]] = (byte)constants[2];
      nameBytes[constants[53]] = (byte)constants[29];
      byte[] data;
      // A null result means no record exists; all five values then keep their current contents.
      if ((data = Storage.load(TextDecoder.decode(nameBytes))) != null) {
         ByteArrayInputStream input = new ByteArrayInputStream(data);
         DataInputStream dataInput = new DataInputStream(input);

         try {
            // Each readInt consumes four big-endian bytes, so the read order must match the write
            // order in commandAction. A full 20-byte record sets all five values. An 8-byte record
            // sets the first and second, then the third read throws EOFException, which is caught,
            // leaving the last three unchanged.
            firstValue = dataInput.readInt();
            secondValue = dataInput.readInt();
            thirdValue = dataInput.readInt();
            fourthValue = dataInput.readInt();
            fifthValue = dataInput.readInt();
            dataInput.close();
            input.close();
         } catch (Exception ex) {
         }
      }

   }

   /**
    * Called by the platform for either command. Only the OK command goes through parsing and
    * saving; any other command falls straight through to the display switch below.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      if (command == this.okCommand) {
         // A fresh in-memory stream is made for each OK press, so every saved record holds exactly
         // the five ints written below.
         OutputStream output = new ByteArrayOutputStream();
         DataOutputStream dataOutput = new DataOutputStream(output);

         try {
            // All five fields are parsed before anything is written. If one fails to parse, no
            // value is changed, nothing is saved, and the form stays shown for correction.
            int first = Integer.parseInt(this.firstField.getString());
            int second = Integer.parseInt(this.secondField.getString());
            int third = Integer.parseInt(this.thirdField.getString());
            int fourth = Integer.parseInt(this.fourthField.getString());
            int fifth = Integer.parseInt(this.fifthField.getString());
            // The shared values change only once all five parses have succeeded, so other code
            // never sees a partly applied edit. They are set before the save, so they stay changed
            // even if saving later throws.
            firstValue = first;
            secondValue = second;
            thirdValue = third;
            fourthValue = fourth;
            fifthValue = fifth;
            // Five four-byte big-endian ints, 20 bytes in all, in field order; loadValues reads
            // them back in this same order.
            dataOutput.writeInt(firstValue);
            dataOutput.writeInt(secondValue);
            dataOutput.writeInt(thirdValue);
            dataOutput.writeInt(fourthValue);
            dataOutput.writeInt(fifthValue);
            // Must match the record name built in loadValues.
            byte[] nameBytes = new byte[constants[49]];
            nameBytes[constants[2]] = (byte)constants[2];
            nameBytes[constants[3]] = (byte)constants[27];
            nameBytes[constants[5]] = (byte)constants[2];
            nameBytes[constants[6]] = (byte)constants[50];
            nameBytes[constants[8]] = (byte)constants[2];
            nameBytes[constants[9]] = (byte)constants[23];
            nameBytes[constants[11]] = (byte)constants[2];
            nameBytes[constants[12]] = (byte)constants[23];
            nameBytes[constants[14]] = (byte)constants[2];
            nameBytes[constants[15]] = (byte)constants[10];
            nameBytes[constants[17]] = (byte)constants[2];
            nameBytes[constants[19]] = (byte)constants[51];
            nameBytes[constants[21]] = (byte)constants[2];
            nameBytes[constants[22]] = (byte)constants[52];
            nameBytes[constants[1]] = (byte)constants[2];
            nameBytes[constants[30]] = (byte)constants[27];
            nameBytes[constants[31]] = (byte)constants[2];
            nameBytes[constants[16]] = (byte)constants[28];
            nameBytes[constants[32]] = (byte)constants[2];
            nameBytes[constants[33]] = (byte)constants[10];
            nameBytes[constants[35]] = (byte)constants[2];
            nameBytes[constants[36]] = (byte)constants[29];
            nameBytes[constants[24]] = (byte)constants[2];
            nameBytes[constants[53]] = (byte)constants[29];
            // The whole buffer is passed in one call. If save throws, the generic catch below
            // swallows it, the message is skipped, and the already updated statics are kept.
            Storage.save(TextDecoder.decode(nameBytes), ((ByteArrayOutputStream)output).toByteArray());
            dataOutput.flush();
            output.flush();
            // The confirmation text is built and shown only when save returned normally.
            byte[] messageBytes = new byte[constants[54]];
            messageBytes[constants[2]] = (byte)constants[2];
            messageBytes[constants[3]] = (byte)constants[42];
            messageBytes[constants[5]] = (byte)constants[3];
            messageBytes[constants[6]] = (byte)constants[43];
            messageBytes[constants[8]] = (byte)constants[2];
            messageBytes[constants[9]] = (byte)constants[44];
            messageBytes[constants[11]] = (byte)constants[2];
            messageBytes[constants[12]] = (byte)constants[13];
            messageBytes[constants[14]] = (byte)constants[2];
            messageBytes[constants[15]] = (byte)constants[55];
            messageBytes[constants[17]] = (byte)constants[2];
            messageBytes[constants[19]] = (byte)constants[7];
            messageBytes[constants[21]] = (byte)constants[2];
            messageBytes[constants[22]] = (byte)constants[10];
            messageBytes[constants[1]] = (byte)constants[2];
            messageBytes[constants[30]] = (byte)constants[13];
            messageBytes[constants[31]] = (byte)constants[3];
            messageBytes[constants[16]] = (byte)constants[16];
            messageBytes[constants[32]] = (byte)constants[18];
            messageBytes[constants[33]] = (byte)constants[20];
            messageBytes[constants[35]] = (byte)constants[2];
            messageBytes[constants[36]] = (byte)constants[23];
            messageBytes[constants[24]] = (byte)constants[2];
            messageBytes[constants[53]] = (byte)constants[13];
            messageBytes[constants[49]] = (byte)constants[2];
            messageBytes[constants[56]] = (byte)constants[23];
            messageBytes[constants[57]] = (byte)constants[2];
            messageBytes[constants[58]] = (byte)constants[46];
            messageBytes[constants[59]] = (byte)constants[2];
            messageBytes[constants[60]] = (byte)constants[7];
            messageBytes[constants[18]] = (byte)constants[2];
            messageBytes[constants[61]] = (byte)constants[51];
            messageBytes[constants[13]] = (byte)constants[2];
            messageBytes[constants[62]] = (byte)constants[46];
            messageBytes[constants[63]] = (byte)constants[2];
            messageBytes[constants[64]] = (byte)constants[13];
            messageBytes[constants[65]] = (byte)constants[2];
            messageBytes[constants[66]] = (byte)constants[55];
            messageBytes[constants[67]] = (byte)constants[2];
            messageBytes[constants[68]] = (byte)constants[69];
            messageBytes[constants[70]] = (byte)constants[2];
            messageBytes[constants[71]] = (byte)constants[51];
            messageBytes[constants[72]] = (byte)constants[2];
            messageBytes[constants[73]] = (byte)constants[52];
            // The message is passed to Messages.show, and then control falls through to the
            // display switch.
            Messages.show(TextDecoder.decode(messageBytes));
         } catch (NumberFormatException ex) {
            // Integer.parseInt rejects an empty field, surrounding spaces such as " 5", and
            // numbers outside the int range such as "3000000000". Any of these returns here,
            // before the display switch.
            return;
         } catch (Exception ex) {
         }
      }

      // Runs for both commands and even after a failed save, so the back command only
      // returns to the main screen.
      Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
   }

   // Fills the table of indices and byte values used to build the encoded strings.
   private static void initConstants()
    {
        // The array length must cover the highest index used anywhere in the class. Adding a new
        // string that needs another entry means growing this array and assigning the new slot
        // here.
        constants = new int[74];
        // Every entry is computed at run time from string lengths, XORs and shifts, so each value
        // exists only after this method runs.
        constants[0] = -" ".length();
        constants[1] = (0xc7 ^ 0xc0) << " ".length();
        constants[2] = (0x13 ^ 0x4e) & ~(0x2a ^ 0x77);
        constants[3] = " ".length();
        constants[4] = 0x5c ^ 0x1f;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = -(0x67 ^ 0x47);
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x11 ^ 0x14;
        constants[10] = 0xcb ^ 0xa2;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 2 ^ 5;
        constants[13] = " ".length() << (8 ^ 0xd);
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xa3 ^ 0xaa;
        constants[16] = 0x8c ^ 0x9d;
        constants[17] = (0x36 ^ 0x33) << " ".length();
        constants[18] = (0x3d ^ 0x32) << " ".length();
        constants[19] = 0x18 ^ 0x13;
        constants[20] = -(0x8c ^ 0xc5);
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x8a ^ 0x87;
        constants[23] = (0x8e ^ 0x93) << (" ".length() << " ".length());
        constants[24] = (0x29 ^ 0x22) << " ".length();
        constants[25] = 0xcd ^ 0x84;
        constants[26] = (0xa6 ^ 0xb7) << (" ".length() << " ".length());
        constants[27] = 0xda ^ 0x89;
        constants[28] = 0xf6 ^ 0x9d;
        constants[29] = (0x62 ^ 0x79) << (" ".length() << " ".length());
        constants[30] = 0x50 ^ 0x5f;
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (0x4c ^ 0x45) << " ".length();
        constants[33] = 0x43 ^ 0x50;
        constants[34] = 0xaa ^ 0x9b;
        constants[35] = (0x7d ^ 0x78) << (" ".length() << " ".length());
        constants[36] = 0x37 ^ 0x22;
        constants[37] = (0x56 ^ 0x4b) << " ".length();
        constants[38] = (0xa5 ^ 0xbc) << " ".length();
        constants[39] = 0xbf ^ 0x8c;
        constants[40] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        constants[41] = 0xa3 ^ 0x96;
        constants[42] = (0x7a ^ 0x69) << (" ".length() << " ".length());
        constants[43] = -(0xc0 ^ 0x90);
        constants[44] = 0xd3 ^ 0xa6;
        constants[45] = (0x11 ^ 4) << (" ".length() << " ".length());
        constants[46] = (7 ^ 0xa) << "   ".length();
        constants[47] = 0x2c ^ 0x43;
        constants[48] = -(0xab ^ 0xb4);
        constants[49] = "   ".length() << "   ".length();
        constants[50] = 0xcd ^ 0xa8;
        constants[51] = (0x24 ^ 0x13) << " ".length();
        constants[52] = 0x30 ^ 0x57;
        constants[53] = 0x91 ^ 0x86;
        constants[54] = (0xce ^ 0xc5) << (" ".length() << " ".length());
        constants[55] = 0x41 ^ 0x22;
        constants[56] = 0x71 ^ 0x68;
        constants[57] = (0x7b ^ 0x76) << " ".length();
        constants[58] = 0x98 ^ 0x83;
        constants[59] = (0x4e ^ 0x49) << (" ".length() << " ".length());
        constants[60] = 0x6a ^ 0x77;
        constants[61] = 1 ^ 0x1e;
        constants[62] = 0x75 ^ 0x54;
        constants[63] = (0x4b ^ 0x5a) << " ".length();
        constants[64] = 0xaf ^ 0x8c;
        constants[65] = (0xa ^ 3) << (" ".length() << " ".length());
        constants[66] = 0xba ^ 0x9f;
        constants[67] = (0x3d ^ 0x2e) << " ".length();
        constants[68] = 0xb4 ^ 0x93;
        constants[69] = -(0x24 ^ 0x28);
        constants[70] = (7 ^ 2) << "   ".length();
        constants[71] = 0xbd ^ 0x94;
        constants[72] = (0x94 ^ 0x81) << " ".length();
        constants[73] = 0xb9 ^ 0x92;
    }

   /**
    * Resets all five values to zero, not to the table default, and drops the table. Afterwards the
    * constructor, loadValues and the OK path all index a null array and throw NullPointerException
    * until cinitclone is called again.
    */
   public static void clears() {
      firstValue = 0;
      secondValue = 0;
      thirdValue = 0;
      fourthValue = 0;
      fifthValue = 0;
      // Releasing the table is the reason cinitclone has to run again before the class is used.
      constants = null;
   }
}
