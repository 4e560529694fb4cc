package jp.co.prirevia.join.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync.AccountAuthenticator;

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // A new authenticator is built on every bind and nothing is cached.
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
