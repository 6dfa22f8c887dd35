/*
 * Singleton event that makes ConclusionViewModel launch the email send of the conclusion.
 */
package app.examinations.conclusion

object SendConclusion : ConclusionViewModelBase.ConclusionEvent
