/*
 * Builds view-model creation extras from an argument bundle and an owner. It stores the bundle as
 * the default args and the owner under both the store-owner and saved-state-registry keys.
 */
package viewmodel.ext

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

// Returns null for an empty bundle or when the owner is not a SavedStateRegistryOwner.
fun Bundle.toCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras? {
    if (this.keySet().isEmpty()) {
        return null
    }
    return runCatching {
        MutableCreationExtras().apply {
            // this@toCreationExtras names the bundle; a plain this here would be the
            // MutableCreationExtras from apply.
            this[DEFAULT_ARGS_KEY] = this@toCreationExtras
            this[VIEW_MODEL_STORE_OWNER_KEY] = viewModelStoreOwner
            this[SAVED_STATE_REGISTRY_OWNER_KEY] = viewModelStoreOwner as SavedStateRegistryOwner
        }
    }.getOrNull()
}
