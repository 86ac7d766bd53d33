/*
 * Keeps five integer settings in static fields that other code can read, shows them in a form of
 * five short text fields, and stores them as one record of five ints. Class initialization builds
 * the constants table first and then sets each value to -1, because every label, widget parameter
 * and record name here is decoded from that table. loadValues replaces the values from the stored
 * record. Building the form copies the current values into the fields. Save parses all five
 * fields, updates the statics, writes the record, shows a message and returns to the main menu,
 * while Exit returns at once; clears zeroes the values and drops the table.
 */
package i;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form implements CommandListener {
   static {
      Static.regClass(59);
      // The call sits in the static block so the table exists before any constructor reads it.
      // Field initializers, the title and the command labels all index constants.
      cinitclone();
   }

   /**
    * Each of the five labels uses the same index sequence except for one pair (34, 38, 39, 40 or
    * 41), so the labels differ in a single decoded character. The initial text is the static value
    * when the form is built, so loadValues has to run first for stored numbers to appear. The
    * maximum size is constants[9], which is 0x11 ^ 0x14 = 5 characters, and the constraints are
    * constants[5].
    */
   private TextField firstField = new TextField(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[25], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[37]}), String.valueOf(firstValue), constants[9], constants[5]);
   private TextField secondField = new TextField(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[25], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[38], (byte)constants[2], (byte)constants[37]}), String.valueOf(secondValue), constants[9], constants[5]);
   private TextField thirdField = new TextField(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[25], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[39], (byte)constants[2], (byte)constants[37]}), String.valueOf(thirdValue), constants[9], constants[5]);
   private TextField fourthField = new TextField(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[25], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[37]}), String.valueOf(fourthValue), constants[9], constants[5]);
   private TextField fifthField = new TextField(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[25], (byte)constants[2], (byte)constants[26], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[41], (byte)constants[2], (byte)constants[37]}), String.valueOf(fifthValue), constants[9], constants[5]);
   private Command saveCommand;
   private Command exitCommand;
   /**
    * These start at -1 after class initialization, take the stored numbers in loadValues, take the
    * parsed entries on Save, and become 0 in clears.
    */
   public static int firstValue;
   public static int secondValue;
   public static int thirdValue;
   public static int fourthValue;
   public static int fifthValue;
   /**
    * Filled only by initConstants and set to null by clears. Every decoded string and widget
    * parameter in this class depends on it.
    */
   private static int[] constants;

   /**
    * initConstants must run before the assignments, because they read constants[0], which is -"
    * ".length() = -1.
    */
   public static void cinitclone() {
      initConstants();
      firstValue = constants[0];
      secondValue = constants[0];
      thirdValue = constants[0];
      fourthValue = constants[0];
      fifthValue = constants[0];
   }

   /**
    * The fields are appended in first-to-fifth order, which sets their order on screen. The form
    * registers itself as the listener, so both commands arrive in commandAction.
    */
   public SettingsForm() {
      super(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[4], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[13], (byte)constants[3], (byte)constants[16], (byte)constants[18], (byte)constants[20], (byte)constants[2], (byte)constants[23]}));
      this.append(this.firstField);
      this.append(this.secondField);
      this.append(this.thirdField);
      this.append(this.fourthField);
      this.append(this.fifthField);
      // The Save command type is constants[8] = 1 << (1 << 1) = 4 and its priority is constants[3]
      // = 1. Exit passes constants[5] = 1 << 1 = 2 for both its type and its priority.
      this.saveCommand = new Command(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[42], (byte)constants[3], (byte)constants[43], (byte)constants[2], (byte)constants[44]}), constants[8], constants[3]);
      this.exitCommand = new Command(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[45], (byte)constants[2], (byte)constants[46], (byte)constants[2], (byte)constants[47], (byte)constants[2], (byte)constants[48], (byte)constants[2], (byte)constants[23]}), constants[5], constants[5]);
      this.addCommand(this.saveCommand);
      this.addCommand(this.exitCommand);
      this.setCommandListener(this);
   }

   // Reads the five stored values, if a record exists.
   static void loadValues() {
      byte[] data;
      if((data = RecordStorage.load(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[50], (byte)constants[2], (byte)constants[23], (byte)constants[2], (byte)constants[23], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[52], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29]}))) != null) {
         ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
         DataInputStream dataStream = new DataInputStream(byteStream);

         // If the record holds fewer than 20 bytes, readInt throws after the earlier values have
         // already been assigned. The empty catch then keeps those new values and leaves the rest
         // as they were.
         try {
            firstValue = dataStream.readInt();
            secondValue = dataStream.readInt();
            thirdValue = dataStream.readInt();
            fourthValue = dataStream.readInt();
            fifthValue = dataStream.readInt();
            dataStream.close();
            byteStream.close();
         } catch (Exception e) {
            ;
         }
      }

   }

   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Only Save builds the streams. Any other command, which here is Exit, skips straight to the
      // screen change below.
      if(command == this.saveCommand) {
         ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
         DataOutputStream dataStream = new DataOutputStream(byteStream);

         try {
            // All five fields are parsed before anything is written or any static value changes.
            // If one is empty or not a valid int, NumberFormatException skips the save and the
            // message, and the form stays shown so the entry can be corrected.
            int first = Integer.parseInt(this.firstField.getString());
            int second = Integer.parseInt(this.secondField.getString());
            int third = Integer.parseInt(this.thirdField.getString());
            int fourth = Integer.parseInt(this.fourthField.getString());
            int fifth = Integer.parseInt(this.fifthField.getString());
            firstValue = first;
            secondValue = second;
            thirdValue = third;
            fourthValue = fourth;
            fifthValue = fifth;
            // DataOutputStream writes each int as four big-endian bytes directly into byteStream.
            // After the five writes toByteArray holds 20 bytes, and a value of -1 appears as FF FF
            // FF FF.
            dataStream.writeInt(firstValue);
            dataStream.writeInt(secondValue);
            dataStream.writeInt(thirdValue);
            dataStream.writeInt(fourthValue);
            dataStream.writeInt(fifthValue);
            // The bytes are taken before the flush calls. This still captures every int, because
            // DataOutputStream passes each write straight to the ByteArrayOutputStream without
            // holding any back.
            RecordStorage.save(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[50], (byte)constants[2], (byte)constants[23], (byte)constants[2], (byte)constants[23], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[52], (byte)constants[2], (byte)constants[27], (byte)constants[2], (byte)constants[28], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[29], (byte)constants[2], (byte)constants[29]}), byteStream.toByteArray());
            dataStream.flush();
            byteStream.flush();
            // The message appears only after save returns without throwing. Its encoded text
            // begins with the same three index pairs as the Save command label.
            Messages.show(TextCodec.decode(new byte[]{(byte)constants[2], (byte)constants[42], (byte)constants[3], (byte)constants[43], (byte)constants[2], (byte)constants[44], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[13], (byte)constants[3], (byte)constants[16], (byte)constants[18], (byte)constants[20], (byte)constants[2], (byte)constants[23], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[23], (byte)constants[2], (byte)constants[46], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[46], (byte)constants[2], (byte)constants[13], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[69], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[52]}));
         } catch (NumberFormatException e) {
            return;
         } catch (Exception e) {
            ;
         }
      }

      // This runs for Exit and for any save whose fields all parse, so those return to the main
      // menu.
      Display.getDisplay(MainMidlet.instance).setCurrent(MainMenu.screen);
   }

   // Table of numbers used for the encoded text and the widget parameters.
   private static void initConstants() {
      constants = new int[74];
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
    * This resets the values to 0, not to the -1 of class initialization, and sets the table to
    * null. Constructing a SettingsForm, calling loadValues or handling a command would then
    * dereference the null table. cinitclone rebuilds the table and sets the values back to -1
    * before any of these can be used again.
    */
   public static void clears() {
      firstValue = 0;
      secondValue = 0;
      thirdValue = 0;
      fourthValue = 0;
      fifthValue = 0;
      constants = null;
   }
}
