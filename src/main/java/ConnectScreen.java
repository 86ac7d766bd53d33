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

public class ConnectScreen extends Screen {
   private static ConnectScreen instance = null;
   private static Image logo = null;
   private int boxW;
   private int boxH;
   private int boxX;
   private int boxY;
   public static Vector messages = null;
   private static String title = null;
   public static boolean running = false;
   public static boolean authenticated = false;
   public static Vector entries = null;
   public static boolean connecting = false;

   static {
      Static.regClass(131);
      cinitclone();
   }

   public static void cinitclone() {
      messages = new Vector();
      title = null;
      entries = new Vector();
   }

   public static ConnectScreen randomKind() {
      logo = loadImage(extractBytes(TextDecoder.decode(new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103}), 0));
      RegisterScreen.logoImage = loadImage(extractBytes(TextDecoder.decode(new byte[]{0, 120, 0, 49, 0, 47, 0, 116, 0, 116, 0, 46, 0, 112, 0, 110, 0, 103}), 0));
      messages = new Vector();
      // Every call starts another network thread, while the screen instance is reused.
      startNetworkThread();
      if (instance == null) {
         instance = new ConnectScreen();
      }

      return instance;
   }

   // The resource text holds several blocks; each block is a comma separated list of byte values.
   private static byte[] extractBytes(String resourceName, int index) {
      String text = GameMidlet.readResource(resourceName);
      String part = text.split(TextDecoder.decode(new byte[]{0, 95, 0, 107, 0, 104, 0, 111, 0, 103, 0, 97, 0, 95}))[index];
      String[] indexs = part.split(TextDecoder.decode(new byte[]{0, 44}));
      byte[] indexes = new byte[indexs.length];

      for(int i = 0; i < indexs.length; i++) {
         if (!indexs[i].equals("")) {
            try {
               // Empty or unparsable entries, and values outside -128..127, stay 0.
               indexes[i] = Byte.parseByte(indexs[i]);
            } catch (Exception ignored) {
            }
         }
      }

      return indexes;
   }

   private static Image loadImage(byte[] data) {
      ByteArrayInputStream stream = new ByteArrayInputStream(data);

      try {
         return Image.createImage(stream);
      } catch (Exception e) {
         // A null image is allowed; paint skips the logo when it is null.
         return null;
      }
   }

   @Override
   public final void show() {
      WorldScreen.viewHeight = GameCanvas.screenHeight;
      if (GameCanvas.backgroundLayout == 2) {
         GameCanvas.loadLayout(0);
      } else {
         GameCanvas.loadLayout(GameMap.layoutId);
      }

      super.show();
      if (WorldScreen.backImage != null) {
         WorldScreen.backImage = null;
      }

      // Gives 0 to 8, with 5 and 6 mapped to 4; this runs after setLayoutType above, so the new
      // value applies from the next activation.
      GameMap.layoutId = (byte)(System.currentTimeMillis() % 9L);
      if (GameMap.layoutId == 5 || GameMap.layoutId == 6) {
         GameMap.layoutId = (byte)4;
      }

      WorldScreen.setReady(true);
      WorldScreen.cameraX = 100;
      this.boxW = 120;
      this.boxH = 38;
      // Centers the box; with a width of 240 that gives 120 - 60 = 60.
      this.boxX = GameCanvas.screenWidth / 2 - this.boxW / 2;
      // With a height of 320 that gives 160 - 19 + 22 = 163, just below center.
      this.boxY = GameCanvas.screenHeight / 2 - this.boxH / 2 + 22;
      if (title == null) {
         title = TextDecoder.decode(new byte[]{0, 84, 0, 114, 0, 117, 0, 110, 0, 103, 0, 68, 0, 117, 0, 99, 0, 84, 0, 86, 0, 46, 0, 80, 0, 114, 0, 111});
      }
   }

   @Override
   public final void paint(Painter graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameCanvas.drawBackground(graphics);
      if (logo != null) {
         // Anchor 3 is horizontal center plus vertical center.
         graphics.drawImage(logo, GameCanvas.halfWidth, this.boxY - 50, 3);
      }

      FrameRenderer.drawFilledFrame(this.boxX, this.boxY, 120, 30, graphics);
      BitmapFont.largeFont.drawText(graphics, title, GameCanvas.halfWidth, this.boxY + 7, 2);
      BitmapFont.smallFont.drawTextOutlined(graphics, RegisterScreen.clientId, GameCanvas.screenWidth - 5, 5, 1, BitmapFont.defaultFont);
      super.paint(graphics);
      if (GameCanvas.dialog == null) {
         FrameRenderer.drawItemSlots(graphics, this.leftButton, this.topButton, this.rightButton);
      }

   }

   @Override
   public final void update() {
      WorldScreen.cameraX += 1;
      // With a width of 240 the offset wraps back to 100 after reaching 821.
      if (WorldScreen.cameraX > GameCanvas.screenWidth * 3 + 100) {
         WorldScreen.cameraX = 100;
      }

      super.update();
   }

   private static void startNetworkThread() {
      running = true;
      new Thread(new NetworkTask()).start();
   }

   public static void runNetworkLoop2() {
      try {
         while(running) {
            // Exceptions are swallowed per attempt so the loop keeps retrying while running is
            // true; other Throwables leave the loop through the outer catch.
            try {
               if (!connecting) {
                  GameCanvas.showPrompt();
               }

               // Each attempt waits 3120 ms first, so even the first connection starts only after
               // that delay.
               Thread.sleep(3120L);
               runNetworkLoop1();
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the Throwable unchanged without this method having to declare it.
         throw sneakyThrow(thrown);
      }

   }

   private static void runNetworkLoop1() throws Throwable {
      // encoded server host
      String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
      int port = 6666;

      try {
         Throwable throwable = null;

         try {
            Socket socket = NetworkClient.openSocket(host, port);

            try {
               OutputStream os = socket.getOutputStream();
               PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
               InputStream is = socket.getInputStream();
               BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
               // The client id is sent only until a connection has authenticated.
               if (!authenticated) {
                  out.println(RegisterScreen.clientId);
                  connecting = true;
               }

               // The first line is the server's status; only on success do the data blocks follow.
               String status1 = in.readLine().trim();
               authenticated = status1.equals(TextDecoder.decode(new byte[]{0, 49}));
               if (authenticated) {
                  String data = in.readLine();
                  // The reads below must stay in the server's order: data line, line count, that
                  // many raw lines, info, list, then groups.
                  int lineCount = Integer.parseInt(in.readLine());
                  StringBuffer rawData = new StringBuffer();

                  for(int i = 0; i < lineCount; ++i) {
                     rawData.append(in.readLine());
                     // The separator is appended after every raw line, including the last.
                     rawData.append(TextDecoder.decode(new byte[]{0, 10}));
                  }

                  String infoData = in.readLine();
                  // Each successful connection adds exactly three messages, in this order.
                  Inbox.entries.addElement(data);
                  Inbox.entries.addElement(rawData.toString());
                  Inbox.entries.addElement(infoData);
                  String listData = in.readLine();
                  String groupData = in.readLine();
                  String[] groupLines = Utils.splitString(groupData, TextDecoder.decode(new byte[]{0, 44}), 0);

                  for(int i = 0; i < groupLines.length; ++i) {
                     entries.addElement(groupLines[i].trim());
                  }

                  GameCanvas.dialog = null;

                  try {
                     String[] lines = Utils.splitString(listData, TextDecoder.decode(new byte[]{0, 44}), 0);
                     GameMidlet.names = new String[lines.length];
                     GameMidlet.labels = new String[lines.length];
                     GameMidlet.codes = new short[lines.length];
                     GameMidlet.kinds = new byte[lines.length];
                     GameMidlet.order = new int[lines.length];

                     for(int i = 0; i < lines.length; ++i) {
                        String line = lines[i].trim();
                        // Each list entry needs four columns: key, label, a short value and a byte
                        // type; fewer columns or numbers out of range jump to the catch below.
                        String[] columns = Utils.splitString(line, TextDecoder.decode(new byte[]{0, 58}), 0);
                        GameMidlet.names[i] = columns[0];
                        GameMidlet.labels[i] = columns[1];
                        GameMidlet.codes[i] = Short.parseShort(columns[2]);
                        GameMidlet.kinds[i] = Byte.parseByte(columns[3]);
                        // Order starts as the identity, so entry i is shown at position i.
                        GameMidlet.order[i] = i;
                     }

                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     // Only this path stops the loop; if parsing fails, running stays true and the
                     // next attempt reconnects.
                     running = false;
                  } catch (Exception e) {
                     GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  String msg = in.readLine();
                  GameCanvas.showInfo(msg);
               }
            } catch (Throwable e) {
               throwable = e;
               throw e;
            } finally {
               if (socket != null) {
                  socket.close();
               }

            }
         } catch (Throwable e) {
            // When the body has already failed, a failure from closing the socket is attached as
            // suppressed, so the original exception is the one rethrown.
            if (throwable == null) {
               throwable = e;
            } else if (throwable != e) {
               throwable.addSuppressed(e);
            }

            throw throwable;
         }
      } catch (Exception e) {
         // Only Exceptions are reported here; Errors propagate to the caller.
         e.printStackTrace();
         String err = TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
         GameCanvas.showInfo(err);
      }

   }

   public static void clears() {
      instance = null;
      logo = null;
      messages = null;
      title = null;
      running = false;
      authenticated = false;
      entries = null;
      connecting = false;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
