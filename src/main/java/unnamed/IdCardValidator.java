/*
 * Checks run in a fixed order and stop at the first failure, each returning its own message
 * instead of throwing. The length picks the 18- or 15-character branch, which checks the
 * characters and cuts out the birth date. Then come the date, the two-digit region code (11 to 91)
 * and, for 18 characters, the weighted check character.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number (18 characters, or the old 15-digit form): digits, a real
 * birth date and, for 18 characters, the check character. validate gives back the number itself
 * when it passes, otherwise the reason it fails.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public String validate(String idCard) {
        if (idCard == null) {
            return "身份证号码不能为空";
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        String birth;
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}") || !id.substring(17).matches("[0-9X]")) {
                return "身份证号码格式错误";
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return "身份证号码格式错误";
            }
            // The old form holds a two-digit year read as 19xx, so digits 850101 at positions 6 to
            // 11 give the birth date 19850101.
            birth = "19" + id.substring(6, 12);
        } else {
            return "身份证号码长度应该为15位或18位";
        }
        if (!isValidDate(birth)) {
            return "身份证生日无效";
        }
        int province = Integer.parseInt(id.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // The sum mod 11 indexes CHECK_CODES, so a sum of 35 gives remainder 2 and the last
            // character must be X.
            if (CHECK_CODES[sum % 11] != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        // Returns the argument as it was passed, not the trimmed, upper-cased form.
        return idCard;
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 20230230 instead of rolling them into March,
        // and dates after now also fail.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
