package app.config2

sealed interface BuildType {

    data object DevBuildType : BuildType {
        override fun toString(): String = "Dev"
    }

    data object QaBuildType : BuildType {
        override fun toString(): String = "Qa"
    }

    data object ReleaseBuildType : BuildType {
        override fun toString(): String = "Release"
    }

    /**
     * Matching is case-sensitive, so the capitalised toString names such as "Qa" and "Release" map
     * back to DevBuildType.
     */
    companion object {
        // Anything other than "qa" or "release" is treated as a dev build.
        fun fromString(buildTypeString: String): BuildType = when (buildTypeString) {
            "qa" -> QaBuildType
            "release" -> ReleaseBuildType
            else -> DevBuildType
        }
    }
}
