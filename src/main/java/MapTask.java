/** Takes the player to a map along the map route, in its own thread. */
public final class MapTask implements Runnable {
    private final int map;

    public MapTask(int map) {
        this.map = map;
    }

    public void run() {
        // One leg a second until the map is reached or a minute has passed.
        for (int i = 0; i < 60 && GameMap.activeIndex != this.map; i++) {
            WorldMap.navigateTo(this.map);
            NetworkClient.sleepMillis(1000L);
        }
    }
}
