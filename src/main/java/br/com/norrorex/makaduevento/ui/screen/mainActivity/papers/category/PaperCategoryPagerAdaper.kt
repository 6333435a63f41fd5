/*
 * Supplies category pages to a pager, one PaperCategoryFragment per position, using each
 * fragment's title as the page title. getTabView builds a custom tab view with that title and a
 * separator that is hidden on the last tab.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperViewContract

class PaperCategoryPagerAdaper(
    var categories: List<PaperCategoryFragment>,
    val viewContract: PaperViewContract,
    fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return categories[position]
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].title
    }

    /**
     * Inflates with a null parent using the context from viewContract. Pass last as true for the
     * final position so that no separator trails it.
     */
    fun getTabView(position: Int, last: Boolean): View {
        val view =
            LayoutInflater.from(viewContract.returnContext()).inflate(R.layout.tab_category_item, null)

        val tabTitle = categories[position].title

        view.findViewById<TextView>(R.id.tv_tab_category).text = tabTitle
        view.findViewById<View>(R.id.view_separator_tab_category).visibility =
            if (last) View.GONE else View.VISIBLE
        return view
    }
}
