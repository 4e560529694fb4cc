/*
 * Injectable singleton holding one RegionService, exposed as a public read-only property.
 */
package app.region

import app.region2.RegionService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RegionHolder @Inject constructor(val regionService: RegionService)
