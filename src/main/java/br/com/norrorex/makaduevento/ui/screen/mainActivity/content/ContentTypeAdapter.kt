/*
 * Pages a fixed list of ContentCategoryFragment instances through the fragment manager the view
 * contract supplies, taking each page title from the fragment's title. getTabView builds the
 * matching custom tab view, which the fragment installs after linking its TabLayout to the pager.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content

import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.ContentCategoryFragment

class ContentTypeAdapter(
    val viewContract: ContentViewContract,
    var fragmentList: List<ContentCategoryFragment>
) : FragmentStatePagerAdapter(viewContract.returnFragmentManager()) {

    override fun getItem(position: Int): ContentCategoryFragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentList[position].title
    }

    fun getTabView(
        position: Int,
        isLastTabItem: Boolean
    ): View {
        val view = LayoutInflater.from(viewContract.returnContext())
            .inflate(R.layout.tab_category_item, null)

        view.findViewById<TextView>(R.id.tv_tab_category).apply {
            text = fragmentList[position].title
        }
        view.findViewById<View>(R.id.view_separator_tab_category).apply {
            // Hiding the separator on the last tab leaves no divider after the final title.
            visibility = if (isLastTabItem) View.GONE
            else View.VISIBLE
        }
        return view
    }
}
