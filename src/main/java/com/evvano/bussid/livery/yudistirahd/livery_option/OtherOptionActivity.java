/*
 * Inflates this activity's layout, wraps its root and bottom navigation view in a binding, and
 * shows it as the content view. It then finds the navigation host view, takes the NavController
 * attached to it, and connects both the action bar and the bottom navigation view to that
 * controller. As a result, the title and the selected tab follow the current destination. Home,
 * dashboard and notifications are treated as top-level destinations, so the action bar shows no Up
 * arrow on any of them.
 */
package com.evvano.bussid.livery.yudistirahd.livery_option;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import checks.NullChecks;

import com.evvano.bussid.livery.yudistirahd.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.CommonUtils;

import databinding.ActivityOtherOptionBinding;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class OtherOptionActivity extends AppCompatActivity {

    public ActivityOtherOptionBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated with no parent and without attaching, because setContentView
        // attaches the root to the window afterwards.
        View inflate = getLayoutInflater().inflate(R.layout.activity_other_option, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // The bottom navigation view is required. If the lookup returns null, the method goes
        // straight to the exception at its end, which names the missing resource.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) CommonUtils.findChildViewById(R.id.nav_view, inflate);
        if (bottomNavigationView != null) {
            this.binding = new ActivityOtherOptionBinding(constraintLayout, bottomNavigationView);
            setContentView(this.binding.root);
            ActivityOtherOptionBinding currentBinding = this.binding;
            if (currentBinding != null) {
                BottomNavigationView bottomNavigationView2 = currentBinding.navView;
                NullChecks.checkExpressionNotNull(bottomNavigationView2, "binding.navView");
                View hostView;
                // From API 28 (P), ActivityCompat.requireViewById throws an
                // IllegalArgumentException when the id is absent. On older versions findViewById
                // returns null, and the explicit check raises the same kind of error.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    hostView = ActivityCompat.requireViewById(this, R.id.nav_host_fragment_activity_other_option);
                } else {
                    hostView = findViewById(R.id.nav_host_fragment_activity_other_option);
                    if (hostView == null) {
                        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                    }
                }
                // Look up the NavController attached to the host view
                // Only the first controller found is used. If none is found, the activity has
                // nothing to navigate with and creation stops.
                NavController navController = Navigation.findNavController(hostView);
                if (navController == null) {
                    throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment_activity_other_option);
                }
                // AppBarConfiguration treats these three ids as top-level destinations, so no Up
                // button is shown while any of them is current.
                int[] destinationIds = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications};
                // The set is sized for three entries. It keeps insertion order and drops a
                // repeated id, and its contents are then copied into the plain HashSet handed to
                // the builder.
                LinkedHashSet linkedHashSet = new LinkedHashSet(CommonUtils.mapCapacity(3));
                for (int i = 0; i < 3; i++) {
                    linkedHashSet.add(Integer.valueOf(destinationIds[i]));
                }
                HashSet hashSet = new HashSet();
                hashSet.addAll(linkedHashSet);
                AppBarConfiguration config = new AppBarConfiguration.Builder(hashSet).build();
                NavigationUI.setupActionBarWithNavController(this, navController, config);
                // Picking a bottom item navigates to the destination with the same id as that menu
                // item, and the checked item follows later navigation changes.
                NavigationUI.setupWithNavController(bottomNavigationView2, navController);
                return;
            }
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(R.id.nav_view)));
    }
}
