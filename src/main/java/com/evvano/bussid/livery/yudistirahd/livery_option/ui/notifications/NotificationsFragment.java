/*
 * Builds the notifications screen. It inflates the layout and binds its root and text view, then
 * observes the notifications view model's text for as long as the fragment's view lives. The
 * binding holds the view only between onCreateView and onDestroyView.
 */
package com.evvano.bussid.livery.yudistirahd.livery_option.ui.notifications;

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

import notifications.NotificationsViewModel;

import observers.ObserverAdapter;

public final class NotificationsFragment extends Fragment {

    public TextFragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameterNotNull(layoutInflater, "inflater");
        // ViewModelProvider(this) returns the model already stored for this fragment when there is
        // one, so the text state survives the view being rebuilt.
        final NotificationsViewModel viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_notifications, viewGroup, false);
        // The text view is required; a null lookup result skips the setup and throws, naming the
        // missing resource.
        TextView textView = (TextView) CommonUtils.findChildViewById(R.id.text_notifications, inflate);
        if (textView != null) {
            ConstraintLayout root = (ConstraintLayout) inflate;
            this.binding = new TextFragmentBinding(root, textView, 2);
            NullChecks.checkExpressionNotNull(root, "binding.root");
            TextFragmentBinding currentBinding = this.binding;
            NullChecks.checkNotNull(currentBinding);
            TextView textView2 = currentBinding.text;
            NullChecks.checkExpressionNotNull(textView2, "binding.textNotifications");
            // Using the view lifecycle owner means each onCreateView registers one observer, which
            // is removed automatically with the view it updates.
            viewModel.text.observe(getViewLifecycleOwner(), new ObserverAdapter(3, new TextObserver(textView2, 2)));
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.text_notifications)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field avoids keeping the destroyed view tree alive between onDestroyView
        // and the next onCreateView.
        this.binding = null;
    }
}
