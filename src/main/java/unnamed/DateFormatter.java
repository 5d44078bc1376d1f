/*
 * Appends the Chinese unit to a number for wheel labels; any int is accepted, so 0 gives "0年".
 */
package unnamed;

/**
 * Labels of the date wheels: "1990年", "3月", "5日".
 */
public class DateFormatter {

    public String formatYear(int year) {
        return year + "年";
    }

    public String formatMonth(int month) {
        return month + "月";
    }

    public String formatDay(int day) {
        return day + "日";
    }
}
