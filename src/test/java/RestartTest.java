import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * A real restart: the MIDlet runs on a record store kept in a folder, a form, a list and a dialog's
 * answer are saved through the world's rows, then a second JVM starts the MIDlet on the same folder and prints what
 * AutoPlay's static initializer and the list's class loaded.
 */
public class RestartTest {

    @Test
    public void aFormAListAndAnAnswerComeBackWhenTheMidletStartsAgain() throws Exception {
        File home = Files.createTempDirectory("rms").toFile();
        Midlet.startKeepingRecords(home);
        Midlet.behindTheCheck("localhost", 14002);
        GameCanvas.worldScreen.show();
        WorldScreen world = WorldScreen.getInstance();

        world.leftButton.perform();
        world.onCommand(157, null);
        assertTrue(Midlet.within(() -> Midlet.shown() instanceof SettingsForm));
        ((TextField) Midlet.field(Midlet.shown(), "titleField")).setString("north");
        Midlet.press((Command) Midlet.field(Midlet.shown(), "saveCommand"));
        assertTrue(Midlet.within(() -> Midlet.shown() == MainCanvas.instance));

        world.topButton.perform();
        world.onCommand(141, null);
        assertTrue(Midlet.within(() -> Midlet.shown() != MainCanvas.instance));
        NoteManager notes = (NoteManager) Midlet.listener();
        Midlet.press((Command) Midlet.field(notes, "addCommand"));
        Object form = Midlet.field(notes, "addForm");
        assertTrue(Midlet.within(() -> Midlet.shown() == form));
        ((TextField) Midlet.field(notes, "noteField")).setString("east");
        Midlet.press((Command) Midlet.field(notes, "okCommand"));
        Object list = Midlet.field(notes, "noteList");
        assertTrue(Midlet.within(() -> Midlet.shown() == list));
        Midlet.press((Command) Midlet.field(notes, "saveCommand"));

        world.onCommand(151, null);
        GameCanvas.inputForm.input.setText("71");
        GameCanvas.inputForm.left.perform();

        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process second = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "RestartTest",
                home.getPath()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(second.getInputStream()));
        String read = null;
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("read ")) {
                read = line;
            }
        }
        second.waitFor();
        assertTrue(String.valueOf(read), ("read 71 north [east]").equals(read));
    }

    // The second start: prints what the loaders brought back (AutoPlay's first, as the bot's
    // first use of it runs its static initializer).
    public static void main(String[] args) throws Exception {
        Midlet.startKeepingRecords(new File(args[0]));
        long shortDelay = AutoPlay.shortDelay;
        System.out.println("read " + shortDelay + " " + SettingsForm.title + " " + Midlet.field(NoteManager.class, "notes"));
        System.exit(0);
    }
}
