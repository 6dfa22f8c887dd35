package app.bootstrap

/**
 * The client's notification settings under the name the notifications read them by; the client
 * module binds them as ReferralState.
 */
typealias AppConfig = ReferralState
