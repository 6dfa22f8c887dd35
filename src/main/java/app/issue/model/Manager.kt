package app.issue.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so it can be built empty; id is then 0.
 */
data class Manager(
	@c_2("id") var id: Long = 0L,
	@c_2("name") var name: String? = null,
	@c_2("surname") var surname: String? = null,
	@c_2("patronymic") var patronymic: String? = null,
	@c_2("photo") var photo: FileModel2? = null,
)
