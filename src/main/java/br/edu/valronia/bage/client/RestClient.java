/*
 * Sends each operation as one HTTP request to the current url, writing and reading bodies with
 * Jackson as JSON or XML according to contentType. All public calls go through requisicao, which
 * opens a new connection, sends the model when one is given and parses the reply into the
 * requested type. With the Class constructor, url stays null until setUrl is called.
 */
package br.edu.valronia.bage.client;

import br.edu.valronia.bage.clientrest.HttpMethod;
import br.edu.valronia.bage.clientrest.RequestContentType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Cliente REST do servidor BAGE, para as interfaces das três partes.
public class RestClient<T> implements RestClientInterface<T>,
        br.edu.valronia.bage.clientrest.RestClientInterface<T>,
        br.edu.valronia.bage.scr.simpleclientrest.RestClientInterface<T> {

    private static final ObjectMapper JSON = new ObjectMapper(), XML = new XmlMapper();

    /**
     * Element type for get(); the url constructor keeps Object.class, so get() then yields plain
     * Jackson values such as maps.
     */
    private Class<?> type = Object.class;
    private String url;
    private String contentType = RestClientInterface.TYPE_JSON;
    /**
     * Holds only the latest connection; each request replaces it, so close() disconnects that one
     * alone.
     */
    private HttpURLConnection conexao;

    public RestClient(Class<T> type) {
        this.type = type;
    }

    public RestClient(String url, String contentType) {
        this.url = url;
        this.contentType = contentType;
    }

    @Override
    public List<T> get() {
        // Builds ArrayList<type> so the whole body parses as a list, e.g. Item.class gives
        // List<Item>.
        return requisicao(HttpMethod.GET, null,
                TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, type));
    }

    @Override
    public List<T> get(Class<T[]> classT) {
        return Arrays.asList(this.<T[]>requisicao(HttpMethod.GET, null, classT));
    }

    @Override
    public void post(T modelo) {
        requisicao(HttpMethod.POST, modelo, null);
    }

    @Override
    public void put(T modelo) {
        requisicao(HttpMethod.PUT, modelo, null);
    }

    @Override
    public void delete(T modelo) {
        requisicao(HttpMethod.DELETE, modelo, null);
    }

    @Override
    public void delete() {
        requisicao(HttpMethod.DELETE, null, null);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setRequestContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void setRequestContentType(RequestContentType contentType) {
        this.contentType = contentType == RequestContentType.XML
                ? RestClientInterface.TYPE_XML : RestClientInterface.TYPE_JSON;
    }

    @Override
    public void close() {
        if (conexao != null) {
            conexao.disconnect();
        }
    }

    // Envia o corpo e lê a resposta, quando houver.
    private <R> R requisicao(HttpMethod metodo, Object corpo, Type tipo) {
        // Exact match only: a string set through setRequestContentType(String) that is not
        // TYPE_XML is still sent as the header but is parsed as JSON.
        ObjectMapper mapper = RestClientInterface.TYPE_XML.equals(contentType) ? XML : JSON;
        try {
            conexao = (HttpURLConnection) new URL(url).openConnection();
            conexao.setRequestMethod(metodo.name());
            conexao.setRequestProperty("Accept", contentType);
            if (corpo != null) {
                // Must come before getOutputStream; Content-Type is sent only when there is a
                // body.
                conexao.setDoOutput(true);
                conexao.setRequestProperty("Content-Type", contentType);
                mapper.writeValue(conexao.getOutputStream(), corpo);
            }
            // Um status de erro lança IOException aqui.
            try (InputStream entrada = conexao.getInputStream()) {
                // With no target type the body is not read, but the stream is still opened, which
                // sends the request and checks the status.
                return tipo == null ? null : mapper.readValue(entrada, mapper.constructType(tipo));
            }
        } catch (IOException e) {
            // Callers get an unchecked exception with the IOException, for instance one caused by
            // a 404, as its cause.
            throw new RuntimeException(e);
        }
    }
}
