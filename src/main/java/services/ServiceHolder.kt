package services

import api.ApiService
import api.CountryPreference

/**
 * Hands the API service to CountryPreference, through which ApiRequests reaches it.
 */
object ServiceHolder {
    @JvmStatic
    fun setService(service: ApiService) {
        CountryPreference.api = service
    }
}
