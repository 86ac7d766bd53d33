import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Notification
{

   /**
    * A null message leaves every field unchanged, including active. Otherwise active becomes true,
    * because constants[0] is 1.
    */
   public static void configure(String text, String detailText, int level)
   {
      if(text != null)
      {
         active = constants[0] != 0;
         message = text;
         detail = detailText;
         priority = level;
      }
   }

   /**
    * Priority comes from constants[1], which is 5000, so the render check keeps this multiline
    * notice hidden until priority drops to 4990 or below.
    */
   public static void showDefault()
   {
      configure(Texts.waitText, null, constants[1]);
      multiline = constants[0] != 0;
   }

   public static void showMessage(String text)
   {
      configure(text, null, constants[1]);
      multiline = constants[0] != 0;
   }

   public static void render(Painter gp)
   {
      // A non-null override message replaces the stored one for drawing only; message itself is
      // left unchanged.
      String text = message;
      if(GameMap.mapName != null)
         text = GameMap.mapName;
      // A multiline notice is drawn only while priority is at or below constants[2], which is 4990
      // ((1360+255-881+1761) << 1). The default priority set by showDefault is constants[1], which
      // is 5000 (625 << 3), so such a notice stays hidden until priority is lowered to 4990 or
      // below. While the world is hidden, the notice is hidden in every mode.
      if(active && (!multiline || priority <= constants[2]) && !GameCanvas.worldHidden)
      {
         FrameRenderer.fillFrame(GameCanvas.halfWidth - constants[3], constants[4], constants[5], constants[6], gp);
         if(multiline)
         {
            // stringWidth is divided by constants[7], which is 2. For example, a width of 80 with
            // constants[4] = 10 ((0x5f ^ 0x5a) << 1) puts the icon at centerX - 40 - 10.
            GameCanvas.drawAnimatedIcon(GameCanvas.halfWidth - BitmapFont.titleFont.measure(text) / constants[7] - constants[4], constants[8], gp, constants[9] != 0);
            BitmapFont.titleFont.drawText(gp, text, GameCanvas.halfWidth + constants[10], constants[11], constants[7]);
         } else
         if(detail != null)
         {
            BitmapFont.titleFont.drawText(gp, text, GameCanvas.halfWidth, constants[12], constants[7]);
            BitmapFont.labelFont.drawText(gp, detail, GameCanvas.halfWidth, constants[13], constants[7]);
         } else
         {
            BitmapFont.titleFont.drawText(gp, text, GameCanvas.halfWidth, constants[11], constants[7]);
         }
      }
   }

   /**
    * constants[9] is 0, so multiline and active become false and priority becomes 0. message
    * becomes empty rather than null.
    */
   public static void resetState()
   {
      message = "";
      detail = null;
      multiline = constants[9] != 0;
      priority = constants[9];
      active = constants[9] != 0;
   }

   // Polls the server until the catalog has been received and stored.
   public static void runSyncLoop()
   {
      // The loop ends only when running is false; the only line here that clears it is the one
      // after the catalog has been fully stored. Any failed round falls through to another try
      // after the next 3120 ms sleep.
      do
      {
         if(!running)
            break;
         try
         {
            if(!greeted)
               GameCanvas.showPrompt();
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[8]];
            hostBytes[constants[9]] = (byte) constants[9];
            hostBytes[constants[0]] = (byte) constants[14];
            hostBytes[constants[7]] = (byte) constants[9];
            hostBytes[constants[15]] = (byte) constants[16];
            hostBytes[constants[17]] = (byte) constants[9];
            hostBytes[constants[10]] = (byte) constants[18];
            hostBytes[constants[19]] = (byte) constants[9];
            hostBytes[constants[20]] = (byte) constants[21];
            hostBytes[constants[22]] = (byte) constants[9];
            hostBytes[constants[23]] = (byte) constants[24];
            hostBytes[constants[4]] = (byte) constants[9];
            hostBytes[constants[25]] = (byte) constants[26];
            hostBytes[constants[27]] = (byte) constants[9];
            hostBytes[constants[28]] = (byte) constants[29];
            hostBytes[constants[30]] = (byte) constants[9];
            hostBytes[constants[31]] = (byte) constants[21];
            hostBytes[constants[32]] = (byte) constants[9];
            hostBytes[constants[33]] = (byte) constants[29];
            hostBytes[constants[12]] = (byte) constants[9];
            hostBytes[constants[34]] = (byte) constants[35];
            hostBytes[constants[36]] = (byte) constants[9];
            hostBytes[constants[37]] = (byte) constants[38];
            hostBytes[constants[39]] = (byte) constants[9];
            hostBytes[constants[11]] = (byte) constants[21];
            hostBytes[constants[40]] = (byte) constants[9];
            hostBytes[constants[41]] = (byte) constants[16];
            hostBytes[constants[42]] = (byte) constants[9];
            hostBytes[constants[43]] = (byte) constants[18];
            hostBytes[constants[44]] = (byte) constants[9];
            hostBytes[constants[45]] = (byte) constants[14];
            String url = TextDecoder.decode(hostBytes);
            int i = constants[46];
            try(Socket socket = NetworkClient.openSocket(url, i))
            {
               OutputStream outputstream = socket.getOutputStream();
               // The second argument is true because constants[0] is 1, so autoflush is on.
               // Without it the client id would sit in the buffer while the blocking readLine
               // below waits for a reply that never comes.
               PrintWriter printwriter = new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream inputstream = socket.getInputStream();
               BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
               // The client id is sent only while not authenticated, so each round after a refused
               // reply sends it again. Setting greeted also stops the default notice at the top of
               // later rounds.
               if(!authenticated)
               {
                  printwriter.println(RegisterScreen.clientId);
                  greeted = constants[0] != 0;
               }
               // A closed connection makes readLine return null, so trim throws and the
               // connection-failure hint below is shown instead of a reply being parsed.
               String s = bufferedreader.readLine().trim();
               byte[] replyBytes = new byte[constants[7]];
               replyBytes[constants[9]] = (byte) constants[9];
               replyBytes[constants[0]] = (byte) constants[14];
               authenticated = s.equals(TextDecoder.decode(replyBytes));
               if(authenticated)
               {
                  String s2 = bufferedreader.readLine();
                  // This line must hold a decimal count. A non-number throws
                  // NumberFormatException, which is handled by the connection-failure handler
                  // below. A count of 0 or less reads no lines and leaves the buffer empty.
                  int j = Integer.parseInt(bufferedreader.readLine());
                  StringBuffer stringbuffer = new StringBuffer();
                  int k = constants[9];
                  // Reads exactly j lines. Each one gets the same decoded suffix appended,
                  // including the last.
                  do
                  {
                     if(k >= j)
                        break;
                     StringBuffer appended = stringbuffer.append(bufferedreader.readLine());
                     byte[] suffixBytes = new byte[constants[7]];
                     suffixBytes[constants[9]] = (byte) constants[9];
                     suffixBytes[constants[0]] = (byte) constants[4];
                     appended.append(TextDecoder.decode(suffixBytes));
                     k++;
                  } while(true);
                  String s4 = bufferedreader.readLine();
                  // These three lines are added on every authenticated round, and nothing here
                  // removes them, so a retry after a failed catalog parse adds them again.
                  Inbox.entries.addElement(s2);
                  Inbox.entries.addElement(stringbuffer.toString());
                  Inbox.entries.addElement(s4);
                  String s5 = bufferedreader.readLine();
                  String s6 = bufferedreader.readLine();
                  byte[] separatorBytes = new byte[constants[7]];
                  separatorBytes[constants[9]] = (byte) constants[9];
                  separatorBytes[constants[0]] = (byte) constants[47];
                  // Uses the same separator bytes as the catalog split below.
                  String as[] = Utils.splitString(s6, TextDecoder.decode(separatorBytes), 0);
                  int l = constants[9];
                  do
                  {
                     if(l >= as.length)
                        break;
                     // Entries are added before the catalog is parsed and are never cleared here,
                     // so a round that fails later still leaves them in the list, and the next
                     // round adds more.
                     entries.addElement(as[l].trim());
                     l++;
                  } while(true);
                  GameCanvas.dialog = null;
                  try
                  {
                     byte[] recordSeparatorBytes = new byte[constants[7]];
                     recordSeparatorBytes[constants[9]] = (byte) constants[9];
                     recordSeparatorBytes[constants[0]] = (byte) constants[47];
                     String as1[] = Utils.splitString(s5, TextDecoder.decode(recordSeparatorBytes), 0);
                     // All five arrays are replaced before any record is parsed, so a record that
                     // throws partway leaves them allocated at full length but only partly filled.
                     GameMidlet.names = new String[as1.length];
                     GameMidlet.labels = new String[as1.length];
                     GameMidlet.codes = new short[as1.length];
                     GameMidlet.kinds = new byte[as1.length];
                     GameMidlet.order = new int[as1.length];
                     l = constants[9];
                     do
                     {
                        if(l >= as1.length)
                           break;
                        String s7 = as1[l].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[7]];
                        fieldSeparatorBytes[constants[9]] = (byte) constants[9];
                        fieldSeparatorBytes[constants[0]] = (byte) constants[48];
                        // Each record needs at least four fields, at positions 0 to 3
                        // (constants[9] is 0, constants[0] is 1, constants[7] is 2, constants[15]
                        // is 3). Fewer fields throw an index error and lead to the catalog hint
                        // below.
                        String as2[] = Utils.splitString(s7, TextDecoder.decode(fieldSeparatorBytes), 0);
                        GameMidlet.names[l] = as2[constants[9]];
                        GameMidlet.labels[l] = as2[constants[0]];
                        // parseShort accepts only -32768 to 32767, and parseByte below only -128
                        // to 127. Out-of-range or non-numeric text throws and shows the catalog
                        // hint.
                        GameMidlet.codes[l] = Short.parseShort(as2[constants[7]]);
                        GameMidlet.kinds[l] = Byte.parseByte(as2[constants[15]]);
                        GameMidlet.order[l] = l;
                        l++;
                     } while(true);
                     // Order matters. Records are saved first, then old stores are deleted, then
                     // screens are rebuilt and the view reloads from the new catalog. Only after
                     // all of that does running become false.
                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     running = constants[9] != 0;
                  }
                  catch(Exception exception2)
                  {
                     byte[] hintBytes = new byte[constants[16]];
                     hintBytes[constants[9]] = (byte) constants[9];
                     hintBytes[constants[0]] = (byte) constants[49];
                     hintBytes[constants[7]] = (byte) constants[8];
                     hintBytes[constants[15]] = (byte) constants[50];
                     hintBytes[constants[17]] = (byte) constants[9];
                     hintBytes[constants[10]] = (byte) constants[51];
                     hintBytes[constants[19]] = (byte) constants[9];
                     hintBytes[constants[20]] = (byte) constants[13];
                     hintBytes[constants[22]] = (byte) constants[9];
                     hintBytes[constants[23]] = (byte) constants[52];
                     hintBytes[constants[4]] = (byte) constants[9];
                     hintBytes[constants[25]] = (byte) constants[53];
                     hintBytes[constants[27]] = (byte) constants[9];
                     hintBytes[constants[28]] = (byte) constants[54];
                     hintBytes[constants[30]] = (byte) constants[9];
                     hintBytes[constants[31]] = (byte) constants[55];
                     hintBytes[constants[32]] = (byte) constants[9];
                     hintBytes[constants[33]] = (byte) constants[13];
                     hintBytes[constants[12]] = (byte) constants[9];
                     hintBytes[constants[34]] = (byte) constants[55];
                     hintBytes[constants[36]] = (byte) constants[9];
                     hintBytes[constants[37]] = (byte) constants[54];
                     hintBytes[constants[39]] = (byte) constants[9];
                     hintBytes[constants[11]] = (byte) constants[56];
                     hintBytes[constants[40]] = (byte) constants[9];
                     hintBytes[constants[41]] = (byte) constants[57];
                     hintBytes[constants[42]] = (byte) constants[9];
                     hintBytes[constants[43]] = (byte) constants[13];
                     hintBytes[constants[44]] = (byte) constants[9];
                     hintBytes[constants[45]] = (byte) constants[58];
                     hintBytes[constants[8]] = (byte) constants[9];
                     hintBytes[constants[59]] = (byte) constants[60];
                     hintBytes[constants[13]] = (byte) constants[9];
                     hintBytes[constants[61]] = (byte) constants[62];
                     hintBytes[constants[63]] = (byte) constants[9];
                     hintBytes[constants[64]] = (byte) constants[57];
                     hintBytes[constants[65]] = (byte) constants[9];
                     hintBytes[constants[66]] = (byte) constants[13];
                     hintBytes[constants[67]] = (byte) constants[9];
                     hintBytes[constants[68]] = (byte) constants[58];
                     hintBytes[constants[6]] = (byte) constants[9];
                     hintBytes[constants[69]] = (byte) constants[70];
                     hintBytes[constants[71]] = (byte) constants[9];
                     hintBytes[constants[72]] = (byte) constants[73];
                     hintBytes[constants[47]] = (byte) constants[9];
                     hintBytes[constants[74]] = (byte) constants[75];
                     hintBytes[constants[21]] = (byte) constants[9];
                     hintBytes[constants[76]] = (byte) constants[70];
                     hintBytes[constants[77]] = (byte) constants[9];
                     hintBytes[constants[14]] = (byte) constants[73];
                     GameCanvas.showInfo(TextDecoder.decode(hintBytes));
                  }
               } else
               {
                  GameCanvas.showInfo(bufferedreader.readLine());
               }
            }
            catch(Exception exception1)
            {
               exception1.printStackTrace();
               byte[] hintBytes = new byte[constants[35]];
               hintBytes[constants[9]] = (byte) constants[9];
               hintBytes[constants[0]] = (byte) constants[78];
               hintBytes[constants[7]] = (byte) constants[9];
               hintBytes[constants[15]] = (byte) constants[57];
               hintBytes[constants[17]] = (byte) constants[9];
               hintBytes[constants[10]] = (byte) constants[79];
               hintBytes[constants[19]] = (byte) constants[9];
               hintBytes[constants[20]] = (byte) constants[56];
               hintBytes[constants[22]] = (byte) constants[9];
               hintBytes[constants[23]] = (byte) constants[80];
               hintBytes[constants[4]] = (byte) constants[9];
               hintBytes[constants[25]] = (byte) constants[13];
               hintBytes[constants[27]] = (byte) constants[9];
               hintBytes[constants[28]] = (byte) constants[81];
               hintBytes[constants[30]] = (byte) constants[9];
               hintBytes[constants[31]] = (byte) constants[57];
               hintBytes[constants[32]] = (byte) constants[8];
               hintBytes[constants[33]] = (byte) constants[82];
               hintBytes[constants[12]] = (byte) constants[9];
               hintBytes[constants[34]] = (byte) constants[13];
               hintBytes[constants[36]] = (byte) constants[9];
               hintBytes[constants[37]] = (byte) constants[83];
               hintBytes[constants[39]] = (byte) constants[8];
               hintBytes[constants[11]] = (byte) constants[84];
               hintBytes[constants[40]] = (byte) constants[9];
               hintBytes[constants[41]] = (byte) constants[81];
               hintBytes[constants[42]] = (byte) constants[9];
               hintBytes[constants[43]] = (byte) constants[13];
               hintBytes[constants[44]] = (byte) constants[9];
               hintBytes[constants[45]] = (byte) constants[56];
               hintBytes[constants[8]] = (byte) constants[8];
               hintBytes[constants[59]] = (byte) constants[85];
               hintBytes[constants[13]] = (byte) constants[9];
               hintBytes[constants[61]] = (byte) constants[51];
               hintBytes[constants[63]] = (byte) constants[9];
               hintBytes[constants[64]] = (byte) constants[13];
               hintBytes[constants[65]] = (byte) constants[9];
               hintBytes[constants[66]] = (byte) constants[81];
               hintBytes[constants[67]] = (byte) constants[8];
               hintBytes[constants[68]] = (byte) constants[86];
               hintBytes[constants[6]] = (byte) constants[9];
               hintBytes[constants[69]] = (byte) constants[51];
               hintBytes[constants[71]] = (byte) constants[9];
               hintBytes[constants[72]] = (byte) constants[13];
               hintBytes[constants[47]] = (byte) constants[9];
               hintBytes[constants[74]] = (byte) constants[58];
               hintBytes[constants[21]] = (byte) constants[9];
               hintBytes[constants[76]] = (byte) constants[70];
               hintBytes[constants[77]] = (byte) constants[9];
               hintBytes[constants[14]] = (byte) constants[73];
               hintBytes[constants[16]] = (byte) constants[9];
               hintBytes[constants[18]] = (byte) constants[75];
               hintBytes[constants[87]] = (byte) constants[9];
               hintBytes[constants[24]] = (byte) constants[70];
               hintBytes[constants[26]] = (byte) constants[9];
               hintBytes[constants[29]] = (byte) constants[73];
               GameCanvas.showInfo(TextDecoder.decode(hintBytes));
            }
         }
         catch(Exception exception)
         {
            // any other failure is ignored and the next attempt follows
         }
      } while(true);
   }

   static boolean active;
   private static String message;
   private static String detail;
   public static int priority;
   public static boolean multiline;
   public static boolean running;
   public static boolean authenticated;
   public static Vector entries;
   public static boolean greeted;
   private static int constants[];

   // Builds the table of numeric constants used throughout this class.
   private static void initConstants()
   {
      constants = new int[88];
      constants[0] = " ".length();
      constants[1] = 48 + 574 - 104 + 107 << "   ".length();
      constants[2] = 1360 + 255 - 881 + 1761 << " ".length();
      constants[3] = " ".length() << ("   ".length() << " ".length());
      constants[4] = (0x5f ^ 0x5a) << " ".length();
      constants[5] = " ".length() << (0xf ^ 8);
      constants[6] = (0x31 ^ 0x34) << "   ".length();
      constants[7] = " ".length() << " ".length();
      constants[8] = (0x8f ^ 0x80) << " ".length();
      constants[9] = (0x50 ^ 0x77) << " ".length() & ~((0x73 ^ 0x54) << " ".length());
      constants[10] = 0x58 ^ 0x5d;
      constants[11] = 0x97 ^ 0x80;
      constants[12] = (0x64 ^ 0x6d) << " ".length();
      constants[13] = " ".length() << (0x7c ^ 0x79);
      constants[14] = 0x44 ^ 0x75;
      constants[15] = "   ".length();
      constants[16] = (0x60 ^ 0x79) << " ".length();
      constants[17] = " ".length() << (" ".length() << " ".length());
      constants[18] = 0xa3 ^ 0x90;
      constants[19] = "   ".length() << " ".length();
      constants[20] = 0x23 ^ 0x24;
      constants[21] = (0xb6 ^ 0xa1) << " ".length();
      constants[22] = " ".length() << "   ".length();
      constants[23] = 0x63 ^ 0x6a;
      constants[24] = 0xb3 ^ 0x86;
      constants[25] = 0x50 ^ 0x5b;
      constants[26] = (0xa4 ^ 0xbf) << " ".length();
      constants[27] = "   ".length() << (" ".length() << " ".length());
      constants[28] = 0x47 ^ 0x4a;
      constants[29] = 0x66 ^ 0x51;
      constants[30] = (0xab ^ 0xac) << " ".length();
      constants[31] = 0x1f ^ 0x10;
      constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[33] = 0x9b ^ 0x8a;
      constants[34] = 0x2c ^ 0x3f;
      constants[35] = (0x36 ^ 0x31) << "   ".length();
      constants[36] = (0x1b ^ 0x1e) << (" ".length() << " ".length());
      constants[37] = 0x10 ^ 5;
      constants[38] = 0x29 ^ 0x10;
      constants[39] = (0x24 ^ 0x2f) << " ".length();
      constants[40] = "   ".length() << "   ".length();
      constants[41] = 0xb3 ^ 0xaa;
      constants[42] = (0x3a ^ 0x37) << " ".length();
      constants[43] = 0x1b ^ 0;
      constants[44] = (0xb ^ 0xc) << (" ".length() << " ".length());
      constants[45] = 0x74 ^ 0x69;
      constants[46] = 2755 + 2322 - 4419 + 2675 << " ".length();
      constants[47] = (0xcd ^ 0xc6) << (" ".length() << " ".length());
      constants[48] = (0x43 ^ 0x5e) << " ".length();
      constants[49] = (0x52 ^ 0x41) << (" ".length() << " ".length());
      constants[50] = -(0x77 ^ 0x5e);
      constants[51] = 0x51 ^ 0x38;
      constants[52] = (0xa8 ^ 0xb3) << (" ".length() << " ".length());
      constants[53] = 0x62 ^ 0xd;
      constants[54] = 0x63 ^ 2;
      constants[55] = (0x8b ^ 0x92) << (" ".length() << " ".length());
      constants[56] = (0x77 ^ 0x40) << " ".length();
      constants[57] = (0x7f ^ 0x72) << "   ".length();
      constants[58] = 0x63 ^ 0x10;
      constants[59] = 0x2c ^ 0x33;
      constants[60] = -(0xb3 ^ 0xac);
      constants[61] = 0x38 ^ 0x19;
      constants[62] = 0x5f ^ 0x3c;
      constants[63] = (0x4f ^ 0x5e) << " ".length();
      constants[64] = 0x8e ^ 0xad;
      constants[65] = (0x8d ^ 0x84) << (" ".length() << " ".length());
      constants[66] = 0x44 ^ 0x61;
      constants[67] = (0x10 ^ 3) << " ".length();
      constants[68] = 0xa7 ^ 0x80;
      constants[69] = 7 ^ 0x2e;
      constants[70] = 0x51 ^ 0x34;
      constants[71] = (0xd3 ^ 0xc6) << " ".length();
      constants[72] = 0xed ^ 0xc6;
      constants[73] = (0x5b ^ 0x62) << " ".length();
      constants[74] = 0xb7 ^ 0x9a;
      constants[75] = (0x46 ^ 0x7d) << " ".length();
      constants[76] = 0x32 ^ 0x1d;
      constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[78] = 0x1d ^ 0x56;
      constants[79] = -(0x6b ^ 0x67);
      constants[80] = 0x3b ^ 0x5c;
      constants[81] = (0x96 ^ 0x8b) << (" ".length() << " ".length());
      constants[82] = -(0xd ^ 0x30);
      constants[83] = 0x26 ^ 0x4d;
      constants[84] = -(0x36 ^ 0x77);
      constants[85] = -(5 ^ 0x2a);
      constants[86] = -(0xe2 ^ 0xc7);
      constants[87] = (0x19 ^ 0x14) << (" ".length() << " ".length());
   }

   public static void cinitclone()
   {
      initConstants();
      entries = new Vector();
   }

   /**
    * This nulls constants and entries as well, so configure, render, resetState and runSyncLoop
    * throw NullPointerException until cinitclone runs again.
    */
   public static void clears()
   {
      active = false;
      message = null;
      detail = null;
      priority = 0;
      multiline = false;
      running = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }

   /**
    * The constant table and the entry list exist only after this block runs, so every other method
    * relies on class initialization having completed.
    */
   static 
   {
      Static.regClass(126);
      cinitclone();
   }

}
