/*
 * Defers one call to the state machine's dispatchEvent, using the two snapshots, time and force
 * flag captured at construction and passing null as the last argument.
 */
package animation.factory;

public final class EventDispatchTask implements Runnable {
    public final StateMachine owner;
    public final StateSnapshot first;
    public final StateSnapshot second;
    public final long time;
    public final boolean force;

    @Override
    public final void run() {
        this.owner.dispatchEvent(this.first, this.second, this.time, this.force, null);
    }

    public EventDispatchTask(StateMachine stateMachine, StateSnapshot stateSnapshot, StateSnapshot stateSnapshot2, long time, boolean force) {
        this.owner = stateMachine;
        this.first = stateSnapshot;
        this.second = stateSnapshot2;
        this.time = time;
        this.force = force;
    }
}
