/*
 * Row that decrements a solver variable's usageInRowCount after removing it from the row.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

public class UsageTrackingRow extends BaseRow {
    public UsageTrackingRow(SolverCache variables) {
        super(variables);
    }

    @Override
    public void removeFromRow(SolverVariable v) {
        super.removeFromRow(v);
        v.usageInRowCount--;
    }
}
