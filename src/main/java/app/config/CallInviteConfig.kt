package app.config

import callinvite.CallInviteModule

/**
 * The call invite screen's module under the name its injector gives it
 * (CallInviteActivityInjectorFactory). ConfigProvider.java beside it, a measurement-config
 * snippet on renamed library internals that nothing calls, stays out of the build.
 */
class ConfigProvider : CallInviteModule()
