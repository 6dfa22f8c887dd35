/*
 * View side for a record's case history text, which may be null.
 */
package app.garnezo.presenter

interface CaseHistoryView {

    fun setCaseHistory(caseHistory: String?)
}
