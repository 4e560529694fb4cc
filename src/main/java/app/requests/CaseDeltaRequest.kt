package app.requests

import app.task2.TaskProgress
import app.xmpp2.XmppConsumer
import binding.XmppBinderApi
import emergency.CaseDeltaTask

/** Sends the task's changed emergency case to the tracker (saveCase), as the task's group. */
class CaseDeltaRequest(val task: CaseDeltaTask) : XmppConsumer<Void> {
    override fun run(binder: XmppBinderApi, taskProgress: TaskProgress<Void>) {
        binder.saveCase(task.emergencyCaseDelta, task.currentGroupId)
    }
}
