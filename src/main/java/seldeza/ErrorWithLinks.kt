/*
 * A Throwable carrying an error code, optional links and a cause; its message shows the code.
 */
package seldeza

class ErrorWithLinks(
    val errorCode: Int = -1,
    val links: List<String>? = null,
    val source: Throwable? = null
) : Throwable("Error code: $errorCode", source)
