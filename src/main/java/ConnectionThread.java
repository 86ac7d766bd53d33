/*
 * Polls a server for registration and setup data, then installs the reply into shared game state.
 * The constructor and run() drive a primary connection loop, while connectSecondary() repeats the
 * same exchange against a second host and port with its own static flags. Each attempt waits 3120
 * ms and writes RegisterScreen.clientId while no status has matched. It then reads a status line.
 * On acceptance it pushes three lines into Inbox.entries, collects delimited words into a Vector
 * and rebuilds the GameMidlet name, label, code, kind and order arrays. Every numeric constant and
 * delimiter comes from the static table, which the static initializer fills before any instance
 * exists and clears() discards.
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
 * Only the primary loop belongs to an instance; the connection flags and word lists are static, so
 * every instance shares accepted, idSent and entries.
 */
public class ConnectionThread implements Runnable {
   /**
    * Starts false on each instance. The constructor sets it to table[0] != 0, which is true, and
    * run() sets it back to false only after a reply has been fully parsed and installed.
    */
   private boolean running;
   /**
    * Result of comparing the latest status line with the accepted token; while it is true, later
    * attempts skip writing the client id.
    */
   private static boolean accepted;
   /**
    * Words from the server's entries line, trimmed and appended in order, and searched by
    * containsAnyWord. They are appended rather than replaced, so each accepted reply adds to the
    * existing list.
    */
   public static Vector entries;
   /**
    * Set once the client id has been written; while it is false, each attempt first calls
    * GameCanvas.showPrompt().
    */
   private static boolean idSent;
   /**
    * Controls the connectSecondary loop. It starts false and nothing in this class sets it true,
    * so a caller must set it before calling connectSecondary.
    */
   public static boolean secondaryRunning;
   /**
    * Secondary counterparts of accepted and idSent, read and written only by connectSecondary; the
    * constructor does not reset them.
    */
   public static boolean secondaryAccepted;
   /**
    * Filled only by connectSecondary and never read by containsAnyWord.
    */
   public static Vector secondaryEntries;
   public static boolean secondaryIdSent;
   /**
    * Holds 86 ints built by initTable. The code uses them for booleans (table[0] is 1, table[1] is
    * 0), loop starts, column indices, both port numbers and the bytes handed to TextDecoder.
    */
   private static int[] table;

   /**
    * running is false on a fresh instance, so this guard always passes. The constructor arms the
    * primary loop and resets the shared accepted, idSent and entries, which discards words left by
    * earlier instances. It reads table, so it relies on the static initializer having run and on
    * clears() not having been called since.
    */
   public ConnectionThread() {
      if (!this.running) {
         this.running = table[0] != 0;
         accepted = table[1] != 0;
         idSent = table[1] != 0;
         entries = new Vector();
      }
   }

   /**
    * Returns true when any stored word occurs in text. Only text is lowercased, so a word
    * containing uppercase letters never matches, and an empty entries list returns false. Example:
    * with entries ["win"], "You WIN" lowercases to "you win"; indexOf gives 4, which differs from
    * table[2] (-1), so the result is true.
    */
   public static boolean containsAnyWord(String text) {
      if (entries.size() > 0) {
         for (int i = table[1]; i < entries.size(); i++) {
            String word = (String)entries.elementAt(i);
            if (text.toLowerCase().indexOf(word) != table[2]) {
               return table[0] != 0;
            }
         }
      }

      return table[1] != 0;
   }

   /**
    * Retries until one accepted reply is parsed, sleeping 3120 ms before each attempt. Any
    * exception outside the inner handlers, including an interrupt during the sleep, is swallowed,
    * and the loop tries again while running holds.
    */
   @Override
   public void run() {
      while (this.running) {
         try {
            if (!idSent) {
               GameCanvas.showPrompt();
            }

            Thread.sleep(3120L);
            // The host name is rebuilt from table on every attempt, with TextDecoder turning the
            // byte array into the string; the port comes from table[42].
            String host = TextDecoder.decode(
               new byte[]{
                  (byte) table[1], (byte) table[4],
                  (byte) table[1], (byte) table[7],
                  (byte) table[1], (byte) table[10],
                  (byte) table[1], (byte) table[13],
                  (byte) table[1], (byte) table[16],
                  (byte) table[1], (byte) table[19],
                  (byte) table[1], (byte) table[22],
                  (byte) table[1], (byte) table[13],
                  (byte) table[1], (byte) table[27],
                  (byte) table[1], (byte) table[30],
                  (byte) table[1], (byte) table[33],
                  (byte) table[1], (byte) table[13],
                  (byte) table[1], (byte) table[4],
                  (byte) table[1], (byte) table[4],
                  (byte) table[1], (byte) table[4]
               }
            );
            int port = table[42];

            // Try-with-resources closes the socket at the end of each attempt, so every retry
            // opens a fresh connection.
            try (Socket socket = NetworkClient.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The second argument is table[0] != 0, which is true, so the writer flushes on
               // println and the client id reaches the server before the readLine below blocks.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), table[0] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The id is written only until a status has matched. After a parse failure accepted
               // stays true, so the next attempt expects the server to answer without it.
               if (!accepted) {
                  writer.println(RegisterScreen.clientId);
                  idSent = table[0] != 0;
               }

               // At end of stream readLine returns null and trim then throws, which lands in the
               // connection error handler below.
               String status = reader.readLine().trim();
               accepted = status.equals(
                  TextDecoder.decode(
                     new byte[]{(byte) table[1], (byte) table[4]}
                  )
               );
               // An accepted reply has a fixed order: three inbox lines, one rows line, then one
               // entries line.
               if (accepted) {
                  String first = reader.readLine();
                  String second = reader.readLine();
                  String third = reader.readLine();
                  Inbox.entries.addElement(first);
                  Inbox.entries.addElement(second);
                  Inbox.entries.addElement(third);
                  String rowsLine = reader.readLine();
                  String entriesLine = reader.readLine();
                  // The entries line is split on the same decoded delimiter as rowsLine, and each
                  // piece is trimmed before it is stored.
                  String[] parts = Utils.splitString(entriesLine,
                     TextDecoder.decode(
                        new byte[]{(byte) table[1], (byte) table[43]}
                     ), 0);

                  for (int i = table[1]; i < parts.length; i++) {
                     entries.addElement(parts[i].trim());
                  }

                  // The dialog is cleared before the rows are parsed, so it stays cleared even if
                  // row parsing fails.
                  GameCanvas.dialog = null;

                  try {
                     String[] rows = Utils.splitString(rowsLine,
                        TextDecoder.decode(
                           new byte[]{(byte) table[1], (byte) table[43]}
                        ), 0);
                     // All five GameMidlet arrays are replaced before any row is parsed. If a row
                     // fails, they keep the new length, with the unfilled slots left null or zero.
                     GameMidlet.names = new String[rows.length];
                     GameMidlet.labels = new String[rows.length];
                     GameMidlet.codes = new short[rows.length];
                     GameMidlet.kinds = new byte[rows.length];
                     GameMidlet.order = new int[rows.length];

                     for (int i = table[1]; i < rows.length; i++) {
                        String row = rows[i].trim();
                        // Each row splits on a second delimiter into at least four columns: name,
                        // label, a short code and a byte kind, at indices 0, 1, 2 and 3 (table[1],
                        // table[0], table[5], table[6]). A missing column or an out-of-range
                        // number throws and is reported by the parse error handler; for example, a
                        // kind of 200 fails Byte.parseByte.
                        String[] columns = Utils.splitString(row,
                           TextDecoder.decode(
                              new byte[]{(byte) table[1], (byte) table[44]}
                           ), 0);
                        GameMidlet.names[i] = columns[table[1]];
                        GameMidlet.labels[i] = columns[table[0]];
                        GameMidlet.codes[i] = Short.parseShort(columns[table[5]]);
                        GameMidlet.kinds[i] = Byte.parseByte(columns[table[6]]);
                        // order starts as the identity mapping, so row i sits at position i.
                        GameMidlet.order[i] = i;
                     }

                     // The loop stops only after saving, store deletion, screen reload and showing
                     // the menu all complete; an exception in any of them is reported as a parse
                     // error and the loop retries.
                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     this.running = table[1] != 0;
                  } catch (Exception parseError) {
                     // Only the message is shown. running stays true, so the loop retries after
                     // the next sleep.
                     GameCanvas.showMessage(
                        TextDecoder.decode(
                           new byte[]{
                              (byte) table[1], (byte) table[45],
                              (byte) table[3], (byte) table[46],
                              (byte) table[1], (byte) table[47],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[49],
                              (byte) table[1], (byte) table[50],
                              (byte) table[1], (byte) table[51],
                              (byte) table[1], (byte) table[52],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[52],
                              (byte) table[1], (byte) table[51],
                              (byte) table[1], (byte) table[53],
                              (byte) table[1], (byte) table[54],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[55],
                              (byte) table[1], (byte) table[57],
                              (byte) table[1], (byte) table[59],
                              (byte) table[1], (byte) table[54],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[55],
                              (byte) table[1], (byte) table[68],
                              (byte) table[1], (byte) table[71],
                              (byte) table[1], (byte) table[73],
                              (byte) table[1], (byte) table[68],
                              (byte) table[1], (byte) table[71]
                           }
                        )
                     );
                  }
               } else {
                  // On a non-matching status the server's next line is shown as it arrives.
                  // accepted stays false, so the id is sent again on the next attempt.
                  GameCanvas.showMessage(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Socket and read errors end here; the trace is printed, a fixed message is shown
               // and the loop continues.
               connectionError.printStackTrace();
               GameCanvas.showMessage(
                  TextDecoder.decode(
                     new byte[]{
                        (byte) table[1], (byte) table[76],
                        (byte) table[1], (byte) table[54],
                        (byte) table[1], (byte) table[77],
                        (byte) table[1], (byte) table[53],
                        (byte) table[1], (byte) table[78],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[79],
                        (byte) table[1], (byte) table[54],
                        (byte) table[3], (byte) table[80],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[81],
                        (byte) table[3], (byte) table[82],
                        (byte) table[1], (byte) table[79],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[53],
                        (byte) table[3], (byte) table[83],
                        (byte) table[1], (byte) table[47],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[79],
                        (byte) table[3], (byte) table[84],
                        (byte) table[1], (byte) table[47],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[55],
                        (byte) table[1], (byte) table[68],
                        (byte) table[1], (byte) table[71],
                        (byte) table[1], (byte) table[73],
                        (byte) table[1], (byte) table[68],
                        (byte) table[1], (byte) table[71]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Static, blocking counterpart of run() for a second server. It runs on the caller's thread,
    * uses table[85] as its port and the secondary flags, and differs only in how the middle inbox
    * entry is read.
    */
   public static void connectSecondary() {
      while (secondaryRunning) {
         try {
            if (!secondaryIdSent) {
               GameCanvas.showPrompt();
            }

            Thread.sleep(3120L);
            String host = TextDecoder.decode(
               new byte[]{
                  (byte) table[1], (byte) table[4],
                  (byte) table[1], (byte) table[7],
                  (byte) table[1], (byte) table[10],
                  (byte) table[1], (byte) table[13],
                  (byte) table[1], (byte) table[19],
                  (byte) table[1], (byte) table[22],
                  (byte) table[1], (byte) table[27],
                  (byte) table[1], (byte) table[13],
                  (byte) table[1], (byte) table[27],
                  (byte) table[1], (byte) table[30],
                  (byte) table[1], (byte) table[33],
                  (byte) table[1], (byte) table[13],
                  (byte) table[1], (byte) table[7],
                  (byte) table[1], (byte) table[10],
                  (byte) table[1], (byte) table[4]
               }
            );
            int port = table[85];

            try (Socket socket = NetworkClient.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(
                  new OutputStreamWriter(output, StandardCharsets.UTF_8), table[0] != 0
               );
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!secondaryAccepted) {
                  writer.println(RegisterScreen.clientId);
                  secondaryIdSent = table[0] != 0;
               }

               // As in run(), a null status line throws inside trim and is handled as a connection
               // error.
               String status = reader.readLine().trim();
               secondaryAccepted = status.equals(
                  TextDecoder.decode(
                     new byte[]{(byte) table[1], (byte) table[4]}
                  )
               );
               if (secondaryAccepted) {
                  String first = reader.readLine();
                  // The line after the first entry gives the count of lines that follow. A
                  // non-numeric count throws NumberFormatException, which the connection error
                  // handler reports.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  // The second block is sent as a counted number of lines
                  for (int i = table[1]; i < lineCount; i++) {
                     // Each counted line is appended with a decoded separator after it. A count of
                     // 2 with lines a and b stores a, separator, b, separator as one inbox entry,
                     // and a count of zero stores an empty string.
                     buffer.append(reader.readLine()).append(TextDecoder.decode(new byte[]{(byte) table[1], (byte) table[17]}));
                  }

                  String third = reader.readLine();
                  Inbox.entries.addElement(first);
                  Inbox.entries.addElement(buffer.toString());
                  Inbox.entries.addElement(third);
                  String rowsLine = reader.readLine();
                  String entriesLine = reader.readLine();
                  String[] parts = Utils.splitString(entriesLine,
                     TextDecoder.decode(
                        new byte[]{(byte) table[1], (byte) table[43]}
                     ), 0);

                  for (int i = table[1]; i < parts.length; i++) {
                     // These words go to secondaryEntries, which containsAnyWord does not read.
                     secondaryEntries.addElement(parts[i].trim());
                  }

                  GameCanvas.dialog = null;

                  try {
                     String[] rows = Utils.splitString(rowsLine,
                        TextDecoder.decode(
                           new byte[]{(byte) table[1], (byte) table[43]}
                        ), 0);
                     // This writes the same GameMidlet arrays as run(), so whichever loop finishes
                     // last determines the installed rows.
                     GameMidlet.names = new String[rows.length];
                     GameMidlet.labels = new String[rows.length];
                     GameMidlet.codes = new short[rows.length];
                     GameMidlet.kinds = new byte[rows.length];
                     GameMidlet.order = new int[rows.length];

                     for (int i = table[1]; i < rows.length; i++) {
                        String row = rows[i].trim();
                        String[] columns = Utils.splitString(row,
                           TextDecoder.decode(
                              new byte[]{(byte) table[1], (byte) table[44]}
                           ), 0);
                        GameMidlet.names[i] = columns[table[1]];
                        GameMidlet.labels[i] = columns[table[0]];
                        GameMidlet.codes[i] = Short.parseShort(columns[table[5]]);
                        GameMidlet.kinds[i] = Byte.parseByte(columns[table[6]]);
                        GameMidlet.order[i] = i;
                     }

                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     // Ends the secondary loop, after which connectSecondary returns to its
                     // caller.
                     secondaryRunning = table[1] != 0;
                  } catch (Exception parseError) {
                     GameCanvas.showMessage(
                        TextDecoder.decode(
                           new byte[]{
                              (byte) table[1], (byte) table[45],
                              (byte) table[3], (byte) table[46],
                              (byte) table[1], (byte) table[47],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[49],
                              (byte) table[1], (byte) table[50],
                              (byte) table[1], (byte) table[51],
                              (byte) table[1], (byte) table[52],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[52],
                              (byte) table[1], (byte) table[51],
                              (byte) table[1], (byte) table[53],
                              (byte) table[1], (byte) table[54],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[55],
                              (byte) table[1], (byte) table[57],
                              (byte) table[1], (byte) table[59],
                              (byte) table[1], (byte) table[54],
                              (byte) table[1], (byte) table[48],
                              (byte) table[1], (byte) table[55],
                              (byte) table[1], (byte) table[68],
                              (byte) table[1], (byte) table[71],
                              (byte) table[1], (byte) table[73],
                              (byte) table[1], (byte) table[68],
                              (byte) table[1], (byte) table[71]
                           }
                        )
                     );
                  }
               } else {
                  GameCanvas.showMessage(reader.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               GameCanvas.showMessage(
                  TextDecoder.decode(
                     new byte[]{
                        (byte) table[1], (byte) table[76],
                        (byte) table[1], (byte) table[54],
                        (byte) table[1], (byte) table[77],
                        (byte) table[1], (byte) table[53],
                        (byte) table[1], (byte) table[78],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[79],
                        (byte) table[1], (byte) table[54],
                        (byte) table[3], (byte) table[80],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[81],
                        (byte) table[3], (byte) table[82],
                        (byte) table[1], (byte) table[79],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[53],
                        (byte) table[3], (byte) table[83],
                        (byte) table[1], (byte) table[47],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[79],
                        (byte) table[3], (byte) table[84],
                        (byte) table[1], (byte) table[47],
                        (byte) table[1], (byte) table[48],
                        (byte) table[1], (byte) table[55],
                        (byte) table[1], (byte) table[68],
                        (byte) table[1], (byte) table[71],
                        (byte) table[1], (byte) table[73],
                        (byte) table[1], (byte) table[68],
                        (byte) table[1], (byte) table[71]
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   // Fills the constant table used throughout this class
   private static void initTable() {
      // Index 85 is the highest one read, hence 86 slots. The values are computed from string
      // lengths, XORs and shifts.
      table = new int[86];
      table[0] = " ".length();
      // (3 << 1) & ~(3 << 1) is 6 & ~6, which is 0. The class uses this value as false and as the
      // starting index of every loop.
      table[1] = "   ".length() << " ".length() & ~("   ".length() << " ".length());
      // -1, the value indexOf returns when the word is absent.
      table[2] = -" ".length();
      table[3] = (0x22 ^ 0x2D) << " ".length();
      table[4] = 0xB9 ^ 0x88;
      // 1 << 1 gives 2, the code column index; the next line gives 3, the kind column index.
      table[5] = " ".length() << " ".length();
      table[6] = "   ".length();
      table[7] = (0x3F ^ 0x26) << " ".length();
      table[8] = " ".length() << (" ".length() << " ".length());
      table[9] = 0x8D ^ 0x88;
      table[10] = 0xB4 ^ 0x87;
      table[11] = "   ".length() << " ".length();
      table[12] = 0x4F ^ 0x48;
      table[13] = (0xE ^ 0x19) << " ".length();
      table[14] = " ".length() << "   ".length();
      table[15] = 0x16 ^ 0x1F;
      table[16] = (0xC8 ^ 0xC5) << (" ".length() << " ".length());
      table[17] = (0xC7 ^ 0xC2) << " ".length();
      table[18] = 0x24 ^ 0x2F;
      table[19] = 0x9D ^ 0xA8;
      table[20] = "   ".length() << (" ".length() << " ".length());
      table[21] = 0xBD ^ 0xB0;
      table[22] = (0xA8 ^ 0xB3) << " ".length();
      table[23] = (0x15 ^ 0x12) << " ".length();
      table[24] = 0xB0 ^ 0xBF;
      table[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      table[26] = 0xB0 ^ 0xA1;
      table[27] = 0x47 ^ 0x70;
      table[28] = (0x48 ^ 0x41) << " ".length();
      table[29] = 0x26 ^ 0x35;
      table[30] = (0x6F ^ 0x68) << "   ".length();
      table[31] = (0xAC ^ 0xA9) << (" ".length() << " ".length());
      table[32] = 0x3D ^ 0x28;
      table[33] = 0xA0 ^ 0x99;
      table[34] = (0x20 ^ 0x2B) << " ".length();
      table[35] = 0x35 ^ 0x22;
      table[36] = "   ".length() << "   ".length();
      table[37] = 0xB0 ^ 0xA9;
      table[38] = (0x84 ^ 0x89) << " ".length();
      table[39] = 0x4F ^ 0x54;
      table[40] = (0x5F ^ 0x58) << (" ".length() << " ".length());
      table[41] = 0x5F ^ 0x42;
      table[42] = 6646 + 654 - 3108 + 5797;
      table[43] = (0xA0 ^ 0xAB) << (" ".length() << " ".length());
      table[44] = (0x98 ^ 0x85) << " ".length();
      table[45] = (1 ^ 0x12) << (" ".length() << " ".length());
      table[46] = -(0x5B ^ 0x72);
      table[47] = 4 ^ 0x6D;
      table[48] = " ".length() << (0x76 ^ 0x73);
      table[49] = (0x63 ^ 0x78) << (" ".length() << " ".length());
      table[50] = 0xD6 ^ 0xB9;
      table[51] = 0xA0 ^ 0xC1;
      table[52] = (0xA3 ^ 0xBA) << (" ".length() << " ".length());
      table[53] = (0xAA ^ 0x9D) << " ".length();
      table[54] = (0x86 ^ 0x8B) << "   ".length();
      table[55] = 0x71 ^ 2;
      table[56] = 0x1E ^ 1;
      table[57] = -(0xD8 ^ 0xC7);
      table[58] = 0x16 ^ 0x37;
      table[59] = 0xB ^ 0x68;
      table[60] = (0x80 ^ 0x91) << " ".length();
      table[61] = 0x5D ^ 0x7E;
      table[62] = (0x3F ^ 0x36) << (" ".length() << " ".length());
      table[63] = 6 ^ 0x23;
      table[64] = (0x8E ^ 0x9D) << " ".length();
      table[65] = 0x74 ^ 0x53;
      table[66] = (0x6A ^ 0x6F) << "   ".length();
      table[67] = 0x97 ^ 0xBE;
      table[68] = 7 ^ 0x62;
      table[69] = (0x47 ^ 0x52) << " ".length();
      table[70] = 0xEE ^ 0xC5;
      table[71] = (0x94 ^ 0xAD) << " ".length();
      table[72] = 0x32 ^ 0x1F;
      table[73] = (0x13 ^ 0x28) << " ".length();
      table[74] = 0xC ^ 0x23;
      table[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      table[76] = 0xC ^ 0x47;
      table[77] = -(0x6F ^ 0x63);
      table[78] = 0x25 ^ 0x42;
      table[79] = (0x38 ^ 0x25) << (" ".length() << " ".length());
      table[80] = -(0x99 ^ 0xA4);
      table[81] = 0x68 ^ 3;
      table[82] = -(0xEC ^ 0xAD);
      table[83] = -(0x67 ^ 0x48);
      table[84] = -(0x8D ^ 0xA8);
      table[85] = 1697 + 3177 - 3179 + 1638 << " ".length();
   }

   /**
    * Resets every static field to its default, including setting table to null. The constructor
    * and both loops index table, so cinitclone must run again before any of them is used. The
    * instance running flag is left untouched.
    */
   public static void clears() {
      accepted = false;
      entries = null;
      idSent = false;
      secondaryRunning = false;
      secondaryAccepted = false;
      secondaryEntries = null;
      secondaryIdSent = false;
      table = null;
   }

   static {
      // Runs once at class load, before any constructor, so table and both word lists exist by the
      // time the constructor reads them.
      Static.regClass(12);
      cinitclone();
   }

   /**
    * Rebuilds table and gives both word lists fresh empty Vectors; it leaves the accepted, idSent
    * and running flags as they are.
    */
   public static void cinitclone() {
      initTable();
      entries = new Vector();
      secondaryEntries = new Vector();
   }
}
