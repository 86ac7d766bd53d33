/*
 * Keeps a game's map, image and connection state in static fields, with a shared table of integer
 * constants that sizes the tables and sets search steps, masks and limits. loadResource stores raw
 * byte blocks by index, and loadMap turns the block at activeIndex into a width, a height and tile
 * bytes. loadImages fills two image arrays that selectImages picks from by energy. The search
 * methods scan grid positions around a point through hasFlag or getFlagsAt. The wait and wake
 * methods pair on one monitor, and syncWithServer retries a login exchange until the server's
 * catalog data parses, then fills NewsFeed, activeScreen and MapCatalog.
 */
package d;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * All members are static, so every caller shares one copy of the map, the image tables and the
 * connection flags.
 */
public final class GameMap {
	// Map dimensions, offset, energy, character buffer, flags, sprites, masks, background, modes, strings, and state
	public static int mapWidth, mapHeight, mapOffsetX, mapOriginY;
	/**
	 * Index into imagesA and imagesB in selectImages, so it must stay within 0 to constants[15]-1,
	 * which is 0 to 5.
	 */
	public static int energy;
	/**
	 * Sized by loadMap to every byte left after the two-byte header, with the first
	 * mapWidth*mapHeight slots holding tile bytes.
	 */
	public static char[] charBuffer;
	/**
	 * Replaced by loadMap with a zeroed array of the same length as charBuffer, so its old flag
	 * values are lost on each map load.
	 */
	public static int[] tileFlags;
	static Image currentSprite, currentMask;
	public static Image backgroundImage;
	/**
	 * Set by other code; nothing in this file reads or writes it.
	 */
	public static byte mode;
	public static String mapName, statusText;
	public static byte ambientLevel;
	/**
	 * Selects the dataBlocks entry that loadMap decodes, and is also compared against fixed index
	 * ranges in isInMenu.
	 */
	public static short activeIndex;
	public static int countC;
	/**
	 * Despite its name, this works as a pending-wait flag: the wait methods set it before waiting,
	 * and wakeWaiters notifies only while it is set, then clears it.
	 */
	public static boolean musicOn;
	/**
	 * Monitor shared by waitTenSeconds, waitForMillis and wakeWaiters; wait and notifyAll must
	 * hold it, which is why each call sits in a synchronized block.
	 */
	private static Object lock;
	/**
	 * Raw resource bytes indexed by resource number; starts with constants[6] = 999 slots and
	 * grows in loadResource.
	 */
	private static byte[][] dataBlocks;
	private static Image[] imagesA;
	private static Image[] imagesB;
	/**
	 * Loop condition of syncWithServer; the loop clears it once the catalog data has been parsed
	 * and applied.
	 */
	public static boolean connectionActive;
	/**
	 * Kept across loop passes, so after a pass whose status line matched, the next attempt skips
	 * sending Session.loginData.
	 */
	public static boolean authenticated;
	/**
	 * syncWithServer appends each trimmed screen name here and never clears it first, so repeated
	 * successful passes would add entries again.
	 */
	public static StringList activeScreen;
	public static boolean helloSent;
	static int[] constants;

	static {
		// Fills the constant table, which TileMap shares, and the tables the methods below use,
		// as the built GameMap's class initialiser does; TileMap draws with the images selected
		// here.
		initConstants();
		// These allocations must come after initConstants, since their sizes come from the
		// constants table; run earlier, constants would still be null.
		lock = new Object();
		dataBlocks = new byte[constants[6]][];
		imagesA = new Image[constants[15]];
		imagesB = new Image[constants[15]];
	}

	/** Find a free Y position near the given X,Y. */
	public static int findFreeY(int x, int y) {
		// Checks the snapped row first and returns it when it has the constants[2] (=2) flag;
		// otherwise it scans seven rows, i from 0 to 6, at baseY-48+i*24, so from two rows above
		// to four rows below, and returns the first one strictly between 0 and mapOriginY with the
		// flag. For example, baseY 240 tries 192, 216, 240, 264 and on to 336; if none qualifies,
		// baseY is returned anyway.
		int baseY = snapToTileX(y);
		if (hasFlag(x, baseY, constants[2])) return baseY;
		for (int i = constants[1]; i < constants[17]; i++) {
			int rowY = (baseY - constants[36]) + i * constants[0];
			if (rowY > 0 && rowY < mapOriginY && hasFlag(x, rowY, constants[2]))
				return rowY;
		}
		return baseY;
	}

	/** Find a free row position near the given X,Y. */
	public static int findFreeRow(int x, int y) {
		// Does anything only when the spot 16 units above y has a bit of the mask constants[210]
		// (=16386) set. It then snaps y and looks up in 24-unit steps, 24 through 216, for the
		// first clear cell above 0, returning the row just below it (y-step+24). Failing that, it
		// looks down in steps 24 through 96 for a clear cell below mapOriginY and returns that
		// row. With neither found, it returns the snapped y; with the first test false, it returns
		// the caller's y unchanged.
		if ((getFlagsAt(x, y - constants[40]) & constants[210]) != 0) {
			y = snapToTileX(y);
			for (int step = constants[0]; step < constants[211]; step += 0x18) {
				int cx = getFlagsAt(x, y - step);
				if (y - step > 0 && (cx & constants[210]) == 0)
					return (y - step) + constants[0];
			}
			for (int step = constants[0]; step < constants[109]; step += 0x18) {
				int cx = getFlagsAt(x, y + step);
				if (y + step < mapOriginY && (cx & constants[210]) == 0)
					return y + step;
			}
		}
		return y;
	}

	/** Find a nearby position with flags; sets coordinates in posArr. */
	public static boolean findNearbySpot(int x, int y, int[] posArr) {
		// Returns true and writes x into posArr[0] and the row into posArr[1] when the snapped row
		// itself has the flag. Otherwise it scans a 5 by 5 grid of rows baseY to baseY+96 and
		// columns x-48 to x+48, all 24 apart, row by row, keeping columns strictly between 24 and
		// mapOffsetX-24 and rows below mapOriginY. When no cell qualifies it returns false and
		// leaves posArr untouched. The caller must pass an array of at least two elements.
		int baseY = snapToTileX(y);
		if (hasFlag(x, baseY, constants[2])) {
			posArr[constants[1]] = x;
			posArr[constants[4]] = baseY;
			return constants[4] != 0;
		}
		for (int i = constants[1]; i < constants[13]; i++) {
			int rowY = baseY + i * constants[0];
			for (int j = constants[1]; j < constants[13]; j++) {
				int colX = (x - constants[36]) + j * constants[0];
				if (rowY < mapOriginY && colX > constants[0] && colX < mapOffsetX - constants[0] && hasFlag(colX, rowY, constants[2])) {
					posArr[constants[1]] = colX;
					posArr[constants[4]] = rowY;
					return constants[4] != 0;
				}
			}
		}
		return constants[1] != 0;
	}

	/** Load a binary resource at a given index. */
	public static void loadResource(int idx, InputStream is) {
		try {
			// Grows the table to idx+10 slots when idx is past its end, so several nearby indices
			// loaded in turn do not each force a copy; earlier entries keep their positions.
			if (dataBlocks.length <= idx) {
				byte[][] newArr = new byte[idx + constants[23]][];
				System.arraycopy(dataBlocks, constants[1], newArr, constants[1], dataBlocks.length);
				dataBlocks = newArr;
			}
			// available() is only an estimate and one read may return less: read to the end.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = is.read(buf)) != -1;) out.write(buf, 0, n);
			// The slot is only assigned after the whole stream is read; any exception is
			// swallowed, so a failed load leaves the slot as it was and the caller gets no signal.
			// The stream is not closed here.
			dataBlocks[idx] = out.toByteArray();
		} catch (Exception ex) {
			// Intentionally ignored
		}
	}

	/** Load the current map from dataBlocks. */
	public static void loadMap() {
		// Requires that loadResource has already filled dataBlocks[activeIndex]; a null entry
		// makes the ByteArrayInputStream constructor throw, and only IOException is caught below.
		ByteArrayInputStream bais = new ByteArrayInputStream(dataBlocks[activeIndex]);
		try {
			DataInputStream dis;
			// Byte 0 is the width and byte 1 the height, each 0 to 255. A block with header 10, 8
			// gives 80 tile bytes to copy, and the block must hold at least that many after the
			// header, or the copy loop runs past charBuffer.
			mapWidth = (char) (dis = new DataInputStream(bais)).readUnsignedByte();
			mapHeight = (char) dis.readUnsignedByte();
			charBuffer = new char[dis.available()];
			for (int j = constants[1]; j < mapWidth * mapHeight; j++) {
				charBuffer[j] = (char) dis.readUnsignedByte();
			}
			tileFlags = new int[charBuffer.length];
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** Load the numbered image pairs. */
	public static void loadImages() {
		// Starts at constants[4] = 1, so slot 0 of both arrays is never loaded and stays null;
		// selectImages with energy 0 then yields null images.
		for (int i = constants[4]; i < imagesA.length; i++) {
			imagesA[i] = MainScreen.loadImage(new StringBuilder(Strings.decode("")).append(i).append(Strings.decode("")).toString());
			imagesB[i] = MainScreen.loadImage(new StringBuilder(Strings.decode("")).append(i).append(Strings.decode("")).toString());
		}
	}

	/** Set current sprite and mask images by energy level. */
	public static void selectImages() {
		// Dropping the old sprite reference before System.gc() lets the previous image be
		// collected before the new one is referenced.
		currentSprite = null;
		System.gc();
		currentSprite = imagesA[energy];
		currentMask = imagesB[energy];
	}

	/** Wait for up to 10 seconds, interruptible. */
	public static void waitTenSeconds() {
		// Setting the flag before entering the monitor lets wakeWaiters know a waiter is pending;
		// the wait ends after 10 seconds, at the first notifyAll, or on interrupt, and an
		// interrupt is swallowed.
		musicOn = constants[4] != 0;
		synchronized (lock) {
			try { lock.wait(10000L); }
			catch (InterruptedException ex) { }
		}
	}

	/** Wait for a specified number of ms, interruptible. */
	public static void waitForMillis(long ms) {
		// Same protocol as waitTenSeconds with a caller-chosen timeout; under the rules of
		// Object.wait, 0 waits until notified, and a negative value throws
		// IllegalArgumentException, which is not caught.
		musicOn = constants[4] != 0;
		synchronized (lock) {
			try { lock.wait(ms); }
			catch (InterruptedException ex) { }
		}
	}

	/** Whether the active index is one of the listed screens. */
	public static boolean isInMenu() {
		// Returns true when activeIndex is 111, in 120 to 124, in 99 to 103, or is 149 (constants
		// 121, 109 to 115, 108 to 113 and 153), and false for any other index.
		if (activeIndex != constants[121] && (activeIndex < constants[109] || activeIndex > constants[115]) && (activeIndex < constants[108] || activeIndex > constants[113]) && activeIndex != constants[153])
			return constants[1] != 0;
		return constants[4] != 0;
	}

	/** Notify all waiting threads. */
	public static void wakeWaiters() {
		// A call when no wait is pending does nothing, so a notify sent before a waiter arrives is
		// not stored for later.
		if (musicOn) {
			musicOn = constants[1] != 0;
			synchronized (lock) { lock.notifyAll(); }
		}
	}

	/** Synchronize client with server (main connection loop). */
	public static void syncWithServer() {
		// Each pass sleeps 3120 ms before connecting, so failed attempts repeat at about that pace
		// until a pass clears connectionActive.
		while (connectionActive) {
			try {
				if (!helloSent) MainScreen.showConnecting();
				Thread.sleep(3120L);
				// The port comes from constants[212]; the socket is closed by try-with-resources
				// at the end of each pass, on success or on failure.
				String host = Strings.decode("");
				int port = constants[212];
				try {
					try (Socket sock = Network.connect(host, port)) {
						OutputStream out = sock.getOutputStream();
						// Autoflush is on, so each println goes out at once and the server sees
						// the login line before this side blocks on readLine.
						PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[4] != 0);
						InputStream in = sock.getInputStream();
						BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
						if (!authenticated) {
							pw.println(Session.loginData);
							helloSent = constants[4] != 0;
						}
						// The first line from the server is the status; a null line (closed
						// connection) throws here and ends up in the catch that shows a message,
						// and the pass is then retried.
						authenticated = br.readLine().trim().equals(Strings.decode(""));
						if (authenticated) {
							String line0 = br.readLine();
							String line1 = br.readLine();
							// The second line gives how many body lines follow, and the loop joins
							// them with a separator. Three news items are then stored in order:
							// the first line, the joined body and the line after the body.
							int lines = Integer.parseInt(line1);
							StringBuffer sb = new StringBuffer();
							for (int j = constants[1]; j < lines; j++)
								sb.append(br.readLine()).append(Strings.decode(""));
							String lastLine = br.readLine();
							NewsFeed.items.addElement(line0);
							NewsFeed.items.addElement(sb.toString());
							NewsFeed.items.addElement(lastLine);
							String mapNamesStr = br.readLine();
							String[] screens = TextUtil.split(br.readLine(), Strings.decode(""));
							for (int j = constants[1]; j < screens.length; j++)
								activeScreen.addElement(screens[j].trim());
							MainScreen.popup = null;
							try {
								// Each catalog entry is split into four fields, read at indices 0,
								// 1, 2 and 3 (constants 1, 4, 2, 9). Field 2 must parse as a short
								// and field 3 as a byte, and order starts as the identity
								// permutation before MapCatalog.rebuild runs.
								String[] mapParts = TextUtil.split(mapNamesStr, Strings.decode(""));
								MapCatalog.names = new String[mapParts.length];
								MapCatalog.labels = new String[mapParts.length];
								MapCatalog.values = new short[mapParts.length];
								MapCatalog.types = new byte[mapParts.length];
								MapCatalog.order = new int[mapParts.length];
								for (int j = constants[1]; j < mapParts.length; j++) {
									String[] mapEntry = TextUtil.split(mapParts[j].trim(), Strings.decode(""));
									MapCatalog.names[j] = mapEntry[constants[1]];
									MapCatalog.labels[j] = mapEntry[constants[4]];
									MapCatalog.values[j] = Short.parseShort(mapEntry[constants[2]]);
									MapCatalog.types[j] = Byte.parseByte(mapEntry[constants[9]]);
									MapCatalog.order[j] = j;
								}
								MapCatalog.rebuild();
								MapMenu.build();
								MainScreen.onDataLoaded();
								MainScreen.menu.refresh();
								// Clearing the flag here ends the retry loop only after the
								// catalog, menus and screen refresh all succeeded; a parse failure
								// shows a message instead and the loop reconnects.
								connectionActive = constants[1] != 0;
							} catch (Exception ex) {
								MainScreen.showMessage(Strings.decode(""));
							}
						} else {
							// On a status mismatch, the server's next line is shown to the user,
							// and the loop retries with a fresh login, since authenticated is now
							// false.
							MainScreen.showMessage(br.readLine());
						}
					}
				} catch (Exception e) {
					// Connection and read failures show a message and leave connectionActive set,
					// so the loop tries again after the next sleep.
					e.printStackTrace();
					MainScreen.showMessage(Strings.decode(""));
				}
			} catch (Exception ex) {
				// Intentionally ignored
			}
		}
	}

	// Fills the constant table (the same table as the built GameMap's and the variant
	// settings/GameWorld.java's, whose indices this file and TileMap use).
	private static void initConstants() {
		// Each of the 213 entries is a pure integer expression with no dependence on the others,
		// so their order does not matter. Examples: constants[0] = 3 << 3 = 24 is the grid step in
		// the search methods, constants[4] = 1 and constants[2] = 2.
		constants = new int[213];
		constants[0] = "   ".length() << "   ".length();
		// 0x23 & ~0x23 is 0, so this entry is zero; comparisons with it act as false and it serves
		// as a starting index.
		constants[1] = (0xB7 ^ 0x94) & ~(0x19 ^ 0x3A);
		constants[2] = " ".length() << " ".length();
		constants[3] = 741073 + 1800880 - 318417 + 405333 << " ".length();
		constants[4] = " ".length();
		constants[5] = 164196 + 70980 - -141975 + 723748 << "   ".length();
		constants[6] = 530 + 984 - 1020 + 505;
		constants[7] = 0x6 ^ 0x1D;
		constants[8] = 0x40 ^ 0x4D;
		constants[9] = "   ".length();
		constants[10] = (0x84 ^ 0x8D) << "   ".length();
		constants[11] = " ".length() << (" ".length() << " ".length());
		constants[12] = 0x44 ^ 0x1F;
		constants[13] = 0xC1 ^ 0xC4;
		constants[14] = (0x3C ^ 0x13) << " ".length();
		constants[15] = "   ".length() << " ".length();
		constants[16] = 0x3F ^ 0x56;
		constants[17] = 0xB1 ^ 0xB6;
		constants[18] = (0x25 ^ 0x1C) << " ".length();
		constants[19] = " ".length() << "   ".length();
		constants[20] = 0xCF ^ 0xB2;
		constants[21] = 0x44 ^ 0x4D;
		constants[22] = 92 + 123 - 166 + 108;
		constants[23] = (0xD ^ 0x8) << " ".length();
		constants[24] = 95 + 84 - 109 + 69;
		constants[25] = 0x39 ^ 0x32;
		constants[26] = 0x8 ^ 0x79;
		constants[27] = "   ".length() << (" ".length() << " ".length());
		constants[28] = (0x80 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
		constants[29] = (0x3 ^ 0x6) << (" ".length() << " ".length());
		constants[30] = 0x62 ^ 0x77;
		constants[31] = 0x2D ^ 0x3C;
		constants[32] = (0xE ^ 0x5) << " ".length();
		constants[33] = " ".length() << (0x96 ^ 0x93);
		constants[34] = (0x3D ^ 0x2E) << " ".length();
		constants[35] = 0xBF ^ 0x94;
		constants[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[37] = 0x50 ^ 0x69;
		constants[38] = (0x20 ^ 0x27) << " ".length();
		constants[39] = 0xBE ^ 0xB1;
		constants[40] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[41] = (0xB6 ^ 0xBF) << " ".length();
		constants[42] = 0x39 ^ 0x2A;
		constants[43] = (0x53 ^ 0x4E) << " ".length();
		constants[44] = 0x79 ^ 0x6E;
		constants[45] = 0xE8 ^ 0xAD;
		constants[46] = 0x49 ^ 0x50;
		constants[47] = 0x81 ^ 0xBA;
		constants[48] = (0x26 ^ 0x2F) << (" ".length() << " ".length());
		constants[49] = (0xAA ^ 0xA7) << " ".length();
		constants[50] = (0xA3 ^ 0xA4) << (" ".length() << " ".length());
		constants[51] = (0x13 ^ 0x1C) << (" ".length() << " ".length());
		constants[52] = 0xB0 ^ 0xAD;
		constants[53] = (0x1B ^ 0x14) << " ".length();
		constants[54] = 0x93 ^ 0x8C;
		constants[55] = 0x4D ^ 0x70;
		constants[56] = 0x3F ^ 0x1E;
		constants[57] = (0xA7 ^ 0xB6) << " ".length();
		constants[58] = 0x18 ^ 0x3B;
		constants[59] = (0x17 ^ 0x36) << " ".length();
		constants[60] = 0x33 ^ 0x16;
		constants[61] = 0x5A ^ 0x19;
		constants[62] = (0xB9 ^ 0xA8) << (" ".length() << " ".length());
		constants[63] = 0xA7 ^ 0x80;
		constants[64] = (0x10 ^ 0x7) << " ".length();
		constants[65] = (0x22 ^ 0x27) << "   ".length();
		constants[66] = 0x59 ^ 0x18;
		constants[67] = 0x33 ^ 0x1A;
		constants[68] = (0x6A ^ 0x7F) << " ".length();
		constants[69] = (0x85 ^ 0x9A) << " ".length();
		constants[70] = (0x36 ^ 0x3D) << (" ".length() << " ".length());
		constants[71] = 0x67 ^ 0x4A;
		constants[72] = 0x2A ^ 0x1F;
		constants[73] = 0x3C ^ 0x3;
		constants[74] = 0x36 ^ 0x19;
		constants[75] = (0x41 ^ 0x58) << " ".length();
		constants[76] = 0x1A ^ 0x2B;
		constants[77] = 0xF7 ^ 0xC4;
		constants[78] = (0x60 ^ 0x6D) << (" ".length() << " ".length());
		constants[79] = " ".length() << ("   ".length() << " ".length());
		constants[80] = (0x5C ^ 0x47) << " ".length();
		constants[81] = 0x31 ^ 0x6;
		constants[82] = (0x61 ^ 0x66) << "   ".length();
		constants[83] = (0x4D ^ 0x6E) << " ".length();
		constants[84] = 0x73 ^ 0x34;
		constants[85] = 0xB ^ 0x42;
		constants[86] = (0x2E ^ 0xB) << " ".length();
		constants[87] = 0xEF ^ 0xA4;
		constants[88] = (0x5C ^ 0x4F) << (" ".length() << " ".length());
		constants[89] = 0x5E ^ 0x13;
		constants[90] = (0x2F ^ 0x8) << " ".length();
		constants[91] = 0x75 ^ 0x3A;
		constants[92] = 0x48 ^ 0x19;
		constants[93] = (0x56 ^ 0x7F) << " ".length();
		constants[94] = 0xC3 ^ 0x90;
		constants[95] = (0xB8 ^ 0xAD) << (" ".length() << " ".length());
		constants[96] = 0x6B ^ 0x3E;
		constants[97] = (0x4F ^ 0x64) << " ".length();
		constants[98] = 0xD ^ 0x5A;
		constants[99] = (0x6A ^ 0x61) << "   ".length();
		constants[100] = 0x4C ^ 0x15;
		constants[101] = (0x9 ^ 0x24) << " ".length();
		constants[102] = (0x3D ^ 0x2A) << (" ".length() << " ".length());
		constants[103] = 0xC5 ^ 0x98;
		constants[104] = 0xC3 ^ 0x9C;
		constants[105] = "   ".length() << (0x6E ^ 0x6B);
		constants[106] = 0xE1 ^ 0x80;
		constants[107] = (0x9A ^ 0xAB) << " ".length();
		constants[108] = 0x7A ^ 0x19;
		constants[109] = (0xBA ^ 0xB5) << "   ".length();
		constants[110] = 0xF1 ^ 0x94;
		constants[111] = (0x1F ^ 0x6) << (" ".length() << " ".length());
		constants[112] = (0x57 ^ 0x64) << " ".length();
		constants[113] = 0xF7 ^ 0x90;
		constants[114] = (0x2E ^ 0x23) << "   ".length();
		constants[115] = (0x2D ^ 0x32) << (" ".length() << " ".length());
		constants[116] = 0xE0 ^ 0x8B;
		constants[117] = (0x86 ^ 0xB3) << " ".length();
		constants[118] = (0x4A ^ 0x51) << (" ".length() << " ".length());
		constants[119] = 0x1F ^ 0x72;
		constants[120] = (0x99 ^ 0xAE) << " ".length();
		constants[121] = 0xE5 ^ 0x8A;
		constants[122] = (0x94 ^ 0x93) << (" ".length() << (" ".length() << " ".length()));
		constants[123] = 0x47 ^ 0x34;
		constants[124] = (0x48 ^ 0x55) << (" ".length() << " ".length());
		constants[125] = 0xF1 ^ 0x84;
		constants[126] = (0x25 ^ 0x1E) << " ".length();
		constants[127] = 0x6D ^ 0x1A;
		constants[128] = 0xEA ^ 0x93;
		constants[129] = (0xB6 ^ 0x8B) << " ".length();
		constants[130] = 0x52 ^ 0x29;
		constants[131] = (0x51 ^ 0x6E) << " ".length();
		constants[132] = 0x57 + 0x26 - 0x56 + 0x58;
		constants[133] = " ".length() << (0x2 ^ 0x5);
		constants[134] = 0x11 + 0x36 - 0x0 + 0x3A;
		constants[135] = (0x67 ^ 0x26) << " ".length();
		constants[136] = 0x60 + 0x1F - 0x37 + 0x3B;
		constants[137] = (0x8E ^ 0xAF) << (" ".length() << " ".length());
		constants[138] = 0x28 + 0x42 - 0x3E + 0x59;
		constants[139] = (0xC5 ^ 0x86) << " ".length();
		constants[140] = (0xFD ^ 0xB8) << " ".length();
		constants[141] = 0x7B + 0x41 - 0x52 + 0x1D;
		constants[142] = (0x72 ^ 0x63) << "   ".length();
		constants[143] = 0x53 + 0x7A - 0x7C + 0x38;
		constants[144] = (0x5A ^ 0x79) << (" ".length() << " ".length());
		constants[145] = 0x7A + 0x53 - 0xB3 + 0x73;
		constants[146] = (0x55 ^ 0x12) << " ".length();
		constants[147] = 0x29 + 0x84 - 0x57 + 0x39;
		constants[148] = (0x3 ^ 0xA) << (" ".length() << (" ".length() << " ".length()));
		constants[149] = 0x89 + 0x34 - 0x90 + 0x64;
		constants[150] = (0xE2 ^ 0xAB) << " ".length();
		constants[151] = 0x19 + 0xA - -0x28 + 0x48;
		constants[152] = (0x3B ^ 0x1E) << (" ".length() << " ".length());
		constants[153] = 0x66 + 0xA - 0x63 + 0x88;
		constants[154] = (0xFE ^ 0xB5) << " ".length();
		constants[155] = 0x57 + 0x80 - 0x4C + 0xC;
		constants[156] = (0x5F ^ 0x4C) << "   ".length();
		constants[157] = 0x6B + 0x71 - 0x9B + 0x58;
		constants[158] = (0x4C ^ 0x1) << " ".length();
		constants[159] = 0x79 + 0x3B - 0x61 + 0x48;
		constants[160] = (0x5A ^ 0x7D) << (" ".length() << " ".length());
		constants[161] = (0x63 ^ 0x2C) << " ".length();
		constants[162] = 0x5D + 0x5C - 0x5C + 0x42;
		constants[163] = 0xA6 + 0xA3 - 0x116 + 0x74;
		constants[164] = 0x7B + 0x13 - 0x59 + 0x76;
		constants[165] = 0x11 + 0x22 - -0x6C + 0x10;
		constants[166] = (0xF ^ 0x1A) << "   ".length();
		constants[167] = (0x2C ^ 0x7) << (" ".length() << " ".length());
		constants[168] = 0x5E + 0x31 - 0x0 + 0x1A;
		constants[169] = 0x40 + 0x8C - 0xAD + 0x8E;
		constants[170] = (0xC2 ^ 0x97) << " ".length();
		constants[171] = (0x29 ^ 0x7E) << " ".length();
		// This entry is -1 and constants[189] is -2; both are negative.
		constants[172] = -" ".length();
		constants[173] = (0x47 ^ 0x42) << (0xA6 ^ 0xA3);
		constants[174] = " ".length() << ((0x7D ^ 0x78) << " ".length());
		constants[175] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
		constants[176] = " ".length() << (0x7 ^ 0xC);
		constants[177] = " ".length() << (" ".length() << "   ".length());
		constants[178] = " ".length() << (0x3D ^ 0x30);
		constants[179] = " ".length() << ((0x39 ^ 0x3E) << " ".length());
		constants[180] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[181] = " ".length() << (0xCF ^ 0xC0);
		constants[182] = " ".length() << (0x34 ^ 0x25);
		constants[183] = " ".length() << ((0x2C ^ 0x25) << " ".length());
		constants[184] = " ".length() << (0x79 ^ 0x6A);
		constants[185] = (0x88 ^ 0x91) << "   ".length();
		constants[186] = (0xC ^ 0x33) << "   ".length();
		constants[187] = " ".length() << (0x18 ^ 0x11);
		constants[188] = (0x2 ^ 0x9) << (" ".length() << (" ".length() << " ".length()));
		constants[189] = -"  ".length();
		constants[190] = 11558952 + 3348589 - 2517021 + 4386695;
		constants[191] = 0xE + 0x13 - -0x51 + 0x8D;
		constants[192] = 4257236 + 3874922 - -3509016 + 5070761;
		constants[193] = 0xA292 + 0x5C3 - 0x6CD3 + 0xC47D;
		constants[194] = 0x2C + 0x6E - 0x2E + 0x93 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[195] = 0xCD + 0xBA - 0xA0 + 0x18 << (" ".length() << "   ".length());
		constants[196] = (0x27 ^ 0x5A) << "   ".length();
		constants[197] = -(0xD2 + 0x81 - -0x98 + 0x16);
		constants[198] = 0x34 + 0x15 - -0x8 + 0x5E << (" ".length() << " ".length());
		constants[199] = (0x8E ^ 0x89) << ("   ".length() << "   ".length());
		constants[200] = (0x40 ^ 0x4F) << ((0x90 ^ 0x95) << (" ".length() << " ".length()));
		constants[201] = (0x15 ^ 0x10) << ("   ".length() << "   ".length());
		constants[202] = " ".length() << (0x8D ^ 0x98);
		constants[203] = " ".length() << (0x91 ^ 0x8A);
		constants[204] = (0x74 ^ 0x6D) << ("   ".length() << "   ".length());
		constants[205] = "   ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[206] = " ".length() << ((0x3 ^ 0x6) << (" ".length() << " ".length()));
		constants[207] = (0xC0 ^ 0xC5) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
		constants[208] = "   ".length() << (0x58 ^ 0x49);
		constants[209] = 0xBD + 0xD6 - 0x124 + 0x86 << " ".length();
		// (0x17F6 + 0x16F9 - 0x2CA2 + 0x1DB4) is 8193, shifted left once to 16386; findFreeRow
		// uses it as the blocking-flag mask.
		constants[210] = 0x17F6 + 0x16F9 - 0x2CA2 + 0x1DB4 << " ".length();
		constants[211] = (0x97 ^ 0x98) << (" ".length() << (" ".length() << " ".length()));
		// The port that syncWithServer connects to; this is the last entry, so the table length
		// 213 must grow if an index beyond it is added.
		constants[212] = 0x53D + 0x5BA - 0x43A + 0x648 << " ".length();
	}
}
