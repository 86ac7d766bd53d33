/** Shared set of integer defaults; createFresh() replaces the shared instance. */
public class Preset {
	public static Preset instance;
	public int defaultB = Preset.constants[0];
	public int defaultC = Preset.constants[1];
	public int defaultD = Preset.constants[2];
	public int defaultE = Preset.constants[3];
	public int defaultF = Preset.constants[4];
	public int defaultG = Preset.constants[5];
	public int defaultH = Preset.constants[6];
	public int defaultI = Preset.constants[7];
	public int defaultJ = Preset.constants[8];
	static {
		Static.regClass(144);
		cinitclone();
	}

	public static void cinitclone() {
		initConstants();
		instance = new Preset();
	}

	public static Preset createFresh() {
		return instance = new Preset();
	}

	private static int[] constants;
	private static void initConstants() {
		constants = new int[9];
		constants[0] = (0xde ^ 0xc7) & ~(0xdd ^ 0xc4);
		constants[1] = 0xa7 ^ 0xaa;
		constants[2] = "   ".length() << " ".length();
		constants[3] = " ".length() << (" ".length() << " ".length());
		constants[4] = 0x86 ^ 0x8d;
		constants[5] = " ".length() << " ".length();
		constants[6] = 0x77 ^ 0x70;
		constants[7] = " ".length() << "   ".length();
		constants[8] = 0x8d ^ 0x82;
	}

	public static void clears() {
		instance = null;
		constants = null;
	}

}
