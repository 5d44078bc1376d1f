/*
 * A row in the solver that holds the solver's shared cache and can be asked to drop a variable.
 * Subclasses do the actual bookkeeping.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

/**
 * Base of the solver's rows, such as {@link UsageTrackingRow}, made over the solver's cache.
 */
public class BaseRow {

    /**
     * Shared with the solver and its other rows, not owned by this row.
     */
    public final SolverCache cache;

    public BaseRow(SolverCache cache) {
        this.cache = cache;
    }

    /** Takes v out of this row; the base row keeps no variables, its subclasses count their uses. */
    public void removeFromRow(SolverVariable v) {
    }
}
