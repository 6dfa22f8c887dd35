/*
 * Lets a view be given conclusion text, which may be null.
 */
package app.garnezo.presenter

interface ConclusionView {
    fun setConclusion(conclusion: String?)
}
