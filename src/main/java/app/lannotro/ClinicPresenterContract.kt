/*
 * Binds the tagged presenter contract to ClinicsView views, adding no members.
 */
package app.lannotro

import app.mvp.TaggedPresenter2

interface ClinicPresenterContract<V : ClinicsView> : TaggedPresenter2<V>
