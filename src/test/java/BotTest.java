import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot behind the check, in a world set up in the fields the game's messages fill: its thread
 * runs once the world is entered, the hot keys fill, and the states chosen without typed commands
 * (the menu's follow, the level cap) and through the chat line act on that world.
 */
public class BotTest {

    private static final Skill[] skills = new Skill[5];

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        Midlet.start();
        Midlet.behindTheCheck("localhost", 14003);
        Actor player = Actor.getPlayer();
        player.name = "me";
        player.hp = player.maxHp = 100;
        for (int i = 0; i < skills.length; i++) {
            skills[i] = new Skill();
            skills[i].template = new SkillTemplate();
            skills[i].template.id = (byte) (i + 1);
            skills[i].rangeX = skills[i].rangeY = 20;
            player.skills.addElement(skills[i]);
        }
        ValuesForm.settingOne = 1;
        ValuesForm.settingTwo = 2;
        ValuesForm.settingThree = 3;
        ValuesForm.settingFour = 4;
        ValuesForm.settingFive = 5;
        WorldScreen.levelExp = new long[] {1000};
        GameCanvas.inventoryScreen.show();
    }

    @Before
    public void idle() {
        AutoPlay.currentState = null;
        AutoPlay.autoRun = false;
        GameCanvas.closeDialog();
    }

    @Test
    public void theBotsThreadRunsOnceTheWorldIsEntered() throws Exception {
        assertTrue(AutoPlay.running);
        assertTrue(((Thread) Midlet.field(AutoPlay.class, "thread")).isAlive());
    }

    @Test
    public void theHotKeysFillAndTheBlockStops() throws Exception {
        AutoPlay.currentState = new QuestState();
        assertTrue(Midlet.within(() -> WorldScreen.skillSlots[4] != null));
        for (int i = 0; i < skills.length; i++) {
            assertSame(skills[i], WorldScreen.skillSlots[i]);
        }
        // a block that repeated would set the first key's skill again
        BotTask.selectedSkill = skills[1];
        Thread.sleep(300);
        assertSame(skills[1], BotTask.selectedSkill);
    }

    @Test
    public void followingAnotherCharacterMovesThePlayerAfterIt() throws Exception {
        Actor friend = new Actor();
        friend.name = "friend";
        friend.x = 300;
        friend.y = 200;
        WorldScreen.actors.addElement(friend);
        Actor.getPlayer().targetActor = friend;
        WorldScreen.getInstance().onCommand(111, null);
        assertTrue(Midlet.within(() -> Actor.getPlayer().x == 300 && Actor.getPlayer().y == 200));
        friend.x = 150;
        assertTrue(Midlet.within(() -> Actor.getPlayer().x == 150));
        Actor.getPlayer().targetActor = null;
    }

    @Test
    public void theLevelCapStopsPlayAtItsPercentage() throws Exception {
        BotTask hunt = new QuestState();
        AutoPlay.currentState = hunt;
        LevelCapForm.sixthSetting = 60;
        Actor.getPlayer().exp = 590;
        AutoPlay.autoRun = true;
        Thread.sleep(300);
        assertSame(hunt, AutoPlay.currentState);
        Actor.getPlayer().exp = 600;
        assertTrue(Midlet.within(() -> AutoPlay.currentState == AutoPlay.autoState));
        assertSame(hunt, LevelCapState.pendingTarget);
        // the hunt goes on once the level is below the cap again
        Actor.getPlayer().exp = 0;
        assertTrue(Midlet.within(() -> AutoPlay.currentState == hunt));
    }

    @Test
    public void thePathRowHuntsTheTargetedMob() throws Exception {
        MobTemplate kind = new MobTemplate();
        MobTemplate.all = new MobTemplate[] {kind};
        Mob mob = new Mob();
        mob.hp = 10;
        mob.x = 50;
        mob.y = 60;
        WorldScreen.mobs.addElement(mob);
        Actor.getPlayer().targetMob = mob;
        WorldScreen.getInstance().onCommand(149, null);
        GameCanvas.shopScreen.input.setText("5");
        GameCanvas.shopScreen.left.perform();
        assertTrue(Midlet.within(() -> Actor.getPlayer().x == 50 && Actor.getPlayer().y == 60));
        assertSame(AutoPlay.pathState, AutoPlay.currentState);
        WorldScreen.mobs.removeAllElements();
    }

    @Test
    public void theDailyQuestStartsAtSettingsFormsTime() throws Exception {
        AutoPlay.currentState = new QuestState();
        SettingsForm.left = 0;
        SettingsForm.top = 0;
        AutoPlay.lastHourCheck = -7;
        SettingsForm.compact = true;
        assertTrue(Midlet.within(() -> AutoPlay.currentState == AutoPlay.clockState));
        SettingsForm.compact = false;
    }

    @Test
    public void aTravelPushesTheWavesAtTheEventsTime() throws Exception {
        EventSettingsForm.dailyEnabled = true;
        EventSettingsForm.alternateMode = true;
        Actor.getPlayer().level = 200;
        AutoPlay.walkState.setup(0, 5, 0);
        AutoPlay.currentState = AutoPlay.walkState;
        assertTrue(Midlet.within(() -> {
            EventSettingsForm.startHour = AutoLevelTask.getTimeZoneField(java.util.Calendar.HOUR_OF_DAY);
            EventSettingsForm.startMinute = AutoLevelTask.getTimeZoneField(java.util.Calendar.MINUTE);
            return AutoPlay.currentState == AutoPlay.skillState;
        }));
        EventSettingsForm.dailyEnabled = false;
        Actor.getPlayer().level = 0;
    }

    @Test
    public void theChatLineHandsTheTypedLineToTheParser() throws Exception {
        ChatInput chat = ChatInput.getInstance();
        chat.active = true;
        // the line that equals the token of the words left empty (the parser's whole-line checks)
        ((TextInput) Midlet.field(chat, "input")).setText(TextDecoder.decode(""));
        Midlet.key(-5);
        assertTrue(Midlet.within(() -> AutoPlay.currentState instanceof QuestState));
        assertTrue(!chat.active);
    }
}
