/*
 * Turns the helper's list of widgets into a horizontal chain. It clears each widget's old
 * horizontal anchors and attaches the first widget's start to the left target, the left parent or
 * the parent. It links each adjacent pair in both directions and attaches the last widget's end on
 * the right in the same way. Bias and chain style are then set only on the first widget, the chain
 * head.
 */
package unnamed;

import androidx.constraintlayout.core.state.State;

/**
 * This represent a simple mapping for the Widget representing a Chains
 */
public class HorizontalChainConstraint extends ChainHelper {

    public HorizontalChainConstraint(State helperState) {
        super(helperState, State.Helper.HORIZONTAL_CHAIN);
    }

    @Override
    public void apply() {
        // Clearing has to finish before any linking, so that old horizontal anchors do not mix
        // with the new chain links.
        for (Object id : mWidgets) {
            WidgetReference widget = state.constraints(id);
            widget.clearHorizontal();
        }

        //开始创建constraint
        WidgetReference previous = null;
        WidgetReference first = null;
        for (Object id : mWidgets) {
            WidgetReference widget = state.constraints(id);
            if (first == null) {
                //构建第一个widget跟左边的关联，可能依赖于target或parent
                if (this.mLeftTarget != null) {
                    widget.startToStart(this.mLeftTarget).margin(
                            this.mMarginStart
                    );
                } else if (mLeftParent != null) {
                    widget.startToEnd(mLeftParent).margin(
                            this.mMarginStart
                    );
                } else {
                    widget.startToStart(State.PARENT);
                }
                first = widget;
            }
            //第一个之后的view与前一个view首尾相连
            if (previous != null) {
                // Both links are needed so that each neighbour pair forms a chain, not a one-way
                // dependency.
                previous.endToStart(widget.getKey());
                widget.startToEnd(previous.getKey());
            }
            previous = widget;
        }
        // With a single widget, that widget is both first and previous, so it gets both end
        // anchors.
        if (previous != null) {
            //最后一个view，跟右边的关联，可以依赖于target或parent：确保链条的完整性
            if (this.mRightTarget != null) {
                previous.endToStart(this.mRightTarget).margin(
                        this.mMarginEnd
                );
            } else if (mRightParent != null) {
                previous.endToEnd(mRightParent).margin(
                        this.mMarginEnd
                );
            } else {
                previous.endToEnd(State.PARENT);
            }
        }

        // An empty widget list leaves first null, so bias and style are skipped.
        if (first == null) {
            return;
        }

        // A bias of 0.5 is left unset.
        if (this.mHorizontalBias != 0.5f) {
            first.horizontalBias(this.mHorizontalBias);
        }

        // The styles map to codes 0, 1 and 2; any other style leaves the head's style untouched.
        switch (this.mHorizontalChainStyle) {
            case SPREAD:
                first.horizontalChainStyle(0);
                break;
            case SPREAD_INSIDE:
                first.horizontalChainStyle(1);
                break;
            case PACKED:
                first.horizontalChainStyle(2);
                break;
            default:
                break;
        }
    }
}
