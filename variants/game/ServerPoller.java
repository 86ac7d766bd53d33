/*
 * Polls a remote server in a background loop and feeds its replies into the game's shared static
 * state, and also handles the commands of a text-entry screen. pollServer sleeps, opens a socket
 * to a host decoded from bytes, and sends ClientInfo.handshake until authorized. It compares the
 * first reply line with a decoded status. On a match it reads inbox text, a list of entries and
 * catalog records into Inbox, entryList and Catalog, then refreshes dependent state; otherwise it
 * shows the server's next line. The flags pollActive, authorized and requestSent carry state
 * between passes, and the constants table built by cinitclone must exist before any method reads
 * it.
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
 * Serves two roles: a listener for a TextBox's commands through its instance, and a static polling
 * loop whose state lives in public static fields read and written by other classes.
 */
public final class ServerPoller
implements CommandListener {
    /**
     * Screen that receives the confirmed text and whose fullScreen flag is kept in step with the
     * canvas after each command.
     */
    private MainScreen owner;
    /**
     * Text box whose current contents are passed to the owner when the confirm command fires.
     */
    private final TextBox textBox;
    /**
     * Loop condition for pollServer, checked once before each pass, so a change takes effect only
     * after the current pass finishes.
     */
    public static boolean pollActive;
    /**
     * True after a pass whose status line matched the expected value; while false, each pass sends
     * the handshake again.
     */
    public static boolean authorized;
    /**
     * Receives one trimmed element per separated part of the entry line on each authorized pass;
     * it is created by cinitclone and nulled by clears.
     */
    public static EntryList entryList;
    /**
     * Set once a handshake has been written; from then on the waiting screen is no longer shown at
     * the start of a pass.
     */
    public static boolean requestSent;
    /**
     * Table filled by constructor() and read everywhere else as array lengths, array indices and
     * byte values.
     */
    private static int[] constants;

    /**
     * Only stores references; the listener does nothing until the platform delivers a command.
     */
    ServerPoller(MainScreen owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Only the confirm command submits text; any other command falls through and just returns
        // to the canvas, discarding the entry.
        if (command.getLabel().equals(Labels.confirm)) {
            this.owner.submitText(this.textBox.getString());
        }
        // Both paths restore the game canvas and then re-apply full-screen mode, because switching
        // displays does not carry the mode over.
        Display.getDisplay(MainScreen.midlet).setCurrent(MainScreen.canvas);
        MainScreen.canvas.setFullScreenMode(constants[0] != 0);
        // Mirrors the value just passed to setFullScreenMode so the owner's flag matches the
        // canvas.
        this.owner.fullScreen = constants[0] != 0;
    }

    /**
     * Blocks its caller until pollActive turns false, so it is meant to run on its own thread.
     * Each pass is one connection: connect, optionally send the handshake, read a status line,
     * then either parse a full update or show the server's message.
     */
    public static void pollServer() {
        while (pollActive) {
            try {
                // The waiting screen appears on every pass until the first handshake has been
                // sent.
                if (!requestSent) {
                    GameState.showWaiting();
                }
                // Waits 3120 ms (about 3.1 seconds) before every attempt, including the first. An
                // interrupt lands in the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                // Builds the host name as a byte array whose length and slots come from the
                // constants table, then turns it into a String with StringDecoder.decode; the same
                // pattern is used for every literal below.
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
                String host = StringDecoder.decode(hostBytes);
                // The port comes from the same table, so host and port change only through
                // constructor().
                int port = constants[40];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeds or throws, so every pass opens a fresh connection.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is the autoflush flag; with it set, println pushes the
                    // handshake out before the blocking readLine below.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while not yet authorized; a later pass that loses
                    // authorization sends it again.
                    if (!authorized) {
                        printWriter.println(ClientInfo.handshake);
                        requestSent = constants[0] != 0;
                    }
                    // If the server closes the stream first, readLine returns null and trim throws
                    // NullPointerException, which the catch below turns into the failure message.
                    String status = bufferedReader.readLine().trim();
                    // Two-slot array decoded into the status string that a successful reply must
                    // equal after trimming.
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[2]] = (byte) constants[2];
                    expectedBytes[constants[0]] = (byte) constants[3];
                    // Recomputed on every pass, so a mismatch clears authorization and re-enables
                    // the handshake for the next pass.
                    authorized = status.equals(StringDecoder.decode(expectedBytes));
                    if (authorized) {
                        // An authorized reply has a fixed line order: header, line count, that
                        // many body lines, footer, item line, entry line. Reading out of this
                        // order would misparse every later field.
                        String header = bufferedReader.readLine();
                        String countLine = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException into the outer catch; a
                        // count of zero or less leaves the body empty.
                        int lineCount = Integer.parseInt(countLine);
                        StringBuffer body = new StringBuffer();
                        for (int i = constants[2]; i < lineCount; ++i) {
                            // Each body line is followed by the decoded joiner. With count 2 and
                            // lines "a" and "b", the body is "a", joiner, "b", joiner, so it keeps
                            // a trailing joiner.
                            StringBuffer appended = body.append(bufferedReader.readLine());
                            byte[] joinerBytes = new byte[constants[4]];
                            joinerBytes[constants[2]] = (byte) constants[2];
                            joinerBytes[constants[0]] = (byte) constants[16];
                            appended.append(StringDecoder.decode(joinerBytes));
                        }
                        String footer = bufferedReader.readLine();
                        // Header, body and footer are added as three consecutive elements; earlier
                        // elements are kept, so each authorized pass adds three more.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        // The item line comes before the entry line on the wire, although the
                        // entries are handled first below.
                        String itemData = bufferedReader.readLine();
                        String entryData = bufferedReader.readLine();
                        byte[] separatorBytes = new byte[constants[4]];
                        separatorBytes[constants[2]] = (byte) constants[2];
                        separatorBytes[constants[0]] = (byte) constants[41];
                        // Splits on a separator decoded from constants[41]; each part is trimmed
                        // before being added, and entryList is not cleared first.
                        String[] entryParts = TextUtil.split(entryData, StringDecoder.decode(separatorBytes));
                        for (int i = constants[2]; i < entryParts.length; ++i) {
                            entryList.addElement(entryParts[i].trim());
                        }
                        // Drops the cached value before the catalog is rebuilt and
                        // GameState.reload runs.
                        GameState.cached = null;
                        // Only failures while parsing the catalog or refreshing land in the inner
                        // catch; they show an error message and leave pollActive unchanged, so the
                        // loop runs again.
                        try {
                            byte[] itemSeparatorBytes = new byte[constants[4]];
                            itemSeparatorBytes[constants[2]] = (byte) constants[2];
                            itemSeparatorBytes[constants[0]] = (byte) constants[41];
                            // Items use the same separator slot, constants[41], as the entry line.
                            String[] items = TextUtil.split(itemData, StringDecoder.decode(itemSeparatorBytes));
                            // All five parallel arrays are replaced and sized to the item count
                            // before filling. A failure midway leaves later slots at their
                            // defaults: null names and titles, zero values, kinds and order.
                            Catalog.names = new String[items.length];
                            Catalog.titles = new String[items.length];
                            Catalog.values = new short[items.length];
                            Catalog.kinds = new byte[items.length];
                            Catalog.order = new int[items.length];
                            for (int i = constants[2]; i < items.length; ++i) {
                                String item = items[i].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                fieldSeparatorBytes[constants[0]] = (byte) constants[42];
                                // Each item must split into at least four fields, or indexing
                                // throws into the inner catch.
                                String[] fields = TextUtil.split(item, StringDecoder.decode(fieldSeparatorBytes));
                                Catalog.names[i] = fields[constants[2]];
                                Catalog.titles[i] = fields[constants[0]];
                                // Short.parseShort accepts only -32768 to 32767 and Byte.parseByte
                                // only -128 to 127; anything else throws NumberFormatException
                                // into the inner catch.
                                Catalog.values[i] = Short.parseShort(fields[constants[4]]);
                                Catalog.kinds[i] = Byte.parseByte(fields[constants[5]]);
                                // Order starts as the identity mapping, so item 2 gets order[2] =
                                // 2.
                                Catalog.order[i] = i;
                            }
                            // Runs only after every array slot is filled: catalog, then layout,
                            // then state reload, then the view refresh.
                            Catalog.update();
                            Layout.rebuild();
                            GameState.reload();
                            GameState.view.refresh();
                            // The while condition reads this flag at the top of the next pass,
                            // which decides whether polling continues after a complete update.
                            pollActive = constants[2] != 0;
                        } catch (Exception exception) {
                            // Builds and shows the message for a failed catalog parse, using the
                            // same slot-by-slot byte scheme as the host.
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
                            GameState.showMessage(StringDecoder.decode(errorBytes));
                        }
                    } else {
                        // An unauthorized reply's next line is shown as is; if the stream has
                        // ended this passes null to showMessage.
                        GameState.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Reached for connection, read and count-parse failures outside the inner try;
                    // the stack trace is printed before a decoded failure message is shown.
                    exception.printStackTrace();
                    // The failure message's length and bytes come from the constants table, like
                    // every other literal here.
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
                    GameState.showMessage(StringDecoder.decode(failureBytes));
                }
            }
            catch (Exception ignored) {
                // try again on the next pass
            }
        }
    }

    /**
     * Fills the 84-slot table that every other method reads. Each entry is computed from XORs,
     * shifts and string lengths, so the results appear only at run time. It must run before
     * pollServer or commandAction, which happens through cinitclone.
     */
    private static void constructor() {
        ServerPoller.constants = new int[84];
        // Several of these slots are used both as array indices and as lengths, so changing one
        // shifts every array built from it.
        ServerPoller.constants[0] = " ".length();
        ServerPoller.constants[1] = (0xce ^ 0xc1) << " ".length();
        ServerPoller.constants[2] = (0x10 ^ 7) << " ".length() & ~((0x72 ^ 0x65) << " ".length());
        ServerPoller.constants[3] = 0x78 ^ 0x49;
        ServerPoller.constants[4] = " ".length() << " ".length();
        ServerPoller.constants[5] = "   ".length();
        ServerPoller.constants[6] = (0x45 ^ 0x5c) << " ".length();
        ServerPoller.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerPoller.constants[8] = 0x3d ^ 0x38;
        ServerPoller.constants[9] = 0xf3 ^ 0xc0;
        ServerPoller.constants[10] = "   ".length() << " ".length();
        ServerPoller.constants[11] = 0x54 ^ 0x53;
        ServerPoller.constants[12] = (0x52 ^ 0x45) << " ".length();
        ServerPoller.constants[13] = " ".length() << "   ".length();
        ServerPoller.constants[14] = 0x6a ^ 0x63;
        ServerPoller.constants[15] = 0x28 ^ 0x1d;
        ServerPoller.constants[16] = (0x14 ^ 0x11) << " ".length();
        ServerPoller.constants[17] = 0x63 ^ 0x68;
        ServerPoller.constants[18] = (0x6c ^ 0x77) << " ".length();
        ServerPoller.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerPoller.constants[20] = 0xa5 ^ 0xa8;
        ServerPoller.constants[21] = 0x3a ^ 0xd;
        ServerPoller.constants[22] = (0x97 ^ 0x90) << " ".length();
        ServerPoller.constants[23] = 7 ^ 8;
        ServerPoller.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerPoller.constants[25] = 0x3b ^ 0x2a;
        ServerPoller.constants[26] = (6 ^ 0xf) << " ".length();
        ServerPoller.constants[27] = 0x81 ^ 0x92;
        ServerPoller.constants[28] = (0x8e ^ 0x89) << "   ".length();
        ServerPoller.constants[29] = (0xb8 ^ 0xbd) << (" ".length() << " ".length());
        ServerPoller.constants[30] = 0xb3 ^ 0xa6;
        ServerPoller.constants[31] = 0x3a ^ 3;
        ServerPoller.constants[32] = (0x5c ^ 0x57) << " ".length();
        ServerPoller.constants[33] = 0xb0 ^ 0xa7;
        ServerPoller.constants[34] = "   ".length() << "   ".length();
        ServerPoller.constants[35] = 0x39 ^ 0x20;
        ServerPoller.constants[36] = (0x92 ^ 0x9f) << " ".length();
        ServerPoller.constants[37] = 0x4f ^ 0x54;
        ServerPoller.constants[38] = (0x8b ^ 0x8c) << (" ".length() << " ".length());
        ServerPoller.constants[39] = 0x76 ^ 0x6b;
        // The port read by pollServer; the leading sum is evaluated before the shift because Java
        // gives shift lower precedence than addition.
        ServerPoller.constants[40] = 1190 + 564 - -375 + 1204 << " ".length();
        ServerPoller.constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        ServerPoller.constants[42] = (0x63 ^ 0x7e) << " ".length();
        ServerPoller.constants[43] = (0x79 ^ 0x6a) << (" ".length() << " ".length());
        // Negated entries stay negative when cast to byte, so they give bytes below zero for
        // StringDecoder.decode.
        ServerPoller.constants[44] = -(0x51 ^ 0x78);
        ServerPoller.constants[45] = 0x20 ^ 0x49;
        ServerPoller.constants[46] = " ".length() << (0x54 ^ 0x51);
        ServerPoller.constants[47] = (0x8e ^ 0x95) << (" ".length() << " ".length());
        ServerPoller.constants[48] = 0xd6 ^ 0xb9;
        ServerPoller.constants[49] = 0xe3 ^ 0x82;
        ServerPoller.constants[50] = (0x96 ^ 0x8f) << (" ".length() << " ".length());
        ServerPoller.constants[51] = (0x3a ^ 0xd) << " ".length();
        ServerPoller.constants[52] = (0x1c ^ 0x11) << "   ".length();
        ServerPoller.constants[53] = 0x24 ^ 0x57;
        ServerPoller.constants[54] = 0x39 ^ 0x26;
        ServerPoller.constants[55] = -(0x17 ^ 8);
        ServerPoller.constants[56] = 0x5a ^ 0x7b;
        ServerPoller.constants[57] = 2 ^ 0x61;
        ServerPoller.constants[58] = (0x47 ^ 0x56) << " ".length();
        ServerPoller.constants[59] = 0x1e ^ 0x3d;
        ServerPoller.constants[60] = (0x5b ^ 0x52) << (" ".length() << " ".length());
        ServerPoller.constants[61] = 0x90 ^ 0xb5;
        ServerPoller.constants[62] = (0x44 ^ 0x57) << " ".length();
        ServerPoller.constants[63] = 0x98 ^ 0xbf;
        ServerPoller.constants[64] = (0x58 ^ 0x5d) << "   ".length();
        ServerPoller.constants[65] = 0x53 ^ 0x7a;
        ServerPoller.constants[66] = 0x68 ^ 0xd;
        ServerPoller.constants[67] = (0x24 ^ 0x31) << " ".length();
        ServerPoller.constants[68] = 0x6f ^ 0x44;
        ServerPoller.constants[69] = (0x40 ^ 0x79) << " ".length();
        ServerPoller.constants[70] = 0x40 ^ 0x6d;
        ServerPoller.constants[71] = (0xaa ^ 0x91) << " ".length();
        ServerPoller.constants[72] = 0xbd ^ 0x92;
        ServerPoller.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerPoller.constants[74] = 0x11 ^ 0x5a;
        ServerPoller.constants[75] = -(0x9c ^ 0x90);
        ServerPoller.constants[76] = 0x3a ^ 0x5d;
        ServerPoller.constants[77] = (0x9a ^ 0x87) << (" ".length() << " ".length());
        ServerPoller.constants[78] = -(0xad ^ 0x90);
        ServerPoller.constants[79] = 0x48 ^ 0x23;
        ServerPoller.constants[80] = -(0x15 ^ 0x54);
        ServerPoller.constants[81] = -(0x74 ^ 0x5b);
        ServerPoller.constants[82] = -(0x4e ^ 0x6b);
        ServerPoller.constants[83] = (0xd ^ 0) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field to its default. After this, pollServer and commandAction throw
     * NullPointerException when they read the table until cinitclone runs again.
     */
    public static void clears() {
        pollActive = false;
        authorized = false;
        entryList = null;
        requestSent = false;
        // Nulling the table also means a loop still running fails on its next table read, which
        // the outermost catch in pollServer swallows.
        ServerPoller.constants = null;
    }

    /**
     * Rebuilds the table and a new, empty entryList; the three flags keep whatever values they
     * had.
     */
    public static void cinitclone() {
        ServerPoller.constructor();
        entryList = new EntryList();
    }

    static {
        // Registers the class with id 29 and builds the table, so it is ready before any static
        // member is first used.
        Static.regClass(29);
        ServerPoller.cinitclone();
    }
}
