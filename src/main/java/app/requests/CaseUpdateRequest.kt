package app.requests

import app.task2.TaskProgress
import app.xmpp2.XmppConsumer
import binding.XmppBinderApi
import emergency.CaseUpdateTask

/**
 * Registers the task's event on its case with the tracker (updateCaseStatus): the event code
 * within the case's protocol type (emgType), at the task's time.
 */
class CaseUpdateRequest(val task: CaseUpdateTask) : XmppConsumer<Void> {
    override fun run(binder: XmppBinderApi, taskProgress: TaskProgress<Void>) {
        val case = task.case
        binder.updateCaseStatus(
            case.groupId, case.emgCaseId, task.priority, (case.emgType ?: 0L).toInt(), task.datetime.time
        )
    }
}
