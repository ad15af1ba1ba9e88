/*
 * Draws one of three composable blocks from a single class whose seven untyped slots each
 * constructor fills in its own order, to be cast back in invoke. In the image-source block, the
 * camera icon runs an ActionLambda and the gallery icon a DispatchLambda of kind 0. The file-list
 * block switches between a loading animation, an error text and a FileList, whose selection goes
 * to a SelectLambda of kind 3 that receives the same loading state. The dropdown block shows three
 * DropdownFields, each showing the index held in its MutableIntState and given a remembered
 * IndexSetter built on that state.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LocalAppColors
import app.ui.common.FileList
import app.ui.common.screenModifier
import app.ui.dropdown.IndexSetter
import app.backup.DatabaseBackup
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

// Composable content; `kind` selects the image source row (0), the file list (1) or the filter dropdowns (2).
@OptIn(ExperimentalPermissionsApi::class)
class ContentLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val model: Any?,
    private val secondModel: Any?,
    private val context: Any?,
    private val gallery: Any?,
    private val list: Any?,
) {
    // Camera permission, context, camera launcher, gallery permission, gallery launcher, photo uri state.
    constructor(
        model: PermissionState,
        state: Context,
        context: ManagedActivityResultLauncher<Uri, Boolean>,
        secondModel: PermissionState,
        gallery: ManagedActivityResultLauncher<String, Uri?>,
        list: MutableState<Uri?>,
    ) : this(0, list, model, secondModel, state, context, gallery)

    /**
     * File-list constructor: p4, the loading flag, goes to state; p1, the backup, to model; p2,
     * the name, to secondModel; p3, the completion callback, to context; p5, the error text, to
     * gallery; and p6, the file list, to list.
     */
    constructor(
        p1: DatabaseBackup,
        p2: String,
        p3: () -> Unit,
        p4: MutableState<Boolean>,
        p5: MutableState<String?>,
        p6: MutableState<List<Any>>,
    ) : this(
        1,
        p4,
        p1,
        p2,
        p3,
        p5,
        p6,
    )

    /**
     * The arguments come in index-and-options pairs for batch, sort and status. They are spread so
     * that model and secondModel hold the batch pair, context and gallery the sort pair, and list
     * and state the status pair, which is how invoke reads them back.
     */
    constructor(
        model: MutableIntState,
        state: ArrayList<Any>,
        context: MutableIntState,
        p4: ArrayList<Any>,
        secondModel: MutableIntState,
        p6: ArrayList<Any>,
    ) : this(
        2,
        p6,
        model,
        state,
        context,
        p4,
        secondModel,
    )

    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> {
                Row(
                    modifier = Modifier.padding(12.dp)
                        .background(LocalAppColors.current.cardBackground, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                ) {
                    // In this branch the slot names don't match their contents: the camera
                    // launcher sits in gallery and the gallery launcher in list, as the image
                    // constructor places them.
                    val cameraPermission = model as PermissionState
                    val context = this@ContentLambda.context as Context
                    val cameraLauncher = gallery as ManagedActivityResultLauncher<Uri, Boolean>
                    Icon(
                        painter = painterResource(R.drawable.ic_camera),
                        contentDescription = "",
                        modifier = Modifier.padding(12.dp).size(48.dp).clickable(
                            onClick = remember(cameraPermission, context, cameraLauncher) {
                                ActionLambda(
                                    cameraPermission,
                                    context,
                                    cameraLauncher,
                                    state as MutableState<Uri?>,
                                )
                            },
                        ),
                        tint = LocalAppColors.current.iconTint,
                    )
                    val galleryPermission = secondModel as PermissionState
                    val galleryLauncher = list as ManagedActivityResultLauncher<String, Uri?>
                    Icon(
                        painter = painterResource(R.drawable.ic_gallery),
                        contentDescription = "",
                        modifier = Modifier.padding(12.dp).size(48.dp).clickable(
                            onClick = remember(galleryPermission, galleryLauncher, context) {
                                // DispatchLambda kind 0 opens the image picker, or asks for
                                // storage permission on older releases. The cast gives its
                                // Any?-returning invoke the () -> Unit type that onClick takes,
                                // and the result is ignored.
                                DispatchLambda(0, galleryPermission, galleryLauncher, context)
                            } as () -> Unit,
                        ),
                        tint = LocalAppColors.current.iconTint,
                    )
                }
            }
            1 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The loading flag is checked first, so the error text or the file list shows
                    // only once loading has ended. The same state object is also handed to
                    // SelectLambda.
                    val loadingState = state as MutableState<Boolean>
                    if (loadingState.value) {
                        LoadingIndicator(
                            Modifier.fillMaxWidth().padding(32.dp).height(72.dp),
                            R.raw.scan_files,
                            0,
                        )
                    } else {
                        val errorState = gallery as MutableState<String?>
                        // A non-null error text takes the place of the list, even when files are
                        // present.
                        if (errorState.value != null) {
                            Text(text = errorState.value!!, color = LocalAppColors.current.title)
                        } else {
                            val files = (list as MutableState<List<Any>>).value
                            val backup = model as DatabaseBackup
                            val name = secondModel as String
                            val onDone = context as () -> Unit
                            FileList(
                                files,
                                remember(backup, name, onDone) {
                                    // loadingState is not among the remember keys, so the handler
                                    // keeps the state object it was first built with until backup,
                                    // name or onDone changes.
                                    SelectLambda(3, backup, name, loadingState, onDone)
                                },
                            )
                        }
                    }
                }
            }
            else -> {
                Column(modifier = Modifier.screenModifier()) {
                    val batchIndex = model as MutableIntState
                    DropdownField(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.select_batch),
                        selectedIndex = batchIndex.intValue,
                        options = secondModel as ArrayList<Any>,
                        onSelected = remember { IndexSetter(1, batchIndex) },
                    )
                    val sortIndex = context as MutableIntState
                    DropdownField(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.sort_by),
                        selectedIndex = sortIndex.intValue,
                        options = gallery as ArrayList<Any>,
                        onSelected = remember { IndexSetter(2, sortIndex) },
                    )
                    val statusIndex = list as MutableIntState
                    DropdownField(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(R.string.status_filter),
                        selectedIndex = statusIndex.intValue,
                        options = state as ArrayList<Any>,
                        onSelected = remember { IndexSetter(3, statusIndex) },
                    )
                }
            }
        }
    }
}
