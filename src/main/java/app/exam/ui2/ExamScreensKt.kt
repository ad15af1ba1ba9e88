/*
 * Provides the Compose building blocks of a student profile: exam cards and their list, per-batch
 * fee cards, a student details card with contact shortcuts, and several dialogs.
 * StudentDetailsDialog stacks StudentDetails above one DueItemCard per batch. ExamList renders one
 * ExamCard per exam, and each card uses ValuePair for its marks. The dialogs are built on
 * RadioSelectDialog. RegistrationDialog, EditExamDialog and AddExamDialog keep their field text in
 * remembered mutableStateOf holders and return it only through their callbacks when an action runs
 * or the dialog is dismissed. LabeledValue is the shared title-over-value piece that most rows are
 * built from.
 */
package app.exam.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.R
import app.entity.ExamEntity
import app.entity.FeeType
import app.entity.StudentEntity
import app.studentprofile.BasicInfoInterActor
import app.studentprofile.BatchDetails
import app.studentprofile.StudentProfileExamModel
import app.theme.LocalAppColors
import app.theme.LocalTypography
import app.ui.common.ActionButton
import app.ui.screens.ActionItem
import app.ui.screens.BatchIcon
import app.ui.common.ActionItemKind
import app.ui.common.ProfileImage
import app.ui.common.RadioSelectDialog
import app.ui.common.modifiers.cardBackground
import app.ui.common.modifiers.cardPadding
import app.ui.common.modifiers.dividerPadding
import app.ui.common.formatCurrency
import app.ui.common.paddingHorizontalLarge
import app.ui.common.modifiers.rowPadding
import app.ui.ports.PortsContent
import app.backup.DateUtils.firstDayOfMonth
import app.backup.DateUtils.formatDate
import app.backup.DateUtils.lastDayOfMonth
import java.util.Date

/**
 * The date column is fixed at 40dp and ValuePair at 64dp, so the detail column gets whatever width
 * is left. The whole card reports taps through onItemClick, and a remarks line is added below only
 * when remarks is non-null and non-empty.
 */
@Composable
fun ExamCard(exam: StudentProfileExamModel, onItemClick: () -> Unit) {
    // Copied into a local val so the isNullOrEmpty check smart-casts it to a non-null String for
    // append below.
    val remarks = exam.remarks
    // Modifier order matters here: the horizontal padding sits outside the background and click
    // area, and cardPadding sits inside them. Taps on the outer margin therefore do nothing.
    Column(
        modifier = Modifier.paddingHorizontalLarge().cardBackground().clickable(onClick = onItemClick).cardPadding(),
        verticalArrangement = Arrangement.Center,
    ) {
        // With remarks below, the row is aligned to the top instead of being centered
        Row(
            verticalAlignment = if (remarks.isNullOrEmpty()) Alignment.CenterVertically else Alignment.Top,
        ) {
            // The newline in the pattern puts the day number above the abbreviated month.
            // TextAlign.End lines both lines up against the separator.
            Text(
                text = formatDate("dd\nMMM", exam.examDate),
                modifier = Modifier.width(40.dp),
                textAlign = TextAlign.End,
                style = LocalTypography.current.semiBold.normal
            )
            // Vertical separator between the date and the exam details
            Spacer(
                modifier = Modifier.padding(horizontal = 12.dp).height(36.dp).width(1.dp)
                    .background(LocalAppColors.current.separator)
            )
            // weight(1f) lets this column absorb the leftover width, so a long batch name or topic
            // is cut at one line instead of pushing ValuePair out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = exam.batchName,
                    maxLines = 1,
                    style = LocalTypography.current.semiBold.normal
                )
                Text(
                    text = exam.examTopic,
                    modifier = Modifier.padding(top = 4.dp),
                    maxLines = 1,
                    style = LocalTypography.current.light.normal
                )
            }

            // Shows the obtained marks above the maximum marks.
            ValuePair(exam.examMarks, exam.examMaxMarks)
        }
        // Uses the same test as the row alignment above, so the row is top-aligned exactly when
        // this text is present.
        if (!remarks.isNullOrEmpty()) {
            Text(
                text = buildAnnotatedString {
                    // Only the label is bold; the remarks text that follows keeps the light style.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Remarks  :  ")
                    }
                    append(remarks)
                },
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                style = LocalTypography.current.light.normal
            )
        }
    }
}

/**
 * weight(1f) inside the caller's Row splits the row evenly among several of these buttons. clip
 * comes before clickable so the ripple is rounded, and the callback gets back the same drawable id
 * that was drawn, so one handler can tell the buttons apart.
 */
@Composable
fun RowScope.IconActionButton(iconRes: Int, onClick: (Int) -> Unit) {
    val painter = painterResource(id = iconRes)
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier.weight(1f).padding(4.dp).clip(RoundedCornerShape(12.dp))
            .clickable { onClick(iconRes) }
    )
}

/**
 * No options are passed, so the dialog's body is only PortsContent, which receives onSelection
 * unchanged. Dismissing reports null through the same callback, so one handler covers both a pick
 * and a cancel.
 */
@Composable
fun SelectDesignDialog(
    onSelection: (Int?) -> Unit,
) {
    val title = stringResource(R.string.select_design)
    RadioSelectDialog(
        title = title,
        options = emptyList(),
        onDismiss = { onSelection(null) },
        content = { PortsContent(onSelect = onSelection) },
    )
}

/**
 * The Doubles are shown through string templates, so whole numbers keep a trailing ".0"; for
 * example, 45 out of 50 shows as "45.0" above "50.0".
 */
@Composable
fun ValuePair(marks: Double, maxMarks: Double) {
    Column(
        modifier = Modifier.width(64.dp).background(LocalAppColors.current.separator, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "$marks",
            modifier = Modifier.padding(top = 4.dp),
            style = LocalTypography.current.semiBold.small
        )
        Divider(modifier = Modifier.padding(vertical = 2.dp), color = LocalAppColors.current.separator)
        Text(
            text = "$maxMarks",
            modifier = Modifier.padding(bottom = 4.dp),
            style = LocalTypography.current.semiBold.small
        )
    }
}

/**
 * A fixed 108dp, full-width box that centres the assign-in-batch button.
 */
@Composable
fun AssignBatchSection(onAssignBatchClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().height(108.dp),
        contentAlignment = Alignment.Center
    ) {
        ActionButton(
            Modifier,
            stringResource(R.string.assign_in_batch),
            onClick = onAssignBatchClick
        )
    }
}

/**
 * The date field starts as today's date in dd/MM/yyyy form and can be edited freely. Each option
 * passes the current field text, unparsed and unchecked, to its own callback. These action lambdas
 * do not call dismiss themselves.
 */
@Composable
fun RegistrationDialog(
    dismiss: () -> Unit,
    text: (String) -> Unit,
    whatsApp: (String) -> Unit,
) {
    // remember keeps user edits across recompositions. The default date is computed only once,
    // when the dialog enters composition.
    val dateState = remember { mutableStateOf(formatDate("dd/MM/yyyy", Date())) }
    val message = stringResource(R.string.registration_message)
    val option1 = stringResource(R.string.whatsapp)
    val option2 = stringResource(R.string.text)
    RadioSelectDialog(
        title = message,
        options = listOf(
            ActionItem(
                kind = ActionItemKind.Secondary,
                text = option1,
                enabled = true,
                action = { whatsApp(dateState.value) }
            ),
            ActionItem(
                kind = ActionItemKind.Primary,
                text = option2,
                enabled = true,
                action = { text(dateState.value) }
            )
        ),
        onDismiss = dismiss,
        content = {
            OutlinedTextField(
                value = dateState.value,
                onValueChange = { dateState.value = it }
            )
        }
    )

}

/**
 * One lazy list: the first item is the student's details card, followed by one DueItemCard per
 * batch. Card taps are wired to an empty lambda, so they do nothing here.
 */
@Composable
fun StudentDetailsDialog(
    student: StudentEntity,
    list: List<BatchDetails>,
    basicInfoInterActor: BasicInfoInterActor,
) {
    LazyColumn {
        item { StudentDetails(student, basicInfoInterActor) }
        items(list) { batch ->
            DueItemCard(dueItemData = batch, onItemClick = {})
        }
    }
}

/**
 * The header shows the batch icon, the batch name and one line per fee detail. Below it, two
 * half-width rows show join and finish dates, then collected and due totals, each formatted by
 * formatCurrency.
 */
@Composable
fun DueItemCard(
    dueItemData: BatchDetails,
    onItemClick: () -> Unit,
) {
    // cardPadding is applied on both sides of the background, which gives an outer margin and an
    // inner padding. clickable sits between them, so only the coloured card area responds to taps.
    Column(
        modifier = Modifier.cardPadding().cardBackground().clickable(onClick = onItemClick).cardPadding(),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BatchIcon(Modifier.size(44.dp).padding(4.dp), dueItemData.batchImage)
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                Text(text = dueItemData.batchName, style = LocalTypography.current.semiBold.normal)
                // Each non-installment fee becomes one line. An Installment fee becomes a heading
                // plus one line per installment. For example, a Monthly fee followed by an
                // Installment fee with two entries gives four lines: "Monthly  amount",
                // "Installments", "label1  amount1", "label2  amount2".
                dueItemData.feeDetails.forEach { feDetail ->
                    if (feDetail.feeType != FeeType.Installment)
                        Text(
                            text = feDetail.feeType.name + "  " + formatCurrency(feDetail.feeAmount),
                            modifier = Modifier.padding(top = 4.dp),
                            style = LocalTypography.current.light.small
                        )
                    else {
                        Text(
                            text = "Installments",
                            modifier = Modifier.padding(top = 4.dp),
                            style = LocalTypography.current.light.small
                        )
                        // A null installment label becomes an empty string, so the line starts
                        // with the two spaces before the amount.
                        feDetail.installments.forEach {
                            Text(
                                text = it.label.orEmpty() + "  " + formatCurrency(it.installmentAmount),
                                modifier = Modifier.padding(top = 4.dp),
                                style = LocalTypography.current.light.small
                            )
                        }
                    }
                }
            }
        }

        Row(modifier = Modifier.padding(top = 12.dp)) {
            LabeledValue(
                stringResource(R.string.join_date),
                formatDate("dd/MM/yyyy", dueItemData.joinDate),
                Modifier.weight(1f)
            )
            // A null endDate means the batch has no end yet, so the localized "running" text is
            // shown instead of a date.
            val finish = dueItemData.endDate?.let { endDate ->
                formatDate("dd/MM/yyyy", endDate)
            } ?: stringResource(R.string.running)
            LabeledValue(stringResource(R.string.finish_date), finish, Modifier.weight(1f))
        }
        Row(modifier = Modifier.padding(top = 12.dp)) {
            LabeledValue(
                stringResource(R.string.collected_fees),
                formatCurrency(dueItemData.totalCollected),
                Modifier.weight(1f)
            )
            LabeledValue(
                stringResource(R.string.due_fees),
                formatCurrency(dueItemData.totalDue),
                Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun EditExamDialog(
    examEntity: ExamEntity,
    onSubmit: (ExamEntity?) -> Unit,
) {
    // These remember calls have no keys, so both fields are initialised from the first examEntity
    // seen while the dialog stays in composition.
    val marksState = remember { mutableStateOf(examEntity.examMarks.toString()) }
    val remarksState = remember { mutableStateOf(examEntity.remarks) }


    val title = stringResource(R.string.edit_exam)
    val submitButtonTitle = stringResource(R.string.save)
    RadioSelectDialog(
        title = title,
        options = listOf(
            ActionItem(
                kind = ActionItemKind.Primary,
                text = submitButtonTitle,
                enabled = true,
                action = {
                    onSubmit(
                        examEntity.copy(
                            examMarks = marksState.value.toDoubleOrNull() ?: examEntity.examMarks,
                            remarks = remarksState.value
                        )
                    )
                }
            )
        ),
        onDismiss = { onSubmit(null) },
        content = {
            Column {
                OutlinedTextField(
                    value = marksState.value,
                    onValueChange = { marksState.value = it }
                )
                // A null remark is shown as an empty field. It stays null in the saved copy unless
                // the user edits the field, because any edit stores a non-null String.
                OutlinedTextField(
                    value = remarksState.value ?: "",
                    onValueChange = { remarksState.value = it }
                )
            }
        })

}

/**
 * Each row's click wraps the callback with that row's model, so the caller receives the exact exam
 * that was tapped.
 */
@Composable
fun ExamList(
    exams: List<StudentProfileExamModel>,
    onExamItemClick: (StudentProfileExamModel) -> Unit,
) {
    LazyColumn {
        items(exams) { exam ->
            ExamCard(exam, onItemClick = { onExamItemClick(exam) })
        }
    }
}

/**
 * Three sections: basic, contact and academic. Dividers separate them, and the contact header
 * carries the call, SMS and WhatsApp shortcuts. Missing optional strings appear as empty values
 * rather than hiding their labels, except in the caste/Aadhaar row and the school name.
 */
@Composable
fun StudentDetails(
    student: StudentEntity,
    basicInfoInterActor: BasicInfoInterActor
) {
    Column(
        modifier = Modifier.cardPadding().cardBackground().cardPadding(),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(text = stringResource(R.string.basic_info), style = LocalTypography.current.semiBold.normal)
        Row(modifier = Modifier.rowPadding()) {
            LabeledValue(
                stringResource(R.string.father_name),
                student.father ?: "",
                Modifier.weight(1f)
            )
            LabeledValue(
                stringResource(R.string.mother_name),
                student.mother ?: "",
                Modifier.weight(1f)
            )
        }
        Row(modifier = Modifier.rowPadding()) {
            LabeledValue(stringResource(R.string.gender), student.gender.toString(), Modifier.weight(1f))
            LabeledValue(
                stringResource(R.string.date_of_birth),
                formatDate("dd/MM/yyyy", student.dob),
                Modifier.weight(1f)
            )
        }
        val caste = student.caste
        val aadharNumber = student.aadharNumber
        // The caste/Aadhaar row is shown when at least one of the two is filled in
        if (!caste.isNullOrEmpty() || !aadharNumber.isNullOrEmpty()) {
            Row(modifier = Modifier.rowPadding()) {
                LabeledValue(stringResource(R.string.caste), caste ?: "", Modifier.weight(1f))
                LabeledValue(stringResource(R.string.aadhar_number), aadharNumber ?: "", Modifier.weight(1f))
            }
        }
        Divider(modifier = Modifier.dividerPadding(), color = LocalAppColors.current.divider)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.contact_info),
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.semiBold.normal
            )
            // Every tap on these icons passes the whole student entity to basicInfoInterActor.
            StudentContactActions(student, basicInfoInterActor)
        }
        Row(modifier = Modifier.rowPadding()) {
            val address = student.address
            val whatsappNumber = student.mobileW
            val textNumber = student.mobileT
            if (!address.isNullOrEmpty()) {
                // With an address, both numbers are stacked next to it
                Column(modifier = Modifier.weight(1f)) {
                    LabeledValue(stringResource(R.string.text_number), textNumber ?: "")
                    LabeledValue(
                        stringResource(R.string.whatsapp),
                        whatsappNumber ?: "",
                        Modifier.padding(top = 12.dp)
                    )
                }
                LabeledValue(stringResource(R.string.address), address, Modifier.weight(1f))
            } else {
                // Without an address, the two numbers sit side by side, each taking half the row.
                LabeledValue(stringResource(R.string.text_number), textNumber ?: "", Modifier.weight(1f))
                LabeledValue(stringResource(R.string.whatsapp), whatsappNumber ?: "", Modifier.weight(1f))
            }
        }
        Divider(modifier = Modifier.dividerPadding(), color = LocalAppColors.current.divider)
        Text(text = stringResource(R.string.academic_info), style = LocalTypography.current.semiBold.normal)
        Row(modifier = Modifier.rowPadding()) {
            LabeledValue(stringResource(R.string.roll_number), student.rollNumber, Modifier.weight(1f))
            LabeledValue(stringResource(R.string.standard), student.standard ?: "", Modifier.weight(1f))
        }
        // The school name is added only when present. The !! on the next line relies on this check
        // having already ruled out null.
        if (student.schoolName.isNullOrEmpty().not())
            LabeledValue(
                stringResource(R.string.school_name),
                student.schoolName!!,
                Modifier.fillMaxWidth().rowPadding()
            )

    }
}

/**
 * Three identical icon buttons, each forwarding the student to the interactor's WhatsApp, SMS or
 * call handler. The 24dp size with 4dp inner padding leaves a 16dp drawn icon. Because clickable
 * comes after that padding, the touch area is the inner 16dp, not the full 24dp.
 */
@Composable
fun StudentContactActions(
    student: StudentEntity,
    basicInfoInterActor: BasicInfoInterActor
) {
    Row {
        Icon(
            painter = painterResource(id = R.drawable.ic_whatsapp),
            contentDescription = "",
            modifier = Modifier.padding(horizontal = 4.dp)
                .size(24.dp)
                .padding(4.dp)
                .clickable { basicInfoInterActor.onWhatsApp(student) },
            tint = LocalAppColors.current.icon
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_sms),
            contentDescription = "",
            modifier = Modifier.padding(horizontal = 4.dp)
                .size(24.dp)
                .padding(4.dp)
                .clickable { basicInfoInterActor.onSms(student) },
            tint = LocalAppColors.current.icon
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_call),
            contentDescription = "",
            modifier = Modifier.padding(horizontal = 4.dp)
                .size(24.dp)
                .padding(4.dp)
                .clickable { basicInfoInterActor.onCall(student) },
            tint = LocalAppColors.current.icon
        )
    }
}

/**
 * Collects a date range as two dd/MM/yyyy strings, defaulting to the first and last day of the
 * current month. Save passes both strings to onSubmit without parsing them, and dismissing calls
 * onDismiss. The title and button reuse the edit-exam and save strings.
 */
@Composable
fun AddExamDialog(
    onDismiss: () -> Unit,
    onSubmit: (String, String) -> Unit,
) {
    // The defaults are computed once, so a dialog left open across a month boundary keeps the
    // earlier month's range.
    val dateFromState = remember { mutableStateOf(formatDate("dd/MM/yyyy", Date().firstDayOfMonth())) }
    val dateToState = remember { mutableStateOf(formatDate("dd/MM/yyyy", Date().lastDayOfMonth())) }

    val title = stringResource(R.string.edit_exam)
    val submitButtonTitle = stringResource(R.string.save)
    RadioSelectDialog(
        title = title,
        options = listOf(
            ActionItem(
                kind = ActionItemKind.Primary,
                text = submitButtonTitle,
                enabled = true,
                action = { onSubmit(dateFromState.value, dateToState.value) }
            )
        ),
        onDismiss = { onDismiss() },
        content = {
            Column {
                OutlinedTextField(
                    value = dateFromState.value,
                    onValueChange = { dateFromState.value = it }
                )
                OutlinedTextField(
                    value = dateToState.value,
                    onValueChange = { dateToState.value = it }
                )
            }
        })

}

/**
 * A small light title with a semibold value 4dp below it. The modifier goes on the outer column,
 * so callers pass weight(1f) to split a row into equal halves.
 */
@Composable
fun LabeledValue(title: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(text = title, style = LocalTypography.current.light.small)
        Text(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            style = LocalTypography.current.semiBold.normal
        )
    }
}
