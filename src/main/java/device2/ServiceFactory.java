package device2;

import app.data.api.SettingsWriter;

import ii.b_2;

import javax.inject.Provider;

public final class ServiceFactory implements b_2 {
   public final Provider<SettingsWriter> provider;

   public ServiceFactory(Provider<SettingsWriter> provider) {
      this.provider = provider;
   }

   /**
    * A new DeviceRepositoryHolder is built on every call; nothing is cached here.
    */
   @Override
   public final Object get() {
      SettingsWriter settingsWriter = provider.get();
      return new DeviceRepositoryHolder(settingsWriter);
   }
}
