package immutable.collections

/**
 * Represents a read-only persistent vector.
 *
 * If you need a vector instance to be changed, then use [builder] that provides a [PersistentVectorBuilder] of same type of content.
 **/
public interface PersistentVector<out E> : PersistentList<E>, PersistentCollection<E> {

    /**
     * Returns a new persistent vector builder with the content of this vector.
     **/
    public fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    /**
     * Returns a new persistent vector that contains the elements of this vector and [elements].
     */
    public fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    /**
     * Represents a persistent vector builder.
     **/
    public interface PersistentVectorBuilder<E> : MutableList<E> {
        /**
         * Returns a built persistent vector.
         **/
        public fun build(): PersistentVector<E>
    }
}
