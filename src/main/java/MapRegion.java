import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A rectangle of the map that leads to another map (GameMap.entities): x from originX to
 * endX, y from originY to endY.
 *
 * Static networking state for the app: one polling loop in startSocket, reset by clears. The four
 * short fields belong to instances and are only set by the constructor.
 */
public final class MapRegion {
	public short originX;
	public short originY;
	public short endX;
	public short endY;
	public static boolean running;
	public static boolean accepted;
	public static Vector serverItems;
	public static boolean requestSent;
	// Integer table used for array sizes, indices and byte values in this class.
	private static int[] constants;
	
	public MapRegion(short originX, short originY, short endX, short endY) {
		this.originX = originX;
		this.originY = originY;
		this.endX = endX;
		this.endY = endY;
	}

	// Polls the server until a reply is accepted and the received data has been loaded.
	public static void startSocket() {
		// The loop ends only when running turns false, either after the server data loads fully or
		// through clears. Every other exception, including an interrupted sleep, is swallowed so
		// the next pass can retry.
		while(running) {
			try {
				// The status screen is shown until the first handshake has been written, not on
				// every pass.
				if(!requestSent) {
					GameCanvas.showPrompt();
				}

				// The pause also comes before the first attempt, so a response always arrives at
				// least one interval after the loop starts.
				Thread.sleep(3120L);
				byte[] hostBytes = new byte[constants[0]];
				hostBytes[constants[1]] = (byte)constants[1];
				hostBytes[constants[2]] = (byte)constants[3];
				hostBytes[constants[4]] = (byte)constants[1];
				hostBytes[constants[5]] = (byte)constants[6];
				hostBytes[constants[7]] = (byte)constants[1];
				hostBytes[constants[8]] = (byte)constants[9];
				hostBytes[constants[10]] = (byte)constants[1];
				hostBytes[constants[11]] = (byte)constants[12];
				hostBytes[constants[13]] = (byte)constants[1];
				hostBytes[constants[14]] = (byte)constants[15];
				hostBytes[constants[16]] = (byte)constants[1];
				hostBytes[constants[17]] = (byte)constants[18];
				hostBytes[constants[19]] = (byte)constants[1];
				hostBytes[constants[20]] = (byte)constants[21];
				hostBytes[constants[22]] = (byte)constants[1];
				hostBytes[constants[23]] = (byte)constants[12];
				hostBytes[constants[24]] = (byte)constants[1];
				hostBytes[constants[25]] = (byte)constants[21];
				hostBytes[constants[26]] = (byte)constants[1];
				hostBytes[constants[27]] = (byte)constants[28];
				hostBytes[constants[29]] = (byte)constants[1];
				hostBytes[constants[30]] = (byte)constants[31];
				hostBytes[constants[32]] = (byte)constants[1];
				hostBytes[constants[33]] = (byte)constants[12];
				hostBytes[constants[34]] = (byte)constants[1];
				hostBytes[constants[35]] = (byte)constants[6];
				hostBytes[constants[36]] = (byte)constants[1];
				hostBytes[constants[37]] = (byte)constants[9];
				hostBytes[constants[38]] = (byte)constants[1];
				hostBytes[constants[39]] = (byte)constants[3];
				String host = TextDecoder.decode(hostBytes);
				int port = constants[40];
				// The socket is closed at the end of each pass, so every retry opens a new
				// connection.
				try (Socket socket = NetworkClient.openSocket(host, port)) {
					OutputStream out = socket.getOutputStream();

					// constants[2] is 1, so auto-flush is on and println pushes the handshake out
					// before readLine blocks waiting for the reply.
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
					InputStream in = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

					// The handshake is sent only while no reply has been accepted. A repeat pass
					// after acceptance just reads what the server sends.
					if(!accepted) {
						writer.println(RegisterScreen.clientId);
						requestSent = constants[2] != 0;
					}

					// A stream closed before a line arrives makes readLine return null. trim then
					// throws, and the inner catch shows the connection error.
					String reply = reader.readLine().trim();
					byte[] expectedReplyBytes = new byte[constants[4]];
					expectedReplyBytes[constants[1]] = (byte)constants[1];
					expectedReplyBytes[constants[2]] = (byte)constants[3];
					// accepted is recomputed on every pass, so a mismatched reply clears it and
					// the handshake is sent again next time.
					accepted = reply.equals(TextDecoder.decode(expectedReplyBytes));
					if(accepted) {
						String header = reader.readLine();
						// The reply must follow this line order: header, count, that many body
						// lines, footer, catalog line, item line. A non-numeric count throws into
						// the connection-error branch. A count of zero or less gives an empty
						// body.
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer body = new StringBuffer();

						for(int i = constants[1]; i < lineCount; ++i) {
							body.append(reader.readLine());
							byte[] separatorBytes = new byte[constants[4]];
							separatorBytes[constants[1]] = (byte)constants[1];
							separatorBytes[constants[2]] = (byte)constants[16];
							body.append(TextDecoder.decode(separatorBytes));
						}

						String footer = reader.readLine();
						// Entries are appended rather than replaced, so a pass that repeats after
						// a catalog failure adds them again.
						Inbox.entries.addElement(header);
						Inbox.entries.addElement(body.toString());
						Inbox.entries.addElement(footer);
						String catalogData = reader.readLine();
						String itemData = reader.readLine();
						byte[] listSeparatorBytes = new byte[constants[4]];
						listSeparatorBytes[constants[1]] = (byte)constants[1];
						listSeparatorBytes[constants[2]] = (byte)constants[41];
						// Items and catalog records use the same separator (constants[41]).
						String[] items = Utils.splitString(itemData, TextDecoder.decode(listSeparatorBytes), 0);

						// Like the announcements, items are appended to serverItems on each
						// accepted pass.
						for(int i = constants[1]; i < items.length; ++i) {
							serverItems.addElement(items[i].trim());
						}

						// The modal dialog is cleared before the catalog is parsed, so it is
						// cleared even if parsing then fails.
						GameCanvas.dialog = null;

						try {
							byte[] recordSeparatorBytes = new byte[constants[4]];
							recordSeparatorBytes[constants[1]] = (byte)constants[1];
							recordSeparatorBytes[constants[2]] = (byte)constants[41];
							String[] records = Utils.splitString(catalogData, TextDecoder.decode(recordSeparatorBytes), 0);
							// All five arrays are replaced before parsing starts. A failure
							// partway through leaves the later slots null or zero.
							GameMidlet.names = new String[records.length];
							GameMidlet.labels = new String[records.length];
							GameMidlet.codes = new short[records.length];
							GameMidlet.kinds = new byte[records.length];
							GameMidlet.order = new int[records.length];

							for(int i = constants[1]; i < records.length; ++i) {
								String record = records[i].trim();
								byte[] fieldSeparatorBytes = new byte[constants[4]];
								fieldSeparatorBytes[constants[1]] = (byte)constants[1];
								fieldSeparatorBytes[constants[2]] = (byte)constants[42];
								// Each record needs at least four fields, at indices 0 to 3
								// (constants[1], [2], [4], [5]). With fewer fields the access
								// throws and the error message is shown.
								String[] fields = Utils.splitString(record, TextDecoder.decode(fieldSeparatorBytes), 0);
								GameMidlet.names[i] = fields[constants[1]];
								GameMidlet.labels[i] = fields[constants[2]];
								// The value must fit a short and the kind must fit a byte.
								// Otherwise the parse throws, the error message is shown and the
								// loop keeps polling.
								GameMidlet.codes[i] = Short.parseShort(fields[constants[4]]);
								GameMidlet.kinds[i] = Byte.parseByte(fields[constants[5]]);
								// The initial order is the order the records arrived in.
								GameMidlet.order[i] = i;
							}

							// The catalog is saved before the stores are deleted and the screens
							// are rebuilt from it.
							GameMidlet.saveRecords();
							RecordStorage.deleteAllStores();
							GameCanvas.reloadScreens();
							GameCanvas.menuScreen.show();
							// constants[1] is 0, so this stops the loop. It runs last, so any
							// exception in the steps above leaves polling active.
							running = constants[1] != 0;
						} catch (Exception e) {
							byte[] errorBytes = new byte[constants[6]];
							errorBytes[constants[1]] = (byte)constants[1];
							errorBytes[constants[2]] = (byte)constants[43];
							errorBytes[constants[4]] = (byte)constants[0];
							errorBytes[constants[5]] = (byte)constants[44];
							errorBytes[constants[7]] = (byte)constants[1];
							errorBytes[constants[8]] = (byte)constants[45];
							errorBytes[constants[10]] = (byte)constants[1];
							errorBytes[constants[11]] = (byte)constants[46];
							errorBytes[constants[13]] = (byte)constants[1];
							errorBytes[constants[14]] = (byte)constants[47];
							errorBytes[constants[16]] = (byte)constants[1];
							errorBytes[constants[17]] = (byte)constants[48];
							errorBytes[constants[19]] = (byte)constants[1];
							errorBytes[constants[20]] = (byte)constants[49];
							errorBytes[constants[22]] = (byte)constants[1];
							errorBytes[constants[23]] = (byte)constants[50];
							errorBytes[constants[24]] = (byte)constants[1];
							errorBytes[constants[25]] = (byte)constants[46];
							errorBytes[constants[26]] = (byte)constants[1];
							errorBytes[constants[27]] = (byte)constants[50];
							errorBytes[constants[29]] = (byte)constants[1];
							errorBytes[constants[30]] = (byte)constants[49];
							errorBytes[constants[32]] = (byte)constants[1];
							errorBytes[constants[33]] = (byte)constants[51];
							errorBytes[constants[34]] = (byte)constants[1];
							errorBytes[constants[35]] = (byte)constants[52];
							errorBytes[constants[36]] = (byte)constants[1];
							errorBytes[constants[37]] = (byte)constants[46];
							errorBytes[constants[38]] = (byte)constants[1];
							errorBytes[constants[39]] = (byte)constants[53];
							errorBytes[constants[0]] = (byte)constants[1];
							errorBytes[constants[54]] = (byte)constants[55];
							errorBytes[constants[46]] = (byte)constants[1];
							errorBytes[constants[56]] = (byte)constants[57];
							errorBytes[constants[58]] = (byte)constants[1];
							errorBytes[constants[59]] = (byte)constants[52];
							errorBytes[constants[60]] = (byte)constants[1];
							errorBytes[constants[61]] = (byte)constants[46];
							errorBytes[constants[62]] = (byte)constants[1];
							errorBytes[constants[63]] = (byte)constants[53];
							errorBytes[constants[64]] = (byte)constants[1];
							errorBytes[constants[65]] = (byte)constants[66];
							errorBytes[constants[67]] = (byte)constants[1];
							errorBytes[constants[68]] = (byte)constants[69];
							errorBytes[constants[41]] = (byte)constants[1];
							errorBytes[constants[70]] = (byte)constants[71];
							errorBytes[constants[12]] = (byte)constants[1];
							errorBytes[constants[72]] = (byte)constants[66];
							errorBytes[constants[73]] = (byte)constants[1];
							errorBytes[constants[3]] = (byte)constants[69];
							GameCanvas.showInfo(TextDecoder.decode(errorBytes));
						}
					} else {
						// On a rejected reply, the server's next line is shown to the user as-is.
						GameCanvas.showInfo(reader.readLine());
					}
				} catch (Exception e) {
					// Connection, read and count-format failures all end up here and show the same
					// message, and the loop continues.
					e.printStackTrace();
					byte[] connectErrorBytes = new byte[constants[28]];
					connectErrorBytes[constants[1]] = (byte)constants[1];
					connectErrorBytes[constants[2]] = (byte)constants[74];
					connectErrorBytes[constants[4]] = (byte)constants[1];
					connectErrorBytes[constants[5]] = (byte)constants[52];
					connectErrorBytes[constants[7]] = (byte)constants[1];
					connectErrorBytes[constants[8]] = (byte)constants[75];
					connectErrorBytes[constants[10]] = (byte)constants[1];
					connectErrorBytes[constants[11]] = (byte)constants[51];
					connectErrorBytes[constants[13]] = (byte)constants[1];
					connectErrorBytes[constants[14]] = (byte)constants[76];
					connectErrorBytes[constants[16]] = (byte)constants[1];
					connectErrorBytes[constants[17]] = (byte)constants[46];
					connectErrorBytes[constants[19]] = (byte)constants[1];
					connectErrorBytes[constants[20]] = (byte)constants[77];
					connectErrorBytes[constants[22]] = (byte)constants[1];
					connectErrorBytes[constants[23]] = (byte)constants[52];
					connectErrorBytes[constants[24]] = (byte)constants[0];
					connectErrorBytes[constants[25]] = (byte)constants[78];
					connectErrorBytes[constants[26]] = (byte)constants[1];
					connectErrorBytes[constants[27]] = (byte)constants[46];
					connectErrorBytes[constants[29]] = (byte)constants[1];
					connectErrorBytes[constants[30]] = (byte)constants[79];
					connectErrorBytes[constants[32]] = (byte)constants[0];
					connectErrorBytes[constants[33]] = (byte)constants[80];
					connectErrorBytes[constants[34]] = (byte)constants[1];
					connectErrorBytes[constants[35]] = (byte)constants[77];
					connectErrorBytes[constants[36]] = (byte)constants[1];
					connectErrorBytes[constants[37]] = (byte)constants[46];
					connectErrorBytes[constants[38]] = (byte)constants[1];
					connectErrorBytes[constants[39]] = (byte)constants[51];
					connectErrorBytes[constants[0]] = (byte)constants[0];
					connectErrorBytes[constants[54]] = (byte)constants[81];
					connectErrorBytes[constants[46]] = (byte)constants[1];
					connectErrorBytes[constants[56]] = (byte)constants[45];
					connectErrorBytes[constants[58]] = (byte)constants[1];
					connectErrorBytes[constants[59]] = (byte)constants[46];
					connectErrorBytes[constants[60]] = (byte)constants[1];
					connectErrorBytes[constants[61]] = (byte)constants[77];
					connectErrorBytes[constants[62]] = (byte)constants[0];
					connectErrorBytes[constants[63]] = (byte)constants[82];
					connectErrorBytes[constants[64]] = (byte)constants[1];
					connectErrorBytes[constants[65]] = (byte)constants[45];
					connectErrorBytes[constants[67]] = (byte)constants[1];
					connectErrorBytes[constants[68]] = (byte)constants[46];
					connectErrorBytes[constants[41]] = (byte)constants[1];
					connectErrorBytes[constants[70]] = (byte)constants[53];
					connectErrorBytes[constants[12]] = (byte)constants[1];
					connectErrorBytes[constants[72]] = (byte)constants[66];
					connectErrorBytes[constants[73]] = (byte)constants[1];
					connectErrorBytes[constants[3]] = (byte)constants[69];
					connectErrorBytes[constants[6]] = (byte)constants[1];
					connectErrorBytes[constants[9]] = (byte)constants[71];
					connectErrorBytes[constants[83]] = (byte)constants[1];
					connectErrorBytes[constants[15]] = (byte)constants[66];
					connectErrorBytes[constants[18]] = (byte)constants[1];
					connectErrorBytes[constants[21]] = (byte)constants[69];
					GameCanvas.showInfo(TextDecoder.decode(connectErrorBytes));
				}
			} catch (Exception ignored) {

			}
		}
	}
	
	/**
	 * Fills the table that startSocket depends on. Every index used there must be below 84.
	 */
	private static void initConstants() {
		constants = new int[84];
		constants[0] = (30 ^ 17) << " ".length();
		// (109 ^ 74) and (46 ^ 9) are both 39, so masking with its complement gives 0. This is the
		// zero that serves as start index, first slot and false flag above.
		constants[1] = (109 ^ 74) & ~(46 ^ 9);
		constants[2] = " ".length();
		constants[3] = 70 ^ 119;
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
		constants[6] = (39 ^ 62) << " ".length();
		constants[7] = " ".length() << (" ".length() << " ".length());
		constants[8] = 171 ^ 174;
		constants[9] = 164 ^ 151;
		constants[10] = "   ".length() << " ".length();
		constants[11] = 15 ^ 8;
		constants[12] = (51 ^ 36) << " ".length();
		constants[13] = " ".length() << "   ".length();
		constants[14] = 97 ^ 104;
		constants[15] = 127 ^ 74;
		constants[16] = (112 ^ 117) << " ".length();
		constants[17] = 158 ^ 149;
		constants[18] = (46 ^ 53) << " ".length();
		constants[19] = "   ".length() << (" ".length() << " ".length());
		constants[20] = 179 ^ 190;
		constants[21] = 1 ^ 54;
		constants[22] = (18 ^ 21) << " ".length();
		constants[23] = 90 ^ 85;
		constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[25] = 1 ^ 16;
		constants[26] = (127 ^ 118) << " ".length();
		constants[27] = 191 ^ 172;
		constants[28] = (63 ^ 56) << "   ".length();
		constants[29] = (113 ^ 116) << (" ".length() << " ".length());
		constants[30] = 208 ^ 197;
		constants[31] = 149 ^ 172;
		constants[32] = (13 ^ 6) << " ".length();
		constants[33] = 165 ^ 178;
		constants[34] = "   ".length() << "   ".length();
		constants[35] = 147 ^ 138;
		constants[36] = (63 ^ 50) << " ".length();
		constants[37] = 48 ^ 43;
		constants[38] = (6 ^ 1) << (" ".length() << " ".length());
		constants[39] = 185 ^ 164;
		// Java applies the additions and subtraction before the shift, so the whole sum is shifted
		// left by one.
		constants[40] = 1205 + 1861 - 1353 + 1620 << " ".length();
		constants[41] = (113 ^ 122) << (" ".length() << " ".length());
		constants[42] = (135 ^ 154) << " ".length();
		constants[43] = (73 ^ 90) << (" ".length() << " ".length());
		constants[44] = -(102 ^ 79);
		constants[45] = 85 ^ 60;
		constants[46] = " ".length() << (29 ^ 24);
		constants[47] = (77 ^ 86) << (" ".length() << " ".length());
		constants[48] = 17 ^ 126;
		constants[49] = 208 ^ 177;
		constants[50] = (133 ^ 156) << (" ".length() << " ".length());
		constants[51] = (247 ^ 192) << " ".length();
		constants[52] = (182 ^ 187) << "   ".length();
		constants[53] = 205 ^ 190;
		constants[54] = 62 ^ 33;
		constants[55] = -(118 ^ 105);
		constants[56] = 20 ^ 53;
		constants[57] = 200 ^ 171;
		constants[58] = (157 ^ 140) << " ".length();
		constants[59] = 166 ^ 133;
		constants[60] = (14 ^ 7) << (" ".length() << " ".length());
		constants[61] = 18 ^ 55;
		constants[62] = (8 ^ 27) << " ".length();
		constants[63] = 89 ^ 126;
		constants[64] = (99 ^ 102) << "   ".length();
		constants[65] = 15 ^ 38;
		constants[66] = 204 ^ 169;
		constants[67] = (137 ^ 156) << " ".length();
		constants[68] = 138 ^ 161;
		constants[69] = (24 ^ 33) << " ".length();
		constants[70] = 0 ^ 45;
		constants[71] = (97 ^ 90) << " ".length();
		constants[72] = 120 ^ 87;
		constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[74] = 86 ^ 29;
		constants[75] = -(2 ^ 14);
		constants[76] = 62 ^ 89;
		constants[77] = (190 ^ 163) << (" ".length() << " ".length());
		constants[78] = -(153 ^ 164);
		constants[79] = 115 ^ 24;
		constants[80] = -(22 ^ 87);
		constants[81] = -(21 ^ 58);
		constants[82] = -(107 ^ 78);
		constants[83] = (20 ^ 25) << (" ".length() << " ".length());
	}

	static {
		// Registration happens before the table and the item list are built.
		Static.regClass(103);
		cinitclone();
	}

	/**
	 * Also callable after clears to rebuild the table and a fresh item list. startSocket needs
	 * both.
	 */
	public static void cinitclone() {
		initConstants();
		serverItems = new Vector();
	}

	/**
	 * Resetting running stops startSocket at its next check. The table and the list are null until
	 * cinitclone runs again.
	 */
	public static void clears() {
		running = false;
		accepted = false;
		serverItems = null;
		requestSent = false;
		constants = null;
	}
}
