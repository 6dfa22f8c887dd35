/*
 * A Gson-mapped manager record in which every property has a default, so Kotlin emits a no-arg
 * constructor and absent JSON keys keep id 0 or null.
 */
package app.issue.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

data class Manager(
	@SerializedName("id") var id: Long = 0L,
	@SerializedName("name") var name: String? = null,
	@SerializedName("surname") var surname: String? = null,
	@SerializedName("patronymic") var patronymic: String? = null,
	@SerializedName("photo") var photo: FileModel2? = null,
)
