
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Holds a map position plus static connection state shared by every instance: the tracked unit,
 * the loop flags and the chat message store.
 */
public final class UnitMarker {
  // Position of this connection on the map and the unit it refers to
  public int posX, posY; public int counter = constants[0]; public byte sizeByte = (byte) constants[0]; public int flags;
    /**
     * Static, so every UnitMarker shares it, and each new instance can overwrite it.
     */
    public static Actor target;
  /**
   * runConnectionLoop returns at once unless running is true on entry, and a successful settings
   * sync sets it back to false.
   */
  public static boolean running, handshaken;
  public static Vector messages;
  public static boolean helloSent;
private static int[] constants;
    static { Static.regClass(124); cinitclone(); }
/**
 * initConstants must run first, because everything else in the class indexes into the constants
 * table.
 */
public static void cinitclone() {
        initConstants();
  messages = new Vector();
 }
  // Checks the position against the visible map bounds and the target unit's state
  public boolean isVisible() { if (posX < WorldScreen.cameraX) return constants[0] != 0; if (posX > WorldScreen.cameraX + WorldScreen.viewWidth) return constants[0] != 0; if (posY < WorldScreen.cameraY) return constants[0] != 0; if (posY > WorldScreen.cameraY + WorldScreen.viewHeight + constants[1]) return constants[0] != 0; if (target != null && target.state == constants[2]) return constants[0] != 0; return constants[3] != 0; }

  /**
   * Nothing here resets target, so when no unit matches, the unit found by an earlier instance
   * stays in place.
   */
  public UnitMarker(int x, int y) {
    posX = x; posY = y;
    // Remember the unit with the matching type id
    for (int unitIndex = constants[0]; unitIndex < WorldScreen.actors.size(); unitIndex++) { Actor u; if ((u = ((Actor) WorldScreen.actors.elementAt(unitIndex))).typeId == constants[4]) { target = u; } }
  }

 // Polls the server until the configuration data has been received
 public static void runConnectionLoop() {
  while(running) {
   try{
   // The status screen is shown only until the client id has been sent once.
   if(!helloSent) GameCanvas.showPrompt();
   Thread.sleep(3120L);
   byte[] hostBytes = new byte[constants[1]];
   hostBytes[constants[0]] = (byte) constants[0];
   hostBytes[constants[3]] = (byte) constants[5];
   hostBytes[constants[6]] = (byte) constants[0];
   hostBytes[constants[7]] = (byte) constants[8];
   hostBytes[constants[9]] = (byte) constants[0];
   hostBytes[constants[10]] = (byte) constants[11];
   hostBytes[constants[12]] = (byte) constants[0];
   hostBytes[constants[13]] = (byte) constants[14];
   hostBytes[constants[2]] = (byte) constants[0];
   hostBytes[constants[15]] = (byte) constants[16];
   hostBytes[constants[17]] = (byte) constants[0];
   hostBytes[constants[18]] = (byte) constants[19];
   hostBytes[constants[20]] = (byte) constants[0];
   hostBytes[constants[21]] = (byte) constants[22];
   hostBytes[constants[23]] = (byte) constants[0];
   hostBytes[constants[24]] = (byte) constants[14];
   hostBytes[constants[25]] = (byte) constants[0];
   hostBytes[constants[26]] = (byte) constants[22];
   hostBytes[constants[27]] = (byte) constants[0];
   hostBytes[constants[28]] = (byte) constants[29];
   hostBytes[constants[30]] = (byte) constants[0];
   hostBytes[constants[31]] = (byte) constants[32];
   hostBytes[constants[33]] = (byte) constants[0];
   hostBytes[constants[34]] = (byte) constants[14];
   hostBytes[constants[35]] = (byte) constants[0];
   hostBytes[constants[36]] = (byte) constants[8];
   hostBytes[constants[37]] = (byte) constants[0];
   hostBytes[constants[38]] = (byte) constants[11];
   hostBytes[constants[39]] = (byte) constants[0];
   hostBytes[constants[40]] = (byte) constants[5];
   String SERVER_URL = TextDecoder.decode(hostBytes);
   int port = constants[41];
   // try-with-resources closes the socket at the end of every pass, so each poll opens a fresh
   // connection.
   try (Socket socket = NetworkClient.openSocket(SERVER_URL, port)) {
    // The boolean argument is PrintWriter's auto-flush switch. The println below must reach the
    // server before readLine blocks waiting for the reply.
    PrintWriter writer = new
     PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
      constants[3] != 0);
    BufferedReader reader = new
      BufferedReader(new InputStreamReader(socket.getInputStream(),
              StandardCharsets.UTF_8));
    // The client id is sent only while no handshake has succeeded. Because handshaken is static,
    // it also stays skipped on later passes.
    if(!handshaken) { writer.println(RegisterScreen.clientId); helloSent = constants[3] != 0; }
    // readLine returns null at end of stream, and trim then throws. The outer catch handles that
    // as a network failure.
    String response = reader.readLine().trim();
    byte[] expectedBytes = new byte[constants[6]];
    expectedBytes[constants[0]] = (byte) constants[0];
    expectedBytes[constants[3]] = (byte) constants[5];
    // This is recomputed on every pass, so a later mismatch puts the client back into sending its
    // id.
    handshaken = response.equals(TextDecoder.decode(expectedBytes));
    if(handshaken) {
     // Retrieve an update of all of the data in the server
     String motd = reader.readLine();
     // A non-numeric count throws here, before the inner try, so it shows the network error rather
     // than the parse error.
     int messageLineCount = Integer.parseInt(reader.readLine());
     StringBuffer message = new StringBuffer();
     for(int lineIndex = 0; lineIndex < messageLineCount; lineIndex++) {
      // append returns the same buffer, so line is message itself and the suffix is appended to
      // the whole message after each line.
      StringBuffer line = message.append(reader.readLine());
      byte[] lineSuffixBytes = new byte[constants[6]];
      lineSuffixBytes[constants[0]] = (byte) constants[0];
      lineSuffixBytes[constants[3]] = (byte) constants[17];
      line.append(TextDecoder.decode(lineSuffixBytes));
     }
     String messageTextLine = reader.readLine();
     // Three entries are added, in this fixed order, on every successful handshake.
     Inbox.entries.addElement(motd);
     Inbox.entries.addElement(message.toString());
     Inbox.entries.addElement(messageTextLine);
     // chat holds the settings parsed below, while chatData is split into chat messages here.
     String chat = reader.readLine(); String chatData = reader.readLine();
     byte[] separatorBytes = new byte[constants[6]];
     separatorBytes[constants[0]] = (byte) constants[0];
     separatorBytes[constants[3]] = (byte) constants[42];
     String[] chatMessages = Utils.splitString(chatData, TextDecoder.decode(separatorBytes), 0);
     for(int chatIndex = 0; chatIndex < chatMessages.length; chatIndex++) {
      // This fails if clears() has set messages to null; the outer catch turns that into the
      // network error.
      messages.addElement(chatMessages[chatIndex].trim());
     }
     GameCanvas.dialog = null;
     try{
     byte[] settingSeparatorBytes = new byte[constants[6]];
     settingSeparatorBytes[constants[0]] = (byte) constants[0];
     settingSeparatorBytes[constants[3]] = (byte) constants[42];
     // Each entry needs at least four fields. Fewer fields, or a non-numeric priority or type,
     // throw into the parse-error catch.
     String[] mainSettings = Utils.splitString(chat, TextDecoder.decode(settingSeparatorBytes), 0);
     // The GameMidlet arrays are replaced before parsing. A failure partway through leaves them partly
     // filled with nulls and zeros, and saveConfig is not reached.
     GameMidlet.names = new String[mainSettings.length];
     GameMidlet.labels = new String[mainSettings.length];
     GameMidlet.codes = new short[mainSettings.length];
     GameMidlet.kinds = new byte[mainSettings.length];
     GameMidlet.order = new int[mainSettings.length];
     for(int mainSettingIndex = 0; mainSettingIndex < mainSettings.length; mainSettingIndex++) {
      String thisUnit = mainSettings[mainSettingIndex].trim();
      byte[] fieldSeparatorBytes = new byte[constants[6]];
      fieldSeparatorBytes[constants[0]] = (byte) constants[0];
      fieldSeparatorBytes[constants[3]] = (byte) constants[43];
      String[] unitData = Utils.splitString(thisUnit, TextDecoder.decode(fieldSeparatorBytes), 0);
      GameMidlet.names[mainSettingIndex] = unitData[0];
      GameMidlet.labels[mainSettingIndex] = unitData[1];
      GameMidlet.codes[mainSettingIndex] = Short.parseShort(unitData[2]);
      GameMidlet.kinds[mainSettingIndex] = Byte.parseByte(unitData[3]);
      // Ids are the positions of the entries in the server's order, e.g. the third entry gets id
      // 2.
      GameMidlet.order[mainSettingIndex] = mainSettingIndex;
     } GameMidlet.saveRecords();
     RecordStorage.deleteAllStores(); GameCanvas.reloadScreens();
     GameCanvas.menuScreen.show();
     // This ends the polling loop after a complete sync.
     running = constants[0] != 0; }
     catch(Exception e) {
      byte[] parseErrorBytes = new byte[constants[8]];
      parseErrorBytes[constants[0]] = (byte) constants[0];
      parseErrorBytes[constants[3]] = (byte) constants[44];
      parseErrorBytes[constants[6]] = (byte) constants[1];
      parseErrorBytes[constants[7]] = (byte) constants[45];
      parseErrorBytes[constants[9]] = (byte) constants[0];
      parseErrorBytes[constants[10]] = (byte) constants[46];
      parseErrorBytes[constants[12]] = (byte) constants[0];
      parseErrorBytes[constants[13]] = (byte) constants[47];
      parseErrorBytes[constants[2]] = (byte) constants[0];
      parseErrorBytes[constants[15]] = (byte) constants[48];
      parseErrorBytes[constants[17]] = (byte) constants[0];
      parseErrorBytes[constants[18]] = (byte) constants[49];
      parseErrorBytes[constants[20]] = (byte) constants[0];
      parseErrorBytes[constants[21]] = (byte) constants[50];
      parseErrorBytes[constants[23]] = (byte) constants[0];
      parseErrorBytes[constants[24]] = (byte) constants[51];
      parseErrorBytes[constants[25]] = (byte) constants[0];
      parseErrorBytes[constants[26]] = (byte) constants[47];
      parseErrorBytes[constants[27]] = (byte) constants[0];
      parseErrorBytes[constants[28]] = (byte) constants[51];
      parseErrorBytes[constants[30]] = (byte) constants[0];
      parseErrorBytes[constants[31]] = (byte) constants[50];
      parseErrorBytes[constants[33]] = (byte) constants[0];
      parseErrorBytes[constants[34]] = (byte) constants[52];
      parseErrorBytes[constants[35]] = (byte) constants[0];
      parseErrorBytes[constants[36]] = (byte) constants[53];
      parseErrorBytes[constants[37]] = (byte) constants[0];
      parseErrorBytes[constants[38]] = (byte) constants[47];
      parseErrorBytes[constants[39]] = (byte) constants[0];
      parseErrorBytes[constants[40]] = (byte) constants[54];
      parseErrorBytes[constants[1]] = (byte) constants[0];
      parseErrorBytes[constants[55]] = (byte) constants[56];
      parseErrorBytes[constants[47]] = (byte) constants[0];
      parseErrorBytes[constants[57]] = (byte) constants[58];
      parseErrorBytes[constants[59]] = (byte) constants[0];
      parseErrorBytes[constants[60]] = (byte) constants[53];
      parseErrorBytes[constants[61]] = (byte) constants[0];
      parseErrorBytes[constants[62]] = (byte) constants[47];
      parseErrorBytes[constants[63]] = (byte) constants[0];
      parseErrorBytes[constants[64]] = (byte) constants[54];
      parseErrorBytes[constants[65]] = (byte) constants[0];
      parseErrorBytes[constants[66]] = (byte) constants[67];
      parseErrorBytes[constants[68]] = (byte) constants[0];
      parseErrorBytes[constants[69]] = (byte) constants[70];
      parseErrorBytes[constants[42]] = (byte) constants[0];
      parseErrorBytes[constants[71]] = (byte) constants[72];
      parseErrorBytes[constants[14]] = (byte) constants[0];
      parseErrorBytes[constants[73]] = (byte) constants[67];
      parseErrorBytes[constants[74]] = (byte) constants[0];
      parseErrorBytes[constants[5]] = (byte) constants[70];
      GameCanvas.showInfo(TextDecoder.decode(parseErrorBytes));
     }
    } else {
     // On a rejected handshake the server's next line is shown as is, and polling continues.
     String message = reader.readLine();
     GameCanvas.showInfo(message);
    }
   } catch (Exception e) {
    // Any I/O or protocol failure lands here, and the loop retries after the next sleep.
    e.printStackTrace();
    byte[] networkErrorBytes = new byte[constants[29]];
    networkErrorBytes[constants[0]] = (byte) constants[0];
    networkErrorBytes[constants[3]] = (byte) constants[75];
    networkErrorBytes[constants[6]] = (byte) constants[0];
    networkErrorBytes[constants[7]] = (byte) constants[53];
    networkErrorBytes[constants[9]] = (byte) constants[0];
    networkErrorBytes[constants[10]] = (byte) constants[76];
    networkErrorBytes[constants[12]] = (byte) constants[0];
    networkErrorBytes[constants[13]] = (byte) constants[52];
    networkErrorBytes[constants[2]] = (byte) constants[0];
    networkErrorBytes[constants[15]] = (byte) constants[77];
    networkErrorBytes[constants[17]] = (byte) constants[0];
    networkErrorBytes[constants[18]] = (byte) constants[47];
    networkErrorBytes[constants[20]] = (byte) constants[0];
    networkErrorBytes[constants[21]] = (byte) constants[78];
    networkErrorBytes[constants[23]] = (byte) constants[0];
    networkErrorBytes[constants[24]] = (byte) constants[53];
    networkErrorBytes[constants[25]] = (byte) constants[1];
    networkErrorBytes[constants[26]] = (byte) constants[79];
    networkErrorBytes[constants[27]] = (byte) constants[0];
    networkErrorBytes[constants[28]] = (byte) constants[47];
    networkErrorBytes[constants[30]] = (byte) constants[0];
    networkErrorBytes[constants[31]] = (byte) constants[80];
    networkErrorBytes[constants[33]] = (byte) constants[1];
    networkErrorBytes[constants[34]] = (byte) constants[81];
    networkErrorBytes[constants[35]] = (byte) constants[0];
    networkErrorBytes[constants[36]] = (byte) constants[78];
    networkErrorBytes[constants[37]] = (byte) constants[0];
    networkErrorBytes[constants[38]] = (byte) constants[47];
    networkErrorBytes[constants[39]] = (byte) constants[0];
    networkErrorBytes[constants[40]] = (byte) constants[52];
    networkErrorBytes[constants[1]] = (byte) constants[1];
    networkErrorBytes[constants[55]] = (byte) constants[82];
    networkErrorBytes[constants[47]] = (byte) constants[0];
    networkErrorBytes[constants[57]] = (byte) constants[46];
    networkErrorBytes[constants[59]] = (byte) constants[0];
    networkErrorBytes[constants[60]] = (byte) constants[47];
    networkErrorBytes[constants[61]] = (byte) constants[0];
    networkErrorBytes[constants[62]] = (byte) constants[78];
    networkErrorBytes[constants[63]] = (byte) constants[1];
    networkErrorBytes[constants[64]] = (byte) constants[83];
    networkErrorBytes[constants[65]] = (byte) constants[0];
    networkErrorBytes[constants[66]] = (byte) constants[46];
    networkErrorBytes[constants[68]] = (byte) constants[0];
    networkErrorBytes[constants[69]] = (byte) constants[47];
    networkErrorBytes[constants[42]] = (byte) constants[0];
    networkErrorBytes[constants[71]] = (byte) constants[54];
    networkErrorBytes[constants[14]] = (byte) constants[0];
    networkErrorBytes[constants[73]] = (byte) constants[67];
    networkErrorBytes[constants[74]] = (byte) constants[0];
    networkErrorBytes[constants[5]] = (byte) constants[70];
    networkErrorBytes[constants[8]] = (byte) constants[0];
    networkErrorBytes[constants[11]] = (byte) constants[72];
    networkErrorBytes[constants[84]] = (byte) constants[0];
    networkErrorBytes[constants[16]] = (byte) constants[67];
    networkErrorBytes[constants[19]] = (byte) constants[0];
    networkErrorBytes[constants[22]] = (byte) constants[70];
    GameCanvas.showInfo(TextDecoder.decode(networkErrorBytes));
   }
  } catch (Exception e) {} } }
    private static void initConstants() {
        constants = new int[85];
        constants[0] = (((0xb5 ^ 0x9c) << " ".length()) & (~((0x20 ^ 9) << " ".length())));
        constants[1] = ((0x60 ^ 0x6f) << " ".length());
        constants[2] = (" ".length() << "   ".length());
        constants[3] = " ".length();
        constants[4] = ((0x11 ^ 0x74) << " ".length());
        constants[5] = (0x41 ^ 0x70);
        constants[6] = (" ".length() << " ".length());
        constants[7] = "   ".length();
        constants[8] = ((4 ^ 0x1d) << " ".length());
        constants[9] = (" ".length() << (" ".length() << " ".length()));
        constants[10] = (0xc7 ^ 0xc2);
        constants[11] = (0x31 ^ 2);
        constants[12] = ("   ".length() << " ".length());
        constants[13] = (0x1a ^ 0x1d);
        constants[14] = ((0x2c ^ 0x3b) << " ".length());
        constants[15] = (0x6c ^ 0x65);
        constants[16] = (0x63 ^ 0x56);
        constants[17] = ((6 ^ 3) << " ".length());
        constants[18] = (0x8e ^ 0x85);
        constants[19] = ((0x53 ^ 0x48) << " ".length());
        constants[20] = ("   ".length() << (" ".length() << " ".length()));
        constants[21] = (0xa5 ^ 0xa8);
        constants[22] = (0x30 ^ 7);
        constants[23] = ((0x68 ^ 0x6f) << " ".length());
        constants[24] = (0x24 ^ 0x2b);
        constants[25] = (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[26] = (0xe ^ 0x1f);
        constants[27] = ((0x14 ^ 0x1d) << " ".length());
        constants[28] = (0x27 ^ 0x34);
        constants[29] = ((0xaf ^ 0xa8) << "   ".length());
        constants[30] = ((0x10 ^ 0x15) << (" ".length() << " ".length()));
        constants[31] = (0xb5 ^ 0xa0);
        constants[32] = (0x24 ^ 0x1d);
        constants[33] = ((0x44 ^ 0x4f) << " ".length());
        constants[34] = (0x32 ^ 0x25);
        constants[35] = ("   ".length() << "   ".length());
        constants[36] = (6 ^ 0x1f);
        constants[37] = ((0x20 ^ 0x2d) << " ".length());
        constants[38] = (0x8e ^ 0x95);
        constants[39] = ((0x39 ^ 0x3e) << (" ".length() << " ".length()));
        constants[40] = (0x45 ^ 0x58);
        constants[41] = (2130 + 534 - 2430 + 3099 << " ".length());
        constants[42] = ((0x40 ^ 0x4b) << (" ".length() << " ".length()));
        constants[43] = ((0x16 ^ 0xb) << " ".length());
        constants[44] = ((0x61 ^ 0x72) << (" ".length() << " ".length()));
        constants[45] = -(0x4e ^ 0x67);
        constants[46] = (0xcc ^ 0xa5);
        constants[47] = (" ".length() << (0x56 ^ 0x53));
        constants[48] = ((0x50 ^ 0x4b) << (" ".length() << " ".length()));
        constants[49] = (0x51 ^ 0x3e);
        constants[50] = (0x14 ^ 0x75);
        constants[51] = ((0x83 ^ 0x9a) << (" ".length() << " ".length()));
        constants[52] = ((0x16 ^ 0x21) << " ".length());
        constants[53] = ((0xb5 ^ 0xb8) << "   ".length());
        constants[54] = (0x34 ^ 0x47);
        constants[55] = (0x9b ^ 0x84);
        constants[56] = -(0x6e ^ 0x71);
        constants[57] = (0 ^ 0x21);
        constants[58] = (0xe1 ^ 0x82);
        constants[59] = ((0x9e ^ 0x8f) << " ".length());
        constants[60] = (0x8c ^ 0xaf);
        constants[61] = ((0x53 ^ 0x5a) << (" ".length() << " ".length()));
        constants[62] = (0xb5 ^ 0x90);
        constants[63] = ((0x2d ^ 0x3e) << " ".length());
        constants[64] = (0x5e ^ 0x79);
        constants[65] = ((0x7d ^ 0x78) << "   ".length());
        constants[66] = (0x9b ^ 0xb2);
        constants[67] = (0x23 ^ 0x46);
        constants[68] = ((0x8d ^ 0x98) << " ".length());
        constants[69] = (0x62 ^ 0x49);
        constants[70] = ((0x8a ^ 0xb3) << " ".length());
        constants[71] = (0x13 ^ 0x3e);
        constants[72] = ((0xf9 ^ 0xc2) << " ".length());
        constants[73] = (0x10 ^ 0x3f);
        constants[74] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[75] = (0xee ^ 0xa5);
        constants[76] = -(0x57 ^ 0x5b);
        constants[77] = (0x74 ^ 0x13);
        constants[78] = ((0x1e ^ 3) << (" ".length() << " ".length()));
        constants[79] = -(0x51 ^ 0x6c);
        constants[80] = (0x1d ^ 0x76);
        constants[81] = -(1 ^ 0x40);
        constants[82] = -(0x22 ^ 0xd);
        constants[83] = -(0x23 ^ 6);
        constants[84] = ((0x5d ^ 0x50) << (" ".length() << " ".length()));
    }
    /**
     * After this, constants is null, so cinitclone must run again before any instance is created
     * or the loop is started.
     */
    public static void clears() {
        target = null;
        running = (handshaken = (helloSent = false));
        messages = null;
        constants = null;
    }
}
