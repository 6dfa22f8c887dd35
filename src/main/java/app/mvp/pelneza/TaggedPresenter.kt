package app.mvp.pelneza

import me.ondoc.data.models.StringStringMapEntry
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.Loadable

/**
 * Loads string map entries into a view and receives the medical data id.
 */
interface TaggedPresenter<View : MedicalDataView> : Loadable<StringStringMapEntry, View>, MedicalDataIdReceiver
