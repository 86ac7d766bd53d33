/**
 * Receives the commands of soft buttons, menu items and dialogs: the command id and its data.
 */
public interface CommandHandler {
    void onCommand(int id, Object data);
}
