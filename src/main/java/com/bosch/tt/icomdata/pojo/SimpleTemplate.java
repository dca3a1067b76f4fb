/*
 * Base of the template hierarchy: it maps the JSON keys id and type through Gson annotations and
 * supplies a semantic check that always passes.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * A gateway resource: its id (the path) and its type. Values written to the gateway carry neither,
 * so this level checks nothing; subclasses check their own values.
 */
public abstract class SimpleTemplate implements Template {

    @SerializedName("id")
    protected String id;

    @SerializedName("type")
    protected String type;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Subclasses that call super.semanticCheck() end their chain of checks at this empty body,
     * which accepts any id and type, including null.
     */
    @Override
    public void semanticCheck() throws SemanticException {
    }
}
