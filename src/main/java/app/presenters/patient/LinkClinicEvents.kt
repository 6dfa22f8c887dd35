/*
 * Announces that a clinic was linked by sending one Unit event through the dispatcher.
 */
package app.presenters.patient

import app.clinics.LinkClinicDispatcher

fun emitLinkEvent(dispatcher: LinkClinicDispatcher) {
    dispatcher.notifyClinicLinked()
}

fun LinkClinicDispatcher.notifyClinicLinked() {
    onEvent(Unit)
}
