/*
 * Binds activity_vcfresume_prompt, keeping a ColoredButton and a ColoredTextView under a
 * LinearLayout root. inflate builds the tree from the layout and passes it to bind, which finds
 * both views by id once and fails straight away if either is missing, so the fields are never null
 * once the binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlator.csmandroid.R;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

/**
 * View binding for layout activity_vcfresume_prompt.
 */
public final class ActivityVcfresumePromptBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColoredButton button;

    @NonNull
    public final ColoredTextView textView;

    public ActivityVcfresumePromptBinding(@NonNull LinearLayout rootView,
            @NonNull ColoredButton button,
            @NonNull ColoredTextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVcfresumePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVcfresumePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always receives the
        // layout root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_vcfresume_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view under rootView; a missing one is reported by its resource name. */
    @NonNull
    public static ActivityVcfresumePromptBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding that view's id. For example, if
        // vcf_resume_button is found but vcf_resume_skip_text is missing, id holds the skip-text
        // id when the block is left, and the message names it.
        missingId: {
            id = R.id.vcf_resume_button;
            ColoredButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.vcf_resume_skip_text;
            ColoredTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout; any other root type
            // throws ClassCastException.
            return new ActivityVcfresumePromptBinding((LinearLayout) rootView, button, textView);
        }
        // The exception carries the full resource name of the first missing id, in lookup order.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
