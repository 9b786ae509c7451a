/*
 * Keeps an int type and an Object value from its constructors; only the value reads back, null
 * unless passed.
 */
package unnamed;

/**
 * A typed value.
 */
public class ValueHolder {
    private int type;
    private Object value;

    public ValueHolder() {
    }

    public ValueHolder(int type) {
        this.type = type;
    }

    public ValueHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
