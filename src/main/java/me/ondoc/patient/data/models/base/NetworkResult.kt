/*
 * Sealed result type with optional data and message: Success and Error may carry data, NotFound
 * carries only a message, and Empty and Loading carry neither.
 */
package me.ondoc.patient.data.models.base

sealed class NetworkResult<T>(
    val data: T? = null,
    val message: String? = null
) {

    class Empty<T> : NetworkResult<T>()

    class Success<T>(data: T?) : NetworkResult<T>(data)

    class Error<T>(message: String, data: T? = null) : NetworkResult<T>(data, message)

    class NotFound<T>(message: String) : NetworkResult<T>(null, message)

    class Loading<T> : NetworkResult<T>()

}
