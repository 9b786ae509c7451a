package com.syvetor.business.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of a page that an activity shows in one of its containers and drives through its own lifecycle
 * (onResume, onPause, onDestroy, back key). Not a framework Fragment: its pages answer {@code getActivity()} themselves.
 */
public abstract class LayoutBaseFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity hostActivity;
    private View view;

    /** Builds the page's view and puts it into the container of the host activity. */
    public void attach(Activity host, ViewGroup container) {
        hostActivity = host;
        view = onCreateView(LayoutInflater.from(host), container);
        container.addView(view);
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public View getView() {
        return view;
    }

    /** The activity that shows this page. */
    public Activity getHostActivity() {
        return hostActivity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Called by the host on the back key; {@code true} when the page has handled it. */
    public boolean onBackPressed() {
        return false;
    }

    /** Runs the task on the main thread after the current one. */
    public void post(Runnable task) {
        handler.post(task);
    }
}
