package app.news.state

import app.media.BaseViewModel
import app.media.NewsState

/** The news details screen's view model, as Koin provides it. */
typealias NewsDetailsViewModel = BaseViewModel<NewsState, BaseViewModel.NewsEvent, BaseViewModel.NewsEffect>
