/**
 * A task whose update() is polled repeatedly. The static flags waiting and done are shared by
 * every instance and form three states: neither set (idle), only waiting set (watching
 * activeIndex), and both set (waiting for activeIndex to leave constants[2]).
 */
public final class SyncState extends BotTask
{
    private long lastMessageTime = 0;
    private static boolean waiting;
    private static boolean done;
    private long stateEnteredTime;
    public int pendingIndex;
    public boolean enabled;
    public boolean checkedOnce;
    private long lastPacketTime;
    private static int[] constants;


    /**
     * constants[0] is 0, so every flag starts false. pendingIndex starts at -1, which update()
     * treats as nothing pending. Setting lastPacketTime to now delays the first log message by 30
     * seconds.
     */
    public final void reset() {
        super.reset();

        waiting = (constants[0] != 0);
        done    = (constants[0] != 0);

        pendingIndex = constants[1];

        enabled      = (constants[0] != 0);
        checkedOnce  = (constants[0] != 0);

        lastPacketTime = System.currentTimeMillis();
    }


    @Override
    public final void update()
    {
        if (!isComplete(Actor.getPlayer()))
        {
            // The message is logged at most once every 30 seconds while the position is unreached,
            // because the timestamp is refreshed only after logging.
            if (System.currentTimeMillis() - lastPacketTime >= 30000L)
            {
                final byte[] bytes;
                final short n0 = (short) constants[4];
                (bytes = new byte[n0])[0]  = (byte) constants[0];
                bytes[" ".length()] = (byte) constants[5];
                bytes["  ".length()] = (byte) constants[0];
                bytes["   ".length()] = (byte) constants[8];
                bytes[4]  = (byte) constants[0];
                bytes[5]  = (byte) constants[11];
                bytes[6]  = (byte) constants[0];
                bytes[7]  = (byte) constants[2];
                bytes[8]  = (byte) constants[0];
                bytes[9]  = (byte) constants[16];
                bytes[10] = (byte) constants[0];
                bytes[11] = (byte) constants[19];
                bytes[12] = (byte) constants[0];
                bytes[13] = (byte) constants[22];
                bytes[14] = (byte) constants[0];
                bytes[15] = (byte) constants[16];
                bytes[16] = (byte) constants[0];
                bytes[17] = (byte) constants[11];
                bytes[18] = (byte) constants[0];
                bytes[19] = (byte) constants[16];
                bytes[20] = (byte) constants[0];
                bytes[21] = (byte) constants[31];
                bytes[22] = (byte) constants[0];
                bytes[23] = (byte) constants[34];
                bytes[24] = (byte) constants[0];
                bytes[25] = (byte) constants[37];
                bytes[26] = (byte) constants[0];
                bytes[27] = (byte) constants[40];
                bytes[28] = (byte) constants[0];
                bytes[29] = (byte) constants[16];
                bytes[30] = (byte) constants[0];
                bytes[31] = (byte) constants[31];
                bytes[32] = (byte) constants[0];
                bytes[33] = (byte) constants[11];
                bytes[34] = (byte) constants[0];
                bytes[35] = (byte) constants[48];
                bytes[36] = (byte) constants[0];
                bytes[37] = (byte) constants[16];
                bytes[38] = (byte) constants[0];
                bytes[39] = (byte) constants[53];
                bytes[40] = (byte) constants[0];
                bytes[41] = (byte) constants[34];
                bytes[42] = (byte) constants[0];
                bytes[43] = (byte) constants[16];
                bytes[44] = (byte) constants[0];
                bytes[45] = (byte) constants[5];
                bytes[46] = (byte) constants[0];
                bytes[47] = (byte) constants[8];
                bytes[48] = (byte) constants[0];
                bytes[49] = (byte) constants[63];
                bytes[50] = (byte) constants[0];
                bytes[51] = (byte) constants[19];
                bytes[52] = (byte) constants[0];
                bytes[53] = (byte) constants[34];
                AutoPlay.logMessage(TextDecoder.decode(bytes));
                lastPacketTime = System.currentTimeMillis();
            }
            // Unlike the log message, the ping runs on every update that has not reached the
            // position.
            AutoPlay.sendHeartbeat();

            if (waiting || done) {
                // This branch is taken whenever done is set. The inner test then requires both
                // flags, so done alone does nothing here.
                if (!waiting || done) {
                    if (waiting && done) {
                        // With both flags set, nothing happens until activeIndex leaves
                        // constants[2] (111). Then both flags clear and the task is idle again.
                        if (GameMap.activeIndex != constants[2]) {
                            done = (waiting = (constants[0] != 0));
                            NetworkClient.sleepMillis(1000L);
                        }
                    }
                } else if (GameMap.activeIndex == constants[2]) {
                    // constants[3] is 1, so this sets both flags, moving from waiting to the
                    // leaving state.
                    done = (waiting = (constants[3] != 0));
                } else if (GameMap.activeIndex == constants[37]) {
                    final Waypoint target = GameMap.getWaypoint((byte) constants[0]);
                    // Movement repeats until both coordinates match exactly. A position one tile
                    // off still triggers another moveTo.
                    if (Actor.getPlayer().x != target.x || Actor.getPlayer().y != target.y) {

                        Actor.walkTo(target.x, target.y);
                        NetworkClient.sleepMillis(1000L);
                        // Stamping the time after moving means the first send waits at least 2
                        // seconds after arrival.
                        lastMessageTime = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - lastMessageTime >= 2000L) {
                            PacketSender.getInstance().sendShortString((short) constants[7], String.valueOf(SettingsForm.interval));
                            GameCanvas.closeDialog();
                            NetworkClient.sleepMillis(3000L);
                            lastMessageTime = System.currentTimeMillis();
                        }
                    }
                } else if (System.currentTimeMillis() - stateEnteredTime > 30000L) {
                    done = (waiting = (constants[0] != 0));
                }
            } else {
                // Entering constants[37] (110) from idle starts the wait and records its start for
                // the 30-second timeout. The return skips the rest of this update.
                if (GameMap.activeIndex == constants[37]) {
                    waiting = (constants[3] != 0);
                    done = (constants[0] != 0);
                    stateEnteredTime = System.currentTimeMillis();
                    return;
                }
                if (GameMap.activeIndex == SettingsForm.homeMap && GameMap.ambientLevel == SettingsForm.homeZone) {
                    // The interaction is retried on each update until awaitPause succeeds. After
                    // that, checkedOnce stays true until reset().
                    if (!checkedOnce) {
                        WorldScreen.openMenu(constants[10], constants[3], constants[0]);
                        if (WaitGates.awaitPBaseline()) {
                            checkedOnce = (constants[3] != 0);
                            NetworkClient.sleepMillis(1000L);
                        }
                    }
                    // A pending index is sent once and then put back to -1. Zero or negative
                    // values are never sent.
                    if (pendingIndex > 0) {
                        PacketSender.getInstance().sendIntG(pendingIndex);
                        pendingIndex = constants[1];
                    }
                } else if (GameMap.activeIndex == constants[2] || GameMap.activeIndex == constants[68] || GameMap.activeIndex == constants[69]) {
                    NetworkClient.sleepMillis(1000L);
                    BotTask.returnHome();
                } else {
                    travelTo(SettingsForm.homeMap, SettingsForm.homeZone, constants[1], constants[1]);
                }
            }
        } else {
            if (GameMap.activeIndex == constants[2]) {
                // enabled is cleared here and also by reset(), so this disconnect runs at most
                // once each time enabled is set to true.
                if (SettingsForm.autoSave && enabled) {
                    enabled      = (constants[0] != 0);
                    done = (waiting = (constants[0] != 0));
                    AutoPlay.autoState.pending = (constants[3] != 0);
                    AutoPlay.autoState.since = System.currentTimeMillis();
                    NetClient.getInstance().disconnect();
                    AutoPlay.instance.stop();
                }
            } else {
                // constants[3] is 1, so finish always receives true.
                finish(constants[3] != 0);
            }
        }
    }


    @Override
    public final String toString() {
        final byte[] bytes;
        final short n0 = (short) constants[46];
        (bytes = new byte[n0])[0]  = (byte) constants[0];
        bytes[" ".length()] = (byte) constants[70];
        bytes["  ".length()] = (byte) constants[0];
        bytes["   ".length()] = (byte) constants[34];
        bytes[4]  = (byte) constants[0];
        bytes[5]  = (byte) constants[53];
        bytes[6]  = (byte) constants[0];
        bytes[7]  = (byte) constants[2];
        bytes[8]  = (byte) constants[0];
        bytes[9]  = (byte) constants[16];
        bytes[10] = (byte) constants[0];
        bytes[11] = (byte) constants[71];
        bytes[12] = (byte) constants[0];
        bytes[13] = (byte) constants[2];
        bytes[14] = (byte) constants[0];
        bytes[15] = (byte) constants[72];
        bytes[16] = (byte) constants[0];
        bytes[17] = (byte) constants[19];
        bytes[18] = (byte) constants[0];
        bytes[19] = (byte) constants[16];
        bytes[20] = (byte) constants[0];
        bytes[21] = (byte) constants[71];
        bytes[22] = (byte) constants[0];
        bytes[23] = (byte) constants[73];
        bytes[24] = (byte) constants[0];
        bytes[25] = (byte) constants[63];
        bytes[26] = (byte) constants[0];
        bytes[27] = (byte) constants[16];
        bytes[28] = (byte) constants[3];
        bytes[29] = (byte) constants[26];
        bytes[30] = (byte) constants[0];
        bytes[31] = (byte) constants[74];
        bytes[32] = (byte) constants[0];
        bytes[33] = (byte) constants[63];
        return TextDecoder.decode(bytes);
    }


    /**
     * After this, constants is null, so reset(), update() and toString() throw
     * NullPointerException until cinitclone() runs again.
     */
    public static void clears() {
        waiting = false;
        done = false;
        constants = null;
    }


    static {
        // The table must be filled before any instance method runs, because every literal is read
        // from it.
        Static.regClass(55);
        cinitclone();
    }


    public static void cinitclone() {
        initConstants();
    }


    // Fills the lookup table that supplies every literal value used in this class.
    private static void initConstants() {
        // Indices 0 through 74 are all used, so the size must stay at least 75.
        SyncState.constants = new int[75];
        // This evaluates to 0x35 & ~0x35 = 0, which serves as false and zero throughout. Likewise
        // constants[1] is -1 and constants[3] is 1.
        SyncState.constants[0] = (0x29 ^ 0x1c) & ~(0x6b ^ 0x5e);
        SyncState.constants[1] = -" ".length();
        SyncState.constants[2] = 0 ^ 0x6f;
        SyncState.constants[3] = " ".length();
        SyncState.constants[4] = (0x5b ^ 0x40) << " ".length();
        SyncState.constants[5] = 0x4e ^ 0x2d;
        SyncState.constants[6] = " ".length() << " ".length();
        SyncState.constants[7] = "   ".length();
        SyncState.constants[8] = (0xbd ^ 0xb0) << "   ".length();
        SyncState.constants[9] = (" ".length() << (0xF9 ^ 0xFB));
        SyncState.constants[10] = 0x4e ^ 0x4b;
        SyncState.constants[11] = 0x32 ^ 0x53;
        SyncState.constants[12] = "   ".length() << " ".length();
        SyncState.constants[13] = 0x33 ^ 0x34;
        SyncState.constants[14] = " ".length() << "   ".length();
        SyncState.constants[15] = 0xf ^ 6;
        SyncState.constants[16] = " ".length() << (0x5e ^ 0x5b);
        SyncState.constants[17] = (8 ^ 0xd) << " ".length();
        SyncState.constants[18] = 0x76 ^ 0x7d;
        SyncState.constants[19] = 0xc8 ^ 0xad;
        SyncState.constants[20] = "   ".length() << (" ".length() << " ".length());
        SyncState.constants[21] = 0xb9 ^ 0xb4;
        SyncState.constants[22] = (0xbf ^ 0xa8) << " ".length();
        SyncState.constants[23] = (0x5d ^ 0x5a) << " ".length();
        SyncState.constants[24] = 0x39 ^ 0x36;
        SyncState.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncState.constants[26] = 0x35 ^ 0x24;
        SyncState.constants[27] = (0x85 ^ 0x8c) << " ".length();
        SyncState.constants[28] = 0xb5 ^ 0xa6;
        SyncState.constants[29] = (0x20 ^ 0x25) << (" ".length() << " ".length());
        SyncState.constants[30] = 0xb7 ^ 0xa2;
        SyncState.constants[31] = (0xa2 ^ 0xbb) << (" ".length() << " ".length());
        SyncState.constants[32] = (0x74 ^ 0x7f) << " ".length();
        SyncState.constants[33] = (0x23 ^ 0x34);
        SyncState.constants[34] = 0x30 ^ 0x45;
        SyncState.constants[35] = "   ".length() << "   ".length();
        SyncState.constants[36] = 0xa4 ^ 0xbd;
        SyncState.constants[37] = (0x37 ^ 0) << " ".length();
        SyncState.constants[38] = (0x8a ^ 0x87) << " ".length();
        SyncState.constants[39] = 0x9d ^ 0x86;
        SyncState.constants[40] = 0x79 ^ 0x1e;
        SyncState.constants[41] = (0xba ^ 0xbd) << (" ".length() << " ".length());
        SyncState.constants[42] = 0x22 ^ 0x3f;
        SyncState.constants[43] = (0xbd ^ 0xb2) << " ".length();
        SyncState.constants[44] = 0xae ^ 0xb1;
        SyncState.constants[45] = 0x87 ^ 0xa6;
        SyncState.constants[46] = (0x5c ^ 0x4d) << " ".length();
        SyncState.constants[47] = 0x2e ^ 0xd;
        SyncState.constants[48] = 0x19 ^ 0x60;
        SyncState.constants[49] = (0x40 ^ 0x49) << (" ".length() << " ".length());
        SyncState.constants[50] = 2 ^ 0x27;
        SyncState.constants[51] = (0xb8 ^ 0xab) << " ".length();
        SyncState.constants[52] = 0x61 ^ 0x46;
        SyncState.constants[53] = (0x33 ^ 0x2e) << (" ".length() << " ".length());
        SyncState.constants[54] = (0x49 ^ 0x4c) << "   ".length();
        SyncState.constants[55] = 0xb1 ^ 0x98;
        SyncState.constants[56] = (0x5a ^ 0x4f) << " ".length();
        SyncState.constants[57] = 0x56 ^ 0x7d;
        SyncState.constants[58] = (0x9c ^ 0x97) << (" ".length() << " ".length());
        SyncState.constants[59] = 0x14 ^ 0x39;
        SyncState.constants[60] = 0x95 ^ 0xba;
        SyncState.constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SyncState.constants[62] = 0xbc ^ 0x8d;
        SyncState.constants[63] = 0x73 ^ 0x1a;
        SyncState.constants[64] = (0x87 ^ 0x9e) << " ".length();
        SyncState.constants[65] = 0x2a ^ 0x19;
        SyncState.constants[66] = (0x15 ^ 0x18) << (" ".length() << " ".length());
        SyncState.constants[67] = 0x5d ^ 0x68;
        SyncState.constants[68] = 92 + 28 - 118 + 127;
        SyncState.constants[69] = 130 + 86 - 122 + 55;
        SyncState.constants[70] = 0xf4 ^ 0xb5;
        SyncState.constants[71] = (0x70 ^ 0x6b) << (" ".length() << " ".length());
        SyncState.constants[72] = 0x31 ^ 0x42;
        SyncState.constants[73] = -(0x17 ^ 0x1b);
        SyncState.constants[74] = -(0x55 ^ 0x75);
    }
}
