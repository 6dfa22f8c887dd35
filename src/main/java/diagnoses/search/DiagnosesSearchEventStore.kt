/*
 * One object that is both a DiagnosesEvent channel and its listener, and also serves as the
 * DiagnosesSearchUseCase.
 */
package diagnoses.search

import app.referrals.diagnoses.DiagnosesEvent
import app.referrals.diagnoses.DiagnosesSearchUseCase
import store.BaseEventChannel as EventStore

public class DiagnosesSearchEventStore : EventStore<DiagnosesEvent>(),
  DiagnosesSearchEventListener,
  DiagnosesSearchUseCase
