package app.feed

import app.mvp.TaggedPresenter

interface HomeFeedTagged<in View : HomeFeedView> : TaggedPresenter<View>
