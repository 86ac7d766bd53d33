/*
 * Runs a background polling loop that connects to a server over a socket, sends a handshake, and
 * checks the server's status line against an expected reply built at run time. When the reply
 * matches, it reads a message block, a list line and a catalog line, then stores them in shared
 * static stores and triggers persistence and screen reloads. The class also acts as the command
 * listener for a text-entry box: it passes confirmed text to the owning MainScreen and returns the
 * display to the canvas. All loop state is static and shared: running guards the loop, connected
 * and greeted track handshake progress, items collects list entries, and constants is the lookup
 * table that every index and byte value comes from. cinitclone must have filled constants and
 * items before the loop or commandAction runs, and clears() nulls both again.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * One instance listens to one text box, while the polling loop and its state are static and need
 * no instance.
 */
public final class ConnectionListener implements CommandListener {

    /**
     * The text box whose contents are read and submitted when the confirm command fires; it is
     * fixed at construction.
     */
    private final TextBox input;
    /**
     * Receives the submitted text and the inputFinished flag; it is assigned only in the
     * constructor.
     */
    private MainScreen host;
    /**
     * Loop guard for runConnectionLoop, checked at the top of each pass; a successful catalog load
     * sets it to false itself.
     */
    public static boolean running;
    /**
     * Holds the result of the last status comparison; while it is false, each pass sends the
     * handshake again before reading.
     */
    public static boolean connected;
    /**
     * Gathers the trimmed entries of every list line received; each successful pass appends, and
     * only clears() drops the list.
     */
    public static StringList items;
    /**
     * Becomes true once a handshake has been written, which stops the prompt from showing at the
     * start of later passes.
     */
    public static boolean greeted;

    // Lookup table for the indices and byte values used below
    private static int[] constants;

    static {
        Static.regClass(29);
        // Runs when the class loads, so the lookup table and list exist before any static member
        // reads them.
        cinitclone();
    }

    /**
     * Builds a fresh lookup table and an empty items list; it must run again after clears(), which
     * sets both to null, or the loop and commandAction fail on a null table.
     */
    public static void cinitclone() {
        initConstants();
        items = new StringList();
    }

    /**
     * Package-private; binds this listener to one host screen and one text box for its lifetime.
     */
    ConnectionListener(MainScreen host, TextBox input) {
        this.host = host;
        this.input = input;
    }

    /**
     * Every command from the box returns to the canvas, but only one whose label equals
     * Labels.confirm submits the text, so cancelling discards the input.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals(Labels.confirm)) {
            // The text is read and handed to the host before the display changes away from the
            // box.
            host.submitText(input.getString());
        }
        Display.getDisplay(MainScreen.midlet).setCurrent(MainScreen.canvas);
        // constants[0] is " ".length(), which is 1, so both flags here are always true: the canvas
        // goes full screen and the host is marked as done with input.
        MainScreen.canvas.setFullScreenMode(constants[0] != 0);
        host.inputFinished = constants[0] != 0;
    }

    // Polls the server until the item catalog has been loaded
    public static void runConnectionLoop() {
        // Each pass shows an optional prompt, pauses for 3120 ms, then makes one connection
        // attempt; failures end in an info message or are ignored, and the next pass tries again.
        while (true) {
            // The flag is read only here, so clearing it elsewhere ends the loop only after the
            // current pass, including its sleep and socket work, has finished.
            if (!running) {
                break;
            } else {
                try {
                    // The prompt appears only until the first handshake has been written, because
                    // greeted is set right after that write.
                    if (!greeted) ScreenManager.showPrompt();
                    // An InterruptedException from this sleep goes to the outermost catch, which
                    // ignores it and lets the loop start a new pass.
                    Thread.sleep(3_120L);

                    // The host name is assembled byte by byte at run time, with both positions and
                    // values taken from the lookup table, and TextCodec.decode turns the array
                    // into a String.
                    byte[] hostBytes = new byte[constants[1]];
                    hostBytes[constants[2]] = (byte) constants[2];
                    hostBytes[constants[0]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[2];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[2];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[2];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[2];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[2];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[2];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[2];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[2];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[2];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[2];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[2];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[2];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[2];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[2];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String serverHost = TextCodec.decode(hostBytes);
                    // The port also comes from the lookup table rather than from a literal.
                    int port = constants[40];

                    // try-with-resources closes the socket on every exit from this block,
                    // including the parse-error path and the failure catch below.
                    try (Socket socket = SocketOpener.open(serverHost, port)) {
                        OutputStream out = socket.getOutputStream();
                        // The auto-flush argument is constants[0] != 0, which is true, so each
                        // println is pushed to the socket at once and the handshake leaves before
                        // the first read blocks.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                        // The handshake is written only while not connected, so after one matching
                        // status line later passes go straight to reading.
                        if (!connected) {
                            writer.println(ClientInfo.handshake);
                            greeted = constants[0] != 0;
                        }

                        // If the server closes the stream, readLine returns null and trim throws,
                        // which lands in the failure catch below.
                        String status = reader.readLine().trim();
                        // The expected status text is a two-element array (constants[4] is 1 << 1
                        // = 2) decoded the same way as the host; any mismatch leaves connected
                        // false, and the handshake is sent again next pass.
                        byte[] okBytes = new byte[constants[4]];
                        okBytes[constants[2]] = (byte) constants[2];
                        okBytes[constants[0]] = (byte) constants[3];
                        connected = status.equals(TextCodec.decode(okBytes));

                        // When connected, the reply is read in this order: title, line count, that
                        // many body lines, footer, catalog line, list line.
                        if (connected) {
                            String title = reader.readLine();
                            String countLine = reader.readLine();
                            // A non-numeric count throws NumberFormatException and goes to the
                            // failure catch; a count of zero or less leaves the body empty.
                            int lineCount = Integer.parseInt(countLine);
                            StringBuffer body = new StringBuffer();

                            // constants[2] works out to 0: (0x10 ^ 7) << 1 is 0x2e, and masking it
                            // with ~0x2e clears every bit, so the loop runs from 0 to lineCount -
                            // 1.
                            for (int line = constants[2]; line < lineCount; line++) {
                                // Every body line is followed by a decoded two-byte separator, the
                                // last one included; for example, three lines give line,
                                // separator, line, separator, line, separator.
                                StringBuffer appended = body.append(reader.readLine());
                                byte[] lineSeparator = new byte[constants[4]];
                                lineSeparator[constants[2]] = (byte) constants[2];
                                lineSeparator[constants[0]] = (byte) constants[16];
                                appended.append(TextCodec.decode(lineSeparator));
                            }

                            String footer = reader.readLine();
                            // Each successful pass adds exactly three entries, in the order title,
                            // body, footer.
                            ServerMessages.entries.addElement(title);
                            ServerMessages.entries.addElement(body.toString());
                            ServerMessages.entries.addElement(footer);
                            // The catalog line comes before the list line on the stream but is
                            // parsed after it, so the list entries are stored even when catalog
                            // parsing fails.
                            String catalogLine = reader.readLine();
                            String listLine = reader.readLine();
                            byte[] listSeparator = new byte[constants[4]];
                            listSeparator[constants[2]] = (byte) constants[2];
                            listSeparator[constants[0]] = (byte) constants[41];
                            String[] listEntries = TextUtil.split(listLine, TextCodec.decode(listSeparator));

                            // Entries are appended to the shared list and not replaced, so
                            // repeated successful passes add the same entries again.
                            for (int index = constants[2]; index < listEntries.length; index++) {
                                items.addElement(listEntries[index].trim());
                            }

                            // The dialog reference is dropped before the catalog is parsed, so it
                            // stays cleared even if parsing fails.
                            ScreenManager.dialog = null;

                            // Any exception in this block, such as a record with too few fields or
                            // a size or flag that is not a number, is reported through showInfo;
                            // running stays true, so the loop fetches again on the next pass.
                            try {
                                byte[] catalogSeparator = new byte[constants[4]];
                                catalogSeparator[constants[2]] = (byte) constants[2];
                                catalogSeparator[constants[0]] = (byte) constants[41];
                                String[] records = TextUtil.split(catalogLine, TextCodec.decode(catalogSeparator));
                                // All five arrays are replaced, sized to the record count, before
                                // any record is parsed, so a failure partway through leaves later
                                // slots null or zero.
                                ItemCatalog.itemNames = new String[records.length];
                                ItemCatalog.itemValues = new String[records.length];
                                ItemCatalog.itemSizes = new short[records.length];
                                ItemCatalog.itemFlags = new byte[records.length];
                                ItemCatalog.itemOffsets = new int[records.length];

                                for (int index = constants[2]; index < records.length; index++) {
                                    String record = records[index].trim();
                                    byte[] fieldSeparator = new byte[constants[4]];
                                    fieldSeparator[constants[2]] = (byte) constants[2];
                                    fieldSeparator[constants[0]] = (byte) constants[42];
                                    // Fields are read at positions 0, 1, 2 and 3 (constants[2],
                                    // [0], [4] and [5] evaluate to 0, 1, 2 and 3), so each record
                                    // needs at least four fields; any extra fields are ignored.
                                    String[] fields = TextUtil.split(record, TextCodec.decode(fieldSeparator));
                                    ItemCatalog.itemNames[index] = fields[constants[2]];
                                    ItemCatalog.itemValues[index] = fields[constants[0]];
                                    // Short.parseShort accepts only -32768 to 32767 and
                                    // Byte.parseByte only -128 to 127; a value outside these
                                    // ranges throws NumberFormatException, which the catch below
                                    // handles.
                                    ItemCatalog.itemSizes[index] = Short.parseShort(fields[constants[4]]);
                                    ItemCatalog.itemFlags[index] = Byte.parseByte(fields[constants[5]]);
                                    // Each offset is the record's own position; for example, the
                                    // third record gets offset 2.
                                    ItemCatalog.itemOffsets[index] = index;
                                }

                                // These steps run only after every array slot is filled, in order:
                                // persist, rebuild the cache, reload the screens, refresh the
                                // menu.
                                ItemCatalog.saveData();
                                ItemCache.rebuild();
                                ScreenManager.reloadScreens();
                                ScreenManager.menuScreen.refresh();
                                // constants[2] is 0, so this sets running to false and the loop
                                // exits at its next check, which ends polling after one full load.
                                running = constants[2] != 0;
                            } catch (Exception parseError) {
                                // The message shown on a catalog parse failure is assembled and
                                // decoded in the same way as the host name.
                                byte[] errorBytes = new byte[constants[6]];
                                errorBytes[constants[2]] = (byte) constants[2];
                                errorBytes[constants[0]] = (byte) constants[43];
                                errorBytes[constants[4]] = (byte) constants[1];
                                errorBytes[constants[5]] = (byte) constants[44];
                                errorBytes[constants[7]] = (byte) constants[2];
                                errorBytes[constants[8]] = (byte) constants[45];
                                errorBytes[constants[10]] = (byte) constants[2];
                                errorBytes[constants[11]] = (byte) constants[46];
                                errorBytes[constants[13]] = (byte) constants[2];
                                errorBytes[constants[14]] = (byte) constants[47];
                                errorBytes[constants[16]] = (byte) constants[2];
                                errorBytes[constants[17]] = (byte) constants[48];
                                errorBytes[constants[19]] = (byte) constants[2];
                                errorBytes[constants[20]] = (byte) constants[49];
                                errorBytes[constants[22]] = (byte) constants[2];
                                errorBytes[constants[23]] = (byte) constants[50];
                                errorBytes[constants[24]] = (byte) constants[2];
                                errorBytes[constants[25]] = (byte) constants[46];
                                errorBytes[constants[26]] = (byte) constants[2];
                                errorBytes[constants[27]] = (byte) constants[50];
                                errorBytes[constants[29]] = (byte) constants[2];
                                errorBytes[constants[30]] = (byte) constants[49];
                                errorBytes[constants[32]] = (byte) constants[2];
                                errorBytes[constants[33]] = (byte) constants[51];
                                errorBytes[constants[34]] = (byte) constants[2];
                                errorBytes[constants[35]] = (byte) constants[52];
                                errorBytes[constants[36]] = (byte) constants[2];
                                errorBytes[constants[37]] = (byte) constants[46];
                                errorBytes[constants[38]] = (byte) constants[2];
                                errorBytes[constants[39]] = (byte) constants[53];
                                errorBytes[constants[1]] = (byte) constants[2];
                                errorBytes[constants[54]] = (byte) constants[55];
                                errorBytes[constants[46]] = (byte) constants[2];
                                errorBytes[constants[56]] = (byte) constants[57];
                                errorBytes[constants[58]] = (byte) constants[2];
                                errorBytes[constants[59]] = (byte) constants[52];
                                errorBytes[constants[60]] = (byte) constants[2];
                                errorBytes[constants[61]] = (byte) constants[46];
                                errorBytes[constants[62]] = (byte) constants[2];
                                errorBytes[constants[63]] = (byte) constants[53];
                                errorBytes[constants[64]] = (byte) constants[2];
                                errorBytes[constants[65]] = (byte) constants[66];
                                errorBytes[constants[67]] = (byte) constants[2];
                                errorBytes[constants[68]] = (byte) constants[69];
                                errorBytes[constants[41]] = (byte) constants[2];
                                errorBytes[constants[70]] = (byte) constants[71];
                                errorBytes[constants[12]] = (byte) constants[2];
                                errorBytes[constants[72]] = (byte) constants[66];
                                errorBytes[constants[73]] = (byte) constants[2];
                                errorBytes[constants[3]] = (byte) constants[69];
                                ScreenManager.showInfo(TextCodec.decode(errorBytes));
                            }
                        } else {
                            // On a status mismatch, the next line from the server is shown as info
                            // text, and the handshake is sent again on the next pass because
                            // connected is now false.
                            ScreenManager.showInfo(reader.readLine());
                        }
                    } catch (Exception e) {
                        // This catch handles connect and I/O errors, null lines and a bad line
                        // count: it prints the stack trace and shows an assembled message, and the
                        // loop keeps running.
                        e.printStackTrace();
                        byte[] failureBytes = new byte[constants[28]];
                        failureBytes[constants[2]] = (byte) constants[2];
                        failureBytes[constants[0]] = (byte) constants[74];
                        failureBytes[constants[4]] = (byte) constants[2];
                        failureBytes[constants[5]] = (byte) constants[52];
                        failureBytes[constants[7]] = (byte) constants[2];
                        failureBytes[constants[8]] = (byte) constants[75];
                        failureBytes[constants[10]] = (byte) constants[2];
                        failureBytes[constants[11]] = (byte) constants[51];
                        failureBytes[constants[13]] = (byte) constants[2];
                        failureBytes[constants[14]] = (byte) constants[76];
                        failureBytes[constants[16]] = (byte) constants[2];
                        failureBytes[constants[17]] = (byte) constants[46];
                        failureBytes[constants[19]] = (byte) constants[2];
                        failureBytes[constants[20]] = (byte) constants[77];
                        failureBytes[constants[22]] = (byte) constants[2];
                        failureBytes[constants[23]] = (byte) constants[52];
                        failureBytes[constants[24]] = (byte) constants[1];
                        failureBytes[constants[25]] = (byte) constants[78];
                        failureBytes[constants[26]] = (byte) constants[2];
                        failureBytes[constants[27]] = (byte) constants[46];
                        failureBytes[constants[29]] = (byte) constants[2];
                        failureBytes[constants[30]] = (byte) constants[79];
                        failureBytes[constants[32]] = (byte) constants[1];
                        failureBytes[constants[33]] = (byte) constants[80];
                        failureBytes[constants[34]] = (byte) constants[2];
                        failureBytes[constants[35]] = (byte) constants[77];
                        failureBytes[constants[36]] = (byte) constants[2];
                        failureBytes[constants[37]] = (byte) constants[46];
                        failureBytes[constants[38]] = (byte) constants[2];
                        failureBytes[constants[39]] = (byte) constants[51];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[54]] = (byte) constants[81];
                        failureBytes[constants[46]] = (byte) constants[2];
                        failureBytes[constants[56]] = (byte) constants[45];
                        failureBytes[constants[58]] = (byte) constants[2];
                        failureBytes[constants[59]] = (byte) constants[46];
                        failureBytes[constants[60]] = (byte) constants[2];
                        failureBytes[constants[61]] = (byte) constants[77];
                        failureBytes[constants[62]] = (byte) constants[1];
                        failureBytes[constants[63]] = (byte) constants[82];
                        failureBytes[constants[64]] = (byte) constants[2];
                        failureBytes[constants[65]] = (byte) constants[45];
                        failureBytes[constants[67]] = (byte) constants[2];
                        failureBytes[constants[68]] = (byte) constants[46];
                        failureBytes[constants[41]] = (byte) constants[2];
                        failureBytes[constants[70]] = (byte) constants[53];
                        failureBytes[constants[12]] = (byte) constants[2];
                        failureBytes[constants[72]] = (byte) constants[66];
                        failureBytes[constants[73]] = (byte) constants[2];
                        failureBytes[constants[3]] = (byte) constants[69];
                        failureBytes[constants[6]] = (byte) constants[2];
                        failureBytes[constants[9]] = (byte) constants[71];
                        failureBytes[constants[83]] = (byte) constants[2];
                        failureBytes[constants[15]] = (byte) constants[66];
                        failureBytes[constants[18]] = (byte) constants[2];
                        failureBytes[constants[21]] = (byte) constants[69];
                        ScreenManager.showInfo(TextCodec.decode(failureBytes));
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Allocates 84 entries and computes each one from XOR, shift and string-length arithmetic; "
     * ".length() is 1 and "   ".length() is 3, so for example constants[4] = 1 << 1 = 2,
     * constants[5] = 3 and constants[7] = 1 << (1 << 1) = 4. Every index used above must stay
     * below 84.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = " ".length();
        constants[1] = (0xce ^ 0xc1) << " ".length();
        // & binds more loosely than <<, so both shifts happen first and the mask then cancels
        // every bit, which gives 0.
        constants[2] = (0x10 ^ 7) << " ".length() & ~((0x72 ^ 0x65) << " ".length());
        constants[3] = 0x78 ^ 0x49;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x45 ^ 0x5c) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x3d ^ 0x38;
        constants[9] = 0xf3 ^ 0xc0;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x54 ^ 0x53;
        constants[12] = (0x52 ^ 0x45) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x6a ^ 0x63;
        constants[15] = 0x28 ^ 0x1d;
        constants[16] = (0x14 ^ 0x11) << " ".length();
        constants[17] = 0x63 ^ 0x68;
        constants[18] = (0x6c ^ 0x77) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa5 ^ 0xa8;
        constants[21] = 0x3a ^ 0xd;
        constants[22] = (0x97 ^ 0x90) << " ".length();
        constants[23] = 7 ^ 8;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x3b ^ 0x2a;
        constants[26] = (6 ^ 0xf) << " ".length();
        constants[27] = 0x81 ^ 0x92;
        constants[28] = (0x8e ^ 0x89) << "   ".length();
        constants[29] = (0xb8 ^ 0xbd) << (" ".length() << " ".length());
        constants[30] = 0xb3 ^ 0xa6;
        constants[31] = 0x3a ^ 3;
        constants[32] = (0x5c ^ 0x57) << " ".length();
        constants[33] = 0xb0 ^ 0xa7;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x39 ^ 0x20;
        constants[36] = (0x92 ^ 0x9f) << " ".length();
        constants[37] = 0x4f ^ 0x54;
        constants[38] = (0x8b ^ 0x8c) << (" ".length() << " ".length());
        constants[39] = 0x76 ^ 0x6b;
        // + and - bind more tightly than <<, so the whole sum is computed first and then shifted
        // left by one.
        constants[40] = 1190 + 564 - -375 + 1204 << " ".length();
        constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        constants[42] = (0x63 ^ 0x7e) << " ".length();
        constants[43] = (0x79 ^ 0x6a) << (" ".length() << " ".length());
        // Negative entries like this one are used only as byte values in the assembled arrays,
        // where the (byte) casts store them as signed bytes.
        constants[44] = -(0x51 ^ 0x78);
        constants[45] = 0x20 ^ 0x49;
        constants[46] = " ".length() << (0x54 ^ 0x51);
        constants[47] = (0x8e ^ 0x95) << (" ".length() << " ".length());
        constants[48] = 0xd6 ^ 0xb9;
        constants[49] = 0xe3 ^ 0x82;
        constants[50] = (0x96 ^ 0x8f) << (" ".length() << " ".length());
        constants[51] = (0x3a ^ 0xd) << " ".length();
        constants[52] = (0x1c ^ 0x11) << "   ".length();
        constants[53] = 0x24 ^ 0x57;
        constants[54] = 0x39 ^ 0x26;
        constants[55] = -(0x17 ^ 8);
        constants[56] = 0x5a ^ 0x7b;
        constants[57] = 2 ^ 0x61;
        constants[58] = (0x47 ^ 0x56) << " ".length();
        constants[59] = 0x1e ^ 0x3d;
        constants[60] = (0x5b ^ 0x52) << (" ".length() << " ".length());
        constants[61] = 0x90 ^ 0xb5;
        constants[62] = (0x44 ^ 0x57) << " ".length();
        constants[63] = 0x98 ^ 0xbf;
        constants[64] = (0x58 ^ 0x5d) << "   ".length();
        constants[65] = 0x53 ^ 0x7a;
        constants[66] = 0x68 ^ 0xd;
        constants[67] = (0x24 ^ 0x31) << " ".length();
        constants[68] = 0x6f ^ 0x44;
        constants[69] = (0x40 ^ 0x79) << " ".length();
        constants[70] = 0x40 ^ 0x6d;
        constants[71] = (0xaa ^ 0x91) << " ".length();
        constants[72] = 0xbd ^ 0x92;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x11 ^ 0x5a;
        constants[75] = -(0x9c ^ 0x90);
        constants[76] = 0x3a ^ 0x5d;
        constants[77] = (0x9a ^ 0x87) << (" ".length() << " ".length());
        constants[78] = -(0xad ^ 0x90);
        constants[79] = 0x48 ^ 0x23;
        constants[80] = -(0x15 ^ 0x54);
        constants[81] = -(0x74 ^ 0x5b);
        constants[82] = -(0x4e ^ 0x6b);
        constants[83] = (0xd ^ 0) << (" ".length() << " ".length());
    }

    /**
     * Resets all static state to its defaults and nulls items and constants; any later use of the
     * loop or commandAction requires cinitclone first.
     */
    public static void clears() {
        running = false;
        connected = false;
        items = null;
        greeted = false;
        constants = null;
    }

}
