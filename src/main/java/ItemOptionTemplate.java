/**
 * The fixed data of an item option: its id and its text with a value placeholder.
 */
public final class ItemOptionTemplate {
    public int id;
    public String name;
    // Selects how an option value is written (ValueItem shows some types scaled down).
    public int type;
    // The option templates by id, as the game data sends them.
    public static ItemOptionTemplate[] templates;
}
