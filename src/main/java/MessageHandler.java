import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Base class for message handlers. Also runs the loop that polls the server
 * until the item table has been received.
 */
public abstract class MessageHandler {

/**
 * These queues and flags are static, so every handler instance shares one copy.
 */
public static ElementList pendingQueue;
public static ElementList outbox;
public static ElementList inbox;
public static ElementList eventQueue;
public static boolean running;
public static boolean authenticated;
public static ElementList serverLines;
public static boolean helloSent;
private static int[] constants;

static {
	// Runs once at class initialization, before any access to these static fields or any subclass
	// constructor.
	Static.regClass(30);
	cinitclone();
}

public static void cinitclone() {
	pendingQueue = new ElementList();
	outbox = new ElementList();
	inbox = new ElementList();
	eventQueue = new ElementList();
	serverLines = new ElementList();
}

public MessageHandler() {
}
}
