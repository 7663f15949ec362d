package br.edu.valronia.bage.clientrest;

// Enum para os tipos de conteúdo da requisição
public enum RequestContentType {
    JSON, XML
}
