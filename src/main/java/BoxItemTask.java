/**
 * Walks the player to a nearby NPC and opens a menu. It then sends one packet per non-null slot of
 * the player's boxItems and resets AutoPlay.currentState to null. Static initialisation registers
 * the class with 0 and fills the constants table that update and toString index into. clears()
 * nulls the table, so later calls throw NullPointerException until cinitclone rebuilds it. One
 * pass takes at least three seconds of sleeps, plus 100 ms per item.
 */
public class BoxItemTask extends BotTask {
   private static int[] constants;

   static {
      Static.regClass(0);
      cinitclone();
   }

   public BoxItemTask() {
      super();
      this.reset();
   }

   @Override
   public void update() {
      // A complete task calls finish(false), since constants[0] is 0, and skips the rest.
      if (this.isComplete(Actor.getPlayer())) {
         this.finish(constants[0] != 0);
      } else {
         if (WorldScreen.findNpc(constants[1]) != null) {
            // The NPC id is 100 ^ 97 = 5. A walk happens when either axis gap exceeds 22. For
            // example, a y gap of 23 triggers a walk and a gap of 22 does not.
            if (Math.abs(WorldScreen.findNpc(constants[1]).x - Actor.getPlayer().x) > constants[2] || Math.abs(WorldScreen.findNpc(constants[1]).y - Actor.getPlayer().y) > constants[2]) {
               Actor.walkTo(WorldScreen.findNpc(constants[1]).x, WorldScreen.findNpc(constants[1]).y);
               NetworkClient.sleepMillis(1000L);
            }
         }

         // Menu 4 opens even if no such NPC is visible.
         WorldScreen.openMenu(constants[3], constants[0], constants[0]);
         NetworkClient.sleepMillis(1000L);
         int i;
         // When boxItemCount is 0 or less, nothing is sent, but the waits and the state reset
         // still happen.
         if (AutoPlay.boxItemCount() > 0) {
            for(i = constants[0]; i < Actor.getPlayer().boxItems.length; ++i) {
               Item item = Actor.getPlayer().boxItems[i];
               if (item != null) {
                  // Each non-null boxItems entry sends its index, spaced 100 ms apart.
                  PacketSender.getInstance().sendIntZ(item.index);
                  NetworkClient.sleepMillis(100L);
               }
            }
         }

         NetworkClient.sleepMillis(2000L);
         // Resetting the state returns control to AutoPlay after one pass.
         AutoPlay.currentState = null;
      }
   }

   @Override
   public String toString() {
      byte[] bytes = new byte[constants[4]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[5]] = (byte)constants[6];
      bytes[constants[7]] = (byte)constants[8];
      bytes[constants[9]] = (byte)constants[10];
      bytes[constants[3]] = (byte)constants[0];
      bytes[constants[1]] = (byte)constants[11];
      bytes[constants[12]] = (byte)constants[0];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[5];
      bytes[constants[16]] = (byte)constants[17];
      bytes[constants[18]] = (byte)constants[8];
      bytes[constants[19]] = (byte)constants[20];
      return TextDecoder.decode(bytes);
   }

   public static void cinitclone() {
      buildConstants();
   }

   // table of indices and values used by execute and toString
   private static void buildConstants() {
      // update uses indices 0 to 3, and toString uses all 21 entries as positions and byte values.
      constants = new int[21];
      constants[0] = 0;
      constants[1] = 100 ^ 97;
      constants[2] = 22;
      constants[3] = 4;
      constants[4] = 12;
      constants[5] = 0 ^ 1;
      constants[6] = 76;
      constants[7] = 2;
      constants[8] = 30;
      constants[9] = 3 ^ 0;
      constants[10] = -91;
      constants[11] = 121;
      constants[12] = 6;
      constants[13] = 7;
      constants[14] = 32;
      constants[15] = 8;
      constants[16] = 9;
      constants[17] = 17;
      constants[18] = 10;
      constants[19] = 11;
      constants[20] = -45;
   }

   public static void clears() {
      constants = null;
   }
}
