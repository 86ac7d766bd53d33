/*
 * Drives an automated hunting routine that the task framework runs through update(). setup() picks
 * the destination map and resets the phase state. Each update() then travels toward targetMap,
 * waits with a notice, or fights once the player is there. On event maps the player's event stage
 * picks the routine: below 100, pursueTarget() attacks the first eligible mob; from 100 on,
 * scanForTarget() hunts mobs of the current phase kind and badge, and rotates phase and targetMap
 * when none are left. Attacks use the shared skill from Class_Task, gated by its startTime and
 * duration, and send the target plus nearby mobs collected in the static enemies list.
 */
package game;

public class Class_HuntTask extends Class_Task {
   /**
    * Lookup table for every numeric literal the class uses, filled by initConstants() from the
    * static initializer. clears() sets it to null, and methods that read it then throw until
    * cinitclone() runs again.
    */
   private static int[] constants;
   /**
    * Badge a mob must carry to be hunted in scanForTarget(). setup() resets it to 0, and the
    * rotation out of phase 198 changes it to 4 when it is still 0.
    */
   private int targetBadge;
   /**
    * Mob kind hunted by scanForTarget(): one of 198, 199 or 200, starting at 199 after setup().
    * pursueTarget() skips these same three kinds.
    */
   private int phase;
   /**
    * Per-map lists of mob positions to ignore, indexed by Class_Map.mapType, so mapType must stay
    * within 0 to 999. setup() replaces every list with an empty one.
    */
   public static Class_List[] enemyLists;
   /**
    * Time of the last repeated waiting notice in update(). It starts at 0, so the first notice
    * appears on the first tick that reaches that branch.
    */
   private long lastSendTime;
   // One flag per phase, set once no living mob is left in that phase
   private boolean[] phaseCleared;
   /**
    * Scratch list shared by all instances; pursueTarget() and scanForTarget() clear it and refill
    * it with the target and nearby mobs before each group send.
    */
   private static Class_List enemies;
   /**
    * Start of the notice window on event maps: update() shows its notice while at most 15000 ms
    * have passed since this time. setup() and the all-members-present branch of update() reset it.
    */
   private static long startTime;

   static {
      Static.regClass(137);
      cinitclone();
   }

   /**
    * Builds constants first, because the array size and loop start come from it, then the scratch
    * list and 1000 empty per-map lists. It must run again after clears() before the class is used.
    */
   public static void cinitclone() {
      initConstants();
      enemies = new Class_List();
      enemyLists = new Class_List[constants[0]];

      for(int i = constants[1]; i < enemyLists.length; ++i) {
         enemyLists[i] = new Class_List();
      }

   }

   /**
    * On an event map the current map becomes the destination; elsewhere targetMap and targetZone
    * come from Class_Settings.limitValue and timeoutValue. Phase restarts at 199 with badge 0, all
    * three cleared flags go false, every ignore list is emptied, and startTime restarts the 15
    * second notice window.
    */
   public void setup() {
      super.reset();
      if (Class_Map.isEventMap(Class_Map.mapType)) {
         targetMap = Class_Map.mapType;
         targetIsEvent = Class_Map.isEventMap(targetMap);
      } else {
         targetMap = Class_Settings.limitValue;
         targetZone = Class_Settings.timeoutValue;
      }

      this.phase = constants[2];
      this.targetBadge = constants[1];
      this.phaseCleared = new boolean[constants[3]];

      for(int i = constants[1]; i < enemyLists.length; ++i) {
         enemyLists[i] = new Class_List();
      }

      startTime = System.currentTimeMillis();
   }

   /**
    * Lowest event stage at which update() lets the stage choose the destination: 35 on map 157, 71
    * on 158, 100 on 159, and 0 on any other map. Because update() also requires a stage below 100,
    * on map 159 the stage never changes targetMap.
    */
   private int getPhaseBase() {
      switch(Class_Map.mapType) {
      case 157:
         return constants[4];
      case 158:
         return constants[5];
      case 159:
         return constants[6];
      default:
         return constants[1];
      }
   }

   /**
    * Maps the event stage to a destination: stages 35 to 70 give 158, 71 to 99 give 159, exactly
    * 100 gives 157, and any other stage gives 0. For example, stage 50 returns 158.
    */
   private int getZoneCode() {
      if (Class_Player.eventStage >= constants[4] && Class_Player.eventStage < constants[5]) {
         return constants[7];
      } else if (Class_Player.eventStage >= constants[5] && Class_Player.eventStage < constants[6]) {
         return constants[8];
      } else {
         return Class_Player.eventStage == constants[6] ? constants[9] : constants[1];
      }
   }

   /**
    * Only positions are compared, so any mob standing on a stored anchorX and anchorY counts as
    * listed. An empty list for the current map gives false without looping.
    */
   boolean isListed(Class_Mob mob) {
      if (enemyLists[Class_Map.mapType].size() > 0) {
         for(int i = constants[1]; i < enemyLists[Class_Map.mapType].size(); ++i) {
            Class_Mob listed;
            if ((listed = (Class_Mob)enemyLists[Class_Map.mapType].elementAt(i)).anchorX == mob.anchorX && listed.anchorY == mob.anchorY) {
               return constants[10] != 0;
            }
         }
      }

      return constants[1] != 0;
   }

   /**
    * True when the skill owner's id lies in 67 to 72 inclusive. For owner type 2 skills, such an
    * id suppresses casting in both attack routines.
    */
   boolean isInRange(Class_Skill skill) {
      return skill.owner.id >= constants[11] && skill.owner.id <= constants[12] ? constants[10] != 0 : constants[1] != 0;
   }

   /**
    * Keeps the player's target unless it is null, dead (state 0), active3, listed, or no action
    * happened for over 5 seconds. In those cases it picks the first world mob that is alive, not
    * state 1, not active3, not of kind 198 to 200 and not listed. The pick stays local and is not
    * written back to the player; if nothing qualifies, the old target is used.
    */
   void pursueTarget() {
      Class_Player player = Class_Player.getInstance();
      Class_Mob target = Class_Player.getInstance().target;
      if (target == null || target.state == 0 || target.active3 || this.isListed(target) || System.currentTimeMillis() - this.lastActionTime > 5000L) {
         for(int i = constants[1]; i < Class_World.mobs.size(); ++i) {
            Class_Mob mob;
            if ((mob = (Class_Mob)Class_World.mobs.elementAt(i)) != null && mob.state != 0 && mob.state != constants[10] && !mob.active3 && mob.kind != constants[2] && mob.kind != constants[13] && mob.kind != constants[14] && !this.isListed(mob)) {
               target = mob;
               break;
            }
         }
      }

      // Nothing happens without a skill from Class_Task. A target that is active3 or listed is
      // cleared from both the local variable and the player, and the call ends without casting.
      if (Class_HuntTask.skill != null) {
         Class_Skill activeSkill = Class_HuntTask.skill;
         if (target != null) {
            if (target.active3 || this.isListed(target)) {
               target = null;
               Class_Player.getInstance().target = null;
               return;
            }

            // Moves only when the target is outside the skill's reach box. For example, with
            // baseWidth 60, a player at x 100 and a target at x 170 are 70 apart, so the player
            // moves.
            if (Math.abs(Class_Player.getInstance().posX - target.anchorX) > Class_HuntTask.skill.baseWidth || Math.abs(Class_Player.getInstance().posY - target.anchorY) > Class_HuntTask.skill.baseHeight) {
               this.moveTo(target);
            }
         }

         // Owner type 2 skills need no target. When the owner id is outside 67 to 72 and the
         // cooldown has passed, the skill fires through sendOpenDoor and sendActiveSlot; while
         // cooling down, only animating is set. lastActionTime is not refreshed on this path.
         if (activeSkill.owner.type == constants[15]) {
            if (!this.isInRange(activeSkill)) {
               // The skill is ready once duration milliseconds have passed since startTime.
               // startTime is reset before sending, so the next cast waits a full duration.
               if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                  activeSkill.startTime = System.currentTimeMillis();
                  Class_Net.getInstance().sendOpenDoor(activeSkill.owner.id);
                  Class_Net.getInstance().sendActiveSlot();
                  if (!Class_Screen.muted) {
                     player.showText(Class_World.skillNames[activeSkill.owner.id], constants[1]);
                  }
               } else {
                  activeSkill.animating = constants[10] != 0;
               }
            }
         } else if (target != null) {
            // Other types hit a group: the target first, then further mobs within 100 horizontally
            // and 50 vertically of it that pass the same filters, until offsetX mobs are
            // collected. With offsetX 3, the target plus at most two neighbours are sent.
            enemies.removeAllElements();
            enemies.addElement(target);

            for(int i = constants[1]; i < Class_World.mobs.size() && enemies.size() < activeSkill.offsetX; ++i) {
               Class_Mob mob;
               if ((mob = (Class_Mob)Class_World.mobs.elementAt(i)).state != 0 && mob.state != constants[10] && !mob.equals(target) && target.anchorX - constants[6] <= mob.anchorX && mob.anchorX <= target.anchorX + constants[6] && target.anchorY - constants[16] <= mob.anchorY && mob.anchorY <= target.anchorY + constants[16] && !mob.active3 && mob.kind != constants[2] && mob.kind != constants[13] && mob.kind != constants[14] && !this.isListed(mob)) {
                  enemies.addElement(mob);
               }
            }

            if (enemies.size() > 0) {
               if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                  activeSkill.startTime = System.currentTimeMillis();
                  Class_Net.getInstance().sendOpenDoor(activeSkill.owner.id);
                  Class_Net.getInstance().sendItemsAndPlayers(enemies, new Class_List(), constants[10]);
                  if (!Class_Screen.muted) {
                     player.showText(Class_World.skillNames[activeSkill.owner.id], constants[1]);
                  }
               } else {
                  activeSkill.animating = constants[10] != 0;
               }
            }

            // Refreshed on every group pass, even while cooling down, so the 5 second staleness
            // check restarts from here.
            this.lastActionTime = System.currentTimeMillis();
         }
      }

   }

   /**
    * Keeps the player's target only while it is alive, still active3 and refreshed within 5
    * seconds; otherwise it takes the first live mob whose kind equals phase and badge equals
    * targetBadge. When none exists, at least 1 second has passed since the last action and the
    * task is not busy, it marks the phase cleared if no live mob remains at all, then advances
    * phase and targetMap.
    */
   void scanForTarget() {
      Class_Mob target;
      if ((target = Class_Player.getInstance().target) == null || target.state == 0 || !target.active3 || System.currentTimeMillis() - this.lastActionTime > 5000L) {
         Class_HuntTask task = this;
         target = null;
         Class_List mobs = Class_World.mobs;
         int i = constants[1];

         while(true) {
            if (i < mobs.size()) {
               Class_Mob mob;
               // Skips null mobs, mobs with animSpeed 0 or less, mobs in state 0 or 1, and any
               // whose kind or badge differs. The first remaining mob becomes the target and the
               // loop ends.
               if ((mob = (Class_Mob)mobs.elementAt(i)) == null || mob.animSpeed <= 0 || mob.state == 0 || mob.state == constants[10] || mob.kind != task.phase || mob.badge != task.targetBadge) {
                  ++i;
                  continue;
               }

               target = mob;
            }

            // Without the 1 second quiet period and an idle task, the method falls through with a
            // null target and does nothing this tick.
            if (target == null && System.currentTimeMillis() - this.lastActionTime > 1000L && !this.isBusy()) {
               // Second pass without the kind and badge filters: allGone stays true only when no
               // live mob of any kind is left.
               boolean allGone = constants[10] != 0;
               Class_List remaining = Class_World.mobs;
               int j = constants[1];

               while(true) {
                  if (j < remaining.size()) {
                     Class_Mob mob;
                     if ((mob = (Class_Mob)remaining.elementAt(j)) == null || mob.animSpeed <= 0 || mob.state == 0 || mob.state == constants[10]) {
                        ++j;
                        continue;
                     }

                     allGone = constants[1] != 0;
                  }

                  if (allGone) {
                     // The index is phase minus 198, so phase 198 sets flag 0, 199 flag 1 and 200
                     // flag 2. Once all three are set, the completion notice is shown and the
                     // method returns without rotating.
                     this.phaseCleared[this.phase - constants[14]] = constants[10] != 0;
                     if (this.phaseCleared[constants[1]] && this.phaseCleared[constants[10]] && this.phaseCleared[constants[15]]) {
                        byte[] data = new byte[constants[17]];
                        data[constants[1]] = (byte)constants[1];
                        data[constants[10]] = (byte)constants[18];
                        data[constants[15]] = (byte)constants[1];
                        data[constants[3]] = (byte)constants[19];
                        data[constants[20]] = (byte)constants[1];
                        data[constants[21]] = (byte)constants[22];
                        data[constants[23]] = (byte)constants[1];
                        data[constants[24]] = (byte)constants[6];
                        data[constants[25]] = (byte)constants[1];
                        data[constants[26]] = (byte)constants[27];
                        data[constants[28]] = (byte)constants[1];
                        data[constants[29]] = (byte)constants[30];
                        Class_Screen.showNotice(Class_Text.decode(data));
                        return;
                     }
                  }

                  // Rotates whether or not the area was empty: 199 becomes 200 with map 158, 200
                  // becomes 198 with map 159, and 198 becomes 199 with map 157, where a badge
                  // still at 0 becomes 4. update() later travels there when it differs from the
                  // current map.
                  switch(this.phase) {
                  case 198:
                     this.phase = constants[2];
                     targetMap = constants[9];
                     if (this.targetBadge == 0) {
                        this.targetBadge = constants[20];
                     }
                     break;
                  case 199:
                     this.phase = constants[13];
                     targetMap = constants[7];
                     break;
                  case 200:
                     this.phase = constants[14];
                     targetMap = constants[8];
                  }

                  return;
               }
            }
            break;
         }
      }

      // Acts only on a target that is still active3 and matches the current phase kind and badge,
      // which also rejects a kept player target from another phase.
      if (Class_Task.skill != null && target != null && target.active3 && target.kind == this.phase && target.badge == this.targetBadge) {
         Class_Skill activeSkill = Class_HuntTask.skill;
         // Only owner types 1 and 3 move, and only when the target lies outside the baseWidth by
         // baseHeight box.
         if ((activeSkill.owner.type == constants[10] || activeSkill.owner.type == constants[3]) && (Math.abs(Class_Player.getInstance().posX - target.anchorX) > activeSkill.baseWidth || Math.abs(Class_Player.getInstance().posY - target.anchorY) > activeSkill.baseHeight)) {
            this.moveTo(target);
         }

         enemies.removeAllElements();
         if (target != null) {
            enemies.addElement(target);

            // Neighbours here are filtered only by state, identity and the 100 by 50 box around
            // the target, not by kind, active3 or the ignore lists as in pursueTarget().
            for(int i = constants[1]; i < Class_World.mobs.size() && enemies.size() < activeSkill.offsetX; ++i) {
               Class_Mob mob;
               if ((mob = (Class_Mob)Class_World.mobs.elementAt(i)).state != 0 && mob.state != constants[10] && !mob.equals(target) && target.anchorX - constants[6] <= mob.anchorX && mob.anchorX <= target.anchorX + constants[6] && target.anchorY - constants[16] <= mob.anchorY && mob.anchorY <= target.anchorY + constants[16]) {
                  enemies.addElement(mob);
               }
            }
         }

         // Types other than 1 and 3 send no group. A type 2 skill whose owner id is outside 67 to
         // 72 fires through sendActiveSlot when ready; any other type does nothing.
         if (activeSkill.owner.type != constants[10] && activeSkill.owner.type != constants[3]) {
            if (activeSkill.owner.type == constants[15] && !this.isInRange(activeSkill)) {
               if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
                  activeSkill.startTime = System.currentTimeMillis();
                  Class_Net.getInstance().sendOpenDoor(activeSkill.owner.id);
                  Class_Net.getInstance().sendActiveSlot();
                  if (!Class_Screen.muted) {
                     Class_Player.getInstance().showText(Class_World.skillNames[activeSkill.owner.id], constants[1]);
                  }
               } else {
                  activeSkill.animating = constants[10] != 0;
               }
            }
         } else if (System.currentTimeMillis() - activeSkill.startTime >= activeSkill.duration) {
            Class_Net.getInstance().sendOpenDoor(activeSkill.owner.id);
            Class_Net.getInstance().sendItemsAndPlayers(enemies, new Class_List(), constants[10]);
            activeSkill.startTime = System.currentTimeMillis();
            activeSkill.animating = constants[10] != 0;
            if (!Class_Screen.muted) {
               Class_Player.getInstance().showText(Class_World.skillNames[activeSkill.owner.id], constants[1]);
            }
         }

         // Refreshed whenever a matching target was handled, so the 1 and 5 second timers of the
         // next call count from here.
         this.lastActionTime = System.currentTimeMillis();
      }

   }

   /**
    * Each member counts as present if its label equals the local playerName or
    * Class_Util.findPlayer finds it. Zero or one member returns true without checking. For
    * example, with members A, B and C where C is not found, index 2 stays false and the result is
    * false.
    */
   public static boolean allTasksDone() {
      boolean[] found = new boolean[Class_World.members.size()];
      if (Class_World.members.size() > constants[10]) {
         String name;
         for(int i = constants[1]; i < Class_World.members.size(); ++i) {
            if ((name = ((Class_Member)Class_World.members.elementAt(i)).label).equals(Class_Player.getInstance().playerName)) {
               found[i] = constants[10] != 0;
            } else if (Class_Util.findPlayer(name) != null && !found[i]) {
               found[i] = constants[10] != 0;
            }
         }

         boolean allFound = constants[10] != 0;

         for(int i = constants[1]; i < found.length; ++i) {
            if (!found[i]) {
               allFound = constants[1] != 0;
            }
         }

         return allFound;
      }

      return constants[10] != 0;
   }

   @Override
   protected void update() {
      byte[] data;
      // A stop condition ends the task only when a stop was also requested; otherwise this tick
      // does nothing.
      if (shouldStop(Class_Player.getInstance())) {
         if (Class_Player.stopRequested) {
            stop(constants[10] != 0);
         }
      } else if (Class_Map.isEventMap(Class_Map.mapType)) {
         // For the first 15 seconds after startTime, the notice is shown on every tick and no
         // travel or combat happens.
         if (System.currentTimeMillis() - startTime <= 15000L) {
            data = new byte[constants[31]];
            data[constants[1]] = (byte)constants[1];
            data[constants[10]] = (byte)constants[11];
            data[constants[15]] = (byte)constants[1];
            data[constants[3]] = (byte)constants[32];
            data[constants[20]] = (byte)constants[33];
            data[constants[21]] = (byte)constants[34];
            data[constants[23]] = (byte)constants[1];
            data[constants[24]] = (byte)constants[35];
            data[constants[25]] = (byte)constants[1];
            data[constants[26]] = (byte)constants[36];
            data[constants[28]] = (byte)constants[1];
            data[constants[29]] = (byte)constants[32];
            data[constants[17]] = (byte)constants[1];
            data[constants[37]] = (byte)constants[38];
            data[constants[39]] = (byte)constants[1];
            data[constants[40]] = (byte)constants[41];
            data[constants[42]] = (byte)constants[1];
            data[constants[43]] = (byte)constants[32];
            data[constants[44]] = (byte)constants[1];
            data[constants[45]] = (byte)constants[35];
            data[constants[46]] = (byte)constants[1];
            data[constants[47]] = (byte)constants[48];
            data[constants[49]] = (byte)constants[1];
            data[constants[50]] = (byte)constants[51];
            data[constants[52]] = (byte)constants[1];
            data[constants[53]] = (byte)constants[54];
            data[constants[55]] = (byte)constants[1];
            data[constants[56]] = (byte)constants[41];
            Class_Screen.showNotice(Class_Text.decode(data));
         } else {
            // Example: on map 158 the base is 71, so stage 80 gives zone code 159 and the task
            // travels there. Below the base or at 100 and above the previous targetMap is kept.
            if (Class_Player.eventStage >= this.getPhaseBase() && Class_Player.eventStage < constants[6]) {
               targetMap = this.getZoneCode();
            }

            // On the destination, the stage decides the routine, and finishStep(-1) follows either
            // way. Away from it, travelTo receives -2 in place of a zone.
            if (Class_Map.mapType == targetMap) {
               if (Class_Player.eventStage < constants[6]) {
                  this.pursueTarget();
               } else {
                  this.scanForTarget();
               }

               this.finishStep(constants[57]);
            } else {
               this.travelTo(targetMap, constants[58], constants[57], constants[57]);
            }
         }
      } else if (Class_Map.mapType == targetMap && (Class_Map.zoneId == targetZone || targetIsEvent)) {
         if (Class_Settings.verboseMode) {
            this.printStatus();
         }

         // Without debugMode, the area is left at once and the destination becomes map 157 with
         // its event flag recomputed. With debugMode, the same switch waits until allTasksDone()
         // reports every member present, and also restarts the notice window.
         if (!Class_Settings.debugMode) {
            Class_Net.getInstance().sendLeaveArea();
            Class_Util.sleep(100L);
            targetMap = constants[9];
            targetIsEvent = Class_Map.isEventMap(targetMap);
         } else if (allTasksDone()) {
            Class_Util.sleep(100L);
            targetMap = constants[9];
            targetIsEvent = Class_Map.isEventMap(targetMap);
            startTime = System.currentTimeMillis();
         } else if (System.currentTimeMillis() - this.lastSendTime >= 10000L) {
            data = new byte[constants[59]];
            data[constants[1]] = (byte)constants[1];
            data[constants[10]] = (byte)constants[11];
            data[constants[15]] = (byte)constants[1];
            data[constants[3]] = (byte)constants[32];
            data[constants[20]] = (byte)constants[33];
            data[constants[21]] = (byte)constants[34];
            data[constants[23]] = (byte)constants[1];
            data[constants[24]] = (byte)constants[35];
            data[constants[25]] = (byte)constants[10];
            data[constants[26]] = (byte)constants[43];
            data[constants[28]] = (byte)constants[33];
            data[constants[29]] = (byte)constants[60];
            data[constants[17]] = (byte)constants[1];
            data[constants[37]] = (byte)constants[35];
            data[constants[39]] = (byte)constants[1];
            data[constants[40]] = (byte)constants[36];
            data[constants[42]] = (byte)constants[1];
            data[constants[43]] = (byte)constants[32];
            data[constants[44]] = (byte)constants[1];
            data[constants[45]] = (byte)constants[38];
            data[constants[46]] = (byte)constants[1];
            data[constants[47]] = (byte)constants[41];
            data[constants[49]] = (byte)constants[1];
            data[constants[50]] = (byte)constants[32];
            data[constants[52]] = (byte)constants[1];
            data[constants[53]] = (byte)constants[35];
            data[constants[55]] = (byte)constants[1];
            data[constants[56]] = (byte)constants[48];
            data[constants[31]] = (byte)constants[1];
            data[constants[61]] = (byte)constants[51];
            data[constants[33]] = (byte)constants[1];
            data[constants[62]] = (byte)constants[54];
            data[constants[35]] = (byte)constants[1];
            data[constants[63]] = (byte)constants[41];
            Class_Screen.showNotice(Class_Text.decode(data));
            this.lastSendTime = System.currentTimeMillis();
         }
      } else {
         // Not yet at the destination, so travelTo is called with targetMap, targetZone and -1 for
         // both remaining arguments.
         this.travelTo(targetMap, targetZone, constants[57], constants[57]);
      }

   }

   /**
    * The task's display text, decoded by Class_Text from a fixed 20-byte array built from the
    * constants table.
    */
   @Override
   public String toString() {
      byte[] data = new byte[constants[46]];
      data[constants[1]] = (byte)constants[1];
      data[constants[10]] = (byte)constants[18];
      data[constants[15]] = (byte)constants[1];
      data[constants[3]] = (byte)constants[64];
      data[constants[20]] = (byte)constants[1];
      data[constants[21]] = (byte)constants[36];
      data[constants[23]] = (byte)constants[1];
      data[constants[24]] = (byte)constants[65];
      data[constants[25]] = (byte)constants[1];
      data[constants[26]] = (byte)constants[35];
      data[constants[28]] = (byte)constants[1];
      data[constants[29]] = (byte)constants[12];
      data[constants[17]] = (byte)constants[1];
      data[constants[37]] = (byte)constants[66];
      data[constants[39]] = (byte)constants[1];
      data[constants[40]] = (byte)constants[35];
      data[constants[42]] = (byte)constants[1];
      data[constants[43]] = (byte)constants[67];
      data[constants[44]] = (byte)constants[1];
      data[constants[45]] = (byte)constants[68];
      return Class_Text.decode(data);
   }

   // Table of numeric constants used by the methods above
   private static void initConstants() {
      // Sets all 69 slots, indexes 0 to 68, which the rest of the class reads by index. Some are
      // written as shifts or ors, such as 1 << 1 for 2 and 0 | 35 for 35.
      constants = new int[69];
      constants[0] = 1000;
      constants[1] = 0;
      constants[2] = 199;
      constants[3] = 3;
      constants[4] = 0 | 35;
      constants[5] = 71;
      constants[6] = 100;
      constants[7] = 158;
      constants[8] = 159;
      constants[9] = 157;
      constants[10] = 1;
      constants[11] = 67;
      constants[12] = 72;
      constants[13] = 200;
      constants[14] = 198;
      constants[15] = 1 << 1;
      constants[16] = 50;
      constants[17] = 12;
      constants[18] = 65;
      constants[19] = 98;
      constants[20] = 1 << 1 << 1;
      constants[21] = 5;
      constants[22] = 99;
      constants[23] = 3 << 1;
      constants[24] = 7;
      constants[25] = 1 << 3;
      constants[26] = 9;
      constants[27] = 101;
      constants[28] = 10;
      constants[29] = 11;
      constants[30] = 102;
      constants[31] = 28;
      constants[32] = 104;
      constants[33] = 30;
      constants[34] = -35;
      constants[35] = 32;
      constants[36] = 116;
      constants[37] = 13;
      constants[38] = -32;
      constants[39] = 14;
      constants[40] = 15;
      constants[41] = 110;
      constants[42] = 16;
      constants[43] = 17;
      constants[44] = 18;
      constants[45] = 19;
      constants[46] = 20;
      constants[47] = 21;
      constants[48] = 118;
      constants[49] = 22;
      constants[50] = 23;
      constants[51] = 105;
      constants[52] = 24;
      constants[53] = 25;
      constants[54] = -22;
      constants[55] = 26;
      constants[56] = 27;
      constants[57] = -1;
      constants[58] = -2;
      constants[59] = 34;
      constants[60] = -25;
      constants[61] = 29;
      constants[62] = 31;
      constants[63] = 33;
      constants[64] = 117;
      constants[65] = 111;
      constants[66] = 68;
      constants[67] = 57;
      constants[68] = 120;
   }

   /**
    * Drops all static state and resets startTime to 0. Afterwards constants and enemyLists are
    * null, so any method using them fails until cinitclone() runs again.
    */
   public static void clears() {
      enemies = null;
      enemyLists = null;
      startTime = 0L;
      constants = null;
   }
}
