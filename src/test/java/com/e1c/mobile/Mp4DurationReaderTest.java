/*
 * Builds minimal MP4 box trees in memory and checks that Mp4DurationReader finds the movie header
 * inside moov, converts its duration to milliseconds and caches it. A file with no moov box yields
 * 0.
 */
package com.e1c.mobile;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class Mp4DurationReaderTest {

	private static void box(ByteBuffer buf, String type, byte[] body) {
		// Each box is a 4-byte big-endian size that includes the 8-byte header, then the
		// 4-character type, then the body.
		buf.putInt(8 + body.length).put(type.getBytes()).put(body);
	}

	private static byte[] movieHeader(int timescale, int duration) {
		ByteBuffer body = ByteBuffer.allocate(100);
		// Version and flags, creation and modification times, timescale, duration, rate and
		// volume. The rest of the 100 bytes stay zero.
		body.putInt(0).putInt(0).putInt(0).putInt(timescale).putInt(duration).putInt(0x10000).putShort((short)0x100);
		return body.array();
	}

	@Test
	public void durationFromMovieHeaderIsCached() {
		ByteBuffer movie = ByteBuffer.allocate(256);
		// An empty trak box comes before mvhd, so the reader must skip a sibling box to reach it.
		box(movie, "trak", new byte[0]);
		box(movie, "mvhd", movieHeader(90000, 270000));
		byte[] moov = new byte[movie.position()];
		movie.flip();
		movie.get(moov);

		ByteBuffer data = ByteBuffer.allocate(512);
		box(data, "ftyp", "isom\0\0\0\0".getBytes());
		box(data, "moov", moov);
		Mp4DurationReader reader = new Mp4DurationReader(0);
		// 270000 / 90000 = 3 seconds, reported as 3000 ms.
		assertEquals(3000, reader.readDurationMs(data));
		assertEquals(3000, reader.cachedDurationMs);

		ByteBuffer noMovie = ByteBuffer.allocate(64);
		box(noMovie, "ftyp", "isom\0\0\0\0".getBytes());
		assertEquals(0, new Mp4DurationReader(0).readDurationMs(noMovie));
	}
}
