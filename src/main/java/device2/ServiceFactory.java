/*
 * Dagger factory that fetches a SettingsWriter from its provider on every get and wraps it in a
 * new DeviceRepositoryHolder.
 */
package device2;

import app.data.api.SettingsWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
   public final Provider<SettingsWriter> deviceRepositoryProvider;

   public ServiceFactory(Provider<SettingsWriter> deviceRepositoryProvider) {
      this.deviceRepositoryProvider = deviceRepositoryProvider;
   }

   @Override
   public final Object get() {
      SettingsWriter settingsWriter = deviceRepositoryProvider.get();
      return new DeviceRepositoryHolder(settingsWriter);
   }
}
