/* Stands in for the library base class of the app's boot receiver: a plain BroadcastReceiver. */
package m0;

import android.content.BroadcastReceiver;

public abstract class a_2 extends BroadcastReceiver {
}
