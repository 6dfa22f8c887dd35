/*
 * Narrows Flow so that collect returns Nothing, so it never returns normally.
 */
package flow

interface CollectableFlow<out T> : Flow<T> {

    override suspend fun collect(collector: IssuerState<T>): Nothing
}
