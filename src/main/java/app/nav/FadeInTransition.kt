/*
 * Provides the enter animation for navigation destinations as a function object that returns a 300
 * ms tween fade-in.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object FadeInTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope is not read, so every destination change fades in the same way.
        return fadeIn(
            animationSpec = tween(
                durationMillis = 300
            )
        )
    }
}
