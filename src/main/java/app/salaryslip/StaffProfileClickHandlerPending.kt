package app.salaryslip

import app.batch5.BatchStudentRelationViewModel
import batch.FeeReceiptJob
import app.finance.model.FeeReceipt

// Moved unchanged from StaffProfileClickHandler's when, out of the build: the fee receipt case,
// which waits on BatchStudentRelationViewModel and FeeReceiptJob (the batch-student area). It goes
// back into the when, after case 0, once those classes build.

            else -> {
                val activity = slipStyle
                if (activity != null) {
                    val actions = currentInstituteInfo as BatchStudentRelationViewModel
                    val fee = condition as FeeReceipt
                    val viewModel = actions.viewModel
                    viewModel.viewModelScope.launch {
                        FeeReceiptJob(viewModel, fee, activity).invoke()
                    }
                }
            }
