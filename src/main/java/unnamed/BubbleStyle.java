/*
 * Holds the look of chat message bubbles, both sent and received: colours, text sizes, paddings,
 * avatar and date settings, voice icons and animations, and optional images. fromAttributes is the
 * factory that fills every field from a layout's MessageList attributes, falling back to library
 * dimension, colour and drawable resources for most of them, and the getters hand the stored
 * values to the views. getSendBubbleDrawable and getReceiveBubbleDrawable either load a bubble
 * resource named in the layout or, when none was named, tint a default bubble through
 * createBubbleDrawable so its colour follows the view's selected and pressed states.
 */
package unnamed;




import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.annotation.DrawableRes;
import androidx.annotation.ColorInt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.mm.michat.R;

/**
 * Bubble style for both send & receive bubbles, take sizing and image resources into consideration
 *
 */
public class BubbleStyle extends BaseStyle {
    /**
     *  发送气泡
     */
    private int sendBubbleRes;
    /**
     * Normal, pressed and selected tints of the sent bubble; getSendBubbleDrawable applies them
     * only when sendBubbleRes is -1.
     */
    private int sendBubbleColor;
    private int sendBubblePressedColor;
    private int sendBubbleSelectedColor;
    private int sendTextColor;
    /**
     * Stored in sp, not pixels: fromAttributes converts the pixel dimension with pxToSp.
     */
    private float sendTextSize;
    /**
     * Paddings stay in pixels as read from the attributes.
     */
    private int sendPaddingBottom;
    private int sendPaddingLeft;
    private int sendPaddingRight;
    private int sendPaddingTop;


    /**
     *  接收气泡
     */
    private int receiveBubbleRes;
    /**
     * Receive-side tints, used by getReceiveBubbleDrawable only when receiveBubbleRes is -1.
     */
    private int receiveBubbleColor;
    private int receiveBubblePressedColor;
    private int receiveBubbleSelectedColor;
    private int receiveTextColor;
    /**
     * In sp, converted the same way as sendTextSize.
     */
    private float receiveTextSize;
    private int receivePaddingBottom;
    private int receivePaddingLeft;
    private int receivePaddingRight;
    private int receivePaddingTop;

    /**
     *  日期
     */
    private float dateTextSize;
    /**
     * Date text colour and padding; the padding stays in pixels while dateTextSize above is in sp.
     */
    private int dateTextColor;
    private int datePadding;
    /**
     * Null when the layout sets no dateText, since this attribute has no fallback.
     */
    private String dateText;
    /**
     * Avatar size in pixels.
     */
    private int avatarWidth;
    private int avatarHeight;

    /**
     * Bubble scale factor, 0.8 when the attribute is unset; this class only stores and returns it.
     */
    private float scale;
    /**
     * Display width in pixels, captured once in fromAttributes and never updated afterwards.
     */
    private int screenWidth;
    /**
     * Drawable resource ids; unlike the bubble resources, these fall back to library drawables
     * rather than to -1.
     */
    private int leftVoiceAnim;
    private int rightVoiceAnim;
    private int leftVoiceIconRes;
    private int rightVoiceIconRes;



    /**
     * Raw integer from the mode attribute, 0 when unset.
     */
    private int mode;

    /**
     * Read straight from the layout with no library fallback, so each is null when its attribute
     * is absent.
     */
    private Drawable sendBubbleImage;
    private Drawable receiveBubbleImage;
    private Drawable sendIconImage;
    private Drawable receiveIconImage;

    /**
     * Only passes context and attributes to BaseStyle; every field keeps its Java default of zero
     * or null until fromAttributes assigns it.
     */
    public BubbleStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale: 42 px at a scaledDensity of
     * 3.0 gives 14 sp. The int is divided by a float, so fractional results are kept.
     */
    public static float pxToSp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }


    /**
     * Reads the MessageList attributes.
     * Every value falls back to a library resource when the layout leaves it unset.
     */
    public static BubbleStyle fromAttributes(Context context, AttributeSet attrs) {
        BubbleStyle styles = new BubbleStyle(context, attrs);
        // Resolves the layout's attributes against the MessageList styleable; the TypedArray must
        // stay open for every read below and is recycled only at the end.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageList);

        // The fallback here is read with getDimensionPixelOffset, which truncates, while the other
        // dimensions use getDimensionPixelSize, which rounds; either way the pixel value is then
        // converted to sp.
        styles.dateTextSize = pxToSp(context, a.getDimensionPixelSize(R.styleable.MessageList_ml_06_dateTextSize,
                context.getResources().getDimensionPixelOffset(R.dimen.michat_size_date_text)));
        styles.dateTextColor = a.getColor(R.styleable.MessageList_ml_05_dateTextColor,
                ContextCompat.getColor(context, R.color.michat_msg_date_text_color));
        styles.datePadding = a.getDimensionPixelSize(R.styleable.MessageList_ml_04_datePadding,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_date_text));
        styles.dateText = a.getString(R.styleable.MessageList_ml_03_dateText);
        styles.avatarWidth = a.getDimensionPixelSize(R.styleable.MessageList_ml_01_avatarWidth,
                context.getResources().getDimensionPixelSize(R.dimen.michat_width_msg_avatar));
        styles.avatarHeight = a.getDimensionPixelSize(R.styleable.MessageList_ml_00_avatarHeight,
                context.getResources().getDimensionPixelSize(R.dimen.michat_height_msg_avatar));
        styles.mode = a.getInt(R.styleable.MessageList_ml_35_mode, 0);


        //接收气泡
        styles.receiveBubbleRes = a.getResourceId(R.styleable.MessageList_ml_10_receiveBubbleRes, -1);
        // receiveBubbleRes, read just above, stays -1 when unset; getReceiveBubbleDrawable checks
        // that value before tinting with these three colours.
        styles.receiveBubbleColor = a.getColor(R.styleable.MessageList_ml_09_receiveBubbleColor,
                ContextCompat.getColor(context, R.color.michat_msg_receive_bubble_default_color));
        styles.receiveBubblePressedColor = a.getColor(R.styleable.MessageList_ml_15_receiveBubblePressedColor,
                ContextCompat.getColor(context, R.color.michat_msg_receive_bubble_pressed_color));
        styles.receiveBubbleSelectedColor = a.getColor(R.styleable.MessageList_ml_16_receiveBubbleSelectedColor,
                ContextCompat.getColor(context, R.color.michat_msg_receive_bubble_selected_color));
        styles.receiveTextSize = pxToSp(context, a.getDimensionPixelSize(R.styleable.MessageList_ml_19_receiveTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.michat_size_receive_text)));
        styles.receiveTextColor = a.getColor(R.styleable.MessageList_ml_18_receiveTextColor,
                ContextCompat.getColor(context, R.color.michat_msg_receive_text_color));
        styles.receivePaddingLeft = a.getDimensionPixelSize(R.styleable.MessageList_ml_12_receivePaddingLeft,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_receive_text_left));
        styles.receivePaddingTop = a.getDimensionPixelSize(R.styleable.MessageList_ml_14_receivePaddingTop,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_receive_text_top));
        styles.receivePaddingRight = a.getDimensionPixelSize(R.styleable.MessageList_ml_13_receivePaddingRight,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_receive_text_right));
        styles.receivePaddingBottom = a.getDimensionPixelSize(R.styleable.MessageList_ml_11_receivePaddingBottom,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_receive_text_bottom));


        //发送气泡
        styles.sendBubbleRes = a.getResourceId(R.styleable.MessageList_ml_22_sendBubbleRes, -1);
        // As on the receive side, sendBubbleRes stays -1 when unset, and only then are these
        // colours used.
        styles.sendBubbleColor = a.getColor(R.styleable.MessageList_ml_21_sendBubbleColor,
                ContextCompat.getColor(context, R.color.michat_msg_send_bubble_default_color));
        styles.sendBubblePressedColor = a.getColor(R.styleable.MessageList_ml_27_sendBubblePressedColor,
                ContextCompat.getColor(context, R.color.michat_msg_send_bubble_pressed_color));
        styles.sendBubbleSelectedColor = a.getColor(R.styleable.MessageList_ml_28_sendBubbleSelectedColor,
                ContextCompat.getColor(context, R.color.michat_msg_send_bubble_selected_color));
        styles.sendTextSize = pxToSp(context, a.getDimensionPixelSize(R.styleable.MessageList_ml_31_sendTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.michat_size_send_text)));
        styles.sendTextColor = a.getColor(R.styleable.MessageList_ml_30_sendTextColor,
                ContextCompat.getColor(context, R.color.michat_msg_send_text_color));
        styles.sendPaddingLeft = a.getDimensionPixelSize(R.styleable.MessageList_ml_24_sendPaddingLeft,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_send_text_left));
        styles.sendPaddingTop = a.getDimensionPixelSize(R.styleable.MessageList_ml_26_sendPaddingTop,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_send_text_top));
        styles.sendPaddingRight = a.getDimensionPixelSize(R.styleable.MessageList_ml_25_sendPaddingRight,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_send_text_right));
        styles.sendPaddingBottom = a.getDimensionPixelSize(R.styleable.MessageList_ml_23_sendPaddingBottom,
                context.getResources().getDimensionPixelSize(R.dimen.michat_padding_send_text_bottom));

        styles.rightVoiceIconRes = a.getResourceId(R.styleable.MessageList_ml_32_rightVoiceIconRes, R.drawable.chat_right_voice_icon);
        styles.leftVoiceIconRes = a.getResourceId(R.styleable.MessageList_ml_20_leftVoiceIconRes, R.drawable.chat_left_voice_icon);

        styles.rightVoiceAnim = a.getResourceId(R.styleable.MessageList_ml_08_rightVoiceAnim, R.drawable.michat_anim_right_voice);
        styles.leftVoiceAnim = a.getResourceId(R.styleable.MessageList_ml_07_leftVoiceAnim, R.drawable.michat_anim_left_voice);


        // The window service supplies the default display, whose width is read below at this one
        // moment.
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        styles.scale = a.getFloat(R.styleable.MessageList_ml_02_bubbleScale,0.8f);
        styles.screenWidth = windowManager.getDefaultDisplay().getWidth();
        // getDrawable on the TypedArray returns null for an absent attribute, and that null
        // becomes the getter's result.
        styles.sendBubbleImage = a.getDrawable(R.styleable.MessageList_ml_29_sendBubbleImage);
        styles.receiveBubbleImage = a.getDrawable(R.styleable.MessageList_ml_17_receiveBubbleImage);
        styles.sendIconImage = a.getDrawable(R.styleable.MessageList_ml_34_sendIconImage);
        styles.receiveIconImage = a.getDrawable(R.styleable.MessageList_ml_33_receiveIconImage);
        // Returns the TypedArray for reuse; no attribute can be read from it after this, so every
        // read above must come first.
        a.recycle();
        return styles;
    }




    /**
     * Getters for the style, return the predefined style in styles.xml or user defined in the layout xml.
     */
    public int getSendBubbleColor() {
        return sendBubbleColor;
    }

    public Drawable getSendBubbleDrawable() {
        // -1 means the layout named no sendBubbleRes, so chat_bubble_right_bg is tinted with the
        // three send colours.
        if (sendBubbleRes == -1)
            return createBubbleDrawable(sendBubbleColor, sendBubbleSelectedColor, sendBubblePressedColor,
                    R.drawable.chat_bubble_right_bg);
        // A resource named in the layout is returned as loaded, without the colour tints.
        return ContextCompat.getDrawable(context, sendBubbleRes);
    }

    public int getSendPaddingBottom() {
        return sendPaddingBottom;
    }

    public int getSendPaddingLeft() {
        return sendPaddingLeft;
    }

    public int getSendPaddingRight() {
        return sendPaddingRight;
    }

    public int getSendPaddingTop() {
        return sendPaddingTop;
    }

    public int getSendBubblePressedColor() {
        return sendBubblePressedColor;
    }

    public int getSendBubbleSelectedColor() {
        return sendBubbleSelectedColor;
    }

    public int getSendTextColor() {
        return sendTextColor;
    }

    public float getSendTextSize() {
        return sendTextSize;
    }

    public Drawable getSendBubbleImage() {
        return sendBubbleImage;
    }

    public int getRightVoiceIconRes() {
        return rightVoiceIconRes;
    }

    public Drawable getReceiveIconImage() {
        return receiveIconImage;
    }

    public Drawable getSendIconImage() {
        return sendIconImage;
    }

    public int getMode() {
        return mode;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getAvatarHeight() {
        return avatarHeight;
    }

    public int getAvatarWidth() {
        return avatarWidth;
    }

    public float getScale() {
        return scale;
    }

    public String getDateText() {
        return dateText;
    }

    public int getDatePadding() {
        return datePadding;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    /**
     * Wraps the loaded bubble with DrawableCompat so a tint list can be applied, then tints it by
     * state. The state sets are matched in order and the first match wins. A view that is both
     * selected and pressed gets selectedColor, pressed alone gets pressedColor, and the last set,
     * neither pressed nor selected, gives normalColor. Every state combination therefore maps to
     * exactly one colour.
     */
    public Drawable createBubbleDrawable(@ColorInt int normalColor, @ColorInt int selectedColor,
                                  @ColorInt int pressedColor, @DrawableRes int bubbleRes) {
        Drawable drawable = DrawableCompat.wrap(loadDrawable(bubbleRes));
        DrawableCompat.setTintList(drawable, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected},
                },
                new int[]{
                        selectedColor, pressedColor,
                        normalColor,
                }
        ));

        return drawable;
    }

    public int getLeftVoiceAnim() {
        return leftVoiceAnim;
    }

    public int getRightVoiceAnim() {
        return rightVoiceAnim;
    }

    public int getReceiveBubbleColor() {
        return receiveBubbleColor;
    }

    /**
     * Mirrors getSendBubbleDrawable, using the receive colours and chat_bubble_left_bg; a layout
     * resource is returned untinted.
     */
    public Drawable getReceiveBubbleDrawable() {
        if (receiveBubbleRes == -1)
            return createBubbleDrawable(receiveBubbleColor,
                    receiveBubbleSelectedColor,
                    receiveBubblePressedColor,
                    R.drawable.chat_bubble_left_bg);
        return ContextCompat.getDrawable(context, receiveBubbleRes);
    }

    public int getReceivePaddingBottom() {
        return receivePaddingBottom;
    }

    public int getReceivePaddingLeft() {
        return receivePaddingLeft;
    }

    public int getReceivePaddingRight() {
        return receivePaddingRight;
    }

    public int getReceivePaddingTop() {
        return receivePaddingTop;
    }

    public int getReceiveBubblePressedColor() {
        return receiveBubblePressedColor;
    }

    public int getReceiveBubbleSelectedColor() {
        return receiveBubbleSelectedColor;
    }

    public int getReceiveTextColor() {
        return receiveTextColor;
    }

    public float getReceiveTextSize() {
        return receiveTextSize;
    }

    public Drawable getReceiveBubbleImage() {
        return receiveBubbleImage;

    }

    public int getLeftVoiceIconRes() {
        return leftVoiceIconRes;
    }
}
