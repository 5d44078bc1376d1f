package unnamed;

import androidx.constraintlayout.core.SolverVariable;

public class SolverCache
{
    /**
     * Each pool holds at most 256 objects.
     */
    public Pools2.Pool<BaseRow> primaryPool;
    public Pools2.Pool<BaseRow> secondaryPool;
    
    
    public Pools2.Pool<SolverVariable> variablePool;
    public SolverVariable[] variables;
    
    
    
    public SolverCache() {
        this.primaryPool = new Pools2.SimplePool<BaseRow>(256);
        this.secondaryPool = new Pools2.SimplePool<BaseRow>(256);
        this.variablePool = new Pools2.SimplePool<SolverVariable>(256);
        // The variables array starts with 32 slots.
        this.variables = new SolverVariable[32];
    }
}
