/*
 * Screen state with one flag, set while a link fetch, a step request or flow completion is under
 * way.
 */
package esia.auth2

data class EsiaAuthState(
    val isInProgress: Boolean
)
