/*
 * Drives an automated hunt across maps 157, 158 and 159: each `update` either travels toward
 * `targetMap` or, once there, picks a mob and casts the player's `selectedSkill` at it through
 * `PacketSender`. Below player progress 100, `updateTarget` hits any live, unflagged mob outside
 * templates 198–200. From progress 100, `updateFallback` hits only flagged mobs whose template
 * equals `mode` and whose group equals `zone`, rotating `mode` through 199, 200 and 198 as each
 * wave is cleared. Static state (`constants`, `targets`, `queues`, `startTime`) is shared by every
 * instance and set up by `cinitclone`; `clears` tears it down.
 */
import java.util.Vector;

/**
 * 按层与波次自动攻击怪物的任务
 */
public class WaveTask extends BotTask {

    /**
     * Scratch list reused by every area cast: emptied, then filled with the primary target plus
     * nearby mobs, then passed to `sendInventoryDiff`; being static, it is shared across
     * instances.
     */
    private static Vector targets; // 目标集合
    /**
     * Lookup table of 69 fixed ints filled by `initConstants`; most code reads its numbers from
     * here, e.g. `constants[1]` is 0, `constants[10]` is 1 and `constants[6]` is 100.
     */
    private static int[] constants;
    /**
     * Group id a fallback target must match; `start` sets it to 0 and `updateFallback` switches it
     * to 4 the first time mode 198 gives way to 199.
     */
    private int zone;
    /**
     * One flag per fallback template, indexed by `mode` minus 198, so 198, 199 and 200 map to
     * slots 0, 1 and 2; all three true ends the fallback hunt.
     */
    private boolean[] templatesCleared;
    /**
     * One list per map index, sized 1000 in cinitclone, so GameMap.activeIndex must stay below 1000.
     * Mobs standing on the same coordinates as any entry in the current map's list are skipped.
     */
    public static Vector[] queues; // 队列
    /**
     * Mob template id that `updateFallback` currently hunts; starts at 199 and cycles 199 → 200 →
     * 198 → 199.
     */
    private int mode; // 模式
    /**
     * Timestamp used to throttle the party-wait log line in `update` to once per 10000 ms.
     */
    private long lastRequestTime; // 上次输出提示的时间
    /**
     * Static, so it is shared by every instance; `start` and a successful `checkLoaded` both reset
     * it, which reopens the 15-second notice window in `update`.
     */
    private static long startTime; // 开始时间

    static {
        // Registration runs before `cinitclone`, so the static tables exist as soon as the class
        // is loaded.
        Static.regClass(137);
        cinitclone();
    }

    /**
     * Resets the task for a new run; it must be called before `update`, because it creates
     * `templatesCleared` and sets `mode` and `zone`, which `updateFallback` reads.
     */
    public void start() {
        super.reset();
        // When already standing on a map whose code is movable, that map becomes the destination;
        // otherwise the destination map and zone come from the event settings form.
        if (WorldMap.isMovableCode(GameMap.activeIndex)) {
            targetMap = GameMap.activeIndex;
            movable = WorldMap.isMovableCode(targetMap);
        } else {
            targetMap = EventSettingsForm.limitValue;
            targetZone = EventSettingsForm.timeoutValue;
        }
        // Fallback always starts with template 199 and zone 0, regardless of any earlier run.
        this.mode = constants[2];
        this.zone = constants[1];
        // Three slots, one per template 198, 199 and 200.
        this.templatesCleared = new boolean[constants[3]];
        // Replaces every per-map list with an empty one, so positions recorded in a previous run
        // no longer block any mob.
        for (int i = constants[1]; i < queues.length; i++) {
            queues[i] = new Vector();
        }
        // Stamps the start used by the 15-second notice at the top of `update`.
        startTime = System.currentTimeMillis();
    }

    /**
     * Builds all static state: the constant table first, since the array size of 1000 and the loop
     * start both read it. It runs from the static initializer and must run again after `clears`
     * before any other method is used.
     */
    public static void cinitclone() {
        initConstants();
        targets = new Vector();
        queues = new Vector[constants[0]];
        for (int i = constants[1]; i < queues.length; i++) {
            queues[i] = new Vector();
        }
    }

    /**
     * Minimum progress at which `update` recomputes the target map: map 157 gives 35, 158 gives
     * 71, 159 gives 100, and any other map gives 0.
     */
    private int getPhaseBase() {
        switch (GameMap.activeIndex) {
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
     * Maps player progress to the next map: 35–70 gives 158, 71–99 gives 159, exactly 100 gives
     * 157, and anything else (below 35 or above 100) gives 0.
     */
    private int getPhaseOffset() {
        if (Actor.getPlayer().progress >= constants[4] && Actor.getPlayer().progress < constants[5]) {
            return constants[7];
        }
        if (Actor.getPlayer().progress >= constants[5] && Actor.getPlayer().progress < constants[6]) {
            return constants[8];
        }
        if (Actor.getPlayer().progress == constants[6]) {
            return constants[9];
        }
        return constants[1];
    }

    /**
     * Returns true when the mob shares exact x and y with any entry in the current map's list; an
     * empty list blocks nothing.
     */
    boolean isBlocked(Mob entity) {
        if (queues[GameMap.activeIndex].size() > constants[1]) {
            for (int i = constants[1]; i < queues[GameMap.activeIndex].size(); i++) {
                Mob blocking = (Mob) queues[GameMap.activeIndex].elementAt(i);
                if (entity.x == blocking.x && entity.y == blocking.y) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true for skill template ids 67 through 72 inclusive; both callers skip casting such
     * a type-2 skill entirely, without touching its cooldown.
     */
    boolean isInRange(Skill avatarSkillBar) {
        if (avatarSkillBar.template.id >= constants[11] && avatarSkillBar.template.id <= constants[12]) {
            return true;
        }
        return false;
    }

    /**
     * 目标锁定
     */
    void updateTarget() {
        // 尝试锁定当前目标
        Actor self = Actor.getPlayer();
        // Starts from the player's own target; the empty branch below keeps it when it is alive
        // (state not 0), unflagged, unblocked and the last action was at most 5000 ms ago.
        Mob target = Actor.getPlayer().targetMob;
        if (target != null && target.state != constants[1] && !target.flagged && !isBlocked(target)
                && System.currentTimeMillis() - lastActionTime <= 5000) {
        } else {
            // 遍历搜索目标
            for (int i = constants[1]; i < WorldScreen.mobs.size(); i++) {
                // Picks the first mob whose state is neither 0 nor 1, that is unflagged, not of
                // template 198, 199 or 200, and not blocked; if none qualifies, `target` keeps the
                // player's current target.
                Mob unit = (Mob) WorldScreen.mobs.elementAt(i);
                if (unit != null) {
                    if (unit.state != constants[1]) {
                        if (unit.state != constants[10]) {
                            if (!unit.flagged) {
                                if (unit.templateId != constants[2]) {
                                    if (unit.templateId != constants[13] && unit.templateId != constants[14]) {
                                        if (!isBlocked(unit)) {
                                            target = unit;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Nothing is cast without a selected skill, and `lastActionTime` then never advances, so
        // the 5000 ms check above keeps forcing a rescan.
        if (selectedSkill != null) {
            Skill anger = selectedSkill;
            if (target != null) {
                // A target that became flagged or blocked is dropped from the player as well, and
                // this tick ends without casting.
                if (target.flagged || isBlocked(target)) {
                    target = null;
                    Actor.getPlayer().targetMob = null;
                    return;
                }
                // Moves only when the mob is outside the skill's box on either axis, e.g. a
                // `rangeX` of 60 with the mob 80 pixels away triggers `moveTo`.
                int dx = Math.abs(Actor.getPlayer().x - target.x);
                int dy = Math.abs(Actor.getPlayer().y - target.y);
                // 当目标在攻击范围外则移动到怪旁边
                if (dx > selectedSkill.rangeX || dy > selectedSkill.rangeY) {
                    moveTo(target);
                }
            }
            // 释放技能
            if (anger.template.type == constants[15]) {
                // Type-2 skills are cast without a target list: on cooldown, only `used` is set;
                // otherwise the time is stamped before the two packets are sent, and the skill
                // name is announced unless muted.
                if (isInRange(anger)) {
                } else if (System.currentTimeMillis() - anger.lastUseTime < anger.cooldown) {
                    anger.used = true;
                } else {
                    anger.lastUseTime = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteE(anger.template.id);
                    PacketSender.getInstance().sendNoDataW();
                    if (!AutoPlay.muted) {
                        settings.openChain(SkillTemplate.names[anger.template.id], constants[1], self);
                    }
                }
            } else if (target != null) {
                // Builds the hit list: the target first, then up to `maxTargets` minus one other
                // live, unflagged, unblocked mobs outside templates 198–200 lying within ±100 in x
                // and ±50 in y of the target.
                targets.removeAllElements();
                targets.addElement(target);
                for (int j = constants[1]; j < WorldScreen.mobs.size() && targets.size() < anger.maxTargets; ++j) {
                    Mob pet = (Mob) WorldScreen.mobs.elementAt(j);
                    if (pet.state != constants[1]) {
                        if (pet.state != constants[10]) {
                            if (pet.equals(target)) {
                            } else if (target.x - constants[6] <= pet.x && pet.x <= target.x + constants[6]) {
                                if (target.y - constants[16] <= pet.y && pet.y <= target.y + constants[16]) {
                                    if (!pet.flagged) {
                                        if (pet.templateId != constants[2]) {
                                            if (pet.templateId != constants[13] && pet.templateId != constants[14]) {
                                                if (!isBlocked(pet)) {
                                                    targets.addElement(pet);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Always true here because the target itself was added, so the list holds at least
                // one mob.
                if (targets.size() > constants[1]) {
                    if (System.currentTimeMillis() - anger.lastUseTime < anger.cooldown) {
                        anger.used = true;
                    } else {
                        anger.lastUseTime = System.currentTimeMillis();
                        PacketSender.getInstance().sendByteE(anger.template.id);
                        // 释放
                        PacketSender.getInstance().sendInventoryDiff(targets, new Vector(), constants[10]);
                        if (!AutoPlay.muted) {
                            settings.openChain(SkillTemplate.names[anger.template.id], constants[1], self);
                        }
                    }
                }
                // Updated whenever a target exists, even when the cast was skipped for cooldown,
                // which keeps the current target valid for another 5000 ms.
                this.lastActionTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 后备锁定
     */
    void updateFallback() {
        // Rescans when there is no target, it is dead (state 0), it is not flagged, or more than
        // 5000 ms passed since the last action; note that the flag requirement is the reverse of
        // `updateTarget`.
        Mob target = Actor.getPlayer().targetMob;
        // 尝试锁定当前目标
        if (target == null || target.state == constants[1] || !target.flagged
                || System.currentTimeMillis() - lastActionTime > 5000) {
            target = null;
            label1:
            {
                // The scan takes the first mob with hp above 0, state neither 0 nor 1, template
                // equal to `mode` and group equal to `zone`; flagged status is not checked here
                // but is required before casting below.
                Vector units = WorldScreen.mobs;
                for (int i = constants[1]; i < units.size(); ++i) {
                    Mob entity = (Mob) units.elementAt(i);
                    if (entity != null) {
                        if (entity.hp > constants[1]) { // 怪物存活
                            if (entity.state != constants[1]) {
                                if (entity.state != constants[10]) {
                                    if (entity.templateId == mode) {
                                        if (entity.group == zone) {
                                            target = entity;
                                            break label1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 当目标为空时转换模式
            if (target == null && System.currentTimeMillis() - lastActionTime > 1000
                    && !hasPending()) {
                // Mode changes wait for 1000 ms of inactivity and no pending work; `cleared` stays
                // true only if no mob with hp above 0 and state other than 0 or 1 remains on
                // screen.
                boolean cleared = true; // 是否已没有可攻击的怪物
                Vector units = WorldScreen.mobs;
                for (int i = constants[1]; i < units.size(); i++) {
                    Mob unit = (Mob) units.elementAt(i);
                    if (unit != null) {
                        if (unit.hp > constants[1]) {
                            if (unit.state != constants[1]) {
                                if (unit.state != constants[10]) {
                                    cleared = false;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (cleared) {
                    // Marks the current template as done, e.g. mode 200 sets templatesCleared[2].
                    templatesCleared[mode - constants[14]] = true;
                    // Once all three templates are marked cleared, a completion line decoded from
                    // a 12-byte buffer is logged every tick and nothing else happens.
                    if (templatesCleared[constants[1]] && templatesCleared[constants[10]] && templatesCleared[constants[15]]) {
                        byte[] data = new byte[constants[17]];
                        data[constants[1]] = (byte) constants[1];
                        data[constants[10]] = (byte) constants[18];
                        data[constants[15]] = (byte) constants[1];
                        data[constants[3]] = (byte) constants[19];
                        data[constants[20]] = (byte) constants[1];
                        data[constants[21]] = (byte) constants[22];
                        data[constants[23]] = (byte) constants[1];
                        data[constants[24]] = (byte) constants[6];
                        data[constants[25]] = (byte) constants[1];
                        data[constants[26]] = (byte) constants[27];
                        data[constants[28]] = (byte) constants[1];
                        data[constants[29]] = (byte) constants[30];
                        AutoPlay.logMessage(TextDecoder.decode(data));
                        return;
                    }
                }
                // Advances the hunted template even when the screen was not cleared, as long as no
                // target was found: 199 → 200 on map 158, 200 → 198 on map 159, and 198 → 199 on
                // map 157.
                switch (this.mode) {
                    case 198:
                        this.mode = constants[2];
                        targetMap = constants[9];
                        // Zone changes from 0 to 4 only once; later passes through 198 leave it at
                        // 4.
                        if (zone == constants[1]) {
                            zone = constants[20];
                        }
                        break;
                    case 199:
                        this.mode = constants[13];
                        targetMap = constants[7];
                        break;
                    case 200:
                        this.mode = constants[14];
                        targetMap = constants[8];
                        break;
                    default:
                        break;
                }
            }
        }
        // 释放
        if (selectedSkill != null) {
            // Casting requires a flagged target matching both the current `mode` and `zone`, so a
            // mob picked by the scan but not yet flagged is skipped this tick.
            if (target != null) {
                if (target.flagged) {
                    if (target.templateId == mode) {
                        if (target.group == zone) {
                            Skill anger = selectedSkill;
                            // Only skill types 1 and 3 move the player into range; type-2 skills
                            // are cast from the current position.
                            if (anger.template.type == constants[10]
                                    || anger.template.type == constants[3]) {
                                int dx = Math.abs(Actor.getPlayer().x - target.x);
                                int dy = Math.abs(Actor.getPlayer().y - target.y);
                                if (dx > anger.rangeX || dy > anger.rangeY) {
                                    moveTo(target);
                                }
                            }
                            // Unlike `updateTarget`, companions here are filtered only by state
                            // and the ±100 x / ±50 y box around the target, not by flag, template
                            // or blocked position.
                            targets.removeAllElements();
                            // 取集合内目标
                            if (target != null) {
                                targets.addElement(target);
                                for (int i = constants[1]; i < WorldScreen.mobs.size() && targets.size() < anger.maxTargets; ++i) {
                                    Mob pet = (Mob) WorldScreen.mobs.elementAt(i);
                                    if (pet.state != constants[1]) {
                                        if (pet.state != constants[10]) {
                                            if (!pet.equals(target)) {
                                                if (target.x - constants[6] <= pet.x
                                                        && pet.x <= target.x
                                                        + constants[6]) {
                                                    if (target.y - constants[16] <= pet.y
                                                            && pet.y <= target.y + constants[16]) {
                                                        targets.addElement(pet);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // 释放技能
                            if (anger.template.type == constants[10]
                                    || anger.template.type == constants[3]) {
                                // When the cooldown has elapsed, the packets are sent and then
                                // `used` is set to true, which differs from the other paths, where
                                // `used` marks a skipped cast.
                                if (System.currentTimeMillis()
                                        - anger.lastUseTime >= anger.cooldown) {
                                    PacketSender.getInstance().sendByteE(
                                            anger.template.id);
                                    PacketSender.getInstance().sendInventoryDiff(
                                            targets,
                                            new Vector(),
                                            constants[10]);
                                    anger.lastUseTime = System.currentTimeMillis();
                                    anger.used = true;
                                    if (!AutoPlay.muted) {
                                        settings.openChain(SkillTemplate.names[anger.template.id], constants[1], Actor.getPlayer());
                                    }
                                }
                            } else if (anger.template.type == constants[15]) {
                                // Same type-2 handling as in `updateTarget`: ids 67–72 are
                                // skipped, and otherwise either cooldown marking or a stamped,
                                // untargeted cast.
                                if (!isInRange(anger)) {
                                    if (System.currentTimeMillis() - anger.lastUseTime < anger.cooldown) {
                                        anger.used = true;
                                    } else {
                                        anger.lastUseTime = System.currentTimeMillis();
                                        PacketSender.getInstance().sendByteE(anger.template.id);
                                        PacketSender.getInstance().sendNoDataW();
                                        if (!AutoPlay.muted) {
                                            settings.openChain(SkillTemplate.names[anger.template.id], constants[1], Actor.getPlayer());
                                        }
                                    }
                                }
                            }
                            // Reached only after a matching flagged target was found, which holds
                            // off the 5000 ms rescan.
                            this.lastActionTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    }

    /**
     * 列表中每一项都是玩家自己或能按名字找到时返回true
     */
    public static boolean checkLoaded() {
        // One flag per party entry; with one or no members the loop is skipped and the method
        // returns true.
        boolean[] candidates = new boolean[WorldScreen.partyMembers.size()];
        // A member counts as loaded when it is the player or `findActorByName` returns non-null
        // for its name.
        if (WorldScreen.partyMembers.size() > constants[10]) {
            for (int i = constants[1]; i < WorldScreen.partyMembers.size(); i++) {
                String memberName = ((PartyMember) WorldScreen.partyMembers.elementAt(i)).name;
                if (memberName.equals(Actor.getPlayer().name)) {
                    candidates[i] = true;
                } else if (NetworkClient.findActorByName(memberName) != null && !candidates[i]) {
                    candidates[i] = true;
                }
            }
            int check = 1;
            for (int i = constants[1]; i < candidates.length; i++) {
                if (!candidates[i]) {
                    check = 0;
                }
            }
            // `check` drops to 0 on any unmatched member, so this is true only when every member
            // was matched.
            return 1 == (0x1 & check);
        }
        return true;
    }

    @Override
    public void update() {
        // A completed task stays idle unless `Session.seventhOption` is set, in which case it
        // finishes successfully.
        if (isComplete(Actor.getPlayer())) {
            if (Session.seventhOption) {
                finish(true);
            }
        } else {
            if (WorldMap.isMovableCode(GameMap.activeIndex)) {
                // 开始后15秒内只输出提示
                if (System.currentTimeMillis() - startTime <= 15000) {
                    // Within 15000 ms of `startTime`, each tick only logs a notice decoded from a
                    // 28-byte buffer and returns, so no travel or attack happens during that
                    // window.
                    byte[] data = new byte[constants[31]];
                    data[constants[1]] = (byte) constants[1];
                    data[constants[10]] = (byte) constants[11];
                    data[constants[15]] = (byte) constants[1];
                    data[constants[3]] = (byte) constants[32];
                    data[constants[20]] = (byte) constants[33];
                    data[constants[21]] = (byte) constants[34];
                    data[constants[23]] = (byte) constants[1];
                    data[constants[24]] = (byte) constants[35];
                    data[constants[25]] = (byte) constants[1];
                    data[constants[26]] = (byte) constants[36];
                    data[constants[28]] = (byte) constants[1];
                    data[constants[29]] = (byte) constants[32];
                    data[constants[17]] = (byte) constants[1];
                    data[constants[37]] = (byte) constants[38];
                    data[constants[39]] = (byte) constants[1];
                    data[constants[40]] = (byte) constants[41];
                    data[constants[42]] = (byte) constants[1];
                    data[constants[43]] = (byte) constants[32];
                    data[constants[44]] = (byte) constants[1];
                    data[constants[45]] = (byte) constants[35];
                    data[constants[46]] = (byte) constants[1];
                    data[constants[47]] = (byte) constants[48];
                    data[constants[49]] = (byte) constants[1];
                    data[constants[50]] = (byte) constants[51];
                    data[constants[52]] = (byte) constants[1];
                    data[constants[53]] = (byte) constants[54];
                    data[constants[55]] = (byte) constants[1];
                    data[constants[56]] = (byte) constants[41];
                    AutoPlay.logMessage(TextDecoder.decode(data));
                    return;
                }
                // Progress from the map's base up to 99 moves the target map. For example, on map
                // 158 with progress 80, the target becomes 159.
                if (Actor.getPlayer().progress >= getPhaseBase() && Actor.getPlayer().progress < constants[6]) {
                    // On map 159 the base is 100, so this range is empty and the target map is
                    // left unchanged there.
                    targetMap = getPhaseOffset();
                }
                // Progress 100 switches targeting from `updateTarget` to the wave-driven
                // `updateFallback`.
                if (GameMap.activeIndex == targetMap) {
                    if (Actor.getPlayer().progress < constants[6]) {
                        this.updateTarget();
                    } else {
                        this.updateFallback();
                    }
                    // Called with -1 after every attack tick.
                    setTargetItem(constants[57]);
                } else {
                    // Zone -2 is passed when heading to a hunt map; the other two arguments are
                    // -1.
                    travelTo(targetMap, constants[58], constants[57], constants[57]);
                }
            } else {
                // Arrival on a non-movable map counts when the ambient level equals `targetZone`,
                // or without that check when `movable` is set.
                if (GameMap.activeIndex == targetMap && (GameMap.ambientLevel == targetZone || movable)) {
                    if (EventSettingsForm.verboseMode) {
                        // With verbose mode on, an extra action runs before either branch below.
                        runExtraAction();
                    }
                    // Without debug mode, one packet is sent, then after a 100 ms pause the task
                    // heads to map 157. With debug mode, it waits until `checkLoaded` succeeds and
                    // then restarts the 15-second notice window.
                    if (!EventSettingsForm.debugMode) {
                        PacketSender.getInstance().sendNoDataI();
                        NetworkClient.sleepMillis(100L);
                        targetMap = constants[9];
                        movable = WorldMap.isMovableCode(targetMap);
                    } else {
                        if (checkLoaded()) {
                            NetworkClient.sleepMillis(100L);
                            targetMap = constants[9];
                            movable = WorldMap.isMovableCode(targetMap);
                            startTime = System.currentTimeMillis();
                        } else {
                            // 每十秒最多输出一次提示
                            if (System.currentTimeMillis() - lastRequestTime >= 10000) {
                                // While party members are not found, a notice decoded from a
                                // 34-byte buffer is logged, and `lastRequestTime` is stamped to
                                // keep the 10000 ms spacing.
                                byte[] data = new byte[constants[59]];
                                data[constants[1]] = (byte) constants[1];
                                data[constants[10]] = (byte) constants[11];
                                data[constants[15]] = (byte) constants[1];
                                data[constants[3]] = (byte) constants[32];
                                data[constants[20]] = (byte) constants[33];
                                data[constants[21]] = (byte) constants[34];
                                data[constants[23]] = (byte) constants[1];
                                data[constants[24]] = (byte) constants[35];
                                data[constants[25]] = (byte) constants[10];
                                data[constants[26]] = (byte) constants[43];
                                data[constants[28]] = (byte) constants[33];
                                data[constants[29]] = (byte) constants[60];
                                data[constants[17]] = (byte) constants[1];
                                data[constants[37]] = (byte) constants[35];
                                data[constants[39]] = (byte) constants[1];
                                data[constants[40]] = (byte) constants[36];
                                data[constants[42]] = (byte) constants[1];
                                data[constants[43]] = (byte) constants[32];
                                data[constants[44]] = (byte) constants[1];
                                data[constants[45]] = (byte) constants[38];
                                data[constants[46]] = (byte) constants[1];
                                data[constants[47]] = (byte) constants[41];
                                data[constants[49]] = (byte) constants[1];
                                data[constants[50]] = (byte) constants[32];
                                data[constants[52]] = (byte) constants[1];
                                data[constants[53]] = (byte) constants[35];
                                data[constants[55]] = (byte) constants[1];
                                data[constants[56]] = (byte) constants[48];
                                data[constants[31]] = (byte) constants[1];
                                data[constants[61]] = (byte) constants[51];
                                data[constants[33]] = (byte) constants[1];
                                data[constants[62]] = (byte) constants[54];
                                data[constants[35]] = (byte) constants[1];
                                data[constants[63]] = (byte) constants[41];
                                AutoPlay.logMessage(TextDecoder.decode(data));
                                lastRequestTime = System.currentTimeMillis();
                            }
                        }
                    }
                } else {
                    // Not yet at the destination, so travel continues using the zone taken from
                    // the settings form.
                    travelTo(targetMap, targetZone, constants[57], constants[57]);
                }
            }
        }
    }

    @Override
    public String toString() {
        // The display name is decoded from a 20-byte buffer on every call.
        byte[] data = new byte[constants[46]];
        data[constants[1]] = (byte) constants[1];
        data[constants[10]] = (byte) constants[18];
        data[constants[15]] = (byte) constants[1];
        data[constants[3]] = (byte) constants[64];
        data[constants[20]] = (byte) constants[1];
        data[constants[21]] = (byte) constants[36];
        data[constants[23]] = (byte) constants[1];
        data[constants[24]] = (byte) constants[65];
        data[constants[25]] = (byte) constants[1];
        data[constants[26]] = (byte) constants[35];
        data[constants[28]] = (byte) constants[1];
        data[constants[29]] = (byte) constants[12];
        data[constants[17]] = (byte) constants[1];
        data[constants[37]] = (byte) constants[66];
        data[constants[39]] = (byte) constants[1];
        data[constants[40]] = (byte) constants[35];
        data[constants[42]] = (byte) constants[1];
        data[constants[43]] = (byte) constants[67];
        data[constants[44]] = (byte) constants[1];
        data[constants[45]] = (byte) constants[68];
        return TextDecoder.decode(data);
    }

    /**
     * Fills the 69-entry table; because every index and value used elsewhere is read from here,
     * editing one entry changes all the places that read it.
     */
    private static void initConstants() {
        constants = new int[69];
        constants[0] = 1000;
        constants[1] = 0;
        constants[2] = 199;
        constants[3] = 3;
        constants[4] = 35;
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
        constants[15] = 2;
        constants[16] = 50;
        constants[17] = 12;
        constants[18] = 65;
        constants[19] = 98;
        constants[20] = 4;
        constants[21] = 5;
        constants[22] = 99;
        constants[23] = 6;
        constants[24] = 7;
        constants[25] = 8;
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
     * Nulls the shared static state; afterwards any method reading `constants`, `queues` or
     * `targets` throws `NullPointerException` until `cinitclone` runs again.
     */
    public static void clears() {
        targets = null;
        queues = null;
        startTime = 0L;
        constants = null;
    }

}
