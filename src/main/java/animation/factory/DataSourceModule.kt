package animation.factory

/**
 * The Dagger module of the remote data sources (streams, sites). Its bindings are built by the
 * generated factories that take it (StreamDataSourceFactory, SiteDataSourceFactory); it holds no state.
 */
class DataSourceModule
