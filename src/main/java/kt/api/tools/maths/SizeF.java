/*
 * Float version of Size: a serializable, mutable width and height pair with field-by-field
 * equality and a "width*height" text form.
 */
package kt.api.tools.maths;

import java.io.Serializable;

public class SizeF implements Serializable {
    public float width = 0.f;

    public float height = 0.f;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public SizeF() {
        this(0.f, 0.f);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof SizeF) {
            SizeF r = (SizeF) o;
            // Uses float ==, so a NaN field never equals anything, not even itself, while 0.0f and
            // -0.0f count as equal.
            return this.width == r.width && this.height == r.height;
        }
        return false;
    }

    @Override
    public String toString() {
        // Floats print with a decimal part, so 1.5 by 2 gives "1.5*2.0".
        return width + "*" + height;
    }
}
