/*
 * Builds the home screen. It inflates the layout, binds the root and the text view, and keeps the
 * text view in step with the home view model's text while the fragment's view exists. The binding
 * is cleared when the view is destroyed.
 */
package com.evvano.bussid.livery.yudistirahd.livery_option.ui.home;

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

import dashboard.TextObserver;

import databinding.TextFragmentBinding;

import home.HomeViewModel;

import observers.ObserverAdapter;

public final class HomeFragment extends Fragment {

    public TextFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameterNotNull(layoutInflater, "inflater");
        // The model is scoped to this fragment, so it outlives view re-creation and keeps its text
        // across configuration changes.
        final HomeViewModel viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // A missing text_home view makes the lookup return null, and creation fails with the
        // exception at the end of the method.
        TextView textView = (TextView) CommonUtils.findChildViewById(R.id.text_home, inflate);
        if (textView != null) {
            ConstraintLayout root = (ConstraintLayout) inflate;
            this.binding = new TextFragmentBinding(root, textView, 1);
            NullChecks.checkExpressionNotNull(root, "binding.root");
            TextFragmentBinding currentBinding = this.binding;
            NullChecks.checkNotNull(currentBinding);
            TextView textView2 = currentBinding.text;
            NullChecks.checkExpressionNotNull(textView2, "binding.textHome");
            // The observation is tied to getViewLifecycleOwner rather than the fragment. The
            // observer is detached once the view goes away, so it never writes to a destroyed
            // TextView.
            viewModel.text.observe(getViewLifecycleOwner(), new ObserverAdapter(2, new TextObserver(textView2, 1)));
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.text_home)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy held by the binding; from here until onCreateView runs again
        // the field is null.
        this.binding = null;
    }
}
