/**
 * The fixed data of an npc kind.
 */
public final class NpcTemplate {
    public int id;
    public String name;
}
