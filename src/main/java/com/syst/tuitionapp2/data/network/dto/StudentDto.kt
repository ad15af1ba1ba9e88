package com.syst.tuitionapp2.data.network.dto

import app.entity.Gender
import app.entity.Status2
import app.entity.StudentEntity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One student read from an uploaded student sheet (importStudents). dob is "yyyy-MM-dd"; gender and
 * status carry the names Male/Female and Active/Close.
 */
data class StudentDto(
    val name: String,
    val father: String?,
    val mother: String?,
    val dob: String?,
    val gender: String?,
    val mobileW: String?,
    val mobileT: String?,
    val address: String?,
    val aadharNumber: String?,
    val caste: String?,
    val schoolName: String?,
    val rollNumber: String?,
    val standard: String?,
    val status: String?,
) {
    /**
     * A new student row (no id, no picture). Like the stored gender, anything but Female reads as
     * Male; a missing status reads as Active, missing numbers as empty, as the student form leaves them.
     */
    val studentEntity: StudentEntity
        get() = StudentEntity(
            null,
            null,
            name,
            father,
            mother,
            dob?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) },
            if (Gender.Female.name.equals(gender, ignoreCase = true)) Gender.Female else Gender.Male,
            mobileW ?: "",
            mobileT ?: "",
            address,
            aadharNumber,
            caste,
            schoolName,
            rollNumber ?: "",
            standard,
            null,
            if (Status2.Close.name.equals(status, ignoreCase = true)) Status2.Close else Status2.Active,
        )
}
