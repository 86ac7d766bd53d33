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
 * A skill as the server describes it: id, kind and the stats of each level.
 *
 * Connection state is held in static fields, so every caller shares one link and one retry loop.
 */
public final class SkillTemplate {
  /** Names of the skills by template id. */
  public static String[] names = new String[0];
  /** Cast effect of the skills by template id. */
  public static int[] effectIds = new int[0];

  /** Kind of skill: 1 and 3 hit a target, 2 acts on the caster. */
  public int type;
  public int maxLevel;
  public int state;
  public byte id;
  public String name;
  public String[] labels;
  /** One entry per level, index 1 to maxLevel. */
  public Skill[] levels;
  public static boolean running;
  public static boolean authenticated;
  public static Vector messageList;
  public static boolean helloSent;
  private static int[] constants;
  
  /**
   * After this runs, cinitclone must be called before connectLoop is used again, because
   * connectLoop indexes constants and appends to messageList.
   */
  public static void clears()
  {
     messageList = null;
     authenticated = false;
     SkillTemplate.constants = null;
     SkillTemplate.helloSent = (SkillTemplate.running = false);
  }

  
  /**
   * Returns at once unless running was set true first. It retries until a config parse succeeds or
   * running is cleared elsewhere.
   */
  public static void connectLoop() {
    while (running) {
      try {
        if (!helloSent) {
          GameCanvas.showPrompt();
        }
        
        // The pause also comes before the first attempt, so every connection waits about 3.1
        // seconds.
        Thread.sleep(3120L);
        String address = TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3] });
        int port = constants[40];
        
        try
        {
          Socket socket = NetworkClient.openSocket(address, port);
          Throwable failure = null;
          
          try {
            OutputStream output = socket.getOutputStream();
            // Autoflush is on because constants[2] is 1, so each println goes out without an
            // explicit flush.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            
            // The client id is sent only while not authenticated. A rejected reply clears
            // authenticated, so the next attempt sends it again.
            if (!authenticated) {
              writer.println(RegisterScreen.clientId);
              // Once set, later iterations stop calling showStatus.
              helloSent = constants[2] != 0;
            }
            
            // readLine returns null when the stream ends, so trim throws. The catch below reports
            // that like any other connection failure.
            String reply = reader.readLine().trim();
            authenticated = reply.equals(TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[3] }));
            
            if (authenticated)
            {

              String title = reader.readLine();
              String countLine = reader.readLine();
              // A non-numeric count throws outside the inner try, so it gets the
              // connection-failure message, not the parse message.
              int count = Integer.parseInt(countLine);
              StringBuffer body = new StringBuffer();
              
              // A count of zero or less yields an empty body. Each line read is followed by a
              // separator.
              for (int line = constants[1]; line < count; line++) {
                body.append(reader.readLine());body.append(TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[16] }));
              }
              
              String footer = reader.readLine();
              // These appends and the list appends below happen before the config parse, so they
              // remain even if parsing fails.
              Inbox.entries.addElement(title);
              Inbox.entries.addElement(body.toString());
              Inbox.entries.addElement(footer);
              String configLine = reader.readLine();
              String listLine = reader.readLine();
              

              String[] listItems = Utils.splitString(listLine, TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[41] }), 0);
              
              for (int index = constants[1]; index < listItems.length; index++) {
                messageList.addElement(listItems[index].trim());
              }
              

              GameCanvas.dialog = null;
              
              try
              {

                // Each item needs at least four fields (indexes 0 to 3). Fewer fields, or a number
                // outside short or byte range, throws into the parse handler below.
                String[] configItems = Utils.splitString(configLine, TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[41] }), 0);
                // The arrays are replaced before filling, so a failure partway leaves them partly
                // filled.
                GameMidlet.names = new String[configItems.length];
                GameMidlet.labels = new String[configItems.length];
                GameMidlet.codes = new short[configItems.length];
                GameMidlet.kinds = new byte[configItems.length];
                GameMidlet.order = new int[configItems.length];
                
                for (int index = constants[1]; index < configItems.length; index++) {
                  String item = configItems[index].trim();
                  String[] fields = Utils.splitString(item, TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[42] }), 0);
                  GameMidlet.names[index] = fields[constants[1]];
                  GameMidlet.labels[index] = fields[constants[2]];
                  GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                  GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                  // An id is the item's position in the config line.
                  GameMidlet.order[index] = index;
                }
                
                // Reached only when every item parsed. On failure nothing is saved and the loop
                // keeps running.
                GameMidlet.saveRecords();
                RecordStorage.deleteAllStores();
                GameCanvas.reloadScreens();
                GameCanvas.menuScreen.show();
                // Data loaded: leave the retry loop.
                running = constants[1] != 0;
              } catch (Exception parseError) {

                String parseMessage = TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69] });
                
                GameCanvas.showInfo(parseMessage);
              }
              
            }
            else {
              // On rejection the server's next line is shown as-is.
              GameCanvas.showInfo(reader.readLine());
            }
            
          }
          catch (Throwable error)
          {
            failure = error;
            // This catches Throwable and rethrows. The outer catch only takes Exception, so an
            // Error ends connectLoop.
            throw error;
          } finally {
            // This matches try-with-resources: a close failure is attached to the original error
            // as suppressed and does not replace it.
            if (socket != null) { if (failure != null)
                try { socket.close();
                } catch (Throwable closeError) { failure.addSuppressed(closeError);
                }
              else {
                socket.close();
              }
            }
          }
        } catch (Exception connectError) {
          connectError.printStackTrace();
          String message = TextDecoder.decode(new byte[] { (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69] });
          GameCanvas.showInfo(message);
        }

      }
      catch (Exception ignored) {}
    }
  }
  
  // Lookup table for the byte values and numbers used by connectLoop.
  private static void initConstants()
  {
     // connectLoop reads from this table by index, including the port and the separators, so any
     // entry changed here changes what it sends and parses.
     constants = new int[84];
     constants[0] = 30;
     constants[1] = 0;
     constants[2] = 1;
     constants[3] = 49;
     constants[4] = 2;
     constants[5] = 3;
     constants[6] = 50;
     constants[7] = 4;
     constants[8] = 5;
     constants[9] = 51;
     constants[10] = 6;
     constants[11] = 7;
     constants[12] = 46;
     constants[13] = 8;
     constants[14] = 9;
     constants[15] = 53;
     constants[16] = 10;
     constants[17] = 11;
     constants[18] = 54;
     constants[19] = 12;
     constants[20] = 13;
     constants[21] = 55;
     constants[22] = 14;
     constants[23] = 15;
     constants[24] = 16;
     constants[25] = 17;
     constants[26] = 18;
     constants[27] = 19;
     constants[28] = 56;
     constants[29] = 20;
     constants[30] = 21;
     constants[31] = 57;
     constants[32] = 22;
     constants[33] = 23;
     constants[34] = 24;
     constants[35] = 25;
     constants[36] = 26;
     constants[37] = 27;
     constants[38] = 28;
     constants[39] = 29;
     constants[40] = 6666;
     constants[41] = 44;
     constants[42] = 58;
     constants[43] = 76;
     constants[44] = -41;
     constants[45] = 105;
     constants[46] = 32;
     constants[47] = 108;
     constants[48] = 111;
     constants[49] = 97;
     constants[50] = 100;
     constants[51] = 110;
     constants[52] = 104;
     constants[53] = 115;
     constants[54] = 31;
     constants[55] = -31;
     constants[56] = 33;
     constants[57] = 99;
     constants[58] = 34;
     constants[59] = 35;
     constants[60] = 36;
     constants[61] = 37;
     constants[62] = 38;
     constants[63] = 39;
     constants[64] = 40;
     constants[65] = 41;
     constants[66] = 101;
     constants[67] = 42;
     constants[68] = 43;
     constants[69] = 114;
     constants[70] = 45;
     constants[71] = 118;
     constants[72] = 47;
     constants[73] = 48;
     constants[74] = 75;
     constants[75] = -12;
     constants[76] = 103;
     constants[77] = 116;
     constants[78] = -61;
     constants[79] = 107;
     constants[80] = -65;
     constants[81] = -47;
     constants[82] = -37;
     constants[83] = 52;
  }
  
  static
  {
    // Registration runs before the table and list are built.
    Static.regClass(8);
    cinitclone();
  }
  
  /**
   * Gives messageList a new empty list and rebuilds the table, which restores what clears removed.
   */
  public static void cinitclone() {
    initConstants();
    messageList = new Vector();
  }
}
