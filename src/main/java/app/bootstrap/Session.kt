package app.bootstrap

/**
 * The running app session; its id groups the notifications posted during it.
 */
class Session(val id: String)
