/*
 * The constructor calls every typed getter of the source Value once. It stores either the result
 * or the exception thrown, under the keys Date, String, Double, Long, Boolean and Binary in exc.
 * Each getter later rethrows the stored exception for its key if there is one, and otherwise
 * returns the stored result. A value's failing conversions therefore behave the same after
 * transfer.
 */
package org.apache.slide.jcr.remote.common;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

/**
 * This is a {@link java.io.Serializable} Value implementation.
 *
 * Implementation note: stores the values of all possible getXXX() returns
 * (or the exceptions they threw) on construction time and returns those
 * from the getXXX() methods.
 */
public class SerializableValue implements Value, Serializable {
    /**
     * Maps a getter key to the exception its source call threw. Only failed conversions have an
     * entry.
     */
    private final HashMap exc = new HashMap();
    private final int type;
    /**
     * Not final because each one is assigned inside a try block and stays null when its conversion
     * fails. The primitives are boxed for the same reason.
     */
    private Calendar date;
    private String text;
    private Double dblNumber;
    private Long lNumber;
    private Boolean bool;
    private SerializableInputStream stream;

    /**
     * Wraps a value that may be absent: no value crosses the wire as null.
     */
    public static SerializableValue of(Value value) {
        return value == null ? null : new SerializableValue(value);
    }

    public SerializableValue(Value value) {
        // The type is read outside any try, so a failure here aborts the whole copy.
        type = value.getType();
        try {
            this.date = value.getDate();
        }catch(Exception e){
            exc.put("Date",e);
        }

        try {
            this.text = value.getString();
        }catch(Exception e){
            exc.put("String",e);
        }

        try {
            this.dblNumber = new Double(value.getDouble());
        }catch(Exception e){
            exc.put("Double",e);
        }

        try {
            // If the source's getLong throws, for example for text that is not a number, that
            // exception is stored under Long, and getLong below rethrows that same instance on
            // every call.
            this.lNumber = new Long(value.getLong());
        }catch(Exception e){
            exc.put("Long",e);
        }

        try {
            this.bool = new Boolean(value.getBoolean());
        }catch(Exception e){
            exc.put("Boolean",e);
        }

        try {
            // The source stream is wrapped in a SerializableInputStream, so stream reads go back
            // to the original value's stream rather than to a copy of its bytes.
            this.stream = new SerializableInputStream(value.getStream());
        }catch(Exception e){
            exc.put("Binary",e);
        }
    }

    public Calendar getDate() throws ValueFormatException,RepositoryException {
        if(exc.containsKey("Date")) {
            throw (RepositoryException)exc.get("Date");
        }
        return date;
    }

    public long getLong() throws ValueFormatException, RepositoryException {
        if(exc.containsKey("Long")) {
            throw (RepositoryException)exc.get("Long");
        }
        // Reached only when no Long entry exists, which means the constructor assigned lNumber, so
        // the unboxing has a value.
        return lNumber.longValue();
    }

    public boolean getBoolean() throws ValueFormatException, RepositoryException {
        if(exc.containsKey("Boolean")) {
            throw (RepositoryException)exc.get("Boolean");
        }
        return bool.booleanValue();
    }

    public double getDouble() throws ValueFormatException, RepositoryException {
        if(exc.containsKey("Double")) {
            throw (RepositoryException)exc.get("Double");
        }
        return dblNumber.doubleValue();
    }

    public InputStream getStream() throws ValueFormatException, RepositoryException {
        if(exc.containsKey("Binary")) {
            throw (RepositoryException)exc.get("Binary");
        }
        // Returns the same stream object on every call, so reads through different calls share one
        // position.
        return stream;
    }

    public int getType() { return this.type; }

    public String getString() throws ValueFormatException, RepositoryException {
        if(exc.containsKey("String")) {
            throw (RepositoryException)exc.get("String");
        }
        return text;
    }
}
