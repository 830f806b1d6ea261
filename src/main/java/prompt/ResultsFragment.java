package prompt;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * The fragment that runs a biometric prompt (androidx.biometric's BiometricFragment): state is
 * its StateHolder, usesDialog whether it shows its own fingerprint dialog, showMessage a short
 * message to the user.
 */
public class ResultsFragment extends Fragment {
    public StateHolder state = new StateHolder();
    public boolean dialogShown;

    public boolean usesDialog() {
        return this.dialogShown;
    }

    public void showMessage(CharSequence message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Tells the client that authentication was cancelled, then leaves the prompt. */
    public void onCancelled() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
