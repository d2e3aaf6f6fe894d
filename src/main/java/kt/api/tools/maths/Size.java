/*
 * Mutable, serializable pair of int width and height. Two sizes are equal when both fields match,
 * and the text form joins them with an asterisk.
 */
package kt.api.tools.maths;

import java.io.Serializable;

public class Size implements Serializable {
    public int width = 0;
    public int height = 0;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size() {
        this(0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof Size) {
            Size r = (Size) o;
            return this.width == r.width && this.height == r.height;
        }
        return false;
    }

    @Override
    public String toString() {
        // For width 3 and height 4 this yields "3*4".
        return width + "*" + height;
    }
}
