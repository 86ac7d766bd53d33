/** Goes to town to buy supplies and, when asked, back to the map and zone it came from. */
public final class ShopState extends BotTask {
    /** Go back afterwards (else stay in town). */
    private boolean goBack;
    /** Buy even when the bag already holds supplies. */
    private boolean always;
    private boolean bought;

    public void configure(int map, int zone, boolean goBack, boolean always) {
        super.reset();
        this.targetMap = map;
        this.targetZone = zone;
        this.goBack = goBack;
        this.always = always;
        this.bought = false;
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        if (!this.bought) {
            if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
                travelTo(SettingsForm.homeMap);
                return;
            }
            if (this.always || !AutoPlay.hasEntityOfType(Session.thirdLimit)) {
                AutoPlay.performHourlyAction();
            }
            this.bought = true;
            return;
        }
        if (this.goBack && (GameMap.activeIndex != this.targetMap || GameMap.ambientLevel != this.targetZone)) {
            travelTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
            return;
        }
        end(-1);
    }
}
