/*
 * Shows a settings form for four on/off flags and three integer percentage limits, keeps those
 * values in static fields shared across the program, and stores them as one small binary record.
 * Class initialization builds a lookup table of numbers and then loads any saved record into the
 * statics, and each new form copies the current statics into its choice groups and text fields.
 * The OK command parses the three fields, copies the widgets back into the statics, saves them and
 * returns to the main screen, while the other command returns without saving. isWithinLimit uses
 * the statics, through percentOf, to test an Entry against the limit for its type. After clears()
 * resets the statics and drops the table, cinitclone() must run before anything else here is used.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is also its own CommandListener, registered in the constructor, so both of its
 * commands arrive in commandAction.
 */
public class SettingsForm extends Form implements CommandListener {
    
    // persisted fields
    static boolean firstToggle, secondToggle, thirdToggle, modeFlag;
    /**
     * Limits for entry types 0, 1 and 2 in that order. isWithinLimit passes an entry when its
     * floored percentage is at or below its type's limit, and the record stores each limit as a
     * 4-byte int.
     */
    static int limit0, limit1, limit2; 
    
    static{
        Static.regClass(166);
		// Setup lives in the public cinitclone rather than in this block, which runs only once per
		// class load, so the same steps can be repeated after clears() has nulled the table.
		cinitclone();
}public static void cinitclone(){
        // The table has to exist first, because the next line and loadSettings both index it and
        // loadSettings also builds the record name from it.
        buildConstants();
        // constants[0] works out to 0, so all three limits start at 0 and stay there unless a
        // stored record supplies values. This also resets them when cinitclone is called again.
        limit0 = constants[0]; limit1 = constants[0]; limit2 = constants[0]; 
        // Overwrites the statics from the stored record when one exists. With no record, modeFlag
        // and the toggles keep their current values, which are false on the first load.
        loadSettings();
}
    
    
    /**
     * Kept so commandAction can pick out the OK command by reference. The exit command is not
     * stored and reaches commandAction like any other command.
     */
    private Command okCommand;
    /**
     * Per-form widgets. In modeGroup, option index 0 means modeFlag is true; in toggleGroup,
     * options 0, 1 and 2 map to the three toggles by index.
     */
    private ChoiceGroup toggleGroup, modeGroup;
    /**
     * Each field shows one limit as text and is turned back into an int with Integer.parseInt when
     * OK is pressed.
     */
    private TextField limitField0, limitField1, limitField2;

    /**
     * Appends the widgets in a fixed order (mode group, toggle group, three limit fields), adds
     * two commands, then seeds the widgets from the current statics. A form therefore shows the
     * values it had when it was built and is not refreshed if the statics change later. Every
     * label is a byte array filled from the table and turned into a String by TextDecoder.decode.
     */
    public SettingsForm() 
    {
        // The title must come from a static method, because no instance code may run before
        // super() returns.
        super(titleText());
            
        // set mode group (exclusive choice)
        byte[] modeLabel = new byte[constants[23]];
        // Slot indices also come from the table: constants[0] is 0, constants[2] is 1,
        // constants[4] is 2 and constants[5] is 3. For modeLabel, which has length constants[23]
        // (16), each slot from 0 to 15 is written exactly once.
        modeLabel[constants[0]] = (byte) constants[0];
        modeLabel[constants[2]] = (byte) constants[24];
        modeLabel[constants[4]] = (byte) constants[0];
        modeLabel[constants[5]] = (byte) constants[25];
        modeLabel[constants[7]] = (byte) constants[0];
        modeLabel[constants[8]] = (byte) constants[26];
        modeLabel[constants[10]] = (byte) constants[0];
        modeLabel[constants[11]] = (byte) constants[27];
        modeLabel[constants[13]] = (byte) constants[0];
        modeLabel[constants[14]] = (byte) constants[12];
        modeLabel[constants[16]] = (byte) constants[0];
        modeLabel[constants[18]] = (byte) constants[28];
        modeLabel[constants[20]] = (byte) constants[0];
        modeLabel[constants[21]] = (byte) constants[29];
        modeLabel[constants[1]] = (byte) constants[0];
        modeLabel[constants[30]] = (byte) constants[31];
        String modeTitle = TextDecoder.decode(modeLabel);
        // Two options: the length constants[4] is 2, and the options are filled at indices
        // constants[0] and constants[2], that is 0 and 1.
        String[] modeOptions = new String[constants[4]];
        byte[] modeOption0 = new byte[constants[10]];
        modeOption0[constants[0]] = (byte) constants[0];
        modeOption0[constants[2]] = (byte) constants[32];
        modeOption0[constants[4]] = (byte) constants[17];
        modeOption0[constants[5]] = (byte) constants[33];
        modeOption0[constants[7]] = (byte) constants[0];
        modeOption0[constants[8]] = (byte) constants[22];
        modeOptions[constants[0]] = TextDecoder.decode(modeOption0);
        byte[] modeOption1 = new byte[constants[10]];
        modeOption1[constants[0]] = (byte) constants[0];
        modeOption1[constants[2]] = (byte) constants[34];
        modeOption1[constants[4]] = (byte) constants[17];
        modeOption1[constants[5]] = (byte) constants[35];
        modeOption1[constants[7]] = (byte) constants[0];
        modeOption1[constants[8]] = (byte) constants[22];
        modeOptions[constants[2]] = TextDecoder.decode(modeOption1);
        // The choice type and the option order both matter. The option at index 0 stands for
        // modeFlag being true, which both the selection at the end of this constructor and
        // commandAction rely on.
        modeGroup = new ChoiceGroup(modeTitle, constants[2], modeOptions, null);
        append(modeGroup);
            
        // set toggle group (multiple choice)
        byte[] toggleLabel = new byte[constants[36]];
        toggleLabel[constants[0]] = (byte) constants[0];
        toggleLabel[constants[2]] = (byte) constants[37];
        toggleLabel[constants[4]] = (byte) constants[0];
        toggleLabel[constants[5]] = (byte) constants[38];
        toggleLabel[constants[7]] = (byte) constants[17];
        toggleLabel[constants[8]] = (byte) constants[39];
        toggleLabel[constants[10]] = (byte) constants[0];
        toggleLabel[constants[11]] = (byte) constants[9];
        toggleLabel[constants[13]] = (byte) constants[0];
        toggleLabel[constants[14]] = (byte) constants[12];
        toggleLabel[constants[16]] = (byte) constants[0];
        toggleLabel[constants[18]] = (byte) constants[40];
        toggleLabel[constants[20]] = (byte) constants[0];
        toggleLabel[constants[21]] = (byte) constants[41];
        toggleLabel[constants[1]] = (byte) constants[0];
        toggleLabel[constants[30]] = (byte) constants[42];
        toggleLabel[constants[23]] = (byte) constants[0];
        toggleLabel[constants[15]] = (byte) constants[9];
        String toggleTitle = TextDecoder.decode(toggleLabel);
        // Three options, since constants[5] is 3, at indices 0, 1 and 2 matching firstToggle,
        // secondToggle and thirdToggle.
        String[] toggleOptions = new String[constants[5]];
        // Each option label is built the same way as the group label: an array sized by a table
        // entry, filled slot by slot and decoded into its place in toggleOptions.
        byte[] toggleOption0 = new byte[constants[20]];
        toggleOption0[constants[0]] = (byte) constants[0];
        toggleOption0[constants[2]] = (byte) constants[34];
        toggleOption0[constants[4]] = (byte) constants[0];
        toggleOption0[constants[5]] = (byte) constants[27];
        toggleOption0[constants[7]] = (byte) constants[2];
        toggleOption0[constants[8]] = (byte) constants[43];
        toggleOption0[constants[10]] = (byte) constants[17];
        toggleOption0[constants[11]] = (byte) constants[44];
        toggleOption0[constants[13]] = (byte) constants[0];
        toggleOption0[constants[14]] = (byte) constants[31];
        toggleOption0[constants[16]] = (byte) constants[0];
        toggleOption0[constants[18]] = (byte) constants[45];
        toggleOptions[constants[0]] = TextDecoder.decode(toggleOption0);
        byte[] toggleOption1 = new byte[constants[23]];
        toggleOption1[constants[0]] = (byte) constants[0];
        toggleOption1[constants[2]] = (byte) constants[34];
        toggleOption1[constants[4]] = (byte) constants[0];
        toggleOption1[constants[5]] = (byte) constants[9];
        toggleOption1[constants[7]] = (byte) constants[0];
        toggleOption1[constants[8]] = (byte) constants[31];
        toggleOption1[constants[10]] = (byte) constants[0];
        toggleOption1[constants[11]] = (byte) constants[27];
        toggleOption1[constants[13]] = (byte) constants[0];
        toggleOption1[constants[14]] = (byte) constants[12];
        toggleOption1[constants[16]] = (byte) constants[0];
        toggleOption1[constants[18]] = (byte) constants[46];
        toggleOption1[constants[20]] = (byte) constants[0];
        toggleOption1[constants[21]] = (byte) constants[31];
        toggleOption1[constants[1]] = (byte) constants[0];
        toggleOption1[constants[30]] = (byte) constants[27];
        toggleOptions[constants[2]] = TextDecoder.decode(toggleOption1);
        byte[] toggleOption2 = new byte[constants[23]];
        toggleOption2[constants[0]] = (byte) constants[0];
        toggleOption2[constants[2]] = (byte) constants[34];
        toggleOption2[constants[4]] = (byte) constants[0];
        toggleOption2[constants[5]] = (byte) constants[27];
        toggleOption2[constants[7]] = (byte) constants[17];
        toggleOption2[constants[8]] = (byte) constants[47];
        toggleOption2[constants[10]] = (byte) constants[0];
        toggleOption2[constants[11]] = (byte) constants[12];
        toggleOption2[constants[13]] = (byte) constants[0];
        toggleOption2[constants[14]] = (byte) constants[48];
        toggleOption2[constants[16]] = (byte) constants[2];
        toggleOption2[constants[18]] = (byte) constants[49];
        toggleOption2[constants[20]] = (byte) constants[0];
        toggleOption2[constants[21]] = (byte) constants[31];
        toggleOption2[constants[1]] = (byte) constants[0];
        toggleOption2[constants[30]] = (byte) constants[27];
        toggleOptions[constants[4]] = TextDecoder.decode(toggleOption2);
        // The option order here must match the toggle statics, because both this constructor and
        // commandAction use fixed indices. Reordering the options would swap which flag each box
        // controls.
        toggleGroup = new ChoiceGroup(toggleTitle, constants[4], toggleOptions, null);
        append(toggleGroup);
            
        // set limit0 text
        byte[] limitLabel0 = new byte[constants[12]];
        limitLabel0[constants[0]] = (byte) constants[0];
        limitLabel0[constants[2]] = (byte) constants[50];
        limitLabel0[constants[4]] = (byte) constants[0];
        limitLabel0[constants[5]] = (byte) constants[12];
        limitLabel0[constants[7]] = (byte) constants[0];
        limitLabel0[constants[8]] = (byte) constants[51];
        limitLabel0[constants[10]] = (byte) constants[0];
        limitLabel0[constants[11]] = (byte) constants[52];
        limitLabel0[constants[13]] = (byte) constants[0];
        limitLabel0[constants[14]] = (byte) constants[12];
        limitLabel0[constants[16]] = (byte) constants[0];
        limitLabel0[constants[18]] = (byte) constants[53];
        limitLabel0[constants[20]] = (byte) constants[0];
        limitLabel0[constants[21]] = (byte) constants[41];
        limitLabel0[constants[1]] = (byte) constants[0];
        limitLabel0[constants[30]] = (byte) constants[42];
        limitLabel0[constants[23]] = (byte) constants[0];
        limitLabel0[constants[15]] = (byte) constants[9];
        limitLabel0[constants[36]] = (byte) constants[0];
        limitLabel0[constants[54]] = (byte) constants[12];
        limitLabel0[constants[55]] = (byte) constants[0];
        limitLabel0[constants[56]] = (byte) constants[34];
        limitLabel0[constants[57]] = (byte) constants[0];
        limitLabel0[constants[58]] = (byte) constants[27];
        limitLabel0[constants[59]] = (byte) constants[2];
        limitLabel0[constants[60]] = (byte) constants[43];
        limitLabel0[constants[61]] = (byte) constants[17];
        limitLabel0[constants[62]] = (byte) constants[44];
        limitLabel0[constants[63]] = (byte) constants[0];
        limitLabel0[constants[64]] = (byte) constants[31];
        limitLabel0[constants[17]] = (byte) constants[0];
        limitLabel0[constants[65]] = (byte) constants[45];
        // The initial text is the current limit0. The field's maximum size and input constraint
        // are table entries, and all three limit fields use the same ones.
        limitField0 = new TextField(TextDecoder.decode(limitLabel0), String.valueOf(limit0), constants[14], constants[4]);
        append(limitField0);
        
        // set limit1 text
        byte[] limitLabel1 = new byte[constants[61]];
        limitLabel1[constants[0]] = (byte) constants[0];
        limitLabel1[constants[2]] = (byte) constants[50];
        limitLabel1[constants[4]] = (byte) constants[0];
        limitLabel1[constants[5]] = (byte) constants[12];
        limitLabel1[constants[7]] = (byte) constants[0];
        limitLabel1[constants[8]] = (byte) constants[51];
        limitLabel1[constants[10]] = (byte) constants[0];
        limitLabel1[constants[11]] = (byte) constants[52];
        limitLabel1[constants[13]] = (byte) constants[0];
        limitLabel1[constants[14]] = (byte) constants[12];
        limitLabel1[constants[16]] = (byte) constants[0];
        limitLabel1[constants[18]] = (byte) constants[34];
        limitLabel1[constants[20]] = (byte) constants[0];
        limitLabel1[constants[21]] = (byte) constants[9];
        limitLabel1[constants[1]] = (byte) constants[0];
        limitLabel1[constants[30]] = (byte) constants[31];
        limitLabel1[constants[23]] = (byte) constants[0];
        limitLabel1[constants[15]] = (byte) constants[27];
        limitLabel1[constants[36]] = (byte) constants[0];
        limitLabel1[constants[54]] = (byte) constants[12];
        limitLabel1[constants[55]] = (byte) constants[0];
        limitLabel1[constants[56]] = (byte) constants[66];
        limitLabel1[constants[57]] = (byte) constants[0];
        limitLabel1[constants[58]] = (byte) constants[31];
        limitLabel1[constants[59]] = (byte) constants[0];
        limitLabel1[constants[60]] = (byte) constants[27];
        // Built like limitField0 but seeded from limit1. commandAction parses this field into
        // limit1.
        limitField1 = new TextField(TextDecoder.decode(limitLabel1), String.valueOf(limit1), constants[14], constants[4]);
        append(limitField1);
        
        // set limit2 text
        byte[] limitLabel2 = new byte[constants[61]];
        limitLabel2[constants[0]] = (byte) constants[0];
        limitLabel2[constants[2]] = (byte) constants[50];
        limitLabel2[constants[4]] = (byte) constants[0];
        limitLabel2[constants[5]] = (byte) constants[12];
        limitLabel2[constants[7]] = (byte) constants[0];
        limitLabel2[constants[8]] = (byte) constants[51];
        limitLabel2[constants[10]] = (byte) constants[0];
        limitLabel2[constants[11]] = (byte) constants[52];
        limitLabel2[constants[13]] = (byte) constants[0];
        limitLabel2[constants[14]] = (byte) constants[12];
        limitLabel2[constants[16]] = (byte) constants[0];
        limitLabel2[constants[18]] = (byte) constants[34];
        limitLabel2[constants[20]] = (byte) constants[0];
        limitLabel2[constants[21]] = (byte) constants[27];
        limitLabel2[constants[1]] = (byte) constants[17];
        limitLabel2[constants[30]] = (byte) constants[47];
        limitLabel2[constants[23]] = (byte) constants[0];
        limitLabel2[constants[15]] = (byte) constants[12];
        limitLabel2[constants[36]] = (byte) constants[0];
        limitLabel2[constants[54]] = (byte) constants[37];
        limitLabel2[constants[55]] = (byte) constants[2];
        limitLabel2[constants[56]] = (byte) constants[49];
        limitLabel2[constants[57]] = (byte) constants[0];
        limitLabel2[constants[58]] = (byte) constants[31];
        limitLabel2[constants[59]] = (byte) constants[0];
        limitLabel2[constants[60]] = (byte) constants[27];
        limitField2 = new TextField(TextDecoder.decode(limitLabel2), String.valueOf(limit2), constants[14], constants[4]);
        // Seeded from limit2 and parsed back into limit2. It is the last item appended, after the
        // two choice groups and the other limit fields.
        append(limitField2);
        
        // set OK command label
        byte[] okLabel = new byte[constants[13]];
        okLabel[constants[0]] = (byte) constants[0];
        okLabel[constants[2]] = (byte) constants[67];
        okLabel[constants[4]] = (byte) constants[0];
        okLabel[constants[5]] = (byte) constants[46];
        okLabel[constants[7]] = (byte) constants[0];
        okLabel[constants[8]] = (byte) constants[68];
        okLabel[constants[10]] = (byte) constants[0];
        okLabel[constants[11]] = (byte) constants[69];
        // The command type and priority come from the table. commandAction matches only this
        // instance, by reference.
        okCommand = new Command(TextDecoder.decode(okLabel), constants[7], constants[0]);
        addCommand(okCommand);
        
        // set exit command label
        byte[] exitLabel = new byte[constants[20]];
        exitLabel[constants[0]] = (byte) constants[0];
        exitLabel[constants[2]] = (byte) constants[3];
        exitLabel[constants[4]] = (byte) constants[0];
        exitLabel[constants[5]] = (byte) constants[46];
        exitLabel[constants[7]] = (byte) constants[0];
        exitLabel[constants[8]] = (byte) constants[31];
        exitLabel[constants[10]] = (byte) constants[0];
        exitLabel[constants[11]] = (byte) constants[26];
        exitLabel[constants[13]] = (byte) constants[0];
        exitLabel[constants[14]] = (byte) constants[69];
        exitLabel[constants[16]] = (byte) constants[0];
        exitLabel[constants[18]] = (byte) constants[48];
        // This command is not kept in a field, so commandAction handles it on the path that goes
        // straight back to the main screen without reading or saving any widget.
        addCommand(new Command(TextDecoder.decode(exitLabel), constants[11], constants[0]));
        
        // set this form as listener
        setCommandListener(this);
        
        // if modeFlag == true, set mode index to 0, else 1
        modeGroup.setSelectedIndex(modeFlag ? constants[0] : constants[2], constants[2] != 0);
        
        
        // setting toggle on/off
        toggleGroup.setSelectedIndex(constants[0], firstToggle);
        // Each call sets one option's state from its own static. Indices 1 and 2 here line up with
        // secondToggle and thirdToggle as commandAction reads them.
        toggleGroup.setSelectedIndex(constants[2], secondToggle);
        toggleGroup.setSelectedIndex(constants[4], thirdToggle);
    }
    
    /**
    * Get the title text for this form
    * @return String title text
    */
    private static String titleText()
    {
        // The array length constants[1] is 14, from (0x81 ^ 0x86), which is 7, shifted left by 1.
        // Slots 0 through 13 are each written once below.
        byte[] title = new byte[constants[1]];
        title[constants[0]] = (byte) constants[0];
        title[constants[2]] = (byte) constants[3];
        title[constants[4]] = (byte) constants[0];
        title[constants[5]] = (byte) constants[6];
        title[constants[7]] = (byte) constants[0];
        title[constants[8]] = (byte) constants[9];
        title[constants[10]] = (byte) constants[0];
        title[constants[11]] = (byte) constants[12];
        title[constants[13]] = (byte) constants[2];
        title[constants[14]] = (byte) constants[15];
        title[constants[16]] = (byte) constants[17];
        title[constants[18]] = (byte) constants[19];
        title[constants[20]] = (byte) constants[0];
        title[constants[21]] = (byte) constants[22];
        return TextDecoder.decode(title);
    }
    
    /**
    * Load saved settings
    */
    static void loadSettings()
    {
        // The record name is built from the table at call time, so loadSettings needs
        // buildConstants to have run first. saveSettings builds exactly the same bytes, so both
        // methods use one record.
        byte[] name = new byte[constants[59]];
        name[constants[0]] = (byte) constants[0];
        name[constants[2]] = (byte) constants[52];
        name[constants[4]] = (byte) constants[0];
        name[constants[5]] = (byte) constants[27];
        name[constants[7]] = (byte) constants[0];
        name[constants[8]] = (byte) constants[38];
        name[constants[10]] = (byte) constants[0];
        name[constants[11]] = (byte) constants[31];
        name[constants[13]] = (byte) constants[0];
        name[constants[14]] = (byte) constants[45];
        name[constants[16]] = (byte) constants[0];
        name[constants[18]] = (byte) constants[24];
        name[constants[20]] = (byte) constants[0];
        name[constants[21]] = (byte) constants[9];
        name[constants[1]] = (byte) constants[0];
        name[constants[30]] = (byte) constants[26];
        name[constants[23]] = (byte) constants[0];
        name[constants[15]] = (byte) constants[27];
        name[constants[36]] = (byte) constants[0];
        name[constants[54]] = (byte) constants[70];
        name[constants[55]] = (byte) constants[0];
        name[constants[56]] = (byte) constants[69];
        name[constants[57]] = (byte) constants[0];
        name[constants[58]] = (byte) constants[31];
        byte[] data;
        // A null result means there is no stored record, and then every static keeps its current
        // value.
        if ((data = Storage.load(TextDecoder.decode(name))) != null)
        {
            // The record is read through an in-memory stream, so reading past its end raises
            // EOFException instead of waiting for more data.
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
           
            try
            {
                // Fields are read in exactly the order saveSettings writes them: four one-byte
                // booleans, then three 4-byte big-endian ints, 16 bytes in all. Changing the order
                // in only one of the two methods would load values into the wrong fields.
                modeFlag = dis.readBoolean();
                
                firstToggle  =   dis.readBoolean();
                secondToggle  =   dis.readBoolean();
                thirdToggle  =   dis.readBoolean();
                
                // If the record is shorter than 16 bytes, the failing read throws and the empty
                // catch swallows it. Values read before that point stay updated and the rest keep
                // their old values. For example, a 6-byte record sets all four flags but no limit,
                // because limit0 needs bytes 4 to 7.
                limit0 = dis.readInt();
                limit1 = dis.readInt();
                limit2 = dis.readInt();
                
                dis.close();
                bis.close();
            } catch (Exception ex) {
            }
        }
    }
    /**
    * Save settings
    */
    public static void saveSettings()
    {
        // Declared as OutputStream but always a ByteArrayOutputStream, which the cast passed to
        // Storage.save relies on.
        OutputStream os = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(os);
        
        try
        {
            // The write order must match loadSettings field for field. The record is 16 bytes: one
            // per boolean and four per int.
            dos.writeBoolean(modeFlag);
            
            dos.writeBoolean(firstToggle);
            dos.writeBoolean(secondToggle);
            dos.writeBoolean(thirdToggle);
            
            dos.writeInt(limit0);
            dos.writeInt(limit1);
            dos.writeInt(limit2);
            
            // These are the same name bytes loadSettings uses, so the data saved here is what the
            // next loadSettings reads.
            byte[] name = new byte[constants[59]];
            name[constants[0]] = (byte) constants[0];
            name[constants[2]] = (byte) constants[52];
            name[constants[4]] = (byte) constants[0];
            name[constants[5]] = (byte) constants[27];
            name[constants[7]] = (byte) constants[0];
            name[constants[8]] = (byte) constants[38];
            name[constants[10]] = (byte) constants[0];
            name[constants[11]] = (byte) constants[31];
            name[constants[13]] = (byte) constants[0];
            name[constants[14]] = (byte) constants[45];
            name[constants[16]] = (byte) constants[0];
            name[constants[18]] = (byte) constants[24];
            name[constants[20]] = (byte) constants[0];
            name[constants[21]] = (byte) constants[9];
            name[constants[1]] = (byte) constants[0];
            name[constants[30]] = (byte) constants[26];
            name[constants[23]] = (byte) constants[0];
            name[constants[15]] = (byte) constants[27];
            name[constants[36]] = (byte) constants[0];
            name[constants[54]] = (byte) constants[70];
            name[constants[55]] = (byte) constants[0];
            name[constants[56]] = (byte) constants[69];
            name[constants[57]] = (byte) constants[0];
            name[constants[58]] = (byte) constants[31];
            // toByteArray is taken after all seven writes, so the array passed to Storage.save
            // holds the full 16-byte record.
            Storage.save(TextDecoder.decode(name),
            ((ByteArrayOutputStream)os).toByteArray());
		
            dos.flush();
            os.flush();
            
            byte[] message = new byte[constants[71]];
            message[constants[0]] = (byte) constants[0];
            message[constants[2]] = (byte) constants[37];
            message[constants[4]] = (byte) constants[2];
            message[constants[5]] = (byte) constants[43];
            message[constants[7]] = (byte) constants[0];
            message[constants[8]] = (byte) constants[41];
            message[constants[10]] = (byte) constants[0];
            message[constants[11]] = (byte) constants[12];
            message[constants[13]] = (byte) constants[0];
            message[constants[14]] = (byte) constants[26];
            message[constants[16]] = (byte) constants[0];
            message[constants[18]] = (byte) constants[6];
            message[constants[20]] = (byte) constants[0];
            message[constants[21]] = (byte) constants[9];
            message[constants[1]] = (byte) constants[0];
            message[constants[30]] = (byte) constants[12];
            message[constants[23]] = (byte) constants[2];
            message[constants[15]] = (byte) constants[15];
            message[constants[36]] = (byte) constants[17];
            message[constants[54]] = (byte) constants[19];
            message[constants[55]] = (byte) constants[0];
            message[constants[56]] = (byte) constants[22];
            message[constants[57]] = (byte) constants[0];
            message[constants[58]] = (byte) constants[12];
            message[constants[59]] = (byte) constants[0];
            message[constants[60]] = (byte) constants[22];
            message[constants[61]] = (byte) constants[0];
            message[constants[62]] = (byte) constants[27];
            message[constants[63]] = (byte) constants[0];
            message[constants[64]] = (byte) constants[6];
            message[constants[17]] = (byte) constants[0];
            message[constants[65]] = (byte) constants[31];
            message[constants[12]] = (byte) constants[0];
            message[constants[72]] = (byte) constants[27];
            message[constants[73]] = (byte) constants[0];
            message[constants[74]] = (byte) constants[12];
            message[constants[75]] = (byte) constants[0];
            message[constants[50]] = (byte) constants[26];
            message[constants[76]] = (byte) constants[0];
            message[constants[77]] = (byte) constants[78];
            message[constants[79]] = (byte) constants[0];
            message[constants[49]] = (byte) constants[31];
            message[constants[80]] = (byte) constants[0];
            message[constants[81]] = (byte) constants[45];
            // The confirmation is shown only when Storage.save returns without throwing. Any
            // exception skips it and is swallowed by the empty catch, so callers such as
            // commandAction get no exception back.
            Notifier.show(TextDecoder.decode(message));

        }
        catch (Exception ex)
        {
           
        }
    }
    /* (non-Javadoc)
     * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
     */
    @Override
    public void commandAction(Command command, Displayable display) 
    {
        // Matched by reference. The other command added in the constructor skips this block and
        // goes straight to the main screen, leaving the statics untouched.
        if (command == okCommand)
        {
            try
            {
                // An empty or otherwise unparsable field throws NumberFormatException here, before
                // any static field is changed, and the form stays open for correction.
                int newLimit0 = Integer.parseInt(limitField0.getString());
                int newLimit1 = Integer.parseInt(limitField1.getString());
                int newLimit2 = Integer.parseInt(limitField2.getString());
                
                // For index 0 this is (constants[2] & 1) != 0, and constants[2] is 1, so the
                // result is true. Any other index gives (0 & 1) != 0, which is false. This mirrors
                // the constructor, which selects index 0 when modeFlag is true.
                modeFlag = (modeGroup.getSelectedIndex() == 0 ? (constants[2] & 1) != 0 : (constants[0] & 1) != 0);
                
                // Read back by the same indices the constructor used to set them.
                firstToggle = toggleGroup.isSelected(constants[0]);
                secondToggle = toggleGroup.isSelected(constants[2]);
                thirdToggle = toggleGroup.isSelected(constants[4]);
                
                // Any value that parses is accepted, including negatives. A limit of 100 or more
                // lets every entry of that type pass whose current is between 0 and its total, and
                // a negative limit passes none with a non-negative current.
                limit0 = newLimit0;
                limit1 = newLimit1;
                limit2 = newLimit2;
                
                // saveSettings catches its own exceptions, so reaching the next statement does not
                // mean the record was stored. The statics hold the new values either way.
                saveSettings();
            }
            catch (Exception e)
            {
                // Returning here skips the screen switch below, so the form stays shown with the
                // user's text as entered.
                return;
                
            }
        }
        
        // return to the main screen
        Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.screen);
    }
    
    /**
    * Get the percentage of part of the total, rounded down
    * @param part part of the total
    * @param total the total, must be positive
    * @return percentage of part in total
    */
    public static int percentOf(int part, int total)
    {
        // Zero or negative totals are rejected before dividing, with an IllegalArgumentException
        // whose message is built from the table. isWithinLimit does not catch it, so it reaches
        // isWithinLimit's caller.
        if (total <= 0)
        {
            byte[] message = new byte[constants[82]];
            message[constants[0]] = (byte) constants[0];
            message[constants[2]] = (byte) constants[83];
            message[constants[4]] = (byte) constants[0];
            message[constants[5]] = (byte) constants[46];
            message[constants[7]] = (byte) constants[0];
            message[constants[8]] = (byte) constants[84];
            message[constants[10]] = (byte) constants[0];
            message[constants[11]] = (byte) constants[12];
            message[constants[13]] = (byte) constants[0];
            message[constants[14]] = (byte) constants[51];
            message[constants[16]] = (byte) constants[0];
            message[constants[18]] = (byte) constants[52];
            message[constants[20]] = (byte) constants[0];
            message[constants[21]] = (byte) constants[12];
            message[constants[1]] = (byte) constants[0];
            message[constants[30]] = (byte) constants[85];
            message[constants[23]] = (byte) constants[0];
            message[constants[15]] = (byte) constants[41];
            message[constants[36]] = (byte) constants[0];
            message[constants[54]] = (byte) constants[86];
            message[constants[55]] = (byte) constants[0];
            message[constants[56]] = (byte) constants[22];
            message[constants[57]] = (byte) constants[0];
            message[constants[58]] = (byte) constants[12];
            message[constants[59]] = (byte) constants[0];
            message[constants[60]] = (byte) constants[87];
            message[constants[61]] = (byte) constants[0];
            message[constants[62]] = (byte) constants[69];
            message[constants[63]] = (byte) constants[0];
            message[constants[64]] = (byte) constants[12];
            message[constants[17]] = (byte) constants[0];
            message[constants[65]] = (byte) constants[45];
            message[constants[12]] = (byte) constants[0];
            message[constants[72]] = (byte) constants[88];
            message[constants[73]] = (byte) constants[0];
            message[constants[74]] = (byte) constants[69];
            message[constants[75]] = (byte) constants[0];
            message[constants[50]] = (byte) constants[46];
            message[constants[76]] = (byte) constants[0];
            message[constants[77]] = (byte) constants[22];
            message[constants[79]] = (byte) constants[0];
            message[constants[49]] = (byte) constants[69];
            message[constants[80]] = (byte) constants[0];
            message[constants[81]] = (byte) constants[88];
            message[constants[71]] = (byte) constants[0];
            message[constants[89]] = (byte) constants[12];
            message[constants[90]] = (byte) constants[0];
            message[constants[91]] = (byte) constants[22];
            message[constants[92]] = (byte) constants[0];
            message[constants[93]] = (byte) constants[27];
            message[constants[94]] = (byte) constants[0];
            message[constants[95]] = (byte) constants[46];
            message[constants[96]] = (byte) constants[0];
            message[constants[97]] = (byte) constants[31];
            message[constants[98]] = (byte) constants[0];
            message[constants[99]] = (byte) constants[12];
            message[constants[100]] = (byte) constants[0];
            message[constants[101]] = (byte) constants[92];
            throw new IllegalArgumentException(TextDecoder.decode(message));
        }
        // Double arithmetic avoids int overflow in part * 100, and floor rounds toward negative
        // infinity. Part 1 of total 3 gives 33.33 and so 33, while part -1 of total 3 gives -34
        // where int division would give -33. The cast clamps results beyond the int range: part
        // Integer.MAX_VALUE with total 1 gives Integer.MAX_VALUE.
        return (int)Math.floor(part * 100.0 / total);
    }
    /**
    * Check whether the item's type is enabled and its percentage is at or below the limit set for that type
    * @param item item to check, may be null
    * @return true if the item is within its limit
    */
    public static boolean isWithinLimit(Entry item)
    {
        // With a null item or modeFlag false, every check is skipped and control falls through to
        // the final return, which yields false.
        if (item != null && modeFlag)
        {
            // Type 0 is checked against limit0 only when firstToggle is on. Type constants[2] (1)
            // uses secondToggle and limit1, and type constants[4] (2) uses thirdToggle and limit2.
            // Example: type 0 with current 30 and total 120 gives 25, which passes when limit0 is
            // 25 or more.
            if (item.type == 0 && firstToggle)
            {
                // A failed comparison does not try the other branches and goes to the final return
                // false. A type other than 0, 1 or 2 also ends there.
                if (percentOf(item.current, item.total) <= limit0)
                    return constants[2] != 0;
            }
            else if (item.type == constants[2] && secondToggle)
            {
                if (percentOf(item.current, item.total) <= limit1)
                    return constants[2] != 0;
            }
            else if (item.type == constants[4] && thirdToggle)
            {
                if (percentOf(item.current, item.total) <= limit2)
                    return constants[2] != 0;
            }
        }
        // constants[0] is 0, so this returns false. It is reached when the item was null, modeFlag
        // was off, the type's toggle was off, the type was unknown, or the percentage was above
        // the limit.
        return constants[0] != 0;
    }
    /**
     * Resets every static to its default and nulls the table without writing any record, so the
     * stored settings remain and cinitclone reloads them. Until cinitclone runs again, any method
     * here that indexes constants throws NullPointerException, including isWithinLimit on every
     * path.
     */
    public static void clears()
    {
        firstToggle = false;
        secondToggle = false;
        thirdToggle = false;
        modeFlag = false;
        limit0 = 0;
        limit1 = 0;
        limit2 = 0;
        constants = null;
    }
    /**
     * This field has no initializer. Static initializers run in textual order, so an initializer
     * here would run after the static block above and replace the table it built.
     */
    private static int[] constants;
    // lookup table of the numbers used throughout this class
    private static void buildConstants(){
        // Indices 0 to 101 are each assigned once, in order, each from a constant expression. For
        // example, constants[23] is 1 << (1 << (1 << 1)), that is 1 << 4 = 16, which is the length
        // of modeLabel.
        constants = new int[102];
        // (0xc9 ^ 0x8e) and (0xc4 ^ 0x83) both equal 0x47, and 0x47 & ~0x47 is 0. This 0 is the
        // first slot index of every label, the false result of isWithinLimit and the starting
        // value of the limits.
        constants[0] = (0xc9 ^ 0x8e) & ~(0xc4 ^ 0x83);
        constants[1] = (0x81 ^ 0x86) << " ".length();
        // The length of a one-character string, that is 1. It serves as the second slot index and
        // as the true result of isWithinLimit.
        constants[2] = " ".length();
        constants[3] = 0x35 ^ 0x76;
        // 1 << 1, that is 2. It is the third slot index, the size of modeOptions and the
        // toggleGroup index read for thirdToggle.
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x69 ^ 0x49);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xd ^ 8;
        constants[9] = 0x3c ^ 0x55;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x9a ^ 0x9d;
        constants[12] = " ".length() << (0x9b ^ 0x9e);
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xa4 ^ 0xad;
        constants[15] = 0x88 ^ 0x99;
        constants[16] = (0xa8 ^ 0xad) << " ".length();
        constants[17] = (0x8f ^ 0x80) << " ".length();
        constants[18] = 0x1c ^ 0x17;
        constants[19] = -(0xfb ^ 0xb2);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x11 ^ 0x1c;
        constants[22] = (0x42 ^ 0x5f) << (" ".length() << " ".length());
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0xe3 ^ 0xa8;
        constants[25] = -(3 ^ 0x10);
        constants[26] = 0xea ^ 0x89;
        constants[27] = (0x1b ^ 0x16) << "   ".length();
        constants[28] = 0x28 ^ 0x51;
        constants[29] = -(0x3c ^ 0x2a);
        constants[30] = 0x21 ^ 0x2e;
        constants[31] = (0x36 ^ 1) << " ".length();
        constants[32] = (0x4d ^ 0x6c) << " ".length();
        constants[33] = -(0x42 ^ 0x11);
        constants[34] = (0xa1 ^ 0xb4) << (" ".length() << " ".length());
        constants[35] = -(0xe4 ^ 0xb5);
        constants[36] = (0 ^ 9) << " ".length();
        constants[37] = (0x9e ^ 0x8d) << (" ".length() << " ".length());
        constants[38] = 0xe4 ^ 0x8b;
        constants[39] = -(0x36 ^ 0x69);
        constants[40] = 0xdd ^ 0xac;
        constants[41] = 0x2b ^ 0x5e;
        constants[42] = -(0x4f ^ 0x50);
        constants[43] = -(1 ^ 0x51);
        constants[44] = -(0x79 ^ 0x5a);
        constants[45] = 0xf6 ^ 0x91;
        constants[46] = 0xfb ^ 0x9a;
        constants[47] = -(0x30 ^ 0x29);
        constants[48] = (0xb1 ^ 0xaa) << (" ".length() << " ".length());
        constants[49] = 0xa ^ 0x23;
        constants[50] = 0x75 ^ 0x50;
        constants[51] = (0x99 ^ 0x90) << "   ".length();
        constants[52] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length()));
        constants[53] = 0xca ^ 0x9b;
        constants[54] = 0x8f ^ 0x9c;
        constants[55] = (0xab ^ 0xae) << (" ".length() << " ".length());
        constants[56] = 0x63 ^ 0x76;
        constants[57] = (0xb8 ^ 0xb3) << " ".length();
        constants[58] = 0xd ^ 0x1a;
        constants[59] = "   ".length() << "   ".length();
        constants[60] = 0xa0 ^ 0xb9;
        constants[61] = (0x29 ^ 0x24) << " ".length();
        constants[62] = 0x55 ^ 0x4e;
        constants[63] = (0xa6 ^ 0xa1) << (" ".length() << " ".length());
        constants[64] = 0x5a ^ 0x47;
        constants[65] = 0x29 ^ 0x36;
        constants[66] = 0xe5 ^ 0xa4;
        constants[67] = 0x61 ^ 0x32;
        constants[68] = (0x71 ^ 0x4a) << " ".length();
        constants[69] = 0x11 ^ 0x74;
        constants[70] = 0x24 ^ 0x7d;
        constants[71] = (0x3a ^ 0x31) << (" ".length() << " ".length());
        constants[72] = 0x67 ^ 0x46;
        constants[73] = (0x95 ^ 0x84) << " ".length();
        constants[74] = 0x4e ^ 0x6d;
        constants[75] = (0x21 ^ 0x28) << (" ".length() << " ".length());
        constants[76] = (0x5f ^ 0x4c) << " ".length();
        constants[77] = 0x92 ^ 0xb5;
        constants[78] = -(0x63 ^ 0x6f);
        constants[79] = (8 ^ 0xd) << "   ".length();
        constants[80] = (0xd6 ^ 0xc3) << " ".length();
        constants[81] = 0x4a ^ 0x61;
        constants[82] = (0x5f ^ 0x42) << " ".length();
        constants[83] = 0xe8 ^ 0xa5;
        constants[84] = (0x97 ^ 0x98) << "   ".length();
        constants[85] = 0x21 ^ 0x4c;
        constants[86] = 0x55 ^ 0x26;
        constants[87] = (0xa0 ^ 0x91) << " ".length();
        constants[88] = (0x70 ^ 0x49) << " ".length();
        constants[89] = 0x91 ^ 0xbc;
        constants[90] = (0x2a ^ 0x3d) << " ".length();
        constants[91] = 0x61 ^ 0x4e;
        constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[93] = 0x36 ^ 7;
        constants[94] = (4 ^ 0x1d) << " ".length();
        constants[95] = 0x6b ^ 0x58;
        constants[96] = (0x1b ^ 0x16) << (" ".length() << " ".length());
        constants[97] = 0x50 ^ 0x65;
        constants[98] = (0x3e ^ 0x25) << " ".length();
        constants[99] = 0xaa ^ 0x9d;
        constants[100] = (0xbd ^ 0xba) << "   ".length();
        constants[101] = 0xa6 ^ 0x9f;
    }
}
