/** The fixed data of a mob kind (Mob.getTemplate()); all holds them by id. */
public final class MobTemplate {
    public static MobTemplate[] all = new MobTemplate[0];

    public int id;
    public String name;
    public int type;
    public int level;
    /** Special (boss-like) kinds. */
    public boolean special;
}
