/*
 * Hosts the Explore, Pending and Completed fragments in melrafenContainer. It switches between
 * them from the bottom navigation, which reuses three fragment fields, and from the options menu,
 * which builds new instances. showFragment replaces the container content without adding to the
 * back stack, so back presses are handled here. On Explore, a second press within 2 s exits; on
 * the other screens, back returns to Explore.
 */
package io.melrafen;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.melrafen.utils.CrashReporter;

/**
 * Hosts the Explore, Ongoing and Complete screens in melrafenContainer, one fragment at a time.
 */
public class melrafenMainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{
    public BottomNavigationView bottomNav;
    /**
     * These initial instances are replaced in onCreate, so the tabs use the ones built there.
     */
    public ExploreFragment exploreFragment = new ExploreFragment();
    public PendingFragment pendingFragment = new PendingFragment();
    public CompletedFragment completedFragment = new CompletedFragment();
    /**
     * Armed by the first back press on Explore and cleared 2 s later by a posted runnable.
     */
    public boolean backPressedOnce = false;

    @Override
    public final void onBackPressed() {

        // isVisible is true only for the Explore instance currently shown. A fragment opened from
        // the options menu is a different object, so back from there takes the else path.
        if (exploreFragment != null && exploreFragment.isVisible()) {
            if (backPressedOnce) {

                finish();
                super.onBackPressed();

            } else {

                backPressedOnce = true;

                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();

                // Pressing at 0 s and again at 1.5 s exits; pressing at 0 s and again at 2.5 s
                // shows the toast a second time.
                new Handler().postDelayed(() -> backPressedOnce = false, 2000);

            }
        } else {
            // Clears any back-stack entries before showing Explore again; showFragment itself adds
            // none.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Keeps the highlighted tab in step with the fragment shown below.
            bottomNav.setSelectedItemId(R.id.ExploreFragment);
            showFragment(exploreFragment);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.melrafen_main_activity_); // Layout with the BottomNavigationView

        new CrashReporter(this);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        bottomNav = findViewById(R.id.melrafenBottomNavigationView);
        // Tab taps arrive in onNavigationItemSelected below.
        bottomNav.setOnNavigationItemSelectedListener(this);

        exploreFragment = new ExploreFragment();
        pendingFragment = new PendingFragment();
        completedFragment = new CompletedFragment();

        // Show the Explore fragment by default
        showFragment(exploreFragment);

        if (bottomNav != null) {
            bottomNav.setSelectedItemId(R.id.ExploreFragment);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {



        // Each tab shows its own reused fragment; an id matching none returns false, and the tap
        // is not treated as a selection.
        if (item.getItemId() == R.id.ExploreFragment) {
            showFragment(exploreFragment);
            return true;
        }

        else if (item.getItemId() == R.id.PendingFragment) {
            showFragment(pendingFragment);
            return true;
        }

        else if (item.getItemId() == R.id.CompletedFragment) {
            showFragment(completedFragment);
            return true;
        }

        return false;
    }

    /**
     * replace removes whatever fragment the container holds; commit runs the transaction
     * asynchronously on the main thread, not before this method returns.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.melrafenContainer, fragment);
        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates melrafen_menu; onOptionsItemSelected matches its items by title.
        getMenuInflater().inflate(R.menu.melrafen_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Items are matched by title text, so renaming a title in melrafen_menu falls through to
        // super. These cases build new fragments, while the tabs reuse the fields.
        String title = item.getTitle().toString();

        switch (title) {
            case "Explore":
                showFragment(new ExploreFragment());
                return true;
            case "Ongoing":
                showFragment(new PendingFragment());
                return true;
            case "Complete":
                showFragment(new CompletedFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
