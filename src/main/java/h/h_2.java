package h;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/** AppCompatActivity under its short name, with the short member names the app's activities call. */
public class h_2 extends AppCompatActivity {
    /** getSupportActionBar. */
    public ActionBar t2() {
        return getSupportActionBar();
    }

    /** setSupportActionBar. */
    public void v2(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getViewModelStore. */
    public ViewModelStore O1() {
        return getViewModelStore();
    }

    /** getDefaultViewModelCreationExtras. */
    public CreationExtras O0() {
        return getDefaultViewModelCreationExtras();
    }
}
