package app.ui.util

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** Animates the next layout changes of [root] over [duration] ms; [setup] picks the views that take part. */
fun beginDelayedTransition(root: ViewGroup, duration: Long, setup: Transition.() -> Unit = {}) {
    TransitionManager.beginDelayedTransition(root, AutoTransition().setDuration(duration).apply(setup))
}
