/*
 * Search type that limits any criteria to assets of the resource kind.
 */
package dramelor.type;

public class ResourceSearchType extends dramelor.shared.Type {

    public ResourceSearchType() {
          super("search", "giunti.osid", "resource");
    }
}
