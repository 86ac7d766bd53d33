/**
 * Base of the objects drawn on the world map besides the actors (effects, speech bubbles): the
 * world screen updates each one every frame and paints it in map coordinates.
 */
public abstract class SceneObject {
    public void update() {
    }

    public void paint(Painter g) {
    }
}
