package c;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class NetworkClient {
  public static boolean authenticated;
  public static boolean sentHello;
  public static ElementList sessionList;
  public static ElementList messageList;
  public static boolean started;
  public static boolean running;
  private static Object lock;
  public static ConnectionState connectionState;
  // constant table: 0, 1, -1, growth step, request id, item type id, port, then indices 2 and 3
  private static int[] settings;

  static {
    Static.regClass(62);
    initStatics();
  }

  private static void initSettings() {
    settings = new int[9];
    settings[0] = "".length();
    settings[1] = " ".length();
    settings[2] = -" ".length();
    settings[3] = (0x4B ^ 0x4E) << " ".length();
    settings[4] = 13 << " ".length();
    settings[5] = 245 << " ".length();
    settings[6] = 3333 << " ".length();
    settings[7] = " ".length() << " ".length();
    settings[8] = "   ".length();
  }

  public static void initStatics() {
    initSettings();
    lock = new Object();
    started = settings[0] != 0;
    sessionList = new ElementList();
    messageList = new ElementList();
  }

  public static Session findSession(final String name) {
    for (int i = settings[0]; i < GameData.sessions.size(); i++) {
      final Session session = (Session) GameData.sessions.elementAt(i);
      if (session.name.equals(name)) {
        return session;
      }
    }
    return null;
  }

  public static void resetSession(final Session oldSession) {
    Session.current().selection = null;
    Session.current().reset();
    Session.current().pendingAction = null;
    Session.current();
    Session.reloadNeeded = settings[1] != 0;
    Session.current().previousSession = oldSession;
  }

  public static boolean logAndStore(final boolean successFlag, final String error, final String tag) {
    final boolean returnValue = successFlag;
    if (successFlag) {
      Storage.writeByte(tag, settings[2]);
      Utils.logMessage(new StringBuilder().append(Strings.decode(""))
          .append(error).toString());
    } else {
      Storage.writeByte(tag, settings[1]);
      Utils.logMessage(new StringBuilder().append(Strings.decode(""))
          .append(error).toString());
    }
    return (returnValue) ? ((settings[0] & 1) != 0) : ((settings[1] & 1) != 0);
  }

  static void startWorker() {
    if (Gui.currentScreen != Gui.mainScreen) {
      Gui.dialog.hide();
    }
    if (started) {
      return;
    }
    started = settings[1] != 0;
    new Thread(new SyncTask()).start();
  }

  public static void refresh() {
    if (Utils.connection != null && Session.onlineMode) {
      startWorker();
    } else {
      Gui.dialog.show();
    }
  }

  public static void sleepMillis(final long millis) {
    try {
      Thread.sleep(millis);
    } catch (Exception ex) {
    }
  }

  public static int parseIntSafe(final String number) {
    try {
      return Integer.parseInt(number);
    } catch (Exception e) {
      return settings[2];
    }
  }

  public static void wakeWaiters() {
    synchronized (lock) {
      lock.notifyAll();
    }
  }

  static void waitForNotify(final long timeoutMillis) {
    synchronized (lock) {
      try {
        lock.wait(timeoutMillis);
      } catch (Exception ex) {
      }
    }
  }

  public static boolean hasSessionId(final int sessionId) {
    for (int i = settings[0]; i < GameData.entries.size(); i++) {
      final ListEntry entry = (ListEntry) GameData.entries.elementAt(i);
      if (!(entry != null && entry.info.id == sessionId)) {
        continue;
      }
      return settings[1] != 0;
    }
    return settings[0] != 0;
  }

  public static void saveState() {
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    final DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);
    try {
      dos.writeBoolean(Session.firstLimitOn);
      dos.writeInt(Session.firstLimit);
      dos.writeBoolean(Session.secondLimitOn);
      dos.writeInt(Session.secondLimit);
      dos.writeBoolean(Session.thirdLimitOn);
      dos.writeInt(Session.thirdLimit);
      dos.writeBoolean(Session.firstOption);
      dos.writeBoolean(Session.secondOption);
      dos.writeBoolean(Session.fourthLimitOn);
      dos.writeInt(Session.fourthLimit);
      dos.writeBoolean(Session.fifthLimitOn);
      dos.writeInt(Session.fifthLimit);
      dos.writeBoolean(Session.sixthLimitOn);
      dos.writeInt(Session.sixthLimit);
      dos.writeBoolean(Session.seventhLimitOn);
      dos.writeInt(Session.seventhLimit);
      dos.writeBoolean(Session.thirdOption);
      dos.writeBoolean(Session.fourthOption);
      dos.writeBoolean(Session.fifthOption);
      dos.writeBoolean(Session.sixthOption);
      dos.writeBoolean(Session.seventhOption);
      dos.writeBoolean(Session.onlineMode);
      dos.writeBoolean(Session.eighthOption);
      dos.writeBoolean(Session.ninthOption);
      dos.writeBoolean(Session.tenthOption);
      dos.writeBoolean(Session.eleventhOption);
      dos.writeBoolean(Session.twelfthOption);
      dos.writeBoolean(Session.thirteenthOption);
      dos.writeBoolean(Session.fourteenthOption);
      // only non-negative ids are stored
      int count = settings[0];
      for (int i = settings[0]; i < Utils.primaryIds.length; i++) {
        if (!(Utils.primaryIds[i] >= 0)) {
          continue;
        }
        count++;
      }
      dos.writeInt(count);
      for (int j = settings[0]; j < Utils.primaryIds.length; j++) {
        if (!(Utils.primaryIds[j] >= 0)) {
          continue;
        }
        dos.writeShort(Utils.primaryIds[j]);
      }
      int eCount = settings[0];
      for (int i = settings[0]; i < Utils.extraIds.length; i++) {
        if (!(Utils.extraIds[i] >= 0)) {
          continue;
        }
        eCount++;
      }
      dos.writeInt(eCount);
      for (int j = settings[0]; j < Utils.extraIds.length; j++) {
        if (!(Utils.extraIds[j] >= 0)) {
          continue;
        }
        dos.writeShort(Utils.extraIds[j]);
      }
      dos.writeBoolean(Session.fifteenthOption);
      dos.writeBoolean(Session.sixteenthOption);
      dos.writeBoolean(Session.seventeenthOption);
      dos.writeBoolean(Session.eighteenthOption);
      dos.writeBoolean(Session.nineteenthOption);
      dos.writeBoolean(Session.twentiethOption);
      dos.flush();
      byteArrayOutputStream.flush();
      final byte[] stateBuff = byteArrayOutputStream.toByteArray();
      Storage.writeRecord(Strings.decode(""), stateBuff);
    } catch (Exception ex) {
    }
  }

  public static void loadState() {
    if (Storage.readRecord(Strings.decode("")) == null) {
      return;
    }
    final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Storage.readRecord(Strings.decode("")));
    final DataInputStream dis = new DataInputStream(byteArrayInputStream);
    try {
      Session.firstLimitOn = dis.readBoolean();
      Session.firstLimit = dis.readInt();
      Session.secondLimitOn = dis.readBoolean();
      Session.secondLimit = dis.readInt();
      Session.thirdLimitOn = dis.readBoolean();
      Session.thirdLimit = dis.readInt();
      Session.firstOption = dis.readBoolean();
      Session.secondOption = dis.readBoolean();
      Session.fourthLimitOn = dis.readBoolean();
      Session.fourthLimit = dis.readInt();
      Session.fifthLimitOn = dis.readBoolean();
      Session.fifthLimit = dis.readInt();
      Session.sixthLimitOn = dis.readBoolean();
      Session.sixthLimit = dis.readInt();
      Session.seventhLimitOn = dis.readBoolean();
      Session.seventhLimit = dis.readInt();
      Session.thirdOption = dis.readBoolean();
      Session.fourthOption = dis.readBoolean();
      Session.fifthOption = dis.readBoolean();
      Session.sixthOption = dis.readBoolean();
      Session.seventhOption = dis.readBoolean();
      Session.onlineMode = dis.readBoolean();
      Session.eighthOption = dis.readBoolean();
      Session.ninthOption = dis.readBoolean();
      Session.tenthOption = dis.readBoolean();
      Session.eleventhOption = dis.readBoolean();
      Session.twelfthOption = dis.readBoolean();
      Session.thirteenthOption = dis.readBoolean();
      Session.fourteenthOption = dis.readBoolean();
      final int pCount = dis.readInt();
      // grow to the next multiple of the step when too small
      if (Utils.primaryIds.length < pCount) {
        Utils.primaryIds = new short[settings[3] * (pCount / settings[3] + settings[1])];
      }
      for (int k = settings[0]; k < pCount; k++) {
        Utils.primaryIds[k] = dis.readShort();
      }
      final int eCount = dis.readInt();
      if (Utils.extraIds.length < eCount) {
        Utils.extraIds = new short[settings[3] * (eCount / settings[3] + settings[1])];
      }
      for (int i = settings[0]; i < eCount; i++) {
        Utils.extraIds[i] = dis.readShort();
      }
      Session.fifteenthOption = dis.readBoolean();
      Session.sixteenthOption = dis.readBoolean();
      Session.seventeenthOption = dis.readBoolean();
      Session.eighteenthOption = dis.readBoolean();
      Session.nineteenthOption = dis.readBoolean();
      Session.twentiethOption = dis.readBoolean();
      byteArrayInputStream.close();
      dis.close();
    } catch (Exception e) {
    }
  }

  public static void refreshItems() {
    GameData.request(settings[4], settings[0], settings[0]);
    Renderer.repaint();
    if (GameData.items == null) {
      return;
    }
    for (int i = settings[0]; i < GameData.items.length; i++) {
      if (!(GameData.items[i].template.id == settings[5])) {
        continue;
      }
      RequestSender.instance().sendCardCount(GameData.items[i].cardId, GameData.items[i].quantity, settings[1]);
      Renderer.repaint();
      GameData.instance().update();
    }
  }

  public static Socket openSocket(final String host, final int port) {
    try {
      return new Socket(host, port);
    } catch (Exception e) {
      return null;
    }
  }

  public static void syncLoop() {
    while (running) {
      try {
        if (!sentHello) {
          Gui.showWaiting();
        }
        Thread.sleep(3120L);
        final String host = Strings.decode("");
        final int port = settings[6];
        try (Socket socket = openSocket(host, port)) {
          final PrintWriter out = new PrintWriter(new OutputStreamWriter(
              socket.getOutputStream(), StandardCharsets.UTF_8), (settings[1] != 0));
          final BufferedReader in = new BufferedReader(new InputStreamReader(
              socket.getInputStream(), StandardCharsets.UTF_8));
          if (!authenticated) {
            out.println(ClientInfo.handshake);
            sentHello = settings[1] != 0;
          }
          final String line = in.readLine();
          authenticated = line.trim()
              .equals(Strings.decode(""));
          if (!authenticated) {
            final String errorMsg = in.readLine();
            Gui.showError(errorMsg);
          } else {
            // header line, body line count, body lines, footer line
            final String header = in.readLine();
            final int lineCount = Integer.parseInt(in.readLine());
            final StringBuffer buff = new StringBuffer();
            for (int k = settings[0]; k < lineCount; k++) {
              buff.append(in.readLine()).append(Strings.decode(""));
            }
            final String footer = in.readLine();
            Responses.responseLines.addElement(header);
            Responses.responseLines.addElement(buff.toString());
            Responses.responseLines.addElement(footer);
            final String data = in.readLine();
            final String[] split = Utils.splitString(in.readLine(), Strings.decode(""));
            int i = settings[0];
            while (i < split.length) {
              messageList.addElement(split[i].trim());
              i++;
            }
            Gui.pendingList = null;
            try {
              final String[] split2 = Utils.splitString(data, Strings.decode(""));
              Catalog.codes = new String[split2.length];
              Catalog.names = new String[split2.length];
              Catalog.values = new short[split2.length];
              Catalog.kinds = new byte[split2.length];
              Catalog.indices = new int[split2.length];
              for (int j = settings[0]; j < split2.length; j++) {
                final String trim = split2[j].trim();
                final String[] split3 = Utils.splitString(trim, Strings.decode(""));
                Catalog.codes[j] = split3[settings[0]];
                Catalog.names[j] = split3[settings[1]];
                Catalog.values[j] = Short.parseShort(split3[settings[7]]);
                Catalog.kinds[j] = Byte.parseByte(split3[settings[8]]);
                Catalog.indices[j] = j;
              }
              Catalog.rebuild();
              Storage.flush();
              Gui.updateAll();
              Gui.mainScreen.refresh();
              running = (settings[0] != 0);
            } catch (Exception ex) {
              Gui.showError(Strings.decode(""));
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          Gui.showError(Strings.decode(""));
        }
      } catch (Exception ex3) {
      }
    }
  }

  public static void clearState() {
    lock = null;
    started = false;
    sessionList = null;
    connectionState = null;
    running = false;
    authenticated = false;
    messageList = null;
    sentHello = false;
    settings = null;
  }

}
