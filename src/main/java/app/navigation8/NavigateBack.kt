package app.navigation8

/**
 * Go back one screen; with nothing to go back to, the host activity finishes.
 */
class NavigateBack : NavigationCommand
