/*
 * Exposes the repository's category results as LiveData. getCategories collects the flow in
 * viewModelScope and sets each emitted NetworkResult in order.
 */
package marketing.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.patient.clinic.MarketingRepository
import kotlinx.coroutines.launch
import me.ondoc.data.models.emc.model.services.Category
import me.ondoc.patient.data.models.base.NetworkResult
import oneshot.OneShotTask

class CategoryViewModel(
    private val marketingRepository: MarketingRepository
) : OneShotTask() {

    val categoriesResult = MutableLiveData<NetworkResult<List<Category>>>()

    fun getCategories() {
        // Each call starts a new collection, and every collection is cancelled when the view model
        // is cleared.
        viewModelScope.launch { marketingRepository.getCategory().collect { categoriesResult.value = it } }
    }

    override fun run() {}
}
