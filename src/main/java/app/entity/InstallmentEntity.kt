package app.entity

import java.util.Date
import q6.m_2

data class InstallmentEntity(
    val installmentId: Int?,
    val installmentNo: Int,
    val installmentName: String?,
    val amount: Double,
    val installmentDueDate: Date
) {
    /**
     * This replaces the generated toString, while the generated equals and hashCode still apply.
     */
    override fun toString(): String { return m_2().g(this) }
}
