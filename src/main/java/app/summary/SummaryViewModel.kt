/*
 * Holds the state of a summary screen for one input string and starts loading the summary as soon
 * as the model is built. loadSummary runs in viewModelScope. It sets loading to true, awaits
 * ApiRequests.loadSummary, publishes the result to summary and clears loading. No other LiveData
 * field is written here.
 */
package app.summary

import android.util.Log
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiRequests
import com.android.billingclient.api.SkuDetails
import com.obdadex.carplates.network.responses.SummaryResponse
import com.obdadex.carplates.network.responses.UaPhotoResponse
import kotlinx.coroutines.launch

class SummaryViewModel(input: String) : ViewModel() {
    var input: String = input
        private set
    val loading = MutableLiveData<Boolean>(false)
    val loaded = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()
    val summary = MutableLiveData<SummaryResponse>()
    val tags = MutableLiveData<Map<String, SkuDetails>>()
    val photo = MutableLiveData<UaPhotoResponse>()
    val shareLink = MutableLiveData<Uri>()

    init {
        loadSummary()
    }

    fun loadSummary() {
        Log.d("SummaryViewModel", "Loading")
        viewModelScope.launch {
            loading.value = true
            // loaded is created holding false, so the !! succeeds unless something later sets it
            // to null; its current value goes to the request as the second argument.
            val response = ApiRequests.loadSummary(input, loaded.value!!)
            summary.value = response
            loading.value = false
        }
    }

    companion object
}
