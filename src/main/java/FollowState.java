/** Follows a named character on the map and hunts beside it. */
public final class FollowState extends BotTask {
    private final String name;
    /** Largest distance kept from the character on each axis (below 0: stay on it). */
    private final int distance;

    public FollowState(String name, int distance) {
        super.reset();
        this.name = name;
        this.distance = distance;
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        Actor leader = NetworkClient.findActorByName(this.name);
        if (leader == null) {
            return;
        }
        int reach = this.distance < 0 ? 0 : this.distance;
        if (Math.abs(player.x - leader.x) > reach || Math.abs(player.y - leader.y) > reach) {
            Actor.walkTo(leader.x, leader.y);
            return;
        }
        if (this.distance >= 0) {
            hunt(-1, this.distance, true);
        }
    }
}
