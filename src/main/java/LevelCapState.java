/**
 * Stops the hunt near the end of a level (AutoPlay pushes it when the experience reaches
 * LevelCapForm.expCapPercent percent): the player waits in town, and the task it replaced goes on
 * once the level is over the cap.
 */
public final class LevelCapState extends BotTask {
    /** The task to go back to afterwards. */
    public static BotTask pendingTarget;
    /** Set (with since) when the rest task disconnected for a break. */
    public boolean pending;
    public long since;

    public void reset() {
        super.reset();
        this.pending = false;
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        if (this.pending) {
            // A minute's break after the rest task's disconnect.
            if (System.currentTimeMillis() - this.since < 60000L) {
                return;
            }
            this.pending = false;
        }
        if (player.exp * 100L / WorldScreen.levelExp[player.level] < LevelCapForm.expCapPercent) {
            AutoPlay.currentState = pendingTarget != null ? pendingTarget : this.previous;
            pendingTarget = null;
            return;
        }
        travelTo(SettingsForm.homeMap);
    }
}
