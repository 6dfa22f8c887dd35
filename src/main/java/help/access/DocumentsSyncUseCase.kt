/*
 * Contract for refreshing documents and for checking whether a refresh is available.
 */
package help.access

interface DocumentsSyncUseCase {
    suspend fun refresh()
    suspend fun isAvailable(): Boolean
}
