/*
 * Holds two ArrayRow pools and one SolverVariable pool, each a SimplePool built with the argument
 * 256, plus a 32-slot variables array. All fields are public.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.ArrayRow;

public class SolverCache
{
    public Pools2.Pool<ArrayRow> primaryPool;
    public Pools2.Pool<ArrayRow> secondaryPool;
    
    
    public Pools2.Pool<SolverVariable> variablePool;
    public SolverVariable[] variables;
    
    
    
    public SolverCache() {
        this.primaryPool = new Pools2.SimplePool<ArrayRow>(256);
        this.secondaryPool = new Pools2.SimplePool<ArrayRow>(256);
        this.variablePool = new Pools2.SimplePool<SolverVariable>(256);
        this.variables = new SolverVariable[32];
    }
}
