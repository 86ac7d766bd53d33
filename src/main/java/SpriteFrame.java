/**
 * One SpriteAnimation frame: its parts of the primary and of the secondary layer.
 */
public final class SpriteFrame {
    public ElementList primaryParts;
    public ElementList secondaryParts;

    public SpriteFrame(ElementList primaryParts, ElementList secondaryParts) {
        this.primaryParts = primaryParts;
        this.secondaryParts = secondaryParts;
    }
}
