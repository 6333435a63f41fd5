/*
 * Supplies the date sub-pages of a paper category to a ViewPager and builds each page's custom
 * tab. Pages are the given fragments in list order, and a tab shows the page's date or, when it
 * has none, two fixed labels.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.PaperCategoryViewContract

class PaperSubCategoryPagerAdapter(
        val viewContract: PaperCategoryViewContract,
        var subCategories: List<PaperSubCategoryFragment>,
        fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = subCategories[position]

    override fun getCount(): Int = subCategories.size

    fun getTabView(position: Int): View {
        val view = LayoutInflater.from(viewContract.returnContext()).inflate(R.layout.tab_sub_category_item, null)
        subCategories[position].getTitle()?.let {

            // Day of month as two digits above the short weekday name.
            view.findViewById<TextView>(R.id.tv_day_tab_sub_category).text = it.toString("dd")
            view.findViewById<TextView>(R.id.tv_week_day_tab_sub_category).text = it.toString("EEE")
            view.findViewById<TextView>(R.id.tv_week_day_tab_sub_category).visibility = View.VISIBLE

        } ?: run {

            // With no date both labels come from string resources; the weekday view's visibility
            // is left as the layout sets it.
            view.findViewById<TextView>(R.id.tv_day_tab_sub_category).text = viewContract.returnContext().getString(R.string.str_no_date_sub_tab)
            view.findViewById<TextView>(R.id.tv_week_day_tab_sub_category)
                    .text = viewContract.returnContext().getString(R.string.str_no_date_defined_sub_tab)
        }
        return view
    }
}
