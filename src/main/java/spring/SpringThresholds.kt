/*
 * Gives, for each animated value type, the smallest change that counts as reaching the target: a
 * map keyed by vector converter and a VisibilityThreshold property on each type's companion.
 * Integer types use 1, geometric float types 0.5, Dimens and Angle 0.1, and plain Float 0.01.
 */
package spring

import geometry.Offset
import geometry.Rect
import geometry.Size
import units.Angle
import units.Dimens
import units.IntOffset
import units.IntSize

/**
 * A single shared instance, so every read of Rect.VisibilityThreshold returns the same object.
 */
private val visibilityThreshold = Rect(
    0.5f,
    0.5f,
    0.5f,
    0.5f
)

// Distance per converter below which an animated value counts as settled.
internal val propertyThresholds: Map<TwoWayConverter<*, *>, Float> =
    mapOf(
        Int.VectorConverter to 1f,
        IntSize.VectorConverter to 1f,
        IntOffset.VectorConverter to 1f,
        Float.VectorConverter to 0.01f,
        Rect.VectorConverter to 0.5f,
        Size.VectorConverter to 0.5f,
        Offset.VectorConverter to 0.5f,
        Dimens.VectorConverter to 0.1f,
        Angle.VectorConverter to 0.1f
    )

val Dimens.Companion.VisibilityThreshold: Dimens
    get() = Dimens(0.1f)

val Int.Companion.VisibilityThreshold: Int
    get() = 1

val IntOffset.Companion.VisibilityThreshold: IntOffset
    get() = IntOffset(1, 1)

val IntSize.Companion.VisibilityThreshold: IntSize
    get() = IntSize(1, 1)

val Offset.Companion.VisibilityThreshold: Offset
    get() = Offset(0.5f, 0.5f)

val Size.Companion.VisibilityThreshold: Size
    get() = Size(0.5f, 0.5f)

val Rect.Companion.VisibilityThreshold: Rect
    get() = visibilityThreshold
