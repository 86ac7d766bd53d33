import java.util.Vector;

/**
 * Walks the spots saved for the current map (AutoPlay.spotXs/spotYs) one after the
 * other, hunting mobs of activeId (-1: any) at each.
 */
public final class PathState extends BotTask {
    /** Mob template hunted on the way. */
    public static int activeId = -1;
    /** 0 walks the spots in order, 1 backwards. */
    private int mode;
    private int spot;

    public void begin(int mobId, int mode) {
        super.reset();
        if (mobId > 0) {
            activeId = mobId;
        }
        this.mode = mode;
        this.spot = 0;
        this.targetMap = GameMap.activeIndex;
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        Vector xs = AutoPlay.spotXs[this.targetMap];
        Vector ys = AutoPlay.spotYs[this.targetMap];
        if (xs.size() == 0) {
            hunt(activeId, -1, true);
            return;
        }
        int index = this.mode == 1 ? xs.size() - 1 - this.spot % xs.size() : this.spot % xs.size();
        int x = ((Integer) xs.elementAt(index)).intValue();
        int y = ((Integer) ys.elementAt(index)).intValue();
        if (player.x != x || player.y != y) {
            travelTo(this.targetMap, -1, x, y);
            return;
        }
        hunt(activeId, selectedSkill != null ? selectedSkill.rangeX : -1, true);
        // Moves on once nothing is left to fight at this spot.
        if (System.currentTimeMillis() - lastActionTime > 3000L) {
            this.spot++;
        }
    }
}
