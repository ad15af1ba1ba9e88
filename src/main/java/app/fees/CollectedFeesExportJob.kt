/*
 * Exports every receipt in the screen's day-wise groups to a timestamp-named .xls file, and hands
 * the exporter's result flow to ExportResultCollector for handling.
 */
package app.fees

class CollectedFeesExportJob(
    private val viewModel: CollectedFeesViewModel,
) {
    suspend operator fun invoke() {
        val collectedExportFile = viewModel.exporter.collectedFeeExportFile(
            fileName =
            "Collected_fees_${System.currentTimeMillis()}.xls",
            fees =
            viewModel.uiState.value.dayWiseGroupedFeeReceipts
                .flatMap { feeGroup -> feeGroup.fees },
        )
        collectedExportFile.collect(ExportResultCollector(viewModel))
    }
}
