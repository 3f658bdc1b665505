/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.MultimediaToolsImpl: it hears where
 * audio playback ended.
 */
package host;

import com.e1c.mobile.MultimediaToolsImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MultimediaToolsImpl.class)
public class ShadowMultimediaToolsImpl {

	@Implementation
	protected static void NativePlayAudioComplete(long handle, int position) {
		NativeRuntime.record("MultimediaToolsImpl.NativePlayAudioComplete", handle, position);
	}
}
