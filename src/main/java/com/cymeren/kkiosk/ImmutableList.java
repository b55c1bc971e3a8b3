/*
 * Read-only, random-access List base. Index-based add, addAll, remove and set throw
 * UnsupportedOperationException, while search, iteration, equality and hashing are built on size()
 * and get(i). Factories wrap an array in a RegularImmutableList, or return the shared
 * RegularImmutableList.EMPTY for length 0. subList returns this list, the empty list or an
 * ImmutableSubList view.
 */
package com.cymeren.kkiosk;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

  /**
   * Shared iterator over the empty list, returned by listIterator for any empty list.
   */
  public static final UnmodifiableListIterator<Object> EMPTY_ITR =
      new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

  /**
   * Rejects a null element before wrapping the one-slot array.
   */
  public static <E> ImmutableList<E> of(E element) {
    Object[] contents = {element};
    for (int i = 0; i <= 0; i++) {
      CommonUtils.checkElementNotNull(contents[0], 0);
    }
    return asImmutableList(contents, 1);
  }

  public static <E> ImmutableList<E> asImmutableList(Object[] elements) {
    return asImmutableList(elements, elements.length);
  }

  // Wraps the first length slots of the array without copying it.
  public static <E> ImmutableList<E> asImmutableList(Object[] elements, int length) {
    if (length == 0) {
      return (ImmutableList<E>) RegularImmutableList.EMPTY;
    }
    return new RegularImmutableList<>(elements, length);
  }

  @Override
  @Deprecated
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final UnmodifiableIterator<E> unmodifiableIterator() {
    // The cast holds because listIterator(0) yields either EMPTY_ITR or an ImmutableListIterator,
    // both of that iterator type.
    return (UnmodifiableListIterator) listIterator();
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    // Returns the next free offset. For example, a list of size 3 copied at offset 2 fills
    // dst[2..4] and returns 5, so dst must have room past offset.
    int size = size();
    for (int i = 0; i < size; ++i) {
      dst[offset + i] = get(i);
    }
    return offset + size;
  }

  @Override
  public boolean contains(@NullableDecl Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public int indexOf(@NullableDecl Object object) {
    // A null argument is answered with -1 at once, so contains(null) is false.
    if (object == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(@NullableDecl Object object) {
    if (object == null) {
      return -1;
    }
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Iterator iterator() {
    return unmodifiableIterator();
  }

  @Override
  public ListIterator listIterator() {
    return (UnmodifiableListIterator) listIterator(0);
  }

  @Override
  public ListIterator listIterator(int index) {
    // Valid positions run from 0 to size inclusive, so listIterator(size()) starts past the last
    // element.
    CommonUtils.checkPositionIndex(index, size());
    if (isEmpty()) {
      return EMPTY_ITR;
    }
    return new ImmutableListIterator(this, index);
  }

  public ImmutableList<E> subListUnchecked(int fromIndex, int toIndex) {
    CommonUtils.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    // On a list of size 5, subListUnchecked(0, 5) returns this, subListUnchecked(2, 2) the shared empty list and subListUnchecked(1, 3) a
    // sublist of length 2.
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return (ImmutableList<E>) RegularImmutableList.EMPTY;
    }
    return new ImmutableSubList(this, fromIndex, length);
  }

  @Override
  @Deprecated
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<E> subList(int fromIndex, int toIndex) {
    return subListUnchecked(fromIndex, toIndex);
  }

  @Override
  public boolean equals(@NullableDecl Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof List) {
      List<?> that = (List<?>) object;
      int size = size();
      if (size != that.size()) {
        return false;
      }

      // RandomAccess lists are compared by index. Others are walked with their iterator, which
      // must run out exactly when this list does.
      if (that instanceof RandomAccess) {
        for (int i = 0; i < size; i++) {
          if (!CommonUtils.equal(get(i), that.get(i))) {
            return false;
          }
        }
        return true;
      } else {
        Iterator<?> iterator = that.iterator();
        int i = 0;
        while (i < size) {
          if (!iterator.hasNext()) {
            return false;
          }
          E element = get(i);
          i++;
          if (!CommonUtils.equal(element, iterator.next())) {
            return false;
          }
        }
        return !iterator.hasNext();
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Follows the List hash formula: for [a, b] the result is 31 * (31 + a.hashCode()) +
    // b.hashCode(), so equal lists of any List type hash alike.
    int hashCode = 1;
    int n = size();
    for (int i = 0; i < n; i++) {
      hashCode = 31 * hashCode + get(i).hashCode();

      hashCode = ~~hashCode;
    }
    return hashCode;
  }
}
