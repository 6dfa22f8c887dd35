/*
 * Lets a view be given a non-null source string.
 */
package app.garnezo.presenter

interface SourceView {
    fun setSource(source: String)
}
