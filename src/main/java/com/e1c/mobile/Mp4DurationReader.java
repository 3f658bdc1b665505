/*
 * Gets a duration in milliseconds from the bytes written into a ByteBuffer and caches it. It does
 * this by finding the first i9 among the top-level entries parsed by f9, then the first j9 inside
 * that i9, and scaling the ratio of that j9's v to its u by 1000. Any failure yields 0, and
 * onStatus reports the cached value with the status it receives.
 */
package com.e1c.mobile;

import com.google.android.gms.internal.ads.f9;
import com.google.android.gms.internal.ads.g9;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.ik1;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.lk1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Mp4DurationReader implements StatusListener {

    public long cachedDurationMs;

    public Mp4DurationReader(long initialDurationMs) {
        this.cachedDurationMs = initialDurationMs;
    }

    public long readDurationMs(ByteBuffer data) {
        long cached = cachedDurationMs;
        // Any positive value, whether given to the constructor or parsed earlier, is returned
        // without parsing; zero or negative values cause a parse attempt on every call.
        if (cached > 0L) {
            return cached;
        }

        try {

            // Flipping a duplicate exposes the bytes from 0 up to the caller's position without
            // moving the caller's own position or limit.
            ByteBuffer buf = data.duplicate();
            ((Buffer) buf).flip();

            jw ds = new jw(buf);
            ik1 isoFile = new f9(ds, kw.c);

            // Boxes are read lazily through lk1 while the source is still attached
            Iterable topBoxes = isoFile.k != null && isoFile.l != ik1.p ? new lk1(isoFile.o, isoFile) : isoFile.o;

            ik1 container = null;
            for (Object entry : topBoxes) {
                g9 box = (g9) entry;
                if (box instanceof i9) {
                    container = (i9) box;
                    break;
                }
            }

            Iterable childBoxes = container.k != null && container.l != ik1.p ? new lk1(container.o, container) : container.o;

            j9 header = null;
            for (Object entry : childBoxes) {
                g9 box = (g9) entry;
                if (box instanceof j9) {
                    header = (j9) box;
                    break;
                }
            }

            // Worked example: v = 5400 and u = 600 give 5400 * 1000 / 600 = 9000. A missing i9 or
            // j9 raises a NullPointerException, and u = 0 raises an ArithmeticException; both are
            // caught.
            cachedDurationMs = header.v * 1000L / header.u;
            return cachedDurationMs;
        } catch (Exception e) {
            // The cache is left unchanged on failure, so the next call tries again.
            return 0L;
        }
    }

    @Override
    public void onStatus(int status, String errorMsg) {
        // Passes the current cached value, which is still the constructor value if no parse has
        // succeeded.
        Biometrics.notifyVerificationFinished(status, errorMsg, cachedDurationMs);
    }
}
