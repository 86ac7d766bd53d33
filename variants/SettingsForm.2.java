/*
 * Shows a form of five integer settings, saves them to a record, and reloads them into shared
 * static fields. Class loading builds an integer table first; the table then supplies the initial
 * values, the byte arrays that TextDecoder turns into labels and names, and the numeric arguments
 * for the fields and commands. loadValues reads the record into the five statics, and a form built
 * afterwards copies them into its text fields. When the user saves, commandAction parses the
 * fields, updates the statics, writes them back to the same record name and returns to the main
 * screen. clears zeroes the values and drops the table, so cinitclone must run again before a form
 * is built or loadValues is called.
 */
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
    /**
     * The five text fields map one to one, in this order, onto the five static values below.
     * Reading, writing and on-screen order all follow that same order.
     */
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;
    private Command saveCommand;
    private Command exitCommand;
    /**
     * These values are static, so they outlive any single form. loadValues can fill them before a
     * form exists, and a new form copies whatever they hold at that moment.
     */
    public static int firstValue;
    public static int secondValue;
    public static int thirdValue;
    public static int fourthValue;
    public static int fifthValue;
    /**
     * This table must be filled before the constructor, titleBytes or loadValues run, because
     * every label, record name and numeric argument is read from it.
     */
    private static int[] constants;

    static {
        // A static block runs once, when the class is loaded, so the table and the default values
        // are ready before any other code in the class can use them.
        Static.regClass(59);
        cinitclone();
    }

    /**
     * The table is built first because every default is read from it. Its entry 0 is the negative
     * length of a one-character string, -1, so all five values start at -1.
     */
    public static void cinitclone() {
        initConstants();
        firstValue  = constants[0];
        secondValue = constants[0];
        thirdValue  = constants[0];
        fourthValue = constants[0];
        fifthValue  = constants[0];
    }

    /**
     * Each field starts with its static value as text. If loadValues runs before this constructor,
     * the form shows the saved values; otherwise it shows the defaults.
     */
    public SettingsForm() {
        // The title comes from a static helper because the argument to super cannot call an
        // instance method.
        super(TextDecoder.decode(titleBytes()));
        // The last two arguments are the maximum size and the input constraints. All five fields
        // share them, and the maximum size is entry 9 of the table, 0x11 ^ 0x14 = 5 characters.
        firstField = new TextField(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27],
                    (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                    (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[34],
                    (byte) constants[2], (byte) constants[37]
                }),
                String.valueOf(firstValue),
                constants[9],
                constants[5]
        );
        // This label array matches the first field's array in every byte except one, and the same
        // holds for the third, fourth and fifth fields.
        secondField = new TextField(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27],
                    (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                    (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[38],
                    (byte) constants[2], (byte) constants[37]
                }),
                String.valueOf(secondValue),
                constants[9],
                constants[5]
        );
        thirdField = new TextField(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27],
                    (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                    (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[39],
                    (byte) constants[2], (byte) constants[37]
                }),
                String.valueOf(thirdValue),
                constants[9],
                constants[5]
        );
        fourthField = new TextField(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27],
                    (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                    (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[40],
                    (byte) constants[2], (byte) constants[37]
                }),
                String.valueOf(fourthValue),
                constants[9],
                constants[5]
        );
        fifthField = new TextField(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[25], (byte) constants[2], (byte) constants[26],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[27],
                    (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                    (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29],
                    (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[41],
                    (byte) constants[2], (byte) constants[37]
                }),
                String.valueOf(fifthValue),
                constants[9],
                constants[5]
        );
        // Fields appear on the form in the order they are appended, which matches the order values
        // are read and written.
        append(firstField);
        append(secondField);
        append(thirdField);
        append(fourthField);
        append(fifthField);
        // The second and third arguments give the command type and priority, both read from the
        // table.
        saveCommand = new Command(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43],
                    (byte) constants[2], (byte) constants[44]
                }),
                constants[8],
                constants[3]
        );
        // This command has no branch of its own in commandAction. Like any command other than
        // save, it goes straight to the screen switch.
        exitCommand = new Command(
                TextDecoder.decode(new byte[] {
                    (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46],
                    (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48],
                    (byte) constants[2], (byte) constants[23]
                }),
                constants[5],
                constants[5]
        );
        addCommand(saveCommand);
        addCommand(exitCommand);
        // Registering the form as its own listener sends both commands to commandAction.
        setCommandListener(this);
    }

    /**
     * A fresh array is built on each call, from entries of the already filled table.
     */
    private static byte[] titleBytes() {
        return new byte[] {
            (byte) constants[2], (byte) constants[4], (byte) constants[2], (byte) constants[7],
            (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13],
            (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20],
            (byte) constants[2], (byte) constants[23]
        };
    }

    // Reads the five stored values, if a saved record exists.
    static void loadValues() {
        // These bytes match the record name used when saving, so this call reads the record that
        // commandAction writes.
        byte[] encryptedData = RecordStorage.load(
            TextDecoder.decode(
                new byte[] {
                    (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50],
                    (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23],
                    (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51],
                    (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27],
                    (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                    (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29]
                }
            )
        );
        // A null result leaves the five values as they are, either the defaults or whatever was
        // set earlier.
        if (encryptedData != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(encryptedData);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // Each readInt takes four bytes, in the order commandAction writes them. If the
                // record is short, for example 12 bytes, the first three values change, the fourth
                // readInt throws, and the catch below keeps the rest unchanged.
                firstValue  = dataInputStream.readInt();
                secondValue = dataInputStream.readInt();
                thirdValue  = dataInputStream.readInt();
                fourthValue = dataInputStream.readInt();
                fifthValue  = dataInputStream.readInt();
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The platform calls this for both registered commands, because the constructor made the form
     * its own listener.
     */
    @Override
    public void commandAction(Command command, Displayable displayable) {
        // All five fields are parsed before anything is written. If any field is empty or not an
        // integer, parseInt throws NumberFormatException, nothing is saved, the static values keep
        // their old values and the form stays on screen.
        if (command == saveCommand) {
            // The buffer collects five four-byte integers, 20 bytes in all, before anything is
            // stored.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // A field holds at most five characters, such as 99999 or -9999, so a value that
                // parses always fits in an int.
                int first  = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third  = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                int fifth  = Integer.parseInt(fifthField.getString());
                // The statics change before the record is written. If the save or the alert
                // throws, the new values still stay in memory, and the screen still switches.
                firstValue  = first;
                secondValue = second;
                thirdValue  = third;
                fourthValue = fourth;
                fifthValue  = fifth;
                // DataOutputStream writes each int as four big-endian bytes, which is the layout
                // loadValues expects.
                dataOutputStream.writeInt(firstValue);
                dataOutputStream.writeInt(secondValue);
                dataOutputStream.writeInt(thirdValue);
                dataOutputStream.writeInt(fourthValue);
                dataOutputStream.writeInt(fifthValue);
                // toByteArray copies the 20 written bytes, and they are stored under the same
                // record name that loadValues reads.
                RecordStorage.save(
                    TextDecoder.decode(
                        new byte[] {
                            (byte) constants[2], (byte) constants[27], (byte) constants[2], (byte) constants[50],
                            (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[23],
                            (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[51],
                            (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[27],
                            (byte) constants[2], (byte) constants[28], (byte) constants[2], (byte) constants[10],
                            (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[29]
                        }
                    ),
                    byteArrayOutputStream.toByteArray()
                );
                // These flushes run after the bytes have already been handed to the save call.
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // After the alert is shown, control falls through to the screen switch below.
                Alerts.show(
                    TextDecoder.decode(
                        new byte[] {
                            (byte) constants[2], (byte) constants[42], (byte) constants[3], (byte) constants[43],
                            (byte) constants[2], (byte) constants[44], (byte) constants[2], (byte) constants[13],
                            (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[7],
                            (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13],
                            (byte) constants[3], (byte) constants[16], (byte) constants[18], (byte) constants[20],
                            (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[13],
                            (byte) constants[2], (byte) constants[23], (byte) constants[2], (byte) constants[46],
                            (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[51],
                            (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[13],
                            (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[69],
                            (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52]
                        }
                    )
                );
            } catch (NumberFormatException e) {
                // Returning here skips the screen switch, so the form stays on screen with the
                // user's text still in place.
                return;
            } catch (Exception ignored) {
            }
        }
        // Runs for every command except a save with an unparsable field, so the user goes back to
        // the main screen.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
    }

    // Builds the integer table used by the byte arrays above.
    private static void initConstants() {
        // Every entry is worked out at run time from XOR, shifts and string lengths. For example,
        // entry 5 is 1 << 1 = 2, and entry 8 is 1 << (1 << 1) = 4.
        constants = new int[74];
        constants[0]  = -" ".length();
        constants[1]  = (0xC7 ^ 0xC0) << " ".length();
        constants[2]  = (0x13 ^ 0x4E) & ~(0x2A ^ 0x77);
        constants[3]  = " ".length();
        constants[4]  = 0x5C ^ 0x1F;
        constants[5]  = " ".length() << " ".length();
        constants[6]  = "   ".length();
        constants[7]  = -(0x67 ^ 0x47);
        constants[8]  = " ".length() << (" ".length() << " ".length());
        // 0x11 ^ 0x14 = 5, which is the maximum size passed to every text field.
        constants[9]  = 0x11 ^ 0x14;
        constants[10] = 0xCB ^ 0xA2;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 2 ^ 5;
        constants[13] = " ".length() << (8 ^ 0xD);
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xA3 ^ 0xAA;
        constants[16] = 0x8C ^ 0x9D;
        constants[17] = (0x36 ^ 0x33) << " ".length();
        constants[18] = (0x3D ^ 0x32) << " ".length();
        constants[19] = 0x18 ^ 0x13;
        constants[20] = -(0x8C ^ 0xC5);
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x8A ^ 0x87;
        constants[23] = (0x8E ^ 0x93) << (" ".length() << " ".length());
        constants[24] = (0x29 ^ 0x22) << " ".length();
        constants[25] = 0xCD ^ 0x84;
        constants[26] = (0xA6 ^ 0xB7) << (" ".length() << " ".length());
        constants[27] = 0xDA ^ 0x89;
        constants[28] = 0xF6 ^ 0x9D;
        constants[29] = (0x62 ^ 0x79) << (" ".length() << " ".length());
        constants[30] = 0x50 ^ 0x5F;
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (0x4C ^ 0x45) << " ".length();
        constants[33] = 0x43 ^ 0x50;
        constants[34] = 0xAA ^ 0x9B;
        constants[35] = (0x7D ^ 0x78) << (" ".length() << " ".length());
        constants[36] = 0x37 ^ 0x22;
        constants[37] = (0x56 ^ 0x4B) << " ".length();
        constants[38] = (0xA5 ^ 0xBC) << " ".length();
        constants[39] = 0xBF ^ 0x8C;
        constants[40] = (0xCB ^ 0xC6) << (" ".length() << " ".length());
        constants[41] = 0xA3 ^ 0x96;
        constants[42] = (0x7A ^ 0x69) << (" ".length() << " ".length());
        constants[43] = -(0xC0 ^ 0x90);
        constants[44] = 0xD3 ^ 0xA6;
        constants[45] = (0x11 ^ 0x4) << (" ".length() << " ".length());
        constants[46] = (0x7 ^ 0xA) << "   ".length();
        constants[47] = 0x2C ^ 0x43;
        constants[48] = -(0xAB ^ 0xB4);
        constants[49] = "   ".length() << "   ".length();
        constants[50] = 0xCD ^ 0xA8;
        constants[51] = (0x24 ^ 0x13) << " ".length();
        constants[52] = 0x30 ^ 0x57;
        constants[53] = 0x91 ^ 0x86;
        constants[54] = (0xCE ^ 0xC5) << (" ".length() << " ".length());
        constants[55] = 0x41 ^ 0x22;
        constants[56] = 0x71 ^ 0x68;
        constants[57] = (0x7B ^ 0x76) << " ".length();
        constants[58] = 0x98 ^ 0x83;
        constants[59] = (0x4E ^ 0x49) << (" ".length() << " ".length());
        constants[60] = 0x6A ^ 0x77;
        constants[61] = 1 ^ 0x1E;
        constants[62] = 0x75 ^ 0x54;
        constants[63] = (0x4B ^ 0x5A) << " ".length();
        constants[64] = 0xAF ^ 0x8C;
        constants[65] = (0xA ^ 0x3) << (" ".length() << " ".length());
        constants[66] = 0xBA ^ 0x9F;
        constants[67] = (0x3D ^ 0x2E) << " ".length();
        constants[68] = 0xB4 ^ 0x93;
        constants[69] = -(0x24 ^ 0x28);
        constants[70] = (0x7 ^ 0x2) << "   ".length();
        constants[71] = 0xBD ^ 0x94;
        constants[72] = (0x94 ^ 0x81) << " ".length();
        constants[73] = 0xB9 ^ 0x92;
    }

    /**
     * This sets the values to 0, not to the -1 default that cinitclone gives.
     */
    public static void clears() {
        firstValue = 0;
        secondValue = 0;
        thirdValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        // Once the table is null, the constructor, titleBytes and loadValues cannot build their
        // arrays until cinitclone rebuilds the table.
        constants = null;
    }

}
