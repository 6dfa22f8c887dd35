package app.socket

/** Life of the socket service: not started, connected or connecting, winding down, ended. */
enum class ServiceState { IDLE, IN_PROGRESS, STOPPING, DESTROYED }
