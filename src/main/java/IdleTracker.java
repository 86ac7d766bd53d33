public class IdleTracker extends BotTask {
   /**
    * busy and ready are static, so every IdleTracker shares one state machine. Idle is both false,
    * travelling is busy only, and waiting or fighting is both true.
    */
   private static boolean busy;
   private static boolean ready;
   private long lastRetryTime = 0L;
   private long idleSince;
   private long stateStartTime;
   private long lastMessageTime;
   private long lastMoveTime;
   /**
    * Filled by initConstants() from the static initializer. After clears() nulls it, any use
    * throws NullPointerException until cinitclone() runs again.
    */
   private static int[] constants;
   
   static {
      Static.regClass(21);
      cinitclone();
   }
   
   public static void cinitclone() {
      initConstants();
      // constants[0] evaluates to 0 and constants[2] to 1, so "!= 0" on them yields false and true
      // respectively.
      busy = constants[0] != 0;
      ready = constants[0] != 0;
   }
   
   /**
    * Clears the shared flags as well, which sends every instance back to the idle branch.
    */
   public final void reset() {
      super.reset();
      busy = constants[0] != 0;
      ready = constants[0] != 0;
   }
   
   @Override
   public void update() {
      if (this.isComplete(Actor.getPlayer())) {
         // When checkCharacter passes, the task pauses unless the active map is constants[1].
         if (GameMap.activeIndex != constants[1]) {
            this.finish(constants[2] != 0);
         }
      } else if (!busy && !ready) {
         if (GameMap.activeIndex == constants[3]) {
            busy = constants[2] != 0;
            ready = constants[0] != 0;
            this.stateStartTime = System.currentTimeMillis();
         } else if (GameMap.activeIndex == SettingsForm.homeMap && GameMap.ambientLevel == SettingsForm.homeZone) {
            Waypoint execute_target = GameMap.getWaypoint(constants[0]);
            if (Actor.getPlayer().x != execute_target.x || Actor.getPlayer().y != execute_target.y) {
               Actor.walkTo(execute_target.x, execute_target.y);
               NetworkClient.sleepMillis(1000L);
               return;
            }

            for (int i = constants[0]; i < WorldScreen.actors.size(); ++i) {
               final Actor character = (Actor) WorldScreen.actors.elementAt(i);
               if (!SettingsForm.title.equals(character.name)) {
                  continue;
               }

               // Sends at most once every 5 s. The return below still fires on every update while
               // the named character is visible.
               if (System.currentTimeMillis() - this.lastMessageTime >= 5000L) {
                  PacketSender.getInstance().sendShortString((short) constants[4], SettingsForm.title);
                  GameCanvas.closeDialog();
                  this.lastMessageTime = System.currentTimeMillis();
               }
               return;
            }
         } else if (GameMap.activeIndex != constants[1] && GameMap.activeIndex != constants[5]
               && GameMap.activeIndex != constants[6]) {
            // Both trailing arguments are constants[7], which is -1.
            this.travelTo(SettingsForm.homeMap, SettingsForm.homeZone, constants[7], constants[7]);
         } else {
            NetworkClient.sleepMillis(1000L);
            BotTask.returnHome();
         }
      } else if (busy && !ready) {
         if (GameMap.activeIndex == constants[1]) {
            busy = constants[2] != 0;
            ready = constants[2] != 0;
            this.idleSince = System.currentTimeMillis();
         } else if (GameMap.activeIndex == constants[3]) {
            Waypoint retry_target = GameMap.getWaypoint(constants[0]);
            if (Actor.getPlayer().x != retry_target.x || Actor.getPlayer().y != retry_target.y) {
               Actor.walkTo(retry_target.x, retry_target.y);
               NetworkClient.sleepMillis(1000L);
               // Stamping here makes the first command wait a full 3 s after arriving at the
               // waypoint.
               this.lastRetryTime = System.currentTimeMillis();
               return;
            }
            if (System.currentTimeMillis() - this.lastRetryTime >= 3000L) {
               PacketSender.getInstance().sendShortString((short) constants[8], String.valueOf(SettingsForm.interval));
               GameCanvas.closeDialog();
               NetworkClient.sleepMillis(3000L);
               this.lastRetryTime = System.currentTimeMillis();
            }
         } else {
            // stateStartTime is set when busy is raised. After 30 s away from both expected maps,
            // the flags drop back to idle.
            if (System.currentTimeMillis() - this.stateStartTime > 30000L) {
               busy = constants[0] != 0;
               ready = constants[0] != 0;
               return;
            }
         }
      } else if (busy && ready) {
         if (GameMap.activeIndex != constants[1]) {
            busy = constants[0] != 0;
            ready = constants[0] != 0;
            this.idleSince = System.currentTimeMillis();
            NetworkClient.sleepMillis(2000L);
         } else {
            // Nothing happens for 59 s after idleSince, which is set on entering this state.
            if (System.currentTimeMillis() - this.idleSince >= 59000L) {
               Actor tracked_entity = null;

               for (int i = constants[0]; i < WorldScreen.actors.size(); ++i) {
                  final Actor tracked_entity2;
                  if ((tracked_entity2 = (Actor) WorldScreen.actors.elementAt(i)).name
                        .equals(SettingsForm.title)) {
                     tracked_entity = tracked_entity2;
                     break;
                  }
               }

               if (tracked_entity == null) {
                  // Times are in seconds. With timerDuration 60 and timerStart 61 s ago, 60 - 61 =
                  // -1 <= 0, so the state resets.
                  int n;
                  // remaining timer: duration minus seconds elapsed since it started
                  if (WorldScreen.timerDuration
                        - ((n = (int) (System.currentTimeMillis() / 1000L))
                              - WorldScreen.timerStart) <= 0) {
                     busy = constants[0] != 0;
                     ready = constants[0] != 0;
                     this.idleSince = System.currentTimeMillis();
                     NetworkClient.sleepMillis(2000L);
                  }
               } else if (BotTask.selectedSkill != null && tracked_entity.hp > 0) {
                  final Skill point = BotTask.selectedSkill;
                  final Actor myChar = Actor.getPlayer();

                  // Type 2 (constants[4]) casts on self. Every other type goes through the
                  // targeted attack below.
                  if (point.template.type == constants[4]) {
                     PacketSender.getInstance().sendByteE(point.template.id);
                     PacketSender.getInstance().sendNoDataW();
                  } else {
                     if (point.template.type == constants[2]
                           || point.template.type == constants[8]) {
                        // The allowed gap is the skill range plus constants[9], which is 30 on
                        // each axis. Approaching is limited to once per 1.5 s.
                        if ((Math.abs(myChar.x - tracked_entity.x)
                              > point.rangeX + constants[9]
                              || Math.abs(myChar.y - tracked_entity.y) > point.rangeY
                                    + constants[9])
                              && System.currentTimeMillis() - this.lastMoveTime > 1500L) {
                           BotTask.approach(tracked_entity, 50L);
                           this.lastMoveTime = System.currentTimeMillis();
                        }
                     }
                     // Both lists are cleared first so the attack names only the tracked
                     // character.
                     mobTargets.removeAllElements();
                     charTargets.removeAllElements();
                     charTargets.addElement(tracked_entity);
                     PacketSender.getInstance().sendByteE(point.template.id);
                     PacketSender.getInstance().sendInventoryDiff(mobTargets, charTargets, constants[4]);
                  }

                  // The attack is sent on every update. This cooldown check, with 50 ms of slack,
                  // only gates the lastUseTime stamp, the used flag and the visual effect.
                  if (System.currentTimeMillis()
                        - point.lastUseTime >= point.cooldown + 50L) {
                     point.lastUseTime = System.currentTimeMillis();
                     point.used = constants[2] != 0;
                     if (!AutoPlay.hidden) {
                        Actor.getPlayer().castSkill(SkillTemplate.effectIds[point.template.id], constants[0]);
                     }
                  }
                  // Refreshed on every update that reaches the attack path, whether or not the
                  // cooldown gate passed.
                  lastActionTime = System.currentTimeMillis();
               }
            }
         }
      }
   }
   
   @Override
   public String toString() {
      // Builds a 32-byte array (constants[10] = 1 << 5) from index and value pairs in constants,
      // then decodes it. Editing any referenced entry of constants alters the result.
      byte[] array = new byte[constants[10]];
      array[constants[0]] = (byte)constants[0];
      array[constants[2]] = (byte)constants[11];
      array[constants[4]] = (byte)constants[0];
      array[constants[8]] = (byte)constants[12];
      array[constants[13]] = (byte)constants[0];
      array[constants[14]] = (byte)constants[15];
      array[constants[16]] = (byte)constants[0];
      array[constants[17]] = (byte)constants[1];
      array[constants[18]] = (byte)constants[0];
      array[constants[19]] = (byte)constants[10];
      array[constants[20]] = (byte)constants[0];
      array[constants[21]] = (byte)constants[22];
      array[constants[23]] = (byte)constants[0];
      array[constants[24]] = (byte)constants[25];
      array[constants[26]] = (byte)constants[0];
      array[constants[27]] = (byte)constants[3];
      array[constants[28]] = (byte)constants[0];
      array[constants[29]] = (byte)constants[10];
      array[constants[30]] = (byte)constants[0];
      array[constants[31]] = (byte)constants[32];
      array[constants[33]] = (byte)constants[0];
      array[constants[34]] = (byte)constants[35];
      array[constants[36]] = (byte)constants[0];
      array[constants[37]] = (byte)constants[25];
      array[constants[38]] = (byte)constants[0];
      array[constants[39]] = (byte)constants[10];
      array[constants[40]] = (byte)constants[2];
      array[constants[41]] = (byte)constants[29];
      array[constants[42]] = (byte)constants[0];
      array[constants[43]] = (byte)constants[44];
      array[constants[9]] = (byte)constants[0];
      array[constants[45]] = (byte)constants[25];
      return TextDecoder.decode(array);
   }
   
   private static void initConstants() {
      // Every entry is computed at load time. update() and toString() read entries by index, so
      // shifting an index changes both.
      constants = new int[46];
      constants[0] = (0x2D ^ 0x14) & ~(0x7E ^ 0x47);
      constants[1] = 0xC6 ^ 0xA9;
      constants[2] = " ".length();
      constants[3] = (0x4D ^ 0x7A) << " ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = 70 + 114 - 118 + 63;
      constants[6] = 41 + 52 - 67 + 123;
      constants[7] = -" ".length();
      constants[8] = "   ".length();
      constants[9] = (0x10 ^ 0x1F) << " ".length();
      constants[10] = " ".length() << (0x1B ^ 0x1E);
      constants[11] = 0x81 ^ 0xC0;
      constants[12] = 0x52 ^ 0x27;
      constants[13] =  " ".length() << (" ".length() << " ".length());
      constants[14] = 0x59 ^ 0x5C;
      constants[15] =(0x60 ^ 0x7D) << (" ".length() << " ".length());
      constants[16] = "   ".length() << " ".length();
      constants[17] = 0xA8 ^ 0xAF;
      constants[18] = " ".length() << "   ".length();
      constants[19] = 0x77 ^ 0x7E;
      constants[20] = (0x22 ^ 0x27) << " ".length();
      constants[21] = 0x7F ^ 0x74;
      constants[22] = 0x42 ^ 0x35;
      constants[23] = "   ".length() << (" ".length() << " ".length());
      constants[24] = 0xCE ^ 0xC3;
      constants[25] = 0x28 ^ 0x41;
      constants[26] = (0x74 ^ 0x73) << " ".length();
      constants[27] = 0xA2 ^ 0xAD;
      constants[28] =  " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[29] = 0x9E ^ 0x8F;
      constants[30] = (0x31 ^ 0x38) << " ".length();
      constants[31] = 0xB2 ^ 0xA1;
      constants[32] = (0x17 ^ 0xC) << (" ".length() << " ".length());
      constants[33] = (0x2B ^ 0x2E) << (" ".length() << " ".length());
      constants[34] = 0x8C ^ 0x99;
      constants[35] = -(0x10 ^ 0x1C);
      constants[36] = (0x5A ^ 0x51) << " ".length();
      constants[37] = 0x93 ^ 0x84;
      constants[38] = "   ".length() << "   ".length();
      constants[39] = 0x52 ^ 0x4B;
      constants[40] = (0xA4 ^ 0xA9) << " ".length();
      constants[41] = 0x57 ^ 0x4C;
      constants[42] = (0x1E ^ 0x19) << (" ".length() << " ".length());
      constants[43] = 0x4C ^ 0x51;
      constants[44] = -(0x90 ^ 0xB0);
      constants[45] = 0x9E ^ 0x81;
   }
   
   public static void clears() {
      busy = false;
      ready = false;
      constants = null;
   }
}
