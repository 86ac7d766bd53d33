import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Static tables hold the parsed layout data shared by the client, while each instance serves
 * either as a group (tier plus children) or as a child node (posX, posY).
 */
public final class LayoutTables {

    public static KeyedTable mainGroups;
    public static KeyedTable sideGroups;
    public static KeyedTable bonusGroups;
    public static KeyedTable secondaryTable;
    public static KeyedTable extraTable;
    public static KeyedTable lateTable;
    private static KeyedTable pendingNodes;
    public static KeyedTable matrixTable;
    public KeyedTable children = new KeyedTable();
    public int posX = 0;
    public int posY = 0;
    public int tier;
    public static boolean connected;
    public static boolean authenticated;
    public static Vector messages;
    public static boolean greeted;

    /**
     * Creates empty tables and message list; the static initializer runs this once, and calling it
     * again after clears() makes the tables usable again.
     */
    public static void cinitclone() {
        mainGroups = new KeyedTable();
        sideGroups = new KeyedTable();
        bonusGroups = new KeyedTable();
        secondaryTable = new KeyedTable();
        extraTable = new KeyedTable();
        lateTable = new KeyedTable();
        pendingNodes = new KeyedTable();
        matrixTable = new KeyedTable();
        messages = new Vector();
    }

    /**
     * Field order in the stream fixes the read order below, so no block can be moved or skipped.
     * Any exception ends parsing silently, leaving the tables filled only up to the failing
     * record.
     */
    public static void readTables(Packet packet) {
        try {
            LayoutTables group;
            int groupCount;
            bonusGroups.values.clear();
            mainGroups.values.clear();
            sideGroups.values.clear();
            lateTable.values.clear();
            secondaryTable.values.clear();
            extraTable.values.clear();
            matrixTable.values.clear();
            // This one count is reused for the main, side and bonus lists, so all three must carry
            // the same number of groups.
            groupCount = packet.getInput().readUnsignedByte();

            // each group: entry count, key and tier, then its children as (key, x, y) triples
            for(int index = 0; index < groupCount; ++index) {
                byte entryCount = packet.getInput().readByte();
                short key = packet.getInput().readShort();
                short groupTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = groupTier;

                // entryCount counts shorts, and each child takes three of them, e.g. 9 gives 3
                // children. It is a signed byte, so a count of 2 or less, or one above 127 that
                // reads as negative, yields no children.
                for(int offset = 0; offset < entryCount - 2; offset += 3) {
                    short childKey = packet.getInput().readShort();
                    // Coordinates are signed 16-bit values, -32768 to 32767.
                    int x = packet.getInput().readShort();
                    int y = packet.getInput().readShort();
                    LayoutTables child;
                    (child = new LayoutTables()).posX = x;
                    child.posY = y;
                    group.children.put(String.valueOf(childKey), child);
                }

                mainGroups.put(String.valueOf(key), group);
            }

            for(int index = 0; index < groupCount; ++index) {
                byte entryCount = packet.getInput().readByte();
                short key = packet.getInput().readShort();
                short groupTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = groupTier;

                for(int offset = 0; offset < entryCount - 2; offset += 3) {
                    short childKey = packet.getInput().readShort();
                    int x = packet.getInput().readShort();
                    int y = packet.getInput().readShort();
                    LayoutTables child;
                    (child = new LayoutTables()).posX = x;
                    child.posY = y;
                    group.children.put(String.valueOf(childKey), child);
                }

                sideGroups.put(String.valueOf(key), group);
            }

            for(int index = 0; index < groupCount; ++index) {
                byte entryCount = packet.getInput().readByte();
                short key = packet.getInput().readShort();
                short groupTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = groupTier;

                for(int offset = 0; offset < entryCount - 2; offset += 3) {
                    short childKey = packet.getInput().readShort();
                    int x = packet.getInput().readShort();
                    int y = packet.getInput().readShort();
                    LayoutTables child;
                    (child = new LayoutTables()).posX = x;
                    child.posY = y;
                    group.children.put(String.valueOf(childKey), child);
                }

                bonusGroups.put(String.valueOf(key), group);
            }

            // pendingCount counts shorts, and each node takes two, so the index steps by 2, e.g. 6
            // gives 3 nodes; an odd count of 5 still reads 3 pairs.
            int pendingCount = packet.getInput().readUnsignedByte();

            for(int index = 0; index < pendingCount; index += 2) {
                short key = packet.getInput().readShort();
                short nodeTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = nodeTier;
                pendingNodes.put(String.valueOf(key), group);
            }

            // Shared by the secondary, extra and late tables, like groupCount above.
            int tableCount = packet.getInput().readUnsignedByte();

            for(int index = 0; index < tableCount; ++index) {
                byte entryCount = packet.getInput().readByte();
                short key = packet.getInput().readShort();
                short groupTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = groupTier;

                for(int offset = 0; offset < entryCount - 2; offset += 3) {
                    short childKey = packet.getInput().readShort();
                    int x = packet.getInput().readShort();
                    int y = packet.getInput().readShort();
                    LayoutTables child;
                    (child = new LayoutTables()).posX = x;
                    child.posY = y;
                    group.children.put(String.valueOf(childKey), child);
                }

                secondaryTable.put(String.valueOf(key), group);
            }

            for(int index = 0; index < tableCount; ++index) {
                byte entryCount = packet.getInput().readByte();
                short key = packet.getInput().readShort();
                short groupTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = groupTier;

                for(int offset = 0; offset < entryCount - 2; offset += 3) {
                    short childKey = packet.getInput().readShort();
                    int x = packet.getInput().readShort();
                    int y = packet.getInput().readShort();
                    LayoutTables child;
                    (child = new LayoutTables()).posX = x;
                    child.posY = y;
                    group.children.put(String.valueOf(childKey), child);
                }

                extraTable.put(String.valueOf(key), group);
            }

            for(int index = 0; index < tableCount; ++index) {
                byte entryCount = packet.getInput().readByte();
                short key = packet.getInput().readShort();
                short groupTier = packet.getInput().readShort();
                group = new LayoutTables();
                group.tier = groupTier;

                for(int offset = 0; offset < entryCount - 2; offset += 3) {
                    short childKey = packet.getInput().readShort();
                    int x = packet.getInput().readShort();
                    int y = packet.getInput().readShort();
                    LayoutTables child;
                    (child = new LayoutTables()).posX = x;
                    child.posY = y;
                    group.children.put(String.valueOf(childKey), child);
                }

                lateTable.put(String.valueOf(key), group);
            }

            // Signed byte, so a negative count reads no matrices.
            byte matrixCount = packet.getInput().readByte();

            // each matrix has six rows, every row prefixed by its length
            for(int index = 0; index < matrixCount; ++index) {
                short key = packet.getInput().readShort();
                int[][] rows = new int[6][];

                for(int row = 0; row < 6; ++row) {
                    // A negative row length throws when the array is allocated, which ends the
                    // whole parse through the outer catch.
                    byte rowLength = packet.getInput().readByte();
                    rows[row] = new int[rowLength];

                    for(int column = 0; column < rowLength; ++column) {
                        rows[row][column] = packet.getInput().readShort();
                    }
                }

                matrixTable.put(String.valueOf(key), rows);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Retries until a full, successfully parsed reply clears connected; every failure path leaves
     * it set, so the loop tries again after the next sleep.
     */
    public static void pollServer() {
        while(connected) {
            try {
                if (!greeted) {
                    GameCanvas.showPrompt();
                }

                // Waits 3120 ms before every attempt, including the first.
                Thread.sleep(3120L);
                String host = TextDecoder.decode(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try {
                    Socket socket = NetworkClient.openSocket(host, port);
                    Throwable failure = null;

                    try {
                        OutputStream output = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        if (!authenticated) {
                            // The client id is sent only while not yet authenticated; greeted then
                            // stops the default notice on later rounds.
                            writer.println(RegisterScreen.clientId);
                            greeted = true;
                        }

                        // the first reply line tells whether the server accepted the client
                        String status = reader.readLine().trim();
                        authenticated = status.equals(TextDecoder.decode(new byte[]{0, 49}));
                        if (authenticated) {
                            String title = reader.readLine();
                            String lineCountText = reader.readLine();
                            int lineCount = Integer.parseInt(lineCountText);
                            // Every body line, including the last, is followed by the decoded line
                            // break.
                            StringBuffer body = new StringBuffer();

                            for(int line = 0; line < lineCount; ++line) {
                                StringBuffer appended = body.append(reader.readLine());
                                String lineBreak = TextDecoder.decode(new byte[]{0, 10});
                                appended.append(lineBreak);
                            }

                            String footer = reader.readLine();
                            // Title, body and footer are appended in this order, three entries per
                            // reply.
                            Inbox.entries.addElement(title);
                            Inbox.entries.addElement(body.toString());
                            Inbox.entries.addElement(footer);
                            String recordList = reader.readLine();
                            String messageList = reader.readLine();
                            String separator = TextDecoder.decode(new byte[]{0, 44});
                            String[] parts = Utils.splitString(messageList, separator, 0);

                            for(int part = 0; part < parts.length; ++part) {
                                // Messages are appended without clearing the list first.
                                messages.addElement(parts[part].trim());
                            }

                            GameCanvas.dialog = null;

                            try {
                                separator = TextDecoder.decode(new byte[]{0, 44});
                                parts = Utils.splitString(recordList, separator, 0);
                                // The catalog arrays are replaced before parsing, so a failing
                                // record leaves them partly filled while the loop keeps retrying.
                                GameMidlet.names = new String[parts.length];
                                GameMidlet.labels = new String[parts.length];
                                GameMidlet.codes = new short[parts.length];
                                GameMidlet.kinds = new byte[parts.length];
                                GameMidlet.order = new int[parts.length];

                                for(int record = 0; record < parts.length; ++record) {
                                    String entry = parts[record].trim();
                                    separator = TextDecoder.decode(new byte[]{0, 58});
                                    String[] fields = Utils.splitString(entry, separator, 0);
                                    // Each record needs at least four fields; fewer throw here,
                                    // and a code outside the short range or a kind outside the
                                    // byte range throws on parsing. Both land in the catch below.
                                    GameMidlet.names[record] = fields[0];
                                    GameMidlet.labels[record] = fields[1];
                                    GameMidlet.codes[record] = Short.parseShort(fields[2]);
                                    GameMidlet.kinds[record] = Byte.parseByte(fields[3]);
                                    // indices starts as the identity order, 0 to n-1.
                                    GameMidlet.order[record] = record;
                                }

                                GameMidlet.saveRecords();
                                RecordStorage.deleteAllStores();
                                GameCanvas.reloadScreens();
                                GameCanvas.menuScreen.show();
                                // Only reached after the catalog is saved and the screens are
                                // rebuilt, which ends polling.
                                connected = false;
                            } catch (Exception parseError) {
                                separator = TextDecoder.decode(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
                                GameCanvas.showInfo(separator);
                            }
                        } else {
                            GameCanvas.showInfo(reader.readLine());
                        }
                    } catch (Throwable caught) {
                        failure = caught;
                        // Rethrown so the outer catch reports it; the finally block still closes
                        // the socket first.
                        throw caught;
                    } finally {
                        if (socket != null) {
                            // When a failure is already in flight, a close error is attached to it
                            // as suppressed instead of replacing it.
                            if (failure != null) {
                                try {
                                    socket.close();
                                } catch (Throwable closeError) {
                                    failure.addSuppressed(closeError);
                                }
                            } else {
                                socket.close();
                            }
                        }

                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    String notice = TextDecoder.decode(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114});
                    GameCanvas.showInfo(notice);
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * After this, readTables and pollServer hit null tables; cinitclone must run before either is
     * used again.
     */
    public static void clears() {
        mainGroups = null;
        sideGroups = null;
        bonusGroups = null;
        secondaryTable = null;
        extraTable = null;
        lateTable = null;
        pendingNodes = null;
        matrixTable = null;
        connected = false;
        authenticated = false;
        messages = null;
        greeted = false;
    }

    static {
        // Registration happens before the tables are created.
        Static.regClass(71);
        cinitclone();
    }
}
