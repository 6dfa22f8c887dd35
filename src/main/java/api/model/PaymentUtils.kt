package api.model

import app.network3.JsonPreconditions

internal object PaymentUtils {

    /**
     * @param str - строка
     * @param spacers - список позиций, по которым нужно вставить пробелы
     *
     * Пример:
     * formatWithSpacers("123456", [1]) => "1 23456"
     */
    fun formatWithSpacers(str: String, spacers: List<Int>): String {
        // Spacer positions count characters of the original string and must be ascending, e.g.
        // "1234567890123456" with [4, 8, 12] gives "1234 5678 9012 3456".
        var result = str
        spacers
            .fold(0) { i, pos ->
                // offset by the number of spaces already inserted
                val position: Int = pos + i
                // A position at or past the end is skipped, so no trailing space is added.
                if (position < result.length) {
                    result = JsonPreconditions.substring(result, 0, position) + " " +
                        JsonPreconditions.substring(result, position, result.length)
                    return@fold i + 1
                }
                return@fold i
            }
        return result
    }

}
