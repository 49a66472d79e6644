package core;

import java.io.Serializable;
import java.util.Objects;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param <A> type of the first value.
 * @param <B> type of the second value.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;
    public Pair(A first, B second ){
        this.first = first;
        this.second = second;

    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Pairs with different type arguments compare equal when their components do, because
        // generics are erased.
        if (!(o instanceof Pair)) return false;
        Pair<?, ?> p = (Pair<?, ?>) o;
        return Objects.equals(this.first, p.first) &&
                Objects.equals(this.second, p.second);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps null to 0, which matches the null-tolerant equals above.
        return Objects.hashCode(this.first) * 31 + Objects.hashCode(this.second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
