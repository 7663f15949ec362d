package br.edu.valronia.bage.clientrest;

// Enum para métodos HTTP
public enum HttpMethod {
    /**
     * Only these four verbs exist; HEAD, PATCH and OPTIONS have no constant.
     */
    POST, PUT, GET, DELETE
}
