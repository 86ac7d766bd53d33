import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class Entry {
   public short id;
   public int mode;
   public short[] codes;
   public String[] title;
   public String[] description;
   public String[] tags;
   public short priority;
   public static boolean running;
   public static boolean connected;
   public static Vector messages;
   public static boolean sent;
   private static int[] constants;

   public Entry(short id, byte mode, String titleText, String descriptionText, String[] tags, short[] codes, short priority) {
      this.id = id;
      this.mode = mode;
      this.title = BitmapFont.italicFont.splitLines(titleText, constants[0]);
      this.description = BitmapFont.titleFont.splitLines(descriptionText, constants[0]);
      this.tags = tags;
      this.codes = codes;
      this.priority = priority;
   }

   public static void pollServer() {
      while (running) {
         try {
            if (!sent) {
               GameCanvas.showPrompt();
            }

            Thread.sleep(3120L);
            // Strings are kept as encoded byte arrays and decoded at runtime.
            byte[] addressBytes = new byte[constants[1]];
            addressBytes[constants[2]] = (byte) constants[2];
            addressBytes[constants[3]] = (byte) constants[4];
            addressBytes[constants[5]] = (byte) constants[2];
            addressBytes[constants[6]] = (byte) constants[7];
            addressBytes[constants[8]] = (byte) constants[2];
            addressBytes[constants[9]] = (byte) constants[10];
            addressBytes[constants[11]] = (byte) constants[2];
            addressBytes[constants[12]] = (byte) constants[13];
            addressBytes[constants[14]] = (byte) constants[2];
            addressBytes[constants[15]] = (byte) constants[16];
            addressBytes[constants[17]] = (byte) constants[2];
            addressBytes[constants[18]] = (byte) constants[19];
            addressBytes[constants[20]] = (byte) constants[2];
            addressBytes[constants[21]] = (byte) constants[22];
            addressBytes[constants[23]] = (byte) constants[2];
            addressBytes[constants[24]] = (byte) constants[13];
            addressBytes[constants[25]] = (byte) constants[2];
            addressBytes[constants[26]] = (byte) constants[22];
            addressBytes[constants[27]] = (byte) constants[2];
            addressBytes[constants[28]] = (byte) constants[29];
            addressBytes[constants[30]] = (byte) constants[2];
            addressBytes[constants[31]] = (byte) constants[32];
            addressBytes[constants[33]] = (byte) constants[2];
            addressBytes[constants[34]] = (byte) constants[13];
            addressBytes[constants[35]] = (byte) constants[2];
            addressBytes[constants[36]] = (byte) constants[7];
            addressBytes[constants[37]] = (byte) constants[2];
            addressBytes[constants[38]] = (byte) constants[10];
            addressBytes[constants[39]] = (byte) constants[2];
            addressBytes[constants[40]] = (byte) constants[4];
            String address = TextDecoder.decode(addressBytes);
            int port = constants[41];

            try {
               try (Socket socket = NetworkClient.openSocket(address, port)) {
                  OutputStream out = socket.getOutputStream();
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0
                  );
                  InputStream in = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                  if (!connected) {
                     writer.println(RegisterScreen.clientId);
                     sent = constants[3] != 0;
                  }

                  String status = reader.readLine().trim();
                  byte[] statusBytes = new byte[constants[5]];
                  statusBytes[constants[2]] = (byte) constants[2];
                  statusBytes[constants[3]] = (byte) constants[4];
                  connected = status.equals(TextDecoder.decode(statusBytes));
                  if (connected) {
                     String heading = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     for (int line = constants[2]; line < lineCount; line++) {
                        String bodyLine = reader.readLine();
                        if (bodyLine == null) {
                           throw new EOFException();
                        }

                        StringBuffer appended = body.append(bodyLine);
                        byte[] separatorBytes = new byte[constants[5]];
                        separatorBytes[constants[2]] = (byte) constants[2];
                        separatorBytes[constants[3]] = (byte) constants[17];
                        appended.append(TextDecoder.decode(separatorBytes));
                     }

                     String footer = reader.readLine();
                     Inbox.entries.addElement(heading);
                     Inbox.entries.addElement(body.toString());
                     Inbox.entries.addElement(footer);
                     String recordData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] listDelimiter = new byte[constants[5]];
                     listDelimiter[constants[2]] = (byte) constants[2];
                     listDelimiter[constants[3]] = (byte) constants[42];
                     String[] messageParts = Utils.splitString(messageData, TextDecoder.decode(listDelimiter), 0);

                     for (int index = constants[2]; index < messageParts.length; index++) {
                        messages.addElement(messageParts[index].trim());
                     }

                     GameCanvas.dialog = null;

                     try {
                        byte[] recordDelimiter = new byte[constants[5]];
                        recordDelimiter[constants[2]] = (byte) constants[2];
                        recordDelimiter[constants[3]] = (byte) constants[42];
                        String[] records = Utils.splitString(recordData, TextDecoder.decode(recordDelimiter), 0);
                        String[] names = new String[records.length];
                        String[] labels = new String[records.length];
                        short[] recordCodes = new short[records.length];
                        byte[] kinds = new byte[records.length];
                        int[] indices = new int[records.length];

                        for (int index = constants[2]; index < records.length; index++) {
                           String record = records[index].trim();
                           byte[] fieldDelimiter = new byte[constants[5]];
                           fieldDelimiter[constants[2]] = (byte) constants[2];
                           fieldDelimiter[constants[3]] = (byte) constants[43];
                           String[] fields = Utils.splitString(record, TextDecoder.decode(fieldDelimiter), 0);
                           names[index] = fields[constants[2]];
                           labels[index] = fields[constants[3]];
                           recordCodes[index] = Short.parseShort(fields[constants[5]]);
                           kinds[index] = Byte.parseByte(fields[constants[6]]);
                           indices[index] = index;
                        }

                        GameMidlet.names = names;
                        GameMidlet.labels = labels;
                        GameMidlet.codes = recordCodes;
                        GameMidlet.kinds = kinds;
                        GameMidlet.order = indices;
                        GameMidlet.saveRecords();
                        RecordStorage.deleteAllStores();
                        GameCanvas.reloadScreens();
                        GameCanvas.menuScreen.show();
                        running = constants[2] != 0;
                     } catch (Exception parseError) {
                        byte[] failureBytes = new byte[constants[7]];
                        failureBytes[constants[2]] = (byte) constants[2];
                        failureBytes[constants[3]] = (byte) constants[44];
                        failureBytes[constants[5]] = (byte) constants[1];
                        failureBytes[constants[6]] = (byte) constants[45];
                        failureBytes[constants[8]] = (byte) constants[2];
                        failureBytes[constants[9]] = (byte) constants[46];
                        failureBytes[constants[11]] = (byte) constants[2];
                        failureBytes[constants[12]] = (byte) constants[47];
                        failureBytes[constants[14]] = (byte) constants[2];
                        failureBytes[constants[15]] = (byte) constants[48];
                        failureBytes[constants[17]] = (byte) constants[2];
                        failureBytes[constants[18]] = (byte) constants[49];
                        failureBytes[constants[20]] = (byte) constants[2];
                        failureBytes[constants[21]] = (byte) constants[50];
                        failureBytes[constants[23]] = (byte) constants[2];
                        failureBytes[constants[24]] = (byte) constants[51];
                        failureBytes[constants[25]] = (byte) constants[2];
                        failureBytes[constants[26]] = (byte) constants[47];
                        failureBytes[constants[27]] = (byte) constants[2];
                        failureBytes[constants[28]] = (byte) constants[51];
                        failureBytes[constants[30]] = (byte) constants[2];
                        failureBytes[constants[31]] = (byte) constants[50];
                        failureBytes[constants[33]] = (byte) constants[2];
                        failureBytes[constants[34]] = (byte) constants[52];
                        failureBytes[constants[35]] = (byte) constants[2];
                        failureBytes[constants[36]] = (byte) constants[53];
                        failureBytes[constants[37]] = (byte) constants[2];
                        failureBytes[constants[38]] = (byte) constants[47];
                        failureBytes[constants[39]] = (byte) constants[2];
                        failureBytes[constants[40]] = (byte) constants[54];
                        failureBytes[constants[1]] = (byte) constants[2];
                        failureBytes[constants[55]] = (byte) constants[56];
                        failureBytes[constants[47]] = (byte) constants[2];
                        failureBytes[constants[57]] = (byte) constants[58];
                        failureBytes[constants[59]] = (byte) constants[2];
                        failureBytes[constants[60]] = (byte) constants[53];
                        failureBytes[constants[61]] = (byte) constants[2];
                        failureBytes[constants[62]] = (byte) constants[47];
                        failureBytes[constants[63]] = (byte) constants[2];
                        failureBytes[constants[64]] = (byte) constants[54];
                        failureBytes[constants[65]] = (byte) constants[2];
                        failureBytes[constants[66]] = (byte) constants[67];
                        failureBytes[constants[68]] = (byte) constants[2];
                        failureBytes[constants[69]] = (byte) constants[70];
                        failureBytes[constants[42]] = (byte) constants[2];
                        failureBytes[constants[71]] = (byte) constants[72];
                        failureBytes[constants[13]] = (byte) constants[2];
                        failureBytes[constants[73]] = (byte) constants[67];
                        failureBytes[constants[74]] = (byte) constants[2];
                        failureBytes[constants[4]] = (byte) constants[70];
                        GameCanvas.showInfo(TextDecoder.decode(failureBytes));
                     }
                  } else {
                     GameCanvas.showInfo(reader.readLine());
                  }
               }
            } catch (Exception error) {
               error.printStackTrace();
               byte[] errorBytes = new byte[constants[29]];
               errorBytes[constants[2]] = (byte) constants[2];
               errorBytes[constants[3]] = (byte) constants[75];
               errorBytes[constants[5]] = (byte) constants[2];
               errorBytes[constants[6]] = (byte) constants[53];
               errorBytes[constants[8]] = (byte) constants[2];
               errorBytes[constants[9]] = (byte) constants[76];
               errorBytes[constants[11]] = (byte) constants[2];
               errorBytes[constants[12]] = (byte) constants[52];
               errorBytes[constants[14]] = (byte) constants[2];
               errorBytes[constants[15]] = (byte) constants[77];
               errorBytes[constants[17]] = (byte) constants[2];
               errorBytes[constants[18]] = (byte) constants[47];
               errorBytes[constants[20]] = (byte) constants[2];
               errorBytes[constants[21]] = (byte) constants[78];
               errorBytes[constants[23]] = (byte) constants[2];
               errorBytes[constants[24]] = (byte) constants[53];
               errorBytes[constants[25]] = (byte) constants[1];
               errorBytes[constants[26]] = (byte) constants[79];
               errorBytes[constants[27]] = (byte) constants[2];
               errorBytes[constants[28]] = (byte) constants[47];
               errorBytes[constants[30]] = (byte) constants[2];
               errorBytes[constants[31]] = (byte) constants[80];
               errorBytes[constants[33]] = (byte) constants[1];
               errorBytes[constants[34]] = (byte) constants[81];
               errorBytes[constants[35]] = (byte) constants[2];
               errorBytes[constants[36]] = (byte) constants[78];
               errorBytes[constants[37]] = (byte) constants[2];
               errorBytes[constants[38]] = (byte) constants[47];
               errorBytes[constants[39]] = (byte) constants[2];
               errorBytes[constants[40]] = (byte) constants[52];
               errorBytes[constants[1]] = (byte) constants[1];
               errorBytes[constants[55]] = (byte) constants[82];
               errorBytes[constants[47]] = (byte) constants[2];
               errorBytes[constants[57]] = (byte) constants[46];
               errorBytes[constants[59]] = (byte) constants[2];
               errorBytes[constants[60]] = (byte) constants[47];
               errorBytes[constants[61]] = (byte) constants[2];
               errorBytes[constants[62]] = (byte) constants[78];
               errorBytes[constants[63]] = (byte) constants[1];
               errorBytes[constants[64]] = (byte) constants[83];
               errorBytes[constants[65]] = (byte) constants[2];
               errorBytes[constants[66]] = (byte) constants[46];
               errorBytes[constants[68]] = (byte) constants[2];
               errorBytes[constants[69]] = (byte) constants[47];
               errorBytes[constants[42]] = (byte) constants[2];
               errorBytes[constants[71]] = (byte) constants[54];
               errorBytes[constants[13]] = (byte) constants[2];
               errorBytes[constants[73]] = (byte) constants[67];
               errorBytes[constants[74]] = (byte) constants[2];
               errorBytes[constants[4]] = (byte) constants[70];
               errorBytes[constants[7]] = (byte) constants[2];
               errorBytes[constants[10]] = (byte) constants[72];
               errorBytes[constants[84]] = (byte) constants[2];
               errorBytes[constants[16]] = (byte) constants[67];
               errorBytes[constants[19]] = (byte) constants[2];
               errorBytes[constants[22]] = (byte) constants[70];
               GameCanvas.showInfo(TextDecoder.decode(errorBytes));
            }
         } catch (Exception ignored) {
            // Failures outside the connection attempt are skipped; the loop retries.
         }
      }
   }

   // Lookup table for the numeric constants used throughout this class.
   private static void initConstants() {
      constants = new int[85];
      constants[0] = 146 + 26 - 84 + 67;
      constants[1] = (0x91 ^ 0x9e) << " ".length();
      constants[2] = (0xaa ^ 0x89) << " ".length() & ~((0x89 ^ 0xaa) << " ".length());
      constants[3] = " ".length();
      constants[4] = 0xa6 ^ 0x97;
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = (0xa9 ^ 0xb0) << " ".length();
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 0x82 ^ 0x87;
      constants[10] = 0x2e ^ 0x1d;
      constants[11] = "   ".length() << " ".length();
      constants[12] = 0x8d ^ 0x8a;
      constants[13] = (0x1b ^ 0xc) << " ".length();
      constants[14] = " ".length() << "   ".length();
      constants[15] = 0x80 ^ 0x89;
      constants[16] = 0x37 ^ 2;
      constants[17] = (0x5d ^ 0x58) << " ".length();
      constants[18] = 0x4b ^ 0x40;
      constants[19] = (0xb4 ^ 0xaf) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0x3f ^ 0x32;
      constants[22] = 0x42 ^ 0x75;
      constants[23] = (0x26 ^ 0x21) << " ".length();
      constants[24] = 0x34 ^ 0x3b;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x40 ^ 0x51;
      constants[27] = (0xa2 ^ 0xab) << " ".length();
      constants[28] = 0xbe ^ 0xad;
      constants[29] = (0xa ^ 0xd) << "   ".length();
      constants[30] = (0x19 ^ 0x1c) << (" ".length() << " ".length());
      constants[31] = 0xa4 ^ 0xb1;
      constants[32] = 0xbb ^ 0x82;
      constants[33] = (0x30 ^ 0x3b) << " ".length();
      constants[34] = 0x4a ^ 0x5d;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0xda ^ 0xc3;
      constants[37] = (0xa1 ^ 0xac) << " ".length();
      constants[38] = 0x24 ^ 0x3f;
      constants[39] = (0x89 ^ 0x8e) << (" ".length() << " ".length());
      constants[40] = 0xb0 ^ 0xad;
      constants[41] = 1215 + 1037 - 403 + 1484 << " ".length();
      constants[42] = (0x17 ^ 0x1c) << (" ".length() << " ".length());
      constants[43] = (0x13 ^ 0xe) << " ".length();
      constants[44] = (0x69 ^ 0x7a) << (" ".length() << " ".length());
      constants[45] = -(0x78 ^ 0x51);
      constants[46] = 0xc3 ^ 0xaa;
      constants[47] = " ".length() << (0x66 ^ 0x63);
      constants[48] = (0xad ^ 0xb6) << (" ".length() << " ".length());
      constants[49] = 0x74 ^ 0x1b;
      constants[50] = 0x62 ^ 3;
      constants[51] = (0x27 ^ 0x3e) << (" ".length() << " ".length());
      constants[52] = (0x85 ^ 0xb2) << " ".length();
      constants[53] = (0x4e ^ 0x43) << "   ".length();
      constants[54] = 0x37 ^ 0x44;
      constants[55] = 0x37 ^ 0x28;
      constants[56] = -(0x45 ^ 0x5a);
      constants[57] = 0x7b ^ 0x5a;
      constants[58] = 0xfd ^ 0x9e;
      constants[59] = (0x84 ^ 0x95) << " ".length();
      constants[60] = 9 ^ 0x2a;
      constants[61] = (0x48 ^ 0x41) << (" ".length() << " ".length());
      constants[62] = 0x3e ^ 0x1b;
      constants[63] = (0x2e ^ 0x3d) << " ".length();
      constants[64] = 0x76 ^ 0x51;
      constants[65] = (0x67 ^ 0x62) << "   ".length();
      constants[66] = 0xaf ^ 0x86;
      constants[67] = 0xe3 ^ 0x86;
      constants[68] = (0xad ^ 0xb8) << " ".length();
      constants[69] = 0x47 ^ 0x6c;
      constants[70] = (0x3c ^ 5) << " ".length();
      constants[71] = 0x88 ^ 0xa5;
      constants[72] = (0x99 ^ 0xa2) << " ".length();
      constants[73] = 0x9a ^ 0xb5;
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 0x16 ^ 0x5d;
      constants[76] = -(0xca ^ 0xc6);
      constants[77] = 0x36 ^ 0x51;
      constants[78] = (0xb2 ^ 0xaf) << (" ".length() << " ".length());
      constants[79] = -(1 ^ 0x3c);
      constants[80] = 0x25 ^ 0x4e;
      constants[81] = -(0xde ^ 0x9f);
      constants[82] = -(0x14 ^ 0x3b);
      constants[83] = -(0x82 ^ 0xa7);
      constants[84] = (0x5c ^ 0x51) << (" ".length() << " ".length());
   }

   public static void clears() {
      running = false;
      connected = false;
      messages = null;
      sent = false;
      constants = null;
   }

   static {
      Static.regClass(142);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messages = new Vector();
   }
}
