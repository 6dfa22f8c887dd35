/*
 * Callback contract that receives a refreshed token as a string.
 */
package app.push

interface TokenListener {
    fun onTokenRefreshed(token: String)
}
