/*
 * Supplies a configuration value on demand: each provide call reads a ConfigValue from a static
 * source and returns its current value.
 */
package app.config;

import com.google.android.gms.internal.measurement.w1_2;

import animation.factory.ValueSupplier;

import config.ConfigValue;

public final class ConfigProvider
    implements
      ValueSupplier {

  public static volatile ConfigHolder config = null;

  public static final ConfigProvider instance =
      new ConfigProvider();

  @Override
  public Object provide(
  ) {
    return ((ConfigValue) w1_2.b.zza()).getValue();
  }

}
