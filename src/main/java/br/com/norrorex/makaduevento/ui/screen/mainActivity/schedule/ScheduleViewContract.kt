/*
 * Lets the presenter reach the schedule view: the root container and context used for network
 * loads, the child fragment manager, the talk list and the refresh state.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule

import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

interface ScheduleViewContract : BaseActivityViewContract<SchedulePresenterContract> {
    val root : ViewGroup

    fun returnFragmentManager() : FragmentManager

    fun setItems(schedule: List<ScheduleTalkLocal>)

    fun dismissRefreshing()
}
