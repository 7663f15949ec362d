package br.edu.valronia.bage.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Substituto do servidor BAGE, que não faz parte deste projeto: guarda em memória os itens de
 * cada recurso (o primeiro segmento do caminho), lidos e escritos em JSON ou XML.
 */
public class BageServer {

    private static final ObjectMapper JSON = new ObjectMapper(), XML = new XmlMapper();

    private static ObjectMapper mapper(String tipo) {
        return tipo != null && tipo.contains("xml") ? XML : JSON;
    }

    public static HttpServer start(int port) throws IOException {
        Map<String, List<JsonNode>> recursos = new HashMap<>();
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        servidor.createContext("/", troca -> {
            String[] caminho = troca.getRequestURI().getPath().split("/");
            String tipo = troca.getRequestHeaders().getFirst("Content-Type");
            JsonNode corpo = tipo == null ? null : mapper(tipo).readTree(troca.getRequestBody());
            // PUT e DELETE: o id do corpo, senão o que termina o caminho.
            String id = corpo != null ? corpo.path("id").asText() : caminho[caminho.length - 1];
            byte[] resposta = {};
            int status = 200;
            synchronized (recursos) {
                List<JsonNode> itens = recursos.computeIfAbsent(caminho[1], r -> new ArrayList<>());
                int i = 0;
                while (i < itens.size() && !itens.get(i).path("id").asText().equals(id)) {
                    i++;
                }
                String metodo = troca.getRequestMethod();
                if (metodo.equals("GET")) {
                    resposta = mapper(troca.getRequestHeaders().getFirst("Accept")).writeValueAsBytes(itens);
                } else if (metodo.equals("POST")) {
                    itens.add(corpo);
                } else if (i == itens.size()) {
                    status = 404;
                } else if (metodo.equals("PUT")) {
                    itens.set(i, corpo);
                } else {
                    itens.remove(i);
                }
            }
            troca.sendResponseHeaders(status, resposta.length == 0 ? -1 : resposta.length);
            troca.getResponseBody().write(resposta);
            troca.close();
        });
        servidor.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
