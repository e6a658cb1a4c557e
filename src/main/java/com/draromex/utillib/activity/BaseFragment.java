package com.draromex.utillib.activity;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the tab pages: subscriptions ended with the view, and the host screen's messages and
 * loading dialog.
 */
public class BaseFragment extends Fragment {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void showMessage(String message) {
        ((BaseActivity) requireActivity()).showMessage(message);
    }

    public void showLoading() {
        ((BaseActivity) requireActivity()).showLoading();
    }

    public void dismissLoading() {
        ((BaseActivity) requireActivity()).dismissLoading();
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
