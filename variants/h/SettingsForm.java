/*
 * Keeps the game's settings in static fields, restores them from a RecordStorage record, and shows
 * a Form where the user edits and saves them. The static initializer fills the constants table and
 * the default values. load() then overwrites those defaults from the stored record, deleting a
 * record it cannot read, and only afterwards builds the single form, so every field and choice
 * starts from the loaded state; getInstance returns null until load has run. On the save command,
 * commandAction parses and checks each input, writes the statics back in the same order load reads
 * them, stores the record, recomputes GameCore.sizeInfo and returns to MainCanvas, while
 * itemStateChanged adds or removes the volume and bonus fields as the mode choice changes.
 * clears() empties all of this state, including the constants table.
 */
package h;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A Form that is its own CommandListener and ItemStateListener. The instance only mirrors the
 * static settings, which the rest of the game can read whether or not the form is on screen.
 */
public final class SettingsForm
  extends Form
  implements CommandListener, ItemStateListener
{
  /**
   * Comes from the first choice, enabledGroup, on save. While it is set, the grid width and height
   * inputs are parsed and range-checked; otherwise the stored grid size is left as it was.
   */
  public static boolean isEnabled;
  /**
   * Trimmed on save and written first in the record with writeUTF, so it must not be null when
   * saving. cinitclone gives it an empty string, while clears sets it to null.
   */
  public static String playerName;
  /**
   * On save a value of zero is replaced by the constants[3] default, which cinitclone also uses
   * for height and depth. ValueChecks.isValid must accept the count, or nothing is stored.
   */
  public static int lives;
  public static int maxPlayers;
  /**
   * height and depth share one default in cinitclone, constants[3]. This class saves and reloads
   * them as plain ints without checking them.
   */
  public static int height;
  public static int depth;
  /**
   * Written as an int directly after depth in the record. Its text field has a different maximum
   * size, constants[20], from the other numeric fields.
   */
  public static int difficulty;
  /**
   * gridWidth and gridHeight change on save only when the enabled choice is on and each value
   * passes its own upper bound. After every save they feed GameCore.computeSize.
   */
  public static int gridWidth;
  public static int gridHeight;
  /**
   * Held as a short, so the delay text must parse with Short.parseShort within -32768 to 32767.
   * Otherwise NumberFormatException ends the save with the error alert.
   */
  public static short delay;
  /**
   * Selected index of modeGroup. When it equals constants[7], the volume and bonus fields are part
   * of the form, both at construction and through itemStateChanged.
   */
  public static byte mode;
  /**
   * Parsed with Byte.parseByte, so an entry such as 200 lies outside -128 to 127. It throws
   * NumberFormatException and ends the save with the outer alert, storing nothing.
   */
  public static byte volume;
  /**
   * Parsed and saved on every save, even while the bonus field is off the form; the hidden field
   * keeps whatever text it last held.
   */
  public static int bonus;
  /**
   * Index into the skin choices. The constructor selects it with setSelectedIndex, so a stored
   * value at or past the number of skin entries makes that call throw IndexOutOfBoundsException.
   */
  public static byte skin;
  public static byte style;
  public static byte layout;
  public static boolean vibrate;
  /**
   * Capped on save at constants[15] before writing. It is stored as a single byte right after
   * vibrate.
   */
  public static byte brightness;
  /**
   * hintsEnabled, musicOn and tutorialOn are the three entries of optionsGroup by position. Each
   * is read separately with isSelected rather than through one selected index.
   */
  public static boolean hintsEnabled;
  public static boolean musicOn;
  /**
   * cinitclone never assigns it, so before load it keeps the Java default false. It is the last
   * value in the record.
   */
  public static boolean tutorialOn;
  /**
   * The text fields and choice groups below are created once in the constructor and read only in
   * commandAction and itemStateChanged. They hold what the user typed, not the saved settings.
   */
  private final TextField difficultyField;
  private final TextField gridWidthField;
  private final TextField gridHeightField;
  private final TextField delayField;
  /**
   * volumeField and bonusField are always constructed, but sit on the form only while mode equals
   * constants[7]. commandAction parses them on every save regardless.
   */
  private final TextField volumeField;
  private final TextField bonusField;
  /**
   * Two-entry choice. commandAction maps index 0 to enb = constants[8] and the other entry to
   * constants[0].
   */
  private final ChoiceGroup enabledGroup;
  private final ChoiceGroup modeGroup;
  private final ChoiceGroup skinGroup;
  private final ChoiceGroup styleGroup;
  private final ChoiceGroup layoutGroup;
  private final ChoiceGroup vibrateGroup;
  /**
   * Three independent entries whose selected states map, in order, to hintsEnabled, musicOn and
   * tutorialOn.
   */
  private final ChoiceGroup optionsGroup;
  private final TextField brightnessField;
  private final TextField playerNameField;
  private final TextField livesField;
  private final TextField maxPlayersField;
  private final TextField heightField;
  private final TextField depthField;
  /**
   * Kept so commandAction can recognise save by identity. The cancel command is not stored, and
   * every other command takes the path that leaves the form.
   */
  private final Command saveCommand;
  /**
   * Set on each call to load, replacing any earlier form. It is null before the first load and
   * again after clears.
   */
  private static SettingsForm instance;
  /**
   * Filled by initConstants. Every label, slot index, size, bound and default in this class is
   * read from it, so it must be filled before any other member runs.
   */
  private static int[] constants;

  /**
   * Resets every setting except tutorialOn to its default. It fills the table first because each
   * default is read from it. Calling it again after clears restores the table that load and the
   * constructor need.
   */
  public static void cinitclone()
  {
    initConstants();
    // Booleans are derived by comparing a table entry with zero, the same test used below for
    // vibrate, hintsEnabled and musicOn.
    isEnabled = constants[0] != 0;
    // A non-null start lets both writeUTF on save and the player name TextField work before any
    // record has been loaded.
    playerName = "";
    lives = constants[1];
    maxPlayers = constants[2];
    // height, depth, gridWidth, gridHeight and delay all start from constants[3]. The save path
    // reuses that same entry as the fallback for a zero life count and for an unaccepted delay.
    height = constants[3];
    depth = constants[3];
    difficulty = constants[4];
    gridWidth = constants[3];
    gridHeight = constants[3];
    delay = (short)constants[3];
    // Byte settings are narrowed with a cast, which keeps only the low eight bits of the table
    // entry.
    mode = ((byte)constants[0]);
    volume = ((byte)constants[5]);
    bonus = constants[6];
    skin = ((byte)constants[7]);
    style = ((byte)constants[0]);
    layout = ((byte)constants[0]);
    vibrate = constants[0] != 0;
    brightness = ((byte)constants[0]);
    hintsEnabled = constants[0] != 0;
    musicOn = constants[8] != 0;
  }

  /**
   * Runs once when the class is initialized, so the defaults exist before load or any other reader
   * of the static settings.
   */
  static
  {
    // Registration with Static happens before cinitclone assigns any default.
    Static.regClass(28);

    cinitclone();
  }

  /**
   * Restores the settings from storage and then builds the form. It must be called before
   * getInstance returns a form. After clears, it can only run once cinitclone has refilled the
   * table, because both the key and the labels are built from it.
   */
  public static void load()
  {
    // The record key is assembled from table entries into an array of length constants[9] and
    // turned into a string by TextCodec.decode. The delete path below and commandAction build the
    // identical array, so all three must stay in step.
    byte[] keyBytes = new byte[constants[9]];
    keyBytes[constants[0]] = (byte)constants[0];
    keyBytes[constants[8]] = (byte)constants[10];
    keyBytes[constants[7]] = (byte)constants[0];
    keyBytes[constants[11]] = (byte)constants[12];
    keyBytes[constants[13]] = (byte)constants[0];
    keyBytes[constants[5]] = (byte)constants[14];
    keyBytes[constants[15]] = (byte)constants[0];
    keyBytes[constants[6]] = (byte)constants[16];
    keyBytes[constants[17]] = (byte)constants[0];
    keyBytes[constants[18]] = (byte)constants[19];
    keyBytes[constants[20]] = (byte)constants[0];
    keyBytes[constants[21]] = (byte)constants[22];
    keyBytes[constants[23]] = (byte)constants[0];
    keyBytes[constants[24]] = (byte)constants[25];
    keyBytes[constants[26]] = (byte)constants[0];
    keyBytes[constants[27]] = (byte)constants[28];
    keyBytes[constants[29]] = (byte)constants[0];
    keyBytes[constants[30]] = (byte)constants[31];
    keyBytes[constants[32]] = (byte)constants[0];
    keyBytes[constants[33]] = (byte)constants[34];

    // When RecordStorage.load yields null, nothing is read and the defaults from cinitclone stay
    // in force.
    byte[] data = RecordStorage.load(TextCodec.decode(keyBytes));
    if (data != null)
    {
      // DataInputStream reads big-endian values of fixed width: four bytes per readInt, two per
      // readShort, and one per readByte and readBoolean.
      ByteArrayInputStream in = new ByteArrayInputStream(data);DataInputStream inStream = new DataInputStream(in);
      try {
        // Field order must match the order written in commandAction.
        playerName = inStream.readUTF();
        // After the name, the record is a fixed 45 bytes: seven ints, a boolean, a short, four
        // bytes, an int, a byte, a boolean, a byte and three booleans. A name of three ASCII
        // letters adds two length bytes plus three, making a 50-byte record.
        lives = inStream.readInt();
        maxPlayers = inStream.readInt();
        height = inStream.readInt();
        depth = inStream.readInt();
        difficulty = inStream.readInt();
        gridWidth = inStream.readInt();
        gridHeight = inStream.readInt();
        // isEnabled follows the seven ints in the record, not its position among the field
        // declarations; the write side must keep this exact position.
        isEnabled = inStream.readBoolean();
        delay = inStream.readShort();
        skin = inStream.readByte();
        mode = inStream.readByte();
        volume = inStream.readByte();
        style = inStream.readByte();
        // bonus is a full four-byte int placed between the byte settings. Moving it on either side
        // shifts every value that follows.
        bonus = inStream.readInt();
        layout = inStream.readByte();
        vibrate = inStream.readBoolean();
        brightness = inStream.readByte();
        hintsEnabled = inStream.readBoolean();
        musicOn = inStream.readBoolean();
        // If the record ends early, the read that runs out throws EOFException. Fields already
        // assigned keep their stored values, later ones keep their defaults, and the catch removes
        // the record.
        tutorialOn = inStream.readBoolean();
      } catch (Exception e) {
		// Any failure while reading, including short data or a malformed UTF name, deletes the
		// record under the same key. The key is rebuilt here from the same table entries as above.
		byte[] deleteKeyBytes = new byte[constants[9]];
		deleteKeyBytes[constants[0]] = (byte)constants[0];
		deleteKeyBytes[constants[8]] = (byte)constants[10];
		deleteKeyBytes[constants[7]] = (byte)constants[0];
		deleteKeyBytes[constants[11]] = (byte)constants[12];
		deleteKeyBytes[constants[13]] = (byte)constants[0];
		deleteKeyBytes[constants[5]] = (byte)constants[14];
		deleteKeyBytes[constants[15]] = (byte)constants[0];
		deleteKeyBytes[constants[6]] = (byte)constants[16];
		deleteKeyBytes[constants[17]] = (byte)constants[0];
		deleteKeyBytes[constants[18]] = (byte)constants[19];
		deleteKeyBytes[constants[20]] = (byte)constants[0];
		deleteKeyBytes[constants[21]] = (byte)constants[22];
		deleteKeyBytes[constants[23]] = (byte)constants[0];
		deleteKeyBytes[constants[24]] = (byte)constants[25];
		deleteKeyBytes[constants[26]] = (byte)constants[0];
		deleteKeyBytes[constants[27]] = (byte)constants[28];
		deleteKeyBytes[constants[29]] = (byte)constants[0];
		deleteKeyBytes[constants[30]] = (byte)constants[31];
		deleteKeyBytes[constants[32]] = (byte)constants[0];
		deleteKeyBytes[constants[33]] = (byte)constants[34];

		RecordStorage.delete(TextCodec.decode(deleteKeyBytes));
      } finally {
        // The streams are closed after both a good and a failed read. An IOException from close is
        // ignored because the data is already held in memory.
        try {
          inStream.close();
          in.close();
        }
        catch (IOException ignored)
        {
        }
      }
    }

    // The form is built only after the read, so its fields and selections show the loaded values.
    instance = new SettingsForm();
  }

  /**
   * Returns null if load has not run yet, or if clears has run since.
   */
  public static SettingsForm getInstance()
  {
    return instance;
  }

  /**
   * Builds every input from the current static settings, appends them in a fixed order, and adds
   * the save and cancel commands. This order matters, because volumeField and bonusField are
   * inserted by index at constants[23] and constants[24], which itemStateChanged also uses.
   */
  private SettingsForm()
  {
	// The form title is decoded from an inline byte array through TextCodec.decode, the same
	// scheme used for every label and choice text below.
	super(TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[35], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[39], (byte)constants[0], (byte)constants[25] }));

	// Each label is filled slot by slot from table entries. The array length, here constants[40],
	// must exceed every slot index written, or the assignment throws
	// ArrayIndexOutOfBoundsException.
	byte[] volumeLabel = new byte[constants[40]];
	volumeLabel[constants[0]] = (byte)constants[0];
	volumeLabel[constants[8]] = (byte)constants[41];
	volumeLabel[constants[7]] = (byte)constants[0];
	volumeLabel[constants[11]] = (byte)constants[42];
	volumeLabel[constants[13]] = (byte)constants[0];
	volumeLabel[constants[5]] = (byte)constants[43];
	volumeLabel[constants[15]] = (byte)constants[0];
	volumeLabel[constants[6]] = (byte)constants[44];
	volumeLabel[constants[17]] = (byte)constants[0];
	volumeLabel[constants[18]] = (byte)constants[37];
	volumeLabel[constants[20]] = (byte)constants[0];
	volumeLabel[constants[21]] = (byte)constants[10];
	volumeLabel[constants[23]] = (byte)constants[38];
	volumeLabel[constants[24]] = (byte)constants[45];
	volumeLabel[constants[26]] = (byte)constants[0];
	volumeLabel[constants[27]] = (byte)constants[16];
	volumeLabel[constants[29]] = (byte)constants[0];
	volumeLabel[constants[30]] = (byte)constants[37];
	volumeLabel[constants[32]] = (byte)constants[0];
	volumeLabel[constants[33]] = (byte)constants[46];
	volumeLabel[constants[9]] = (byte)constants[0];
	volumeLabel[constants[47]] = (byte)constants[48];
	volumeLabel[constants[2]] = (byte)constants[0];
	volumeLabel[constants[49]] = (byte)constants[50];
	volumeLabel[constants[51]] = (byte)constants[0];
	volumeLabel[constants[52]] = (byte)constants[53];
	volumeLabel[constants[54]] = (byte)constants[0];
	volumeLabel[constants[55]] = (byte)constants[37];

	// Created but not appended here. It joins the form only through the conditional insert further
	// down or through itemStateChanged.
	volumeField = 
	  new TextField(TextCodec.decode(volumeLabel), 
	  String.valueOf(volume), 
	  constants[7], constants[7]);

	byte[] bonusLabel = new byte[constants[56]];
	bonusLabel[constants[0]] = (byte)constants[0];
	bonusLabel[constants[8]] = (byte)constants[35];
	bonusLabel[constants[7]] = (byte)constants[0];
	bonusLabel[constants[11]] = (byte)constants[12];
	bonusLabel[constants[13]] = (byte)constants[38];
	bonusLabel[constants[5]] = (byte)constants[57];
	bonusLabel[constants[15]] = (byte)constants[0];
	bonusLabel[constants[6]] = (byte)constants[37];
	bonusLabel[constants[17]] = (byte)constants[8];
	bonusLabel[constants[18]] = (byte)constants[30];
	bonusLabel[constants[20]] = (byte)constants[38];
	bonusLabel[constants[21]] = (byte)constants[58];
	bonusLabel[constants[23]] = (byte)constants[0];
	bonusLabel[constants[24]] = (byte)constants[16];
	bonusLabel[constants[26]] = (byte)constants[0];
	bonusLabel[constants[27]] = (byte)constants[37];
	bonusLabel[constants[29]] = (byte)constants[8];
	bonusLabel[constants[30]] = (byte)constants[30];
	bonusLabel[constants[32]] = (byte)constants[38];
	bonusLabel[constants[33]] = (byte)constants[59];
	bonusLabel[constants[9]] = (byte)constants[0];
	bonusLabel[constants[47]] = (byte)constants[37];
	bonusLabel[constants[2]] = (byte)constants[8];
	bonusLabel[constants[49]] = (byte)constants[30];
	bonusLabel[constants[51]] = (byte)constants[0];
	bonusLabel[constants[52]] = (byte)constants[48];
	bonusLabel[constants[54]] = (byte)constants[0];
	bonusLabel[constants[55]] = (byte)constants[43];
	bonusLabel[constants[40]] = (byte)constants[0];
	bonusLabel[constants[60]] = (byte)constants[44];
	bonusLabel[constants[38]] = (byte)constants[0];
	bonusLabel[constants[61]] = (byte)constants[37];
	bonusLabel[constants[37]] = (byte)constants[0];
	bonusLabel[constants[62]] = (byte)constants[63];
	bonusLabel[constants[64]] = (byte)constants[0];
	bonusLabel[constants[65]] = (byte)constants[37];
	bonusLabel[constants[66]] = (byte)constants[0];
	bonusLabel[constants[67]] = (byte)constants[68];
	bonusLabel[constants[69]] = (byte)constants[0];
	bonusLabel[constants[70]] = (byte)constants[71];
	bonusLabel[constants[72]] = (byte)constants[0];
	bonusLabel[constants[73]] = (byte)constants[37];

	// Like volumeField, the bonus field stays outside the form until mode calls for it, and its
	// initial text is the loaded bonus.
	bonusField = new TextField(TextCodec.decode(bonusLabel), 
	  String.valueOf(bonus), constants[7], constants[7]);

	byte[] enabledLabel = new byte[constants[54]];
	enabledLabel[constants[0]] = (byte)constants[0];
	enabledLabel[constants[8]] = (byte)constants[74];
	enabledLabel[constants[7]] = (byte)constants[38];
	enabledLabel[constants[11]] = (byte)constants[75];
	enabledLabel[constants[13]] = (byte)constants[0];
	enabledLabel[constants[5]] = (byte)constants[37];
	enabledLabel[constants[15]] = (byte)constants[8];
	enabledLabel[constants[6]] = (byte)constants[30];
	enabledLabel[constants[17]] = (byte)constants[0];
	enabledLabel[constants[18]] = (byte)constants[14];
	enabledLabel[constants[20]] = (byte)constants[0];
	enabledLabel[constants[21]] = (byte)constants[37];
	enabledLabel[constants[23]] = (byte)constants[0];
	enabledLabel[constants[24]] = (byte)constants[76];
	enabledLabel[constants[26]] = (byte)constants[0];
	enabledLabel[constants[27]] = (byte)constants[36];
	enabledLabel[constants[29]] = (byte)constants[0];
	enabledLabel[constants[30]] = (byte)constants[46];
	enabledLabel[constants[32]] = (byte)constants[0];
	enabledLabel[constants[33]] = (byte)constants[37];
	enabledLabel[constants[9]] = (byte)constants[0];
	enabledLabel[constants[47]] = (byte)constants[77];
	enabledLabel[constants[2]] = (byte)constants[0];
	enabledLabel[constants[49]] = (byte)constants[78];
	enabledLabel[constants[51]] = (byte)constants[0];
	enabledLabel[constants[52]] = (byte)constants[79];

	// A two-entry choice of type constants[8], with inline decoded texts and no images. Its
	// selection is set at the end of the constructor, after all items exist.
	ChoiceGroup enabledItem = this.enabledGroup = new ChoiceGroup(TextCodec.decode(enabledLabel), 
	  constants[8], 
	  new String[] { TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[80], (byte)constants[38], (byte)constants[58], (byte)constants[0], (byte)constants[25] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[74], (byte)constants[38], (byte)constants[81], (byte)constants[0], (byte)constants[25] }) }, null);

	// Appended first, so it sits at form index 0; the later index-based inserts count from this
	// item.
	super.append(enabledItem);

	byte[] gridWidthLabel = new byte[constants[54]];
	gridWidthLabel[constants[0]] = (byte)constants[0];
	gridWidthLabel[constants[8]] = (byte)constants[82];
	gridWidthLabel[constants[7]] = (byte)constants[0];
	gridWidthLabel[constants[11]] = (byte)constants[14];
	gridWidthLabel[constants[13]] = (byte)constants[38];
	gridWidthLabel[constants[5]] = (byte)constants[83];
	gridWidthLabel[constants[15]] = (byte)constants[0];
	gridWidthLabel[constants[6]] = (byte)constants[37];
	gridWidthLabel[constants[17]] = (byte)constants[0];
	gridWidthLabel[constants[18]] = (byte)constants[19];
	gridWidthLabel[constants[20]] = (byte)constants[0];
	gridWidthLabel[constants[21]] = (byte)constants[22];
	gridWidthLabel[constants[23]] = (byte)constants[0];
	gridWidthLabel[constants[24]] = (byte)constants[25];
	gridWidthLabel[constants[26]] = (byte)constants[0];
	gridWidthLabel[constants[27]] = (byte)constants[28];
	gridWidthLabel[constants[29]] = (byte)constants[0];
	gridWidthLabel[constants[30]] = (byte)constants[37];
	gridWidthLabel[constants[32]] = (byte)constants[0];
	gridWidthLabel[constants[33]] = (byte)constants[77];
	gridWidthLabel[constants[9]] = (byte)constants[0];
	gridWidthLabel[constants[47]] = (byte)constants[78];
	gridWidthLabel[constants[2]] = (byte)constants[0];
	gridWidthLabel[constants[49]] = (byte)constants[53];
	gridWidthLabel[constants[51]] = (byte)constants[0];
	gridWidthLabel[constants[52]] = (byte)constants[37];

	// The initial text is the loaded value in decimal. A TextField rejects initial text longer
	// than its maximum size, here constants[7], with IllegalArgumentException, so stored values
	// must fit that size.
	TextField gridWidthItem = this.gridWidthField = new TextField(TextCodec.decode(gridWidthLabel), 
	  String.valueOf(gridWidth), constants[7], constants[7]);

	super.append(gridWidthItem);

	byte[] gridHeightLabel = new byte[constants[40]];
	gridHeightLabel[constants[0]] = (byte)constants[0];
	gridHeightLabel[constants[8]] = (byte)constants[84];
	gridHeightLabel[constants[7]] = (byte)constants[0];
	gridHeightLabel[constants[11]] = (byte)constants[12];
	gridHeightLabel[constants[13]] = (byte)constants[0];
	gridHeightLabel[constants[5]] = (byte)constants[85];
	gridHeightLabel[constants[15]] = (byte)constants[0];
	gridHeightLabel[constants[6]] = (byte)constants[25];
	gridHeightLabel[constants[17]] = (byte)constants[0];
	gridHeightLabel[constants[18]] = (byte)constants[37];
	gridHeightLabel[constants[20]] = (byte)constants[0];
	gridHeightLabel[constants[21]] = (byte)constants[19];
	gridHeightLabel[constants[23]] = (byte)constants[0];
	gridHeightLabel[constants[24]] = (byte)constants[22];
	gridHeightLabel[constants[26]] = (byte)constants[0];
	gridHeightLabel[constants[27]] = (byte)constants[25];
	gridHeightLabel[constants[29]] = (byte)constants[0];
	gridHeightLabel[constants[30]] = (byte)constants[28];
	gridHeightLabel[constants[32]] = (byte)constants[0];
	gridHeightLabel[constants[33]] = (byte)constants[37];
	gridHeightLabel[constants[9]] = (byte)constants[0];
	gridHeightLabel[constants[47]] = (byte)constants[77];
	gridHeightLabel[constants[2]] = (byte)constants[0];
	gridHeightLabel[constants[49]] = (byte)constants[78];
	gridHeightLabel[constants[51]] = (byte)constants[0];
	gridHeightLabel[constants[52]] = (byte)constants[53];
	gridHeightLabel[constants[54]] = (byte)constants[0];
	gridHeightLabel[constants[55]] = (byte)constants[37];

	TextField gridHeightItem = this.gridHeightField = new TextField(TextCodec.decode(gridHeightLabel), 
	  String.valueOf(gridHeight), constants[7], constants[7]);

	super.append(gridHeightItem);

	byte[] difficultyLabel = new byte[constants[64]];
	difficultyLabel[constants[0]] = (byte)constants[0];
	difficultyLabel[constants[8]] = (byte)constants[86];
	difficultyLabel[constants[7]] = (byte)constants[0];
	difficultyLabel[constants[11]] = (byte)constants[22];
	difficultyLabel[constants[13]] = (byte)constants[0];
	difficultyLabel[constants[5]] = (byte)constants[37];
	difficultyLabel[constants[15]] = (byte)constants[0];
	difficultyLabel[constants[6]] = (byte)constants[10];
	difficultyLabel[constants[17]] = (byte)constants[8];
	difficultyLabel[constants[18]] = (byte)constants[87];
	difficultyLabel[constants[20]] = (byte)constants[38];
	difficultyLabel[constants[21]] = (byte)constants[88];
	difficultyLabel[constants[23]] = (byte)constants[0];
	difficultyLabel[constants[24]] = (byte)constants[10];
	difficultyLabel[constants[26]] = (byte)constants[0];
	difficultyLabel[constants[27]] = (byte)constants[37];
	difficultyLabel[constants[29]] = (byte)constants[0];
	difficultyLabel[constants[30]] = (byte)constants[76];
	difficultyLabel[constants[32]] = (byte)constants[0];
	difficultyLabel[constants[33]] = (byte)constants[89];
	difficultyLabel[constants[9]] = (byte)constants[0];
	difficultyLabel[constants[47]] = (byte)constants[14];
	difficultyLabel[constants[2]] = (byte)constants[0];
	difficultyLabel[constants[49]] = (byte)constants[37];
	difficultyLabel[constants[51]] = (byte)constants[8];
	difficultyLabel[constants[52]] = (byte)constants[30];
	difficultyLabel[constants[54]] = (byte)constants[0];
	difficultyLabel[constants[55]] = (byte)constants[36];
	difficultyLabel[constants[40]] = (byte)constants[0];
	difficultyLabel[constants[60]] = (byte)constants[14];
	difficultyLabel[constants[38]] = (byte)constants[0];
	difficultyLabel[constants[61]] = (byte)constants[53];
	difficultyLabel[constants[37]] = (byte)constants[0];
	difficultyLabel[constants[62]] = (byte)constants[37];

	// Unlike the other numeric fields, its maximum size is constants[20]. Its constraints value,
	// constants[7], matches every other text field except the player name.
	TextField difficultyItem = this.difficultyField = new TextField(TextCodec.decode(difficultyLabel), 
	  String.valueOf(difficulty), constants[20], constants[7]);

	super.append(difficultyItem);

	byte[] playerNameLabel = new byte[constants[51]];
	playerNameLabel[constants[0]] = (byte)constants[8];
	playerNameLabel[constants[8]] = (byte)constants[29];
	playerNameLabel[constants[7]] = (byte)constants[38];
	playerNameLabel[constants[11]] = (byte)constants[90];
	playerNameLabel[constants[13]] = (byte)constants[0];
	playerNameLabel[constants[5]] = (byte)constants[14];
	playerNameLabel[constants[15]] = (byte)constants[0];
	playerNameLabel[constants[6]] = (byte)constants[37];
	playerNameLabel[constants[17]] = (byte)constants[0];
	playerNameLabel[constants[18]] = (byte)constants[25];
	playerNameLabel[constants[20]] = (byte)constants[0];
	playerNameLabel[constants[21]] = (byte)constants[12];
	playerNameLabel[constants[23]] = (byte)constants[38];
	playerNameLabel[constants[24]] = (byte)constants[91];
	playerNameLabel[constants[26]] = (byte)constants[0];
	playerNameLabel[constants[27]] = (byte)constants[37];
	playerNameLabel[constants[29]] = (byte)constants[0];
	playerNameLabel[constants[30]] = (byte)constants[76];
	playerNameLabel[constants[32]] = (byte)constants[0];
	playerNameLabel[constants[33]] = (byte)constants[36];
	playerNameLabel[constants[9]] = (byte)constants[0];
	playerNameLabel[constants[47]] = (byte)constants[53];
	playerNameLabel[constants[2]] = (byte)constants[0];
	playerNameLabel[constants[49]] = (byte)constants[37];

	// The only text field with constraints constants[0] and maximum size constants[37]. The loaded
	// name must fit within that size for construction to succeed.
	TextField playerNameItem = this.playerNameField = new TextField(TextCodec.decode(playerNameLabel), 
	  playerName, constants[37], constants[0]);

	super.append(playerNameItem);

	byte[] livesLabel = new byte[constants[54]];
	livesLabel[constants[0]] = (byte)constants[0];
	livesLabel[constants[8]] = (byte)constants[92];
	livesLabel[constants[7]] = (byte)constants[0];
	livesLabel[constants[11]] = (byte)constants[48];
	livesLabel[constants[13]] = (byte)constants[0];
	livesLabel[constants[5]] = (byte)constants[16];
	livesLabel[constants[15]] = (byte)constants[0];
	livesLabel[constants[6]] = (byte)constants[37];
	livesLabel[constants[17]] = (byte)constants[0];
	livesLabel[constants[18]] = (byte)constants[76];
	livesLabel[constants[20]] = (byte)constants[0];
	livesLabel[constants[21]] = (byte)constants[89];
	livesLabel[constants[23]] = (byte)constants[0];
	livesLabel[constants[24]] = (byte)constants[14];
	livesLabel[constants[26]] = (byte)constants[0];
	livesLabel[constants[27]] = (byte)constants[37];
	livesLabel[constants[29]] = (byte)constants[8];
	livesLabel[constants[30]] = (byte)constants[30];
	livesLabel[constants[32]] = (byte)constants[0];
	livesLabel[constants[33]] = (byte)constants[36];
	livesLabel[constants[9]] = (byte)constants[0];
	livesLabel[constants[47]] = (byte)constants[14];
	livesLabel[constants[2]] = (byte)constants[0];
	livesLabel[constants[49]] = (byte)constants[53];
	livesLabel[constants[51]] = (byte)constants[0];
	livesLabel[constants[52]] = (byte)constants[37];

	// lives, maxPlayers, height, depth and delay all share maximum size constants[11]. Each is
	// read back with Integer.parseInt, except delay, which uses Short.parseShort.
	TextField livesItem = this.livesField = new TextField(TextCodec.decode(livesLabel), 
	  String.valueOf(lives), constants[11], constants[7]);

	super.append(livesItem);

	byte[] maxPlayersLabel = new byte[constants[54]];
	maxPlayersLabel[constants[0]] = (byte)constants[0];
	maxPlayersLabel[constants[8]] = (byte)constants[93];
	maxPlayersLabel[constants[7]] = (byte)constants[0];
	maxPlayersLabel[constants[11]] = (byte)constants[12];
	maxPlayersLabel[constants[13]] = (byte)constants[0];
	maxPlayersLabel[constants[5]] = (byte)constants[22];
	maxPlayersLabel[constants[15]] = (byte)constants[0];
	maxPlayersLabel[constants[6]] = (byte)constants[37];
	maxPlayersLabel[constants[17]] = (byte)constants[0];
	maxPlayersLabel[constants[18]] = (byte)constants[76];
	maxPlayersLabel[constants[20]] = (byte)constants[0];
	maxPlayersLabel[constants[21]] = (byte)constants[89];
	maxPlayersLabel[constants[23]] = (byte)constants[0];
	maxPlayersLabel[constants[24]] = (byte)constants[14];
	maxPlayersLabel[constants[26]] = (byte)constants[0];
	maxPlayersLabel[constants[27]] = (byte)constants[37];
	maxPlayersLabel[constants[29]] = (byte)constants[8];
	maxPlayersLabel[constants[30]] = (byte)constants[30];
	maxPlayersLabel[constants[32]] = (byte)constants[0];
	maxPlayersLabel[constants[33]] = (byte)constants[36];
	maxPlayersLabel[constants[9]] = (byte)constants[0];
	maxPlayersLabel[constants[47]] = (byte)constants[14];
	maxPlayersLabel[constants[2]] = (byte)constants[0];
	maxPlayersLabel[constants[49]] = (byte)constants[53];
	maxPlayersLabel[constants[51]] = (byte)constants[0];
	maxPlayersLabel[constants[52]] = (byte)constants[37];

	TextField maxPlayersItem = this.maxPlayersField = new TextField(TextCodec.decode(maxPlayersLabel), 
	  String.valueOf(maxPlayers), constants[11], constants[7]);

	super.append(maxPlayersItem);

	byte[] heightLabel = new byte[constants[38]];
	heightLabel[constants[0]] = (byte)constants[0];
	heightLabel[constants[8]] = (byte)constants[92];
	heightLabel[constants[7]] = (byte)constants[0];
	heightLabel[constants[11]] = (byte)constants[48];
	heightLabel[constants[13]] = (byte)constants[0];
	heightLabel[constants[5]] = (byte)constants[16];
	heightLabel[constants[15]] = (byte)constants[0];
	heightLabel[constants[6]] = (byte)constants[37];
	heightLabel[constants[17]] = (byte)constants[0];
	heightLabel[constants[18]] = (byte)constants[31];
	heightLabel[constants[20]] = (byte)constants[0];
	heightLabel[constants[21]] = (byte)constants[48];
	heightLabel[constants[23]] = (byte)constants[0];
	heightLabel[constants[24]] = (byte)constants[43];
	heightLabel[constants[26]] = (byte)constants[0];
	heightLabel[constants[27]] = (byte)constants[12];
	heightLabel[constants[29]] = (byte)constants[0];
	heightLabel[constants[30]] = (byte)constants[37];
	heightLabel[constants[32]] = (byte)constants[0];
	heightLabel[constants[33]] = (byte)constants[34];
	heightLabel[constants[9]] = (byte)constants[38];
	heightLabel[constants[47]] = (byte)constants[94];
	heightLabel[constants[2]] = (byte)constants[0];
	heightLabel[constants[49]] = (byte)constants[43];
	heightLabel[constants[51]] = (byte)constants[0];
	heightLabel[constants[52]] = (byte)constants[44];
	heightLabel[constants[54]] = (byte)constants[0];
	heightLabel[constants[55]] = (byte)constants[53];
	heightLabel[constants[40]] = (byte)constants[0];
	heightLabel[constants[60]] = (byte)constants[37];

	TextField heightItem = this.heightField = new TextField(TextCodec.decode(heightLabel), 
	  String.valueOf(height), constants[11], constants[7]);

	super.append(heightItem);

	byte[] depthLabel = new byte[constants[38]];
	depthLabel[constants[0]] = (byte)constants[0];
	depthLabel[constants[8]] = (byte)constants[93];
	depthLabel[constants[7]] = (byte)constants[0];
	depthLabel[constants[11]] = (byte)constants[12];
	depthLabel[constants[13]] = (byte)constants[0];
	depthLabel[constants[5]] = (byte)constants[22];
	depthLabel[constants[15]] = (byte)constants[0];
	depthLabel[constants[6]] = (byte)constants[37];
	depthLabel[constants[17]] = (byte)constants[0];
	depthLabel[constants[18]] = (byte)constants[31];
	depthLabel[constants[20]] = (byte)constants[0];
	depthLabel[constants[21]] = (byte)constants[48];
	depthLabel[constants[23]] = (byte)constants[0];
	depthLabel[constants[24]] = (byte)constants[43];
	depthLabel[constants[26]] = (byte)constants[0];
	depthLabel[constants[27]] = (byte)constants[12];
	depthLabel[constants[29]] = (byte)constants[0];
	depthLabel[constants[30]] = (byte)constants[37];
	depthLabel[constants[32]] = (byte)constants[0];
	depthLabel[constants[33]] = (byte)constants[34];
	depthLabel[constants[9]] = (byte)constants[38];
	depthLabel[constants[47]] = (byte)constants[94];
	depthLabel[constants[2]] = (byte)constants[0];
	depthLabel[constants[49]] = (byte)constants[43];
	depthLabel[constants[51]] = (byte)constants[0];
	depthLabel[constants[52]] = (byte)constants[44];
	depthLabel[constants[54]] = (byte)constants[0];
	depthLabel[constants[55]] = (byte)constants[53];
	depthLabel[constants[40]] = (byte)constants[0];
	depthLabel[constants[60]] = (byte)constants[37];

	// depth is shown with the same maximum size and constraints as height, and its label array has
	// the same length.
	TextField depthItem = this.depthField = new TextField(TextCodec.decode(depthLabel), 
	  String.valueOf(depth), constants[11], constants[7]);

	super.append(depthItem);

	byte[] delayLabel = new byte[constants[95]];
	delayLabel[constants[0]] = (byte)constants[0];
	delayLabel[constants[8]] = (byte)constants[92];
	delayLabel[constants[7]] = (byte)constants[0];
	delayLabel[constants[11]] = (byte)constants[48];
	delayLabel[constants[13]] = (byte)constants[0];
	delayLabel[constants[5]] = (byte)constants[16];
	delayLabel[constants[15]] = (byte)constants[0];
	delayLabel[constants[6]] = (byte)constants[37];
	delayLabel[constants[17]] = (byte)constants[0];
	delayLabel[constants[18]] = (byte)constants[96];
	delayLabel[constants[20]] = (byte)constants[0];
	delayLabel[constants[21]] = (byte)constants[74];
	delayLabel[constants[23]] = (byte)constants[8];
	delayLabel[constants[24]] = (byte)constants[29];
	delayLabel[constants[26]] = (byte)constants[0];
	delayLabel[constants[27]] = (byte)constants[37];
	delayLabel[constants[29]] = (byte)constants[0];
	delayLabel[constants[30]] = (byte)constants[72];
	delayLabel[constants[32]] = (byte)constants[0];
	delayLabel[constants[33]] = (byte)constants[43];
	delayLabel[constants[9]] = (byte)constants[0];
	delayLabel[constants[47]] = (byte)constants[34];
	delayLabel[constants[2]] = (byte)constants[0];
	delayLabel[constants[49]] = (byte)constants[37];
	delayLabel[constants[51]] = (byte)constants[8];
	delayLabel[constants[52]] = (byte)constants[30];
	delayLabel[constants[54]] = (byte)constants[0];
	delayLabel[constants[55]] = (byte)constants[97];
	delayLabel[constants[40]] = (byte)constants[0];
	delayLabel[constants[60]] = (byte)constants[43];
	delayLabel[constants[38]] = (byte)constants[0];
	delayLabel[constants[61]] = (byte)constants[12];
	delayLabel[constants[37]] = (byte)constants[0];
	delayLabel[constants[62]] = (byte)constants[37];
	delayLabel[constants[64]] = (byte)constants[0];
	delayLabel[constants[65]] = (byte)constants[98];
	delayLabel[constants[66]] = (byte)constants[0];
	delayLabel[constants[67]] = (byte)constants[22];
	delayLabel[constants[69]] = (byte)constants[0];
	delayLabel[constants[70]] = (byte)constants[97];
	delayLabel[constants[72]] = (byte)constants[0];
	delayLabel[constants[73]] = (byte)constants[14];
	delayLabel[constants[56]] = (byte)constants[0];
	delayLabel[constants[63]] = (byte)constants[73];
	delayLabel[constants[99]] = (byte)constants[0];
	delayLabel[constants[100]] = (byte)constants[53];
	delayLabel[constants[101]] = (byte)constants[0];
	delayLabel[constants[102]] = (byte)constants[37];

	// Shows the short delay in decimal. The save path reparses it and may replace it with the
	// default if ValueChecks rejects it.
	TextField delayItem = this.delayField = new TextField(TextCodec.decode(delayLabel), 
	  String.valueOf(delay), constants[11], constants[7]);

	super.append(delayItem);

	byte[] skinLabel = new byte[constants[51]];
	skinLabel[constants[0]] = (byte)constants[0];
	skinLabel[constants[8]] = (byte)constants[19];
	skinLabel[constants[7]] = (byte)constants[0];
	skinLabel[constants[11]] = (byte)constants[22];
	skinLabel[constants[13]] = (byte)constants[0];
	skinLabel[constants[5]] = (byte)constants[25];
	skinLabel[constants[15]] = (byte)constants[0];
	skinLabel[constants[6]] = (byte)constants[28];
	skinLabel[constants[17]] = (byte)constants[0];
	skinLabel[constants[18]] = (byte)constants[37];
	skinLabel[constants[20]] = (byte)constants[0];
	skinLabel[constants[21]] = (byte)constants[46];
	skinLabel[constants[23]] = (byte)constants[0];
	skinLabel[constants[24]] = (byte)constants[22];
	skinLabel[constants[26]] = (byte)constants[0];
	skinLabel[constants[27]] = (byte)constants[48];
	skinLabel[constants[29]] = (byte)constants[0];
	skinLabel[constants[30]] = (byte)constants[37];
	skinLabel[constants[32]] = (byte)constants[8];
	skinLabel[constants[33]] = (byte)constants[30];
	skinLabel[constants[9]] = (byte)constants[38];
	skinLabel[constants[47]] = (byte)constants[59];
	skinLabel[constants[2]] = (byte)constants[0];
	skinLabel[constants[49]] = (byte)constants[79];

	// Six skin entries. The stored skin selects one of them by index at the end of the
	// constructor, so this count bounds the values a record may hold.
	ChoiceGroup skinItem = this.skinGroup = new ChoiceGroup(TextCodec.decode(skinLabel), 
	  constants[8], 
	  new String[] { TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[93], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[25], (byte)constants[38], (byte)constants[75], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[48] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[104], (byte)constants[0], (byte)constants[86] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[105], (byte)constants[0], (byte)constants[86] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[106], (byte)constants[0], (byte)constants[86] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[77], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[103], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[107], (byte)constants[0], (byte)constants[86] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[92], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[25], (byte)constants[38], (byte)constants[45], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[10], (byte)constants[38], (byte)constants[108] }) }, null);

	super.append(skinItem);

	byte[] modeLabel = new byte[constants[38]];
	modeLabel[constants[0]] = (byte)constants[0];
	modeLabel[constants[8]] = (byte)constants[41];
	modeLabel[constants[7]] = (byte)constants[0];
	modeLabel[constants[11]] = (byte)constants[78];
	modeLabel[constants[13]] = (byte)constants[0];
	modeLabel[constants[5]] = (byte)constants[37];
	modeLabel[constants[15]] = (byte)constants[0];
	modeLabel[constants[6]] = (byte)constants[43];
	modeLabel[constants[17]] = (byte)constants[0];
	modeLabel[constants[18]] = (byte)constants[42];
	modeLabel[constants[20]] = (byte)constants[0];
	modeLabel[constants[21]] = (byte)constants[43];
	modeLabel[constants[23]] = (byte)constants[0];
	modeLabel[constants[24]] = (byte)constants[44];
	modeLabel[constants[26]] = (byte)constants[0];
	modeLabel[constants[27]] = (byte)constants[37];
	modeLabel[constants[29]] = (byte)constants[0];
	modeLabel[constants[30]] = (byte)constants[10];
	modeLabel[constants[32]] = (byte)constants[38];
	modeLabel[constants[33]] = (byte)constants[45];
	modeLabel[constants[9]] = (byte)constants[0];
	modeLabel[constants[47]] = (byte)constants[16];
	modeLabel[constants[2]] = (byte)constants[0];
	modeLabel[constants[49]] = (byte)constants[37];
	modeLabel[constants[51]] = (byte)constants[0];
	modeLabel[constants[52]] = (byte)constants[74];
	modeLabel[constants[54]] = (byte)constants[0];
	modeLabel[constants[55]] = (byte)constants[80];
	modeLabel[constants[40]] = (byte)constants[0];
	modeLabel[constants[60]] = (byte)constants[79];

	// Three mode entries. Selecting the entry at index constants[7] brings the volume and bonus
	// fields onto the form.
	ChoiceGroup modeItem = this.modeGroup = new ChoiceGroup(TextCodec.decode(modeLabel), 
	  constants[8], 
	  new String[] { TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[22], (byte)constants[38], (byte)constants[109], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[14], (byte)constants[38], (byte)constants[110], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[34], (byte)constants[38], (byte)constants[111] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[77], (byte)constants[38], (byte)constants[112], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[28] }), 
	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[41], (byte)constants[0], (byte)constants[12], (byte)constants[38], (byte)constants[58], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[34], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[46] }) }, null);

	super.append(modeItem);

	byte[] styleLabel = new byte[constants[69]];
	styleLabel[constants[0]] = (byte)constants[0];
	styleLabel[constants[8]] = (byte)constants[41];
	styleLabel[constants[7]] = (byte)constants[38];
	styleLabel[constants[11]] = (byte)constants[113];
	styleLabel[constants[13]] = (byte)constants[0];
	styleLabel[constants[5]] = (byte)constants[22];
	styleLabel[constants[15]] = (byte)constants[0];
	styleLabel[constants[6]] = (byte)constants[37];
	styleLabel[constants[17]] = (byte)constants[0];
	styleLabel[constants[18]] = (byte)constants[25];
	styleLabel[constants[20]] = (byte)constants[0];
	styleLabel[constants[21]] = (byte)constants[12];
	styleLabel[constants[23]] = (byte)constants[0];
	styleLabel[constants[24]] = (byte)constants[14];
	styleLabel[constants[26]] = (byte)constants[38];
	styleLabel[constants[27]] = (byte)constants[113];
	styleLabel[constants[29]] = (byte)constants[0];
	styleLabel[constants[30]] = (byte)constants[22];
	styleLabel[constants[32]] = (byte)constants[0];
	styleLabel[constants[33]] = (byte)constants[37];
	styleLabel[constants[9]] = (byte)constants[0];
	styleLabel[constants[47]] = (byte)constants[14];
	styleLabel[constants[2]] = (byte)constants[0];
	styleLabel[constants[49]] = (byte)constants[25];
	styleLabel[constants[51]] = (byte)constants[0];
	styleLabel[constants[52]] = (byte)constants[114];
	styleLabel[constants[54]] = (byte)constants[0];
	styleLabel[constants[55]] = (byte)constants[46];
	styleLabel[constants[40]] = (byte)constants[0];
	styleLabel[constants[60]] = (byte)constants[37];
	styleLabel[constants[38]] = (byte)constants[0];
	styleLabel[constants[61]] = (byte)constants[25];
	styleLabel[constants[37]] = (byte)constants[0];
	styleLabel[constants[62]] = (byte)constants[12];
	styleLabel[constants[64]] = (byte)constants[0];
	styleLabel[constants[65]] = (byte)constants[115];
	styleLabel[constants[66]] = (byte)constants[0];
	styleLabel[constants[67]] = (byte)constants[79];

	// The two style entries are built from the same byte arrays as mode's second and first
	// entries, in that swapped order. style stores the selected index.
	ChoiceGroup styleItem = this.styleGroup = new ChoiceGroup(TextCodec.decode(styleLabel), 
	  constants[8], 

	  new String[] { 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[77], (byte)constants[38], (byte)constants[112], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[28] }), 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[22], (byte)constants[38], (byte)constants[109], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[14], (byte)constants[38], (byte)constants[110], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[34], (byte)constants[38], (byte)constants[111] }) }, null);

	super.append(styleItem);

	byte[] optionsLabel = new byte[constants[51]];
	optionsLabel[constants[0]] = (byte)constants[0];
	optionsLabel[constants[8]] = (byte)constants[1];
	optionsLabel[constants[7]] = (byte)constants[0];
	optionsLabel[constants[11]] = (byte)constants[22];
	optionsLabel[constants[13]] = (byte)constants[38];
	optionsLabel[constants[5]] = (byte)constants[109];
	optionsLabel[constants[15]] = (byte)constants[0];
	optionsLabel[constants[6]] = (byte)constants[37];
	optionsLabel[constants[17]] = (byte)constants[0];
	optionsLabel[constants[18]] = (byte)constants[43];
	optionsLabel[constants[20]] = (byte)constants[0];
	optionsLabel[constants[21]] = (byte)constants[12];
	optionsLabel[constants[23]] = (byte)constants[0];
	optionsLabel[constants[24]] = (byte)constants[14];
	optionsLabel[constants[26]] = (byte)constants[38];
	optionsLabel[constants[27]] = (byte)constants[110];
	optionsLabel[constants[29]] = (byte)constants[0];
	optionsLabel[constants[30]] = (byte)constants[46];
	optionsLabel[constants[32]] = (byte)constants[0];
	optionsLabel[constants[33]] = (byte)constants[37];
	optionsLabel[constants[9]] = (byte)constants[0];
	optionsLabel[constants[47]] = (byte)constants[34];
	optionsLabel[constants[2]] = (byte)constants[38];
	optionsLabel[constants[49]] = (byte)constants[111];

	// Choice type constants[7], shared with vibrateGroup. Its three entries are set one by one at
	// the end of the constructor and read back by position with isSelected.
	ChoiceGroup optionsItem = this.optionsGroup = new ChoiceGroup(TextCodec.decode(optionsLabel), 
	  constants[7], 

	  new String[] { 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[22], (byte)constants[38], (byte)constants[109], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[34], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[0], (byte)constants[97], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[19] }), 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[22], (byte)constants[38], (byte)constants[109], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[34], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[0], (byte)constants[97], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[96] }), 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[22], (byte)constants[38], (byte)constants[109], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[34], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[89], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[14] }) }, null);

	super.append(optionsItem);

	byte[] layoutLabel = new byte[constants[69]];
	layoutLabel[constants[0]] = (byte)constants[0];
	layoutLabel[constants[8]] = (byte)constants[41];
	layoutLabel[constants[7]] = (byte)constants[0];
	layoutLabel[constants[11]] = (byte)constants[12];
	layoutLabel[constants[13]] = (byte)constants[0];
	layoutLabel[constants[5]] = (byte)constants[14];
	layoutLabel[constants[15]] = (byte)constants[38];
	layoutLabel[constants[6]] = (byte)constants[110];
	layoutLabel[constants[17]] = (byte)constants[0];
	layoutLabel[constants[18]] = (byte)constants[46];
	layoutLabel[constants[20]] = (byte)constants[0];
	layoutLabel[constants[21]] = (byte)constants[37];
	layoutLabel[constants[23]] = (byte)constants[0];
	layoutLabel[constants[24]] = (byte)constants[34];
	layoutLabel[constants[26]] = (byte)constants[38];
	layoutLabel[constants[27]] = (byte)constants[111];
	layoutLabel[constants[29]] = (byte)constants[0];
	layoutLabel[constants[30]] = (byte)constants[37];
	layoutLabel[constants[32]] = (byte)constants[8];
	layoutLabel[constants[33]] = (byte)constants[30];
	layoutLabel[constants[9]] = (byte)constants[0];
	layoutLabel[constants[47]] = (byte)constants[97];
	layoutLabel[constants[2]] = (byte)constants[0];
	layoutLabel[constants[49]] = (byte)constants[43];
	layoutLabel[constants[51]] = (byte)constants[0];
	layoutLabel[constants[52]] = (byte)constants[12];
	layoutLabel[constants[54]] = (byte)constants[0];
	layoutLabel[constants[55]] = (byte)constants[37];
	layoutLabel[constants[40]] = (byte)constants[0];
	layoutLabel[constants[60]] = (byte)constants[98];
	layoutLabel[constants[38]] = (byte)constants[0];
	layoutLabel[constants[61]] = (byte)constants[22];
	layoutLabel[constants[37]] = (byte)constants[0];
	layoutLabel[constants[62]] = (byte)constants[97];
	layoutLabel[constants[64]] = (byte)constants[0];
	layoutLabel[constants[65]] = (byte)constants[14];
	layoutLabel[constants[66]] = (byte)constants[0];
	layoutLabel[constants[67]] = (byte)constants[79];

	// Two layout entries; layout holds the selected index as a byte.
	ChoiceGroup layoutItem = this.layoutGroup = new ChoiceGroup(TextCodec.decode(layoutLabel), 
	  constants[8], 

	  new String[] { 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[80], (byte)constants[38], (byte)constants[116], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[98], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[117], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[118], (byte)constants[0], (byte)constants[118] }), 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[80], (byte)constants[0], (byte)constants[114], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[12], (byte)constants[38], (byte)constants[113], (byte)constants[0], (byte)constants[25] }) }, null);

	super.append(layoutItem);

	byte[] brightnessLabel = new byte[constants[72]];
	brightnessLabel[constants[0]] = (byte)constants[0];
	brightnessLabel[constants[8]] = (byte)constants[19];
	brightnessLabel[constants[7]] = (byte)constants[0];
	brightnessLabel[constants[11]] = (byte)constants[22];
	brightnessLabel[constants[13]] = (byte)constants[0];
	brightnessLabel[constants[5]] = (byte)constants[25];
	brightnessLabel[constants[15]] = (byte)constants[0];
	brightnessLabel[constants[6]] = (byte)constants[28];
	brightnessLabel[constants[17]] = (byte)constants[0];
	brightnessLabel[constants[18]] = (byte)constants[37];
	brightnessLabel[constants[20]] = (byte)constants[0];
	brightnessLabel[constants[21]] = (byte)constants[31];
	brightnessLabel[constants[23]] = (byte)constants[0];
	brightnessLabel[constants[24]] = (byte)constants[48];
	brightnessLabel[constants[26]] = (byte)constants[0];
	brightnessLabel[constants[27]] = (byte)constants[43];
	brightnessLabel[constants[29]] = (byte)constants[0];
	brightnessLabel[constants[30]] = (byte)constants[12];
	brightnessLabel[constants[32]] = (byte)constants[0];
	brightnessLabel[constants[33]] = (byte)constants[37];
	brightnessLabel[constants[9]] = (byte)constants[0];
	brightnessLabel[constants[47]] = (byte)constants[34];
	brightnessLabel[constants[2]] = (byte)constants[38];
	brightnessLabel[constants[49]] = (byte)constants[94];
	brightnessLabel[constants[51]] = (byte)constants[0];
	brightnessLabel[constants[52]] = (byte)constants[43];
	brightnessLabel[constants[54]] = (byte)constants[0];
	brightnessLabel[constants[55]] = (byte)constants[44];
	brightnessLabel[constants[40]] = (byte)constants[0];
	brightnessLabel[constants[60]] = (byte)constants[37];
	brightnessLabel[constants[38]] = (byte)constants[0];
	brightnessLabel[constants[61]] = (byte)constants[16];
	brightnessLabel[constants[37]] = (byte)constants[0];
	brightnessLabel[constants[62]] = (byte)constants[12];
	brightnessLabel[constants[64]] = (byte)constants[0];
	brightnessLabel[constants[65]] = (byte)constants[119];
	brightnessLabel[constants[66]] = (byte)constants[0];
	brightnessLabel[constants[67]] = (byte)constants[53];
	brightnessLabel[constants[69]] = (byte)constants[0];
	brightnessLabel[constants[70]] = (byte)constants[37];

	// The only text field with maximum size constants[8]. brightness is read back with
	// Byte.parseByte and then capped.
	TextField brightnessItem = this.brightnessField = new TextField(TextCodec.decode(brightnessLabel), 
	  String.valueOf(brightness), constants[8], constants[7]);

	super.append(brightnessItem);

	byte[] vibrateLabel = new byte[constants[38]];
	vibrateLabel[constants[0]] = (byte)constants[0];
	vibrateLabel[constants[8]] = (byte)constants[19];
	vibrateLabel[constants[7]] = (byte)constants[0];
	vibrateLabel[constants[11]] = (byte)constants[10];
	vibrateLabel[constants[13]] = (byte)constants[0];
	vibrateLabel[constants[5]] = (byte)constants[10];
	vibrateLabel[constants[15]] = (byte)constants[0];
	vibrateLabel[constants[6]] = (byte)constants[37];
	vibrateLabel[constants[17]] = (byte)constants[0];
	vibrateLabel[constants[18]] = (byte)constants[16];
	vibrateLabel[constants[20]] = (byte)constants[0];
	vibrateLabel[constants[21]] = (byte)constants[12];
	vibrateLabel[constants[23]] = (byte)constants[38];
	vibrateLabel[constants[24]] = (byte)constants[111];
	vibrateLabel[constants[26]] = (byte)constants[0];
	vibrateLabel[constants[27]] = (byte)constants[37];
	vibrateLabel[constants[29]] = (byte)constants[0];
	vibrateLabel[constants[30]] = (byte)constants[25];
	vibrateLabel[constants[32]] = (byte)constants[0];
	vibrateLabel[constants[33]] = (byte)constants[12];
	vibrateLabel[constants[9]] = (byte)constants[0];
	vibrateLabel[constants[47]] = (byte)constants[22];
	vibrateLabel[constants[2]] = (byte)constants[0];
	vibrateLabel[constants[49]] = (byte)constants[48];
	vibrateLabel[constants[51]] = (byte)constants[0];
	vibrateLabel[constants[52]] = (byte)constants[37];
	vibrateLabel[constants[54]] = (byte)constants[0];
	vibrateLabel[constants[55]] = (byte)constants[96];
	vibrateLabel[constants[40]] = (byte)constants[8];
	vibrateLabel[constants[60]] = (byte)constants[29];

	// A single-entry choice of the same type as optionsGroup. vibrate is the selected state of
	// entry constants[0].
	ChoiceGroup vibrateItem = this.vibrateGroup = new ChoiceGroup(TextCodec.decode(vibrateLabel), 
	  constants[7], 

	  new String[] { 

	  TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[74], (byte)constants[38], (byte)constants[75], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[97], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[120], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[34], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[38], (byte)constants[121], (byte)constants[0], (byte)constants[14] }) }, null);

	super.append(vibrateItem);

	// Setting selections from code does not fire itemStateChanged, so the fields are placed here
	// directly when the loaded mode is constants[7]. Volume goes in before bonus, the same order
	// itemStateChanged uses.
	if (mode == constants[7])
	{
	  super.insert(constants[23], volumeField);
	  super.insert(constants[24], bonusField);
	}

	byte[] saveLabel = new byte[constants[17]];
	saveLabel[constants[0]] = (byte)constants[0];
	saveLabel[constants[8]] = (byte)constants[122];
	saveLabel[constants[7]] = (byte)constants[0];
	saveLabel[constants[11]] = (byte)constants[48];
	saveLabel[constants[13]] = (byte)constants[0];
	saveLabel[constants[5]] = (byte)constants[34];
	saveLabel[constants[15]] = (byte)constants[0];
	saveLabel[constants[6]] = (byte)constants[114];

	// Command type constants[13], priority constants[8]. Only this object triggers parsing and
	// storage in commandAction.
	Command saveItem = this.saveCommand = new Command(TextCodec.decode(saveLabel), constants[13], constants[8]);

	super.addCommand(saveItem);

	byte[] cancelLabel = new byte[constants[23]];
	cancelLabel[constants[0]] = (byte)constants[0];
	cancelLabel[constants[8]] = (byte)constants[35];
	cancelLabel[constants[7]] = (byte)constants[0];
	cancelLabel[constants[11]] = (byte)constants[48];
	cancelLabel[constants[13]] = (byte)constants[0];
	cancelLabel[constants[5]] = (byte)constants[43];
	cancelLabel[constants[15]] = (byte)constants[0];
	cancelLabel[constants[6]] = (byte)constants[10];
	cancelLabel[constants[17]] = (byte)constants[0];
	cancelLabel[constants[18]] = (byte)constants[114];
	cancelLabel[constants[20]] = (byte)constants[0];
	cancelLabel[constants[21]] = (byte)constants[76];

	// The second command has type constants[11] and is held only by the form. commandAction sends
	// it down the leave path because it is not saveCommand.
	Command cancelItem = new Command(TextCodec.decode(cancelLabel), constants[11], constants[8]);

	super.addCommand(cancelItem);

	// Both listeners point to this object. They are registered before the selections below, but
	// programmatic setSelectedIndex calls do not notify an ItemStateListener.
	super.setCommandListener(this);
	super.setItemStateListener(this);

	// This selection must stay consistent with commandAction, which maps index 0 to enb =
	// constants[8] and derives isEnabled from the low bit of enb.
	this.enabledGroup.setSelectedIndex(isEnabled ? constants[0] : constants[8], constants[8] != 0);
	// Each stored index selects its entry. An index outside the choice list throws
	// IndexOutOfBoundsException, so a record with skin, mode, style or layout past its choice
	// count makes construction fail.
	this.skinGroup.setSelectedIndex(skin, constants[8] != 0);
	this.modeGroup.setSelectedIndex(mode, constants[8] != 0);
	this.styleGroup.setSelectedIndex(style, constants[8] != 0);
	this.layoutGroup.setSelectedIndex(layout, constants[8] != 0);
	// The vibrate entry and each options entry are set from their own boolean, at the same
	// positions commandAction later reads with isSelected.
	this.vibrateGroup.setSelectedIndex(constants[0], vibrate);
	this.optionsGroup.setSelectedIndex(constants[0], hintsEnabled);
	this.optionsGroup.setSelectedIndex(constants[8], musicOn);
	this.optionsGroup.setSelectedIndex(constants[7], tutorialOn);
  }

  /**
   * Handles both commands. For save, it reads every input into the static settings, rejects bad
   * grid sizes, unparsable numbers and an invalid life count with an error alert, then stores the
   * record. A successful save, and any command that is not saveCommand, end by showing MainCanvas.
   */
  @Override
  public final void commandAction(Command c, Displayable d)
  {
    if (c == this.saveCommand)
      try
      {
        // enb comes from the first choice only. Its low bit gives isEnabled, and its nonzero test
        // decides whether the grid fields are read at all.
        int enb = this.enabledGroup.getSelectedIndex() == 0 ? constants[8] : constants[0];
        // isEnabled is updated before any check below, so it stays changed in memory even when a
        // later alert ends the save.
        isEnabled = (enb & 0x1) != 0;
        if (enb != 0) {
          // Both grid texts are parsed before either is checked. A non-numeric entry throws
          // NumberFormatException, which reaches the outer catch.
          int tgw = Integer.parseInt(this.gridWidthField.getString());
          int tgh = Integer.parseInt(this.gridHeightField.getString());
          // Width must lie between 0 and constants[49] inclusive. A failing width shows an error
          // alert and returns before height is checked, leaving gridWidth and gridHeight
          // unchanged.
          if ((tgw < 0) || (tgw > constants[49])) {
            Display.getDisplay(MainMidlet.instance).setCurrent(new javax.microedition.lcdui.Alert(TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[96], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14] }), TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[82], (byte)constants[0], (byte)constants[14], (byte)constants[38], (byte)constants[83], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[12], (byte)constants[38], (byte)constants[108], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[25], (byte)constants[38], (byte)constants[112], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[95], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[113], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[126], (byte)constants[0], (byte)constants[127] }), null, AlertType.ERROR));
            
            return;
          }
          // Height has its own upper bound, constants[123], and its own message. The same early
          // return keeps the grid size as it was.
          if ((tgh < 0) || (tgh > constants[123])) {
            Display.getDisplay(MainMidlet.instance).setCurrent(new javax.microedition.lcdui.Alert(TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[96], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14] }), TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[84], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[85], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[12], (byte)constants[38], (byte)constants[108], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[25], (byte)constants[38], (byte)constants[112], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[95], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[113], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[105], (byte)constants[0], (byte)constants[125] }), null, AlertType.ERROR));
            
            return;
          }
          // The grid size is committed only after both values have passed.
          gridWidth = tgw;
          gridHeight = tgh;
        }
        // From here, values are written straight into the static fields one by one. If a later
        // parse throws, the fields assigned earlier keep their new values in memory, though no
        // record is stored.
        difficulty = Integer.parseInt(this.difficultyField.getString());
        // Short.parseShort throws for text outside the short range, so an entry such as 40000 ends
        // the save in the outer catch.
        delay = Short.parseShort(this.delayField.getString());
        // Choice indices are narrowed to byte to match how skin, mode, layout and style are
        // stored.
        skin = ((byte)this.skinGroup.getSelectedIndex());
        mode = ((byte)this.modeGroup.getSelectedIndex());
        // volume and bonus are read whether or not their fields are on the form. A field that is
        // off the form still holds its last text.
        volume = Byte.parseByte(this.volumeField.getString());
        bonus = Integer.parseInt(this.bonusField.getString());
        // Only leading and trailing whitespace is removed; a name that ends up empty is still
        // accepted and saved.
        playerName = this.playerNameField.getString().trim();
        lives = Integer.parseInt(this.livesField.getString());
        maxPlayers = Integer.parseInt(this.maxPlayersField.getString());
        height = Integer.parseInt(this.heightField.getString());
        depth = Integer.parseInt(this.depthField.getString());
        layout = ((byte)this.layoutGroup.getSelectedIndex());
        style = ((byte)this.styleGroup.getSelectedIndex());
        vibrate = this.vibrateGroup.isSelected(constants[0]);
        brightness = Byte.parseByte(this.brightnessField.getString());
        // The three option booleans come from entry positions constants[0], constants[8] and
        // constants[7], the same positions the constructor sets them at.
        hintsEnabled = this.optionsGroup.isSelected(constants[0]);
        musicOn = this.optionsGroup.isSelected(constants[8]);
        tutorialOn = this.optionsGroup.isSelected(constants[7]);
        // Checked after every field has been read. A failure alerts and returns, so no record is
        // written, though the static fields already hold the new input.
        if (!ValueChecks.isValid(lives)) {
          Display.getDisplay(MainMidlet.instance).setCurrent(new javax.microedition.lcdui.Alert(TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[96], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14] }), TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[92], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[89], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[12], (byte)constants[38], (byte)constants[108], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[120], (byte)constants[8], (byte)constants[87], (byte)constants[38], (byte)constants[83], (byte)constants[0], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[0], (byte)constants[62] }), null, AlertType.ERROR));
          
          return;
        }
        // Only an upper bound is applied here: brightness above constants[15] is lowered to it,
        // and smaller values pass through unchanged.
        if (brightness > constants[15]) brightness = ((byte)constants[15]);
        // With vibrate on, GameCore.state.enabled is set from constants[0]. With it off, that flag
        // is left as it was.
        if (vibrate) GameCore.state.enabled = (constants[0] != 0);
        // A zero life count that reaches this point is replaced by the shared constants[3] default
        // before the record is written.
        if (lives == 0) lives = constants[3];
        // delay is kept if ValueChecks accepts it through either isValid or isAccepted. Otherwise
        // it falls back to the constants[3] default, the same value cinitclone gives it.
        if ((!ValueChecks.isValid(delay)) && (!ValueChecks.isAccepted(delay))) {
          delay = (short)constants[3];
        }

        // The record is built in memory first and handed to RecordStorage as a single byte array.
        ByteArrayOutputStream byteArrayOutOS = new ByteArrayOutputStream();
        DataOutputStream outS = new DataOutputStream(byteArrayOutOS);
        try {
          // The write order matches the read order in load, value by value and width by width.
          // writeUTF puts a two-byte length before the name, and a name whose encoding exceeds
          // 65535 bytes throws UTFDataFormatException into the catch below.
          outS.writeUTF(playerName);
          outS.writeInt(lives);
          outS.writeInt(maxPlayers);
          outS.writeInt(height);
          outS.writeInt(depth);
          outS.writeInt(difficulty);
          outS.writeInt(gridWidth);
          outS.writeInt(gridHeight);
          outS.writeBoolean(isEnabled);
          outS.writeShort(delay);
          outS.writeByte(skin);
          outS.writeByte(mode);
          outS.writeByte(volume);
          outS.writeByte(style);
          outS.writeInt(bonus);
          outS.writeByte(layout);
          outS.writeBoolean(vibrate);
          outS.writeByte(brightness);
          outS.writeBoolean(hintsEnabled);
          outS.writeBoolean(musicOn);
          outS.writeBoolean(tutorialOn);

		  // Same key construction as in load. If the two arrays ever differ, the settings are
		  // written to one record and read from another.
		  byte[] saveKeyBytes = new byte[constants[9]];
		  saveKeyBytes[constants[0]] = (byte)constants[0];
		  saveKeyBytes[constants[8]] = (byte)constants[10];
		  saveKeyBytes[constants[7]] = (byte)constants[0];
		  saveKeyBytes[constants[11]] = (byte)constants[12];
		  saveKeyBytes[constants[13]] = (byte)constants[0];
		  saveKeyBytes[constants[5]] = (byte)constants[14];
		  saveKeyBytes[constants[15]] = (byte)constants[0];
		  saveKeyBytes[constants[6]] = (byte)constants[16];
		  saveKeyBytes[constants[17]] = (byte)constants[0];
		  saveKeyBytes[constants[18]] = (byte)constants[19];
		  saveKeyBytes[constants[20]] = (byte)constants[0];
		  saveKeyBytes[constants[21]] = (byte)constants[22];
		  saveKeyBytes[constants[23]] = (byte)constants[0];
		  saveKeyBytes[constants[24]] = (byte)constants[25];
		  saveKeyBytes[constants[26]] = (byte)constants[0];
		  saveKeyBytes[constants[27]] = (byte)constants[28];
		  saveKeyBytes[constants[29]] = (byte)constants[0];
		  saveKeyBytes[constants[30]] = (byte)constants[31];
		  saveKeyBytes[constants[32]] = (byte)constants[0];
		  saveKeyBytes[constants[33]] = (byte)constants[34];

          // toByteArray returns a copy of every byte written. DataOutputStream passes each write
          // straight through to the ByteArrayOutputStream, so the record is already complete at
          // this point.
          RecordStorage.save(TextCodec.decode(saveKeyBytes), byteArrayOutOS.toByteArray());
          
          // The size is recomputed from the stored grid values, which are still the previous ones
          // when the enabled choice is off.
          GameCore.sizeInfo = GameCore.computeSize(gridWidth, gridHeight);
          
          // Once the store has returned, a notice text is built the same way as the labels and
          // passed to GameCore.showNotice.
          byte[] noticeBytes = new byte[constants[99]];
          noticeBytes[constants[0]] = (byte)constants[0];
          noticeBytes[constants[8]] = (byte)constants[96];
          noticeBytes[constants[7]] = (byte)constants[8];
          noticeBytes[constants[11]] = (byte)constants[87];
          noticeBytes[constants[13]] = (byte)constants[0];
          noticeBytes[constants[5]] = (byte)constants[22];
          noticeBytes[constants[15]] = (byte)constants[0];
          noticeBytes[constants[6]] = (byte)constants[37];
          noticeBytes[constants[17]] = (byte)constants[0];
          noticeBytes[constants[18]] = (byte)constants[10];
          noticeBytes[constants[20]] = (byte)constants[0];
          noticeBytes[constants[21]] = (byte)constants[36];
          noticeBytes[constants[23]] = (byte)constants[0];
          noticeBytes[constants[24]] = (byte)constants[14];
          noticeBytes[constants[26]] = (byte)constants[0];
          noticeBytes[constants[27]] = (byte)constants[37];
          noticeBytes[constants[29]] = (byte)constants[8];
          noticeBytes[constants[30]] = (byte)constants[30];
          noticeBytes[constants[32]] = (byte)constants[38];
          noticeBytes[constants[33]] = (byte)constants[39];
          noticeBytes[constants[9]] = (byte)constants[0];
          noticeBytes[constants[47]] = (byte)constants[25];
          noticeBytes[constants[2]] = (byte)constants[0];
          noticeBytes[constants[49]] = (byte)constants[37];
          noticeBytes[constants[51]] = (byte)constants[0];
          noticeBytes[constants[52]] = (byte)constants[25];
          noticeBytes[constants[54]] = (byte)constants[0];
          noticeBytes[constants[55]] = (byte)constants[12];
          noticeBytes[constants[40]] = (byte)constants[0];
          noticeBytes[constants[60]] = (byte)constants[36];
          noticeBytes[constants[38]] = (byte)constants[0];
          noticeBytes[constants[61]] = (byte)constants[43];
          noticeBytes[constants[37]] = (byte)constants[0];
          noticeBytes[constants[62]] = (byte)constants[12];
          noticeBytes[constants[64]] = (byte)constants[0];
          noticeBytes[constants[65]] = (byte)constants[37];
          noticeBytes[constants[66]] = (byte)constants[0];
          noticeBytes[constants[67]] = (byte)constants[10];
          noticeBytes[constants[69]] = (byte)constants[0];
          noticeBytes[constants[70]] = (byte)constants[89];
          noticeBytes[constants[72]] = (byte)constants[0];
          noticeBytes[constants[73]] = (byte)constants[43];
          noticeBytes[constants[56]] = (byte)constants[0];
          noticeBytes[constants[63]] = (byte)constants[44];
          GameCore.showNotice(TextCodec.decode(noticeBytes));

          outS.flush();
          byteArrayOutOS.flush();
        } catch (Exception e) {
          // Any exception while writing, storing, computing the size or showing the notice shows
          // the same error alert as the outer catch, and returns without switching screens.
          Display.getDisplay(MainMidlet.instance).setCurrent(new javax.microedition.lcdui.Alert(TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[96], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14] }), TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[35], (byte)constants[0], (byte)constants[132], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[50], (byte)constants[38], (byte)constants[108], (byte)constants[0], (byte)constants[133], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[120], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[101], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[88], (byte)constants[0], (byte)constants[133], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[114], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[38], (byte)constants[121], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[10], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[39], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[62] }), null, AlertType.ERROR));
          return;
        } finally {
          // Both streams are closed whether or not the save worked. Close errors are ignored
          // because the bytes live only in memory.
          try {
            byteArrayOutOS.close();
            outS.close();
          }
          catch (IOException ignored)
          {
          }
        }
      } catch (Exception e) {
        // Reached by parse errors from the text fields, such as NumberFormatException. After the
        // alert is dismissed, Display returns to this form, since it was current when the alert
        // was shown.
        Display.getDisplay(MainMidlet.instance).setCurrent(new javax.microedition.lcdui.Alert(TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[96], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14] }), TextCodec.decode(new byte[] { (byte)constants[0], (byte)constants[35], (byte)constants[0], (byte)constants[132], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[38], (byte)constants[124], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[50], (byte)constants[38], (byte)constants[108], (byte)constants[0], (byte)constants[133], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[120], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[101], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[1], (byte)constants[0], (byte)constants[88], (byte)constants[0], (byte)constants[133], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[114], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[76], (byte)constants[38], (byte)constants[121], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[0], (byte)constants[10], (byte)constants[0], (byte)constants[36], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[37], (byte)constants[8], (byte)constants[30], (byte)constants[38], (byte)constants[39], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[62] }), null, AlertType.ERROR));

        return;
      }
    // Only a non-save command or a completed save gets here; every failure path has already
    // returned, leaving this form under its alert.
    Display.getDisplay(MainMidlet.instance).setCurrent(MainCanvas.instance);
    // Full-screen mode is set on MainCanvas each time it is shown from this form.
    MainCanvas.instance.setFullScreenMode(constants[8] != 0);
  }

  /**
   * Keeps the volume and bonus fields on the form only while the mode choice is at constants[7].
   * It reacts to user changes of modeGroup and ignores every other item.
   */
  public final void itemStateChanged(Item item)
  {
    if (item == this.modeGroup)
      if (this.modeGroup.getSelectedIndex() == constants[7]) {
        // An item can belong to only one container, and Form.insert throws IllegalStateException
        // for an item that already has one. Each field is therefore inserted only when it is not
        // already at its slot: volume first, then bonus.
        if (super.get(constants[23]) != this.volumeField) super.insert(constants[23], this.volumeField);
        if (super.get(constants[24]) != this.bonusField) super.insert(constants[24], this.bonusField);
      } else {
        // Removal runs in reverse, bonus before volume. Each deletion first checks the form size
        // and that the expected field is at its slot, because Form.get throws
        // IndexOutOfBoundsException for an index outside the form.
        if ((super.size() >= constants[26]) && (super.get(constants[24]) == this.bonusField)) {
          super.delete(constants[24]);
        }
        // The volume check runs against the form as the bonus step left it, with its own size
        // threshold, constants[24].
        if ((super.size() >= constants[24]) && (super.get(constants[23]) == this.volumeField))
          super.delete(constants[23]);
      }
  }

  /**
   * Fills the 136-entry table that every other member reads. Each entry is a constant expression
   * of hexadecimal literals combined with XOR, left shifts, negation and string lengths. The
   * entries are assigned in index order, and none reads another entry.
   */
  private static void initConstants() {
    // A fresh array on each call, so running cinitclone again after clears replaces the null that
    // clears leaves behind.
    constants = new int[136];
    constants[0] = (0x4A ^ 0x65) << " ".length() & ~((0x3D ^ 0x12) << " ".length());
    constants[1] = (0x38 ^ 0x31) << "   ".length();
    constants[2] = (0x2B ^ 0x20) << " ".length();
    constants[3] = -" ".length();
    constants[4] = (0x5A ^ 0x27) << "   ".length();
    constants[5] = 0x5E ^ 0x5B;
    constants[6] = 0x57 ^ 0x50;
    constants[7] = " ".length() << " ".length();
    constants[8] = " ".length();
    constants[9] = (0xB7 ^ 0xB2) << (" ".length() << " ".length());
    constants[10] = 0xC3 ^ 0xA0;
    constants[11] = "   ".length();
    constants[12] = (0x79 ^ 0x74) << "   ".length();
    constants[13] = " ".length() << (" ".length() << " ".length());
    constants[14] = 0x76 ^ 0x1F;
    constants[15] = "   ".length() << " ".length();
    constants[16] = (0x4E ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
    constants[17] = " ".length() << "   ".length();
    constants[18] = 0x97 ^ 0x9E;
    constants[19] = 0xD5 ^ 0x94;
    constants[20] = (0x29 ^ 0x2C) << " ".length();
    constants[21] = 0x7A ^ 0x71;
    constants[22] = 0xC5 ^ 0xB0;
    constants[23] = "   ".length() << (" ".length() << " ".length());
    constants[24] = 0x14 ^ 0x19;
    constants[25] = (0x48 ^ 0x55) << (" ".length() << " ".length());
    constants[26] = (0x2D ^ 0x2A) << " ".length();
    constants[27] = 0x53 ^ 0x5C;
    constants[28] = 0x28 ^ 0x47;
    constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[30] = 2 ^ 0x13;
    constants[31] = (0x1C ^ 5) << (" ".length() << " ".length());
    constants[32] = (0xC ^ 5) << " ".length();
    constants[33] = 0x41 ^ 0x52;
    constants[34] = (0x9D ^ 0xA6) << " ".length();
    constants[35] = 0xD1 ^ 0x92;
    constants[36] = -(0xA8 ^ 0x88);
    constants[37] = " ".length() << (0x72 ^ 0x77);
    constants[38] = (0x39 ^ 0x36) << " ".length();
    constants[39] = -(0xFF ^ 0xB6);
    constants[40] = (0x4B ^ 0x4C) << (" ".length() << " ".length());
    constants[41] = (0xA4 ^ 0x83) << " ".length();
    constants[42] = -(0xF ^ 0x11);
    constants[43] = (0x96 ^ 0xA1) << " ".length();
    constants[44] = 0xDC ^ 0xBB;
    constants[45] = -(0x4F ^ 0x14);
    constants[46] = 0xDE ^ 0xB3;
    constants[47] = 0x76 ^ 0x63;
    constants[48] = 9 ^ 0x68;
    constants[49] = 0x1E ^ 9;
    constants[50] = (0x3E ^ 0x31) << "   ".length();
    constants[51] = "   ".length() << "   ".length();
    constants[52] = 0x41 ^ 0x58;
    constants[53] = (0x8B ^ 0x96) << " ".length();
    constants[54] = (0xB ^ 6) << " ".length();
    constants[55] = 9 ^ 0x12;
    constants[56] = (0x35 ^ 0x20) << " ".length();
    constants[57] = -(2 ^ 0x35);
    constants[58] = -(0xC9 ^ 0x9A);
    constants[59] = -(0xB5 ^ 0x98);
    constants[60] = 0x40 ^ 0x5D;
    constants[61] = 0x8A ^ 0x95;
    constants[62] = 0xE2 ^ 0xC3;
    constants[63] = 0x9C ^ 0xB7;
    constants[64] = (0x5C ^ 0x4D) << " ".length();
    constants[65] = 3 ^ 0x20;
    constants[66] = (0x4E ^ 0x47) << (" ".length() << " ".length());
    constants[67] = 0xBF ^ 0x9A;
    constants[68] = (0x3B ^ 0x34) << (" ".length() << " ".length());
    constants[69] = (0x1F ^ 0xC) << " ".length();
    constants[70] = 0xB7 ^ 0x90;
    constants[71] = 0x6C ^ 0x51;
    constants[72] = (0x87 ^ 0x82) << "   ".length();
    constants[73] = 0xAE ^ 0x87;
    constants[74] = (0x18 ^ 0xD) << (" ".length() << " ".length());
    constants[75] = -(0x94 ^ 0x9B);
    constants[76] = (0xDF ^ 0xC4) << (" ".length() << " ".length());
    constants[77] = (0xB2 ^ 0xA3) << (" ".length() << " ".length());
    constants[78] = (0x61 ^ 0x4A) << " ".length();
    constants[79] = 0xA ^ 0x35;
    constants[80] = (0xA9 ^ 0x88) << " ".length();
    constants[81] = -(0x6F ^ 0x3E);
    constants[82] = 0x67 ^ 0x20;
    constants[83] = -(0x97 ^ 0xB4);
    constants[84] = (0x73 ^ 0x76) << (" ".length() << (" ".length() << " ".length()));
    constants[85] = -(0xA2 ^ 0xA4);
    constants[86] = (0x34 ^ 0x3F) << "   ".length();
    constants[87] = -(0x28 ^ 0x78);
    constants[88] = -(0xDC ^ 0xC1);
    constants[89] = -(0x84 ^ 0x88);
    constants[90] = -(0x5D ^ 0x72);
    constants[91] = -(0xD8 ^ 0xC1);
    constants[92] = 0xC1 ^ 0x8C;
    constants[93] = 0x7F ^ 0x34;
    constants[94] = -(0xBE ^ 0x8D);
    constants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[96] = (2 ^ 0x11) << (" ".length() << " ".length());
    constants[97] = -(0x78 ^ 0x67);
    constants[98] = 0x5F ^ 0x2E;
    constants[99] = (0x2F ^ 0x24) << (" ".length() << " ".length());
    constants[100] = 0x81 ^ 0xAC;
    constants[101] = (0x8C ^ 0x9B) << " ".length();
    constants[102] = 0x8A ^ 0xA5;
    constants[103] = -(0x81 ^ 0xA4);
    constants[104] = (0xA4 ^ 0xA9) << (" ".length() << " ".length());
    constants[105] = 0x16 ^ 0x23;
    constants[106] = (0x98 ^ 0x83) << " ".length();
    constants[107] = 0xB ^ 0x3C;
    constants[108] = -(0x16 ^ 0x4B);
    constants[109] = -(0x88 ^ 0x81);
    constants[110] = -(0x70 ^ 0x49);
    constants[111] = -(0x98 ^ 0x83);
    constants[112] = -(0x41 ^ 0x54);
    constants[113] = -(0x4A ^ 0xB);
    constants[114] = 0xDA ^ 0xBF;
    constants[115] = -(0x57 ^ 0x43);
    constants[116] = -(0x7D ^ 0x4C);
    constants[117] = (0xB7 ^ 0x86) << " ".length();
    constants[118] = 0x7A ^ 9;
    constants[119] = -(0x9F ^ 0x98);
    constants[120] = (0x3D ^ 4) << " ".length();
    constants[121] = -(0xE4 ^ 0xBB);
    constants[122] = 0x38 ^ 0x6B;
    constants[123] = 0x83 ^ 0xB8;
    constants[124] = -(0xAD ^ 0x84);
    constants[125] = 0x2F ^ 0x16;
    constants[126] = (0x3F ^ 0x26) << " ".length();
    constants[127] = 0x89 ^ 0xBA;
    constants[128] = (0x74 ^ 0x6B) << " ".length();
    constants[129] = 5 ^ 0x34;
    constants[130] = (0x3D ^ 0x3A) << "   ".length();
    constants[131] = (0xA2 ^ 0x81) << " ".length();
    constants[132] = -(8 ^ 5);
    constants[133] = 0x5B ^ 0x22;
    constants[134] = " ".length() << ("   ".length() << " ".length());
    constants[135] = 0x6C ^ 0x29;
  }

  /**
   * Resets every setting to its Java zero value and drops both the form and the table. Afterwards,
   * load, the constructor and the save path would read a null table, so cinitclone must run again
   * before load.
   */
  public static void clears()
  {
    isEnabled = false;
    // playerName becomes null here, unlike the empty string that cinitclone gives it.
    playerName = null;
    lives = 0;
    maxPlayers = 0;
    height = 0;
    depth = 0;
    difficulty = 0;
    gridWidth = 0;
    gridHeight = 0;
    delay = 0;
    mode = 0;
    volume = 0;
    bonus = 0;
    skin = 0;
    style = 0;
    layout = 0;
    vibrate = false;
    brightness = 0;
    hintsEnabled = false;
    musicOn = false;
    tutorialOn = false;

    // From here on, getInstance returns null until load builds a new form.
    instance = null;
    constants = null;
  }
}
