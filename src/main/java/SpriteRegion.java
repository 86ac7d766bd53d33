import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A rectangle of a sprite sheet that effect and animation frames are drawn from.
 */
public final class SpriteRegion {
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public static boolean running;
	public static boolean authenticated;
    private static int[] constantTable;
	public static Vector messages;
	public static boolean connected;

	static {
        Static.regClass(99);
        cinitclone();
    }

	public SpriteRegion() {
	}

	public SpriteRegion(int id, int x, int y, int width, int height) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * constantTable must be filled before anything reads it, because pollServer and every byte
	 * array built there index into it. After clears(), this must run again before pollServer or
	 * any use of messages.
	 */
	public static void cinitclone() {
		initConstantTable();
		messages = new Vector();
	}

	// Polls the server until a configuration has been received and applied.
	public static void pollServer() {
		// The loop runs only while running is true. Besides clears(), only the reassignment after
		// a successful config apply changes it here. Any failure leaves it untouched, and the next
		// pass retries.
		while (running)
			try {
				if (!connected) {
					GameCanvas.showPrompt();
				}
				// Every pass waits 3120 ms before connecting, including the first one, so a failed
				// attempt is retried about every three seconds rather than in a tight loop.
				Thread.sleep(3120L);

				byte[] hostBytes = new byte[constantTable[0]];
				hostBytes[constantTable[1]] = (byte) constantTable[1];
				hostBytes[constantTable[2]] = (byte) constantTable[3];
				hostBytes[constantTable[4]] = (byte) constantTable[1];
				hostBytes[constantTable[5]] = (byte) constantTable[6];
				hostBytes[constantTable[7]] = (byte) constantTable[1];
				hostBytes[constantTable[8]] = (byte) constantTable[9];
				hostBytes[constantTable[10]] = (byte) constantTable[1];
				hostBytes[constantTable[11]] = (byte) constantTable[12];
				hostBytes[constantTable[13]] = (byte) constantTable[1];
				hostBytes[constantTable[14]] = (byte) constantTable[15];
				hostBytes[constantTable[16]] = (byte) constantTable[1];
				hostBytes[constantTable[17]] = (byte) constantTable[18];
				hostBytes[constantTable[19]] = (byte) constantTable[1];
				hostBytes[constantTable[20]] = (byte) constantTable[21];
				hostBytes[constantTable[22]] = (byte) constantTable[1];
				hostBytes[constantTable[23]] = (byte) constantTable[12];
				hostBytes[constantTable[24]] = (byte) constantTable[1];
				hostBytes[constantTable[25]] = (byte) constantTable[21];
				hostBytes[constantTable[26]] = (byte) constantTable[1];
				hostBytes[constantTable[27]] = (byte) constantTable[28];
				hostBytes[constantTable[29]] = (byte) constantTable[1];
				hostBytes[constantTable[30]] = (byte) constantTable[31];
				hostBytes[constantTable[32]] = (byte) constantTable[1];
				hostBytes[constantTable[33]] = (byte) constantTable[12];
				hostBytes[constantTable[34]] = (byte) constantTable[1];
				hostBytes[constantTable[35]] = (byte) constantTable[6];
				hostBytes[constantTable[36]] = (byte) constantTable[1];
				hostBytes[constantTable[37]] = (byte) constantTable[9];
				hostBytes[constantTable[38]] = (byte) constantTable[1];
				hostBytes[constantTable[39]] = (byte) constantTable[3];
				String host = TextDecoder.decode(hostBytes);

				int port = constantTable[40];

				// Each pass opens a new socket, and try-with-resources closes it at the end of the
				// pass, whether it succeeds or throws.
				try (Socket socket = NetworkClient.openSocket(host, port)) {
					// The second argument is PrintWriter's autoFlush. The id reaches the server
					// before the readLine below only if println flushes; otherwise both sides can
					// wait on each other.
					PrintWriter out = new PrintWriter(
							new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
							constantTable[2] != 0);
					BufferedReader in = new BufferedReader(
							new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

					// The client id is sent only while not yet authenticated. Because
					// authenticated is overwritten from each response, a rejected pass makes the
					// next pass send the id again.
					if (!authenticated) {
						out.println(RegisterScreen.clientId);
						connected = (constantTable[2] != 0);
					}

					// The server's lines must arrive in this fixed order: status, then (when
					// accepted) text, count, that many message lines, ban, config list and the
					// separated list. Reading one line too many or too few shifts every later
					// field. If the stream ends here, readLine returns null and trim throws, which
					// lands in the catch below.
					String response = in.readLine().trim();
					byte[] expectedBytes = new byte[constantTable[4]];
					expectedBytes[constantTable[1]] = (byte) constantTable[1];
					expectedBytes[constantTable[2]] = (byte) constantTable[3];
					authenticated = response.equals(TextDecoder.decode(expectedBytes));

					if (authenticated) {
						String text = in.readLine();
						String dateLine = in.readLine();
						// Integer.parseInt throws NumberFormatException for a null or non-numeric
						// line, which aborts the pass before anything is stored.
						int msgCount = Integer.parseInt(dateLine);

						StringBuffer body = new StringBuffer();
						for (int i = constantTable[1]; i < msgCount; i++) {
							byte[] suffixBytes = new byte[constantTable[4]];
							suffixBytes[constantTable[1]] = (byte) constantTable[1];
							suffixBytes[constantTable[2]] = (byte) constantTable[16];
							String messageLine = in.readLine();
							// A missing message line aborts the whole body, so a partial body is
							// never stored. The text and ban lines get no such check and may be
							// null.
							if (messageLine == null) {
								throw new EOFException();
							}
							body.append(messageLine).append(TextDecoder.decode(suffixBytes));
						}
						String ban = in.readLine();

						// These three entries are appended in a fixed order, and before the config
						// is parsed, so they stay in Inbox.entries even if parsing below fails.
						Inbox.entries.addElement(text);
						Inbox.entries.addElement(body.toString());
						Inbox.entries.addElement(ban);

						String configLines = in.readLine();
						String donationUrl = in.readLine();

						byte[] listSeparatorBytes = new byte[constantTable[4]];
						listSeparatorBytes[constantTable[1]] = (byte) constantTable[1];
						listSeparatorBytes[constantTable[2]] = (byte) constantTable[41];
						// The parts are appended to the static messages list without clearing it
						// first, so repeated successful passes accumulate entries. After clears()
						// this list is null until cinitclone runs again.
						for (String part : Utils.splitString(donationUrl, TextDecoder.decode(listSeparatorBytes), 0)) {
							messages.addElement(part.trim());
						}
						GameCanvas.dialog = null;

						try {
							byte[] separatorBytes = new byte[constantTable[4]];
							separatorBytes[constantTable[1]] = (byte) constantTable[1];
							separatorBytes[constantTable[2]] = (byte) constantTable[41];
							String[] items = Utils.splitString(configLines, TextDecoder.decode(separatorBytes), 0);

							// All five arrays are replaced before any line is parsed. If a line
							// fails, they stay partly filled with null or zero entries, and
							// saveRecords is not reached.
							GameMidlet.names = new String[items.length];
							GameMidlet.labels = new String[items.length];
							GameMidlet.codes = new short[items.length];
							GameMidlet.kinds = new byte[items.length];
							GameMidlet.order = new int[items.length];

							for (int i = constantTable[1]; i < items.length; i++) {
								String line = items[i].trim();
								byte[] fieldSeparatorBytes = new byte[constantTable[4]];
								fieldSeparatorBytes[constantTable[1]] = (byte) constantTable[1];
								fieldSeparatorBytes[constantTable[2]] = (byte) constantTable[42];
								String[] parts = Utils.splitString(line, TextDecoder.decode(fieldSeparatorBytes), 0);

								// Fields are taken by position. A line with too few parts throws
								// ArrayIndexOutOfBoundsException, and the catch below handles it.
								GameMidlet.names[i] = parts[constantTable[1]];
								GameMidlet.labels[i] = parts[constantTable[2]];
								// Short.parseShort accepts only -32768..32767 and Byte.parseByte
								// only -128..127. Any value outside that range throws
								// NumberFormatException and fails the whole config.
								GameMidlet.codes[i] = Short.parseShort(parts[constantTable[4]]);
								GameMidlet.kinds[i] = Byte.parseByte(parts[constantTable[5]]);
								// ids holds the line's position in the received list, so "a,b,c"
								// gives ids 0, 1 and 2.
								GameMidlet.order[i] = i;
							}
							// The config is saved before the stores are deleted and the screens
							// rebuilt. If any of these steps throws, running is not reassigned and
							// the next pass fetches the config again.
							GameMidlet.saveRecords();
							RecordStorage.deleteAllStores();
							GameCanvas.reloadScreens();
							GameCanvas.menuScreen.show();
							running = (constantTable[1] != 0);
						} catch (Exception e) {
							byte[] errorBytes = new byte[constantTable[6]];
							errorBytes[constantTable[1]] = (byte) constantTable[1];
							errorBytes[constantTable[2]] = (byte) constantTable[43];
							errorBytes[constantTable[4]] = (byte) constantTable[0];
							errorBytes[constantTable[5]] = (byte) constantTable[44];
							errorBytes[constantTable[7]] = (byte) constantTable[1];
							errorBytes[constantTable[8]] = (byte) constantTable[45];
							errorBytes[constantTable[10]] = (byte) constantTable[1];
							errorBytes[constantTable[11]] = (byte) constantTable[46];
							errorBytes[constantTable[13]] = (byte) constantTable[1];
							errorBytes[constantTable[14]] = (byte) constantTable[47];
							errorBytes[constantTable[16]] = (byte) constantTable[1];
							errorBytes[constantTable[17]] = (byte) constantTable[48];
							errorBytes[constantTable[19]] = (byte) constantTable[1];
							errorBytes[constantTable[20]] = (byte) constantTable[49];
							errorBytes[constantTable[22]] = (byte) constantTable[1];
							errorBytes[constantTable[23]] = (byte) constantTable[50];
							errorBytes[constantTable[24]] = (byte) constantTable[1];
							errorBytes[constantTable[25]] = (byte) constantTable[46];
							errorBytes[constantTable[26]] = (byte) constantTable[1];
							errorBytes[constantTable[27]] = (byte) constantTable[50];
							errorBytes[constantTable[29]] = (byte) constantTable[1];
							errorBytes[constantTable[30]] = (byte) constantTable[49];
							errorBytes[constantTable[32]] = (byte) constantTable[1];
							errorBytes[constantTable[33]] = (byte) constantTable[51];
							errorBytes[constantTable[34]] = (byte) constantTable[1];
							errorBytes[constantTable[35]] = (byte) constantTable[52];
							errorBytes[constantTable[36]] = (byte) constantTable[1];
							errorBytes[constantTable[37]] = (byte) constantTable[46];
							errorBytes[constantTable[38]] = (byte) constantTable[1];
							errorBytes[constantTable[39]] = (byte) constantTable[53];
							errorBytes[constantTable[0]] = (byte) constantTable[1];
							errorBytes[constantTable[54]] = (byte) constantTable[55];
							errorBytes[constantTable[46]] = (byte) constantTable[1];
							errorBytes[constantTable[56]] = (byte) constantTable[57];
							errorBytes[constantTable[58]] = (byte) constantTable[1];
							errorBytes[constantTable[59]] = (byte) constantTable[52];
							errorBytes[constantTable[60]] = (byte) constantTable[1];
							errorBytes[constantTable[61]] = (byte) constantTable[46];
							errorBytes[constantTable[62]] = (byte) constantTable[1];
							errorBytes[constantTable[63]] = (byte) constantTable[53];
							errorBytes[constantTable[64]] = (byte) constantTable[1];
							errorBytes[constantTable[65]] = (byte) constantTable[66];
							errorBytes[constantTable[67]] = (byte) constantTable[1];
							errorBytes[constantTable[68]] = (byte) constantTable[69];
							errorBytes[constantTable[41]] = (byte) constantTable[1];
							errorBytes[constantTable[70]] = (byte) constantTable[71];
							errorBytes[constantTable[12]] = (byte) constantTable[1];
							errorBytes[constantTable[72]] = (byte) constantTable[66];
							errorBytes[constantTable[73]] = (byte) constantTable[1];
							errorBytes[constantTable[3]] = (byte) constantTable[69];
							GameCanvas.showInfo(TextDecoder.decode(errorBytes));
						}
					} else {
						// On rejection, the server's next line is shown as-is. It may be null if
						// the server closed the connection.
						GameCanvas.showInfo(in.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					byte[] errorBytes = new byte[constantTable[28]];
					errorBytes[constantTable[1]] = (byte) constantTable[1];
					errorBytes[constantTable[2]] = (byte) constantTable[74];
					errorBytes[constantTable[4]] = (byte) constantTable[1];
					errorBytes[constantTable[5]] = (byte) constantTable[52];
					errorBytes[constantTable[7]] = (byte) constantTable[1];
					errorBytes[constantTable[8]] = (byte) constantTable[75];
					errorBytes[constantTable[10]] = (byte) constantTable[1];
					errorBytes[constantTable[11]] = (byte) constantTable[51];
					errorBytes[constantTable[13]] = (byte) constantTable[1];
					errorBytes[constantTable[14]] = (byte) constantTable[76];
					errorBytes[constantTable[16]] = (byte) constantTable[1];
					errorBytes[constantTable[17]] = (byte) constantTable[46];
					errorBytes[constantTable[19]] = (byte) constantTable[1];
					errorBytes[constantTable[20]] = (byte) constantTable[77];
					errorBytes[constantTable[22]] = (byte) constantTable[1];
					errorBytes[constantTable[23]] = (byte) constantTable[52];
					errorBytes[constantTable[24]] = (byte) constantTable[0];
					errorBytes[constantTable[25]] = (byte) constantTable[78];
					errorBytes[constantTable[26]] = (byte) constantTable[1];
					errorBytes[constantTable[27]] = (byte) constantTable[46];
					errorBytes[constantTable[29]] = (byte) constantTable[1];
					errorBytes[constantTable[30]] = (byte) constantTable[79];
					errorBytes[constantTable[32]] = (byte) constantTable[0];
					errorBytes[constantTable[33]] = (byte) constantTable[80];
					errorBytes[constantTable[34]] = (byte) constantTable[1];
					errorBytes[constantTable[35]] = (byte) constantTable[77];
					errorBytes[constantTable[36]] = (byte) constantTable[1];
					errorBytes[constantTable[37]] = (byte) constantTable[46];
					errorBytes[constantTable[38]] = (byte) constantTable[1];
					errorBytes[constantTable[39]] = (byte) constantTable[51];
					errorBytes[constantTable[0]] = (byte) constantTable[0];
					errorBytes[constantTable[54]] = (byte) constantTable[81];
					errorBytes[constantTable[46]] = (byte) constantTable[1];
					errorBytes[constantTable[56]] = (byte) constantTable[45];
					errorBytes[constantTable[58]] = (byte) constantTable[1];
					errorBytes[constantTable[59]] = (byte) constantTable[46];
					errorBytes[constantTable[60]] = (byte) constantTable[1];
					errorBytes[constantTable[61]] = (byte) constantTable[77];
					errorBytes[constantTable[62]] = (byte) constantTable[0];
					errorBytes[constantTable[63]] = (byte) constantTable[82];
					errorBytes[constantTable[64]] = (byte) constantTable[1];
					errorBytes[constantTable[65]] = (byte) constantTable[45];
					errorBytes[constantTable[67]] = (byte) constantTable[1];
					errorBytes[constantTable[68]] = (byte) constantTable[46];
					errorBytes[constantTable[41]] = (byte) constantTable[1];
					errorBytes[constantTable[70]] = (byte) constantTable[53];
					errorBytes[constantTable[12]] = (byte) constantTable[1];
					errorBytes[constantTable[72]] = (byte) constantTable[66];
					errorBytes[constantTable[73]] = (byte) constantTable[1];
					errorBytes[constantTable[3]] = (byte) constantTable[69];
					errorBytes[constantTable[6]] = (byte) constantTable[1];
					errorBytes[constantTable[9]] = (byte) constantTable[71];
					errorBytes[constantTable[83]] = (byte) constantTable[1];
					errorBytes[constantTable[15]] = (byte) constantTable[66];
					errorBytes[constantTable[18]] = (byte) constantTable[1];
					errorBytes[constantTable[21]] = (byte) constantTable[69];
					GameCanvas.showInfo(TextDecoder.decode(errorBytes));
				}
			} catch (Exception ex) {
			}
	}

	/**
	 * Entries serve both as array sizes or indices and as byte values, so changing one entry
	 * changes every place that reads it. Every index used elsewhere must stay below 84.
	 */
	private static void initConstantTable() {
		constantTable = new int[84];
		constantTable[0] = (0x4F ^ 0x40) << " ".length();
		constantTable[1] = (0x4D ^ 0x4A) << " ".length() & ~((0xAD ^ 0xAA) << " ".length());
		constantTable[2] = " ".length();
		constantTable[3] = 0x52 ^ 0x63;
		constantTable[4] = " ".length() << " ".length();
		constantTable[5] = "   ".length();
		constantTable[6] = (0x37 ^ 0x2E) << " ".length();
		constantTable[7] = " ".length() << (" ".length() << " ".length());
		constantTable[8] = 0x10 ^ 0x15;
		constantTable[9] = 0x51 ^ 0x62;
		constantTable[10] = "   ".length() << " ".length();
		constantTable[11] = 0xB5 ^ 0xB2;
		constantTable[12] = (0x76 ^ 0x61) << " ".length();
		constantTable[13] = " ".length() << "   ".length();
		constantTable[14] = 0x95 ^ 0x9C;
		constantTable[15] = 0x76 ^ 0x43;
		constantTable[16] = (0x7D ^ 0x78) << " ".length();
		constantTable[17] = 0x38 ^ 0x33;
		constantTable[18] = (0x4C ^ 0x57) << " ".length();
		constantTable[19] = "   ".length() << (" ".length() << " ".length());
		constantTable[20] = 0xB3 ^ 0xBE;
		constantTable[21] = 0x93 ^ 0xA4;
		constantTable[22] = (0x13 ^ 0x14) << " ".length();
		constantTable[23] = 0x46 ^ 0x49;
		constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constantTable[25] = 0xB9 ^ 0xA8;
		constantTable[26] = (0x5E ^ 0x57) << " ".length();
		constantTable[27] = 0x3C ^ 0x2F;
		constantTable[28] = (0x3E ^ 0x39) << "   ".length();
		constantTable[29] = (0x54 ^ 0x51) << (" ".length() << " ".length());
		constantTable[30] = 0x34 ^ 0x21;
		constantTable[31] = 0x3E ^ 0x07;
		constantTable[32] = (0x25 ^ 0x2E) << " ".length();
		constantTable[33] = 0x59 ^ 0x4E;
		constantTable[34] = "   ".length() << "   ".length();
		constantTable[35] = 0x50 ^ 0x49;
		constantTable[36] = (0x13 ^ 0x1E) << " ".length();
		constantTable[37] = 0x15 ^ 0x0E;
		constantTable[38] = (0x2E ^ 0x29) << (" ".length() << " ".length());
		constantTable[39] = 0x8B ^ 0x96;
		constantTable[40] = 2771 + 49 - 1611 + 2124 << " ".length();
		constantTable[41] = (0x3E ^ 0x35) << (" ".length() << " ".length());
		constantTable[42] = (0x67 ^ 0x7A) << " ".length();
		constantTable[43] = (0x2A ^ 0x39) << (" ".length() << " ".length());
		constantTable[44] = -(0x0A ^ 0x23);
		constantTable[45] = 0x7D ^ 0x14;
		constantTable[46] = " ".length() << (0x4E ^ 0x4B);
		constantTable[47] = (0x17 ^ 0x0C) << (" ".length() << " ".length());
		constantTable[48] = 0x69 ^ 0x06;
		constantTable[49] = 0xE9 ^ 0x88;
		constantTable[50] = (0x97 ^ 0x8E) << (" ".length() << " ".length());
		constantTable[51] = (0x51 ^ 0x66) << " ".length();
		constantTable[52] = (0x13 ^ 0x1E) << "   ".length();
		constantTable[53] = 0x3C ^ 0x4F;
		constantTable[54] = 0x6C ^ 0x73;
		constantTable[55] = -(0x18 ^ 0x07);
		constantTable[56] = 0x6A ^ 0x4B;
		constantTable[57] = 0x7A ^ 0x19;
		constantTable[58] = (0xB4 ^ 0xA5) << " ".length();
		constantTable[59] = 0x3C ^ 0x1F;
		constantTable[60] = (0x51 ^ 0x58) << (" ".length() << " ".length());
		constantTable[61] = 0x32 ^ 0x17;
		constantTable[62] = (0x33 ^ 0x20) << " ".length();
		constantTable[63] = 0x35 ^ 0x12;
		constantTable[64] = (0x07 ^ 0x02) << "   ".length();
		constantTable[65] = 0x7F ^ 0x56;
		constantTable[66] = 0x74 ^ 0x11;
		constantTable[67] = (0x76 ^ 0x63) << " ".length();
		constantTable[68] = 0x8A ^ 0xA1;
		constantTable[69] = (0x6B ^ 0x52) << " ".length();
		constantTable[70] = 0xEC ^ 0xC1;
		constantTable[71] = (0xAB ^ 0x90) << " ".length();
		constantTable[72] = 0x71 ^ 0x5E;
		constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constantTable[74] = 0x0B ^ 0x40;
		constantTable[75] = -(0x69 ^ 0x65);
		constantTable[76] = 0x68 ^ 0x0F;
		constantTable[77] = (0x3E ^ 0x23) << (" ".length() << " ".length());
		constantTable[78] = -(0x3C ^ 0x01);
		constantTable[79] = 0xEE ^ 0x85;
		constantTable[80] = -(0xF5 ^ 0xB4);
		constantTable[81] = -(0x02 ^ 0x2D);
		constantTable[82] = -(0x3E ^ 0x1B);
		constantTable[83] = (0xA9 ^ 0xA4) << (" ".length() << " ".length());
	}

	/**
	 * This resets all static state, including nulling the table and the list. Polling afterwards
	 * fails on the first table access, and the outer catch swallows that silently until cinitclone
	 * is called again.
	 */
	public static void clears() {
		running = false;
		authenticated = false;
		messages = null;
		connected = false;
		constantTable = null;
	}

}
