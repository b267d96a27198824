/* Plain stand-in for the plug-in loader (swc.plugin.loader), written from this project's calls. */
package jp.co.pelvalix.swc.plugin.loader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Loads plug-in classes from jar files. The paths given name jar files, or folders in which every
 * jar file (in sub-folders too) is a plug-in file. All plug-in files share one class loader, below
 * the loader of this program's own classes. A plug-in is every public, concrete class of those
 * files that has a public constructor without arguments and is of the asked type: it extends or
 * implements a class or interface of that name (fully qualified, or its simple name when the name
 * has no package).
 */
public class EpPluginLoader {

	private static final String JAR_SUFFIX = ".jar";
	private static final String CLASS_SUFFIX = ".class";

	/** The plug-in files, in the order found. */
	private List mJarList = new ArrayList();

	/** Loads from all plug-in files; made anew when files are added. */
	private URLClassLoader mClassLoader;

	public EpPluginLoader() {
	}

	/**
	 * Adds the plug-in files of a path.
	 *
	 * @param inPath a jar file, or a folder searched with its sub-folders for jar files
	 * @return how many plug-in files this path added (files added before are not counted again)
	 * @throws IllegalArgumentException when the path is null
	 * @throws EpPluginPathNotFoundException when the path names no file or folder
	 */
	public synchronized int addPluginPath(String inPath) throws EpPluginPathNotFoundException {
		if (inPath == null) {
			throw new IllegalArgumentException("plugin path is null.");
		}
		File path = new File(inPath);
		if (!path.exists()) {
			throw new EpPluginPathNotFoundException("plugin path not found: " + inPath);
		}
		List found = new ArrayList();
		collectJars(path, found);
		int count = 0;
		for (int i = 0; i < found.size(); i++) {
			File jar = (File) found.get(i);
			if (!mJarList.contains(jar)) {
				mJarList.add(jar);
				count++;
			}
		}
		if (count > 0) {
			mClassLoader = null;
		}
		return count;
	}

	/**
	 * Makes one instance of every plug-in class of a type.
	 *
	 * @param inTypeName the class or interface that the plug-ins extend or implement
	 * @return the instances, in the order of the plug-in files
	 */
	public synchronized Object[] createPluginInstance(String inTypeName) {
		List plugins = createPlugins(inTypeName);
		Object[] instances = new Object[plugins.size()];
		for (int i = 0; i < instances.length; i++) {
			instances[i] = ((Object[]) plugins.get(i))[0];
		}
		return instances;
	}

	/**
	 * Like {@link #createPluginInstance(String)}, with the file each plug-in came from.
	 *
	 * @param inTypeName the class or interface that the plug-ins extend or implement
	 * @return each instance mapped to the absolute path of its plug-in file
	 */
	public synchronized Map createPluginInstanceWithPath(String inTypeName) {
		List plugins = createPlugins(inTypeName);
		Map map = new LinkedHashMap();
		for (int i = 0; i < plugins.size(); i++) {
			Object[] plugin = (Object[]) plugins.get(i);
			map.put(plugin[0], plugin[1]);
		}
		return map;
	}

	/**
	 * @return pairs of instance and plug-in file path
	 */
	private List createPlugins(String inTypeName) {
		if (inTypeName == null) {
			throw new IllegalArgumentException("plugin type name is null.");
		}
		ClassLoader loader = getClassLoader();
		List plugins = new ArrayList();
		Set seen = new HashSet();
		for (int i = 0; i < mJarList.size(); i++) {
			File jar = (File) mJarList.get(i);
			List classNames = listClassNames(jar);
			for (int j = 0; j < classNames.size(); j++) {
				String className = (String) classNames.get(j);
				// A class in more than one file is loaded from the first.
				if (!seen.add(className)) {
					continue;
				}
				Object instance = createInstance(loader, className, inTypeName);
				if (instance != null) {
					plugins.add(new Object[] {instance, jar.getAbsolutePath()});
				}
			}
		}
		return plugins;
	}

	private ClassLoader getClassLoader() {
		if (mClassLoader == null) {
			URL[] urls = new URL[mJarList.size()];
			for (int i = 0; i < urls.length; i++) {
				try {
					urls[i] = ((File) mJarList.get(i)).toURI().toURL();
				} catch (MalformedURLException e) {
					throw new IllegalStateException(e.toString());
				}
			}
			mClassLoader = new URLClassLoader(urls, EpPluginLoader.class.getClassLoader());
		}
		return mClassLoader;
	}

	/**
	 * @return an instance of the class when it is a plug-in of the type, otherwise null
	 */
	private static Object createInstance(ClassLoader loader, String className, String inTypeName) {
		Class clazz;
		try {
			clazz = Class.forName(className, false, loader);
		} catch (ClassNotFoundException e) {
			return null;
		} catch (LinkageError e) {
			// A class whose own classes are missing is no plug-in.
			return null;
		}
		int modifiers = clazz.getModifiers();
		if (clazz.isInterface() || Modifier.isAbstract(modifiers) || !Modifier.isPublic(modifiers)
				|| !isOfType(clazz, inTypeName)) {
			return null;
		}
		Constructor constructor;
		try {
			constructor = clazz.getConstructor(new Class[0]);
		} catch (NoSuchMethodException e) {
			return null;
		}
		try {
			return constructor.newInstance(new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (LinkageError e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return whether the class, a superclass or an interface of them has the name
	 */
	private static boolean isOfType(Class clazz, String inTypeName) {
		if (clazz == null) {
			return false;
		}
		if (hasName(clazz, inTypeName)) {
			return true;
		}
		if (isOfType(clazz.getSuperclass(), inTypeName)) {
			return true;
		}
		Class[] interfaces = clazz.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			if (isOfType(interfaces[i], inTypeName)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasName(Class clazz, String inTypeName) {
		String name = clazz.getName();
		if (name.equals(inTypeName)) {
			return true;
		}
		if (inTypeName.indexOf('.') >= 0) {
			return false;
		}
		int start = Math.max(name.lastIndexOf('.'), name.lastIndexOf('$')) + 1;
		return name.substring(start).equals(inTypeName);
	}

	private static void collectJars(File path, List found) {
		if (path.isFile()) {
			if (path.getName().toLowerCase().endsWith(JAR_SUFFIX)) {
				found.add(path.getAbsoluteFile());
			}
			return;
		}
		File[] children = path.listFiles();
		if (children == null) {
			return;
		}
		Arrays.sort(children);
		for (int i = 0; i < children.length; i++) {
			collectJars(children[i], found);
		}
	}

	/**
	 * @return the names of the classes of a jar file, in the order of its entries
	 */
	private static List listClassNames(File jar) {
		List names = new ArrayList();
		JarFile jarFile = null;
		try {
			jarFile = new JarFile(jar);
			for (Enumeration entries = jarFile.entries(); entries.hasMoreElements();) {
				JarEntry entry = (JarEntry) entries.nextElement();
				String name = entry.getName();
				// Names with '-' (module-info, package-info, META-INF) are no classes.
				if (!entry.isDirectory() && name.endsWith(CLASS_SUFFIX) && name.indexOf('-') < 0) {
					names.add(name.substring(0, name.length() - CLASS_SUFFIX.length()).replace('/', '.'));
				}
			}
		} catch (IOException e) {
			// An unreadable jar file holds no plug-in.
			e.printStackTrace();
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
				}
			}
		}
		return names;
	}
}
