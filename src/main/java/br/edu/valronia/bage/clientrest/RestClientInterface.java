package br.edu.valronia.bage.clientrest;

import java.util.List;

//Interface para a classe de requisição REST
//Usa os genéricos
public interface RestClientInterface<T> {
    List<T> get(); // Método para uma requisição GET e obte a lista dos itens
    void post(T item); // Mpetodo para realizar a requisição POST
    void put(T item); // Método para realizar a requisição PUT
    /**
     * It takes no argument, so the item to delete can only be identified through the URL given to
     * setUrl.
     */
    void delete(); //  Método para realizar a requisicao DELETE
    void setUrl(String url); // Método para configurar a URL da requisicao
    void setRequestContentType(RequestContentType contentType); //Método para configura o tipo de conteúdo da requisicao
    void close(); // Método para fechar os recursos da requisicao
}
