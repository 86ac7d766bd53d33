/*
 * Shows a form of five numeric text fields bound to five public static integers, and stores those
 * integers as five big-endian ints through Storage. Every visible text and the storage key are
 * built at run time as byte arrays from the constants table and turned into strings by
 * TextUtil.decode, so initConstants must have run before the constructor, loadValues or the save
 * path of commandAction. The usual flow is that loadValues fills the statics from storage, the
 * constructor copies them into the fields, and the save command parses the fields back, stores
 * them, shows a message and returns to the main screen. clears sets the values to 0 and drops the
 * table, after which cinitclone must run again before other use.
 */
package e;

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

/**
 * The form is its own CommandListener, so both the save and exit commands arrive at commandAction
 * on this same instance.
 */
public class SettingsForm
  extends Form
  implements CommandListener
{
  /**
   * Each field edits one static value, in matching order: firstField holds valueOne, secondField
   * holds valueTwo and so on.
   */
  private TextField firstField;
  private TextField secondField;
  private TextField thirdField;
  private TextField fourthField;
  private TextField fifthField;
  /**
   * commandAction compares the incoming command by identity against this instance, so the object
   * must not be replaced after addCommand.
   */
  private Command saveCommand;
  private Command exitCommand;
  /**
   * The five settings are public and static, so other classes read the same values without holding
   * a form. After class init they are all -1 until loadValues or a save replaces them.
   */
  public static int valueOne;
  public static int valueTwo;
  public static int valueThree;
  public static int valueFour;
  public static int valueFive;
  // Table of indices and byte values from which the encoded strings and command settings are built
  private static int[] constants;
  
  /**
   * Runs once when the class is loaded. cinitclone comes after the registration call, so the table
   * and defaults are ready before any constructor runs.
   */
  static
  {
    Static.regClass(59);
    cinitclone();
  }
  
  /**
   * Rebuilds the table and resets all five values to the default. It is the way back to a usable
   * state after clears has nulled the table.
   */
  public static void cinitclone()
  {
    // Has to come first, because the next five lines read constants[0].
    initConstants();
    // constants[0] is -1, so each field first shows "-1" unless loadValues has found stored data.
    valueOne = constants[0];
    valueTwo = constants[0];
    valueThree = constants[0];
    valueFour = constants[0];
    valueFive = constants[0];
  }
  
  /**
   * Reads the statics at construction time, so loadValues has to be called before new
   * SettingsForm() if the stored values should appear in the fields.
   */
  public SettingsForm()
  {
    // The title is 14 bytes long because constants[1] is 14, and it is built by titleBytes.
    super(TextUtil.decode(titleBytes()));
    // constants[24] is 22, so each label array has 22 bytes. The five labels are filled the same
    // way except at index constants[19], which is 19. There they take constants[34], [38], [39],
    // [40] and [41] in turn.
    byte[] firstLabel = new byte[constants[24]];
    firstLabel[constants[2]] = (byte) constants[2];
    firstLabel[constants[3]] = (byte) constants[25];
    firstLabel[constants[5]] = (byte) constants[2];
    firstLabel[constants[6]] = (byte) constants[26];
    firstLabel[constants[8]] = (byte) constants[2];
    firstLabel[constants[9]] = (byte) constants[13];
    firstLabel[constants[11]] = (byte) constants[2];
    firstLabel[constants[12]] = (byte) constants[27];
    firstLabel[constants[14]] = (byte) constants[2];
    firstLabel[constants[15]] = (byte) constants[28];
    firstLabel[constants[17]] = (byte) constants[2];
    firstLabel[constants[19]] = (byte) constants[10];
    firstLabel[constants[21]] = (byte) constants[2];
    firstLabel[constants[22]] = (byte) constants[29];
    firstLabel[constants[1]] = (byte) constants[2];
    firstLabel[constants[30]] = (byte) constants[29];
    firstLabel[constants[31]] = (byte) constants[2];
    firstLabel[constants[16]] = (byte) constants[13];
    firstLabel[constants[32]] = (byte) constants[2];
    firstLabel[constants[33]] = (byte) constants[34];
    firstLabel[constants[35]] = (byte) constants[2];
    firstLabel[constants[36]] = (byte) constants[37];
    // The maximum size is constants[9], which is 5, and the constraint is constants[5], which is 2
    // and equals TextField.NUMERIC. So the field takes at most five characters, as in "-1" or
    // "99999".
    firstField = new TextField(TextUtil.decode(firstLabel), String.valueOf(valueOne), constants[9], constants[5]);
    
    byte[] secondLabel = new byte[constants[24]];
    secondLabel[constants[2]] = (byte) constants[2];
    secondLabel[constants[3]] = (byte) constants[25];
    secondLabel[constants[5]] = (byte) constants[2];
    secondLabel[constants[6]] = (byte) constants[26];
    secondLabel[constants[8]] = (byte) constants[2];
    secondLabel[constants[9]] = (byte) constants[13];
    secondLabel[constants[11]] = (byte) constants[2];
    secondLabel[constants[12]] = (byte) constants[27];
    secondLabel[constants[14]] = (byte) constants[2];
    secondLabel[constants[15]] = (byte) constants[28];
    secondLabel[constants[17]] = (byte) constants[2];
    secondLabel[constants[19]] = (byte) constants[10];
    secondLabel[constants[21]] = (byte) constants[2];
    secondLabel[constants[22]] = (byte) constants[29];
    secondLabel[constants[1]] = (byte) constants[2];
    secondLabel[constants[30]] = (byte) constants[29];
    secondLabel[constants[31]] = (byte) constants[2];
    secondLabel[constants[16]] = (byte) constants[13];
    secondLabel[constants[32]] = (byte) constants[2];
    secondLabel[constants[33]] = (byte) constants[38];
    secondLabel[constants[35]] = (byte) constants[2];
    secondLabel[constants[36]] = (byte) constants[37];
    secondField = new TextField(TextUtil.decode(secondLabel), String.valueOf(valueTwo), constants[9], constants[5]);
    
    byte[] thirdLabel = new byte[constants[24]];
    thirdLabel[constants[2]] = (byte) constants[2];
    thirdLabel[constants[3]] = (byte) constants[25];
    thirdLabel[constants[5]] = (byte) constants[2];
    thirdLabel[constants[6]] = (byte) constants[26];
    thirdLabel[constants[8]] = (byte) constants[2];
    thirdLabel[constants[9]] = (byte) constants[13];
    thirdLabel[constants[11]] = (byte) constants[2];
    thirdLabel[constants[12]] = (byte) constants[27];
    thirdLabel[constants[14]] = (byte) constants[2];
    thirdLabel[constants[15]] = (byte) constants[28];
    thirdLabel[constants[17]] = (byte) constants[2];
    thirdLabel[constants[19]] = (byte) constants[10];
    thirdLabel[constants[21]] = (byte) constants[2];
    thirdLabel[constants[22]] = (byte) constants[29];
    thirdLabel[constants[1]] = (byte) constants[2];
    thirdLabel[constants[30]] = (byte) constants[29];
    thirdLabel[constants[31]] = (byte) constants[2];
    thirdLabel[constants[16]] = (byte) constants[13];
    thirdLabel[constants[32]] = (byte) constants[2];
    thirdLabel[constants[33]] = (byte) constants[39];
    thirdLabel[constants[35]] = (byte) constants[2];
    thirdLabel[constants[36]] = (byte) constants[37];
    thirdField = new TextField(TextUtil.decode(thirdLabel), String.valueOf(valueThree), constants[9], constants[5]);
    
    byte[] fourthLabel = new byte[constants[24]];
    fourthLabel[constants[2]] = (byte) constants[2];
    fourthLabel[constants[3]] = (byte) constants[25];
    fourthLabel[constants[5]] = (byte) constants[2];
    fourthLabel[constants[6]] = (byte) constants[26];
    fourthLabel[constants[8]] = (byte) constants[2];
    fourthLabel[constants[9]] = (byte) constants[13];
    fourthLabel[constants[11]] = (byte) constants[2];
    fourthLabel[constants[12]] = (byte) constants[27];
    fourthLabel[constants[14]] = (byte) constants[2];
    fourthLabel[constants[15]] = (byte) constants[28];
    fourthLabel[constants[17]] = (byte) constants[2];
    fourthLabel[constants[19]] = (byte) constants[10];
    fourthLabel[constants[21]] = (byte) constants[2];
    fourthLabel[constants[22]] = (byte) constants[29];
    fourthLabel[constants[1]] = (byte) constants[2];
    fourthLabel[constants[30]] = (byte) constants[29];
    fourthLabel[constants[31]] = (byte) constants[2];
    fourthLabel[constants[16]] = (byte) constants[13];
    fourthLabel[constants[32]] = (byte) constants[2];
    fourthLabel[constants[33]] = (byte) constants[40];
    fourthLabel[constants[35]] = (byte) constants[2];
    fourthLabel[constants[36]] = (byte) constants[37];
    fourthField = new TextField(TextUtil.decode(fourthLabel), String.valueOf(valueFour), constants[9], constants[5]);
    
    byte[] fifthLabel = new byte[constants[24]];
    fifthLabel[constants[2]] = (byte) constants[2];
    fifthLabel[constants[3]] = (byte) constants[25];
    fifthLabel[constants[5]] = (byte) constants[2];
    fifthLabel[constants[6]] = (byte) constants[26];
    fifthLabel[constants[8]] = (byte) constants[2];
    fifthLabel[constants[9]] = (byte) constants[13];
    fifthLabel[constants[11]] = (byte) constants[2];
    fifthLabel[constants[12]] = (byte) constants[27];
    fifthLabel[constants[14]] = (byte) constants[2];
    fifthLabel[constants[15]] = (byte) constants[28];
    fifthLabel[constants[17]] = (byte) constants[2];
    fifthLabel[constants[19]] = (byte) constants[10];
    fifthLabel[constants[21]] = (byte) constants[2];
    fifthLabel[constants[22]] = (byte) constants[29];
    fifthLabel[constants[1]] = (byte) constants[2];
    fifthLabel[constants[30]] = (byte) constants[29];
    fifthLabel[constants[31]] = (byte) constants[2];
    fifthLabel[constants[16]] = (byte) constants[13];
    fifthLabel[constants[32]] = (byte) constants[2];
    fifthLabel[constants[33]] = (byte) constants[41];
    fifthLabel[constants[35]] = (byte) constants[2];
    fifthLabel[constants[36]] = (byte) constants[37];
    fifthField = new TextField(TextUtil.decode(fifthLabel), String.valueOf(valueFive), constants[9], constants[5]);
    
    // The append order sets the on-screen order, from first to fifth.
    append(firstField);
    append(secondField);
    append(thirdField);
    append(fourthField);
    append(fifthField);
    
    // constants[11] is 6, so the save label has 6 bytes. Its first six entries match the first six
    // of the save message.
    byte[] saveLabel = new byte[constants[11]];
    saveLabel[constants[2]] = (byte) constants[2];
    saveLabel[constants[3]] = (byte) constants[42];
    saveLabel[constants[5]] = (byte) constants[3];
    saveLabel[constants[6]] = (byte) constants[43];
    saveLabel[constants[8]] = (byte) constants[2];
    saveLabel[constants[9]] = (byte) constants[44];
    // The type constants[8] is 4, which is Command.OK, and the priority constants[3] is 1.
    saveCommand = new Command(TextUtil.decode(saveLabel), constants[8], constants[3]);
    
    // constants[17] is 10, so the exit label has 10 bytes.
    byte[] exitLabel = new byte[constants[17]];
    exitLabel[constants[2]] = (byte) constants[2];
    exitLabel[constants[3]] = (byte) constants[45];
    exitLabel[constants[5]] = (byte) constants[2];
    exitLabel[constants[6]] = (byte) constants[46];
    exitLabel[constants[8]] = (byte) constants[2];
    exitLabel[constants[9]] = (byte) constants[47];
    exitLabel[constants[11]] = (byte) constants[2];
    exitLabel[constants[12]] = (byte) constants[48];
    exitLabel[constants[14]] = (byte) constants[2];
    exitLabel[constants[15]] = (byte) constants[23];
    // Both the type and the priority are constants[5], which is 2. As a type that is Command.BACK.
    exitCommand = new Command(TextUtil.decode(exitLabel), constants[5], constants[5]);
    
    addCommand(saveCommand);
    addCommand(exitCommand);
    // Without this call neither command would reach commandAction.
    setCommandListener(this);
  }
  
  // Built in a helper because the title has to be ready before the super constructor call
  private static byte[] titleBytes()
  {
    // The length is constants[1], which is 14. The last index written is constants[22], which is
    // 13, so every slot is set.
    byte[] titleBytes = new byte[constants[1]];
    titleBytes[constants[2]] = (byte) constants[2];
    titleBytes[constants[3]] = (byte) constants[4];
    titleBytes[constants[5]] = (byte) constants[2];
    titleBytes[constants[6]] = (byte) constants[7];
    titleBytes[constants[8]] = (byte) constants[2];
    titleBytes[constants[9]] = (byte) constants[10];
    titleBytes[constants[11]] = (byte) constants[2];
    titleBytes[constants[12]] = (byte) constants[13];
    titleBytes[constants[14]] = (byte) constants[3];
    titleBytes[constants[15]] = (byte) constants[16];
    titleBytes[constants[17]] = (byte) constants[18];
    titleBytes[constants[19]] = (byte) constants[20];
    titleBytes[constants[21]] = (byte) constants[2];
    titleBytes[constants[22]] = (byte) constants[23];
    return titleBytes;
  }
  
  /**
   * Loads the five settings into the statics. It does not touch any form that is already built.
   * The constructor must run afterwards for the fields to show them.
   */
  static void loadValues()
  {
    // constants[49] is 24, so the key has 24 bytes. The same fill sequence appears in
    // commandAction, and both must stay identical or a save and a later load will use different
    // keys.
    byte[] keyBytes = new byte[constants[49]];
    keyBytes[constants[2]] = (byte) constants[2];
    keyBytes[constants[3]] = (byte) constants[27];
    keyBytes[constants[5]] = (byte) constants[2];
    keyBytes[constants[6]] = (byte) constants[50];
    keyBytes[constants[8]] = (byte) constants[2];
    keyBytes[constants[9]] = (byte) constants[23];
    keyBytes[constants[11]] = (byte) constants[2];
    keyBytes[constants[12]] = (byte) constants[23];
    keyBytes[constants[14]] = (byte) constants[2];
    keyBytes[constants[15]] = (byte) constants[10];
    keyBytes[constants[17]] = (byte) constants[2];
    keyBytes[constants[19]] = (byte) constants[51];
    keyBytes[constants[21]] = (byte) constants[2];
    keyBytes[constants[22]] = (byte) constants[52];
    keyBytes[constants[1]] = (byte) constants[2];
    keyBytes[constants[30]] = (byte) constants[27];
    keyBytes[constants[31]] = (byte) constants[2];
    keyBytes[constants[16]] = (byte) constants[28];
    keyBytes[constants[32]] = (byte) constants[2];
    keyBytes[constants[33]] = (byte) constants[10];
    keyBytes[constants[35]] = (byte) constants[2];
    keyBytes[constants[36]] = (byte) constants[29];
    keyBytes[constants[24]] = (byte) constants[2];
    keyBytes[constants[53]] = (byte) constants[29];
    byte[] data = Storage.load(TextUtil.decode(keyBytes));
    // When Storage.load gives null, the statics keep their current values, which are -1 after
    // class init.
    if (data == null) {
      return;
    }
    ByteArrayInputStream in = new ByteArrayInputStream(data);
    DataInputStream din = new DataInputStream(in);
    try
    {
      // The values are read in the same order they are written on save, four bytes each, so 20
      // bytes are needed. With less data readInt throws, the catch swallows it, and values read
      // before the failure keep their new contents while the rest stay unchanged.
      valueOne = din.readInt();
      valueTwo = din.readInt();
      valueThree = din.readInt();
      valueFour = din.readInt();
      valueFive = din.readInt();
      din.close();
      in.close();
    }
    catch (Exception ex) {}
  }
  
  /**
   * The save command stores the fields and returns to the main screen. Any other command, here
   * only exit, goes straight back without saving.
   */
  @Override
  public void commandAction(Command c, Displayable d)
  {
    // Identity comparison against the field set in the constructor.
    if (c == saveCommand)
    {
      // out collects the record in memory. Its bytes are passed to Storage.save below.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(out);
      try
      {
        // All five fields are parsed before anything is written. If one is empty or not a number,
        // parseInt throws NumberFormatException. No value is then changed in memory, nothing is
        // saved and the form stays open.
        int one = Integer.parseInt(firstField.getString());
        int two = Integer.parseInt(secondField.getString());
        int three = Integer.parseInt(thirdField.getString());
        int four = Integer.parseInt(fourthField.getString());
        int five = Integer.parseInt(fifthField.getString());
        // The statics are assigned only here, after all five parses have succeeded.
        valueOne = one;
        valueTwo = two;
        valueThree = three;
        valueFour = four;
        valueFive = five;
        // writeInt writes four big-endian bytes, so five calls give a 20-byte record. For example,
        // the values 1, 2, 3, 4, 5 give 00 00 00 01 … 00 00 00 05.
        dout.writeInt(valueOne);
        dout.writeInt(valueTwo);
        dout.writeInt(valueThree);
        dout.writeInt(valueFour);
        dout.writeInt(valueFive);
        
        // Must be byte for byte the same key that loadValues builds.
        byte[] keyBytes = new byte[constants[49]];
        keyBytes[constants[2]] = (byte) constants[2];
        keyBytes[constants[3]] = (byte) constants[27];
        keyBytes[constants[5]] = (byte) constants[2];
        keyBytes[constants[6]] = (byte) constants[50];
        keyBytes[constants[8]] = (byte) constants[2];
        keyBytes[constants[9]] = (byte) constants[23];
        keyBytes[constants[11]] = (byte) constants[2];
        keyBytes[constants[12]] = (byte) constants[23];
        keyBytes[constants[14]] = (byte) constants[2];
        keyBytes[constants[15]] = (byte) constants[10];
        keyBytes[constants[17]] = (byte) constants[2];
        keyBytes[constants[19]] = (byte) constants[51];
        keyBytes[constants[21]] = (byte) constants[2];
        keyBytes[constants[22]] = (byte) constants[52];
        keyBytes[constants[1]] = (byte) constants[2];
        keyBytes[constants[30]] = (byte) constants[27];
        keyBytes[constants[31]] = (byte) constants[2];
        keyBytes[constants[16]] = (byte) constants[28];
        keyBytes[constants[32]] = (byte) constants[2];
        keyBytes[constants[33]] = (byte) constants[10];
        keyBytes[constants[35]] = (byte) constants[2];
        keyBytes[constants[36]] = (byte) constants[29];
        keyBytes[constants[24]] = (byte) constants[2];
        keyBytes[constants[53]] = (byte) constants[29];
        // The record is complete at this point, because DataOutputStream writes each int straight
        // into out without a buffer of its own. So calling toByteArray before the flush calls
        // below loses nothing.
        Storage.save(TextUtil.decode(keyBytes), out.toByteArray());
        
        dout.flush();
        out.flush();
        
        // constants[54] is 44, so the message has 44 bytes. The highest index written is
        // constants[73], which is 43.
        byte[] messageBytes = new byte[constants[54]];
        messageBytes[constants[2]] = (byte) constants[2];
        messageBytes[constants[3]] = (byte) constants[42];
        messageBytes[constants[5]] = (byte) constants[3];
        messageBytes[constants[6]] = (byte) constants[43];
        messageBytes[constants[8]] = (byte) constants[2];
        messageBytes[constants[9]] = (byte) constants[44];
        messageBytes[constants[11]] = (byte) constants[2];
        messageBytes[constants[12]] = (byte) constants[13];
        messageBytes[constants[14]] = (byte) constants[2];
        messageBytes[constants[15]] = (byte) constants[55];
        messageBytes[constants[17]] = (byte) constants[2];
        messageBytes[constants[19]] = (byte) constants[7];
        messageBytes[constants[21]] = (byte) constants[2];
        messageBytes[constants[22]] = (byte) constants[10];
        messageBytes[constants[1]] = (byte) constants[2];
        messageBytes[constants[30]] = (byte) constants[13];
        messageBytes[constants[31]] = (byte) constants[3];
        messageBytes[constants[16]] = (byte) constants[16];
        messageBytes[constants[32]] = (byte) constants[18];
        messageBytes[constants[33]] = (byte) constants[20];
        messageBytes[constants[35]] = (byte) constants[2];
        messageBytes[constants[36]] = (byte) constants[23];
        messageBytes[constants[24]] = (byte) constants[2];
        messageBytes[constants[53]] = (byte) constants[13];
        messageBytes[constants[49]] = (byte) constants[2];
        messageBytes[constants[56]] = (byte) constants[23];
        messageBytes[constants[57]] = (byte) constants[2];
        messageBytes[constants[58]] = (byte) constants[46];
        messageBytes[constants[59]] = (byte) constants[2];
        messageBytes[constants[60]] = (byte) constants[7];
        messageBytes[constants[18]] = (byte) constants[2];
        messageBytes[constants[61]] = (byte) constants[51];
        messageBytes[constants[13]] = (byte) constants[2];
        messageBytes[constants[62]] = (byte) constants[46];
        messageBytes[constants[63]] = (byte) constants[2];
        messageBytes[constants[64]] = (byte) constants[13];
        messageBytes[constants[65]] = (byte) constants[2];
        messageBytes[constants[66]] = (byte) constants[55];
        messageBytes[constants[67]] = (byte) constants[2];
        messageBytes[constants[68]] = (byte) constants[69];
        messageBytes[constants[70]] = (byte) constants[2];
        messageBytes[constants[71]] = (byte) constants[51];
        messageBytes[constants[72]] = (byte) constants[2];
        messageBytes[constants[73]] = (byte) constants[52];
        // Only reached when every step above ran without throwing. If the save or the key building
        // fails, control goes to the general catch and skips the message.
        MessageBox.show(TextUtil.decode(messageBytes));
      }
      catch (NumberFormatException ex)
      {
        // Returning here skips the screen switch after the try block, so the user can correct the
        // input.
        return;
      }
      catch (Exception ex) {}
    }
    // Runs for both commands. After a failed parse the form stays open instead.
    Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
  }
  
  /**
   * Fills the 74-entry table that every byte array in the class reads. Each entry is used both as
   * an array index and as a byte value. Changing one entry therefore changes every label, key and
   * message that reads it, and every index used above must stay below 74.
   */
  private static void initConstants()
  {
    // The size must stay at least 74, since the highest index read is constants[73].
    constants = new int[74];
    // -1 is the start value for all five settings.
    constants[0] = -1;
    constants[1] = 14;
    // 0 is used both as the first index and as the filler byte written at many positions.
    constants[2] = 0;
    constants[3] = 1;
    constants[4] = 67;
    // 2 serves as the NUMERIC constraint, the Command.BACK type, the exit priority and an index.
    constants[5] = 2;
    constants[6] = 3;
    constants[7] = -32;
    // 4 is the save command's type, Command.OK, and also an index.
    constants[8] = 4;
    // 5 is the text fields' maximum size and also an index.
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
    // 22 is the length of every field label and also an index into the key and the message.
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
    // 24 is the storage key length and an index into the message.
    constants[49] = 24;
    constants[50] = 101;
    constants[51] = 110;
    constants[52] = 103;
    constants[53] = 23;
    // 44 is the save message length.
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
   * Sets the settings to 0 and releases the table. Until cinitclone runs again, any code that
   * builds one of the byte arrays throws NullPointerException on constants, including a new form,
   * loadValues and the save path of commandAction.
   */
  public static void clears()
  {
    valueOne = 0;
    valueTwo = 0;
    valueThree = 0;
    valueFour = 0;
    valueFive = 0;
    // Nulling the table also means cinitclone must rebuild it before the statics can be set back
    // to -1.
    constants = null;
  }
}
