/*
 * Shows an editable form of five numeric settings, keeps their values in five public static ints,
 * and persists them as one 20-byte record through Storage. The static initializer fills the number
 * table before anything else runs, because the constructor, loadValues and the save path all build
 * their label, key and message bytes from it and pass them through TextDecoder.decode. loadValues
 * should run before the form is built, since each TextField copies its static value only at
 * construction. Save parses all fields, updates the statics, writes the record under the same key
 * loadValues reads, logs, and returns the display to MainScreen.instance.
 */
package c;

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

public class SettingsForm extends Form implements CommandListener
{
    /**
     * Input fields, one per static value, in the same order as firstValue..fifthValue;
     * commandAction reads them back in that order.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;
    /**
     * Created once in the constructor; commandAction tells them apart by reference, not by label
     * or type.
     */
    private Command   saveCommand;
    private Command   backCommand;
    /**
     * Shared across the program without an instance: cinitclone sets all five to constants[0],
     * which is -1 (-" ".length()), loadValues or a successful save replaces them, and clears sets
     * them to 0.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    public static int fourthValue;
    public static int fifthValue;
    
    // Table of numbers used for array sizes, indices and encoded text bytes
    private static int[] constants;
    
    static {
        // The argument is a literal, so this call does not depend on the number table, which is
        // only filled on the next line.
        Static.regClass(59);
        // Must run before any constructor call, because titleBytes is evaluated inside super(...)
        // and indexes the table.
        SettingsForm.cinitclone();
    }
    
    /**
     * Public so it can be run again: it rebuilds the table and resets all five values to -1, which
     * is also the way back after clears has set the table to null.
     */
    public static void cinitclone() {
        initConstants();
        firstValue = SettingsForm.constants[0];
        secondValue = SettingsForm.constants[0];
        thirdValue = SettingsForm.constants[0];
        fourthValue = SettingsForm.constants[0];
        fifthValue = SettingsForm.constants[0];
    }

    //Creation of form with labels and fields
    public SettingsForm() {
        // titleBytes is static because nothing of the instance may be used before the superclass
        // constructor returns.
        super(TextDecoder.decode(titleBytes()));
        // Label buffer of length constants[24] = (0x29 ^ 0x22) << 1 = 11 << 1 = 22; the highest
        // index written, constants[36] = 0x37 ^ 0x22 = 21, is its last slot.
        final byte[] array = new byte[SettingsForm.constants[24]];
        array[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[3]] = (byte)SettingsForm.constants[25];
        array[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[6]] = (byte)SettingsForm.constants[26];
        array[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[9]] = (byte)SettingsForm.constants[13];
        array[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[12]] = (byte)SettingsForm.constants[27];
        array[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[15]] = (byte)SettingsForm.constants[28];
        array[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[19]] = (byte)SettingsForm.constants[10];
        array[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[22]] = (byte)SettingsForm.constants[29];
        array[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[30]] = (byte)SettingsForm.constants[29];
        array[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[16]] = (byte)SettingsForm.constants[13];
        array[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[33]] = (byte)SettingsForm.constants[34];
        array[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[36]] = (byte)SettingsForm.constants[37];
        // maxSize is constants[9] = 5 and constraints constants[5] = 2, which is
        // TextField.NUMERIC; MIDP throws IllegalArgumentException when the initial text is longer
        // than maxSize, so only values from -9999 to 99999 can be shown, and -1 fits.
        this.firstField = new TextField(TextDecoder.decode(array), String.valueOf(SettingsForm.firstValue), SettingsForm.constants[9], SettingsForm.constants[5]);
        // Same bytes as the first label except the one at index constants[33], which takes
        // constants[38] here; the third to fifth labels differ only there too.
        final byte[] array2 = new byte[SettingsForm.constants[24]];
        array2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[3]] = (byte)SettingsForm.constants[25];
        array2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[6]] = (byte)SettingsForm.constants[26];
        array2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[9]] = (byte)SettingsForm.constants[13];
        array2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[12]] = (byte)SettingsForm.constants[27];
        array2[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[28];
        array2[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[19]] = (byte)SettingsForm.constants[10];
        array2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[22]] = (byte)SettingsForm.constants[29];
        array2[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[29];
        array2[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[16]] = (byte)SettingsForm.constants[13];
        array2[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[33]] = (byte)SettingsForm.constants[38];
        array2[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
        array2[SettingsForm.constants[36]] = (byte)SettingsForm.constants[37];
        this.secondField = new TextField(TextDecoder.decode(array2), String.valueOf(SettingsForm.secondValue), SettingsForm.constants[9], SettingsForm.constants[5]);
        final byte[] array3 = new byte[SettingsForm.constants[24]];
        array3[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[3]] = (byte)SettingsForm.constants[25];
        array3[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[6]] = (byte)SettingsForm.constants[26];
        array3[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[9]] = (byte)SettingsForm.constants[13];
        array3[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[12]] = (byte)SettingsForm.constants[27];
        array3[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[15]] = (byte)SettingsForm.constants[28];
        array3[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[19]] = (byte)SettingsForm.constants[10];
        array3[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[22]] = (byte)SettingsForm.constants[29];
        array3[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[30]] = (byte)SettingsForm.constants[29];
        array3[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[16]] = (byte)SettingsForm.constants[13];
        array3[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[33]] = (byte)SettingsForm.constants[39];
        array3[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
        array3[SettingsForm.constants[36]] = (byte)SettingsForm.constants[37];
        this.thirdField = new TextField(TextDecoder.decode(array3), String.valueOf(SettingsForm.thirdValue), SettingsForm.constants[9], SettingsForm.constants[5]);
        final byte[] array4 = new byte[SettingsForm.constants[24]];
        array4[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[3]] = (byte)SettingsForm.constants[25];
        array4[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[6]] = (byte)SettingsForm.constants[26];
        array4[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[9]] = (byte)SettingsForm.constants[13];
        array4[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[12]] = (byte)SettingsForm.constants[27];
        array4[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[15]] = (byte)SettingsForm.constants[28];
        array4[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[19]] = (byte)SettingsForm.constants[10];
        array4[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[22]] = (byte)SettingsForm.constants[29];
        array4[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[30]] = (byte)SettingsForm.constants[29];
        array4[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[16]] = (byte)SettingsForm.constants[13];
        array4[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[33]] = (byte)SettingsForm.constants[40];
        array4[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
        array4[SettingsForm.constants[36]] = (byte)SettingsForm.constants[37];
        this.fourthField = new TextField(TextDecoder.decode(array4), String.valueOf(SettingsForm.fourthValue), SettingsForm.constants[9], SettingsForm.constants[5]);
        final byte[] array5 = new byte[SettingsForm.constants[24]];
        array5[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[3]] = (byte)SettingsForm.constants[25];
        array5[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[6]] = (byte)SettingsForm.constants[26];
        array5[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[9]] = (byte)SettingsForm.constants[13];
        array5[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[12]] = (byte)SettingsForm.constants[27];
        array5[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[15]] = (byte)SettingsForm.constants[28];
        array5[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[19]] = (byte)SettingsForm.constants[10];
        array5[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[22]] = (byte)SettingsForm.constants[29];
        array5[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[30]] = (byte)SettingsForm.constants[29];
        array5[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[16]] = (byte)SettingsForm.constants[13];
        array5[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[33]] = (byte)SettingsForm.constants[41];
        array5[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
        array5[SettingsForm.constants[36]] = (byte)SettingsForm.constants[37];
        this.fifthField = new TextField(TextDecoder.decode(array5), String.valueOf(SettingsForm.fifthValue), SettingsForm.constants[9], SettingsForm.constants[5]);
        // Append order is the on-screen order, top to bottom.
        this.append(this.firstField);
        this.append(this.secondField);
        this.append(this.thirdField);
        this.append(this.fourthField);
        this.append(this.fifthField);
        // Command label buffer of constants[11] = 3 << 1 = 6 bytes; the highest index written is
        // constants[9] = 5.
        final byte[] array6 = new byte[SettingsForm.constants[11]];
        array6[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array6[SettingsForm.constants[3]] = (byte)SettingsForm.constants[42];
        array6[SettingsForm.constants[5]] = (byte)SettingsForm.constants[3];
        array6[SettingsForm.constants[6]] = (byte)SettingsForm.constants[43];
        array6[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array6[SettingsForm.constants[9]] = (byte)SettingsForm.constants[44];
        // Type constants[8] = 1 << 2 = 4, which is Command.SCREEN, with priority constants[3] = 1.
        this.saveCommand = new Command(TextDecoder.decode(array6), SettingsForm.constants[8], SettingsForm.constants[3]);
        // Buffer of constants[17] = 5 << 1 = 10 bytes; the highest index written is constants[15]
        // = 0xa3 ^ 0xaa = 9.
        final byte[] array7 = new byte[SettingsForm.constants[17]];
        array7[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array7[SettingsForm.constants[3]] = (byte)SettingsForm.constants[45];
        array7[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array7[SettingsForm.constants[6]] = (byte)SettingsForm.constants[46];
        array7[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array7[SettingsForm.constants[9]] = (byte)SettingsForm.constants[47];
        array7[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array7[SettingsForm.constants[12]] = (byte)SettingsForm.constants[48];
        array7[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array7[SettingsForm.constants[15]] = (byte)SettingsForm.constants[23];
        // Type and priority are both constants[5] = 2; type 2 is Command.BACK.
        this.backCommand = new Command(TextDecoder.decode(array7), SettingsForm.constants[5], SettingsForm.constants[5]);
        this.addCommand(this.saveCommand);
        this.addCommand(this.backCommand);
        // Without this listener neither command would reach commandAction.
        this.setCommandListener(this);
    }

    // Encoded form title, built before the superclass constructor runs
    private static byte[] titleBytes() {
        // Title buffer of constants[1] = 7 << 1 = 14 bytes; the highest index written is
        // constants[22] = 0x8a ^ 0x87 = 13.
        final byte[] array = new byte[SettingsForm.constants[1]];
        array[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[3]] = (byte)SettingsForm.constants[4];
        array[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[6]] = (byte)SettingsForm.constants[7];
        array[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[9]] = (byte)SettingsForm.constants[10];
        array[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[12]] = (byte)SettingsForm.constants[13];
        array[SettingsForm.constants[14]] = (byte)SettingsForm.constants[3];
        array[SettingsForm.constants[15]] = (byte)SettingsForm.constants[16];
        array[SettingsForm.constants[17]] = (byte)SettingsForm.constants[18];
        array[SettingsForm.constants[19]] = (byte)SettingsForm.constants[20];
        array[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[22]] = (byte)SettingsForm.constants[23];
        return array;
    }
    
    /**
     * Static and touches no form, so a form built earlier keeps showing the values it had at
     * construction.
     */
    static void loadValues() {
        // Record key buffer of constants[49] = 3 << 3 = 24 bytes, filled exactly as in the save
        // branch of commandAction; the two must stay byte-for-byte equal or a saved record will
        // never be found again.
        final byte[] array = new byte[SettingsForm.constants[49]];
        array[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[3]] = (byte)SettingsForm.constants[27];
        array[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[6]] = (byte)SettingsForm.constants[50];
        array[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[9]] = (byte)SettingsForm.constants[23];
        array[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[12]] = (byte)SettingsForm.constants[23];
        array[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[15]] = (byte)SettingsForm.constants[10];
        array[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[19]] = (byte)SettingsForm.constants[51];
        array[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[22]] = (byte)SettingsForm.constants[52];
        array[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[30]] = (byte)SettingsForm.constants[27];
        array[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[16]] = (byte)SettingsForm.constants[28];
        array[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[33]] = (byte)SettingsForm.constants[10];
        array[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[36]] = (byte)SettingsForm.constants[29];
        array[SettingsForm.constants[24]] = (byte)SettingsForm.constants[2];
        array[SettingsForm.constants[53]] = (byte)SettingsForm.constants[29];
        // Storage decides what comes back; this code treats only null as "no record".
        final byte[] data = Storage.load(TextDecoder.decode(array));
        // On null, all five values keep what they had, which is -1 right after class loading.
        if (data != null) {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Reads four bytes each, big-endian, in the order the save branch writes them. A
                // record shorter than 20 bytes makes readInt throw EOFException, which is
                // swallowed: values already read keep their new numbers and the rest keep the old
                // ones. Bytes past the twentieth are ignored.
                SettingsForm.firstValue = dataInputStream.readInt();
                SettingsForm.secondValue = dataInputStream.readInt();
                SettingsForm.thirdValue = dataInputStream.readInt();
                SettingsForm.fourthValue = dataInputStream.readInt();
                SettingsForm.fifthValue = dataInputStream.readInt();
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (final Exception ex) {}
        }
    }

    //So what happens, when different buttons or keys are used
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // Any command other than save, the back command included, skips straight to the display
        // switch.
        if (command == this.saveCommand) {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // Any field that is empty or not a whole number makes parseInt throw. The catch then
            // skips both the save and the log, no static value changes and the form stays
            // shown. With maxSize 5 the text can never go beyond int
            // range.
            try {
                //Value for each label field
                final int first = Integer.parseInt(this.firstField.getString());
                // All five parse into locals first, so the statics are only assigned once every
                // field has parsed.
                final int second = Integer.parseInt(this.secondField.getString());
                final int third = Integer.parseInt(this.thirdField.getString());
                final int fourth = Integer.parseInt(this.fourthField.getString());
                final int fifth = Integer.parseInt(this.fifthField.getString());
                SettingsForm.firstValue = first;
                SettingsForm.secondValue = second;
                SettingsForm.thirdValue = third;
                SettingsForm.fourthValue = fourth;
                SettingsForm.fifthValue = fifth;
                // Five writeInt calls give a 20-byte big-endian record whose order must match
                // loadValues.
                dataOutputStream.writeInt(SettingsForm.firstValue);
                dataOutputStream.writeInt(SettingsForm.secondValue);
                dataOutputStream.writeInt(SettingsForm.thirdValue);
                dataOutputStream.writeInt(SettingsForm.fourthValue);
                dataOutputStream.writeInt(SettingsForm.fifthValue);
                // Must equal the key buffer built in loadValues.
                final byte[] array = new byte[SettingsForm.constants[49]];
                array[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[3]] = (byte)SettingsForm.constants[27];
                array[SettingsForm.constants[5]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[6]] = (byte)SettingsForm.constants[50];
                array[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[9]] = (byte)SettingsForm.constants[23];
                array[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[12]] = (byte)SettingsForm.constants[23];
                array[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[15]] = (byte)SettingsForm.constants[10];
                array[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[19]] = (byte)SettingsForm.constants[51];
                array[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[22]] = (byte)SettingsForm.constants[52];
                array[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[30]] = (byte)SettingsForm.constants[27];
                array[SettingsForm.constants[31]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[16]] = (byte)SettingsForm.constants[28];
                array[SettingsForm.constants[32]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[33]] = (byte)SettingsForm.constants[10];
                array[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[36]] = (byte)SettingsForm.constants[29];
                array[SettingsForm.constants[24]] = (byte)SettingsForm.constants[2];
                array[SettingsForm.constants[53]] = (byte)SettingsForm.constants[29];
                // DataOutputStream keeps no buffer of its own, so toByteArray already holds all 20
                // bytes even though the flush calls come after. The statics were set above, so if
                // this call throws, memory holds the new values while storage keeps the old
                // record.
                Storage.save(TextDecoder.decode(array), byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // Message buffer of constants[54] = 11 << 2 = 44 bytes; the highest index written
                // is constants[73] = 0xb9 ^ 0x92 = 43.
                final byte[] array2 = new byte[SettingsForm.constants[54]];
                array2[SettingsForm.constants[2]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[3]] = (byte)SettingsForm.constants[42];
                array2[SettingsForm.constants[5]] = (byte)SettingsForm.constants[3];
                array2[SettingsForm.constants[6]] = (byte)SettingsForm.constants[43];
                array2[SettingsForm.constants[8]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[9]] = (byte)SettingsForm.constants[44];
                array2[SettingsForm.constants[11]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[12]] = (byte)SettingsForm.constants[13];
                array2[SettingsForm.constants[14]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[15]] = (byte)SettingsForm.constants[55];
                array2[SettingsForm.constants[17]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[19]] = (byte)SettingsForm.constants[7];
                array2[SettingsForm.constants[21]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[22]] = (byte)SettingsForm.constants[10];
                array2[SettingsForm.constants[1]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[30]] = (byte)SettingsForm.constants[13];
                array2[SettingsForm.constants[31]] = (byte)SettingsForm.constants[3];
                array2[SettingsForm.constants[16]] = (byte)SettingsForm.constants[16];
                array2[SettingsForm.constants[32]] = (byte)SettingsForm.constants[18];
                array2[SettingsForm.constants[33]] = (byte)SettingsForm.constants[20];
                array2[SettingsForm.constants[35]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[36]] = (byte)SettingsForm.constants[23];
                array2[SettingsForm.constants[24]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[53]] = (byte)SettingsForm.constants[13];
                array2[SettingsForm.constants[49]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[56]] = (byte)SettingsForm.constants[23];
                array2[SettingsForm.constants[57]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[58]] = (byte)SettingsForm.constants[46];
                array2[SettingsForm.constants[59]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[60]] = (byte)SettingsForm.constants[7];
                array2[SettingsForm.constants[18]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[61]] = (byte)SettingsForm.constants[51];
                array2[SettingsForm.constants[13]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[62]] = (byte)SettingsForm.constants[46];
                array2[SettingsForm.constants[63]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[64]] = (byte)SettingsForm.constants[13];
                array2[SettingsForm.constants[65]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[66]] = (byte)SettingsForm.constants[55];
                array2[SettingsForm.constants[67]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[68]] = (byte)SettingsForm.constants[69];
                array2[SettingsForm.constants[70]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[71]] = (byte)SettingsForm.constants[51];
                array2[SettingsForm.constants[72]] = (byte)SettingsForm.constants[2];
                array2[SettingsForm.constants[73]] = (byte)SettingsForm.constants[52];
                // Only reached when the save returned normally; any exception from save skips the
                // log through the empty catch below.
                MessageLog.logMessage(TextDecoder.decode(array2));
            }
            catch (final NumberFormatException ex) {
                // This catch has to come before the one for Exception, since NumberFormatException
                // is its subclass and Java rejects a catch that can never be reached.
                return;
            }
            catch (final Exception ex) {}
        }
        // Runs for every command and after a failed save, so the form hands the display back to
        // MainScreen.instance. A failed parse returns above and keeps the form shown.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    /**
     * Fills all 74 slots from string lengths, XOR and shifts. Every buffer length in this class
     * equals the highest index written into it plus one, and every index used here is below 74.
     * Adding a text or a slot means keeping both rules.
     */
    private static void initConstants() {
        (SettingsForm.constants = new int[74])[0] = -" ".length();
        // Example: 0xc7 ^ 0xc0 = 7 and 7 << 1 = 14, the title buffer length.
        SettingsForm.constants[1] = (0xc7 ^ 0xc0) << " ".length();
        SettingsForm.constants[2] = (0x13 ^ 0x4e) & ~(0x2a ^ 0x77);
        SettingsForm.constants[3] = " ".length();
        SettingsForm.constants[4] = 0x5c ^ 0x1f;
        // 1 << 1 = 2, used as TextField.NUMERIC, as Command.BACK and as the back command priority.
        SettingsForm.constants[5] = " ".length() << " ".length();
        SettingsForm.constants[6] = "   ".length();
        SettingsForm.constants[7] = -(0x67 ^ 0x47);
        // 1 << (1 << 1) = 4, the save command type.
        SettingsForm.constants[8] = " ".length() << (" ".length() << " ".length());
        // 0x11 ^ 0x14 = 5, the maxSize of every field and also the last index of the save command
        // label.
        SettingsForm.constants[9] = 0x11 ^ 0x14;
        SettingsForm.constants[10] = 0xcb ^ 0xa2;
        SettingsForm.constants[11] = "   ".length() << " ".length();
        SettingsForm.constants[12] = 2 ^ 5;
        SettingsForm.constants[13] = " ".length() << (8 ^ 0xd);
        SettingsForm.constants[14] = " ".length() << "   ".length();
        SettingsForm.constants[15] = 0xa3 ^ 0xaa;
        SettingsForm.constants[16] = 0x8c ^ 0x9d;
        SettingsForm.constants[17] = (0x36 ^ 0x33) << " ".length();
        SettingsForm.constants[18] = (0x3d ^ 0x32) << " ".length();
        SettingsForm.constants[19] = 0x18 ^ 0x13;
        SettingsForm.constants[20] = -(0x8c ^ 0xc5);
        SettingsForm.constants[21] = "   ".length() << (" ".length() << " ".length());
        SettingsForm.constants[22] = 0x8a ^ 0x87;
        SettingsForm.constants[23] = (0x8e ^ 0x93) << (" ".length() << " ".length());
        // 0x0b << 1 = 22, the length of each field label buffer.
        SettingsForm.constants[24] = (0x29 ^ 0x22) << " ".length();
        SettingsForm.constants[25] = 0xcd ^ 0x84;
        SettingsForm.constants[26] = (0xa6 ^ 0xb7) << (" ".length() << " ".length());
        SettingsForm.constants[27] = 0xda ^ 0x89;
        SettingsForm.constants[28] = 0xf6 ^ 0x9d;
        SettingsForm.constants[29] = (0x62 ^ 0x79) << (" ".length() << " ".length());
        SettingsForm.constants[30] = 0x50 ^ 0x5f;
        SettingsForm.constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm.constants[32] = (0x4c ^ 0x45) << " ".length();
        SettingsForm.constants[33] = 0x43 ^ 0x50;
        SettingsForm.constants[34] = 0xaa ^ 0x9b;
        SettingsForm.constants[35] = (0x7d ^ 0x78) << (" ".length() << " ".length());
        SettingsForm.constants[36] = 0x37 ^ 0x22;
        SettingsForm.constants[37] = (0x56 ^ 0x4b) << " ".length();
        SettingsForm.constants[38] = (0xa5 ^ 0xbc) << " ".length();
        SettingsForm.constants[39] = 0xbf ^ 0x8c;
        SettingsForm.constants[40] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
        SettingsForm.constants[41] = 0xa3 ^ 0x96;
        SettingsForm.constants[42] = (0x7a ^ 0x69) << (" ".length() << " ".length());
        SettingsForm.constants[43] = -(0xc0 ^ 0x90);
        SettingsForm.constants[44] = 0xd3 ^ 0xa6;
        SettingsForm.constants[45] = (0x11 ^ 4) << (" ".length() << " ".length());
        SettingsForm.constants[46] = (7 ^ 0xa) << "   ".length();
        SettingsForm.constants[47] = 0x2c ^ 0x43;
        SettingsForm.constants[48] = -(0xab ^ 0xb4);
        // 3 << 3 = 24, the record key buffer length; its last index comes from constants[53] =
        // 0x91 ^ 0x86 = 23.
        SettingsForm.constants[49] = "   ".length() << "   ".length();
        SettingsForm.constants[50] = 0xcd ^ 0xa8;
        SettingsForm.constants[51] = (0x24 ^ 0x13) << " ".length();
        SettingsForm.constants[52] = 0x30 ^ 0x57;
        SettingsForm.constants[53] = 0x91 ^ 0x86;
        // 0x0b << 2 = 44, the length of the message logged after saving.
        SettingsForm.constants[54] = (0xce ^ 0xc5) << (" ".length() << " ".length());
        SettingsForm.constants[55] = 0x41 ^ 0x22;
        SettingsForm.constants[56] = 0x71 ^ 0x68;
        SettingsForm.constants[57] = (0x7b ^ 0x76) << " ".length();
        SettingsForm.constants[58] = 0x98 ^ 0x83;
        SettingsForm.constants[59] = (0x4e ^ 0x49) << (" ".length() << " ".length());
        SettingsForm.constants[60] = 0x6a ^ 0x77;
        SettingsForm.constants[61] = 1 ^ 0x1e;
        SettingsForm.constants[62] = 0x75 ^ 0x54;
        SettingsForm.constants[63] = (0x4b ^ 0x5a) << " ".length();
        SettingsForm.constants[64] = 0xaf ^ 0x8c;
        SettingsForm.constants[65] = (0xa ^ 3) << (" ".length() << " ".length());
        SettingsForm.constants[66] = 0xba ^ 0x9f;
        SettingsForm.constants[67] = (0x3d ^ 0x2e) << " ".length();
        SettingsForm.constants[68] = 0xb4 ^ 0x93;
        SettingsForm.constants[69] = -(0x24 ^ 0x28);
        SettingsForm.constants[70] = (7 ^ 2) << "   ".length();
        SettingsForm.constants[71] = 0xbd ^ 0x94;
        SettingsForm.constants[72] = (0x94 ^ 0x81) << " ".length();
        SettingsForm.constants[73] = 0xb9 ^ 0x92;
    }
    
    /**
     * Sets values to 0 rather than the -1 that cinitclone gives, and sets the table to null. Until
     * cinitclone runs again, building a form, calling loadValues or saving dereferences the null
     * table and throws NullPointerException. In the save path that exception is caught after the
     * statics have changed, and nothing is stored.
     */
    public static void clears() {
        SettingsForm.firstValue = 0;
        SettingsForm.secondValue = 0;
        SettingsForm.thirdValue = 0;
        SettingsForm.fourthValue = 0;
        SettingsForm.fifthValue = 0;
        SettingsForm.constants = null;
    }
}
