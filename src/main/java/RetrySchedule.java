
/*
 * Polls a server in a loop until a catalog is received and applied. Each round waits, opens a
 * socket to a host decoded from a byte table, and sends the client id if not yet authenticated. It
 * then compares the first reply line with a decoded token. On a match it reads an inbox record
 * into Inbox.entries, a message list into messages, and a catalog into the GameMidlet arrays, then
 * saves, reloads screens and shows the menu. On a mismatch or an exception it shows a message and
 * tries again next round. Static flags carry state between rounds, and clears() nulls the table
 * that every other member reads.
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

/**
 * All state that runLoop uses is static, so every instance shares one running, authenticated,
 * greeted and messages.
 */
public final class RetrySchedule {
   public int port;
   public int attempts;
   /**
    * This initializer reads the static table, so construction throws NullPointerException after
    * clears() unless cinitclone has run again.
    */
   public int maxRetries = constants[0];
   public int delay;
   public boolean debug;
   /**
    * runLoop checks this before every round and performs no round unless it is true on entry; it
    * is reassigned from the table only after the catalog has been fully applied.
    */
   public static boolean running;
   /**
    * Holds the result of the most recent reply comparison; while true, later rounds skip sending
    * RegisterScreen.clientId and go straight to reading.
    */
   public static boolean authenticated;
   /**
    * Raw Vector of trimmed strings from the list line; each successful round appends and never
    * clears, so repeated successes accumulate entries.
    */
   public static Vector messages;
   /**
    * Starts false, so GameCanvas.showPrompt runs on each round until the client id has been
    * written once.
    */
   public static boolean greeted;
   /**
    * Table filled by initConstants; its entries serve as array lengths, indices, byte values,
    * flags and the server port.
    */
   private static int[] constants;

   static {
      Static.regClass(115);
      // Runs during class initialization, so the table exists before any instance field
      // initializer or runLoop reads it.
      cinitclone();
   }

   public static void cinitclone() {
      // The table is rebuilt before messages is replaced; both are nulled by clears(), so calling
      // this restores what the constructor and runLoop need.
      initConstants();
      messages = new Vector();
   }

   public RetrySchedule(int port, int delay) {
      this.port = port;
      this.delay = delay;
      // attempts starts equal to delay rather than at a separate count.
      this.attempts = delay;
      // debug is taken from a table entry, so it is the same for every instance.
      this.debug = constants[1] != 0;
   }

   // Polls the server until the catalog has been received and stored.
   public static void runLoop() {
      // Checked exceptions inside a round are swallowed by the inner catch; only Errors reach the
      // outer catch and are rethrown unchanged through sneakyThrow.
      try {
         while (running) {
            try {
               if (!greeted) {
                  // Called before the sleep on every round until greeted is set, which happens
                  // only after the client id has been written.
                  GameCanvas.showPrompt();
               }

               // The wait comes before the first attempt too, so the first connection starts about
               // 3.1 seconds after the call; an interrupt here is swallowed and the loop
               // continues.
               Thread.sleep(3120L);
               // The host name is assembled byte by byte from table entries and turned into a
               // String by TextDecoder.decode.
               byte[] hostBytes = new byte[constants[2]];
               hostBytes[constants[1]] = (byte) constants[1];
               hostBytes[constants[3]] = (byte) constants[4];
               hostBytes[constants[5]] = (byte) constants[1];
               hostBytes[constants[0]] = (byte) constants[6];
               hostBytes[constants[7]] = (byte) constants[1];
               hostBytes[constants[8]] = (byte) constants[9];
               hostBytes[constants[10]] = (byte) constants[1];
               hostBytes[constants[11]] = (byte) constants[12];
               hostBytes[constants[13]] = (byte) constants[1];
               hostBytes[constants[14]] = (byte) constants[15];
               hostBytes[constants[16]] = (byte) constants[1];
               hostBytes[constants[17]] = (byte) constants[18];
               hostBytes[constants[19]] = (byte) constants[1];
               hostBytes[constants[20]] = (byte) constants[21];
               hostBytes[constants[22]] = (byte) constants[1];
               hostBytes[constants[23]] = (byte) constants[12];
               hostBytes[constants[24]] = (byte) constants[1];
               hostBytes[constants[25]] = (byte) constants[21];
               hostBytes[constants[26]] = (byte) constants[1];
               hostBytes[constants[27]] = (byte) constants[28];
               hostBytes[constants[29]] = (byte) constants[1];
               hostBytes[constants[30]] = (byte) constants[31];
               hostBytes[constants[32]] = (byte) constants[1];
               hostBytes[constants[33]] = (byte) constants[12];
               hostBytes[constants[34]] = (byte) constants[1];
               hostBytes[constants[35]] = (byte) constants[6];
               hostBytes[constants[36]] = (byte) constants[1];
               hostBytes[constants[37]] = (byte) constants[9];
               hostBytes[constants[38]] = (byte) constants[1];
               hostBytes[constants[39]] = (byte) constants[4];
               String host = TextDecoder.decode(hostBytes);
               // The port also comes from the table, so host and port change only together with
               // initConstants.
               int serverPort = constants[40];

               try {
                  // This nesting mirrors try-with-resources: error remembers the first failure so
                  // that a failure while closing is attached as suppressed rather than replacing
                  // it.
                  Throwable error = null;

                  try {
                     Socket socket = NetworkClient.openSocket(host, serverPort);

                     try {
                        OutputStream out = socket.getOutputStream();
                        // Autoflush uses the same expression that sets greeted; when it is true,
                        // println flushes, so the id reaches the server before readLine blocks.
                        PrintWriter writer = new PrintWriter(
                           new OutputStreamWriter(out, StandardCharsets.UTF_8),
                           constants[3] != 0
                        );
                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                           new InputStreamReader(in, StandardCharsets.UTF_8)
                        );
                        // The id is written only while unauthenticated; an authenticated round
                        // sends nothing and just reads the next reply.
                        if (!authenticated) {
                           writer.println(RegisterScreen.clientId);
                           // greeted becomes true, so GameCanvas.showPrompt is not called again
                           // on later rounds.
                           greeted = constants[3] != 0;
                        }

                        // If the stream ends, readLine returns null and trim throws
                        // NullPointerException, which the connection catch turns into the failure
                        // message.
                        String reply = reader.readLine().trim();
                        byte[] okBytes = new byte[constants[5]];
                        okBytes[constants[1]] = (byte) constants[1];
                        okBytes[constants[3]] = (byte) constants[4];
                        // The reply must equal the decoded token exactly after trimming; any other
                        // reply takes the else branch and is treated as a rejection.
                        authenticated = reply.equals(TextDecoder.decode(okBytes));
                        if (authenticated) {
                           // The expected sequence is a header line, a count line, that many body
                           // lines, a trailer line, a catalog line and a list line.
                           String header = reader.readLine();
                           // A non-numeric count throws NumberFormatException, which is outside
                           // the catalog try and so leads to the connection failure message; zero
                           // or negative counts leave the body empty.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           // Every body line is followed by the decoded separator, the last one
                           // included; for example, two lines "a" and "b" give a, separator, b,
                           // separator.
                           for (int line = constants[1]; line < lineCount; ++line) {
                              // StringBuffer.append of a null String appends the text "null", so a
                              // stream that ends early here does not throw.
                              StringBuffer appended = body.append(reader.readLine());
                              byte[] separatorBytes = new byte[constants[5]];
                              separatorBytes[constants[1]] = (byte) constants[1];
                              separatorBytes[constants[3]] = (byte) constants[16];
                              appended.append(TextDecoder.decode(separatorBytes));
                           }

                           String trailer = reader.readLine();
                           // Header, body and trailer are appended in this order, three elements
                           // per successful round. Readers of Inbox.entries depend on that
                           // grouping.
                           Inbox.entries.addElement(header);
                           Inbox.entries.addElement(body.toString());
                           Inbox.entries.addElement(trailer);
                           String catalogData = reader.readLine();
                           String listData = reader.readLine();
                           byte[] listSeparator = new byte[constants[5]];
                           listSeparator[constants[1]] = (byte) constants[1];
                           listSeparator[constants[3]] = (byte) constants[41];
                           // The list line is split on a decoded separator; each piece is trimmed
                           // before it is stored in messages.
                           String[] entries = Utils.splitString(listData, TextDecoder.decode(listSeparator), 0);

                           for (int index = constants[1]; index < entries.length; ++index) {
                              messages.addElement(entries[index].trim());
                           }

                           // The dialog is cleared before catalog parsing, so it stays cleared
                           // even when parsing fails.
                           GameCanvas.dialog = null;

                           // Catalog failures are caught here rather than in the connection catch,
                           // so the decoded parse-error text is shown instead of the connection
                           // one; the inbox entries and messages added above are kept, running is
                           // not changed, and the next round reads without resending the id
                           // because authenticated stays true.
                           try {
                              byte[] catalogSeparator = new byte[constants[5]];
                              catalogSeparator[constants[1]] = (byte) constants[1];
                              catalogSeparator[constants[3]] = (byte) constants[41];
                              String[] catalogEntries = Utils.splitString(catalogData, TextDecoder.decode(catalogSeparator), 0);
                              // All five parallel arrays are replaced with the entry count as
                              // their length before parsing, so a failure partway leaves later
                              // slots at their defaults.
                              GameMidlet.names = new String[catalogEntries.length];
                              GameMidlet.labels = new String[catalogEntries.length];
                              GameMidlet.codes = new short[catalogEntries.length];
                              GameMidlet.kinds = new byte[catalogEntries.length];
                              GameMidlet.order = new int[catalogEntries.length];

                              for (int index = constants[1]; index < catalogEntries.length; ++index) {
                                 String entry = catalogEntries[index].trim();
                                 byte[] fieldSeparator = new byte[constants[5]];
                                 fieldSeparator[constants[1]] = (byte) constants[1];
                                 fieldSeparator[constants[3]] = (byte) constants[42];
                                 // Each trimmed entry is split into fields; four of them fill
                                 // name, label, code and kind at table-chosen positions, so a
                                 // short entry throws ArrayIndexOutOfBoundsException and an
                                 // out-of-range number throws NumberFormatException.
                                 String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldSeparator), 0);
                                 GameMidlet.names[index] = fields[constants[1]];
                                 GameMidlet.labels[index] = fields[constants[3]];
                                 GameMidlet.codes[index] = Short.parseShort(fields[constants[5]]);
                                 GameMidlet.kinds[index] = Byte.parseByte(fields[constants[0]]);
                                 // order starts as the identity mapping, with slot i holding i.
                                 GameMidlet.order[index] = index;
                              }

                              // The records are saved first and all stores are deleted after; then
                              // the screens are reloaded and the menu is shown.
                              GameMidlet.saveRecords();
                              RecordStorage.deleteAllStores();
                              GameCanvas.reloadScreens();
                              GameCanvas.menuScreen.show();
                              // running is updated only after every step above has succeeded, so a
                              // failure in any of them leaves the loop running and the whole
                              // exchange is repeated next round.
                              running = constants[1] != 0;
                           } catch (Exception parseError) {
                              // The parse-error text is built from the table and decoded just
                              // before it is shown.
                              byte[] errorBytes = new byte[constants[6]];
                              errorBytes[constants[1]] = (byte) constants[1];
                              errorBytes[constants[3]] = (byte) constants[43];
                              errorBytes[constants[5]] = (byte) constants[2];
                              errorBytes[constants[0]] = (byte) constants[44];
                              errorBytes[constants[7]] = (byte) constants[1];
                              errorBytes[constants[8]] = (byte) constants[45];
                              errorBytes[constants[10]] = (byte) constants[1];
                              errorBytes[constants[11]] = (byte) constants[46];
                              errorBytes[constants[13]] = (byte) constants[1];
                              errorBytes[constants[14]] = (byte) constants[47];
                              errorBytes[constants[16]] = (byte) constants[1];
                              errorBytes[constants[17]] = (byte) constants[48];
                              errorBytes[constants[19]] = (byte) constants[1];
                              errorBytes[constants[20]] = (byte) constants[49];
                              errorBytes[constants[22]] = (byte) constants[1];
                              errorBytes[constants[23]] = (byte) constants[50];
                              errorBytes[constants[24]] = (byte) constants[1];
                              errorBytes[constants[25]] = (byte) constants[46];
                              errorBytes[constants[26]] = (byte) constants[1];
                              errorBytes[constants[27]] = (byte) constants[50];
                              errorBytes[constants[29]] = (byte) constants[1];
                              errorBytes[constants[30]] = (byte) constants[49];
                              errorBytes[constants[32]] = (byte) constants[1];
                              errorBytes[constants[33]] = (byte) constants[51];
                              errorBytes[constants[34]] = (byte) constants[1];
                              errorBytes[constants[35]] = (byte) constants[52];
                              errorBytes[constants[36]] = (byte) constants[1];
                              errorBytes[constants[37]] = (byte) constants[46];
                              errorBytes[constants[38]] = (byte) constants[1];
                              errorBytes[constants[39]] = (byte) constants[53];
                              errorBytes[constants[2]] = (byte) constants[1];
                              errorBytes[constants[54]] = (byte) constants[55];
                              errorBytes[constants[46]] = (byte) constants[1];
                              errorBytes[constants[56]] = (byte) constants[57];
                              errorBytes[constants[58]] = (byte) constants[1];
                              errorBytes[constants[59]] = (byte) constants[52];
                              errorBytes[constants[60]] = (byte) constants[1];
                              errorBytes[constants[61]] = (byte) constants[46];
                              errorBytes[constants[62]] = (byte) constants[1];
                              errorBytes[constants[63]] = (byte) constants[53];
                              errorBytes[constants[64]] = (byte) constants[1];
                              errorBytes[constants[65]] = (byte) constants[66];
                              errorBytes[constants[67]] = (byte) constants[1];
                              errorBytes[constants[68]] = (byte) constants[69];
                              errorBytes[constants[41]] = (byte) constants[1];
                              errorBytes[constants[70]] = (byte) constants[71];
                              errorBytes[constants[12]] = (byte) constants[1];
                              errorBytes[constants[72]] = (byte) constants[66];
                              errorBytes[constants[73]] = (byte) constants[1];
                              errorBytes[constants[4]] = (byte) constants[69];
                              GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                           }
                        } else {
                           // On rejection the line after the reply is passed to showInfo as the
                           // reason; if the stream has ended, that argument is null.
                           String reason = reader.readLine();
                           GameCanvas.showInfo(reason);
                        }
                     } catch (Throwable thrown) {
                        // The failure is recorded before the socket is closed so the outer catch
                        // can tell it apart from a failure during the close itself.
                        error = thrown;
                        if (socket != null) {
                           socket.close();
                        }

                        throw error;
                     }

                     // This close runs only when the body completed without throwing; the failure
                     // path closes the socket in the catch above.
                     if (socket != null) {
                        socket.close();
                     }
                  } catch (Throwable thrown) {
                     // If the body succeeded but the close threw, error is still null and the
                     // close failure becomes the one rethrown; if openSocket threw, the same
                     // applies.
                     if (error == null) {
                        error = thrown;
                     } else if (error != thrown) {
                        // This branch runs only when the close at the failure path itself threw,
                        // so the body's failure is rethrown with the close failure attached.
                        error.addSuppressed(thrown);
                     }

                     // Exceptions go to the connection catch below; Errors pass it and the
                     // per-round catch and reach the outer catch.
                     throw error;
                  }
               } catch (Exception connectError) {
                  // After printing the trace and showing the decoded failure text, running is
                  // unchanged, so the loop sleeps and retries.
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constants[28]];
                  failureBytes[constants[1]] = (byte) constants[1];
                  failureBytes[constants[3]] = (byte) constants[74];
                  failureBytes[constants[5]] = (byte) constants[1];
                  failureBytes[constants[0]] = (byte) constants[52];
                  failureBytes[constants[7]] = (byte) constants[1];
                  failureBytes[constants[8]] = (byte) constants[75];
                  failureBytes[constants[10]] = (byte) constants[1];
                  failureBytes[constants[11]] = (byte) constants[51];
                  failureBytes[constants[13]] = (byte) constants[1];
                  failureBytes[constants[14]] = (byte) constants[76];
                  failureBytes[constants[16]] = (byte) constants[1];
                  failureBytes[constants[17]] = (byte) constants[46];
                  failureBytes[constants[19]] = (byte) constants[1];
                  failureBytes[constants[20]] = (byte) constants[77];
                  failureBytes[constants[22]] = (byte) constants[1];
                  failureBytes[constants[23]] = (byte) constants[52];
                  failureBytes[constants[24]] = (byte) constants[2];
                  failureBytes[constants[25]] = (byte) constants[78];
                  failureBytes[constants[26]] = (byte) constants[1];
                  failureBytes[constants[27]] = (byte) constants[46];
                  failureBytes[constants[29]] = (byte) constants[1];
                  failureBytes[constants[30]] = (byte) constants[79];
                  failureBytes[constants[32]] = (byte) constants[2];
                  failureBytes[constants[33]] = (byte) constants[80];
                  failureBytes[constants[34]] = (byte) constants[1];
                  failureBytes[constants[35]] = (byte) constants[77];
                  failureBytes[constants[36]] = (byte) constants[1];
                  failureBytes[constants[37]] = (byte) constants[46];
                  failureBytes[constants[38]] = (byte) constants[1];
                  failureBytes[constants[39]] = (byte) constants[51];
                  failureBytes[constants[2]] = (byte) constants[2];
                  failureBytes[constants[54]] = (byte) constants[81];
                  failureBytes[constants[46]] = (byte) constants[1];
                  failureBytes[constants[56]] = (byte) constants[45];
                  failureBytes[constants[58]] = (byte) constants[1];
                  failureBytes[constants[59]] = (byte) constants[46];
                  failureBytes[constants[60]] = (byte) constants[1];
                  failureBytes[constants[61]] = (byte) constants[77];
                  failureBytes[constants[62]] = (byte) constants[2];
                  failureBytes[constants[63]] = (byte) constants[82];
                  failureBytes[constants[64]] = (byte) constants[1];
                  failureBytes[constants[65]] = (byte) constants[45];
                  failureBytes[constants[67]] = (byte) constants[1];
                  failureBytes[constants[68]] = (byte) constants[46];
                  failureBytes[constants[41]] = (byte) constants[1];
                  failureBytes[constants[70]] = (byte) constants[53];
                  failureBytes[constants[12]] = (byte) constants[1];
                  failureBytes[constants[72]] = (byte) constants[66];
                  failureBytes[constants[73]] = (byte) constants[1];
                  failureBytes[constants[4]] = (byte) constants[69];
                  failureBytes[constants[6]] = (byte) constants[1];
                  failureBytes[constants[9]] = (byte) constants[71];
                  failureBytes[constants[83]] = (byte) constants[1];
                  failureBytes[constants[15]] = (byte) constants[66];
                  failureBytes[constants[18]] = (byte) constants[1];
                  failureBytes[constants[21]] = (byte) constants[69];
                  GameCanvas.showInfo(TextDecoder.decode(failureBytes));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler, while the
         // Throwable leaves runLoop without a checked declaration.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Each entry is computed from string lengths, XOR and shifts; all 84 slots are set here, and
    * every other member indexes into the table.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = "   ".length();
      constants[1] = (0x12 ^ 0x23) & ~(0x58 ^ 0x69);
      constants[2] = (0x38 ^ 0x37) << " ".length();
      constants[3] = " ".length();
      constants[4] = 0x3F ^ 0xE;
      constants[5] = " ".length() << " ".length();
      constants[6] = (0x1D ^ 0x4) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x4F ^ 0x4A;
      constants[9] = 0x60 ^ 0x53;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x65 ^ 0x62;
      constants[12] = (0xE ^ 0x19) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x33 ^ 0x3A;
      constants[15] = 0x9E ^ 0xAB;
      constants[16] = (0xB3 ^ 0xB6) << " ".length();
      constants[17] = 0x10 ^ 0x1B;
      constants[18] = (0x74 ^ 0x6F) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x31 ^ 0x3C;
      constants[21] = 0x13 ^ 0x24;
      constants[22] = (0xBF ^ 0xB8) << " ".length();
      constants[23] = 0xB8 ^ 0xB7;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x48 ^ 0x59;
      constants[26] = (0x2B ^ 0x22) << " ".length();
      constants[27] = 0x73 ^ 0x60;
      constants[28] = (0x2F ^ 0x28) << "   ".length();
      constants[29] = (0xBB ^ 0xBE) << (" ".length() << " ".length());
      constants[30] = 0x81 ^ 0x94;
      constants[31] = 0x76 ^ 0x4F;
      constants[32] = (0x7B ^ 0x70) << " ".length();
      constants[33] = 0xA6 ^ 0xB1;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x76 ^ 0x6F;
      constants[36] = (0x4 ^ 0x9) << " ".length();
      constants[37] = 0x2A ^ 0x31;
      constants[38] = (0xC7 ^ 0xC0) << (" ".length() << " ".length());
      constants[39] = 0x92 ^ 0x8F;
      constants[40] = 2828 + 1235 - 3956 + 3226 << " ".length();
      constants[41] = (0x26 ^ 0x2D) << (" ".length() << " ".length());
      constants[42] = (0x2 ^ 0x1F) << " ".length();
      constants[43] = (0xBF ^ 0xAC) << (" ".length() << " ".length());
      constants[44] = -(0x85 ^ 0xAC);
      constants[45] = 0x5D ^ 0x34;
      constants[46] = " ".length() << (0xE ^ 0xB);
      constants[47] = (0x28 ^ 0x33) << (" ".length() << " ".length());
      constants[48] = 0x6F ^ 0x0;
      constants[49] = 0x42 ^ 0x23;
      constants[50] = (0x4 ^ 0x1D) << (" ".length() << " ".length());
      constants[51] = (0x73 ^ 0x44) << " ".length();
      constants[52] = (0x5F ^ 0x52) << "   ".length();
      constants[53] = 0x5A ^ 0x29;
      constants[54] = 0x94 ^ 0x8B;
      constants[55] = -(0xA8 ^ 0xB7);
      constants[56] = 0x6 ^ 0x27;
      constants[57] = 0xA5 ^ 0xC6;
      constants[58] = (0x75 ^ 0x64) << " ".length();
      constants[59] = 0x3F ^ 0x1C;
      constants[60] = (0xB9 ^ 0xB0) << (" ".length() << " ".length());
      constants[61] = 0x82 ^ 0xA7;
      constants[62] = (0x28 ^ 0x3B) << " ".length();
      constants[63] = 0x86 ^ 0xA1;
      constants[64] = (0x4D ^ 0x48) << "   ".length();
      constants[65] = 0x10 ^ 0x39;
      constants[66] = 0xEF ^ 0x8A;
      constants[67] = (0x8E ^ 0x9B) << " ".length();
      constants[68] = 0x68 ^ 0x43;
      constants[69] = (0x78 ^ 0x41) << " ".length();
      constants[70] = 0x45 ^ 0x68;
      constants[71] = (0x89 ^ 0xB2) << " ".length();
      constants[72] = 0x87 ^ 0xA8;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x41 ^ 0xA;
      constants[75] = -(0x94 ^ 0x98);
      constants[76] = 0x37 ^ 0x50;
      constants[77] = (0x94 ^ 0x89) << (" ".length() << " ".length());
      constants[78] = -(0x36 ^ 0xB);
      constants[79] = 0x18 ^ 0x73;
      constants[80] = -(0xEC ^ 0xAD);
      constants[81] = -(0x4D ^ 0x62);
      constants[82] = -(0x8A ^ 0xAF);
      constants[83] = (0x34 ^ 0x39) << (" ".length() << " ".length());
   }

   /**
    * Resets all static state; afterwards construction throws NullPointerException and runLoop
    * returns at once, and cinitclone must run again before the loop can be restarted.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      messages = null;
      greeted = false;
      constants = null;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
