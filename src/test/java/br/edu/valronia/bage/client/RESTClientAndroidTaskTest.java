/*
 * Runs RESTClientAndroidTask against the stub server on a free port; the steps share the server's
 * state, so their order matters.
 */
package br.edu.valronia.bage.client;

import static br.edu.valronia.bage.client.RestClientInterface.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.edu.valronia.bage.stubs.BageServer;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RESTClientAndroidTaskTest {

    // Executa a tarefa como um app e devolve a lista deixada por onPostExecute.
    private List<Object> executa(Object... params) throws Exception {
        ArrayList<Object> lista = new ArrayList<>();
        new RESTClientAndroidTask(lista).execute(params).get();
        // get() waits only for the background work; idling the main looper runs the queued
        // onPostExecute that fills the list.
        shadowOf(Looper.getMainLooper()).idle();
        return lista;
    }

    @Test
    public void operacoes() throws Exception {
        HttpServer servidor = BageServer.start(0);
        String url = "http://localhost:" + servidor.getAddress().getPort() + "/itens";
        List<Object> sucesso = List.of("Requisição realizada com sucesso.");
        assertEquals(sucesso, executa(url, POST, TYPE_JSON, Map.of("id", 1, "nome", "um")));
        // The item was posted as JSON but is read back as XML, where the id comes back as the text
        // "1".
        assertEquals(List.of(Map.of("id", "1", "nome", "um")), executa(url, GET, TYPE_XML));
        assertEquals(sucesso, executa(url, DELETE, TYPE_JSON, Map.of("id", 1)));
        // PUT do id já apagado.
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> executa(url, PUT, TYPE_JSON, Map.of("id", 1)));
        // The stub answers 404 for the missing id; get() wraps the task's failure in
        // ExecutionException, so the message is on its cause.
        assertEquals("Falha na realização da requisição", e.getCause().getMessage());
        servidor.stop(0);
    }
}
