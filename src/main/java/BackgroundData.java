/**
 * Per-layout data of the layered backgrounds that GameCanvas.loadLayout sets up: the sky colour and,
 * for each of the four layers, the id of its image (-1 for no layer).
 */
public final class BackgroundData {
    // Layout ids run from 0 to 16 (GameCanvas.loadLayout).
    private static final int LAYOUTS = 17;
    private static final int LAYERS = 4;
    private static final int SKY = 0x6CB6FF;

    public static int[] colors = new int[LAYOUTS];
    public static int[][] layerIds = new int[LAYOUTS][LAYERS];

    static {
        // every layout draws its own set of layer images over the same sky
        for (int layout = 0; layout < LAYOUTS; layout++) {
            colors[layout] = SKY;
            for (int layer = 0; layer < LAYERS; layer++) {
                layerIds[layout][layer] = layout;
            }
        }
    }
}
