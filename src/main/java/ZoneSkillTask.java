/*
 * Runs one training step per update call. Until isComplete holds, it sends a heartbeat and travels
 * to Session.trainMap and the zone picked by mode. Once there, it walks to Session.trainX and
 * Session.trainY. In mode 1 only, it also casts BotTask.selectedSkill at live actors near the
 * player, with cast timing kept on the shared Skill object. The static block registers the class
 * and builds the constants table that update and toString read by index, and clears() nulls that
 * table.
 */
import java.util.Vector;

public class ZoneSkillTask extends BotTask {
   /**
    * Set once in the constructor; it picks both the target zone and whether update casts skills.
    */
   private int mode;
   private static int[] constants;

   static {
      // Registration happens before the constants are built, and both happen on first use of the
      // class.
      Static.regClass(34);
      cinitclone();
   }

   /**
    * Mode 0 aims at Session.trainZone and any other mode at Session.trainAltZone. Only mode 1 casts skills
    * and gets a label; other nonzero modes get "".
    */
   public ZoneSkillTask(int mode) {
      super();
      this.reset();
      this.mode = mode;
      super.targetMap = Session.trainMap;
      if (this.mode == 0) {
         super.targetZone = Session.trainZone;
      } else {
         super.targetZone = Session.trainAltZone;
      }

   }

   @Override
   public void update() {
      // Completion ends the task with finish(false), since constants[0] is 0.
      if (this.isComplete(Actor.getPlayer())) {
         this.finish(constants[0] != 0);
      } else {
         // The heartbeat goes out on every tick that is not complete, whether the player is
         // travelling or training.
         AutoPlay.sendHeartbeat();
         // Both the map index and the zone must match; otherwise the else branch travels there
         // first.
         if (GameMap.activeIndex == super.targetMap && super.targetZone == GameMap.ambientLevel) {
            // Walking runs on every tick while in place, even when the player already stands on
            // the spot.
            Actor.walkTo(Session.trainX, Session.trainY);
            // constants[1] evaluates to 1, because 1 & ~1 is 0 and 1 << 0 is 1, so only mode 1
            // casts.
            if (this.mode == constants[1]) {
               Vector targets = new Vector();
               if (BotTask.selectedSkill != null) {
                  Skill skill = BotTask.selectedSkill;

                  // collect nearby targets, up to the skill's target limit
                  for(int i = constants[0]; i < WorldScreen.actors.size() && targets.size() < skill.maxTargets; ++i) {
                     Actor ch = (Actor)WorldScreen.actors.elementAt(i);
                     // An actor is kept if it is non-null, has hp above 0, and has a typeId other
                     // than 14, 5 or 15. Its state must be 3, and it must be at most 50 from the
                     // player on each axis. For example, dx 50 passes and dx 51 fails.
                     if (ch != null && ch.hp > 0 && ch.typeId != constants[2] && ch.typeId != constants[3] && ch.typeId != constants[4] && ch.state == constants[5] && Math.abs(Actor.getPlayer().x - ch.x) <= constants[6] && Math.abs(Actor.getPlayer().y - ch.y) <= constants[6]) {
                        targets.addElement(ch);
                     }
                  }

                  // The cast waits until skill.cooldown ms have passed since the last one. With no
                  // targets, or a maxTargets of 0 or less, nothing is sent.
                  if (targets.size() > 0 && System.currentTimeMillis() - skill.lastUseTime >= skill.cooldown) {
                     // The skill id is sent first, then the target list in a second packet with an
                     // empty first vector and the value 2.
                     PacketSender.getInstance().sendByteE(skill.template.id);
                     PacketSender.getInstance().sendInventoryDiff(new Vector(), targets, constants[7]);
                     // The cast time is stamped only after both packets go out, so the cooldown
                     // counts from the send.
                     skill.lastUseTime = System.currentTimeMillis();
                     // constants[1] is 1, so used is always set to true here.
                     skill.used = constants[1] != 0;
                     // The skill's name is passed to settings.openChain with 0 and the player only
                     // when AutoPlay.muted is false.
                     if (!AutoPlay.muted) {
                        settings.openChain(SkillTemplate.names[skill.template.id], constants[0], Actor.getPlayer());
                     }
                  }
               }
            }
         } else {
            // Travel passes -1 for both trailing arguments.
            this.travelTo(super.targetMap, super.targetZone, constants[8], constants[8]);
         }

      }
   }

   @Override
   public String toString() {
      // Mode 0 builds a 12-byte array and mode 1 a 14-byte array, and each is passed to
      // TextDecoder.decode.
      if (this.mode == 0) {
         byte[] bytes = new byte[constants[9]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[1]] = (byte)constants[10];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[5]] = (byte)constants[11];
         bytes[constants[12]] = (byte)constants[13];
         bytes[constants[3]] = (byte)constants[14];
         bytes[constants[15]] = (byte)constants[0];
         bytes[constants[16]] = (byte)constants[17];
         bytes[constants[18]] = (byte)constants[0];
         bytes[constants[19]] = (byte)constants[20];
         bytes[constants[21]] = (byte)constants[0];
         bytes[constants[22]] = (byte)constants[23];
         return TextDecoder.decode(bytes);
      } else if (this.mode == constants[1]) {
         byte[] bytes = new byte[constants[2]];
         bytes[constants[0]] = (byte)constants[1];
         bytes[constants[1]] = (byte)constants[24];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[5]] = (byte)constants[25];
         bytes[constants[12]] = (byte)constants[0];
         bytes[constants[3]] = (byte)constants[26];
         bytes[constants[15]] = (byte)constants[0];
         bytes[constants[16]] = (byte)constants[11];
         bytes[constants[18]] = (byte)constants[0];
         bytes[constants[19]] = (byte)constants[17];
         bytes[constants[21]] = (byte)constants[0];
         bytes[constants[22]] = (byte)constants[20];
         bytes[constants[9]] = (byte)constants[0];
         bytes[constants[27]] = (byte)constants[23];
         return TextDecoder.decode(bytes);
      } else {
         return "";
      }
   }

   public static void cinitclone() {
      buildConstants();
   }

   // table of indices and values used by execute and toString
   private static void buildConstants() {
      // There are 28 entries. Besides the byte positions and values used by toString, these
      // include the actor filter values 14, 5, 15, 3 and 50, the packet value 2 and the travel
      // argument -1.
      constants = new int[28];
      constants[0] = 0;
      constants[1] = 1 << (1 & ~(0 ^ 1));
      constants[2] = 14;
      constants[3] = 5;
      constants[4] = 15;
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = 2;
      constants[8] = -1;
      constants[9] = 12;
      constants[10] = 67;
      constants[11] = 104;
      constants[12] = 4;
      constants[13] = 30;
      constants[14] = -35;
      constants[15] = 6;
      constants[16] = 7;
      constants[17] = 32;
      constants[18] = 8;
      constants[19] = 9;
      constants[20] = 112;
      constants[21] = 10;
      constants[22] = 24 ^ 19;
      constants[23] = 107;
      constants[24] = 16;
      constants[25] = -31;
      constants[26] = 110;
      constants[27] = 13;
   }

   /**
    * After this, update and toString throw NullPointerException until cinitclone rebuilds the
    * table.
    */
   public static void clears() {
      constants = null;
   }
}
