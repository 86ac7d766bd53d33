/** Holds the spot where it started and attacks the mobs that come into the skill's reach. */
public final class GuardState extends BotTask {
    public GuardState() {
        super.reset();
        Actor player = Actor.getPlayer();
        this.targetMap = GameMap.activeIndex;
        this.targetX = player.x;
        this.targetY = player.y;
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        if (player.x != this.targetX || player.y != this.targetY) {
            travelTo(this.targetMap, -1, this.targetX, this.targetY);
        }
        if (selectedSkill != null) {
            hunt(-1, Math.max(selectedSkill.rangeX, selectedSkill.rangeY), true);
        }
    }
}
