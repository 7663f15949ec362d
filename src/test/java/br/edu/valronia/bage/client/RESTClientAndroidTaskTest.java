package br.edu.valronia.bage.client;

import static br.edu.valronia.bage.client.RestClientInterface.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.edu.valronia.bage.stubs.BageServer;
import com.sun.net.httpserver.HttpServer;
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
        RESTClientAndroidTask tarefa = new RESTClientAndroidTask();
        tarefa.execute(params).get();
        shadowOf(Looper.getMainLooper()).idle();
        return tarefa.list;
    }

    @Test
    public void operacoes() throws Exception {
        HttpServer servidor = BageServer.start(0);
        String url = "http://localhost:" + servidor.getAddress().getPort() + "/itens";
        List<Object> sucesso = List.of("Requisição realizada com sucesso.");
        assertEquals(sucesso, executa(url, POST, TYPE_JSON, Map.of("id", 1, "nome", "um")));
        assertEquals(sucesso, executa(url, POST, TYPE_XML, Map.of("id", 2, "nome", "dois")));
        assertEquals(sucesso, executa(url, DELETE, TYPE_JSON, Map.of("id", 1)));
        assertEquals(List.of(Map.of("id", "2", "nome", "dois")), executa(url, GET, TYPE_XML));
        // PUT de um id que o servidor não tem.
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> executa(url, PUT, TYPE_JSON, Map.of("id", 9)));
        assertEquals("Falha na realização da requisição", e.getCause().getMessage());
        servidor.stop(0);
    }
}
