/*
 * Static helpers over the map state that GameMap holds: they set and clear tile flags, snap
 * coordinates to the cell grid, sort area codes into groups, step along chains of codes, and lead
 * the player along an automatic route between areas. navigateTo runs a shortest-path search over
 * the shared adjacency lists and turns the result into a list of steps, in which some entries are
 * packed menu commands. It then carries out each step by leaving through an exit region, talking
 * to an NPC, opening a menu or using an item, and waits until the active area changes. The methods
 * read and write GameMap's statics, with the table and graph arrays aliased here.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class WorldMap {
   public static int mapWidth;
   public static int mapHeight;
   public static int mapOffsetX;
   public static int mapOriginY;
   public static int energy;
   public static char[] charBuffer;
   public static int[] tileFlags;
   public static Image backgroundImage;
   public static byte mode;
   public static String mapName;
   public static String statusText;
   public static short activeIndex;
   public static int countC;
   public static Vector entities;
   public static int exitX;
   private static short[][] adjacency;
   private static boolean[] slotUsed;
   private static int[] distance;
   private static short[] previous;
   public static int mapVersion;
   public static boolean soundOn;
   public static Vector activeScreen;
   private static int[] constants;

   static {
      // This file holds the methods of the map class whose fields and tables are built by
      // GameMap (the same original): share its constant table and area graph.
      constants = GameMap.constants;
      // The table and graph arrays are copied by reference once, when this class is initialised.
      // GameMap must have built them by then, and if GameMap later assigns new arrays, this class
      // does not see them.
      adjacency = GameMap.adjacency;
      slotUsed = GameMap.slotUsed;
      distance = GameMap.distance;
      previous = GameMap.previous;
   }

   public static final void setTileFlag(int x, int y, int flag) {
      // Turns pixel coordinates into a row-major cell index, with GameMap.mode as the cell size.
      // For example, with mode 8 and mapWidth 20, x 17 and y 35 give row 4 and column 2, which is
      // index 82. It ORs the fixed table mask constants[187] into that cell, and mode 0 throws
      // ArithmeticException.
      GameMap.tileFlags[y / GameMap.mode * GameMap.mapWidth + x / GameMap.mode] |= constants[187];
   }

   public static final void clearTileFlag(int x, int y, int flag) {
      // Uses the same cell index as setTileFlag, but ANDs the cell with the table mask
      // constants[197].
      GameMap.tileFlags[y / GameMap.mode * GameMap.mapWidth + x / GameMap.mode] &= constants[197];
   }

   public static final int snapToTileX(int value) {
      // Integer division truncates, so the value falls to the start of its cell: with mode 8, 37
      // becomes 32. Negative values round toward zero, so -5 becomes 0, not -8.
      return value / GameMap.mode * GameMap.mode;
   }

   public static final int snapToTileY(int value) {
      return value / GameMap.mode * GameMap.mode;
   }

   public static void applyTerrainEffect() {
      // The checks run only on frames where frameCounter is a multiple of constants[198]. The
      // active area must also be non-zero, above constants[11], and outside each excluded range
      // and single code listed here.
      if (GameCanvas.frameCounter % constants[198] == 0 && GameMap.activeIndex != 0 && GameMap.activeIndex > constants[11] && (GameMap.activeIndex < constants[40] || GameMap.activeIndex > constants[41]) && (GameMap.activeIndex < constants[0] || GameMap.activeIndex > constants[7]) && GameMap.activeIndex != constants[32] && GameMap.activeIndex != constants[56] && GameMap.activeIndex != constants[57] && GameMap.activeIndex != constants[34] && GameMap.activeIndex != constants[37] && GameMap.activeIndex != constants[43] && GameMap.activeIndex != constants[51] && GameMap.activeIndex != constants[62] && (GameMap.activeIndex < constants[83] || GameMap.activeIndex > constants[87]) && GameMap.activeIndex != constants[92]) {
         // Areas in these ranges, and those on the following single-code checks, return at once.
         if (GameMap.activeIndex >= constants[63] && GameMap.activeIndex <= constants[70] || GameMap.activeIndex >= constants[64] && GameMap.activeIndex <= constants[36] || GameMap.activeIndex == constants[82] || GameMap.activeIndex >= constants[69] && GameMap.activeIndex <= constants[66]) {
            return;
         }

         if (GameMap.activeIndex == constants[52] || GameMap.activeIndex == constants[58]) {
            return;
         }

         if (GameMap.activeIndex == constants[75] || GameMap.activeIndex == constants[77] || GameMap.activeIndex == constants[78]) {
            return;
         }

         if (GameMap.activeIndex == constants[79]) {
            if (Utils.randomBetween(constants[1], constants[19]) % constants[2] == 0) {
               ;
            }
         }
      }

   }

   public static boolean isSolidCode(int code) {
      // The eight listed codes give the constants[4] result and every other code gives the
      // constants[1] result. navigateTo uses this group to pick the direction-coded travel
      // commands.
      if (code != constants[23] && code != constants[31] && code != constants[32] && code != constants[33] && code != constants[34] && code != constants[35] && code != constants[36] && code != constants[140]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   public static boolean isWaterCode(int code) {
      // The range is inclusive at both ends. navigateTo uses the same
      // constants[139]..constants[140] bounds to tell ordinary exits from item-based travel.
      if (code >= constants[139] && code <= constants[140]) {
         return constants[4] != 0;
      } else {
         return constants[1] != 0;
      }
   }

   public static boolean isHazardCode(int code) {
      // Only the three codes constants[4], constants[7] and constants[10] belong to this group.
      // navigateTo treats them as hubs that gain extra edges and need a minimum level to cross
      // into one another.
      if (code != constants[4] && code != constants[7] && code != constants[10]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   public static boolean isMovableCode(int code) {
      // Marks the codes that appear in the chains walked by mapCodeNext and mapCodePrev.
      if (code != constants[12] && code != constants[102] && code != constants[103] && code != constants[14] && code != constants[104] && code != constants[105] && code != constants[106] && code != constants[16] && code != constants[117] && code != constants[116] && code != constants[118] && code != constants[119] && code != constants[18] && code != constants[123] && code != constants[124] && code != constants[20] && code != constants[131] && code != constants[132] && code != constants[133] && code != constants[22] && code != constants[161] && code != constants[162]) {
         return constants[1] != 0;
      } else {
         return constants[4] != 0;
      }
   }

   public static int mapCodeNext(int code) {
      // constants[172] is the "none" result. It also serves as the unset marker for distances and
      // predecessors in navigateTo.
      if (!isMovableCode(code)) {
         return constants[172];
      } else {
         // The case labels are literal numbers, while isMovableCode compares against table
         // entries. A code therefore reaches a case only when both agree, and a member with no
         // case falls through to constants[172]. For example, 91 gives constants[102].
         switch(code) {
         case 91:
            return constants[102];
         case 92:
            return constants[103];
         case 94:
            return constants[104];
         case 95:
            return constants[105];
         case 96:
            return constants[106];
         case 105:
            return constants[117];
         case 106:
            return constants[116];
         case 107:
            return constants[118];
         case 108:
            return constants[119];
         case 114:
            return constants[123];
         case 115:
            return constants[124];
         case 125:
            return constants[131];
         case 126:
            return constants[132];
         case 127:
            return constants[133];
         case 157:
            return constants[161];
         case 158:
            return constants[162];
         case 159:
            return constants[22];
         }

         return constants[172];
      }
   }

   public static int mapCodePrev(int code) {
      if (!isMovableCode(code)) {
         return constants[172];
      } else {
         // This mirrors mapCodeNext one link back. For example, 92 gives constants[12], and 93
         // gives constants[102].
         switch(code) {
         case 92:
            return constants[12];
         case 93:
            return constants[102];
         case 95:
            return constants[14];
         case 96:
            return constants[104];
         case 97:
            return constants[105];
         case 106:
            return constants[16];
         case 107:
            return constants[117];
         case 108:
            return constants[116];
         case 109:
            return constants[118];
         case 115:
            return constants[18];
         case 116:
            return constants[123];
         case 126:
            return constants[20];
         case 127:
            return constants[131];
         case 128:
            return constants[132];
         case 158:
            return constants[22];
         case 159:
            return constants[161];
         }

         return constants[172];
      }
   }

   public static void stepUnit(int index) {
      // The index is an exit number taken from the order of adjacency[step] in navigateTo.
      // GameMap.entities must therefore list exit regions in that same order.
      MapRegion region = (MapRegion)GameMap.entities.elementAt(index);
      // If none of the position tests below match, the target stays at the region's origin corner.
      int targetX = region.originX;
      int targetY = region.originY;
      // A region with a non-zero originY that ends above mapOriginY - constants[0] is approached
      // from the side. The side is chosen by comparing its x extent with mapOffsetX /
      // constants[2].
      if (region.originY != 0 && region.endY < GameMap.mapOriginY - constants[0]) {
         if (region.endX <= GameMap.mapOffsetX / constants[2]) {
            targetX = region.endX + constants[27];
            targetY = region.endY;
         } else if (region.originX >= GameMap.mapOffsetX / constants[2]) {
            targetX = region.originX - constants[27];
            targetY = region.endY;
         }
      } else if (region.endY <= GameMap.mapOriginY / constants[2]) {
         targetX = (region.endX + region.originX) / constants[2];
         targetY = region.endY + constants[0];
      } else if (region.originY >= GameMap.mapOriginY / constants[2]) {
         targetX = (region.endX + region.originX) / constants[2] + constants[0];
         targetY = region.endY - constants[36];
      }

      // In the three areas constants[18], constants[123] and constants[124], the player is placed
      // by warpTo instead of walking.
      if (GameMap.activeIndex != constants[18] && GameMap.activeIndex != constants[123] && GameMap.activeIndex != constants[124]) {
         Actor.walkTo(targetX, targetY);
      } else {
         Actor.warpTo(targetX, targetY);
      }

      // A short pause comes before the notify packet, so the move has been issued before the
      // server is told.
      NetworkClient.sleepMillis(10L);
      PacketSender.getInstance().sendNotify();
   }

   public static boolean navigateTo(int target) {
      short current = GameMap.activeIndex;
      // Records the requested destination before the search, so it is kept even when no path is
      // found.
      GameMap.mapVersion = target;
      short start = current;
      Vector path;
      // Both ends must be valid indices into adjacency, and the start area needs at least one
      // exit.
      if (current >= 0 && start < adjacency.length && target >= 0 && target < adjacency.length) {
         if (adjacency[start].length > 0) {
            // The saved spawn point, if there is one, adds an extra edge from hazard areas during
            // the search. It also marks its area for a special command when the path is rebuilt.
            SpawnPoint savedPoint = SpawnPoint.find(constants[1]);

            // Resets every slot to unsettled, with the sentinel distance and predecessor. Only the
            // start gets a real distance, so distances count hops from it.
            for(int slot = constants[1]; slot < slotUsed.length; ++slot) {
               slotUsed[slot] = constants[4] != 0;
               distance[slot] = constants[172];
               previous[slot] = (short)constants[172];
            }

            distance[start] = constants[1];

            // shortest path over the area graph; slotUsed marks areas not yet settled
            while(true) {
               // The search stops as soon as the target is settled. Its predecessors are then
               // followed back to the start.
               if (!slotUsed[target]) {
                  Vector reversed = new Vector();
                  reversed.addElement(new Integer(target));

                  // Each entry added is the area left to reach node, which is previous[node]. The
                  // last entry added is the start itself, possibly packed as a command.
                  for(int node = target; node != start; node = previous[node]) {
                     int step;
                     if (isSolidCode(step = previous[node])) {
                        if (isSolidCode(node) && node != constants[140]) {
                           int direction = constants[4];
                           if (node == constants[23]) {
                              direction = constants[4];
                           } else if (node == constants[31]) {
                              direction = constants[2];
                           } else if (node == constants[32]) {
                              direction = constants[9];
                           } else if (node == constants[33]) {
                              direction = constants[11];
                           } else if (node == constants[34]) {
                              direction = constants[13];
                           } else if (node == constants[35]) {
                              direction = constants[15];
                           } else if (node == constants[36]) {
                              direction = constants[17];
                           }

                           // Operator precedence packs this as step | 0x80000000 | constants[199]
                           // | ((direction << constants[29]) & constants[200]). The set sign bit
                           // makes the entry negative, which marks it as a command.
                           step = step | 0x80000000 | constants[199] | direction << constants[29] & constants[200];
                        } else if (node == constants[24]) {
                           step = step | 0x80000000 | constants[201] | constants[202];
                        }
                     } else if (isHazardCode(step)) {
                        if (isHazardCode(node)) {
                           int direction = constants[1];
                           if (node == constants[4]) {
                              direction = constants[1];
                           } else if (node == constants[7]) {
                              direction = constants[4];
                           } else if (node == constants[10]) {
                              direction = constants[2];
                           }

                           step = step | 0x80000000 | constants[203] | direction << constants[29] & constants[200];
                        } else if (savedPoint != null && node == savedPoint.mapId) {
                           // When the path enters the saved spawn point's area from a hazard area,
                           // the player's race value goes into the shifted field.
                           int region = Actor.getPlayer().race;
                           step = step | 0x80000000 | constants[204] | region << constants[29] & constants[200] | constants[205];
                        } else {
                           // Other arrivals from a hazard area get a fixed command per
                           // destination. Destinations not listed here are left as a plain area
                           // code.
                           switch(node) {
                           case 80:
                              step = step | 0x80000000 | constants[206] | constants[180];
                              break;
                           case 91:
                              step = step | 0x80000000 | constants[202] | constants[180];
                              break;
                           case 94:
                              step = step | 0x80000000 | constants[202] | constants[182];
                              break;
                           case 98: {
                              int region = Actor.getPlayer().race + constants[2];
                              step = step | 0x80000000 | constants[204] | region << constants[29] & constants[200];
                              break;
                           }
                           case 104: {
                              int region = Actor.getPlayer().race + constants[2];
                              step = step | 0x80000000 | constants[204] | region << constants[29] & constants[200] | constants[180];
                              break;
                           }
                           case 105:
                              step = step | 0x80000000 | constants[202] | constants[205];
                              break;
                           case 113: {
                              int region = Actor.getPlayer().race + constants[9];
                              step = step | 0x80000000 | constants[204] | region << constants[29] & constants[200];
                              break;
                           }
                           case 114:
                              step = step | 0x80000000 | constants[202] | constants[183];
                              break;
                           case 125:
                              step = step | 0x80000000 | constants[202] | constants[207];
                              break;
                           case 139:
                              step = step | 0x80000000 | constants[201] | constants[202];
                              break;
                           case 157:
                              step = step | 0x80000000 | constants[202] | constants[208];
                              break;
                           default:
                              break;
                           }
                        }
                     }

                     reversed.addElement(new Integer(step));
                  }

                  Vector ordered = new Vector();

                  // reversed runs from the target back to the start, so this copy puts the start
                  // first and the target last.
                  for(int i = reversed.size() - constants[4]; i >= 0; --i) {
                     ordered.addElement(reversed.elementAt(i));
                  }

                  path = ordered;
                  break;
               }

               // A linear scan picks the unsettled node with the smallest known distance, which
               // makes the search run in quadratic time in the number of areas. Nodes still at the
               // sentinel are skipped.
               int best = constants[172];
               int bestNode = constants[172];

               for(int node = constants[1]; node < adjacency.length; ++node) {
                  if (slotUsed[node] && distance[node] != constants[172] && (distance[node] < best || best == constants[172])) {
                     best = distance[node];
                     bestNode = (short)node;
                  }
               }

               // If no unsettled node is reachable, the target cannot be reached, and the search
               // returns no path.
               if (bestNode == constants[172]) {
                  path = null;
                  break;
               }

               slotUsed[bestNode] = constants[1] != 0;
               // Settling a hazard node adds extra edges once its real neighbours have been
               // processed.
               boolean fromHazard = isHazardCode(bestNode);
               short[] neighbours = adjacency[bestNode];
               int n = constants[1];

               while(true) {
                  if (n >= neighbours.length) {
                     // These extra edges go to the spawn area, the entrance picked by
                     // Session.fifteenthOption, and constants[140] when Session.sixteenthOption is
                     // set. Each is relaxed like a normal edge of cost one.
                     if (fromHazard && savedPoint != null && slotUsed[savedPoint.mapId] && (distance[savedPoint.mapId] == constants[172] || distance[savedPoint.mapId] > distance[bestNode] + constants[4])) {
                        distance[savedPoint.mapId] = distance[bestNode] + constants[4];
                        previous[savedPoint.mapId] = (short)bestNode;
                     }

                     if (fromHazard) {
                        short entrance = (short)(Session.fifteenthOption ? constants[107] : constants[114]);
                        if (distance[entrance] == constants[172] || distance[entrance] > distance[bestNode] + constants[4]) {
                           distance[entrance] = distance[bestNode] + constants[4];
                           previous[entrance] = (short)bestNode;
                        }
                     }

                     if (Session.sixteenthOption && (distance[constants[140]] == constants[172] || distance[constants[140]] > distance[bestNode] + constants[4])) {
                        distance[constants[140]] = distance[bestNode] + constants[4];
                        previous[constants[140]] = (short)bestNode;
                     }
                     break;
                  }

                  short neighbour = neighbours[n];
                  // Only neighbours that are not yet settled are relaxed.
                  if (slotUsed[neighbour]) {
                     // some areas stay closed below a required level
                     int allowed;
                     // For a level-gated player, each listed neighbour needs a minimum level.
                     // allowed is set to constants[1] to block the edge and to constants[4] to
                     // permit it.
                     if (Actor.getPlayer().levelGated) {
                        int level = Actor.getPlayer().level;
                        if ((neighbour == constants[4] || neighbour == constants[7] || neighbour == constants[10]) && level < constants[15]) {
                           allowed = constants[1];
                        } else if ((neighbour == constants[23] || neighbour == constants[33] || neighbour == constants[36]) && level < constants[31]) {
                           allowed = constants[1];
                        } else if (neighbour == constants[34] && level < constants[50]) {
                           allowed = constants[1];
                        } else if (neighbour == constants[35] && level < constants[56]) {
                           allowed = constants[1];
                        } else if (neighbour == constants[31] && level < constants[34]) {
                           allowed = constants[1];
                        } else if (neighbour == constants[17] && level < constants[39]) {
                           allowed = constants[1];
                        } else {
                           allowed = constants[4];
                        }
                     } else {
                        allowed = constants[4];
                     }

                     // Moving from one hazard area to another also needs level constants[21]. The
                     // sentinel counts as infinite, so the first finite distance always replaces
                     // it.
                     if (allowed != 0 && (!fromHazard || !isHazardCode(neighbour) || Actor.getPlayer().level >= constants[21]) && (distance[neighbour] == constants[172] || distance[neighbour] > distance[bestNode] + constants[4])) {
                        distance[neighbour] = distance[bestNode] + constants[4];
                        previous[neighbour] = (short)bestNode;
                     }
                  }

                  ++n;
               }
            }
         } else {
            path = null;
         }
      } else {
         path = null;
      }

      Vector steps = path;
      // When no route exists, a message is logged and the method returns the constants[1] result.
      if (path == null) {
         System.out.println(new StringBuilder(TextDecoder.decode("")).append(target).toString());
         return constants[1] != 0;
      }

      // The walk continues only while this flag stays set. Clearing it stops the walk before the
      // next step.
      GameMap.soundOn = constants[4] != 0;

      try {
         int nextArea = GameMap.activeIndex;

         // The walk also continues only while the player stands in the area the previous step
         // aimed for. An unexpected area change ends it, and the final target check then decides
         // the result.
         for(int i = constants[4]; i < steps.size() && GameMap.soundOn && nextArea == GameMap.activeIndex; ++i) {
            // Pairs run from element i-1 to element i: the area or command to act on, and the next
            // area. Masking with constants[193] strips any command bits from the next area.
            int step = ((Integer)steps.elementAt(i - constants[4])).intValue();
            nextArea = ((Integer)steps.elementAt(i)).intValue() & constants[193];
            // negative entries carry an encoded travel command
            if (step < 0) {
               // Unpacks three fields from the command, at shifts constants[0], constants[29] and
               // constants[40].
               WorldScreen.openMenu(step >> constants[0] & constants[132], step >> constants[29] & constants[39], step >> constants[40] & constants[39]);
            } else if (step >= constants[139] && step <= constants[140] || nextArea != constants[140]) {
               // Areas 0, constants[82] and constants[85] are left by talking to the first NPC in
               // the list, not by walking through an exit.
               if (step != 0 && step != constants[82] && step != constants[85]) {
                  int exitIndex = constants[172];

                  // The position of nextArea in this area's adjacency list is the exit number
                  // passed to stepUnit.
                  for(int n = constants[1]; n < adjacency[step].length; ++n) {
                     if (adjacency[step][n] == nextArea) {
                        exitIndex = n;
                        break;
                     }
                  }

                  // If nextArea is not in this area's adjacency list, the walk stops and the
                  // constants[1] result is returned.
                  if (exitIndex == constants[172]) {
                     System.out.println(new StringBuilder(TextDecoder.decode("")).append(target).toString());
                     return constants[1] != 0;
                  }

                  stepUnit(exitIndex);
               } else {
                  Npc npc;
                  // Only an NPC whose state differs from constants[39] is approached. It is
                  // selected, and the three packets are sent in this order.
                  if ((npc = (Npc)WorldScreen.npcs.elementAt(constants[1])) != null && npc.state != constants[39]) {
                     Actor.walkTo(npc.x, npc.y);
                     Actor.getPlayer().selectedNpc = npc;
                     PacketSender.getInstance().sendByteDValue(npc.info.id);
                     PacketSender.getInstance().sendFourBytes((byte)constants[1], npc.info.id, constants[1], constants[1]);
                     PacketSender.getInstance().sendTwoBytesB(npc.info.id, constants[1], constants[1]);
                  }
               }
            } else {
               // Item travel is refused while busyCount is positive.
               if (Actor.getPlayer().busyCount > 0) {
                  System.out.println(TextDecoder.decode(""));
                  return constants[1] != 0;
               }

               Item unit;
               if ((unit = AutoPlay.findEntityOfType(constants[209])) == null) {
                  // With no item of type constants[209], a dungeon player whose shopRank is at
                  // least constants[23] runs the hourly action and waits one second. Either way,
                  // the method returns the constants[1] result.
                  if (Session.inDungeon && Actor.getPlayer().shopRank >= constants[23]) {
                     AutoPlay.performHourlyAction();
                     GameMap.waitForMillis(1000L);
                     return constants[1] != 0;
                  }

                  System.out.println(TextDecoder.decode(""));
                  return constants[1] != 0;
               }

               System.out.println(TextDecoder.decode(""));
               PacketSender.getInstance().sendByteValueD(unit.index);
            }

            // After a change of area, the walk waits for the map to load, then pauses for the
            // configured delay. Otherwise it polls again after 100 ms.
            if (GameMap.activeIndex != nextArea) {
               GameMap.waitTenSeconds();
               Thread.sleep(AutoPlay.delayMillis);
            } else {
               Thread.sleep(100L);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return constants[1] != 0;
      }

      GameMap.soundOn = constants[1] != 0;
      // Success depends only on where the player ends up, not on whether every step ran.
      if (GameMap.activeIndex == target) {
         return constants[4] != 0;
      }

      return constants[1] != 0;
   }
}
