/**
 * Stage limits the upgrade routine (QueueProcessor) works with: which item stages are upgraded
 * with which stones. The game data from the server sets them.
 */
public final class KindTable {
    private static KindTable instance;

    public int lowestKind;
    public int lowKind;
    public int midKind;
    public int baseKind;
    public int targetKind;
    public int highKind;
    public int topKind;
    public int altTargetKind;
    public int kindBound;

    public static KindTable getInstance() {
        if (instance == null) {
            instance = new KindTable();
        }
        return instance;
    }
}
