/*
 * Listener type for LogoutEvent; ErrorHandler injects it to post logouts.
 */
package app.network2

import events2.EventListener

interface LogoutListener : EventListener<LogoutEvent>
