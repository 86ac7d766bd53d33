/**
 * The list class that the game's code keeps its objects in (addElement, elementAt, size...).
 */
public final class ElementList extends java.util.Vector {
}
