package me.ondoc.data.models

class ErrorModel(
        val properties: Map<String, List<String>>,
        val error: String? = null,
        val message: String? = null,
) {

    fun all(): List<String> {
        // Only messages stored under the "*" key are returned; the result is empty when that key
        // is absent.
        return properties["*"] ?: emptyList()
    }

    /**
     * Throws NoSuchElementException when there are no messages under any key.
     */
    fun first(): String {
        return properties.values.flatten().first()
    }
}

/** The error body the server sends with a 4xx answer. */
typealias ErrorResponseModel = ErrorModel
