/*
 * Runs an upgrade loop over the player's bodyItems. processQueue picks the eligible body item with
 * the lowest stage and sends some stages on to moveGroup. For the rest it sums the stoneValues of
 * hand items whose ids lie in a stage-dependent range, checks that sum against the CostInfo
 * threshold and the player's money, and then sends packets to select a target, fill
 * WorldScreen.upgradeMaterials and submit. moveGroup does the same for all eligible body items of
 * one stage, using only hand items of one id. When nothing qualifies, finishTurn sells groups of
 * items that share an id and sends an end packet. All of them read the static constants table and
 * shared state in WorldScreen and Actor.getPlayer().
 */
import java.util.Vector;

public class QueueProcessor {

    /**
     * Filled by fillConstants from the static initializer. processQueue, moveGroup, finishTurn and
     * isEligible all index it, so after clears() they throw NullPointerException until cinitclone
     * runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(171);
        // The table must be filled at class load, before any method reads it.
        cinitclone();
    }

    /**
     * Loops until a return or a break. Each pass picks one body item and tries one upgrade. After
     * a submit the next pass scans bodyItems again, so the same item can be chosen again while it
     * still passes isEligible.
     */
    static void processQueue() {
        // Przegladamy cala kolejke w poszukiwaniu odpowiedniej karty
        Item q;
        for (; ; ) {
            int i = constants[0];
            q = null;
            // The first eligible index i gives the starting candidate. The inner loop then looks
            // only after i for a strictly lower stage, so ties keep the earlier slot. Example:
            // eligible stages 5 at slot 2, 3 at slot 4 and 3 at slot 6 select slot 4.
            while (i < Actor.getPlayer().bodyItems.length) { // Szukamy pierwszej karty z kolejki, ktora spelnia warunki:
                if (Actor.getPlayer().bodyItems[i] != null && isEligible(Actor.getPlayer().bodyItems[i])) {
                    q = Actor.getPlayer().bodyItems[i]; // ...ta karta ...
                    // dalej szukamy karty o najnizszym rodzaju, znajdujacej sie nizej w kolejce
                    int k = i + constants[1];
                    while (k < Actor.getPlayer().bodyItems.length) {
                        if (Actor.getPlayer().bodyItems[k] != null && isEligible(Actor.getPlayer().bodyItems[k])) {
                            if (Actor.getPlayer().bodyItems[k].stage < q.stage) {
                                q = Actor.getPlayer().bodyItems[k];  // ...zamieniamy zmienna na ta o nizszym rodzaju
                            }
                        }
                        ++k;
                    }
                    // The inner loop has already covered the rest of the array, so scanning stops
                    // at the first eligible start point.
                    break;
                } else {
                    i++;
                }
            }
            // With no eligible item the method ends. finishTurn is reached only when
            // Session.seventhLimitOn is set, and it then sells ids below Session.seventhLimit
            // minus constants[1].
            if (q == null) {
                if (Session.seventhLimitOn) {
                    finishTurn(Session.seventhLimit - constants[1], constants[1] != 0);
                }
                return;
            }

            // These moveGroup calls do not end the pass, so processing goes on with the same q
            // object afterwards, even if the group move acted on it.
            if (q.stage == constants[2]) {
                if ((q.isPremium() || q.isRare()) && !q.isMaster()) {
                    moveGroup(q.stage, constants[3]);
                }
                if (q.isMaster()) {
                    moveGroup(q.stage, constants[4]);
                }
            }

            // Stages from constants[5] to constants[6] inclusive also try a group move into
            // constants[3], then fall through to the checks below.
            if (q.stage >= constants[5] && q.stage <= constants[6]) {
                moveGroup(q.stage, constants[3]);
            }

            // Each of these three stage tests hands the whole stage group to moveGroup and ends
            // processQueue with no further pass. They are tested in order, so if two KindTable
            // values coincide, the earlier test wins.
            if (q.stage == KindTable.getInstance().kindBound - constants[1]) {
                moveGroup(q.stage, KindTable.getInstance().targetKind);
                return;
            }

            if (q.stage == KindTable.getInstance().topKind + constants[1]) {
                moveGroup(q.stage, KindTable.getInstance().targetKind);
                return;
            }

            // This stage targets Session.upgradeTarget instead of targetKind. In moveGroup that
            // decides which branch of the altTargetKind weights is used.
            if (q.stage == KindTable.getInstance().altTargetKind) {
                moveGroup(q.stage, Session.upgradeTarget);
                return;
            }

            // Zakres typow kart z reki liczonych do wystawienia karty:
            int minKind;
            int maxKind;
            // The chain picks the inclusive id range of hand items that count as materials. It
            // depends on q.stage and, for some stages, on isMaster. Example: q at targetKind uses
            // ids from baseKind to highKind minus constants[7].
            if (q.stage == KindTable.getInstance().topKind) {
                if (q.isMaster()) {
                    minKind = KindTable.getInstance().targetKind;
                    maxKind = KindTable.getInstance().altTargetKind;
                } else {
                    minKind = KindTable.getInstance().highKind - constants[7];
                    maxKind = KindTable.getInstance().targetKind;
                }
            } else if (q.stage == KindTable.getInstance().targetKind) {
                minKind = KindTable.getInstance().baseKind;
                maxKind = KindTable.getInstance().highKind - constants[7];
            } else if (q.stage == KindTable.getInstance().baseKind + constants[1]) {
                minKind = KindTable.getInstance().baseKind;
                if (q.isMaster()) {
                    maxKind = KindTable.getInstance().highKind - constants[7];
                } else {
                    maxKind = KindTable.getInstance().baseKind;
                }
            } else if (q.stage == KindTable.getInstance().baseKind) {
                minKind = KindTable.getInstance().midKind - constants[7];
                maxKind = KindTable.getInstance().baseKind;
            } else if (q.stage == KindTable.getInstance().midKind - constants[7]) {
                minKind = KindTable.getInstance().lowKind;
                maxKind = KindTable.getInstance().baseKind;
            } else if (q.stage == KindTable.getInstance().lowKind) {
                if (q.isMaster()) {
                    minKind = KindTable.getInstance().lowestKind + constants[1];
                } else {
                    minKind = KindTable.getInstance().lowestKind;
                }
                maxKind = KindTable.getInstance().baseKind;
            } else {
                minKind = KindTable.getInstance().lowestKind;
                maxKind = KindTable.getInstance().baseKind;
            }
            // space becomes the divisor c, cost is compared with money, and threshold becomes
            // maxc, the ratio to reach.
            CostInfo costInfo = new CostInfo(q);
            int c = costInfo.space;
            int cost = costInfo.cost;
            int maxc = costInfo.threshold;
            int sum = constants[0];
            // A dry run before anything is sent: it sums every matching hand item, although the
            // later fill loop can store at most constants[18] plus one of them.
            for (int j = constants[0]; j < Actor.getPlayer().items.length; j++) {
                Item card;
                if ((card = Actor.getPlayer().items[j]) != null && card.info.type == constants[8]) {
                    if (card.info.id >= minKind && card.info.id <= maxKind) {
                        sum += WorldScreen.stoneValues[card.info.id];
                    }
                }
            }
            // The product and the division are int arithmetic before the cast, so the fraction is
            // dropped. Example: a product of 250 with c of 100 gives warunek 2.0, not 2.5. A space
            // of zero throws ArithmeticException.
            float warunek = (float) (sum * constants[9] / c);
            if (warunek >= maxc && cost <= Actor.getPlayer().money) {
                // DZIALANIE:
                WorldScreen.lastMaterialSlot = q.index;
                PacketSender.getInstance().sendByteAC(q.index);

                Item sa;
                // The chain short-circuits, so sa is assigned only when the wait succeeds, a slot
                // is selected and that slot is not empty. On any failure, a still-selected slot is
                // released; if its item has q's id, sendIntAB is sent for it. processQueue then
                // returns.
                if (!WaitGates.awaitMWithin() || WorldScreen.selectedSlot < 0
                        || (sa = Actor.getPlayer().items[WorldScreen.selectedSlot]) == null) {
                    if (WorldScreen.selectedSlot >= 0) {
                        Item sb = Actor.getPlayer().items[WorldScreen.selectedSlot];
                        WorldScreen.selectedSlot = constants[10];
                        if (sb != null) {
                            if (sb.info.id == q.info.id) {
                                PacketSender.getInstance().sendIntAB(sb.index);
                                WaitGates.awaitMWithin();
                            }
                        }
                    }
                    return;
                }
                // Selection is reset at once so a later step cannot reuse the old slot.
                WorldScreen.selectedSlot = constants[10];
                // WYMIANA:
                if (WorldMap.isHazardCode(GameMap.activeIndex)) {

                    Item card;
                    if ((card = AutoPlay.findEntityOfType(constants[11])) == null && (card = AutoPlay.findEntityOfType(constants[12])) == null) {
                        WorldScreen.openMenu(constants[13], constants[0], constants[0]);
                        NetworkClient.sleepMillis(100L);
                        PacketSender.getInstance().sendOptionalShort(constants[14], constants[15], constants[1]);
                        WaitGates.awaitMillis(2000L);
                        card = AutoPlay.findEntityOfType(constants[12]);
                    }
                    if (card != null) {
                        PacketSender.getInstance().sendByteByte(card.index, constants[16]);
                        WaitGates.awaitI();
                    }
                }
                // Off solid-code maps the pass ends here, after the target was selected but with
                // no materials sent.
                if (!WorldMap.isSolidCode(GameMap.activeIndex)) {
                    return;
                }
                WorldScreen.openMenu(KindTable.getInstance().targetKind, KindTable.getInstance().lowestKind, KindTable.getInstance().lowestKind);
                WaitGates.awaitMWithin();
                // sa is stored as upgradeTarget, and its slot is cleared locally so the fill loop
                // below cannot take it as a material.
                WorldScreen.upgradeTarget = sa;
                Actor.getPlayer().items[sa.index] = null;
                // Materials are stored at indices up to constants[18], so constants[18] must stay
                // below constants[17] or the store throws ArrayIndexOutOfBoundsException.
                WorldScreen.upgradeMaterials = new Item[constants[17]];
                int licznik = constants[0];
                sum = constants[0];
                float war = constants[0];
                // Takes matching items in slot order and clears each slot. It stops as soon as the
                // ratio reaches maxc or licznik reaches constants[18]. licznik grows only when the
                // loop goes on, so it is the index of the last stored item.
                for (int j = constants[0]; j < Actor.getPlayer().items.length; j++) {
                    Item sb;
                    if ((sb = Actor.getPlayer().items[j]) != null && sb.info.type == constants[8]) {
                        if (sb.info.id >= minKind && sb.info.id <= maxKind) {
                            WorldScreen.lastMaterialSlot = sb.index;
                            WorldScreen.upgradeMaterials[licznik] = sb;
                            Actor.getPlayer().items[j] = null;
                            sum += WorldScreen.stoneValues[sb.info.id];
                            war = (float) (sum * constants[9] / c);

                            if ((war >= maxc) || (licznik >= constants[18])) {
                                break;
                            } else {
                                licznik++;
                            }
                        }
                    }
                }
                // war stays at its start value unless at least one material was stored, so nothing
                // is submitted when the fill loop found no match.
                if (war > 0) {
                    NetworkClient.sleepMillis(1000L);
                    PacketSender.getInstance().sendItemsWithFlag(WorldScreen.upgradeTarget, WorldScreen.upgradeMaterials, constants[0] != 0);
                    if (WaitGates.awaitMWithin()) {
                        NetworkClient.sleepMillis(1000L);
                    }
                }

                if (WorldScreen.isBusy()) {
                    WorldScreen.getInstance().refreshView();
                }
                // A still-empty target slot ends processQueue. Otherwise the target is sent back
                // with sendIntAB, and another pass runs only if that wait succeeds.
                if (Actor.getPlayer().items[sa.index] == null) {
                    return;
                }
                WorldScreen.lastMaterialSlot = sa.index;
                PacketSender.getInstance().sendIntAB(sa.index);
                if (!WaitGates.awaitMWithin()) {
                    // Leaves the for loop and so ends processQueue.
                    break;
                }
                NetworkClient.sleepMillis(1000L);
            } else {
                // q is not affordable, or too few cards are in hand. Selling and ending the turn
                // happen only for a positive minKind.
                if (minKind > 0) {
                    finishTurn(minKind, constants[0] != 0);
                }
                return;
            }
        }
    }

    /**
     * Gathers all eligible body items at stage od and adds up two values: suma, the number of hand
     * items of id gdzie the group needs, and licznik, the total cost. It then upgrades the items
     * one by one with materials of id gdzie. If the checks fail, it calls finishTurn with gdzie
     * instead.
     */
    private static void moveGroup(int od, int gdzie) {
        Vector jakies = new Vector();
        int suma = constants[0];
        int licznik = constants[0];
        for (int i = constants[0]; i < Actor.getPlayer().bodyItems.length; i++) { // Zbieramy karty danego rodzaju z kolejki
            Item k;
            if ((k = Actor.getPlayer().bodyItems[i]) != null && k.stage == od && isEligible(k)) {
                jakies.addElement(k);
                // licznik adds the CostInfo cost of each group member; the money check compares it
                // with the whole group's cost.
                licznik = licznik + new CostInfo(k).cost;
                // The od tests are separate ifs, so one od can match several tables and add weight
                // from each. Only the constants[2] weights depend on gdzie. Example: at od equal
                // to constants[6], a premium item adds 2, a rare item 3 and a master item 7.
                if (od == constants[2]) {
                    if (k.isPremium() && (gdzie == constants[3])) {
                        suma = suma + 4;
                    } else if (k.isRare() && (gdzie == constants[3])) {
                        suma = suma + 5;
                    } else if (k.isMaster() && (gdzie == constants[4])) {
                        suma = suma + 4;
                    }
                }
                if (od == constants[6]) {
                    if (k.isPremium()) {
                        suma = suma + 2;
                    } else if (k.isRare()) {
                        suma = suma + 3;
                    } else if (k.isMaster()) {
                        suma = suma + 7;
                    }
                }
                if (od == constants[19]) {
                    if (k.isPremium()) {
                        suma = suma + 1;
                    } else if (k.isRare()) {
                        suma = suma + 2;
                    } else if (k.isMaster()) {
                        suma = suma + 5;
                    }
                }
                if (od == constants[20]) {
                    if (k.isPremium()) {
                        suma = suma + 1;
                    } else if (k.isRare()) {
                        suma = suma + 2;
                    } else if (k.isMaster()) {
                        suma = suma + 4;
                    }
                }
                if (od == constants[5]) {
                    if (k.isPremium()) {
                        suma = suma + 1;
                    } else if (k.isRare()) {
                        suma = suma + 2;
                    } else if (k.isMaster()) {
                        suma = suma + 5;
                    }
                }
                // The last three cases form one else-if chain and take their weights from
                // KindTable fields instead of literals. For altTargetKind the weights depend on
                // whether gdzie is targetKind.
                if (od == KindTable.getInstance().kindBound - constants[1]) {
                    if (k.isPremium()) {
                        suma = suma + KindTable.getInstance().lowestKind + constants[1];
                    } else if (k.isRare()) {
                        suma = suma + KindTable.getInstance().lowKind;
                    } else if (k.isMaster()) {
                        suma = suma + KindTable.getInstance().baseKind;
                    }
                } else if (od == KindTable.getInstance().topKind + constants[1]) {
                    if (k.isPremium() || k.isRare()) {
                        suma = suma + KindTable.getInstance().lowKind - constants[1];
                    } else if (k.isMaster()) {
                        suma = suma + KindTable.getInstance().midKind - constants[7];
                    }
                } else if (od == KindTable.getInstance().altTargetKind) {
                    if (gdzie == KindTable.getInstance().targetKind) {
                        if (k.isPremium() || k.isRare()) {
                            suma = suma + KindTable.getInstance().lowestKind + constants[1];
                        } else if (k.isMaster()) {
                            suma = suma + KindTable.getInstance().lowKind;
                        }
                    } else {
                        if (k.isPremium()) {
                            suma = suma + KindTable.getInstance().lowKind;
                        } else if (k.isRare()) {
                            suma = suma + KindTable.getInstance().midKind - constants[7];
                        } else if (k.isMaster()) {
                            suma = suma + KindTable.getInstance().altTargetKind;
                        }
                    }
                }
            }
        }
        // Counts matching hand items one each, whatever their stoneValues, and compares the count
        // with suma.
        int mbank = constants[0];
        for (int k = constants[0]; k < Actor.getPlayer().items.length; k++) {
            Item car;
            if ((car = Actor.getPlayer().items[k]) != null && car.info.type == constants[8]) {
                if (car.info.id == gdzie) {
                    mbank++;
                }
            }
        }
        // Needs a positive suma, at least suma matching items and money for the whole group. An
        // empty group leaves suma at its start value. Any failure sends gdzie to finishTurn as
        // koszt.
        if (suma > 0 && mbank >= suma && licznik <= Actor.getPlayer().money) {
            // Wymiana:
            if (WorldMap.isHazardCode(GameMap.activeIndex)) {

                Item card;
                if ((card = AutoPlay.findEntityOfType(constants[11])) == null && (card = AutoPlay.findEntityOfType(constants[12])) == null) {

                    WorldScreen.openMenu(constants[13], constants[0], constants[0]);
                    NetworkClient.sleepMillis(100L);

                    PacketSender.getInstance().sendOptionalShort(constants[14], constants[15], constants[1]);
                    WaitGates.awaitMillis(2000L);
                    card = AutoPlay.findEntityOfType(constants[12]);
                }
                if (card != null) {
                    PacketSender.getInstance().sendByteByte(card.index, constants[16]);
                    WaitGates.awaitI();
                }

            }

            // Wystawianie kolejnych kart z grupy:
            if (WorldMap.isSolidCode(GameMap.activeIndex)) {
                // Each member gets its own ratio check against hand items of id gdzie only, then
                // the same select, fill and submit sequence as in processQueue.
                for (int j = constants[0]; j < jakies.size(); j++) {
                    Item k = (Item) jakies.elementAt(j);
                    CostInfo costInfo = new CostInfo(k);
                    int c = costInfo.space;
                    int cost = costInfo.cost;
                    int maxc = costInfo.threshold;
                    int sum = constants[0];
                    for (int i = constants[0]; i < Actor.getPlayer().items.length; i++) {
                        Item card;
                        if ((card = Actor.getPlayer().items[i]) != null && card.info.type == constants[8]) {
                            if (card.info.id == gdzie) {
                                sum += WorldScreen.stoneValues[card.info.id];
                            }
                        }
                    }
                    float warunek = (float) (sum * constants[9] / c);
                    // A member that fails the check is skipped with nothing sent, and the loop
                    // moves on to the next one.
                    if (warunek >= maxc && cost <= Actor.getPlayer().money) {
                        // DZIALANIE:
                        WorldScreen.lastMaterialSlot = k.index;
                        PacketSender.getInstance().sendByteAC(k.index);

                        Item sa;
                        // The test is the reverse of processQueue's: the success path sits inside
                        // the if and ends with continue.
                        if (WaitGates.awaitMWithin() && WorldScreen.selectedSlot >= 0
                                && (sa = Actor.getPlayer().items[WorldScreen.selectedSlot]) != null) {
                            WorldScreen.selectedSlot = constants[10];

                            // WYMIANA:

                            WorldScreen.openMenu(KindTable.getInstance().targetKind, KindTable.getInstance().lowestKind, KindTable.getInstance().lowestKind);
                            WaitGates.awaitMWithin();
                            WorldScreen.upgradeTarget = sa;
                            Actor.getPlayer().items[sa.index] = null;
                            WorldScreen.upgradeMaterials = new Item[constants[17]];
                            int pozycja = constants[0];

                            sum = constants[0];
                            float war = constants[0];
                            for (int i = constants[0]; i < Actor.getPlayer().items.length; i++) {
                                Item sb;
                                if ((sb = Actor.getPlayer().items[i]) != null && sb.info.type == constants[8]) {
                                    if (sb.info.id == gdzie) {
                                        WorldScreen.lastMaterialSlot = sb.index;
                                        WorldScreen.upgradeMaterials[pozycja] = sb;
                                        Actor.getPlayer().items[i] = null;
                                        sum += WorldScreen.stoneValues[sb.info.id];
                                        war = (float) (sum * constants[9] / c);

                                        if ((war >= maxc) || (pozycja >= constants[18])) {
                                            break;
                                        } else {
                                            pozycja++;
                                        }
                                    }
                                }
                            }
                            if (war > 0) {
                                NetworkClient.sleepMillis(1000L);
                                PacketSender.getInstance().sendItemsWithFlag(WorldScreen.upgradeTarget, WorldScreen.upgradeMaterials, constants[0] != 0);
                                if (WaitGates.awaitMWithin()) {
                                    NetworkClient.sleepMillis(1000L);
                                }
                            }

                            if (WorldScreen.isBusy()) {
                                WorldScreen.getInstance().refreshView();
                            }
                            // sendIntAB is sent only when the target slot was filled again after
                            // the submit.
                            if (Actor.getPlayer().items[sa.index] != null) {
                                WorldScreen.lastMaterialSlot = sa.index;
                                PacketSender.getInstance().sendIntAB(sa.index);

                                if (WaitGates.awaitMWithin()) {
                                    NetworkClient.sleepMillis(1000L);
                                }
                            }
                            // Moves on to the next member whether or not the last wait succeeded.
                            continue;
                        }
                        // When selection fails, the selected slot is released and moveGroup
                        // returns, skipping the rest of the group.
                        if (WorldScreen.selectedSlot >= 0) {                          //Zeby sie nie pojawialy wyjatki
                            Item sb = Actor.getPlayer().items[WorldScreen.selectedSlot];
                            WorldScreen.selectedSlot = constants[10];
                            if (sb != null) {
                                if (sb.info.id == k.info.id) {
                                    PacketSender.getInstance().sendIntAB(sb.index);
                                    WaitGates.awaitMWithin();
                                }
                            }
                        }
                        return;
                    }
                }
            }
        } else {
            finishTurn(gdzie, constants[0] != 0);
        }
    }

    /* Konczy ture gracza, wczesniej sprzedajac grupy kart tego samego typu
     * (typy od 0 do koszt - 1).
     */
    static void finishTurn(int koszt, boolean block) {
        // Nothing happens unless there is at least one free slot and the player level is above
        // constants[14].
        int isp = AutoPlay.countFreeSlots();
        boolean heurystyka = WorldMap.isHazardCode(GameMap.activeIndex);
        int wybor;
        Item sa;
        Actor plansza = Actor.getPlayer();
        if (isp > 0 && plansza.level > constants[14]) {

            int i = constants[0];                                // Czy jest typ z co najmniej czterema kartami:
            wybor = constants[0];
            // Tests ids from constants[0] up to koszt minus one against countEntityWeight. If
            // koszt is not above the start index, the loop never runs and nothing further is done.
            while (i < koszt) {
                if (AutoPlay.countEntityWeight(i) >= constants[13]) {
                    wybor = constants[1];
                    break;
                }
                i++;
            }
            if (wybor != 0) {
                if (heurystyka) {
                    Item card;
                    if ((card = AutoPlay.findEntityOfType(constants[11])) == null && (card = AutoPlay.findEntityOfType(constants[12])) == null) {

                        WorldScreen.openMenu(constants[13], constants[0], constants[0]);
                        NetworkClient.sleepMillis(100L);

                        PacketSender.getInstance().sendOptionalShort(constants[14], constants[15], constants[1]);
                        WaitGates.awaitMillis(2000L);
                        card = AutoPlay.findEntityOfType(constants[12]);
                    }
                    if (card != null) {
                        PacketSender.getInstance().sendByteByte(card.index, constants[16]);
                        WaitGates.awaitI();
                    }

                }
                // Selling, discarding and the end packet happen only on solid-code maps.
                if (WorldMap.isSolidCode(GameMap.activeIndex)) {
                    WorldScreen.openMenu(constants[15], constants[1], constants[1]);
                    WaitGates.awaitMWithin();
                    Vector ep = new Vector();
                    int licznik;
                    szukanie:
                    for (int a = constants[0]; a < koszt; ) { // poszukiwanie odpowiednich ilosci
                        ep.removeAllElements();
                        for (int j = constants[0]; j < plansza.items.length; j++) {
                            Item sb;
                            if ((sb = plansza.items[j]) != null && sb.info.id == a) {
                                ep.addElement(sb);
                            }
                        }
                        do {
                            if (ep.size() >= constants[13]) {
                                licznik = constants[1];
                                int n = a;
                                // The batch size licznik starts at constants[1] and is shifted
                                // left by constants[21] while id n is below koszt, its stonePrices
                                // fits the player's money, ep holds at least the next size and
                                // licznik is below constants[22]. n goes up each step, so prices
                                // of higher ids limit the larger batches.
                                while ((n < koszt) && (WorldScreen.stonePrices[n] <= plansza.money) && (ep.size() >= (licznik << constants[21]))) {
                                    if (licznik < constants[22]) {
                                        licznik = licznik << constants[21];
                                    } else {
                                        break;
                                    }
                                    n++;
                                }
                                // If the size never grew, the labelled break stops selling for all
                                // remaining ids, not only for a.
                                if (licznik != constants[1]) {
                                    // The first licznik items leave ep and their slots are
                                    // cleared. licznik must not exceed constants[23], the array
                                    // size.
                                    WorldScreen.sellItems = new Item[constants[23]];
                                    for (int j = constants[0]; j < licznik; j++) {
                                        sa = (Item) ep.elementAt(constants[0]);
                                        WorldScreen.sellItems[j] = sa;
                                        plansza.items[sa.index] = null;
                                        ep.removeElementAt(constants[0]);
                                    }
                                    PacketSender.getInstance().sendItemArrayB(WorldScreen.sellItems);
                                    WaitGates.awaitMillis(2000L);
                                    // Read after the 2000 ms wait; only the first entry is put
                                    // back into its slot.
                                    if (WorldScreen.sellItems[constants[0]] != null) {
                                        plansza.items[WorldScreen.sellItems[constants[0]].index] = WorldScreen.sellItems[constants[0]];
                                    }
                                } else {
                                    break szukanie;
                                }
                            } else {
                                break;
                            }
                        } while (true);
                        // Reached once the inner do loop breaks because ep has too few items left.
                        a++;
                    }

                    if (WorldScreen.isBusy()) {
                        WorldScreen.getInstance().refreshView();
                        NetworkClient.sleepMillis(1000L);
                    }
                    // If there is no pendingAction, it sends a request and waits up to 7000 ms. It
                    // then walks to NPC constants[16] when that NPC is more than constants[24]
                    // away on either axis. Last, it sends sendByteValue for up to
                    // Session.discardLimit items whose id equals koszt.
                    if (block) {
                        if (Actor.getPlayer().pendingAction == null) {
                            PacketSender.getInstance().sendByteDValue(constants[13]);
                            WaitGates.awaitMillis(7000L);

                        }
                        if (WorldScreen.findNpc(constants[16]) != null) {
                            if (Math.abs(WorldScreen.findNpc(constants[16]).x - Actor.getPlayer().x) > constants[24]
                                    || Math.abs(WorldScreen.findNpc(constants[16]).y - Actor.getPlayer().y)
                                    > constants[24]) {
                                Actor.walkTo(WorldScreen.findNpc(constants[16]).x,
                                        WorldScreen.findNpc(constants[16]).y);
                            }
                        }
                        WorldScreen.refreshPanel();
                        licznik = Session.discardLimit;

                        for (int j = constants[0]; j < Actor.getPlayer().items.length; j++) {

                            // The limit is tested last, so the scan goes over every slot but sends
                            // nothing after licznik reaches zero.
                            if ((sa = Actor.getPlayer().items[j]) != null && sa.info.id == koszt
                                    && licznik > 0) {
                                PacketSender.getInstance().sendByteValue(sa.index);
                                licznik--;
                            }
                        }
                    }
                    // Sent on every path through the solid-code branch, whether or not anything
                    // was sold.
                    PacketSender.getInstance().sendNoDataQ();
                    WaitGates.awaitMWithin();
                    if (heurystyka) {
                        AutoPlay.refreshTracked();
                    }
                }
            }
        }
    }

    // Checks whether a card from the queue may be taken into account
    private static boolean isEligible(Item s) {
        // Items with a type outside constants[0] to constants[14], or an id above constants[25],
        // get the same result as the final return.
        if (s.info.type < constants[0] ||
                s.info.type > constants[14] ||
                s.info.id > constants[25]) {
            return constants[0] != 0;
        }
        // The only path that returns constants[1] != 0. The stage must be below
        // Session.upgradeLimit, and the effect value must reach upgradeLimit and exceed the stage.
        // Example: with upgradeLimit 7, stage 5 and effect 8 pass, while stage 5 and effect 6
        // fail.
        if (s.stage < Session.upgradeLimit && s.getEffectValue() >= Session.upgradeLimit && s.stage < s.getEffectValue()) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Refills the table; after clears() it must run before any other method here.
     */
    public static void cinitclone() {
        fillConstants();
    }

    private static void fillConstants() {
        // Builds a new array on each call, replacing any earlier one.
        constants = new int[26];
        constants[0] = (0x20 ^ 0xb) & ~(0x9c ^ 0xb7);
        constants[1] = " ".length();
        constants[2] = 0x3d ^ 0x32;
        constants[3] = 0x39 ^ 0x3e;
        constants[4] = " ".length() << "   ".length();
        constants[5] = 0x5b ^ 0x50;
        constants[6] = (0xb6 ^ 0xb1) << " ".length();
        constants[7] = (0x2c ^ 0x29) << " ".length();
        constants[8] = (0x4e ^ 0x43) << " ".length();
        constants[9] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
        constants[10] = -" ".length();
        constants[11] = 0x69 ^ 0x4c;
        constants[12] = 0x3d ^ 0x1e;
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0xbc ^ 0xb5;
        constants[15] = "   ".length() << " ".length();
        constants[16] = 0x40 ^ 0x45;
        constants[17] = (0x8c ^ 0x85) << " ".length();
        constants[18] = 0x1a ^ 0xb;
        constants[19] = 0x51 ^ 0x5c;
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = " ".length() << " ".length();
        constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[23] = "   ".length() << "   ".length();
        constants[24] = (0x6c ^ 0x67) << " ".length();
        constants[25] = 56 + 99 - 27 + 67 << (" ".length() << " ".length());
    }

    public static void clears() {
        // Drops the table; the other methods then throw NullPointerException until cinitclone
        // runs.
        constants = null;
    }
}
