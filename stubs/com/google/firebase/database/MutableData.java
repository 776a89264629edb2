// Stand-in for Firebase Realtime Database (not served here): the value a transaction works on.
package com.google.firebase.database;

public class MutableData {
    private Object value;

    MutableData(Object stored) {
        this.value = stored;
    }

    public Object getValue() {
        return Tree.copy(value);
    }

    public <T> T getValue(Class<T> cls) {
        return Tree.convert(value, cls);
    }

    public void setValue(Object value) {
        this.value = Tree.toStore(value);
    }

    Object stored() {
        return value;
    }
}
