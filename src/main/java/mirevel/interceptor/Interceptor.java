/*
 * A Callable that wraps another Callable held as its settable target.
 */
package mirevel.interceptor;

import java.util.concurrent.Callable;

public interface Interceptor extends Callable {

	void setTarget(Callable target);

	Callable getTarget();

}
