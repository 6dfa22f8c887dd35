/*
 * Singleton event of the external data store, carrying no data.
 */
package app.examinations.conclusion

object ExternalDataConfirm : ExamExternalDataViewModelBase.ExamExternalDataEvent
