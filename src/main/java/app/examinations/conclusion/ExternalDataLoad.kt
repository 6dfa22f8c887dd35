/*
 * Singleton event of the external data store with no payload.
 */
package app.examinations.conclusion

object ExternalDataLoad : ExamExternalDataViewModelBase.ExamExternalDataEvent
