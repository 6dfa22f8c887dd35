/*
 * Removes the new-intent listener from the activity when the owning effect is disposed. It must be
 * given the same listener instance that was added.
 */
package me.ondoc.patient.features.root.navigation.ui

import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity

internal class IntentListenerDisposable(
    private val activity: FragmentActivity,
    private val listener: Consumer<Intent>,
) : DisposableEffectResult {

    override fun dispose() {
        activity.removeOnNewIntentListener(listener)
    }
}
