package app.navigation8

/**
 * Go back to the start destination of the navigation graph.
 */
class NavigateToMain : NavigationCommand
