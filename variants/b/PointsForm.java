/*
 * Edits and stores five integer point values kept in public statics. The static initializer fills
 * the constants table and sets every value to -1. loadSettings may then replace them from a stored
 * record, and each new form copies the current values into five text fields. On save,
 * commandAction parses all five fields, updates the statics, writes them under the same record
 * name loadSettings reads, shows a message and returns to MainScreen; any other command returns
 * without touching the statics. Every title, label and record name is a byte array built from the
 * constants table and passed to StringDecoder.decode, so the table must be filled before any of
 * this runs.
 */
package b;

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

/**
 * A Form that is its own CommandListener. Its fields are filled from the statics only when it is
 * constructed, so an instance shows the values as they stood at that moment and not any later
 * change.
 */
public class PointsForm
  extends Form
  implements CommandListener
{
  /**
   * Field for pointsA, filled from it in the constructor and read back only on save; inputB to
   * inputE follow the same pattern with their own statics.
   */
  private TextField inputA;
  private TextField inputB;
  private TextField inputC;
  private TextField inputD;
  private TextField inputE;
  /**
   * commandAction compares against this by reference, so only this instance's command counts as a
   * save.
   */
  private Command saveCommand;
  /**
   * Cancel goes through the same final display switch as every other command that is not
   * saveCommand, so the statics and the stored record keep their values.
   */
  private Command cancelCommand;
  /**
   * Shared with the rest of the program. It is -1 after class initialisation, may be replaced by
   * loadSettings, and is 0 after clears. It is the first int in the stored record.
   */
  public static int pointsA;
  public static int pointsB;
  public static int pointsC;
  public static int pointsD;
  /**
   * The last of the five ints in the record. The order A, B, C, D, E must stay the same in
   * loadSettings and in the save path of commandAction, or values would land in the wrong statics.
   */
  public static int pointsE;
  /**
   * Table of 74 ints filled by initConstants. Every array size, index and byte value in this class
   * is read from it, so it must be non-null whenever a form is built or settings are loaded or
   * saved.
   */
  private static int[] constants;
  
  /**
   * Builds the title, five labelled fields and two commands, all from the constants table.
   * Building a form after clears and before cinitclone throws NullPointerException at the first
   * table read.
   */
  public PointsForm()
  {
    // The title bytes come from a static helper because no statement can run before the super
    // call, so they cannot be assembled in local statements here.
    super(StringDecoder.decode(titleBytes()));
    
    // Each label array has constants[24] elements. The five label blocks below are the same except
    // for the element at index constants[33], so the labels differ in that one position only.
    byte[] byteArray = new byte[constants[24]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[25]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[26]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[13]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[27]);
    byteArray[constants[14]] = ((byte)constants[2]);
    byteArray[constants[15]] = ((byte)constants[28]);
    byteArray[constants[17]] = ((byte)constants[2]);
    byteArray[constants[19]] = ((byte)constants[10]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[29]);
    byteArray[constants[1]] = ((byte)constants[2]);
    byteArray[constants[30]] = ((byte)constants[29]);
    byteArray[constants[31]] = ((byte)constants[2]);
    byteArray[constants[16]] = ((byte)constants[13]);
    byteArray[constants[32]] = ((byte)constants[2]);
    byteArray[constants[33]] = ((byte)constants[34]);
    byteArray[constants[35]] = ((byte)constants[2]);
    // The field starts with pointsA in decimal, for example "-1" before any load or save. All five
    // fields take their maximum size from constants[9] and their constraints from constants[5].
    byteArray[constants[36]] = ((byte)constants[37]);inputA = new TextField(StringDecoder.decode(byteArray), String.valueOf(pointsA), constants[9], constants[5]);
    
    // A new array for inputB's label, equal to inputA's except at index constants[33].
    byteArray = new byte[constants[24]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[25]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[26]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[13]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[27]);
    byteArray[constants[14]] = ((byte)constants[2]);
    byteArray[constants[15]] = ((byte)constants[28]);
    byteArray[constants[17]] = ((byte)constants[2]);
    byteArray[constants[19]] = ((byte)constants[10]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[29]);
    byteArray[constants[1]] = ((byte)constants[2]);
    byteArray[constants[30]] = ((byte)constants[29]);
    byteArray[constants[31]] = ((byte)constants[2]);
    byteArray[constants[16]] = ((byte)constants[13]);
    byteArray[constants[32]] = ((byte)constants[2]);
    // This element, constants[38], is the only one that sets inputB's label apart from inputA's.
    byteArray[constants[33]] = ((byte)constants[38]);
    byteArray[constants[35]] = ((byte)constants[2]);
    byteArray[constants[36]] = ((byte)constants[37]);inputB = new TextField(StringDecoder.decode(byteArray), String.valueOf(pointsB), constants[9], constants[5]);
    
    byteArray = new byte[constants[24]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[25]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[26]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[13]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[27]);
    byteArray[constants[14]] = ((byte)constants[2]);
    byteArray[constants[15]] = ((byte)constants[28]);
    byteArray[constants[17]] = ((byte)constants[2]);
    byteArray[constants[19]] = ((byte)constants[10]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[29]);
    byteArray[constants[1]] = ((byte)constants[2]);
    byteArray[constants[30]] = ((byte)constants[29]);
    byteArray[constants[31]] = ((byte)constants[2]);
    byteArray[constants[16]] = ((byte)constants[13]);
    byteArray[constants[32]] = ((byte)constants[2]);
    byteArray[constants[33]] = ((byte)constants[39]);
    byteArray[constants[35]] = ((byte)constants[2]);
    byteArray[constants[36]] = ((byte)constants[37]);inputC = new TextField(StringDecoder.decode(byteArray), String.valueOf(pointsC), constants[9], constants[5]);
    
    byteArray = new byte[constants[24]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[25]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[26]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[13]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[27]);
    byteArray[constants[14]] = ((byte)constants[2]);
    byteArray[constants[15]] = ((byte)constants[28]);
    byteArray[constants[17]] = ((byte)constants[2]);
    byteArray[constants[19]] = ((byte)constants[10]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[29]);
    byteArray[constants[1]] = ((byte)constants[2]);
    byteArray[constants[30]] = ((byte)constants[29]);
    byteArray[constants[31]] = ((byte)constants[2]);
    byteArray[constants[16]] = ((byte)constants[13]);
    byteArray[constants[32]] = ((byte)constants[2]);
    byteArray[constants[33]] = ((byte)constants[40]);
    byteArray[constants[35]] = ((byte)constants[2]);
    byteArray[constants[36]] = ((byte)constants[37]);inputD = new TextField(StringDecoder.decode(byteArray), String.valueOf(pointsD), constants[9], constants[5]);
    
    byteArray = new byte[constants[24]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[25]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[26]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[13]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[27]);
    byteArray[constants[14]] = ((byte)constants[2]);
    byteArray[constants[15]] = ((byte)constants[28]);
    byteArray[constants[17]] = ((byte)constants[2]);
    byteArray[constants[19]] = ((byte)constants[10]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[29]);
    byteArray[constants[1]] = ((byte)constants[2]);
    byteArray[constants[30]] = ((byte)constants[29]);
    byteArray[constants[31]] = ((byte)constants[2]);
    byteArray[constants[16]] = ((byte)constants[13]);
    byteArray[constants[32]] = ((byte)constants[2]);
    byteArray[constants[33]] = ((byte)constants[41]);
    byteArray[constants[35]] = ((byte)constants[2]);
    byteArray[constants[36]] = ((byte)constants[37]);inputE = new TextField(StringDecoder.decode(byteArray), String.valueOf(pointsE), constants[9], constants[5]);
    
    // Fields are appended in A to E order, the same order in which save parses them and the record
    // stores them.
    append(inputA);
    append(inputB);
    append(inputC);
    append(inputD);
    append(inputE);
    
    // Save command label with constants[11] elements. Its first six assignments match the first
    // six of the message array built after a successful save.
    byte[] byteArray3 = new byte[constants[11]];
    byteArray3[constants[2]] = ((byte)constants[2]);
    byteArray3[constants[3]] = ((byte)constants[42]);
    byteArray3[constants[5]] = ((byte)constants[3]);
    byteArray3[constants[6]] = ((byte)constants[43]);
    byteArray3[constants[8]] = ((byte)constants[2]);
    byteArray3[constants[9]] = ((byte)constants[44]);
    // The command type comes from constants[8] and the priority from constants[3].
    saveCommand = new Command(StringDecoder.decode(byteArray3), constants[8], constants[3]);
    
    byte[] byteArray4 = new byte[constants[17]];
    byteArray4[constants[2]] = ((byte)constants[2]);
    byteArray4[constants[3]] = ((byte)constants[45]);
    byteArray4[constants[5]] = ((byte)constants[2]);
    byteArray4[constants[6]] = ((byte)constants[46]);
    byteArray4[constants[8]] = ((byte)constants[2]);
    byteArray4[constants[9]] = ((byte)constants[47]);
    byteArray4[constants[11]] = ((byte)constants[2]);
    byteArray4[constants[12]] = ((byte)constants[48]);
    byteArray4[constants[14]] = ((byte)constants[2]);
    byteArray4[constants[15]] = ((byte)constants[23]);
    // Cancel uses constants[5] for both type and priority.
    cancelCommand = new Command(StringDecoder.decode(byteArray4), constants[5], constants[5]);
    
    addCommand(saveCommand);
    addCommand(cancelCommand);
    // The form handles its own commands. Both commands, and any failure while saving other than
    // an unparsable field, end by returning to MainScreen.
    setCommandListener(this);
  }
  
  // Encoded form title, built before the superclass constructor runs
  private static byte[] titleBytes()
  {
    // Reads the same table as the constructor, so it fails if called while constants is null.
    byte[] byteArray = new byte[constants[1]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[4]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[7]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[10]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[13]);
    byteArray[constants[14]] = ((byte)constants[3]);
    byteArray[constants[15]] = ((byte)constants[16]);
    byteArray[constants[17]] = ((byte)constants[18]);
    byteArray[constants[19]] = ((byte)constants[20]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[23]);
    return byteArray;
  }
  
  /**
   * Reads the five values back from the record whose name is built below. Callers outside this
   * class must call it after class initialisation and before clears, since it reads constants.
   */
  static void loadSettings()
  {
    // Record name array. It matches the one built in commandAction element for element, which
    // keeps load and save on the same record.
    byte[] byteArray = new byte[constants[49]];
    byteArray[constants[2]] = ((byte)constants[2]);
    byteArray[constants[3]] = ((byte)constants[27]);
    byteArray[constants[5]] = ((byte)constants[2]);
    byteArray[constants[6]] = ((byte)constants[50]);
    byteArray[constants[8]] = ((byte)constants[2]);
    byteArray[constants[9]] = ((byte)constants[23]);
    byteArray[constants[11]] = ((byte)constants[2]);
    byteArray[constants[12]] = ((byte)constants[23]);
    byteArray[constants[14]] = ((byte)constants[2]);
    byteArray[constants[15]] = ((byte)constants[10]);
    byteArray[constants[17]] = ((byte)constants[2]);
    byteArray[constants[19]] = ((byte)constants[51]);
    byteArray[constants[21]] = ((byte)constants[2]);
    byteArray[constants[22]] = ((byte)constants[52]);
    byteArray[constants[1]] = ((byte)constants[2]);
    byteArray[constants[30]] = ((byte)constants[27]);
    byteArray[constants[31]] = ((byte)constants[2]);
    byteArray[constants[16]] = ((byte)constants[28]);
    byteArray[constants[32]] = ((byte)constants[2]);
    byteArray[constants[33]] = ((byte)constants[10]);
    byteArray[constants[35]] = ((byte)constants[2]);
    byteArray[constants[36]] = ((byte)constants[29]);
    byteArray[constants[24]] = ((byte)constants[2]);
    byteArray[constants[53]] = ((byte)constants[29]);
    byte[] byteArray2 = Storage.load(StringDecoder.decode(byteArray));
    // With no stored record, the statics keep their current values, which are -1 right after class
    // initialisation.
    if (byteArray2 != null)
    {
      ByteArrayInputStream stream = new ByteArrayInputStream(byteArray2);
      DataInputStream streamInput = new DataInputStream(stream);
      try
      {
        // Each readInt takes four big-endian bytes in write order, so a 20-byte record fills all
        // five. A shorter record, say 12 bytes, sets A to C; then readInt for D throws
        // EOFException, and the empty catch leaves D and E as they were.
        pointsA = streamInput.readInt();
        pointsB = streamInput.readInt();
        pointsC = streamInput.readInt();
        pointsD = streamInput.readInt();
        pointsE = streamInput.readInt();
        
        streamInput.close();
        stream.close();
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Chooses the branch by reference comparison with saveCommand. The Displayable argument is not
   * used.
   */
  @Override
  public void commandAction(Command command, Displayable d)
  {
    if (command == saveCommand)
    {
      // Declared as an OutputStream, so it is cast back to ByteArrayOutputStream further down to
      // get its bytes.
      OutputStream stream = new ByteArrayOutputStream();
      DataOutputStream streamOutput = new DataOutputStream(stream);
      // An unparsable field keeps the form open with nothing changed. Any other exception here is
      // swallowed; the user then returns to MainScreen without a message and without the record
      // being written.
      try
      {
        // All fields are parsed before any static is assigned. An empty or non-numeric field makes
        // parseInt throw NumberFormatException, leaving every static and the stored record old.
        // Values outside the int range fail the same way.
        int valueA = Integer.parseInt(inputA.getString());
        int valueB = Integer.parseInt(inputB.getString());
        int valueC = Integer.parseInt(inputC.getString());
        int valueD = Integer.parseInt(inputD.getString());
        int valueE = Integer.parseInt(inputE.getString());
        pointsA = valueA;
        pointsB = valueB;
        pointsC = valueC;
        pointsD = valueD;
        pointsE = valueE;
        // Writes 20 bytes, four per value, high byte first. For example, pointsA = 300 becomes 00
        // 00 01 2C.
        streamOutput.writeInt(pointsA);
        streamOutput.writeInt(pointsB);
        streamOutput.writeInt(pointsC);
        streamOutput.writeInt(pointsD);
        streamOutput.writeInt(pointsE);
        
        // This is the first use of constants on the save path. By this point the statics already
        // hold the new values, so an exception from here on leaves them updated while the record
        // stays as it was.
        byte[] byteArray = new byte[constants[49]];
        byteArray[constants[2]] = ((byte)constants[2]);
        byteArray[constants[3]] = ((byte)constants[27]);
        byteArray[constants[5]] = ((byte)constants[2]);
        byteArray[constants[6]] = ((byte)constants[50]);
        byteArray[constants[8]] = ((byte)constants[2]);
        byteArray[constants[9]] = ((byte)constants[23]);
        byteArray[constants[11]] = ((byte)constants[2]);
        byteArray[constants[12]] = ((byte)constants[23]);
        byteArray[constants[14]] = ((byte)constants[2]);
        byteArray[constants[15]] = ((byte)constants[10]);
        byteArray[constants[17]] = ((byte)constants[2]);
        byteArray[constants[19]] = ((byte)constants[51]);
        byteArray[constants[21]] = ((byte)constants[2]);
        byteArray[constants[22]] = ((byte)constants[52]);
        byteArray[constants[1]] = ((byte)constants[2]);
        byteArray[constants[30]] = ((byte)constants[27]);
        byteArray[constants[31]] = ((byte)constants[2]);
        byteArray[constants[16]] = ((byte)constants[28]);
        byteArray[constants[32]] = ((byte)constants[2]);
        byteArray[constants[33]] = ((byte)constants[10]);
        byteArray[constants[35]] = ((byte)constants[2]);
        byteArray[constants[36]] = ((byte)constants[29]);
        byteArray[constants[24]] = ((byte)constants[2]);
        byteArray[constants[53]] = ((byte)constants[29]);
        // toByteArray is taken after all five writeInt calls. DataOutputStream passes each write
        // straight to the byte stream, so this array already holds all 20 bytes, even though the
        // flushes come after it.
        Storage.save(StringDecoder.decode(byteArray), ((ByteArrayOutputStream)stream).toByteArray());
        streamOutput.flush();
        stream.flush();
        
        // Success message array of constants[54] elements. It is built and shown only when
        // parsing, writing and Storage.save have all finished without an exception.
        byte[] byteArray2 = new byte[constants[54]];
        byteArray2[constants[2]] = ((byte)constants[2]);
        byteArray2[constants[3]] = ((byte)constants[42]);
        byteArray2[constants[5]] = ((byte)constants[3]);
        byteArray2[constants[6]] = ((byte)constants[43]);
        byteArray2[constants[8]] = ((byte)constants[2]);
        byteArray2[constants[9]] = ((byte)constants[44]);
        byteArray2[constants[11]] = ((byte)constants[2]);
        byteArray2[constants[12]] = ((byte)constants[13]);
        byteArray2[constants[14]] = ((byte)constants[2]);
        byteArray2[constants[15]] = ((byte)constants[55]);
        byteArray2[constants[17]] = ((byte)constants[2]);
        byteArray2[constants[19]] = ((byte)constants[7]);
        byteArray2[constants[21]] = ((byte)constants[2]);
        byteArray2[constants[22]] = ((byte)constants[10]);
        byteArray2[constants[1]] = ((byte)constants[2]);
        byteArray2[constants[30]] = ((byte)constants[13]);
        byteArray2[constants[31]] = ((byte)constants[3]);
        byteArray2[constants[16]] = ((byte)constants[16]);
        byteArray2[constants[32]] = ((byte)constants[18]);
        byteArray2[constants[33]] = ((byte)constants[20]);
        byteArray2[constants[35]] = ((byte)constants[2]);
        byteArray2[constants[36]] = ((byte)constants[23]);
        byteArray2[constants[24]] = ((byte)constants[2]);
        byteArray2[constants[53]] = ((byte)constants[13]);
        byteArray2[constants[49]] = ((byte)constants[2]);
        byteArray2[constants[56]] = ((byte)constants[23]);
        byteArray2[constants[57]] = ((byte)constants[2]);
        byteArray2[constants[58]] = ((byte)constants[46]);
        byteArray2[constants[59]] = ((byte)constants[2]);
        byteArray2[constants[60]] = ((byte)constants[7]);
        byteArray2[constants[18]] = ((byte)constants[2]);
        byteArray2[constants[61]] = ((byte)constants[51]);
        byteArray2[constants[13]] = ((byte)constants[2]);
        byteArray2[constants[62]] = ((byte)constants[46]);
        byteArray2[constants[63]] = ((byte)constants[2]);
        byteArray2[constants[64]] = ((byte)constants[13]);
        byteArray2[constants[65]] = ((byte)constants[2]);
        byteArray2[constants[66]] = ((byte)constants[55]);
        byteArray2[constants[67]] = ((byte)constants[2]);
        byteArray2[constants[68]] = ((byte)constants[69]);
        byteArray2[constants[70]] = ((byte)constants[2]);
        byteArray2[constants[71]] = ((byte)constants[51]);
        byteArray2[constants[72]] = ((byte)constants[2]);
        byteArray2[constants[73]] = ((byte)constants[52]);
        // When show returns, control leaves the try, and the last line of the method still makes
        // MainScreen current.
        MessageScreen.show(StringDecoder.decode(byteArray2));
      }
      catch (NumberFormatException e)
      {
        // Returning here skips the display switch. The form stays current with the typed text
        // still in place, so the user can correct the bad entry and press save again.
        return;
      }
      catch (Exception e) {}
    }
    // Runs for every command except a save with an unparsable field, including after a swallowed
    // failure.
    Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
  }
  
  // Fills the lookup table of obfuscated integer constants used above
  private static void initConstants()
  {
    // The table has 74 entries, indices 0 to 73, and every index this class reads falls in that
    // range.
    constants = new int[74];
    // This is -1 because " " has length 1. cinitclone gives this starting value to all five
    // points.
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
    constants[73] = 0xb9 ^ 0x92; }
  
  static {
    // Registration runs before cinitclone, so at that point constants is still null.
    Static.regClass(59);
    cinitclone();
  }
  
  /**
   * Refills the constants table and sets all five points back to -1. Being public, it can restore
   * the state after clears, which the constructor, titleBytes and loadSettings need.
   */
  public static void cinitclone() {
    initConstants();
    pointsA = constants[0];
    pointsB = constants[0];
    pointsC = constants[0];
    pointsD = constants[0];
    pointsE = constants[0];
  }
  
  /**
   * Sets all five points to 0 and drops the constants table. Until cinitclone runs again, building
   * a form or calling loadSettings throws NullPointerException. A save in that state updates the
   * statics, then hits the null table; the exception is swallowed, and control returns to
   * MainScreen without writing the record.
   */
  public static void clears() {
    pointsA = 0;
    pointsB = 0;
    pointsC = 0;
    pointsD = 0;
    pointsE = 0;
    constants = null;
  }
}
