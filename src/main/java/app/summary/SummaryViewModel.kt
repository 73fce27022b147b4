package app.summary

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiRequests
import com.obdadex.carplates.network.responses.SummaryResponse
import y5.h_2

/**
 * Requests the summary for input as soon as the view model is built; input can only change from
 * inside this class.
 */
class SummaryViewModel(input: String) : ViewModel() {
    var input: String = input
        private set
    val loading = MutableLiveData<Boolean>(false)
    val loaded = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()
    val summary = MutableLiveData<SummaryResponse>()
    val tags = MutableLiveData<Any>()

    /**
     * Runs once per instance, so the first load starts without any call from the screen.
     */
    init {
        loadSummary()
    }

    fun loadSummary() {
        Log.d("SummaryViewModel", "Loading")
        h_2.d(viewModelScope) {
            loading.o(true)
            val response = ApiRequests.loadSummary(input, loaded.f()!!)
            summary.o(response)
            loading.o(false)
        }
    }

    companion object
}
