/*
 * Another data-free singleton in the external data store's event set.
 */
package app.examinations.conclusion

object ExternalDataRefresh : ExamExternalDataViewModelBase.ExamExternalDataEvent
