package jp.co.pelvalix.egleg.rlx;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Matches child elements that may come in any order (an interleave pattern) against the
 * registered binding classes, and builds the matched objects. Each package that uses it has
 * its own RInterleave that only extends this class.
 * <p>
 * A slot is a binding class with an occurrence: "?" (at most one), "*" (any number), "+" (at
 * least one) or "" (exactly one). The slot class must have the static isMatchHungry(RStack)
 * and a constructor taking RStack, with the RStack of its own package. isMatch() takes the
 * children from the stack for as long as one of the slots with room left accepts the next one;
 * it fails, and gives the children back, when a slot is left below its minimum. The objects are
 * built from the matched children when they are first asked for.
 */
public class RInterleave {

	private final RStack mStack;
	/**
	 * Slots are tried in the order they are registered. When two slots accept the same child, the
	 * earlier one takes it.
	 */
	private final List mSlots = new ArrayList();
	/** Null until isMatch has run, then its result. */
	private Boolean mMatched;

	public RInterleave(RStack stack) {
		mStack = stack;
	}

	/**
	 * Registers a class bound to one element.
	 */
	public void addElementSlot(Class bindingClass, String occurrence) {
		mSlots.add(new Slot(bindingClass, occurrence));
	}

	/**
	 * Registers a class bound to a group of elements (a choice), which may take more than one
	 * child.
	 */
	public void addHedgeSlot(Class bindingClass, String occurrence) {
		mSlots.add(new Slot(bindingClass, occurrence));
	}

	/**
	 * @return true when the children at the stack position fit the slots
	 */
	public boolean isMatch() {
		// Matching runs once. Later calls return the cached result even if the stack has moved
		// since.
		if (mMatched == null) {
			// The start position is kept so that a failed match can give every child back.
			int start = mStack.getPosition();
			boolean progress = true;
			while (progress && !mStack.isEmptyElement()) {
				progress = false;
				// After any take, the next pass starts again from the first slot.
				for (int i = 0; i < mSlots.size() && !progress; i++) {
					progress = ((Slot) mSlots.get(i)).take();
				}
			}
			boolean matched = true;
			for (int i = 0; i < mSlots.size(); i++) {
				Slot slot = (Slot) mSlots.get(i);
				// Every slot is checked, and one slot below its minimum fails the whole match.
				matched &= slot.mPositions.size() >= slot.mMin;
			}
			if (!matched) {
				// On failure the stack rewinds to the start. On success it stays after the last
				// child taken.
				mStack.setPosition(start);
			}
			mMatched = Boolean.valueOf(matched);
		}
		return mMatched.booleanValue();
	}

	/**
	 * @return the first object matched for the class, or null when none was
	 */
	public Object getProperty(Class bindingClass) {
		List objects = getSlot(bindingClass).getObjects();
		// This is the first object in match order.
		return objects.isEmpty() ? null : objects.get(0);
	}

	/**
	 * @return the objects matched for the class, as an array of that class
	 */
	public Object[] getPropertyList(Class bindingClass) {
		List objects = getSlot(bindingClass).getObjects();
		// The array has the binding class as its element type, so it can be cast to that class's
		// array. It is empty when nothing matched.
		return objects.toArray((Object[]) Array.newInstance(bindingClass, objects.size()));
	}

	private Slot getSlot(Class bindingClass) {
		// Matching runs first, so asking for objects before isMatch() still matches.
		isMatch();
		for (int i = 0; i < mSlots.size(); i++) {
			Slot slot = (Slot) mSlots.get(i);
			if (slot.mClass == bindingClass) {
				return slot;
			}
		}
		// A class that was never registered is a programming error, not a failed match.
		throw new IllegalArgumentException("no slot for " + bindingClass.getName());
	}

	private class Slot {
		final Class mClass;
		final int mMin;
		final int mMax;
		/** Stack positions where the matched children start. */
		final List mPositions = new ArrayList();
		/** Built on first request. */
		List mObjects;

		Slot(Class bindingClass, String occurrence) {
			mClass = bindingClass;
			// "" gives 1..1, "?" 0..1, "+" 1..unbounded and "*" 0..unbounded. Any other string is
			// treated like "*".
			mMin = ("+".equals(occurrence) || "".equals(occurrence)) ? 1 : 0;
			mMax = ("?".equals(occurrence) || "".equals(occurrence)) ? 1 : Integer.MAX_VALUE;
		}

		/**
		 * @return true when the slot had room and took the next children
		 */
		boolean take() {
			if (mPositions.size() >= mMax) {
				return false;
			}
			// The position is taken before isMatchHungry advances the stack, so that it marks
			// where the child starts.
			int position = mStack.getPosition();
			Object taken = invoke(method(), mStack);
			// Only Boolean.TRUE counts as taken. A false or null result leaves the slot unchanged.
			if (Boolean.TRUE.equals(taken)) {
				mPositions.add(Integer.valueOf(position));
				return true;
			}
			return false;
		}

		List getObjects() {
			if (mObjects == null) {
				mObjects = new ArrayList();
				// A failed match gives an empty list, even if some positions were recorded.
				if (mMatched.booleanValue()) {
					for (int i = 0; i < mPositions.size(); i++) {
						// Each object is built on its own clone, so construction does not move the
						// shared stack.
						RStack stack = mStack.makeClone();
						stack.setPosition(((Integer) mPositions.get(i)).intValue());
						mObjects.add(invoke(constructor(), stack));
					}
				}
			}
			return mObjects;
		}

		private Method method() {
			try {
				// getMethod needs the exact parameter type. The method must therefore take this
				// stack's own runtime class, not a supertype.
				return mClass.getMethod("isMatchHungry", mStack.getClass());
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException(mClass.getName() + " has no isMatchHungry(" + mStack.getClass().getName() + ")");
			}
		}

		private Constructor constructor() {
			try {
				return mClass.getConstructor(mStack.getClass());
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException(mClass.getName() + " has no constructor(" + mStack.getClass().getName() + ")");
			}
		}
	}

	/**
	 * Calls the static isMatchHungry or the constructor of a binding class, passing on what it
	 * throws.
	 */
	private static Object invoke(Object member, RStack stack) {
		try {
			if (member instanceof Method) {
				// The receiver is null, so isMatchHungry must be static.
				return ((Method) member).invoke(null, stack);
			}
			return ((Constructor) member).newInstance(stack);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Unchecked causes are rethrown as they are, and checked ones are wrapped in
			// IllegalStateException.
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause.toString());
		} catch (InstantiationException e) {
			throw new IllegalStateException(e.toString());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
