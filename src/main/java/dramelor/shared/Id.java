/*
 * Wraps a string identifier; isEqual compares it with the other id's getIdString text, so equal
 * strings mean equal ids.
 */
package dramelor.shared;

import org.osid.shared.SharedException;

public class Id implements org.osid.shared.Id {

    private String id;

    public Id(String id){
       this.id = id;
    }

    public String getIdString() throws SharedException {
       return id;
    }

    public boolean isEqual(org.osid.shared.Id id) throws SharedException {
        if(this.id.equals(id.getIdString()))
            return true;

        return false;
    }
}
