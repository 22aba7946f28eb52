/*
 * Keeps a per-thread stack of pushed objects for lookup by type.
 */
package mirevel.context;

import java.util.ArrayDeque;
import java.util.Deque;

public class Context {
	private static final ThreadLocal<Deque<Object>> instances = ThreadLocal.withInitial(ArrayDeque::new);

	public static void pushInstance(Object instance) {
		instances.get().push(instance);
	}

	public static <T> T peekInstance(Class<T> type) {
		// ArrayDeque iterates from the last push, so newer matches win; no match gives null.
		for (Object instance : instances.get()) {
			if (type.isInstance(instance)) {
				return type.cast(instance);
			}
		}
		return null;
	}

}
