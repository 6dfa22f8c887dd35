/*
 * Lets a view be given title text, which may be null.
 */
package app.garnezo.presenter

interface TitleView {
    fun setTitle(title: String?)
}
