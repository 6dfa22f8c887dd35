/*
 * Lets a ViewModelCreator serve as a ViewModelProvider.Factory.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import provider.ViewModelCreator

class ViewModelFactory<VM : ViewModel>(@JvmField val viewModelProvider: ViewModelCreator<VM>) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the creator's result is returned, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.invoke() as T
}
