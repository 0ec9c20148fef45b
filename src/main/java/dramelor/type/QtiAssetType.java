/*
 * Asset type with keyword qti; getAssetsByType matches it against each asset.
 */
package dramelor.type;

public class QtiAssetType extends dramelor.shared.Type {

    public QtiAssetType() {
          super("giunti", "asset", "qti");
    }
}
