package dramelor.shared;

import java.util.Vector;

import org.osid.repository.RepositoryException;
import org.osid.shared.LongValueIterator;
import org.osid.shared.SharedException;

/**
 * Iterates a vector of Integer values, handed out as longs. The vector is held by reference, and
 * position i only moves forward.
 */
public class LongValueItarator implements LongValueIterator {

    private Vector vector;
    private int i = 0;

    public LongValueItarator(Vector v) {
      vector = v;
    }


    /**
     * Tests if there is another entry to be returned.
     *
     * [@return] true if nextLongValue() will succeed; false otherwise
     *
     * [@throws] SharedException - Error in operation
     */

    public boolean hasNextLongValue()
       throws SharedException {
        return i < vector.size();
    }


    /**
     * Returns the next Long in the iteration.
     *
     * [@return] the next element in the iteration
     *
     * [@throws] SharedException - Error in operation
     */

    public long nextLongValue()
       throws SharedException {
        if (i >= vector.size()) {
           throw new RepositoryException("Iterator has no more elements ");
        }
           // Elements must be Integer. A Long in the vector fails this cast with
           // ClassCastException.
           return ((Integer)vector.elementAt(i++)).longValue();
    }
}
