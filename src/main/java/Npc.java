/**
 * A non-player character on the map (WorldScreen.npcs); info is its template.
 */
public class Npc extends Actor {
    public NpcTemplate info;
}
