/*
 * Stand-in for the platform runtime (a native library that is not in this repository): the one
 * journal of every native call the Java side makes. Each shadow records its call here as
 * "Class.method(arg, ...)" and prints it as a line beginning "native: ".
 */
package host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NativeRuntime {

	private static final List<String> calls = new ArrayList<>();

	private NativeRuntime() {}

	public static void record(String method, Object... args) {
		StringBuilder call = new StringBuilder(method).append('(');
		for (int i = 0; i < args.length; i++) {
			if (i > 0)
				call.append(", ");
			Object arg = args[i];
			call.append(arg instanceof byte[] ? Arrays.toString((byte[])arg)
					: arg instanceof Object[] ? Arrays.toString((Object[])arg) : String.valueOf(arg));
		}
		String line = call.append(')').toString();
		synchronized (calls) {
			calls.add(line);
		}
		System.out.println("native: " + line);
	}

	public static List<String> calls() {
		synchronized (calls) {
			return new ArrayList<>(calls);
		}
	}

	/** The calls of one native method ("Class.method"), oldest first. */
	public static List<String> calls(String method) {
		List<String> found = new ArrayList<>();
		for (String call : calls())
			if (call.startsWith(method + "("))
				found.add(call);
		return found;
	}

	public static void clear() {
		synchronized (calls) {
			calls.clear();
		}
	}
}
