package binding;

import app.messaging.XmppCaseService;
import app.messaging.XmppOperations;
import app.messaging.XmppQueries;

/** What the XMPP service's binder offers its clients: chat operations, queries and cases. */
public interface XmppBinderApi extends XmppOperations, XmppQueries, XmppCaseService {
}
