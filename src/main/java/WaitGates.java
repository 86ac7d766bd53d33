import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class WaitGates {
	// Static wait/notify gates that all share one monitor, plus the startup sync loop.

	private static boolean gateG;
	public static boolean gateA;
	public static boolean gateB;
	private static boolean gateH;
	private static boolean gateI;
	private static boolean gateJ;
	private static boolean gateK;
	private static boolean gateL;
	private static boolean gateM;
	private static boolean gateN;
	private static boolean gateO;
	private static boolean gateP;
	private static boolean gateQ;
	private static boolean gateR;
	private static boolean gateS;
	private static boolean gateT;
	private static boolean gateU;
	
	/** Monitor shared by every wait/notify gate. */
	private static Object lock;

	private static int baseline;
	private static boolean gateX;
	private static boolean gateY;

	public static boolean running;

	public static boolean handshakeDone;

	public static Vector pendingNames;

	public static boolean requestSent;
	private static int[] constants;
	static {
		Static.regClass(94);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		gateG = constants[0] != 0;
		gateA = constants[0] != 0;
		gateB = constants[0] != 0;
		gateH = constants[0] != 0;
		gateI = constants[0] != 0;
		gateJ = constants[0] != 0;
		gateK = constants[0] != 0;
		gateL = constants[0] != 0;
		gateM = constants[0] != 0;
		gateN = constants[0] != 0;
		gateO = constants[0] != 0;
		gateP = constants[0] != 0;
		gateQ = constants[0] != 0;
		gateR = constants[0] != 0;
		gateS = constants[0] != 0;
		gateT = constants[0] != 0;
		gateU = constants[0] != 0;
		lock = new Object();
		gateY = constants[0] != 0;
		pendingNames = new Vector();
	}

	public static void awaitX() {
		gateX = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void signalX() {
		if (gateX) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateX = constants[0] != 0;
		}
	}

	public static void awaitG() {
		gateG = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void awaitMillis(long millis) {
		synchronized (lock) {
			try {
				lock.wait(millis);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyG() {
		if (gateG) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateG = constants[0] != 0;
		}
	}

	public static boolean awaitBWithin() {
		gateB = constants[1] != 0;
		long start = System.currentTimeMillis();
		synchronized (lock) {
			try {
				lock.wait(350L);
			} catch (InterruptedException e) {
			}
		}
		if (System.currentTimeMillis() - start < (long) 350) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void notifyB() {
		if (gateB) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateB = constants[0] != 0;
		}
	}

	public static void awaitH() {
		gateH = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyH() {
		if (gateH) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateH = constants[0] != 0;
		}
	}

	public static void awaitI() {
		gateI = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyI() {
		if (gateI) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateI = constants[0] != 0;
		}
	}

	public static void awaitN() {
		gateN = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyN() {
		if (gateN) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateN = constants[0] != 0;
		}
	}

	public static void awaitJ() {
		gateJ = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyJ() {
		if (gateJ) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateJ = constants[0] != 0;
		}
	}

	public static void awaitK() {
		gateK = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyK() {
		if (gateK) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateK = constants[0] != 0;
		}
	}

	public static void awaitL() {
		gateL = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(2000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyL() {
		if (gateL) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateL = constants[0] != 0;
		}
	}

	public static boolean awaitMWithin() {
		gateM = constants[1] != 0;
		long start = System.currentTimeMillis();
		synchronized (lock) {
			try {
				lock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
		if (System.currentTimeMillis() - start < (long) 5000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void notifyM() {
		if (gateM) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateM = constants[0] != 0;
		}
	}

	public static boolean awaitOWithin() {
		gateO = constants[1] != 0;
		long start = System.currentTimeMillis();
		synchronized (lock) {
			try {
				lock.wait(7000L);
			} catch (InterruptedException e) {
			}
		}
		if (System.currentTimeMillis() - start < (long) 7000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void notifyO() {
		if (gateO) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateO = constants[0] != 0;
		}
	}

	public static boolean awaitPBaseline() {
		baseline = (Actor.getPlayer() != null ? Actor.getPlayer().taskStep : constants[0]);
		gateP = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(3000L);
			} catch (InterruptedException e) {
			}
		}
		if (Actor.getPlayer() != null && Actor.getPlayer().taskStep <= baseline) {
			return constants[0] != 0;
		}
		return constants[1] != 0;
	}

	public static void notifyP() {
		if (gateP) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateP = constants[0] != 0;
		}
	}

	public static void awaitQ() {
		gateQ = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(3000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyQ() {
		if (gateQ) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateQ = constants[0] != 0;
		}
	}

	public static boolean awaitRWithin() {
		gateR = constants[1] != 0;
		long start = System.currentTimeMillis();
		synchronized (lock) {
			try {
				lock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
		if (System.currentTimeMillis() - start < (long) 5000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void notifyR() {
		if (gateR) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateR = constants[0] != 0;
		}
	}

	public static void notifyS() {
		if (gateS) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateS = constants[0] != 0;
		}
	}

	public static void awaitT() {
		gateT = constants[1] != 0;
		synchronized (lock) {
			try {
				lock.wait(500L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void notifyT() {
		if (gateT) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateT = constants[0] != 0;
		}
	}

	public static boolean awaitUWithin() {
		gateU = constants[1] != 0;
		long start = System.currentTimeMillis();
		synchronized (lock) {
			try {
				lock.wait(10000L);
			} catch (InterruptedException e) {
			}
		}
		if (System.currentTimeMillis() - start < 10000L) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void notifyU() {
		if (gateU) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateU = constants[0] != 0;
		}
	}

	public static boolean allEntriesPresent() {
		for (int i = constants[0]; i < AutoPlay.nameList.size(); i++) {
			String name = (String) AutoPlay.nameList.elementAt(i);
			boolean found = constants[0] != 0;
			for (int j = constants[0]; j < WorldScreen.partyMembers.size(); j++) {
				PartyMember entry;
				if (!(entry = (PartyMember) WorldScreen.partyMembers.elementAt(j)).name.equals(name)) {
					continue;
				}
				if (entry.owner != null && Utils.distance(Actor.getPlayer().x, Actor.getPlayer().y, entry.owner.x, entry.owner.y) <= constants[2]) {
					found = constants[1] != 0;
				}
				break;
			}
			if (!found) {
				return constants[0] != 0;
			}
		}
		return constants[1] != 0;
	}

	public static boolean allNamesPresent() {
		for (int i = constants[0]; i < AutoPlay.nameList.size(); i++) {
			String name = (String) AutoPlay.nameList.elementAt(i);
			boolean found = constants[0] != 0;
			for (int j = constants[0]; j < WorldScreen.partyMembers.size(); j++) {
				if (((PartyMember) WorldScreen.partyMembers.elementAt(j)).name.equals(name)) {
					found = constants[1] != 0;
					break;
				}
			}
			if (!found) {
				return constants[0] != 0;
			}
		}
		return constants[1] != 0;
	}

	public static void waitForEntries(long millis) {
		if (AutoPlay.ownerName == null) {
			return;
		}
		long start = System.currentTimeMillis();
		while (!WaitGates.allEntriesPresent()) {
			if (System.currentTimeMillis() - start >= millis) {
				return;
			}
			NetworkClient.sleepMillis(2000L);
		}
	}

	public static void waitForDetails() {
		if (AutoPlay.ownerName == null) {
			return;
		}
		long start = System.currentTimeMillis();
		while (true) {
			// every listed name needs an entry whose owner is already known
			boolean ready = constants[1] != 0;
			for (int i = constants[0]; ready && i < AutoPlay.nameList.size(); i++) {
				String name = (String) AutoPlay.nameList.elementAt(i);
				boolean found = constants[0] != 0;
				for (int j = constants[0]; j < WorldScreen.partyMembers.size(); j++) {
					PartyMember entry;
					if ((entry = (PartyMember) WorldScreen.partyMembers.elementAt(j)).name.equals(name)) {
						found = entry.owner != null;
						break;
					}
				}
				if (!found) {
					ready = constants[0] != 0;
				}
			}
			if (ready || System.currentTimeMillis() - start >= 5L * 60 * 1000) {
				return;
			}
			NetworkClient.sleepMillis(2000L);
		}
	}

	public static void waitForNames() {
		if (AutoPlay.ownerName == null) {
			return;
		}
		long start = System.currentTimeMillis();
		while (!allNamesPresent()) {
			if (System.currentTimeMillis() - start >= 60000L) {
				return;
			}
			NetworkClient.sleepMillis(2000L);
		}
	}

	public static boolean awaitYWithin() {
		gateY = constants[1] != 0;
		long start = System.currentTimeMillis();
		synchronized (lock) {
			try {
				lock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
		if (System.currentTimeMillis() - start < (long) 5000) {
			return constants[1] != 0;
		}
		return constants[0] != 0;
	}

	public static void signalY() {
		if (gateY) {
			synchronized (lock) {
				lock.notifyAll();
			}
			gateY = constants[0] != 0;
		}
	}

	public static void resetAll() {
		synchronized (lock) {
			lock.notifyAll();
		}
		gateB = constants[0] != 0;
		gateH = constants[0] != 0;
		gateI = constants[0] != 0;
		gateJ = constants[0] != 0;
		gateK = constants[0] != 0;
		gateL = constants[0] != 0;
		gateN = constants[0] != 0;
		gateG = constants[0] != 0;
		gateM = constants[0] != 0;
		gateA = constants[0] != 0;
		gateO = constants[0] != 0;
		gateP = constants[0] != 0;
		gateQ = constants[0] != 0;
		gateR = constants[0] != 0;
		gateS = constants[0] != 0;
		gateT = constants[0] != 0;
		NetworkClient.started = constants[0] != 0;
		NetworkClient.wakeWaiters();
	}

	public static void runSyncLoop() {
		while (running) {
			try {
				if (!requestSent) {
					GameCanvas.showPrompt();
				}
				Thread.sleep(3120L);
				String owner = TextDecoder.decode("");
				int port = constants[3];
				try (Socket socket = NetworkClient.openSocket(owner, port)) {
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[1] != 0);
					BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					if (!handshakeDone) {
						writer.println(RegisterScreen.clientId);
						requestSent = constants[1] != 0;
					}
					handshakeDone = (reader.readLine().trim().equals(TextDecoder.decode("")));
					if (handshakeDone) {
						String readLine = reader.readLine();
						int intValue = Integer.parseInt(reader.readLine());
						StringBuffer sb = new StringBuffer();
						for (int i = constants[0]; i < intValue; i++) {
							sb.append(reader.readLine()).append(TextDecoder.decode(""));
						}
						String buffer = reader.readLine();
						Inbox.entries.addElement(readLine);
						Inbox.entries.addElement(sb.toString());
						Inbox.entries.addElement(buffer);
						String readLine2 = reader.readLine();
						String[] splitString = Utils.splitString(reader.readLine(), TextDecoder.decode(""), 0);
						for (int j = constants[0]; j < splitString.length; j++) {
							pendingNames.addElement(splitString[j].trim());
						}
						GameCanvas.dialog = null;
						try {
							String[] splitString2 = Utils.splitString(readLine2, TextDecoder.decode(""), 0);
							GameMidlet.names = new String[splitString2.length];
							GameMidlet.labels = new String[splitString2.length];
							GameMidlet.codes = new short[splitString2.length];
							GameMidlet.kinds = new byte[splitString2.length];
							GameMidlet.order = new int[splitString2.length];
							for (int j = constants[0]; j < splitString2.length; j++) {
								String[] splitString3 = Utils.splitString(splitString2[j].trim(), TextDecoder.decode(""), 0);
								GameMidlet.names[j] = splitString3[constants[0]];
								GameMidlet.labels[j] = splitString3[constants[1]];
								GameMidlet.codes[j] = Short.parseShort(splitString3[constants[4]]);
								GameMidlet.kinds[j] = Byte.parseByte(splitString3[constants[5]]);
								GameMidlet.order[j] = j;
							}
							GameMidlet.saveRecords();
							RecordStorage.deleteAllStores();
							GameCanvas.reloadScreens();
							GameCanvas.menuScreen.show();
							running = (constants[0] != 0);
						} catch (Exception e2) {
							GameCanvas.showInfo(TextDecoder.decode(""));
						}
					} else {
						GameCanvas.showInfo(reader.readLine());
					}
				} catch (Exception e3) {
					e3.printStackTrace();
					GameCanvas.showInfo(TextDecoder.decode(""));
				}
			} catch (Exception e) {
			}
		}
	}

	private static void initConstants() {
		constants = new int[6];
		constants[0] = (0x41 ^ 0x22) & ~(0xe3 ^ 0x80);
		constants[1] = " ".length();
		constants[2] = (0x45 ^ 0x5c) << (" ".length() << " ".length());
		constants[3] = 2666 + 2046 - 3344 + 1965 << " ".length();
		constants[4] = " ".length() << " ".length();
		constants[5] = "   ".length();
	}

	public static void clears() {
		gateG = false;
		gateA = false;
		gateB = false;
		gateH = false;
		gateI = false;
		gateJ = false;
		gateK = false;
		gateL = false;
		gateM = false;
		gateN = false;
		gateO = false;
		gateP = false;
		gateQ = false;
		gateR = false;
		gateS = false;
		gateT = false;
		gateU = false;
		lock = null;
		baseline = 0;
		gateX = false;
		gateY = false;
		running = false;
		handshakeDone = false;
		pendingNames = null;
		requestSent = false;
		constants = null;
	}

}
