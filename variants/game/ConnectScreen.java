/*
 * Shows a connection screen with a logo, a caption panel and a scrolling background, and talks to
 * a server on a background thread. loadPage loads two images from a text resource that holds byte
 * lists, starts the network thread and returns the shared screen instance. show, paint and update
 * then run on the UI side and read the panel geometry that show sets. pollServer repeats socket
 * rounds that send the client id, read a status line and, when accepted, fill infoLines,
 * serverNames and the DataStore tables before moving to the menu. Every index and byte used to
 * build texts comes from the constants table, which initConstants must fill before any other
 * method runs.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class ConnectScreen extends BaseScreen {
   /**
    * Shared screen, created lazily by loadPage and reused on later calls until clears sets it back
    * to null.
    */
   private static ConnectScreen instance;
   /**
    * Set by loadPage and null when the image bytes could not be decoded; paint skips the logo in
    * that case.
    */
   private static Image logoImage;
   /**
    * Panel geometry is computed in show and read by paint, so paint relies on show having run
    * first.
    */
   private int panelWidth;
   private int panelHeight;
   private int panelX;
   private int panelY;
   /**
    * Each accepted server round appends three elements, title, joined body and footer; loadPage
    * starts it empty again.
    */
   public static Vector infoLines;
   /**
    * Built from the table on the first show and cached; clears returns it to null so the next show
    * builds it again.
    */
   private static String caption;
   /**
    * Loop flag for pollServer; the loop stops making rounds once this is false.
    */
   public static boolean running;
   /**
    * Result of the last status comparison; while it is true pollServer stops sending the client id
    * at the start of a round.
    */
   public static boolean connected;
   /**
    * Names trimmed from the server list line; they are appended on every accepted round and never
    * removed here.
    */
   public static Vector serverNames;
   /**
    * Set once a round has written the client id; until then each round first shows the default
    * notice.
    */
   public static boolean idSent;
   /**
    * Lookup table of indices and byte values for every text this class builds; it is null after
    * clears.
    */
   private static int[] constants;

   static {
      Static.regClass(131);
      // Runs once at class load, so the table and vectors exist before loadPage or show is called.
      cinitclone();
   }

   /**
    * Re-creates the table and vectors; after clears has nulled them, this must run again before
    * the class is used.
    */
   public static void cinitclone() {
      initConstants();
      infoLines = new Vector();
      caption = null;
      serverNames = new Vector();
   }

   /**
    * Image decoding happens on the calling thread, while the server exchange runs on the thread
    * that networkLoop starts.
    */
   public static ConnectScreen loadPage() {
      // The resource name is assembled byte by byte from the table and turned into text by
      // TextCodec.
      byte[] logoName = new byte[constants[0]];
      logoName[constants[1]] = (byte)constants[1];
      logoName[constants[2]] = (byte)constants[3];
      logoName[constants[4]] = (byte)constants[1];
      logoName[constants[5]] = (byte)constants[6];
      logoName[constants[7]] = (byte)constants[1];
      logoName[constants[8]] = (byte)constants[9];
      logoName[constants[10]] = (byte)constants[1];
      logoName[constants[11]] = (byte)constants[12];
      logoName[constants[13]] = (byte)constants[1];
      logoName[constants[14]] = (byte)constants[12];
      logoName[constants[15]] = (byte)constants[1];
      logoName[constants[16]] = (byte)constants[17];
      logoName[constants[18]] = (byte)constants[1];
      logoName[constants[19]] = (byte)constants[20];
      logoName[constants[21]] = (byte)constants[1];
      logoName[constants[22]] = (byte)constants[23];
      logoName[constants[24]] = (byte)constants[1];
      logoName[constants[25]] = (byte)constants[26];
      // The name is read as a resource, section number constants[1] of it is taken as a byte list,
      // and those bytes are decoded as an image.
      logoImage = decodeImage(splitBytes(TextCodec.toText(logoName), constants[1]));
      // Filled with exactly the same assignments as logoName, so both images come from the same
      // resource section.
      byte[] sessionLogoName = new byte[constants[0]];
      sessionLogoName[constants[1]] = (byte)constants[1];
      sessionLogoName[constants[2]] = (byte)constants[3];
      sessionLogoName[constants[4]] = (byte)constants[1];
      sessionLogoName[constants[5]] = (byte)constants[6];
      sessionLogoName[constants[7]] = (byte)constants[1];
      sessionLogoName[constants[8]] = (byte)constants[9];
      sessionLogoName[constants[10]] = (byte)constants[1];
      sessionLogoName[constants[11]] = (byte)constants[12];
      sessionLogoName[constants[13]] = (byte)constants[1];
      sessionLogoName[constants[14]] = (byte)constants[12];
      sessionLogoName[constants[15]] = (byte)constants[1];
      sessionLogoName[constants[16]] = (byte)constants[17];
      sessionLogoName[constants[18]] = (byte)constants[1];
      sessionLogoName[constants[19]] = (byte)constants[20];
      sessionLogoName[constants[21]] = (byte)constants[1];
      sessionLogoName[constants[22]] = (byte)constants[23];
      sessionLogoName[constants[24]] = (byte)constants[1];
      sessionLogoName[constants[25]] = (byte)constants[26];
      // Each image is decoded separately, so Session.logo and logoImage are distinct Image objects
      // with the same content.
      Session.logo = decodeImage(splitBytes(TextCodec.toText(sessionLogoName), constants[1]));
      // Drops lines left from an earlier load, so the info vector holds only what the new server
      // rounds add.
      infoLines = new Vector();
      // Starts a new thread on each call, so calling loadPage twice leaves two threads polling at
      // once.
      networkLoop();
      // The screen object is created only once; later calls get the same instance after reloading
      // the images.
      if (instance == null) {
         instance = new ConnectScreen();
      }

      return instance;
   }

   // Reads a text resource, picks one section and parses it as a list of byte values.
   private static byte[] splitBytes(String name, int index) {
      // A missing resource or too few sections makes the code below throw, and this method does
      // not catch that.
      String text = DataStore.readResource(name);
      // The section separator text is built from the table; String.split treats it as a regular
      // expression, not as plain text.
      byte[] sectionSeparator = new byte[constants[21]];
      sectionSeparator[constants[1]] = (byte)constants[1];
      sectionSeparator[constants[2]] = (byte)constants[27];
      sectionSeparator[constants[4]] = (byte)constants[1];
      sectionSeparator[constants[5]] = (byte)constants[28];
      sectionSeparator[constants[7]] = (byte)constants[1];
      sectionSeparator[constants[8]] = (byte)constants[29];
      sectionSeparator[constants[10]] = (byte)constants[1];
      sectionSeparator[constants[11]] = (byte)constants[30];
      sectionSeparator[constants[13]] = (byte)constants[1];
      sectionSeparator[constants[14]] = (byte)constants[26];
      sectionSeparator[constants[15]] = (byte)constants[1];
      sectionSeparator[constants[16]] = (byte)constants[31];
      sectionSeparator[constants[18]] = (byte)constants[1];
      sectionSeparator[constants[19]] = (byte)constants[27];
      // Fails with ArrayIndexOutOfBoundsException when the text has no more than index sections;
      // split also drops trailing empty sections.
      String section = text.split(TextCodec.toText(sectionSeparator))[index];
      // The value separator is also used as a regex; each token between separators becomes one
      // output byte.
      byte[] valueSeparator = new byte[constants[4]];
      valueSeparator[constants[1]] = (byte)constants[1];
      valueSeparator[constants[2]] = (byte)constants[32];
      String[] tokens = section.split(TextCodec.toText(valueSeparator));
      // The result has one slot per token, empty tokens included, so the positions of the bytes
      // match the positions of the tokens.
      byte[] result = new byte[tokens.length];

      // Example: tokens "12", "-3", "", "200" give {12, -3, 0, 0}, because the empty token is
      // skipped and 200 is outside the byte range of -128 to 127.
      for(int tokenIndex = constants[1]; tokenIndex < tokens.length; ++tokenIndex) {
         if (!tokens[tokenIndex].equals("")) {
            try {
               // Byte.parseByte accepts a leading minus sign but no spaces, so a token with a
               // space in it stays 0.
               result[tokenIndex] = Byte.parseByte(tokens[tokenIndex]);
            } catch (Exception ignored) {
               // a malformed value stays 0
            }
         }
      }

      return result;
   }

   /**
    * Used by loadPage to turn a parsed byte list into an image.
    */
   private static Image decodeImage(byte[] data) {
      ByteArrayInputStream stream = new ByteArrayInputStream(data);

      try {
         // Image.createImage reads the whole stream; any decoding error is swallowed and reported
         // as null.
         return Image.createImage(stream);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public final void show() {
      // The background height is reset to the current screen height on every show, before the
      // layout is chosen.
      ScrollBackground.height = App.screenHeight;
      // setLayout reads the flagM value left from the previous show, because the new random value
      // is only picked further down.
      if (App.layoutMode == constants[4]) {
         App.setLayout(constants[1]);
      } else {
         App.setLayout(Settings.flagM);
      }

      // The base class show runs after the layout is set and before the cached background image is
      // dropped.
      super.show();
      // Dropping the cached background makes it get rebuilt with the new layout.
      if (ScrollBackground.cachedImage != null) {
         ScrollBackground.cachedImage = null;
      }

      // The time in milliseconds modulo 9 gives a value from 0 to 8; for example, a time ending in
      // ...0015 with 15 % 9 = 6 gives 6 unless 6 is one of the two values checked next.
      Settings.flagM = (byte)((int)(System.currentTimeMillis() % 9L));
      // Either of the two values from the table is swapped for a third value, so neither is ever
      // stored in flagM.
      if (Settings.flagM == constants[8] || Settings.flagM == constants[10]) {
         Settings.flagM = (byte)constants[7];
      }

      // Scrolling is turned on or off from a table comparison, and the scroll position starts from
      // a table value that update also returns to.
      ScrollBackground.setScrolling(constants[2] != 0);
      ScrollBackground.scrollX = constants[33];
      this.panelWidth = constants[3];
      this.panelHeight = constants[34];
      // Each term is divided by the same table divisor before the subtraction, so integer
      // truncation can shift the result by one pixel compared with dividing the difference.
      this.panelX = App.screenWidth / constants[4] - this.panelWidth / constants[4];
      this.panelY = App.screenHeight / constants[4] - this.panelHeight / constants[4] + constants[35];
      // The caption is built only once; later shows reuse the stored text.
      if (caption == null) {
         byte[] captionBytes = new byte[constants[36]];
         captionBytes[constants[1]] = (byte)constants[1];
         captionBytes[constants[2]] = (byte)constants[37];
         captionBytes[constants[4]] = (byte)constants[1];
         captionBytes[constants[5]] = (byte)constants[38];
         captionBytes[constants[7]] = (byte)constants[1];
         captionBytes[constants[8]] = (byte)constants[39];
         captionBytes[constants[10]] = (byte)constants[1];
         captionBytes[constants[11]] = (byte)constants[23];
         captionBytes[constants[13]] = (byte)constants[1];
         captionBytes[constants[14]] = (byte)constants[26];
         captionBytes[constants[15]] = (byte)constants[1];
         captionBytes[constants[16]] = (byte)constants[40];
         captionBytes[constants[18]] = (byte)constants[1];
         captionBytes[constants[19]] = (byte)constants[39];
         captionBytes[constants[21]] = (byte)constants[1];
         captionBytes[constants[22]] = (byte)constants[41];
         captionBytes[constants[24]] = (byte)constants[1];
         captionBytes[constants[25]] = (byte)constants[37];
         captionBytes[constants[0]] = (byte)constants[1];
         captionBytes[constants[42]] = (byte)constants[43];
         captionBytes[constants[44]] = (byte)constants[1];
         captionBytes[constants[45]] = (byte)constants[17];
         captionBytes[constants[35]] = (byte)constants[1];
         captionBytes[constants[46]] = (byte)constants[47];
         captionBytes[constants[48]] = (byte)constants[1];
         captionBytes[constants[49]] = (byte)constants[38];
         captionBytes[constants[50]] = (byte)constants[1];
         captionBytes[constants[51]] = (byte)constants[30];
         caption = TextCodec.toText(captionBytes);
      }

   }

   @Override
   public final void paint(Painter painter) {
      // The whole screen is filled with a solid colour first, so parts the background does not
      // cover show no leftovers from the last frame.
      painter.displayColor(constants[1]);
      painter.fillRect(constants[1], constants[1], App.screenWidth, App.screenHeight);
      App.paintBackground(painter);
      // The logo is drawn above the panel with an offset from the table, and only if its decoding
      // worked.
      if (logoImage != null) {
         painter.drawImage(logoImage, App.centerX, this.panelY - constants[52], constants[5]);
      }

      // The panel is drawn with table sizes instead of panelWidth, but its position comes from the
      // panelX and panelY that show set.
      Widgets.drawPanel(this.panelX, this.panelY, constants[3], constants[53], painter);
      Fonts.digitFont.drawText(painter, caption, App.centerX, this.panelY + constants[11], constants[4]);
      // The client id is drawn with an outline near the top right edge, inset by the same table
      // value in both x and y.
      Fonts.captionFont.drawOutlined(painter, Session.clientId, App.screenWidth - constants[8], constants[8], constants[2], Fonts.buttonFont);
      super.paint(painter);
      // Soft keys are left out while an overlay is showing; pollServer clears the overlay once the
      // server accepts.
      if (App.overlay == null) {
         Widgets.drawSoftKeys(painter, this.leftButton, this.topButton, this.rightButton);
      }

   }

   @Override
   public final void update() {
      // Moves the background one step per update and wraps it back to its start value once it
      // passes a bound scaled from the screen width, so the scrolling repeats forever.
      if ((ScrollBackground.scrollX += constants[2]) > App.screenWidth * constants[5] + constants[33]) {
         ScrollBackground.scrollX = constants[33];
      }

      super.update();
   }

   /**
    * The thread runs a NetworkTask; the rounds themselves are in pollServer.
    */
   private static void networkLoop() {
      new Thread(new NetworkTask()).start();
   }

   // Repeatedly contacts the server until the entry list has been loaded.
   public static void pollServer() {
      // Each round opens a new socket, so the state kept between rounds lives only in connected,
      // idSent and the shared vectors.
      while(running) {
         try {
            // The default notice is shown again on every round until a round has written the
            // client id.
            if (!idSent) {
               App.showDefaultNotice();
            }

            // Waits about three seconds before every attempt, the first one included; an interrupt
            // lands in the outer catch and the loop goes on.
            Thread.sleep(3120L);
            // The host text is built from the table on every round and the port comes from the
            // table as well.
            byte[] hostBytes = new byte[constants[53]];
            hostBytes[constants[1]] = (byte)constants[1];
            hostBytes[constants[2]] = (byte)constants[6];
            hostBytes[constants[4]] = (byte)constants[1];
            hostBytes[constants[5]] = (byte)constants[52];
            hostBytes[constants[7]] = (byte)constants[1];
            hostBytes[constants[8]] = (byte)constants[54];
            hostBytes[constants[10]] = (byte)constants[1];
            hostBytes[constants[11]] = (byte)constants[17];
            hostBytes[constants[13]] = (byte)constants[1];
            hostBytes[constants[14]] = (byte)constants[55];
            hostBytes[constants[15]] = (byte)constants[1];
            hostBytes[constants[16]] = (byte)constants[56];
            hostBytes[constants[18]] = (byte)constants[1];
            hostBytes[constants[19]] = (byte)constants[57];
            hostBytes[constants[21]] = (byte)constants[1];
            hostBytes[constants[22]] = (byte)constants[17];
            hostBytes[constants[24]] = (byte)constants[1];
            hostBytes[constants[25]] = (byte)constants[57];
            hostBytes[constants[0]] = (byte)constants[1];
            hostBytes[constants[42]] = (byte)constants[58];
            hostBytes[constants[44]] = (byte)constants[1];
            hostBytes[constants[45]] = (byte)constants[59];
            hostBytes[constants[35]] = (byte)constants[1];
            hostBytes[constants[46]] = (byte)constants[17];
            hostBytes[constants[48]] = (byte)constants[1];
            hostBytes[constants[49]] = (byte)constants[52];
            hostBytes[constants[50]] = (byte)constants[1];
            hostBytes[constants[51]] = (byte)constants[54];
            hostBytes[constants[36]] = (byte)constants[1];
            hostBytes[constants[60]] = (byte)constants[6];
            String host = TextCodec.toText(hostBytes);
            int port = constants[61];

            // Try-with-resources closes the socket at the end of each round, whether the round
            // succeeds or throws.
            try (Socket socket = Net.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // The boolean is PrintWriter's auto-flush flag; the writer is never flushed by
               // hand, so println reaches the server only when that flag is set.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The id line is written only while connected is false, so after an accepted round
               // the next rounds send nothing before reading.
               if (!connected) {
                  writer.println(Session.clientId);
                  idSent = constants[2] != 0;
               }

               // the first line is a status line
               String status = reader.readLine().trim();
               // readLine returns null if the server closes the stream first; trim then throws,
               // and the error hint in the catch below is shown.
               byte[] acceptedBytes = new byte[constants[4]];
               acceptedBytes[constants[1]] = (byte)constants[1];
               acceptedBytes[constants[2]] = (byte)constants[6];
               // Only an exact match with the expected text counts as accepted, because the
               // comparison is done after trimming; any other line takes the else branch.
               connected = status.equals(TextCodec.toText(acceptedBytes));
               if (connected) {
                  // Accepted replies go on as: title line, line count, that many body lines,
                  // footer, entry list line and server list line, in that order.
                  String title = reader.readLine();
                  // A count that is not a number throws NumberFormatException, which lands in the
                  // catch that shows the error hint.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Each body line is followed by a separator from the table, so a count of 2 with
                  // lines A and B gives A, separator, B, separator.
                  for(int lineIndex = constants[1]; lineIndex < lineCount; ++lineIndex) {
                     StringBuffer line = body.append(reader.readLine());
                     byte[] lineSeparator = new byte[constants[4]];
                     lineSeparator[constants[1]] = (byte)constants[1];
                     lineSeparator[constants[2]] = (byte)constants[15];
                     line.append(TextCodec.toText(lineSeparator));
                  }

                  // Title, body and footer are stored before the entry list is parsed, so they
                  // stay in infoLines even if that parsing fails.
                  String footer = reader.readLine();
                  infoLines.addElement(title);
                  infoLines.addElement(body.toString());
                  infoLines.addElement(footer);
                  // These two lines are read here, but the server list is split first and the
                  // entry list only later, inside the inner try.
                  String entryList = reader.readLine();
                  String serverList = reader.readLine();
                  byte[] listSeparator = new byte[constants[4]];
                  listSeparator[constants[1]] = (byte)constants[1];
                  listSeparator[constants[2]] = (byte)constants[32];
                  // Every part of the server list is trimmed before it is added; nothing here
                  // checks for names that are already in serverNames.
                  String[] servers = StringUtil.splitString(serverList, TextCodec.toText(listSeparator));

                  for(int serverIndex = constants[1]; serverIndex < servers.length; ++serverIndex) {
                     serverNames.addElement(servers[serverIndex].trim());
                  }

                  // The overlay is cleared as soon as the server accepts, before the entries are
                  // known to parse.
                  App.overlay = null;

                  try {
                     byte[] entrySeparator = new byte[constants[4]];
                     entrySeparator[constants[1]] = (byte)constants[1];
                     entrySeparator[constants[2]] = (byte)constants[32];
                     // Each entry string holds its fields joined by a separator that differs from
                     // the entry separator.
                     String[] entries = StringUtil.splitString(entryList, TextCodec.toText(entrySeparator));
                     // All five DataStore arrays are replaced before any entry is parsed, so a
                     // failure part way through leaves them holding only the earlier entries.
                     DataStore.names = new String[entries.length];
                     DataStore.labels = new String[entries.length];
                     DataStore.codes = new short[entries.length];
                     DataStore.kinds = new byte[entries.length];
                     DataStore.indices = new int[entries.length];

                     // Example: an entry whose fields are "a", "b", "12" and "3" stores name "a",
                     // label "b", code 12 and kind 3 at its position.
                     for(int entryIndex = constants[1]; entryIndex < entries.length; ++entryIndex) {
                        String entry = entries[entryIndex].trim();
                        byte[] fieldSeparator = new byte[constants[4]];
                        fieldSeparator[constants[1]] = (byte)constants[1];
                        fieldSeparator[constants[2]] = (byte)constants[62];
                        // An entry with fewer than four fields throws
                        // ArrayIndexOutOfBoundsException, and the catch below shows the hint.
                        String[] fields = StringUtil.splitString(entry, TextCodec.toText(fieldSeparator));
                        DataStore.names[entryIndex] = fields[constants[1]];
                        DataStore.labels[entryIndex] = fields[constants[2]];
                        // The code must fit in a short and the kind in a byte; a kind of "200",
                        // for example, makes parseByte throw and sends control to the hint.
                        DataStore.codes[entryIndex] = Short.parseShort(fields[constants[4]]);
                        DataStore.kinds[entryIndex] = Byte.parseByte(fields[constants[5]]);
                        // indices starts out as the identity mapping 0, 1, 2 and so on, before
                        // DataStore.refresh runs.
                        DataStore.indices[entryIndex] = entryIndex;
                     }

                     // The refresh, record store removal, screen setup and menu display happen
                     // only after every entry parsed without error.
                     DataStore.refresh();
                     RecordStores.deleteStores();
                     App.initScreens();
                     App.menu.show();
                     // running is reassigned from the table; this value decides whether the while
                     // loop makes another round.
                     running = constants[1] != 0;
                  } catch (Exception parseError) {
                     // An entry-list failure shows a fixed hint built from the table, and running
                     // keeps its value, so the loop decides again whether to retry.
                     byte[] hintBytes = new byte[constants[52]];
                     hintBytes[constants[1]] = (byte)constants[1];
                     hintBytes[constants[2]] = (byte)constants[63];
                     hintBytes[constants[4]] = (byte)constants[53];
                     hintBytes[constants[5]] = (byte)constants[64];
                     hintBytes[constants[7]] = (byte)constants[1];
                     hintBytes[constants[8]] = (byte)constants[65];
                     hintBytes[constants[10]] = (byte)constants[1];
                     hintBytes[constants[11]] = (byte)constants[66];
                     hintBytes[constants[13]] = (byte)constants[1];
                     hintBytes[constants[14]] = (byte)constants[67];
                     hintBytes[constants[15]] = (byte)constants[1];
                     hintBytes[constants[16]] = (byte)constants[30];
                     hintBytes[constants[18]] = (byte)constants[1];
                     hintBytes[constants[19]] = (byte)constants[31];
                     hintBytes[constants[21]] = (byte)constants[1];
                     hintBytes[constants[22]] = (byte)constants[33];
                     hintBytes[constants[24]] = (byte)constants[1];
                     hintBytes[constants[25]] = (byte)constants[66];
                     hintBytes[constants[0]] = (byte)constants[1];
                     hintBytes[constants[42]] = (byte)constants[33];
                     hintBytes[constants[44]] = (byte)constants[1];
                     hintBytes[constants[45]] = (byte)constants[31];
                     hintBytes[constants[35]] = (byte)constants[1];
                     hintBytes[constants[46]] = (byte)constants[23];
                     hintBytes[constants[48]] = (byte)constants[1];
                     hintBytes[constants[49]] = (byte)constants[29];
                     hintBytes[constants[50]] = (byte)constants[1];
                     hintBytes[constants[51]] = (byte)constants[66];
                     hintBytes[constants[36]] = (byte)constants[1];
                     hintBytes[constants[60]] = (byte)constants[68];
                     hintBytes[constants[53]] = (byte)constants[1];
                     hintBytes[constants[69]] = (byte)constants[70];
                     hintBytes[constants[66]] = (byte)constants[1];
                     hintBytes[constants[71]] = (byte)constants[41];
                     hintBytes[constants[72]] = (byte)constants[1];
                     hintBytes[constants[73]] = (byte)constants[29];
                     hintBytes[constants[74]] = (byte)constants[1];
                     hintBytes[constants[75]] = (byte)constants[66];
                     hintBytes[constants[34]] = (byte)constants[1];
                     hintBytes[constants[76]] = (byte)constants[68];
                     hintBytes[constants[77]] = (byte)constants[1];
                     hintBytes[constants[78]] = (byte)constants[79];
                     hintBytes[constants[80]] = (byte)constants[1];
                     hintBytes[constants[81]] = (byte)constants[38];
                     hintBytes[constants[32]] = (byte)constants[1];
                     hintBytes[constants[82]] = (byte)constants[83];
                     hintBytes[constants[17]] = (byte)constants[1];
                     hintBytes[constants[9]] = (byte)constants[79];
                     hintBytes[constants[84]] = (byte)constants[1];
                     hintBytes[constants[6]] = (byte)constants[38];
                     App.showHint(TextCodec.toText(hintBytes));
                  }
               } else {
                  // On a rejected status the server's next line is shown as the hint; at end of
                  // stream that line is null.
                  App.showHint(reader.readLine());
               }
            } catch (Exception e) {
               // Socket, stream and number errors from the whole round end up here; the stack
               // trace is printed and a fixed error text is shown.
               e.printStackTrace();
               // The error text is built from the table, like the hint above, and the loop then
               // goes on to its next round.
               byte[] errorBytes = new byte[constants[58]];
               errorBytes[constants[1]] = (byte)constants[1];
               errorBytes[constants[2]] = (byte)constants[85];
               errorBytes[constants[4]] = (byte)constants[1];
               errorBytes[constants[5]] = (byte)constants[29];
               errorBytes[constants[7]] = (byte)constants[1];
               errorBytes[constants[8]] = (byte)constants[86];
               errorBytes[constants[10]] = (byte)constants[1];
               errorBytes[constants[11]] = (byte)constants[23];
               errorBytes[constants[13]] = (byte)constants[1];
               errorBytes[constants[14]] = (byte)constants[26];
               errorBytes[constants[15]] = (byte)constants[1];
               errorBytes[constants[16]] = (byte)constants[66];
               errorBytes[constants[18]] = (byte)constants[1];
               errorBytes[constants[19]] = (byte)constants[12];
               errorBytes[constants[21]] = (byte)constants[1];
               errorBytes[constants[22]] = (byte)constants[29];
               errorBytes[constants[24]] = (byte)constants[53];
               errorBytes[constants[25]] = (byte)constants[87];
               errorBytes[constants[0]] = (byte)constants[1];
               errorBytes[constants[42]] = (byte)constants[66];
               errorBytes[constants[44]] = (byte)constants[1];
               errorBytes[constants[45]] = (byte)constants[28];
               errorBytes[constants[35]] = (byte)constants[53];
               errorBytes[constants[46]] = (byte)constants[88];
               errorBytes[constants[48]] = (byte)constants[1];
               errorBytes[constants[49]] = (byte)constants[12];
               errorBytes[constants[50]] = (byte)constants[1];
               errorBytes[constants[51]] = (byte)constants[66];
               errorBytes[constants[36]] = (byte)constants[1];
               errorBytes[constants[60]] = (byte)constants[23];
               errorBytes[constants[53]] = (byte)constants[53];
               errorBytes[constants[69]] = (byte)constants[89];
               errorBytes[constants[66]] = (byte)constants[1];
               errorBytes[constants[71]] = (byte)constants[65];
               errorBytes[constants[72]] = (byte)constants[1];
               errorBytes[constants[73]] = (byte)constants[66];
               errorBytes[constants[74]] = (byte)constants[1];
               errorBytes[constants[75]] = (byte)constants[12];
               errorBytes[constants[34]] = (byte)constants[53];
               errorBytes[constants[76]] = (byte)constants[90];
               errorBytes[constants[77]] = (byte)constants[1];
               errorBytes[constants[78]] = (byte)constants[65];
               errorBytes[constants[80]] = (byte)constants[1];
               errorBytes[constants[81]] = (byte)constants[66];
               errorBytes[constants[32]] = (byte)constants[1];
               errorBytes[constants[82]] = (byte)constants[68];
               errorBytes[constants[17]] = (byte)constants[1];
               errorBytes[constants[9]] = (byte)constants[79];
               errorBytes[constants[84]] = (byte)constants[1];
               errorBytes[constants[6]] = (byte)constants[38];
               errorBytes[constants[52]] = (byte)constants[1];
               errorBytes[constants[54]] = (byte)constants[83];
               errorBytes[constants[91]] = (byte)constants[1];
               errorBytes[constants[55]] = (byte)constants[79];
               errorBytes[constants[56]] = (byte)constants[1];
               errorBytes[constants[57]] = (byte)constants[38];
               App.showHint(TextCodec.toText(errorBytes));
            }
         } catch (Exception ignored) {
            // try again on the next round
         }
      }
   }

   // Fills the lookup table used for indices and byte values throughout this class.
   private static void initConstants() {
      // Every entry is computed from XORs, shifts and string lengths; changing one alters every
      // array size, index or byte that reads that slot.
      constants = new int[92];
      constants[0] = (0xa5 ^ 0xac) << " ".length();
      constants[1] = (0x86 ^ 0x8b) << " ".length() & ~((0x40 ^ 0x4d) << " ".length());
      constants[2] = " ".length();
      constants[3] = (0xb ^ 4) << "   ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = 0x45 ^ 0x74;
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0xc ^ 9;
      constants[9] = 0x24 ^ 0xb;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x3c ^ 0x3b;
      constants[12] = (0x4e ^ 0x53) << (" ".length() << " ".length());
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x25 ^ 0x2c;
      constants[15] = (0x95 ^ 0x90) << " ".length();
      constants[16] = 0x57 ^ 0x5c;
      constants[17] = (0x45 ^ 0x52) << " ".length();
      constants[18] = "   ".length() << (" ".length() << " ".length());
      constants[19] = 0x2d ^ 0x20;
      constants[20] = (1 ^ 6) << (" ".length() << (" ".length() << " ".length()));
      constants[21] = (0xa8 ^ 0xaf) << " ".length();
      constants[22] = 0x2f ^ 0x20;
      constants[23] = (2 ^ 0x35) << " ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x9c ^ 0x8d;
      constants[26] = 0x5d ^ 0x3a;
      constants[27] = 4 ^ 0x5b;
      constants[28] = 0x1a ^ 0x71;
      constants[29] = (0x27 ^ 0x2a) << "   ".length();
      constants[30] = 0x76 ^ 0x19;
      constants[31] = 0x6b ^ 0xa;
      constants[32] = (0x3d ^ 0x36) << (" ".length() << " ".length());
      constants[33] = (0xaf ^ 0xb6) << (" ".length() << " ".length());
      constants[34] = (0xe ^ 0x1d) << " ".length();
      constants[35] = (0x1e ^ 0x15) << " ".length();
      constants[36] = (0xbd ^ 0xba) << (" ".length() << " ".length());
      constants[37] = (0x23 ^ 0x36) << (" ".length() << " ".length());
      constants[38] = (0x91 ^ 0xa8) << " ".length();
      constants[39] = 0x32 ^ 0x47;
      constants[40] = (0xad ^ 0xbc) << (" ".length() << " ".length());
      constants[41] = 9 ^ 0x6a;
      constants[42] = 0x8d ^ 0x9e;
      constants[43] = (0x1e ^ 0x35) << " ".length();
      constants[44] = (0x31 ^ 0x34) << (" ".length() << " ".length());
      constants[45] = 0xb9 ^ 0xac;
      constants[46] = 0x4a ^ 0x5d;
      constants[47] = (0x20 ^ 0x25) << (" ".length() << (" ".length() << " ".length()));
      constants[48] = "   ".length() << "   ".length();
      constants[49] = 0xdc ^ 0xc5;
      constants[50] = (0x51 ^ 0x5c) << " ".length();
      constants[51] = 0x55 ^ 0x4e;
      constants[52] = (0x58 ^ 0x41) << " ".length();
      constants[53] = (0x65 ^ 0x6a) << " ".length();
      constants[54] = 0x19 ^ 0x2a;
      constants[55] = 0x12 ^ 0x27;
      constants[56] = (0x1b ^ 0) << " ".length();
      constants[57] = 0x76 ^ 0x41;
      constants[58] = (0x8b ^ 0x8c) << "   ".length();
      constants[59] = 0x5b ^ 0x62;
      constants[60] = 0xbe ^ 0xa3;
      constants[61] = 807 + 1524 - -229 + 773 << " ".length();
      constants[62] = (0x2c ^ 0x31) << " ".length();
      constants[63] = (0xb5 ^ 0xa6) << (" ".length() << " ".length());
      constants[64] = -(0xb0 ^ 0x99);
      constants[65] = 0x6a ^ 3;
      constants[66] = " ".length() << (0x19 ^ 0x1c);
      constants[67] = (0x30 ^ 0x2b) << (" ".length() << " ".length());
      constants[68] = 0xe4 ^ 0x97;
      constants[69] = 0x1d ^ 2;
      constants[70] = -(0x8f ^ 0x90);
      constants[71] = 0x55 ^ 0x74;
      constants[72] = (0x8f ^ 0x9e) << " ".length();
      constants[73] = 0x14 ^ 0x37;
      constants[74] = (0x72 ^ 0x7b) << (" ".length() << " ".length());
      constants[75] = 0x70 ^ 0x55;
      constants[76] = 0x2a ^ 0xd;
      constants[77] = (0x85 ^ 0x80) << "   ".length();
      constants[78] = 0xd ^ 0x24;
      constants[79] = 0x5b ^ 0x3e;
      constants[80] = (0x32 ^ 0x27) << " ".length();
      constants[81] = 0xb7 ^ 0x9c;
      constants[82] = 0x4a ^ 0x67;
      constants[83] = (0x4c ^ 0x77) << " ".length();
      constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[85] = 0x5e ^ 0x15;
      constants[86] = -(0xa5 ^ 0xa9);
      constants[87] = -(0x3c ^ 1);
      constants[88] = -(0xee ^ 0xaf);
      constants[89] = -(0x3a ^ 0x15);
      constants[90] = -(0x18 ^ 0x3d);
      constants[91] = (0x99 ^ 0x94) << (" ".length() << " ".length());
   }

   /**
    * Resets every static field this class owns, the table included; Session.logo and the DataStore
    * arrays are left unchanged.
    */
   public static void clears() {
      instance = null;
      logoImage = null;
      infoLines = null;
      caption = null;
      running = false;
      connected = false;
      serverNames = null;
      idSent = false;
      // With the table null, loadPage, show and paint would throw NullPointerException until
      // cinitclone fills it again.
      constants = null;
   }
}
