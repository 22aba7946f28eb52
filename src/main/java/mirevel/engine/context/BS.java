/*
 * Reads all remaining bytes from the most recently pushed InputStream in the thread's Context.
 */
package mirevel.engine.context;

import java.io.IOException;
import java.io.InputStream;

import mirevel.context.Context;

public class BS {

	public static byte[] readAll() throws IOException {
		return Context.peekInstance(InputStream.class).readAllBytes();
	}

}
