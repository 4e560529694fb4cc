/*
 * Dagger factory that builds a new XmppServiceConnector on each get() from a Context, a
 * BackgroundTaskRunner, an ErrorProcessor and a Logger.
 */
package app.xmpp2;

import android.content.Context;

import javax.inject.Provider;

import app.task2.BackgroundTaskRunner;

import app.errorprocessing.ErrorProcessor;

import logging.Logger;

import dagger.internal.Factory;

public final class XmppServiceConnectorFactory implements Factory {
    public final Provider<Context> context;
    public final Provider<BackgroundTaskRunner> executor;
    public final Provider<ErrorProcessor> errorMapper;
    public final Provider<Logger> logger;

    public XmppServiceConnectorFactory(Provider<Context> context, Provider<BackgroundTaskRunner> executor, Provider<ErrorProcessor> errorMapper, Provider<Logger> logger) {
        this.context = context;
        this.executor = executor;
        this.errorMapper = errorMapper;
        this.logger = logger;
    }

    @Override
    public final Object get() {
        // Providers are read in the connector's constructor order: context, executor, error
        // processor, then logger. Each call returns a separate connector object.
        return new XmppServiceConnector(this.context.get(), this.executor.get(), this.errorMapper.get(), this.logger.get());
    }
}
