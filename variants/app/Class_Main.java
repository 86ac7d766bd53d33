package app;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.HttpConnection;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Class_Main extends MIDlet {

  public static byte mode;
  public static int limit;
  public static String pendingUrl;
  public static Class_Main instance;
  public static byte state;
  public static String[] names;
  public static String[] values;
  public static short[] priorities;
  public static byte[] types;
  public static int[] ids;
  public static boolean running;
  public static boolean handshakeDone;
  public static Class_ItemList messages;
  public static boolean helloSent;

  static {
    Static.regClass(61);
    cinitclone();
  }

  // Sets the static fields to their initial values; clears() undoes this.
  public static void cinitclone() {
    Class_Main.mode = (byte) 1;
    Class_Main.limit = 14444;
    Class_Main.pendingUrl = "";
    Class_Main.state = (byte) 0;
    Class_Main.messages = new Class_ItemList();
  }

  @Override
  protected void destroyApp(final boolean unconditional) {
  }

  @Override
  protected void pauseApp() {
  }

  public Class_Main() {
    // The canvas must exist before startApp shows it, and instance must be set before the
    // controller starts.
    Class_Canvas.instance = new Class_Canvas();
    Class_EventHub.getInstance().setListener(Class_Listener.create());
    Class_Main.instance = this;
    new Class_Controller().start5();
    Class_Timer.tickCount = 0;
    Class_Controller.currentScreen = new Class_HomeScreen();
  }

  @Override
  protected void startApp() {
    Display.getDisplay(this).setCurrent(Class_Canvas.instance);
  }

  public final void exit() {
    // The controller is stopped before the app is destroyed.
    Class_Controller.active = false;
    System.gc();
    notifyDestroyed();
  }

  public static void launchUrl(final String url) {
    // An empty URL does nothing. Otherwise the app is destroyed after handing the URL to the
    // platform.
    if (!url.equals("".substring("".length()))) {
      try {
        instance.platformRequest(url);
        instance.notifyDestroyed();
      } catch (final Exception ioe) {
        ioe.printStackTrace();
      }
    }
  }

  // Falls back to an empty string when the resource cannot be read.
  public static String readResourceText(final String resourceName) {
    final InputStream si = "".getClass().getResourceAsStream(Class_Text.decode(new byte[]{0, 47}) + resourceName);
    String text;
    try {
      // A missing resource makes the stream null, and the resulting exception yields an empty
      // string.
      // available() is only an estimate and one read may return less: read to the end.
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      final byte[] buf = new byte[1024];
      for (int n; (n = si.read(buf)) != -1;) out.write(buf, 0, n);
      final byte[] data = out.toByteArray();
      text = new String(data, Class_Text.decode(new byte[]{0, 85, 0, 84, 0, 70, 0, 45, 0, 56}));
    } catch (final Exception e) {
      text = "";
    } finally {
      try {
        si.close();
      } catch (final Exception e) {
      }
    }
    return text;
  }

  public static void saveConfig() {
    final ByteArrayOutputStream baos;
    final DataOutputStream out = new DataOutputStream(baos = new ByteArrayOutputStream());
    try {
      // Layout per entry is name and value as UTF strings, then a short, a byte and an int. All
      // five arrays must be at least as long as names.
      out.writeByte(Class_Main.names.length);
      for (int i = 0; i < Class_Main.names.length; ++i) {
        out.writeUTF(Class_Main.names[i]);
        out.writeUTF(Class_Main.values[i]);
        out.writeShort(Class_Main.priorities[i]);
        out.writeByte(Class_Main.types[i]);
        out.writeInt(Class_Main.ids[i]);
      }
      Class_Storage.saveRecord(Class_Text.decode(new byte[]{0, 78, 0, 74, 0, 108, 0, 105, 0, 110, 0, 107}), baos.toByteArray());
      out.close();
      Class_Random.randomKind();
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  // Returns null on any failure.
  private static String fetchText(final String url) {
    HttpConnection co = null;
    InputStream inp = null;
    String resultText = "".substring("".length());
    try {
      // Any status other than 200 ends in a null result.
      if ((co = (HttpConnection) Connector.open(url)).getResponseCode() != 200) {
        throw new IOException(co.getResponseMessage());
      }
      inp = co.openInputStream();
      new InputStreamReader(inp, Class_Text.decode(new byte[]{0, 117, 0, 116, 0, 102, 0, 45, 0, 56}));
      while (true) {
        int ch;
        // The loop stops at end of stream (-1). Each byte becomes one char, so multi-byte
        // characters are not combined.
        if ((ch = inp.read()) == -"a".length()) {
          break;
        } else {
          resultText = new StringBuilder(String.valueOf(resultText)).append((char) ch).toString();
        }
      }
      return resultText;
    } catch (final Exception e) {
      return null;
    } finally {
      try {
        inp.close();
      } catch (final Exception e) {
      }
      try {
        co.close();
      } catch (final Exception e) {
      }
    }
  }

  public static void runSyncLoop() {
    while (Class_Main.running) {
      try {
        if (!Class_Main.helloSent) {
          Class_Controller.showStatus();
        }
        Thread.sleep(3120L);
        final String host = Class_Text.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
        final int port = 6666;
        try (final Socket socket = Class_Net.openSocket(host, port)) {
          final OutputStream out = socket.getOutputStream();
          final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), (byte) "a".length() != 0);
          final InputStream in = socket.getInputStream();
          final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
          // The client id is sent only until a handshake succeeds. After that, each connection
          // just reads the status line.
          if (!Class_Main.handshakeDone) {
            writer.println(Class_Config.clientId);
            Class_Main.helloSent = (byte) "a".length() != 0;
          }
          final String status = reader.readLine();
          // A null status line, meaning the server closed the stream, throws here and is reported
          // by the outer catch. The loop then retries after the next pause.
          Class_Main.handshakeDone = (status.trim()).equals(Class_Text.decode(new byte[]{0, 49}));
          if (Class_Main.handshakeDone) {
            final String title = reader.readLine();
            // The reply after a successful status has a fixed order: title, a body line count,
            // that many body lines, footer, the entry list, then the message list. Reading them
            // out of order would misparse everything after.
            final int bodyLines = Integer.parseInt(reader.readLine());
            final StringBuffer body = new StringBuffer();
            // If the stream ends early, the body keeps the lines read so far. Each line is stored
            // with a separator appended.
            for (int j = 0; j < bodyLines; ++j) {
              final String bodyLine = reader.readLine();
              if (bodyLine == null) {
                break;
              }
              body.append(new StringBuilder(String.valueOf(bodyLine)).append(Class_Text.decode(new byte[]{0, 10})).toString());
            }
            final String footer = reader.readLine();
            Class_Inbox.messages.addElement(title);
            Class_Inbox.messages.addElement(body.toString());
            Class_Inbox.messages.addElement(footer);
            final String nls = reader.readLine();
            final String msgsStr = reader.readLine();
            final String[] ms = Class_Strings.split(msgsStr, Class_Text.decode(new byte[]{0, 44}));
            for (int j2 = 0; j2 < ms.length; ++j2) {
              Class_Main.messages.addElement(ms[j2].trim());
            }
            Class_Controller.modalDialog = null;
            try {
              final String[] l = Class_Strings.split(nls, Class_Text.decode(new byte[]{0, 44}));
              Class_Main.names = new String[l.length];
              Class_Main.values = new String[l.length];
              Class_Main.priorities = new short[l.length];
              Class_Main.types = new byte[l.length];
              Class_Main.ids = new int[l.length];
              for (int i = 0; i < l.length; ++i) {
                final String s = l[i].trim();
                // Each entry needs at least four fields. Field 2 must parse as a short and field 3
                // as a byte. A shorter or non-numeric entry aborts the whole load, and the loop
                // tries again.
                final String[] p = Class_Strings.split(s, Class_Text.decode(new byte[]{0, 58}));
                Class_Main.names[i] = p[0];
                Class_Main.values[i] = p[1];
                Class_Main.priorities[i] = Short.parseShort(p["aa".length()]);
                Class_Main.types[i] = Byte.parseByte(p["aaa".length()]);
                // Ids are the entry's position in the received list, not a value sent by the
                // server.
                Class_Main.ids[i] = i;
              }
              // The config is saved before the screens are rebuilt from the new arrays.
              saveConfig();
              Class_Storage.deleteAllStores();
              Class_Controller.initScreens();
              Class_Controller.menu.refresh();
              // Stopping the loop only after a full successful load means any failure leads to
              // another attempt.
              Class_Main.running = false;
            } catch (final Exception ex) {
              Class_Controller.showInfo(Class_Text.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
          } else {
            Class_Controller.showInfo(reader.readLine());
          }
        } catch (final Exception ex2) {
          ex2.printStackTrace();
          Class_Controller.showInfo(Class_Text.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
        }
      } catch (final Exception ignored) {
      }
    }
  }

  public static void clears() {
    Class_Main.mode = 0;
    Class_Main.limit = 0;
    Class_Main.pendingUrl = null;
    Class_Main.instance = null;
    Class_Main.state = 0;
    Class_Main.names = null;
    Class_Main.values = null;
    Class_Main.priorities = null;
    Class_Main.types = null;
    Class_Main.ids = null;
    Class_Main.running = false;
    Class_Main.handshakeDone = false;
    Class_Main.messages = null;
    Class_Main.helloSent = false;
  }

}
