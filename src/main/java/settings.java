import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class settings extends SceneObject implements CommandHandler {
	private int width = (0x9e ^ 0x87) << (" ".length() << " ".length());

	private int timeLeft;
	private int riseOffset;
	private String[] lines;
	private int anchorX;
	private int anchorY;
	private int heightAbove;
	private Actor speaker;
	private boolean flag = ((0x27 ^ 0x64) & ~(0x4a ^ 9)) != 0;
	private int pageIndex;
	private String[] pages;
	public CommandButton nextButton;
	private static int[] constants;
	static {
		Static.regClass(152);
		cinitclone();
	}
	public static void cinitclone() {
		initConstants();
		settings.messages = new Vector();
	}

	public static settings current;
	public static boolean running;
	public static boolean handshakeDone;
	public static Vector messages;
	public static boolean greeted;

	public static void openChain(String text, int time, Actor actor) {
		byte[] separator = new byte[constants[2]];
		separator[constants[1]] = (byte) constants[1];
		separator[constants[3]] = (byte) constants[4];
		String[] pages;
		if ((pages = Utils.splitString(text, TextDecoder.decode(separator), constants[1])).length == constants[3]) {
			createBubble(pages[constants[1]], constants[5], actor);
		} else {
			(current = createBubble(pages[constants[1]], constants[5], actor)).pageIndex = constants[1];
			(current).pages = pages;
			(current).nextButton = new CommandButton("", current, constants[6], null);

		}

	}

	public static settings createBubble(String text, int time, Actor actor) {
		settings bubble = new settings();

		if (text.length() < constants[4]) {
			(bubble.width) = (" ".length() << ("   ".length() << " ".length()));
		}
		if (GameCanvas.screenWidth == constants[8]) {
			(bubble.width) = constants[8];
		}

		(bubble.lines) = (BitmapFont.smallFont.splitLines(text, (bubble.width) - constants[4]));
		(bubble.timeLeft) = (time);
		(bubble.speaker) = (actor);
		(bubble.anchorX) = (actor.x);
		(bubble.anchorY) = (actor.y);
		(actor.bubble) = (bubble);
		(bubble.riseOffset) = (0x76 ^ 0x71);

		WorldScreen.labels.addElement(bubble);
		return bubble;
	}

	@Override
	public final void update() {
		if (speaker != null) {
			anchorX = speaker.x;
			anchorY = speaker.y;
			heightAbove = speaker.height + constants[4];
		}
		if (timeLeft > 0) {
			(timeLeft) -= (" ".length() << " ".length() >> " ".length());
		}
		if (riseOffset > (" ".length() << " ".length() >> " ".length())) {
			(riseOffset) -= (" ".length() << "  ".length() >> "  ".length());
		}
		// Remove the bubble once its actor shows another bubble or none, or its time is up
		if (speaker != null && speaker.bubble != null && speaker.bubble != this
				|| speaker != null && speaker.bubble == null
				|| (timeLeft == ((("".length()) | " ".length()) & ~(0x29 ^ 0x28)))) {
			WorldScreen.markers.removeElement(this);
			WorldScreen.labels.removeElement(this);
		}
	}

	@Override
	public final void paint(Painter painter) {

		int x = (anchorX);
		int y = (anchorY);

		painter.setColor(constants[10]);
		painter.fillRoundRect(x - ((width) / constants[2]) - constants[3], y - (heightAbove) - constants[11] + (riseOffset) - (lines).length * constants[12] - constants[4],
				(width) + constants[2], ((lines).length + constants[3]) * constants[12] + constants[3], constants[12], constants[12]);
		painter.setColor(constants[1]);
		painter.drawRoundRect(x - ((width) / constants[2]) - constants[3], y - (heightAbove) - constants[11] + (riseOffset) - (lines).length * constants[12] - constants[4],
				(width) + constants[3], ((lines).length + constants[3]) * constants[12], constants[12], constants[12]);

		FrameCache.drawFrame(painter, constants[13], x - constants[14], y - (heightAbove) - constants[11] + (riseOffset) + constants[2], constants[1],
				constants[15]);

		for (int line = constants[1]; line < lines.length; line++) {
			BitmapFont.defaultFont.drawText(painter, lines[line], x,
					y - (heightAbove) - constants[11] + (riseOffset) + line * constants[12] - ((lines).length) * constants[12]
							- constants[16],
					constants[2]);
		}
	}

	@Override
	public final void onCommand(int id, Object data) {
		if (id == constants[6]) {
			int nextPage = (current.pageIndex) + constants[3];
			if (nextPage >= (current.pages).length) {
				(current.speaker).bubble = (null);
				current = (null);
				return;
			}

			settings next;

			(next = createBubble((current.pages)[nextPage], current.timeLeft, current.speaker)).pageIndex = nextPage;
			(next).pages = (current.pages);
			(next).nextButton = (current).nextButton;

			current = next;
		}
	}

	// Polls the server until a configuration has been received and applied
	public static void pollServer() {

		while (running) {

			try {
				if (!greeted) {
					GameCanvas.showPrompt();
				}

				Thread.sleep(3120L);

				byte[] hostBytes = new byte[constants[17]];
				hostBytes[constants[1]] = (byte) constants[1];
				hostBytes[constants[3]] = (byte) constants[18];
				hostBytes[constants[2]] = (byte) constants[1];
				hostBytes[constants[14]] = (byte) constants[19];
				hostBytes[constants[16]] = (byte) constants[1];
				hostBytes[constants[20]] = (byte) constants[21];
				hostBytes[constants[22]] = (byte) constants[1];
				hostBytes[constants[9]] = (byte) constants[23];
				hostBytes[constants[24]] = (byte) constants[1];
				hostBytes[constants[25]] = (byte) constants[26];
				hostBytes[constants[4]] = (byte) constants[1];
				hostBytes[constants[27]] = (byte) constants[28];
				hostBytes[constants[12]] = (byte) constants[1];
				hostBytes[constants[29]] = (byte) constants[30];
				hostBytes[constants[31]] = (byte) constants[1];
				hostBytes[constants[11]] = (byte) constants[23];
				hostBytes[constants[32]] = (byte) constants[1];
				hostBytes[constants[15]] = (byte) constants[30];
				hostBytes[constants[33]] = (byte) constants[1];
				hostBytes[constants[34]] = (byte) constants[35];
				hostBytes[constants[36]] = (byte) constants[1];
				hostBytes[constants[37]] = (byte) constants[38];
				hostBytes[constants[39]] = (byte) constants[1];
				hostBytes[constants[40]] = (byte) constants[23];
				hostBytes[constants[41]] = (byte) constants[1];
				hostBytes[constants[42]] = (byte) constants[19];
				hostBytes[constants[43]] = (byte) constants[1];
				hostBytes[constants[44]] = (byte) constants[21];
				hostBytes[constants[45]] = (byte) constants[1];
				hostBytes[constants[46]] = (byte) constants[18];
				String server = TextDecoder.decode(hostBytes);
				int port = constants[47];

				try (Socket socket = NetworkClient.openSocket(server, port)) {
					OutputStream rawOut = socket.getOutputStream();
					PrintWriter out = new PrintWriter(new OutputStreamWriter(rawOut, StandardCharsets.UTF_8),
							constants[3] != 0); // autoFlush

					InputStream rawIn = socket.getInputStream();
					BufferedReader in = new BufferedReader(new InputStreamReader(rawIn, StandardCharsets.UTF_8));

					if (!handshakeDone) {
						out.println(RegisterScreen.clientId);
						greeted = (" ".length() << ("   ".length() << ("   ".length() >> "  ".length())) & ~(0x29 ^ 0x28)) != 0;

					}

					String status = in.readLine().trim();

					byte[] expectedBytes = new byte[constants[2]];
					expectedBytes[constants[1]] = (byte) constants[1];
					expectedBytes[constants[3]] = (byte) constants[18];

					if (!(handshakeDone = status.equals(TextDecoder.decode(expectedBytes)))) {
						GameCanvas.showInfo(in.readLine());
						continue;
					}

					String title = in.readLine();
					int lineCount = Integer.parseInt(in.readLine());

					StringBuffer body = new StringBuffer();

					for (int index = constants[1]; index < lineCount; index++) {
						String line;
						line = in.readLine();
						if (line == null) {
							break;
						}
						byte[] lineBreak = new byte[constants[2]];
						lineBreak[constants[1]] = (byte) constants[1];
						lineBreak[constants[3]] = (byte) constants[4];
						body.append(line).append(TextDecoder.decode(lineBreak));
					}

					String footer = in.readLine();

					Inbox.entries.addElement(title);
					Inbox.entries.addElement(body.toString());
					Inbox.entries.addElement(footer);

					String configLine = in.readLine();
					String commandLine = in.readLine();

					byte[] listSeparator = new byte[constants[2]];
					listSeparator[constants[1]] = (byte) constants[1];
					listSeparator[constants[3]] = (byte) constants[48];

					for (String cmd : Utils.splitString(commandLine, TextDecoder.decode(listSeparator), 0)) {
						settings.messages.addElement((cmd).trim());
					}
					GameCanvas.dialog = null;

					try {
						byte[] entrySeparator = new byte[constants[2]];
						entrySeparator[constants[1]] = (byte) constants[1];
						entrySeparator[constants[3]] = (byte) constants[48];
						String[] entries = (Utils.splitString(configLine, TextDecoder.decode(entrySeparator), 0));
						GameMidlet.names = (new String[(entries).length]);
						GameMidlet.labels = (new String[(entries).length]);
						GameMidlet.codes = (new short[(entries).length]);
						GameMidlet.kinds = (new byte[(entries).length]);
						GameMidlet.order = (new int[(entries).length]);

						for (int index = constants[1]; index < (entries).length; index++) {
							String entry;
							entry = (entries)[index].trim();

							byte[] fieldSeparator = new byte[constants[2]];
							fieldSeparator[constants[1]] = (byte) constants[1];
							fieldSeparator[constants[3]] = (byte) constants[49];

							String[] fields;
							fields = (Utils.splitString(entry, TextDecoder.decode(fieldSeparator), 0));

							(GameMidlet.names)[index] = (fields[constants[1]]);
							(GameMidlet.labels)[index] = (fields[constants[3]]);
							(GameMidlet.codes)[index] = (Short.parseShort(fields[constants[2]]));
							(GameMidlet.kinds)[index] = (Byte.parseByte(fields[constants[14]]));
							(GameMidlet.order)[index] = (index);
						}

						GameMidlet.saveRecords();

						RecordStorage.deleteAllStores();

						GameCanvas.reloadScreens();

						GameCanvas.menuScreen.show();

						running = (constants[1] != 0) ? true : false;
					} catch (Exception e) {

						byte[] errorBytes = new byte[constants[19]];
						errorBytes[constants[1]] = (byte) constants[1];
						errorBytes[constants[3]] = (byte) constants[50];
						errorBytes[constants[2]] = (byte) constants[17];
						errorBytes[constants[14]] = (byte) constants[51];
						errorBytes[constants[16]] = (byte) constants[1];
						errorBytes[constants[20]] = (byte) constants[52];
						errorBytes[constants[22]] = (byte) constants[1];
						errorBytes[constants[9]] = (byte) constants[53];
						errorBytes[constants[24]] = (byte) constants[1];
						errorBytes[constants[25]] = (byte) constants[54];
						errorBytes[constants[4]] = (byte) constants[1];
						errorBytes[constants[27]] = (byte) constants[55];
						errorBytes[constants[12]] = (byte) constants[1];
						errorBytes[constants[29]] = (byte) constants[56];
						errorBytes[constants[31]] = (byte) constants[1];
						errorBytes[constants[11]] = (byte) constants[0];
						errorBytes[constants[32]] = (byte) constants[1];
						errorBytes[constants[15]] = (byte) constants[53];
						errorBytes[constants[33]] = (byte) constants[1];
						errorBytes[constants[34]] = (byte) constants[0];
						errorBytes[constants[36]] = (byte) constants[1];
						errorBytes[constants[37]] = (byte) constants[56];
						errorBytes[constants[39]] = (byte) constants[1];
						errorBytes[constants[40]] = (byte) constants[57];
						errorBytes[constants[41]] = (byte) constants[1];
						errorBytes[constants[42]] = (byte) constants[58];
						errorBytes[constants[43]] = (byte) constants[1];
						errorBytes[constants[44]] = (byte) constants[53];
						errorBytes[constants[45]] = (byte) constants[1];
						errorBytes[constants[46]] = (byte) constants[59];
						errorBytes[constants[17]] = (byte) constants[1];
						errorBytes[constants[60]] = (byte) constants[61];
						errorBytes[constants[53]] = (byte) constants[1];
						errorBytes[constants[62]] = (byte) constants[63];
						errorBytes[constants[64]] = (byte) constants[1];
						errorBytes[constants[65]] = (byte) constants[58];
						errorBytes[constants[66]] = (byte) constants[1];
						errorBytes[constants[67]] = (byte) constants[53];
						errorBytes[constants[68]] = (byte) constants[1];
						errorBytes[constants[69]] = (byte) constants[59];
						errorBytes[constants[70]] = (byte) constants[1];
						errorBytes[constants[71]] = (byte) constants[72];
						errorBytes[constants[73]] = (byte) constants[1];
						errorBytes[constants[74]] = (byte) constants[75];
						errorBytes[constants[48]] = (byte) constants[1];
						errorBytes[constants[76]] = (byte) constants[77];
						errorBytes[constants[23]] = (byte) constants[1];
						errorBytes[constants[78]] = (byte) constants[72];
						errorBytes[constants[79]] = (byte) constants[1];
						errorBytes[constants[18]] = (byte) constants[75];
						GameCanvas.showInfo(TextDecoder.decode(errorBytes));
					}
				} catch (Exception e) {
					e.printStackTrace();
					byte[] failureBytes = new byte[constants[35]];
					failureBytes[constants[1]] = (byte) constants[1];
					failureBytes[constants[3]] = (byte) constants[80];
					failureBytes[constants[2]] = (byte) constants[1];
					failureBytes[constants[14]] = (byte) constants[58];
					failureBytes[constants[16]] = (byte) constants[1];
					failureBytes[constants[20]] = (byte) constants[81];
					failureBytes[constants[22]] = (byte) constants[1];
					failureBytes[constants[9]] = (byte) constants[57];
					failureBytes[constants[24]] = (byte) constants[1];
					failureBytes[constants[25]] = (byte) constants[82];
					failureBytes[constants[4]] = (byte) constants[1];
					failureBytes[constants[27]] = (byte) constants[53];
					failureBytes[constants[12]] = (byte) constants[1];
					failureBytes[constants[29]] = (byte) constants[83];
					failureBytes[constants[31]] = (byte) constants[1];
					failureBytes[constants[11]] = (byte) constants[58];
					failureBytes[constants[32]] = (byte) constants[17];
					failureBytes[constants[15]] = (byte) constants[84];
					failureBytes[constants[33]] = (byte) constants[1];
					failureBytes[constants[34]] = (byte) constants[53];
					failureBytes[constants[36]] = (byte) constants[1];
					failureBytes[constants[37]] = (byte) constants[85];
					failureBytes[constants[39]] = (byte) constants[17];
					failureBytes[constants[40]] = (byte) constants[86];
					failureBytes[constants[41]] = (byte) constants[1];
					failureBytes[constants[42]] = (byte) constants[83];
					failureBytes[constants[43]] = (byte) constants[1];
					failureBytes[constants[44]] = (byte) constants[53];
					failureBytes[constants[45]] = (byte) constants[1];
					failureBytes[constants[46]] = (byte) constants[57];
					failureBytes[constants[17]] = (byte) constants[17];
					failureBytes[constants[60]] = (byte) constants[87];
					failureBytes[constants[53]] = (byte) constants[1];
					failureBytes[constants[62]] = (byte) constants[52];
					failureBytes[constants[64]] = (byte) constants[1];
					failureBytes[constants[65]] = (byte) constants[53];
					failureBytes[constants[66]] = (byte) constants[1];
					failureBytes[constants[67]] = (byte) constants[83];
					failureBytes[constants[68]] = (byte) constants[17];
					failureBytes[constants[69]] = (byte) constants[88];
					failureBytes[constants[70]] = (byte) constants[1];
					failureBytes[constants[71]] = (byte) constants[52];
					failureBytes[constants[73]] = (byte) constants[1];
					failureBytes[constants[74]] = (byte) constants[53];
					failureBytes[constants[48]] = (byte) constants[1];
					failureBytes[constants[76]] = (byte) constants[59];
					failureBytes[constants[23]] = (byte) constants[1];
					failureBytes[constants[78]] = (byte) constants[72];
					failureBytes[constants[79]] = (byte) constants[1];
					failureBytes[constants[18]] = (byte) constants[75];
					failureBytes[constants[19]] = (byte) constants[1];
					failureBytes[constants[21]] = (byte) constants[77];
					failureBytes[constants[89]] = (byte) constants[1];
					failureBytes[constants[26]] = (byte) constants[72];
					failureBytes[constants[28]] = (byte) constants[1];
					failureBytes[constants[30]] = (byte) constants[75];
					GameCanvas.showInfo(TextDecoder.decode(failureBytes));
				}
			} catch (Exception ignored) {

			}
		}
	}

	// Fills the table of integer constants used throughout this class
	private static void initConstants() {
		constants = new int[90];
		constants[0] = (0x9e ^ 0x87) << (" ".length() << " ".length());
		constants[1] = (0x27 ^ 0x64) & ~(0x4a ^ 9);
		constants[2] = (" ".length() << " ".length());
		constants[3] = " ".length();
		constants[4] = (0x74 ^ 0x71) << " ".length();
		constants[5] = (0x10 ^ 0x6d) << (((("   ".length()) | " ".length()) << " ".length()) >> " ".length());
		constants[6] = (0x67 ^ 0x1a) << ("   ".length() << " ".length());
		constants[7] = " ".length() << ("   ".length() << " ".length());
		constants[8] = " ".length() << (0x4b ^ 0x4c);
		constants[9] = 0xaf ^ 0xa8;
		constants[10] = 9573188 + 2431415 - 10257643 + 15030255;
		constants[11] = 0x15 ^ 0x1a;
		constants[12] = "   ".length() << (" ".length() << " ".length());
		constants[13] = 425 + 821 - 1101 + 796;
		constants[14] = "   ".length();
		constants[15] = 0x36 ^ 0x27;
		constants[16] = " ".length() << ((" ".length() << "  ".length()) >> " ".length());
		constants[17] = (0x88 ^ 0x87) << " ".length();
		constants[18] = 1 ^ 0x30;
		constants[19] = (0x33 ^ 0x2a) << " ".length();
		constants[20] = 0x27 ^ 0x22;
		constants[21] = 0xa6 ^ 0x95;
		constants[22] = "   ".length() << " ".length();
		constants[23] = (0xa6 ^ 0xb1) << " ".length();
		constants[24] = " ".length() << "   ".length();
		constants[25] = 0x88 ^ 0x81;
		constants[26] = 3 ^ 0x36;
		constants[27] = 0x8a ^ 0x81;
		constants[28] = (0x7c ^ 0x67) << " ".length();
		constants[29] = 0x12 ^ 0x1f;
		constants[30] = 0x24 ^ 0x13;
		constants[31] = (0xc4 ^ 0xc3) << " ".length();
		constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[33] = (0xb1 ^ 0xb8) << " ".length();
		constants[34] = 0x8e ^ 0x9d;
		constants[35] = (0x26 ^ 0x21) << "   ".length();
		constants[36] = (0x58 ^ 0x5d) << (" ".length() << " ".length());
		constants[37] = 0 ^ 0x15;
		constants[38] = 0x39 ^ 0;
		constants[39] = (0x5f ^ 0x54) << " ".length();
		constants[40] = 0x5d ^ 0x4a;
		constants[41] = "   ".length() << "   ".length();
		constants[42] = 0x16 ^ 0xf;
		constants[43] = (0x4d ^ 0x40) << " ".length();
		constants[44] = 0x75 ^ 0x6e;
		constants[45] = (0x46 ^ 0x41) << ((" ".length() << "  ".length()) >> " ".length());
		constants[46] = 0x37 ^ 0x2a;
		constants[47] = ((2265 + 2122 - 3680 + 2626) << (" ".length() & ~0x4a)) << 0;
		constants[48] = (0xce ^ 0xc5) << ((" ".length() << ("  ".length())) >> (" ".length()));
		constants[49] = (0x54 ^ 0x49) << " ".length();
		constants[50] = (0x7a ^ 0x69) << (" ".length() << " ".length());
		constants[51] = -(0x2e ^ 7);
		constants[52] = 0x42 ^ 0x2b;
		constants[53] = " ".length() << (0x13 ^ 0x16);
		constants[54] = (0x35 ^ 0x2e) << (" ".length() << " ".length());
		constants[55] = 0x17 ^ 0x78;
		constants[56] = 0xa6 ^ 0xc7;
		constants[57] = (0x8c ^ 0xbb) << " ".length();
		constants[58] = (0x55 ^ 0x58) << "   ".length();
		constants[59] = 0x40 ^ 0x33;
		constants[60] = 0 ^ 0x1f;
		constants[61] = -(0x87 ^ 0x98);
		constants[62] = 0x8b ^ 0xaa;
		constants[63] = 0x3f ^ 0x5c;
		constants[64] = (0x18 ^ 9) << " ".length();
		constants[65] = 0x20 ^ 0x3;
		constants[66] = (0x5e ^ 0x57) << (" ".length() << " ".length());
		constants[67] = 0x2a ^ 0xf;
		constants[68] = (0xc ^ 0x1f) << ((("   ".length() | " ".length()) << " ".length()) >> "  ".length());
		constants[69] = 0x68 ^ 0x4f;
		constants[70] = (0x2a ^ 0x2f) << "   ".length();
		constants[71] = 0xbd ^ 0x94;
		constants[72] = 0x5e ^ 0x3b;
		constants[73] = (0x45 ^ 0x50) << " ".length();
		constants[74] = 0x9a ^ 0xb1;
		constants[75] = (0x92 ^ 0xab) << " ".length();
		constants[76] = 0x50 ^ 0x7d;
		constants[77] = (8 ^ 0x33) << " ".length();
		constants[78] = 0x76 ^ 0x59;
		constants[79] = "   ".length() << (" ".length() << ("  ".length() & ~" ".length()));
		constants[80] = 0x56 ^ 0x1d;
		constants[81] = -(0x71 ^ 0x7d);
		constants[82] = 0xe9 ^ 0x8e;
		constants[83] = (0x10 ^ 0xd) << (("  ".length() >> " ".length()) << " ".length());
		constants[84] = -(0xf ^ 0x32);
		constants[85] = 0xd9 ^ 0xb2;
		constants[86] = -(0x30 ^ 0x71);
		constants[87] = -(0x9f ^ 0xb0);
		constants[88] = -(0x7d ^ 0x58);
		constants[89] = (0x63 ^ 0x6e) << (("  ".length() << " ".length()) >> (" ".length() & ~0x4a));
	}

	public static void clears() {
		current = null;
		running = false;
		handshakeDone = false;
		messages = null;
		greeted = false;

		constants = null;
	}

}
