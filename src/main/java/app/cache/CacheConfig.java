/*
 * Singleton with no state or behaviour beyond its injectable no-argument constructor.
 */
package app.cache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CacheConfig {
    @Inject
    public CacheConfig() {}

}
