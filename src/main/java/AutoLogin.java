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
 * Static state and a polling loop for the server link. run() repeats the login handshake, and
 * pollServer() fetches messages, items and the server list over a socket.
 */
public class AutoLogin implements Runnable {
  /**
   * Keeps pollServer() looping. It is cleared only after the server list has been fully applied.
   */
  public static boolean needsLoad;
  /**
   * Set from the status line of each reply. While it is false, every pass sends the client id
   * again.
   */
  public static boolean authenticated;
  /**
   * Trimmed item strings from each successful reply. Passes only append to it, so items from
   * repeated replies add up.
   */
  public static Vector pendingItems;
  /**
   * Set once the client id has been written. After that the status screen is no longer shown
   * before each pass.
   */
  public static boolean helloSent;
  private static int[] constants;

  static {
    Static.regClass(78);
    cinitclone();
  }

  /**
   * Rebuilds the constants table before anything reads it, and gives pendingItems a new empty
   * list. This restores the state that clears() removes.
   */
  public static void cinitclone() {
    initConstants();
    pendingItems = new Vector();
  }

  @Override
  public void run() {
    do {
      try {
        GameCanvas.showPrompt();
        NetClient.getInstance().disconnect();
        Thread.sleep(5000L);
        GameCanvas.showStatus(constants[0]);
        PacketSender client = PacketSender.getInstance();
        String name = AccountScreen.accountName;
        String password = AccountScreen.accountPassword;
        // The third argument to sendAuth is built here and decoded. Its length and bytes all come
        // from the constants table.
        byte[] encoded = new byte[constants[1]];
        encoded[constants[2]] = (byte)constants[2];
        encoded[constants[3]] = (byte)constants[4];
        encoded[constants[5]] = (byte)constants[2];
        encoded[constants[6]] = (byte)constants[7];
        encoded[constants[8]] = (byte)constants[2];
        encoded[constants[0]] = (byte)constants[9];
        encoded[constants[10]] = (byte)constants[2];
        encoded[constants[11]] = (byte)constants[7];
        encoded[constants[12]] = (byte)constants[2];
        encoded[constants[13]] = (byte)constants[14];
        client.sendAuth(name, password, TextDecoder.decode(encoded));
        // The profile name goes only after this wait, so it follows the auth exchange. The wait is
        // bounded at 10 seconds.
        NetworkClient.waitForNotify(10000L);
        PacketSender.getInstance().sendUtf(SelectCharScreen.selectedName);
        NetworkClient.waitForNotify(5000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    } while(NetworkClient.started && GameCanvas.currentScreen != WorldScreen.instance);
  }

  /**
   * Blocks the calling thread while needsLoad is true. Expected reply lines are: a status line,
   * then, if it matches, a title, a line count, that many body lines, a footer, server data and
   * item data. Any other status is followed by one error line.
   */
  public static void pollServer() {
    while(needsLoad) {
      try {
        if(!helloSent) {
          GameCanvas.showPrompt();
        }

        Thread.sleep(3120L);
        byte[] hostBytes = new byte[constants[15]];
        hostBytes[constants[2]] = (byte)constants[2];
        hostBytes[constants[3]] = (byte)constants[9];
        hostBytes[constants[5]] = (byte)constants[2];
        hostBytes[constants[6]] = (byte)constants[4];
        hostBytes[constants[8]] = (byte)constants[2];
        hostBytes[constants[0]] = (byte)constants[16];
        hostBytes[constants[10]] = (byte)constants[2];
        hostBytes[constants[11]] = (byte)constants[7];
        hostBytes[constants[12]] = (byte)constants[2];
        hostBytes[constants[13]] = (byte)constants[17];
        hostBytes[constants[1]] = (byte)constants[2];
        hostBytes[constants[18]] = (byte)constants[19];
        hostBytes[constants[20]] = (byte)constants[2];
        hostBytes[constants[21]] = (byte)constants[14];
        hostBytes[constants[22]] = (byte)constants[2];
        hostBytes[constants[23]] = (byte)constants[7];
        hostBytes[constants[24]] = (byte)constants[2];
        hostBytes[constants[25]] = (byte)constants[14];
        hostBytes[constants[26]] = (byte)constants[2];
        hostBytes[constants[27]] = (byte)constants[28];
        hostBytes[constants[29]] = (byte)constants[2];
        hostBytes[constants[30]] = (byte)constants[31];
        hostBytes[constants[32]] = (byte)constants[2];
        hostBytes[constants[33]] = (byte)constants[7];
        hostBytes[constants[34]] = (byte)constants[2];
        hostBytes[constants[35]] = (byte)constants[4];
        hostBytes[constants[36]] = (byte)constants[2];
        hostBytes[constants[37]] = (byte)constants[16];
        hostBytes[constants[38]] = (byte)constants[2];
        hostBytes[constants[39]] = (byte)constants[9];
        String host = TextDecoder.decode(hostBytes);
        int port = constants[40];
        Throwable primary = null;

        try {
          Socket socket = NetworkClient.openSocket(host, port);

          try {
            OutputStream output = socket.getOutputStream();
            // constants[3] is " ".length(), which is 1, so autoflush is on. println then flushes
            // the id before readLine blocks waiting for the reply.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            if(!authenticated) {
              writer.println(RegisterScreen.clientId);
              helloSent = constants[3] != 0;
            }

            // readLine returns null if the server closes the stream. trim() then throws, the outer
            // catch shows an error, and the loop retries.
            String reply = reader.readLine();
            reply = reply.trim();
            byte[] okBytes = new byte[constants[5]];
            okBytes[constants[2]] = (byte)constants[2];
            okBytes[constants[3]] = (byte)constants[9];
            authenticated = reply.equals(TextDecoder.decode(okBytes));
            int lineCount;
            if(authenticated) {
              String title = reader.readLine();
              // A non-numeric count throws into the outer catch. A zero or negative count leaves
              // the body empty.
              lineCount = Integer.parseInt(reader.readLine());
              StringBuffer body = new StringBuffer();

              // constants[2] evaluates to 0, because 0x44 & ~0x44 is 0, so the loops start at
              // index 0.
              for(int line = constants[2]; line < lineCount; ++line) {
                // Each body line is followed by the decoded separator, including the last line.
                StringBuffer appended = body.append(reader.readLine());
                byte[] separatorBytes = new byte[constants[5]];
                separatorBytes[constants[2]] = (byte)constants[2];
                separatorBytes[constants[3]] = (byte)constants[1];
                appended.append(TextDecoder.decode(separatorBytes));
              }

              String footer = reader.readLine();
              // Each message always adds three elements in this order: title, body, footer.
              Inbox.entries.addElement(title);
              Inbox.entries.addElement(body.toString());
              Inbox.entries.addElement(footer);
              String serverData = reader.readLine();
              String itemData = reader.readLine();
              byte[] listSeparator = new byte[constants[5]];
              listSeparator[constants[2]] = (byte)constants[2];
              listSeparator[constants[3]] = (byte)constants[41];
              String[] parts = Utils.splitString(itemData, TextDecoder.decode(listSeparator), 0);

              for(int index = constants[2]; index < parts.length; ++index) {
                pendingItems.addElement(parts[index].trim());
              }

              GameCanvas.dialog = null;

              try {
                byte[] entrySeparator = new byte[constants[5]];
                entrySeparator[constants[2]] = (byte)constants[2];
                entrySeparator[constants[3]] = (byte)constants[41];
                parts = Utils.splitString(serverData, TextDecoder.decode(entrySeparator), 0);
                // The arrays are replaced before parsing. If an entry fails part way, they stay in
                // place with null or zero slots from that entry onward.
                GameMidlet.names = new String[parts.length];
                GameMidlet.labels = new String[parts.length];
                GameMidlet.codes = new short[parts.length];
                GameMidlet.kinds = new byte[parts.length];
                GameMidlet.order = new int[parts.length];

                for(int index = constants[2]; index < parts.length; ++index) {
                  serverData = parts[index].trim();
                  byte[] fieldSeparator = new byte[constants[5]];
                  fieldSeparator[constants[2]] = (byte)constants[2];
                  fieldSeparator[constants[3]] = (byte)constants[42];
                  // Each entry needs at least four fields: name, host, port and type. Fewer fields
                  // throw an index error, which is caught below.
                  String[] fields = Utils.splitString(serverData, TextDecoder.decode(fieldSeparator), 0);
                  GameMidlet.names[index] = fields[constants[2]];
                  GameMidlet.labels[index] = fields[constants[3]];
                  // Short.parseShort rejects ports above 32767, and Byte.parseByte rejects types
                  // outside -128 to 127. Either failure lands in the catch below.
                  GameMidlet.codes[index] = Short.parseShort(fields[constants[5]]);
                  GameMidlet.kinds[index] = Byte.parseByte(fields[constants[6]]);
                  GameMidlet.order[index] = index;
                }

                // needsLoad is cleared only after the config is saved, the stores are deleted and
                // the screens are rebuilt. If any of these steps fails, the next pass repeats the
                // whole load.
                GameMidlet.saveRecords();
                RecordStorage.deleteAllStores();
                GameCanvas.reloadScreens();
                GameCanvas.menuScreen.show();
                // constants[2] is 0, so this sets needsLoad to false and ends the loop.
                needsLoad = constants[2] != 0;
              } catch (Exception e) {
                // A parse or apply failure shows a decoded message, and needsLoad stays true, so
                // the server is polled again.
                byte[] errorBytes = new byte[constants[4]];
                errorBytes[constants[2]] = (byte)constants[2];
                errorBytes[constants[3]] = (byte)constants[43];
                errorBytes[constants[5]] = (byte)constants[15];
                errorBytes[constants[6]] = (byte)constants[44];
                errorBytes[constants[8]] = (byte)constants[2];
                errorBytes[constants[0]] = (byte)constants[45];
                errorBytes[constants[10]] = (byte)constants[2];
                errorBytes[constants[11]] = (byte)constants[46];
                errorBytes[constants[12]] = (byte)constants[2];
                errorBytes[constants[13]] = (byte)constants[47];
                errorBytes[constants[1]] = (byte)constants[2];
                errorBytes[constants[18]] = (byte)constants[48];
                errorBytes[constants[20]] = (byte)constants[2];
                errorBytes[constants[21]] = (byte)constants[49];
                errorBytes[constants[22]] = (byte)constants[2];
                errorBytes[constants[23]] = (byte)constants[50];
                errorBytes[constants[24]] = (byte)constants[2];
                errorBytes[constants[25]] = (byte)constants[46];
                errorBytes[constants[26]] = (byte)constants[2];
                errorBytes[constants[27]] = (byte)constants[50];
                errorBytes[constants[29]] = (byte)constants[2];
                errorBytes[constants[30]] = (byte)constants[49];
                errorBytes[constants[32]] = (byte)constants[2];
                errorBytes[constants[33]] = (byte)constants[51];
                errorBytes[constants[34]] = (byte)constants[2];
                errorBytes[constants[35]] = (byte)constants[52];
                errorBytes[constants[36]] = (byte)constants[2];
                errorBytes[constants[37]] = (byte)constants[46];
                errorBytes[constants[38]] = (byte)constants[2];
                errorBytes[constants[39]] = (byte)constants[53];
                errorBytes[constants[15]] = (byte)constants[2];
                errorBytes[constants[54]] = (byte)constants[55];
                errorBytes[constants[46]] = (byte)constants[2];
                errorBytes[constants[56]] = (byte)constants[57];
                errorBytes[constants[58]] = (byte)constants[2];
                errorBytes[constants[59]] = (byte)constants[52];
                errorBytes[constants[60]] = (byte)constants[2];
                errorBytes[constants[61]] = (byte)constants[46];
                errorBytes[constants[62]] = (byte)constants[2];
                errorBytes[constants[63]] = (byte)constants[53];
                errorBytes[constants[64]] = (byte)constants[2];
                errorBytes[constants[65]] = (byte)constants[66];
                errorBytes[constants[67]] = (byte)constants[2];
                errorBytes[constants[68]] = (byte)constants[69];
                errorBytes[constants[41]] = (byte)constants[2];
                errorBytes[constants[70]] = (byte)constants[71];
                errorBytes[constants[7]] = (byte)constants[2];
                errorBytes[constants[72]] = (byte)constants[66];
                errorBytes[constants[73]] = (byte)constants[2];
                errorBytes[constants[9]] = (byte)constants[69];
                GameCanvas.showInfo(TextDecoder.decode(errorBytes));
              }
            } else {
              // Reached when the status line does not match. readLine may return null here.
              // needsLoad is unchanged, so polling goes on.
              GameCanvas.showInfo(reader.readLine());
            }
          } catch (Throwable t) {
            // The socket is closed on both paths. On failure, an error from close() is attached as
            // suppressed, so the first failure is the one that propagates.
            primary = t;
            throw t;
          } finally {
            if(socket != null) {
              if(primary != null) {
                try {
                  socket.close();
                } catch (Throwable closeError) {
                  primary.addSuppressed(closeError);
                }
              } else {
                socket.close();
              }
            }

          }
        } catch (Exception e) {
          // A connection or protocol failure is logged and shown, and the next pass retries after
          // the usual sleep.
          e.printStackTrace();
          byte[] errorBytes = new byte[constants[28]];
          errorBytes[constants[2]] = (byte)constants[2];
          errorBytes[constants[3]] = (byte)constants[74];
          errorBytes[constants[5]] = (byte)constants[2];
          errorBytes[constants[6]] = (byte)constants[52];
          errorBytes[constants[8]] = (byte)constants[2];
          errorBytes[constants[0]] = (byte)constants[75];
          errorBytes[constants[10]] = (byte)constants[2];
          errorBytes[constants[11]] = (byte)constants[51];
          errorBytes[constants[12]] = (byte)constants[2];
          errorBytes[constants[13]] = (byte)constants[76];
          errorBytes[constants[1]] = (byte)constants[2];
          errorBytes[constants[18]] = (byte)constants[46];
          errorBytes[constants[20]] = (byte)constants[2];
          errorBytes[constants[21]] = (byte)constants[77];
          errorBytes[constants[22]] = (byte)constants[2];
          errorBytes[constants[23]] = (byte)constants[52];
          errorBytes[constants[24]] = (byte)constants[15];
          errorBytes[constants[25]] = (byte)constants[78];
          errorBytes[constants[26]] = (byte)constants[2];
          errorBytes[constants[27]] = (byte)constants[46];
          errorBytes[constants[29]] = (byte)constants[2];
          errorBytes[constants[30]] = (byte)constants[79];
          errorBytes[constants[32]] = (byte)constants[15];
          errorBytes[constants[33]] = (byte)constants[80];
          errorBytes[constants[34]] = (byte)constants[2];
          errorBytes[constants[35]] = (byte)constants[77];
          errorBytes[constants[36]] = (byte)constants[2];
          errorBytes[constants[37]] = (byte)constants[46];
          errorBytes[constants[38]] = (byte)constants[2];
          errorBytes[constants[39]] = (byte)constants[51];
          errorBytes[constants[15]] = (byte)constants[15];
          errorBytes[constants[54]] = (byte)constants[81];
          errorBytes[constants[46]] = (byte)constants[2];
          errorBytes[constants[56]] = (byte)constants[45];
          errorBytes[constants[58]] = (byte)constants[2];
          errorBytes[constants[59]] = (byte)constants[46];
          errorBytes[constants[60]] = (byte)constants[2];
          errorBytes[constants[61]] = (byte)constants[77];
          errorBytes[constants[62]] = (byte)constants[15];
          errorBytes[constants[63]] = (byte)constants[82];
          errorBytes[constants[64]] = (byte)constants[2];
          errorBytes[constants[65]] = (byte)constants[45];
          errorBytes[constants[67]] = (byte)constants[2];
          errorBytes[constants[68]] = (byte)constants[46];
          errorBytes[constants[41]] = (byte)constants[2];
          errorBytes[constants[70]] = (byte)constants[53];
          errorBytes[constants[7]] = (byte)constants[2];
          errorBytes[constants[72]] = (byte)constants[66];
          errorBytes[constants[73]] = (byte)constants[2];
          errorBytes[constants[9]] = (byte)constants[69];
          errorBytes[constants[4]] = (byte)constants[2];
          errorBytes[constants[16]] = (byte)constants[71];
          errorBytes[constants[83]] = (byte)constants[2];
          errorBytes[constants[17]] = (byte)constants[66];
          errorBytes[constants[19]] = (byte)constants[2];
          errorBytes[constants[14]] = (byte)constants[69];
          GameCanvas.showInfo(TextDecoder.decode(errorBytes));
        }
      } catch (Exception ignored) {
        ;
      }
    }

  }

  // Fills the lookup table of integer constants used throughout this class.
  private static void initConstants() {
    // All 84 slots, 0 to 83, are assigned below. For example, constants[3] is 1 and constants[5]
    // is " ".length() << 1, which is 2.
    constants = new int[84];
    constants[0] = 0x7f ^ 0x7a;
    constants[1] = (0xd ^ 8) << " ".length();
    constants[2] = (0x4c ^ 0x5d) << (" ".length() << " ".length()) & ~((0x19 ^ 8) << (" ".length() << " ".length()));
    constants[3] = " ".length();
    constants[4] = (0x61 ^ 0x78) << " ".length();
    constants[5] = " ".length() << " ".length();
    constants[6] = "   ".length();
    constants[7] = (0x3e ^ 0x29) << " ".length();
    constants[8] = " ".length() << (" ".length() << " ".length());
    constants[9] = 0x68 ^ 0x59;
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0x6a ^ 0x6d;
    constants[12] = " ".length() << "   ".length();
    constants[13] = 0x19 ^ 0x10;
    constants[14] = 0x30 ^ 7;
    constants[15] = (0x31 ^ 0x3e) << " ".length();
    constants[16] = 0x5e ^ 0x6d;
    constants[17] = 0xf1 ^ 0xc4;
    constants[18] = 5 ^ 0xe;
    constants[19] = (0x2c ^ 0x37) << " ".length();
    constants[20] = "   ".length() << (" ".length() << " ".length());
    constants[21] = 0x6c ^ 0x61;
    constants[22] = (5 ^ 2) << " ".length();
    constants[23] = 0x31 ^ 0x3e;
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 0x5f ^ 0x4e;
    constants[26] = (0xa0 ^ 0xa9) << " ".length();
    constants[27] = 0x70 ^ 0x63;
    constants[28] = (0x3a ^ 0x3d) << "   ".length();
    constants[29] = (0x51 ^ 0x54) << (" ".length() << " ".length());
    constants[30] = 0x2b ^ 0x3e;
    constants[31] = 0xb1 ^ 0x88;
    constants[32] = (0x8d ^ 0x86) << " ".length();
    constants[33] = 0x57 ^ 0x40;
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 0x39 ^ 0x20;
    constants[36] = (0x11 ^ 0x1c) << " ".length();
    constants[37] = 0x71 ^ 0x6a;
    constants[38] = (0xb6 ^ 0xb1) << (" ".length() << " ".length());
    constants[39] = 0xa2 ^ 0xbf;
    constants[40] = 2475 + 1219 - 856 + 495 << " ".length();
    constants[41] = (0xcb ^ 0xc0) << (" ".length() << " ".length());
    constants[42] = (0xb4 ^ 0xa9) << " ".length();
    constants[43] = (0xa7 ^ 0xb4) << (" ".length() << " ".length());
    constants[44] = -(0x54 ^ 0x7d);
    constants[45] = 0xe2 ^ 0x8b;
    constants[46] = " ".length() << (0xd ^ 8);
    constants[47] = (0xa0 ^ 0xbb) << (" ".length() << " ".length());
    constants[48] = 0x2b ^ 0x44;
    constants[49] = 0x1e ^ 0x7f;
    constants[50] = (0xd ^ 0x14) << (" ".length() << " ".length());
    constants[51] = (0xa ^ 0x3d) << " ".length();
    constants[52] = (0xbf ^ 0xb2) << "   ".length();
    constants[53] = 0xc1 ^ 0xb2;
    constants[54] = 0x7a ^ 0x65;
    constants[55] = -(0x33 ^ 0x2c);
    constants[56] = 0x8f ^ 0xae;
    constants[57] = 7 ^ 0x64;
    constants[58] = (0xac ^ 0xbd) << " ".length();
    constants[59] = 0xaa ^ 0x89;
    constants[60] = (0x79 ^ 0x70) << (" ".length() << " ".length());
    constants[61] = 0x33 ^ 0x16;
    constants[62] = (0x9d ^ 0x8e) << " ".length();
    constants[63] = 0xe6 ^ 0xc1;
    constants[64] = (0x24 ^ 0x21) << "   ".length();
    constants[65] = 0xa7 ^ 0x8e;
    constants[66] = 0x48 ^ 0x2d;
    constants[67] = (0x1c ^ 9) << " ".length();
    constants[68] = 0x75 ^ 0x5e;
    constants[69] = (0x2e ^ 0x17) << " ".length();
    constants[70] = 0x6f ^ 0x42;
    constants[71] = (0xf ^ 0x34) << " ".length();
    constants[72] = 0x96 ^ 0xb9;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 0xc1 ^ 0x8a;
    constants[75] = -(0x98 ^ 0x94);
    constants[76] = 0x7a ^ 0x1d;
    constants[77] = (0x62 ^ 0x7f) << (" ".length() << " ".length());
    constants[78] = -(0xfe ^ 0xc3);
    constants[79] = 0xa ^ 0x61;
    constants[80] = -(0x2d ^ 0x6c);
    constants[81] = -(0x6d ^ 0x42);
    constants[82] = -(0x52 ^ 0x77);
    constants[83] = (1 ^ 0xc) << (" ".length() << " ".length());
  }

  /**
   * Resets every static field. With constants set to null, run() throws NullPointerException at
   * its first table read until cinitclone() is called again. pollServer() ends because needsLoad
   * is false.
   */
  public static void clears() {
    needsLoad = false;
    authenticated = false;
    pendingItems = null;
    helloSent = false;
    constants = null;
  }
}
