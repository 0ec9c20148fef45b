package dramelor.shared;

import java.util.Vector;

import org.osid.shared.SharedException;

public class TypeIterator implements org.osid.shared.TypeIterator {

    /**
     * The initial empty vector is replaced by the constructor argument. A null argument makes
     * hasNextType throw NullPointerException.
     */
    private Vector vector = new Vector();
    private int i = 0;

    public TypeIterator(Vector vector) {
      this.vector = vector;
    }


    /**
     * Tests if there is another entry to be returned.
     *
     * [@return] true if nextType() will succeed; false otherwise
     *
     * [@throws] SharedException - Error in operation
     */

    public boolean hasNextType()
       throws SharedException {
       return i < vector.size();
    }


    /**
     * Returns the next Type in the iteration.
     *
     * [@return] the next element in the iteration
     *
     * [@throws] SharedException - Error in operation
     */

    public org.osid.shared.Type nextType()
       throws SharedException {
        // Reading past the end throws SharedException instead of returning null. The position
        // advances only when an element is returned.
        if (i < vector.size()) {
            return (org.osid.shared.Type)vector.elementAt(i++);
       }
       else
            throw new SharedException("Iterator has no more elements ");
    }
}
