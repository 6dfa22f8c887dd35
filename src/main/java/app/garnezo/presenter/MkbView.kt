/*
 * Shows a record's MKB title, or null when the record has none.
 */
package app.garnezo.presenter

interface MkbView {

    fun setMkbName(mkbName: String?)
}
