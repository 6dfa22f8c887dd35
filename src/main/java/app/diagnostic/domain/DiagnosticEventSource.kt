package app.diagnostic.domain

import events2.EventSourceProvider

/** The diagnostic search's events, as the screen that opened it collects them. */
interface DiagnosticEventSource : EventSourceProvider<DiagnosticEvent>
