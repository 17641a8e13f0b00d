/*
 * Builds the body of a POST to the audit service: the model written as UTF-8 JSON by Jackson.
 */
package za.co.ralvenex.framework.Services;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

import java.io.IOException;

public class HttpHelper {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static <T> HttpEntity getHttpEntity(T model) throws IOException {
        StringEntity entity = new StringEntity(MAPPER.writeValueAsString(model), "UTF-8");
        entity.setContentType("application/json; charset=UTF-8");
        return entity;
    }
}
