/*
 * Feeds a pager three fixed tutorial pages, each made of an image resource, a title string and a
 * description string. A page view is inflated the first time its position is requested, then
 * cached in pageViews and added to the container. destroyItem removes nothing, so a cached view
 * stays attached and is returned again on later requests.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cymeren.kkiosk.data.models.local.TutorialPageData

class TutorialPagerAdapter(context: Context) : PagerAdapter() {
  private val inflater = LayoutInflater.from(context)
  private val pages = listOf(
    TutorialPageData(R.raw.tutorial_image1, R.string.tutorial_slide_1_title, R.string.tutorial_slide_1_description),
    TutorialPageData(R.raw.tutorial_image2, R.string.tutorial_slide_2_title, R.string.tutorial_slide_2_description),
    TutorialPageData(R.raw.tutorial_image3, R.string.tutorial_slide_3_title, R.string.tutorial_slide_3_description)
  )

  /**
   * instantiateItem returns the page's root view as its key object, so plain equality matches a
   * page to its view.
   */
  override fun isViewFromObject(view: View, `object`: Any) = view == `object`

  override fun getCount() = pages.size

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

  val pageViews = mutableMapOf<Int, ViewTutorialPageBinding>()

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    return pageViews.getOrPut(position) {
      val binding = ViewTutorialPageBinding.inflate(inflater, container, false)
      binding.setPageData(pages[position])
      if (position == 0) {
        // Only the first page starts its animation on creation, and only once, since later
        // requests reuse the cached binding.
        binding.animationView.playAnimation()
      }
      container.addView(binding.root)
      binding
    }.root
  }
}
