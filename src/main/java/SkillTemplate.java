/** A skill as the server describes it: id, kind and the stats of each level. */
public class SkillTemplate {
    /** Names of the skills by template id. */
    public static String[] names = new String[0];
    /** Cast effect of the skills by template id. */
    public static int[] effectIds = new int[0];

    public int id;
    /** Kind of skill: 1 and 3 hit a target, 2 acts on the caster. */
    public int type;
    public String name;
    public int maxLevel;
    /** One entry per level, index 1 to maxLevel. */
    public Skill[] levels = new Skill[0];
}
