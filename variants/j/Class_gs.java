/*
 * A MIDP settings form whose three exclusive choice groups show and edit the static fields bb, bc
 * and be of Class_bw. The constructor builds the groups and adds the third only when bc is at
 * least 8. It registers the form as its own command and item listener, then preselects entries
 * from the current field values. While the form is open, itemStateChanged shows or hides the third
 * group as the second group's selection changes. The save command writes the selections back and
 * calls Class_bw.a, showing an error alert if anything throws; otherwise the display moves to
 * Class_ek.a.
 */
package j;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * Acts as both CommandListener and ItemStateListener, so the callbacks for its two commands and
 * its choice groups all arrive on this same instance.
 */
public class Class_gs extends Form implements CommandListener, ItemStateListener {
   /**
    * cg1 turns two entries into a boolean, cg2 turns thirteen entries into a number offset by 4,
    * and cg3 turns two entries into one of two codes; cg3 is always constructed but is not always
    * a form item.
    */
   private ChoiceGroup cg1, cg2, cg3;
   /**
    * Stored so commandAction can recognise the save command by identity; the second command is not
    * stored and takes the fall-through path.
    */
   private Command cmd1;

   /**
    * Requires the constants table to be filled and Class_bw.bc to lie between 4 and 16, because
    * cg2 has thirteen entries and is preselected at bc minus 4; any other bc makes
    * setSelectedIndex throw IndexOutOfBoundsException.
    */
   public Class_gs() {
      // The Form title is the String that Class_fj.a returns for a byte array assembled from table
      // entries.
      super(Class_fj.a(new byte[] {
         (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
         (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
         (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
         (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
         (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[29],
         (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[34],
         (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[39],
         (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[39],
         (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[12],
         (byte) constants[1], (byte) constants[50], (byte) constants[17], (byte) constants[53],
         (byte) constants[1], (byte) constants[56]
      }));

      // constants[2] is 1, the MIDP value of Choice.EXCLUSIVE, so exactly one of the two entries
      // is selected at a time; the null image array gives text-only entries.
      cg1 = new ChoiceGroup(
         Class_fj.a(new byte[] {
            (byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[58],
            (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
            (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[12],
            (byte) constants[1], (byte) constants[60], (byte) constants[17], (byte) constants[61],
            (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
            (byte) constants[1], (byte) constants[62], (byte) constants[1], (byte) constants[29],
            (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[34]
         }),
         constants[2],
         new String[] {
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[57], (byte) constants[17], (byte) constants[58],
               (byte) constants[1], (byte) constants[22]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[60], (byte) constants[17], (byte) constants[61],
               (byte) constants[1], (byte) constants[22]
            })
         },
         null
      );
      // Appended first, so cg1 sits at form index 0 and cg2 at index 1; itemStateChanged relies on
      // this to expect cg3 at index 2.
      append(cg1);

      // Entry i corresponds to bc value i plus 4: entry 0 is 4, entry 12 is 16, and entry 4 gives
      // 8, the threshold at which cg3 is shown.
      cg2 = new ChoiceGroup(
         Class_fj.a(new byte[] {
            (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[26],
            (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[12],
            (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[42],
            (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45],
            (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
            (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56]
         }),
         constants[2],
         new String[] {
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[66]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[67]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[68]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[69]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[70]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[71]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[73]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[72]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[74]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[75]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[66]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[67]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[72],
               (byte) constants[1], (byte) constants[68]
            })
         },
         null
      );
      append(cg2);

      // Built even when it is not appended, so the preselection below and commandAction can read
      // it whether or not it is on the form.
      cg3 = new ChoiceGroup(
         Class_fj.a(new byte[] {
            (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[42],
            (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45],
            (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
            (byte) constants[17], (byte) constants[53], (byte) constants[1], (byte) constants[56],
            (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[65],
            (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[12],
            (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[78],
            (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45],
            (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15],
            (byte) constants[1], (byte) constants[79]
         }),
         constants[2],
         new String[] {
            Class_fj.a(new byte[] {
               (byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[79],
               (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[68]
            }),
            Class_fj.a(new byte[] {
               (byte) constants[2], (byte) constants[25], (byte) constants[1], (byte) constants[79],
               (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[69]
            })
         },
         null
      );
      
      // Añadir cg3 solo si bc >= 8
      if (Class_bw.bc >= constants[13])
         append(cg3);

      // Comandos
      cmd1 = new Command(
         Class_fj.a(new byte[] {
            (byte) constants[1], (byte) constants[80], (byte) constants[1], (byte) constants[26],
            (byte) constants[1], (byte) constants[81], (byte) constants[1], (byte) constants[82]
         }),
         constants[7], constants[1]
      );
      // constants[7] is 4, which is Command.OK in MIDP, and constants[1] gives priority 0;
      // commandAction compares against this object.
      addCommand(cmd1);

      // Type constants[11] is 7, Command.EXIT in MIDP, with priority 1; since it is not kept,
      // commandAction treats it like any non-save command and just leaves the form.
      addCommand(new Command(
         Class_fj.a(new byte[] {
            (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[26],
            (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[50],
            (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[83]
         }),
         constants[11], constants[2]
      ));

      // Set before the preselection below; MIDP does not call itemStateChanged for changes the
      // application makes, so initial cg3 visibility depends only on the bc check above.
      setCommandListener(this);

      // Listener para detectar cambios en cg2
      setItemStateListener(this);

      // Valores iniciales
      cg1.setSelectedIndex(Class_bw.bb ? constants[1] : constants[2], constants[2] != 0);
      // Index is bc minus 4, so bc 8 selects entry 4; the second argument, constants[2] != 0, is
      // true and means select.
      cg2.setSelectedIndex(Class_bw.bc - constants[7], constants[2] != 0);
      // A be of 6 selects entry 1 and every other value selects entry 0; since saving writes 6 or
      // 5, a be of 0 is saved as 5 even if the user changes nothing.
      cg3.setSelectedIndex(Class_bw.be == constants[10] ? constants[2] : constants[1], constants[2] != 0);
   }

   /**
    * Only cmd1 saves, and only an exception during saving keeps the form on screen; every other
    * path switches to Class_ek.a.
    */
   @Override
   public final void commandAction(Command c, Displayable d) {
      if (c == cmd1) {
         // The three assignments run before Class_bw.a, so if that call throws, Class_bw already
         // holds the new selections while the error alert is shown.
         try {
            // Guardar valores
            Class_bw.bb = cg1.isSelected(constants[1]);
            // Inverse of the constructor mapping: selected index plus 4, so entry 12 stores 16.
            Class_bw.bc = cg2.getSelectedIndex() + constants[7];
            // constants[10] is 6 and constants[8] is 5, so entry 1 stores 6 and entry 0 stores 5.
            Class_bw.be = cg3.isSelected(constants[2]) ? constants[10] : constants[8];

            // Called only after the fields are updated; its argument is the String Class_fj.a
            // returns for a fixed byte array.
            Class_bw.a(Class_fj.a(new byte[] {
               (byte) constants[1], (byte) constants[85], (byte) constants[2], (byte) constants[86],
               (byte) constants[1], (byte) constants[29], (byte) constants[1], (byte) constants[12],
               (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[6],
               (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
               (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
               (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[12],
               (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[87],
               (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[39],
               (byte) constants[1], (byte) constants[87], (byte) constants[1], (byte) constants[12],
               (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[88],
               (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[45]
            }));
         } catch (Exception e) {
            // Display.setCurrent with an Alert shows it and then returns to the displayable that
            // was current, this form, so the user can try again or leave.
            Display.getDisplay(Class_cv.d).setCurrent(
               new Alert(
                  Class_fj.a(new byte[] {
                     (byte) constants[1], (byte) constants[85], (byte) constants[17], (byte) constants[89],
                     (byte) constants[1], (byte) constants[9]
                  }),
                  Class_fj.a(new byte[] {
                     (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[91],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[83],
                     (byte) constants[17], (byte) constants[89], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64],
                     (byte) constants[17], (byte) constants[92], (byte) constants[1], (byte) constants[93],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[94],
                     (byte) constants[1], (byte) constants[26], (byte) constants[1], (byte) constants[95],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[96],
                     (byte) constants[1], (byte) constants[97], (byte) constants[1], (byte) constants[93],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[64],
                     (byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[98],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[83],
                     (byte) constants[17], (byte) constants[100], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[50],
                     (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[12], (byte) constants[2], (byte) constants[15],
                     (byte) constants[17], (byte) constants[19], (byte) constants[1], (byte) constants[22],
                     (byte) constants[1], (byte) constants[44]
                  }),
                  null,
                  AlertType.ERROR
               )
            );
            // Returning skips the switch to Class_ek.a below, which would otherwise replace the
            // alert at once.
            return;
         }
      }
      // Tras guardar, o con el otro comando, se sale del formulario
      Display.getDisplay(Class_cv.d).setCurrent(Class_ek.a);
   }

   // Muestra u oculta cg3 según cg2.getSelectedIndex()
   public final void itemStateChanged(Item item) {
      // Only cg2 changes are handled here; cg1 and cg3 are read only when saving.
      if (item == cg2) {
         // Index 4 or more corresponds to bc of 8 or more, the same threshold the constructor uses
         // for cg3.
         if (cg2.getSelectedIndex() >= constants[7]) {
            // A size below 3 means only cg1 and cg2 are present, so appending puts cg3 back at
            // index 2; the check also avoids appending it twice, which MIDP rejects with
            // IllegalStateException.
            if (size() < constants[5])
               append(cg3);
         } else {
            // Deleting at index 2 relies on cg3 having been appended right after cg1 and cg2; the
            // identity check stops any other item at that index from being removed.
            if (size() >= constants[5]) {
               if (get(constants[4]) == cg3)
                  delete(constants[4]);
            }
         }
      }
   }

   /**
    * Holds the integers the constructor and handlers use: choice types, command types, thresholds,
    * indices and the bytes for the text arrays; it is null after clears until cinitclone rebuilds
    * it.
    */
   private static int[] constants;

   static {
      // Runs once at class initialization, registering first and then filling the table before any
      // constructor can read it.
      Static.regClass(11);
      cinitclone();
   }

   /**
    * Public so the table can be rebuilt after clears; it reruns buildConstants, which replaces the
    * whole array.
    */
   public static void cinitclone() {
      buildConstants();
   }

   /**
    * After this call, building a Class_gs or running its handlers throws NullPointerException at
    * the first table read, until cinitclone runs again.
    */
   public static void clears() {
      constants = null;
   }

   /**
    * Each entry is built from XOR, shifts, negation and string lengths, relying on " ".length()
    * being 1 and "   ".length() being 3.
    */
   private static void buildConstants() {
      // Sized 110 so that indices 0 through 109 below fill every slot.
      constants = new int[110];
      constants[0] = (0xb8 ^ 0xad) << " ".length();
      // 0x6a ^ 0x79 and 0x68 ^ 0x7b are both 0x13, so x & ~x gives 0, the index used for first
      // entries and priority 0.
      constants[1] = (0x6a ^ 0x79) & ~(0x68 ^ 0x7b);
      // " ".length() is 1: Choice.EXCLUSIVE, the true flag, and the second entry index.
      constants[2] = " ".length();
      constants[3] = 9 ^ 0x4a;
      // 1 << 1 = 2, the form index where cg3 sits.
      constants[4] = " ".length() << " ".length();
      // 3, the form size once cg3is present.
      constants[5] = "   ".length();
      constants[6] = -(0x71 ^ 0x51);
      // 1 << (1 << 1) = 4: the offset between cg2 index and bc, and the OK command type.
      constants[7] = " ".length() << (" ".length() << " ".length());
      // 0x2d ^ 0x28 = 5, the be value saved when cg3 entry 0 is chosen.
      constants[8] = 0x2d ^ 0x28;
      constants[9] = 0xcf ^ 0xa6;
      // 3 << 1 = 6, the be value that selects and saves cg3 entry 1.
      constants[10] = "   ".length() << " ".length();
      // 0x1f ^ 0x18 = 7, the type of the second command.
      constants[11] = 0x1f ^ 0x18;
      constants[12] = " ".length() << (0x31 ^ 0x34);
      // 1 << 3 = 8, the bc threshold for appending cg3 in the constructor.
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x79 ^ 0x70;
      constants[15] = 0x52 ^ 0x43;
      constants[16] = (0x41 ^ 0x44) << " ".length();
      constants[17] = (0xa4 ^ 0xab) << " ".length();
      constants[18] = 0xb1 ^ 0xba;
      constants[19] = -(0x33 ^ 0x7a);
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0x5f ^ 0x52;
      constants[22] = (0x7f ^ 0x62) << (" ".length() << " ".length());
      constants[23] = (0xb1 ^ 0xb6) << " ".length();
      constants[24] = 0x42 ^ 0x4d;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 4 ^ 0x65;
      constants[27] = (0x34 ^ 0x3d) << " ".length();
      constants[28] = 0x32 ^ 0x21;
      constants[29] = 0x4d ^ 0x38;
      constants[30] = (0xbe ^ 0xbb) << (" ".length() << " ".length());
      constants[31] = 0x2e ^ 0x3b;
      constants[32] = (0x8e ^ 0x85) << " ".length();
      constants[33] = 0x10 ^ 7;
      constants[34] = 0x69 ^ 6;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 0x4a ^ 0x53;
      constants[37] = (0x12 ^ 0x1f) << " ".length();
      constants[38] = 0x5c ^ 0x47;
      constants[39] = (0x63 ^ 0x54) << " ".length();
      constants[40] = (0x27 ^ 0x20) << (" ".length() << " ".length());
      constants[41] = 0xf ^ 0x12;
      constants[42] = -(0xa6 ^ 0xb8);
      constants[43] = 0xba ^ 0xa5;
      constants[44] = 0x42 ^ 0x63;
      constants[45] = 0x47 ^ 0x20;
      constants[46] = (0xd6 ^ 0xc7) << " ".length();
      constants[47] = 6 ^ 0x25;
      constants[48] = (0x6b ^ 0x62) << (" ".length() << " ".length());
      constants[49] = 0x89 ^ 0xac;
      constants[50] = 0xc7 ^ 0xa4;
      constants[51] = (0xa8 ^ 0xbb) << " ".length();
      constants[52] = 0x1c ^ 0x3b;
      constants[53] = -(0x58 ^ 3);
      constants[54] = (0x21 ^ 0x24) << "   ".length();
      constants[55] = 0x8a ^ 0xa3;
      constants[56] = (0 ^ 7) << (" ".length() << (" ".length() << " ".length()));
      constants[57] = (0x7c ^ 0x5d) << " ".length();
      constants[58] = -(0x77 ^ 0x24);
      constants[59] = 0x38 ^ 0x17;
      constants[60] = (7 ^ 0x12) << (" ".length() << " ".length());
      constants[61] = -(0xfd ^ 0xac);
      constants[62] = 0xce ^ 0x8f;
      constants[63] = 0xcc ^ 0x81;
      constants[64] = (0xa6 ^ 0xa9) << "   ".length();
      constants[65] = 0xb7 ^ 0x9c;
      constants[66] = (0x57 ^ 0x5a) << (" ".length() << " ".length());
      constants[67] = 0x43 ^ 0x76;
      constants[68] = (0x31 ^ 0x2a) << " ".length();
      constants[69] = 0x1e ^ 0x29;
      constants[70] = (0x11 ^ 0x16) << "   ".length();
      constants[71] = 0xbd ^ 0x84;
      constants[72] = 0x4e ^ 0x7f;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = (0x1e ^ 7) << " ".length();
      constants[75] = 0xa6 ^ 0x95;
      constants[76] = (0x94 ^ 0xb3) << " ".length();
      constants[77] = (0x49 ^ 0x50) << (" ".length() << " ".length());
      constants[78] = -(0x38 ^ 0x3f);
      constants[79] = -(0x1e ^ 1);
      constants[80] = 0x63 ^ 0x30;
      constants[81] = (0x7b ^ 0x40) << " ".length();
      constants[82] = 0xe9 ^ 0x8c;
      constants[83] = (0x5a ^ 0x41) << (" ".length() << " ".length());
      constants[84] = (0x6a ^ 0x61) << (" ".length() << " ".length());
      constants[85] = (0xa ^ 0x19) << (" ".length() << " ".length());
      constants[86] = -(0xe4 ^ 0xb4);
      constants[87] = (0x2e ^ 0x23) << "   ".length();
      constants[88] = -(0x2f ^ 0x23);
      constants[89] = -(0xa9 ^ 0x80);
      constants[90] = (0x9b ^ 0xb8) << " ".length();
      constants[91] = -(0xcc ^ 0xc1);
      constants[92] = -(0x37 ^ 0x6a);
      constants[93] = 0x63 ^ 0x1a;
      constants[94] = (0x50 ^ 0x69) << " ".length();
      constants[95] = (0x53 ^ 0x44) << " ".length();
      constants[96] = (7 ^ 0xe) << "   ".length();
      constants[97] = -(0x4a ^ 0x57);
      constants[98] = 0x48 ^ 0x25;
      constants[99] = 0x76 ^ 0x5b;
      constants[100] = -(0xff ^ 0xa0);
      constants[101] = (0x54 ^ 0x49) << " ".length();
      constants[102] = 0xaa ^ 0x91;
      constants[103] = (0xa4 ^ 0xab) << (" ".length() << " ".length());
      constants[104] = 0x56 ^ 0x6b;
      constants[105] = (0x53 ^ 0x4c) << " ".length();
      constants[106] = 0x62 ^ 0x5d;
      constants[107] = " ".length() << ("   ".length() << " ".length());
      constants[108] = (5 ^ 0x14) << (" ".length() << " ".length());
      constants[109] = 0x74 ^ 0x31;
   }
}
