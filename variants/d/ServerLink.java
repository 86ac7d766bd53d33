/*
 * Keeps a link to a remote server and shows its state on screen. The configure methods store a
 * host, an optional token and a port in static fields, and render draws a status frame from them.
 * pollLoop repeatedly connects, identifies the client, checks a status reply, then reads a message
 * block, an item list and a configuration list. It replaces the ConfigStore arrays with that
 * configuration, saves it, deletes the record stores, rebuilds the screens and clears running so
 * the loop ends. The constants table must be built by the static initializer before any method
 * indexes it, and clears() drops it until cinitclone runs again.
 */
package d;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink {
   /**
    * Turned on by configure whenever it gets a non-null host, because constants[0] is 1. Turned
    * off by resetState and clears. While false, render draws nothing.
    */
   static boolean enabled;
   /**
    * Label that render draws unless MapState.mapName is non-null. resetState sets it to an empty
    * string, not null, while clears sets it to null.
    */
   private static String host;
   /**
    * Optional second line that render draws only when not connected. configureDefault and
    * configureHost always pass null here.
    */
   private static String token;
   /**
    * render only shows the overlay while this is at most constants[2], unless connected is false.
    */
   public static int port;
   /**
    * Set by configureDefault and configureHost but never by configure itself. It selects the
    * animated branch in render.
    */
   public static boolean connected;
   /**
    * pollLoop keeps iterating only while this is true, so it must be set before the loop is
    * entered. A fully applied configuration clears it.
    */
   public static boolean running;
   /**
    * Holds whether the last status line matched the expected reply. While true, the next
    * connection skips sending the client id and reads the reply straight away.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed items of every item list read in pollLoop. It is never emptied there, so
    * repeated successful reads keep appending.
    */
   public static ItemList messages;
   /**
    * Becomes true once the client id has been written. After that pollLoop no longer calls
    * MainCanvas.showStatus before each attempt.
    */
   public static boolean requestSent;
   /**
    * Integer table filled by initConstants. It supplies array sizes, indices, byte values, screen
    * coordinates, ports and booleans, where any nonzero entry means true.
    */
   private static int[] constants;

   /**
    * A null host makes the whole call a no-op and keeps the previous settings and enabled flag.
    * Otherwise all three values are stored as given, so a null token is allowed.
    */
   public static void configure(String host, String token, int port) {
      if (host != null) {
         // constants[0] is 1, so this always sets enabled to true.
         enabled = constants[0] != 0;
         ServerLink.host = host;
         ServerLink.token = token;
         ServerLink.port = port;
      }
   }

   /**
    * Uses the port held in constants[1]. connected is set to true even when Settings.defaultHost
    * is null and configure ignored the call.
    */
   public static void configureDefault() {
      configure(Settings.defaultHost, null, constants[1]);
      connected = constants[0] != 0;
   }

   /**
    * Same as configureDefault, but with the caller's host. A null newHost still marks the link
    * connected without storing anything.
    */
   public static void configureHost(String newHost) {
      configure(newHost, null, constants[1]);
      connected = constants[0] != 0;
   }

   /**
    * Draws nothing unless the link is enabled and the overlay is not hidden. Inside the frame the
    * layout depends on connected and on whether a token exists.
    */
   public static void render(GraphicsContext graphics) {
      // Falls back to the configured host when no map name is set.
      String label = host;
      if (MapState.mapName != null) {
         label = MapState.mapName;
      }

      // When connected, the frame is only drawn while port is at most constants[2]. When
      // disconnected, the port is not checked.
      if (enabled && (!connected || port <= constants[2]) && !ViewFlags.overlayHidden) {
         // The frame is placed relative to MainCanvas.cellWidth, so it follows the canvas cell
         // width rather than a fixed x position.
         Drawing.drawFilledFrame(MainCanvas.cellWidth - constants[3], constants[4], constants[5], constants[6], graphics);
         if (connected) {
            // The animation's x is cellWidth minus half the label width (constants[7] is 2) minus
            // constants[4], which places it left of the text. The last argument is false because
            // constants[9] is 0.
            MainCanvas.paintAnimation(MainCanvas.cellWidth - Fonts.fontNumeric.measureWidth(label) / constants[7] - constants[4], constants[8], graphics, constants[9] != 0);
            Fonts.fontNumeric.drawString(graphics, label, MainCanvas.cellWidth + constants[10], constants[11], constants[7]);
         } else if (token != null) {
            Fonts.fontNumeric.drawString(graphics, label, MainCanvas.cellWidth, constants[12], constants[7]);
            Fonts.fontLabel.drawString(graphics, token, MainCanvas.cellWidth, constants[13], constants[7]);
         } else {
            // Without a token, the label alone is drawn at the same row the connected branch uses.
            Fonts.fontNumeric.drawString(graphics, label, MainCanvas.cellWidth, constants[11], constants[7]);
         }
      }
   }

   /**
    * constants[9] is 0, so connected and enabled become false and port becomes 0. The host becomes
    * an empty string, so render still has a non-null label.
    */
   public static void resetState() {
      host = "";
      token = null;
      connected = constants[9] != 0;
      port = constants[9];
      enabled = constants[9] != 0;
   }

   // Polls the server until a configuration has been received and applied.
   public static void pollLoop() {
      // Every pass, whether it fails or succeeds partway, ends up back here. Only the successful
      // apply step clears running.
      while (running) {
         try {
            if (!requestSent) {
               // Status is shown only before the client id has first been sent.
               MainCanvas.showStatus();
            }

            // Waits about 3.1 seconds before every attempt, including the first. An interruption
            // lands in the outermost catch, which ignores it, so the loop keeps going.
            Thread.sleep(3120L);
            // The server address is assembled from table bytes and turned into text by
            // TextCodec.decode on each pass.
            byte[] addressBytes = new byte[constants[8]];
            addressBytes[constants[9]] = (byte)constants[9];
            addressBytes[constants[0]] = (byte)constants[14];
            addressBytes[constants[7]] = (byte)constants[9];
            addressBytes[constants[15]] = (byte)constants[16];
            addressBytes[constants[17]] = (byte)constants[9];
            addressBytes[constants[10]] = (byte)constants[18];
            addressBytes[constants[19]] = (byte)constants[9];
            addressBytes[constants[20]] = (byte)constants[21];
            addressBytes[constants[22]] = (byte)constants[9];
            addressBytes[constants[23]] = (byte)constants[24];
            addressBytes[constants[4]] = (byte)constants[9];
            addressBytes[constants[25]] = (byte)constants[26];
            addressBytes[constants[27]] = (byte)constants[9];
            addressBytes[constants[28]] = (byte)constants[29];
            addressBytes[constants[30]] = (byte)constants[9];
            addressBytes[constants[31]] = (byte)constants[21];
            addressBytes[constants[32]] = (byte)constants[9];
            addressBytes[constants[33]] = (byte)constants[29];
            addressBytes[constants[12]] = (byte)constants[9];
            addressBytes[constants[34]] = (byte)constants[35];
            addressBytes[constants[36]] = (byte)constants[9];
            addressBytes[constants[37]] = (byte)constants[38];
            addressBytes[constants[39]] = (byte)constants[9];
            addressBytes[constants[11]] = (byte)constants[21];
            addressBytes[constants[40]] = (byte)constants[9];
            addressBytes[constants[41]] = (byte)constants[16];
            addressBytes[constants[42]] = (byte)constants[9];
            addressBytes[constants[43]] = (byte)constants[18];
            addressBytes[constants[44]] = (byte)constants[9];
            addressBytes[constants[45]] = (byte)constants[14];
            String address = TextCodec.decode(addressBytes);
            // The server port also comes from the constants table, not from the port field set by
            // configure.
            int serverPort = constants[46];

            // try-with-resources closes the socket at the end of every attempt, including when
            // parsing throws.
            try (Socket socket = Connections.openSocket(address, serverPort)) {
               OutputStream out = socket.getOutputStream();
               // Autoflush is on (constants[0] is 1), so each println is sent to the server at
               // once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               if (!authenticated) {
                  writer.println(ClientInfo.clientId);
                  requestSent = constants[0] != 0;
               }

               // If the server closes the stream, readLine returns null and trim throws. That
               // sends control to the connection-failure message below.
               String status = reader.readLine().trim();
               // The expected status is a short decoded string. The trimmed reply must equal it
               // exactly for authenticated to become true.
               byte[] expectedBytes = new byte[constants[7]];
               expectedBytes[constants[9]] = (byte)constants[9];
               expectedBytes[constants[0]] = (byte)constants[14];
               authenticated = status.equals(TextCodec.decode(expectedBytes));
               if (authenticated) {
                  // The reply order is fixed: title, line count, that many body lines, footer,
                  // configuration line, then item line.
                  String title = reader.readLine();
                  // A non-numeric count throws and goes to the failure path. A count of zero or
                  // less leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int lineIndex = constants[9]; lineIndex < lineCount; lineIndex++) {
                     String bodyLine = reader.readLine();
                     // An early end of stream becomes an EOFException. This way the failure path
                     // runs instead of the text null being appended to the body.
                     if (bodyLine == null) {
                        throw new EOFException();
                     }

                     // Each body line is followed by a decoded separator, so a count of 3 yields
                     // three lines, each with the separator after it.
                     StringBuffer appended = body.append(bodyLine);
                     byte[] suffixBytes = new byte[constants[7]];
                     suffixBytes[constants[9]] = (byte)constants[9];
                     suffixBytes[constants[0]] = (byte)constants[4];
                     appended.append(TextCodec.decode(suffixBytes));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended in that order. The footer is stored as
                  // read, even if it is null.
                  MessageLog.messages.addElement(title);
                  MessageLog.messages.addElement(body.toString());
                  MessageLog.messages.addElement(footer);
                  // Both remaining lines are read before any parsing, so the items are stored even
                  // if the configuration later fails to parse.
                  String configList = reader.readLine();
                  String itemList = reader.readLine();
                  byte[] delimiterBytes = new byte[constants[7]];
                  delimiterBytes[constants[9]] = (byte)constants[9];
                  delimiterBytes[constants[0]] = (byte)constants[47];
                  // The item line is split on a decoded delimiter, and each piece is trimmed
                  // before being added to messages.
                  String[] items = TextUtil.split(itemList, TextCodec.decode(delimiterBytes));

                  for (int itemIndex = constants[9]; itemIndex < items.length; itemIndex++) {
                     messages.addElement(items[itemIndex].trim());
                  }

                  // Clears any modal dialog before the new configuration is applied.
                  MainCanvas.modalDialog = null;

                  // Any failure from here on only shows a message. running stays true, so the loop
                  // retries after the next sleep.
                  try {
                     byte[] entryDelimiterBytes = new byte[constants[7]];
                     entryDelimiterBytes[constants[9]] = (byte)constants[9];
                     entryDelimiterBytes[constants[0]] = (byte)constants[47];
                     String[] entries = TextUtil.split(configList, TextCodec.decode(entryDelimiterBytes));
                     // All five arrays are reallocated to the entry count up front so they stay
                     // parallel. If parsing fails later, they are left partly filled.
                     ConfigStore.names = new String[entries.length];
                     ConfigStore.values = new String[entries.length];
                     ConfigStore.priorities = new short[entries.length];
                     ConfigStore.types = new byte[entries.length];
                     ConfigStore.ids = new int[entries.length];

                     for (int entryIndex = constants[9]; entryIndex < entries.length; entryIndex++) {
                        String entry = entries[entryIndex].trim();
                        byte[] fieldDelimiterBytes = new byte[constants[7]];
                        fieldDelimiterBytes[constants[9]] = (byte)constants[9];
                        fieldDelimiterBytes[constants[0]] = (byte)constants[48];
                        // Each entry must split into at least four fields. For example, fields a,
                        // b, 5 and 1 give name a, value b, priority 5 and type 1, with the entry's
                        // position as its id.
                        String[] fields = TextUtil.split(entry, TextCodec.decode(fieldDelimiterBytes));
                        ConfigStore.names[entryIndex] = fields[constants[9]];
                        ConfigStore.values[entryIndex] = fields[constants[0]];
                        // A priority outside the short range or a type outside the byte range
                        // throws NumberFormatException. Too few fields throws an index exception.
                        // Both are caught below.
                        ConfigStore.priorities[entryIndex] = Short.parseShort(fields[constants[7]]);
                        ConfigStore.types[entryIndex] = Byte.parseByte(fields[constants[15]]);
                        ConfigStore.ids[entryIndex] = entryIndex;
                     }

                     // The new configuration is saved first. Then every record store is deleted
                     // and the screens are rebuilt, so the current view is refreshed only after
                     // they exist again.
                     ConfigStore.saveConfig();
                     RecordStores.deleteAllStores();
                     MainCanvas.initScreens();
                     MainCanvas.currentView.refresh();
                     // constants[9] is 0, so running becomes false and the loop exits after this
                     // pass.
                     running = constants[9] != 0;
                  } catch (Exception parseError) {
                     // The parse-error message is built from table bytes in the same way as the
                     // address.
                     byte[] errorBytes = new byte[constants[16]];
                     errorBytes[constants[9]] = (byte)constants[9];
                     errorBytes[constants[0]] = (byte)constants[49];
                     errorBytes[constants[7]] = (byte)constants[8];
                     errorBytes[constants[15]] = (byte)constants[50];
                     errorBytes[constants[17]] = (byte)constants[9];
                     errorBytes[constants[10]] = (byte)constants[51];
                     errorBytes[constants[19]] = (byte)constants[9];
                     errorBytes[constants[20]] = (byte)constants[13];
                     errorBytes[constants[22]] = (byte)constants[9];
                     errorBytes[constants[23]] = (byte)constants[52];
                     errorBytes[constants[4]] = (byte)constants[9];
                     errorBytes[constants[25]] = (byte)constants[53];
                     errorBytes[constants[27]] = (byte)constants[9];
                     errorBytes[constants[28]] = (byte)constants[54];
                     errorBytes[constants[30]] = (byte)constants[9];
                     errorBytes[constants[31]] = (byte)constants[55];
                     errorBytes[constants[32]] = (byte)constants[9];
                     errorBytes[constants[33]] = (byte)constants[13];
                     errorBytes[constants[12]] = (byte)constants[9];
                     errorBytes[constants[34]] = (byte)constants[55];
                     errorBytes[constants[36]] = (byte)constants[9];
                     errorBytes[constants[37]] = (byte)constants[54];
                     errorBytes[constants[39]] = (byte)constants[9];
                     errorBytes[constants[11]] = (byte)constants[56];
                     errorBytes[constants[40]] = (byte)constants[9];
                     errorBytes[constants[41]] = (byte)constants[57];
                     errorBytes[constants[42]] = (byte)constants[9];
                     errorBytes[constants[43]] = (byte)constants[13];
                     errorBytes[constants[44]] = (byte)constants[9];
                     errorBytes[constants[45]] = (byte)constants[58];
                     errorBytes[constants[8]] = (byte)constants[9];
                     errorBytes[constants[59]] = (byte)constants[60];
                     errorBytes[constants[13]] = (byte)constants[9];
                     errorBytes[constants[61]] = (byte)constants[62];
                     errorBytes[constants[63]] = (byte)constants[9];
                     errorBytes[constants[64]] = (byte)constants[57];
                     errorBytes[constants[65]] = (byte)constants[9];
                     errorBytes[constants[66]] = (byte)constants[13];
                     errorBytes[constants[67]] = (byte)constants[9];
                     errorBytes[constants[68]] = (byte)constants[58];
                     errorBytes[constants[6]] = (byte)constants[9];
                     errorBytes[constants[69]] = (byte)constants[70];
                     errorBytes[constants[71]] = (byte)constants[9];
                     errorBytes[constants[72]] = (byte)constants[73];
                     errorBytes[constants[47]] = (byte)constants[9];
                     errorBytes[constants[74]] = (byte)constants[75];
                     errorBytes[constants[21]] = (byte)constants[9];
                     errorBytes[constants[76]] = (byte)constants[70];
                     errorBytes[constants[77]] = (byte)constants[9];
                     errorBytes[constants[14]] = (byte)constants[73];
                     // authenticated is still true, so the next attempt reads the reply without
                     // resending the client id.
                     MainCanvas.showInfo(TextCodec.decode(errorBytes));
                  }
               } else {
                  // On a mismatched status, the server's next line is shown as-is. authenticated
                  // is now false, so the id is sent again on the next attempt.
                  MainCanvas.showInfo(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Covers socket, read and protocol errors. The stack trace goes to standard error
               // and a fixed decoded message is shown.
               connectionError.printStackTrace();
               byte[] failureBytes = new byte[constants[35]];
               failureBytes[constants[9]] = (byte)constants[9];
               failureBytes[constants[0]] = (byte)constants[78];
               failureBytes[constants[7]] = (byte)constants[9];
               failureBytes[constants[15]] = (byte)constants[57];
               failureBytes[constants[17]] = (byte)constants[9];
               failureBytes[constants[10]] = (byte)constants[79];
               failureBytes[constants[19]] = (byte)constants[9];
               failureBytes[constants[20]] = (byte)constants[56];
               failureBytes[constants[22]] = (byte)constants[9];
               failureBytes[constants[23]] = (byte)constants[80];
               failureBytes[constants[4]] = (byte)constants[9];
               failureBytes[constants[25]] = (byte)constants[13];
               failureBytes[constants[27]] = (byte)constants[9];
               failureBytes[constants[28]] = (byte)constants[81];
               failureBytes[constants[30]] = (byte)constants[9];
               failureBytes[constants[31]] = (byte)constants[57];
               failureBytes[constants[32]] = (byte)constants[8];
               failureBytes[constants[33]] = (byte)constants[82];
               failureBytes[constants[12]] = (byte)constants[9];
               failureBytes[constants[34]] = (byte)constants[13];
               failureBytes[constants[36]] = (byte)constants[9];
               failureBytes[constants[37]] = (byte)constants[83];
               failureBytes[constants[39]] = (byte)constants[8];
               failureBytes[constants[11]] = (byte)constants[84];
               failureBytes[constants[40]] = (byte)constants[9];
               failureBytes[constants[41]] = (byte)constants[81];
               failureBytes[constants[42]] = (byte)constants[9];
               failureBytes[constants[43]] = (byte)constants[13];
               failureBytes[constants[44]] = (byte)constants[9];
               failureBytes[constants[45]] = (byte)constants[56];
               failureBytes[constants[8]] = (byte)constants[8];
               failureBytes[constants[59]] = (byte)constants[85];
               failureBytes[constants[13]] = (byte)constants[9];
               failureBytes[constants[61]] = (byte)constants[51];
               failureBytes[constants[63]] = (byte)constants[9];
               failureBytes[constants[64]] = (byte)constants[13];
               failureBytes[constants[65]] = (byte)constants[9];
               failureBytes[constants[66]] = (byte)constants[81];
               failureBytes[constants[67]] = (byte)constants[8];
               failureBytes[constants[68]] = (byte)constants[86];
               failureBytes[constants[6]] = (byte)constants[9];
               failureBytes[constants[69]] = (byte)constants[51];
               failureBytes[constants[71]] = (byte)constants[9];
               failureBytes[constants[72]] = (byte)constants[13];
               failureBytes[constants[47]] = (byte)constants[9];
               failureBytes[constants[74]] = (byte)constants[58];
               failureBytes[constants[21]] = (byte)constants[9];
               failureBytes[constants[76]] = (byte)constants[70];
               failureBytes[constants[77]] = (byte)constants[9];
               failureBytes[constants[14]] = (byte)constants[73];
               failureBytes[constants[16]] = (byte)constants[9];
               failureBytes[constants[18]] = (byte)constants[75];
               failureBytes[constants[87]] = (byte)constants[9];
               failureBytes[constants[24]] = (byte)constants[70];
               failureBytes[constants[26]] = (byte)constants[9];
               failureBytes[constants[29]] = (byte)constants[73];
               // After this message the loop continues with the next sleep and attempt, because
               // running is unchanged.
               MainCanvas.showInfo(TextCodec.decode(failureBytes));
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Fills all 88 entries from string lengths, XORs and shifts. Entries 0, 7 and 9 evaluate to 1,
    * 2 and 0 and serve throughout as true, two and false or zero. Several entries are negative and
    * are used only as byte values.
    */
   private static void initConstants() {
      constants = new int[88];
      constants[0] = " ".length();
      constants[1] = 48 + 574 - 104 + 107 << "   ".length();
      constants[2] = 1360 + 255 - 881 + 1761 << " ".length();
      constants[3] = " ".length() << ("   ".length() << " ".length());
      constants[4] = (0x5F ^ 0x5A) << " ".length();
      constants[5] = " ".length() << (0xF ^ 8);
      constants[6] = (0x31 ^ 0x34) << "   ".length();
      constants[7] = " ".length() << " ".length();
      constants[8] = (0x8F ^ 0x80) << " ".length();
      constants[9] = (0x50 ^ 0x77) << " ".length() & ~((0x73 ^ 0x54) << " ".length());
      constants[10] = 0x58 ^ 0x5D;
      constants[11] = 0x97 ^ 0x80;
      constants[12] = (0x64 ^ 0x6D) << " ".length();
      constants[13] = " ".length() << (0x7C ^ 0x79);
      constants[14] = 0x44 ^ 0x75;
      constants[15] = "   ".length();
      constants[16] = (0x60 ^ 0x79) << " ".length();
      constants[17] = " ".length() << (" ".length() << " ".length());
      constants[18] = 0xA3 ^ 0x90;
      constants[19] = "   ".length() << " ".length();
      constants[20] = 0x23 ^ 0x24;
      constants[21] = (0xB6 ^ 0xA1) << " ".length();
      constants[22] = " ".length() << "   ".length();
      constants[23] = 0x63 ^ 0x6A;
      constants[24] = 0xB3 ^ 0x86;
      constants[25] = 0x50 ^ 0x5B;
      constants[26] = (0xA4 ^ 0xBF) << " ".length();
      constants[27] = "   ".length() << (" ".length() << " ".length());
      constants[28] = 0x47 ^ 0x4A;
      constants[29] = 0x66 ^ 0x51;
      constants[30] = (0xAB ^ 0xAC) << " ".length();
      constants[31] = 0x1F ^ 0x10;
      constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[33] = 0x9B ^ 0x8A;
      constants[34] = 0x2C ^ 0x3F;
      constants[35] = (0x36 ^ 0x31) << "   ".length();
      constants[36] = (0x1B ^ 0x1E) << (" ".length() << " ".length());
      constants[37] = 0x10 ^ 5;
      constants[38] = 0x29 ^ 0x10;
      constants[39] = (0x24 ^ 0x2F) << " ".length();
      constants[40] = "   ".length() << "   ".length();
      constants[41] = 0xB3 ^ 0xAA;
      constants[42] = (0x3A ^ 0x37) << " ".length();
      constants[43] = 0x1B ^ 0;
      constants[44] = (0xB ^ 0xC) << (" ".length() << " ".length());
      constants[45] = 0x74 ^ 0x69;
      constants[46] = 2755 + 2322 - 4419 + 2675 << " ".length();
      constants[47] = (0xCD ^ 0xC6) << (" ".length() << " ".length());
      constants[48] = (0x43 ^ 0x5E) << " ".length();
      constants[49] = (0x52 ^ 0x41) << (" ".length() << " ".length());
      constants[50] = -(0x77 ^ 0x5E);
      constants[51] = 0x51 ^ 0x38;
      constants[52] = (0xA8 ^ 0xB3) << (" ".length() << " ".length());
      constants[53] = 0x62 ^ 0xD;
      constants[54] = 0x63 ^ 2;
      constants[55] = (0x8B ^ 0x92) << (" ".length() << " ".length());
      constants[56] = (0x77 ^ 0x40) << " ".length();
      constants[57] = (0x7F ^ 0x72) << "   ".length();
      constants[58] = 0x63 ^ 0x10;
      constants[59] = 0x2C ^ 0x33;
      constants[60] = -(0xB3 ^ 0xAC);
      constants[61] = 0x38 ^ 0x19;
      constants[62] = 0x5F ^ 0x3C;
      constants[63] = (0x4F ^ 0x5E) << " ".length();
      constants[64] = 0x8E ^ 0xAD;
      constants[65] = (0x8D ^ 0x84) << (" ".length() << " ".length());
      constants[66] = 0x44 ^ 0x61;
      constants[67] = (0x10 ^ 3) << " ".length();
      constants[68] = 0xA7 ^ 0x80;
      constants[69] = 7 ^ 0x2E;
      constants[70] = 0x51 ^ 0x34;
      constants[71] = (0xD3 ^ 0xC6) << " ".length();
      constants[72] = 0xED ^ 0xC6;
      constants[73] = (0x5B ^ 0x62) << " ".length();
      constants[74] = 0xB7 ^ 0x9A;
      constants[75] = (0x46 ^ 0x7D) << " ".length();
      constants[76] = 0x32 ^ 0x1D;
      constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[78] = 0x1D ^ 0x56;
      constants[79] = -(0x6B ^ 0x67);
      constants[80] = 0x3B ^ 0x5C;
      constants[81] = (0x96 ^ 0x8B) << (" ".length() << " ".length());
      constants[82] = -(0xD ^ 0x30);
      constants[83] = 0x26 ^ 0x4D;
      constants[84] = -(0x36 ^ 0x77);
      constants[85] = -(5 ^ 0x2A);
      constants[86] = -(0xE2 ^ 0xC7);
      constants[87] = (0x19 ^ 0x14) << (" ".length() << " ".length());
   }

   /**
    * Resets every static field to its default, including the constants table and messages. Methods
    * that index constants need cinitclone to run again first.
    */
   public static void clears() {
      enabled = false;
      host = null;
      token = null;
      port = 0;
      connected = false;
      running = false;
      authenticated = false;
      messages = null;
      requestSent = false;
      constants = null;
   }

   static {
      // Registers the class with Static under 126, then builds the tables before any other use.
      Static.regClass(126);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and replaces messages with a new empty ItemList, discarding any
    * items gathered before.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ItemList();
   }
}
