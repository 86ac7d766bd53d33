/*
 * Shows five integer settings as text fields, keeps their current values in shared static ints,
 * and stores them together as one record. Class loading fills constantTable and sets all five
 * values from it. loadSettings can then replace them from the stored record, and each new form
 * copies whatever the statics hold into its fields. On the save command the fields are parsed,
 * copied into the statics, written as five ints under a fixed key, and a message is logged; then
 * the display returns to the main screen. Every title, label, command name, key and log text is
 * built from constantTable at run time, so the table must be filled before any of them is built.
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

/**
 * The form is its own CommandListener, so commandAction receives both commands the constructor
 * adds.
 */
public class SettingsForm extends Form implements CommandListener {
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;
    /**
     * commandAction tells these apart by reference: saveCommand takes the save path, while
     * exitCommand and any other command just return to the main screen.
     */
    private Command saveCommand;
    private Command exitCommand;
    /**
     * Shared by every instance and readable by other classes. In this class they are set by
     * cinitclone, loadSettings, a successful save and clears.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    public static int fourthValue;
    public static int fifthValue;
    /**
     * Filled by initConstants and indexed by every method below; clears sets it to null.
     */
    private static int[] constantTable;
    
    static {
        // The static values are set here at class load, so code that reads them sees the table's
        // start value rather than Java's default 0.
        Static.regClass(59);
        cinitclone();
    }
    
    /**
     * Public, so it can be run again to rebuild the table and put all five values back to their
     * start value. initConstants must come first, because every following line reads
     * constantTable[0]; on a null table they would throw NullPointerException.
     */
    public static void cinitclone() {
        initConstants();
        // constantTable[0] is -1 (see initConstants), so each setting starts at -1 until
        // loadSettings or a save replaces it.
        firstValue = constantTable[0];
        secondValue = constantTable[0];
        thirdValue = constantTable[0];
        fourthValue = constantTable[0];
        fifthValue = constantTable[0];
    }
    
    /**
     * Reads the statics once, here; later changes to them do not update an existing form's fields,
     * and a form built before loadSettings runs shows the start values. Needs a filled
     * constantTable.
     */
    public SettingsForm() {
        // titleBytes is static because an argument to super cannot use the instance before Form's
        // constructor has run.
        super(TextDecoder.decode(titleBytes()));
        // Arrays are filled slot by slot, since entries 2, 3, 5, 6, 8 and 9 are the indices 0 to 5
        // and entry 24 is the length 22. The five label arrays below are filled identically except
        // at slot constantTable[33], which takes entries 34, 38, 39, 40 and 41 in turn, so the
        // labels differ only in that position.
        byte[] labelBytes1 = new byte[constantTable[24]];
        labelBytes1[constantTable[2]] = (byte) constantTable[2];
        labelBytes1[constantTable[3]] = (byte) constantTable[25];
        labelBytes1[constantTable[5]] = (byte) constantTable[2];
        labelBytes1[constantTable[6]] = (byte) constantTable[26];
        labelBytes1[constantTable[8]] = (byte) constantTable[2];
        labelBytes1[constantTable[9]] = (byte) constantTable[13];
        labelBytes1[constantTable[11]] = (byte) constantTable[2];
        labelBytes1[constantTable[12]] = (byte) constantTable[27];
        labelBytes1[constantTable[14]] = (byte) constantTable[2];
        labelBytes1[constantTable[15]] = (byte) constantTable[28];
        labelBytes1[constantTable[17]] = (byte) constantTable[2];
        labelBytes1[constantTable[19]] = (byte) constantTable[10];
        labelBytes1[constantTable[21]] = (byte) constantTable[2];
        labelBytes1[constantTable[22]] = (byte) constantTable[29];
        labelBytes1[constantTable[1]] = (byte) constantTable[2];
        labelBytes1[constantTable[30]] = (byte) constantTable[29];
        labelBytes1[constantTable[31]] = (byte) constantTable[2];
        labelBytes1[constantTable[16]] = (byte) constantTable[13];
        labelBytes1[constantTable[32]] = (byte) constantTable[2];
        labelBytes1[constantTable[33]] = (byte) constantTable[34];
        labelBytes1[constantTable[35]] = (byte) constantTable[2];
        labelBytes1[constantTable[36]] = (byte) constantTable[37];
        // The field starts with the current value as text, e.g. -1 becomes "-1". The last two
        // arguments, maximum size and input constraints, come from entries 9 and 5 and are the
        // same for all five fields.
        firstField = new TextField(TextDecoder.decode(labelBytes1), String.valueOf(firstValue), constantTable[9], constantTable[5]);
        byte[] labelBytes2 = new byte[constantTable[24]];
        labelBytes2[constantTable[2]] = (byte) constantTable[2];
        labelBytes2[constantTable[3]] = (byte) constantTable[25];
        labelBytes2[constantTable[5]] = (byte) constantTable[2];
        labelBytes2[constantTable[6]] = (byte) constantTable[26];
        labelBytes2[constantTable[8]] = (byte) constantTable[2];
        labelBytes2[constantTable[9]] = (byte) constantTable[13];
        labelBytes2[constantTable[11]] = (byte) constantTable[2];
        labelBytes2[constantTable[12]] = (byte) constantTable[27];
        labelBytes2[constantTable[14]] = (byte) constantTable[2];
        labelBytes2[constantTable[15]] = (byte) constantTable[28];
        labelBytes2[constantTable[17]] = (byte) constantTable[2];
        labelBytes2[constantTable[19]] = (byte) constantTable[10];
        labelBytes2[constantTable[21]] = (byte) constantTable[2];
        labelBytes2[constantTable[22]] = (byte) constantTable[29];
        labelBytes2[constantTable[1]] = (byte) constantTable[2];
        labelBytes2[constantTable[30]] = (byte) constantTable[29];
        labelBytes2[constantTable[31]] = (byte) constantTable[2];
        labelBytes2[constantTable[16]] = (byte) constantTable[13];
        labelBytes2[constantTable[32]] = (byte) constantTable[2];
        labelBytes2[constantTable[33]] = (byte) constantTable[38];
        labelBytes2[constantTable[35]] = (byte) constantTable[2];
        labelBytes2[constantTable[36]] = (byte) constantTable[37];
        secondField = new TextField(TextDecoder.decode(labelBytes2), String.valueOf(secondValue), constantTable[9], constantTable[5]);
        byte[] labelBytes3 = new byte[constantTable[24]];
        labelBytes3[constantTable[2]] = (byte) constantTable[2];
        labelBytes3[constantTable[3]] = (byte) constantTable[25];
        labelBytes3[constantTable[5]] = (byte) constantTable[2];
        labelBytes3[constantTable[6]] = (byte) constantTable[26];
        labelBytes3[constantTable[8]] = (byte) constantTable[2];
        labelBytes3[constantTable[9]] = (byte) constantTable[13];
        labelBytes3[constantTable[11]] = (byte) constantTable[2];
        labelBytes3[constantTable[12]] = (byte) constantTable[27];
        labelBytes3[constantTable[14]] = (byte) constantTable[2];
        labelBytes3[constantTable[15]] = (byte) constantTable[28];
        labelBytes3[constantTable[17]] = (byte) constantTable[2];
        labelBytes3[constantTable[19]] = (byte) constantTable[10];
        labelBytes3[constantTable[21]] = (byte) constantTable[2];
        labelBytes3[constantTable[22]] = (byte) constantTable[29];
        labelBytes3[constantTable[1]] = (byte) constantTable[2];
        labelBytes3[constantTable[30]] = (byte) constantTable[29];
        labelBytes3[constantTable[31]] = (byte) constantTable[2];
        labelBytes3[constantTable[16]] = (byte) constantTable[13];
        labelBytes3[constantTable[32]] = (byte) constantTable[2];
        labelBytes3[constantTable[33]] = (byte) constantTable[39];
        labelBytes3[constantTable[35]] = (byte) constantTable[2];
        labelBytes3[constantTable[36]] = (byte) constantTable[37];
        thirdField = new TextField(TextDecoder.decode(labelBytes3), String.valueOf(thirdValue), constantTable[9], constantTable[5]);
        byte[] labelBytes4 = new byte[constantTable[24]];
        labelBytes4[constantTable[2]] = (byte) constantTable[2];
        labelBytes4[constantTable[3]] = (byte) constantTable[25];
        labelBytes4[constantTable[5]] = (byte) constantTable[2];
        labelBytes4[constantTable[6]] = (byte) constantTable[26];
        labelBytes4[constantTable[8]] = (byte) constantTable[2];
        labelBytes4[constantTable[9]] = (byte) constantTable[13];
        labelBytes4[constantTable[11]] = (byte) constantTable[2];
        labelBytes4[constantTable[12]] = (byte) constantTable[27];
        labelBytes4[constantTable[14]] = (byte) constantTable[2];
        labelBytes4[constantTable[15]] = (byte) constantTable[28];
        labelBytes4[constantTable[17]] = (byte) constantTable[2];
        labelBytes4[constantTable[19]] = (byte) constantTable[10];
        labelBytes4[constantTable[21]] = (byte) constantTable[2];
        labelBytes4[constantTable[22]] = (byte) constantTable[29];
        labelBytes4[constantTable[1]] = (byte) constantTable[2];
        labelBytes4[constantTable[30]] = (byte) constantTable[29];
        labelBytes4[constantTable[31]] = (byte) constantTable[2];
        labelBytes4[constantTable[16]] = (byte) constantTable[13];
        labelBytes4[constantTable[32]] = (byte) constantTable[2];
        labelBytes4[constantTable[33]] = (byte) constantTable[40];
        labelBytes4[constantTable[35]] = (byte) constantTable[2];
        labelBytes4[constantTable[36]] = (byte) constantTable[37];
        fourthField = new TextField(TextDecoder.decode(labelBytes4), String.valueOf(fourthValue), constantTable[9], constantTable[5]);
        byte[] labelBytes5 = new byte[constantTable[24]];
        labelBytes5[constantTable[2]] = (byte) constantTable[2];
        labelBytes5[constantTable[3]] = (byte) constantTable[25];
        labelBytes5[constantTable[5]] = (byte) constantTable[2];
        labelBytes5[constantTable[6]] = (byte) constantTable[26];
        labelBytes5[constantTable[8]] = (byte) constantTable[2];
        labelBytes5[constantTable[9]] = (byte) constantTable[13];
        labelBytes5[constantTable[11]] = (byte) constantTable[2];
        labelBytes5[constantTable[12]] = (byte) constantTable[27];
        labelBytes5[constantTable[14]] = (byte) constantTable[2];
        labelBytes5[constantTable[15]] = (byte) constantTable[28];
        labelBytes5[constantTable[17]] = (byte) constantTable[2];
        labelBytes5[constantTable[19]] = (byte) constantTable[10];
        labelBytes5[constantTable[21]] = (byte) constantTable[2];
        labelBytes5[constantTable[22]] = (byte) constantTable[29];
        labelBytes5[constantTable[1]] = (byte) constantTable[2];
        labelBytes5[constantTable[30]] = (byte) constantTable[29];
        labelBytes5[constantTable[31]] = (byte) constantTable[2];
        labelBytes5[constantTable[16]] = (byte) constantTable[13];
        labelBytes5[constantTable[32]] = (byte) constantTable[2];
        labelBytes5[constantTable[33]] = (byte) constantTable[41];
        labelBytes5[constantTable[35]] = (byte) constantTable[2];
        labelBytes5[constantTable[36]] = (byte) constantTable[37];
        fifthField = new TextField(TextDecoder.decode(labelBytes5), String.valueOf(fifthValue), constantTable[9], constantTable[5]);
        // The fields are appended first to fifth, the same order in which commandAction writes the
        // values and loadSettings reads them back.
        append(firstField);
        append(secondField);
        append(thirdField);
        append(fourthField);
        append(fifthField);
        // The save label uses six bytes; the log text built in commandAction opens with the same
        // six values.
        byte[] saveBytes = new byte[constantTable[11]];
        saveBytes[constantTable[2]] = (byte) constantTable[2];
        saveBytes[constantTable[3]] = (byte) constantTable[42];
        saveBytes[constantTable[5]] = (byte) constantTable[3];
        saveBytes[constantTable[6]] = (byte) constantTable[43];
        saveBytes[constantTable[8]] = (byte) constantTable[2];
        saveBytes[constantTable[9]] = (byte) constantTable[44];
        // The priority comes from entry 3 and the type from entry 8; the exit command below uses
        // entry 5 for both.
        saveCommand = new Command(TextDecoder.decode(saveBytes), constantTable[8], constantTable[3]);
        byte[] exitBytes = new byte[constantTable[17]];
        exitBytes[constantTable[2]] = (byte) constantTable[2];
        exitBytes[constantTable[3]] = (byte) constantTable[45];
        exitBytes[constantTable[5]] = (byte) constantTable[2];
        exitBytes[constantTable[6]] = (byte) constantTable[46];
        exitBytes[constantTable[8]] = (byte) constantTable[2];
        exitBytes[constantTable[9]] = (byte) constantTable[47];
        exitBytes[constantTable[11]] = (byte) constantTable[2];
        exitBytes[constantTable[12]] = (byte) constantTable[48];
        exitBytes[constantTable[14]] = (byte) constantTable[2];
        exitBytes[constantTable[15]] = (byte) constantTable[23];
        exitCommand = new Command(TextDecoder.decode(exitBytes), constantTable[5], constantTable[5]);
        addCommand(saveCommand);
        addCommand(exitCommand);
        // Without this listener neither saving nor the return to the main screen would happen.
        setCommandListener(this);
    }
    
    /**
     * Builds a new array on each call, so it depends on initConstants having run. It returns raw
     * bytes; the caller turns them into text with TextDecoder.decode. Entry 1 gives the length 14
     * and entry 22 the last index 13.
     */
    private static byte[] titleBytes() {
        byte[] bytes = new byte[constantTable[1]];
        bytes[constantTable[2]] = (byte) constantTable[2];
        bytes[constantTable[3]] = (byte) constantTable[4];
        bytes[constantTable[5]] = (byte) constantTable[2];
        bytes[constantTable[6]] = (byte) constantTable[7];
        bytes[constantTable[8]] = (byte) constantTable[2];
        bytes[constantTable[9]] = (byte) constantTable[10];
        bytes[constantTable[11]] = (byte) constantTable[2];
        bytes[constantTable[12]] = (byte) constantTable[13];
        bytes[constantTable[14]] = (byte) constantTable[3];
        bytes[constantTable[15]] = (byte) constantTable[16];
        bytes[constantTable[17]] = (byte) constantTable[18];
        bytes[constantTable[19]] = (byte) constantTable[20];
        bytes[constantTable[21]] = (byte) constantTable[2];
        bytes[constantTable[22]] = (byte) constantTable[23];
        return bytes;
    }
    
    /**
     * Replaces the five statics with the ints stored under the settings key, in the order
     * commandAction writes them. If the store returns null, nothing changes and the start values
     * stay. It is static and needs no form instance; run it before building a SettingsForm so the
     * fields show the stored values.
     */
    static void loadSettings() {
        // These bytes must stay identical to keyBytes in commandAction, or values would be saved
        // under one key and read from another. Entry 49 gives the length 24 and entry 53 the last
        // index 23.
        byte[] keyBytes = new byte[constantTable[49]];
        keyBytes[constantTable[2]] = (byte) constantTable[2];
        keyBytes[constantTable[3]] = (byte) constantTable[27];
        keyBytes[constantTable[5]] = (byte) constantTable[2];
        keyBytes[constantTable[6]] = (byte) constantTable[50];
        keyBytes[constantTable[8]] = (byte) constantTable[2];
        keyBytes[constantTable[9]] = (byte) constantTable[23];
        keyBytes[constantTable[11]] = (byte) constantTable[2];
        keyBytes[constantTable[12]] = (byte) constantTable[23];
        keyBytes[constantTable[14]] = (byte) constantTable[2];
        keyBytes[constantTable[15]] = (byte) constantTable[10];
        keyBytes[constantTable[17]] = (byte) constantTable[2];
        keyBytes[constantTable[19]] = (byte) constantTable[51];
        keyBytes[constantTable[21]] = (byte) constantTable[2];
        keyBytes[constantTable[22]] = (byte) constantTable[52];
        keyBytes[constantTable[1]] = (byte) constantTable[2];
        keyBytes[constantTable[30]] = (byte) constantTable[27];
        keyBytes[constantTable[31]] = (byte) constantTable[2];
        keyBytes[constantTable[16]] = (byte) constantTable[28];
        keyBytes[constantTable[32]] = (byte) constantTable[2];
        keyBytes[constantTable[33]] = (byte) constantTable[10];
        keyBytes[constantTable[35]] = (byte) constantTable[2];
        keyBytes[constantTable[36]] = (byte) constantTable[29];
        keyBytes[constantTable[24]] = (byte) constantTable[2];
        keyBytes[constantTable[53]] = (byte) constantTable[29];
        byte[] recordBytes;
        // The assignment inside the test keeps the array for reading below; a null result skips
        // the read entirely.
        if ((recordBytes = RecordStorage.loadRecord(TextDecoder.decode(keyBytes))) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(recordBytes);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // Each readInt takes four big-endian bytes, so a full record is 20 bytes. If a
                // record has only 12, the first three values are replaced, the fourth read throws
                // EOFException, and the empty catch swallows it, leaving the fourth and fifth
                // values as they were.
                firstValue = dis.readInt();
                secondValue = dis.readInt();
                thirdValue = dis.readInt();
                fourthValue = dis.readInt();
                SettingsForm.fifthValue = dis.readInt();
                dis.close();
                bais.close();
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Called for any command on this form, since the constructor registered this instance as
     * listener.
     */
    @Override
    public void commandAction(Command cmd, Displayable disp) {
        // Compared by reference, so only the saveCommand created for this instance takes the save
        // path.
        if (cmd == saveCommand) {
            // Parse and store all five fields
            OutputStream baos = new ByteArrayOutputStream();
            // The writes through this stream define the record format that loadSettings reads
            // back: five ints, 20 bytes, first to fifth.
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // All five are parsed before anything is written. Text that is empty or not a
                // whole number in int range throws NumberFormatException. Then no static value
                // changes, nothing is saved or logged and the form stays shown.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                int fifth = Integer.parseInt(fifthField.getString());
                // The statics are assigned before writing and saving, so if storing or logging
                // later throws, the in-memory values are already new while the stored record may
                // still hold the old ones.
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                SettingsForm.fifthValue = fifth;
                
                // DataOutputStream passes each writeInt straight to the byte array stream, so
                // toByteArray below already holds all 20 bytes.
                dos.writeInt(firstValue);
                dos.writeInt(secondValue);
                dos.writeInt(thirdValue);
                dos.writeInt(fourthValue);
                dos.writeInt(SettingsForm.fifthValue);
                
                // Same bytes, slots and length as keyBytes in loadSettings; the two must stay
                // identical for a saved record to be found again.
                byte[] keyBytes = new byte[constantTable[49]];
                keyBytes[constantTable[2]] = (byte) constantTable[2];
                keyBytes[constantTable[3]] = (byte) constantTable[27];
                keyBytes[constantTable[5]] = (byte) constantTable[2];
                keyBytes[constantTable[6]] = (byte) constantTable[50];
                keyBytes[constantTable[8]] = (byte) constantTable[2];
                keyBytes[constantTable[9]] = (byte) constantTable[23];
                keyBytes[constantTable[11]] = (byte) constantTable[2];
                keyBytes[constantTable[12]] = (byte) constantTable[23];
                keyBytes[constantTable[14]] = (byte) constantTable[2];
                keyBytes[constantTable[15]] = (byte) constantTable[10];
                keyBytes[constantTable[17]] = (byte) constantTable[2];
                keyBytes[constantTable[19]] = (byte) constantTable[51];
                keyBytes[constantTable[21]] = (byte) constantTable[2];
                keyBytes[constantTable[22]] = (byte) constantTable[52];
                keyBytes[constantTable[1]] = (byte) constantTable[2];
                keyBytes[constantTable[30]] = (byte) constantTable[27];
                keyBytes[constantTable[31]] = (byte) constantTable[2];
                keyBytes[constantTable[16]] = (byte) constantTable[28];
                keyBytes[constantTable[32]] = (byte) constantTable[2];
                keyBytes[constantTable[33]] = (byte) constantTable[10];
                keyBytes[constantTable[35]] = (byte) constantTable[2];
                keyBytes[constantTable[36]] = (byte) constantTable[29];
                keyBytes[constantTable[24]] = (byte) constantTable[2];
                keyBytes[constantTable[53]] = (byte) constantTable[29];
                // Any exception thrown here skips the logging below and is swallowed by the last
                // catch, after which the display still switches.
                RecordStorage.saveRecord(TextDecoder.decode(keyBytes), ((ByteArrayOutputStream) baos).toByteArray());
                dos.flush();
                baos.flush();
                // Built only after the record call returns, so the message is logged only when
                // that call did not throw. Entry 54 gives the length 44 and entry 73 the last
                // index 43.
                byte[] logKeyBytes = new byte[constantTable[54]];
                logKeyBytes[constantTable[2]] = (byte) constantTable[2];
                logKeyBytes[constantTable[3]] = (byte) constantTable[42];
                logKeyBytes[constantTable[5]] = (byte) constantTable[3];
                logKeyBytes[constantTable[6]] = (byte) constantTable[43];
                logKeyBytes[constantTable[8]] = (byte) constantTable[2];
                logKeyBytes[constantTable[9]] = (byte) constantTable[44];
                logKeyBytes[constantTable[11]] = (byte) constantTable[2];
                logKeyBytes[constantTable[12]] = (byte) constantTable[13];
                logKeyBytes[constantTable[14]] = (byte) constantTable[2];
                logKeyBytes[constantTable[15]] = (byte) constantTable[55];
                logKeyBytes[constantTable[17]] = (byte) constantTable[2];
                logKeyBytes[constantTable[19]] = (byte) constantTable[7];
                logKeyBytes[constantTable[21]] = (byte) constantTable[2];
                logKeyBytes[constantTable[22]] = (byte) constantTable[10];
                logKeyBytes[constantTable[1]] = (byte) constantTable[2];
                logKeyBytes[constantTable[30]] = (byte) constantTable[13];
                logKeyBytes[constantTable[31]] = (byte) constantTable[3];
                logKeyBytes[constantTable[16]] = (byte) constantTable[16];
                logKeyBytes[constantTable[32]] = (byte) constantTable[18];
                logKeyBytes[constantTable[33]] = (byte) constantTable[20];
                logKeyBytes[constantTable[35]] = (byte) constantTable[2];
                logKeyBytes[constantTable[36]] = (byte) constantTable[23];
                logKeyBytes[constantTable[24]] = (byte) constantTable[2];
                logKeyBytes[constantTable[53]] = (byte) constantTable[13];
                logKeyBytes[constantTable[49]] = (byte) constantTable[2];
                logKeyBytes[constantTable[56]] = (byte) constantTable[23];
                logKeyBytes[constantTable[57]] = (byte) constantTable[2];
                logKeyBytes[constantTable[58]] = (byte) constantTable[46];
                logKeyBytes[constantTable[59]] = (byte) constantTable[2];
                logKeyBytes[constantTable[60]] = (byte) constantTable[7];
                logKeyBytes[constantTable[18]] = (byte) constantTable[2];
                logKeyBytes[constantTable[61]] = (byte) constantTable[51];
                logKeyBytes[constantTable[13]] = (byte) constantTable[2];
                logKeyBytes[constantTable[62]] = (byte) constantTable[46];
                logKeyBytes[constantTable[63]] = (byte) constantTable[2];
                logKeyBytes[constantTable[64]] = (byte) constantTable[13];
                logKeyBytes[constantTable[65]] = (byte) constantTable[2];
                logKeyBytes[constantTable[66]] = (byte) constantTable[55];
                logKeyBytes[constantTable[67]] = (byte) constantTable[2];
                logKeyBytes[constantTable[68]] = (byte) constantTable[69];
                logKeyBytes[constantTable[70]] = (byte) constantTable[2];
                logKeyBytes[constantTable[71]] = (byte) constantTable[51];
                logKeyBytes[constantTable[72]] = (byte) constantTable[2];
                logKeyBytes[constantTable[73]] = (byte) constantTable[52];
                MessageLog.logMessage(TextDecoder.decode(logKeyBytes));
            } catch (NumberFormatException ex) {
                // This handler must come before catch (Exception): NumberFormatException is a
                // subclass of Exception, so placed after it this catch would be unreachable and
                // the class would not compile.
                return;
            } catch (Exception ex) {}
        }
        // Runs after every command, including after a failed save, so the user leaves the form
        // and a failed save shows nothing on screen. A failed parse returns above instead.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }
    
    // Fills the table of obfuscated constants used for the encoded strings above
    private static void initConstants() {
        // All 74 slots, 0 to 73, are set from constant expressions, so the table holds the same
        // values on every run; no index above 73 is read anywhere in the class.
        constantTable = new int[74];
        // " ".length() is 1, so this entry is -1.
        constantTable[0] = -" ".length();
        // 0xc7 ^ 0xc0 is 7, shifted left by 1 gives 14, the title array's length.
        constantTable[1] = (0xc7 ^ 0xc0) << " ".length();
        // 0x13 ^ 0x4e and 0x2a ^ 0x77 are both 0x5d, and x & ~x is 0, so this entry is 0, the
        // first index of every array and the value written at many of its even slots.
        constantTable[2] = (0x13 ^ 0x4e) & ~(0x2a ^ 0x77);
        constantTable[3] = " ".length();
        constantTable[4] = 0x5c ^ 0x1f;
        constantTable[5] = " ".length() << " ".length();
        constantTable[6] = "   ".length();
        constantTable[7] = -(0x67 ^ 0x47);
        constantTable[8] = " ".length() << (" ".length() << " ".length());
        constantTable[9] = 0x11 ^ 0x14;
        constantTable[10] = 0xcb ^ 0xa2;
        constantTable[11] = "   ".length() << " ".length();
        constantTable[12] = 2 ^ 5;
        constantTable[13] = " ".length() << (8 ^ 0xd);
        constantTable[14] = " ".length() << "   ".length();
        constantTable[15] = 0xa3 ^ 0xaa;
        constantTable[16] = 0x8c ^ 0x9d;
        constantTable[17] = (0x36 ^ 0x33) << " ".length();
        constantTable[18] = (0x3d ^ 0x32) << " ".length();
        constantTable[19] = 0x18 ^ 0x13;
        constantTable[20] = -(0x8c ^ 0xc5);
        constantTable[21] = "   ".length() << (" ".length() << " ".length());
        constantTable[22] = 0x8a ^ 0x87;
        constantTable[23] = (0x8e ^ 0x93) << (" ".length() << " ".length());
        constantTable[24] = (0x29 ^ 0x22) << " ".length();
        constantTable[25] = 0xcd ^ 0x84;
        constantTable[26] = (0xa6 ^ 0xb7) << (" ".length() << " ".length());
        constantTable[27] = 0xda ^ 0x89;
        constantTable[28] = 0xf6 ^ 0x9d;
        constantTable[29] = (0x62 ^ 0x79) << (" ".length() << " ".length());
        constantTable[30] = 0x50 ^ 0x5f;
        constantTable[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[32] = (0x4c ^ 0x45) << " ".length();
        constantTable[33] = 0x43 ^ 0x50;
        constantTable[34] = 0xaa ^ 0x9b;
        constantTable[35] = (0x7d ^ 0x78) << (" ".length() << " ".length());
        constantTable[36] = 0x37 ^ 0x22;
        constantTable[37] = (0x56 ^ 0x4b) << " ".length();
        constantTable[38] = (0xa5 ^ 0xbc) << " ".length();
        constantTable[39] = 0xbf ^ 0x8c;
        constantTable[40] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        constantTable[41] = 0xa3 ^ 0x96;
        constantTable[42] = (0x7a ^ 0x69) << (" ".length() << " ".length());
        constantTable[43] = -(0xc0 ^ 0x90);
        constantTable[44] = 0xd3 ^ 0xa6;
        constantTable[45] = (0x11 ^ 4) << (" ".length() << " ".length());
        constantTable[46] = (7 ^ 0xa) << "   ".length();
        constantTable[47] = 0x2c ^ 0x43;
        constantTable[48] = -(0xab ^ 0xb4);
        // 3 << 3 gives 24, the length of the record key arrays.
        constantTable[49] = "   ".length() << "   ".length();
        constantTable[50] = 0xcd ^ 0xa8;
        constantTable[51] = (0x24 ^ 0x13) << " ".length();
        constantTable[52] = 0x30 ^ 0x57;
        constantTable[53] = 0x91 ^ 0x86;
        // 0xce ^ 0xc5 is 11; shifted left by 2 it gives 44, the length of the log text array.
        constantTable[54] = (0xce ^ 0xc5) << (" ".length() << " ".length());
        constantTable[55] = 0x41 ^ 0x22;
        constantTable[56] = 0x71 ^ 0x68;
        constantTable[57] = (0x7b ^ 0x76) << " ".length();
        constantTable[58] = 0x98 ^ 0x83;
        constantTable[59] = (0x4e ^ 0x49) << (" ".length() << " ".length());
        constantTable[60] = 0x6a ^ 0x77;
        constantTable[61] = 1 ^ 0x1e;
        constantTable[62] = 0x75 ^ 0x54;
        constantTable[63] = (0x4b ^ 0x5a) << " ".length();
        constantTable[64] = 0xaf ^ 0x8c;
        constantTable[65] = (0xa ^ 3) << (" ".length() << " ".length());
        constantTable[66] = 0xba ^ 0x9f;
        constantTable[67] = (0x3d ^ 0x2e) << " ".length();
        constantTable[68] = 0xb4 ^ 0x93;
        constantTable[69] = -(0x24 ^ 0x28);
        constantTable[70] = (7 ^ 2) << "   ".length();
        constantTable[71] = 0xbd ^ 0x94;
        constantTable[72] = (0x94 ^ 0x81) << " ".length();
        constantTable[73] = 0xb9 ^ 0x92;
    }
    
    /**
     * Sets the values to 0, not the -1 that cinitclone gives, and drops the table. Until
     * cinitclone runs again, building a form or calling loadSettings throws NullPointerException.
     * A save sets the statics, then fails while building the key; that exception is caught,
     * nothing is stored, and the display still switches.
     */
    public static void clears() {
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        constantTable = null;
    }
}
