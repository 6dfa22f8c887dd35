package app.extensions

import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ui.util.beginDelayedTransition

/** Animates this group's next layout changes over [duration] ms; [setup] picks the views that take part. */
fun ViewGroup.beginDelayedTransition(duration: Long, setup: Transition.() -> Unit = {}) =
    beginDelayedTransition(this, duration, setup)

/** Fades this group's views in and out over [duration] ms on its next layout change. */
fun ViewGroup.beginFadeTransition(duration: Long) =
    TransitionManager.beginDelayedTransition(this, Fade().setDuration(duration))
