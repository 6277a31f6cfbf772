/*
 * Lets a caller fetch a Throwable through getError.
 */
package unnamed;

public interface ThrowableProvider {
	
	Throwable getError();
	
}
