package api

/**
 * Values every request needs: the install's UUID, the chosen country (the upper-case code stored
 * under "Country"), the cache folder and the API service. MainActivity sets the first three on
 * start; MyApplication hands the service in.
 */
object CountryPreference {
    lateinit var uuid: String
    @JvmField
    var country: String = ""
    lateinit var cacheDir: String
    lateinit var api: ApiService
}
