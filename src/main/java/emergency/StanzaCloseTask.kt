package emergency

import app.task2.TaskProgress
import app.xmpp2.XmppConsumer
import jp.co.prirevia.xmpp.XmppException
import app.binder.XmppBinder

/** Simple XMPP task which calls close() on the binder. */
object StanzaCloseTask : XmppConsumer {
    @Throws(XmppException::class)
    override fun run(binder: XmppBinder, progress: TaskProgress) {
        // An XmppException from close() propagates to the task runner.
        binder.close()
    }
}
