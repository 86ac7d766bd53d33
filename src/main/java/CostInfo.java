/**
 * Looks up, for one item, a space value, a cost and a threshold from WorldScreen tables indexed by
 * the item's stage. Premium is tested before rare and rare before master, so the first matching
 * flag picks the table. The threshold comes from expNeeded whatever the flag, so the stage must be
 * a valid index into every table read.
 */
public final class CostInfo {
    int space;
    int cost;
    int threshold;


    static {
        Static.regClass(148);
        cinitclone();
    }

    public CostInfo(Item s) {
        if (s.isPremium()) {
            space = WorldScreen.premiumCapacity[s.stage];
            cost = WorldScreen.premiumCost[s.stage];
        } else if (s.isRare()) {
            space = WorldScreen.rareCapacity[s.stage];
            cost = WorldScreen.rareCost[s.stage];
        } else if (s.isMaster()) {
            space = WorldScreen.masterCapacity[s.stage];
            cost = WorldScreen.masterCost[s.stage];
        } else {
            // An item with none of the three flags takes constants[0] for both space and cost.
            space = constants[0];
            cost = constants[0];
        }
        threshold = WorldScreen.expNeeded[s.stage];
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
