/*
 * Reads the category title and id from saved state and publishes category details through
 * categoryResults. getCategoryDetails collects the repository's flow and stores each emitted
 * NetworkResult in the LiveData in order. The fragment then sees the sequence of states, such as
 * Loading followed by Success.
 */
package marketing.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.patient.clinic.MarketingRepository
import me.ondoc.data.models.emc.model.services.CategoryDetails
import me.ondoc.patient.data.models.base.NetworkResult
import oneshot.OneShotTask

class MarketingDetailsViewModel(
    private val marketingRepository: MarketingRepository,
    savedStateHandle: SavedStateHandle
) : OneShotTask() {

    val categoryResults = MutableLiveData<NetworkResult<List<CategoryDetails>>>()
    /**
     * The keys must match the names in the fragment's arguments bundle, and a missing key yields
     * null.
     */
    val categoryTitle: String? = savedStateHandle.get<String>("CATEGORY_TITLE")
    val categoryId: Int? = savedStateHandle.get<Int>("CATEGORY_ID")

    fun getCategoryDetails(categoryId: Int) {
        // viewModelScope runs on the main thread, so assigning value directly is allowed, and
        // collection stops when the view model is cleared.
        viewModelScope.launch {
            // Only the first page of 20 items is requested.
            marketingRepository.getCategorySession(categoryId, page = 1, pageSize = 20)
                .collect { result ->
                    categoryResults.value = result
                }
        }
    }

    override fun run() {

    }

}
