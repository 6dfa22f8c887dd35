package app.presentation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

// Falls back to the full-screen mode when no value is provided.
val store: ProvidableCompositionLocal<PresentationMode> =
    compositionLocalOf { PresentationMode.AsFullScreenCoveringNavigationBar }
