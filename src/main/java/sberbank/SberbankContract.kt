/*
 * Tagged presenter contract bound to views of type SberbankView.
 */
package sberbank

import app.mvp.TaggedPresenter2

interface SberbankContract<View : SberbankView> : TaggedPresenter2<View>
