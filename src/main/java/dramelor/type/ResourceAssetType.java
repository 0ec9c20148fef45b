/*
 * Asset type with keyword resource, listed first among a repository's asset types.
 */
package dramelor.type;

public class ResourceAssetType extends dramelor.shared.Type {

    public ResourceAssetType() {
          super("giunti", "asset", "resource");
    }
}
