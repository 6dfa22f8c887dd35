/*
 * Resolves a component lazily from the store owner's ViewModelStore and caches it in this Lazy
 * instance. On first access a ViewModelProvider fetches the ComponentHolder. Its factory calls
 * componentProvider only when the store has no holder yet, so a recreated owner gets the earlier
 * component back.
 */
package component

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel2.ViewModelFactory

internal class ViewModelLazy<T>(
    private val storeOwner: ViewModelStoreOwner,
    private val componentProvider: () -> T
) : Lazy<T> {

    /**
     * Null means not yet resolved; if the provider yields null, every access looks the holder up
     * again.
     */
    private var cachedValue: T? = null

    // The component is kept in a ViewModel scoped to the store owner
    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (cachedValue != null) {
                return cachedValue!!
            } else {
                val viewModelProvider = ViewModelProvider(storeOwner, ViewModelFactory {
                    ComponentHolder(componentProvider())
                })

                // The holder is looked up by its class alone, so all lazy components on one store
                // owner share a single holder, and the cast assumes it holds a T.
                cachedValue = viewModelProvider.get(ComponentHolder::class.java).component as T
            }

            return cachedValue as T
        }

    override fun isInitialized() = cachedValue != null
}
