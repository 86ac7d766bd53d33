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
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Settings screen. The six values are static, so they are shared by every instance and by the
 * polling code. pollServer also fills the app's entry tables from the server's reply.
 */
public class LevelCapForm extends Form implements CommandListener {
    public static int thirdSetting;
    public static int secondSetting;
    public static int firstSetting;
    public static int fourthSetting;
    public static int fifthSetting;
    public static long expCapPercent;
    private TextField firstField;
    private TextField secondField;
    private TextField thirdField;
    private TextField fourthField;
    private TextField fifthField;
    private TextField sixthField;
    private Command saveCommand;
    private ChoiceGroup modeChoice;
    public static boolean polling;
    public static boolean accepted;
    public static Vector items;
    public static boolean helloSent;
    // Lookup table for the encoded strings and the default settings
    private static int[] consts;

    static {
        // Registration runs before the constants and defaults are set up.
        Static.regClass(136);
        cinitclone();
    }

    /**
     * initConstants has to run first. Every default, every encoded string and every index used
     * below reads from the table it builds.
     */
    public static void cinitclone() {
        initConstants();
        thirdSetting = consts[0];
        secondSetting = consts[1];
        firstSetting = consts[2];
        fourthSetting = consts[3];
        fifthSetting = consts[4];
        // This default is a fixed literal, unlike the other five, which come from the table.
        expCapPercent = 50L;
        items = new Vector();
    }

    /**
     * This has to be static because it produces the super() argument, which is evaluated before
     * any instance state exists.
     */
    private static String titleText() {
        byte[] titleBytes = new byte[consts[5]];
        // Every string in this class is built the same way: a byte array whose size and indices
        // come from the table, then decoded. Any change to the table must keep each array size and
        // index consistent with it, or decode receives different bytes or an index falls outside
        // the array.
        titleBytes[consts[6]] = (byte) consts[6];
        titleBytes[consts[7]] = (byte) consts[8];
        titleBytes[consts[9]] = (byte) consts[6];
        titleBytes[consts[10]] = (byte) consts[11];
        titleBytes[consts[12]] = (byte) consts[6];
        titleBytes[consts[13]] = (byte) consts[14];
        titleBytes[consts[15]] = (byte) consts[6];
        titleBytes[consts[16]] = (byte) consts[17];
        titleBytes[consts[18]] = (byte) consts[7];
        titleBytes[consts[2]] = (byte) consts[19];
        titleBytes[consts[1]] = (byte) consts[20];
        titleBytes[consts[21]] = (byte) consts[22];
        titleBytes[consts[23]] = (byte) consts[6];
        titleBytes[consts[24]] = (byte) consts[25];
        return TextDecoder.decode(titleBytes);
    }

    /**
     * Each text field shows the static value as it was when the form was built. Later changes to
     * the statics do not show on an existing form.
     */
    public LevelCapForm() {
        super(titleText());
        byte[] modeLabelBytes = new byte[consts[26]];
        modeLabelBytes[consts[6]] = (byte) consts[6];
        modeLabelBytes[consts[7]] = (byte) consts[27];
        modeLabelBytes[consts[9]] = (byte) consts[6];
        modeLabelBytes[consts[10]] = (byte) consts[28];
        modeLabelBytes[consts[12]] = (byte) consts[6];
        modeLabelBytes[consts[13]] = (byte) consts[25];
        modeLabelBytes[consts[15]] = (byte) consts[6];
        modeLabelBytes[consts[16]] = (byte) consts[29];
        modeLabelBytes[consts[18]] = (byte) consts[6];
        modeLabelBytes[consts[2]] = (byte) consts[17];
        modeLabelBytes[consts[1]] = (byte) consts[6];
        modeLabelBytes[consts[21]] = (byte) consts[30];
        modeLabelBytes[consts[23]] = (byte) consts[6];
        modeLabelBytes[consts[24]] = (byte) consts[31];
        modeLabelBytes[consts[5]] = (byte) consts[6];
        modeLabelBytes[consts[32]] = (byte) consts[17];
        modeLabelBytes[consts[33]] = (byte) consts[6];
        modeLabelBytes[consts[19]] = (byte) consts[34];
        modeLabelBytes[consts[35]] = (byte) consts[6];
        modeLabelBytes[consts[36]] = (byte) consts[37];
        String modeLabel = TextDecoder.decode(modeLabelBytes);
        int choiceType = consts[7];
        String[] modeNames = new String[consts[9]];
        int firstIndex = consts[6];
        byte[] firstModeBytes = new byte[consts[15]];
        firstModeBytes[consts[6]] = (byte) consts[6];
        firstModeBytes[consts[7]] = (byte) consts[38];
        firstModeBytes[consts[9]] = (byte) consts[20];
        firstModeBytes[consts[10]] = (byte) consts[39];
        firstModeBytes[consts[12]] = (byte) consts[6];
        firstModeBytes[consts[13]] = (byte) consts[25];
        modeNames[firstIndex] = TextDecoder.decode(firstModeBytes);
        int secondIndex = consts[7];
        byte[] secondModeBytes = new byte[consts[15]];
        secondModeBytes[consts[6]] = (byte) consts[6];
        secondModeBytes[consts[7]] = (byte) consts[40];
        secondModeBytes[consts[9]] = (byte) consts[20];
        secondModeBytes[consts[10]] = (byte) consts[41];
        secondModeBytes[consts[12]] = (byte) consts[6];
        secondModeBytes[consts[13]] = (byte) consts[25];
        modeNames[secondIndex] = TextDecoder.decode(secondModeBytes);
        // The choice group holds exactly two options. The preferred flag is derived from whether
        // the first option is selected.
        append(modeChoice = new ChoiceGroup(modeLabel, choiceType, modeNames, null));
        byte[] firstLabelBytes = new byte[consts[42]];
        firstLabelBytes[consts[6]] = (byte) consts[6];
        firstLabelBytes[consts[7]] = (byte) consts[31];
        firstLabelBytes[consts[9]] = (byte) consts[6];
        firstLabelBytes[consts[10]] = (byte) consts[43];
        firstLabelBytes[consts[12]] = (byte) consts[6];
        firstLabelBytes[consts[13]] = (byte) consts[28];
        firstLabelBytes[consts[15]] = (byte) consts[6];
        firstLabelBytes[consts[16]] = (byte) consts[17];
        firstLabelBytes[consts[18]] = (byte) consts[6];
        firstLabelBytes[consts[2]] = (byte) consts[44];
        firstLabelBytes[consts[1]] = (byte) consts[6];
        firstLabelBytes[consts[21]] = (byte) consts[43];
        firstLabelBytes[consts[23]] = (byte) consts[20];
        firstLabelBytes[consts[24]] = (byte) consts[45];
        firstLabelBytes[consts[5]] = (byte) consts[6];
        firstLabelBytes[consts[32]] = (byte) consts[17];
        firstLabelBytes[consts[33]] = (byte) consts[6];
        firstLabelBytes[consts[19]] = (byte) consts[46];
        firstLabelBytes[consts[35]] = (byte) consts[6];
        firstLabelBytes[consts[36]] = (byte) consts[47];
        firstLabelBytes[consts[26]] = (byte) consts[6];
        firstLabelBytes[consts[48]] = (byte) consts[17];
        append(firstField = new TextField(TextDecoder.decode(firstLabelBytes), String.valueOf(firstSetting), consts[2], consts[9]));
        byte[] secondLabelBytes = new byte[consts[49]];
        secondLabelBytes[consts[6]] = (byte) consts[6];
        secondLabelBytes[consts[7]] = (byte) consts[31];
        secondLabelBytes[consts[9]] = (byte) consts[6];
        secondLabelBytes[consts[10]] = (byte) consts[43];
        secondLabelBytes[consts[12]] = (byte) consts[6];
        secondLabelBytes[consts[13]] = (byte) consts[28];
        secondLabelBytes[consts[15]] = (byte) consts[6];
        secondLabelBytes[consts[16]] = (byte) consts[17];
        secondLabelBytes[consts[18]] = (byte) consts[7];
        secondLabelBytes[consts[2]] = (byte) consts[19];
        secondLabelBytes[consts[1]] = (byte) consts[6];
        secondLabelBytes[consts[21]] = (byte) consts[50];
        secondLabelBytes[consts[23]] = (byte) consts[6];
        secondLabelBytes[consts[24]] = (byte) consts[51];
        secondLabelBytes[consts[5]] = (byte) consts[6];
        secondLabelBytes[consts[32]] = (byte) consts[43];
        secondLabelBytes[consts[33]] = (byte) consts[6];
        secondLabelBytes[consts[19]] = (byte) consts[17];
        secondLabelBytes[consts[35]] = (byte) consts[6];
        secondLabelBytes[consts[36]] = (byte) consts[46];
        secondLabelBytes[consts[26]] = (byte) consts[6];
        secondLabelBytes[consts[48]] = (byte) consts[47];
        secondLabelBytes[consts[42]] = (byte) consts[6];
        secondLabelBytes[consts[52]] = (byte) consts[17];
        append(secondField = new TextField(TextDecoder.decode(secondLabelBytes), String.valueOf(secondSetting), consts[2], consts[9]));
        byte[] thirdLabelBytes = new byte[consts[15]];
        thirdLabelBytes[consts[6]] = (byte) consts[6];
        thirdLabelBytes[consts[7]] = (byte) consts[53];
        thirdLabelBytes[consts[9]] = (byte) consts[6];
        thirdLabelBytes[consts[10]] = (byte) consts[54];
        thirdLabelBytes[consts[12]] = (byte) consts[6];
        thirdLabelBytes[consts[13]] = (byte) consts[46];
        append(thirdField = new TextField(TextDecoder.decode(thirdLabelBytes), String.valueOf(thirdSetting), consts[2], consts[9]));
        byte[] fourthLabelBytes = new byte[consts[9]];
        fourthLabelBytes[consts[6]] = (byte) consts[6];
        fourthLabelBytes[consts[7]] = (byte) consts[55];
        append(fourthField = new TextField(TextDecoder.decode(fourthLabelBytes), String.valueOf(fourthSetting), consts[2], consts[9]));
        byte[] fifthLabelBytes = new byte[consts[9]];
        fifthLabelBytes[consts[6]] = (byte) consts[6];
        fifthLabelBytes[consts[7]] = (byte) consts[56];
        append(fifthField = new TextField(TextDecoder.decode(fifthLabelBytes), String.valueOf(fifthSetting), consts[2], consts[9]));
        byte[] sixthLabelBytes = new byte[consts[5]];
        sixthLabelBytes[consts[6]] = (byte) consts[6];
        sixthLabelBytes[consts[7]] = (byte) consts[57];
        sixthLabelBytes[consts[9]] = (byte) consts[6];
        sixthLabelBytes[consts[10]] = (byte) consts[17];
        sixthLabelBytes[consts[12]] = (byte) consts[6];
        sixthLabelBytes[consts[13]] = (byte) consts[46];
        sixthLabelBytes[consts[15]] = (byte) consts[6];
        sixthLabelBytes[consts[16]] = (byte) consts[47];
        sixthLabelBytes[consts[18]] = (byte) consts[6];
        sixthLabelBytes[consts[2]] = (byte) consts[17];
        sixthLabelBytes[consts[1]] = (byte) consts[6];
        sixthLabelBytes[consts[21]] = (byte) consts[58];
        sixthLabelBytes[consts[23]] = (byte) consts[6];
        sixthLabelBytes[consts[24]] = (byte) consts[37];
        append(sixthField = new TextField(TextDecoder.decode(sixthLabelBytes), String.valueOf(expCapPercent), consts[2], consts[9]));
        byte[] saveLabelBytes = new byte[consts[15]];
        saveLabelBytes[consts[6]] = (byte) consts[6];
        saveLabelBytes[consts[7]] = (byte) consts[59];
        saveLabelBytes[consts[9]] = (byte) consts[7];
        saveLabelBytes[consts[10]] = (byte) consts[60];
        saveLabelBytes[consts[12]] = (byte) consts[6];
        saveLabelBytes[consts[13]] = (byte) consts[28];
        addCommand(saveCommand = new Command(TextDecoder.decode(saveLabelBytes), consts[12], consts[6]));
        byte[] exitLabelBytes = new byte[consts[1]];
        exitLabelBytes[consts[6]] = (byte) consts[6];
        exitLabelBytes[consts[7]] = (byte) consts[40];
        exitLabelBytes[consts[9]] = (byte) consts[6];
        exitLabelBytes[consts[10]] = (byte) consts[43];
        exitLabelBytes[consts[12]] = (byte) consts[6];
        exitLabelBytes[consts[13]] = (byte) consts[29];
        exitLabelBytes[consts[15]] = (byte) consts[6];
        exitLabelBytes[consts[16]] = (byte) consts[50];
        exitLabelBytes[consts[18]] = (byte) consts[6];
        exitLabelBytes[consts[2]] = (byte) consts[25];
        // The exit command is not kept in a field. commandAction recognises only the save command,
        // by identity, and treats every other command the same way.
        addCommand(new Command(TextDecoder.decode(exitLabelBytes), consts[16], consts[6]));
        setCommandListener(this);
        // The initial selection comes from AutoPlay.autoRun, so it reflects the last saved mode and
        // not the form's defaults.
        modeChoice.setSelectedIndex(AutoPlay.autoRun ? consts[6] : consts[7], consts[7] != 0);
    }

    /**
     * This must run before the form is built, because the form copies the static values into its
     * text fields only once, at construction.
     */
    static void loadSettings() {
        byte[] keyBytes = new byte[consts[42]];
        keyBytes[consts[6]] = (byte) consts[6];
        keyBytes[consts[7]] = (byte) consts[61];
        keyBytes[consts[9]] = (byte) consts[6];
        keyBytes[consts[10]] = (byte) consts[62];
        keyBytes[consts[12]] = (byte) consts[6];
        keyBytes[consts[13]] = (byte) consts[25];
        keyBytes[consts[15]] = (byte) consts[6];
        keyBytes[consts[16]] = (byte) consts[25];
        keyBytes[consts[18]] = (byte) consts[6];
        keyBytes[consts[2]] = (byte) consts[14];
        keyBytes[consts[1]] = (byte) consts[6];
        keyBytes[consts[21]] = (byte) consts[51];
        keyBytes[consts[23]] = (byte) consts[6];
        keyBytes[consts[24]] = (byte) consts[63];
        keyBytes[consts[5]] = (byte) consts[6];
        keyBytes[consts[32]] = (byte) consts[30];
        keyBytes[consts[33]] = (byte) consts[6];
        keyBytes[consts[19]] = (byte) consts[31];
        keyBytes[consts[35]] = (byte) consts[6];
        keyBytes[consts[36]] = (byte) consts[54];
        keyBytes[consts[26]] = (byte) consts[6];
        keyBytes[consts[48]] = (byte) consts[37];
        byte[] data;
        // When no record is stored, all six settings keep their current values, which are the
        // defaults after class initialisation. This key must stay identical to the one
        // commandAction writes to.
        if ((data = RecordStorage.loadRecord(TextDecoder.decode(keyBytes))) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                // The read order must match the write order in commandAction. A record shorter
                // than 28 bytes throws EOFException part way through: settings read before that
                // point take the stored values, and the rest keep their current ones.
                firstSetting = dataStream.readInt();
                secondSetting = dataStream.readInt();
                thirdSetting = dataStream.readInt();
                fourthSetting = dataStream.readInt();
                fifthSetting = dataStream.readInt();
                expCapPercent = dataStream.readLong();
                dataStream.close();
                byteStream.close();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            OutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            try {
                // This mapping from choice index to flag must be the inverse of the one the
                // constructor uses when it selects the initial index. Otherwise the form would
                // flip the mode each time it is opened and saved.
                AutoPlay.autoRun = modeChoice.getSelectedIndex() == 0 ? (consts[7] & 1) != 0 : (consts[6] & 1) != 0;
                byte[] modeKeyBytes = new byte[consts[35]];
                modeKeyBytes[consts[6]] = (byte) consts[6];
                modeKeyBytes[consts[7]] = (byte) consts[30];
                modeKeyBytes[consts[9]] = (byte) consts[6];
                modeKeyBytes[consts[10]] = (byte) consts[43];
                modeKeyBytes[consts[12]] = (byte) consts[6];
                modeKeyBytes[consts[13]] = (byte) consts[29];
                modeKeyBytes[consts[15]] = (byte) consts[6];
                modeKeyBytes[consts[16]] = (byte) consts[51];
                modeKeyBytes[consts[18]] = (byte) consts[6];
                modeKeyBytes[consts[2]] = (byte) consts[63];
                modeKeyBytes[consts[1]] = (byte) consts[6];
                modeKeyBytes[consts[21]] = (byte) consts[46];
                modeKeyBytes[consts[23]] = (byte) consts[6];
                modeKeyBytes[consts[24]] = (byte) consts[47];
                modeKeyBytes[consts[5]] = (byte) consts[6];
                modeKeyBytes[consts[32]] = (byte) consts[54];
                modeKeyBytes[consts[33]] = (byte) consts[6];
                modeKeyBytes[consts[19]] = (byte) consts[37];
                // The mode is stored before any number is parsed, so it is persisted even when a
                // bad number aborts the rest of the save.
                RecordStorage.saveByte(TextDecoder.decode(modeKeyBytes), AutoPlay.autoRun ? consts[7] : consts[64]);
                // Every field is parsed before any setting changes. An empty, non-numeric or
                // out-of-range value, such as "2147483648" for an int, throws
                // NumberFormatException: no setting changes in memory, nothing is written to the
                // settings record and the form stays shown.
                int first = Integer.parseInt(firstField.getString());
                int second = Integer.parseInt(secondField.getString());
                int third = Integer.parseInt(thirdField.getString());
                int fourth = Integer.parseInt(fourthField.getString());
                int fifth = Integer.parseInt(fifthField.getString());
                long sixth = Long.parseLong(sixthField.getString());
                firstSetting = first;
                secondSetting = second;
                thirdSetting = third;
                fourthSetting = fourth;
                fifthSetting = fifth;
                expCapPercent = sixth;
                // Record layout: five big-endian ints followed by one long, 5 × 4 + 8 = 28 bytes.
                // loadSettings reads in exactly this order, so the two methods must change
                // together.
                dataStream.writeInt(firstSetting);
                dataStream.writeInt(secondSetting);
                dataStream.writeInt(thirdSetting);
                dataStream.writeInt(fourthSetting);
                dataStream.writeInt(fifthSetting);
                dataStream.writeLong(expCapPercent);
                byte[] settingsKeyBytes = new byte[consts[42]];
                settingsKeyBytes[consts[6]] = (byte) consts[6];
                settingsKeyBytes[consts[7]] = (byte) consts[61];
                settingsKeyBytes[consts[9]] = (byte) consts[6];
                settingsKeyBytes[consts[10]] = (byte) consts[62];
                settingsKeyBytes[consts[12]] = (byte) consts[6];
                settingsKeyBytes[consts[13]] = (byte) consts[25];
                settingsKeyBytes[consts[15]] = (byte) consts[6];
                settingsKeyBytes[consts[16]] = (byte) consts[25];
                settingsKeyBytes[consts[18]] = (byte) consts[6];
                settingsKeyBytes[consts[2]] = (byte) consts[14];
                settingsKeyBytes[consts[1]] = (byte) consts[6];
                settingsKeyBytes[consts[21]] = (byte) consts[51];
                settingsKeyBytes[consts[23]] = (byte) consts[6];
                settingsKeyBytes[consts[24]] = (byte) consts[63];
                settingsKeyBytes[consts[5]] = (byte) consts[6];
                settingsKeyBytes[consts[32]] = (byte) consts[30];
                settingsKeyBytes[consts[33]] = (byte) consts[6];
                settingsKeyBytes[consts[19]] = (byte) consts[31];
                settingsKeyBytes[consts[35]] = (byte) consts[6];
                settingsKeyBytes[consts[36]] = (byte) consts[54];
                settingsKeyBytes[consts[26]] = (byte) consts[6];
                settingsKeyBytes[consts[48]] = (byte) consts[37];
                // DataOutputStream does no buffering of its own, so the byte array already holds
                // all 28 bytes before the flushes below.
                boolean saved = RecordStorage.saveRecord(TextDecoder.decode(settingsKeyBytes), ((ByteArrayOutputStream) byteStream).toByteArray());
                dataStream.flush();
                byteStream.flush();
                byte[] messageBytes = new byte[consts[65]];
                messageBytes[consts[6]] = (byte) consts[6];
                messageBytes[consts[7]] = (byte) consts[59];
                messageBytes[consts[9]] = (byte) consts[7];
                messageBytes[consts[10]] = (byte) consts[60];
                messageBytes[consts[12]] = (byte) consts[6];
                messageBytes[consts[13]] = (byte) consts[28];
                messageBytes[consts[15]] = (byte) consts[6];
                messageBytes[consts[16]] = (byte) consts[17];
                messageBytes[consts[18]] = (byte) consts[6];
                messageBytes[consts[2]] = (byte) consts[44];
                messageBytes[consts[1]] = (byte) consts[6];
                messageBytes[consts[21]] = (byte) consts[11];
                messageBytes[consts[23]] = (byte) consts[6];
                messageBytes[consts[24]] = (byte) consts[14];
                messageBytes[consts[5]] = (byte) consts[6];
                messageBytes[consts[32]] = (byte) consts[17];
                messageBytes[consts[33]] = (byte) consts[7];
                messageBytes[consts[19]] = (byte) consts[19];
                messageBytes[consts[35]] = (byte) consts[20];
                messageBytes[consts[36]] = (byte) consts[22];
                messageBytes[consts[26]] = (byte) consts[6];
                messageBytes[consts[48]] = (byte) consts[25];
                messageBytes[consts[42]] = (byte) consts[6];
                messageBytes[consts[52]] = (byte) consts[17];
                messageBytes[consts[49]] = (byte) consts[6];
                messageBytes[consts[66]] = (byte) consts[25];
                messageBytes[consts[67]] = (byte) consts[6];
                messageBytes[consts[68]] = (byte) consts[43];
                messageBytes[consts[69]] = (byte) consts[6];
                messageBytes[consts[70]] = (byte) consts[11];
                messageBytes[consts[20]] = (byte) consts[6];
                messageBytes[consts[71]] = (byte) consts[51];
                messageBytes[consts[17]] = (byte) consts[6];
                messageBytes[consts[72]] = (byte) consts[43];
                messageBytes[consts[73]] = (byte) consts[6];
                messageBytes[consts[74]] = (byte) consts[17];
                messageBytes[consts[75]] = (byte) consts[6];
                messageBytes[consts[57]] = (byte) consts[44];
                messageBytes[consts[76]] = (byte) consts[6];
                messageBytes[consts[77]] = (byte) consts[78];
                messageBytes[consts[79]] = (byte) consts[6];
                messageBytes[consts[80]] = (byte) consts[51];
                messageBytes[consts[81]] = (byte) consts[6];
                messageBytes[consts[82]] = (byte) consts[63];
                // The confirmation is sent only after both storage writes have succeeded.
                if (saved) AutoPlay.logMessage(TextDecoder.decode(messageBytes));
            } catch (NumberFormatException e) {
                return;
            } catch (Exception ignored) {}
        }
        // This runs for every command, not just save. Any other command, including the exit
        // command, only returns to the main screen. A failed store also lands here without any
        // message; a failed parse returns above and keeps the form shown.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
    }

    // Polls the server until the lists have been received
    public static void pollServer() {
        try {
            // The loop runs on whatever thread calls it and exits only when polling is false. An
            // InterruptedException from the sleep is swallowed by the catch below, so interrupting
            // the thread does not end the loop.
            while (polling) {
                try {
                    // The handshake is repeated on every pass until a connection has actually
                    // written the hello line.
                    if (!helloSent) {
                        GameCanvas.showPrompt();
                    }
                    // Each pass, including the first, waits about 3.1 seconds before connecting,
                    // so failed attempts are spaced out rather than retried in a tight loop.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[consts[20]];
                    hostBytes[consts[6]] = (byte) consts[6];
                    hostBytes[consts[7]] = (byte) consts[83];
                    hostBytes[consts[9]] = (byte) consts[6];
                    hostBytes[consts[10]] = (byte) consts[84];
                    hostBytes[consts[12]] = (byte) consts[6];
                    hostBytes[consts[13]] = (byte) consts[85];
                    hostBytes[consts[15]] = (byte) consts[6];
                    hostBytes[consts[16]] = (byte) consts[86];
                    hostBytes[consts[18]] = (byte) consts[6];
                    hostBytes[consts[2]] = (byte) consts[87];
                    hostBytes[consts[1]] = (byte) consts[6];
                    hostBytes[consts[21]] = (byte) consts[88];
                    hostBytes[consts[23]] = (byte) consts[6];
                    hostBytes[consts[24]] = (byte) consts[89];
                    hostBytes[consts[5]] = (byte) consts[6];
                    hostBytes[consts[32]] = (byte) consts[86];
                    hostBytes[consts[33]] = (byte) consts[6];
                    hostBytes[consts[19]] = (byte) consts[89];
                    hostBytes[consts[35]] = (byte) consts[6];
                    hostBytes[consts[36]] = (byte) consts[90];
                    hostBytes[consts[26]] = (byte) consts[6];
                    hostBytes[consts[48]] = (byte) consts[91];
                    hostBytes[consts[42]] = (byte) consts[6];
                    hostBytes[consts[52]] = (byte) consts[86];
                    hostBytes[consts[49]] = (byte) consts[6];
                    hostBytes[consts[66]] = (byte) consts[84];
                    hostBytes[consts[67]] = (byte) consts[6];
                    hostBytes[consts[68]] = (byte) consts[85];
                    hostBytes[consts[69]] = (byte) consts[6];
                    hostBytes[consts[70]] = (byte) consts[83];
                    String host = TextDecoder.decode(hostBytes);
                    int port = consts[92];
                    try {
                        // A new connection is opened on every pass. try-with-resources closes it
                        // at the end of the pass, whether the pass succeeds or fails.
                        try (Socket socket = NetworkClient.openSocket(host, port)) {
                            OutputStream outputStream = socket.getOutputStream();
                            // The second argument turns on auto-flush when true. Without
                            // auto-flush, println would leave the hello line in the writer's
                            // buffer while readLine blocks waiting for the reply.
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8), consts[7] != 0);
                            InputStream inputStream = socket.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                    StandardCharsets.UTF_8));
                            // The hello line is sent only until the server has accepted once.
                            // After that, the status line is read without sending anything first.
                            if (!accepted) {
                                writer.println(RegisterScreen.clientId);
                                // Once this is set, the handshake at the top of the loop is
                                // skipped on later passes.
                                helloSent = consts[7] != 0;
                            }
                            // readLine returns null when the server closes the stream. trim then
                            // throws, and the connection handler below treats that like any other
                            // connection failure.
                            String status = reader.readLine().trim();
                            byte[] okBytes = new byte[consts[9]];
                            okBytes[consts[6]] = (byte) consts[6];
                            okBytes[consts[7]] = (byte) consts[83];
                            // This result replaces accepted on every pass. A rejected status
                            // clears it, so the next pass sends the hello line again.
                            accepted = status.equals(TextDecoder.decode(okBytes));
                            if (accepted) {
                                String header = reader.readLine();
                                // The body length comes from the server. A count of zero or less
                                // gives an empty body. A non-numeric line throws, and that is
                                // handled as a connection failure, not as a parse error.
                                int lineCount = Integer.parseInt(reader.readLine());
                                StringBuffer body = new StringBuffer();
                                for (int index = consts[6]; index < lineCount; index++) {
                                    // Every body line gets the separator appended after it, the
                                    // last line included. If the stream ends early, readLine
                                    // returns null and that null is appended as text.
                                    StringBuffer appended = body.append(reader.readLine());
                                    byte[] lineEndBytes = new byte[consts[9]];
                                    lineEndBytes[consts[6]] = (byte) consts[6];
                                    lineEndBytes[consts[7]] = (byte) consts[1];
                                    appended.append(TextDecoder.decode(lineEndBytes));
                                }
                                String footer = reader.readLine();
                                // The header, body and footer are always added as three
                                // consecutive elements, in this order.
                                Inbox.entries.addElement(header);
                                Inbox.entries.addElement(body.toString());
                                Inbox.entries.addElement(footer);
                                String entryList = reader.readLine();
                                String itemList = reader.readLine();
                                byte[] listSeparatorBytes = new byte[consts[9]];
                                listSeparatorBytes[consts[6]] = (byte) consts[6];
                                listSeparatorBytes[consts[7]] = (byte) consts[65];
                                String[] itemNames = Utils.splitString(itemList, TextDecoder.decode(listSeparatorBytes), 0);
                                for (int index = consts[6]; index < itemNames.length; index++) {
                                    // Item names are appended to the shared list and the list is
                                    // never cleared here. Store.lines is also appended to above. A
                                    // pass that gets this far and then fails in entry parsing is
                                    // retried, so these additions happen again on the next pass.
                                    LevelCapForm.items.addElement(itemNames[index].trim());
                                }
                                // The cached value is dropped before the new entry list is parsed.
                                // It stays null even if parsing fails.
                                GameCanvas.dialog = null;
                                try {
                                    byte[] entrySeparatorBytes = new byte[consts[9]];
                                    entrySeparatorBytes[consts[6]] = (byte) consts[6];
                                    entrySeparatorBytes[consts[7]] = (byte) consts[65];
                                    String[] entries = Utils.splitString(entryList, TextDecoder.decode(entrySeparatorBytes), 0);
                                    // All five arrays are replaced before any entry is parsed. If
                                    // an entry fails partway through, the arrays keep whatever was
                                    // filled so far, with nulls and zeros after that point.
                                    GameMidlet.names = new String[entries.length];
                                    GameMidlet.labels = new String[entries.length];
                                    GameMidlet.codes = new short[entries.length];
                                    GameMidlet.kinds = new byte[entries.length];
                                    GameMidlet.order = new int[entries.length];
                                    for (int index = consts[6]; index < entries.length; index++) {
                                        String entry = entries[index].trim();
                                        byte[] fieldSeparatorBytes = new byte[consts[9]];
                                        fieldSeparatorBytes[consts[6]] = (byte) consts[6];
                                        fieldSeparatorBytes[consts[7]] = (byte) consts[93];
                                        // Each entry needs at least four fields. Fewer fields
                                        // throw ArrayIndexOutOfBoundsException, which the parse
                                        // handler below catches. Any fields after the fourth are
                                        // ignored.
                                        String[] fields = Utils.splitString(entry, TextDecoder.decode(fieldSeparatorBytes), 0);
                                        GameMidlet.names[index] = fields[consts[6]];
                                        GameMidlet.labels[index] = fields[consts[7]];
                                        GameMidlet.codes[index] = Short.parseShort(fields[consts[9]]);
                                        // Levels must fit in a byte (-128..127) and codes in a
                                        // short (-32768..32767). For example, "200" is a valid
                                        // short but fails Byte.parseByte, and that failure aborts
                                        // the whole list.
                                        GameMidlet.kinds[index] = Byte.parseByte(fields[consts[10]]);
                                        // An id is the entry's position in the received list, not
                                        // a value sent by the server.
                                        GameMidlet.order[index] = index;
                                    }
                                    GameMidlet.saveRecords();
                                    RecordStorage.deleteAllStores();
                                    GameCanvas.reloadScreens();
                                    GameCanvas.menuScreen.show();
                                    // Polling stops only after the table is built and reset,
                                    // storage load, refresh and menu update have all finished. A
                                    // throw from any of them goes to the parse handler instead,
                                    // and the loop runs another full pass.
                                    polling = consts[6] != 0;
                                } catch (Exception parseError) {
                                    byte[] errorBytes = new byte[consts[84]];
                                    errorBytes[consts[6]] = (byte) consts[6];
                                    errorBytes[consts[7]] = (byte) consts[59];
                                    errorBytes[consts[9]] = (byte) consts[20];
                                    errorBytes[consts[10]] = (byte) consts[94];
                                    errorBytes[consts[12]] = (byte) consts[6];
                                    errorBytes[consts[13]] = (byte) consts[14];
                                    errorBytes[consts[15]] = (byte) consts[6];
                                    errorBytes[consts[16]] = (byte) consts[17];
                                    errorBytes[consts[18]] = (byte) consts[6];
                                    errorBytes[consts[2]] = (byte) consts[95];
                                    errorBytes[consts[1]] = (byte) consts[6];
                                    errorBytes[consts[21]] = (byte) consts[29];
                                    errorBytes[consts[23]] = (byte) consts[6];
                                    errorBytes[consts[24]] = (byte) consts[54];
                                    errorBytes[consts[5]] = (byte) consts[6];
                                    errorBytes[consts[32]] = (byte) consts[96];
                                    errorBytes[consts[33]] = (byte) consts[6];
                                    errorBytes[consts[19]] = (byte) consts[17];
                                    errorBytes[consts[35]] = (byte) consts[6];
                                    errorBytes[consts[36]] = (byte) consts[96];
                                    errorBytes[consts[26]] = (byte) consts[6];
                                    errorBytes[consts[48]] = (byte) consts[54];
                                    errorBytes[consts[42]] = (byte) consts[6];
                                    errorBytes[consts[52]] = (byte) consts[51];
                                    errorBytes[consts[49]] = (byte) consts[6];
                                    errorBytes[consts[66]] = (byte) consts[43];
                                    errorBytes[consts[67]] = (byte) consts[6];
                                    errorBytes[consts[68]] = (byte) consts[17];
                                    errorBytes[consts[69]] = (byte) consts[6];
                                    errorBytes[consts[70]] = (byte) consts[97];
                                    errorBytes[consts[20]] = (byte) consts[6];
                                    errorBytes[consts[71]] = (byte) consts[50];
                                    errorBytes[consts[17]] = (byte) consts[6];
                                    errorBytes[consts[72]] = (byte) consts[44];
                                    errorBytes[consts[73]] = (byte) consts[6];
                                    errorBytes[consts[74]] = (byte) consts[43];
                                    errorBytes[consts[75]] = (byte) consts[6];
                                    errorBytes[consts[57]] = (byte) consts[17];
                                    errorBytes[consts[76]] = (byte) consts[6];
                                    errorBytes[consts[77]] = (byte) consts[97];
                                    errorBytes[consts[79]] = (byte) consts[6];
                                    errorBytes[consts[80]] = (byte) consts[62];
                                    errorBytes[consts[81]] = (byte) consts[6];
                                    errorBytes[consts[82]] = (byte) consts[98];
                                    errorBytes[consts[65]] = (byte) consts[6];
                                    errorBytes[consts[99]] = (byte) consts[100];
                                    errorBytes[consts[86]] = (byte) consts[6];
                                    errorBytes[consts[101]] = (byte) consts[62];
                                    errorBytes[consts[102]] = (byte) consts[6];
                                    errorBytes[consts[83]] = (byte) consts[98];
                                    GameCanvas.showInfo(TextDecoder.decode(errorBytes));
                                }
                            } else {
                                // On a rejected status, the server's next line is shown as it is.
                                // If the stream has already ended, that line is null.
                                GameCanvas.showInfo(reader.readLine());
                            }
                        }
                    } catch (Exception connectionError) {
                        // Every failure in the pass ends up here and shows the same message,
                        // whether it was a failed connect, an early end of stream, or a bad line
                        // count. The loop then continues.
                        connectionError.printStackTrace();
                        byte[] failureBytes = new byte[consts[90]];
                        failureBytes[consts[6]] = (byte) consts[6];
                        failureBytes[consts[7]] = (byte) consts[31];
                        failureBytes[consts[9]] = (byte) consts[6];
                        failureBytes[consts[10]] = (byte) consts[43];
                        failureBytes[consts[12]] = (byte) consts[6];
                        failureBytes[consts[13]] = (byte) consts[78];
                        failureBytes[consts[15]] = (byte) consts[6];
                        failureBytes[consts[16]] = (byte) consts[51];
                        failureBytes[consts[18]] = (byte) consts[6];
                        failureBytes[consts[2]] = (byte) consts[63];
                        failureBytes[consts[1]] = (byte) consts[6];
                        failureBytes[consts[21]] = (byte) consts[17];
                        failureBytes[consts[23]] = (byte) consts[6];
                        failureBytes[consts[24]] = (byte) consts[25];
                        failureBytes[consts[5]] = (byte) consts[6];
                        failureBytes[consts[32]] = (byte) consts[43];
                        failureBytes[consts[33]] = (byte) consts[20];
                        failureBytes[consts[19]] = (byte) consts[103];
                        failureBytes[consts[35]] = (byte) consts[6];
                        failureBytes[consts[36]] = (byte) consts[17];
                        failureBytes[consts[26]] = (byte) consts[6];
                        failureBytes[consts[48]] = (byte) consts[47];
                        failureBytes[consts[42]] = (byte) consts[20];
                        failureBytes[consts[52]] = (byte) consts[104];
                        failureBytes[consts[49]] = (byte) consts[6];
                        failureBytes[consts[66]] = (byte) consts[25];
                        failureBytes[consts[67]] = (byte) consts[6];
                        failureBytes[consts[68]] = (byte) consts[17];
                        failureBytes[consts[69]] = (byte) consts[6];
                        failureBytes[consts[70]] = (byte) consts[51];
                        failureBytes[consts[20]] = (byte) consts[20];
                        failureBytes[consts[71]] = (byte) consts[105];
                        failureBytes[consts[17]] = (byte) consts[6];
                        failureBytes[consts[72]] = (byte) consts[14];
                        failureBytes[consts[73]] = (byte) consts[6];
                        failureBytes[consts[74]] = (byte) consts[17];
                        failureBytes[consts[75]] = (byte) consts[6];
                        failureBytes[consts[57]] = (byte) consts[25];
                        failureBytes[consts[76]] = (byte) consts[20];
                        failureBytes[consts[77]] = (byte) consts[106];
                        failureBytes[consts[79]] = (byte) consts[6];
                        failureBytes[consts[80]] = (byte) consts[14];
                        failureBytes[consts[81]] = (byte) consts[6];
                        failureBytes[consts[82]] = (byte) consts[17];
                        failureBytes[consts[65]] = (byte) consts[6];
                        failureBytes[consts[99]] = (byte) consts[97];
                        failureBytes[consts[86]] = (byte) consts[6];
                        failureBytes[consts[101]] = (byte) consts[62];
                        failureBytes[consts[102]] = (byte) consts[6];
                        failureBytes[consts[83]] = (byte) consts[98];
                        failureBytes[consts[84]] = (byte) consts[6];
                        failureBytes[consts[85]] = (byte) consts[100];
                        failureBytes[consts[107]] = (byte) consts[6];
                        failureBytes[consts[87]] = (byte) consts[62];
                        failureBytes[consts[88]] = (byte) consts[6];
                        failureBytes[consts[89]] = (byte) consts[98];
                        GameCanvas.showInfo(TextDecoder.decode(failureBytes));
                    }
                } catch (Exception ignored) {}
            }
        } catch (Throwable undeclared$) {
            // Only Errors and other non-Exception throwables reach here, because the loop body
            // catches every Exception. They leave pollServer as they are, and polling stays set.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The table holds 108 entries, and indices up to 107 are used above. Adding an entry means
     * enlarging the array. All entries are computed once, at class initialisation.
     */
    private static void initConstants() {
        consts = new int[108];
        consts[0] = (0xa6 ^ 0xa9) << (" ".length() << " ".length());
        consts[1] = (0xa3 ^ 0xa6) << " ".length();
        consts[2] = 0xd ^ 4;
        consts[3] = 391 + 410 - 454 + 98;
        consts[4] = (0x59 ^ 0x56) << "   ".length();
        consts[5] = (0x72 ^ 0x75) << " ".length();
        consts[6] = (0x82 ^ 0xad) << " ".length() & ~((0x41 ^ 0x6e) << " ".length());
        consts[7] = " ".length();
        consts[8] = 0xe ^ 0x4d;
        consts[9] = " ".length() << " ".length();
        consts[10] = "   ".length();
        consts[11] = -(0x3c ^ 0x1c);
        consts[12] = " ".length() << (" ".length() << " ".length());
        consts[13] = 0x25 ^ 0x20;
        consts[14] = 0x64 ^ 0xd;
        consts[15] = "   ".length() << " ".length();
        consts[16] = 0xa ^ 0xd;
        consts[17] = " ".length() << (0x62 ^ 0x67);
        consts[18] = " ".length() << "   ".length();
        consts[19] = 0x4f ^ 0x5e;
        consts[20] = (0x56 ^ 0x59) << " ".length();
        consts[21] = 0x3a ^ 0x31;
        consts[22] = -(0x68 ^ 0x21);
        consts[23] = "   ".length() << (" ".length() << " ".length());
        consts[24] = 0x47 ^ 0x4a;
        consts[25] = (0x82 ^ 0x9f) << (" ".length() << " ".length());
        consts[26] = (0x1e ^ 0x1b) << (" ".length() << " ".length());
        consts[27] = 0x6e ^ 0x2f;
        consts[28] = 0x7c ^ 9;
        consts[29] = 0xc5 ^ 0xaa;
        consts[30] = (0x6f ^ 0x6a) << (" ".length() << (" ".length() << " ".length()));
        consts[31] = 0x71 ^ 0x3a;
        consts[32] = 7 ^ 8;
        consts[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        consts[34] = -(0x74 ^ 0x4a);
        consts[35] = (0x9a ^ 0x93) << " ".length();
        consts[36] = 0x9f ^ 0x8c;
        consts[37] = 0 ^ 0x6d;
        consts[38] = (0xe5 ^ 0xc4) << " ".length();
        consts[39] = -(0xc2 ^ 0x91);
        consts[40] = (0x57 ^ 0x42) << (" ".length() << " ".length());
        consts[41] = -(0xca ^ 0x9b);
        consts[42] = (0x5f ^ 0x54) << " ".length();
        consts[43] = (0x62 ^ 0x6f) << "   ".length();
        consts[44] = 0xfe ^ 0x9d;
        consts[45] = -(0x26 ^ 5);
        consts[46] = (0xa5 ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
        consts[47] = 0x62 ^ 9;
        consts[48] = 0x4c ^ 0x59;
        consts[49] = "   ".length() << "   ".length();
        consts[50] = -(0x99 ^ 0x86);
        consts[51] = (0x52 ^ 0x65) << " ".length();
        consts[52] = 0x8f ^ 0x98;
        consts[53] = 0x31 ^ 0x7c;
        consts[54] = 0xda ^ 0xbb;
        consts[55] = (0x41 ^ 0x4a) << "   ".length();
        consts[56] = 0xd7 ^ 0x8e;
        consts[57] = 0x6f ^ 0x4a;
        consts[58] = -(0xc ^ 0x12);
        consts[59] = (0x72 ^ 0x61) << (" ".length() << " ".length());
        consts[60] = -(0x18 ^ 0x48);
        consts[61] = 0xe ^ 0x5d;
        consts[62] = 0xa1 ^ 0xc4;
        consts[63] = 0xc0 ^ 0xa7;
        consts[64] = -" ".length();
        consts[65] = (0x10 ^ 0x1b) << (" ".length() << " ".length());
        consts[66] = 0x5b ^ 0x42;
        consts[67] = (0x71 ^ 0x7c) << " ".length();
        consts[68] = 0x1c ^ 7;
        consts[69] = (0xc6 ^ 0xc1) << (" ".length() << " ".length());
        consts[70] = 0x75 ^ 0x68;
        consts[71] = 0x3b ^ 0x24;
        consts[72] = 0xe6 ^ 0xc7;
        consts[73] = (0xb6 ^ 0xa7) << " ".length();
        consts[74] = 0x35 ^ 0x16;
        consts[75] = (0x3d ^ 0x34) << (" ".length() << " ".length());
        consts[76] = (0xa3 ^ 0xb0) << " ".length();
        consts[77] = 0x58 ^ 0x7f;
        consts[78] = -(0x9d ^ 0x91);
        consts[79] = (0x9d ^ 0x98) << "   ".length();
        consts[80] = 0x74 ^ 0x5d;
        consts[81] = (0xa8 ^ 0xbd) << " ".length();
        consts[82] = 0x6d ^ 0x46;
        consts[83] = 0xd ^ 0x3c;
        consts[84] = (0x36 ^ 0x2f) << " ".length();
        consts[85] = 0x65 ^ 0x56;
        consts[86] = (0x12 ^ 5) << " ".length();
        consts[87] = 0x2a ^ 0x1f;
        consts[88] = (0x45 ^ 0x5e) << " ".length();
        consts[89] = 0x45 ^ 0x72;
        consts[90] = (0xa6 ^ 0xa1) << "   ".length();
        consts[91] = 0x63 ^ 0x5a;
        consts[92] = 2773 + 3197 - 4409 + 1772 << " ".length();
        consts[93] = (0xb ^ 0x16) << " ".length();
        consts[94] = -(0xa7 ^ 0x8e);
        consts[95] = (0x8a ^ 0x91) << (" ".length() << " ".length());
        consts[96] = (0x12 ^ 0xb) << (" ".length() << " ".length());
        consts[97] = 0x7a ^ 9;
        consts[98] = (0x28 ^ 0x11) << " ".length();
        consts[99] = 7 ^ 0x2a;
        consts[100] = (0xb2 ^ 0x89) << " ".length();
        consts[101] = 0x14 ^ 0x3b;
        consts[102] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        consts[103] = -(0x2e ^ 0x13);
        consts[104] = -(0xcf ^ 0x8e);
        consts[105] = -(0xed ^ 0xc2);
        consts[106] = -(0xd ^ 0x28);
        consts[107] = (0x3b ^ 0x36) << (" ".length() << " ".length());
    }

    /**
     * This resets the settings to zero, not to their defaults, and drops the table and the item
     * list. Until cinitclone runs again, any use of the constants, the form constructor,
     * loadSettings or pollServer fails with a NullPointerException.
     */
    public static void clears() {
        thirdSetting = 0;
        secondSetting = 0;
        firstSetting = 0;
        fourthSetting = 0;
        fifthSetting = 0;
        expCapPercent = 0L;
        polling = false;
        accepted = false;
        // The item list is only created again by cinitclone, so pollServer must not run after
        // clears without that call.
        items = null;
        helloSent = false;
        consts = null;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown unchanged,
        // checked or not, with no wrapping. The method never returns; the RuntimeException return
        // type only lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
