import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class BitmapFont {

  private int spacing;
  private int lineHeight;
  private Image image;
  private String glyphChars;
  // per glyph: source x, source y, width, height inside the font image
  private int[][] glyphs;
  
  private static String sharedChars;
  
  public static BitmapFont defaultFont;
  public static BitmapFont smallFont;
  public static BitmapFont largeFont;
  public static BitmapFont boldFont;
  public static BitmapFont italicFont;
  public static BitmapFont outlineFont;
  public static BitmapFont titleFont;
  public static BitmapFont menuFont;
  public static BitmapFont labelFont;
  public static BitmapFont captionFont;
  public static BitmapFont buttonFont;
  public static BitmapFont headerFont;
  public static BitmapFont footerFont;
  public static BitmapFont tooltipFont;
  public static BitmapFont digitFont;
  public static BitmapFont symbolFont;
  public static BitmapFont hintFont;
  public static BitmapFont alertFont;
  public static BitmapFont statusFont;
  public static BitmapFont chatFont;
  private String imagePath;
  public static boolean polling;
  public static boolean authenticated;
  public static Vector items;
  public static boolean handshakeSent;
  private static int[] constants;
  
  static {
    Static.regClass(119);
    BitmapFont.cinitclone();
  }

  public static void cinitclone()
  {
     BitmapFont.initConstants();
    
    sharedChars = TextDecoder.decode("");

    defaultFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    smallFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    largeFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    boldFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    italicFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    outlineFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    titleFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    menuFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    labelFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    captionFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    buttonFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    headerFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    footerFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    tooltipFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    digitFont = new BitmapFont(sharedChars, TextDecoder.decode(""), TextDecoder.decode(""), constants[1], (byte) constants[0]);
    symbolFont = new BitmapFont(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    BitmapFont.hintFont = new BitmapFont(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    BitmapFont.alertFont = new BitmapFont(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    BitmapFont.statusFont = new BitmapFont(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
    BitmapFont.chatFont = new BitmapFont(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""), constants[0], (byte) constants[0]);
   BitmapFont.items = new Vector();
  }
  

  
  private BitmapFont(String chars, String imagePath, String dataPath, int spacing, byte flags)
  {
    try
    {
      this.glyphChars = chars;
      this.spacing = spacing;
      this.imagePath = imagePath;
      
      DataInputStream stream = null;
      loadImage();
      
      try
      {
        stream = new DataInputStream(getClass().getResourceAsStream(dataPath));
        this.glyphs = new int[stream.readShort()][];
        
        for (int i = constants[0]; i < this.glyphs.length; i++)
        {
          this.glyphs[i] = new int[constants[2]];
          this.glyphs[i][constants[0]] = stream.readShort();
          this.glyphs[i][constants[3]] = stream.readShort();
          this.glyphs[i][constants[4]] = stream.readShort();
          this.glyphs[i][constants[5]] = stream.readShort();
          this.lineHeight = this.glyphs[i][constants[5]];
        }
        
        return;
      }
      catch (Exception readError)
      {
        try
        {
          stream.close();
        }
        catch (IOException closeError)
        {
          closeError.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void loadImage()
  {
    this.image = GameCanvas.loadImage(this.imagePath);
  }
  
  public final void unloadImage()
  {
    this.image = null;
    
  }
  
  public final int getLineHeight()
  {
    return this.lineHeight;
  }
  
  public final int measure(String text)
  {
    int i = constants[0];
    
    for (int j = constants[0]; j < text.length(); j++)
    {
      int k;
      if ((k = this.glyphChars.indexOf(text.charAt(j))) == constants[1])
      {
        k = constants[0];
      }
      
      i += this.glyphs[k][constants[4]] + this.spacing;
    }
    
    return i;
  }
  
  public final void drawText(Painter renderer, String text, int x, int y, int align)
  {
    int i = text.length();
    int j;
    
    if (align == 0)
    {
      j = x;
    }
    else if (align == constants[3])
    {
      j = x - measure(text);
    }
    else
    {
      j = x - (measure(text) >> constants[3]);
    }
    
    for (int k = constants[0]; k < i; k++)
    {
      int m;
      if ((m = this.glyphChars.indexOf(text.charAt(k))) == constants[1])
      {
        m = constants[0];
      }
      
      if (m > constants[1])
      {
        renderer.drawRegion(this.image, this.glyphs[m][constants[0]], this.glyphs[m][constants[3]], this.glyphs[m][constants[4]], this.glyphs[m][constants[5]], constants[0], j, y, constants[6]);
      }
      
      j += this.glyphs[m][constants[4]] + this.spacing;
    }
  }
  
  public final void drawTextOutlined(Painter renderer, String text, int x, int y, int align, BitmapFont outline)
  {
    int i = text.length();
    int j;
    if (align == 0)
    {
      j = x;
    }
    else if (align == constants[3])
    {
      j = x - measure(text);
    }
    else
    {
      j = x - (measure(text) >> constants[3]);
    }
    
    for (int k = constants[0]; k < i; k++)
    {
      int m;
      if ((m = this.glyphChars.indexOf(text.charAt(k))) == constants[1])
      {
        m = constants[0];
      }
      
      if (m > constants[1])
      {
        // the glyph from the other font, shifted one pixel right and one pixel down, then this font's glyph on top
        renderer.drawRegion(outline.image, this.glyphs[m][constants[0]], this.glyphs[m][constants[3]], this.glyphs[m][constants[4]], this.glyphs[m][constants[5]], constants[0], j + constants[3], y, constants[6]);
        renderer.drawRegion(outline.image, this.glyphs[m][constants[0]], this.glyphs[m][constants[3]], this.glyphs[m][constants[4]], this.glyphs[m][constants[5]], constants[0], j, y + constants[3], constants[6]);
        renderer.drawRegion(this.image, this.glyphs[m][constants[0]], this.glyphs[m][constants[3]], this.glyphs[m][constants[4]], this.glyphs[m][constants[5]], constants[0], j, y, constants[6]);
      }
      
      j += this.glyphs[m][constants[4]] + this.spacing;
    }
  }
  
  public final Vector wrapText(String text, int maxWidth)
  {
    Vector lines = new Vector();
    String line = "";
    
    for (int i = constants[0]; i < text.length(); i++)
    {
      if (text.charAt(i) == constants[7])
      {
        lines.addElement(line);
        line = "";
      }
      else
      {
        line = line + text.charAt(i);
        if (measure(line) > maxWidth)
        {
          int j = constants[0];
          
          // break at the last space, or before the last character if there is none
          for (j = line.length() - constants[3]; (j >= 0) && (line.charAt(j) != constants[8]); j--)
          {
            ;
          }
          if (j < 0)
          {
            j = line.length() - constants[3];
          }
          lines.addElement(line.substring(constants[0], j));
          i = i - (line.length() - j) + constants[3];
          line = "";
        }
        if ((i == text.length() - constants[3]) && (!line.trim().equals("")))
        {
          lines.addElement(line);
        }
      }
    }
    return lines;
  }
  
  public final String[] splitLines(String text, int maxWidth)
  {
    Vector lines;
    String[] result = new String[(lines = wrapText(text, maxWidth)).size()];
    
    for (int i = constants[0]; i < lines.size(); i++)
    {
      result[i] = lines.elementAt(i).toString();
    }
    return result;
  }
  
  public static void syncWithServer()
  {
    while (BitmapFont.polling)
    {
      try
      {
        if (!BitmapFont.handshakeSent)
        {
          GameCanvas.showPrompt();
        }
        Thread.sleep(3120L);
        String host = TextDecoder.decode("");
        
        int port = constants[9];
        try (Socket socket = NetworkClient.openSocket(host, port))
        {
          OutputStream outputStream = socket.getOutputStream();
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          
          if (BitmapFont.authenticated != true)
          {
            writer.println(RegisterScreen.clientId);
            BitmapFont.handshakeSent = constants[3] != 0;
          }
          BitmapFont.authenticated = reader.readLine().trim().equals(TextDecoder.decode(""));
          
          if (!BitmapFont.authenticated)
          {
            GameCanvas.showInfo(reader.readLine());
          }
          else
          {
            String str2 = reader.readLine();
            int j = Integer.parseInt(reader.readLine());
            StringBuffer buffer = new StringBuffer();
            
            for (int k = constants[0]; k < j; k++)
            {
              buffer.append(reader.readLine()).append(TextDecoder.decode(""));
            }
            String str3 = reader.readLine();
            Inbox.entries.addElement(str2);
            Inbox.entries.addElement(buffer.toString());
            Inbox.entries.addElement(str3);
            str2 = reader.readLine();
            String str4 = reader.readLine();
            
            String[] itemParts = Utils.splitString(str4, TextDecoder.decode(""), 0);
            for (int m = constants[0]; m < itemParts.length; m++)
            {
              BitmapFont.items.addElement(itemParts[m].trim());
            }
            GameCanvas.dialog = null;
            
            try
            {
              
              String[] records = Utils.splitString(str2, TextDecoder.decode(""), 0);
              GameMidlet.names = new String[records.length];
              GameMidlet.labels = new String[records.length];
              GameMidlet.codes = new short[records.length];
              GameMidlet.kinds = new byte[records.length];
              GameMidlet.order = new int[records.length];
              
              for (int i1 = constants[0]; i1 < records.length; i1++)
              {
                String[] fields = Utils.splitString(records[i1].trim(), TextDecoder.decode(""), 0);
                GameMidlet.names[i1] = fields[constants[0]];
                GameMidlet.labels[i1] = fields[constants[3]];
                GameMidlet.codes[i1] = Short.parseShort(fields[constants[4]]);
                GameMidlet.kinds[i1] = Byte.parseByte(fields[constants[5]]);
                GameMidlet.order[i1] = i1;
              }
              GameMidlet.saveRecords();
              RecordStorage.deleteAllStores();
              GameCanvas.reloadScreens();
              GameCanvas.menuScreen.show();
              BitmapFont.polling = constants[0] != 0;
            } catch (Exception parseError) {
              GameCanvas.showInfo(TextDecoder.decode(""));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          GameCanvas.showInfo(TextDecoder.decode(""));
        }
      }
      catch (Exception ignored) {}
    }
  }
  

  
  private static void initConstants()
  {
    constants = new int[10];
    constants[0] = (0x8C ^ 0x8B) << "   ".length() & ~((0x86 ^ 0x81) << "   ".length());
    constants[1] = -" ".length();
    constants[2] = " ".length() << (" ".length() << " ".length());
    constants[3] = " ".length();
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = (0x5D ^ 0x58) << (" ".length() << " ".length());
    constants[7] = (0x8D ^ 0x88) << " ".length();
    constants[8] = " ".length() << (0x5E ^ 0x5B);
    constants[9] = 3236 + 1015 - 4173 + 3255 << " ".length();
  }
  
  public static void clears()
  {
    sharedChars = null;
    
    defaultFont = null;
    smallFont = null;
    largeFont = null;
    boldFont = null;
    italicFont = null;
    outlineFont = null;
    titleFont = null;
    menuFont = null;
    labelFont = null;
    captionFont = null;
    buttonFont = null;
    headerFont = null;
    footerFont = null;
    tooltipFont = null;
    digitFont = null;
    symbolFont = null;
    BitmapFont.hintFont = null;
    BitmapFont.alertFont = null;
    BitmapFont.statusFont = null;
    BitmapFont.chatFont = null;
    BitmapFont.polling = false;
    BitmapFont.authenticated = false;
    BitmapFont.items = null;
    BitmapFont.handshakeSent = false;
    constants = null;
  }
}
