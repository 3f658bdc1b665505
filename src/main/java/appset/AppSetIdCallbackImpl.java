/*
 * Concrete callback binder that keeps the completion source which the stub's transaction handler
 * passes results to.
 */
package appset;

import k4.h_2;

public final class AppSetIdCallbackImpl extends AppSetIdCallbackStub {
    public final h_2 completionSource;

    public AppSetIdCallbackImpl(h_2 completionSource) {
        this.completionSource = completionSource;
    }
}
