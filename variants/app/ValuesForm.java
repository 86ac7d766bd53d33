/*
 * Keeps five integer settings in static fields, shows them for editing on an LCDUI form and stores
 * them as one record. The static initializer fills the constant table and sets every value to -1.
 * loadValues then overwrites the values from the stored record when one exists, and the
 * constructor copies the current values into five numeric text fields. Saving parses all five
 * fields, updates the statics, writes them as twenty big-endian bytes under the record name
 * loadValues reads, and returns to the main screen, as the exit command also does. clears zeroes
 * the values and drops the table.
 */
package app;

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

public class ValuesForm extends Form implements CommandListener {

  /**
   * Each text field shows and edits the static value at the same position, and the save command
   * reads it back with getString.
   */
  private TextField firstValueField;
  private TextField secondValueField;
  private TextField thirdValueField;
  private TextField fourthValueField;
  private TextField fifthValueField;
  private Command saveCommand;
  private Command exitCommand;
  /**
   * These values are shared by every form instance and by any caller. They start at -1, change on
   * a load or a successful save, and drop to 0 in clears.
   */
  public static int firstValue;
  public static int secondValue;
  public static int thirdValue;
  public static int fourthValue;
  public static int fifthValue;
  /**
   * Filled by initConstants. Every encoded text and numeric argument in this class indexes this
   * table, so it must be non-null before the constructor, titleBytes, loadValues or a save runs.
   */
  private static int[] constants;

  static {
    Static.regClass(59);
    // initConstants runs first inside cinitclone because the default values are read from the
    // table.
    cinitclone();
  }

  /**
   * Rebuilds the table and resets all five values to constants[0], which is -1. It can be called
   * again after clears to make the class usable once more.
   */
  public static void cinitclone() {
    initConstants();
    firstValue = constants[0];
    secondValue = constants[0];
    thirdValue = constants[0];
    fourthValue = constants[0];
    fifthValue = constants[0];
  }

  public ValuesForm() {
    // The title comes from titleBytes, which builds a new array on each call.
    super(TextCodec.decode(titleBytes()));

    // After the label, the arguments are the current static value as initial text, a maximum size
    // of constants[9] = 5 characters and constraints constants[5] = 2, which is TextField.NUMERIC,
    // so only digits and a leading minus can be typed. The default "-1" fits. A loaded value
    // longer than five characters, such as 123456, would make the TextField constructor throw
    // IllegalArgumentException.
    firstValueField = new TextField(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[37]}), String.valueOf(firstValue), constants[9], constants[5]);
    // The other four fields differ from the first only in one label byte and in the value shown.
    secondValueField = new TextField(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[38], (byte) constants[2], (byte) constants[37]}), String.valueOf(secondValue), constants[9], constants[5]);
    thirdValueField = new TextField(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[39], (byte) constants[2], (byte) constants[37]}), String.valueOf(thirdValue), constants[9], constants[5]);
    fourthValueField = new TextField(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[37]}), String.valueOf(fourthValue), constants[9], constants[5]);
    fifthValueField = new TextField(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[41], (byte) constants[2], (byte) constants[37]}), String.valueOf(fifthValue), constants[9], constants[5]);
    // The order of the append calls sets the on-screen order, with the first value at the top.
    append(firstValueField);
    append(secondValueField);
    append(thirdValueField);
    append(fourthValueField);
    append(fifthValueField);
    // Command type constants[8] = 4 is Command.OK with priority 1. The exit command below uses
    // type 2, Command.BACK, with priority 2.
    saveCommand = new Command(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43], (byte) constants[2], (byte) constants[44]}), constants[8], constants[3]);
    exitCommand = new Command(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[23]}), constants[5], constants[5]);
    addCommand(saveCommand);
    addCommand(exitCommand);
    // Without this listener, neither command would reach commandAction.
    setCommandListener(this);
  }

  private static byte[] titleBytes() {
    return new byte[]{(byte) constants[2], (byte) constants[4], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20], (byte) constants[2], (byte) constants[23]};
  }

  /**
   * Reads the record whose name is built from the same bytes that commandAction uses when saving.
   * A null result leaves the values as they are, for example -1 after cinitclone. Each readInt
   * takes four big-endian bytes, so a full record is twenty bytes read in field order. If the
   * record is shorter, the EOFException is caught, and the values read before it keep their new
   * contents. Call this before building the form, because the constructor copies the values only
   * once.
   */
  static void loadValues() {
    byte data[] = null;
    if ((data = RecordStorage.load(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29]}))) != null) {
      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      DataInputStream dis = new DataInputStream(bais);
      try {
        firstValue = dis.readInt();
        secondValue = dis.readInt();
        thirdValue = dis.readInt();
        fourthValue = dis.readInt();
        fifthValue = dis.readInt();
        dis.close();
        bais.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * LCDUI calls this for both commands. c is compared by identity with the instances created in
   * the constructor.
   */
  @Override
  public void commandAction(Command c, Displayable d) {
    if (c == saveCommand) {
      //Save values
      OutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      try {
        // All five fields are parsed before anything is written. An empty or "-" field throws
        // NumberFormatException, so nothing is saved, no static value changes and the form
        // stays shown.
        int first = Integer.parseInt(firstValueField.getString());
        int second = Integer.parseInt(secondValueField.getString());
        int third = Integer.parseInt(thirdValueField.getString());
        int fourth = Integer.parseInt(fourthValueField.getString());
        int fifth = Integer.parseInt(fifthValueField.getString());
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        fourthValue = fourth;
        fifthValue = fifth;
        // The values are written in the order loadValues reads them, and changing either order
        // would swap values on the next load. Five ints give a 20-byte record.
        dos.writeInt(firstValue);
        dos.writeInt(secondValue);
        dos.writeInt(thirdValue);
        dos.writeInt(fourthValue);
        dos.writeInt(fifthValue);

        // Store the serialized values in the record
        byte[] stringData = ((ByteArrayOutputStream) baos).toByteArray();
        // This record name must match the one in loadValues byte for byte, or the next load would
        // not find the saved data.
        RecordStorage.save(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29]}), stringData);
        dos.flush();
        baos.flush();
        // Report the completed save
        Messages.show(TextCodec.decode(new byte[]{(byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43], (byte) constants[2], (byte) constants[44], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52]}));
      } catch (NumberFormatException e) {
        // Returning here skips the screen change below, so the user can correct the input.
        return;
      } catch (Exception e) {
      }
    }
    // Both commands end here, except a failed parse, so the exit command returns to the main
    // screen without touching the stored or static values.
    Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.screen);

  }

  // Lookup table for the encoded texts and the numeric parameters used above
  private static void initConstants() {
    // The table has 74 entries. Index 0 holds the -1 default, and the numeric UI arguments 1, 2, 4
    // and 5 sit at indexes 3, 5, 8 and 9.
    constants = new int[74];
    constants[0] = -1;
    constants[1] = 14;
    constants[2] = 0;
    constants[3] = 1;
    constants[4] = 67;
    constants[5] = 2;
    constants[6] = 3;
    constants[7] = -32;
    constants[8] = 4;
    constants[9] = 5;
    constants[10] = 105;
    constants[11] = 6;
    constants[12] = 7;
    constants[13] = 32;
    constants[14] = 8;
    constants[15] = 9;
    constants[16] = 17;
    constants[17] = 10;
    constants[18] = 30;
    constants[19] = 11;
    constants[20] = -73;
    constants[21] = 12;
    constants[22] = 13;
    constants[23] = 116;
    constants[24] = 22;
    constants[25] = 73;
    constants[26] = 68;
    constants[27] = 83;
    constants[28] = 107;
    constants[29] = 108;
    constants[30] = 15;
    constants[31] = 16;
    constants[32] = 18;
    constants[33] = 19;
    constants[34] = 49;
    constants[35] = 20;
    constants[36] = 21;
    constants[37] = 58;
    constants[38] = 50;
    constants[39] = 51;
    constants[40] = 52;
    constants[41] = 53;
    constants[42] = 76;
    constants[43] = -80;
    constants[44] = 117;
    constants[45] = 84;
    constants[46] = 104;
    constants[47] = 111;
    constants[48] = -31;
    constants[49] = 24;
    constants[50] = 101;
    constants[51] = 110;
    constants[52] = 103;
    constants[53] = 23;
    constants[54] = 44;
    constants[55] = 99;
    constants[56] = 25;
    constants[57] = 26;
    constants[58] = 27;
    constants[59] = 28;
    constants[60] = 29;
    constants[61] = 31;
    constants[62] = 33;
    constants[63] = 34;
    constants[64] = 35;
    constants[65] = 36;
    constants[66] = 37;
    constants[67] = 38;
    constants[68] = 39;
    constants[69] = -12;
    constants[70] = 40;
    constants[71] = 41;
    constants[72] = 42;
    constants[73] = 43;
  }

  /**
   * Zeroes the five values and releases the table. Afterwards the constructor, titleBytes,
   * loadValues and the save path all index a null constants array and would throw
   * NullPointerException, so cinitclone must run before any of them is used again.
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
