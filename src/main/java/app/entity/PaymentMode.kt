package app.entity

/** How a fee receipt was paid; stored as its position. */
enum class PaymentMode {
    Cash,
    Online,
    Cheque
}
