/*
 * A single object that is both a listener for and a source of DiagnosticEvent values, built on
 * BaseChannel.
 */
package app.diagnostic.search

import app.diagnostic.domain.DiagnosticEvent
import app.diagnostic.domain.DiagnosticEventSource
import app.mvi.BaseChannel

class DiagnosticEventChannel :
    BaseChannel<DiagnosticEvent>(),
    DiagnosticEventListener,
    DiagnosticEventSource
