/*
 * Runs a scrolling text strip near the top of the screen, and also polls a server and applies the
 * data it sends back. request() queues messages, drops exact repeats and merges texts that share
 * their first eight characters. update() moves a state machine once per tick: it slides the
 * current text in, holds it, scrolls it out, waits, and then takes the next queued message.
 * render() draws that message at scrollPos. Every tuning value is read from the constants table,
 * which initConstants() must fill before any other method runs. pollServer() loops until a server
 * reply has been fully applied.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class MessageTicker {
    /**
     * FIFO of TickerMessage objects: request() appends to the end and update() removes from the
     * front. Before appending, request() drops the oldest entry when the size is over constants[7]
     * (10). The queue therefore holds at most 11 entries: 11 drops to 10, then grows back to 11.
     */
    private static Vector pendingRequests;

    /**
     * The message being shown. When it is null, render() draws nothing. request() can rewrite its
     * text in place while state is below 3.
     */
    private static TickerMessage currentRequest;

    /**
     * Holds 0, 2, 3, 4 or 5; no code path sets 1. It starts at constants[0] (5), so the first
     * update() pulls from the queue.
     */
    private static int state;

    /**
     * Tick counter for the hold (state 2) and the wait (state 4). It is reset to 0 on every state
     * change.
     */
    private static int stateTicks;

    /**
     * X coordinate passed to drawText. It starts at screenWidth when a message is taken, so the
     * text enters from the right edge.
     */
    private static int scrollPos;

    /**
     * Pixel width from font.measure, taken once per message in state 5. State 3 uses scrollPos +
     * currentWidth as the text's right edge.
     */
    private static int currentWidth;

    /**
     * Resting x of the text after the slide-in, initially constants[1] (2). request() sets it to 1
     * when screenWidth is 128, and that value stays for all later messages.
     */
    private static int targetPos;

    /**
     * Starts at constants[2] (15). Under lowMemory, update() forces it to 20 on every tick, and to
     * 0 once the queue runs empty.
     */
    public static int stripHeight;

    /**
     * Loop condition of pollServer(). It is cleared only after a received table has been fully
     * parsed and applied.
     */
    public static boolean running;

    /**
     * Set from the status comparison on each pass. While it is false, each pass sends
     * RegisterScreen.clientId first.
     */
    public static boolean connected;

    /**
     * Trimmed strings split from the server's message line. They are appended in arrival order
     * across passes.
     */
    public static Vector messages;
    /**
     * Set once the client id has been sent. While it is false, each polling pass calls
     * GameCanvas.showPrompt() before sleeping.
     */
    public static boolean flushed;

    /**
     * Shared table of ints used as state numbers, sizes, geometry, byte values and array indexes.
     * It is null after clears().
     */
    private static int[] constants;

    static {
        Static.regClass(169);
        // cinitclone() does the real setup, so it can be called again after clears() has nulled
        // everything.
        cinitclone();
    }

    public static void cinitclone() {
        // Must come first, because the next three lines read the table.
        initConstants();
        pendingRequests = new Vector();
        // state 5 makes the first update() take a message; targetPos becomes 2 and stripHeight 15.
        MessageTicker.state = constants[0];
        MessageTicker.targetPos = constants[1];
        MessageTicker.stripHeight = constants[2];
        messages = new Vector();
    }

    /**
     * Draws nothing unless a message is current. Position comes from scrollPos, which update()
     * maintains, so render() never changes state.
     */
    public static void render(Painter painter) {
        // The strip sits at y = 16 while the menu is visible, otherwise at y = 0.
        final int top = GameCanvas.menuVisible ? constants[3] : constants[4];
        final int width = GameCanvas.screenWidth;
        if (MessageTicker.currentRequest != null) {
            // The clip opens to the full screen first, so the frame can extend past the strip's
            // bounds.
            painter.setClip(constants[4], constants[4], GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (!GameCanvas.lowMemory) {
                // The frame spans x = -6, y = top - 4, width + 10, stripHeight + 8. That is wider
                // and taller than the strip, with its sides beyond the screen edges.
                FrameRenderer.drawFilledFrame(constants[5], top - constants[6], width + constants[7],
                        MessageTicker.stripHeight + constants[8], painter);
            } else {
                // Under lowMemory, a plain rectangle filled with colour 0 is drawn instead of the
                // frame.
                painter.setColor(constants[4]);
                painter.fillRect(constants[4], top, width, MessageTicker.stripHeight);
            }
            // The clip narrows to the strip plus 5 pixels, so text that has scrolled off the
            // strip's area is cut off.
            painter.setClip(constants[4], top, width, MessageTicker.stripHeight + constants[0]);
            // Text is drawn at y = top + 5 with anchor 0; its x comes from scrollPos.
            MessageTicker.currentRequest.font.drawText(painter, MessageTicker.currentRequest.text,
                    MessageTicker.scrollPos, top + constants[0], constants[4]);
        }
    }

    // States: 0 slides the text in, 2 holds it, 3 scrolls it out, 4 waits, 5 takes the next queued message.
    public static void update() {
        // Runs before the state checks, so a low-memory strip is 20 tall on every tick until state
        // 5 finds the queue empty and sets it to 0.
        if (GameCanvas.lowMemory) {
            MessageTicker.stripHeight = constants[9];
        }
        if (MessageTicker.state == 0) {
            // Eases toward targetPos by a third of the remaining gap, with integer division.
            // Example with targetPos 2: scrollPos 176 becomes 176 + (2 - 176) / 3 = 176 - 58 =
            // 118.
            MessageTicker.scrollPos += (MessageTicker.targetPos - MessageTicker.scrollPos) / constants[10];
            // Without this snap the text would stall: from a gap of 2, (-2) / 3 is 0. Example: 6 →
            // 5 → 4; at gap 2 the test passes, scrollPos is set to targetPos + 2 (4), and the hold
            // (state 2) begins with ticks at 0.
            if (MessageTicker.scrollPos - MessageTicker.targetPos < constants[10]) {
                MessageTicker.scrollPos = MessageTicker.targetPos + constants[1];
                MessageTicker.state = constants[1];
                MessageTicker.stateTicks = constants[4];
            }
        } else if (MessageTicker.state == constants[1]) {
            MessageTicker.stateTicks += constants[11];
            // The hold counts one tick per update and ends once stateTicks exceeds
            // currentRequest.duration.
            if (MessageTicker.stateTicks > MessageTicker.currentRequest.duration) {
                // The hold ends by moving to state 3, the scroll-out.
                MessageTicker.state = constants[10];
                MessageTicker.stateTicks = constants[4];
            }
        } else if (MessageTicker.state == constants[10]) {
            // Speed depends on the right edge, scrollPos + currentWidth. Example with screenWidth
            // 176 and targetPos 2: the threshold is 18. A 300-pixel text at scrollPos 4 has its
            // edge at 304, so it moves 2 per tick. Once its edge drops below 18 it moves 6 per
            // tick.
            if (MessageTicker.scrollPos + MessageTicker.currentWidth < MessageTicker.targetPos
                    + GameCanvas.screenWidth - constants[12]) {
                MessageTicker.scrollPos -= constants[13];
            } else {
                MessageTicker.scrollPos -= constants[1];
            }
            // Once the whole text lies left of targetPos, the wait (state 4) starts with ticks at
            // 0.
            if (MessageTicker.scrollPos + MessageTicker.currentWidth < MessageTicker.targetPos) {
                MessageTicker.state = constants[6];
                MessageTicker.stateTicks = constants[4];
            }
        } else if (MessageTicker.state == constants[6]) {
            MessageTicker.stateTicks += constants[11];
            // The wait lasts until ticks exceed constants[7] (10), which is 11 updates. Then state
            // 5 takes the next message.
            if (MessageTicker.stateTicks > constants[7]) {
                MessageTicker.state = constants[0];
                MessageTicker.stateTicks = constants[4];
            }
        } else if (MessageTicker.state == constants[0]) {
            // State 5 is checked on every tick while the queue is empty, so a later request() is
            // picked up on the next update().
            if (MessageTicker.pendingRequests.size() > 0) {
                final TickerMessage next = (TickerMessage) MessageTicker.pendingRequests.firstElement();
                MessageTicker.pendingRequests.removeElementAt(constants[4]);
                // A queued text equal to the one just shown is discarded. The method returns still
                // in state 5, so the next update() tries the following entry. currentRequest stays
                // set meanwhile, and render() keeps drawing it at its scrolled-off position.
                if (MessageTicker.currentRequest != null && next.text.equals(MessageTicker.currentRequest.text)) {
                    return;
                }
                MessageTicker.currentRequest = next;
                // Width is measured only here. Later merges into currentRequest.text do not change
                // currentWidth.
                MessageTicker.currentWidth = MessageTicker.currentRequest.font.measure(MessageTicker.currentRequest.text);
                // Both state and stateTicks become 0, which starts the slide-in from x =
                // screenWidth.
                MessageTicker.state = (MessageTicker.stateTicks = constants[4]);
                MessageTicker.scrollPos = GameCanvas.screenWidth;
            } else {
                // With nothing queued, render() stops drawing. The state stays 5.
                MessageTicker.currentRequest = null;
                if (GameCanvas.lowMemory) {
                    MessageTicker.stripHeight = constants[4];
                }
            }
        }
    }

    // Repeated texts are dropped; texts sharing their first characters with the shown or last queued one are appended to it.
    public static void request(String text, final int duration, final BitmapFont font) {
        // Kept because text is replaced by a suffix in the queued-message merge; the character
        // loops compare against the unchanged original.
        final String original = text;
        boolean handled = false;
        // The labelled block lets the exact-match case jump straight to the enqueue decision with
        // handled already set.
        checks:
        {
            // A text equal to the one being shown is ignored. constants[11] is 1, so handled
            // becomes true and nothing is queued.
            if (MessageTicker.currentRequest != null && MessageTicker.currentRequest.text != null) {
                if (text.equals(MessageTicker.currentRequest.text)) {
                    handled = (constants[11] != 0);
                    break checks;
                }
            }
            // A text equal to the last queued entry is ignored in the same way.
            if (pendingRequests.size() > 0 && text.equals(((TickerMessage) pendingRequests.lastElement()).text)) {
                handled = true;
            } else if (text.length() >= constants[8]) {
                // Merging into the shown message is allowed only in states 0 and 2, before the
                // scroll-out starts. Once the text is leaving, a matching text falls through to
                // the queue checks.
                if (MessageTicker.currentRequest != null && MessageTicker.currentRequest.text != null
                        && MessageTicker.state < constants[10] && MessageTicker.currentRequest.text.length() >= constants[8]) {
                    if (text.substring(constants[4], constants[8])
                            .equals(MessageTicker.currentRequest.text.substring(constants[4], constants[8]))) {
                        int start;
                        // The scan starts at index 7 and stops at the first differing character or
                        // at the end of either string. Example: shown "Reward: gold", new "Reward:
                        // xp". Index 7 matches, index 8 differs, so start is 8 and the suffix is
                        // "xp". If the new text is a prefix of the shown one, the suffix is empty.
                        for (start = constants[14]; start < original.length() && start < MessageTicker.currentRequest.text.length()
                                && original.charAt(start) == MessageTicker.currentRequest.text.charAt(start); ++start) {
                        }
                        final String suffix = original.substring(start, original.length());
                        final StringBuilder sb = new StringBuilder(String.valueOf(MessageTicker.currentRequest.text));
                        // The joining string is decoded by TextDecoder from this four-byte table.
                        // The queued-message merge below builds the same table.
                        final byte[] joinBytes = new byte[constants[6]];
                        joinBytes[constants[4]] = (byte) constants[4];
                        joinBytes[constants[11]] = (byte) constants[15];
                        joinBytes[constants[1]] = (byte) constants[4];
                        joinBytes[constants[10]] = (byte) constants[16];
                        // The shown text becomes the old text, the separator, then the suffix,
                        // changed in place on currentRequest.
                        MessageTicker.currentRequest.text = sb.append(TextDecoder.decode(joinBytes)).append(suffix)
                                .toString();
                        // Restarting the hold at ticks 0 gives the combined text a full duration.
                        // If the merge happens during the slide-in, the slide ends at the current
                        // scrollPos.
                        MessageTicker.state = constants[1];
                        MessageTicker.stateTicks = constants[4];
                        // Returning here skips the queue, since the text is now part of the shown
                        // message.
                        return;
                    }
                }
                // Otherwise the text may merge into the last queued entry, under the same
                // 8-character prefix rule and the same suffix scan.
                if (pendingRequests.size() > 0) {
                    final TickerMessage last = (TickerMessage) pendingRequests.lastElement();
                    final String lastText = last.text;
                    if (lastText.length() >= constants[8]
                            && text.substring(constants[4], constants[8])
                            .equals(lastText.substring(constants[4], constants[8]))) {
                        int start;
                        for (start = constants[14]; start < original.length() && start < lastText.length()
                                && original.charAt(start) == lastText.charAt(start); ++start) {
                        }
                        // text now holds only the differing tail. This is safe because handled is
                        // set below and text is not queued.
                        text = text.substring(start, original.length());
                        final StringBuffer sb2 = new StringBuffer(String.valueOf(lastText));
                        final byte[] joinBytes2 = new byte[constants[6]];
                        joinBytes2[constants[4]] = (byte) constants[4];
                        joinBytes2[constants[11]] = (byte) constants[15];
                        joinBytes2[constants[1]] = (byte) constants[4];
                        joinBytes2[constants[10]] = (byte) constants[16];
                        // Updates the queued entry in place, so its position in the queue is
                        // unchanged.
                        last.text = sb2.append(TextDecoder.decode(joinBytes2)).append(text).toString();
                        handled = (constants[11] != 0);
                    }
                }
            }
        }
        // Reached with handled false when nothing matched or merged; text still equals original
        // then.
        if (!handled) {
            // A screen width of constants[17] (128) sets targetPos to 1 for this and every later
            // message.
            if (GameCanvas.screenWidth == constants[17]) {
                MessageTicker.targetPos = constants[11];
            }
            // Evicts the oldest entry first, keeping the queue at no more than 11 entries.
            if (pendingRequests.size() > constants[7]) {
                pendingRequests.removeElementAt(constants[4]);
            }
            // Note the constructor argument order: text, font, duration.
            pendingRequests.addElement(new TickerMessage(text, font, duration));
        }
    }

    /**
     * Blocks the calling thread until running is cleared. Each pass sleeps 3120 ms, then opens a
     * new socket. Connection and protocol failures are caught inside the pass and shown as a
     * message. The outer catch swallows anything else, including an interrupted sleep, and the
     * loop carries on.
     */
    public static void pollServer() {
        while (MessageTicker.running) {
            try {
                if (!MessageTicker.flushed) {
                    GameCanvas.showPrompt();
                }
                Thread.sleep(3120L);
                // The host name is decoded by TextDecoder from this 30-byte table and rebuilt on
                // every pass. The port is constants[45].
                final byte[] hostBytes = new byte[constants[18]];
                hostBytes[constants[4]] = (byte) constants[4];
                hostBytes[constants[11]] = (byte) constants[19];
                hostBytes[constants[1]] = (byte) constants[4];
                hostBytes[constants[10]] = (byte) constants[20];
                hostBytes[constants[6]] = (byte) constants[4];
                hostBytes[constants[0]] = (byte) constants[21];
                hostBytes[constants[13]] = (byte) constants[4];
                hostBytes[constants[14]] = (byte) constants[22];
                hostBytes[constants[8]] = (byte) constants[4];
                hostBytes[constants[23]] = (byte) constants[24];
                hostBytes[constants[7]] = (byte) constants[4];
                hostBytes[constants[25]] = (byte) constants[26];
                hostBytes[constants[27]] = (byte) constants[4];
                hostBytes[constants[28]] = (byte) constants[29];
                hostBytes[constants[30]] = (byte) constants[4];
                hostBytes[constants[2]] = (byte) constants[22];
                hostBytes[constants[3]] = (byte) constants[4];
                hostBytes[constants[31]] = (byte) constants[29];
                hostBytes[constants[32]] = (byte) constants[4];
                hostBytes[constants[33]] = (byte) constants[34];
                hostBytes[constants[9]] = (byte) constants[4];
                hostBytes[constants[35]] = (byte) constants[36];
                hostBytes[constants[37]] = (byte) constants[4];
                hostBytes[constants[38]] = (byte) constants[22];
                hostBytes[constants[39]] = (byte) constants[4];
                hostBytes[constants[40]] = (byte) constants[20];
                hostBytes[constants[41]] = (byte) constants[4];
                hostBytes[constants[42]] = (byte) constants[21];
                hostBytes[constants[43]] = (byte) constants[4];
                hostBytes[constants[44]] = (byte) constants[19];
                String host = TextDecoder.decode(hostBytes);
                final int port = constants[45];
                // Try-with-resources closes the socket at the end of each pass, including when an
                // exception is thrown.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    // Autoflush is on (constants[11] != 0), so each println is sent at once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[11] != 0);
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The client id is sent only while not connected. flushed then becomes true,
                    // which stops the per-pass prompt.
                    if (!MessageTicker.connected) {
                        printWriter.println(RegisterScreen.clientId);
                        MessageTicker.flushed = (constants[11] != 0);
                    }
                    // If the server closes before sending a line, readLine returns null and trim
                    // throws. The catch below then shows the connection message.
                    final String status = reader.readLine().trim();
                    final byte[] expectedBytes = new byte[constants[1]];
                    expectedBytes[constants[4]] = (byte) constants[4];
                    expectedBytes[constants[11]] = (byte) constants[19];
                    // The assignment inside the condition records the status check in connected.
                    // It compares against a two-byte string decoded by TextDecoder. On a mismatch,
                    // connected stays false, so the id is sent again next pass.
                    if (MessageTicker.connected = status.equals(TextDecoder.decode(expectedBytes))) {
                        // Expected order after the status: header, line count, that many body
                        // lines, footer, table line, message line.
                        final String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which the outer catch
                        // handles.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int i = constants[4]; i < lineCount; ++i) {
                            // Each body line is followed by a separator decoded from a two-byte
                            // table, including the last line.
                            final StringBuffer appended = body.append(reader.readLine());
                            final byte[] lineSeparatorBytes = new byte[constants[1]];
                            lineSeparatorBytes[constants[4]] = (byte) constants[4];
                            lineSeparatorBytes[constants[11]] = (byte) constants[7];
                            appended.append(TextDecoder.decode(lineSeparatorBytes));
                        }
                        final String footer = reader.readLine();
                        // The three values are appended to Inbox.entries in order: header, body,
                        // footer. A later pass appends three more.
                        Inbox.entries.addElement(header);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        final String tableLine = reader.readLine();
                        final String messageLine = reader.readLine();
                        final byte[] listSeparatorBytes = new byte[constants[1]];
                        listSeparatorBytes[constants[4]] = (byte) constants[4];
                        listSeparatorBytes[constants[11]] = (byte) constants[15];
                        // Splits the message line with a separator decoded from a two-byte table
                        // and limit argument 0.
                        final String[] parts = Utils.splitString(messageLine, TextDecoder.decode(listSeparatorBytes), 0);
                        for (int j = constants[4]; j < parts.length; ++j) {
                            MessageTicker.messages.addElement(parts[j].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final byte[] rowSeparatorBytes = new byte[constants[1]];
                            rowSeparatorBytes[constants[4]] = (byte) constants[4];
                            rowSeparatorBytes[constants[11]] = (byte) constants[15];
                            // Rows are split with the same separator. The five GameMidlet arrays
                            // are replaced with new ones of length rows.length and are filled
                            // index by index.
                            final String[] rows = Utils.splitString(tableLine, TextDecoder.decode(rowSeparatorBytes), 0);
                            GameMidlet.names = new String[rows.length];
                            GameMidlet.labels = new String[rows.length];
                            GameMidlet.codes = new short[rows.length];
                            GameMidlet.kinds = new byte[rows.length];
                            GameMidlet.order = new int[rows.length];
                            for (int k = constants[4]; k < rows.length; ++k) {
                                final String row = rows[k].trim();
                                final byte[] fieldSeparatorBytes = new byte[constants[1]];
                                fieldSeparatorBytes[constants[4]] = (byte) constants[4];
                                fieldSeparatorBytes[constants[11]] = (byte) constants[46];
                                // Each row needs at least four fields: name, label, a short code
                                // and a byte kind. Example: fields "a", "b", "12", "3" give
                                // codes[k] = 12 and kinds[k] = 3. Too few fields, or numbers
                                // outside short or byte range, throw and jump to the catch.
                                final String[] fields = Utils.splitString(row, TextDecoder.decode(fieldSeparatorBytes), 0);
                                GameMidlet.names[k] = fields[constants[4]];
                                GameMidlet.labels[k] = fields[constants[11]];
                                GameMidlet.codes[k] = Short.parseShort(fields[constants[1]]);
                                GameMidlet.kinds[k] = Byte.parseByte(fields[constants[10]]);
                                // order starts as the identity, 0, 1, 2 and so on.
                                GameMidlet.order[k] = k;
                            }
                            // Reached only when every row parsed. The calls run in the shown
                            // order, and clearing running ends the loop after this pass.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            MessageTicker.running = (constants[4] != 0);
                        } catch (Exception ex) {
                            // On a parse failure, the message decoded from this 50-byte table is
                            // shown. running stays true, so the next pass retries without
                            // resending the id, because connected is true.
                            final byte[] parseErrorBytes = new byte[constants[20]];
                            parseErrorBytes[constants[4]] = (byte) constants[4];
                            parseErrorBytes[constants[11]] = (byte) constants[47];
                            parseErrorBytes[constants[1]] = (byte) constants[18];
                            parseErrorBytes[constants[10]] = (byte) constants[48];
                            parseErrorBytes[constants[6]] = (byte) constants[4];
                            parseErrorBytes[constants[0]] = (byte) constants[49];
                            parseErrorBytes[constants[13]] = (byte) constants[4];
                            parseErrorBytes[constants[14]] = (byte) constants[16];
                            parseErrorBytes[constants[8]] = (byte) constants[4];
                            parseErrorBytes[constants[23]] = (byte) constants[50];
                            parseErrorBytes[constants[7]] = (byte) constants[4];
                            parseErrorBytes[constants[25]] = (byte) constants[51];
                            parseErrorBytes[constants[27]] = (byte) constants[4];
                            parseErrorBytes[constants[28]] = (byte) constants[52];
                            parseErrorBytes[constants[30]] = (byte) constants[4];
                            parseErrorBytes[constants[2]] = (byte) constants[53];
                            parseErrorBytes[constants[3]] = (byte) constants[4];
                            parseErrorBytes[constants[31]] = (byte) constants[16];
                            parseErrorBytes[constants[32]] = (byte) constants[4];
                            parseErrorBytes[constants[33]] = (byte) constants[53];
                            parseErrorBytes[constants[9]] = (byte) constants[4];
                            parseErrorBytes[constants[35]] = (byte) constants[52];
                            parseErrorBytes[constants[37]] = (byte) constants[4];
                            parseErrorBytes[constants[38]] = (byte) constants[54];
                            parseErrorBytes[constants[39]] = (byte) constants[4];
                            parseErrorBytes[constants[40]] = (byte) constants[55];
                            parseErrorBytes[constants[41]] = (byte) constants[4];
                            parseErrorBytes[constants[42]] = (byte) constants[16];
                            parseErrorBytes[constants[43]] = (byte) constants[4];
                            parseErrorBytes[constants[44]] = (byte) constants[56];
                            parseErrorBytes[constants[18]] = (byte) constants[4];
                            parseErrorBytes[constants[57]] = (byte) constants[58];
                            parseErrorBytes[constants[16]] = (byte) constants[4];
                            parseErrorBytes[constants[59]] = (byte) constants[60];
                            parseErrorBytes[constants[61]] = (byte) constants[4];
                            parseErrorBytes[constants[62]] = (byte) constants[55];
                            parseErrorBytes[constants[63]] = (byte) constants[4];
                            parseErrorBytes[constants[64]] = (byte) constants[16];
                            parseErrorBytes[constants[65]] = (byte) constants[4];
                            parseErrorBytes[constants[66]] = (byte) constants[56];
                            parseErrorBytes[constants[67]] = (byte) constants[4];
                            parseErrorBytes[constants[68]] = (byte) constants[69];
                            parseErrorBytes[constants[70]] = (byte) constants[4];
                            parseErrorBytes[constants[71]] = (byte) constants[72];
                            parseErrorBytes[constants[15]] = (byte) constants[4];
                            parseErrorBytes[constants[73]] = (byte) constants[74];
                            parseErrorBytes[constants[22]] = (byte) constants[4];
                            parseErrorBytes[constants[75]] = (byte) constants[69];
                            parseErrorBytes[constants[76]] = (byte) constants[4];
                            parseErrorBytes[constants[19]] = (byte) constants[72];
                            GameCanvas.showMessage(TextDecoder.decode(parseErrorBytes));
                        }
                    } else {
                        // On a status mismatch, the next line from the server is shown as the
                        // reply.
                        final String reply = reader.readLine();
                        GameCanvas.showMessage(reply);
                    }
                } catch (Exception ex) {
                    // Any connection or protocol failure prints the stack trace and shows the
                    // message decoded from this 56-byte table. The loop then waits and retries.
                    ex.printStackTrace();
                    final byte[] connectErrorBytes = new byte[constants[34]];
                    connectErrorBytes[constants[4]] = (byte) constants[4];
                    connectErrorBytes[constants[11]] = (byte) constants[77];
                    connectErrorBytes[constants[1]] = (byte) constants[4];
                    connectErrorBytes[constants[10]] = (byte) constants[55];
                    connectErrorBytes[constants[6]] = (byte) constants[4];
                    connectErrorBytes[constants[0]] = (byte) constants[78];
                    connectErrorBytes[constants[13]] = (byte) constants[4];
                    connectErrorBytes[constants[14]] = (byte) constants[54];
                    connectErrorBytes[constants[8]] = (byte) constants[4];
                    connectErrorBytes[constants[23]] = (byte) constants[79];
                    connectErrorBytes[constants[7]] = (byte) constants[4];
                    connectErrorBytes[constants[25]] = (byte) constants[16];
                    connectErrorBytes[constants[27]] = (byte) constants[4];
                    connectErrorBytes[constants[28]] = (byte) constants[80];
                    connectErrorBytes[constants[30]] = (byte) constants[4];
                    connectErrorBytes[constants[2]] = (byte) constants[55];
                    connectErrorBytes[constants[3]] = (byte) constants[18];
                    connectErrorBytes[constants[31]] = (byte) constants[81];
                    connectErrorBytes[constants[32]] = (byte) constants[4];
                    connectErrorBytes[constants[33]] = (byte) constants[16];
                    connectErrorBytes[constants[9]] = (byte) constants[4];
                    connectErrorBytes[constants[35]] = (byte) constants[82];
                    connectErrorBytes[constants[37]] = (byte) constants[18];
                    connectErrorBytes[constants[38]] = (byte) constants[83];
                    connectErrorBytes[constants[39]] = (byte) constants[4];
                    connectErrorBytes[constants[40]] = (byte) constants[80];
                    connectErrorBytes[constants[41]] = (byte) constants[4];
                    connectErrorBytes[constants[42]] = (byte) constants[16];
                    connectErrorBytes[constants[43]] = (byte) constants[4];
                    connectErrorBytes[constants[44]] = (byte) constants[54];
                    connectErrorBytes[constants[18]] = (byte) constants[18];
                    connectErrorBytes[constants[57]] = (byte) constants[84];
                    connectErrorBytes[constants[16]] = (byte) constants[4];
                    connectErrorBytes[constants[59]] = (byte) constants[49];
                    connectErrorBytes[constants[61]] = (byte) constants[4];
                    connectErrorBytes[constants[62]] = (byte) constants[16];
                    connectErrorBytes[constants[63]] = (byte) constants[4];
                    connectErrorBytes[constants[64]] = (byte) constants[80];
                    connectErrorBytes[constants[65]] = (byte) constants[18];
                    connectErrorBytes[constants[66]] = (byte) constants[85];
                    connectErrorBytes[constants[67]] = (byte) constants[4];
                    connectErrorBytes[constants[68]] = (byte) constants[49];
                    connectErrorBytes[constants[70]] = (byte) constants[4];
                    connectErrorBytes[constants[71]] = (byte) constants[16];
                    connectErrorBytes[constants[15]] = (byte) constants[4];
                    connectErrorBytes[constants[73]] = (byte) constants[56];
                    connectErrorBytes[constants[22]] = (byte) constants[4];
                    connectErrorBytes[constants[75]] = (byte) constants[69];
                    connectErrorBytes[constants[76]] = (byte) constants[4];
                    connectErrorBytes[constants[19]] = (byte) constants[72];
                    connectErrorBytes[constants[20]] = (byte) constants[4];
                    connectErrorBytes[constants[21]] = (byte) constants[74];
                    connectErrorBytes[constants[86]] = (byte) constants[4];
                    connectErrorBytes[constants[24]] = (byte) constants[69];
                    connectErrorBytes[constants[26]] = (byte) constants[4];
                    connectErrorBytes[constants[29]] = (byte) constants[72];
                    GameCanvas.showMessage(TextDecoder.decode(connectErrorBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills all 87 entries. Many entries are reused for unrelated roles; constants[4] (0), for
     * example, is a reset value, colour, coordinate and byte. Changing one entry changes every
     * use, including byte-table positions and state numbers.
     */
    private static void initConstants() {
        MessageTicker.constants = new int[87];
        MessageTicker.constants[0] = 5;
        MessageTicker.constants[1] = 2;
        MessageTicker.constants[2] = 15;
        MessageTicker.constants[3] = 16;
        MessageTicker.constants[4] = 0;
        MessageTicker.constants[5] = -6;
        MessageTicker.constants[6] = 4;
        MessageTicker.constants[7] = 10;
        MessageTicker.constants[8] = 8;
        MessageTicker.constants[9] = 20;
        MessageTicker.constants[10] = 3;
        MessageTicker.constants[11] = 1;
        MessageTicker.constants[12] = 160;
        MessageTicker.constants[13] = 6;
        MessageTicker.constants[14] = 7;
        MessageTicker.constants[15] = 44;
        MessageTicker.constants[16] = 32;
        MessageTicker.constants[17] = 128;
        MessageTicker.constants[18] = 30;
        MessageTicker.constants[19] = 49;
        MessageTicker.constants[20] = 50;
        MessageTicker.constants[21] = 51;
        MessageTicker.constants[22] = 46;
        MessageTicker.constants[23] = 9;
        MessageTicker.constants[24] = 53;
        MessageTicker.constants[25] = 11;
        MessageTicker.constants[26] = 54;
        MessageTicker.constants[27] = 12;
        MessageTicker.constants[28] = 13;
        MessageTicker.constants[29] = 55;
        MessageTicker.constants[30] = 14;
        MessageTicker.constants[31] = 17;
        MessageTicker.constants[32] = 18;
        MessageTicker.constants[33] = 19;
        MessageTicker.constants[34] = 56;
        MessageTicker.constants[35] = 21;
        MessageTicker.constants[36] = 57;
        MessageTicker.constants[37] = 22;
        MessageTicker.constants[38] = 23;
        MessageTicker.constants[39] = 24;
        MessageTicker.constants[40] = 25;
        MessageTicker.constants[41] = 26;
        MessageTicker.constants[42] = 27;
        MessageTicker.constants[43] = 28;
        MessageTicker.constants[44] = 29;
        MessageTicker.constants[45] = 6666;
        MessageTicker.constants[46] = 58;
        MessageTicker.constants[47] = 76;
        MessageTicker.constants[48] = -41;
        MessageTicker.constants[49] = 105;
        MessageTicker.constants[50] = 108;
        MessageTicker.constants[51] = 111;
        MessageTicker.constants[52] = 97;
        MessageTicker.constants[53] = 100;
        MessageTicker.constants[54] = 110;
        MessageTicker.constants[55] = 104;
        MessageTicker.constants[56] = 115;
        MessageTicker.constants[57] = 31;
        MessageTicker.constants[58] = -31;
        MessageTicker.constants[59] = 33;
        MessageTicker.constants[60] = 99;
        MessageTicker.constants[61] = 34;
        MessageTicker.constants[62] = 35;
        MessageTicker.constants[63] = 36;
        MessageTicker.constants[64] = 37;
        MessageTicker.constants[65] = 38;
        MessageTicker.constants[66] = 39;
        MessageTicker.constants[67] = 40;
        MessageTicker.constants[68] = 41;
        MessageTicker.constants[69] = 101;
        MessageTicker.constants[70] = 42;
        MessageTicker.constants[71] = 43;
        MessageTicker.constants[72] = 114;
        MessageTicker.constants[73] = 45;
        MessageTicker.constants[74] = 118;
        MessageTicker.constants[75] = 47;
        MessageTicker.constants[76] = 48;
        MessageTicker.constants[77] = 75;
        MessageTicker.constants[78] = -12;
        MessageTicker.constants[79] = 103;
        MessageTicker.constants[80] = 116;
        MessageTicker.constants[81] = -61;
        MessageTicker.constants[82] = 107;
        MessageTicker.constants[83] = -65;
        MessageTicker.constants[84] = -47;
        MessageTicker.constants[85] = -37;
        MessageTicker.constants[86] = 52;
    }

    /**
     * Nulls both vectors and the constants table and zeroes the rest. After this, update() and
     * request() throw NullPointerException until cinitclone() runs again, because they index
     * constants or use pendingRequests.
     */
    public static void clears() {
        MessageTicker.pendingRequests = null;
        MessageTicker.currentRequest = null;
        MessageTicker.state = 0;
        MessageTicker.stateTicks = 0;
        MessageTicker.scrollPos = 0;
        MessageTicker.currentWidth = 0;
        MessageTicker.targetPos = 0;
        MessageTicker.stripHeight = 0;
        MessageTicker.running = false;
        MessageTicker.connected = false;
        MessageTicker.messages = null;
        MessageTicker.flushed = false;
        MessageTicker.constants = null;
    }
}
