/*
 * Forwards each proxy call to the target object by reflection. It resolves the called method's
 * declaring class by name in the target's class loader, finds the method with the same name and
 * parameter types there, and invokes it on the target.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
	public final Object target;

	public ReflectiveInvocationHandler(Object target) {
		this.target = target;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		boolean isHandler = obj instanceof ReflectiveInvocationHandler;
		Object target = this.target;
		if (isHandler) {
			// When both sides are handlers, their targets are compared. Otherwise the target is
			// compared with the object itself, so a handler is equal to an object that its target
			// equals.
			return target.equals(((ReflectiveInvocationHandler) obj).target);
		}
		return target.equals(obj);
	}

	@Override
	public final int hashCode() {
		return this.target.hashCode();
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object target = this.target;
		ClassLoader classLoader = target.getClass().getClassLoader();
		try {
			String name = method.getDeclaringClass().getName();
			// Loading by name through the target's loader lets an interface seen by the proxy map
			// onto the target's copy of that type. getDeclaredMethod finds only methods declared
			// on that class itself, not inherited ones.
			Class<?> declaringClass = Class.forName(name, true, classLoader);
			Class<?>[] parameterTypes = method.getParameterTypes();
			Method targetMethod = declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
			return targetMethod.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Rethrows what the target method threw, so callers see its own exception and not the
			// reflection wrapper.
			throw e.getTargetException();
		} catch (ReflectiveOperationException e) {
			// Any other reflection failure is reported and the call returns null.
			ErrorReporter2.report("Reflection failed for method ", method, e);
			return null;
		}
	}
}
