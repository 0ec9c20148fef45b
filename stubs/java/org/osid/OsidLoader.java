/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid;

public class OsidLoader {

    /**
     * Makes the class implPackageName + "." + the simple name of the interface osidPackageManagerName,
     * which must implement that interface, and hands it the context and the configuration.
     */
    public static OsidManager getManager(String osidPackageManagerName, String implPackageName,
            OsidContext context, java.util.Properties configuration) throws OsidException {
        Class managerClass;
        try {
            Class osidInterface = Class.forName(osidPackageManagerName);
            String implName = implPackageName + "." + osidPackageManagerName.substring(osidPackageManagerName.lastIndexOf('.') + 1);
            managerClass = Class.forName(implName);
            if (!osidInterface.isAssignableFrom(managerClass)) {
                throw new OsidException(implName + " does not implement " + osidPackageManagerName);
            }
        } catch (ClassNotFoundException ex) {
            throw new OsidException("Class not found: " + ex.getMessage());
        }
        OsidManager manager;
        try {
            manager = (OsidManager) managerClass.getConstructor().newInstance();
        } catch (Exception ex) {
            throw new OsidException("Cannot make " + managerClass.getName() + ": " + ex);
        }
        manager.assignOsidContext(context);
        manager.assignConfiguration(configuration);
        return manager;
    }
}
