/*
 * IServices over HTTP with Apache HttpClient and Jackson. GET asks for JSON and decodes the reply
 * body into the given type, throwing when the reply is not 2xx; POST sends the entity (JSON from
 * HttpHelper) and returns the reply body as text whatever its status.
 */
package za.co.ralvenex.framework.Services;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class AuditService<T> implements IServices<T> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public T GET(String url, Class<T> type) throws Exception {
        HttpResponse response = execute(new HttpGet(url));
        String body = EntityUtils.toString(response.getEntity(), "UTF-8");
        int status = response.getStatusLine().getStatusCode();
        if (status < 200 || status > 299) {
            throw new IOException("GET " + url + " answered " + status + ": " + body);
        }
        return MAPPER.readValue(body, type);
    }

    @Override
    public String POST(String url) throws Exception {
        return POST(url, null);
    }

    @Override
    public String POST(String url, HttpEntity entity) throws Exception {
        HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        return EntityUtils.toString(execute(post).getEntity(), "UTF-8");
    }

    private HttpResponse execute(HttpUriRequest request) throws IOException {
        request.setHeader("Accept", "application/json");
        return new DefaultHttpClient().execute(request);
    }
}
