/*
 * Adapts View.OnClickListener to a shared Listener: each instance keeps a sourceId and forwards
 * every click with that id and the view, so one listener can serve many views.
 */
package com.garlanor.posclient.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener
{
    final Listener mListener;
    final int mSourceId;
    
    public OnClickListener(final Listener listener, final int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    
    @Override
    public void onClick(final View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }
    
    public interface Listener
    {
        void _internalCallbackOnClick(final int sourceId, final View callbackArg_0);
    }
}
