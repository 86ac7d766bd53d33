package c;

public class QueueProcessor {

    private static int[] constants;

    static {
        Static.regClass(171);
        cinitclone();
    }

    /**
     * Repeats until no eligible queue card is left, a step fails or the money runs short. Each
     * pass handles one card q. A pass only loops again after sa was handed back with returnCard
     * and that call got a response.
     */
    static void processQueue() {
        // Przegladamy cala kolejke w poszukiwaniu odpowiedniej karty
        Card q;
        for (; ; ) {
            int i = constants[0];
            q = null;
            // q ends as the eligible queue card with the lowest kind. On equal kinds the earliest
            // one wins, because only a strictly lower kind replaces it.
            while (i < Board.getInstance().queueCards.length) { // Szukamy pierwszej karty z kolejki, ktora spelnia warunki:
                if (Board.getInstance().queueCards[i] != null && isEligible(Board.getInstance().queueCards[i])) {
                    q = Board.getInstance().queueCards[i]; // ...ta karta ...
                    // dalej szukamy karty o najnizszym rodzaju, znajdujacej sie nizej w kolejce
                    int k = i + constants[1];
                    while (k < Board.getInstance().queueCards.length) {
                        if (Board.getInstance().queueCards[k] != null && isEligible(Board.getInstance().queueCards[k])) {
                            if (Board.getInstance().queueCards[k].kind < q.kind) {
                                q = Board.getInstance().queueCards[k];  // ...zamieniamy zmienna na ta o nizszym rodzaju
                            }
                        }
                        ++k;
                    }
                    break;
                } else {
                    i++;
                }
            }
            // Nothing eligible is queued. Outside the final round the method just returns without
            // ending the turn.
            if (q == null) {
                if (Board.finalRound) {
                    finishTurn(Board.typeCount - constants[1], constants[1] != 0);
                }
                return;
            }

            // These two moveGroup calls do not return, so the kind checks below still run for the
            // same q.
            if (q.kind == constants[2]) {
                if ((q.isSmall() || q.isMedium()) && !q.isLarge()) {
                    moveGroup(q.kind, constants[3]);
                }
                if (q.isLarge()) {
                    moveGroup(q.kind, constants[4]);
                }
            }

            if (q.kind >= constants[5] && q.kind <= constants[6]) {
                moveGroup(q.kind, constants[3]);
            }

            // From here on each matching kind moves its whole group and ends the method, so the
            // building code below never sees these kinds.
            if (q.kind == KindTable.getInstance().kindBound - constants[1]) {
                moveGroup(q.kind, KindTable.getInstance().targetKind);
                return;
            }

            if (q.kind == KindTable.getInstance().topKind + constants[1]) {
                moveGroup(q.kind, KindTable.getInstance().targetKind);
                return;
            }

            if (q.kind == KindTable.getInstance().altTargetKind) {
                moveGroup(q.kind, PlayerState.defaultTarget);
                return;
            }

            // Zakres typow kart z reki liczonych do wystawienia karty:
            int x1;
            int x2;
            if (q.kind == KindTable.getInstance().topKind) {
                if (q.isLarge()) {
                    x1 = KindTable.getInstance().targetKind;
                    x2 = KindTable.getInstance().altTargetKind;
                } else {
                    x1 = KindTable.getInstance().highKind - constants[7];
                    x2 = KindTable.getInstance().targetKind;
                }
            } else if (q.kind == KindTable.getInstance().targetKind) {
                x1 = KindTable.getInstance().baseKind;
                x2 = KindTable.getInstance().highKind - constants[7];
            } else if (q.kind == KindTable.getInstance().baseKind + constants[1]) {
                x1 = KindTable.getInstance().baseKind;
                if (q.isLarge()) {
                    x2 = KindTable.getInstance().highKind - constants[7];
                } else {
                    x2 = KindTable.getInstance().baseKind;
                }
            } else if (q.kind == KindTable.getInstance().baseKind) {
                x1 = KindTable.getInstance().midKind - constants[7];
                x2 = KindTable.getInstance().baseKind;
            } else if (q.kind == KindTable.getInstance().midKind - constants[7]) {
                x1 = KindTable.getInstance().lowKind;
                x2 = KindTable.getInstance().baseKind;
            } else if (q.kind == KindTable.getInstance().lowKind) {
                if (q.isLarge()) {
                    x1 = KindTable.getInstance().lowestKind + constants[1];
                } else {
                    x1 = KindTable.getInstance().lowestKind;
                }
                x2 = KindTable.getInstance().baseKind;
            } else {
                x1 = KindTable.getInstance().lowestKind;
                x2 = KindTable.getInstance().baseKind;
            }
            CostInfo costInfo = new CostInfo(q);
            int c = costInfo.space;
            int cost = costInfo.cost;
            int maxc = costInfo.threshold;
            int sum = constants[0];
            for (int j = constants[0]; j < Board.getInstance().handCards.length; j++) {
                Card card;
                // Only hand cards at location constants[8] count. The same filter is used when the
                // cards are actually taken, so this estimate and the later selection agree.
                if ((card = Board.getInstance().handCards[j]) != null && card.descriptor.location == constants[8]) {
                    if (card.descriptor.type >= x1 && card.descriptor.type <= x2) {
                        sum += GameData.typeValues[card.descriptor.type];
                    }
                }
            }
            // The division is done in int before the cast, so the fraction is lost: a product of
            // 70 with c = 3 gives 23.0, not 23.33. A c of zero throws ArithmeticException.
            float warunek = (float) (sum * constants[9] / c);
            if (warunek >= maxc && cost <= Board.getInstance().money) {
                // DZIALANIE:
                GameData.activeCardIndex = q.index;
                Actions.getInstance().selectCard(q.index);

                Card sa;
                if (!ResponseWaiter.awaitResponse() || PlayerState.selectedIndex < 0
                        || (sa = Board.getInstance().handCards[PlayerState.selectedIndex]) == null) {
                    // Selection failed. A card that did get selected is handed back only if it has
                    // q's type, and the index is reset in both cases.
                    if (PlayerState.selectedIndex >= 0) {
                        Card sb = Board.getInstance().handCards[PlayerState.selectedIndex];
                        PlayerState.selectedIndex = constants[10];
                        if (sb != null) {
                            if (sb.descriptor.type == q.descriptor.type) {
                                Actions.getInstance().returnCard(sb.index);
                                ResponseWaiter.awaitResponse();
                            }
                        }
                    }
                    return;
                }
                // Resetting the index keeps a stale selection from being read on a later pass.
                PlayerState.selectedIndex = constants[10];
                // WYMIANA:
                if (Strategy.prefersExchange(Strategy.activeStrategy)) {

                    Card card;
                    // Tries two card ids in turn. If neither is held, it buys one, waits a fixed
                    // 2000 ms and looks only for the second id. With no card found, the exchange
                    // is skipped and building continues.
                    if ((card = PlayerState.findCard(constants[11])) == null && (card = PlayerState.findCard(constants[12])) == null) {
                        GameData.setView(constants[13], constants[0], constants[0]);
                        Pause.sleep(100L);
                        Actions.getInstance().buy(constants[14], constants[15], constants[1]);
                        ResponseWaiter.waitMillis(2000L);
                        card = PlayerState.findCard(constants[12]);
                    }
                    if (card != null) {
                        Actions.getInstance().exchange(card.index, constants[16]);
                        Strategy.onExchange();
                    }
                }
                // Ends the whole method without touching the hand when the strategy forbids
                // acting.
                if (!Strategy.mayAct(Strategy.activeStrategy)) {
                    return;
                }
                GameData.setView(KindTable.getInstance().targetKind, KindTable.getInstance().lowestKind, KindTable.getInstance().lowestKind);
                ResponseWaiter.awaitResponse();
                GameData.buildCard = sa;
                // sa's slot is cleared first so the loop below cannot pick sa as one of its own
                // build cards.
                Board.getInstance().handCards[sa.index] = null;
                // licznik reaches at most constants[18] before the break, so constants[18] must
                // stay below constants[17] or the store overflows the array.
                GameData.buildCards = new Card[constants[17]];
                int licznik = constants[0];
                sum = constants[0];
                float war = constants[0];
                for (int j = constants[0]; j < Board.getInstance().handCards.length; j++) {
                    Card sb;
                    if ((sb = Board.getInstance().handCards[j]) != null && sb.descriptor.location == constants[8]) {
                        if (sb.descriptor.type >= x1 && sb.descriptor.type <= x2) {
                            GameData.activeCardIndex = sb.index;
                            GameData.buildCards[licznik] = sb;
                            // Each chosen card's slot is cleared as it is taken. This method never
                            // puts those cards back.
                            Board.getInstance().handCards[j] = null;
                            sum += GameData.typeValues[sb.descriptor.type];
                            war = (float) (sum * constants[9] / c);

                            // Stops as soon as the accumulated ratio reaches the threshold or the
                            // array is full, whichever comes first.
                            if ((war >= maxc) || (licznik >= constants[18])) {
                                break;
                            } else {
                                licznik++;
                            }
                        }
                    }
                }
                // war stays at its start value when no hand card in the range was found, and then
                // build is not sent.
                if (war > 0) {
                    Pause.sleep(1000L);
                    Actions.getInstance().build(GameData.buildCard, GameData.buildCards, constants[0] != 0);
                    if (ResponseWaiter.awaitResponse()) {
                        Pause.sleep(1000L);
                    }
                }

                if (GameData.isScreenOpen()) {
                    GameData.getScreen().close();
                }
                // If sa's slot is still empty after the build, the pass is over. Otherwise sa is
                // handed back, and the loop goes round again only if that gets a response.
                if (Board.getInstance().handCards[sa.index] == null) {
                    return;
                }
                GameData.activeCardIndex = sa.index;
                Actions.getInstance().returnCard(sa.index);
                if (!ResponseWaiter.awaitResponse()) {
                    break;
                }
                Pause.sleep(1000L);
            } else {
                // q is not affordable, or too few cards are in hand. Selling and ending the turn
                // happen only for a positive x1.
                if (x1 > 0) {
                    finishTurn(x1, constants[0] != 0);
                }
                return;
            }
        }
    }

    /**
     * Moves every eligible queue card of kind od using hand cards of type gdzie. suma is the
     * number of gdzie cards needed and licznik the total cost of the group. If the group is not
     * possible, the turn is finished instead.
     */
    private static void moveGroup(int od, int gdzie) {
        ObjectList jakies = new ObjectList();
        int suma = constants[0];
        int licznik = constants[0];
        for (int i = constants[0]; i < Board.getInstance().queueCards.length; i++) { // Zbieramy karty danego rodzaju z kolejki
            Card k;
            // Small, medium and large are tested with else-if, so a card carrying several flags
            // counts only under the first one that matches.
            if ((k = Board.getInstance().queueCards[i]) != null && k.kind == od && isEligible(k)) {
                jakies.addElement(k);
                licznik = licznik + new CostInfo(k).cost;
                // For this kind the count depends on the target too. A size whose target does not
                // match adds nothing.
                if (od == constants[2]) {
                    if (k.isSmall() && (gdzie == constants[3])) {
                        suma = suma + 4;
                    } else if (k.isMedium() && (gdzie == constants[3])) {
                        suma = suma + 5;
                    } else if (k.isLarge() && (gdzie == constants[4])) {
                        suma = suma + 4;
                    }
                }
                if (od == constants[6]) {
                    if (k.isSmall()) {
                        suma = suma + 2;
                    } else if (k.isMedium()) {
                        suma = suma + 3;
                    } else if (k.isLarge()) {
                        suma = suma + 7;
                    }
                }
                if (od == constants[19]) {
                    if (k.isSmall()) {
                        suma = suma + 1;
                    } else if (k.isMedium()) {
                        suma = suma + 2;
                    } else if (k.isLarge()) {
                        suma = suma + 5;
                    }
                }
                if (od == constants[20]) {
                    if (k.isSmall()) {
                        suma = suma + 1;
                    } else if (k.isMedium()) {
                        suma = suma + 2;
                    } else if (k.isLarge()) {
                        suma = suma + 4;
                    }
                }
                if (od == constants[5]) {
                    if (k.isSmall()) {
                        suma = suma + 1;
                    } else if (k.isMedium()) {
                        suma = suma + 2;
                    } else if (k.isLarge()) {
                        suma = suma + 5;
                    }
                }
                // A kind matching none of these rules leaves suma at zero, which sends the method
                // to finishTurn.
                if (od == KindTable.getInstance().kindBound - constants[1]) {
                    if (k.isSmall()) {
                        suma = suma + KindTable.getInstance().lowestKind + constants[1];
                    } else if (k.isMedium()) {
                        suma = suma + KindTable.getInstance().lowKind;
                    } else if (k.isLarge()) {
                        suma = suma + KindTable.getInstance().baseKind;
                    }
                } else if (od == KindTable.getInstance().topKind + constants[1]) {
                    if (k.isSmall() || k.isMedium()) {
                        suma = suma + KindTable.getInstance().lowKind - constants[1];
                    } else if (k.isLarge()) {
                        suma = suma + KindTable.getInstance().midKind - constants[7];
                    }
                } else if (od == KindTable.getInstance().altTargetKind) {
                    if (gdzie == KindTable.getInstance().targetKind) {
                        if (k.isSmall() || k.isMedium()) {
                            suma = suma + KindTable.getInstance().lowestKind + constants[1];
                        } else if (k.isLarge()) {
                            suma = suma + KindTable.getInstance().lowKind;
                        }
                    } else {
                        if (k.isSmall()) {
                            suma = suma + KindTable.getInstance().lowKind;
                        } else if (k.isMedium()) {
                            suma = suma + KindTable.getInstance().midKind - constants[7];
                        } else if (k.isLarge()) {
                            suma = suma + KindTable.getInstance().altTargetKind;
                        }
                    }
                }
            }
        }
        int mbank = constants[0];
        // mbank counts cards, not their typeValues, so it is compared against a card count.
        for (int k = constants[0]; k < Board.getInstance().handCards.length; k++) {
            Card car;
            if ((car = Board.getInstance().handCards[k]) != null && car.descriptor.location == constants[8]) {
                if (car.descriptor.type == gdzie) {
                    mbank++;
                }
            }
        }
        // All three must hold. An empty group, too few gdzie cards or too little money finishes
        // the turn with gdzie as the type bound.
        if (suma > 0 && mbank >= suma && licznik <= Board.getInstance().money) {
            // Wymiana:
            if (Strategy.prefersExchange(Strategy.activeStrategy)) {

                Card card;
                if ((card = PlayerState.findCard(constants[11])) == null && (card = PlayerState.findCard(constants[12])) == null) {

                    GameData.setView(constants[13], constants[0], constants[0]);
                    Pause.sleep(100L);

                    Actions.getInstance().buy(constants[14], constants[15], constants[1]);
                    ResponseWaiter.waitMillis(2000L);
                    card = PlayerState.findCard(constants[12]);
                }
                if (card != null) {
                    Actions.getInstance().exchange(card.index, constants[16]);
                    Strategy.onExchange();
                }

            }

            // Wystawianie kolejnych kart z grupy:
            if (Strategy.mayAct(Strategy.activeStrategy)) {
                // Each card is checked against the hand as it is now, since earlier builds in this
                // loop have already cleared slots. A card that fails the threshold or cost check
                // is skipped, not fatal.
                for (int j = constants[0]; j < jakies.size(); j++) {
                    Card k = (Card) jakies.elementAt(j);
                    CostInfo costInfo = new CostInfo(k);
                    int c = costInfo.space;
                    int cost = costInfo.cost;
                    int maxc = costInfo.threshold;
                    int sum = constants[0];
                    for (int i = constants[0]; i < Board.getInstance().handCards.length; i++) {
                        Card card;
                        if ((card = Board.getInstance().handCards[i]) != null && card.descriptor.location == constants[8]) {
                            if (card.descriptor.type == gdzie) {
                                sum += GameData.typeValues[card.descriptor.type];
                            }
                        }
                    }
                    float warunek = (float) (sum * constants[9] / c);
                    if (warunek >= maxc && cost <= Board.getInstance().money) {
                        // DZIALANIE:
                        GameData.activeCardIndex = k.index;
                        Actions.getInstance().selectCard(k.index);

                        Card sa;
                        // Only a successful selection continues with the next group card. A failed
                        // one hands back a same-type card and ends the method.
                        if (ResponseWaiter.awaitResponse() && PlayerState.selectedIndex >= 0
                                && (sa = Board.getInstance().handCards[PlayerState.selectedIndex]) != null) {
                            PlayerState.selectedIndex = constants[10];

                            // WYMIANA:

                            GameData.setView(KindTable.getInstance().targetKind, KindTable.getInstance().lowestKind, KindTable.getInstance().lowestKind);
                            ResponseWaiter.awaitResponse();
                            GameData.buildCard = sa;
                            Board.getInstance().handCards[sa.index] = null;
                            GameData.buildCards = new Card[constants[17]];
                            int pozycja = constants[0];

                            sum = constants[0];
                            float war = constants[0];
                            for (int i = constants[0]; i < Board.getInstance().handCards.length; i++) {
                                Card sb;
                                if ((sb = Board.getInstance().handCards[i]) != null && sb.descriptor.location == constants[8]) {
                                    if (sb.descriptor.type == gdzie) {
                                        GameData.activeCardIndex = sb.index;
                                        GameData.buildCards[pozycja] = sb;
                                        Board.getInstance().handCards[i] = null;
                                        sum += GameData.typeValues[sb.descriptor.type];
                                        war = (float) (sum * constants[9] / c);

                                        // Same cap as in processQueue: pozycja never passes
                                        // constants[18], which must stay below the length of
                                        // buildCards.
                                        if ((war >= maxc) || (pozycja >= constants[18])) {
                                            break;
                                        } else {
                                            pozycja++;
                                        }
                                    }
                                }
                            }
                            if (war > 0) {
                                Pause.sleep(1000L);
                                Actions.getInstance().build(GameData.buildCard, GameData.buildCards, constants[0] != 0);
                                if (ResponseWaiter.awaitResponse()) {
                                    Pause.sleep(1000L);
                                }
                            }

                            if (GameData.isScreenOpen()) {
                                GameData.getScreen().close();
                            }
                            if (Board.getInstance().handCards[sa.index] != null) {
                                GameData.activeCardIndex = sa.index;
                                Actions.getInstance().returnCard(sa.index);

                                if (ResponseWaiter.awaitResponse()) {
                                    Pause.sleep(1000L);
                                }
                            }
                            // Moves on to the next group card whether or not sa needed handing
                            // back.
                            continue;
                        }
                        if (PlayerState.selectedIndex >= 0) {                          //Zeby sie nie pojawialy wyjatki
                            Card sb = Board.getInstance().handCards[PlayerState.selectedIndex];
                            PlayerState.selectedIndex = constants[10];
                            if (sb != null) {
                                if (sb.descriptor.type == k.descriptor.type) {
                                    Actions.getInstance().returnCard(sb.index);
                                    ResponseWaiter.awaitResponse();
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
        // The turn is ended only when moves are left, stage is past constants[14], some type below
        // koszt holds at least constants[13] cards and the strategy allows acting. Otherwise the
        // method does nothing.
        int isp = PlayerState.movesLeft();
        // Read once on entry, so the TurnTracker update at the end follows the strategy as it was
        // before any exchange.
        boolean heurystyka = Strategy.prefersExchange(Strategy.activeStrategy);
        int wybor;
        Card sa;
        Board plansza = Board.getInstance();
        if (isp > 0 && plansza.stage > constants[14]) {

            int i = constants[0];                                // Czy jest typ z co najmniej czterema kartami:
            wybor = constants[0];
            while (i < koszt) {
                if (PlayerState.countOfType(i) >= constants[13]) {
                    wybor = constants[1];
                    break;
                }
                i++;
            }
            if (wybor != 0) {
                if (heurystyka) {
                    Card card;
                    if ((card = PlayerState.findCard(constants[11])) == null && (card = PlayerState.findCard(constants[12])) == null) {

                        GameData.setView(constants[13], constants[0], constants[0]);
                        Pause.sleep(100L);

                        Actions.getInstance().buy(constants[14], constants[15], constants[1]);
                        ResponseWaiter.waitMillis(2000L);
                        card = PlayerState.findCard(constants[12]);
                    }
                    if (card != null) {
                        Actions.getInstance().exchange(card.index, constants[16]);
                        Strategy.onExchange();
                    }

                }
                if (Strategy.mayAct(Strategy.activeStrategy)) {
                    GameData.setView(constants[15], constants[1], constants[1]);
                    ResponseWaiter.awaitResponse();
                    ObjectList ep = new ObjectList();
                    int licznik;
                    szukanie:
                    for (int a = constants[0]; a < koszt; ) { // poszukiwanie odpowiednich ilosci
                        ep.removeAllElements();
                        for (int j = constants[0]; j < plansza.handCards.length; j++) {
                            Card sb;
                            if ((sb = plansza.handCards[j]) != null && sb.descriptor.type == a) {
                                ep.addElement(sb);
                            }
                        }
                        do {
                            if (ep.size() >= constants[13]) {
                                licznik = constants[1];
                                int n = a;
                                // licznik is shifted left by constants[21] each step, so it grows
                                // by a factor of 2^constants[21]. Each step needs an affordable
                                // price for type n, with n < koszt, and ep must hold at least the
                                // shifted count. The removal loop below therefore never runs out
                                // of cards.
                                while ((n < koszt) && (GameData.typePrices[n] <= plansza.money) && (ep.size() >= (licznik << constants[21]))) {
                                    // Doubling stops once licznik reaches constants[22]. That
                                    // bound must not exceed the length of sellCards,
                                    // constants[23].
                                    if (licznik < constants[22]) {
                                        licznik = licznik << constants[21];
                                    } else {
                                        break;
                                    }
                                    n++;
                                }
                                if (licznik != constants[1]) {
                                    GameData.sellCards = new Card[constants[23]];
                                    for (int j = constants[0]; j < licznik; j++) {
                                        // Always takes the front of ep, so the cards go out in
                                        // hand order and ep shrinks as they leave.
                                        sa = (Card) ep.elementAt(constants[0]);
                                        GameData.sellCards[j] = sa;
                                        plansza.handCards[sa.index] = null;
                                        ep.removeElementAt(constants[0]);
                                    }
                                    Actions.getInstance().sell(GameData.sellCards);
                                    ResponseWaiter.waitMillis(2000L);
                                    // After the fixed wait, a first entry that is still non-null
                                    // is put back into its hand slot. Only that first entry is
                                    // restored.
                                    if (GameData.sellCards[constants[0]] != null) {
                                        plansza.handCards[GameData.sellCards[constants[0]].index] = GameData.sellCards[constants[0]];
                                    }
                                } else {
                                    // No doubling was possible, so no more selling is tried for
                                    // this or any later type.
                                    break szukanie;
                                }
                            } else {
                                break;
                            }
                        } while (true);
                        a++;
                    }

                    if (GameData.isScreenOpen()) {
                        GameData.getScreen().close();
                        Pause.sleep(1000L);
                    }
                    if (block) {
                        // A move is sent only when nothing is pending, followed by a fixed 7000 ms
                        // wait.
                        if (Board.getInstance().pendingAction == null) {
                            Actions.getInstance().move(constants[13]);
                            ResponseWaiter.waitMillis(7000L);

                        }
                        if (GameData.getMarker(constants[16]) != null) {
                            // The view scrolls only when the marker is more than constants[24]
                            // away on either axis, so small offsets leave the view where it is.
                            if (Math.abs(GameData.getMarker(constants[16]).posX - Board.getInstance().viewX) > constants[24]
                                    || Math.abs(GameData.getMarker(constants[16]).posY - Board.getInstance().viewY)
                                    > constants[24]) {
                                Board.scrollTo(GameData.getMarker(constants[16]).posX,
                                        GameData.getMarker(constants[16]).posY);
                            }
                        }
                        GameData.getScreen().show(constants[13]);
                        licznik = PlayerState.discardLimit();

                        for (int j = constants[0]; j < Board.getInstance().handCards.length; j++) {

                            // Discards only cards whose type is exactly koszt, at most
                            // discardLimit of them.
                            if ((sa = Board.getInstance().handCards[j]) != null && sa.descriptor.type == koszt
                                    && licznik > 0) {
                                Actions.getInstance().discard(sa.index);
                                licznik--;
                            }
                        }
                    }
                    Actions.getInstance().endTurn();
                    ResponseWaiter.awaitResponse();
                    if (heurystyka) {
                        TurnTracker.update();
                    }
                }
            }
        }
    }

    // Checks whether a card from the queue may be taken into account
    private static boolean isEligible(Card s) {
        // Rejects cards whose location lies outside constants[0]..constants[14] or whose type is
        // above constants[25].
        if (s.descriptor.location < constants[0] ||
                s.descriptor.location > constants[14] ||
                s.descriptor.type > constants[25]) {
            return constants[0] != 0;
        }
        // Accepts only a card below kindLimit whose next kind reaches or passes the limit and is
        // higher than its own kind. A card already at kindLimit is rejected.
        if (s.kind < PlayerState.kindLimit && s.nextKind() >= PlayerState.kindLimit && s.kind < s.nextKind()) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public static void cinitclone() {
        fillConstants();
    }

    /**
     * Every method reads this table. After clears() sets it to null, any call throws
     * NullPointerException until cinitclone() fills it again.
     */
    private static void fillConstants() {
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
        constants = null;
    }
}
