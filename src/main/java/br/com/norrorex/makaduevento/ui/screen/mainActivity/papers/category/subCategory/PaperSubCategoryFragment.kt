/*
 * Shows one page of papers, filtered by a category and sub-category read from the fragment
 * arguments, in a vertical RecyclerView. onCreateView builds an empty adapter and starts the
 * presenter, onActivityCreated attaches the adapter, and onResume queries the presenter and fills
 * the list. Row callbacks either save a like toggle through the presenter and redraw that row, or
 * open the detail screen with the paper id. getTitle turns the sub-category into a date for the
 * pager's tab.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.category.subCategory.papersAdapter.PaperListAdapter
import br.com.norrorex.makaduevento.ui.screen.paperDetail.PaperDetailActivity
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.logD
import org.joda.time.DateTime

class PaperSubCategoryFragment : BaseFragment(), PaperSubCategoryViewContract {

    var paperCategory : String = ""
    var paperSubCategory : String = ""
    lateinit var paperListAdapter: PaperListAdapter
    lateinit var paperSubCategoryPresenter: PaperSubCategoryPresenterContract


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Arguments must be set through getInstance with a bundle; when they are absent the null
        // result can't be cast to String.
        paperSubCategory = arguments?.getString("paperSubCategory", "") as String
        paperCategory = arguments?.getString("paperCategory", "") as String

        // The adapter starts empty and owns the row data; both click callbacks look rows up in it
        // by position.
        paperListAdapter = PaperListAdapter(ArrayList<PaperLocal>(), returnContext(), onToggleLike(), onItemClick())
        setPresenter(PaperSubCategoryPresenter(this))
        paperSubCategoryPresenter.onStart()
        return rootView
    }

    override fun returnTag(): String = PaperSubCategoryFragment::class.java.simpleName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView.findViewById<RecyclerView>(R.id.rv_paper_list).adapter = paperListAdapter
        rootView.findViewById<RecyclerView>(R.id.rv_paper_list).layoutManager = LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)

    }

    override fun onResume() {
        super.onResume()
        // The query runs on each resume, so the list is reloaded whenever the page comes back to
        // the foreground.
        val result = paperSubCategoryPresenter.getSubCategoryPapers(paperCategory, paperSubCategory)
        paperListAdapter.setItems(result)
        logD("onResume sub category")
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.fragment_paper_sub_category, container, false)
    }

    override fun returnContext(): Context = defaultContext(this)

    override fun setPresenter(presenter: PaperSubCategoryPresenterContract) {
        paperSubCategoryPresenter = presenter
    }

    override fun onToggleLike(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = paperListAdapter.getItemAt(index)
            paperSubCategoryPresenter.updateItem(item)
            // Only the toggled row is redrawn, after the presenter has stored the change.
            paperListAdapter.notifyItemChanged(index)
        }
    }

    override fun onItemClick(): OnRowClick = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = paperListAdapter.getItemAt(index)
            val intent = Intent(returnContext(), PaperDetailActivity::class.java)
            intent.putExtra("paperId", item.id)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Without a bundle the fragment gets no arguments at all.
         */
        fun getInstance(bundle: Bundle? = null): PaperSubCategoryFragment {
            val fragment = PaperSubCategoryFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    // The sub-category argument is a date string; empty means the papers have no date.
    fun getTitle(): DateTime? {
        // Arguments are read again here rather than relying on onCreateView having filled the
        // field.
        paperSubCategory = arguments?.getString("paperSubCategory", "") as String
        if (paperSubCategory.isEmpty())
            return null
        // Joda parses this as ISO-8601 text; any other non-empty format throws.
        return DateTime.parse(paperSubCategory)
    }
}
