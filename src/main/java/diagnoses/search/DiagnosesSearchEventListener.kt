/*
 * Listener for DiagnosesEvent values; the search view model reports selected diagnoses through it.
 */
package diagnoses.search

import app.referrals.diagnoses.DiagnosesEvent
import events2.EventListener

interface DiagnosesSearchEventListener : EventListener<DiagnosesEvent>
