package app.referrals.diagnoses

import events2.EventSourceProvider

/**
 * Provides DiagnosesEvent values through EventSourceProvider.
 */
interface DiagnosesSearchUseCase : EventSourceProvider<DiagnosesEvent>
