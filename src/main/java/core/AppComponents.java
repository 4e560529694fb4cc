package core;

import app.task2.BackgroundTaskRunner;
import jp.co.prirevia.xmpp.SmackXmppProvider;
import logging.Logger;

/**
 * What the XMPP service takes from the application when it is created: the task runner, the
 * XMPP provider and the logger. The application's component sets instance as it is built.
 */
public final class AppComponents {
    public static AppComponents instance;

    public final BackgroundTaskRunner taskRunner;
    public final SmackXmppProvider xmppProvider;
    public final Logger config;

    public AppComponents(BackgroundTaskRunner taskRunner, SmackXmppProvider xmppProvider, Logger config) {
        this.taskRunner = taskRunner;
        this.xmppProvider = xmppProvider;
        this.config = config;
    }
}
