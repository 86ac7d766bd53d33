import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bot behind the check, in the game server stand-in's world: its thread runs once the world is
 * entered, the hot keys fill, and the states chosen without typed commands (the menu's follow and
 * path rows, the daily quest, a travel's waves) and through the chat line run through its run
 * loop and act on that world (the level cap's, with its trip to the town: TravelTest).
 */
public class BotTest {
    private static Process gameServer;

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        gameServer = Midlet.withGameServer(14005);
        Midlet.intoTheWorld("robot5", "Robo");
        Midlet.botSettings();
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Before
    public void idle() throws Exception {
        Midlet.botIdle();
        // the tasks go to the town from the hunting map (the daily quest's, with no quest): a
        // travel to the hunting map brings the player back to the monsters
        if (GameMap.activeIndex != 71) {
            Midlet.travel(71);
            Midlet.within(() -> WorldScreen.mobs.size() > 0);
        }
    }

    @Test
    public void theBotsThreadRunsOnceTheWorldIsEntered() throws Exception {
        assertTrue(AutoPlay.running);
        assertTrue(((Thread) Midlet.field(AutoPlay.class, "thread")).isAlive());
    }

    @Test
    public void theHotKeysFillAndTheBlockStops() throws Exception {
        Skill skill = (Skill) Actor.getPlayer().skills.elementAt(0);
        AutoPlay.currentState = new QuestState();
        assertTrue(Midlet.within(() -> WorldScreen.skillSlots[4] != null));
        for (Skill slot : WorldScreen.skillSlots) {
            assertSame(skill, slot);
        }
        assertSame(skill, BotTask.selectedSkill);
        // a block that repeated would set the first key's skill again
        BotTask.selectedSkill = new Skill();
        BotTask.selectedSkill.template = skill.template;
        Thread.sleep(300);
        assertTrue(BotTask.selectedSkill != skill);
        BotTask.selectedSkill = skill;
    }

    @Test
    public void followingTheOtherCharacterMovesThePlayerAfterIt() throws Exception {
        Actor wanderer = NetworkClient.findActorByName("Wanderer");
        Actor me = Actor.getPlayer();
        // the down key walks the player from the monsters' row to the other character's walk
        // below it, where it is the nearest in view: the player's focus
        Midlet.hold(-2, 1200);
        assertTrue(Midlet.within(() -> me.targetActor == wanderer && Actor.focused == wanderer));
        assertArrayEquals(new int[] {111}, Midlet.focusMenu());
        Midlet.pickRow(111);
        assertTrue(Midlet.within(() -> AutoPlay.currentState instanceof FollowState));
        // the follow puts the player on it, and there again once it has walked on by itself
        assertTrue(Midlet.within(() -> me.x == wanderer.x && me.y == wanderer.y));
        int x = wanderer.x;
        assertTrue(Midlet.within(() -> wanderer.x != x && me.x == wanderer.x && me.y == wanderer.y));
    }

    @Test
    public void thePathRowHuntsTheFocusedMob() throws Exception {
        Mob mob = (Mob) WorldScreen.mobs.elementAt(0);
        int hp = mob.hp;
        // the player walks to it by the direction keys: the player's focus
        assertTrue(Midlet.walkByKeys(mob.x, mob.y, () -> Actor.getPlayer().targetMob == mob));
        assertArrayEquals(new int[] {149, 109, 110}, Midlet.focusMenu());
        Midlet.pickRow(149);
        assertTrue(Midlet.within(() -> GameCanvas.dialog == GameCanvas.inputForm));
        GameCanvas.inputForm.input.setText("5");
        GameCanvas.inputForm.left.perform();
        assertSame(AutoPlay.pathState, AutoPlay.currentState);
        assertTrue(Midlet.within(() -> mob.hp < hp));
    }

    @Test
    public void theRespawnRowsItemIsUsedUpOnceTheKillsReachItsLimit() throws Exception {
        // the item kind AutoPlay uses (its constant 38): the stand-in's food, one in the bag
        int food = 257;
        int limit = Actor.getPlayer().killCount + 1;
        WorldScreen.getInstance().onCommand(126, null);
        GameCanvas.inputForm.input.setText(String.valueOf(limit));
        GameCanvas.inputForm.left.perform();
        assertTrue(AutoPlay.hasEntityOfType(food));
        AutoPlay.pathState.begin(-1, 0);
        AutoPlay.pushState(AutoPlay.pathState);
        assertTrue(Midlet.within(() -> !AutoPlay.hasEntityOfType(food)));
        assertTrue(Actor.getPlayer().killCount >= limit);
    }

    @Test
    public void theDailyQuestStartsAtSettingsFormsTime() throws Exception {
        AutoPlay.currentState = new QuestState();
        SettingsForm.left = 0;
        SettingsForm.top = 0;
        AutoPlay.lastClockDay = -7;
        SettingsForm.compact = true;
        assertTrue(Midlet.within(() -> AutoPlay.currentState == AutoPlay.clockState));
        SettingsForm.compact = false;
    }

    @Test
    public void aTravelPushesTheWavesAtTheEventsTime() throws Exception {
        EventSettingsForm.dailyEnabled = true;
        EventSettingsForm.alternateMode = true;
        int level = Actor.getPlayer().level;
        Actor.getPlayer().level = 200;
        // a travel on the player's map: a trip away from it would hold the bot's thread
        AutoPlay.walkState.setup(0, GameMap.activeIndex, 0);
        AutoPlay.currentState = AutoPlay.walkState;
        assertTrue(Midlet.within(() -> {
            EventSettingsForm.startHour = AutoLevelTask.getTimeZoneField(java.util.Calendar.HOUR_OF_DAY);
            EventSettingsForm.startMinute = AutoLevelTask.getTimeZoneField(java.util.Calendar.MINUTE);
            return AutoPlay.currentState == AutoPlay.skillState;
        }));
        EventSettingsForm.dailyEnabled = false;
        Actor.getPlayer().level = level;
    }

    @Test
    public void theChatLineHandsTheTypedLineToTheParser() throws Exception {
        ChatInput chat = ChatInput.getInstance();
        // '#' opens the line
        Midlet.keyUntil(35, () -> chat.active);
        // the line that equals the token of the words left empty (the parser's whole-line checks)
        ((TextInput) Midlet.field(chat, "input")).setText(TextDecoder.decode(""));
        Midlet.key(-5);
        assertTrue(Midlet.within(() -> AutoPlay.currentState instanceof QuestState));
        assertTrue(!chat.active);
    }
}
