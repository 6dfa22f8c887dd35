package app.network3

object ResultPromises {
    fun <T : Any> fromResult(result: Result<T>): Call<T> {
        // Success resolves with result.value; failure rejects with result.error. Both run on
        // Promises' default executor.
        return if (result.isSuccess) Promises.resolved(result.value)
        else Promises.rejected(result.error)
    }
}
