/*
 * Displays parking information HTML passed in the arguments under parking_info. onCreate sets up
 * the toolbar, rewrites list tags and parses the HTML with an image getter bound to textView and a
 * ListTagHandler. It then wraps each embedded ImageSpan in a click handler and shows the separate
 * imageView only when the text has no images. Leaving, whether by system back or the up arrow,
 * goes through onBackPressed with a top and bottom slide transition.
 */
package com.torlator.csmandroid.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.torlator.csmandroid.R
import databinding.ParkingInfoBinding
import app.mvp.ViewBindingActivity
import app.json.AppSettings
import app.json.HtmlImageGetter
import app.json.ListTagHandler
import spans.ImageSpanClickHandler

class ParkingInfoActivity : ViewBindingActivity<ParkingInfoBinding>(ParkingInfoActivityInflater.INFLATER) {

    /**
     * finish and the exit animation are set before the superclass handling runs;
     * onOptionsItemSelected also sends the up arrow here.
     */
    public override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.transition_in_top, R.anim.transition_out_bottom)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.title = getString(R.string.title_parking_info)
        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_left, null)!!.mutate().let {
            it.setColorFilter(ContextCompat.getColor(this, R.color.black_value), PorterDuff.Mode.MULTIPLY)
            supportActionBar!!.setHomeAsUpIndicator(it)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        if (arguments.containsKey("parking_info")) {
            var i = 0
            val html = arguments.getString("parking_info", "")
            // List tags are rewritten by convertListTags before parsing; trim() drops surrounding
            // whitespace, and the cast to Spannable lets click spans be added to the same text.
            val spannable = HtmlCompat.fromHtml(ListTagHandler.TagPreprocessor.convertListTags(html), HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.textView), ListTagHandler()).trim() as Spannable
            // i counts the image spans; HTML with two img tags ends with i = 2, which hides
            // imageView.
            for (image in spannable.getSpans(0, spannable.length, ImageSpan::class.java)) {
                i++
                val spanFlags = spannable.getSpanFlags(image)
                // Make every embedded image clickable
                ImageSpanClickHandler(this, image).let {
                    // The click span takes the image's exact start, end and flags, so it covers
                    // the same range and behaves the same at its edges.
                    spannable.setSpan(it,
                            spannable.getSpanStart(image),
                            spannable.getSpanEnd(image),
                            spanFlags)
                }
            }
            // imageView appears only when the parsed content has no embedded image.
            if (i > 0) {
                binding.imageView.visibility = View.GONE
            } else {
                binding.imageView.visibility = View.VISIBLE
            }
            binding.textView.text = spannable
            binding.textView.setLinkTextColor(AppSettings.primaryColor)
            // LinkMovementMethod makes clickable spans in the text respond to taps; the link color
            // follows AppSettings.primaryColor.
            binding.textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handle the back in the ActionBar
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
