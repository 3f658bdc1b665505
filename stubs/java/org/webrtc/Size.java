/*
 * Stands in for WebRTC's org.webrtc.Size (not served in a form the host can load): a width and a
 * height.
 */
package org.webrtc;

public class Size {

	public int width;
	public int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
