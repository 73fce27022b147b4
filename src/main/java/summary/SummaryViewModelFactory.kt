/*
 * Returns a SummaryViewModel for the stored input whatever class is asked for, through an
 * unchecked cast.
 */
package summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.summary.SummaryViewModel

/** Builds the SummaryViewModel for one input. */
class SummaryViewModelFactory(private val input: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SummaryViewModel(input) as T
}
