package app.ui.util2

import android.view.ViewGroup

fun ViewGroup.animateTransition(durationMs: Long, updateTransition: (i6.b_2) -> Unit = {}) {
    val transition = i6.b_2()
    transition.e0(durationMs)
    // This runs after e0(durationMs), so the caller's changes come last.
    updateTransition(transition)
    i6.q_2.b(this, transition)
}
