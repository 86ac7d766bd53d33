/*
 * Shows and stores a settings screen of five int values, one long value and an on/off option, and
 * runs a polling network loop that fetches message and item data. The values live in static
 * fields. cinitclone fills defaults from the constants table, loadSettings overwrites them from a
 * stored record, and the constructor shows them in numeric text fields. commandAction parses the
 * fields back, stores them in the same order and returns to the main menu. connectLoop sleeps,
 * connects and sends Session.userKey until the server's status line matches a token, then fills
 * MessageStore, items and the MainMidlet arrays and ends once those parse. initConstants must run
 * before anything else, because all labels and most defaults are read from its table.
 */
package j;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form implements CommandListener {
    /**
     * Defaults to constants[0], which is (0xa6 ^ 0xa9) << 2 = 15 << 2 = 60. loadSettings and a
     * successful save overwrite it.
     */
    public static int thirdValue;

    /**
     * Defaults to constants[1] = 5 << 1 = 10. It is the second int in the stored record.
     */
    public static int secondValue;

    /**
     * Defaults to constants[2] = 0xd ^ 4 = 9. It is the first int in the stored record and the
     * first one parsed on save.
     */
    public static int firstValue;

    /**
     * Defaults to constants[3] = 391 + 410 - 454 + 98 = 445.
     */
    public static int fourthValue;

    /**
     * Defaults to constants[4] = 15 << 3 = 120.
     */
    public static int fifthValue;

    /**
     * The only long setting. It defaults to 50, is stored as the record's trailing eight bytes and
     * is parsed with Long.parseLong.
     */
    public static long sixthValue;

    private TextField firstField;

    private TextField secondField;

    private TextField thirdField;

    private TextField fourthField;

    private TextField fifthField;

    private TextField sixthField;

    private Command saveCommand;

    private ChoiceGroup modeChoice;

    /**
     * Loop condition of connectLoop. This class only ever sets it to false: in clears, and after a
     * fully parsed item list. Starting the loop depends on code outside this class.
     */
    public static boolean running;

    /**
     * Result of the last status-line comparison in connectLoop. While it is true, a new connection
     * does not resend Session.userKey.
     */
    public static boolean accepted;

    /**
     * Collects trimmed entries from each accepted server reply. connectLoop appends to it and
     * never clears it, so entries from several passes pile up.
     */
    public static StringList items;

    /**
     * Set to true once the key has been written. From then on connectLoop skips MainCanvas.tick
     * before its sleep.
     */
    public static boolean requestSent;

    // lookup table for the encoded numbers and string bytes
    private static int[] constants;

    static {
        // The class is registered first; cinitclone then builds the table and fills the defaults.
        Static.regClass(136);
        cinitclone();
    }

    /**
     * initConstants has to come first, because every default except sixthValue is read from the
     * table. Calling this again after clears restores the defaults, a rebuilt table and a fresh
     * items list.
     */
    public static void cinitclone() {
        initConstants();
        thirdValue = constants[0];
        secondValue = constants[1];
        firstValue = constants[2];
        fourthValue = constants[3];
        fifthValue = constants[4];
        sixthValue = 50L;
        items = new StringList();
    }

    /**
     * Every field is prefilled from the static values when the form is built. Calling loadSettings
     * before construction therefore shows the stored values rather than the defaults.
     */
    public SettingsForm() {
        super(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[8], (byte) constants[6],
                (byte) constants[11], (byte) constants[6], (byte) constants[14], (byte) constants[6],
                (byte) constants[17], (byte) constants[7], (byte) constants[19], (byte) constants[20],
                (byte) constants[22], (byte) constants[6], (byte) constants[25] }));
        // Type constants[7] = 1 is Choice.EXCLUSIVE, with two options. commandAction and the last
        // line of this constructor both treat index 0 as Utils.optionEnabled = true.
        this.modeChoice = new ChoiceGroup(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[27],
                (byte) constants[6], (byte) constants[28], (byte) constants[6], (byte) constants[25],
                (byte) constants[6], (byte) constants[29], (byte) constants[6], (byte) constants[17],
                (byte) constants[6], (byte) constants[30], (byte) constants[6], (byte) constants[31],
                (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[34],
                (byte) constants[6], (byte) constants[37] }), constants[7],
                new String[] {
                        StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[38],
                                (byte) constants[20], (byte) constants[39], (byte) constants[6],
                                (byte) constants[25] }),
                        StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[40],
                                (byte) constants[20], (byte) constants[41], (byte) constants[6],
                                (byte) constants[25] }) },
                null);
        append(this.modeChoice);
        // Max size constants[2] = 9 and constraints constants[9] = 2, which is TextField.NUMERIC.
        // Nine characters cap the value at 999999999, so Integer.parseInt cannot overflow. A blank
        // field can still fail to parse.
        this.firstField = new TextField(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[31],
                (byte) constants[6], (byte) constants[43], (byte) constants[6], (byte) constants[28],
                (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[44],
                (byte) constants[6], (byte) constants[43], (byte) constants[20], (byte) constants[45],
                (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[46],
                (byte) constants[6], (byte) constants[47], (byte) constants[6], (byte) constants[17] }),
                String.valueOf(firstValue), constants[2], constants[9]);
        append(this.firstField);
        this.secondField = new TextField(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[31],
                (byte) constants[6], (byte) constants[43], (byte) constants[6], (byte) constants[28],
                (byte) constants[6], (byte) constants[17], (byte) constants[7], (byte) constants[19],
                (byte) constants[6], (byte) constants[50], (byte) constants[6], (byte) constants[51],
                (byte) constants[6], (byte) constants[43], (byte) constants[6], (byte) constants[17],
                (byte) constants[6], (byte) constants[46], (byte) constants[6], (byte) constants[47],
                (byte) constants[6], (byte) constants[17] }),
                String.valueOf(secondValue), constants[2], constants[9]);
        append(this.secondField);
        this.thirdField = new TextField(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[53],
                (byte) constants[6], (byte) constants[54], (byte) constants[6], (byte) constants[46] }),
                String.valueOf(thirdValue), constants[2], constants[9]);
        append(this.thirdField);
        this.fourthField = new TextField(
                StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[55] }),
                String.valueOf(fourthValue), constants[2], constants[9]);
        append(this.fourthField);
        this.fifthField = new TextField(
                StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[56] }),
                String.valueOf(fifthValue), constants[2], constants[9]);
        append(this.fifthField);
        // Same size and constraints as the int fields, but this one is read back with
        // Long.parseLong.
        this.sixthField = new TextField(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[57],
                (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[46],
                (byte) constants[6], (byte) constants[47], (byte) constants[6], (byte) constants[17],
                (byte) constants[6], (byte) constants[58], (byte) constants[6], (byte) constants[37] }),
                String.valueOf(sixthValue), constants[2], constants[9]);
        append(this.sixthField);
        // Type constants[12] = 1 << 2 = 4 is Command.SCREEN, priority 0. The field is kept so
        // commandAction can tell a save by identity.
        this.saveCommand = new Command(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[59],
                (byte) constants[7], (byte) constants[60], (byte) constants[6], (byte) constants[28] }),
                constants[12], constants[6]);
        addCommand(this.saveCommand);
        // Type constants[16] = 0xa ^ 0xd = 7 is Command.EXIT. It is not stored, so commandAction
        // handles it like any non-save command and returns to the main menu.
        addCommand(new Command(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[40],
                (byte) constants[6], (byte) constants[43], (byte) constants[6], (byte) constants[29],
                (byte) constants[6], (byte) constants[50], (byte) constants[6], (byte) constants[25] }),
                constants[16], constants[6]));
        setCommandListener(this);
        // true selects index 0 and false selects index 1. The second argument, constants[7] != 0,
        // is true.
        this.modeChoice.setSelectedIndex(Utils.optionEnabled ? constants[6] : constants[7], constants[7] != 0);
    }

    /**
     * The record is five big-endian ints followed by one long, 5 × 4 + 8 = 28 bytes. With no
     * record the current values stay. If the record is shorter, readInt or readLong throws
     * EOFException, which is swallowed; values read before the end keep their new contents.
     */
    static void loadSettings() {
        byte[] data = RecordStorage.load(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[61],
                (byte) constants[6], (byte) constants[62], (byte) constants[6], (byte) constants[25],
                (byte) constants[6], (byte) constants[25], (byte) constants[6], (byte) constants[14],
                (byte) constants[6], (byte) constants[51], (byte) constants[6], (byte) constants[63],
                (byte) constants[6], (byte) constants[30], (byte) constants[6], (byte) constants[31],
                (byte) constants[6], (byte) constants[54], (byte) constants[6], (byte) constants[37] }));
        if (data != null) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The read order must match the write order in commandAction: first, second,
                // third, fourth, fifth, then the long.
                firstValue = dataInputStream.readInt();
                secondValue = dataInputStream.readInt();
                thirdValue = dataInputStream.readInt();
                fourthValue = dataInputStream.readInt();
                fifthValue = dataInputStream.readInt();
                sixthValue = dataInputStream.readLong();
                // The streams are closed only on the success path; a failed read leaves them to
                // the garbage collector.
                dataInputStream.close();
                byteArrayInputStream.close();
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        // Identity check against the stored save command. Any other command skips straight to the
        // display switch at the end.
        if (command == this.saveCommand) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            try {
                // Index 0 gives (1 & 1) != 0, which is true; index 1 gives (0 & 1) != 0, which is
                // false.
                Utils.optionEnabled = this.modeChoice.getSelectedIndex() == 0 ? (constants[7] & 1) != 0
                        : (constants[6] & 1) != 0;
                // Stored as constants[7] = 1 when enabled and constants[64] = -1 when not. This
                // happens before the fields are parsed, so the option is saved and applied even
                // when a field later fails to parse and the form stays up.
                RecordStorage.saveInt(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[30],
                        (byte) constants[6], (byte) constants[43], (byte) constants[6], (byte) constants[29],
                        (byte) constants[6], (byte) constants[51], (byte) constants[6], (byte) constants[63],
                        (byte) constants[6], (byte) constants[46], (byte) constants[6], (byte) constants[47],
                        (byte) constants[6], (byte) constants[54], (byte) constants[6], (byte) constants[37] }),
                        Utils.optionEnabled ? constants[7] : constants[64]);
                // A blank, non-numeric or out-of-range field throws NumberFormatException into the
                // catch below before any static is replaced, so the record and statics stay as
                // they were and the form stays shown.
                int first = Integer.parseInt(this.firstField.getString());
                int second = Integer.parseInt(this.secondField.getString());
                int third = Integer.parseInt(this.thirdField.getString());
                int fourth = Integer.parseInt(this.fourthField.getString());
                int fifth = Integer.parseInt(this.fifthField.getString());
                long sixth = Long.parseLong(this.sixthField.getString());
                // The statics are assigned only after all six parses succeed, so the in-memory
                // values never mix old and new.
                firstValue = first;
                secondValue = second;
                thirdValue = third;
                fourthValue = fourth;
                fifthValue = fifth;
                sixthValue = sixth;
                // The write order mirrors loadSettings. The buffer ends up holding 28 bytes.
                dataOutputStream.writeInt(firstValue);
                dataOutputStream.writeInt(secondValue);
                dataOutputStream.writeInt(thirdValue);
                dataOutputStream.writeInt(fourthValue);
                dataOutputStream.writeInt(fifthValue);
                dataOutputStream.writeLong(sixthValue);
                // DataOutputStream writes straight through to the ByteArrayOutputStream, so
                // toByteArray already returns every byte even though flush is called afterwards.
                RecordStorage.save(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[61],
                        (byte) constants[6], (byte) constants[62], (byte) constants[6], (byte) constants[25],
                        (byte) constants[6], (byte) constants[25], (byte) constants[6], (byte) constants[14],
                        (byte) constants[6], (byte) constants[51], (byte) constants[6], (byte) constants[63],
                        (byte) constants[6], (byte) constants[30], (byte) constants[6], (byte) constants[31],
                        (byte) constants[6], (byte) constants[54], (byte) constants[6], (byte) constants[37] }),
                        byteArrayOutputStream.toByteArray());
                dataOutputStream.flush();
                byteArrayOutputStream.flush();
                // Success alert. Control then falls through to the switch back to the main menu.
                // An exception from the save or the alert is swallowed by the following catch, and
                // the menu is shown anyway.
                Utils.showAlert(StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[59],
                        (byte) constants[7], (byte) constants[60], (byte) constants[6], (byte) constants[28],
                        (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[44],
                        (byte) constants[6], (byte) constants[11], (byte) constants[6], (byte) constants[14],
                        (byte) constants[6], (byte) constants[17], (byte) constants[7], (byte) constants[19],
                        (byte) constants[20], (byte) constants[22], (byte) constants[6], (byte) constants[25],
                        (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[25],
                        (byte) constants[6], (byte) constants[43], (byte) constants[6], (byte) constants[11],
                        (byte) constants[6], (byte) constants[51], (byte) constants[6], (byte) constants[43],
                        (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[44],
                        (byte) constants[6], (byte) constants[78], (byte) constants[6], (byte) constants[51],
                        (byte) constants[6], (byte) constants[63] }));
            } catch (NumberFormatException exception) {
                // Leaves without changing the current screen, so the user can correct the field.
                return;
            } catch (Exception exception) {
            }
        }
        // Runs for every command except a save with an unparsable field, which stays on the form.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainMenu.screen);
    }

    /**
     * Polls until running is false. Each pass sleeps, opens a fresh socket and reads one reply.
     * Only a reply whose item list parses completely clears running. A rejection, a connection
     * failure or a parse failure shows a message and tries again.
     */
    public static void connectLoop() {
        try {
            while (running) {
                try {
                    // Called only until the key has been sent once.
                    if (!requestSent)
                        MainCanvas.tick();
                    // The pause of 3120 ms comes before each attempt, the first one included.
                    Thread.sleep(3120L);
                    String str = StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[83],
                            (byte) constants[6], (byte) constants[84], (byte) constants[6], (byte) constants[85],
                            (byte) constants[6], (byte) constants[86], (byte) constants[6], (byte) constants[87],
                            (byte) constants[6], (byte) constants[88], (byte) constants[6], (byte) constants[89],
                            (byte) constants[6], (byte) constants[86], (byte) constants[6], (byte) constants[89],
                            (byte) constants[6], (byte) constants[90], (byte) constants[6], (byte) constants[91],
                            (byte) constants[6], (byte) constants[86], (byte) constants[6], (byte) constants[84],
                            (byte) constants[6], (byte) constants[85], (byte) constants[6], (byte) constants[83] });
                    // 2773 + 3197 - 4409 + 1772 = 3333, shifted left by one gives 6666. This is
                    // the int passed to NetUtils.openSocket along with str.
                    int i = constants[92];
                    // try-with-resources closes the socket at the end of every pass, so each
                    // iteration reconnects.
                    try (Socket socket = NetUtils.openSocket(str, i)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is constants[7] != 0, which is true, so println sends the key
                        // at once.
                        PrintWriter printWriter = new PrintWriter(
                                new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                                (constants[7] != 0));
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (!accepted) {
                            printWriter.println(Session.userKey);
                            // Set even if the server later rejects the key. After that, ticks stop
                            // for the rest of the loop.
                            requestSent = (constants[7] != 0);
                        }
                        // If the stream ends, readLine returns null and trim throws
                        // NullPointerException. The catch below reports that as a connection
                        // failure.
                        String str1 = bufferedReader.readLine().trim();
                        // The comparison uses the trimmed line. A mismatch keeps accepted false,
                        // so the next pass sends the key again.
                        accepted = str1.equals(
                                StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[83] }));
                        if (accepted) {
                            String str2 = bufferedReader.readLine();
                            // Line count of the block that follows. A missing or non-numeric line
                            // throws NumberFormatException into the outer handler. A count of zero
                            // or less gives an empty block.
                            int j = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int k = constants[6]; k < j; k++) {
                                // Fewer lines than the count ends the stream early and is turned
                                // into EOFException, which is handled as a connection failure.
                                String line = bufferedReader.readLine();
                                if (line == null)
                                    throw new EOFException();
                                stringBuffer.append(line).append(
                                        StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[1] }));
                            }
                            String str3 = bufferedReader.readLine();
                            // Three entries are appended in order: the line before the count, the
                            // joined block, and the line after the block.
                            MessageStore.messages.addElement(str2);
                            MessageStore.messages.addElement(stringBuffer.toString());
                            MessageStore.messages.addElement(str3);
                            String str4 = bufferedReader.readLine();
                            String str5 = bufferedReader.readLine();
                            // The second list line is split on the table separator. Each piece is
                            // trimmed and added to items before the first list line is parsed.
                            String[] ectest = Utils.split(str5,
                                    StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[65] }));
                            for (int m = constants[6]; m < ectest.length; m++)
                                items.addElement(ectest[m].trim());
                            // Cleared before parsing, so the cache is dropped even if the parse
                            // below fails.
                            MainCanvas.cachedData = null;
                            try {
                                String[] arrayOfString1 = Utils.split(str4,
                                        StringDecoder.decode(new byte[] { (byte) constants[6], (byte) constants[65] }));
                                // All five arrays are replaced, sized to the entry count, before
                                // any entry is parsed. If a later entry fails, they are left
                                // partly filled with null or 0.
                                MainMidlet.itemNames = new String[arrayOfString1.length];
                                MainMidlet.itemValues = new String[arrayOfString1.length];
                                MainMidlet.itemCodes = new short[arrayOfString1.length];
                                MainMidlet.itemFlags = new byte[arrayOfString1.length];
                                MainMidlet.itemIndexes = new int[arrayOfString1.length];
                                for (int m = constants[6]; m < arrayOfString1.length; m++) {
                                    String str6 = arrayOfString1[m].trim();
                                    // Each entry needs at least four fields. For example, an entry
                                    // a|b|12|3 with | as the separator gives name a, value b, code
                                    // 12, flag 3, and index m. Fewer than four fields throws
                                    // ArrayIndexOutOfBoundsException.
                                    String[] arrayOfString2 = Utils.split(str6,
                                            StringDecoder.decode(
                                                    new byte[] { (byte) constants[6], (byte) constants[93] }));
                                    MainMidlet.itemNames[m] = arrayOfString2[constants[6]];
                                    MainMidlet.itemValues[m] = arrayOfString2[constants[7]];
                                    // The code must fit a short (-32768 to 32767) and the flag a
                                    // byte (-128 to 127). Values outside those ranges throw
                                    // NumberFormatException into the parse-failure handler.
                                    MainMidlet.itemCodes[m] = Short.parseShort(
                                            arrayOfString2[constants[9]]);
                                    MainMidlet.itemFlags[m] = Byte.parseByte(
                                            arrayOfString2[constants[10]]);
                                    // Records each entry's original position in the list.
                                    MainMidlet.itemIndexes[m] = m;
                                }
                                // Runs only after every array is complete. It is followed by the
                                // storage reload, the canvas reset and the panel refresh.
                                MainMidlet.loadItems();
                                RecordStorage.reload();
                                MainCanvas.reset();
                                MainCanvas.panel.refresh();
                                // constants[6] is (0x82 ^ 0xad) << 1 & ~((0x41 ^ 0x6e) << 1). Both
                                // operands come from 0x2f, so the result is 0 and running becomes
                                // false. The loop ends after this pass.
                                running = (constants[6] != 0);
                            } catch (Exception exception1) {
                                // A bad item list shows this message while running and accepted
                                // stay true. The next pass reconnects without resending the key,
                                // reads a fresh reply and appends again to the messages and items.
                                MainCanvas.showMessage(StringDecoder.decode(new byte[] { (byte) constants[6],
                                        (byte) constants[59], (byte) constants[20], (byte) constants[94],
                                        (byte) constants[6], (byte) constants[14], (byte) constants[6],
                                        (byte) constants[17], (byte) constants[6], (byte) constants[95],
                                        (byte) constants[6], (byte) constants[29], (byte) constants[6],
                                        (byte) constants[54], (byte) constants[6], (byte) constants[96],
                                        (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                        (byte) constants[96], (byte) constants[6], (byte) constants[54],
                                        (byte) constants[6], (byte) constants[51], (byte) constants[6],
                                        (byte) constants[43], (byte) constants[6], (byte) constants[17],
                                        (byte) constants[6], (byte) constants[97], (byte) constants[6],
                                        (byte) constants[50], (byte) constants[6], (byte) constants[44],
                                        (byte) constants[6], (byte) constants[43], (byte) constants[6],
                                        (byte) constants[17], (byte) constants[6], (byte) constants[97],
                                        (byte) constants[6], (byte) constants[62], (byte) constants[6],
                                        (byte) constants[98], (byte) constants[6], (byte) constants[100],
                                        (byte) constants[6], (byte) constants[62], (byte) constants[6],
                                        (byte) constants[98] }));
                            }
                        } else {
                            // On rejection the server's next line is shown as-is. A null line is
                            // passed through unchanged.
                            MainCanvas.showMessage(bufferedReader.readLine());
                        }
                    } catch (Exception exception) {
                        // Covers connection, I/O, count and line-count failures for this pass. The
                        // loop then carries on with the next sleep.
                        exception.printStackTrace();
                        MainCanvas.showMessage(StringDecoder.decode(new byte[] { (byte) constants[6],
                                (byte) constants[31], (byte) constants[6], (byte) constants[43], (byte) constants[6],
                                (byte) constants[78], (byte) constants[6], (byte) constants[51], (byte) constants[6],
                                (byte) constants[63], (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                (byte) constants[25], (byte) constants[6], (byte) constants[43], (byte) constants[20],
                                (byte) constants[103], (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                (byte) constants[47], (byte) constants[20], (byte) constants[104],
                                (byte) constants[6], (byte) constants[25], (byte) constants[6], (byte) constants[17],
                                (byte) constants[6], (byte) constants[51], (byte) constants[20],
                                (byte) constants[105], (byte) constants[6], (byte) constants[14],
                                (byte) constants[6], (byte) constants[17], (byte) constants[6], (byte) constants[25],
                                (byte) constants[20], (byte) constants[106], (byte) constants[6],
                                (byte) constants[14], (byte) constants[6], (byte) constants[17], (byte) constants[6],
                                (byte) constants[97], (byte) constants[6], (byte) constants[62], (byte) constants[6],
                                (byte) constants[98], (byte) constants[6], (byte) constants[100],
                                (byte) constants[6], (byte) constants[62], (byte) constants[6],
                                (byte) constants[98] }));
                    }
                } catch (Exception exception) {
                }
            }
        } catch (Throwable undeclared) {
            // The Exception handler inside the loop already absorbs InterruptedException from
            // sleep. Only non-Exception throwables, such as Errors, reach this point; they are
            // rethrown unchanged and end the loop.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Builds all 108 entries. Other code relies on a few of the plain ones: index 6 is 0, index 7
     * is 1, index 9 is 2, index 10 is 3 and index 64 is -1. Field indexes and flags in connectLoop
     * and commandAction depend on them.
     */
    private static void initConstants() {
        constants = new int[108];
        constants[0] = (0xa6 ^ 0xa9) << (" ".length() << " ".length());
        constants[1] = (0xa3 ^ 0xa6) << " ".length();
        constants[2] = 0xd ^ 4;
        constants[3] = 391 + 410 - 454 + 98;
        constants[4] = (0x59 ^ 0x56) << "   ".length();
        constants[5] = (0x72 ^ 0x75) << " ".length();
        // Evaluates to 0: both XORs give 0x2f, and x & ~x is 0.
        constants[6] = (0x82 ^ 0xad) << " ".length() & ~((0x41 ^ 0x6e) << " ".length());
        // A one-character string has length 1. That makes this 1, used as true, as the exclusive
        // choice type and as the second field index.
        constants[7] = " ".length();
        constants[8] = 0xe ^ 0x4d;
        // 1 << 1 = 2. It serves as the numeric constraint and as the code field index.
        constants[9] = " ".length() << " ".length();
        // Length 3, used as the flag field index.
        constants[10] = "   ".length();
        constants[11] = -(0x3c ^ 0x1c);
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = 0x25 ^ 0x20;
        constants[14] = 0x64 ^ 0xd;
        constants[15] = "   ".length() << " ".length();
        constants[16] = 0xa ^ 0xd;
        constants[17] = " ".length() << (0x62 ^ 0x67);
        constants[18] = " ".length() << "   ".length();
        constants[19] = 0x4f ^ 0x5e;
        constants[20] = (0x56 ^ 0x59) << " ".length();
        constants[21] = 0x3a ^ 0x31;
        constants[22] = -(0x68 ^ 0x21);
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0x47 ^ 0x4a;
        constants[25] = (0x82 ^ 0x9f) << (" ".length() << " ".length());
        constants[26] = (0x1e ^ 0x1b) << (" ".length() << " ".length());
        constants[27] = 0x6e ^ 0x2f;
        constants[28] = 0x7c ^ 9;
        constants[29] = 0xc5 ^ 0xaa;
        constants[30] = (0x6f ^ 0x6a) << (" ".length() << (" ".length() << " ".length()));
        constants[31] = 0x71 ^ 0x3a;
        constants[32] = 7 ^ 8;
        constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[34] = -(0x74 ^ 0x4a);
        constants[35] = (0x9a ^ 0x93) << " ".length();
        constants[36] = 0x9f ^ 0x8c;
        constants[37] = 0 ^ 0x6d;
        constants[38] = (0xe5 ^ 0xc4) << " ".length();
        constants[39] = -(0xc2 ^ 0x91);
        constants[40] = (0x57 ^ 0x42) << (" ".length() << " ".length());
        constants[41] = -(0xca ^ 0x9b);
        constants[42] = (0x5f ^ 0x54) << " ".length();
        constants[43] = (0x62 ^ 0x6f) << "   ".length();
        constants[44] = 0xfe ^ 0x9d;
        constants[45] = -(0x26 ^ 5);
        constants[46] = (0xa5 ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
        constants[47] = 0x62 ^ 9;
        constants[48] = 0x4c ^ 0x59;
        constants[49] = "   ".length() << "   ".length();
        constants[50] = -(0x99 ^ 0x86);
        constants[51] = (0x52 ^ 0x65) << " ".length();
        constants[52] = 0x8f ^ 0x98;
        constants[53] = 0x31 ^ 0x7c;
        constants[54] = 0xda ^ 0xbb;
        constants[55] = (0x41 ^ 0x4a) << "   ".length();
        constants[56] = 0xd7 ^ 0x8e;
        constants[57] = 0x6f ^ 0x4a;
        constants[58] = -(0xc ^ 0x12);
        constants[59] = (0x72 ^ 0x61) << (" ".length() << " ".length());
        constants[60] = -(0x18 ^ 0x48);
        constants[61] = 0xe ^ 0x5d;
        constants[62] = 0xa1 ^ 0xc4;
        constants[63] = 0xc0 ^ 0xa7;
        // -1, stored as the option value when the option is off.
        constants[64] = -" ".length();
        constants[65] = (0x10 ^ 0x1b) << (" ".length() << " ".length());
        constants[66] = 0x5b ^ 0x42;
        constants[67] = (0x71 ^ 0x7c) << " ".length();
        constants[68] = 0x1c ^ 7;
        constants[69] = (0xc6 ^ 0xc1) << (" ".length() << " ".length());
        constants[70] = 0x75 ^ 0x68;
        constants[71] = 0x3b ^ 0x24;
        constants[72] = 0xe6 ^ 0xc7;
        constants[73] = (0xb6 ^ 0xa7) << " ".length();
        constants[74] = 0x35 ^ 0x16;
        constants[75] = (0x3d ^ 0x34) << (" ".length() << " ".length());
        constants[76] = (0xa3 ^ 0xb0) << " ".length();
        constants[77] = 0x58 ^ 0x7f;
        constants[78] = -(0x9d ^ 0x91);
        constants[79] = (0x9d ^ 0x98) << "   ".length();
        constants[80] = 0x74 ^ 0x5d;
        constants[81] = (0xa8 ^ 0xbd) << " ".length();
        constants[82] = 0x6d ^ 0x46;
        constants[83] = 0xd ^ 0x3c;
        constants[84] = (0x36 ^ 0x2f) << " ".length();
        constants[85] = 0x65 ^ 0x56;
        constants[86] = (0x12 ^ 5) << " ".length();
        constants[87] = 0x2a ^ 0x1f;
        constants[88] = (0x45 ^ 0x5e) << " ".length();
        constants[89] = 0x45 ^ 0x72;
        constants[90] = (0xa6 ^ 0xa1) << "   ".length();
        constants[91] = 0x63 ^ 0x5a;
        // Shift binds more loosely than addition, so the sum 3333 is shifted: 3333 << 1 = 6666.
        constants[92] = 2773 + 3197 - 4409 + 1772 << " ".length();
        constants[93] = (0xb ^ 0x16) << " ".length();
        constants[94] = -(0xa7 ^ 0x8e);
        constants[95] = (0x8a ^ 0x91) << (" ".length() << " ".length());
        constants[96] = (0x12 ^ 0xb) << (" ".length() << " ".length());
        constants[97] = 0x7a ^ 9;
        constants[98] = (0x28 ^ 0x11) << " ".length();
        constants[99] = 7 ^ 0x2a;
        constants[100] = (0xb2 ^ 0x89) << " ".length();
        constants[101] = 0x14 ^ 0x3b;
        constants[102] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[103] = -(0x2e ^ 0x13);
        constants[104] = -(0xcf ^ 0x8e);
        constants[105] = -(0xed ^ 0xc2);
        constants[106] = -(0xd ^ 0x28);
        constants[107] = (0x3b ^ 0x36) << (" ".length() << " ".length());
    }

    // resets all static state
    public static void clears() {
        // Nulling constants and items means cinitclone must run again before the constructor,
        // loadSettings, commandAction or connectLoop is used, because each of them reads the
        // table.
        thirdValue = 0;
        secondValue = 0;
        firstValue = 0;
        fourthValue = 0;
        fifthValue = 0;
        sixthValue = 0L;
        running = false;
        accepted = false;
        items = null;
        requestSent = false;
        constants = null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generics erase the cast, so the original throwable propagates as-is. At the call site T
        // is inferred as RuntimeException, so no throws clause is needed there.
        throw (T) thrown;
    }
}
