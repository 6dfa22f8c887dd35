/*
 * Holds the composition local that passes a ViewModelStoreOwner down the Compose tree. provide
 * creates the value that installs an owner, and getCurrent reads it. When nothing was provided,
 * getCurrent falls back to a lookup based on LocalContext.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.b1_2
import ui.platform.LocalContext

object ViewModelStoreOwnerLocal {

  /**
   * Defaults to null, so an unprovided tree triggers the fallback in getCurrent.
   */
  @Suppress("LocalVariableName")
  internal val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf { null }

  @Composable
  fun getCurrent(): ViewModelStoreOwner? {
    // If the local holds null, the result of b1_2.a on the current LocalContext value is returned
    // instead.
    return LocalViewModelStoreOwner.current ?: return b1_2.a(LocalContext.current)
  }

  fun provide(viewModelStoreOwner: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
    return LocalViewModelStoreOwner.provides(viewModelStoreOwner)
  }
}
