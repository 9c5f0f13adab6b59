package com.evvano.bussid.livery.yudistirahd.livery_option;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.e_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.o0_2;

import checks.NullChecks;

import com.evvano.bussid.livery.yudistirahd.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.CommonUtils;

import compat.ActivityCompatBase;
import compat.ItemSelectedListener;
import compat.ViewLookup;

import fallback.NavigateUpFallback;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;

import navigation.NavigationController;

import navigationui.ActionBarDestinationListener;
import navigationui.BottomNavDestinationListener;
import navigationui.TopLevelConfig;

import sequences.FilteredIterator;
import sequences.FilteredSequence;
import sequences.GeneratedSequence;
import sequences.MappedSequence;
import sequences.SequenceFactory;

/**
 * Hosts the bottom navigation bar and connects it to the navigation controller on the nav host
 * view. The home, dashboard and notifications destinations form the top-level set.
 */
public final class OtherOptionActivity extends AppCompatActivity {

    public e_2 binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent, so its root gets no layout params until
        // setContentView. The root must be a ConstraintLayout, or the cast below throws.
        View inflate = getLayoutInflater().inflate(R.layout.activity_other_option, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) CommonUtils.findChildViewById(R.id.nav_view, inflate);
        // If nav_view is missing, creation stops with the resource name in the exception instead
        // of failing later on a null view.
        if (bottomNavigationView != null) {
            this.binding = new e_2(constraintLayout, constraintLayout, bottomNavigationView, 12);
            setContentView((ConstraintLayout) this.binding.b);
            e_2 currentBinding = this.binding;
            if (currentBinding != null) {
                BottomNavigationView bottomNavigationView2 = (BottomNavigationView) currentBinding.d;
                NullChecks.checkExpressionNotNull(bottomNavigationView2, "binding.navView");
                int flags = ActivityCompatBase.flags;
                View hostView;
                // On API 28 and above the platform lookup throws by itself when the ID is missing.
                // Older versions need the explicit null check to fail the same way.
                if (Build.VERSION.SDK_INT >= 28) {
                    hostView = (View) ViewLookup.requireViewById(this, R.id.nav_host_fragment_activity_other_option);
                } else {
                    hostView = findViewById(R.id.nav_host_fragment_activity_other_option);
                    if (hostView == null) {
                        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                    }
                }
                // Look up the NavController attached to the host view
                GeneratedSequence views = SequenceFactory.generate(hostView, o0_2.q);
                MappedSequence controllers = new MappedSequence(views, o0_2.r, 1);
                FilteredSequence found = new FilteredSequence(controllers);
                FilteredIterator iterator = new FilteredIterator(found);
                // Only the first controller found is used. If none is found, the activity has
                // nothing to navigate with and creation stops.
                NavigationController navController = (NavigationController) (iterator.hasNext() ? iterator.next() : null);
                if (navController == null) {
                    throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362220");
                }
                // The loop below reads exactly three entries, so it must change along with this
                // array. Because they go into sets, a repeated ID would collapse.
                int[] destinationIds = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications};
                LinkedHashSet linkedHashSet = new LinkedHashSet(CommonUtils.mapCapacity(3));
                for (int i = 0; i < 3; i++) {
                    linkedHashSet.add(Integer.valueOf(destinationIds[i]));
                }
                HashSet hashSet = new HashSet();
                hashSet.addAll(linkedHashSet);
                TopLevelConfig config = new TopLevelConfig(hashSet, new NavigateUpFallback());
                // The action bar listener is added before the bottom navigation listener, so on
                // each destination change it is notified first.
                navController.addDestinationListener(new ActionBarDestinationListener(this, config));
                bottomNavigationView2.setOnItemSelectedListener(new ItemSelectedListener(navController, 3));
                // The listener holds the view through a WeakReference, so the controller keeps no
                // strong reference to it.
                WeakReference weakReference = new WeakReference(bottomNavigationView2);
                navController.addDestinationListener(new BottomNavDestinationListener(weakReference, navController));
                return;
            }
            // This path runs only if the binding is null right after being assigned. If
            // throwUninitialized returns, throw null raises a NullPointerException, so the method
            // never falls through.
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(R.id.nav_view)));
    }
}
