/**
 * A spot on the map the player can walk to.
 */
public final class Waypoint {
    public int x;
    public int y;
}
