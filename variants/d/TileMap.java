/*
 * Turns a character grid of tile codes into per-tile flag bits and a pre-rendered background
 * image, then queues Snowfall effects for the current map. buildMap first scans charBuffer in
 * row-major order and ORs bits taken from the shared constants table into tileFlags, using the
 * branch chosen by its map-type argument. It then paints every tile from GameMap's current tile
 * image into a new backgroundImage. All state is static and shared, so mapWidth, mapHeight, mode,
 * tileSize, charBuffer, tileFlags and activeIndex must be set before buildMap is called. Any
 * exception ends the program through Config.instance.exit().
 */
package d;

import javax.microedition.lcdui.Image;

public final class TileMap
{

	/**
	 * Grid width in tiles; charBuffer and tileFlags are indexed as row * mapWidth + column, so
	 * both arrays need at least mapWidth * mapHeight entries.
	 */
	public static int mapWidth;
	public static int mapHeight;
	/**
	 * Derived in buildMap as mapWidth * mode; for example, a width of 20 and a mode of 2 give 40.
	 */
	public static int mapOffsetX;
	/**
	 * Derived in buildMap as mapHeight * mode, in the same way as mapOffsetX.
	 */
	public static int mapOriginY;
	public static int energy;
	/**
	 * One tile code per cell, stored row-major; subtracting constants[4] from a code gives the row
	 * of its image in the tile sheet.
	 */
	public static char[] charBuffer;
	/**
	 * Bit set per cell, parallel to charBuffer; buildMap only ORs bits in, so bits already present
	 * before the call stay set.
	 */
	public static int[] tileFlags;
	/**
	 * Copied from GameMap.currentMask on each build and used as the source sheet for every tile
	 * drawn.
	 */
	private static Image currentMask;
	/**
	 * Replaced by a new image on every buildMap call, sized to the whole map.
	 */
	public static Image backgroundImage;
	/**
	 * Multiplier that buildMap applies to the map size to get mapOffsetX and mapOriginY.
	 */
	public static byte mode;
	public static String mapName;
	/**
	 * Chooses which Snowfall effects buildMap adds once the background has been drawn.
	 */
	public static short activeIndex;
	/**
	 * Optional lookup keyed by tile index; when it is null the lookup step is skipped.
	 */
	public static Connection backLayer;
	/**
	 * Written during the scan from certain tile codes; when several matching cells exist, the last
	 * one in row-major order wins.
	 */
	private static int defaultTile;
	/**
	 * Edge of one tile in drawing units; the image size is this multiplied by Painter.scale.
	 */
	public static int tileSize;
	static int[] constants;

	static {
		// The constant table is GameMap's, as in the built WorldMap.
		constants = GameMap.constants;
	}

	// Sets the per-tile flags for the given map type, then renders the tiles into the background image.
	public static void buildMap(int i) {
		// Offsets depend on mode and the current size, so they must be recomputed whenever the map
		// size changes.
		mapOriginY = mapHeight * mode;
		mapOffsetX = mapWidth * mode;
		try {
			// Visits every cell in row-major order, starting from the same constants[1] value that
			// later serves as the drawing origin; a cell's upper neighbour is therefore flagged
			// before the cell itself.
			for (int j = constants[1]; j < mapWidth * mapHeight; j++) {
				if (backLayer != null) {
					// The key is the decimal form of the index, so cell 57 is looked up as "57";
					// any non-null result marks that cell with the constants[2] bit regardless of
					// map type.
					if (backLayer.fetch(String.valueOf(j)) != null) {
						tileFlags[j] |= constants[2];
					}
				}
				// Each map type has its own block of tests, and at most one block runs per call;
				// if the argument matches no block, only the lookup flags above are applied.
				if (i == constants[13]) {
					// Bits are ORed, not assigned, so one code can collect several flags; in this
					// block a code equal to constants[125] receives constants[2], constants[11]
					// and constants[19].
					if (charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[17]
							|| charBuffer[j] == constants[19]
							|| charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[75]
							|| charBuffer[j] == constants[77]
							|| charBuffer[j] == constants[81]
							|| charBuffer[j] == constants[82]
							|| charBuffer[j] == constants[37]
							|| charBuffer[j] == constants[43]
							|| charBuffer[j] == constants[47]
							|| charBuffer[j] == constants[62]
							|| charBuffer[j] == constants[83]
							|| charBuffer[j] == constants[89]
							|| charBuffer[j] == constants[85]
							|| charBuffer[j] == constants[86]
							|| charBuffer[j] == constants[87]
							|| charBuffer[j] == constants[90]
							|| charBuffer[j] == constants[125]
							|| charBuffer[j] == constants[126]
							|| charBuffer[j] == constants[135]) {
						tileFlags[j] |= constants[2];
					}
					if (charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[125]) {
						tileFlags[j] |= constants[11];
					}
					if (charBuffer[j] == constants[25]
							|| charBuffer[j] == constants[23]) {
						tileFlags[j] |= constants[33];
					}
					if (charBuffer[j] == constants[27]
							|| charBuffer[j] == constants[8]) {
						tileFlags[j] |= constants[79];
					}
					if (charBuffer[j] == constants[17]
							|| charBuffer[j] == constants[125]) {
						tileFlags[j] |= constants[19];
					}
				}
				// This block uses a different set of codes and adds bit constants[174], which the
				// first block never sets.
				if (i == constants[11]) {
					if (charBuffer[j] == constants[4]
							|| charBuffer[j] == constants[2]
							|| charBuffer[j] == constants[9]
							|| charBuffer[j] == constants[11]
							|| charBuffer[j] == constants[13]
							|| charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[21]
							|| charBuffer[j] == constants[23]
							|| charBuffer[j] == constants[91]
							|| charBuffer[j] == constants[28]
							|| charBuffer[j] == constants[8]
							|| charBuffer[j] == constants[38]
							|| charBuffer[j] == constants[35]
							|| charBuffer[j] == constants[70]
							|| charBuffer[j] == constants[71]
							|| charBuffer[j] == constants[75]) {
						tileFlags[j] |= constants[2];
					}
					if (charBuffer[j] == constants[21]
							|| charBuffer[j] == constants[25]) {
						tileFlags[j] |= constants[11];
					}
					if (charBuffer[j] == constants[23]
							|| charBuffer[j] == constants[27]) {
						tileFlags[j] |= constants[19];
					}
					if (charBuffer[j] == constants[8]
							|| charBuffer[j] == constants[38]) {
						tileFlags[j] |= constants[174];
					}
					if (charBuffer[j] == constants[88]
							|| charBuffer[j] == constants[89]) {
						tileFlags[j] |= constants[79];
						if (charBuffer[j] == constants[90]) {
							tileFlags[j] |= constants[175];
						}
					}
				}
				if (i == constants[4]) {
					if (charBuffer[j] == constants[32]) {
						// Uses the same offset as drawing, so defaultTile holds an image row
						// rather than a raw code.
						defaultTile = charBuffer[j] - constants[4];
					}
					if (charBuffer[j] == constants[4]
							|| charBuffer[j] == constants[2]
							|| charBuffer[j] == constants[9]
							|| charBuffer[j] == constants[11]
							|| charBuffer[j] == constants[13]
							|| charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[17]
							|| charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[60]
							|| charBuffer[j] == constants[80]
							|| charBuffer[j] == constants[12]
							|| charBuffer[j] == constants[102]
							|| charBuffer[j] == constants[103]
							|| charBuffer[j] == constants[14]
							|| charBuffer[j] == constants[85]
							|| charBuffer[j] == constants[86]
							|| charBuffer[j] == constants[106]
							|| charBuffer[j] == constants[107]
							|| charBuffer[j] == constants[124]
							|| charBuffer[j] == constants[125]
							|| charBuffer[j] == constants[126]
							|| charBuffer[j] == constants[109]
							|| charBuffer[j] == constants[55]) {
						tileFlags[j] |= constants[2];
					}
					if (charBuffer[j] == constants[2]
							|| charBuffer[j] == constants[9]
							|| charBuffer[j] == constants[11]
							|| charBuffer[j] == constants[13]
							|| charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[29]
							|| charBuffer[j] == constants[30]
							|| charBuffer[j] == constants[32]
							|| charBuffer[j] == constants[44]
							|| charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[60]
							|| charBuffer[j] == constants[34]
							|| charBuffer[j] == constants[63]
							|| charBuffer[j] == constants[55]) {
						// This bit is also read back from the row above for some codes further
						// down, so the order of these tests within the block matters.
						tileFlags[j] |= constants[175];
					}
					if (charBuffer[j] == constants[19]
							|| charBuffer[j] == constants[21]
							|| charBuffer[j] == constants[23]
							|| charBuffer[j] == constants[27]
							|| charBuffer[j] == constants[8]
							|| charBuffer[j] == constants[38]
							|| charBuffer[j] == constants[53]) {
						tileFlags[j] |= constants[40];
					}
					if (charBuffer[j] == constants[31]) {
						tileFlags[j] |= constants[33];
					}
					if (charBuffer[j] == constants[41]) {
						tileFlags[j] |= constants[133];
					}
					if (charBuffer[j] == constants[60]
							|| charBuffer[j] == constants[34]
							|| charBuffer[j] == constants[55]) {
						tileFlags[j] |= constants[11];
					}
					if (charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[63]
							|| charBuffer[j] == constants[55]) {
						tileFlags[j] |= constants[19];
					}
					if (charBuffer[j] == constants[42]) {
						tileFlags[j] |= constants[79];
						// Copies the constants[175] bit from the cell directly above, which the
						// row-major scan has already finished; such a code in the top row gives a
						// negative index, which throws and ends up in the catch block.
						if ((tileFlags[j - mapWidth] & constants[175]) == constants[175]) {
							tileFlags[j] |= constants[175];
						}
					}
					if (charBuffer[j] == constants[58]) {
						tileFlags[j] |= constants[176];
					}
					if (charBuffer[j] == constants[17]) {
						tileFlags[j] |= constants[174];
					}
					if (charBuffer[j] == constants[33]
							|| charBuffer[j] == constants[56]
							|| charBuffer[j] == constants[57]) {
						tileFlags[j] |= constants[177];
					}
				}
				if (i == constants[2]) {
					if (charBuffer[j] == constants[32]
							|| charBuffer[j] == constants[113]
							|| charBuffer[j] == constants[121]) {
						// Three different codes can set defaultTile here, and whichever matching
						// cell is scanned last decides the value.
						defaultTile = charBuffer[j] - constants[4];
					}
					if (charBuffer[j] == constants[4]
							|| charBuffer[j] == constants[2]
							|| charBuffer[j] == constants[9]
							|| charBuffer[j] == constants[11]
							|| charBuffer[j] == constants[13]
							|| charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[17]
							|| charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[60]
							|| charBuffer[j] == constants[80]
							|| charBuffer[j] == constants[55]
							|| charBuffer[j] == constants[85]
							|| charBuffer[j] == constants[88]
							|| charBuffer[j] == constants[89]
							|| charBuffer[j] == constants[90]
							|| charBuffer[j] == constants[91]
							|| charBuffer[j] == constants[93]
							|| charBuffer[j] == constants[94]
							|| charBuffer[j] == constants[107]
							|| charBuffer[j] == constants[108]
							|| charBuffer[j] == constants[111]
							|| charBuffer[j] == constants[112]
							|| charBuffer[j] == constants[113]
							|| charBuffer[j] == constants[118]
							|| charBuffer[j] == constants[119]
							|| charBuffer[j] == constants[120]
							|| charBuffer[j] == constants[122]
							|| charBuffer[j] == constants[26]
							|| charBuffer[j] == constants[124]
							|| charBuffer[j] == constants[125]
							|| charBuffer[j] == constants[20]
							|| charBuffer[j] == constants[131]
							|| charBuffer[j] == constants[132]
							|| charBuffer[j] == constants[134]
							|| charBuffer[j] == constants[135]) {
						tileFlags[j] |= constants[2];
					}
					// This block's list differs from the similar list in the previous block; for
					// instance, it includes constants[4] and omits constants[2].
					if (charBuffer[j] == constants[4]
							|| charBuffer[j] == constants[9]
							|| charBuffer[j] == constants[11]
							|| charBuffer[j] == constants[13]
							|| charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[29]
							|| charBuffer[j] == constants[30]
							|| charBuffer[j] == constants[32]
							|| charBuffer[j] == constants[44]
							|| charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[60]
							|| charBuffer[j] == constants[34]
							|| charBuffer[j] == constants[63]
							|| charBuffer[j] == constants[81]
							|| charBuffer[j] == constants[119]
							|| charBuffer[j] == constants[121]
							|| charBuffer[j] == constants[122]
							|| charBuffer[j] == constants[26]
							|| charBuffer[j] == constants[18]
							|| charBuffer[j] == constants[123]
							|| charBuffer[j] == constants[124]
							|| charBuffer[j] == constants[132]
							|| charBuffer[j] == constants[134]
							|| charBuffer[j] == constants[135]) {
						tileFlags[j] |= constants[175];
					}
					if (charBuffer[j] == constants[19]
							|| charBuffer[j] == constants[21]
							|| charBuffer[j] == constants[23]
							|| charBuffer[j] == constants[27]
							|| charBuffer[j] == constants[8]
							|| charBuffer[j] == constants[38]
							|| charBuffer[j] == constants[53]
							|| charBuffer[j] == constants[141]) {
						tileFlags[j] |= constants[40];
					}
					if (charBuffer[j] == constants[31]) {
						tileFlags[j] |= constants[33];
					}
					if (charBuffer[j] == constants[41]) {
						tileFlags[j] |= constants[133];
					}
					if (charBuffer[j] == constants[55]
							|| charBuffer[j] == constants[60]
							|| charBuffer[j] == constants[34]
							|| charBuffer[j] == constants[132]
							|| charBuffer[j] == constants[135]
							|| charBuffer[j] == constants[136]) {
						tileFlags[j] |= constants[11];
					}
					if (charBuffer[j] == constants[55]
							|| charBuffer[j] == constants[48]
							|| charBuffer[j] == constants[63]
							|| charBuffer[j] == constants[132]
							|| charBuffer[j] == constants[134]
							|| charBuffer[j] == constants[137]) {
						tileFlags[j] |= constants[19];
					}
					// Two codes here inherit the constants[175] bit from the cell above, and both
					// share the top-row precondition described earlier.
					if (charBuffer[j] == constants[42]) {
						tileFlags[j] |= constants[79];
						if ((tileFlags[j - mapWidth] & constants[175]) == constants[175]) {
							tileFlags[j] |= constants[175];
						}
					}
					if (charBuffer[j] == constants[139]) {
						tileFlags[j] |= constants[79];
						if ((tileFlags[j - mapWidth] & constants[175]) == constants[175]) {
							tileFlags[j] |= constants[175];
						}
					}
					if (charBuffer[j] == constants[58]) {
						tileFlags[j] |= constants[176];
					}
					if (charBuffer[j] == constants[17]) {
						tileFlags[j] |= constants[174];
					}
					if (charBuffer[j] == constants[33]
							|| charBuffer[j] == constants[56]
							|| charBuffer[j] == constants[57]) {
						tileFlags[j] |= constants[177];
					}
					// Bit constants[178] is set only in this block and in the last one.
					if (charBuffer[j] == constants[55]
							|| charBuffer[j] == constants[132]) {
						tileFlags[j] |= constants[178];
					}
				}
				if (i == constants[9]) {
					if (charBuffer[j] == constants[27]
							|| charBuffer[j] == constants[77]
							|| charBuffer[j] == constants[99]
							|| charBuffer[j] == constants[124]
							|| charBuffer[j] == constants[133]) {
						// These codes are stored minus constants[4], like the other branches.
						defaultTile = charBuffer[j] - constants[4];
					}
					if (charBuffer[j] == constants[119]
							|| charBuffer[j] == constants[120]) {
						// These two codes are stored as they are, without the constants[4] offset
						// applied in the previous test.
						defaultTile = charBuffer[j];
					}
					if (charBuffer[j] == constants[4]
							|| charBuffer[j] == constants[2]
							|| charBuffer[j] == constants[9]
							|| charBuffer[j] == constants[11]
							|| charBuffer[j] == constants[13]
							|| charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[17]
							|| charBuffer[j] == constants[25]
							|| charBuffer[j] == constants[38]
							|| charBuffer[j] == constants[31]
							|| charBuffer[j] == constants[35]
							|| charBuffer[j] == constants[77]
							|| charBuffer[j] == constants[73]
							|| charBuffer[j] == constants[66]
							|| charBuffer[j] == constants[61]
							|| charBuffer[j] == constants[62]
							|| charBuffer[j] == constants[84]
							|| charBuffer[j] == constants[10]
							|| charBuffer[j] == constants[94]
							|| charBuffer[j] == constants[95]
							|| charBuffer[j] == constants[96]
							|| charBuffer[j] == constants[98]
							|| charBuffer[j] == constants[12]
							|| charBuffer[j] == constants[14]
							|| charBuffer[j] == constants[106]
							|| charBuffer[j] == constants[107]
							|| charBuffer[j] == constants[117]
							|| charBuffer[j] == constants[116]
							|| charBuffer[j] == constants[121]
							|| charBuffer[j] == constants[26]
							|| charBuffer[j] == constants[125]
							|| charBuffer[j] == constants[126]
							|| charBuffer[j] == constants[127]
							|| charBuffer[j] == constants[20]
							|| charBuffer[j] == constants[131]
							|| charBuffer[j] == constants[134]
							|| charBuffer[j] == constants[135]
							|| charBuffer[j] == constants[136]
							|| charBuffer[j] == constants[138]
							|| charBuffer[j] == constants[142]
							|| charBuffer[j] == constants[140]
							|| charBuffer[j] == constants[24]
							|| charBuffer[j] == constants[146]) {
						tileFlags[j] |= constants[2];
					}
					if (charBuffer[j] == constants[115]
							|| charBuffer[j] == constants[124]
							|| charBuffer[j] == constants[130]
							|| charBuffer[j] == constants[70]
							|| charBuffer[j] == constants[27]
							|| charBuffer[j] == constants[39]
							|| charBuffer[j] == constants[40]
							|| charBuffer[j] == constants[71]
							|| charBuffer[j] == constants[23]
							|| charBuffer[j] == constants[21]) {
						tileFlags[j] |= constants[175];
					}
					if (charBuffer[j] == constants[44]) {
						tileFlags[j] |= constants[33];
					}
					if (charBuffer[j] == constants[0]) {
						tileFlags[j] |= constants[133];
					}
					if (charBuffer[j] == constants[15]
							|| charBuffer[j] == constants[39]
							|| charBuffer[j] == constants[77]
							|| charBuffer[j] == constants[104]
							|| charBuffer[j] == constants[106]
							|| charBuffer[j] == constants[117]
							|| charBuffer[j] == constants[121]
							|| charBuffer[j] == constants[130]
							|| charBuffer[j] == constants[20]
							|| charBuffer[j] == constants[140]
							|| charBuffer[j] == constants[144]) {
						tileFlags[j] |= constants[11];
					}
					if (charBuffer[j] == constants[17]
							|| charBuffer[j] == constants[40]
							|| charBuffer[j] == constants[77]
							|| charBuffer[j] == constants[105]
							|| charBuffer[j] == constants[107]
							|| charBuffer[j] == constants[116]
							|| charBuffer[j] == constants[121]
							|| charBuffer[j] == constants[115]
							|| charBuffer[j] == constants[131]
							|| charBuffer[j] == constants[24]
							|| charBuffer[j] == constants[145]) {
						tileFlags[j] |= constants[19];
					}
					// The inherited-bit rule applies here to the code constants[46] instead of
					// constants[42].
					if (charBuffer[j] == constants[46]) {
						tileFlags[j] |= constants[79];
						if ((tileFlags[j - mapWidth] & constants[175]) == constants[175]) {
							tileFlags[j] |= constants[175];
						}
					}
					if (charBuffer[j] == constants[57]) {
						tileFlags[j] |= constants[176];
					}
					if (charBuffer[j] == constants[31]) {
						tileFlags[j] |= constants[174];
					}
					if (charBuffer[j] == constants[56]
							|| charBuffer[j] == constants[113]
							|| charBuffer[j] == constants[114]
							|| charBuffer[j] == constants[16]
							|| charBuffer[j] == constants[49]
							|| charBuffer[j] == constants[56]) {
						tileFlags[j] |= constants[177];
					}
					if (charBuffer[j] == constants[77]
							|| charBuffer[j] == constants[121]
							|| charBuffer[j] == constants[62]) {
						tileFlags[j] |= constants[178];
					}
					// The bits from constants[179] to constants[184] are set only in this block,
					// each by a few specific codes.
					if (charBuffer[j] == constants[93]
							|| charBuffer[j] == constants[120]
							|| charBuffer[j] == constants[147]) {
						tileFlags[j] |= constants[179];
					}
					if (charBuffer[j] == constants[26]) {
						tileFlags[j] |= constants[180];
					}
					if (charBuffer[j] == constants[146]) {
						tileFlags[j] |= constants[181];
					}
					if (charBuffer[j] == constants[65]
							|| charBuffer[j] == constants[67]) {
						tileFlags[j] |= constants[182];
					}
					if (charBuffer[j] == constants[120]) {
						tileFlags[j] |= constants[183];
					}
					if (charBuffer[j] == constants[147]) {
						tileFlags[j] |= constants[184];
					}
				}
			}
			// The width is mapWidth * tileSize * Painter.scale; for example, 20 tiles of 16 at
			// scale 2 gives 640.
			backgroundImage = Image.createImage(mapWidth * tileSize
					* Painter.scale, mapHeight * tileSize * Painter.scale);
			// All drawing below goes through this Painter, which wraps the new image's Graphics.
			Painter localPainter = new Painter(backgroundImage.getGraphics());
			// The tile images GameMap.selectImages chose for the current energy level.
			currentMask = GameMap.currentMask;
			// Fills the whole map area first, so cells that are skipped below show this colour
			// instead of leftover pixels.
			localPainter.setColor(constants[1]);
			localPainter.fillRect(constants[1], constants[1], mapWidth
					* tileSize, mapHeight * tileSize);
			// Walks column by column, although the buffer is row-major; cell (j, k) is read at k *
			// mapWidth + j, so column 3, row 2 on a 20-wide map is index 43.
			for (int j = constants[1]; j < mapWidth; j++) {
				for (int k = constants[1]; k < mapHeight; k++) {
					int m;
					// m is the image row for the code; a cell whose row equals constants[172] is
					// left as the fill colour.
					if ((m = charBuffer[k * mapWidth + j] - constants[4]) == constants[172]) {
						continue;
					}
					// The source offset is m * tileSize down the sheet, and the destination is j *
					// tileSize, k * tileSize; with a tileSize of 16, m = 5 reads from offset 80,
					// and cell (3, 2) lands at (48, 32).
					localPainter.drawRegion(currentMask, constants[1], m
							* tileSize, tileSize, tileSize, constants[1], j
							* tileSize, k * tileSize, constants[1]);
				}
			}
			// Weather effects are only queued when graphics are enabled; the flags and background
			// are built either way.
			if (!Game.noGraphics) {
				// The two index tests that follow are independent ifs, so an activeIndex that
				// matches both adds two Snowfall entries to Registry.items.
				if ((activeIndex == 0
						|| activeIndex <= constants[11]
						|| (activeIndex >= constants[40] && activeIndex <= constants[41])
						|| (activeIndex >= constants[0] && activeIndex <= constants[7])
						|| activeIndex == constants[32]
						|| activeIndex == constants[56]
						|| activeIndex == constants[57]
						|| activeIndex == constants[34]
						|| activeIndex == constants[37]
						|| activeIndex == constants[43]
						|| activeIndex == constants[51]
						|| activeIndex == constants[62]
						|| (activeIndex >= constants[83] && activeIndex <= constants[87]) || activeIndex == constants[92]))
				{
					Registry.items.addElement(new Snowfall(
							(byte) constants[4], constants[4] != 0,
							constants[23]));
				}
				if ((activeIndex >= constants[63] && activeIndex <= constants[70])
						|| (activeIndex >= constants[64] && activeIndex <= constants[36])
						|| activeIndex == constants[82]
						|| (activeIndex >= constants[69] && activeIndex <= constants[66]))
				{
					// Unlike the first effect, this one gets a random value from
					// MathUtil.randomRange between constants[154] and constants[185], so it
					// differs from one build to the next.
					Registry.items.addElement(new Snowfall(
							(byte) constants[9], constants[4] != 0,
							MathUtil.randomRange(constants[154],
									constants[185])));
				}
			}
		} catch (Exception localException) {
			// Any failure during flagging or drawing, including a bad index or a null array,
			// prints a message and the stack trace and then exits through Config.instance;
			// backgroundImage may already have been replaced by then.
			System.out.println(Strings.decode(""));
			localException.printStackTrace();
			Config.instance.exit();
		}
	}
}
