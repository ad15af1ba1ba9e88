/*
 * Runs one of many small database, UI or billing tasks as a function of a single input p, with
 * kind choosing the task. The constructor's target and argument carry what the task needs, such as
 * a DAO holder and an entity, or SQL text and its parameters, while p supplies the input for each
 * call, usually an open SQLiteConnection. Kinds 1 to 20 insert one entity or read rows into entity
 * lists on that connection. Kind 0 starts ID card generation and kind 21 starts a purchase. Each
 * branch casts its inputs to the types it expects, so inputs of the wrong type for the kind fail
 * with ClassCastException.
 */
package app.ui.screens2

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.DatabaseHolder
import app.dao.FeeDaos
import app.dao.FeeRepository
import app.entity.*
import app.subscription.SubscriptionViewModel
import app.subscription.ui.PaymentModeConverters
import app.ui.UiUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

/**
 * kind selects the branch in invoke. target and argument are fixed at construction and reused on
 * every call, so one instance repeats the same task for each p it receives.
 */
class TaskDispatcher(val kind: Int, val target:Any?,val argument:Any?): (Any?) -> Any? {

    /**
     * Shortcut for kind 21, the purchase flow: holder becomes target and the possibly null
     * activity becomes argument, so p must be the ProductDetails to buy.
     */
    constructor(activity: Activity?, holder: DatabaseHolder) : this(21, holder, activity)

    /**
     * Returns the branch's result: Unit for kinds 0 and 21, the read list for kinds 14 and 18, and
     * for the other kinds whatever the DAO or repository call returns. Any kind outside 0 to 21
     * throws IllegalArgumentException.
     */
    override fun invoke(p: Any?): Any? {
        return when(kind){
            0->{
                val initialBatchId = p as Int?
                val actions = target as RelationController
                // Clears processing before the null checks, so it is reset even when nothing is
                // launched.
                actions.setProcessing(false)
                val activity = argument as Activity?
                if (activity != null && initialBatchId!=null){
                    // Raises the generating flag before the job is launched, so the state shows it
                    // from the moment of the call.
                    actions.holder.uiStateFlow.update { it.copy(isGeneratingDoc = true) }
                    // Runs the job in the view model's scope with the chosen batch and the
                    // activity, so invoke returns before the job finishes.
                    actions.holder.viewModelScope.launch {app.ui.screens2.GenerateIdCardsJob(actions.holder,initialBatchId,activity).run()}
                }
                Unit
            }

            1->{
                // Kinds 1 to 12 share one shape: target is the DAO holder, argument is the entity
                // and p is the open connection. Each branch returns the result of one named
                // member's insert call. The member used differs for each kind, so each kind is
                // bound to one entity type.
                val dao = target as FeeDaos
                val entity = argument as ExamEntity
                // A bare cast with no assignment: it throws if p is not a connection, and
                // otherwise smart-casts p for the call below.
                p as SQLiteConnection
                dao.salaryWriter.insert(p, entity)
            }
            2->{
                val dao = target as FeeDaos
                val entity = argument as EnquiryNoteEntity
                p as SQLiteConnection
                dao.feeReceiptLoader.insert(p, entity)
            }
            3->{
                val dao = target as FeeDaos
                val entity = argument as ExpenseEntity
                p as SQLiteConnection
                dao.batchStudentWriter.insert(p, entity)
            }
            4->{
                val dao = target as FeeDaos
                val entity = argument as ExamContainerEntity
                p as SQLiteConnection
                // Kinds 4 and 8 call insertAndReturnId rather than insert, so their result comes
                // from that call.
                dao.feeStudentLoader.insertAndReturnId(p, entity)
            }
            5->{
                val dao = target as FeeDaos
                val entity = argument as ExpenseCategoryEntity
                p as SQLiteConnection
                dao.feeCategoryWriter.insert(p, entity)
            }
            6->{
                val dao = target as FeeDaos
                val entity = argument as StaffAttendance
                p as SQLiteConnection
                dao.feeRelationLoader.insert(p, entity)
            }
            7->{
                val dao = target as FeeDaos
                val entity = argument as SalaryEntity
                p as SQLiteConnection
                dao.examDeleter.insert(p, entity)
            }
            8->{
                val dao = target as FeeDaos
                val entity = argument as StudentEntity
                p as SQLiteConnection
                dao.attendanceBatchUpdater.insertAndReturnId(p, entity)
            }
            9->{
                val dao = target as FeeDaos
                val entity = argument as StaffEntity
                p as SQLiteConnection
                dao.feeReceiptBatchUpdater.insert(p, entity)
            }
            10->{
                val dao = target as FeeDaos
                val entity = argument as EnquiryEntity
                p as SQLiteConnection
                dao.feePaymentBatchUpdater.insert(p, entity)
            }
            11->{
                val dao = target as FeeDaos
                val entity = argument as BatchEntity
                p as SQLiteConnection
                dao.feeRelationDetailLoader.insert(p, entity)
            }
            12->{
                val dao = target as FeeDaos
                val entity = argument as AttendanceEntity
                p as SQLiteConnection
                dao.installmentLoader.insert(p, entity)
            }
            13->{
                // Kinds 13, 15, 16, 17, 19 and 20 follow the same shape as kinds 1 to 12, but they
                // take the repository as target and call one of its members.
                val repo = target as FeeRepository
                val entity = argument as FeePaymentEntity
                p as SQLiteConnection

                repo.feePaymentFlow.insert(p, entity)
            }
            14->{
                // Kinds 14 and 18 run a read query. target is SQL text with placeholders, and
                // argument holds their values in placeholder order.
                val sql = target as String
                val paramList = argument as List<*>
                p as SQLiteConnection
                // The finally block closes the statement whether reading succeeds or throws, for
                // example when a column is missing.
                val statement = p.prepare(sql)
                try  {
                    // Placeholders are numbered from 1, and each value is bound as an integer. A
                    // list of 3 and 7 binds 3 to the first placeholder and 7 to the second. A
                    // value that is not a Number throws ClassCastException.
                    var index = 1
                    for (arg in paramList) {
                        statement.bindLong(index, (arg as Number).toInt().toLong())
                        index++
                    }
                    // Looks up each column position by name once, before the loop. A result that
                    // lacks any of these columns throws before any row is read.
                    val _cursorIndexOfStudentId = getColumnIndexOrThrow(statement, "studentId")
                    val _cursorIndexOfPic = getColumnIndexOrThrow(statement, "pic")
                    val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _cursorIndexOfFather = getColumnIndexOrThrow(statement, "father")
                    val _cursorIndexOfMother = getColumnIndexOrThrow(statement, "mother")
                    val _cursorIndexOfDob = getColumnIndexOrThrow(statement, "dob")
                    val _cursorIndexOfGender = getColumnIndexOrThrow(statement, "gender")
                    val _cursorIndexOfMobileW = getColumnIndexOrThrow(statement, "mobileW")
                    val _cursorIndexOfMobileT = getColumnIndexOrThrow(statement, "mobileT")
                    val _cursorIndexOfAddress = getColumnIndexOrThrow(statement, "address")
                    val _cursorIndexOfAadharNumber = getColumnIndexOrThrow(statement, "aadharNumber")
                    val _cursorIndexOfCaste = getColumnIndexOrThrow(statement, "caste")
                    val _cursorIndexOfSchoolName = getColumnIndexOrThrow(statement, "schoolName")
                    val _cursorIndexOfRollNumber = getColumnIndexOrThrow(statement, "rollNumber")
                    val _cursorIndexOfStandard = getColumnIndexOrThrow(statement, "standard")
                    val _cursorIndexOfAdditionalData = getColumnIndexOrThrow(statement, "additionalData")
                    val _cursorIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                    val _result = mutableListOf<StudentEntity>()
                    // step() advances one row and returns false after the last, so a query with no
                    // rows yields an empty list.
                    while (statement.step()) {
                        val _item: StudentEntity
                        val _tmpStudentId: Int?
                        if (statement.isNull(_cursorIndexOfStudentId)) {
                            _tmpStudentId = null
                        } else {
                            _tmpStudentId = statement.getLong(_cursorIndexOfStudentId).toInt()
                        }
                        val _tmpPic: String?
                        if (statement.isNull(_cursorIndexOfPic)) {
                            _tmpPic = null
                        } else {
                            _tmpPic = statement.getText(_cursorIndexOfPic)
                        }
                        val _tmpName: String
                        _tmpName = statement.getText(_cursorIndexOfName)
                        val _tmpFather: String?
                        if (statement.isNull(_cursorIndexOfFather)) {
                            _tmpFather = null
                        } else {
                            _tmpFather = statement.getText(_cursorIndexOfFather)
                        }
                        val _tmpMother: String?
                        if (statement.isNull(_cursorIndexOfMother)) {
                            _tmpMother = null
                        } else {
                            _tmpMother = statement.getText(_cursorIndexOfMother)
                        }
                        val _tmpDob: Date?
                        val _tmpValue: Long?
                        if (statement.isNull(_cursorIndexOfDob)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = statement.getLong(_cursorIndexOfDob)
                        }
                        // Passes the raw long, or null for a NULL column, through
                        // UiUtils.millisToDate. A null result leaves dob null.
                        _tmpDob = UiUtils.millisToDate(_tmpValue)
                        val _tmpGender: Gender
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(_cursorIndexOfGender).toInt()
                        // Gender is stored as an integer. Only 1 maps to Female, and any other
                        // value, 0 or 2 alike, maps to Male.
                        _tmpGender = if (_tmp_1 == 1) {
                            Gender.Female
                        } else {
                            Gender.Male
                        }
                        val _tmpMobileW: String?
                        if (statement.isNull(_cursorIndexOfMobileW)) {
                            _tmpMobileW = null
                        } else {
                            _tmpMobileW = statement.getText(_cursorIndexOfMobileW)
                        }
                        val _tmpMobileT: String?
                        if (statement.isNull(_cursorIndexOfMobileT)) {
                            _tmpMobileT = null
                        } else {
                            _tmpMobileT = statement.getText(_cursorIndexOfMobileT)
                        }
                        val _tmpAddress: String?
                        if (statement.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = statement.getText(_cursorIndexOfAddress)
                        }
                        val _tmpAadharNumber: String?
                        if (statement.isNull(_cursorIndexOfAadharNumber)) {
                            _tmpAadharNumber = null
                        } else {
                            _tmpAadharNumber = statement.getText(_cursorIndexOfAadharNumber)
                        }
                        val _tmpCaste: String?
                        if (statement.isNull(_cursorIndexOfCaste)) {
                            _tmpCaste = null
                        } else {
                            _tmpCaste = statement.getText(_cursorIndexOfCaste)
                        }
                        val _tmpSchoolName: String?
                        if (statement.isNull(_cursorIndexOfSchoolName)) {
                            _tmpSchoolName = null
                        } else {
                            _tmpSchoolName = statement.getText(_cursorIndexOfSchoolName)
                        }
                        val _tmpRollNumber: String
                        _tmpRollNumber = statement.getText(_cursorIndexOfRollNumber)
                        val _tmpStandard: String?
                        if (statement.isNull(_cursorIndexOfStandard)) {
                            _tmpStandard = null
                        } else {
                            _tmpStandard = statement.getText(_cursorIndexOfStandard)
                        }
                        val _tmpAdditionalData: String?
                        if (statement.isNull(_cursorIndexOfAdditionalData)) {
                            _tmpAdditionalData = null
                        } else {
                            _tmpAdditionalData = statement.getText(_cursorIndexOfAdditionalData)
                        }
                        val _tmpStatus: Status2
                        val _tmp_2: Int
                        _tmp_2 = statement.getLong(_cursorIndexOfStatus).toInt()
                        // Status is stored as an integer. Only 0 maps to Close, and any other
                        // value, such as 1 or 5, maps to Active.
                        _tmpStatus = if (_tmp_2 == 0) {
                            Status2.Close
                        } else {
                            Status2.Active
                        }
                        // The constructor takes its arguments by position in the column order
                        // above, so adding or reordering a column means changing both lists.
                        _item = StudentEntity(_tmpStudentId,_tmpPic,_tmpName,_tmpFather,_tmpMother,_tmpDob,_tmpGender,_tmpMobileW,_tmpMobileT,_tmpAddress,_tmpAadharNumber,_tmpCaste,_tmpSchoolName,_tmpRollNumber,_tmpStandard,_tmpAdditionalData,_tmpStatus)
                        _result.add(_item)
                    }
                    // The list is returned from inside the try block, and the finally block still
                    // runs first and closes the statement.
                    _result
                } finally {
                    statement.close()
                }
            }
            15->{
                val repo = target as FeeRepository
                val entity = argument as FeeReceiptEntity
                p as SQLiteConnection

                repo.feeCategoryFlow.insertAndReturnId(p, entity)
            }
            16->{
                val repo = target as FeeRepository
                val entity = argument as FeeStudentRelationEntity
                p as SQLiteConnection

                repo.feeStudentFlow.insertAndReturnId(p, entity)
            }
            17->{
                val repo = target as FeeRepository
                val entity = argument as FeeCategoryEntity
                p as SQLiteConnection

                repo.batchFlow.insert(p, entity)
            }
            18->{
                val sql = target as String
                // Kind 18 casts argument to ArrayList. A List of another class, such as one made
                // by listOf, throws here, even though kind 14 accepts it.
                val paramList = argument as ArrayList<*>
                p as SQLiteConnection
                val statement = p.prepare(sql)
                try  {
                    var index = 1
                    for (arg in paramList) {
                        statement.bindLong(index, (arg as Number).toInt().toLong())
                        index++
                    }
                    val _cursorIndexOfInstallmentId = getColumnIndexOrThrow(statement, "installmentId")
                    val _cursorIndexOfFeeStudentRelationId = getColumnIndexOrThrow(statement, "feeStudentRelationId")
                    val _cursorIndexOfLabel = getColumnIndexOrThrow(statement, "label")
                    val _cursorIndexOfInstallmentAmount = getColumnIndexOrThrow(statement, "installmentAmount")
                    val _cursorIndexOfInstallmentDueDate = getColumnIndexOrThrow(statement, "installmentDueDate")
                    val _result = mutableListOf<InstallmentEntity>()
                    while (statement.step()) {
                        val _item: InstallmentEntity
                        val _tmpInstallmentId: Int?
                        if (statement.isNull(_cursorIndexOfInstallmentId)) {
                            _tmpInstallmentId = null
                        } else {
                            _tmpInstallmentId = statement.getLong(_cursorIndexOfInstallmentId).toInt()
                        }
                        val _tmpFeeStudentRelationId: Int
                        // feeStudentRelationId and installmentAmount are read with no NULL check.
                        _tmpFeeStudentRelationId = statement.getLong(_cursorIndexOfFeeStudentRelationId).toInt()
                        val _tmpLabel: String?
                        if (statement.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null
                        } else {
                            _tmpLabel = statement.getText(_cursorIndexOfLabel)
                        }
                        val _tmpInstallmentAmount: Double
                        _tmpInstallmentAmount = statement.getDouble(_cursorIndexOfInstallmentAmount)
                        val _tmpInstallmentDueDate: Date
                        val _tmpValue: Long?
                        if (statement.isNull(_cursorIndexOfInstallmentDueDate)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = statement.getLong(_cursorIndexOfInstallmentDueDate)
                        }
                        // The due date column must always convert to a date.
                        val _tmp: Date? = UiUtils.millisToDate(_tmpValue)
                        // A NULL due date, or one the converter turns into null, throws
                        // IllegalStateException. The statement is still closed, and the whole read
                        // fails with no partial list returned.
                        if (_tmp == null) {
                            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        } else {
                            _tmpInstallmentDueDate = _tmp
                        }
                        // Arguments follow the entity's own order, with amount first and id third,
                        // not the column order used above.
                        _item = InstallmentEntity(_tmpInstallmentAmount,_tmpFeeStudentRelationId,_tmpInstallmentId,_tmpLabel,_tmpInstallmentDueDate)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            19->{
                val repo = target as FeeRepository
                // Kind 19 hands a whole ArrayList to installmentFlow.insert rather than a single
                // entity.
                val entity = argument as ArrayList<*>
                p as SQLiteConnection

                repo.installmentFlow.insert(p, entity)
            }
            20->{
                val repo = target as FeeRepository
                val entity = argument as BatchStudentRelationEntity
                p as SQLiteConnection

                repo.studentFlow.insertAndReturnId(p, entity)
            }
            21->{
                // p is cast before the activity check, so it must be a ProductDetails even when
                // activity is null.
                val productDetails = p as ProductDetails
                // A null activity returns Unit here and starts no purchase.
                val activity = argument as Activity? ?: return Unit
                val holder = target as DatabaseHolder
                // The currency code alone chooses the path: "INR" goes to the checkout job, and
                // any other code goes to Play Billing. A product priced in USD, for example, takes
                // the billing branch.
                val isRazorpayDetails = PaymentModeConverters.currencyCode(productDetails) == "INR"
                // holder.viewModel must be a SubscriptionViewModel, or this line throws
                // ClassCastException. The cast comes after the activity check, so a null activity
                // never reaches it.
                val vm = holder.viewModel as SubscriptionViewModel
                if (isRazorpayDetails) {
                    // The checkout runs in the view model's scope, so it outlives this call and is
                    // cancelled when the view model is cleared.
                    vm.viewModelScope.launch { app.subscription.PaytmCheckoutJob(productDetails, vm, activity).checkout() }
                } else {
                    val client = vm.billing()
                    // The builder takes the offer token of the product's one-time offer where it
                    // has one; a product with subscription offers and no token makes build() throw.
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                    val billingParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()
                    // Launches the flow with a single product. The billing result it returns is
                    // not used, and the branch returns Unit.
                    client.launchBillingFlow(activity, billingParams)

                }
                Unit
            }
            else->{
                // Default branch: the exam list's lazy items, compiled-form Compose (GUIDE
                // decision 5); it stands in TaskDispatcherCompiled.kt, out of the build.
                throw IllegalArgumentException("Kind $kind is the exam list's compiled-form items")
            }
        }
    }
}
