/*
 * Runs a background loop that keeps connecting to a server until it has logged in and loaded its
 * data, and also handles the text-entry command that returns the display to the game canvas. Each
 * pass waits, opens a socket to a host and port built from the constants table, and sends the
 * account's login line while not yet authenticated. It then reads a status line, and on acceptance
 * reads a reply whose lines go to Inbox.messages, users and the parallel Records arrays before the
 * store, screen and menu are refreshed. The static flags are shared with the rest of the game, and
 * clears drops the table, so cinitclone must run again before the loop or commandAction read
 * constants.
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
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * Listens for the commands of one TextBox, and holds as static fields the connection state that
 * the loop, commandAction and clears share.
 */
public final class ServerLink implements CommandListener {
   /**
    * Receives the submitted text, and has its inputFinished flag set on every command.
    */
   private GameController controller;
   private final TextBox input;
   /**
    * Loop condition of runConnectLoop, checked only at the top of each pass, so clearing it
    * elsewhere stops the loop only after the current pass ends.
    */
   public static boolean running;
   /**
    * Recomputed from every status line, and kept across passes: while it is false each pass sends
    * the login line, and once it is true a later connection skips the login line but still expects
    * a status line.
    */
   public static boolean authenticated;
   /**
    * Created empty by cinitclone and only appended to here, with no removal or de-duplication;
    * clears sets it to null, so a loop pass that reaches addElement after clears throws, and the
    * outer catch swallows the error.
    */
   public static Vector users;
   /**
    * Set as soon as the login line is sent; while it is false each pass shows the connecting
    * screen before sleeping.
    */
   public static boolean greeted;
   // Lookup table from which the encoded strings and numbers are built
   private static int[] constants;

   /**
    * Any command closes the text box, but only a command whose label equals Texts.confirmLabel
    * submits the entered text; labels are compared by value, not by Command identity.
    */
   @Override
   public final void commandAction(Command command, Displayable displayable) {
      if (command.getLabel().equals(Texts.confirmLabel)) {
         controller.submitText(this.input.getString());
      }
      // The display always goes back to the game canvas, whether or not text was submitted.
      Display.getDisplay(GameController.midlet).setCurrent(GameController.canvas);
      // Full-screen mode and inputFinished take the same constant test, so the canvas state and
      // the controller flag always agree; reading the table here needs initConstants to have run,
      // so after clears this line throws NullPointerException.
      GameController.canvas.setFullScreenMode(ServerLink.constants[0] != 0);
      controller.inputFinished = (ServerLink.constants[0] != 0);
   }

   /**
    * Stores both references as given, without copying; the TextBox is read only when a command
    * arrives.
    */
   ServerLink(final GameController controller, final TextBox textBox) {
      this.controller = controller;
      this.input = textBox;
   }

   // Polls the server until its data has been received and loaded
   public static void runConnectLoop() {
      // A failure outside the socket block, such as an interrupted sleep or a null table, is
      // swallowed by the outer catch, and the loop simply tries again while running holds.
      while (ServerLink.running) {
         try {
            if (!greeted) {
               GameScreen.showConnecting();
            }
            // The fixed wait comes before every attempt, including the first, so even a first
            // success is delayed by it, and it also spaces out retries after errors.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte: the buffer length and every position and
            // value come from the table, and every other store writes constants[2];
            // TextCodec.decode then turns the bytes into the host string.
            final byte[] buffer = new byte[ServerLink.constants[1]];
            buffer[ServerLink.constants[2]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[0]] = (byte)ServerLink.constants[3];
            buffer[ServerLink.constants[4]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[5]] = (byte)ServerLink.constants[6];
            buffer[ServerLink.constants[7]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[8]] = (byte)ServerLink.constants[9];
            buffer[ServerLink.constants[10]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[11]] = (byte)ServerLink.constants[12];
            buffer[ServerLink.constants[13]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[14]] = (byte)ServerLink.constants[15];
            buffer[ServerLink.constants[16]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[17]] = (byte)ServerLink.constants[18];
            buffer[ServerLink.constants[19]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[20]] = (byte)ServerLink.constants[21];
            buffer[ServerLink.constants[22]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[23]] = (byte)ServerLink.constants[12];
            buffer[ServerLink.constants[24]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[25]] = (byte)ServerLink.constants[21];
            buffer[ServerLink.constants[26]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[27]] = (byte)ServerLink.constants[28];
            buffer[ServerLink.constants[29]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[30]] = (byte)ServerLink.constants[31];
            buffer[ServerLink.constants[32]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[33]] = (byte)ServerLink.constants[12];
            buffer[ServerLink.constants[34]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[35]] = (byte)ServerLink.constants[6];
            buffer[ServerLink.constants[36]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[37]] = (byte)ServerLink.constants[9];
            buffer[ServerLink.constants[38]] = (byte)ServerLink.constants[2];
            buffer[ServerLink.constants[39]] = (byte)ServerLink.constants[3];
            final String front = TextCodec.decode(buffer);
            // The port is also taken from the table; see the arithmetic in initConstants.
            final int constant = ServerLink.constants[40];
            // Try-with-resources closes the socket on every exit path, including exceptions, so
            // each pass works over a fresh connection.
            try (Socket open = NetUtil.openSocket(front, constant)) {
               final OutputStream outStream = open.getOutputStream();
               // The autoflush flag comes from the same constant test as in commandAction; println
               // reaches the server at once only when that test is true, otherwise the login line
               // stays in the writer's buffer.
               final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), ServerLink.constants[0] != 0);
               final InputStream inputStream = open.getInputStream();
               final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!ServerLink.authenticated) {
                  writer.println(Account.loginLine);
                  // Set right after sending, before any reply, so the connecting screen stays
                  // hidden on later passes even if this login is rejected.
                  ServerLink.greeted = (ServerLink.constants[0] != 0);
               }
               // At end of stream readLine returns null and trim throws NullPointerException,
               // which lands in the catch below and shows the connection error message.
               final String trim = reader.readLine().trim();
               // Acceptance means the trimmed status line equals a two-byte decoded string; any
               // other line counts as a rejection.
               ServerLink.authenticated = trim.equals(TextCodec.decode(new byte[] { (byte)ServerLink.constants[2], (byte)ServerLink.constants[3] }));
               if (ServerLink.authenticated) {
                  // After acceptance the reply must come in this order: header, count, that many
                  // body lines, trailer, record list, user list; the reads below follow that order
                  // exactly.
                  final String header = reader.readLine();
                  final String s = reader.readLine();
                  // A non-numeric count throws NumberFormatException, caught below; a count of
                  // zero or less skips the loop and gives an empty body.
                  final int parseInt = Integer.parseInt(s);
                  final StringBuffer sb = new StringBuffer();
                  for (int i = ServerLink.constants[2]; i < parseInt; ++i) {
                     // Each body line is followed by a decoded separator, so the separator also
                     // ends the last line: a count of 2 with lines a and b gives a, separator, b,
                     // separator.
                     sb.append(reader.readLine()).append(TextCodec.decode(new byte[] { (byte)ServerLink.constants[2], (byte)ServerLink.constants[16] }));
                  }
                  final String s2 = reader.readLine();
                  // The header, joined body and trailer are added as three consecutive elements,
                  // in that order.
                  Inbox.messages.addElement(header);
                  Inbox.messages.addElement(sb.toString());
                  Inbox.messages.addElement(s2);
                  // The record list is read before the user list, because of the reply order, but
                  // the users are stored first.
                  final String s3 = reader.readLine();
                  final String s4 = reader.readLine();
                  // Users are added before any record is parsed, so a later record failure still
                  // leaves these names and the Inbox entries in place.
                  final String[] userNames = TextUtil.split(s4, TextCodec.decode(new byte[] { (byte)ServerLink.constants[2], (byte)ServerLink.constants[41] }));
                  for (int j = ServerLink.constants[2]; j < userNames.length; ++j) {
                     ServerLink.users.addElement(userNames[j].trim());
                  }
                  // The selection is cleared before the record arrays are replaced.
                  GameScreen.selection = null;
                  try {
                     final String[] records = TextUtil.split(s3, TextCodec.decode(new byte[] { (byte)ServerLink.constants[2], (byte)ServerLink.constants[41] }));
                     // All five arrays are replaced together, sized to the record count, before
                     // parsing; a failure partway leaves the later slots at their default values.
                     Records.keys = new String[records.length];
                     Records.labels = new String[records.length];
                     Records.values = new short[records.length];
                     Records.kinds = new byte[records.length];
                     Records.indices = new int[records.length];
                     for (int k = ServerLink.constants[2]; k < records.length; ++k) {
                        // Each record needs at least four fields, read at positions constants[2],
                        // [0], [4] and [5]; fewer fields throw ArrayIndexOutOfBoundsException, and
                        // values outside the short range (-32768 to 32767) or byte range (-128 to
                        // 127) throw NumberFormatException, both caught below.
                        final String[] fields = TextUtil.split(records[k].trim(), TextCodec.decode(new byte[] { (byte)ServerLink.constants[2], (byte)ServerLink.constants[42] }));
                        Records.keys[k] = fields[ServerLink.constants[2]];
                        Records.labels[k] = fields[ServerLink.constants[0]];
                        Records.values[k] = Short.parseShort(fields[ServerLink.constants[4]]);
                        Records.kinds[k] = Byte.parseByte(fields[ServerLink.constants[5]]);
                        // Indices start as the identity order 0, 1, 2 and so on, and are filled
                        // before prepare runs.
                        Records.indices[k] = k;
                     }
                     // These four calls run only after every record has parsed, in this order:
                     // prepare, store reload, screen refresh, menu rebuild.
                     Records.prepare();
                     Store.reload();
                     GameScreen.refresh();
                     GameScreen.menu.rebuild();
                     // The only place the loop sets running, reached only after records load
                     // fully; the loop condition reads the new value on its next check.
                     ServerLink.running = (ServerLink.constants[2] != 0);
                  }
                  catch (Exception ex) {
                     // A record or refresh failure shows a message built from the table, in the
                     // same way as the host name, and leaves running unchanged, so the loop
                     // retries; because authenticated stays true, the next pass sends no login
                     // line.
                     final byte[] message = new byte[ServerLink.constants[6]];
                     message[ServerLink.constants[2]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[0]] = (byte)ServerLink.constants[43];
                     message[ServerLink.constants[4]] = (byte)ServerLink.constants[1];
                     message[ServerLink.constants[5]] = (byte)ServerLink.constants[44];
                     message[ServerLink.constants[7]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[8]] = (byte)ServerLink.constants[45];
                     message[ServerLink.constants[10]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[11]] = (byte)ServerLink.constants[46];
                     message[ServerLink.constants[13]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[14]] = (byte)ServerLink.constants[47];
                     message[ServerLink.constants[16]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[17]] = (byte)ServerLink.constants[48];
                     message[ServerLink.constants[19]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[20]] = (byte)ServerLink.constants[49];
                     message[ServerLink.constants[22]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[23]] = (byte)ServerLink.constants[50];
                     message[ServerLink.constants[24]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[25]] = (byte)ServerLink.constants[46];
                     message[ServerLink.constants[26]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[27]] = (byte)ServerLink.constants[50];
                     message[ServerLink.constants[29]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[30]] = (byte)ServerLink.constants[49];
                     message[ServerLink.constants[32]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[33]] = (byte)ServerLink.constants[51];
                     message[ServerLink.constants[34]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[35]] = (byte)ServerLink.constants[52];
                     message[ServerLink.constants[36]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[37]] = (byte)ServerLink.constants[46];
                     message[ServerLink.constants[38]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[39]] = (byte)ServerLink.constants[53];
                     message[ServerLink.constants[1]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[54]] = (byte)ServerLink.constants[55];
                     message[ServerLink.constants[46]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[56]] = (byte)ServerLink.constants[57];
                     message[ServerLink.constants[58]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[59]] = (byte)ServerLink.constants[52];
                     message[ServerLink.constants[60]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[61]] = (byte)ServerLink.constants[46];
                     message[ServerLink.constants[62]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[63]] = (byte)ServerLink.constants[53];
                     message[ServerLink.constants[64]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[65]] = (byte)ServerLink.constants[66];
                     message[ServerLink.constants[67]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[68]] = (byte)ServerLink.constants[69];
                     message[ServerLink.constants[41]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[70]] = (byte)ServerLink.constants[71];
                     message[ServerLink.constants[12]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[72]] = (byte)ServerLink.constants[66];
                     message[ServerLink.constants[73]] = (byte)ServerLink.constants[2];
                     message[ServerLink.constants[3]] = (byte)ServerLink.constants[69];
                     GameScreen.showMessage(TextCodec.decode(message));
                  }
               }
               else {
                  // On rejection the next reply line is shown as the message; authenticated is now
                  // false, so the next pass sends the login line again, while greeted stays true.
                  GameScreen.showMessage(reader.readLine());
               }
            }
            catch (Exception ex2) {
               // Any connection or reply failure not caught above prints its stack trace and shows
               // a fixed message built from the table; the loop then continues with the next pass.
               ex2.printStackTrace();
               final byte[] message = new byte[ServerLink.constants[28]];
               message[ServerLink.constants[2]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[0]] = (byte)ServerLink.constants[74];
               message[ServerLink.constants[4]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[5]] = (byte)ServerLink.constants[52];
               message[ServerLink.constants[7]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[8]] = (byte)ServerLink.constants[75];
               message[ServerLink.constants[10]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[11]] = (byte)ServerLink.constants[51];
               message[ServerLink.constants[13]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[14]] = (byte)ServerLink.constants[76];
               message[ServerLink.constants[16]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[17]] = (byte)ServerLink.constants[46];
               message[ServerLink.constants[19]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[20]] = (byte)ServerLink.constants[77];
               message[ServerLink.constants[22]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[23]] = (byte)ServerLink.constants[52];
               message[ServerLink.constants[24]] = (byte)ServerLink.constants[1];
               message[ServerLink.constants[25]] = (byte)ServerLink.constants[78];
               message[ServerLink.constants[26]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[27]] = (byte)ServerLink.constants[46];
               message[ServerLink.constants[29]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[30]] = (byte)ServerLink.constants[79];
               message[ServerLink.constants[32]] = (byte)ServerLink.constants[1];
               message[ServerLink.constants[33]] = (byte)ServerLink.constants[80];
               message[ServerLink.constants[34]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[35]] = (byte)ServerLink.constants[77];
               message[ServerLink.constants[36]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[37]] = (byte)ServerLink.constants[46];
               message[ServerLink.constants[38]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[39]] = (byte)ServerLink.constants[51];
               message[ServerLink.constants[1]] = (byte)ServerLink.constants[1];
               message[ServerLink.constants[54]] = (byte)ServerLink.constants[81];
               message[ServerLink.constants[46]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[56]] = (byte)ServerLink.constants[45];
               message[ServerLink.constants[58]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[59]] = (byte)ServerLink.constants[46];
               message[ServerLink.constants[60]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[61]] = (byte)ServerLink.constants[77];
               message[ServerLink.constants[62]] = (byte)ServerLink.constants[1];
               message[ServerLink.constants[63]] = (byte)ServerLink.constants[82];
               message[ServerLink.constants[64]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[65]] = (byte)ServerLink.constants[45];
               message[ServerLink.constants[67]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[68]] = (byte)ServerLink.constants[46];
               message[ServerLink.constants[41]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[70]] = (byte)ServerLink.constants[53];
               message[ServerLink.constants[12]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[72]] = (byte)ServerLink.constants[66];
               message[ServerLink.constants[73]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[3]] = (byte)ServerLink.constants[69];
               message[ServerLink.constants[6]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[9]] = (byte)ServerLink.constants[71];
               message[ServerLink.constants[83]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[15]] = (byte)ServerLink.constants[66];
               message[ServerLink.constants[18]] = (byte)ServerLink.constants[2];
               message[ServerLink.constants[21]] = (byte)ServerLink.constants[69];
               final String front2 = TextCodec.decode(message);
               GameScreen.showMessage(front2);
            }
         }
         catch (Exception ex3) {}
      }
   }

   /**
    * Fills 84 entries from arithmetic on literals and string lengths; every index used elsewhere
    * lies within 0 to 83, and because buffer lengths, write positions and byte values all come
    * from these entries, changing one entry can change several strings at once.
    */
   private static void initConstants() {
      ServerLink.constants = new int[84];
      ServerLink.constants[0] = " ".length();
      ServerLink.constants[1] = (0xce ^ 0xc1) << " ".length();
      // In Java, << binds tighter than & and ~ applies to its bracketed operand, so both shifts
      // happen before the mask is applied.
      ServerLink.constants[2] = (0x10 ^ 7) << " ".length() & ~((0x72 ^ 0x65) << " ".length());
      ServerLink.constants[3] = 0x78 ^ 0x49;
      ServerLink.constants[4] = " ".length() << " ".length();
      ServerLink.constants[5] = "   ".length();
      ServerLink.constants[6] = (0x45 ^ 0x5c) << " ".length();
      ServerLink.constants[7] = " ".length() << (" ".length() << " ".length());
      ServerLink.constants[8] = 0x3d ^ 0x38;
      ServerLink.constants[9] = 0xf3 ^ 0xc0;
      ServerLink.constants[10] = "   ".length() << " ".length();
      ServerLink.constants[11] = 0x54 ^ 0x53;
      ServerLink.constants[12] = (0x52 ^ 0x45) << " ".length();
      ServerLink.constants[13] = " ".length() << "   ".length();
      ServerLink.constants[14] = 0x6a ^ 0x63;
      ServerLink.constants[15] = 0x28 ^ 0x1d;
      ServerLink.constants[16] = (0x14 ^ 0x11) << " ".length();
      ServerLink.constants[17] = 0x63 ^ 0x68;
      ServerLink.constants[18] = (0x6c ^ 0x77) << " ".length();
      ServerLink.constants[19] = "   ".length() << (" ".length() << " ".length());
      ServerLink.constants[20] = 0xa5 ^ 0xa8;
      ServerLink.constants[21] = 0x3a ^ 0xd;
      ServerLink.constants[22] = (0x97 ^ 0x90) << " ".length();
      ServerLink.constants[23] = 7 ^ 8;
      ServerLink.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      ServerLink.constants[25] = 0x3b ^ 0x2a;
      ServerLink.constants[26] = (6 ^ 0xf) << " ".length();
      ServerLink.constants[27] = 0x81 ^ 0x92;
      ServerLink.constants[28] = (0x8e ^ 0x89) << "   ".length();
      ServerLink.constants[29] = (0xb8 ^ 0xbd) << (" ".length() << " ".length());
      ServerLink.constants[30] = 0xb3 ^ 0xa6;
      ServerLink.constants[31] = 0x3a ^ 3;
      ServerLink.constants[32] = (0x5c ^ 0x57) << " ".length();
      ServerLink.constants[33] = 0xb0 ^ 0xa7;
      ServerLink.constants[34] = "   ".length() << "   ".length();
      ServerLink.constants[35] = 0x39 ^ 0x20;
      ServerLink.constants[36] = (0x92 ^ 0x9f) << " ".length();
      ServerLink.constants[37] = 0x4f ^ 0x54;
      ServerLink.constants[38] = (0x8b ^ 0x8c) << (" ".length() << " ".length());
      ServerLink.constants[39] = 0x76 ^ 0x6b;
      // Shift binds looser than + and -, so the whole sum is shifted, not just its last term; the
      // result is used as the socket port.
      ServerLink.constants[40] = 1190 + 564 - -375 + 1204 << " ".length();
      ServerLink.constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
      ServerLink.constants[42] = (0x63 ^ 0x7e) << " ".length();
      ServerLink.constants[43] = (0x79 ^ 0x6a) << (" ".length() << " ".length());
      // Negative entries are stored as they are and become bytes through the (byte) casts where
      // they are used.
      ServerLink.constants[44] = -(0x51 ^ 0x78);
      ServerLink.constants[45] = 0x20 ^ 0x49;
      ServerLink.constants[46] = " ".length() << (0x54 ^ 0x51);
      ServerLink.constants[47] = (0x8e ^ 0x95) << (" ".length() << " ".length());
      ServerLink.constants[48] = 0xd6 ^ 0xb9;
      ServerLink.constants[49] = 0xe3 ^ 0x82;
      ServerLink.constants[50] = (0x96 ^ 0x8f) << (" ".length() << " ".length());
      ServerLink.constants[51] = (0x3a ^ 0xd) << " ".length();
      ServerLink.constants[52] = (0x1c ^ 0x11) << "   ".length();
      ServerLink.constants[53] = 0x24 ^ 0x57;
      ServerLink.constants[54] = 0x39 ^ 0x26;
      ServerLink.constants[55] = -(0x17 ^ 8);
      ServerLink.constants[56] = 0x5a ^ 0x7b;
      ServerLink.constants[57] = 2 ^ 0x61;
      ServerLink.constants[58] = (0x47 ^ 0x56) << " ".length();
      ServerLink.constants[59] = 0x1e ^ 0x3d;
      ServerLink.constants[60] = (0x5b ^ 0x52) << (" ".length() << " ".length());
      ServerLink.constants[61] = 0x90 ^ 0xb5;
      ServerLink.constants[62] = (0x44 ^ 0x57) << " ".length();
      ServerLink.constants[63] = 0x98 ^ 0xbf;
      ServerLink.constants[64] = (0x58 ^ 0x5d) << "   ".length();
      ServerLink.constants[65] = 0x53 ^ 0x7a;
      ServerLink.constants[66] = 0x68 ^ 0xd;
      ServerLink.constants[67] = (0x24 ^ 0x31) << " ".length();
      ServerLink.constants[68] = 0x6f ^ 0x44;
      ServerLink.constants[69] = (0x40 ^ 0x79) << " ".length();
      ServerLink.constants[70] = 0x40 ^ 0x6d;
      ServerLink.constants[71] = (0xaa ^ 0x91) << " ".length();
      ServerLink.constants[72] = 0xbd ^ 0x92;
      ServerLink.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      ServerLink.constants[74] = 0x11 ^ 0x5a;
      ServerLink.constants[75] = -(0x9c ^ 0x90);
      ServerLink.constants[76] = 0x3a ^ 0x5d;
      ServerLink.constants[77] = (0x9a ^ 0x87) << (" ".length() << " ".length());
      ServerLink.constants[78] = -(0xad ^ 0x90);
      ServerLink.constants[79] = 0x48 ^ 0x23;
      ServerLink.constants[80] = -(0x15 ^ 0x54);
      ServerLink.constants[81] = -(0x74 ^ 0x5b);
      ServerLink.constants[82] = -(0x4e ^ 0x6b);
      ServerLink.constants[83] = (0xd ^ 0) << (" ".length() << " ".length());
   }

   /**
    * After this call the loop stops at its next check, and users and constants are null, so
    * cinitclone must run before the loop, commandAction or the message builders are used again.
    */
   public static void clears() {
      ServerLink.running = false;
      ServerLink.authenticated = false;
      ServerLink.users = null;
      ServerLink.greeted = false;
      ServerLink.constants = null;
   }

   static {
      // Runs once when the class initializes, and always before the table is first built.
      Static.regClass(29);
      cinitclone();
   }

   /**
    * Rebuilds the table and a new empty users Vector, both used by static initialization and
    * needed again after clears; the three boolean flags are left as they are.
    */
   public static void cinitclone() {
      initConstants();
      ServerLink.users = new Vector();
   }
}
