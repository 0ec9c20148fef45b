package dramelor.shared;

import java.util.Enumeration;

import org.osid.shared.SharedException;

/**
 * The Enumeration is stored but never read here. The iterator always reports itself empty.
 */
public class PropertiesIterator implements org.osid.shared.PropertiesIterator {

    private Enumeration hash;

    public PropertiesIterator(Enumeration list) {
        hash = list;
    }

    /**
     * Tests if there is another entry to be returned; always false.
     *
     * [@throws] SharedException - error in the operation
     */

    public boolean hasNextProperties()
       throws SharedException {
           return false;
    }


    /**
     * Returns the next Properties in the iteration; always null.
     *
     * [@throws] SharedException - error in the operation
     */

    public org.osid.shared.Properties nextProperties()
       throws SharedException {
       return null;
    }
}
