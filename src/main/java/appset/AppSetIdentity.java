/*
 * Entry point for the AppSet ID. It holds an AppSetApi and an f_2 helper shared through the static
 * field f_2.c. a takes the API's task and returns the result of its g, called with k4.i_2.a and a
 * c.a_2 built from this.
 */
package appset;

import android.content.Context;

import k4.p_2;

public final class AppSetIdentity implements g3.a_2 {
    public final AppSetApi apiClient;
    public final f_2 sharedHelper;

    public AppSetIdentity(Context context) {
        j3.f_2 availability = j3.f_2.b;
        this.apiClient = new AppSetApi(context, availability);
        f_2 helper;
        // Under the class lock, the helper is created at most once from the application context,
        // and later instances reuse it. A null context throws NullPointerException.
        synchronized (f_2.class) {
            if (context != null) {
                if (f_2.c == null) {
                    f_2.c = new f_2(context.getApplicationContext());
                }
                helper = f_2.c;
            } else {
                throw new NullPointerException("Context must not be null");
            }
        }
        this.sharedHelper = helper;
    }

    @Override
    public final p_2 a() {
        p_2 task = this.apiClient.a();
        c.a_2 continuation = new c.a_2(this);
        task.getClass();
        return task.g(k4.i_2.a, continuation);
    }
}
