/*
 * Inflates the student fair info layout into an ActivityStudentFairInfoBinding, checking that each
 * required view exists; StudentFairInfoActivity passes INSTANCE to its superclass as the way to
 * build its binding.
 */
package com.torlator.csmandroid.ui.student_fair_info;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import app.binding.ActivityStudentFairInfoBinding;
import com.torlator.sympcore.ui.widgets.ColoredButton;

public final class Inflater extends J6.h_2 implements I6.l_2 {
    /**
     * One shared instance; its arguments go unchanged to the superclass constructor.
     */
    public static final Inflater INSTANCE = new Inflater(1, ActivityStudentFairInfoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityStudentFairInfoBinding;", 0);

    public Inflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // I6.l_2
    public final Object j(Object o) {
        LayoutInflater p0 = (LayoutInflater) o;
        // The layout is inflated without a parent, and the root is later cast to RelativeLayout,
        // so the layout's root must be one.
        View root = p0.inflate(R.layout.activity_student_fair_info, null, false);

        // Each required view must be present; i keeps the id of the one being checked
        int i = R.id.detail_clubcard_logo;
        // The logo image is only checked for presence; it is not handed to the binding.
        if ((ImageView) ViewBindings.findChildViewById(root, R.id.detail_clubcard_logo) != null) {
            i = R.id.detail_clubcard_logo_title;

            TextView detailText = (TextView) ViewBindings.findChildViewById(root, R.id.detail_clubcard_logo_title);
            if (detailText != null) {
                i = R.id.detail_clubcard_logo_button;

                ColoredButton actionButton = (ColoredButton) ViewBindings.findChildViewById(root, R.id.detail_clubcard_logo_button);
                if (actionButton != null) {
                    i = R.id.detail_clubcard_logo_detail;

                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.detail_clubcard_logo_detail);
                    if (titleText != null) {
                        i = R.id.toolbar;

                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbar != null) {
                            return new ActivityStudentFairInfoBinding((RelativeLayout) root, detailText, actionButton, titleText, toolbar);
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null; i still holds that view's id, so, e.g., a missing
        // toolbar reports the toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
