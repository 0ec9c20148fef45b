package dramelor.shared;

import java.io.Serializable;
import java.util.Hashtable;

import org.osid.shared.ObjectIterator;
import org.osid.shared.SharedException;

/**
 * Key-value properties backed by a Hashtable. Nothing in this class adds entries, so lookups find
 * only what package code puts in hash.
 */
public class Properties implements org.osid.shared.Properties {
    Hashtable hash = new Hashtable();

    public Properties() {
    }


    /**
     * Get the type of these properties; always null.
     *
     * [@throws] SharedException - - error in the operation
     */
    public org.osid.shared.Type getType()
    throws SharedException {
        return null;
    }



    /**
     * Listing keys is not supported; always returns null.
     *
     * [@throws] SharedException - - error in the operation
     */
    public ObjectIterator getKeys()
    throws SharedException {
        return null;
    }


    /**
     * Get the value for a key
     *
     * [@param] key the key
     *
     * [@return] a value for the given key
     *
     * [@throws] SharedException - - error in operation
     */
    public Serializable getProperty(Serializable serializable)
    throws SharedException {
        // Hashtable.get throws NullPointerException on a null key. A missing key returns null.
        return (Serializable)hash.get(serializable);
    }
}
