/*
 * Keeps a user-edited list of text entries, saved as one separator-joined string in record 1 of an
 * RMS record store, and runs a polling login exchange with a server over a socket. The constructor
 * reloads the saved entries into the static entries vector and builds five commands. show() picks
 * a List or an empty Form, and commandAction handles save, new, delete, OK and cancel by editing
 * entries and then calling show() again or returning to the main canvas. runLogin loops while
 * running: each pass opens a socket and sends the client id until a reply matches, then fills
 * Inbox, serverItems and GameMidlet's tables before stopping. Labels, indices and lengths are read
 * from the constants table, so initConstants must run before the constructor, which cinitclone
 * arranges from the static initializer.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Acts as the CommandListener for each screen it builds (the list, the empty form and the input
 * form), so commandAction receives all of their commands; one static instance is created during
 * class initialization.
 */
public final class Class_EntryList implements CommandListener {

    /**
     * Its label is decoded in the constructor; it is attached to both the list and the empty form,
     * and commandAction handles it by wiping and rewriting the record store.
     */
    private Command saveCommand;

    /**
     * Opens the input form; it is offered on both the list and the empty form, so a first entry
     * can be added when nothing is stored.
     */
    private Command newCommand;

    /**
     * Added only to the list, because the empty form has no row to select.
     */
    private Command deleteCommand;

    /**
     * Confirms the input form; commandAction reads inputField only when this command arrives.
     */
    private Command okCommand;

    /**
     * Leaves the input form without adding anything by calling show() again.
     */
    private Command cancelCommand;

    /**
     * Rebuilt from entries on each show() call with a non-empty vector; the delete branch reads
     * its selection, so it must be the list most recently shown.
     */
    private List list;

    /**
     * Recreated each time the new command fires, so text typed earlier and never confirmed does
     * not carry over.
     */
    private Form inputForm;

    /**
     * Shown by show() in place of the list when entries is empty, and rebuilt on every such call.
     */
    private Form emptyForm;

    /**
     * Replaced together with inputForm; the OK branch reads it, so a new command must have set it
     * first.
     */
    private TextField inputField;

    /**
     * Loaded from a resource on each non-empty show(); if loading throws, the previous value is
     * kept, which is null before the first success, and List.append accepts a null image.
     */
    private Image icon;

    /**
     * Static and shared by every instance: load() appends the saved entries here, commandAction
     * edits it, save writes it back and contains() queries it.
     */
    private static Vector entries;

    /**
     * Set by cinitclone during class initialization, and lazily again by getInstance once clears
     * has nulled it.
     */
    public static Class_EntryList instance;

    /**
     * runLogin keeps looping only while this is true; the loop clears it after a server reply has
     * been fully applied, and clears also resets it.
     */
    public static boolean running;

    /**
     * Holds whether the last server reply's first line matched; while it is false, each poll sends
     * the client id again.
     */
    public static boolean loggedIn;

    /**
     * Collects the trimmed items from each accepted server reply; nothing here removes elements.
     */
    public static Vector serverItems;

    /**
     * Becomes true once the client id has been written; until then each poll shows the prompt
     * first.
     */
    public static boolean requestSent;

    // Integer table used for all indices, lengths and encoded characters
    private static int[] constants;

    /**
     * Returns the shared instance and creates one only when the field is null; the static
     * initializer already creates one, so creation here normally follows clears.
     */
    public static Class_EntryList getInstance() {
        return instance == null ? (instance = new Class_EntryList()) : instance;
    }

    /**
     * Reloads saved entries and then builds the commands from decoded labels; it needs constants
     * already filled and entries already a Vector, which cinitclone sets up beforehand.
     */
    public Class_EntryList() {
        // Runs first so entries is filled before any screen is built; each construction appends
        // the stored entries to the static vector.
        load();
        // The label buffer is constants[0] = 8 bytes, and its indices also come from the table,
        // for example constants[1] is 0 and constants[2] is 1.
        byte[] saveLabel = new byte[constants[0x00]];
        saveLabel[constants[1]] = (byte) constants[1];
        saveLabel[constants[2]] = (byte) constants[3];
        saveLabel[constants[0x04]] = (byte) constants[1];
        saveLabel[constants[0x05]] = (byte) constants[6];
        saveLabel[constants[0x07]] = (byte) constants[1];
        saveLabel[constants[0x08]] = (byte) constants[9];
        saveLabel[constants[0x0a]] = (byte) constants[1];
        saveLabel[constants[0x0b]] = (byte) constants[12];
        // Command type constants[0x0b] is 7, MIDP's Command.EXIT, with priority constants[2] = 1.
        this.saveCommand = new Command(TextDecoder.decode(saveLabel), constants[0x0b], constants[2]);
        byte[] newLabel = new byte[constants[0x00]];
        newLabel[constants[1]] = (byte) constants[1];
        newLabel[constants[2]] = (byte) constants[13];
        newLabel[constants[0x04]] = (byte) constants[1];
        newLabel[constants[0x05]] = (byte) constants[14];
        newLabel[constants[0x07]] = (byte) constants[1];
        newLabel[constants[0x08]] = (byte) constants[15];
        newLabel[constants[0x0a]] = (byte) constants[1];
        newLabel[constants[0x0b]] = (byte) constants[16];
        // Type constants[2] = 1 is Command.SCREEN, with priority 1.
        this.newCommand = new Command(TextDecoder.decode(newLabel), constants[2], constants[2]);
        // This buffer is constants[0x0a] = 6 bytes, two shorter than the first two labels.
        byte[] deleteLabel = new byte[constants[0x0a]];
        deleteLabel[constants[1]] = (byte) constants[1];
        deleteLabel[constants[2]] = (byte) constants[3];
        deleteLabel[constants[0x04]] = (byte) constants[1];
        deleteLabel[constants[0x05]] = (byte) constants[17];
        deleteLabel[constants[0x07]] = (byte) constants[1];
        deleteLabel[constants[0x08]] = (byte) constants[18];
        // Same SCREEN type as the new command but priority constants[0x04] = 2; MIDP treats a
        // lower number as more important, so a device ordering by priority lists it after the new
        // command.
        this.deleteCommand = new Command(TextDecoder.decode(deleteLabel), constants[2], constants[0x04]);
        // A 4-byte buffer, since constants[0x07] is 4.
        byte[] okLabel = new byte[constants[0x07]];
        okLabel[constants[1]] = (byte) constants[1];
        okLabel[constants[2]] = (byte) constants[19];
        okLabel[constants[0x04]] = (byte) constants[1];
        okLabel[constants[0x05]] = (byte) constants[20];
        // Type constants[0x07] = 4 is Command.OK, with priority 1.
        this.okCommand = new Command(TextDecoder.decode(okLabel), constants[0x07], constants[2]);
        byte[] cancelLabel = new byte[constants[0x0a]];
        cancelLabel[constants[1]] = (byte) constants[1];
        cancelLabel[constants[2]] = (byte) constants[21];
        cancelLabel[constants[0x04]] = (byte) constants[22];
        cancelLabel[constants[0x05]] = (byte) constants[23];
        cancelLabel[constants[0x07]] = (byte) constants[1];
        cancelLabel[constants[0x08]] = (byte) constants[24];
        // Type 7, Command.EXIT, the same type and priority as the save command.
        this.cancelCommand = new Command(TextDecoder.decode(cancelLabel), constants[0x0b], constants[2]);
    }

    // Shows the entry list, or an empty form when there are no entries
    public final void show() {
        // An empty vector takes the form branch further down, which offers no delete command.
        if (entries.size() > 0) {
            // Loading the icon is best effort: any exception, such as a missing resource, is
            // swallowed and the rows are appended with whatever icon is currently held.
            try {
                // The resource path buffer is constants[0x29] = 20 bytes.
                byte[] iconPath = new byte[constants[0x29]];
                iconPath[constants[1]] = (byte) constants[1];
                iconPath[constants[2]] = (byte) constants[0x4a];
                iconPath[constants[0x04]] = (byte) constants[1];
                iconPath[constants[0x05]] = (byte) constants[0x4d];
                iconPath[constants[0x07]] = (byte) constants[1];
                iconPath[constants[0x08]] = (byte) constants[0x4c];
                iconPath[constants[0x0a]] = (byte) constants[1];
                iconPath[constants[0x0b]] = (byte) constants[0x4a];
                iconPath[constants[0x00]] = (byte) constants[1];
                iconPath[constants[0x1a]] = (byte) constants[0x2b];
                iconPath[constants[0x1c]] = (byte) constants[1];
                iconPath[constants[0x1d]] = (byte) constants[0x37];
                iconPath[constants[0x1f]] = (byte) constants[1];
                iconPath[constants[0x20]] = (byte) constants[0x49];
                iconPath[constants[0x22]] = (byte) constants[1];
                iconPath[constants[0x23]] = (byte) constants[0x32];
                iconPath[constants[0x25]] = (byte) constants[1];
                iconPath[constants[0x26]] = (byte) constants[0x09];
                iconPath[constants[0x27]] = (byte) constants[1];
                iconPath[constants[0x28]] = (byte) constants[0x0c];
                // Image.createImage with a String loads the image from a named resource in the
                // application package and throws when it cannot be read.
                this.icon = Image.createImage(TextDecoder.decode(iconPath));
            } catch (Exception e) {
            }
            // A 30-byte title buffer (constants[0x16]); the same bytes are built again for the
            // empty form's title.
            byte[] title = new byte[constants[0x16]];
            title[constants[1]] = (byte) constants[1];
            title[constants[2]] = (byte) constants[0x19];
            title[constants[0x04]] = (byte) constants[1];
            title[constants[0x05]] = (byte) constants[0x12];
            title[constants[0x07]] = (byte) constants[1];
            title[constants[0x08]] = (byte) constants[0x09];
            title[constants[0x0a]] = (byte) constants[1];
            title[constants[0x0b]] = (byte) constants[0x0e];
            title[constants[0x00]] = (byte) constants[1];
            title[constants[0x1a]] = (byte) constants[0x1b];
            title[constants[0x1c]] = (byte) constants[1];
            title[constants[0x1d]] = (byte) constants[0x1e];
            title[constants[0x1f]] = (byte) constants[1];
            title[constants[0x20]] = (byte) constants[0x21];
            title[constants[0x22]] = (byte) constants[1];
            title[constants[0x23]] = (byte) constants[0x24];
            title[constants[0x25]] = (byte) constants[1];
            title[constants[0x26]] = (byte) constants[0x0e];
            title[constants[0x27]] = (byte) constants[1];
            title[constants[0x28]] = (byte) constants[0x1b];
            title[constants[0x29]] = (byte) constants[1];
            title[constants[0x2a]] = (byte) constants[0x2b];
            title[constants[0x2c]] = (byte) constants[1];
            title[constants[0x2d]] = (byte) constants[0x06];
            title[constants[0x2e]] = (byte) constants[1];
            title[constants[0x2f]] = (byte) constants[0x1b];
            title[constants[0x30]] = (byte) constants[1];
            title[constants[0x31]] = (byte) constants[0x32];
            title[constants[0x33]] = (byte) constants[1];
            title[constants[0x34]] = (byte) constants[0x2b];
            // List type constants[0x05] = 3 is List.IMPLICIT; the SELECT_COMMAND it fires when a
            // row is chosen matches none of the checks in commandAction, so it does nothing.
            this.list = new List(TextDecoder.decode(title), constants[0x05]);
            // Rows follow vector order, so after this loop row i shows entries.elementAt(i); the
            // delete branch depends on that match.
            for (int i = constants[1]; i < entries.size(); i++) {
                String str = (String) entries.elementAt(i);
                this.list.append(str, this.icon);
            }
            // Commands are added after the rows; a new List object is built on every call, so they
            // never pile up on one screen.
            this.list.addCommand(this.saveCommand);
            this.list.addCommand(this.newCommand);
            this.list.addCommand(this.deleteCommand);
            this.list.setCommandListener(this);
            // Replaces whatever is on screen with the freshly built list; Display.getDisplay needs
            // GameMidlet.instance to be the running MIDlet.
            Display.getDisplay(GameMidlet.instance).setCurrent(this.list);
            // Returns so the empty-form branch is not built as well.
            return;
        }
        // Reached only when entries has no elements.
        byte[] title = new byte[constants[0x16]];
        title[constants[1]] = (byte) constants[1];
        title[constants[2]] = (byte) constants[0x19];
        title[constants[0x04]] = (byte) constants[1];
        title[constants[0x05]] = (byte) constants[0x12];
        title[constants[0x07]] = (byte) constants[1];
        title[constants[0x08]] = (byte) constants[0x09];
        title[constants[0x0a]] = (byte) constants[1];
        title[constants[0x0b]] = (byte) constants[0x0e];
        title[constants[0x00]] = (byte) constants[1];
        title[constants[0x1a]] = (byte) constants[0x1b];
        title[constants[0x1c]] = (byte) constants[1];
        title[constants[0x1d]] = (byte) constants[0x1e];
        title[constants[0x1f]] = (byte) constants[1];
        title[constants[0x20]] = (byte) constants[0x21];
        title[constants[0x22]] = (byte) constants[1];
        title[constants[0x23]] = (byte) constants[0x24];
        title[constants[0x25]] = (byte) constants[1];
        title[constants[0x26]] = (byte) constants[0x0e];
        title[constants[0x27]] = (byte) constants[1];
        title[constants[0x28]] = (byte) constants[0x1b];
        title[constants[0x29]] = (byte) constants[1];
        title[constants[0x2a]] = (byte) constants[0x2b];
        title[constants[0x2c]] = (byte) constants[1];
        title[constants[0x2d]] = (byte) constants[0x06];
        title[constants[0x2e]] = (byte) constants[1];
        title[constants[0x2f]] = (byte) constants[0x1b];
        title[constants[0x30]] = (byte) constants[1];
        title[constants[0x31]] = (byte) constants[0x32];
        title[constants[0x33]] = (byte) constants[1];
        title[constants[0x34]] = (byte) constants[0x2b];
        // The empty form reuses the list's title, so both screens carry the same heading.
        this.emptyForm = new Form(TextDecoder.decode(title));
        // A 50-byte message buffer (constants[0x35]).
        byte[] message = new byte[constants[0x35]];
        message[constants[1]] = (byte) constants[1];
        message[constants[2]] = (byte) constants[0x15];
        message[constants[0x04]] = (byte) constants[1];
        message[constants[0x05]] = (byte) constants[0x36];
        message[constants[0x07]] = (byte) constants[1];
        message[constants[0x08]] = (byte) constants[0x18];
        message[constants[0x0a]] = (byte) constants[1];
        message[constants[0x0b]] = (byte) constants[0x1b];
        message[constants[0x00]] = (byte) constants[1];
        message[constants[0x1a]] = (byte) constants[0x37];
        message[constants[0x1c]] = (byte) constants[1];
        message[constants[0x1d]] = (byte) constants[0x0e];
        message[constants[0x1f]] = (byte) constants[1];
        message[constants[0x20]] = (byte) constants[0x0f];
        message[constants[0x22]] = (byte) constants[1];
        message[constants[0x23]] = (byte) constants[0x10];
        message[constants[0x25]] = (byte) constants[1];
        message[constants[0x26]] = (byte) constants[0x1b];
        message[constants[0x27]] = (byte) constants[0x02];
        message[constants[0x28]] = (byte) constants[0x26];
        message[constants[0x29]] = (byte) constants[0x16];
        message[constants[0x2a]] = (byte) constants[0x38];
        message[constants[0x2c]] = (byte) constants[1];
        message[constants[0x2d]] = (byte) constants[0x39];
        message[constants[0x2e]] = (byte) constants[1];
        message[constants[0x2f]] = (byte) constants[0x1b];
        message[constants[0x30]] = (byte) constants[1];
        message[constants[0x31]] = (byte) constants[0x37];
        message[constants[0x33]] = (byte) constants[0x02];
        message[constants[0x34]] = (byte) constants[0x3a];
        message[constants[0x16]] = (byte) constants[0x16];
        message[constants[0x3b]] = (byte) constants[0x36];
        message[constants[0x1b]] = (byte) constants[1];
        message[constants[0x3c]] = (byte) constants[0x09];
        message[constants[0x3d]] = (byte) constants[1];
        message[constants[0x3e]] = (byte) constants[0x0c];
        message[constants[0x3f]] = (byte) constants[1];
        message[constants[0x40]] = (byte) constants[0x1b];
        message[constants[0x41]] = (byte) constants[1];
        message[constants[0x42]] = (byte) constants[0x2b];
        message[constants[0x43]] = (byte) constants[1];
        message[constants[0x44]] = (byte) constants[0x06];
        message[constants[0x45]] = (byte) constants[1];
        message[constants[0x46]] = (byte) constants[0x1b];
        message[constants[0x47]] = (byte) constants[1];
        message[constants[0x48]] = (byte) constants[0x32];
        message[constants[0x49]] = (byte) constants[1];
        message[constants[0x4a]] = (byte) constants[0x2b];
        message[constants[0x4b]] = (byte) constants[1];
        message[constants[0x4c]] = (byte) constants[0x1b];
        this.emptyForm.append(TextDecoder.decode(message));
        // Only save and new are offered here, since there is no row to delete.
        this.emptyForm.addCommand(this.saveCommand);
        this.emptyForm.addCommand(this.newCommand);
        this.emptyForm.setCommandListener(this);
        // Because delete is never on this form, the delete branch, which reads this.list, cannot
        // be reached from it.
        Display.getDisplay(GameMidlet.instance).setCurrent(this.emptyForm);
    }

    /**
     * Dispatches by identity against the command fields, which hold distinct objects, so at most
     * one branch does work; save and new are separate ifs while delete, cancel and OK share the
     * later checks.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Save deletes the store and rewrites it, so after a successful write the store holds
        // exactly the current entries and nothing left over from before.
        if (command == this.saveCommand) {
            // The store name is 12 bytes (constants[0x1f]) and is built identically in writeRecord
            // and readRecord; all three must agree for a saved list to load again.
            byte[] storeName = new byte[constants[0x1f]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[0x39];
            storeName[constants[0x04]] = (byte) constants[1];
            storeName[constants[0x05]] = (byte) constants[0x4e];
            storeName[constants[0x07]] = (byte) constants[1];
            storeName[constants[0x08]] = (byte) constants[0x4f];
            storeName[constants[0x0a]] = (byte) constants[1];
            storeName[constants[0x0b]] = (byte) constants[0x39];
            storeName[constants[0x00]] = (byte) constants[1];
            storeName[constants[0x1a]] = (byte) constants[0x1e];
            storeName[constants[0x1c]] = (byte) constants[1];
            storeName[constants[0x1d]] = (byte) constants[0x37];
            // Deleting first makes writeRecord open a new, empty store whose first added record
            // gets id 1; a failing delete, for example when the store does not exist yet, is
            // ignored.
            deleteStore(TextDecoder.decode(storeName));
            boolean saved;
            // Each entry is followed by a 2-byte decoded separator, so entries "a" and "b" become
            // "a", separator, "b", separator; load() splits on the same separator.
            if (entries.size() > 0) {
                // StringBuffer collects the joined text; the StringBuilder per entry only attaches
                // that entry's separator.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = constants[1]; i < entries.size(); i++) {
                    String str = (String) entries.elementAt(i);
                    StringBuilder sb = new StringBuilder(String.valueOf(str));
                    byte[] separator = new byte[constants[0x04]];
                    separator[constants[1]] = (byte) constants[1];
                    separator[constants[2]] = (byte) constants[0x48];
                    stringBuffer.append(sb.append(TextDecoder.decode(separator)).toString());
                }
                saved = writeRecord(constants[2], stringBuffer.toString());
            } else {
                // With no entries an empty string is written; an empty record later reads back as
                // the fallback in readRecord, so load() adds nothing.
                saved = writeRecord(constants[2], "");
            }
            // The main screen is shown whether or not the write succeeded, the message only if it
            // did.
            Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
            // A 36-byte confirmation message (constants[0x3f]).
            byte[] message = new byte[constants[0x3f]];
            message[constants[1]] = (byte) constants[2];
            message[constants[2]] = (byte) constants[0x25];
            message[constants[0x04]] = (byte) constants[1];
            message[constants[0x05]] = (byte) constants[0x36];
            message[constants[0x07]] = (byte) constants[1];
            message[constants[0x08]] = (byte) constants[0x1b];
            message[constants[0x0a]] = (byte) constants[1];
            message[constants[0x0b]] = (byte) constants[0x50];
            message[constants[0x00]] = (byte) constants[2];
            message[constants[0x1a]] = (byte) constants[0x3a];
            message[constants[0x1c]] = (byte) constants[1];
            message[constants[0x1d]] = (byte) constants[0x4e];
            message[constants[0x1f]] = (byte) constants[1];
            message[constants[0x20]] = (byte) constants[0x1b];
            message[constants[0x22]] = (byte) constants[1];
            message[constants[0x23]] = (byte) constants[0x37];
            message[constants[0x25]] = (byte) constants[1];
            message[constants[0x26]] = (byte) constants[0x0e];
            message[constants[0x27]] = (byte) constants[1];
            message[constants[0x28]] = (byte) constants[0x51];
            message[constants[0x29]] = (byte) constants[1];
            message[constants[0x2a]] = (byte) constants[0x09];
            message[constants[0x2c]] = (byte) constants[1];
            message[constants[0x2d]] = (byte) constants[0x0e];
            message[constants[0x2e]] = (byte) constants[1];
            message[constants[0x2f]] = (byte) constants[0x1b];
            message[constants[0x30]] = (byte) constants[1];
            message[constants[0x31]] = (byte) constants[0x24];
            message[constants[0x33]] = (byte) constants[1];
            message[constants[0x34]] = (byte) constants[0x52];
            message[constants[0x16]] = (byte) constants[1];
            message[constants[0x3b]] = (byte) constants[0x09];
            message[constants[0x1b]] = (byte) constants[1];
            message[constants[0x3c]] = (byte) constants[0x0c];
            message[constants[0x3d]] = (byte) constants[1];
            message[constants[0x3e]] = (byte) constants[0x3c];
            if (saved) GameCanvas.showMessage(TextDecoder.decode(message));
        }
        // New builds a fresh input form each time, so the text field always starts empty.
        if (command == this.newCommand) {
            // A 26-byte title buffer (constants[0x30]).
            byte[] title = new byte[constants[0x30]];
            title[constants[1]] = (byte) constants[1];
            title[constants[2]] = (byte) constants[0x0d];
            title[constants[0x04]] = (byte) constants[1];
            title[constants[0x05]] = (byte) constants[0x0e];
            title[constants[0x07]] = (byte) constants[1];
            title[constants[0x08]] = (byte) constants[0x0f];
            title[constants[0x0a]] = (byte) constants[1];
            title[constants[0x0b]] = (byte) constants[0x10];
            title[constants[0x00]] = (byte) constants[1];
            title[constants[0x1a]] = (byte) constants[0x1b];
            title[constants[0x1c]] = (byte) constants[1];
            title[constants[0x1d]] = (byte) constants[0x2b];
            title[constants[0x1f]] = (byte) constants[0x16];
            title[constants[0x20]] = (byte) constants[0x53];
            title[constants[0x22]] = (byte) constants[1];
            title[constants[0x23]] = (byte) constants[0x1b];
            title[constants[0x25]] = (byte) constants[1];
            title[constants[0x26]] = (byte) constants[0x2b];
            title[constants[0x27]] = (byte) constants[1];
            title[constants[0x28]] = (byte) constants[0x06];
            title[constants[0x29]] = (byte) constants[1];
            title[constants[0x2a]] = (byte) constants[0x1b];
            title[constants[0x2c]] = (byte) constants[1];
            title[constants[0x2d]] = (byte) constants[0x32];
            title[constants[0x2e]] = (byte) constants[1];
            title[constants[0x2f]] = (byte) constants[0x2b];
            this.inputForm = new Form(TextDecoder.decode(title));
            byte[] fieldLabel = new byte[constants[0x00]];
            fieldLabel[constants[1]] = (byte) constants[1];
            fieldLabel[constants[2]] = (byte) constants[0x0d];
            fieldLabel[constants[0x04]] = (byte) constants[1];
            fieldLabel[constants[0x05]] = (byte) constants[0x0f];
            fieldLabel[constants[0x07]] = (byte) constants[1];
            fieldLabel[constants[0x08]] = (byte) constants[9];
            fieldLabel[constants[0x0a]] = (byte) constants[1];
            fieldLabel[constants[0x0b]] = (byte) constants[0x54];
            // The TextField starts with no text, has maximum size constants[0x55] = 625 << 3 =
            // 5000 characters and constraints constants[1] = 0, which is TextField.ANY.
            this.inputForm.append(this.inputField = new TextField(TextDecoder.decode(fieldLabel), null, constants[0x55], constants[1]));
            this.inputForm.addCommand(this.okCommand);
            this.inputForm.addCommand(this.cancelCommand);
            this.inputForm.setCommandListener(this);
            // Input continues in this same handler: OK adds the text and cancel returns through
            // show().
            Display.getDisplay(GameMidlet.instance).setCurrent(this.inputForm);
        }
        // Delete works on the list's current selection first and then on the matching entry in the
        // vector; the change stays in memory until the next save.
        if (command == this.deleteCommand) {
            // Only reachable from the list, so this.list is the list most recently shown.
            int selectedIndex = this.list.getSelectedIndex();
            // getSelectedIndex returns -1 when nothing is selected, for example on a list emptied
            // by earlier deletes, and the command is then ignored.
            if (selectedIndex < constants[1]) {
                return;
            }
            // The row text is read before the row is deleted because it is the key for finding the
            // vector entry.
            String selected = this.list.getString(selectedIndex);
            this.list.delete(selectedIndex);
            // Only the first equal string is removed, so with duplicate entries each delete
            // removes one copy; since the copies are equal, the remaining rows still match the
            // remaining entries.
            for (int i = constants[1]; i < entries.size(); i++) {
                if (selected.equals((String) entries.elementAt(i))) {
                    entries.removeElementAt(i);
                    // Returning here skips the later OK check, which could not match anyway.
                    return;
                }
            }
        } else if (command == this.cancelCommand) {
            // Cancel drops the typed text and redisplays the list, or the empty form if there are
            // no entries.
            show();
        }
        // OK appends the text at the end of entries, and show() then rebuilds the screen so the
        // new row appears last; nothing is stored until save.
        if (command == this.okCommand) {
            String text = this.inputField.getString();
            // An empty field gives an empty string, so a blank entry is never added, although text
            // made only of spaces still is.
            if (!text.equals("")) {
                entries.addElement(text);
            }
            // Called even for blank input, so the user always leaves the input form.
            show();
        }
    }

    // Restores the saved entries from the record store
    private static void load() {
        // Only the constants table and entries are touched here; the caller must have created
        // entries first.
        int recordId = constants[2];
        // This is the fallback readRecord returns when nothing can be read; the same bytes are
        // rebuilt below for the comparison, so a stored value equal to the fallback also counts as
        // no data.
        byte[] defaultValue = new byte[constants[0x00]];
        defaultValue[constants[1]] = (byte) constants[1];
        defaultValue[constants[2]] = (byte) constants[9];
        defaultValue[constants[0x04]] = (byte) constants[1];
        defaultValue[constants[0x05]] = (byte) constants[0x4e];
        defaultValue[constants[0x07]] = (byte) constants[1];
        defaultValue[constants[0x08]] = (byte) constants[0x50];
        defaultValue[constants[0x0a]] = (byte) constants[1];
        defaultValue[constants[0x0b]] = (byte) constants[0x50];
        String stored = readRecord(recordId, TextDecoder.decode(defaultValue));
        byte[] defaultCompare = new byte[constants[0x00]];
        defaultCompare[constants[1]] = (byte) constants[1];
        defaultCompare[constants[2]] = (byte) constants[9];
        defaultCompare[constants[0x04]] = (byte) constants[1];
        defaultCompare[constants[0x05]] = (byte) constants[0x4e];
        defaultCompare[constants[0x07]] = (byte) constants[1];
        defaultCompare[constants[0x08]] = (byte) constants[0x50];
        defaultCompare[constants[0x0a]] = (byte) constants[1];
        defaultCompare[constants[0x0b]] = (byte) constants[0x50];
        // Only a value that differs from the fallback is split; a missing store, a missing record
        // or an empty record all yield the fallback and leave entries unchanged.
        if (!stored.equals(TextDecoder.decode(defaultCompare))) {
            byte[] separatorBytes = new byte[constants[0x04]];
            separatorBytes[constants[1]] = (byte) constants[1];
            separatorBytes[constants[2]] = (byte) constants[0x48];
            String separator = TextDecoder.decode(separatorBytes);
            Vector vector = new Vector();
            // Adding a trailing separator when it is missing lets the loop find the end of the
            // last piece: "a", separator, "b" becomes "a", separator, "b", separator and yields
            // "a" and "b".
            if (!stored.endsWith(separator)) {
                stored = String.valueOf(stored) + separator;
            }
            // Search starts at index constants[1] = 0.
            int start = constants[1];
            while (true) {
                int index = stored.indexOf(separator, start);
                // constants[0x56] is -1, which indexOf returns once no further separator exists.
                if (index == constants[0x56]) {
                    break;
                }
                // Two separators in a row give an empty piece here, which is still added as an
                // entry.
                vector.addElement(stored.substring(start, index));
                // Moves past the whole separator so the next search begins after it and never
                // finds the same one twice.
                start = index + separator.length();
            }
            // Pieces are gathered in a temporary vector and then appended in order after any
            // entries already present.
            String[] strArr = new String[vector.size()];
            vector.copyInto(strArr);
            for (int i4 = constants[1]; i4 < strArr.length; i4++) {
                entries.addElement(strArr[i4]);
            }
        }
    }

    /**
     * Removes the named record store and swallows any exception, including the one for a store
     * that does not exist.
     */
    private static void deleteStore(String storeName) {
        try {
            RecordStore.deleteRecordStore(storeName);
        } catch (Exception e) {
        }
    }

    /**
     * Always writes record 1, whatever is passed as i. Every exception returns false, the caller's
     * signal that the write failed.
     */
    private static boolean writeRecord(int i, String text) {
        byte[] bytes;
        try {
            // The same 12-byte store name as in commandAction and readRecord.
            byte[] storeName = new byte[constants[0x1f]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[0x39];
            storeName[constants[0x04]] = (byte) constants[1];
            storeName[constants[0x05]] = (byte) constants[0x4e];
            storeName[constants[0x07]] = (byte) constants[1];
            storeName[constants[0x08]] = (byte) constants[0x4f];
            storeName[constants[0x0a]] = (byte) constants[1];
            storeName[constants[0x0b]] = (byte) constants[0x39];
            storeName[constants[0x00]] = (byte) constants[1];
            storeName[constants[0x1a]] = (byte) constants[0x1e];
            storeName[constants[0x1c]] = (byte) constants[1];
            storeName[constants[0x1d]] = (byte) constants[0x37];
            // The second argument, constants[2] != 0, is true, so the store is created when it is
            // missing.
            javax.microedition.rms.RecordStore openRecordStore = RecordStore.openRecordStore(TextDecoder.decode(storeName), constants[2] != 0);
            // A store just created has no records, so setRecord on id 1 would fail without the
            // padding below.
            int numRecords = openRecordStore.getNumRecords();
            if (numRecords <= 0) {
                bytes = new byte[constants[1]];
                // Adds 1 - numRecords empty records, which is exactly one when the store is empty;
                // with any existing record the loop is skipped and record 1 is assumed to exist.
                for (int i2 = constants[1]; i2 < constants[2] - numRecords; i2++) {
                    openRecordStore.addRecord(bytes, constants[1], constants[1]);
                }
            }
            // Encoded with the platform default charset; readRecord decodes with the same default,
            // so the two stay symmetric on one device.
            bytes = text.getBytes();
            // Replaces the whole contents of record 1 with bytes from offset 0 through
            // bytes.length; a zero-length string leaves the record with no data.
            openRecordStore.setRecord(constants[2], bytes, constants[1], bytes.length);
            openRecordStore.closeRecordStore();
            // Reaching here means open, padding, write and close all succeeded, which the caller
            // needs before showing its message.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Always reads record 1 of the store, whatever is passed as i. Any exception returns fallback
     * unchanged.
     */
    private static String readRecord(int i, String fallback) {
        byte[] bytes;
        try {
            // Same store name as writeRecord, so a read sees what the last save wrote.
            byte[] storeName = new byte[constants[0x1f]];
            storeName[constants[1]] = (byte) constants[1];
            storeName[constants[2]] = (byte) constants[0x39];
            storeName[constants[0x04]] = (byte) constants[1];
            storeName[constants[0x05]] = (byte) constants[0x4e];
            storeName[constants[0x07]] = (byte) constants[1];
            storeName[constants[0x08]] = (byte) constants[0x4f];
            storeName[constants[0x0a]] = (byte) constants[1];
            storeName[constants[0x0b]] = (byte) constants[0x39];
            storeName[constants[0x00]] = (byte) constants[1];
            storeName[constants[0x1a]] = (byte) constants[0x1e];
            storeName[constants[0x1c]] = (byte) constants[1];
            storeName[constants[0x1d]] = (byte) constants[0x37];
            // Opening with create set to true means a missing store is created empty; getRecord
            // then throws for the absent record and the fallback is returned.
            javax.microedition.rms.RecordStore store = RecordStore.openRecordStore(TextDecoder.decode(storeName), constants[2] != 0);
            // The inner finally closes the store even when getRecord throws, before the outer
            // catch hands back the fallback.
            try {
                bytes = store.getRecord(constants[2]);
            } finally {
                store.closeRecordStore();
            }
            // An empty record makes getRecord return null and new String then throws, so an empty
            // record also yields the fallback.
            return new String(bytes);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Compares with String equality against the normalized form of name; entries are kept as
     * typed, so a match needs an entry already in that normalized form.
     */
    public static boolean contains(String name) {
        return entries.contains(NameUtil.normalize(name));
    }

    // Polls the server until the login data has been received and applied
    public static void runLogin() {
        // Sleeps and does blocking socket I/O, so calling it on the UI event thread would freeze
        // the screens; each pass sleeps, connects once and handles one reply.
        while (running) {
            try {
                // The prompt is shown before each pass until the client id has been sent once.
                if (!requestSent) {
                    GameCanvas.showPrompt();
                }
                // Pauses 3120 ms before every connection attempt, the first included, so a failing
                // server is retried at that interval; an interrupt lands in the outer catch and
                // the loop goes on while running stays true.
                Thread.sleep(3120);
                // A 30-byte host buffer (constants[0x16]).
                byte[] hostBytes = new byte[constants[0x16]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[0x4c];
                hostBytes[constants[0x04]] = (byte) constants[1];
                hostBytes[constants[0x05]] = (byte) constants[0x35];
                hostBytes[constants[0x07]] = (byte) constants[1];
                hostBytes[constants[0x08]] = (byte) constants[0x5a];
                hostBytes[constants[0x0a]] = (byte) constants[1];
                hostBytes[constants[0x0b]] = (byte) constants[0x49];
                hostBytes[constants[0x00]] = (byte) constants[1];
                hostBytes[constants[0x1a]] = (byte) constants[0x5b];
                hostBytes[constants[0x1c]] = (byte) constants[1];
                hostBytes[constants[0x1d]] = (byte) constants[0x5c];
                hostBytes[constants[0x1f]] = (byte) constants[1];
                hostBytes[constants[0x20]] = (byte) constants[0x5d];
                hostBytes[constants[0x22]] = (byte) constants[1];
                hostBytes[constants[0x23]] = (byte) constants[0x49];
                hostBytes[constants[0x25]] = (byte) constants[1];
                hostBytes[constants[0x26]] = (byte) constants[0x5d];
                hostBytes[constants[0x27]] = (byte) constants[1];
                hostBytes[constants[0x28]] = (byte) constants[0x59];
                hostBytes[constants[0x29]] = (byte) constants[1];
                hostBytes[constants[0x2a]] = (byte) constants[0x5e];
                hostBytes[constants[0x2c]] = (byte) constants[1];
                hostBytes[constants[0x2d]] = (byte) constants[0x49];
                hostBytes[constants[0x2e]] = (byte) constants[1];
                hostBytes[constants[0x2f]] = (byte) constants[0x35];
                hostBytes[constants[0x30]] = (byte) constants[1];
                hostBytes[constants[0x31]] = (byte) constants[0x5a];
                hostBytes[constants[0x33]] = (byte) constants[1];
                hostBytes[constants[0x34]] = (byte) constants[0x4c];
                String host = TextDecoder.decode(hostBytes);
                // constants[0x5f] is 3333 << 1 = 6666.
                int port = constants[0x5f];
                // try-with-resources closes the socket at the end of each pass, whether it
                // succeeded or not, so every poll opens a new connection.
                try (Socket socket = NetworkClient.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (constants[2] != 0 is true), so println sends the id without
                    // an explicit flush; both streams use UTF-8.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // After a matching reply loggedIn is true and the id is not sent again; a
                    // non-matching reply resets it, so the next pass sends the id once more.
                    if (!loggedIn) {
                        printWriter.println(RegisterScreen.clientId);
                        requestSent = constants[2] != 0;
                    }
                    // The first line decides the outcome; at end of stream readLine returns null
                    // and trim throws, which leads to the connection-error message.
                    String trim = bufferedReader.readLine().trim();
                    byte[] okReply = new byte[constants[0x04]];
                    okReply[constants[1]] = (byte) constants[1];
                    okReply[constants[2]] = (byte) constants[0x4c];
                    // okReply is a 2-byte buffer, and the trimmed line is compared, so surrounding
                    // spaces are tolerated.
                    boolean equals = trim.equals(TextDecoder.decode(okReply));
                    loggedIn = equals;
                    if (equals) {
                        // On success the reply continues, in order, with one line, a count N, N
                        // lines, one more line, a rows line and an items line.
                        String readLine = bufferedReader.readLine();
                        // parseInt sits outside the inner try, so a non-numeric count ends in the
                        // connection-error message rather than the parse-error one.
                        int parseInt = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        // Each of the N lines is followed by a decoded 2-byte separator; a count
                        // of 0 or less gives an empty body, and a stream that ends early appends
                        // the text "null", as StringBuffer does for a null String.
                        for (int i2 = constants[1]; i2 < parseInt; i2++) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] lineBreak = new byte[constants[0x04]];
                            lineBreak[constants[1]] = (byte) constants[1];
                            lineBreak[constants[2]] = (byte) constants[0x1c];
                            stringBuffer.append(TextDecoder.decode(lineBreak));
                        }
                        String readLine2 = bufferedReader.readLine();
                        // Three elements are added per accepted reply, always in this order, so
                        // Inbox.entries grows in triples: the first line, the joined body and the
                        // last line.
                        Inbox.entries.addElement(readLine);
                        Inbox.entries.addElement(stringBuffer.toString());
                        Inbox.entries.addElement(readLine2);
                        String readLine3 = bufferedReader.readLine();
                        String readLine4 = bufferedReader.readLine();
                        byte[] itemSeparator = new byte[constants[0x04]];
                        itemSeparator[constants[1]] = (byte) constants[1];
                        itemSeparator[constants[2]] = (byte) constants[0x47];
                        // Items are split on a decoded separator and trimmed before being appended
                        // to serverItems.
                        String[] itemParts = Utils.splitString(readLine4, TextDecoder.decode(itemSeparator), 0);
                        for (int i3 = constants[1]; i3 < itemParts.length; i3++) {
                            serverItems.addElement(itemParts[i3].trim());
                        }
                        // Cleared before the row parse, whether or not that parse then succeeds.
                        GameCanvas.dialog = null;
                        try {
                            byte[] rowSeparator = new byte[constants[0x04]];
                            rowSeparator[constants[1]] = (byte) constants[1];
                            rowSeparator[constants[2]] = (byte) constants[0x47];
                            // Each row fills one slot in five parallel GameMidlet arrays, all
                            // sized to the row count, so index i refers to the same row in every
                            // array.
                            String[] rows = Utils.splitString(readLine3, TextDecoder.decode(rowSeparator), 0);
                            GameMidlet.names = new String[rows.length];
                            GameMidlet.labels = new String[rows.length];
                            GameMidlet.codes = new short[rows.length];
                            GameMidlet.kinds = new byte[rows.length];
                            GameMidlet.order = new int[rows.length];
                            for (int i4 = constants[1]; i4 < rows.length; i4++) {
                                byte[] fieldSeparator = new byte[constants[0x04]];
                                fieldSeparator[constants[1]] = (byte) constants[1];
                                fieldSeparator[constants[2]] = (byte) constants[0x54];
                                // A row needs at least four fields split by another decoded
                                // separator; fewer fields throw ArrayIndexOutOfBoundsException and
                                // reach the parse-error catch.
                                String[] fields = Utils.splitString(rows[i4].trim(), TextDecoder.decode(fieldSeparator), 0);
                                GameMidlet.names[i4] = fields[constants[1]];
                                GameMidlet.labels[i4] = fields[constants[2]];
                                // Short.parseShort accepts -32768 to 32767, and Byte.parseByte on
                                // the next line accepts -128 to 127; a value outside its range
                                // throws NumberFormatException into the same catch.
                                GameMidlet.codes[i4] = Short.parseShort(fields[constants[0x04]]);
                                GameMidlet.kinds[i4] = Byte.parseByte(fields[constants[0x05]]);
                                // order starts as the identity, so for three rows it holds 0, 1,
                                // 2.
                                GameMidlet.order[i4] = i4;
                            }
                            // Runs only after every row has parsed; a failing row skips this and
                            // the following steps and leaves the arrays partly filled.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[1] is 0, so this sets running to false and the while test
                            // ends the loop after this pass.
                            running = constants[1] != 0;
                        } catch (Exception e) {
                            // On a parse failure running stays true, so the loop polls again after
                            // the next pause.
                            byte[] parseError = new byte[constants[0x35]];
                            parseError[constants[1]] = (byte) constants[1];
                            parseError[constants[2]] = (byte) constants[0x4f];
                            parseError[constants[0x04]] = (byte) constants[0x16];
                            parseError[constants[0x05]] = (byte) constants[0x60];
                            parseError[constants[0x07]] = (byte) constants[1];
                            parseError[constants[0x08]] = (byte) constants[0x39];
                            parseError[constants[0x0a]] = (byte) constants[1];
                            parseError[constants[0x0b]] = (byte) constants[0x1b];
                            parseError[constants[0x00]] = (byte) constants[1];
                            parseError[constants[0x1a]] = (byte) constants[0x50];
                            parseError[constants[0x1c]] = (byte) constants[1];
                            parseError[constants[0x1d]] = (byte) constants[0x06];
                            parseError[constants[0x1f]] = (byte) constants[1];
                            parseError[constants[0x20]] = (byte) constants[0x12];
                            parseError[constants[0x22]] = (byte) constants[1];
                            parseError[constants[0x23]] = (byte) constants[0x61];
                            parseError[constants[0x25]] = (byte) constants[1];
                            parseError[constants[0x26]] = (byte) constants[0x1b];
                            parseError[constants[0x27]] = (byte) constants[1];
                            parseError[constants[0x28]] = (byte) constants[0x61];
                            parseError[constants[0x29]] = (byte) constants[1];
                            parseError[constants[0x2a]] = (byte) constants[0x12];
                            parseError[constants[0x2c]] = (byte) constants[1];
                            parseError[constants[0x2d]] = (byte) constants[0x09];
                            parseError[constants[0x2e]] = (byte) constants[1];
                            parseError[constants[0x2f]] = (byte) constants[0x0e];
                            parseError[constants[0x30]] = (byte) constants[1];
                            parseError[constants[0x31]] = (byte) constants[0x1b];
                            parseError[constants[0x33]] = (byte) constants[1];
                            parseError[constants[0x34]] = (byte) constants[0x1e];
                            parseError[constants[0x16]] = (byte) constants[1];
                            parseError[constants[0x3b]] = (byte) constants[0x21];
                            parseError[constants[0x1b]] = (byte) constants[1];
                            parseError[constants[0x3c]] = (byte) constants[0x24];
                            parseError[constants[0x3d]] = (byte) constants[1];
                            parseError[constants[0x3e]] = (byte) constants[0x0e];
                            parseError[constants[0x3f]] = (byte) constants[1];
                            parseError[constants[0x40]] = (byte) constants[0x1b];
                            parseError[constants[0x41]] = (byte) constants[1];
                            parseError[constants[0x42]] = (byte) constants[0x1e];
                            parseError[constants[0x43]] = (byte) constants[1];
                            parseError[constants[0x44]] = (byte) constants[0x62];
                            parseError[constants[0x45]] = (byte) constants[1];
                            parseError[constants[0x46]] = (byte) constants[0x63];
                            parseError[constants[0x47]] = (byte) constants[1];
                            parseError[constants[0x48]] = (byte) constants[0x64];
                            parseError[constants[0x49]] = (byte) constants[1];
                            parseError[constants[0x4a]] = (byte) constants[0x62];
                            parseError[constants[0x4b]] = (byte) constants[1];
                            parseError[constants[0x4c]] = (byte) constants[0x63];
                            GameCanvas.showInfo(TextDecoder.decode(parseError));
                        }
                    } else {
                        // For a non-matching first line the following line is passed to showInfo
                        // as it stands, null included.
                        GameCanvas.showInfo(bufferedReader.readLine());
                    }
                } catch (Exception ex) {
                    // Any failure from connecting through the item handling lands here: the trace
                    // is printed, a fixed 56-byte message (constants[0x59]) is shown, and the loop
                    // retries.
                    ex.printStackTrace();
                    byte[] connectError = new byte[constants[0x59]];
                    connectError[constants[1]] = (byte) constants[1];
                    connectError[constants[2]] = (byte) constants[0x14];
                    connectError[constants[0x04]] = (byte) constants[1];
                    connectError[constants[0x05]] = (byte) constants[0x0e];
                    connectError[constants[0x07]] = (byte) constants[1];
                    connectError[constants[0x08]] = (byte) constants[0x52];
                    connectError[constants[0x0a]] = (byte) constants[1];
                    connectError[constants[0x0b]] = (byte) constants[9];
                    connectError[constants[0x00]] = (byte) constants[1];
                    connectError[constants[0x1a]] = (byte) constants[0x0c];
                    connectError[constants[0x1c]] = (byte) constants[1];
                    connectError[constants[0x1d]] = (byte) constants[0x1b];
                    connectError[constants[0x1f]] = (byte) constants[1];
                    connectError[constants[0x20]] = (byte) constants[0x37];
                    connectError[constants[0x22]] = (byte) constants[1];
                    connectError[constants[0x23]] = (byte) constants[0x0e];
                    connectError[constants[0x25]] = (byte) constants[0x16];
                    connectError[constants[0x26]] = (byte) constants[0x65];
                    connectError[constants[0x27]] = (byte) constants[1];
                    connectError[constants[0x28]] = (byte) constants[0x1b];
                    connectError[constants[0x29]] = (byte) constants[1];
                    connectError[constants[0x2a]] = (byte) constants[0x2b];
                    connectError[constants[0x2c]] = (byte) constants[0x16];
                    connectError[constants[0x2d]] = (byte) constants[0x66];
                    connectError[constants[0x2e]] = (byte) constants[1];
                    connectError[constants[0x2f]] = (byte) constants[0x37];
                    connectError[constants[0x30]] = (byte) constants[1];
                    connectError[constants[0x31]] = (byte) constants[0x1b];
                    connectError[constants[0x33]] = (byte) constants[1];
                    connectError[constants[0x34]] = (byte) constants[0x09];
                    connectError[constants[0x16]] = (byte) constants[0x16];
                    connectError[constants[0x3b]] = (byte) constants[0x38];
                    connectError[constants[0x1b]] = (byte) constants[1];
                    connectError[constants[0x3c]] = (byte) constants[0x39];
                    connectError[constants[0x3d]] = (byte) constants[1];
                    connectError[constants[0x3e]] = (byte) constants[0x1b];
                    connectError[constants[0x3f]] = (byte) constants[1];
                    connectError[constants[0x40]] = (byte) constants[0x37];
                    connectError[constants[0x41]] = (byte) constants[0x16];
                    connectError[constants[0x42]] = (byte) constants[0x67];
                    connectError[constants[0x43]] = (byte) constants[1];
                    connectError[constants[0x44]] = (byte) constants[0x39];
                    connectError[constants[0x45]] = (byte) constants[1];
                    connectError[constants[0x46]] = (byte) constants[0x1b];
                    connectError[constants[0x47]] = (byte) constants[1];
                    connectError[constants[0x48]] = (byte) constants[0x1e];
                    connectError[constants[0x49]] = (byte) constants[1];
                    connectError[constants[0x4a]] = (byte) constants[0x62];
                    connectError[constants[0x4b]] = (byte) constants[1];
                    connectError[constants[0x4c]] = (byte) constants[0x63];
                    connectError[constants[0x35]] = (byte) constants[1];
                    connectError[constants[0x5a]] = (byte) constants[0x64];
                    connectError[constants[0x68]] = (byte) constants[1];
                    connectError[constants[0x5b]] = (byte) constants[0x62];
                    connectError[constants[0x5c]] = (byte) constants[1];
                    connectError[constants[0x5d]] = (byte) constants[0x63];
                    GameCanvas.showInfo(TextDecoder.decode(connectError));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the table that the indices, lengths, command types and encoded bytes above read;
     * values come from literals and shifts, for example slot 0x03 is 11 << 3 = 88 and slot 0x01 is
     * 0 & ~(3 << 3) = 0.
     */
    private static void initConstants() {
        // The size has to cover the highest index read, 0x68 = 104, so 105 slots.
        constants = new int[105];
        constants[0x00] = 1 << 3;
        constants[0x01] = 0 & ~(3 << 3);
        constants[0x02] = 1;
        constants[0x03] = 11 << 3;
        constants[0x04] = 1 << 1;
        constants[0x05] = 3;
        constants[0x06] = 111;
        constants[0x07] = 1 << 2;
        constants[0x08] = 5;
        constants[0x09] = 55 << 1;
        constants[0x0a] = 3 << 1;
        constants[0x0b] = 7;
        constants[0x0c] = 103;
        constants[0x0d] = 21 << 2;
        constants[0x0e] = 13 << 3;
        constants[0x0f] = -22;
        constants[0x10] = 109;
        constants[0x11] = -13;
        constants[0x12] = 97;
        constants[0x13] = 79;
        constants[0x14] = 75;
        constants[0x15] = 9 << 3;
        constants[0x16] = 15 << 1;
        constants[0x17] = -25;
        constants[0x18] = 121;
        constants[0x19] = 17 << 2;
        constants[0x1a] = 9;
        constants[0x1b] = 1 << 5;
        constants[0x1c] = 5 << 1;
        constants[0x1d] = 11;
        constants[0x1e] = 115;
        constants[0x1f] = 3 << 2;
        constants[0x20] = 13;
        constants[0x21] = -31;
        constants[0x22] = 7 << 1;
        constants[0x23] = 15;
        constants[0x24] = 99;
        constants[0x25] = 1 << 4;
        constants[0x26] = 17;
        constants[0x27] = 9 << 1;
        constants[0x28] = 19;
        constants[0x29] = 5 << 2;
        constants[0x2a] = 21;
        constants[0x2b] = 107;
        constants[0x2c] = 11 << 1;
        constants[0x2d] = 23;
        constants[0x2e] = 3 << 3;
        constants[0x2f] = 25;
        constants[0x30] = 13 << 1;
        constants[0x31] = 27;
        constants[0x32] = 7 << 4;
        constants[0x33] = 7 << 2;
        constants[0x34] = 29;
        constants[0x35] = 25 << 1;
        constants[0x36] = -29;
        constants[0x37] = 29 << 2;
        constants[0x38] = -47;
        constants[0x39] = 105;
        constants[0x3a] = -80;
        constants[0x3b] = 31;
        constants[0x3c] = 33;
        constants[0x3d] = 17 << 1;
        constants[0x3e] = 35;
        constants[0x3f] = 9 << 2;
        constants[0x40] = 37;
        constants[0x41] = 19 << 1;
        constants[0x42] = 39;
        constants[0x43] = 5 << 3;
        constants[0x44] = 41;
        constants[0x45] = 21 << 1;
        constants[0x46] = 43;
        constants[0x47] = 11 << 2;
        constants[0x48] = 45;
        constants[0x49] = 23 << 1;
        constants[0x4a] = 47;
        constants[0x4b] = 3 << 4;
        constants[0x4c] = 49;
        constants[0x4d] = 15 << 3;
        constants[0x4e] = 117;
        constants[0x4f] = 19 << 2;
        constants[0x50] = 27 << 2;
        constants[0x51] = -32;
        constants[0x52] = -12;
        constants[0x53] = -69;
        constants[0x54] = 29 << 1;
        // 625 << 3 = 5000, the input field's maximum size.
        constants[0x55] = 625 << 3;
        // -1, matching the not-found result of String.indexOf checked in load().
        constants[0x56] = -1;
        constants[0x57] = 85;
        constants[0x58] = 35 << 1;
        constants[0x59] = 7 << 3;
        constants[0x5a] = 51;
        constants[0x5b] = 53;
        constants[0x5c] = 27 << 1;
        constants[0x5d] = 55;
        constants[0x5e] = 57;
        // 3333 << 1 = 6666, the port runLogin connects to.
        constants[0x5f] = 3333 << 1;
        constants[0x60] = -41;
        constants[0x61] = 25 << 2;
        constants[0x62] = 101;
        constants[0x63] = 57 << 1;
        constants[0x64] = 59 << 1;
        constants[0x65] = -61;
        constants[0x66] = -65;
        constants[0x67] = -37;
        constants[0x68] = 13 << 2;
    }

    /**
     * Drops all static state; afterwards any method reading entries, constants or serverItems
     * throws NullPointerException until cinitclone runs again, and getInstance alone cannot
     * recover because the constructor reads constants.
     */
    public static void clears() {
        entries = null;
        instance = null;
        // A running runLogin loop stops at its next while check.
        running = false;
        loggedIn = false;
        serverItems = null;
        requestSent = false;
        constants = null;
    }

    /**
     * The order matters: the table comes first because the constructor reads it, and entries must
     * exist before the constructor because load() appends to it; serverItems starts empty.
     */
    public static void cinitclone() {
        initConstants();
        entries = new Vector();
        instance = new Class_EntryList();
        serverItems = new Vector();
    }

    static {
        // Runs once when the class is first initialized: it passes 175 to Static.regClass and then
        // lets cinitclone build the table, the vectors and the instance.
        Static.regClass(175);
        cinitclone();
    }
}
