/*
 * A presenter contract bound to a CallScreenView that adds no members of its own.
 */
package app.melbevex

import app.mvp.TaggedPresenter

interface VideoPresenter<View : CallScreenView> : TaggedPresenter<View> {
}
