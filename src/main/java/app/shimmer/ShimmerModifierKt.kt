package app.shimmer

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * A [Modifier] that applies a shimmer animation to the content
 *
 * @param customShimmer Optional [ShimmerState] to use in place of the one that is created
 * by default to animate the shimmer
 */
fun Modifier.shimmer(
    customShimmer: ShimmerState? = null,
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "shimmer"
        this.properties["customShimmer"] = customShimmer
    },
) {
    // With no custom state, a state bounded by the view is remembered for this composition and
    // used instead.
    val shimmer = customShimmer ?: rememberShimmerState(ShimmerBounds.View)
    val density = LocalDensity.current
    // The theme width is in Dp and is converted at the current density; for example, 400.dp at
    // density 2 gives 800 px.
    val px = with(density) {
        shimmer.theme.shimmerWidth.toPx()
    }
    val rotation = shimmer.theme.rotation
    // Keyed on pixel width and rotation, so the effect is rebuilt only when one of them changes.
    val renderEffect = remember(px, rotation) {
        ConfigModule(
            width = px,
            rotation = rotation,
        )
    }

    // Collection restarts whenever the effect or state instance changes, so bounds always reach
    // the current effect.
    LaunchedEffect(renderEffect, shimmer) {
        shimmer.boundsFlow.collect(renderEffect::updateBounds)
    }

    // This last expression is the modifier that composed returns; it stays the same instance until
    // the effect or state changes.
    remember(renderEffect, shimmer) {
        AppComponent(renderEffect, shimmer.effect)
    }
}
