/*
 * Runs the game's server sync and handles the text-entry screen's commands. commandAction takes
 * the typed text from the TextBox, passes it to the game and returns the display to the game
 * canvas. runLoop keeps connecting to a server until a reply is accepted and parsed. Each pass
 * sends a handshake if needed, reads a news block, an item list and a catalog line, and fills
 * News.entries, items and the Catalog arrays. All connection state is held in public static fields
 * shared by both paths, and the constants table must be built before either path runs.
 */
package game;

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
 * Listens for commands on one TextBox and holds, in static fields, the state of the server sync
 * loop.
 */
public final class TextBoxHandler implements CommandListener {

    static {Static.regClass(29);cinitclone();}

    /**
     * Game that receives the entered text and the returnedFromInput flag.
     */
    private Game game;

    /**
     * TextBox whose contents are read when OK is chosen; it is final, so one handler serves one
     * box.
     */
    private final TextBox textBox;

    /**
     * Loop condition for runLoop. It is checked only at the top of each pass, so clearing it stops
     * the loop after the current pass, which may include a sleep of about three seconds.
     */
    public static boolean running;
    /**
     * True once the server's first reply line matched the expected text. While true, later passes
     * skip the handshake.
     */
    public static boolean accepted;
    /**
     * Trimmed item names from the server's items line. New names are appended to what the list
     * already holds and never replace it.
     */
    public static StringList items;
    /**
     * Set once the handshake has been written. After that, the connecting screen is no longer
     * shown at the start of a pass.
     */
    public static boolean requestSent;

    // Encoded numeric constants used for indices, string bytes and the port
    private static int[] constants;

    /**
     * Rebuilds the static state that clears() removes. The constants table is filled first,
     * because runLoop and commandAction index into it. Calling either of them after clears() and
     * before this method throws a NullPointerException.
     */
    public static void cinitclone() {
        TextBoxHandler.initConstants();

        items = new StringList();
    }

    /**
     * Stores the game and the box; the caller still has to register this instance as the box's
     * CommandListener.
     */
    TextBoxHandler(Game game, TextBox textBox) {
        super();
        this.game = game;
        this.textBox = textBox;
    }

    /**
     * Any command closes text entry, but only the OK-labelled one passes on the text. The label is
     * compared by string equality with Texts.okLabel.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // The text is passed to the game while the TextBox is still the current screen, and the
        // canvas is shown only afterwards.
        if(command.getLabel().equals(Texts.okLabel)) {
            this.game.onTextEntered(this.textBox.getString());
        }

        // Both OK and any other command reach this line, so cancelling also returns to the canvas
        // without calling onTextEntered.
        Display.getDisplay(Game.midlet).setCurrent(Game.canvas);
        // constants[0] is the length of a one-character string, so this sets full-screen mode on.
        Game.canvas.setFullScreenMode(constants[0] != 0);
        // Tells the game that control has just come back from the input screen; the same constant
        // makes it true.
        this.game.returnedFromInput = constants[0] != 0;
    }

    // Polls the server until the data has been received and loaded
    public static void runLoop() {
        // Each pass is one full connect-and-read attempt. The only exit inside the loop is a fully
        // parsed catalog, which clears running; every failure falls through and retries.
        while(TextBoxHandler.running) {
            try {
                // The connecting screen is shown on every pass until the first handshake has been
                // written.
                if(!TextBoxHandler.requestSent) {
                    Engine.showConnecting();
                }

                // Waits about three seconds before every attempt, including the first, which also
                // spaces out retries after failures.
                Thread.sleep(3120L);
                // Builds the host name one slot at a time from the constants table.
                // StringCodec.decode then turns the finished array into the text passed to
                // Net.connect.
                byte[] hostBytes = new byte[constants[1]];
                hostBytes[constants[2]] = ((byte)constants[2]);
                hostBytes[constants[0]] = ((byte)constants[3]);
                hostBytes[constants[4]] = ((byte)constants[2]);
                hostBytes[constants[5]] = ((byte)constants[6]);
                hostBytes[constants[7]] = ((byte)constants[2]);
                hostBytes[constants[8]] = ((byte)constants[9]);
                hostBytes[constants[10]] = ((byte)constants[2]);
                hostBytes[constants[11]] = ((byte)constants[12]);
                hostBytes[constants[13]] = ((byte)constants[2]);
                hostBytes[constants[14]] = ((byte)constants[15]);
                hostBytes[constants[16]] = ((byte)constants[2]);
                hostBytes[constants[17]] = ((byte)constants[18]);
                hostBytes[constants[19]] = ((byte)constants[2]);
                hostBytes[constants[20]] = ((byte)constants[21]);
                hostBytes[constants[22]] = ((byte)constants[2]);
                hostBytes[constants[23]] = ((byte)constants[12]);
                hostBytes[constants[24]] = ((byte)constants[2]);
                hostBytes[constants[25]] = ((byte)constants[21]);
                hostBytes[constants[26]] = ((byte)constants[2]);
                hostBytes[constants[27]] = ((byte)constants[28]);
                hostBytes[constants[29]] = ((byte)constants[2]);
                hostBytes[constants[30]] = ((byte)constants[31]);
                hostBytes[constants[32]] = ((byte)constants[2]);
                hostBytes[constants[33]] = ((byte)constants[12]);
                hostBytes[constants[34]] = ((byte)constants[2]);
                hostBytes[constants[35]] = ((byte)constants[6]);
                hostBytes[constants[36]] = ((byte)constants[2]);
                hostBytes[constants[37]] = ((byte)constants[9]);
                hostBytes[constants[38]] = ((byte)constants[2]);
                hostBytes[constants[39]] = ((byte)constants[3]);
                // Decoded on each pass, so the host string is not kept between attempts.
                String host = StringCodec.decode(hostBytes);
                // Port number taken from the constants table.
                int port = constants[40];
                try {
                    // Try-with-resources closes the socket at the end of each pass, so every
                    // attempt opens a new connection.
                    try(Socket socket = Net.connect(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument turns on autoflush. The handshake written by println
                        // then leaves at once; without the flush, the readLine below could block
                        // while the handshake sits in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake goes out only while no reply has been accepted. A rejected
                        // reply leaves accepted false, so the next pass sends it again.
                        if(!TextBoxHandler.accepted) {
                            writer.println(Profile.handshake);
                            // Marked only after println, so a failure before this point keeps the
                            // connecting screen on the next pass.
                            TextBoxHandler.requestSent = constants[0] != 0;
                        }

                        // If the server closes without a line, readLine returns null and trim
                        // throws. The exception is caught below, the failure message is shown and
                        // the loop tries again.
                        String reply = reader.readLine().trim();
                        // Builds the expected acknowledgement text from a two-byte array for the
                        // comparison below.
                        byte[] replyBytes = new byte[constants[4]];
                        replyBytes[constants[2]] = ((byte)constants[2]);
                        replyBytes[constants[0]] = ((byte)constants[3]);
                        // The result is stored for later passes, so a rejection also resets the
                        // field to false.
                        TextBoxHandler.accepted = reply.equals(StringCodec.decode(replyBytes));
                        // The accepted reply is followed by a fixed sequence of lines: header,
                        // line count, that many body lines, footer, catalog line and items line.
                        // They must be read in exactly this order.
                        if(TextBoxHandler.accepted) {
                            String header = reader.readLine();
                            String lineCountText = reader.readLine();
                            // A count line that is not a number throws NumberFormatException,
                            // which goes to the outer catch and shows the failure message.
                            int lineCount = Integer.parseInt(lineCountText);
                            StringBuffer body = new StringBuffer();
                            // Reads lineCount lines and appends a decoded suffix after each one.
                            // For example, a count of 3 reads three lines and adds the suffix
                            // three times; a count of 0 or less leaves the body empty.
                            for(int line = constants[2]; line < lineCount; line++) {
                                StringBuffer appended = body.append(reader.readLine());
                                byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[2]] = ((byte)constants[2]);
                                suffixBytes[constants[0]] = ((byte)constants[16]);
                                // The suffix is decoded again for each line, because the byte
                                // array is rebuilt inside the loop.
                                appended.append(StringCodec.decode(suffixBytes));
                            }

                            String footer = reader.readLine();
                            // Header, joined body and footer are added as three consecutive
                            // entries, after whatever News.entries already holds.
                            News.entries.addElement(header);
                            News.entries.addElement(body.toString());
                            News.entries.addElement(footer);
                            // The catalog line is read before the items line but parsed after it,
                            // so a bad catalog still leaves the items list filled.
                            String catalogLine = reader.readLine();
                            String itemsLine = reader.readLine();
                            byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[2]] = ((byte)constants[2]);
                            separatorBytes[constants[0]] = ((byte)constants[41]);
                            // Splits the items line on a separator decoded from the constants
                            // table, then trims each piece before adding it.
                            String[] itemParts = Strings.split(itemsLine, StringCodec.decode(separatorBytes));
                            for(int index = constants[2]; index < itemParts.length; index++) {
                                TextBoxHandler.items.addElement(itemParts[index].trim());
                            }

                            // The engine cache is dropped before the catalog is parsed, so it is
                            // cleared even when parsing fails.
                            Engine.cache = null;
                            try {
                                byte[] recordSeparatorBytes = new byte[constants[4]];
                                recordSeparatorBytes[constants[2]] = ((byte)constants[2]);
                                recordSeparatorBytes[constants[0]] = ((byte)constants[41]);
                                // Each record holds one catalog entry. The number of records sets
                                // the length of all five parallel Catalog arrays, which are
                                // replaced before any record is parsed.
                                String[] records = Strings.split(catalogLine, StringCodec.decode(recordSeparatorBytes));
                                Catalog.names = new String[records.length];
                                Catalog.descriptions = new String[records.length];
                                Catalog.values = new short[records.length];
                                Catalog.kinds = new byte[records.length];
                                Catalog.order = new int[records.length];
                                // If a record fails, for example a value above 32767 for
                                // parseShort or fewer than four fields, the arrays stay partly
                                // filled. rebuild and the calls after it are then skipped.
                                for(int index = constants[2]; index < records.length; index++) {
                                    // Each record is trimmed before its fields are split, so
                                    // spaces around the separator do not end up in the name.
                                    String record = records[index].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[2]] = ((byte)constants[2]);
                                    fieldSeparatorBytes[constants[0]] = ((byte)constants[42]);
                                    // Fields use a separator different from the record separator,
                                    // and the four fields are chosen by indices from the constants
                                    // table.
                                    String[] fields = Strings.split(record, StringCodec.decode(fieldSeparatorBytes));
                                    Catalog.names[index] = fields[constants[2]];
                                    Catalog.descriptions[index] = fields[constants[0]];
                                    Catalog.values[index] = Short.parseShort(fields[constants[4]]);
                                    Catalog.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                    // Starts with identity order; rebuild runs after all records
                                    // are stored and works from these arrays.
                                    Catalog.order[index] = index;
                                }

                                // Catalog rebuild, inventory update, engine reload and menu
                                // refresh run in this order, and only after every record has
                                // parsed.
                                Catalog.rebuild();
                                Inventory.update();
                                Engine.reload();
                                Engine.menu.refresh();
                                // constants[2] ANDs a value with its own complement, so it is zero
                                // and this sets running to false. This is the loop's only
                                // successful exit.
                                TextBoxHandler.running = constants[2] != 0;
                            }
                            catch(Exception parseError) {
                                // Builds the message shown when the catalog line cannot be parsed.
                                // Running stays true and accepted stays true, so the next pass
                                // skips the handshake and reads the whole block again.
                                byte[] errorBytes = new byte[constants[6]];
                                errorBytes[constants[2]] = ((byte)constants[2]);
                                errorBytes[constants[0]] = ((byte)constants[43]);
                                errorBytes[constants[4]] = ((byte)constants[1]);
                                errorBytes[constants[5]] = ((byte)constants[44]);
                                errorBytes[constants[7]] = ((byte)constants[2]);
                                errorBytes[constants[8]] = ((byte)constants[45]);
                                errorBytes[constants[10]] = ((byte)constants[2]);
                                errorBytes[constants[11]] = ((byte)constants[46]);
                                errorBytes[constants[13]] = ((byte)constants[2]);
                                errorBytes[constants[14]] = ((byte)constants[47]);
                                errorBytes[constants[16]] = ((byte)constants[2]);
                                errorBytes[constants[17]] = ((byte)constants[48]);
                                errorBytes[constants[19]] = ((byte)constants[2]);
                                errorBytes[constants[20]] = ((byte)constants[49]);
                                errorBytes[constants[22]] = ((byte)constants[2]);
                                errorBytes[constants[23]] = ((byte)constants[50]);
                                errorBytes[constants[24]] = ((byte)constants[2]);
                                errorBytes[constants[25]] = ((byte)constants[46]);
                                errorBytes[constants[26]] = ((byte)constants[2]);
                                errorBytes[constants[27]] = ((byte)constants[50]);
                                errorBytes[constants[29]] = ((byte)constants[2]);
                                errorBytes[constants[30]] = ((byte)constants[49]);
                                errorBytes[constants[32]] = ((byte)constants[2]);
                                errorBytes[constants[33]] = ((byte)constants[51]);
                                errorBytes[constants[34]] = ((byte)constants[2]);
                                errorBytes[constants[35]] = ((byte)constants[52]);
                                errorBytes[constants[36]] = ((byte)constants[2]);
                                errorBytes[constants[37]] = ((byte)constants[46]);
                                errorBytes[constants[38]] = ((byte)constants[2]);
                                errorBytes[constants[39]] = ((byte)constants[53]);
                                errorBytes[constants[1]] = ((byte)constants[2]);
                                errorBytes[constants[54]] = ((byte)constants[55]);
                                errorBytes[constants[46]] = ((byte)constants[2]);
                                errorBytes[constants[56]] = ((byte)constants[57]);
                                errorBytes[constants[58]] = ((byte)constants[2]);
                                errorBytes[constants[59]] = ((byte)constants[52]);
                                errorBytes[constants[60]] = ((byte)constants[2]);
                                errorBytes[constants[61]] = ((byte)constants[46]);
                                errorBytes[constants[62]] = ((byte)constants[2]);
                                errorBytes[constants[63]] = ((byte)constants[53]);
                                errorBytes[constants[64]] = ((byte)constants[2]);
                                errorBytes[constants[65]] = ((byte)constants[66]);
                                errorBytes[constants[67]] = ((byte)constants[2]);
                                errorBytes[constants[68]] = ((byte)constants[69]);
                                errorBytes[constants[41]] = ((byte)constants[2]);
                                errorBytes[constants[70]] = ((byte)constants[71]);
                                errorBytes[constants[12]] = ((byte)constants[2]);
                                errorBytes[constants[72]] = ((byte)constants[66]);
                                errorBytes[constants[73]] = ((byte)constants[2]);
                                errorBytes[constants[3]] = ((byte)constants[69]);
                                // The message replaces nothing already parsed. The items and news
                                // entries from this pass remain in their lists.
                                Engine.showMessage(StringCodec.decode(errorBytes));
                            }
                        } else {
                            // On a rejected reply, the server's next line is shown as the message,
                            // and the loop retries with a new handshake.
                            Engine.showMessage(reader.readLine());
                        }
                    }
                }
                catch(Exception e) {
                    // Reached for connection errors, null reads and a bad line count, anything
                    // thrown before the catalog parse. The stack trace goes to standard error.
                    e.printStackTrace();
                    // Builds the general failure message from the constants table and shows it
                    // through Engine.showMessage. The loop then continues with the next pass.
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[2]] = ((byte)constants[2]);
                    failureBytes[constants[0]] = ((byte)constants[74]);
                    failureBytes[constants[4]] = ((byte)constants[2]);
                    failureBytes[constants[5]] = ((byte)constants[52]);
                    failureBytes[constants[7]] = ((byte)constants[2]);
                    failureBytes[constants[8]] = ((byte)constants[75]);
                    failureBytes[constants[10]] = ((byte)constants[2]);
                    failureBytes[constants[11]] = ((byte)constants[51]);
                    failureBytes[constants[13]] = ((byte)constants[2]);
                    failureBytes[constants[14]] = ((byte)constants[76]);
                    failureBytes[constants[16]] = ((byte)constants[2]);
                    failureBytes[constants[17]] = ((byte)constants[46]);
                    failureBytes[constants[19]] = ((byte)constants[2]);
                    failureBytes[constants[20]] = ((byte)constants[77]);
                    failureBytes[constants[22]] = ((byte)constants[2]);
                    failureBytes[constants[23]] = ((byte)constants[52]);
                    failureBytes[constants[24]] = ((byte)constants[1]);
                    failureBytes[constants[25]] = ((byte)constants[78]);
                    failureBytes[constants[26]] = ((byte)constants[2]);
                    failureBytes[constants[27]] = ((byte)constants[46]);
                    failureBytes[constants[29]] = ((byte)constants[2]);
                    failureBytes[constants[30]] = ((byte)constants[79]);
                    failureBytes[constants[32]] = ((byte)constants[1]);
                    failureBytes[constants[33]] = ((byte)constants[80]);
                    failureBytes[constants[34]] = ((byte)constants[2]);
                    failureBytes[constants[35]] = ((byte)constants[77]);
                    failureBytes[constants[36]] = ((byte)constants[2]);
                    failureBytes[constants[37]] = ((byte)constants[46]);
                    failureBytes[constants[38]] = ((byte)constants[2]);
                    failureBytes[constants[39]] = ((byte)constants[51]);
                    failureBytes[constants[1]] = ((byte)constants[1]);
                    failureBytes[constants[54]] = ((byte)constants[81]);
                    failureBytes[constants[46]] = ((byte)constants[2]);
                    failureBytes[constants[56]] = ((byte)constants[45]);
                    failureBytes[constants[58]] = ((byte)constants[2]);
                    failureBytes[constants[59]] = ((byte)constants[46]);
                    failureBytes[constants[60]] = ((byte)constants[2]);
                    failureBytes[constants[61]] = ((byte)constants[77]);
                    failureBytes[constants[62]] = ((byte)constants[1]);
                    failureBytes[constants[63]] = ((byte)constants[82]);
                    failureBytes[constants[64]] = ((byte)constants[2]);
                    failureBytes[constants[65]] = ((byte)constants[45]);
                    failureBytes[constants[67]] = ((byte)constants[2]);
                    failureBytes[constants[68]] = ((byte)constants[46]);
                    failureBytes[constants[41]] = ((byte)constants[2]);
                    failureBytes[constants[70]] = ((byte)constants[53]);
                    failureBytes[constants[12]] = ((byte)constants[2]);
                    failureBytes[constants[72]] = ((byte)constants[66]);
                    failureBytes[constants[73]] = ((byte)constants[2]);
                    failureBytes[constants[3]] = ((byte)constants[69]);
                    failureBytes[constants[6]] = ((byte)constants[2]);
                    failureBytes[constants[9]] = ((byte)constants[71]);
                    failureBytes[constants[83]] = ((byte)constants[2]);
                    failureBytes[constants[15]] = ((byte)constants[66]);
                    failureBytes[constants[18]] = ((byte)constants[2]);
                    failureBytes[constants[21]] = ((byte)constants[69]);
                    Engine.showMessage(StringCodec.decode(failureBytes));
                }
            }
            catch(Exception ignored) {
            }
        }
    }

    /**
     * Fills all 84 slots with values computed from XOR, shifts and string lengths. The same table
     * supplies array sizes, array indices, single bytes of the decoded texts, the port number and
     * the true and false flags.
     */
    private static void initConstants() {
        // The array is sized for indices 0 to 83; every index used above falls within that range.
        constants = new int[84];
        constants[0] = " ".length();
        constants[1] = (0xce ^ 0xc1) << " ".length();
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
        constants[40] = 1190 + 564 - -375 + 1204 << " ".length();
        constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        constants[42] = (0x63 ^ 0x7e) << " ".length();
        constants[43] = (0x79 ^ 0x6a) << (" ".length() << " ".length());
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
     * Resets the flags and releases items and the constants table. After this, runLoop and
     * commandAction need cinitclone to run again before they can index into constants.
     */
    public static void clears() {
        TextBoxHandler.running = false;
        TextBoxHandler.accepted = false;
        // Nulling items means any later addElement in runLoop throws until cinitclone creates a
        // new list.
        TextBoxHandler.items = null;
        TextBoxHandler.requestSent = false;
        // Without the table, every byte array and flag above fails with a NullPointerException, so
        // this must stay paired with cinitclone.
        TextBoxHandler.constants = null;
    }
}
