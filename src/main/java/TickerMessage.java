/**
 * One text queued on MessageTicker: the text (host), the font it is drawn with (mode) and how
 * many updates it is held on screen (port).
 */
public final class TickerMessage {
    public String host;
    public BitmapFont mode;
    public int port;

    public TickerMessage(String text, BitmapFont font, int duration) {
        this.host = text;
        this.mode = font;
        this.port = duration;
    }
}
