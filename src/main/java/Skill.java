/** A skill the player has learnt (one level of a skill template), with its reach and cooldown. */
public class Skill {
    public SkillTemplate template;
    public int level;
    /** Player level needed for this level of the skill. */
    public int requiredLevel;
    /** Reach on each axis. */
    public int rangeX;
    public int rangeY;
    /** Most targets one cast may hit. */
    public int maxTargets = 1;
    /** Cooldown and time of the last cast, in ms. */
    public int cooldown;
    public long lastUseTime;
    /** Set when cast, for the cast effect. */
    public boolean used;
}
