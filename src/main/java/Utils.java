/*
 * Integer trigonometry, small math and string helpers, a countdown formatter, and a polling
 * session that fetches configuration from a server. The class loader runs initConstants and
 * initTables through the static block; every other member reads the shared constants table, and
 * cos and atan2Degrees also need buildTanTable to have run after initTables. runSession reads the
 * shared flags running, loggedIn and introSent, and on a good reply fills Inbox, outbox and the
 * GameMidlet arrays before rebuilding the screens. clears nulls all static state, so each method
 * that reads the tables fails until initTables runs again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Vector;

public final class Utils {

    // sine values for 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    /**
     * Filled only by buildTanTable, as the sine table read in reverse, so it stays null until that
     * method runs.
     */
    private static short[] cosTable;
    /**
     * Fixed-point tangent per table index, shifted by the constants[19] entry like scaledSin, with
     * the constants[175] entry standing in where the cosine is zero; read only by atan2Degrees.
     */
    private static int[] tanTable;
    /**
     * Shared by randomBetween and randomBelow; created in initTables and nulled by clears.
     */
    private static Random rng;
    /**
     * Loop condition of runSession; a successful configuration pass sets it from a table entry,
     * and clears resets it to false.
     */
    public static boolean running = false;
    /**
     * Set from the first reply line on every pass; while false, each connection first sends the
     * client id.
     */
    public static boolean loggedIn = false;
    /**
     * Raw Vector created in initTables; runSession appends one trimmed string per piece of the
     * knowledge line.
     */
    public static Vector outbox;
    /**
     * While false, each pass of runSession shows the prompt before sleeping; set once the client
     * id has been written.
     */
    public static boolean introSent = false;
    /**
     * Lookup table of ints that supplies table sizes, indices, angles, shift amounts and the byte
     * pairs handed to TextDecoder; it must be filled by initConstants before any other method
     * runs.
     */
    private static int[] constants;

    /**
     * Loads the sine table from constants entries given as index/value pairs, then creates rng and
     * outbox; initConstants must come first because each line reads the table.
     */
    public static void initTables() {
        initConstants();
        // The array length comes from the constants[0] entry, so every index used below must be
        // smaller than it or the method throws before sinTable is set.
        final short[] sinData = new short[constants[0]];
        sinData[constants[1]] = (short) constants[2];
        sinData[constants[3]] = (short) constants[4];
        sinData[constants[5]] = (short) constants[6];
        sinData[constants[7]] = (short) constants[8];
        sinData[constants[9]] = (short) constants[10];
        sinData[constants[11]] = (short) constants[12];
        sinData[constants[13]] = (short) constants[14];
        sinData[constants[15]] = (short) constants[16];
        sinData[constants[17]] = (short) constants[18];
        sinData[constants[19]] = (short) constants[20];
        sinData[constants[21]] = (short) constants[22];
        sinData[constants[23]] = (short) constants[24];
        sinData[constants[25]] = (short) constants[26];
        sinData[constants[27]] = (short) constants[28];
        sinData[constants[29]] = (short) constants[30];
        sinData[constants[31]] = (short) constants[32];
        sinData[constants[33]] = (short) constants[34];
        sinData[constants[2]] = (short) constants[35];
        sinData[constants[36]] = (short) constants[37];
        sinData[constants[38]] = (short) constants[39];
        sinData[constants[40]] = (short) constants[41];
        sinData[constants[42]] = (short) constants[43];
        sinData[constants[44]] = (short) constants[45];
        sinData[constants[46]] = (short) constants[47];
        sinData[constants[48]] = (short) constants[49];
        sinData[constants[50]] = (short) constants[51];
        sinData[constants[52]] = (short) constants[53];
        sinData[constants[54]] = (short) constants[55];
        sinData[constants[56]] = (short) constants[57];
        sinData[constants[58]] = (short) constants[59];
        sinData[constants[60]] = (short) constants[61];
        sinData[constants[62]] = (short) constants[63];
        sinData[constants[64]] = (short) constants[65];
        sinData[constants[66]] = (short) constants[67];
        sinData[constants[68]] = (short) constants[69];
        sinData[constants[4]] = (short) constants[70];
        sinData[constants[71]] = (short) constants[72];
        sinData[constants[73]] = (short) constants[74];
        sinData[constants[75]] = (short) constants[76];
        sinData[constants[77]] = (short) constants[78];
        sinData[constants[79]] = (short) constants[80];
        sinData[constants[81]] = (short) constants[82];
        sinData[constants[83]] = (short) constants[84];
        sinData[constants[85]] = (short) constants[86];
        sinData[constants[87]] = (short) constants[88];
        sinData[constants[89]] = (short) constants[90];
        sinData[constants[91]] = (short) constants[92];
        sinData[constants[93]] = (short) constants[94];
        sinData[constants[95]] = (short) constants[96];
        sinData[constants[97]] = (short) constants[98];
        sinData[constants[99]] = (short) constants[100];
        sinData[constants[101]] = (short) constants[102];
        sinData[constants[103]] = (short) constants[104];
        sinData[constants[6]] = (short) constants[105];
        sinData[constants[106]] = (short) constants[107];
        sinData[constants[108]] = (short) constants[109];
        sinData[constants[110]] = (short) constants[111];
        sinData[constants[112]] = (short) constants[113];
        sinData[constants[114]] = (short) constants[115];
        sinData[constants[116]] = (short) constants[117];
        sinData[constants[118]] = (short) constants[119];
        sinData[constants[120]] = (short) constants[121];
        sinData[constants[122]] = (short) constants[123];
        sinData[constants[124]] = (short) constants[125];
        sinData[constants[126]] = (short) constants[127];
        sinData[constants[128]] = (short) constants[129];
        sinData[constants[130]] = (short) constants[131];
        sinData[constants[132]] = (short) constants[133];
        sinData[constants[134]] = (short) constants[135];
        sinData[constants[136]] = (short) constants[137];
        sinData[constants[8]] = (short) constants[138];
        sinData[constants[139]] = (short) constants[140];
        sinData[constants[141]] = (short) constants[142];
        sinData[constants[143]] = (short) constants[144];
        sinData[constants[145]] = (short) constants[146];
        sinData[constants[147]] = (short) constants[148];
        sinData[constants[149]] = (short) constants[150];
        sinData[constants[151]] = (short) constants[152];
        sinData[constants[153]] = (short) constants[154];
        sinData[constants[155]] = (short) constants[156];
        sinData[constants[157]] = (short) constants[158];
        sinData[constants[159]] = (short) constants[160];
        sinData[constants[161]] = (short) constants[162];
        sinData[constants[163]] = (short) constants[164];
        sinData[constants[165]] = (short) constants[166];
        sinData[constants[167]] = (short) constants[168];
        sinData[constants[169]] = (short) constants[170];
        // Two indices may share one value here, which is why constants[170] and constants[172]
        // each appear twice.
        sinData[constants[171]] = (short) constants[170];
        sinData[constants[10]] = (short) constants[172];
        sinData[constants[173]] = (short) constants[172];
        // sinTable is published only after all entries are written, so a failure above leaves the
        // previous table in place.
        sinTable = sinData;
        rng = new Random();
        outbox = new Vector();
    }

    /**
     * Must run after initTables: it reads sinTable and constants, and cos and atan2Degrees read
     * the two arrays it builds.
     */
    public static void buildTanTable() {
        cosTable = new short[constants[0]];
        tanTable = new int[constants[0]];
        for (int i = constants[174]; i <= constants[173]; ++i) {
            // Cosine is the sine of the complementary index, so the cosine table is the sine table
            // read backwards from the constants[173] end.
            cosTable[i] = sinTable[constants[173] - i];
            // Division by a zero cosine would throw, so that index gets the constants[175] entry,
            // which serves as the largest tangent the search in atan2Degrees can meet.
            tanTable[i] = ((cosTable[i] == 0) ? constants[175] : ((sinTable[i] << constants[19])
                    / cosTable[i]));
        }
    }

    /**
     * Folds any normalized angle onto the single quadrant held in sinTable; the boundary entries
     * constants[173], [176], [177] and [178] split the circle into four ranges.
     */
    public static final int sin(final int degrees) {
        final int idx = normalizeAngle(degrees);
        if (idx >= 0 && idx < constants[173]) {
            return sinTable[idx];
        }
        // Second quadrant mirrors the first around the constants[176] boundary, keeping the sign
        // positive.
        if (idx >= constants[173] && idx < constants[176]) {
            return sinTable[constants[176] - idx];
        }
        // Third quadrant repeats the first quadrant's shape with the sign flipped.
        if (idx >= constants[176] && idx < constants[177]) {
            return -sinTable[idx - constants[176]];
        }
        // Remaining range mirrors from the constants[178] end with a negative sign; an angle still
        // outside the table range after normalizeAngle would index out of bounds here.
        return -sinTable[constants[178] - idx];
    }

    /**
     * Same quadrant folding as sin but on cosTable, so buildTanTable must have run; the signs
     * follow cosine, negative in the middle two ranges.
     */
    public static final int cos(final int degrees) {
        final int idx = normalizeAngle(degrees);
        if (idx >= 0 && idx < constants[173]) {
            return cosTable[idx];
        }
        if (idx >= constants[173] && idx < constants[176]) {
            return -cosTable[constants[176] - idx];
        }
        if (idx >= constants[176] && idx < constants[177]) {
            return -cosTable[idx - constants[176]];
        }
        return cosTable[constants[178] - idx];
    }

    /**
     * Returns an angle in the table's units for the vector (dx, dy) by searching tanTable rather
     * than computing an arctangent.
     */
    public static final int atan2Degrees(int dx, int dy) {
        if (dx != 0) {
            // The ratio is shifted by the same amount as tanTable so both share one fixed-point
            // scale; the shift can overflow for large dy, and the absolute value drops the signs,
            // which are restored by the quadrant checks below.
            final int absRatio = Math.abs((dy << constants[19]) / dx);
            int angle = constants[174];
            int idx;
            // Linear scan for the first table tangent at least as large as the ratio, giving the
            // nearest index at or above the true angle; if none qualifies, angle keeps its
            // starting value.
            for (idx = constants[174]; idx <= constants[173]; ++idx) {
                if (tanTable[idx] >= absRatio) {
                    angle = idx;
                    break;
                }
            }
            // Reflections per quadrant: negative dx mirrors around the constants[176] boundary,
            // both negative adds a half turn of 180, and negative dy with non-negative dx mirrors
            // from the constants[178] end.
            if (dy >= 0 && dx < 0) {
                angle = constants[176] - angle;
            }
            if (dy < 0 && dx < 0) {
                angle += 180;
            }
            if (dy < 0 && dx >= 0) {
                angle = constants[178] - angle;
            }
            return angle;
        }
        // Vertical vectors skip the division: positive dy gives the constants[173] angle, and zero
        // or negative dy gives constants[177], including the degenerate (0, 0) case.
        return (dy > 0) ? constants[173] : constants[177];
    }

    /**
     * Wraps by at most one full turn in each direction, so inputs more than a turn out of range
     * stay out of range; for example -400 gets one addition of 360 and becomes -40.
     */
    public static final int normalizeAngle(int degrees) {
        if (degrees >= constants[178]) {
            degrees -= 360;
        }
        if (degrees < 0) {
            degrees += 360;
        }
        return degrees;
    }

    /**
     * Multiplies the fixed-point cosine by scale and shifts the product back down by the
     * constants[19] entry, giving scale times the cosine in plain integer units; large scale
     * values can overflow the int product before the shift.
     */
    public static int scaledCos(final int degrees, final int scale) {
        return cos(normalizeAngle(degrees)) * scale >> constants[19];
    }

    /**
     * Same as scaledCos with sine; the input is normalized twice, once here and once inside sin,
     * which has no further effect after the first wrap.
     */
    public static int scaledSin(final int degrees, final int scale) {
        return sin(normalizeAngle(degrees)) * scale >> constants[19];
    }

    /**
     * Result lies in [min, max); Random.nextInt throws IllegalArgumentException when max is not
     * greater than min.
     */
    public static int randomBetween(final int min, final int max) {
        return min + Utils.rng.nextInt(max - min);
    }

    /**
     * Integer Euclidean distance; the squared sum is held in an int, so coordinate differences
     * beyond about 46340 overflow.
     */
    public static int distance(final int startX, final int startY, final int endX, final int endY) {
        final int distSq = (startX - endX) * (startX - endX) + (startY - endY) * (startY - endY);
        // Zero distance, and any overflow that made the sum negative, return the constants[174]
        // entry without running the iteration.
        if (distSq <= 0) {
            return constants[174];
        }
        // integer square root by Newton iteration
        int x = (distSq + constants[1]) / constants[3];
        int lastX;
        do {
            lastX = x;
            // Each Newton step averages the guess with distSq / x; the loop stops once two
            // successive guesses differ by no more than the constants[1] entry, so the result can
            // be off by a small amount rather than exactly floor of the root.
            x = (x + distSq / x) / constants[3];
        } while (Math.abs(lastX - x) > constants[1]);
        return x;
    }

    /**
     * Returns a value in [0, max); Random.nextInt throws IllegalArgumentException unless max is
     * positive.
     */
    public static int randomBelow(final int max) {
        return Utils.rng.nextInt(max);
    }

    public static int abs(final int n) {
        // Negating Integer.MIN_VALUE overflows, so that one input comes back unchanged and
        // negative.
        return (n > 0) ? n : (-n);
    }

    /**
     * Cancels the painter's current translation by translating by its negation, then resets the
     * clip to the whole screen size kept in GameCanvas, so later drawing starts from a clean
     * origin.
     */
    public static void invertPosition(final Painter g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(constants[174], constants[174], GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    // Reads the stream to its end: available() is only an estimate, and one read may return less.
    public static byte[] readAll(final InputStream in) throws java.io.IOException {
        // Collects the chunks in memory; the whole stream is held at once, so its size is bounded
        // only by available heap.
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        final byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) != -1;) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Recursive split. Each level takes the text up to the first delimiter and recurses on the
     * rest with index + 1. The deepest level allocates the array of index + 1 pieces, so callers pass 0.
     * "a,b,," with "," gives {"a", "b", "", ""}, and empty input gives one empty piece. The
     * delimiter must not be empty: indexOf would return 0 forever and the recursion would overflow
     * the stack. Depth grows with the delimiter count.
     */
    public static String[] splitString(final String input, final String delimiter, final int index) {
        final int position = input.indexOf(delimiter);
        String[] pieces;
        int end;
        if (position >= 0) {
            // Recursing before filling this level means the deepest call knows the total piece
            // count and sizes the array; each level then writes its own piece on the way back up.
            pieces = splitString(input.substring(position + delimiter.length()), delimiter, index + constants[1]);
            end = position;
        }
        else {
            pieces = new String[index + constants[1]];
            end = input.length();
        }
        // The piece for this level is the text before the delimiter, or the whole remaining input
        // at the deepest level.
        pieces[index] = input.substring(constants[174], end);
        return pieces;
    }

    /**
     * Replaces every occurrence left to right, scanning from just past each match, so inserted
     * values are never searched again; replaceAll("a-b-c", "-", "+") gives "a+b+c".
     */
    public static String replaceAll(final String text, final String token, final String value) {
        final StringBuffer result = new StringBuffer();
        int from = 0;
        int at;
        // An empty token would match at the same position forever, so the length test ends the
        // loop and the text comes back unchanged.
        while ((at = text.indexOf(token, from)) >= 0 && token.length() > 0) {
            result.append(text.substring(from, at)).append(value);
            from = at + token.length();
        }
        // The tail after the last match is appended once, so text with no match is copied whole.
        return result.append(text.substring(from)).toString();
    }

    /**
     * Formats the time left until start + duration (milliseconds) as at most two units, using
     * suffix strings built through TextDecoder; an elapsed or zero remainder gives the empty
     * string.
     */
    public static String formatCountdown(final long start, final int duration) {
        final String result = "";
        final long now = System.currentTimeMillis();
        // Integer division drops partial seconds, so anything under one second left counts as
        // finished.
        final long totalSeconds = (start + duration - now) / 1000L;
        if (totalSeconds <= 0L) {
            return result;
        }
        long days = 0L;
        long hours = 0L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds;
        // Only the two units that will be shown are derived; for 3725 s the hour branch gives
        // hours 1 and minutes 125 / 60 = 2, while seconds keeps the full total and is not used on
        // that path.
        if (totalSeconds >= 86400L) {
            days = totalSeconds / 86400L;
            // For 90061 s this gives days 1 and hours 3661 / 3600 = 1; minutes keeps the earlier
            // whole-minute count and is not shown.
            hours = totalSeconds % 86400L / 3600L;
        }
        else if (totalSeconds >= 3600L) {
            hours = totalSeconds / 3600L;
            minutes = totalSeconds % 3600L / 60L;
        }
        else if (totalSeconds >= 60L) {
            minutes = totalSeconds / 60L;
            seconds = totalSeconds % 60L;
        }
        else {
            seconds = totalSeconds;
        }
        String formatted;
        // Each unit pair shows the second unit only when it is non-zero, and a second unit below
        // 10 gets an extra decoded piece inserted before it; the checks on 10 for the first unit
        // lead to the same output on both sides.
        if (days > 0L) {
            if (days >= 10L) {
                if (hours < 1L) {
                    formatted = new StringBuilder(String.valueOf(days)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[179] })).toString();
                }
                else if (hours < 10L) {
                    formatted = new StringBuilder(String.valueOf(days)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[179] })).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(hours).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
                else {
                    formatted = new StringBuilder(String.valueOf(days)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[179] })).append(hours).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
            }
            else if (days < 10L) {
                if (hours < 1L) {
                    formatted = new StringBuilder(String.valueOf(days)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[179] })).toString();
                }
                else if (hours < 10L) {
                    formatted = new StringBuilder(String.valueOf(days)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[179] })).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(hours).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
                else {
                    formatted = new StringBuilder(String.valueOf(days)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[179] })).append(hours).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
            }
            else {
                return result;
            }
        }
        else if (hours > 0L) {
            if (hours >= 10L) {
                if (minutes < 1L) {
                    formatted = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
                else if (minutes < 10L) {
                    formatted = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(minutes).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                }
                else {
                    formatted = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).append(minutes).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                }
            }
            else if (hours < 10L) {
                if (minutes < 1L) {
                    formatted = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).toString();
                }
                else if (minutes < 10L) {
                    formatted = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(minutes).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                }
                else {
                    formatted = new StringBuilder(String.valueOf(hours)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[180] })).append(minutes).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).toString();
                }
            }
            else {
                return result;
            }
        }
        else if (minutes > 0L) {
            if (minutes >= 10L) {
                if (seconds >= 10L) {
                    formatted = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).append(seconds).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                }
                else if (seconds < 10L) {
                    formatted = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(seconds).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                }
                else {
                    return result;
                }
            }
            else if (minutes < 10L) {
                if (seconds >= 10L) {
                    formatted = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).append(seconds).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                }
                else if (seconds < 10L) {
                    formatted = new StringBuilder(String.valueOf(minutes)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[181] })).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(seconds).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
                }
                else {
                    return result;
                }
            }
            else {
                return result;
            }
        }
        else if (seconds < 10L) {
            formatted = new StringBuilder(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[93] })).append(seconds).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
        }
        else {
            formatted = new StringBuilder(String.valueOf(seconds)).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[182] })).toString();
        }
        return formatted;
    }

    /**
     * Runs on the caller's thread until running turns false: each pass waits, opens one
     * connection, exchanges lines and closes the socket through try-with-resources; the outer
     * catch means no exception ends the loop.
     */
    public static void runSession() {
        while (Utils.running) {
            try {
                if (!Utils.introSent) {
                    GameCanvas.showPrompt();
                }
                // The pause comes before each connection attempt, including the first, so a failed
                // attempt is retried after the same delay.
                Thread.sleep(3120L);
                // Host and port come from table entries through TextDecoder, so the server address
                // is fixed at build time.
                final String host = TextDecoder.decode(new byte[] {
                        (byte) constants[174], (byte) constants[95], (byte) constants[174], (byte) constants[97],
                        (byte) constants[174], (byte) constants[99], (byte) constants[174], (byte) constants[89],
                        (byte) constants[174], (byte) constants[103], (byte) constants[174], (byte) constants[6],
                        (byte) constants[174], (byte) constants[106], (byte) constants[174], (byte) constants[89],
                        (byte) constants[174], (byte) constants[106], (byte) constants[174], (byte) constants[108],
                        (byte) constants[174], (byte) constants[110], (byte) constants[174], (byte) constants[89],
                        (byte) constants[174], (byte) constants[97], (byte) constants[174], (byte) constants[99],
                        (byte) constants[174], (byte) constants[95] });
                final int port = constants[183];
                try (final Socket socket = NetworkClient.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // UTF-8 on both directions keeps the client id and the reply text consistent;
                    // the autoflush flag comes from a table entry and decides whether println
                    // reaches the socket without an explicit flush.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The client id is sent only while not logged in; introSent then stops the
                    // prompt on later passes.
                    if (!Utils.loggedIn) {
                        writer.println(RegisterScreen.clientId);
                        Utils.introSent = (constants[1] != 0);
                    }
                    // The first reply line decides the branch; a closed connection makes readLine
                    // return null, and the resulting exception lands in the catch below that shows
                    // the connection message.
                    final String response = reader.readLine().trim();
                    final boolean success = response.equals(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[95] }));
                    Utils.loggedIn = success;
                    if (success) {
                        // Reply order on success: status line, a line count, that many text lines,
                        // an id line, the tabs line and the knowledge line; reading in any other
                        // order would misassign every later field.
                        final String statusLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // the same connection catch.
                        final int lineCount = Integer.parseInt(reader.readLine());
                        final StringBuffer hintBuffer = new StringBuffer();
                        for (int l = constants[174]; l < lineCount; ++l) {
                            hintBuffer.append(reader.readLine()).append(TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[19] }));
                        }
                        final String hintId = reader.readLine();
                        // Three Inbox entries are appended in a fixed order: status, joined text,
                        // id; later failures in this pass do not remove them.
                        Inbox.entries.addElement(statusLine);
                        Inbox.entries.addElement(hintBuffer.toString());
                        Inbox.entries.addElement(hintId);
                        final String enabledTabs = reader.readLine();
                        final String knowledgeData = reader.readLine();
                        // Each piece of the knowledge line, split on a decoded separator and
                        // trimmed, is queued in outbox before the tabs are parsed.
                        final String[] chunks = Utils.splitString(knowledgeData, TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[85] }), 0);
                        for (int m = constants[174]; m < chunks.length; ++m) {
                            Utils.outbox.addElement(chunks[m].trim());
                        }
                        GameCanvas.dialog = null;
                        try {
                            final String[] tokens = Utils.splitString(enabledTabs, TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[85] }), 0);
                            // The five arrays are replaced before parsing, so a failure partway
                            // leaves them sized for all tokens but only partly filled.
                            GameMidlet.names = new String[tokens.length];
                            GameMidlet.labels = new String[tokens.length];
                            GameMidlet.codes = new short[tokens.length];
                            GameMidlet.kinds = new byte[tokens.length];
                            GameMidlet.order = new int[tokens.length];
                            for (int n = constants[174]; n < tokens.length; ++n) {
                                final String item = tokens[n].trim();
                                // Each item must hold at least four fields split on a decoded
                                // separator: name, label, a short code and a byte kind; fewer
                                // fields or unparsable numbers throw into the catch below.
                                final String[] fields = Utils.splitString(item, TextDecoder.decode(new byte[] { (byte) constants[174], (byte) constants[112] }), 0);
                                GameMidlet.names[n] = fields[constants[174]];
                                GameMidlet.labels[n] = fields[constants[1]];
                                GameMidlet.codes[n] = Short.parseShort(fields[constants[3]]);
                                GameMidlet.kinds[n] = Byte.parseByte(fields[constants[5]]);
                                // Display order starts as the identity order of the received
                                // items.
                                GameMidlet.order[n] = n;
                            }
                            // After saving the new arrays, all stores are deleted and the screens
                            // rebuilt before the menu is shown; running is then set from a table
                            // entry to end the loop.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            Utils.running = (constants[174] != 0);
                        }
                        catch (Exception exception) {
                            GameCanvas.showInfo(TextDecoder.decode(new byte[] {
                                    (byte) constants[174], (byte) constants[147], (byte) constants[58], (byte) constants[184],
                                    (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62],
                                    (byte) constants[174], (byte) constants[186], (byte) constants[174], (byte) constants[187],
                                    (byte) constants[174], (byte) constants[188], (byte) constants[174], (byte) constants[179],
                                    (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[179],
                                    (byte) constants[174], (byte) constants[188], (byte) constants[174], (byte) constants[189],
                                    (byte) constants[174], (byte) constants[180], (byte) constants[174], (byte) constants[62],
                                    (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[190],
                                    (byte) constants[174], (byte) constants[191], (byte) constants[174], (byte) constants[180],
                                    (byte) constants[174], (byte) constants[62], (byte) constants[174], (byte) constants[182],
                                    (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193],
                                    (byte) constants[174], (byte) constants[194], (byte) constants[174], (byte) constants[192],
                                    (byte) constants[174], (byte) constants[193] }));
                        }
                    }
                    else {
                        // On any first line other than the expected token, the next line is shown
                        // to the user as the server's message.
                        final String hint = reader.readLine();
                        GameCanvas.showInfo(hint);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[] {
                            (byte) constants[174], (byte) constants[145], (byte) constants[174], (byte) constants[180],
                            (byte) constants[174], (byte) constants[195], (byte) constants[174], (byte) constants[189],
                            (byte) constants[174], (byte) constants[196], (byte) constants[174], (byte) constants[62],
                            (byte) constants[174], (byte) constants[197], (byte) constants[174], (byte) constants[180],
                            (byte) constants[58], (byte) constants[198], (byte) constants[174], (byte) constants[62],
                            (byte) constants[174], (byte) constants[12], (byte) constants[58], (byte) constants[199],
                            (byte) constants[174], (byte) constants[197], (byte) constants[174], (byte) constants[62],
                            (byte) constants[174], (byte) constants[189], (byte) constants[58], (byte) constants[200],
                            (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62],
                            (byte) constants[174], (byte) constants[197], (byte) constants[58], (byte) constants[201],
                            (byte) constants[174], (byte) constants[185], (byte) constants[174], (byte) constants[62],
                            (byte) constants[174], (byte) constants[182], (byte) constants[174], (byte) constants[192],
                            (byte) constants[174], (byte) constants[193], (byte) constants[174], (byte) constants[194],
                            (byte) constants[174], (byte) constants[192], (byte) constants[174], (byte) constants[193] }));
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Fills the 202-entry table with arithmetic expressions; the same entries serve both as
     * numeric constants and as byte values for TextDecoder, so changing one can affect several
     * unrelated uses.
     */
    private static void initConstants() {
        constants = new int[202];
        constants[0] = 0x47 ^ 0x1c;
        constants[1] = " ".length();
        constants[2] = (5 ^ 0xc) << " ".length();
        constants[3] = " ".length() << " ".length();
        constants[4] = (0xaf ^ 0xa6) << (" ".length() << " ".length());
        constants[5] = "   ".length();
        constants[6] = (0x6c ^ 0x77) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x63 ^ 0x24;
        constants[9] = 0xa5 ^ 0xa0;
        constants[10] = 0x5b ^ 2;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x24 ^ 0x4f;
        constants[13] = 0x4c ^ 0x4b;
        constants[14] = 0x2f ^ 0x52;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 33 + 120 - 113 + 103;
        constants[17] = 5 ^ 0xc;
        constants[18] = (0xb6 ^ 0xb3) << (0x23 ^ 0x26);
        constants[19] = (0x67 ^ 0x62) << " ".length();
        constants[20] = (0xd9 ^ 0x80) << " ".length();
        constants[21] = 0x75 ^ 0x7e;
        constants[22] = 172 + 34 - 82 + 71;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 43 + 75 - -63 + 32;
        constants[25] = 0x6f ^ 0x62;
        constants[26] = (0xc9 ^ 0xba) << " ".length();
        constants[27] = (0x77 ^ 0x70) << " ".length();
        constants[28] = (0xae ^ 0xb1) << "   ".length();
        constants[29] = 0x2c ^ 0x23;
        constants[30] = 91 + 186 - 167 + 155;
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = 131 + 116 - 114 + 8 << " ".length();
        constants[33] = 0x60 ^ 0x71;
        constants[34] = 173 + 110 - -7 + 9;
        constants[35] = (0xcd ^ 0x82) << (" ".length() << " ".length());
        constants[36] = 0x10 ^ 3;
        constants[37] = 72 + 205 - 42 + 98;
        constants[38] = (0x49 ^ 0x4c) << (" ".length() << " ".length());
        constants[39] = 97 + 23 - 71 + 126 << " ".length();
        constants[40] = 0x87 ^ 0x92;
        constants[41] = 3 + 169 - -56 + 139;
        constants[42] = (0x6b ^ 0x60) << " ".length();
        constants[43] = "   ".length() << (0x4a ^ 0x4d);
        constants[44] = 0 ^ 0x17;
        constants[45] = (0x6b ^ 0x72) << (" ".length() << (" ".length() << " ".length()));
        constants[46] = "   ".length() << "   ".length();
        constants[47] = (0x41 ^ 0x4c) << (0x96 ^ 0x93);
        constants[48] = 0x8d ^ 0x94;
        constants[49] = 16 + 0 - -197 + 220;
        constants[50] = (0x16 ^ 0x1b) << " ".length();
        constants[51] = 284 + 314 - 291 + 142;
        constants[52] = 0x12 ^ 9;
        constants[53] = 391 + 271 - 290 + 93;
        constants[54] = (0x63 ^ 0x64) << (" ".length() << " ".length());
        constants[55] = 289 + 152 - 274 + 314;
        constants[56] = 0x13 ^ 0xe;
        constants[57] = (0x50 ^ 0x4f) << (" ".length() << (" ".length() << " ".length()));
        constants[58] = (0x79 ^ 0x76) << " ".length();
        constants[59] = " ".length() << (0x98 ^ 0x91);
        constants[60] = 0x8b ^ 0x94;
        constants[61] = 502 + 237 - 643 + 431;
        constants[62] = " ".length() << (0xbb ^ 0xbe);
        constants[63] = 142 + 177 - -209 + 15;
        constants[64] = 0x30 ^ 0x11;
        constants[65] = 205 + 114 - 82 + 42 << " ".length();
        constants[66] = (0x4d ^ 0x5c) << " ".length();
        constants[67] = 519 + 40 - 373 + 387;
        constants[68] = 0xb9 ^ 0x9a;
        constants[69] = 480 + 27 - 420 + 500;
        constants[70] = 145 + 0 - -74 + 82 << " ".length();
        constants[71] = 7 ^ 0x22;
        constants[72] = (0x74 ^ 0x39) << "   ".length();
        constants[73] = (0x9a ^ 0x89) << " ".length();
        constants[74] = 7 + 200 - 141 + 249 << " ".length();
        constants[75] = 0x2f ^ 8;
        constants[76] = 130 + 132 - 255 + 154 << (" ".length() << " ".length());
        constants[77] = (0x47 ^ 0x42) << "   ".length();
        constants[78] = 211 + 51 - 221 + 288 << " ".length();
        constants[79] = 0xb9 ^ 0x90;
        constants[80] = (6 ^ 0x13) << (0x2c ^ 0x29);
        constants[81] = (0x3d ^ 0x28) << " ".length();
        constants[82] = 225 + 53 - 257 + 664;
        constants[83] = 0xf ^ 0x24;
        constants[84] = 105 + 279 - 370 + 335 << " ".length();
        constants[85] = (0xaa ^ 0xa1) << (" ".length() << " ".length());
        constants[86] = 175 + 504 - 364 + 396;
        constants[87] = 0x38 ^ 0x15;
        constants[88] = 156 + 34 - 122 + 113 << (" ".length() << " ".length());
        constants[89] = (0x27 ^ 0x30) << " ".length();
        constants[90] = 322 + 516 - 792 + 691;
        constants[91] = 0x74 ^ 0x5b;
        constants[92] = 297 + 463 - 107 + 96;
        constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[94] = 674 + 1 - 162 + 248;
        constants[95] = 0x12 ^ 0x23;
        constants[96] = 76 + 169 - -428 + 100;
        constants[97] = (0x46 ^ 0x5f) << " ".length();
        constants[98] = (0x11 ^ 0x20) << (" ".length() << (" ".length() << " ".length()));
        constants[99] = 0x65 ^ 0x56;
        constants[100] = 49 + 32 - 54 + 172 << (" ".length() << " ".length());
        constants[101] = (0xa4 ^ 0xa9) << (" ".length() << " ".length());
        constants[102] = 488 + 804 - 951 + 466;
        constants[103] = 0x46 ^ 0x73;
        constants[104] = 234 + 357 - 339 + 157 << " ".length();
        constants[105] = 170 + 93 - 148 + 92 << (" ".length() << " ".length());
        constants[106] = 0x5c ^ 0x6b;
        constants[107] = 392 + 471 - 296 + 272;
        constants[108] = (0x18 ^ 0x1f) << "   ".length();
        constants[109] = 474 + 743 - 694 + 326;
        constants[110] = 0x9d ^ 0xa4;
        constants[111] = 570 + 532 - 512 + 269;
        constants[112] = (4 ^ 0x19) << " ".length();
        constants[113] = 63 + 121 - 152 + 185 << (" ".length() << " ".length());
        constants[114] = 0x75 ^ 0x4e;
        constants[115] = 95 + 142 - 191 + 393 << " ".length();
        constants[116] = (0x20 ^ 0x2f) << (" ".length() << " ".length());
        constants[117] = 467 + 380 - 216 + 256;
        constants[118] = 0x56 ^ 0x6b;
        constants[119] = (0x82 ^ 0x85) << (0x72 ^ 0x75);
        constants[120] = (0xa1 ^ 0xbe) << " ".length();
        constants[121] = (0xd8 ^ 0xa9) << "   ".length();
        constants[122] = 0x8e ^ 0xb1;
        constants[123] = (0xbc ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        constants[124] = " ".length() << ("   ".length() << " ".length());
        constants[125] = (0x17 ^ 0x64) << "   ".length();
        constants[126] = 0x26 ^ 0x67;
        constants[127] = (0x49 ^ 0x54) << (0x53 ^ 0x56);
        constants[128] = (0x46 ^ 0x67) << " ".length();
        constants[129] = 332 + 638 - 145 + 110;
        constants[130] = 0xfb ^ 0xb8;
        constants[131] = 323 + 109 - -432 + 79;
        constants[132] = (0x42 ^ 0x53) << (" ".length() << " ".length());
        constants[133] = 916 + 598 - 1115 + 550;
        constants[134] = 0x53 ^ 0x16;
        constants[135] = 182 + 206 - 386 + 237 << (" ".length() << " ".length());
        constants[136] = (0xb8 ^ 0x9b) << " ".length();
        constants[137] = 296 + 194 - 380 + 371 << " ".length();
        constants[138] = (0x7b ^ 2) << "   ".length();
        constants[139] = (0x37 ^ 0x3e) << "   ".length();
        constants[140] = 373 + 345 - 663 + 432 << " ".length();
        constants[141] = 0x54 ^ 0x1d;
        constants[142] = 713 + 431 - 816 + 651;
        constants[143] = (0x57 ^ 0x72) << " ".length();
        constants[144] = (0xd5 ^ 0xae) << "   ".length();
        constants[145] = 0xf6 ^ 0xbd;
        constants[146] = 568 + 597 - 404 + 228;
        constants[147] = (0x2b ^ 0x38) << (" ".length() << " ".length());
        constants[148] = 8 + 323 - -85 + 81 << " ".length();
        constants[149] = 0x15 ^ 0x58;
        constants[150] = 173 + 350 - 34 + 10 << " ".length();
        constants[151] = (0x1a ^ 0x3d) << " ".length();
        constants[152] = 183 + 293 - 381 + 406 << " ".length();
        constants[153] = 0x54 ^ 0x1b;
        constants[154] = 26 + 317 - -94 + 568;
        constants[155] = (0x81 ^ 0x84) << (" ".length() << (" ".length() << " ".length()));
        constants[156] = (0xb7 ^ 0x88) << (" ".length() << (" ".length() << " ".length()));
        constants[157] = 0x5f ^ 0xe;
        constants[158] = 135 + 98 - -696 + 82;
        constants[159] = (0xaa ^ 0x83) << " ".length();
        constants[160] = 322 + 239 - 213 + 159 << " ".length();
        constants[161] = 0x43 ^ 0x10;
        constants[162] = 12 + 20 - -78 + 17 << "   ".length();
        constants[163] = (0x54 ^ 0x41) << (" ".length() << " ".length());
        constants[164] = 476 + 17 - 243 + 259 << " ".length();
        constants[165] = 0x7a ^ 0x2f;
        constants[166] = 44 + 240 - 74 + 45 << (" ".length() << " ".length());
        constants[167] = (0x6b ^ 0x40) << " ".length();
        constants[168] = 356 + 435 - 777 + 497 << " ".length();
        constants[169] = 0xd9 ^ 0x8e;
        constants[170] = 800 + 195 - 107 + 135;
        constants[171] = (0x82 ^ 0x89) << "   ".length();
        constants[172] = " ".length() << ((0x54 ^ 0x51) << " ".length());
        constants[173] = (0x30 ^ 0x1d) << " ".length();
        constants[174] = (1 ^ 0x52) & ~(0x69 ^ 0x3a);
        constants[175] = 1567263165 + 472054310 - 1191327542 + 1299493714;
        constants[176] = (0x53 ^ 0x7e) << (" ".length() << " ".length());
        constants[177] = 114 + 56 - 61 + 26 << " ".length();
        constants[178] = (0xb4 ^ 0x99) << "   ".length();
        constants[179] = (0x66 ^ 0x7f) << (" ".length() << " ".length());
        constants[180] = (0x3c ^ 0x31) << "   ".length();
        constants[181] = 0x61 ^ 0xc;
        constants[182] = 0x40 ^ 0x33;
        constants[183] = 3205 + 942 - 2918 + 2104 << " ".length();
        constants[184] = -(0x4d ^ 0x64);
        constants[185] = 0xd0 ^ 0xb9;
        constants[186] = (0x9e ^ 0x85) << (" ".length() << " ".length());
        constants[187] = 0x31 ^ 0x5e;
        constants[188] = 0xec ^ 0x8d;
        constants[189] = (2 ^ 0x35) << " ".length();
        constants[190] = -(0x43 ^ 0x5c);
        constants[191] = 0xc8 ^ 0xab;
        constants[192] = 0x5b ^ 0x3e;
        constants[193] = (0x9e ^ 0xa7) << " ".length();
        constants[194] = (0x86 ^ 0xbd) << " ".length();
        constants[195] = -(0x61 ^ 0x6d);
        constants[196] = 0xd8 ^ 0xbf;
        constants[197] = (0x9b ^ 0x86) << (" ".length() << " ".length());
        constants[198] = -(0x86 ^ 0xbb);
        constants[199] = -(0xf5 ^ 0xb4);
        constants[200] = -(0x6a ^ 0x45);
        constants[201] = -(0x96 ^ 0xb3);
    }

    /**
     * Releases all static state; afterwards every method reading constants or the tables throws
     * NullPointerException until initTables, and for cos and atan2Degrees buildTanTable too, run
     * again.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
        rng = null;
        Utils.running = false;
        Utils.loggedIn = false;
        Utils.outbox = null;
        Utils.introSent = false;
        Utils.constants = null;
    }

    static {
        // Registers the class with Static under its number before the tables are built.
        Static.regClass(104);
        // Class loading builds the constants, sine table, rng and outbox, but not cosTable or
        // tanTable; buildTanTable still has to be called before cos, scaledCos or atan2Degrees.
        initTables();
    }
}
