/* Stand-in for the Tamino client API, which no registry serves: only the members this project calls. */
package com.softwareag.tamino.db.api.accessor;

/**
 * The text of an X-Query.
 */
public class TQuery {

    private String expression;

    private TQuery(String expression) {
        this.expression = expression;
    }

    public static TQuery newInstance(String expression) {
        return new TQuery(expression);
    }

    public String getExpression() {
        return expression;
    }
}
