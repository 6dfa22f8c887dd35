package app.lannotro

import app.mvp.TaggedPresenter

/**
 * Ties the presenter tag contract to views of DraneLioRequestView.
 */
interface TagProvider<V : DraneLioRequestView> : TaggedPresenter<V>
