/*
 * Tagged presenter contract whose view must be able to show MKB suggestions.
 */
package app.garnezo.presenter

import app.mvp.TaggedPresenter

interface DetailsContract<View : MkbSuggestionsView> : TaggedPresenter<View>
