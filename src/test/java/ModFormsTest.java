import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import java.util.function.IntSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mod's forms, each opened behind the check from the world screen's rows as the world issues
 * them, set, saved with the form's OK command, then loaded again by the loaders that AutoPlay's
 * static initializer runs at start (AutoPlay.cinitclone, its body) over the same record store.
 */
public class ModFormsTest {

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        Midlet.start();
        Midlet.behindTheCheck("localhost", 14002);
        GameCanvas.worldScreen.show();
    }

    // From the game's canvas, opens the options menu as the world's left button does, then the row.
    static Displayable open(int row, Class<?> form) throws Exception {
        javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        assertTrue(Midlet.within(() -> Midlet.shown() == MainCanvas.instance));
        WorldScreen.getInstance().leftButton.perform();
        WorldScreen.getInstance().onCommand(row, null);
        assertTrue("row " + row + " shows its form", Midlet.within(() -> form.isInstance(Midlet.shown())));
        return Midlet.shown();
    }

    static void set(Object form, String field, String text) throws Exception {
        ((TextField) Midlet.field(form, field)).setString(text);
    }

    // Presses the form's OK command (the one its listener keeps as saveCommand).
    static void save(Object form) throws Exception {
        Midlet.press((Command) Midlet.field(form, "saveCommand"));
    }

    @Test
    public void settingsFormKeepsItsValuesOverARestart() throws Exception {
        Displayable form = open(157, SettingsForm.class);
        set(form, "titleField", "north");
        set(form, "homeZoneField", "7");
        save(form);
        assertTrue("back to the game", Midlet.within(() -> Midlet.shown() == MainCanvas.instance));
        SettingsForm.title = null;
        SettingsForm.homeZone = 0;
        AutoPlay.cinitclone();
        assertEquals("north", SettingsForm.title);
        assertEquals(7, SettingsForm.homeZone);
    }

    @Test
    public void settingsFormRejectsALeftOutOfRange() throws Exception {
        Displayable form = open(157, SettingsForm.class);
        ((ChoiceGroup) Midlet.field(form, "enabledChoice")).setSelectedIndex(0, true);
        set(form, "leftField", "30");
        set(form, "homeZoneField", "8");
        save(form);
        assertTrue("an error alert " + Midlet.shown() + " " + SettingsForm.compact, Midlet.within(() -> Midlet.shown() instanceof Alert));
        SettingsForm.homeZone = 0;
        AutoPlay.cinitclone();
        assertTrue("nothing saved", SettingsForm.homeZone != 8);
    }

    @Test
    public void valuesFormKeepsItsValuesOverARestart() throws Exception {
        Displayable form = open(136, ValuesForm.class);
        set(form, "firstField", "41");
        set(form, "fifthField", "45");
        save(form);
        ValuesForm.settingOne = 0;
        ValuesForm.settingFive = 0;
        AutoPlay.cinitclone();
        assertEquals(41, ValuesForm.settingOne);
        assertEquals(45, ValuesForm.settingFive);
    }

    @Test
    public void valuesFormSavesNothingWhenAFieldIsEmpty() throws Exception {
        savesNothingWhenAFieldIsEmpty(136, ValuesForm.class, "firstField", "thirdField", () -> ValuesForm.settingOne);
    }

    @Test
    public void optionsFormKeepsItsChoiceOverARestart() throws Exception {
        Displayable form = open(159, OptionsForm.class);
        ((ChoiceGroup) Midlet.field(form, "optionGroup")).setSelectedIndex(1, true);
        save(form);
        OptionsForm.selectedOption = 0;
        AutoPlay.cinitclone();
        assertEquals(1, OptionsForm.selectedOption);
    }

    @Test
    public void scheduleFormKeepsItsValuesOverARestart() throws Exception {
        Displayable form = open(160, Class_SettingsForm.class);
        set(form, "maxItemsField", "6");
        set(form, "delayField", "3");
        save(form);
        Class_SettingsForm.maxItems = 0;
        Class_SettingsForm.delay = 0;
        AutoPlay.cinitclone();
        assertEquals(6, Class_SettingsForm.maxItems);
        assertEquals(3, Class_SettingsForm.delay);
    }

    @Test
    public void helpScreenSetsTheBot() throws Exception {
        Displayable form = open(128, HelpScreen.class);
        ((ChoiceGroup) Midlet.field(form, "countChoice")).setSelectedIndex(0, true);
        save(form);
        int first = AutoPlay.maxRetries;
        form = open(128, HelpScreen.class);
        ((ChoiceGroup) Midlet.field(form, "countChoice")).setSelectedIndex(2, true);
        save(form);
        assertEquals(first + 2, AutoPlay.maxRetries);
    }

    @Test
    public void thresholdFormKeepsItsValuesOverARestart() throws Exception {
        Displayable form = open(154, Class_ThresholdSettings.class);
        set(form, "firstThresholdField", "12");
        set(form, "thirdThresholdField", "34");
        save(form);
        Class_ThresholdSettings.thresholdFirst = 0;
        Class_ThresholdSettings.thresholdThird = 0;
        AutoPlay.cinitclone();
        assertEquals(12, Class_ThresholdSettings.thresholdFirst);
        assertEquals(34, Class_ThresholdSettings.thresholdThird);
    }

    @Test
    public void eventFormKeepsItsValuesOverARestart() throws Exception {
        Displayable form = open(153, EventSettingsForm.class);
        TextField[] fields = (TextField[]) Midlet.field(form, "fields");
        // The record joins the values with decode(""), the one token "0": values without a 0.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setString(String.valueOf(i + 1));
        }
        fields[4].setString("77");
        save(form);
        EventSettingsForm.startHour = 0;
        EventSettingsForm.limitValue = 0;
        AutoPlay.cinitclone();
        assertEquals(1, EventSettingsForm.startHour);
        assertEquals(77, EventSettingsForm.limitValue);
    }

    @Test
    public void levelCapFormKeepsItsValuesOverARestart() throws Exception {
        Displayable form = open(162, LevelCapForm.class);
        set(form, "firstField", "60");
        set(form, "sixthField", "123456");
        save(form);
        LevelCapForm.firstSetting = 0;
        LevelCapForm.expCapPercent = 0;
        AutoPlay.cinitclone();
        assertEquals(60, LevelCapForm.firstSetting);
        assertEquals(123456L, LevelCapForm.expCapPercent);
    }

    @Test
    public void pageKeepsItsValuesOverARestart() throws Exception {
        open(163, javax.microedition.lcdui.Form.class);
        Object form = Midlet.listener();
        set(form, "firstField", "21");
        set(form, "fourthField", "24");
        save(form);
        Page.firstValue = 0;
        Page.fourthValue = 0;
        AutoPlay.cinitclone();
        assertEquals(21, Page.firstValue);
        assertEquals(24, Page.fourthValue);
    }

    @Test
    public void theSettingsFormsShowNoSavedNoticeWhenTheStoreIsFull() throws Exception {
        int[] rows = {157, 136, 160, 154, 162, 163, 153, 159};
        Class<?>[] shown = {SettingsForm.class, ValuesForm.class, Class_SettingsForm.class,
                Class_ThresholdSettings.class, LevelCapForm.class, javax.microedition.lcdui.Form.class,
                EventSettingsForm.class, OptionsForm.class};
        for (int i = 0; i < rows.length; i++) {
            open(rows[i], shown[i]);
            Object form = Midlet.listener();
            GameCanvas.dialog = null;
            Actor.getPlayer().bubble = null;
            Midlet.onAFullStore(() -> save(form));
            // showInfo sets the message dialog; SettingsForm and LevelCapForm say theirs in the
            // player's bubble (AutoPlay.logMessage)
            assertTrue("row " + rows[i] + " shows no saved notice", GameCanvas.dialog != GameCanvas.messageDialog);
            assertTrue("row " + rows[i] + " says no saved notice", Actor.getPlayer().bubble == null);
        }
    }

    // Saves a good value, then the form again with a new value and a later (numeric) field left
    // empty: the form's parse fails, no value changes, nothing is saved, and its loader reads the
    // good value back.
    private static void savesNothingWhenAFieldIsEmpty(int row, Class<?> shown, String field, String later,
            IntSupplier loaded) throws Exception {
        open(row, shown);
        Object form = Midlet.listener();
        set(form, field, "31");
        save(form);
        open(row, shown);
        form = Midlet.listener();
        set(form, field, "32");
        set(form, later, "");
        save(form);
        assertEquals("row " + row + " in memory", 31, loaded.getAsInt());
        AutoPlay.cinitclone();
        assertEquals("row " + row, 31, loaded.getAsInt());
    }

    @Test
    public void theNumberFormsSaveNothingWhenAFieldIsEmpty() throws Exception {
        savesNothingWhenAFieldIsEmpty(157, SettingsForm.class, "homeZoneField", "retriesField", () -> SettingsForm.homeZone);
        savesNothingWhenAFieldIsEmpty(160, Class_SettingsForm.class, "maxItemsField", "delayField",
                () -> Class_SettingsForm.maxItems);
        savesNothingWhenAFieldIsEmpty(154, Class_ThresholdSettings.class, "firstThresholdField",
                "thirdThresholdField", () -> Class_ThresholdSettings.thresholdFirst);
        savesNothingWhenAFieldIsEmpty(162, LevelCapForm.class, "firstField", "sixthField",
                () -> LevelCapForm.firstSetting);
        savesNothingWhenAFieldIsEmpty(163, javax.microedition.lcdui.Form.class, "firstField", "fourthField",
                () -> Page.firstValue);
        Displayable form = open(153, EventSettingsForm.class);
        TextField[] fields = (TextField[]) Midlet.field(form, "fields");
        for (int i = 0; i < fields.length; i++) {
            fields[i].setString(String.valueOf(i + 1));
        }
        save(form);
        form = open(153, EventSettingsForm.class);
        fields = (TextField[]) Midlet.field(form, "fields");
        fields[0].setString("9");
        fields[5].setString("");
        save(form);
        EventSettingsForm.startHour = 0;
        AutoPlay.cinitclone();
        assertEquals("row 153", 1, EventSettingsForm.startHour);
    }
}
