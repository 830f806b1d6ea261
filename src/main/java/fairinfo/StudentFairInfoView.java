package fairinfo;

/**
 * The student-run fair screen, as its presenter drives it.
 */
public interface StudentFairInfoView {
    void showLoading();

    void hideLoading();

    void updateButtons();
}
