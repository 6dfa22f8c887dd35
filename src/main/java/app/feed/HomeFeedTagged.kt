package app.feed

import app.mvp.TaggedPresenter

interface HomeFeedTagged<View : HomeFeedView> : TaggedPresenter<View>
