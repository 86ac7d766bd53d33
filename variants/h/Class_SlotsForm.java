/*
 * Shows five editable integer slots on a form, loads them from a record through
 * Class_RecordStorage, saves them back to it, and returns control to Class_MainScreen. The static
 * initializer fills the constants table and sets every slot to -1. loadValues may then overwrite
 * the slots from the stored record, and the constructor copies the current slot values into its
 * text fields, so loadValues must run before the form is built for loaded values to appear. On
 * save, the five field strings are parsed, copied to the static slots, packed as five big-endian
 * ints and stored under the same record name loadValues reads.
 */
package h;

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
 * The form is its own command listener, so both of its commands arrive in commandAction.
 */
public class Class_SlotsForm extends Form
	implements CommandListener {
  /* The values entered by the user */
  private TextField slotOneField;
  private TextField slotTwoField;
  private TextField slotThreeField;
  private TextField slotFourField;
  private TextField slotFiveField;

  private Command saveCommand;
  private Command exitCommand;

  /* Values loaded from the record store */
  public static int slotOne;
  public static int slotTwo;
  public static int slotThree;
  public static int slotFour;
  public static int slotFive;

  /**
   * Filled by initConstants; every byte array and numeric argument in the class indexes into it,
   * so it must be non-null whenever the constructor, titleBytes, loadValues or the save path of
   * commandAction runs.
   */
  private static int[] constants;

  static {
    // Runs once when the class loads, before any instance exists, so the table is ready for the
    // first constructor call.
    Static.regClass(59);
    cinitclone();
  }

  /**
   * Rebuilds the table and then sets every slot to constants[0], which is -1, so calling it again
   * also restores the class after clears has dropped the table.
   */
  public static void cinitclone() {
    initConstants();
    slotOne = constants[0];
    slotTwo = constants[0];
    slotThree = constants[0];
    slotFour = constants[0];
    slotFive = constants[0];
  }

  public Class_SlotsForm() {
    super(Class_TextDecoder.decode(titleBytes()));

    // Each field starts with its slot's current value as text, allows at most constants[9] = 5
    // characters and uses constraint value constants[5] = 2; under the MIDP TextField contract the
    // initial text must fit those limits, so a slot value longer than five characters, such as
    // 123456, makes this constructor throw IllegalArgumentException.
    slotOneField = new TextField(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[34], (byte) constants[2], (byte) constants[37] }), String.valueOf(slotOne), constants[9], constants[5]);

    // The five label arrays are equal except for the element at index 19, which takes
    // constants[34], [38], [39], [40] and [41] in turn.
    slotTwoField = new TextField(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[38], (byte) constants[2], (byte) constants[37] }), String.valueOf(slotTwo), constants[9], constants[5]);

    slotThreeField = new TextField(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[39], (byte) constants[2], (byte) constants[37] }), String.valueOf(slotThree), constants[9], constants[5]);

    slotFourField = new TextField(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[40], (byte) constants[2], (byte) constants[37] }), String.valueOf(slotFour), constants[9], constants[5]);

    slotFiveField = new TextField(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[41], (byte) constants[2], (byte) constants[37] }), String.valueOf(slotFive), constants[9], constants[5]);

    // Append order fixes the on-screen order of the fields, one to five.
    append(slotOneField);
    append(slotTwoField);
    append(slotThreeField);
    append(slotFourField);
    append(slotFiveField);

    // Save gets type constants[8] = 4 and priority constants[3] = 1, while exit gets type and
    // priority constants[5] = 2; commandAction tells the two apart only by reference, not by label
    // or type.
    saveCommand = new Command(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43], (byte) constants[2], (byte) constants[44] }), constants[8], constants[3]);
    exitCommand = new Command(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[23] }), constants[5], constants[5]);

    addCommand(saveCommand);
    addCommand(exitCommand);

    // Without this registration neither command would reach commandAction.
    setCommandListener(this);
  }

  /**
   * Builds the byte array for the form title from the table, so the table must be filled before
   * the constructor calls it.
   */
  private static byte[] titleBytes() {
    return new byte[] { (byte) constants[2], (byte) constants[4], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20], (byte) constants[2], (byte) constants[23] };
  }

  /**
   * Reads the record under the same decoded name that commandAction saves to, so a value saved
   * there comes back here on the next load.
   */
  static void loadValues() {
    // Read the saved values from the record store
    byte[] recordStoreData = Class_RecordStorage.load(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29] }));

    // With no record the slots keep whatever they already hold, which is -1 after class loading.
    if (recordStoreData == null)
      return;

    ByteArrayInputStream bais = new ByteArrayInputStream(recordStoreData);
    DataInputStream is = new DataInputStream(bais);

    // Reads five 4-byte ints in the order commandAction writes them; if the record holds fewer
    // than 20 bytes, readInt throws EOFException, which is swallowed, so slots read before the end
    // take new values and the rest keep old ones, for example a 12-byte record updates only
    // slotOne to slotThree.
    try {
      slotOne = is.readInt();
      slotTwo = is.readInt();
      slotThree = is.readInt();
      slotFour = is.readInt();
      slotFive = is.readInt();

      is.close();
      bais.close();
    } catch (Exception ex) {
    }
  }

  @Override
  public void commandAction(Command command, Displayable displayable) {
    // Any other command, such as exit, skips straight to the screen change at the end, so unsaved
    // edits are dropped.
    if (command == saveCommand) {
      OutputStream os = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(os);
      try {
        // Parse the values entered by the user
        int one, two, three, four, five;
        // All five entries are parsed before any slot is assigned, so one bad entry, such as empty
        // text or a number outside the int range, leaves every slot unchanged.
        try {
          one = Integer.parseInt(slotOneField.getString());
          two = Integer.parseInt(slotTwoField.getString());
          three = Integer.parseInt(slotThreeField.getString());
          four = Integer.parseInt(slotFourField.getString());
          five = Integer.parseInt(slotFiveField.getString());
        } catch (NumberFormatException ex) {
          // Stay on the form so the entries can be corrected.
          return;
        }
        slotOne = one;
        slotTwo = two;
        slotThree = three;
        slotFour = four;
        slotFive = five;

        // Produces 20 bytes, four per slot, in the order loadValues reads them back.
        dos.writeInt(slotOne);
        dos.writeInt(slotTwo);
        dos.writeInt(slotThree);
        dos.writeInt(slotFour);
        dos.writeInt(slotFive);

        // Store them to the record store
        Class_RecordStorage.save(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29] }), ((ByteArrayOutputStream) os).toByteArray());

        // Flush data
        dos.flush();
        os.flush();

        // The confirmation appears only if the save call returned without throwing; any exception
        // in this block is swallowed and the screen change after it still runs.
        Class_Notice.show(Class_TextDecoder.decode(new byte[] { (byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43], (byte) constants[2], (byte) constants[44], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52] }));
      } catch (Exception ex) {
      }
    }

    // Runs for both commands once every entry has parsed, so the form is then left for the main
    // screen.
    Display.getDisplay(Class_Main.midlet).setCurrent(Class_MainScreen.instance);
  }

  /**
   * Every index from 0 to 73 is set; entries serve both as byte array elements and as numeric
   * arguments, so changing one entry changes every label, name or argument that reads that index.
   */
  private static void initConstants() {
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
   * Sets every slot to 0 and drops the table; until cinitclone runs again, the constructor,
   * titleBytes, loadValues and the save path of commandAction would read a null table.
   */
  public static void clears() {
    slotOne = 0; // Reset the values
    slotTwo = 0;
    slotThree = 0;
    slotFour = 0;
    slotFive = 0;
    constants = null;
  }
}
