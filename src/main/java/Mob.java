/**
 * A monster on the map (WorldScreen.mobs).
 */
public class Mob extends Actor {
    // Template id, and the group and flag the event maps give a mob.
    public int templateId;
    public int group;
    public boolean flagged;

    public MobTemplate getTemplate() {
        return templateId >= 0 && templateId < MobTemplate.all.length ? MobTemplate.all[templateId] : null;
    }

    // The live mob with the given id on the map, or null.
    public static Mob findActiveByWorldId(int id) {
        for (int i = 0; i < WorldScreen.mobs.size(); i++) {
            Mob mob = (Mob) WorldScreen.mobs.elementAt(i);
            if (mob != null && mob.id == id && mob.hp > 0) {
                return mob;
            }
        }
        return null;
    }
}
