package app.di.stamp

/**
 * Fixes the type argument of xg.a_2 to StampBundleMetaData.
 */
class StampBundleList: xg.a_2<StampBundleMetaData>()
