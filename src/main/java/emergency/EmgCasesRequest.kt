package emergency

import app.task2.TaskProgress
import app.xmpp2.XmppConsumer
import jp.co.prirevia.xmpp.XmppException
import binding.XmppBinderApi as XmppBinder

/** Simple XMPP task which fetches the emergency cases (getEmgCases), which the binder stores. */
object EmgCasesRequest : XmppConsumer<Void> {
    @Throws(XmppException::class)
    override fun run(binder: XmppBinder, progress: TaskProgress<Void>) {
        // An XmppException from getEmgCases() propagates to the task runner.
        binder.getEmgCases()
    }
}
