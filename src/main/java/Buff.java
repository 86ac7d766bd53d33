/** An effect running on the player (Actor.effects): its template and how long it lasts. */
public final class Buff {
    public BuffTemplate template;
    /** Length in seconds, and the time in seconds when it started. */
    public int timeout;
    public int startSecond;
}
