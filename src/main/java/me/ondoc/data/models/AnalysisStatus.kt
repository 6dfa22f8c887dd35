package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

enum class AnalysisStatus {
    @SerializedName("completed")
    COMPLETED,

    @SerializedName("in_progress")
    IN_PROGRESS;

    /**
     * Lowercased enum name, e.g. IN_PROGRESS gives "in_progress", matching the SerializedName values.
     */
    fun serverName(): String {
        return name.lowercase()
    }
}
