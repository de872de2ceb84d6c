// Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served by any registry here): a query
// built step by step and run over android.database.sqlite.
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

/**
 * A query on one model's table: where conditions, order and limit, run by {@link #find(Class)}.
 */
public class FluentQuery {

    String[] conditions;
    String orderBy;
    String limit;

    /**
     * conditions[0] is the where clause with ? marks, the rest are its values.
     */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /**
     * Order clause such as "date desc".
     */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    /**
     * At most this many rows.
     */
    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    /**
     * The matching rows as models; an empty list when none.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return ModelStore.query(modelClass, conditions, orderBy, limit);
    }
}
