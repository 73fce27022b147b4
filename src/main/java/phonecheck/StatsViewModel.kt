package phonecheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiRequests
import com.obdadex.carplates.network.responses.UaPhoneResponse
import kotlinx.coroutines.launch

/**
 * Looks a phone number up. authState is true while the last answer asked for sign-in, so the
 * screen runs the check again once the user is signed in.
 */
class StatsViewModel : ViewModel() {
    val searchResult = MutableLiveData<UaPhoneResponse>()
    val loading = MutableLiveData(false)
    val authState = MutableLiveData(false)
    private var phone: String? = null

    fun search(phone: String) {
        this.phone = phone
    }

    /**
     * Hands the answer for the number being searched to listener. The number is looked up unless
     * the last answer for it succeeded, so registering again retries a failed check.
     */
    fun addResultListener(listener: (UaPhoneResponse) -> Boolean) {
        val phone = phone ?: return
        val last = searchResult.value
        if (last != null && last.phone == phone && last.success == true) {
            listener(last)
            return
        }
        viewModelScope.launch {
            loading.value = true
            // No answer at all is passed on as a response without success, which reads as the
            // server not responding.
            val response = ApiRequests.loadUaPhone(phone) ?: UaPhoneResponse()
            loading.value = false
            authState.value = response.auth_required
            searchResult.value = response
            listener(response)
        }
    }
}
