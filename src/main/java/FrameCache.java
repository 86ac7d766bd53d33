/*
 * Draws numbered frames either as regions of a few sheet images or, for ids the frame table cannot
 * serve, as whole images kept in a per-id cache that is filled from the record store or requested
 * from the server. loadFrames reads the frame table from a stored record and loadImages loads the
 * sheets; both must run before any draw or isLoaded call reaches them. Cache entries are keyed by
 * the id's decimal string, and each draw refreshes the time that purgeExpired checks. updateLoop
 * separately polls a server until it accepts the client, then stores what it sends and stops. A
 * static initializer builds the lookup table that supplies indices, sizes and the byte arrays
 * given to TextDecoder.
 */
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class FrameCache {
	/**
	 * One row per frame id, filled by loadFrames: a sheet index followed by four values, two
	 * checked against that sheet's width and two against its height.
	 */
	public static int[][] frames;
	/**
	 * Sheets indexed by the first value of a frames row; null after releaseImages or clears, and
	 * replaced as a whole by loadImages.
	 */
	private static Image[] tileImages;
	/**
	 * Fallback cache mapping an id's decimal string to a CacheEntry, shared by the draw methods,
	 * isLoaded, storeData and purgeExpired.
	 */
	public static Hashtable entries;
	/**
	 * These four are set only by the five-argument constructor and are held as short.
	 */
	public short originX;
	public short originY;
	public short width;
	public short height;
	/**
	 * Loop condition for updateLoop; the loop clears it itself after a fully parsed reply, and
	 * clears() also resets it.
	 */
	public static boolean running;
	/**
	 * Overwritten from the first reply line of every connection; while false, each new connection
	 * starts by sending the client id.
	 */
	public static boolean authenticated;
	/**
	 * Gets the trimmed names from the reply's name line; this class only appends to it.
	 */
	public static Vector pendingNames;
	/**
	 * Set once the client id has been written; until then each loop turn shows the prompt first.
	 */
	public static boolean helloSent;
	/**
	 * Built by initConstants; the indices, sizes and byte values below are read from it, so it
	 * must exist before any other static method runs.
	 */
	private static int[] constants;

	/**
	 * Values outside the short range wrap when narrowed, e.g. 40000 becomes -25536.
	 */
	public FrameCache(int id, int originX, int originY, int width, int height) {
		this.originX = (short) originX;
		this.originY = (short) originY;
		this.width = (short) width;
		this.height = (short) height;
	}

	// Drops cached entries that have not been drawn for three minutes.
	public static void purgeExpired() {
		// Any exception, for example entries being null after clears, ends the sweep quietly and
		// leaves the remaining keys for the next call.
		try {
			Enumeration<?> keys = entries.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				CacheEntry entry = (CacheEntry) entries.get(key);
				// startTime is refreshed by drawFrame and drawFrameScaled, so the age counts from
				// the last draw rather than from creation.
				if (System.currentTimeMillis() - entry.startTime > 180000L) {
					entries.remove(key);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Afterwards, draws and isLoaded calls for ids inside the frame table need loadImages to have
	 * run again.
	 */
	public static void releaseImages() {
		tileImages = null;
		System.gc();
	}

	public static void loadImages() {
		// The old sheets are dropped and a collection requested before decoding new ones, so old
		// and new images need not be held at the same time.
		tileImages = null;
		System.gc();
		// The array length and every slot index come from the table; the five resource-name byte
		// arrays below differ from each other in one position only.
		Image[] images = new Image[constants[0]];
		images[constants[1]] = GameCanvas.loadImage(TextDecoder.decode(new byte[] {
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[9] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[17] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[24] ,
			(byte)constants[1] ,
			(byte)constants[27] ,
			(byte)constants[1] ,
			(byte)constants[30] ,
			(byte)constants[1] ,
			(byte)constants[33] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
		}));
		images[constants[3]] = GameCanvas.loadImage(TextDecoder.decode(new byte[] {
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[9] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[17] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[36] ,
			(byte)constants[1] ,
			(byte)constants[27] ,
			(byte)constants[1] ,
			(byte)constants[30] ,
			(byte)constants[1] ,
			(byte)constants[33] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
		}));
		images[constants[5]] = GameCanvas.loadImage(TextDecoder.decode(new byte[] {
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[9] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[17] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[37] ,
			(byte)constants[1] ,
			(byte)constants[27] ,
			(byte)constants[1] ,
			(byte)constants[30] ,
			(byte)constants[1] ,
			(byte)constants[33] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
		}));
		images[constants[6]] = GameCanvas.loadImage(TextDecoder.decode(new byte[] {
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[9] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[17] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[38] ,
			(byte)constants[1] ,
			(byte)constants[27] ,
			(byte)constants[1] ,
			(byte)constants[30] ,
			(byte)constants[1] ,
			(byte)constants[33] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
		}));
		images[constants[8]] = GameCanvas.loadImage(TextDecoder.decode(new byte[] {
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[9] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[4] ,
			(byte)constants[1] ,
			(byte)constants[17] ,
			(byte)constants[1] ,
			(byte)constants[7] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
			(byte)constants[1] ,
			(byte)constants[39] ,
			(byte)constants[1] ,
			(byte)constants[27] ,
			(byte)constants[1] ,
			(byte)constants[30] ,
			(byte)constants[1] ,
			(byte)constants[33] ,
			(byte)constants[1] ,
			(byte)constants[12] ,
		}));
		// The array is published only after all five loads return; if one throws, tileImages stays
		// null from the reset above.
		tileImages = images;
		int[] dummy = new int[constants[3]];
		dummy[constants[1]] = constants[40];
		Image.createRGBImage(dummy, constants[3], constants[3], constants[3] != 0);
	}

	/**
	 * Exists to run loadFrames; reset calls it and keeps no reference to the object.
	 */
	public FrameCache() {
		loadFrames();
	}

	public static void reset() {
		new FrameCache();
	}

	/**
	 * Record layout: a signed short count, then per frame one unsigned byte and four signed
	 * shorts, big-endian as DataInputStream reads them.
	 */
	private static void loadFrames() {
		try {
			DataInputStream dis = new DataInputStream(
					new ByteArrayInputStream(RecordStorage.loadRecord(TextDecoder.decode(new byte[] {
							(byte)constants[1] ,
							(byte)constants[33] ,
							(byte)constants[1] ,
							(byte)constants[41] ,
							(byte)constants[1] ,
							(byte)constants[42] ,
							(byte)constants[1] ,
							(byte)constants[7] ,
							(byte)constants[1] ,
							(byte)constants[9] ,
							(byte)constants[1] ,
							(byte)constants[43] ,
							(byte)constants[1] ,
							(byte)constants[12] ,
							(byte)constants[1] ,
							(byte)constants[44] ,
						}))));
			// frames is replaced before the rows are read, so a truncated record leaves a table
			// whose later rows are all zero; a negative count throws here and keeps the old table.
			frames = new int[dis.readShort()][constants[0]];
			for (int i = constants[1]; i < frames.length; i++) {
				// The sheet index is read unsigned, so it is never negative.
				frames[i][constants[1]] = dis.readUnsignedByte();
				frames[i][constants[3]] = dis.readShort();
				frames[i][constants[5]] = dis.readShort();
				frames[i][constants[6]] = dis.readShort();
				frames[i][constants[8]] = dis.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attaches the decoded image to the id's entry, creating the entry if needed; once background
	 * is set, the draw methods and isLoaded stop requesting that id.
	 */
	public static void storeData(int id, byte[] data) {
		CacheEntry entry = (CacheEntry) entries.get(String.valueOf(id));
		if (entry == null) {
			entry = new CacheEntry();
			entries.put(String.valueOf(id), entry);
		}
		entry.background = ImageFactory.fromBytes(data);
		// The image bytes are always cached in memory; writing them to the record store is skipped
		// when GameMidlet.mode equals constants[3].
		if (GameMidlet.mode != constants[3]) RecordStorage.saveRecord(String.valueOf(id), data);
	}

	/**
	 * Ids past the table, or whose values reach the sheet's width or height, fall back to the
	 * cache. One result is returned when a new entry was just created or a request just went out;
	 * the other when an image is cached, the frame lies inside its sheet, or a pending request is
	 * under a minute old. Unlike the draw methods, this does not touch startTime.
	 */
	public static boolean isLoaded(int id) {
		// The id is tested first, so frames[id] is read only inside the table; a value equal to
		// the sheet size, say 128 on a 128-pixel-wide sheet, already counts as outside.
		if (id >= frames.length || frames[id][constants[3]] >= tileImages[frames[id][constants[1]]].getWidth()
				|| frames[id][constants[6]] >= tileImages[frames[id][constants[1]]].getWidth()
				|| frames[id][constants[5]] >= tileImages[frames[id][constants[1]]].getHeight()
				|| frames[id][constants[8]] >= tileImages[frames[id][constants[1]]].getHeight()) {
			CacheEntry realEntry = (CacheEntry) entries.get(String.valueOf(id));
			if (realEntry == null) {
				CacheEntry entry = new CacheEntry();
				entries.put(String.valueOf(id), entry);
				entry.background = ImageFactory.fromBytes(RecordStorage.loadRecord(String.valueOf(id)));
				if (entry.background == null) {
					// lastUpdate marks when the request went out and throttles repeats for this
					// id.
					entry.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntAE(id);
				}
				// A fresh entry gives the pending result even if the record store just supplied
				// its image.
				return constants[1] != 0;
			} else {
				if (realEntry.background != null) return constants[3] != 0;
				// A missing image is re-requested at most once per 60000 ms; a younger request
				// falls through to the final return.
				if (realEntry.background == null
						&& System.currentTimeMillis() - realEntry.lastUpdate > 60000L) {
					realEntry.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntAE(id);
					return constants[1] != 0;
				}
			}
		}
		return constants[3] != 0;
	}

	/**
	 * Returns the last value loadFrames reads for the row, one of the pair checked against sheet
	 * height; an id outside the table throws.
	 */
	public static int getFrameHeight(int frameId) {
		return frames[frameId][constants[8]];
	}

	/**
	 * Same fallback test and request logic as isLoaded; the fallback draws the whole cached image,
	 * with width and height passed in the same positions as the in-sheet path.
	 */
	public static void drawFrame(Painter g, int id, int x, int y, int width,
			int height) {
		if (id >= frames.length || frames[id][constants[3]] >= tileImages[frames[id][constants[1]]].getWidth()
				|| frames[id][constants[6]] >= tileImages[frames[id][constants[1]]].getWidth()
				|| frames[id][constants[5]] >= tileImages[frames[id][constants[1]]].getHeight()
				|| frames[id][constants[8]] >= tileImages[frames[id][constants[1]]].getHeight()) {
			CacheEntry entry = (CacheEntry) entries.get(String.valueOf(id));
			if (entry == null) {
				entry = new CacheEntry();
				entries.put(String.valueOf(id), entry);
				entry.background = ImageFactory.fromBytes(RecordStorage.loadRecord(String.valueOf(id)));
				if (entry.background == null) {
					entry.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntAE(id);
				}
			} else {
				if (entry.background == null
						&& System.currentTimeMillis() - entry.lastUpdate > 60000L) {
					entry.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntAE(id);
				}
			}
			if (entry != null) {
				if (entry.background != null) {
					g.drawRegion(entry.background, constants[1], constants[1], entry.background.getWidth(), entry.background.getHeight(),
							width, x, y, height);
				}
				// Refreshing use time on every draw, even before the image arrives, keeps
				// purgeExpired from dropping an entry still on screen.
				entry.startTime = System.currentTimeMillis();
			}
			return;
		}
		// In-sheet path: draws the stored values straight from the sheet and creates or touches no
		// cache entry.
		g.drawRegion(tileImages[frames[id][constants[1]]], frames[id][constants[3]], frames[id][constants[5]], frames[id][constants[6]],
				frames[id][constants[8]], width, x, y, height);
	}

	/**
	 * Same lookup and request logic as drawFrame, but the trailing draw arguments come from the
	 * table and anchor chooses a strip of a stacked cached image.
	 */
	public static void drawFrameScaled(Painter g, int id, int x, int y, int width,
			int height, int anchor) {
		if (id >= frames.length || frames[id][constants[3]] >= tileImages[frames[id][constants[1]]].getWidth()
				|| frames[id][constants[6]] >= tileImages[frames[id][constants[1]]].getWidth()
				|| frames[id][constants[5]] >= tileImages[frames[id][constants[1]]].getHeight()
				|| frames[id][constants[8]] >= tileImages[frames[id][constants[1]]].getHeight()) {
			CacheEntry entry = (CacheEntry) entries.get(String.valueOf(id));
			if (entry == null) {
				entry = new CacheEntry();
				entries.put(String.valueOf(id), entry);
				entry.background = ImageFactory.fromBytes(RecordStorage.loadRecord(String.valueOf(id)));
				if (entry.background == null) {
					entry.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntAE(id);
				}
			} else {
				if (entry.background == null
						&& System.currentTimeMillis() - entry.lastUpdate > 60000L) {
					entry.lastUpdate = System.currentTimeMillis();
					PacketSender.getInstance().sendIntAE(id);
				}
			}
			if (entry != null) {
				if (entry.background != null) {
					// Tall images hold three stacked frames; pick one by index.
					if (entry.background.getHeight() > constants[45]) {
						int spriteWidth = entry.background.getWidth();
						// Integer division: a 90-pixel-high image gives 30-pixel strips and anchor
						// 2 reads from y 60; with 91 pixels the last row is never drawn.
						int spriteHeight = entry.background.getHeight()
								/ constants[6];
						g.drawRegion(entry.background, constants[1], anchor * spriteHeight,
								spriteWidth, spriteHeight, constants[1], x, y,
								constants[6]);
					} else {
						g.drawRegion(entry.background, constants[1], constants[1], entry.background.getWidth(),
								entry.background.getHeight(), constants[1], x, y, constants[6]);
					}
				}
				entry.startTime = System.currentTimeMillis();
			}
			return;
		}
		// The in-sheet path uses the same table-supplied trailing arguments as the cached path.
		g.drawRegion(tileImages[frames[id][constants[1]]], frames[id][constants[3]], frames[id][constants[5]], frames[id][constants[6]],
				frames[id][constants[8]], constants[1], x, y, constants[6]);
	}

	/**
	 * Blocks in sleeps and socket reads until running is cleared, so it needs a thread of its own.
	 * Each turn opens a new connection and reads UTF-8 lines: a status, then on acceptance a flag,
	 * a count, that many lines, a data line, a record line and a name line.
	 */
	public static void updateLoop() {
		String[] segments;
		try {
			while (running) {
				try {
					// The prompt is shown on each turn until the client id has gone out once.
					if (!helloSent) GameCanvas.showPrompt();
					// The pause precedes every connection, including the first, so failed attempts
					// repeat about every 3.1 seconds plus connect time.
					Thread.sleep(3120L);
					String host = TextDecoder.decode(new byte[] {
							(byte)constants[1] ,
							(byte)constants[36] ,
							(byte)constants[1] ,
							(byte)constants[37] ,
							(byte)constants[1] ,
							(byte)constants[38] ,
							(byte)constants[1] ,
							(byte)constants[27] ,
							(byte)constants[1] ,
							(byte)constants[47] ,
							(byte)constants[1] ,
							(byte)constants[48] ,
							(byte)constants[1] ,
							(byte)constants[49] ,
							(byte)constants[1] ,
							(byte)constants[27] ,
							(byte)constants[1] ,
							(byte)constants[49] ,
							(byte)constants[1] ,
							(byte)constants[50] ,
							(byte)constants[1] ,
							(byte)constants[51] ,
							(byte)constants[1] ,
							(byte)constants[27] ,
							(byte)constants[1] ,
							(byte)constants[37] ,
							(byte)constants[1] ,
							(byte)constants[38] ,
							(byte)constants[1] ,
							(byte)constants[36] ,
						});
					int port = constants[55];
					// try-with-resources closes the socket on every path, including exceptions.
					try (Socket sc = NetworkClient.openSocket(host, port)) {
						OutputStream os = sc.getOutputStream();
						PrintWriter out = new PrintWriter(new OutputStreamWriter(os,
								StandardCharsets.UTF_8), constants[3] != 0);
						InputStream is = sc.getInputStream();
						BufferedReader br = new BufferedReader(
								new InputStreamReader(is, StandardCharsets.UTF_8));
						if (!authenticated) {
							out.println(RegisterScreen.clientId);
							// Set as soon as the id is written, before any reply, so a later
							// failure does not bring the prompt back.
							helloSent = constants[3] != 0;
						}
						String line = br.readLine();
						// If the server closes first, readLine returns null, trim throws, and the
						// outer catch shows its fixed message.
						String trimmedLine = line.trim();
						// Overwritten on every connection, so a rejection after an earlier success
						// makes the next turn send the id again.
						authenticated = trimmedLine.equals(TextDecoder.decode(new byte[] {
								(byte)constants[1] ,
								(byte)constants[36] ,
							}));
						if (authenticated) {
							String flag = br.readLine();
							// This parse sits outside the inner try, so a non-number goes to the
							// outer catch; a count of zero leaves the buffer empty.
							int count = Integer.parseInt(br.readLine());
							StringBuffer sb = new StringBuffer();
							for (int i = constants[1]; i < count; i++) {
								sb.append(br.readLine()).append(TextDecoder.decode(new byte[] {
										(byte)constants[1] ,
										(byte)constants[15] ,
									}));
							}
							String data = br.readLine();
							// Appended as a group of three in this order: flag, joined lines, data
							// line.
							Inbox.entries.addElement(flag);
							Inbox.entries.addElement(sb.toString());
							Inbox.entries.addElement(data);
							// Read in this order, record line before name line, though the names
							// are processed first.
							String rawData = br.readLine();
							String nameData = br.readLine();
							segments = Utils.splitString(nameData,
									TextDecoder.decode(new byte[] {
										(byte)constants[1] ,
										(byte)constants[56] ,
									}), 0);
							for (int i = constants[1]; i < segments.length; i++) {
								// Duplicates are kept, since names are only appended.
								pendingNames.addElement(segments[i].trim());
							}
							// The dialog is cleared before the record line is parsed, so it is
							// gone even if parsing fails.
							GameCanvas.dialog = null;
							try {
								segments = Utils.splitString(rawData, TextDecoder.decode(new byte[] {
										(byte)constants[1] ,
										(byte)constants[56] ,
									}), 0);
								// All five arrays are replaced before filling, so a failure
								// partway leaves them sized for the new list with later slots null
								// or zero.
								GameMidlet.names = new String[segments.length];
								GameMidlet.labels = new String[segments.length];
								GameMidlet.codes = new short[segments.length];
								GameMidlet.kinds = new byte[segments.length];
								GameMidlet.order = new int[segments.length];
								for (int i = constants[1]; i < segments.length; i++) {
									String entry = segments[i].trim();
									String[] parts = Utils.splitString(entry,
											TextDecoder.decode(new byte[] {
												(byte)constants[1] ,
												(byte)constants[57] ,
											}), 0);
									// Each segment splits into four parts; parts a, b, 12 and 3
									// give names[i] a, labels[i] b, codes[i] 12, kinds[i] 3, with
									// order[i] set to i.
									GameMidlet.names[i] = parts[constants[1]];
									GameMidlet.labels[i] = parts[constants[3]];
									// Fewer than four parts, or a number outside the short or byte
									// range, throws into the catch below, skipping the save, the
									// store deletion and the stop.
									GameMidlet.codes[i] = Short.parseShort(parts[constants[5]]);
									GameMidlet.kinds[i] = Byte.parseByte(parts[constants[6]]);
									GameMidlet.order[i] = i;
								}
								// The new tables are saved first, then
								// RecordStorage.deleteAllStores runs, then the screens are rebuilt
								// and the menu shown.
								GameMidlet.saveRecords();
								RecordStorage.deleteAllStores();
								GameCanvas.reloadScreens();
								GameCanvas.menuScreen.show();
								// Clearing running ends the loop once this turn finishes.
								running = constants[1] != 0;
							} catch (Exception error) {
								// On a parse failure a fixed message is shown and running stays
								// set, so the whole exchange repeats next turn.
								String message = TextDecoder.decode(new byte[] {
										(byte)constants[1] ,
										(byte)constants[58] ,
										(byte)constants[46] ,
										(byte)constants[59] ,
										(byte)constants[1] ,
										(byte)constants[7] ,
										(byte)constants[1] ,
										(byte)constants[60] ,
										(byte)constants[1] ,
										(byte)constants[61] ,
										(byte)constants[1] ,
										(byte)constants[62] ,
										(byte)constants[1] ,
										(byte)constants[43] ,
										(byte)constants[1] ,
										(byte)constants[63] ,
										(byte)constants[1] ,
										(byte)constants[60] ,
										(byte)constants[1] ,
										(byte)constants[63] ,
										(byte)constants[1] ,
										(byte)constants[43] ,
										(byte)constants[1] ,
										(byte)constants[33] ,
										(byte)constants[1] ,
										(byte)constants[64] ,
										(byte)constants[1] ,
										(byte)constants[60] ,
										(byte)constants[1] ,
										(byte)constants[65] ,
										(byte)constants[1] ,
										(byte)constants[67] ,
										(byte)constants[1] ,
										(byte)constants[69] ,
										(byte)constants[1] ,
										(byte)constants[64] ,
										(byte)constants[1] ,
										(byte)constants[60] ,
										(byte)constants[1] ,
										(byte)constants[65] ,
										(byte)constants[1] ,
										(byte)constants[44] ,
										(byte)constants[1] ,
										(byte)constants[79] ,
										(byte)constants[1] ,
										(byte)constants[81] ,
										(byte)constants[1] ,
										(byte)constants[44] ,
										(byte)constants[1] ,
										(byte)constants[79] ,
									});
								GameCanvas.showInfo(message);
							}
						} else {
							// On rejection the next line is shown as the reason and the loop keeps
							// polling.
							String reason = br.readLine();
							GameCanvas.showInfo(reason);
						}
					} catch (Exception e) {
						// Connection, read and count failures are printed, a fixed message is
						// shown, and the loop retries.
						e.printStackTrace();
						GameCanvas.showInfo(TextDecoder.decode(new byte[] {
								(byte)constants[1] ,
								(byte)constants[82] ,
								(byte)constants[1] ,
								(byte)constants[64] ,
								(byte)constants[1] ,
								(byte)constants[83] ,
								(byte)constants[1] ,
								(byte)constants[33] ,
								(byte)constants[1] ,
								(byte)constants[12] ,
								(byte)constants[1] ,
								(byte)constants[60] ,
								(byte)constants[1] ,
								(byte)constants[84] ,
								(byte)constants[1] ,
								(byte)constants[64] ,
								(byte)constants[46] ,
								(byte)constants[85] ,
								(byte)constants[1] ,
								(byte)constants[60] ,
								(byte)constants[1] ,
								(byte)constants[86] ,
								(byte)constants[46] ,
								(byte)constants[87] ,
								(byte)constants[1] ,
								(byte)constants[84] ,
								(byte)constants[1] ,
								(byte)constants[60] ,
								(byte)constants[1] ,
								(byte)constants[33] ,
								(byte)constants[46] ,
								(byte)constants[88] ,
								(byte)constants[1] ,
								(byte)constants[7] ,
								(byte)constants[1] ,
								(byte)constants[60] ,
								(byte)constants[1] ,
								(byte)constants[84] ,
								(byte)constants[46] ,
								(byte)constants[89] ,
								(byte)constants[1] ,
								(byte)constants[7] ,
								(byte)constants[1] ,
								(byte)constants[60] ,
								(byte)constants[1] ,
								(byte)constants[65] ,
								(byte)constants[1] ,
								(byte)constants[44] ,
								(byte)constants[1] ,
								(byte)constants[79] ,
								(byte)constants[1] ,
								(byte)constants[81] ,
								(byte)constants[1] ,
								(byte)constants[44] ,
								(byte)constants[1] ,
								(byte)constants[79] ,
							}));
					}
				} catch (Exception exception) {
				}
			}
		} catch (Throwable thrown) {
			// Errors and other throwables that reach here leave the loop and are rethrown
			// unchecked, so the method needs no throws clause.
			throw rethrow(thrown);
		}
	}

	static {
		// Runs once on first use of the class: Static.regClass is called, then cinitclone builds
		// the table and containers before any other static method can run.
		Static.regClass(42);
		cinitclone();
	}

	/**
	 * Restores the table and empty entries and pendingNames after clears(); frames and tileImages
	 * still need loadFrames and loadImages.
	 */
	public static void cinitclone() {
		initConstants();
		entries = new Hashtable<>();
		pendingNames = new Vector();
	}

	// Fills the index and value table used throughout the class.
	private static void initConstants() {
		// Slots 0 to 89 are each assigned once below, so none keeps its default; editing one entry
		// changes every index, size or byte that reads it.
		constants = new int[90];
		constants[0]=((0xb^0xe));
		constants[1]=((((4^0x13)<<" ".length())&(~(((0x92^0x85)<<" ".length())))));
		constants[2]=(0x9f^0x92)<<" ".length();
		constants[3]=" ".length();
		constants[4]=0xa1^0x8e;
		constants[5]=" ".length()<<" ".length();
		constants[6]="   ".length();
		constants[7]=0x41^0x28;
		constants[8]=" ".length()<<(" ".length()<<" ".length());
		constants[9]=0xf9^0x94;
		constants[10]="   ".length()<<" ".length();
		constants[11]=0x81^0x86;
		constants[12]=0x42^0x25;
		constants[13]=" ".length()<<"   ".length();
		constants[14]=0xa7^0xae;
		constants[15]=(0x54^0x51)<<" ".length();
		constants[16]=0xcb^0xc0;
		constants[17]=(0x51^0x70)<<" ".length();
		constants[18]="   ".length()<<(" ".length()<<" ".length());
		constants[19]=0x77^0x7a;
		constants[20]=(0xba^0xbd)<<" ".length();
		constants[21]=0xa6^0xa9;
		constants[22]=" ".length()<<(" ".length()<<(" ".length()<<" ".length()));
		constants[23]=0x19^8;
		constants[24]="   ".length()<<(" ".length()<<(" ".length()<<" ".length()));
		constants[25]=(0x80^0x89)<<" ".length();
		constants[26]=0xd3^0xc0;
		constants[27]=(0x91^0x86)<<" ".length();
		constants[28]=(0x5d^0x58)<<(" ".length()<<" ".length());
		constants[29]=0xb4^0xa1;
		constants[30]=(0x1e^0x19)<<(" ".length()<<(" ".length()<<" ".length()));
		constants[31]=(0x65^0x6e)<<" ".length();
		constants[32]=0xb0^0xa7;
		constants[33]=(0x9f^0xa8)<<" ".length();
		constants[34]="   ".length()<<"   ".length();
		constants[35]=0x15^0xc;
		constants[36]=0xc^0x3d;
		constants[37]=(0x12^0xb)<<" ".length();
		constants[38]=0x41^0x72;
		constants[39]=(0xb2^0xbf)<<(" ".length()<<" ".length());
		constants[40]=-(1419490894+1041553288-1364204025+916425763);
		constants[41]=(0xa^0x3f)<<" ".length();
		constants[42]=1^0x5e;
		constants[43]=0x74^0x15;
		constants[44]=0xa5^0xc0;
		constants[45]=0x7c^0x5f;
		constants[46]=(0x44^0x4b)<<" ".length();
		constants[47]=0xb2^0x87;
		constants[48]=(0x5f^0x44)<<" ".length();
		constants[49]=0x3c^0xb;
		constants[50]=(0x42^0x45)<<"   ".length();
		constants[51]=0xb0^0x89;
		constants[52]=0x53^0x48;
		constants[53]=(0x51^0x56)<<(" ".length()<<" ".length());
		constants[54]=0x74^0x69;
		constants[55]=(((2854+2493)-2156)+142)<<" ".length();
		constants[56]=(0x27^0x2c)<<(" ".length()<<" ".length());
		constants[57]=(0x16^0xb)<<" ".length();
		constants[58]=(0xa5^0xb6)<<(" ".length()<<" ".length());
		constants[59]=-(0x7c^0x55);
		constants[60]=(" ".length()<<(0x40^0x45));
		constants[61]=(0xae^0xb5)<<(" ".length()<<" ".length());
		constants[62]=0xd8^0xb7;
		constants[63]=(0xdc^0xc5)<<(" ".length()<<" ".length());
		constants[64]=(0x64^0x69)<<"   ".length();
		constants[65]=0x56^0x25;
		constants[66]=0xa4^0xbb;
		constants[67]=-(0xdc^0xc3);
		constants[68]=0x3b^0x1a;
		constants[69]=0xfa^0x99;
		constants[70]=(0x6a^0x7b)<<" ".length();
		constants[71]=(0xa^3)<<(" ".length()<<" ".length());
		constants[72]=0xb2^0x97;
		constants[73]=(0xd0^0xc3)<<" ".length();
		constants[74]=0x48^0x6f;
		constants[75]=(0x6e^0x6b)<<"   ".length();
		constants[76]=4^0x2d;
		constants[77]=(0x5b^0x4e)<<" ".length();
		constants[78]=0x7f^0x54;
		constants[79]=(0xfd^0xc4)<<" ".length();
		constants[80]=0x83^0xae;
		constants[81]=(0x5b^0x60)<<" ".length();
		constants[82]=0xfb^0xb0;
		constants[83]=-(0x6c^0x60);
		constants[84]=(0xb6^0xab)<<(" ".length()<<" ".length());
		constants[85]=-(0x6c^0x51);
		constants[86]=0xf1^0x9a;
		constants[87]=-(0xd^0x4c);
		constants[88]=-(0x14^0x3b);
		constants[89]=-(0xb5^0x90);
	}

	/**
	 * Nulls every static reference and resets the flags; until cinitclone, loadFrames and
	 * loadImages run again, the other methods throw, except purgeExpired, which catches its own
	 * error.
	 */
	public static void clears() {
		frames = null;
		tileImages = null;
		entries = null;
		running = false;
		authenticated = false;
		pendingNames = null;
		helloSent = false;
		constants = null;
	}

	/**
	 * The unchecked cast to the inferred type parameter lets any Throwable be thrown unchanged
	 * without a throws clause; the RuntimeException return type only lets callers write throw
	 * rethrow(t), and no value is ever returned.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
