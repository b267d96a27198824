/* Small replacement for the maker's common library (jp.co.pelvalix.swc.util.ArgumentRelatedMethodInvoker), written from this project's calls. */
package jp.co.pelvalix.swc.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

/**
 * Calls the method registered for the classes of the arguments. A registration names the object,
 * the method (by name, of any visibility, declared in its class or a superclass) and the class
 * names of its parameters; {@link #invokeMethod(Object[])} picks the registration whose parameter
 * classes the arguments are instances of, preferring exact classes, and calls it with them.
 */
public class ArgumentRelatedMethodInvoker {

	private static final String CNAME = "ArgumentRelatedMethodInvoker";

	private final List mEntries = new ArrayList();

	private static class Entry {
		final Object mTarget;

		final Method mMethod;

		Entry(Object target, Method method) {
			mTarget = target;
			mMethod = method;
		}
	}

	public ArgumentRelatedMethodInvoker() {
	}

	/**
	 * Registers a method. A class or method that can't be found is logged and left out, so the
	 * other registrations still work.
	 *
	 * @param target object whose method is called
	 * @param methodName name of the method
	 * @param argClassNames fully qualified class names of its parameters
	 */
	public synchronized void addMethod(Object target, String methodName, String[] argClassNames) {
		try {
			Class[] types = new Class[(argClassNames == null) ? 0 : argClassNames.length];
			ClassLoader loader = target.getClass().getClassLoader();
			for (int i = 0; i < types.length; i++) {
				types[i] = Class.forName(argClassNames[i], false, loader);
			}
			Method method = findMethod(target.getClass(), methodName, types);
			method.setAccessible(true);
			mEntries.add(new Entry(target, method));
		} catch (ClassNotFoundException e) {
			warn("Not registered: " + methodName + ", no class " + e.getMessage());
		} catch (NoSuchMethodException e) {
			warn("Not registered: no method " + e.getMessage());
		}
	}

	/**
	 * Calls the method registered for the classes of the arguments.
	 *
	 * @return what the method returns (null for a void method)
	 * @throws NoSuchMethodException if no method is registered for these arguments
	 * @throws InvocationTargetException if the method throws; it holds what was thrown
	 */
	public Object invokeMethod(Object[] args) throws NoSuchMethodException, IllegalAccessException,
			InvocationTargetException {
		Object[] actual = (args == null) ? new Object[0] : args;
		Entry entry = findEntry(actual);
		if (entry == null) {
			throw new NoSuchMethodException("No method registered for " + describe(actual));
		}
		return entry.mMethod.invoke(entry.mTarget, actual);
	}

	private synchronized Entry findEntry(Object[] args) {
		Entry match = null;
		for (int i = 0; i < mEntries.size(); i++) {
			Entry entry = (Entry) mEntries.get(i);
			Class[] types = entry.mMethod.getParameterTypes();
			if (types.length != args.length) {
				continue;
			}
			boolean fits = true;
			boolean exact = true;
			for (int j = 0; j < types.length && fits; j++) {
				fits = (args[j] == null) || types[j].isInstance(args[j]);
				exact = exact && args[j] != null && types[j] == args[j].getClass();
			}
			if (fits) {
				if (exact) {
					return entry;
				}
				if (match == null) {
					match = entry;
				}
			}
		}
		return match;
	}

	private static Method findMethod(Class type, String name, Class[] types)
			throws NoSuchMethodException {
		for (Class c = type; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + name);
	}

	private static String describe(Object[] args) {
		StringBuffer buf = new StringBuffer("(");
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				buf.append(", ");
			}
			buf.append((args[i] == null) ? "null" : args[i].getClass().getName());
		}
		return buf.append(')').toString();
	}

	private static void warn(String message) {
		LoggerHolder.getLogger().warning(new LogMessage(message, "addMethod", CNAME));
	}
}
