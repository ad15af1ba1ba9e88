package com.syst.tuitionapp2.data.network

/**
 * The envelope every user and assistant call answers with: isSuccessful tells whether the server
 * did the job, message says why not (or what was done), and data carries the result.
 */
data class TufeeResponse<out T>(
    val isSuccessful: Boolean,
    val message: String?,
    val data: T?,
)
