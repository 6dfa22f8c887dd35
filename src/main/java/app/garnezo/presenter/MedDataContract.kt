package app.garnezo.presenter

import app.mvp.TaggedPresenter

/** Contract of presenters that receive the id of the medical data to work with. */
interface MedDataContract<View : CommentsView> : TaggedPresenter<View>, MedicalDataIdReceiver
