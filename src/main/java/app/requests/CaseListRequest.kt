package app.requests

import app.task2.TaskProgress
import app.xmpp2.XmppConsumer
import binding.XmppBinderApi
import emergency.XmppCaseListTask

/** Fetches the location records of the task's case from the tracker; they are the task's result. */
class CaseListRequest(val task: XmppCaseListTask) : XmppConsumer<Any> {
    override fun run(binder: XmppBinderApi, taskProgress: TaskProgress<Any>) {
        taskProgress.result = binder.getCaseHistory(task.emergencyCaseIdentifier)
    }
}
