package c;

/**
 * Looks up space, cost and required fill for one card from GameData tables indexed by its kind.
 */
public final class CostInfo {
    int space;
    int cost;
    int threshold;


    static {
        Static.regClass(148);
        cinitclone();
    }

    public CostInfo(Card s) {
        // The first size flag that matches wins. A card with none gets space and cost from
        // constants[0].
        if (s.isSmall()) {
            space = GameData.smallSpace[s.kind];
            cost = GameData.smallCost[s.kind];
        } else if (s.isMedium()) {
            space = GameData.mediumSpace[s.kind];
            cost = GameData.mediumCost[s.kind];
        } else if (s.isLarge()) {
            space = GameData.largeSpace[s.kind];
            cost = GameData.largeCost[s.kind];
        } else {
            space = constants[0];
            cost = constants[0];
        }
        // Read for every card, even one with no size flag, so kind must be a valid index into
        // requiredFill.
        threshold = GameData.requiredFill[s.kind];
    }


    private static int[] constants;

    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        constants = new int[1];
        constants[0] = (0xf1 ^ 0xc6) & ~(0x1c ^ 0x2b);
    }

    public static void clears() {
        constants = null;
    }
}
