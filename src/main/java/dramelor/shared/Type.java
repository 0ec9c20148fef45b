package dramelor.shared;

/**
 * Adds no state of its own. Domain, authority, keyword and the optional description go straight to
 * org.osid.shared.Type.
 */
public class Type extends org.osid.shared.Type {

    /**
     * Create a new Type.
     *
     * [@param] domain
     * the domain or namespace for this type
     *
     * [@param] authority
     * the authority that guards the type
     *
     * [@param] keyword
     * the keyword for this type
     */

    public Type(String domain, String authority, String keyword) {
          super(domain, authority, keyword);
    }

    /**
     * Create a new Type.
     *
     * [@param] domain
     * the domain or namespace for this type
     *
     * [@param] authority
     * the authority that guards the type
     *
     * [@param] keyword
     * the keyword for this type
     *
     * [@param] description
     * a description about this type
     */

    public Type(String domain, String authority, String keyword, String description) {
          super(domain, authority, keyword, description);
    }
}
