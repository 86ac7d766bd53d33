/** Sells in town every bag item the item filter does not keep, then stops. */
public final class TradeState extends BotTask {
    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        if (!WorldMap.isSolidCode(GameMap.activeIndex) && !WorldMap.isHazardCode(GameMap.activeIndex)) {
            travelTo(SettingsForm.homeMap);
            return;
        }
        for (int i = 0; i < player.items.length; i++) {
            Item item = player.items[i];
            if (item != null && !AutoPlay.isAllowedType(item.info)) {
                PacketSender.getInstance().sendByteR(item.index);
                NetworkClient.sleepMillis(100L);
            }
        }
        AutoPlay.currentState = null;
    }
}
