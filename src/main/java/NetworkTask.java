/**
 * The thread body ConnectScreen starts: runs its server poll loop.
 */
public final class NetworkTask implements Runnable {
    public void run() {
        ConnectScreen.runNetworkLoop2();
    }
}
