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
 * Base class for message handlers. Also runs the loop that polls the server
 * until the item table has been received.
 */
public abstract class MessageHandler {

/**
 * These queues and flags are static, so every handler instance shares one copy.
 */
public static Vector pendingQueue;
public static Vector outbox;
public static Vector inbox;
public static Vector eventQueue;
public static boolean running;
public static boolean authenticated;
public static Vector serverLines;
public static boolean helloSent;
private static int[] constants;

static {
	// Runs once at class initialization, before any access to these static fields or any subclass
	// constructor.
	Static.regClass(30);
	cinitclone();
}

public static void cinitclone() {
	pendingQueue = new Vector();
	outbox = new Vector();
	inbox = new Vector();
	eventQueue = new Vector();
	serverLines = new Vector();
}

public MessageHandler() {
}
}
