package pelneza

import app.mvp.TaggedPresenter2

/**
 * Presenter for the single-tooth screen of a dental checkup.
 */
interface PelneZaToothPresenter<in View : PelneZaToothView> : TaggedPresenter2<View>
