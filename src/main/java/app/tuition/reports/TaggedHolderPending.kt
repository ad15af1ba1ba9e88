package app.tuition.reports

import app.backup.DateUtils
import app.backup.ReceiptContext
import app.ui.common.formatCurrency
import app.util.LambdaDispatcher
import app.ui.screens.FunctionLambda
import app.listing.ListingUiState
import app.listing.SenseRegistrar
import app.finance.model.FeeReceipt
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.finance.model.StudentDueItem

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser

// TaggedHolder's members moved out unchanged, out of the build: the template members read
// ReceiptContext.repository (templates, currentUser), not written yet, and applySearchFilter reads
// app.listing's SenseRegistrar and ListingUiState, written nowhere. They go back into the class
// as those classes build.
    fun fillStudentTemplate(student: StudentDueItem): String {
        val context = wrapped as ReceiptContext
        val withName = context.repository.templates().studentTemplate.replace("STUDENT_NAME", student.name)
        val user = context.repository.currentUser.value as GoogleUser?
        var endDates = ""
        val institute = user?.instituteName ?: ""
        val withInstitute = withName.replace("INSTITUTE_NAME", institute)
        val fees = student.dueFeeItemDataList
        val dueBatches = fees.filter { it.dueFeeAmount > 0.0 }
        // Uses List.toString, so the text keeps brackets, e.g. "[Math, Physics]". It is "[]" when
        // nothing is due.
        val withBatches = withInstitute.replace("BATCH_NAME", dueBatches.map { it.batchName }.toString())
        // Only the first fee with a positive due amount supplies DUE_DATE. With none, the
        // placeholder becomes empty.
        val firstDue = fees.firstOrNull { it.dueFeeAmount > 0.0 }
        val dueDate = firstDue?.dueFromDate
        val withDueDate = withBatches.replace(
            "DUE_DATE",
            if (dueDate != null) DateUtils.formatDate("dd/MM/yyyy", dueDate) else ""
        )
        var startDates = ""
        // If the transform throws, startDates stays empty, so DATE_START is removed instead of the
        // exception propagating.
        try {
            startDates = fees.filter { it.dueFeeAmount > 0.0 }.joinToString(",", transform = FunctionLambda(6))
        } catch (e: Exception) {
        }
        val withStart = withDueDate.replace("DATE_START", startDates)
        // Same fallback as above: a failing transform leaves DATE_END empty.
        try {
            endDates = fees.filter { it.dueFeeAmount > 0.0 }.joinToString(",", transform = FunctionLambda(7))
        } catch (e: Exception) {
        }
        // The amount is followed by "/-" as written.
        val withAmount = withStart.replace("DATE_END", endDates).replace("AMOUNT", "${student.totalDueAmount}/-")
        return withAmount.replace(
            "MONTH_NAME",
            fees.filter { it.dueFeeAmount > 0.0 }.joinToString("  ", transform = LambdaDispatcher(student, 7) as (FeeData) -> CharSequence)
        )
    }

    fun fillReceiptTemplate(feeReceipt: FeeReceipt): String {
        val context = wrapped as ReceiptContext
        val templates = context.repository.templates()
        val studentName = feeReceipt.student.name
        val withName = templates.receiptTemplate.replace("STUDENT_NAME", studentName)
        val user = context.repository.currentUser.value as GoogleUser?
        var endDate = ""
        val institute = user?.instituteName ?: ""
        val withReceiptNo = withName.replace("INSTITUTE_NAME", institute)
            .replace("BATCH_NAME", feeReceipt.batch.batchName)
            .replace("RECEIPT_NO", feeReceipt.receiptNo)
        val monthName = LambdaDispatcher(feeReceipt, 6) as (FeePayment) -> CharSequence
        val months = feeReceipt.feePayments
        val withMonths = withReceiptNo.replace("MONTH_NAME", months.joinToString(transform = monthName))
        val paymentDate = feeReceipt.paymentDate
        val withPaymentDate = withMonths.replace("PAYMENT_DATE", DateUtils.formatDate("dd/MM/yyyy", paymentDate))
        // START_DATE and END_DATE both come from the first month only. With no months, or a null
        // end date, they are left empty.
        val startDate = months.firstOrNull()?.fromDate
        val withStartDate = withPaymentDate.replace(
            "START_DATE",
            if (startDate != null) DateUtils.formatDate("dd/MM/yyyy", startDate) else ""
        )
        val firstMonth = months.firstOrNull()
        if (firstMonth != null) {
            val end = firstMonth.toDate
            if (end != null) {
                endDate = DateUtils.formatDate("dd/MM/yyyy", end)
            }
        }
        // "DATE" must be replaced last: it is part of "PAYMENT_DATE", "START_DATE" and "END_DATE",
        // so replacing it earlier would break those placeholders.
        return withStartDate.replace("END_DATE", endDate)
            .replace("DATE", DateUtils.formatDate("dd/MM/yyyy", paymentDate))
            .replace("AMOUNT", formatCurrency(feeReceipt.totalPaidAmount))
    }

    fun applySearchFilter(query: String) {
        val registrar = wrapped as SenseRegistrar
        val stateFlow = registrar.mutableUiState
        // Retried until the swap succeeds, so a concurrent state change is not overwritten. Items
        // are taken from uiState, not from current.
        do {
            val current = stateFlow.value
            val state = current as ListingUiState
            val readonlyState = registrar.uiState
            val searchState = (readonlyState.value as ListingUiState).searchState
            val isSearching = query.length > 0
            // The match is case-sensitive. An empty query restores the full list and clears
            // isSearching.
            val items = if (query.length > 0) {
                (readonlyState.value as ListingUiState).content.items
                    .filter { it.name.contains(query, false) }
            } else {
                (readonlyState.value as ListingUiState).content.items
            }
        } while (!stateFlow.compareAndSet(
                current,
                state.copy(searchState = searchState.copy(results = items, query = query, isSearching = isSearching))
            )
        )
    }

