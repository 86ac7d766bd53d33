import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class GameMap {
    public static int mapWidth;
    public static int mapHeight;
    public static int mapOffsetX;
    public static int mapOriginY;
    public static int energy;
    public static char[] charBuffer;
    public static int[] tileFlags;
    private static Image currentSprite;
    private static Image currentMask;
    public static Image backgroundImage;
    private static Image bannerImage;
    private static Image cloudImage;
    private static Image iconImage;
    private static Image markerImage;
    private static Image frameImage;
    public static byte mode;
    private static int loadedCount;
    private static int fadeLevel;
    private static int pendingCount;
    private static int loadFlags;
    public static String mapName;
    public static String statusText;
    public static byte ambientLevel;
    public static byte layoutId;
    public static byte flagC;
    public static short activeIndex;
    public static short scrollSpeed;
    private static int cameraTargetY;
    private static int cameraY;
    private static int cameraVelY;
    private static int cameraDeltaY;
    private static int cameraTargetX;
    private static int cameraX;
    private static int cameraVelX;
    private static int cameraDeltaX;
    public static int viewWidth;
    public static int viewHeight;
    public static int countC;
    public static int countD;
    public static Vector entities;
    public static String[] labels;
    public static Layer backLayer;
    public static Layer frontLayer;
    private static int defaultTile;
    public static int tileSize;
    public static int spawnX;
    public static int frameTick;
    public static int exitX;
    public static int exitY;
    public static int scoreLimit;
    public static int timeLimit;
    private static int[] clipImageIds;
    static short[][] adjacency;
    static boolean[] slotUsed;
    static int[] distance;
    static short[] previous;
    public static int mapVersion;
    public static boolean soundOn;
    public static boolean musicOn;
    private static Object lock;
    private static byte[][] dataBlocks;
    private static Image[] spriteImages;
    private static Image[] maskImages;
    public static boolean connectionActive;
    public static boolean authenticated;
    public static Vector activeScreen;
    public static boolean helloSent;
    // Zones the current map has (the server's zone list).
    public static int zoneCount;
    static int[] constants;

    static {
        Static.regClass(70);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        mode = (byte) constants[0];
        mapName = null;
        statusText = "";
        scrollSpeed = (short) constants[1];
        entities = new Vector<>();
        backLayer = new Layer();
        frontLayer = new Layer();
        tileSize = constants[2];
        int[] clipIds = new int[constants[2]];
        clipIds[constants[1]] = constants[3];
        clipIds[constants[4]] = constants[5];
        clipImageIds = clipIds;
        adjacency = new short[constants[6]][];
        slotUsed = new boolean[constants[6]];
        distance = new int[constants[6]];
        previous = new short[constants[6]];
        // neighbour list of every node
        short[] links = new short[constants[4]];
        links[constants[1]] = (short)constants[7];
        adjacency[constants[1]] = links;
        links = new short[constants[8]];
        links[constants[1]] = (short)constants[2];
        links[constants[4]] = (short)constants[9];
        links[constants[2]] = (short)constants[7];
        links[constants[9]] = (short)constants[10];
        links[constants[11]] = (short)constants[12];
        links[constants[13]] = (short)constants[14];
        links[constants[15]] = (short)constants[16];
        links[constants[17]] = (short)constants[18];
        links[constants[19]] = (short)constants[20];
        links[constants[21]] = (short)constants[22];
        links[constants[23]] = (short)constants[24];
        links[constants[25]] = (short)constants[26];
        links[constants[27]] = (short)constants[28];
        adjacency[constants[4]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[15];
        links[constants[4]] = (short)constants[4];
        adjacency[constants[2]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[4];
        links[constants[4]] = (short)constants[11];
        adjacency[constants[9]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[9];
        links[constants[4]] = (short)constants[13];
        adjacency[constants[11]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[17];
        links[constants[4]] = (short)constants[11];
        adjacency[constants[13]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[17];
        links[constants[4]] = (short)constants[2];
        links[constants[2]] = (short)constants[29];
        links[constants[9]] = (short)constants[30];
        adjacency[constants[15]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[15];
        links[constants[4]] = (short)constants[13];
        links[constants[2]] = (short)constants[19];
        adjacency[constants[17]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[17];
        links[constants[4]] = (short)constants[21];
        adjacency[constants[19]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[19];
        links[constants[4]] = (short)constants[23];
        adjacency[constants[21]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[21];
        links[constants[4]] = (short)constants[25];
        links[constants[2]] = (short)constants[31];
        links[constants[9]] = (short)constants[32];
        links[constants[11]] = (short)constants[33];
        links[constants[13]] = (short)constants[34];
        links[constants[15]] = (short)constants[35];
        links[constants[17]] = (short)constants[36];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[23]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[27];
        links[constants[4]] = (short)constants[23];
        adjacency[constants[25]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[25];
        links[constants[4]] = (short)constants[37];
        adjacency[constants[27]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[37];
        links[constants[4]] = (short)constants[38];
        adjacency[constants[8]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[8];
        links[constants[4]] = (short)constants[39];
        adjacency[constants[38]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[38];
        links[constants[4]] = (short)constants[40];
        adjacency[constants[39]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[39];
        links[constants[4]] = (short)constants[31];
        adjacency[constants[40]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[40];
        links[constants[4]] = (short)constants[41];
        links[constants[2]] = (short)constants[23];
        links[constants[9]] = (short)constants[32];
        links[constants[11]] = (short)constants[33];
        links[constants[13]] = (short)constants[34];
        links[constants[15]] = (short)constants[35];
        links[constants[17]] = (short)constants[36];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[31]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[31];
        links[constants[4]] = (short)constants[42];
        adjacency[constants[41]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[41];
        links[constants[4]] = (short)constants[43];
        adjacency[constants[42]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[15];
        adjacency[constants[29]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[32];
        links[constants[4]] = (short)constants[15];
        adjacency[constants[30]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[44];
        links[constants[4]] = (short)constants[30];
        links[constants[2]] = (short)constants[23];
        links[constants[9]] = (short)constants[31];
        links[constants[11]] = (short)constants[33];
        links[constants[13]] = (short)constants[34];
        links[constants[15]] = (short)constants[35];
        links[constants[17]] = (short)constants[36];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[32]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[32];
        links[constants[4]] = (short)constants[45];
        links[constants[2]] = (short)constants[46];
        adjacency[constants[44]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[47];
        links[constants[4]] = (short)constants[48];
        adjacency[constants[0]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[44];
        links[constants[4]] = (short)constants[49];
        adjacency[constants[46]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[7];
        links[constants[4]] = (short)constants[46];
        adjacency[constants[49]] = links;
        links = new short[constants[8]];
        links[constants[1]] = (short)constants[49];
        links[constants[4]] = (short)constants[50];
        links[constants[2]] = (short)constants[4];
        links[constants[9]] = (short)constants[10];
        links[constants[11]] = (short)constants[12];
        links[constants[13]] = (short)constants[14];
        links[constants[15]] = (short)constants[16];
        links[constants[17]] = (short)constants[18];
        links[constants[19]] = (short)constants[20];
        links[constants[21]] = (short)constants[22];
        links[constants[23]] = (short)constants[24];
        links[constants[25]] = (short)constants[26];
        links[constants[27]] = (short)constants[28];
        adjacency[constants[7]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[7];
        links[constants[4]] = (short)constants[51];
        adjacency[constants[50]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[51];
        links[constants[4]] = (short)constants[53];
        adjacency[constants[52]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[52];
        links[constants[4]] = (short)constants[54];
        adjacency[constants[53]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[33];
        links[constants[4]] = (short)constants[53];
        adjacency[constants[54]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[54];
        links[constants[4]] = (short)constants[55];
        links[constants[2]] = (short)constants[23];
        links[constants[9]] = (short)constants[31];
        links[constants[11]] = (short)constants[32];
        links[constants[13]] = (short)constants[34];
        links[constants[15]] = (short)constants[35];
        links[constants[17]] = (short)constants[36];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[33]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[55];
        links[constants[4]] = (short)constants[57];
        adjacency[constants[56]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[58];
        links[constants[4]] = (short)constants[56];
        adjacency[constants[57]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[57];
        links[constants[4]] = (short)constants[59];
        adjacency[constants[58]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[60];
        links[constants[4]] = (short)constants[0];
        adjacency[constants[48]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[48];
        adjacency[constants[60]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[61];
        links[constants[4]] = (short)constants[62];
        links[constants[2]] = (short)constants[23];
        links[constants[9]] = (short)constants[31];
        links[constants[11]] = (short)constants[32];
        links[constants[13]] = (short)constants[33];
        links[constants[15]] = (short)constants[35];
        links[constants[17]] = (short)constants[36];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[34]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[10];
        links[constants[4]] = (short)constants[64];
        links[constants[2]] = (short)constants[65];
        adjacency[constants[63]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[63];
        links[constants[4]] = (short)constants[66];
        links[constants[2]] = (short)constants[67];
        adjacency[constants[65]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[68];
        links[constants[4]] = (short)constants[65];
        links[constants[2]] = (short)constants[35];
        adjacency[constants[67]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[69];
        links[constants[4]] = (short)constants[67];
        adjacency[constants[68]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[67];
        links[constants[4]] = (short)constants[70];
        links[constants[2]] = (short)constants[23];
        links[constants[9]] = (short)constants[31];
        links[constants[11]] = (short)constants[32];
        links[constants[13]] = (short)constants[33];
        links[constants[15]] = (short)constants[34];
        links[constants[17]] = (short)constants[36];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[35]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[35];
        links[constants[4]] = (short)constants[71];
        adjacency[constants[70]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[70];
        links[constants[4]] = (short)constants[72];
        adjacency[constants[71]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[73];
        links[constants[4]] = (short)constants[63];
        links[constants[2]] = (short)constants[74];
        adjacency[constants[64]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[64];
        links[constants[4]] = (short)constants[36];
        adjacency[constants[74]] = links;
        links = new short[constants[21]];
        links[constants[1]] = (short)constants[74];
        links[constants[4]] = (short)constants[75];
        links[constants[2]] = (short)constants[23];
        links[constants[9]] = (short)constants[31];
        links[constants[11]] = (short)constants[32];
        links[constants[13]] = (short)constants[33];
        links[constants[15]] = (short)constants[34];
        links[constants[17]] = (short)constants[35];
        links[constants[19]] = (short)constants[24];
        adjacency[constants[36]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[75];
        links[constants[4]] = (short)constants[77];
        adjacency[constants[76]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[36];
        links[constants[4]] = (short)constants[76];
        adjacency[constants[75]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[78];
        links[constants[4]] = (short)constants[76];
        adjacency[constants[77]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[77];
        links[constants[4]] = (short)constants[79];
        adjacency[constants[78]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[80];
        links[constants[4]] = (short)constants[71];
        adjacency[constants[72]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[81];
        links[constants[4]] = (short)constants[72];
        adjacency[constants[80]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[80];
        adjacency[constants[81]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[10];
        adjacency[constants[82]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[27];
        links[constants[4]] = (short)constants[8];
        adjacency[constants[37]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[42];
        adjacency[constants[43]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[62];
        links[constants[4]] = (short)constants[0];
        adjacency[constants[47]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[50];
        links[constants[4]] = (short)constants[52];
        adjacency[constants[51]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[56];
        links[constants[4]] = (short)constants[33];
        adjacency[constants[55]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[68];
        adjacency[constants[69]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[64];
        adjacency[constants[73]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[78];
        adjacency[constants[79]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[65];
        adjacency[constants[66]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[61];
        links[constants[4]] = (short)constants[58];
        adjacency[constants[59]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[59];
        links[constants[4]] = (short)constants[34];
        adjacency[constants[61]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[47];
        links[constants[4]] = (short)constants[34];
        adjacency[constants[62]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[83];
        links[constants[4]] = (short)constants[44];
        adjacency[constants[45]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[45];
        links[constants[4]] = (short)constants[84];
        adjacency[constants[83]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[10];
        links[constants[4]] = (short)constants[83];
        adjacency[constants[84]] = links;
        links = new short[constants[8]];
        links[constants[1]] = (short)constants[84];
        links[constants[4]] = (short)constants[63];
        links[constants[2]] = (short)constants[4];
        links[constants[9]] = (short)constants[7];
        links[constants[11]] = (short)constants[12];
        links[constants[13]] = (short)constants[14];
        links[constants[15]] = (short)constants[16];
        links[constants[17]] = (short)constants[18];
        links[constants[19]] = (short)constants[20];
        links[constants[21]] = (short)constants[22];
        links[constants[23]] = (short)constants[24];
        links[constants[25]] = (short)constants[26];
        links[constants[27]] = (short)constants[28];
        adjacency[constants[10]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[4];
        adjacency[constants[85]] = links;
        adjacency[constants[86]] = new short[constants[1]];
        adjacency[constants[87]] = new short[constants[1]];
        adjacency[constants[88]] = new short[constants[1]];
        adjacency[constants[89]] = new short[constants[1]];
        adjacency[constants[90]] = new short[constants[1]];
        adjacency[constants[91]] = new short[constants[1]];
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[92];
        links[constants[4]] = (short)constants[93];
        links[constants[2]] = (short)constants[94];
        adjacency[constants[28]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[28];
        links[constants[4]] = (short)constants[95];
        adjacency[constants[92]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[28];
        links[constants[4]] = (short)constants[96];
        adjacency[constants[93]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[28];
        links[constants[4]] = (short)constants[97];
        adjacency[constants[94]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[92];
        links[constants[4]] = (short)constants[98];
        adjacency[constants[95]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[93];
        links[constants[4]] = (short)constants[99];
        adjacency[constants[96]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[94];
        links[constants[4]] = (short)constants[100];
        adjacency[constants[97]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[95];
        links[constants[4]] = (short)constants[101];
        adjacency[constants[98]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[96];
        links[constants[4]] = (short)constants[101];
        adjacency[constants[99]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[97];
        links[constants[4]] = (short)constants[101];
        adjacency[constants[100]] = links;
        adjacency[constants[101]] = new short[constants[1]];
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[102];
        adjacency[constants[12]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[12];
        links[constants[4]] = (short)constants[103];
        adjacency[constants[102]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[102];
        adjacency[constants[103]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[104];
        adjacency[constants[14]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[14];
        links[constants[4]] = (short)constants[105];
        adjacency[constants[104]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[104];
        links[constants[4]] = (short)constants[106];
        adjacency[constants[105]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[105];
        adjacency[constants[106]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[108];
        links[constants[4]] = (short)constants[109];
        adjacency[constants[107]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[107];
        links[constants[4]] = (short)constants[110];
        links[constants[2]] = (short)constants[111];
        links[constants[9]] = (short)constants[112];
        adjacency[constants[108]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[108];
        links[constants[4]] = (short)constants[113];
        adjacency[constants[111]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[108];
        links[constants[4]] = (short)constants[113];
        adjacency[constants[110]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[108];
        links[constants[4]] = (short)constants[113];
        adjacency[constants[112]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[110];
        links[constants[4]] = (short)constants[112];
        links[constants[2]] = (short)constants[114];
        links[constants[9]] = (short)constants[111];
        adjacency[constants[113]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[113];
        links[constants[4]] = (short)constants[115];
        adjacency[constants[114]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[116];
        links[constants[4]] = (short)constants[117];
        links[constants[2]] = (short)constants[118];
        adjacency[constants[16]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[16];
        links[constants[4]] = (short)constants[119];
        adjacency[constants[117]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[16];
        links[constants[4]] = (short)constants[119];
        adjacency[constants[116]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[16];
        links[constants[4]] = (short)constants[119];
        adjacency[constants[118]] = links;
        links = new short[constants[9]];
        links[constants[1]] = (short)constants[117];
        links[constants[4]] = (short)constants[116];
        links[constants[2]] = (short)constants[118];
        adjacency[constants[119]] = links;
        adjacency[constants[120]] = new short[constants[1]];
        adjacency[constants[121]] = new short[constants[1]];
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[26];
        adjacency[constants[122]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[122];
        adjacency[constants[26]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[123];
        adjacency[constants[18]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[18];
        links[constants[4]] = (short)constants[124];
        adjacency[constants[123]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[123];
        adjacency[constants[124]] = links;
        adjacency[constants[125]] = new short[constants[1]];
        adjacency[constants[126]] = new short[constants[1]];
        adjacency[constants[127]] = new short[constants[1]];
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[128];
        links[constants[4]] = (short)constants[129];
        links[constants[2]] = (short)constants[130];
        links[constants[9]] = (short)constants[107];
        adjacency[constants[109]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[109];
        links[constants[4]] = (short)constants[115];
        adjacency[constants[128]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[109];
        links[constants[4]] = (short)constants[115];
        adjacency[constants[129]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[109];
        links[constants[4]] = (short)constants[115];
        adjacency[constants[130]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[130];
        links[constants[4]] = (short)constants[129];
        links[constants[2]] = (short)constants[128];
        links[constants[9]] = (short)constants[114];
        adjacency[constants[115]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[131];
        adjacency[constants[20]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[20];
        links[constants[4]] = (short)constants[132];
        adjacency[constants[131]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[131];
        links[constants[4]] = (short)constants[133];
        adjacency[constants[132]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[132];
        adjacency[constants[133]] = links;
        adjacency[constants[134]] = new short[constants[1]];
        adjacency[constants[135]] = new short[constants[1]];
        adjacency[constants[136]] = new short[constants[1]];
        adjacency[constants[137]] = new short[constants[1]];
        adjacency[constants[138]] = new short[constants[1]];
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[140];
        adjacency[constants[139]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[140];
        adjacency[constants[141]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[140];
        adjacency[constants[142]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[140];
        adjacency[constants[143]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[139];
        links[constants[4]] = (short)constants[141];
        links[constants[2]] = (short)constants[142];
        links[constants[9]] = (short)constants[143];
        adjacency[constants[140]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[144];
        adjacency[constants[24]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[24];
        links[constants[4]] = (short)constants[145];
        adjacency[constants[144]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[144];
        links[constants[4]] = (short)constants[146];
        adjacency[constants[145]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[145];
        links[constants[4]] = (short)constants[147];
        adjacency[constants[146]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[146];
        links[constants[4]] = (short)constants[148];
        adjacency[constants[147]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[147];
        links[constants[4]] = (short)constants[149];
        adjacency[constants[148]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[148];
        links[constants[4]] = (short)constants[150];
        adjacency[constants[149]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[149];
        links[constants[4]] = (short)constants[151];
        adjacency[constants[150]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[150];
        links[constants[4]] = (short)constants[152];
        adjacency[constants[151]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[151];
        adjacency[constants[152]] = links;
        adjacency[constants[153]] = new short[constants[1]];
        adjacency[constants[154]] = new short[constants[1]];
        adjacency[constants[155]] = new short[constants[1]];
        adjacency[constants[156]] = new short[constants[1]];
        adjacency[constants[157]] = new short[constants[1]];
        adjacency[constants[158]] = new short[constants[1]];
        adjacency[constants[159]] = new short[constants[1]];
        adjacency[constants[160]] = new short[constants[1]];
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[161];
        links[constants[4]] = (short)constants[162];
        adjacency[constants[22]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[22];
        links[constants[4]] = (short)constants[162];
        adjacency[constants[161]] = links;
        links = new short[constants[2]];
        links[constants[1]] = (short)constants[161];
        links[constants[4]] = (short)constants[22];
        adjacency[constants[162]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[164];
        links[constants[4]] = (short)constants[165];
        links[constants[2]] = (short)constants[165];
        links[constants[9]] = (short)constants[165];
        adjacency[constants[163]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[167];
        links[constants[4]] = (short)constants[165];
        links[constants[2]] = (short)constants[165];
        links[constants[9]] = (short)constants[165];
        adjacency[constants[166]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[169];
        links[constants[4]] = (short)constants[165];
        links[constants[2]] = (short)constants[165];
        links[constants[9]] = (short)constants[165];
        adjacency[constants[168]] = links;
        links = new short[constants[11]];
        links[constants[1]] = (short)constants[171];
        links[constants[4]] = (short)constants[165];
        links[constants[2]] = (short)constants[165];
        links[constants[9]] = (short)constants[165];
        adjacency[constants[170]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[163];
        adjacency[constants[164]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[166];
        adjacency[constants[167]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[168];
        adjacency[constants[169]] = links;
        links = new short[constants[4]];
        links[constants[1]] = (short)constants[170];
        adjacency[constants[171]] = links;
        links = new short[constants[27]];
        links[constants[1]] = (short)constants[163];
        links[constants[4]] = (short)constants[163];
        links[constants[2]] = (short)constants[163];
        links[constants[9]] = (short)constants[168];
        links[constants[11]] = (short)constants[168];
        links[constants[13]] = (short)constants[168];
        links[constants[15]] = (short)constants[170];
        links[constants[17]] = (short)constants[170];
        links[constants[19]] = (short)constants[170];
        links[constants[21]] = (short)constants[166];
        links[constants[23]] = (short)constants[166];
        links[constants[25]] = (short)constants[166];
        adjacency[constants[165]] = links;
        mapVersion = constants[172];
        soundOn = constants[1] != 0;
        musicOn = constants[1] != 0;
        lock = new Object();
        dataBlocks = new byte[constants[6]][];
        // read the numbered data resources into memory
        for(int index = constants[1]; index < constants[173]; ++index) {
            InputStream stream = null;

            try {
                stream = "".getClass().getResourceAsStream(TextDecoder.decode("").concat(String.valueOf(index)));
                dataBlocks[index] = Utils.readAll(stream);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }

            }
        }

        spriteImages = new Image[constants[15]];
        maskImages = new Image[constants[15]];
        activeScreen = new Vector();
    }

    public static void setViewport(int countC, int countD, int viewWidth, int viewHeight) {
        GameMap.viewWidth = viewWidth;
        GameMap.viewHeight = viewHeight;
        GameMap.countC = countC;
        GameMap.countD = countD;
    }

    public static void updateCamera() {
        cameraTargetX = Actor.getPlayer().x / constants[27];
        cameraTargetY = Actor.getPlayer().y / constants[27];
        if(cameraTargetX > mapWidth * tileSize - viewWidth / constants[2]) {
            cameraTargetX = mapWidth * tileSize - viewWidth;
        } else if(cameraTargetX < viewWidth / constants[2]) {
            cameraTargetX = constants[1];
        } else {
            cameraTargetX -= viewWidth / constants[2];
        }

        if(cameraTargetY < viewHeight / constants[2]) {
            cameraTargetY = constants[1];
        } else {
            cameraTargetY -= viewHeight / constants[2];
        }

        if(cameraTargetY > mapHeight * tileSize - viewHeight) {
            cameraTargetY = mapHeight * tileSize - viewHeight;
        }

    }

    public static void smoothCamera() {
        if(mapWidth * tileSize < viewWidth && mapHeight * tileSize < viewHeight)
            return;

        if(cameraY != cameraTargetY) {
            cameraDeltaY = cameraTargetY - cameraY << constants[2];
            cameraVelY += cameraDeltaY;
            cameraY += cameraVelY >> constants[11];
            cameraVelY &= constants[39];
        }

        if(cameraX != cameraTargetX) {
            cameraDeltaX = cameraTargetX - cameraX << constants[2];
            cameraVelX += cameraDeltaX;
            cameraX += cameraVelX >> constants[11];
            cameraVelX &= constants[39];
        }

    }

    public static void releaseBackBuffer() {
        currentSprite = null;
        System.gc();
    }

    static final void loadSpriteImages() {
        if(markerImage == null) {
            markerImage = GameCanvas.loadImage(TextDecoder.decode(""));
        }

        if(bannerImage == null) {
            bannerImage = GameCanvas.loadImage(TextDecoder.decode(""));
        }

        if(cloudImage == null) {
            cloudImage = GameCanvas.loadImage(TextDecoder.decode(""));
        }

        if(iconImage == null) {
            iconImage = GameCanvas.loadImage(TextDecoder.decode(""));
        }

        if(frameImage == null) {
            frameImage = GameCanvas.loadImage(TextDecoder.decode(""));
        }

        System.gc();
    }

    // The spot in front of map exit index (the middle of its bottom edge), null if there is none.
    public static Waypoint getWaypoint(int index) {
        if (index < 0 || index >= entities.size()) {
            return null;
        }
        MapRegion region = (MapRegion) entities.elementAt(index);
        Waypoint point = new Waypoint();
        point.x = (region.originX + region.endX) / constants[2];
        point.y = region.endY;
        return point;
    }

    // The home area (0, 1 or 2: the areas WorldMap.isHazardCode marks) nearest to map over the
    // area graph, -1 if none can be reached.
    public static int regionOf(int map) {
        if (map < 0 || map >= adjacency.length) {
            return constants[172];
        }
        boolean[] seen = new boolean[adjacency.length];
        int[] queue = new int[adjacency.length];
        int head = 0;
        int tail = 0;
        queue[tail++] = map;
        seen[map] = true;
        while (head < tail) {
            int node = queue[head++];
            if (WorldMap.isHazardCode(node)) {
                return node == constants[4] ? 0 : (node == constants[7] ? 1 : 2);
            }
            short[] links = adjacency[node];
            for (int i = 0; links != null && i < links.length; i++) {
                if (links[i] >= 0 && links[i] < seen.length && !seen[links[i]]) {
                    seen[links[i]] = true;
                    queue[tail++] = links[i];
                }
            }
        }
        return constants[172];
    }

    // Loads the numbered image pairs (from the variant d/GameMap.java of the same class).
    public static void loadImages() {
        for (int i = constants[4]; i < spriteImages.length; i++) {
            spriteImages[i] = GameCanvas.loadImage(new StringBuilder(TextDecoder.decode("")).append(i).append(TextDecoder.decode("")).toString());
            maskImages[i] = GameCanvas.loadImage(new StringBuilder(TextDecoder.decode("")).append(i).append(TextDecoder.decode("")).toString());
        }
    }

    // Sets the current sprite and mask images by energy level (from the variant d/GameMap.java).
    public static void selectImages() {
        currentSprite = null;
        System.gc();
        currentSprite = spriteImages[energy];
        currentMask = maskImages[energy];
    }

    // Waits up to 10 seconds, or until wakeWaiters() (from the variant d/GameMap.java).
    public static void waitTenSeconds() {
        musicOn = constants[4] != 0;
        synchronized (lock) {
            try {
                lock.wait(10000L);
            } catch (InterruptedException ex) {
            }
        }
    }

    // Waits the given time, or until wakeWaiters() (from the variant d/GameMap.java).
    public static void waitForMillis(long ms) {
        musicOn = constants[4] != 0;
        synchronized (lock) {
            try {
                lock.wait(ms);
            } catch (InterruptedException ex) {
            }
        }
    }

    // Wakes the threads waiting in waitTenSeconds/waitForMillis (from the variant d/GameMap.java).
    public static void wakeWaiters() {
        if (musicOn) {
            musicOn = constants[1] != 0;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    // Fills the constant table (missing here; taken from the variant settings/GameWorld.java of
    // the same class, whose indices this file and WorldMap use).
    private static void initConstants() {
        constants = new int[213];
        constants[0] = "   ".length() << "   ".length();
        constants[1] = (0xB7 ^ 0x94) & ~(0x19 ^ 0x3A);
        constants[2] = " ".length() << " ".length();
        constants[3] = 741073 + 1800880 - 318417 + 405333 << " ".length();
        constants[4] = " ".length();
        constants[5] = 164196 + 70980 - -141975 + 723748 << "   ".length();
        constants[6] = 530 + 984 - 1020 + 505;
        constants[7] = 0x6 ^ 0x1D;
        constants[8] = 0x40 ^ 0x4D;
        constants[9] = "   ".length();
        constants[10] = (0x84 ^ 0x8D) << "   ".length();
        constants[11] = " ".length() << (" ".length() << " ".length());
        constants[12] = 0x44 ^ 0x1F;
        constants[13] = 0xC1 ^ 0xC4;
        constants[14] = (0x3C ^ 0x13) << " ".length();
        constants[15] = "   ".length() << " ".length();
        constants[16] = 0x3F ^ 0x56;
        constants[17] = 0xB1 ^ 0xB6;
        constants[18] = (0x25 ^ 0x1C) << " ".length();
        constants[19] = " ".length() << "   ".length();
        constants[20] = 0xCF ^ 0xB2;
        constants[21] = 0x44 ^ 0x4D;
        constants[22] = 92 + 123 - 166 + 108;
        constants[23] = (0xD ^ 0x8) << " ".length();
        constants[24] = 95 + 84 - 109 + 69;
        constants[25] = 0x39 ^ 0x32;
        constants[26] = 0x8 ^ 0x79;
        constants[27] = "   ".length() << (" ".length() << " ".length());
        constants[28] = (0x80 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
        constants[29] = (0x3 ^ 0x6) << (" ".length() << " ".length());
        constants[30] = 0x62 ^ 0x77;
        constants[31] = 0x2D ^ 0x3C;
        constants[32] = (0xE ^ 0x5) << " ".length();
        constants[33] = " ".length() << (0x96 ^ 0x93);
        constants[34] = (0x3D ^ 0x2E) << " ".length();
        constants[35] = 0xBF ^ 0x94;
        constants[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[37] = 0x50 ^ 0x69;
        constants[38] = (0x20 ^ 0x27) << " ".length();
        constants[39] = 0xBE ^ 0xB1;
        constants[40] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[41] = (0xB6 ^ 0xBF) << " ".length();
        constants[42] = 0x39 ^ 0x2A;
        constants[43] = (0x53 ^ 0x4E) << " ".length();
        constants[44] = 0x79 ^ 0x6E;
        constants[45] = 0xE8 ^ 0xAD;
        constants[46] = 0x49 ^ 0x50;
        constants[47] = 0x81 ^ 0xBA;
        constants[48] = (0x26 ^ 0x2F) << (" ".length() << " ".length());
        constants[49] = (0xAA ^ 0xA7) << " ".length();
        constants[50] = (0xA3 ^ 0xA4) << (" ".length() << " ".length());
        constants[51] = (0x13 ^ 0x1C) << (" ".length() << " ".length());
        constants[52] = 0xB0 ^ 0xAD;
        constants[53] = (0x1B ^ 0x14) << " ".length();
        constants[54] = 0x93 ^ 0x8C;
        constants[55] = 0x4D ^ 0x70;
        constants[56] = 0x3F ^ 0x1E;
        constants[57] = (0xA7 ^ 0xB6) << " ".length();
        constants[58] = 0x18 ^ 0x3B;
        constants[59] = (0x17 ^ 0x36) << " ".length();
        constants[60] = 0x33 ^ 0x16;
        constants[61] = 0x5A ^ 0x19;
        constants[62] = (0xB9 ^ 0xA8) << (" ".length() << " ".length());
        constants[63] = 0xA7 ^ 0x80;
        constants[64] = (0x10 ^ 0x7) << " ".length();
        constants[65] = (0x22 ^ 0x27) << "   ".length();
        constants[66] = 0x59 ^ 0x18;
        constants[67] = 0x33 ^ 0x1A;
        constants[68] = (0x6A ^ 0x7F) << " ".length();
        constants[69] = (0x85 ^ 0x9A) << " ".length();
        constants[70] = (0x36 ^ 0x3D) << (" ".length() << " ".length());
        constants[71] = 0x67 ^ 0x4A;
        constants[72] = 0x2A ^ 0x1F;
        constants[73] = 0x3C ^ 0x3;
        constants[74] = 0x36 ^ 0x19;
        constants[75] = (0x41 ^ 0x58) << " ".length();
        constants[76] = 0x1A ^ 0x2B;
        constants[77] = 0xF7 ^ 0xC4;
        constants[78] = (0x60 ^ 0x6D) << (" ".length() << " ".length());
        constants[79] = " ".length() << ("   ".length() << " ".length());
        constants[80] = (0x5C ^ 0x47) << " ".length();
        constants[81] = 0x31 ^ 0x6;
        constants[82] = (0x61 ^ 0x66) << "   ".length();
        constants[83] = (0x4D ^ 0x6E) << " ".length();
        constants[84] = 0x73 ^ 0x34;
        constants[85] = 0xB ^ 0x42;
        constants[86] = (0x2E ^ 0xB) << " ".length();
        constants[87] = 0xEF ^ 0xA4;
        constants[88] = (0x5C ^ 0x4F) << (" ".length() << " ".length());
        constants[89] = 0x5E ^ 0x13;
        constants[90] = (0x2F ^ 0x8) << " ".length();
        constants[91] = 0x75 ^ 0x3A;
        constants[92] = 0x48 ^ 0x19;
        constants[93] = (0x56 ^ 0x7F) << " ".length();
        constants[94] = 0xC3 ^ 0x90;
        constants[95] = (0xB8 ^ 0xAD) << (" ".length() << " ".length());
        constants[96] = 0x6B ^ 0x3E;
        constants[97] = (0x4F ^ 0x64) << " ".length();
        constants[98] = 0xD ^ 0x5A;
        constants[99] = (0x6A ^ 0x61) << "   ".length();
        constants[100] = 0x4C ^ 0x15;
        constants[101] = (0x9 ^ 0x24) << " ".length();
        constants[102] = (0x3D ^ 0x2A) << (" ".length() << " ".length());
        constants[103] = 0xC5 ^ 0x98;
        constants[104] = 0xC3 ^ 0x9C;
        constants[105] = "   ".length() << (0x6E ^ 0x6B);
        constants[106] = 0xE1 ^ 0x80;
        constants[107] = (0x9A ^ 0xAB) << " ".length();
        constants[108] = 0x7A ^ 0x19;
        constants[109] = (0xBA ^ 0xB5) << "   ".length();
        constants[110] = 0xF1 ^ 0x94;
        constants[111] = (0x1F ^ 0x6) << (" ".length() << " ".length());
        constants[112] = (0x57 ^ 0x64) << " ".length();
        constants[113] = 0xF7 ^ 0x90;
        constants[114] = (0x2E ^ 0x23) << "   ".length();
        constants[115] = (0x2D ^ 0x32) << (" ".length() << " ".length());
        constants[116] = 0xE0 ^ 0x8B;
        constants[117] = (0x86 ^ 0xB3) << " ".length();
        constants[118] = (0x4A ^ 0x51) << (" ".length() << " ".length());
        constants[119] = 0x1F ^ 0x72;
        constants[120] = (0x99 ^ 0xAE) << " ".length();
        constants[121] = 0xE5 ^ 0x8A;
        constants[122] = (0x94 ^ 0x93) << (" ".length() << (" ".length() << " ".length()));
        constants[123] = 0x47 ^ 0x34;
        constants[124] = (0x48 ^ 0x55) << (" ".length() << " ".length());
        constants[125] = 0xF1 ^ 0x84;
        constants[126] = (0x25 ^ 0x1E) << " ".length();
        constants[127] = 0x6D ^ 0x1A;
        constants[128] = 0xEA ^ 0x93;
        constants[129] = (0xB6 ^ 0x8B) << " ".length();
        constants[130] = 0x52 ^ 0x29;
        constants[131] = (0x51 ^ 0x6E) << " ".length();
        constants[132] = 0x57 + 0x26 - 0x56 + 0x58;
        constants[133] = " ".length() << (0x2 ^ 0x5);
        constants[134] = 0x11 + 0x36 - 0x0 + 0x3A;
        constants[135] = (0x67 ^ 0x26) << " ".length();
        constants[136] = 0x60 + 0x1F - 0x37 + 0x3B;
        constants[137] = (0x8E ^ 0xAF) << (" ".length() << " ".length());
        constants[138] = 0x28 + 0x42 - 0x3E + 0x59;
        constants[139] = (0xC5 ^ 0x86) << " ".length();
        constants[140] = (0xFD ^ 0xB8) << " ".length();
        constants[141] = 0x7B + 0x41 - 0x52 + 0x1D;
        constants[142] = (0x72 ^ 0x63) << "   ".length();
        constants[143] = 0x53 + 0x7A - 0x7C + 0x38;
        constants[144] = (0x5A ^ 0x79) << (" ".length() << " ".length());
        constants[145] = 0x7A + 0x53 - 0xB3 + 0x73;
        constants[146] = (0x55 ^ 0x12) << " ".length();
        constants[147] = 0x29 + 0x84 - 0x57 + 0x39;
        constants[148] = (0x3 ^ 0xA) << (" ".length() << (" ".length() << " ".length()));
        constants[149] = 0x89 + 0x34 - 0x90 + 0x64;
        constants[150] = (0xE2 ^ 0xAB) << " ".length();
        constants[151] = 0x19 + 0xA - -0x28 + 0x48;
        constants[152] = (0x3B ^ 0x1E) << (" ".length() << " ".length());
        constants[153] = 0x66 + 0xA - 0x63 + 0x88;
        constants[154] = (0xFE ^ 0xB5) << " ".length();
        constants[155] = 0x57 + 0x80 - 0x4C + 0xC;
        constants[156] = (0x5F ^ 0x4C) << "   ".length();
        constants[157] = 0x6B + 0x71 - 0x9B + 0x58;
        constants[158] = (0x4C ^ 0x1) << " ".length();
        constants[159] = 0x79 + 0x3B - 0x61 + 0x48;
        constants[160] = (0x5A ^ 0x7D) << (" ".length() << " ".length());
        constants[161] = (0x63 ^ 0x2C) << " ".length();
        constants[162] = 0x5D + 0x5C - 0x5C + 0x42;
        constants[163] = 0xA6 + 0xA3 - 0x116 + 0x74;
        constants[164] = 0x7B + 0x13 - 0x59 + 0x76;
        constants[165] = 0x11 + 0x22 - -0x6C + 0x10;
        constants[166] = (0xF ^ 0x1A) << "   ".length();
        constants[167] = (0x2C ^ 0x7) << (" ".length() << " ".length());
        constants[168] = 0x5E + 0x31 - 0x0 + 0x1A;
        constants[169] = 0x40 + 0x8C - 0xAD + 0x8E;
        constants[170] = (0xC2 ^ 0x97) << " ".length();
        constants[171] = (0x29 ^ 0x7E) << " ".length();
        constants[172] = -" ".length();
        constants[173] = (0x47 ^ 0x42) << (0xA6 ^ 0xA3);
        constants[174] = " ".length() << ((0x7D ^ 0x78) << " ".length());
        constants[175] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        constants[176] = " ".length() << (0x7 ^ 0xC);
        constants[177] = " ".length() << (" ".length() << "   ".length());
        constants[178] = " ".length() << (0x3D ^ 0x30);
        constants[179] = " ".length() << ((0x39 ^ 0x3E) << " ".length());
        constants[180] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[181] = " ".length() << (0xCF ^ 0xC0);
        constants[182] = " ".length() << (0x34 ^ 0x25);
        constants[183] = " ".length() << ((0x2C ^ 0x25) << " ".length());
        constants[184] = " ".length() << (0x79 ^ 0x6A);
        constants[185] = (0x88 ^ 0x91) << "   ".length();
        constants[186] = (0xC ^ 0x33) << "   ".length();
        constants[187] = " ".length() << (0x18 ^ 0x11);
        constants[188] = (0x2 ^ 0x9) << (" ".length() << (" ".length() << " ".length()));
        constants[189] = -"  ".length();
        constants[190] = 11558952 + 3348589 - 2517021 + 4386695;
        constants[191] = 0xE + 0x13 - -0x51 + 0x8D;
        constants[192] = 4257236 + 3874922 - -3509016 + 5070761;
        constants[193] = 0xA292 + 0x5C3 - 0x6CD3 + 0xC47D;
        constants[194] = 0x2C + 0x6E - 0x2E + 0x93 << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[195] = 0xCD + 0xBA - 0xA0 + 0x18 << (" ".length() << "   ".length());
        constants[196] = (0x27 ^ 0x5A) << "   ".length();
        constants[197] = -(0xD2 + 0x81 - -0x98 + 0x16);
        constants[198] = 0x34 + 0x15 - -0x8 + 0x5E << (" ".length() << " ".length());
        constants[199] = (0x8E ^ 0x89) << ("   ".length() << "   ".length());
        constants[200] = (0x40 ^ 0x4F) << ((0x90 ^ 0x95) << (" ".length() << " ".length()));
        constants[201] = (0x15 ^ 0x10) << ("   ".length() << "   ".length());
        constants[202] = " ".length() << (0x8D ^ 0x98);
        constants[203] = " ".length() << (0x91 ^ 0x8A);
        constants[204] = (0x74 ^ 0x6D) << ("   ".length() << "   ".length());
        constants[205] = "   ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[206] = " ".length() << ((0x3 ^ 0x6) << (" ".length() << " ".length()));
        constants[207] = (0xC0 ^ 0xC5) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[208] = "   ".length() << (0x58 ^ 0x49);
        constants[209] = 0xBD + 0xD6 - 0x124 + 0x86 << " ".length();
        constants[210] = 0x17F6 + 0x16F9 - 0x2CA2 + 0x1DB4 << " ".length();
        constants[211] = (0x97 ^ 0x98) << (" ".length() << (" ".length() << " ".length()));
        constants[212] = 0x53D + 0x5BA - 0x43A + 0x648 << " ".length();
    }
}
