/**
 * The labels and messages of the game's own screens and dialogs, in the language load() picks.
 */
public final class Texts {
    public static byte languageId;

    public static String okLabel = "OK";
    public static String cancelLabel = "Cancel";
    public static String closeLabel = "Close";
    public static String backLabel = "Back";
    public static String yesLabel = "Yes";
    public static String noLabel = "No";
    public static String acceptLabel = "Accept";
    public static String submitLabel = "Send";
    public static String selectLabel = "Select";
    public static String continueLabel = "Continue";
    public static String changeLabel = "Change";
    public static String switchLabel = "Switch";
    public static String exitLabel = "Exit";
    public static String menuLabel = "Menu";
    public static String openLabel = "Open";
    public static String addLabel = "Add";
    public static String deleteLabel = "Delete";
    public static String searchLabel = "Search";
    public static String loginLabel = "Login";
    public static String registerLabel = "Register";
    public static String passwordLabel = "Password";
    public static String repeatLabel = "Repeat";
    public static String clearDataLabel = "Clear data";
    public static String topLabel = "Start";
    public static String rightLabel = "Exit";
    public static String primaryLabel = "Play";
    public static String secondaryLabel = "Login";
    public static String tertiaryLabel = "Register";
    public static String quaternaryLabel = "Server";
    public static String toggleOnLabel = "On";
    public static String toggleOffLabel = "Off";
    public static String soundOnLabel = "Sound on";
    public static String soundOffLabel = "Sound off";
    public static String emptyText = "";
    public static String titleText = "Game";
    public static String inputTitle = "Input";
    public static String codeInputTitle = "Code";
    public static String confirmTitle = "Confirm";
    public static String repeatTitle = "Repeat password";
    public static String searchTitle = "Search";
    public static String waitText = "Please wait...";
    public static String connectingText = "Connecting...";
    public static String registeringText = "Registering...";
    public static String searchingText = "Searching...";
    public static String settingSavedText = "Saved";
    public static String openPrompt = "Open the link?";
    public static String exitQuestion = "Exit the game?";
    public static String soundQuestion = "Turn the sound on?";
    public static String searchQuestion = "Search for a player?";
    public static String searchResultFormat = "Found: %s";
    public static String loginHint = "Account";
    public static String passwordHint = "Password";
    public static String repeatHint = "Repeat password";
    public static String markerHint = "Select a place";
    public static String emptyInputText = "Enter the account";
    public static String emptyPasswordText = "Enter the password";
    public static String emptyRepeatText = "Repeat the password";
    public static String passwordMismatchText = "The passwords differ";
    public static String nameTooShortText = "The name is too short";
    public static String invalidCharsText = "Only letters and digits";
    public static String emptyTextError = "Enter a text";
    public static String tooShortText = "Too short";
    public static String notNumberText = "Enter a number";
    public static String invalidNumberText = "Invalid number";
    public static String invalidAmountText = "Invalid amount";
    public static String invalidCountText = "Invalid count";
    public static String valueTooLowText = "Value too low";
    public static String confirmNumberText = "Confirm the number?";
    public static String notEnoughItems = "Not enough items";
    public static String noTimeLimit = "No time limit";
    public static String command88823Text = "Not available";
    public static String command88824Text = "Not available";
    public static String command88825Text = "Not available";
    public static String command88826Text = "Not available";
    public static String command88827Text = "Not available";
    public static String command88828Text = "Not available";
    public static String monthUnit = "mo";
    public static String weekUnit = "w";
    public static String dayUnit = "d";
    public static String hourUnit = "h";
    public static String minuteUnit = "m";
    public static String[] menuLabels = {"Play", "Settings"};
    public static String[] statNames = {"HP", "MP", "Attack", "Defence"};
    public static String[] statLabels = {"HP", "MP", "Attack", "Defence"};
    public static String[] confirmParts = {"Confirm"};
    public static String[] tips = {"Press 5 to choose"};
    public static String[] labels = {"Auto", "Settings", "Items", "Notes", "Tools", "Map", "Records", "About"};

    // Only one set of labels ships, so every language shows these.
    public static void load(int language) {
        languageId = (byte) language;
    }
}
