/*
 * Bootstraps a MIDlet game client and links it to a remote server. Static setup fills an integer
 * table that the other methods index for lengths, flags, byte values and the port. The constructor
 * wires the canvas, network listener and start screen, and startApp shows that canvas. pollServer
 * runs a socket loop that sends a client id, waits for acceptance, then reads an inbox entry, a
 * message list and a record list into shared static fields; saveRecords serializes those parallel
 * record arrays into a record store. Texts such as the host, store name, charset names and
 * messages are rebuilt at run time through TextDecoder.decode, so buildConstantTable must run
 * before any of them.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.io.HttpConnection;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps its state in static fields so that screens and the polling loop can reach it without a
 * reference; instance is the link to the running MIDlet.
 */
public class GameMidlet extends MIDlet {
    /**
     * mode, limit and state get their starting values from the constant table in cinitclone and
     * are not read anywhere in this class.
     */
    public static byte mode;
    public static int limit;
    public static String text;
    /**
     * Set by the constructor. openUrl calls platformRequest through it, so openUrl must not run
     * before the MIDlet is built or after clears().
     */
    public static GameMidlet instance;
    public static byte state;

    // name/label per record
    public static String[] names;
    /**
     * names, labels, codes, kinds and order are parallel arrays indexed by record position.
     * pollServer allocates all five with the same length and saveRecords walks them by
     * names.length, so they must stay the same length.
     */
    public static String[] labels;

    // per-record short code / kind
    public static short[] codes;
    public static byte[] kinds;
    /**
     * Holds each record's position in the server list: pollServer stores index i at slot i, and
     * saveRecords writes it as an int.
     */
    public static int[] order;

    /**
     * Keeps pollServer looping; pollServer clears it only after a record list has parsed and been
     * saved, so any failure leaves it set and causes another attempt.
     */
    public static boolean polling;
    /**
     * True once the server's first reply matches the expected token. It survives across loop
     * passes, so a later pass does not send the client id again.
     */
    public static boolean accepted;

    /**
     * Receives the trimmed entries from the message line of an accepted reply; created in
     * cinitclone and set to null by clears().
     */
    public static Vector pendingMessages;
    /**
     * Set after the client id has been written; until then each poll pass shows the prompt first.
     */
    public static boolean sentHello;

    /**
     * Filled by buildConstantTable and read at fixed indices by every other method, so after
     * clears() those methods throw NullPointerException until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Runs at class load before cinitclone, so the table exists before any field, the
        // constructor or a static method reads it.
        Static.regClass(61);
        cinitclone();
    }

    /**
     * Order matters: buildConstantTable must run first because each following assignment reads the
     * table. constants[2] evaluates to 0, so state starts at zero. It can rebuild the table after
     * clears(), but it does not restore instance, the record arrays or the flags.
     */
    public static void cinitclone() {
        buildConstantTable();
        mode = (byte) constants[0];
        limit = constants[1];
        text = "";
        state = (byte) constants[2];
        pendingMessages = new Vector();
    }

    public GameMidlet() {
        // MainCanvas.instance must exist before startApp, which passes it to Display.setCurrent.
        MainCanvas.instance = new MainCanvas();
        // Attaches the listener before any screen can start network work, so responses always have
        // a receiver.
        NetClient.getInstance().setListener(NetListener.getInstance());

        // Assigned before the game thread starts, so static callers such as openUrl find a
        // non-null MIDlet.
        instance = this;

        GameCanvas app = new GameCanvas();
        app.startThread();

        // Resets the shared tick to zero (constants[2]) before the first screen is installed.
        Screen.tick = constants[2];

        GameCanvas.currentScreen = new StartScreen();
    }

    @Override
    protected void destroyApp(boolean unconditional) {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void startApp() {
        // Runs each time the MIDlet starts or resumes; it only re-shows the canvas built in the
        // constructor.
        Display.getDisplay(this).setCurrent(MainCanvas.instance);
    }

    public final void exitGame() {
        // constants[2] evaluates to 0, so this stores false in GameCanvas.running before the
        // MIDlet reports itself destroyed.
        GameCanvas.running = (constants[2] != 0);

        System.gc();
        notifyDestroyed();
    }

    /**
     * Does nothing for an empty string; a null url throws NullPointerException from equals, and
     * that is not caught. Otherwise it hands the URL to the platform and ends the MIDlet at once.
     * If the request throws, the exception is printed and notifyDestroyed is skipped, so the
     * MIDlet keeps running.
     */
    public static void openUrl(String url) {
        if (!url.equals("")) {
            try {
                instance.platformRequest(url);
                instance.notifyDestroyed();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads a resource as text: the path is appended to a decoded prefix, read fully with
     * Utils.readAll and turned into a String with a charset name rebuilt from the table. Any
     * failure, including an unknown charset name, gives an empty string rather than null.
     */
    public static String readResource(String path) {
        String content = "";
        // String's Class only supplies getResourceAsStream here; the decoded prefix decides how
        // the name is resolved.
        Class clazz = "".getClass();

        byte[] prefix = new byte[constants[3]];
        prefix[constants[2]] = (byte) constants[2];
        prefix[constants[0]] = (byte) constants[4];
        // getResourceAsStream returns null when nothing matches; whatever then throws is caught
        // and the method returns an empty string.
        java.io.InputStream in = clazz.getResourceAsStream(TextDecoder.decode(prefix) + path);
        try {
            byte[] data = Utils.readAll(in);

            byte[] encoding = new byte[constants[5]];
            encoding[constants[2]] = (byte) constants[2];
            encoding[constants[0]] = (byte) constants[6];
            encoding[constants[3]] = (byte) constants[2];
            encoding[constants[7]] = (byte) constants[8];
            encoding[constants[9]] = (byte) constants[2];
            encoding[constants[10]] = (byte) constants[11];
            encoding[constants[12]] = (byte) constants[2];
            encoding[constants[13]] = (byte) constants[14];
            encoding[constants[15]] = (byte) constants[2];
            encoding[constants[16]] = (byte) constants[17];
            content = new String(data, TextDecoder.decode(encoding));
        } catch (Exception ex) {
            content = "";
        } finally {
            // in may be null here when the resource was missing; the NullPointerException from
            // close is swallowed so the content is still returned.
            try {
                in.close();
            } catch (Exception ex) {
            }
        }

        return content;
    }

    /**
     * Serializes the record arrays as a count byte followed, per record, by name and label in
     * modified UTF-8, a short code, a byte kind and an int order. For two records the stream is
     * count, name0, label0, code0, kind0, order0, name1, label1, and so on. A null array or a
     * shorter parallel array throws inside the try and is printed, leaving the store unwritten.
     */
    public static void saveRecords() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);

        try {
            // writeByte keeps only the low eight bits, so the stored count equals names.length
            // only for 0 to 255 records; 256 records would store 0.
            out.writeByte((byte) names.length);
            // constants[2] is 0, so writing starts with the first record.
            for (int i = constants[2]; i < names.length; i++) {
                // writeUTF throws for a null string, which aborts the whole save through the catch
                // below.
                out.writeUTF(names[i]);
                out.writeUTF(labels[i]);

                out.writeShort(codes[i]);
                out.writeByte(kinds[i]);
                out.writeInt(order[i]);
            }
            byte[] storeName = new byte[constants[18]];
            storeName[constants[2]] = (byte) constants[2];
            storeName[constants[0]] = (byte) constants[19];
            storeName[constants[3]] = (byte) constants[2];
            storeName[constants[7]] = (byte) constants[20];
            storeName[constants[9]] = (byte) constants[2];
            storeName[constants[10]] = (byte) constants[21];
            storeName[constants[12]] = (byte) constants[2];
            storeName[constants[13]] = (byte) constants[22];
            storeName[constants[15]] = (byte) constants[2];
            storeName[constants[16]] = (byte) constants[23];
            storeName[constants[5]] = (byte) constants[2];
            storeName[constants[24]] = (byte) constants[25];
            // AccountScreen.loadSavedServer only runs when the save did not throw. Failures are printed and
            // swallowed.
            RecordStorage.saveRecord(TextDecoder.decode(storeName), baos.toByteArray());
            // Closing here does not change what was stored, because toByteArray already returned a
            // separate array.
            out.close();
            AccountScreen.loadSavedServer();
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads the body at url as a string and returns null on any failure, so callers must test
     * for null rather than for an empty string.
     */
    private static String fetchUrl(String url) {
        String result = "";
        HttpConnection connection = null;
        InputStream stream = null;
        try {
            // A response code other than the one in constants[26] raises IOException carrying the
            // server's message, and the catch turns it into a null result.
            if ((connection = (HttpConnection) Connector.open(url)).getResponseCode() != constants[26]) {
                throw new IOException(connection.getResponseMessage());
            }
            stream = connection.openInputStream();
            byte[] encoding = new byte[constants[5]];
            encoding[constants[2]] = (byte) constants[2];
            encoding[constants[0]] = (byte) constants[27];
            encoding[constants[3]] = (byte) constants[2];
            encoding[constants[7]] = (byte) constants[28];
            encoding[constants[9]] = (byte) constants[2];
            encoding[constants[10]] = (byte) constants[29];
            encoding[constants[12]] = (byte) constants[2];
            encoding[constants[13]] = (byte) constants[14];
            encoding[constants[15]] = (byte) constants[2];
            encoding[constants[16]] = (byte) constants[17];
            new InputStreamReader(stream, TextDecoder.decode(encoding));
            int read;
            // constants[30] evaluates to -1, the value read() returns at end of stream. Each byte
            // becomes one char, so bytes 0x41 and 0x42 give "AB", and a character sent as several
            // bytes becomes several chars.
            while ((read = stream.read()) != constants[30]) {
                result = new StringBuilder(String.valueOf(result)).append((char) read).toString();
            }
            return result;
        } catch (Exception ex) {
            result = null;
        } finally {
            // stream or connection may still be null if opening failed; the NullPointerException
            // from close is swallowed.
            try {
                stream.close();
            } catch (Exception ex) {
            }
            try {
                connection.close();
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * Polls the server until it accepts the handshake and sends the record list.
     */
    public static void pollServer() {
        // Each pass opens a fresh socket, so a dropped connection costs only that pass. The loop
        // ends when polling becomes false, which this method does after a successful load.
        while (polling) {
            try {
                // The prompt is shown on every pass until the client id has been sent once.
                if (!sentHello) {
                    GameCanvas.showPrompt();
                }
                // The delay comes before every attempt, the first included, so a failing server is
                // retried about every 3.1 seconds plus connection time. InterruptedException from
                // sleep, or anything thrown by showPrompt, reaches the outer catch, which ignores
                // it, and the loop continues.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[31]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[0]] = (byte) constants[32];
                hostBytes[constants[3]] = (byte) constants[2];
                hostBytes[constants[7]] = (byte) constants[33];
                hostBytes[constants[9]] = (byte) constants[2];
                hostBytes[constants[10]] = (byte) constants[34];
                hostBytes[constants[12]] = (byte) constants[2];
                hostBytes[constants[13]] = (byte) constants[35];
                hostBytes[constants[15]] = (byte) constants[2];
                hostBytes[constants[16]] = (byte) constants[36];
                hostBytes[constants[5]] = (byte) constants[2];
                hostBytes[constants[24]] = (byte) constants[37];
                hostBytes[constants[18]] = (byte) constants[2];
                hostBytes[constants[38]] = (byte) constants[39];
                hostBytes[constants[40]] = (byte) constants[2];
                hostBytes[constants[41]] = (byte) constants[35];
                hostBytes[constants[42]] = (byte) constants[2];
                hostBytes[constants[43]] = (byte) constants[39];
                hostBytes[constants[44]] = (byte) constants[2];
                hostBytes[constants[45]] = (byte) constants[17];
                hostBytes[constants[46]] = (byte) constants[2];
                hostBytes[constants[47]] = (byte) constants[48];
                hostBytes[constants[49]] = (byte) constants[2];
                hostBytes[constants[50]] = (byte) constants[35];
                hostBytes[constants[51]] = (byte) constants[2];
                hostBytes[constants[52]] = (byte) constants[33];
                hostBytes[constants[53]] = (byte) constants[2];
                hostBytes[constants[54]] = (byte) constants[34];
                hostBytes[constants[55]] = (byte) constants[2];
                hostBytes[constants[56]] = (byte) constants[32];
                // Host and port come from the constant table; the host text is rebuilt on every
                // pass.
                String host = TextDecoder.decode(hostBytes);
                int port = constants[57];
                // try-with-resources closes the socket however the exchange ends, including every
                // early exit into the catch below.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[0] is 1, so autoflush is on and println sends the client id at
                    // once instead of leaving it in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The id is sent only until acceptance; once accepted is true, later passes
                    // just read the server's lines.
                    if (!accepted) {
                        writer.println(RegisterScreen.clientId);
                        sentHello = constants[0] != 0;
                    }
                    // readLine returns null if the server closes first; trim then throws and the
                    // catch below shows the failure text.
                    String reply = reader.readLine();
                    String status = reply.trim();
                    byte[] okBytes = new byte[constants[3]];
                    okBytes[constants[2]] = (byte) constants[2];
                    okBytes[constants[0]] = (byte) constants[32];
                    // The trimmed first line is compared with a short token decoded from the
                    // table, and the result stays in accepted for later passes.
                    accepted = status.equals(TextDecoder.decode(okBytes));
                    if (accepted) {
                        // An accepted reply continues with a title line, a line giving the body
                        // line count, that many body lines, a footer line, a record line and a
                        // message line, read strictly in this order.
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException here, outside the inner
                        // try, so the generic failure text is shown and the loop retries.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Every body line gets the decoded separator after it, the last line
                        // included: with a count of 2 and lines a and b the body is a, separator,
                        // b, separator. A count of 0 gives an empty body.
                        for (int line = constants[2]; line < lineCount; line++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] separator = new byte[constants[3]];
                            separator[constants[2]] = (byte) constants[2];
                            separator[constants[0]] = (byte) constants[5];
                            appended.append(TextDecoder.decode(separator));
                        }
                        String footer = reader.readLine();
                        // Each accepted reply adds three consecutive inbox entries in title, body,
                        // footer order.
                        Inbox.entries.addElement(title);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        String recordLine = reader.readLine();
                        String messageLine = reader.readLine();
                        byte[] listSeparator = new byte[constants[3]];
                        listSeparator[constants[2]] = (byte) constants[2];
                        listSeparator[constants[0]] = (byte) constants[58];
                        // Messages and records are split on the same separator, decoded from
                        // constants[58]. Messages are trimmed and queued even if the record line
                        // below fails to parse.
                        String[] messages = Utils.splitString(messageLine, TextDecoder.decode(listSeparator), 0);
                        for (int index = constants[2]; index < messages.length; index++) {
                            pendingMessages.addElement(messages[index].trim());
                        }
                        // Clears any open dialog before parsing, so a parse error can show its own
                        // message.
                        GameCanvas.dialog = null;
                        try {
                            byte[] recordSeparator = new byte[constants[3]];
                            recordSeparator[constants[2]] = (byte) constants[2];
                            recordSeparator[constants[0]] = (byte) constants[58];
                            String[] records = Utils.splitString(recordLine, TextDecoder.decode(recordSeparator), 0);
                            // All five arrays are replaced before parsing starts, so a failure
                            // part-way leaves new arrays whose later slots are still null or zero.
                            names = new String[records.length];
                            labels = new String[records.length];
                            codes = new short[records.length];
                            kinds = new byte[records.length];
                            order = new int[records.length];
                            for (int index = constants[2]; index < records.length; index++) {
                                String record = records[index].trim();
                                byte[] fieldSeparator = new byte[constants[3]];
                                fieldSeparator[constants[2]] = (byte) constants[2];
                                fieldSeparator[constants[0]] = (byte) constants[59];
                                // Each record needs at least four fields split on the decoded
                                // field separator: name, label, a short code and a byte kind. A
                                // record split into n, l, 12, 3 stores code 12 and kind 3; fewer
                                // fields, or a value outside the short or byte range, throws into
                                // the parse-error branch.
                                String[] fields = Utils.splitString(record, TextDecoder.decode(fieldSeparator), 0);
                                names[index] = fields[constants[2]];
                                labels[index] = fields[constants[0]];
                                codes[index] = Short.parseShort(fields[constants[3]]);
                                kinds[index] = Byte.parseByte(fields[constants[7]]);
                                // order always gets the record's position in the list, never a
                                // value sent by the server.
                                order[index] = index;
                            }
                            // Save, store cleanup, screen reload and menu display happen only
                            // after every record has parsed. polling is cleared last, so an
                            // exception from any of these steps leaves the loop running.
                            saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            polling = constants[2] != 0;
                        } catch (Exception parseError) {
                            // Shows a decoded error text. polling stays set, and because accepted
                            // is already true, the next pass does not send the id again.
                            byte[] errorBytes = new byte[constants[33]];
                            errorBytes[constants[2]] = (byte) constants[2];
                            errorBytes[constants[0]] = (byte) constants[60];
                            errorBytes[constants[3]] = (byte) constants[31];
                            errorBytes[constants[7]] = (byte) constants[61];
                            errorBytes[constants[9]] = (byte) constants[2];
                            errorBytes[constants[10]] = (byte) constants[22];
                            errorBytes[constants[12]] = (byte) constants[2];
                            errorBytes[constants[13]] = (byte) constants[62];
                            errorBytes[constants[15]] = (byte) constants[2];
                            errorBytes[constants[16]] = (byte) constants[21];
                            errorBytes[constants[5]] = (byte) constants[2];
                            errorBytes[constants[24]] = (byte) constants[63];
                            errorBytes[constants[18]] = (byte) constants[2];
                            errorBytes[constants[38]] = (byte) constants[64];
                            errorBytes[constants[40]] = (byte) constants[2];
                            errorBytes[constants[41]] = (byte) constants[65];
                            errorBytes[constants[42]] = (byte) constants[2];
                            errorBytes[constants[43]] = (byte) constants[62];
                            errorBytes[constants[44]] = (byte) constants[2];
                            errorBytes[constants[45]] = (byte) constants[65];
                            errorBytes[constants[46]] = (byte) constants[2];
                            errorBytes[constants[47]] = (byte) constants[64];
                            errorBytes[constants[49]] = (byte) constants[2];
                            errorBytes[constants[50]] = (byte) constants[23];
                            errorBytes[constants[51]] = (byte) constants[2];
                            errorBytes[constants[52]] = (byte) constants[66];
                            errorBytes[constants[53]] = (byte) constants[2];
                            errorBytes[constants[54]] = (byte) constants[62];
                            errorBytes[constants[55]] = (byte) constants[2];
                            errorBytes[constants[56]] = (byte) constants[67];
                            errorBytes[constants[31]] = (byte) constants[2];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[62]] = (byte) constants[2];
                            errorBytes[constants[70]] = (byte) constants[71];
                            errorBytes[constants[72]] = (byte) constants[2];
                            errorBytes[constants[73]] = (byte) constants[66];
                            errorBytes[constants[74]] = (byte) constants[2];
                            errorBytes[constants[75]] = (byte) constants[62];
                            errorBytes[constants[76]] = (byte) constants[2];
                            errorBytes[constants[77]] = (byte) constants[67];
                            errorBytes[constants[78]] = (byte) constants[2];
                            errorBytes[constants[79]] = (byte) constants[80];
                            errorBytes[constants[81]] = (byte) constants[2];
                            errorBytes[constants[82]] = (byte) constants[83];
                            errorBytes[constants[58]] = (byte) constants[2];
                            errorBytes[constants[14]] = (byte) constants[84];
                            errorBytes[constants[35]] = (byte) constants[2];
                            errorBytes[constants[4]] = (byte) constants[80];
                            errorBytes[constants[85]] = (byte) constants[2];
                            errorBytes[constants[32]] = (byte) constants[83];
                            GameCanvas.showMessage(TextDecoder.decode(errorBytes));
                        }
                    } else {
                        // On refusal the server's next line is shown as sent; accepted is false,
                        // so the next pass sends the id again.
                        GameCanvas.showMessage(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Any I/O or format failure in the exchange is printed and a decoded failure
                    // text is shown; the loop then goes on to the next pass.
                    ex.printStackTrace();
                    byte[] failBytes = new byte[constants[17]];
                    failBytes[constants[2]] = (byte) constants[2];
                    failBytes[constants[0]] = (byte) constants[86];
                    failBytes[constants[3]] = (byte) constants[2];
                    failBytes[constants[7]] = (byte) constants[66];
                    failBytes[constants[9]] = (byte) constants[2];
                    failBytes[constants[10]] = (byte) constants[87];
                    failBytes[constants[12]] = (byte) constants[2];
                    failBytes[constants[13]] = (byte) constants[23];
                    failBytes[constants[15]] = (byte) constants[2];
                    failBytes[constants[16]] = (byte) constants[88];
                    failBytes[constants[5]] = (byte) constants[2];
                    failBytes[constants[24]] = (byte) constants[62];
                    failBytes[constants[18]] = (byte) constants[2];
                    failBytes[constants[38]] = (byte) constants[28];
                    failBytes[constants[40]] = (byte) constants[2];
                    failBytes[constants[41]] = (byte) constants[66];
                    failBytes[constants[42]] = (byte) constants[31];
                    failBytes[constants[43]] = (byte) constants[89];
                    failBytes[constants[44]] = (byte) constants[2];
                    failBytes[constants[45]] = (byte) constants[62];
                    failBytes[constants[46]] = (byte) constants[2];
                    failBytes[constants[47]] = (byte) constants[25];
                    failBytes[constants[49]] = (byte) constants[31];
                    failBytes[constants[50]] = (byte) constants[90];
                    failBytes[constants[51]] = (byte) constants[2];
                    failBytes[constants[52]] = (byte) constants[28];
                    failBytes[constants[53]] = (byte) constants[2];
                    failBytes[constants[54]] = (byte) constants[62];
                    failBytes[constants[55]] = (byte) constants[2];
                    failBytes[constants[56]] = (byte) constants[23];
                    failBytes[constants[31]] = (byte) constants[31];
                    failBytes[constants[68]] = (byte) constants[91];
                    failBytes[constants[62]] = (byte) constants[2];
                    failBytes[constants[70]] = (byte) constants[22];
                    failBytes[constants[72]] = (byte) constants[2];
                    failBytes[constants[73]] = (byte) constants[62];
                    failBytes[constants[74]] = (byte) constants[2];
                    failBytes[constants[75]] = (byte) constants[28];
                    failBytes[constants[76]] = (byte) constants[31];
                    failBytes[constants[77]] = (byte) constants[92];
                    failBytes[constants[78]] = (byte) constants[2];
                    failBytes[constants[79]] = (byte) constants[22];
                    failBytes[constants[81]] = (byte) constants[2];
                    failBytes[constants[82]] = (byte) constants[62];
                    failBytes[constants[58]] = (byte) constants[2];
                    failBytes[constants[14]] = (byte) constants[67];
                    failBytes[constants[35]] = (byte) constants[2];
                    failBytes[constants[4]] = (byte) constants[80];
                    failBytes[constants[85]] = (byte) constants[2];
                    failBytes[constants[32]] = (byte) constants[83];
                    failBytes[constants[33]] = (byte) constants[2];
                    failBytes[constants[34]] = (byte) constants[84];
                    failBytes[constants[93]] = (byte) constants[2];
                    failBytes[constants[36]] = (byte) constants[80];
                    failBytes[constants[37]] = (byte) constants[2];
                    failBytes[constants[39]] = (byte) constants[83];
                    GameCanvas.showMessage(TextDecoder.decode(failBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 94-entry table from string lengths, XORs and shifts, all evaluated at run time.
     * Worked values: constants[0] is " ".length(), 1; constants[3] is 1 << 1, 2; constants[9] is 1
     * << (1 << 1), 4; constants[2] is (3 << 2) & ~(3 << 2), that is 12 & ~12, 0. Other methods
     * read fixed indices, so reordering or shrinking the table changes lengths, flags and decoded
     * texts across the class.
     */
    private static void buildConstantTable() {
        constants = new int[94];
        constants[0] = " ".length();
        constants[1] = 1046 + 113 - -2235 + 217 << (" ".length() << " ".length());
        constants[2] = "   ".length() << (" ".length() << " ".length())
                & ~("   ".length() << (" ".length() << " ".length()));
        constants[3] = " ".length() << " ".length();
        constants[4] = 0x54 ^ 0x7b;
        constants[5] = (0x75 ^ 0x70) << " ".length();
        constants[6] = 0x39 ^ 0x6c;
        constants[7] = "   ".length();
        constants[8] = (0xd5 ^ 0xc0) << (" ".length() << " ".length());
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = 0xa9 ^ 0xac;
        constants[11] = (0x86 ^ 0xa5) << " ".length();
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x25 ^ 0x22;
        constants[14] = 0xa4 ^ 0x89;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x3a ^ 0x33;
        constants[17] = (0x60 ^ 0x67) << "   ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = (0x88 ^ 0xaf) << " ".length();
        constants[20] = (0xb7 ^ 0x92) << " ".length();
        constants[21] = (0xa2 ^ 0xb9) << (" ".length() << " ".length());
        constants[22] = 0xf8 ^ 0x91;
        constants[23] = (0x16 ^ 0x21) << " ".length();
        constants[24] = 0x1e ^ 0x15;
        constants[25] = 0x2a ^ 0x41;
        constants[26] = (0x6f ^ 0x76) << "   ".length();
        constants[27] = 0x56 ^ 0x23;
        constants[28] = (0x86 ^ 0x9b) << (" ".length() << " ".length());
        constants[29] = (0x97 ^ 0xa4) << " ".length();
        // Evaluates to -1, the end-of-stream value fetchUrl compares against.
        constants[30] = -" ".length();
        constants[31] = (0xaa ^ 0xa5) << " ".length();
        constants[32] = 0xb8 ^ 0x89;
        constants[33] = (0xaa ^ 0xb3) << " ".length();
        constants[34] = 0x1e ^ 0x2d;
        constants[35] = (0xd7 ^ 0xc0) << " ".length();
        constants[36] = 0x32 ^ 7;
        constants[37] = (0x2a ^ 0x31) << " ".length();
        constants[38] = 0xaf ^ 0xa2;
        constants[39] = 0xf4 ^ 0xc3;
        constants[40] = (0x9f ^ 0x98) << " ".length();
        constants[41] = 0xb6 ^ 0xb9;
        constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[43] = 0xba ^ 0xab;
        constants[44] = (0x5f ^ 0x56) << " ".length();
        constants[45] = 0x53 ^ 0x40;
        constants[46] = (0x36 ^ 0x33) << (" ".length() << " ".length());
        constants[47] = 0xa6 ^ 0xb3;
        constants[48] = 0x8d ^ 0xb4;
        constants[49] = (0x5b ^ 0x50) << " ".length();
        constants[50] = 0xa9 ^ 0xbe;
        constants[51] = "   ".length() << "   ".length();
        constants[52] = 0x6f ^ 0x76;
        constants[53] = (0xa8 ^ 0xa5) << " ".length();
        constants[54] = 0x8f ^ 0x94;
        constants[55] = (0xab ^ 0xac) << (" ".length() << " ".length());
        constants[56] = 0x52 ^ 0x4f;
        // Supplies the socket port that pollServer connects to.
        constants[57] = 2443 + 3094 - 4210 + 2006 << " ".length();
        constants[58] = (0xa1 ^ 0xaa) << (" ".length() << " ".length());
        constants[59] = (0x89 ^ 0x94) << " ".length();
        constants[60] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
        constants[61] = -(0x32 ^ 0x1b);
        constants[62] = " ".length() << (0x44 ^ 0x41);
        constants[63] = 0x63 ^ 0xc;
        constants[64] = 0x11 ^ 0x70;
        constants[65] = (0x7d ^ 0x64) << (" ".length() << " ".length());
        constants[66] = (0x64 ^ 0x69) << "   ".length();
        constants[67] = 0xc7 ^ 0xb4;
        constants[68] = 0x10 ^ 0xf;
        constants[69] = -(0x7a ^ 0x65);
        constants[70] = 0x29 ^ 8;
        constants[71] = 0x64 ^ 7;
        constants[72] = (0xd0 ^ 0xc1) << " ".length();
        constants[73] = 0x58 ^ 0x7b;
        constants[74] = (0x5b ^ 0x52) << (" ".length() << " ".length());
        constants[75] = 0x1f ^ 0x3a;
        constants[76] = (0xd3 ^ 0xc0) << " ".length();
        constants[77] = 0x5c ^ 0x7b;
        constants[78] = (0xc1 ^ 0xc4) << "   ".length();
        constants[79] = 0xb3 ^ 0x9a;
        constants[80] = 0x6a ^ 0xf;
        constants[81] = (0x30 ^ 0x25) << " ".length();
        constants[82] = 0xc ^ 0x27;
        constants[83] = (0x6c ^ 0x55) << " ".length();
        constants[84] = (0x5c ^ 0x67) << " ".length();
        constants[85] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[86] = 0xf2 ^ 0xb9;
        constants[87] = -(0x90 ^ 0x9c);
        constants[88] = 0x37 ^ 0x50;
        constants[89] = -(0x76 ^ 0x4b);
        constants[90] = -(0x62 ^ 0x23);
        constants[91] = -(0x46 ^ 0x69);
        constants[92] = -(0x81 ^ 0xa4);
        constants[93] = (0xbc ^ 0xb1) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field to its default, the constant table and instance included.
     * Afterwards any method that indexes constants or uses instance throws NullPointerException;
     * cinitclone restores the table and pendingMessages, but not instance or the record arrays.
     */
    public static void clears() {
        mode = 0;
        limit = 0;
        text = null;
        instance = null;
        state = 0;
        names = null;
        labels = null;
        codes = null;
        kinds = null;
        order = null;
        polling = false;
        accepted = false;
        pendingMessages = null;
        sentHello = false;
        constants = null;
    }
}
