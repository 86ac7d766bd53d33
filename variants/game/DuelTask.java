/*
 * Runs a per-tick state machine that moves the player's character between maps, sends requests
 * naming a configured target, and attacks that target once a wait has passed. Two static flags,
 * armed and engaged, select the phase, so every instance shares one phase. Per-instance timestamps
 * throttle moves, requests and retries. Each method reads constantTable, so initConstants must run
 * first; the static initializer does this through cinitclone, and after clears the table is null
 * until cinitclone runs again.
 */
package game;

public class DuelTask extends AutoTask {
    /**
     * Stamped on entering the engaged phase and on each reset out of it; attacks wait 59000 ms
     * from this moment.
     */
    private long engagedSince;
    /**
     * Static, so setting it in one instance changes the phase seen by all instances.
     */
    private static boolean engaged;
    /**
     * Limits the request sent to the target to one per 5000 ms.
     */
    private long lastNotifyTime;
    /**
     * Starts at zero, so if the character already stands on the waypoint when armed, the first
     * retry request fires on the first tick.
     */
    private long lastRetryTime = 0L;
    /**
     * Limits steps toward the target during an attack to one per 1500 ms.
     */
    private long lastPushTime;
    /**
     * Starts the 30000 ms limit on waiting in the armed phase while on neither expected map.
     */
    private long armStartTime;
    private static boolean armed;
    /**
     * Holds every numeric value the class uses; null before initConstants runs and after clears.
     */
    private static int[] constantTable;
    
    static {
        Static.regClass(21);
        // Fills the table before any code can read the flags or call update.
        cinitclone();
    }
    
    public static void cinitclone() {
        // Must come first, because the next two lines read entry 0 of the table.
        initConstants();
        armed = (constantTable[0] != 0);
        engaged = (constantTable[0] != 0);
    }
    
    public final void resetState() {
        // Besides the base reset, this puts the shared flags back to their starting values for
        // every instance.
        super.reset();
        armed = (constantTable[0] != 0);
        engaged = (constantTable[0] != 0);
    }
    
    // Phases: idle (not armed) -> armed (waiting for the map change) -> engaged (attacking the target)
    @Override
    protected void update() {
        Position waypoint;
        // Recovery takes priority over all phases, but is skipped while on the map whose arrival
        // marks the engaged phase.
        if (shouldRecover(GameChar.getMyChar())) {
            if (TileMap.mapId != constantTable[1]) {
                recover(constantTable[2] != 0);
            }
        } else if (!armed && !engaged) {
            // Arriving on this map moves from idle to armed and starts the 30 s armed timer.
            if (TileMap.mapId == constantTable[3]) {
                armed = (constantTable[2] != 0);
                engaged = (constantTable[0] != 0);
                this.armStartTime = System.currentTimeMillis();
            } else if (TileMap.mapId == BotConfig.targetMapId && TileMap.zoneId == BotConfig.targetZoneId) {
                // On the target map and zone, the character first walks to point 0; the scan for
                // the target starts only once it stands exactly on that point.
                waypoint = GameScreen.getPoint(constantTable[0]);
                if (GameChar.getMyChar().x == waypoint.x && GameChar.getMyChar().y == waypoint.y) {
                    int index = constantTable[0];
                    
                    GameChar character;
                    // Returns when the end of the list is reached with no usable match; a name
                    // match within 5000 ms of the last request is skipped too. Example: last
                    // request at 10000 ms and a tick at 13000 ms gives 3000 < 5000, so the loop
                    // runs to the end and returns.
                    do {
                        if (index >= GameScreen.characters.size()) {
                            return;
                        }
                        
                        character = (GameChar) GameScreen.characters.elementAt(index);
                        ++index;
                    } while (!BotConfig.targetName.equals(character.name) || System.currentTimeMillis() - this.lastNotifyTime < 5000L);
                    
                    Service.getInstance().sendRequest((short) constantTable[4], BotConfig.targetName);
                    Dialog.close();
                    this.lastNotifyTime = System.currentTimeMillis();
                    return;
                }
                // Not yet on the point: step toward it and pause; the next tick checks the
                // position again.
                GameChar.moveTo(waypoint.x, waypoint.y);
                Utils.sleep(1000L);
            } else if (TileMap.mapId == constantTable[1] || TileMap.mapId == constantTable[5] || TileMap.mapId == constantTable[6]) {
                // While idle, being on any of these three maps only leads to leaving the map after
                // a pause.
                Utils.sleep(1000L);
                leaveMap();
            } else {
                goToMap(BotConfig.targetMapId, BotConfig.targetZoneId, constantTable[7], constantTable[7]);
            }
        } else if (armed && !engaged) {
            // Reaching the engage map sets both flags from entry 2 and stamps engagedSince, which
            // starts the attack wait.
            if (TileMap.mapId == constantTable[1]) {
                armed = (constantTable[2] != 0);
                engaged = (constantTable[2] != 0);
                this.engagedSince = System.currentTimeMillis();
            } else if (TileMap.mapId == constantTable[3]) {
                waypoint = GameScreen.getPoint(constantTable[0]);
                // Exact coordinates are required; each move restamps lastRetryTime, so the request
                // waits at least 3 s after arrival.
                if (GameChar.getMyChar().x != waypoint.x || GameChar.getMyChar().y != waypoint.y) {
                    GameChar.moveTo(waypoint.x, waypoint.y);
                    Utils.sleep(1000L);
                    this.lastRetryTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - this.lastRetryTime >= 3000L) {
                    // Sends the configured value as text, then pauses 3 s and restamps, so
                    // requests go out at most about once every 3 s.
                    Service.getInstance().sendRequest((short) constantTable[8], String.valueOf(BotConfig.requestValue));
                    Dialog.close();
                    Utils.sleep(3000L);
                    this.lastRetryTime = System.currentTimeMillis();
                }
            } else if (System.currentTimeMillis() - this.armStartTime > 30000L) {
                armed = (constantTable[0] != 0);
                engaged = (constantTable[0] != 0);
            }
        } else if (armed && engaged) {
            // Leaving the engage map while engaged drops straight back to idle, then pauses 2 s.
            if (TileMap.mapId != constantTable[1]) {
                armed = (constantTable[0] != 0);
                engaged = (constantTable[0] != 0);
                this.engagedSince = System.currentTimeMillis();
                Utils.sleep(2000L);
            } else if (System.currentTimeMillis() - this.engagedSince >= 59000L) {
                GameChar target = null;
                
                int x;
                GameChar candidate;
                // Linear scan from the start index; the first character with the exact target name
                // wins.
                for (x = constantTable[0]; x < GameScreen.characters.size(); ++x) {
                    candidate = (GameChar) GameScreen.characters.elementAt(x);
                    if (candidate.name.equals(BotConfig.targetName)) {
                        target = candidate;
                        break;
                    }
                }
                
                if (target == null) {
                    // The loop variable is reused to hold the current time in whole seconds.
                    x = (int) (System.currentTimeMillis() / 1000L);
                    // remaining time of the countdown, in seconds
                    if (GameScreen.getStatus().durationSeconds - (x - GameScreen.getStatus().startSeconds) <= 0) {
                        armed = (constantTable[0] != 0);
                        engaged = (constantTable[0] != 0);
                        this.engagedSince = System.currentTimeMillis();
                        Utils.sleep(2000L);
                    }
                    
                    return;
                }
                
                // Attacks only when a skill is selected and the target still has hit points above
                // zero.
                if (AutoTask.currentSkill != null && target.hp > 0) {
                    Skill skill = AutoTask.currentSkill;
                    GameChar myChar = GameChar.getMyChar();
                    // A skill of this type is used directly with no target list; any other type
                    // goes through a targeted attack.
                    if (skill.template.type == constantTable[4]) {
                        Service.getInstance().selectSkill(skill.template.id);
                        Service.getInstance().useSelectedSkill();
                    } else {
                        // For these two skill types, if the target lies beyond the skill range
                        // plus the entry 9 padding on either axis, the character steps toward it.
                        // Example: with rangeX 100 and padding p, a horizontal gap above 100 + p
                        // triggers a step, at most once per 1500 ms.
                        if ((skill.template.type == constantTable[2] || skill.template.type == constantTable[8]) && (Math.abs(myChar.x - target.x) > skill.rangeX + constantTable[9] || Math.abs(myChar.y - target.y) > skill.rangeY + constantTable[9]) && System.currentTimeMillis() - this.lastPushTime > 1500L) {
                            AutoTask.moveToChar(target, 50L);
                            this.lastPushTime = System.currentTimeMillis();
                        }
                        
                        // Both lists are cleared so the attack names only this one target and no
                        // leftover mobs.
                        mobTargets.removeAllElements();
                        charTargets.removeAllElements();
                        charTargets.addElement(target);
                        Service.getInstance().selectSkill(skill.template.id);
                        Service.getInstance().attack(mobTargets, charTargets, constantTable[4]);
                    }
                    
                    // Attack packets go out every tick, but the local cooldown record updates only
                    // after cooldown plus 50 ms has elapsed.
                    if (System.currentTimeMillis() - skill.lastUseTime >= skill.coolDown + 50L) {
                        skill.lastUseTime = System.currentTimeMillis();
                        skill.justUsed = (constantTable[2] != 0);
                        // The local skill effect runs only when the skipSkillUpdate setting is
                        // off.
                        if (!Settings.skipSkillUpdate) {
                            GameChar.getMyChar().useSkill(GameScreen.skillTemplates[skill.template.id], constantTable[0]);
                        }
                    }
                    
                    // Records the time of this action in the inherited field.
                    lastActionTime = System.currentTimeMillis();
                }
            }
        }
    }
    
    // Builds the encoded name bytes and converts them to text
    @Override
    public String toString() {
        // The array length, each index and each byte value all come from the table, so the
        // returned text depends only on constantTable and is the same for every instance.
        byte[] b = new byte[constantTable[10]];
        b[constantTable[0]] = (byte) constantTable[0];
        b[constantTable[2]] = (byte) constantTable[11];
        b[constantTable[4]] = (byte) constantTable[0];
        b[constantTable[8]] = (byte) constantTable[12];
        b[constantTable[13]] = (byte) constantTable[0];
        b[constantTable[14]] = (byte) constantTable[15];
        b[constantTable[16]] = (byte) constantTable[0];
        b[constantTable[17]] = (byte) constantTable[1];
        b[constantTable[18]] = (byte) constantTable[0];
        b[constantTable[19]] = (byte) constantTable[10];
        b[constantTable[20]] = (byte) constantTable[0];
        b[constantTable[21]] = (byte) constantTable[22];
        b[constantTable[23]] = (byte) constantTable[0];
        b[constantTable[24]] = (byte) constantTable[25];
        b[constantTable[26]] = (byte) constantTable[0];
        b[constantTable[27]] = (byte) constantTable[3];
        b[constantTable[28]] = (byte) constantTable[0];
        b[constantTable[29]] = (byte) constantTable[10];
        b[constantTable[30]] = (byte) constantTable[0];
        b[constantTable[31]] = (byte) constantTable[32];
        b[constantTable[33]] = (byte) constantTable[0];
        b[constantTable[34]] = (byte) constantTable[35];
        b[constantTable[36]] = (byte) constantTable[0];
        b[constantTable[37]] = (byte) constantTable[25];
        b[constantTable[38]] = (byte) constantTable[0];
        b[constantTable[39]] = (byte) constantTable[10];
        b[constantTable[40]] = (byte) constantTable[2];
        b[constantTable[41]] = (byte) constantTable[29];
        b[constantTable[42]] = (byte) constantTable[0];
        b[constantTable[43]] = (byte) constantTable[44];
        b[constantTable[9]] = (byte) constantTable[0];
        b[constantTable[45]] = (byte) constantTable[25];
        return TextCodec.fromBytes(b);
    }
    
    // Fills the table of obfuscated integer constants used throughout the class
    private static void initConstants() {
        // Sizes the table at 46 entries, matching indices 0 through 45 read elsewhere in the
        // class; each entry is built from integer operations and string lengths.
        constantTable = new int[46];
        constantTable[0] = (0x2d ^ 0x14) & ~(0x7e ^ 0x47);
        constantTable[1] = 0xc6 ^ 0xa9;
        constantTable[2] = " ".length();
        constantTable[3] = (0x4d ^ 0x7a) << " ".length();
        constantTable[4] = " ".length() << " ".length();
        constantTable[5] = 70 + 114 - 118 + 63;
        constantTable[6] = 41 + 52 - 67 + 123;
        constantTable[7] = -" ".length();
        constantTable[8] = "   ".length();
        constantTable[9] = (0x10 ^ 0x1f) << " ".length();
        constantTable[10] = " ".length() << (0x1b ^ 0x1e);
        constantTable[11] = 0x81 ^ 0xc0;
        constantTable[12] = 0x52 ^ 0x27;
        constantTable[13] = " ".length() << (" ".length() << " ".length());
        constantTable[14] = 0x59 ^ 0x5c;
        constantTable[15] = (0x60 ^ 0x7d) << (" ".length() << " ".length());
        constantTable[16] = "   ".length() << " ".length();
        constantTable[17] = 0xa8 ^ 0xaf;
        constantTable[18] = " ".length() << "   ".length();
        constantTable[19] = 0x77 ^ 0x7e;
        constantTable[20] = (0x22 ^ 0x27) << " ".length();
        constantTable[21] = 0x7f ^ 0x74;
        constantTable[22] = 0x42 ^ 0x35;
        constantTable[23] = "   ".length() << (" ".length() << " ".length());
        constantTable[24] = 0xce ^ 0xc3;
        constantTable[25] = 0x28 ^ 0x41;
        constantTable[26] = (0x74 ^ 0x73) << " ".length();
        constantTable[27] = 0xa2 ^ 0xad;
        constantTable[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constantTable[29] = 0x9e ^ 0x8f;
        constantTable[30] = (0x31 ^ 0x38) << " ".length();
        constantTable[31] = 0xb2 ^ 0xa1;
        constantTable[32] = (0x17 ^ 0xc) << (" ".length() << " ".length());
        constantTable[33] = (0x2b ^ 0x2e) << (" ".length() << " ".length());
        constantTable[34] = 0x8c ^ 0x99;
        constantTable[35] = -(0x10 ^ 0x1c);
        constantTable[36] = (0x5a ^ 0x51) << " ".length();
        constantTable[37] = 0x93 ^ 0x84;
        constantTable[38] = "   ".length() << "   ".length();
        constantTable[39] = 0x52 ^ 0x4b;
        constantTable[40] = (0xa4 ^ 0xa9) << " ".length();
        constantTable[41] = 0x57 ^ 0x4c;
        constantTable[42] = (0x1e ^ 0x19) << (" ".length() << " ".length());
        constantTable[43] = 0x4c ^ 0x51;
        constantTable[44] = -(0x90 ^ 0xb0);
        constantTable[45] = 0x9e ^ 0x81;
    }
    
    /**
     * Sets both shared flags to false and drops the table; update, resetState or toString called
     * afterward throws NullPointerException until cinitclone refills the table.
     */
    public static void clears() {
        armed = false;
        engaged = false;
        constantTable = null;
    }
}
