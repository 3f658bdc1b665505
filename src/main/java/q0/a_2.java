package q0;

import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;

import u1.ResultListener;
import u1.g_2;

/**
 * Answer of queryConsumeProcess (kind 2). A consumed product is no longer owned, so its stored
 * receipt (key) is removed; the runtime hears the outcome.
 */
public final class a_2 implements ResultListener {

    private final Object owner;
    private final int kind;
    private final Object key;

    public a_2(Object owner, int kind, Object key) {
        this.owner = owner;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public void a(g_2 result) {
        if (kind != 2)
            throw new IllegalStateException("No consume listener of kind " + kind);
        InAppPurchaseManagerImpl manager = (InAppPurchaseManagerImpl) owner;
        boolean consumed = result.b == 0;
        if (consumed)
            manager.prefs.edit().remove((String) key).commit();
        InAppPurchaseManagerImpl.NativeFinishConsume(manager.mNativeHandle, consumed);
    }
}
