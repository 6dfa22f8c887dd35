package app.presentation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Falls back to the full-screen mode when no value is provided.
val store: ProvidableCompositionLocal<PresentationMode> =
    compositionLocalOf { PresentationMode.AsFullScreenCoveringNavigationBar }

/** The same composition local under the names the screens read it by. */
val LocalPresentationMode: ProvidableCompositionLocal<PresentationMode> get() = store
val PresentationModeStore: ProvidableCompositionLocal<PresentationMode> get() = store
