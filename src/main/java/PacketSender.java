/*
 * Builds the client's outgoing binary messages, queues them on the network connection, and runs a
 * blocking socket exchange that loads game configuration from a server. Each send method takes its
 * command byte from the shared opcodes table. It creates a Packet either directly or through one
 * of three helpers that add a group byte and then a sub-command byte, writes any fields in a fixed
 * order, hands the packet to the NetClient captured when the object was built, and in most cases
 * closes it. The table and the messages vector are created by the static initializer through
 * cinitclone. After clears() both are null until cinitclone runs again. runConnectionLoop is
 * independent of the packet methods: it retries the exchange until the server's reply parses
 * completely.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;


/**
 * Reached as one shared object through getInstance. The state that the loop and the handshake
 * share is static; only the connection and the last coordinates belong to the object.
 */
public final class PacketSender
{

	/**
	 * Fetched once, when the object is constructed, and used by every send method. If
	 * NetClient.getInstance() later returns a different object, this PacketSender keeps the one it
	 * captured.
	 */
	private NetClient connection = NetClient.getInstance();

	/**
	 * Created lazily by getInstance and set to null by clears(). The next getInstance after
	 * clears() therefore builds a new object and looks up the connection again.
	 */
	private static PacketSender instance;

	/**
	 * Last x passed to sendCoordinates. It is stored only after both coordinates have been written
	 * into the packet.
	 */
	private int posX;

	/**
	 * Last y passed to sendCoordinates, always updated together with posX.
	 */
	private int posY;

	/**
	 * Loop condition of runConnectionLoop. The shown code only ever sets it false: the loop does
	 * so once the server's configuration has been applied, and clears() does so too. Something
	 * else must set it true before the loop can do any work.
	 */
	public static boolean running;

	/**
	 * Result of the most recent status check in runConnectionLoop. It is true only when the first
	 * reply line, trimmed, equals the expected decoded token. While it is false, every attempt
	 * writes the client id again.
	 */
	public static boolean connected;

	/**
	 * Collects one trimmed entry per item of the server's menu line. It is appended to and never
	 * emptied by the loop. cinitclone creates it and clears() nulls it, so appending after
	 * clears() fails until cinitclone runs.
	 */
	public static Vector messages;

	/**
	 * Becomes true once the client id line has been written. While it is false, each loop pass
	 * shows the prompt before connecting.
	 */
	public static boolean helloSent;

	/**
	 * A 140-entry table read by every method. Most entries are command or sub-command bytes. A few
	 * act as constants: loop starts, field positions, item types, a minimum count and the port.
	 * Some entries play both roles, so changing one value can retarget a command and alter a
	 * constant at the same time.
	 */
	private static int[] opcodes;
	
    static {
		Static.regClass(6);
		// Runs during class initialization, after Static.regClass. This ensures the table and the
		// vector exist before any method of the class can read them.
		cinitclone();
    }

	/**
	 * Rebuilds the opcodes table and replaces messages with a new empty vector. It is how the
	 * class becomes usable again after clears(). Calling it at any other time discards the menu
	 * entries already collected.
	 */
	public static void cinitclone() {
		initOpcodes();
		messages = new Vector();
	}
	
	/**
	 * Returns the shared object and creates it on first use. Construction also runs
	 * NetClient.getInstance() for the connection field, so the first call here fixes which
	 * connection all sends use.
	 */
	public static PacketSender getInstance()
	{
		if(instance==null) {
		   instance = new PacketSender();
		}
		return instance;
	}

	/**
	 * Starts a packet in the group headed by table entry 0 and writes the given sub-command as its
	 * first payload byte. Callers' fields then follow that byte. The groups are called 0, 1 and 2
	 * in these comments, after their table entries. The byte cast keeps the low eight bits of the
	 * table value. An IOException from the write is printed and the packet is still returned to
	 * the caller.
	 */
	private static Packet createOpcodePacket(final byte opcode) {
        final Packet packet = new Packet((byte)PacketSender.opcodes[0]);
        new StringBuffer(TextDecoder.decode("")).append(opcode).toString();
        try {
            packet.getOutputStream().writeByte(opcode);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return packet;
    }
	
	/**
	 * Same layout as createOpcodePacket, but headed by entry 1. sendUtf and sendNamedBytes write
	 * this same header by hand. A sub-command index used here is a different message from the same
	 * index under another group, because the receiver sees the group byte first.
	 */
	private static Packet createAltOpcodePacket(final byte opcode) {
        final Packet packet = new Packet((byte)PacketSender.opcodes[1]);
        new StringBuffer(TextDecoder.decode("")).append(opcode).toString();
        try {
            packet.getOutputStream().writeByte(opcode);
        }
        catch (IOException ex) {
        	ex.printStackTrace();
        }
        return packet;
    }
	
	/**
	 * Third group, headed by entry 2. Several of its sub-command indexes (12, 15, 32, 35, 36, 73,
	 * 75, 76, 79, 82, 96, 104, 105, 106) also appear under group 1, and only the group byte
	 * separates the two messages.
	 */
	private static Packet createOtherOpcodePacket(final byte opcode) {
        final Packet packet = new Packet((byte)PacketSender.opcodes[2]);
        new StringBuffer(TextDecoder.decode("")).append(opcode).toString();
        try {
            packet.getOutputStream().writeByte(opcode);
        }
        catch (IOException ex) {
        	ex.printStackTrace();
        }
        return packet;
    }
	
	/**
	 * Sends the device description in group 0 under sub-command entry 3. The fields in order are:
	 * mode and scale bytes, the touch flag, screen width and height as ints, the touch flag again,
	 * the pointer flag, a system property read by a decoded key, a zero byte, a zero int, the
	 * language id byte, another zero int and a decoded string. The receiver reads these by
	 * position, so none may be reordered or removed.
	 */
	public final void sendClientInfo()
	{
		
		try
		{
			final Packet outgoingMessage;
            (outgoingMessage = createOpcodePacket((byte)PacketSender.opcodes[3])).getOutputStream().writeByte(GameMidlet.mode);
            outgoingMessage.getOutputStream().writeByte(Screen.scale);
            outgoingMessage.getOutputStream().writeBoolean(GameCanvas.touchMode);
            outgoingMessage.getOutputStream().writeInt(GameCanvas.screenWidth);
            outgoingMessage.getOutputStream().writeInt(GameCanvas.screenHeight);
            outgoingMessage.getOutputStream().writeBoolean(GameCanvas.touchMode);
            outgoingMessage.getOutputStream().writeBoolean(GameCanvas.pointerEnabled);
            outgoingMessage.getOutputStream().writeUTF(System.getProperty(TextDecoder.decode("")));
            // Entry 4 evaluates to 0, because (7 << 1) & ~(7 << 1) is 0. This byte and the ints at
            // the next lines are therefore constant zeros.
            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[4]);
            outgoingMessage.getOutputStream().writeInt(PacketSender.opcodes[4]);
            outgoingMessage.getOutputStream().writeByte(Texts.languageId);
            outgoingMessage.getOutputStream().writeInt(PacketSender.opcodes[4]);
            outgoingMessage.getOutputStream().writeUTF(TextDecoder.decode(""));
			// The connection is given the packet before close is called. Every method in this
			// class keeps that order.
			connection.enqueue(outgoingMessage);
			outgoingMessage.close();
		}catch(IOException e)
		{
			// A failed write jumps here, so both the enqueue and the close above are skipped.
			e.printStackTrace();
		}
}
	/**
	 * Queues the client-info packet first, then the login packet in group 0 under entry 5, so
	 * device details always precede credentials in the queue. The login fields are user, pass, a
	 * decoded string, two literal empty strings, a text loaded from RecordStorage under a decoded
	 * key, and the GameMidlet.state byte.
	 */
	public final void sendAuth(String user, String pass, String clientid)
	{
		// Calls through getInstance rather than this. The two are the same object whenever this
		// method is invoked on the shared instance.
		PacketSender.getInstance().sendClientInfo();
		try
		{
			final Packet outgoingMessage;
            (outgoingMessage = createOpcodePacket((byte)PacketSender.opcodes[5])).getOutputStream().writeUTF(user);
            outgoingMessage.getOutputStream().writeUTF(pass);
            outgoingMessage.getOutputStream().writeUTF(TextDecoder.decode(""));
            outgoingMessage.getOutputStream().writeUTF("");
            outgoingMessage.getOutputStream().writeUTF("");
            // Read from storage each time a login is sent, so whatever was last stored under that
            // key goes out.
            outgoingMessage.getOutputStream().writeUTF(RecordStorage.loadText(TextDecoder.decode("")));
            outgoingMessage.getOutputStream().writeByte(GameMidlet.state);
			connection.enqueue(outgoingMessage);
			outgoingMessage.close();
		}catch(IOException e)
		{
			e.printStackTrace();
		}
}
	
	/**
	 * Plain command from entry 6, with no group or sub-command byte, carrying three strings back
	 * to back. sendShortUtf reuses the same command byte with a different body.
	 */
	public final void sendStringTriple(final String line1, final String line2, final String line3) {
        try {
            final Packet outgoingMessage;
            (outgoingMessage = new Packet((byte)PacketSender.opcodes[6])).getOutputStream().writeUTF(line1);
            outgoingMessage.getOutputStream().writeUTF(line2);
            outgoingMessage.getOutputStream().writeUTF(line3);
            this.connection.enqueue(outgoingMessage);
            outgoingMessage.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Group 0, sub-command entry 7, carrying one string. Entry 7 under group 1 is the empty
	 * sendNoDataM message instead.
	 */
	public final void sendString(final String string) {
        try {
            final Packet outgoingMessage;
            (outgoingMessage = createOpcodePacket((byte)PacketSender.opcodes[7])).getOutputStream().writeUTF(string);
            this.connection.enqueue(outgoingMessage);
            outgoingMessage.close();
        }
        catch (IOException e2) {
            e2.printStackTrace();
        }
    }
	
	/**
	 * Header-only message from entry 8. No try is needed because nothing is written that could
	 * throw an IOException.
	 */
	public final void sendNotify() {
        final Packet outgoingMessage = new Packet((byte)PacketSender.opcodes[8]);
        this.connection.enqueue(outgoingMessage);
        outgoingMessage.close();
    }
	
	   /**
	    * Entry 9 followed by two bytes. Any exception is dropped without a trace, and the packet
	    * is then neither queued nor closed.
	    */
	   public final void sendBytePair(final int b1, final int b2) {
	        final Packet outgoingMessage = new Packet((byte)PacketSender.opcodes[9]);
	        try {
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            this.connection.enqueue(outgoingMessage);
	            outgoingMessage.close();
	        }
	        catch (Exception ex) {}
	    }
	   
	/**
	 * Entry 10 followed by x and y as shorts. Entry 10 also serves as the constant 1 throughout
	 * this class, so its value cannot be changed for this command alone.
	 */
	public final void sendCoordinates(final int x, final int y) {
        try {
            final Packet outgoingMessage;
            (outgoingMessage = new Packet((byte)PacketSender.opcodes[10])).getOutputStream().writeShort(x);
            outgoingMessage.getOutputStream().writeShort(y);
            // Recorded after both writes succeed and before the enqueue, so a failed write leaves
            // the previous position stored.
            this.posX = x;
            this.posY = y;
            this.connection.enqueue(outgoingMessage);
            outgoingMessage.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	   
	   /**
	    * Builds the group-1 header by hand (entry 1, then sub-command entry 11) and adds one
	    * string, giving the same prefix createAltOpcodePacket would write. The enqueue sits after
	    * the try, so the packet is queued even when a write failed part way. It is not closed in
	    * this method.
	    */
	   public final void sendUtf(final String string) {
	        final Packet outgoingMessage = new Packet((byte)PacketSender.opcodes[1]);
	        try {
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[11]);
	            outgoingMessage.getOutputStream().writeUTF(string);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        this.connection.enqueue(outgoingMessage);
	    }
	   

	    /**
	     * Group-1 header written by hand with sub-command entry 3, followed by a string and two
	     * bytes. Entry 3 is also the client-info sub-command, but that one sits under group 0. As
	     * in sendUtf, the packet is queued after the try and not closed here.
	     */
	    public final void sendNamedBytes(final String s, final int b1, final int b2) {
	        final Packet outgoingMessage = new Packet((byte)PacketSender.opcodes[1]);
	        try {
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[3]);
	            outgoingMessage.getOutputStream().writeUTF(s);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        this.connection.enqueue(outgoingMessage);
	    }
	    
	    /**
	     * Group 1, sub-command 12, carrying one short. close is in finally, so it runs both after
	     * a successful enqueue and after a printed exception. Most methods below share this
	     * try/finally shape.
	     */
	    public final void sendShortValue(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[12]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 13 with two bytes, the same body as sendBytePair under another command. Unlike
	     * sendBytePair, failures are printed and the packet is still closed.
	     */
	    public final void sendBytePairAlt(final int b1, final int b2) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[13]);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 14: the int first, then the byte.
	     */
	    public final void sendIntByte(final int i, final int b) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[14]);
	            outgoingMessage.getOutputStream().writeInt(i);
	            outgoingMessage.getOutputStream().writeByte(b);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 15: a byte, then a short. Sub-command 15 under group 1 is sendIntY,
	     * which carries a single byte.
	     */
	    public final void sendByteShort(final int b1, final int b2) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[15]);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeShort(b2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 12: a short, then a byte, which is the reverse order of
	     * sendByteShort. Group 1 with sub-command 12 is sendShortValue.
	     */
	    public final void sendShortByte(final int s1, final int b1) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[12]);
	            outgoingMessage.getOutputStream().writeShort(s1);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    
	    /**
	     * Entry 16 with one byte. sendByteValueAlt, B, C and D send the same single-byte body
	     * under entries 17 to 20, so only the command byte distinguishes these five messages.
	     */
	    public final void sendByteValue(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[16]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 17, one byte.
	     */
	    public final void sendByteValueAlt(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[17]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 18, one byte.
	     */
	    public final void sendByteValueB(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[18]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 19, one byte.
	     */
	    public final void sendByteValueC(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[19]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 20, one byte, followed by a local check that runs after the packet has been queued
	     * and closed.
	     */
	    public final void sendByteValueD(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[20]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	        // value is also used as an index into the player's bodyItems. When that slot holds an
	        // item whose type equals entry 21, the world view is refreshed and a notification is
	        // shown. An index outside the array throws here, outside any try, after the packet has
	        // already been queued. Entry 21 is also the command byte of sendUtfI.
	        if (Actor.getPlayer().bodyItems[value] != null && Actor.getPlayer().bodyItems[value].info.type == PacketSender.opcodes[21]) {
	            WorldScreen.getInstance().refreshView();
	            Notification.showMessage("");
	        }
	    }
	    

	    /**
	     * Sends only when the active map index is a solid or a hazard code; otherwise it shows a
	     * message and queues nothing. When it does send, it closes the dialog first, then writes
	     * type and an int that is never below 1. For example, cap 7 is sent as 7, while cap 0 or
	     * -5 is sent as 1.
	     */
	    public final void sendCappedInt(final int type, final int cap) {
	        if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
	            GameCanvas.showMessage(TextDecoder.decode(""));
	        }
	        else {
	            GameCanvas.closeDialog();
	            Packet outgoingMessage = null;
	            try {
	                outgoingMessage = new Packet((byte)PacketSender.opcodes[22]);
	                outgoingMessage.getOutputStream().writeByte(type);
	                // Entry 10 is the constant 1 here, so it acts as a lower bound on the sent
	                // value.
	                if (cap > PacketSender.opcodes[10]) {
	                    outgoingMessage.getOutputStream().writeInt(cap);
	                }
	                else {
	                    outgoingMessage.getOutputStream().writeInt(PacketSender.opcodes[10]);
	                }
	                this.connection.enqueue(outgoingMessage);
	            }
	            catch (Exception e) {
	                e.printStackTrace();
	            }
	            finally {
	                outgoingMessage.close();
	            }
	        }
	    }
	    

	    /**
	     * Closes the dialog, then sends entry 23 with two bytes and, only when s is above 1, a
	     * short. For example, s = 1 sends just the two bytes while s = 2 adds the short, so only
	     * the body length shows whether the short is present.
	     */
	    public final void sendOptionalShort(final int b1, final int b2, final int s) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[23]);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            if (s > PacketSender.opcodes[10]) {
	                outgoingMessage.getOutputStream().writeShort(s);
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 24, one short.
	     */
	    public final void sendShortOnly(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[24]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 25, with no body.
	     */
	    public final void sendCancel() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[25]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 26 with no body.
	     */
	    public final void sendFlush() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[26]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 27 with two bytes.
	     */
	    public final void sendByteByte(final int b1, final int b2) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[27]);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 28 with one short.
	     */
	    public final void sendShortValueB(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[28]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 29: type, b1, b2 and b3, one byte each, in that order.
	     */
	    public final void sendFourBytes(final byte type, final int b1, final int b2, final int b3) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[29]);
	            outgoingMessage.getOutputStream().writeByte(type);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            outgoingMessage.getOutputStream().writeByte(b3);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 30 with one short.
	     */
	    public final void sendShortNoName(final short value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[30]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 31: a short, then a string. sendShortUtfByte uses the same command byte and
	     * appends one more byte.
	     */
	    public final void sendShortString(final short value, final String string) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[31]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            outgoingMessage.getOutputStream().writeUTF(string);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 32, one byte. Group 1 with sub-command 32 is sendIntAN, which
	     * carries an int instead.
	     */
	    public final void sendByteDValue(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[32]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 33, empty body.
	     */
	    public final void sendNoDataF() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[33]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 34, empty body.
	     */
	    public final void sendNoDataG() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[34]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 35, one int. sendIntAL sends the same body under group 1.
	     */
	    public final void sendIntD(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[35]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 36, one int. Group 1 with sub-command 36 is sendIntPair, which
	     * carries two ints.
	     */
	    public final void sendIntE(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[36]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Closes the dialog, then sends entry 37 followed by the cost byte of each non-null item.
	     * No count is written, and null slots leave no gap: [A, null, B] sends A.cost then B.cost.
	     */
	    public final void sendItemArray(final Item[] array) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[37]);
	            // Starting from entry 4, which is 0, covers the whole array. Every loop in this
	            // class starts the same way.
	            for (int i = PacketSender.opcodes[4]; i < array.length; i++) {
	                if (array[i] != null) {
	                    outgoingMessage.getOutputStream().writeByte(array[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Closes the dialog, then sends entry 38: the flag, the lead item's cost, and the costs of
	     * the non-null items in order. A null lead item throws before anything is queued; the
	     * exception is printed and the packet closed.
	     */
	    public final void sendItemsWithFlag(final Item item, final Item[] items, final boolean flag) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[38]);
	            outgoingMessage.getOutputStream().writeBoolean(flag);
	            outgoingMessage.getOutputStream().writeByte(item.cost);
	            for (int i = PacketSender.opcodes[4]; i < items.length; i++) {
	                if (items[i] != null) {
	                    outgoingMessage.getOutputStream().writeByte(items[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Same body as sendItemArray, but under entry 39. Entry 39 is also the minimum count
	     * checked in sendItemsCounted.
	     */
	    public final void sendItemArrayB(final Item[] array) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[39]);
	            for (int i = PacketSender.opcodes[4]; i < array.length; i++) {
	                if (array[i] != null) {
	                    outgoingMessage.getOutputStream().writeByte(array[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Closes the dialog and sends entry 40 with the item's cost byte. A null item is printed
	     * and nothing is queued.
	     */
	    public final void sendItemId(final Item item) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[40]);
	            outgoingMessage.getOutputStream().writeByte(item.cost);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 41, one int.
	     */
	    public final void sendIntF(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[41]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 42, one int.
	     */
	    public final void sendIntG(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[42]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 43, one int.
	     */
	    public final void sendIntH(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[43]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 44, one byte.
	     */
	    public final void sendByteE(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[44]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 45, one int.
	     */
	    public final void sendIntPacket(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[45]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 46, empty body.
	     */
	    public final void sendNoDataH() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[46]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 47, empty body.
	     */
	    public final void sendNoDataI() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[47]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 48, empty body.
	     */
	    public final void sendNoDataJ() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[48]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 49: itemId as an int, then the number of non-null items as a byte, then their cost
	     * bytes. Counting first tells the receiver how many bytes follow. For example, [X, null,
	     * Y, null] sends 2, X.cost, Y.cost.
	     */
	    public final void sendCountedItems(final int itemId, final Item[] items) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[49]);
	            outgoingMessage.getOutputStream().writeInt(itemId);
	            // The first pass only counts, because the count byte has to be written before any
	            // cost.
	            int count = PacketSender.opcodes[4];
	            for (int i = PacketSender.opcodes[4]; i < items.length; ++i) {
	                if (items[i] != null) {
	                    ++count;
	                }
	            }
	            outgoingMessage.getOutputStream().writeByte(count);
	            for (int i = PacketSender.opcodes[4]; i < items.length; ++i) {
	                if (items[i] != null) {
	                    outgoingMessage.getOutputStream().writeByte(items[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Reports two lists. Nothing is sent when type is 0 or when both lists are empty. When
	     * both lists have entries, the body is the old count as a byte, each old Mob id as a byte,
	     * then each new Actor id as an int, with -1 (entry 53) for a null slot. For example, old
	     * [m1, m2], new [a, null] and type 1 send 2, m1.id, m2.id, a.id, -1.
	     */
	    public final void sendInventoryDiff(final Vector oldItems, final Vector newItems, final int type) {
	        Packet outgoingMessage = null;
	        if (type != 0) {
	            try {
	                if (oldItems.size() > 0 && newItems.size() > 0) {
	                    // Entry 10 is 1 and entry 51 is 2, selecting entry 50 or entry 52 as the
	                    // command. Any other non-zero type leaves the packet null, so the first
	                    // write throws, the empty catch drops the error, and nothing is queued.
	                    if (type == PacketSender.opcodes[10]) {
	                        outgoingMessage = new Packet((byte)PacketSender.opcodes[50]);
	                    }
	                    else if (type == PacketSender.opcodes[51]) {
	                        outgoingMessage = new Packet((byte)PacketSender.opcodes[52]);
	                    }
	                    outgoingMessage.getOutputStream().writeByte(oldItems.size());
	                    for (int i = PacketSender.opcodes[4]; i < oldItems.size(); ++i) {
	                        // Elements of oldItems must be Mob objects and elements of newItems
	                        // must be Actor objects. Any other type throws a cast error that the
	                        // empty catch swallows, so nothing is sent.
	                        final Mob item = (Mob) oldItems.elementAt(i);
	                        outgoingMessage.getOutputStream().writeByte(item.id);
	                    }
	                    for (int i = PacketSender.opcodes[4]; i < newItems.size(); ++i) {
	                        final Actor effect;
	                        if ((effect = (Actor) newItems.elementAt(i)) != null) {
	                            outgoingMessage.getOutputStream().writeInt(effect.id);
	                        }
	                        else {
	                            outgoingMessage.getOutputStream().writeInt(PacketSender.opcodes[53]);
	                        }
	                    }
	                }
	                else if (oldItems.size() > 0) {
	                    // Only old ids: entry 54 followed by one byte per id, with no count.
	                    outgoingMessage = new Packet((byte)PacketSender.opcodes[54]);
	                    for (int i = PacketSender.opcodes[4]; i < oldItems.size(); ++i) {
	                        final Mob item = (Mob) oldItems.elementAt(i);
	                        outgoingMessage.getOutputStream().writeByte(item.id);
	                    }
	                }
	                else if (newItems.size() > 0) {
	                    // Only new ids: entry 55 followed by one int per id. Unlike the two-list
	                    // case, a null element here throws rather than becoming -1, and the whole
	                    // message is dropped.
	                    outgoingMessage = new Packet((byte)PacketSender.opcodes[55]);
	                    for (int i = PacketSender.opcodes[4]; i < newItems.size(); ++i) {
	                        final Actor effect = (Actor) newItems.elementAt(i);
	                        outgoingMessage.getOutputStream().writeInt(effect.id);
	                    }
	                }
	                // Skips the enqueue when both lists were empty. This method never closes its
	                // packet.
	                if (outgoingMessage != null) {
	                    this.connection.enqueue(outgoingMessage);
	                }
	            }
	            catch (Exception ex) {}
	        }
	    }
	    

	    /**
	     * Entry 56 with one short.
	     */
	    public final void sendShortQ(final int value) {
	        Packet outgoingMessage = null;
	        for (int i = PacketSender.opcodes[4]; i < WorldScreen.labels.size(); ++i) {
	            WorldScreen.labels.elementAt(i);
	        }
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[56]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 57, one byte.
	     */
	    public final void sendByteR(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[57]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 58, empty body.
	     */
	    public final void sendNoDataK() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[58]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 59, empty body.
	     */
	    public final void sendNoDataL() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[59]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 60 followed by b1 and b2 as bytes.
	     */
	    public final void sendTwoBytesB(final int b1, final int b2, final int b3) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[60]);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 61 with one string.
	     */
	    public final void sendUtfC(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[61]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 62, one string.
	     */
	    public final void sendUtfD(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[62]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 7, empty body. The group-0 message with sub-command 7 is
	     * sendString.
	     */
	    public final void sendNoDataM() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[7]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 63, empty body.
	     */
	    public final void sendNoDataN() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[63]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 64, empty body.
	     */
	    public final void sendNoDataO() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[64]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 65, empty body.
	     */
	    public final void sendNoDataP() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[65]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 66, empty body.
	     */
	    public final void sendNoDataQ() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[66]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 67, one int.
	     */
	    public final void sendIntS(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[67]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 68, one string.
	     */
	    public final void sendUtfE(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[68]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 69, one int.
	     */
	    public final void sendIntT(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[69]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 70, one int.
	     */
	    public final void sendIntU(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[70]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 71, one int.
	     */
	    public final void sendIntV(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[71]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 72, one int.
	     */
	    public final void sendIntW(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[72]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 73, one int. Group 1 with sub-command 73 is the empty sendNoDataAG.
	     */
	    public final void sendIntX(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[73]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 74, one string.
	     */
	    public final void sendUtfF(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[74]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 15, with value written as a single byte.
	     */
	    public final void sendIntY(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[15]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 75, one byte. Group 1 with sub-command 75 is sendUtfO, which
	     * carries a string.
	     */
	    public final void sendIntZ(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[75]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 76, one byte. Group 1 with sub-command 76 is sendUtfP.
	     */
	    public final void sendIntAA(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[76]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 77, one byte.
	     */
	    public final void sendIntAB(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[77]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 78 carrying the player's state byte, read from Actor.getPlayer() at the moment of
	     * sending.
	     */
	    public final void sendNoDataR() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[78]);
	            outgoingMessage.getOutputStream().writeByte(Actor.getPlayer().state);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 79, empty body. Group 1 with sub-command 79 is sendThreeBytes.
	     */
	    public final void sendNoDataS() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[79]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 80, one boolean.
	     */
	    public final void sendFlag(final boolean flag) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[80]);
	            outgoingMessage.getOutputStream().writeBoolean(flag);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 81, empty body.
	     */
	    public final void sendNoDataT() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[81]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 82, empty body. Group 1 with sub-command 82 is sendByteInt.
	     */
	    public final void sendNoDataU() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[82]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 83, one byte.
	     */
	    public final void sendByteAC(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[83]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 84: the list size as a byte, then each element's id as an int. Every element must
	     * be a non-null Actor; otherwise the exception is printed and nothing is queued.
	     */
	    public final void sendIntList(final Vector list) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[84]);
	            outgoingMessage.getOutputStream().writeByte(list.size());
	            for (int i = PacketSender.opcodes[4]; i < list.size(); ++i) {
	                final Actor effect = (Actor) list.elementAt(i);
	                outgoingMessage.getOutputStream().writeInt(effect.id);
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 85, empty body.
	     */
	    public final void sendNoDataV() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[85]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 86, one string.
	     */
	    public final void sendUtfG(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[86]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 87, one string.
	     */
	    public final void sendUtfH(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[87]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 21 with one string. The same entry is the item type tested in sendByteValueD.
	     */
	    public final void sendUtfI(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[21]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 88: the message, followed by one byte taken from entry 4.
	     */
	    public final void sendUtfByte(final String message, final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[88]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[4]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 89, one string.
	     */
	    public final void sendUtfJ(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[89]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 90 with one string. sendUtfPairByte uses the same command byte with a joined path
	     * and a trailing byte.
	     */
	    public final void sendUtfK(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[90]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 91, two strings in parameter order.
	     */
	    public final void sendUtfPair(final String message1, final String message2) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[91]);
	            outgoingMessage.getOutputStream().writeUTF(message1);
	            outgoingMessage.getOutputStream().writeUTF(message2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 92, one string.
	     */
	    public final void sendUtfL(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[92]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 93, two strings in parameter order.
	     */
	    public final void sendUtfPairAlt(final String message1, final String message2) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[93]);
	            outgoingMessage.getOutputStream().writeUTF(message1);
	            outgoingMessage.getOutputStream().writeUTF(message2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 94: the name, the data length as an int, the raw bytes, then flag.
	     * The length prefix is what lets the receiver find where the data ends and the flag
	     * begins. A null data array throws at data.length, is printed, and nothing is queued.
	     */
	    public final void sendBytesWithName(final String name, final byte[] data, final byte flag) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[94]);
	            outgoingMessage.getOutputStream().writeUTF(name);
	            outgoingMessage.getOutputStream().writeInt(data.length);
	            outgoingMessage.getOutputStream().write(data);
	            // OutputStream.write(int) emits a single byte, so flag is sent as one unprefixed
	            // byte.
	            outgoingMessage.getOutputStream().write(flag);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 95, one string.
	     */
	    public final void sendUtfM(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[95]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 96, one byte. Group 1 with sub-command 96 is sendUtfQ, which
	     * carries a string.
	     */
	    public final void sendByteAD(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[96]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 97: the int first and the string second, which is the reverse of
	     * the parameter order.
	     */
	    public final void sendUtfInt(final String message, final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[97]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 98, one int.
	     */
	    public final void sendIntAE(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[98]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 99, empty body.
	     */
	    public final void sendNoDataW() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[99]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 100, empty body.
	     */
	    public final void sendNoDataX() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[100]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 101, empty body.
	     */
	    public final void sendNoDataY() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[101]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 102, empty body.
	     */
	    public final void sendNoDataZ() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[102]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 103, one int.
	     */
	    public final void sendIntAF(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[103]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 104, one int. Group 1 with sub-command 104 is sendUtfR.
	     */
	    public final void sendIntAG(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[104]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 105, one int. Group 1 with sub-command 105 is the empty
	     * sendNoDataAE.
	     */
	    public final void sendIntAH(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[105]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 2, sub-command 106, one int. Group 1 with sub-command 106 is sendNoDataAI.
	     */
	    public final void sendIntAI(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createOtherOpcodePacket((byte)PacketSender.opcodes[106]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 107, one string.
	     */
	    public final void sendUtfN(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[107]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 108: the string, then the byte.
	     */
	    public final void sendUtfByteAlt(final String message, final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[108]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 75, one string.
	     */
	    public final void sendUtfO(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[75]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 109, empty body.
	     */
	    public final void sendNoDataAA() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[109]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 110, one int.
	     */
	    public final void sendIntAJ(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[110]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 111, one int.
	     */
	    public final void sendIntAK(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[111]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 112, empty body.
	     */
	    public final void sendNoDataAB() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[112]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 79: b1, b2 and b3 as bytes.
	     */
	    public final void sendThreeBytes(final int b1, final int b2, final int b3) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[79]);
	            outgoingMessage.getOutputStream().writeByte(b1);
	            outgoingMessage.getOutputStream().writeByte(b2);
	            outgoingMessage.getOutputStream().writeByte(b3);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 76, one string.
	     */
	    public final void sendUtfP(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[76]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 96, one string.
	     */
	    public final void sendUtfQ(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[96]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 113, empty body.
	     */
	    public final void sendNoDataAC() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[113]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 114, empty body.
	     */
	    public final void sendNoDataAD() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[114]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 105, empty body.
	     */
	    public final void sendNoDataAE() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[105]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 82: a byte, then an int.
	     */
	    public final void sendByteInt(final int b, final int i) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[82]);
	            outgoingMessage.getOutputStream().writeByte(b);
	            outgoingMessage.getOutputStream().writeInt(i);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 35, one int. This is the same body as sendIntD, told apart only by
	     * the group byte.
	     */
	    public final void sendIntAL(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[35]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 115, one int.
	     */
	    public final void sendIntAM(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[115]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 36: two ints, i1 first.
	     */
	    public final void sendIntPair(final int i1, final int i2) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[36]);
	            outgoingMessage.getOutputStream().writeInt(i1);
	            outgoingMessage.getOutputStream().writeInt(i2);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 32, one int.
	     */
	    public final void sendIntAN(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[32]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 116, empty body.
	     */
	    public final void sendNoDataAF() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[116]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 73, empty body.
	     */
	    public final void sendNoDataAG() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[73]);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 117: the item's cost as a byte, then value as an int.
	     */
	    public final void sendItemIdInt(final Item item, final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[117]);
	            outgoingMessage.getOutputStream().writeByte(item.cost);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 118, one int.
	     */
	    public final void sendIntAO(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[118]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 119, one int.
	     */
	    public final void sendIntAP(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[119]);
	            outgoingMessage.getOutputStream().writeInt(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 120, carrying WorldScreen.panelMode as it stands at send time.
	     */
	    public final void sendNoDataAH() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[120]);
	            outgoingMessage.getOutputStream().writeByte(WorldScreen.panelMode);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 104: the panelMode byte, then the message. The mode is read when
	     * the method runs, so it reflects the panel at that moment.
	     */
	    public final void sendUtfR(final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[104]);
	            outgoingMessage.getOutputStream().writeByte(WorldScreen.panelMode);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 106, carrying the current panelMode byte.
	     */
	    public final void sendNoDataAI() {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[106]);
	            outgoingMessage.getOutputStream().writeByte(WorldScreen.panelMode);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 121. The first loop writes at most one cost byte, from the first item whose type
	     * is entry 122 or entry 20; the break stops it there. The second loop then adds the cost
	     * of every item whose type is entry 123 or 124. For example, items a (122), b (123), c
	     * (122) and d (124) send a, b and d's costs. When nothing matches in the first loop, the
	     * body begins directly with the second list.
	     */
	    public final void sendItemArrayC(final Item[] array) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[121]);
	            for (int i = PacketSender.opcodes[4]; i < array.length; i++) {
	                if (array[i] != null && (array[i].info.type == PacketSender.opcodes[122] || array[i].info.type == PacketSender.opcodes[20])) {
	                    outgoingMessage.getOutputStream().writeByte(array[i].cost);
	                    break;
	                }
	            }
	            for (int i = PacketSender.opcodes[4]; i < array.length; i++) {
	                if (array[i] != null && (array[i].info.type == PacketSender.opcodes[123] || array[i].info.type == PacketSender.opcodes[124])) {
	                    outgoingMessage.getOutputStream().writeByte(array[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Closes the dialog, then sends entry 125: the primary item's cost, then the cost of each
	     * item whose type is entry 123, 124 or 126, in array order. No count is written.
	     */
	    public final void sendItemsPair(final Item primaryItem, final Item[] items) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[125]);
	            outgoingMessage.getOutputStream().writeByte(primaryItem.cost);
	            for (int i = PacketSender.opcodes[4]; i < items.length; i++) {
	                if (items[i] != null && (items[i].info.type == PacketSender.opcodes[123] || items[i].info.type == PacketSender.opcodes[124] || items[i].info.type == PacketSender.opcodes[126])) {
	                    outgoingMessage.getOutputStream().writeByte(items[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    


	    /**
	     * Closes the dialog, then builds entry 127 from the primary cost and the cost of each item
	     * whose type is entry 128. If fewer such items than entry 39 were found, a
	     * not-enough-items message is shown and the packet is never queued. That return still
	     * passes through finally, so the packet is closed either way.
	     */
	    public final void sendItemsCounted(final Item primaryItem, final Item[] items) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[127]);
	            outgoingMessage.getOutputStream().writeByte(primaryItem.cost);
	            int count = PacketSender.opcodes[4];
	            for (int i = PacketSender.opcodes[4]; i < items.length; i++) {
	                if (items[i] != null) {
	                    if (items[i].info.type == PacketSender.opcodes[128]) {
	                        outgoingMessage.getOutputStream().writeByte(items[i].cost);
	                        count++;
	                    }
	                }
	            }
	            if (count < PacketSender.opcodes[39]) {
	                GameCanvas.showMessage(Texts.notEnoughItems);
	                return;
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 129, one short.
	     */
	    public final void sendShortAQ(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[129]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Joins file and name with a decoded separator into one path, then sends entry 90 with the
	     * path and a byte. The path is built before the try. Any exception is dropped silently,
	     * but the packet is still closed.
	     */
	    public final void sendUtfPairByte(final String file, final String name, final byte value) {
	        Packet outgoingMessage = null;
	        final String path = file + TextDecoder.decode("") + name;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[90]);
	            outgoingMessage.getOutputStream().writeUTF(path);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {}
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 6: the string first, then the short, reversing the parameter order.
	     * sendStringTriple shares this command byte.
	     */
	    public final void sendShortUtf(final short value, final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[6]);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 130. The short is passed to writeByte, so it takes a single byte slot.
	     */
	    public final void sendShortB(final short value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[130]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 131: a byte, then a string.
	     */
	    public final void sendByteUtf(final byte value, final String message) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[131]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            outgoingMessage.getOutputStream().writeUTF(message);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 132: b, then s through writeByte, so both fields are single bytes.
	     * sendByteOnly uses the same sub-command with a fixed first byte.
	     */
	    public final void sendByteShortPair(final byte b, final short s) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[132]);
	            outgoingMessage.getOutputStream().writeByte(b);
	            outgoingMessage.getOutputStream().writeByte(s);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 31: a short, a string and a byte, which is sendShortString's body with one extra
	     * byte at the end.
	     */
	    public final void sendShortUtfByte(final short s1, final String s2, final byte b) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[31]);
	            outgoingMessage.getOutputStream().writeShort(s1);
	            outgoingMessage.getOutputStream().writeUTF(s2);
	            outgoingMessage.getOutputStream().writeByte(b);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 133 with seven strings in parameter order. close is inside the try, so a failed
	     * write leaves the packet unqueued and unclosed.
	     */
	    public final void sendSevenStrings(final String s1, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
	        try {
	            final Packet outgoingMessage;
	            (outgoingMessage = new Packet((byte)PacketSender.opcodes[133])).getOutputStream().writeUTF(s1);
	            outgoingMessage.getOutputStream().writeUTF(s2);
	            outgoingMessage.getOutputStream().writeUTF(s3);
	            outgoingMessage.getOutputStream().writeUTF(s4);
	            outgoingMessage.getOutputStream().writeUTF(s5);
	            outgoingMessage.getOutputStream().writeUTF(s6);
	            outgoingMessage.getOutputStream().writeUTF(s7);
	            this.connection.enqueue(outgoingMessage);
	            outgoingMessage.close();
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    

	    /**
	     * Group 1, sub-command 132, the same layout as sendByteShortPair, with the constant from
	     * entry 50 in the first byte and value in the second.
	     */
	    public final void sendByteOnly(final byte value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = createAltOpcodePacket((byte)PacketSender.opcodes[132]);
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[50]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Closes the dialog, then sends entry 134 starting with the mode byte. Mode 0 adds the
	     * primary and secondary costs and every non-null item's cost. Mode 1 leaves out the
	     * primary. Modes 2 and 3 send only the secondary cost. Any other mode sends the mode byte
	     * alone.
	     */
	    public final void sendItemsByMode(final byte mode, final Item primaryItem, final Item secondaryItem, final Item[] items) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[134]);
	            outgoingMessage.getOutputStream().writeByte(mode);
	            if (mode == 0) {
	                outgoingMessage.getOutputStream().writeByte(primaryItem.cost);
	                outgoingMessage.getOutputStream().writeByte(secondaryItem.cost);
	                // The counter is cast back to byte on each step, so after 127 it becomes -128,
	                // which is still below the length. Arrays of up to 127 entries are walked
	                // normally. With 128 or more, the index -128 throws, the error is printed and
	                // nothing is queued.
	                for (int i = PacketSender.opcodes[4]; i < items.length; i = (byte)(i + PacketSender.opcodes[10])) {
	                    if (items[i] != null) {
	                        outgoingMessage.getOutputStream().writeByte(items[i].cost);
	                    }
	                }
	            }
	            else if (mode == PacketSender.opcodes[10]) {
	                outgoingMessage.getOutputStream().writeByte(secondaryItem.cost);
	                for (int i = PacketSender.opcodes[4]; i < items.length; i = (byte)(i + PacketSender.opcodes[10])) {
	                    if (items[i] != null) {
	                        outgoingMessage.getOutputStream().writeByte(items[i].cost);
	                    }
	                }
	            }
	            else if (mode == PacketSender.opcodes[51] || mode == PacketSender.opcodes[135]) {
	                outgoingMessage.getOutputStream().writeByte(secondaryItem.cost);
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception ex) {
	            ex.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Same body as sendItemArray under entry 136, with the dialog closed first.
	     */
	    public final void sendItemArrayD(final Item[] array) {
	        GameCanvas.closeDialog();
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[136]);
	            for (int i = PacketSender.opcodes[4]; i < array.length; i++) {
	                if (array[i] != null) {
	                    outgoingMessage.getOutputStream().writeByte(array[i].cost);
	                }
	            }
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }


	    /**
	     * Entry 137 with a leading 1 (entry 10) and then the short. sendShortAR shares this
	     * command byte and differs only in that leading byte.
	     */
	    public final void sendShortC(final short value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[137]);
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[10]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 137 with a leading 2 (entry 51) before the short.
	     */
	    public final void sendShortAR(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[137]);
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[51]);
	            outgoingMessage.getOutputStream().writeShort(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        finally {
	            outgoingMessage.close();
	        }
	    }
	    

	    /**
	     * Entry 138: a zero byte (entry 4), then value. There is no finally, so this method never
	     * closes the packet.
	     */
	    public final void sendByteAS(final int value) {
	        Packet outgoingMessage = null;
	        try {
	            outgoingMessage = new Packet((byte)PacketSender.opcodes[138]);
	            outgoingMessage.getOutputStream().writeByte(PacketSender.opcodes[4]);
	            outgoingMessage.getOutputStream().writeByte(value);
	            this.connection.enqueue(outgoingMessage);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    

	    /**
	     * Retry loop for the server exchange; it blocks in sleep and socket reads, so it holds the
	     * calling thread until it ends. Each pass waits, connects to a decoded address on the port
	     * in entry 139, writes the client id while not yet connected, and reads a status line. A
	     * matching status is followed by a message block stored in Inbox and a configuration block
	     * applied to GameMidlet, after which running is cleared and the loop exits. Any failure is
	     * shown and the next pass retries.
	     */
	    public static void runConnectionLoop() {
	        while (PacketSender.running) {
	            try {
	                // Shows the prompt on every pass until the client id has been written once.
	                if (!PacketSender.helloSent) {
	                    GameCanvas.showPrompt();
	                }
	                // Waits before every attempt, including the first, which also spaces out
	                // retries after a failure.
	                Thread.sleep(3120L);
	                final String address = TextDecoder.decode("");
	                final int port = PacketSender.opcodes[139];
	                try {
	                    final Socket socket = NetworkClient.openSocket(address, port);
	                    try {
	                        // Entry 10 is 1, so autoflush is on and println pushes the id out
	                        // immediately.
	                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),StandardCharsets.UTF_8), PacketSender.opcodes[10]!=0);//autoflush
	                        final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),StandardCharsets.UTF_8));
	                        // The id is written on every attempt until a status check succeeds.
	                        if (!PacketSender.connected) {
	                            writer.println(RegisterScreen.clientId);
	                            PacketSender.helloSent = (PacketSender.opcodes[10] != 0);
	                        }
	                        // readLine returns null if the server closes the stream. trim then
	                        // throws, and the catch below reports it like any other failure.
	                        final String check = reader.readLine();
	                        PacketSender.connected = check.trim().equals(TextDecoder.decode(""));
	                        if (PacketSender.connected) {
	                            // Message block: a header line, a line count, that many body lines
	                            // joined with a decoded separator, and a footer. The three pieces
	                            // go into Inbox in that order. A non-numeric count throws and ends
	                            // this attempt.
	                            final String header = reader.readLine();
	                            final int lines = Integer.parseInt(reader.readLine());
	                            final StringBuffer stringBuffer = new StringBuffer();
	                            for (int i = PacketSender.opcodes[4]; i < lines; ++i) {
	                                stringBuffer.append(reader.readLine()).append(TextDecoder.decode(""));
	                            }
	                            final String footer = reader.readLine();
	                            // These entries are added before the configuration is parsed. If
	                            // parsing fails and a later pass succeeds, Inbox and messages
	                            // receive a second copy.
	                            Inbox.entries.addElement(header);
	                            Inbox.entries.addElement(stringBuffer.toString());
	                            Inbox.entries.addElement(footer);
	                            
	                            // Two more lines follow: the configuration records, then the menu
	                            // entries. Each is split by a decoded delimiter.
	                            final String configsLine = reader.readLine();
	                            final String menuLine = reader.readLine();
	                            final String[] menus = Utils.splitString(menuLine, TextDecoder.decode(""), 0);
	                            for (int j = PacketSender.opcodes[4]; j < menus.length; ++j) {
	                                PacketSender.messages.addElement(menus[j].trim());
	                            }
	                            GameCanvas.dialog = null;
	                            try {
	                                // Each record must split into at least four parts: name,
	                                // label, a short code and a byte kind; order[k] starts as the
	                                // record's own position. The five GameMidlet arrays are
	                                // replaced before the loop, so a failure part way leaves them
	                                // partly filled. The catch below then leaves running true, so
	                                // the whole exchange is retried.
	                                final String[] configs = Utils.splitString(configsLine, TextDecoder.decode(""), 0);
	                                GameMidlet.names = new String[configs.length];
	                                GameMidlet.labels = new String[configs.length];
	                                GameMidlet.codes = new short[configs.length];
	                                GameMidlet.kinds = new byte[configs.length];
	                                GameMidlet.order = new int[configs.length];
	                                for (int k = PacketSender.opcodes[4]; k < configs.length; ++k) {
	                                    final String[] parts = Utils.splitString(configs[k].trim(), TextDecoder.decode(""), 0);
	                                    // Entries 4, 10, 51 and 135 are 0, 1, 2 and 3, selecting
	                                    // the four parts in order.
	                                    GameMidlet.names[k] = parts[PacketSender.opcodes[4]];
	                                    GameMidlet.labels[k] = parts[PacketSender.opcodes[10]];
	                                    GameMidlet.codes[k] = Short.parseShort(parts[PacketSender.opcodes[51]]);
	                                    GameMidlet.kinds[k] = Byte.parseByte(parts[PacketSender.opcodes[135]]);
	                                    GameMidlet.order[k] = k;
	                                }
	                                // These calls run only after every record has parsed. Any
	                                // exception from them also lands in the catch below and keeps
	                                // the loop alive.
	                                GameMidlet.saveRecords();
	                                RecordStorage.deleteAllStores();
	                                GameCanvas.reloadScreens();
	                                GameCanvas.menuScreen.show();
	                                // Entry 4 is 0, so running becomes false and the while loop
	                                // exits after this pass.
	                                PacketSender.running = ((PacketSender.opcodes[4] != 0));
	                            }
	                            catch (Exception k2) {
	                                GameCanvas.showInfo(TextDecoder.decode(""));
	                            }
	                        }
	                        else {
	                            // On a failed check the server sends one more line, which is shown
	                            // to the user.
	                            final String response = reader.readLine();
	                            GameCanvas.showInfo(response);
	                        }
	                    }
	                    finally {
	                        // Closes the socket however the exchange ended. Closing a socket also
	                        // closes the reader's and writer's underlying streams.
	                        if (socket != null) {
	                            socket.close();
	                        }
	                    }
	                }
	                catch (Exception e2) {
	                    // Connection or protocol failure: the error is printed, a decoded message
	                    // is shown, and the loop tries again after the next sleep.
	                    e2.printStackTrace();
	                    GameCanvas.showInfo(TextDecoder.decode(""));
	                }
	            }
	            catch (Exception ex2) {}
	        }
	    }
	    
	    /**
	     * Fills the 140-entry table that every other method indexes. Each value comes from
	     * constant arithmetic, so every call produces the same table. Each entry must stay in step
	     * with the methods that read it, both as a command byte and, for some entries, as a
	     * constant.
	     */
	    private static void initOpcodes() {
	        (PacketSender.opcodes = new int[140])[0] = -(0x1e ^ 0x3);
	        PacketSender.opcodes[1] = -(0xa7 ^ 0xbb);
	        PacketSender.opcodes[2] = -(0x9a ^ 0x84);
	        PacketSender.opcodes[3] = -(0xc6 ^ 0xbb);
	        // Entry 4 evaluates to 0. It is the start of every loop and the zero written into
	        // several bodies.
	        PacketSender.opcodes[4] = (0x8a ^ 0x8d) << " ".length() & ~((0x91 ^ 0x96) << " ".length());
	        PacketSender.opcodes[5] = -(123 + 14 - 126 + 116);
	        PacketSender.opcodes[6] = (0x24 ^ 0x1f) << " ".length();
	        PacketSender.opcodes[7] = -(0x66 ^ 0x1c);
	        PacketSender.opcodes[8] = -(0x9b ^ 0x8a);
	        PacketSender.opcodes[9] = (0x14 ^ 0x13) << " ".length() << " ".length();
	        // Entry 10 is 1. Besides being the command byte of sendCoordinates, it is the lower
	        // bound in sendCappedInt, the autoflush flag, the helloSent value and a record field
	        // index.
	        PacketSender.opcodes[10] = " ".length();
	        PacketSender.opcodes[11] = -(0x14 ^ 0x6a);
	        PacketSender.opcodes[12] = -(0x2a ^ 0x46);
	        PacketSender.opcodes[13] = (0x89 ^ 0x9c) << " ".length();
	        PacketSender.opcodes[14] = (0x3c ^ 0x13) << " ".length();
	        PacketSender.opcodes[15] = -(0xcf ^ 0xa2);
	        PacketSender.opcodes[16] = 0x91 ^ 0x9e;
	        PacketSender.opcodes[17] = (0x3a ^ 0x21) << " ".length() << " ".length();
	        PacketSender.opcodes[18] = " ".length() << (" ".length() << (" ".length() << " ".length()));
	        PacketSender.opcodes[19] = 0x92 ^ 0x83;
	        PacketSender.opcodes[20] = 0x69 ^ 0x62;
	        PacketSender.opcodes[21] = "   ".length() << "   ".length();
	        PacketSender.opcodes[22] = (0xa0 ^ 0xa7) << " ".length();
	        PacketSender.opcodes[23] = 0xb ^ 6;
	        PacketSender.opcodes[24] = 0x69 ^ 0x40;
	        PacketSender.opcodes[25] = -(0x45 ^ 0x8);
	        PacketSender.opcodes[26] = (0xbb ^ 0xb2) << " ".length() << " ".length();
	        PacketSender.opcodes[27] = "   ".length() << " ".length() << " ".length();
	        PacketSender.opcodes[28] = (0xb8 ^ 0xbd) << "   ".length();
	        PacketSender.opcodes[29] = 0x7b ^ 0x66;
	        PacketSender.opcodes[30] = (0x8c ^ 0x9d) << " ".length();
	        PacketSender.opcodes[31] = (0x36 ^ 0x21) << " ".length() << " ".length();
	        PacketSender.opcodes[32] = -(0x4c ^ 0x2b);
	        PacketSender.opcodes[33] = -(0x69 ^ 0x2);
	        PacketSender.opcodes[34] = -(0x61 ^ 0xb);
	        PacketSender.opcodes[35] = -(0xe0 ^ 0x89);
	        PacketSender.opcodes[36] = -(0x15 ^ 0x7d);
	        PacketSender.opcodes[37] = 0xb ^ 0x18;
	        PacketSender.opcodes[38] = 0x8c ^ 0x99;
	        PacketSender.opcodes[39] = (0xc6 ^ 0xc3) << " ".length() << " ".length();
	        PacketSender.opcodes[40] = (0x77 ^ 0x7c) << " ".length();
	        PacketSender.opcodes[41] = (0x77 ^ 0x7c) << " ".length() << " ".length();
	        PacketSender.opcodes[42] = 0x42 ^ 0x21;
	        PacketSender.opcodes[43] = (0x3e ^ 0xb) << " ".length();
	        PacketSender.opcodes[44] = 0x52 ^ 0x39;
	        PacketSender.opcodes[45] = (0x83 ^ 0xa2) << " ".length();
	        PacketSender.opcodes[46] = (0xc3 ^ 0xc4) << "   ".length();
	        PacketSender.opcodes[47] = 0x97 ^ 0xae;
	        PacketSender.opcodes[48] = (0x45 ^ 0x52) << " ".length();
	        PacketSender.opcodes[49] = 0x74 ^ 0x59;
	        PacketSender.opcodes[50] = " ".length() << " ".length() << " ".length();
	        // Entry 51 is 2. It is an inventory type, a mode, a record field index and the leading
	        // byte in sendShortAR.
	        PacketSender.opcodes[51] = " ".length() << " ".length();
	        PacketSender.opcodes[52] = 0x64 ^ 0x2d;
	        // Entry 53 is -1, the value written for a null slot among the new ids in
	        // sendInventoryDiff.
	        PacketSender.opcodes[53] = -" ".length();
	        PacketSender.opcodes[54] = (0x8d ^ 0x82) << " ".length() << " ".length();
	        PacketSender.opcodes[55] = 0x1d ^ 0x20;
	        PacketSender.opcodes[56] = -(0x82 ^ 0x8c);
	        PacketSender.opcodes[57] = -(9 ^ 5);
	        PacketSender.opcodes[58] = -(0x3f ^ 0x36);
	        PacketSender.opcodes[59] = -(0x5b ^ 0x51);
	        PacketSender.opcodes[60] = 0x37 ^ 0x18;
	        PacketSender.opcodes[61] = -(0x97 ^ 0x80);
	        PacketSender.opcodes[62] = -(0x71 ^ 0x3f);
	        PacketSender.opcodes[63] = -(0x13 ^ 0x6a);
	        PacketSender.opcodes[64] = -(0xe7 ^ 0x9f);
	        PacketSender.opcodes[65] = -(0x5c ^ 0x2b);
	        PacketSender.opcodes[66] = -(0x4b ^ 0x2e);
	        PacketSender.opcodes[67] = 0x87 ^ 0xac;
	        PacketSender.opcodes[68] = 0x7c ^ 0x47;
	        PacketSender.opcodes[69] = (0xc6 ^ 0xc3) << (" ".length() << (" ".length() << " ".length()));
	        PacketSender.opcodes[70] = 0x56 ^ 0x7;
	        PacketSender.opcodes[71] = 0x75 ^ 0x34;
	        PacketSender.opcodes[72] = (0x81 ^ 0x90) << " ".length() << " ".length();
	        PacketSender.opcodes[73] = -(0xc5 ^ 0x8a);
	        PacketSender.opcodes[74] = 0x3f ^ 0x70;
	        PacketSender.opcodes[75] = -(0x2 ^ 0x5f);
	        PacketSender.opcodes[76] = -(0x52 ^ 0x5);
	        PacketSender.opcodes[77] = -(0x1d ^ 0x4b);
	        PacketSender.opcodes[78] = (0x12 ^ 0x37) << " ".length();
	        PacketSender.opcodes[79] = -(0xf4 ^ 0xac);
	        PacketSender.opcodes[80] = -(0x6e ^ 0x22);
	        PacketSender.opcodes[81] = 0x30 ^ 0x63;
	        PacketSender.opcodes[82] = -(0xfb ^ 0xae);
	        PacketSender.opcodes[83] = (0x66 ^ 0x7f) << " ".length() << " ".length();
	        PacketSender.opcodes[84] = 0x74 ^ 0x6d;
	        PacketSender.opcodes[85] = -(0x1c ^ 0x48);
	        PacketSender.opcodes[86] = -(0xcb ^ 0x98);
	        PacketSender.opcodes[87] = 0x4e ^ 0x59;
	        PacketSender.opcodes[88] = 0xc3 ^ 0x9e;
	        PacketSender.opcodes[89] = -(0x27 ^ 0x33);
	        PacketSender.opcodes[90] = -(0xa7 ^ 0xb2);
	        PacketSender.opcodes[91] = -(0x4d ^ 0x5b);
	        PacketSender.opcodes[92] = -(0x43 ^ 0x50);
	        PacketSender.opcodes[93] = -(0x1c ^ 0x7f);
	        PacketSender.opcodes[94] = -(0xde ^ 0x9d);
	        PacketSender.opcodes[95] = -(0x6b ^ 0x2a);
	        PacketSender.opcodes[96] = -(0x66 ^ 0x20);
	        PacketSender.opcodes[97] = -(0x68 ^ 9);
	        PacketSender.opcodes[98] = -(0xeb ^ 0x98);
	        PacketSender.opcodes[99] = -(0xf0 ^ 0x81);
	        PacketSender.opcodes[100] = -(0x5b ^ 0x2b);
	        PacketSender.opcodes[101] = -(0x67 ^ 0x8);
	        PacketSender.opcodes[102] = -(0xe5 ^ 0x97);
	        PacketSender.opcodes[103] = -(0x9b ^ 0xa4);
	        PacketSender.opcodes[104] = -(0x4c ^ 0x71);
	        PacketSender.opcodes[105] = -(0x8d ^ 0xb3);
	        PacketSender.opcodes[106] = -(0x6d ^ 0x51);
	        PacketSender.opcodes[107] = -(0xce ^ 0x91);
	        PacketSender.opcodes[108] = -(0x10 ^ 0x4e);
	        PacketSender.opcodes[109] = -(0x74 ^ 0x28);
	        PacketSender.opcodes[110] = -(0xd1 ^ 0x8b);
	        PacketSender.opcodes[111] = -(0xf6 ^ 0xaf);
	        PacketSender.opcodes[112] = -(0xde ^ 0x85);
	        PacketSender.opcodes[113] = -(0x1d ^ 0x59);
	        PacketSender.opcodes[114] = -(0x65 ^ 0x20);
	        PacketSender.opcodes[115] = -(0x1e ^ 0x78);
	        PacketSender.opcodes[116] = -(0x7f ^ 0x2d);
	        PacketSender.opcodes[117] = (0x3d ^ 0xe) << " ".length();
	        PacketSender.opcodes[118] = (0x37 ^ 0x3a) << "   ".length();
	        PacketSender.opcodes[119] = 0xc9 ^ 0xa0;
	        PacketSender.opcodes[120] = -(0x66 ^ 0x2e);
	        PacketSender.opcodes[121] = (0 ^ 0x37) << " ".length();
	        PacketSender.opcodes[122] = (0x62 ^ 0x67) << " ".length();
	        PacketSender.opcodes[123] = 134 + 428 - 506 + 399;
	        PacketSender.opcodes[124] = (0x90 ^ 0xa9) << "   ".length();
	        PacketSender.opcodes[125] = 0x59 ^ 0x36;
	        PacketSender.opcodes[126] = 45 + 420 - 266 + 258;
	        PacketSender.opcodes[127] = (9 ^ 0xe) << (" ".length() << (" ".length() << " ".length()));
	        PacketSender.opcodes[128] = 7 + 120 - 106 + 206 << " ".length();
	        PacketSender.opcodes[129] = 0x49 ^ 0x38;
	        PacketSender.opcodes[130] = 0xf8 ^ 0x8f;
	        PacketSender.opcodes[131] = 0x22 ^ 0x5b;
	        PacketSender.opcodes[132] = (0x24 ^ 0x19) << " ".length();
	        PacketSender.opcodes[133] = 0x6b ^ 0x10;
	        PacketSender.opcodes[134] = (0xbc ^ 0xa3) << (" ".length() << " ".length());
	        PacketSender.opcodes[135] = "   ".length();
	        PacketSender.opcodes[136] = (0x41 ^ 0x7e) << " ".length();
	        PacketSender.opcodes[137] = 0xcf ^ 0xb2;
	        PacketSender.opcodes[138] = 0xe2 ^ 0x97;
	        // Entry 139 is the port used by runConnectionLoop.
	        PacketSender.opcodes[139] = 1846 + 119 - 78 + 1446 << " ".length();
	    }
	    
	    /**
	     * Resets all static state. It drops the shared object, lets a running loop end at its next
	     * condition check, and nulls the messages vector and the opcodes table. Any send method
	     * called afterwards fails on the null table until cinitclone rebuilds it.
	     */
	    public static void clears() {
			instance = null;
			running = false;
			connected = false;
			messages = null;
			helloSent = false;
			opcodes = null;
			
		}
}
