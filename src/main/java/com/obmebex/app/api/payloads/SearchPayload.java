/*
 * Wraps the SearchResult found under the result key of a search reply.
 */
package com.obmebex.app.api.payloads;

import com.obmebex.app.internal.search.SearchResult;

public class SearchPayload {
    private SearchResult result;

    public SearchResult getResult() {
        return result;
    }
}
