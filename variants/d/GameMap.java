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

public final class GameMap {
	// Map dimensions, offset, energy, character buffer, flags, sprites, masks, background, modes, strings, and state
	public static int mapWidth, mapHeight, mapOffsetX, mapOriginY;
	public static int energy;
	public static char[] charBuffer;
	public static int[] tileFlags;
	static Image currentSprite, currentMask;
	public static Image backgroundImage;
	public static byte mode;
	public static String mapName, statusText;
	public static byte ambientLevel;
	public static short activeIndex;
	public static int countC;
	public static boolean musicOn;
	private static Object lock;
	private static byte[][] dataBlocks;
	private static Image[] imagesA;
	private static Image[] imagesB;
	public static boolean connectionActive;
	public static boolean authenticated;
	public static StringList activeScreen;
	public static boolean helloSent;
	private static int[] constants;

	static {
		// Shares TileMap's constant table and fills the tables the methods below use, as the
		// built GameMap's class initialiser does; TileMap draws with the images selected here.
		constants = TileMap.constants;
		lock = new Object();
		dataBlocks = new byte[constants[6]][];
		imagesA = new Image[constants[15]];
		imagesB = new Image[constants[15]];
	}

	/** Find a free Y position near the given X,Y. */
	public static int findFreeY(int x, int y) {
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
			if (dataBlocks.length <= idx) {
				byte[][] newArr = new byte[idx + constants[23]][];
				System.arraycopy(dataBlocks, constants[1], newArr, constants[1], dataBlocks.length);
				dataBlocks = newArr;
			}
			// available() is only an estimate and one read may return less: read to the end.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = is.read(buf)) != -1;) out.write(buf, 0, n);
			dataBlocks[idx] = out.toByteArray();
		} catch (Exception ex) {
			// Intentionally ignored
		}
	}

	/** Load the current map from dataBlocks. */
	public static void loadMap() {
		ByteArrayInputStream bais = new ByteArrayInputStream(dataBlocks[activeIndex]);
		try {
			DataInputStream dis;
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
		for (int i = constants[4]; i < imagesA.length; i++) {
			imagesA[i] = MainScreen.loadImage(new StringBuilder(Strings.decode("")).append(i).append(Strings.decode("")).toString());
			imagesB[i] = MainScreen.loadImage(new StringBuilder(Strings.decode("")).append(i).append(Strings.decode("")).toString());
		}
	}

	/** Set current sprite and mask images by energy level. */
	public static void selectImages() {
		currentSprite = null;
		System.gc();
		currentSprite = imagesA[energy];
		currentMask = imagesB[energy];
	}

	/** Wait for up to 10 seconds, interruptible. */
	public static void waitTenSeconds() {
		musicOn = constants[4] != 0;
		synchronized (lock) {
			try { lock.wait(10000L); }
			catch (InterruptedException ex) { }
		}
	}

	/** Wait for a specified number of ms, interruptible. */
	public static void waitForMillis(long ms) {
		musicOn = constants[4] != 0;
		synchronized (lock) {
			try { lock.wait(ms); }
			catch (InterruptedException ex) { }
		}
	}

	/** Whether the active index is one of the listed screens. */
	public static boolean isInMenu() {
		if (activeIndex != constants[121] && (activeIndex < constants[109] || activeIndex > constants[115]) && (activeIndex < constants[108] || activeIndex > constants[113]) && activeIndex != constants[153])
			return constants[1] != 0;
		return constants[4] != 0;
	}

	/** Notify all waiting threads. */
	public static void wakeWaiters() {
		if (musicOn) {
			musicOn = constants[1] != 0;
			synchronized (lock) { lock.notifyAll(); }
		}
	}

	/** Synchronize client with server (main connection loop). */
	public static void syncWithServer() {
		while (connectionActive) {
			try {
				if (!helloSent) MainScreen.showConnecting();
				Thread.sleep(3120L);
				String host = Strings.decode("");
				int port = constants[212];
				try {
					try (Socket sock = Network.connect(host, port)) {
						OutputStream out = sock.getOutputStream();
						PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[4] != 0);
						InputStream in = sock.getInputStream();
						BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
						if (!authenticated) {
							pw.println(Session.loginData);
							helloSent = constants[4] != 0;
						}
						authenticated = br.readLine().trim().equals(Strings.decode(""));
						if (authenticated) {
							String line0 = br.readLine();
							String line1 = br.readLine();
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
								connectionActive = constants[1] != 0;
							} catch (Exception ex) {
								MainScreen.showMessage(Strings.decode(""));
							}
						} else {
							MainScreen.showMessage(br.readLine());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					MainScreen.showMessage(Strings.decode(""));
				}
			} catch (Exception ex) {
				// Intentionally ignored
			}
		}
	}
}
