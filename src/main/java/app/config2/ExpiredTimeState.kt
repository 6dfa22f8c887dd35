package app.config2

/**
 * The splash animation a client's build may set; a build without one shows the plain splash.
 */
class ExpiredTimeState
