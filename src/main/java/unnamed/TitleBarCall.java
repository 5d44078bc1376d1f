package unnamed;

/**
 * Clicks on the title bar slots. left_1_click tells whether the first left item is a text item.
 */
public interface TitleBarCall {
    void center_click();

    void left_1_click(boolean isTv);

    void left_2_click();

    void right_1_click();

    void right_2_click();

    void right_3_click();
}
