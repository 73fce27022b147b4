package country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obdadex.carplates.data.models.SectionInfo

/**
 * The section info of the chosen country; null while no country with a section is chosen.
 */
class CountryViewModel : ViewModel() {
    private val sectionInfo = MutableLiveData<SectionInfo?>()

    fun getSectionInfo(): MutableLiveData<SectionInfo?> = sectionInfo

    fun getCountry(): LiveData<SectionInfo?> = sectionInfo
}
