/*
 * Sends a failed task's outcome to native code through NativeOnOperationFinished with
 * GeofenceTools.nativeHandle; a completed task sends nothing here.
 */
package com.e1c.mobile.google;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;

public final class GeofenceRemovalFailureListener implements FailureListener, CompleteListener
{
	@Override
	public final void onFailure(Exception e)
	{
		// Reports the operation as unsuccessful; onComplete does nothing.
		GeofenceTools.NativeOnOperationFinished(GeofenceTools.nativeHandle, false);
	}

	@Override
	public final void onComplete(PendingTask task)
	{
	}
}
