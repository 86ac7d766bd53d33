/*
 * Shows a horizontal row of captioned buttons near the bottom of the screen, and polls a server
 * for account data. Each frame, tick reads keys and pointer input, animate moves the scroll
 * position and fires any queued action, and paint draws the cells. Keys step the selection with
 * wraparound. Pointer drags shift scrollTarget and scrollPos using a short history of x positions,
 * from which taps, long presses and flings are detected. The scroll fields are static, so every
 * instance shares them. The static block runs initStatics first, because instance field
 * initializers and every method index the constants table.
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

import javax.microedition.lcdui.Image;

/**
 * Implements CommandHandler so that the delete button it builds for itself can be routed back
 * through onCommand.
 */
public final class ScrollList implements CommandHandler {
   public boolean active;
   /**
    * Holds the caller's Vector of CommandButton as given, and onCommand rebuilds it in place, so
    * the caller sees those changes.
    */
   private Vector items;
   /**
    * A value of constants[8] (-1) means nothing is selected, and animate then performs nothing.
    */
   public int selectedIndex;
   /**
    * listX and listY are the screen position of the first cell before the horizontal scroll
    * translation in paint is applied.
    */
   private int listX;
   private int listY;
   private int itemWidth;
   /**
    * setItems sets both itemWidth and viewHeight to constants[4], so the cells are square.
    */
   private int viewHeight;
   /**
    * Vertical draw position; animate eases it back down to listY whenever it is larger.
    */
   private int scrollY;
   /**
    * scrollTarget is the logical offset, scrollPos the drawn one, and maxScroll bounds
    * scrollTarget to 0..maxScroll; scrollPos may overshoot while dragging.
    */
   private static int scrollTarget;
   private static int scrollPos;
   private static int maxScroll;
   /**
    * Set in setItems and halved each animate frame until it reaches zero.
    */
   private static int fadeTimer;
   private CommandButton menuButton = new CommandButton(Texts.menuLabel, null, constants[0], null);
   /**
    * Created only when there is no pointer, and placed at the bottom right above the row-height
    * bar.
    */
   private CommandButton closeButton = !GameCanvas.pointerEnabled
      ? new CommandButton(Texts.closeLabel, null, constants[0], null, GameCanvas.screenWidth - constants[1], GameCanvas.screenHeight - Screen.rowHeight + constants[2])
      : null;
   /**
    * Rebuilt on every tick, so at the action key it holds the button from the previous frame.
    */
   private CommandButton deleteButton = null;
   private static Image itemImage;
   private static Image selectedImage;
   /**
    * While true, neither the close key nor a press outside the list closes it.
    */
   boolean busy;
   /**
    * When set, closing sends one four-byte packet and then clears the flag.
    */
   public boolean pending;
   /**
    * Width of the hit area: list width minus 1, capped at screen width minus 2.
    */
   private int maxOffset;
   /**
    * Counts frames while a drag is held; above constants[11] (5) with a still pointer it counts as
    * a long press.
    */
   private int dragFrames;
   /**
    * The x of the initial press; constants[15] (-1000) marks it as used, so later distance checks
    * against it fail.
    */
   private int lastTouch;
   /**
    * The last constants[3] (3) pointer x values, newest at index 0.
    */
   private int[] touchHistory = new int[constants[3]];
   private boolean dragging;
   /**
    * True when the press landed while a fling was still moving, so that press only stops the fling
    * and is not taken as a tap.
    */
   private boolean locked;
   /**
    * Frames left until animate closes the list and performs the selected item.
    */
   private int cooldown;
   /**
    * Fling speed scaled by constants[19] (100); animate adds velocity / 100 to scrollTarget each
    * frame.
    */
   private int velocity;
   /**
    * While positive, pressing outside the list does not close it; tick counts it down by 1.
    */
   public byte sweepTimer;
   /**
    * delta and remainder hold the easing step in fixed point with 4 fractional bits.
    */
   private int delta;
   private int remainder;
   /**
    * Loop condition of runNetworkSync; cleared only after a successful load.
    */
   public static boolean running;
   /**
    * Result of the last status check; while false, each connection first sends the client id.
    */
   public static boolean connected;
   public static Vector messages;
   /**
    * Once true, runNetworkSync stops showing the prompt before each attempt.
    */
   public static boolean helloSent;
   private static int[] constants;

   /**
    * Must run before any instance exists, because field initializers read the constants table it
    * fills.
    */
   public static void initStatics() {
      initConstants();
      itemImage = GameCanvas.loadImage(TextDecoder.decode(""));
      selectedImage = GameCanvas.loadImage(TextDecoder.decode(""));
      messages = new Vector();
   }

   /**
    * On an empty list only busy, pending and the settings and notification state are reset; items,
    * active and the layout keep their old values.
    */
   public final void setItems(Vector list) {
      // constants[0] is 0, so this and the same pattern elsewhere assign false.
      this.busy = constants[0] != 0;
      this.pending = constants[0] != 0;
      settings.current = null;
      Notification.resetState();
      if (list.size() != 0) {
         this.items = list;
         this.itemWidth = constants[4];
         this.viewHeight = constants[4];

         // Labels wider than the cell minus 8 px of padding get wrapped lines; the others keep
         // their lines field, and paint falls back to the label when it is null.
         for (int index = constants[0]; index < list.size(); index++) {
            CommandButton item = (CommandButton)list.elementAt(index);
            if (BitmapFont.captionFont.measure(item.label) > this.itemWidth - constants[5]) {
               item.lines = BitmapFont.captionFont.splitLines(item.label, this.itemWidth - constants[5]);
            }
         }

         // Centres the row: a 240 px screen with 3 cells of 60 gives (240 - 180) / 2 = 30. Wider
         // rows go negative and are clamped to 1.
         this.listX = (GameCanvas.screenWidth - list.size() * this.itemWidth) / constants[6];
         if (this.listX < constants[2]) {
            this.listX = constants[2];
         }

         // Puts the row above the bottom bar with a 1 px gap; with a pointer it is lifted 3 px
         // more.
         this.listY = GameCanvas.screenHeight - this.viewHeight - (Screen.rowHeight + constants[2]);
         if (GameCanvas.pointerEnabled) {
            this.listY -= constants[3];
         }

         this.scrollY = this.listY;
         this.active = constants[2] != 0;
         this.selectedIndex = constants[0];
         // With 6 cells of 60 on a 240 px screen, maxScroll = 360 - 240 = 120; rows that fit get
         // 0.
         maxScroll = this.items.size() * this.itemWidth - GameCanvas.screenWidth;
         if (maxScroll < 0) {
            maxScroll = constants[0];
         }

         scrollTarget = constants[0];
         scrollPos = constants[0];
         fadeTimer = constants[7];
         this.maxOffset = list.size() * this.itemWidth - constants[2];
         if (this.maxOffset > GameCanvas.screenWidth - constants[6]) {
            this.maxOffset = GameCanvas.screenWidth - constants[6];
         }

         // With a pointer nothing is preselected
         if (GameCanvas.pointerEnabled) {
            this.selectedIndex = constants[8];
         }
      }
   }

   /**
    * Does nothing while inactive. Handles keys first, then rebuilds the delete button, re-aims the
    * scroll after a key move, then handles the pointer, and finally clears key input.
    */
   public final void tick() {
      if (this.active) {
         if (this.sweepTimer > 0) {
            // Counts sweepTimer down by 1 per frame.
            this.sweepTimer = (byte)(this.sweepTimer - constants[2]);
         }

         int moved = constants[0];
         // Previous-item keys; stepping below 0 wraps to the last item.
         if (GameCanvas.keyJustPressed[constants[6]] || GameCanvas.keyJustPressed[constants[9]]) {
            moved = constants[2];
            this.selectedIndex -= constants[2];
            if (this.selectedIndex < 0) {
               this.selectedIndex = this.items.size() - constants[2];
            }
         } else if (GameCanvas.keyJustPressed[constants[5]] || GameCanvas.keyJustPressed[constants[10]]) {
            // Next-item keys; stepping past the last item wraps to 0.
            moved = constants[2];
            this.selectedIndex += constants[2];
            if (this.selectedIndex > this.items.size() - constants[2]) {
               this.selectedIndex = constants[0];
            }
         } else if (GameCanvas.keyJustPressed[constants[11]]) {
            // Action key: a delete button with a positive id runs its command, through WorldScreen
            // when that is its handler; without one, a cooldown of 2 frames is queued so animate
            // performs the selected item.
            if (this.deleteButton != null) {
               if (this.deleteButton.id > 0) {
                  if (this.deleteButton.handler == WorldScreen.getInstance()) {
                     WorldScreen.getInstance().onCommand(this.deleteButton.id, this.deleteButton.data);
                  } else {
                     this.onCommand(this.deleteButton.id, this.deleteButton.data);
                  }
               }
            } else {
               this.cooldown = constants[6];
            }
         } else if (GameCanvas.keyJustPressed[constants[12]]) {
            // Menu key: runs the menu button's command when its id is positive, otherwise queues
            // the same 2-frame cooldown.
            if (this.menuButton.id > 0) {
               this.onCommand(this.menuButton.id, this.menuButton.data);
            } else {
               this.cooldown = constants[6];
            }
         } else if (!this.busy && (GameCanvas.keyJustPressed[constants[13]] || CommandButton.isPressed(this.closeButton))) {
            // The close key or the close button closes the list unless busy.
            this.active = constants[0] != 0;
            Notification.resetState();
            if (this.pending) {
               // Sends the player id and the selected NPC's info id, then clears pending so it is
               // sent only once.
               PacketSender.getInstance().sendFourBytes((byte)constants[2], Actor.getPlayer().id, Actor.getPlayer().selectedNpc.info.id, constants[0]);
               this.pending = constants[0] != 0;
            }
         }

         this.deleteButton = null;
         // Only without a pointer and while ServerRegistry.listed is set: a selected label whose
         // registry entry has kind 2 gets a delete button that carries that entry.
         if (ServerRegistry.listed && !GameCanvas.pointerEnabled) {
            Object first = null;
            Object second = null;
            if (this.selectedIndex != constants[8]) {
               CommandButton selected = (CommandButton)this.items.elementAt(this.selectedIndex);
               ServerEntry entry;
               if ((entry = ServerRegistry.getInstance().findItem(selected.label)) != null && entry.kind == constants[6]) {
                  this.deleteButton = new CommandButton(Texts.deleteLabel, this, constants[14], entry);
               }
            }
         }

         if (moved != 0) {
            // Aims so the selected cell's right edge sits at mid-screen: index 3, width 60 and
            // screen 240 give 180 + 60 - 120 = 120, then clamped to 0..maxScroll.
            scrollTarget = this.selectedIndex * this.itemWidth + this.itemWidth - GameCanvas.screenWidth / constants[6];
            if (scrollTarget > maxScroll) {
               scrollTarget = maxScroll;
            }

            if (scrollTarget < 0) {
               scrollTarget = constants[0];
            }

            // At the first or last item scrollPos snaps to the target, so a wraparound does not
            // ease across the whole row.
            if (this.selectedIndex == this.items.size() - constants[2] || this.selectedIndex == 0) {
               scrollPos = scrollTarget;
            }
         }

         // A release outside the list closes it
         if (this.sweepTimer <= 0
            && !this.busy
            && GameCanvas.pointerHeld
            && !GameCanvas.isPointerInArea(this.listX, this.listY, this.maxOffset, this.viewHeight)
            && !this.dragging) {
            // Closing also resets the drag counters and consumes the held pointer, so the press is
            // not handled again.
            this.dragFrames = this.lastTouch = constants[0];
            this.dragging = constants[0] != 0;
            this.active = constants[0] != 0;
            GameCanvas.pointerHeld = constants[0] != 0;
         } else {
            if (GameCanvas.pointerPressed) {
               // A new press inside the list fills the history with the current x, so the first
               // drag step is 0.
               if (!this.dragging && GameCanvas.isPointerInArea(this.listX, this.listY, this.maxOffset, this.viewHeight)) {
                  for (int h = constants[0]; h < this.touchHistory.length; h++) {
                     this.touchHistory[h] = GameCanvas.pointerX;
                  }

                  this.lastTouch = GameCanvas.pointerX;
                  this.dragging = constants[2] != 0;
                  // locked becomes true exactly when a fling was still moving at the press; the
                  // fling is stopped here.
                  this.locked = this.velocity != 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0;
                  this.velocity = constants[0];
               } else if (this.dragging) {
                  this.dragFrames = this.dragFrames + constants[2];
                  // A long press of more than 5 frames with the pointer still at the press point
                  // selects the cell under it: scrollTarget 120, pointerX 100 and listX 1 give 219
                  // / 60 = 3. Setting lastTouch to -1000 makes it fire once.
                  if (this.dragFrames > constants[11] && this.lastTouch == GameCanvas.pointerX && !this.locked) {
                     this.lastTouch = constants[15];
                     this.selectedIndex = (scrollTarget + GameCanvas.pointerX - this.listX) / this.itemWidth;
                  }

                  int step;
                  // Any movement since the previous frame cancels the selection, so a drag never
                  // performs an item.
                  if ((step = GameCanvas.pointerX - this.touchHistory[constants[0]]) != 0 && this.selectedIndex != constants[8]) {
                     this.selectedIndex = constants[8];
                  }

                  // Shifts the history one slot older before storing the newest x at index 0.
                  for (int h = this.touchHistory.length - constants[2]; h > 0; h--) {
                     this.touchHistory[h] = this.touchHistory[h - constants[2]];
                  }

                  this.touchHistory[constants[0]] = GameCanvas.pointerX;
                  // Only scrollTarget is clamped; scrollPos can pass either end and is pulled back
                  // on release.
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

            // Release: decides between tap, long press and fling, then ends the drag.
            if (GameCanvas.pointerHeld && this.dragging) {
               int distance = GameCanvas.pointerX - this.touchHistory[constants[0]];
               GameCanvas.pointerHeld = constants[0] != 0;
               // A tap needs the release within 20 px of the newest sample and of the press point,
               // and no fling stopped by the press; it selects the cell under the pointer and
               // queues a 10-frame cooldown.
               if (Utils.abs(distance) < constants[16]
                  && Utils.abs(GameCanvas.pointerX - this.lastTouch) < constants[16]
                  && !this.locked) {
                  this.velocity = constants[0];
                  scrollTarget = scrollPos;
                  this.lastTouch = constants[15];
                  this.selectedIndex = (scrollTarget + GameCanvas.pointerX - this.listX) / this.itemWidth;
                  this.dragFrames = constants[0];
                  this.cooldown = constants[17];
               } else if (this.selectedIndex != constants[8] && this.dragFrames > constants[11]) {
                  this.dragFrames = constants[0];
                  this.cooldown = constants[2];
               } else if (this.selectedIndex == constants[8] && !this.locked) {
                  // After an overscroll, aims at the nearer end so animate eases scrollPos back
                  // into range.
                  if (scrollPos < 0) {
                     scrollTarget = constants[0];
                  } else if (scrollPos > maxScroll) {
                     scrollTarget = maxScroll;
                  } else {
                     // Fling speed from the last three moves
                     int flick;
                     // The three differences telescope to pointerX minus the oldest sample. Above
                     // 10 it becomes 10, below -10 it becomes -10, and anything between becomes 0,
                     // so only fast drags fling. A 15 px move to the right gives velocity -1000.
                     if ((flick = GameCanvas.pointerX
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
               GameCanvas.pointerHeld = constants[0] != 0;
            }

            // Clears key input after handling, so the same press is not seen again next frame.
            GameCanvas.clearKeyFlags();
            GameCanvas.clearKeyStates();
         }
      }
   }

   /**
    * Resets to the absolute origin, then shifts left by scrollPos and draws each cell image with
    * its text lines. The branches differ only in that the non-pointer one draws constants[21] (23)
    * px higher. Exceptions are printed and swallowed, so one bad frame does not stop the caller.
    */
   public final void paint(Painter g) {
      try {
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.translate(-scrollPos, constants[0]);
         if (GameCanvas.pointerEnabled) {
            for (int index = constants[0]; index < this.items.size(); index++) {
               if (index == this.selectedIndex) {
                  g.drawImage(selectedImage, this.listX + index * this.itemWidth + constants[2], this.scrollY + constants[2], constants[0]);
               } else {
                  g.drawImage(itemImage, this.listX + index * this.itemWidth + constants[2], this.scrollY + constants[2], constants[0]);
               }

               String[] lines;
               // Items without wrapped lines are drawn as their label on a single line.
               if ((lines = ((CommandButton)this.items.elementAt(index)).lines) == null) {
                  String[] single = new String[constants[2]];
                  single[constants[0]] = ((CommandButton)this.items.elementAt(index)).label;
                  lines = single;
               }

               // Centres the block of 14 px lines in the cell: height 60 with 2 lines gives (60 -
               // 28) / 2 + 1 = 17.
               int textY = this.scrollY + (this.viewHeight - lines.length * constants[20]) / constants[6] + constants[2];

               for (int line = constants[0]; line < lines.length; line++) {
                  if (ServerRegistry.listed) {
                     if (ServerRegistry.getInstance().containsKey(lines[line])) {
                        // Known servers blink
                        if (GameCanvas.frameCounter % constants[17] > constants[11]) {
                           BitmapFont.headerFont
                              .drawText(
                                 g, lines[line], this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6], textY + line * constants[20], constants[6]
                              );
                        } else {
                           BitmapFont.captionFont
                              .drawText(
                                 g, lines[line], this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6], textY + line * constants[20], constants[6]
                              );
                        }
                     } else {
                        BitmapFont.captionFont
                           .drawText(
                              g, lines[line], this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6], textY + line * constants[20], constants[6]
                           );
                     }
                  } else {
                     BitmapFont.captionFont
                        .drawText(
                           g, lines[line], this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6], textY + line * constants[20], constants[6]
                        );
                  }
               }
            }
         } else {
            // Same drawing as the pointer branch, shifted up by constants[21].
            for (int index = constants[0]; index < this.items.size(); index++) {
               if (index == this.selectedIndex) {
                  g.drawImage(
                     selectedImage,
                     this.listX + index * this.itemWidth + constants[2],
                     this.scrollY + constants[2] - constants[21],
                     constants[0]
                  );
               } else {
                  g.drawImage(
                     itemImage, this.listX + index * this.itemWidth + constants[2], this.scrollY + constants[2] - constants[21], constants[0]
                  );
               }

               String[] lines;
               if ((lines = ((CommandButton)this.items.elementAt(index)).lines) == null) {
                  String[] single = new String[constants[2]];
                  single[constants[0]] = ((CommandButton)this.items.elementAt(index)).label;
                  lines = single;
               }

               // Same vertical centring as the pointer branch, minus the 23 px shift.
               int textY = this.scrollY + (this.viewHeight - lines.length * constants[20]) / constants[6] + constants[2] - constants[21];

               for (int line = constants[0]; line < lines.length; line++) {
                  if (ServerRegistry.listed) {
                     if (ServerRegistry.getInstance().containsKey(lines[line])) {
                        if (GameCanvas.frameCounter % constants[17] > constants[11]) {
                           BitmapFont.headerFont
                              .drawText(
                                 g,
                                 lines[line],
                                 this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        } else {
                           BitmapFont.captionFont
                              .drawText(
                                 g,
                                 lines[line],
                                 this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6],
                                 textY + line * constants[20],
                                 constants[6]
                              );
                        }
                     } else {
                        BitmapFont.captionFont
                           .drawText(
                              g,
                              lines[line],
                              this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6],
                              textY + line * constants[20],
                              constants[6]
                           );
                     }
                  } else {
                     BitmapFont.captionFont
                        .drawText(
                           g, lines[line], this.listX + index * this.itemWidth + this.itemWidth / constants[6] - constants[6], textY + line * constants[20], constants[6]
                        );
                  }
               }
            }
         }

         // Resets the translation so that later drawing on this Painter is not offset.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Runs the fling, eases scrollPos, slides scrollY, halves fadeTimer, and counts down the
    * cooldown that closes the list and performs the selection.
    */
   public final void animate() {
      if (this.velocity != 0 && !this.dragging) {
         // Moves velocity / 100 px per frame. Inside the range scrollPos follows directly; at an
         // end it is left to the easing below.
         scrollTarget += this.velocity / constants[19];
         if (scrollTarget < 0) {
            scrollTarget = constants[0];
         } else if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
         } else {
            scrollPos = scrollTarget;
         }

         // Decays by 9/10 per frame, so -1000 becomes -900, then -810, and so on; values strictly
         // between -100 and 100 stop the fling.
         this.velocity = this.velocity * constants[22] / constants[17];
         if (this.velocity < constants[19] && this.velocity > constants[23]) {
            this.velocity = constants[0];
         }
      }

      // Eases the drawn position toward the target in fixed point
      if (scrollPos != scrollTarget && !this.dragging) {
         // (target - pos) << 2 is added to the remainder, and its value >> 4 is moved, leaving the
         // low 4 bits as a carried fraction. This moves a quarter of the gap per frame: a gap of
         // 40 moves 10; a gap of 3 moves 0 and then 1 while the fraction carries.
         this.delta = scrollTarget - scrollPos << constants[6];
         this.remainder += this.delta;
         scrollPos += this.remainder >> constants[9];
         this.remainder &= constants[24];
      }

      if (this.scrollY > this.listY) {
         int step;
         // Closes half of the remaining gap each frame, and at least 1 px, so scrollY always
         // reaches listY.
         if ((step = this.scrollY - this.listY >> constants[2]) < constants[2]) {
            step = constants[2];
         }

         this.scrollY -= step;
      }

      if (fadeTimer != 0) {
         // Halves fadeTimer each frame: 50, 25, 12, 6, 3, 1, 0.
         if ((fadeTimer >>= constants[2]) < 0) {
            fadeTimer = constants[0];
         }
      }

      if (this.cooldown > 0) {
         this.cooldown = this.cooldown - constants[2];
         // ServerRegistry.listed is cleared on every countdown frame.
         ServerRegistry.listed = constants[0] != 0;
         if (this.cooldown == 0) {
            this.active = constants[0] != 0;
            CommandButton item;
            // At zero the list closes and the selected item performs; a selectedIndex of -1 skips
            // the perform.
            if (this.selectedIndex >= 0 && (item = (CommandButton)this.items.elementAt(this.selectedIndex)) != null) {
               item.perform();
            }
         }
      }
   }

   @Override
   public final void onCommand(int id, Object data) {
      // Removes the given server and rebuilds the list
      if (id == constants[14]) {
         ServerEntry entry = (ServerEntry)data;
         this.items.removeAllElements();
         // Removes the entry from both the registry's key lookup and its item vector.
         ServerRegistry.getInstance().removeKey(entry.name);
         ServerRegistry.getInstance().items.removeElement(entry);

         for (int index = constants[0]; index < ServerRegistry.getInstance().items.size(); index++) {
            ServerEntry other = (ServerEntry)ServerRegistry.getInstance().items.elementAt(index);
            // Each remaining server gets a button whose data is its index in the registry vector.
            this.items.addElement(new CommandButton(other.name, null, constants[25], new Integer(index)));
         }

         // The add and back buttons always follow the servers at the end.
         this.items.addElement(new CommandButton(Texts.addLabel, null, constants[26], null));
         this.items.addElement(new CommandButton(Texts.backLabel, null, constants[27], null));

         for (int index = constants[0]; index < this.items.size(); index++) {
            CommandButton item = (CommandButton)this.items.elementAt(index);
            if (BitmapFont.captionFont.measure(item.label) > this.itemWidth - constants[5]) {
               item.lines = BitmapFont.captionFont.splitLines(item.label, this.itemWidth - constants[5]);
            }
         }

         // Re-runs the wrapping, maxScroll and scroll aiming from setItems and tick for the new
         // length, keeping selectedIndex.
         maxScroll = this.items.size() * this.itemWidth - GameCanvas.screenWidth;
         if (maxScroll < 0) {
            maxScroll = constants[0];
         }

         scrollTarget = this.selectedIndex * this.itemWidth + this.itemWidth - GameCanvas.screenWidth / constants[6];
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
      // Each pass waits, connects and reads one reply; any failure shows a message and the loop
      // retries until a successful load clears running.
      while (running) {
         try {
            if (!helloSent) {
               GameCanvas.showPrompt();
            }

            // Waits before every attempt, including the first; an interrupt lands in the outer
            // catch and the loop goes on.
            Thread.sleep(3120L);
            String host = TextDecoder.decode("");
            int port = constants[28];

            // try-with-resources closes the socket at the end of each pass.
            try (Socket socket = NetworkClient.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on, so println sends the id immediately.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!connected) {
                  writer.println(RegisterScreen.clientId);
                  helloSent = constants[2] != 0;
               }

               // A closed stream gives null here, and the resulting NullPointerException is caught
               // below and shown as info.
               String status = reader.readLine();
               connected = status.trim().equals(TextDecoder.decode(""));
               if (connected) {
                  // The reply must follow this order: title, line count, that many body lines,
                  // footer, record line and message line. Title, body and footer go to
                  // Inbox.entries as three consecutive elements.
                  String title = reader.readLine();
                  // A count that is not a number throws into the outer handler, and the pass is
                  // retried.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int index = constants[0]; index < lineCount; index++) {
                     body.append(reader.readLine()).append(TextDecoder.decode(""));
                  }

                  String footer = reader.readLine();
                  Inbox.entries.addElement(title);
                  Inbox.entries.addElement(body.toString());
                  Inbox.entries.addElement(footer);
                  String recordLine = reader.readLine();
                  String messageLine = reader.readLine();
                  // Every part of the message line is trimmed and appended to messages.
                  String[] messageParts = Utils.splitString(messageLine, TextDecoder.decode(""), 0);

                  for (int index = constants[0]; index < messageParts.length; index++) {
                     messages.addElement(messageParts[index].trim());
                  }

                  GameCanvas.dialog = null;

                  try {
                     // Each record needs at least 4 fields: name, label, a short code and a byte
                     // kind; order gets the identity permutation. A bad record jumps to the catch
                     // with the arrays partly filled, and running stays true.
                     String[] records = Utils.splitString(recordLine, TextDecoder.decode(""), 0);
                     GameMidlet.names = new String[records.length];
                     GameMidlet.labels = new String[records.length];
                     GameMidlet.codes = new short[records.length];
                     GameMidlet.kinds = new byte[records.length];
                     GameMidlet.order = new int[records.length];

                     for (int index = constants[0]; index < records.length; index++) {
                        String[] fields = Utils.splitString(records[index].trim(), TextDecoder.decode(""), 0);
                        GameMidlet.names[index] = fields[constants[0]];
                        GameMidlet.labels[index] = fields[constants[2]];
                        GameMidlet.codes[index] = Short.parseShort(fields[constants[6]]);
                        GameMidlet.kinds[index] = Byte.parseByte(fields[constants[3]]);
                        GameMidlet.order[index] = index;
                     }

                     // After a full parse: save the records, delete the stores, reload the
                     // screens, show the menu and end the loop.
                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     running = constants[0] != 0;
                  } catch (Exception e) {
                     GameCanvas.showInfo(TextDecoder.decode(""));
                  }
               } else {
                  // When rejected, the server's next line is shown; connected stays false, so the
                  // id is sent again next pass.
                  GameCanvas.showInfo(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameCanvas.showInfo(TextDecoder.decode(""));
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Fills all 29 entries; it must run before any instance or method uses the table. For example,
    * entry 0 is 0, entry 2 is 1 and entry 6 is 2.
    */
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

   /**
    * Resets every static to its default and drops the images, the messages and the constants
    * table; until initStatics runs again, constructing an instance or calling any method that
    * reads constants throws NullPointerException.
    */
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
      // Registers the class with id 53 and then fills the statics, so the table is ready before
      // the first instance is built.
      Static.regClass(53);
      initStatics();
   }
}
