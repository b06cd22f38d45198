package com.lannevel.union.sdk;

import android.view.View;

/** A loaded feed ad: its view, rendered before it is shown. */
public interface UnionFeedAd {

    View getView();

    void render();

    void setDislikeCallback(DislikeCallback callback);

    interface DislikeCallback {

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
