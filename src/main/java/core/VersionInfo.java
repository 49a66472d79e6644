/*
 * A fixed version packed into one int for ordering and equality; every instance holds the same
 * code.
 */
package core;

/**
 * [VersionInfo] represents the version 2.1.10, packed into a single comparable code.
 */
public final class VersionInfo implements Comparable<VersionInfo> {
    public final int code;

    public static final VersionInfo CURRENT = new VersionInfo();

    // 2.1.10 packed as (major << 16) + (minor << 8) + patch
    public VersionInfo() {
        // 2 << 16 is 131072 and 1 << 8 is 256; adding 10 gives 131338.
        code = 131338;
    }


    @Override
    public String toString() {
        return "2.1.10";
    }

    @Override
    public int compareTo(VersionInfo other) {
        // Every instance carries 131338, so this returns 0; subtraction cannot overflow at these
        // sizes.
        return code - other.code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VersionInfo)) return false;
        return code == ((VersionInfo) o).code;
    }

    @Override
    public int hashCode() {
        return code;
    }

}
