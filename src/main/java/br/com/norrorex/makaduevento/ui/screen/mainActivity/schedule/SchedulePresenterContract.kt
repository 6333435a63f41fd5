/*
 * Presenter side of the schedule screen; by default loadItems does not force locking.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule

import br.com.norrorex.makaduevento.base.BasePresenterContract

interface SchedulePresenterContract : BasePresenterContract {
    fun loadItems(lockScreen: Boolean = false)
}
