import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class Layer {

	public Vector items = new Vector();
	public static boolean running = false;
	public static boolean authenticated = false;
	public static Vector hosts = null;
	public static boolean greeted = false;
	
	static {
		// Registration comes first, then cinitclone(). constants must be filled before any method
		// runs, because every method indexes it.
		Static.regClass(64);
		cinitclone();
	}
	
	/**
	 * Rebuilds the constants table and an empty host list. Call it again after clears(), which
	 * nulls both.
	 */
	public static void cinitclone() {
		InitConstants();
		hosts = new Vector();
	}
	
	/**
	 * Draws every non-null overlay. Lowered overlays sit below the area at y + height + 4
	 * (constants[1] is 4). The others are drawn at y.
	 */
	public final void paintOverlays(Painter g, int x, int y, int height) {
		for (int index = constants[0]; index < this.items.size(); index++) {
			Overlay overlay;
			if ((overlay = (Overlay) this.items.elementAt(index)) != null) {
				int drawY = overlay.lowered ? y + height + constants[1] : y;
				overlay.paint(g, x, drawY);
			}
		}
	}

	/**
	 * Uses the same placement rule as paintOverlays, but calls paintLayer.
	 */
	public final void paintOverlayLayer(Painter g, int x, int y, int height) {
		for (int index = constants[0]; index < this.items.size(); index++) {
			Overlay overlay;
			if ((overlay = (Overlay) this.items.elementAt(index)) != null) {
				int drawY = overlay.lowered ? y + height + constants[1] : y;
				overlay.paintLayer(g, x, drawY);
			}
		}
	}

	/**
	 * Advances each overlay and drops those that report finished. Then it clears the whole list
	 * when mode is 0 and state is 14, or when mode is 1 and state is 0.
	 */
	public final void updateOverlays(byte mode, int state) {
		for (int index = constants[0]; index < this.items.size(); index++) {
			Overlay overlay;
			if ((overlay = (Overlay) this.items.elementAt(index)) != null) {
				overlay.update();
				if (overlay.finished) {
					this.items.removeElement(overlay);
				}
			}
		}

		if (mode == constants[0] && state == constants[2]) {
			this.items.removeAllElements();
		}

		if (mode == constants[3] && state == constants[0]) {
			this.items.removeAllElements();
		}
	}
	
	/**
	 * Same steps and the same clearing rule as updateOverlays.
	 */
	public final void tickOverlays(byte mode, int state) {
		for (int index = constants[0]; index < this.items.size(); index++) {
			Overlay overlay;
			if ((overlay = (Overlay) this.items.elementAt(index)) != null) {
				overlay.update();
				if (overlay.finished) {
					this.items.removeElement(overlay);
				}
			}
		}

		if (mode == constants[0] && state == constants[2]) {
			this.items.removeAllElements();
		}

		if (mode == constants[3] && state == constants[0]) {
			this.items.removeAllElements();
		}
	}
	
	public static void connectLoop() {
		try {
		    // Runs one fetch attempt per pass until a fully parsed reply sets running to false.
		    // Any Exception in a pass is swallowed, including InterruptedException from the sleep
		    // and a NullPointerException if constants or hosts has been cleared, so the loop
		    // simply tries again after the next 3120 ms sleep.
		    while (running) {
		        try {
		            if (!greeted) {
		                GameCanvas.showPrompt();
		            }
		            Thread.sleep(3120L);
		            byte[] addressBytes = new byte[constants[4]];
		            addressBytes[constants[0]] = (byte) constants[0];
		            addressBytes[constants[3]] = (byte) constants[5];
		            addressBytes[constants[6]] = (byte) constants[0];
		            addressBytes[constants[7]] = (byte) constants[8];
		            addressBytes[constants[1]] = (byte) constants[0];
		            addressBytes[constants[9]] = (byte) constants[10];
		            addressBytes[constants[11]] = (byte) constants[0];
		            addressBytes[constants[12]] = (byte) constants[13];
		            addressBytes[constants[14]] = (byte) constants[0];
		            addressBytes[constants[15]] = (byte) constants[16];
		            addressBytes[constants[17]] = (byte) constants[0];
		            addressBytes[constants[18]] = (byte) constants[19];
		            addressBytes[constants[20]] = (byte) constants[0];
		            addressBytes[constants[21]] = (byte) constants[22];
		            addressBytes[constants[2]] = (byte) constants[0];
		            addressBytes[constants[23]] = (byte) constants[13];
		            addressBytes[constants[24]] = (byte) constants[0];
		            addressBytes[constants[25]] = (byte) constants[22];
		            addressBytes[constants[26]] = (byte) constants[0];
		            addressBytes[constants[27]] = (byte) constants[28];
		            addressBytes[constants[29]] = (byte) constants[0];
		            addressBytes[constants[30]] = (byte) constants[31];
		            addressBytes[constants[32]] = (byte) constants[0];
		            addressBytes[constants[33]] = (byte) constants[13];
		            addressBytes[constants[34]] = (byte) constants[0];
		            addressBytes[constants[35]] = (byte) constants[8];
		            addressBytes[constants[36]] = (byte) constants[0];
		            addressBytes[constants[37]] = (byte) constants[10];
		            addressBytes[constants[38]] = (byte) constants[0];
		            addressBytes[constants[39]] = (byte) constants[5];
		            String address = TextDecoder.decode(addressBytes);
		            // (319 + 2773 - 773 + 1014) is 3333, and shifted left by 1 gives 6666.
		            int port = (319 + 2773 - 773 + 1014) << 1;

		            try (Socket socket = NetworkClient.openSocket(address, port)) {
		                OutputStream out = socket.getOutputStream();
		                PrintWriter writer = new PrintWriter(
		                        new OutputStreamWriter(out, StandardCharsets.UTF_8),
		                        true
		                );

		                InputStream in = socket.getInputStream();
		                BufferedReader reader = new BufferedReader(
		                        new InputStreamReader(in, StandardCharsets.UTF_8)
		                );

		                // The handshake goes out only while not authenticated. greeted becomes
		                // true after the first send, so the connecting screen stops showing on
		                // later retries. The writer auto-flushes, so println sends at once.
		                if (!authenticated) {
		                    writer.println(RegisterScreen.clientId);
		                    greeted = true;
		                }

		                // readLine returns null at end of stream, so trim throws here. The catch
		                // below turns that into the failure notice and a retry.
		                String reply = reader.readLine().trim();
		                byte[] acceptBytes = new byte[constants[6]];
		                acceptBytes[constants[0]] = (byte) constants[0];
		                acceptBytes[constants[3]] = (byte) constants[5];
		                // authenticated keeps its value between passes. If a pass authenticates
		                // but then fails while parsing, the next pass skips the handshake and
		                // reads a reply straight away.
		                authenticated = reply.equals(TextDecoder.decode(acceptBytes));

		                if (authenticated) {
		                    String title = reader.readLine();
		                    // A non-numeric count throws NumberFormatException, which ends up in
		                    // the outer catch. A count of 0 leaves the body empty.
		                    int lineCount = Integer.parseInt(reader.readLine());
		                    StringBuffer body = new StringBuffer();

		                    for (int line = 0; line < lineCount; ++line) {
		                        // The decoded join string is appended after every line, including
		                        // the last one. Two lines "a" and "b" with join string J give
		                        // "aJbJ".
		                        StringBuffer appended = body.append(reader.readLine());
		                        byte[] joinBytes = new byte[constants[6]];
		                        joinBytes[constants[0]] = (byte) constants[0];
		                        joinBytes[constants[3]] = (byte) constants[17];
		                        appended.append(TextDecoder.decode(joinBytes));
		                    }

		                    String footer = reader.readLine();
		                    // Appends to Inbox.entries without clearing it first. A pass that
		                    // fails while parsing servers leaves running true, so the next pass
		                    // appends title, body and footer again. hosts is treated the same way.
		                    Inbox.entries.addElement(title);
		                    Inbox.entries.addElement(body.toString());
		                    Inbox.entries.addElement(footer);

		                    String serverData = reader.readLine();
		                    String hostData = reader.readLine();
		                    byte[] hostSeparator = new byte[constants[6]];
		                    hostSeparator[constants[0]] = (byte) constants[0];
		                    hostSeparator[constants[3]] = (byte) constants[41];
		                    String[] hostParts = Utils.splitString(hostData,
		                            TextDecoder.decode(hostSeparator), 0);

		                    for (int index = 0; index < hostParts.length; ++index) {
		                        // hosts must be non-null here. After clears() it is null until
		                        // cinitclone() runs again.
		                        hosts.addElement(hostParts[index].trim());
		                    }

		                    // Cleared before the server list is parsed, so it stays null even if
		                    // that parse fails.
		                    GameCanvas.dialog = null;

		                    try {
		                        byte[] serverSeparator = new byte[constants[6]];
		                        serverSeparator[constants[0]] = (byte) constants[0];
		                        serverSeparator[constants[3]] = (byte) constants[41];
		                        String[] serverLines = Utils.splitString(serverData,
		                                TextDecoder.decode(serverSeparator), 0);
		                        // All five arrays get the same length, one slot per server line,
		                        // and are indexed together by position.
		                        GameMidlet.names = new String[serverLines.length];
		                        GameMidlet.labels = new String[serverLines.length];
		                        GameMidlet.codes = new short[serverLines.length];
		                        GameMidlet.kinds = new byte[serverLines.length];
		                        GameMidlet.order = new int[serverLines.length];

		                        for (int index = 0; index < serverLines.length; ++index) {
		                            String serverLine = serverLines[index].trim();
		                            byte[] fieldSeparator = new byte[constants[6]];
		                            fieldSeparator[constants[0]] = (byte) constants[0];
		                            fieldSeparator[constants[3]] = (byte) constants[42];
		                            String[] fields = Utils.splitString(serverLine,
		                                    TextDecoder.decode(fieldSeparator), 0);

		                            // Each line needs at least four fields. Fewer fields throw
		                            // ArrayIndexOutOfBoundsException. A port above 32767 fails
		                            // parseShort and a flag outside -128..127 fails parseByte. Any
		                            // of these skips the rebuild and shows the error notice, and
		                            // running stays true.
		                            GameMidlet.names[index] = fields[0];
		                            GameMidlet.labels[index] = fields[1];
		                            GameMidlet.codes[index] = Short.parseShort(fields[2]);
		                            GameMidlet.kinds[index] = Byte.parseByte(fields[3]);
		                            // indices starts as the identity mapping, 0, 1, 2 and so on,
		                            // before rebuild runs.
		                            GameMidlet.order[index] = index;
		                        }

		                        GameMidlet.saveRecords();
		                        RecordStorage.deleteAllStores();
		                        GameCanvas.reloadScreens();
		                        GameCanvas.menuScreen.show();
		                        // Only a complete server parse stops the loop. The notice branches
		                        // below leave running true, so another attempt follows.
		                        running = false;
		                    } catch (Exception e) {
		                        byte[] errorBytes = new byte[constants[8]];
		                        errorBytes[constants[0]] = (byte) constants[0];
		                        errorBytes[constants[3]] = (byte) constants[43];
		                        errorBytes[constants[6]] = (byte) constants[4];
		                        errorBytes[constants[7]] = (byte) constants[44];
		                        errorBytes[constants[1]] = (byte) constants[0];
		                        errorBytes[constants[9]] = (byte) constants[45];
		                        errorBytes[constants[11]] = (byte) constants[0];
		                        errorBytes[constants[12]] = (byte) constants[46];
		                        errorBytes[constants[14]] = (byte) constants[0];
		                        errorBytes[constants[15]] = (byte) constants[47];
		                        errorBytes[constants[17]] = (byte) constants[0];
		                        errorBytes[constants[18]] = (byte) constants[48];
		                        errorBytes[constants[20]] = (byte) constants[0];
		                        errorBytes[constants[21]] = (byte) constants[49];
		                        errorBytes[constants[2]] = (byte) constants[0];
		                        errorBytes[constants[23]] = (byte) constants[50];
		                        errorBytes[constants[24]] = (byte) constants[0];
		                        errorBytes[constants[25]] = (byte) constants[46];
		                        errorBytes[constants[26]] = (byte) constants[0];
		                        errorBytes[constants[27]] = (byte) constants[50];
		                        errorBytes[constants[29]] = (byte) constants[0];
		                        errorBytes[constants[30]] = (byte) constants[49];
		                        errorBytes[constants[32]] = (byte) constants[0];
		                        errorBytes[constants[33]] = (byte) constants[51];
		                        errorBytes[constants[34]] = (byte) constants[0];
		                        errorBytes[constants[35]] = (byte) constants[52];
		                        errorBytes[constants[36]] = (byte) constants[0];
		                        errorBytes[constants[37]] = (byte) constants[46];
		                        errorBytes[constants[38]] = (byte) constants[0];
		                        errorBytes[constants[39]] = (byte) constants[53];
		                        errorBytes[constants[4]] = (byte) constants[0];
		                        errorBytes[constants[54]] = (byte) constants[55];
		                        errorBytes[constants[46]] = (byte) constants[0];
		                        errorBytes[constants[56]] = (byte) constants[57];
		                        errorBytes[constants[58]] = (byte) constants[0];
		                        errorBytes[constants[59]] = (byte) constants[52];
		                        errorBytes[constants[60]] = (byte) constants[0];
		                        errorBytes[constants[61]] = (byte) constants[46];
		                        errorBytes[constants[62]] = (byte) constants[0];
		                        errorBytes[constants[63]] = (byte) constants[53];
		                        errorBytes[constants[64]] = (byte) constants[0];
		                        errorBytes[constants[65]] = (byte) constants[66];
		                        errorBytes[constants[67]] = (byte) constants[0];
		                        errorBytes[constants[68]] = (byte) constants[69];
		                        errorBytes[constants[41]] = (byte) constants[0];
		                        errorBytes[constants[70]] = (byte) constants[71];
		                        errorBytes[constants[13]] = (byte) constants[0];
		                        errorBytes[constants[72]] = (byte) constants[66];
		                        errorBytes[constants[73]] = (byte) constants[0];
		                        errorBytes[constants[5]] = (byte) constants[69];
		                        GameCanvas.showInfo(TextDecoder.decode(errorBytes));
		                    }
		                } else {
		                    String notice = reader.readLine();
		                    // A rejected reply is followed by one line of notice text, which is
		                    // shown as is.
		                    GameCanvas.showInfo(notice);
		                }
		            } catch (Exception e) {
		                e.printStackTrace();
		                byte[] failureBytes = new byte[constants[28]];
		                failureBytes[constants[0]] = (byte) constants[0];
		                failureBytes[constants[3]] = (byte) constants[74];
		                failureBytes[constants[6]] = (byte) constants[0];
		                failureBytes[constants[7]] = (byte) constants[52];
		                failureBytes[constants[1]] = (byte) constants[0];
		                failureBytes[constants[9]] = (byte) constants[75];
		                failureBytes[constants[11]] = (byte) constants[0];
		                failureBytes[constants[12]] = (byte) constants[51];
		                failureBytes[constants[14]] = (byte) constants[0];
		                failureBytes[constants[15]] = (byte) constants[76];
		                failureBytes[constants[17]] = (byte) constants[0];
		                failureBytes[constants[18]] = (byte) constants[46];
		                failureBytes[constants[20]] = (byte) constants[0];
		                failureBytes[constants[21]] = (byte) constants[77];
		                failureBytes[constants[2]] = (byte) constants[0];
		                failureBytes[constants[23]] = (byte) constants[52];
		                failureBytes[constants[24]] = (byte) constants[4];
		                failureBytes[constants[25]] = (byte) constants[78];
		                failureBytes[constants[26]] = (byte) constants[0];
		                failureBytes[constants[27]] = (byte) constants[46];
		                failureBytes[constants[29]] = (byte) constants[0];
		                failureBytes[constants[30]] = (byte) constants[79];
		                failureBytes[constants[32]] = (byte) constants[4];
		                failureBytes[constants[33]] = (byte) constants[80];
		                failureBytes[constants[34]] = (byte) constants[0];
		                failureBytes[constants[35]] = (byte) constants[77];
		                failureBytes[constants[36]] = (byte) constants[0];
		                failureBytes[constants[37]] = (byte) constants[46];
		                failureBytes[constants[38]] = (byte) constants[0];
		                failureBytes[constants[39]] = (byte) constants[51];
		                failureBytes[constants[4]] = (byte) constants[4];
		                failureBytes[constants[54]] = (byte) constants[81];
		                failureBytes[constants[46]] = (byte) constants[0];
		                failureBytes[constants[56]] = (byte) constants[45];
		                failureBytes[constants[58]] = (byte) constants[0];
		                failureBytes[constants[59]] = (byte) constants[46];
		                failureBytes[constants[60]] = (byte) constants[0];
		                failureBytes[constants[61]] = (byte) constants[77];
		                failureBytes[constants[62]] = (byte) constants[4];
		                failureBytes[constants[63]] = (byte) constants[82];
		                failureBytes[constants[64]] = (byte) constants[0];
		                failureBytes[constants[65]] = (byte) constants[45];
		                failureBytes[constants[67]] = (byte) constants[0];
		                failureBytes[constants[68]] = (byte) constants[46];
		                failureBytes[constants[41]] = (byte) constants[0];
		                failureBytes[constants[70]] = (byte) constants[53];
		                failureBytes[constants[13]] = (byte) constants[0];
		                failureBytes[constants[72]] = (byte) constants[66];
		                failureBytes[constants[73]] = (byte) constants[0];
		                failureBytes[constants[5]] = (byte) constants[69];
		                failureBytes[constants[8]] = (byte) constants[0];
		                failureBytes[constants[10]] = (byte) constants[71];
		                failureBytes[constants[83]] = (byte) constants[0];
		                failureBytes[constants[16]] = (byte) constants[66];
		                failureBytes[constants[19]] = (byte) constants[0];
		                failureBytes[constants[22]] = (byte) constants[69];
		                GameCanvas.showInfo(TextDecoder.decode(failureBytes));
		            }
		        } catch (Exception ignored) {
		        }
		    }
		} catch (final Throwable t) {
			// Errors that escape the inner catch, which handles only Exception, come out here.
			// rethrow lets checked and unchecked throwables pass unwrapped, so callers see the
			// original type.
			throw rethrow(t);
		}

	}
	
	  /**
	   * Fills the table that the rest of the class reads by position. Its slots serve as indices,
	   * array lengths and byte values, so an entry must keep both its index and its value. For
	   * example, constants[0] is (5 << 3) & ~(5 << 3) = 0, constants[3] is 1, constants[6] is 1 <<
	   * 1 = 2, constants[1] is 1 << 2 = 4, and constants[2] is 7 << 1 = 14.
	   */
	  private static void InitConstants() {
		    constants = new int[84];
		    constants[0] = (0x35 ^ 0x30) << "   ".length() & ~((0x3a ^ 0x3f) << "   ".length());
		    constants[1] = " ".length() << (" ".length() << " ".length());
		    constants[2] = (0xac ^ 0xab) << " ".length();
		    constants[3] = " ".length();
		    constants[4] = (0xb1 ^ 0xbe) << " ".length();
		    constants[5] = 0xf5 ^ 0xc4;
		    constants[6] = " ".length() << " ".length();
		    constants[7] = "   ".length();
		    constants[8] = (0x40 ^ 0x59) << " ".length();
		    constants[9] = 0xc0 ^ 0xc5;
		    constants[10] = 0x14 ^ 0x27;
		    constants[11] = "   ".length() << " ".length();
		    constants[12] = 0x32 ^ 0x35;
		    constants[13] = (0x98 ^ 0x8f) << " ".length();
		    constants[14] = " ".length() << "   ".length();
		    constants[15] = 0x35 ^ 0x3c;
		    constants[16] = 0xa7 ^ 0x92;
		    constants[17] = (0x92 ^ 0x97) << " ".length();
		    constants[18] = 0xb7 ^ 0xbc;
		    constants[19] = (0xdc ^ 0xc7) << " ".length();
		    constants[20] = "   ".length() << (" ".length() << " ".length());
		    constants[21] = 0x7f ^ 0x72;
		    constants[22] = 0xbb ^ 0x8c;
		    constants[23] = 0x3c ^ 0x33;
		    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		    constants[25] = 0x1a ^ 0xb;
		    constants[26] = (0x8c ^ 0x85) << " ".length();
		    constants[27] = 0x8c ^ 0x9f;
		    constants[28] = (0x17 ^ 0x10) << "   ".length();
		    constants[29] = (0x74 ^ 0x71) << (" ".length() << " ".length());
		    constants[30] = 0xbc ^ 0xa9;
		    constants[31] = 0x9e ^ 0xa7;
		    constants[32] = (0x1a ^ 0x11) << " ".length();
		    constants[33] = 0x5a ^ 0x4d;
		    constants[34] = "   ".length() << "   ".length();
		    constants[35] = 0x70 ^ 0x69;
		    constants[36] = (0x40 ^ 0x4d) << " ".length();
		    constants[37] = 0x2a ^ 0x31;
		    constants[38] = (0xc1 ^ 0xc6) << (" ".length() << " ".length());
		    constants[39] = 0x17 ^ 0xa;
		    constants[40] = 319 + 2773 - 773 + 1014 << " ".length();
		    constants[41] = (0xc8 ^ 0xc3) << (" ".length() << " ".length());
		    constants[42] = (0x89 ^ 0x94) << " ".length();
		    constants[43] = (0x47 ^ 0x54) << (" ".length() << " ".length());
		    constants[44] = -(0x40 ^ 0x69);
		    constants[45] = 0x77 ^ 0x1e;
		    constants[46] = " ".length() << (0x7e ^ 0x7b);
		    constants[47] = (0x61 ^ 0x7a) << (" ".length() << " ".length());
		    constants[48] = 0xee ^ 0x81;
		    constants[49] = 0x4b ^ 0x2a;
		    constants[50] = (0x3c ^ 0x25) << (" ".length() << " ".length());
		    constants[51] = (0xb5 ^ 0x82) << " ".length();
		    constants[52] = (0x94 ^ 0x99) << "   ".length();
		    constants[53] = 0xe0 ^ 0x93;
		    constants[54] = 0x98 ^ 0x87;
		    constants[55] = -(0x85 ^ 0x9a);
		    constants[56] = 0xe1 ^ 0xc0;
		    constants[57] = 0xf3 ^ 0x90;
		    constants[58] = (0x7d ^ 0x6c) << " ".length();
		    constants[59] = 0x30 ^ 0x13;
		    constants[60] = (1 ^ 8) << (" ".length() << " ".length());
		    constants[61] = 0x5c ^ 0x79;
		    constants[62] = (0xb5 ^ 0xa6) << " ".length();
		    constants[63] = 0x83 ^ 0xa4;
		    constants[64] = (0x93 ^ 0x96) << "   ".length();
		    constants[65] = 0x90 ^ 0xb9;
		    constants[66] = 0x17 ^ 0x72;
		    constants[67] = (0x2e ^ 0x3b) << " ".length();
		    constants[68] = 0x53 ^ 0x78;
		    constants[69] = (0x35 ^ 0xc) << " ".length();
		    constants[70] = 0x95 ^ 0xb8;
		    constants[71] = (0x5f ^ 0x64) << " ".length();
		    constants[72] = 0x82 ^ 0xad;
		    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		    constants[74] = 0x69 ^ 0x22;
		    constants[75] = -(0xb7 ^ 0xbb);
		    constants[76] = 0xf4 ^ 0x93;
		    constants[77] = (0x34 ^ 0x29) << (" ".length() << " ".length());
		    constants[78] = -(0x62 ^ 0x5f);
		    constants[79] = 0xa ^ 0x61;
		    constants[80] = -(0x31 ^ 0x70);
		    constants[81] = -(0x37 ^ 0x18);
		    constants[82] = -(0xb5 ^ 0x90);
		    constants[83] = (0x33 ^ 0x3e) << (" ".length() << " ".length());
		  }
	  
	  
	/**
	 * Throws the given throwable unchanged. The cast to T is erased, so checked exceptions need no
	 * declaration. It never returns normally; the RuntimeException return type only lets callers
	 * write "throw rethrow(t)" so the compiler treats the call as the end of the path.
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t)
	throws T {
		throw (T) t;
	}

	private static int[] constants;
	
	/**
	 * Resets all static state, including constants. Until cinitclone() runs, any method that
	 * indexes constants throws NullPointerException. In connectLoop that exception is swallowed,
	 * so the loop keeps retrying as long as running is true.
	 */
	public static void clears(){
		running = false;
		authenticated = false;
		hosts = null;
		greeted = false;
		constants = null;
	}
}
