/*
 * Token listener that ignores every refreshed token and does nothing.
 */
package app.push

class NoOpTokenListener : TokenListener {

    override fun onTokenRefreshed(token: String) = Unit
}
