/*
 * Asset type with keyword lo, returned by getAssetsByType for those packages.
 */
package dramelor.type;

public class LoAssetType extends dramelor.shared.Type {

    public LoAssetType() {
          super("giunti", "asset", "lo");
    }
}
