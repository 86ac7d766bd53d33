import java.util.Vector;

/**
 * Base of the bot's tasks: AutoPlay keeps a stack of them and calls the current one's update()
 * once a tick.
 */
public class BotTask {
    /** Task to go back to when this one ends (AutoPlay.pushState sets it, popState reads it). */
    public BotTask previous;
    /** Task queued to run after this one, or null. */
    public BotTask next;
    /** Where the task works: map, zone and spot; -1 means anywhere, a zone of -2 any zone. */
    public int targetMap = -1;
    public int targetZone = -1;
    public int targetX = -1;
    public int targetY = -1;
    public String targetMapName;
    /** Any zone of targetMap will do. */
    public boolean movable;
    /** The leader has told the party where this task goes. */
    public boolean shared;
    /** Item id picked up while hunting; -1 picks nothing in particular. */
    public int targetItem = -1;
    /** Region of targetMap (TravelTask), and the zone last asked for (QuestTask). */
    public int targetRegion;
    public int channel = -1;
    /** Zone step() travels to (-1: the one travelTo keeps). */
    public int menuOption = -1;
    /** Gold, experience and time at the start, for the rate reports. */
    public int startGold;
    public long startExp;
    public long startTime;
    /** Time of the last attack. */
    public long lastActionTime;

    /** Task the player has queued to run next. */
    public static BotTask queued;
    /** When set, tasks also act while the player is busy. */
    public static boolean ignoreBusy;
    /** Skill the tasks attack with, and its id. */
    public static Skill selectedSkill;
    public static int selectedSkillId = -1;
    /** Set by finish() when the player died; AutoPlay revives when auto revive is on. */
    public static boolean needsRespawn;
    /** Targets handed to the attack request. */
    public static Vector mobTargets = new Vector();
    public static Vector charTargets = new Vector();

    public BotTask() {
    }

    /** Starts the task's run over (the bot calls it again when it resumes): statistics from now. */
    public void reset() {
        targetItem = -1;
        lastActionTime = 0L;
        startTime = System.currentTimeMillis();
        Actor player = Actor.getPlayer();
        if (player != null) {
            startGold = player.gold;
            startExp = player.totalExp;
        }
    }

    /** One tick: ends the task once it is complete, otherwise takes the next step. */
    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(true);
        } else {
            step(player, targetMap, (byte) menuOption);
        }
    }

    /** True when the task can't go on: the player is dead. */
    public boolean isComplete(Actor player) {
        return player == null || player.hp <= 0;
    }

    /** One step towards a map: travels there, then picks up or hunts what is around. */
    public void step(Actor player, int map, byte zone) {
        if (map >= 0 && GameMap.activeIndex != map) {
            travelTo(map, zone, -1, -1);
            return;
        }
        hunt(-1, chooseHuntMode(-1, -1, -1), false);
    }

    /**
     * Ends the task. A dead player is marked for a revive (asked for at once when revive is set);
     * otherwise the bot goes back to the previous task.
     */
    public void finish(boolean revive) {
        Actor player = Actor.getPlayer();
        if (player != null && player.hp <= 0) {
            needsRespawn = true;
            if (revive) {
                respawn();
            }
            return;
        }
        end(-1);
    }

    /** Leaves the task for the previous one, after waiting delay ms (none when negative). */
    public void end(int delay) {
        if (delay > 0) {
            NetworkClient.sleepMillis(delay);
        }
        if (AutoPlay.currentState == this) {
            AutoPlay.currentState = previous;
        }
    }

    /** Drops the task: the bot stops. */
    public void abort() {
        if (AutoPlay.currentState == this) {
            AutoPlay.currentState = null;
        }
    }

    /** The task queued after this one, or null. */
    public BotTask nextTask() {
        return next;
    }

    /** Travels to a map (any zone). */
    public void travelTo(int map) {
        travelTo(map, -2, -1, -1);
    }

    /**
     * Moves towards map, zone and spot, one leg a call: another map first (the map route), then
     * the zone (zone < 0: any), then the spot (x < 0: anywhere).
     */
    public void travelTo(int map, int zone, int x, int y) {
        if (map >= 0 && GameMap.activeIndex != map) {
            if (!WorldMap.navigateTo(map)) {
                NetworkClient.sleepMillis(1000L);
            }
            return;
        }
        if (zone >= 0 && GameMap.ambientLevel != zone && !movable) {
            changeZone(zone);
            NetworkClient.sleepMillis(1000L);
            return;
        }
        Actor player = Actor.getPlayer();
        if (x >= 0 && y >= 0 && player != null && (player.x != x || player.y != y)) {
            Actor.walkTo(x, y);
        }
    }

    /**
     * The hunting mode from the three hunt settings: the first set one wins, -1 when none is set.
     */
    public int chooseHuntMode(int first, int second, int third) {
        if (first >= 0) {
            return first;
        }
        if (second >= 0) {
            return second;
        }
        return third;
    }

    /** Sets the item the task picks up while hunting (-1: none). */
    public void setTargetItem(int itemId) {
        targetItem = itemId;
    }

    /**
     * One hunting step: attacks the nearest live mob of template mobId (-1: any) with the selected
     * skill, walking into its reach first. A mode above 0 caps how far (in px) a mob may be.
     * keepTarget keeps the player's current target while it lives.
     */
    public void hunt(int mobId, int mode, boolean keepTarget) {
        Actor player = Actor.getPlayer();
        if (player == null || selectedSkill == null) {
            return;
        }
        if (targetItem >= 0 && AutoPlay.hasEntityOfType(targetItem)) {
            targetItem = -1;
        }
        Mob target = keepTarget ? player.targetMob : null;
        if (target == null || target.hp <= 0) {
            target = null;
            int best = -1;
            for (int i = 0; i < WorldScreen.mobs.size(); i++) {
                Mob mob = (Mob) WorldScreen.mobs.elementAt(i);
                if (mob == null || mob.hp <= 0 || (mobId >= 0 && mob.templateId != mobId)) {
                    continue;
                }
                int distance = Utils.distance(player.x, player.y, mob.x, mob.y);
                if ((mode <= 0 || distance <= mode) && (best < 0 || distance < best)) {
                    best = distance;
                    target = mob;
                }
            }
        }
        if (target == null) {
            return;
        }
        if (Math.abs(player.x - target.x) > selectedSkill.rangeX || Math.abs(player.y - target.y) > selectedSkill.rangeY) {
            Actor.walkTo(target.x, target.y);
        }
        if (System.currentTimeMillis() - selectedSkill.lastUseTime >= selectedSkill.cooldown) {
            mobTargets.removeAllElements();
            charTargets.removeAllElements();
            mobTargets.addElement(target);
            PacketSender.getInstance().sendByteE(selectedSkill.template.id);
            PacketSender.getInstance().sendInventoryDiff(mobTargets, charTargets, 1);
            selectedSkill.lastUseTime = System.currentTimeMillis();
            lastActionTime = System.currentTimeMillis();
        }
    }

    /** True while the player still has something to pick up around it. */
    public boolean hasPending() {
        return targetItem >= 0 && !AutoPlay.hasEntityOfType(targetItem);
    }

    /** Extra step some tasks take when the matching setting is on: picks up what lies around. */
    public void runExtraAction() {
        AutoPlay.gatherNearby();
    }

    /** Walks towards a character until it is in reach, pausing pause ms after the step. */
    public static void approach(Actor target, long pause) {
        Actor.walkTo(target.x, target.y);
        NetworkClient.sleepMillis(pause);
    }

    /** Walks towards a mob. */
    public void moveTo(Mob target) {
        Actor.walkTo(target.x, target.y);
    }

    /** Leaves the current map for the home map (the way out of instances and event maps). */
    public static void returnHome() {
        if (GameMap.activeIndex != SettingsForm.homeMap) {
            WorldMap.navigateTo(SettingsForm.homeMap);
        }
    }

    /** Asks the server for another zone of the current map. */
    public static void changeZone(int zone) {
        PacketSender.getInstance().sendByteValueB(zone);
    }

    /** Asks for a revive and clears the mark. */
    public static void respawn() {
        needsRespawn = false;
        PacketSender.getInstance().sendNoDataL();
    }

    /** The player's learnt skill with template id, or null. */
    public static Skill findSkill(int id) {
        Actor player = Actor.getPlayer();
        if (player == null || player.skills == null) {
            return null;
        }
        for (int i = 0; i < player.skills.size(); i++) {
            Skill skill = (Skill) player.skills.elementAt(i);
            if (skill != null && skill.template.id == id) {
                return skill;
            }
        }
        return null;
    }

    /** True when the player leads its party (or has none). */
    public static boolean isLeader() {
        Actor player = Actor.getPlayer();
        return WorldScreen.partyMembers.size() == 0
                || (player != null && ((PartyMember) WorldScreen.partyMembers.firstElement()).name.equals(player.name));
    }
}
