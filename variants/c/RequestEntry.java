/*
 * Turns a request's timing into a display label and runs a background polling loop that fetches a
 * data set from a server and installs it into shared application state. On each pass, poll opens a
 * fresh socket and sends the client identifier until a status line matches the expected reply. It
 * then reads a fixed sequence of lines: header, a line count, that many body lines, footer, a
 * record list and a message list. Results flow into ResponseStore, the messages vector and the
 * RecordTable arrays, after which the controller rebuilds its screens and the loop stops. Both
 * methods depend on the constants table, which the static initializer builds and clears discards.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class RequestEntry {
   /**
    * Supplies the token text and the attempts value that chooses the label format; it must be
    * non-null before the first getLabel call.
    */
   public Request request;
   /**
    * Raw value that getLabel prints as is, or divides by 1000 for the three special kinds, for
    * example 2500 becomes "2.5".
    */
   public int elapsed;
   /**
    * Cached result of getLabel; once set it is returned unchanged, so later changes to elapsed or
    * request are not reflected.
    */
   private String label;
   /**
    * Keeps poll looping; poll sets it false only after records are stored and screens rebuilt, and
    * clears() resets it too.
    */
   public static boolean running;
   /**
    * Overwritten from each status line; while true, poll skips sending the client identifier on
    * the next connection.
    */
   public static boolean authenticated;
   /**
    * Trimmed message entries appended by poll; poll never empties it, so each pass that reaches
    * the message list adds to what earlier passes left.
    */
   public static Vector messages;
   /**
    * Starts false, which makes poll show the default notice before each wait; it becomes true once
    * the identifier has been sent.
    */
   public static boolean connected;
   /**
    * Integer table used for array sizes, indices and byte values throughout; filled by
    * initConstants and set to null by clears, after which any code indexing it throws
    * NullPointerException.
    */
   private static int[] constants;

   /**
    * Builds the label lazily by substituting a placeholder in request.token with elapsed, either
    * as the raw integer or divided by 1000 as a float; the first call caches the result.
    */
   public final String getLabel() {
      if(this.label == null) {
         String value;
         // Requests of these three kinds show the value divided by 1000.
         if(this.request.attempts != constants[0] && this.request.attempts != constants[1] && this.request.attempts != constants[2]) {
            // Both branches build the same placeholder, which is the search text passed to
            // replaceAll; only the replacement value differs.
            byte[] marker = new byte[constants[3]];
            marker[constants[4]] = (byte)constants[4];
            marker[constants[5]] = (byte)constants[6];
            // Integer form, e.g. elapsed 2500 gives "2500".
            value = String.valueOf(this.elapsed);
            this.label = TextReplacer.replaceAll(this.request.token, StringDecoder.decode(marker), value);
         } else {
            // Float division keeps the fraction: 2500 gives 2.5, printed by String.valueOf as
            // "2.5", and 500 gives "0.5".
            float seconds = (float)this.elapsed / 1000.0F;
            byte[] marker = new byte[constants[3]];
            marker[constants[4]] = (byte)constants[4];
            marker[constants[5]] = (byte)constants[6];
            value = String.valueOf(seconds);
            this.label = TextReplacer.replaceAll(this.request.token, StringDecoder.decode(marker), value);
         }
      }

      return this.label;
   }

   // Contacts the server repeatedly until the data has been received and stored.
   public static void poll() {
      // Checked once per pass, so setting running false elsewhere only takes effect after the
      // current pass finishes.
      while(running) {
         try {
            if(!connected) {
               // Repeats on every pass until the identifier has been sent at least once.
               Controller.showDefaultNotice();
            }

            // Waits before each attempt, including the first, so the earliest contact comes about
            // 3.1 seconds after poll starts; an interrupt lands in the outermost catch and the
            // loop continues.
            Thread.sleep(3120L);
            // Assembles the host name byte by byte from the table and decodes it; the port comes
            // from the same table.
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
            String host = StringDecoder.decode(hostBytes);
            int port = constants[44];

            // Try-with-resources closes the socket at the end of every pass, so each attempt is a
            // separate connection.
            try (Socket socket = SocketOpener.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The second argument is true because constants[5] is one, turning on auto-flush so
               // println sends the identifier before the blocking readLine below waits for the
               // reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[5] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The identifier is sent only while not authenticated, so after a good status
               // followed by a failed record parse, the next pass reads the status without sending
               // it.
               if(!authenticated) {
                  writer.println(ClientInfo.clientId);
                  // Same true expression as for auto-flush, so this marks the client as connected.
                  connected = constants[5] != 0;
               }

               // readLine returns null at end of stream, making trim throw NullPointerException;
               // the connection-level catch handles that by showing the error text.
               String status = reader.readLine().trim();
               byte[] okBytes = new byte[constants[3]];
               okBytes[constants[4]] = (byte)constants[4];
               okBytes[constants[5]] = (byte)constants[8];
               // Any status other than the expected text makes authenticated false, which routes
               // this pass to the hint branch and causes the identifier to be resent next time.
               authenticated = status.equals(StringDecoder.decode(okBytes));
               if(authenticated) {
                  // The reply lines must be read in this exact order; reading one out of step
                  // shifts every later field.
                  String header = reader.readLine();
                  // A non-numeric count throws NumberFormatException, handled by the
                  // connection-level catch; a zero or negative count leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Each body line is followed by the separator, e.g. a count of 2 with lines a
                  // and b yields a, separator, b, separator.
                  for(int i = constants[4]; i < lineCount; ++i) {
                     // append returns the same buffer, so the separator is appended to body
                     // itself.
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] lineSeparator = new byte[constants[3]];
                     lineSeparator[constants[4]] = (byte)constants[4];
                     lineSeparator[constants[5]] = (byte)constants[20];
                     appended.append(StringDecoder.decode(lineSeparator));
                  }

                  String footer = reader.readLine();
                  // Three entries are added per pass that gets this far, and nothing here clears
                  // earlier ones.
                  ResponseStore.responseLines.addElement(header);
                  ResponseStore.responseLines.addElement(body.toString());
                  ResponseStore.responseLines.addElement(footer);
                  String recordList = reader.readLine();
                  String messageList = reader.readLine();
                  byte[] listSeparator = new byte[constants[3]];
                  listSeparator[constants[4]] = (byte)constants[4];
                  listSeparator[constants[5]] = (byte)constants[45];
                  // Messages are split with the same separator that the record list uses below.
                  String[] messageParts = StringSplitter.splitString(messageList, StringDecoder.decode(listSeparator));

                  for(int i = constants[4]; i < messageParts.length; ++i) {
                     messages.addElement(messageParts[i].trim());
                  }

                  // Cleared before record parsing, so it stays null even if parsing then fails.
                  Controller.overlay = null;

                  try {
                     byte[] recordSeparator = new byte[constants[3]];
                     recordSeparator[constants[4]] = (byte)constants[4];
                     recordSeparator[constants[5]] = (byte)constants[45];
                     String[] records = StringSplitter.splitString(recordList, StringDecoder.decode(recordSeparator));
                     // The RecordTable arrays are replaced before any record is parsed, so a
                     // failure partway leaves them sized for the new list but only partly filled.
                     RecordTable.names = new String[records.length];
                     RecordTable.labels = new String[records.length];
                     RecordTable.codes = new short[records.length];
                     RecordTable.kinds = new byte[records.length];
                     RecordTable.indices = new int[records.length];

                     for(int i = constants[4]; i < records.length; ++i) {
                        String record = records[i].trim();
                        byte[] fieldSeparator = new byte[constants[3]];
                        fieldSeparator[constants[4]] = (byte)constants[4];
                        fieldSeparator[constants[5]] = (byte)constants[46];
                        // Each record needs at least four fields, giving name, label, code and
                        // kind; fewer fields throw ArrayIndexOutOfBoundsException, and a bad
                        // number throws NumberFormatException, both ending in the hint below.
                        String[] fields = StringSplitter.splitString(record, StringDecoder.decode(fieldSeparator));
                        RecordTable.names[i] = fields[constants[4]];
                        RecordTable.labels[i] = fields[constants[5]];
                        // Short.parseShort rejects values outside -32768 to 32767 and
                        // Byte.parseByte those outside -128 to 127, each sending control to the
                        // hint.
                        RecordTable.codes[i] = Short.parseShort(fields[constants[3]]);
                        RecordTable.kinds[i] = Byte.parseByte(fields[constants[9]]);
                        // Indices start as the identity mapping, so entry i points at record i.
                        RecordTable.indices[i] = i;
                     }

                     // Saving, deleting stores and rebuilding screens and menu run only once every
                     // record has parsed; running is cleared last.
                     RecordTable.saveRecords();
                     Stores.deleteStores();
                     Controller.initScreens();
                     Controller.menu.refresh();
                     // constants[4] is zero, so this sets running to false and the while check
                     // then ends poll.
                     running = constants[4] != 0;
                  } catch (Exception e) {
                     // A parse failure shows a fixed hint and leaves running true, so the loop
                     // retries after the next wait with authenticated still set.
                     byte[] hintBytes = new byte[constants[10]];
                     hintBytes[constants[4]] = (byte)constants[4];
                     hintBytes[constants[5]] = (byte)constants[47];
                     hintBytes[constants[3]] = (byte)constants[7];
                     hintBytes[constants[9]] = (byte)constants[48];
                     hintBytes[constants[11]] = (byte)constants[4];
                     hintBytes[constants[12]] = (byte)constants[49];
                     hintBytes[constants[14]] = (byte)constants[4];
                     hintBytes[constants[15]] = (byte)constants[50];
                     hintBytes[constants[17]] = (byte)constants[4];
                     hintBytes[constants[18]] = (byte)constants[51];
                     hintBytes[constants[20]] = (byte)constants[4];
                     hintBytes[constants[21]] = (byte)constants[52];
                     hintBytes[constants[23]] = (byte)constants[4];
                     hintBytes[constants[24]] = (byte)constants[53];
                     hintBytes[constants[26]] = (byte)constants[4];
                     hintBytes[constants[27]] = (byte)constants[54];
                     hintBytes[constants[28]] = (byte)constants[4];
                     hintBytes[constants[29]] = (byte)constants[50];
                     hintBytes[constants[30]] = (byte)constants[4];
                     hintBytes[constants[31]] = (byte)constants[54];
                     hintBytes[constants[33]] = (byte)constants[4];
                     hintBytes[constants[34]] = (byte)constants[53];
                     hintBytes[constants[36]] = (byte)constants[4];
                     hintBytes[constants[37]] = (byte)constants[55];
                     hintBytes[constants[38]] = (byte)constants[4];
                     hintBytes[constants[39]] = (byte)constants[56];
                     hintBytes[constants[40]] = (byte)constants[4];
                     hintBytes[constants[41]] = (byte)constants[50];
                     hintBytes[constants[42]] = (byte)constants[4];
                     hintBytes[constants[43]] = (byte)constants[57];
                     hintBytes[constants[7]] = (byte)constants[4];
                     hintBytes[constants[58]] = (byte)constants[59];
                     hintBytes[constants[50]] = (byte)constants[4];
                     hintBytes[constants[60]] = (byte)constants[61];
                     hintBytes[constants[62]] = (byte)constants[4];
                     hintBytes[constants[6]] = (byte)constants[56];
                     hintBytes[constants[63]] = (byte)constants[4];
                     hintBytes[constants[64]] = (byte)constants[50];
                     hintBytes[constants[65]] = (byte)constants[4];
                     hintBytes[constants[66]] = (byte)constants[57];
                     hintBytes[constants[67]] = (byte)constants[4];
                     hintBytes[constants[68]] = (byte)constants[69];
                     hintBytes[constants[70]] = (byte)constants[4];
                     hintBytes[constants[71]] = (byte)constants[72];
                     hintBytes[constants[45]] = (byte)constants[4];
                     hintBytes[constants[73]] = (byte)constants[74];
                     hintBytes[constants[16]] = (byte)constants[4];
                     hintBytes[constants[75]] = (byte)constants[69];
                     hintBytes[constants[76]] = (byte)constants[4];
                     hintBytes[constants[8]] = (byte)constants[72];
                     String hint = StringDecoder.decode(hintBytes);
                     Controller.showHint(hint);
                  }
               } else {
                  // Rejected status: the next line is shown as the hint; at end of stream that
                  // line is null and is passed on as such.
                  String hint = reader.readLine();
                  Controller.showHint(hint);
               }
            } catch (Exception e) {
               // Any I/O or parse failure in this connection is logged and shown as a fixed error
               // text, and the loop continues with the next pass.
               e.printStackTrace();
               byte[] errorBytes = new byte[constants[32]];
               errorBytes[constants[4]] = (byte)constants[4];
               errorBytes[constants[5]] = (byte)constants[77];
               errorBytes[constants[3]] = (byte)constants[4];
               errorBytes[constants[9]] = (byte)constants[56];
               errorBytes[constants[11]] = (byte)constants[4];
               errorBytes[constants[12]] = (byte)constants[78];
               errorBytes[constants[14]] = (byte)constants[4];
               errorBytes[constants[15]] = (byte)constants[55];
               errorBytes[constants[17]] = (byte)constants[4];
               errorBytes[constants[18]] = (byte)constants[79];
               errorBytes[constants[20]] = (byte)constants[4];
               errorBytes[constants[21]] = (byte)constants[50];
               errorBytes[constants[23]] = (byte)constants[4];
               errorBytes[constants[24]] = (byte)constants[80];
               errorBytes[constants[26]] = (byte)constants[4];
               errorBytes[constants[27]] = (byte)constants[56];
               errorBytes[constants[28]] = (byte)constants[7];
               errorBytes[constants[29]] = (byte)constants[81];
               errorBytes[constants[30]] = (byte)constants[4];
               errorBytes[constants[31]] = (byte)constants[50];
               errorBytes[constants[33]] = (byte)constants[4];
               errorBytes[constants[34]] = (byte)constants[82];
               errorBytes[constants[36]] = (byte)constants[7];
               errorBytes[constants[37]] = (byte)constants[83];
               errorBytes[constants[38]] = (byte)constants[4];
               errorBytes[constants[39]] = (byte)constants[80];
               errorBytes[constants[40]] = (byte)constants[4];
               errorBytes[constants[41]] = (byte)constants[50];
               errorBytes[constants[42]] = (byte)constants[4];
               errorBytes[constants[43]] = (byte)constants[55];
               errorBytes[constants[7]] = (byte)constants[7];
               errorBytes[constants[58]] = (byte)constants[84];
               errorBytes[constants[50]] = (byte)constants[4];
               errorBytes[constants[60]] = (byte)constants[49];
               errorBytes[constants[62]] = (byte)constants[4];
               errorBytes[constants[6]] = (byte)constants[50];
               errorBytes[constants[63]] = (byte)constants[4];
               errorBytes[constants[64]] = (byte)constants[80];
               errorBytes[constants[65]] = (byte)constants[7];
               errorBytes[constants[66]] = (byte)constants[85];
               errorBytes[constants[67]] = (byte)constants[4];
               errorBytes[constants[68]] = (byte)constants[49];
               errorBytes[constants[70]] = (byte)constants[4];
               errorBytes[constants[71]] = (byte)constants[50];
               errorBytes[constants[45]] = (byte)constants[4];
               errorBytes[constants[73]] = (byte)constants[57];
               errorBytes[constants[16]] = (byte)constants[4];
               errorBytes[constants[75]] = (byte)constants[69];
               errorBytes[constants[76]] = (byte)constants[4];
               errorBytes[constants[8]] = (byte)constants[72];
               errorBytes[constants[10]] = (byte)constants[4];
               errorBytes[constants[13]] = (byte)constants[74];
               errorBytes[constants[86]] = (byte)constants[4];
               errorBytes[constants[19]] = (byte)constants[69];
               errorBytes[constants[22]] = (byte)constants[4];
               errorBytes[constants[25]] = (byte)constants[72];
               String error = StringDecoder.decode(errorBytes);
               Controller.showHint(error);
            }
         } catch (Exception e) {
            // Exceptions outside the connection, such as an interrupted sleep or a failure in the
            // notice, are ignored and the loop goes on.
            ;
         }
      }

   }

   /**
    * Fills the 87-entry table from XOR, shift and string-length expressions; it must run before
    * getLabel or poll.
    */
   private static void initConstants() {
      constants = new int[87];
      constants[0] = (164 ^ 187) << " ".length();
      constants[1] = " ".length() << (("   ".length() << " ".length()));
      constants[2] = (165 ^ 134) << " ".length();
      // With " ".length() equal to 1, this is 1 << 1 = 2, the length given to the two-byte arrays
      // in getLabel and poll.
      constants[3] = (" ".length() << " ".length());
      // (164 ^ 173) and (70 ^ 79) are both 9, so 9 & ~9 is 0; this zero starts every loop and is
      // the false flag in poll.
      constants[4] = (164 ^ 173) & ~(70 ^ 79);
      constants[5] = " ".length();
      constants[6] = 25 ^ 58;
      constants[7] = (158 ^ 145) << " ".length();
      constants[8] = 190 ^ 143;
      constants[9] = "   ".length();
      constants[10] = (79 ^ 86) << " ".length();
      constants[11] = (" ".length() << ((" ".length() << " ".length())));
      constants[12] = (169 ^ 172);
      constants[13] = (166 ^ 149);
      constants[14] = ("   ".length() << " ".length());
      constants[15] = (69 ^ 66);
      constants[16] = (11 ^ 28) << " ".length();
      constants[17] = (" ".length() << "   ".length());
      constants[18] = (172 ^ 165);
      constants[19] = (158 ^ 171);
      constants[20] = (70 ^ 67) << " ".length();
      constants[21] = (206 ^ 197);
      constants[22] = (161 ^ 186) << " ".length();
      constants[23] = ("   ".length() << (" ".length() << " ".length()));
      constants[24] = (53 ^ 56);
      constants[25] = (13 ^ 58);
      constants[26] = (68 ^ 67) << " ".length();
      constants[27] = (165 ^ 170);
      constants[28] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[29] = (118 ^ 103);
      constants[30] = (85 ^ 92) << " ".length();
      constants[31] = (149 ^ 134);
      constants[32] = (102 ^ 97) << "   ".length();
      constants[33] = (38 ^ 35) << (" ".length() << " ".length());
      constants[34] = (62 ^ 43);
      constants[35] = (102 ^ 95);
      constants[36] = (203 ^ 192) << " ".length();
      constants[37] = (36 ^ 51);
      constants[38] = ("   ".length() << "   ".length());
      constants[39] = (182 ^ 175);
      constants[40] = (180 ^ 185) << " ".length();
      constants[41] = (89 ^ 66);
      constants[42] = (168 ^ 175) << (" ".length() << " ".length());
      constants[43] = (66 ^ 95);
      // Shift binds more loosely than + and -, so the whole sum is computed before being shifted
      // left by one.
      constants[44] = 1234 + 1093 - 847 + 1853 << " ".length();
      constants[45] = (129 ^ 138) << (" ".length() << " ".length());
      constants[46] = (78 ^ 83) << " ".length();
      constants[47] = (54 ^ 37) << (" ".length() << " ".length());
      // Negation gives a negative entry; casting it to byte keeps its low eight bits.
      constants[48] = -(178 ^ 155);
      constants[49] = (42 ^ 67);
      constants[50] = (" ".length() << (66 ^ 71));
      constants[51] = (154 ^ 129) << (" ".length() << " ".length());
      constants[52] = (253 ^ 146);
      constants[53] = (123 ^ 26);
      constants[54] = (106 ^ 115) << (" ".length() << " ".length());
      constants[55] = (185 ^ 142) << " ".length();
      constants[56] = (110 ^ 99) << "   ".length();
      constants[57] = (78 ^ 61);
      constants[58] = (158 ^ 129);
      constants[59] = -(58 ^ 37);
      constants[60] = (138 ^ 171);
      constants[61] = (111 ^ 12);
      constants[62] = (66 ^ 83) << " ".length();
      constants[63] = (43 ^ 34) << (" ".length() << " ".length());
      constants[64] = (225 ^ 196);
      constants[65] = (190 ^ 173) << " ".length();
      constants[66] = (16 ^ 55);
      constants[67] = (54 ^ 51) << "   ".length();
      constants[68] = (55 ^ 30);
      constants[69] = (83 ^ 54);
      constants[70] = (81 ^ 68) << " ".length();
      constants[71] = (84 ^ 127);
      constants[72] = (169 ^ 144) << " ".length();
      constants[73] = (111 ^ 66);
      constants[74] = (255 ^ 196) << " ".length();
      constants[75] = (182 ^ 153);
      constants[76] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[77] = (195 ^ 136);
      constants[78] = -(163 ^ 175);
      constants[79] = (3 ^ 100);
      constants[80] = (174 ^ 179) << (" ".length() << " ".length());
      constants[81] = -(25 ^ 36);
      constants[82] = (65 ^ 42);
      constants[83] = -(40 ^ 105);
      constants[84] = -(126 ^ 81);
      constants[85] = -(132 ^ 161);
      constants[86] = (96 ^ 109) << (" ".length() << " ".length());
   }

   /**
    * Resets all static state; afterwards poll exits at its next check, and an uncached getLabel
    * fails on the null table until cinitclone runs again.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      messages = null;
      connected = false;
      constants = null;
   }

   static {
      // Runs once when the class initializes; the registration call comes before the table and
      // message vector are built.
      Static.regClass(138);
      cinitclone();
   }

   /**
    * Rebuilds the constant table and starts a fresh empty message vector; being public, it can
    * restore state after clears.
    */
   public static void cinitclone() {
      initConstants();
      messages = new Vector();
   }
}
