/* Stand-in: value of the in-memory repository behind the draft javax.jcr API (see MemoryRepository). */
package org.apache.slide.jcr.memory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Calendar;

import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

/**
 * An immutable value: a String, byte[], Long, Double, Calendar or Boolean, converted on read.
 */
public class MemoryValue implements Value {

    public static final int STRING = 1, BINARY = 2, LONG = 3, DOUBLE = 4, DATE = 5, BOOLEAN = 6;

    private final int type;
    private final Object value;

    public MemoryValue(Object value) {
        this.value = value;
        type = value instanceof byte[] ? BINARY : value instanceof Long ? LONG
            : value instanceof Double ? DOUBLE : value instanceof Calendar ? DATE
            : value instanceof Boolean ? BOOLEAN : STRING;
    }

    /**
     * Copies any value, read as the given type; 0 keeps the value's own type.
     */
    static MemoryValue copy(Value v, int type) throws RepositoryException {
        switch (type == 0 ? v.getType() : type) {
            case BINARY: return new MemoryValue(read(v.getStream()));
            case LONG: return new MemoryValue(Long.valueOf(v.getLong()));
            case DOUBLE: return new MemoryValue(Double.valueOf(v.getDouble()));
            case DATE: return new MemoryValue(v.getDate());
            case BOOLEAN: return new MemoryValue(Boolean.valueOf(v.getBoolean()));
            default: return new MemoryValue(v.getString());
        }
    }

    static byte[] read(InputStream in) throws RepositoryException {
        try {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RepositoryException("failed to read stream", e);
        }
    }

    /**
     * Builds a value of the given type from the bytes that {@link #bytes()} gave.
     */
    static MemoryValue parse(int type, byte[] data) throws RepositoryException {
        return type == BINARY ? new MemoryValue(data)
            : copy(new MemoryValue(new String(data, StandardCharsets.UTF_8)), type);
    }

    byte[] bytes() throws RepositoryException {
        return type == BINARY ? (byte[]) value : getString().getBytes(StandardCharsets.UTF_8);
    }

    public int getType() {
        return type;
    }

    public String getString() throws RepositoryException {
        if (type == BINARY) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return type == DATE ? ((Calendar) value).toInstant().toString() : value.toString();
    }

    public long getLong() throws RepositoryException {
        if (type == DOUBLE) {
            return ((Double) value).longValue();
        }
        if (type == DATE) {
            return ((Calendar) value).getTimeInMillis();
        }
        try {
            return Long.parseLong(getString().trim());
        } catch (NumberFormatException e) {
            throw new ValueFormatException("not a long: " + value);
        }
    }

    public double getDouble() throws RepositoryException {
        if (type == LONG || type == DATE) {
            return getLong();
        }
        try {
            return Double.parseDouble(getString().trim());
        } catch (NumberFormatException e) {
            throw new ValueFormatException("not a double: " + value);
        }
    }

    public boolean getBoolean() throws RepositoryException {
        if (type == STRING || type == BOOLEAN) {
            return Boolean.valueOf(value.toString()).booleanValue();
        }
        throw new ValueFormatException("not a boolean: " + value);
    }

    public Calendar getDate() throws RepositoryException {
        if (type == DATE) {
            return (Calendar) ((Calendar) value).clone();
        }
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTimeInMillis(type == LONG || type == DOUBLE ? getLong()
                : Instant.parse(getString().trim()).toEpochMilli());
        } catch (RuntimeException e) {
            throw new ValueFormatException("not a date: " + value);
        }
        return cal;
    }

    public InputStream getStream() throws RepositoryException {
        return new ByteArrayInputStream(bytes());
    }
}
