package app.referrals.diagnoses

import events2.EventSourceProvider

/**
 * Provides DiagnosesSearchEvent values through EventSourceProvider.
 */
interface DiagnosesSearchUseCase : EventSourceProvider<DiagnosesSearchEvent>
