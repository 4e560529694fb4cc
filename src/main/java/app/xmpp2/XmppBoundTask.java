/*
 * Background task that blocks until XmppServiceConnector yields a binder. It then hands the
 * binder, with the task's progress object, to an XmppConsumer.
 */
package app.xmpp2;

import app.task2.BackgroundTask;
import app.task2.TaskProgress;

public final class XmppBoundTask implements BackgroundTask<Object> {
    public final XmppServiceConnector connector;
    public final XmppConsumer taskRunner;

    public XmppBoundTask(XmppServiceConnector connector, XmppConsumer taskRunner) {
        this.connector = connector;
        this.taskRunner = taskRunner;
    }

    @Override // app.task2.BackgroundTask
    public final void execute(TaskProgress<Object> task) throws Exception {
        // awaitBinder can return null when binding fails, and that null is passed to the consumer
        // as is.
        this.taskRunner.run(this.connector.awaitBinder(), task);
    }
}
