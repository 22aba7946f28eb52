/*
 * Logging contract with a format string and its arguments.
 */
package mirevel.log;

public interface ILog {

	void info(String format, Object... args);

}
