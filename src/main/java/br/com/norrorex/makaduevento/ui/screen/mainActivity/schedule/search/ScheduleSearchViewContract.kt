/*
 * View contract for the schedule search screen, typed to its presenter contract and exposing the
 * root ViewGroup.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import android.view.ViewGroup

import br.com.norrorex.makaduevento.base.BaseActivityViewContract

interface ScheduleSearchViewContract : BaseActivityViewContract<ScheduleSearchPresenterContract> {
    fun getRoot(): ViewGroup
}
