/*
 * Formats item option descriptions and runs a blocking loop that contacts a server until the
 * server accepts this client. getDescription puts an instance's value into its template name and
 * caches the result. pollServer loops while the static running flag is set. On each pass it
 * sleeps, opens a socket, sends the client id unless already authenticated, and compares the first
 * reply line with an expected status. On a match it fills Inbox.entries and the shared queue and
 * rebuilds the parallel arrays on GameMidlet from the reply. All literal text and indices come
 * from the constants table, so that table must be built (at class load or by cinitclone) before
 * either method runs, and clears wipes it.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class ItemOption {
   /**
    * Supplies both the id that picks integer or scaled formatting and the name whose placeholder
    * receives the value.
    */
   public ItemOptionTemplate template;
   /**
    * Raw number shown in the description; for the three scaled template ids it is divided by 1000
    * before display.
    */
   public int value;
   /**
    * Filled on the first getDescription call and never reset, so later changes to template or
    * value do not show in the text.
    */
   private String cachedText;
   /**
    * Loop condition of pollServer; it is reassigned from a table entry after a successful parse
    * and set false by clears.
    */
   public static boolean running;
   /**
    * True only while the most recent status line matched the expected text; while it is true,
    * later connections skip sending the client id.
    */
   public static boolean authenticated;
   /**
    * Raw Vector of trimmed queue items, appended on every accepted reply; only clears or
    * cinitclone drop its contents.
    */
   public static Vector queue;
   /**
    * While false, each pass of pollServer shows the prompt before connecting; it is set from a
    * table entry once the client id has been sent.
    */
   public static boolean connected;
   /**
    * Lookup table of indices, array lengths and byte values used to build every string in this
    * class; null before initConstants and after clears.
    */
   private static int[] constants;

   static {
      Static.regClass(138);

      // The table and the queue are built when the class loads, so getDescription and pollServer
      // can be used without a separate setup call.
      cinitclone();
   }

   /**
    * Public so that state wiped by clears can be rebuilt; it replaces the queue with a new empty
    * Vector, which drops any items already queued.
    */
   public static void cinitclone() {
      initConstants();
      queue = new Vector();
   }

   // Fills the template's placeholder with the value; three template ids show the value divided by 1000.
   public final String getDescription() {
      // The text is built once per instance; a null template throws here on that first call.
      if (this.cachedText == null) {
         // Three template ids from the table take the scaled branch; every other id shows the
         // value as a plain integer.
         if (this.template.id != constants[0] && this.template.id != constants[1] && this.template.id != constants[2]) {
            // The placeholder text is decoded from table bytes; both branches build the same
            // placeholder, and only the inserted value differs.
            byte[] placeholderBytes = new byte[constants[3]];
            placeholderBytes[constants[4]] = (byte)constants[4];
            placeholderBytes[constants[5]] = (byte)constants[6];
            // In this branch a value of 1500 is inserted as "1500".
            this.cachedText = Utils.replaceAll(this.template.name, TextDecoder.decode(placeholderBytes), String.valueOf(this.value));
         } else {
            // Float division: a value of 1500 becomes 1.5 and is written as "1.5", while 2000
            // becomes "2.0" with a trailing ".0"; large values may round because a float keeps
            // about seven significant digits.
            float scaledValue = (float)this.value / 1000.0F;
            byte[] placeholderBytes = new byte[constants[3]];
            placeholderBytes[constants[4]] = (byte)constants[4];
            placeholderBytes[constants[5]] = (byte)constants[6];
            this.cachedText = Utils.replaceAll(this.template.name, TextDecoder.decode(placeholderBytes), String.valueOf(scaledValue));
         }
      }

      // Later calls return this string without reading the table, so they still work after clears.
      return this.cachedText;
   }

   // Keeps contacting the server until a server list has been received and applied.
   public static void pollServer() {
      
      // Blocks the calling thread until running turns false; each pass runs one full connect, read
      // and parse cycle.
      while(running) {
         try {
            // The prompt reappears on each pass until a connection has sent the client id once.
            if (!connected) {
               GameCanvas.showPrompt();
            }

            // The pause comes before every attempt, the first included, so the first contact
            // happens at least 3.12 seconds after the call; an interrupt lands in the outer catch
            // and the loop simply continues.
            Thread.sleep(3120L);
            
            byte[] hostBytes = new byte[constants[7]];
            hostBytes[constants[4]] = (byte)constants[4];
            hostBytes[constants[5]] = (byte)constants[8];
            hostBytes[constants[3]] = (byte)constants[4];
            hostBytes[constants[9]] = (byte)constants[10];
            hostBytes[constants[11]] = (byte)constants[4];
            hostBytes[constants[12]] = (byte)constants[13];
            hostBytes[constants[14]] = (byte)constants[4];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[4];
            hostBytes[constants[18]] = (byte)constants[19];
            hostBytes[constants[20]] = (byte)constants[4];
            hostBytes[constants[21]] = (byte)constants[22];
            hostBytes[constants[23]] = (byte)constants[4];
            hostBytes[constants[24]] = (byte)constants[25];
            hostBytes[constants[26]] = (byte)constants[4];
            hostBytes[constants[27]] = (byte)constants[16];
            hostBytes[constants[28]] = (byte)constants[4];
            hostBytes[constants[29]] = (byte)constants[25];
            hostBytes[constants[30]] = (byte)constants[4];
            hostBytes[constants[31]] = (byte)constants[32];
            hostBytes[constants[33]] = (byte)constants[4];
            hostBytes[constants[34]] = (byte)constants[35];
            hostBytes[constants[36]] = (byte)constants[4];
            hostBytes[constants[37]] = (byte)constants[16];
            hostBytes[constants[38]] = (byte)constants[4];
            hostBytes[constants[39]] = (byte)constants[10];
            hostBytes[constants[40]] = (byte)constants[4];
            hostBytes[constants[41]] = (byte)constants[13];
            hostBytes[constants[42]] = (byte)constants[4];
            hostBytes[constants[43]] = (byte)constants[8];
            // Host name and port are both built from the table, so changing the server means
            // changing table entries.
            String host = TextDecoder.decode(hostBytes);
            int port = constants[44];

            try {
               // The socket is closed in the finally block below on every path, whether the
               // exchange succeeds, fails to parse or throws.
               Socket socket = NetworkClient.openSocket(host, port);
               // Holds whatever the exchange throws, so that a later error from close is attached
               // to it as suppressed instead of replacing it, the same pattern try-with-resources
               // produces.
               Throwable failure = null;

               try {
                  OutputStream outputStream = socket.getOutputStream();
                  // Text goes both ways as UTF-8; the auto-flush flag comes from the table, and
                  // println depends on it to push the id out before the read below blocks.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[5] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The id is sent only while not authenticated; a client that is already
                  // authenticated just reads the server's reply.
                  if (!authenticated) {
                     writer.println(RegisterScreen.clientId);
                     connected = (constants[5] != 0);
                  }

                  // If the server closes the stream first, readLine returns null and trim throws
                  // NullPointerException, which ends in the connection-error handler below.
                  String status = reader.readLine().trim();
                  byte[] expectedBytes = new byte[constants[3]];
                  expectedBytes[constants[4]] = (byte)constants[4];
                  expectedBytes[constants[5]] = (byte)constants[8];
                  // Reassigned on every pass, so a later mismatched status makes the next pass
                  // send the id again.
                  authenticated = status.equals(TextDecoder.decode(expectedBytes));
                  if (authenticated) {
                     String title = reader.readLine();
                     // The line count must parse as an int, and a bad value goes to the
                     // connection-error handler; a count of zero or less leaves the body empty.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Each body line is followed by a suffix from the table, so lines "a" and "b"
                     // with suffix s give "a" + s + "b" + s.
                     for (int line = constants[4]; line < lineCount; line++) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] suffixBytes = new byte[constants[3]];
                        suffixBytes[constants[4]] = (byte)constants[4];
                        suffixBytes[constants[5]] = (byte)constants[20];
                        appended.append(TextDecoder.decode(suffixBytes));
                     }

                     String footer = reader.readLine();
                     // Three elements are appended in the order title, body, footer; every
                     // accepted reply adds three more, and nothing here removes earlier ones.
                     Inbox.entries.addElement(title);
                     Inbox.entries.addElement(body.toString());
                     Inbox.entries.addElement(footer);
                     // The reply has a fixed order: the server data line comes after the footer,
                     // and the queue line comes after it.
                     String serverData = reader.readLine();
                     String queueData = reader.readLine();
                     byte[] separatorBytes = new byte[constants[3]];
                     separatorBytes[constants[4]] = (byte)constants[4];
                     separatorBytes[constants[5]] = (byte)constants[45];
                     // Items are split on a table-defined separator; for example "x , y" split on
                     // a comma gives "x" and "y" after the trim below.
                     String[] queueItems = Utils.splitString(queueData, TextDecoder.decode(separatorBytes), 0);

                     for (int index = constants[4]; index < queueItems.length; index++) {
                        queue.addElement(queueItems[index].trim());
                     }

                     // The dialog is cleared before parsing, so it goes away even when the server
                     // data below fails to parse.
                     GameCanvas.dialog = null;

                     // Failures while parsing entries are caught here and shown as a fixed info
                     // message, so they never reach the connection-error handler; any arrays
                     // already replaced stay partly filled.
                     try {
                        byte[] entrySeparatorBytes = new byte[constants[3]];
                        entrySeparatorBytes[constants[4]] = (byte)constants[4];
                        entrySeparatorBytes[constants[5]] = (byte)constants[45];
                        String[] entries = Utils.splitString(serverData, TextDecoder.decode(entrySeparatorBytes), 0);
                        // Five parallel arrays are replaced as a whole and sized to the entry
                        // count, and index i in each one describes the same entry.
                        GameMidlet.names = new String[entries.length];
                        GameMidlet.labels = new String[entries.length];
                        GameMidlet.codes = new short[entries.length];
                        GameMidlet.kinds = new byte[entries.length];
                        GameMidlet.order = new int[entries.length];

                        for (int index = constants[4]; index < entries.length; index++) {
                           String entry = entries[index].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[3]];
                           fieldSeparatorBytes[constants[4]] = (byte)constants[4];
                           fieldSeparatorBytes[constants[5]] = (byte)constants[46];
                           // Each entry needs at least four fields, read as name, label, short
                           // code and byte kind; extra fields are ignored, and too few throw
                           // ArrayIndexOutOfBoundsException, which the catch below handles.
                           String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldSeparatorBytes), 0);
                           GameMidlet.names[index] = fields[constants[4]];
                           GameMidlet.labels[index] = fields[constants[5]];
                           // The code must fit in a short, so "40000" throws
                           // NumberFormatException; kind must fit in a byte, from -128 to 127.
                           GameMidlet.codes[index] = Short.parseShort(fields[constants[3]]);
                           GameMidlet.kinds[index] = Byte.parseByte(fields[constants[9]]);
                           // Order starts as the identity mapping, so entry i sits at position i.
                           GameMidlet.order[index] = index;
                        }

                        // These calls run only after every entry has parsed, so a bad entry leaves
                        // saved records, stores and screens unchanged.
                        GameMidlet.saveRecords();
                        RecordStorage.deleteAllStores();
                        GameCanvas.reloadScreens();
                        GameCanvas.menuScreen.show();
                        // Whether the loop runs another pass depends on this table entry being
                        // non-zero.
                        running = (constants[4] != 0);
                     } catch (Exception parseError) {
                        // The message is decoded from table bytes and shown, and running is left
                        // unchanged, so the loop tries again after the next sleep.
                        byte[] failureTextBytes = new byte[constants[10]];
                        failureTextBytes[constants[4]] = (byte)constants[4];
                        failureTextBytes[constants[5]] = (byte)constants[47];
                        failureTextBytes[constants[3]] = (byte)constants[7];
                        failureTextBytes[constants[9]] = (byte)constants[48];
                        failureTextBytes[constants[11]] = (byte)constants[4];
                        failureTextBytes[constants[12]] = (byte)constants[49];
                        failureTextBytes[constants[14]] = (byte)constants[4];
                        failureTextBytes[constants[15]] = (byte)constants[50];
                        failureTextBytes[constants[17]] = (byte)constants[4];
                        failureTextBytes[constants[18]] = (byte)constants[51];
                        failureTextBytes[constants[20]] = (byte)constants[4];
                        failureTextBytes[constants[21]] = (byte)constants[52];
                        failureTextBytes[constants[23]] = (byte)constants[4];
                        failureTextBytes[constants[24]] = (byte)constants[53];
                        failureTextBytes[constants[26]] = (byte)constants[4];
                        failureTextBytes[constants[27]] = (byte)constants[54];
                        failureTextBytes[constants[28]] = (byte)constants[4];
                        failureTextBytes[constants[29]] = (byte)constants[50];
                        failureTextBytes[constants[30]] = (byte)constants[4];
                        failureTextBytes[constants[31]] = (byte)constants[54];
                        failureTextBytes[constants[33]] = (byte)constants[4];
                        failureTextBytes[constants[34]] = (byte)constants[53];
                        failureTextBytes[constants[36]] = (byte)constants[4];
                        failureTextBytes[constants[37]] = (byte)constants[55];
                        failureTextBytes[constants[38]] = (byte)constants[4];
                        failureTextBytes[constants[39]] = (byte)constants[56];
                        failureTextBytes[constants[40]] = (byte)constants[4];
                        failureTextBytes[constants[41]] = (byte)constants[50];
                        failureTextBytes[constants[42]] = (byte)constants[4];
                        failureTextBytes[constants[43]] = (byte)constants[57];
                        failureTextBytes[constants[7]] = (byte)constants[4];
                        failureTextBytes[constants[58]] = (byte)constants[59];
                        failureTextBytes[constants[50]] = (byte)constants[4];
                        failureTextBytes[constants[60]] = (byte)constants[61];
                        failureTextBytes[constants[62]] = (byte)constants[4];
                        failureTextBytes[constants[6]] = (byte)constants[56];
                        failureTextBytes[constants[63]] = (byte)constants[4];
                        failureTextBytes[constants[64]] = (byte)constants[50];
                        failureTextBytes[constants[65]] = (byte)constants[4];
                        failureTextBytes[constants[66]] = (byte)constants[57];
                        failureTextBytes[constants[67]] = (byte)constants[4];
                        failureTextBytes[constants[68]] = (byte)constants[69];
                        failureTextBytes[constants[70]] = (byte)constants[4];
                        failureTextBytes[constants[71]] = (byte)constants[72];
                        failureTextBytes[constants[45]] = (byte)constants[4];
                        failureTextBytes[constants[73]] = (byte)constants[74];
                        failureTextBytes[constants[16]] = (byte)constants[4];
                        failureTextBytes[constants[75]] = (byte)constants[69];
                        failureTextBytes[constants[76]] = (byte)constants[4];
                        failureTextBytes[constants[8]] = (byte)constants[72];
                        GameCanvas.showInfo(TextDecoder.decode(failureTextBytes));
                     }
                  } else {
                     // On a status mismatch the server's next line is shown as-is, and
                     // authenticated stays false, so the id is resent on the next pass.
                     GameCanvas.showInfo(reader.readLine());
                  }
               } catch (Throwable thrown) {
                  // Stored before rethrowing so that the finally block can tell a failed exchange
                  // from a clean one when closing.
                  failure = thrown;
                  throw thrown;
               } finally {
                  // Close errors after a clean exchange propagate to the connection-error handler;
                  // after a failed one they are only attached as suppressed.
                  if (socket != null) {
                     if (failure != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           failure.addSuppressed(closeError);
                        }
                     } else {
                        socket.close();
                     }
                  }
               }
            } catch (Exception connectError) {
               // Reached when opening the socket, reading the reply header or closing fails; the
               // stack trace is printed, a fixed table-built message is shown, and the loop
               // retries after the next sleep.
               connectError.printStackTrace();
               byte[] connectErrorBytes = new byte[constants[32]];
               connectErrorBytes[constants[4]] = (byte)constants[4];
               connectErrorBytes[constants[5]] = (byte)constants[77];
               connectErrorBytes[constants[3]] = (byte)constants[4];
               connectErrorBytes[constants[9]] = (byte)constants[56];
               connectErrorBytes[constants[11]] = (byte)constants[4];
               connectErrorBytes[constants[12]] = (byte)constants[78];
               connectErrorBytes[constants[14]] = (byte)constants[4];
               connectErrorBytes[constants[15]] = (byte)constants[55];
               connectErrorBytes[constants[17]] = (byte)constants[4];
               connectErrorBytes[constants[18]] = (byte)constants[79];
               connectErrorBytes[constants[20]] = (byte)constants[4];
               connectErrorBytes[constants[21]] = (byte)constants[50];
               connectErrorBytes[constants[23]] = (byte)constants[4];
               connectErrorBytes[constants[24]] = (byte)constants[80];
               connectErrorBytes[constants[26]] = (byte)constants[4];
               connectErrorBytes[constants[27]] = (byte)constants[56];
               connectErrorBytes[constants[28]] = (byte)constants[7];
               connectErrorBytes[constants[29]] = (byte)constants[81];
               connectErrorBytes[constants[30]] = (byte)constants[4];
               connectErrorBytes[constants[31]] = (byte)constants[50];
               connectErrorBytes[constants[33]] = (byte)constants[4];
               connectErrorBytes[constants[34]] = (byte)constants[82];
               connectErrorBytes[constants[36]] = (byte)constants[7];
               connectErrorBytes[constants[37]] = (byte)constants[83];
               connectErrorBytes[constants[38]] = (byte)constants[4];
               connectErrorBytes[constants[39]] = (byte)constants[80];
               connectErrorBytes[constants[40]] = (byte)constants[4];
               connectErrorBytes[constants[41]] = (byte)constants[50];
               connectErrorBytes[constants[42]] = (byte)constants[4];
               connectErrorBytes[constants[43]] = (byte)constants[55];
               connectErrorBytes[constants[7]] = (byte)constants[7];
               connectErrorBytes[constants[58]] = (byte)constants[84];
               connectErrorBytes[constants[50]] = (byte)constants[4];
               connectErrorBytes[constants[60]] = (byte)constants[49];
               connectErrorBytes[constants[62]] = (byte)constants[4];
               connectErrorBytes[constants[6]] = (byte)constants[50];
               connectErrorBytes[constants[63]] = (byte)constants[4];
               connectErrorBytes[constants[64]] = (byte)constants[80];
               connectErrorBytes[constants[65]] = (byte)constants[7];
               connectErrorBytes[constants[66]] = (byte)constants[85];
               connectErrorBytes[constants[67]] = (byte)constants[4];
               connectErrorBytes[constants[68]] = (byte)constants[49];
               connectErrorBytes[constants[70]] = (byte)constants[4];
               connectErrorBytes[constants[71]] = (byte)constants[50];
               connectErrorBytes[constants[45]] = (byte)constants[4];
               connectErrorBytes[constants[73]] = (byte)constants[57];
               connectErrorBytes[constants[16]] = (byte)constants[4];
               connectErrorBytes[constants[75]] = (byte)constants[69];
               connectErrorBytes[constants[76]] = (byte)constants[4];
               connectErrorBytes[constants[8]] = (byte)constants[72];
               connectErrorBytes[constants[10]] = (byte)constants[4];
               connectErrorBytes[constants[13]] = (byte)constants[74];
               connectErrorBytes[constants[86]] = (byte)constants[4];
               connectErrorBytes[constants[19]] = (byte)constants[69];
               connectErrorBytes[constants[22]] = (byte)constants[4];
               connectErrorBytes[constants[25]] = (byte)constants[72];
               GameCanvas.showInfo(TextDecoder.decode(connectErrorBytes));
            }
         } catch (Exception ignored) {
         }
      }
   }

   // Builds the table of numbers used for indices, lengths and encoded characters.
   private static void initConstants() {
      // Holds 87 entries, each computed from literal arithmetic where string lengths give small
      // integers; the array must be this long because the highest index used is 86.
      constants = new int[87];
      constants[0] = (0xa4 ^ 0xbb) << " ".length();
      constants[1] = " ".length() << ("   ".length() << " ".length());
      constants[2] = (0x86 ^ 0xa5) << " ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = (0xa4 ^ 0xad) & ~(0x46 ^ 0x4f);
      constants[5] = " ".length();
      constants[6] = 0x3b ^ 0x18;
      constants[7] = (0x91 ^ 0x9e) << " ".length();
      constants[8] = 0x8f ^ 0xbe;
      constants[9] = "   ".length();
      constants[10] = (0x4f ^ 0x56) << " ".length();
      constants[11] = " ".length() << (" ".length() << " ".length());
      constants[12] = 0xa9 ^ 0xac;
      constants[13] = 0xa6 ^ 0x95;
      constants[14] = "   ".length() << " ".length();
      constants[15] = 0x45 ^ 0x42;
      constants[16] = (0xb ^ 0x1c) << " ".length();
      constants[17] = " ".length() << "   ".length();
      constants[18] = 0xac ^ 0xa5;
      constants[19] = 0x9e ^ 0xab;
      constants[20] = (0x46 ^ 0x43) << " ".length();
      constants[21] = 0xce ^ 0xc5;
      constants[22] = (0xa1 ^ 0xba) << " ".length();
      constants[23] = "   ".length() << (" ".length() << " ".length());
      constants[24] = 0x35 ^ 0x38;
      constants[25] = 0xd ^ 0x3a;
      constants[26] = (0x44 ^ 0x43) << " ".length();
      constants[27] = 0xa5 ^ 0xaa;
      constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[29] = 0x76 ^ 0x67;
      constants[30] = (0x55 ^ 0x5c) << " ".length();
      constants[31] = 0x95 ^ 0x86;
      constants[32] = (0x66 ^ 0x61) << "   ".length();
      constants[33] = (0x26 ^ 0x23) << (" ".length() << " ".length());
      constants[34] = 0x3e ^ 0x2b;
      constants[35] = 0x66 ^ 0x5f;
      constants[36] = (0xcb ^ 0xc0) << " ".length();
      constants[37] = 0x24 ^ 0x33;
      constants[38] = "   ".length() << "   ".length();
      constants[39] = 0xb6 ^ 0xaf;
      constants[40] = (0xb4 ^ 0xb9) << " ".length();
      constants[41] = 0x59 ^ 0x42;
      constants[42] = (0xa8 ^ 0xaf) << (" ".length() << " ".length());
      constants[43] = 0x42 ^ 0x5f;
      // Shift binds more loosely than addition and subtraction, so the whole sum is computed first
      // and then shifted; this entry is the port.
      constants[44] = 1234 + 1093 - 847 + 1853 << " ".length();
      constants[45] = (0x81 ^ 0x8a) << (" ".length() << " ".length());
      constants[46] = (0x4e ^ 0x53) << " ".length();
      constants[47] = (0x36 ^ 0x25) << (" ".length() << " ".length());
      // Negative entries like this one are cast to byte when stored into the byte tables.
      constants[48] = -(0xb2 ^ 0x9b);
      constants[49] = 0x2a ^ 0x43;
      constants[50] = " ".length() << (0x42 ^ 0x47);
      constants[51] = (0x9a ^ 0x81) << (" ".length() << " ".length());
      constants[52] = 0xfd ^ 0x92;
      constants[53] = 0x7b ^ 0x1a;
      constants[54] = (0x6a ^ 0x73) << (" ".length() << " ".length());
      constants[55] = (0xb9 ^ 0x8e) << " ".length();
      constants[56] = (0x6e ^ 0x63) << "   ".length();
      constants[57] = 0x4e ^ 0x3d;
      constants[58] = 0x9e ^ 0x81;
      constants[59] = -(0x3a ^ 0x25);
      constants[60] = 0x8a ^ 0xab;
      constants[61] = 0x6f ^ 0xc;
      constants[62] = (0x42 ^ 0x53) << " ".length();
      constants[63] = (0x2b ^ 0x22) << (" ".length() << " ".length());
      constants[64] = 0xe1 ^ 0xc4;
      constants[65] = (0xbe ^ 0xad) << " ".length();
      constants[66] = 0x10 ^ 0x37;
      constants[67] = (0x36 ^ 0x33) << "   ".length();
      constants[68] = 0x37 ^ 0x1e;
      constants[69] = 0x53 ^ 0x36;
      constants[70] = (0x51 ^ 0x44) << " ".length();
      constants[71] = 0x54 ^ 0x7f;
      constants[72] = (0xa9 ^ 0x90) << " ".length();
      constants[73] = 0x6f ^ 0x42;
      constants[74] = (0xff ^ 0xc4) << " ".length();
      constants[75] = 0xb6 ^ 0x99;
      constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[77] = 0xc3 ^ 0x88;
      constants[78] = -(0xa3 ^ 0xaf);
      constants[79] = 3 ^ 0x64;
      constants[80] = (0xae ^ 0xb3) << (" ".length() << " ".length());
      constants[81] = -(0x19 ^ 0x24);
      constants[82] = 0x41 ^ 0x2a;
      constants[83] = -(0x28 ^ 0x69);
      constants[84] = -(0x7e ^ 0x51);
      constants[85] = -(0x84 ^ 0xa1);
      constants[86] = (0x60 ^ 0x6d) << (" ".length() << " ".length());
   }
   /**
    * Resets every static field; pollServer's loop then stops at its next check, and an instance
    * whose text is not yet cached throws NullPointerException in getDescription until cinitclone
    * rebuilds the table.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      queue = null;
      connected = false;
      constants = null;

   }
}
