package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

enum class AnalysisStatus {
    @ApiField("completed")
    COMPLETED,

    @ApiField("in_progress")
    IN_PROGRESS;

    /**
     * Lowercased enum name, e.g. IN_PROGRESS gives "in_progress", matching the ApiField values.
     */
    fun serverName(): String {
        return name.lowercase()
    }
}
