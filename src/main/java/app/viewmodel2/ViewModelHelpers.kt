/*
 * Gets a ViewModel for a Compose caller from a ViewModelStoreOwner. The composable finds the owner
 * through ViewModelStoreOwnerLocal, works out default creation extras, and passes everything to
 * createViewModel. createViewModel picks the provider's factory and fetches the instance, scoped
 * by key when one is given.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun <VM : ViewModel> ViewModelStoreOwner.createViewModel(
  javaClass: Class<VM>,
  key: String?,
  factory: ViewModelProvider.Factory?,
  extras: CreationExtras,
): VM {
  // An explicit factory takes priority; otherwise the owner's default factory is used if it has
  // one. The last branch uses the owner-only constructor, which does not receive the passed
  // extras.
  val provider = when {
    factory != null -> ViewModelProvider(viewModelStore, factory, extras)
    this is HasDefaultViewModelProviderFactory -> ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, extras)
    else -> ViewModelProvider(this)
  }
  // With a key, the same key and class return the same stored instance. Without one, the provider
  // uses its default key for the class.
  return if (key != null) {
    provider.get(key, javaClass)
  } else {
    provider.get(javaClass)
  }
}

/**
 * Throws IllegalStateException when no owner is provided and getCurrent finds none. Extras default
 * to the owner's own when it supplies a default factory, and to empty otherwise.
 */
@Composable
fun <VM : ViewModel> viewModel(
  javaClass: Class<VM>,
  viewModelStoreOwner: ViewModelStoreOwner = ViewModelStoreOwnerLocal.getCurrent()
    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
  key: String? = null,
  factory: ViewModelProvider.Factory? = null,
  extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
    viewModelStoreOwner.defaultViewModelCreationExtras
  } else {
    CreationExtras.Empty
  },
): VM = viewModelStoreOwner.createViewModel(javaClass, key, factory, extras)
