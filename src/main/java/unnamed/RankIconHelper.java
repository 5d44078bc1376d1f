/*
 * Styles a ranking age badge in place by setting its left icon, horizontal padding and background
 * color. Any exception is printed and swallowed, which leaves the badge partly styled.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class RankIconHelper {

    public static void applyRankStyle(Context context, RoundButton rbAge, String sex, String newRank) {
        try {
            // 处理性别图标
            Drawable drawable;
            // Only the exact string "1" selects the male icon; null or any other value selects the
            // female one.
            if (android.text.TextUtils.equals("1", sex)) {
                drawable = context.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables does not size drawables itself, so without these bounds the
            // icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // 根据排名是否有特殊标记调整内边距
            if (StringUtils.isEmpty(newRank) || newRank.equals("0")) {
                rbAge.setPadding(5, 0, 0, 0);
            } else {
                // Padding values are raw pixels, not dp. Right padding is added only when newRank
                // is non-empty and not "0".
                rbAge.setPadding(5, 0, 5, 0);
            }

            // 设置left drawable
            rbAge.setCompoundDrawables(drawable, null, null, null);

            // 设置背景颜色
            GradientDrawable background = (GradientDrawable) rbAge.getBackground();
            // If the background is not a GradientDrawable, the cast above throws and the color is
            // never set.
            background.setColor(context.getResources().getColor(R.color.rankinfomanagebg));
            rbAge.setBackground(background);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
