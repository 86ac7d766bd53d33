/*
 * Provides whole-degree trigonometry scaled by 1024, integer distance and random helpers, a
 * graphics reset, string splitting, a countdown formatter, and a server polling loop that loads
 * configuration. All state is static. The static initializer fills constantTable and the sine
 * table, buildTangentTables must run before cos or atan2, and clears nulls everything again.
 * Numeric bounds and byte values are read from constantTable slots, so that table must be filled
 * before any method runs. pollServer connects repeatedly and sends a handshake; on an accepted
 * reply it fills Inbox, lines and ConfigTable, starts the game controller and ends its own loop.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Every member is static, so all callers share one set of tables, flags and lists.
 */
public final class GameUtils {
    /**
     * 91 entries, one per whole degree from 0 to 90, so the index equals the angle.
     */
    private static short[] sineTable;   // 正弦表（0~90度，放大1024倍）
    /**
     * Stays null until buildTangentTables fills it; cos reads it, so that method must be called
     * first.
     */
    private static short[] tangentTable; // 余弦表（0~90度，由正弦表镜像得到）
    /**
     * Nondecreasing in i and ends with Integer.MAX_VALUE at index 90; atan2 scans it for the first
     * entry at or above a ratio.
     */
    private static int[] atanTable;     // 正切值查找表（放大1024倍，用于atan2计算）
    /**
     * Created by cinitclone and nulled by clears; randomRange and randomInt need it to be
     * non-null.
     */
    private static Random random;       // 随机数生成器（用于生成伪随机数）

    /**
     * Checked at the top of each pollServer pass; within this class it is set false only by a
     * completed configuration pass or by clears.
     */
    public static boolean running;      // 运行状态（控制轮询循环是否继续）
    /**
     * Once true, later passes skip the handshake; every pass reassigns it from the first reply
     * line.
     */
    public static boolean authorized;   // 服务器验证是否通过
    /**
     * pollServer only ever appends to it; cinitclone replaces it with an empty list.
     */
    public static ItemList lines;       // 存储从服务器获取的数据行
    /**
     * Set as soon as the handshake is written and before any reply is read, so a failed read still
     * counts as sent.
     */
    public static boolean helloSent;    // 问候包发送状态（标记是否已向服务器发送初始化问候）

    /**
     * Holds zero, one, the angle bounds and the shift amount used by the math, plus byte values
     * passed to TextDecoder.
     */
    private static int[] constantTable; // 常量表（索引0-201）
    static {
        Static.regClass(104);
        // Fills constantTable, the sine table, random and lines, but not tangentTable or
        // atanTable.
        cinitclone();
    }
    public static void cinitclone(){
        // Must come first because every method in the class reads constantTable, which is null
        // until this call.
        initConstantTable();
        // 0~90度的正弦值，放大1024倍
        sineTable = new short[]{
                0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
                178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
                350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
                512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
                658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
                784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
                887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
                962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
                1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
                1024};
        // A fresh Random and an empty list replace any left by an earlier run or by clears, so
        // calling cinitclone again discards collected data lines.
        random = new Random();
        lines = new ItemList();
    }
    /**
     * 根据正弦表构建余弦表和正切值查找表
     */
    public static void buildTangentTables() {
        // constantTable[0] is 91, giving one slot per degree from 0 to 90, the same length as the
        // sine table.
        tangentTable = new short[constantTable[0]]; // 初始化余弦表
        atanTable = new int[constantTable[0]];     // 初始化正切值查找表
        // Runs i from 0 (slot 174) to 90 (slot 173), both inclusive.
        for (int i = constantTable[174]; i <= constantTable[173]; i++) {
            // Slot i takes sin(90 - i), which equals cos i; for example, i = 60 takes
            // sineTable[30] = 512.
            tangentTable[i] = sineTable[constantTable[173] - i]; // 利用正弦表的对称性得到余弦
            if (tangentTable[i] == 0) { // 余弦为0时，正切设为最大值（避免除以0）
                // Only i = 90 reaches this, because sineTable[0] is the only zero entry; MAX_VALUE
                // makes this slot the final stop of the atan2 scan.
                atanTable[i] = constantTable[175];
            } else { // 正切：(正弦<<10)/余弦
                // The shift by 10 (slot 19) keeps the quotient at the 1024 scale: at i = 45 both
                // values are 724, giving 1024, and at i = 44 the result is 711*1024/737 = 987.
                atanTable[i] = (sineTable[i] << constantTable[19]) / tangentTable[i];
            }
        }
    }
    /**
     * 计算角度的正弦值（基于预计算的正弦表，角度范围0~360度）
     * @param angle 角度（自动归一化）
     * @return 正弦值（放大1024倍，范围：-1024~1024）
     */
    public static final int sin(int angle) {
        // Reads only sineTable, so unlike cos it works without buildTangentTables.
        int normalized = normalizeAngle(angle); // 归一化角度到0~360度

        // Bounds come from slots 174, 173, 176, 177 and 178, which hold 0, 90, 180, 270 and 360.
        if (normalized >= constantTable[174] && normalized < constantTable[173]) { // 0~90度：正向正弦
            return sineTable[normalized];
        }
        if (normalized >= constantTable[173] && normalized < constantTable[176]) { // 90~180度：对称计算
            // Example: 150 reads sineTable[30] and returns 512.
            return sineTable[constantTable[176] - normalized];
        }
        if (normalized >= constantTable[176] && normalized < constantTable[177]) { // 180~270度：负向正弦
            // Example: 210 returns -sineTable[30] = -512.
            return -sineTable[normalized - constantTable[176]];
        }
        // Reached for 270 through 359, and also for the 360 that normalizeAngle leaves for an
        // input of 720, which reads sineTable[0] and returns 0.
        return -sineTable[constantTable[178] - normalized]; // 270~360度：反向计算
    }
    /**
     * 计算角度的余弦值
     * @param angle 角度（自动归一化）
     * @return 余弦值（放大1024倍）
     */
    public static final int cos(int angle) {
        // Needs tangentTable, so buildTangentTables must already have run; otherwise the array
        // access throws NullPointerException.
        int normalized = normalizeAngle(angle);

        if (normalized >= constantTable[174] && normalized < constantTable[173]) { // 0~90度：正向余弦
            return tangentTable[normalized];
        }
        if (normalized >= constantTable[173] && normalized < constantTable[176]) { // 90~180度：负向余弦
            // Example: 120 returns -tangentTable[60] = -sineTable[30] = -512.
            return -tangentTable[constantTable[176] - normalized];
        }
        if (normalized >= constantTable[176] && normalized < constantTable[177]) { // 180~270度：负向余弦
            return -tangentTable[normalized - constantTable[176]];
        }
        // Example: 300 returns tangentTable[60] = 512.
        return tangentTable[constantTable[178] - normalized]; // 270~360度：正向余弦
    }
    /**
     * 计算y/x的反正切值（自动处理象限）
     * @param x 分母
     * @param y 分子
     * @return 反正切值（角度值）
     */
    public static final int atan2(int x, int y) {
        // With x equal to zero, a positive y gives 90, and a zero or negative y gives 270 (slot
        // 177).
        if (x == constantTable[174]) { // x=0时，避免除以0，返回90度或270度
            return y > constantTable[174] ? constantTable[173] : constantTable[177];
        }
        // The shift puts the ratio in the 1024 units of atanTable and stays exact only while |y|
        // is below 2^21; division truncates, so y = 1, x = 3 gives 341.
        int ratio = Math.abs((y << constantTable[19]) / x); // 计算y/x的绝对值（放大1024倍）
        int angle = constantTable[174];
        // 查表获取初步反正切角度
        for (int i = constantTable[174]; i <= constantTable[173]; i++) {
            // Takes the first degree whose tangent reaches the ratio, so results round up to the
            // next whole degree; because atanTable[90] is MAX_VALUE, the scan stops by 90 at the
            // latest.
            if (atanTable[i] >= ratio) {
                angle = i;
                break;
            }
        }
        if (y >= constantTable[174] && x < constantTable[174]) { // 第二象限（y≥0，x<0）
            // Example: x = -10, y = 10 gives a ratio of 1024 and a first match at 45, so the
            // result is 180 - 45 = 135; y = 0 with a negative x gives 180.
            angle = constantTable[176] - angle;
        }
        if (y < constantTable[174] && x < constantTable[174]) { // 第三象限（y<0，x<0）
            // Example: x = -10, y = -10 gives 45 + 180 = 225.
            angle += 180;
        }
        if (y < constantTable[174] && x >= constantTable[174]) { // 第四象限（y<0，x≥0）
            // Example: x = 10, y = -10 gives 360 - 45 = 315; a small negative y over a large
            // positive x gives a ratio of 0 and so returns 360, not 0.
            angle = constantTable[178] - angle;
        }
        return angle;
    }
    /**
     * 角度归一化（确保角度在0~360度范围内）
     * @param angle 原始角度（-360~719度）
     * @return 归一化后的角度（0~360度）
     */
    public static final int normalizeAngle(int angle) {
        // Only one turn is removed or added, so inputs from -360 to 719 map to 0 through 359 and
        // 720 maps to 360; values further out can index outside the tables in sin and cos.
        if (angle >= constantTable[178]) angle -= constantTable[178]; // 超过360度减360度
        if (angle < constantTable[174]) angle += constantTable[178]; // 小于0度加360度
        return angle;
    }
    /**
     * 计算半径乘以角度的余弦值（基于余弦表）
     * @param angle 角度（自动归一化）
     * @param radius 半径系数
     * @return radius * cos(angle)（已右移10位恢复）
     */
    public static int cos(int angle, int radius) {
        // The arithmetic shift removes the 1024 scale and rounds toward negative infinity: cos(60,
        // 100) is 512*100 >> 10 = 50, and a product of -100 gives -1, not 0. The product must fit
        // in an int, so |radius| must stay below 2^21.
        return cos(normalizeAngle(angle)) * radius >> constantTable[19];
    }
    /**
     * 计算半径乘以角度的正弦值（基于正弦表）
     * @param angle 角度（自动归一化）
     * @param radius 半径系数
     * @return radius * sin(angle)（已右移10位恢复）
     */
    public static int scaledSin(int angle, int radius) {
        // Uses the same shift as the two-argument cos; for example, scaledSin(30, 200) is 512*200
        // >> 10 = 100.
        return sin(normalizeAngle(angle)) * radius >> constantTable[19];
    }
    /**
     * 生成指定范围内的随机整数
     * @param min 最小值（包含）
     * @param max 最大值（不包含）
     * @return 随机整数（范围：min~max-1）
     */
    public static int randomRange(int min, int max) {
        // Random.nextInt throws IllegalArgumentException unless max is greater than min; for
        // example, (5, 8) yields 5, 6 or 7.
        return min + random.nextInt(max - min);
    }
    /**
     * 计算两点间的欧氏距离（整数牛顿迭代，避免浮点运算）
     * @param x1 点1的x坐标
     * @param y1 点1的y坐标
     * @param x2 点2的x坐标
     * @param y2 点2的y坐标
     * @return 两点间的距离
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        // For the sum of squares to fit in an int, |dx| and |dy| should each be at most 32767,
        // since 2*32767^2 is just under 2^31.
        int square = dx * dx + dy * dy; // 计算坐标差的平方和

        // For in-range input only equal points reach this branch, and it returns 0 before any
        // division by the guess.
        if (square <= constantTable[174]) {
            return constantTable[174];
        }
        // Worked example for (3,4) to (0,0): square is 25 and the first guess is 13. The next
        // steps are 7, then 5, then 5 again. The change of 0 stops the loop with 5.
        int result = (square + constantTable[1]) / constantTable[3]; // 初始猜测值（避免初始为0）
        int temp;

        do {
            // The loop ends once a step changes the guess by 1 or less; for example, square 8 goes
            // from a guess of 4 to 3 and stops there.
            temp = result;
            // This is the integer Newton step for a square root: (x + S/x)/2.
            result = (result + square / result) / constantTable[3];
        } while (Math.abs(temp - result) > constantTable[1]);

        return result;
    }
    /**
     * 生成0~bound-1的随机整数
     * @param bound 上限（不包含）
     * @return 随机整数
     */
    public static int randomInt(int bound) {
        // bound must be positive, or Random.nextInt throws IllegalArgumentException.
        return random.nextInt(bound);
    }
    /**
     * 计算整数的绝对值
     * @param value 输入整数
     * @return 绝对值
     */
    public static int abs(int value) {
        return value > 0 ? value : -value;
    }
    /**
     * 重置图形上下文的坐标系和裁剪区域
     * @param gfx 目标图形上下文
     */
    public static void reflect(GraphicsContext gfx) {
        // Translating by the negated current origin undoes whatever translation is in effect, so
        // later drawing starts again from screen coordinates.
        gfx.translate(-gfx.getOriginX(), -gfx.getOriginY()); // 平移至原点，重置坐标系
        // The clip covers the full GameCanvas screen, starting at 0,0 (slot 174).
        gfx.setClip(constantTable[174], constantTable[174], GameCanvas.screenWidth, GameCanvas.screenHeight); // 重置裁剪区域（全屏）
    }
    /**
     * 分割字符串
     * @param content 待分割内容
     * @param delimiter 分隔符
     * @param index 当前分隔段索引（递归用）
     * @return 分割后的字符串数组
     */
    public static String[] splitFrom(String content, String delimiter, int index) {
        // Each call takes the first segment and recurses on the rest, so the recursion depth
        // equals the number of delimiters in content.
        int pos = content.indexOf(delimiter);
        String[] result;
        if (pos >= constantTable[174]) { // 找到分隔符，递归分割剩余部分
            // The remainder starts just past the delimiter, and index counts the segments seen so
            // far.
            result = splitFrom(content.substring(pos + delimiter.length()), delimiter, index + constantTable[1]);
        } else { // 未找到分隔符，初始化数组（预留空间）
            // Only the deepest call knows the total, index + 1 segments. Example: "a,b" with ","
            // and index 0 recurses once; that call makes a two-slot array and stores "b" at 1. A
            // trailing delimiter yields a final empty string.
            result = new String[index + constantTable[1]];
            pos = content.length();
        }
        // Each level writes its own slot while returning, so slots fill from last to first; a
        // starting index above 0 leaves the lower slots null.
        result[index] = content.substring(constantTable[174], pos); // 截取当前分段
        return result;
    }
    /**
     * 格式化剩余时间
     * @param startTime 起始时间（毫秒）
     * @param durationMs 持续时间（毫秒）
     * @return 格式化后的时间字符串，时间已到时为空串
     */
    public static String formatRemaining(long startTime, int durationMs) {
        String timeText = "";
        // Seconds left are truncated toward zero, so 1999 ms left counts as 1 second and anything
        // under 1000 ms counts as 0.
        long diffSeconds = (startTime + (long)durationMs - System.currentTimeMillis()) / 1000L;

        // Both an expired time and less than one second left give the empty string.
        if (diffSeconds <= 0L) {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        // These defaults serve the branches below, and each branch overwrites only the two units
        // it shows.
        long minutes = diffSeconds / 60L;
        long seconds = diffSeconds;

        // Only the two largest units are computed; 3725 s takes the hour branch with hours 1 and
        // minutes 2, and its remaining 5 seconds are dropped.
        if (diffSeconds >= 86400L) {
            days = diffSeconds / 86400L;
            // Example: 90000 s gives days 1 and hours 3600 / 3600 = 1.
            hours = diffSeconds % 86400L / 3600L;
        } else if (diffSeconds >= 3600L) {
            hours = diffSeconds / 3600L;
            minutes = diffSeconds % 3600L / 60L;
        } else if (diffSeconds >= 60L) {
            minutes = diffSeconds / 60L;
            seconds = diffSeconds % 60L;
        } else {
            seconds = diffSeconds;
        }
        // 按时间量级格式化输出
        if (days > 0L) {
            // The >= 10 and < 10 branches build the same text. Suffixes come from TextDecoder
            // using slots 179 and 180, the slot-93 piece goes only before an hour count below 10,
            // and a zero hour count shows the days alone.
            if (days >= 10L) { // 10天及以上，显示天和时
                timeText = hours < 1L ? days + TextDecoder.decode(new byte[]{0, (byte) constantTable[179]})
                        : (hours < 10L ? days + TextDecoder.decode(new byte[]{0, (byte) constantTable[179]}) + TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}) : days + TextDecoder.decode(new byte[]{0, (byte) constantTable[179]}) + hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}));
            } else if (days < 10L) { // 不足10天，显示天和时
                timeText = hours < 1L ? days + TextDecoder.decode(new byte[]{0, (byte) constantTable[179]})
                        : (hours < 10L ? days + TextDecoder.decode(new byte[]{0, (byte) constantTable[179]}) + TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}) : days + TextDecoder.decode(new byte[]{0, (byte) constantTable[179]}) + hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}));
            }
        } else if (hours > 0L) {
            // The same layout one unit down: 3725 s gives 1, the slot-180 suffix, the slot-93
            // piece, 2, and the slot-181 suffix.
            if (hours >= 10L) { // 10小时及以上，显示时和分
                timeText = minutes < 1L ? hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]})
                        : (minutes < 10L ? hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}) + TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}) : hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}) + minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}));
            } else if (hours < 10L) { // 不足10小时，显示时和分
                timeText = minutes < 1L ? hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]})
                        : (minutes < 10L ? hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}) + TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}) : hours + TextDecoder.decode(new byte[]{0, (byte) constantTable[180]}) + minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}));
            }
        } else if (minutes > 0L) {
            // Unlike the larger units, seconds always appear, even when 0, with the slot-93 piece
            // before counts below 10 and the slot-182 suffix after.
            if (minutes >= 10L) { // 10分钟及以上，显示分和秒
                timeText = seconds >= 10L ? minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}) + seconds + TextDecoder.decode(new byte[]{0, (byte) constantTable[182]}) : minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}) + TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + seconds + TextDecoder.decode(new byte[]{0, (byte) constantTable[182]});
            } else if (minutes < 10L) { // 不足10分钟，显示分和秒
                timeText = seconds >= 10L ? minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}) + seconds + TextDecoder.decode(new byte[]{0, (byte) constantTable[182]}) : minutes + TextDecoder.decode(new byte[]{0, (byte) constantTable[181]}) + TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + seconds + TextDecoder.decode(new byte[]{0, (byte) constantTable[182]});
            }
        } else {
            // 不足1分钟，仅显示秒数
            timeText = seconds < 10L ? TextDecoder.decode(new byte[]{0, (byte) constantTable[93]}) + seconds + TextDecoder.decode(new byte[]{0, (byte) constantTable[182]})
                    : seconds + TextDecoder.decode(new byte[]{0, (byte) constantTable[182]});
        }
        return timeText;
    }
    /**
     * 服务器连接轮询循环（循环与服务器交互数据）
     */
    public static void pollServer() {
        // Neither this method nor cinitclone sets running to true, so the caller must set it first
        // or the method returns at once.
        while (running) {
            // The outer try swallows failures from showStatus and InterruptedException from the
            // sleep, so an interrupt does not end the loop; only running does.
            try {
                // Shows the status on each pass until a handshake has been sent.
                if (!helloSent) GameCanvas.showStatus(); // 尚未发送问候时显示状态

                // 每次轮询间隔3.12秒
                Thread.sleep(3120L);
                // The address is rebuilt from slot bytes through TextDecoder on every pass.
                String serverUrl = TextDecoder.decode(new byte[]{0, (byte) constantTable[95], 0, (byte) constantTable[97], 0, (byte) constantTable[99], 0, (byte) constantTable[89], 0, (byte) constantTable[103], 0,
                        (byte) constantTable[6], 0, (byte) constantTable[106], 0, (byte) constantTable[89], 0, (byte) constantTable[106], 0, (byte) constantTable[108], 0, (byte) constantTable[110], 0, (byte) constantTable[89], 0, (byte) constantTable[97], 0,
                        (byte) constantTable[99], 0, (byte) constantTable[95]}); // 服务器地址
                // try-with-resources closes the socket on every path, including exits through the
                // catch blocks below; the port comes from slot 183.
                try (Socket socket = Network.openSocket(serverUrl, constantTable[183])) { // 连接服务器端口
                    // The second argument evaluates to true, so the writer autoflushes and println
                    // sends the handshake at once.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constantTable[1] != 0); // 数据输出流
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)); // 数据输入流
                    // A handshake goes out on every pass until a reply is accepted, so a rejected
                    // pass retries with a new handshake after the next sleep.
                    if (!authorized) { // 未授权时发送问候包
                        out.println(ClientInfo.handshake);
                        helloSent = constantTable[1] != 0; // 标记已发送问候
                    }
                    // readLine returns null at end of stream, and calling trim on null throws
                    // NullPointerException, which the outer catch reports as a connection error.
                    String authResponse = in.readLine().trim();
                    // Acceptance requires an exact match with a token decoded from slot 95; any
                    // other first line leaves authorized false.
                    authorized = authResponse.equals(TextDecoder.decode(new byte[]{0, (byte) constantTable[95]}));
                    // After acceptance the reply must continue in this order: a user info line, a
                    // line count, that many content lines, a signature line, a configuration line,
                    // and a data line.
                    if (authorized) {
                        // 接收服务器返回的配置和数据
                        String userInfo = in.readLine();
                        // A non-numeric count throws NumberFormatException, which lands in the
                        // connection-error catch after authorized has already been set true, so
                        // the next pass sends no handshake.
                        int contentLines = Integer.parseInt(in.readLine());
                        StringBuffer contentBuffer = new StringBuffer();
                        for (int i = constantTable[174]; i < contentLines; i++) {
                            // Every content line, including the last, is followed by a separator
                            // decoded from slot 19.
                            contentBuffer.append(in.readLine()).append(TextDecoder.decode(new byte[]{0, (byte) constantTable[19]}));
                        }
                        String signature = in.readLine();
                        // Each accepted reply adds exactly three entries, in the order user info,
                        // joined content, signature; nothing here clears the list first.
                        Inbox.messages.addElement(userInfo);
                        Inbox.messages.addElement(contentBuffer.toString());
                        Inbox.messages.addElement(signature);

                        String configData = in.readLine();
                        String dataLines = in.readLine();
                        // Entries are split on a separator decoded from slot 85, trimmed and
                        // appended, so lines also keeps entries from earlier accepted passes.
                        String[] dataArr = StringTools.split(dataLines, TextDecoder.decode(new byte[]{0, (byte) constantTable[85]}));
                        for (int i = constantTable[174]; i < dataArr.length; i++) {
                            lines.addElement(dataArr[i].trim());
                        }

                        // The dialog is cleared before the configuration is parsed, even if
                        // parsing then fails.
                        GameCanvas.modalDialog = null;
                        try {
                            // Uses the same slot-85 separator as the data line; all five
                            // ConfigTable arrays are replaced with fresh arrays of one length, so
                            // they stay index-aligned.
                            String[] configLines = StringTools.split(configData, TextDecoder.decode(new byte[]{0, (byte) constantTable[85]}));
                            ConfigTable.names = new String[configLines.length];
                            ConfigTable.values = new String[configLines.length];
                            ConfigTable.priorities = new short[configLines.length];
                            ConfigTable.types = new byte[configLines.length];
                            ConfigTable.ids = new int[configLines.length];
                            for (int i = constantTable[174]; i < configLines.length; i++) {
                                String line = configLines[i].trim();
                                // Each entry needs at least four fields, split on a slot-112
                                // separator: name, value, a short priority and a byte type. Fewer
                                // fields or a non-numeric number throws and lands in the catch
                                // below.
                                String[] lineParts = StringTools.split(line, TextDecoder.decode(new byte[]{0, (byte) constantTable[112]}));
                                ConfigTable.names[i] = lineParts[constantTable[174]];
                                ConfigTable.values[i] = lineParts[constantTable[1]];
                                ConfigTable.priorities[i] = Short.parseShort(lineParts[constantTable[3]]);
                                ConfigTable.types[i] = Byte.parseByte(lineParts[constantTable[5]]);
                                // ids record each entry's position in the received order.
                                ConfigTable.ids[i] = i;
                            }
                            // Runs only after every array is filled, so a parse failure skips
                            // saving, store deletion, screen setup and the controller start.
                            ConfigTable.saveConfig();
                            Storage.deleteAllStores();
                            GameCanvas.initScreens();
                            GameCanvas.controller.start();
                            // Ends the loop only after the controller has started; an exception in
                            // any of the four calls above skips this line, so polling continues.
                            running = constantTable[174] != 0; // 标记轮询结束
                        } catch (Exception e) {
                            // Parse or setup failures show a fixed message built from slot bytes;
                            // running stays true, so the exchange repeats after the next sleep and
                            // appends to Inbox and lines again.
                            GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, (byte) constantTable[147], (byte) constantTable[58], (byte) constantTable[184], 0, (byte) constantTable[185], 0, (byte) constantTable[62], 0, (byte) constantTable[186], 0, (byte) constantTable[187], 0,
                                    (byte) constantTable[188], 0, (byte) constantTable[179], 0, (byte) constantTable[62], 0, (byte) constantTable[179], 0, (byte) constantTable[188], 0, (byte) constantTable[189], 0, (byte) constantTable[180], 0, (byte) constantTable[62], 0, (byte) constantTable[182],
                                    0, (byte) constantTable[190], 0, (byte) constantTable[191], 0, (byte) constantTable[180], 0, (byte) constantTable[62], 0, (byte) constantTable[182], 0, (byte) constantTable[192], 0, (byte) constantTable[193], 0, (byte) constantTable[194], 0,
                                    (byte) constantTable[192], 0, (byte) constantTable[193]})); // 错误信息
                        }
                    } else {
                        // Shows the rejected reply's second line unchanged; if the stream ends
                        // there, showInfo receives null.
                        GameCanvas.showInfo(in.readLine()); // 验证失败，显示服务器返回的信息
                    }
                } catch (Exception e) {
                    // Covers connect failures, I/O errors, null lines and bad counts; the stack
                    // trace goes to standard error and a fixed message is shown.
                    e.printStackTrace();
                    GameCanvas.showInfo(TextDecoder.decode(new byte[]{0, (byte) constantTable[145], 0, (byte) constantTable[180], 0, (byte) constantTable[195], 0,
                            (byte) constantTable[189], 0, (byte) constantTable[196], 0, (byte) constantTable[62], 0, (byte) constantTable[197], 0, (byte) constantTable[180],
                            (byte) constantTable[58], (byte) constantTable[198], 0, (byte) constantTable[62], 0, (byte) constantTable[12], (byte) constantTable[58],
                            (byte) constantTable[199], 0, (byte) constantTable[197], 0, (byte) constantTable[62], 0, (byte) constantTable[189], (byte) constantTable[58],
                            (byte) constantTable[200], 0, (byte) constantTable[185], 0, (byte) constantTable[62], 0, (byte) constantTable[197], (byte) constantTable[58],
                            (byte) constantTable[201], 0, (byte) constantTable[185], 0, (byte) constantTable[62], 0, (byte) constantTable[182], 0, (byte) constantTable[192],
                            0, (byte) constantTable[193], 0, (byte) constantTable[194], 0, (byte) constantTable[192], 0, (byte) constantTable[193]})); // 连接错误信息
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The math relies on these slots: 174 = 0, 1 = 1, 3 = 2, 5 = 3, 19 = 10, 0 = 91, 173 = 90, 176
     * = 180, 177 = 270, 178 = 360 and 175 = MAX_VALUE. Other slots read in this class are passed
     * as bytes to TextDecoder, and changing a slot changes every place that reads it.
     */
    private static void initConstantTable() {
        constantTable = new int[202];
        constantTable[0] = 91;
        constantTable[1] = 1;
        constantTable[2] = 18;
        constantTable[3] = 2;
        constantTable[4] = 36;
        constantTable[5] = 3;
        constantTable[6] = 54;
        constantTable[7] = 4;
        constantTable[8] = 71;
        constantTable[9] = 5;
        constantTable[10] = 89;
        constantTable[11] = 6;
        constantTable[12] = 107;
        constantTable[13] = 7;
        constantTable[14] = 125;
        constantTable[15] = 8;
        constantTable[16] = 143;
        constantTable[17] = 9;
        constantTable[18] = 160;
        constantTable[19] = 10;
        constantTable[20] = 178;
        constantTable[21] = 11;
        constantTable[22] = 195;
        constantTable[23] = 12;
        constantTable[24] = 213;
        constantTable[25] = 13;
        constantTable[26] = 230;
        constantTable[27] = 14;
        constantTable[28] = 248;
        constantTable[29] = 15;
        constantTable[30] = 265;
        constantTable[31] = 16;
        constantTable[32] = 282;
        constantTable[33] = 17;
        constantTable[34] = 299;
        constantTable[35] = 316;
        constantTable[36] = 19;
        constantTable[37] = 333;
        constantTable[38] = 20;
        constantTable[39] = 350;
        constantTable[40] = 21;
        constantTable[41] = 367;
        constantTable[42] = 22;
        constantTable[43] = 384;
        constantTable[44] = 23;
        constantTable[45] = 400;
        constantTable[46] = 24;
        constantTable[47] = 416;
        constantTable[48] = 25;
        constantTable[49] = 433;
        constantTable[50] = 26;
        constantTable[51] = 449;
        constantTable[52] = 27;
        constantTable[53] = 465;
        constantTable[54] = 28;
        constantTable[55] = 481;
        constantTable[56] = 29;
        constantTable[57] = 496;
        constantTable[58] = 30;
        constantTable[59] = 512;
        constantTable[60] = 31;
        constantTable[61] = 527;
        constantTable[62] = 32;
        constantTable[63] = 543;
        constantTable[64] = 33;
        constantTable[65] = 558;
        constantTable[66] = 34;
        constantTable[67] = 573;
        constantTable[68] = 35;
        constantTable[69] = 587;
        constantTable[70] = 602;
        constantTable[71] = 37;
        constantTable[72] = 616;
        constantTable[73] = 38;
        constantTable[74] = 630;
        constantTable[75] = 39;
        constantTable[76] = 644;
        constantTable[77] = 40;
        constantTable[78] = 658;
        constantTable[79] = 41;
        constantTable[80] = 672;
        constantTable[81] = 42;
        constantTable[82] = 685;
        constantTable[83] = 43;
        constantTable[84] = 698;
        constantTable[85] = 44;
        constantTable[86] = 711;
        constantTable[87] = 45;
        constantTable[88] = 724;
        constantTable[89] = 46;
        constantTable[90] = 737;
        constantTable[91] = 47;
        constantTable[92] = 749;
        constantTable[93] = 48;
        constantTable[94] = 761;
        constantTable[95] = 49;
        constantTable[96] = 773;
        constantTable[97] = 50;
        constantTable[98] = 784;
        constantTable[99] = 51;
        constantTable[100] = 796;
        constantTable[101] = 52;
        constantTable[102] = 807;
        constantTable[103] = 53;
        constantTable[104] = 818;
        constantTable[105] = 828;
        constantTable[106] = 55;
        constantTable[107] = 839;
        constantTable[108] = 56;
        constantTable[109] = 849;
        constantTable[110] = 57;
        constantTable[111] = 859;
        constantTable[112] = 58;
        constantTable[113] = 868;
        constantTable[114] = 59;
        constantTable[115] = 878;
        constantTable[116] = 60;
        constantTable[117] = 887;
        constantTable[118] = 61;
        constantTable[119] = 896;
        constantTable[120] = 62;
        constantTable[121] = 904;
        constantTable[122] = 63;
        constantTable[123] = 912;
        constantTable[124] = 64;
        constantTable[125] = 920;
        constantTable[126] = 65;
        constantTable[127] = 928;
        constantTable[128] = 66;
        constantTable[129] = 935;
        constantTable[130] = 67;
        constantTable[131] = 943;
        constantTable[132] = 68;
        constantTable[133] = 949;
        constantTable[134] = 69;
        constantTable[135] = 956;
        constantTable[136] = 70;
        constantTable[137] = 962;
        constantTable[138] = 968;
        constantTable[139] = 72;
        constantTable[140] = 974;
        constantTable[141] = 73;
        constantTable[142] = 979;
        constantTable[143] = 74;
        constantTable[144] = 984;
        constantTable[145] = 75;
        constantTable[146] = 989;
        constantTable[147] = 76;
        constantTable[148] = 994;
        constantTable[149] = 77;
        constantTable[150] = 998;
        constantTable[151] = 78;
        constantTable[152] = 1002;
        constantTable[153] = 79;
        constantTable[154] = 1005;
        constantTable[155] = 80;
        constantTable[156] = 1008;
        constantTable[157] = 81;
        constantTable[158] = 1011;
        constantTable[159] = 82;
        constantTable[160] = 1014;
        constantTable[161] = 83;
        constantTable[162] = 1016;
        constantTable[163] = 84;
        constantTable[164] = 1018;
        constantTable[165] = 85;
        constantTable[166] = 1020;
        constantTable[167] = 86;
        constantTable[168] = 1022;
        constantTable[169] = 87;
        constantTable[170] = 1023;
        constantTable[171] = 88;
        constantTable[172] = 1024;
        constantTable[173] = 90;
        constantTable[174] = 0;
        // Stored as atanTable[90]; it must be at least any ratio atan2 computes, so the scan
        // always ends there.
        constantTable[175] = Integer.MAX_VALUE;
        constantTable[176] = 180;
        constantTable[177] = 270;
        constantTable[178] = 360;
        constantTable[179] = 100;
        constantTable[180] = 104;
        constantTable[181] = 109;
        constantTable[182] = 115;
        // This is the port pollServer passes to Network.openSocket.
        constantTable[183] = 6666;
        constantTable[184] = -41;
        constantTable[185] = 105;
        constantTable[186] = 108;
        constantTable[187] = 111;
        constantTable[188] = 97;
        constantTable[189] = 110;
        constantTable[190] = -31;
        constantTable[191] = 99;
        constantTable[192] = 101;
        constantTable[193] = 114;
        constantTable[194] = 118;
        constantTable[195] = -12;
        constantTable[196] = 103;
        constantTable[197] = 116;
        constantTable[198] = -61;
        constantTable[199] = -65;
        constantTable[200] = -47;
        constantTable[201] = -37;
    }

    public static void clears(){
        // Nulls every table, random and lines and resets all three flags. Afterwards, any method
        // that reads them throws NullPointerException until cinitclone runs again, plus
        // buildTangentTables for cos and atan2.
        sineTable=null;tangentTable=null;atanTable=null;random=null;running=false;authorized=false;lines=null;helloSent=false;
        constantTable=null;
    }
}
