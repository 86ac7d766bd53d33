import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In the stand-in's world, the bot's hunting step attacks the nearest monster with the skill the
 * server gave (as AutoPlay selects it): its HP falls, it dies and its drop appears; the bot's
 * pick-up step takes the drop into the bag, and a potion of the bag gives HP back. A name added to
 * the bot's party list brings the stand-in's other character into the player's party (a name of no
 * character brings no box), and a private line to it comes back from it.
 */
public class InTheWorldTest {
    private static Process gameServer;

    @BeforeClass
    public static void intoTheWorld() throws Exception {
        gameServer = Midlet.withGameServer(14001);
        Midlet.intoTheWorld("dave12", "Dave");
    }

    @AfterClass
    public static void stop() {
        gameServer.destroy();
    }

    @Test
    public void aMonsterHitUntilItDiesLeavesADropThatIsPickedUp() throws Exception {
        Actor me = Actor.getPlayer();
        Mob slime = (Mob) WorldScreen.mobs.elementAt(0);
        BotTask.selectedSkill = me.activeSkill;
        BotTask hunt = new BotTask();
        hunt.hunt(-1, 0, false);
        assertTrue("the player walked to it", Midlet.within(() -> me.x == slime.x));
        assertTrue("its HP falls", Midlet.within(() -> slime.hp == 18));
        assertTrue("it hits back", Midlet.within(() -> me.hp == 97));
        while (slime.hp > 0) {
            int hp = slime.hp;
            Thread.sleep(me.activeSkill.cooldown);
            hunt.hunt(-1, 0, false);
            assertTrue("its HP falls again", Midlet.within(() -> slime.hp < hp));
        }
        assertTrue("it died", Midlet.within(() -> !WorldScreen.mobs.contains(slime)));
        assertTrue("its drop appears where it died", Midlet.within(() -> WorldScreen.drops.size() == 1));
        Drop drop = (Drop) WorldScreen.drops.elementAt(0);
        assertEquals(slime.x, drop.x);
        assertEquals("Fang", drop.item.info.name);
        assertTrue("the kill's experience", Midlet.within(() -> me.exp == 10));

        hunt.runExtraAction();
        assertTrue("picked up", Midlet.within(() -> WorldScreen.drops.isEmpty() && AutoPlay.hasEntityOfType(1)));
        me.usePotion(0);
        assertTrue("a potion gives HP back", Midlet.within(() -> me.hp == 100 && me.items[0].count == 2));
    }

    @Test
    public void theOtherCharacterNamedInThePartyListJoinsTheParty() throws Exception {
        WorldScreen world = WorldScreen.getInstance();
        for (String name : new String[] {"Nobody", "Wanderer"}) {
            world.onCommand(158, null);
            world.rightButton.perform();
            GameCanvas.inputForm.input.setText(name);
            GameCanvas.inputForm.left.perform();
        }
        world.closeList();
        // the bot's thread (no task) invites the names each pass; no one answers for Nobody
        for (int i = 0; i < 20; i++) {
            assertNull("no box from the invitations", GameCanvas.dialog);
            Thread.sleep(50);
        }
        int x = Actor.getPlayer().x;
        Midlet.hold(-4, 100);
        assertTrue("a direction key walks the player", Actor.getPlayer().x > x);
        AutoPlay.pendingNames.removeElement("Nobody");
        assertTrue(Midlet.within(() -> WorldScreen.partyMembers.size() == 2));
        PartyMember leader = (PartyMember) WorldScreen.partyMembers.elementAt(0);
        PartyMember other = (PartyMember) WorldScreen.partyMembers.elementAt(1);
        assertSame(Actor.getPlayer(), leader.owner);
        assertEquals("Wanderer", other.name);
        assertSame(WorldScreen.actors.elementAt(0), other.owner);
    }

    @Test
    public void aPrivateLineToTheOtherCharacterIsAnswered() throws Exception {
        AutoPlay.sendChatMessage("Wanderer", "hello");
        assertTrue(Midlet.within(() -> ChatInput.getInstance().messages.contains("Wanderer > Dave: Dave said: hello")));
    }
}
