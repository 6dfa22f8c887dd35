/*
 * Lets a view be given recommendations text, which may be null.
 */
package app.garnezo.presenter

interface RecommendationsView {
    fun setRecommendations(recommendations: String?)
}
