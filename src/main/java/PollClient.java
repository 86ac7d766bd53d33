/*
 * Runs a background polling loop that keeps contacting a fixed server until it accepts this
 * client, then installs the name and value table the server sends. pollLoop is the single entry
 * point: each pass waits, opens a socket, sends RegisterScreen.clientId until authorized, and
 * reads a line-based reply. A positive reply fills Inbox.entries and pendingMessages, replaces the
 * GameMidlet arrays, saves them and rebuilds the screens. The shared static flags carry state
 * between passes, and cinitclone must have run (the static initializer does this) before pollLoop,
 * since the loop reads the constants table.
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

public final class PollClient {
   public int retryCount;
   public String label;
   public int position;
   /**
    * Loop condition for pollLoop; cleared after a successful install or by clears, and checked
    * only at the top of each pass.
    */
   public static boolean running;
   /**
    * True once the server's first reply matched the expected token; while true, later passes skip
    * sending the client id.
    */
   public static boolean authorized;
   /**
    * Receives the comma-split, trimmed items from the server's values line; set to null by clears,
    * so cinitclone must run again before another authorized pass.
    */
   public static Vector pendingMessages;
   /**
    * Set to true once the client id is written, which stops pollLoop from showing the prompt on
    * every later pass.
    */
   public static boolean helloSent;
   /**
    * Lookup table filled by initConstants; pollLoop uses index 1 as 0, index 2 as 1, index 4 as 2,
    * index 5 as 3 and index 40 as the port.
    */
   private static int[] constants;

   static {
      Static.regClass(50);
      cinitclone();
   }

   /**
    * Order matters: constants is built before pendingMessages, and both must exist before pollLoop
    * reads them.
    */
   public static void cinitclone() {
      initConstants();
      pendingMessages = new Vector();
   }

   public static void pollLoop() {
      while(running) {
         try {
            if(!helloSent) {
               GameCanvas.showPrompt();
            }

            // Waits 3120 ms before every connection attempt, including the first, so a failing
            // server is retried at that pace rather than in a tight loop.
            Thread.sleep(3120L);
            String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = constants[40];

            // try-with-resources closes the socket on every path, including parse failures thrown
            // further down.
            try (Socket socket = NetworkClient.openSocket(host, port)) {
               OutputStream out = socket.getOutputStream();
               // constants[2] is 1, so autoflush is on and println sends the client id at once,
               // before the blocking readLine below.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               if(!authorized) {
                  writer.println(RegisterScreen.clientId);
                  helloSent = constants[2] != 0;
               }

               // A closed stream gives null here, and trim then throws, which lands in the catch
               // that shows the connection message.
               String response = reader.readLine();
               String response1 = response.trim();
               authorized = response1.equals(TextDecoder.decode(new byte[]{0, 49}));
               if(authorized) {
                  String version = reader.readLine();
                  String updateLine = reader.readLine();
                  // Count of update lines that follow; a non-numeric line throws and is reported
                  // as a connection failure, not a data error.
                  int updateLines = Integer.parseInt(updateLine);
                  StringBuffer updateBuffer = new StringBuffer();

                  // Reads at most updateLines lines, stopping early on end of stream; each line is
                  // followed by a separator string, so 3 lines give three separated entries.
                  for(int i = constants[1]; i < updateLines; i++) {
                     String line = reader.readLine();
                     if(line == null) {
                        break;
                     }

                     updateBuffer.append(line).append(TextDecoder.decode(new byte[]{0, 10}));
                  }

                  String end = reader.readLine();
                  // Three entries are added per authorized reply in this order: version, joined
                  // update text, end line.
                  Inbox.entries.addElement(version);
                  Inbox.entries.addElement(updateBuffer.toString());
                  Inbox.entries.addElement(end);
                  String namesLine = reader.readLine();
                  String valuesLine = reader.readLine();
                  String[] msgs = Utils.splitString(valuesLine, TextDecoder.decode(new byte[]{0, 44}), 0);

                  for(int i = constants[1]; i < msgs.length; i++) {
                     pendingMessages.addElement(msgs[i].trim());
                  }

                  // Clears the current dialog before the table is parsed, so it stays cleared even
                  // if parsing fails.
                  GameCanvas.dialog = null;

                  try {
                     String[] names = Utils.splitString(namesLine, TextDecoder.decode(new byte[]{0, 44}), 0);
                     String[] newNames = new String[names.length];
                     String[] newValues = new String[names.length];
                     short[] newPriorities = new short[names.length];
                     byte[] newTypes = new byte[names.length];
                     int[] newIds = new int[names.length];

                     // Each entry must split into at least four parts: for "a:b:5:2" name is "a",
                     // value "b", priority 5 and type 2; a third part is never read, and fewer
                     // than four parts throws.
                     for(int i = constants[1]; i < names.length; i++) {
                        String sep = names[i].trim();
                        String[] parts = Utils.splitString(sep, TextDecoder.decode(new byte[]{0, 58}), 0);
                        if(parts.length <= constants[5]) {
                           throw new IllegalArgumentException();
                        }

                        newNames[i] = parts[constants[1]];
                        newValues[i] = parts[constants[2]];
                        newPriorities[i] = Short.parseShort(parts[constants[4]]);
                        newTypes[i] = Byte.parseByte(parts[constants[5]]);
                        // Order is the identity mapping, so entry i keeps position i.
                        newIds[i] = i;
                     }

                     // The new arrays are assigned only after every entry parsed, so a bad entry
                     // leaves the previous GameMidlet arrays untouched.
                     GameMidlet.names = newNames;
                     GameMidlet.labels = newValues;
                     GameMidlet.codes = newPriorities;
                     GameMidlet.kinds = newTypes;
                     GameMidlet.order = newIds;
                     // Saves the new table before the stores are deleted and the screens rebuilt
                     // from it.
                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     // constants[1] is 0, so this sets running to false and pollLoop ends after
                     // this pass.
                     running = constants[1] != 0;
                  } catch (Exception e) {
                     GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  // When the reply is not the accepted token, the next line is shown to the user
                  // as-is and the loop retries.
                  String line = reader.readLine();
                  GameCanvas.showInfo(line);
               }
            } catch (Exception e) {
               // Any socket, read or parse error above ends up here; the loop keeps going because
               // running is unchanged.
               e.printStackTrace();
               GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception ignored) {
         }
      }

   }

   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x4c ^ 0x43) << " ".length();
      // Both XOR operands equal 0x35, so the mask clears every bit and this entry is 0.
      constants[1] = (0xba ^ 0x8f) & ~(0x2b ^ 0x1e);
      constants[2] = " ".length();
      constants[3] = 0x30 ^ 1;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0xd ^ 0x14) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x24 ^ 0x21;
      constants[9] = 0x17 ^ 0x24;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x4c ^ 0x4b;
      constants[12] = (0x29 ^ 0x3e) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 4 ^ 0xd;
      constants[15] = 0x1d ^ 0x28;
      constants[16] = (0x82 ^ 0x87) << " ".length();
      constants[17] = 0xc ^ 7;
      constants[18] = (0x2e ^ 0x35) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0xa2 ^ 0xaf;
      constants[21] = 0x64 ^ 0x53;
      constants[22] = (0x69 ^ 0x6e) << " ".length();
      constants[23] = 0x1e ^ 0x11;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x6d ^ 0x7c;
      constants[26] = (0x11 ^ 0x18) << " ".length();
      constants[27] = 0xd1 ^ 0xc2;
      constants[28] = (2 ^ 5) << "   ".length();
      constants[29] = (0x1c ^ 0x19) << (" ".length() << " ".length());
      constants[30] = 7 ^ 0x12;
      constants[31] = 0x6c ^ 0x55;
      constants[32] = (0x24 ^ 0x2f) << " ".length();
      constants[33] = 0x14 ^ 3;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x6b ^ 0x72;
      constants[36] = (0x19 ^ 0x14) << " ".length();
      constants[37] = 0x4a ^ 0x51;
      constants[38] = (0x6d ^ 0x6a) << (" ".length() << " ".length());
      constants[39] = 0xb8 ^ 0xa5;
      // The sum is 3333, shifted left once, giving 6666 as the port used by pollLoop.
      constants[40] = 2446 + 2185 - 3101 + 1803 << " ".length();
      constants[41] = (0x90 ^ 0x9b) << (" ".length() << " ".length());
      constants[42] = (0x74 ^ 0x69) << " ".length();
      constants[43] = (0x5c ^ 0x4f) << (" ".length() << " ".length());
      constants[44] = -(0x17 ^ 0x3e);
      constants[45] = 0x3d ^ 0x54;
      constants[46] = " ".length() << (0x47 ^ 0x42);
      constants[47] = (0x56 ^ 0x4d) << (" ".length() << " ".length());
      constants[48] = 0x54 ^ 0x3b;
      constants[49] = 0x6d ^ 0xc;
      constants[50] = (0x72 ^ 0x6b) << (" ".length() << " ".length());
      constants[51] = (0 ^ 0x37) << " ".length();
      constants[52] = (0x9f ^ 0x92) << "   ".length();
      constants[53] = 6 ^ 0x75;
      constants[54] = 0x79 ^ 0x66;
      constants[55] = -(0x10 ^ 0xf);
      constants[56] = 0x65 ^ 0x44;
      constants[57] = 0x3a ^ 0x59;
      constants[58] = (0x24 ^ 0x35) << " ".length();
      constants[59] = 0x9b ^ 0xb8;
      constants[60] = (0x6d ^ 0x64) << (" ".length() << " ".length());
      constants[61] = 0x67 ^ 0x42;
      constants[62] = (6 ^ 0x15) << " ".length();
      constants[63] = 0x34 ^ 0x13;
      constants[64] = (0xb8 ^ 0xbd) << "   ".length();
      constants[65] = 0xb5 ^ 0x9c;
      constants[66] = 0x73 ^ 0x16;
      constants[67] = (0x99 ^ 0x8c) << " ".length();
      constants[68] = 0x42 ^ 0x69;
      constants[69] = (0x60 ^ 0x59) << " ".length();
      constants[70] = 0x3e ^ 0x13;
      constants[71] = (0x3e ^ 5) << " ".length();
      constants[72] = 0x74 ^ 0x5b;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x3d ^ 0x76;
      constants[75] = -(0xa2 ^ 0xae);
      constants[76] = 0xa0 ^ 0xc7;
      constants[77] = (0x20 ^ 0x3d) << (" ".length() << " ".length());
      constants[78] = -(0x40 ^ 0x7d);
      constants[79] = 0xca ^ 0xa1;
      constants[80] = -(0xdb ^ 0x9a);
      constants[81] = -(0x46 ^ 0x69);
      constants[82] = -(0x37 ^ 0x12);
      constants[83] = (0x50 ^ 0x5d) << (" ".length() << " ".length());
   }

   /**
    * Resets all static state to defaults; pollLoop then exits at its next check, and cinitclone is
    * needed to rebuild constants and pendingMessages.
    */
   public static void clears() {
      running = false;
      authorized = false;
      pendingMessages = null;
      helloSent = false;
      constants = null;
   }
}
