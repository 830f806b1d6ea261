/*
 * Binds the employer filter screen: inflate creates the tree and may add it to a parent, and bind
 * finds each required child under the root and stores it in a final field. The fields are plain
 * view references; the binding neither reads nor sets any switch state. A failed lookup stops bind
 * at the first absent ID and throws naming it, so a returned binding has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout activity_employer_filter.
 */
public final class FilterBinding implements ViewBinding {

    /**
     * Private; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Bound from filter_scroll; the field name drops the filter_ prefix, as content does for
     * filter_content, so search by ID rather than by field name.
     */
    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout vcfFiltersLayout;

    @NonNull
    public final SwitchCompat topTenSwitch;

    /**
     * Bound from exclusive_switch; like followed, this field leaves out the Switch suffix that its
     * ID and the other switch fields carry.
     */
    @NonNull
    public final SwitchCompat exclusive;

    @NonNull
    public final SwitchCompat followed;

    @NonNull
    public final SwitchCompat chatNotStartedSwitch;

    @NonNull
    public final SwitchCompat chatConcludedSwitch;

    @NonNull
    public final LinearLayout employerFiltersLayout;

    @NonNull
    public final LinearLayout employerFiltersContainer;

    @NonNull
    public final LinearLayout studentFiltersLayout;

    @NonNull
    public final LinearLayout studentFiltersContainer;

    @NonNull
    public final LinearLayout otherFiltersLayout;

    @NonNull
    public final LinearLayout otherFiltersContainer;

    @NonNull
    public final Button applyButton;

    /**
     * Assigns each parameter to its field and does nothing else; unlike some bindings there is no
     * aliasing, so each field holds the view passed for it.
     */
    public FilterBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull ScrollView scroll,
            @NonNull LinearLayout content,
            @NonNull LinearLayout vcfFiltersLayout,
            @NonNull SwitchCompat topTenSwitch,
            @NonNull SwitchCompat exclusive,
            @NonNull SwitchCompat followed,
            @NonNull SwitchCompat chatNotStartedSwitch,
            @NonNull SwitchCompat chatConcludedSwitch,
            @NonNull LinearLayout employerFiltersLayout,
            @NonNull LinearLayout employerFiltersContainer,
            @NonNull LinearLayout studentFiltersLayout,
            @NonNull LinearLayout studentFiltersContainer,
            @NonNull LinearLayout otherFiltersLayout,
            @NonNull LinearLayout otherFiltersContainer,
            @NonNull Button applyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scroll = scroll;
        this.content = content;
        this.vcfFiltersLayout = vcfFiltersLayout;
        this.topTenSwitch = topTenSwitch;
        this.exclusive = exclusive;
        this.followed = followed;
        this.chatNotStartedSwitch = chatNotStartedSwitch;
        this.chatConcludedSwitch = chatConcludedSwitch;
        this.employerFiltersLayout = employerFiltersLayout;
        this.employerFiltersContainer = employerFiltersContainer;
        this.studentFiltersLayout = studentFiltersLayout;
        this.studentFiltersContainer = studentFiltersContainer;
        this.otherFiltersLayout = otherFiltersLayout;
        this.otherFiltersContainer = otherFiltersContainer;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree that is not attached to anything; the caller attaches getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs; a
        // non-null parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_employer_filter, parent, false);
        // A non-null parent is required when attachToParent is true; the root is added before
        // bind, so if bind throws the root stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static FilterBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup so that a break leaves it naming the absent view;
        // the check order, toolbar first and apply_button last, decides which ID a tree missing
        // several views reports.
        int id;
        missingId: {
            id = R.id.toolbar;
            // The lookup result is cast to the declared type on assignment, so a view of a
            // different class under a bound ID throws ClassCastException instead of the
            // missing-view error.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.filter_scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.filter_content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.vcf_filters_layout;
            LinearLayout vcfFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (vcfFiltersLayout == null) {
                break missingId;
            }

            // The five switches are looked up one by one; any single absent ID aborts binding even
            // if the others exist.
            id = R.id.top_ten_switch;
            SwitchCompat topTenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (topTenSwitch == null) {
                break missingId;
            }

            id = R.id.exclusive_switch;
            SwitchCompat exclusive = ViewBindings.findChildViewById(rootView, id);
            if (exclusive == null) {
                break missingId;
            }

            id = R.id.followed_switch;
            SwitchCompat followed = ViewBindings.findChildViewById(rootView, id);
            if (followed == null) {
                break missingId;
            }

            id = R.id.chat_not_started_switch;
            SwitchCompat chatNotStartedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (chatNotStartedSwitch == null) {
                break missingId;
            }

            id = R.id.chat_concluded_switch;
            SwitchCompat chatConcludedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (chatConcludedSwitch == null) {
                break missingId;
            }

            // Each filter section has a layout and a container bound under separate IDs; both must
            // exist, and the layout is checked before its container.
            id = R.id.employer_filters_layout;
            LinearLayout employerFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (employerFiltersLayout == null) {
                break missingId;
            }

            id = R.id.employer_filters_container;
            LinearLayout employerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (employerFiltersContainer == null) {
                break missingId;
            }

            id = R.id.student_filters_layout;
            LinearLayout studentFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (studentFiltersLayout == null) {
                break missingId;
            }

            id = R.id.student_filters_container;
            LinearLayout studentFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (studentFiltersContainer == null) {
                break missingId;
            }

            id = R.id.other_filters_layout;
            LinearLayout otherFiltersLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherFiltersLayout == null) {
                break missingId;
            }

            id = R.id.other_filters_container;
            LinearLayout otherFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (otherFiltersContainer == null) {
                break missingId;
            }

            id = R.id.apply_button;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            // Every lookup succeeded; the root itself is cast to LinearLayout, so a tree whose
            // root is another class fails here.
            return new FilterBinding((LinearLayout) rootView, toolbar, scroll, content, vcfFiltersLayout, topTenSwitch, exclusive, followed, chatNotStartedSwitch, chatConcludedSwitch, employerFiltersLayout, employerFiltersContainer, studentFiltersLayout, studentFiltersContainer, otherFiltersLayout, otherFiltersContainer, applyButton);
        }
        // id names the first null lookup; e.g. a tree missing only other_filters_container reports
        // that ID after every earlier view was found, and apply_button is never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
