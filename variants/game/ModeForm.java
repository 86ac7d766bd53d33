/*
 * Shows a form with four choices, saves the chosen index under a fixed storage key, and exposes it
 * to the rest of the game through the static selectedMode. loadSelection reads the saved index
 * back. The constructor builds the form with that index preselected. commandAction saves a new
 * index and returns to the main screen. getModeLabel turns selectedMode into display text, and
 * updateSession sends walk, item-use or shop requests through Service for one actor, spacing the
 * timed ones at least five seconds apart. Every text is built at run time from the static
 * constants table through TextCodec.decode, so that table must be filled before any other member
 * runs.
 */
package game;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * The form is its own CommandListener, so the OK command and the second command both arrive in
 * commandAction on this instance.
 */
public class ModeForm extends Form implements CommandListener {
  /**
   * Assigned inside the append call in initForm; commandAction reads its selected index, so
   * initForm must run before any command can fire.
   */
  private ChoiceGroup modeChoice;
  /**
   * Kept only so commandAction can match the OK press by reference; the second command is not
   * stored and so always takes the fall-through path.
   */
  private Command okCommand;
  /**
   * Shared by every instance and by the static helpers: loadSelection and commandAction write it,
   * initForm uses it to preselect an item, and getModeLabel reads it. It must be a valid item
   * index whenever a form is built, because setSelectedIndex rejects an out-of-range value.
   */
  public static int selectedMode = 0;

  // Reads the stored selection; falls back to index 2 when the stored value is not a number.
  public static void loadSelection() {
    // The storage key is built as an 18-byte array. constants[0] is (0x62 ^ 0x6b) << 1 = 9 << 1 =
    // 18, and its slots are written once each at indices constants[1] (0) through constants[26]
    // (17). The same key bytes appear again below and in commandAction, so a change to one copy
    // must be made to all three, or saved selections stop being found.
    byte[] req = new byte[constants[0]];
    req[constants[1]] = (byte) constants[1];
    req[constants[2]] = (byte) constants[3];
    req[constants[4]] = (byte) constants[1];
    req[constants[5]] = (byte) constants[6];
    req[constants[7]] = (byte) constants[1];
    req[constants[8]] = (byte) constants[9];
    req[constants[10]] = (byte) constants[1];
    req[constants[11]] = (byte) constants[12];
    req[constants[13]] = (byte) constants[1];
    req[constants[14]] = (byte) constants[15];
    req[constants[16]] = (byte) constants[1];
    req[constants[17]] = (byte) constants[18];
    req[constants[19]] = (byte) constants[1];
    req[constants[20]] = (byte) constants[21];
    req[constants[22]] = (byte) constants[1];
    req[constants[23]] = (byte) constants[24];
    req[constants[25]] = (byte) constants[1];
    req[constants[26]] = (byte) constants[18];
    // A null result means nothing is saved under the key; selectedMode then keeps its current
    // value, which is 0 after class load or clears().
    String idx = Storage.load(TextCodec.decode(req));
    // Only a present record reaches the parse step. An absent record does not trigger the fallback
    // index.
    if (idx != null) {
      try {
        // Rebuilds the same key from scratch rather than reusing idx, so the record is read a
        // second time.
        byte[] req2 = new byte[constants[0]];
        req2[constants[1]] = (byte) constants[1];
        req2[constants[2]] = (byte) constants[3];
        req2[constants[4]] = (byte) constants[1];
        req2[constants[5]] = (byte) constants[6];
        req2[constants[7]] = (byte) constants[1];
        req2[constants[8]] = (byte) constants[9];
        req2[constants[10]] = (byte) constants[1];
        req2[constants[11]] = (byte) constants[12];
        req2[constants[13]] = (byte) constants[1];
        req2[constants[14]] = (byte) constants[15];
        req2[constants[16]] = (byte) constants[1];
        req2[constants[17]] = (byte) constants[18];
        req2[constants[19]] = (byte) constants[1];
        req2[constants[20]] = (byte) constants[21];
        req2[constants[22]] = (byte) constants[1];
        req2[constants[23]] = (byte) constants[24];
        req2[constants[25]] = (byte) constants[1];
        req2[constants[26]] = (byte) constants[18];
        // v is the text of the second read. If it is null or not a decimal integer,
        // Integer.parseInt throws and the catch block applies the fallback.
        String v = Storage.load(TextCodec.decode(req2));
        // The parsed value is not range-checked here. A saved number outside the choice count is
        // accepted and only fails later, when initForm calls setSelectedIndex.
        selectedMode = Integer.parseInt(v);
      } catch (Exception e) {
        // constants[4] is 1 << 1 = 2, the fallback index.
        selectedMode = constants[4];
      }
    }
  }

  /**
   * Builds the title before the superclass constructor runs, then fills the form. Call
   * loadSelection beforehand if the saved index should be preselected.
   */
  public ModeForm() {
    // buildTitle has to be static: an argument to super(...) cannot call instance methods, because
    // the object does not exist yet.
    super(buildTitle());
    initForm();
  }

  /**
   * Returns the form title as decoded text. It is allocated afresh on every call, so each
   * constructed form gets a new String.
   */
  private static String buildTitle() {
    // The array length is constants[27], (0xa0 ^ 0xa7) << 2 = 7 << 2 = 28. The index entries count
    // up one slot at a time, so each of the 28 bytes is written once before decoding.
    byte[] t0 = new byte[constants[27]];
    t0[constants[1]] = (byte) constants[1];
    t0[constants[2]] = (byte) constants[28];
    t0[constants[4]] = (byte) constants[1];
    t0[constants[5]] = (byte) constants[29];
    t0[constants[7]] = (byte) constants[1];
    t0[constants[8]] = (byte) constants[30];
    t0[constants[10]] = (byte) constants[1];
    t0[constants[11]] = (byte) constants[31];
    t0[constants[13]] = (byte) constants[2];
    t0[constants[14]] = (byte) constants[26];
    t0[constants[16]] = (byte) constants[32];
    t0[constants[17]] = (byte) constants[33];
    t0[constants[19]] = (byte) constants[1];
    t0[constants[20]] = (byte) constants[3];
    t0[constants[22]] = (byte) constants[1];
    t0[constants[23]] = (byte) constants[31];
    t0[constants[25]] = (byte) constants[1];
    t0[constants[26]] = (byte) constants[15];
    t0[constants[0]] = (byte) constants[32];
    t0[constants[34]] = (byte) constants[35];
    t0[constants[36]] = (byte) constants[1];
    t0[constants[37]] = (byte) constants[21];
    t0[constants[38]] = (byte) constants[1];
    t0[constants[39]] = (byte) constants[31];
    t0[constants[40]] = (byte) constants[2];
    t0[constants[41]] = (byte) constants[26];
    t0[constants[42]] = (byte) constants[32];
    t0[constants[43]] = (byte) constants[44];
    // TextCodec.decode gets the whole array; a slot left unwritten would still be passed in as a
    // zero byte.
    return TextCodec.decode(t0);
  }

  /**
   * Adds the choice group, a text item and two commands, installs the listener, and preselects
   * selectedMode. Every step depends on the constants table being filled.
   */
  private void initForm() {
    // The caption for the choice group is a 12-byte array (constants[19] = 3 << 2 = 12).
    byte[] t1 = new byte[constants[19]];
    t1[constants[1]] = (byte) constants[1];
    t1[constants[2]] = (byte) constants[45];
    t1[constants[4]] = (byte) constants[32];
    t1[constants[5]] = (byte) constants[35];
    t1[constants[7]] = (byte) constants[1];
    t1[constants[8]] = (byte) constants[21];
    t1[constants[10]] = (byte) constants[1];
    t1[constants[11]] = (byte) constants[31];
    t1[constants[13]] = (byte) constants[2];
    t1[constants[14]] = (byte) constants[26];
    t1[constants[16]] = (byte) constants[32];
    t1[constants[17]] = (byte) constants[44];
    String modeTitle = TextCodec.decode(t1);
    // ChoiceGroup type 1 (constants[2] is " ".length() = 1) is EXCLUSIVE, so exactly one item is
    // selected at a time and getSelectedIndex returns a single index.
    int flags = constants[2];
    // Four items: constants[7] is 1 << 2 = 4. The blocks below fill indices 0, 1, 2 and 3
    // (constants[1], [2], [4], [5]), and every slot must be non-null because the ChoiceGroup
    // constructor rejects null strings.
    String[] items = new String[constants[7]];
    byte[] b2 = new byte[constants[38]];
    b2[constants[1]] = (byte) constants[1];
    b2[constants[2]] = (byte) constants[46];
    b2[constants[4]] = (byte) constants[32];
    b2[constants[5]] = (byte) constants[47];
    b2[constants[7]] = (byte) constants[1];
    b2[constants[8]] = (byte) constants[3];
    b2[constants[10]] = (byte) constants[1];
    b2[constants[11]] = (byte) constants[31];
    b2[constants[13]] = (byte) constants[1];
    b2[constants[14]] = (byte) constants[3];
    b2[constants[16]] = (byte) constants[32];
    b2[constants[17]] = (byte) constants[48];
    b2[constants[19]] = (byte) constants[1];
    b2[constants[20]] = (byte) constants[30];
    b2[constants[22]] = (byte) constants[1];
    b2[constants[23]] = (byte) constants[31];
    b2[constants[25]] = (byte) constants[1];
    b2[constants[26]] = (byte) constants[21];
    b2[constants[0]] = (byte) constants[1];
    b2[constants[34]] = (byte) constants[49];
    b2[constants[36]] = (byte) constants[32];
    b2[constants[37]] = (byte) constants[50];
    // Item 0. Its byte sequence matches the first branch of getModeLabel, so the label and the
    // list entry for index 0 decode to the same text.
    items[constants[1]] = TextCodec.decode(b2);
    byte[] b3 = new byte[constants[51]];
    b3[constants[1]] = (byte) constants[1];
    b3[constants[2]] = (byte) constants[52];
    b3[constants[4]] = (byte) constants[1];
    b3[constants[5]] = (byte) constants[53];
    b3[constants[7]] = (byte) constants[1];
    b3[constants[8]] = (byte) constants[54];
    b3[constants[10]] = (byte) constants[1];
    b3[constants[11]] = (byte) constants[31];
    b3[constants[13]] = (byte) constants[32];
    b3[constants[14]] = (byte) constants[55];
    b3[constants[16]] = (byte) constants[1];
    b3[constants[17]] = (byte) constants[31];
    b3[constants[19]] = (byte) constants[1];
    b3[constants[20]] = (byte) constants[3];
    b3[constants[22]] = (byte) constants[1];
    b3[constants[23]] = (byte) constants[56];
    b3[constants[25]] = (byte) constants[2];
    b3[constants[26]] = (byte) constants[57];
    b3[constants[0]] = (byte) constants[32];
    b3[constants[34]] = (byte) constants[58];
    b3[constants[36]] = (byte) constants[1];
    b3[constants[37]] = (byte) constants[54];
    b3[constants[38]] = (byte) constants[1];
    b3[constants[39]] = (byte) constants[59];
    b3[constants[40]] = (byte) constants[1];
    b3[constants[41]] = (byte) constants[60];
    b3[constants[42]] = (byte) constants[1];
    b3[constants[43]] = (byte) constants[15];
    b3[constants[27]] = (byte) constants[1];
    b3[constants[61]] = (byte) constants[29];
    b3[constants[32]] = (byte) constants[1];
    b3[constants[62]] = (byte) constants[54];
    b3[constants[31]] = (byte) constants[1];
    b3[constants[63]] = (byte) constants[59];
    // Item 1. Its bytes match the second branch of getModeLabel.
    items[constants[2]] = TextCodec.decode(b3);
    byte[] b4 = new byte[constants[36]];
    b4[constants[1]] = (byte) constants[1];
    b4[constants[2]] = (byte) constants[64];
    b4[constants[4]] = (byte) constants[32];
    b4[constants[5]] = (byte) constants[65];
    b4[constants[7]] = (byte) constants[1];
    b4[constants[8]] = (byte) constants[3];
    b4[constants[10]] = (byte) constants[1];
    b4[constants[11]] = (byte) constants[31];
    b4[constants[13]] = (byte) constants[1];
    b4[constants[14]] = (byte) constants[15];
    b4[constants[16]] = (byte) constants[32];
    b4[constants[17]] = (byte) constants[35];
    b4[constants[19]] = (byte) constants[1];
    b4[constants[20]] = (byte) constants[21];
    b4[constants[22]] = (byte) constants[1];
    b4[constants[23]] = (byte) constants[31];
    b4[constants[25]] = (byte) constants[2];
    b4[constants[26]] = (byte) constants[26];
    b4[constants[0]] = (byte) constants[32];
    b4[constants[34]] = (byte) constants[44];
    // Item 2, the index that loadSelection falls back to when the saved text does not parse.
    items[constants[4]] = TextCodec.decode(b4);
    byte[] b5 = new byte[constants[66]];
    b5[constants[1]] = (byte) constants[1];
    b5[constants[2]] = (byte) constants[46];
    b5[constants[4]] = (byte) constants[32];
    b5[constants[5]] = (byte) constants[47];
    b5[constants[7]] = (byte) constants[1];
    b5[constants[8]] = (byte) constants[3];
    b5[constants[10]] = (byte) constants[1];
    b5[constants[11]] = (byte) constants[31];
    b5[constants[13]] = (byte) constants[1];
    b5[constants[14]] = (byte) constants[67];
    b5[constants[16]] = (byte) constants[1];
    b5[constants[17]] = (byte) constants[31];
    b5[constants[19]] = (byte) constants[1];
    b5[constants[20]] = (byte) constants[6];
    b5[constants[22]] = (byte) constants[1];
    b5[constants[23]] = (byte) constants[68];
    b5[constants[25]] = (byte) constants[1];
    b5[constants[26]] = (byte) constants[54];
    b5[constants[0]] = (byte) constants[1];
    b5[constants[34]] = (byte) constants[60];
    b5[constants[36]] = (byte) constants[1];
    b5[constants[37]] = (byte) constants[52];
    b5[constants[38]] = (byte) constants[1];
    b5[constants[39]] = (byte) constants[53];
    b5[constants[40]] = (byte) constants[1];
    b5[constants[41]] = (byte) constants[54];
    b5[constants[42]] = (byte) constants[1];
    b5[constants[43]] = (byte) constants[31];
    b5[constants[27]] = (byte) constants[1];
    b5[constants[61]] = (byte) constants[54];
    b5[constants[32]] = (byte) constants[1];
    b5[constants[62]] = (byte) constants[49];
    b5[constants[31]] = (byte) constants[1];
    b5[constants[63]] = (byte) constants[30];
    b5[constants[51]] = (byte) constants[32];
    b5[constants[69]] = (byte) constants[70];
    b5[constants[71]] = (byte) constants[1];
    b5[constants[72]] = (byte) constants[73];
    b5[constants[74]] = (byte) constants[1];
    b5[constants[75]] = (byte) constants[31];
    b5[constants[76]] = (byte) constants[1];
    b5[constants[77]] = (byte) constants[6];
    b5[constants[78]] = (byte) constants[1];
    b5[constants[79]] = (byte) constants[68];
    b5[constants[80]] = (byte) constants[1];
    b5[constants[81]] = (byte) constants[54];
    // Item 3, the last slot; any fifth item would also need a larger items array.
    items[constants[5]] = TextCodec.decode(b5);
    // The assignment inside the argument stores the group in the field and appends it to the form
    // in one step. A null image array means the items are shown without images.
    this.append(modeChoice = new ChoiceGroup(modeTitle, flags, items, null));
    // A longer text is appended after the choice group. Form.append(String) wraps it as a string
    // item, so it sits below the choices in the form.
    byte[] t4 = new byte[constants[82]];
    t4[constants[1]] = (byte) constants[1];
    t4[constants[2]] = (byte) constants[64];
    t4[constants[4]] = (byte) constants[1];
    t4[constants[5]] = (byte) constants[49];
    t4[constants[7]] = (byte) constants[1];
    t4[constants[8]] = (byte) constants[68];
    t4[constants[10]] = (byte) constants[1];
    t4[constants[11]] = (byte) constants[83];
    t4[constants[13]] = (byte) constants[1];
    t4[constants[14]] = (byte) constants[31];
    t4[constants[16]] = (byte) constants[1];
    t4[constants[17]] = (byte) constants[24];
    t4[constants[19]] = (byte) constants[1];
    t4[constants[20]] = (byte) constants[84];
    t4[constants[22]] = (byte) constants[1];
    t4[constants[23]] = (byte) constants[31];
    t4[constants[25]] = (byte) constants[1];
    t4[constants[26]] = (byte) constants[30];
    t4[constants[0]] = (byte) constants[1];
    t4[constants[34]] = (byte) constants[3];
    t4[constants[36]] = (byte) constants[1];
    t4[constants[37]] = (byte) constants[12];
    t4[constants[38]] = (byte) constants[1];
    t4[constants[39]] = (byte) constants[83];
    t4[constants[40]] = (byte) constants[1];
    t4[constants[41]] = (byte) constants[31];
    t4[constants[42]] = (byte) constants[1];
    t4[constants[43]] = (byte) constants[24];
    t4[constants[27]] = (byte) constants[1];
    t4[constants[61]] = (byte) constants[12];
    t4[constants[32]] = (byte) constants[1];
    t4[constants[62]] = (byte) constants[15];
    t4[constants[31]] = (byte) constants[1];
    t4[constants[63]] = (byte) constants[31];
    t4[constants[51]] = (byte) constants[1];
    t4[constants[69]] = (byte) constants[85];
    t4[constants[71]] = (byte) constants[1];
    t4[constants[72]] = (byte) constants[49];
    t4[constants[74]] = (byte) constants[1];
    t4[constants[75]] = (byte) constants[30];
    t4[constants[76]] = (byte) constants[1];
    t4[constants[77]] = (byte) constants[31];
    t4[constants[78]] = (byte) constants[1];
    t4[constants[79]] = (byte) constants[21];
    t4[constants[80]] = (byte) constants[1];
    t4[constants[81]] = (byte) constants[49];
    t4[constants[66]] = (byte) constants[32];
    t4[constants[60]] = (byte) constants[35];
    t4[constants[86]] = (byte) constants[1];
    t4[constants[87]] = (byte) constants[54];
    t4[constants[88]] = (byte) constants[1];
    t4[constants[89]] = (byte) constants[31];
    t4[constants[90]] = (byte) constants[1];
    t4[constants[67]] = (byte) constants[91];
    t4[constants[92]] = (byte) constants[32];
    t4[constants[93]] = (byte) constants[47];
    t4[constants[94]] = (byte) constants[1];
    t4[constants[95]] = (byte) constants[3];
    t4[constants[96]] = (byte) constants[1];
    t4[constants[97]] = (byte) constants[31];
    t4[constants[98]] = (byte) constants[1];
    t4[constants[99]] = (byte) constants[3];
    t4[constants[100]] = (byte) constants[32];
    t4[constants[101]] = (byte) constants[48];
    t4[constants[102]] = (byte) constants[1];
    t4[constants[103]] = (byte) constants[30];
    t4[constants[52]] = (byte) constants[1];
    t4[constants[28]] = (byte) constants[31];
    t4[constants[104]] = (byte) constants[1];
    t4[constants[105]] = (byte) constants[21];
    t4[constants[106]] = (byte) constants[1];
    t4[constants[107]] = (byte) constants[49];
    t4[constants[108]] = (byte) constants[32];
    t4[constants[109]] = (byte) constants[50];
    t4[constants[110]] = (byte) constants[1];
    t4[constants[111]] = (byte) constants[31];
    t4[constants[45]] = (byte) constants[1];
    t4[constants[112]] = (byte) constants[49];
    t4[constants[113]] = (byte) constants[1];
    t4[constants[114]] = (byte) constants[18];
    t4[constants[115]] = (byte) constants[32];
    t4[constants[116]] = (byte) constants[33];
    t4[constants[117]] = (byte) constants[1];
    t4[constants[118]] = (byte) constants[21];
    t4[constants[64]] = (byte) constants[1];
    t4[constants[119]] = (byte) constants[31];
    t4[constants[46]] = (byte) constants[1];
    t4[constants[120]] = (byte) constants[121];
    t4[constants[122]] = (byte) constants[1];
    t4[constants[123]] = (byte) constants[53];
    t4[constants[124]] = (byte) constants[1];
    t4[constants[125]] = (byte) constants[54];
    t4[constants[126]] = (byte) constants[1];
    t4[constants[127]] = (byte) constants[31];
    t4[constants[128]] = (byte) constants[32];
    t4[constants[129]] = (byte) constants[55];
    t4[constants[130]] = (byte) constants[1];
    t4[constants[131]] = (byte) constants[31];
    t4[constants[121]] = (byte) constants[1];
    t4[constants[21]] = (byte) constants[3];
    t4[constants[24]] = (byte) constants[1];
    t4[constants[12]] = (byte) constants[56];
    t4[constants[132]] = (byte) constants[2];
    t4[constants[59]] = (byte) constants[57];
    t4[constants[49]] = (byte) constants[32];
    t4[constants[30]] = (byte) constants[58];
    t4[constants[133]] = (byte) constants[1];
    t4[constants[85]] = (byte) constants[54];
    t4[constants[15]] = (byte) constants[1];
    t4[constants[83]] = (byte) constants[59];
    t4[constants[54]] = (byte) constants[1];
    t4[constants[18]] = (byte) constants[60];
    t4[constants[9]] = (byte) constants[1];
    t4[constants[134]] = (byte) constants[15];
    t4[constants[56]] = (byte) constants[1];
    t4[constants[84]] = (byte) constants[29];
    t4[constants[3]] = (byte) constants[1];
    t4[constants[73]] = (byte) constants[54];
    t4[constants[91]] = (byte) constants[1];
    t4[constants[135]] = (byte) constants[59];
    // Appended after the choice group, so item order on the form is the choice group first, then
    // this text.
    this.append(TextCodec.decode(t4));
    // The OK label is 6 bytes long (constants[10] = 3 << 1 = 6).
    byte[] bCmd = new byte[constants[10]];
    bCmd[constants[1]] = (byte) constants[1];
    bCmd[constants[2]] = (byte) constants[45];
    bCmd[constants[4]] = (byte) constants[2];
    bCmd[constants[5]] = (byte) constants[57];
    bCmd[constants[7]] = (byte) constants[1];
    bCmd[constants[8]] = (byte) constants[73];
    // The command type is constants[7] (4) and the priority is constants[1] (0). The instance is
    // kept in okCommand so commandAction can tell it apart by reference.
    this.addCommand(okCommand = new Command(TextCodec.decode(bCmd), constants[7], constants[1]));
    // The second label is 10 bytes long (constants[16] = 5 << 1 = 10).
    byte[] bBack = new byte[constants[16]];
    bBack[constants[1]] = (byte) constants[1];
    bBack[constants[2]] = (byte) constants[64];
    bBack[constants[4]] = (byte) constants[1];
    bBack[constants[5]] = (byte) constants[49];
    bBack[constants[7]] = (byte) constants[1];
    bBack[constants[8]] = (byte) constants[18];
    bBack[constants[10]] = (byte) constants[1];
    bBack[constants[11]] = (byte) constants[53];
    bBack[constants[13]] = (byte) constants[1];
    bBack[constants[14]] = (byte) constants[3];
    // Type constants[11] (0xa9 ^ 0xae = 7), priority 0. It is not stored, so pressing it takes
    // only the shared return-to-main-screen step in commandAction.
    this.addCommand(new Command(TextCodec.decode(bBack), constants[11], constants[1]));
    // The listener is set after both commands are added, so it is in place before the form can be
    // shown.
    this.setCommandListener(this);
    // The selected flag is constants[2] != 0, which is true. If selectedMode is outside 0..3, this
    // throws IndexOutOfBoundsException and the constructor fails.
    modeChoice.setSelectedIndex(selectedMode, constants[2] != 0);
  }

  /**
   * Maps selectedMode to display text. Values 0 and 1 give the same text as the first two choice
   * items, 3 gives its own text, and any other value, including 2, negative numbers and numbers
   * past 3, falls to the last branch.
   */
  public static String getModeLabel() {
    // Each branch builds and decodes a fresh array on every call, so callers get a new String each
    // time and nothing is cached.
    if (selectedMode == 0) {
      byte[] bm = new byte[constants[38]];
      bm[constants[1]] = (byte) constants[1];
      bm[constants[2]] = (byte) constants[46];
      bm[constants[4]] = (byte) constants[32];
      bm[constants[5]] = (byte) constants[47];
      bm[constants[7]] = (byte) constants[1];
      bm[constants[8]] = (byte) constants[3];
      bm[constants[10]] = (byte) constants[1];
      bm[constants[11]] = (byte) constants[31];
      bm[constants[13]] = (byte) constants[1];
      bm[constants[14]] = (byte) constants[3];
      bm[constants[16]] = (byte) constants[32];
      bm[constants[17]] = (byte) constants[48];
      bm[constants[19]] = (byte) constants[1];
      bm[constants[20]] = (byte) constants[30];
      bm[constants[22]] = (byte) constants[1];
      bm[constants[23]] = (byte) constants[31];
      bm[constants[25]] = (byte) constants[1];
      bm[constants[26]] = (byte) constants[21];
      bm[constants[0]] = (byte) constants[1];
      bm[constants[34]] = (byte) constants[49];
      bm[constants[36]] = (byte) constants[32];
      bm[constants[37]] = (byte) constants[50];
      return TextCodec.decode(bm);
    } else if (selectedMode == constants[2]) {
      byte[] blk = new byte[constants[51]];
      blk[constants[1]] = (byte) constants[1];
      blk[constants[2]] = (byte) constants[52];
      blk[constants[4]] = (byte) constants[1];
      blk[constants[5]] = (byte) constants[53];
      blk[constants[7]] = (byte) constants[1];
      blk[constants[8]] = (byte) constants[54];
      blk[constants[10]] = (byte) constants[1];
      blk[constants[11]] = (byte) constants[31];
      blk[constants[13]] = (byte) constants[32];
      blk[constants[14]] = (byte) constants[55];
      blk[constants[16]] = (byte) constants[1];
      blk[constants[17]] = (byte) constants[31];
      blk[constants[19]] = (byte) constants[1];
      blk[constants[20]] = (byte) constants[3];
      blk[constants[22]] = (byte) constants[1];
      blk[constants[23]] = (byte) constants[56];
      blk[constants[25]] = (byte) constants[2];
      blk[constants[26]] = (byte) constants[57];
      blk[constants[0]] = (byte) constants[32];
      blk[constants[34]] = (byte) constants[58];
      blk[constants[36]] = (byte) constants[1];
      blk[constants[37]] = (byte) constants[54];
      blk[constants[38]] = (byte) constants[1];
      blk[constants[39]] = (byte) constants[59];
      blk[constants[40]] = (byte) constants[1];
      blk[constants[41]] = (byte) constants[60];
      blk[constants[42]] = (byte) constants[1];
      blk[constants[43]] = (byte) constants[15];
      blk[constants[27]] = (byte) constants[1];
      blk[constants[61]] = (byte) constants[29];
      blk[constants[32]] = (byte) constants[1];
      blk[constants[62]] = (byte) constants[54];
      blk[constants[31]] = (byte) constants[1];
      blk[constants[63]] = (byte) constants[59];
      return TextCodec.decode(blk);
    } else if (selectedMode == constants[5]) {
      byte[] blk2 = new byte[constants[22]];
      blk2[constants[1]] = (byte) constants[1];
      blk2[constants[2]] = (byte) constants[45];
      blk2[constants[4]] = (byte) constants[32];
      blk2[constants[5]] = (byte) constants[35];
      blk2[constants[7]] = (byte) constants[1];
      blk2[constants[8]] = (byte) constants[21];
      blk2[constants[10]] = (byte) constants[1];
      blk2[constants[11]] = (byte) constants[31];
      blk2[constants[13]] = (byte) constants[1];
      blk2[constants[14]] = (byte) constants[91];
      blk2[constants[16]] = (byte) constants[1];
      blk2[constants[17]] = (byte) constants[30];
      blk2[constants[19]] = (byte) constants[1];
      blk2[constants[20]] = (byte) constants[9];
      return TextCodec.decode(blk2);
    } else {
      byte[] blk3 = new byte[constants[10]];
      blk3[constants[1]] = (byte) constants[1];
      blk3[constants[2]] = (byte) constants[64];
      blk3[constants[4]] = (byte) constants[32];
      blk3[constants[5]] = (byte) constants[65];
      blk3[constants[7]] = (byte) constants[1];
      blk3[constants[8]] = (byte) constants[3];
      return TextCodec.decode(blk3);
    }
  }

  // Automatic actions for an actor; the timed part runs at most once every 5 seconds per actor.
  public static void updateSession(Actor context) {
    // Reads context.lockCount, template, lastActionTime, itemUsed, itemIndex and remaining, and
    // writes only lastActionTime. A null actor returns at once, with no request sent.
    if (context == null) return;
    // Any positive lock count skips both the target walk and the timed part.
    if (context.lockCount > 0) return;
    // constants[1] is 0, so the loop scans every entry of GameScreen.targetIds from the start.
    int i = constants[1];
    while (i < GameScreen.targetIds.length) {
      // Zero and negative ids are skipped, so such entries never match a template id.
      if (GameScreen.targetIds[i] > 0) {
        if (context.template.id == GameScreen.targetIds[i]) {
          // A walk request is sent for each matching entry. If the same id appears twice in
          // targetIds, two requests go out in one call.
          if (MapInfo.isSpecialTile(MapInfo.mapType) || MapInfo.isPlainTile(MapInfo.mapType)) {
            Service.getInstance().sendWalkTo(context.id, constants[2]);
          }
        }
      }
      i++;
    }
    // The timed part ignores the target walk above; it is gated only by the flag, the template
    // type and the time gap.
    if (Settings.autoEnabled) {
      // Only template types from constants[1] (0) to constants[14] (0xad ^ 0xa4 = 9), inclusive,
      // take part.
      if (context.template.type >= constants[1]) {
        if (context.template.type <= constants[14]) {
          // Worked example: with lastActionTime 10000 and now 14999 the difference is 4999 and
          // nothing fires; at now 15000 it is exactly 5000 and one action runs. Because
          // lastActionTime is set in both branches, the next action needs another 5000 ms.
          long now = System.currentTimeMillis();
          // Compares against the time of the last automatic action. If the clock moves backwards the
          // difference is negative, and nothing fires until it catches up.
          if (now - context.lastActionTime >= 5000) {
            // When no item has been used, an item-use request is sent and the call blocks in
            // Waiter.awaitX before the timer is reset.
            if (!context.itemUsed) {
              Service.getInstance().sendUseItem(context.itemIndex, context.id);
              // The timestamp is read after this wait, so the wait's duration is not counted
              // toward the next five-second gap.
              Waiter.awaitX();
              // The shop and walk steps below restart the timer as well, so they also run at most
              // once per gap.
              context.lastActionTime = System.currentTimeMillis();
            } else {
              // This branch reuses now, read before the requests, so the gap is measured from the
              // check itself.
              context.lastActionTime = now;
              // A remaining count of constants[8] (0x30 ^ 0x35 = 5) or less opens the shop; 6 or
              // more leads to the walk check instead.
              if (context.remaining <= constants[8]) {
                Service.getInstance().sendOpenShop(context.id);
              } else {
                // On other map types neither the shop nor the walk request is sent, but the timer
                // has already been reset above, so the gap still restarts.
                if (MapInfo.isSpecialTile(MapInfo.mapType) || MapInfo.isPlainTile(MapInfo.mapType)) {
                  Service.getInstance().sendWalkTo(context.id, constants[2]);
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public void commandAction(Command c, Displayable d) {
    // The match is by reference against the stored OK command. Any other command skips saving and
    // goes straight to the screen switch.
    if (okCommand == c) {
      try {
        // Taken from the form before saving, so selectedMode is updated even if the save or log
        // step below throws.
        selectedMode = modeChoice.getSelectedIndex();
        // Builds the same 18-byte key as loadSelection. Both must stay byte-for-byte equal so the
        // value written here is the one read back later.
        byte[] nRec = new byte[constants[0]];
        nRec[constants[1]] = (byte) constants[1];
        nRec[constants[2]] = (byte) constants[3];
        nRec[constants[4]] = (byte) constants[1];
        nRec[constants[5]] = (byte) constants[6];
        nRec[constants[7]] = (byte) constants[1];
        nRec[constants[8]] = (byte) constants[9];
        nRec[constants[10]] = (byte) constants[1];
        nRec[constants[11]] = (byte) constants[12];
        nRec[constants[13]] = (byte) constants[1];
        nRec[constants[14]] = (byte) constants[15];
        nRec[constants[16]] = (byte) constants[1];
        nRec[constants[17]] = (byte) constants[18];
        nRec[constants[19]] = (byte) constants[1];
        nRec[constants[20]] = (byte) constants[21];
        nRec[constants[22]] = (byte) constants[1];
        nRec[constants[23]] = (byte) constants[24];
        nRec[constants[25]] = (byte) constants[1];
        nRec[constants[26]] = (byte) constants[18];
        String nKey = TextCodec.decode(nRec);
        // The index is saved as decimal text, the format loadSelection parses with
        // Integer.parseInt.
        Storage.save(nKey, String.valueOf(selectedMode));
        // A confirmation message of constants[80] bytes ((0x99 ^ 0x92) << 2 = 11 << 2 = 44) is
        // built for the game log.
        byte[] nMsg = new byte[constants[80]];
        nMsg[constants[1]] = (byte) constants[1];
        nMsg[constants[2]] = (byte) constants[45];
        nMsg[constants[4]] = (byte) constants[2];
        nMsg[constants[5]] = (byte) constants[57];
        nMsg[constants[7]] = (byte) constants[1];
        nMsg[constants[8]] = (byte) constants[73];
        nMsg[constants[10]] = (byte) constants[1];
        nMsg[constants[11]] = (byte) constants[31];
        nMsg[constants[13]] = (byte) constants[1];
        nMsg[constants[14]] = (byte) constants[21];
        nMsg[constants[16]] = (byte) constants[1];
        nMsg[constants[17]] = (byte) constants[29];
        nMsg[constants[19]] = (byte) constants[1];
        nMsg[constants[20]] = (byte) constants[30];
        nMsg[constants[22]] = (byte) constants[1];
        nMsg[constants[23]] = (byte) constants[31];
        nMsg[constants[25]] = (byte) constants[2];
        nMsg[constants[26]] = (byte) constants[26];
        nMsg[constants[0]] = (byte) constants[32];
        nMsg[constants[34]] = (byte) constants[33];
        nMsg[constants[36]] = (byte) constants[1];
        nMsg[constants[37]] = (byte) constants[3];
        nMsg[constants[38]] = (byte) constants[1];
        nMsg[constants[39]] = (byte) constants[31];
        nMsg[constants[40]] = (byte) constants[1];
        nMsg[constants[41]] = (byte) constants[3];
        nMsg[constants[42]] = (byte) constants[1];
        nMsg[constants[43]] = (byte) constants[49];
        nMsg[constants[27]] = (byte) constants[1];
        nMsg[constants[61]] = (byte) constants[29];
        nMsg[constants[32]] = (byte) constants[1];
        nMsg[constants[62]] = (byte) constants[54];
        nMsg[constants[31]] = (byte) constants[1];
        nMsg[constants[63]] = (byte) constants[49];
        nMsg[constants[51]] = (byte) constants[1];
        nMsg[constants[69]] = (byte) constants[31];
        nMsg[constants[71]] = (byte) constants[1];
        nMsg[constants[72]] = (byte) constants[21];
        nMsg[constants[74]] = (byte) constants[1];
        nMsg[constants[75]] = (byte) constants[136];
        nMsg[constants[76]] = (byte) constants[1];
        nMsg[constants[77]] = (byte) constants[54];
        nMsg[constants[78]] = (byte) constants[1];
        nMsg[constants[79]] = (byte) constants[59];
        String notify = TextCodec.decode(nMsg);
        // The log runs only after a successful save; an exception in either step is swallowed by
        // the empty catch, so the user gets no message and the screen switch still happens.
        GameScreen.logMessage(notify);
      } catch (Exception e) {}
    }
    // Runs for every command, OK or not, and shows MainScreen.instance. GameMidlet.instance must
    // already be set, or Display.getDisplay cannot resolve the display.
    Display.getDisplay(GameMidlet.instance).setCurrent(MainScreen.instance);
  }

  static {
    // The static initializer runs once when the class loads, calling Static.regClass before the
    // table is built.
    Static.regClass(154);
    // The table is filled here, before any other static method can run, which is why the
    // string-building code can index constants without checks.
    cinitclone();
  }

  /**
   * Public entry that rebuilds the table. Call it after clears() before using this class again,
   * since clears leaves constants null.
   */
  public static void cinitclone() {
    initConstants();
  }

  private static void initConstants() {
    // 137 entries, indices 0 to 136. The highest index read anywhere in the class is
    // constants[136], used as a byte in commandAction.
    constants = new int[137];
    // Each entry is computed from XORs, shifts and string lengths. Here 0x62 ^ 0x6b is 9, and 9 <<
    // 1 gives 18.
    constants[0] = (0x62 ^ 0x6b) << " ".length();
    constants[1] = (0x78 ^ 0x59) & ~(0xbf ^ 0x9e);
    // " ".length() is 1 and "   ".length() is 3; the entries below build their shift counts and
    // small indices from these two lengths.
    constants[2] = " ".length();
    constants[3] = (0x18 ^ 5) << (" ".length() << " ".length());
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = 0x65 ^ 0x1c;
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = 0x30 ^ 0x35;
    constants[9] = (0xc7 ^ 0xc0) << (" ".length() << (" ".length() << " ".length()));
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0xa9 ^ 0xae;
    constants[12] = 0x33 ^ 0x56;
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0xad ^ 0xa4;
    constants[15] = (0x94 ^ 0x8f) << (" ".length() << " ".length());
    constants[16] = (0x2b ^ 0x2e) << " ".length();
    constants[17] = 0x42 ^ 0x49;
    constants[18] = 0x2b ^ 0x44;
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0x99 ^ 0x94;
    constants[21] = 0x50 ^ 0x33;
    constants[22] = (0x65 ^ 0x62) << " ".length();
    constants[23] = 0x97 ^ 0x98;
    constants[24] = (0x16 ^ 0xf) << (" ".length() << " ".length());
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = 0x40 ^ 0x51;
    constants[27] = (0xa0 ^ 0xa7) << (" ".length() << " ".length());
    constants[28] = 0x27 ^ 0x64;
    // Negated entries are written into the byte arrays as values, never used as indices; the
    // (byte) cast keeps them unchanged because they fit in a signed byte.
    constants[29] = -(0x36 ^ 0x16);
    constants[30] = 0xd8 ^ 0xb1;
    constants[31] = " ".length() << (0x60 ^ 0x65);
    constants[32] = (0x62 ^ 0x6d) << " ".length();
    constants[33] = -(0x66 ^ 0x2f);
    constants[34] = 0x78 ^ 0x6b;
    constants[35] = -(0x50 ^ 0x63);
    constants[36] = (0x75 ^ 0x70) << (" ".length() << " ".length());
    constants[37] = 0x11 ^ 4;
    constants[38] = (0x46 ^ 0x4d) << " ".length();
    constants[39] = 0x99 ^ 0x8e;
    constants[40] = "   ".length() << "   ".length();
    constants[41] = 0x19 ^ 0;
    constants[42] = (0x37 ^ 0x3a) << " ".length();
    constants[43] = 0x59 ^ 0x42;
    constants[44] = -(0x3f ^ 0x12);
    constants[45] = (0x67 ^ 0x74) << (" ".length() << " ".length());
    constants[46] = (0xb2 ^ 0x99) << " ".length();
    constants[47] = -(0x85 ^ 0x92);
    constants[48] = -(0xda ^ 0x85);
    constants[49] = (0x32 ^ 0x3f) << "   ".length();
    constants[50] = -(0x7b ^ 0x52);
    constants[51] = (0xb2 ^ 0xa3) << " ".length();
    constants[52] = (0xbc ^ 0x9d) << " ".length();
    constants[53] = -(6 ^ 0x19);
    constants[54] = (0x3a ^ 0xd) << " ".length();
    constants[55] = -(0xb1 ^ 0x90);
    constants[56] = (0xf ^ 0x36) << " ".length();
    constants[57] = -(0x54 ^ 4);
    constants[58] = -(0 ^ 0x23);
    constants[59] = 0x1f ^ 0x78;
    constants[60] = 0x5f ^ 0x70;
    constants[61] = 0xbf ^ 0xa2;
    constants[62] = 0x3e ^ 0x21;
    constants[63] = 0x35 ^ 0x14;
    constants[64] = (0xa7 ^ 0xb2) << (" ".length() << " ".length());
    constants[65] = -(0x4b ^ 0x1a);
    constants[66] = (0x5c ^ 0x4b) << " ".length();
    constants[67] = 0x40 ^ 0x75;
    constants[68] = -(0x8e ^ 0x98);
    constants[69] = 0x50 ^ 0x73;
    constants[70] = -(0x14 ^ 0x2b);
    constants[71] = (0x19 ^ 0x10) << (" ".length() << " ".length());
    constants[72] = 0x93 ^ 0xb6;
    constants[73] = 0x78 ^ 0xd;
    constants[74] = (0x8a ^ 0x99) << " ".length();
    constants[75] = 0x4c ^ 0x6b;
    constants[76] = (0x99 ^ 0x9c) << "   ".length();
    constants[77] = 0x4d ^ 0x64;
    constants[78] = (0x2f ^ 0x3a) << " ".length();
    constants[79] = 0xc ^ 0x27;
    constants[80] = (0x99 ^ 0x92) << (" ".length() << " ".length());
    constants[81] = 0x13 ^ 0x3e;
    constants[82] = (0xa4 ^ 0xab) << "   ".length();
    constants[83] = 0x50 ^ 0x3d;
    constants[84] = 0x48 ^ 0x3b;
    constants[85] = 2 ^ 0x69;
    constants[86] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[87] = 0x29 ^ 0x18;
    constants[88] = (0x2f ^ 0x36) << " ".length();
    constants[89] = 0xb0 ^ 0x83;
    constants[90] = (0x3c ^ 0x31) << (" ".length() << " ".length());
    constants[91] = (0x5d ^ 0x66) << " ".length();
    constants[92] = (0x1b ^ 0) << " ".length();
    constants[93] = 0x70 ^ 0x47;
    constants[94] = (0x30 ^ 0x37) << "   ".length();
    constants[95] = 0x56 ^ 0x6f;
    constants[96] = (0x7a ^ 0x67) << " ".length();
    constants[97] = 0x71 ^ 0x4a;
    constants[98] = (2 ^ 0xd) << (" ".length() << " ".length());
    constants[99] = 0x41 ^ 0x7c;
    constants[100] = (0x19 ^ 6) << " ".length();
    constants[101] = 0x20 ^ 0x1f;
    constants[102] = " ".length() << ("   ".length() << " ".length());
    constants[103] = 0xe5 ^ 0xa4;
    constants[104] = (0xf ^ 0x1e) << (" ".length() << " ".length());
    constants[105] = 0xe7 ^ 0xa2;
    constants[106] = (0x7a ^ 0x59) << " ".length();
    constants[107] = 0x1f ^ 0x58;
    constants[108] = (0x2f ^ 0x26) << "   ".length();
    constants[109] = 0xc1 ^ 0x88;
    constants[110] = (0x65 ^ 0x40) << " ".length();
    constants[111] = 5 ^ 0x4e;
    constants[112] = 0xec ^ 0xa1;
    constants[113] = (0x92 ^ 0xb5) << " ".length();
    constants[114] = 0xfa ^ 0xb5;
    constants[115] = (0x86 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
    constants[116] = 0x43 ^ 0x12;
    constants[117] = (0xb2 ^ 0x9b) << " ".length();
    constants[118] = 0xd5 ^ 0x86;
    constants[119] = 0xda ^ 0x8f;
    constants[120] = 0xe3 ^ 0xb4;
    constants[121] = (0xb6 ^ 0x87) << " ".length();
    constants[122] = (0x97 ^ 0x9c) << "   ".length();
    constants[123] = 0x33 ^ 0x6a;
    constants[124] = (0x7b ^ 0x56) << " ".length();
    constants[125] = 0xcb ^ 0x90;
    constants[126] = (0xb4 ^ 0xa3) << (" ".length() << " ".length());
    constants[127] = 0xc6 ^ 0x9b;
    constants[128] = (0x57 ^ 0x78) << " ".length();
    constants[129] = 0x17 ^ 0x48;
    constants[130] = "   ".length() << (0x4d ^ 0x48);
    constants[131] = 0x2c ^ 0x4d;
    constants[132] = (0x9e ^ 0xad) << " ".length();
    constants[133] = (0x8d ^ 0xb8) << " ".length();
    constants[134] = 0xe2 ^ 0x93;
    constants[135] = 0x2e ^ 0x59;
    constants[136] = -(0x4d ^ 0x41);
  }

  /**
   * Resets the shared selection to 0 and drops the table. Afterwards any member that reads
   * constants throws NullPointerException until cinitclone runs again.
   */
  public static void clears() {
    selectedMode = 0;
    // Setting constants to null lets the table be garbage-collected, but it also disables
    // getModeLabel, loadSelection, the constructor and updateSession's range checks until the
    // table is rebuilt.
    constants = null;
  }

  // Index and byte table from which the encoded strings of this class are assembled.
  private static int[] constants;
}
