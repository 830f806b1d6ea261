/*
 * Inflates the More screen layout and turns it into a BiometricBinding by looking up every
 * required child view in a fixed order. Each lookup first records the id it is about to search
 * for. When any view is missing, the nested checks fall through to one exception that names that
 * id. The binding is built only when all lookups succeed, with the root cast to ScrollView and the
 * found views passed positionally.
 */
package app.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.BiometricBinding
import com.torlator.csmandroid.R
import com.torlator.sympcore.ui.widgets.ColoredTextView

/**
 * As a Function3 object, it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) ->
 * BiometricBinding function is expected, as MoreFragment does with its base class.
 */
object MoreFragmentInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BiometricBinding> {
    /**
     * p1 inflates, p2 is the optional parent and p3 says whether to attach. The result either
     * holds every required view or the method throws.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): BiometricBinding {
        // Inflating with attachToRoot false still lets the parent supply layout parameters, and it
        // returns the layout's own root rather than the parent.
        val view = p1.inflate(R.layout.fragment_more, p2, false)
        if (p3) {
            // Attaching is done by hand, so p2 must be non-null whenever p3 is true. Otherwise the
            // !! throws a NullPointerException before any lookup.
            p2!!.addView(view)
        }
        // id of the view currently looked up, reported if it is missing
        var id = R.id.downloads_text
        // findChildViewById searches the inflated view's children for the id and returns null when
        // none matches. That null is what drives the fall-through below.
        val downloadsText = ViewBindings.findChildViewById<TextView>(view, id)
        if (downloadsText != null) {
            id = R.id.downloads_divider
            // Dividers and indicators are typed as plain View because MoreFragment only changes
            // their visibility.
            val downloadsDivider = ViewBindings.findChildViewById<View>(view, id)
            if (downloadsDivider != null) {
                id = R.id.biometric_layout
                // The type argument must match the view's class in the layout. Here the biometric
                // row is a LinearLayout whose visibility MoreFragment toggles as a whole.
                val biometricLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (biometricLayout != null) {
                    id = R.id.biometric_text
                    val biometricText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (biometricText != null) {
                        id = R.id.biometric_label
                        // biometric_label is only checked for presence and never stored. The
                        // binding gets no field for it, yet a layout without it still fails here.
                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                            // Each further lookup runs only when all earlier ones found their
                            // views. One missing view therefore stops the search at that point,
                            // and later ids are never checked.
                            id = R.id.primary_item_text
                            val primaryItemText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (primaryItemText != null) {
                                id = R.id.extras_item_text
                                val extrasItemText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (extrasItemText != null) {
                                    id = R.id.extras_divider
                                    val extrasDivider = ViewBindings.findChildViewById<View>(view, id)
                                    if (extrasDivider != null) {
                                        id = R.id.interviews_text
                                        // interviews_text, footer_action_text and documents_text
                                        // are looked up as ColoredTextView, so the layout must
                                        // declare them with that class.
                                        val interviewsText = ViewBindings.findChildViewById<ColoredTextView>(view, id)
                                        if (interviewsText != null) {
                                            id = R.id.recent_items_layout
                                            // recent_items_layout and profile_header_layout are
                                            // RelativeLayouts. MoreFragment attaches click
                                            // listeners to the whole layout rather than to a text
                                            // view.
                                            val recentItemsLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                            if (recentItemsLayout != null) {
                                                id = R.id.recent_items_divider
                                                val recentItemsDivider = ViewBindings.findChildViewById<View>(view, id)
                                                if (recentItemsDivider != null) {
                                                    id = R.id.session_indicator
                                                    // session_indicator is an ImageView, but
                                                    // MoreFragment only sets its visibility from the
                                                    // session flag.
                                                    val sessionIndicator = ViewBindings.findChildViewById<ImageView>(view, id)
                                                    if (sessionIndicator != null) {
                                                        id = R.id.menu_header_text
                                                        val menuHeaderText = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (menuHeaderText != null) {
                                                            id = R.id.root_title_text
                                                            val rootTitleText = ViewBindings.findChildViewById<TextView>(view, id)
                                                            if (rootTitleText != null) {
                                                                id = R.id.user_name_text
                                                                val userNameText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                // user_name_text, root_title_text and
                                                                // school_name_text receive text in
                                                                // MoreFragment.onComplete. Like every other view
                                                                // here they are required; nothing in this chain is
                                                                // optional.
                                                                if (userNameText != null) {
                                                                    id = R.id.profile_item_text
                                                                    val profileItemText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                    if (profileItemText != null) {
                                                                        id = R.id.count_indicator
                                                                        // count_indicator is shown or hidden by
                                                                        // MoreFragment.updateMenuVisibility whenever the
                                                                        // menu becomes visible.
                                                                        val countIndicator = ViewBindings.findChildViewById<View>(view, id)
                                                                        if (countIndicator != null) {
                                                                            id = R.id.nav_item_text
                                                                            val navItemText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                            if (navItemText != null) {
                                                                                id = R.id.footer_action_text
                                                                                val footerActionText = ViewBindings.findChildViewById<ColoredTextView>(view, id)
                                                                                if (footerActionText != null) {
                                                                                    id = R.id.profile_header_layout
                                                                                    val profileHeaderLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                                                                    if (profileHeaderLayout != null) {
                                                                                        id = R.id.user_id_item_text
                                                                                        val userIdItemText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                        if (userIdItemText != null) {
                                                                                            id = R.id.user_id_item_divider
                                                                                            val userIdItemDivider = ViewBindings.findChildViewById<View>(view, id)
                                                                                            if (userIdItemDivider != null) {
                                                                                                id = R.id.school_name_text
                                                                                                val schoolNameText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                if (schoolNameText != null) {
                                                                                                    id = R.id.school_item_text
                                                                                                    val schoolItemText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                    if (schoolItemText != null) {
                                                                                                        id = R.id.school_item_divider
                                                                                                        val schoolItemDivider = ViewBindings.findChildViewById<View>(view, id)
                                                                                                        if (schoolItemDivider != null) {
                                                                                                            id = R.id.sections_text
                                                                                                            val sectionsText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                            if (sectionsText != null) {
                                                                                                                id = R.id.sections_divider
                                                                                                                val sectionsDivider = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                if (sectionsDivider != null) {
                                                                                                                    id = R.id.documents_text
                                                                                                                    val documentsText = ViewBindings.findChildViewById<ColoredTextView>(view, id)
                                                                                                                    if (documentsText != null) {
                                                                                                                        id = R.id.avatar_image
                                                                                                                        // avatar_image is the ImageView that
                                                                                                                        // LogoLoadCallback loads into or hides.
                                                                                                                        val avatarImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                                                                                                        if (avatarImage != null) {
                                                                                                                            id = R.id.version_text
                                                                                                                            val versionText = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                                            // version_text is the last required view, so
                                                                                                                            // reaching the return means every earlier lookup
                                                                                                                            // succeeded.
                                                                                                                            if (versionText != null) {
                                                                                                                                // The root cast assumes fragment_more has a
                                                                                                                                // ScrollView at its top. The 29 found views follow
                                                                                                                                // the root positionally, so their order must match
                                                                                                                                // the BiometricBinding constructor exactly.
                                                                                                                                return BiometricBinding(view as ScrollView, downloadsText, downloadsDivider, biometricLayout, biometricText, primaryItemText, extrasItemText, extrasDivider, interviewsText, recentItemsLayout, recentItemsDivider, sessionIndicator, menuHeaderText, rootTitleText, userNameText, profileItemText, countIndicator, navItemText, footerActionText, profileHeaderLayout, userIdItemText, userIdItemDivider, schoolNameText, schoolItemText, schoolItemDivider, sectionsText, sectionsDivider, documentsText, avatarImage, versionText)
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding the id searched last.
        // Example: if downloads_text is found but downloads_divider is not, id is
        // downloads_divider. The message then ends with "<package>:id/downloads_divider", the form
        // getResourceName returns.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }


}
