/*
 * Placeholders presenter contract: a TaggedPresenter2 bound to a PlaceholdersView.
 */
package app.feed

import app.mvp.TaggedPresenter2

interface PlaceholdersContract<V : PlaceholdersView> : TaggedPresenter2<V>
