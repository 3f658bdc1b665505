/*
 * Covers several ScannerHelper roles, each chosen by the constructor overload or factory used: a
 * cached Play services availability check, dismissing an error dialog, removing a finished pending
 * task, looking up a transport backend by name, logging billing events, failing a URL load and
 * taking a file lock. Each role is driven and then checked through the state or log it changes.
 */
package app.workprogress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import adsutil.LoadResult;

import api.CompletionStatus;
import api.PendingTask;

import apiinternal.PendingTaskRegistry;

import com.e1c.mobile.AppTestBase;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.ads.t8;
import com.google.android.gms.internal.play_billing.b2_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.y1_2;

import dialogs.DialogHolder;

import host.PlayServicesHost;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import lifecycle.ApiManager;
import lifecycle.ErrorResolver;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** ScannerHelper's non-barcode pieces, each built the way its library builds it. */
public class ScannerHelperTest extends AppTestBase {

	@Test
	public void availabilityCacheDialogDismissalAndPendingTaskRegistry() {
		ScannerHelper cache = new ScannerHelper((Object) null);
		PlayServicesHost.install(app, 12451000);
		// With version 12451000 installed, a request for the same version answers 0 and a request
		// for 99999000 answers 2.
		assertEquals(0, cache.getErrorResolution(app, () -> 12451000));
		assertEquals(2, cache.getErrorResolution(app, () -> 99999000));
		shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
		// Cached answers stay; a lower version below a usable one is usable; a new one asks again
		assertEquals(0, cache.getErrorResolution(app, () -> 12451000));
		assertEquals(0, cache.getErrorResolution(app, () -> 1000));
		// 13000000 is above every answer in the cache, so the package is looked up again and,
		// being gone, gives 1.
		assertEquals(1, cache.getErrorResolution(app, () -> 13000000));

		List<Integer> messages = new ArrayList<>();
		ErrorResolver resolver = new ErrorResolver(new ApiManager(new Handler(Looper.getMainLooper(), m -> messages.add(m.what))));
		resolver.pendingError.set("connection error");
		AlertDialog dialog = new AlertDialog.Builder(app).setMessage("error").show();
		// Dismissing clears the resolver's pending error, posts message 3 to the manager's handler
		// and closes the dialog; the looper is idled so the message arrives.
		new ScannerHelper(new DialogHolder(resolver), dialog).dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(resolver.pendingError.get());
		assertEquals(List.of(3), messages);
		assertFalse(dialog.isShowing());

		PendingTaskRegistry registry = new PendingTaskRegistry();
		PendingTask task = new PendingTask() {};
		registry.pending.add(task);
		// Completion, here with status 0, takes the task out of the registry's pending collection.
		new ScannerHelper(registry, task).onComplete(new CompletionStatus(0));
		assertTrue(registry.pending.isEmpty());
	}

	@Test
	public void backendRegistryBillingLogAndUrlLoadFailure() throws Exception {
		ScannerHelper registry = new ScannerHelper(app.getApplicationContext());
		assertTrue(registry.getBackendFactory("cct") instanceof CctBackendFactory);
		assertNull(registry.getBackendFactory("unknown"));

		ScannerHelper billing = new ScannerHelper(app, new g2_2("app.pkg", "7.0.0"));
		// Log lines go under tag BillingLogger, prefixed with the app's package name; the
		// failure's three numbers print as reason, operation and response in constructor order.
		billing.logBillingFailure(new y1_2(2, 3, 6, "failed"));
		billing.logBillingSuccess(new b2_2(4));
		List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("BillingLogger");
		String name = app.getPackageName();
		assertEquals(name + ": BillingLogEvent{app.pkg/7.0.0, ApiFailure{reason=2, operation=3, response=6, message=failed}}", logged.get(0).msg);
		assertEquals(name + ": BillingLogEvent{app.pkg/7.0.0, ApiSuccess{operation=4}}", logged.get(1).msg);

		LoadResult result = new LoadResult();
		// The failure callback completes the result with null and logs the URL under tag Ads.
		new ScannerHelper("http://localhost/ad", result).d(new t8("timeout"));
		assertTrue(result.isDone());
		assertNull(result.get());
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("Failed to load URL: http://localhost/ad\n"));
	}

	@Test
	public void crossProcessFileLockIsExclusiveUntilReleased() {
		ScannerHelper lock = ScannerHelper.acquireFileLock(app);
		assertTrue(((FileLock) lock.primary).isValid());
		// While the first lock is held a second attempt gets null; release closes the channel,
		// after which the lock can be taken again.
		assertNull(ScannerHelper.acquireFileLock(app));
		lock.release();
		assertFalse(((FileChannel) lock.secondary).isOpen());
		ScannerHelper again = ScannerHelper.acquireFileLock(app);
		assertNotNull(again);
		again.release();
	}
}
