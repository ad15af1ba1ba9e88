/*
 * Runs one of a fixed set of SQLite statements on a connection the caller supplies, choosing the
 * statement by the integer operation and binding the single integer id to each placeholder.
 * ConnectionQuery is itself a function of SQLiteConnection, so it can be handed to whatever runs a
 * block against a connection. Each instance holds only its two constructor values and keeps no
 * other state between calls. Delete and update cases return Unit, single-row reads return an
 * entity, a model or null, list reads return a possibly empty list, and two cases return a number
 * or a summary object. Stored millisecond times become dates through UiUtils.millisToDate, and
 * coded columns are decoded through FeeTypeConverters or PaymentModeConverters.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.EnquiryEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.Status2
import app.entity.StudentEntity
import app.exam.model.ExamContainerDataModel
import app.finance.model.DueItemInstallmentDataForQuery
import app.student.StudentBatchItem
import app.subscription.ui.PaymentModeConverters
import app.converters.FeeTypeConverters
import app.ui.UiUtils
import summary.BatchFeeSummary
import java.util.Date

/**
 * Query body run on a database connection; [operation] picks the statement, [entityId] is bound to its parameters.
 */
class ConnectionQuery(
    private val entityId: Int,
    private val operation: Int
) : (SQLiteConnection) -> Any? {

    /**
     * Each case prepares its statement inside use, so the statement is closed when the block ends,
     * even when error() or a column lookup throws partway through. The declared type is Any?, so
     * the caller has to cast the result to the type the chosen case builds, and a wrong cast fails
     * at the caller, not here. The id is always bound as entityId.toLong(), widening the Int
     * without changing its value.
     */
    override fun invoke(connection: SQLiteConnection): Any? {

        // Operations 0 through 28 each have their own branch, and any other value, negative ones
        // included, falls to the final else branch, which lists fee-student relations. Cases 16
        // and 19 run the same lookup and build the same EnquiryEntity, and cases 26 and 28 share a
        // query but differ in how they treat a missing row.
        return when (operation) {

            // Deletes the staff attendance row whose staffAttendanceId equals entityId. step() on
            // a DELETE produces no result row, so its Boolean is dropped, and deleting zero rows
            // is not treated as an error.
            0 -> {
                // The single ? placeholder is bound at index 1, because SQLite counts statement
                // parameters from 1.
                connection.prepare("DELETE FROM staffAttendance WHERE staffAttendanceId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                // Unit is returned so that each write branch still yields a value of the when
                // expression; callers of write operations get no count of affected rows back.
                Unit
            }

            // Removes one exam container by its own id. This branch issues no statement against
            // the Exam table; operation 4 deletes those rows by examContainerId.
            1 -> {
                connection.prepare("DELETE FROM examContainer WHERE examContainerId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }

            // Deletes every attendance row of one staff member, whereas operation 0 deletes a
            // single row by its own id. SQLite matches table names without regard to case, so
            // StaffAttendance here and staffAttendance in operation 0 name the same table.
            2 -> {
                connection.prepare("DELETE FROM StaffAttendance WHERE staffId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }

            // Clears every fee receipt of a batch, with entityId taken as a batchId; operation 5
            // does the same for one batch-student relation.
            3 -> {
                connection.prepare("DELETE FROM FeeReceipt WHERE batchId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }

            // Removes every exam of one exam container, the rows that belong to the container
            // operation 1 deletes.
            4 -> {
                connection.prepare("DELETE FROM Exam WHERE examContainerId =?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }

            // Deletes receipts by batchStudentRelationId, the same key that operation 23 uses to
            // list them.
            5 -> {
                connection.prepare("DELETE FROM FeeReceipt WHERE batchStudentRelationId =?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Deletes every fee-student relation of a student, keyed here by studentId; operation
            // 12 removes a single relation by its own id.
            6 -> {
                connection.prepare("DELETE FROM FeeStudentRelation WHERE studentId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Deletes the payments recorded under one receipt. Receipt rows themselves are removed
            // by operations 3 and 5, not here.
            7 -> {
                connection.prepare("DELETE FROM FeePayment WHERE feeReceiptId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Deletes every expense filed under one expense category; the category row itself is
            // left in place by this branch.
            8 -> {
                connection.prepare("DELETE FROM Expense WHERE expenseCategoryId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            9 -> {
                connection.prepare("DELETE FROM FeeCategory WHERE feeCategoryId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Deletes the payments tied to one fee-student relation, the same key that operation
            // 14 uses for installments.
            10 -> {
                connection.prepare("DELETE FROM FeePayment WHERE feeStudentRelationId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Marks a batch as closed instead of deleting it. The readers in operations 22 and 27
            // map a stored batchStatus of 0 to Status2.Close, so afterwards the batch reads back
            // as Close while its row and related rows stay in place.
            11 -> {
                connection.prepare("UPDATE Batch SET batchStatus = 0 WHERE batchId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Deletes a single fee-student relation by its own id, unlike operation 6, which
            // deletes by studentId.
            12 -> {
                connection.prepare("DELETE FROM FeeStudentRelation WHERE feeStudentRelationId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Clears feeEndOnDate on every fee-student relation of one batch-student relation, so
            // those rows read back through the else branch with a null feeEndOnDate.
            // feeStartFromDate and the other columns keep their values.
            13 -> {
                connection.prepare("UPDATE FeeStudentRelation SET feeEndOnDate = NULL WHERE batchStudentRelationId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }
            // Deletes every installment of one fee-student relation, the rows that operation 17
            // reads back through the same feeStudentRelationId join.
            14 -> {
                connection.prepare("DELETE FROM Installment WHERE feeStudentRelationId = ?").use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.step()
                }
                Unit
            }

            // Loads one exam container together with the name and image of its batch. Because of
            // the INNER JOIN, a container whose batchId has no Batch row yields null, the same
            // result as an unknown examContainerId. Columns are read by position, so the indexes
            // follow the SELECT list, from 0 for examContainerId to 6 for examMaxMarks.
            15 -> connection.prepare(
                """
    SELECT
    ec.examContainerId,
    ec.batchId,
    b.batchImage,
    b.batchName,
    ec.examTopic,
    ec.examDate,
    ec.examMaxMarks
    FROM ExamContainer ec
    INNER JOIN Batch b ON b.batchId = ec.batchId
    WHERE ec.examContainerId = ?
  """
            ).use { stmt ->
                stmt.bindLong(1, entityId.toLong())
                // Only the first row is read, and null is returned when the query finds none.
                // batchName and examTopic are read with getText without a null check.
                if (stmt.step()) {
                    // batchImage is stored as an integer and passed on as is. A NULL
                    // examDate makes error() throw rather than build a model without a date.
                    ExamContainerDataModel(
                        examContainerId = stmt.getLong(0).toInt(),
                        batchId = stmt.getLong(1).toInt(),
                        batchImage = stmt.getLong(2).toInt(),
                        batchName = stmt.getText(3),
                        examTopic = stmt.getText(4),
                        examDate = UiUtils.millisToDate(if (stmt.isNull(5)) null else stmt.getLong(5))
                            ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        examMaxMarks = stmt.getDouble(6),
                    )
                } else null
            }

            // Loads one enquiry by id through SELECT *, so columns are found by name and the
            // table's own column order does not matter. Operation 19 runs the same query and
            // builds the same entity.
            16 -> connection.prepare("SELECT * FROM Enquiry WHERE enquiryId =?").use { stmt ->
                stmt.bindLong(1, entityId.toLong())
                // Every index is resolved before step(), and a lookup throws if its named column
                // is absent from the result, so a renamed column fails here even when no row
                // matches.
                val enquiryIdIndex = getColumnIndexOrThrow(stmt, "enquiryId")
                val studentNameIndex = getColumnIndexOrThrow(stmt, "studentName")
                val numberIndex = getColumnIndexOrThrow(stmt, "number")
                val addressIndex = getColumnIndexOrThrow(stmt, "address")
                val topicIndex = getColumnIndexOrThrow(stmt, "topic")
                val emailIndex = getColumnIndexOrThrow(stmt, "email")
                val dateOfEnquiryIndex = getColumnIndexOrThrow(stmt, "dateOfEnquiry")
                val followUpDateIndex = getColumnIndexOrThrow(stmt, "followUpDate")
                val enquiryStatusIndex = getColumnIndexOrThrow(stmt, "enquiryStatus")

                // address, topic and email stay null when stored as NULL. studentName and number
                // are read with getText without a null check. dateOfEnquiry and followUpDate must
                // convert to a Date, or error() throws an IllegalStateException.
                if (stmt.step()) {

                    // An enquiryStatus of 0 becomes Status2.Close, and any other stored value, for
                    // example 1 or 2, becomes Status2.Active.
                    EnquiryEntity(
                        enquiryId = if (stmt.isNull(enquiryIdIndex)) null else stmt.getLong(
                            enquiryIdIndex
                        ).toInt(),
                        studentName = stmt.getText(studentNameIndex),
                        number = stmt.getText(numberIndex),
                        address = if (stmt.isNull(addressIndex)) null else stmt.getText(addressIndex),
                        topic = if (stmt.isNull(topicIndex)) null else stmt.getText(topicIndex),
                        email = if (stmt.isNull(emailIndex)) null else stmt.getText(emailIndex),
                        dateOfEnquiry = UiUtils.millisToDate(if (stmt.isNull(dateOfEnquiryIndex)) null else stmt.getLong(
                            dateOfEnquiryIndex
                        )) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        followUpDate = UiUtils.millisToDate(if (stmt.isNull(followUpDateIndex)) null else stmt.getLong(
                            followUpDateIndex
                        )) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        enquiryStatus = if (stmt.getLong(enquiryStatusIndex)
                                .toInt() == 0
                        ) Status2.Close else Status2.Active,
                    )

                } else null
            }

            // Collects installments from every fee relation of the student given as entityId, not
            // a single relation. The installment label is passed on as label.
            17 -> connection.prepare(
                """
    SELECT 
     istm.installmentId,
     fsr.feeStudentRelationId,
     fsr.studentId,
     istm.label,
     istm.installmentDueDate,
     istm.installmentAmount
    FROM Installment istm
    INNER JOIN FeeStudentRelation fsr ON fsr.feeStudentRelationId = istm.feeStudentRelationId
    WHERE fsr.studentId = ?
    """
            ).use { stmt ->
                stmt.bindLong(1, entityId.toLong())

                // buildList gathers one DueItemInstallmentDataForQuery per joined row. When there
                // are no installments, the result is an empty list, not null.
                buildList {
                    // Each step() moves to the next row until it returns false. For example, a
                    // student with two fee relations of three installments each yields six items,
                    // and a NULL due date stops the whole read through error().
                    while (stmt.step()) {
                        add(
                            DueItemInstallmentDataForQuery(
                                installmentId = stmt.getLong(0).toInt(),
                                feeStudentRelationId = stmt.getLong(1).toInt(),

                                studentId = stmt.getLong(2).toInt(),

                                label = stmt.getText(3),

                                installmentDueDate = UiUtils.millisToDate(
                                    if (stmt.isNull(4)) null
                                    else stmt.getLong(4)
                                ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),

                                installmentAmount = stmt.getDouble(5),
                            )
                        )
                    }
                }
            }

            // Lists the students currently enrolled in one batch, with entityId taken as a
            // batchId. The batchId and endDate IS NULL tests sit in the ON clause, which for an
            // INNER JOIN filters just as a WHERE clause would, so ended enrolments are left out.
            18 -> connection.prepare(
                """SELECT 
     s.studentId,
     s.name,
     s.pic,
     bsr.batchId,
     bsr.batchStudentRelationId,
     bsr.joinDate,
     bsr.endDate
    FROM Student AS s INNER JOIN BatchStudentRelation AS bsr ON bsr.studentId = s.studentId AND bsr.batchId = ? AND bsr.endDate IS NULL"""
            ).use { stmt ->
                stmt.bindLong(1, entityId.toLong())
                // An empty list is returned when the batch has no current students.
                val resultList = mutableListOf<StudentBatchItem>()
                while (stmt.step()) {
                    // pic may be null, and joinDate must convert to a Date or error() throws.
                    // endDate is NULL in every row the ON clause admits, so millisToDate always
                    // receives null for it here.
                    val item = StudentBatchItem(
                        studentId = stmt.getLong(0).toInt(),
                        name = stmt.getText(1),
                        pic = if (stmt.isNull(2)) null else stmt.getText(2),
                        batchId = stmt.getLong(3).toInt(),
                        batchStudentRelationId = stmt.getLong(4).toInt(),
                        joinDate = UiUtils.millisToDate(if (stmt.isNull(5)) null else stmt.getLong(5))
                            ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        endDate = UiUtils.millisToDate(if (stmt.isNull(6)) null else stmt.getLong(6)),
                    )
                    resultList.add(item)
                }
                resultList
            }

            // Runs the same enquiry lookup and mapping as operation 16: an enquiryStatus of 0
            // gives Status2.Close, any other value gives Status2.Active, and a date that does not
            // convert makes error() throw.
            19 -> connection.prepare("SELECT * FROM Enquiry WHERE enquiryId = ?").use { stmt ->
                stmt.bindLong(1, entityId.toLong())
                val enquiryIdIndex = getColumnIndexOrThrow(stmt, "enquiryId")
                val studentNameIndex = getColumnIndexOrThrow(stmt, "studentName")
                val numberIndex = getColumnIndexOrThrow(stmt, "number")
                val addressIndex = getColumnIndexOrThrow(stmt, "address")
                val topicIndex = getColumnIndexOrThrow(stmt, "topic")
                val emailIndex = getColumnIndexOrThrow(stmt, "email")
                val dateOfEnquiryIndex = getColumnIndexOrThrow(stmt, "dateOfEnquiry")
                val followUpDateIndex = getColumnIndexOrThrow(stmt, "followUpDate")
                val enquiryStatusIndex = getColumnIndexOrThrow(stmt, "enquiryStatus")

                if (stmt.step()) {
                    EnquiryEntity(
                        enquiryId = if (stmt.isNull(enquiryIdIndex)) null else stmt.getLong(
                            enquiryIdIndex
                        ).toInt(),
                        studentName = stmt.getText(studentNameIndex),
                        number = stmt.getText(numberIndex),
                        address = if (stmt.isNull(addressIndex)) null else stmt.getText(addressIndex),
                        topic = if (stmt.isNull(topicIndex)) null else stmt.getText(topicIndex),
                        email = if (stmt.isNull(emailIndex)) null else stmt.getText(emailIndex),
                        dateOfEnquiry = UiUtils.millisToDate(
                            if (stmt.isNull(dateOfEnquiryIndex)) null else stmt.getLong(
                                dateOfEnquiryIndex
                            )
                        ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        followUpDate = UiUtils.millisToDate(
                            if (stmt.isNull(followUpDateIndex)) null else stmt.getLong(
                                followUpDateIndex
                            )
                        ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        enquiryStatus = if (
                            stmt.getLong(
                                enquiryStatusIndex
                            ).toInt() == 0
                        ) Status2.Close else Status2.Active
                    )
                } else null
            }

            // Lists every batch-student relation of one student, with entityId taken as a
            // studentId. Ended enrolments are included, since endDate is not filtered.
            20 -> connection.prepare("SELECT * FROM BatchStudentRelation WHERE studentId = ?")
                .use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    val result = mutableListOf<BatchStudentRelationEntity>()
                    val batchStudentRelationIdIndex =
                        getColumnIndexOrThrow(stmt, "batchStudentRelationId")
                    val batchIdIndex = getColumnIndexOrThrow(stmt, "batchId")
                    val studentIdIndex = getColumnIndexOrThrow(stmt, "studentId")
                    val joinDateIndex = getColumnIndexOrThrow(stmt, "joinDate")
                    val endDateIndex = getColumnIndexOrThrow(stmt, "endDate")
                    val feeType = getColumnIndexOrThrow(stmt, "feeType")
                    val feeAmount = getColumnIndexOrThrow(stmt, "feeAmount")

                    // The feeType integer goes through FeeTypeConverters.feeTypeFromOrdinal, so a
                    // stored value must be one that function accepts.
                    while (stmt.step()) {
                        // batchStudentRelationId may be read as null, joinDate must convert to a
                        // Date or error() throws, and endDate stays nullable. The locals feeType
                        // and feeAmount hold column indexes, not values.
                        val batchStudentRelation = BatchStudentRelationEntity(
                            batchStudentRelationId = if (stmt.isNull(batchStudentRelationIdIndex)) null else stmt.getLong(
                                batchStudentRelationIdIndex
                            ).toInt(),
                            batchId = stmt.getLong(batchIdIndex).toInt(),
                            studentId = stmt.getLong(studentIdIndex).toInt(),
                            joinDate = UiUtils.millisToDate(if (stmt.isNull(joinDateIndex)) null else stmt.getLong(joinDateIndex))
                                ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                            endDate = UiUtils.millisToDate(if (stmt.isNull(endDateIndex)) null else stmt.getLong(endDateIndex)),
                            feeType = FeeTypeConverters.feeTypeFromOrdinal(
                                stmt.getLong(
                                    feeType
                                ).toInt()
                            ),
                            feeAmount = stmt.getDouble(
                                feeAmount
                            )
                        )
                        result.add(batchStudentRelation)
                    }
                    result
                }

            // Finds the student behind one batch-student relation. Only Student columns are
            // selected through s.*, so the lookups by name below cannot pick up same-named
            // BatchStudentRelation columns such as studentId.
            21 -> connection.prepare(
                """
    SELECT 
      s.*
    FROM Student s
    INNER JOIN BatchStudentRelation 
    ON s.studentId = BatchStudentRelation.studentId 
    WHERE BatchStudentRelation.batchStudentRelationId = ?"""
            ).use { stmt ->
                stmt.bindLong(1, entityId.toLong())
                // Seventeen indexes are resolved by name up front. pic is looked up second but
                // passed last to StudentEntity, which works because the constructor arguments are
                // named.
                val studentIdIndex = getColumnIndexOrThrow(stmt, "studentId")
                val picIndex = getColumnIndexOrThrow(stmt, "pic")
                val nameIndex = getColumnIndexOrThrow(stmt, "name")
                val fatherIndex = getColumnIndexOrThrow(stmt, "father")
                val motherIndex = getColumnIndexOrThrow(stmt, "mother")
                val dobIndex = getColumnIndexOrThrow(stmt, "dob")
                val genderIndex = getColumnIndexOrThrow(stmt, "gender")
                val mobileWIndex = getColumnIndexOrThrow(stmt, "mobileW")
                val mobileTIndex = getColumnIndexOrThrow(stmt, "mobileT")
                val addressIndex = getColumnIndexOrThrow(stmt, "address")
                val aadharNumberIndex = getColumnIndexOrThrow(stmt, "aadharNumber")
                val casteIndex = getColumnIndexOrThrow(stmt, "caste")
                val schoolNameIndex = getColumnIndexOrThrow(stmt, "schoolName")
                val rollNumberIndex = getColumnIndexOrThrow(stmt, "rollNumber")
                val standardIndex = getColumnIndexOrThrow(stmt, "standard")
                val additionalDataIndex = getColumnIndexOrThrow(stmt, "additionalData")
                val statusIndex = getColumnIndexOrThrow(stmt, "status")
                // Returns null when the relation id is unknown or when its studentId matches no
                // Student row.
                if (stmt.step()) {
                    // A gender of 1 becomes Gender.Female and any other value Gender.Male; a
                    // status of 0 becomes Status2.Close and any other value Status2.Active. name
                    // and rollNumber are read without a null check, while dob is allowed to end up
                    // null.
                    StudentEntity(
                        studentId = if (stmt.isNull(studentIdIndex)) null else stmt.getLong(
                            studentIdIndex
                        ).toInt(),
                        name = stmt.getText(nameIndex),
                        father = if (stmt.isNull(fatherIndex)) null else stmt.getText(fatherIndex),
                        mother = if (stmt.isNull(motherIndex)) null else stmt.getText(motherIndex),
                        dob = UiUtils.millisToDate(if (stmt.isNull(dobIndex)) null else stmt.getLong(
                            dobIndex
                        )),
                        gender = if (stmt.getLong(genderIndex)
                                .toInt() == 1
                        ) Gender.Female else Gender.Male,
                        mobileW = if (stmt.isNull(mobileWIndex)) null else stmt.getText(
                            mobileWIndex
                        ),
                        mobileT = if (stmt.isNull(mobileTIndex)) null else stmt.getText(
                            mobileTIndex
                        ),
                        address = if (stmt.isNull(addressIndex)) null else stmt.getText(addressIndex),
                        aadharNumber = if (stmt.isNull(aadharNumberIndex)) null else stmt.getText(
                            aadharNumberIndex
                        ),
                        caste = if (stmt.isNull(casteIndex)) null else stmt.getText(casteIndex),
                        schoolName = if (stmt.isNull(schoolNameIndex)) null else stmt.getText(
                            schoolNameIndex
                        ),
                        rollNumber = stmt.getText(rollNumberIndex),
                        standard = if (stmt.isNull(standardIndex)) null else stmt.getText(
                            standardIndex
                        ),
                        additionalData = if (stmt.isNull(additionalDataIndex)) null else stmt.getText(
                            additionalDataIndex
                        ),
                        status = if (
                            stmt.getLong(statusIndex).toInt() == 0
                        ) Status2.Close else Status2.Active,
                        pic = if (stmt.isNull(picIndex)) null else stmt.getText(picIndex),
                    )
                } else null
            }

            // Loads one batch by id. batchDefaultFeeType is passed on as the raw integer, whereas
            // the relation readers decode feeType through FeeTypeConverters.
            22 -> connection.prepare("SELECT * FROM Batch WHERE batchId = ?").use { stmt ->
                stmt.bindLong(1, entityId.toLong())
                val batchIdIndex = getColumnIndexOrThrow(stmt, "batchId")
                val batchImageIndex = getColumnIndexOrThrow(stmt, "batchImage")
                val batchNameIndex = getColumnIndexOrThrow(stmt, "batchName")
                val batchStatusIndex = getColumnIndexOrThrow(stmt, "batchStatus")
                val batchDefaultFeeAmount = getColumnIndexOrThrow(stmt, "batchDefaultFeeAmount")
                val batchDefaultFeeType = getColumnIndexOrThrow(stmt, "batchDefaultFeeType")
                // A batchStatus of 0, the value operation 11 writes, becomes Status2.Close, and
                // anything else becomes Status2.Active. Null is returned for an unknown batchId.
                if (stmt.step()) {
                    BatchEntity(
                        batchId = if (stmt.isNull(batchIdIndex)) null else stmt.getLong(
                            batchIdIndex
                        )
                            .toInt(),
                        batchImage = stmt.getLong(batchImageIndex).toInt(),
                        batchName = stmt.getText(batchNameIndex),
                        batchStatus = if (
                            stmt.getLong(batchStatusIndex).toInt() == 0
                        ) Status2.Close else Status2.Active,
                        batchDefaultFeeAmount = stmt.getDouble(batchDefaultFeeAmount),
                        batchDefaultFeeType = stmt.getLong(batchDefaultFeeType).toInt(),
                    )
                } else null
            }

            // Lists every receipt of one batch-student relation. An empty list means no receipts.
            // paymentMode is decoded from its integer through
            // PaymentModeConverters.toPaymentMode.
            23 -> connection.prepare("SELECT * FROM FeeReceipt WHERE batchStudentRelationId = ?")
                .use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    val result = mutableListOf<FeeReceiptEntity>()
                    val feeReceiptIdIndex = getColumnIndexOrThrow(stmt, "feeReceiptId")
                    val batchStudentRelationIdIndex =
                        getColumnIndexOrThrow(stmt, "batchStudentRelationId")
                    val batchIdIndex = getColumnIndexOrThrow(stmt, "batchId")
                    val studentIdIndex = getColumnIndexOrThrow(stmt, "studentId")
                    val receiptNoIndex = getColumnIndexOrThrow(stmt, "receiptNo")
                    val paymentDateIndex = getColumnIndexOrThrow(stmt, "paymentDate")
                    val paymentModeIndex = getColumnIndexOrThrow(stmt, "paymentMode")
                    val descriptionIndex = getColumnIndexOrThrow(stmt, "description")

                    // Receipts come back in whatever order SQLite returns them, since the query
                    // has no ORDER BY. receiptNo is read without a null check, while description
                    // may be null.
                    while (stmt.step()) {
                        val batchStudentRelation = FeeReceiptEntity(
                            feeReceiptId = if (stmt.isNull(feeReceiptIdIndex)) null else stmt.getLong(
                                feeReceiptIdIndex
                            ).toInt(),
                            batchStudentRelationId = stmt.getLong(batchStudentRelationIdIndex)
                                .toInt(),
                            batchId = stmt.getLong(batchIdIndex).toInt(),
                            studentId = stmt.getLong(studentIdIndex).toInt(),
                            receiptNo = stmt.getText(receiptNoIndex),
                            paymentDate = UiUtils.millisToDate(
                                if (stmt.isNull(paymentDateIndex)) null else stmt.getLong(
                                    paymentDateIndex
                                )
                            ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                            paymentMode = PaymentModeConverters.toPaymentMode(
                                stmt.getLong(
                                    paymentModeIndex
                                ).toInt()
                            ),
                            description = if (stmt.isNull(descriptionIndex)) null else stmt.getText(
                                descriptionIndex
                            )
                        )
                        result.add(batchStudentRelation)
                    }
                    result
                }

            // Looks up the batch of one batch-student relation. When no row matches, result keeps
            // its starting value of 0 and returns that instead of null, so a caller cannot tell a
            // missing relation from a stored batchId of 0.
            24 -> connection.prepare("SELECT batchId FROM BatchStudentRelation WHERE batchStudentRelationId = ?")
                .use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    var result = 0
                    if (stmt.step()) {
                        result = stmt.getLong(0).toInt()
                    }
                    result
                }

            // Builds the fee collection summary for one batch from three scalar subqueries, each
            // with its own placeholder, which is why the same id is bound at positions 1, 2 and 3.
            // IFNULL turns the SUM over no rows, which SQL gives as NULL, into 0.0, so a batch
            // without payments yields three zeros.
            25 -> {
                // paymentDate is stored in milliseconds, so it is divided by 1000 before
                // 'unixepoch' and 'localtime' turn it into a local date; for example, 90061000
                // becomes 90061 seconds. todayCollected keeps payments whose receipt date equals
                // the current local date. thisMonthCollected compares '%m-%Y', so month and year
                // must both match. totalCollected has no join and sums every FeePayment row of the
                // batch, while the other two count only payments whose feeReceiptId matches a
                // FeeReceipt row.
                connection.prepare(
                    """SELECT 
    (SELECT IFNULL(SUM(fp.paidAmount), 0.0) FROM FeePayment fp INNER JOIN FeeReceipt fr ON fp.feeReceiptId = fr.feeReceiptId WHERE fp.batchId =? AND strftime('%Y-%m-%d', fr.paymentDate / 1000, 'unixepoch', 'localtime') = date('now', 'localtime')) AS todayCollected, 
    (SELECT IFNULL(SUM(paidAmount), 0.0) FROM FeePayment WHERE batchId =?) AS totalCollected,
    (SELECT IFNULL(SUM(fp.paidAmount),0.0) FROM FeePayment fp INNER JOIN FeeReceipt fr ON fp.feeReceiptId = fr.feeReceiptId WHERE fp.batchId =? AND strftime('%m-%Y', fr.paymentDate/1000, 'unixepoch', 'localtime') = strftime('%m-%Y', 'now', 'localtime')) AS thisMonthCollected"""
                ).use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    stmt.bindLong(2, entityId.toLong())
                    stmt.bindLong(3, entityId.toLong())

                    // A SELECT made only of scalar subqueries, with no FROM, produces one row, so
                    // step() returns true in a normal run. This check turns an empty result into
                    // an IllegalStateException instead of reading past the end.
                    if (!stmt.step()) {
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.ui.main.batch.batchDisplay.models.BatchDisplayCollectedFeeSummeryModel>.")
                    }

                    // Columns are read by position: 0 today, 1 total, 2 this month. The
                    // constructor below takes them in a different order, so reordering the
                    // SELECT means changing these indexes, not the arguments.
                    val _tmpTodayCollected: Double = stmt.getDouble(0)
                    val _tmpTotalCollected: Double = stmt.getDouble(1)
                    val _tmpThisMonthCollected: Double = stmt.getDouble(2)

                    BatchFeeSummary(
                        _tmpTodayCollected,
                        _tmpThisMonthCollected,
                        _tmpTotalCollected
                    )
                }
            }

            // Reads one batch-student relation. Unlike operation 28, which runs the same query, it
            // throws through error() when no row matches instead of returning null.
            26 -> {
                connection.prepare("SELECT * FROM BatchStudentRelation WHERE batchStudentRelationId = ?")
                    .use { stmt ->
                        stmt.bindLong(1, entityId.toLong())

                        // All seven indexes are resolved before the first step(), and each lookup
                        // throws if its column is missing.
                        val _columnIndexOfBatchStudentRelationId: Int =
                            getColumnIndexOrThrow(stmt, "batchStudentRelationId")
                        val _columnIndexOfBatchId: Int =
                            getColumnIndexOrThrow(stmt, "batchId")
                        val _columnIndexOfStudentId: Int =
                            getColumnIndexOrThrow(stmt, "studentId")
                        val _columnIndexOfJoinDate: Int =
                            getColumnIndexOrThrow(stmt, "joinDate")
                        val _columnIndexOfEndDate: Int =
                            getColumnIndexOrThrow(stmt, "endDate")
                        val _columnIndexOfFeeType: Int =
                            getColumnIndexOrThrow(stmt, "feeType")
                        val _columnIndexOfFeeAmount: Int =
                            getColumnIndexOrThrow(stmt, "feeAmount")

                        // Each column is read into a typed local first and then passed by name to
                        // BatchStudentRelationEntity; the resulting entity matches operation 28's
                        // field for field.
                        if (stmt.step()) {

                            val _tmpBatchStudentRelationId: Int?
                            if (stmt.isNull(_columnIndexOfBatchStudentRelationId)) {
                                _tmpBatchStudentRelationId = null
                            } else {
                                _tmpBatchStudentRelationId =
                                    stmt.getLong(_columnIndexOfBatchStudentRelationId).toInt()
                            }

                            val _tmpBatchId: Int
                            _tmpBatchId =
                                stmt.getLong(_columnIndexOfBatchId).toInt()

                            val _tmpStudentId: Int
                            _tmpStudentId =
                                stmt.getLong(_columnIndexOfStudentId).toInt()

                            // joinDate must convert to a Date or error() throws, while endDate
                            // below may stay null.
                            val _tmpJoinDate: Date
                            _tmpJoinDate = UiUtils.millisToDate(
                                if (stmt.isNull(_columnIndexOfJoinDate)) null else stmt.getLong(_columnIndexOfJoinDate)
                            ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")

                            val _tmpEndDate: Date?
                            _tmpEndDate = UiUtils.millisToDate(
                                if (stmt.isNull(_columnIndexOfEndDate)) null else stmt.getLong(_columnIndexOfEndDate)
                            )

                            // feeType is stored as an integer and decoded by
                            // FeeTypeConverters.feeTypeFromOrdinal, so the value read here depends
                            // on that function's mapping.
                            val _tmpFeeType: FeeType
                            _tmpFeeType =
                                FeeTypeConverters.feeTypeFromOrdinal(stmt.getLong(_columnIndexOfFeeType).toInt())

                            val _tmpFeeAmount: Double
                            _tmpFeeAmount =
                                stmt.getDouble(_columnIndexOfFeeAmount)


                            BatchStudentRelationEntity(
                                batchStudentRelationId = _tmpBatchStudentRelationId,
                                batchId = _tmpBatchId,
                                studentId = _tmpStudentId,
                                joinDate = _tmpJoinDate,
                                endDate = _tmpEndDate,
                                feeType = _tmpFeeType,
                                feeAmount = _tmpFeeAmount
                            )
                        } else {
                            // This is thrown inside use, so the statement is still closed before
                            // the IllegalStateException leaves invoke.
                            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.syst.tuitionapp2.`data`.local.BatchStudentRelationEntity>.")
                        }
                    }

            }

            // Loads the batch that a batch-student relation belongs to. Selecting Batch.* keeps
            // only Batch columns in the result, so batchId resolves to the Batch table's column.
            // Returns null when the relation is unknown or points at no Batch row.
            27 -> {
                connection.prepare(
                    """
    SELECT Batch.* 
    FROM Batch 
    INNER JOIN BatchStudentRelation 
    ON Batch.batchId = BatchStudentRelation.batchId 
    WHERE BatchStudentRelation.batchStudentRelationId = ?"""
                ).use { stmt ->
                    stmt.bindLong(1, entityId.toLong())
                    val batchIdIndex = getColumnIndexOrThrow(stmt, "batchId")
                    val batchImageIndex = getColumnIndexOrThrow(stmt, "batchImage")
                    val batchNameIndex = getColumnIndexOrThrow(stmt, "batchName")
                    val batchStatusIndex = getColumnIndexOrThrow(stmt, "batchStatus")
                    val batchDefaultFeeAmount = getColumnIndexOrThrow(stmt, "batchDefaultFeeAmount")
                    val batchDefaultFeeType = getColumnIndexOrThrow(stmt, "batchDefaultFeeType")
                    // Maps the row exactly as operation 22 does, with a batchStatus of 0 giving
                    // Status2.Close.
                    if (stmt.step()) {
                        BatchEntity(
                            batchId = if (stmt.isNull(batchIdIndex)) null else stmt.getLong(
                                batchIdIndex
                            )
                                .toInt(),
                            batchImage = stmt.getLong(batchImageIndex).toInt(),
                            batchName = stmt.getText(batchNameIndex),
                            batchStatus = if (
                                stmt.getLong(batchStatusIndex).toInt() == 0
                            ) Status2.Close else Status2.Active,
                            batchDefaultFeeAmount = stmt.getDouble(batchDefaultFeeAmount),
                            batchDefaultFeeType = stmt.getLong(batchDefaultFeeType).toInt()
                        )
                    } else null
                }
            }

            // Same query and mapping as operation 26, but a missing relation gives null here
            // instead of an exception.
            28 -> {
                connection.prepare("SELECT * FROM BatchStudentRelation WHERE batchStudentRelationId = ?")
                    .use { stmt ->
                        stmt.bindLong(1, entityId.toLong())
                        val batchStudentRelationIdIndex =
                            getColumnIndexOrThrow(stmt, "batchStudentRelationId")
                        val batchIdIndex = getColumnIndexOrThrow(stmt, "batchId")
                        val studentIdIndex = getColumnIndexOrThrow(stmt, "studentId")
                        val joinDateIndex = getColumnIndexOrThrow(stmt, "joinDate")
                        val endDateIndex = getColumnIndexOrThrow(stmt, "endDate")
                        val feeType = getColumnIndexOrThrow(stmt, "feeType")
                        val feeAmount = getColumnIndexOrThrow(stmt, "feeAmount")
                        if (stmt.step()) {
                            val batchStudentRelation = BatchStudentRelationEntity(
                                batchStudentRelationId = if (stmt.isNull(
                                        batchStudentRelationIdIndex
                                    )
                                ) null else stmt.getLong(batchStudentRelationIdIndex).toInt(),
                                batchId = stmt.getLong(batchIdIndex).toInt(),
                                studentId = stmt.getLong(studentIdIndex).toInt(),
                                joinDate = UiUtils.millisToDate(
                                    if (stmt.isNull(joinDateIndex)) null else stmt.getLong(
                                        joinDateIndex
                                    )
                                ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                                endDate = UiUtils.millisToDate(
                                    if (stmt.isNull(endDateIndex)) null else stmt.getLong(
                                        endDateIndex
                                    )
                                ),
                                feeType = FeeTypeConverters.feeTypeFromOrdinal(
                                    stmt.getLong(feeType)
                                        .toInt()
                                ),
                                feeAmount = stmt.getDouble(feeAmount)
                            )
                            batchStudentRelation
                        } else null
                    }
            }

            else ->
                connection.prepare("SELECT * FROM FeeStudentRelation WHERE batchStudentRelationId = ?")
                    .use { stmt ->
                        stmt.bindLong(1, entityId.toLong())
                        // Any operation outside 0 to 28 lands here and lists the fee-student
                        // relations of one batch-student relation, with entityId taken as a
                        // batchStudentRelationId. An empty list means there are none.
                        val result = mutableListOf<FeeStudentRelationEntity>()
                        // Thirteen column indexes are resolved by name before the loop and reused
                        // for every row.
                        val feeStudentRelationIdIndex = getColumnIndexOrThrow(stmt, "feeStudentRelationId")
                        val feeCategoryIdIndex = getColumnIndexOrThrow(stmt, "feeCategoryId")
                        val studentIdIndex = getColumnIndexOrThrow(stmt, "studentId")
                        val batchStudentRelationIdIndex = getColumnIndexOrThrow(stmt, "batchStudentRelationId")
                        val batchIdIndex = getColumnIndexOrThrow(stmt, "batchId")
                        val feeTypeIndex = getColumnIndexOrThrow(stmt, "feeType")
                        val feeAmountIndex = getColumnIndexOrThrow(stmt, "feeAmount")
                        val isAdvanceIndex = getColumnIndexOrThrow(stmt, "isAdvance")
                        val partialFeeSupportIndex = getColumnIndexOrThrow(stmt, "partialFeeSupport")
                        val feeStartFromDateIndex = getColumnIndexOrThrow(stmt, "feeStartFromDate")
                        val feeEndOnDateIndex = getColumnIndexOrThrow(stmt, "feeEndOnDate")
                        val ignoreDueTillIndex = getColumnIndexOrThrow(stmt, "ignoreDueTill")
                        val descriptionIndex = getColumnIndexOrThrow(stmt, "description")
                        // isAdvance and partialFeeSupport are stored as integers and become true
                        // for any nonzero value, so a stored 2 reads as true just like 1. batchId
                        // may be null here, while the receipt and batch-student readers above read
                        // their batchId without a null check.
                        while (stmt.step()) {
                            // feeStartFromDate must convert to a Date or error() throws.
                            // feeEndOnDate, which operation 13 sets to NULL, and ignoreDueTill may
                            // both stay null.
                            val batchStudentRelation = FeeStudentRelationEntity(
                                feeStudentRelationId = if (stmt.isNull(feeStudentRelationIdIndex)) null else {
                                    // toInt() keeps only the low 32 bits of the stored Long, so
                                    // every id read in this class depends on the stored values
                                    // fitting in the Int range.
                                    stmt.getLong(feeStudentRelationIdIndex).toInt()
                                },
                                feeCategoryId = stmt.getLong(feeCategoryIdIndex).toInt(),
                                studentId = stmt.getLong(studentIdIndex).toInt(),
                                batchStudentRelationId = stmt.getLong(batchStudentRelationIdIndex).toInt(),
                                batchId = if (stmt.isNull(batchIdIndex)) null else stmt.getLong(batchIdIndex).toInt(),
                                feeType = FeeTypeConverters.feeTypeFromOrdinal(stmt.getLong(feeTypeIndex).toInt()),
                                feeAmount = stmt.getDouble(feeAmountIndex),
                                isAdvance = stmt.getLong(isAdvanceIndex).toInt() != 0,
                                partialFeeSupport = stmt.getLong(partialFeeSupportIndex).toInt() != 0,
                                feeStartFromDate = UiUtils.millisToDate(if (stmt.isNull(feeStartFromDateIndex)) null else stmt.getLong(feeStartFromDateIndex))
                                    ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                                feeEndOnDate = UiUtils.millisToDate(if (stmt.isNull(feeEndOnDateIndex)) null else stmt.getLong(feeEndOnDateIndex)),
                                ignoreDueTill = UiUtils.millisToDate(if (stmt.isNull(ignoreDueTillIndex)) null else stmt.getLong(ignoreDueTillIndex)),
                                description = if (stmt.isNull(descriptionIndex)) null else stmt.getText(descriptionIndex)
                            )
                            result.add(batchStudentRelation)
                        }
                        result
                    }
        }
    }
}
