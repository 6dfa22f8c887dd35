package survey

/**
 * Placeholder page next to a question, rendered as ShimmerQuestionFragment.
 */
object StartItem:AdapterItem()
