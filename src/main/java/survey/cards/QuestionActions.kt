/*
 * Callbacks for a question card: next, back, item click by position, retry.
 */
package survey.cards

interface QuestionActions {
    fun onNext()
    fun onBack()
    fun onItemClick(position: Int)
    fun onRetry()
}
