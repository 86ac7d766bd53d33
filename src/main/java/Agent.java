/*
 * Moves a homing object toward the first actor each frame, and separately runs a blocking network
 * loop that sends a client id and loads server-supplied text and tables. The static initializer
 * registers the class and calls cinitclone, which fills the constants table that every other
 * method indexes, so that table must exist before step or runSession runs. step works only on one
 * instance's position, velocity, heading and phase fields, and removes the instance from
 * WorldScreen.effects on contact. runSession keeps authenticated, helloSent and messages across
 * iterations and pushes decoded replies into Inbox, GameMidlet and GameCanvas. clears resets every
 * static field to null or false.
 */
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
 * Instances are moving objects kept in WorldScreen.effects; the class also holds the static state
 * of the network session, which is shared by all instances.
 */
public final class Agent {
    /**
     * Position, advanced by the current velocity at the start of both step branches.
     */
    private int posX;
    private int posY;
    /**
     * Per-step velocity; in the arc branch velY grows each step like gravity, while in the homing
     * branch both parts are recomputed from the angle to the target.
     */
    private int velX;
    private int velY;
    /**
     * Counts homing steps and wraps back to constants[1] when it reaches
     * cycleLengths[constants[1]].
     */
    private int frameCounter;
    /**
     * Target point, refreshed only in the homing branch; the arc branch aims at whatever was
     * stored last.
     */
    private int targetX;
    private int targetY;
    /**
     * Passed as the second argument to Utils.scaledCos and scaledSin; it grows by constants[3]
     * each homing step and is reset when an arc ends.
     */
    private int heading;
    /**
     * Selects the branch in step: values strictly between 0 and 4 run the arc, anything else runs
     * homing.
     */
    private int phase;

    /**
     * Only the element at constants[1] is read, as the wrap limit for frameCounter.
     */
    private static int[] cycleLengths;

    // Session bookkeeping
    public static boolean running;
    /**
     * Stays true across loop iterations once the server reply matches. While it is true, later
     * connections no longer send RegisterScreen.clientId.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed pieces of each message line from the server; nothing here removes them,
     * and clears sets the field to null.
     */
    public static Vector messages;
    /**
     * While false, each loop iteration shows the prompt before connecting; it is set once the
     * client id has been written.
     */
    public static boolean helloSent;
    /**
     * Numeric table behind every index and value in the class; step, runSession and cinitclone all
     * fail if it is null.
     */
    private static int[] constants;

    static {
        // Registration happens before cinitclone, so it does not depend on the constants table.
        Static.regClass(73);
        // Runs at class load so the constants table, cycleLengths and messages exist before any
        // instance or session code uses them.
        cinitclone();
    }

    /**
     * Rebuilds the class's static tables; it can be called again after clears to restore state
     * before step or runSession runs again.
     */
    public static void cinitclone() {
        // Must come first, because every array size, index and value below is read from constants.
        initConstants();
        int[] _placeholder0 = new int[constants[0]];
        _placeholder0[constants[1]] = constants[2];
        _placeholder0[constants[3]] = constants[4];
        _placeholder0[constants[5]] = constants[6];
        int[] _placeholder1 = new int[constants[0]];
        _placeholder1[constants[1]] = constants[2];
        _placeholder1[constants[3]] = constants[4];
        _placeholder1[constants[5]] = constants[6];
        int[] vanishUnused = new int[constants[0]];
        vanishUnused[constants[1]] = constants[7];
        vanishUnused[constants[3]] = constants[3];
        vanishUnused[constants[5]] = constants[7];
        // The array becomes cycleLengths, whose element at constants[1] bounds frameCounter.
        cycleLengths = vanishUnused;
        // A fresh empty Vector, so messages from an earlier session are dropped.
        messages = new Vector();
    }

    /**
     * Advances one frame; the arc branch returns early, so frameCounter, retargeting and the
     * contact test happen only in the homing branch.
     */
    public final void step() {
        // Exclusive bounds: phase 1, 2 or 3 takes the arc, while 0 or 4 falls through to homing.
        if (phase > 0 && phase < 4) {
            // Position moves by the old velocity before velY is changed; for example posY 10 and
            // velY -3 give posY 7.
            posX += velX;
            posY += velY;
            // Constant downward pull added each arc step.
            velY += constants[5];
            // velX is pulled one constants[3] step per frame toward the band between constants[8]
            // and constants[5], so a large velX takes several frames to settle.
            if (velX < constants[8]) velX += constants[3];
            if (velX > constants[5]) velX -= constants[3];

            // Compared with ==, so the arc ends only on the step where velY equals constants[9]
            // exactly.
            if (velY == constants[9]) {
                // The next phase depends on the current one; both chosen values lie outside the
                // arc range handled above.
                if (phase == constants[5]) {
                    phase = constants[1];
                } else {
                    phase = constants[7];
                }
                // heading is reset first because it is passed to the scaled velocity calls that
                // follow.
                heading = constants[6];
                // The new velocity points at the stored target, which this branch does not
                // refresh.
                velX = Utils.scaledCos(
                        Utils.atan2Degrees(targetX - posX, targetY - posY),
                        heading
                );
                velY = Utils.scaledSin(
                        Utils.atan2Degrees(targetX - posX, targetY - posY),
                        heading
                );
            }
            // Ends the arc frame, so the homing code below does not also run on it.
            return;
        }

        Object placeholder = null; // unused
        // Always follows the actor at index constants[1] of WorldScreen.actors; Vector.elementAt
        // throws if no element exists there.
        Actor b = (Actor) WorldScreen.actors.elementAt(constants[1]);
        targetX = b.x;
        // Aims at the actor's vertical middle: b.y 100 and height 40 give targetY 80.
        targetY = b.y - b.height / 2;

        // Position uses last frame's velocity, so the new aim below takes effect on the next step.
        posX += velX;
        posY += velY;
        // heading grows by constants[3] every homing frame and is then passed to both scaled
        // calls.
        heading += constants[3];
        // The angle from the current position to the target is computed the same way for both
        // parts of the velocity.
        velX = Utils.scaledCos(Utils.atan2Degrees(targetX - posX, targetY - posY), heading);
        velY = Utils.scaledSin(Utils.atan2Degrees(targetX - posX, targetY - posY), heading);

        // Wraps to constants[1] when it reaches the cycle length; the comparison uses ==, so the
        // counter is only reset on exact equality.
        frameCounter += constants[3];
        if (frameCounter == cycleLengths[constants[1]]) {
            frameCounter = constants[1];
        }

        // Strict bounding box of half the actor's width and height around the target point:
        // targetX 50 and width 20 need posX strictly between 40 and 60.
        if (posX < targetX + b.width / 2
                && posX > targetX - b.width / 2
                && posY < targetY + b.height / 2
                && posY > targetY - b.height / 2) {
            // Removes this object from the shared effects Vector; step itself keeps no flag, so
            // the caller must stop stepping it.
            WorldScreen.effects.removeElement(this);
        }
    }

    /**
     * Blocks the calling thread, looping while running is true; each iteration sleeps, connects,
     * exchanges lines and updates shared state. An Exception ends only the current iteration,
     * while any other Throwable leaves the loop through rethrow.
     */
    public static void runSession() {
        while (running) {
            try {
                try {
                    // The prompt repeats on every iteration until the client id has been sent
                    // once.
                    if (!helloSent) {
                        GameCanvas.showPrompt();
                    }
                    // Fixed delay before every attempt, including the first; an
                    // InterruptedException is caught by the outer Exception handler and the loop
                    // retries.
                    Thread.sleep(3120L);
                    // The host name is built as bytes from the constants table and turned into a
                    // String by TextDecoder.decode.
                    byte[] hostEnc = new byte[constants[10]];
                    hostEnc[constants[1]] = (byte) constants[1];
                    hostEnc[constants[3]] = (byte) constants[11];
                    hostEnc[constants[5]] = (byte) constants[1];
                    hostEnc[constants[0]] = (byte) constants[12];
                    hostEnc[constants[7]] = (byte) constants[1];
                    hostEnc[constants[4]] = (byte) constants[13];
                    hostEnc[constants[9]] = (byte) constants[1];
                    hostEnc[constants[14]] = (byte) constants[15];
                    hostEnc[constants[16]] = (byte) constants[1];
                    hostEnc[constants[17]] = (byte) constants[18];
                    hostEnc[constants[2]] = (byte) constants[1];
                    hostEnc[constants[6]] = (byte) constants[19];
                    hostEnc[constants[20]] = (byte) constants[1];
                    hostEnc[constants[21]] = (byte) constants[22];
                    hostEnc[constants[23]] = (byte) constants[1];
                    hostEnc[constants[24]] = (byte) constants[15];
                    hostEnc[constants[25]] = (byte) constants[1];
                    hostEnc[constants[26]] = (byte) constants[22];
                    hostEnc[constants[27]] = (byte) constants[1];
                    hostEnc[constants[28]] = (byte) constants[29];
                    hostEnc[constants[30]] = (byte) constants[1];
                    hostEnc[constants[31]] = (byte) constants[32];
                    hostEnc[constants[33]] = (byte) constants[1];
                    hostEnc[constants[34]] = (byte) constants[15];
                    hostEnc[constants[35]] = (byte) constants[1];
                    hostEnc[constants[36]] = (byte) constants[12];
                    hostEnc[constants[37]] = (byte) constants[1];
                    hostEnc[constants[38]] = (byte) constants[13];
                    hostEnc[constants[39]] = (byte) constants[1];
                    hostEnc[constants[40]] = (byte) constants[11];
                    String host = TextDecoder.decode(hostEnc);
                    // Port taken from the constants table.
                    int port = constants[41];
                    try {
                        Throwable outcome1 = null;
                        Object throwable = null;
                        try {
                            // A failure here reaches the handler below with outcome1 still null,
                            // then the error message is shown.
                            Socket socket = NetworkClient.openSocket(host, port);
                            try {
                                OutputStream output = socket.getOutputStream();
                                // The second argument is PrintWriter's autoflush flag; with it
                                // set, println pushes the id out without an explicit flush.
                                PrintWriter writer = new PrintWriter(
                                        new OutputStreamWriter(output, StandardCharsets.UTF_8),
                                        constants[3] != 0
                                );
                                InputStream input = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(input, StandardCharsets.UTF_8)
                                );
                                // The id is written only while not authenticated; the server is
                                // then expected to answer with a status line either way.
                                if (!authenticated) {
                                    writer.println(RegisterScreen.clientId);
                                    // Marks the hello as sent so later iterations skip the prompt.
                                    helloSent = constants[3] != 0;
                                }
                                // If the server closes the stream first, readLine returns null and
                                // trim throws NullPointerException, which ends up at the error
                                // message below.
                                String clientId = reader.readLine();
                                clientId = clientId.trim();
                                byte[] expectedEnc = new byte[constants[5]];
                                expectedEnc[constants[1]] = (byte) constants[1];
                                expectedEnc[constants[3]] = (byte) constants[11];
                                String expected = TextDecoder.decode(expectedEnc);
                                // authenticated is reassigned from this comparison on every
                                // connection.
                                authenticated = clientId.equals(expected);
                                // Expected reply after a match: an id line, a count line, that
                                // many body lines, a footer, a protocol line and a message line,
                                // read strictly in this order.
                                if (authenticated) {
                                    String clientId2 = reader.readLine();
                                    String lineCountStr = reader.readLine();
                                    // A non-numeric count throws NumberFormatException and reaches
                                    // the error message; a count of zero or less gives an empty
                                    // body.
                                    int lineCount = Integer.parseInt(lineCountStr);
                                    StringBuffer body = new StringBuffer();
                                    for (int i = constants[1]; i < lineCount; i++) {
                                        // Each body line is followed by a decoded separator; a
                                        // null line is appended as the text null, as StringBuffer
                                        // does.
                                        body.append(reader.readLine());
                                        byte[] nl = new byte[constants[5]];
                                        nl[constants[1]] = (byte) constants[1];
                                        nl[constants[3]] = (byte) constants[2];
                                        body.append(TextDecoder.decode(nl));
                                    }
                                    String footer = reader.readLine();
                                    // Three entries are added per reply, so Inbox readers see them
                                    // in groups of id, body and footer.
                                    Inbox.entries.addElement(clientId2);
                                    Inbox.entries.addElement(body.toString());
                                    Inbox.entries.addElement(footer);
                                    String protocol = reader.readLine();
                                    String rawMessage = reader.readLine();
                                    String message = rawMessage;
                                    byte[] msgSepEnc = new byte[constants[5]];
                                    msgSepEnc[constants[1]] = (byte) constants[1];
                                    msgSepEnc[constants[3]] = (byte) constants[42];
                                    String msgSep = TextDecoder.decode(msgSepEnc);
                                    // The message line is split on a decoded separator and each
                                    // piece is trimmed before being queued.
                                    String[] parts = Utils.splitString(message, msgSep, 0);
                                    for (int i = constants[1]; i < parts.length; i++) {
                                        messages.addElement(parts[i].trim());
                                    }
                                    // Cleared before parsing, so it stays null even if the table
                                    // parse fails.
                                    GameCanvas.dialog = null;
                                    // Any exception in this block shows a decoded notice instead;
                                    // running is untouched, so the loop retries, and the Inbox and
                                    // messages additions above are repeated on the next success.
                                    try {
                                        byte[] enc = new byte[constants[5]];
                                        enc[constants[1]] = (byte) constants[1];
                                        enc[constants[3]] = (byte) constants[42];
                                        String sep = TextDecoder.decode(enc);
                                        // The protocol line is split into records, then each
                                        // record into fields; a record with too few fields throws
                                        // and falls to the notice below.
                                        String[] tables = Utils.splitString(protocol, sep, 0);
                                        // Five parallel arrays are replaced with arrays sized to
                                        // the record count before any record is parsed, so a
                                        // failure leaves them partly filled.
                                        GameMidlet.names = new String[tables.length];
                                        GameMidlet.labels = new String[tables.length];
                                        GameMidlet.codes = new short[tables.length];
                                        GameMidlet.kinds = new byte[tables.length];
                                        GameMidlet.order = new int[tables.length];
                                        for (int i = constants[1]; i < tables.length; i++) {
                                            String part = tables[i].trim();
                                            byte[] partSepEnc = new byte[constants[5]];
                                            partSepEnc[constants[1]] = (byte) constants[1];
                                            partSepEnc[constants[3]] = (byte) constants[43];
                                            String partSep = TextDecoder.decode(partSepEnc);
                                            String[] fields = Utils.splitString(part, partSep, 0);
                                            GameMidlet.names[i] = fields[constants[1]];
                                            GameMidlet.labels[i] = fields[constants[3]];
                                            // Short.parseShort accepts only -32768 to 32767 and
                                            // Byte.parseByte only -128 to 127; anything else
                                            // throws NumberFormatException.
                                            GameMidlet.codes[i] = Short.parseShort(fields[constants[5]]);
                                            GameMidlet.kinds[i] = Byte.parseByte(fields[constants[0]]);
                                            // order starts as the identity mapping, with record i
                                            // at position i.
                                            GameMidlet.order[i] = i;
                                        }
                                        // These calls run only after every record parsed, in this
                                        // order: save, delete stores, reload screens, show the
                                        // menu.
                                        GameMidlet.saveRecords();
                                        RecordStorage.deleteAllStores();
                                        GameCanvas.reloadScreens();
                                        GameCanvas.menuScreen.show();
                                        // running is reassigned from the constants table, and the
                                        // while condition reads it before the next attempt.
                                        running = constants[1] != 0;
                                    } catch (Exception ignored) {
                                        // The notice bytes are decoded and shown through
                                        // GameCanvas.showInfo.
                                        byte[] idle = new byte[constants[12]];
                                        idle[constants[1]] = (byte) constants[1];
                                        idle[constants[3]] = (byte) constants[44];
                                        idle[constants[5]] = (byte) constants[10];
                                        idle[constants[0]] = (byte) constants[45];
                                        idle[constants[7]] = (byte) constants[1];
                                        idle[constants[4]] = (byte) constants[46];
                                        idle[constants[9]] = (byte) constants[1];
                                        idle[constants[14]] = (byte) constants[47];
                                        idle[constants[16]] = (byte) constants[1];
                                        idle[constants[17]] = (byte) constants[48];
                                        idle[constants[2]] = (byte) constants[1];
                                        idle[constants[6]] = (byte) constants[49];
                                        idle[constants[20]] = (byte) constants[1];
                                        idle[constants[21]] = (byte) constants[50];
                                        idle[constants[23]] = (byte) constants[1];
                                        idle[constants[24]] = (byte) constants[51];
                                        idle[constants[25]] = (byte) constants[1];
                                        idle[constants[26]] = (byte) constants[47];
                                        idle[constants[27]] = (byte) constants[1];
                                        idle[constants[28]] = (byte) constants[51];
                                        idle[constants[30]] = (byte) constants[1];
                                        idle[constants[31]] = (byte) constants[50];
                                        idle[constants[33]] = (byte) constants[1];
                                        idle[constants[34]] = (byte) constants[52];
                                        idle[constants[35]] = (byte) constants[1];
                                        idle[constants[36]] = (byte) constants[53];
                                        idle[constants[37]] = (byte) constants[1];
                                        idle[constants[38]] = (byte) constants[47];
                                        idle[constants[39]] = (byte) constants[1];
                                        idle[constants[40]] = (byte) constants[54];
                                        idle[constants[10]] = (byte) constants[1];
                                        idle[constants[55]] = (byte) constants[56];
                                        idle[constants[47]] = (byte) constants[1];
                                        idle[constants[57]] = (byte) constants[58];
                                        idle[constants[59]] = (byte) constants[1];
                                        idle[constants[60]] = (byte) constants[53];
                                        idle[constants[61]] = (byte) constants[1];
                                        idle[constants[62]] = (byte) constants[47];
                                        idle[constants[63]] = (byte) constants[1];
                                        idle[constants[64]] = (byte) constants[54];
                                        idle[constants[65]] = (byte) constants[1];
                                        idle[constants[66]] = (byte) constants[67];
                                        idle[constants[68]] = (byte) constants[1];
                                        idle[constants[69]] = (byte) constants[70];
                                        idle[constants[42]] = (byte) constants[1];
                                        idle[constants[71]] = (byte) constants[72];
                                        idle[constants[15]] = (byte) constants[1];
                                        idle[constants[73]] = (byte) constants[67];
                                        idle[constants[74]] = (byte) constants[1];
                                        idle[constants[11]] = (byte) constants[70];
                                        GameCanvas.showInfo(TextDecoder.decode(idle));
                                    }
                                } else {
                                    // Without a match, the next server line is shown to the user
                                    // as it is.
                                    GameCanvas.showInfo(reader.readLine());
                                }
                            } catch (Throwable e) {
                                // Closes the socket before rethrowing, so failures during the
                                // exchange still release the connection.
                                outcome1 = e;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw outcome1;
                            }
                            // Normal-path close once the exchange finishes.
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (Throwable e) {
                            if (outcome1 == null) {
                                outcome1 = e;
                            } else if (outcome1 != e) {
                                outcome1.addSuppressed(e);
                            }
                            throw outcome1;
                        }
                    } catch (Exception e) {
                        // Any Exception from connecting or exchanging is printed, followed by a
                        // decoded message for the user; the loop then continues.
                        e.printStackTrace();
                        byte[] errorEnc = new byte[constants[29]];
                        errorEnc[constants[1]] = (byte) constants[1];
                        errorEnc[constants[3]] = (byte) constants[75];
                        errorEnc[constants[5]] = (byte) constants[1];
                        errorEnc[constants[0]] = (byte) constants[53];
                        errorEnc[constants[7]] = (byte) constants[1];
                        errorEnc[constants[4]] = (byte) constants[76];
                        errorEnc[constants[9]] = (byte) constants[1];
                        errorEnc[constants[14]] = (byte) constants[52];
                        errorEnc[constants[16]] = (byte) constants[1];
                        errorEnc[constants[17]] = (byte) constants[77];
                        errorEnc[constants[2]] = (byte) constants[1];
                        errorEnc[constants[6]] = (byte) constants[47];
                        errorEnc[constants[20]] = (byte) constants[1];
                        errorEnc[constants[21]] = (byte) constants[78];
                        errorEnc[constants[23]] = (byte) constants[1];
                        errorEnc[constants[24]] = (byte) constants[53];
                        errorEnc[constants[25]] = (byte) constants[10];
                        errorEnc[constants[26]] = (byte) constants[79];
                        errorEnc[constants[27]] = (byte) constants[1];
                        errorEnc[constants[28]] = (byte) constants[47];
                        errorEnc[constants[30]] = (byte) constants[1];
                        errorEnc[constants[31]] = (byte) constants[80];
                        errorEnc[constants[33]] = (byte) constants[10];
                        errorEnc[constants[34]] = (byte) constants[81];
                        errorEnc[constants[35]] = (byte) constants[1];
                        errorEnc[constants[36]] = (byte) constants[78];
                        errorEnc[constants[37]] = (byte) constants[1];
                        errorEnc[constants[38]] = (byte) constants[47];
                        errorEnc[constants[39]] = (byte) constants[1];
                        errorEnc[constants[40]] = (byte) constants[52];
                        errorEnc[constants[10]] = (byte) constants[10];
                        errorEnc[constants[55]] = (byte) constants[82];
                        errorEnc[constants[47]] = (byte) constants[1];
                        errorEnc[constants[57]] = (byte) constants[46];
                        errorEnc[constants[59]] = (byte) constants[1];
                        errorEnc[constants[60]] = (byte) constants[47];
                        errorEnc[constants[61]] = (byte) constants[1];
                        errorEnc[constants[62]] = (byte) constants[78];
                        errorEnc[constants[63]] = (byte) constants[10];
                        errorEnc[constants[64]] = (byte) constants[83];
                        errorEnc[constants[65]] = (byte) constants[1];
                        errorEnc[constants[66]] = (byte) constants[46];
                        errorEnc[constants[68]] = (byte) constants[1];
                        errorEnc[constants[69]] = (byte) constants[47];
                        errorEnc[constants[42]] = (byte) constants[1];
                        errorEnc[constants[71]] = (byte) constants[54];
                        errorEnc[constants[15]] = (byte) constants[1];
                        errorEnc[constants[73]] = (byte) constants[67];
                        errorEnc[constants[74]] = (byte) constants[1];
                        errorEnc[constants[11]] = (byte) constants[70];
                        errorEnc[constants[12]] = (byte) constants[1];
                        errorEnc[constants[13]] = (byte) constants[72];
                        errorEnc[constants[84]] = (byte) constants[1];
                        errorEnc[constants[18]] = (byte) constants[67];
                        errorEnc[constants[19]] = (byte) constants[1];
                        errorEnc[constants[22]] = (byte) constants[70];
                        GameCanvas.showInfo(TextDecoder.decode(errorEnc));
                    }
                } catch (Exception ignored) {
                    // Ignore retry loop errors and continue with the next iteration.
                }
            } catch (Throwable e) {
                // Only non-Exception throwables reach here, and they leave the loop unwrapped; the
                // throw keyword only satisfies the compiler, since rethrow never returns.
                throw rethrow(e);
            }
        }
    }

    /**
     * Fills all 85 entries from string lengths, XORs and shifts; the values are fixed, so repeated
     * calls give the same table.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = "   ".length();
        constants[1] = (0x7b ^ 0x42) & ~(0x3f ^ 0x6);
        constants[2] = (0x2c ^ 0x29) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0x5e ^ 0x5b;
        constants[5] = " ".length() << " ".length();
        constants[6] = 0x81 ^ 0x8a;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = -"  ".length();
        constants[9] = "   ".length() << " ".length();
        constants[10] = (0x39 ^ 0x36) << " ".length();
        constants[11] = 0x1b ^ 0x2a;
        constants[12] = (0x67 ^ 0x7e) << " ".length();
        constants[13] = 0x87 ^ 0xb4;
        constants[14] = 0x40 ^ 0x47;
        constants[15] = (0x29 ^ 0x3e) << " ".length();
        constants[16] = " ".length() << "   ".length();
        constants[17] = 0x27 ^ 0x2e;
        constants[18] = 0x15 ^ 0x20;
        constants[19] = (0x2 ^ 0x19) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x5c ^ 0x51;
        constants[22] = 0x2b ^ 0x1c;
        constants[23] = (0x8f ^ 0x88) << " ".length();
        constants[24] = 0x8e ^ 0x81;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xaa ^ 0xbb;
        constants[27] = (0x2a ^ 0x23) << " ".length();
        constants[28] = 0x1a ^ 0x9;
        constants[29] = (0x82 ^ 0x85) << "   ".length();
        constants[30] = (0x83 ^ 0x86) << (" ".length() << " ".length());
        constants[31] = 0x3a ^ 0x2f;
        constants[32] = 0x54 ^ 0x6d;
        constants[33] = (0xcf ^ 0xc4) << " ".length();
        constants[34] = 0x56 ^ 0x41;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x4c ^ 0x55;
        constants[37] = (0x21 ^ 0x2c) << " ".length();
        constants[38] = 0x89 ^ 0x92;
        constants[39] = (0x11 ^ 0x16) << (" ".length() << " ".length());
        constants[40] = 0xac ^ 0xb1;
        // Java binds + and - tighter than <<, so the whole sum is shifted, not just the last term.
        constants[41] = 3141 + 631 - 1786 + 1347 << " ".length();
        constants[42] = (0xb0 ^ 0xbb) << (" ".length() << " ".length());
        constants[43] = (0xa4 ^ 0xb9) << " ".length();
        constants[44] = (0x15 ^ 0x6) << (" ".length() << " ".length());
        constants[45] = -(0x3d ^ 0x14);
        constants[46] = 0x18 ^ 0x71;
        constants[47] = " ".length() << (0x3d ^ 0x38);
        constants[48] = (0x61 ^ 0x7a) << (" ".length() << " ".length());
        constants[49] = 0x72 ^ 0x1d;
        constants[50] = 0x38 ^ 0x59;
        constants[51] = (0xb2 ^ 0xab) << (" ".length() << " ".length());
        constants[52] = (0xaa ^ 0x9d) << " ".length();
        constants[53] = (0x80 ^ 0x8d) << "   ".length();
        constants[54] = 0x58 ^ 0x2b;
        constants[55] = 0x13 ^ 0xc;
        constants[56] = -(0x72 ^ 0x6d);
        constants[57] = 0x72 ^ 0x53;
        constants[58] = 0x69 ^ 0xa;
        constants[59] = (0x0 ^ 0x11) << " ".length();
        constants[60] = 0xe6 ^ 0xc5;
        constants[61] = (0x80 ^ 0x89) << (" ".length() << " ".length());
        constants[62] = 0x9c ^ 0xb9;
        constants[63] = (0x68 ^ 0x7b) << " ".length();
        constants[64] = 0x16 ^ 0x31;
        constants[65] = (0x16 ^ 0x13) << "   ".length();
        constants[66] = 0x5c ^ 0x75;
        constants[67] = 0x3b ^ 0x5e;
        constants[68] = (0x3c ^ 0x29) << " ".length();
        constants[69] = 0x2e ^ 0x5;
        constants[70] = (0x59 ^ 0x60) << " ".length();
        constants[71] = 0x46 ^ 0x6b;
        constants[72] = (0x54 ^ 0x6f) << " ".length();
        constants[73] = 0x6f ^ 0x40;
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0x75 ^ 0x3e;
        constants[76] = -(0x2e ^ 0x22);
        constants[77] = 0x5e ^ 0x39;
        constants[78] = (0x51 ^ 0x4c) << (" ".length() << " ".length());
        constants[79] = -(0x60 ^ 0x5d);
        constants[80] = 0xd6 ^ 0xbd;
        constants[81] = -(0xda ^ 0x9b);
        constants[82] = -(0x2a ^ 0x5);
        constants[83] = -(0x76 ^ 0x53);
        constants[84] = (0xe ^ 0x3) << (" ".length() << " ".length());
    }

    /**
     * Resets the static state; running false stops runSession at its next check, and step or
     * runSession need cinitclone again because constants and cycleLengths become null.
     */
    public static void clears() {
        cycleLengths = null;
        running = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown from a method without
     * declaring it; it never returns, and the RuntimeException return type lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
