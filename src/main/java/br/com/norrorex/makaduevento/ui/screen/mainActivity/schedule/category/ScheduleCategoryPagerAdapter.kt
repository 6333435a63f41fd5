/*
 * Supplies ScheduleCategoryFragment pages to a state-saving pager whose fragment manager comes
 * from the schedule view contract, and builds the custom view for each category tab. Each
 * fragment's getTitle supplies both the page title and the tab label.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.category

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleViewContract

import kotlinx.android.synthetic.main.tab_category_item.view.*

class ScheduleCategoryPagerAdapter(
    var fragments: List<ScheduleCategoryFragment>,
    val viewContract: ScheduleViewContract
) : FragmentStatePagerAdapter(
    viewContract.returnFragmentManager()
) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
            fragments[position].getTitle()

    // Pass last as true for the final tab to hide its trailing separator; the layout is inflated
    // with no parent, so no parent layout params are applied.
    fun getTabView(position: Int, last: Boolean): View {
        val inflater = LayoutInflater.from(viewContract.returnContext())
        val itemView = inflater.inflate(R.layout.tab_category_item, null)

        val title: String = fragments[position].getTitle()

        val tab = itemView.tv_tab_category
        tab.text = title

        val separatorView = itemView.view_separator_tab_category
        separatorView.visibility = if (last) View.GONE else View.VISIBLE

        return itemView
    }

}
