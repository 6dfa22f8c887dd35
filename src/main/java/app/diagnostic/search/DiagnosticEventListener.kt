/*
 * Listener type for DiagnosticEvent that a lambda can implement, since it is a fun interface.
 */
package app.diagnostic.search

import app.diagnostic.domain.DiagnosticEvent
import events2.EventListener

fun interface DiagnosticEventListener : EventListener<DiagnosticEvent>
