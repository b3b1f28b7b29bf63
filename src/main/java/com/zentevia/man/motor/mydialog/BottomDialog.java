/*
 * Setters store values in fields and return this, so a dialog is configured in one chain and then
 * shown through the FragmentManager given to create(). The framework later reads those fields in
 * its lifecycle callbacks: onCreateDialog applies the outside-touch flag, onCreateView inflates
 * mLayoutRes and hands it to the listener, and onStart sizes and places the window. Configure it
 * before show(), because the callbacks read the fields while the dialog is being built.
 */
package com.zentevia.man.motor.mydialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog at the bottom of the screen built fluently:
 * create(fm).setLayoutRes(..).setViewListener(..)...show(). The listener gets the inflated layout
 * to wire its views; dismiss() closes it.
 */
public class BottomDialog extends DialogFragment {

    /**
     * Set only in create(), and used only by show().
     */
    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private ViewListener mViewListener;
    /**
     * Window dim behind the dialog, from 0 (none) to 1 (fully dark). onStart applies it.
     */
    private float mDimAmount = 0.2f;
    private boolean mIsCancelOutside = true;
    /**
     * Tag under which show() adds the fragment, so a caller can look it up in the same
     * FragmentManager.
     */
    private String mTag = "BottomDialog";

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setDimAmount(float dim) {
        mDimAmount = dim;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancel) {
        mIsCancelOutside = cancel;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BottomDialog show() {
        show(mFragmentManager, mTag);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested here, on the new dialog, because requestWindowFeature has
        // to run before any content is added to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mIsCancelOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment itself puts the returned view into the
        // dialog.
        View v = inflater.inflate(mLayoutRes, container, false);
        // Without a listener the layout is shown as inflated, with nothing wired.
        if (mViewListener != null) {
            mViewListener.bindView(v);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog, so the window is
        // looked up defensively.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = mDimAmount;
            // MATCH_PARENT width and BOTTOM gravity make a full-width sheet. They are set in
            // onStart, when the dialog's window exists; without them it would keep the default
            // centred dialog size.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
