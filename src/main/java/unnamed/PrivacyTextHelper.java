/*
 * Builds a consent sentence that joins a carrier protocol name and up to three further protocol
 * names with connector words, optional 《》 brackets, and leading and trailing text. It then marks
 * each name with a clickable span that notifies the AuthConfig listeners and opens
 * CTCCPrivacyProtocolActivity with that protocol's URL and title. It also lays out a container
 * view inside a RelativeLayout from dp offsets, where -1 means unset, and styles the TextView. The
 * pieces of text and the span builder are static fields that each call overwrites, so concurrent
 * calls would share them. Spans are placed by searching the finished text, so the search order has
 * to follow the order used to build it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

public class PrivacyTextHelper {

  /**
   * Static fields that are rewritten on every setPrivacyText call and then read later in the same
   * call to work out where each span goes.
   */
  private static String contentText;
  private static String protocolTextOne;
  private static String protocolTextTwo;
  private static String protocolTextThree;
  private static SpannableStringBuilder spannableText;

  /**
   * Adding 0.5 rounds to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5 =
   * 28.0, which is 28 px.
   */
  private static int dpToPx(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  /**
   * An offset of -1 on an axis means that axis is unset, and the combination of the two offsets
   * picks one of four layouts. Only the top or the bottom margin set here carries through, because
   * the horizontal margins are overwritten further down.
   */
  private static void applyLayoutParams(Context context, View view, float dpOffSetY,
      float dpundOffSetY, float dpOffSetX, PrivacyUiConfig applyingConfigure) {

    ViewGroup.LayoutParams vl = view.getLayoutParams();
    vl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    vl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(vl);

    // All three values are converted before the -1 checks, so an unset offset gives a small
    // negative pixel value that the branches below never use.
    int pxTop = dpToPx(context, dpOffSetY);
    int pxBottom = dpToPx(context, dpundOffSetY);
    int pxLeft = dpToPx(context, dpOffSetX);

    // If the vertical offset is unset, the bottom margin comes from dpundOffSetY. If it is set,
    // the top margin comes from dpOffSetY and the bottom margin is 0.
    if (dpOffSetX == -1 && dpOffSetY == -1) {
      marginLayoutParams.setMargins(0, 0, 0, pxBottom);
    } else if (dpOffSetX != -1 && dpOffSetY == -1) {
      marginLayoutParams.setMargins(pxLeft, 0, 0, pxBottom);
    } else if (dpOffSetX == -1 && dpOffSetY != -1) {
      marginLayoutParams.setMargins(0, pxTop, 0, 0);
    } else if (dpOffSetX != -1 && dpOffSetY != -1) {
      marginLayoutParams.setMargins(pxLeft, pxTop, 0, 0);
    }

    // The leftMargin and rightMargin assigned below replace the horizontal margins copied from
    // marginLayoutParams.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginLayoutParams);

    // With no horizontal offset, the view gets fixed margins of 40dp left and 60dp right and is
    // centred. With an offset, the same dp value is used on both sides, and
    // isPrivacyCenterHorizontal decides between centring and aligning to the left edge.
    if (dpOffSetX == -1 && dpOffSetY == -1) {
      lp.leftMargin = DensityUtil.dp2px(context, 40f);
      lp.rightMargin = DensityUtil.dp2px(context, 60f);
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
    } else if (dpOffSetX != -1 && dpOffSetY == -1) {
      lp.leftMargin = DensityUtil.dp2px(context, dpOffSetX);
      lp.rightMargin = DensityUtil.dp2px(context, dpOffSetX);
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      if (applyingConfigure != null && applyingConfigure.isPrivacyCenterHorizontal()) {
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
      } else {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      }
    } else if (dpOffSetX == -1 && dpOffSetY != -1) {
      lp.leftMargin = DensityUtil.dp2px(context, 40f);
      lp.rightMargin = DensityUtil.dp2px(context, 60f);
      lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
    } else if (dpOffSetX != -1 && dpOffSetY != -1) {
      lp.leftMargin = DensityUtil.dp2px(context, dpOffSetX);
      lp.rightMargin = DensityUtil.dp2px(context, dpOffSetX);
      lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      if (applyingConfigure != null && applyingConfigure.isPrivacyCenterHorizontal()) {
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
      } else {
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      }
    }

    // A configured width other than -1 replaces WRAP_CONTENT with that many dp converted to
    // pixels.
    if (applyingConfigure != null && applyingConfigure.getPrivacyWidth() != -1) {
      int widthPx = DensityUtil.dp2px(context, applyingConfigure.getPrivacyWidth());
      lp.width = widthPx;
    }
    view.setLayoutParams(lp);
  }

  /**
   * 处理关于隐私协议的问题
   *
   * @param applyingConfigure 配置参数
   * @param context 上下文参数
   * @param textView 显示协议内容的 TextView
   * @param protocolName 运营商协议名称
   * @param one cp 协议一的名称
   * @param two cp协议二的名称
   * @param three cp协议三的名称
   * @param protocolUrl 运营商协议的URL
   * @param oneUrl 协议一跳转的url
   * @param twoUrl 协议二跳转的url
   * @param threeUrl 协议三跳转的url
   * @param testColor 协议颜色
   * @param privacyBackgroundColor 协议以外文字的颜色
   * @param createRelativeLayout 需要设置布局参数的 View
   * @param dpOffSetY privacyBackground顶部位置
   * @param dpundOffSetY privacyBackground底部位置
   * @param dpOffSetX privacyBackground所在水平位置
   * @param flavor 点击回调时附带的标识
   */
  public static void setPrivacyText(final PrivacyUiConfig applyingConfigure, final Context context,
      final TextView textView, final String protocolName, final String one, final String two,
      final String three, final String protocolUrl, final String oneUrl, final String twoUrl,
      final String threeUrl, final int testColor, final int privacyBackgroundColor,
      final View createRelativeLayout, final int dpOffSetY, final int dpundOffSetY,
      final int dpOffSetX, final String flavor) {

    // Everything runs inside this try, so an exception in any step is printed and the steps after
    // it are skipped.
    try {
      String preTitle = "《";
      String sufTitle = "》";

      String sep1 = "、";
      String conjunction;
      String preText;
      String sep2;
      String append;

      // The built-in wording is used only when all five custom pieces are empty. If even one is
      // set, all five come from the config, including any that are left empty.
      if (StringUtils.isEmpty(applyingConfigure.getStartText())
          && StringUtils.isEmpty(applyingConfigure.getConnectorOne())
          && StringUtils.isEmpty(applyingConfigure.getConnectorTwo())
          && StringUtils.isEmpty(applyingConfigure.getConnectorThree())
          && StringUtils.isEmpty(applyingConfigure.getAppendText())) {
        conjunction = "和";
        append = "并授权" + AppUtil.getAppName(context) + "获取本机号码";
        preText = "同意";
        sep2 = "、";
      } else {
        conjunction = applyingConfigure.getConnectorOne();
        sep1 = applyingConfigure.getConnectorTwo();
        sep2 = applyingConfigure.getConnectorThree();
        preText = applyingConfigure.getStartText();
        append = applyingConfigure.getAppendText();
      }

      // Four sentence shapes come from two flags: brackets shown or hidden, and carrier protocol
      // first or last. Each connector stays tied to its slot, not to its position, so name two
      // always takes sep1 even when name one is absent.
      if (!applyingConfigure.isBracketsHidden()) {
        if (!applyingConfigure.isOperatorProtocolLast()) {
          if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameOne())) {
            protocolTextOne = conjunction + preTitle + applyingConfigure.getProtocolNameOne() + sufTitle;
          } else {
            protocolTextOne = "";
          }

          if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameTwo())) {
            protocolTextTwo = sep1 + preTitle + applyingConfigure.getProtocolNameTwo() + sufTitle;
          } else {
            protocolTextTwo = "";
          }

          if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameThree())) {
            protocolTextThree = sep2 + preTitle + applyingConfigure.getProtocolNameThree() + sufTitle;
          } else {
            protocolTextThree = "";
          }
          // Carrier first, so each extra name carries its connector before it. With the defaults,
          // carrier P and name A give "同意《P》和《A》" followed by the authorisation text.
          contentText =
              preText + preTitle + protocolName + sufTitle + protocolTextOne + protocolTextTwo + protocolTextThree + append;
        } else {
          if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameOne())) {
            protocolTextOne = preTitle + applyingConfigure.getProtocolNameOne() + sufTitle + conjunction;
          } else {
            protocolTextOne = "";
          }

          if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameTwo())) {
            protocolTextTwo = preTitle + applyingConfigure.getProtocolNameTwo() + sufTitle + sep1;
          } else {
            protocolTextTwo = "";
          }

          if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameThree())) {
            protocolTextThree = preTitle + applyingConfigure.getProtocolNameThree() + sufTitle + sep2;
          } else {
            protocolTextThree = "";
          }
          // Carrier last, so each connector follows its name and the last one joins onto the
          // carrier name, for example "同意《A》和《P》" followed by the append text.
          contentText =
              preText + protocolTextOne + protocolTextTwo + protocolTextThree + preTitle + protocolName + sufTitle + append;
        }
      } else if (!applyingConfigure.isOperatorProtocolLast()) {
        if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameOne())) {
          protocolTextOne = conjunction + applyingConfigure.getProtocolNameOne();
        } else {
          protocolTextOne = "";
        }

        if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameTwo())) {
          protocolTextTwo = sep1 + applyingConfigure.getProtocolNameTwo();
        } else {
          protocolTextTwo = "";
        }

        if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameThree())) {
          protocolTextThree = sep2 + applyingConfigure.getProtocolNameThree();
        } else {
          protocolTextThree = "";
        }
        contentText =
            preText + protocolName + protocolTextOne + protocolTextTwo + protocolTextThree + append;
      } else {
        if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameOne())) {
          protocolTextOne = applyingConfigure.getProtocolNameOne() + conjunction;
        } else {
          protocolTextOne = "";
        }

        if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameTwo())) {
          protocolTextTwo = applyingConfigure.getProtocolNameTwo() + sep1;
        } else {
          protocolTextTwo = "";
        }

        if (StringUtils.isNotEmpty(applyingConfigure.getProtocolNameThree())) {
          protocolTextThree = applyingConfigure.getProtocolNameThree() + sep2;
        } else {
          protocolTextThree = "";
        }
        contentText = preText + protocolTextOne + protocolTextTwo + protocolTextThree + protocolName + append;
      }

      // A new builder is made on each call, but it is stored in the shared static field.
      spannableText = new SpannableStringBuilder();
      spannableText.append(contentText);

      // Span for the carrier protocol, index 0. Each span reports its index to
      // privacyClickListener.onResult and actionListener.onEvent, then opens the protocol page
      // with its URL and title.
      ClickableSpan clickableSpan1 = new ClickableSpan() {
        // Each onClick wraps its own work in a try, so a failed launch or listener call is logged
        // and does not reach the TextView's touch handling.
        @Override
        public void onClick(View widget) {
          try {
            // Both listeners are static and optional, and are checked on each click, so they can
            // be set or cleared between clicks.
            if (AuthConfig.privacyClickListener != null) {
              AuthConfig.privacyClickListener.onResult(0, "" + protocolName, flavor);
            }
            if (AuthConfig.actionListener != null) {
              AuthConfig.actionListener.onEvent(1, 0, protocolName + "|" + flavor);
            }
            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", protocolUrl);
            intent.putExtra("title", protocolName);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          } catch (Exception e1) {
            e1.printStackTrace();
            LogUtil.warn("ExceptionShanYanTask", "clickableSpan1 Exception_e=", e1);
          }
        }

        // Called whenever the span is drawn. It replaces the default link colour and underline
        // with testColor and the config's underline flag, and removes any shadow. The same code
        // appears in all four spans.
        @Override
        public void updateDrawState(TextPaint ds) {
          try {
            if (applyingConfigure != null && applyingConfigure.isProtocolUnderline()) {
              ds.setUnderlineText(true);
            } else {
              ds.setUnderlineText(false);
            }
            ds.setColor(testColor);
            ds.clearShadowLayer();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
      // Span for protocol one, which reports index 1.
      ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          try {
            if (AuthConfig.privacyClickListener != null) {
              AuthConfig.privacyClickListener.onResult(1, "" + one, flavor);
            }
            if (AuthConfig.actionListener != null) {
              AuthConfig.actionListener.onEvent(1, 1, one + "|" + flavor);
            }
            // The page title defaults to the displayed name but is replaced by the first entry of
            // getProtocolTitles when that array is non-empty; spans three and four use entries 1
            // and 2 with matching length checks.
            String mTitle = one;
            if (applyingConfigure.getProtocolTitles() != null
                && applyingConfigure.getProtocolTitles().length > 0) {
              mTitle = applyingConfigure.getProtocolTitles()[0];
            }
            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", oneUrl);
            intent.putExtra("title", mTitle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          } catch (Exception e1) {
            e1.printStackTrace();
            LogUtil.warn("ExceptionShanYanTask", "clickableSpan2 Exception_e=", e1);
          }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          try {
            if (applyingConfigure != null && applyingConfigure.isProtocolUnderline()) {
              ds.setUnderlineText(true);
            } else {
              ds.setUnderlineText(false);
            }
            ds.setColor(testColor);
            ds.clearShadowLayer();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
      // Span for protocol two, which reports index 2.
      ClickableSpan clickableSpan3 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          try {
            if (AuthConfig.privacyClickListener != null) {
              AuthConfig.privacyClickListener.onResult(2, "" + two, flavor);
            }
            if (AuthConfig.actionListener != null) {
              AuthConfig.actionListener.onEvent(1, 2, two + "|" + flavor);
            }
            String mTitle = two;
            if (applyingConfigure.getProtocolTitles() != null
                && applyingConfigure.getProtocolTitles().length > 1) {
              mTitle = applyingConfigure.getProtocolTitles()[1];
            }
            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", twoUrl);
            intent.putExtra("title", mTitle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          } catch (Exception e1) {
            e1.printStackTrace();
            LogUtil.warn("ExceptionShanYanTask", "clickableSpan3 Exception_e=", e1);
          }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          try {
            if (applyingConfigure != null && applyingConfigure.isProtocolUnderline()) {
              ds.setUnderlineText(true);
            } else {
              ds.setUnderlineText(false);
            }
            ds.setColor(testColor);
            ds.clearShadowLayer();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
      // Span for protocol three, which reports index 3.
      ClickableSpan clickableSpan4 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          try {
            if (AuthConfig.privacyClickListener != null) {
              AuthConfig.privacyClickListener.onResult(3, "" + three, flavor);
            }
            if (AuthConfig.actionListener != null) {
              AuthConfig.actionListener.onEvent(1, 3, three + "|" + flavor);
            }
            String mTitle = three;
            if (applyingConfigure.getProtocolTitles() != null
                && applyingConfigure.getProtocolTitles().length > 2) {
              mTitle = applyingConfigure.getProtocolTitles()[2];
            }
            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", threeUrl);
            intent.putExtra("title", mTitle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          } catch (Exception e1) {
            e1.printStackTrace();
            LogUtil.warn("ExceptionShanYanTask", "clickableSpan4 Exception_e=", e1);
          }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          try {
            if (applyingConfigure != null && applyingConfigure.isProtocolUnderline()) {
              ds.setUnderlineText(true);
            } else {
              ds.setUnderlineText(false);
            }
            ds.setColor(testColor);
            ds.clearShadowLayer();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

      // With brackets, each range starts one character before the name and is two characters
      // longer, so it covers both 《 and 》. For example, in "同意《P》…" with a four-character P,
      // indexOf gives 3, so start is 2 and end is 2 + 4 + 2 = 8.
      if (!applyingConfigure.isBracketsHidden()) {
        // 带书名号时，点击区域前后各包含一个书名号
        if (applyingConfigure.isOperatorProtocolLast() && protocolTextOne != null
            && protocolTextOne.length() != 0) {
          int mStartOne = contentText.indexOf(one) - 1;
          spannableText.setSpan(clickableSpan2, mStartOne, one.length() + mStartOne + 2, 33);

          int mStart;
          if (protocolTextTwo != null && protocolTextTwo.length() > 0) {
            // Each search starts after the previous match, so the range is found at its place in
            // the built order and not at an earlier copy of the same text.
            int mStartTwo = contentText.indexOf(two, mStartOne + one.length()) - 1;
            spannableText.setSpan(clickableSpan3, mStartTwo, two.length() + mStartTwo + 2, 33);

            if (protocolTextThree != null && protocolTextThree.length() > 0) {
              int mStartThree = contentText.indexOf(three, mStartTwo + two.length()) - 1;
              spannableText.setSpan(clickableSpan4, mStartThree, three.length() + mStartThree + 2, 33);

              //协议名称
              mStart = contentText.indexOf(protocolName, mStartThree + three.length()) - 1;
            } else {
              //协议名称
              mStart = contentText.indexOf(protocolName, mStartTwo + two.length()) - 1;
            }
          } else {
            //协议名称
            mStart = contentText.indexOf(protocolName, mStartOne + one.length()) - 1;
          }
          spannableText.setSpan(clickableSpan1, mStart, protocolName.length() + mStart + 2, 33);
        } else {
          //协议名称
          int mStart = contentText.indexOf(protocolName) - 1;
          spannableText.setSpan(clickableSpan1, mStart, protocolName.length() + mStart + 2, 33);

          int mStartOne;
          if (protocolTextOne != null && protocolTextOne.length() > 0) {
            mStartOne = contentText.indexOf(one, mStart + protocolName.length()) - 1;
            spannableText.setSpan(clickableSpan2, mStartOne, one.length() + mStartOne + 2, 33);
          } else {
            // If name one is absent, its start is taken as 0, so the search for name two runs from
            // near the beginning of the text instead of after the carrier name.
            mStartOne = 0;
          }

          int mStartTwo;
          if (protocolTextTwo != null && protocolTextTwo.length() > 0) {
            mStartTwo = contentText.indexOf(two, mStartOne + one.length()) - 1;
            spannableText.setSpan(clickableSpan3, mStartTwo, two.length() + mStartTwo + 2, 33);
          } else {
            mStartTwo = 0;
          }

          if (protocolTextThree != null && protocolTextThree.length() > 0) {
            int mStartThree = contentText.indexOf(three, mStartTwo + two.length()) - 1;
            spannableText.setSpan(clickableSpan4, mStartThree, three.length() + mStartThree + 2, 33);
          }
        }
      } else {
        // Without brackets, each range is exactly the name, with no offset and no extra
        // characters.
        if (applyingConfigure.isOperatorProtocolLast() && protocolTextOne != null
            && protocolTextOne.length() != 0) {
          int mStartOne = contentText.indexOf(one);
          spannableText.setSpan(clickableSpan2, mStartOne, one.length() + mStartOne, 33);

          int mStart;
          if (protocolTextTwo != null && protocolTextTwo.length() > 0) {
            int mStartTwo = contentText.indexOf(two, mStartOne + one.length());
            spannableText.setSpan(clickableSpan3, mStartTwo, two.length() + mStartTwo, 33);

            if (protocolTextThree != null && protocolTextThree.length() > 0) {
              int mStartThree = contentText.indexOf(three, mStartTwo + two.length());
              spannableText.setSpan(clickableSpan4, mStartThree, three.length() + mStartThree, 33);

              //协议名称
              mStart = contentText.indexOf(protocolName, mStartThree + three.length());
            } else {
              //协议名称
              mStart = contentText.indexOf(protocolName, mStartTwo + two.length());
            }
          } else {
            //协议名称
            mStart = contentText.indexOf(protocolName, mStartOne + one.length());
          }
          spannableText.setSpan(clickableSpan1, mStart, protocolName.length() + mStart, 33);
        } else {
          //协议名称
          int mStart = contentText.indexOf(protocolName);
          spannableText.setSpan(clickableSpan1, mStart, protocolName.length() + mStart, 33);

          int mStartOne;
          if (protocolTextOne != null && protocolTextOne.length() > 0) {
            mStartOne = contentText.indexOf(one, mStart + protocolName.length());
            spannableText.setSpan(clickableSpan2, mStartOne, one.length() + mStartOne, 33);
          } else {
            mStartOne = 0;
          }

          int mStartTwo;
          if (protocolTextTwo != null && protocolTextTwo.length() > 0) {
            mStartTwo = contentText.indexOf(two, mStartOne + one.length());
            spannableText.setSpan(clickableSpan3, mStartTwo, two.length() + mStartTwo, 33);
          } else {
            mStartTwo = 0;
          }

          if (protocolTextThree != null && protocolTextThree.length() > 0) {
            int mStartThree = contentText.indexOf(three, mStartTwo + two.length());
            spannableText.setSpan(clickableSpan4, mStartThree, three.length() + mStartThree, 33);
          }
        }
      }

      // The offsets are applied to the container view that was passed in, not to the TextView.
      applyLayoutParams(context, createRelativeLayout, dpOffSetY, dpundOffSetY, dpOffSetX,
          applyingConfigure);

      // 设置默认颜色
      textView.setMovementMethod(LinkMovementMethod.getInstance());
      // This colour is for text outside the spans; the spans set their own colour in
      // updateDrawState.
      textView.setTextColor(privacyBackgroundColor);
      textView.setHighlightColor(Color.TRANSPARENT);

      // The gravity flag only chooses between left alignment and centring.
      if (applyingConfigure.isPrivacyGravityLeft()) {
        textView.setGravity(Gravity.LEFT);
      } else {
        textView.setGravity(Gravity.CENTER);
      }
      textView.setText(spannableText);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      spannableText.clear();
      spannableText.clearSpans();
    }
  }
}
