/*
 * Search type with keyword all, whose searches cover every asset kind.
 */
package dramelor.type;

public class AllSearchType extends dramelor.shared.Type {

    public AllSearchType() {
          super("search", "giunti.osid", "all");
    }
}
