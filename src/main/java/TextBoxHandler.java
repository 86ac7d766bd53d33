import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * Handles the input box's commands and runs the static polling loop that loads the question set
 * from the server.
 */
public final class TextBoxHandler implements CommandListener {
   private TextInput textInput;
   private final TextBox inputBox;
   public static boolean running;
   public static boolean authorized;
   public static Vector messageQueue;
   public static boolean greeted;
   /**
    * Filled by initConstants and set to null by clears. Any use of this class after clears and
    * before cinitclone throws a NullPointerException.
    */
   private static int[] constants;

   static {
      Static.regClass(29);
      // Builds the constants table before the queue is created, and restores both after clears.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messageQueue = new Vector();
   }

   TextBoxHandler(TextInput textInput, TextBox inputBox) {
      this.textInput = textInput;
      this.inputBox = inputBox;
   }

   @Override
   public final void commandAction(Command cmd, Displayable trash) {
      // Only the confirm label copies the typed text. Any other command still falls through and
      // returns to the canvas.
      if (cmd.getLabel().equals(Texts.okLabel)) {
         this.textInput.setText(inputBox.getString());
      }

      Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
      // constants[0] is " ".length(), which is 1, so this is always true.
      TextInput.canvas.setFullScreenMode(constants[0] != 0);
      this.textInput.visible = constants[0] != 0; // true
   }

   /**
    * Each pass waits about 3.1 seconds, connects, and reads one response. Only a fully parsed
    * question list sets running to false and ends the loop. Connection and parse failures raise an
    * alert and try again on the next pass.
    */
   public static void syncLoop() {
      try {
         while (running) {
            try {
               // Until hello has been sent once, the initial screen is shown again on every pass.
               if (!greeted) {
                  GameCanvas.showPrompt();
               }

               Thread.sleep(3120L);
               byte[] addressBytes = new byte[constants[1]];
               addressBytes[constants[2]] = (byte) constants[2];
               addressBytes[constants[0]] = (byte) constants[3];
               addressBytes[constants[4]] = (byte) constants[2];
               addressBytes[constants[5]] = (byte) constants[6];
               addressBytes[constants[7]] = (byte) constants[2];
               addressBytes[constants[8]] = (byte) constants[9];
               addressBytes[constants[10]] = (byte) constants[2];
               addressBytes[constants[11]] = (byte) constants[12];
               addressBytes[constants[13]] = (byte) constants[2];
               addressBytes[constants[14]] = (byte) constants[15];
               addressBytes[constants[16]] = (byte) constants[2];
               addressBytes[constants[17]] = (byte) constants[18];
               addressBytes[constants[19]] = (byte) constants[2];
               addressBytes[constants[20]] = (byte) constants[21];
               addressBytes[constants[22]] = (byte) constants[2];
               addressBytes[constants[23]] = (byte) constants[12];
               addressBytes[constants[24]] = (byte) constants[2];
               addressBytes[constants[25]] = (byte) constants[21];
               addressBytes[constants[26]] = (byte) constants[2];
               addressBytes[constants[27]] = (byte) constants[28];
               addressBytes[constants[29]] = (byte) constants[2];
               addressBytes[constants[30]] = (byte) constants[31];
               addressBytes[constants[32]] = (byte) constants[2];
               addressBytes[constants[33]] = (byte) constants[12];
               addressBytes[constants[34]] = (byte) constants[2];
               addressBytes[constants[35]] = (byte) constants[6];
               addressBytes[constants[36]] = (byte) constants[2];
               addressBytes[constants[37]] = (byte) constants[9];
               addressBytes[constants[38]] = (byte) constants[2];
               addressBytes[constants[39]] = (byte) constants[3];
               // The address is rebuilt and decoded on every pass instead of being kept between
               // passes.
               String address = TextDecoder.decode(addressBytes);
               int port = constants[40];

               try {
                  Throwable failure = null;

                  try {
                     Socket sock = NetworkClient.openSocket(address, port);

                     try {
                        OutputStream sockOut = sock.getOutputStream();
                        PrintWriter console = new PrintWriter(new OutputStreamWriter(sockOut, StandardCharsets.UTF_8), constants[0] != 0); // autoflush = true
                        InputStream messageStream = sock.getInputStream();
                        BufferedReader bufferedConsole = new BufferedReader(new InputStreamReader(messageStream, StandardCharsets.UTF_8));
                        // Hello is sent only while unauthorized. An authorized client skips it and
                        // reads the status line straight away.
                        if (!authorized) {
                           console.println(RegisterScreen.clientId);
                           greeted = constants[0] != 0;
                        }

                        // readLine returns null at end of stream, so trim then throws. The outer
                        // handler catches that and shows the connection alert.
                        String status = bufferedConsole.readLine().trim();
                        byte[] statusBytes = new byte[constants[4]];
                        statusBytes[constants[2]] = (byte) constants[2];
                        statusBytes[constants[0]] = (byte) constants[3];
                        // Any other status line leaves authorized false. The branch below then
                        // shows the server's next line as the alert.
                        authorized = status.equals(TextDecoder.decode(statusBytes));
                        if (authorized) {
                           // The read order must match the server's line order: header, count,
                           // count body lines, footer, question list, queued messages.
                           String header = bufferedConsole.readLine();
                           String questionCount = bufferedConsole.readLine();
                           // This parse sits outside the inner try, so a non-numeric count raises
                           // the connection alert, not the parse alert. A zero or negative count
                           // leaves the body empty.
                           int count = Integer.parseInt(questionCount);
                           StringBuffer builder = new StringBuffer();

                           // joins the following lines with a decoded separator
                           for (int i = constants[2]; i < count; i++) {
                              // The separator follows every line, including the last, so a
                              // non-empty body always ends with it.
                              StringBuffer appended = builder.append(bufferedConsole.readLine());
                              byte[] joinBytes = new byte[constants[4]];
                              joinBytes[constants[2]] = (byte) constants[2];
                              joinBytes[constants[0]] = (byte) constants[16];
                              appended.append(TextDecoder.decode(joinBytes));
                           }

                           String footer = bufferedConsole.readLine();
                           // These three entries are appended on every authorized pass and never
                           // cleared here, so a retry after a parse error adds a second set.
                           Inbox.entries.addElement(header);
                           Inbox.entries.addElement(builder.toString());
                           Inbox.entries.addElement(footer);
                           String questionList = bufferedConsole.readLine();
                           String queuedMessages = bufferedConsole.readLine();
                           byte[] separatorBytes = new byte[constants[4]];
                           separatorBytes[constants[2]] = (byte) constants[2];
                           separatorBytes[constants[0]] = (byte) constants[41];
                           String[] serverResponses = Utils.splitString(queuedMessages, TextDecoder.decode(separatorBytes), 0);

                           for (int currentResponse = constants[2]; currentResponse < serverResponses.length; currentResponse++) {
                              // Queued messages are trimmed and accumulate across passes.
                              messageQueue.addElement(serverResponses[currentResponse].trim());
                           }

                           GameCanvas.dialog = null;

                           try {
                              byte[] entrySeparatorBytes = new byte[constants[4]];
                              entrySeparatorBytes[constants[2]] = (byte) constants[2];
                              entrySeparatorBytes[constants[0]] = (byte) constants[41];
                              String[] entries = Utils.splitString(questionList, TextDecoder.decode(entrySeparatorBytes), 0);
                              // The arrays are replaced before any entry is parsed. If a later
                              // entry fails, they stay at the new length with only the earlier
                              // slots filled.
                              GameMidlet.names = new String[entries.length];
                              GameMidlet.labels = new String[entries.length];
                              GameMidlet.codes = new short[entries.length];
                              GameMidlet.kinds = new byte[entries.length];
                              GameMidlet.order = new int[entries.length];

                              for (int index = constants[2]; index < entries.length; index++) {
                                 String questionMessage = entries[index].trim();
                                 byte[] fieldSeparatorBytes = new byte[constants[4]];
                                 fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                 fieldSeparatorBytes[constants[0]] = (byte) constants[42];
                                 // An entry needs at least four fields, read at indexes 0, 1, 2
                                 // and 3 (constants[2], [0], [4], [5]). Fewer fields throw an
                                 // index error, which is caught below.
                                 String[] fields = Utils.splitString(questionMessage, TextDecoder.decode(fieldSeparatorBytes), 0);
                                 GameMidlet.names[index] = fields[constants[2]];
                                 GameMidlet.labels[index] = fields[constants[0]];
                                 // This must fit a short (-32768..32767) and the next field a byte
                                 // (-128..127). Out-of-range text throws a NumberFormatException,
                                 // which leads to the parse alert.
                                 GameMidlet.codes[index] = Short.parseShort(fields[constants[4]]);
                                 GameMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                                 // Default order is the identity: with three entries this is 0, 1,
                                 // 2.
                                 GameMidlet.order[index] = index;
                              }

                              // This runs only after every array slot is filled, so it never sees
                              // a partly parsed set.
                              GameMidlet.saveRecords();
                              RecordStorage.deleteAllStores();
                              GameCanvas.reloadScreens();
                              GameCanvas.menuScreen.show();
                              // constants[2] is 0 (x & ~x with x = 46), so this stops the loop
                              // after a successful load.
                              running = constants[2] != 0;
                           } catch (Exception parseError) {
                              // running stays true, so the next pass reconnects and reads the
                              // whole response again.
                              byte[] errorBytes = new byte[constants[6]];
                              errorBytes[constants[2]] = (byte) constants[2];
                              errorBytes[constants[0]] = (byte) constants[43];
                              errorBytes[constants[4]] = (byte) constants[1];
                              errorBytes[constants[5]] = (byte) constants[44];
                              errorBytes[constants[7]] = (byte) constants[2];
                              errorBytes[constants[8]] = (byte) constants[45];
                              errorBytes[constants[10]] = (byte) constants[2];
                              errorBytes[constants[11]] = (byte) constants[46];
                              errorBytes[constants[13]] = (byte) constants[2];
                              errorBytes[constants[14]] = (byte) constants[47];
                              errorBytes[constants[16]] = (byte) constants[2];
                              errorBytes[constants[17]] = (byte) constants[48];
                              errorBytes[constants[19]] = (byte) constants[2];
                              errorBytes[constants[20]] = (byte) constants[49];
                              errorBytes[constants[22]] = (byte) constants[2];
                              errorBytes[constants[23]] = (byte) constants[50];
                              errorBytes[constants[24]] = (byte) constants[2];
                              errorBytes[constants[25]] = (byte) constants[46];
                              errorBytes[constants[26]] = (byte) constants[2];
                              errorBytes[constants[27]] = (byte) constants[50];
                              errorBytes[constants[29]] = (byte) constants[2];
                              errorBytes[constants[30]] = (byte) constants[49];
                              errorBytes[constants[32]] = (byte) constants[2];
                              errorBytes[constants[33]] = (byte) constants[51];
                              errorBytes[constants[34]] = (byte) constants[2];
                              errorBytes[constants[35]] = (byte) constants[52];
                              errorBytes[constants[36]] = (byte) constants[2];
                              errorBytes[constants[37]] = (byte) constants[46];
                              errorBytes[constants[38]] = (byte) constants[2];
                              errorBytes[constants[39]] = (byte) constants[53];
                              errorBytes[constants[1]] = (byte) constants[2];
                              errorBytes[constants[54]] = (byte) constants[55];
                              errorBytes[constants[46]] = (byte) constants[2];
                              errorBytes[constants[56]] = (byte) constants[57];
                              errorBytes[constants[58]] = (byte) constants[2];
                              errorBytes[constants[59]] = (byte) constants[52];
                              errorBytes[constants[60]] = (byte) constants[2];
                              errorBytes[constants[61]] = (byte) constants[46];
                              errorBytes[constants[62]] = (byte) constants[2];
                              errorBytes[constants[63]] = (byte) constants[53];
                              errorBytes[constants[64]] = (byte) constants[2];
                              errorBytes[constants[65]] = (byte) constants[66];
                              errorBytes[constants[67]] = (byte) constants[2];
                              errorBytes[constants[68]] = (byte) constants[69];
                              errorBytes[constants[41]] = (byte) constants[2];
                              errorBytes[constants[70]] = (byte) constants[71];
                              errorBytes[constants[12]] = (byte) constants[2];
                              errorBytes[constants[72]] = (byte) constants[66];
                              errorBytes[constants[73]] = (byte) constants[2];
                              errorBytes[constants[3]] = (byte) constants[69];
                              GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                           }
                        } else {
                           GameCanvas.showInfo(bufferedConsole.readLine());
                        }
                     } catch (Throwable bodyError) {
                        // This repeats what try-with-resources does: the socket is closed on
                        // failure and the original throwable is rethrown.
                        failure = bodyError;
                        if (sock != null) {
                           sock.close();
                        }

                        // This rethrow is caught again at the handler just below as closeError.
                        // There failure and closeError are the same object.
                        throw failure;
                     }

                     if (sock != null) {
                        sock.close();
                     }
                  } catch (Throwable closeError) {
                     // This guard skips self-suppression, which would make addSuppressed throw
                     // IllegalArgumentException. A close error with no earlier failure becomes the
                     // failure itself.
                     if (failure == null) {
                        failure = closeError;
                     } else if (failure != closeError) {
                        failure.addSuppressed(closeError);
                     }

                     throw failure;
                  }
               } catch (Exception e) {
                  // Only Exception is caught here. An Error passes through to the outermost
                  // handler and ends the loop.
                  e.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[28]];
                  connectErrorBytes[constants[2]] = (byte) constants[2];
                  connectErrorBytes[constants[0]] = (byte) constants[74];
                  connectErrorBytes[constants[4]] = (byte) constants[2];
                  connectErrorBytes[constants[5]] = (byte) constants[52];
                  connectErrorBytes[constants[7]] = (byte) constants[2];
                  connectErrorBytes[constants[8]] = (byte) constants[75];
                  connectErrorBytes[constants[10]] = (byte) constants[2];
                  connectErrorBytes[constants[11]] = (byte) constants[51];
                  connectErrorBytes[constants[13]] = (byte) constants[2];
                  connectErrorBytes[constants[14]] = (byte) constants[76];
                  connectErrorBytes[constants[16]] = (byte) constants[2];
                  connectErrorBytes[constants[17]] = (byte) constants[46];
                  connectErrorBytes[constants[19]] = (byte) constants[2];
                  connectErrorBytes[constants[20]] = (byte) constants[77];
                  connectErrorBytes[constants[22]] = (byte) constants[2];
                  connectErrorBytes[constants[23]] = (byte) constants[52];
                  connectErrorBytes[constants[24]] = (byte) constants[1];
                  connectErrorBytes[constants[25]] = (byte) constants[78];
                  connectErrorBytes[constants[26]] = (byte) constants[2];
                  connectErrorBytes[constants[27]] = (byte) constants[46];
                  connectErrorBytes[constants[29]] = (byte) constants[2];
                  connectErrorBytes[constants[30]] = (byte) constants[79];
                  connectErrorBytes[constants[32]] = (byte) constants[1];
                  connectErrorBytes[constants[33]] = (byte) constants[80];
                  connectErrorBytes[constants[34]] = (byte) constants[2];
                  connectErrorBytes[constants[35]] = (byte) constants[77];
                  connectErrorBytes[constants[36]] = (byte) constants[2];
                  connectErrorBytes[constants[37]] = (byte) constants[46];
                  connectErrorBytes[constants[38]] = (byte) constants[2];
                  connectErrorBytes[constants[39]] = (byte) constants[51];
                  connectErrorBytes[constants[1]] = (byte) constants[1];
                  connectErrorBytes[constants[54]] = (byte) constants[81];
                  connectErrorBytes[constants[46]] = (byte) constants[2];
                  connectErrorBytes[constants[56]] = (byte) constants[45];
                  connectErrorBytes[constants[58]] = (byte) constants[2];
                  connectErrorBytes[constants[59]] = (byte) constants[46];
                  connectErrorBytes[constants[60]] = (byte) constants[2];
                  connectErrorBytes[constants[61]] = (byte) constants[77];
                  connectErrorBytes[constants[62]] = (byte) constants[1];
                  connectErrorBytes[constants[63]] = (byte) constants[82];
                  connectErrorBytes[constants[64]] = (byte) constants[2];
                  connectErrorBytes[constants[65]] = (byte) constants[45];
                  connectErrorBytes[constants[67]] = (byte) constants[2];
                  connectErrorBytes[constants[68]] = (byte) constants[46];
                  connectErrorBytes[constants[41]] = (byte) constants[2];
                  connectErrorBytes[constants[70]] = (byte) constants[53];
                  connectErrorBytes[constants[12]] = (byte) constants[2];
                  connectErrorBytes[constants[72]] = (byte) constants[66];
                  connectErrorBytes[constants[73]] = (byte) constants[2];
                  connectErrorBytes[constants[3]] = (byte) constants[69];
                  connectErrorBytes[constants[6]] = (byte) constants[2];
                  connectErrorBytes[constants[9]] = (byte) constants[71];
                  connectErrorBytes[constants[83]] = (byte) constants[2];
                  connectErrorBytes[constants[15]] = (byte) constants[66];
                  connectErrorBytes[constants[18]] = (byte) constants[2];
                  connectErrorBytes[constants[21]] = (byte) constants[69];
                  // An exception thrown by the alert itself, or an interrupt during sleep, reaches
                  // the empty handler below. The loop then continues.
                  GameCanvas.showInfo(TextDecoder.decode(connectErrorBytes));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable undeclared$) {
         // rethrow$ always throws and never returns. The throw keyword only satisfies the
         // compiler's reachability check.
         throw rethrow$(undeclared$);
      }
   }

   private static void initConstants() {
      // Indexes used in syncLoop go up to 83, so the table must hold exactly 84 entries or more.
      constants = new int[84];
      constants[0] = " ".length();
      constants[1] = (0xce ^ 0xc1) << " ".length();
      constants[2] = (0x10 ^ 7) << " ".length() & ~((0x72 ^ 0x65) << " ".length());
      constants[3] = 0x78 ^ 0x49;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x45 ^ 0x5c) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x3d ^ 0x38;
      constants[9] = 0xf3 ^ 0xc0;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x54 ^ 0x53;
      constants[12] = (0x52 ^ 0x45) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x6a ^ 0x63;
      constants[15] = 0x28 ^ 0x1d;
      constants[16] = (0x14 ^ 0x11) << " ".length();
      constants[17] = 0x63 ^ 0x68;
      constants[18] = (0x6c ^ 0x77) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0xa5 ^ 0xa8;
      constants[21] = 0x3a ^ 0xd;
      constants[22] = (0x97 ^ 0x90) << " ".length();
      constants[23] = 7 ^ 8;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x3b ^ 0x2a;
      constants[26] = (6 ^ 0xf) << " ".length();
      constants[27] = 0x81 ^ 0x92;
      constants[28] = (0x8e ^ 0x89) << "   ".length();
      constants[29] = (0xb8 ^ 0xbd) << (" ".length() << " ".length());
      constants[30] = 0xb3 ^ 0xa6;
      constants[31] = 0x3a ^ 3;
      constants[32] = (0x5c ^ 0x57) << " ".length();
      constants[33] = 0xb0 ^ 0xa7;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x39 ^ 0x20;
      constants[36] = (0x92 ^ 0x9f) << " ".length();
      constants[37] = 0x4f ^ 0x54;
      constants[38] = (0x8b ^ 0x8c) << (" ".length() << " ".length());
      constants[39] = 0x76 ^ 0x6b;
      // Addition binds tighter than the shift, so the whole sum is doubled, not only the last
      // term.
      constants[40] = 1190 + 564 - -375 + 1204 << " ".length();
      constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
      constants[42] = (0x63 ^ 0x7e) << " ".length();
      constants[43] = (0x79 ^ 0x6a) << (" ".length() << " ".length());
      constants[44] = -(0x51 ^ 0x78);
      constants[45] = 0x20 ^ 0x49;
      constants[46] = " ".length() << (0x54 ^ 0x51);
      constants[47] = (0x8e ^ 0x95) << (" ".length() << " ".length());
      constants[48] = 0xd6 ^ 0xb9;
      constants[49] = 0xe3 ^ 0x82;
      constants[50] = (0x96 ^ 0x8f) << (" ".length() << " ".length());
      constants[51] = (0x3a ^ 0xd) << " ".length();
      constants[52] = (0x1c ^ 0x11) << "   ".length();
      constants[53] = 0x24 ^ 0x57;
      constants[54] = 0x39 ^ 0x26;
      constants[55] = -(0x17 ^ 8);
      constants[56] = 0x5a ^ 0x7b;
      constants[57] = 2 ^ 0x61;
      constants[58] = (0x47 ^ 0x56) << " ".length();
      constants[59] = 0x1e ^ 0x3d;
      constants[60] = (0x5b ^ 0x52) << (" ".length() << " ".length());
      constants[61] = 0x90 ^ 0xb5;
      constants[62] = (0x44 ^ 0x57) << " ".length();
      constants[63] = 0x98 ^ 0xbf;
      constants[64] = (0x58 ^ 0x5d) << "   ".length();
      constants[65] = 0x53 ^ 0x7a;
      constants[66] = 0x68 ^ 0xd;
      constants[67] = (0x24 ^ 0x31) << " ".length();
      constants[68] = 0x6f ^ 0x44;
      constants[69] = (0x40 ^ 0x79) << " ".length();
      constants[70] = 0x40 ^ 0x6d;
      constants[71] = (0xaa ^ 0x91) << " ".length();
      constants[72] = 0xbd ^ 0x92;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x11 ^ 0x5a;
      constants[75] = -(0x9c ^ 0x90);
      constants[76] = 0x3a ^ 0x5d;
      constants[77] = (0x9a ^ 0x87) << (" ".length() << " ".length());
      constants[78] = -(0xad ^ 0x90);
      constants[79] = 0x48 ^ 0x23;
      constants[80] = -(0x15 ^ 0x54);
      constants[81] = -(0x74 ^ 0x5b);
      constants[82] = -(0x4e ^ 0x6b);
      constants[83] = (0xd ^ 0) << (" ".length() << " ".length());
   }

   /**
    * After this, messageQueue and constants are null. syncLoop and commandAction fail with
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      TextBoxHandler.running = false;
      TextBoxHandler.authorized = false;
      TextBoxHandler.messageQueue = null;
      TextBoxHandler.greeted = false;
      constants = null;
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown unchanged and unwrapped, even
      // when it is a checked exception.
      throw (T) thrown;
   }
}
