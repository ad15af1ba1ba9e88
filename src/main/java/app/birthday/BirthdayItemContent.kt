package app.birthday

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.student.model.BirthdayStudentDataModel

/**
 * BirthdayItemContent.kt - Birthday Item Content Composables
 *
 * This file contains the lazy list item content for the birthday list sections.
 */

/**
 * BirthdayItemContent - item content for the birthday list rows.
 * Renders the birthday at the given position with a remembered row action.
 *
 * @param birthdays List of birthday students for this section
 * @param activity Activity passed to the row action
 * @param interActor Interactor passed to the row action
 * @param index Selects the row action variant (0, or 1 for any other value)
 */
fun BirthdayItemContent(
    birthdays: List<BirthdayStudentDataModel>,
    activity: Activity,
    interActor: BirthdayInteractor,
    index: Int
): @Composable LazyItemScope.(Int) -> Unit = { position ->
    val birthday = birthdays[position]
    when(index) {

        // The lambda is rebuilt only when activity, interActor or birthday changes. Index 0 passes
        // variant 0, and every other index passes variant 1.
        0-> BirthdayItem(birthday = birthday, onWhatsAppSend = remember(activity, interActor, birthday) { BirthdayRowLambda(activity, interActor, birthday, 0) })
        else -> BirthdayItem(birthday = birthday, onWhatsAppSend = remember(activity, interActor, birthday) { BirthdayRowLambda(activity, interActor, birthday, 1) })
    }
}
