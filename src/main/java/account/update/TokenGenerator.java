/*
 * Supplies tokens through the TokenSource interface from fresh secure random bytes.
 */
package account.update;

import android.util.Base64;

import java.security.SecureRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

import signup.api.TokenSource;

/**
 * Generates a random token of 32 bytes, Base64-encoded.
 */
@Singleton
public final class TokenGenerator implements TokenSource {

    @Inject
    public TokenGenerator() {
    }

    @Override
    public final String getToken() {
        // A new SecureRandom is made on each call.
        SecureRandom secureRandom = new SecureRandom();
        byte[] randomBytes = new byte[32];
        secureRandom.nextBytes(randomBytes);
        // Flag 0 is Base64.DEFAULT: 32 bytes give 44 padded characters, followed by a line
        // terminator.
        byte[] encoded = Base64.encode(randomBytes, 0);
        return new String(encoded);
    }
}
