// Stand-in for ObjectBox's id getter (io.objectbox.internal), implemented by the generated Entity_ classes.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
