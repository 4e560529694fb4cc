/*
 * When run, copies the state machine's pending state into its current state, on whatever thread
 * runs the task.
 */
package animation.factory;

public final class FieldCopyTask implements Runnable {
    public final StateMachine owner;

    @Override
    public final void run() {
        StateMachine owner = this.owner;
        owner.state = owner.pendingState;
    }

    public FieldCopyTask(StateMachine stateMachine) {
        this.owner = stateMachine;
    }
}
