/*
 * Gives typed access to the seven views of the activity_ellezo_emp_job_list layout that callers
 * use: the toolbar, header, icon, message area, swipe-to-refresh container, list and footer.
 * inflate builds the view tree from the layout, adds it to a parent only when asked, then hands
 * the root to bind. bind finds each child by id under that root and passes all of them to the
 * constructor. If any one is absent, bind throws, so a binding never holds a null view.
 */
package com.torlator.csmandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.SympMessageLayout;

/**
 * View binding for layout activity_ellezo_emp_job_list.
 */
public final class ActivityEllezoEmpJobListBinding implements ViewBinding {

    /**
     * bind casts the root it is given to LinearLayout, so the layout's top element must be a
     * LinearLayout or that cast throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final SympMessageLayout messageLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Only stores the references and checks nothing, so a caller that skips bind must supply
     * non-null views itself.
     */
    public ActivityEllezoEmpJobListBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout headerLayout,
            @NonNull ImageView iconImage,
            @NonNull SympMessageLayout messageLayout,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView itemList,
            @NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.messageLayout = messageLayout;
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEllezoEmpJobListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEllezoEmpJobListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false. inflate then returns the
        // layout's own root rather than the parent, which is the view bind must search under. The
        // parent is still passed so the root's layout attributes turn into LayoutParams for it.
        View root = inflater.inflate(R.layout.activity_ellezo_emp_job_list, parent, false);
        if (attachToParent) {
            // parent is nullable, but asking to attach with a null parent fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityEllezoEmpJobListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each lookup that returns null breaks out of this labelled block to the error path after
        // it. Only when all seven lookups succeed does control reach the return.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.message_layout;
            SympMessageLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new ActivityEllezoEmpJobListBinding((LinearLayout) rootView, toolbar, headerLayout, iconImage, messageLayout, refreshLayout, itemList, footerLayout);
        }
        // getResourceName gives the full package:type/entry form, so a missing header_layout
        // yields a message ending in ":id/header_layout".
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
