/*
 * Runs a recurring task that gets the player back into an area and reports when it is done. Each
 * update() call first checks whether the player is in the area. Outside it, update() sends a
 * throttled chat message and a heartbeat, then moves through three phases: travel to the
 * configured map, wait and repeat a named action at a map point, then settle. The phases are
 * tracked by the static flags waiting and finished, which every instance shares. Inside the area,
 * it either stops all tasks or marks itself done. All indices and byte values come from a static
 * table that is built when the class loads.
 */
package c;

/**
 * Final subclass of Task whose reset() must run before the first update(), since update() measures
 * its 30-second message interval from startTime.
 */
public final class AutoReconnect extends Task {
   
   /**
    * Time of the last named action or move toward the target point; update() waits at least 2000
    * ms after it before repeating the action.
    */
   private long lastActionTime = 0L;
   /**
    * Set by reset() and after each sent message, so the message goes out at most once per 30000 ms
    * while the player stays outside the area.
    */
   private long startTime;
   public boolean active;
   /**
    * When positive in the travel phase, this value is passed to sendLevel once and then reloaded
    * from the table, so it is sent only once per positive value.
    */
   public int retryCount;
   /**
    * Becomes set once Waiter confirms the menu opened, which stops update() from reopening the
    * menu on later calls.
    */
   public boolean checked;
   /**
    * Marks when the waiting phase began; if the player stays on an unexpected map for more than
    * 30000 ms, the phase flags are reset.
    */
   private long stateStartTime;
   
   /**
    * Read by every method; clears() sets it to null, so cinitclone() must run again before
    * reset(), update() or toString() can use it.
    */
   private static int[] constants;
   /**
    * Static, so every instance and every reset() call sees and overwrites the same phase state.
    */
   private static boolean waiting;
   private static boolean finished;
   
   static {
      Static.regClass(55);
      cinitclone();
   }
   
   /**
    * Restores the superclass state and reloads both phase flags and the instance fields from the
    * table, so a reused task starts from the travel phase.
    */
   public final void reset() {
      super.initialize();
      waiting = constants[0] != 0;
      finished = constants[0] != 0;
      retryCount = constants[1];
      active = constants[0] != 0;
      checked = constants[0] != 0;
      startTime = System.currentTimeMillis();
   }
   
   @Override
   public final void update() {
      // Everything in this branch runs only while the player is outside the area.
      if(!isInArea(Player.current())) {
         // outside the area: send the encoded message at most every 30 seconds
         if(System.currentTimeMillis() - startTime >= 30000L) {
            // The array length, each index and each byte come from the table, and Text.decode
            // turns the finished array into the text to send.
            byte[] message = new byte[constants[4]];
            message[constants[0]] = (byte)constants[0];
            message[constants[3]] = (byte)constants[5];
            message[constants[6]] = (byte)constants[0];
            message[constants[7]] = (byte)constants[8];
            message[constants[9]] = (byte)constants[0];
            message[constants[10]] = (byte)constants[11];
            message[constants[12]] = (byte)constants[0];
            message[constants[13]] = (byte)constants[2];
            message[constants[14]] = (byte)constants[0];
            message[constants[15]] = (byte)constants[16];
            message[constants[17]] = (byte)constants[0];
            message[constants[18]] = (byte)constants[19];
            message[constants[20]] = (byte)constants[0];
            message[constants[21]] = (byte)constants[22];
            message[constants[23]] = (byte)constants[0];
            message[constants[24]] = (byte)constants[16];
            message[constants[25]] = (byte)constants[0];
            message[constants[26]] = (byte)constants[11];
            message[constants[27]] = (byte)constants[0];
            message[constants[28]] = (byte)constants[16];
            message[constants[29]] = (byte)constants[0];
            message[constants[30]] = (byte)constants[31];
            message[constants[32]] = (byte)constants[0];
            message[constants[33]] = (byte)constants[34];
            message[constants[35]] = (byte)constants[0];
            message[constants[36]] = (byte)constants[37];
            message[constants[38]] = (byte)constants[0];
            message[constants[39]] = (byte)constants[40];
            message[constants[41]] = (byte)constants[0];
            message[constants[42]] = (byte)constants[16];
            message[constants[43]] = (byte)constants[0];
            message[constants[44]] = (byte)constants[31];
            message[constants[16]] = (byte)constants[0];
            message[constants[45]] = (byte)constants[11];
            message[constants[46]] = (byte)constants[0];
            message[constants[47]] = (byte)constants[48];
            message[constants[49]] = (byte)constants[0];
            message[constants[50]] = (byte)constants[16];
            message[constants[51]] = (byte)constants[0];
            message[constants[52]] = (byte)constants[53];
            message[constants[54]] = (byte)constants[0];
            message[constants[55]] = (byte)constants[34];
            message[constants[56]] = (byte)constants[0];
            message[constants[57]] = (byte)constants[16];
            message[constants[58]] = (byte)constants[0];
            message[constants[59]] = (byte)constants[5];
            message[constants[22]] = (byte)constants[0];
            message[constants[60]] = (byte)constants[8];
            message[constants[61]] = (byte)constants[0];
            message[constants[62]] = (byte)constants[63];
            message[constants[64]] = (byte)constants[0];
            message[constants[65]] = (byte)constants[19];
            message[constants[66]] = (byte)constants[0];
            message[constants[67]] = (byte)constants[34];
            Connection.sendMessage(Text.decode(message));
            // Restarting the clock after sending keeps the 30-second spacing between messages.
            startTime = System.currentTimeMillis();
         }
         
         // Sent on every update outside the area, independent of the message throttle.
         Connection.sendHeartbeat();
         // Travel phase: neither flag is set.
         if(!waiting && !finished) {
            // Reaching this table-defined map moves the task into the waiting phase and stamps
            // stateStartTime for the timeout.
            if(GameState.mapId == constants[37]) {
               waiting = constants[3] != 0;
               finished = constants[0] != 0;
               stateStartTime = System.currentTimeMillis();
            } else if(GameState.mapId != Config.intervalSeconds || GameState.flagL != Config.zone) {
               // On any of these three table-defined maps, the task pauses for a second and leaves
               // the map instead of travelling from it.
               if(GameState.mapId != constants[2] && GameState.mapId != constants[68] && GameState.mapId != constants[69]) {
                  travelTo(Config.intervalSeconds, Config.zone, constants[1], constants[1]);
               } else {
                  TimeUtil.sleepMillis(1000L);
                  exitMap();
               }
            } else {
               // Runs only on the configured map and zone pair; the menu is opened until it is
               // confirmed once.
               if(!checked) {
                  GameMap.openMenu(constants[10], constants[3], constants[0]);
                  if(Waiter.awaitRWithin()) {
                     checked = constants[3] != 0;
                     TimeUtil.sleepMillis(1000L);
                  }
               }
               
               if(retryCount > 0) {
                  Sender.getInstance().sendLevel(retryCount);
                  retryCount = constants[1];
               }
            }
         } else if(waiting && !finished) {
            // On this map, both flags are reloaded from the same table entry, so the next branch
            // decides what happens next.
            if(GameState.mapId == constants[2]) {
               waiting = constants[3] != 0;
               finished = constants[3] != 0;
            } else if(GameState.mapId == constants[37]) {
               // If the player is away from the point, update() walks there and sleeps; once the
               // player stands exactly on it, update() sends the action with Config.threshold as
               // text and closes the dialog.
               Point target = GameMap.getPoint(constants[0]);
               if(Player.current().x == target.x && Player.current().y == target.y) {
                  if(System.currentTimeMillis() - lastActionTime >= 2000L) {
                     Sender.getInstance().sendNamedAction((short)constants[7], String.valueOf(Config.threshold));
                     Game.closeDialog();
                     TimeUtil.sleepMillis(3000L);
                     lastActionTime = System.currentTimeMillis();
                  }
               } else {
                  Player.moveTo(target.x, target.y);
                  TimeUtil.sleepMillis(1000L);
                  lastActionTime = System.currentTimeMillis();
               }
            } else if(System.currentTimeMillis() - stateStartTime > 30000L) {
               waiting = constants[0] != 0;
               finished = constants[0] != 0;
            }
         } else if(waiting && finished && GameState.mapId != constants[2]) {
            waiting = constants[0] != 0;
            finished = constants[0] != 0;
            TimeUtil.sleepMillis(1000L);
         }
      } else if(GameState.mapId == constants[2]) {
         if(Config.stopWhenDone && active) {
            active = constants[0] != 0;
            waiting = constants[0] != 0;
            finished = constants[0] != 0;
            // Records completion and its time in the shared auto state before the task list is
            // cleared and the panel is redrawn.
            Game.autoState.done = constants[3] != 0;
            Game.autoState.doneTime = System.currentTimeMillis();
            TaskManager.getInstance().clear();
            Game.panel.refresh();
         }
      } else {
         // Inside the area on any other map, the task only marks itself done.
         setDone(constants[3] != 0);
      }
      
   }
   
   /**
    * Builds the display name from a table-driven byte array in the same way as the chat message,
    * so it also depends on the table being loaded.
    */
   @Override
   public final String toString() {
      byte[] name = new byte[constants[46]];
      name[constants[0]] = (byte)constants[0];
      name[constants[3]] = (byte)constants[70];
      name[constants[6]] = (byte)constants[0];
      name[constants[7]] = (byte)constants[34];
      name[constants[9]] = (byte)constants[0];
      name[constants[10]] = (byte)constants[53];
      name[constants[12]] = (byte)constants[0];
      name[constants[13]] = (byte)constants[2];
      name[constants[14]] = (byte)constants[0];
      name[constants[15]] = (byte)constants[16];
      name[constants[17]] = (byte)constants[0];
      name[constants[18]] = (byte)constants[71];
      name[constants[20]] = (byte)constants[0];
      name[constants[21]] = (byte)constants[2];
      name[constants[23]] = (byte)constants[0];
      name[constants[24]] = (byte)constants[72];
      name[constants[25]] = (byte)constants[0];
      name[constants[26]] = (byte)constants[19];
      name[constants[27]] = (byte)constants[0];
      name[constants[28]] = (byte)constants[16];
      name[constants[29]] = (byte)constants[0];
      name[constants[30]] = (byte)constants[71];
      name[constants[32]] = (byte)constants[0];
      name[constants[33]] = (byte)constants[73];
      name[constants[35]] = (byte)constants[0];
      name[constants[36]] = (byte)constants[63];
      name[constants[38]] = (byte)constants[0];
      name[constants[39]] = (byte)constants[16];
      name[constants[41]] = (byte)constants[3];
      name[constants[42]] = (byte)constants[26];
      name[constants[43]] = (byte)constants[0];
      name[constants[44]] = (byte)constants[74];
      name[constants[16]] = (byte)constants[0];
      name[constants[45]] = (byte)constants[63];
      return Text.decode(name);
   }
   
   /**
    * Public way to rebuild the table, for example after clears() has released it.
    */
   public static void cinitclone() {
      initConstants();
   }
   
   /**
    * Computes each entry at run time from XOR, shifts and string lengths; the later (byte) casts
    * keep only the low 8 bits of each entry.
    */
   private static void initConstants() {
      constants = new int[75];
      constants[0] = (0x29 ^ 0x1c) & ~(0x6b ^ 0x5e);
      constants[1] = -" ".length();
      constants[2] = 0 ^ 0x6f;
      constants[3] = " ".length();
      constants[4] = (0x5b ^ 0x40) << " ".length();
      constants[5] = 0x4e ^ 0x2d;
      constants[6] = " ".length() << " ".length();
      constants[7] = "   ".length();
      constants[8] = (0xbd ^ 0xb0) << "   ".length();
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = 0x4e ^ 0x4b;
      constants[11] = 0x32 ^ 0x53;
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0x33 ^ 0x34;
      constants[14] = " ".length() << "   ".length();
      constants[15] = 0xf ^ 6;
      constants[16] = " ".length() << (0x5e ^ 0x5b);
      constants[17] = (8 ^ 0xd) << " ".length();
      constants[18] = 0x76 ^ 0x7d;
      constants[19] = 0xc8 ^ 0xad;
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0xb9 ^ 0xb4;
      constants[22] = (0xbf ^ 0xa8) << " ".length();
      constants[23] = (0x5d ^ 0x5a) << " ".length();
      constants[24] = 0x39 ^ 0x36;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x35 ^ 0x24;
      constants[27] = (0x85 ^ 0x8c) << " ".length();
      constants[28] = 0xb5 ^ 0xa6;
      constants[29] = (0x20 ^ 0x25) << (" ".length() << " ".length());
      constants[30] = 0xb7 ^ 0xa2;
      constants[31] = (0xa2 ^ 0xbb) << (" ".length() << " ".length());
      constants[32] = (0x74 ^ 0x7f) << " ".length();
      constants[33] = 0xbf ^ 0xa8;
      constants[34] = 0x30 ^ 0x45;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0xa4 ^ 0xbd;
      constants[37] = (0x37 ^ 0) << " ".length();
      constants[38] = (0x8a ^ 0x87) << " ".length();
      constants[39] = 0x9d ^ 0x86;
      constants[40] = 0x79 ^ 0x1e;
      constants[41] = (0xba ^ 0xbd) << (" ".length() << " ".length());
      constants[42] = 0x22 ^ 0x3f;
      constants[43] = (0xbd ^ 0xb2) << " ".length();
      constants[44] = 0xae ^ 0xb1;
      constants[45] = 0x87 ^ 0xa6;
      constants[46] = (0x5c ^ 0x4d) << " ".length();
      constants[47] = 0x2e ^ 0xd;
      constants[48] = 0x19 ^ 0x60;
      constants[49] = (0x40 ^ 0x49) << (" ".length() << " ".length());
      constants[50] = 2 ^ 0x27;
      constants[51] = (0xb8 ^ 0xab) << " ".length();
      constants[52] = 0x61 ^ 0x46;
      constants[53] = (0x33 ^ 0x2e) << (" ".length() << " ".length());
      constants[54] = (0x49 ^ 0x4c) << "   ".length();
      constants[55] = 0xb1 ^ 0x98;
      constants[56] = (0x5a ^ 0x4f) << " ".length();
      constants[57] = 0x56 ^ 0x7d;
      constants[58] = (0x9c ^ 0x97) << (" ".length() << " ".length());
      constants[59] = 0x14 ^ 0x39;
      constants[60] = 0x95 ^ 0xba;
      constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[62] = 0xbc ^ 0x8d;
      constants[63] = 0x73 ^ 0x1a;
      constants[64] = (0x87 ^ 0x9e) << " ".length();
      constants[65] = 0x2a ^ 0x19;
      constants[66] = (0x15 ^ 0x18) << (" ".length() << " ".length());
      constants[67] = 0x5d ^ 0x68;
      constants[68] = 92 + 28 - 118 + 127;
      constants[69] = 130 + 86 - 122 + 55;
      constants[70] = 0xf4 ^ 0xb5;
      constants[71] = (0x70 ^ 0x6b) << (" ".length() << " ".length());
      constants[72] = 0x31 ^ 0x42;
      constants[73] = -(0x17 ^ 0x1b);
      constants[74] = -(0x55 ^ 0x75);
   }
   
   /**
    * Resets the shared phase flags and drops the table; any later use of the table before
    * cinitclone() fails with a NullPointerException.
    */
   public static void clears() {
      waiting = false;
      finished = false;
      constants = null;
   }
}
