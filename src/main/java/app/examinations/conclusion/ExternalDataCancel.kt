/*
 * A payload-free event for the external data store, declared as a singleton.
 */
package app.examinations.conclusion

object ExternalDataCancel : ExamExternalDataViewModelBase.ExamExternalDataEvent
