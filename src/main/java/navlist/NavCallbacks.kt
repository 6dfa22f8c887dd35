/*
 * Combines profile, screen and profile-click handlers into a single type.
 */
package navlist

interface NavCallbacks :
    ProfileCallbacks,
    ScreenCallbacks,
    ProfileClickListener
