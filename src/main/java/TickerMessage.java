/**
 * One text queued on MessageTicker: the text, the font it is drawn with and how
 * many updates it is held on screen.
 */
public final class TickerMessage {
    public String text;
    public BitmapFont font;
    public int duration;

    public TickerMessage(String text, BitmapFont font, int duration) {
        this.text = text;
        this.font = font;
        this.duration = duration;
    }
}
