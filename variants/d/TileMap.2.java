/*
 * Renders a tile map through GameGraphics using lcdui images. drawTiles paints the base layer of
 * visible cells. drawFringe paints a second pass of markers, waves and deferred tiles, plus a
 * repeated strip below the map's last row. drawOverlay draws a framed, scaled-down view with
 * blinking markers for enemies, route entries and other players' units, and a steady marker for
 * the current player. drawTiles and drawFringe walk the cells World.firstCol..lastCol by
 * World.firstRow..lastRow, ends exclusive, reading the shared row-major arrays charBuffer and
 * tileFlags, while energy chooses which per-tile rules apply and every number comes from the
 * shared constants table.
 */
package d;

public final class TileMap {
	/**
	 * mapWidth is the row stride of charBuffer and tileFlags, so cell (col,row) sits at index
	 * row*mapWidth+col; mapHeight locates the bottom row that drawFringe extends.
	 */
	public static int mapWidth, mapHeight, mapOffsetX, mapOriginY;
	/**
	 * Selects which per-tile rule block of drawTiles runs and which wave image drawFringe uses; it
	 * is compared against constants[11], [4], [2] and [9].
	 */
	public static int energy;
	/**
	 * One character per cell; the value minus constants[4] is the tile's frame index in
	 * currentSprite.
	 */
	public static char[] charBuffer;
	/**
	 * Bit flags per cell, always tested as (flags & mask) == mask, so a multi-bit mask matches
	 * only when all its bits are set.
	 */
	public static int[] tileFlags;

	/**
	 * Refreshed from GameMap.currentSprite at the start of drawTiles and drawFringe, so it follows
	 * whatever GameMap last selected.
	 */
	private static javax.microedition.lcdui.Image currentSprite;
	public static javax.microedition.lcdui.Image backgroundImage;
	private static javax.microedition.lcdui.Image bannerImage, cloudImage;
	private static javax.microedition.lcdui.Image iconImage, markerImage, frameImage;

	/**
	 * Cell size in pixels: cells are placed at col*mode, row*mode, and getFlagsAt and hasFlag
	 * divide pixel coordinates by it.
	 */
	public static byte mode;

	/**
	 * Scratch values used only by the horizontal squeeze in drawTiles, each holding one
	 * intermediate position.
	 */
	private static int loadedCount, fadeLevel, pendingCount, loadFlags;

	public static String statusText;
	public static byte ambientLevel;
	public static byte flagB;
	public static byte flagC;

	/**
	 * Selects the route list drawn in the overlay; drawFringe also compares it to constants[79] to
	 * set defaultTile.
	 */
	public static short activeIndex;
	public static short scrollSpeed;

	/**
	 * Top-left of the overlay window; enemy and unit markers are clamped to
	 * cameraX..cameraX+viewWidth and cameraY..cameraY+viewHeight.
	 */
	private static int cameraY;
	private static int cameraX;
	public static int viewWidth, viewHeight;
	/**
	 * Screen offset of the overlay frame, applied by translate and reused to place
	 * World.cornerIcon.
	 */
	public static int countC, countD;
	/**
	 * Fallback tile for the bottom strip; it keeps its value between calls and stays zero until
	 * activeIndex matches constants[79].
	 */
	private static int defaultTile;
	public static int frameTick;
	
	/**
	 * Entries are used as colors, one per nested border rectangle in drawOverlay.
	 */
	private static int[] clipImageIds;	
	// Shared table of numeric constants, GameMap's.
	static int[] constants;

	static {
		// The constant table is GameMap's, as in the built WorldMap.
		constants = GameMap.constants;
	}

	/**
	 * Base pass: cells whose flags contain constants[177] are skipped here and drawn by drawFringe
	 * instead. For other cells the energy-specific block runs first, and each branch there that
	 * finishes the cell ends with continue; anything that falls through reaches the generic draw
	 * at the end, which squeezes, doubles or plainly draws the tile.
	 */
	public static final void drawTiles(GameGraphics g) {
		// The tile images GameMap.selectImages chose for the current energy level.
		currentSprite = GameMap.currentSprite;
		for(int col = World.firstCol; col < World.lastCol; ++col) {
			for(int row = World.firstRow; row < World.lastRow; ++row) {
				// Row-major lookup: with mapWidth 20, cell (3,2) reads charBuffer[43].
				int tile = charBuffer[row * mapWidth + col] - constants[4];
				if((getTileFlags(col, row) & constants[177]) != constants[177]) {
					// At this energy, cells flagged constants[79] take the tile constants[4] rows
					// above instead of their own.
					if(energy == constants[11] && (getTileFlags(col, row) & constants[79]) == constants[79]) {
						tile = charAt(col, row - constants[4]) - constants[4];
						if(tile == constants[39]) {
							g.drawRegion(currentSprite, constants[1], constants[31] * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if(tile == constants[13]) {
							g.drawRegion(currentSprite, constants[1], constants[17] * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if(tile == constants[41] || tile == constants[32] || tile == constants[39]) {
							g.drawRegion(currentSprite, constants[1], constants[31] * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if(tile == constants[70] || tile == constants[78] || tile == constants[77]) {
							g.drawRegion(currentSprite, constants[1], constants[82] * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						// These tile values draw nothing for the cell.
						if(tile == constants[0] || tile == constants[44] || tile == constants[29] || tile == constants[30]
								|| tile == constants[42] || tile == constants[27] || tile == constants[8]) {
							continue;
						}

						// Any other tile is drawn here and, having no continue, goes on through
						// the later checks.
						if(tile != constants[172]) {
							g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
						} else if(tile == constants[172]) {
							continue;
						}
					}

					if(energy == constants[4]) {
						if((getTileFlags(col, row) & constants[33]) == constants[33]) {
							// Banner cells animate: the source x steps by constants[0] as
							// frameCount modulo constants[11] cycles.
							g.drawRegion(bannerImage, constants[1], constants[0] * (GameState.frameCount % constants[11]),
									constants[0], constants[0], constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						// Cells flagged constants[79] or constants[176] take their look from the
						// cell above: a banner above continues the banner animation, and a
						// constants[175] cell above draws the fixed strip offset constants[186].
						if((getTileFlags(col, row) & constants[79]) == constants[79]
								|| (getTileFlags(col, row) & constants[176]) == constants[176]) {
							if((getTileFlags(col, row - constants[4]) & constants[33]) == constants[33]) {
								g.drawRegion(bannerImage, constants[1],
										constants[0] * (GameState.frameCount % constants[11]), constants[0],
										constants[0], constants[1], col * mode, row * mode, constants[1]);
								continue;
							}

							if((getTileFlags(col, row - constants[4]) & constants[175]) == constants[175]) {
								g.drawRegion(currentSprite, constants[1], constants[186], constants[0], constants[0],
										constants[1], col * mode, row * mode, constants[1]);
								continue;
							}
						}
					}

					if(energy == constants[2]) {
						if((getTileFlags(col, row) & constants[33]) == constants[33]) {
							// Here the modulo result uses constants[19] and is shifted right by
							// constants[4] before scaling.
							g.drawRegion(bannerImage, constants[1], constants[0]
									* (GameState.frameCount % constants[19] >> constants[4]), constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if(tile == constants[31]) {
							g.drawRegion(cloudImage, constants[1], constants[0]
									* (GameState.frameCount % constants[19] >> constants[4]), constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if(tile == constants[138]) {
							g.drawRegion(currentSprite, constants[1], constants[137] * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if((getTileFlags(col, row) & constants[79]) == constants[79]
								|| (getTileFlags(col, row) & constants[176]) == constants[176]) {
							if((getTileFlags(col, row - constants[4]) & constants[33]) == constants[33]) {
								g.drawRegion(bannerImage, constants[1],
										constants[0] * (GameState.frameCount % constants[11]), constants[0],
										constants[0], constants[1], col * mode, row * mode, constants[1]);
								continue;
							}

							if((getTileFlags(col, row - constants[4]) & constants[175]) == constants[175]) {
								int upperTile;
								// Uses the raw character above, without the constants[4] offset:
								// constants[81] maps to constants[80], and other values except
								// constants[42] and constants[58] map to constants[30] or
								// constants[120] depending on constants[65]. For those two, the
								// character constants[2] rows up is used, kept raw when it is at
								// least constants[65].
								if((upperTile = charAt(col, row - constants[4])) == constants[81]) {
									tile = constants[80];
								} else if(upperTile != constants[42] && upperTile != constants[58]) {
									if(upperTile < constants[65]) {
										tile = constants[30];
									} else {
										tile = constants[120];
									}
								} else if((tile = charAt(col, row - constants[2])) == constants[81]) {
									tile = constants[80];
								} else if(tile < constants[65]) {
									tile = constants[30];
								}

								// The source offset here is tile*constants[0], not tile*mode as in
								// the generic draws.
								g.drawRegion(currentSprite, constants[1], tile * constants[0], constants[0],
										constants[0], constants[1], col * mode, row * mode, constants[1]);
								continue;
							}
						}
					}

					if(energy == constants[9]) {
						if((getTileFlags(col, row) & constants[33]) == constants[33]) {
							g.drawRegion(bannerImage, constants[1], constants[0]
									* (GameState.frameCount % constants[19] >> constants[4]), constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if(tile == constants[44]) {
							g.drawRegion(cloudImage, constants[1], constants[0]
									* (GameState.frameCount % constants[19] >> constants[4]), constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							continue;
						}

						if((getTileFlags(col, row) & constants[79]) == constants[79]
								|| (getTileFlags(col, row) & constants[176]) == constants[176]) {
							if((getTileFlags(col, row - constants[4]) & constants[33]) == constants[33]) {
								g.drawRegion(bannerImage, constants[1],
										constants[0] * (GameState.frameCount % constants[11]), constants[0],
										constants[0], constants[1], col * mode, row * mode, constants[1]);
								continue;
							}

							if((getTileFlags(col, row - constants[4]) & constants[175]) == constants[175]) {
								int upperTile;
								// A constants[46] above is looked through to the cell constants[2]
								// rows up, and constants[71] is treated as constants[70]; the
								// value is then decremented and used as the frame index.
								if((upperTile = charAt(col, row - constants[4])) == constants[46]) {
									upperTile = charAt(col, row - constants[2]);
								}

								if(upperTile == constants[71]) {
									upperTile = constants[70];
								}

								upperTile--;
								g.drawRegion(currentSprite, constants[1], upperTile * constants[0], constants[0],
										constants[0], constants[1], col * mode, row * mode, constants[1]);
								continue;
							}
						}
					}

					if((getTileFlags(col, row) & constants[40]) == constants[40]) {
						// Horizontal position squeezed towards the view origin
						loadedCount = col * mode - World.scrollX;
						fadeLevel = loadedCount - World.originX;
						loadFlags = (mode - constants[2]) * fadeLevel / mode;
						pendingCount = loadFlags + World.originX;
						g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
								constants[1], pendingCount + World.scrollX, row * mode, constants[1]);
					} else if((getTileFlags(col, row) & constants[187]) == constants[187]) {
						// Draws the tile twice, the second copy shifted down by constants[4]
						// pixels.
						if(tile != constants[172]) {
							g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[4],
									constants[1], col * mode, row * mode, constants[1]);
							g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode + constants[4], constants[1]);
						}
					} else if(tile != constants[172]) {
						g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
								constants[1], col * mode, row * mode, constants[1]);
					}
				}
			}
		}

	}

	/**
	 * Runs only when GameState.screenWidth exceeds constants[188]. It draws a filled, bordered
	 * frame, then backgroundImage, then markers whose world coordinates are divided by
	 * constants[27]. Enemy and unit markers are clamped to the window and blink, shown only while
	 * frameCount modulo constants[23] is below constants[19].
	 */
	public static final void drawOverlay(GameGraphics g) {
		int index;
		if(GameState.screenWidth > constants[188]) {
			Screen.reflect(g);
			g.translate(countC + constants[4], countD + constants[2]);

			g.setColor(constants[1]);
			g.fillRect(constants[189], constants[189], viewWidth + constants[2], viewHeight);
			g.setClip(constants[189], constants[189], viewWidth + constants[11], viewHeight + constants[11]);
			
			// Each pass draws one rectangle stepped inward, shrinking by index << constants[4].
			for(index = constants[1]; index < constants[2]; ++index) {
				g.setColor(clipImageIds[index]);
				g.drawRect(index - constants[2], index - constants[2], viewWidth + constants[2] - (index << constants[4]),
						viewHeight - (index << constants[4]));
			}

			g.setClip(constants[1], constants[1], viewWidth - constants[2], viewHeight - constants[9]);
			// Shifts by the camera only when the background is larger than the view, so a smaller
			// background stays anchored at the frame origin.
			if(GameGraphics.imageWidth(backgroundImage) > viewWidth || GameGraphics.imageHeight(backgroundImage) > viewHeight) {
				g.translate(-cameraX, -cameraY);
			}

			g.drawImage(backgroundImage, constants[1], constants[1], constants[1]);

			for(index = constants[1]; index < Actors.enemies.size(); ++index) {
				Enemy enemy = (Enemy) Actors.enemies.elementAt(index);
				int enemyX = enemy.posX / constants[27];
				int enemyY = enemy.posY / constants[27];
				// Clamping keeps off-window markers on the frame edge: with cameraX 40 and
				// viewWidth 100, x 10 becomes 40 and x 190 becomes 140.
				if(enemyX < cameraX) {
					enemyX = cameraX;
				}

				if(enemyY < cameraY) {
					enemyY = cameraY;
				}

				if(enemyX > cameraX + viewWidth) {
					enemyX = cameraX + viewWidth;
				}

				if(enemyY > cameraY + viewHeight) {
					enemyY = cameraY + viewHeight;
				}

				if(GameState.frameCount % constants[23] < constants[19]) {
					g.setColor(constants[190]);
					g.fillRect(enemyX - constants[2], enemyY - constants[2], constants[13], constants[13]);
					// Inner color by hitPower: constants[4] gives constants[191], constants[2]
					// gives constants[192], and anything else constants[193]; the constants[190]
					// square beneath it outlines the marker.
					g.setColor(enemy.hitPower == constants[4] ? constants[191]
							: (enemy.hitPower == constants[2] ? constants[192] : constants[193]));
					g.fillRect(enemyX - constants[4], enemyY - constants[4], constants[9], constants[9]);
				}
			}

			// Unlike the enemy and unit markers, the player's marker is neither clamped nor
			// blinking.
			int markX = Player.current().worldX / constants[27];
			int markY = Player.current().worldY / constants[27];
			g.setColor(constants[190]);
			g.fillRect(markX - constants[2], markY - constants[2], constants[13], constants[13]);
			g.setColor(constants[194]);
			g.fillRect(markX - constants[4], markY - constants[4], constants[9], constants[9]);

			int entry;
			// Route markers appear only when Route.hidden is true. entryKeys and entryValues at
			// activeIndex are parallel lists of x and y, and the entry equal to Route.lastIndex
			// gets a larger square behind it.
			if(Route.hidden) {
				for(entry = constants[1]; entry < Route.entryKeys[activeIndex].size(); ++entry) {
					markX = ((Integer) Route.entryKeys[activeIndex].elementAt(entry)).intValue() / constants[27];
					markY = ((Integer) Route.entryValues[activeIndex].elementAt(entry)).intValue() / constants[27];
					if(Route.lastIndex == entry) {
						g.setColor(constants[190]);
						g.fillRect(markX - constants[2], markY - constants[2], constants[13], constants[13]);
					}

					g.setColor(constants[190]);
					g.fillRect(markX - constants[4], markY - constants[4], constants[9], constants[9]);
				}
			}

			for(entry = constants[1]; entry < World.units.size(); ++entry) {
				Unit unit = (Unit) World.units.elementAt(entry);
				int unitX;
				// Skips units with no owner, and those owned by the current player, whose marker
				// is drawn above.
				if(unit.owner != null && unit.owner != Player.current()) {
					unitX = unit.owner.worldX / constants[27];
					int unitY = unit.owner.worldY / constants[27];
					if(unitX < cameraX) {
						unitX = cameraX;
					}

					if(unitY < cameraY) {
						unitY = cameraY;
					}

					if(unitX > cameraX + viewWidth) {
						unitX = cameraX + viewWidth;
					}

					if(unitY > cameraY + viewHeight) {
						unitY = cameraY + viewHeight;
					}

					if(GameState.frameCount % constants[23] < constants[19]) {
						g.setColor(constants[190]);
						g.fillRect(unitX - constants[2], unitY - constants[2], constants[13], constants[13]);
						g.setColor(constants[195]);
						g.fillRect(unitX - constants[4], unitY - constants[4], constants[9], constants[9]);
					}
				}
			}

			Screen.reflect(g);
			if(GameState.hasPointer) {
				g.drawImage(World.cornerIcon, countC - constants[4], countD, constants[1]);
			}

		}
	}

	/**
	 * Second pass over the same cells: a marker image for constants[176], animated waves for
	 * constants[79] (frameImage when energy equals constants[11], otherwise iconImage) and the
	 * constants[177] tiles that drawTiles skipped. Draws nothing when GameState.noGraphics is set.
	 */
	public static final void drawFringe(GameGraphics g) {
		currentSprite = GameMap.currentSprite;
		if(!GameState.noGraphics) {
			int col;

			int tile;
			for(col = World.firstCol; col < World.lastCol; ++col) {
				for(int row = World.firstRow; row < World.lastRow; ++row) {
					javax.microedition.lcdui.Image waveImage = null;
					if(energy == constants[11]) {
						waveImage = frameImage;
					} else {
						waveImage = iconImage;
					}

					if((getTileFlags(col, row) & constants[176]) == constants[176]) {
						g.drawImage(markerImage, col * mode, row * mode, constants[1]);
					}

					if((getTileFlags(col, row) & constants[79]) == constants[79]) {
						g.drawRegion(waveImage, constants[1],
								(GameState.frameCount % constants[19] >> constants[2]) * constants[0], constants[0],
								constants[0], constants[1], col * mode, row * mode, constants[1]);
					}

					if((getTileFlags(col, row) & constants[177]) == constants[177]) {
						g.drawRegion(currentSprite, constants[1], (charBuffer[row * mapWidth + col] - constants[4])
								* mode, constants[0], constants[0], constants[1], col * mode, row * mode, constants[1]);
					}
				}
			}

			// Extends the map below its last row once the view reaches it: for each visible
			// column, the bottom row's banner or tile is repeated at row offsets constants[4]
			// through constants[11].
			if(energy != constants[11] && GameState.hasPointer && GameState.extendBottom
					&& World.lastRow >= mapHeight - constants[2]) {
				for(col = World.firstCol; col < World.lastCol; ++col) {
					int bottomRow = mapHeight - constants[2];
					tile = charBuffer[bottomRow * mapWidth + col] - constants[4];
					if((getTileFlags(col, bottomRow) & constants[33]) == constants[33]) {
						for(int offset = constants[4]; offset <= constants[11]; ++offset) {
							g.drawRegion(bannerImage, constants[1], constants[0]
									* (GameState.frameCount % constants[11]), constants[0], constants[0], constants[1],
									col * mode, (bottomRow + offset) * mode, constants[1]);
						}
					} else {
						if(activeIndex == constants[79]) {
							defaultTile = constants[123];
						}

						if((getTileFlags(col, bottomRow) & constants[2]) == constants[2]
								|| (getTileFlags(col, bottomRow) & constants[79]) == constants[79]) {
							tile = defaultTile;
						}

						// A negative tile, such as a character below the constants[4] offset,
						// draws nothing.
						if(tile >= 0) {
							for(int offset = constants[4]; offset <= constants[11]; ++offset) {
								g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
										constants[1], col * mode, (bottomRow + offset) * mode, constants[1]);
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Raw character at a cell, without the constants[4] offset; any exception, such as an index
	 * outside charBuffer, yields constants[196].
	 */
	private static int charAt(int x, int y) {
		try {
			return charBuffer[y * mapWidth + x];
		} catch (Exception e) {
			return constants[196];
		}
	}

	/**
	 * Failures yield constants[196], so mask tests on such cells depend on that value's bits.
	 */
	private static int getTileFlags(int x, int y) {
		try {
			return tileFlags[y * mapWidth + x];
		} catch (Exception e) {
			return constants[196];
		}
	}

	/**
	 * Pixel to cell: each coordinate is divided by mode first, so with mode 16, (35, 20) reads
	 * cell (2, 1).
	 */
	public static final int getFlagsAt(int x, int y) {
		try {
			return tileFlags[y / mode * mapWidth + x / mode];
		} catch (Exception e) {
			return constants[196];
		}
	}

	/**
	 * Matches only when every bit of flag is set at the pixel's cell. The result is constants[4]
	 * != 0 on a match and constants[1] != 0 otherwise, including on any exception.
	 */
	public static final boolean hasFlag(int x, int y, int flag) {
		try {
			if((tileFlags[y / mode * mapWidth + x / mode] & flag) == flag) {
				return constants[4] != 0;
			} else {
				return constants[1] != 0;
			}
		} catch (Exception e) {
			return constants[1] != 0;
		}
	}
}
