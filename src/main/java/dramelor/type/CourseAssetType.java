/*
 * Asset type with keyword course; a package with no packtype also gets it.
 */
package dramelor.type;

public class CourseAssetType extends dramelor.shared.Type {

    public CourseAssetType() {
          super("giunti", "asset", "course");
    }
}
