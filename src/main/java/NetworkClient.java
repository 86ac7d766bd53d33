/*
 * Holds static client state: persisted automation settings, a worker thread start, a wait/notify
 * monitor and a loop that registers with a remote server. The static initializer fills the numeric
 * constant table before anything else, and almost every method reads its loop bounds and flags
 * from that table, so it must exist before any call. saveState and loadState share one binary
 * record layout. syncLoop repeats until the server accepts the client id and its reply parses,
 * then installs the received name table and returns the game to its menu. clearState drops all of
 * this state, so initStatics must run again before further use.
 */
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
import java.util.Vector;

public class NetworkClient {
  public static boolean authenticated;
  public static boolean sentHello;
  public static Vector sessionList;
  public static Vector messageList;
  public static boolean started;
  public static boolean running;
  /**
   * Monitor shared by wakeWaiters and waitForNotify; waiters released by notifyAll wake whatever
   * thread is blocked in waitForNotify.
   */
  private static Object lock;
  public static Object connectionState;
  // constant table: 0, 1, -1, growth step, request id, item type id, port, then indices 2 and 3
  private static int[] settings;

  static {
    Static.regClass(62);
    initStatics();
  }

  /**
   * The entries come from string lengths and shifts: 0, 1, -1, 5<<1=10, 13<<1=26, 245<<1=490,
   * 3333<<1=6666, 1<<1=2 and 3. Index 3 (10) sizes the type arrays in loadState, 4 and 5 feed
   * refreshItems, 6 is the sync port, and 7 and 8 select record fields in syncLoop.
   */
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

  /**
   * The constant table is filled first because the started flag is derived from entry 0 (false).
   */
  public static void initStatics() {
    initSettings();
    lock = new Object();
    started = settings[0] != 0;
    sessionList = new Vector();
    messageList = new Vector();
  }

  /**
   * Scans the shared actor list in order and returns the first actor whose name equals the
   * argument, or null if none matches or the list is empty.
   */
  public static Actor findActorByName(final String name) {
    for (int i = settings[0]; i < WorldScreen.actors.size(); i++) {
      final Actor actor = (Actor) WorldScreen.actors.elementAt(i);
      if (actor.name.equals(name)) {
        return actor;
      }
    }
    return null;
  }

  /**
   * Clears the player's target and pending action, resets the player, flags a reload and records
   * the given session as the previous one.
   */
  public static void resetSession(final Actor oldSession) {
    Actor.getPlayer().targetActor = null;
    Actor.getPlayer().reset();
    Actor.getPlayer().pendingAction = null;
    Actor.getPlayer();
    Actor.reloadNeeded = settings[1] != 0;
    Actor.getPlayer().previousSession = oldSession;
  }

  /**
   * Stores -1 under the tag when enabled and 1 otherwise, and logs the message either way. The
   * result is the inverse of the flag: enabled gives 0&1, false; disabled gives 1&1, true.
   */
  public static boolean logAndStore(final boolean enabled, final String message, final String tag) {
    if (enabled) {
      RecordStorage.saveByte(tag, settings[2]);
      AutoPlay.logMessage(new StringBuilder().append(TextDecoder.decode(""))
          .append(message).toString());
    } else {
      RecordStorage.saveByte(tag, settings[1]);
      AutoPlay.logMessage(new StringBuilder().append(TextDecoder.decode(""))
          .append(message).toString());
    }
    return (enabled) ? ((settings[0] & 1) != 0) : ((settings[1] & 1) != 0);
  }

  /**
   * The dialog is closed on every call except on the menu screen, even when the worker is already
   * running; the started flag then allows only one AutoLogin thread per initStatics.
   */
  static void startWorker() {
    if (GameCanvas.currentScreen != GameCanvas.menuScreen) {
      GameCanvas.closeDialog();
    }
    if (started) {
      return;
    }
    started = settings[1] != 0;
    new Thread(new AutoLogin()).start();
  }

  /**
   * The worker starts only with an active automation state and online mode on; otherwise the
   * player is prompted instead.
   */
  public static void refresh() {
    if (AutoPlay.currentState != null && Session.onlineMode) {
      startWorker();
    } else {
      GameCanvas.showPrompt();
    }
  }

  /**
   * An interruption just ends the sleep early; it is swallowed and the interrupt flag is not
   * restored.
   */
  public static void sleepMillis(final long millis) {
    try {
      Thread.sleep(millis);
    } catch (Exception ex) {
    }
  }

  /**
   * Returns -1 for null or unparsable text, which is also the result for the input "-1".
   */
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

  /**
   * A zero timeout waits until notified; interruption or timeout returns silently, so callers
   * cannot tell why they woke.
   */
  static void waitForNotify(final long timeoutMillis) {
    synchronized (lock) {
      try {
        lock.wait(timeoutMillis);
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Null drops are skipped; true on the first drop whose item id matches, false when none matches.
   */
  public static boolean isItemDropped(final int itemId) {
    for (int i = settings[0]; i < WorldScreen.drops.size(); i++) {
      final Drop drop = (Drop) WorldScreen.drops.elementAt(i);
      if (!(drop != null && drop.item.info.id == itemId)) {
        continue;
      }
      return settings[1] != 0;
    }
    return settings[0] != 0;
  }

  /**
   * Writes the limits and options in a fixed order that loadState must read back field for field;
   * adding or moving a field changes the record layout and breaks earlier saved records. Any write
   * error abandons the save without a message.
   */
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
      for (int i = settings[0]; i < AutoPlay.watchedTypes.length; i++) {
        if (!(AutoPlay.watchedTypes[i] >= 0)) {
          continue;
        }
        count++;
      }
      dos.writeInt(count);
      for (int j = settings[0]; j < AutoPlay.watchedTypes.length; j++) {
        if (!(AutoPlay.watchedTypes[j] >= 0)) {
          continue;
        }
        dos.writeShort(AutoPlay.watchedTypes[j]);
      }
      int eCount = settings[0];
      for (int i = settings[0]; i < AutoPlay.excludedTypes.length; i++) {
        if (!(AutoPlay.excludedTypes[i] >= 0)) {
          continue;
        }
        eCount++;
      }
      dos.writeInt(eCount);
      for (int j = settings[0]; j < AutoPlay.excludedTypes.length; j++) {
        if (!(AutoPlay.excludedTypes[j] >= 0)) {
          continue;
        }
        dos.writeShort(AutoPlay.excludedTypes[j]);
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
      RecordStorage.saveRecord(TextDecoder.decode(""), stateBuff);
    } catch (Exception ex) {
    }
  }

  /**
   * The record is loaded twice, once for the null check and once for reading. A truncated record
   * throws partway through, leaving the fields read so far applied and the rest unchanged.
   */
  public static void loadState() {
    if (RecordStorage.loadRecord(TextDecoder.decode("")) == null) {
      return;
    }
    final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(RecordStorage.loadRecord(TextDecoder.decode("")));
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
      final int watchedCount = dis.readInt();
      // grow to the next multiple of the step when too small
      if (AutoPlay.watchedTypes.length < watchedCount) {
        // With a stored count of 12 and an array of 8, the new length is 10*(12/10+1)=20. When the
        // array is already large enough it is reused, so entries after the stored count keep their
        // old values.
        AutoPlay.watchedTypes = new short[settings[3] * (watchedCount / settings[3] + settings[1])];
      }
      for (int k = settings[0]; k < watchedCount; k++) {
        AutoPlay.watchedTypes[k] = dis.readShort();
      }
      final int eCount = dis.readInt();
      if (AutoPlay.excludedTypes.length < eCount) {
        AutoPlay.excludedTypes = new short[settings[3] * (eCount / settings[3] + settings[1])];
      }
      for (int i = settings[0]; i < eCount; i++) {
        AutoPlay.excludedTypes[i] = dis.readShort();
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

  /**
   * Opens menu 26, then for each box item whose type id is 490 sends its index, its stock and 1,
   * repainting and updating the world screen after each send. Nothing is sent when the player has
   * no box items.
   */
  public static void refreshItems() {
    WorldScreen.openMenu(settings[4], settings[0], settings[0]);
    MainCanvas.instance.repaint();
    if (Actor.getPlayer().boxItems == null) {
      return;
    }
    for (int i = settings[0]; i < Actor.getPlayer().boxItems.length; i++) {
      if (!(Actor.getPlayer().boxItems[i].info.id == settings[5])) {
        continue;
      }
      PacketSender.getInstance().sendThreeBytes(Actor.getPlayer().boxItems[i].index, Actor.getPlayer().boxItems[i].stock, settings[1]);
      MainCanvas.instance.repaint();
      WorldScreen.getInstance().update();
    }
  }

  /**
   * The system property "modserver.host" overrides the given host. Any connection failure yields
   * null, which makes the first stream call in syncLoop throw and report an error.
   */
  public static Socket openSocket(final String host, final int port) {
    try {
      return new Socket(System.getProperty("modserver.host", host), port);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Each pass waits 3120 ms, connects to port 6666 and reads the reply; failures are shown and the
   * loop retries until running is cleared on success.
   */
  public static void syncLoop() {
    while (running) {
      try {
        if (!sentHello) {
          GameCanvas.showPrompt();
        }
        Thread.sleep(3120L);
        final String host = TextDecoder.decode("");
        final int port = settings[6];
        try (Socket socket = openSocket(host, port)) {
          final PrintWriter out = new PrintWriter(new OutputStreamWriter(
              socket.getOutputStream(), StandardCharsets.UTF_8), (settings[1] != 0));
          final BufferedReader in = new BufferedReader(new InputStreamReader(
              socket.getInputStream(), StandardCharsets.UTF_8));
          // The client id is sent only while unauthenticated and sets sentHello, which stops the
          // prompt on later passes.
          if (!authenticated) {
            out.println(RegisterScreen.clientId);
            sentHello = settings[1] != 0;
          }
          final String line = in.readLine();
          // A closed connection makes readLine return null, so trim throws and the outer handler
          // reports the error.
          authenticated = line.trim()
              .equals(TextDecoder.decode(""));
          if (!authenticated) {
            final String errorMsg = in.readLine();
            GameCanvas.showInfo(errorMsg);
          } else {
            // header line, body line count, body lines, footer line
            final String header = in.readLine();
            final int lineCount = Integer.parseInt(in.readLine());
            final StringBuffer buff = new StringBuffer();
            for (int k = settings[0]; k < lineCount; k++) {
              buff.append(in.readLine()).append(TextDecoder.decode(""));
            }
            final String footer = in.readLine();
            Inbox.entries.addElement(header);
            Inbox.entries.addElement(buff.toString());
            Inbox.entries.addElement(footer);
            // The data line arrives before the message line, so it must be read here although it
            // is parsed after the messages are stored.
            final String data = in.readLine();
            final String[] split = Utils.splitString(in.readLine(), TextDecoder.decode(""), 0);
            int i = settings[0];
            while (i < split.length) {
              messageList.addElement(split[i].trim());
              i++;
            }
            GameCanvas.dialog = null;
            try {
              // Each record is split into name, label, code and kind at fields 0 to 3; order
              // starts as the identity, so record 2 gets order 2. A bad number or missing field
              // throws, shows a message and leaves running set, so the loop retries.
              final String[] split2 = Utils.splitString(data, TextDecoder.decode(""), 0);
              GameMidlet.names = new String[split2.length];
              GameMidlet.labels = new String[split2.length];
              GameMidlet.codes = new short[split2.length];
              GameMidlet.kinds = new byte[split2.length];
              GameMidlet.order = new int[split2.length];
              for (int j = settings[0]; j < split2.length; j++) {
                final String trim = split2[j].trim();
                final String[] split3 = Utils.splitString(trim, TextDecoder.decode(""), 0);
                GameMidlet.names[j] = split3[settings[0]];
                GameMidlet.labels[j] = split3[settings[1]];
                GameMidlet.codes[j] = Short.parseShort(split3[settings[7]]);
                GameMidlet.kinds[j] = Byte.parseByte(split3[settings[8]]);
                GameMidlet.order[j] = j;
              }
              GameMidlet.saveRecords();
              RecordStorage.deleteAllStores();
              GameCanvas.reloadScreens();
              GameCanvas.menuScreen.show();
              // Clearing running ends the loop after this pass.
              running = (settings[0] != 0);
            } catch (Exception ex) {
              GameCanvas.showInfo(TextDecoder.decode(""));
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          GameCanvas.showInfo(TextDecoder.decode(""));
        }
      } catch (Exception ex3) {
      }
    }
  }

  /**
   * All tables and lists become null, so any method that reads the constant table throws until
   * initStatics runs again.
   */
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
