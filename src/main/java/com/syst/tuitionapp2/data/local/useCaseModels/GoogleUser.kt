package com.syst.tuitionapp2.data.local.useCaseModels

/**
 * The signed-in admin as the server keeps it: the account (uuid and authGmail from sign-in), the
 * institute profile, and the date the paid time ends ("yyyy-MM-dd").
 */
data class GoogleUser(
    val userId: String,
    val uuid: String,
    val authGmail: String,
    val name: String,
    val instituteName: String,
    val instituteAddress: String,
    val instituteEmail: String?,
    val countryCode: String,
    val mobileNumber: String,
    val expiryDate: String,
)
