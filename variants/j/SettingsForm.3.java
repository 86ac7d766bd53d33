/*
 * Holds a small set of alert settings in static fields, lets the user edit them on a form, and
 * stores them as one record through Storage. Class initialisation fills the constants table, sets
 * the three limits to zero and then overlays them with any stored record. The constructor copies
 * the current statics into a two-choice exclusive group, a three-choice multiple group and three
 * numeric text fields. On OK, commandAction writes the widgets back into the statics and calls
 * saveSettings. shouldAlert and percentOf read the same statics to decide, for each entry kind,
 * whether an entry's share of its maximum is at or below that kind's limit.
 */
package j;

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

public class SettingsForm extends Form implements CommandListener {
	
	/**
	 * Process-wide state shared by the form, loadSettings, saveSettings and shouldAlert; a form
	 * that is already open does not refresh when these change, because it reads them only in its
	 * constructor.
	 */
	static boolean optionA, optionB, optionC, selectedMode;
	/**
	 * Percentage thresholds for kinds 0, 1 and 2. They are compared with percentOf results, which
	 * fit 0 to 100 only when value lies between 0 and maximum.
	 */
	static int limitA, limitB, limitC;
	/**
	 * Kept so commandAction can tell OK apart from the other command, which is not stored in a
	 * field.
	 */
	private Command okCommand;
	private ChoiceGroup optionsGroup, modeGroup;
	private TextField limitFieldA, limitFieldB, limitFieldC;
	static {
		// Registration runs before initStatics, so it happens even if loading the stored settings
		// fails.
		Static.regClass(166);
		// initConstants must run before any other member, because every index, flag and label in
		// the class is read from the constants table.
		initStatics();
	}

	public static void initStatics() {
		initConstants();
		// constants[0] is 0, so the limits start at zero and stay zero when no record is stored.
		limitC = limitB = SettingsForm.limitA = constants[0];
		// Loading runs after the defaults are set, so any stored values replace them.
		loadSettings();
	}

	
	public SettingsForm() {
		// The form title and every label below are built by TextDecoder.decode from byte arrays
		// taken from the constants table.
		super(TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6],
				(byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
				(byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
				(byte) constants[0], (byte) constants[22],
		}));
		String label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[25],
				(byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[27],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[28],
				(byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[31],
		});
		// constants[2] is 1, which is Choice.EXCLUSIVE, so exactly one of the two mode choices can
		// be selected.
		int choiceType = constants[2];
		// constants[4] is 2, giving two mode labels at indices 0 and 1.
		String[] labels = new String[constants[4]];
		labels[constants[0]] = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[32], (byte) constants[17], (byte) constants[33],
				(byte) constants[0], (byte) constants[22],
		});
		labels[constants[2]] = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[34], (byte) constants[17], (byte) constants[35],
				(byte) constants[0], (byte) constants[22],
		});
		// The mode group is added to the form first, so it appears above the option group and the
		// three limit fields.
		append(modeGroup = new ChoiceGroup(label, choiceType, labels, null));
		label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[38],
				(byte) constants[17], (byte) constants[39], (byte) constants[0], (byte) constants[9],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[40],
				(byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[42],
				(byte) constants[0], (byte) constants[9],
		});
		// constants[4] is 2, which is Choice.MULTIPLE, so the three options can be set
		// independently of each other.
		choiceType = constants[4];
		// constants[5] is 3. Indices 0, 1 and 2 match optionA, optionB and optionC, and entry
		// kinds 0, 1 and 2 in shouldAlert.
		labels = new String[constants[5]];
		labels[constants[0]] = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[27],
				(byte) constants[2], (byte) constants[43], (byte) constants[17], (byte) constants[44],
				(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45],
		});
		labels[constants[2]] = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[9],
				(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[46],
				(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27],
		});
		labels[constants[4]] = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[27],
				(byte) constants[17], (byte) constants[47], (byte) constants[0], (byte) constants[12],
				(byte) constants[0], (byte) constants[48], (byte) constants[2], (byte) constants[49],
				(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27],
		});
		append(optionsGroup = new ChoiceGroup(label, choiceType, labels, null));
		label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[12],
				(byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[53],
				(byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[42],
				(byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
				(byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[27],
				(byte) constants[2], (byte) constants[43], (byte) constants[17], (byte) constants[44],
				(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45],
		});
		// Each limit field is pre-filled with its current static value, allows at most
		// constants[14] (9) characters and uses constraint constants[4], TextField.NUMERIC. With
		// nine characters, any value typed still parses as an int.
		append(limitFieldA = new TextField(label, String.valueOf(limitA),
				constants[14], constants[4]));
		label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[12],
				(byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
				(byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[31],
				(byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[12],
				(byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[31],
				(byte) constants[0], (byte) constants[27],
		});
		append(limitFieldB = new TextField(label, String.valueOf(limitB),
				constants[14], constants[4]));
		label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[12],
				(byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
				(byte) constants[0], (byte) constants[27], (byte) constants[17], (byte) constants[47],
				(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[37],
				(byte) constants[2], (byte) constants[49], (byte) constants[0], (byte) constants[31],
				(byte) constants[0], (byte) constants[27],
		});
		append(this.limitFieldC = new TextField(label, String.valueOf(limitC),
				constants[14], constants[4]));
		label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[67], (byte) constants[0], (byte) constants[46],
				(byte) constants[0], (byte) constants[68], (byte) constants[0], (byte) constants[69],
		});
		// constants[7] is 4 (Command.OK) and constants[0] is 0, the priority. commandAction
		// identifies this command by reference.
		addCommand(okCommand = new Command(label, constants[7], constants[0]));
		label = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[46],
				(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[26],
				(byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[48],
		});
		// Type constants[11] is 7 (Command.EXIT). This command is not kept, so commandAction
		// treats it like any command other than OK and just returns to the main screen.
		addCommand(new Command(label, constants[11], constants[0]));
		// Selection is restored after the items exist. Mode true selects index 0 and false selects
		// index 1; commandAction reads it back with the same mapping.
		setCommandListener(this);
		(modeGroup).setSelectedIndex(selectedMode ? constants[0]
				: constants[2], constants[2] != 0);
		(optionsGroup).setSelectedIndex(constants[0], optionA);
		(optionsGroup).setSelectedIndex(constants[2], optionB);
		(optionsGroup).setSelectedIndex(constants[4], optionC);
	}

	/**
	 * Rebuilds the statics from the stored record. With no record, every field keeps its current
	 * value.
	 */
	static void loadSettings() {
		// These bytes are identical to the key in saveSettings, so both methods address the same
		// record.
		String key = TextDecoder.decode(new byte[] {
				(byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[27],
				(byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[31],
				(byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[24],
				(byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[26],
				(byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[70],
				(byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[31],
		});
		byte[] buff;
		// A null result means nothing has been saved yet, so the defaults stay in place.
		if ((buff = Storage.load(key)) == null)
			return;
		ByteArrayInputStream inputStream = new ByteArrayInputStream(buff);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		try {
			// Reads four booleans and then three ints, the exact order saveSettings writes them.
			// Both methods must change together, or the fields would be filled from the wrong
			// bytes.
			selectedMode = dataInputStream.readBoolean();
			optionA = dataInputStream.readBoolean();
			optionB = dataInputStream.readBoolean();
			optionC = dataInputStream.readBoolean();
			limitA = dataInputStream.readInt();
			limitB = dataInputStream.readInt();
			limitC = dataInputStream.readInt();
			// If the record is shorter than 16 bytes, an exception is swallowed. Fields read
			// before the end keep their new values, and the rest stay as they were.
			dataInputStream.close();
			inputStream.close();
		} catch (Exception exception) {
		}
	}

	/**
	 * Writes 4 one-byte booleans and 3 four-byte ints, 16 bytes in all, then confirms with a
	 * message box. Any exception skips the rest silently, so no message appears.
	 */
	public static void saveSettings() {
		OutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		try {
			dataOutputStream.writeBoolean(selectedMode);
			dataOutputStream.writeBoolean(optionA);
			dataOutputStream.writeBoolean(optionB);
			dataOutputStream.writeBoolean(optionC);
			dataOutputStream.writeInt(limitA);
			dataOutputStream.writeInt(limitB);
			dataOutputStream.writeInt(limitC);
			// The key bytes match loadSettings, so the next load reads this record.
			String volatileKey = TextDecoder.decode(new byte[] {
					(byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[27],
					(byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[31],
					(byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[24],
					(byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[26],
					(byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[70],
					(byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[31],
			});
			// The array is taken before the flush calls. DataOutputStream passes each write
			// straight to the ByteArrayOutputStream, so all 16 bytes are already in it.
			Storage.save(volatileKey, ((ByteArrayOutputStream) outputStream)
					.toByteArray());
			dataOutputStream.flush();
			outputStream.flush();
			String title = TextDecoder.decode(new byte[] {
					(byte) constants[0], (byte) constants[37], (byte) constants[2], (byte) constants[43],
					(byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[12],
					(byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[6],
					(byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
					(byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
					(byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[12],
					(byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[27],
					(byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[31],
					(byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[12],
					(byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[78],
					(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45],
			});
			// Shown only after Storage.save returns without throwing.
			MessageBox.show(title);
		} catch (Exception exception) {
		}
	}

	/**
	 * Called by the form for both of its commands. OK validates and saves, then every successful
	 * path returns to the main screen.
	 */
	@Override
	public void commandAction(Command c, Displayable d) {
		// All limit fields are parsed before any static is assigned, so a bad limit field
		// changes nothing and nothing is saved.
		if (c == okCommand) {
			try {
				// An empty or non-numeric field throws here. It is caught below, and the form
				// stays open so the value can be corrected.
				int newLimitA = Integer.parseInt(limitFieldA.getString());
				int newLimitB = Integer.parseInt(limitFieldB.getString());
				int newLimitC = Integer.parseInt(limitFieldC.getString());
				// Index 0 gives (1 & 1) != 0, which is true. Any other index gives (0 & 1) != 0,
				// which is false. This mirrors the constructor, where true selects index 0.
				selectedMode = modeGroup.getSelectedIndex() == constants[0] ? (constants[2] & 1) != 0
						: (constants[0] & 1) != 0;
				optionA = optionsGroup.isSelected(constants[0]);
				optionB = optionsGroup.isSelected(constants[2]);
				optionC = optionsGroup.isSelected(constants[4]);
				// The limits are assigned only after all three parses have succeeded, so they are
				// never partly updated.
				limitA = newLimitA;
				limitB = newLimitB;
				limitC = newLimitC;
				// If saveSettings fails it catches its own exception, so the statics are still
				// updated in memory and the screen still changes.
				saveSettings();
			} catch (Exception e) {
				return;
			}
		}
		// Runs for every command except an OK whose limit fields could not be read.
		Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
	}

	/**
	 * Returns n as a whole percentage of N, rounded down. For example, n = 3 and N = 8 gives 37.5,
	 * which floors to 37. A negative n rounds away from zero: -1 of 3 gives -33.3, which floors to
	 * -34. The product is taken in double, so n * 100 cannot overflow an int.
	 */
	public static int percentOf(int n, int N) {
		// A zero or negative total is rejected before dividing. Through shouldAlert, this
		// exception reaches the caller whenever an entry with such a maximum is checked.
		if (N <= 0) {
			throw new IllegalArgumentException(TextDecoder.decode(new byte[] {
					(byte) constants[0], (byte) constants[83], (byte) constants[0], (byte) constants[46],
					(byte) constants[0], (byte) constants[84], (byte) constants[0], (byte) constants[12],
					(byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
					(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[85],
					(byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[86],
					(byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[12],
					(byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[69],
					(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[45],
					(byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[69],
					(byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[22],
					(byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[88],
					(byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[22],
					(byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[46],
					(byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12],
					(byte) constants[0], (byte) constants[92],
			}));
		}
		return (int) Math.floor(n * 100.0 / N);
	}

	// True when the mode is on and the entry's kind is enabled with its
	// percentage at or below that kind's limit.
	public static boolean shouldAlert(Entry i) {
		// Returns constants[0] != 0, which is false. The checks below return constants[2] != 0,
		// which is true.
		if (i == null || !selectedMode)
			return constants[0] != 0;
		// The option flag is tested before percentOf, so a disabled kind never divides by its
		// maximum. For example, kind 1 with value 20 and maximum 80 is 25 percent, which alerts
		// when optionB is set and limitB is 30.
		if (i.kind == 0 && optionA && percentOf(i.value, i.maximum) <= limitA)
			return constants[2] != 0;
		else if (i.kind == constants[2] && optionB
				&& percentOf(i.value, i.maximum) <= limitB)
			return constants[2] != 0;
		else if (i.kind == constants[4] && optionC && percentOf(i.value, i.maximum) <= limitC)
			return constants[2] != 0;
		// Kinds other than 0, 1 and 2 always end here and never alert.
		return constants[0] != 0;

	}

	/**
	 * Filled by initConstants and set to null by clears. Every member that reads it needs it
	 * filled.
	 */
	private static int[] constants;

	// Fills the table of integer constants used throughout this class.
	private static void initConstants() {
		constants = new int[102];
		// (0x22 ^ 0x2d) and (0x5a ^ 0x55) are both 0x0f, and x & ~x is 0. Index 0, the false value
		// and the zero defaults in this class all rest on this result.
		constants[0] = (0x22 ^ 0x2d) & ~(0x5a ^ 0x55);
		constants[1] = (0x81 ^ 0x86) << " ".length();
		// The one-space string has length 1, so this is 1. It serves as index 1 and, through != 0,
		// as the true value.
		constants[2] = " ".length();
		constants[3] = 0x35 ^ 0x76;
		// 1 << 1 is 2, the third option index and the TextField.NUMERIC constraint.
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
		constants[40] = 0xc9 ^ 0xb8;
		constants[41] = 0x2b ^ 0x5e;
		constants[42] = -(0x4f ^ 0x50);
		constants[43] = -(1 ^ 0x51);
		constants[44] = -(0x79 ^ 0x5a);
		constants[45] = 0xf6 ^ 0x91;
		constants[46] = 0xfb ^ 0x9a;
		constants[47] = -(0x25 ^ 0x3c);
		constants[48] = (0xb1 ^ 0xaa) << (" ".length() << " ".length());
		constants[49] = 0xa ^ 0x23;
		constants[50] = 0x75 ^ 0x50;
		constants[51] = (0x12 ^ 0x1b) << "   ".length();
		constants[52] = (0xbc ^ 0xb9) << (" ".length() << (" ".length() << " ".length()));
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
		constants[88] = (0x8b ^ 0xb2) << " ".length();
		constants[89] = 0x91 ^ 0xbc;
		constants[90] = (0x2a ^ 0x3d) << " ".length();
		constants[91] = 0x61 ^ 0x4e;
		constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[93] = 0x36 ^ 7;
		constants[94] = (0x25 ^ 0x3c) << " ".length();
		constants[95] = 0x6b ^ 0x58;
		constants[96] = (0x1b ^ 0x16) << (" ".length() << " ".length());
		constants[97] = 0x50 ^ 0x65;
		constants[98] = (0x3e ^ 0x25) << " ".length();
		constants[99] = 0xaa ^ 0x9d;
		constants[100] = (0xbd ^ 0xba) << "   ".length();
		constants[101] = 0xa6 ^ 0x9f;
	}
	
	/**
	 * Resets every static to zero or false and releases the constants table.
	 */
	public static void clears() {
		optionA = false;
		optionB = false;
		optionC = false;
		selectedMode = false;
		limitA = 0;
		limitB = 0;
		limitC = 0;
		// After this, any member that reads constants throws NullPointerException until
		// initStatics runs again, and that call also reloads the stored settings.
		constants = null;
	}
}
