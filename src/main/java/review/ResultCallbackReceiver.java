/*
 * A ResultReceiver that completes its stored ResultCallback with null for every result, through
 * the given Handler, ignoring both the result code and the Bundle.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import callback.ResultCallback;

public final class ResultCallbackReceiver extends ResultReceiver
{
    public final ResultCallback callback;

    public ResultCallbackReceiver(Handler handler, ResultCallback callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.callback.setResult(null);
    }
}
