/*
 * Links to another resource by an id and a uri, both of which semanticCheck requires to be
 * non-empty; RecordingTemplate and SwitchProgramTemplate run this check on their nested
 * references.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Link to another resource.
 *
 */
public class ReferenceTemplate implements Template {

    @SerializedName("id")
    private String id;

    @SerializedName("uri")
    private String uri;

    public ReferenceTemplate(final String id, final String uri) {
        this.id = id;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Nulls are tested before isEmpty, so a missing id or uri gives SemanticException and not
        // NullPointerException.
        if ((id == null) || id.isEmpty() || (uri == null) || uri.isEmpty()) {
            throw new SemanticException();
        }
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }
}
