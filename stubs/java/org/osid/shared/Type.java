/* Stand-in for the OSID API (org.osid), which no registry serves: only the members this project calls. */
package org.osid.shared;

public abstract class Type implements java.io.Serializable {

    private String domain;
    private String authority;
    private String keyword;
    private String description;

    public Type(String domain, String authority, String keyword) {
        this(domain, authority, keyword, "");
    }

    public Type(String domain, String authority, String keyword, String description) {
        this.domain = domain;
        this.authority = authority;
        this.keyword = keyword;
        this.description = description;
    }

    public String getDomain() {
        return domain;
    }

    public String getAuthority() {
        return authority;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Types are equal when domain, authority and keyword agree; the description does not count.
     */
    public boolean isEqual(Type type) {
        return type != null && java.util.Objects.equals(domain, type.getDomain())
                && java.util.Objects.equals(authority, type.getAuthority())
                && java.util.Objects.equals(keyword, type.getKeyword());
    }

    public boolean equals(Object object) {
        return object instanceof Type && isEqual((Type) object);
    }

    public int hashCode() {
        return java.util.Objects.hash(domain, authority, keyword);
    }
}
