package summary

/** Actions of the summary screen. */
interface SummaryCallbacks {
    fun onReopenRequested()

    fun onPaymentClick()
}
