package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ScrollList implements MessageHandler {
   public boolean active;
   private ItemList items;
   public int selectedIndex;
   private int listX;
   private int listY;
   private int itemHeight;
   private int viewHeight;
   private int scrollY;
   private static int scrollTarget;
   private static int scrollPos;
   private static int maxScroll;
   private static int fadeTimer;
   private MenuItem upArrow = new MenuItem(Resources.menuText, constants[0]);
   private MenuItem downArrow = !Game.pointerEnabled
      ? new MenuItem(Resources.closeText, constants[0], Game.screenWidth - constants[1], Game.screenHeight - Layout.layoutMode + constants[2])
      : null;
   private MenuItem popup = null;
   private static Image itemImage;
   private static Image selectedImage;
   boolean busy;
   public boolean pending;
   private int maxOffset;
   private int dragFrames;
   private int lastTouch;
   private int[] touchHistory = new int[constants[3]];
   private boolean dragging;
   private boolean locked;
   private int cooldown;
   private int velocity;
   public byte sweepTimer;
   private int delta;
   private int remainder;
   public static boolean running;
   public static boolean connected;
   public static ItemList messages;
   public static boolean helloSent;
   private static int[] constants;

   public static void initStatics() {
      initConstants();
      itemImage = Game.loadImage(StringCodec.decode(""));
      selectedImage = Game.loadImage(StringCodec.decode(""));
      messages = new ItemList();
   }

   public final void setItems(ItemList list) {
      this.busy = constants[0] != 0;
      this.pending = constants[0] != 0;
      Popup.current = null;
      Notifier.resetState();
      if (list.size() != 0) {
         this.items = list;
         this.itemHeight = constants[4];
         this.viewHeight = constants[4];

         for (int index = constants[0]; index < list.size(); index++) {
            MenuItem item = (MenuItem)list.elementAt(index);
            if (Fonts.captionFont.measure(item.label) > this.itemHeight - constants[5]) {
               item.items = Fonts.captionFont.splitLines(item.label, this.itemHeight - constants[5]);
            }
         }

         this.listX = (Game.screenWidth - list.size() * this.itemHeight) / constants[6];
         if (this.listX < constants[2]) {
            this.listX = constants[2];
         }

         this.listY = Game.screenHeight - this.viewHeight - (Panels.borderOffset + constants[2]);
         if (Game.pointerEnabled) {
            this.listY -= constants[3];
         }

         this.scrollY = this.listY;
         this.active = constants[2] != 0;
         this.selectedIndex = constants[0];
         maxScroll = this.items.size() * this.itemHeight - Game.screenWidth;
         if (maxScroll < 0) {
            maxScroll = constants[0];
         }

         scrollTarget = constants[0];
         scrollPos = constants[0];
         fadeTimer = constants[7];
         this.maxOffset = list.size() * this.itemHeight - constants[2];
         if (this.maxOffset > Game.screenWidth - constants[6]) {
            this.maxOffset = Game.screenWidth - constants[6];
         }

         // With a pointer nothing is preselected
         if (Game.pointerEnabled) {
            this.selectedIndex = constants[8];
         }
      }
   }

   public final void tick() {
      if (this.active) {
         if (this.sweepTimer > 0) {
            this.sweepTimer = (byte)(this.sweepTimer - constants[2]);
         }

         int moved = constants[0];
         if (Game.keyPressed[constants[6]] || Game.keyPressed[constants[9]]) {
            moved = constants[2];
            this.selectedIndex -= constants[2];
            if (this.selectedIndex < 0) {
               this.selectedIndex = this.items.size() - constants[2];
            }
         } else if (Game.keyPressed[constants[5]] || Game.keyPressed[constants[10]]) {
            moved = constants[2];
            this.selectedIndex += constants[2];
            if (this.selectedIndex > this.items.size() - constants[2]) {
               this.selectedIndex = constants[0];
            }
         } else if (Game.keyPressed[constants[11]]) {
            if (this.popup != null) {
               if (this.popup.actionId > 0) {
                  if (this.popup.owner == Input.getInstance()) {
                     Input.getInstance().handleAction(this.popup.actionId, this.popup.data);
                  } else {
                     this.handle(this.popup.actionId, this.popup.data);
                  }
               }
            } else {
               this.cooldown = constants[6];
            }
         } else if (Game.keyPressed[constants[12]]) {
            if (this.upArrow.actionId > 0) {
               this.handle(this.upArrow.actionId, this.upArrow.data);
            } else {
               this.cooldown = constants[6];
            }
         } else if (!this.busy && (Game.keyPressed[constants[13]] || Layout.isButtonPressed(this.downArrow))) {
            this.active = constants[0] != 0;
            Notifier.resetState();
            if (this.pending) {
               Packets.getInstance().sendAction((byte)constants[2], App.getInstance().world.player.id, Game.dialog.targetId, constants[0]);
               this.pending = constants[0] != 0;
            }
         }

         this.popup = null;
         if (Input.touchEnabled && !Game.pointerEnabled) {
            Object first = null;
            Object second = null;
            if (this.selectedIndex != constants[8]) {
               MenuItem selected = (MenuItem)this.items.elementAt(this.selectedIndex);
               ServerEntry entry;
               if ((entry = ServerRegistry.getInstance().findItem(selected.label)) != null && entry.port == constants[6]) {
                  this.popup = new MenuItem(Resources.deleteText, this, constants[14], entry);
               }
            }
         }

         if (moved != 0) {
            scrollTarget = this.selectedIndex * this.itemHeight + this.itemHeight - Game.screenWidth / constants[6];
            if (scrollTarget > maxScroll) {
               scrollTarget = maxScroll;
            }

            if (scrollTarget < 0) {
               scrollTarget = constants[0];
            }

            if (this.selectedIndex == this.items.size() - constants[2] || this.selectedIndex == 0) {
               scrollPos = scrollTarget;
            }
         }

         // A release outside the list closes it
         if (this.sweepTimer <= 0
            && !this.busy
            && Game.pointerUp
            && !Game.pointerWithin(this.listX, this.listY, this.maxOffset, this.viewHeight)
            && !this.dragging) {
            this.dragFrames = this.lastTouch = constants[0];
            this.dragging = constants[0] != 0;
            this.active = constants[0] != 0;
            Game.pointerUp = constants[0] != 0;
         } else {
            if (Game.pointerDown) {
               if (!this.dragging && Game.pointerWithin(this.listX, this.listY, this.maxOffset, this.viewHeight)) {
                  for (int h = constants[0]; h < this.touchHistory.length; h++) {
                     this.touchHistory[h] = Game.pointerX;
                  }

                  this.lastTouch = Game.pointerX;
                  this.dragging = constants[2] != 0;
                  this.locked = this.velocity != 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0;
                  this.velocity = constants[0];
               } else if (this.dragging) {
                  this.dragFrames = this.dragFrames + constants[2];
                  if (this.dragFrames > constants[11] && this.lastTouch == Game.pointerX && !this.locked) {
                     this.lastTouch = constants[15];
                     this.selectedIndex = (scrollTarget + Game.pointerX - this.listX) / this.itemHeight;
                  }

                  int step;
                  if ((step = Game.pointerX - this.touchHistory[constants[0]]) != 0 && this.selectedIndex != constants[8]) {
                     this.selectedIndex = constants[8];
                  }

                  for (int h = this.touchHistory.length - constants[2]; h > 0; h--) {
                     this.touchHistory[h] = this.touchHistory[h - constants[2]];
                  }

                  this.touchHistory[constants[0]] = Game.pointerX;
                  scrollTarget -= step;
                  if (scrollTarget < 0) {
                     scrollTarget = constants[0];
                  }

                  if (scrollTarget > maxScroll) {
                     scrollTarget = maxScroll;
                  }

                  // Dragging past either end moves at half speed
                  if (scrollPos < 0 || scrollPos > maxScroll) {
                     step /= constants[6];
                  }

                  scrollPos -= step;
               }
            }

            if (Game.pointerUp && this.dragging) {
               int distance = Game.pointerX - this.touchHistory[constants[0]];
               Game.pointerUp = constants[0] != 0;
               if (MathUtil.abs(distance) < constants[16]
                  && MathUtil.abs(Game.pointerX - this.lastTouch) < constants[16]
                  && !this.locked) {
                  this.velocity = constants[0];
                  scrollTarget = scrollPos;
                  this.lastTouch = constants[15];
                  this.selectedIndex = (scrollTarget + Game.pointerX - this.listX) / this.itemHeight;
                  this.dragFrames = constants[0];
                  this.cooldown = constants[17];
               } else if (this.selectedIndex != constants[8] && this.dragFrames > constants[11]) {
                  this.dragFrames = constants[0];
                  this.cooldown = constants[2];
               } else if (this.selectedIndex == constants[8] && !this.locked) {
                  if (scrollPos < 0) {
                     scrollTarget = constants[0];
                  } else if (scrollPos > maxScroll) {
                     scrollTarget = maxScroll;
                  } else {
                     // Fling speed from the last three moves
                     int flick;
                     if ((flick = Game.pointerX
                           - this.touchHistory[constants[0]]
                           + (this.touchHistory[constants[0]] - this.touchHistory[constants[2]])
                           + (this.touchHistory[constants[2]] - this.touchHistory[constants[6]])) > constants[17]) {
                        flick = constants[17];
                     } else if (flick < constants[18]) {
                        flick = constants[18];
                     } else {
                        flick = constants[0];
                     }

                     this.velocity = -flick * constants[19];
                  }
               }

               this.dragging = constants[0] != 0;
               this.dragFrames = constants[0];
               Game.pointerUp = constants[0] != 0;
            }

            Game.clearPressed();
            Game.clearHeld();
         }
      }
   }

   public final void paint(Painter g) {
      try {
         g.translate(-g.getOffsetX(), -g.getOffsetY());
         g.translate(-scrollPos, constants[0]);
         if (Game.pointerEnabled) {
            for (int index = constants[0]; index < this.items.size(); index++) {
               if (index == this.selectedIndex) {
                  g.drawImage(selectedImage, this.listX + index * this.itemHeight + constants[2], this.scrollY + constants[2], constants[0]);
               } else {
                  g.drawImage(itemImage, this.listX + index * this.itemHeight + constants[2], this.scrollY + constants[2], constants[0]);
               }

               String[] lines;
               if ((lines = ((MenuItem)this.items.elementAt(index)).items) == null) {
                  String[] single = new String[constants[2]];
                  single[constants[0]] = ((MenuItem)this.items.elementAt(index)).label;
                  lines = single;
               }

               int textY = this.scrollY + (this.viewHeight - lines.length * constants[20]) / constants[6] + constants[2];

               for (int line = constants[0]; line < lines.length; line++) {
                  if (Input.touchEnabled) {
                     if (ServerRegistry.getInstance().containsKey(lines[line])) {
                        // Known servers blink
                        if (Game.frameCount % constants[17] > constants[11]) {
                           Fonts.headerFont
                              .drawText(
                                 g, lines[line], this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6], textY + line * constants[20], constants[6]
                              );
                        } else {
                           Fonts.captionFont
                              .drawText(
                                 g, lines[line], this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6], textY + line * constants[20], constants[6]
                              );
                        }
                     } else {
                        Fonts.captionFont
                           .drawText(
                              g, lines[line], this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6], textY + line * constants[20], constants[6]
                           );
                     }
                  } else {
                     Fonts.captionFont
                        .drawText(
                           g, lines[line], this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6], textY + line * constants[20], constants[6]
                        );
                  }
               }
            }
         } else {
            for (int index = constants[0]; index < this.items.size(); index++) {
               if (index == this.selectedIndex) {
                  g.drawImage(
                     selectedImage,
                     this.listX + index * this.itemHeight + constants[2],
                     this.scrollY + constants[2] - constants[21],
                     constants[0]
                  );
               } else {
                  g.drawImage(
                     itemImage, this.listX + index * this.itemHeight + constants[2], this.scrollY + constants[2] - constants[21], constants[0]
                  );
               }

               String[] lines;
               if ((lines = ((MenuItem)this.items.elementAt(index)).items) == null) {
                  String[] single = new String[constants[2]];
                  single[constants[0]] = ((MenuItem)this.items.elementAt(index)).label;
                  lines = single;
               }

               int textY = this.scrollY + (this.viewHeight - lines.length * constants[20]) / constants[6] + constants[2] - constants[21];

               for (int line = constants[0]; line < lines.length; line++) {
                  if (Input.touchEnabled) {
                     if (ServerRegistry.getInstance().containsKey(lines[line])) {
                        if (Game.frameCount % constants[17] > constants[11]) {
                           Fonts.headerFont
                              .drawText(
                                 g,
                                 lines[line],
                                 this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        } else {
                           Fonts.captionFont
                              .drawText(
                                 g,
                                 lines[line],
                                 this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        }
                     } else {
                        Fonts.captionFont
                           .drawText(
                              g,
                              lines[line],
                              this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6],
                              textY + line * constants[20],
                              constants[6]
                           );
                     }
                  } else {
                     Fonts.captionFont
                        .drawText(
                           g, lines[line], this.listX + index * this.itemHeight + this.itemHeight / constants[6] - constants[6], textY + line * constants[20], constants[6]
                        );
                  }
               }
            }
         }

         g.translate(-g.getOffsetX(), -g.getOffsetY());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void animate() {
      if (this.velocity != 0 && !this.dragging) {
         scrollTarget += this.velocity / constants[19];
         if (scrollTarget < 0) {
            scrollTarget = constants[0];
         } else if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
         } else {
            scrollPos = scrollTarget;
         }

         this.velocity = this.velocity * constants[22] / constants[17];
         if (this.velocity < constants[19] && this.velocity > constants[23]) {
            this.velocity = constants[0];
         }
      }

      // Eases the drawn position toward the target in fixed point
      if (scrollPos != scrollTarget && !this.dragging) {
         this.delta = scrollTarget - scrollPos << constants[6];
         this.remainder += this.delta;
         scrollPos += this.remainder >> constants[9];
         this.remainder &= constants[24];
      }

      if (this.scrollY > this.listY) {
         int step;
         if ((step = this.scrollY - this.listY >> constants[2]) < constants[2]) {
            step = constants[2];
         }

         this.scrollY -= step;
      }

      if (fadeTimer != 0) {
         if ((fadeTimer >>= constants[2]) < 0) {
            fadeTimer = constants[0];
         }
      }

      if (this.cooldown > 0) {
         this.cooldown = this.cooldown - constants[2];
         Input.touchEnabled = constants[0] != 0;
         if (this.cooldown == 0) {
            this.active = constants[0] != 0;
            MenuItem item;
            if (this.selectedIndex >= 0 && (item = (MenuItem)this.items.elementAt(this.selectedIndex)) != null) {
               item.trigger();
            }
         }
      }
   }

   @Override
   public final void handle(int id, Object data) {
      // Removes the given server and rebuilds the list
      if (id == constants[14]) {
         ServerEntry entry = (ServerEntry)data;
         this.items.removeAllElements();
         ServerRegistry.getInstance().removeKey(entry.host);
         ServerRegistry.getInstance().items.removeElement(entry);

         for (int index = constants[0]; index < ServerRegistry.getInstance().items.size(); index++) {
            ServerEntry other = (ServerEntry)ServerRegistry.getInstance().items.elementAt(index);
            this.items.addElement(new MenuItem(other.host, null, constants[25], new Integer(index)));
         }

         this.items.addElement(new MenuItem(Resources.addText, null, constants[26], null));
         this.items.addElement(new MenuItem(Resources.backText, null, constants[27], null));

         for (int index = constants[0]; index < this.items.size(); index++) {
            MenuItem item = (MenuItem)this.items.elementAt(index);
            if (Fonts.captionFont.measure(item.label) > this.itemHeight - constants[5]) {
               item.items = Fonts.captionFont.splitLines(item.label, this.itemHeight - constants[5]);
            }
         }

         maxScroll = this.items.size() * this.itemHeight - Game.screenWidth;
         if (maxScroll < 0) {
            maxScroll = constants[0];
         }

         scrollTarget = this.selectedIndex * this.itemHeight + this.itemHeight - Game.screenWidth / constants[6];
         if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
         }

         if (scrollTarget < 0) {
            scrollTarget = constants[0];
         }

         if (this.selectedIndex == this.items.size() - constants[2] || this.selectedIndex == 0) {
            scrollPos = scrollTarget;
         }
      }
   }

   // Polls the server until it accepts the client and its data has been loaded
   public static void runNetworkSync() {
      while (running) {
         try {
            if (!helloSent) {
               Game.showDefaultNotice();
            }

            Thread.sleep(3120L);
            String host = StringCodec.decode("");
            int port = constants[28];

            try (Socket socket = Network.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!connected) {
                  writer.println(Client.clientId);
                  helloSent = constants[2] != 0;
               }

               String status = reader.readLine();
               connected = status.trim().equals(StringCodec.decode(""));
               if (connected) {
                  String title = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int index = constants[0]; index < lineCount; index++) {
                     body.append(reader.readLine()).append(StringCodec.decode(""));
                  }

                  String footer = reader.readLine();
                  Splash.responseLines.addElement(title);
                  Splash.responseLines.addElement(body.toString());
                  Splash.responseLines.addElement(footer);
                  String recordLine = reader.readLine();
                  String messageLine = reader.readLine();
                  String[] messageParts = Bot.splitString(messageLine, StringCodec.decode(""));

                  for (int index = constants[0]; index < messageParts.length; index++) {
                     messages.addElement(messageParts[index].trim());
                  }

                  Game.overlay = null;

                  try {
                     String[] records = Bot.splitString(recordLine, StringCodec.decode(""));
                     GameData.names = new String[records.length];
                     GameData.labels = new String[records.length];
                     GameData.codes = new short[records.length];
                     GameData.kinds = new byte[records.length];
                     GameData.indices = new int[records.length];

                     for (int index = constants[0]; index < records.length; index++) {
                        String[] fields = Bot.splitString(records[index].trim(), StringCodec.decode(""));
                        GameData.names[index] = fields[constants[0]];
                        GameData.labels[index] = fields[constants[2]];
                        GameData.codes[index] = Short.parseShort(fields[constants[6]]);
                        GameData.kinds[index] = Byte.parseByte(fields[constants[3]]);
                        GameData.indices[index] = index;
                     }

                     GameData.saveRecords();
                     Storage.deleteStores();
                     Game.initScreens();
                     Game.menu.refresh();
                     running = constants[0] != 0;
                  } catch (Exception e) {
                     Game.showHint(StringCodec.decode(""));
                  }
               } else {
                  Game.showHint(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               Game.showHint(StringCodec.decode(""));
            }
         } catch (Exception e) {
         }
      }
   }

   private static void initConstants() {
	   constants = new int[29];
	    	constants[0] = 3 & ~3;
	    	constants[1] = 78 ^ 9;
	    	constants[2] = 1;
	    	constants[3] = 3;
	    	constants[4] = (49 ^ 62) << (1 << 1);
	    	constants[5] = 1 << 3;
	    	constants[6] = 1 << 1;
	    	constants[7] = (222 ^ 199) << 1;
	    	constants[8] = -1;
	    	constants[9] = 1 << (1 << 1);
	    	constants[10] = 3 << 1;
	    	constants[11] = 81 ^ 84;
	    	constants[12] = 3 << (1 << 1);
	    	constants[13] = 125 ^ 112;
	    	constants[14] = (187 ^ 198) << 3;
	    	constants[15] = -(316 + 785 - 393 + 292);
	    	constants[16] = (83 ^ 86) << (1 << 1);
	    	constants[17] = (131 ^ 134) << 1;
	    	constants[18] = -(65 ^ 75);
	    	constants[19] = (152 ^ 129) << (1 << 1);
	    	constants[20] = (170 ^ 173) << 1;
	    	constants[21] = 67 ^ 84;
	    	constants[22] = 183 ^ 190;
	    	constants[23] = -(98 ^ 6);
	    	constants[24] = 26 ^ 21;
	    	constants[25] = 11621 + 7764 - 13032 + 5648;
	    	constants[26] = 2970 + 2136 - 2307 + 3204 << 1;
	    	constants[27] = 1281 + 672 - 1850 + 1398 << 3;
	    	constants[28] = 1442 + 763 - -112 + 1016 << 1;
   }

   public static void clears() {
      scrollTarget = 0;
      scrollPos = 0;
      maxScroll = 0;
      fadeTimer = 0;
      itemImage = null;
      selectedImage = null;
      running = false;
      connected = false;
      messages = null;
      helloSent = false;
      constants = null;
   }

   static {
      Static.regClass(53);
      initStatics();
   }
}
