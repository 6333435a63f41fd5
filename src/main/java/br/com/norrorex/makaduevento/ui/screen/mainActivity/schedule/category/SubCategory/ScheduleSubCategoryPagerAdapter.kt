/*
 * Pages through a fixed list of day fragments and builds each tab's custom view. getTabView asks
 * the fragment for its parsed day, then shows the two-digit day of month and the abbreviated
 * weekday, both formatted by Joda.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.SubCategory

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category.ScheduleCategoryViewContract

import kotlinx.android.synthetic.main.tab_sub_category_item.view.*

class ScheduleSubCategoryPagerAdapter(var fragments: List<ScheduleSubCategoryFragment>, val viewContract: ScheduleCategoryViewContract) :
        FragmentStatePagerAdapter(viewContract.returnFragmentManager()) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    fun getTabView(position: Int): View {
        val mView = LayoutInflater.from(viewContract.returnContext()).inflate(R.layout.tab_sub_category_item, null)
        // getTitle reads only the fragment's arguments, so this works before the fragment's view
        // exists.
        val date = fragments[position].getTitle()
        mView.tv_day_tab_sub_category.text = date.toString("dd")
        mView.tv_week_day_tab_sub_category.text = date.toString("EEE")

        return mView
    }
}
