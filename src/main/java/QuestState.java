/** Runs the first part of the player's quest chain (quest states below 9) with BotTask.step. */
public final class QuestState extends BotTask {
    public QuestState() {
        super.reset();
    }

    /** Done at quest state 9 (LevelingState takes over there), or when the player died. */
    public boolean isComplete(Actor player) {
        return super.isComplete(player) || player.taskIndex >= 9;
    }
}
