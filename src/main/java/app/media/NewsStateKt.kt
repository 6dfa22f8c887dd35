/*
 * Defines the screen's starting state, which is always NewsState.Loading.
 */
package app.media

fun initialState() = loadingState()

fun loadingState() = NewsState.Loading
