/*
 * Drives RestClient through the clientrest interface against the stub server, mixing JSON and XML,
 * then checks that both get forms return the single remaining item.
 */
package br.edu.valronia.bage.clientrest;

import static org.junit.Assert.assertEquals;

import br.edu.valronia.bage.client.RestClient;
import br.edu.valronia.bage.stubs.BageServer;
import com.sun.net.httpserver.HttpServer;
import java.util.List;
import org.junit.Test;

public class RestClientTest {

    public record Item(int id, String nome) {
    }

    @Test
    public void operacoes() throws Exception {
        HttpServer servidor = BageServer.start(0);
        String url = "http://localhost:" + servidor.getAddress().getPort() + "/itens";
        RestClientInterface<Item> cliente = new RestClient<>(Item.class);
        cliente.setUrl(url);
        cliente.post(new Item(1, "um"));
        cliente.setRequestContentType(RequestContentType.XML);
        cliente.post(new Item(2, "dois"));
        cliente.put(new Item(2, "novo"));
        // delete() sends no body, so the stub takes id 1 from the last path segment.
        cliente.setUrl(url + "/1");
        cliente.delete();
        cliente.setUrl(url);
        // Item 1 was deleted and item 2 was replaced by the PUT.
        List<Item> itens = List.of(new Item(2, "novo"));
        assertEquals(itens, cliente.get());
        assertEquals(itens, ((RestClient<Item>) cliente).get(Item[].class));
        cliente.close();
        servidor.stop(0);
    }
}
