/*
 * Handles a click on a timeline post's report action. It takes the post at the clicked index from
 * the fragment's timelineAdapter before the dialog opens, then shows an options dialog built from
 * the report message and options array, and reports through the fragment's presenter.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.content.DialogInterface

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.POST_REPORT_UNAPROPRIATE
import br.com.norrorex.makaduevento.utils.buildAlertOptions

class ReportPostMenuClick internal constructor(private val timelineFragment: TimelineFragment) : OnRowClick {
    override fun onPositionClicked(index: Int) {
        val post = timelineFragment.timelineAdapter.getPostAt(index)
        buildAlertOptions(
                context = timelineFragment.returnContext(),
                resourceMessage = R.string.str_message_report_option,
                resourceOptions = R.array.str_report_options_array_selector,
                onClick = DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        // Only the first option (which == 0) sends a report, marked
                        // POST_REPORT_UNAPROPRIATE; any other choice calls nothing here.
                        0 -> timelineFragment.presenter.reportPost(
                                post,
                                POST_REPORT_UNAPROPRIATE
                        )
                    }
                }).show()
    }
}
