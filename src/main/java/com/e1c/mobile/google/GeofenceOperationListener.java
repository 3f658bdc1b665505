/*
 * Applies the result of an asynchronous geofence request to the shared GeofenceTools state, then
 * reports it to native code through NativeOnOperationFinished. Operation 0 is an add: it appends
 * tools.lastGeofence to monitoredGeofences and stores it in tools.prefs under its ID. Every other
 * operation code is handled as a removal of each geofence in tools.removedGeofences. The caller
 * must set lastGeofence or removedGeofences before the task completes, because this listener reads
 * them only when a callback arrives.
 */
package com.e1c.mobile.google;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import tasks.FailureListener;
import tasks.SuccessListener;

public final class GeofenceOperationListener implements SuccessListener, FailureListener
{
	public final int operation;
	public final GeofenceTools tools;

	public GeofenceOperationListener(GeofenceTools tools, int operation)
	{
		this.operation = operation;
		this.tools = tools;
	}

	@Override
	public final void onSuccess(Object result)
	{
		switch (this.operation)
		{
			case 0:
			{
				{
					// The in-memory list is updated before serialization, so it gains the geofence
					// even if the preference write below fails.
					this.tools.monitoredGeofences.add(this.tools.lastGeofence);
					SharedPreferences.Editor editor = this.tools.prefs.edit();
	
					String key = this.tools.lastGeofence.getGeofenceID();
					final GeofenceTools.SimpleGeofence geofence = this.tools.lastGeofence;
		
					// сохраняем геозону в настройках как сериализованный объект в Base64
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					ObjectOutputStream out = null;
					String encoded = null;
					try
					{
						out = new ObjectOutputStream(byteArrayOutputStream);
						out.writeObject(geofence);
						out.close();
						byte[] bytes = byteArrayOutputStream.toByteArray();
						encoded = new String(Base64.encode(bytes, Base64.DEFAULT));
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
					}
		
					// If serialization failed, encoded is null, and putString with null removes the
					// key.
					editor.putString(key, encoded);
					// commit writes synchronously, so the preference is on disk before native code
					// is told the operation finished.
					editor.commit();
				}
				GeofenceTools.NativeOnOperationFinished(GeofenceTools.nativeHandle, true);
				break;
			}
	 
			default:
			{
				{
					SharedPreferences.Editor editor = this.tools.prefs.edit();
	
					for (GeofenceTools.SimpleGeofence geofence : (ArrayList<GeofenceTools.SimpleGeofence>) this.tools.removedGeofences)
					{
						ArrayList<GeofenceTools.SimpleGeofence> monitoredGeofences = this.tools.monitoredGeofences;
						// indexOf matches by equals, so a geofence that is not in the list gives
						// -1 and only its preference entry is dropped.
						int geofenceIndex = monitoredGeofences.indexOf(geofence);
		
						editor.remove(geofence.getGeofenceID());
						// An id given twice is recorded twice; its second entry is already gone.
						if (geofenceIndex >= 0)
							monitoredGeofences.remove(geofenceIndex);
					}
					
					editor.commit();
				}
				GeofenceTools.NativeOnOperationFinished(GeofenceTools.nativeHandle, true);
			}
		}
	}

 	@Override
	public final void onFailure(Exception e)
	{
		// Clears lastGeofence whatever the operation was; removedGeofences is left untouched on
		// failure.
		this.tools.lastGeofence = null;
		GeofenceTools.NativeOnOperationFinished(GeofenceTools.nativeHandle, false);
	}
}
