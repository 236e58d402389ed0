// Stand-in for Minecraft 1.21.1 DefaultedList: a fixed-size list with a default element.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initialElement;
    private class_2371(List<E> delegate, E initialElement) { this.delegate = delegate; this.initialElement = initialElement; }
    /**
     * Backed by a growable list with no null checks, where Minecraft's sized list cannot grow and
     * rejects nulls.
     */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) { return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue); }
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }
    public E get(int i) { return delegate.get(i); }
    public E set(int i, E e) { return delegate.set(i, e); }
    public void add(int i, E e) { delegate.add(i, e); }
    public E remove(int i) { return delegate.remove(i); }
    public int size() { return delegate.size(); }
    public void clear() { if (initialElement == null) delegate.clear(); else Collections.fill(delegate, initialElement); }
}
