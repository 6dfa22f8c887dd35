package permissions

/** A screen that asks for runtime permissions, explaining first when a rationale is due. */
interface PermissionRequester {
    fun requestPermissions2(permissions: Array<String>, requestCode: Int)
    fun showRationale(action: () -> Unit)
}
