/*
 * Runs a login and registration form drawn over a scrolling game background, plus a static loop
 * that polls a server over a socket. The constructor lays out four TextInput fields and
 * CommandButtons whose ids come from the constants14 table and are routed back to onCommand.
 * onCommand checks the input, opens dialogs and sends requests through PacketSender. Each frame,
 * update animates and picks the top and right buttons, lateUpdate moves focus from key and pointer
 * input, and paint draws the frame, fields and placeholders. The third and fourth fields only take
 * part while hasExtraItems is set, and constants14 must be filled before any other member runs.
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

public final class RegisterScreen extends Screen implements CommandHandler {

   static {
      // Order matters here: cinitclone fills constants14 first, and every constructor and method
      // below indexes that table.
      Static.regClass(93);
      cinitclone();
   }

   /**
    * Login field, selectedIndex 0; it starts focused and is the first to receive key presses.
    */
   private TextInput firstItem;
   /**
    * Password field, selectedIndex 1.
    */
   private TextInput secondItem;
   /**
    * Repeat-password field, selectedIndex 2; it is ticked, painted and given keys only while
    * hasExtraItems is true.
    */
   private TextInput thirdItem;
   /**
    * Fourth field, selectedIndex 3; a non-empty value here makes the 2002 registration path ask
    * for confirmation first.
    */
   private TextInput fourthItem;
   private static RegisterScreen instance;
   /**
    * Focus slot 0 to 3, wrapped by lateUpdate; it changes which TextInput gets focus and which
    * button update shows.
    */
   private int selectedIndex;
   /**
    * Used as the width of every field: screenWidth minus 30, clamped to 135..155.
    */
   private int itemHeight;
   /**
    * Current vertical offset; update moves it halfway toward targetScrollY each frame.
    */
   private int scrollY;
   private int targetScrollY;
   /**
    * Flag flipped by command 2001 and by a pointer press below the fields; it picks the
    * speedCommand label between toggleOnLabel and toggleOffLabel.
    */
   private boolean blinking;
   /**
    * True while the registration view shows all four fields; false in the plain login view with
    * two fields.
    */
   private boolean hasExtraItems;
   private CommandButton startCommand;
   private CommandButton speedCommand;
   private CommandButton warnCommand;
   private CommandButton backCommand;
   public static Image logoImage;
   /**
    * Running y position used to stack the fields 35 pixels apart during construction.
    */
   private int baseY;
   /**
    * Tip text split to fit the screen; paint draws it only while a dialog is open.
    */
   private String[] wrappedLines;
   /**
    * Starts at -1; update only steps through Texts.tips while this is zero or more.
    */
   private int tipIndex;
   private int step;
   /**
    * Bounce animation state driven in update: offset grows by step times direction while velocity
    * accumulates the offset.
    */
   private int bounceOffset;
   private int bounceVelocity;
   private int bounceDirection;
   public static boolean loaded;
   /**
    * Text read from the search input form by command 20041 and sent by 200421.
    */
   private String searchText;
   public static String clientId;
   /**
    * Keeps pollServer looping; the loop clears it after a successful record download.
    */
   public static boolean running14;
   /**
    * Set from the server's first reply line on each poll round; while true the client id is not
    * sent again.
    */
   public static boolean authenticated5;
   /**
    * Trimmed message strings taken from the server reply in pollServer.
    */
   public static Vector pendingMessages;
   /**
    * Set once the client id has been written; until then every poll round first calls
    * GameCanvas.showPrompt.
    */
   public static boolean sentHello2;
   /**
    * Numbers used across the class, including the command ids that onCommand switches on; filled
    * by initConstants.
    */
   private static int[] constants14;

   /**
    * Resets the static state after clears; it must run again before a new instance is built, since
    * clears leaves constants14 null.
    */
   public static void cinitclone() {
      initConstants();
      clientId = TextDecoder.decode("");
      pendingMessages = new Vector();
   }

   /**
    * Resets the screen to the plain login view: hasExtraItems becomes false, scrollY -50, and the
    * left button is the menu command with id 2005.
    */
   @Override
   public final void show() {
      // Stores AccountScreen.randomCode() under this key only when nothing is saved yet, so an
      // existing code is kept.
      if(RecordStorage.loadText(TextDecoder.decode("")) == null) {
         RecordStorage.saveText(TextDecoder.decode(""), AccountScreen.randomCode());
      }

      this.scrollY = constants14[0];
      this.hasExtraItems = constants14[1] != 0;
      WorldScreen.viewHeight = GameCanvas.screenHeight;
      // Background layout 2 loads layout 0, and any other layout loads the one chosen in the
      // constructor.
      if(GameCanvas.backgroundLayout == constants14[2]) {
         GameCanvas.loadLayout(constants14[1]);
      } else {
         GameCanvas.loadLayout(GameMap.layoutId);
      }

      super.show();
      if(WorldScreen.backImage != null) {
         WorldScreen.backImage = null;
      }

      // A message box is only replaced with a fresh ScrollList when one already exists, so a null
      // box stays null.
      if(GameCanvas.messageBox != null) {
         GameCanvas.messageBox = new ScrollList();
      }

      GameCanvas.touchMode = constants14[1] != 0;
      this.leftButton = this.backCommand = new CommandButton(Texts.menuLabel, this, constants14[3], (Object)null);
      WorldScreen.effects.removeAllElements();
   }

   /**
    * Like show but switches to the registration view, with hasExtraItems true, and a left button
    * with id 20051 that goes back to the menu screen. It does not clear WorldScreen.effects the
    * way show does, and the flag argument is not read.
    */
   public final void restart(boolean var1) {
      this.hasExtraItems = constants14[4] != 0;
      this.scrollY = constants14[0];
      WorldScreen.viewHeight = GameCanvas.screenHeight;
      if(GameCanvas.backgroundLayout == constants14[2]) {
         GameCanvas.loadLayout(constants14[1]);
      } else {
         GameCanvas.loadLayout(GameMap.layoutId);
      }

      super.show();
      if(WorldScreen.backImage != null) {
         WorldScreen.backImage = null;
      }

      if(GameCanvas.messageBox != null) {
         GameCanvas.messageBox = new ScrollList();
      }

      GameCanvas.touchMode = constants14[1] != 0;
      this.leftButton = this.backCommand = new CommandButton(TextDecoder.decode(""), this, constants14[5], (Object)null);
   }


   /**
    * Lays out the form from the screen size and fills fields from AccountScreen. Example on a
    * 240x320 screen: itemHeight is 240-30=210, clamped to 155; the fields start at halfWidth-77
    * and sit 35 pixels apart from baseY.
    */
   public RegisterScreen() {
      int zero = constants14[1];
      this.blinking = zero != 0;
      this.hasExtraItems = zero != 0;
      this.tipIndex = constants14[6];
      this.step = constants14[2];
      this.bounceOffset = zero;
      this.bounceVelocity = constants14[7];
      this.bounceDirection = constants14[4];
      this.searchText = "";
      instance = this;
      this.hasExtraItems = zero != 0;
      // Picks a layout 0..8 from the clock; 5 and 6 are replaced by 4 below, so those two never
      // appear.
      GameMap.layoutId = (byte)((int)(System.currentTimeMillis() % 9L));
      if(GameMap.layoutId == constants14[8] || GameMap.layoutId == constants14[9]) {
         GameMap.layoutId = (byte)constants14[10];
      }

      WorldScreen.setReady(constants14[4] != 0);
      WorldScreen.cameraX = constants14[11];
      // Screens taller than 200 pixels aim the scroll at halfHeight-80, and smaller ones at
      // halfHeight-65.
      if(GameCanvas.screenHeight > constants14[12]) {
         this.targetScrollY = GameCanvas.halfHeight - constants14[13];
      } else {
         this.targetScrollY = GameCanvas.halfHeight - constants14[14];
      }

      this.scrollY = constants14[0];
      this.itemHeight = GameCanvas.screenWidth - constants14[15];
      if(this.itemHeight < constants14[16]) {
         this.itemHeight = constants14[16];
      }

      if(this.itemHeight > constants14[17]) {
         this.itemHeight = constants14[17];
      }

      this.baseY = GameCanvas.halfHeight - TextInput.lineHeight - constants14[8];
      // Screens 160 pixels high or less pin the first field at y=20 instead of centring it.
      if(GameCanvas.screenHeight <= constants14[18]) {
         this.baseY = constants14[19];
      }

      this.firstItem = new TextInput();
      this.firstItem.boxTitle = Texts.loginLabel;
      this.firstItem.left = GameCanvas.halfWidth - constants14[19] - constants14[20];
      this.firstItem.top = this.baseY;
      this.firstItem.width = this.itemHeight;
      this.firstItem.height = TextInput.lineHeight + constants14[2];
      this.firstItem.focused = constants14[4] != 0;
      this.firstItem.setInputMode(constants14[21]);
      TextInput.midlet = GameMidlet.instance;
      TextInput.canvas = MainCanvas.instance;
      this.secondItem = new TextInput();
      this.secondItem.boxTitle = Texts.passwordLabel;
      this.secondItem.left = GameCanvas.halfWidth - constants14[19] - constants14[20];
      this.secondItem.top = this.baseY += constants14[22];
      this.secondItem.width = this.itemHeight;
      this.secondItem.height = TextInput.lineHeight + constants14[2];
      this.secondItem.focused = constants14[1] != 0;
      this.secondItem.setInputMode(constants14[2]);
      this.thirdItem = new TextInput();
      this.thirdItem.boxTitle = Texts.repeatTitle;
      this.thirdItem.left = GameCanvas.halfWidth - constants14[19] - constants14[20];
      this.thirdItem.top = this.baseY += constants14[22];
      this.thirdItem.width = this.itemHeight;
      this.thirdItem.height = TextInput.lineHeight + constants14[2];
      this.thirdItem.focused = constants14[1] != 0;
      this.thirdItem.setInputMode(constants14[2]);
      this.fourthItem = new TextInput();
      this.fourthItem.boxTitle = TextDecoder.decode("");
      this.fourthItem.left = GameCanvas.halfWidth - constants14[19] - constants14[20];
      this.fourthItem.top = this.baseY += constants14[22];
      this.fourthItem.width = this.itemHeight;
      this.fourthItem.height = TextInput.lineHeight + constants14[2];
      this.fourthItem.focused = constants14[1] != 0;
      this.fourthItem.setInputMode(constants14[21]);
      this.blinking = constants14[4] != 0;
      // An account name that starts with the decoded prefix is not shown; the login and password
      // fields are left empty instead.
      if(AccountScreen.accountName != null) {
         if(AccountScreen.accountName.startsWith(TextDecoder.decode(""))) {
            this.firstItem.setText("");
            this.secondItem.setText("");
         } else {
            this.firstItem.setText(AccountScreen.accountName);
            this.secondItem.setText(AccountScreen.accountPassword);
         }
      }

      this.selectedIndex = zero;
      // Ids 2000, 2001 and 2002 route these buttons to the matching onCommand cases.
      this.startCommand = new CommandButton(Texts.okLabel, this, constants14[23], (Object)null);
      this.speedCommand = new CommandButton(Texts.toggleOffLabel, this, constants14[24], (Object)null);
      this.warnCommand = new CommandButton(Texts.registerLabel, this, constants14[25], (Object)null);
      // This button is created with id 2004 but is not stored.
      new CommandButton(Texts.menuLabel, this, constants14[26], (Object)null);
      if(!this.hasExtraItems) {
         this.leftButton = this.backCommand = new CommandButton(Texts.menuLabel, this, constants14[3], (Object)null);
      } else {
         this.leftButton = this.backCommand = new CommandButton(Texts.backLabel, this, constants14[5], (Object)null);
      }

      // Touch screens at least 320 pixels wide put the start command on the right soft key;
      // otherwise the right key drives the login field's input button.
      if(GameCanvas.pointerEnabled && GameCanvas.screenWidth >= constants14[27]) {
         this.topButton = null;
         this.rightButton = this.startCommand;
      } else {
         this.topButton = this.startCommand;
         this.rightButton = this.firstItem.inputButton;
      }

   }

   public static RegisterScreen getInstance() {
      return instance;
   }

   /**
    * Stores 1 when enabled and 2 when disabled, and sets GameCanvas.touchMode to match.
    */
   private static void setSoundEnabled(boolean enabled) {
      GameCanvas.touchMode = enabled;
      RecordStorage.saveByte(TextDecoder.decode(""), enabled?constants14[4]:constants14[2]);
   }

   /**
    * Sends the registration: client info first, then the given name, the password field and the
    * fourth field as one string triple.
    */
   private void showDialog(String name) {
      GameMidlet.text = GameMidlet.labels[constants14[1]];
      GameCanvas.showInfo(Texts.connectingText);
      GameCanvas.showStatus(constants14[21]);
      GameCanvas.showInfo(Texts.registeringText);
      PacketSender.getInstance().sendClientInfo();
      PacketSender.getInstance().sendStringTriple(name, this.secondItem.getText(), this.fourthItem.getText());
   }

   /**
    * Runs every frame before painting; it does not read input.
    */
   @Override
   public final void update() {
      // Scrolls the background one pixel per frame, and wraps to 100 after passing three screen
      // widths plus 100.
      WorldScreen.cameraX += constants14[4];
      if(WorldScreen.cameraX > GameCanvas.screenWidth * constants14[21] + constants14[11]) {
         WorldScreen.cameraX = constants14[11];
      }

      this.firstItem.tick();
      this.secondItem.tick();
      if(this.hasExtraItems) {
         this.thirdItem.tick();
         this.fourthItem.tick();
      }

      if(this.targetScrollY != this.scrollY) {
         // Moves halfway toward the target each frame: from -50 toward 80 the gap of 130 adds 65,
         // giving 15, and the next frame adds 32.
         this.scrollY += this.targetScrollY - this.scrollY >> constants14[4];
      }

      // On touch devices the top key is dropped and the right key becomes register or start; on
      // key devices the top key follows the view and the selected field.
      if(GameCanvas.pointerEnabled) {
         this.topButton = null;
         if(this.hasExtraItems) {
            this.rightButton = this.warnCommand;
         } else {
            this.rightButton = this.startCommand;
         }
      } else if(this.hasExtraItems) {
         this.topButton = this.warnCommand;
      } else if(this.selectedIndex == constants14[2]) {
         this.topButton = this.speedCommand;
         if(this.blinking) {
            this.topButton.label = Texts.toggleOnLabel;
         } else {
            this.topButton.label = Texts.toggleOffLabel;
         }
      } else {
         this.topButton = this.startCommand;
      }

      // Example from the constructor values (offset 0, velocity -40, direction 1, step 2): first
      // frame velocity stays -40 and offset becomes 2, then velocity -38 and offset 4. Once
      // velocity turns positive, direction flips and offset drops by 4. The block stops once
      // offset goes below zero.
      if(this.bounceOffset >= constants14[1]) {
         this.bounceVelocity += this.bounceDirection * this.bounceOffset;
         this.bounceOffset += this.bounceDirection * this.step;
         if(this.bounceOffset <= constants14[1]) {
            this.bounceDirection = -this.bounceDirection;
         }

         if(this.bounceVelocity > constants14[1]) {
            this.bounceDirection = -this.bounceDirection;
            this.bounceOffset -= constants14[2] * this.step;
         }
      }

      // Steps to the next tip every 100 frames, wrapping to 0, and splits it to the screen width
      // minus 40.
      if(this.tipIndex >= constants14[1] && GameCanvas.frameCounter % constants14[11] == constants14[1]) {
         ++this.tipIndex;
         if(this.tipIndex >= Texts.tips.length) {
            this.tipIndex = constants14[1];
         }

         this.wrappedLines = BitmapFont.buttonFont.splitLines(Texts.tips[this.tipIndex], GameCanvas.screenWidth - constants14[28]);
      }

   }

   /**
    * Gives the key to the first focused field in the order login, password, repeat, fourth; the
    * last two only count in the registration view.
    */
   @Override
   public final void keyPressed(int key) {
      if(this.firstItem.focused) {
         this.firstItem.handleKey(key);
      } else if(this.secondItem.focused) {
         this.secondItem.handleKey(key);
      } else if(this.hasExtraItems && this.thirdItem.focused) {
         this.thirdItem.handleKey(key);
      } else if(this.hasExtraItems && this.fourthItem.focused) {
         this.fourthItem.handleKey(key);
      }

      super.keyPressed(key);
   }

   @Override
   public final void hide() {
      super.hide();
   }

   /**
    * Clears to colour 0, draws the background, then either the form or, while a dialog is up, the
    * wrapped tip lines, and finally the buttons through super.paint.
    */
   @Override
   public final void paint(Painter graphics) {
      graphics.setColor(constants14[1]);
      graphics.fillRect(constants14[1], constants14[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
      GameCanvas.drawBackground(graphics);
      // The logo sits 45 pixels above the first field, or 40 on screens 220 pixels high or less,
      // and is only drawn on screens taller than 160.
      int logoY = this.firstItem.top - constants14[29];
      if(GameCanvas.screenHeight <= constants14[30]) {
         logoY += 5;
      }

      if(GameCanvas.dialog == null) {
         if(this.hasExtraItems) {
            // The frame is 170 wide and starts 15 above the first field; it is 150 tall for four
            // fields and 90 for two.
            FrameRenderer.drawFilledFrame(GameCanvas.halfWidth - constants14[31], this.firstItem.top - constants14[32], constants14[33], constants14[34], graphics);
         } else {
            FrameRenderer.drawFilledFrame(GameCanvas.halfWidth - constants14[31], this.firstItem.top - constants14[32], constants14[33], constants14[35], graphics);
         }

         if(GameCanvas.screenHeight > constants14[18] && logoImage != null) {
            graphics.drawImage(logoImage, GameCanvas.halfWidth, logoY - constants14[2], constants14[21]);
         }

         this.firstItem.paint(graphics);
         this.secondItem.paint(graphics);
         if(this.hasExtraItems) {
            this.thirdItem.paint(graphics);
            this.fourthItem.paint(graphics);
         }

         graphics.setClip(constants14[1], constants14[1], GameCanvas.screenWidth, GameCanvas.screenHeight);
         int anchor = constants14[1];
         // Empty fields show their label as a placeholder; wide screens draw it inside the field.
         if(GameCanvas.screenWidth > constants14[12]) {
            if(this.firstItem.getText().equals("")) {
               if(!this.firstItem.focused) {
                  BitmapFont.italicFont.drawText(graphics, Texts.loginLabel, this.firstItem.left + constants14[8], this.firstItem.top + constants14[36], anchor);
               } else {
                  BitmapFont.buttonFont.drawText(graphics, Texts.loginLabel, this.firstItem.left + constants14[8], this.firstItem.top + constants14[36], anchor);
               }
            }

            if(this.secondItem.getText().equals("")) {
               if(!this.secondItem.focused) {
                  BitmapFont.italicFont.drawText(graphics, Texts.passwordLabel, this.secondItem.left + constants14[8], this.secondItem.top + constants14[36], anchor);
               } else {
                  BitmapFont.buttonFont.drawText(graphics, Texts.passwordLabel, this.secondItem.left + constants14[8], this.secondItem.top + constants14[36], anchor);
               }
            }

            if(this.hasExtraItems) {
               if(this.thirdItem.getText().equals("")) {
                  if(!this.thirdItem.focused) {
                     BitmapFont.italicFont.drawText(graphics, Texts.repeatLabel, this.thirdItem.left + constants14[8], this.thirdItem.top + constants14[36], anchor);
                     BitmapFont.italicFont.drawText(graphics, Texts.passwordLabel, this.thirdItem.left + constants14[37], this.thirdItem.top + constants14[36], anchor);
                  } else {
                     BitmapFont.buttonFont.drawText(graphics, Texts.repeatLabel, this.thirdItem.left + constants14[8], this.thirdItem.top + constants14[36], anchor);
                     BitmapFont.buttonFont.drawText(graphics, Texts.passwordLabel, this.thirdItem.left + constants14[37], this.thirdItem.top + constants14[36], anchor);
                  }
               }

               if(this.fourthItem.getText().equals("")) {
                  if(!this.fourthItem.focused) {
                     BitmapFont.italicFont.drawText(graphics, TextDecoder.decode(""), this.fourthItem.left + constants14[8], this.fourthItem.top + constants14[8], anchor);
                  } else {
                     BitmapFont.buttonFont.drawText(graphics, TextDecoder.decode(""), this.fourthItem.left + constants14[8], this.fourthItem.top + constants14[8], anchor);
                  }
               }
            }
         } else {
            // Narrow screens draw hints 35 pixels left of the fields instead; in the registration
            // view the repeat and fourth hints are drawn even when those fields hold text.
            if(this.firstItem.getText().equals("")) {
               BitmapFont.italicFont.drawText(graphics, Texts.loginHint, this.firstItem.left - constants14[22], this.firstItem.top + constants14[36], anchor);
            }

            if(this.secondItem.getText().equals("")) {
               BitmapFont.italicFont.drawText(graphics, Texts.passwordHint, this.secondItem.left - constants14[22], this.secondItem.top + constants14[36], anchor);
            }

            if(this.hasExtraItems) {
               BitmapFont.italicFont.drawText(graphics, Texts.repeatHint, this.thirdItem.left - constants14[22], this.thirdItem.top - constants14[4], anchor);
               BitmapFont.italicFont.drawText(graphics, Texts.passwordHint, this.thirdItem.left - constants14[22], this.thirdItem.top + constants14[38], anchor);
               BitmapFont.italicFont.drawText(graphics, TextDecoder.decode(""), this.fourthItem.left - constants14[22], this.fourthItem.top + constants14[8], anchor);
            }
         }
      } else if(this.wrappedLines != null) {
         // Each tip line is centred on the screen at 10-pixel spacing, starting 15 above the first
         // field.
         for(int line = constants14[1]; line < this.wrappedLines.length; ++line) {
            BitmapFont.buttonFont.drawTextOutlined(graphics, this.wrappedLines[line], GameCanvas.screenWidth / constants14[2], this.firstItem.top - constants14[32] + line * constants14[39], constants14[2], BitmapFont.buttonFont);
         }
      }

      super.paint(graphics);
   }

   /**
    * Turns input into focus after update. Keys cycle selectedIndex through 0..3, and pointer
    * presses set it by hit-testing the fields.
    */
   @Override
   public final void lateUpdate() {
      // Key slot 2 moves up and slot 8 moves down, wrapping 0 to 3 and 3 to 0.
      if(GameCanvas.keyJustPressed[constants14[2]]) {
         --this.selectedIndex;
         if(this.selectedIndex < constants14[1]) {
            this.selectedIndex = constants14[21];
         }
      } else if(GameCanvas.keyJustPressed[constants14[40]]) {
         ++this.selectedIndex;
         if(this.selectedIndex > constants14[21]) {
            this.selectedIndex = constants14[1];
         }
      }

      // Focus and the right soft key only change here, on a key press; a pointer press changes
      // selectedIndex alone. In the login view, slots 2 and 3 unfocus both fields and leave the
      // right key as it was.
      if(GameCanvas.keyJustPressed[constants14[2]] || GameCanvas.keyJustPressed[constants14[40]]) {
         GameCanvas.clearKeyFlags();
         if(this.selectedIndex == constants14[4]) {
            this.firstItem.focused = constants14[1] != 0;
            this.secondItem.focused = constants14[4] != 0;
            this.thirdItem.focused = constants14[1] != 0;
            this.fourthItem.focused = constants14[1] != 0;
            this.rightButton = this.secondItem.inputButton;
         } else if(this.selectedIndex == constants14[1]) {
            this.firstItem.focused = constants14[4] != 0;
            this.secondItem.focused = constants14[1] != 0;
            this.thirdItem.focused = constants14[1] != 0;
            this.fourthItem.focused = constants14[1] != 0;
            this.rightButton = this.firstItem.inputButton;
         } else {
            this.firstItem.focused = constants14[1] != 0;
            this.secondItem.focused = constants14[1] != 0;
            if(this.hasExtraItems) {
               if(this.selectedIndex == constants14[2]) {
                  this.thirdItem.focused = constants14[4] != 0;
                  this.fourthItem.focused = constants14[1] != 0;
                  this.rightButton = this.thirdItem.inputButton;
               } else if(this.selectedIndex == constants14[21]) {
                  this.fourthItem.focused = constants14[4] != 0;
                  this.thirdItem.focused = constants14[1] != 0;
                  this.rightButton = this.fourthItem.inputButton;
               }
            }
         }
      }

      if(GameCanvas.pointerHeld) {
         if(GameCanvas.isPointerInArea(this.firstItem.left, this.firstItem.top, this.firstItem.width, this.firstItem.height)) {
            this.selectedIndex = constants14[1];
         } else if(GameCanvas.isPointerInArea(this.secondItem.left, this.secondItem.top, this.secondItem.width, this.secondItem.height)) {
            this.selectedIndex = constants14[4];
         } else {
            if(this.hasExtraItems) {
               if(GameCanvas.isPointerInArea(this.thirdItem.left, this.thirdItem.top, this.thirdItem.width, this.thirdItem.height)) {
                  this.selectedIndex = constants14[2];
               } else if(GameCanvas.isPointerInArea(this.fourthItem.left, this.fourthItem.top, this.fourthItem.width, this.fourthItem.height)) {
                  this.selectedIndex = constants14[21];
               }
            } else if(GameCanvas.isPointerInArea(this.firstItem.left - constants14[19], GameCanvas.halfHeight + constants14[28], constants14[13], constants14[19])) {
               this.blinking = this.blinking?(constants14[1] & 1) != 0:(constants14[4] & 1) != 0;
            }

            // Any press outside the first two fields ends with index 2, because this runs after
            // the checks above.
            this.selectedIndex = constants14[2];
         }
      }

      super.lateUpdate();
      // Key flags are cleared every frame, so a press not handled here is not seen next frame.
      GameCanvas.clearKeyFlags();
   }

   /**
    * Handles button ids; most ids come from constants14 in this class, and dialog buttons lead on
    * to further cases.
    */
   @Override
   public final void onCommand(int id, Object data) {
      switch(id) {
      // Switches to the registration view with the login field focused; Back uses id 10021, which
      // undoes this.
      case 1002:
         this.hasExtraItems = constants14[4] != 0;
         this.thirdItem.focused = constants14[1] != 0;
         this.fourthItem.focused = constants14[1] != 0;
         this.secondItem.focused = constants14[1] != 0;
         this.firstItem.focused = constants14[4] != 0;
         this.rightButton = this.firstItem.inputButton;
         this.leftButton = new CommandButton(Texts.backLabel, this, constants14[41], (Object)null);
         return;
      case 1003:
         try {
            GameMidlet.instance.platformRequest(TextDecoder.decode(""));
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      // Builds the options menu. On key devices a stored byte of 1 offers the off choice (10041,
      // stores 0) and anything else the on choice (10042, stores 1). Exit (1006) is always added,
      // and clear data (1009) only while this screen is current.
      case 1004: {
         Vector items = new Vector();
         int soundSetting = RecordStorage.loadByte(TextDecoder.decode(""));
         if(!GameCanvas.pointerEnabled) {
            if(soundSetting == constants14[4]) {
               items.addElement(new CommandButton(Texts.soundOffLabel, this, constants14[42], (Object)null));
            } else {
               items.addElement(new CommandButton(Texts.soundOnLabel, this, constants14[43], (Object)null));
            }
         }

         items.addElement(new CommandButton(Texts.exitLabel, this, constants14[44], (Object)null));
         if(GameCanvas.currentScreen == this) {
            items.addElement(new CommandButton(Texts.clearDataLabel, this, constants14[45], (Object)null));
         }

         GameCanvas.messageBox.setItems(items);
         return;
      }
      case 1005:
         // Yes and no map to 3000 and 3001, which store 2 or 1 through setSoundEnabled.
         GameCanvas.showDialog(Texts.soundQuestion, new CommandButton(TextDecoder.decode(""), this, constants14[46], (Object)null), new CommandButton(TextDecoder.decode(""), this, constants14[47], (Object)null));
         return;
      case 1006:
         // Yes leads to 10061; No goes to GameCanvas with id 8882.
         GameCanvas.showDialog(Texts.exitQuestion, new CommandButton(Texts.yesLabel, this, constants14[48], (Object)null), new CommandButton(Texts.noLabel, GameCanvas.getInstance(), constants14[49], (Object)null));
         return;
      case 1009:
         RecordStorage.deleteAllStores();
         return;
      case 2000:
         // The entered name and password are kept for AccountScreen only when both are non-empty;
         // the menu screen is shown either way.
         if(!this.firstItem.getText().equals("") && !this.secondItem.getText().equals("")) {
            AccountScreen.pendingName = this.firstItem.getText();
            AccountScreen.pendingPassword = this.secondItem.getText();
         }

         GameCanvas.menuScreen.show();
         return;
      case 2001:
         if(this.blinking) {
            this.blinking = constants14[1] != 0;
         } else {
            this.blinking = constants14[4] != 0;
         }

         return;
      // Checks the registration in order: name not empty, every name character accepted by
      // TextInput.isInputChar, password and repeat present, name at least 5 characters, repeat
      // equal to password. The first failure shows its message and stops.
      case 2002:
         if(this.firstItem.getText().equals("")) {
            GameCanvas.showMessage(Texts.emptyInputText);
         } else {
            char[] chars = this.firstItem.getText().toCharArray();

            for(int index = constants14[1]; index < chars.length; ++index) {
               if(!TextInput.isInputChar(chars[index])) {
                  GameCanvas.showMessage(Texts.invalidCharsText);
                  return;
               }
            }

            if(this.secondItem.getText().equals("")) {
               GameCanvas.showMessage(Texts.emptyPasswordText);
            } else if(this.thirdItem.getText().equals("")) {
               GameCanvas.showMessage(Texts.emptyRepeatText);
            } else {
               this.thirdItem.getText().equals("");
               if(this.firstItem.getText().length() < constants14[8]) {
                  GameCanvas.showMessage(Texts.nameTooShortText);
               } else if(!this.secondItem.getText().equals(this.thirdItem.getText())) {
                  GameCanvas.showMessage(Texts.passwordMismatchText);
               } else {
                  // A non-empty fourth field asks for confirmation with the name in the text (Yes
                  // is 4000); otherwise the continue dialog uses 4001. Both lead to showDialog.
                  if(!this.fourthItem.getText().equals("")) {
                     GameCanvas.messageDialog.show((new StringBuilder()).append(Texts.confirmParts[constants14[1]]).append(TextDecoder.decode("")).append(this.firstItem.getText()).append(TextDecoder.decode("")).append(Texts.confirmParts[constants14[4]]).toString(), new CommandButton(Texts.yesLabel, this, constants14[50], (Object)null), null, new CommandButton(Texts.noLabel, GameCanvas.instance, constants14[49], (Object)null));
                     GameCanvas.dialog = GameCanvas.messageDialog;
                     return;
                  }

                  GameCanvas.showDialog(TextDecoder.decode(""), new CommandButton(Texts.continueLabel, this, constants14[51], (Object)null), new CommandButton(Texts.noLabel, GameCanvas.instance, constants14[49], (Object)null));
               }
            }
         }

         return;
      case 2003:
         GameMidlet.openUrl(TextDecoder.decode(""));
         return;
      case 2004:
         // The OK button of the input form returns here as 20041.
         GameCanvas.inputForm.open(Texts.searchTitle, new CommandButton(Texts.okLabel, this, constants14[52], (Object)null), constants14[1]);
         return;
      case 2005:
         GameCanvas.showDialog(TextDecoder.decode(""), new CommandButton(Texts.okLabel, this, constants14[53], (Object)null), new CommandButton(Texts.noLabel, GameCanvas.instance, constants14[49], (Object)null));
         return;
      case 3000:
         setSoundEnabled(constants14[1] != 0);
         GameCanvas.closeDialog();
         return;
      case 3001:
         setSoundEnabled(constants14[4] != 0);
         GameCanvas.closeDialog();
         return;
      // Both confirmation paths send the same registration request.
      case 4000:
         this.showDialog(this.firstItem.getText());
         return;
      case 4001:
         this.showDialog(this.firstItem.getText());
         return;
      // Returns to the login view with the login field focused and restores the menu back command.
      case 10021:
         this.hasExtraItems = constants14[1] != 0;
         this.thirdItem.focused = constants14[1] != 0;
         this.secondItem.focused = constants14[1] != 0;
         this.firstItem.focused = constants14[4] != 0;
         this.rightButton = this.firstItem.inputButton;
         this.leftButton = this.backCommand;
         return;
      case 10041:
         RecordStorage.saveByte(TextDecoder.decode(""), constants14[1]);
         GameCanvas.showMessageWithCommand(Texts.settingSavedText, constants14[54], null);
         return;
      case 10042:
         RecordStorage.saveByte(TextDecoder.decode(""), constants14[4]);
         GameCanvas.showMessageWithCommand(Texts.settingSavedText, constants14[54], null);
         return;
      // Selects server -1 through AccountScreen and then ends the MIDlet.
      case 10061:
         GameCanvas.closeDialog();
         AccountScreen.selectServer(constants14[6]);
         GameMidlet.instance.notifyDestroyed();
         return;
      // Reads the search input and closes the form; empty input shows a message, and otherwise
      // Search (200421) or No (200422) follow.
      case 20041:
         this.searchText = GameCanvas.inputForm.input.getText().toString();
         GameCanvas.closeDialog();
         if(this.searchText.equals("")) {
            GameCanvas.showMessage(Texts.emptyInputText);
         } else {
            GameCanvas.showDialog(Texts.searchQuestion, new CommandButton(Texts.searchLabel, this, constants14[55], (Object)null), new CommandButton(Texts.noLabel, this, constants14[56], (Object)null));
         }

         return;
      case 20051:
         GameCanvas.menuScreen.show();
         return;
      case 20052:
         GameMidlet.openUrl(TextDecoder.decode(""));
         return;
      // Sends the stored search text as one string after showing the connecting and searching
      // status.
      case 200421: {
         GameCanvas.closeDialog();
         String text = this.searchText;
         GameMidlet.text = GameMidlet.labels[constants14[1]];
         GameCanvas.showInfo(Texts.connectingText);
         GameCanvas.showStatus(constants14[4]);
         GameCanvas.showInfo(Texts.searchingText);
         PacketSender.getInstance().sendString(text);
         return;
      }
      case 200422:
         // Puts the search text in place of each %s in the result format.
         GameCanvas.showMessage(Utils.replaceAll(Texts.searchResultFormat, "%s", this.searchText));
         return;
      default:
         return;
      }
   }

   // Keeps asking the server until it accepts the client id and sends the record list.
   public static void pollServer() {
      while(running14) {
         try {
            if(!sentHello2) {
               GameCanvas.showPrompt();
            }

            Thread.sleep(3120L);
            String host = TextDecoder.decode("");
            // Works out to 3333 << 1, which is 6666, the same value as constants14[57].
            int port = 2411 + 2304 - 1944 + 562 << 1;

            try (Socket socket = NetworkClient.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Autoflush is on, so println sends the client id at once, before the reply is
               // read.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants14[4] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if(!authenticated5) {
                  writer.println(clientId);
                  sentHello2 = constants14[4] != 0;
               }

               // A closed stream makes readLine return null and trim throw, which the catch below
               // reports for this round.
               authenticated5 = reader.readLine().trim().equals(TextDecoder.decode(""));
               if(authenticated5) {
                  String title = reader.readLine();
                  // The reply lists: title, body line count, that many body lines, footer, record
                  // data, then a message line.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants14[1]; line < lineCount; ++line) {
                     body.append(reader.readLine()).append(TextDecoder.decode(""));
                  }

                  String footer = reader.readLine();
                  // These three entries are added before the records are parsed, so a later parse
                  // failure and retry adds them again.
                  Inbox.entries.addElement(title);
                  Inbox.entries.addElement(body.toString());
                  Inbox.entries.addElement(footer);
                  String recordData = reader.readLine();
                  String[] messages = Utils.splitString(reader.readLine(), TextDecoder.decode(""), 0);

                  for(int index = constants14[1]; index < messages.length; ++index) {
                     pendingMessages.addElement(messages[index].trim());
                  }

                  GameCanvas.dialog = null;

                  try {
                     // Each record is split into four fields: name, label, short code and byte
                     // kind. A bad number or a short record throws and ends here without stopping
                     // the loop.
                     String[] records = Utils.splitString(recordData, TextDecoder.decode(""), 0);
                     GameMidlet.names = new String[records.length];
                     GameMidlet.labels = new String[records.length];
                     GameMidlet.codes = new short[records.length];
                     GameMidlet.kinds = new byte[records.length];
                     GameMidlet.order = new int[records.length];

                     for(int index = constants14[1]; index < records.length; ++index) {
                        String[] fields = Utils.splitString(records[index].trim(), TextDecoder.decode(""), 0);
                        GameMidlet.names[index] = fields[constants14[1]];
                        GameMidlet.labels[index] = fields[constants14[4]];
                        GameMidlet.codes[index] = Short.parseShort(fields[constants14[2]]);
                        GameMidlet.kinds[index] = Byte.parseByte(fields[constants14[21]]);
                        GameMidlet.order[index] = index;
                     }

                     // Saves the new tables, clears the stored data, rebuilds the screens and
                     // shows the menu; only this path ends the loop.
                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     running14 = constants14[1] != 0;
                  } catch (Exception e) {
                     GameCanvas.showInfo(TextDecoder.decode(""));
                  }
               } else {
                  GameCanvas.showInfo(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameCanvas.showInfo(TextDecoder.decode(""));
            }
         } catch (Exception e) {
            // ignored; the next round tries again
         }
      }
   }

   /**
    * Example: entry 1 is 368 & ~368 = 0, so every constants14[1] != 0 test is false. Entry 4 is 1,
    * and entry 23 is 125 << 4 = 2000, the start command id.
    */
   private static void initConstants() {
      constants14 = new int[58];
      constants14[0] = -(118 ^ 68);
      constants14[1] = (88 ^ 79) << (1 << 1) & ~((121 ^ 110) << (1 << 1));
      constants14[2] = 1 << 1;
      constants14[3] = 825 + 1822 - 2098 + 1456;
      constants14[4] = 1;
      constants14[5] = 13972 + 13202 - 14001 + 6878;
      constants14[6] = -1;
      constants14[7] = -(188 ^ 148);
      constants14[8] = 30 ^ 27;
      constants14[9] = 3 << 1;
      constants14[10] = 1 << (1 << 1);
      constants14[11] = (139 ^ 146) << (1 << 1);
      constants14[12] = (170 ^ 179) << 3;
      constants14[13] = (9 ^ 12) << (1 << (1 << 1));
      constants14[14] = 99 ^ 34;
      constants14[15] = (64 ^ 79) << 1;
      constants14[16] = 50 + 67 - 46 + 64;
      constants14[17] = 115 + 73 - 115 + 82;
      constants14[18] = (15 ^ 10) << (17 ^ 20);
      constants14[19] = (58 ^ 63) << (1 << 1);
      constants14[20] = 150 ^ 175;
      constants14[21] = 3;
      constants14[22] = 67 ^ 96;
      constants14[23] = (8 ^ 117) << (1 << (1 << 1));
      constants14[24] = 978 + 603 - -281 + 139;
      constants14[25] = 872 + 835 - 1181 + 475 << 1;
      constants14[26] = 286 + 403 - 599 + 411 << (1 << 1);
      constants14[27] = (7 ^ 2) << (3 << 1);
      constants14[28] = (94 ^ 91) << 3;
      constants14[29] = 55 ^ 26;
      constants14[30] = (76 ^ 123) << (1 << 1);
      constants14[31] = 19 ^ 70;
      constants14[32] = 65 ^ 78;
      constants14[33] = (124 ^ 41) << 1;
      constants14[34] = (58 ^ 113) << 1;
      constants14[35] = (33 ^ 12) << 1;
      constants14[36] = 0xba ^ 0xbd;
      constants14[37] = (129 ^ 152) << 1;
      constants14[38] = 159 ^ 146;
      constants14[39] = (86 ^ 83) << 1;
      constants14[40] = 1 << 3;
      constants14[41] = 7153 + 486 - 2989 + 5371;
      constants14[42] = 5495 + 10038 - 9684 + 4192;
      constants14[43] = 2919 + 4231 - 6309 + 4180 << 1;
      constants14[44] = 171 + 94 - 252 + 490 << 1;
      constants14[45] = 1002 + 402 - 566 + 171;
      constants14[46] = 295 + 282 - 431 + 229 << 3;
      constants14[47] = 973 + 2369 - 2428 + 2087;
      constants14[48] = 9300 + 4178 - 9482 + 6065;
      constants14[49] = 1460 + 3242 - 4443 + 4182 << 1;
      constants14[50] = (236 ^ 145) << (118 ^ 115);
      constants14[51] = 3013 + 363 - 503 + 1128;
      constants14[52] = 15791 + 12499 - 13579 + 5330;
      constants14[53] = 3268 + 2932 - 3933 + 2746 << (1 << 1);
      constants14[54] = 8628 + 537 - 1450 + 1170;
      constants14[55] = 95546 + 125862 - 23613 + 2626;
      constants14[56] = 19152 + 24773 - -52013 + 4273 << 1;
      constants14[57] = 2411 + 2304 - 1944 + 562 << 1;
   }

   /**
    * Drops all static state; constants14 becomes null, so cinitclone must run again before the
    * class is used.
    */
   public static void clears() {
      instance = null;
      logoImage = null;
      loaded = false;
      clientId = null;
      running14 = false;
      authenticated5 = false;
      pendingMessages = null;
      sentHello2 = false;
      constants14 = null;
   }
}
