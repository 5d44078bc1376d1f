/*
 * Reads a screen the way a person sees it. The collector walks the window's view tree depth-first,
 * skipping every subtree whose root is not VISIBLE, and keeps trimmed, non-blank TextView texts in
 * tree order. Capture draws the decor view into a bitmap and writes it as a PNG.
 */
package com.mm.michat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows: its visible texts, and a PNG of its window. */
public final class Screens {
  private Screens() {}

  public static List<String> visibleTexts(Activity activity) {
    List<String> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // An INVISIBLE or GONE view hides its whole subtree, so none of its descendants' texts are
    // collected either.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      // Whitespace-only texts are dropped and the rest are trimmed, so assertions compare against
      // the bare words.
      if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  public static File capture(Activity activity, File out) throws Exception {
    View root = activity.getWindow().getDecorView();
    // Both sides are at least 1, because createBitmap rejects a zero width or height, which an
    // unlaid-out window has.
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // Taking the absolute file first means a relative path such as target/x.png still has a parent
    // to create.
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      // PNG ignores the quality argument; the image is lossless.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    return out;
  }
}
