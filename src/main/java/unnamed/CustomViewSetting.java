/*
 * Holds the layout options for one custom view: four margins, a width and height, a vertical and a
 * horizontal RelativeLayout rule, two flags, the View itself and a ContextViewAction. It only
 * stores and returns these values. It applies no checks or defaults beyond the field initializers,
 * so the code that places the view reads them back through the getters.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

public class CustomViewSetting {

    private int marginLeft = 0;

    private int marginRight = 0;

    private int marginTop = 0;

    private int marginBottom = 0;

    /**
     * Width and height start at -1 and keep that value until setWidth or setHeight is called.
     */
    private int width = -1;

    private int height = -1;

    /**
     * The defaults are the RelativeLayout rule constants for top of parent and horizontally
     * centered. setVerticalRule and setHorizontalRule accept any int, including a rule meant for
     * the other axis.
     */
    private int verticalRule = RelativeLayout.ALIGN_PARENT_TOP;

    private int horizontalRule = RelativeLayout.CENTER_HORIZONTAL;

    /**
     * isFinish and type are plain flags read back through isFinish() and isType(); nothing here
     * gives them further meaning.
     */
    private boolean isFinish = false;

    private boolean type = false;

    private View view = null;

    private ContextViewAction shanYanCustomInterface = null;

    public void setHorizontalRule(int horizontalRule) {
        this.horizontalRule = horizontalRule;
    }

    public void setVerticalRule(int verticalRule) {
        this.verticalRule = verticalRule;
    }

    public int getHeight() {
        return height;
    }

    public int getHorizontalRule() {
        return horizontalRule;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public ContextViewAction getShanYanCustomInterface() {
        return shanYanCustomInterface;
    }

    public boolean isType() {
        return type;
    }

    public int getVerticalRule() {
        return verticalRule;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Margins are passed in left, top, right, bottom order, which differs from the left, right,
     * top, bottom order of the fields and of toString.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setShanYanCustomInterface(ContextViewAction shanYanCustomInterface) {
        this.shanYanCustomInterface = shanYanCustomInterface;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setView(View view) {
        this.view = view;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Prints every field; view and shanYanCustomInterface appear through their own toString, or as
     * null.
     */
    @Override
    public String toString() {
        return "CLCustomViewSetting{" +
                "marginLeft=" + marginLeft +
                ", marginRight=" + marginRight +
                ", marginTop=" + marginTop +
                ", marginBottom=" + marginBottom +
                ", width=" + width +
                ", height=" + height +
                ", verticalRule=" + verticalRule +
                ", horizontalRule=" + horizontalRule +
                ", isFinish=" + isFinish +
                ", type=" + type +
                ", view=" + view +
                ", shanYanCustomInterface=" + shanYanCustomInterface +
                '}';
    }


}
