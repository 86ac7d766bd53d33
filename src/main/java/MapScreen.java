/*
 * Shows a scrollable map screen with two views: a local view that plots the player, mobs, party
 * members, NPCs and regions over GameMap's background image at one twelfth of world scale, and a
 * node view that draws a backdrop with labelled nodes placed by the nodeX/nodeY tables. show()
 * frees game images and fonts, loads the map images, then updateLayout and updateNearest place the
 * cursor and scroll. lateUpdate moves the cursor by keys or pointer, eases the scroll offset
 * toward a target and reselects the nearest node; paint then draws purely from that shared static
 * state. Picking the same node on two consecutive updateNearest calls sends its index through
 * PacketSender, while commands 1000, 1001 and 14004 return to the world, switch views and start a
 * MapTask. runNetwork is a separate polling loop that trades lines with a server, fills Inbox and
 * messages and rebuilds GameMidlet's record arrays; every number in the class comes from
 * constants15, filled first in the static initializer.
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

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements CommandHandler so the three CommandButtons built here route their presses to
 * onCommand with ids 1000, 1001 and 14004. getInstance hands out one shared instance, but almost
 * all state is static, so it outlives any single instance until clears resets it.
 */
public final class MapScreen extends Screen implements CommandHandler {

   /**
    * Lazily created by getInstance and set back to null only by clears.
    */
   private static MapScreen instance;
   /**
    * Loaded in show only while null; hide sets it back to null, so it is reloaded on each show.
    */
   private static Image backdrop;
   /**
    * Marker image drawn centred for NPCs, the hovered node, player markers and the hint icon;
    * released in hide together with backdrop.
    */
   private static Image dot;
   /**
    * Cursor image drawn at the cursor in both views; unlike backdrop and dot it is not released by
    * hide.
    */
   private static Image pointer;
   /**
    * Backdrop size used to decide whether the backdrop is centred on an axis and to compute
    * originX/originY in show.
    */
   private static int backdropWidth;
   private static int backdropHeight;
   /**
    * Cursor position in map coordinates, before the scroll offset is applied; keys move it 4 per
    * frame, a tap places it, and updateNearest compares it with node positions.
    */
   private static int viewX;
   private static int viewY;
   /**
    * Index of the node under the cursor, or -1 (constants15[245]) when none is within range.
    */
   private static int selected;
   /**
    * Free-running frame counter, wrapped back to 0 once it passes 10000.
    */
   private static int frame;
   /**
    * Scroll offset the easing in lateUpdate moves toward; set to the cursor minus half the screen
    * so the cursor ends up centred.
    */
   private static int targetX;
   private static int targetY;
   /**
    * Per-frame pull toward the target: twice the remaining distance, added into the momentum each
    * frame.
    */
   private static int accelX;
   private static int accelY;
   /**
    * Fixed-point scroll velocity with 4 fractional bits; only the low 4 bits survive each frame,
    * carrying sub-pixel remainders forward.
    */
   private static int momentumX;
   private static int momentumY;
   /**
    * Current scroll offset, subtracted from the drawing translation in paint and clamped to
    * 0..maxOffset in lateUpdate.
    */
   private static int offsetX;
   private static int offsetY;
   /**
    * Largest allowed scroll offset on each axis, never negative after updateLayout.
    */
   private static int maxOffsetX;
   private static int maxOffsetY;
   /**
    * Node under the pointer, taken from WorldScreen each frame; only values of 0 or more are
    * treated as a node.
    */
   private static int hovered;
   /**
    * Right and bottom limits for the cursor; the left and top limits are derived from
    * originX/originY instead.
    */
   private int boundMaxX;
   private int boundMaxY;
   /**
    * Screen position of node coordinate 0,0, so a node is drawn at nodeX + originX, nodeY +
    * originY.
    */
   private static int originX;
   private static int originY;
   /**
    * Node position tables indexed by node number, 193 entries each; a node whose X and Y are both
    * 1 counts as unplaced and gets no icon or label in paint.
    */
   private static int[] nodeX;
   private static int[] nodeY;
   /**
    * Top-left corner at which the local view's background image is drawn, before scrolling.
    */
   private int drawX;
   private int drawY;
   /**
    * True while a pointer drag is in progress; dragStartX/Y hold the last pointer position so each
    * frame scrolls by the incremental movement only.
    */
   private boolean dragging;
   private int dragStartX;
   private int dragStartY;
   /**
    * Node selected by the previous updateNearest call; -1 means no pending selection, so the next
    * pick cannot count as a confirmation.
    */
   private static int previousSelected;
   /**
    * Keeps runNetwork looping; cleared only after a full reply has been parsed and saved.
    */
   public static boolean running15;
   /**
    * Result of the last first-line check in runNetwork; once true, the client id is no longer sent
    * on later connections.
    */
   public static boolean connected;
   /**
    * Trimmed parts of the message line received by runNetwork, appended in order; cleared only by
    * replacing the Vector.
    */
   public static Vector messages;
   /**
    * Set once the client id has been written; until then runNetwork shows the prompt at the start
    * of every pass.
    */
   public static boolean helloSent;
   /**
    * Table of int constants read by every method in place of literals; it must be filled by
    * initConstants14 before any other code here runs.
    */
   private static int[] constants15;
   /**
    * Chooses the local view when true and the node view when false; toggled by command 1001.
    */
   private boolean compact;

   static {
      // Registration comes first, then cinitclone fills the constant table and builds the node
      // tables that the constructor and show rely on.
      Static.regClass(47);
      cinitclone();
   }

   /**
    * Rebuilds all static tables: initConstants14 must run first because every index and value
    * below is read from constants15. Both node arrays get constants15[1] = 91+146-229+185 = 193
    * slots, and each slot is set by an index/value pair taken from the table; a slot set to 1 in
    * both arrays is unplaced. Calling it again after clears restores the state the rest of the
    * class expects.
    */
   public static void cinitclone() {
      initConstants14();
      // Cleared so the next show reloads the backdrop and its size.
      MapScreen.backdrop = null;
      // Origin starts at 0,0; show moves it only when the screen is larger than the backdrop.
      MapScreen.originX = MapScreen.constants15[0];
      MapScreen.originY = MapScreen.constants15[0];
      // X table: 193 slots, left at 0 unless assigned below.
      int[] coords = new int[MapScreen.constants15[1]];
      coords[MapScreen.constants15[0]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[2]] = MapScreen.constants15[3];
      coords[MapScreen.constants15[4]] = MapScreen.constants15[5];
      coords[MapScreen.constants15[6]] = MapScreen.constants15[7];
      coords[MapScreen.constants15[8]] = MapScreen.constants15[9];
      coords[MapScreen.constants15[10]] = MapScreen.constants15[11];
      coords[MapScreen.constants15[12]] = MapScreen.constants15[13];
      coords[MapScreen.constants15[14]] = MapScreen.constants15[15];
      coords[MapScreen.constants15[16]] = MapScreen.constants15[3];
      coords[MapScreen.constants15[17]] = MapScreen.constants15[18];
      coords[MapScreen.constants15[19]] = MapScreen.constants15[20];
      coords[MapScreen.constants15[21]] = MapScreen.constants15[22];
      coords[MapScreen.constants15[23]] = MapScreen.constants15[24];
      coords[MapScreen.constants15[25]] = MapScreen.constants15[26];
      coords[MapScreen.constants15[27]] = MapScreen.constants15[28];
      coords[MapScreen.constants15[29]] = MapScreen.constants15[30];
      coords[MapScreen.constants15[31]] = MapScreen.constants15[32];
      coords[MapScreen.constants15[33]] = MapScreen.constants15[34];
      coords[MapScreen.constants15[35]] = MapScreen.constants15[36];
      coords[MapScreen.constants15[37]] = MapScreen.constants15[38];
      coords[MapScreen.constants15[39]] = MapScreen.constants15[40];
      coords[MapScreen.constants15[41]] = MapScreen.constants15[42];
      coords[MapScreen.constants15[43]] = MapScreen.constants15[44];
      coords[MapScreen.constants15[45]] = MapScreen.constants15[46];
      coords[MapScreen.constants15[47]] = MapScreen.constants15[48];
      coords[MapScreen.constants15[49]] = MapScreen.constants15[50];
      coords[MapScreen.constants15[51]] = MapScreen.constants15[52];
      coords[MapScreen.constants15[53]] = MapScreen.constants15[54];
      coords[MapScreen.constants15[55]] = MapScreen.constants15[15];
      coords[MapScreen.constants15[56]] = MapScreen.constants15[57];
      coords[MapScreen.constants15[58]] = MapScreen.constants15[59];
      coords[MapScreen.constants15[46]] = MapScreen.constants15[60];
      coords[MapScreen.constants15[61]] = MapScreen.constants15[62];
      coords[MapScreen.constants15[63]] = MapScreen.constants15[64];
      coords[MapScreen.constants15[65]] = MapScreen.constants15[36];
      coords[MapScreen.constants15[66]] = MapScreen.constants15[67];
      coords[MapScreen.constants15[68]] = MapScreen.constants15[69];
      coords[MapScreen.constants15[70]] = MapScreen.constants15[71];
      coords[MapScreen.constants15[72]] = MapScreen.constants15[73];
      coords[MapScreen.constants15[74]] = MapScreen.constants15[75];
      coords[MapScreen.constants15[76]] = MapScreen.constants15[77];
      coords[MapScreen.constants15[78]] = MapScreen.constants15[79];
      coords[MapScreen.constants15[80]] = MapScreen.constants15[81];
      coords[MapScreen.constants15[82]] = MapScreen.constants15[83];
      coords[MapScreen.constants15[84]] = MapScreen.constants15[85];
      coords[MapScreen.constants15[86]] = MapScreen.constants15[87];
      coords[MapScreen.constants15[88]] = MapScreen.constants15[65];
      coords[MapScreen.constants15[89]] = MapScreen.constants15[90];
      coords[MapScreen.constants15[91]] = MapScreen.constants15[76];
      coords[MapScreen.constants15[92]] = MapScreen.constants15[93];
      coords[MapScreen.constants15[94]] = MapScreen.constants15[44];
      coords[MapScreen.constants15[95]] = MapScreen.constants15[96];
      coords[MapScreen.constants15[90]] = MapScreen.constants15[97];
      coords[MapScreen.constants15[98]] = MapScreen.constants15[99];
      coords[MapScreen.constants15[100]] = MapScreen.constants15[101];
      coords[MapScreen.constants15[50]] = MapScreen.constants15[102];
      coords[MapScreen.constants15[103]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[104]] = MapScreen.constants15[105];
      coords[MapScreen.constants15[106]] = MapScreen.constants15[107];
      coords[MapScreen.constants15[44]] = MapScreen.constants15[108];
      coords[MapScreen.constants15[109]] = MapScreen.constants15[110];
      coords[MapScreen.constants15[111]] = MapScreen.constants15[112];
      coords[MapScreen.constants15[75]] = MapScreen.constants15[113];
      coords[MapScreen.constants15[114]] = MapScreen.constants15[45];
      coords[MapScreen.constants15[115]] = MapScreen.constants15[40];
      coords[MapScreen.constants15[116]] = MapScreen.constants15[117];
      coords[MapScreen.constants15[118]] = MapScreen.constants15[119];
      coords[MapScreen.constants15[120]] = MapScreen.constants15[121];
      coords[MapScreen.constants15[122]] = MapScreen.constants15[26];
      coords[MapScreen.constants15[123]] = MapScreen.constants15[39];
      coords[MapScreen.constants15[124]] = MapScreen.constants15[88];
      coords[MapScreen.constants15[113]] = MapScreen.constants15[124];
      coords[MapScreen.constants15[125]] = MapScreen.constants15[93];
      coords[MapScreen.constants15[126]] = MapScreen.constants15[4];
      coords[MapScreen.constants15[127]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[128]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[129]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[130]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[93]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[131]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[132]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[52]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[96]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[133]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[134]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[135]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[136]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[137]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[138]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[139]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[42]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[140]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[77]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[141]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[142]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[143]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[144]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[145]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[146]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[81]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[147]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[148]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[149]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[150]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[151]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[152]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[153]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[154]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[155]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[156]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[157]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[54]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[158]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[159]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[97]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[160]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[40]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[79]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[161]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[162]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[163]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[164]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[165]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[166]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[167]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[13]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[117]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[168]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[169]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[170]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[171]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[172]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[173]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[174]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[83]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[175]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[176]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[177]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[178]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[179]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[5]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[180]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[102]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[181]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[182]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[183]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[184]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[110]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[15]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[185]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[186]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[187]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[188]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[189]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[85]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[190]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[3]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[191]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[101]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[192]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[193]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[194]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[195]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[196]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[197]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[198]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[199]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[200]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[201]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[202]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[203]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[204]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[205]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[18]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[7]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[87]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[206]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[207]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[208]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[99]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[209]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[210]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[211]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[212]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[213]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[214]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[215]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[57]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[216]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[217]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[218]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[219]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[220]] = MapScreen.constants15[2];
      // The X table is published before the same local is reused for the Y table, so nodeX keeps
      // its own array.
      MapScreen.nodeX = coords;
      // Y table, filled the same way; its slot indices match the X table so each node's pair lines
      // up.
      coords = new int[MapScreen.constants15[1]];
      coords[MapScreen.constants15[0]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[2]] = MapScreen.constants15[122];
      coords[MapScreen.constants15[4]] = MapScreen.constants15[128];
      coords[MapScreen.constants15[6]] = MapScreen.constants15[138];
      coords[MapScreen.constants15[8]] = MapScreen.constants15[132];
      coords[MapScreen.constants15[10]] = MapScreen.constants15[154];
      coords[MapScreen.constants15[12]] = MapScreen.constants15[137];
      coords[MapScreen.constants15[14]] = MapScreen.constants15[97];
      coords[MapScreen.constants15[16]] = MapScreen.constants15[176];
      coords[MapScreen.constants15[17]] = MapScreen.constants15[193];
      coords[MapScreen.constants15[19]] = MapScreen.constants15[201];
      coords[MapScreen.constants15[21]] = MapScreen.constants15[9];
      coords[MapScreen.constants15[23]] = MapScreen.constants15[221];
      coords[MapScreen.constants15[25]] = MapScreen.constants15[59];
      coords[MapScreen.constants15[27]] = MapScreen.constants15[222];
      coords[MapScreen.constants15[29]] = MapScreen.constants15[223];
      coords[MapScreen.constants15[31]] = MapScreen.constants15[224];
      coords[MapScreen.constants15[33]] = MapScreen.constants15[225];
      coords[MapScreen.constants15[35]] = MapScreen.constants15[226];
      coords[MapScreen.constants15[37]] = MapScreen.constants15[227];
      coords[MapScreen.constants15[39]] = MapScreen.constants15[54];
      coords[MapScreen.constants15[41]] = MapScreen.constants15[96];
      coords[MapScreen.constants15[43]] = MapScreen.constants15[131];
      coords[MapScreen.constants15[45]] = MapScreen.constants15[44];
      coords[MapScreen.constants15[47]] = MapScreen.constants15[201];
      coords[MapScreen.constants15[49]] = MapScreen.constants15[63];
      coords[MapScreen.constants15[51]] = MapScreen.constants15[55];
      coords[MapScreen.constants15[53]] = MapScreen.constants15[65];
      coords[MapScreen.constants15[55]] = MapScreen.constants15[86];
      coords[MapScreen.constants15[56]] = MapScreen.constants15[39];
      coords[MapScreen.constants15[58]] = MapScreen.constants15[100];
      coords[MapScreen.constants15[46]] = MapScreen.constants15[84];
      coords[MapScreen.constants15[61]] = MapScreen.constants15[37];
      coords[MapScreen.constants15[63]] = MapScreen.constants15[76];
      coords[MapScreen.constants15[65]] = MapScreen.constants15[109];
      coords[MapScreen.constants15[66]] = MapScreen.constants15[147];
      coords[MapScreen.constants15[68]] = MapScreen.constants15[87];
      coords[MapScreen.constants15[70]] = MapScreen.constants15[198];
      coords[MapScreen.constants15[72]] = MapScreen.constants15[83];
      coords[MapScreen.constants15[74]] = MapScreen.constants15[210];
      coords[MapScreen.constants15[76]] = MapScreen.constants15[20];
      coords[MapScreen.constants15[78]] = MapScreen.constants15[228];
      coords[MapScreen.constants15[80]] = MapScreen.constants15[229];
      coords[MapScreen.constants15[82]] = MapScreen.constants15[230];
      coords[MapScreen.constants15[84]] = MapScreen.constants15[59];
      coords[MapScreen.constants15[86]] = MapScreen.constants15[229];
      coords[MapScreen.constants15[88]] = MapScreen.constants15[11];
      coords[MapScreen.constants15[89]] = MapScreen.constants15[231];
      coords[MapScreen.constants15[91]] = MapScreen.constants15[232];
      coords[MapScreen.constants15[92]] = MapScreen.constants15[233];
      coords[MapScreen.constants15[94]] = MapScreen.constants15[234];
      coords[MapScreen.constants15[95]] = MapScreen.constants15[235];
      coords[MapScreen.constants15[90]] = MapScreen.constants15[236];
      coords[MapScreen.constants15[98]] = MapScreen.constants15[237];
      coords[MapScreen.constants15[100]] = MapScreen.constants15[48];
      coords[MapScreen.constants15[50]] = MapScreen.constants15[233];
      coords[MapScreen.constants15[103]] = MapScreen.constants15[4];
      coords[MapScreen.constants15[104]] = MapScreen.constants15[238];
      coords[MapScreen.constants15[106]] = MapScreen.constants15[239];
      coords[MapScreen.constants15[44]] = MapScreen.constants15[179];
      coords[MapScreen.constants15[109]] = MapScreen.constants15[31];
      coords[MapScreen.constants15[111]] = MapScreen.constants15[35];
      coords[MapScreen.constants15[75]] = MapScreen.constants15[228];
      coords[MapScreen.constants15[114]] = MapScreen.constants15[240];
      coords[MapScreen.constants15[115]] = MapScreen.constants15[241];
      coords[MapScreen.constants15[116]] = MapScreen.constants15[215];
      coords[MapScreen.constants15[118]] = MapScreen.constants15[163];
      coords[MapScreen.constants15[120]] = MapScreen.constants15[162];
      coords[MapScreen.constants15[122]] = MapScreen.constants15[175];
      coords[MapScreen.constants15[123]] = MapScreen.constants15[154];
      coords[MapScreen.constants15[124]] = MapScreen.constants15[13];
      coords[MapScreen.constants15[113]] = MapScreen.constants15[117];
      coords[MapScreen.constants15[125]] = MapScreen.constants15[15];
      coords[MapScreen.constants15[126]] = MapScreen.constants15[6];
      coords[MapScreen.constants15[127]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[128]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[129]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[130]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[93]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[131]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[132]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[52]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[96]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[133]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[134]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[135]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[136]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[137]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[138]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[139]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[42]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[140]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[77]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[141]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[142]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[143]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[144]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[145]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[146]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[81]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[147]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[148]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[149]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[150]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[151]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[152]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[153]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[154]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[155]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[156]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[157]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[54]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[158]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[159]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[97]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[160]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[40]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[79]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[161]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[162]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[163]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[164]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[165]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[166]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[167]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[13]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[117]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[168]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[169]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[170]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[171]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[172]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[173]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[174]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[83]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[175]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[176]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[177]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[178]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[179]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[5]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[180]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[102]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[181]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[182]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[183]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[184]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[110]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[15]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[185]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[186]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[187]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[188]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[189]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[85]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[190]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[3]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[191]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[101]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[192]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[193]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[194]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[195]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[196]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[197]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[198]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[199]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[200]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[201]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[202]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[203]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[204]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[205]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[18]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[7]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[87]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[206]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[207]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[208]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[99]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[209]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[210]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[211]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[212]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[213]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[214]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[215]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[57]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[216]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[217]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[218]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[219]] = MapScreen.constants15[2];
      coords[MapScreen.constants15[220]] = MapScreen.constants15[2];
      // Both node tables share length 193, which updateNearest and the marker check in paint rely
      // on when bounding indexes.
      MapScreen.nodeY = coords;
      // A fresh Vector, so messages collected before a rebuild are discarded.
      MapScreen.messages = new Vector();
   }

   /**
    * Starts with no drag in progress because constants15[0] is 0. The three buttons use command
    * ids constants15[242] = 125<<3 = 1000, constants15[243] = 548+444-298+307 = 1001 and
    * constants15[244] = (369+52+2856+224)<<2 = 14004, which are exactly the cases onCommand
    * handles.
    */
   public MapScreen() {
      this.dragging = !(MapScreen.constants15[0] == 0);
      this.rightButton = new CommandButton(Texts.backLabel, this, MapScreen.constants15[242], null);
      this.topButton = new CommandButton(Texts.switchLabel, this, MapScreen.constants15[243], null);
      this.leftButton = new CommandButton(TextDecoder.decode(""), this, MapScreen.constants15[244], null);
      // No pending selection, so the first node picked after construction is not treated as a
      // confirmation.
      previousSelected = MapScreen.constants15[245];
   }

   /**
    * Recomputes button set, view placement, scroll limits and cursor bounds for the current mode,
    * then recentres the scroll on the cursor. It reads GameMap.backgroundImage in both modes and,
    * in the node view, originX/originY, so show must set the origin before calling it.
    */
   private void updateLayout() {
      if(this.compact) {
         // The local view has no left button; lateUpdate checks for null before positioning it.
         this.leftButton = null;
      } else {
         this.leftButton = new CommandButton(TextDecoder.decode(""), this, MapScreen.constants15[244], null);
      }

      int imageWidth = Painter.getWidth(GameMap.backgroundImage);
      // Centres the background horizontally, and vertically within the screen minus 20 pixels; for
      // a 240-wide screen and a 200-wide image drawX is (240-200)/2 = 20.
      this.drawX = (GameCanvas.screenWidth - imageWidth) / MapScreen.constants15[4];
      this.drawY = (GameCanvas.screenHeight - MapScreen.constants15[39] - Painter.getHeight(GameMap.backgroundImage)) / MapScreen.constants15[4];
      // A background larger than the screen starts at the edge instead of a negative position;
      // scrolling reveals the rest.
      if(this.drawX < 0) {
         this.drawX = MapScreen.constants15[0];
      }

      if(this.drawY < 0) {
         this.drawY = MapScreen.constants15[0];
      }

      if(this.compact) {
         // Local view: scroll range is the image plus a 20 or 40 pixel margin minus the screen,
         // for example 200+20-240 = -20, later clamped to 0.
         maxOffsetX = imageWidth + MapScreen.constants15[39] - GameCanvas.screenWidth;
         maxOffsetY = Painter.getHeight(GameMap.backgroundImage) + MapScreen.constants15[76] - GameCanvas.screenHeight;
         this.boundMaxX = imageWidth + MapScreen.constants15[39];
         this.boundMaxY = imageWidth + MapScreen.constants15[76];
         // The cursor may always reach at least the bottom of the area above the 26-pixel button
         // row and the full screen width.
         if(this.boundMaxY < GameCanvas.screenHeight - MapScreen.constants15[51]) {
            this.boundMaxY = GameCanvas.screenHeight - MapScreen.constants15[51];
         }

         if(this.boundMaxX < GameCanvas.screenWidth) {
            this.boundMaxX = GameCanvas.screenWidth;
         }

         // World coordinates are divided by constants15[23] = 3<<2 = 12 to get map pixels, so a
         // player at x 600 puts the cursor 50 pixels right of drawX.
         viewX = this.drawX + Actor.getPlayer().x / MapScreen.constants15[23];
         viewY = this.drawY + Actor.getPlayer().y / MapScreen.constants15[23];
      } else {
         // Node view: the scrollable area is a fixed 340 by 340 pixels, and the cursor starts on
         // the active node.
         maxOffsetX = MapScreen.constants15[246] - GameCanvas.screenWidth;
         maxOffsetY = MapScreen.constants15[246] - GameCanvas.screenHeight;
         viewX = nodeX[GameMap.activeIndex] + originX;
         viewY = nodeY[GameMap.activeIndex] + originY;
         // Cursor limits for the node view are 330 and 310 pixels past the origin, before the
         // 10-pixel reduction below.
         this.boundMaxX = MapScreen.constants15[247] + originX;
         this.boundMaxY = MapScreen.constants15[67] + originY;
      }

      // Both modes pull the right and bottom limits in by 10 pixels.
      this.boundMaxX -= MapScreen.constants15[19];
      this.boundMaxY -= MapScreen.constants15[19];
      // A view that fits on screen gets a scroll range of 0 so clamping never pushes the offset
      // negative.
      if(maxOffsetX < 0) {
         maxOffsetX = MapScreen.constants15[0];
      }

      if(maxOffsetY < 0) {
         maxOffsetY = MapScreen.constants15[0];
      }

      // The scroll jumps back to 0,0 and the target is then set so the easing in lateUpdate glides
      // toward centring the cursor.
      offsetY = MapScreen.constants15[0];
      offsetX = MapScreen.constants15[0];
      targetY = MapScreen.constants15[0];
      targetX = MapScreen.constants15[0];
      targetX = viewX - GameCanvas.halfWidth;
      targetY = viewY - GameCanvas.halfHeight;
   }

   /**
    * Lazily creates the shared instance; after clears it creates a new one, which needs the
    * constant table rebuilt first.
    */
   public static MapScreen getInstance() {
      if(instance == null) {
         instance = new MapScreen();
      }

      return instance;
   }

   @Override
   public final void show() {
      super.show();
      FrameCache.releaseImages();
      GameMap.releaseBackBuffer();
      // Buttons are rebuilt on each show so a top button swapped in by command 1000 is replaced by
      // the switch button again.
      this.rightButton = new CommandButton(Texts.backLabel, this, MapScreen.constants15[242], null);
      this.topButton = new CommandButton(Texts.switchLabel, this, MapScreen.constants15[243], null);
      this.leftButton = new CommandButton(TextDecoder.decode(""), this, MapScreen.constants15[244], null);
      // The backdrop, dot and pointer images are loaded only when the backdrop is absent, which
      // hide guarantees before the next show.
      if(backdrop == null) {
         backdrop = GameCanvas.loadImage(TextDecoder.decode(""));
         dot = GameCanvas.loadImage(TextDecoder.decode(""));
         pointer = GameCanvas.loadImage(TextDecoder.decode(""));
         backdropWidth = Painter.getHeight(backdrop);
         backdropHeight = Painter.getHeight(backdrop);
      }

      // Only when the screen is wider than the backdrop is the origin shifted to centre it; for a
      // 240-wide screen and 200-wide backdrop originX = 120-100-12 = 8.
      if(GameCanvas.screenWidth > backdropWidth) {
         originX = GameCanvas.halfWidth - backdropWidth / MapScreen.constants15[4] - MapScreen.constants15[23];
      }

      // Same centring vertically, without the 12-pixel shift used for X.
      if(GameCanvas.screenHeight > backdropHeight) {
         originY = GameCanvas.halfHeight - backdropHeight / MapScreen.constants15[4];
      }

      // updateLayout must come after the origin is known, and updateNearest after updateLayout has
      // placed the cursor.
      this.updateLayout();
      updateNearest();
      // The same fonts are reloaded one by one in hide; statusFont appears twice in both lists.
      BitmapFont.alertFont.unloadImage();
      BitmapFont.chatFont.unloadImage();
      BitmapFont.hintFont.unloadImage();
      BitmapFont.statusFont.unloadImage();
      BitmapFont.statusFont.unloadImage();
      BitmapFont.symbolFont.unloadImage();
      BitmapFont.titleFont.unloadImage();
      BitmapFont.footerFont.unloadImage();
      BitmapFont.menuFont.unloadImage();
      BitmapFont.tooltipFont.unloadImage();
      BitmapFont.headerFont.unloadImage();
      BitmapFont.smallFont.unloadImage();
      BitmapFont.largeFont.unloadImage();
      BitmapFont.defaultFont.unloadImage();
      BitmapFont.italicFont.unloadImage();
      // Requests collection right after dropping the font and game images so the space is free for
      // the map.
      System.gc();
      // Cleared after the initial updateNearest so the first cursor move cannot be taken as
      // confirming the node picked on entry.
      previousSelected = MapScreen.constants15[245];
      // Records the node active when the map was opened into GameMap.mapVersion.
      GameMap.mapVersion = GameMap.activeIndex;
   }

   @Override
   public final void hide() {
      // Drops the map images and collects before reloading game images and fonts, so both sets are
      // not held at once.
      super.hide();
      backdrop = null;
      dot = null;
      System.gc();
      GameMap.selectImages();
      FrameCache.loadImages();
      BitmapFont.alertFont.loadImage();
      BitmapFont.chatFont.loadImage();
      BitmapFont.hintFont.loadImage();
      BitmapFont.statusFont.loadImage();
      BitmapFont.statusFont.loadImage();
      BitmapFont.symbolFont.loadImage();
      BitmapFont.titleFont.loadImage();
      BitmapFont.footerFont.loadImage();
      BitmapFont.menuFont.loadImage();
      BitmapFont.tooltipFont.loadImage();
      BitmapFont.headerFont.loadImage();
      BitmapFont.smallFont.loadImage();
      BitmapFont.largeFont.loadImage();
      BitmapFont.defaultFont.loadImage();
      BitmapFont.italicFont.loadImage();
   }

   @Override
   public final void paint(Painter painter) {
      // constants15[0] is 0, so this starts false.
      boolean markerShown = !(MapScreen.constants15[0] == 0);
      // Clears the whole screen with colour 0 before anything else.
      painter.setColor(MapScreen.constants15[0]);
      painter.fillRect(MapScreen.constants15[0], MapScreen.constants15[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
      painter.translate(MapScreen.constants15[19], MapScreen.constants15[19]);
      // The scroll offset is applied as a negative translation, so an offsetX of 30 shifts the map
      // 30 pixels left.
      painter.translate(-offsetX, -offsetY);
      if(this.compact) {
         // Local view: the background first, then mobs, allies, NPCs, regions, the player and the
         // cursor on top.
         painter.drawImage(GameMap.backgroundImage, this.drawX, this.drawY, MapScreen.constants15[0]);

         // Each mob becomes a 3 by 3 square centred on its map pixel.
         for(int index = MapScreen.constants15[0]; index < WorldScreen.mobs.size(); ++index) {
            Mob enemy;
            int enemyX = (enemy = (Mob)WorldScreen.mobs.elementAt(index)).x / MapScreen.constants15[23];
            int enemyY = enemy.y / MapScreen.constants15[23];
            // colour by level relative to the player
            if(enemy.level < Actor.getPlayer().level - MapScreen.constants15[4]) {
               painter.setColor(MapScreen.constants15[248]);
            } else if(enemy.level > Actor.getPlayer().level + MapScreen.constants15[4]) {
               painter.setColor(MapScreen.constants15[249]);
            } else {
               painter.setColor(MapScreen.constants15[250]);
            }

            painter.fillRect(this.drawX + enemyX - MapScreen.constants15[2], this.drawY + enemyY - MapScreen.constants15[2], MapScreen.constants15[6], MapScreen.constants15[6]);
         }

         for(int index = MapScreen.constants15[0]; index < WorldScreen.partyMembers.size(); ++index) {
            PartyMember ally;
            // Only party members with an owner other than the player are plotted.
            if((ally = (PartyMember)WorldScreen.partyMembers.elementAt(index)).owner != null && ally.owner != Actor.getPlayer()) {
               int allyX = ally.owner.x / MapScreen.constants15[23];
               int allyY = ally.owner.y / MapScreen.constants15[23];
               // Blinks: drawn while frameCounter % 10 is below 8, that is 8 of every 10 frames,
               // as a 5 by 5 outline with a 3 by 3 centre.
               if(GameCanvas.frameCounter % MapScreen.constants15[19] < MapScreen.constants15[16]) {
                  painter.setColor(MapScreen.constants15[251]);
                  painter.fillRect(this.drawX + allyX - MapScreen.constants15[4], this.drawY + allyY - MapScreen.constants15[4], MapScreen.constants15[10], MapScreen.constants15[10]);
                  painter.setColor(MapScreen.constants15[252]);
                  painter.fillRect(this.drawX + allyX - MapScreen.constants15[2], this.drawY + allyY - MapScreen.constants15[2], MapScreen.constants15[6], MapScreen.constants15[6]);
               }
            }
         }

         // getInstance makes sure the world screen exists before updateNpcs refreshes the NPC list
         // drawn below.
         WorldScreen.getInstance();
         WorldScreen.updateNpcs();

         for(int index = MapScreen.constants15[0]; index < WorldScreen.npcs.size(); ++index) {
            Npc npc;
            int npcX = (npc = (Npc)WorldScreen.npcs.elementAt(index)).x / MapScreen.constants15[23];
            int npcY = npc.y / MapScreen.constants15[23];
            painter.setColor(MapScreen.constants15[251]);
            painter.fillRect(this.drawX + npcX - MapScreen.constants15[4], this.drawY + npcY - MapScreen.constants15[4], MapScreen.constants15[10], MapScreen.constants15[10]);
            painter.setColor(MapScreen.constants15[252]);
            painter.fillRect(this.drawX + npcX - MapScreen.constants15[2], this.drawY + npcY - MapScreen.constants15[2], MapScreen.constants15[6], MapScreen.constants15[6]);
            // Anchor 3 centres the dot image on the NPC.
            painter.drawImage(dot, this.drawX + npcX, this.drawY + npcY, MapScreen.constants15[6]);
            // Evaluates to true, so any NPC on the map turns on the marker hint and suppresses the
            // map name.
            markerShown = (MapScreen.constants15[2] & 1) != 0;
         }

         // Each region is marked at the centre of its bounding box: (originX + endX) / 2 / 12 map
         // pixels.
         for(int index = MapScreen.constants15[0]; index < GameMap.entities.size(); index = (byte)(index + MapScreen.constants15[2])) {
            MapRegion region;
            int centerX = ((region = (MapRegion)GameMap.entities.elementAt(index)).originX + region.endX) / MapScreen.constants15[4] / MapScreen.constants15[23];
            int centerY = (region.originY + region.endY) / MapScreen.constants15[4] / MapScreen.constants15[23];
            // Region marks blink with the same 8-in-10 frame rhythm as allies.
            if(GameCanvas.frameCounter % MapScreen.constants15[19] < MapScreen.constants15[16]) {
               painter.setColor(MapScreen.constants15[0]);
               painter.fillRect(this.drawX + centerX - MapScreen.constants15[4], this.drawY + centerY - MapScreen.constants15[4], MapScreen.constants15[10], MapScreen.constants15[10]);
               painter.setColor(MapScreen.constants15[251]);
               painter.fillRect(this.drawX + centerX - MapScreen.constants15[2], this.drawY + centerY - MapScreen.constants15[2], MapScreen.constants15[6], MapScreen.constants15[6]);
            }
         }

         // The player box is always drawn; its 3 by 3 centre shows only when frameCounter % 10 is
         // above 5, making it flash against the blinking allies and regions.
         int playerX = Actor.getPlayer().x / MapScreen.constants15[23];
         int playerY = Actor.getPlayer().y / MapScreen.constants15[23];
         painter.setColor(MapScreen.constants15[251]);
         painter.fillRect(this.drawX + playerX - MapScreen.constants15[4], this.drawY + playerY - MapScreen.constants15[4], MapScreen.constants15[10], MapScreen.constants15[10]);
         if(GameCanvas.frameCounter % MapScreen.constants15[19] > MapScreen.constants15[10]) {
            painter.setColor(MapScreen.constants15[253]);
            painter.fillRect(this.drawX + playerX - MapScreen.constants15[2], this.drawY + playerY - MapScreen.constants15[2], MapScreen.constants15[6], MapScreen.constants15[6]);
         }

         // The pointer image sits 2 pixels left of the cursor with top-left anchoring.
         painter.drawImage(pointer, viewX - MapScreen.constants15[4], viewY, MapScreen.constants15[0]);
         super.paint(painter);
         // The map name is printed near the bottom left only when no NPC marker was drawn.
         if(!markerShown) {
            BitmapFont.labelFont.drawText(painter, GameMap.mapName, MapScreen.constants15[19], GameCanvas.screenHeight - MapScreen.constants15[33], MapScreen.constants15[0]);
         }
      } else {
         // Node view: the backdrop is centred on each axis where the screen is larger than it,
         // otherwise pinned to the top or left edge.
         if(GameCanvas.screenWidth > backdropWidth && GameCanvas.screenHeight > backdropHeight) {
            painter.drawImage(backdrop, GameCanvas.halfWidth, GameCanvas.halfHeight, Graphics.HCENTER | Graphics.VCENTER);
         } else if(GameCanvas.screenWidth > backdropWidth) {
            painter.drawImage(backdrop, GameCanvas.halfWidth, MapScreen.constants15[0], Graphics.HCENTER | Graphics.TOP);
         } else if(GameCanvas.screenHeight > backdropHeight) {
            painter.drawImage(backdrop, MapScreen.constants15[0], GameCanvas.halfHeight, Graphics.LEFT | Graphics.VCENTER);
         } else {
            painter.drawImage(backdrop, MapScreen.constants15[0], MapScreen.constants15[0], MapScreen.constants15[0]);
         }

         // Node labels are drawn only when the active node index is valid for the label array.
         if(GameMap.activeIndex < GameMap.labels.length && GameMap.activeIndex >= 0) {
            int align = MapScreen.constants15[0];
            // Text alignment depends on node X: below 100 gets 0, above 200 gets 1, otherwise 2;
            // an unplaced active node keeps 0 and gets no icon.
            if(nodeX[GameMap.activeIndex] != MapScreen.constants15[2] || nodeY[GameMap.activeIndex] != MapScreen.constants15[2]) {
               align = nodeX[GameMap.activeIndex] < MapScreen.constants15[147]?MapScreen.constants15[0]:(nodeX[GameMap.activeIndex] > MapScreen.constants15[254]?MapScreen.constants15[2]:MapScreen.constants15[4]);
               GameCanvas.drawAnimatedIcon(nodeX[GameMap.activeIndex] + originX, nodeY[GameMap.activeIndex] + originY, painter, !(MapScreen.constants15[0] == 0));
            }

            // labelY remembers where the first label was drawn so the selected label can be moved
            // away from it.
            int labelY = MapScreen.constants15[0];
            // A hovered node takes precedence: its label goes 20 pixels above it with a dot on it,
            // and the marker hint is turned on.
            if(hovered >= 0) {
               int hoveredAlign = nodeX[hovered] < MapScreen.constants15[147]?MapScreen.constants15[0]:(nodeX[hovered] > MapScreen.constants15[254]?MapScreen.constants15[2]:MapScreen.constants15[4]);
               BitmapFont.labelFont.drawTextOutlined(painter, GameMap.labels[hovered], nodeX[hovered] + originX, nodeY[hovered] + originY - MapScreen.constants15[39], hoveredAlign, BitmapFont.buttonFont);
               painter.drawImage(dot, nodeX[hovered] + originX, nodeY[hovered] + originY, MapScreen.constants15[6]);
               markerShown = MapScreen.constants15[2] != 0;
               labelY = nodeY[hovered] - MapScreen.constants15[39];
            } else if(nodeX[GameMap.activeIndex] != MapScreen.constants15[2] || nodeY[GameMap.activeIndex] != MapScreen.constants15[2]) {
               labelY = nodeY[GameMap.activeIndex] - MapScreen.constants15[39];
               BitmapFont.captionFont.drawTextOutlined(painter, GameMap.labels[GameMap.activeIndex], nodeX[GameMap.activeIndex] + originX, nodeY[GameMap.activeIndex] + originY - MapScreen.constants15[39], align, BitmapFont.buttonFont);
            }

            // Every player marker whose mapId indexes the node tables gets a dot on that node.
            for(int index = MapScreen.constants15[0]; index < Actor.getPlayer().markers.size(); ++index) {
               Marker marker;
               if((marker = (Marker)Actor.getPlayer().markers.elementAt(index)).mapId >= 0 && marker.mapId < nodeX.length) {
                  painter.drawImage(dot, nodeX[marker.mapId] + originX, nodeY[marker.mapId] + originY, MapScreen.constants15[6]);
               }
            }

            // The selected node's label is added only when it differs from whichever label is
            // already shown.
            if(selected >= 0 && (hovered < 0 && GameMap.activeIndex != selected || hovered >= 0 && selected != hovered)) {
               int selectedAlign = nodeX[selected] < MapScreen.constants15[147]?MapScreen.constants15[0]:(nodeX[selected] > MapScreen.constants15[254]?MapScreen.constants15[2]:MapScreen.constants15[4]);
               int selectedX = nodeX[selected];
               int selectedY;
               // keep the selected label clear of the other label
               if((selectedY = nodeY[selected] - MapScreen.constants15[39]) > labelY && selectedY - labelY < MapScreen.constants15[58]) {
                  selectedY += 40;
               }

               // A selected label less than 20 pixels above the first is nudged 5 pixels higher.
               if(selectedY < labelY && labelY - selectedY < MapScreen.constants15[39]) {
                  selectedY -= 5;
               }

               BitmapFont.captionFont.drawTextOutlined(painter, GameMap.labels[selected], selectedX + originX, selectedY + originY, selectedAlign, BitmapFont.buttonFont);
            }
         }

         painter.drawImage(pointer, viewX - MapScreen.constants15[4], viewY, MapScreen.constants15[0]);
         // Translation is undone so the base class paints in plain screen coordinates.
         painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
         super.paint(painter);
      }

      // Shows a text prefix followed by the selected node's index in the top-left corner, 18
      // pixels down when the marker hint is shown and 5 otherwise; index 0 is not shown.
      if(selected > 0) {
         int textY = markerShown ? MapScreen.constants15[35] : MapScreen.constants15[10];
         BitmapFont.captionFont.drawTextOutlined(painter, (new StringBuilder()).append(TextDecoder.decode("")).append(selected).toString(), MapScreen.constants15[10], textY, MapScreen.constants15[0], BitmapFont.buttonFont);
      }

      // The marker hint is a dot at 10,10 followed by the hint text at 20,5.
      if(markerShown) {
         painter.drawImage(dot, MapScreen.constants15[19], MapScreen.constants15[19], MapScreen.constants15[6]);
         BitmapFont.labelFont.drawText(painter, Texts.markerHint, MapScreen.constants15[39], MapScreen.constants15[10], MapScreen.constants15[0]);
      }

   }

   @Override
   public final void lateUpdate() {
      super.lateUpdate();
      // Counts 1 per frame and wraps to 0 after passing constants15[255] = 625<<4 = 10000.
      if((frame += MapScreen.constants15[2]) > MapScreen.constants15[255]) {
         frame = MapScreen.constants15[0];
      }

      // ease the scroll offset towards the target in fixed-point steps
      if(offsetX != targetX || offsetY != targetY) {
         accelX = targetX - offsetX << MapScreen.constants15[2];
         accelY = targetY - offsetY << MapScreen.constants15[2];
         momentumX += accelX;
         offsetX += momentumX >> MapScreen.constants15[8];
         momentumX &= MapScreen.constants15[29];
         momentumY += accelY;
         offsetY += momentumY >> MapScreen.constants15[8];
         momentumY &= MapScreen.constants15[29];
         // The offset is clamped after each step, so a target outside 0..maxOffset just stops at
         // the edge.
         if(offsetX < 0) {
            offsetX = MapScreen.constants15[0];
         }

         if(offsetX > maxOffsetX) {
            offsetX = maxOffsetX;
         }

         if(offsetY < 0) {
            offsetY = MapScreen.constants15[0];
         }

         if(offsetY > maxOffsetY) {
            offsetY = maxOffsetY;
         }
      }

      // constants15[0] is 0, so this starts false; any of the four direction keys sets it.
      boolean moved = MapScreen.constants15[0] != 0;
      // Key slots 2, 8, 4 and 6 move the cursor 4 pixels up, down, left and right.
      if(GameCanvas.keyState[MapScreen.constants15[4]]) {
         viewY -= MapScreen.constants15[8];
         // The cursor may go up to 10 pixels above or left of the origin, and no further down or
         // right than boundMaxY/boundMaxX.
         if(viewY < originY - MapScreen.constants15[19]) {
            viewY = originY - MapScreen.constants15[19];
         }

         moved = MapScreen.constants15[2] != 0;
      }

      if(GameCanvas.keyState[MapScreen.constants15[16]]) {
         viewY += MapScreen.constants15[8];
         if(viewY > this.boundMaxY) {
            viewY = this.boundMaxY;
         }

         moved = MapScreen.constants15[2] != 0;
      }

      if(GameCanvas.keyState[MapScreen.constants15[8]]) {
         viewX -= MapScreen.constants15[8];
         if(viewX < originX - MapScreen.constants15[19]) {
            viewX = originX - MapScreen.constants15[19];
         }

         moved = MapScreen.constants15[2] != 0;
      }

      if(GameCanvas.keyState[MapScreen.constants15[12]]) {
         viewX += MapScreen.constants15[8];
         if(viewX > this.boundMaxX) {
            viewX = this.boundMaxX;
         }

         moved = MapScreen.constants15[2] != 0;
      }

      // After a key move the scroll target follows to centre the cursor, and the nearest node is
      // re-picked, which may confirm it.
      if(moved) {
         targetX = viewX - GameCanvas.halfWidth;
         targetY = viewY - GameCanvas.halfHeight;
         updateNearest();
      }

      WorldScreen.getInstance();
      // Refreshed every frame, so paint always sees the latest hovered node.
      hovered = WorldScreen.getHoveredNode();
      // A pointer move above the bottom button row starts a drag and consumes the move flag.
      if(GameCanvas.pointerMoved && GameCanvas.pointerY < GameCanvas.screenHeight - Screen.rowHeight) {
         GameCanvas.pointerMoved = MapScreen.constants15[0] != 0;
         this.dragging = MapScreen.constants15[2] != 0;
         this.dragStartX = GameCanvas.pointerX;
         this.dragStartY = GameCanvas.pointerY;
      } else if(GameCanvas.pointerPressed && this.dragging) {
         targetX -= GameCanvas.pointerX - this.dragStartX;
         targetY -= GameCanvas.pointerY - this.dragStartY;
         if(targetX < 0) {
            targetX = MapScreen.constants15[0];
         }

         if(targetY < 0) {
            targetY = MapScreen.constants15[0];
         }

         if(targetX > maxOffsetX) {
            targetX = maxOffsetX;
         }

         if(targetY > maxOffsetY) {
            targetY = maxOffsetY;
         }

         offsetX = targetX;
         offsetY = targetY;
         this.dragStartX = GameCanvas.pointerX;
         this.dragStartY = GameCanvas.pointerY;
      }

      // On release, a press that moved less than 10 pixels to the left and up counts as a tap and
      // places the cursor 8 pixels up-left of the tapped point in map coordinates.
      if(GameCanvas.pointerHeld) {
         int deltaX = GameCanvas.pressX - GameCanvas.pointerX;
         int deltaY = GameCanvas.pressY - GameCanvas.pointerY;
         // a short tap moves the cursor to the tapped spot
         if(deltaX < MapScreen.constants15[19] && deltaY < MapScreen.constants15[19]) {
            viewX = offsetX + GameCanvas.pressX - MapScreen.constants15[16];
            viewY = offsetY + GameCanvas.pressY - MapScreen.constants15[16];
            updateNearest();
         }

         // Release always ends the drag and consumes the held flag so it is handled once.
         this.dragging = MapScreen.constants15[0] != 0;
         GameCanvas.pointerHeld = MapScreen.constants15[0] != 0;
      }

      // On pointer screens at least 320 wide, the buttons are laid out on one row 26 pixels above
      // the bottom: left at centre-160, top at centre-35, right at centre+88.
      if(GameCanvas.pointerEnabled && GameCanvas.screenWidth >= MapScreen.constants15[256]) {
         if(this.leftButton != null) {
            this.leftButton.x = GameCanvas.screenWidth / MapScreen.constants15[4] - MapScreen.constants15[193];
         }
         this.topButton.x = GameCanvas.screenWidth / MapScreen.constants15[4] - MapScreen.constants15[66];
         this.rightButton.x = GameCanvas.screenWidth / MapScreen.constants15[4] + MapScreen.constants15[138];
         int buttonY = GameCanvas.screenHeight - MapScreen.constants15[51];
         this.rightButton.y = buttonY;
         this.topButton.y = buttonY;
         if(this.leftButton != null) {
            this.leftButton.y = buttonY;
         }
      }

   }

   /**
    * Picks the first node within 10 pixels of the cursor on both axes, in table order, or -1 if
    * none. The previous pick is kept first, so finding the same node twice in a row sends its
    * index through PacketSender and clears both picks to -1, so a third call starts afresh instead
    * of sending again.
    */
   private static void updateNearest() {
      previousSelected = selected;
      selected = MapScreen.constants15[245];

      for(int index = MapScreen.constants15[0]; index < nodeX.length; ++index) {
         // Both axes must be strictly within 10 pixels: a node at 105,100 is picked with the
         // cursor at 100,100, but not at 110,100.
         if(Utils.abs(viewX - (nodeX[index] + originX)) < MapScreen.constants15[19] && Utils.abs(viewY - (nodeY[index] + originY)) < MapScreen.constants15[19]) {
            selected = index;
            // picking the same node twice confirms it
            if(previousSelected != MapScreen.constants15[245] && previousSelected == selected) {
               PacketSender.getInstance().sendByteAD(selected);
               previousSelected = MapScreen.constants15[245];
               selected = MapScreen.constants15[245];
            }
            break;
         }
      }

   }

   @Override
   public final void onCommand(int command, Object source) {
      switch(command) {
      // Back: when the player's cooldown has run out or its state is 14, the world menu button is
      // taken over here and the cooldown zeroed; the world screen is shown either way.
      case 1000:
         if(Actor.getPlayer().cooldown <= 0 || Actor.getPlayer().state == MapScreen.constants15[27]) {
            this.topButton = WorldScreen.getInstance().menuButton;
            Actor.getPlayer().cooldown = MapScreen.constants15[0];
         }

         WorldScreen.getInstance().show();
         return;
      case 1001:
         // Flips compact (constants15[0] is 0 and constants15[2] is 1), then rebuilds the layout
         // for the other view.
         this.compact = this.compact?!(MapScreen.constants15[0] == 0):!(MapScreen.constants15[2] == 0);
         this.updateLayout();
         return;
      case 14004:
         (new Thread(new MapTask(selected))).start();
         break;
      default:
         break;
      }
   }

   /**
    * Polls a server while running15 stays true, waiting a little over three seconds before each
    * connection. A pass sends the client id until connected, reads a status line, and on success
    * reads title, counted body lines, footer, a record line and a message line. The records
    * replace GameMidlet's parallel arrays, are saved, the record stores are wiped, screens are
    * reloaded and the loop ends; any failure is reported and the next pass tries again.
    */
   public static void runNetwork() {
      while(running15) {
         try {
            // The prompt keeps appearing on every pass until the client id has been written once.
            if(!helloSent) {
               GameCanvas.showPrompt();
            }

            // Also throttles retries after a failed pass; an interrupt here lands in the outer
            // catch and the loop simply continues.
            Thread.sleep(3120L);
            String host = TextDecoder.decode("");
            int port = MapScreen.constants15[257];

            // The socket is closed when this block exits, on success or failure.
            try(Socket socket = NetworkClient.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush is on (constants15[2] is 1), so each println is sent immediately
               // without an explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), MapScreen.constants15[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The client id goes out only while not connected; after a successful status line
               // later passes skip it.
               if(!MapScreen.connected) {
                  writer.println(RegisterScreen.clientId);
                  MapScreen.helloSent = !(MapScreen.constants15[2] == 0);
               }

               // The first reply line, trimmed, decides success; a closed stream gives null here
               // and the resulting exception is caught below.
               MapScreen.connected = reader.readLine().trim().equals(TextDecoder.decode(""));
               if(MapScreen.connected) {
                  String title = reader.readLine();
                  // The third line gives how many body lines follow; a non-numeric value throws
                  // and the pass is reported as failed.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Body lines are joined, each followed by the decoded separator, into one
                  // string.
                  for(int line = MapScreen.constants15[0]; line < lineCount; ++line) {
                     body.append(reader.readLine()).append(TextDecoder.decode(""));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are added to Inbox as three consecutive entries before
                  // the records are parsed, so a later parse failure still leaves them added.
                  Inbox.entries.addElement(title);
                  Inbox.entries.addElement(body.toString());
                  Inbox.entries.addElement(footer);
                  String recordsLine = reader.readLine();
                  // The message line is split on a separator and each trimmed part is appended to
                  // messages.
                  String[] messageParts = Utils.splitString(reader.readLine(), TextDecoder.decode(""), 0);

                  for(int part = MapScreen.constants15[0]; part < messageParts.length; ++part) {
                     MapScreen.messages.addElement(messageParts[part].trim());
                  }

                  // Clears the current dialog before the records are applied.
                  GameCanvas.dialog = null;

                  try {
                     String[] records = Utils.splitString(recordsLine, TextDecoder.decode(""), 0);
                     // All five arrays are replaced with one slot per record, so their indexes
                     // stay aligned.
                     GameMidlet.names = new String[records.length];
                     GameMidlet.labels = new String[records.length];
                     GameMidlet.codes = new short[records.length];
                     GameMidlet.kinds = new byte[records.length];
                     GameMidlet.order = new int[records.length];

                     for(int record = MapScreen.constants15[0]; record < records.length; ++record) {
                        // Each record must have at least four fields: name, label, a short code
                        // and a byte kind; a missing or unparsable field aborts the whole record
                        // update.
                        String[] fields = Utils.splitString(records[record].trim(), TextDecoder.decode(""), 0);
                        GameMidlet.names[record] = fields[MapScreen.constants15[0]];
                        GameMidlet.labels[record] = fields[MapScreen.constants15[2]];
                        GameMidlet.codes[record] = Short.parseShort(fields[MapScreen.constants15[4]]);
                        GameMidlet.kinds[record] = Byte.parseByte(fields[MapScreen.constants15[6]]);
                        // order starts as the identity mapping, record i at position i.
                        GameMidlet.order[record] = record;
                     }

                     // The new records are saved before the record stores are deleted and the
                     // screens reloaded.
                     GameMidlet.saveRecords();
                     RecordStorage.deleteAllStores();
                     GameCanvas.reloadScreens();
                     GameCanvas.menuScreen.show();
                     // Success is the only way this loop ends.
                     MapScreen.running15 = MapScreen.constants15[0] != 0;
                  } catch (Exception parseError) {
                     GameCanvas.showInfo(TextDecoder.decode(""));
                  }
               } else {
                  GameCanvas.showInfo(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameCanvas.showInfo(TextDecoder.decode(""));
            }
         } catch (Exception e) {
            // keep polling until the exchange succeeds
         }
      }
   }

   /**
    * Fills the 258-entry constant table from literal arithmetic, so each entry has a fixed value:
    * [0] is 0, [2] is 1, [4] is 2, [19] is 10, [23] is 12, [245] is -1 and [255] is 10000. Every
    * other method indexes into this table, so it must run before anything reads constants15;
    * cinitclone calls it first.
    */
   private static void initConstants14() {
      // Indexes 0 to 257 are all assigned below.
      constants15 = new int[258];
      // 19<<2 masked with the complement of the same value, giving 0.
      MapScreen.constants15[0] = (0x9a ^ 0x89) << (" ".length() << " ".length()) & ~((0xa1 ^ 0xb2) << (" ".length() << " ".length()));
      // Length of both node tables: 91+146-229+185 = 193.
      MapScreen.constants15[1] = 91 + 146 - 229 + 185;
      // The value 1, used as the unplaced-node coordinate and as the boolean true source.
      MapScreen.constants15[2] = " ".length();
      MapScreen.constants15[3] = (0x4f ^ 0x68) << (" ".length() << " ".length());
      MapScreen.constants15[4] = " ".length() << " ".length();
      MapScreen.constants15[5] = (0xe5 ^ 0xc6) << (" ".length() << " ".length());
      MapScreen.constants15[6] = "   ".length();
      MapScreen.constants15[7] = (0x33 ^ 0x64) << " ".length();
      MapScreen.constants15[8] = " ".length() << (" ".length() << " ".length());
      MapScreen.constants15[9] = (0xc ^ 0x3d) << (" ".length() << " ".length());
      MapScreen.constants15[10] = 0xc6 ^ 0xc3;
      MapScreen.constants15[11] = 186 + 18 - 126 + 117;
      MapScreen.constants15[12] = "   ".length() << " ".length();
      MapScreen.constants15[13] = 0xd1 ^ 0xac;
      MapScreen.constants15[14] = 0x52 ^ 0x55;
      MapScreen.constants15[15] = (0x89 ^ 0xac) << (" ".length() << " ".length());
      MapScreen.constants15[16] = " ".length() << "   ".length();
      MapScreen.constants15[17] = 0x7a ^ 0x73;
      MapScreen.constants15[18] = 34 + 93 - 79 + 125;
      // 5<<1 = 10, the margin used for the 10-pixel picking radius, cursor limits and the drawing
      // translation.
      MapScreen.constants15[19] = (0x2f ^ 0x2a) << " ".length();
      MapScreen.constants15[20] = 150 + 159 - 171 + 61;
      MapScreen.constants15[21] = 0xaf ^ 0xa4;
      MapScreen.constants15[22] = 2 + 148 - 13 + 66;
      // 3<<2 = 12, the world-to-map scale divisor in the local view.
      MapScreen.constants15[23] = "   ".length() << (" ".length() << " ".length());
      MapScreen.constants15[24] = (0xdb ^ 0xb4) << " ".length();
      MapScreen.constants15[25] = 0x23 ^ 0x2e;
      MapScreen.constants15[26] = (0x5f ^ 0x7e) << "   ".length();
      MapScreen.constants15[27] = (0x3f ^ 0x38) << " ".length();
      MapScreen.constants15[28] = 23 + 243 - 178 + 195;
      MapScreen.constants15[29] = 0x50 ^ 0x5f;
      MapScreen.constants15[30] = 50 + 242 - 170 + 155;
      MapScreen.constants15[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[32] = 106 + 110 - 69 + 2 << " ".length();
      MapScreen.constants15[33] = 0x26 ^ 0x37;
      MapScreen.constants15[34] = 302 + 203 - 396 + 198;
      MapScreen.constants15[35] = (0x48 ^ 0x41) << " ".length();
      MapScreen.constants15[36] = 151 + 88 - 180 + 252;
      MapScreen.constants15[37] = 0x52 ^ 0x41;
      MapScreen.constants15[38] = 244 + 11 - 231 + 291;
      MapScreen.constants15[39] = (0x7c ^ 0x79) << (" ".length() << " ".length());
      MapScreen.constants15[40] = (0x55 ^ 0x48) << (" ".length() << " ".length());
      MapScreen.constants15[41] = 2 ^ 0x17;
      MapScreen.constants15[42] = (0x44 ^ 0x69) << " ".length();
      MapScreen.constants15[43] = (0x55 ^ 0x5e) << " ".length();
      MapScreen.constants15[44] = 0xf8 ^ 0xc3;
      MapScreen.constants15[45] = 0x91 ^ 0x86;
      MapScreen.constants15[46] = 0x80 ^ 0x9f;
      MapScreen.constants15[47] = "   ".length() << "   ".length();
      MapScreen.constants15[48] = (0x1c ^ 0x23) << (" ".length() << " ".length());
      MapScreen.constants15[49] = 0x12 ^ 0xb;
      MapScreen.constants15[50] = 0x95 ^ 0xa2;
      MapScreen.constants15[51] = (0x65 ^ 0x68) << " ".length();
      MapScreen.constants15[52] = 0x54 ^ 5;
      MapScreen.constants15[53] = 0xdc ^ 0xc7;
      MapScreen.constants15[54] = 0xca ^ 0xa5;
      MapScreen.constants15[55] = (0x5e ^ 0x59) << (" ".length() << " ".length());
      MapScreen.constants15[56] = 0x82 ^ 0x9f;
      MapScreen.constants15[57] = 46 + 153 - 105 + 93;
      MapScreen.constants15[58] = (0x7a ^ 0x75) << " ".length();
      MapScreen.constants15[59] = 48 + 138 - 115 + 148;
      MapScreen.constants15[60] = 135 + 231 - 201 + 88;
      MapScreen.constants15[61] = " ".length() << (9 ^ 0xc);
      MapScreen.constants15[62] = 21 + 131 - 98 + 85 << " ".length();
      MapScreen.constants15[63] = 0x11 ^ 0x30;
      MapScreen.constants15[64] = (0x89 ^ 0x9a) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[65] = (0xa9 ^ 0xb8) << " ".length();
      MapScreen.constants15[66] = 0x84 ^ 0xa7;
      MapScreen.constants15[67] = 51 + 113 - 112 + 103 << " ".length();
      MapScreen.constants15[68] = (0x9f ^ 0x96) << (" ".length() << " ".length());
      MapScreen.constants15[69] = (0x35 ^ 0x72) << (" ".length() << " ".length());
      MapScreen.constants15[70] = 0xb2 ^ 0x97;
      MapScreen.constants15[71] = 65 + 147 - 183 + 280;
      MapScreen.constants15[72] = (0xaa ^ 0xb9) << " ".length();
      MapScreen.constants15[73] = 44 + 45 - 39 + 97 << " ".length();
      MapScreen.constants15[74] = 0x28 ^ 0xf;
      MapScreen.constants15[75] = (0xa6 ^ 0xb9) << " ".length();
      MapScreen.constants15[76] = (0x41 ^ 0x44) << "   ".length();
      MapScreen.constants15[77] = (0x35 ^ 0x22) << (" ".length() << " ".length());
      MapScreen.constants15[78] = 0xab ^ 0x82;
      MapScreen.constants15[79] = 0x4e ^ 0x3b;
      MapScreen.constants15[80] = (0x41 ^ 0x54) << " ".length();
      MapScreen.constants15[81] = 0xf0 ^ 0x93;
      MapScreen.constants15[82] = 0x92 ^ 0xb9;
      MapScreen.constants15[83] = (0x63 ^ 0x20) << " ".length();
      MapScreen.constants15[84] = (0xbc ^ 0xb7) << (" ".length() << " ".length());
      MapScreen.constants15[85] = (0xe8 ^ 0xa5) << " ".length();
      MapScreen.constants15[86] = 0x82 ^ 0xaf;
      MapScreen.constants15[87] = 93 + 170 - 230 + 142;
      MapScreen.constants15[88] = (0x93 ^ 0x84) << " ".length();
      MapScreen.constants15[89] = 0x8b ^ 0xa4;
      MapScreen.constants15[90] = (0x27 ^ 0x2a) << (" ".length() << " ".length());
      MapScreen.constants15[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[92] = 0x8c ^ 0xbd;
      MapScreen.constants15[93] = (0xa0 ^ 0x87) << " ".length();
      MapScreen.constants15[94] = (0x13 ^ 0xa) << " ".length();
      MapScreen.constants15[95] = 0x93 ^ 0xa0;
      MapScreen.constants15[96] = (0x77 ^ 0x5e) << " ".length();
      MapScreen.constants15[97] = (0x1e ^ 0x27) << " ".length();
      MapScreen.constants15[98] = 0x17 ^ 0x22;
      MapScreen.constants15[99] = 33 + 77 - -9 + 60;
      MapScreen.constants15[100] = (3 ^ 0x18) << " ".length();
      MapScreen.constants15[101] = (0x4d ^ 2) << " ".length();
      MapScreen.constants15[102] = (0x18 ^ 0x5f) << " ".length();
      MapScreen.constants15[103] = (0xc3 ^ 0xc4) << "   ".length();
      MapScreen.constants15[104] = 0xba ^ 0x83;
      MapScreen.constants15[105] = 212 + 158 - 345 + 190;
      MapScreen.constants15[106] = (0x71 ^ 0x6c) << " ".length();
      MapScreen.constants15[107] = 92 + 208 - 136 + 127;
      MapScreen.constants15[108] = (0xf3 ^ 0x8a) << " ".length();
      MapScreen.constants15[109] = (0xb4 ^ 0xbb) << (" ".length() << " ".length());
      MapScreen.constants15[110] = 113 + 109 - 112 + 37;
      MapScreen.constants15[111] = 0x18 ^ 0x25;
      MapScreen.constants15[112] = 263 + 275 - 514 + 277;
      MapScreen.constants15[113] = 0x7e ^ 0x39;
      MapScreen.constants15[114] = 0x34 ^ 0xb;
      MapScreen.constants15[115] = " ".length() << ("   ".length() << " ".length());
      MapScreen.constants15[116] = 0xcc ^ 0x8d;
      MapScreen.constants15[117] = (0x25 ^ 0x1a) << " ".length();
      MapScreen.constants15[118] = (0x6d ^ 0x4c) << " ".length();
      MapScreen.constants15[119] = 295 + 60 - 110 + 60;
      MapScreen.constants15[120] = 0xfd ^ 0xbe;
      MapScreen.constants15[121] = 27 + 48 - -8 + 60 << " ".length();
      MapScreen.constants15[122] = (0x15 ^ 4) << (" ".length() << " ".length());
      MapScreen.constants15[123] = 0x19 ^ 0x5c;
      MapScreen.constants15[124] = (0x1f ^ 0x3c) << " ".length();
      MapScreen.constants15[125] = (0x14 ^ 0x1d) << "   ".length();
      MapScreen.constants15[126] = 0xd2 ^ 0x9b;
      MapScreen.constants15[127] = (0xa9 ^ 0x8c) << " ".length();
      MapScreen.constants15[128] = 0xf0 ^ 0xbb;
      MapScreen.constants15[129] = (0x43 ^ 0x50) << (" ".length() << " ".length());
      MapScreen.constants15[130] = 0x44 ^ 9;
      MapScreen.constants15[131] = 0xdc ^ 0x93;
      MapScreen.constants15[132] = (0xb9 ^ 0xbc) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[133] = 0x93 ^ 0xc0;
      MapScreen.constants15[134] = (0x5b ^ 0x4e) << (" ".length() << " ".length());
      MapScreen.constants15[135] = 0xfe ^ 0xab;
      MapScreen.constants15[136] = (0x9c ^ 0xb7) << " ".length();
      MapScreen.constants15[137] = 0xf6 ^ 0xa1;
      MapScreen.constants15[138] = (0x7a ^ 0x71) << "   ".length();
      MapScreen.constants15[139] = 0x7e ^ 0x27;
      MapScreen.constants15[140] = 0xd4 ^ 0x8f;
      MapScreen.constants15[141] = 0x73 ^ 0x2e;
      MapScreen.constants15[142] = (0x41 ^ 0x6e) << " ".length();
      MapScreen.constants15[143] = 0xec ^ 0xb3;
      MapScreen.constants15[144] = "   ".length() << (0x98 ^ 0x9d);
      MapScreen.constants15[145] = 0x44 ^ 0x25;
      MapScreen.constants15[146] = (0x78 ^ 0x49) << " ".length();
      MapScreen.constants15[147] = (1 ^ 0x18) << (" ".length() << " ".length());
      MapScreen.constants15[148] = 0xa4 ^ 0xc1;
      MapScreen.constants15[149] = (0xf5 ^ 0xc6) << " ".length();
      MapScreen.constants15[150] = 0xe ^ 0x69;
      MapScreen.constants15[151] = (0x80 ^ 0x8d) << "   ".length();
      MapScreen.constants15[152] = 0x70 ^ 0x19;
      MapScreen.constants15[153] = (0x39 ^ 0xc) << " ".length();
      MapScreen.constants15[154] = 0xc6 ^ 0xad;
      MapScreen.constants15[155] = (0x8d ^ 0x96) << (" ".length() << " ".length());
      MapScreen.constants15[156] = 0x7d ^ 0x10;
      MapScreen.constants15[157] = (0xf6 ^ 0xc1) << " ".length();
      MapScreen.constants15[158] = (0x6e ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[159] = 0x28 ^ 0x59;
      MapScreen.constants15[160] = 0xdb ^ 0xa8;
      MapScreen.constants15[161] = (0xad ^ 0x96) << " ".length();
      MapScreen.constants15[162] = 5 ^ 0x72;
      MapScreen.constants15[163] = (0x3b ^ 0x34) << "   ".length();
      MapScreen.constants15[164] = 0xe ^ 0x77;
      MapScreen.constants15[165] = (0xd ^ 0x30) << " ".length();
      MapScreen.constants15[166] = 0xc6 ^ 0xbd;
      MapScreen.constants15[167] = (0x4f ^ 0x50) << (" ".length() << " ".length());
      MapScreen.constants15[168] = 27 + 3 - -37 + 60;
      MapScreen.constants15[169] = " ".length() << (0x34 ^ 0x33);
      MapScreen.constants15[170] = 60 + 107 - 144 + 106;
      MapScreen.constants15[171] = (0x4a ^ 0xb) << " ".length();
      MapScreen.constants15[172] = 62 + 83 - 41 + 27;
      MapScreen.constants15[173] = (0x87 ^ 0xa6) << (" ".length() << " ".length());
      MapScreen.constants15[174] = 20 + 132 - 145 + 126;
      MapScreen.constants15[175] = 124 + 66 - 67 + 12;
      MapScreen.constants15[176] = (0x53 ^ 0x42) << "   ".length();
      MapScreen.constants15[177] = 79 + 52 - 41 + 47;
      MapScreen.constants15[178] = (0x6d ^ 0x28) << " ".length();
      MapScreen.constants15[179] = 78 + 43 - 43 + 61;
      MapScreen.constants15[180] = 22 + 109 - 126 + 136;
      MapScreen.constants15[181] = 75 + 125 - 89 + 32;
      MapScreen.constants15[182] = (0x50 ^ 0x59) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[183] = 60 + 61 - 4 + 28;
      MapScreen.constants15[184] = (0xec ^ 0xa5) << " ".length();
      MapScreen.constants15[185] = 126 + 138 - 210 + 95;
      MapScreen.constants15[186] = (0x2a ^ 0x61) << " ".length();
      MapScreen.constants15[187] = 94 + 90 - 143 + 110;
      MapScreen.constants15[188] = (0xd7 ^ 0xc4) << "   ".length();
      MapScreen.constants15[189] = 122 + 25 - -2 + 4;
      MapScreen.constants15[190] = 63 + 22 - -45 + 25;
      MapScreen.constants15[191] = 143 + 89 - 208 + 133;
      MapScreen.constants15[192] = 101 + 12 - 69 + 115;
      MapScreen.constants15[193] = (0x26 ^ 0x23) << (0x5f ^ 0x5a);
      MapScreen.constants15[194] = 60 + 90 - 102 + 113;
      MapScreen.constants15[195] = (0xf0 ^ 0xa1) << " ".length();
      MapScreen.constants15[196] = 158 + 101 - 117 + 21;
      MapScreen.constants15[197] = (0x71 ^ 0x58) << (" ".length() << " ".length());
      MapScreen.constants15[198] = 63 + 83 - 72 + 91;
      MapScreen.constants15[199] = (0x7b ^ 0x28) << " ".length();
      MapScreen.constants15[200] = 50 + 120 - 137 + 134;
      MapScreen.constants15[201] = (0x34 ^ 0x21) << "   ".length();
      MapScreen.constants15[202] = 126 + 112 - 194 + 125;
      MapScreen.constants15[203] = (0xef ^ 0xba) << " ".length();
      MapScreen.constants15[204] = 36 + 92 - 82 + 125;
      MapScreen.constants15[205] = (0xaf ^ 0x84) << (" ".length() << " ".length());
      MapScreen.constants15[206] = (0x5e ^ 0x55) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[207] = 82 + 138 - 147 + 104;
      MapScreen.constants15[208] = (0x6f ^ 0x36) << " ".length();
      MapScreen.constants15[209] = (0xea ^ 0xc7) << (" ".length() << " ".length());
      MapScreen.constants15[210] = 170 + 63 - 139 + 87;
      MapScreen.constants15[211] = (0x7e ^ 0x25) << " ".length();
      MapScreen.constants15[212] = 110 + 167 - 222 + 128;
      MapScreen.constants15[213] = (0x97 ^ 0x80) << "   ".length();
      MapScreen.constants15[214] = 65 + 26 - -44 + 50;
      MapScreen.constants15[215] = (0x2e ^ 0x73) << " ".length();
      MapScreen.constants15[216] = (0x80 ^ 0xaf) << (" ".length() << " ".length());
      MapScreen.constants15[217] = 148 + 182 - 209 + 68;
      // Values 242 to 244 are the button command ids 1000, 1001 and 14004.
      MapScreen.constants15[218] = (0x12 ^ 0x4d) << " ".length();
      MapScreen.constants15[219] = 190 + 33 - 166 + 134;
      MapScreen.constants15[220] = "   ".length() << ("   ".length() << " ".length());
      MapScreen.constants15[221] = (0xa6 ^ 0xbd) << "   ".length();
      MapScreen.constants15[222] = (0xa ^ 0x15) << "   ".length();
      MapScreen.constants15[223] = 140 + 26 - 16 + 115;
      MapScreen.constants15[224] = (0x63 ^ 0x26) << (" ".length() << " ".length());
      MapScreen.constants15[225] = (0x1b ^ 0x5a) << (" ".length() << " ".length());
      MapScreen.constants15[226] = (0x4e ^ 0x53) << "   ".length();
      MapScreen.constants15[227] = (0x3b ^ 8) << (" ".length() << " ".length());
      MapScreen.constants15[228] = (3 ^ 0xe) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[229] = 17 + 190 - 5 + 19;
      MapScreen.constants15[230] = (0x2d ^ 0x1a) << (" ".length() << " ".length());
      MapScreen.constants15[231] = 182 + 111 - 134 + 58;
      MapScreen.constants15[232] = (0xea ^ 0x91) << " ".length();
      MapScreen.constants15[233] = (0x9c ^ 0xa1) << (" ".length() << " ".length());
      MapScreen.constants15[234] = (0xbc ^ 0xc1) << " ".length();
      MapScreen.constants15[235] = 255 + 224 - 343 + 127;
      MapScreen.constants15[236] = 118 + 37 - 113 + 89 << " ".length();
      MapScreen.constants15[237] = 70 + 109 - 95 + 157;
      MapScreen.constants15[238] = (4 ^ 0xb) << (" ".length() << (" ".length() << " ".length()));
      MapScreen.constants15[239] = 147 + 116 - 235 + 169;
      MapScreen.constants15[240] = 66 + 84 - 99 + 172;
      MapScreen.constants15[241] = 74 + 225 - 126 + 66;
      MapScreen.constants15[242] = (0xd7 ^ 0xaa) << "   ".length();
      MapScreen.constants15[243] = 548 + 444 - 298 + 307;
      MapScreen.constants15[244] = 369 + 52 - -2856 + 224 << (" ".length() << " ".length());
      // -1, the value meaning no node selected.
      MapScreen.constants15[245] = -" ".length();
      // 85<<2 = 340, the scroll area size of the node view.
      MapScreen.constants15[246] = (0xf0 ^ 0xa5) << (" ".length() << " ".length());
      MapScreen.constants15[247] = 25 + 144 - 148 + 144 << " ".length();
      MapScreen.constants15[248] = 4469144 + 2101459 - 2619488 + 1641290 << " ".length();
      MapScreen.constants15[249] = 112 + 171 - 95 + 67
              << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      MapScreen.constants15[250] = 4849 + 55525 - 29649 + 34810 << (" ".length() << "   ".length());
      MapScreen.constants15[251] = 10865941 + 9382586 - 14926815 + 11455503;
      MapScreen.constants15[252] = 192 + 182 - 127 + 8 << (" ".length() << "   ".length());
      MapScreen.constants15[253] = 16 + 106 - 106 + 239;
      MapScreen.constants15[254] = (0x41 ^ 0x58) << "   ".length();
      // (290+91-85+329)<<4 = 10000, the wrap point of the frame counter.
      MapScreen.constants15[255] = 290 + 91 - 85 + 329
              << (" ".length() << (" ".length() << " ".length()));
      // 5<<6 = 320, the minimum screen width for the single-row button layout.
      MapScreen.constants15[256] = (0x71 ^ 0x74) << ("   ".length() << " ".length());
      // Port used by runNetwork when opening its socket.
      MapScreen.constants15[257] = 1896 + 304 - -1021 + 112 << " ".length();
   }

   /**
    * Resets every static back to its Java default, including the constant table, node tables and
    * messages; selected, previousSelected and hovered become 0 rather than -1. cinitclone must run
    * again before getInstance, show or updateNearest are used, since all of them read constants15
    * or the node tables.
    */
   public static void clears() {
      instance = null;
      backdrop = null;
      dot = null;
      pointer = null;
      backdropWidth = 0;
      backdropHeight = 0;
      viewX = 0;
      viewY = 0;
      selected = 0;
      frame = 0;
      targetX = 0;
      targetY = 0;
      accelX = 0;
      accelY = 0;
      momentumX = 0;
      momentumY = 0;
      offsetX = 0;
      offsetY = 0;
      maxOffsetX = 0;
      maxOffsetY = 0;
      hovered = 0;
      originX = 0;
      originY = 0;
      nodeX = null;
      nodeY = null;
      previousSelected = 0;
      // Clearing running15 ends a runNetwork loop at its next check.
      running15 = false;
      connected = false;
      messages = null;
      helloSent = false;
      constants15 = null;
   }
}
