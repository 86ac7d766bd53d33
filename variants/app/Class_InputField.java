package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class Class_InputField implements Class_EventListener {

   public int left;
   public int top;
   public int width;
   public int height;
   public boolean focused;
   private boolean ready;
   private static int tableIndex;
   private static int[] timings;
   private static int caretHeight;
   private static String[] keyCharsPrimary;
   private static String[] keyCharsSecondary;
   public String caption;
   public String hint;
   private String text;
   private String maskedText;
   private String displayText;
   private int cursor;
   private int blinkTicks;
   private int maxLength;
   private int scrollX;
   private int lastKey;
   private int repeatTicks;
   private int charIndex;
   private int moveTicks;
   private int inputMode;
   public static boolean keysActive;
   private static int pendingKeys;
   private int caseMode;
   private static int cycleKey;
   public static Canvas canvas;
   public static MIDlet midlet;
   public boolean enabled;
   public String title;
   public Class_Button widget;
   private Command submitCommand;
   public static boolean running;
   public static boolean loggedIn;
   public static Class_ItemList lines;
   public static boolean helloSent;


   static {
      Static.regClass(96);
      cinitclone();
   }


   public static void cinitclone() {
      tableIndex = 2;
      int[] var0 = new int[7];
      var0[0] = 18;
      var0[1] = 14;
      var0[2] = 11;
      var0[3] = 9;
      var0[4] = 6;
      var0[5] = 4;
      var0[6] = 2;
      timings = var0;
      caretHeight = 0;
      String[] primary = new String[12];
      for(int k = 0; k < primary.length; ++k) {
         primary[k] = Class_Strings.decode("");
      }
      keyCharsPrimary = primary;
      String[] secondary = new String[12];
      for(int k = 0; k < secondary.length; ++k) {
         secondary[k] = Class_Strings.decode("");
      }
      keyCharsSecondary = secondary;
      String[] extraChars = new String[4];
      extraChars[0] = Class_Strings.decode("");
      extraChars[1] = Class_Strings.decode("");
      extraChars[2] = Class_Strings.decode("");
      extraChars[3] = Class_Strings.decode("");
      cycleKey = 11;
      int[][] keyTable = new int[][] {
         {32, 48}, {49, 69}, {50, 84}, {51, 85}, {52, 68}, {53, 71},
         {54, 74}, {55, 67}, {56, 66}, {57, 77}, {42, 128}, {35, 137},
         {33, 113}, {63, 97}, {64, 121, 122}, {46, 111}, {44, 108}
      };
      lines = new Class_ItemList();
   }


   public final void openEditor() {
      this.submitCommand = new Command(Class_Texts.okText, Command.OK, 0);
      TextBox box;
      (box = new TextBox(this.title, "", this.maxLength, 0)).addCommand(this.submitCommand);
      box.addCommand(new Command(Class_Strings.decode(""), Command.CANCEL, 0));
      box.setCommandListener(new Class_TextBoxListener(this, box));
      try {
         if(this.inputMode == 2) {
            // password entry
            box.setConstraints(65536);
         } else if(this.inputMode == 1) {
            // numeric entry
            box.setConstraints(2);
         } else {
            box.setConstraints(0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      box.setString(this.text);
      box.setMaxSize(this.maxLength);
      Display.getDisplay(midlet).setCurrent(box);
   }


   public final void activate() {
      this.openEditor();
      this.title = Class_Strings.decode("");
      this.left = 16;
      this.width = Class_Screen.instance.getScreenWidth() - 32;
      this.height = Class_Layout.lineHeight + 2;
      this.focused = true;
      this.setMaxLength(40);
   }


   public static boolean isAllowedChar(char ch) {
      return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
   }


   public Class_InputField() {
      this.ready = false;
      this.caption = "";
      this.hint = "";
      this.text = "";
      this.maskedText = "";
      this.displayText = "";
      this.cursor = 0;
      this.blinkTicks = 0;
      this.maxLength = 500;
      this.scrollX = 0;
      this.lastKey = -1984;
      this.repeatTicks = 0;
      this.charIndex = 0;
      this.moveTicks = 10;
      this.inputMode = 0;
      this.caseMode = 0;
      this.title = "";
      this.text = "";
      caretHeight = Class_Font.current.getHeight() + 1;
      widget = new Class_Button(Class_Texts.deleteText, this, 1000, null);
      pendingKeys = 0;
      if(Class_Storage.loadByte(Class_Strings.decode("")) == 1) {
         keysActive = true;
      }

   }


   public final void deleteChar() {
      if(this.cursor > 0 && this.text.length() > 0) {
         this.text = (new StringBuilder(String.valueOf(this.text.substring(0, this.cursor - 1)))).append(this.text.substring(this.cursor, this.text.length())).toString();
         --this.cursor;
         this.updateScroll();
         this.refreshDisplay();
      }

   }


   private void updateScroll() {
      if(this.inputMode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      if(this.scrollX < 0 && Class_Font.current.measureWidth(this.displayText) + this.scrollX < this.width - 4 - 13) {
         this.scrollX = this.width - 10 - Class_Font.current.measureWidth(this.displayText);
      }

      if(this.scrollX + Class_Font.current.measureWidth(this.displayText.substring(0, this.cursor)) <= 0) {
         this.scrollX = -Class_Font.current.measureWidth(this.displayText.substring(0, this.cursor));
         this.scrollX += 40;
      } else if(this.scrollX + Class_Font.current.measureWidth(this.displayText.substring(0, this.cursor)) >= this.width - 12) {
         this.scrollX = this.width - 10 - Class_Font.current.measureWidth(this.displayText.substring(0, this.cursor)) - 8;
      }

      if(this.scrollX > 0) {
         this.scrollX = 0;
      }

   }


   private void insertChar(int ch) {
      if((this.inputMode == 2 || this.inputMode == 3) && (ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
         ;
      } else if(this.text.length() < this.maxLength) {
         String result = (new StringBuilder(String.valueOf(this.text.substring(0, this.cursor)))).append((char)ch).toString();
         if(this.cursor < this.text.length()) {
            result = (new StringBuilder(String.valueOf(result))).append(this.text.substring(this.cursor, this.text.length())).toString();
         }

         this.text = result;
         ++this.cursor;
         this.refreshDisplay();
         this.updateScroll();
      }
   }


   public final boolean handleKey(int key) {
      if(key != 8 && key != -8 && key != 204) {
         if(key >= 'A' && key <= 'z' && !keysActive) {
            keysActive = true;
            pendingKeys = 0;
            Class_Storage.saveByte(Class_Strings.decode(""), 1);
         }

         if(keysActive) {
            if(key == '-') {
               // a quick second '-' turns the previous character into '_'
               if(key == this.lastKey && this.repeatTicks < timings[tableIndex]) {
                  this.text = (new StringBuilder(String.valueOf(this.text.substring(0, this.cursor - 1)))).append('_').toString();
                  this.displayText = this.text;
                  this.refreshDisplay();
                  this.updateScroll();
                  this.lastKey = -1984;
                  return false;
               }

               this.lastKey = '-';
            }

            if(key >= ' ') {
               this.insertChar(key);
               return false;
            }
         }

         if(key == cycleKey) {
            ++this.caseMode;
            if(this.caseMode > 3) {
               this.caseMode = 0;
            }

            this.repeatTicks = 1;
            this.lastKey = key;
            return false;
         } else {
            // '*' and '#' use the last two key slots after '9'
            if(key == '*') {
               key = 58;
            }

            if(key == '#') {
               key = 59;
            }

            if(key >= '0' && key <= 59) {
               if(this.inputMode != 0 && this.inputMode != 2 && this.inputMode != 3) {
                  if(this.inputMode == 1) {
                     this.insertChar(key);
                     this.repeatTicks = 1;
                  }
               } else {
                  String[] keyChars;
                  if(this.inputMode != 2 && this.inputMode != 3) {
                     keyChars = keyCharsPrimary;
                  } else {
                     keyChars = keyCharsSecondary;
                  }

                  String result;
                  char typed;
                  if(key == this.lastKey) {
                     this.charIndex = (this.charIndex + 1) % keyChars[key - '0'].length();
                     char picked = keyChars[key - '0'].charAt(this.charIndex);
                     if(this.caseMode == 0) {
                        typed = Character.toLowerCase(picked);
                     } else if(this.caseMode == 1) {
                        typed = Character.toUpperCase(picked);
                     } else if(this.caseMode == 2) {
                        typed = Character.toUpperCase(picked);
                     } else {
                        typed = keyChars[key - '0'].charAt(keyChars[key - '0'].length() - 1);
                     }

                     result = (new StringBuilder(String.valueOf(this.text.substring(0, this.cursor - 1)))).append(typed).toString();
                     if(this.cursor < this.text.length()) {
                        result = (new StringBuilder(String.valueOf(result))).append(this.text.substring(this.cursor, this.text.length())).toString();
                     }

                     this.text = result;
                     this.repeatTicks = timings[tableIndex];
                     this.refreshDisplay();
                  } else if(this.text.length() < this.maxLength) {
                     if(this.caseMode == 1 && this.lastKey != -1984) {
                        this.caseMode = 0;
                     }

                     this.charIndex = 0;
                     char first = keyChars[key - '0'].charAt(this.charIndex);
                     if(this.caseMode == 0) {
                        typed = Character.toLowerCase(first);
                     } else if(this.caseMode == 1) {
                        typed = Character.toUpperCase(first);
                     } else if(this.caseMode == 2) {
                        typed = Character.toUpperCase(first);
                     } else {
                        typed = keyChars[key - '0'].charAt(keyChars[key - '0'].length() - 1);
                     }

                     result = (new StringBuilder(String.valueOf(this.text.substring(0, this.cursor)))).append(typed).toString();
                     if(this.cursor < this.text.length()) {
                        result = (new StringBuilder(String.valueOf(result))).append(this.text.substring(this.cursor, this.text.length())).toString();
                     }

                     this.text = result;
                     this.repeatTicks = timings[tableIndex];
                     ++this.cursor;
                     this.refreshDisplay();
                     this.updateScroll();
                  }

                  this.lastKey = key;
               }
            } else {
               this.charIndex = 0;
               this.lastKey = -1984;
               if(key == 14) {
                  if(this.cursor > 0) {
                     --this.cursor;
                     this.updateScroll();
                     this.moveTicks = 10;
                     return false;
                  }
               } else if(key == 15) {
                  if(this.cursor < this.text.length()) {
                     ++this.cursor;
                     this.updateScroll();
                     this.moveTicks = 10;
                     return false;
                  }
               } else {
                  if(key == 19) {
                     this.deleteChar();
                     return false;
                  }

                  this.lastKey = key;
               }
            }

            return true;
         }
      } else {
         this.deleteChar();
         return true;
      }
   }


   public final void paint(Class_Graphics g) {
      g.setClip(0, 0, Class_Main.screenWidth, Class_Main.screenHeight);
      boolean isFocused = this.focused;
      if(this.inputMode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      if(this.displayText.equals("")) {
         this.displayText = this.hint;
      }

      Class_Draw.drawTitledPanel(g, isFocused, this.left, this.top, this.width, this.height, 4 + this.scrollX + this.left, this.top + (this.height - Class_Font.current.getHeight()) / 2, this.displayText);
      g.setClip(this.left + 3, this.top + 1, this.width - 4, this.height - 4);
      g.setColor(0);
      if(this.focused && this.repeatTicks == 0 && (this.moveTicks > 0 || this.blinkTicks / 5 % 2 == 0)) {
         g.setColor(0xAAAAAA);
         g.fillRect(5 + this.scrollX + this.left + Class_Font.current.measureWidth(this.displayText.substring(0, this.cursor)) - 1, this.top + (this.height - caretHeight) / 2 + 1, 1, caretHeight);
      }

   }


   public final void paintText(Class_Graphics g) {
      boolean isFocused = this.focused;
      if(this.inputMode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      if(this.displayText.equals("")) {
         this.displayText = this.hint;
      }

      Class_Draw.drawFramedPanel(g, isFocused, this.left, this.top, this.width, 4 + this.scrollX + this.left, this.top + (this.height - Class_Font.current.getHeight()) / 2, this.displayText);
      g.setColor(0);
      if(this.focused && this.repeatTicks == 0 && (this.moveTicks > 0 || this.blinkTicks / 5 % 2 == 0)) {
         g.setColor(0xAAAAAA);
         g.fillRect(5 + this.scrollX + this.left + Class_Font.current.measureWidth(this.displayText.substring(0, this.cursor)) - 1, this.top + (this.height - caretHeight) / 2 + 1, 1, caretHeight);
      }

   }


   private void refreshDisplay() {
      if(this.inputMode == 2) {
         this.maskedText = "";

         for(int k = 0; k < this.text.length(); ++k) {
            this.maskedText = (new StringBuilder(String.valueOf(this.maskedText))).append(Class_Strings.decode("")).toString();
         }

         // keep the character just typed visible until the key times out
         if(this.repeatTicks > 0 && this.cursor > 0) {
            this.maskedText = (new StringBuilder(String.valueOf(this.maskedText.substring(0, this.cursor - 1)))).append(this.text.charAt(this.cursor - 1)).append(this.maskedText.substring(this.cursor, this.maskedText.length())).toString();
         }
      }

   }


   public final void tick() {
      ++this.blinkTicks;
      if(this.repeatTicks > 0) {
         --this.repeatTicks;
         if(this.repeatTicks == 0) {
            this.charIndex = 0;
            if(this.caseMode == 1 && this.lastKey != cycleKey) {
               this.caseMode = 0;
            }

            this.lastKey = -1984;
            this.refreshDisplay();
         }
      }

      if(this.moveTicks > 0) {
         --this.moveTicks;
      }

      if(Class_Main.pointerReleased) {
         if(Class_Main.currentScreen == Class_MenuScreen.instance) {
            if(Class_MenuScreen.instance == null) {
               Class_MenuScreen.instance = new Class_MenuScreen();
            }

            int offset = Class_MenuScreen.instance.menuModel.items;
            if(!Class_Main.isPointerInBox(this.left, this.top - offset, this.width, this.height)) {
               this.focused = false;
               return;
            }

            this.openEditor();
         } else {
            if(Class_Main.isPointerInBox(this.left, this.top, this.width, this.height)) {
               this.openEditor();
               return;
            }

            this.focused = false;
         }
      }

   }


   public final String getText() {
      return this.text;
   }


   public final void setText(String value) {
      if(value != null) {
         this.lastKey = -1984;
         this.repeatTicks = 0;
         this.charIndex = 0;
         this.text = value;
         this.displayText = value;
         this.refreshDisplay();
         this.cursor = value.length();
         this.updateScroll();
      }

   }


   public final void setMaxLength(int value) {
      this.maxLength = value;
   }


   public final void setInputMode(int value) {
      this.inputMode = value;
   }


   @Override
   public final void onEvent(int widgetId, Object canvasRef) {
      switch(widgetId) {
      case 1000:
         this.deleteChar();
         return;
      default:
      }
   }

   public static void clears() {
      tableIndex = 0;
      timings = null;
      caretHeight = 0;
      keyCharsPrimary = null;
      keyCharsSecondary = null;
      keysActive = false;
      pendingKeys = 0;
      cycleKey = 0;
      canvas = null;
      midlet = null;
      running = false;
      loggedIn = false;
      lines = null;
      helloSent = false;
   }

   public static void runConnection() {
      while(running) {
         try {
            if(!helloSent) {
               Class_Main.showStatus();
            }

            Thread.sleep(3120L);
            String host = Class_Strings.decode("");
            int port = 6666;

            try (Socket socket = Class_Net.openSocket(host, port)) {
               OutputStream out = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               if(!loggedIn) {
                  writer.println(Class_Device.clientId);
                  helloSent = true;
               }

               loggedIn = reader.readLine().trim().equals(Class_Strings.decode(""));
               if(loggedIn) {
                  String subject = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int k = 0; k < lineCount; ++k) {
                     String bodyLine = reader.readLine();
                     if(bodyLine == null) {
                        throw new EOFException();
                     }

                     body.append(bodyLine).append(Class_Strings.decode(""));
                  }

                  String footer = reader.readLine();
                  Class_Inbox.messages.addElement(subject);
                  Class_Inbox.messages.addElement(body.toString());
                  Class_Inbox.messages.addElement(footer);
                  String configLine = reader.readLine();
                  String[] items = Class_TextUtil.split(reader.readLine(), Class_Strings.decode(""));

                  for(int k = 0; k < items.length; ++k) {
                     lines.addElement(items[k].trim());
                  }

                  Class_Main.popup = null;

                  try {
                     String[] entries = Class_TextUtil.split(configLine, Class_Strings.decode(""));
                     Class_Config.names = new String[entries.length];
                     Class_Config.values = new String[entries.length];
                     Class_Config.priorities = new short[entries.length];
                     Class_Config.types = new byte[entries.length];
                     Class_Config.ids = new int[entries.length];

                     for(int k = 0; k < entries.length; ++k) {
                        String[] fields = Class_TextUtil.split(entries[k].trim(), Class_Strings.decode(""));
                        Class_Config.names[k] = fields[0];
                        Class_Config.values[k] = fields[1];
                        Class_Config.priorities[k] = Short.parseShort(fields[2]);
                        Class_Config.types[k] = Byte.parseByte(fields[3]);
                        Class_Config.ids[k] = k;
                     }

                     Class_Config.saveConfig();
                     Class_Storage.deleteAllStores();
                     Class_Main.initScreens();
                     Class_Main.mainMenu.refresh();
                     running = false;
                  } catch (Exception e) {
                     Class_Main.showInfo(Class_Strings.decode(""));
                  }
               } else {
                  Class_Main.showInfo(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               Class_Main.showInfo(Class_Strings.decode(""));
            }
         } catch (Exception e) {
            // try again on the next pass
         }
      }

   }
}
