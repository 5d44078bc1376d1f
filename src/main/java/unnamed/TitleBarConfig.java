package unnamed;

import com.mm.framework.titlebar.barHelper.BarPosition;
import com.mm.framework.titlebar.barHelper.BarType;

/**
 * What one title bar item shows and where: its slot position, the slot view id (resId), its type
 * and whether it takes clicks.
 */
public class TitleBarConfig {
    public BarPosition position;
    public BarType type;
    public int resId;
    public boolean enabled = true;
    public boolean showIcon = false;
}
