/*
 * AppSet API client whose static block registers the name "AppSet.API" with a fixed builder and
 * key. a checks availability for version 212800000. On success it fills a k_2 builder, with this
 * object carried in its d field and code 27601, and passes the built result to c. Otherwise it
 * returns j_2.n applied to a k3.d_2 that wraps Status 17.
 */
package appset;

import android.content.Context;

import androidx.fragment.app.p0_2;

import com.google.android.gms.common.api.Status;

import k4.j_2;
import k4.p_2;

import l3.k_2;

import app.workprogress.t_2;

public final class AppSetApi extends k3.f_2 implements g3.a_2 {
    public static final t_2 API;
    public final Context context;
    public final j3.f_2 availability;

    static {
        p0_2 key = new p0_2(7);
        o3.b_2 clientBuilder = new o3.b_2(1);
        API = new t_2("AppSet.API", clientBuilder, key);
    }

    public AppSetApi(Context context, j3.f_2 availability) {
        super(context, API, k3.b_2.a, k3.e_2.b);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final p_2 a() {
        // Only a result of exactly 0 takes the request path. Every other value falls through to
        // the Status 17 result.
        if (this.availability.c(this.context, 212800000) == 0) {
            k_2 builder = new k_2();
            builder.a = new j3.d_2[]{e4.c_2.n};
            builder.d = new j5.c_2(13, this);
            builder.b = false;
            builder.c = 27601;
            return c(0, builder.a());
        }
        // Google Play services is not available in the required version.
        return j_2.n(new k3.d_2(new Status(17, null)));
    }
}
