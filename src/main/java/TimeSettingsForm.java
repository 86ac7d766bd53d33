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
 * Form for editing the two time texts and two option flags. All settings live in static fields, so
 * loadSettings, this screen and commandAction share one copy. The stored record holds exactly
 * morningText, eveningText, option1Selected and option2Selected, in that order.
 */
public class TimeSettingsForm extends Form implements CommandListener
{

    private TextField morningField;
    private TextField eveningField;
    /**
     * Holds the raw text as typed, not parsed times. parseTimes turns it into entries of
     * AutoPlay.spareList, and eveningText into AutoPlay.alarmTimes.
     */
    public static String morningText;
    public static String eveningText;
    public static boolean ready;
    /**
     * Mirrors choice index 0 of optionGroup. option2Selected mirrors index 1.
     */
    public static boolean option1Selected;
    public static boolean option2Selected;
    private ChoiceGroup optionGroup;
    private Command saveCommand;

    static
    {
        Static.regClass(82);
        // Defaults are assigned when the class loads. Calling loadSettings triggers this first, so
        // loading only overwrites defaults with the fields it manages to read.
        cinitclone();
    }

    // Default time lists and option flags
    public static void cinitclone()
    {
        // Must come first: every array size, index and byte value below is read from intTable,
        // which is null until this runs and again after clears.
        initIntTable();
        // The length intTable[0] is (0xd1 ^ 0xc0) << 1 = 0x11 << 1 = 34. The highest index
        // written, intTable[41] = 0x1a ^ 0x3b = 33, is the last slot.
        byte[] encodedMorning = new byte[intTable[0]];
        encodedMorning[intTable[1]] = (byte) intTable[1];
        encodedMorning[intTable[2]] = (byte) intTable[3];
        encodedMorning[intTable[4]] = (byte) intTable[1];
        encodedMorning[intTable[5]] = (byte) intTable[6];
        encodedMorning[intTable[7]] = (byte) intTable[1];
        encodedMorning[intTable[8]] = (byte) intTable[9];
        encodedMorning[intTable[10]] = (byte) intTable[1];
        encodedMorning[intTable[11]] = (byte) intTable[12];
        encodedMorning[intTable[13]] = (byte) intTable[1];
        encodedMorning[intTable[14]] = (byte) intTable[15];
        encodedMorning[intTable[16]] = (byte) intTable[1];
        encodedMorning[intTable[17]] = (byte) intTable[18];
        encodedMorning[intTable[19]] = (byte) intTable[1];
        encodedMorning[intTable[20]] = (byte) intTable[3];
        encodedMorning[intTable[21]] = (byte) intTable[1];
        encodedMorning[intTable[22]] = (byte) intTable[6];
        encodedMorning[intTable[23]] = (byte) intTable[1];
        encodedMorning[intTable[24]] = (byte) intTable[9];
        encodedMorning[intTable[25]] = (byte) intTable[1];
        encodedMorning[intTable[26]] = (byte) intTable[12];
        encodedMorning[intTable[27]] = (byte) intTable[1];
        encodedMorning[intTable[28]] = (byte) intTable[29];
        encodedMorning[intTable[30]] = (byte) intTable[1];
        encodedMorning[intTable[31]] = (byte) intTable[18];
        encodedMorning[intTable[32]] = (byte) intTable[1];
        encodedMorning[intTable[33]] = (byte) intTable[3];
        encodedMorning[intTable[34]] = (byte) intTable[1];
        encodedMorning[intTable[35]] = (byte) intTable[6];
        encodedMorning[intTable[36]] = (byte) intTable[1];
        encodedMorning[intTable[37]] = (byte) intTable[9];
        encodedMorning[intTable[38]] = (byte) intTable[1];
        encodedMorning[intTable[39]] = (byte) intTable[15];
        encodedMorning[intTable[40]] = (byte) intTable[1];
        encodedMorning[intTable[41]] = (byte) intTable[3];
        morningText = TextDecoder.decode(encodedMorning);
        // Same layout and the same length of 34 as the morning default.
        byte[] encodedEvening = new byte[intTable[0]];
        encodedEvening[intTable[1]] = (byte) intTable[1];
        encodedEvening[intTable[2]] = (byte) intTable[3];
        encodedEvening[intTable[4]] = (byte) intTable[1];
        encodedEvening[intTable[5]] = (byte) intTable[6];
        encodedEvening[intTable[7]] = (byte) intTable[1];
        encodedEvening[intTable[8]] = (byte) intTable[9];
        encodedEvening[intTable[10]] = (byte) intTable[1];
        encodedEvening[intTable[11]] = (byte) intTable[12];
        encodedEvening[intTable[13]] = (byte) intTable[1];
        encodedEvening[intTable[14]] = (byte) intTable[12];
        encodedEvening[intTable[16]] = (byte) intTable[1];
        encodedEvening[intTable[17]] = (byte) intTable[18];
        encodedEvening[intTable[19]] = (byte) intTable[1];
        encodedEvening[intTable[20]] = (byte) intTable[3];
        encodedEvening[intTable[21]] = (byte) intTable[1];
        encodedEvening[intTable[22]] = (byte) intTable[6];
        encodedEvening[intTable[23]] = (byte) intTable[1];
        encodedEvening[intTable[24]] = (byte) intTable[9];
        encodedEvening[intTable[25]] = (byte) intTable[1];
        encodedEvening[intTable[26]] = (byte) intTable[12];
        encodedEvening[intTable[27]] = (byte) intTable[1];
        encodedEvening[intTable[28]] = (byte) intTable[42];
        encodedEvening[intTable[30]] = (byte) intTable[1];
        encodedEvening[intTable[31]] = (byte) intTable[18];
        encodedEvening[intTable[32]] = (byte) intTable[1];
        encodedEvening[intTable[33]] = (byte) intTable[3];
        encodedEvening[intTable[34]] = (byte) intTable[1];
        encodedEvening[intTable[35]] = (byte) intTable[6];
        encodedEvening[intTable[36]] = (byte) intTable[1];
        encodedEvening[intTable[37]] = (byte) intTable[9];
        encodedEvening[intTable[38]] = (byte) intTable[1];
        encodedEvening[intTable[39]] = (byte) intTable[15];
        encodedEvening[intTable[40]] = (byte) intTable[1];
        encodedEvening[intTable[41]] = (byte) intTable[43];
        eveningText = TextDecoder.decode(encodedEvening);
        // intTable[1] is 0, so all three flags start false.
        ready = intTable[1] != 0;
        option1Selected = intTable[1] != 0;
        option2Selected = intTable[1] != 0;
    }

    // Parses a list of hour/minute entries into LocalTime values
    static void parseTimes( List list , String strOrg )
    {
        // The separator array has length intTable[4] = 2. Only the whole item is trimmed, so
        // spaces inside it around the hour or the minute reach Integer.parseInt, which rejects
        // them.
        byte[] encodedItemSeparator = new byte[intTable[4]];
        encodedItemSeparator[intTable[1]] = (byte) intTable[1];
        encodedItemSeparator[intTable[2]] = (byte) intTable[18];
        String[] strItems = Utils.splitString( strOrg , TextDecoder.decode( encodedItemSeparator ) , 0 );
        // Runs from index intTable[1] = 0 and appends each parsed time to list in input order.
        // Nothing is caught here, so times parsed before a failing item stay in list.
        for ( int index = intTable[1]; index < strItems.length; index++ )
        {
            String strItem    = strItems[index].trim();
            byte[] encodedTimeSeparator = new byte[intTable[4]];
            encodedTimeSeparator[intTable[1]] = (byte) intTable[1];
            encodedTimeSeparator[intTable[2]] = (byte) intTable[9];
            String[] strHourMin = Utils.splitString( strItem , TextDecoder.decode( encodedTimeSeparator ) , 0 );
            // Only the first two parts are used. An item with no second part throws
            // ArrayIndexOutOfBoundsException. A non-numeric part throws NumberFormatException. An
            // hour outside 0..23 or a minute outside 0..59 makes LocalTime.of throw
            // DateTimeException.
            list.add( LocalTime.of( Integer.parseInt( strHourMin[intTable[1]] ) , Integer.parseInt( strHourMin[intTable[2]] ) ) );
        }
    }
    
    // Adds each entry of strOrg that parses to list and skips the ones that do not
    private static void parseValidTimes( List list , String strOrg )
    {
        byte[] encodedItemSeparator = new byte[intTable[4]];
        encodedItemSeparator[intTable[1]] = (byte) intTable[1];
        encodedItemSeparator[intTable[2]] = (byte) intTable[18];
        String[] strItems = Utils.splitString( strOrg , TextDecoder.decode( encodedItemSeparator ) , 0 );
        for ( int index = intTable[1]; index < strItems.length; index++ )
        {
            try
            {
                parseTimes( list , strItems[index] );
            }
            catch ( RuntimeException ex )
            {
            }
        }
    }

    /**
     * Reads back the record written by commandAction, so the read order must match the write order
     * exactly. If Storage.load returns null, the defaults from cinitclone stay.
     */
    static void loadSettings()
    {
        byte temp[];
        // Built the same way as the name in commandAction. Both must decode to the same name, or
        // saved settings are never found again. The length intTable[32] = 3 << 3 = 24, and the
        // last index written, intTable[31], is 23.
        byte[] encodedStoreName = new byte[intTable[32]];
        encodedStoreName[intTable[1]] = (byte) intTable[1];
        encodedStoreName[intTable[2]] = (byte) intTable[44];
        encodedStoreName[intTable[4]] = (byte) intTable[1];
        encodedStoreName[intTable[5]] = (byte) intTable[45];
        encodedStoreName[intTable[7]] = (byte) intTable[1];
        encodedStoreName[intTable[8]] = (byte) intTable[46];
        encodedStoreName[intTable[10]] = (byte) intTable[1];
        encodedStoreName[intTable[11]] = (byte) intTable[46];
        encodedStoreName[intTable[13]] = (byte) intTable[1];
        encodedStoreName[intTable[14]] = (byte) intTable[47];
        encodedStoreName[intTable[16]] = (byte) intTable[1];
        encodedStoreName[intTable[17]] = (byte) intTable[48];
        encodedStoreName[intTable[19]] = (byte) intTable[1];
        encodedStoreName[intTable[20]] = (byte) intTable[49];
        encodedStoreName[intTable[21]] = (byte) intTable[1];
        encodedStoreName[intTable[22]] = (byte) intTable[50];
        encodedStoreName[intTable[23]] = (byte) intTable[1];
        encodedStoreName[intTable[24]] = (byte) intTable[48];
        encodedStoreName[intTable[25]] = (byte) intTable[1];
        encodedStoreName[intTable[26]] = (byte) intTable[50];
        encodedStoreName[intTable[27]] = (byte) intTable[1];
        encodedStoreName[intTable[28]] = (byte) intTable[51];
        encodedStoreName[intTable[30]] = (byte) intTable[1];
        encodedStoreName[intTable[31]] = (byte) intTable[51];
        String settingsStoreName = TextDecoder.decode( encodedStoreName );
        if( (temp=RecordStorage.loadRecord(settingsStoreName))!=null)
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(temp);
            DataInputStream dis = new DataInputStream(bais);
            // Any exception is swallowed, whether from a short record, bad UTF data or a parse
            // failure. Fields read before the failure keep their new values.
            try
            {
                morningText = dis.readUTF();
                eveningText = dis.readUTF();
                option1Selected = dis.readBoolean();
                option2Selected = dis.readBoolean();
                // Parsing starts only after all four reads, so a truncated record leaves the
                // scheduler's time lists untouched. An entry that does not parse is skipped and the
                // others are still loaded.
                parseValidTimes( AutoPlay.spareList , morningText );
                parseValidTimes( AutoPlay.alarmTimes , eveningText );
                dis.close();
                bais.close();
            }
            catch ( Exception ex )
            {
            }
        }
    }

    /**
     * Field contents and selections are copied from the statics here. loadSettings has to run
     * before the screen is built for stored values to show. Later changes to the statics are not
     * reflected in the fields.
     */
    public TimeSettingsForm( String title )
    {
        super(title);
        byte[] encodedGroupLabel = new byte[intTable[30]];
        encodedGroupLabel[intTable[1]] = (byte) intTable[1];
        encodedGroupLabel[intTable[2]] = (byte) intTable[52];
        encodedGroupLabel[intTable[4]] = (byte) intTable[1];
        encodedGroupLabel[intTable[5]] = (byte) intTable[53];
        encodedGroupLabel[intTable[7]] = (byte) intTable[1];
        encodedGroupLabel[intTable[8]] = (byte) intTable[46];
        encodedGroupLabel[intTable[10]] = (byte) intTable[1];
        encodedGroupLabel[intTable[11]] = (byte) intTable[54];
        encodedGroupLabel[intTable[13]] = (byte) intTable[1];
        encodedGroupLabel[intTable[14]] = (byte) intTable[40];
        encodedGroupLabel[intTable[16]] = (byte) intTable[1];
        encodedGroupLabel[intTable[17]] = (byte) intTable[50];
        encodedGroupLabel[intTable[19]] = (byte) intTable[1];
        encodedGroupLabel[intTable[20]] = (byte) intTable[48];
        encodedGroupLabel[intTable[21]] = (byte) intTable[1];
        encodedGroupLabel[intTable[22]] = (byte) intTable[55];
        encodedGroupLabel[intTable[23]] = (byte) intTable[1];
        encodedGroupLabel[intTable[24]] = (byte) intTable[50];
        encodedGroupLabel[intTable[25]] = (byte) intTable[1];
        encodedGroupLabel[intTable[26]] = (byte) intTable[51];
        encodedGroupLabel[intTable[27]] = (byte) intTable[1];
        encodedGroupLabel[intTable[28]] = (byte) intTable[51];
        String groupLabel = TextDecoder.decode(encodedGroupLabel);
        // multiple selection
        int choiceType = intTable[4];
        // Two entries, intTable[4] = 2. firstIndex 0 and secondIndex 1 are the same indices that
        // commandAction reads with isSelected.
        String[] choices = new String[intTable[4]];
        int firstIndex = intTable[1];
        byte[] encodedFirstChoice = new byte[intTable[27]];
        encodedFirstChoice[intTable[1]] = (byte) intTable[1];
        encodedFirstChoice[intTable[2]] = (byte) intTable[56];
        encodedFirstChoice[intTable[4]] = (byte) intTable[38];
        encodedFirstChoice[intTable[5]] = (byte) intTable[57];
        encodedFirstChoice[intTable[7]] = (byte) intTable[1];
        encodedFirstChoice[intTable[8]] = (byte) intTable[48];
        encodedFirstChoice[intTable[10]] = (byte) intTable[1];
        encodedFirstChoice[intTable[11]] = (byte) intTable[40];
        encodedFirstChoice[intTable[13]] = (byte) intTable[1];
        encodedFirstChoice[intTable[14]] = (byte) intTable[49];
        encodedFirstChoice[intTable[16]] = (byte) intTable[1];
        encodedFirstChoice[intTable[17]] = (byte) intTable[47];
        encodedFirstChoice[intTable[19]] = (byte) intTable[38];
        encodedFirstChoice[intTable[20]] = (byte) intTable[58];
        encodedFirstChoice[intTable[21]] = (byte) intTable[1];
        encodedFirstChoice[intTable[22]] = (byte) intTable[40];
        encodedFirstChoice[intTable[23]] = (byte) intTable[1];
        encodedFirstChoice[intTable[24]] = (byte) intTable[50];
        encodedFirstChoice[intTable[25]] = (byte) intTable[1];
        encodedFirstChoice[intTable[26]] = (byte) intTable[59];
        choices[firstIndex] = TextDecoder.decode(encodedFirstChoice);
        int secondIndex = intTable[2];
        byte[] encodedSecondChoice = new byte[intTable[30]];
        encodedSecondChoice[intTable[1]] = (byte) intTable[1];
        encodedSecondChoice[intTable[2]] = (byte) intTable[56];
        encodedSecondChoice[intTable[4]] = (byte) intTable[38];
        encodedSecondChoice[intTable[5]] = (byte) intTable[57];
        encodedSecondChoice[intTable[7]] = (byte) intTable[1];
        encodedSecondChoice[intTable[8]] = (byte) intTable[48];
        encodedSecondChoice[intTable[10]] = (byte) intTable[1];
        encodedSecondChoice[intTable[11]] = (byte) intTable[40];
        encodedSecondChoice[intTable[13]] = (byte) intTable[1];
        encodedSecondChoice[intTable[14]] = (byte) intTable[49];
        encodedSecondChoice[intTable[16]] = (byte) intTable[1];
        encodedSecondChoice[intTable[17]] = (byte) intTable[47];
        encodedSecondChoice[intTable[19]] = (byte) intTable[38];
        encodedSecondChoice[intTable[20]] = (byte) intTable[58];
        encodedSecondChoice[intTable[21]] = (byte) intTable[1];
        encodedSecondChoice[intTable[22]] = (byte) intTable[40];
        encodedSecondChoice[intTable[23]] = (byte) intTable[1];
        encodedSecondChoice[intTable[24]] = (byte) intTable[50];
        encodedSecondChoice[intTable[25]] = (byte) intTable[1];
        encodedSecondChoice[intTable[26]] = (byte) intTable[60];
        encodedSecondChoice[intTable[27]] = (byte) intTable[1];
        encodedSecondChoice[intTable[28]] = (byte) intTable[60];
        choices[secondIndex] = TextDecoder.decode(encodedSecondChoice);
        // optionGroup is assigned inside the append call, so the field is set before the
        // selections are restored at the end of the constructor.
        append(optionGroup = new ChoiceGroup(groupLabel, choiceType, choices, null));
        byte[] encodedMorningLabel = new byte[intTable[61]];
        encodedMorningLabel[intTable[1]] = (byte) intTable[1];
        encodedMorningLabel[intTable[2]] = (byte) intTable[40];
        encodedMorningLabel[intTable[4]] = (byte) intTable[1];
        encodedMorningLabel[intTable[5]] = (byte) intTable[62];
        encodedMorningLabel[intTable[7]] = (byte) intTable[1];
        encodedMorningLabel[intTable[8]] = (byte) intTable[47];
        encodedMorningLabel[intTable[10]] = (byte) intTable[38];
        encodedMorningLabel[intTable[11]] = (byte) intTable[58];
        encodedMorningLabel[intTable[13]] = (byte) intTable[1];
        encodedMorningLabel[intTable[14]] = (byte) intTable[40];
        encodedMorningLabel[intTable[16]] = (byte) intTable[1];
        encodedMorningLabel[intTable[17]] = (byte) intTable[50];
        encodedMorningLabel[intTable[19]] = (byte) intTable[1];
        encodedMorningLabel[intTable[20]] = (byte) intTable[59];
        encodedMorningLabel[intTable[21]] = (byte) intTable[1];
        encodedMorningLabel[intTable[22]] = (byte) intTable[63];
        encodedMorningLabel[intTable[23]] = (byte) intTable[1];
        encodedMorningLabel[intTable[24]] = (byte) intTable[64];
        encodedMorningLabel[intTable[25]] = (byte) intTable[38];
        encodedMorningLabel[intTable[26]] = (byte) intTable[65];
        encodedMorningLabel[intTable[27]] = (byte) intTable[1];
        encodedMorningLabel[intTable[28]] = (byte) intTable[47];
        encodedMorningLabel[intTable[30]] = (byte) intTable[1];
        encodedMorningLabel[intTable[31]] = (byte) intTable[40];
        encodedMorningLabel[intTable[32]] = (byte) intTable[1];
        encodedMorningLabel[intTable[33]] = (byte) intTable[66];
        encodedMorningLabel[intTable[34]] = (byte) intTable[1];
        encodedMorningLabel[intTable[35]] = (byte) intTable[67];
        encodedMorningLabel[intTable[36]] = (byte) intTable[1];
        encodedMorningLabel[intTable[37]] = (byte) intTable[53];
        encodedMorningLabel[intTable[38]] = (byte) intTable[1];
        encodedMorningLabel[intTable[39]] = (byte) intTable[48];
        encodedMorningLabel[intTable[40]] = (byte) intTable[1];
        encodedMorningLabel[intTable[41]] = (byte) intTable[49];
        encodedMorningLabel[intTable[0]] = (byte) intTable[1];
        encodedMorningLabel[intTable[68]] = (byte) intTable[40];
        encodedMorningLabel[intTable[69]] = (byte) intTable[1];
        encodedMorningLabel[intTable[70]] = (byte) intTable[49];
        encodedMorningLabel[intTable[71]] = (byte) intTable[1];
        encodedMorningLabel[intTable[72]] = (byte) intTable[47];
        encodedMorningLabel[intTable[63]] = (byte) intTable[38];
        encodedMorningLabel[intTable[73]] = (byte) intTable[58];
        encodedMorningLabel[intTable[74]] = (byte) intTable[1];
        encodedMorningLabel[intTable[75]] = (byte) intTable[40];
        encodedMorningLabel[intTable[18]] = (byte) intTable[1];
        encodedMorningLabel[intTable[76]] = (byte) intTable[77];
        encodedMorningLabel[intTable[78]] = (byte) intTable[1];
        encodedMorningLabel[intTable[55]] = (byte) intTable[79];
        encodedMorningLabel[intTable[43]] = (byte) intTable[1];
        encodedMorningLabel[intTable[3]] = (byte) intTable[77];
        encodedMorningLabel[intTable[80]] = (byte) intTable[1];
        encodedMorningLabel[intTable[6]] = (byte) intTable[67];
        encodedMorningLabel[intTable[12]] = (byte) intTable[1];
        encodedMorningLabel[intTable[15]] = (byte) intTable[40];
        encodedMorningLabel[intTable[81]] = (byte) intTable[1];
        encodedMorningLabel[intTable[42]] = (byte) intTable[48];
        encodedMorningLabel[intTable[29]] = (byte) intTable[1];
        encodedMorningLabel[intTable[82]] = (byte) intTable[67];
        encodedMorningLabel[intTable[9]] = (byte) intTable[1];
        encodedMorningLabel[intTable[83]] = (byte) intTable[84];
        encodedMorningLabel[intTable[85]] = (byte) intTable[1];
        encodedMorningLabel[intTable[86]] = (byte) intTable[53];
        encodedMorningLabel[intTable[87]] = (byte) intTable[1];
        encodedMorningLabel[intTable[88]] = (byte) intTable[40];
        encodedMorningLabel[intTable[89]] = (byte) intTable[1];
        encodedMorningLabel[intTable[52]] = (byte) intTable[90];
        encodedMorningLabel[intTable[91]] = (byte) intTable[38];
        encodedMorningLabel[intTable[92]] = (byte) intTable[93];
        encodedMorningLabel[intTable[94]] = (byte) intTable[1];
        encodedMorningLabel[intTable[95]] = (byte) intTable[53];
        encodedMorningLabel[intTable[60]] = (byte) intTable[1];
        encodedMorningLabel[intTable[62]] = (byte) intTable[40];
        encodedMorningLabel[intTable[56]] = (byte) intTable[1];
        encodedMorningLabel[intTable[96]] = (byte) intTable[18];
        encodedMorningLabel[intTable[97]] = (byte) intTable[1];
        encodedMorningLabel[intTable[98]] = (byte) intTable[73];
        // The max size intTable[99] is 99999. The constraint intTable[1] = 0 is the value
        // TextField defines as ANY. String.valueOf turns a null morningText, as left by clears,
        // into the text "null" instead of throwing.
        append(morningField = new TextField(TextDecoder.decode(encodedMorningLabel), String.valueOf(morningText), intTable[99], intTable[1]));
        byte[] encodedEveningLabel = new byte[intTable[59]];
        encodedEveningLabel[intTable[1]] = (byte) intTable[1];
        encodedEveningLabel[intTable[2]] = (byte) intTable[40];
        encodedEveningLabel[intTable[4]] = (byte) intTable[1];
        encodedEveningLabel[intTable[5]] = (byte) intTable[62];
        encodedEveningLabel[intTable[7]] = (byte) intTable[1];
        encodedEveningLabel[intTable[8]] = (byte) intTable[47];
        encodedEveningLabel[intTable[10]] = (byte) intTable[38];
        encodedEveningLabel[intTable[11]] = (byte) intTable[58];
        encodedEveningLabel[intTable[13]] = (byte) intTable[1];
        encodedEveningLabel[intTable[14]] = (byte) intTable[40];
        encodedEveningLabel[intTable[16]] = (byte) intTable[1];
        encodedEveningLabel[intTable[17]] = (byte) intTable[50];
        encodedEveningLabel[intTable[19]] = (byte) intTable[1];
        encodedEveningLabel[intTable[20]] = (byte) intTable[60];
        encodedEveningLabel[intTable[21]] = (byte) intTable[1];
        encodedEveningLabel[intTable[22]] = (byte) intTable[60];
        encodedEveningLabel[intTable[23]] = (byte) intTable[1];
        encodedEveningLabel[intTable[24]] = (byte) intTable[63];
        encodedEveningLabel[intTable[25]] = (byte) intTable[1];
        encodedEveningLabel[intTable[26]] = (byte) intTable[64];
        encodedEveningLabel[intTable[27]] = (byte) intTable[38];
        encodedEveningLabel[intTable[28]] = (byte) intTable[65];
        encodedEveningLabel[intTable[30]] = (byte) intTable[1];
        encodedEveningLabel[intTable[31]] = (byte) intTable[47];
        encodedEveningLabel[intTable[32]] = (byte) intTable[1];
        encodedEveningLabel[intTable[33]] = (byte) intTable[40];
        encodedEveningLabel[intTable[34]] = (byte) intTable[1];
        encodedEveningLabel[intTable[35]] = (byte) intTable[66];
        encodedEveningLabel[intTable[36]] = (byte) intTable[1];
        encodedEveningLabel[intTable[37]] = (byte) intTable[67];
        encodedEveningLabel[intTable[38]] = (byte) intTable[1];
        encodedEveningLabel[intTable[39]] = (byte) intTable[53];
        encodedEveningLabel[intTable[40]] = (byte) intTable[1];
        encodedEveningLabel[intTable[41]] = (byte) intTable[48];
        encodedEveningLabel[intTable[0]] = (byte) intTable[1];
        encodedEveningLabel[intTable[68]] = (byte) intTable[49];
        encodedEveningLabel[intTable[69]] = (byte) intTable[1];
        encodedEveningLabel[intTable[70]] = (byte) intTable[40];
        encodedEveningLabel[intTable[71]] = (byte) intTable[1];
        encodedEveningLabel[intTable[72]] = (byte) intTable[49];
        encodedEveningLabel[intTable[63]] = (byte) intTable[1];
        encodedEveningLabel[intTable[73]] = (byte) intTable[47];
        encodedEveningLabel[intTable[74]] = (byte) intTable[38];
        encodedEveningLabel[intTable[75]] = (byte) intTable[58];
        encodedEveningLabel[intTable[18]] = (byte) intTable[1];
        encodedEveningLabel[intTable[76]] = (byte) intTable[40];
        encodedEveningLabel[intTable[78]] = (byte) intTable[1];
        encodedEveningLabel[intTable[55]] = (byte) intTable[77];
        encodedEveningLabel[intTable[43]] = (byte) intTable[1];
        encodedEveningLabel[intTable[3]] = (byte) intTable[79];
        encodedEveningLabel[intTable[80]] = (byte) intTable[1];
        encodedEveningLabel[intTable[6]] = (byte) intTable[77];
        encodedEveningLabel[intTable[12]] = (byte) intTable[1];
        encodedEveningLabel[intTable[15]] = (byte) intTable[67];
        encodedEveningLabel[intTable[81]] = (byte) intTable[1];
        encodedEveningLabel[intTable[42]] = (byte) intTable[40];
        encodedEveningLabel[intTable[29]] = (byte) intTable[1];
        encodedEveningLabel[intTable[82]] = (byte) intTable[48];
        encodedEveningLabel[intTable[9]] = (byte) intTable[1];
        encodedEveningLabel[intTable[83]] = (byte) intTable[67];
        encodedEveningLabel[intTable[85]] = (byte) intTable[1];
        encodedEveningLabel[intTable[86]] = (byte) intTable[84];
        encodedEveningLabel[intTable[87]] = (byte) intTable[1];
        encodedEveningLabel[intTable[88]] = (byte) intTable[53];
        encodedEveningLabel[intTable[89]] = (byte) intTable[1];
        encodedEveningLabel[intTable[52]] = (byte) intTable[40];
        encodedEveningLabel[intTable[91]] = (byte) intTable[1];
        encodedEveningLabel[intTable[92]] = (byte) intTable[90];
        encodedEveningLabel[intTable[94]] = (byte) intTable[38];
        encodedEveningLabel[intTable[95]] = (byte) intTable[93];
        encodedEveningLabel[intTable[60]] = (byte) intTable[1];
        encodedEveningLabel[intTable[62]] = (byte) intTable[53];
        encodedEveningLabel[intTable[56]] = (byte) intTable[1];
        encodedEveningLabel[intTable[96]] = (byte) intTable[40];
        encodedEveningLabel[intTable[97]] = (byte) intTable[1];
        encodedEveningLabel[intTable[98]] = (byte) intTable[18];
        encodedEveningLabel[intTable[61]] = (byte) intTable[1];
        encodedEveningLabel[intTable[64]] = (byte) intTable[73];
        // Same size and constraint as the morning field.
        append(eveningField = new TextField(TextDecoder.decode(encodedEveningLabel), String.valueOf(eveningText), intTable[99], intTable[1]));
        byte[] encodedSaveLabel = new byte[intTable[13]];
        encodedSaveLabel[intTable[1]] = (byte) intTable[1];
        encodedSaveLabel[intTable[2]] = (byte) intTable[44];
        encodedSaveLabel[intTable[4]] = (byte) intTable[1];
        encodedSaveLabel[intTable[5]] = (byte) intTable[84];
        encodedSaveLabel[intTable[7]] = (byte) intTable[1];
        encodedSaveLabel[intTable[8]] = (byte) intTable[100];
        encodedSaveLabel[intTable[10]] = (byte) intTable[1];
        encodedSaveLabel[intTable[11]] = (byte) intTable[45];
        // Command type intTable[7] = 1 << (1 << 1) = 4, which Command defines as OK, with priority
        // 0. commandAction recognises this command by reference through saveCommand, not by label
        // or type.
        addCommand(saveCommand = new Command(TextDecoder.decode(encodedSaveLabel), intTable[7], intTable[1]));
        byte[] encodedCloseLabel = new byte[intTable[19]];
        encodedCloseLabel[intTable[1]] = (byte) intTable[1];
        encodedCloseLabel[intTable[2]] = (byte) intTable[92];
        encodedCloseLabel[intTable[4]] = (byte) intTable[1];
        encodedCloseLabel[intTable[5]] = (byte) intTable[84];
        encodedCloseLabel[intTable[7]] = (byte) intTable[1];
        encodedCloseLabel[intTable[8]] = (byte) intTable[48];
        encodedCloseLabel[intTable[10]] = (byte) intTable[1];
        encodedCloseLabel[intTable[11]] = (byte) intTable[77];
        encodedCloseLabel[intTable[13]] = (byte) intTable[1];
        encodedCloseLabel[intTable[14]] = (byte) intTable[45];
        encodedCloseLabel[intTable[16]] = (byte) intTable[1];
        encodedCloseLabel[intTable[17]] = (byte) intTable[101];
        // Type intTable[11] = 0x72 ^ 0x75 = 7, which Command defines as EXIT. No field keeps this
        // command. commandAction treats it, like any command other than saveCommand, as a plain
        // return to the main screen.
        addCommand(new Command(TextDecoder.decode(encodedCloseLabel), intTable[11], intTable[1]));

        // Link the menu to the command listener
        setCommandListener(this);

        // restore the stored selections
        optionGroup.setSelectedIndex(intTable[1], option1Selected);
        // Runs after the group is appended. On a multiple-choice group each call sets one element
        // without touching the other.
        optionGroup.setSelectedIndex(intTable[2], option2Selected);
    }

    /**
     * Save copies the form into the statics, writes the record, shows a message and reparses the
     * time lists. Every command ends by showing MainScreen.instance, whether or not anything was
     * saved, and even after a failure.
     */
    @Override
    public void commandAction( Command c , Displayable d )
    {
        if ( c == saveCommand )
        {
            OutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try
            {
                // Both texts are parsed first, so text that does not parse is neither stored nor
                // applied.
                List morningTimes = new ArrayList();
                List eveningTimes = new ArrayList();
                parseTimes( morningTimes , morningField.getString() );
                parseTimes( eveningTimes , eveningField.getString() );
                // The statics change before anything is written. A later failure leaves the new
                // values in memory but not in the store. One such failure is writeUTF throwing
                // UTFDataFormatException for a text that encodes to more than 65535 bytes.
                morningText = morningField.getString();
                eveningText = eveningField.getString();
                option1Selected = optionGroup.isSelected( intTable[1] );
                option2Selected = optionGroup.isSelected( intTable[2] );

                // This write order defines the record layout that loadSettings reads back.
                dos.writeUTF( morningText );
                dos.writeUTF( eveningText );
                dos.writeBoolean( option1Selected );
                dos.writeBoolean( option2Selected );

                // Save to the store
                byte[] encodedStoreName = new byte[intTable[32]];
                encodedStoreName[intTable[1]] = (byte) intTable[1];
                encodedStoreName[intTable[2]] = (byte) intTable[44];
                encodedStoreName[intTable[4]] = (byte) intTable[1];
                encodedStoreName[intTable[5]] = (byte) intTable[45];
                encodedStoreName[intTable[7]] = (byte) intTable[1];
                encodedStoreName[intTable[8]] = (byte) intTable[46];
                encodedStoreName[intTable[10]] = (byte) intTable[1];
                encodedStoreName[intTable[11]] = (byte) intTable[46];
                encodedStoreName[intTable[13]] = (byte) intTable[1];
                encodedStoreName[intTable[14]] = (byte) intTable[47];
                encodedStoreName[intTable[16]] = (byte) intTable[1];
                encodedStoreName[intTable[17]] = (byte) intTable[48];
                encodedStoreName[intTable[19]] = (byte) intTable[1];
                encodedStoreName[intTable[20]] = (byte) intTable[49];
                encodedStoreName[intTable[21]] = (byte) intTable[1];
                encodedStoreName[intTable[22]] = (byte) intTable[50];
                encodedStoreName[intTable[23]] = (byte) intTable[1];
                encodedStoreName[intTable[24]] = (byte) intTable[48];
                encodedStoreName[intTable[25]] = (byte) intTable[1];
                encodedStoreName[intTable[26]] = (byte) intTable[50];
                encodedStoreName[intTable[27]] = (byte) intTable[1];
                encodedStoreName[intTable[28]] = (byte) intTable[51];
                encodedStoreName[intTable[30]] = (byte) intTable[1];
                encodedStoreName[intTable[31]] = (byte) intTable[51];
                // The cast always holds because baos is created as a ByteArrayOutputStream. The
                // bytes are taken before the flushes below. DataOutputStream writes straight
                // through without a buffer of its own, so the record is already complete.
                boolean saved = RecordStorage.saveRecord( TextDecoder.decode( encodedStoreName ) , ((ByteArrayOutputStream) baos).toByteArray());

                dos.flush();
                baos.flush();

                byte[] encodedMessage = new byte[intTable[18]];
                encodedMessage[intTable[1]] = (byte) intTable[1];
                encodedMessage[intTable[2]] = (byte) intTable[61];
                encodedMessage[intTable[4]] = (byte) intTable[2];
                encodedMessage[intTable[5]] = (byte) intTable[102];
                encodedMessage[intTable[7]] = (byte) intTable[1];
                encodedMessage[intTable[8]] = (byte) intTable[53];
                encodedMessage[intTable[10]] = (byte) intTable[1];
                encodedMessage[intTable[11]] = (byte) intTable[40];
                encodedMessage[intTable[13]] = (byte) intTable[1];
                encodedMessage[intTable[14]] = (byte) intTable[77];
                encodedMessage[intTable[16]] = (byte) intTable[1];
                encodedMessage[intTable[17]] = (byte) intTable[103];
                encodedMessage[intTable[19]] = (byte) intTable[1];
                encodedMessage[intTable[20]] = (byte) intTable[47];
                encodedMessage[intTable[21]] = (byte) intTable[1];
                encodedMessage[intTable[22]] = (byte) intTable[40];
                encodedMessage[intTable[23]] = (byte) intTable[2];
                encodedMessage[intTable[24]] = (byte) intTable[24];
                encodedMessage[intTable[25]] = (byte) intTable[38];
                encodedMessage[intTable[26]] = (byte) intTable[104];
                encodedMessage[intTable[27]] = (byte) intTable[1];
                encodedMessage[intTable[28]] = (byte) intTable[46];
                encodedMessage[intTable[30]] = (byte) intTable[1];
                encodedMessage[intTable[31]] = (byte) intTable[40];
                encodedMessage[intTable[32]] = (byte) intTable[1];
                encodedMessage[intTable[33]] = (byte) intTable[46];
                encodedMessage[intTable[34]] = (byte) intTable[1];
                encodedMessage[intTable[35]] = (byte) intTable[67];
                encodedMessage[intTable[36]] = (byte) intTable[1];
                encodedMessage[intTable[37]] = (byte) intTable[103];
                encodedMessage[intTable[38]] = (byte) intTable[1];
                encodedMessage[intTable[39]] = (byte) intTable[48];
                encodedMessage[intTable[40]] = (byte) intTable[1];
                encodedMessage[intTable[41]] = (byte) intTable[67];
                encodedMessage[intTable[0]] = (byte) intTable[1];
                encodedMessage[intTable[68]] = (byte) intTable[40];
                encodedMessage[intTable[69]] = (byte) intTable[1];
                encodedMessage[intTable[70]] = (byte) intTable[77];
                encodedMessage[intTable[71]] = (byte) intTable[1];
                encodedMessage[intTable[72]] = (byte) intTable[105];
                encodedMessage[intTable[63]] = (byte) intTable[1];
                encodedMessage[intTable[73]] = (byte) intTable[48];
                encodedMessage[intTable[74]] = (byte) intTable[1];
                encodedMessage[intTable[75]] = (byte) intTable[49];
                // Shown only when Storage.save returned true.
                if ( saved ) GameCanvas.showMessage( TextDecoder.decode( encodedMessage ) );
                // The times parsed above replace the old ones instead of being added to them.
                AutoPlay.spareList.clear();
                AutoPlay.spareList.addAll( morningTimes );
                AutoPlay.alarmTimes.clear();
                AutoPlay.alarmTimes.addAll( eveningTimes );
            }
            catch ( Exception ex )
            {
                GameCanvas.showMessage( String.valueOf( ex ) );
            }

        }

        // Outside both the if and the try, so it also runs for Close and after a reported
        // exception.
        Display.getDisplay( GameMidlet.instance ).setCurrent( MainCanvas.instance );
    }

    /**
     * Filled only by initIntTable and emptied by clears. Every method of this class except clears
     * reads it.
     */
    private static int[] intTable;

    // Constant table used by the encoded strings
    private static void initIntTable()
    {
        // Each entry is a fixed constant built from XOR, shifts and string lengths, where "
        // ".length() is 1 and "   ".length() is 3. For example, intTable[2] = 1, intTable[4] = 1
        // << 1 = 2 and intTable[13] = 1 << 3 = 8. Some entries are negative and are only used
        // after a cast to byte.
        intTable = new int[106];
        intTable[0] = (0xd1 ^ 0xc0) << " ".length();
        // (0xe ^ 0x21) and (0x5d ^ 0x72) are both 0x2f. Since << binds tighter than &, this is x &
        // ~x, which is 0.
        intTable[1] = (0xe ^ 0x21) << " ".length() & ~((0x5d ^ 0x72) << " ".length());
        intTable[2] = " ".length();
        intTable[3] = 0x5a ^ 0x6b;
        intTable[4] = " ".length() << " ".length();
        intTable[5] = "   ".length();
        intTable[6] = 0x66 ^ 0x55;
        intTable[7] = " ".length() << (" ".length() << " ".length());
        intTable[8] = 0xe ^ 0xb;
        intTable[9] = (0x4d ^ 0x50) << " ".length();
        intTable[10] = "   ".length() << " ".length();
        intTable[11] = 0x72 ^ 0x75;
        intTable[12] = (0x28 ^ 0x25) << (" ".length() << " ".length());
        intTable[13] = " ".length() << "   ".length();
        intTable[14] = 0x18 ^ 0x11;
        intTable[15] = 0x79 ^ 0x4c;
        intTable[16] = (0x9f ^ 0x9a) << " ".length();
        intTable[17] = 0x5b ^ 0x50;
        intTable[18] = (0x50 ^ 0x5b) << (" ".length() << " ".length());
        intTable[19] = "   ".length() << (" ".length() << " ".length());
        intTable[20] = 0x60 ^ 0x6d;
        intTable[21] = (0xbe ^ 0xb9) << " ".length();
        intTable[22] = 0x1b ^ 0x14;
        intTable[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intTable[24] = 0x92 ^ 0x83;
        intTable[25] = (0x16 ^ 0x1f) << " ".length();
        intTable[26] = 0x13 ^ 0;
        intTable[27] = (0x3d ^ 0x38) << (" ".length() << " ".length());
        intTable[28] = 0x15 ^ 0;
        intTable[29] = (0xc5 ^ 0xc2) << "   ".length();
        intTable[30] = (2 ^ 9) << " ".length();
        intTable[31] = 0x43 ^ 0x54;
        intTable[32] = "   ".length() << "   ".length();
        intTable[33] = 0x32 ^ 0x2b;
        intTable[34] = (0x8e ^ 0x83) << " ".length();
        intTable[35] = 0xdb ^ 0xc0;
        intTable[36] = (0x5b ^ 0x5c) << (" ".length() << " ".length());
        intTable[37] = 0x24 ^ 0x39;
        intTable[38] = (0x90 ^ 0x9f) << " ".length();
        intTable[39] = 0xb ^ 0x14;
        intTable[40] = " ".length() << (0x81 ^ 0x84);
        intTable[41] = 0x1a ^ 0x3b;
        intTable[42] = 0x7a ^ 0x4d;
        intTable[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        intTable[44] = 0x39 ^ 0x6a;
        intTable[45] = 0x53 ^ 0x36;
        intTable[46] = (0x45 ^ 0x58) << (" ".length() << " ".length());
        intTable[47] = 0xdc ^ 0xb5;
        intTable[48] = (0x22 ^ 0x15) << " ".length();
        intTable[49] = 0x43 ^ 0x24;
        intTable[50] = 0x7f ^ 0x30;
        intTable[51] = (0xd ^ 0x3e) << " ".length();
        intTable[52] = 0x15 ^ 0x54;
        intTable[53] = 0xef ^ 0x9a;
        intTable[54] = 0x5f ^ 0x30;
        intTable[55] = 0x6b ^ 0x44;
        intTable[56] = (0x72 ^ 0x7b) << "   ".length();
        intTable[57] = -(0xc2 ^ 0x85);
        intTable[58] = -(0x97 ^ 0xb4);
        intTable[59] = (0x97 ^ 0xb0) << " ".length();
        intTable[60] = (0x9b ^ 0xb8) << " ".length();
        intTable[61] = (0x2a ^ 0x39) << (" ".length() << " ".length());
        intTable[62] = 0x36 ^ 0x71;
        intTable[63] = (0x69 ^ 0x6c) << "   ".length();
        intTable[64] = 0x28 ^ 0x65;
        intTable[65] = -(0x9e ^ 0xb7);
        intTable[66] = 0x3a ^ 0x51;
        intTable[67] = (0x31 ^ 0x3c) << "   ".length();
        intTable[68] = 0x3b ^ 0x18;
        intTable[69] = (0xa5 ^ 0xac) << (" ".length() << " ".length());
        intTable[70] = 0x2a ^ 0xf;
        intTable[71] = (0x3d ^ 0x2e) << " ".length();
        intTable[72] = 0x41 ^ 0x66;
        intTable[73] = 0x5c ^ 0x75;
        intTable[74] = (0x33 ^ 0x26) << " ".length();
        intTable[75] = 0xb2 ^ 0x99;
        intTable[76] = 0xb5 ^ 0x98;
        intTable[77] = 0x26 ^ 0x45;
        intTable[78] = (0x9c ^ 0x8b) << " ".length();
        intTable[79] = -(0x5b ^ 0x44);
        intTable[80] = (0x81 ^ 0x98) << " ".length();
        intTable[81] = (0xb4 ^ 0xaf) << " ".length();
        intTable[82] = 0x4f ^ 0x76;
        intTable[83] = 0x99 ^ 0xa2;
        intTable[84] = 0xeb ^ 0x8a;
        intTable[85] = (0x37 ^ 0x38) << (" ".length() << " ".length());
        intTable[86] = 0xab ^ 0x96;
        intTable[87] = (0x24 ^ 0x3b) << " ".length();
        intTable[88] = 0x7a ^ 0x45;
        intTable[89] = " ".length() << ("   ".length() << " ".length());
        intTable[90] = (0x89 ^ 0x90) << (" ".length() << " ".length());
        intTable[91] = (0x6e ^ 0x4f) << " ".length();
        intTable[92] = 0x31 ^ 0x72;
        intTable[93] = -(0x28 ^ 0x73);
        intTable[94] = (7 ^ 0x16) << (" ".length() << " ".length());
        intTable[95] = 0x72 ^ 0x37;
        intTable[96] = 0xc1 ^ 0x88;
        intTable[97] = (0x2d ^ 8) << " ".length();
        intTable[98] = 0xf9 ^ 0xb2;
        // 83413 + 15213 - 98449 + 99822 = 99999, the max size of both text fields.
        intTable[99] = 83413 + 15213 - 98449 + 99822;
        intTable[100] = (0x8a ^ 0xb1) << " ".length();
        intTable[101] = (0x9f ^ 0x84) << (" ".length() << " ".length());
        intTable[102] = -(0xc9 ^ 0x99);
        intTable[103] = -(8 ^ 0x28);
        intTable[104] = -(0x8a ^ 0xc3);
        intTable[105] = -(0x4f ^ 0x43);
    }

    // Resets the static state
    public static void clears()
    {
        // The texts become null rather than the defaults, so a screen built afterwards shows
        // "null" in its fields.
        morningText = null;
        eveningText = null;
        ready = false;
        option1Selected = false;
        option2Selected = false;
        // From here on, the constructor, loadSettings, parseTimes and the save path throw
        // NullPointerException until cinitclone runs again.
        intTable = null;
    }
}
