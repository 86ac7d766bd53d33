
/*
 * Connects to a server in the background and turns its reply into the catalog arrays held by
 * GameMidlet. pollServer loops while running is set: it waits, opens a socket, sends
 * RegisterScreen.clientId whenever authorized is false, and reads a status line that sets
 * authorized. An authorized reply is read line by line into Inbox.entries, serverEntries and the
 * GameMidlet arrays, and the loop then ends by clearing running. Every byte value and the port
 * come from the constants table, so initStatics must have run before pollServer; clears resets all
 * statics, including that table.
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

public final class CatalogRecord
{
  /**
   * Instance fields are public and mutable; in this class only the constructor writes them.
   */
  public int kind;
  public int id;
  public int value;
  public String name;
  public String text;
  public int flags;
  public int order;
  /**
   * Loop condition for pollServer; the loop itself sets it to false only after a full reply has
   * been parsed.
   */
  public static boolean running;
  /**
   * Set from the status line of each reply; while false, every new connection sends the client
   * identifier again.
   */
  public static boolean authorized;
  /**
   * Grows by one element per entry of each authorized reply; earlier elements are kept.
   */
  public static Vector serverEntries;
  public static boolean handshakeSent;
  // Lookup table for the numeric values used throughout this class
  private static int[] constants;
  
  static
  {
    // Runs once, when the class is loaded, before the constants table and the Vector are built.
    Static.regClass(33);
    initStatics();
  }
  
  /**
   * Must run before pollServer and again after clears, which nulls both constants and
   * serverEntries.
   */
  public static void initStatics()
  {
    initConstants();
    serverEntries = new Vector();
  }
  
  /**
   * Polls the server until one reply is fully parsed into GameMidlet. Failures show a hint and retry
   * on the next pass.
   */
  public static void pollServer()
  {
    try
    {
      while (running)
      {
        try
        {
          if (!handshakeSent) {
            GameCanvas.showPrompt();
          }
          // The wait comes before the connection, so even the first attempt is delayed by about
          // three seconds, and every retry is spaced the same way.
          Thread.sleep(3120L);
          String host = TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] });
          int port = constants[40];
          try
          {
            try (Socket socket = NetworkClient.openSocket(host, port))
            {
              OutputStream outputStream = socket.getOutputStream();
              // constants[2] is 1, so autoflush is on and println sends the identifier at once,
              // before readLine blocks waiting for the reply.
              PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
              InputStream inputStream = socket.getInputStream();
              BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
              if (!authorized)
              {
                writer.println(RegisterScreen.clientId);
                // Set after the identifier is sent, so showPrompt runs only until the first
                // send.
                handshakeSent = constants[2] != 0;
              }
              // A closed stream makes readLine return null, and trim then throws; the catch at the
              // end of the connection block turns that into the error hint.
              String status = reader.readLine().trim();
              authorized = status.equals(TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[3] }));
              if (authorized)
              {
                String firstLine = reader.readLine();
                // A non-numeric count throws NumberFormatException, which is also handled as a
                // connection error.
                int lineCount = Integer.parseInt(reader.readLine());
                StringBuffer buffer = new StringBuffer();
                for (int index = constants[1]; index < lineCount; index++) {
                  buffer.append(reader.readLine()).append(TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[16] }));
                }
                String lastLine = reader.readLine();
                // Inbox.entries receives three elements in a fixed order: the first line, the
                // joined body, then the last line.
                Inbox.entries.addElement(firstLine);
                Inbox.entries.addElement(buffer.toString());
                Inbox.entries.addElement(lastLine);
                String recordList = reader.readLine();
                String entryList = reader.readLine();
                // The line for serverEntries is read after the record line but split and stored
                // first.
                String[] entries = Utils.splitString(entryList, TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[41] }), 0);
                for (int index = constants[1]; index < entries.length; index++) {
                  serverEntries.addElement(entries[index].trim());
                }
                // Clearing the dialog happens before record parsing, so it is gone even if parsing
                // then fails.
                GameCanvas.dialog = null;
                try
                {
                  String[] records = Utils.splitString(recordList, TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[41] }), 0);
                  // The GameMidlet arrays are replaced before any record is parsed. A parse failure
                  // leaves them partly filled with nulls and zeros, and the previous arrays are
                  // lost.
                  GameMidlet.names = new String[records.length];
                  GameMidlet.labels = new String[records.length];
                  GameMidlet.codes = new short[records.length];
                  GameMidlet.kinds = new byte[records.length];
                  GameMidlet.order = new int[records.length];
                  for (int index = constants[1]; index < records.length; index++)
                  {
                    String record = records[index].trim();
                    // Each record needs at least four fields; a shorter one throws
                    // ArrayIndexOutOfBoundsException and lands in the parse catch.
                    String[] fields = Utils.splitString(record, TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[42] }), 0);
                    GameMidlet.names[index] = fields[constants[1]];
                    GameMidlet.labels[index] = fields[constants[2]];
                    // constants[4] is 1 << 1 = 2 and constants[5] is 3, so fields 0 to 3 fill
                    // name, label, code and kind; a code outside the short range throws
                    // NumberFormatException.
                    GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                    GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                    // order starts as the identity mapping, index i holding i.
                    GameMidlet.order[index] = index;
                  }
                  // Records are saved first, then the stores are deleted and the screens are
                  // reloaded, ahead of showing the menu.
                  GameMidlet.saveRecords();
                  RecordStorage.deleteAllStores();
                  GameCanvas.reloadScreens();
                  GameCanvas.menuScreen.show();
                  // constants[1] is zero, so this sets running to false and the while loop exits
                  // after this pass.
                  running = constants[1] != 0;
                }
                catch (Exception parseError)
                {
                  // running stays true here, so the next pass connects and tries the whole
                  // exchange again.
                  GameCanvas.showInfo(TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                }
              }
              else
              {
                // When the status does not match, the following reply line is shown as it arrives.
                GameCanvas.showInfo(reader.readLine());
              }
            }
          }
          catch (Exception connectionError)
          {
            // The trace is printed and a hint is shown; the loop goes on because running is
            // unchanged.
            connectionError.printStackTrace();
            GameCanvas.showInfo(TextDecoder.decode(new byte[] { (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
          }
        }
        catch (Exception ignored) {}
      }
    }
    catch (Throwable thrown)
    {
      // Any Throwable that escapes the loop, Errors included, is rethrown without being wrapped.
      throw rethrow(thrown);
    }
  }
  
  /**
   * kind arrives as a byte and is widened to int, so stored values stay within -128 to 127.
   */
  public CatalogRecord(byte kind, int id, int value, String name, String text, int flags, int order)
  {
    this.id = id;
    this.value = value;
    this.kind = kind;
    this.name = name;
    this.text = text;
    this.flags = flags;
    this.order = order;
  }
  
  private static void initConstants()
  {
    // Holds 84 entries, indices 0 to 83. Each value is built from XORs and shifts in which "
    // ".length() is 1 and "   ".length() is 3.
    constants = new int[84];
    constants[0] = (0x9e ^ 0x91) << " ".length();
    constants[1] = (0xaf ^ 0xa6) << " ".length() & ~((0x97 ^ 0x9e) << " ".length());
    constants[2] = " ".length();
    constants[3] = 0x58 ^ 0x69;
    // Example: 1 << 1 gives 2, the field index used for codes in pollServer.
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = (0x1a ^ 3) << " ".length();
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = 0xd ^ 8;
    constants[9] = 0xa7 ^ 0x94;
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0x14 ^ 0x13;
    constants[12] = (5 ^ 0x12) << " ".length();
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0x4d ^ 0x44;
    constants[15] = 0x96 ^ 0xa3;
    constants[16] = (6 ^ 3) << " ".length();
    constants[17] = 0x1e ^ 0x15;
    constants[18] = (0x8e ^ 0x95) << " ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0xbc ^ 0xb1;
    constants[21] = 0x63 ^ 0x54;
    constants[22] = (0x29 ^ 0x2e) << " ".length();
    constants[23] = 0xb8 ^ 0xb7;
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 0x2f ^ 0x3e;
    constants[26] = (0x32 ^ 0x3b) << " ".length();
    constants[27] = 0x4a ^ 0x59;
    constants[28] = (0x79 ^ 0x7e) << "   ".length();
    constants[29] = (0x28 ^ 0x2d) << (" ".length() << " ".length());
    constants[30] = 0xa ^ 0x1f;
    constants[31] = 0x7b ^ 0x42;
    constants[32] = (0xcf ^ 0xc4) << " ".length();
    constants[33] = 0xa8 ^ 0xbf;
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 0x64 ^ 0x7d;
    constants[36] = (0xd ^ 0) << " ".length();
    constants[37] = 0xbc ^ 0xa7;
    constants[38] = (0x62 ^ 0x65) << (" ".length() << " ".length());
    constants[39] = 0x74 ^ 0x69;
    // The sum is computed before the shift because + binds tighter than <<.
    constants[40] = 524 + 1839 - 872 + 1842 << " ".length();
    constants[41] = (0x20 ^ 0x2b) << (" ".length() << " ".length());
    constants[42] = (0x7e ^ 0x63) << " ".length();
    constants[43] = (0x16 ^ 5) << (" ".length() << " ".length());
    constants[44] = -(0x86 ^ 0xaf);
    constants[45] = 0xec ^ 0x85;
    constants[46] = " ".length() << (0xae ^ 0xab);
    constants[47] = (0x9a ^ 0x81) << (" ".length() << " ".length());
    constants[48] = 3 ^ 0x6c;
    constants[49] = 0xe2 ^ 0x83;
    constants[50] = (0x8c ^ 0x95) << (" ".length() << " ".length());
    constants[51] = (0x98 ^ 0xaf) << " ".length();
    constants[52] = (0x97 ^ 0x9a) << "   ".length();
    constants[53] = 0xd1 ^ 0xa2;
    constants[54] = 0xa8 ^ 0xb7;
    constants[55] = -(0x6e ^ 0x71);
    constants[56] = 0x10 ^ 0x31;
    constants[57] = 0x6f ^ 0xc;
    constants[58] = (0xa7 ^ 0xb6) << " ".length();
    constants[59] = 0x84 ^ 0xa7;
    constants[60] = (0x19 ^ 0x10) << (" ".length() << " ".length());
    constants[61] = 0x75 ^ 0x50;
    constants[62] = (0x5f ^ 0x4c) << " ".length();
    constants[63] = 0xe7 ^ 0xc0;
    constants[64] = (0xc ^ 9) << "   ".length();
    constants[65] = 0x29 ^ 0;
    constants[66] = 0xe9 ^ 0x8c;
    constants[67] = (0x58 ^ 0x4d) << " ".length();
    constants[68] = 0x32 ^ 0x19;
    constants[69] = (0x4c ^ 0x75) << " ".length();
    constants[70] = 0xa6 ^ 0x8b;
    constants[71] = (0x42 ^ 0x79) << " ".length();
    constants[72] = 0xab ^ 0x84;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 0x15 ^ 0x5e;
    constants[75] = -(0xa3 ^ 0xaf);
    constants[76] = 0x55 ^ 0x32;
    constants[77] = (0x3e ^ 0x23) << (" ".length() << " ".length());
    constants[78] = -(0x49 ^ 0x74);
    constants[79] = 0x39 ^ 0x52;
    constants[80] = -(0x38 ^ 0x79);
    constants[81] = -(0x66 ^ 0x49);
    constants[82] = -(0x85 ^ 0xa0);
    constants[83] = (0x2f ^ 0x22) << (" ".length() << " ".length());
  }
  
  /**
   * Nulling constants and serverEntries means pollServer would throw until initStatics runs again.
   */
  public static void clears()
  {
    running = false;
    authorized = false;
    serverEntries = null;
    handshakeSent = false;
    constants = null;
  }
  
  /**
   * T is inferred as RuntimeException at the call site, so a checked Throwable can be thrown
   * without being declared; the method never returns, and the caller's throw statement only
   * satisfies the compiler.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
