package d;

/**
 * Static-only tile map renderer. mode serves as the cell size in pixels for both source and screen
 * positions.
 */
public final class TileMap {
	public static int mapWidth, mapHeight, mapOffsetX, mapOriginY;
	public static int energy;
	public static char[] charBuffer;
	public static int[] tileFlags;

	private static javax.microedition.lcdui.Image currentSprite;
	public static javax.microedition.lcdui.Image backgroundImage;
	private static javax.microedition.lcdui.Image bannerImage, cloudImage;
	private static javax.microedition.lcdui.Image iconImage, markerImage, frameImage;

	public static byte mode;

	private static int loadedCount, fadeLevel, pendingCount, loadFlags;

	public static String statusText;
	public static byte ambientLevel;
	public static byte flagB;
	public static byte flagC;

	public static short activeIndex;
	public static short scrollSpeed;

	private static int cameraY;
	private static int cameraX;
	public static int viewWidth, viewHeight;
	public static int countC, countD;
	private static int defaultTile;
	public static int frameTick;
	
	private static int[] clipImageIds;	
	// Shared table of numeric constants, filled in by initConstants() below.
	static int[] constants;

	static {
		// GameMap shares this table.
		initConstants();
	}

	public static final void drawTiles(GameGraphics g) {
		// The tile images GameMap.selectImages chose for the current energy level.
		currentSprite = GameMap.currentSprite;
		for(int col = World.firstCol; col < World.lastCol; ++col) {
			for(int row = World.firstRow; row < World.lastRow; ++row) {
				// The stored character minus the constants[4] offset gives the source column.
				// charAt below returns the raw character without this offset.
				int tile = charBuffer[row * mapWidth + col] - constants[4];
				// Cells with every bit of constants[177] set are left out here because drawFringe
				// draws them in a later pass.
				if((getTileFlags(col, row) & constants[177]) != constants[177]) {
					if(energy == constants[11] && (getTileFlags(col, row) & constants[79]) == constants[79]) {
						tile = charAt(col, row - constants[4]) - constants[4];
						if(tile == constants[39]) {
							g.drawRegion(currentSprite, constants[1], constants[31] * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
							// Each continue ends the cell so none of the later branches draws over
							// it.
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

						if(tile == constants[0] || tile == constants[44] || tile == constants[29] || tile == constants[30]
								|| tile == constants[42] || tile == constants[27] || tile == constants[8]) {
							continue;
						}

						if(tile != constants[172]) {
							g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
									constants[1], col * mode, row * mode, constants[1]);
						} else if(tile == constants[172]) {
							continue;
						}
					}

					if(energy == constants[4]) {
						if((getTileFlags(col, row) & constants[33]) == constants[33]) {
							// The source x steps by constants[0] per frame, cycling through
							// constants[11] frames.
							g.drawRegion(bannerImage, constants[1], constants[0] * (GameState.frameCount % constants[11]),
									constants[0], constants[0], constants[1], col * mode, row * mode, constants[1]);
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
								g.drawRegion(currentSprite, constants[1], constants[186], constants[0], constants[0],
										constants[1], col * mode, row * mode, constants[1]);
								continue;
							}
						}
					}

					if(energy == constants[2]) {
						if((getTileFlags(col, row) & constants[33]) == constants[33]) {
							// % binds tighter than >>, so this is (frameCount % constants[19]) >>
							// constants[4]: the frame changes once every 2^constants[4] ticks.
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
								if((upperTile = charAt(col, row - constants[4])) == constants[46]) {
									upperTile = charAt(col, row - constants[2]);
								}

								if(upperTile == constants[71]) {
									upperTile = constants[70];
								}

								// upperTile is a raw character from charAt, so this adjusts it
								// before it is used as a source column.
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
						// Multiplying before dividing keeps precision. Truncation toward zero
						// shrinks both sides of originX alike. For example, with mode 16 and a
						// factor of 14/16, a cell 64 px right of originX lands 56 px right of it.
						loadFlags = (mode - constants[2]) * fadeLevel / mode;
						pendingCount = loadFlags + World.originX;
						g.drawRegion(currentSprite, constants[1], tile * mode, constants[0], constants[0],
								constants[1], pendingCount + World.scrollX, row * mode, constants[1]);
					} else if((getTileFlags(col, row) & constants[187]) == constants[187]) {
						if(tile != constants[172]) {
							// Drawn twice: a strip constants[4] pixels high first, then the full
							// tile shifted down by the same amount.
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

	public static final void drawOverlay(GameGraphics g) {
		int index;
		// Only screens wider than constants[188] get the overview panel.
		if(GameState.screenWidth > constants[188]) {
			Screen.reflect(g);
			g.translate(countC + constants[4], countD + constants[2]);

			g.setColor(constants[1]);
			g.fillRect(constants[189], constants[189], viewWidth + constants[2], viewHeight);
			g.setClip(constants[189], constants[189], viewWidth + constants[11], viewHeight + constants[11]);
			
			for(index = constants[1]; index < constants[2]; ++index) {
				g.setColor(clipImageIds[index]);
				g.drawRect(index - constants[2], index - constants[2], viewWidth + constants[2] - (index << constants[4]),
						viewHeight - (index << constants[4]));
			}

			g.setClip(constants[1], constants[1], viewWidth - constants[2], viewHeight - constants[9]);
			// Only a background larger than the view is scrolled by the camera. The marker clamps
			// below use the same cameraX/cameraY window.
			if(GameGraphics.imageWidth(backgroundImage) > viewWidth || GameGraphics.imageHeight(backgroundImage) > viewHeight) {
				g.translate(-cameraX, -cameraY);
			}

			g.drawImage(backgroundImage, constants[1], constants[1], constants[1]);

			for(index = constants[1]; index < Actors.enemies.size(); ++index) {
				Enemy enemy = (Enemy) Actors.enemies.elementAt(index);
				// World positions are scaled down by constants[27] and then pinned to the visible
				// window, so off-screen enemies sit on its edge.
				int enemyX = enemy.posX / constants[27];
				int enemyY = enemy.posY / constants[27];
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

				// Markers blink: they are drawn only during part of each constants[23]-frame
				// cycle.
				if(GameState.frameCount % constants[23] < constants[19]) {
					g.setColor(constants[190]);
					g.fillRect(enemyX - constants[2], enemyY - constants[2], constants[13], constants[13]);
					g.setColor(enemy.hitPower == constants[4] ? constants[191]
							: (enemy.hitPower == constants[2] ? constants[192] : constants[193]));
					g.fillRect(enemyX - constants[4], enemyY - constants[4], constants[9], constants[9]);
				}
			}

			int markX = Player.current().worldX / constants[27];
			int markY = Player.current().worldY / constants[27];
			g.setColor(constants[190]);
			g.fillRect(markX - constants[2], markY - constants[2], constants[13], constants[13]);
			g.setColor(constants[194]);
			g.fillRect(markX - constants[4], markY - constants[4], constants[9], constants[9]);

			int entry;
			if(Route.hidden) {
				// entryKeys holds x and entryValues holds y for the same index, so both lists must
				// be at least this long.
				for(entry = constants[1]; entry < Route.entryKeys[activeIndex].size(); ++entry) {
					markX = ((Integer) Route.entryKeys[activeIndex].elementAt(entry)).intValue() / constants[27];
					markY = ((Integer) Route.entryValues[activeIndex].elementAt(entry)).intValue() / constants[27];
					// The entry at Route.lastIndex gets an extra outer frame.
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
				// Units with no owner, or owned by the current player, get no marker here; the
				// player's marker is drawn above.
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

			// Repeats the bottom map row for offsets constants[4] through constants[11] below the
			// map, so the area under the last row is filled.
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
							// defaultTile is static and only set here, so in other cases it keeps
							// whatever value it had before.
							defaultTile = constants[123];
						}

						if((getTileFlags(col, bottomRow) & constants[2]) == constants[2]
								|| (getTileFlags(col, bottomRow) & constants[79]) == constants[79]) {
							tile = defaultTile;
						}

						// A negative tile index means nothing is drawn.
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
	 * Row-major lookup; a column past the row end reads the next row's cell instead of failing, so
	 * only an index outside the whole buffer, or a missing buffer, gives the constants[196]
	 * fallback.
	 */
	private static int charAt(int x, int y) {
		try {
			return charBuffer[y * mapWidth + x];
		} catch (Exception e) {
			return constants[196];
		}
	}

	/**
	 * Same indexing and fallback as charAt. Neighbour checks one or two rows above the top row
	 * yield a negative index and so get the fallback instead of an exception.
	 */
	private static int getTileFlags(int x, int y) {
		try {
			return tileFlags[y * mapWidth + x];
		} catch (Exception e) {
			return constants[196];
		}
	}

	/**
	 * Takes pixel coordinates and divides by mode to find the cell. Division truncates toward
	 * zero, so small negative values such as -1 still map to cell 0. A zero mode throws and is
	 * caught, returning the fallback.
	 */
	public static final int getFlagsAt(int x, int y) {
		try {
			return tileFlags[y / mode * mapWidth + x / mode];
		} catch (Exception e) {
			return constants[196];
		}
	}

	/**
	 * Every bit of flag must be set, so a zero flag matches any in-range cell. Out-of-range
	 * coordinates give the same result as a missing flag.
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

	// Fills the constant table (the same table as the built GameMap's and the variant
	// settings/GameWorld.java's, whose indices this file and GameMap use).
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
