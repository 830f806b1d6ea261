package fairinfo;

import android.view.View;
import android.widget.Toast;

import com.torlator.csmandroid.R;

/**
 * The register button of a fair whose registration is closed: it only says so.
 */
public final class RegisterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), view.getContext().getString(R.string.fair_registration_closed), Toast.LENGTH_SHORT).show();
    }
}
