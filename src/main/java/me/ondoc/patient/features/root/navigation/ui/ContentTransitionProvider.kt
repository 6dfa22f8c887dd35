/*
 * Gives every root screen change the same transition, whatever the scope's states: the old screen
 * fades out over 90 ms, then the new one fades in over 220 ms after a 90 ms delay, for 310 ms in
 * total.
 */
package me.ondoc.patient.features.root.navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import root.navigation.states.RootNavigationState

internal object ContentTransitionProvider : Function1<AnimatedContentTransitionScope<RootNavigationState>, ContentTransform> {

    override fun invoke(
        scope: AnimatedContentTransitionScope<RootNavigationState>,
    ): ContentTransform = fadeIn(animationSpec = tween(220, delayMillis = 90)) togetherWith
            fadeOut(animationSpec = tween(90))
}
