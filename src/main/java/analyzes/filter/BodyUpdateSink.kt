/*
 * Write side of body updates, which come in three selection kinds, each carrying the chosen ids as
 * a list of Long values.
 */
package analyzes.filter

interface BodyUpdateSink {
    fun emit(update: BodyUpdate)
    sealed interface BodyUpdate {
        data class OnCategoriesSelected(val ids: List<Long>) : BodyUpdate
        data class OnBodySystemsSelected(val ids: List<Long>) : BodyUpdate
        data class OnDiseasesSelected(val ids: List<Long>) : BodyUpdate
    }
}
