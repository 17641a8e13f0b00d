/*
 * Calls on the audit REST service. GET decodes the reply body into T; the POSTs return the reply
 * body as text, with or without a request body.
 */
package za.co.ralvenex.framework.Services;

import org.apache.http.HttpEntity;

public interface IServices<T> {

    T GET(String url, Class<T> type) throws Exception;

    String POST(String url) throws Exception;

    String POST(String url, HttpEntity entity) throws Exception;
}
