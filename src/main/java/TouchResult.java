/**
 * What Scroller.handleTouch() saw this frame: the item under the pointer (-1 for none), whether it
 * was picked, and whether the pointer is still down on the list.
 */
public final class TouchResult {
    public int selectedIndex;
    public boolean clicked;
    public boolean pressed;
}
