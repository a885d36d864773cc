/*
 * Corner-rounding sides as single-bit flags; all is 0b1111, the four side bits combined.
 */
package cn.com.ralvazo.widget.enums;

public enum EnumRadiusType {
    left(0b1), right(0b10), top(0b100), bottom(0b1000), all(0b1111);

    private int value;

    EnumRadiusType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
