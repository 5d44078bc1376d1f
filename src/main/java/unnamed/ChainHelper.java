/*
 * Constraint-layout helper reference that stores a chain bias, default 0.5, and a chain style,
 * default SPREAD. bias and setChainStyle return this so calls can be chained.
 */
package unnamed;

import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public class ChainHelper extends HelperReference {

    public float bias = 0.5F;
    public State.Chain chainStyle = State.Chain.SPREAD;

    public ChainHelper(State state, State.Helper helper) {
        super(state, helper);
    }

    /**
     * Overrides the base bias so the value is kept in this class's field and returned typed as
     * ChainHelper.
     */
    @Override
    public ChainHelper bias(float bias) {
        this.bias = bias;
        return this;
    }

    public float getBias() {
        return this.bias;
    }

    public State.Chain getChainStyle() {
        // Returns the style stored through setChainStyle.
        return this.chainStyle;
    }

    public ChainHelper setChainStyle(State.Chain chain) {
        this.chainStyle = chain;
        return this;
    }
}
