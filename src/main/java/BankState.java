/**
 * Keeps room in the bag while hunting: when the bag is nearly full it goes to town, stores the
 * items the filter keeps in the box, and goes back to where it hunted.
 */
public final class BankState extends BotTask {
    private boolean storing;

    public void reset() {
        super.reset();
        this.targetMap = GameMap.activeIndex;
        this.targetZone = GameMap.ambientLevel;
        this.storing = false;
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        if (!this.storing && AutoPlay.countFreeSlots() <= 1) {
            this.storing = true;
        }
        if (this.storing) {
            if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
                travelTo(SettingsForm.homeMap);
                return;
            }
            for (int i = 0; i < player.items.length; i++) {
                Item item = player.items[i];
                if (item != null && AutoPlay.isAllowedType(item.info) && AutoPlay.countFreeBankSlots() > 0) {
                    PacketSender.getInstance().sendIntAA(item.index);
                    NetworkClient.sleepMillis(100L);
                }
            }
            this.storing = false;
            return;
        }
        if (GameMap.activeIndex != this.targetMap) {
            travelTo(this.targetMap, this.targetZone, -1, -1);
            return;
        }
        hunt(-1, chooseHuntMode(Session.huntTarget, Session.huntRange, Session.huntMode), true);
    }
}
