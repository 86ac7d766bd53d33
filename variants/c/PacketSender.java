/*
 * Builds and sends the client's outgoing messages. Each send method creates a Packet whose type
 * byte is read by index from the shared opcodes table. It then writes its fields in a fixed order
 * through getOutput(), hands the packet to the Connection held by the singleton and usually closes
 * it. Three helpers write an inner opcode byte under one of three outer header types, so the same
 * table value can name different messages depending on the helper. The opcodes table and chatLog
 * are static, are filled by cinitclone from the static initializer and are nulled by clears, so
 * cinitclone must run again before any send. pollServer is a separate blocking loop that fetches
 * bulletin text, chat log lines and settings entries over a plain socket.
 */
package c;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class PacketSender {
  /**
   * Lookup table read by index throughout, both as packet type bytes and as small constants. For
   * example, index 4 holds 0, index 10 holds 1 and index 51 holds 2. It is null after clears until
   * cinitclone refills it.
   */
  private static int[] opcodes;
  /**
   * pollServer fills this with the trimmed parts of the server's log line. cinitclone replaces it
   * with a new empty list and clears nulls it.
   */
  public static ObjectList chatLog;

  /**
   * Read once when the instance is built, so a singleton created after clears picks up whatever
   * Connection.getInstance returns at that moment.
   */
  private Connection connection = Connection.getInstance();
  private static PacketSender instance;
  /**
   * Set once pollServer has written the identity line. While it is false, each poll pass calls
   * GameCanvas.tick before waiting.
   */
  public static boolean greeted;
  /**
   * Last coordinates passed to sendPosition. They are stored before the packet goes out, and no
   * other method here reads them.
   */
  private int lastX,
              lastY;
  /**
   * running keeps pollServer looping, and pollServer clears it only after settings load.
   * authenticated records whether the latest status line matched, and it stops the identity line
   * from being resent.
   */
  public static boolean running,
                        authenticated;

    static {
        // Runs once on class initialization, before cinitclone, so the table and chat log exist
        // before any method of this class can use them.
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Lazy singleton: the first call builds the instance, and later calls return it until clears
     * drops the reference.
     */
    public static PacketSender getInstance() {
        if (instance == null)
            instance = new PacketSender();
        return instance;
    }

    /**
     * Rebuilds the static state that clears wipes. The static initializer runs this same method,
     * so calling it after clears restores a usable class.
     */
    public static void cinitclone() {
        initOpcodes();
        chatLog = new ObjectList();
    }

    // Packet opcodes and small constants, looked up by position.
    private static void initOpcodes() {
        // The array holds 140 entries, and the highest index read anywhere is 139. Some values
        // serve more than one role: index 20 (11) is a packet type in sendBankItem and a card
        // category in sendCardSelection, and index 39 (20) is a packet type in sendCardListAlt and
        // a threshold in sendCardBatch.
        opcodes = new int[]{ -29, -28, -30, -125, 0, -127, 118, -122, -17, 28,
                1, -126, -108, 42, 94, -109, 15, 108, 16, 17,
                11, 24, 14, 13, 41, -77, 36, 12, 40, 29,
                34, 92, -103, -107, -106, -105, -104, 19, 21, 20,
                22, 44, 99, 106, 107, 66, 56, 57, 46, 45,
                4, 2, 73, -1, 60, 61, -14, -12, -9, -10,
                47, -23, -78, -121, -120, -119, -101, 43, 59, 80,
                81, 65, 68, -79, 79, -93, -87, -86, 74, -88,
                -76, 83, -85, 100, 25, -84, -83, 23, 93, -20,
                -21, -22, -19, -99, -67, -65, -70, -97, -115, -113,
                -112, -111, -114, -63, -61, -62, -60, -95, -94, -92,
                -90, -89, -91, -68, -69, -102, -82, 102, 104, 105,
                -72, 110, 10, 455, 456, 111, 457, 112, 454, 113,
                119, 121, 122, 123, 124, 3, 126, 125, 117, 6666 };
    }

    /**
     * Outer type is opcodes[0], and the given opcode is written as the first payload byte, so
     * callers append their fields after it. A write failure is only printed, and the packet is
     * still returned to the caller.
     */
    private static Packet openPacket(byte opcode) {
        Packet packet = new Packet((byte) opcodes[0]);
        StringBuffer stringBuffer = new StringBuffer(Strings.get(""));
        stringBuffer.append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        } catch (IOException e) {
            Exception error = e;
            error.printStackTrace();
        }
        return packet;
    }

    /**
     * Same layout as openPacket but under outer type opcodes[1]. sendChat and sendChatTarget build
     * this same shape by hand, writing their subtype byte themselves.
     */
    private static Packet openRawPacket(byte opcode) {
        Packet packet = new Packet((byte) opcodes[1]);
        StringBuffer stringBuffer = new StringBuffer(Strings.get(""));
        stringBuffer.append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * Third variant, under outer type opcodes[2]. Several inner opcodes are used with both this
     * helper and openRawPacket, so the same table value yields two separate messages. For example,
     * opcodes[12] appears in sendEquipItem here and in sendSelect under the raw header.
     */
    private static Packet openFramedPacket(byte opcode) {
        Packet packet = new Packet((byte) opcodes[2]);
        StringBuffer stringBuffer = new StringBuffer(Strings.get(""));
        stringBuffer.append(opcode).toString();
        try {
            packet.getOutput().writeByte(opcode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return packet;
    }

    /**
     * The write order here is the wire order the peer reads. It is: the settings byte, the scale,
     * the hint flag, screen width and height as ints, two more flags, a system property string, a
     * zero byte, a zero int, the language byte, a zero int and a final string.
     */
    public final void sendHandshake() {
        try {
            Packet packet;
            packet = PacketSender.openPacket((byte) opcodes[3]);
            packet.getOutput().writeByte(Settings.constants);
            packet.getOutput().writeByte(Renderer.scale);
            packet.getOutput().writeBoolean(GameCanvas.hintsShown);
            packet.getOutput().writeInt(GameCanvas.screenWidth);
            packet.getOutput().writeInt(GameCanvas.screenHeight);
            packet.getOutput().writeBoolean(InputHandler.inputActive);
            packet.getOutput().writeBoolean(GameCanvas.pointerEnabled);
            // The property key comes from the Strings table, and the value found on this machine
            // is sent as-is.
            packet.getOutput().writeUTF(System.getProperty(Strings.get("")));
            // opcodes[4] is 0, so this byte and the ints written later from the same index are all
            // zero.
            packet.getOutput().writeByte(opcodes[4]);
            packet.getOutput().writeInt(opcodes[4]);
            packet.getOutput().writeByte(Language.id);
            packet.getOutput().writeInt(opcodes[4]);
            packet.getOutput().writeUTF(Strings.get(""));
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Login body order: name, password, a Strings entry, two empty strings, text read from
     * Storage, then the settings flags byte.
     */
    public final void sendLogin(String name, String password, String cardsource) {
        // The handshake goes out first, so the peer receives it before the login packet. It is
        // sent through getInstance, which is the same object as this only when this is the
        // singleton.
        PacketSender.getInstance().sendHandshake();
        try {
            Packet packet;
            packet = PacketSender.openPacket((byte) opcodes[5]);
            packet.getOutput().writeUTF(name);
            packet.getOutput().writeUTF(password);
            packet.getOutput().writeUTF(Strings.get(""));
            packet.getOutput().writeUTF("");
            packet.getOutput().writeUTF("");
            // The Storage key comes from the Strings table, and the text read back is written
            // unchanged as the sixth string.
            packet.getOutput().writeUTF(Storage.readText(Strings.get("")));
            packet.getOutput().writeByte(Settings.flags);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the plain Packet constructor, so no inner opcode byte is written and the three strings
     * follow the type directly. sendTextWithId reuses type opcodes[6] with a different body.
     */
    public final void sendTripleString(String one, String two,
    String three) {
        try {
            Packet packet;
            packet = new Packet((byte) opcodes[6]);
            packet.getOutput().writeUTF(one);
            packet.getOutput().writeUTF(two);
            packet.getOutput().writeUTF(three);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One string under the openPacket header. sendMove uses the same inner opcode, opcodes[7],
     * under the raw header and with no body.
     */
    public final void sendCommand(String cardText) {
        try {
            Packet packet;
            packet = PacketSender.openPacket((byte) opcodes[7]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
            packet.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body: the type byte alone is the message.
     */
    public final void sendPing() {
        Packet packet;
        packet = new Packet((byte) opcodes[8]);
        this.connection.send(packet);
        packet.close();
    }

    /**
     * Two bytes. Any failure, including one from send, is swallowed without printing, unlike most
     * senders here.
     */
    public final void sendBytePair(int pidx, int rawbyte) {
        Packet packet;
        packet = new Packet((byte) opcodes[9]);
        try {
            packet.getOutput().writeByte(pidx);
            packet.getOutput().writeByte(rawbyte);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
        }
    }

    /**
     * Coordinates go out as two shorts. lastX and lastY are updated before send, so they hold the
     * requested position even if send then throws.
     */
    public final void sendPosition(int mobx, int moby) {
        try {
            Packet packet;
            packet = new Packet((byte) opcodes[10]);
            packet.getOutput().writeShort(mobx);
            packet.getOutput().writeShort(moby);
            this.lastX = mobx;
            this.lastY = moby;
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the raw-header shape by hand: outer type opcodes[1], subtype opcodes[11], then the
     * text. If a write fails, the stack trace is printed and the packet is still sent with
     * whatever was written.
     */
    public final void sendChat(String chatmsg) {
        Packet packet;
        packet = new Packet((byte) opcodes[1]);
        try {
            packet.getOutput().writeByte(opcodes[11]);
            packet.getOutput().writeUTF(chatmsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * Same hand-built raw header but with subtype opcodes[3], followed by the text and two bytes.
     * The peer can tell it from sendChat by the subtype byte alone.
     */
    public final void sendChatTarget(String chatmsg, int timedPrivacy,
    int colorEffect) {
        Packet packet;
        packet = new Packet((byte) opcodes[1]);
        try {
            packet.getOutput().writeByte(opcodes[3]);
            packet.getOutput().writeUTF(chatmsg);
            packet.getOutput().writeByte(timedPrivacy);
            packet.getOutput().writeByte(colorEffect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.connection.send(packet);
    }

    /**
     * A short index under the raw header with inner opcode opcodes[12]. close runs in finally,
     * after either the send or a printed failure.
     */
    public final void sendSelect(int pidx) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[12]);
            packet.getOutput().writeShort(pidx);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two bytes under type opcodes[13]. The try/catch/finally shape here (print on failure, close
     * in finally) is the one most senders below follow.
     */
    public final void sendUseItem(int itemid, int cardid) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[13]);
            packet.getOutput().writeByte(itemid);
            packet.getOutput().writeByte(cardid);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * The item id goes out as a full int here, whereas sendUseItem writes its first argument as a
     * byte.
     */
    public final void sendWieldItem(int itemid, int namedClass) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[14]);
            packet.getOutput().writeInt(itemid);
            packet.getOutput().writeByte(namedClass);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed header with inner opcode opcodes[15], followed by a byte and a short. sendUseOn uses
     * the same inner opcode under the raw header with a single byte.
     */
    public final void sendUnwieldItem(int itemid, int cardid) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[15]);
            packet.getOutput().writeByte(itemid);
            packet.getOutput().writeShort(cardid);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Short then byte under framed inner opcode opcodes[12], the same inner value that sendSelect
     * sends under the raw header.
     */
    public final void sendEquipItem(int itemid, int compactClass) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[12]);
            packet.getOutput().writeShort(itemid);
            packet.getOutput().writeByte(compactClass);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under type opcodes[16]. The drop, pick, eat and drink senders share this
     * single-byte body and differ only in type, which uses table indices 16 to 19 in that order.
     */
    public final void sendDropItem(int card) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[16]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single byte under opcodes[17]; see sendDropItem.
     */
    public final void sendPickItem(int card) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[17]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single byte under opcodes[18]; see sendDropItem.
     */
    public final void sendEatItem(int card) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[18]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single byte under opcodes[19]; see sendDropItem.
     */
    public final void sendDrinkItem(int card) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[19]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Sends first, then looks at the local player's slot at the same index. Only when that slot is
     * occupied and its kind equals opcodes[21] (24) does it refresh the Hud and show a notifier
     * message. card must be a valid slot index for that check.
     */
    public final void sendBankItem(int card) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[20]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
        // The null check keeps the kind lookup from running on an empty slot.
        if (Player.getLocal().slots[card] != null)
            if (Player.getLocal().slots[card].info.kind == opcodes[21]) {
                Hud.getInstance().update();
                Notifier.showMessage("");
            }
    }

    /**
     * When the current map type is neither walkable nor travelable, a prompt is shown and nothing
     * is sent. Otherwise the dialog panel is dismissed before the packet is built.
     */
    public final void sendWalkTo(int targetX, int targetY) {
        if (!MapInfo.isWalkable(MapInfo.mapType) && !MapInfo.isTravelable(MapInfo.mapType)) {
            GameCanvas.showPrompt(Strings.get(""));
        } else {
            GameCanvas.dialogPanel.dismiss();
            Packet packet = null;
            try {
                packet = new Packet((byte) opcodes[22]);
                packet.getOutput().writeByte(targetX);
                // opcodes[10] is 1, so Y is floored at 1: a targetY of 0 or -3 sends 1, and a
                // targetY of 7 sends 7. Y goes out as an int while X goes out as a byte.
                if (targetY > opcodes[10])
                    packet.getOutput().writeInt(targetY);
                else packet.getOutput().writeInt(opcodes[10]);
                this.connection.send(packet);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                packet.close();
            }
        }
    }

    /**
     * Dismisses the dialog panel before building the packet, as sendWalkTo does.
     */
    public final void sendInteract(int dirIndex, int cardid, int tileCode) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[23]);
            packet.getOutput().writeByte(dirIndex);
            packet.getOutput().writeByte(cardid);
            // tileCode is appended only when it is greater than 1. The body is therefore two
            // bytes, or two bytes plus a short, and the two forms differ only by length.
            if (tileCode > opcodes[10])
                packet.getOutput().writeShort(tileCode);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single short under type opcodes[24].
     */
    public final void sendOpenDoor(int mode) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[24]);
            packet.getOutput().writeShort(mode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * No body beyond the framed inner opcode opcodes[25].
     */
    public final void sendLogout() {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[25]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty-body message under opcodes[26]; sendPing does the same with opcodes[8].
     */
    public final void sendKeepAlive() {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[26]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two bytes under opcodes[27], with the same layout as sendUseItem but a different type.
     */
    public final void sendTradeOffer(int itemid, int namedClass) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[27]);
            packet.getOutput().writeByte(itemid);
            packet.getOutput().writeByte(namedClass);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single short under opcodes[28].
     */
    public final void sendTradeAccept(int mode) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[28]);
            packet.getOutput().writeShort(mode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Four bytes in argument order. The first argument is already a byte, and the other three are
     * ints written as bytes.
     */
    public final void sendMagicCast(byte jitterX, int jitterY, int m,
    int n) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[29]);
            packet.getOutput().writeByte(jitterX);
            packet.getOutput().writeByte(jitterY);
            packet.getOutput().writeByte(m);
            packet.getOutput().writeByte(n);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single short under opcodes[30].
     */
    public final void sendSpellTarget(short pidx) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[30]);
            packet.getOutput().writeShort(pidx);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Short then string. sendNamedActionFlag uses the same type and field order and adds a
     * trailing flag byte.
     */
    public final void sendNamedAction(short mode, String cardText) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[31]);
            packet.getOutput().writeShort(mode);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[32] with one byte. sendExp sends the same inner value under the
     * raw header with an int.
     */
    public final void sendSetting(int mode) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[32]);
            packet.getOutput().writeByte(mode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[33] with no body.
     */
    public final void sendClose() {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[33]);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[34] with no body.
     */
    public final void sendRefresh() {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[34]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[35] with an int. sendValueInt sends the same inner value under
     * the raw header.
     */
    public final void sendAmount(int count) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[35]);
            packet.getOutput().writeInt(count);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[36] with an int. sendRawIntPair sends the same inner value under
     * the raw header with two ints.
     */
    public final void sendQuantity(int value) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[36]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes each non-null card's speed byte in array order, with no count prefix. Nulls are
     * skipped, so [A, null, B] sends two bytes. The loop starts at opcodes[4], which is 0.
     */
    public final void sendCardList(Card cardArray[]) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[37]);
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                if (cardArray[n] == null)
                    continue;
                packet.getOutput().writeByte(cardArray[n].speed);
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Body order: the flag, the label card's speed, then the speeds of the non-null cards in the
     * array. labelCard must be non-null because its speed is read.
     */
    public final void sendCardPair(Card labelCard, Card cardArray[],
    boolean flag) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[38]);
            packet.getOutput().writeBoolean(flag);
            packet.getOutput().writeByte(labelCard.speed);
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                if (cardArray[n] == null)
                    continue;
                packet.getOutput().writeByte(cardArray[n].speed);
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same body as sendCardList but under type opcodes[39].
     */
    public final void sendCardListAlt(Card cardArray[]) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[39]);
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                if (cardArray[n] == null)
                    continue;
                packet.getOutput().writeByte(cardArray[n].speed);
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Dismisses the dialog, then sends the label card's speed as one byte under opcodes[40].
     */
    public final void sendCard(Card labelCard) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[40]);
            packet.getOutput().writeByte(labelCard.speed);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[41].
     */
    public final void sendCount(int baseX) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[41]);
            packet.getOutput().writeInt(baseX);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[42].
     */
    public final void sendLevel(int xpLevel) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[42]);
            packet.getOutput().writeInt(xpLevel);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[43].
     */
    public final void sendXp(int hpLabel) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[43]);
            packet.getOutput().writeInt(hpLabel);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single byte under opcodes[44]; sendSkillUp sends an int under a different type.
     */
    public final void sendSkill(int mode) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[44]);
            packet.getOutput().writeByte(mode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[45].
     */
    public final void sendSkillUp(int mode) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[45]);
            packet.getOutput().writeInt(mode);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty body under opcodes[46]. The next three senders follow the same pattern with types at
     * indices 47 and 48.
     */
    public final void sendEnterWorld() {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[46]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendLeaveWorld() {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[47]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendAck() {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[48]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the id, then a byte count of non-null cards, then their speeds. A first pass counts
     * the cards so the count can precede the data. For [A, null, B, null] the body is id, 2,
     * A.speed, B.speed.
     */
    public final void sendCardsWithId(int id, Card cardArray[]) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[49]);
            packet.getOutput().writeInt(id);
            int count = opcodes[4];
            for (int n3 = opcodes[4]; n3 < cardArray.length; n3++)
                if (cardArray[n3] != null)
                    count++;
            packet.getOutput().writeByte(count);
            for (int n4 = opcodes[4]; n4 < cardArray.length; n4++) {
                if (cardArray[n4] == null)
                    continue;
                packet.getOutput().writeByte(cardArray[n4].speed);
            }
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * A packetType of 0 sends nothing. With both lists non-empty, the body is an item count byte,
     * each item's jitter byte, then each player's id as an int, with -1 (opcodes[53]) for a null
     * player. With only items or only players, the body holds just the jitter bytes or the ids,
     * with no count. Failures are swallowed without printing.
     */
    public final void sendItemsAndPlayers(ObjectList itemList, ObjectList playerList,
    int packetType) {
        Packet packet = null;
        if (packetType != 0)
            try {
                if (itemList.size() > 0 && playerList.size() > 0) {
                    // Type 1 (opcodes[10]) selects opcodes[50] and type 2 (opcodes[51]) selects
                    // opcodes[52]. Any other value leaves packet null, so the next write throws
                    // and the empty catch ends the call without sending.
                    if (packetType == opcodes[10])
                        packet = new Packet((byte) opcodes[50]);
                    else if (packetType == opcodes[51])
                        packet = new Packet((byte) opcodes[52]);
                    packet.getOutput().writeByte(itemList.size());
                    for (int n = opcodes[4]; n < itemList.size(); n++) {
                        Item itemList_item = (Item) itemList.elementAt(n);
                        packet.getOutput().writeByte(itemList_item.jitter);
                    }
                    for (int n2 = opcodes[4]; n2 < playerList.size(); n2++) {
                        Player currentp;
                        if ((currentp = (Player) playerList.elementAt(n2)) != null)
                            packet.getOutput().writeInt(currentp.id);
                        else packet.getOutput().writeInt(opcodes[53]);
                    }
                } else if (itemList.size() > 0) {
                    packet = new Packet((byte) opcodes[54]);
                    for (int n3 = opcodes[4]; n3 < itemList.size(); n3++) {
                        Item itemList_item2 = (Item) itemList.elementAt(n3);
                        packet.getOutput().writeByte(itemList_item2.jitter);
                    }
                } else if (playerList.size() > 0) {
                    packet = new Packet((byte) opcodes[55]);
                    for (int n4 = opcodes[4]; n4 < playerList.size(); n4++) {
                        Player playerList_item = (Player) playerList.elementAt(n4);
                        packet.getOutput().writeInt(playerList_item.id);
                    }
                }
                // Needed because packet stays null when both lists are empty.
                if (packet != null)
                    this.connection.send(packet);
            } catch (Exception e) {
            }
    }

    public final void sendOpenBank(int bankMessageCode) {
        Packet packet = null;
        for (int n = opcodes[4]; n < Hud.entries.size(); n++) {
            Hud.entries.elementAt(n);
        }
        try {
            // A single short under opcodes[56] is the whole body.
            packet = new Packet((byte) opcodes[56]);
            packet.getOutput().writeShort(bankMessageCode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single byte under opcodes[57].
     */
    public final void sendOpenShop(int namedSound) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[57]);
            packet.getOutput().writeByte(namedSound);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty body under opcodes[58].
     */
    public final void sendReset() {
        Packet packet;
        packet = null;
        try {
            packet = new Packet((byte) opcodes[58]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty body under opcodes[59].
     */
    public final void sendReady() {
        Packet packet;
        packet = null;
        try {
            packet = new Packet((byte) opcodes[59]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Body is two bytes, x then y, under opcodes[60].
     */
    public final void sendTriple(int x, int y, int z) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[60]);
            packet.getOutput().writeByte(x);
            packet.getOutput().writeByte(y);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[61].
     */
    public final void sendNamedChat(String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[61]);
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under the raw header with inner opcode opcodes[62].
     */
    public final void sendNamedCommand(String text) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[62]);
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[7]. sendCommand sends the same inner value under
     * the openPacket header with a string.
     */
    public final void sendMove() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[7]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[63]. The next three senders do the same with
     * indices 64 to 66.
     */
    public final void sendSwitch() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[63]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendOpen() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[64]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendDismiss() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[65]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendPlayerList() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[66]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[67].
     */
    public final void sendRequest(int baseX) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[67]);
            packet.getOutput().writeInt(baseX);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[68].
     */
    public final void sendTextAction(String cardText) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[68]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[69]; the next four senders repeat this with indices 70 to 72.
     */
    public final void sendTarget(int total) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[69]);
            packet.getOutput().writeInt(total);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendFocus(int timesLabel) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[70]);
            packet.getOutput().writeInt(timesLabel);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendHover(int selectMessageCode) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[71]);
            packet.getOutput().writeInt(selectMessageCode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendScroll(int maxScrollY) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[72]);
            packet.getOutput().writeInt(maxScrollY);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[73] with an int. sendRawSignalFifth uses the same inner value
     * under the raw header with no body.
     */
    public final void sendTargetInt(int totalTimesLabel) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[73]);
            packet.getOutput().writeInt(totalTimesLabel);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[74].
     */
    public final void sendTextInput(String mobCount) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[74]);
            packet.getOutput().writeUTF(mobCount);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One byte under the raw header with inner opcode opcodes[15], the value sendUnwieldItem uses
     * under the framed header.
     */
    public final void sendUseOn(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[15]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[75] with one byte. sendTextOnly uses the same inner value under
     * the raw header with a string.
     */
    public final void sendWithdraw(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[75]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[76] with one byte. sendRawText uses the same inner value under
     * the raw header with a string.
     */
    public final void sendDeposit(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[76]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[77] with one byte.
     */
    public final void sendStack(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[77]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendActiveSlot() {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[78]);
            // The local player's selected slot is read at send time, so Player.getLocal must
            // return a player here.
            packet.getOutput().writeByte(Player.getLocal().selectedSlot);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[79] with no body. sendByteFlags uses the same inner value under
     * the raw header with three bytes.
     */
    public final void sendFlag() {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[79]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[80] with one boolean.
     */
    public final void sendToggle(boolean flag) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[80]);
            packet.getOutput().writeBoolean(flag);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty body under opcodes[81].
     */
    public final void sendAbort() {
        Packet packet;
        packet = null;
        try {
            packet = new Packet((byte) opcodes[81]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[82] with no body. sendCodePair uses the same inner value under
     * the raw header.
     */
    public final void sendContinue() {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[82]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single byte under opcodes[83].
     */
    public final void sendSlot(int mode) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[83]);
            packet.getOutput().writeByte(mode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendIdList(ObjectList n) {
        Player currentp;
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[84]);
            packet.getOutput().writeByte(n.size());
            for (int o = opcodes[4]; o < n.size(); o++) {
                currentp = (Player) n.elementAt(o);
                packet.getOutput().writeInt(currentp.id);
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[85] with no body.
     */
    public final void sendDone() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[85]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[86] with one string.
     */
    public final void sendCommandAlt(String cardText) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[86]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[87].
     */
    public final void sendSetName(String cardText) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[87]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendSetTitle(String cardText) {
        Packet packet = null;
        try {
            // The packet type is opcodes[21], the same table value that sendBankItem compares slot
            // kinds against.
            packet = new Packet((byte) opcodes[21]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendNameCount(String representativeCard, int nameClass) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[88]);
            packet.getOutput().writeUTF(representativeCard);
            // After the text, the body ends with a zero byte taken from opcodes[4].
            packet.getOutput().writeByte(opcodes[4]);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[89].
     */
    public final void sendFriend(String cardText) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[89]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[90]. sendJoinedText uses the same type and adds a flag byte after
     * its string.
     */
    public final void sendIgnore(String cardText) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[90]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two strings in argument order under opcodes[91]. sendPairAlt sends the same body under the
     * raw header.
     */
    public final void sendPair(String keyword, String value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[91]);
            packet.getOutput().writeUTF(keyword);
            packet.getOutput().writeUTF(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under opcodes[92].
     */
    public final void sendRemoveFriend(String cardText) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[92]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Raw inner opcode opcodes[93] followed by two strings.
     */
    public final void sendPairAlt(String keyword, String value) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[93]);
            packet.getOutput().writeUTF(keyword);
            packet.getOutput().writeUTF(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Body order: the keyword, the buffer length as an int, the raw bytes, then one trailing byte.
     * The length prefix marks where the buffer ends. An empty buffer sends length 0 and no data
     * bytes before the trailing byte.
     */
    public final void sendBlob(String keyword, byte buffer[],
    byte showMessage) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[94]);
            packet.getOutput().writeUTF(keyword);
            packet.getOutput().writeInt(buffer.length);
            packet.getOutput().write(buffer);
            packet.getOutput().write(showMessage);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[95] with one string.
     */
    public final void sendPrivate(String cardText) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[95]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[96] with one byte. sendRawTextAlt uses the same inner value
     * under the raw header with a string.
     */
    public final void sendPrivateSlot(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[96]);
            packet.getOutput().writeByte(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * The int is written before the string, the reverse of the argument order.
     */
    public final void sendNamedInt(String cardText, int rawbyte) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[97]);
            packet.getOutput().writeInt(rawbyte);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Raw inner opcode opcodes[98] with one int.
     */
    public final void sendIntValue(int m) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[98]);
            packet.getOutput().writeInt(m);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[99]. The next three senders repeat this with
     * indices 100 to 102.
     */
    public final void sendSpell() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[99]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendSpellAlt() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[100]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendSpellThird() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[101]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendSpellFourth() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[102]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Framed inner opcode opcodes[103] with one int. The next three senders use indices 104 to 106
     * with the same body.
     */
    public final void sendDepositAlt(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[103]);
            packet.getOutput().writeInt(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Inner opcode opcodes[104] is also used by sendSelectedTabText under the raw header.
     */
    public final void sendExpAlt(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[104]);
            packet.getOutput().writeInt(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Inner opcode opcodes[105] is also used by sendRawSignalThird under the raw header, with no
     * body.
     */
    public final void sendHpAltInt(int card) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[105]);
            packet.getOutput().writeInt(card);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Inner opcode opcodes[106] is also used by sendSelectedTabAlt under the raw header.
     */
    public final void sendHpAlt(int value) {
        Packet packet = null;
        try {
            packet = PacketSender.openFramedPacket((byte) opcodes[106]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Raw inner opcode opcodes[107] with one string.
     */
    public final void sendCurrentText(String pidx) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[107]);
            packet.getOutput().writeUTF(pidx);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * String then byte under raw inner opcode opcodes[108].
     */
    public final void sendNamedText(String text, int m) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[108]);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeByte(m);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under raw inner opcode opcodes[75], the value sendWithdraw uses under the framed
     * header.
     */
    public final void sendTextOnly(String cardText) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[75]);
            packet.getOutput().writeUTF(cardText);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[109].
     */
    public final void sendTick() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[109]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Raw inner opcode opcodes[110] with one int.
     */
    public final void sendTickCountValue(int selectedMenu) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[110]);
            packet.getOutput().writeInt(selectedMenu);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Raw inner opcode opcodes[111] with one int.
     */
    public final void sendIndex(int mode) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[111]);
            packet.getOutput().writeInt(mode);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[112].
     */
    public final void sendTickFlag() {
        Packet packet;
        packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[112]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Three bytes in argument order under raw inner opcode opcodes[79].
     */
    public final void sendByteFlags(int mode, int j, int present_flag) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[79]);
            packet.getOutput().writeByte(mode);
            packet.getOutput().writeByte(j);
            packet.getOutput().writeByte(present_flag);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under raw inner opcode opcodes[76].
     */
    public final void sendRawText(String text) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[76]);
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One string under raw inner opcode opcodes[96].
     */
    public final void sendRawTextAlt(String text) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[96]);
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packets with inner opcodes opcodes[113], opcodes[114] and opcodes[105] come from
     * this sender and the next two.
     */
    public final void sendRawSignal() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[113]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendRawSignalAlt() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[114]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendRawSignalThird() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[105]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * A byte code then an int value under raw inner opcode opcodes[82].
     */
    public final void sendCodePair(int code, int value) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[82]);
            packet.getOutput().writeByte(code);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under raw inner opcode opcodes[35].
     */
    public final void sendValueInt(int value) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[35]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under raw inner opcode opcodes[115].
     */
    public final void sendRawInt(int value) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[115]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Two ints in argument order under raw inner opcode opcodes[36].
     */
    public final void sendRawIntPair(int first, int second) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[36]);
            packet.getOutput().writeInt(first);
            packet.getOutput().writeInt(second);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * One int under raw inner opcode opcodes[32].
     */
    public final void sendExp(int value) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[32]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[116].
     */
    public final void sendRawSignalFourth() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[116]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Empty raw packet with inner opcode opcodes[73].
     */
    public final void sendRawSignalFifth() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[73]);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * The card's speed byte, then the int value, under opcodes[117]; card must be non-null.
     */
    public final void sendCardWithValue(Card card, int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[117]);
            packet.getOutput().writeByte(card.speed);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single int under opcodes[118]; the next sender uses opcodes[119].
     */
    public final void sendIntRequest(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[118]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendIntRequestAlt(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[119]);
            packet.getOutput().writeInt(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Hud.selectedTab is read at send time. The two senders after this one send the same byte
     * under raw inner opcodes 104 and 106, one of them adding a string.
     */
    public final void sendSelectedTab() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[120]);
            packet.getOutput().writeByte(Hud.selectedTab);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendSelectedTabText(String text) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[104]);
            packet.getOutput().writeByte(Hud.selectedTab);
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendSelectedTabAlt() {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[106]);
            packet.getOutput().writeByte(Hud.selectedTab);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Body: at most one card from the first category pair, then every card from the second pair.
     * Each is sent as its speed byte, and no counts are written.
     */
    public final void sendCardSelection(Card cardArray[]) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[121]);
            // Only the first card of either leading category is sent.
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                // opcodes[122] is 10 and opcodes[20] is 11. For cards with categories [10, 11],
                // the break means only the first card's speed is written in this pass.
                if (cardArray[n] != null && (cardArray[n].info.category == opcodes[122]
                        || cardArray[n].info.category == opcodes[20])) {
                    packet.getOutput().writeByte(cardArray[n].speed);
                    break;
                }
            }
            // The second pass scans the whole array again and writes every card with category 455
            // or 456 (opcodes[123], opcodes[124]) in array order.
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                if (cardArray[n] != null && (cardArray[n].info.category == opcodes[123]
                        || cardArray[n].info.category == opcodes[124])) {
                    packet.getOutput().writeByte(cardArray[n].speed);
                }
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Dismisses the dialog and writes the label card's speed. It then writes each card with
     * category 455, 456 or 457 (indices 123, 124, 126), skipping nulls and other categories.
     */
    public final void sendCardWithMaterials(Card labelCard, Card cardArray[]) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[125]);
            packet.getOutput().writeByte(labelCard.speed);
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                if (cardArray[n] != null && (cardArray[n].info.category == opcodes[123]
                        || cardArray[n].info.category == opcodes[124]
                        || cardArray[n].info.category == opcodes[126])) {
                    packet.getOutput().writeByte(cardArray[n].speed);
                }
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendCardBatch(Card labelCard, Card cardArray[]) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[127]);
            packet.getOutput().writeByte(labelCard.speed);
            int count = opcodes[4];
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                // Only category 454 (opcodes[128]) counts. Speeds are written and counted in the
                // same pass, before the threshold check below.
                if (cardArray[n] != null && cardArray[n].info.category == opcodes[128]) {
                    packet.getOutput().writeByte(cardArray[n].speed);
                    count++;
                }
            }
            // Too few matching cards: show a prompt instead of sending.
            if (count < opcodes[39]) {
                // opcodes[39] is 20: 19 matching cards show the prompt, while 20 or more are sent.
                // The packet is still closed by finally on the early return.
                GameCanvas.showPrompt(Language.tooFewSelected);
                return;
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Single short under opcodes[129].
     */
    public final void sendShortValue(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[129]);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendJoinedText(String first, String second, byte flag) {
        Packet packet = null;
        // Built before the try: first, a separator from the Strings table, then second.
        // String.valueOf turns a null first into the text null.
        String joined = new StringBuilder(String.valueOf(first)).append(Strings.get("")).append(second).toString();
        try {
            packet = new Packet((byte) opcodes[90]);
            packet.getOutput().writeUTF(joined);
            packet.getOutput().writeByte(flag);
            this.connection.send(packet);
        } catch (Exception ex) {
            // Any failure returns without printing, and finally still closes the packet.
            return;
        } finally {
            packet.close();
        }
    }

    /**
     * Same type as sendTripleString, but here the body is one string followed by a short.
     */
    public final void sendTextWithId(short id, String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[6]);
            packet.getOutput().writeUTF(text);
            packet.getOutput().writeShort(id);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendShortAsByte(short value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[130]);
            // The short goes through writeByte, so only one byte of it is sent.
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * A type byte then a string under opcodes[131].
     */
    public final void sendTypedText(byte type, String text) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[131]);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeUTF(text);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Type and value both go out as bytes under raw inner opcode opcodes[132]. sendRawOption uses
     * the same inner value with the type fixed.
     */
    public final void sendTypedRaw(byte type, short value) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[132]);
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same type and first two fields as sendNamedAction, plus a trailing flag byte that
     * distinguishes the two.
     */
    public final void sendNamedActionFlag(short mode, String cardText, byte flag) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[31]);
            packet.getOutput().writeShort(mode);
            packet.getOutput().writeUTF(cardText);
            packet.getOutput().writeByte(flag);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Seven strings, in argument order, under opcodes[133].
     */
    public final void sendProfile(String first, String second, String third, String fourth,
    String fifth, String sixth, String seventh) {
        try {
            Packet packet;
            packet = new Packet((byte) opcodes[133]);
            packet.getOutput().writeUTF(first);
            packet.getOutput().writeUTF(second);
            packet.getOutput().writeUTF(third);
            packet.getOutput().writeUTF(fourth);
            packet.getOutput().writeUTF(fifth);
            packet.getOutput().writeUTF(sixth);
            packet.getOutput().writeUTF(seventh);
            this.connection.send(packet);
            packet.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendRawOption(byte option) {
        Packet packet = null;
        try {
            packet = PacketSender.openRawPacket((byte) opcodes[132]);
            // The type byte is fixed at opcodes[50], which is 4, ahead of the caller's option
            // byte.
            packet.getOutput().writeByte(opcodes[50]);
            packet.getOutput().writeByte(option);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Writes the mode byte first, then a body chosen by the mode. Mode 0 sends the first card, the
     * second card and then the list. Mode 1 sends the second card and then the list. Modes 2 and 3
     * send the second card only. Any other mode sends the mode byte alone.
     */
    public final void sendCardExchange(byte mode, Card firstCard, Card secondCard, Card cardArray[]) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[134]);
            packet.getOutput().writeByte(mode);
            if (mode == 0) {
                packet.getOutput().writeByte(firstCard.speed);
                packet.getOutput().writeByte(secondCard.speed);
                // The index steps by opcodes[10], which is 1, and null entries are skipped.
                for (int n = opcodes[4]; n < cardArray.length; n = (byte) (n + opcodes[10])) {
                    if (cardArray[n] != null)
                        packet.getOutput().writeByte(cardArray[n].speed);
                }
            } else if (mode == opcodes[10]) {
                // Mode 1 (opcodes[10]) leaves out the first card; firstCard may be null on this
                // path.
                packet.getOutput().writeByte(secondCard.speed);
                for (int n = opcodes[4]; n < cardArray.length; n = (byte) (n + opcodes[10])) {
                    if (cardArray[n] != null)
                        packet.getOutput().writeByte(cardArray[n].speed);
                }
            } else if (mode == opcodes[51] || mode == opcodes[135]) {
                // opcodes[51] is 2 and opcodes[135] is 3.
                packet.getOutput().writeByte(secondCard.speed);
            }
            this.connection.send(packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Same body as sendCardList but under type opcodes[136].
     */
    public final void sendCardListThird(Card cardArray[]) {
        GameCanvas.dialogPanel.dismiss();
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[136]);
            for (int n = opcodes[4]; n < cardArray.length; n++) {
                if (cardArray[n] == null)
                    continue;
                packet.getOutput().writeByte(cardArray[n].speed);
            }
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Shares type opcodes[137] with sendSecondaryShort. The leading byte, 1 here and 2 there,
     * tells the two apart.
     */
    public final void sendPrimaryShort(short value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[137]);
            packet.getOutput().writeByte(opcodes[10]);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /**
     * Leading byte is opcodes[51], which is 2.
     */
    public final void sendSecondaryShort(int value) {
        Packet packet = null;
        try {
            packet = new Packet((byte) opcodes[137]);
            packet.getOutput().writeByte(opcodes[51]);
            packet.getOutput().writeShort(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    public final void sendOptionByte(int value) {
        try {
            Packet packet;
            packet = new Packet((byte) opcodes[138]);
            // A leading zero byte (opcodes[4]), then the value, under opcodes[138].
            packet.getOutput().writeByte(opcodes[4]);
            packet.getOutput().writeByte(value);
            this.connection.send(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the server while {@link #running} is set, until it answers with
     * the entry list that is then loaded into the settings.
     */
    public static void pollServer() {
        try {
            // Each pass opens a new socket, reads one reply and closes it. Only a reply that is
            // fully parsed and applied clears running; every error path leaves it set, so the next
            // pass tries again.
            while (running) {
                // Exceptions that escape a pass, such as an interrupt during the sleep, are
                // swallowed here and the loop continues.
                try {
                    if (!greeted) {
                        GameCanvas.tick();
                    }
                    // The 3120 ms wait comes before every attempt, the first one included.
                    Thread.sleep(3120L);
                    String host = Strings.get("");
                    // The last table entry, 6666, is the port.
                    int port = opcodes[139];
                    try {
                        Throwable error = null;
                        try {
                            Socket socket = Sockets.open(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // The flag passed is opcodes[10] != 0, which is true, so println
                                // flushes at once and the identity line is sent before the
                                // blocking read below.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), opcodes[10] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The identity line is sent only while not yet authenticated, and
                                // greeted becomes true once it is written.
                                if (!authenticated) {
                                    writer.println(ClientInfo.identity);
                                    greeted = opcodes[10] != 0;
                                }
                                String status = reader.readLine();
                                // Any other status sets authenticated to false, so the next pass
                                // sends the identity line again.
                                authenticated = status.trim().equals(Strings.get(""));
                                if (authenticated) {
                                    // Reply layout after a matching status: one line, a line count
                                    // N, N lines, one line, the entry list line and the log line.
                                    // For a count of 2, two lines are read and each is appended
                                    // followed by the separator.
                                    String firstLine = reader.readLine();
                                    // A non-numeric count throws NumberFormatException. It passes
                                    // through the socket-closing handlers to the outer catch,
                                    // which prints it and shows the generic error.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer buffer = new StringBuffer();
                                    for (int n = opcodes[4]; n < lineCount; n++) {
                                        buffer.append(reader.readLine()).append(Strings.get(""));
                                    }
                                    String lastLine = reader.readLine();
                                    // The three bulletin parts are appended as three elements in
                                    // order, after any lines from earlier passes.
                                    Bulletin.lines.addElement(firstLine);
                                    Bulletin.lines.addElement(buffer.toString());
                                    Bulletin.lines.addElement(lastLine);
                                    String entryList = reader.readLine();
                                    String logLine = reader.readLine();
                                    String[] logParts = TextUtil.split(logLine, Strings.get(""));
                                    for (int n = opcodes[4]; n < logParts.length; n++) {
                                        // Every trimmed part of the log line is appended to
                                        // chatLog, adding to what is already there.
                                        chatLog.addElement(logParts[n].trim());
                                    }
                                    // Cleared before the entries are parsed, so it stays null even
                                    // if parsing fails below.
                                    GameCanvas.notice = null;
                                    try {
                                        // Entries are split on one separator, and each entry's
                                        // fields on another. Each entry needs at least four
                                        // fields: name, value, a short and a byte. All five
                                        // Settings arrays are sized to the entry count before
                                        // filling, and entryIndices holds each entry's position.
                                        String[] entries = TextUtil.split(entryList, Strings.get(""));
                                        Settings.entryNames = new String[entries.length];
                                        Settings.entryValues = new String[entries.length];
                                        Settings.entryShorts = new short[entries.length];
                                        Settings.entryBytes = new byte[entries.length];
                                        Settings.entryIndices = new int[entries.length];
                                        for (int n = opcodes[4]; n < entries.length; n++) {
                                            String[] fields = TextUtil.split(entries[n].trim(), Strings.get(""));
                                            Settings.entryNames[n] = fields[opcodes[4]];
                                            Settings.entryValues[n] = fields[opcodes[10]];
                                            // Field positions 0 to 3 come from opcodes[4],
                                            // opcodes[10], opcodes[51] and opcodes[135]. A value
                                            // out of short or byte range throws
                                            // NumberFormatException.
                                            Settings.entryShorts[n] = Short.parseShort(fields[opcodes[51]]);
                                            Settings.entryBytes[n] = Byte.parseByte(fields[opcodes[135]]);
                                            Settings.entryIndices[n] = n;
                                        }
                                        // Runs only after every array is filled. The entries are
                                        // applied first, then storage is loaded, the menu reloaded
                                        // and the status panel dismissed.
                                        Settings.applyEntries();
                                        Storage.load();
                                        GameCanvas.reloadMenu();
                                        GameCanvas.statusPanel.dismiss();
                                        // opcodes[4] != 0 is false, so this is the one place the
                                        // loop is told to stop.
                                        running = opcodes[4] != 0;
                                    } catch (Exception parseError) {
                                        // A malformed entry leaves running true, so the whole
                                        // exchange repeats after the next wait. By then the
                                        // Settings arrays have been replaced and may be only
                                        // partly filled.
                                        GameCanvas.showError(Strings.get(""));
                                    }
                                } else {
                                    // When the status does not match, the server's next line
                                    // becomes the error text.
                                    GameCanvas.showError(reader.readLine());
                                }
                            } catch (Throwable inner) {
                                // Closes the socket on failure, then rethrows to the outer
                                // handler.
                                error = inner;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw error;
                            }
                            // Closes the socket on the success path.
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable outer) {
                            // The first failure is kept. A different second failure, such as one
                            // from close, is attached to it as suppressed before it is rethrown.
                            if (error == null) {
                                error = outer;
                            } else if (error != outer) {
                                error.addSuppressed(outer);
                            }
                            throw error;
                        }
                    } catch (Exception e) {
                        // Connection, read and reply parsing failures end here. They are printed
                        // and shown to the user, and the loop goes on.
                        e.printStackTrace();
                        GameCanvas.showError(Strings.get(""));
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable undeclared$) {
            // Only Throwables that are not Exceptions, such as Errors, get this far, and they are
            // rethrown unchecked.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Drops the singleton, resets the flags and nulls chatLog and opcodes. Every sender then fails
     * until cinitclone runs again, and a later getInstance builds a new instance that looks up the
     * Connection afresh.
     */
    public static void clears() {
        instance = null;
        running = false;
        authenticated = false;
        chatLog = null;
        greeted = false;
        opcodes = null;
    }

    /**
     * The cast is unchecked and T is erased, so any Throwable is thrown without being declared.
     * The RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
