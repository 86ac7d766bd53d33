/** A place the player can return to (a saved point): the map it is on is in height. */
public final class SpawnPoint {
    /** The player's saved points, filled from the server's messages. */
    public static ElementList points = new ElementList();

    /** Map id of the point. */
    public int height;
    public int x;
    public int y;

    /** The saved point at index, or null. */
    public static SpawnPoint find(int index) {
        if (index < 0 || index >= points.size()) {
            return null;
        }
        return (SpawnPoint) points.elementAt(index);
    }
}
