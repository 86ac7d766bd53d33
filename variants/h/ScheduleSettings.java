/*
 * Edits, stores and restores two lists of times and two on/off choices through an MIDP form with
 * two text fields, a choice group and two commands. The static fields t1, t2, s1 and s2 hold the
 * current settings. The static initializer fills them with built-in defaults, load() replaces them
 * from a stored record and parses the texts into Timetable.firstTimes and Timetable.secondTimes,
 * and a form instance shows them for editing. The save command parses both fields, writes the four
 * values to the same record in the order load() reads them, and then swaps the parsed times into
 * the Timetable lists. The labels, record name, separators and default texts are built from the
 * integer table intArray and passed to StringCodec.decode, so initConstants() must run before any
 * other method, and clears() reverses that.
 */
package h;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Each instance is one editing screen and acts as its own command listener. The settings live in
 * static fields, so they outlive the form and are shared with load() and with other classes that
 * read t1, t2, s1 and s2.
 */
public class ScheduleSettings extends Form implements CommandListener {

    /**
     * Text fields for the first and second time lists. commandAction reads them only when the save
     * command is pressed.
     */
    private TextField f1, f2;

    /**
     * Raw text of the two time lists. Each is kept exactly as typed, not re-formatted from the
     * parsed times. It is written to storage and is the initial content of the fields when a new
     * form is built.
     */
    public static String t1,t2;
    /**
     * Set to the same initial value as s1 and s2 in cinitclone() and reset to false by clears().
     * No other method here reads or writes it.
     */
    public static boolean en;
    /**
     * States of the two entries in op1. Index 1 of the pair is restored into the choice group by
     * the constructor and read back on save.
     */
    public static boolean s1, s2;
    /**
     * Choice group holding the two options. The constructor restores its selection from s1 and s2,
     * and commandAction reads it back into them.
     */
    private ChoiceGroup op1;
    /**
     * Kept as a field so that commandAction can tell the save command from the other command by
     * reference equality.
     */
    private Command saveCommand;
    /**
     * Table of encoded integers used as array sizes, indexes, byte values and call arguments
     * throughout the class. It is null before initConstants() runs and again after clears().
     */
    private static int[] intArray;

    static {
        // Runs once when the class is initialized, before any static method or constructor can use
        // the table or the defaults.
        Static.regClass(82);
        // Sets up the constant table and the default settings. It is public so that the same state
        // can be rebuilt after clears() has discarded it.
        cinitclone();
    }

    /**
     * Rebuilds the constant table and then resets t1, t2, en, s1 and s2 to their defaults. Any
     * values loaded or saved earlier are overwritten, so calling it after load() discards the
     * loaded settings.
     */
    public static void cinitclone() {
        // Must come first, because every following statement indexes intArray and would throw
        // NullPointerException without it.
        initConstants();
        // The default text for the first list is assembled one byte at a time: each statement
        // writes a table value into a slot chosen by another table value. StringCodec.decode then
        // turns the array into the string.
        byte[] firstDefaultBytes = new byte[intArray[0]];
        firstDefaultBytes[intArray[1]]=(byte)intArray[1];
        firstDefaultBytes[intArray[2]]=(byte)intArray[3];
        firstDefaultBytes[intArray[4]]=(byte)intArray[1];
        firstDefaultBytes[intArray[5]]=(byte)intArray[6];
        firstDefaultBytes[intArray[7]]=(byte)intArray[1];
        firstDefaultBytes[intArray[8]]=(byte)intArray[9];
        firstDefaultBytes[intArray[10]]=(byte)intArray[1];
        firstDefaultBytes[intArray[11]]=(byte)intArray[12];
        firstDefaultBytes[intArray[13]]=(byte)intArray[1];
        firstDefaultBytes[intArray[14]]=(byte)intArray[15];
        firstDefaultBytes[intArray[16]]=(byte)intArray[1];
        firstDefaultBytes[intArray[17]]=(byte)intArray[18];
        firstDefaultBytes[intArray[19]]=(byte)intArray[1];
        firstDefaultBytes[intArray[20]]=(byte)intArray[3];
        firstDefaultBytes[intArray[21]]=(byte)intArray[1];
        firstDefaultBytes[intArray[22]]=(byte)intArray[6];
        firstDefaultBytes[intArray[23]]=(byte)intArray[1];
        firstDefaultBytes[intArray[24]]=(byte)intArray[9];
        firstDefaultBytes[intArray[25]]=(byte)intArray[1];
        firstDefaultBytes[intArray[26]]=(byte)intArray[12];
        firstDefaultBytes[intArray[27]]=(byte)intArray[1];
        firstDefaultBytes[intArray[28]]=(byte)intArray[29];
        firstDefaultBytes[intArray[30]]=(byte)intArray[1];
        firstDefaultBytes[intArray[31]]=(byte)intArray[18];
        firstDefaultBytes[intArray[32]]=(byte)intArray[1];
        firstDefaultBytes[intArray[33]]=(byte)intArray[3];
        firstDefaultBytes[intArray[34]]=(byte)intArray[1];
        firstDefaultBytes[intArray[35]]=(byte)intArray[6];
        firstDefaultBytes[intArray[36]]=(byte)intArray[1];
        firstDefaultBytes[intArray[37]]=(byte)intArray[9];
        firstDefaultBytes[intArray[38]]=(byte)intArray[1];
        firstDefaultBytes[intArray[39]]=(byte)intArray[15];
        firstDefaultBytes[intArray[40]]=(byte)intArray[1];
        firstDefaultBytes[intArray[41]]=(byte)intArray[3];
        // This text becomes the initial content of the first field and is the text load()
        // replaces. It is not parsed here, so the Timetable lists are not filled from the defaults
        // by this method.
        t1 = StringCodec.decode(firstDefaultBytes);
        // The second default is built in the same way into an array of the same length, using a
        // few different byte values.
        byte[] secondDefaultBytes = new byte[intArray[0]];
        secondDefaultBytes[intArray[1]]=(byte)intArray[1];
        secondDefaultBytes[intArray[2]]=(byte)intArray[3];
        secondDefaultBytes[intArray[4]]=(byte)intArray[1];
        secondDefaultBytes[intArray[5]]=(byte)intArray[6];
        secondDefaultBytes[intArray[7]]=(byte)intArray[1];
        secondDefaultBytes[intArray[8]]=(byte)intArray[9];
        secondDefaultBytes[intArray[10]]=(byte)intArray[1];
        secondDefaultBytes[intArray[11]]=(byte)intArray[12];
        secondDefaultBytes[intArray[13]]=(byte)intArray[1];
        secondDefaultBytes[intArray[14]]=(byte)intArray[12];
        secondDefaultBytes[intArray[16]]=(byte)intArray[1];
        secondDefaultBytes[intArray[17]]=(byte)intArray[18];
        secondDefaultBytes[intArray[19]]=(byte)intArray[1];
        secondDefaultBytes[intArray[20]]=(byte)intArray[3];
        secondDefaultBytes[intArray[21]]=(byte)intArray[1];
        secondDefaultBytes[intArray[22]]=(byte)intArray[6];
        secondDefaultBytes[intArray[23]]=(byte)intArray[1];
        secondDefaultBytes[intArray[24]]=(byte)intArray[9];
        secondDefaultBytes[intArray[25]]=(byte)intArray[1];
        secondDefaultBytes[intArray[26]]=(byte)intArray[12];
        secondDefaultBytes[intArray[27]]=(byte)intArray[1];
        secondDefaultBytes[intArray[28]]=(byte)intArray[42];
        secondDefaultBytes[intArray[30]]=(byte)intArray[1];
        secondDefaultBytes[intArray[31]]=(byte)intArray[18];
        secondDefaultBytes[intArray[32]]=(byte)intArray[1];
        secondDefaultBytes[intArray[33]]=(byte)intArray[3];
        secondDefaultBytes[intArray[34]]=(byte)intArray[1];
        secondDefaultBytes[intArray[35]]=(byte)intArray[6];
        secondDefaultBytes[intArray[36]]=(byte)intArray[1];
        secondDefaultBytes[intArray[37]]=(byte)intArray[9];
        secondDefaultBytes[intArray[38]]=(byte)intArray[1];
        secondDefaultBytes[intArray[39]]=(byte)intArray[15];
        secondDefaultBytes[intArray[40]]=(byte)intArray[1];
        secondDefaultBytes[intArray[41]]=(byte)intArray[43];
        t2 = StringCodec.decode(secondDefaultBytes);
        // en, s1 and s2 all come from the same comparison, so they always start out equal to each
        // other.
        en=intArray[1]!=0;
        s1 = intArray[1]!=0; s2 = intArray[1]!=0;
    }

    /**
     * Splits text into entries on one separator, then splits each entry into hour and minute on a
     * second separator. Each resulting LocalTime is appended to times; the list is never cleared,
     * and entries already in it are kept. If an entry fails, the exception propagates and the
     * times added before it stay in the list.
     */
    static void parseTimes(List times, String text) {
        // A short byte array decodes to the separator between entries. The array is rebuilt on
        // every call, not cached.
        byte[] listSeparatorBytes = new byte[intArray[4]];
        listSeparatorBytes[intArray[1]]=(byte)intArray[1];
        listSeparatorBytes[intArray[2]]=(byte)intArray[18];
        // Timetable.split produces the entry strings. The loop starts at a table index, not at a
        // literal.
        String[] timestr = Timetable.split(text,StringCodec.decode(listSeparatorBytes));
        for (int i=intArray[1];i<timestr.length;i++){
            // Trimming lets an entry carry spaces around its separator without breaking
            // Integer.parseInt below.
            String s = timestr[i].trim();
            // Second separator, the one between hour and minute inside an entry. It is rebuilt for
            // every entry.
            byte[] partSeparatorBytes = new byte[intArray[4]];
            partSeparatorBytes[intArray[1]]=(byte)intArray[1];
            partSeparatorBytes[intArray[2]]=(byte)intArray[9];
            String[] hai = Timetable.split(s,StringCodec.decode(partSeparatorBytes));
            // The two parts at the table-chosen indexes become hour and minute; for example, parts
            // "7" and "30" give LocalTime 07:30. A non-numeric part throws NumberFormatException,
            // a missing part throws ArrayIndexOutOfBoundsException, and an hour outside 0 to 23 or
            // a minute outside 0 to 59 makes LocalTime.of throw DateTimeException.
            times.add(LocalTime.of(Integer.parseInt(hai[intArray[1]]),
                    Integer.parseInt(hai[intArray[2]])));
        }
    }

    /**
     * Restores saved settings from storage and fills the Timetable lists from them. If no record
     * exists, the built-in defaults stay as they are. The lists are appended to by parseTimes, so
     * calling load() twice adds each time twice.
     */
    static void load() {

        // The record name is built from the same table entries as in commandAction. Both must
        // decode to the same name, or saved settings would never be found again.
        byte[] recordNameBytes = new byte[intArray[32]];
        recordNameBytes[intArray[1]]=(byte)intArray[1];
        recordNameBytes[intArray[2]]=(byte)intArray[44];
        recordNameBytes[intArray[4]]=(byte)intArray[1];
        recordNameBytes[intArray[5]]=(byte)intArray[45];
        recordNameBytes[intArray[7]]=(byte)intArray[1];
        recordNameBytes[intArray[8]]=(byte)intArray[46];
        recordNameBytes[intArray[10]]=(byte)intArray[1];
        recordNameBytes[intArray[11]]=(byte)intArray[46];
        recordNameBytes[intArray[13]]=(byte)intArray[1];
        recordNameBytes[intArray[14]]=(byte)intArray[47];
        recordNameBytes[intArray[16]]=(byte)intArray[1];
        recordNameBytes[intArray[17]]=(byte)intArray[48];
        recordNameBytes[intArray[19]]=(byte)intArray[1];
        recordNameBytes[intArray[20]]=(byte)intArray[49];
        recordNameBytes[intArray[21]]=(byte)intArray[1];
        recordNameBytes[intArray[22]]=(byte)intArray[50];
        recordNameBytes[intArray[23]]=(byte)intArray[1];
        recordNameBytes[intArray[24]]=(byte)intArray[48];
        recordNameBytes[intArray[25]]=(byte)intArray[1];
        recordNameBytes[intArray[26]]=(byte)intArray[50];
        recordNameBytes[intArray[27]]=(byte)intArray[1];
        recordNameBytes[intArray[28]]=(byte)intArray[51];
        recordNameBytes[intArray[30]]=(byte)intArray[1];
        recordNameBytes[intArray[31]]=(byte)intArray[51];
        // Storage.read returns the stored bytes, or null, which is treated as no saved settings.
        byte[] b0 = Storage.read(StringCodec.decode(recordNameBytes));
        // Without a record, t1, t2, s1 and s2 keep whatever values they already hold.
        if(b0==null) return;
        ByteArrayInputStream bais = new ByteArrayInputStream(b0);
        DataInputStream dis = new DataInputStream(bais);
        // Any exception from reading or parsing is swallowed. Fields assigned before the failure
        // keep their new values, and times already appended stay in the lists.
        try {
            // The read order must match the write order in commandAction: two UTF strings, then
            // two booleans. A record shorter than this throws EOFException, which the catch below
            // swallows.
            t1 = dis.readUTF();t2 = dis.readUTF();
            s1 = dis.readBoolean();s2 = dis.readBoolean();
            // The stored texts are parsed only after all four values have been read, so a read
            // failure never touches the lists.
            parseTimes(Timetable.firstTimes,t1);
            parseTimes(Timetable.secondTimes,t2);
            // Reached only on success; if reading or parsing throws, the catch skips these closes.
            dis.close(); bais.close();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the form from the current static settings. The choice group, the two text fields and
     * the two commands are added in that order, and the listener and selection are set last. The
     * static settings are not changed here.
     */
    public ScheduleSettings(String title) {
        super(title);
        // Label of the choice group, decoded from the table.
        byte[] choiceTitleBytes = new byte[intArray[30]];
        choiceTitleBytes[intArray[1]]=(byte)intArray[1];
        choiceTitleBytes[intArray[2]]=(byte)intArray[52];
        choiceTitleBytes[intArray[4]]=(byte)intArray[1];
        choiceTitleBytes[intArray[5]]=(byte)intArray[53];
        choiceTitleBytes[intArray[7]]=(byte)intArray[1];
        choiceTitleBytes[intArray[8]]=(byte)intArray[46];
        choiceTitleBytes[intArray[10]]=(byte)intArray[1];
        choiceTitleBytes[intArray[11]]=(byte)intArray[54];
        choiceTitleBytes[intArray[13]]=(byte)intArray[1];
        choiceTitleBytes[intArray[14]]=(byte)intArray[40];
        choiceTitleBytes[intArray[16]]=(byte)intArray[1];
        choiceTitleBytes[intArray[17]]=(byte)intArray[50];
        choiceTitleBytes[intArray[19]]=(byte)intArray[1];
        choiceTitleBytes[intArray[20]]=(byte)intArray[48];
        choiceTitleBytes[intArray[21]]=(byte)intArray[1];
        choiceTitleBytes[intArray[22]]=(byte)intArray[55];
        choiceTitleBytes[intArray[23]]=(byte)intArray[1];
        choiceTitleBytes[intArray[24]]=(byte)intArray[50];
        choiceTitleBytes[intArray[25]]=(byte)intArray[1];
        choiceTitleBytes[intArray[26]]=(byte)intArray[51];
        choiceTitleBytes[intArray[27]]=(byte)intArray[1];
        choiceTitleBytes[intArray[28]]=(byte)intArray[51];
        String cot = StringCodec.decode(choiceTitleBytes);
        // Choice type passed to the ChoiceGroup constructor, taken from the table like every other
        // constant.
        int nc = intArray[4];
        // Two element labels, one for each option. Index 1 maps to s1 and index 2 to s2 through
        // the same table indexes used in commandAction.
        String[] csc = new String[intArray[4]];

        // Labels for the two options are decoded from inline byte arrays built from table values.
        csc[intArray[1]]=StringCodec.decode(new byte[]{
                (byte)intArray[1],(byte)intArray[56],(byte)intArray[38],(byte)intArray[57],(byte)intArray[1],(byte)intArray[48],
                (byte)intArray[1],(byte)intArray[40],(byte)intArray[1],(byte)intArray[49],(byte)intArray[1],(byte)intArray[47],
                (byte)intArray[38],(byte)intArray[58],(byte)intArray[1],(byte)intArray[40],(byte)intArray[1],(byte)intArray[50],
                (byte)intArray[1],(byte)intArray[59]
        });
        csc[intArray[2]]=StringCodec.decode(new byte[]{
                (byte)intArray[1],(byte)intArray[56],
                (byte)intArray[38],(byte)intArray[57],(byte)intArray[1],(byte)intArray[48],(byte)intArray[1],
                (byte)intArray[40],(byte)intArray[1],(byte)intArray[49],(byte)intArray[1],
                (byte)intArray[47],(byte)intArray[38],(byte)intArray[58],(byte)intArray[1],
                (byte)intArray[40],(byte)intArray[1],(byte)intArray[50],(byte)intArray[1],(byte)intArray[60],
                (byte)intArray[1],(byte)intArray[60]
        });

        // A null image array gives the ChoiceGroup text-only elements.
        append(op1 = new ChoiceGroup(cot,nc,csc,null));
        // Label for the first text field, built byte by byte into a longer array.
        byte[] firstLabelBytes = new byte[intArray[61]];
        firstLabelBytes[intArray[1]]=(byte)intArray[1];
        firstLabelBytes[intArray[2]]=(byte)intArray[40];
        firstLabelBytes[intArray[4]]=(byte)intArray[1];
        firstLabelBytes[intArray[5]]=(byte)intArray[62];
        firstLabelBytes[intArray[7]]=(byte)intArray[1];
        firstLabelBytes[intArray[8]]=(byte)intArray[47];
        firstLabelBytes[intArray[10]]=(byte)intArray[38];
        firstLabelBytes[intArray[11]]=(byte)intArray[58];
        firstLabelBytes[intArray[13]]=(byte)intArray[1];
        firstLabelBytes[intArray[14]]=(byte)intArray[40];
        firstLabelBytes[intArray[16]]=(byte)intArray[1];
        firstLabelBytes[intArray[17]]=(byte)intArray[50];
        firstLabelBytes[intArray[19]]=(byte)intArray[1];
        firstLabelBytes[intArray[20]]=(byte)intArray[59];
        firstLabelBytes[intArray[21]]=(byte)intArray[1];
        firstLabelBytes[intArray[22]]=(byte)intArray[63];
        firstLabelBytes[intArray[23]]=(byte)intArray[1];
        firstLabelBytes[intArray[24]]=(byte)intArray[64];
        firstLabelBytes[intArray[25]]=(byte)intArray[38];
        firstLabelBytes[intArray[26]]=(byte)intArray[65];
        firstLabelBytes[intArray[27]]=(byte)intArray[1];
        firstLabelBytes[intArray[28]]=(byte)intArray[47];
        firstLabelBytes[intArray[30]]=(byte)intArray[1];
        firstLabelBytes[intArray[31]]=(byte)intArray[40];
        firstLabelBytes[intArray[32]]=(byte)intArray[1];
        firstLabelBytes[intArray[33]]=(byte)intArray[66];
        firstLabelBytes[intArray[34]]=(byte)intArray[1];
        firstLabelBytes[intArray[35]]=(byte)intArray[67];
        firstLabelBytes[intArray[36]]=(byte)intArray[1];
        firstLabelBytes[intArray[37]]=(byte)intArray[53];
        firstLabelBytes[intArray[38]]=(byte)intArray[1];
        firstLabelBytes[intArray[39]]=(byte)intArray[48];
        firstLabelBytes[intArray[40]]=(byte)intArray[1];
        firstLabelBytes[intArray[41]]=(byte)intArray[49];
        firstLabelBytes[intArray[0]]=(byte)intArray[1];
        firstLabelBytes[intArray[68]]=(byte)intArray[40];
        firstLabelBytes[intArray[69]]=(byte)intArray[1];
        firstLabelBytes[intArray[70]]=(byte)intArray[49];
        firstLabelBytes[intArray[71]]=(byte)intArray[1];
        firstLabelBytes[intArray[72]]=(byte)intArray[47];
        firstLabelBytes[intArray[63]]=(byte)intArray[38];
        firstLabelBytes[intArray[73]]=(byte)intArray[58];
        firstLabelBytes[intArray[74]]=(byte)intArray[1];
        firstLabelBytes[intArray[75]]=(byte)intArray[40];
        firstLabelBytes[intArray[18]]=(byte)intArray[1];
        firstLabelBytes[intArray[76]]=(byte)intArray[77];
        firstLabelBytes[intArray[78]]=(byte)intArray[1];
        firstLabelBytes[intArray[55]]=(byte)intArray[79];
        firstLabelBytes[intArray[43]]=(byte)intArray[1];
        firstLabelBytes[intArray[3]]=(byte)intArray[77];
        firstLabelBytes[intArray[80]]=(byte)intArray[1];
        firstLabelBytes[intArray[6]]=(byte)intArray[67];
        firstLabelBytes[intArray[12]]=(byte)intArray[1];
        firstLabelBytes[intArray[15]]=(byte)intArray[40];
        firstLabelBytes[intArray[81]]=(byte)intArray[1];
        firstLabelBytes[intArray[42]]=(byte)intArray[48];
        firstLabelBytes[intArray[29]]=(byte)intArray[1];
        firstLabelBytes[intArray[82]]=(byte)intArray[67];
        firstLabelBytes[intArray[9]]=(byte)intArray[1];
        firstLabelBytes[intArray[83]]=(byte)intArray[84];
        firstLabelBytes[intArray[85]]=(byte)intArray[1];
        firstLabelBytes[intArray[86]]=(byte)intArray[53];
        firstLabelBytes[intArray[87]]=(byte)intArray[1];
        firstLabelBytes[intArray[88]]=(byte)intArray[40];
        firstLabelBytes[intArray[89]]=(byte)intArray[1];
        firstLabelBytes[intArray[52]]=(byte)intArray[90];
        firstLabelBytes[intArray[91]]=(byte)intArray[38];
        firstLabelBytes[intArray[92]]=(byte)intArray[93];
        firstLabelBytes[intArray[94]]=(byte)intArray[1];
        firstLabelBytes[intArray[95]]=(byte)intArray[53];
        firstLabelBytes[intArray[60]]=(byte)intArray[1];
        firstLabelBytes[intArray[62]]=(byte)intArray[40];
        firstLabelBytes[intArray[56]]=(byte)intArray[1];
        firstLabelBytes[intArray[96]]=(byte)intArray[18];
        firstLabelBytes[intArray[97]]=(byte)intArray[1];
        firstLabelBytes[intArray[98]]=(byte)intArray[73];
        // String.valueOf turns a null t1, as left by clears(), into the text "null". MIDP throws
        // IllegalArgumentException if the initial text is longer than the maximum size given by
        // the table or breaks the constraint argument.
        f1 = new TextField(StringCodec.decode(firstLabelBytes),
                String.valueOf(t1),intArray[99],intArray[1]);
        append(f1);
        // Label for the second text field, built the same way as the first.
        byte[] secondLabelBytes = new byte[intArray[59]];
        secondLabelBytes[intArray[1]]=(byte)intArray[1];
        secondLabelBytes[intArray[2]]=(byte)intArray[40];
        secondLabelBytes[intArray[4]]=(byte)intArray[1];
        secondLabelBytes[intArray[5]]=(byte)intArray[62];
        secondLabelBytes[intArray[7]]=(byte)intArray[1];
        secondLabelBytes[intArray[8]]=(byte)intArray[47];
        secondLabelBytes[intArray[10]]=(byte)intArray[38];
        secondLabelBytes[intArray[11]]=(byte)intArray[58];
        secondLabelBytes[intArray[13]]=(byte)intArray[1];
        secondLabelBytes[intArray[14]]=(byte)intArray[40];
        secondLabelBytes[intArray[16]]=(byte)intArray[1];
        secondLabelBytes[intArray[17]]=(byte)intArray[50];
        secondLabelBytes[intArray[19]]=(byte)intArray[1];
        secondLabelBytes[intArray[20]]=(byte)intArray[60];
        secondLabelBytes[intArray[21]]=(byte)intArray[1];
        secondLabelBytes[intArray[22]]=(byte)intArray[60];
        secondLabelBytes[intArray[23]]=(byte)intArray[1];
        secondLabelBytes[intArray[24]]=(byte)intArray[63];
        secondLabelBytes[intArray[25]]=(byte)intArray[1];
        secondLabelBytes[intArray[26]]=(byte)intArray[64];
        secondLabelBytes[intArray[27]]=(byte)intArray[38];
        secondLabelBytes[intArray[28]]=(byte)intArray[65];
        secondLabelBytes[intArray[30]]=(byte)intArray[1];
        secondLabelBytes[intArray[31]]=(byte)intArray[47];
        secondLabelBytes[intArray[32]]=(byte)intArray[1];
        secondLabelBytes[intArray[33]]=(byte)intArray[40];
        secondLabelBytes[intArray[34]]=(byte)intArray[1];
        secondLabelBytes[intArray[35]]=(byte)intArray[66];
        secondLabelBytes[intArray[36]]=(byte)intArray[1];
        secondLabelBytes[intArray[37]]=(byte)intArray[67];
        secondLabelBytes[intArray[38]]=(byte)intArray[1];
        secondLabelBytes[intArray[39]]=(byte)intArray[53];
        secondLabelBytes[intArray[40]]=(byte)intArray[1];
        secondLabelBytes[intArray[41]]=(byte)intArray[48];
        secondLabelBytes[intArray[0]]=(byte)intArray[1];
        secondLabelBytes[intArray[68]]=(byte)intArray[49];
        secondLabelBytes[intArray[69]]=(byte)intArray[1];
        secondLabelBytes[intArray[70]]=(byte)intArray[40];
        secondLabelBytes[intArray[71]]=(byte)intArray[1];
        secondLabelBytes[intArray[72]]=(byte)intArray[49];
        secondLabelBytes[intArray[63]]=(byte)intArray[1];
        secondLabelBytes[intArray[73]]=(byte)intArray[47];
        secondLabelBytes[intArray[74]]=(byte)intArray[38];
        secondLabelBytes[intArray[75]]=(byte)intArray[58];
        secondLabelBytes[intArray[18]]=(byte)intArray[1];
        secondLabelBytes[intArray[76]]=(byte)intArray[40];
        secondLabelBytes[intArray[78]]=(byte)intArray[1];
        secondLabelBytes[intArray[55]]=(byte)intArray[77];
        secondLabelBytes[intArray[43]]=(byte)intArray[1];
        secondLabelBytes[intArray[3]]=(byte)intArray[79];
        secondLabelBytes[intArray[80]]=(byte)intArray[1];
        secondLabelBytes[intArray[6]]=(byte)intArray[77];
        secondLabelBytes[intArray[12]]=(byte)intArray[1];
        secondLabelBytes[intArray[15]]=(byte)intArray[67];
        secondLabelBytes[intArray[81]]=(byte)intArray[1];
        secondLabelBytes[intArray[42]]=(byte)intArray[40];
        secondLabelBytes[intArray[29]]=(byte)intArray[1];
        secondLabelBytes[intArray[82]]=(byte)intArray[48];
        secondLabelBytes[intArray[9]]=(byte)intArray[1];
        secondLabelBytes[intArray[83]]=(byte)intArray[67];
        secondLabelBytes[intArray[85]]=(byte)intArray[1];
        secondLabelBytes[intArray[86]]=(byte)intArray[84];
        secondLabelBytes[intArray[87]]=(byte)intArray[1];
        secondLabelBytes[intArray[88]]=(byte)intArray[53];
        secondLabelBytes[intArray[89]]=(byte)intArray[1];
        secondLabelBytes[intArray[52]]=(byte)intArray[40];
        secondLabelBytes[intArray[91]]=(byte)intArray[1];
        secondLabelBytes[intArray[92]]=(byte)intArray[90];
        secondLabelBytes[intArray[94]]=(byte)intArray[38];
        secondLabelBytes[intArray[95]]=(byte)intArray[93];
        secondLabelBytes[intArray[60]]=(byte)intArray[1];
        secondLabelBytes[intArray[62]]=(byte)intArray[53];
        secondLabelBytes[intArray[56]]=(byte)intArray[1];
        secondLabelBytes[intArray[96]]=(byte)intArray[40];
        secondLabelBytes[intArray[97]]=(byte)intArray[1];
        secondLabelBytes[intArray[98]]=(byte)intArray[18];
        secondLabelBytes[intArray[61]]=(byte)intArray[1];
        secondLabelBytes[intArray[64]]=(byte)intArray[73];
        // Shares the size and constraint arguments with the first field, so both lists accept the
        // same amount of text.
        f2 = new TextField(StringCodec.decode(secondLabelBytes),
                String.valueOf(t2),intArray[99],intArray[1]);
        append(f2);

        // Label of the save command.
        byte[] saveLabelBytes = new byte[intArray[13]];
        saveLabelBytes[intArray[1]]=(byte)intArray[1];
        saveLabelBytes[intArray[2]]=(byte)intArray[44];
        saveLabelBytes[intArray[4]]=(byte)intArray[1];
        saveLabelBytes[intArray[5]]=(byte)intArray[84];
        saveLabelBytes[intArray[7]]=(byte)intArray[1];
        saveLabelBytes[intArray[8]]=(byte)intArray[100];
        saveLabelBytes[intArray[10]]=(byte)intArray[1];
        saveLabelBytes[intArray[11]]=(byte)intArray[45];
        // Command arguments are label, command type and priority, with the type and priority taken
        // from the table.
        saveCommand = new Command(StringCodec.decode(saveLabelBytes),
                intArray[7],intArray[1]);
        // commandAction compares against this stored reference, so it must be the instance added
        // here.
        addCommand(saveCommand);
        // Label of the second command. It is not stored in a field, so commandAction handles it
        // through the branch that applies to every command other than save.
        byte[] exitLabelBytes = new byte[intArray[19]];
        exitLabelBytes[intArray[1]]=(byte)intArray[1];
        exitLabelBytes[intArray[2]]=(byte)intArray[92];
        exitLabelBytes[intArray[4]]=(byte)intArray[1];
        exitLabelBytes[intArray[5]]=(byte)intArray[84];
        exitLabelBytes[intArray[7]]=(byte)intArray[1];
        exitLabelBytes[intArray[8]]=(byte)intArray[48];
        exitLabelBytes[intArray[10]]=(byte)intArray[1];
        exitLabelBytes[intArray[11]]=(byte)intArray[77];
        exitLabelBytes[intArray[13]]=(byte)intArray[1];
        exitLabelBytes[intArray[14]]=(byte)intArray[45];
        exitLabelBytes[intArray[16]]=(byte)intArray[1];
        exitLabelBytes[intArray[17]]=(byte)intArray[101];
        // Any command other than save skips the save branch and only returns to the main screen,
        // leaving the settings unchanged.
        addCommand(new Command(StringCodec.decode(exitLabelBytes)
                ,intArray[11],intArray[1]));

        // Without this, neither command would reach commandAction.
        this.setCommandListener(this);

        // Restores the two option states after the group is on the form. The table indexes must
        // match the ones commandAction uses when it reads isSelected.
        op1.setSelectedIndex(intArray[1],s1);
        op1.setSelectedIndex(intArray[2],s2);
    }

    /**
     * Handles both commands. Save parses, records, stores and applies the new settings inside a
     * single try. After that, or for any other command, the display always goes back to
     * MainScreen.screen, whether saving worked or not.
     */
    @Override
    public void commandAction(Command c, Displayable d0) {
        // Reference equality, not label comparison, identifies the save command.
        if (c == this.saveCommand) {
            // Declared as OutputStream but always a ByteArrayOutputStream, which is why the cast
            // before Storage.write succeeds.
            OutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // The times are parsed first, so text that does not parse is neither stored nor
                // applied.
                List firstParsed = new ArrayList();
                List secondParsed = new ArrayList();
                // If either field fails to parse, the exception jumps straight to the catch before
                // any static field or list is changed.
                parseTimes(firstParsed,f1.getString());
                parseTimes(secondParsed,f2.getString());
                // The field text is stored as typed, not as re-formatted times, so the user sees
                // the same text next time.
                t1 = f1.getString();
                t2 = f2.getString();
                // The indexes must be the same ones the constructor used in setSelectedIndex, or
                // the two options would swap.
                s1 = op1.isSelected(intArray[1]);
                s2 = op1.isSelected(intArray[2]);

                // Record layout: t1, t2, s1, s2. load() reads in exactly this order, so any change
                // here must be made there too.
                dos.writeUTF(t1);
                dos.writeUTF(t2);
                dos.writeBoolean(s1);
                dos.writeBoolean(s2);

                // Same record name as in load(), built from the same table entries.
                byte[] recordNameBytes = new byte[intArray[32]];
                recordNameBytes[intArray[1]]=(byte)intArray[1];
                recordNameBytes[intArray[2]]=(byte)intArray[44];
                recordNameBytes[intArray[4]]=(byte)intArray[1];
                recordNameBytes[intArray[5]]=(byte)intArray[45];
                recordNameBytes[intArray[7]]=(byte)intArray[1];
                recordNameBytes[intArray[8]]=(byte)intArray[46];
                recordNameBytes[intArray[10]]=(byte)intArray[1];
                recordNameBytes[intArray[11]]=(byte)intArray[46];
                recordNameBytes[intArray[13]]=(byte)intArray[1];
                recordNameBytes[intArray[14]]=(byte)intArray[47];
                recordNameBytes[intArray[16]]=(byte)intArray[1];
                recordNameBytes[intArray[17]]=(byte)intArray[48];
                recordNameBytes[intArray[19]]=(byte)intArray[1];
                recordNameBytes[intArray[20]]=(byte)intArray[49];
                recordNameBytes[intArray[21]]=(byte)intArray[1];
                recordNameBytes[intArray[22]]=(byte)intArray[50];
                recordNameBytes[intArray[23]]=(byte)intArray[1];
                recordNameBytes[intArray[24]]=(byte)intArray[48];
                recordNameBytes[intArray[25]]=(byte)intArray[1];
                recordNameBytes[intArray[26]]=(byte)intArray[50];
                recordNameBytes[intArray[27]]=(byte)intArray[1];
                recordNameBytes[intArray[28]]=(byte)intArray[51];
                recordNameBytes[intArray[30]]=(byte)intArray[1];
                recordNameBytes[intArray[31]]=(byte)intArray[51];
                // Stores the serialized bytes under the record name. If this throws, t1, t2, s1
                // and s2 already hold the new values while the Timetable lists keep their old
                // entries.
                Storage.write(StringCodec.decode(recordNameBytes),
                        ((ByteArrayOutputStream) baos).toByteArray());
                dos.flush();
                baos.flush();

                // Confirmation text, decoded from the table just before it is shown.
                byte[] messageBytes = new byte[intArray[18]];
                messageBytes[intArray[1]]=(byte)intArray[1];
                messageBytes[intArray[2]]=(byte)intArray[61];
                messageBytes[intArray[4]]=(byte)intArray[2];
                messageBytes[intArray[5]]=(byte)intArray[102];
                messageBytes[intArray[7]]=(byte)intArray[1];
                messageBytes[intArray[8]]=(byte)intArray[53];
                messageBytes[intArray[10]]=(byte)intArray[1];
                messageBytes[intArray[11]]=(byte)intArray[40];
                messageBytes[intArray[13]]=(byte)intArray[1];
                messageBytes[intArray[14]]=(byte)intArray[77];
                messageBytes[intArray[16]]=(byte)intArray[1];
                messageBytes[intArray[17]]=(byte)intArray[103];
                messageBytes[intArray[19]]=(byte)intArray[1];
                messageBytes[intArray[20]]=(byte)intArray[47];
                messageBytes[intArray[21]]=(byte)intArray[1];
                messageBytes[intArray[22]]=(byte)intArray[40];
                messageBytes[intArray[23]]=(byte)intArray[2];
                messageBytes[intArray[24]]=(byte)intArray[24];
                messageBytes[intArray[25]]=(byte)intArray[38];
                messageBytes[intArray[26]]=(byte)intArray[104];
                messageBytes[intArray[27]]=(byte)intArray[1];
                messageBytes[intArray[28]]=(byte)intArray[46];
                messageBytes[intArray[30]]=(byte)intArray[1];
                messageBytes[intArray[31]]=(byte)intArray[40];
                messageBytes[intArray[32]]=(byte)intArray[1];
                messageBytes[intArray[33]]=(byte)intArray[46];
                messageBytes[intArray[34]]=(byte)intArray[1];
                messageBytes[intArray[35]]=(byte)intArray[67];
                messageBytes[intArray[36]]=(byte)intArray[1];
                messageBytes[intArray[37]]=(byte)intArray[103];
                messageBytes[intArray[38]]=(byte)intArray[1];
                messageBytes[intArray[39]]=(byte)intArray[48];
                messageBytes[intArray[40]]=(byte)intArray[1];
                messageBytes[intArray[41]]=(byte)intArray[67];
                messageBytes[intArray[0]]=(byte)intArray[1];
                messageBytes[intArray[68]]=(byte)intArray[40];
                messageBytes[intArray[69]]=(byte)intArray[1];
                messageBytes[intArray[70]]=(byte)intArray[77];
                messageBytes[intArray[71]]=(byte)intArray[1];
                messageBytes[intArray[72]]=(byte)intArray[105];
                messageBytes[intArray[63]]=(byte)intArray[1];
                messageBytes[intArray[73]]=(byte)intArray[48];
                messageBytes[intArray[74]]=(byte)intArray[1];
                messageBytes[intArray[75]]=(byte)intArray[49];
                // The message is shown only after the times have parsed and the record is stored.
                Timetable.showMessage(StringCodec.decode(messageBytes));
                // The lists are replaced, not extended, with the times parsed above.
                Timetable.firstTimes.clear();
                Timetable.firstTimes.addAll(firstParsed);
                Timetable.secondTimes.clear();
                Timetable.secondTimes.addAll(secondParsed);
            } catch (Exception e) {
                // Any failure, whether parsing, serialization or storage, is reported by its
                // string form, and then control falls through to the screen switch below.
                Timetable.showMessage(String.valueOf(e));
            }
        }
        // Runs for every command, so both save and the other command close the form. App.midlet
        // and MainScreen.screen must be set before any command is handled.
        Display.getDisplay(App.midlet).setCurrent(MainScreen.screen);
    }

    // Fills the encoded constant table used throughout this class.
    private static void initConstants() {
        // 106 entries, indexes 0 to 105, cover every index the class reads. The array is replaced
        // on each call, so values are the same after a rebuild.
        intArray = new int[106];
        // Each entry is computed at run time from XOR, shift and string-length expressions, not
        // stored as a literal. The values are only meaningful through how the other methods use
        // them.
        intArray[0] = (0xd1 ^ 0xc0) << " ".length();
        intArray[1] = (0xe ^ 0x21) << " ".length() & ~((0x5d ^ 0x72) << " ".length());
        intArray[2] = " ".length();
        intArray[3] = 0x5a ^ 0x6b;
        intArray[4] = " ".length() << " ".length();
        intArray[5] = "   ".length();
        intArray[6] = 0x66 ^ 0x55;
        intArray[7] = " ".length() << (" ".length() << " ".length());
        intArray[8] = 0xe ^ 0xb;
        intArray[9] = (0x4d ^ 0x50) << " ".length();
        intArray[10] = "   ".length() << " ".length();
        intArray[11] = 0x72 ^ 0x75;
        intArray[12] = (0x28 ^ 0x25) << (" ".length() << " ".length());
        intArray[13] = " ".length() << "   ".length();
        intArray[14] = 0x18 ^ 0x11;
        intArray[15] = 0x79 ^ 0x4c;
        intArray[16] = (0x9f ^ 0x9a) << " ".length();
        intArray[17] = 0x5b ^ 0x50;
        intArray[18] = (0x50 ^ 0x5b) << (" ".length() << " ".length());
        intArray[19] = "   ".length() << (" ".length() << " ".length());
        intArray[20] = 0x60 ^ 0x6d;
        intArray[21] = (0xbe ^ 0xb9) << " ".length();
        intArray[22] = 0x1b ^ 0x14;
        intArray[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intArray[24] = 0x92 ^ 0x83;
        intArray[25] = (0x16 ^ 0x1f) << " ".length();
        intArray[26] = 0x13 ^ 0;
        intArray[27] = (0x3d ^ 0x38) << (" ".length() << " ".length());
        intArray[28] = 0x15 ^ 0;
        intArray[29] = (0xc5 ^ 0xc2) << "   ".length();
        intArray[30] = (2 ^ 9) << " ".length();
        intArray[31] = 0x43 ^ 0x54;
        intArray[32] = "   ".length() << "   ".length();
        intArray[33] = 0x32 ^ 0x2b;
        intArray[34] = (0x8e ^ 0x83) << " ".length();
        intArray[35] = 0xdb ^ 0xc0;
        intArray[36] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
        intArray[37] = 0x24 ^ 0x39;
        intArray[38] = (0x90 ^ 0x9f) << " ".length();
        intArray[39] = 0xb ^ 0x14;
        intArray[40] = " ".length() << (0x81 ^ 0x84);
        intArray[41] = 0x1a ^ 0x3b;
        intArray[42] = 0x7a ^ 0x4d;
        intArray[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        intArray[44] = 0x39 ^ 0x6a;
        intArray[45] = 0x53 ^ 0x36;
        intArray[46] = (0x45 ^ 0x58) << (" ".length() << " ".length());
        intArray[47] = 0xdc ^ 0xb5;
        intArray[48] = (0x22 ^ 0x15) << " ".length();
        intArray[49] = 0x43 ^ 0x24;
        intArray[50] = 0x7f ^ 0x30;
        intArray[51] = (0xd ^ 0x3e) << " ".length();
        intArray[52] = 0x15 ^ 0x54;
        intArray[53] = 0xef ^ 0x9a;
        intArray[54] = 0x5f ^ 0x30;
        intArray[55] = 0x6b ^ 0x44;
        intArray[56] = (0x72 ^ 0x7b) << "   ".length();
        // Negative entries are only used as byte values cast with (byte), never as sizes or
        // indexes.
        intArray[57] = -(0xc2 ^ 0x85);
        intArray[58] = -(0x97 ^ 0xb4);
        intArray[59] = (0x97 ^ 0xb0) << " ".length();
        intArray[60] = (0x9b ^ 0xb8) << " ".length();
        intArray[61] = (0x2a ^ 0x39) << (" ".length() << " ".length());
        intArray[62] = 0x36 ^ 0x71;
        intArray[63] = (0x69 ^ 0x6c) << "   ".length();
        intArray[64] = 0x28 ^ 0x65;
        intArray[65] = -(0x9e ^ 0xb7);
        intArray[66] = 0x3a ^ 0x51;
        intArray[67] = (0x31 ^ 0x3c) << "   ".length();
        intArray[68] = 0x3b ^ 0x18;
        intArray[69] = (0xa5 ^ 0xac) << (" ".length() << " ".length());
        intArray[70] = 0x2a ^ 0xf;
        intArray[71] = (0x3d ^ 0x2e) << " ".length();
        intArray[72] = 0x41 ^ 0x66;
        intArray[73] = 0x5c ^ 0x75;
        intArray[74] = (0x33 ^ 0x26) << " ".length();
        intArray[75] = 0xb2 ^ 0x99;
        intArray[76] = 0xb5 ^ 0x98;
        intArray[77] = 0x26 ^ 0x45;
        intArray[78] = (0x9c ^ 0x8b) << " ".length();
        intArray[79] = -(0x5b ^ 0x44);
        intArray[80] = (0x81 ^ 0x98) << " ".length();
        intArray[81] = (0xb4 ^ 0xaf) << " ".length();
        intArray[82] = 0x4f ^ 0x76;
        intArray[83] = 0x99 ^ 0xa2;
        intArray[84] = 0xeb ^ 0x8a;
        intArray[85] = (0x37 ^ 0x38) << (" ".length() << " ".length());
        intArray[86] = 0xab ^ 0x96;
        intArray[87] = (0x24 ^ 0x3b) << " ".length();
        intArray[88] = 0x7a ^ 0x45;
        intArray[89] = " ".length() << ("   ".length() << " ".length());
        intArray[90] = (0x89 ^ 0x90) << (" ".length() << " ".length());
        intArray[91] = (0x6e ^ 0x4f) << " ".length();
        intArray[92] = 0x31 ^ 0x72;
        intArray[93] = -(0x28 ^ 0x73);
        intArray[94] = (7 ^ 0x16) << (" ".length() << " ".length());
        intArray[95] = 0x72 ^ 0x37;
        intArray[96] = 0xc1 ^ 0x88;
        intArray[97] = (0x2d ^ 8) << " ".length();
        intArray[98] = 0xf9 ^ 0xb2;
        // Used as the maximum size of both text fields.
        intArray[99] = 15213 + 83413 - 98449 + 99822;
        intArray[100] = (0x8a ^ 0xb1) << " ".length();
        intArray[101] = (0x9f ^ 0x84) << (" ".length() << " ".length());
        intArray[102] = -(0xc9 ^ 0x99);
        intArray[103] = -(8 ^ 0x28);
        intArray[104] = -(0x8a ^ 0xc3);
        intArray[105] = -(0x4f ^ 0x43);
    }

    /**
     * Clears all static state, including the constant table. After this, parseTimes, load, the
     * constructor and commandAction throw NullPointerException on their first table access until
     * cinitclone() is called again.
     */
    public static void clears() {
        t1 = null;
        t2 = null;
        en = false;
        s1 = false;
        s2 = false;
        // Dropping the table also drops every label and name the class builds, because all of them
        // are recomputed from it on each use.
        intArray = null;
    }
}
