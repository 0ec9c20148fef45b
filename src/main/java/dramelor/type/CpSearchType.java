/*
 * Search type whose searches return only assets of the course kind.
 */
package dramelor.type;

public class CpSearchType extends dramelor.shared.Type {

    public CpSearchType() {
          super("search", "giunti.osid", "course");
    }
}
