/*
 * Stores small values in MIDP record stores and runs a polling loop that fetches a list of items
 * and item types from a server and applies it. Each store holds one record with ID 1, and its name
 * is a fixed prefix, rebuilt from the constants table on every call, followed by the caller's key.
 * The byte and text helpers sit on top of saveRecord and loadRecord. runSyncLoop sleeps, opens a
 * socket, sends the client id while not logged in, and reads a fixed sequence of lines into Inbox,
 * queue and the GameMidlet arrays before saving, deleting a set of stores and switching screens.
 * initConstants must fill the constants table before any other method runs; the static initializer
 * does this through cinitclone.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Every member is static, so the flags, queue and constants table are shared by all callers and by
 * the thread that runs runSyncLoop.
 */
public final class RecordStorage {
    /**
     * Keeps runSyncLoop polling while true. The loop only ever sets it to false, after a
     * successful apply, so it must be true before the loop starts or the loop returns at once;
     * clears also resets it.
     */
    public static boolean running;
    /**
     * Set again from each server response. While it is false, the next round writes
     * RegisterScreen.clientId before reading. A later round that gets a different first line sets
     * it back to false.
     */
    public static boolean loggedIn;
    /**
     * Trimmed entries from the last line of a logged-in response are appended here and never
     * removed in this class. A round that reaches that line but fails later appends them again on
     * retry. clears sets it to null, and cinitclone replaces it with an empty Vector.
     */
    public static Vector queue;
    /**
     * Becomes true once the client id has been written. From then on the loop stops calling
     * GameCanvas.showPrompt before each sleep.
     */
    public static boolean greeted;
    // Table of integer constants used for indices, sizes and encoded characters
    private static int[] constants;

    static {
        // Runs before the first use of any member, and must come before cinitclone as written
        // here.
        Static.regClass(134);
        // Fills the constants table at class load, so every static method below can index it.
        cinitclone();
    }

    /**
     * Puts the class back in its starting data state. It can be called after clears to restore the
     * constants table and queue, which clears leaves null.
     */
    public static void cinitclone() {
        // Must run before any method that reads constants; without it each index below throws a
        // NullPointerException.
        initConstants();
        // A fresh Vector drops any entries a previous queue held.
        queue = new Vector();
    }

    /**
     * Stores recordData as the single record of the store named by the fixed prefix plus storeKey.
     * If the store already has a record, that record is overwritten in place, so repeated saves
     * never add a second one. Any failure, including a null recordData, is swallowed, and false
     * is returned, so the caller can tell whether the write happened.
     */
    public static boolean saveRecord(final String storeKey, final byte[] recordData) {
        try {
            // constants[0] is 1 << (1 << 1) = 4, so the prefix is four bytes, filled at indexes
            // constants[1]=0, constants[2]=1, constants[4]=2 and constants[5]=3.
            final byte[] storeKeyPrefix = new byte[constants[0]];
            storeKeyPrefix[constants[1]] = (byte) constants[1];
            storeKeyPrefix[constants[2]] = (byte) constants[3];
            storeKeyPrefix[constants[4]] = (byte) constants[1];
            storeKeyPrefix[constants[5]] = (byte) constants[6];
            // constants[2] is 1, so the flag is true and openRecordStore creates the store when it
            // does not exist yet. The full name is the decoded prefix followed by storeKey, so two
            // keys share a store only if they are equal.
            final RecordStore recordStore = RecordStore.openRecordStore(new StringBuilder(TextDecoder.decode(storeKeyPrefix)).append(storeKey).toString(), constants[2] != 0);
            // A store written only by this method holds at most one record, and since record IDs
            // start at 1, that record has ID 1 (constants[2]).
            if (recordStore.getNumRecords() > 0) {
                // Replaces all of record 1 with recordData from offset constants[1]=0. A null
                // recordData throws here, and the catch turns that into false.
                recordStore.setRecord(constants[2], recordData, constants[1], recordData.length);
            }
            else {
                // Only reached for an empty store, such as one just created by the open above, so
                // the new record receives ID 1.
                recordStore.addRecord(recordData, constants[1], recordData.length);
            }
            // Closing is skipped when an earlier call throws, because the catch below only
            // returns false.
            recordStore.closeRecordStore();
            // True only after the record was written and the store was closed without an
            // exception.
            return true;
        }
        catch (Exception ex) { return false; }
    }

    /**
     * Returns the bytes of record 1 in the prefixed store, or null when the store does not exist
     * or any step throws.
     */
    public static byte[] loadRecord(final String storeKey) {
        try {
            final byte[] storeKeyPrefix = new byte[constants[0]];
            storeKeyPrefix[constants[1]] = (byte) constants[1];
            storeKeyPrefix[constants[2]] = (byte) constants[3];
            storeKeyPrefix[constants[4]] = (byte) constants[1];
            storeKeyPrefix[constants[5]] = (byte) constants[6];
            // constants[1] is 0, so the flag is false: a missing store is not created,
            // openRecordStore throws, and the method returns null instead of leaving an empty
            // store behind.
            final RecordStore recordStore = RecordStore.openRecordStore(new StringBuilder(TextDecoder.decode(storeKeyPrefix)).append(storeKey).toString(), constants[1] != 0);
            // Reads record ID 1, the single record that saveRecord and saveRecordLogged keep. A
            // store whose record 1 is gone throws here.
            final byte[] result = recordStore.getRecord(constants[2]);
            // Not reached when getRecord throws, so in that case the store is left open.
            recordStore.closeRecordStore();
            return result;
        }
        catch (Exception ex) {
            // Callers such as loadText and loadByte treat null as "nothing saved".
            return null;
        }
    }

    /**
     * Saves the low eight bits of value as a one-byte record. For example, 300 is stored as 44
     * (300 - 256), and 200 is stored as the byte -56, which loadByte later returns as -56.
     * saveRecord's result is discarded, so the caller cannot tell whether the write happened.
     */
    public static void saveByte(final String storeKey, final int value) {
        try {
            // constants[2] is 1, so the record is exactly one byte, written at index
            // constants[1]=0.
            final byte[] byteRecord = new byte[constants[2]];
            byteRecord[constants[1]] = (byte) value;
            saveRecord(storeKey, byteRecord);
        }
        catch (Exception ex) {}
    }

    /**
     * Saves text encoded with the platform's charset, the one loadText decodes with, and returns
     * whether it was written.
     */
    public static boolean saveText(final String storeKey, final String text) {
        try {
            // A null text throws on getBytes before any store is opened; the catch below prints it
            // and returns false.
            return saveRecord(storeKey, text.getBytes());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null only when no record could be loaded; the text is decoded with the platform's
     * charset, the one saveText encodes with.
     */
    public static String loadText(final String storeKey) {
        // Any failure to load, including a missing store, comes back as null and is passed through
        // unchanged.
        final byte[] data = loadRecord(storeKey);
        if (data == null) {
            return null;
        }
        // Decodes every byte of the record; there is no length prefix or terminator to strip.
        return new String(data);
    }

    /**
     * Returns the signed first byte of record 1, or constants[18] = -1 when nothing could be
     * loaded. A stored -1 (for example from saveByte with 255) reads back the same as a missing
     * store. If constants is null, the lookup itself throws, because nothing here catches it.
     */
    public static int loadByte(final String storeKey) {
        final byte[] data = loadRecord(storeKey);
        return (data == null) ? constants[18] : (int) data[constants[1]];
    }

    /**
     * Builds the same four-byte prefix as saveRecord, so storeKey names the same store that the
     * save and load methods use.
     */
    public static void deleteStore(final String storeKey) {
        try {
            final byte[] storeKeyPrefix = new byte[constants[0]];
            storeKeyPrefix[constants[1]] = (byte) constants[1];
            storeKeyPrefix[constants[2]] = (byte) constants[3];
            storeKeyPrefix[constants[4]] = (byte) constants[1];
            storeKeyPrefix[constants[5]] = (byte) constants[6];
            // Any exception is ignored, for example when the store does not exist, so calling this
            // for an absent key does nothing.
            RecordStore.deleteRecordStore(new StringBuilder(TextDecoder.decode(storeKeyPrefix)).append(storeKey).toString());
        }
        catch (Exception ex) {}
    }

    /**
     * Performs the same open, set-or-add and close steps as saveRecord, but prints a failure's
     * stack trace instead of reporting a result. The store is created when it is missing, because
     * the flag again comes from constants[2]=1.
     */
    public static void saveRecordLogged(final String storeKey, final byte[] recordData) {
        try {
            final byte[] storeKeyPrefix = new byte[constants[0]];
            storeKeyPrefix[constants[1]] = (byte) constants[1];
            storeKeyPrefix[constants[2]] = (byte) constants[3];
            storeKeyPrefix[constants[4]] = (byte) constants[1];
            storeKeyPrefix[constants[5]] = (byte) constants[6];
            final RecordStore recordStore = RecordStore.openRecordStore(new StringBuilder(TextDecoder.decode(storeKeyPrefix)).append(storeKey).toString(), constants[2] != 0);
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(constants[2], recordData, constants[1], recordData.length);
            }
            else {
                recordStore.addRecord(recordData, constants[1], recordData.length);
            }
            // Skipped when an earlier call throws, in which case the store stays open.
            recordStore.closeRecordStore();
        }
        catch (Exception ex) {
            // The only record of a failure here is the printed trace; the caller gets no value
            // back.
            ex.printStackTrace();
        }
    }

    /**
     * Deletes thirteen stores one after another. Each name is decoded from its own byte table and
     * then gets the usual prefix added inside deleteStore. A missing store does not stop the
     * sequence, because deleteStore swallows its exception.
     */
    public static void deleteAllStores() {
        // constants[19] is 1 << (1 << (1 << 1)) = 1 << 4 = 16, the byte length of this name table.
        final byte[] encodingName = new byte[constants[19]];
        encodingName[constants[1]] = (byte) constants[1];
        encodingName[constants[2]] = (byte) constants[20];
        encodingName[constants[4]] = (byte) constants[1];
        encodingName[constants[5]] = (byte) constants[6];
        encodingName[constants[0]] = (byte) constants[1];
        encodingName[constants[10]] = (byte) constants[21];
        encodingName[constants[12]] = (byte) constants[1];
        encodingName[constants[13]] = (byte) constants[22];
        encodingName[constants[15]] = (byte) constants[1];
        encodingName[constants[16]] = (byte) constants[23];
        encodingName[constants[7]] = (byte) constants[1];
        encodingName[constants[24]] = (byte) constants[23];
        encodingName[constants[25]] = (byte) constants[1];
        encodingName[constants[26]] = (byte) constants[27];
        encodingName[constants[28]] = (byte) constants[1];
        encodingName[constants[29]] = (byte) constants[30];
        // deleteStore adds the fixed prefix again, so this removes the prefixed store for this
        // name, not a store with this bare name.
        deleteStore(TextDecoder.decode(encodingName));
        // constants[31] is (0x10 ^ 0x19) << 1 = 9 << 1 = 18 bytes. The first sixteen positions are
        // filled exactly as in the first table, then two more are added.
        final byte[] encodingName2 = new byte[constants[31]];
        encodingName2[constants[1]] = (byte) constants[1];
        encodingName2[constants[2]] = (byte) constants[20];
        encodingName2[constants[4]] = (byte) constants[1];
        encodingName2[constants[5]] = (byte) constants[6];
        encodingName2[constants[0]] = (byte) constants[1];
        encodingName2[constants[10]] = (byte) constants[21];
        encodingName2[constants[12]] = (byte) constants[1];
        encodingName2[constants[13]] = (byte) constants[32];
        encodingName2[constants[15]] = (byte) constants[1];
        encodingName2[constants[16]] = (byte) constants[33];
        encodingName2[constants[7]] = (byte) constants[1];
        encodingName2[constants[24]] = (byte) constants[33];
        encodingName2[constants[25]] = (byte) constants[1];
        encodingName2[constants[26]] = (byte) constants[32];
        encodingName2[constants[28]] = (byte) constants[1];
        encodingName2[constants[29]] = (byte) constants[34];
        encodingName2[constants[19]] = (byte) constants[1];
        encodingName2[constants[35]] = (byte) constants[36];
        deleteStore(TextDecoder.decode(encodingName2));
        final byte[] encodingName3 = new byte[constants[19]];
        encodingName3[constants[1]] = (byte) constants[1];
        encodingName3[constants[2]] = (byte) constants[20];
        encodingName3[constants[4]] = (byte) constants[1];
        encodingName3[constants[5]] = (byte) constants[6];
        encodingName3[constants[0]] = (byte) constants[1];
        encodingName3[constants[10]] = (byte) constants[21];
        encodingName3[constants[12]] = (byte) constants[1];
        encodingName3[constants[13]] = (byte) constants[37];
        encodingName3[constants[15]] = (byte) constants[1];
        encodingName3[constants[16]] = (byte) constants[38];
        encodingName3[constants[7]] = (byte) constants[1];
        encodingName3[constants[24]] = (byte) constants[22];
        encodingName3[constants[25]] = (byte) constants[1];
        encodingName3[constants[26]] = (byte) constants[39];
        encodingName3[constants[28]] = (byte) constants[1];
        encodingName3[constants[29]] = (byte) constants[32];
        deleteStore(TextDecoder.decode(encodingName3));
        // constants[28] is (0x30 ^ 0x37) << 1 = 7 << 1 = 14 bytes, so only indexes up to
        // constants[26]=13 are written.
        final byte[] encodingName4 = new byte[constants[28]];
        encodingName4[constants[1]] = (byte) constants[1];
        encodingName4[constants[2]] = (byte) constants[20];
        encodingName4[constants[4]] = (byte) constants[1];
        encodingName4[constants[5]] = (byte) constants[6];
        encodingName4[constants[0]] = (byte) constants[1];
        encodingName4[constants[10]] = (byte) constants[21];
        encodingName4[constants[12]] = (byte) constants[1];
        encodingName4[constants[13]] = (byte) constants[40];
        encodingName4[constants[15]] = (byte) constants[1];
        encodingName4[constants[16]] = (byte) constants[22];
        encodingName4[constants[7]] = (byte) constants[1];
        encodingName4[constants[24]] = (byte) constants[23];
        encodingName4[constants[25]] = (byte) constants[1];
        encodingName4[constants[26]] = (byte) constants[36];
        deleteStore(TextDecoder.decode(encodingName4));
        final byte[] encodingName5 = new byte[constants[19]];
        encodingName5[constants[1]] = (byte) constants[1];
        encodingName5[constants[2]] = (byte) constants[20];
        encodingName5[constants[4]] = (byte) constants[1];
        encodingName5[constants[5]] = (byte) constants[6];
        encodingName5[constants[0]] = (byte) constants[1];
        encodingName5[constants[10]] = (byte) constants[21];
        encodingName5[constants[12]] = (byte) constants[1];
        encodingName5[constants[13]] = (byte) constants[41];
        encodingName5[constants[15]] = (byte) constants[1];
        encodingName5[constants[16]] = (byte) constants[42];
        encodingName5[constants[7]] = (byte) constants[1];
        encodingName5[constants[24]] = (byte) constants[37];
        encodingName5[constants[25]] = (byte) constants[1];
        encodingName5[constants[26]] = (byte) constants[43];
        encodingName5[constants[28]] = (byte) constants[1];
        encodingName5[constants[29]] = (byte) constants[43];
        deleteStore(TextDecoder.decode(encodingName5));
        // constants[15] is 1 << 3 = 8 bytes, filled at indexes 0 through constants[13]=7.
        final byte[] encodingName6 = new byte[constants[15]];
        encodingName6[constants[1]] = (byte) constants[1];
        encodingName6[constants[2]] = (byte) constants[44];
        encodingName6[constants[4]] = (byte) constants[1];
        encodingName6[constants[5]] = (byte) constants[22];
        encodingName6[constants[0]] = (byte) constants[1];
        encodingName6[constants[10]] = (byte) constants[36];
        encodingName6[constants[12]] = (byte) constants[1];
        encodingName6[constants[13]] = (byte) constants[22];
        deleteStore(TextDecoder.decode(encodingName6));
        // constants[45] is (0x20 ^ 0x2b) << 1 = 11 << 1 = 22 bytes. The last position written is
        // constants[49] = 0x61 ^ 0x74 = 21.
        final byte[] encodingName7 = new byte[constants[45]];
        encodingName7[constants[1]] = (byte) constants[1];
        encodingName7[constants[2]] = (byte) constants[44];
        encodingName7[constants[4]] = (byte) constants[1];
        encodingName7[constants[5]] = (byte) constants[22];
        encodingName7[constants[0]] = (byte) constants[1];
        encodingName7[constants[10]] = (byte) constants[36];
        encodingName7[constants[12]] = (byte) constants[1];
        encodingName7[constants[13]] = (byte) constants[22];
        encodingName7[constants[15]] = (byte) constants[1];
        encodingName7[constants[16]] = (byte) constants[46];
        encodingName7[constants[7]] = (byte) constants[1];
        encodingName7[constants[24]] = (byte) constants[32];
        encodingName7[constants[25]] = (byte) constants[1];
        encodingName7[constants[26]] = (byte) constants[23];
        encodingName7[constants[28]] = (byte) constants[1];
        encodingName7[constants[29]] = (byte) constants[41];
        encodingName7[constants[19]] = (byte) constants[1];
        encodingName7[constants[35]] = (byte) constants[37];
        encodingName7[constants[31]] = (byte) constants[1];
        encodingName7[constants[47]] = (byte) constants[27];
        encodingName7[constants[48]] = (byte) constants[1];
        encodingName7[constants[49]] = (byte) constants[20];
        deleteStore(TextDecoder.decode(encodingName7));
        // constants[12] is 3 << 1 = 6 bytes, filled at indexes 0 through constants[10]=5.
        final byte[] encodingName8 = new byte[constants[12]];
        encodingName8[constants[1]] = (byte) constants[1];
        encodingName8[constants[2]] = (byte) constants[38];
        encodingName8[constants[4]] = (byte) constants[1];
        encodingName8[constants[5]] = (byte) constants[22];
        encodingName8[constants[0]] = (byte) constants[1];
        encodingName8[constants[10]] = (byte) constants[40];
        deleteStore(TextDecoder.decode(encodingName8));
        // constants[48] is (0x60 ^ 0x65) << 2 = 5 << 2 = 20 bytes, so the last index written is
        // constants[47]=19.
        final byte[] encodingName9 = new byte[constants[48]];
        encodingName9[constants[1]] = (byte) constants[1];
        encodingName9[constants[2]] = (byte) constants[38];
        encodingName9[constants[4]] = (byte) constants[1];
        encodingName9[constants[5]] = (byte) constants[22];
        encodingName9[constants[0]] = (byte) constants[1];
        encodingName9[constants[10]] = (byte) constants[40];
        encodingName9[constants[12]] = (byte) constants[1];
        encodingName9[constants[13]] = (byte) constants[46];
        encodingName9[constants[15]] = (byte) constants[1];
        encodingName9[constants[16]] = (byte) constants[32];
        encodingName9[constants[7]] = (byte) constants[1];
        encodingName9[constants[24]] = (byte) constants[23];
        encodingName9[constants[25]] = (byte) constants[1];
        encodingName9[constants[26]] = (byte) constants[41];
        encodingName9[constants[28]] = (byte) constants[1];
        encodingName9[constants[29]] = (byte) constants[37];
        encodingName9[constants[19]] = (byte) constants[1];
        encodingName9[constants[35]] = (byte) constants[27];
        encodingName9[constants[31]] = (byte) constants[1];
        encodingName9[constants[47]] = (byte) constants[20];
        deleteStore(TextDecoder.decode(encodingName9));
        // constants[7] is (0xc2 ^ 0xc7) << 1 = 5 << 1 = 10 bytes.
        final byte[] encodingName10 = new byte[constants[7]];
        encodingName10[constants[1]] = (byte) constants[1];
        encodingName10[constants[2]] = (byte) constants[41];
        encodingName10[constants[4]] = (byte) constants[1];
        encodingName10[constants[5]] = (byte) constants[42];
        encodingName10[constants[0]] = (byte) constants[1];
        encodingName10[constants[10]] = (byte) constants[37];
        encodingName10[constants[12]] = (byte) constants[1];
        encodingName10[constants[13]] = (byte) constants[43];
        encodingName10[constants[15]] = (byte) constants[1];
        encodingName10[constants[16]] = (byte) constants[43];
        deleteStore(TextDecoder.decode(encodingName10));
        // Same length, 22 bytes, as the seventh table, and positions from constants[16] onward
        // match it.
        final byte[] encodingName11 = new byte[constants[45]];
        encodingName11[constants[1]] = (byte) constants[1];
        encodingName11[constants[2]] = (byte) constants[42];
        encodingName11[constants[4]] = (byte) constants[1];
        encodingName11[constants[5]] = (byte) constants[37];
        encodingName11[constants[0]] = (byte) constants[1];
        encodingName11[constants[10]] = (byte) constants[43];
        encodingName11[constants[12]] = (byte) constants[1];
        encodingName11[constants[13]] = (byte) constants[43];
        encodingName11[constants[15]] = (byte) constants[1];
        encodingName11[constants[16]] = (byte) constants[46];
        encodingName11[constants[7]] = (byte) constants[1];
        encodingName11[constants[24]] = (byte) constants[32];
        encodingName11[constants[25]] = (byte) constants[1];
        encodingName11[constants[26]] = (byte) constants[23];
        encodingName11[constants[28]] = (byte) constants[1];
        encodingName11[constants[29]] = (byte) constants[41];
        encodingName11[constants[19]] = (byte) constants[1];
        encodingName11[constants[35]] = (byte) constants[37];
        encodingName11[constants[31]] = (byte) constants[1];
        encodingName11[constants[47]] = (byte) constants[27];
        encodingName11[constants[48]] = (byte) constants[1];
        encodingName11[constants[49]] = (byte) constants[20];
        deleteStore(TextDecoder.decode(encodingName11));
        // Another 8-byte name, the same length as the sixth one.
        final byte[] encodingName12 = new byte[constants[15]];
        encodingName12[constants[1]] = (byte) constants[1];
        encodingName12[constants[2]] = (byte) constants[37];
        encodingName12[constants[4]] = (byte) constants[1];
        encodingName12[constants[5]] = (byte) constants[36];
        encodingName12[constants[0]] = (byte) constants[1];
        encodingName12[constants[10]] = (byte) constants[32];
        encodingName12[constants[12]] = (byte) constants[1];
        encodingName12[constants[13]] = (byte) constants[38];
        deleteStore(TextDecoder.decode(encodingName12));
        // The third 22-byte name; its first eight bytes match the twelfth table and its remaining
        // bytes match the seventh and eleventh.
        final byte[] encodingName13 = new byte[constants[45]];
        encodingName13[constants[1]] = (byte) constants[1];
        encodingName13[constants[2]] = (byte) constants[37];
        encodingName13[constants[4]] = (byte) constants[1];
        encodingName13[constants[5]] = (byte) constants[36];
        encodingName13[constants[0]] = (byte) constants[1];
        encodingName13[constants[10]] = (byte) constants[32];
        encodingName13[constants[12]] = (byte) constants[1];
        encodingName13[constants[13]] = (byte) constants[38];
        encodingName13[constants[15]] = (byte) constants[1];
        encodingName13[constants[16]] = (byte) constants[46];
        encodingName13[constants[7]] = (byte) constants[1];
        encodingName13[constants[24]] = (byte) constants[32];
        encodingName13[constants[25]] = (byte) constants[1];
        encodingName13[constants[26]] = (byte) constants[23];
        encodingName13[constants[28]] = (byte) constants[1];
        encodingName13[constants[29]] = (byte) constants[41];
        encodingName13[constants[19]] = (byte) constants[1];
        encodingName13[constants[35]] = (byte) constants[37];
        encodingName13[constants[31]] = (byte) constants[1];
        encodingName13[constants[47]] = (byte) constants[27];
        encodingName13[constants[48]] = (byte) constants[1];
        encodingName13[constants[49]] = (byte) constants[20];
        deleteStore(TextDecoder.decode(encodingName13));
    }

    // Polls the server until the item list has been received and applied
    public static void runSyncLoop() {
        // Reads the flag at the top of each round, so a change made by another thread takes effect
        // only after the current sleep and exchange finish.
        while (RecordStorage.running) {
            try {
                // Keeps calling the prompt on every round until a client id has been sent.
                if (!RecordStorage.greeted) {
                    GameCanvas.showPrompt();
                }
                // Waits 3120 ms before every attempt, the first one included. An interrupt lands
                // in the outermost catch, and the loop goes on as long as running is still true.
                Thread.sleep(3120L);
                // constants[50] is (0xc9 ^ 0xc6) << 1 = 15 << 1 = 30 bytes for the server name,
                // which is rebuilt on every round.
                final byte[] connEncodingName = new byte[constants[50]];
                connEncodingName[constants[1]] = (byte) constants[1];
                connEncodingName[constants[2]] = (byte) constants[51];
                connEncodingName[constants[4]] = (byte) constants[1];
                connEncodingName[constants[5]] = (byte) constants[52];
                connEncodingName[constants[0]] = (byte) constants[1];
                connEncodingName[constants[10]] = (byte) constants[53];
                connEncodingName[constants[12]] = (byte) constants[1];
                connEncodingName[constants[13]] = (byte) constants[54];
                connEncodingName[constants[15]] = (byte) constants[1];
                connEncodingName[constants[16]] = (byte) constants[55];
                connEncodingName[constants[7]] = (byte) constants[1];
                connEncodingName[constants[24]] = (byte) constants[56];
                connEncodingName[constants[25]] = (byte) constants[1];
                connEncodingName[constants[26]] = (byte) constants[57];
                connEncodingName[constants[28]] = (byte) constants[1];
                connEncodingName[constants[29]] = (byte) constants[54];
                connEncodingName[constants[19]] = (byte) constants[1];
                connEncodingName[constants[35]] = (byte) constants[57];
                connEncodingName[constants[31]] = (byte) constants[1];
                connEncodingName[constants[47]] = (byte) constants[17];
                connEncodingName[constants[48]] = (byte) constants[1];
                connEncodingName[constants[49]] = (byte) constants[58];
                connEncodingName[constants[45]] = (byte) constants[1];
                connEncodingName[constants[59]] = (byte) constants[54];
                connEncodingName[constants[60]] = (byte) constants[1];
                connEncodingName[constants[61]] = (byte) constants[52];
                connEncodingName[constants[62]] = (byte) constants[1];
                connEncodingName[constants[63]] = (byte) constants[53];
                connEncodingName[constants[64]] = (byte) constants[1];
                connEncodingName[constants[65]] = (byte) constants[51];
                final String connectionServer = TextDecoder.decode(connEncodingName);
                // The port comes from constants[66]; see initConstants for how it is computed.
                final int connectionPort = constants[66];
                // try-with-resources closes the socket at the end of every round, whether it
                // succeeds or throws, and the next round opens a new connection.
                try (final Socket socket = NetworkClient.openSocket(connectionServer, connectionPort)) {
                    final OutputStream out = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println sends the client id at
                    // once; without it the server would not see the id before the read below
                    // blocks.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream in = socket.getInputStream();
                    // Both directions use UTF-8, independent of the platform charset that saveText
                    // and loadText use.
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The id is only sent while not logged in. Once a round logs in, later rounds
                    // just read what the server sends.
                    if (!RecordStorage.loggedIn) {
                        writer.println(RegisterScreen.clientId);
                        // constants[2] != 0 is true.
                        RecordStorage.greeted = (constants[2] != 0);
                    }
                    // A closed connection makes readLine return null, and trim then throws into
                    // the catch below, which shows the connection-failure message.
                    final String okResponse = reader.readLine().trim();
                    final byte[] okEncodingName = new byte[constants[4]];
                    okEncodingName[constants[1]] = (byte) constants[1];
                    okEncodingName[constants[2]] = (byte) constants[51];
                    // The trimmed first line must equal the short decoded token exactly; anything
                    // else leaves loggedIn false, and the else branch shows the next line as a
                    // message.
                    RecordStorage.loggedIn = okResponse.equals(TextDecoder.decode(okEncodingName));
                    if (RecordStorage.loggedIn) {
                        // After the token, the server must send lines in this order: a message, an
                        // item count, that many item lines, a currency line, an item-type line and
                        // a ware line.
                        final String messageData = reader.readLine();
                        // A non-numeric count throws NumberFormatException and ends the round in
                        // the outer catch. A count of zero or less reads no item lines.
                        final int itemCount = Integer.parseInt(reader.readLine());
                        final StringBuffer items = new StringBuffer();
                        // Each item line is followed by the decoded two-byte separator. For
                        // example, count 2 with lines "a" and "b" builds "a", separator, "b",
                        // separator.
                        for (int i = constants[1]; i < itemCount; i++) {
                            final StringBuffer append = items.append(reader.readLine());
                            final byte[] lnEncodingName = new byte[constants[4]];
                            lnEncodingName[constants[1]] = (byte) constants[1];
                            lnEncodingName[constants[2]] = (byte) constants[7];
                            append.append(TextDecoder.decode(lnEncodingName));
                        }
                        final String currencyData = reader.readLine();
                        // These three elements are appended in a fixed order (message, items,
                        // currency) before the item types are parsed, so a later parse failure
                        // does not remove them.
                        Inbox.entries.addElement(messageData);
                        Inbox.entries.addElement(items.toString());
                        Inbox.entries.addElement(currencyData);
                        final String itemTypeData = reader.readLine();
                        final String wareData = reader.readLine();
                        final byte[] pipeEncodingName = new byte[constants[4]];
                        pipeEncodingName[constants[1]] = (byte) constants[1];
                        pipeEncodingName[constants[2]] = (byte) constants[67];
                        // Splits the ware line on a one-byte decoded separator; each part is
                        // trimmed before it is queued.
                        final String[] split = Utils.splitString(wareData, TextDecoder.decode(pipeEncodingName), 0);
                        for (int j = constants[1]; j < split.length; j++) {
                            RecordStorage.queue.addElement(split[j].trim());
                        }
                        // Cleared before the item-type parse, so it stays null even if that parse
                        // fails.
                        GameCanvas.dialog = null;
                        try {
                            final byte[] pipeEncodingName2 = new byte[constants[4]];
                            pipeEncodingName2[constants[1]] = (byte) constants[1];
                            pipeEncodingName2[constants[2]] = (byte) constants[67];
                            // Parsing starts from here, so a failure in this block shows the
                            // message below and not the connection-failure one.
                            final String[] _items = Utils.splitString(itemTypeData, TextDecoder.decode(pipeEncodingName2), 0);
                            // All five arrays are reallocated to the number of parts before any
                            // part is parsed. If part k fails, entries from k onward stay null or
                            // zero.
                            GameMidlet.names = new String[_items.length];
                            GameMidlet.labels = new String[_items.length];
                            GameMidlet.codes = new short[_items.length];
                            GameMidlet.kinds = new byte[_items.length];
                            GameMidlet.order = new int[_items.length];
                            for (int k = constants[1]; k < _items.length; k++) {
                                final String _item = _items[k].trim();
                                final byte[] encodingName = new byte[constants[4]];
                                encodingName[constants[1]] = (byte) constants[1];
                                encodingName[constants[2]] = (byte) constants[68];
                                // Each item type must have at least four fields, separated by the
                                // decoded separator; fewer fields throw
                                // ArrayIndexOutOfBoundsException into the catch below.
                                final String[] _split = Utils.splitString(_item, TextDecoder.decode(encodingName), 0);
                                GameMidlet.names[k] = _split[constants[1]];
                                GameMidlet.labels[k] = _split[constants[2]];
                                // Fields three and four must fit a short (-32768 to 32767) and a
                                // byte (-128 to 127). A kind of "200" throws NumberFormatException
                                // and ends in the same catch.
                                GameMidlet.codes[k] = Short.parseShort(_split[constants[4]]);
                                GameMidlet.kinds[k] = Byte.parseByte(_split[constants[5]]);
                                // order starts as the identity, so order[k] == k for every item
                                // type just loaded.
                                GameMidlet.order[k] = k;
                            }
                            // These steps run only after every item type has parsed: save, delete
                            // the listed stores, reload and show the menu, then stop the loop.
                            GameMidlet.saveRecords();
                            deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[1] != 0 is false, so this round is the last one.
                            RecordStorage.running = (constants[1] != 0);
                        }
                        catch (Exception ex2) {
                            // Shown when parsing the item types or applying them fails. loggedIn
                            // stays true, so the next round does not send the client id again.
                            final byte[] encodingName2 = new byte[constants[52]];
                            encodingName2[constants[1]] = (byte) constants[1];
                            encodingName2[constants[2]] = (byte) constants[69];
                            encodingName2[constants[4]] = (byte) constants[50];
                            encodingName2[constants[5]] = (byte) constants[70];
                            encodingName2[constants[0]] = (byte) constants[1];
                            encodingName2[constants[10]] = (byte) constants[37];
                            encodingName2[constants[12]] = (byte) constants[1];
                            encodingName2[constants[13]] = (byte) constants[71];
                            encodingName2[constants[15]] = (byte) constants[1];
                            encodingName2[constants[16]] = (byte) constants[43];
                            encodingName2[constants[7]] = (byte) constants[1];
                            encodingName2[constants[24]] = (byte) constants[27];
                            encodingName2[constants[25]] = (byte) constants[1];
                            encodingName2[constants[26]] = (byte) constants[22];
                            encodingName2[constants[28]] = (byte) constants[1];
                            encodingName2[constants[29]] = (byte) constants[44];
                            encodingName2[constants[19]] = (byte) constants[1];
                            encodingName2[constants[35]] = (byte) constants[71];
                            encodingName2[constants[31]] = (byte) constants[1];
                            encodingName2[constants[47]] = (byte) constants[44];
                            encodingName2[constants[48]] = (byte) constants[1];
                            encodingName2[constants[49]] = (byte) constants[22];
                            encodingName2[constants[45]] = (byte) constants[1];
                            encodingName2[constants[59]] = (byte) constants[20];
                            encodingName2[constants[60]] = (byte) constants[1];
                            encodingName2[constants[61]] = (byte) constants[72];
                            encodingName2[constants[62]] = (byte) constants[1];
                            encodingName2[constants[63]] = (byte) constants[71];
                            encodingName2[constants[64]] = (byte) constants[1];
                            encodingName2[constants[65]] = (byte) constants[41];
                            encodingName2[constants[50]] = (byte) constants[1];
                            encodingName2[constants[73]] = (byte) constants[74];
                            encodingName2[constants[71]] = (byte) constants[1];
                            encodingName2[constants[75]] = (byte) constants[34];
                            encodingName2[constants[76]] = (byte) constants[1];
                            encodingName2[constants[77]] = (byte) constants[72];
                            encodingName2[constants[78]] = (byte) constants[1];
                            encodingName2[constants[79]] = (byte) constants[71];
                            encodingName2[constants[80]] = (byte) constants[1];
                            encodingName2[constants[81]] = (byte) constants[41];
                            encodingName2[constants[82]] = (byte) constants[1];
                            encodingName2[constants[83]] = (byte) constants[32];
                            encodingName2[constants[84]] = (byte) constants[1];
                            encodingName2[constants[85]] = (byte) constants[23];
                            encodingName2[constants[67]] = (byte) constants[1];
                            encodingName2[constants[14]] = (byte) constants[3];
                            encodingName2[constants[54]] = (byte) constants[1];
                            encodingName2[constants[86]] = (byte) constants[32];
                            encodingName2[constants[87]] = (byte) constants[1];
                            encodingName2[constants[51]] = (byte) constants[23];
                            GameCanvas.showMessage(TextDecoder.decode(encodingName2));
                        }
                    }
                    else {
                        // With no login token, the second line of the response is shown to the
                        // user, and the loop tries again after the next sleep.
                        GameCanvas.showMessage(reader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Covers failures to connect and to read or parse the response. The trace is
                    // printed, a fixed message is built from the table below and shown, and the
                    // loop keeps running.
                    ex.printStackTrace();
                    // constants[17] is (0x94 ^ 0x93) << 3 = 7 << 3 = 56 bytes for this message.
                    final byte[] encodingName2 = new byte[constants[17]];
                    encodingName2[constants[1]] = (byte) constants[1];
                    encodingName2[constants[2]] = (byte) constants[88];
                    encodingName2[constants[4]] = (byte) constants[1];
                    encodingName2[constants[5]] = (byte) constants[72];
                    encodingName2[constants[0]] = (byte) constants[1];
                    encodingName2[constants[10]] = (byte) constants[89];
                    encodingName2[constants[12]] = (byte) constants[1];
                    encodingName2[constants[13]] = (byte) constants[20];
                    encodingName2[constants[15]] = (byte) constants[1];
                    encodingName2[constants[16]] = (byte) constants[39];
                    encodingName2[constants[7]] = (byte) constants[1];
                    encodingName2[constants[24]] = (byte) constants[71];
                    encodingName2[constants[25]] = (byte) constants[1];
                    encodingName2[constants[26]] = (byte) constants[36];
                    encodingName2[constants[28]] = (byte) constants[1];
                    encodingName2[constants[29]] = (byte) constants[72];
                    encodingName2[constants[19]] = (byte) constants[50];
                    encodingName2[constants[35]] = (byte) constants[90];
                    encodingName2[constants[31]] = (byte) constants[1];
                    encodingName2[constants[47]] = (byte) constants[71];
                    encodingName2[constants[48]] = (byte) constants[1];
                    encodingName2[constants[49]] = (byte) constants[42];
                    encodingName2[constants[45]] = (byte) constants[50];
                    encodingName2[constants[59]] = (byte) constants[91];
                    encodingName2[constants[60]] = (byte) constants[1];
                    encodingName2[constants[61]] = (byte) constants[36];
                    encodingName2[constants[62]] = (byte) constants[1];
                    encodingName2[constants[63]] = (byte) constants[71];
                    encodingName2[constants[64]] = (byte) constants[1];
                    encodingName2[constants[65]] = (byte) constants[20];
                    encodingName2[constants[50]] = (byte) constants[50];
                    encodingName2[constants[73]] = (byte) constants[92];
                    encodingName2[constants[71]] = (byte) constants[1];
                    encodingName2[constants[75]] = (byte) constants[37];
                    encodingName2[constants[76]] = (byte) constants[1];
                    encodingName2[constants[77]] = (byte) constants[71];
                    encodingName2[constants[78]] = (byte) constants[1];
                    encodingName2[constants[79]] = (byte) constants[36];
                    encodingName2[constants[80]] = (byte) constants[50];
                    encodingName2[constants[81]] = (byte) constants[93];
                    encodingName2[constants[82]] = (byte) constants[1];
                    encodingName2[constants[83]] = (byte) constants[37];
                    encodingName2[constants[84]] = (byte) constants[1];
                    encodingName2[constants[85]] = (byte) constants[71];
                    encodingName2[constants[67]] = (byte) constants[1];
                    encodingName2[constants[14]] = (byte) constants[41];
                    encodingName2[constants[54]] = (byte) constants[1];
                    encodingName2[constants[86]] = (byte) constants[32];
                    encodingName2[constants[87]] = (byte) constants[1];
                    encodingName2[constants[51]] = (byte) constants[23];
                    encodingName2[constants[52]] = (byte) constants[1];
                    encodingName2[constants[53]] = (byte) constants[3];
                    encodingName2[constants[94]] = (byte) constants[1];
                    encodingName2[constants[55]] = (byte) constants[32];
                    encodingName2[constants[56]] = (byte) constants[1];
                    encodingName2[constants[57]] = (byte) constants[23];
                    GameCanvas.showMessage(TextDecoder.decode(encodingName2));
                }
            }
            catch (Exception ex3) {}
        }
    }

    /**
     * Fills all 95 entries using only XOR, shifts and the lengths of a one-space and a three-space
     * string (1 and 3). Some entries serve as indexes and sizes, others as the byte values of
     * encoded names. Every method here reads from this table, so it must run first.
     */
    private static void initConstants() {
        constants = new int[95];
        // 1 << (1 << 1) = 1 << 2 = 4, the length of the store-name prefix.
        constants[0] = " ".length() << (" ".length() << " ".length());
        // 0xb4 ^ 0x81 and 0x46 ^ 0x73 are both 0x35, and 0x35 & ~0x35 = 0. This zero is the offset
        // and first index used throughout.
        constants[1] = (0xb4 ^ 0x81) & ~(0x46 ^ 0x73);
        // Equals 1, used as the record ID, as the length of a one-byte record and as the source of
        // true flags.
        constants[2] = " ".length();
        constants[3] = (9 ^ 0x32) << " ".length();
        // 1 << 1 = 2, and the next entry, "   ".length(), is 3; with entries 1 and 2 they index
        // the four prefix bytes.
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x50 ^ 0x65) << " ".length();
        constants[7] = (0xc2 ^ 0xc7) << " ".length();
        constants[8] = 0xfa ^ 0xaf;
        constants[9] = (0xbb ^ 0xae) << (" ".length() << " ".length());
        constants[10] = 0x70 ^ 0x75;
        constants[11] = (0xbc ^ 0x9f) << " ".length();
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0x46 ^ 0x41;
        constants[14] = 0x4d ^ 0x60;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x6e ^ 0x67;
        constants[17] = (0x94 ^ 0x93) << "   ".length();
        // -1, the value loadByte returns when no record could be loaded.
        constants[18] = -" ".length();
        // 1 << (1 << (1 << 1)) = 1 << 4 = 16.
        constants[19] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[20] = (0xa3 ^ 0x94) << " ".length();
        constants[21] = 0x4a ^ 0x15;
        constants[22] = 0xcd ^ 0xac;
        constants[23] = (0x85 ^ 0xbc) << " ".length();
        constants[24] = 0xca ^ 0xc1;
        constants[25] = "   ".length() << (" ".length() << " ".length());
        constants[26] = 6 ^ 0xb;
        constants[27] = 0xad ^ 0xc2;
        constants[28] = (0x30 ^ 0x37) << " ".length();
        constants[29] = 0x41 ^ 0x4e;
        constants[30] = 0x18 ^ 0x6f;
        constants[31] = (0x10 ^ 0x19) << " ".length();
        constants[32] = 0x64 ^ 1;
        constants[33] = (0x8a ^ 0xb9) << " ".length();
        constants[34] = 0x47 ^ 0x24;
        constants[35] = 0xb2 ^ 0xa3;
        constants[36] = (0x77 ^ 0x6a) << (" ".length() << " ".length());
        constants[37] = 0xe4 ^ 0x8d;
        constants[38] = 0x64 ^ 9;
        constants[39] = 0xe3 ^ 0x84;
        constants[40] = (0x68 ^ 0x6f) << (" ".length() << (" ".length() << " ".length()));
        constants[41] = 0xd1 ^ 0xa2;
        constants[42] = 0xeb ^ 0x80;
        constants[43] = (0xa4 ^ 0xbf) << (" ".length() << " ".length());
        constants[44] = (0x47 ^ 0x5e) << (" ".length() << " ".length());
        constants[45] = (0x20 ^ 0x2b) << " ".length();
        constants[46] = (0x28 ^ 3) << " ".length();
        constants[47] = 0x85 ^ 0x96;
        constants[48] = (0x60 ^ 0x65) << (" ".length() << " ".length());
        constants[49] = 0x61 ^ 0x74;
        constants[50] = (0xc9 ^ 0xc6) << " ".length();
        constants[51] = 0x79 ^ 0x48;
        constants[52] = (0x66 ^ 0x7f) << " ".length();
        constants[53] = 0xa7 ^ 0x94;
        constants[54] = (0x3e ^ 0x29) << " ".length();
        constants[55] = 0x5f ^ 0x6a;
        constants[56] = (0x43 ^ 0x58) << " ".length();
        constants[57] = 0xa4 ^ 0x93;
        constants[58] = 0x44 ^ 0x7d;
        constants[59] = 0x36 ^ 0x21;
        constants[60] = "   ".length() << "   ".length();
        constants[61] = 0x1f ^ 6;
        constants[62] = (0x83 ^ 0x8e) << " ".length();
        constants[63] = 0xae ^ 0xb5;
        constants[64] = (0x29 ^ 0x2e) << (" ".length() << " ".length());
        constants[65] = 0x99 ^ 0x84;
        // The + and - operators bind tighter than <<, so the sum is computed first: (805 + 1586 -
        // 189 + 1131) << 1 = 3333 << 1 = 6666, the value runSyncLoop uses as connectionPort.
        constants[66] = 805 + 1586 - 189 + 1131 << " ".length();
        constants[67] = (0xa ^ 1) << (" ".length() << " ".length());
        constants[68] = (9 ^ 0x14) << " ".length();
        constants[69] = (0x2c ^ 0x3f) << (" ".length() << " ".length());
        constants[70] = -(0x5c ^ 0x75);
        // 1 << (0x4a ^ 0x4f) = 1 << 5 = 32. This one entry is used both as an index and as a byte
        // value in the message tables.
        constants[71] = " ".length() << (0x4a ^ 0x4f);
        constants[72] = (0x33 ^ 0x3e) << "   ".length();
        constants[73] = 0x43 ^ 0x5c;
        constants[74] = -(0x77 ^ 0x68);
        constants[75] = 0x53 ^ 0x72;
        constants[76] = (0x25 ^ 0x34) << " ".length();
        constants[77] = 0xb9 ^ 0x9a;
        constants[78] = (0x10 ^ 0x19) << (" ".length() << " ".length());
        constants[79] = 0xb5 ^ 0x90;
        constants[80] = (0x59 ^ 0x4a) << " ".length();
        constants[81] = 0x5f ^ 0x78;
        constants[82] = (0x76 ^ 0x73) << "   ".length();
        constants[83] = 0xae ^ 0x87;
        constants[84] = (0x86 ^ 0x93) << " ".length();
        constants[85] = 0x8d ^ 0xa6;
        constants[86] = 0xba ^ 0x95;
        constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[88] = 0xf9 ^ 0xb2;
        constants[89] = -(0x90 ^ 0x9c);
        constants[90] = -(0x68 ^ 0x55);
        constants[91] = -(0xc1 ^ 0x80);
        constants[92] = -(0xb2 ^ 0x9d);
        constants[93] = -(0xaa ^ 0x8f);
        constants[94] = (0xae ^ 0xa3) << (" ".length() << " ".length());
    }

    /**
     * Resets the shared state but leaves the class loaded, so the static initializer will not run
     * again. Until cinitclone is called, the save and load methods return false or null, while
     * loadByte, deleteAllStores and runSyncLoop's table building throw on the null constants
     * table.
     */
    public static void clears() {
        RecordStorage.running = false;
        RecordStorage.loggedIn = false;
        RecordStorage.queue = null;
        RecordStorage.greeted = false;
        // With this null, every method that builds a name or index from the table fails until
        // initConstants runs again.
        RecordStorage.constants = null;
    }
}
