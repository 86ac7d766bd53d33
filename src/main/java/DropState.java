/**
 * Clears the bag of what the item filter does not keep (AutoPlay.isAllowedType): mode 0 drops
 * it, 1 sells it, 2 stores it in the box; then the bot goes back to the previous task.
 */
public final class DropState extends BotTask {
    private int mode;

    public void setMode(int mode) {
        super.reset();
        this.mode = mode;
    }

    public void update() {
        Item[] items = Actor.getPlayer().items;
        for (int i = 0; i < items.length; i++) {
            Item item = items[i];
            if (item == null || AutoPlay.isAllowedType(item.info)) {
                continue;
            }
            if (this.mode == 2) {
                PacketSender.getInstance().sendIntAA(item.index);
            } else if (this.mode == 1) {
                PacketSender.getInstance().sendByteR(item.index);
            } else {
                PacketSender.getInstance().sendByteValue(item.index);
            }
            NetworkClient.sleepMillis(100L);
        }
        end(-1);
    }
}
