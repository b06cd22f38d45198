package com.lannevel.box.fragment;

import android.app.Fragment;

/**
 * Base of the app's pages: a platform fragment with a page name and its own status-bar style.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True once the page has been resumed while visible to the user, that is once its first
     * load has run.
     */
    protected boolean dataLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dataLoaded = true;
        }
    }

    /**
     * Applies this page's status-bar style.
     */
    public abstract void updateStatusBar();

    /**
     * The page's name.
     */
    public abstract String getPageName();
}
