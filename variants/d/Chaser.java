/*
 * Moves a projectile that first flies a short gravity arc and then homes in on the first world
 * target, and runs a polling loop that fetches chat text, queue entries and an item table from a
 * server. Both halves read the shared static constants pool, which the static initializer builds
 * through cinitclone before anything else. clears nulls the pool again, so cinitclone must run
 * before step or runConnection is used after that. step is called once per frame for each instance
 * and removes the instance from World.particles on contact. runConnection repeats a pause, connect
 * and exchange cycle while connecting is true, and the waiting and authenticated flags carry state
 * from one round to the next.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Chases a target across the world; also hosts the server handshake client. */
public final class Chaser {
	/**
	 * Position in world units, advanced by the velocity every frame in both phases.
	 */
	private int x;
	private int y;
	/**
	 * Per-frame velocity; in the arc phase vy grows by 2 each frame and vx is nudged toward the
	 * band -2..2.
	 */
	private int vx;
	private int vy;
	/**
	 * Frame counter stepped only in the homing phase and wrapped back to 0 when it reaches
	 * frameCycle[0], which is 4, so it runs 0, 1, 2, 3.
	 */
	private int mode;
	/**
	 * Aim point; in the homing phase it is refreshed from the target's x and from its y minus its
	 * half height.
	 */
	private int tx;
	private int ty;
	/**
	 * Passed as the second argument to TrigMath.scaledCos and scaledSin; set to 11 when the arc
	 * ends and raised by 1 on each homing frame.
	 */
	private int angle;
	/**
	 * Phase selector: 1, 2 and 3 run the arc branch, and any other value (0, 4 or more, negatives)
	 * runs the homing branch.
	 */
	private int state;
	/**
	 * Only slot 0 is read, as the wrap point of mode.
	 */
	private static int[] frameCycle;
	/**
	 * Loop condition of runConnection; cleared only after a server reply has been fully parsed and
	 * stored.
	 */
	public static boolean connecting;
	/**
	 * Result of the last status comparison; while false, each round sends the client id again.
	 */
	public static boolean authenticated;
	/**
	 * Receives each trimmed entry from the server's entry line; a new instance is created by
	 * cinitclone and dropped by clears.
	 */
	public static ConnectionWorker queue;
	/**
	 * Set once the client id has been sent; while true, the loop no longer calls
	 * GameScreen.showStatus before pausing.
	 */
	public static boolean waiting;
	/** Shared integer constant pool, filled by {@link #initConstants()}. */
	private static int[] constants;

	static {
		// Runs once when the class is first initialized; cinitclone has to follow so that the pool
		// exists before any method reads it.
		Static.regClass(73);
		cinitclone();
	}

	/**
	 * Builds the pool first because every array size and index below reads it; with constants[0] =
	 * 3 the stored array is {4, 1, 4}. Also creates a fresh ConnectionWorker, replacing any
	 * previous queue.
	 */
	public static void cinitclone() {
		initConstants();
		int[] is = new int[constants[0]];
		is[constants[1]] = constants[2];
		is[constants[3]] = constants[4];
		is[constants[5]] = constants[6];
		int[] is1 = is;
		int[] is2 = new int[constants[0]];
		is2[constants[1]] = constants[2];
		is2[constants[3]] = constants[4];
		is2[constants[5]] = constants[6];
		int[] is3 = is2;
		int[] is4 = new int[constants[0]];
		is4[constants[1]] = constants[7];
		is4[constants[3]] = constants[3];
		is4[constants[5]] = constants[7];
		frameCycle = is4;
		queue = new ConnectionWorker();
	}

	/** Advances this projectile one frame. */
	public final void step() {
		// The arc runs while state is 1, 2 or 3, since constants[7] is 4.
		if (state > 0 && state < constants[7]) {
			// ballistic phase: fall until the launch arc ends, then aim at the target
			x += vx;
			y += vy;
			// vy grows by 2 per frame, so a start of -10 passes -8, -6 and so on and equals 6 on
			// the eighth frame.
			vy += constants[5];
			// Moves vx one step per frame toward the band -2..2: a vx of 5 becomes 4, then 3, then
			// stays at 2, and values already inside the band are left alone.
			if (vx < constants[8]) {
				vx += constants[3];
			}
			if (vx > constants[5]) {
				vx -= constants[3];
			}
			// The arc ends only on a frame where vy is exactly 6; state 2 switches to 0 and the
			// other arc states to 4, and both select the homing branch on the next frame. The new
			// velocity points from the current position toward the stored tx, ty.
			if (vy == constants[9]) {
				if (state == constants[5]) {
					state = constants[1];
				} else {
					state = constants[7];
				}
				angle = constants[6];
				vx = TrigMath.scaledCos(TrigMath.atan2(tx - x, ty - y), angle);
				vy = TrigMath.scaledSin(TrigMath.atan2(tx - x, ty - y), angle);
			}
		} else {
			// homing phase: follow the first target and vanish on contact
			Target target = (Target) World.targets.elementAt(constants[1]);
			tx = target.x;
			ty = target.y - target.halfHeight;
			x += vx;
			y += vy;
			// Velocity is recomputed every frame toward the refreshed aim point, so the direction
			// follows a moving target.
			angle += constants[3];
			vx = TrigMath.scaledCos(TrigMath.atan2(tx - x, ty - y), angle);
			vy = TrigMath.scaledSin(TrigMath.atan2(tx - x, ty - y), angle);
			mode += constants[3];
			if (mode == frameCycle[constants[1]]) {
				mode = constants[1];
			}
			// Strict bounds around the aim point: because ty sits half a height above target.y,
			// the vertical range runs from target.y - 2*halfHeight to target.y, with both ends
			// excluded.
			if (x < tx + target.halfWidth && x > tx - target.halfWidth && y < ty + target.halfHeight && y > ty - target.halfHeight) {
				World.particles.removeElement(this);
			}
		}
	}

	/**
	 * Polls the server while {@link #connecting} is set and feeds its replies into the UI.
	 *
	 * The client id is sent only while not yet authenticated.
	 */
	public static void runConnection() {
		// Ordinary exceptions, including an interrupted sleep, are swallowed by the inner handler
		// and the loop carries on; Errors and other non-Exception throwables reach the outer
		// handler and are rethrown unchecked.
		try {
			while (connecting) {
				try {
					// showStatus is called only until the client id has been sent once, because
					// sending sets waiting.
					if (!waiting) {
						GameScreen.showStatus();
					}
					// Fixed pause of 3120 ms before every connection attempt, the first one
					// included.
					Thread.sleep(3120L);
					// The host name is assembled byte by byte and turned into a String by
					// Codec.fromBytes again on each round.
					byte[] hostBytes = new byte[constants[10]];
					hostBytes[constants[1]] = (byte) constants[1];
					hostBytes[constants[3]] = (byte) constants[11];
					hostBytes[constants[5]] = (byte) constants[1];
					hostBytes[constants[0]] = (byte) constants[12];
					hostBytes[constants[7]] = (byte) constants[1];
					hostBytes[constants[4]] = (byte) constants[13];
					hostBytes[constants[9]] = (byte) constants[1];
					hostBytes[constants[14]] = (byte) constants[15];
					hostBytes[constants[16]] = (byte) constants[1];
					hostBytes[constants[17]] = (byte) constants[18];
					hostBytes[constants[2]] = (byte) constants[1];
					hostBytes[constants[6]] = (byte) constants[19];
					hostBytes[constants[20]] = (byte) constants[1];
					hostBytes[constants[21]] = (byte) constants[22];
					hostBytes[constants[23]] = (byte) constants[1];
					hostBytes[constants[24]] = (byte) constants[15];
					hostBytes[constants[25]] = (byte) constants[1];
					hostBytes[constants[26]] = (byte) constants[22];
					hostBytes[constants[27]] = (byte) constants[1];
					hostBytes[constants[28]] = (byte) constants[29];
					hostBytes[constants[30]] = (byte) constants[1];
					hostBytes[constants[31]] = (byte) constants[32];
					hostBytes[constants[33]] = (byte) constants[1];
					hostBytes[constants[34]] = (byte) constants[15];
					hostBytes[constants[35]] = (byte) constants[1];
					hostBytes[constants[36]] = (byte) constants[12];
					hostBytes[constants[37]] = (byte) constants[1];
					hostBytes[constants[38]] = (byte) constants[13];
					hostBytes[constants[39]] = (byte) constants[1];
					hostBytes[constants[40]] = (byte) constants[11];
					String host = Codec.fromBytes(hostBytes);
					int port = constants[41];
					try {
						// The handling below mirrors try-with-resources: the socket is closed on
						// both the normal and the failing path, and a failure from close during an
						// earlier failure is attached to that earlier failure as suppressed.
						Throwable primary = null;
						try {
							Socket sock = Network.openSocket(host, port);
							try {
								OutputStream outputStream = sock.getOutputStream();
								// constants[3] is 1, so autoflush is on and println sends the id
								// at once.
								PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
										StandardCharsets.UTF_8), constants[3] != 0);
								InputStream inputStream = sock.getInputStream();
								BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
										StandardCharsets.UTF_8));
								// Sends the id only when the previous round did not authenticate,
								// so a round after a failed item parse skips it.
								if (!authenticated) {
									writer.println(ClientSession.clientId);
									waiting = constants[3] != 0;
								}
								// A closed stream yields null here and trim throws, which lands in
								// the outer error handler, and the loop retries.
								String status = reader.readLine().trim();
								byte[] okBytes = new byte[constants[5]];
								okBytes[constants[1]] = (byte) constants[1];
								okBytes[constants[3]] = (byte) constants[11];
								// Compared with the string built from okBytes; any other reply
								// leaves authenticated false, and the next line is shown as an
								// info message.
								authenticated = status.equals(Codec.fromBytes(okBytes));
								if (authenticated) {
									// Reply layout on success, read strictly in this order: header
									// line, a line count n, n body lines, footer line, item line,
									// entry line.
									String header = reader.readLine();
									// A non-numeric count throws NumberFormatException, which the
									// outer handler catches.
									int lineCount = Integer.parseInt(reader.readLine());
									StringBuffer buffer = new StringBuffer();
									// Each body line is followed by the separator built from
									// lineBreakBytes, so n lines give n separators, the last one
									// trailing.
									for (int index = constants[1]; index < lineCount; index++) {
										StringBuffer appended = buffer.append(reader.readLine());
										byte[] lineBreakBytes = new byte[constants[5]];
										lineBreakBytes[constants[1]] = (byte) constants[1];
										lineBreakBytes[constants[3]] = (byte) constants[2];
										appended.append(Codec.fromBytes(lineBreakBytes));
									}
									String footer = reader.readLine();
									// Header, joined body and footer are added as three separate
									// message entries.
									ChatScreen.messages.addElement(header);
									ChatScreen.messages.addElement(buffer.toString());
									ChatScreen.messages.addElement(footer);
									String itemData = reader.readLine();
									String entryData = reader.readLine();
									byte[] separatorBytes = new byte[constants[5]];
									separatorBytes[constants[1]] = (byte) constants[1];
									separatorBytes[constants[3]] = (byte) constants[42];
									String[] entries = Game.split(entryData, Codec.fromBytes(separatorBytes));
									for (int index = constants[1]; index < entries.length; index++) {
										queue.addElement(entries[index].trim());
									}
									// The dialog is cleared before item parsing, so it is gone
									// even if parsing then fails.
									GameScreen.modalDialog = null;
									try {
										byte[] itemSeparatorBytes = new byte[constants[5]];
										itemSeparatorBytes[constants[1]] = (byte) constants[1];
										itemSeparatorBytes[constants[3]] = (byte) constants[42];
										String[] items = Game.split(itemData, Codec.fromBytes(itemSeparatorBytes));
										// All five ItemTable arrays are replaced before any item
										// is parsed, so a failure part way through leaves the
										// later slots null or zero.
										ItemTable.names = new String[items.length];
										ItemTable.values = new String[items.length];
										ItemTable.priorities = new short[items.length];
										ItemTable.types = new byte[items.length];
										ItemTable.ids = new int[items.length];
										for (int index = constants[1]; index < items.length; index++) {
											// Each item needs at least four fields, going to
											// names, values, a short priority and a byte type;
											// fewer fields or unparsable numbers throw and jump to
											// the catch below.
											String item = items[index].trim();
											byte[] fieldSeparatorBytes = new byte[constants[5]];
											fieldSeparatorBytes[constants[1]] = (byte) constants[1];
											fieldSeparatorBytes[constants[3]] = (byte) constants[43];
											String[] fields = Game.split(item, Codec.fromBytes(fieldSeparatorBytes));
											ItemTable.names[index] = fields[constants[1]];
											ItemTable.values[index] = fields[constants[3]];
											ItemTable.priorities[index] = Short.parseShort(fields[constants[5]]);
											ItemTable.types[index] = Byte.parseByte(fields[constants[0]]);
											// ids simply records the item's position in the
											// server's order.
											ItemTable.ids[index] = index;
										}
										// These calls run only after every item has parsed;
										// connecting then becomes false because constants[1] is
										// 0x39 masked by ~0x39, which is 0, and this ends the
										// loop.
										ItemTable.saveConfig();
										Storage.deleteAllStores();
										GameScreen.initScreens();
										GameScreen.menu.reset();
										connecting = constants[1] != 0;
									} catch (Exception thrown) {
										// A parse failure shows a fixed message and leaves both
										// connecting and authenticated true, so the loop runs
										// again without resending the id.
										byte[] errorBytes = new byte[constants[12]];
										errorBytes[constants[1]] = (byte) constants[1];
										errorBytes[constants[3]] = (byte) constants[44];
										errorBytes[constants[5]] = (byte) constants[10];
										errorBytes[constants[0]] = (byte) constants[45];
										errorBytes[constants[7]] = (byte) constants[1];
										errorBytes[constants[4]] = (byte) constants[46];
										errorBytes[constants[9]] = (byte) constants[1];
										errorBytes[constants[14]] = (byte) constants[47];
										errorBytes[constants[16]] = (byte) constants[1];
										errorBytes[constants[17]] = (byte) constants[48];
										errorBytes[constants[2]] = (byte) constants[1];
										errorBytes[constants[6]] = (byte) constants[49];
										errorBytes[constants[20]] = (byte) constants[1];
										errorBytes[constants[21]] = (byte) constants[50];
										errorBytes[constants[23]] = (byte) constants[1];
										errorBytes[constants[24]] = (byte) constants[51];
										errorBytes[constants[25]] = (byte) constants[1];
										errorBytes[constants[26]] = (byte) constants[47];
										errorBytes[constants[27]] = (byte) constants[1];
										errorBytes[constants[28]] = (byte) constants[51];
										errorBytes[constants[30]] = (byte) constants[1];
										errorBytes[constants[31]] = (byte) constants[50];
										errorBytes[constants[33]] = (byte) constants[1];
										errorBytes[constants[34]] = (byte) constants[52];
										errorBytes[constants[35]] = (byte) constants[1];
										errorBytes[constants[36]] = (byte) constants[53];
										errorBytes[constants[37]] = (byte) constants[1];
										errorBytes[constants[38]] = (byte) constants[47];
										errorBytes[constants[39]] = (byte) constants[1];
										errorBytes[constants[40]] = (byte) constants[54];
										errorBytes[constants[10]] = (byte) constants[1];
										errorBytes[constants[55]] = (byte) constants[56];
										errorBytes[constants[47]] = (byte) constants[1];
										errorBytes[constants[57]] = (byte) constants[58];
										errorBytes[constants[59]] = (byte) constants[1];
										errorBytes[constants[60]] = (byte) constants[53];
										errorBytes[constants[61]] = (byte) constants[1];
										errorBytes[constants[62]] = (byte) constants[47];
										errorBytes[constants[63]] = (byte) constants[1];
										errorBytes[constants[64]] = (byte) constants[54];
										errorBytes[constants[65]] = (byte) constants[1];
										errorBytes[constants[66]] = (byte) constants[67];
										errorBytes[constants[68]] = (byte) constants[1];
										errorBytes[constants[69]] = (byte) constants[70];
										errorBytes[constants[42]] = (byte) constants[1];
										errorBytes[constants[71]] = (byte) constants[72];
										errorBytes[constants[15]] = (byte) constants[1];
										errorBytes[constants[73]] = (byte) constants[67];
										errorBytes[constants[74]] = (byte) constants[1];
										errorBytes[constants[11]] = (byte) constants[70];
										GameScreen.showInfo(Codec.fromBytes(errorBytes));
									}
								} else {
									// On a rejected status the server is expected to send one more
									// line, which is shown to the user.
									GameScreen.showInfo(reader.readLine());
								}
							} catch (Throwable thrown) {
								// Keeps the first failure so that a later failure from close can
								// be added to it as suppressed.
								primary = thrown;
								if (sock != null) {
									sock.close();
								}
								throw primary;
							}
							if (sock != null) {
								sock.close();
							}
						} catch (Throwable thrown) {
							// Also catches the rethrow above; when it is the same object it is
							// passed on unchanged.
							if (primary == null) {
								primary = thrown;
							} else if (primary != thrown) {
								primary.addSuppressed(thrown);
							}
							throw primary;
						}
					} catch (Exception e) {
						// Any Exception from connecting, reading or parsing outside the item block
						// ends up here: the trace is printed, a fixed message is shown, and the
						// loop tries again after the next pause.
						e.printStackTrace();
						byte[] errorBytes = new byte[constants[29]];
						errorBytes[constants[1]] = (byte) constants[1];
						errorBytes[constants[3]] = (byte) constants[75];
						errorBytes[constants[5]] = (byte) constants[1];
						errorBytes[constants[0]] = (byte) constants[53];
						errorBytes[constants[7]] = (byte) constants[1];
						errorBytes[constants[4]] = (byte) constants[76];
						errorBytes[constants[9]] = (byte) constants[1];
						errorBytes[constants[14]] = (byte) constants[52];
						errorBytes[constants[16]] = (byte) constants[1];
						errorBytes[constants[17]] = (byte) constants[77];
						errorBytes[constants[2]] = (byte) constants[1];
						errorBytes[constants[6]] = (byte) constants[47];
						errorBytes[constants[20]] = (byte) constants[1];
						errorBytes[constants[21]] = (byte) constants[78];
						errorBytes[constants[23]] = (byte) constants[1];
						errorBytes[constants[24]] = (byte) constants[53];
						errorBytes[constants[25]] = (byte) constants[10];
						errorBytes[constants[26]] = (byte) constants[79];
						errorBytes[constants[27]] = (byte) constants[1];
						errorBytes[constants[28]] = (byte) constants[47];
						errorBytes[constants[30]] = (byte) constants[1];
						errorBytes[constants[31]] = (byte) constants[80];
						errorBytes[constants[33]] = (byte) constants[10];
						errorBytes[constants[34]] = (byte) constants[81];
						errorBytes[constants[35]] = (byte) constants[1];
						errorBytes[constants[36]] = (byte) constants[78];
						errorBytes[constants[37]] = (byte) constants[1];
						errorBytes[constants[38]] = (byte) constants[47];
						errorBytes[constants[39]] = (byte) constants[1];
						errorBytes[constants[40]] = (byte) constants[52];
						errorBytes[constants[10]] = (byte) constants[10];
						errorBytes[constants[55]] = (byte) constants[82];
						errorBytes[constants[47]] = (byte) constants[1];
						errorBytes[constants[57]] = (byte) constants[46];
						errorBytes[constants[59]] = (byte) constants[1];
						errorBytes[constants[60]] = (byte) constants[47];
						errorBytes[constants[61]] = (byte) constants[1];
						errorBytes[constants[62]] = (byte) constants[78];
						errorBytes[constants[63]] = (byte) constants[10];
						errorBytes[constants[64]] = (byte) constants[83];
						errorBytes[constants[65]] = (byte) constants[1];
						errorBytes[constants[66]] = (byte) constants[46];
						errorBytes[constants[68]] = (byte) constants[1];
						errorBytes[constants[69]] = (byte) constants[47];
						errorBytes[constants[42]] = (byte) constants[1];
						errorBytes[constants[71]] = (byte) constants[54];
						errorBytes[constants[15]] = (byte) constants[1];
						errorBytes[constants[73]] = (byte) constants[67];
						errorBytes[constants[74]] = (byte) constants[1];
						errorBytes[constants[11]] = (byte) constants[70];
						errorBytes[constants[12]] = (byte) constants[1];
						errorBytes[constants[13]] = (byte) constants[72];
						errorBytes[constants[84]] = (byte) constants[1];
						errorBytes[constants[18]] = (byte) constants[67];
						errorBytes[constants[19]] = (byte) constants[1];
						errorBytes[constants[22]] = (byte) constants[70];
						GameScreen.showInfo(Codec.fromBytes(errorBytes));
					}
				} catch (Exception e) {}
			}
		} catch (Throwable thrown) {
			// sneakyThrow lets a checked throwable leave without a throws clause on this method.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Fills all 85 slots, and every index the class reads lies in 0..84. Values come from string
	 * lengths, XOR and shifts; for example constants[3] is " ".length() = 1 and constants[7] is 1
	 * << (1 << 1) = 4.
	 */
	private static void initConstants() {
		constants = new int[85];
		constants[0] = "   ".length();
		constants[1] = (0x7b ^ 0x42) & ~(0x3f ^ 6);
		constants[2] = (0x2c ^ 0x29) << " ".length();
		constants[3] = " ".length();
		constants[4] = 0x5e ^ 0x5b;
		constants[5] = " ".length() << " ".length();
		constants[6] = 0x81 ^ 0x8a;
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = -"  ".length();
		constants[9] = "   ".length() << " ".length();
		constants[10] = (0x39 ^ 0x36) << " ".length();
		constants[11] = 0x1b ^ 0x2a;
		constants[12] = (0x67 ^ 0x7e) << " ".length();
		constants[13] = 0x87 ^ 0xb4;
		constants[14] = 0x40 ^ 0x47;
		constants[15] = (0x29 ^ 0x3e) << " ".length();
		constants[16] = " ".length() << "   ".length();
		constants[17] = 0x27 ^ 0x2e;
		constants[18] = 0x15 ^ 0x20;
		constants[19] = (2 ^ 0x19) << " ".length();
		constants[20] = "   ".length() << (" ".length() << " ".length());
		constants[21] = 0x5c ^ 0x51;
		constants[22] = 0x2b ^ 0x1c;
		constants[23] = (0x8f ^ 0x88) << " ".length();
		constants[24] = 0x8e ^ 0x81;
		constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[26] = 0xaa ^ 0xbb;
		constants[27] = (0x2a ^ 0x23) << " ".length();
		constants[28] = 0x1a ^ 9;
		constants[29] = (0x82 ^ 0x85) << "   ".length();
		constants[30] = (0x83 ^ 0x86) << (" ".length() << " ".length());
		constants[31] = 0x3a ^ 0x2f;
		constants[32] = 0x54 ^ 0x6d;
		constants[33] = (0xcf ^ 0xc4) << " ".length();
		constants[34] = 0x56 ^ 0x41;
		constants[35] = "   ".length() << "   ".length();
		constants[36] = 0x4c ^ 0x55;
		constants[37] = (0x21 ^ 0x2c) << " ".length();
		constants[38] = 0x89 ^ 0x92;
		constants[39] = (0x11 ^ 0x16) << (" ".length() << " ".length());
		constants[40] = 0xac ^ 0xb1;
		constants[41] = 3141 + 631 - 1786 + 1347 << " ".length();
		constants[42] = (0xb0 ^ 0xbb) << (" ".length() << " ".length());
		constants[43] = (0xa4 ^ 0xb9) << " ".length();
		constants[44] = (0x15 ^ 6) << (" ".length() << " ".length());
		constants[45] = -(0x3d ^ 0x14);
		constants[46] = 0x18 ^ 0x71;
		constants[47] = " ".length() << (0x3d ^ 0x38);
		constants[48] = (0x61 ^ 0x7a) << (" ".length() << " ".length());
		constants[49] = 0x72 ^ 0x1d;
		constants[50] = 0x38 ^ 0x59;
		constants[51] = (0xb2 ^ 0xab) << (" ".length() << " ".length());
		constants[52] = (0xaa ^ 0x9d) << " ".length();
		constants[53] = (0x80 ^ 0x8d) << "   ".length();
		constants[54] = 0x58 ^ 0x2b;
		constants[55] = 0x13 ^ 0xc;
		constants[56] = -(0x72 ^ 0x6d);
		constants[57] = 0x72 ^ 0x53;
		constants[58] = 0x69 ^ 0xa;
		constants[59] = (0 ^ 0x11) << " ".length();
		constants[60] = 0xe6 ^ 0xc5;
		constants[61] = (0x80 ^ 0x89) << (" ".length() << " ".length());
		constants[62] = 0x9c ^ 0xb9;
		constants[63] = (0x68 ^ 0x7b) << " ".length();
		constants[64] = 0x16 ^ 0x31;
		constants[65] = (0x16 ^ 0x13) << "   ".length();
		constants[66] = 0x5c ^ 0x75;
		constants[67] = 0x3b ^ 0x5e;
		constants[68] = (0x3c ^ 0x29) << " ".length();
		constants[69] = 0x2e ^ 5;
		constants[70] = (0x59 ^ 0x60) << " ".length();
		constants[71] = 0x46 ^ 0x6b;
		constants[72] = (0x54 ^ 0x6f) << " ".length();
		constants[73] = 0x6f ^ 0x40;
		constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[75] = 0x75 ^ 0x3e;
		constants[76] = -(0x2e ^ 0x22);
		constants[77] = 0x5e ^ 0x39;
		constants[78] = (0x51 ^ 0x4c) << (" ".length() << " ".length());
		constants[79] = -(0x60 ^ 0x5d);
		constants[80] = 0xd6 ^ 0xbd;
		constants[81] = -(0xda ^ 0x9b);
		constants[82] = -(0x2a ^ 5);
		constants[83] = -(0x76 ^ 0x53);
		constants[84] = (0xe ^ 3) << (" ".length() << " ".length());
	}

	/**
	 * Resets every static to its default and drops the pool and queue; a running loop stops at its
	 * next check of connecting, and later calls to step or runConnection hit the null pool until
	 * cinitclone runs again.
	 */
	public static void clears() {
		frameCycle = null;
		connecting = false;
		authenticated = false;
		queue = null;
		waiting = false;
		constants = null;
	}

	/**
	 * The cast to T is erased, so the original throwable is rethrown as it is; the
	 * RuntimeException return type only lets callers write throw sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
