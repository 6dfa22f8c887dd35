/*
 * Provides the exit animation for navigation destinations as a function object that returns a 300
 * ms tween fade-out.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object FadeOutTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The scope is not read, so every destination change fades out the same way.
        return fadeOut(
            animationSpec = tween(
                durationMillis = 300
            )
        )
    }
}
