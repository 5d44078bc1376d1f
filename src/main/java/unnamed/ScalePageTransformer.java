/*
 * Shrinks ViewPager pages vertically as they move away from the centre, with a scale no lower than
 * 0.9.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

  private static final float MIN_SCALE = 0.9f;

  @Override
  public void transformPage(View page, float position) {
    //小于-1范围
    if (position < -1) {
      //固定
      page.setScaleY(MIN_SCALE);
    }
    else if (position <= 1) {
      //-1到1范围
      float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
      // For example, position 0.05 gives 0.95, while 0.5 gives 0.5 and is raised to 0.9.
      page.setScaleY(scaleFactor);
    }
    else {
      //大于1范围
      //固定
      page.setScaleY(MIN_SCALE);
    }
  }
}
