/*
 * Gives typed access to the views of the fragment_vf_profile layout, whose root is a LinearLayout.
 * inflate builds the layout, optionally adds it to a parent and passes the root to bind. bind
 * finds five views by id in order and builds the binding only when each is present, otherwise it
 * throws a NullPointerException naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;

/**
 * View binding for layout fragment_vf_profile.
 */
public final class VfProfileBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the view it receives to LinearLayout after the lookups
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout statusLayout;

    /**
     * onlineSwitch and busySwitch are two separate SwitchCompat views, found by their own ids and
     * set independently.
     */
    @NonNull
    public final SwitchCompat onlineSwitch;

    @NonNull
    public final SwitchCompat busySwitch;

    /**
     * Stores the views as given with no checks; bind is the path that makes sure none of them is
     * null.
     */
    public VfProfileBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout statusLayout,
            @NonNull SwitchCompat onlineSwitch,
            @NonNull SwitchCompat busySwitch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.statusLayout = statusLayout;
        this.onlineSwitch = onlineSwitch;
        this.busySwitch = busySwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VfProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VfProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the layout root is returned; when attachToParent is true
        // it is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_vf_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static VfProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block, leaving id on the missing view's id for the
        // throw below.
        missingId: {
            // The toolbar is the first lookup here, since this layout binds no app bar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.online_switch;
            SwitchCompat onlineSwitch = ViewBindings.findChildViewById(rootView, id);
            if (onlineSwitch == null) {
                break missingId;
            }

            id = R.id.busy_switch;
            SwitchCompat busySwitch = ViewBindings.findChildViewById(rootView, id);
            if (busySwitch == null) {
                break missingId;
            }

            // Reached only when all five views were found; with several missing, only the first in
            // this order is named.
            return new VfProfileBinding((LinearLayout) rootView, toolbar, progressBar, statusLayout, onlineSwitch, busySwitch);
        }
        // Turns the failing id into its full resource name, for example package:id/busy_switch,
        // for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
