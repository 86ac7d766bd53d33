/**
 * Something a Layer draws over the map (an aura, a mark ...): lowered ones sit below the area
 * the layer is drawn for; finished ones are dropped by the layer.
 */
public abstract class Overlay {
    public boolean finished;
    public boolean lowered;

    public abstract void paint(Painter g, int x, int y);

    // The part drawn on the layer's second pass.
    public abstract void paintLayer(Painter g, int x, int y);

    // Advances the overlay by one frame.
    public void update() {
    }
}
