/*
 * Restricts a tagged presenter to views that are HomeView or its subtypes.
 */
package app.feed

import app.mvp.TaggedPresenter

interface TaggedHomePresenter<View : HomeView> : TaggedPresenter<View>
