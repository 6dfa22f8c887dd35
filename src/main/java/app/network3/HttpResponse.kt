/*
 * Response2 built from given values, whose body() returns the stored optional body.
 */
package app.network3

class HttpResponse(
    override val code: Int,
    private val headers: Map<String, String>,
    override val isSuccessful: Boolean,
    private val responseBody: ResponseBody2?
) : Response2 {

    override fun body() = responseBody
}
