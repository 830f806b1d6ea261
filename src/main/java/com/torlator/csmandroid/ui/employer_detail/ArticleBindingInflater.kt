/*
 * Builds the view binding for the employer detail screen. A LayoutInflater goes in and an
 * ArticleBinding comes out. The class is itself a function type, so it can be passed wherever such
 * a factory is expected. A single stateless instance is shared through INFLATER.
 */
package com.torlator.csmandroid.ui.employer_detail

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.ArticleBinding
import com.google.android.material.appbar.AppBarLayout
import com.torlator.csmandroid.R
import com.torlator.sympcore.htmltextview.HtmlTextView
import com.torlator.sympcore.ui.FlowLayout
import com.torlator.sympcore.ui.widgets.ColoredTextView

/**
 * Inflates the employer detail layout into an [ArticleBinding].
 */
class ArticleBindingInflater : (LayoutInflater) -> ArticleBinding {

    override fun invoke(inflater: LayoutInflater): ArticleBinding {
        // Inflated with no parent and not attached. The root must be a RelativeLayout, or this
        // cast throws a ClassCastException.
        val root = inflater.inflate(R.layout.activity_employer_detail, null, false) as RelativeLayout
        // The views are passed by position, so their order must follow the ArticleBinding
        // constructor exactly. Each findViewById call is typed to the class that slot expects.
        return ArticleBinding(
            root,
            root.findViewById<LinearLayout>(R.id.employer_detail_header_row),
            root.findViewById<TextView>(R.id.employer_detail_name),
            root.findViewById<Button>(R.id.employer_detail_interested),
            root.findViewById<LinearLayout>(R.id.employer_detail_meta_row),
            root.findViewById<LinearLayout>(R.id.employer_detail_tag_row),
            root.findViewById<FlowLayout>(R.id.employer_detail_industries),
            root.findViewById<TextView>(R.id.employer_detail_event),
            root.findViewById<ImageView>(R.id.employer_detail_logo),
            root.findViewById<ImageView>(R.id.employer_detail_share),
            root.findViewById<CoordinatorLayout>(R.id.employer_detail_coordinator),
            root.findViewById<LinearLayout>(R.id.employer_detail_booth_row),
            root.findViewById<LinearLayout>(R.id.employer_detail_overview_row),
            root.findViewById<TextView>(R.id.employer_detail_overview),
            root.findViewById<LinearLayout>(R.id.employer_detail_read_more_row),
            root.findViewById<ColoredTextView>(R.id.employer_detail_read_more),
            root.findViewById<LinearLayout>(R.id.employer_detail_wait_row),
            root.findViewById<TextView>(R.id.employer_detail_wait),
            root.findViewById<LinearLayout>(R.id.employer_detail_positions_row),
            root.findViewById<TextView>(R.id.employer_detail_positions),
            root.findViewById<LinearLayout>(R.id.employer_detail_reps_row),
            root.findViewById<LinearLayout>(R.id.employer_detail_majors_row),
            root.findViewById<FlowLayout>(R.id.employer_detail_majors),
            root.findViewById<LinearLayout>(R.id.employer_detail_group_chat_row),
            root.findViewById<LinearLayout>(R.id.employer_detail_action_row),
            root.findViewById<TextView>(R.id.employer_detail_status),
            root.findViewById<TextView>(R.id.employer_detail_website),
            root.findViewById<TextView>(R.id.employer_detail_degrees),
            root.findViewById<HtmlTextView>(R.id.employer_detail_group_chat),
            root.findViewById<Button>(R.id.employer_detail_queue),
            root.findViewById<Button>(R.id.employer_detail_jobs),
            root.findViewById<Button>(R.id.employer_detail_join_chat),
            root.findViewById<Toolbar>(R.id.employer_detail_toolbar),
            root.findViewById<AppBarLayout>(R.id.employer_detail_app_bar),
        )
    }

    companion object {
        @JvmField val INFLATER = ArticleBindingInflater()
    }
}
