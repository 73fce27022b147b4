/*
 * Wraps each remote call of the app in a suspend function that returns a parsed response or null
 * instead of throwing. Every public method hands a lambda that calls CountryPreference.api to
 * requestResponse, along with the class its reply parses to. The api object is read only when that
 * lambda runs, so each call uses whatever api instance is current at that moment. Callers must run
 * these functions from a coroutine and treat null as "no usable reply".
 */
package api

import com.google.gson.GsonBuilder
import com.obdadex.carplates.network.responses.GeneralResponse
import com.obdadex.carplates.network.responses.RecentSearchesResponse
import com.obdadex.carplates.network.responses.SectionsResponse
import com.obdadex.carplates.network.responses.SummaryResponse
import com.obdadex.carplates.network.responses.UaPhoneResponse
import com.obdadex.carplates.network.responses.UaPhotoResponse
import com.obdadex.carplates.network.responses.UserPurchasesResponse
import retrofit2.HttpException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

object ApiRequests {
    /**
     * Plain Gson with default settings, used only to turn HTTP error bodies into response objects.
     */
    private val gson = GsonBuilder().create()

    // Runs the call; on an HTTP error the error body is parsed as the same response type.
    private suspend fun <T> requestResponse(clazz: Class<T>, block: suspend () -> T): T? {
        try {
            // A successful call returns the block's value unchanged, including a null the block
            // itself produces.
            return block()
        } catch (e: HttpException) {
            try {
                // The error body is read as a string here, which consumes it. A missing body gives
                // null, which Gson turns into a null result rather than an exception.
                val body = e.response()?.errorBody()?.string()
                // A server error that carries a JSON body in the normal response shape reaches the
                // caller as a regular response object, not as null.
                return gson.fromJson(body, clazz)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } catch (e: CancellationException) {
            // A cancelled caller stops here instead of going on as if the request had failed.
            throw e
        } catch (e: Exception) {
            // Network, I/O and any other failures are logged and end in null.
            // CancellationException is caught in its own clause above this one, so cancellation is
            // rethrown before this general catch can swallow it.
            e.printStackTrace()
        }
        // Reached on a non-HTTP failure or when an error body could not be parsed.
        return null
    }

    suspend fun addTag(input: String, type: Int, name: String?, source: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            CountryPreference.api.addTag(input, type, name, source)
        }
    }

    suspend fun requestInfo(plate: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            CountryPreference.api.requestInfo(plate)
        }
    }

    suspend fun loadSections(locales: String): SectionsResponse? {
        return requestResponse(SectionsResponse::class.java) {
            CountryPreference.api.loadSections(locales)
        }
    }

    suspend fun loadSummary(input: String, test: Boolean): SummaryResponse? {
        // A query containing a space is sent as two separate parts.
        if (input.contains(" ")) {
            // With limit 2, an input such as "AB 12 34" splits into "AB" and "12 34". The contains
            // check guarantees there are two parts, and the test flag is not passed in this
            // branch.
            val parts = input.split(" ", limit = 2)
            return requestResponse(SummaryResponse::class.java) {
                CountryPreference.api.loadRegCertSummary(parts[0], parts[1])
            }
        } else {
            return requestResponse(SummaryResponse::class.java) {
                CountryPreference.api.loadSummary(input, test)
            }
        }
    }

    suspend fun sendTrendingListRequest(): RecentSearchesResponse? {
        return requestResponse(RecentSearchesResponse::class.java) {
            // The country code is lowercased with the device's default locale before it is sent,
            // for example "UA" becomes "ua".
            CountryPreference.api.loadTrending(CountryPreference.country.lowercase(Locale.getDefault()))
        }
    }

    suspend fun loadUaPhone(number: String): UaPhoneResponse? {
        return requestResponse(UaPhoneResponse::class.java) {
            CountryPreference.api.loadUaPhone(number)
        }
    }

    suspend fun getPhoto(token: String): UaPhotoResponse? {
        return requestResponse(UaPhotoResponse::class.java) {
            CountryPreference.api.loadUaPhoto(token)
        }
    }

    suspend fun sendFavoritesListRequest(): RecentSearchesResponse? {
        return requestResponse(RecentSearchesResponse::class.java) {
            CountryPreference.api.loadFavorites()
        }
    }

    suspend fun sendPurchasesListRequest(): UserPurchasesResponse? {
        return requestResponse(UserPurchasesResponse::class.java) {
            CountryPreference.api.loadUserPurchases()
        }
    }

    suspend fun sendWantedListRequest(): RecentSearchesResponse? {
        return requestResponse(RecentSearchesResponse::class.java) {
            // Uses the same lowercased country code as the trending list.
            CountryPreference.api.loadWanted(CountryPreference.country.lowercase(Locale.getDefault()))
        }
    }

    suspend fun setFavorite(plate: String, favorite: Boolean): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            CountryPreference.api.setFavorite(plate, favorite)
        }
    }

    suspend fun saveComment(plate: String, comment: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            CountryPreference.api.saveComment(plate, comment)
        }
    }

    suspend fun submitReport(type: String, data: String, contact: String, note: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            CountryPreference.api.submitReport(type, data, contact, note)
        }
    }

    suspend fun sendInsurance(md: String, plate: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            CountryPreference.api.sendInsurance(md, plate)
        }
    }

    suspend fun verifyPurchase(driver: String, vehicle: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            // The driver and vehicle values go to the api's sendPairAlt call.
            CountryPreference.api.sendPairAlt(driver, vehicle)
        }
    }

    suspend fun sendDeleteAccountRequest(email: String): GeneralResponse? {
        return requestResponse(GeneralResponse::class.java) {
            // Like every other method here, a failure returns null instead of throwing, so callers
            // cannot tell a network error from a missing reply.
            CountryPreference.api.deleteAccount(email)
        }
    }
}
