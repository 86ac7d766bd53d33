/*
 * Handles commands from a text box that return the player to the game canvas, and runs a polling
 * loop that fetches a listing from a server over a socket. runConnectionLoop repeats while running
 * is set, pausing before each attempt, connecting, sending a handshake until a reply is accepted,
 * then reading a fixed sequence of lines into Inbox.items, messages and the parallel Listing
 * arrays; a full successful load clears running. commandAction and runConnectionLoop both read the
 * static int table cache, which the static initializer fills through cinitclone, and clears()
 * drops all of this shared state.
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
 * Listener for a TextBox's commands; each instance pairs one GameScreen with the TextBox whose
 * text it forwards when the confirming command fires.
 */
public final class TextInputHandler implements CommandListener {
    /**
     * Source of the text passed to the screen on confirm; fixed for the life of the instance.
     */
    private final TextBox input;
    /**
     * Receives the confirmed text and has its fullScreen field rewritten on every command.
     */
    private GameScreen screen;
    /**
     * Loop flag for runConnectionLoop, tested at the top of each pass; the loop sets it false
     * after a full load and clears() also resets it, but nothing in this class sets it true, so a
     * caller must do so before starting the loop.
     */
    public static boolean running;
    /**
     * Rewritten from each reply comparison; while false, every new connection first sends the
     * handshake line, and once true later connections skip it.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed items of each successful listing; items are only appended here, so
     * repeated loads add to the same list until cinitclone replaces it.
     */
    public static MessageList messages;
    /**
     * Becomes true once the handshake has been written; until then each pass of the loop first
     * shows the connecting screen.
     */
    public static boolean greeted;
    // Table of numeric constants, filled by initConstants().
    private static int[] cache;

    /**
     * Keeps both references as given; no checks are made, so a null screen or box fails only when
     * a command arrives.
     */
    TextInputHandler(final GameScreen screen, final TextBox input) {
        this.screen = screen;
        this.input = input;
    }

    @Override
    public final void commandAction(final Command c, final Displayable d) {
        // Only a command whose label equals Texts.confirmLabel forwards the text; any other
        // command closes the box without passing anything to the screen.
        if (c.getLabel().equals(Texts.confirmLabel)) {
            this.screen.onTextEntered(this.input.getString());
        }
        // Every command returns to the game canvas, whether or not text was forwarded.
        Display.getDisplay(GameScreen.midlet).setCurrent(GameScreen.canvas);
        // cache[0] is " ".length(), which is one, so this test is true and the canvas goes full
        // screen; the next line stores the same value in the screen so the two stay in agreement.
        GameScreen.canvas.setFullScreenMode(TextInputHandler.cache[0] != 0);
        this.screen.fullScreen = (TextInputHandler.cache[0] != 0);
    }

    // Polls the server until a listing has been received and loaded.
    public static void runConnectionLoop() {
        // The flag is read only here, so a change made by clears() or by the success path takes
        // effect after the current pass, including its pause, has finished.
        while (TextInputHandler.running) {
            try {
                // Once the handshake has been sent, later passes skip the connecting screen even
                // if the connection then fails.
                if (!TextInputHandler.greeted) {
                    Game.showConnecting();
                }
                // The pause comes before each attempt, the first included, so attempts are at
                // least 3120 ms apart; an InterruptedException here falls to the outermost catch
                // and the loop simply continues.
                Thread.sleep(3120L);
                // Encoded server address.
                final byte[] hostBytes = new byte[TextInputHandler.cache[1]];
                // Each statement stores one byte of the host name at an index taken from the
                // table; TextCodec.decode turns the filled array into the host string, so changing
                // any table slot used here changes the address.
                hostBytes[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[3];
                hostBytes[TextInputHandler.cache[4]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[5]] = (byte) TextInputHandler.cache[6];
                hostBytes[TextInputHandler.cache[7]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[8]] = (byte) TextInputHandler.cache[9];
                hostBytes[TextInputHandler.cache[10]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[11]] = (byte) TextInputHandler.cache[12];
                hostBytes[TextInputHandler.cache[13]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[14]] = (byte) TextInputHandler.cache[15];
                hostBytes[TextInputHandler.cache[16]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[17]] = (byte) TextInputHandler.cache[18];
                hostBytes[TextInputHandler.cache[19]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[20]] = (byte) TextInputHandler.cache[21];
                hostBytes[TextInputHandler.cache[22]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[23]] = (byte) TextInputHandler.cache[12];
                hostBytes[TextInputHandler.cache[24]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[25]] = (byte) TextInputHandler.cache[21];
                hostBytes[TextInputHandler.cache[26]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[27]] = (byte) TextInputHandler.cache[28];
                hostBytes[TextInputHandler.cache[29]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[30]] = (byte) TextInputHandler.cache[31];
                hostBytes[TextInputHandler.cache[32]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[33]] = (byte) TextInputHandler.cache[12];
                hostBytes[TextInputHandler.cache[34]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[35]] = (byte) TextInputHandler.cache[6];
                hostBytes[TextInputHandler.cache[36]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[37]] = (byte) TextInputHandler.cache[9];
                hostBytes[TextInputHandler.cache[38]] = (byte) TextInputHandler.cache[2];
                hostBytes[TextInputHandler.cache[39]] = (byte) TextInputHandler.cache[3];
                final String host = TextCodec.decode(hostBytes);
                // The port is read from table slot 40, set in initConstants.
                final int port = TextInputHandler.cache[40];
                try {
                    // A failure to connect goes to the catch near the end, which prints the trace
                    // and shows the failure text; running is left unchanged, so the loop tries
                    // again after the next pause.
                    final Socket s = Net.connect(host, port);
                    try {
                        final OutputStream os = s.getOutputStream();
                        // The second argument is true because cache[0] is one, so PrintWriter
                        // flushes on each println and the handshake reaches the server without an
                        // explicit flush.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), TextInputHandler.cache[0] != 0);
                        final InputStream is = s.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        // The handshake is sent only while no reply has been accepted; after an
                        // accepted reply, later connections go straight to reading.
                        if (!TextInputHandler.authenticated) {
                            writer.println(ClientInfo.handshake);
                            TextInputHandler.greeted = (TextInputHandler.cache[0] != 0);
                        }
                        // readLine returns null once the server closes the stream, and calling
                        // trim on it throws NullPointerException, so an empty reply is handled
                        // like a connection failure.
                        final String reply = reader.readLine().trim();
                        // Encoded reply that marks an accepted session.
                        final byte[] replyBytes = new byte[TextInputHandler.cache[4]];
                        replyBytes[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                        replyBytes[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[3];
                        // The assignment inside the condition both records the outcome and picks
                        // the branch: a match sets authenticated true, a mismatch sets it false so
                        // the next connection resends the handshake.
                        if (TextInputHandler.authenticated = reply.equals(TextCodec.decode(replyBytes))) {
                            // After acceptance the server is read in this order: a name line, a
                            // line count, that many body lines, an id line, a records line and an
                            // items line; the reads below must keep this order to stay aligned
                            // with the stream.
                            final String logName = reader.readLine();
                            final String str = reader.readLine();
                            // A non-numeric count throws NumberFormatException here, outside the
                            // inner try, so it is reported through the connection-failure text; a
                            // count of zero or less skips the loop and gives an empty body.
                            final int lines = Integer.parseInt(str);
                            final StringBuffer lb = new StringBuffer();
                            // cache[2] is a value ANDed with its own complement, hence zero, so
                            // this and the later loops start at index zero; with a count of 3,
                            // three lines are read, each followed by the decoded suffix.
                            for (int i = TextInputHandler.cache[2]; i < lines; ++i) {
                                final byte[] suffixBytes = new byte[TextInputHandler.cache[4]];
                                suffixBytes[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                                suffixBytes[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[16];
                                lb.append(reader.readLine()).append(TextCodec.decode(suffixBytes));
                            }
                            final String suid = reader.readLine();
                            // Each successful load appends exactly three consecutive elements to
                            // Inbox.items, in the order name, body, id.
                            Inbox.items.addElement(logName);
                            Inbox.items.addElement(lb.toString());
                            Inbox.items.addElement(suid);
                            final String userCount = reader.readLine();
                            final String users = reader.readLine();
                            final byte[] listSeparator = new byte[TextInputHandler.cache[4]];
                            listSeparator[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                            listSeparator[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[41];
                            // The items line is split on the decoded separator and each piece is
                            // trimmed before storing; the records line below is split with a
                            // separator built from the same two table slots.
                            final String[] messageItems = StringUtil.split(users, TextCodec.decode(listSeparator));
                            for (int j = TextInputHandler.cache[2]; j < messageItems.length; ++j) {
                                TextInputHandler.messages.addElement(messageItems[j].trim());
                            }
                            Game.selected = null;
                            try {
                                final byte[] recordSeparator = new byte[TextInputHandler.cache[4]];
                                recordSeparator[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                                recordSeparator[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[41];
                                final String[] splitUsers = StringUtil.split(userCount, TextCodec.decode(recordSeparator));
                                // All five arrays are sized from the record count so index k
                                // refers to the same record in each; they replace the old arrays
                                // before any record is parsed, so an error partway leaves the
                                // remaining slots null or zero.
                                Listing.keys = new String[splitUsers.length];
                                Listing.labels = new String[splitUsers.length];
                                Listing.values = new short[splitUsers.length];
                                Listing.flags = new byte[splitUsers.length];
                                Listing.order = new int[splitUsers.length];
                                for (int k = TextInputHandler.cache[2]; k < splitUsers.length; ++k) {
                                    final String line = splitUsers[k].trim();
                                    final byte[] fieldSeparator = new byte[TextInputHandler.cache[4]];
                                    fieldSeparator[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                                    fieldSeparator[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[42];
                                    // Each record must yield at least four fields: key, label, a
                                    // value parsed as short and a flag parsed as byte, at indices
                                    // 0, 1, cache[4] and cache[5], which are two and three. Fewer
                                    // fields, or a number outside the short or byte range, throws
                                    // and is handled by the catch below.
                                    final String[] parts = StringUtil.split(line, TextCodec.decode(fieldSeparator));
                                    Listing.keys[k] = parts[TextInputHandler.cache[2]];
                                    Listing.labels[k] = parts[TextInputHandler.cache[0]];
                                    Listing.values[k] = Short.parseShort(parts[TextInputHandler.cache[4]]);
                                    Listing.flags[k] = Byte.parseByte(parts[TextInputHandler.cache[5]]);
                                    // order starts as the identity mapping, for example 0, 1, 2
                                    // for three records, before Listing.sort runs.
                                    Listing.order[k] = k;
                                }
                                // The sort and the three refresh calls run only after every record
                                // has parsed, so the views are never updated from a partly filled
                                // listing.
                                Listing.sort();
                                ListView.update();
                                Game.rebuild();
                                Game.panel.refresh();
                                // cache[2] is zero, so this stores false and the while test ends
                                // the loop; within runConnectionLoop this is the only place the
                                // loop is stopped.
                                TextInputHandler.running = (TextInputHandler.cache[2] != 0);
                            }
                            catch (Exception parseError) {
                                // Encoded message shown when the listing cannot be read.
                                final byte[] errorBytes = new byte[TextInputHandler.cache[6]];
                                // Only failures after acceptance, while splitting or parsing the
                                // records or refreshing the views, reach this handler; the fixed
                                // text is shown, running stays true, and the whole exchange is
                                // repeated on the next pass.
                                errorBytes[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[43];
                                errorBytes[TextInputHandler.cache[4]] = (byte) TextInputHandler.cache[1];
                                errorBytes[TextInputHandler.cache[5]] = (byte) TextInputHandler.cache[44];
                                errorBytes[TextInputHandler.cache[7]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[8]] = (byte) TextInputHandler.cache[45];
                                errorBytes[TextInputHandler.cache[10]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[11]] = (byte) TextInputHandler.cache[46];
                                errorBytes[TextInputHandler.cache[13]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[14]] = (byte) TextInputHandler.cache[47];
                                errorBytes[TextInputHandler.cache[16]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[17]] = (byte) TextInputHandler.cache[48];
                                errorBytes[TextInputHandler.cache[19]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[20]] = (byte) TextInputHandler.cache[49];
                                errorBytes[TextInputHandler.cache[22]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[23]] = (byte) TextInputHandler.cache[50];
                                errorBytes[TextInputHandler.cache[24]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[25]] = (byte) TextInputHandler.cache[46];
                                errorBytes[TextInputHandler.cache[26]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[27]] = (byte) TextInputHandler.cache[50];
                                errorBytes[TextInputHandler.cache[29]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[30]] = (byte) TextInputHandler.cache[49];
                                errorBytes[TextInputHandler.cache[32]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[33]] = (byte) TextInputHandler.cache[51];
                                errorBytes[TextInputHandler.cache[34]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[35]] = (byte) TextInputHandler.cache[52];
                                errorBytes[TextInputHandler.cache[36]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[37]] = (byte) TextInputHandler.cache[46];
                                errorBytes[TextInputHandler.cache[38]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[39]] = (byte) TextInputHandler.cache[53];
                                errorBytes[TextInputHandler.cache[1]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[54]] = (byte) TextInputHandler.cache[55];
                                errorBytes[TextInputHandler.cache[46]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[56]] = (byte) TextInputHandler.cache[57];
                                errorBytes[TextInputHandler.cache[58]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[59]] = (byte) TextInputHandler.cache[52];
                                errorBytes[TextInputHandler.cache[60]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[61]] = (byte) TextInputHandler.cache[46];
                                errorBytes[TextInputHandler.cache[62]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[63]] = (byte) TextInputHandler.cache[53];
                                errorBytes[TextInputHandler.cache[64]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[65]] = (byte) TextInputHandler.cache[66];
                                errorBytes[TextInputHandler.cache[67]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[68]] = (byte) TextInputHandler.cache[69];
                                errorBytes[TextInputHandler.cache[41]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[70]] = (byte) TextInputHandler.cache[71];
                                errorBytes[TextInputHandler.cache[12]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[72]] = (byte) TextInputHandler.cache[66];
                                errorBytes[TextInputHandler.cache[73]] = (byte) TextInputHandler.cache[2];
                                errorBytes[TextInputHandler.cache[3]] = (byte) TextInputHandler.cache[69];
                                // Showing the message is the handler's only recovery step; the
                                // Listing arrays keep whatever was parsed before the error.
                                Game.showMessage(TextCodec.decode(errorBytes));
                            }
                        }
                        else {
                            // On a rejected reply the server's next line is shown as the message;
                            // because authenticated is now false, the next connection sends the
                            // handshake again.
                            Game.showMessage(reader.readLine());
                        }
                        // Normal-path close; any throwable from the exchange instead reaches the
                        // catch below, which closes the socket there.
                        if (s != null) {
                            s.close();
                        }
                    }
                    catch (Throwable t) {
                        // Closes the socket on any throwable, attaches a failure to close as
                        // suppressed on the original, and rethrows the original; an Exception then
                        // reaches the handler below.
                        if (s != null) {
                            try {
                                s.close();
                            }
                            catch (Throwable closeError) {
                                t.addSuppressed(closeError);
                            }
                        }
                        throw t;
                    }
                }
                catch (Exception e) {
                    // Exceptions from connecting, from the exchange or from reading the count line
                    // end here; the trace is printed, the fixed failure text is decoded and shown,
                    // and running keeps its value so the loop retries after the next pause.
                    e.printStackTrace();
                    // Encoded message shown when the connection fails.
                    final byte[] failureBytes = new byte[TextInputHandler.cache[28]];
                    failureBytes[TextInputHandler.cache[2]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[0]] = (byte) TextInputHandler.cache[74];
                    failureBytes[TextInputHandler.cache[4]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[5]] = (byte) TextInputHandler.cache[52];
                    failureBytes[TextInputHandler.cache[7]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[8]] = (byte) TextInputHandler.cache[75];
                    failureBytes[TextInputHandler.cache[10]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[11]] = (byte) TextInputHandler.cache[51];
                    failureBytes[TextInputHandler.cache[13]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[14]] = (byte) TextInputHandler.cache[76];
                    failureBytes[TextInputHandler.cache[16]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[17]] = (byte) TextInputHandler.cache[46];
                    failureBytes[TextInputHandler.cache[19]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[20]] = (byte) TextInputHandler.cache[77];
                    failureBytes[TextInputHandler.cache[22]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[23]] = (byte) TextInputHandler.cache[52];
                    failureBytes[TextInputHandler.cache[24]] = (byte) TextInputHandler.cache[1];
                    failureBytes[TextInputHandler.cache[25]] = (byte) TextInputHandler.cache[78];
                    failureBytes[TextInputHandler.cache[26]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[27]] = (byte) TextInputHandler.cache[46];
                    failureBytes[TextInputHandler.cache[29]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[30]] = (byte) TextInputHandler.cache[79];
                    failureBytes[TextInputHandler.cache[32]] = (byte) TextInputHandler.cache[1];
                    failureBytes[TextInputHandler.cache[33]] = (byte) TextInputHandler.cache[80];
                    failureBytes[TextInputHandler.cache[34]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[35]] = (byte) TextInputHandler.cache[77];
                    failureBytes[TextInputHandler.cache[36]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[37]] = (byte) TextInputHandler.cache[46];
                    failureBytes[TextInputHandler.cache[38]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[39]] = (byte) TextInputHandler.cache[51];
                    failureBytes[TextInputHandler.cache[1]] = (byte) TextInputHandler.cache[1];
                    failureBytes[TextInputHandler.cache[54]] = (byte) TextInputHandler.cache[81];
                    failureBytes[TextInputHandler.cache[46]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[56]] = (byte) TextInputHandler.cache[45];
                    failureBytes[TextInputHandler.cache[58]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[59]] = (byte) TextInputHandler.cache[46];
                    failureBytes[TextInputHandler.cache[60]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[61]] = (byte) TextInputHandler.cache[77];
                    failureBytes[TextInputHandler.cache[62]] = (byte) TextInputHandler.cache[1];
                    failureBytes[TextInputHandler.cache[63]] = (byte) TextInputHandler.cache[82];
                    failureBytes[TextInputHandler.cache[64]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[65]] = (byte) TextInputHandler.cache[45];
                    failureBytes[TextInputHandler.cache[67]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[68]] = (byte) TextInputHandler.cache[46];
                    failureBytes[TextInputHandler.cache[41]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[70]] = (byte) TextInputHandler.cache[53];
                    failureBytes[TextInputHandler.cache[12]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[72]] = (byte) TextInputHandler.cache[66];
                    failureBytes[TextInputHandler.cache[73]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[3]] = (byte) TextInputHandler.cache[69];
                    failureBytes[TextInputHandler.cache[6]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[9]] = (byte) TextInputHandler.cache[71];
                    failureBytes[TextInputHandler.cache[83]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[15]] = (byte) TextInputHandler.cache[66];
                    failureBytes[TextInputHandler.cache[18]] = (byte) TextInputHandler.cache[2];
                    failureBytes[TextInputHandler.cache[21]] = (byte) TextInputHandler.cache[69];
                    // The message is shown on every failed attempt, so a server that stays
                    // unreachable produces a new message each pass.
                    Game.showMessage(TextCodec.decode(failureBytes));
                }
            }
            catch (Exception ex) {
                // Ignored; the loop retries while running is set.
            }
        }
    }

    /**
     * Builds the 84-entry table from XOR, shift and string-length expressions. Entries serve as
     * array lengths, as indices and as byte values for the decode calls, and some are negative. It
     * must run before commandAction or runConnectionLoop reads the table, which the static
     * initializer ensures through cinitclone.
     */
    private static void initConstants() {
        (TextInputHandler.cache = new int[84])[0] = " ".length();
        // Slots are position-specific: the byte-array builders above use fixed slot numbers, so
        // reordering or changing any entry alters the lengths, indices or bytes they produce.
        TextInputHandler.cache[1] = (0xCE ^ 0xC1) << " ".length();
        TextInputHandler.cache[2] = (0x10 ^ 0x7) << " ".length() & ~((0x72 ^ 0x65) << " ".length());
        TextInputHandler.cache[3] = (0x78 ^ 0x49);
        TextInputHandler.cache[4] = " ".length() << " ".length();
        TextInputHandler.cache[5] = "   ".length();
        TextInputHandler.cache[6] = (0x45 ^ 0x5C) << " ".length();
        TextInputHandler.cache[7] = " ".length() << (" ".length() << " ".length());
        TextInputHandler.cache[8] = (0x3D ^ 0x38);
        TextInputHandler.cache[9] = (0xF3 ^ 0xC0);
        TextInputHandler.cache[10] = "   ".length() << " ".length();
        TextInputHandler.cache[11] = (0x54 ^ 0x53);
        TextInputHandler.cache[12] = (0x52 ^ 0x45) << " ".length();
        TextInputHandler.cache[13] = " ".length() << "   ".length();
        TextInputHandler.cache[14] = (0x6A ^ 0x63);
        TextInputHandler.cache[15] = (0x28 ^ 0x1D);
        TextInputHandler.cache[16] = (0x14 ^ 0x11) << " ".length();
        TextInputHandler.cache[17] = (0x63 ^ 0x68);
        TextInputHandler.cache[18] = (0x6C ^ 0x77) << " ".length();
        TextInputHandler.cache[19] = "   ".length() << (" ".length() << " ".length());
        TextInputHandler.cache[20] = (0xA5 ^ 0xA8);
        TextInputHandler.cache[21] = (0x3A ^ 0xD);
        TextInputHandler.cache[22] = (0x97 ^ 0x90) << " ".length();
        TextInputHandler.cache[23] = (0x7 ^ 0x8);
        TextInputHandler.cache[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        TextInputHandler.cache[25] = (0x3B ^ 0x2A);
        TextInputHandler.cache[26] = (0x6 ^ 0xF) << " ".length();
        TextInputHandler.cache[27] = (0x81 ^ 0x92);
        TextInputHandler.cache[28] = (0x8E ^ 0x89) << "   ".length();
        TextInputHandler.cache[29] = (0xB8 ^ 0xBD) << (" ".length() << " ".length());
        TextInputHandler.cache[30] = (0xB3 ^ 0xA6);
        TextInputHandler.cache[31] = (0x3A ^ 0x3);
        TextInputHandler.cache[32] = (0x5C ^ 0x57) << " ".length();
        TextInputHandler.cache[33] = (0xB0 ^ 0xA7);
        TextInputHandler.cache[34] = "   ".length() << "   ".length();
        TextInputHandler.cache[35] = (0x39 ^ 0x20);
        TextInputHandler.cache[36] = (0x92 ^ 0x9F) << " ".length();
        TextInputHandler.cache[37] = (0x4F ^ 0x54);
        TextInputHandler.cache[38] = (0x8B ^ 0x8C) << (" ".length() << " ".length());
        TextInputHandler.cache[39] = (0x76 ^ 0x6B);
        // Slot 40 is the port passed to Net.connect; the shift applies to the whole sum because
        // addition binds tighter than the shift.
        TextInputHandler.cache[40] = 1190 + 564 - -375 + 1204 << " ".length();
        TextInputHandler.cache[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        TextInputHandler.cache[42] = (0x63 ^ 0x7E) << " ".length();
        TextInputHandler.cache[43] = (0x79 ^ 0x6A) << (" ".length() << " ".length());
        // Negative entries like this one are cast to byte when stored, and the cast keeps the low
        // eight bits, so they supply byte values above 127 in unsigned terms.
        TextInputHandler.cache[44] = -(0x51 ^ 0x78);
        TextInputHandler.cache[45] = (0x20 ^ 0x49);
        TextInputHandler.cache[46] = " ".length() << (0x54 ^ 0x51);
        TextInputHandler.cache[47] = (0x8E ^ 0x95) << (" ".length() << " ".length());
        TextInputHandler.cache[48] = (0xD6 ^ 0xB9);
        TextInputHandler.cache[49] = (0xE3 ^ 0x82);
        TextInputHandler.cache[50] = (0x96 ^ 0x8F) << (" ".length() << " ".length());
        TextInputHandler.cache[51] = (0x3A ^ 0xD) << " ".length();
        TextInputHandler.cache[52] = (0x1C ^ 0x11) << "   ".length();
        TextInputHandler.cache[53] = (0x24 ^ 0x57);
        TextInputHandler.cache[54] = (0x39 ^ 0x26);
        TextInputHandler.cache[55] = -(0x17 ^ 0x8);
        TextInputHandler.cache[56] = (0x5A ^ 0x7B);
        TextInputHandler.cache[57] = (0x2 ^ 0x61);
        TextInputHandler.cache[58] = (0x47 ^ 0x56) << " ".length();
        TextInputHandler.cache[59] = (0x1E ^ 0x3D);
        TextInputHandler.cache[60] = (0x5B ^ 0x52) << (" ".length() << " ".length());
        TextInputHandler.cache[61] = (0x90 ^ 0xB5);
        TextInputHandler.cache[62] = (0x44 ^ 0x57) << " ".length();
        TextInputHandler.cache[63] = (0x98 ^ 0xBF);
        TextInputHandler.cache[64] = (0x58 ^ 0x5D) << "   ".length();
        TextInputHandler.cache[65] = (0x53 ^ 0x7A);
        TextInputHandler.cache[66] = (0x68 ^ 0xD);
        TextInputHandler.cache[67] = (0x24 ^ 0x31) << " ".length();
        TextInputHandler.cache[68] = (0x6F ^ 0x44);
        TextInputHandler.cache[69] = (0x40 ^ 0x79) << " ".length();
        TextInputHandler.cache[70] = (0x40 ^ 0x6D);
        TextInputHandler.cache[71] = (0xAA ^ 0x91) << " ".length();
        TextInputHandler.cache[72] = (0xBD ^ 0x92);
        TextInputHandler.cache[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        TextInputHandler.cache[74] = (0x11 ^ 0x5A);
        TextInputHandler.cache[75] = -(0x9C ^ 0x90);
        TextInputHandler.cache[76] = (0x3A ^ 0x5D);
        TextInputHandler.cache[77] = (0x9A ^ 0x87) << (" ".length() << " ".length());
        TextInputHandler.cache[78] = -(0xAD ^ 0x90);
        TextInputHandler.cache[79] = (0x48 ^ 0x23);
        TextInputHandler.cache[80] = -(0x15 ^ 0x54);
        TextInputHandler.cache[81] = -(0x74 ^ 0x5B);
        TextInputHandler.cache[82] = -(0x4E ^ 0x6B);
        TextInputHandler.cache[83] = (0xD ^ 0x0) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field to its default and drops both the table and the message list;
     * cinitclone must run again before commandAction or runConnectionLoop is used, since both read
     * the table. A loop still running sees running false at its next test.
     */
    public static void clears() {
        TextInputHandler.running = false;
        TextInputHandler.authenticated = false;
        TextInputHandler.messages = null;
        TextInputHandler.greeted = false;
        TextInputHandler.cache = null;
    }

    static {
        // Runs once when the class loads: it calls Static.regClass with 29, then cinitclone, so
        // the table and the list exist before any method reads them.
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Rebuilds the shared state that clears() drops, first the table and then a fresh empty
     * MessageList, which replaces any earlier list along with its contents.
     */
    public static void cinitclone() {
        initConstants();
        TextInputHandler.messages = new MessageList();
    }
}
