package sysalio.techonly.sdk.tutorialpages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sysalio.minisharing.R
import sysalio.techonly.sdk.tutorial.TutorialPagerFragment.PageConfig

/**
 * Pages of the tutorial pager: one page per [PageConfig] (image, title, description). It is also
 * the tab strategy of the pager's TabLayoutMediator, whose tabs are the page dots and carry no text.
 */
class TutorialPagerAdapter : RecyclerView.Adapter<TutorialPagerAdapter.PageHolder>(),
    TabLayoutMediator.TabConfigurationStrategy {

    private val pages = mutableListOf<PageConfig>()

    /** Replaces the shown pages by [newPages]. */
    fun submitPages(newPages: List<PageConfig>) {
        pages.clear()
        pages.addAll(newPages)
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_mini_item_tutorial_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = pages[position]
        holder.image.setImageResource(page.imageResId)
        holder.title.setText(page.titleResId)
        holder.description.setText(page.descriptionResId)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.item_tutorial_page_image)
        val title: TextView = view.findViewById(R.id.item_tutorial_page_title)
        val description: TextView = view.findViewById(R.id.item_tutorial_page_description)
    }
}
