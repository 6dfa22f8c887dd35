/*
 * Contract for sending a Request and getting back a Call2 that yields a Response2.
 */
package app.network3

interface HttpClient {

    fun execute(
        request: Request
    ): Call2<Response2>
}
