package app.util

import android.os.Bundle
import app.backup.DateUtils
import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.finance.model.StudentDueItem
import app.student.ui.AddStudentScreenUiState
import app.student.ui.AddStudentViewModel
import settings.SettingScreenUiState
import settings.SettingViewModel
import kotlin.jvm.internal.Ref

/**
 * One function object whose behaviour is chosen by kind; each branch casts receiver and p1 to the
 * types that kind expects, so a mismatched pair throws ClassCastException.
 */
class LambdaDispatcher(val receiver: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The identity check keeps a collection that contains itself from recursing forever
            // while being printed.
            0 -> if (p1 === receiver) "(this Collection)" else p1.toString()

            27 -> {
                p1 as String
                val b2 = receiver as EditProfileViewModel
                val value = b2.editableState.value.isProfileImage
                val value2 = b2.uiState
                val sharePrefHelper = b2.sharePrefHelper
                // The isProfileImage flag decides which field and which preference key receive the
                // new path; only one of the two is ever changed per call.
                if (value) {
                    var value3: EditProfileUiState
                    do {
                        value3 = value2.value
                    } while (!value2.compareAndSet(
                            value3,
                            value3.copy(adminProfilePic = p1)
                        )
                    )
                    // The preference is written only after the state update has succeeded.
                    sharePrefHelper.setPreference("UserPhotoPath", p1)
                } else {
                    var value4: EditProfileUiState
                    do {
                        value4 = value2.value
                    } while (!value2.compareAndSet(
                            value4,
                            value4.copy(adminSignature = p1)
                        )
                    )
                    sharePrefHelper.setPreference("UserSignPath", p1)
                }
                Unit
            }

            24 -> {
                val p1_24 = p1 as String
                val value5 = receiver as AddStudentViewModel
                val d = value5.uiState
                var value6: AddStudentScreenUiState
                do {
                    value6 = d.value
                } while (!d.compareAndSet(
                        value6,
                        value6.copy(mobileNumber = p1_24)
                    )
                )
                Unit
            }

            1 -> {
                // Renders an entry as key=value, guarding both sides against the map containing
                // itself.
                val p13 = p1 as Map.Entry<*, *>
                val key = p13.key
                val builder = StringBuilder()
                    .append(if (key === receiver) "(this Map)" else key.toString())
                    .append('=')
                val value7 = p13.value
                builder.append(if (value7 !== receiver) value7.toString() else "(this Map)").toString()
            }

            8 -> {
                val key = p1 as String
                val saved = (receiver as Ref.ObjectRef<*>).element
                // True when nothing was saved or the saved bundle lacks this key.
                saved == null || !(saved as Bundle).containsKey(key)
            }

            6 -> {
                val p1_6 = p1 as FeePayment
                val str = DateUtils.formatDateRangeOrDefault(
                    p1_6.fromDate,
                    p1_6.toDate
                )
                // Number of payments that cover a single day
                val b5 = (receiver as FeeReceipt).feePayments.count { it.fromDate == it.toDate }
                // With exactly one single-day payment the label is just the range; otherwise the
                // category name is prefixed, as in "Tuition - <range>".
                if (b5 == 1) {
                    DateUtils.formatDateRangeOrDefault(
                        p1_6.fromDate,
                        p1_6.toDate
                    )
                } else {
                    "${p1_6.feeCategoryName} - $str"
                }
            }

            7 -> {
                val p_1 = p1 as FeeData
                val list73 = DateUtils.formatDateRangeOrDefault(
                    p_1.dueFromDate,
                    p_1.dueTillDate
                )
                // Number of items that still have an amount due
                val dueCount = (receiver as StudentDueItem).dueFeeItemDataList.count { it.dueFeeAmount > 0.0 }
                // With exactly one item still due the batch name is dropped: "[<range>]" instead
                // of "[<batch>-<range>]".
                if (dueCount == 1) {
                    "[$list73]"
                } else {
                    "[" + p_1.batchName + "-" + list73 + "]"
                }
            }

            16 -> {
                val p17 = p1 as String
                val settingViewModel = receiver as SettingViewModel
                // The preference is written before the loading flag is cleared.
                settingViewModel.sharePrefHelper.showToast(0, p17)
                var sc: SettingScreenUiState
                do {
                    // The state holder is re-read on every retry.
                    val mutableState2 = settingViewModel.uiState
                    sc = mutableState2.value
                } while (!mutableState2.compareAndSet(
                        sc,
                        sc.copy(isLoading = false)
                    )
                )
                Unit
            }


            // Kinds 2, 3, 5, 10, 13, 14, 18, 20, 21, 22, 28 and the fallback (the enquiry list's search)
            // stand in LambdaDispatcherPending.kt, out of the build: their classes are not written or
            // built yet.
            else -> throw IllegalArgumentException("LambdaDispatcher kind $kind is not built yet")
        }
    }
}
