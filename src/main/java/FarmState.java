/** Hunts every mob of the current map, keeping a target until it dies. */
public final class FarmState extends BotTask {
    public FarmState() {
        super.reset();
        this.targetMap = GameMap.activeIndex;
    }

    public void update() {
        if (isComplete(Actor.getPlayer())) {
            finish(Session.seventhOption);
            return;
        }
        if (GameMap.activeIndex != this.targetMap) {
            travelTo(this.targetMap);
            return;
        }
        hunt(-1, chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), true);
    }
}
