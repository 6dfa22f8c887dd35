package spring

/**
 * Animation spec that can be turned into a vectorized animation for the given converter.
 */
interface SpringAnimatable<T> : AnimationSpec<T> {
    /**
     * Builds the animation over V, the vector form that converter turns T into.
     */
    fun <V : AnimationVector> asAnimation(
        converter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V>
}
