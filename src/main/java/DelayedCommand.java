/**
 * A command that the game loop hands to the world screen once its time has come.
 */
public final class DelayedCommand {
    public static boolean pending;
    public static long dueTime;
    public static int commandId;
}
