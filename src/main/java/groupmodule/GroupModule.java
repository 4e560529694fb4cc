package groupmodule;

import dagger.Module;

/**
 * The group screen's Dagger module: it gives the group id and the requested case action that
 * GroupActivity was started with (GroupIdentifierFactory and ActivityArgumentFactory read them for
 * the module).
 */
@Module
public final class GroupModule {
}
