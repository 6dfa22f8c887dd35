/*
 * Defaults, plus a converter from a tapped SharedElement to a shared-element ScreenTransition.
 */
package screen.navigation

import app.navigation8.SharedElement
import java.lang.ref.WeakReference
import transition.ScreenTransition

val NO_TRANSITION: ScreenTransition.Default = ScreenTransition.Default

fun SharedElement?.toScreenTransition(): ScreenTransition.SharedElementTransition? {
    val transition =
        if (this != null) {
            ScreenTransition.SharedElementTransition(transitionName = this.transitionName).apply {
                // The view is held weakly so the transition does not keep it alive; a null input
                // gives null.
                viewReference = WeakReference(this@toScreenTransition.sharedView)
            }
        } else {
            null
        }
    return transition
}
