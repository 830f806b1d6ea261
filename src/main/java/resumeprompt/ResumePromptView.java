package resumeprompt;

/**
 * The virtual fair resume prompt, as its callbacks drive it.
 */
public interface ResumePromptView {
    void submitResumePrompt();

    void showFailure();

    void showLoadError();

    void onBackPressed();
}
