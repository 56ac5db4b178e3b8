package model

/**
 * One row of the permission management screen: the permission name, its label and hint, and its
 * status (PackageManager.PERMISSION_GRANTED 0 / PERMISSION_DENIED -1, or a media access level
 * 1/2/3 of PermissionUtils for the media rows).
 */
data class PermissionInfo(
    val name: String,
    var label: String = "",
    var hint: String = "",
    var status: Int = -1
)
