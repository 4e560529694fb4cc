package app.cases.detail

/**
 * The case detail activity's module, under the name its injector gives it. DefaultLimitSupplier.kt beside it,
 * a flag reader nothing calls, stays out.
 */
class DefaultLimitSupplier
