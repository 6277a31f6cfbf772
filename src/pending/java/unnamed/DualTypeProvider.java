/*
 * Provider of two color sources, a primary and a secondary.
 */
package unnamed;

public abstract interface DualTypeProvider extends ProviderBase {
	
	ColorSource getPrimary();
	
	ColorSource getSecondary();

}
