package app.ui.util2

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

fun ViewGroup.animateTransition(duration: Long, updateTransition: (AutoTransition) -> Unit = {}) {
    val transition = AutoTransition()
    transition.setDuration(duration)
    // This runs after setDuration(duration), so the caller's changes come last.
    updateTransition(transition)
    TransitionManager.beginDelayedTransition(this, transition)
}
