/*
 * AppSetIdentity gives a scope 1 id, the same on each call, when no app set service is installed,
 * and the service's id with scope 2 once AppSetService is installed.
 */
package appset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.e1c.mobile.AppTestBase;

import g3.b_2;

import host.AppSetService;

import k4.p_2;

import org.junit.Test;

public class AppSetIdentityTest extends AppTestBase {

	private b_2 idInfo() {
		p_2 task = new AppSetIdentity(app).a();
		// Idling the main looper lets the result be set before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (b_2) task.getResult();
	}

	@Test
	public void givesTheServiceIdWithPlayServicesAndTheAppIdWithout() {
		b_2 local = idInfo();
		assertEquals(1, local.getScope());
		assertEquals(local.getId(), idInfo().getId());

		AppSetService.install(app.getApplication());
		b_2 remote = idInfo();
		assertEquals(2, remote.getScope());
		assertEquals(AppSetService.ID, remote.getId());
	}
}
