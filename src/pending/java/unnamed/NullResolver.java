/*
 * Resolver that throws NullPointerException for a null name and otherwise always resolves to null.
 */
package unnamed;

public final class NullResolver implements Resolver {
	public NullResolver() {
	}

	@Override
	public ResolvedItem resolve(String name) {
		name.getClass();
		return null;
	}
}
