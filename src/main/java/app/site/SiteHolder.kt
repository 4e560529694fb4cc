package app.site

import app.data.api.CatalogApi
import javax.inject.Inject

/**
 * Holds the injected CatalogApi and exposes it publicly as siteRepository.
 */
class SiteHolder @Inject constructor(
    val siteRepository: CatalogApi
)
