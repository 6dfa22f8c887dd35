/*
 * Maps the access flag to the list's starting state: Loading when granted, AccessDenied otherwise.
 */
package app.signing

internal fun accessState(isAccessGranted: Boolean): ListState =
    if (isAccessGranted) ListState.Loading
    else ListState.AccessDenied
