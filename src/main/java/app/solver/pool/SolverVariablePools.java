/*
 * Groups two empty object stacks and a 32-slot solver variable array, all created in the
 * constructor.
 */
package app.solver.pool;

import androidx.constraintlayout.core.SolverVariable;

public final class SolverVariablePools {
    public ObjectStack pool;
    public ObjectStack spare;
    public SolverVariable[] variables;

    public SolverVariablePools() {
        pool = new ObjectStack<>();
        spare = new ObjectStack<>();
        variables = new SolverVariable[32];
    }
}
