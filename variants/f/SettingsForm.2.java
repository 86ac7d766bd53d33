/*
 * Holds six numeric tuning values as shared static state, lets the user edit them on a MIDP form,
 * and stores them as one binary record that loadSettings reads back in the same order. The form's
 * fields are filled from the statics when it is built, so loading must happen first for saved
 * values to appear. Pressing OK parses, stores and writes the values, then returns to the main
 * menu. A separate loop, runSyncLoop, keeps connecting to a fixed server, sends the client id
 * until a handshake succeeds, and fills Inbox, pendingList and the MainMidlet item arrays from the
 * reply. The running, handshaked and helloSent flags are shared between that loop and its callers,
 * and clears resets every static to zero, false or null.
 */
package f;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public class SettingsForm extends Form implements CommandListener {
    /**
     * These six values are shared across the program. The constructor copies them into its fields,
     * and loadSettings and commandAction write them, always in the order height, width, scale,
     * offset, interval, delay.
     */
    public static int scale;
    public static int widthLimit;
    public static int heightLimit;
    public static int offset;
    public static int interval;
    public static long delay;
    private TextField heightField;
    private TextField widthField;
    private TextField scaleField;
    private TextField offsetField;
    private TextField intervalField;
    private TextField delayField;
    private Command okCommand;
    private ChoiceGroup modeChoice;
    /**
     * runSyncLoop keeps going while this is true and sets it false itself once the item list has
     * loaded.
     */
    public static boolean running;
    /**
     * Set from each server reply. Once it is true, the client id is no longer sent on later
     * connections.
     */
    public static boolean handshaked;
    /**
     * Receives the trimmed profile names from a handshake reply. clears sets it to null, so
     * cinitclone must run again before the loop can append to it.
     */
    public static TextList pendingList;
    /**
     * Becomes true the first time the id is written and stays true until clears. From then on, the
     * status refresh at the top of each loop pass is skipped.
     */
    public static boolean helloSent;

    static {
        Static.regClass(136);
        cinitclone();
    }

    /**
     * Sets the defaults used when no saved record exists. loadSettings replaces them only when a
     * record is found.
     */
    public static void cinitclone() {
        scale = 60;
        widthLimit = 10;
        heightLimit = 9;
        offset = 445;
        interval = 120;
        delay = 50L;
        pendingList = new TextList();
    }

    public SettingsForm() {
        super(TextCodec.decode(new byte[]{0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116}));

        // An exclusive choice (type 1) with two options. Its selected index mirrors
        // Util.primaryMode, with index 0 meaning true.
        modeChoice = new ChoiceGroup(
                TextCodec.decode(new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 80, 0, 75, 0, 32, 0, -62, 0, 109}), 1,
                new String[]{
                        TextCodec.decode(new byte[]{0, 66, 30, -83, 0, 116}),
                        TextCodec.decode(new byte[]{0, 84, 30, -81, 0, 116})
                }, null
        );

        append(modeChoice);

        // Each number field allows up to 9 characters under the NUMERIC constraint (2). It starts
        // from the current static value, so values loaded earlier show up here.
        heightField = new TextField(
                TextCodec.decode(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 0, 99, 0, 104, 30, -35, 0, 32, 0, 112, 0, 107, 0, 32}),
                String.valueOf(heightLimit),
                9,
                2
        );

        append(heightField);

        widthField = new TextField(
                TextCodec.decode(new byte[]{0, 75, 0, 104, 0, 117, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32, 0, 112, 0, 107, 0, 32}),
                String.valueOf(widthLimit),
                9,
                2
        );

        append(widthField);

        scaleField = new TextField(
                TextCodec.decode(new byte[]{0, 77, 0, 97, 0, 112}),
                String.valueOf(scale),
                9,
                2
        );

        append(scaleField);
        offsetField = new TextField(
                TextCodec.decode(new byte[]{0, 88}),
                String.valueOf(offset),
                9,
                2
        );
        append(offsetField);
        intervalField = new TextField(
                TextCodec.decode(new byte[]{0, 89}),
                String.valueOf(interval),
                9,
                2
        );
        append(intervalField);
        delayField = new TextField(
                TextCodec.decode(new byte[]{0, 37, 0, 32, 0, 112, 0, 107, 0, 32, 0, -30, 0, 109}),
                String.valueOf(delay),
                9,
                2
        );
        append(delayField);
        // Only this OK-type command (4) triggers saving. The EXIT-type command added below is not
        // kept in a field, so it takes the plain return path in commandAction.
        okCommand = new Command(
                TextCodec.decode(new byte[]{0, 76, 1, -80, 0, 117}),
                4,
                0
        );
        addCommand(okCommand);
        addCommand(
                new Command(
                        TextCodec.decode(new byte[]{0, 84, 0, 104, 0, 111, 0, -31, 0, 116}),
                        7,
                        0
                )
        );
        setCommandListener(this);
        modeChoice.setSelectedIndex(Util.primaryMode ? 0 : 1, true);
    }

    // Settings record: five ints followed by one long
    static void loadSettings() {
        byte[] bytes;
        // commandAction builds the same key from the same bytes, so the record written there is
        // the one read here.
        String key = TextCodec.decode(new byte[]{0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 80, 0, 75, 0, 97, 0, 109});

        // When no record exists, the defaults from cinitclone stay in place.
        if ((bytes = Storage.load(key)) != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);

            // The record needs 28 bytes: five 4-byte ints and an 8-byte long. If it is shorter,
            // the read throws and the error is ignored, and any values read before the failure
            // keep their new values.
            try {
                heightLimit = dis.readInt();
                widthLimit = dis.readInt();
                scale = dis.readInt();
                offset = dis.readInt();
                interval = dis.readInt();
                delay = dis.readLong();
                dis.close();
                bais.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void commandAction(Command cmd, Displayable disp) {
        if (cmd == okCommand) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            try {
                // The mode is stored before any number is parsed. It is therefore saved even when
                // the numbers are rejected and the form stays open.
                Util.primaryMode = modeChoice.getSelectedIndex() == 0;

                String pkey = TextCodec.decode(new byte[]{0, 80, 0, 104, 0, 111, 0, 110, 0, 103, 0, 112, 0, 107, 0, 97, 0, 109});
                // Stored as 1 for the first option and -1 for the second.
                Storage.saveInt(
                        pkey,
                        Util.primaryMode ? 1 : -1
                );

                // Every field is parsed before any number changes, so a parse failure leaves the
                // numbers in memory as they were and keeps the form open.
                int h = Integer.parseInt(heightField.getString());
                int w = Integer.parseInt(widthField.getString());
                int s = Integer.parseInt(scaleField.getString());
                int o = Integer.parseInt(offsetField.getString());
                int iv = Integer.parseInt(intervalField.getString());
                long d = Long.parseLong(delayField.getString());
                heightLimit = h;
                widthLimit = w;
                scale = s;
                offset = o;
                interval = iv;
                delay = d;

                // The write order must match the read order in loadSettings exactly, because the
                // record carries no field tags.
                dos.writeInt(heightLimit);
                dos.writeInt(widthLimit);
                dos.writeInt(scale);
                dos.writeInt(offset);
                dos.writeInt(interval);
                dos.writeLong(delay);

                String skey = TextCodec.decode(new byte[]{0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103, 0, 80, 0, 75, 0, 97, 0, 109});
                Storage.save(skey, baos.toByteArray());

                dos.flush();
                baos.flush();

                String conn = TextCodec.decode(new byte[]{
                        0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116,
                        0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103
                });
                // After this message, control falls through to the switch back to the main menu.
                Util.showMessage(conn);
            } catch (NumberFormatException e) {
                return;
            } catch (Exception ignored) {
            }
        }

        // This runs for every command except a save with an unparsable field, which keeps the
        // form open.
        Display.getDisplay(MainMidlet.instance).setCurrent(MainMenu.instance);
    }

    // Polls the server until a successful handshake has loaded the item list
    public static void runSyncLoop() {
        // Each pass waits 3120 ms and opens a fresh socket that is closed when the pass ends. It
        // then reads the server's reply line by line in a fixed order.
        while (running) {
            try {
                // Until the id has been sent once, the status display is refreshed at the start of
                // each pass.
                if (!helloSent) {
                    MainScreen.refreshStatus();
                }

                Thread.sleep(3120L);

                String host = TextCodec.decode(new byte[]{
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49
                });
                int port = 6666;

                try (Socket socket = Network.openSocket(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    PrintWriter pw = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            true
                    );
                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8)
                    );

                    // The id is sent only while no handshake has succeeded. After a failed item
                    // parse, the loop reconnects without resending it and reads the reply again.
                    if (!handshaked) {
                        pw.println(ClientInfo.id);
                        helloSent = true;
                    }

                    // If the server closes the connection, readLine returns null and trim throws.
                    // The catch below then shows the error message.
                    String response = br.readLine().trim();
                    // The handshake succeeds only when the whole trimmed first line equals a fixed
                    // expected value. Any other first line is followed by one more line, which is
                    // shown as a message.
                    handshaked = response.equals(
                            TextCodec.decode(new byte[]{0, 49})
                    );

                    if (handshaked) {
                        String deviceId = br.readLine();

                        // The count line says how many of the following lines form the body. For
                        // example, a count of 2 reads two lines, each followed by the separator,
                        // into one string. A non-numeric count throws into the handler for this
                        // pass.
                        int count = Integer.parseInt(br.readLine());
                        StringBuffer sb = new StringBuffer();

                        for (int idx = 0; idx < count; ++idx) {
                            sb.append(br.readLine()).append(TextCodec.decode(new byte[]{0, 10}));
                        }

                        String options = br.readLine();
                        // Each handshake adds three entries to Inbox, always in the order id,
                        // body, options.
                        Inbox.entries.addElement(deviceId);
                        Inbox.entries.addElement(sb.toString());
                        Inbox.entries.addElement(options);

                        String items = br.readLine();
                        String profiles = br.readLine();

                        String delim = TextCodec.decode(new byte[]{0, 44});
                        String[] profArr = Util.split(profiles, delim);

                        // Profiles are appended, not replaced. A handshake repeated after an item
                        // error therefore adds them to pendingList again.
                        for (int idx = 0; idx < profArr.length; ++idx) {
                            pendingList.addElement(profArr[idx].trim());
                        }

                        MainScreen.cachedData = null;

                        try {
                            String delim2 = TextCodec.decode(new byte[]{0, 44});
                            String[] itemArr = Util.split(items, delim2);

                            // All five arrays are replaced before any item is parsed. A bad item
                            // leaves them allocated at full length but only partly filled.
                            MainMidlet.itemKeys = new String[itemArr.length];
                            MainMidlet.itemNames = new String[itemArr.length];
                            MainMidlet.itemValues = new short[itemArr.length];
                            MainMidlet.itemFlags = new byte[itemArr.length];
                            MainMidlet.itemOrder = new int[itemArr.length];

                            for (int idx = 0; idx < itemArr.length; ++idx) {
                                String item = itemArr[idx].trim();
                                String delim3 = TextCodec.decode(new byte[]{0, 58});
                                // Each item must split into at least four parts: key, name, a
                                // value that fits a short, and a flag that fits a byte. Fewer
                                // parts or an out-of-range number throws into the catch below, and
                                // the loop tries again. The order starts as the identity, for
                                // example 0, 1, 2 for three items.
                                String[] parts = Util.split(item, delim3);

                                MainMidlet.itemKeys[idx] = parts[0];
                                MainMidlet.itemNames[idx] = parts[1];
                                MainMidlet.itemValues[idx] = Short.parseShort(parts[2]);
                                MainMidlet.itemFlags[idx] = Byte.parseByte(parts[3]);
                                MainMidlet.itemOrder[idx] = idx;
                            }

                            MainMidlet.applyItems();
                            Storage.refresh();
                            MainScreen.reload();
                            MainScreen.view.refresh();
                            // Only a fully parsed item list ends the loop.
                            running = false;
                        } catch (Exception ignored) {
                            MainScreen.showMessage(TextCodec.decode(new byte[]{
                                    0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32,
                                    0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32,
                                    0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                            }));
                        }
                    } else {
                        MainScreen.showMessage(br.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MainScreen.showMessage(TextCodec.decode(new byte[]{
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                            0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                            0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                    }));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Zeroes every setting, clears the flags and drops pendingList. A settings form built
     * afterwards shows zeros until loadSettings or cinitclone runs.
     */
    public static void clears() {
        scale = 0;
        widthLimit = 0;
        heightLimit = 0;
        offset = 0;
        interval = 0;
        delay = 0L;
        running = false;
        handshaked = false;
        pendingList = null;
        helloSent = false;
    }
}
