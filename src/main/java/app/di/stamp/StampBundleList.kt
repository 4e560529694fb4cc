package app.di.stamp

/**
 * Fixes the type argument of TypeToken to StampBundleMetaData.
 */
class StampBundleList: com.google.gson.reflect.TypeToken<StampBundleMetaData>()
