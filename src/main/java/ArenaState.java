/** Fights the other characters in reach with the selected skill (the arena of a town map). */
public final class ArenaState extends BotTask {
    public ArenaState() {
        super.reset();
    }

    public void update() {
        Actor player = Actor.getPlayer();
        if (isComplete(player)) {
            finish(Session.seventhOption);
            return;
        }
        Skill skill = selectedSkill;
        if (skill == null || System.currentTimeMillis() - skill.lastUseTime < skill.cooldown) {
            return;
        }
        charTargets.removeAllElements();
        mobTargets.removeAllElements();
        for (int i = 0; i < WorldScreen.actors.size() && charTargets.size() < skill.maxTargets; i++) {
            Actor other = (Actor) WorldScreen.actors.elementAt(i);
            if (other != null && other.hp > 0 && !AutoPlay.isKnownPlayer(other.name)
                    && Math.abs(player.x - other.x) <= skill.rangeX && Math.abs(player.y - other.y) <= skill.rangeY) {
                charTargets.addElement(other);
            }
        }
        if (charTargets.size() > 0) {
            PacketSender.getInstance().sendByteE(skill.template.id);
            PacketSender.getInstance().sendInventoryDiff(mobTargets, charTargets, 1);
            skill.lastUseTime = System.currentTimeMillis();
            lastActionTime = skill.lastUseTime;
        }
    }
}
