/*
 * Binds the loadable presenter contract to specialization items and SpecializationsView views.
 */
package app.lannotro

import app.mvp.Loadable
import me.ondoc.data.models.SpecializationModel

interface SpecializationListView<V : SpecializationsView> : Loadable<SpecializationModel, V>
