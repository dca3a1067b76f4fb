/*
 * Pairs an object with a display string; ordering and sorting go by that string only.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

/**
 * Class that used to holds value for a simple list
 *
 */
public class SimpleListItem<T> implements Comparable<SimpleListItem<T>> {

  public final Object object;

  public final String value;

  public SimpleListItem(T object, String value) {
    this.object = object;
    this.value = value;
  }

  public T getObject() {
    return (T) object;
  }

  public String getValue() {
    return value;
  }

  @Override
  public int compareTo(SimpleListItem<T> another) {
    // Uses String.compareTo, so order is case-sensitive and a null value throws
    // NullPointerException.
    return this.value.compareTo(another.getValue());
  }
}
