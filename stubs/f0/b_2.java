// Stand-in for DataStore's preferences value (f0.b_2 in the app's build): a map of named values.
package f0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public final boolean frozen;

    public b_2(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && values.equals(((b_2) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
