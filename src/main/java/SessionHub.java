import java.util.Vector;

/**
 * The sender of a NetClient session: writes the queued packets, oldest first, while connected.
 */
public final class SessionHub implements Runnable {
    public NetClient hub;

    SessionHub(NetClient hub) {
        this.hub = hub;
        // the queue exists from the start, so enqueue and closeAll always find it
        NetClient.setPending(hub, new Vector());
    }

    public void run() {
        try {
            while (this.hub.isConnected()) {
                Vector pending = NetClient.getPending(this.hub);
                while (pending.size() > 0) {
                    Packet packet = (Packet) pending.elementAt(0);
                    pending.removeElementAt(0);
                    NetClient.send(this.hub, packet);
                }
                Thread.sleep(10L);
            }
        } catch (Exception e) {
            // interrupted (or the streams closed) by NetClient.closeAll: the session is over
        }
    }
}
