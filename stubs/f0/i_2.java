// Stand-in for DataStore's preferences serializer (f0.i_2 in the app's build): reads and writes a
// b_2 as a count, then per entry its key, a type tag and the value.
package f0;

import java.io.IOException;
import java.util.Map;

import okio.BufferedSink;
import okio.BufferedSource;

public final class i_2 {
    public static final i_2 a = new i_2();

    public b_2 a(BufferedSource source) throws IOException {
        b_2 value = new b_2(true);
        if (source.exhausted()) {
            return value;
        }
        int count = source.readInt();
        for (int i = 0; i < count; i++) {
            String key = source.readUtf8(source.readInt());
            char type = (char) source.readByte();
            switch (type) {
                case 'Z': value.values.put(key, source.readByte() != 0); break;
                case 'I': value.values.put(key, source.readInt()); break;
                case 'J': value.values.put(key, source.readLong()); break;
                case 'F': value.values.put(key, Float.intBitsToFloat(source.readInt())); break;
                case 'D': value.values.put(key, Double.longBitsToDouble(source.readLong())); break;
                case 'S': value.values.put(key, source.readUtf8(source.readInt())); break;
                default: throw new IOException("Unknown value type " + type);
            }
        }
        return value;
    }

    public void b(b_2 value, BufferedSink sink) throws IOException {
        sink.writeInt(value.values.size());
        for (Map.Entry<String, Object> entry : value.values.entrySet()) {
            writeString(sink, entry.getKey());
            Object v = entry.getValue();
            if (v instanceof Boolean) {
                sink.writeByte('Z').writeByte((Boolean) v ? 1 : 0);
            } else if (v instanceof Integer) {
                sink.writeByte('I').writeInt((Integer) v);
            } else if (v instanceof Long) {
                sink.writeByte('J').writeLong((Long) v);
            } else if (v instanceof Float) {
                sink.writeByte('F').writeInt(Float.floatToIntBits((Float) v));
            } else if (v instanceof Double) {
                sink.writeByte('D').writeLong(Double.doubleToLongBits((Double) v));
            } else {
                sink.writeByte('S');
                writeString(sink, String.valueOf(v));
            }
        }
    }

    private static void writeString(BufferedSink sink, String text) throws IOException {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        sink.writeInt(bytes.length).write(bytes);
    }
}
