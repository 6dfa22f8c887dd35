/*
 * Maps a full specialization model to display text, which is simply its name.
 */
package doctorsearch.vm

import app.doctor.model.DoctorSpecializationFullModel

private object DescriptionTextMapper : (DoctorSpecializationFullModel) -> CharSequence {
    override fun invoke(it: DoctorSpecializationFullModel): CharSequence {
        return it.name
    }
}
