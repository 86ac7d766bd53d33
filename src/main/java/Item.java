/*
 * Item holds one item's template, option list and numeric state, and answers questions about it.
 * copy and advance build new items from an existing one, with advance scaling option values when
 * the stage changes. The boolean helpers sort the template's type, the item's own type or the
 * template flags into groups. formatTimeLeft and formatDuration turn timeLeft into display text.
 * The static members run a polling exchange with a server that fills the GameMidlet record tables,
 * Inbox.entries and messages. Every method reads the shared constants table, which the static
 * initializer builds first and clears sets to null.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Instances carry two type codes: info.type from the shared template, and the item's own type
 * field. The classifier methods test one or the other, so similar-looking checks can give
 * different answers.
 */
public final class Item {
    /**
     * Template shared by reference. copy and advance never duplicate it, so changes to it show in
     * every copy. The classifiers and getRegion read its type and flags, so it must be non-null
     * before they are called.
     */
    public ItemTemplate info;
    /**
     * Vector of ItemOption, or null when the item has no options. getEffectValue, hasEffect and
     * advance all skip a null list rather than failing.
     */
    public Vector effects;
    public int stock;
    private int tier;
    public int speed;
    public int slot;
    /**
     * Read as milliseconds. A value of zero or less makes both formatters return
     * Texts.noTimeLimit. formatDuration divides it by 1000 as a span, while formatTimeLeft passes
     * it to Date as a point in time.
     */
    public long timeLeft;
    public boolean active;
    public int quality;
    /**
     * advance compares this with the requested stage to get its multiplier, and isCurrentStage
     * compares it with getRegion.
     */
    public int stage;
    public int cost;
    public int health;
    public int power;
    private int rank;
    public int damage;
    /**
     * The item's own type code, separate from info.type. isTypeA, isOffensive, isDefensive,
     * isRanged, isMelee, isBuff and isDebuff test this field.
     */
    public int type;
    public boolean locked;
    /**
     * These initializers read the static table, so they depend on the static initializer having
     * run. Java guarantees that before any instance is created, but not after clears until
     * cinitclone runs again.
     */
    public boolean visible = Item.constants[0] != 0;
    public int count = Item.constants[0];
    public long startTime = 0L;
    public Actor owner;
    public int index;
    public boolean dirty;
    public long endTime;
    public int color;
    public Image icon;
    // Bot state of the item (OptionsForm.refreshState): ticks before it may act again, and the
    // time of its last request.
    public int cooldown;
    public long lastActionTime;
    /**
     * Loop condition of syncWithServer. The loop sets it false itself only after the records have
     * been parsed and applied.
     */
    public static boolean running;
    /**
     * Set from the status line of the most recent exchange. While it is false, each new connection
     * first sends RegisterScreen.clientId.
     */
    public static boolean loggedIn;
    /**
     * Collects trimmed message parts from every successful exchange without clearing earlier ones.
     * cinitclone creates it and clears sets it to null.
     */
    public static Vector messages;
    /**
     * Once true, syncWithServer stops calling GameCanvas.showPrompt on each pass. It becomes true
     * the first time the client id is written.
     */
    public static boolean connected;
    /**
     * Shared integer table read by every method, for indices, array sizes, option ids, multipliers
     * and the boolean results. It is null after clears.
     */
    private static int[] constants;

    static {
        // The table must exist before any Item is constructed, because the instance field
        // initializers index it.
        Static.regClass(174);
        cinitclone();
    }

    /**
     * Builds the constant table before creating messages. clears nulls both, so this must run
     * again before the class is used afterwards.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Vector();
    }

    /**
     * Builds a new Item and copies the template reference and the listed scalar fields. Fields not
     * assigned here, such as owner, index, icon, cooldown, startTime and endTime, keep their
     * declared defaults in the copy.
     */
    public final Item copy() {
        Item copy = new Item();
        copy.info = this.info;
        if (this.effects != null) {
            // A fresh ItemOption is made for each entry, sharing the template but copying the
            // value. This way advance can change values on the copy without touching the
            // original's options.
            copy.effects = new Vector();

            for (int i = constants[0]; i < this.effects.size(); ++i) {
                ItemOption option = new ItemOption();
                option.template = ((ItemOption) this.effects.elementAt(i)).template;
                option.value = ((ItemOption) this.effects.elementAt(i)).value;
                copy.effects.addElement(option);
            }
        }

        copy.stock = this.stock;
        copy.tier = this.tier;
        copy.speed = this.speed;
        copy.slot = this.slot;
        copy.timeLeft = this.timeLeft;
        copy.active = this.active;
        copy.quality = this.quality;
        copy.stage = this.stage;
        copy.cost = this.cost;
        copy.health = this.health;
        copy.power = this.power;
        copy.rank = this.rank;
        copy.damage = this.damage;
        copy.type = this.type;
        copy.locked = this.locked;
        return copy;
    }

    // Returns a copy moved to the given stage; option values grow with the stage difference.
    public final Item advance(int newStage) {
        Item item = this.copy();
        // constants[1] is the length of a one-character string, so the copy is always returned
        // marked active, even when the stage does not change.
        item.active = constants[1] != 0;
        // For example, going from stage 2 to stage 5 gives a delta of 3, so each matched option
        // gains 3 times its group's multiplier. Going back down gives a negative delta and lowers
        // the values by the same rule.
        int delta = newStage - item.stage;
        // An unchanged stage returns the copy with its stage and option values as they were.
        if (delta == 0) {
            return item;
        }
        item.stage = newStage;
        if (item.effects != null) {
            for (int i = constants[0]; i < item.effects.size(); ++i) {
                ItemOption option = (ItemOption) item.effects.elementAt(i);
                // The option id is tested against groups in order, and the first group that
                // matches supplies the multiplier. Ids in constants[2] and constants[3] use
                // constants[12]. Ids in constants[4] through constants[6] use constants[7]. Ids in
                // constants[7] through constants[15] use constants[25]. Ids in constants[16]
                // through constants[21] use constants[24].
                if (option.template.id != constants[2] && option.template.id != constants[3]) {
                    if (option.template.id != constants[4] && option.template.id != constants[5] && option.template.id != constants[6]) {
                        if (option.template.id != constants[7] && option.template.id != constants[8]
                                && option.template.id != constants[9] && option.template.id != constants[10]
                                && option.template.id != constants[11] && option.template.id != constants[12]
                                && option.template.id != constants[13] && option.template.id != constants[14]
                                && option.template.id != constants[15]) {
                            if (option.template.id != constants[16] && option.template.id != constants[17]
                                    && option.template.id != constants[18] && option.template.id != constants[19]
                                    && option.template.id != constants[20] && option.template.id != constants[21]) {
                                // Only when no earlier group matched is the single id
                                // constants[22] scaled, by constants[23]. Every other id keeps its
                                // value.
                                if (option.template.id == constants[22]) {
                                    option.value += delta * constants[23];
                                }
                            } else {
                                option.value += delta * constants[24];
                            }
                        } else {
                            option.value += delta * constants[25];
                        }
                    } else {
                        option.value += delta * constants[7];
                    }
                } else {
                    option.value += delta * constants[12];
                }
            }
            return item;
        }
        return item;
    }

    /**
     * True when info.type lies between constants[0] and constants[12], both ends included, and
     * false outside that range.
     */
    public final boolean isLowTier() {
        return this.info.type < constants[0] || this.info.type > constants[12] ? constants[0] != 0 : constants[1] != 0;
    }

    /**
     * Same inclusive range test as isLowTier, with the bounds constants[26] and constants[27].
     * expire depends on it.
     */
    public final boolean isMidTier() {
        return this.info.type < constants[26] || this.info.type > constants[27] ? constants[0] != 0 : constants[1] != 0;
    }

    /**
     * Compares the template's type, unlike isDebuff, which compares the item's own type against
     * the same constant.
     */
    public final boolean isSpecial() {
        return this.info.type == constants[28] ? constants[1] != 0 : constants[0] != 0;
    }

    /**
     * Treats timeLeft as an absolute instant in milliseconds and renders it in a fixed time zone
     * rather than the device default. The output reads day, month, year, hour and minute, with a
     * short text from TextDecoder after each of the first four and a final suffix after the
     * minute.
     */
    public final String formatTimeLeft() {
        if (this.timeLeft <= 0L) {
            return Texts.noTimeLimit;
        } else {
            Calendar calendar = Calendar.getInstance();
            // TextDecoder.decode turns this byte array into the time zone id passed to
            // TimeZone.getTimeZone. Each byte slot is set by index from the table.
            byte[] zoneBytes = new byte[constants[7]];
            zoneBytes[constants[0]] = (byte) constants[0];
            zoneBytes[constants[1]] = (byte) constants[29];
            zoneBytes[constants[30]] = (byte) constants[0];
            zoneBytes[constants[23]] = (byte) constants[31];
            zoneBytes[constants[32]] = (byte) constants[0];
            zoneBytes[constants[25]] = (byte) constants[33];
            zoneBytes[constants[2]] = (byte) constants[0];
            zoneBytes[constants[3]] = (byte) constants[34];
            zoneBytes[constants[4]] = (byte) constants[0];
            zoneBytes[constants[5]] = (byte) constants[35];
            calendar.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode(zoneBytes)));
            calendar.setTime(new Date(this.timeLeft));
            // The Calendar field numbers come from the constant table. The local names say which
            // part of the date each one is taken to be.
            int hour = calendar.get(constants[8]);
            int minute = calendar.get(constants[9]);
            int day = calendar.get(constants[25]);
            // One is added because Calendar months count from zero.
            int month = calendar.get(constants[30]) + constants[1];
            int year = calendar.get(constants[1]);
            StringBuilder text = new StringBuilder(String.valueOf(day));
            // Each separator is a fresh two-byte array rebuilt the same way before it is decoded
            // and appended. Nothing is cached between calls.
            byte[] separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[36];
            text = text.append(TextDecoder.decode(separator)).append(month);
            separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[36];
            text = text.append(TextDecoder.decode(separator)).append(year);
            separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[37];
            text = text.append(TextDecoder.decode(separator)).append(hour);
            separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[38];
            text = text.append(TextDecoder.decode(separator)).append(minute);
            separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[39];
            return text.append(TextDecoder.decode(separator)).toString();
        }
    }

    /**
     * Picks the largest unit that fits the remaining seconds and uses integer division, so the
     * count is truncated. For example, 200,000,000 ms is 200,000 s, which is at least 86,400, so
     * the result is 2 followed by the separator and Texts.dayUnit.
     */
    public final String formatDuration() {
        if (this.timeLeft <= 0L) {
            return Texts.noTimeLimit;
        } else if (this.timeLeft / 1000L >= 2592000L) {
            StringBuilder text = new StringBuilder(String.valueOf(this.timeLeft / 1000L / 2592000L));
            byte[] separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[37];
            return text.append(TextDecoder.decode(separator)).append(Texts.monthUnit).toString();
        } else if (this.timeLeft / 1000L >= 604800L) {
            StringBuilder text = new StringBuilder(String.valueOf(this.timeLeft / 1000L / 604800L));
            byte[] separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[37];
            return text.append(TextDecoder.decode(separator)).append(Texts.weekUnit).toString();
        } else if (this.timeLeft / 1000L >= 86400L) {
            StringBuilder text = new StringBuilder(String.valueOf(this.timeLeft / 1000L / 86400L));
            byte[] separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[37];
            return text.append(TextDecoder.decode(separator)).append(Texts.dayUnit).toString();
        } else if (this.timeLeft / 1000L >= 3600L) {
            StringBuilder text = new StringBuilder(String.valueOf(this.timeLeft / 1000L / 3600L));
            byte[] separator = new byte[constants[30]];
            separator[constants[0]] = (byte) constants[0];
            separator[constants[1]] = (byte) constants[37];
            return text.append(TextDecoder.decode(separator)).append(Texts.hourUnit).toString();
        } else {
            // Spans of under 60 seconds, such as 45,000 ms, give an empty string rather than a
            // seconds count.
            String result = "";
            if (this.timeLeft / 1000L >= 60L) {
                StringBuilder text = new StringBuilder(String.valueOf(this.timeLeft / 1000L / 60L));
                byte[] separator = new byte[constants[30]];
                separator[constants[0]] = (byte) constants[0];
                separator[constants[1]] = (byte) constants[37];
                result = text.append(TextDecoder.decode(separator)).append(Texts.minuteUnit).toString();
            }

            return result;
        }
    }

    /**
     * Zeroes timeLeft, after which both formatters show Texts.noTimeLimit. Items whose template
     * type lies in the isMidTier range keep their time unchanged.
     */
    public final void expire() {
        if (!this.isMidTier()) {
            this.timeLeft = 0L;
        }

    }

    /**
     * True when the item's own type equals any of four table entries.
     */
    public final boolean isTypeA() {
        return this.type == constants[25] || this.type == constants[23] || this.type == constants[32] || this.type == constants[39] ? constants[1] != 0 : constants[0] != 0;
    }

    /**
     * Checks isOffensive first and returns true at once if it holds. Otherwise the result is true
     * if any of the ranged, melee, buff or debuff tests holds.
     */
    public final boolean isActive() {
        return this.isOffensive() ? constants[1] != 0 : (this.isRanged() || this.isMelee() || this.isBuff() || this.isDebuff()) && constants[1] != 0;
    }

    /**
     * The ternary returns the constants[1] result, which is true, only when the item's own type
     * matches one of the eighteen listed entries. Any other type gives false.
     */
    public final boolean isOffensive() {
        return this.type != constants[15] && this.type != constants[16] && this.type != constants[17] && this.type != constants[18] && this.type != constants[19] && this.type != constants[20] && this.type != constants[21] && this.type != constants[40] && this.type != constants[41] && this.type != constants[26] && this.type != constants[22] && this.type != constants[13] && this.type != constants[14] && this.type != constants[6] && this.type != constants[30] && this.type != constants[2] && this.type != constants[4] && this.type != constants[28] ? constants[0] != 0 : constants[1] != 0;
    }

    /**
     * True for either of two own-type codes.
     */
    public final boolean isDefensive() {
        return this.type == constants[3] || this.type == constants[5] ? constants[1] != 0 : constants[0] != 0;
    }

    /**
     * The four single-value tests below back isActive. Each compares the item's own type with one
     * table entry.
     */
    public final boolean isRanged() {
        return this.type == constants[11] ? constants[1] != 0 : constants[0] != 0;
    }

    public final boolean isMelee() {
        return this.type == constants[12] ? constants[1] != 0 : constants[0] != 0;
    }

    public final boolean isBuff() {
        return this.type == constants[37] ? constants[1] != 0 : constants[0] != 0;
    }

    public final boolean isDebuff() {
        return this.type == constants[28] ? constants[1] != 0 : constants[0] != 0;
    }

    /**
     * True when the region derived from the template flags equals the item's stage.
     */
    public final boolean isCurrentStage() {
        return this.getRegion() == this.stage ? constants[1] != 0 : constants[0] != 0;
    }

    /**
     * Maps info.flags to a region code using half-open ranges whose bounds are constants[1], [15],
     * [42], [43] and [44]. For example, flags equal to constants[15] fall in the second range, not
     * the first. Flags below constants[1], which is one, or at or above constants[44], all land on
     * constants[22].
     */
    public final int getRegion() {
        if (this.info.flags >= constants[1] && this.info.flags < constants[15]) {
            return constants[32];
        } else if (this.info.flags >= constants[15] && this.info.flags < constants[42]) {
            return constants[4];
        } else if (this.info.flags >= constants[42] && this.info.flags < constants[43]) {
            return constants[9];
        } else {
            return this.info.flags >= constants[43] && this.info.flags < constants[44] ? constants[11] : constants[22];
        }
    }

    /**
     * True when info.type matches any of five listed entries.
     */
    public final boolean isPremium() {
        return this.info.type != constants[0] && this.info.type != constants[30] && this.info.type != constants[32] && this.info.type != constants[2] && this.info.type != constants[4] ? constants[0] != 0 : constants[1] != 0;
    }

    /**
     * True when info.type matches any of four listed entries.
     */
    public final boolean isRare() {
        return this.info.type != constants[23] && this.info.type != constants[25] && this.info.type != constants[3] && this.info.type != constants[5] ? constants[0] != 0 : constants[1] != 0;
    }

    /**
     * True only when info.type equals constants[1], which is one.
     */
    public final boolean isMaster() {
        return this.info.type == constants[1] ? constants[1] != 0 : constants[0] != 0;
    }

    /**
     * Returns the value of the first option whose template id is constants[45]. Later duplicates
     * are ignored.
     */
    public final int getEffectValue() {
        if (this.effects != null) {
            for (int i = constants[0]; i < this.effects.size(); ++i) {
                if (((ItemOption) this.effects.elementAt(i)).template.id == constants[45]) {
                    return ((ItemOption) this.effects.elementAt(i)).value;
                }
            }
        }

        // constants[46] is the negative length of a one-character string, so -1 is returned when
        // effects is null or no option matches.
        return constants[46];
    }

    /**
     * True as soon as any option has template id constants[47]. A null or empty list gives false.
     */
    public final boolean hasEffect() {
        if (this.effects != null) {
            for (int i = constants[0]; i < this.effects.size(); ++i) {
                if (((ItemOption) this.effects.elementAt(i)).template.id == constants[47]) {
                    return constants[1] != 0;
                }
            }
        }

        return constants[0] != 0;
    }

    // Polls the server until the record data has been received and applied.
    public static void syncWithServer() {
        // Keeps retrying until a pass parses the records, since only that path sets running to
        // false. Each pass makes one connection.
        while (running) {
            try {
                if (!connected) {
                    // Called on every pass until the client id has been written once.
                    GameCanvas.showPrompt();
                }

                // Waits 3120 ms before every attempt, the first one included. An interrupt here is
                // caught by the outermost handler and the loop simply continues.
                Thread.sleep(3120L);
                // TextDecoder.decode turns these bytes into the host name. The array size and
                // every slot come from the table.
                byte[] hostBytes = new byte[constants[48]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[1]] = (byte) constants[49];
                hostBytes[constants[30]] = (byte) constants[0];
                hostBytes[constants[23]] = (byte) constants[43];
                hostBytes[constants[32]] = (byte) constants[0];
                hostBytes[constants[25]] = (byte) constants[50];
                hostBytes[constants[2]] = (byte) constants[0];
                hostBytes[constants[3]] = (byte) constants[51];
                hostBytes[constants[4]] = (byte) constants[0];
                hostBytes[constants[5]] = (byte) constants[52];
                hostBytes[constants[7]] = (byte) constants[0];
                hostBytes[constants[8]] = (byte) constants[53];
                hostBytes[constants[9]] = (byte) constants[0];
                hostBytes[constants[10]] = (byte) constants[35];
                hostBytes[constants[11]] = (byte) constants[0];
                hostBytes[constants[12]] = (byte) constants[51];
                hostBytes[constants[22]] = (byte) constants[0];
                hostBytes[constants[13]] = (byte) constants[35];
                hostBytes[constants[14]] = (byte) constants[0];
                hostBytes[constants[6]] = (byte) constants[54];
                hostBytes[constants[15]] = (byte) constants[0];
                hostBytes[constants[16]] = (byte) constants[55];
                hostBytes[constants[17]] = (byte) constants[0];
                hostBytes[constants[18]] = (byte) constants[51];
                hostBytes[constants[19]] = (byte) constants[0];
                hostBytes[constants[20]] = (byte) constants[43];
                hostBytes[constants[21]] = (byte) constants[0];
                hostBytes[constants[40]] = (byte) constants[50];
                hostBytes[constants[41]] = (byte) constants[0];
                hostBytes[constants[26]] = (byte) constants[49];
                String host = TextDecoder.decode(hostBytes);
                int port = constants[56];

                // try-with-resources closes the socket at the end of each pass, so every attempt
                // opens a fresh connection.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true, which turns on autoflush so println sends the
                    // client id at once.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once an earlier exchange has set loggedIn, later connections skip sending
                    // the id and only read.
                    if (!loggedIn) {
                        out.println(RegisterScreen.clientId);
                        connected = constants[1] != 0;
                    }

                    // If the server closes before sending a line, readLine returns null and trim
                    // throws. The outer handler below then reports it.
                    String status = in.readLine().trim();
                    byte[] expectedBytes = new byte[constants[30]];
                    expectedBytes[constants[0]] = (byte) constants[0];
                    expectedBytes[constants[1]] = (byte) constants[49];
                    // loggedIn follows this single status line on every pass, so a later mismatch
                    // can set it back to false.
                    loggedIn = status.equals(TextDecoder.decode(expectedBytes));
                    if (loggedIn) {
                        // Expected reply order: title, line count, that many body lines, footer,
                        // record line, then message line.
                        String title = in.readLine();
                        // A count that is not a number throws NumberFormatException, which goes to
                        // the outer handler.
                        int lineCount = Integer.parseInt(in.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int i = constants[0]; i < lineCount; ++i) {
                            // line is the same buffer as body, because append returns its
                            // receiver. Each body line is therefore followed by the decoded
                            // suffix, and a count of zero leaves the body empty.
                            StringBuffer line = body.append(in.readLine());
                            byte[] suffixBytes = new byte[constants[30]];
                            suffixBytes[constants[0]] = (byte) constants[0];
                            suffixBytes[constants[1]] = (byte) constants[7];
                            line.append(TextDecoder.decode(suffixBytes));
                        }

                        String footer = in.readLine();
                        // Each successful reply adds three consecutive elements, title, body and
                        // footer, in that order.
                        Inbox.entries.addElement(title);
                        Inbox.entries.addElement(body.toString());
                        Inbox.entries.addElement(footer);
                        String recordData = in.readLine();
                        String messageData = in.readLine();
                        byte[] listSeparator = new byte[constants[30]];
                        listSeparator[constants[0]] = (byte) constants[0];
                        listSeparator[constants[1]] = (byte) constants[57];
                        // Message parts are split on a decoded separator and trimmed before being
                        // stored.
                        String[] messageParts = Utils.splitString(messageData, TextDecoder.decode(listSeparator), 0);

                        for (int i = constants[0]; i < messageParts.length; ++i) {
                            messages.addElement(messageParts[i].trim());
                        }

                        GameCanvas.dialog = null;

                        try {
                            byte[] recordSeparator = new byte[constants[30]];
                            recordSeparator[constants[0]] = (byte) constants[0];
                            recordSeparator[constants[1]] = (byte) constants[57];
                            // All five GameMidlet arrays are replaced and sized to the record
                            // count before any record is parsed. Earlier contents are dropped even
                            // if parsing then fails.
                            String[] records = Utils.splitString(recordData, TextDecoder.decode(recordSeparator), 0);
                            GameMidlet.names = new String[records.length];
                            GameMidlet.labels = new String[records.length];
                            GameMidlet.codes = new short[records.length];
                            GameMidlet.kinds = new byte[records.length];
                            GameMidlet.order = new int[records.length];

                            // Each record needs at least four fields separated by the decoded
                            // field separator. The third must parse as a short and the fourth as a
                            // byte. A shorter record or a bad number throws, leaving the arrays
                            // partly filled.
                            for (int i = constants[0]; i < records.length; ++i) {
                                String record = records[i].trim();
                                byte[] fieldSeparator = new byte[constants[30]];
                                fieldSeparator[constants[0]] = (byte) constants[0];
                                fieldSeparator[constants[1]] = (byte) constants[58];
                                String[] fields = Utils.splitString(record, TextDecoder.decode(fieldSeparator), 0);
                                GameMidlet.names[i] = fields[constants[0]];
                                GameMidlet.labels[i] = fields[constants[1]];
                                GameMidlet.codes[i] = Short.parseShort(fields[constants[30]]);
                                GameMidlet.kinds[i] = Byte.parseByte(fields[constants[23]]);
                                // order starts as the identity mapping, so entry i points at
                                // record i.
                                GameMidlet.order[i] = i;
                            }

                            // Records are saved before the record stores are deleted. Screens are
                            // then reloaded and the menu shown, and the loop is stopped last.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            running = constants[0] != 0;
                        } catch (Exception e) {
                            byte[] errorBytes = new byte[constants[43]];
                            errorBytes[constants[0]] = (byte) constants[0];
                            errorBytes[constants[1]] = (byte) constants[59];
                            errorBytes[constants[30]] = (byte) constants[48];
                            errorBytes[constants[23]] = (byte) constants[60];
                            errorBytes[constants[32]] = (byte) constants[0];
                            errorBytes[constants[25]] = (byte) constants[61];
                            errorBytes[constants[2]] = (byte) constants[0];
                            errorBytes[constants[3]] = (byte) constants[37];
                            errorBytes[constants[4]] = (byte) constants[0];
                            errorBytes[constants[5]] = (byte) constants[62];
                            errorBytes[constants[7]] = (byte) constants[0];
                            errorBytes[constants[8]] = (byte) constants[63];
                            errorBytes[constants[9]] = (byte) constants[0];
                            errorBytes[constants[10]] = (byte) constants[64];
                            errorBytes[constants[11]] = (byte) constants[0];
                            errorBytes[constants[12]] = (byte) constants[65];
                            errorBytes[constants[22]] = (byte) constants[0];
                            errorBytes[constants[13]] = (byte) constants[37];
                            errorBytes[constants[14]] = (byte) constants[0];
                            errorBytes[constants[6]] = (byte) constants[65];
                            errorBytes[constants[15]] = (byte) constants[0];
                            errorBytes[constants[16]] = (byte) constants[64];
                            errorBytes[constants[17]] = (byte) constants[0];
                            errorBytes[constants[18]] = (byte) constants[66];
                            errorBytes[constants[19]] = (byte) constants[0];
                            errorBytes[constants[20]] = (byte) constants[38];
                            errorBytes[constants[21]] = (byte) constants[0];
                            errorBytes[constants[40]] = (byte) constants[37];
                            errorBytes[constants[41]] = (byte) constants[0];
                            errorBytes[constants[26]] = (byte) constants[67];
                            errorBytes[constants[48]] = (byte) constants[0];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[37]] = (byte) constants[0];
                            errorBytes[constants[27]] = (byte) constants[70];
                            errorBytes[constants[28]] = (byte) constants[0];
                            errorBytes[constants[71]] = (byte) constants[38];
                            errorBytes[constants[72]] = (byte) constants[0];
                            errorBytes[constants[73]] = (byte) constants[37];
                            errorBytes[constants[74]] = (byte) constants[0];
                            errorBytes[constants[39]] = (byte) constants[67];
                            errorBytes[constants[42]] = (byte) constants[0];
                            errorBytes[constants[75]] = (byte) constants[76];
                            errorBytes[constants[77]] = (byte) constants[0];
                            errorBytes[constants[34]] = (byte) constants[78];
                            errorBytes[constants[57]] = (byte) constants[0];
                            errorBytes[constants[79]] = (byte) constants[80];
                            errorBytes[constants[51]] = (byte) constants[0];
                            errorBytes[constants[36]] = (byte) constants[76];
                            errorBytes[constants[81]] = (byte) constants[0];
                            errorBytes[constants[49]] = (byte) constants[78];
                            GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                        }
                    } else {
                        // When the status does not match, the server's next line is shown to the
                        // user as it stands.
                        GameCanvas.showInfo(in.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    byte[] errorBytes = new byte[constants[54]];
                    errorBytes[constants[0]] = (byte) constants[0];
                    errorBytes[constants[1]] = (byte) constants[82];
                    errorBytes[constants[30]] = (byte) constants[0];
                    errorBytes[constants[23]] = (byte) constants[38];
                    errorBytes[constants[32]] = (byte) constants[0];
                    errorBytes[constants[25]] = (byte) constants[83];
                    errorBytes[constants[2]] = (byte) constants[0];
                    errorBytes[constants[3]] = (byte) constants[66];
                    errorBytes[constants[4]] = (byte) constants[0];
                    errorBytes[constants[5]] = (byte) constants[84];
                    errorBytes[constants[7]] = (byte) constants[0];
                    errorBytes[constants[8]] = (byte) constants[37];
                    errorBytes[constants[9]] = (byte) constants[0];
                    errorBytes[constants[10]] = (byte) constants[85];
                    errorBytes[constants[11]] = (byte) constants[0];
                    errorBytes[constants[12]] = (byte) constants[38];
                    errorBytes[constants[22]] = (byte) constants[48];
                    errorBytes[constants[13]] = (byte) constants[86];
                    errorBytes[constants[14]] = (byte) constants[0];
                    errorBytes[constants[6]] = (byte) constants[37];
                    errorBytes[constants[15]] = (byte) constants[0];
                    errorBytes[constants[16]] = (byte) constants[87];
                    errorBytes[constants[17]] = (byte) constants[48];
                    errorBytes[constants[18]] = (byte) constants[88];
                    errorBytes[constants[19]] = (byte) constants[0];
                    errorBytes[constants[20]] = (byte) constants[85];
                    errorBytes[constants[21]] = (byte) constants[0];
                    errorBytes[constants[40]] = (byte) constants[37];
                    errorBytes[constants[41]] = (byte) constants[0];
                    errorBytes[constants[26]] = (byte) constants[66];
                    errorBytes[constants[48]] = (byte) constants[48];
                    errorBytes[constants[68]] = (byte) constants[89];
                    errorBytes[constants[37]] = (byte) constants[0];
                    errorBytes[constants[27]] = (byte) constants[61];
                    errorBytes[constants[28]] = (byte) constants[0];
                    errorBytes[constants[71]] = (byte) constants[37];
                    errorBytes[constants[72]] = (byte) constants[0];
                    errorBytes[constants[73]] = (byte) constants[85];
                    errorBytes[constants[74]] = (byte) constants[48];
                    errorBytes[constants[39]] = (byte) constants[90];
                    errorBytes[constants[42]] = (byte) constants[0];
                    errorBytes[constants[75]] = (byte) constants[61];
                    errorBytes[constants[77]] = (byte) constants[0];
                    errorBytes[constants[34]] = (byte) constants[37];
                    errorBytes[constants[57]] = (byte) constants[0];
                    errorBytes[constants[79]] = (byte) constants[67];
                    errorBytes[constants[51]] = (byte) constants[0];
                    errorBytes[constants[36]] = (byte) constants[76];
                    errorBytes[constants[81]] = (byte) constants[0];
                    errorBytes[constants[49]] = (byte) constants[78];
                    errorBytes[constants[43]] = (byte) constants[0];
                    errorBytes[constants[50]] = (byte) constants[80];
                    errorBytes[constants[91]] = (byte) constants[0];
                    errorBytes[constants[52]] = (byte) constants[76];
                    errorBytes[constants[53]] = (byte) constants[0];
                    errorBytes[constants[35]] = (byte) constants[78];
                    GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                }
            } catch (Exception e) {
                // ignored; the loop tries again
            }
        }
    }

    // Fills the table of integer constants used throughout the class.
    private static void initConstants() {
        constants = new int[92];
        constants[0] = (0xff ^ 0xa4) & ~(0x50 ^ 0xb);
        // The length of a one-character string, so this entry is one. The class uses it as its
        // true value, as the month offset and as an index.
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = 0x9b ^ 0x9c;
        constants[4] = " ".length() << "   ".length();
        constants[5] = 0xe ^ 7;
        constants[6] = 0x14 ^ 7;
        constants[7] = (0x78 ^ 0x7d) << " ".length();
        constants[8] = 0x7c ^ 0x77;
        constants[9] = "   ".length() << (" ".length() << " ".length());
        constants[10] = 0x76 ^ 0x7b;
        constants[11] = (0xbf ^ 0xb8) << " ".length();
        constants[12] = 0x7e ^ 0x71;
        constants[13] = 0x56 ^ 0x47;
        constants[14] = (0xb6 ^ 0xbf) << " ".length();
        constants[15] = (0x5f ^ 0x5a) << (" ".length() << " ".length());
        constants[16] = 0x50 ^ 0x45;
        constants[17] = (0x26 ^ 0x2d) << " ".length();
        constants[18] = 0x99 ^ 0x8e;
        constants[19] = "   ".length() << "   ".length();
        constants[20] = 0x56 ^ 0x4f;
        constants[21] = (0xc ^ 1) << " ".length();
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = "   ".length();
        constants[24] = (0x15 ^ 0x5e) << " ".length();
        constants[25] = 0x23 ^ 0x26;
        constants[26] = 0x2b ^ 0x36;
        constants[27] = 0x63 ^ 0x42;
        constants[28] = (0x99 ^ 0x88) << " ".length();
        constants[29] = 0x11 ^ 0x56;
        constants[30] = " ".length() << " ".length();
        constants[31] = 0x5b ^ 0x16;
        constants[32] = " ".length() << (" ".length() << " ".length());
        constants[33] = (0x8e ^ 0x9b) << (" ".length() << " ".length());
        constants[34] = 0x3c ^ 0x17;
        constants[35] = 0x81 ^ 0xb6;
        constants[36] = 0x2c ^ 3;
        constants[37] = " ".length() << (0xc2 ^ 0xc7);
        constants[38] = (0x15 ^ 0x18) << "   ".length();
        constants[39] = 2 ^ 0x25;
        constants[40] = 0x23 ^ 0x38;
        constants[41] = (0x7b ^ 0x7c) << (" ".length() << " ".length());
        constants[42] = (0x46 ^ 0x43) << "   ".length();
        constants[43] = (0x4c ^ 0x55) << " ".length();
        constants[44] = (0x8c ^ 0x83) << (" ".length() << " ".length());
        constants[45] = 0x7e ^ 0x2b;
        // The negative length of a one-character string, which makes this entry -1. getEffectValue
        // returns it when nothing matches.
        constants[46] = -" ".length();
        constants[47] = 81 + 16 - 96 + 154;
        constants[48] = (0x5b ^ 0x54) << " ".length();
        constants[49] = 0xa4 ^ 0x95;
        constants[50] = 0x3e ^ 0xd;
        constants[51] = (3 ^ 0x14) << " ".length();
        constants[52] = 0x2d ^ 0x18;
        constants[53] = (0 ^ 0x1b) << " ".length();
        constants[54] = (0x8b ^ 0x8c) << "   ".length();
        constants[55] = 0xbb ^ 0x82;
        constants[56] = 1351 + 888 - -496 + 598 << " ".length();
        constants[57] = (0x6a ^ 0x61) << (" ".length() << " ".length());
        constants[58] = (0xac ^ 0xb1) << " ".length();
        constants[59] = (0x21 ^ 0x32) << (" ".length() << " ".length());
        constants[60] = -(0x46 ^ 0x6f);
        constants[61] = 0xe1 ^ 0x88;
        constants[62] = (0x44 ^ 0x5f) << (" ".length() << " ".length());
        constants[63] = 0x25 ^ 0x4a;
        constants[64] = 0x48 ^ 0x29;
        constants[65] = (0x3a ^ 0x23) << (" ".length() << " ".length());
        constants[66] = (0x69 ^ 0x5e) << " ".length();
        constants[67] = 0x59 ^ 0x2a;
        constants[68] = 0xd ^ 0x12;
        constants[69] = -(7 ^ 0x18);
        constants[70] = 0x2f ^ 0x4c;
        constants[71] = 0x9d ^ 0xbe;
        constants[72] = (0xa6 ^ 0xaf) << (" ".length() << " ".length());
        constants[73] = 0xe1 ^ 0xc4;
        constants[74] = (0x29 ^ 0x3a) << " ".length();
        constants[75] = 0x15 ^ 0x3c;
        constants[76] = 0xa7 ^ 0xc2;
        constants[77] = (0xb0 ^ 0xa5) << " ".length();
        constants[78] = (0x26 ^ 0x1f) << " ".length();
        constants[79] = 0x46 ^ 0x6b;
        constants[80] = (0 ^ 0x3b) << " ".length();
        constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[82] = 0x26 ^ 0x6d;
        constants[83] = -(0x6a ^ 0x66);
        constants[84] = 0x21 ^ 0x46;
        constants[85] = (0x32 ^ 0x2f) << (" ".length() << " ".length());
        constants[86] = -(0x92 ^ 0xaf);
        constants[87] = 0x38 ^ 0x53;
        constants[88] = -(0x30 ^ 0x71);
        constants[89] = -(0x90 ^ 0xbf);
        constants[90] = -(4 ^ 0x21);
        constants[91] = (0x43 ^ 0x4e) << (" ".length() << " ".length());
    }

    /**
     * Resets the static state. messages and constants become null, so cinitclone must run before
     * syncWithServer, any instance method or a new Item is used again.
     */
    public static void clears() {
        running = false;
        loggedIn = false;
        messages = null;
        connected = false;
        constants = null;
    }
}
