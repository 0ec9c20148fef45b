/*
 * Search type that limits any criteria to assets of the lo kind.
 */
package dramelor.type;

public class LoSearchType extends dramelor.shared.Type {

    public LoSearchType() {
          super("search", "giunti.osid", "lo");
    }
}
