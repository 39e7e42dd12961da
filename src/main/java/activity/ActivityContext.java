package activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.o1_2;
import com.bumptech.glide.c_2;

/**
 * Stands for AndroidX {@code AppCompatActivity} (appcompat 1.6.1), the base of the app's
 * activities, with the letter members the decompiled code calls.
 */
public class ActivityContext extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        return navigateUp();
    }

    /** onSupportNavigateUp as the activities override it */
    public boolean navigateUp() {
        return super.onSupportNavigateUp();
    }

    /** setSupportActionBar */
    public final void u(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar */
    public final c_2 l() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new c_2(actionBar);
    }

    /** getViewModelStore */
    public final o1_2 d() {
        return new o1_2(getViewModelStore());
    }

    /** getDefaultViewModelCreationExtras */
    public final u1.e_2 b() {
        return new u1.e_2(getDefaultViewModelCreationExtras());
    }
}
