/**
 * A reading of one kind (0, 1 or 2) as a value out of a maximum, checked by
 * Class_ThresholdSettings.shouldBlock.
 */
public final class Gauge {
    public int kind;
    public int value;
    public int max;
}
