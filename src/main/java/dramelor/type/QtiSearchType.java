/*
 * Search type that limits any criteria to assets of the qti kind.
 */
package dramelor.type;

public class QtiSearchType extends dramelor.shared.Type {

    public QtiSearchType() {
          super("search", "giunti.osid", "qti");
    }
}
