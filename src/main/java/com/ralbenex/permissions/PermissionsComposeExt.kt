/*
 * Exposes Android permission status to composables, with each function pairing a check through
 * PermissionUtils and a request routed through PermissionsDispatcher. Every function has the same
 * shape. A remembered holder takes the initial check and receives later results. A second
 * remembered object is returned, whose launchRequest marks a request as started and then calls the
 * dispatcher, and the holder's value is copied into it on each composition. A lifecycle observer
 * re-runs the check on ON_RESUME, but only after launchRequest has been called once, so changes
 * made outside the app show up when the user returns; all functions except the two inline Impl
 * helpers, which take the check and request as lambdas, need a ComponentActivity context via
 * requireComponentActivity.
 */
package com.ralbenex.permissions

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.permission.PermissionState
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

/**
 * 写入外部存储权限声明（requestStoragePermissions）
 */
@Composable
fun rememberWriteExternalStoragePermissionState(
    showRationale: Boolean = false,
    otherPermissions: Array<String>
): PermissionState {
    // Keyed on the array instance. Kotlin arrays compare by reference, so a freshly built array on
    // each composition rebuilds this list every time, while a stable array keeps the first result.
    val permissions = remember(otherPermissions) { PermissionsDispatcher.storagePermissions(*otherPermissions) }
    // Throws IllegalStateException when the context is not a ComponentActivity, before any state
    // is created.
    val activity = requireComponentActivity()
    // Holder that receives every result: the initial check here, the resume re-check and the
    // dispatcher callback all write its granted field. Its own launchRequest is empty and is not
    // invoked by this function.
    val state = remember {
        PermissionState(
            granted = PermissionUtils.hasAllPermissions(activity, *permissions),
            launchRequest = {}
        )
    }
    // Stays false until launchRequest runs and is never reset. Resumes before the first request
    // therefore skip the re-check, and every resume after it re-checks.
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if it changes, onDispose removes the old observer before a new
    // one is added, so one observer per call site is attached at a time.
    DisposableEffect(lifecycleOwner) {
        // The closure captures permissions and activity as they were when the effect started. A
        // later change to otherPermissions does not reach it until the lifecycle owner changes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                // Whichever of the dispatcher callback and this resume check runs last decides the
                // stored value.
                state.granted = PermissionUtils.hasAllPermissions(activity, *permissions)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Leaving the composition removes the observer, so the lifecycle stops holding the closure
        // and the holder and activity it captured.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Remembered without keys, so the launchRequest lambda and the showRationale and
    // otherPermissions it captured come from the first composition. The also block runs on every
    // composition and copies the holder's granted into the returned object. A result from the
    // dispatcher callback lands in the holder first and reaches this object the next time the
    // function runs.
    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestStoragePermissions(activity, showRationale, *otherPermissions) { state.granted = it }
            }
        )
    }.also { s ->
        s.granted = state.granted
    }
}


/**
 * Same shape as the boolean functions, but the state is an Int status from
 * PermissionUtils.getImagesAccessState. The allow flags go only to the request, not to the check,
 * so the initial and resume status do not depend on them.
 */
@Composable
fun rememberImageStoragePermissionStateNew(
    showRationale: Boolean = false,
    allowImages: Boolean = true,
    allowVideos: Boolean = true,
    allowAudio: Boolean = true
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = PermissionUtils.getImagesAccessState(activity),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                // Re-reads the same source as the initial check, so a status written by the
                // dispatcher callback is replaced by the check's value on a later resume.
                state.status = PermissionUtils.getImagesAccessState(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The request lambda and the flags it captured are fixed at first composition; later changes
    // to allowImages, allowVideos or allowAudio do not reach requestImageAccess.
    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestImageAccess(activity, showRationale, allowImages, allowVideos, allowAudio) { state.status = it }
            }
        )
    }.also { s -> 
        s.status = state.status
    }
}

/**
 * Unlike the other status functions, the check here is a boolean mapped to an Int:
 * hasStorageReadAccess true gives 1 and false gives 3. The check alone never yields any other
 * value; only the dispatcher callback can store one.
 */
@Composable
fun rememberAudioStoragePermissionState(
    showRationale: Boolean = true
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = if (PermissionUtils.hasStorageReadAccess(activity)) 1 else 3,
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                // Uses the same mapping as the initial value, so a status from a resume check
                // reads the same as one from first composition.
                state.status = if (PermissionUtils.hasStorageReadAccess(activity)) 1 else 3
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // requestStorageAccess receives only activity and showRationale; whatever Int it reports
    // through the callback is stored unchanged.
    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestStorageAccess(activity, showRationale) { state.status = it }
            }
        )
    }.also { s -> 
        s.status = state.status
    }
}


/**
 * Callers must guard the call with a Build.VERSION.SDK_INT check of at least R, since
 * MANAGE_EXTERNAL_STORAGE exists only from that level. Both the check and the request concern that
 * one permission.
 */
@RequiresApi(Build.VERSION_CODES.R)
@Composable
fun rememberManageExternalStoragePermissionState(
    showRationale: Boolean = false
): PermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        PermissionState(
            granted = PermissionUtils.hasAllPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.granted = PermissionUtils.hasAllPermissions(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestManageStorage(activity, showRationale) { state.granted = it }
            }
        )
    }.also { s -> 
        s.granted = state.granted
    }
}


/**
 * Reads its status from getStorageAccessState rather than an image- or video-specific check. The
 * four allow flags reach only requestImageAndVideoAccess.
 */
@Composable
fun rememberImageVideoStoragePermissionState(
    showRationale: Boolean = false,
    allowImages: Boolean = true,
    allowVideos: Boolean = true,
    allowAudio: Boolean = true
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = PermissionUtils.getStorageAccessState(activity),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.status = PermissionUtils.getStorageAccessState(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestImageAndVideoAccess(activity, showRationale, allowImages, allowVideos, allowAudio) { state.status = it }
            }
        )
    }.also { s -> 
        s.status = state.status
    }
}



/**
 * Takes allowOthers besides the three media flags and forwards all five booleans, in this order,
 * to requestVideoStorageAccess. Its initial and resume status come from getVideoAccessState. Its
 * showRationale defaults to true, unlike most variants here.
 */
@Composable
fun rememberVideoStoragePermissionState(
    showRationale: Boolean = true,
    allowImages: Boolean = true,
    allowVideos: Boolean = true,
    allowAudio: Boolean = true,
    allowOthers: Boolean = false
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = PermissionUtils.getVideoAccessState(activity),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.status = PermissionUtils.getVideoAccessState(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestVideoStorageAccess(
                    activity,
                    showRationale,
                    allowImages,
                    allowVideos,
                    allowAudio,
                    allowOthers
                ) { state.status = it }
            }
        )
    }.also { s ->
        s.status = state.status
    }
}

/**
 * Shares the getVideoAccessState check with rememberVideoStoragePermissionState, but requests
 * through requestVideoAccess without allowOthers and defaults showRationale to false.
 */
@Composable
fun rememberVideoStoragePermissionStateNew(
    showRationale: Boolean = false,
    allowImages: Boolean = true,
    allowVideos: Boolean = true,
    allowAudio: Boolean = true
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = PermissionUtils.getVideoAccessState(activity),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.status = PermissionUtils.getVideoAccessState(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestVideoAccess(activity, showRationale, allowImages, allowVideos, allowAudio) { state.status = it }
            }
        )
    }.also { s -> 
        s.status = state.status
    }
}

/**
 * Reads the same getImagesAccessState as rememberImageStoragePermissionStateNew. It differs in
 * taking allowOthers and requesting through requestMediaFlags.
 */
@Composable
fun rememberImageStoragePermissionState(
    showRationale: Boolean = false,
    allowImages: Boolean = true,
    allowVideos: Boolean = true,
    allowAudio: Boolean = true,
    allowOthers: Boolean = false
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = PermissionUtils.getImagesAccessState(activity),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.status = PermissionUtils.getImagesAccessState(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestMediaFlags(
                    activity,
                    showRationale,
                    allowImages,
                    allowVideos,
                    allowAudio,
                    allowOthers
                ) { state.status = it }
            }
        )
    }.also { s ->
        s.status = state.status
    }
}

/**
 * The checked list is CAMERA followed by otherPermissions, while the request passes only
 * otherPermissions to requestCameraAndStorage. With an empty otherPermissions the check covers
 * CAMERA alone. With one extra entry it covers two, and granted is whatever hasAllPermissions
 * returns for both.
 */
@Composable
fun rememberCameraTakePhotoPermissionState(
    showRationale: Boolean = false,
    otherPermissions: Array<String>): PermissionState {
    // The + operator returns a new array and leaves otherPermissions unchanged; this is recomputed
    // whenever a different array instance is passed.
    val permissions = remember(otherPermissions) {
        arrayOf(Manifest.permission.CAMERA) + otherPermissions
    }
    val activity = requireComponentActivity()
    val state = remember {
        PermissionState(
            granted = PermissionUtils.hasAllPermissions(activity, *permissions),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.granted = PermissionUtils.hasAllPermissions(activity, *permissions)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestCameraAndStorage(
                    activity,
                    showRationale,
                    *otherPermissions
                ) { state.granted = it }
            }
        )
    }.also { s ->
        s.granted = state.granted
    }
}

/**
 * Checks CAMERA and RECORD_AUDIO ahead of otherPermissions, so one extra entry gives
 * hasAllPermissions a three-entry list. The request hands only otherPermissions to
 * requestCameraAndMicrophone.
 */
@Composable
fun rememberCameraVideotapePermissionState(
    showRationale: Boolean = false,
    otherPermissions: Array<String>): PermissionState {
    val permissions = remember(otherPermissions) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) + otherPermissions
    }
    val activity = requireComponentActivity()
    val state = remember {
        PermissionState(
            granted = PermissionUtils.hasAllPermissions(activity, *permissions),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.granted = PermissionUtils.hasAllPermissions(activity, *permissions)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestCameraAndMicrophone(
                    activity,
                    showRationale,
                    *otherPermissions
                ) { state.granted = it }
            }
        )
    }.also { s ->
        s.granted = state.granted
    }
}

/**
 * Same check as rememberCameraTakePhotoPermissionState, CAMERA plus otherPermissions, but the
 * request goes through requestCameraAccess.
 */
@Composable
fun rememberCameraPermissionState(
    showRationale: Boolean = false,
    otherPermissions: Array<String>): PermissionState {
    val permissions = remember(otherPermissions) {
        arrayOf(Manifest.permission.CAMERA) + otherPermissions
    }
    val activity = requireComponentActivity()
    val state = remember {
        PermissionState(
            granted = PermissionUtils.hasAllPermissions(activity, *permissions),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.granted = PermissionUtils.hasAllPermissions(activity, *permissions)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestCameraAccess(
                    activity,
                    showRationale,
                    *otherPermissions
                ) { state.granted = it }
            }
        )
    }.also { s -> 
        s.granted = state.granted
    }
}

/**
 * Only showRationale, allowImages and allowVideos lack defaults. The status comes from
 * getMediaAccessState, and all eight flags go to requestMediaAccessFlags. There, allowOthers,
 * allowFiles and allowMedia come before allowAudio, which differs from the parameter list.
 */
@Composable
fun rememberStoragePermissionState(
    showRationale: Boolean,
    allowImages: Boolean,
    allowVideos: Boolean,
    allowAudio: Boolean = false,
    allowOthers: Boolean = true,
    allowFiles: Boolean = true,
    allowMedia: Boolean = true,
    allowAll: Boolean = false
): StoragePermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        StoragePermissionState(
            status = PermissionUtils.getMediaAccessState(activity),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.status = PermissionUtils.getMediaAccessState(activity)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestMediaAccessFlags(
                    activity,
                    showRationale,
                    allowImages,
                    allowVideos,
                    allowOthers,
                    allowFiles,
                    allowMedia,
                    allowAudio,
                    allowAll
                ) { state.status = it }
            }
        )
    }.also { s -> 
        s.status = state.status
    }
}

/**
 * General form for any permission array, used unchanged for both hasAllPermissions and
 * requestPermissionsWithCheck. Neither the holder nor the returned object is keyed on permissions,
 * so both the first granted value and the request reflect the array from the first composition.
 */
@Composable
fun rememberPermissionState(
    permissions: Array<String>,
    showRationale: Boolean = false
): PermissionState {
    val activity = requireComponentActivity()
    val state = remember {
        PermissionState(
            granted = PermissionUtils.hasAllPermissions(activity, *permissions),
            launchRequest = {}
        )
    }
    val resumeHandled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                state.granted = PermissionUtils.hasAllPermissions(activity, *permissions)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                PermissionsDispatcher.requestPermissionsWithCheck(
                    activity,
                    showRationale,
                    *permissions
                ) { state.granted = it }
            }
        )
    }.also { s ->
        s.granted = state.granted
    }
}

/**
 * Generic form of the boolean functions above. checkGranted supplies the initial and resume value,
 * and launchRequest receives a callback that stores a result in the holder. Both lambdas are
 * crossinline because they run inside other lambdas, which forbids non-local returns from them.
 * Being inline, the body is copied into each caller. The caller's lambdas must find their own
 * context, since no activity is looked up here.
 */
@Composable
inline fun rememberPermissionStateImpl(
    crossinline checkGranted: () -> Boolean,
    crossinline launchRequest: ((Boolean) -> Unit) -> Unit
): PermissionState {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember {
        // checkGranted runs here only once, on first composition.
        PermissionState(granted = checkGranted(), launchRequest = {})
    }
    val resumeHandled = remember { mutableStateOf(false) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                // Evaluated anew on each qualifying resume; lifecycle events arrive on the main
                // thread, so the check runs there.
                state.granted = checkGranted()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The launchRequest captured here is the one from the first composition, as remember has no
    // keys.
    return remember {
        PermissionState(
            granted = state.granted,
            launchRequest = {
                resumeHandled.value = true
                launchRequest { state.granted = it }
            }
        )
    }.also { s ->
        s.granted = state.granted
    }
}

/**
 * Int counterpart of rememberPermissionStateImpl. checkCount feeds status initially and on
 * qualifying resumes, and the callback passed to launchRequest stores any Int the caller reports.
 */
@Composable
inline fun rememberStoragePermissionStateImpl(
    crossinline checkCount: () -> Int,
    crossinline launchRequest: ((Int) -> Unit) -> Unit
): StoragePermissionState {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember {
        StoragePermissionState(status = checkCount(), launchRequest = {})
    }
    val resumeHandled = remember { mutableStateOf(false) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && resumeHandled.value) {
                // Overwrites whatever the request callback last stored, so the check and the
                // callback must agree on what each Int means.
                state.status = checkCount()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    return remember {
        StoragePermissionState(
            status = state.status,
            launchRequest = {
                resumeHandled.value = true
                launchRequest { state.status = it }
            }
        )
    }.also { s ->
        s.status = state.status
    }
}

/**
 * Looked up through LocalContext, so it fails whenever the composition's context is not itself a
 * ComponentActivity. That includes a ContextWrapper around one, since as? does not unwrap.
 */
@Composable
fun requireComponentActivity(): ComponentActivity {
    val context = LocalContext.current
    // as? yields null on a failed cast and the elvis turns that into an IllegalStateException, so
    // callers get either an activity or an exception, never null.
    return context as? ComponentActivity
        ?: throw IllegalStateException(
            "PermissionsComposeExt: LocalContext is not a ComponentActivity. " +
            "Make sure your Composable is hosted in a ComponentActivity."
        )
}
