/*
 * Builds the dashboard screen by inflating its layout, wrapping the root and its text view in a
 * binding, and observing the view model's text so the view shows it. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.evvano.bussid.livery.yudistirahd.livery_option.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.NullChecks;

import com.evvano.bussid.livery.yudistirahd.R;

import common.CommonUtils;

import dashboard.DashboardViewModel;
import dashboard.TextObserver;

import databinding.TextFragmentBinding;

import observers.ObserverAdapter;

public final class DashboardFragment extends Fragment {

    public TextFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameterNotNull(layoutInflater, "inflater");
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance is
        // returned when the view is rebuilt, for example after rotation.
        final DashboardViewModel viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_dashboard, viewGroup, false);
        // If the layout lacks this text view, the lookup yields null and the method ends in the
        // exception below.
        TextView textView = (TextView) CommonUtils.findChildViewById(R.id.text_dashboard, inflate);
        if (textView != null) {
            ConstraintLayout root = (ConstraintLayout) inflate;
            this.binding = new TextFragmentBinding(root, textView, 0);
            NullChecks.checkExpressionNotNull(root, "binding.root");
            TextFragmentBinding currentBinding = this.binding;
            NullChecks.checkNotNull(currentBinding);
            TextView textView2 = currentBinding.text;
            NullChecks.checkExpressionNotNull(textView2, "binding.textDashboard");
            // Observing with the view's lifecycle owner removes the observer when the view is
            // destroyed, so recreating the view does not pile up observers on the same LiveData.
            viewModel.text.observe(getViewLifecycleOwner(), new ObserverAdapter(1, new TextObserver(textView2, 0)));
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.text_dashboard)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view tree so it can be collected; the field stays
        // null until the next onCreateView.
        this.binding = null;
    }
}
